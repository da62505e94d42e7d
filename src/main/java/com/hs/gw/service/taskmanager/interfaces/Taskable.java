/*
 * Lets TaskManager drive a task: it maps a procedure name to a lookup key, resolves methods for
 * reflective calls, and exposes the transfer manager and business info.
 */
package com.hs.gw.service.taskmanager.interfaces;

import com.hs.gw.appr.info.ApprInfo;
import com.hs.gw.send.info.SendInfo;
import com.hs.gw.service.tmanager.TManagerIF;

import java.lang.reflect.Method;
import java.util.Map;

/**
 * @description : Task Manager object interface
 * 
 * @see com.hs.gw.service.taskmanager.ctrl.TaskManager
 */
public interface Taskable {
    public int getMethodIntKey(String procName);
    public Map getScriptArguments(String procName, String scriptName);    
    public Method getMethod(String methodName, Class[] argTypes);
    public TManagerIF getTM();
    public ApprInfo getApprInfo();
    public SendInfo getSendInfo();
}
