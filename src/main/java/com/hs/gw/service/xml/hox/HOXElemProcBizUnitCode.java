package com.hs.gw.service.xml.hox;

import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.service.xml.hox.info.HOX2AIHandlerInfo;

class HOXElemProcBizUnitCode extends DefaultHOXElemProc
{
    /**
     * 构造函数
     */
    HOXElemProcBizUnitCode()
    {
    }
    
    protected void executeEndElement(String xPath, HOX2AIHandlerInfo hox2aiInfo) throws Exception
    {
        String content = hox2aiInfo.getContent();
        if(content.length() <= 0)
            return;
            
        // The text is stored untrimmed in szBizUnitCD. Empty text returns early, so an existing
        // code is kept.
        if(xPath.equals("/hox/docInfo/docNumber/bizUnitCode")) // 主办单位代码
        {
            ApprovalInfo apprinfo = hox2aiInfo.getApprInfo();
            apprinfo.szBizUnitCD = content;
        }
    }
}
