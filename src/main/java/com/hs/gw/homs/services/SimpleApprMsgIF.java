package com.hs.gw.homs.services;

import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.gw.common.HS_ID;

public interface SimpleApprMsgIF {
	
	public void OnDraftDocumentSend (HS_ID nCode, HS_ID userID, int nSrcServID);
	/**
	 * nSrcServID and gendDate are adjacent ints, and outputType is an int here but a short in the
	 * next method.
	 */
	public void OnGetDocNumber (int nSrcServID, int gendDate, HS_ID userID, HS_ID deptID, int outputType, ReturnCode retCode, HS_ID docID, IntHolder docNo);
	/**
	 * Many StringBuffers in a row; keep callers in exactly this order.
	 */
	public void OnLogApprPrintSaveInfo(HS_ID nCode, HS_ID userID, int nSrcServID, HS_ID deptID, StringBuffer saveType, HS_ID fldrID, StringBuffer imgName, StringBuffer fileName, StringBuffer userName, short outputType, StringBuffer departTitle, StringBuffer deptCode, ReturnCode retCode);
}
