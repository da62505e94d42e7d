/*
 * Sets cBodyView on the last DocAuthInfo from the boolean text of the bodyView element, as
 * character code 49 for true and 48 for false.
 */
package com.hs.gw.service.xml.hox;

import com.hs.gw.appr.info.DocAuthInfo;
import com.hs.gw.service.xml.hox.info.HOX2AIHandlerInfo;
import com.hs.gw.service.xml.hox.util.HOXUtil;

class HOXElemProcBodyView extends DefaultHOXElemProc
{
    /**
     * 构造函数
     */
    HOXElemProcBodyView()
    {
    }
    
    protected void executeEndElement(String xPath, HOX2AIHandlerInfo hox2aiInfo) throws Exception
    {
        String content = hox2aiInfo.getContent();
        if(content.length() <= 0)
            return;
        
        if("/hox/sharedInfo/auth/bodyView".equals(xPath))// 文档是否允许查阅
        {
            DocAuthInfo dai = hox2aiInfo.getLastSharedInfo();
            // The path is matched first and getBoolValue then decides; whitespace-only text passes
            // the length check and still reaches getBoolValue.
            if(HOXUtil.getBoolValue(content))
            {
                dai.cBodyView = 49;
            }
            else
            {
                dai.cBodyView = 48;
            }
        }
        
        content = null;
    }
}
