/*
 * Copies the classificationNumber text from the document number into szClassificationNo on the
 * handler's ApprovalInfo.
 */
package com.hs.gw.service.xml.hox;

import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.service.xml.hox.info.HOX2AIHandlerInfo;

class HOXElemProcClassificationNumber extends DefaultHOXElemProc
{
    /**
     * 构造函数
     */
    HOXElemProcClassificationNumber()
    {
    }
    
    protected void executeEndElement(String xPath, HOX2AIHandlerInfo hox2aiInfo) throws Exception
    {
        String content = hox2aiInfo.getContent();
        // Empty text returns early and leaves szClassificationNo as it was; the stored value is
        // not trimmed.
        if(content.length() <= 0)
            return;
            
        if(xPath.equals("/hox/docInfo/docNumber/classificationNumber")) // 分类号
        {
            ApprovalInfo apprinfo = hox2aiInfo.getApprInfo();
            apprinfo.szClassificationNo = content;
        }
    }
}
