/*
 * Declares void lookups keyed by department, message or approval IDs; each takes a ReturnCode and
 * one result argument, supplied by the caller, placed after it.
 */
package com.hs.gw.homs.services;

import com.hs.frmwk.hnet.HNetFile;
import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.ShortHolder;
import com.hs.gw.common.HS_ID;

public interface ImportMsgIF {

	public void OnGetImportFileList(HS_ID hsDeptID, HS_ID hsApprID, int nApplID, ReturnCode retCode, ObjectHolder retVals);
	/**
	 * uwFType and uwOrder are adjacent shorts, and their order is not checked.
	 */
	public void OnGetImportFile(HS_ID hsDeptID, HS_ID hsMsgID, short uwFType, short uwOrder, ReturnCode retCode, HNetFile file);
	public void OnGetImportBroadInfo(HS_ID hsDeptID, HS_ID hsMsgID, ReturnCode retCode, ObjectHolder oBroadInfo);
	public void OnGetImportFileSecurityFlag(HS_ID hsUserID, HS_ID hsDeptID, int nApplID, HS_ID hsApprID, ReturnCode retCode, ShortHolder secuFlag);
	
	/**
	 * Has exactly the same parameter list as OnGetImportFile, so only the method name tells the
	 * two calls apart at a call site.
	 */
	public void OnGetMultiServerImportFile(HS_ID hsDeptID, HS_ID hsMsgID, short uwFType, short uwOrder, ReturnCode retCode, HNetFile file);
}
