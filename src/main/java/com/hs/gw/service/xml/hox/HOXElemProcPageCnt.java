/*
 * Handles the end of the /hox/docInfo/pageCnt element by parsing its text into the approval's
 * ulPageCnt. Empty text leaves the count as it was, and text that fails to parse stores 0.
 */
package com.hs.gw.service.xml.hox;

import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.service.xml.hox.info.HOX2AIHandlerInfo;
import com.hs.gw.service.xml.hox.util.HOXUtil;

class HOXElemProcPageCnt extends DefaultHOXElemProc
{
    protected void executeEndElement(String xPath, HOX2AIHandlerInfo hox2aiInfo) throws Exception
    {
        String content = hox2aiInfo.getContent();
        if( content.length() <= 0 ) return;

        if( xPath.equals("/hox/docInfo/pageCnt") ) {
            ApprovalInfo apprinfo = hox2aiInfo.getApprInfo();

            try {
                apprinfo.ulPageCnt = HOXUtil.getIntValue(content);
            } catch(Exception e) {
                apprinfo.ulPageCnt = 0;
            }            
        }

        content = null;
    }
}
