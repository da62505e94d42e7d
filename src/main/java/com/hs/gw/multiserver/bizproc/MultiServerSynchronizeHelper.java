/*
 * Keeps approval state consistent across servers in a multi-server approval flow. synchronize
 * first makes sure the approval named by the original approval ID exists locally, fetching it from
 * the server encoded in that ID if not. It then fills the runtime info with the servers involved
 * before sending a modify-line request. getResultForSynchronize packages the transaction and
 * folder-deploy lists collected in the transaction manager into a result object.
 */
package com.hs.gw.multiserver.bizproc;

import com.hs.frmwk.hrmi.ConnectionSourceRepository;
import com.hs.gw.appr.bizproc.ApprUtil;
import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.log.EL;
import com.hs.gw.multiserver.MultiServerSynchronizeException;
import com.hs.gw.multiserver.ctrl.CommandSender;
import com.hs.gw.multiserver.ctrl.MultiServerApprSender;
import com.hs.gw.multiserver.info.MultiServerApprMetaInfo;
import com.hs.gw.service.tmanager.TManagerIF;

import java.util.ArrayList;

import org.apache.log4j.Logger;

public class MultiServerSynchronizeHelper {
	
	private Logger logger = Logger.getLogger(MultiServerSynchronizeHelper.class);
	
	/**
	 * Each list is copied only if its transaction-manager slot holds one; an empty slot just
	 * leaves that result list unchanged and logs at debug level.
	 */
	public MultiServerApprMetaInfo getResultForSynchronize(TManagerIF tm)
	{
		MultiServerApprMetaInfo result = new MultiServerApprMetaInfo();
		result.nMultiServerMode = 1;
	
		Object objDBTransaction = tm.getTMObject(5);
		if (objDBTransaction != null)
			result.arrTransaction.addAll((ArrayList) objDBTransaction);
		else
			if (logger.isDebugEnabled())
				logger.debug("[MultiServerSynchronizeHelper.getResultForSynchronize] no " + "DBTransaction");

		Object objFldrDeploy = tm.getTMObject(2);
		if (objFldrDeploy != null)
			result.arrFldrDeploy.addAll((ArrayList) objFldrDeploy);
		else
			if (logger.isDebugEnabled())
				logger.debug("[MultiServerSynchronizeHelper.getResultForSynchronize] no " + "FolderDeploy");
					

		return result;
	}

	/**
	 * The approval context must be synced before servers are resolved, and servers resolved before
	 * the sender sends. A non-zero send result is only reported through EL; nothing is thrown.
	 */
	public void synchronize(TManagerIF tm, ApprovalInfo hoxAi)
			throws MultiServerSynchronizeException {

		syncApprovalContextWithOrgServer(tm, hoxAi);
		
		MultiServerApprSender msApprSender = MultiServerApprSender.getInstance(tm, hoxAi.msApprRuntimeInfo);

		resolveServerList(tm, hoxAi);
		
		int rc = msApprSender.sendMultiServerModifyLine(hoxAi);

		if (0 != rc)
		{
			EL.DisplayErrorCode(rc, "msApprSender.sendMultiServerModifyLine() is failed", "[MultiServerSynchronizeHelper.getResultForSynchronize]");
			return;
		}
	}
	
	/**
	 * Server config and the save department's server ID are both written into ai.msApprRuntimeInfo
	 * for later sends.
	 */
	public void resolveServerList(TManagerIF tm, ApprovalInfo ai)
	{
		ArrayList otherServers = getOtherServerList(tm, ai);
		MultiServerApprUtil.resolveServerConfig(ai.msApprRuntimeInfo, otherServers);
		MultiServerApprUtil.resolveSaveDeptServerID(tm, ai.msApprRuntimeInfo, ai.hsSaveDeptID);
	}
	
	private ArrayList getOtherServerList(TManagerIF tm, ApprovalInfo hoxAi) throws MultiServerSynchronizeException
	{
		ArrayList otherServers;
		int rc = 0;
		
		otherServers = MultiServerApprUtil.getAllOtherServerList(hoxAi);
		
		// For a redraft or reaccept, the rejected approval is loaded from the database and its
		// servers are added too; a failed load throws.
		if (hoxAi.isReDraftReAccept()) {

			ApprovalInfo DBAi = new ApprovalInfo();
			rc = ApprUtil.getApprovalInfoFromDB(tm, hoxAi.hsRejectedApprID, DBAi);
			if(rc != 0) 
				throw new MultiServerSynchronizeException("[MultiServerSynchronizeHelper.getOtherServerList]"
						+ " ApprUtil.getApprovalInfoFromDB() FAILED, hsRejectedApprID = " + hoxAi.hsRejectedApprID );
			otherServers.addAll(MultiServerApprUtil.getAllOtherServerList(DBAi));
		}
		
		if (logger.isDebugEnabled())
			logger.debug("[MultiServerSynchronizeHelper.getOtherServerList] otherServers = " + otherServers);
		return otherServers;
	}
	
	void syncApprovalContextWithOrgServer(TManagerIF tm, ApprovalInfo ai)
			throws MultiServerSynchronizeException
	{
		HS_ID orgApprId = ai.hsOrgApprID;
		syncApprovalContextWithOrgServer(tm, orgApprId);
	}
	
	/**
	 * Nothing is sent for a null ID or an approval that already exists locally. Otherwise the ID's
	 * own server ID picks the server to ask, and the returned command applies its result through
	 * tm.
	 */
	public void syncApprovalContextWithOrgServer(TManagerIF tm, HS_ID apprId)
	{
		if (apprId.isNullID())
			return;
		
		if (existApprovalContext(tm, apprId))
			return;
		
		int serverId = apprId.getSvrID();

		AskSyncCommand command = new AskSyncCommand();
		command.setApprId(apprId.toString());
		command.setTargetServer(ConnectionSourceRepository.getLocalServerId());
		CommandSender sender = CommandSender.getCommandSender();
		AskSyncCommand result = (AskSyncCommand) sender.sendCommand(serverId, command);
		result.evaluateResult(tm);
	}

	boolean existApprovalContext(TManagerIF tm, HS_ID apprId)
	{
		return ApprUtil.isApprovalExist(tm, apprId);
	}
}
