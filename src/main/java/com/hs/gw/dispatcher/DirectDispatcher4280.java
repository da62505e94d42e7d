/*
 * Handles command 4280. It receives an identifier and two short values, stampFrom and stampTo, and
 * passes them to the DSA service object's department stamp handler. That handler fills a
 * ReturnCode, a marshal list and a file list. When commandMark is 0, the reply carries the return
 * code and then both lists, unless option 1 reports a failure.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.HNetFileArrayList;
import com.hs.frmwk.hnet.HNetMarshalArrayList;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.ShortHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.homs.services.server.DsaImpl;

import java.util.List;

import org.apache.log4j.Logger;

public class DirectDispatcher4280 implements Dispatcher {
	static Logger logger = Logger.getLogger(DirectDispatcher4280.class);

   	public void dispatch(HNetTransport trans, CommandService service, byte commandMark) {
		long t1 = 0L, t2 = 0L;

		if (logger.isInfoEnabled()) {
			t1 = System.currentTimeMillis();
			logger.info("STARTS DISPATCHING: #4280");
		}

		com.hs.gw.common.HS_ID id   = new com.hs.gw.common.HS_ID();
		ReturnCode rc  = new ReturnCode();
		HNetMarshalArrayList marshals = new HNetMarshalArrayList();
		HNetFileArrayList files = new HNetFileArrayList();
		short           stampFrom = (short)0;
		short           stampTo = (short)0;
		List       params = null;

		trans.add(id);
		// The order of registration fixes the indexes: the identifier at index 0 is filled in
		// place, and the two short holders are read back at indexes 1 and 2.
		trans.add(new ShortHolder());
		trans.add(new ShortHolder());
		trans.receiveAll(true);
		params = trans.getParamList();

		stampFrom = ((ShortHolder)params.get(1)).getValue();
		stampTo = ((ShortHolder)params.get(2)).getValue();
		trans.clearParams();

		DsaImpl proxy = new DsaImpl();
		proxy.setTransport(trans);

		proxy.OnGetDeptStamps(id, stampFrom, stampTo, rc, marshals, files);
		boolean canContinue = true;
		if (0 == commandMark) {
			if (canContinue) {
				trans.add(rc);
			}
			int returnValue = rc.getValue(),
				faultActionOption = rc.getFaultActionOption();
			if (faultActionOption == 1) {
				canContinue = 0 == returnValue;
			}
			// Both lists use the same flag, so they are sent together or not at all. For example,
			// option 1 with return value 0 sends rc, marshals and files, while option 1 with
			// return value 2 sends only rc.
			if (canContinue) {
				trans.add(marshals);
			}
			if (canContinue) {
				trans.add(files);
			}
			trans.sendAll();
		}

		if (logger.isInfoEnabled()) {
			t2 = System.currentTimeMillis();
			logger.info("END DISPATCHING: #4280 " + "(laps: " + (t2-t1) + " ms)");
		}
	}
}
