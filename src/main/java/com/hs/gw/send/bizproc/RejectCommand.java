/*
 * Rejects a ready document on another server on behalf of a user, carrying the send, user,
 * department, rejection time and comment. execute runs the rejection through ApprMsgImpl and keeps
 * its return code. evaluateResult then throws a MultiServerSynchronizeException for any nonzero
 * code.
 */
package com.hs.gw.send.bizproc;

import com.hs.frmwk.hnet.ReturnCode;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.server.ApprMsgImpl;
import com.hs.gw.multiserver.MultiServerSynchronizeException;
import com.hs.gw.service.command.ReturnableCommand;
import com.hs.gw.service.tmanager.TManagerIF;

public class RejectCommand implements ReturnableCommand {
	
	public RejectCommand (HS_ID sendId, HS_ID userId, String userName, HS_ID deptId, int rejectTime, String comment) {
		this.sendId = sendId;
		this.userId = userId;
		this.userName = userName;
		this.deptId = deptId;
		this.rejectTime = rejectTime;
		this.comment = comment;
	}
	public Object execute(TManagerIF tm) { 
		ApprMsgImpl appr = new ApprMsgImpl();
		ReturnCode returnCode = new ReturnCode(3000);
		appr.OnOtherServerRejectReadyDoc(sendId, deptId, userId, new StringBuffer(userName), rejectTime, new StringBuffer(comment), returnCode);
		result = returnCode.getValue();
		return this;
	}
	public void evaluateResult(TManagerIF tm) { 
		if (result != 0)
			throw new MultiServerSynchronizeException(result,"Exception occured while rejecting a send - "+sendId.toString());
	}
	/**
	 * Starts at 3000, so calling evaluateResult before execute throws.
	 */
	int result = 3000;  
	HS_ID sendId;
	HS_ID userId;
	String userName;
	HS_ID deptId;
	int rejectTime;
	String comment;
}
