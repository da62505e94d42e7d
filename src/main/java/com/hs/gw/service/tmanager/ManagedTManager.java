package com.hs.gw.service.tmanager;

import com.hs.gw.homs.services.server.ApprMsgImpl;

import org.apache.avalon.framework.activity.Disposable;
import org.apache.log4j.Logger;

/**
 * Ties a TManagerIF to the Avalon disposal lifecycle, so that disposing the wrapper calls
 * closeFiles on the wrapped manager. The wrapped manager is dereferenced in dispose.
 */
public class ManagedTManager implements Disposable {

    static Logger logger = Logger.getLogger(ApprMsgImpl.class);
    TManagerIF tm;

    public ManagedTManager(TManagerIF tm) {
        this.tm = tm;
    }

    public void dispose() {
    	if(logger.isDebugEnabled())
    		logger.debug("[ManagedTManager] dispose start");
        tm.closeFiles();
    	if(logger.isDebugEnabled())
    		logger.debug("[ManagedTManager] dispose end");
    }
}
