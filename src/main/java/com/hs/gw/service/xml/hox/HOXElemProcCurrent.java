/*
 * Handles the current element for two handler types. In an approval flow participant it marks the
 * last participant as the current approval signer, and in an exam request examiner it marks the
 * last examiner as the current exam signer.
 */
package com.hs.gw.service.xml.hox;

import com.hs.gw.service.xml.hox.info.HOX2AIHandlerInfo;
import com.hs.gw.service.xml.hox.info.HOX2EIHandlerInfo;
import com.hs.gw.service.xml.hox.util.HOXUtil;

class HOXElemProcCurrent extends DefaultHOXElemProc
{
    /**
     * 构造函数
     */
    HOXElemProcCurrent()
    {
    }
    
    protected void executeEndElement(String xPath, HOX2AIHandlerInfo hox2aiInfo) throws Exception
    {
        String content = hox2aiInfo.getContent();
        if(content.length() <= 0)
            return;

        if(xPath.equals("/hox/approvalFlow/participant/current")) // 是否为当前签核者
        {
            // Only text that getBoolValue reads as true has an effect; false text does not clear a
            // mark set earlier.
            if(true == HOXUtil.getBoolValue(content))
                hox2aiInfo.setLastPrtcptAsCurApprSigner();
        }
        
        content = null;
    }
    
    protected void executeEndElement(String xPath, HOX2EIHandlerInfo hox2eiInfo) throws Exception
    {
        String content = hox2eiInfo.getContent();
        if(content.length() <= 0)
            return;
        
        if(xPath.equals("/hox/examRequest/exam/examiner/current")) // 是否为当前审核者
        {
             if(true == HOXUtil.getBoolValue(content))
                hox2eiInfo.setLastPrtcptAsCurExamSigner();
        }
        
        content = null;
    }
}
