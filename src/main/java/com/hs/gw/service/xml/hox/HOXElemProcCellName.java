/*
 * Stores the cellName text under the current participant's mappingCell in szCellName of the last
 * ParticipantInfo.
 */
package com.hs.gw.service.xml.hox;

import com.hs.gw.appr.info.ParticipantInfo;
import com.hs.gw.service.xml.hox.info.HOX2AIHandlerInfo;

class HOXElemProcCellName extends DefaultHOXElemProc
{
    /**
     * 构造函数
     */
    HOXElemProcCellName()
    {
    }
    
    protected void executeEndElement(String xPath, HOX2AIHandlerInfo hox2aiInfo) throws Exception
    {
        String content = hox2aiInfo.getContent();
        if(content.length() <= 0)
            return;
            
        if(xPath.equals("/hox/approvalFlow/participant/mappingCell/cellName")) // 会签单元名称
        {
            ParticipantInfo pi = hox2aiInfo.getLastParticipantInfo();
            // The name is kept as read, without trimming, unlike cellFormat, which is trimmed
            // before parsing.
            pi.szCellName = content;
        }
    }
}
