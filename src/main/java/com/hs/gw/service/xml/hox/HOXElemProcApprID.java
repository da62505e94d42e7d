/*
 * Reads the approval ID element for three kinds of handler info. Each overload forwards to
 * setApprovalID, which works on the shared HOXHandlerInfo base type, so the logic exists only
 * once.
 */
package com.hs.gw.service.xml.hox;

import com.hs.gw.service.xml.hox.info.HOX2AIHandlerInfo;
import com.hs.gw.service.xml.hox.info.HOX2CIHandlerInfo;
import com.hs.gw.service.xml.hox.info.HOX2EIHandlerInfo;
import com.hs.gw.service.xml.hox.info.HOXHandlerInfo;

class HOXElemProcApprID extends DefaultHOXElemProc
{
    /**
     * 构造函数
     */
    HOXElemProcApprID()
    {   
    }
    
    protected void executeEndElement(String xPath, HOX2AIHandlerInfo hox2aiInfo) throws Exception
    {
        setApprovalID(xPath, hox2aiInfo);
    }
    
    protected void executeEndElement(String xPath, HOX2CIHandlerInfo hox2ciInfo) throws Exception
    {
        setApprovalID(xPath, hox2ciInfo);
    }
    
    protected void executeEndElement(String xPath, HOX2EIHandlerInfo hox2eiInfo) throws Exception
    {
        setApprovalID(xPath, hox2eiInfo);
    }
    
    /**
     * Returns without change when the text is empty or the path is not /hox/docInfo/apprID;
     * otherwise stores the untrimmed text with setApprID.
     */
    protected void setApprovalID(String xPath, HOXHandlerInfo info)
    {
        String content = info.getContent();
        if(content.length() <= 0)
            return;
            
        if(xPath.equals("/hox/docInfo/apprID")) // 公文ID
        {
            info.setApprID(content);
        }
        
        content = null;
    }
}
