package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.HNetMarshalArrayList;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.ShortHolder;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.server.ApprMsgImpl;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * ApprMsgImpl.OnSendReadyDoc 요청을 수신하는 [Direct] Dispatch Class 이다.
 *
 */
public class DirectDispatcher4849 implements Dispatcher {

	static Logger logger = Logger.getLogger(DirectDispatcher4849.class);

	/**
	 * Reads two HS_ID values, a short, a string and one more HS_ID, calls OnSendReadyDoc, and for
	 * command mark 0x00 replies with the return status.
	 */
	public void dispatch(HNetTransport p_htrans, CommandService service, byte commandMark) {
		long l_start = 0l;
		long l_stop = 0l;

		if (logger.isInfoEnabled()) {
			l_start  = System.currentTimeMillis();
			logger.info("STARTS DISPATCHING: #4849");
		}

		/*********************************************
		* 0) invoke remote method.
		*********************************************/
		//proxy variables
		HS_ID _docm_id = new HS_ID();
		HS_ID _ssyscd_id = new HS_ID();
		short _doctpno;
		StringBuffer _docm_no = new StringBuffer(500);
		HS_ID _befut_id = new HS_ID();
		HNetMarshalArrayList _marshalArray = new HNetMarshalArrayList();
		ReturnCode _retstatus = new ReturnCode();

		//preparing for data being received from external system.
		p_htrans.add(_docm_id);
		p_htrans.add(_ssyscd_id);
		p_htrans.add(new ShortHolder());
		// The indices are 0, 1 and 4 for the HS_ID objects, 2 for the short and 3 for the string.
		// The string holder is sized 500, like _docm_no.
		p_htrans.add(new StringHolder( 500 ));
		p_htrans.add(_befut_id);

		// notifying various types of data receiving activity.
		p_htrans.receiveAll(true);

		//retrieving interface parameter's value of direct caller.
		List l_param = p_htrans.getParamList();
		ShortHolder l_shrtHolder = (ShortHolder) l_param.get(2);
		// These indices must follow the add order above. A mismatch fails the cast.
		_doctpno = l_shrtHolder.getValue();
		StringHolder l_strHHolder = (StringHolder) l_param.get(3);
		// Appending to the empty buffer makes _docm_no equal to the received text.
		_docm_no.append(l_strHHolder.getValue());

		p_htrans.clearParams();

		//invoking dispatcher target method.
		ApprMsgImpl _obj = new ApprMsgImpl();
		_obj.setTransport(p_htrans);
		_obj.OnSendReadyDoc(_docm_id, _ssyscd_id, _doctpno, _docm_no, _befut_id, _marshalArray, _retstatus);

		/*********************************************
		* 1) preparing for replying to external system.
		*********************************************/
		boolean canContinue = true;
		// Only command mark 0x00 gets a reply. _marshalArray goes to the call but is never added to
		// it.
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
			logger.info("END DISPATCHING: #4849 (laps: " + (l_stop - l_start) + " ms)");
		}
	} //dispatch()

} //class DirectDispatcher4849
