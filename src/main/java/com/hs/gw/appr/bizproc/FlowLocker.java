/*
 * Guards one step of a parallel approval flow with a CriticalAreaMgr entry keyed by approval ID
 * and flow index. The guard applies only when the info is an ApprovalInfo whose flow has more than
 * one participant and the Sanction "UseFlowLock" setting (default true) is on. checkLock is called
 * before the step is processed and reserveUnlockFlow afterwards. The release does nothing unless
 * checkLock has created the manager.
 */
package com.hs.gw.appr.bizproc;

import com.hs.gw.appr.info.ApprInfo;
import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.InitProperty;
import com.hs.gw.common.criticalarea.CriticalAreaMgr;
import com.hs.gw.service.tmanager.TManagerIF;

import org.apache.log4j.Logger;

public class FlowLocker
{
	final static Logger logger = Logger.getLogger(com.hs.gw.appr.bizproc.FlowLocker.class);
	private ApprInfo ai; 
	private HS_ID apprId;
	private int index;
	private boolean useLock = false;
	private CriticalAreaMgr areaMgr = null;
	private String key;
	
	public FlowLocker(ApprInfo ai)
	{
		// 병렬안때 설정 preference가 true이고, 병렬결재안인 거면 체크한다.
		if (ai instanceof ApprovalInfo && isParallelFlow((ApprovalInfo)ai))
		{
			// These fields are set only on the parallel path; otherwise useLock is false, and both
			// public methods return before reading them.
			this.ai = ai;
			this.apprId = ((ApprovalInfo)ai).hsApprID;
			this.index = ai.nApprFlowIndex;
			this.useLock = InitProperty.getProfileBool( "Sanction", "UseFlowLock" , true);
			// For example, flow index 3 gives the key "<apprId>_flow_3", so each flow step of a
			// document has its own lock.
			key = apprId.toString()+"_flow" + "_" +index;
		}
		else
		{
			this.useLock = false;
		}
	}
	
	private boolean isParallelFlow(ApprovalInfo ai)
	{
		// A flow counts as parallel when its participant list has more than one entry.
		return ai.getApprFlowInfo().aParticipantInfo.size() > 1;
	}
	
	public int checkLock(TManagerIF tm)
	{
		if (!useLock) return 0;
		
		// The flow info at index is requested before the participant's signer ID is read; its
		// return value is not used.
		ai.getApprFlowInfo(index);
		HS_ID loggerId = ai.getParticipantInfo().hsSignerID;
		
		areaMgr = new CriticalAreaMgr();
		// Returns 0 if this signer may enter the area for the key, and 3428 otherwise.
		if ( areaMgr.isEnterable(key, loggerId) )
		{
			return 0;
		}
		else
		{
			return 3428;
		}
	}
	
	public void reserveUnlockFlow(TManagerIF tm) 
	{
		if (!useLock) return;
		// areaMgr is null if checkLock was never called, and then nothing is released.
		if (areaMgr != null)
		{
			areaMgr.finish(tm, key);
		}
	}
}
