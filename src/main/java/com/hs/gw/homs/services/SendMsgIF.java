/*
 * Declares void calls that each take a ReturnCode; OnGetRejectInfo and OnGetCommentInSend also
 * fill output arguments placed after it.
 */
package com.hs.gw.homs.services;

import com.hs.frmwk.hnet.HNetFileArrayList;
import com.hs.frmwk.hnet.HNetMarshalArrayList;
import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.gw.common.HS_ID;

public interface SendMsgIF {
	
	/**
	 * hsSendIDIN and hsReplyIDIN are both HS_ID, so a swapped call still compiles.
	 */
	public void OnGetRejectInfo (HS_ID hsSendIDIN, HS_ID hsReplyIDIN, ReturnCode retCode, ObjectHolder out);
	/**
	 * aFileNames and files are separate lists, both for the one hsApprIDIN.
	 */
	public void writeXMLTempFileToOtherServer(ObjectHolder holder, HS_ID hsApprIDIN, HNetMarshalArrayList aFileNames, HNetFileArrayList files, ReturnCode retCode);
	/**
	 * files here is an HNetMarshalArrayList, not the HNetFileArrayList used by the other calls in
	 * this interface.
	 */
	public void deleteXMLFileList(HNetMarshalArrayList files, ReturnCode retCode);
	/**
	 * The three OUT StringBuffers after retCode are adjacent and share a type; swapping them still
	 * compiles.
	 */
	public void OnGetCommentInSend(HS_ID hsSendIDIN, short uwSendTypeIN, ReturnCode retCode, StringBuffer szCommentOUT, StringBuffer szSenderNameOUT, StringBuffer szSendDeptNameOUT);
	/**
	 * tCurtime and uwDocumentType are adjacent ints.
	 */
	public void OnRegisterApprDoc2(int nApplID, short uwOPType, ObjectHolder listHolder, HS_ID hsUserID, StringBuffer name, int tCurtime, int uwDocumentType, StringBuffer recvCode, HNetFileArrayList files, ReturnCode retCode);
	public void OnUpdateSendInfoByLDAP(ObjectHolder holder, ReturnCode retCode);
}
