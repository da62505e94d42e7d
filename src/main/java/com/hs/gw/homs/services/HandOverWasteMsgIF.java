package com.hs.gw.homs.services;

import com.hs.frmwk.hnet.HNetMarshalArrayList;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.gw.common.HS_ID;

public interface HandOverWasteMsgIF {

	/**
	 * OnHandOverApproval and OnWasteApproval share one signature; the server ID is an int, not an
	 * HS_ID.
	 */
	public void OnHandOverApproval(HS_ID nCode, int nSrcServID, String szDate, HNetMarshalArrayList docs, ReturnCode retCode);
	public void OnWasteApproval(HS_ID nCode, int nSrcServID, String szDate, HNetMarshalArrayList docs, ReturnCode retCode);
	/**
	 * Adds srcDeptID but drops szDate compared with the two calls above.
	 */
	public void OnRecoverClearApproval(HS_ID nCode, HS_ID srcDeptID, int nSrcServID, HNetMarshalArrayList docs, ReturnCode retCode);
}
