/*
 * Translates an approvalType element into a numeric type. It writes ulApprovalType on the last
 * participant for a flow entry, or on ApprovalInfo for the document.
 */
package com.hs.gw.service.xml.hox;

import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.appr.info.ParticipantInfo;
import com.hs.gw.service.xml.hox.info.HOX2AIHandlerInfo;
import com.hs.gw.service.xml.hox.util.HOXElemTranslater;

class HOXElemProcApprovalType extends DefaultHOXElemProc
{
    /**
     * 构造函数
     */
    HOXElemProcApprovalType()
    {
    }
    
    protected void executeEndElement(String xPath, HOX2AIHandlerInfo hox2aiInfo) throws Exception
    {
        String content = hox2aiInfo.getContent();
        if(content.length() <= 0)
            return;
            
        if(xPath.equals("/hox/approvalFlow/participant/approvalType")) // 会签或签核模式
        {
            ParticipantInfo pi = hox2aiInfo.getLastParticipantInfo();
            // Signer types come from getSignerType and document types from getApprovalType below;
            // any other path leaves both untouched.
            pi.ulApprovalType = HOXElemTranslater.getSignerType(content);
        }
        else if(xPath.equals("/hox/docInfo/approvalType")) // 公文类型
        {
            ApprovalInfo apprinfo = hox2aiInfo.getApprInfo();
            apprinfo.ulApprovalType = HOXElemTranslater.getApprovalType(content);
        }
        
        content = null;
    }
}
