package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.ObjectHolder;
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
 * ApprMsgImpl.OnRegisterDocManager 요청을 수신하는 [Direct] Dispatch Class 이다.
 *
 */
public class DirectDispatcher4836 implements Dispatcher {

	static Logger logger = Logger.getLogger(DirectDispatcher4836.class);
	
	/**
	 * Reads eight parameters, calls OnRegisterDocManager, and for command mark 0x00 replies with the
	 * return status only.
	 */
	public void dispatch(HNetTransport p_htrans, CommandService service, byte commandMark) {
		long l_start = 0l;
		long l_stop = 0l;

		if (logger.isInfoEnabled()) {
			l_start  = System.currentTimeMillis();
			logger.info("STARTS DISPATCHING: #4836");
		}

		/*********************************************
		* 0) invoke remote method.
		*********************************************/
		//proxy variables
		int _processn;
		short _doctpno;
		// _bodys is passed to the call as the holder itself, not unwrapped.
		ObjectHolder _bodys = new ObjectHolder();
		HS_ID _ssyscd_id = new HS_ID();
		StringBuffer _docmtlt = new StringBuffer(32);
		StringBuffer _outdocmn = new StringBuffer(100);
		int _docsize;
		int _sqno;
		ReturnCode _retstatus = new ReturnCode();

		//preparing for data being received from external system.
		p_htrans.add(new IntHolder());
		p_htrans.add(new ShortHolder());
		p_htrans.add(_bodys);
		p_htrans.add(_ssyscd_id);
		p_htrans.add(new StringHolder( 32 ));
		p_htrans.add(new StringHolder( 100 ));
		p_htrans.add(new IntHolder());
		// The index layout is: 0 int _processn, 1 short _doctpno, 2 _bodys, 3 HS_ID, 4 string of
		// 32, 5 string of 100, 6 int _docsize, 7 int _sqno. The reads below depend on this order.
		p_htrans.add(new IntHolder());

		// notifying various types of data receiving activity.
		p_htrans.receiveAll(true);

		//retrieving interface parameter's value of direct caller.
		List l_param = p_htrans.getParamList();
		IntHolder l_intHolder = (IntHolder) l_param.get(0);
		_processn = l_intHolder.getValue();
		ShortHolder l_shrtHolder = (ShortHolder) l_param.get(1);
		_doctpno = l_shrtHolder.getValue();
		StringHolder l_strHHolder = (StringHolder) l_param.get(4);
		// Each string is appended to an empty buffer sized like its holder, 32 and 100.
		_docmtlt.append(l_strHHolder.getValue());
		l_strHHolder = (StringHolder) l_param.get(5);
		_outdocmn.append(l_strHHolder.getValue());
		l_intHolder = (IntHolder) l_param.get(6);
		_docsize = l_intHolder.getValue();
		l_intHolder = (IntHolder) l_param.get(7);
		_sqno = l_intHolder.getValue();

		p_htrans.clearParams();

		//invoking dispatcher target method.
		ApprMsgImpl _obj = new ApprMsgImpl();
		_obj.setTransport(p_htrans);
		_obj.OnRegisterDocManager(_processn, _doctpno, _bodys, _ssyscd_id, _docmtlt, _outdocmn, _docsize, _sqno, _retstatus);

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
			logger.info("END DISPATCHING: #4836 (laps: " + (l_stop - l_start) + " ms)");
		}
	} //dispatch()

} //class DirectDispatcher4836
