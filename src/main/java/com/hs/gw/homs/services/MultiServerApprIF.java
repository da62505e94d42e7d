package com.hs.gw.homs.services;

import com.hs.frmwk.hnet.HNetFileArrayList;
import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;

import java.util.ArrayList;

public interface MultiServerApprIF {
	public void processMSAppr(ObjectHolder objUserDoc, HNetFileArrayList hnetFiles, ReturnCode retCode);
	/**
	 * alFileUuids is a raw ArrayList, so its element type is unchecked.
	 */
	public void processMSAppr(ObjectHolder objUserDoc, HNetFileArrayList hnetFiles, ArrayList alFileUuids, ReturnCode retCode);
	/**
	 * transferCommand and executeCommand carry no ReturnCode.
	 */
	public void transferCommand(ObjectHolder commandInfo);
	public void executeCommand(ObjectHolder cmd, ObjectHolder others);
	/**
	 * Several HS_ID and StringBuffer arguments sit side by side, so a swap among them compiles.
	 */
	public void processOtherServerRecDocStatus(short docType, HS_ID docID, HS_ID fldrID, HS_ID othersSrvID, HS_ID othersDeptID, HDDate resetDate, StringBuffer szUserID, StringBuffer szDeptID, StringBuffer comment, ReturnCode retCode);
	public void processOtherServerApprovalInfo(HS_ID docID, ObjectHolder objInfo, ReturnCode retCode);
	
	/**
	 * No ReturnCode, so no status comes back.
	 */
	public void processOtherServerReplyAssignStatus(byte status, HS_ID srcDocID, HS_ID othersSrvID, HS_ID othersDeptID);
}
