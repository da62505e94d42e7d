/*
 * Drives one approval document through a named processing table. A proc entry point stores the
 * document ID, and for agree and cancel also the acting user. executeProc then loads the approval
 * data into approvalInfo, unless it was supplied at construction, and passes this object to
 * TaskManager.procTask as a Taskable. The other public int methods are steps that work on the
 * shared approvalInfo, tm and notify, mostly through apprline, and return 0 when there is nothing
 * to do. getMethod resolves methods by name through a static reflection cache, while
 * getMethodIntKey and getScriptArguments supply an integer key and arguments for a table.
 */
package com.hs.gw.appr.ctrl;

import com.hs.gw.appr.bizproc.ApprComplete;
import com.hs.gw.appr.bizproc.ApprDocAuth;
import com.hs.gw.appr.bizproc.ApprLine;
import com.hs.gw.appr.bizproc.ApprUtil;
import com.hs.gw.appr.bizproc.FolderUtil;
import com.hs.gw.appr.consts.ApprCid;
import com.hs.gw.appr.consts.ApprConst;
import com.hs.gw.appr.dao.ApprDAO;
import com.hs.gw.appr.info.ApprInfo;
import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.common.CommonConst;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.InitProperty;
import com.hs.gw.common.log.EL;
import com.hs.gw.send.info.SendInfo;
import com.hs.gw.service.fldr.consts.FldrConst;
import com.hs.gw.service.fldr.ctrl.FMbrDeploy;
import com.hs.gw.service.notify.ctrl.Notify;
import com.hs.gw.service.taskmanager.ctrl.TaskManager;
import com.hs.gw.service.taskmanager.interfaces.Taskable;
import com.hs.gw.service.tmanager.TManagerIF;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import org.apache.log4j.Logger;

public class ApprovalCtrl implements CommonConst, ApprCid, ApprConst, FldrConst, Taskable
{
    /**
     * Document being processed; executeProc overwrites it with set on every call.
     */
    public HS_ID hsApprID;
    /**
     * User acting on the document. procAgree and procCancel set it, and it is read when the cancel
     * key is chosen and when agree runs.
     */
    public HS_ID hsCurID;
    public ApprovalInfo approvalInfo;
    public TManagerIF tm;
    public Notify notify;
    public ApprLine apprline;
    static Logger logger = Logger.getLogger(ApprovalCtrl.class);
    /**
     * True only for the constructor that receives a ready ApprovalInfo, which makes executeProc
     * skip ApprUtil.getApprovalInfo.
     */
    private boolean externallyInitialized = false;
    /**
     * Reflection cache shared by all instances and keyed by method name alone, so a later lookup
     * for the same name returns the cached Method whatever parameter types are passed.
     */
    private static final Hashtable theMethodTable = new Hashtable();
    
    public ApprovalCtrl(TManagerIF tm, Notify notify) {
        init(tm, notify);
        this.approvalInfo = new ApprovalInfo();
        this.apprline = new ApprLine(this.approvalInfo, tm, notify);
    }
    public ApprovalCtrl(TManagerIF tm, Notify notify, HS_ID hsPreApprID) {
        init(tm, notify);
        this.approvalInfo = new ApprovalInfo();
        // hsPreApprID is assigned through the ApprInfo type of the new info; this constructor
        // creates no ApprLine.
        ApprInfo apprInfo = this.approvalInfo;
        apprInfo.hsPreApprID = hsPreApprID;
    }
    public ApprovalCtrl(TManagerIF tm, Notify notify, ApprovalInfo ai) {
        init(tm, notify);
        this.approvalInfo = ai;
        this.externallyInitialized = true;
        this.apprline = new ApprLine(this.approvalInfo, tm, notify);
    }
    private void init(TManagerIF tm, Notify notify) {
        this.tm = tm;
        this.notify = notify;
        this.hsApprID = new HS_ID();
        this.hsCurID = new HS_ID();
    }

    /**
     * Maps a table name to an integer key. The approval table uses the current participant's
     * approval status, and agree and line modification use fixed keys. Cancel needs hsCurID and
     * gives 2003 when it matches the signer of participant (0, 0), otherwise 2002. An unknown
     * name, or a cancel without hsCurID, gives -1.
     */
    public int getMethodIntKey(String szProcName)
    {
        if(szProcName.equals("procApprovalTable"))
        {
            ApprInfo apprInfo = this.approvalInfo;
            return apprInfo.getParticipantInfo().ulApprovalStatus;
        }
        else if(szProcName.equals("procAgreeTable"))
        {
            return 8194;
        }
        else if(szProcName.equals("procModifyLineTable"))
        {
            return 2001;
        }
        else if(szProcName.equals("procCancelTable"))
        {
            if(this.hsCurID.isNullID())
            {
                logger.error("[ApprovalCtrl] hsCurID is null. Cancel must need userid who canceled this document");
                EL.DisplayErrorCode(3000, "[ApprovalCtrl] hsCurID is null. Cancel must need userid who canceled this document"
                                , "[ApprovalCtrl] getMethodIntKey");
                return -1;
            }
            ApprInfo apprInfo = this.approvalInfo;
            //-- 기안자 본인의 취소와 그 외 사용자의 취소를 구분한다.
            if(this.hsCurID.equals(apprInfo.getParticipantInfo(0, 0).hsSignerID))
            {
                return 2003;
            }
            else
            {
                return 2002;
            }
        }
        return -1;
    }
    /**
     * Returns 0 on success, or the first nonzero code from loading the approval info or from
     * procTask; each failure is logged and shown through EL before returning.
     */
    public int executeProc(HS_ID hsApprID, String szProcName)
    {
        int rc = 0;
        if(logger.isDebugEnabled())
        {
            logger.debug("[ApprovalCtrl] executeProc ["+szProcName+"] Start:"+hsApprID);
        }
        this.hsApprID.set(hsApprID);
    
        if(!this.externallyInitialized)
        {
            // Fills approvalInfo in place from the stored document named by hsApprID.
            rc = ApprUtil.getApprovalInfo(this.tm, this.hsApprID, this.approvalInfo);
            if(0 != rc)
            {
                logger.error("[ApprovalCtrl] getApprovalInfo is failed rc="+rc);
                EL.DisplayErrorCode(rc, "getApprovalInfo is failed", "[ApprovalCtrl] executeProc");
                return rc;
            }
        }
        logger.debug("[SGKIM] approvalInfo.ulApprovalType = " + this.approvalInfo.ulApprovalType);
        rc = TaskManager.procTask(this, szProcName);
        if(0 != rc)
        {
            logger.error("[ApprovalCtrl] procTask is failure: procName is "+szProcName+" rc="+rc);
            EL.DisplayErrorCode(rc, "procTask is failure: procName is "+szProcName, "[ApprovalCtrl] executeProc");
            return rc;
        }
        if(logger.isDebugEnabled())
        {
            logger.debug("[ApprovalCtrl] executeProc ["+szProcName+"] End:"+this.hsApprID+" rc="+rc);
        }
        
        return rc;
    }
    
    public int procApproval(HS_ID hsApprID)
    {
        return executeProc(hsApprID, "procApprovalTable");
    }
    public int procAgree(HS_ID hsApprID, HS_ID hsCurID)
    {
        // Must be set before executeProc, since the cancel key and agree() read hsCurID during the
        // task.
        this.hsCurID.set(hsCurID);
        return executeProc(hsApprID, "procAgreeTable");
    }
    public int procModifyLine(HS_ID hsApprID)
    {
        return executeProc(hsApprID, "procModifyLineTable");
    }
    public int procCancel(HS_ID hsApprID, HS_ID hsCurID)
    {
        this.hsCurID.set(hsCurID);
        return executeProc(hsApprID, "procCancelTable");
    }

    public int checkDocInfoModification()
    {
        return ApprUtil.checkDocInfoModified(this.tm, this.approvalInfo);
    }
    public int confirm()
    {
        return this.apprline.procConfirm();
    }
    public int reject()
    {
        return this.apprline.procReject();
    }
    public int agree()
    {
        // Each call replaces apprline with a fresh ApprLine over the current approvalInfo, tm and
        // notify, then agrees as hsCurID.
        this.apprline = new ApprLine(this.approvalInfo, tm, notify);
        return this.apprline.procAgree(this.hsCurID);
    }
    public int modifyLine()
    {
        // 5101 is passed unconditionally here, while modifyLineIf passes 5102 and only when
        // bModifiedApprLine is set.
        return this.apprline.procModifyLine(5101);
    }
    public int modifyLineIf()
    {
        ApprInfo apprInfo = this.approvalInfo;
        if(apprInfo.bModifiedApprLine == false) return 0;
        return this.apprline.procModifyLine(5102);
    }
    public int modifySharedInfoIf()
    {
        ApprInfo apprInfo = this.approvalInfo;
        if(apprInfo.bModifiedSharedInfo == false) return 0;
        return ApprDocAuth.ModifySharedAuth(this.tm, this.approvalInfo);
    }
    /**
     * Runs completion only for a finished document; otherwise reports success with 0.
     */
    public int completeIf()
    {
        if(this.approvalInfo.isFinished() == true)
        {
            return new ApprComplete(this.approvalInfo, tm, notify).completeProcAppr();
        }
        return 0;
    }
    public int sendCommentMailWhen()
    {
        if(logger.isDebugEnabled())
            logger.debug("[ApprovalCtrl.sendCommentMailWhen] START");
        // Setting 1 in section Sanction sends comment mail to the participants from
        // getdecApprFlowParticipantInfo, and only while the document is unfinished. Any other
        // value, including the default 0, sends nothing. The method returns 0 in every case.
        int option = InitProperty.getProfileInt("Sanction", "SendCommentMailWhen", 0);
        if(logger.isDebugEnabled())
            logger.debug("[ApprovalCtrl.sendCommentMailWhen] option = " + option);
        switch(option)
        {
            case 1: //-- 완료되지 않은 문서에만 발송
                if(this.approvalInfo.isFinished() == true)
                {
                    return 0;
                }
                ApprComplete apprComplete = new ApprComplete(this.approvalInfo, tm, notify); 
                ApprInfo apprInfo = this.approvalInfo;
                apprComplete.sendCommentMail(apprInfo.getdecApprFlowParticipantInfo());
                break;
            default:
                break;
        }
        if(logger.isDebugEnabled())
            logger.debug("[ApprovalCtrl.sendCommentMailWhen] END");
        return 0;
    }
    public int apprInfoSetSql()
    {
        return ApprDAO.ApprInfoSetSql(this.approvalInfo, this.tm);
    }
    public int setAllDocument()
    {
        return ApprUtil.setAllDocument(this.approvalInfo, this.tm);
    }
    public int setParticipantStatusPostpone()
    {
        return this.apprline.setParticipantStatusPostpone();
    }
    public int sendPostponeCommentMail()
    {
        if(logger.isDebugEnabled())
            logger.debug("[ApprovalCtrl.sendPostponeCommentMail] START");
        int rc = this.apprline.sendPostponeCommentMail(); 
        if(logger.isDebugEnabled())
            logger.debug("[ApprovalCtrl.sendPostponeCommentMail] END, rc = " + rc);
        return rc;
    }
    public int setApprovalStatusPostpone()
    {
        return this.apprline.setApprovalStatusPostpone();
    }

    /**
     * Returns the same two entries, approvalInfo under APPROVALINFO and tm under TM, whatever
     * names are passed.
     */
    public Map getScriptArguments(String szProcName, String methodName)
    {
        Map args = new HashMap();
        args.put("APPROVALINFO", this.approvalInfo);
        args.put("TM", this.tm);
        return args;
    }
	public int notifyApprPostpone()
	{
	    return this.apprline.notifyApprPostpone();
	}

    public Method getMethod(String methodName, Class[] types)
    {
        Method m = null;
        
        // Cached entries are never removed. A failed lookup caches nothing, is reported through EL
        // with code 3000, and returns null.
        m = (Method)theMethodTable.get(methodName);
        if (null == m) 
        {
            try 
            {
                m = this.getClass().getMethod(methodName, types);
                if (null != m) 
                    theMethodTable.put(methodName,m);
            }
            catch (Exception e) 
            {
                EL.DisplayErrorCode(3000, "exception occured"+e.getMessage(),
                                "[ApprovalCtrl] execgetMethoduteProc", e);
            }
        }
        return m;
    
    }
    public TManagerIF getTM()
    {
        return this.tm;
    }

    public int deployFldrMbrIf()
    {
        // Only template-dupline form types are handled: deleteCorpSend runs first, then folder
        // members are deployed and that result is returned. Other types return 0.
        if(this.approvalInfo.isFormTypeTemplateDupline() == true)
        {
            int rc = 0;        
            FolderUtil.deleteCorpSend(this.tm, this.approvalInfo);
            FMbrDeploy fmbrDeploy = new FMbrDeploy();
            rc = fmbrDeploy.deployFldrMbr(this.tm, approvalInfo);
            return rc;
        }
        return 0;
    }
    
    public ApprInfo getApprInfo()
    {
        return approvalInfo;
    }  
    /**
     * Always returns null.
     */
    public SendInfo getSendInfo()
    {
       return null;
    }
}
