/*
 * Decides whether a received document is locked for its drafter by trying a critical area keyed on
 * the approval ID plus "_receive". The area is tried only when the send record's received-document
 * status is ready. In every other case, including a non-zero lookup code, isLocked reports
 * unlocked and creates no area, so unlockFlow then does nothing.
 */
package com.hs.gw.appr.bizproc;

import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.common.criticalarea.CriticalAreaMgr;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.send.dao.SendFindDAOIF;
import com.hs.gw.send.info.SendInfo;
import com.hs.gw.service.tmanager.TManagerIF;

import java.util.ArrayList;

import org.apache.log4j.Logger;

/**************************
 *
 *受信ユーティリティークラス
 *
 *
 */
public class ReceiveLocker {
	
	
	static Logger logger =
		Logger.getLogger(ReceiveLocker.class);
	
	private ApprovalInfo ai;
	private String key;
	private CriticalAreaMgr areaMgr;

	public ReceiveLocker(ApprovalInfo info) {
		this.ai = info;
		key =
			ai.hsApprID.toString()
				+ "_receive";
	}
	
	 //ロックされているかどうかを返す
	public boolean isLocked(TManagerIF tm) {
		boolean ret = false;
		int rc = 0;
		ArrayList sendInfos = new ArrayList();
		SendFindDAOIF sfd = DAOFactory.getDAOFactory().getSendFindDAO();

		rc = sfd.getSendInfoBySendID(sendInfos, ai.hsSendID, tm);
		
		if(0 == rc){
			// Only the first send record returned for the send ID is considered.
			SendInfo si = (SendInfo)sendInfos.get(0);
			if(logger.isDebugEnabled())logger.debug(
				"[ReceiveLocker.isLocked] si.recdocstatus = " + si.ulRecDocStatus);
				
			if(si.isRecDocStatusReady()){
				//受信文書が準備状態にある場合のみロックをチェック
				
				if(logger.isDebugEnabled())logger.debug(
							"[ReceiveLocker.isLocked] creatical area key : " + this.key + " tryer : "
							+ ai.hsDrafterID + "," + ai.szDrafterName);
			
							areaMgr = new CriticalAreaMgr();
							// Locked means the drafter cannot enter the area under this key right
							// now.
							ret = !areaMgr.isEnterable(key, ai.hsDrafterID);	
			}
		}
		return ret;
	}

	public void unlockFlow() {
		if (null != areaMgr) {
			areaMgr.finish(key);
		}
	}
	
}
