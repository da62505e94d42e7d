/*
 * Parses the exam request's requestDate text into the exam info's tRequestDate when the element
 * ends.
 */
package com.hs.gw.service.xml.hox;

import com.hs.gw.appr.info.ExamInfo;
import com.hs.gw.service.xml.hox.info.HOX2EIHandlerInfo;
import com.hs.gw.service.xml.hox.util.HOXUtil;

/**
 * requestDate
 */
class HOXElemProcRequestDate extends DefaultHOXElemProc {
    static final String XPATH = "/hox/examRequest/requestDate";

    @Override
    protected void executeEndElement(String xPath, HOX2EIHandlerInfo hox2eiInfo) throws Exception {
        String content = hox2eiInfo.getContent();
        if (content.length() <= 0) {
            return;
        }

        if (xPath.equals(XPATH)) {
            ExamInfo examinfo = hox2eiInfo.getExamInfo();
            // The result lands in the tRequestDate object passed in, because the field itself is
            // not reassigned here.
            HOXUtil.setHDDateValue(examinfo.tRequestDate, content);
        }
        content = null;
    }
}
