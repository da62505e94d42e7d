package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.common.HS_ID;
import com.hs.gw.form.info.FormInfo;
import com.hs.gw.homs.services.server.FormCapiImpl;

import java.util.List;

import org.apache.log4j.Logger;

public class DirectDispatcher4717 implements Dispatcher {
    static Logger logger = Logger.getLogger(DirectDispatcher4717.class);

    public DirectDispatcher4717() {
	}

    public void dispatch(HNetTransport trans, CommandService commandService,
            byte commandMark) {
        long startTime = 0l;
        long endTime = 0l;
        if (logger.isInfoEnabled()) {
            startTime = System.currentTimeMillis(); // in milliseconds.
            logger.info("STARTS DISPATCHING: #4717");
        }
		// ---------
        // Method parameters.
		// ---------

		HS_ID _idc = new HS_ID();
		HS_ID _idh = new HS_ID();
		HS_ID _idd = new HS_ID();
		FormInfo _formInfo = new FormInfo();
		ReturnCode _rc = new ReturnCode();

        // Receive parameters.
		trans.add(_idc);
		trans.add(_idh);
		trans.add(_idd);
		trans.add(new IntHolder());
		trans.add(_formInfo);
		trans.add(new IntHolder());
        trans.receiveAll(true);
        List param = trans.getParamList();
		// [3]: IntHolder
		int _applId = ((IntHolder)param.get(3)).getValue();
		// [5]: IntHolder
		int _count = ((IntHolder)param.get(5)).getValue();
        trans.clearParams();

        // Setup object.
        FormCapiImpl formCapiImpl = new FormCapiImpl();

        // Invoke method.
        formCapiImpl.setTransport(trans);
		formCapiImpl.OnAddSancForm (
			_idc, 
			_idh, 
			_idd, 
			_applId, 
			_formInfo, 
			_count, 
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
            logger.info("END DISPATCHING: #4717 (laps: "+(endTime-startTime)+" ms)");
        }
	}

} // DirectDispatcher4717
