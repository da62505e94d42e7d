/*
 * Translates an approvalStatus element into a status code and chooses the target by path: the last
 * participant for a flow entry, or the ApprovalInfo for the document itself.
 */
package com.hs.gw.service.xml.hox;

import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.appr.info.ParticipantInfo;
import com.hs.gw.service.xml.hox.info.HOX2AIHandlerInfo;
import com.hs.gw.service.xml.hox.util.HOXElemTranslater;

class HOXElemProcApprovalStatus extends DefaultHOXElemProc
{
    /**
     * 构造函数
     */
    HOXElemProcApprovalStatus()
    {
    }
    
    protected void executeEndElement(String xPath, HOX2AIHandlerInfo hox2aiInfo) throws Exception
    {
        String content = hox2aiInfo.getContent();
        if(content.length() <= 0)
            return;
            
        if(xPath.equals("/hox/approvalFlow/participant/approvalStatus")) // 获取签核或加会之状态
        {
            ParticipantInfo pi = hox2aiInfo.getLastParticipantInfo();
            // Participant statuses go through getSignerStatus, while the document branch below
            // uses getApprovalStatus; the text is passed untrimmed.
            pi.ulApprovalStatus = HOXElemTranslater.getSignerStatus(content);
        }
        else if(xPath.equals("/hox/docInfo/approvalStatus")) // 公文受文者公文管理状态
        {
            ApprovalInfo apprinfo = hox2aiInfo.getApprInfo();
            apprinfo.ulApprovalStatus = HOXElemTranslater.getApprovalStatus(content);
        }
        
        content = null;
    }
}
