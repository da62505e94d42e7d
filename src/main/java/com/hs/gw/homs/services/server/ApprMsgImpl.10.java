package com.hs.gw.homs.services.server;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.hrmi.ConnectionSourceRepository;
import com.hs.gw.TaskFailException;
import com.hs.gw.appr.bizproc.ActionLogApprovalUtil;
import com.hs.gw.appr.consts.ApprConst;
import com.hs.gw.common.CommonConst;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.common.log.EL;
import com.hs.gw.homs.services.ApprMsgIF;
import com.hs.gw.multiserver.consts.MultiServerApprConst;
import com.hs.gw.send.bizproc.SendUtil;
import com.hs.gw.send.ctrl.SendCtrlUtil;
import com.hs.gw.send.info.SendInfo;
import com.hs.gw.send.info.SenderInfo;
import com.hs.gw.service.notify.ctrl.Notify;
import com.hs.gw.service.tmanager.TManagerFactory;
import com.hs.gw.service.tmanager.TManagerIF;

public class ApprMsgImpl extends AbsProxyBase implements ApprMsgIF, 
														 CommonConst,
														 ApprConst,
														 MultiServerApprConst {

	/**
	 * 문서 접수를 위해 문서를 등록한다.
	 */
    public void OnSendReadyDocEx(final HS_ID hsUserID,
                                 final HS_ID hsReadyDeptID,
                                 final short uwSendType,
                                 final StringBuffer szBroadComment,
                                 final HS_ID hsSendID,
                                 final HS_ID hsApprID,
                                 final int ulCount,
                                 final ReturnCode retCode)
    {
        int rc = 0;
        TManagerIF tm = null;
        Notify notify = new Notify();
        SendInfo sendInfo = new SendInfo();

        try {
            final HNetTransport trans = this.getTransport();

            if (logger.isDebugEnabled()) {
                logger.debug( "[ApprMsgImpl.OnSendReadyDocEX] Start"
                               + " hsUserID:" + hsUserID.toString()
                               + ", hsReadyDeptID:" +hsReadyDeptID.toString()
                               + ", uwSendType:" + uwSendType
                               + " hsApprID =" + hsApprID
                               + " hsSendID =" + hsSendID
                               + " ulCount" + ulCount );
            }

            tm = TManagerFactory.getInstance();

            if (tm == null) {
                rc = 4006;
                EL.DisplayErrorCode(rc, "TManagerFactory.getInstance is faild", "[ApprMsgImpl.OnSendReadyDocEX]");
                return;
            }

            // Overwrites the caller's hsReadyDeptID in place. senderInfo, the server lookup and
            // the cabinet update all see the replaced ID, not the one passed in.
            hsReadyDeptID.set(DAOFactory.getDAOFactory().getOrgFindDAO().GetFlagDeptID(hsReadyDeptID, (short) 3, 1));

            SenderInfo senderInfo = new SenderInfo();
            senderInfo.uwSendType  = uwSendType;
            senderInfo.hsSendID    = hsSendID;
            senderInfo.hsApprID    = hsApprID;
            senderInfo.hsSenderID  = hsUserID;
            senderInfo.szSenderName = DAOFactory.getDAOFactory().getOrgFindDAO().getUserName(tm, hsUserID);
            senderInfo.hsSendDeptID = hsReadyDeptID;

            if(szBroadComment != null) {
                senderInfo.szBroadComment  = szBroadComment.toString();
            }

            // 이미 처리한 메시지인 경우, 처리하지 않고 종료한다.
            rc = SendCtrlUtil.isAlreadyProcessed(tm, senderInfo);
            // Nonzero means the message was handled before. It is logged as not an error, yet rc
            // still reaches the caller as nonzero.
            if (0 != rc) {
                EL.DisplayErrorCode( rc, "문서가 이미 처리되었음. 오류가 아님.", "[ApprMsgImpl.OnSendReadyDocEX]");
                return;
            }

            int ulLocal = 0;
            // Reads ulCount files from the transport before any other step. Only this failure
            // calls rollback explicitly.
            rc = tm.receiveFiles(ulLocal, ulCount, trans);
            if (0 != rc) {
                tm.rollback();
                EL.DisplayErrorCode(rc, "receiveFiles is failed", "[ApprMsgImpl.OnSendReadyDocEX]");
                return;
            }

            rc = SendUtil.getSendInfoBySendID(tm, hsSendID, sendInfo);
            if( 0 != rc ) {
                // A missing send record does not stop the call. The next step overwrites rc, and a
                // null sendInfo is passed to the cabinet update.
                sendInfo = null;
            }

			/* 접수부서의 서버가 일치하지 않다면 원격에 있는 서버의 클래스를 호출하여 문서 접수 등록을 한다. */
	        int svrID = DAOFactory.getDAOFactory().getOrgFindDAO().getDeptSvID(tm,hsReadyDeptID);
	        // A negative server ID for the receiving department is rejected with 3408.
	        if(svrID < 0) {
	            rc = 3408;
	            EL.DisplayErrorCode(rc, new StringBuffer().append("getDeptSvID is faild, Invalid ReadyDeptServer ID = ").append(hsReadyDeptID).toString(), "[ApprMsgImpl.OnSendReadyDocEX]");
	            return;
	        } else if (svrID == ConnectionSourceRepository.getLocalServerId()) {
	            rc = SendCtrlUtil.sendReadyDocByClient(tm, notify, senderInfo);
	            if (rc != 0) {
	                EL.DisplayErrorCode(rc, "SendCtrlUtil.sendReadyDocByClient is faild", "[ApprMsgImpl.OnSendReadyDocEX]");
	                return;
	            }

	            rc = updateClassificationNoAndInsertCabinet(tm, uwSendType, sendInfo, hsApprID, hsReadyDeptID, hsSendID);
	            if (0 != rc) {
	                EL.DisplayErrorCode(rc, "updateClassificationNoAndInsertCabinet() failed.", "[ApprMsgImpl.OnSendReadyDocEX]");
	                return;
	            }

	            // Meta info and the notification run only after this commit succeeds.
	            rc = tm.exeTransaction();
	            if (rc != 0)
	            {
	                EL.DisplayErrorCode(rc, "excute transaction is faild", "[ApprMsgImpl.OnSendReadyDocEX]");
	                return;
	            }

	            rc = tm.procMetaInfo(notify);
	            if (rc != 0) {
	                EL.DisplayErrorCode(rc, "procMetaInfo is faild", "[ApprMsgImpl.OnSendReadyDocEX]");
	                return;
	            }

	            // 알림
	            notify.send();
	        } else {

				if (logger.isDebugEnabled())
					logger.debug("[ApprMsgImpl.OnSendReadyDocEx] SendDeptID svrID = "+svrID);

	        	// The other server registers the document. Only the classification update and the
	        	// commit run here, and no notification is sent.
	        	rc = invokeOtherServerSendReadyDocEx(tm, senderInfo, svrID);
	            if( 0 != rc ) {
	                EL.DisplayErrorCode(rc, "OnOtherServerSendReadyDocEx is faild.", "[ApprMsgImpl.OnSendReadyDocEX]");
	                return;
	            }

	            rc = updateClassificationNoAndInsertCabinet(tm, uwSendType, sendInfo, hsApprID, hsReadyDeptID, hsSendID);
	            if( 0 == rc ) {
	                rc = tm.exeTransaction();
	                if (0 != rc) {
	                    EL.DisplayErrorCode(rc, "excute transaction is faild", "[ApprMsgImpl.OnSendReadyDocEx]");
	                    return;
	                }
	            } else {
	                EL.DisplayErrorCode(rc, "updateClassificationNoAndInsertCabinet() failed.", "[ApprMsgImpl.OnSendReadyDocEX]");
	                return;
	            }
	        }
        } catch(TaskFailException e) {
            rc = e.getErrorCode();
            EL.DisplayErrorCode(rc, e.getMessage(), "[ApprMsgImpl.OnSendReadyDocEX]", e);
        } catch(RuntimeException e) {
            // Any unexpected runtime error is reported to the caller as 3000.
            rc = 3000;
            EL.DisplayErrorCode(rc, e.getMessage(), "[ApprMsgImpl.OnSendReadyDocEX]", e);
        } finally {
            // This is set in finally so every exit, including the early returns, reports rc to the
            // caller. 0 means success.
            retCode.setValue( rc );
            try {
                // sendInfo is null only when getSendInfoBySendID failed, and then no action log is
                // written.
                if(sendInfo != null) {
                    ActionLogApprovalUtil alau = new ActionLogApprovalUtil( tm, sendInfo.hsApprID, true );
                    alau.setOnSendReadyDocEx( hsUserID, uwSendType, hsSendID );
                }
            } catch (Exception e) {
                EL.DisplayErrorCode( 3000,
                                     (new StringBuffer()).append("alau.setOnSendReadyDocEx() is failed. hsUserID = ").append(hsUserID).append(", uwSendType = ").append(uwSendType).append(", hsSendID = ").append(hsSendID).toString(),
                                     "[ApprMsgImpl.OnSendReadyDocEx]", e );
            }
        }

        if (logger.isDebugEnabled()) {
            logger.debug("[ApprMsgImpl.OnSendReadyDocEX] END, rc = " + rc);
        }
    }
}
