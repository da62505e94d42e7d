/*
 * Each method sends a numbered command with its key values and, on a TCP connection, reads a
 * ReturnCode plus at most one result object into holders the caller supplies. The steps are the
 * same in every method. It creates a transport and returns early if it fails the server-mark
 * check. It then sets the command id, adds the inputs and sends. On TCP it adds its
 * out-parameters, receives and unpacks the parameter list. Out-parameters are added only after
 * sendAll and before receiveAll. releaseTransport runs in finally, so it covers the early return
 * and exceptions handed to handleException.
 */
package com.hs.gw.homs.services.client;

import com.hs.frmwk.hnet.HNetFile;
import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.ShortHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.hrmi.StubBase;
import com.hs.frmwk.server.ServerConstants;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.ImportMsgIF;

public class ImportMsgStub extends StubBase implements ImportMsgIF {

	@Override
	public void OnGetImportFileList(HS_ID hsDeptID, HS_ID hsApprID, int nApplID, ReturnCode returnCode, ObjectHolder oFileInfoHolder) {
		try {
			HNetTransport trans = this.createTransport();
			if (this.isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS)==false) {
				return;
			}
			trans.setCommandId(8500);
			trans.add(hsDeptID);
			trans.add(hsApprID);
			trans.add(new IntHolder(nApplID));
			trans.sendAll(true);
			if (this.getConnectionSource().isViaTcp()) {
				trans.add(returnCode);
				trans.add(oFileInfoHolder);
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
	public void OnGetImportFile(HS_ID hsDeptID, HS_ID hsMsgID, short uwFType, short uwOrder, ReturnCode returnCode, HNetFile hnf) {
		try {
			HNetTransport trans = this.createTransport();
			if (this.isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS)==false) {
				return;
			}
			trans.setCommandId(8502);
			trans.add(hsDeptID);
			trans.add(hsMsgID);
			trans.add(new ShortHolder(uwFType));
			trans.add(new ShortHolder(uwOrder));
			trans.sendAll(true);
			// Without a TCP connection neither returnCode nor hnf is touched by this call.
			if (this.getConnectionSource().isViaTcp()) {
				trans.add(returnCode);
				trans.add(hnf);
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
	public void OnGetImportBroadInfo(HS_ID hsDeptID, HS_ID hsMsgID, ReturnCode returnCode, ObjectHolder oBroadInfoHolder) {
		try {
			HNetTransport trans = this.createTransport();
			if (this.isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS) == false) {
				return;
			}
			trans.setCommandId(8504);
			trans.add(hsDeptID);
			trans.add(hsMsgID);
			trans.sendAll(true);
			if (this.getConnectionSource().isViaTcp()) {
				trans.add(returnCode);
				trans.add(oBroadInfoHolder);
				trans.receiveAll();
				trans.getParamList();
			}
		} catch (Exception e) {
			this.handleException(e);
		} finally {
			this.releaseTransport();
		}
	}

	/**
	 * Sends only the command id with no input values; the one result read back is returnCode.
	 */
	public void OnSignFileConvert(ReturnCode returnCode) {
		try {
			HNetTransport trans = this.createTransport();
			if (this.isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS) == false) {
				return;
			}
			trans.setCommandId(8505);
			trans.sendAll(true);
			if (this.getConnectionSource().isViaTcp()) {
				trans.add(returnCode);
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
	public void OnGetImportFileSecurityFlag(HS_ID hsUserID, HS_ID hsDeptID, int nApplID, HS_ID hsApprID, ReturnCode returnCode, ShortHolder uwViewFlag) {
		try {
			HNetTransport trans = this.createTransport();
			if (this.isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS)==false) {
				return;
			}
			trans.setCommandId(8506);
			trans.add(hsUserID);
			trans.add(hsDeptID);
			trans.add(new IntHolder(nApplID));
			trans.add(hsApprID);
			trans.sendAll(true);
			if (this.getConnectionSource().isViaTcp()) {
				trans.add(returnCode);
				trans.add(uwViewFlag);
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
	public void OnGetMultiServerImportFile(HS_ID hsDeptID, HS_ID hsMsgID, short uwFType, short uwOrder, ReturnCode returnCode, HNetFile hnf) {
		try {
			HNetTransport trans = this.createTransport();
			if (this.isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS) == false) {
				return;
			}
			trans.setCommandId(8507);
			trans.add(hsDeptID);
			trans.add(hsMsgID);
			trans.add(new ShortHolder(uwFType));
			trans.add(new ShortHolder(uwOrder));
			trans.sendAll(true);
			if (this.getConnectionSource().isViaTcp()) {
				trans.add(returnCode);
				trans.add(hnf);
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
