/*
 * Two void calls each take an input ObjectHolder and fill a ReturnCode and a result ObjectHolder.
 */
package com.hs.gw.homs.services;

import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;

public interface PageMsgIF {
	
	public void getList(ObjectHolder ohListInfoIN, ReturnCode retCode, ObjectHolder retVal);
	public void getOrgApprInfo(ObjectHolder ohApprInfoIN, ReturnCode retCode, ObjectHolder retVal);
}
