package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.server.ApprMsgImpl;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * ApprMsgImpl.OnNotifyRelay 요청을 수신하는 [Direct] Dispatch Class 이다.
 *
 */
public class DirectDispatcher4824 implements Dispatcher {

	static Logger logger = Logger.getLogger(DirectDispatcher4824.class);

	/**
	 * Reads three HS_ID values, an int and a string, calls OnNotifyRelay, and for command mark 0x00
	 * replies with the return status.
	 */
	public void dispatch(HNetTransport p_htrans, CommandService service, byte commandMark) {
		long l_start = 0l;
		long l_stop = 0l;

		if (logger.isInfoEnabled()) {
			l_start  = System.currentTimeMillis();
			logger.info("STARTS DISPATCHING: #4824");
		}

		/*********************************************
		* 0) invoke remote method.
		*********************************************/
		//proxy variables
		HS_ID _docm_id = new HS_ID();
		HS_ID _relm_id = new HS_ID();
		HS_ID _relm_sno = new HS_ID();
		int _retcmns;
		// The capacity of 512 matches the StringHolder added below.
		StringBuffer _retcmsg = new StringBuffer(512);
		ReturnCode _retstatus = new ReturnCode();

		//preparing for data being received from external system.
		p_htrans.add(_docm_id);
		p_htrans.add(_relm_id);
		p_htrans.add(_relm_sno);
		p_htrans.add(new IntHolder());
		// The indices are 0 to 2 for the HS_ID objects, 3 for the int and 4 for the string. The
		// string holder is sized 512, like _retcmsg.
		p_htrans.add(new StringHolder( 512 ));

		// notifying various types of data receiving activity.
		p_htrans.receiveAll(true);

		//retrieving interface parameter's value of direct caller.
		List l_param = p_htrans.getParamList();

		IntHolder l_intHolder = (IntHolder) l_param.get(3);
		_retcmns = l_intHolder.getValue();
		StringHolder l_strHHolder = (StringHolder) l_param.get(4);
		// The text is appended to an empty buffer, so _retcmsg starts out equal to the received
		// string.
		_retcmsg.append(l_strHHolder.getValue());

		p_htrans.clearParams();

		//invoking dispatcher target method.
		ApprMsgImpl _obj = new ApprMsgImpl();
		_obj.setTransport(p_htrans);
		_obj.OnNotifyRelay(_docm_id, _relm_id, _relm_sno, _retcmns, _retcmsg, _retstatus);

		/*********************************************
		* 1) preparing for replying to external system.
		*********************************************/
		boolean canContinue = true;
		// Only command mark 0x00 gets a reply, and it holds just the return status.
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
			logger.info("END DISPATCHING: #4824 (laps: " + (l_stop - l_start) + " ms)");
		}
	} //dispatch()

} //class DirectDispatcher4824
