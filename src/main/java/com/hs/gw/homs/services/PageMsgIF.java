package com.hs.gw.homs.services;

import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;

public interface PageMsgIF {
	
	/**
	 * The department ID is wrapped in an ObjectHolder rather than typed as HS_ID.
	 */
	public void getList(ObjectHolder deptID, ReturnCode retCode, ObjectHolder retVal);
	public void getOrgApprInfo(ObjectHolder deptID, ReturnCode retCode, ObjectHolder retVal);
}
