/*
 * Builds one DocAuthInfo per sharing entry. The start of /hox/sharedInfo/auth appends a new entry,
 * child elements fill the last entry, and the end stamps it with the approval ID and owner type.
 */
package com.hs.gw.service.xml.hox;

import com.hs.gw.appr.info.DocAuthInfo;
import com.hs.gw.service.xml.hox.info.HOX2AIHandlerInfo;

import java.util.LinkedList;

class HOXElemProcAuth extends DefaultHOXElemProc
{
    /**
     * 构造函数
     */
    HOXElemProcAuth()
    {
    }
    
    protected void executeStartElement(String xPath, HOX2AIHandlerInfo hox2aiInfo) throws Exception
    {
        if("/hox/sharedInfo/auth".equals(xPath))
        {
            // The list is created lazily on the first auth element, so a document with no sharing
            // info keeps it null.
            if(null == hox2aiInfo.aSharedInfoList)
            {
                hox2aiInfo.aSharedInfoList = new LinkedList<>();
            }
            
            DocAuthInfo dai = new DocAuthInfo();
            hox2aiInfo.addSharedInfo(dai);
        }
    }
    
    protected void executeEndElement(String xPath, HOX2AIHandlerInfo hox2aiInfo) throws Exception
    {
        if("/hox/sharedInfo/auth".equals(xPath))
        {
            DocAuthInfo dai = hox2aiInfo.getLastSharedInfo();
            dai.hsApprID.set(hox2aiInfo.getApprID());
            // The owner type is derived from hsOwnerID, so that ID must already be set before the
            // end tag.
            dai.cOwnerType = DocAuthInfo.getOwnerType(dai.hsOwnerID);
        }
    }
}
