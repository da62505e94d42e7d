/*
 * Two void calls report through a ReturnCode and a result argument; OnGetDocumentCount fills an
 * ErrorInfo rather than a numeric holder.
 */
package com.hs.gw.homs.services;

import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.gw.common.HS_ID;
import com.hs.gw.linkage.info.ErrorInfo;

public interface ReportMsgIF {
	
	public void generateReport(ObjectHolder params, ReturnCode retCode, ObjectHolder rtnValue);
	public void OnGetDocumentCount(HS_ID hsFldrID, ReturnCode retCode, ErrorInfo retVal);

}
