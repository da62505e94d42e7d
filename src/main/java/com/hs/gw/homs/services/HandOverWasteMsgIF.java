package com.hs.gw.homs.services;

import com.hs.frmwk.hnet.HNetMarshalArrayList;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.gw.common.HS_ID;

public interface HandOverWasteMsgIF {

	/**
	 * OnHandOverApproval and OnWasteApproval share one signature; the target folder application ID
	 * is an int, not an HS_ID.
	 */
	public void OnHandOverApproval(HS_ID hsDeptID, int nTgtFldrApplID, String szYear, HNetMarshalArrayList docs, ReturnCode retCode);
	public void OnWasteApproval(HS_ID hsDeptID, int nTgtFldrApplID, String szYear, HNetMarshalArrayList docs, ReturnCode retCode);
	/**
	 * Adds hsFldrID but drops szYear compared with the two calls above.
	 */
	public void OnRecoverClearApproval(HS_ID hsDeptID, HS_ID hsFldrID, int nWasteAction, HNetMarshalArrayList docs, ReturnCode retCode);
}
