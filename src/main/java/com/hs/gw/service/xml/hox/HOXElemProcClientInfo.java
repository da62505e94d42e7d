/*
 * When /hox/clientInfo starts, copies the handler's nInfoFilter into nQuitCondFlag, replacing
 * whatever value the flag held before; the element text is not used.
 */
package com.hs.gw.service.xml.hox;

import com.hs.gw.service.xml.hox.info.HOX2AIHandlerInfo;

class HOXElemProcClientInfo extends DefaultHOXElemProc
{
    /**
     * 构造函数
     */
    HOXElemProcClientInfo()
    {
    }
    
    protected void executeStartElement(String xPath, HOX2AIHandlerInfo hox2aiInfo) throws Exception
    {
        if(xPath.equals("/hox/clientInfo"))
        {
            hox2aiInfo.nQuitCondFlag = hox2aiInfo.nInfoFilter;
        }
    }
}
