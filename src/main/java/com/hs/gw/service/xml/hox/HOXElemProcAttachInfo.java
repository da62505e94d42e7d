/*
 * Asks the handler info for a new attachment ID holder at the start of each
 * /hox/docInfo/content/attachInfo element; nothing happens at its end.
 */
package com.hs.gw.service.xml.hox;

import com.hs.gw.service.xml.hox.info.HOX2CIHandlerInfo;

class HOXElemProcAttachInfo extends DefaultHOXElemProc
{
    /**
     * 构造函数
     */
    HOXElemProcAttachInfo()
    {   
    }
    
    protected void executeStartElement(String xPath, HOX2CIHandlerInfo hox2ciInfo) throws Exception
    {
        if(xPath.equals("/hox/docInfo/content/attachInfo"))// 附件
        {
            hox2ciInfo.newAttachIDHolder();
        }
    }
}
