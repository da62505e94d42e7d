/*
 * Declares void calls that take metadata holders, file lists, commands and status fields; most
 * report through a ReturnCode, but transferCommand, executeCommand and
 * processOtherServerReplyAssignStatus take none.
 */
package com.hs.gw.homs.services;

import com.hs.frmwk.hnet.HNetFileArrayList;
import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;

import java.util.ArrayList;

public interface MultiServerApprIF {
	public void processMSAppr(ObjectHolder metaInfoHolder, HNetFileArrayList hnetFiles, ReturnCode retCode);
	/**
	 * This overload adds alFileUuids as an untyped ArrayList beside hnetFiles, so the compiler
	 * does not check its elements.
	 */
	public void processMSAppr(ObjectHolder metaInfoHolder, HNetFileArrayList hnetFiles, ArrayList alFileUuids, ReturnCode retCode);
	public void transferCommand(ObjectHolder commandInfo);
	public void executeCommand(ObjectHolder cmd, ObjectHolder returnObjectHolder);
	/**
	 * szTitle, szDraftDeptName and szNumAttr are adjacent StringBuffers, and the four HS_IDs share
	 * a type; their order is not checked.
	 */
	public void processOtherServerRecDocStatus(short uwRecDocStatus, HS_ID docID, HS_ID hsOrgApprID, HS_ID hsSendID, HS_ID hsSaveDeptID, HDDate tDraftDate, StringBuffer szTitle, StringBuffer szDraftDeptName, StringBuffer szNumAttr, ReturnCode retCode);
	public void processOtherServerApprovalInfo(HS_ID hsSaveDeptID, ObjectHolder objInfo, ReturnCode retCode);
	
	public void processOtherServerReplyAssignStatus(byte status, HS_ID hsReplyID, HS_ID hsReceiptApprID, HS_ID hsReturnApprID);
}
