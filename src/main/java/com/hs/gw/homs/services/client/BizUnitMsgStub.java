package com.hs.gw.homs.services.client;

import com.hs.frmwk.hnet.HNetFileArrayList;
import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.hrmi.StubBase;
import com.hs.frmwk.server.ServerConstants;
import com.hs.gw.common.HS_ID;

/**
 * Client stub of BizUnitMsgImpl (the commands DsaImpl and BizUnitMsgImpl send), in the layout of the
 * dispatchers 7169 and 7180.
 */
public class BizUnitMsgStub extends StubBase {

	/**
	 * 부서에 GLOBAL 업무단위 자동 등록
	 * @param hsDeptID		부서 ID
	 * @param sbDeptName	부서명
	 * @param objBizUnitList	BizUnitInfo 목록
	 */
	public void autoLoadGlobalBizUnit(HS_ID hsDeptID, StringBuffer sbDeptName, ObjectHolder objBizUnitList, ReturnCode returnCode)
	{
		HNetTransport transport;

		// Any exception goes to handleException, and the finally block always releases the
		// transport.
		try {
			transport = createTransport();
			if (!isValidTransport(transport, ServerConstants.VALID_SERVER_MARKS)) {
				// On an invalid transport the method returns without sending anything and leaves
				// returnCode unchanged.
				return;
			}
			// Parameters go in dispatcher 7169's order: dept ID, name, list. sbDeptName must not
			// be null.
			transport.setCommandId(7169);
			transport.add(hsDeptID);
			transport.add(new StringHolder(sbDeptName.toString(), 50));
			transport.add(objBizUnitList);
			transport.sendAll(true);

			// The reply is read only over TCP. On any other connection returnCode keeps the
			// caller's value.
			if (getConnectionSource().isViaTcp()) {
				transport.add(returnCode);
				transport.receiveAll();
				transport.getParamList();
			}

		} catch (Exception e) {
			handleException(e);

		} finally {
			releaseTransport();
		}
	}

	/**
	 * GLOBAL 업무단위 목록 적용을 위한 서버 Broadcast (응답 없음)
	 */
	public void broadcastToapplyBizUnitList(StringBuffer sbFilename, HNetFileArrayList aHNetBizUnitFile)
	{
		HNetTransport transport;

		try {
			transport = createTransport();
			if (!isValidTransport(transport, ServerConstants.VALID_SERVER_MARKS)) {
				return;
			}
			// Command 7180 gets no reply, so a failure on the receiving server is visible only in
			// that server's log.
			transport.setCommandId(7180);
			transport.add(new StringHolder(sbFilename.toString(), 50));
			transport.add(aHNetBizUnitFile);
			transport.sendAll(true);

		} catch (Exception e) {
			handleException(e);

		} finally {
			releaseTransport();
		}
	}
}
