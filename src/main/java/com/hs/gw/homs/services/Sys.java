/*
 * Declares void system calls that mostly take StringBuffer inputs and report through a ReturnCode;
 * OnDownloadFile and hsLogAction take none, and result arguments such as retVal, retTime and
 * result follow retCode.
 */
package com.hs.gw.homs.services;

import com.hs.frmwk.hnet.HNetFile;
import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.gw.common.HS_ID;

public interface Sys {
	
	/**
	 * type and fileName are adjacent StringBuffers here and in the three calls below; a swap
	 * compiles.
	 */
	public void OnUploadFile(StringBuffer type, StringBuffer fileName, short fileType, HNetFile file, ReturnCode retCode);
	public void OnDownloadFile(StringBuffer type, StringBuffer fileName );
	public void OnRemoveFile(StringBuffer type, StringBuffer fileName, ReturnCode retCode);
	public void OnMultiRemoveFile(StringBuffer type, StringBuffer fileName, ReturnCode retCode);
	public void OnExecCmd(StringBuffer cmd, ReturnCode retCode);
	/**
	 * section, key, entryDefaultVal and fileName are four adjacent StringBuffers, and retVal is a
	 * fifth after retCode; their order is not checked.
	 */
	public void OnGetProfileString(HS_ID srcServerID, StringBuffer section, StringBuffer key, StringBuffer entryDefaultVal, StringBuffer fileName, ReturnCode retCode, StringBuffer retVal);
	public void OnGetHandyDefProfileString(StringBuffer section, StringBuffer key, StringBuffer defValue, ReturnCode retCode, StringBuffer retVal);
	public void OnGetHandyDefProfileStringMulti(ObjectHolder hsKeys, ReturnCode retCode, ObjectHolder retVals);
	public void OnGetServerTime(ReturnCode retCode, IntHolder retTime);
	/**
	 * data1 to data5 are five StringBuffers in a row, and this call has no ReturnCode.
	 */
	public void hsLogAction(StringBuffer action, HS_ID userID, StringBuffer data1, StringBuffer data2, StringBuffer data3, StringBuffer data4, StringBuffer data5);
	public void OnCheckSystem(int nCode, ReturnCode retCode);
	public void execBsh(StringBuffer code, HS_ID appID, ReturnCode retCode);
	/**
	 * Unlike execBsh, this takes an info holder instead of appID and returns a result holder.
	 */
	public void execBsh2(StringBuffer code, ObjectHolder info, ReturnCode retCode, ObjectHolder result);
	public void getServerIDList (ObjectHolder ids, ReturnCode retCode);
}
