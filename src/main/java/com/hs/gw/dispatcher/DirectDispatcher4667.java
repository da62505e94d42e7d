package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.homs.services.server.SysImpl;

import java.util.List;

import org.apache.log4j.Logger;

public class DirectDispatcher4667 implements Dispatcher {
    static Logger logger = Logger.getLogger(DirectDispatcher4667.class);

    public DirectDispatcher4667() {
	}

    public void dispatch(HNetTransport trans, CommandService commandService,
            byte commandMark) {
        long startTime = 0l;
        long endTime = 0l;
        if (logger.isInfoEnabled()) {
            startTime = System.currentTimeMillis(); // in milliseconds.
            logger.info("STARTS DISPATCHING: #4667");
        }
		// ---------
        // Method parameters.
		// ---------

		StringBuffer _code = new StringBuffer(64);
		ObjectHolder _args = new ObjectHolder();
		ReturnCode _rc = new ReturnCode();
		ObjectHolder _result = new ObjectHolder();

        // Receive parameters.
		trans.add(new StringHolder(64));
		trans.add(_args);
        trans.receiveAll(true);
        List param = trans.getParamList();
		// [0]: StringHolder
		_code.append(((StringHolder)param.get(0)).getValue());
        trans.clearParams();

        // Setup object.
        SysImpl sysImpl = new SysImpl();

        // Invoke method.
        sysImpl.setTransport(trans);
		sysImpl.execBsh2 (
			_code, 
			_args, 
			_rc, 
			_result 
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
                trans.add(_result);
            }
            // 返却.
            trans.sendAll();
        }

        if (logger.isInfoEnabled()) {
            endTime = System.currentTimeMillis(); // in milliseconds.
            logger.info("END DISPATCHING: #4667 (laps: "+(endTime-startTime)+" ms)");
        }
	}

} // DirectDispatcher4667
