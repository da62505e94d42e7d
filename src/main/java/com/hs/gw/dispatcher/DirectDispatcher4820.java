package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.HNetFileArrayList;
import com.hs.frmwk.hnet.HNetMarshalArrayList;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.homs.services.server.ExchangeMsgImpl;
import com.hs.gw.xqueue.ExchangeInfo;

import org.apache.log4j.Logger;

/**
 * ExchangeMsgImpl.OnRegisterExchangeDoc 요청을 수신하는 [Direct] Dispatch Class 이다.
 *
 */
public class DirectDispatcher4820 implements Dispatcher {

	static Logger logger = Logger.getLogger(DirectDispatcher4820.class);
	
	/**
	 * Reads one ExchangeInfo from the transport, passes it to OnRegisterExchangeDoc, and replies
	 * with the return status only when the command mark is 0x00.
	 */
	public void dispatch(HNetTransport p_htrans, CommandService service, byte commandMark) {
		long l_start = 0l;
		long l_stop = 0l;

		if (logger.isInfoEnabled()) {
			l_start  = System.currentTimeMillis();
			logger.info("STARTS DISPATCHING: #4820");
		}

		/*********************************************
		* 0) invoke remote method.
		*********************************************/
		//proxy variables
		ExchangeInfo _exchangeInfo = new ExchangeInfo();
		HNetMarshalArrayList _marshalArray = new HNetMarshalArrayList();
		HNetFileArrayList _fileArray = new HNetFileArrayList();
		// Command mark 0x02 marks the file list as multicast. Any other mark leaves it off.
		_fileArray.setMulticasted( 0x02 == commandMark );
		ReturnCode _retstatus = new ReturnCode();

		//preparing for data being received from external system.
		p_htrans.add(_exchangeInfo);

		// notifying various types of data receiving activity.
		p_htrans.receiveAll(true);

		//retrieving interface parameter's value of direct caller.
		p_htrans.getParamList();
		// Received parameters are cleared before the call, so the transport list then holds only
		// what is added for the reply.
		p_htrans.clearParams();

		//invoking dispatcher target method.
		ExchangeMsgImpl _obj = new ExchangeMsgImpl();
		_obj.setTransport(p_htrans);
		_obj.OnRegisterExchangeDoc(_exchangeInfo, _marshalArray, _fileArray, _retstatus);

		/*********************************************
		* 1) preparing for replying to external system.
		*********************************************/
		boolean canContinue = true;
		// Only command mark 0x00 gets a reply. For any other mark nothing is sent back.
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
			// The elapsed time is meaningful because l_start was set under the same info check.
			// For example, start 1000 and stop 1042 logs 42 ms.
			logger.info("END DISPATCHING: #4820 (laps: " + (l_stop - l_start) + " ms)");
		}
	} //dispatch()

} //class DirectDispatcher4820
