/*
 * Translates the bodyDelete element of a sharing entry into cBodyDelete on the most recent
 * DocAuthInfo, using the character code of '1' for true and '0' for false.
 */
package com.hs.gw.service.xml.hox;

import com.hs.gw.appr.info.DocAuthInfo;
import com.hs.gw.service.xml.hox.info.HOX2AIHandlerInfo;
import com.hs.gw.service.xml.hox.util.HOXUtil;

class HOXElemProcBodyDelete extends DefaultHOXElemProc
{
    /**
     * 构造函数
     */
    HOXElemProcBodyDelete()
    {
    }
    
    protected void executeEndElement(String xPath, HOX2AIHandlerInfo hox2aiInfo) throws Exception
    {
        String content = hox2aiInfo.getContent();
        if(content.length() <= 0)
            return;
        
        if("/hox/sharedInfo/auth/bodyDelete".equals(xPath))// 文档是否允许删除
        {
            DocAuthInfo dai = hox2aiInfo.getLastSharedInfo();
            // Any text that HOXUtil.getBoolValue does not read as true yields 48, while empty text
            // returns early and leaves the previous value in place.
            if(HOXUtil.getBoolValue(content))
            {
                dai.cBodyDelete = 49;
            }
            else
            {
                dai.cBodyDelete = 48;
            }
        }
        
        content = null;
    }
}
