package com.hs.gw.homs.services.server;
import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.gw.TaskFailException;
import com.hs.gw.appr.bizproc.FolderUtil;
import com.hs.gw.appr.bizproc.SetField;
import com.hs.gw.appr.consts.ApprConst;
import com.hs.gw.appr.dao.ApprDAO;
import com.hs.gw.appr.dao.ApprFindDAOIF;
import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.appr.info.ParticipantInfo;
import com.hs.gw.cabinet.appr.ctrl.RegisterDocManager;
import com.hs.gw.common.CommonConst;
import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.common.log.EL;
import com.hs.gw.homs.services.ApprMsgIF;
import com.hs.gw.importer.dao.DocBoxFindDAOIF;
import com.hs.gw.multiserver.bizproc.MultiServerApprUtil;
import com.hs.gw.multiserver.consts.MultiServerApprConst;
import com.hs.gw.service.notify.ctrl.Notify;
import com.hs.gw.service.tmanager.TManagerFactory;
import com.hs.gw.service.tmanager.TManagerIF;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ApprMsgIF 를 구현하는 클래스.
 *
 */
public class ApprMsgImpl extends AbsProxyBase
implements ApprMsgIF, CommonConst, ApprConst, MultiServerApprConst {

	/**
	 * 문서함으로 넘어온 문서에 대한 문서반입관리대장 조회
	 */
	public void getDocBoxInfoList(ObjectHolder ohApprIDList, ReturnCode returnCode, ObjectHolder ohDBIMap) {
		int                rc = 3000;     // 에러 코드
		TManagerIF          tm     = null;         // 트랜잭션 매니저
		DocBoxFindDAOIF docBoxFindDAO = null;

		try {
			if  (null != (tm = TManagerFactory.getInstance()) ) {
				Map mapDBI= new HashMap();
				docBoxFindDAO = DAOFactory.getDAOFactory().getDocBoxFindDAO();

				// If the holder does not contain a List, the cast throws and the method reports
				// 3000.
				rc = docBoxFindDAO.getDocBoxInfosByApprIDsFromDocBox((List)ohApprIDList.getValue(), mapDBI, tm);

				// The map is handed back even when the DAO returns a nonzero code, so callers must
				// check returnCode before using it.
				ohDBIMap.setValue(mapDBI);

			} else {
				// This code means no transaction manager was available, and the lookup is skipped.
				rc = 4006;
				EL.DisplayErrorCode(rc, "TManagerFactory.getInstance error", "[ApprMsgImpl.getDocBoxInfoList]");
			}
		} catch (Exception e) {
			rc = 3000;
			EL.DisplayErrorCode(rc, e.getMessage(), "[ApprMsgImpl.getDocBoxInfoList", e);
		}

		if(logger.isDebugEnabled()) logger.debug("[ApprMsgImpl.getDocBoxInfoList] End rc = " + rc);

		returnCode.setValue(rc);
	}

	/**
	 * 결재플로우와 결재자 정보를 가져온다.
	 * @param tm                트랜잭션 매니저
	 * @param afi               ApprFindDAO
	 * @param apprID            결재문서 ID
	 * @param app               ApprovalInfo
	 * @return                  리턴코드
	 */
	private int getFlowAndParticipantInfo(TManagerIF tm, ApprFindDAOIF afi, HS_ID apprID, ApprovalInfo app) {
		// Starting at 0 makes the skipped external-document case count as success.
		int rc = 0;

		// When the external document flag equals 49, neither lookup runs and the method returns 0
		// with the flow and participants left unloaded.
		if (app.cExternalDocFlag!=49) {
			rc = afi.getFlowByApprID(tm, app.hsApprID, app);
			if (0 == rc) rc = afi.getParticipantInfoByApprID(tm, app.hsApprID, app);
			if (0!=rc) {
				EL.DisplayErrorCode(rc, "Error occurred getting flow and participant info by apprid = " + app.hsApprID.toString(), "[ApprMsgImpl.getFlowAndParticipantInfo]");
				return rc;
			}
		}
		return rc;
	}

	/**
	 * 참조의 기안공람 문서 삭제
	 * - 참조/비결재자의 서명일자와 결재 상태를 갱신함
	 * - 사용자의 결재 폴더에서 문서 삭제
	 * @return int errorcode
	 */
	public int deleteReferenceApproval(HS_ID hsApprID, HS_ID hsUserID) {
		if(logger.isDebugEnabled()){
			logger.debug("[ApprMsgImpl.deleteReferenceApproval]" +
					" START, apprId = " + hsApprID +
					", userId = " + hsUserID);
		}

        int             rc      = 3000;
        HNetTransport   trans   = null;
        TManagerIF      tm      = null;

        try {
            trans = getTransport();
            tm = TManagerFactory.getInstance();
            ApprovalInfo ai = ApprovalInfo.getInstanceFromDB(tm, hsApprID);

            // The folder removal is queued on the same transaction manager, so it commits or rolls
            // back together with the participant updates.
            FolderUtil.deleteApprFolder(tm, hsApprID, hsUserID);

            ArrayList<ParticipantInfo> viewers = new ArrayList<ParticipantInfo>();
            rc = ai.getParticipantInfos(hsUserID, viewers);
            if( 0 == rc ) {
                // This is set when the user holds any entry that is neither reference nor
                // non-approver and is not signless.
                boolean THIS_USER_HAS_RIGHTS_VIEWING_APPRINGFOLDER = false;
                ParticipantInfo viewer = null;
                for( int viewerIndex = 0, viewerCount = viewers.size() ; viewerIndex < viewerCount ; viewerIndex++ ) {
                    viewer = (ParticipantInfo) viewers.get(viewerIndex);
                    // Only reference and non-approver entries get a sign date of now and an
                    // updated status. Other entries are left as they are.
                    if( viewer.isUserRefer() || viewer.isUserNoSanc() ) {
                        // 서명일자
                        SetField.setAttr( viewer //
                                        , 15 //
                                        , new HDDate() //
                                        );
                        // 결재 상태
                        SetField.setAttr( viewer //
                                        , 6 //
                                        , 2 //
                                        );
                        // The approval info is written once per matching entry. The first failure
                        // returns at once, so later entries are not updated and the commit below
                        // is never reached. The finally block still reports rc.
                        rc = ApprDAO.ApprInfoSetSql(ai, tm);
                        if( 0 != rc ) {
                            EL.DisplayErrorCode(rc, "ApprDAO.ApprInfoSetSql() is failed.", "[ApprMsgImpl.deleteReferenceApproval]");
                            return rc;
                        }
                        if( logger.isDebugEnabled() ) {
                            logger.debug(
                                new StringBuffer("[ApprMsgImpl.deleteReferenceApproval] ")
                                    .append( viewer.szSignerName ).append("(") //
                                    .append( viewer.hsSignerID ).append(")") //
                                    .append(" SIGNDATE & APPROVALSTATUS UPDATE SUCCESS!!! ")
                                    .toString()
                                );
                        }
                    }
                    else {
                        if( !viewer.isSignlessType() ) {
                            THIS_USER_HAS_RIGHTS_VIEWING_APPRINGFOLDER = true;
                            if( logger.isDebugEnabled() ) {
                                logger.debug(new StringBuffer("[ApprMsgImpl.deleteReferenceApproval] ")
                                .append("결재진행에서 삭제하지 않습니다.").toString());
                            }
                        }
                    }
                }

                // The in-progress folder entry is removed only when none of this user's entries is
                // a non-signless participant other than a reference or non-approver. Otherwise the
                // user still needs that folder.
                if( !THIS_USER_HAS_RIGHTS_VIEWING_APPRINGFOLDER ) {
                    FolderUtil.deleteAppringFolder(tm, hsApprID, hsUserID);
                }

                // The document is copied to the user's complete folder only when the approval is
                // finished and the folder setting allows it. A failure here returns before the
                // commit.
                if (ai.isFinished() && FolderUtil.isSaveReferUserDone()) {
                    //완료 폴더로 이동
                    rc = FolderUtil.insertUserCompleteFolder(tm, hsApprID, new HDDate(), hsUserID, ai.isApprovalTypeSanctionDoc());
                    if (0 != rc) {
                        EL.DisplayErrorCode(rc, "FolderUtil.insertUserCompleteFolder() is failed.", "[ApprMsgImpl.deleteReferenceApproval]");
                        return rc;
                    }
                }
                // Multi-server propagation runs only after this commit succeeds, so remote servers
                // never see an uncommitted delete.
                rc = tm.exeTransaction(true, false);
                if (0 == rc) {
                    if( MultiServerApprUtil.useMultiServer() ) {
                        MultiServerApprUtil.deleteReferenceApprovalMulti(tm, ai);
                    }
                }
                else {
                    EL.DisplayErrorCode(rc, "tm.exeTransaction() is failed.", "[ApprMsgImpl.deleteReferenceApproval]");
                    if (null != tm) tm.rollback();
                }
            }
            else {
                EL.DisplayErrorCode(rc, "ai.getParticipantInfos() is failed.", "[ApprMsgImpl.deleteReferenceApproval]");
            }
        }
        catch (TaskFailException e) {
            // Rollback is guarded because the exception may arrive before the transaction manager
            // was obtained.
            if (null != tm) tm.rollback();
            rc = e.getErrorCode();
            EL.DisplayErrorCode(rc, "TaskFailException occurred.", "[ApprMsgImpl.deleteReferenceApproval]", e);
        }
        catch (Exception e) {
            if (null != tm) tm.rollback();
            rc = 3000;
            EL.DisplayErrorCode(rc, "Exception occurred.", "[ApprMsgImpl.deleteReferenceApproval]", e);
        } finally {
            // This runs on every path, including the early returns inside the try, so the caller
            // always receives the final rc.
            sendReturnCode(trans, rc);
        }

        if(logger.isDebugEnabled()) logger.debug("[ApprMsgImpl.deleteReferenceApproval] END, rc "+rc);
        return rc;
    }


	/**
	 * 외부문서를 접수한다.
	 */
	public void OnManualAccpet(ObjectHolder approvalHolder, ReturnCode returnCode) {
		if(logger.isDebugEnabled()) logger.debug("[ApprMsgImpl.OnManualAccpet] START.");

		int				 rc			= 3000;     // 에러 코드
		HNetTransport	 trans		= null;							// 전송 객체
		ApprovalInfo	 ai			= null; 						// 결재정보 클래스
		TManagerIF		 tm			= null;         				// 트랜잭션 매니저

		try {
			ai			= new ApprovalInfo();
			trans		= getTransport();
			tm			= TManagerFactory.getInstance();

			if(null == tm) {
				rc = 4006;
				EL.DisplayErrorCode(rc, "TManagerFactory.getInstance error.", "[ApprMsgImpl.OnManualAccpet] ");
			} else {
				// Receive the ApprovalInfo object
				ai = (ApprovalInfo)approvalHolder.getValue();

				RegisterDocManager documentManager = new RegisterDocManager(ai, 8010);

				rc = documentManager.manualAccpetExternalDoc(tm, ai.hsSendID);
				if( 0 != rc ) {
					EL.DisplayErrorCode(rc, "manualAccpetExternalDoc erorr.", "[ApprMsgImpl.OnManualAccpet]");
				} else {
					if (0 == (rc = tm.exeTransaction()) ) {

						Notify notify = new Notify();
						// Notification metadata is processed only after the commit succeeds. If it
						// fails, rollback is called and its code is reported.
						if( 0 != (rc = tm.procMetaInfo(notify)) ) {
							tm.rollback();
							EL.DisplayErrorCode(rc, "tm.procMetaInfo is failed.", "[ApprMsgImpl.OnManualAccpet]");
						}
					} else {
						tm.rollback();
						EL.DisplayErrorCode(rc, "tm.exeTransaction is failed.", "[ApprMsgImpl.OnManualAccpet]");
					}
				}
			}
		} catch (Exception e) {
			if (null != tm) tm.rollback();

			rc = 3000;
			EL.DisplayErrorCode(rc, "Exception occurred.", "[ApprMsgImpl.OnManualAccpet]", e);
		} finally {
			if(logger.isDebugEnabled()) logger.debug("[ApprMsgImpl.OnManualAccpet] Finish. rc:" + rc);

			sendReturnCode(trans, rc);
		}
	}

	/**
	 * 감사부서 결재 후 완료 처리를 OnCompleteDeptMultiDoc 에 위임한다.
	 */
	public void OnCompleteWithAuditDeptAfterApproval(HS_ID hsApprID, HS_ID hsAuditID, int ulCount) {
		if( logger.isDebugEnabled() ) {
			logger.debug(new StringBuffer("[ApprMsgImpl.OnCompleteWithAuditDeptAfterApproval] ")
				.append("call OnCompleteDeptMultiDoc").toString());
		}

		// ulDeptIDCount 와 ulDeptApprIDCount 에는 0을 전달한다.
		OnCompleteDeptMultiDoc(hsApprID, hsAuditID, 0, 0, ulCount);

		if( logger.isDebugEnabled() ) {
			logger.debug(new StringBuffer("[ApprMsgImpl.OnCompleteWithAuditDeptAfterApproval] ")
				.append("mission complete").toString());
		}
	}
}
