package com.hs.gw.homs.services;

import com.hs.frmwk.hnet.HNetFileArrayList;
import com.hs.frmwk.hnet.HNetMarshalArrayList;
import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.gw.common.HS_ID;

public interface SendMsgIF {
	
	public void OnGetRejectInfo (HS_ID corporateDocID, HS_ID userID, ReturnCode retCode, ObjectHolder out);
	/**
	 * ids and files are separate lists and are meant to be sent to one toServerID.
	 */
	public void writeXMLTempFileToOtherServer(ObjectHolder holder, HS_ID toServerID, HNetMarshalArrayList ids, HNetFileArrayList files, ReturnCode retCode);
	public void deleteXMLFileList(HNetMarshalArrayList files, ReturnCode retCode);
	/**
	 * Three StringBuffers follow retCode; their order must match on both sides.
	 */
	public void OnGetCommentInSend(HS_ID docID, short sendOrderNo, ReturnCode retCode, StringBuffer recvOrgID, StringBuffer deptTitle, StringBuffer sendComment);
	/**
	 * senderUserID is an int here, not an HS_ID, and flags and maxDownCount are adjacent ints.
	 */
	public void OnRegisterApprDoc2(int senderUserID, short infoType, ObjectHolder objFiles, HS_ID fldrID, StringBuffer name, int flags, int maxDownCount, StringBuffer comments, HNetFileArrayList files, ReturnCode retCode);
	public void OnUpdateSendInfoByLDAP(ObjectHolder holder, ReturnCode retCode);
}
