package com.hs.gw.homs.services;

import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.gw.common.HS_ID;

public interface DrmMsgIF
{
	void OnGetSancDrmFile(HS_ID hsUserID, HS_ID hsDeptID, short uwApplicationType, short uwMsgCount);
	
	/**
	 * hsReadFlag is an int, whereas OnGetSancLinkInfo takes hsRetMsgID and hsRetSaveDeptID as HS_ID.
	 */
	void OnSetSancLinkInfo(HS_ID hsMsgID, HS_ID hsSaveDeptID, int hsReadFlag,
			int hsCopyFlag, int hsScreenCaptureFlag, int hsSaveFlag, int hsPrintFlag, int maxPrint,
			int nextPrint, int time, ReturnCode retCode);
	
	void OnGetSancLinkInfo(HS_ID hsMsgID, HS_ID hsSaveDeptID, ReturnCode retCode,
			HS_ID hsRetMsgID, HS_ID hsRetSaveDeptID, StringHolder drmfl);
	
	/**
	 * Uses the same leading hsMsgID and hsSaveDeptID pair as the set and get calls.
	 */
	void OnDelSancLinkInfo(HS_ID hsMsgID, HS_ID hsSaveDeptID, ReturnCode retCode);
}
