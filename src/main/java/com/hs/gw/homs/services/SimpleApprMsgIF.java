/*
 * Declares void approval calls; OnDraftDocumentSend takes no ReturnCode, while the other two
 * report through one.
 */
package com.hs.gw.homs.services;

import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.gw.common.HS_ID;

public interface SimpleApprMsgIF {
	
	public void OnDraftDocumentSend (HS_ID hsUserID, HS_ID hsApprID, int count);
	/**
	 * ulActionType and ulDocType are adjacent ints.
	 */
	public void OnGetDocNumber (int ulActionType, int ulDocType, HS_ID hsDeptID, HS_ID hsID, int ulDocNumber, ReturnCode retCode, HS_ID docID, IntHolder docNo);
	/**
	 * The six StringBuffer arguments and the four HS_ID arguments can each be swapped among
	 * themselves without a compile error.
	 */
	public void OnLogApprPrintSaveInfo(HS_ID hsApprID, HS_ID hsSaveDeptID, int ulApplID, HS_ID hsUserID, StringBuffer sbUserName, HS_ID hsUserDeptID, StringBuffer sbUserDeptName, StringBuffer sbDocRegNo, StringBuffer sbTitle, short uwPrintSave, StringBuffer sbUsecause, StringBuffer sbRequesterName, ReturnCode retCode);
}
