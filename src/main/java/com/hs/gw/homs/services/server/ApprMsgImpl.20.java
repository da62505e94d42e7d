package com.hs.gw.homs.services.server;
import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.gw.GWConstants;
import com.hs.gw.TaskFailException;
import com.hs.gw.appr.bizproc.ApprUtil;
import com.hs.gw.appr.consts.ApprConst;
import com.hs.gw.appr.ctrl.ApprovalCtrl;
import com.hs.gw.appr.info.ApprInfo;
import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.common.CommonConst;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.common.log.EL;
import com.hs.gw.homs.services.ApprMsgIF;
import com.hs.gw.multiserver.bizproc.MultiServerApprUtil;
import com.hs.gw.multiserver.consts.MultiServerApprConst;
import com.hs.gw.send.bizproc.SendUtil;
import com.hs.gw.send.info.SendInfo;
import com.hs.gw.service.fldr.ctrl.ApprFldrMbrDeploy;
import com.hs.gw.service.notify.ctrl.Notify;
import com.hs.gw.service.tmanager.TManagerFactory;
import com.hs.gw.service.tmanager.TManagerIF;
import java.util.ArrayList;
import java.util.List;

public class ApprMsgImpl extends AbsProxyBase implements ApprMsgIF, CommonConst,
		ApprConst, MultiServerApprConst {

	/**
	 * The cast requires ai to be an ApprInfo at runtime. A participant sequence of 0 is treated as
	 * the draft document.
	 */
	private boolean isDraftDoc(ApprovalInfo ai) {
		return ((ApprInfo) ai).getParticipantInfo().uwSeq == 0;
	}

	private boolean isAlreadyProcessed(TManagerIF tm, ApprovalInfo ai) {

		if (logger.isDebugEnabled())
			logger.debug("[ApprMsgImpl.isAlreadyProcessed(2)] START");

		// The draft department ID is passed as the received department for the check.
		boolean result = isAlreadyProcessed(tm, ai.hsSendID, ai.hsDraftDeptID);

		if (logger.isDebugEnabled())
			logger.debug("[ApprMsgImpl.isAlreadyProcessed(2)] END, result = "
					+ result);

		return result;

	}

	/**
	 * For agree, audit and deliberate sends, only the send's recDocStatus decides. Other send
	 * types defer to SendUtil. If the send lookup fails, the error is logged and false is
	 * returned.
	 */
	private boolean isAlreadyProcessed(TManagerIF tm, HS_ID hsSendID,
			HS_ID hsReceivedDeptID) {

		if (logger.isDebugEnabled())
			logger.debug("[ApprMsgImpl.isAlreadyProcessed(3)] START, hsSendID = "
					+ hsSendID + ", hsReceivedDeptID = " + hsReceivedDeptID);

		boolean result = false;
		int rc = 0;
		SendInfo si = new SendInfo();
		rc = SendUtil.getSendInfoBySendID(tm, hsSendID, si);
		if (GWConstants.isSuccess(rc))
		{
			if(si.isSendTypeAgree() || si.isSendTypeAudit() || si.isSendTypeDeliberate())
			{
				// 합의, 심사, 심의는 recDocStatus flag 값으로 처리 여부를 판단
				if(si.isRecDocStatusReceipt() || si.isRecDocStatusFinish() || si.isRecDocStatusReject())
				{
					result = true;
				}
			}
			else
			{
				result = SendUtil.isAlreadyProcessed(tm, hsSendID,
						hsReceivedDeptID);
			}
 
		}
		else
			EL.DisplayErrorCode( rc, "SendUtil.getSendInfoBySendID() is failed. hsSendID = " + hsSendID, "[ApprMsgImpl.isAlreadyProcessed(3)]" );
			
		if (logger.isDebugEnabled())
			logger.debug("[ApprMsgImpl.isAlreadyProcessed(3)] END, result = "
					+ result);

		return result;

	}

	/**
	 * sendReturnCode in the finally block runs on every path, including each early return, so the
	 * caller always gets exactly one rc. The END debug line is reached only when no early return
	 * was taken.
	 */
	public void OnCompleteUserMultiDoc(HS_ID hsOrgApprID, int ulDeptIDCount,
			int ulDeptApprIDCount, int ulFileCount) {

		// This starts as the generic failure code, so the first error log for a missing TManager
		// reports 3000 while the caller receives 4006.
		int rc = 3000;
		HNetTransport trans = null;
		ApprovalInfo hoxAi = null;
		ApprovalCtrl ctrl = null;
		TManagerIF tm = null;
		ApprFldrMbrDeploy fldrMbrDeploy = null;
		Notify notify = null;
		List deptApprIDs = null;
		
		try {
			trans = getTransport();
			notify = new Notify();

			if (logger.isDebugEnabled())
				logger.debug("[ApprMsgImpl.OnCompleteUserMultiDoc] START, hsOrgApprID = "
						+ hsOrgApprID);

			tm = TManagerFactory.getInstance();
			if (null == tm) {
				EL.DisplayErrorCode(rc, hsOrgApprID
						+ ", get TManager is failed", "[ApprMsgImpl.OnCompleteUserMultiDoc]");
				rc = 4006;
				return;
			}
			
			//====================================================================================
			// 전송 데이터에서 부서 ID 리스트와 부서 결재서류 ID 리스트를 읽음 (부서 ID 리스트는 사용하지 않음)
			//====================================================================================			
			getHSIDListFromTrans(ulDeptIDCount, trans); 
			// The department ID list is read and discarded. It still has to be consumed first so
			// the transport is positioned at the department approval IDs and then at the files.
			// Keep this read order.
			deptApprIDs =  getHSIDListFromTrans(ulDeptApprIDCount, trans);

			//====================================================================================
			// 원본결재서류의 파일 수신
			//====================================================================================			
			rc = tm.receiveFiles(4, ulFileCount, trans);
			
			if (0 != rc) {
				EL.DisplayErrorCode(rc, hsOrgApprID
						+ ", tm.receiveFiles is failed", "[ApprMsgImpl.OnCompleteUserMultiDoc]");
				return;
			}

			//====================================================================================
			// 원본결재서류 정보 로딩 
			//====================================================================================						
			hoxAi = new ApprovalInfo();
			rc = ApprUtil.getApprovalInfo(tm, hsOrgApprID, hoxAi);
			if (0 != rc) {
				EL.DisplayErrorCode(rc, hsOrgApprID
						+ ", ApprUtil.getApprovalInfo is failed", "[ApprMsgImpl.OnCompleteUserMultiDoc]");
				return;
			}
			
			ApprUtil.checkValidation(tm, hoxAi);

			// 동기화에 실패하면 결재서류 등록을 중단
			rc = checkSyncWithHoxAndDB(tm, trans, hsOrgApprID); 
			if (0 != rc) {
				EL.DisplayErrorCode(rc, "checkSyncWithHoxAndDB Error.", "[ApprMsgImpl.OnCompleteUserMultiDoc]");
				return;
			}
			
			//====================================================================================
			// Multi Server환경인 경우 결재선 변경 정보를 송신함.
			//====================================================================================			
			if (MultiServerApprUtil.useMultiServer()) {
				// The server config must be resolved before the modify-line send. That send
				// happens before the transaction runs and is rolled back on failure.
				MultiServerApprUtil.resolveServerConfigAndServerIDForMulti(tm, hoxAi);
				rc = MultiServerApprUtil.sendMultiServerModifyLine(tm, hoxAi);
				if (0 != rc) {
					EL.DisplayErrorCode(rc, hsOrgApprID
							+ ", msApprSender.sendMultiServerModifyLine is failed", "[ApprMsgImpl.OnCompleteUserMultiDoc]");
					tm.rollback();
					return;
				}
			}

			//====================================================================================
			// 원본결재서류 기결처리
			//====================================================================================
			ctrl = new ApprovalCtrl(tm, notify, hoxAi);
			rc = ctrl.procApproval(hsOrgApprID);
			if (0 != rc) {
				tm.rollback();
				EL.DisplayErrorCode(rc, hsOrgApprID + ", ctrl.procApproval is failed", "[ApprMsgImpl.OnCompleteUserMultiDoc]");
				return;
			}

			//====================================================================================
			// 원본결재서류를 문서함에 배포
			//====================================================================================
			fldrMbrDeploy = new ApprFldrMbrDeploy(tm, hoxAi);
			rc = fldrMbrDeploy.deploy();
			if (0 != rc) {
				tm.rollback();
				EL.DisplayErrorCode(rc, "Error occured while ApprFldrMbrDeploy", "[ApprMsgImpl.OnCompleteUserMultiDoc]");
				return;
			}
			
			// Approval processing and folder deployment are applied together here. Later failures
			// cannot undo them through this transaction.
			rc = tm.exeTransaction(true, false);
			if (0 != rc) {
				EL.DisplayErrorCode(rc, hsOrgApprID
						+ " tm.exeTransaction is failed", "[ApprMsgImpl.OnCompleteUserMultiDoc]");
				tm.rollback();
				return;
			}
				
			//====================================================================================
			// Multi Server환경인 경우 결재서류 내용을 다른 서버로 송신함.
			//====================================================================================			
			if (MultiServerApprUtil.useMultiServer()) {
				rc = MultiServerApprUtil.sendMultiServerAppr(tm, hoxAi);
				if (0 != rc) {
					EL.DisplayErrorCode(rc, hsOrgApprID
							+ ", msApprSender.sendMultiServerAppr is failed", "[ApprMsgImpl.OnCompleteUserMultiDoc]");
					tm.rollback();
					return;
				}
				
				// 부서 결재서류들도 송신
				if(deptApprIDs != null)
				{
					// Each department document send overwrites rc, and a failure does not stop the
					// loop or the method. The next step reassigns rc.
					int iEnd = deptApprIDs.size();
					HS_ID deptApprID = null;
					for(int i=0;i<iEnd;i++)
					{
						deptApprID = (HS_ID)deptApprIDs.get(i);
						rc = MultiServerApprUtil.sendMultiServerAppr(tm, deptApprID);
					}
				}
			}
			
			//====================================================================================
			// 업무기능을 Manager에게 담겨진 처리정보를 처리한다.
			//====================================================================================			
			tm.clearTMObject(1);
			tm.clearTMObject(4);
			rc = tm.procMetaInfo(notify);
			if (0 != rc) {
				EL.DisplayErrorCode(rc, hsOrgApprID + ", tm.procMetaInfo is failed", "[ApprMsgImpl.OnCompleteUserMultiDoc]");
				return;
			}

			// Notifications go out only after meta info has been processed successfully.
			notify.send();
		} catch (TaskFailException te) {
			if (null != tm)
				tm.rollback();
			rc = te.getErrorCode();
			EL.DisplayErrorCode(rc, "TaskFailException occurred.",
					"[ApprMsgImpl.OnCompleteUserMultiDoc]", te);
		} catch (Exception e) {
			if (null != tm)
				tm.rollback();
			rc = 3000;
			EL.DisplayErrorCode(rc, hsOrgApprID + " Exception occured",
					"[ApprMsgImpl.OnCompleteUserMultiDoc]");
		} finally {
			sendReturnCode(trans, rc);
		}

		if (logger.isDebugEnabled())
			logger.debug("[ApprMsgImpl.OnCompleteUserMultiDoc] END, rc = "
					+ rc);
	}

	public void OnGetAssignHistoryList(HS_ID hsDocumentID,
			ReturnCode returnCode, ObjectHolder ohAIList) {
		if (logger.isDebugEnabled())
			logger
					.debug("[ApprMsgImpl] OnGetAssignHistoryList Start, hsDocumentID:"
							+ hsDocumentID.toString());

		int rc = 0;
		TManagerIF tm = null;
		ArrayList assignHistorys = null;

		try {
			tm = TManagerFactory.getInstance();
			if (null == tm) {
				EL.DisplayErrorCode(rc, " get TManager is failed",
						"[ApprMsgImpl] OnGetAssignHistoryList");
				rc = 4006;
				return;
			}

			assignHistorys = DAOFactory.getDAOFactory().getSendFindDAO().getAssignHistoryList(tm, hsDocumentID);
			if (logger.isDebugEnabled()) {
				logger.debug("assignHistorys's size is "
						+ assignHistorys.size());
			}

		} catch (Exception e) {
			rc = 3000;
			EL.DisplayErrorCode(rc, " Exception occured",
					"[ApprMsgImpl] OnGetAssignHistoryList", e);
		} finally {
			// Both outputs are set on every path. When rc is 4006 or 3000, the list holder
			// receives null.
			returnCode.setValue(rc);
			ohAIList.setValue(assignHistorys);
		}

		if (logger.isDebugEnabled())
			logger.debug("[ApprMsgImpl] OnGetAssignHistoryList End, rc is "
					+ rc);
	}
}
