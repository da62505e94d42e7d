package com.hs.gw.homs.services;

import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.gw.common.HS_ID;

public interface DeptFldrsMsg
{
	void getDeptFldrsByAuth(HS_ID hsDeptID, int nAuth, ReturnCode retCode,
			ObjectHolder listFldr);

	/**
	 * Like getDeptFldrsByAuth plus szName and nMode, with listPair in place of listFldr.
	 */
	void getDeptNFldrPairListByAuth(HS_ID hsDeptID, StringBuffer szName,
			int nAuth, int nMode, ReturnCode retCode, ObjectHolder listPair);
}
