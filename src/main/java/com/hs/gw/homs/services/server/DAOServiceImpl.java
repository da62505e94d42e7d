/*
 * Runs a DAO method named by class and method strings and sends the outcome to the client itself.
 * execute gets a transaction manager from TManagerFactory and passes it with the input list to
 * DAO.execute. It then queues the return code and the output holder on the current transport and
 * calls sendAll, on both the success and the exception path.
 */
package com.hs.gw.homs.services.server;

import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.hrmi.ProxyBase;
import com.hs.frmwk.shell.Shell;
import com.hs.gw.common.dao.DAO;
import com.hs.gw.homs.services.DAOServiceIF;
import com.hs.gw.service.tmanager.TManagerFactory;
import com.hs.gw.service.tmanager.TManagerIF;

import java.util.ArrayList;

import org.apache.log4j.Logger;

public class DAOServiceImpl extends ProxyBase implements DAOServiceIF{

	static Logger logger = Logger.getLogger(DAOServiceImpl.class);
	private static Shell shell = null;
	
	/***
	 * 지정된 DAO 클래스의 메소드를 실행하고 결과를 클라이언트로 전송
	 * @param
	 * 		szClassName - class of DAO
	 * 		szMethodName - method of DAO
	 * 		ohInParm - 입력 파라미터 목록
	 * 		orc 		- ReturnCode object
	 * 		ohOutParm 	- DAO 메소드가 return 해준 결과 데이터 
	 */
	public void execute(
			String 		szClassName, 
			String 		szMethodName,
			ObjectHolder ohInParm,
			ReturnCode 	orc, 
			ObjectHolder ohOutParm) {
		
		if(logger.isDebugEnabled()){
			logger.debug("[DAOServiceImpl] service Start("+szClassName+'.'+szMethodName+')');
		}
		
		int 			rc 			= 0;
		TManagerIF 		tm 			= null;
		ArrayList 		aInParm		= null;
		ArrayList 		aOutParm 	= null;
		
		try {
			HNetTransport trans = getTransport();
			
			aOutParm	= new ArrayList();
			aInParm 	= (ArrayList)ohInParm.getValue();
			tm 			= TManagerFactory.getInstance();

			DAO dao = new DAO();
			rc = dao.execute(
					tm, 
					szClassName, szMethodName,
					aInParm, aOutParm);
			
			// The output list is attached only when rc is 0; otherwise the holder is sent with
			// whatever value it already had.
			if(0 == rc){
				ohOutParm.setValue(aOutParm);
			}
			orc.setValue(rc);
			
			trans.add(orc);
			trans.add(ohOutParm);
			
			// A failed send is only logged and the method returns normally, since the reply cannot
			// reach the client anyway.
			try{
				trans.sendAll();
			}catch ( Exception ex ) {
				logger.warn("[DAOServiceImpl] execute Error occurred WHEN sending results to client", ex);
			}
			
			tm 			= null;
			aInParm 	= null;
			aOutParm 	= null;
		} catch (Exception e) {
			// Any exception before sending, such as a ClassCastException when the input value is
			// not an ArrayList, becomes rc 3000, and the same reply is attempted again.
			rc = 3000; 
			logger.error("[DAOServiceImpl] execute error : " + e.getMessage());
			try{
				HNetTransport trans = getTransport();
				orc.setValue(rc);
				trans.add(orc);
				trans.add(ohOutParm);
				trans.sendAll();
			}catch ( Exception ex ) {
				logger.warn("[DAOServiceImpl] execute Error occurred WHEN sending results to client", ex);
			}
			tm = null;
			aInParm = null;
			aOutParm = null;
		}
		
		if(logger.isDebugEnabled()){
			logger.debug("[DAOServiceImpl] service End("+szClassName+'.'+szMethodName+") : "+rc);
		}
	}
}
