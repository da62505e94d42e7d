/*
 * Copies a participant's absent setting from the HOX approval flow into the most recent
 * ParticipantInfo held by the handler info.
 */
package com.hs.gw.service.xml.hox;

import com.hs.gw.appr.info.ParticipantInfo;
import com.hs.gw.service.xml.hox.info.HOX2AIHandlerInfo;
import com.hs.gw.service.xml.hox.util.HOXUtil;

class HOXElemProcAbsent extends DefaultHOXElemProc
{
    /**
     * 构造函数
     */
    HOXElemProcAbsent()
    {
    }
    
    protected void executeEndElement(String xPath, HOX2AIHandlerInfo hox2aiInfo) throws Exception
    {
        String content = hox2aiInfo.getContent();
        // Empty text leaves fAbsentFlag untouched; content must be non-null here, because length()
        // is called on it.
        if(content.length() <= 0)
            return;
        
        if(xPath.equals("/hox/approvalFlow/participant/absent"))
        {
            ParticipantInfo partInfo = hox2aiInfo.getLastParticipantInfo();
            partInfo.fAbsentFlag = HOXUtil.getByteBoolValue(content);
        }
        
        content = null;
    }
}
