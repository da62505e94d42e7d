/*
 * Records a send for each recipient in a list that is delivered on this server, registers the
 * matching send-folder entries, then queues one notification for the recipients handled.
 * SendCtrlFactory picks this class for recipient type 3, and for type 1 when the target server is
 * the local one. The approval's earlier send records are loaded once and shared by every
 * recipient's append step. The loop stops at the first failing step. Notification and forwarding
 * to the source server happen only if every recipient succeeded. Any exception is turned into
 * return code 3000 instead of being thrown.
 */
package com.hs.gw.send.ctrl;

import com.hs.gw.GWConstants;
import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.common.log.EL;
import com.hs.gw.send.bizproc.SendUtil;
import com.hs.gw.send.info.RecProcInfo;
import com.hs.gw.send.info.RecipientList;
import com.hs.gw.send.info.SenderInfo;
import com.hs.gw.service.notify.ctrl.Notify;
import com.hs.gw.service.tmanager.TManagerIF;

import java.util.ArrayList;

import org.apache.log4j.Logger;

public class DeptSend implements SendIF{
    
    static Logger logger = Logger.getLogger(DeptSend.class);

	/**
	 * Returns 0 without using its arguments; the recipient work is done by the overload that also
	 * takes an ApprovalInfo.
	 */
	public int sendTo(SenderInfo senderInfo, RecipientList recList,
			TManagerIF tm, Notify notify) {
		return 0;
	}

	public int sendTo(SenderInfo senderInfo, ApprovalInfo ai, RecipientList recList,
			TManagerIF tm, Notify notify) {
        int rc = 0;
        HDDate tCurTime = new HDDate();
        ArrayList aOldSendInfo = new ArrayList();
        RecProcInfo recInfo = null;
        ArrayList notifySendList = new ArrayList();
        
        if(logger.isDebugEnabled()) logger.debug("[DeptSend.sendTo(5)] START");
        
        try{
            // Loaded once for the whole approval, so each appendSendInfo call compares against the
            // same earlier send records.
            DAOFactory.getDAOFactory().getSendFindDAO().getSendInfoByApprID(aOldSendInfo, senderInfo.hsApprID, tm);
            
            int iEnd = recList.getCount();
            // 가상부서 처리
            int virtualDeptID = SendUtil.getVirtualDeptID();
            if(logger.isDebugEnabled()) logger.debug("[DeptSend.sendTo(5)] VirtualDeptID = " + virtualDeptID);
            // Limits the virtual-department folder entry to at most one per call, even when
            // several recipients have type 3.
            boolean bInsertedVirtualDept = false;

            for(int i=0; i<iEnd; i++) {
                recInfo = (RecProcInfo) recList.getaRecipient().get(i);
                // rc is overwritten for each recipient; each later step in the loop runs only
                // while rc is still a success.
                rc = SendCtrlUtil.appendSendInfo(recInfo.recipient.uwRecType, recInfo.sendInfo, aOldSendInfo, tm, tCurTime, senderInfo.uwSendType);
                
                // 배부번호가 있으면 배부부서 발송폴더 정보 등록
                if(GWConstants.isSuccess(rc) && ( recInfo.sendInfo.szBroadNo.length() > 0 ) ) {
                    // Reached only when szBroadNo is non-empty and the append succeeded; the entry
                    // goes under hsBroadDeptID, keyed by the send ID and send date.
                    rc = SendUtil.manageSendFldr(1, 8020, recInfo.sendInfo.hsSendID, recInfo.sendInfo.hsBroadDeptID, recInfo.sendInfo.tSendDate, tm);
                }

                // 가상부서 부서함 관리 (첫 내부 수신처에서 한 번만)
                if(logger.isDebugEnabled()) logger.debug("[DeptSend.sendTo(5)] uwRecType = " + recInfo.recipient.uwRecType + ", virtualDeptID = " + virtualDeptID);
                // Example: for recipient types [1, 3, 3], the entry is made only at the second
                // recipient; a virtualDeptID of 0 turns this step off entirely.
                if(GWConstants.isSuccess(rc) && recInfo.recipient.uwRecType == 3 && virtualDeptID != 0 && !bInsertedVirtualDept) {
                    HS_ID hsVirtualDeptID = new HS_ID(65537, virtualDeptID);
                    if(logger.isDebugEnabled()) logger.debug("[DeptSend.sendTo(5)] hsVirtualDeptID = " + hsVirtualDeptID.toString());
                    // Unlike the distribution-number entry, this one is keyed by the approval ID
                    // and the document receive date.
                    rc = SendUtil.manageSendFldr(1, 8010, recInfo.sendInfo.hsApprID, hsVirtualDeptID, recInfo.sendInfo.tDocReceiveDate, tm, true);
                    bInsertedVirtualDept = true;
                }

                // Breaking leaves the failing rc in place, so the notification and forwarding
                // below are skipped.
                if(GWConstants.isFail(rc)) {
                    break;
                }
                // A recipient is listed for notification only after all of its steps succeeded.
                notifySendList.add(recInfo.sendInfo);
            }
            if(GWConstants.isSuccess(rc)) {
                // Send and resend use notification code 8, with the ApprovalInfo passed on when
                // the caller supplied one; every other send type uses code 14.
                if (senderInfo.isSend() || senderInfo.isResend()) {					
					if (null == ai) {
						notify.add(tm, 8, senderInfo.hsApprID, senderInfo.hsSenderID, notifySendList);
					} else {
						notify.add(tm, 8, senderInfo.hsApprID, senderInfo.hsSenderID, ai, notifySendList); 
					}                	
				} else {
					notify.add(tm, 14, senderInfo.hsApprID, senderInfo.hsSenderID, notifySendList);
                }
                
                if(SendUtil.checkBroadType(senderInfo.uwSendType)) {
                    // For distribution send types, this call's rc becomes the return value, even
                    // though the notification was already added.
                    rc = SendCtrlUtil.sendInfoToSourceServer(recList, tm);
                }
            }
        }catch(Exception e) {
            // Any exception, including runtime ones, is reported and returned as code 3000, so
            // callers only ever see a return code.
            rc = 3000;
            EL.DisplayErrorCode(rc, "Exception occurred.", "[DeptSend.sendTo(5)]", e);
        }finally{
            aOldSendInfo = null;
            notifySendList = null;
        }
        
        if(logger.isDebugEnabled()) logger.debug("[DeptSend.sendTo(5)] END, rc = " + rc);
        return rc;
    }
}
