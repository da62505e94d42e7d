/*
 * Maps a send type code to the SendProc subclass that handles it: codes 1 and 2 build SendDoc, 3
 * and 4 SendReadyDoc, 5, 6 and 12 SendApprDoc, and 7, 8 and 11 ReSendDoc.
 */
package com.hs.gw.send.bizproc;

import com.hs.gw.TaskFailException;
import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.send.consts.SendConst;

/**
 * 문서에 적합한 Send 객체를 생성한다 
 *
 */
public class SendProcFactory implements SendConst {
    /**
     * 조건에 맞는 SendProc 객체를 생성한다
     */
    public static SendProc getInstance(int nType, ApprovalInfo apprInfo) {
        SendProc ret = null;
        // 구분에 따라 적당한 객체 생성
        switch (nType) {
            case 1 :
            case 2 :
                // Only SendDoc is given apprInfo; the other branches do not use it.
                ret = new SendDoc(apprInfo);
                break;
            case 3 :
            case 4 :
                ret = new SendReadyDoc();
                break;
            case 5 :
            case 6 :
            case 12 :
                ret = new SendApprDoc();
                break;
            case 7 :
            case 8 :
            case 11 : // 재발송
                ret = new ReSendDoc();
                break;
            // Any other code, including 9 and 10, throws TaskFailException with 3001, so the
            // method never returns null.
            default:
                throw new TaskFailException(3001);
        }
        return ret;
    }
}
