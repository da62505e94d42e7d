/*
 * Stores the examiner's examNum sequence as an integer on the most recently added examiner detail
 * when the element ends.
 */
package com.hs.gw.service.xml.hox;

import com.hs.gw.appr.info.ExaminerDetailInfo;
import com.hs.gw.service.xml.hox.info.HOX2EIHandlerInfo;
import com.hs.gw.service.xml.hox.util.HOXUtil;

/**
 * sequence
 */
class HOXElemProcSequence extends DefaultHOXElemProc {
    static final String XPATH = "/hox/examRequest/exam/examiner/examNum/sequence";

    @Override
    protected void executeEndElement(String xPath, HOX2EIHandlerInfo hox2eiInfo) throws Exception {
        String content = hox2eiInfo.getContent();
        if (content.length() <= 0) {
            return;
        }

        if (xPath.equals(XPATH)) {
            // The examiner detail has to exist before this element closes, and the value goes to
            // whichever detail is currently last.
            ExaminerDetailInfo edi = hox2eiInfo.getLastExaminierDetailInfo();
            edi.ulExamSequence = HOXUtil.getIntValue(content);
        }
        content = null;
    }
}
