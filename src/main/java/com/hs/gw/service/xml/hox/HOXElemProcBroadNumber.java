/*
 * Copies the broadNumber text under docNumber into szBroadNo of the handler's ApprovalInfo,
 * unchanged and untrimmed.
 */
package com.hs.gw.service.xml.hox;

import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.service.xml.hox.info.HOX2AIHandlerInfo;

class HOXElemProcBroadNumber extends DefaultHOXElemProc
{
    /**
     * 构造函数
     */
    HOXElemProcBroadNumber()
    {
    }
    
    protected void executeEndElement(String xPath, HOX2AIHandlerInfo hox2aiInfo) throws Exception
    {
        String content = hox2aiInfo.getContent();
        // Empty text leaves any previous szBroadNo in place, and other paths that reach this
        // handler are ignored.
        if(content.length() <= 0)
            return;
            
        if(xPath.equals("/hox/docInfo/docNumber/broadNumber")) // 发文日期字号
        {
            ApprovalInfo apprinfo = hox2aiInfo.getApprInfo();
            apprinfo.szBroadNo = content;
        }
    }
}
