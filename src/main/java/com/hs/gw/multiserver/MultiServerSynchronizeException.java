package com.hs.gw.multiserver;

import com.hs.gw.TaskFailException;

/**
 * 이중화 동기화 작업시 에러가 발생한 경우 처리하는 클래스.<br>
 */
public class MultiServerSynchronizeException extends TaskFailException {

    /**
     * 생성자.
     *
     * @param e - 예외 객체
     */
    public MultiServerSynchronizeException(Exception e) {
        // Raised with a nonzero return code by AskSyncCommand.evaluateResult, and with a message
        // by ImportContentCommand when it has nothing to import.
        super(e);
    }

    /**
     * 생성자.
     *
     * @param rc - 에러 코드
     */
    public MultiServerSynchronizeException(int rc) {
        super(rc);
    }

    /**
     * 생성자.
     *
     * @param rc - 에러 코드
     * @param ex - 예외 객체
     */
    public MultiServerSynchronizeException(int rc, Exception ex) {
        super(rc, ex);
    }

    /**
     * 생성자.
     *
     * @param code - 에러 코드
     * @param msg - 에러 메시지
     */
    public MultiServerSynchronizeException(int code, String msg) {
        super(code, msg);
    }

    /**
     * 생성자.
     *
     * @param msg - 에러 메시지
     */
    public MultiServerSynchronizeException(String msg) {
        super(msg);
    }

}
