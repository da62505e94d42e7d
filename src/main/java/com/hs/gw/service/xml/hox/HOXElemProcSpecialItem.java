/*
 * Places up to three specialItem entries, in document order, into the approval info's three
 * special list fields.
 */
package com.hs.gw.service.xml.hox;

import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.service.xml.hox.info.HOX2AIHandlerInfo;

/**
 * specialItem
 */
class HOXElemProcSpecialItem extends DefaultHOXElemProc {
    static final String XPATH = "/hox/docInfo/specialList/specialItem";

    @Override
    protected void executeEndElement(String xPath, HOX2AIHandlerInfo hox2aiInfo) throws Exception {
        String content = hox2aiInfo.getContent();
        if (content.length() <= 0) {
            return;
        }

        if (xPath.equals(XPATH)) {
            ApprovalInfo apprinfo = hox2aiInfo.getApprInfo();
            // The counter lives on the handler info, so it persists from one element to the next:
            // the first item fills szSpecialList1, the second szSpecialList2 and the third
            // szSpecialList3.
            int nWhichSpDoc = ++hox2aiInfo.nNumSpDoc;
            // A fourth item makes nWhichSpDoc 4, which matches no branch, so that item is dropped;
            // empty items return earlier and do not use up a slot.
            if (1 == nWhichSpDoc) {
                apprinfo.szSpecialList1 = content;
            } else if (2 == nWhichSpDoc) {
                apprinfo.szSpecialList2 = content;
            } else if (3 == nWhichSpDoc) {
                apprinfo.szSpecialList3 = content;
            }
        }
    }
}
