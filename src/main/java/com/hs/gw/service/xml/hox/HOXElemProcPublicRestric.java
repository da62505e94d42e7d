/*
 * Copies the text of /hox/docInfo/publication/publicRestric into the approval's szPublicRestric.
 * Empty text returns before the path check and leaves the field unchanged.
 */
package com.hs.gw.service.xml.hox;

import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.service.xml.hox.info.HOX2AIHandlerInfo;

class HOXElemProcPublicRestric extends DefaultHOXElemProc
{
    protected void executeEndElement(String xPath, HOX2AIHandlerInfo hox2aiInfo) throws Exception
    {
        String content = hox2aiInfo.getContent();
        if( content.length() <= 0 ) return;

        if( xPath.equals("/hox/docInfo/publication/publicRestric") ) {
            ApprovalInfo apprinfo = hox2aiInfo.getApprInfo();

            apprinfo.szPublicRestric = content;
        }
    }
}
