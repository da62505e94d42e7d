package com.hs.gw.homs.services;

import com.hs.frmwk.hnet.HNetFile;
import com.hs.frmwk.hnet.HNetMarshalArrayList;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.gw.common.HS_ID;

/**
 * Every method returns void, so any result or status has to travel back through a mutable argument
 * such as retCode, or come as a side effect.
 */
public interface ExamMsgIF {
	
	public void OnProcessExam(HS_ID srcUserID, HS_ID hsApprID, int num);
	/**
	 * Same shape as OnProcessExam with ulCountOfSendApprID added before num; both are int, so
	 * swapping them still compiles.
	 */
	public void OnProcessExamMultiDoc(HS_ID srcUserID, HS_ID hsDraftApprID, int ulCountOfSendApprID, int num);
	/**
	 * aOuCode is an untyped list, so the compiler does not check what it holds.
	 */
	public void OnUploadPubDoc(HS_ID hsDeptID, HS_ID hsApprID, HNetMarshalArrayList aOuCode, HNetFile file, ReturnCode retCode);
	public void OnUploadOtherOfficeDoc (int ulFileCount, ReturnCode retCode);
}
