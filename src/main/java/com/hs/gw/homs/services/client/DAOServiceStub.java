/*
 * Client stub that forwards a generic call, named by class and method strings plus one input
 * holder, to the server under command id 3939 and reads back a ReturnCode and one output holder.
 */
package com.hs.gw.homs.services.client;

import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.hrmi.StubBase;
import com.hs.frmwk.server.ServerConstants;
import com.hs.gw.homs.services.DAOServiceIF;

public class DAOServiceStub extends StubBase implements DAOServiceIF {

	/**
	 * 
	 * @param szClassName			클래스명
	 * @param szMethodName			메소드명
	 * @param ohInParm				HNetSerializable 입력 파라메터
	 * @param orc					HNetSerializable 처리결과
	 * @param ohOutParm				HNetSerializable 출력 파라메터
	 */
	public void execute(String szClassName, String szMethodName, ObjectHolder ohInParm,
							ReturnCode orc, ObjectHolder ohOutParm)
	{
		HNetTransport transport;
		
		try {
			transport = createTransport();
			if (!isValidTransport(transport, ServerConstants.VALID_SERVER_MARKS)) {
				return;
			}
			transport.setCommandId(3939);
			transport.add(new StringHolder(szClassName));
			transport.add(new StringHolder(szMethodName));
			transport.add(ohInParm);
			transport.sendAll(true);
			
			// Unlike the stubs in BizUnit2MsgStub, the reply is read without checking isViaTcp, so
			// once sendAll returns, orc and ohOutParm are added and receiveAll runs.
			transport.add(orc);
			transport.add(ohOutParm);
			transport.receiveAll();
			transport.getParamList();
		
		} catch (Exception e) {
			handleException(e);
			
		} finally {
			releaseTransport();
		}
	}
}
