/*
 * When the sharedInfo element closes, passes 16 to the approval parser's oringQuitCondition; the
 * element's text is not read.
 */
package com.hs.gw.service.xml.hox;

import com.hs.gw.service.xml.hox.info.HOX2AIHandlerInfo;

/**
 * sharedInfo
 */
class HOXElemProcSharedInfo extends DefaultHOXElemProc {

    @Override
    protected void executeEndElement(String xPath, HOX2AIHandlerInfo hox2aiInfo) throws Exception {
        if ("/hox/sharedInfo".equals(xPath)) {
            hox2aiInfo.oringQuitCondition(16);
        }
    }
}
