/*
 * When reportEtcType closes inside an examiner entry, stores its trimmed text on the most recently
 * added examiner detail.
 */
package com.hs.gw.service.xml.hox;

import com.hs.gw.appr.info.ExaminerDetailInfo;
import com.hs.gw.service.xml.hox.info.HOX2EIHandlerInfo;

/**
 * reportEtcType
 */
class HOXElemProcReportEtcType extends DefaultHOXElemProc {
    static final String XPATH = "/hox/examRequest/exam/examiner/reportEtcType";

    @Override
    protected void executeEndElement(String xPath, HOX2EIHandlerInfo hox2eiInfo) throws Exception {
        String content = hox2eiInfo.getContent();
        if (content.length() <= 0) {
            return;
        }

        if (xPath.equals(XPATH)) {
            ExaminerDetailInfo edi = hox2eiInfo.getLastExaminierDetailInfo();
            // Trimming drops surrounding whitespace, but text made only of spaces still passes the
            // length check, so "   " is stored as an empty string.
            edi.szReportEtcType = content.trim();
        }
    }
}
