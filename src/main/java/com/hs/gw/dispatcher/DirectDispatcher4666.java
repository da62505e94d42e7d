package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.homs.services.server.SysImpl;

import org.apache.log4j.Logger;

public class DirectDispatcher4666 implements Dispatcher {
    static Logger logger = Logger.getLogger(DirectDispatcher4666.class);

    public DirectDispatcher4666() {
	}

    public void dispatch(HNetTransport trans, CommandService commandService,
            byte commandMark) {
        long startTime = 0l;
        long endTime = 0l;
        if (logger.isInfoEnabled()) {
            startTime = System.currentTimeMillis(); // in milliseconds.
            logger.info("STARTS DISPATCHING: #4666");
        }
		// ---------
        // Method parameters.
		// ---------

		ObjectHolder _keys = new ObjectHolder();
		ReturnCode _rc = new ReturnCode();
		ObjectHolder _profileStr = new ObjectHolder();

        // Receive parameters.
		trans.add(_keys);
        trans.receiveAll(true);
        trans.getParamList();
        trans.clearParams();

        // Setup object.
        SysImpl sysImpl = new SysImpl();

        // Invoke method.
        sysImpl.setTransport(trans);
		sysImpl.OnGetHandyDefProfileStringMulti (
			_keys, 
			_rc, 
			_profileStr 
		);

        // Prepare returned values.
        boolean canContinue = true;
        if ( 0 == commandMark ) {
            // 返却关数.
            if ( canContinue ) {
                trans.add(_rc);
            }
            // Fault option 1: continue only on return code 0.
            int faultOption = _rc.getFaultActionOption(); 
            if ( faultOption == 1 ) {
                canContinue = (_rc.getValue() == 0);
            }
            // 返却标的数组.
            if ( canContinue ) {
                trans.add(_profileStr);
            }
            // 返却.
            trans.sendAll();
        }

        if (logger.isInfoEnabled()) {
            endTime = System.currentTimeMillis(); // in milliseconds.
            logger.info("END DISPATCHING: #4666 (laps: "+(endTime-startTime)+" ms)");
        }
	}

} // DirectDispatcher4666
