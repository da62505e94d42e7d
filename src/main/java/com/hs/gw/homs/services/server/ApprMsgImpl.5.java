package com.hs.gw.homs.services.server;
import com.hs.frmwk.hnet.HNetMarshalArrayList;
import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.gw.TaskFailException;
import com.hs.gw.appr.bizproc.ApprUtil;
import com.hs.gw.appr.bizproc.DocNum;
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
import com.hs.gw.multiserver.ctrl.MultiServerApprSender;
import com.hs.gw.service.fldr.ctrl.ApprFldrMbrDeploy;
import com.hs.gw.service.fldr.dao.FldrFindDAOIF;
import com.hs.gw.service.notify.ctrl.Notify;
import com.hs.gw.service.tmanager.TManagerFactory;
import com.hs.gw.service.tmanager.TManagerIF;

/**
 * Server-side handlers for approval messages; results go back either through the transport, in
 * OnModifyFlow, or through the ReturnCode and IntHolder arguments.
 */
public class ApprMsgImpl extends AbsProxyBase implements ApprMsgIF, CommonConst, ApprConst, MultiServerApprConst {

    public void OnModifyFlow(HS_ID hsApprID, int ulCount) {

        int rc = 3000;
        HNetTransport trans = null;
        ApprovalCtrl ctrl = null;
        TManagerIF tm = null;
        Notify notify = null;   
        MultiServerApprSender sender = null;
        
        try {
            
            if (logger.isDebugEnabled()) {
                
                logger.debug(new StringBuffer().append("[ApprMsgImpl.OnModifyFlow] START, ")
                                               .append("hsApprID = ")
                                               .append(hsApprID)
                                               .append(", ulCount")
                                               .append(ulCount)
                                               .toString());
            }
            
            // With no files to receive there is nothing to apply; rc is still 3000 here, and that
            // is the code sent back.
            if (ulCount <= 0) {
                EL.DisplayErrorCode(3411, new StringBuffer().append(hsApprID).append(" file count is zero").toString(), "[ApprMsgImpl] OnModifyFlow");
                return;
            }    
            
            trans = getTransport();
            
            notify = new Notify();
            
            tm = TManagerFactory.getInstance();
            
            if (null == tm) {
                
                EL.DisplayErrorCode(4006, new StringBuffer().append(hsApprID).append(" file count is zero").toString(), "[ApprMsgImpl] OnModifyFlow");
                return;
            }

            // The files must be received before getApprovalInfo, which reads the approval through
            // the same tm.
            rc = tm.receiveFiles(4, ulCount, trans);
            
            if (0 != rc) {
                
                EL.DisplayErrorCode(rc, new StringBuffer().append(hsApprID).append(" tm.receiveFiles is failed").toString(), "[ApprMsgImpl] OnModifyFlow");
                return;
            }

            ApprovalInfo hoxAi = new ApprovalInfo();            
            
            rc = ApprUtil.getApprovalInfo(tm, hsApprID, hoxAi);
            
            if (0 != rc) {
                
                EL.DisplayErrorCode(rc, new StringBuffer().append(hsApprID).append(" ApprUtil.getApprovalInfo is failed").toString(), "[ApprMsgImpl] OnModifyFlow");
                return;
            }

            ApprovalInfo dbAi = new ApprovalInfo();
            ApprUtil.getApprovalInfoFromDB(tm, hsApprID, dbAi);
            
            // The stored approval, not the received one, decides whether the change may go ahead;
            // if it may not, 3422 goes to the client and nothing has been written yet.
            if (!dbAi.canProcess()) {
                
                sendReturnCode(trans, 3422);
                return;
            }
            
            ctrl = new ApprovalCtrl(tm, notify, hoxAi);
            
            if (MultiServerApprUtil.useMultiServer()) {
                
                sender = MultiServerApprSender.getInstance(tm, ((ApprInfo)hoxAi).msApprRuntimeInfo);
                sender.setNotify(notify);
                
                MultiServerApprUtil.updateTargetServerInfoWhenModifyLine(tm, dbAi, hoxAi);
                
                // The other servers receive the line change before it is applied and committed
                // here; if they refuse, the local transaction is rolled back and nothing is
                // committed.
                rc = sender.sendMultiServerModifyLine(hoxAi);
                
                if (0 != rc) {
                    
                    EL.DisplayErrorCode(rc, new StringBuffer().append(hsApprID).append(" sender.sendMultiServerModifyLine is failed").toString(), "[ApprMsgImpl] OnModifyFlow"); 
                    tm.rollback();
                    return;
                }
            }
            
            rc = ctrl.procModifyLine(hsApprID);
            
            if (0 != rc) {
                
                tm.rollback();
                EL.DisplayErrorCode(rc, new StringBuffer().append(hsApprID).append(" ctrl.procModifyLine is failed").toString(), "[ApprMsgImpl] OnModifyFlow");
                return;
            }
            
            // 각기안 폴더멤버 구성
            ApprFldrMbrDeploy fldrMbrDeploy = new ApprFldrMbrDeploy(tm, hoxAi);

            rc = fldrMbrDeploy.deploy();
            
            if (0 != rc) {
                
                tm.rollback();
                EL.DisplayErrorCode(rc, "Error occured while ApprFldrMbrDeploy", "[ApprMsgImpl.OnModifyFlow]");
                return;   
            }            
            
            // Commits the received flow, the line change and the folder members together; each
            // earlier failure rolls back instead of reaching this point.
            rc = tm.exeTransaction(true, false);
            
            if (0 != rc) {
                
                tm.rollback();
                EL.DisplayErrorCode(rc, new StringBuffer().append(hsApprID).append(" tm.exeTransaction is failed").toString(), "[ApprMsgImpl] OnModifyFlow");
                return;
            }
            
            if (MultiServerApprUtil.useMultiServer()) {
                
                // This is sent only after the local commit has succeeded, so the other servers are
                // told about the approval only once this server has stored it.
                rc = sender.sendMultiServerAppr(hoxAi);
                
                if (0 != rc) {
                    
                    EL.DisplayErrorCode(rc, new StringBuffer().append(hsApprID).append(" sender.sendMultiServerAppr is failed").toString(), "[ApprMsgImpl] OnModifyFlow");
                    tm.rollback();
                    return;    
                }
            }            

            // Only after a successful commit are the TM objects cleared and the meta info
            // processed; procMetaInfo gets the same notify, so its notices go out with the others
            // in notify.send().
            if (0 == rc) {
                
                tm.clearTMObject(1);
                tm.clearTMObject(4);
                tm.procMetaInfo(notify);
            }
            else {
                
                tm.rollback();
            }
            
            notify.send();
            
            if (logger.isDebugEnabled()) {
                
                logger.debug(new StringBuffer().append("[ApprMsgImpl.OnModifyFlow] END, ")
                                               .append("rc =")
                                               .append(rc)
                                               .toString());
            }
        }
        catch (TaskFailException tfe) {
            
            if (null != tm) {
                
                tm.rollback();
            }
            
            rc = tfe.getErrorCode();
            EL.DisplayErrorCode(rc, "TaskFailException occurred.", "[ApprMsgImpl.OnModifyFlow]", tfe);
        }
        catch (Exception e) {

            rc = 3000;
            EL.DisplayErrorCode(rc, new StringBuffer().append(hsApprID).append(" Exception occured").toString(), "[ApprMsgImpl] OnModifyFlow", e);
        }
        finally {

            tm = null;
            // Runs on every exit from the try, so the client always gets one final code: 3000 if
            // an early check returns before rc is reassigned, otherwise the last code from the
            // steps above.
            sendReturnCode(trans, rc);
        }        
    }

    public void OnGetDocNumber(
            short      uwNumType,
            short      uwMsgType,
            HS_ID      hsDeptID,
            HS_ID      hsApprID,
            HS_ID      hsFldrID,
            ReturnCode rc,
            IntHolder  ulNumber,
            StringBuffer   szClassNo) {

        // Starts as success, so the code returned is whatever the chosen DocNum call gives.
        rc.setValue(0);

        DocNum docNum = new DocNum();
        if (logger.isDebugEnabled()) {
            logger.debug(new StringBuffer().append("Start OnGetDocNumber uwNumType = ").append(uwNumType)
                                           .append(" uwMsgType =").append(uwMsgType)
                                           .append(" hsApprID = ").append(hsApprID)
                                           .append(" hsDeptID =").append(hsDeptID).toString());
        }

        // The bits are tested in order, so flag 4 wins: for uwNumType 0x44 an audit number is
        // issued, not a deliberation number.
        if ((uwNumType & 4) != 0) {
            // 감사실 문서번호 채번일 경우.
            rc.setValue(docNum.getAuditDocNumber(hsDeptID, hsApprID, ulNumber, false));
        } else if ((uwNumType & 0x40) != 0) {
            // 심의의결서번호발급일 경우
            rc.setValue(docNum.getDeliberationNumber(hsDeptID, hsApprID, ulNumber, false));
        } else {
            // 기존 부서별 문서번호 체계.
            rc.setValue(docNum.getDocNumber(hsDeptID, hsApprID, ulNumber, false));
        }

        if (logger.isDebugEnabled()) {
            logger.debug(new StringBuffer().append("End OnGetDocNumber rc= ").append(rc.getValue()).toString());
        }
    }
    
    public void OnGetOtherServerDocNumber(
            short      uwNumType,
            short      uwMsgType,
            HS_ID      hsDeptID,
            HS_ID      hsApprID,
            HS_ID      hsFldrID,
            ReturnCode rc,
            IntHolder  ulNumber,
            StringBuffer   szClassNo) {

        rc.setValue(0);

        DocNum docNum = new DocNum();
        if (logger.isDebugEnabled()) {
            logger.debug(new StringBuffer().append("Start OnGetOtherServerDocNumber uwNumType = ").append(uwNumType)
                                           .append(" uwMsgType =").append(uwMsgType)
                                           .append(" hsApprID = ").append(hsApprID)
                                           .append(" hsDeptID =").append(hsDeptID).toString());
        }

        // This path has no 0x40 branch, so a deliberation request falls through to the department
        // number; the last argument is true here and false in OnGetDocNumber.
        if ((uwNumType & 4) != 0) {
            // 감사실 문서번호 채번일 경우.
            rc.setValue(docNum.getAuditDocNumber(hsDeptID, hsApprID, ulNumber, true));
        } else {
            // 기존 부서별 문서번호 체계.
            rc.setValue(docNum.getDocNumber(hsDeptID, hsApprID, ulNumber, true));
        }

        if (logger.isDebugEnabled()) {
            logger.debug(new StringBuffer().append("End OnGetOtherServerDocNumber rc= ").append(rc.getValue()).toString());
        }
    }    

    public void OnGetExamNumber(
            HS_ID      hsDeptID,
            HS_ID      hsApprID,
            short      uwExamType,
            short      uwExamSubType,
            ReturnCode rc,
            IntHolder  ulNumber) {

        rc.setValue(0);

        DocNum docNum = new DocNum();
        if (logger.isDebugEnabled()) {
            logger.debug(new StringBuffer().append("Start OnGetExamNumber uwExamType = ").append(uwExamType)
                                           .append(" uwExamSubType =").append(uwExamSubType)
                                           .append(" hsDeptID = ").append(hsDeptID).toString());
        }

        rc.setValue(docNum.getExamNumber(hsDeptID, hsApprID, uwExamType, uwExamSubType, ulNumber));

        if (logger.isDebugEnabled()) {
            logger.debug(new StringBuffer().append("End OnGetExamNumber rc= ").append(rc.getValue()).toString());
        }
    }    
    
    /**
     * 계약번호를 발급한다.
     * @param hsUserID
     * @param hsApprID
     * @param szTitle
     * @param nYear
     * @param nApplID
     * @param rc
     * @param ulNumber
     */
    public void OnGetPolicyNumber(
                HS_ID      hsUserID,
                HS_ID      hsApprID,
                StringBuffer   szTitle,
                int        nYear,
                int        nApplID,
                ReturnCode rc,
                IntHolder  ulNumber) {
        // Starts at 3000 so that an exception thrown before the folder lookup is still logged with
        // a nonzero code.
        int lrc = 3000;
        if (logger.isDebugEnabled()) {
            logger.debug(new StringBuffer().append("Start OnGetPolicyNumber ")
                                           .append("hsApprID: ")
                                           .append(hsApprID.toString())
                                           .append(" hsUserID: ")
                                           .append(hsUserID.toString())
                                           .append(" szTitle: ")
                                           .append(szTitle.toString())
                                           .append(" nYear: ")
                                           .append(nYear)
                                           .append(" nApplID: ")
                                           .append(nApplID)
                                           .toString());
        }

        DocNum    docNum     = null;
        TManagerIF tm         = null;
        FldrFindDAOIF fldrfind = null;
        HS_ID     hsFldrID   = null;
        try {
            // Set to 0 first, so an nApplID other than 14000, 14100 or 14200 returns rc 0 and
            // leaves ulNumber as the caller passed it.
            rc.setValue(0);

            docNum   = new DocNum();
            tm       = TManagerFactory.getInstance();
            fldrfind = DAOFactory.getDAOFactory().getFldrFindDAO();
            hsFldrID = new HS_ID();

            // This folder is found under hsUserID with the fixed year "9999", so nYear plays no
            // part here.
            if (nApplID == 14000) {
                // 약관 상품보관함 체크하여 보관함 ID 취득.
                lrc = fldrfind.getFldrIDForBasicDeployment(tm,
                        nApplID, (byte) 51, hsUserID, hsFldrID, "9999");

                // A missing folder is not an error here: the client gets rc 0 and number 0.
                if (lrc == 3202) {
                    // 보관함 미존재. 클라이언트에는 0을 반환한다.
                    rc.setValue(0);
                    ulNumber.setValue(0);
                }
                else if (lrc == 0) {
                    // 정상일 경우.
                    // 회계년도는 9999년도.
                    rc.setValue(docNum.getPolicyNumber(hsFldrID, hsApprID, ulNumber));
                }
                else {
                    // 알수 없는 오류.
                    rc.setValue(lrc);
                    ulNumber.setValue(0);
                }
            }

            else if (nApplID == 14100 || nApplID == 14200) {

                // Unlike 14000, these folders are looked up with an empty owner ID and with nYear
                // in decimal form as the year.
                HS_ID hsNullID = new HS_ID();

                lrc = fldrfind.getFldrIDForBasicDeployment(tm,
                        nApplID, (byte) 49, hsNullID, hsFldrID,
                        (new Integer(nYear)).toString());

                // Here a missing folder is reported as 7102, unlike the 14000 case, which reports
                // 0.
                if (lrc == 3202) {
                    // 부모 문서카테고리가 미존재.
                    rc.setValue(7102);
                    ulNumber.setValue(0);
                }
                else if (lrc == 0) {

                    rc.setValue(docNum.getNoticePublicNumber(tm, nApplID, nYear, hsFldrID, szTitle.toString(), hsApprID, ulNumber));
                }
                else {

                    rc.setValue(lrc);
                    ulNumber.setValue(0);
                }
            }

        } catch (Exception ex) {
            // The exception is only logged; rc keeps the value it last held, and ulNumber keeps
            // whatever was set before the failure.
            EL.DisplayErrorCode(lrc, " OnGetPolicyNumber Exception error", "[ApprMsgImpl] OnGetPolicyNumber",
                ex);

        } finally {
            docNum   = null;
            // Closes the connection taken in the try on every exit, including after an exception.
            tm.closeConnection();
            fldrfind = null;
            hsFldrID = null;
            tm       = null;
        }

        if (logger.isDebugEnabled()) {
            logger.debug(new StringBuffer().append("End OnGetPolicyNumber rc= ").append(rc.getValue()).toString());
        }
    }
    
    /* ----------------------------------------------------------
     * 결재 처리
     * Public function
     *    OnActionApproval
     * ----------------------------------------------------------*/
    public void OnActionApproval(
            short                uwAction,
            HS_ID                hsUserID,
            HNetMarshalArrayList ArrayMsgID,
            ReturnCode retCode) {

        if (logger.isDebugEnabled()) {
            logger.debug("[ApprMsgImpl.OnActionApproval] call OnActionApprovalComment");
        }

        // Same action without a comment: passes null as the comment and lets
        // OnActionApprovalComment set retCode.
        OnActionApprovalComment(uwAction, hsUserID, null, ArrayMsgID, retCode);

        if (logger.isDebugEnabled()) {
            logger.debug("[ApprMsgImpl.OnActionApproval] mission complete");
        }
    }

}
