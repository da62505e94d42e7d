/*
 * Declares one void call keyed by two strings, whose results must come back through its ReturnCode
 * and holders.
 */
package com.hs.gw.homs.services;

import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;

public interface DAOServiceIF
{
	void execute(String dataAccessObj, String methodName,
			ObjectHolder srcObj, ReturnCode retCode,
			ObjectHolder listHolder);
}
