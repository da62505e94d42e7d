/*
 * Runs a BizObj's DML through the task manager and falls back to an alternate statement when an
 * insert returns 20001. Each run rebuilds SQL from the BizObj with DMLMaker and passes it to
 * TManagerIF.execute. On that insert failure the BizObj's op type is switched to its alternate op
 * type and the statement runs again. If that succeeds, the side processes run in list order. An
 * update that succeeds but touches zero rows goes to procUpdateAlternative, which returns 3000.
 */
package com.hs.gw.service.tmanager.info;

import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.gw.common.BizObj;
import com.hs.gw.common.dao.DMLMaker;
import com.hs.gw.service.notify.ctrl.Notify;
import com.hs.gw.service.tmanager.TManagerIF;
import com.hs.gw.service.tmanager.TMgrMetaIF;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * BizObj의 DML을 실행하고, insert 실패(20001) 시 대체 OP로 재실행한 뒤 부가 처리를 수행하는 Task
 */
public class AlternativeProcMetaInfo implements TMgrMetaIF, Serializable {
	
	private BizObj bizobj;
	private List aSideProcesses;

	public AlternativeProcMetaInfo(BizObj bizobj, List aSideProcesses) {
		this.aSideProcesses = aSideProcesses;
		this.bizobj = bizobj;
	}

	public int execute( TManagerIF tm, Notify nt ){
		int rc = 0;
		int rc2 = 0;
		IntHolder recCnt = new IntHolder();
		
		rc2 = execDBTransaction( tm, recCnt );
		rc = rc2;
		
		// Only an insert (op type 1) that got 20001 is retried, and rc then takes the fallback's
		// result instead of 20001.
		if( rc2 == 20001 && bizobj.GetOPType() == 1 ){
			rc = procInsertAlternative( tm );
		}
		
		// recCnt is filled only by the first execution; rc2 == 0 means the update itself
		// succeeded.
		if( recCnt.getValue() == 0 && rc2 == 0
			&& bizobj.GetOPType() == 2 ){
			rc = procUpdateAlternative( tm );
		}
		
		return rc;
	}
	
	private int procInsertAlternative( TManagerIF tm ){
		int rc = 3000;
		
		// With no alternate op type, rc stays 3000, so the failure is returned and the side
		// processes are skipped.
		if( bizobj.getAlterOPType() != 0 ){
			// This changes the shared BizObj, so the next DMLMaker.getSql call builds the
			// alternate statement.
			bizobj.setOPType( bizobj.getAlterOPType() );
			rc = execDBTransaction( tm, new IntHolder() );			
		}
		
		if( rc == 0 && aSideProcesses != null ){
			rc = procSideProcess( tm );
		}
		
		return rc; 
	}
	
	private int procUpdateAlternative( TManagerIF tm ){
		int rc = 3000;
		
		return rc;
	}
	
	/**
	 * SQL and parameters are rebuilt from the BizObj on every call, so they follow its current op
	 * type.
	 */
	private int execDBTransaction( TManagerIF tm, IntHolder recCnt ){
		ArrayList aParm = new ArrayList();
		StringHolder shSql = new StringHolder();
		DMLMaker.getSql( bizobj, shSql, aParm );
		return tm.execute(shSql.getValue(), aParm, recCnt);		
	}
	
	private int procSideProcess( TManagerIF tm ){
		int rc = 3000;
		
		// An empty list leaves rc at 3000; otherwise the last result is returned, stopping at the
		// first nonzero one.
		for( int i = 0; i < aSideProcesses.size(); i++ ){
			TMgrMetaIF metaInfo = (TMgrMetaIF)aSideProcesses.get(i);
			rc = metaInfo.execute( tm, null );	
			
			if( rc != 0 )
				break;
		}
		
		return rc;		
	}
}
