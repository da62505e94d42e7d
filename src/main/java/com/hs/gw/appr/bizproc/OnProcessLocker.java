/*
 * Guards one step of a parallel approval flow with a critical area keyed by approval ID and flow
 * index, so the participants of that step all test the same key. A non-parallel flow turns locking
 * off, and then checkLock returns 0 and unlockFlow does nothing. checkLock must run before
 * unlockFlow, because only checkLock creates the area manager.
 */
package com.hs.gw.appr.bizproc;

import com.hs.gw.appr.info.ApprFlowInfo;
import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.criticalarea.CriticalAreaMgr;
import com.hs.gw.service.tmanager.TManagerIF;

import org.apache.log4j.Logger;

/**************************
 *
 * 並列フローのロックのユーティリティークラス
 *
 * 並列フローの場合のみ、承認フローのインデックス単位でクリティカルエリアを作成する。
 */
public class OnProcessLocker {
	static Logger logger = Logger.getLogger(OnProcessLocker.class);

	private ApprovalInfo ai;
	private HS_ID apprId;
	private int index;
	private boolean useLock = true;
	private CriticalAreaMgr areaMgr = null;
	private String key;

	public OnProcessLocker(ApprovalInfo ai) {
		if (this.isParallelFlow(ai)) {
			this.ai = ai;
			this.apprId = ai.hsApprID;
			this.index = ai.nApprFlowIndex;
			this.key =
				apprId.toString()
					+ "_onprocess_"
					+ index;
		} else {
			this.useLock = false;
		}
	}

	private boolean isParallelFlow(ApprovalInfo ai) {
		boolean ret = false;
		ApprFlowInfo afi = ai.getApprFlowInfo();
		// More than one participant in the current flow counts as parallel; one participant or
		// none turns the lock off.
		if (afi.aParticipantInfo.size() > 1) {
			ret = true;
		}
		return ret;
	}

	public int checkLock(TManagerIF tm) {
		if(useLock == false){
			return 0;
		}
		
		int ret = 0;
		ai.getApprFlowInfo(index);
		HS_ID loggerId = ai.getParticipantInfo().hsSignerID;
		areaMgr = new CriticalAreaMgr();
		if (!areaMgr.isEnterable(key, loggerId)) {
			ret = 3428;
		}
		return ret;
	}

	public void unlockFlow() {
		if(useLock == false){
			return;
		}
			
		if (areaMgr != null) {
			areaMgr.finish(key);
		}
	}
}
