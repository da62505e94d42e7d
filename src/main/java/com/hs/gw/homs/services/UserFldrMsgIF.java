package com.hs.gw.homs.services;

import com.hs.frmwk.hnet.HNetMarshalArrayList;
import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.gw.common.HS_ID;

public interface UserFldrMsgIF {
	
	/**
	 * savedDate and srcServerID are adjacent ints.
	 */
	public void OnTemporarySaveApprDoc (HS_ID docID, HS_ID userUUID, StringBuffer docTitle, int savedDate, int srcServerID, short docType, ReturnCode retCode);
	/**
	 * docID and docID2 share a type, as do the ints version and code.
	 */
	public void deleteTemporarySavedDoc (HS_ID docID, int version, int code, HS_ID docID2, ObjectHolder list, ReturnCode retCode);
	public void getUserDocumentList (HNetMarshalArrayList docIDs, ReturnCode retCode, ObjectHolder retVals);
	/**
	 * No ReturnCode; both results come back in IntHolders of the same type.
	 */
	public void getUserDiskSize (HS_ID fldrUuid, IntHolder holder, IntHolder holder1);
	public void checkSameTitle (HS_ID fldrID, StringBuffer title, ReturnCode retCode);
}
