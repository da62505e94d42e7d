/*
 * Sets cAuthMng on the last DocAuthInfo from the boolean text of the authmng element.
 */
package com.hs.gw.service.xml.hox;

import com.hs.gw.appr.info.DocAuthInfo;
import com.hs.gw.service.xml.hox.info.HOX2AIHandlerInfo;
import com.hs.gw.service.xml.hox.util.HOXUtil;

class HOXElemProcAuthMng extends DefaultHOXElemProc
{
    /**
     * 构造函数
     */
    HOXElemProcAuthMng()
    {
    }
    
    protected void executeEndElement(String xPath, HOX2AIHandlerInfo hox2aiInfo) throws Exception
    {
        String content = hox2aiInfo.getContent();
        if(content.length() <= 0)
            return;
        
        if("/hox/sharedInfo/auth/authmng".equals(xPath))
        {
            DocAuthInfo dai = hox2aiInfo.getLastSharedInfo();
            // 49 and 48 are the character codes of '1' and '0'. The entry must already exist,
            // appended when the enclosing auth element started.
            if(HOXUtil.getBoolValue(content))
            {
                dai.cAuthMng = 49;
            }
            else
            {
                dai.cAuthMng = 48;
            }
        }
        
        content = null;
    }
}
