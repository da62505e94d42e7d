package com.hs.gw.homs.services;

import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.gw.common.HS_ID;

public interface DrmMsgIF
{
	void OnGetSancDrmFile(HS_ID hsApprID, HS_ID hsUserID, short nSecureMode, short bWatermark);
	
	/**
	 * nLinkID1 is an int, whereas OnGetSancLinkInfo takes hsLinkID2 and hsLinkID3 as HS_ID.
	 */
	void OnSetSancLinkInfo(HS_ID hsUserID, HS_ID hSancMsgID, int nLinkID1,
			int nStatus, int nRouteLevel, int nFileCount, int nUseType, int nPosLevel,
			int nSkipFirstSanchisik, int nPrintLevel, ReturnCode retCode);
	
	void OnGetSancLinkInfo(HS_ID hsUserID, HS_ID hSancMsgID, ReturnCode retCode,
			HS_ID hsLinkID2, HS_ID hsLinkID3, StringHolder szFileNames);
	
	/**
	 * Uses the same leading hsUserID and hSancMsgID pair as the set and get calls.
	 */
	void OnDelSancLinkInfo(HS_ID hsUserID, HS_ID hSancMsgID, ReturnCode retCode);
}
