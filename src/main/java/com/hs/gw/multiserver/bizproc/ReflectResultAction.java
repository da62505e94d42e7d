/*
 * Runs as a Command against a transaction manager: it resolves the servers for the approval and
 * sends the synchronize result from getResultForSynchronize to the server that runtime info
 * returns for index 2.
 */
package com.hs.gw.multiserver.bizproc;

import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.multiserver.ctrl.MultiServerApprSender;
import com.hs.gw.service.command.Command;
import com.hs.gw.service.tmanager.TManagerIF;

public class ReflectResultAction implements Command {

	private static final long serialVersionUID = 6005002000L;
	
	ApprovalInfo ai;
	
	public ReflectResultAction(ApprovalInfo ai) {
		super();
		this.ai = ai;
	}
	
	public void execute(TManagerIF tm) {

		MultiServerSynchronizeHelper helper = new MultiServerSynchronizeHelper();
		
		helper.resolveServerList(tm, ai);
		
		MultiServerApprSender sender = MultiServerApprSender.getInstance(tm, ai.msApprRuntimeInfo);
		
		sender.sendResult(ai.msApprRuntimeInfo.getServerID(2), helper.getResultForSynchronize(tm));
	}


}
