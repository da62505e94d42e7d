/*
 * Each method sends one numbered command over an HNetTransport and, on a TCP connection, reads the
 * reply back into the caller's ReturnCode. All three follow the same sequence. They create a
 * transport and stop if it fails the server-mark check. They then set the command id, add the
 * inputs and send. On TCP they add rc, receive and unpack the parameter list. releaseTransport
 * sits in finally, so it also runs after the early return and after any exception passed to
 * handleException.
 */
package com.hs.gw.homs.services.client;

import com.hs.frmwk.hnet.HNetMarshalArrayList;
import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.hrmi.StubBase;
import com.hs.frmwk.server.ServerConstants;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.HandOverWasteMsgIF;

public class HandOverWasteMsgStub extends StubBase implements HandOverWasteMsgIF {

	@Override
	public void OnHandOverApproval(HS_ID hsDeptID, int nTgtFldrApplID, String szYear, HNetMarshalArrayList ArrayMsgID, ReturnCode rc) {
		try {
			HNetTransport trans = this.createTransport();
			if (this.isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS) == false) {
				return;
			}
			trans.setCommandId(7901);
			trans.add(hsDeptID);
			trans.add(new IntHolder(nTgtFldrApplID));
			// The year is wrapped in a StringHolder and the folder number in an IntHolder, so both
			// travel as holder objects like the HS_ID before them.
			trans.add(new StringHolder(szYear));
			// The server reads the id count as a short.
			ArrayMsgID.setItemCountMarshalAsShort(true);
			trans.add(ArrayMsgID);
			trans.sendAll(true);
			// On any other connection type no reply is read, so rc keeps whatever value the caller
			// passed in.
			if (this.getConnectionSource().isViaTcp()) {
				trans.add(rc);
				trans.receiveAll();
				trans.getParamList();
			}
		} catch (Exception e) {
			this.handleException(e);
		} finally {
			this.releaseTransport();
		}
	}

	@Override
	public void OnWasteApproval(HS_ID hsDeptID, int nTgtFldrApplID, String szYear, HNetMarshalArrayList ArrayMsgID, ReturnCode rc) {
		try {
			HNetTransport trans = this.createTransport();
			if (this.isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS) == false) {
				return;
			}
			trans.setCommandId(7911);
			trans.add(hsDeptID);
			trans.add(new IntHolder(nTgtFldrApplID));
			trans.add(new StringHolder(szYear));
			// The server reads the id count as a short.
			ArrayMsgID.setItemCountMarshalAsShort(true);
			trans.add(ArrayMsgID);
			trans.sendAll(true);
			if (this.getConnectionSource().isViaTcp()) {
				trans.add(rc);
				trans.receiveAll();
				trans.getParamList();
			}
		} catch (Exception e) {
			this.handleException(e);
		} finally {
			this.releaseTransport();
		}
	}

	@Override
	public void OnRecoverClearApproval(HS_ID hsDeptID, HS_ID hsFldrID, int nWasteAction, HNetMarshalArrayList ArrayMsgID, ReturnCode rc) {
		try {
			HNetTransport trans = this.createTransport();
			if (this.isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS)==false) {
				return;
			}
			trans.setCommandId(7913);
			trans.add(hsDeptID);
			trans.add(hsFldrID);
			trans.add(new IntHolder(nWasteAction));
			// The server reads the id count as a short.
			ArrayMsgID.setItemCountMarshalAsShort(true);
			trans.add(ArrayMsgID);
			trans.sendAll(true);
			if (this.getConnectionSource().isViaTcp()) {
				trans.add(rc);
				trans.receiveAll();
				trans.getParamList();
			}
		} catch (Exception e) {
			this.handleException(e);
		} finally {
			this.releaseTransport();
		}
	}

}
