/*
 * Decides whether a reply draft is locked for its drafter, using a critical area keyed on the
 * return-org approval ID joined directly to the draft department ID and "_reply". The reply
 * assignment is looked up by the save department. With no assignment it reports unlocked, and when
 * the assignment is not waiting for a reply it reports locked. Only while waiting does it try the
 * area, and unlock releases the area only if isLocked created it.
 */
package com.hs.gw.appr.bizproc;

import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.common.criticalarea.CriticalAreaMgr;
import com.hs.gw.reply.bizproc.ReplyAssignUtil;
import com.hs.gw.reply.info.ReplyAssignInfo;
import com.hs.gw.service.tmanager.TManagerIF;

import org.apache.log4j.Logger;

/**************************
 *
 *返信文を作成ユーティリティークラス
 *
 *
 */
public class ReplyDraftLocker {

	static Logger logger =
		Logger.getLogger(ReplyDraftLocker.class);

	private ApprovalInfo ai;
	private String key;
	private CriticalAreaMgr areaMgr;

	public ReplyDraftLocker(ApprovalInfo info) {
		this.ai = info;
		key =
			ai.getHsReturnOrgApprID().toString()
			+ ai.hsDraftDeptID.toString()
				+ "_reply";
	}

	//ロックされているかどうかを返す
	public boolean isLocked(TManagerIF tm) {
		boolean ret = false;
		ReplyAssignInfo raInfo =
			ReplyAssignUtil.getReplyInfoByReceiptDeptID(
				tm,
				ai.getHsReturnOrgApprID(),
				ai.hsSaveDeptID);
		if (!raInfo.hsReplyID.isNullID()) {
			if (logger.isDebugEnabled()) {
				logger.debug(
					"[ReplyDraftLocker.isLocked] hsOrgApprID:"
						+ raInfo.hsOrgApprID
						+ ", hsReturnApprID:"
						+ raInfo.hsReturnApprID
						+ ", cStatus:"
						+ raInfo.cStatus);
			}	

			if (raInfo.isReplyWait()) {	
			
				if (logger.isDebugEnabled()) {
					logger.debug(
						"[ReplyDraftLocker.isLocked] creatical area key : "
							+ this.key
							+ " tryer : "
							+ ai.hsDrafterID
							+ ","	+ ai.szDrafterName);
				}
				areaMgr = new CriticalAreaMgr();
				ret = !areaMgr.isEnterable(key, ai.hsDrafterID);
			}else{
				//返信待ちでない場合はロック中とする
				ret = true;
			}
		} else {
			// A null reply ID means no assignment was found, and the draft is reported as not
			// locked.
			logger.warn("[ReplyDraftLocker.isLocked] ReplyAssignInfo is null. "
					+ "creatical area key : "
					+ this.key
					+ " tryer : "
					+ ai.hsDrafterID
					+ "," + ai.szDrafterName);
		}
		return ret;
	}

	public void unlock() {
		if (areaMgr != null) {
			areaMgr.finish(key);
		}
	}
}
