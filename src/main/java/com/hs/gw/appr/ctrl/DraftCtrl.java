/*
 * Drives the drafting step of an approval document. procDraft loads the ApprovalInfo for an
 * approval ID, unless one was given to the constructor, and passes this controller to
 * TaskManager.procTask under the process name "procDraftTable". getMethodIntKey turns that name,
 * the draft kind, the approval type and the rejected-approval ID into an integer key. getMethod
 * resolves public step methods by name through reflection, so the many int-returning methods here
 * serve as steps that return 0 on success or an error code. All steps read and change one shared
 * approvalInfo object, which the ApprLine built in init also holds, so markings made by one step
 * travel to later steps such as apprInfoSetSql.
 */
package com.hs.gw.appr.ctrl;

import com.hs.gw.GWConstants;
import com.hs.gw.appr.bizproc.ApprComplete;
import com.hs.gw.appr.bizproc.ApprDocAuth;
import com.hs.gw.appr.bizproc.ApprLine;
import com.hs.gw.appr.bizproc.ApprUtil;
import com.hs.gw.appr.bizproc.DocNum;
import com.hs.gw.appr.bizproc.FolderUtil;
import com.hs.gw.appr.bizproc.SetField;
import com.hs.gw.appr.consts.ApprCid;
import com.hs.gw.appr.consts.ApprConst;
import com.hs.gw.appr.dao.ApprDAO;
import com.hs.gw.appr.dao.ApprDAOIF;
import com.hs.gw.appr.dao.ApprFindDAOIF;
import com.hs.gw.appr.info.ApprFlowInfo;
import com.hs.gw.appr.info.ApprInfo;
import com.hs.gw.appr.info.ApprProcVariableInfo;
import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.appr.info.ContentInfo;
import com.hs.gw.appr.info.ContentInfoList;
import com.hs.gw.appr.info.DocAuthInfo;
import com.hs.gw.appr.info.ParticipantInfo;
import com.hs.gw.common.CommonConst;
import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.common.dao.DMLMaker;
import com.hs.gw.common.log.EL;
import com.hs.gw.reply.bizproc.ReplyAssignUtil;
import com.hs.gw.reply.info.ReplyAssignInfo;
import com.hs.gw.send.Send;
import com.hs.gw.send.bizproc.SendUtil;
import com.hs.gw.send.consts.SendCid;
import com.hs.gw.send.dao.SendDAOIF;
import com.hs.gw.send.dao.SendFindDAOIF;
import com.hs.gw.send.info.Recipient;
import com.hs.gw.send.info.SendInfo;
import com.hs.gw.service.fldr.consts.FldrConst;
import com.hs.gw.service.fldr.ctrl.FMbrDeploy;
import com.hs.gw.service.fldr.dao.DocMbrDAOIF;
import com.hs.gw.service.notify.ctrl.Notify;
import com.hs.gw.service.taskmanager.ctrl.TaskManager;
import com.hs.gw.service.taskmanager.interfaces.Taskable;
import com.hs.gw.service.tmanager.TManagerIF;
import com.hs.gw.service.xml.hox.HOXParser;
import com.hs.gw.service.xml.hox.HOXParserFactory;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Each public int method is a step that works on the shared approvalInfo and returns 0 on success;
 * a non-zero value is an error code, and several steps report it through EL.DisplayErrorCode
 * before returning it.
 */
public class DraftCtrl implements CommonConst, ApprCid, ApprConst, FldrConst, Taskable, SendCid {

    public short			uwCommandID;
    public HS_ID			hsApprID;

    /**
     * The one ApprovalInfo every step reads and writes; apprline is built around this same object,
     * so changes made here are visible to the line logic and the other way round.
     */
    public ApprovalInfo	approvalInfo;
    public TManagerIF		tm;
    public Notify			notify;
    public ApprLine		apprline;

    /**
     * Draft kind; 1 makes getMethodIntKey return 1005 for any process name, and lets
     * setReceiptInfo mark attribute 3 and copy the original registration number for redrafted
     * documents.
     */
    private int                 nDraftKind;
    
    static Logger logger = Logger.getLogger(DraftCtrl.class);
    /**
     * True only when the ApprovalInfo came in through the constructor, in which case procDraft
     * uses it as is and does not reload it by ID.
     */
    private boolean externallyInitialized = false;
    
    /**
     * Reflected Method cache shared by every DraftCtrl instance, keyed by method name alone.
     */
    private static final Hashtable theMethodTable = new Hashtable();
    
    public DraftCtrl(TManagerIF tm, Notify notify) {
        this(tm, notify, 0);
    }
    
    public DraftCtrl(TManagerIF tm, Notify notify, int nDraftKind) {
        // approvalInfo must be assigned before init, because init passes it to the ApprLine
        // constructor; swapping the two lines would give ApprLine a null info.
        approvalInfo = new ApprovalInfo();
        init(tm, notify);
        this.nDraftKind = nDraftKind;
    }
    
    public DraftCtrl(TManagerIF tm, Notify notify, ApprovalInfo info) {
        // The caller's info is used directly, so procDraft will not overwrite it with a database
        // load.
        approvalInfo = info;
        externallyInitialized = true;
        init(tm, notify);
        this.nDraftKind = 0;
    }

    private void init(TManagerIF tm, Notify notify) {
        this.tm = tm;
        this.notify = notify;
        // Placeholder ID until procDraft stores the real approval ID.
        this.hsApprID = new HS_ID();
        this.apprline = new ApprLine(approvalInfo, tm, notify);
    }
    
    /**
     * Maps a process name to the integer task key. Any name other than "procDraftTable" is
     * reported with code 3304 and gives -1. Example: nDraftKind 0, rejected ID null and
     * ulApprovalType 4 gives 1006; the same approval with a rejected ID set gives 1007; type 3
     * gives 1003 or 1004; any other type gives 1001 or 1002.
     */
    public int getMethodIntKey(String szProcName) {
        int retval;
        if (logger.isDebugEnabled())
            logger.debug(new StringBuffer()
                .append("[DraftCtrl.getMethodIntKey] START, szProcName = ")
                .append(szProcName).append(", hsRejectedApprID = ").append(approvalInfo.hsRejectedApprID)
                .append(", ulApprovalType = ").append(approvalInfo.ulApprovalType).append(", nDraftKind = ").append(nDraftKind)
                .toString());
        // This check comes before the name check, so draft kind 1 yields 1005 even for an unknown
        // process name.
        if (nDraftKind == 1)
            return (1005);
        if (szProcName.equals("procDraftTable")) {
            // A null rejected ID means a first draft; a set one means the document came back and
            // is drafted again, which moves every key up by one.
            if (approvalInfo.hsRejectedApprID.isNullID()) {
                switch (approvalInfo.ulApprovalType) {
                    case 3:                             retval = 1003;      break;
                    case 4:                
                    case 5:                    
                    case 524301:                        retval = 1006;      break;
                    default:                            retval = 1001;      break;
                }
            } else {
                switch (approvalInfo.ulApprovalType) {
                    case 3:                                             retval = 1004; break;
                    case 4:
                    case 5:
                    case 524301:                                        retval = 1007; break;
                    default:                                            retval = 1002; break;
                }
            }
        } else {
        	EL.DisplayErrorCode(3304, new StringBuffer().append(" ProcType is not valied: ").append(szProcName).toString(),
        								"[DraftCtrl.getMethodIntKey]");
            retval = -1;
        }
        
        return retval;
    }

    /**
     * Entry point for a draft: records the ID, fills approvalInfo from storage unless it was
     * supplied externally, then runs the "procDraftTable" process through TaskManager with this
     * object as the task. A load failure returns its code before any task step runs.
     */
    public int procDraft(HS_ID hsApprID) {
        int retval = 0;
        if (logger.isDebugEnabled()) logger.debug("[DraftCtrl] ProcDraft Start hsApprID =" + hsApprID);
        this.hsApprID = hsApprID;

        if( !externallyInitialized ) {
	        retval = ApprUtil.getApprovalInfo(tm, this.hsApprID, approvalInfo);
	        if (0 != retval) {
	            logger.error("[DraftCtrl[ getApprovalInfo is failed rc=" + retval);
	            EL.DisplayErrorCode (retval, "[DraftCtrl[ getApprovalInfo is failed", "[DraftCtrl] procDraft");
	            return retval;
	        }
        }

        logger.debug("[DraftCtrl] procDraft @ EXTERNALDOCFLAG : " + approvalInfo.cExternalDocFlag);

        // procTask receives this controller itself, so the steps it runs act on the approvalInfo
        // filled just above.
        retval = TaskManager.procTask(this, new String("procDraftTable"));

        if (0 != retval) {
            EL.DisplayErrorCode (retval, "[DraftCtrl[ procTask is failure", "[DraftCtrl] procDraft");
            logger.error("[DraftCtrl] procTask is failure: rc=" + retval);
        }

        return retval;
    }

    /**
     * Removes the receiving folder entry of the user assigned to the send record. Nothing happens
     * when no user is assigned or when the assignee is the drafter. The result is 0 in every case,
     * since the FolderUtil call's result is not checked.
     */
    public int deleteReceivingFolder() {
        SendFindDAOIF finder = DAOFactory.getDAOFactory().getSendFindDAO();
        HS_ID sendID = approvalInfo.hsSendID;
        HS_ID assignedUserId = finder.getAssignedUser( tm, sendID );
        
        if( assignedUserId.isNullID() || assignedUserId.equals(approvalInfo.hsDrafterID) ) {
            if (logger.isDebugEnabled())
                logger.debug("[DraftCtrl.deleteReceivingFolder] not assigned or assigned user is drafter");
            return 0;
        }
        FolderUtil.deleteReceivingFolder(tm, sendID, new HS_ID(assignedUserId) );
        
        return 0;
    }
    
    public int confirmDraft() {

        return apprline.procConfirm();
    }

    public int checkDocInfoModification() {

        return ApprUtil.checkDocInfoModified(tm, approvalInfo);
    }

    /**
     * Prepares the draft attributes on approvalInfo: marks attribute 13, sets status attribute 33,
     * and fills the original drafter and department attributes 65, 66, 18 and 19. Only a failed
     * load of the original approval stops it early; otherwise the code returned is the one from
     * the last SetField call, because each call overwrites rc.
     */
    public int setDraftField() {
        int rc = 0;

        if (logger.isDebugEnabled()) logger.debug("SetDraftField Start ApprID = " + this.hsApprID);

        approvalInfo.setAttr(13); // 기안날자계산용표시함

        /* Set Document Status */
        if (256 == approvalInfo.ulApprovalStatus) {

            // Example: a status of 256 is kept as 256 in attribute 33; any other status, such as
            // 4, is written as 1.
            rc = SetField.setAttr(approvalInfo, 33, 256);
        } else {

            rc = SetField.setAttr(approvalInfo, 33, 1);
        }

        /* Register OrgApprInfo ID */
        HS_ID hsOrgDrafterID = null;
        HS_ID hsOrgDraftDeptID = null;

        String szOrgDrafterName = null;
        String szOrgDraftDeptName = null;

        // An original approval ID that differs from a freshly built HS_ID marks a redraft; the
        // original drafter and department then come from that earlier approval instead of the
        // current drafter.
        if ( !approvalInfo.hsOrgApprID.equals(new HS_ID()) ) {

            ApprovalInfo OrgApprovalInfo = new ApprovalInfo();

            // Read straight from the database into a separate info object, so the current
            // approvalInfo is not touched by this load.
            rc = ApprUtil.getApprovalInfoFromDB(tm, approvalInfo.hsOrgApprID, OrgApprovalInfo);

            if( 0 != rc ) {
                EL.DisplayErrorCode (rc, "[DraftCtrl[ setDraftField is failure", "OrgApprovalInfo is null");
                logger.error("[DraftCtrl] OrgApprovalInfo is null");
                return rc;
            } else {
                hsOrgDrafterID = OrgApprovalInfo.hsOrgDrafterID;
                szOrgDrafterName = OrgApprovalInfo.szOrgDrafterName;

                hsOrgDraftDeptID = OrgApprovalInfo.hsOrgDraftDeptID;
                szOrgDraftDeptName = OrgApprovalInfo.szOrgDraftDeptName;
            }
        } else {
            hsOrgDrafterID = approvalInfo.hsDrafterID;
            szOrgDrafterName = approvalInfo.szDrafterName;

            hsOrgDraftDeptID = approvalInfo.hsDraftDeptID;
            szOrgDraftDeptName = approvalInfo.szDraftDeptName;
        }

        if (logger.isDebugEnabled()) {
            logger.debug("[DraftCtrl] OrgDrafter:hsApprID =" + approvalInfo.hsApprID.toString());
            logger.debug("[DraftCtrl] OrgDrafter:hsOrgApprID =" + approvalInfo.hsOrgApprID.toString());
            logger.debug("[DraftCtrl] OrgDrafter:hsOrgDrafterID=" + hsOrgDrafterID.toString());
            logger.debug("[DraftCtrl] OrgDrafter:szOrgDrafterName=" + szOrgDrafterName);
            logger.debug("[DraftCtrl] OrgDrafter:hsOrgDraftDeptID=" + hsOrgDraftDeptID.toString());
            logger.debug("[DraftCtrl] OrgDrafter:szOrgDraftDeptName=" + szOrgDraftDeptName);
        }

        rc = SetField.setAttr(approvalInfo, 65, hsOrgDrafterID);
        rc = SetField.setAttr(approvalInfo, 66, szOrgDrafterName);

        rc = SetField.setAttr(approvalInfo, 18, hsOrgDraftDeptID);
        rc = SetField.setAttr(approvalInfo, 19, szOrgDraftDeptName);

        // Attributes 67, 68, 75 and 76 are only marked here; their values are whatever
        // approvalInfo already holds.
        approvalInfo.setAttr(67);
        approvalInfo.setAttr(68);
        approvalInfo.setAttr(75);
        approvalInfo.setAttr(76);
        if (logger.isDebugEnabled())
            logger.debug("SetDraftField End hsApprID =" + this.hsApprID + " rc" + rc);

        return rc;
    }

    /**
     * Marks the approval info, each process variable and each document authority entry with OP
     * type 1 for the insert that follows. The process-variable list may be null and is then
     * skipped; aDocAuthInfo is read without a null check, and any exception becomes code 3000.
     */
    public int setOPTypeApprovalInfoInsert() {
        int rc = 0;

        try {
            approvalInfo.setOPType(1);
            if( null != approvalInfo.aApprProcVarInfo ) {
            	ApprProcVariableInfo procVar = null;
            	Iterator iter = approvalInfo.aApprProcVarInfo.iterator();
            	while( iter.hasNext() ) {
            		procVar = (ApprProcVariableInfo)iter.next();
            		procVar.setOPType(1);
            	}
            }

            for (int i = 0; i < approvalInfo.aDocAuthInfo.size(); i++) {
                DocAuthInfo docAuthInfo = (DocAuthInfo) approvalInfo.aDocAuthInfo.get(i);

                docAuthInfo.setOPType(1);
            }
        } catch (Exception e) {
        	rc = 3000;
        	EL.DisplayErrorCode(rc, new StringBuffer().append("[DraftCtrl] setOPTypeApprovalInfoInsert is failure ").append(e.getMessage()).toString(),
    			"[DraftCtrl] setOPTypeApprovalInfoInsert", e);
        }

        return rc;
    }

    /**
     * Marks the approval info with OP type 2, while the process-variable entries get OP type 1 as
     * in the insert variant; document authority entries are not changed here. Any exception
     * becomes code 3000.
     */
    public int setOPTypeApprovalInfoUpdate() {
        int rc = 0;

        try {
            approvalInfo.setOPType(2);

            if( null != approvalInfo.aApprProcVarInfo ) {
            	ApprProcVariableInfo procVar = null;
            	Iterator iter = approvalInfo.aApprProcVarInfo.iterator();
            	while( iter.hasNext() ) {
            		procVar = (ApprProcVariableInfo)iter.next();
            		procVar.setOPType(1);
            	}
            }
        } catch (Exception e) {
        	rc = 3000;
            EL.DisplayErrorCode(rc, new StringBuffer().append("[DraftCtrl[ setOPTypeApprovalInfoUpdate is failure").append(e.getMessage()).toString(),
            "[DraftCtrl] setOPTypeApprovalInfoUpdate");
        }

        return rc;
    }

    /**
     * Delegates to the shared ApprLine, which sets OP type 1 on every line of the same
     * approvalInfo.
     */
    public int setOPTypeLineInsert() {

        return apprline.setAllLineOPType(1);
    }

    /**
     * Always returns 0; the folder insert's outcome does not reach the caller.
     */
    public int addAllAppring() {
        FolderUtil.insertAppringFolder(tm, approvalInfo);
        return 0;
    }

    /**
     * Marks attributes 0 through 81 as set, then writes byte 48 into attribute 26. The starting
     * value 3000 is only the result when an exception occurs before SetField returns; otherwise
     * the SetField result is returned.
     */
    public int setExternalDocFlag() {
        int rc = 3000;
        try {
            for (int index = 0; index < 82; index++) approvalInfo.setAttr(index);
            
            rc = SetField.setAttr(approvalInfo, 26, (byte) 48); 
        }catch (Exception e) {
        	rc = 3000;
        	EL.DisplayErrorCode(rc, new StringBuffer().append("[DraftCtrl[ setExternalDocFlag is failure").append(e.getMessage()).toString(),
            "[DraftCtrl] setExternalDocFlag");
        }
        if(logger.isDebugEnabled()){
        	logger.debug("[DraftCtrl] setExternalDocFlag @ EXTERNALDOCFLAG : " + approvalInfo.cExternalDocFlag);
        }
        return rc;
    }

    /**
     * Registers each document of the approval as a folder document member, using its list index as
     * the absolute order (first document 0, second 1, and so on). The first failed insert stops
     * the loop and returns its code, leaving earlier inserts in place; an empty document list
     * returns 0.
     */
    public int addAllDocument() {
        int rc = 0;
        if (logger.isDebugEnabled()) logger.debug("addAllDocument Start hsApprID=" + this.hsApprID);
        int nDocCount = approvalInfo.aDocumentInfo.size();
        DocMbrDAOIF fdocmbrdao = DAOFactory.getDAOFactory().getDocMbrDAO();
        for (short i = 0; i < nDocCount; i++) {

            rc = fdocmbrdao.insert(tm, true, this.hsApprID, approvalInfo.getDocumentInfo(i).hsObjectID, // 문서개개의 ID
                                  i,                                              // 절대문서서번
                                  approvalInfo.getDocumentInfo(i).uwDocumentType);
            if (0 != rc) {
                logger.error("[DraftCtrl] Insert document["
                             + approvalInfo.getDocumentInfo(i).hsObjectID.toString() + "] is failed rc=" + rc);
                EL.DisplayErrorCode (rc, "[DraftCtrl[ fdocmbrdao.insert is failure", "[DraftCtrl] addAllDocument");
                return rc;
            }
        }

        if (logger.isDebugEnabled()) logger.debug("addAllDocument End hsApprID=" + this.hsApprID + " rc=" + rc);
        return rc;
    }

    /**
     * Marks every document of the approval with dirty flag 1 through ApprUtil and returns its
     * result.
     */
    public int setApprDocDirtyFlagInsert() {

        return ApprUtil.setApprDocDirtyFlag(approvalInfo, (short) 1);
    }

    /**
     * Non-image drafts return 0 without touching any flag; for image drafts only documents of
     * message type 1 get dirty flag 2.
     */
    public int setApprBodyDocDirtyFlagModify() {

        if( logger.isDebugEnabled())
            logger.debug("[DraftCtrl.setApprBodyDocDirtyFlagModify] DraftSrc is " + approvalInfo.cDraftSrc);
        // 이미지 기안 문서일 때만 본문의 dirty flag 를 수정으로 설정
        if( approvalInfo.isDraftSrcApprIMG() )
            return ApprUtil.setApprDocDirtyFlagByMsgType( approvalInfo, 1, (short) 2);

        return 0;
    }

    /**
     * Delegates to ApprUtil.setAllDocument with the shared approvalInfo and returns its code.
     */
    public int setAllDocument() {

        return ApprUtil.setAllDocument(approvalInfo, tm);
    }

    /**
     * Delegates to ApprUtil.setDraftAllDocument, the document step autoSend also uses.
     */
    public int setDraftAllDocument() {

        return ApprUtil.setDraftAllDocument(approvalInfo, tm);
    }

    /**
     * Runs completion only once the approval is finished; otherwise 0 with no effect.
     */
    public int completeIf() {

         if(!approvalInfo.isFinished() )
             return 0;

         return new ApprComplete(approvalInfo, tm, notify).completeProcAppr();
    }

    /**
     * For a replied document, updates the reply assignment of the saving department (status 53,
     * return approval ID), then moves the wait-folder entry from the received approval to this
     * one. Each step runs only if the one before returned 0, and the first failure is logged and
     * returned. A document that is not a reply returns 0.
     */
    public int replyDraftIf() {
        int rc = 0;
        HS_ID hsReturnOrgApprID = approvalInfo.getHsReturnOrgApprID();

        if( logger.isDebugEnabled())
            logger.debug("[DraftCtrl.replyDraftIf] hsReturnOrgApprID:" + hsReturnOrgApprID
                            + ", hsSaveDeptID:" + approvalInfo.hsSaveDeptID + ", hsDraftDeptID:" + approvalInfo.hsDraftDeptID);

        if( approvalInfo.isReplied() ) {
            /* 받은 회신뷰에서 보관해놓은 수신문서저장뷰로부터 저장부서의 회신부서별잔량정보 가져오기 */
            ReplyAssignInfo oldRAInfo = ReplyAssignUtil.getReplyInfoByReceiptDeptID( tm, hsReturnOrgApprID, approvalInfo.hsSaveDeptID);

            if( logger.isDebugEnabled())
                logger.debug("[DraftCtrl.replyDraftIf] hsReplyID:" + oldRAInfo.hsReplyID);

            /* 회신진행상태를 회신완료로 변경, 반송ID 기록 */
            ReplyAssignInfo raInfo = new ReplyAssignInfo();
            // OP type 2 with only bits 9 and 3 set, so the generated statement touches just the
            // fields set below.
            raInfo.setOPType( 2 );
            raInfo.bs.set( 9 );
            raInfo.bs.set( 3 );
            raInfo.cStatus = 53;
            raInfo.hsReturnApprID = approvalInfo.hsApprID;
            // The reply ID taken from the stored assignment identifies which row is updated.
            raInfo.hsReplyID = oldRAInfo.hsReplyID;

            rc = DMLMaker.BizObjSetSql(raInfo, tm);
            if( 0 == rc ) {
                /* 받은 회신함에서 회신대기잔량정보 삭제 */
                rc = FolderUtil.deleteReplyWaitFolder( tm, oldRAInfo.hsReceiptApprID, approvalInfo.hsSaveDeptID);

                if( 0 == rc ) {
                    /* 보낸회신함에서 저장문서 정보 추가 */
                    rc = FolderUtil.insertReplyWaitFolder(tm, approvalInfo.getHsApprID(), approvalInfo.hsSaveDeptID);

                    if( 0 != rc )
                        EL.DisplayErrorCode(rc, new StringBuffer().append("can not insert at reply wait folder.  hsSaveDeptID : ").append(approvalInfo.hsSaveDeptID)
                                        .append(", hsApprID : ").append(approvalInfo.getHsApprID()).toString(), "[DraftCtrl.replyDraftIf]");
                } else
                    EL.DisplayErrorCode(rc, new StringBuffer().append("can not delete at reply wait folder.  hsSaveDeptID : ").append(approvalInfo.hsSaveDeptID)
                                        .append(", hsApprID : ").append(oldRAInfo.hsReceiptApprID).toString(), "[DraftCtrl.replyDraftIf]");
            } else
                EL.DisplayErrorCode(rc, new StringBuffer().append("update status and returnapprid error. hsReturnOrgApprID:").append(hsReturnOrgApprID)
                                .append(", hsSaveDeptID:").append(approvalInfo.hsSaveDeptID).append(", hsReplyID:").append(oldRAInfo.hsReplyID)
                                .append(", status:").append(53).toString(), "[DraftCtrl.replyDraftIf]");
        }

        return rc;
    }

    public int apprInfoSetSql() {
     return ApprDAO.ApprInfoSetSql(approvalInfo, tm);
    }

    /**
     * Walks every participant of every flow and, for those that pass checkDeptSkipSignerType,
     * repoints the send record and the original-approval ID from the rejected approval to the
     * current one. The first failing update ends both loops and its code is returned; with no
     * matching participant the result is 0.
     */
    public int updateAgreeDeptSendInfo() {
        /* 합의부서 문서의 SendID 일치화, 문서정보, 문서권한, 약식테이블에 있는 SendID 값을 원문서 ID로 변경 */
        if (logger.isDebugEnabled()) logger.debug("[DraftCtrl.updateAgreeDeptSendInfo] START");
        int rc = 0;

        ApprFlowInfo flow = null;
        ParticipantInfo participantInfo = null;

        SendDAOIF sendDao = DAOFactory.getDAOFactory().getSendDAO();
        ApprDAOIF apprDao = DAOFactory.getDAOFactory().getApprDAO();

        Iterator iter = approvalInfo.aApprFlowInfo.iterator();

        while( iter.hasNext() ) {
            flow = (ApprFlowInfo)iter.next(); // get each flow info

            Iterator iterator = flow.aParticipantInfo.iterator();

            while( iterator.hasNext() ) {
                participantInfo = (ParticipantInfo)iterator.next(); // get each participant info

                if( !ApprUtil.checkDeptSkipSignerType(participantInfo.ulApprovalType) )
                    continue;

                rc = sendDao.updateSendApprid( tm, approvalInfo.hsApprID, participantInfo.hsSignerID, approvalInfo.hsRejectedApprID );

                if( !GWConstants.isSuccess(rc) ) break;

                rc = apprDao.updateOrgApprID( tm, approvalInfo.hsApprID, approvalInfo.hsRejectedApprID );
                
            	if( GWConstants.isFail(rc) ) break;
            }
            
            // Carries the inner loop's failure out of the outer loop, so no further flows are
            // processed.
            if( GWConstants.isFail(rc) ) break;
        }

        flow = null;
        participantInfo = null;
        sendDao = null;
        apprDao = null;

        if( logger.isDebugEnabled())
            logger.debug("[DraftCtrl.updateAgreeDeptSendInfo] END, rc = " + rc);

        return rc;
    }

    /**
     * For template-dupline forms, parses the approval's HOX file and looks for the first recipient
     * that is a department. When one is found the document becomes public (reg class 49, attribute
     * 38), and folder members are deployed first if the approval is finished with exactly one
     * participant. Other forms, or no department recipient, return 0 unchanged.
     */
    public int updateRegClassGeneralIf() {
        /* 연관부서 HOX의 경우 공개형식으로 등록 처리 */
        if( logger.isDebugEnabled())
            logger.debug("[DraftCtrl.updateRegClassGeneralIf] START");

        int rc = 0;

        if( approvalInfo.isFormTypeTemplateDupline() ) {
            ContentInfoList contentInfoList = new ContentInfoList();
            HOXParser hoxParser = HOXParserFactory.getFactory().newParser(contentInfoList);
            // A parse failure is only logged; the parse code is then returned by the final return
            // below.
            rc = hoxParser.parse( ApprUtil.getHoxPathSafely( tm, hsApprID) );

            if( 0 == rc ) {
                Iterator it = contentInfoList.lstContentInfo.iterator();
                ContentInfo ci = null;

                while( it.hasNext() ) {
                    ci = (ContentInfo)it.next();

                    Recipient recipient = null;
                    for( int i=0, iEnd=ci.aRecipient.size(); i<iEnd; i++ ) {
                        recipient = (Recipient)ci.aRecipient.get(i);
                        if (recipient .hsRecID.isDeptID()) {

                            if( approvalInfo.isFinished() ) {
                                ArrayList parts = ApprUtil.getApprovalParticipants(approvalInfo);
                                if( null != parts && 1==parts .size() ) deployFldrMbr();
                            }

                            // 공개문서로 설정
                            approvalInfo.cRegClass = 49;
                            SetField.setAttr(approvalInfo, 38, (byte) 49);

                            if( logger.isDebugEnabled()) logger.debug("[DraftCtrl.updateRegClassGeneralIf] END, UPDATE REGCLASS GENERAL rc = " + rc );

                            // Returns at the first department recipient, so later recipients and
                            // content blocks are not examined.
                            return rc;
                        }
                    }
                }
            } else {
                EL.DisplayErrorCode(rc, new StringBuffer().append("HOXParser.parse() failed. hsApprID = ").append(hsApprID).toString(), "[DraftCtrl.updateRegClassGeneralIf]");
            }
        }

        if( logger.isDebugEnabled()) logger.debug("[DraftCtrl.updateRegClassGeneralIf] END, DO NOTHING, rc = " + rc );

        return rc;
    }

    /**
     * Only for a redraft whose approval carries an audit opinion: sets document attribute 3 of the
     * original approval to '1'. Otherwise 0 without any database call.
     */
    public int updateOrgApprovalDocAttrAuditComment() {
        if( logger.isDebugEnabled())
            logger.debug("[DraftCtrl.updateOrgApprovalDocAttrAuditComment] START, approvalInfo.hsOrgApprID = "
                                                                        + approvalInfo.hsOrgApprID);

        int rc = 0;

        if( !approvalInfo.hsOrgApprID.isNullID() && approvalInfo.hasAuditOpinion() ) { // 재기안문서의 감사의견이 있을 경우
            ApprDAOIF apprDao = DAOFactory.getDAOFactory().getApprDAO();

            rc = apprDao.updateApprovalDocAttr(tm,
                approvalInfo.hsOrgApprID,
                3,
                '1' );
        }
        
        if (logger.isDebugEnabled())
            logger.debug("[DraftCtrl.updateOrgApprovalDocAttrAuditComment] END rc = " + rc);

        return rc;
    }


    // 결보고문 정보를 시작 item에 추가함
    public int addEnrollPublicInfoToNewAI() {

        if (logger.isDebugEnabled()) logger.debug("[DraftCtrl] addEnrollPublicInfoToNewAI is Start");
        int rc = 0;

        // 원기안문서의 결보고문 정보를 여기에 추가함
        HS_ID hsTempApprID = approvalInfo.hsRejectedApprID;
        if (hsTempApprID.equals(0, 0)) hsTempApprID = approvalInfo.hsApprID;

        ArrayList oldParticipantList = new ArrayList();
        // Loads the earlier participants whose line type is 51 into oldParticipantList; a failed
        // load is reported and returned.
        rc = DAOFactory.getDAOFactory().getApprFindDAO().getParticipantInfoByLineType(tm,hsTempApprID, (byte) 51, oldParticipantList);

        if (rc != 0) {
        	EL.DisplayErrorCode (rc, "getParticipantInfoByLineType is failed ", "[DraftCtrl] addEnrollPublicInfoToNewAI");
            return rc;
        }

        // 결보고문 참여자 정보가 없으면 추가 안함
        if (oldParticipantList.size() == 0) {
            return 0;
        }

        // 새로운 결보고문 결재라인을 추가하고 정보를 추가한다.
        ApprFlowInfo flowInfo = new ApprFlowInfo();
        flowInfo.hsApprID.set(approvalInfo.hsApprID);
        flowInfo.cLineType = 51;
        flowInfo.uwSeq = 0;
        flowInfo.uwLineSeq = 0;
        flowInfo.ulApprovalType = 6912;
        flowInfo.ulApprovalStatus = 4;
        // The new flow is appended last, so getLastApprFlowInfo below returns it and every
        // participant lands on this line.
        approvalInfo.aApprFlowInfo.add(flowInfo);

        // 참조자 정보를 추가
        ParticipantInfo   oldParticipant = null;
        // The loaded participant objects are reused and re-homed: each gets the current approval
        // ID, sequence 0 and its list position as signer sequence, e.g. three participants get
        // signer sequences 0, 1 and 2.
        for (int k=0; k<oldParticipantList.size(); k++) {
            oldParticipant = (ParticipantInfo) oldParticipantList.get(k);
            oldParticipant.hsApprID.set(approvalInfo.hsApprID);
            oldParticipant.uwSeq = 0;
            oldParticipant.uwSignerSeq = (short) k;
            approvalInfo.getLastApprFlowInfo().addParticipantInfo(oldParticipant);
        }
        if (logger.isDebugEnabled()) logger.debug("[DraftCtrl] addEnrollPublicInfoToNewAI is End");

        return rc;
    }

    public int insertApprFolderPublicDoc() {
        int rc = 0;
        if (logger.isDebugEnabled()) logger.debug("[DraftCtrl.insertApprFolderPublicDoc] START");

        if (logger.isDebugEnabled()) logger.debug("[DraftCtrl.insertApprFolderPublicDoc] END");

        return rc;
    }

    // 원기안문서를 삭제함, 기안취소시에는 똑같은 문서로 다시 올라오는 것이기 때문에 삭제하지 않음
    public int deletePreDraftForAccept() {
        if (logger.isDebugEnabled()) logger.debug("[DraftCtrl] deletePreDraftForAccept is Start");
        int rc = 0;

        // 원기안문서가 새로 생성된 경우만 삭제함(원기안문서가 생성됨)
        if (!approvalInfo.hsApprID.equals(approvalInfo.hsOrgApprID)) rc = SendUtil.deleteOldDocumentInfo( approvalInfo.hsApprID, tm);
        if (logger.isDebugEnabled()) logger.debug("[DraftCtrl] deletePreDraftForAccept is End");

        return rc;
    }

    /**
     * Marks the rejected approval as deleted, and only if that succeeds removes its user and
     * department folders; the first failing call's code is returned.
     */
    public int updatePreDraft() {
        if (logger.isDebugEnabled()) logger.debug("[DraftCtrl] updatePreDraft is Start");
        int rc = 0;

        rc = ApprDAO.updateApprovalStatusToDelete( tm, approvalInfo.hsRejectedApprID, approvalInfo );

        if( GWConstants.isSuccess(rc) )
        	/* 원문서 회신 관련부서함 삭제 */
            rc = ApprDAO.deleteUserAndDeptFolders( tm, approvalInfo.hsRejectedApprID, approvalInfo );

        if (logger.isDebugEnabled()) logger.debug("[DraftCtrl] updatePreDraft is End");

        return rc;
    }

    // 최초기안문서 삭제
    public int deletePreDraft() {

        if (logger.isDebugEnabled()) logger.debug("[DraftCtrl] deletePreDraft is Start");

        int rc = 0;
        //update agreedept
        ApprFindDAOIF finder = DAOFactory.getDAOFactory().getApprFindDAO();

        /* DB에 있는 합의부서 구함(과거 정보) */
        ArrayList oldDeptIDs = finder.getDeptIDByOldParticipant(tm, approvalInfo.hsRejectedApprID);

        /* 새로 올라온 문서 합의부서 */
        HashMap newDeptIDs = getDeptIDByNewParticipant(ApprUtil.getAllParticipant(approvalInfo));

        // With no old departments there is nothing to reconcile and rc stays 0.
        if (oldDeptIDs.size() > 0) {
            rc = deleteOldApprovalInfo(oldDeptIDs, newDeptIDs);
            if (rc != 0) {
            	logger.error("deleteOldApprovalInfo error");
            	EL.DisplayErrorCode (rc, "[DraftCtrl[ deleteOldApprovalInfo is failure", "[DraftCtrl] deletePreDraft");
            }
        }

        ApprDAOIF dao = DAOFactory.getDAOFactory().getApprDAO();

        //dept folder에서 연관된 현재 문서 삭제
        dao.deleteConnectedInfo(tm, approvalInfo.hsApprID);

        if( 0 == rc ) {
            // Deletion runs as the drafter against the rejected approval's ID, not the current
            // one.
            ApprAction deleteAction = new ApprAction (tm, notify, approvalInfo.hsDrafterID, approvalInfo.hsRejectedApprID);
            rc = deleteAction.doAction((short) 1);
        }

        if (logger.isDebugEnabled()) logger.debug("[DraftCtrl] deletePreDraft is End");

        return rc;
    }

    /**
     * Builds a map from signer ID string to approval type for each participant that passes
     * checkDeptSignerType; when a department appears twice, the later participant's type wins.
     */
    private HashMap getDeptIDByNewParticipant(ArrayList participants) {
        if (logger.isDebugEnabled()) logger.debug("[DraftCtrl] getAgreeDeptIDByNewParticipant is Start");

        HashMap ids = new HashMap();
        Iterator iter = participants.iterator();
        while( iter.hasNext() ) {
        	ParticipantInfo participant = (ParticipantInfo)iter.next();
        	if( ApprUtil.checkDeptSignerType(participant.ulApprovalType) ) {
        		ids.put( participant.hsSignerID.toString(), new Integer(participant.ulApprovalType) );
        	}
        }

        if (logger.isDebugEnabled()) logger.debug("[DraftCtrl] getAgreeDeptIDByNewParticipant is End");

        return ids;
    }

    /** 기안문서의 정보 수정 <br>
     *  들어오는 합의 부서 리스트와 새로 작성된 합의부서 리스트를 비교하여,
     *  결재상태인 부서의 경우 기존 데이터 유지, 미결재인 상태의 부서는 참조자 까지 모두 제거. 새로 추가된
     *  부서는 미결재 상태로 추가, 공석 설정에 있을 경우는 무시
     * @param oldDeptIDs TM 관련(DB) 부서정보
     * @param newDeptIDs 새로 입력된 합의부서 리스트
     */
    public int deleteOldApprovalInfo(ArrayList oldDeptIDs, HashMap newDeptIDs) {
        if (logger.isDebugEnabled()) logger.debug("[DraftCtrl] deleteOldApprovalInfo is Start");
        int rc = 0;

        String oldDeptID = null;
        Iterator iter = oldDeptIDs.iterator();
        while( iter.hasNext() ) {
            oldDeptID = (String)iter.next();

            if (!newDeptIDs.containsKey(oldDeptID)) {
                rc = apprline.deleteOldAgreeInfo(new HS_ID(oldDeptID));
                newDeptIDs.remove(oldDeptID);
            }
        }

        /* 새로 입력된 합의부서중 공석이 있는 지 없는 지 조사
         * 정상적으로 온 경우에서는 부서아니면 들어오지도 않음 */
        Iterator iter1 = newDeptIDs.keySet().iterator();
        while( iter1.hasNext() ) {
            String id = (String)iter1.next();
            Integer type = (Integer)newDeptIDs.get(id);

            if( !ApprUtil.checkDeptSkipSignerType( type ) ) {
                rc = apprline.deleteOldAgreeInfo( new HS_ID(id) );
            }
        }
        if (logger.isDebugEnabled()) logger.debug("[DraftCtrl] deleteOldApprovalInfo is End");

        return rc;
    }

    /**
     * Picks the receipt status from the approval status (256 gives 8, anything else gives 4),
     * processes the received document, and sends the receipt notice only if processing returned 0.
     */
    public int processRecDoc() {
        int rc = 0;
        try {
            short uwRecDocStatus = 0;
            if (256 != approvalInfo.ulApprovalStatus) {
                uwRecDocStatus = 4;
            } else {
                uwRecDocStatus = 8;
            }
            if (logger.isDebugEnabled())
                logger.debug("[DraftCtrl] processRecDoc is Start: "+approvalInfo.hsApprID+", uwRecDocStatus = "+uwRecDocStatus+", cDraftSrc = "+approvalInfo.cDraftSrc);

            rc = ApprUtil.processRecDoc(tm,approvalInfo,uwRecDocStatus);
            
            if( 0 == rc )
                rc = ApprUtil.sendReceiptedNotify( approvalInfo, tm );
            if (logger.isDebugEnabled()) logger.debug("[DraftCtrl] processRecDoc is End: "+approvalInfo.hsApprID+", rc = "+rc);
        } catch(Exception e) {
        	// An exception is reported, and the code reached so far is returned, or 3000 if none.
        	if (0 == rc) rc = 3000;
        	EL.DisplayErrorCode(rc, "Exception Occurred.", "[DraftCtrl.processRecDoc]", e);
        }
        return rc;
    }

    /**
     * Calls setReceiptInfo first and then clears a subset, so bits both set there and cleared here
     * (8, 13, 24, 30, 31, 33, 35) end up cleared; changing the order would leave them set. Always
     * returns 0.
     */
    public int setBroadInfo() {
        setReceiptInfo();

        approvalInfo.bs.clear(1);
        approvalInfo.bs.clear(65);
        approvalInfo.bs.clear(66);
        approvalInfo.bs.clear(18);
        approvalInfo.bs.clear(19);
        approvalInfo.bs.clear(8);
        approvalInfo.bs.clear(13);
        approvalInfo.bs.clear(24);
        approvalInfo.bs.clear(31);
        approvalInfo.bs.clear(33);
        approvalInfo.bs.clear(35);
        approvalInfo.bs.clear(36);
        approvalInfo.bs.clear(38);

        // Bit 3 survives only for draft sources 50 and 53; example: source 50 with nDraftKind 1
        // keeps the bit 3 set by setReceiptInfo, while source 49 has it cleared.
        if (approvalInfo.cDraftSrc != 50 && approvalInfo.cDraftSrc != 53) {
            
            approvalInfo.bs.clear(3);
        }

        approvalInfo.bs.clear(30);

        return 0;
    }

    /**
     * Marks a fixed list of approvalInfo fields as set; the values themselves are not changed here
     * except szRegNo in the redraft branch. Always returns 0.
     */
    public int setReceiptInfo() {
        if (logger.isDebugEnabled()) logger.debug("[DraftCtrl.setReceiptInfo] START");

        approvalInfo.bs.set(2);
        approvalInfo.bs.set(6);
        approvalInfo.bs.set(7);
        approvalInfo.bs.set(8);
        approvalInfo.bs.set(9);
        approvalInfo.bs.set(10);
        approvalInfo.bs.set(11);
        approvalInfo.bs.set(12);
        approvalInfo.bs.set(13);
        approvalInfo.bs.set(14);
        approvalInfo.bs.set(15);
        approvalInfo.bs.set(16);
        approvalInfo.bs.set(17);
        approvalInfo.bs.set(20);
        approvalInfo.bs.set(21);
        approvalInfo.bs.set(22);
        approvalInfo.bs.set(23);
        approvalInfo.bs.set(24);
        approvalInfo.bs.set(25);
        approvalInfo.bs.set(26);
        approvalInfo.bs.set(27);
        approvalInfo.bs.set(28);
        approvalInfo.bs.set(30);
        approvalInfo.bs.set(31);
        approvalInfo.bs.set(32);
        approvalInfo.bs.set(33);
        approvalInfo.bs.set(34);
        approvalInfo.bs.set(35);
        approvalInfo.bs.set(39);
        approvalInfo.bs.set(40);
        approvalInfo.bs.set(41);
        approvalInfo.bs.set(43);
        approvalInfo.bs.set(46);
        approvalInfo.bs.set(47);
        approvalInfo.bs.set(48);
        approvalInfo.bs.set(49);
        approvalInfo.bs.set(50);
        approvalInfo.bs.set(51);
        approvalInfo.bs.set(52);
        approvalInfo.bs.set(53);
        approvalInfo.bs.set(54);
        approvalInfo.bs.set(60);
        approvalInfo.bs.set(55);
        approvalInfo.bs.set(56);
        approvalInfo.bs.set(57);
        approvalInfo.bs.set(58);
        approvalInfo.bs.set(59);
        approvalInfo.bs.set(74);

        // 재기안 문서인 경우
        if (approvalInfo.cDraftSrc == 50 || approvalInfo.cDraftSrc == 53) {
            // Only kind-1 drafts reuse the original registration number and mark attribute 3 for
            // it.
            if (nDraftKind == 1) {
                approvalInfo.bs.set(3);
                approvalInfo.szRegNo = approvalInfo.szOrgRegNo;
            }
            approvalInfo.bs.set(44);
        }

        if (logger.isDebugEnabled())
            logger.debug("[DraftCtrl.setReceiptInfo] END, EXTERNALDOCFLAG : " + approvalInfo.cExternalDocFlag);

        return 0;
    }

    /**
     * Both parameters are ignored; each call returns a new map holding the shared approvalInfo and
     * the transaction manager.
     */
    public Map getScriptArguments( String szProcName, String methodName ) {
        final Map args = new HashMap();
        args.put("APPROVALINFO", approvalInfo);
        args.put("TM", tm);
        return args;
    }
    
    /**
     * Looks up a public method by name, caching it in the static table. A cached hit is returned
     * without checking the requested parameter types. A failed lookup is logged and gives null,
     * and nothing is cached, so the next call tries reflection again.
     */
    public Method getMethod(String methodName, Class [] types) {
    	Method m = null;
    	m = (Method)theMethodTable.get( methodName );

        if( null == m ) {
            try {
                m = getClass().getMethod( methodName, types );
                if( null != m ) theMethodTable.put( methodName, m );
            }catch(Exception e) {
            	logger.error(new StringBuffer()
                    .append("[DraftCtrl] exception occured @ getMethod with ").append(e.getMessage()).toString());
            }
        }
        return m;
    }
    public TManagerIF getTM() { return tm; }
    
    /**
     * Deploys folder members for the shared approvalInfo through a new FMbrDeploy and returns its
     * code.
     */
    public int deployFldrMbr() {
    	FMbrDeploy fmbrDeploy = new FMbrDeploy();
    	return fmbrDeploy.deployFldrMbr(tm, approvalInfo);
    }
    
    /** 자동기안하기. HOX 파일을 파싱하여 수신처로 발송한 뒤 기안 정보를 저장한다. */
    public int autoSend( String hoxFilePath, ApprovalInfo ai ) {
    	if( logger.isDebugEnabled() )
    		logger.debug(new StringBuffer().append("[DraftCtrl.autoSend] START. hoxFilePath:").append(hoxFilePath).toString());

    	int rc = 0;
    	// Phase 1.
        ContentInfoList cis = new ContentInfoList();
        HOXParser parser = HOXParserFactory.getFactory().newParser( cis );
        rc = parser.parse( hoxFilePath );
        
        if( 0 != rc ) {
            EL.DisplayErrorCode(rc, "send process is failed.", "[DraftCtrl.autoSend]");
        	return rc;
        }
        // Send type 2 is set on the shared sender info before the loop, so every send below uses
        // it.
        cis.senderInfo.uwSendType = 2;
        ContentInfo ci = null;
        for( Iterator iter = cis.lstContentInfo.iterator(); iter.hasNext(); ) {
        	ci = (ContentInfo)iter.next();
            // Content blocks with no recipients are skipped without a send.
            if( 0 == ci.aRecipient.size() ) continue;
            
            rc = Send.send(cis.senderInfo, ci.aRecipient, tm, notify, ai );
            if( 0 != rc ) break;
        }
        
        if( 0 != rc ) {
        	EL.DisplayErrorCode(rc, "send process is failed.", "[DraftCtrl.autoSend]");
        	return rc;
        }
        // Phase 2.emenddraft simulation
        ai.cRegClass = 49;
        ai.tEnforceDate = new HDDate();
        ai.tSendDate = new HDDate();
       	rc = setDraftField();											 	/** 필드설정 */
        if( 0 == rc ) {
        	rc = setOPTypeApprovalInfoInsert();					    		    /** appr_Info의 동작 - INSERT */
        	if (0 == rc) {	
        		// Line OP types are set only when ai has flow info; otherwise this step is skipped
        		// and rc stays 0.
        		if (ai.aApprFlowInfo != null) {
        			rc = setOPTypeLineInsert();									/** line_info이 동작 - INSERT */
        		} else {
        			if( logger.isDebugEnabled() ) logger.debug("[DraftCtrl.autoSend] aApprFlowInfo is null");
        		}
        		if( 0 == rc ) {
		        	rc = setApprDocDirtyFlagInsert();							/** docupdate */
		          	if ( 0 == rc ) {
				        rc = setDraftAllDocument();								/** 문서설정 */
				        if( 0 == rc ) {
				        	rc = apprInfoSetSql();
				            if( 0 != rc ) {
				                EL.DisplayErrorCode(rc, "apprInfoSetSql is failed.", "[DraftCtrl.autoSend]");
				                return rc;
				            }
				        } else {
				        	EL.DisplayErrorCode(rc, "setDraftAllDocument is failed.", "[DraftCtrl.autoSend]");
				        	return rc;
				        }	        	
			        } else{ 
			        	EL.DisplayErrorCode(rc, "setApprDocDirtyFlagInsert is failed.", "[DraftCtrl.autoSend]");
		        		return rc;
		        	}
	        	} else {
	        		EL.DisplayErrorCode(rc, "setOPTypeLineInsert is failed.", "[DraftCtrl.autoSend]");
	        		return rc;
	        	}
        	} else {
        		EL.DisplayErrorCode(rc, "setOPTypeApprovalInfoInsert is failed.", "[DraftCtrl.autoSend]");
        		return rc;
        	}
        } else {
        	EL.DisplayErrorCode(rc, "setDraftField is failed.", "[DraftCtrl.autoSend]");
        	return rc;
        }
        
        // Phase 3.insertApprFolderDocMbr
        rc = apprline.insertDeptFolder();
        if( 0 != rc ) {
            EL.DisplayErrorCode(rc, "apprline.insertDeptFolder() is failed.", "[DraftCtrl.autoSend]");
        	return rc;
        }
        
        DocNum docNum = new DocNum();
        // The result of deleting the temporary entry is not checked; rc still holds the folder
        // insert's 0.
        docNum.deleteIDFromTempTable( ai, tm);
        
        if (logger.isDebugEnabled())
            logger.debug("[DraftCtrl.autoSend] END. rc:" + rc);
        
        return rc;
    }
    
    /**
     * Runs the shared-authority update only when bModifiedSharedInfo is set; otherwise 0.
     */
    public int modifySharedInfoIf() {
        if( false == approvalInfo.bModifiedSharedInfo ) return 0;
        
        return ApprDocAuth.ModifySharedAuth(tm, approvalInfo);
    }

    /**
     * Returns the live shared object, so changes made by callers affect later steps.
     */
    public ApprInfo getApprInfo() {
        return approvalInfo;
    }

    public SendInfo getSendInfo() {
        return null;
    }
	
}
