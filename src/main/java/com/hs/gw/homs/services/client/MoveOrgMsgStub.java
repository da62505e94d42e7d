/*
 * Each method sends one numbered command over an HNetTransport. It creates the transport, returns
 * if it fails the server-mark check, sends, and releases the transport in finally.
 * getApprovalCount differs by reading a reply on every connection type.
 */
package com.hs.gw.homs.services.client;

import com.hs.frmwk.hnet.HNetFileArrayList;
import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.hrmi.StubBase;
import com.hs.frmwk.server.ServerConstants;
import com.hs.gw.homs.services.MoveOrgMsgIF;

public class MoveOrgMsgStub extends StubBase implements MoveOrgMsgIF {

	@Override
	public void loadMoveOrgFiles(ObjectHolder ohMetaInfo, HNetFileArrayList aHNetMetaFiles, HNetFileArrayList aHNetRecordFiles, ReturnCode returnCode) {
		try {
			HNetTransport trans = createTransport();
			if (isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS) == false) {
				return;
			}
			trans.setCommandId(8101);
			trans.add(ohMetaInfo);
			trans.add(aHNetMetaFiles);
			trans.add(aHNetRecordFiles);
			trans.sendAll(true);
			if (getConnectionSource().isViaTcp()) {
				trans.add(returnCode);
				trans.receiveAll();
				trans.getParamList();
			}
		} catch (Exception e) {
			handleException(e);
		} finally {
			releaseTransport();
		}

	}

	@Override
	public void getApprovalCount(StringBuffer userId, ReturnCode returnCode, ObjectHolder objHolder) {
		ReturnCode rc = new ReturnCode(3000);
		try {
			HNetTransport trans = createTransport();
			if (isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS) == false) {
				return;
			}
			trans.setCommandId(8103);
			// userId.toString() runs inside the try, so a null userId throws a
			// NullPointerException that goes to handleException rather than to the caller; the
			// string is sent with the extra argument 9.
			trans.add(new StringHolder(userId.toString(), 9));
			trans.sendAll(true);
			// The reply is read whatever the connection type.
			trans.add(returnCode);
			trans.add(objHolder);
			trans.receiveAll();
			trans.getParamList();
		} catch (Exception e) {
			handleException(e);
		} finally {
			releaseTransport();
		}
	}

}
