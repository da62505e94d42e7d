/*
 * Turns a form field's aliasName element into the current key of the HOX2EXDHandlerInfo and
 * switches key mode on.
 */
package com.hs.gw.service.xml.hox;

import com.hs.gw.service.xml.hox.info.HOX2EXDHandlerInfo;

class HOXElemProcAliasName extends DefaultHOXElemProc
{
    /**
     * 构造函数
     */
    HOXElemProcAliasName(){
    }
    
    protected void executeEndElement(String xPath, HOX2EXDHandlerInfo hox2exdi) throws Exception
    {
        String content = hox2exdi.getContent();
        if(content.length() <= 0)
            return;
        
        if(xPath.equals("/form/data/element/aliasName")) // 表单字段别名
        {
            // Key mode is switched on before the trimmed alias is stored, so whitespace-only text
            // stores an empty key.
            hox2exdi.setKeyOn(true);
            hox2exdi.setKey(content.trim());
        }
    }
}
