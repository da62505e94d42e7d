package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.HNetFileArrayList;
import com.hs.frmwk.hnet.HNetMarshalArrayList;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.ShortHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.server.ExchangeMsgImpl;

import org.apache.log4j.Logger;

/**
 * ExchangeMsgImpl.OnGetExchangeDoc 요청을 수신하는 [Direct] Dispatch Class 이다.
 *
 */
public class DirectDispatcher4822 implements Dispatcher {

	static Logger logger = Logger.getLogger(DirectDispatcher4822.class);

	/**
	 * Reads two HS_ID values and a short, calls OnGetExchangeDoc, and for command mark 0x00 replies
	 * with the status and, normally, the marshal and file lists.
	 */
	public void dispatch(HNetTransport p_htrans, CommandService service, byte commandMark) {
		long l_start = 0l;
		long l_stop = 0l;

		if (logger.isInfoEnabled()) {
			l_start  = System.currentTimeMillis();
			logger.info("STARTS DISPATCHING: #4822");
		}

		/*********************************************
		* 0) invoke remote method.
		*********************************************/
		//proxy variables
		HS_ID _ssyscd_id = new HS_ID();
		HS_ID _HS_ID = new HS_ID();
		short _doctpno;
		ReturnCode _retstatus = new ReturnCode();
		HNetMarshalArrayList _marshalArray = new HNetMarshalArrayList();
		HNetFileArrayList _fileArray = new HNetFileArrayList();

		//preparing for data being received from external system.
		p_htrans.add(_ssyscd_id);
		p_htrans.add(_HS_ID);
		// The add order fixes the indices read after receiveAll: 0 and 1 are the HS_ID objects and
		// 2 is the short.
		p_htrans.add(new ShortHolder());

		// notifying various types of data receiving activity.
		p_htrans.receiveAll(true);

		//retrieving interface parameter's value of direct caller.
		ShortHolder l_shrtHolder = (ShortHolder ) p_htrans.getParamList().get(2);
		// The short comes back inside its holder and is unwrapped here, because a primitive cannot
		// be filled in place.
		_doctpno = l_shrtHolder.getValue();

		p_htrans.clearParams();

		//invoking dispatcher target method.
		ExchangeMsgImpl _obj = new ExchangeMsgImpl();
		_obj.setTransport(p_htrans);
		_obj.OnGetExchangeDoc(_ssyscd_id, _HS_ID, _doctpno, _retstatus, _marshalArray, _fileArray);

		/*********************************************
		* 1) preparing for replying to external system.
		*********************************************/
		boolean canContinue = true;
		if ( 0x00 == commandMark ) {
			if ( canContinue ) p_htrans.add(_retstatus);

			//interpreting return result code and determining the success of processing.
			int retcode = _retstatus.getValue();
			int faultActionOption = _retstatus.getFaultActionOption();

			// With fault action option 1, a non-zero return code sends only the status. Otherwise
			// the marshal and file lists follow it.
			if ( 1 == faultActionOption ) {
				canContinue = ( 0 == retcode );
			}

			// The reply layout is status, marshal list, then file list. Changing the add order
			// changes what the peer receives.
			if ( canContinue )	p_htrans.add(_marshalArray);

			if ( canContinue )	p_htrans.add(_fileArray);

			//following result will be send back to external system if this is reply.
			p_htrans.sendAll();
		}

		//for debugging...
		if (logger.isInfoEnabled()) {
			l_stop  = System.currentTimeMillis();
			logger.info("END DISPATCHING: #4822 (laps: " + (l_stop - l_start) + " ms)");
		}
	} //dispatch()

} //class DirectDispatcher4822
