/*
 * Parses the cellFormat text under the participant's mappingCell as an integer into ulCellFormat
 * of the last ParticipantInfo.
 */
package com.hs.gw.service.xml.hox;

import com.hs.gw.appr.info.ParticipantInfo;
import com.hs.gw.service.xml.hox.info.HOX2AIHandlerInfo;

class HOXElemProcCellFormat extends DefaultHOXElemProc
{
    HOXElemProcCellFormat()
    {
    }
    
    protected void executeEndElement(String xPath, HOX2AIHandlerInfo hox2aiInfo) throws Exception
    {
        String content = hox2aiInfo.getContent();
        if(content.length() <= 0)
            return;
        
        if(xPath.equals("/hox/approvalFlow/participant/mappingCell/cellFormat")) // 会签单类型
        {
            ParticipantInfo pi = hox2aiInfo.getLastParticipantInfo();
            // The text is trimmed first, so ' 3 ' gives 3. Non-numeric text makes parseInt throw
            // NumberFormatException, which propagates out of this method.
            pi.ulCellFormat = Integer.parseInt(content.trim());
        }
    }
}
