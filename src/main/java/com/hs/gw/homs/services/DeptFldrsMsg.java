package com.hs.gw.homs.services;

import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.gw.common.HS_ID;

public interface DeptFldrsMsg
{
	void getDeptFldrsByAuth(HS_ID hsUserID, int nAuth, ReturnCode retCode,
			ObjectHolder listFldr);

	/**
	 * Like getDeptFldrsByAuth plus sbAuthSet and nFldrYear, with nApplID in place of nAuth and
	 * listPair in place of listFldr.
	 */
	void getDeptNFldrPairListByAuth(HS_ID hsUserID, StringBuffer sbAuthSet,
			int nApplID, int nFldrYear, ReturnCode retCode, ObjectHolder listPair);
}
