package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.server.SysImpl;

import java.util.List;

import org.apache.log4j.Logger;

public class DirectDispatcher4694 implements Dispatcher {
    static Logger logger = Logger.getLogger(DirectDispatcher4694.class);

    public DirectDispatcher4694() {
	}

    public void dispatch(HNetTransport trans, CommandService commandService,
            byte commandMark) {
        long startTime = 0l;
        long endTime = 0l;
        if (logger.isInfoEnabled()) {
            startTime = System.currentTimeMillis(); // in milliseconds.
            logger.info("STARTS DISPATCHING: #4694");
        }
		// ---------
        // Method parameters.
		// ---------

		StringBuffer _actid = new StringBuffer(5);
		HS_ID _custId = new HS_ID();
		StringBuffer _actMemo = new StringBuffer(50);
		StringBuffer _authLoginName = new StringBuffer(20);
		StringBuffer _formGw = new StringBuffer(20);
		StringBuffer _refIdList = new StringBuffer(100);
		StringBuffer _refTypeList = new StringBuffer(100);

        // Receive parameters.
		trans.add(new StringHolder(5));
		trans.add(_custId);
		trans.add(new StringHolder(50));
		trans.add(new StringHolder(20));
		trans.add(new StringHolder(20));
		trans.add(new StringHolder(100));
		trans.add(new StringHolder(100));
        trans.receiveAll(true);
        List param = trans.getParamList();
		// [0]: StringHolder
		_actid.append(((StringHolder)param.get(0)).getValue());
		// [2]: StringHolder
		_actMemo.append(((StringHolder)param.get(2)).getValue());
		// [3]: StringHolder
		_authLoginName.append(((StringHolder)param.get(3)).getValue());
		// [4]: StringHolder
		_formGw.append(((StringHolder)param.get(4)).getValue());
		// [5]: StringHolder
		_refIdList.append(((StringHolder)param.get(5)).getValue());
		// [6]: StringHolder
		_refTypeList.append(((StringHolder)param.get(6)).getValue());
        trans.clearParams();

        // Setup object.
        SysImpl sysImpl = new SysImpl();

        // Invoke method.
        sysImpl.setTransport(trans);
		sysImpl.hsLogAction (
			_actid, 
			_custId, 
			_actMemo, 
			_authLoginName, 
			_formGw, 
			_refIdList, 
			_refTypeList 
		);

        // Prepare returned values.
        boolean canContinue = true;
        if ( 0 == commandMark ) {
            // 返却.
            trans.sendAll();
        }

        if (logger.isInfoEnabled()) {
            endTime = System.currentTimeMillis(); // in milliseconds.
            logger.info("END DISPATCHING: #4694 (laps: "+(endTime-startTime)+" ms)");
        }
	}

} // DirectDispatcher4694
