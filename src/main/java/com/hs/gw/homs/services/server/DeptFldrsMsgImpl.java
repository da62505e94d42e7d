/*
 * Looks up department folders that a user may access, delegating to DeptFldrsSelector and
 * returning its result code and filled list through the holders.
 */
package com.hs.gw.homs.services.server;

import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hrmi.ProxyBase;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.DeptFldrsMsg;
import com.hs.gw.service.fldr.ctrl.DeptFldrsSelector;

import java.util.ArrayList;

public class DeptFldrsMsgImpl extends	ProxyBase implements DeptFldrsMsg {
	
	public void getDeptFldrsByAuth(
			HS_ID		hsUserID, 
			int			nAuthType,
			ReturnCode 	returnCode,
			ObjectHolder ohDeptFldrs){
		int rc = 0;
		DeptFldrsSelector dfs 	= new DeptFldrsSelector();
		ArrayList aDeptFldrs 		= new ArrayList();
		
		// There is no logging here: the selector's code goes to the caller unchanged, and the list
		// is returned even when rc is non-zero.
		rc = dfs.getDeptListByAuth(hsUserID, nAuthType, aDeptFldrs);
		returnCode.setValue(rc);
		ohDeptFldrs.setValue(aDeptFldrs);
	}

	public void getDeptNFldrPairListByAuth(
		HS_ID		hsUserID, 
		StringBuffer sbAuthSet, 
		int			nApplID, 
		int			nFldrYear,
		ReturnCode 	returnCode,
		ObjectHolder ohDeptFldrs){
		int rc = 0;
		DeptFldrsSelector dfs 	= new DeptFldrsSelector();
		ArrayList aDeptFldrs 		= new ArrayList();
		
		// The authority set arrives as a StringBuffer and is passed on as a String, together with
		// the application ID and the folder year.
		rc = dfs.getDeptFldrSetByAuth(hsUserID, sbAuthSet.toString(), nApplID, nFldrYear, aDeptFldrs);
		returnCode.setValue(rc);
		ohDeptFldrs.setValue(aDeptFldrs);
	}
}
