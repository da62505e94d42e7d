package com.hs.gw.homs.services.server;

import com.hs.frmwk.hnet.HNetException;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.hrmi.ConnectionSourceRepository;
import com.hs.gw.GWConstants;
import com.hs.gw.TaskFailException;
import com.hs.gw.appr.bizproc.ApprUtil;
import com.hs.gw.appr.consts.ApprConst;
import com.hs.gw.appr.dao.ApprFindDAOIF;
import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.appr.info.ParticipantInfo;
import com.hs.gw.common.CommonConst;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.InitProperty;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.common.log.EL;
import com.hs.gw.homs.services.ApprMsgIF;
import com.hs.gw.homs.services.client.ApprMsgStub;
import com.hs.gw.multiserver.bizproc.MultiServerApprUtil;
import com.hs.gw.multiserver.consts.MultiServerApprConst;
import com.hs.gw.service.idmgr.IDInfo;
import com.hs.gw.service.idmgr.IDManager;
import com.hs.gw.service.tmanager.TManagerFactory;
import com.hs.gw.service.tmanager.TManagerIF;
import java.util.ArrayList;

/**
 * Server-side handler for approval messages. Methods that take an HS_ID request reply through the
 * HNetTransport, while methods with ReturnCode/HS_ID out parameters are filled in place for a
 * caller on another server.
 */
public class ApprMsgImpl extends AbsProxyBase implements ApprMsgIF, CommonConst, ApprConst, MultiServerApprConst
{
    /**
     * <pre>
     * 전송문서의 파일 목록을 만든 후, 결재문서 소유 서버의 OnOtherServerRegisterTransferDocument 메시지를 호출한다.
     * </pre>
     * @param tm
     * @param hsApprID
     */
    private void invokeOtherServerOnRegisterTransferDocument(TManagerIF tm, HS_ID hsApprID)
    {   
        // Builds the file list of the transfer document and sends it to the server that owns
        // hsApprID, taken from its server ID. A failure in either the list building or the remote
        // call throws TaskFailException carrying that code.
        int rc = 0;
        
        if (logger.isDebugEnabled())
        {
            logger.debug("[ApprMsgImpl] invokeOtherServerOnRegisterTransferDocument Start");
        }

        // HNetFileList
        ArrayList hnetFileList = new ArrayList();
        ArrayList fileIDList = new ArrayList();

        rc = MultiServerApprUtil.getHNetFileAndID(tm, hnetFileList, fileIDList);

        if (0 == rc)
        {   
            // Stub을 생성한다. 
            ApprMsgStub stub = new ApprMsgStub();
            // Connects to the server encoded in the approval ID, not to the local one.
            stub.setConnectionSource(ConnectionSourceRepository.getConnectionSource(hsApprID.getSvrID(), true));
            
            // 메시지를 호출한다.
            ReturnCode retcode = stub.OnOtherServerRegisterTransferDocument(hsApprID, fileIDList, hnetFileList);

            if (!retcode.isSucceeded())
            {
                EL.DisplayErrorCode(retcode.getValue(), "OnOtherServerRegisterTransferDocument Error", "[ApprMsgImpl] invokeOtherServerOnRegisterTransferDocument");
                throw new TaskFailException(retcode.getValue(), "OnOtherServerRegisterTransferDocument Error"); 
            }
            
            if (logger.isDebugEnabled())
            {
                logger.debug("[ApprMsgImpl] invokeOtherServerOnRegisterTransferDocument End");
            }
            
        }
        else
        {
            EL.DisplayErrorCode(rc, "Exception occured while make file list.", "[ApprMsgImpl] invokeOtherServerOnRegisterTransferDocument");
            throw new TaskFailException(rc, "Exception occured while make file list.");
        }
    }
    
    /**
     * Issues an approval message ID on the server that owns the requester. For a dept ID that is
     * the dept's server; otherwise it is the local server. A local owner issues the ID through
     * IDManager. A remote owner is asked through OnGetOtherServerSancMsgID.
     */
    public void OnGetSancMsgID(HS_ID hsUserID)
    {
        int rc = 3000;
        
        HS_ID hsApprID = new HS_ID();
        
        HNetTransport trans = getTransport();

        if (logger.isDebugEnabled())
        {   
            logger.debug("Start OnGetSancMsgID hsDeptID+" + hsUserID);
        }
        
        try 
        {
            TManagerIF tm = TManagerFactory.getInstance();
            
            if ( null != tm )
            {
                int nSvrID = -1;
                
                if(hsUserID.isDeptID())
                {
                    nSvrID = DAOFactory.getDAOFactory().getOrgFindDAO().getDeptSvID(tm, hsUserID);
                }
                else
                {
                    nSvrID = ConnectionSourceRepository.getLocalServerId();
                }

                // Only the local reference is dropped. The manager is not closed or rolled back
                // here.
                tm = null;
                
                // A negative server ID means the owning server could not be resolved.
                if (nSvrID < 0)
                {
                    rc = 3407;
                }
                else
                {
                    if( nSvrID == ConnectionSourceRepository.getLocalServerId())
                    {
                        IDInfo idinfo = new IDInfo(2, 1);
                        rc = IDManager.getID(idinfo);
                        
                        // hsApprID stays empty unless issuance succeeded.
                        if(rc == 0)
                            hsApprID.set(idinfo.hsID);
                        
                        idinfo = null;
                    }
                    else
                    {
                        // Stub을 생성한다. 
                        ApprMsgStub ams = new ApprMsgStub();
                        ReturnCode retCode = new ReturnCode();
                        
                        ams.setConnectionSource(ConnectionSourceRepository.getConnectionSource(nSvrID, true));
                        
                        // The remote side fills retCode and hsApprID through its out parameters.
                        ams.OnGetOtherServerSancMsgID(hsUserID, retCode, hsApprID);
                        
                        rc = retCode.getValue();
                    }
                }
               
            }
            
        } 
        catch (Exception e) 
        {
            // Any failure in the lookup or the remote call becomes 3000, so a reply is still sent.
            logger.error("[ApprMsgImpl]OnGetSancMsgID error ", e);
            
            rc = 3000;
        }

        if (logger.isDebugEnabled())
        {
            logger.debug("hsGetSancMsgID rc=" + rc + "hsApprID =" + hsApprID);
        }

        // The reply holds ReturnCode then the ID only on success. On failure it holds ReturnCode
        // alone, so the client must read the ID only when rc is 0.
        if(rc == 0)
        {
            trans.add(new ReturnCode(rc));
            trans.add(hsApprID);
        }
        else
        {
            EL.DisplayErrorCode(rc, "OnGetSancMsgID error", "[ApprMsgImpl] OnGetSancMsgID");
            trans.add(new ReturnCode(rc));
        }

        try
        {
            // A send failure is only logged. The method still returns normally and the client gets
            // no reply.
            trans.sendAll();
        }
        catch (HNetException e)
        {
            logger.warn("Error occurred during sendAll!!", e);
        }

        if (logger.isDebugEnabled())
        {
            logger.debug("End OnGetSancMsgID rc =" + rc);
        }
    }
    
    /**
     * <pre>
     * 부서 ID로 부서가 소유된 서버를 확인하고,
     * 로컬 서버이면 결재 메시지 ID를 발급하여 hsMsgID에 설정한다.
     * </pre>
     * @param hsUserID
     * @param returnCode
     * @param hsMsgID
     */
    public void OnGetOtherServerSancMsgID(HS_ID hsUserID, ReturnCode returnCode, HS_ID hsMsgID)
    {
        // Called from another server's OnGetSancMsgID. The result goes back through the out
        // parameters, not a transport reply. rc stays 3000 if no transaction manager is available.
        int rc = 3000;
        
        HS_ID hsApprID = new HS_ID();
        
        if (logger.isDebugEnabled())
        {   
            logger.debug("Start OnGetOtherServerSancMsgID hsDeptID+" + hsUserID);
        }
        
        TManagerIF tm = TManagerFactory.getInstance();
        
        if ( null != tm )
        {
            // 부서가 소유된서버의 ID를 가지고온다.
            int nSvrID = DAOFactory.getDAOFactory().getOrgFindDAO().getDeptSvID(tm, hsUserID);

            tm = null;
            
            if (nSvrID < 0 && nSvrID != ConnectionSourceRepository.getLocalServerId())
                rc = 3407;
            else
            {   
                if(nSvrID == ConnectionSourceRepository.getLocalServerId())
                {   
                    IDInfo idinfo = new IDInfo(2, 1);
                    rc = IDManager.getID(idinfo);
                    
                    if(rc == 0)
                        hsApprID.set(idinfo.hsID);
                    
                    idinfo = null;
                }
            }
        }

        if (logger.isDebugEnabled())
        {
            logger.debug("hsGetSancMsgID rc=" + rc + "hsApprID =" + hsApprID);
        }
        
        returnCode.setValue(rc);
        // hsMsgID is always set. It is empty unless an ID was issued locally.
        hsMsgID.set(hsApprID);

        if (logger.isDebugEnabled())
        {
            logger.debug("End OnGetOtherServerSancMsgID rc =" + rc);
        }
    }
    
    
    /**
     * <pre>
     * OnGetAuditReceiptApprIDByOrgApprID
     * 
     * OrgApprID를 이용하여 합의부서 접수정보의 ApprID를 가져온다. 
     * </pre>
     * @param hsOrgApprID
     * @param returnCode
     * @param hsAuditReceiptApprID
     */
    public void OnGetAuditReceiptApprIDByOrgApprID(HS_ID hsOrgApprID, ReturnCode returnCode, HS_ID hsAuditReceiptApprID)
    { 
        // rc is never changed, so the caller always gets 0. A missing audit receipt shows only as
        // a null ID in hsAuditReceiptApprID, plus an error log.
        int rc = 0;
        if (logger.isDebugEnabled())
        {   
            logger.debug("[ApprMsgImpl.OnGetAuditReceiptApprIDByOrgApprID] START, hsOrgApprID = "
                                        + hsOrgApprID);
        }
        
        // Starting from an empty ID means an unavailable transaction manager also yields a null
        // ID.
        HS_ID result = new HS_ID();
        
        TManagerIF tm = TManagerFactory.getInstance();
        
        if ( null != tm )
        {
            ApprFindDAOIF apprFindDao = DAOFactory.getDAOFactory().getApprFindDAO();
            // Origin Result Audit Receipt

            result = apprFindDao.getAuditApprIDByOrgApprID(tm, hsOrgApprID);

        }
        
        if (result.isNullID()) 
        {
            EL.DisplayErrorCode(3202, 
                                "Can't find Audit Infomation.", "[ApprMsgImpl.OnGetAuditReceiptApprIDByOrgApprID]");
        }

        if (logger.isDebugEnabled())
        {
            logger.debug("[ApprMsgImpl.OnGetAuditReceiptApprIDByOrgApprID] hsAuditReceiptApprID = " + result.toString());
        }

        returnCode.setValue(rc);
        hsAuditReceiptApprID.set(result);

        if (logger.isDebugEnabled())
        {
            logger.debug("[ApprMsgImpl.OnGetAuditReceiptApprIDByOrgApprID] END, rc = " + rc);
        }
    }
    
    /**
     * <pre>
     * OnGetDeliberationApprIDByOrgApprID
     * 
     * 입력된 ApprID 를 이용하여 해당 결재 문서의 DeliberationApprID 를 가져온다. 
     * </pre>
     * @param hsOrgApprID 합의부서접수정보를 원문으로 가지고 있는 ApprID
     * @param returnCode ReturnCode returnCode
     * @param hsDeliberationApprID HS_ID hsDeliberationApprID
     */
    public void OnGetDeliberationApprIDByOrgApprID(HS_ID hsOrgApprID, ReturnCode returnCode, HS_ID hsDeliberationApprID)
    { 
        // Return Code
        int rc = 0;
        
        // Logging At Begin
        if (logger.isDebugEnabled())
        {   
            logger.debug("[ApprMsgImpl.OnGetDeliberationApprIDByOrgApprID] START, hsOrgApprID = "
                                        + hsOrgApprID);
        }
        
        // Result
        HS_ID result = new HS_ID();
        
        // Transaction Manager 를 가져오기 
        TManagerIF tm = TManagerFactory.getInstance();
        // An unavailable transaction manager is reported as 4006.
        if ( null != tm )
        {    
            // Get Approval Find DAO
            ApprFindDAOIF apprFindDao = DAOFactory.getDAOFactory().getApprFindDAO();
            
            // Execute
            rc = apprFindDao.getDeliberationApprIDByOrgApprID(tm, hsOrgApprID, result);
            if(GWConstants.isSuccess(rc))
            {
                // Logging
                if (logger.isDebugEnabled())
                {   
                    logger.debug("[ApprMsgImpl.OnGetDeliberationApprIDByOrgApprID] SUCCESS!!!");
                }
            }
            else
            {
                EL.DisplayErrorCode(rc,
                        "Can't find Audit Infomation.", "[ApprMsgImpl.OnGetDeliberationApprIDByOrgApprID]");
            }
        }
        else
        {   
            rc = 4006;
        }
        

        // Logging At End
        if (logger.isDebugEnabled())
        {
            logger.debug("[ApprMsgImpl.OnGetDeliberationApprIDByOrgApprID] hsAuditReceiptApprID = "
                                    + result.toString());
        }

        // Set
        returnCode.setValue(rc);
        // Set even on failure, when it may still be the empty initial ID.
        hsDeliberationApprID.set(result);

        // Logging
        if (logger.isDebugEnabled())
        {
            logger.debug("[ApprMsgImpl.OnGetDeliberationApprIDByOrgApprID] END, rc = " + rc);
        }
    }

    /**
     * Auto-approves the current step for hsSignerID. Runs only when the system property
     * jhoms.system.license.esn5 equals "lic"; otherwise rc is 3430. Every exit, including the
     * early returns, passes through the finally block that sends rc, and anything not caught
     * inside is rethrown unchanged by the outer catch.
     */
    public void OnAutoProcessMsg(HS_ID hsApprID, HS_ID hsSignerID, ReturnCode returnCode)
    {
        try
        {
            int rc = 3000;
            HNetTransport trans = null;
            TManagerIF tm = null;
            try
            {
                if (logger.isDebugEnabled())
                {
                    logger.debug("[ApprMsgImpl.OnAutoProcessMsg] START, hsApprID = " + hsApprID + ", hsSignerID = " + hsSignerID);
                }

                String useESN5 = System.getProperty("jhoms.system.license.esn5");
                if (logger.isDebugEnabled())
                {
                    logger.debug("[ApprMsgImpl.OnAutoProcessMsg] useESN5 = " + useESN5);
                }
                if (!"lic".equals(useESN5))
                {
                    logger.info("[ApprMsgImpl.OnAutoProcessMsg] END, \ub77c\uc774\uc13c\uc2a4\uac00 \uc5c6\uc2b5\ub2c8\ub2e4.");
                    rc = 3430;
                    return;
                }

                trans = getTransport();

                tm = TManagerFactory.getInstance();

                if (null == tm)
                {
                    EL.DisplayErrorCode(rc, hsApprID + " get TManager is failed", "[ApprMsgImpl.OnAutoProcessMsg]");
                    rc = 4006;
                    return;
                }

                ApprovalInfo dbAi = new ApprovalInfo();

                rc = ApprUtil.getApprovalInfoFromDB(tm, hsApprID, dbAi);
                if (0 != rc)
                {
                    EL.DisplayErrorCode(rc, hsApprID + " ApprUtil.getApprovalInfo is failed", "[ApprMsgImpl.OnAutoProcessMsg]");
                    return;
                }

                // Any exception thrown during validation is handled by the catch blocks below. A
                // TaskFailException keeps its own error code.
                ApprUtil.checkValidation(tm, dbAi);

                // 자신의 결재차례인지를 검색..
                boolean bContinue = false;
                ArrayList pis = ApprUtil.getAllParticipant(dbAi);
                ParticipantInfo pi = null;
                // Takes the first participant on the approval line that is not done and belongs to
                // hsSignerID, then breaks. One call therefore processes at most one step, even if
                // the signer appears more than once.
                for (int i = 0, iEnd = pis.size(); i < iEnd; i++)
                {
                    pi = (ParticipantInfo) pis.get(i);
                    if (pi.isApprovalLine() && !pi.isDone() && pi.hsSignerID.equals(hsSignerID))
                    {
                        if (logger.isDebugEnabled())
                        {
                            logger.debug("[ApprMsgImpl.OnAutoProcessMsg] " + pi.szSignerName + "(" + pi.hsSignerID + ")");
                        }
                        bContinue = true;

                        // 상태를 설정한다.
                        pi.ulApprovalStatus = 2;
                        // The default is a single space, and an empty configured value is also
                        // replaced by one, so szSignlessCode is never empty.
                        String szSignlessCodeForAutoProcess = InitProperty.getProfileString("Sanction", "SignlessCodeForAutoProcess", " ");
                        if (szSignlessCodeForAutoProcess.length() == 0)
                        {
                            szSignlessCodeForAutoProcess = " ";
                        }
                        pi.szSignlessCode = szSignlessCodeForAutoProcess;
                        pi.setAttr(14);
                        if (logger.isDebugEnabled())
                        {
                            logger.debug("[ApprMsgImpl.OnAutoProcessMsg] SignlessCode = " + pi.szSignlessCode);
                        }

                        // Finish AprovalInfo Template 의 SINGER SEQ, FLOW SEQ 설정한다.
                        if (logger.isDebugEnabled())
                        {
                            logger.debug("[ApprMsgImpl.OnAutoProcessMsg] BEFORE, hoxAi.nApprFlowIndex = " + dbAi.nApprFlowIndex + ", hoxAi.nParticipantIndex = " + dbAi.nParticipantIndex);
                        }
                        // 결재선 일련번호
                        dbAi.nApprFlowIndex = pi.uwSeq;
                        // 결재선 참여자 일련번호
                        dbAi.nParticipantIndex = pi.uwSignerSeq;

                        if (logger.isDebugEnabled())
                        {
                            logger.debug("[ApprMsgImpl.OnAutoProcessMsg] AFTER, hoxAi.nApprFlowIndex = " + dbAi.nApprFlowIndex + ", hoxAi.nParticipantIndex = " + dbAi.nParticipantIndex);
                        }

                        // 추가 설정
                        dbAi.setAllDocumentDirtyFlagDefault();
                        break;
                    }
                }
                // 자신의 사결재 차례이면,
                if (bContinue)
                {
                    // 결재처리를 한다.
                    rc = processMsg(tm, hsApprID, dbAi);
                    if (0 != rc)
                    {
                        EL.DisplayErrorCode(rc, "processMsg() is failed.", "[ApprMsgImpl.OnAutoProcessMsg]");
                        // Rolls back only when processMsg reports failure. Nothing here commits or
                        // rolls back on success.
                        if (null != tm)
                        {
                            tm.rollback();
                        }
                    }
                }
                else
                {
                    // The signer has no pending step on the approval line, so nothing is
                    // processed.
                    rc = 3000;
                    EL.DisplayErrorCode(rc, "\ud574\ub2f9\ud558\ub294 \uacb0\uc7ac\uc790\ub97c \ucc3e\uc744 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4.", "[ApprMsgImpl.OnAutoProcessMsg]");
                }
            }
            catch (TaskFailException e)
            {
                // Rolls back before the exception is turned into a return code, so partial changes
                // are not kept.
                if (null != tm)
                {
                    tm.rollback();
                }
                rc = e.getErrorCode();
                EL.DisplayErrorCode(rc, hsApprID + " TaskFailException occurred.", "[ApprMsgImpl.OnAutoProcessMsg]", e);
            }
            catch (Exception e)
            {
                if (null != tm)
                {
                    tm.rollback();
                }
                rc = 3000;
                EL.DisplayErrorCode(rc, hsApprID + " Exception occurred", "[ApprMsgImpl.OnAutoProcessMsg]", e);
            }
            finally
            {
                // Sends the final rc whether the method returned early, succeeded or threw, so the
                // caller always receives a code.
                sendReturnCode(trans, rc);
            }

            if (logger.isDebugEnabled())
            {
                logger.debug("[ApprMsgImpl.OnAutoProcessMsg] END, rc = " + rc);
            }
        }
        catch (Throwable thrown)
        {
            // 선언되지 않은 checked 예외도 그대로 전달한다.
            throw rethrow$(thrown);
        }
    }

}
