/*
 * Decides whether a runner may cancel an approval that is in progress. canCancel first requires a
 * current flow that allows cancel. It then applies two optional rules in order: the runner must be
 * the drafter (drafterCancel), and the runner must be in the last completed flow
 * (checkNextSignerDone). Both flags start true, and readIni reloads them from the Sanction profile
 * section, so it must run before canCancel for the configuration to take effect. The Taskable
 * methods hand the approval info and task manager to scripts and resolve methods by reflection
 * through a class-wide cache.
 */
package com.hs.gw.appr.bizproc;

import com.hs.gw.appr.info.ApprFlowInfo;
import com.hs.gw.appr.info.ApprInfo;
import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.InitProperty;
import com.hs.gw.send.info.SendInfo;
import com.hs.gw.service.taskmanager.interfaces.Taskable;
import com.hs.gw.service.tmanager.TManagerIF;

import org.apache.log4j.Logger;

/**
 * 기안취소시 각결재선별 기안자와의 관계를 체크한다
 */
public class ApprCancel implements Taskable
{
    private TManagerIF tm = null;
    private ApprovalInfo ai = null;
    /**
     * Set only by setRunner. checkDrafterCancel and checkNextSignerDone compare against this
     * field, so setRunner must come before them, while canCancel and its helpers use their own
     * argument instead.
     */
    private HS_ID runner = null;

    static Logger logger = Logger.getLogger(ApprCancel.class);
    /**
     * Shared by every instance and keyed by method name alone. A later lookup with the same name
     * returns the first method cached, whatever parameter types are passed.
     */
    private static final java.util.Hashtable theMethodTable = new java.util.Hashtable();
    boolean drafterCancel = true;
    boolean checkNextSignerDone = true;

    public void setRunner(HS_ID runner)
    {
        this.runner = runner;
    }

    public ApprCancel(TManagerIF tm, ApprovalInfo ai)
    {
        this.tm = tm;
        this.ai = ai;
    }

    public int checkDrafterCancel()
    {
        // Returns 0 when the runner is the drafter and 3007 otherwise.
        if (ai.getDrafterId().equals(runner))
        {
            return 0;
        }
        else
        {
            // 실행자가 기안자가 아닌 경우
            return 3007;
        }
    }

    public int checkNextSignerDone()
    {
        ApprFlowInfo lastFlow = ai.getLastDoneFlow();
        ApprFlowInfo nowFlow = ai.getNowFlow();
        // Both conditions must hold for 0: the runner is in the last completed flow, and the
        // current flow still allows cancel. Either failing gives 3007.
        if (lastFlow.contains(runner) && nowFlow.canCancel())
        {
            return 0;
        }
        else
        {
            return 3007;
        }
    }

    public int getMethodIntKey(String szProcName)
    {
        // Returns 0 for every procedure name.
        return 0;
    }

    public java.util.Map getScriptArguments(String szProcName, String methodName)
    {
        // Every procedure and method name gets the same two entries.
        java.util.Map args = new java.util.HashMap();
        args.put("APPROVALINFO", ai);
        args.put("TM", tm);
        return args;
    }

    public java.lang.reflect.Method getMethod(String methodName, Class[] types)
    {
        java.lang.reflect.Method m = null;
        m = (java.lang.reflect.Method) theMethodTable.get(methodName);
        if (null == m)
        {
            try
            {
                // A failed lookup is logged and null is returned, and nothing is cached, so the
                // next call tries again.
                m = this.getClass().getMethod(methodName, types);
                if (null != m)
                {
                    theMethodTable.put(methodName, m);
                }
            }
            catch (Exception e)
            {
                logger.error("[ApprCancel] exception occured @ getMethod", e);
            }
        }
        return m;
    }

    public void readIni()
    {
        // 기안자만 취소할 수 있다.
        drafterCancel = InitProperty.getProfileBool("Sanction", "OnlyDrafterCanCancel", true);
        // 자신의 결재후 다음결재자가 결재하기 전까지 취소할 수 있다
        checkNextSignerDone = InitProperty.getProfileBool("Sanction", "OnlyCancelNextSignerNow", true);
    }

    public boolean canCancel(HS_ID runner)
    {
        if (logger.isDebugEnabled())
        {
            logger.debug("[ApprCancel] canCancel start with apprid=" + ai.hsApprID + " runner=" + runner);
        }
        ApprFlowInfo flow = ai.getNowFlow();
        // With no current flow, or one that refuses cancel, the answer is false before either rule
        // is checked. Example: drafterCancel true, checkNextSignerDone false, runner is the
        // drafter gives true.
        if (flow != null && flow.canCancel())
        {
            if (drafterCancel && (!isDrafterCancel(runner)))
            {
                return false;
            }
            else if (checkNextSignerDone && (!isLastSigner(runner)))
            {
                return false;
            }
            else
            {
                return true;
            }
        }
        return false;
    }

    public boolean isLastSigner(HS_ID runner)
    {
        ApprFlowInfo lastFlow = ai.getLastDoneFlow();
        if (lastFlow.contains(runner))
        {
            return true;
        }
        else
        {
            if (logger.isDebugEnabled())
            {
                logger.debug("[ApprCancel] Runner is not last signer");
            }
            return false;
        }
    }

    public boolean isDrafterCancel(HS_ID runner)
    {
        if (ai.getDrafterId().equals(runner))
        {
            return true;
        }
        else
        {
            if (logger.isDebugEnabled())
            {
                logger.debug("[ApprCancel] Runner is not Drafter.");
            }
            return false;
        }
    }

    public TManagerIF getTM()
    {
        return tm;
    }

    public ApprInfo getApprInfo()
    {
        return ai;
    }

    public SendInfo getSendInfo()
    {
        return null;
    }
}
