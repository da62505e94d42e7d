/*
 * Serializable row object that pairs an approval record with its process-variable details.
 */
package com.hs.gw.service.pagemgr.info;

import com.hs.gw.appr.info.ApprProcVariableInfo;
import com.hs.gw.appr.info.ApprovalInfo;

import java.io.Serializable;

public class ApprovalProcVarListObj  implements Serializable
{
	static final long serialVersionUID = 6005002000L;
	
	public ApprovalInfo approval;
	public ApprProcVariableInfo procvar;

	/**
	 * Both fields end up holding fresh empty instances, so neither is null after construction.
	 */
	public ApprovalProcVarListObj()
	{
		approval = null;
		procvar = null;
		
		approval = new ApprovalInfo();
		procvar = new ApprProcVariableInfo();
	}

}
