/*
 * At the end of /hox/docInfo/publication/publicationFlag, converts non-empty text through
 * HOXElemTranslater.getSymbolicPublicFlag into szPublicationFlag. When cPublication is already 49,
 * the flag is left unchanged.
 */
package com.hs.gw.service.xml.hox;

import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.service.xml.hox.info.HOX2AIHandlerInfo;
import com.hs.gw.service.xml.hox.util.HOXElemTranslater;

class HOXElemProcPublicationFlag extends DefaultHOXElemProc
{
    protected void executeEndElement(String xPath, HOX2AIHandlerInfo hox2aiInfo) throws Exception
    {
        String content = hox2aiInfo.getContent();
        if( content.length() <= 0 ) return;

        if( xPath.equals("/hox/docInfo/publication/publicationFlag") ) {
            ApprovalInfo apprinfo = hox2aiInfo.getApprInfo();
    
            if( 49 != apprinfo.cPublication ) {
                apprinfo.szPublicationFlag = HOXElemTranslater.getSymbolicPublicFlag(content);
            }
        }

        content = null;
    }
}
