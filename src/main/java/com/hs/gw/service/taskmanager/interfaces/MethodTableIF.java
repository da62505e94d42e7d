/*
 * Gives the ordered method definitions that make up a named procedure for a method key.
 */
package com.hs.gw.service.taskmanager.interfaces;

import com.hs.gw.service.taskmanager.bizproc.MethodDef;

/**
 * @description : methodTable interface
 * 
 */
public interface MethodTableIF {

    public abstract int getMethodCount();

    public abstract MethodDef[] getMethodList(String procName, int methodKey);

}
