/*
 * Finishes an audit approval. The audit department's participant entry in the original approval
 * decides the outcome: approval type 8224, which the code calls 원문감사, means the audit is recorded.
 * In that case insertAuditCabinet files the audit approval into folder type 8060 under the
 * original draft year, and initAuditDeptCompleteCommand copies the audit number and original
 * approval id into the completion command. isRecordAudit fails with 3401 when the audit department
 * is not a participant of the original approval.
 */
package com.hs.gw.appr.bizproc;

import com.hs.gw.TaskFailException;
import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.appr.info.ParticipantInfo;
import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.service.fldr.ctrl.FMbrDeploy;
import com.hs.gw.service.tmanager.TManagerIF;

import org.apache.log4j.Logger;

public class AuditCompleteAction
{
    static Logger logger = Logger.getLogger(AuditCompleteAction.class);
    private ApprovalInfo auditAi = null;
    
    public void insertAuditCabinet(TManagerIF tm)
    {
        if(!isRecordAudit(tm))
        {
            logger.debug("[AuditUtil] does not record audit log");
            return;
        }
        // 기안연도만 알면 되므로 처음에 기안 시작된 apprid값을 얻어온다
        HDDate tDraftDate = new HDDate();
        // Only the full year of this date is used, passed as a string to name the target folder.
        tDraftDate = DAOFactory.getDAOFactory().getApprFindDAO().getDraftDateByApprID(tm, auditAi.hsOrgApprID);
        int folderType = 8060;
        FMbrDeploy deployer = new FMbrDeploy();
        int rc = deployer.deployFldrMbr(tm, 1, auditAi.hsApprID, new HDDate(), 3, 
                folderType, (byte) 50, auditAi.hsSaveDeptID, String.valueOf(tDraftDate.getFullYear()));
        // A nonzero deploy result is rethrown as a task failure carrying the same code.
        if( 0 != rc )
        {
            throw new TaskFailException(rc, "[AuditUtil] exception occured while deployFldrMbr with audit_appr_id : " + auditAi.hsApprID);
        }
    }
    
    public boolean isRecordAudit(TManagerIF tm)
    {
        /** 감사부서가 원문감사인가 */
        HS_ID auditDeptId = ApprovalCompleteUtil.getOrgParticipant(tm, auditAi.hsSendID);
        
        HS_ID originalId = auditAi.hsOrgApprID;
        ApprovalInfo originalAi = ApprovalCompleteUtil.getOriginalApprovalInfo(tm, originalId);
        // The audit department is taken from the send record, then located among the original
        // approval's participants.
        ParticipantInfo auditDept = originalAi.getParticipantInfo(auditDeptId);
        if(auditDept == null)
        {
            throw new TaskFailException(3401, "can not find participant(audit dept) in original approval info");
        }
        // 원문감사이면 true
        return auditDept.ulApprovalType == 8224;
    }

    public AuditCompleteAction(ApprovalInfo auditAi)
    {
        this.auditAi = auditAi;
    }
    
    public HS_ID getOriginalApprId()
    {
        return auditAi.hsOrgApprID;
    }

    /**
     * 원문감사인 경우 감사부서 완료 command에 감사 정보를 설정한다.
     */
    public void initAuditDeptCompleteCommand(TManagerIF tm, AuditDeptCompleteCommand command)
    {
        // isRecordAudit runs again on the next line, repeating its lookups, and the command
        // receives that second result.
        if(!isRecordAudit(tm))
        {
            return;
        }
        command.setRecordAudit(isRecordAudit(tm));
        command.setAuditNo(auditAi.ulAuditNo);
        
        // set OrgApprId
        command.setApprId(auditAi.hsOrgApprID);
    }
}
