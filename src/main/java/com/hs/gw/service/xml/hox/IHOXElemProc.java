/*
 * Declares a callback for HOX element events through five execute overloads, each pairing an event
 * type with one handler-info type. Java picks the overload at compile time from the argument's
 * declared type. Only the HOXHandlerInfo variant also receives a parse type.
 */
package com.hs.gw.service.xml.hox;

import com.hs.gw.service.xml.hox.info.HOX2AIHandlerInfo;
import com.hs.gw.service.xml.hox.info.HOX2CIHandlerInfo;
import com.hs.gw.service.xml.hox.info.HOX2EIHandlerInfo;
import com.hs.gw.service.xml.hox.info.HOX2EXDHandlerInfo;
import com.hs.gw.service.xml.hox.info.HOXHandlerInfo;

public interface IHOXElemProc{
    
    void execute(int eventType, HOX2AIHandlerInfo handlerInfo) throws Exception;
    void execute(int eventType, HOX2CIHandlerInfo handlerInfo) throws Exception;
    void execute(int eventType, int parseType, HOXHandlerInfo handlerInfo) throws Exception;
    void execute(int eventType, HOX2EIHandlerInfo handlerInfo) throws Exception;
    void execute(int eventType, HOX2EXDHandlerInfo handlerInfo) throws Exception;
}
