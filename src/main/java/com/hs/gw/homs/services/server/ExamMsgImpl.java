/*
 * Handles server-side exam (send) processing requests that arrive over an HNet transport, plus
 * uploads of public and other-office documents. For each exam request, the handlers receive files
 * into a per-request TManagerIF, which collects the database and file work. They then load
 * approval info, run ExamCtrl either locally or on another server through ExamMsgStub, update
 * folders and commit with exeTransaction. The multi-document handler first inserts approval
 * records for each related send document, then processes those documents and finally the draft
 * itself, in one transaction. Results go back as a ReturnCode, either added to the transport in a
 * finally block or set on a ReturnCode argument.
 */
package com.hs.gw.homs.services.server;

import com.hs.frmwk.hnet.HNetException;
import com.hs.frmwk.hnet.HNetFile;
import com.hs.frmwk.hnet.HNetMarshalArrayList;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.hnet.store.HNetFileStoreToFile;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.hrmi.ConnectionSourceRepository;
import com.hs.frmwk.util.PropUtils;
import com.hs.gw.GWConstants;
import com.hs.gw.TaskFailException;
import com.hs.gw.appr.bizproc.ApprUtil;
import com.hs.gw.appr.bizproc.ApprovalCompleteUtil;
import com.hs.gw.appr.bizproc.DocNum;
import com.hs.gw.appr.bizproc.FolderUtil;
import com.hs.gw.appr.bizproc.SetField;
import com.hs.gw.appr.ctrl.DraftCtrl;
import com.hs.gw.appr.ctrl.ExamCtrl;
import com.hs.gw.appr.info.ApprFlowInfo;
import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.appr.info.ExamInfo;
import com.hs.gw.appr.info.ParticipantInfo;
import com.hs.gw.common.CommonConst;
import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.InitProperty;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.common.log.EL;
import com.hs.gw.homs.services.ExamMsgIF;
import com.hs.gw.homs.services.client.ExamMsgStub;
import com.hs.gw.multiserver.bizproc.MultiServerApprUtil;
import com.hs.gw.multiserver.bizproc.MultiServerSynchronizeHelper;
import com.hs.gw.multiserver.ctrl.MultiServerApprSender;
import com.hs.gw.send.bizproc.ExamLocker;
import com.hs.gw.send.bizproc.SendUtil;
import com.hs.gw.service.idmgr.FName;
import com.hs.gw.service.notify.ctrl.Notify;
import com.hs.gw.service.tmanager.TManagerFactory;
import com.hs.gw.service.tmanager.TManagerIF;
import com.hs.gw.service.tmanager.info.TMgrFileInfo;
import com.hs.gw.util.FileUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Each On* handler takes its follow-on data from the transport returned by getTransport() and
 * reports one result code per request; the helper methods return 0 on success and otherwise the
 * first failing code.
 */
public class ExamMsgImpl extends AbsProxyBase implements ExamMsgIF, CommonConst 
{
    /**
     * Debug output is guarded by isDebugEnabled, so the concatenated messages are built only when
     * that level is on.
     */
    static Logger logger = Logger.getLogger(ExamMsgImpl.class);

	/**
	 * 연관문서가 있는 경우의 결재/위임 처리를 담당한다.
	 * @param ulCountOfSendApprID 발송용 결재 ID 의 개수
	 * @param ulCount 파일의 개수
	 */
	public void OnProcessExamMultiDoc(
		HS_ID hsUserID, HS_ID hsDraftApprID, int ulCountOfSendApprID, int ulCount)
	{
        // Result code sent to the client in the finally block; 0 means success, and each early
        // return leaves its error code here before leaving the try.
        int rc = 0;
        HNetTransport trans = null;
        TManagerIF tm = null;
        // IDs of the related send documents; each later stage checks it for null and skips its
        // work when it is null, while the draft itself is still processed.
        List sendApprIDs = null;
		try
		{
			if (logger.isDebugEnabled())
			{
				logger.debug("[ExamMsgImpl.OnProcessExamMultiDoc] START hsUserID = "+hsUserID+", hsDraftApprID = "+hsDraftApprID
                             +", ulSendApprIDs = "+ulCountOfSendApprID+", ulCount = "+ulCount);
			}


			//통신객체 얻기
			trans = getTransport();

			//파일 개수 인자값 검사 
			if(0 == ulCount)
			{
				// A zero file count is rejected before the TManager exists, so this exit issues no
				// rollback; the finally block still reports 3411.
				rc = 3411;
				EL.DisplayErrorCode(rc, "file count is zero", "[ExamMsgImpl.OnProcessExamMultiDoc]");
				return; 	
			}

			// TManager Wrapper 클래스 인스턴스 생성
			tm = TManagerFactory.getInstance();
            if (null == tm)
            {
				rc = 4006;
				EL.DisplayErrorCode(rc, "get TManager instance is failed", "[ExamMsgImpl.OnProcessExamMultiDoc]");
				return;
            }

			// Reads ulCountOfSendApprID send-document IDs from the transport ahead of the files
			// that receiveFiles takes from it next.
			sendApprIDs = getHSIDListFromTrans(ulCountOfSendApprID, trans); 
			
			if (logger.isDebugEnabled()) 
            {
				for (int i = 0, size = sendApprIDs.size(); i < size; i++) 
                {
					logger.debug("[ExamMsgImpl.OnProcessExamMultiDoc] ApprID for Send : " + sendApprIDs.get(i).toString());
				}
			}

			//수신파일 저장
			rc = tm.receiveFiles(4, ulCount, trans);
			if (0 != rc)
			{
				EL.DisplayErrorCode(rc, "tm.receiveFiles is failed", "[ExamMsgImpl.OnProcessExamMultiDoc]");
				return;
			}
            
            // With Sanction/AutoInternalSend off, the duplicate-processing check runs unless the
            // draft is an internal enforcement; with it on, the check is skipped. The same flag
            // later steers deleteFolders and both procExamByDrafter calls.
            boolean bAutoInternalSend = InitProperty.getProfileBool("Sanction", "AutoInternalSend", false);
            if (!bAutoInternalSend)
            {
                    ApprovalInfo ai = new ApprovalInfo();
                    //결재정보 읽어오기
                    rc = ApprUtil.getApprovalInfo(tm, hsDraftApprID, ai); 
                    if (0 != rc)
                    {
                        EL.DisplayErrorCode(rc, "ApprUtil.getApprovalInfo() for get AI is failed. hsDraftApprID = "+hsDraftApprID, "[ExamMsgImpl.OnProcessExamMultiDoc]");
                        return;
                    }

                    // Only non-internal documents load an ExamInfo and ask SendUtil whether the
                    // exam was already done.
                    if (!ai.isDocInfoEnforceTypeInternal())
                    {
                        ExamInfo info = new ExamInfo();
                        //결재정보 읽어오기
                        rc = ApprUtil.getApprovalInfo(tm, hsDraftApprID, info); 
                        if (0 != rc)
                        {
                            EL.DisplayErrorCode(rc, "ApprUtil.getApprovalInfo() for get EI is failed. hsDraftApprID = "+hsDraftApprID, "[ExamMsgImpl.OnProcessExamMultiDoc]");
                            return;
                        }

                        if (SendUtil.isAlreadyProcessedExam(tm, info))
                        {
                            if (logger.isDebugEnabled())
                            {
                                logger.debug("[ExamMsgImpl.OnProcessExamMultiDoc] 이미 발송처리가 완료된 문서입니다. 처리를 종료합니다.");
                            }
                            // 3208 reaches the client through the finally block; no rollback is
                            // issued on this path.
                            rc = 3208;
                            return;
                        }
                        else
                        {
                            if (logger.isDebugEnabled())
                            {
                                logger.debug("[ExamMsgImpl.OnProcessExamMultiDoc] 발송/위임 처리를 시작합니다.");
                            }
                        }
                    }
                    else
                    {
                        if (logger.isDebugEnabled())
                        {
                            logger.debug("[ExamMsgImpl.OnProcessExamMultiDoc] 대내시행(협조문)이면 발송처리가 완료된 문서인지 검사하지 않습니다.");
                        }
                    }
            }
            else
            {
                if (logger.isDebugEnabled())
                {
                    logger.debug("[ExamMsgImpl.OnProcessExamMultiDoc] 자동발송옵션이 true이면 발송처리가 완료된 문서인지 검사하지 않습니다.");
                }
            }
            
            // Keyed by HS_ID, holding the draft's info and one entry per send ID; the later steps
            // read the draft's entry to decide folder and examiner handling.
            Map approvalInfos = new HashMap(); //이곳에 모든 ApprovalInfo 가 저장된다.
			rc = getAllApprovalInfo(tm, hsDraftApprID, sendApprIDs, approvalInfos);
			if (0 != rc)
			{
				EL.DisplayErrorCode(rc, "getAllApprovalInfo() is failed. hsDraftApprID = "+hsDraftApprID, "[ExamMsgImpl.OnProcessExamMultiDoc]");
				return;
			}

            if (null != sendApprIDs)
            {            
                // Inserts approval records for every send ID except the draft's own; on failure
                // the TManager work is rolled back.
                rc = insertAllApprovalInfo(tm, hsDraftApprID, sendApprIDs, approvalInfos);
                if (0 != rc)
                {
                    EL.DisplayErrorCode(rc, "insertAllApprovalInfo use sendApprIDs is failed.", "[ExamMsgImpl.OnProcessExamMultiDoc]");
                    tm.rollback();
                    return;
                }

                //DB 반영
				rc = tm.exeTransaction(false, true);
				if (0 != rc)
				{
					EL.DisplayErrorCode(rc, "tm.exeTransaction(true, true) failed.", "[ExamMsgImpl.OnProcessExamMultiDoc]");
					tm.rollback();
					return;
				}
            }


			// 발송대기 및 발송 폴더에서 삭제
            if (null != sendApprIDs)
            {
                // Clears the draft from the wait folder and, depending on the enforcement type and
                // the auto-send flag, from the exam and examining folders.
                rc = deleteFolders(tm, hsDraftApprID, hsUserID, (ApprovalInfo)approvalInfos.get(hsDraftApprID), bAutoInternalSend);
                if (0 != rc)
                {
                    EL.DisplayErrorCode(rc, "insertFolders() is failed.", "[ExamMsgImpl.OnProcessExamMultiDoc]");
                    tm.rollback();
                    return;
                }
            }

            if (null != sendApprIDs)
            {
                // Runs exam processing for each send document with isOrgDraftDoc false, stopping
                // at the first failing document.
                rc = procExamByDrafter(tm, sendApprIDs, (ApprovalInfo)approvalInfos.get(hsDraftApprID), bAutoInternalSend);
                if (0 != rc)
                {
                    EL.DisplayErrorCode(rc, "procExam(2) is failed.", "[ExamMsgImpl.OnProcessExamMultiDoc]");
                    tm.rollback();
                    return;
                }
                
                // cabinet Table Insert
                rc = insertCabinet(tm, sendApprIDs, approvalInfos);
                
    			if (0 != rc)
    			{
    				EL.DisplayErrorCode(rc, "insertCabinet() is failed.", "ExamMsgImpl.OnProcessExamMultiDoc]");
    				tm.rollback();
    				return;
    			}                
            }


			// The draft is processed last, with isOrgDraftDoc true; this step runs even when
			// sendApprIDs is null.
			rc = procExamByDrafter(tm, hsDraftApprID, (ApprovalInfo)approvalInfos.get(hsDraftApprID), bAutoInternalSend, true);
			if (0 != rc)
			{
				EL.DisplayErrorCode(rc, "procExamByDrafter() is failed.", "[ExamMsgImpl.OnProcessExamMultiDoc]");
				tm.rollback();
				return;
			}
            
    		PropUtils pr = new PropUtils();
    		// When jhoms.send.use_send_done_folder is true, the draft is re-read and filed into
    		// the user's send-complete folder; when false, rc still holds procExamByDrafter's
    		// result for the check below.
    		boolean useSendDoneFolder = pr.getBooleanProperty("jhoms.send.use_send_done_folder",false);
    		if(useSendDoneFolder){
        		ApprovalInfo ai = new ApprovalInfo();
        		//결재정보 읽어오기
        		rc = ApprUtil.getApprovalInfo(tm, hsDraftApprID, ai); 
        		if(ai != null){
        			rc = FolderUtil.insertUserSendCompleteFolder(tm,ai);
        		}
    		}
			
			if(GWConstants.isFail(rc)){
				EL.DisplayErrorCode(rc, "FMbrDeploy. is failed." +
						"insertSendDoneFldrMbr() error", "[ExamMsgImpl.OnProcessExamMultiDoc]");
				tm.rollback();
				return; 
			}
			
			//DB에 insert 수행
			rc = tm.exeTransaction(true, false);
			if (0 != rc)
			{
				EL.DisplayErrorCode(rc, "tm.exeTransaction() failed.", "[ExamMsgImpl.OnProcessExamMultiDoc]");
				tm.rollback();
				return;
			}

            // Slot 4 is the one receiveFiles(4, ...) filled, and it is cleared together with slot
            // 1 before procMetaInfo(null) runs.
            tm.clearTMObject(1);
            tm.clearTMObject(4);
            
            rc = tm.procMetaInfo(null);
            if (0 != rc)
            {
                EL.DisplayErrorCode(rc, "tm.procMetaInfo() failed.", "[ExamMsgImpl.OnProcessExamMultiDoc]");
                tm.rollback();
                return;
            }
		}
		catch (TaskFailException tfe)
		{
			// A TaskFailException carries its own code (for example, from forwarding to another
			// server); any other exception maps to 3000.
			rc = tfe.getErrorCode();
			EL.DisplayErrorCode(rc, tfe.getMessage(), "[ExamMsgImpl.OnProcessExamMultiDoc]", tfe);
			tm.rollback();
		}
        catch (Exception ex)
        {
            rc = 3000;
            EL.DisplayErrorCode(rc, "Exception occured", "[ExamMsgImpl.OnProcessExamMultiDoc]", ex);
            tm.rollback();
        }
        finally
        {
            // Runs on every exit, including the early returns, so the client receives rc; a
            // failure to send is only logged.
            trans.add(new ReturnCode(rc));
            //결과코드를 클라이언트에 전송
            try
            {
                trans.sendAll();
            }
            catch (HNetException hne)
            {
                EL.DisplayErrorCode(rc, "trans.sendAll error", "[ExamMsgImpl.OnProcessExamMultiDoc]", hne);
            }

            if (logger.isDebugEnabled()) 
            {
                logger.debug("[ExamMsgImpl.OnProcessExamMultiDoc] END, rc ="+rc);
            }
        }
	}

    /**
     * Inserts a cabinet entry for each send document, using its info from approvalInfos, and
     * returns the first nonzero code; a null list returns 0 without doing anything.
     */
    private int insertCabinet(TManagerIF tm, List sendApprIDs, Map approvalInfos)
    {
        int rc = 0;
        
        if (null != sendApprIDs)
        {
            Iterator it = sendApprIDs.iterator();
            HS_ID sendApprID = null;
            ApprovalInfo ai = null;
            while (it.hasNext())
            {
                sendApprID = (HS_ID)it.next();                
                ai = (ApprovalInfo)approvalInfos.get(sendApprID);

                rc = ApprUtil.insertCabinet(tm, ai);
                if (0 == rc)
                    continue;
                else
                {
                    EL.DisplayErrorCode(rc, "ApprUtil.insertrCabinet() is failed. sendApprID = "+sendApprID, "[ExamMsgImpl.insertCabinet]");
                    break;
                }                
            }
        }
        
        return rc;
    }
    
    
    /**
     * Loads the draft's ApprovalInfo first and then one per send ID into approvalInfos. If the
     * draft read fails, no send IDs are read. A failing send ID returns its code at once and
     * leaves the map partly filled.
     */
    private int getAllApprovalInfo(TManagerIF tm, HS_ID hsDraftApprID, List sendApprIDs, Map approvalInfos)
    {
        if (logger.isDebugEnabled())
        {
            logger.debug("[ExamMsgImpl.getAllApprovalInfo] START, hsDraftApprID = "+hsDraftApprID);
        }
        
        int rc = 0;
        ApprovalInfo ai = new ApprovalInfo();
        rc = ApprUtil.getApprovalInfo(tm, hsDraftApprID, ai);
        if (0 == rc)
        {
            approvalInfos.put(hsDraftApprID, ai);
            if (null != sendApprIDs)
            {
                Iterator it = sendApprIDs.iterator();
                HS_ID hsSendApprID = null;
                while (it.hasNext())
                {
                    hsSendApprID = (HS_ID)it.next();
                    ai = new ApprovalInfo();
                    rc = ApprUtil.getApprovalInfo(tm, hsSendApprID, ai);
                    if (0 == rc)
                    {
                        approvalInfos.put(hsSendApprID, ai);
                    }
                    else
                    {
                        EL.DisplayErrorCode(rc, "ApprUtil.getApprovalInfo() is failed. hsSendApprID = "+hsSendApprID, "[ExamMsgImpl.getAllApprovalInfo]");
                        return rc;
                    }
                }
            }
        }
        else
        {
            EL.DisplayErrorCode(rc, "ApprUtil.getApprovalInfo() is failed. hsDraftApprID = "+hsDraftApprID, "[ExamMsgImpl.getAllApprovalInfo]");
        }
        

        if (logger.isDebugEnabled())
        {
            logger.debug("[ExamMsgImpl.getAllApprovalInfo] END, rc = "+rc);
        }
        return rc;
    }
    
    /**
     * Removes the draft from hsUserID's exam-wait folder first; every later deletion runs only if
     * the previous one returned 0, and rc holds the first failing code.
     */
    private int deleteFolders(TManagerIF tm, HS_ID hsDraftApprID, HS_ID hsUserID, ApprovalInfo draftApprovalInfo, boolean bAutoInternalSend)
    {
        if (logger.isDebugEnabled())
        {
            logger.debug("[ExamMsgImpl.deleteFolders] START, hsDraftApprID = "+hsDraftApprID+", hsUserID = "+hsUserID);
        }
        
        int rc = 0;

        rc = FolderUtil.deleteExamWait(tm, hsDraftApprID, hsUserID);
        if (0 == rc)
        {
            // Case 1, an internal enforcement with auto send, stops after the wait-folder
            // deletion. Case 2 also clears the send department's exam folder and then the
            // drafter's examining folder.
            if (draftApprovalInfo.isDocInfoEnforceTypeInternal() && bAutoInternalSend)
            {
                if (logger.isDebugEnabled())
                {
                    logger.debug("[ExamMsgImpl.deleteFolders] SUCCESS - CASE 1 !!! hsDraftApprID = "+hsDraftApprID+", hsUserID = "+hsUserID);
                }
            }
            else
            {
                HS_ID examinerDeptID = getSendDeptID(tm, hsDraftApprID);

                if (null != examinerDeptID)
                {
                    rc = FolderUtil.deleteExamFolder(tm, hsDraftApprID, examinerDeptID);
                    if (0 == rc)
                    {
                        rc = FolderUtil.deleteExamingFolder(tm, hsDraftApprID, draftApprovalInfo.hsDrafterID);
                        if (0 == rc)
                        {
                            if (logger.isDebugEnabled())
                            {
                                logger.debug("[ExamMsgImpl.deleteFolders] SUCCESS - CASE 2 !!! hsDraftApprID = "+hsDraftApprID+", hsUserID = "+hsUserID);
                            }
                        }
                        else
                        {
                            EL.DisplayErrorCode(rc, "FolderUtil.deleteExamingFolder() failed. hsDraftApprID = "+hsDraftApprID+", hsUserID = "+hsUserID, "[ExamMsgImpl.deleteFolders]");
                        }
                    }
                    else
                    {
                        EL.DisplayErrorCode(rc, "FolderUtil.deleteExamFolder() failed. hsDraftApprID = "+hsDraftApprID, "[ExamMsgImpl.deleteFolders]");
                    }
                }
                else
                {
                    EL.DisplayErrorCode(3000, "getSendDeptID() failed. hsDraftApprID = "+hsDraftApprID, "[ExamMsgImpl.deleteFolders]");
                }
                examinerDeptID = null;
            }
        }
        else
        {
            EL.DisplayErrorCode(rc, "FolderUtil.deleteExamWait() failed. hsDraftApprID = "+hsDraftApprID, "[ExamMsgImpl.deleteFolders]");
        }

        if (logger.isDebugEnabled())
        {
            logger.debug("[ExamMsgImpl.deleteFolders] END, rc = "+rc);
        }
        return rc;
    }

    /**
     * Reads the draft as ExamInfo and returns its send department ID, or null when the read fails.
     */
    public HS_ID getSendDeptID(TManagerIF tm, HS_ID hsDraftApprID) 
    {
        if (logger.isDebugEnabled())
        {
            logger.debug("[ExamMsgImpl.getSendDeptID] START, hsDraftApprID = "+hsDraftApprID);
        }
        
        int rc = 0;
        HS_ID result = null;
        ExamInfo draftEi = new ExamInfo();
        rc = ApprUtil.getApprovalInfo(tm, hsDraftApprID, draftEi);
        if (0 == rc)
        {
            result = draftEi.getSendDeptID();
        }
        draftEi = null;

        if (logger.isDebugEnabled())
        {
            logger.debug("[ExamMsgImpl.getSendDeptID] END, result = "+result);
        }
        return result;
    }

    /**
     * For each ID other than hsDraftApprID, adjusts its ApprovalInfo in place and queues DraftCtrl
     * insert work on tm. It stops at the first nonzero code. An ID missing from ais is logged and
     * skipped, with rc left unchanged.
     */
    public int insertAllApprovalInfo(TManagerIF tm, HS_ID hsDraftApprID, List apprIDs, Map ais)
    {
        if (logger.isDebugEnabled())
        {
            logger.debug("[ExamMsgImpl.insertAllApprovalInfo] START");
        }
        int rc = 0;
        // apprIDs is iterated directly, so callers pass a non-null list; OnProcessExamMultiDoc
        // checks for null before calling.
        Iterator it = apprIDs.iterator();
        HS_ID apprID = null;
        ApprovalInfo ai = null;
        DraftCtrl ctrl = null;
        while (it.hasNext())
        {
            apprID = (HS_ID)it.next();

            // Comparing from hsDraftApprID requires the draft ID to be non-null; only the draft's
            // own entry is excluded here.
            if (!hsDraftApprID.equals(apprID))
            {
                ai = (ApprovalInfo)ais.get(apprID);
                
                if (null != ai)
                {
                    ctrl = new DraftCtrl(tm, null, ai);
    
                    // The last signer is set before attributes 38, 54 and 33 are written, and
                    // attribute 38 is derived from ai.ulApprovalType.
                    ApprovalCompleteUtil.setLastApprovalSigner(tm, ai);
    
                    //결재상태
                    SetField.setAttr(ai, 38, ApprUtil.getRegStatusByApprovalType(ai.ulApprovalType));
    
                    SetField.setAttr(ai, 54, (byte) 48);
    
                    SetField.setAttr(ai, 33, 256);
    
                    ai.setByMultiDraftInDocAttrEnable();
    
                    // A classification number is fetched only when a folder ID is set, and it then
                    // fills attribute 40; a failure returns immediately.
                    if (!ai.hsFolderID.isNullID())
                    {
                        rc = ApprUtil.getClassficationNo(tm, ai);
                        if (rc != 0)
                        {
                            EL.DisplayErrorCode(rc, "ApprUtil.getClassficationNo() failed. apprID = "+apprID, "[ExamMsgImpl.insertAllApprovalInfo]");
                            return rc;
                        }
                        SetField.setAttr(ai, 40, ai.szClassificationNo);
                    }
    
                    // 문서번호
                    DocNum docNum = new DocNum();
                    // The code from deleteIDFromTempTable is replaced by setDraftField's result on
                    // the next line, so only the DraftCtrl steps decide success.
                    rc = docNum.deleteIDFromTempTable(ai, tm);
                    // The DraftCtrl steps run in a fixed order, each only after the previous one
                    // returned 0: field setup, approval-info insert, line insert, dirty-flag
                    // insert, document setup, reply handling, and the SQL build. The first failure
                    // is logged under its step name.
                    rc = ctrl.setDraftField();
    
                    if (0==rc)
                    {
                        rc = ctrl.setOPTypeApprovalInfoInsert();
                        if (0 == rc)
                        {
                            rc = ctrl.setOPTypeLineInsert();
                            if (0 == rc)
                            {
                                rc = ctrl.setApprDocDirtyFlagInsert();
                                if (0 == rc)
                                {
                                    rc = ctrl.setDraftAllDocument();
                                    if (0 == rc)
                                    {
                                        rc = ctrl.replyDraftIf();
                                        if (0 == rc)
                                        {
                                            rc = ctrl.apprInfoSetSql();
                                            if (0 == rc)
                                            {
                                                if (logger.isDebugEnabled())
                                                {
                                                    logger.debug("[ExamMsgImpl.insertAllApprovalInfo] "+apprID+" was inserted successfully.");
                                                }
                                            }
                                            else
                                                EL.DisplayErrorCode(rc, "DraftCtrl.apprInfoSetSql() Failed. apprID = "+apprID, "[ExamMsgImpl.insertAllApprovalInfo]");
                                        }
                                        else
                                            EL.DisplayErrorCode(rc, "DraftCtrl.replyDraftIf() Failed. apprID = "+apprID, "[ExamMsgImpl.insertAllApprovalInfo]");
                                    }
                                    else
                                        EL.DisplayErrorCode(rc, "DraftCtrl.setDraftAllDocument() Failed. apprID = "+apprID, "[ExamMsgImpl.insertAllApprovalInfo]");
                                }
                                else
                                    EL.DisplayErrorCode(rc, "DraftCtrl.setApprDocDirtyFlagInsert() Failed. apprID = "+apprID, "[ExamMsgImpl.insertAllApprovalInfo]");
                            }
                            else
                                EL.DisplayErrorCode(rc, "DraftCtrl.setOPTypeLineInsert() Failed. apprID = "+apprID, "[ExamMsgImpl.insertAllApprovalInfo]");
                        }
                        else
                            EL.DisplayErrorCode(rc, "DraftCtrl.setOPTypeApprovalInfoInsert() Failed. apprID = "+apprID, "[ExamMsgImpl.insertAllApprovalInfo]");
                    }
                    else
                        EL.DisplayErrorCode(rc, "DraftCtrl.setDraftField() Failed. apprID = "+apprID, "[ExamMsgImpl.insertAllApprovalInfo]");
                }
                else
                    EL.DisplayErrorCode(rc, "ai is null. apprID = "+apprID, "[ExamMsgImpl.insertAllApprovalInfo]");

                // Any failure ends the whole loop, so later IDs are not inserted.
                if (0 != rc)
                    break;
            }
        }

        if (logger.isDebugEnabled())
        {
            logger.debug("[ExamMsgImpl.insertAllApprovalInfo] END, rc = "+rc);
        }
        return rc;
    }

    /**
     * Loads hsApprID as ExamInfo, may add an examiner line for the drafting department, and runs
     * procExamWithOutTX, which leaves the commit to the caller. On success, the multi-server
     * sender runs when enabled, and then notifications go out. A null hsApprID returns 0.
     */
    public int procExamByDrafter(TManagerIF tm, HS_ID hsApprID, ApprovalInfo aiDraft, boolean bAutoInternalSend, boolean isOrgDraftDoc)
    {
        if (logger.isDebugEnabled())
        {
            logger.debug("[ExamMsgImpl.procExamByDrafter] START, hsApprID = "+hsApprID+", isOrgDraftDoc = "+isOrgDraftDoc);
        }
        
        int rc = 0;
        if (null == hsApprID)
        {
            if (logger.isDebugEnabled()) 
            {
                logger.debug("[ExamMsgImpl.procExamByDrafter] END, null == hsApprID");
            }
            return rc;
        }
        
        Notify notify = null;
        ExamCtrl ctrl = null;
        ExamInfo info = null;
        MultiServerApprSender sender = null;
        
        if (logger.isDebugEnabled())
            logger.debug("[ExamMsgImpl.procExamByDrafter] apprID = "+hsApprID);

        notify = new Notify();
        info = new ExamInfo();
        
        //결재정보 읽어오기
        rc = ApprUtil.getApprovalInfo(tm, hsApprID, info); 
        if (0 == rc)
        {
            // 대내시행(협조문)이고 자동발송이면 기안부서를 발송 처리자로 추가한다.
            if (aiDraft.isDocInfoEnforceTypeInternal() && bAutoInternalSend && null == info.aApprFlowInfo)
            {
                info.initApprFlowInfoList();
                ParticipantInfo drafter = aiDraft.getDrafterInfo();

                ParticipantInfo examiner = new ParticipantInfo();
                examiner.hsApprID.set(hsApprID);
                examiner.cLineType = 50;
                examiner.ulApprovalStatus = 2;
                examiner.ulApprovalType = 12289;
                // The sequence equals the flow count right after initApprFlowInfoList, so the new
                // line takes the next index, which is 0 for an empty list.
                examiner.uwSeq = (short)info.aApprFlowInfo.size();
                examiner.uwSignerSeq = 0;
                
                examiner.szPosition = drafter.szPosition;
                // The signer and original signer are the drafting department, signer 2 is the
                // drafter, and the server ID is copied from the drafter's participant info.
                examiner.hsSignerID.set(aiDraft.hsDraftDeptID);
                examiner.szSignerName = aiDraft.szDraftDeptName;
                examiner.uwSignerLevel = 0;
                
                examiner.fAbsentFlag = 48;
                
                examiner.hsOrgSignerID.set(aiDraft.hsDraftDeptID);
                examiner.tDueDate.set(new HDDate());
                examiner.tSignDate.set(new HDDate());
                
                examiner.hsSignerID2.set(aiDraft.hsDrafterID);
                examiner.szSignerName2 = aiDraft.szDrafterName;
                
                examiner.nServerID = drafter.nServerID;
                
                // The flow copies the examiner's ID, line type, sequence, status and type, and it
                // holds the examiner as its only participant.
                ApprFlowInfo afi = new ApprFlowInfo();
                afi.hsApprID.set(examiner.hsApprID);
                afi.cLineType = examiner.cLineType;
                afi.uwLineSeq = examiner.uwSeq;
                afi.uwSeq = examiner.uwSeq;
                afi.ulApprovalStatus = examiner.ulApprovalStatus;
                afi.ulApprovalType = examiner.ulApprovalType;
                
                afi.initParticipantList();
                afi.addParticipantInfo(examiner);
                info.addApprFlowInfo(afi);
            }

            ctrl = new ExamCtrl(tm, notify, info, isOrgDraftDoc);
            
            // The sender is obtained before processing and used only after procExamWithOutTX
            // returns 0; both calls are behind the same useMultiServer check.
            if (MultiServerApprUtil.useMultiServer())
                sender = ctrl.setMultiServerIDForInsertUpdate();
            
            //insert, update 한다.
            rc = ctrl.procExamWithOutTX(hsApprID);
            if (0 == rc)
            {
                if (MultiServerApprUtil.useMultiServer()) 
                    sender.sendMultiServerAppr(info);
                    
                notify.send();
            }
            else
            {
                EL.DisplayErrorCode(rc, "ExamCtrl.procExam failed. hsApprID = "+hsApprID, "[ExamMsgImpl.procExamByDrafter]");
            }
        }
        else
        {
            EL.DisplayErrorCode(rc, "ApprUtil.getApprovalInfo() is failed. hsApprID = "+hsApprID, "[ExamMsgImpl.procExamByDrafter(3)]");
        }

        if (logger.isDebugEnabled()) 
        {
            logger.debug("[ExamMsgImpl.procExamByDrafter] END, rc = "+rc);
        }
        return rc;
    }

    /**
     * Applies the single-ID overload with isOrgDraftDoc false to each send ID in list order and
     * stops at the first failure; a null list returns 0.
     */
    public int procExamByDrafter(TManagerIF tm, List sendApprIDs, ApprovalInfo aiDraft, boolean bAutoInternalSend)
    {
        if (logger.isDebugEnabled())
        {
            logger.debug("[ExamMsgImpl.procExamByDrafter] START");
        }

        int rc = 0;
        
        if (null == sendApprIDs)
        {
            if (logger.isDebugEnabled()) 
            {
                logger.debug("[ExamMsgImpl.procExamByDrafter] END, null == sendApprIDs");
            }
            return rc;
        }

        Iterator it = sendApprIDs.iterator();
        HS_ID hsApprID = null;
        while (it.hasNext())
        {
            hsApprID = (HS_ID)it.next();
            if (logger.isDebugEnabled())
                logger.debug("[ExamMsgImpl.procExamByDrafter] apprID = "+hsApprID);

            rc = procExamByDrafter(tm, hsApprID, aiDraft, bAutoInternalSend, false);
            if (0 == rc)
            {
                continue;
            }
            else
            {
                EL.DisplayErrorCode(rc, "procExamByDrafter() is failed. hsApprID = "+hsApprID, "[ExamMsgImpl.procExamByDrafter]");
                break;
            }
        }
        if (logger.isDebugEnabled()) 
        {
            logger.debug("[ExamMsgImpl.procExamByDrafter] END, rc = "+rc);
        }
        return rc;
    }

    /**
     * Inserts each delegated document into hsUserID's exam folder in list order and stops at the
     * first failure; a null list returns 0.
     */
    public int delegateMultiDoc(TManagerIF tm, HS_ID hsUserID, List delegatedApprIDs)
    {
        if (logger.isDebugEnabled())
        {
            logger.debug("[ExamMsgImpl.delegateMultiDoc] START, hsUserID = "+hsUserID);
        }
        
        int rc = 0;

        if (null == delegatedApprIDs)
        {
            if (logger.isDebugEnabled()) 
            {
                logger.debug("[ExamMsgImpl.delegateMultiDoc] END, null == delegatedApprIDs");
            }
            return rc;
        }

        Iterator it = delegatedApprIDs.iterator();
        HS_ID apprID = null;
        while (it.hasNext())
        {
            apprID = (HS_ID)it.next();
            if (logger.isDebugEnabled()) 
                logger.debug("[ExamMsgImpl.delegateMultiDoc] apprID = "+apprID);

            rc = FolderUtil.insertExamFolder(tm, apprID, hsUserID);
            if (0 != rc)
            {
                EL.DisplayErrorCode(rc, "FolderUtil.insertExamFolder failed. apprID = "+apprID, "[ExamMsgImpl.delegateMultiDoc]");
                break; //작업 중지
            }
        }

        if (logger.isDebugEnabled()) 
        {
            logger.debug("[ExamMsgImpl.delegateMultiDoc] END, rc = "+rc);
        }
        return rc;
    }

	/**
	 * In multi-server mode, the send department's server is checked first and the request
	 * department's server second. The first one that is another server gets the work through
	 * invokeOtherServerOnProcessExam. Otherwise ExamCtrl.procExam runs locally.
	 */
	public int procExam(TManagerIF tm, HS_ID hsApprID, ExamInfo info, int ulCount) throws Exception {
		
		int rc = 0;
		Notify notify = null;
		ExamCtrl ctrl = null;

		if (MultiServerApprUtil.useMultiServer()) {

			// 발송부서와 요청부서의 서버 id
			ParticipantInfo sendDept = info.getParticipantInfo();
			int requestDeptSvID = DAOFactory.getDAOFactory().getOrgFindDAO().getDeptSvID(tm,
					info.hsRequestDeptID);

			if (logger.isDebugEnabled()) {
				logger.debug("[ExamMsgImpl.procExam] send dept id is " + sendDept.hsSignerID + ", server id is "
						+ sendDept.nServerID + " @ procExam");
				logger.debug("[ExamMsgImpl.procExam] request dept id is "
						+ info.hsRequestDeptID + ", server id is "
						+ requestDeptSvID + " @ procExam");
			}

			// A negative server ID on either side returns 3408 before any processing.
			if (sendDept.nServerID < 0
					|| requestDeptSvID < 0) {
				EL.DisplayErrorCode(rc = 3408,
						new StringBuffer("Invalid Send Dept ServerID ").append(
								sendDept.nServerID).toString(),
						"[ExamMsgImpl.procExam]");
				return rc;
			}

			// 발송하는 server의 id가 아닌 다른 server의 id와 같은경우
			if (MultiServerApprUtil.isOtherServer(sendDept.nServerID)) {

				// Forwarding reports failure by throwing TaskFailException, so rc stays 0 on these
				// paths and notify stays null.
				invokeOtherServerOnProcessExam(tm, sendDept.nServerID, hsApprID, ulCount);

			} else if (MultiServerApprUtil.isOtherServer(requestDeptSvID)) {

				invokeOtherServerOnProcessExam(tm, requestDeptSvID, hsApprID, ulCount);

			} else {
				notify = new Notify();
				ctrl = new ExamCtrl(tm, notify, info);
				rc = ctrl.procExam(hsApprID);
			}
		} else {
			notify = new Notify();
			ctrl = new ExamCtrl(tm, notify, info);
			rc = ctrl.procExam(hsApprID);
		}

		// 다른 서버에서 처리한 경우에는 notify 가 없다.
		if (null != notify)
			notify.send();

		// Notifications are sent only when the exam ran locally.
		return rc;
	}
    
    /**
     * Handles a single document: it receives files, loads the ExamInfo, and rejects exams that
     * were already processed (3208) or are locked (3428). It then runs procExam, clears the
     * drafter's wait folder, optionally files the document into the send-complete folder, and
     * commits with exeTransaction().
     */
    public void OnProcessExam(HS_ID hsUserID, HS_ID hsApprID, int ulCount) 
    {
		int rc = 0;
		HNetTransport trans = null;

		TManagerIF tm = null;
		ExamInfo info = null;
		ExamLocker locker = null;
        
        if (logger.isInfoEnabled()) 
            logger.info("[ExamMsgImpl.OnProcessExam] START, hsUserID = "+hsUserID+", hsApprID = "+hsApprID+", ulCount = "+ulCount);

		try {
			if (logger.isDebugEnabled()) {
				logger.debug("[ExamMsgImpl.OnProcessExam] START, hsApprID ="
								+ hsApprID + " ulCount" + ulCount);
			}

			// 통신객체 얻기
			trans = getTransport();

			// 결재정보 구조체의 정보와 실제 관련된 파일의 개수
			if (ulCount == 0) {
				// 파일 인자값 검사
				rc = 3411;
				EL.DisplayErrorCode(rc, "file count is zero",
						"[ExamMsgImpl.OnProcessExam]");
				return;
			}

			// TManager Wrapper 클래스 인스턴스 생성
			tm = TManagerFactory.getInstance();

            if (null == tm)
            {
                rc = 4006;
                EL.DisplayErrorCode(rc, "get TManager instance is failed", "[ExamMsgImpl.OnProcessExam]");
                return;
            }

			// 수신파일 저장
			rc = tm.receiveFiles(4, ulCount, trans);
			if (0 != rc) 
            {
				EL.DisplayErrorCode(rc, "tm.receiveFiles is failed", "[ExamMsgImpl.OnProcessExam]");
				return;
			}

			info = new ExamInfo();
			
			// 결재정보 읽어오기
            ApprUtil.getApprovalInfo(tm, hsApprID, info); 
			// The duplicate check uses the ExamInfo just loaded, before any lock is examined.
			if (SendUtil.isAlreadyProcessedExam(tm, info))
			{
				if (logger.isDebugEnabled())
				{
					logger.debug("[ExamMsgImpl.OnProcessExam] 이미 발송처리가 완료된 문서입니다. 처리를 종료합니다.");
				}
				rc = 3208;
				return;
			}

			// The locker exists only after the duplicate check passes, so exits before this point
			// reserve no unlock flow in the finally block.
			locker = new ExamLocker(info);
			if (locker.isLocked(tm)) {
				if (logger.isDebugEnabled())
					logger.debug("[ExamMsgImpl.OnProcessExam] "
									+ info.hsApprID.toString() + " locked..");
				rc = 3428;
				return;
			}

			// procExam either runs the exam locally or forwards it to another server; non-success
			// codes stop here before any folder change.
			rc = procExam(tm, hsApprID, info, ulCount);
			if (!GWConstants.isSuccess(rc)) 
            {
				EL.DisplayErrorCode(rc, "procExam() is failed. hsApprID = "+hsApprID+", info.hsRequesterID = "+info.hsRequesterID, "[ExamMsgImpl.OnProcessExam]");
				return;
			}

			// Looks up the drafter and removes the document from that drafter's exam-wait folder.
			rc = deleteExamWait(tm, hsApprID);
			if (0 != rc) 
            {
				EL.DisplayErrorCode(rc, "FolderUtil.deleteExamWait failed. info.hsRequesterID = "+info.hsRequesterID, "[ExamMsgImpl.OnProcessExam]");
				return;
			}
            
    		PropUtils pr = new PropUtils();
    		boolean useSendDoneFolder = pr.getBooleanProperty("jhoms.send.use_send_done_folder",false);
    		if(useSendDoneFolder){
        		ApprovalInfo ai = new ApprovalInfo();
        		//결재정보 읽어오기
        		ApprUtil.getApprovalInfo(tm, hsApprID, ai); 
        		if(ai != null){
        			rc = FolderUtil.insertUserSendCompleteFolder(tm,ai);
        		}
    		}

            // The transaction is executed only when rc is a success code after the optional
            // send-complete step.
            if (GWConstants.isSuccess(rc))
                rc = tm.exeTransaction();

		} catch (TaskFailException tfe) {
			rc = tfe.getErrorCode();
			EL.DisplayErrorCode(rc, tfe.getMessage(),
					"[ExamMsgImpl.OnProcessExam]", tfe);
		} catch (Exception ex) {
			rc = 3000;
			EL.DisplayErrorCode(rc, "Exception occured",
					"[ExamMsgImpl.OnProcessExam]", ex);
		} 
        finally 
        {
			// Reserves the unlock only when a locker was created, and does so before the result is
			// sent.
			if (null != locker)
				locker.reserveUnlockFlow();
		
			// The client receives rc on every path, including 3208, 3428 and exception codes.
			trans.add(new ReturnCode(rc));
			// 결과코드를 클라이언트에 전송
			try 
            {
				trans.sendAll();
			} catch (HNetException hne) 
            {
				EL.DisplayErrorCode(rc, "trans.sendAll error",
						"[ExamMsgImpl.OnProcessExam]", hne);
			}

			if (logger.isDebugEnabled()) 
            {
				logger.debug("[ExamMsgImpl.OnProcessExam] END, rc = " + rc);
			}
		}
	}

    /**
     * Reads hsApprID's ApprovalInfo to find its drafter, then deletes the document from that
     * drafter's exam-wait folder; a failed read returns its code without deleting.
     */
    public int deleteExamWait(TManagerIF tm, HS_ID hsApprID)
    {
        if (logger.isDebugEnabled())
        {
            logger.debug("[ExamMsgImpl.deleteExamWait] START, hsApprID = "+hsApprID);
        }
        
        int rc = 0;
        ApprovalInfo ai = new ApprovalInfo();
        rc = ApprUtil.getApprovalInfo(tm, hsApprID, ai);
        if (0 == rc)
        {
            rc = FolderUtil.deleteExamWait(tm, hsApprID, ai.hsDrafterID);
            if (0 == rc)
            {
                if (logger.isDebugEnabled()) 
                {
                    logger.debug("[ExamMsgImpl.deleteExamWait] 발송대기 폴더에서 문서("+hsApprID+")의 삭제 처리를 성공하였습니다.");
                }
            }
            else
                EL.DisplayErrorCode(rc, "FolderUtil.deleteExamWait failed. hsApprID = "+hsApprID, "[ExamMsgImpl.deleteExamWait]");
        }
        else
        {
            EL.DisplayErrorCode(rc, "ApprUtil.getApprovalInfo failed. hsApprID = "+hsApprID, "[ExamMsgImpl.deleteExamWait]");
        }
        
        if (logger.isDebugEnabled()) 
        {
            logger.debug("[ExamMsgImpl.deleteExamWait] END, rc = "+rc);
        }
        return rc;
    }

    /**
     * Syncs the approval context with the origin server, registers serverId for insert if no
     * participant is on it yet, then passes the received file IDs and backup paths to that
     * server's OnOtherServerProcessExam. Failures are thrown as TaskFailException.
     */
    private void invokeOtherServerOnProcessExam(TManagerIF tm, int serverId, HS_ID hsApprID, int ulCount)
    {
        if (logger.isDebugEnabled()) 
            logger.debug("[ExamMsgImpl.invokeOtherServerOnProcessExam] serverId = "+serverId+", hsApprID = "+hsApprID);


        ReturnCode code = null;
        MultiServerSynchronizeHelper helper = new MultiServerSynchronizeHelper();
        helper.syncApprovalContextWithOrgServer(tm, hsApprID);
        
        
        ApprovalInfo ai = new ApprovalInfo();
        ApprUtil.getApprovalInfoFromDB(tm, hsApprID, ai);

        ArrayList participants = ApprUtil.getAllParticipant(ai);
        // Example: with participants on servers 1 and 2 and serverId 3, nothing matches, so 3 is
        // added as an insert server and sendSetPreConfigInsert runs; with serverId 2, the loop
        // breaks and registration is skipped.
        boolean newlyInsertedServer = true;
        ParticipantInfo participant = null;
        Iterator iter = participants.iterator();
        
        while (iter.hasNext()) 
        {
            participant = (ParticipantInfo)iter.next();
            if (participant.nServerID == serverId)
            {
                newlyInsertedServer = false;
                break;
            }
        }

        if (newlyInsertedServer) 
        {
            ai.msApprRuntimeInfo.hsApprID = hsApprID;

            ai.msApprRuntimeInfo.addInsertServerID(new Integer(serverId));
            int rc = MultiServerApprUtil.sendSetPreConfigInsert(tm, ai.msApprRuntimeInfo);

            if (0 != rc) 
            {
                throw new TaskFailException(rc, "Exception occured while sendSetPreConfigInsert");
            }
        }

        // This is the file list that receiveFiles(4, ...) filled; only its first ulCount entries
        // are read, so ulCount must not exceed the list size.
        ArrayList fileTransactions = (ArrayList)tm.getTMObject(4);
        ArrayList ids = new ArrayList();
        ArrayList files = new ArrayList();
        TMgrFileInfo fileInfo = null;
        for (int i = 0; i < ulCount; i++) 
        {
            fileInfo = (TMgrFileInfo)fileTransactions.get(i);
            ids.add(fileInfo.getFileID());
            files.add(fileInfo.getUpBackupFilePath());
        }

        ExamMsgStub stub = new ExamMsgStub();
        // The stub connects through the connection source registered for serverId; a failed
        // ReturnCode becomes a TaskFailException with that code.
        stub.setConnectionSource(ConnectionSourceRepository.getConnectionSource(serverId, true));
        code = stub.OnOtherServerProcessExam(hsApprID, ulCount, ids, files);
        if (code.isFailed()) 
        {
            throw new TaskFailException(code.getValue(), "OnOtherServerProcessExam Error");
        }

        if (logger.isDebugEnabled()) 
            logger.debug("[ExamMsgImpl.invokeOtherServerOnProcessExam] END, rc = "+code.getValue());
    }

	/*
	 * 공개문서 수신
	 */
	public void OnUploadPubDoc(HS_ID hsDeptID, HS_ID hsApprID, HNetMarshalArrayList aOuCode, HNetFile pubdoc, ReturnCode returnCode) 
    {
		// The organization-code list and then the document file are read from this input stream in
		// that order.
		HNetTransport trans = getTransport();
		InputStream in = trans.getInputStream();
		// Base file path for this approval's public document; the stored and copied file names are
		// derived from it.
		String path = FName.getSancFilePath(6, hsApprID, 0);
		StringBuffer sb = new StringBuffer(path);
		int i = 0, rc = 0;
		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuffer("START OnUploadPubDoc(").append(
					hsDeptID).append(",").append(hsApprID).append(") =>")
					.append(sb.toString()).toString());
		}
		// 기관코드 목록 수신
		int ulCount = aOuCode.unmarshalItemCount(in);
		// One holder is added per announced code before unmarshal, so unmarshal has a holder to
		// fill for each code.
		for (i = 0; i < ulCount; i++) {
			StringHolder sh = new StringHolder(20);
			aOuCode.add(sh);
		}
		aOuCode.unmarshal(in);
		// With codes present, the file is stored as path.gpki and copied to path.CODE for each
		// code; for example, codes A and B yield path.A and path.B. With no codes, the file stays
		// at path itself.
		if (ulCount > 0)
			sb.append(".gpki");
		File file = new File(sb.toString());
		pubdoc.setFileStore(new HNetFileStoreToFile(file));
		pubdoc.unmarshal(in);

		if (ulCount > 0) {
			Iterator it = aOuCode.iterator();
			while (it.hasNext()) {
				StringHolder shOuCode = (StringHolder) it.next();
				File target = new File(new StringBuffer(path).append('.')
						.append(shOuCode.getValue()).toString());
				try 
                {
					// A code whose resolved target leaves the base file's folder, such as one
					// containing "../", is logged and skipped, and the loop continues with the
					// next code.
					if (!isInSameFolder(file, target))
					{
						logger.error(new StringBuffer("[ExamMsgImpl] invalid organization code @ OnUploadPubDoc : ")
								.append(shOuCode.getValue()).toString());
						EL.DisplayErrorCode(rc, "invalid organization code",
								"[ExamMsgImpl] OnUploadPubDoc");
						continue;
					}
					FileUtils.copyFile(file, target);
				} catch (Exception e) 
                {
					logger.error(new StringBuffer("[ExamMsgImpl] Exception occured @ OnUploadPubDoc msg : ")
							.append(e.getMessage()).toString());
					EL.DisplayErrorCode(rc, "Exception occured",
							"[ExamMsgImpl] OnUploadPubDoc");
				}
			}
			// The .gpki file is deleted once every code has been handled; it is kept when there
			// are no codes, because it is then the final file.
			file.delete();
		}
		returnCode.setValue(rc);
		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuffer("END OnUploadPubDoc() => ").append(rc)
					.toString());
		}
	}

	/**
	 * Compares the parent folders of the canonical paths, so ".." segments are resolved before
	 * comparing; a base with no parent yields false. Throws IOException if a canonical path cannot
	 * be built.
	 */
	private static boolean isInSameFolder(File base, File target) throws IOException
	{
		File baseDir = base.getCanonicalFile().getParentFile();
		File targetDir = target.getCanonicalFile().getParentFile();
		return null != baseDir && baseDir.equals(targetDir);
	}

	/**
	 * 타기관에서 송신된 파일을 수신하여 반영한다.
	 */
	public void OnUploadOtherOfficeDoc(int ulFileCount, ReturnCode returnCode) 
	{
		if(logger.isDebugEnabled())
			logger.debug("[ExamMsgImpl.OnUploadOtherOfficeDoc] START. ulFileCount:"+ulFileCount);
		
		int rc = 0;
		
		//파일개수 검사
		if(1 > ulFileCount)
		{
			// Any count below 1, including a negative one, is rejected with 3411 before a TManager
			// is created.
			rc = 3411;
			EL.DisplayErrorCode(rc, "fileCount is 0.", "[ExamMsgImpl.OnUploadOtherOfficeDoc]");
			returnCode.setValue(rc);
			return;
		}
		
		HNetTransport trans = null;
		InputStream in = null;
		
		TManagerIF tm = null;
		try {
			tm = TManagerFactory.getInstance();	
			trans = getTransport();
			in = trans.getInputStream();
			
			// The received files are stored and committed with no exam processing; the finally
			// block sets rc on returnCode for every path, including the early returns.
			rc = tm.receiveFiles(4, ulFileCount, trans);
			if(0 != rc)
			{
				EL.DisplayErrorCode(rc, "tm.receiveFiles is failed", "[ExamMsgImpl.OnUploadOtherOfficeDoc]");
				return;
			}
					
			rc = tm.exeTransaction();
			if(0 != rc)
			{
				EL.DisplayErrorCode(rc, "tm.exeTransaction is failed", "[ExamMsgImpl.OnUploadOtherOfficeDoc]");
				return;
			}		
		} catch (Exception ex) {
			rc = 3000;
			EL.DisplayErrorCode(rc, "Exception occurred.", "[ExamMsgImpl.OnUploadOtherOfficeDoc]", ex);
			return;
			
		} finally {
			returnCode.setValue(rc);	
			if (logger.isDebugEnabled()) {
				logger.debug("[ExamMsgImpl.OnUploadOtherOfficeDoc] END.");
			}
		}
	}
    
    /**
     * Receiving side of invokeOtherServerOnProcessExam: it stores the forwarded files and runs
     * ExamCtrl.procExam locally for apprId, then returns the code on the transport.
     */
    public void OnOtherServerProcessExam(HS_ID apprId, int fileCount) 
    {
        int rc = 0;
        HNetTransport trans = null;
        ExamCtrl ctrl = null;

        TManagerIF tm = null;
        ExamInfo info = null;
        Notify notify = null;
        
        if (logger.isDebugEnabled()) 
        {
            logger.debug("[ExamMsgImpl] Start OnOtherServerProcessExam hsApprID =" + apprId + " ulCount" + fileCount);
        }

        try 
        {
            // 통신객체 얻기
            trans = getTransport();

            // 결재정보 구조체의 정보와 실제 관련된 파일의 개수
            if (fileCount == 0) 
            {
                // 파일 인자값 검사
                rc = 3411;
                EL.DisplayErrorCode(rc, "file count is zero","[ExamMsgImpl] OnOtherServerProcessExam");
                return;
            } 
            
            // TManager Wrapper 클래스 인스턴스 생성
            tm = TManagerFactory.getInstance();
            
            if (null == tm) 
            {
                rc = 4006;
                EL.DisplayErrorCode(rc, "get TManager instance is failed", "[ExamMsgImpl] OnOtherServerProcessExam");
                return;
            }
            
            // 수신파일 저장
            rc = tm.receiveFiles(4, fileCount, trans);
            
            // A failed receive returns before any approval info is read, so no notify exists on
            // this path.
            if (0 != rc)
            {
                logger.error("[ExamMsgImpl] receiveFile Error @ OnOtherServerProcessExam");
                EL.DisplayErrorCode(rc, "tm.receiveFiles is failed", "[ExamMsgImpl] OnOtherServerProcessExam");
                return;
            }
            
            notify = new Notify();
            info = new ExamInfo();
            
            // 결재정보 읽어오기
            ApprUtil.getApprovalInfo(tm, apprId, info);
            
            // The ExamInfo is filled from apprId before ExamCtrl is built.
            ctrl = new ExamCtrl(tm, notify, info);
            rc = ctrl.procExam(apprId);
        } 
        catch (TaskFailException tfe) 
        {
            EL.DisplayErrorCode(tfe.getErrorCode(), tfe.getMessage(), "[ExamMsgImpl] OnProcessExam", tfe);
            rc = tfe.getErrorCode();
        } 
        catch (Exception ex) 
        {
            EL.DisplayErrorCode(rc, "Exception occured", "[ExamMsgImpl] OnProcessExam", ex);
            rc = 3000;
        } 
        finally 
        {
            // The result code is sent first; notifications go out only if sendAll did not throw.
            trans.add(new ReturnCode(rc));
            
            // 결과코드를 클라이언트에 전송
            try 
            {
                trans.sendAll();
                if (null != notify)
                    notify.send();
            } 
            catch (HNetException hne) 
            {
                logger.error("[ExamMsgImpl] trans.sendAll error", hne);
                EL.DisplayErrorCode(rc, "trans.sendAll error", "[ExamMsgImpl] OnProcessExam");
            }
            
            if (logger.isDebugEnabled()) 
            {
                logger.debug("[ExamMsgImpl] End OnProcessExam rc =" + rc);
            }
        } 
    }
    
}
