package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.HNetFileArrayList;
import com.hs.frmwk.hnet.HNetMarshalArrayList;
import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.server.ExchangeMsgImpl;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * ExchangeMsgImpl.OnNotifyExchange 요청을 수신하는 [Direct] Dispatch Class 이다.
 *
 */
public class DirectDispatcher4823 implements Dispatcher {

	static Logger logger = Logger.getLogger(DirectDispatcher4823.class);

	/**
	 * Reads an int, two HS_ID values and another int, calls OnNotifyExchange, and for command mark
	 * 0x00 replies with the return status only.
	 */
	public void dispatch(HNetTransport p_htrans, CommandService service, byte commandMark) {
		long l_start = 0l;
		long l_stop = 0l;

		if (logger.isInfoEnabled()) {
			l_start  = System.currentTimeMillis();
			logger.info("STARTS DISPATCHING: #4823");
		}

		/*********************************************
		* 0) invoke remote method.
		*********************************************/
		//proxy variables
		int _processn;
		HS_ID _ssyscd_id = new HS_ID();
		HS_ID _HS_ID = new HS_ID();
		int _sqno;
		HNetMarshalArrayList _marshalArray = new HNetMarshalArrayList();
		HNetFileArrayList _fileArray = new HNetFileArrayList();
		// Command mark 0x02 marks the file list as multicast.
		_fileArray.setMulticasted( 0x02 == commandMark );
		ReturnCode _retstatus = new ReturnCode();

		//preparing for data being received from external system.
		p_htrans.add(new IntHolder());
		p_htrans.add(_ssyscd_id);
		p_htrans.add(_HS_ID);
		// Positions 0 and 3 are IntHolders read back as _processn and _sqno. Positions 1 and 2 are
		// the HS_ID objects, passed on as added.
		p_htrans.add(new IntHolder());

		// notifying various types of data receiving activity.
		p_htrans.receiveAll(true);

		//retrieving interface parameter's value of direct caller.
		List l_param = p_htrans.getParamList();
		IntHolder l_intHolder = (IntHolder) l_param.get(0);
		_processn = l_intHolder.getValue();

		// Index 3 must match the fourth add above. Reordering the adds without updating these
		// indices either fails the cast or swaps the values.
		l_intHolder = (IntHolder) l_param.get(3);
		_sqno = l_intHolder.getValue();

		p_htrans.clearParams();

		//invoking dispatcher target method.
		ExchangeMsgImpl _obj = new ExchangeMsgImpl();
		_obj.setTransport(p_htrans);
		_obj.OnNotifyExchange(_processn, _ssyscd_id, _HS_ID, _sqno, _marshalArray, _fileArray, _retstatus);

		/*********************************************
		* 1) preparing for replying to external system.
		*********************************************/
		boolean canContinue = true;
		// Only command mark 0x00 gets a reply, and it carries the status alone.
		if ( 0x00 == commandMark ) {
			if ( canContinue ) p_htrans.add(_retstatus);

			//interpreting return result code and determining the success of processing.
			int retcode = _retstatus.getValue();
			int faultActionOption = _retstatus.getFaultActionOption();

			if ( 1 == faultActionOption ) {
				canContinue = ( 0 == retcode );
			}

			//following result will be send back to external system if this is reply.
			p_htrans.sendAll();
		}

		//for debugging...
		if (logger.isInfoEnabled()) {
			l_stop  = System.currentTimeMillis();
			logger.info("END DISPATCHING: #4823 (laps: " + (l_stop - l_start) + " ms)");
		}
	} //dispatch()

} //class DirectDispatcher4823
