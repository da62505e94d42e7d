package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.server.FormCapiImpl;

import java.util.List;

import org.apache.log4j.Logger;

public class DirectDispatcher4713 implements Dispatcher {
    static Logger logger = Logger.getLogger(DirectDispatcher4713.class);

    public DirectDispatcher4713() {
	}

    public void dispatch(HNetTransport trans, CommandService commandService,
            byte commandMark) {
        long startTime = 0l;
        long endTime = 0l;
        if (logger.isInfoEnabled()) {
            startTime = System.currentTimeMillis(); // in milliseconds.
            logger.info("STARTS DISPATCHING: #4713");
        }
		// ---------
        // Method parameters.
		// ---------

		HS_ID _idc = new HS_ID();
		HS_ID _idh = new HS_ID();
		StringBuffer _formId = new StringBuffer(512);
		ReturnCode _rc = new ReturnCode();

        // Receive parameters.
		trans.add(_idc);
		trans.add(_idh);
		trans.add(new StringHolder(512));
		trans.add(new IntHolder());
		trans.add(new IntHolder());
        trans.receiveAll(true);
        List param = trans.getParamList();
		// [2]: StringHolder
		_formId.append(((StringHolder)param.get(2)).getValue());
		// [3]: IntHolder
		int _applId = ((IntHolder)param.get(3)).getValue();
		// [4]: IntHolder
		int _recordMode = ((IntHolder)param.get(4)).getValue();
        trans.clearParams();

        // Setup object.
        FormCapiImpl formCapiImpl = new FormCapiImpl();

        // Invoke method.
        formCapiImpl.setTransport(trans);
		formCapiImpl.OnFormMng (
			_idc, 
			_idh, 
			_formId, 
			_applId, 
			_recordMode, 
			_rc 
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
            // 返却.
            trans.sendAll();
        }

        if (logger.isInfoEnabled()) {
            endTime = System.currentTimeMillis(); // in milliseconds.
            logger.info("END DISPATCHING: #4713 (laps: "+(endTime-startTime)+" ms)");
        }
	}

} // DirectDispatcher4713
