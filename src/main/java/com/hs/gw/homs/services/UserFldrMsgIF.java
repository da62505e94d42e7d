package com.hs.gw.homs.services;

import com.hs.frmwk.hnet.HNetMarshalArrayList;
import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.gw.common.HS_ID;

public interface UserFldrMsgIF {
	
	/**
	 * nApplType and nCount are adjacent ints.
	 */
	public void OnTemporarySaveApprDoc (HS_ID docID, HS_ID userUUID, StringBuffer docTitle, int nApplType, int nCount, short uwWordType, ReturnCode retCode);
	/**
	 * hsUserID and hsFldrID share a type, as do the ints nApplType and nApplID.
	 */
	public void deleteTemporarySavedDoc (HS_ID hsUserID, int nApplType, int nApplID, HS_ID hsFldrID, ObjectHolder list, ReturnCode retCode);
	public void getUserDocumentList (HNetMarshalArrayList docIDs, ReturnCode retCode, ObjectHolder retVals);
	/**
	 * No ReturnCode; both results come back in IntHolders of the same type.
	 */
	public void getUserDiskSize (HS_ID hsOwnerID, IntHolder holder, IntHolder holder1);
	public void checkSameTitle (HS_ID hsOwnerID, StringBuffer title, ReturnCode retCode);
}
