/*
 * Runs a BeanShell script tied to an approval document. If the script text starts with "bsh:", the
 * constructor strips that prefix, expands properties in the rest and prepares an interpreter.
 * Otherwise run does nothing and returns 0. run builds an argument map from the user, the
 * department and the approval loaded through the find DAO. It may first save the param as the
 * approval's EDMSMapID process variable. It then hands the script the map and a ReturnCode, and
 * turns a failed ReturnCode into its result.
 */
package com.hs.gw.appr.ctrl;

import bsh.Interpreter;

import com.hs.frmwk.hnet.ReturnCode;
import com.hs.gw.appr.dao.ApprFindDAOIF;
import com.hs.gw.appr.info.ApprProcVariableInfo;
import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.DMLMaker;
import com.hs.gw.service.tmanager.TManagerFactory;
import com.hs.gw.service.tmanager.TManagerIF;
import com.hs.gw.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * 프로세스변수의 StartScript,WorkScript등을 수행한다.
 */

public class RunScript {
	static Logger logger = Logger.getLogger(DraftCtrl.class);
    public static final String BEANSHELL_PREFIX = "bsh:";
    public static final int BEANSHELL_PREFIX_LEN = BEANSHELL_PREFIX.length();
    public static final String BEANSHELL_ARGS = "arguments";
    public static final String BEANSHELL_RETCODE = "retCode";

	private TManagerIF tm;
	private ApprFindDAOIF apprfind;
	private Interpreter intp;
	private String shellSource;

	/**
	 * The script must not be null, since startsWith is called on it directly; without the prefix
	 * intp stays null.
	 */
	public RunScript (TManagerIF tm, ApprFindDAOIF apprfind, String script) {
		this.tm = tm;
		this.apprfind = apprfind;
        if (script.startsWith(BEANSHELL_PREFIX)) {
            shellSource = StringUtils.replaceByProperties(script.substring(BEANSHELL_PREFIX_LEN));
            // create BeanShell interpreter using the thread's context class loader
            intp = new Interpreter();
            // Scripts then resolve classes through the calling thread's context loader.
            intp.setClassLoader(Thread.currentThread().getContextClassLoader());
        }
	}

    /**
     * A null user or department ID, or a null-ID one, is left out of the map, so the script finds
     * no USERID or DEPTID key. APPROVALINFO, PARAM and TM are added only when loading and the
     * map-id save both return 0.
     */
    int makeArguments(HS_ID hsUserID, HS_ID hsDeptID, HS_ID hsApprID, String param, Map args)
    {
        int rc = 0;
        if(hsUserID != null && !hsUserID.isNullID())
            args.put("USERID", hsUserID);
        if(hsDeptID != null && !hsDeptID.isNullID())
            args.put("DEPTID", hsDeptID);

        ApprovalInfo approvalInfo = new ApprovalInfo();
        rc = apprfind.getAIFromDB ( tm, hsApprID, approvalInfo);
        // An empty param skips the EDMSMapID save.
        if( 0 == rc && !"".equals(param)) {
        	rc = setMapId( approvalInfo, param);
        }

        if (rc == 0) {
	        args.put("APPROVALINFO", approvalInfo );
	        args.put("PARAM", param);
	        args.put("TM", tm);
        }

        return rc;
    }

    /**
     * Overwrites the value of an existing EDMSMapID variable, or appends a new one. The change is
     * written and committed through a separate TManager from the factory, not through the caller's
     * tm.
     */
    private int setMapId(ApprovalInfo ai, String mapId) {
    	int rc = 3000;
    	TManagerIF ltm = TManagerFactory.getInstance();
    	boolean existMap = false;
    	ApprProcVariableInfo apvi = null;
    	if( null != ai.aApprProcVarInfo) {
    		ArrayList apvis = ai.aApprProcVarInfo;
    		int cnt = apvis.size();
    		for(int i = 0; i < cnt; i++) {
    			apvi = (ApprProcVariableInfo)apvis.get(i);
    			if( apvi.isName("EDMSMapID")) {
    				apvi.szValue = mapId;
    				existMap = true;
    				break;
    			}
    		}
    	} else {
    		// A missing list is replaced by an empty one so the new variable can be appended
    		// below.
    		ai.aApprProcVarInfo = new ArrayList();
    	}

    	if(existMap) {
    		apvi.setAttr(2);
    		apvi.setOPTypeEnforce(2); // procAI ApprProcVarInfo
    	} else {
    		apvi = new ApprProcVariableInfo();
    		apvi.hsApprID.set(ai.hsApprID);
    		apvi.szName = "EDMSMapID";
    		apvi.szValue = mapId;
    		ai.aApprProcVarInfo.add(apvi);
    		apvi.setOPTypeEnforce(1); // procAI ApprProcVarInfo
    	}
    	DMLMaker.BizObjSetSql( true, apvi, ltm);
    	rc = ltm.exeTransaction();

    	return rc;
    }

    /**
     * The result is 0 when there is no interpreter, makeArguments' code when it fails, 3000 when
     * the script throws, and otherwise retCode's value if the script marked it failed.
     */
    public int run(HS_ID hsUserID, HS_ID hsDeptID, String param, HS_ID hsApprID)
    {
        int rc = 0;

        Map args = new HashMap();
        if (intp != null) {
            rc = makeArguments(hsUserID, hsDeptID, hsApprID, param, args);
            if (rc != 0) {
            	if (logger.isDebugEnabled()) {
                    logger.debug("[RunScript] run( makeArguments) rc="+rc);
            	}
            	return rc;
            }

            // execute BeanShell Script
            try {
                intp.set(BEANSHELL_ARGS, args);
                ReturnCode retCode = new ReturnCode();
                // The script reads its inputs under "arguments" and reports failure by setting
                // "retCode".
                intp.set(BEANSHELL_RETCODE, retCode);
                logger.debug("run script "+shellSource);
                intp.source(shellSource);
                if (!retCode.isSucceeded()) rc = retCode.getValue();
            } catch (Exception e) {
                logger.error(e);
                return 3000;
            }

        } else if (logger.isDebugEnabled()) {
            logger.debug("[RunScript] run() : this.intp is null");
        }

        return rc;
    }

}
