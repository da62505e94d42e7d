/*
 * Tracks the document body element: its start creates a new content info on the handler, and its
 * end passes false to setCotentFlag.
 */
package com.hs.gw.service.xml.hox;

import com.hs.gw.service.xml.hox.info.HOX2CIHandlerInfo;

class HOXElemProcContent extends DefaultHOXElemProc
{
    /**
     * 构造函数
     */
    HOXElemProcContent()
    {   
    }
    
    protected void executeStartElement(String xPath, HOX2CIHandlerInfo hox2ciInfo) throws Exception
    {
        if(xPath.equals("/hox/docInfo/content"))// 正文
        {
            hox2ciInfo.newContentInfo();
        }
    }
    
    protected void executeEndElement(String xPath, HOX2CIHandlerInfo hox2ciInfo) throws Exception
    {
        if(xPath.equals("/hox/docInfo/content"))// 正文
        {
            // Both tags must match the exact path /hox/docInfo/content, so elements nested under
            // it reach neither branch.
            hox2ciInfo.setCotentFlag(false);
        }
    }
}
