/*
 * Passes 2 to oringQuitCondition on the handler info when the /hox/approvalFlow element ends; no
 * element text is needed.
 */
package com.hs.gw.service.xml.hox;

import com.hs.gw.service.xml.hox.info.HOX2AIHandlerInfo;

class HOXElemProcApprovalFlow extends DefaultHOXElemProc
{
    /**
     * 构造函数
     */
    HOXElemProcApprovalFlow()
    {
    }
    
    protected void executeEndElement(String xPath, HOX2AIHandlerInfo hox2aiInfo) throws Exception
    {
        if(xPath.equals("/hox/approvalFlow"))
        {
            hox2aiInfo.oringQuitCondition(2);
        }
    }
}
