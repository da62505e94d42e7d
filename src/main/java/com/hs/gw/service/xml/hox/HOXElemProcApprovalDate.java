/*
 * Parses the document's approval date element and writes it into the tApprovalDate field of the
 * handler's ApprovalInfo.
 */
package com.hs.gw.service.xml.hox;

import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.service.xml.hox.info.HOX2AIHandlerInfo;
import com.hs.gw.service.xml.hox.util.HOXUtil;

class HOXElemProcApprovalDate  extends DefaultHOXElemProc
{
    /**
     * 构造函数
     */
    HOXElemProcApprovalDate()
    {
    }
    
    protected void executeEndElement(String xPath, HOX2AIHandlerInfo hox2aiInfo) throws Exception
    {
        String content = hox2aiInfo.getContent();
        if(content.length() <= 0)
            return;
            
        if(xPath.equals("/hox/docInfo/approvalDate")) // 起草日期
        {
            ApprovalInfo apprinfo = hox2aiInfo.getApprInfo();
            // The date is written into the tApprovalDate object that ApprovalInfo already holds;
            // no new object is assigned to the field.
            HOXUtil.setHDDateValue(apprinfo.tApprovalDate, content);
        }
        
        content = null;
    }
}
