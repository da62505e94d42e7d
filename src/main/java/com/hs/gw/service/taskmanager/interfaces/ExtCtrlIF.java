package com.hs.gw.service.taskmanager.interfaces;

/**
 * @description : task manager에서 ext:인경우 실행되는 클래스 interface
 *
 */
public interface ExtCtrlIF {
    /**
     * This returns a result code. 3416 cancels the procedure, and failures per GWConstants.isFail
     * stop it.
     */
    public int execution(Taskable task);
}
