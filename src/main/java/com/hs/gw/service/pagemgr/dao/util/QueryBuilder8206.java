/*
 * Builds the FROM and WHERE clause joining folder members in szTblName with exam detail, approval,
 * exam and department rows for one folder, limited by a time range on fm.INDEXDATE.
 */
package com.hs.gw.service.pagemgr.dao.util;

import java.util.List;

/**
 * FLDR 테이블과 EXAM 테이블을 연결하는 기능 지원 
 */ 
public class QueryBuilder8206 extends QueryBuilderApprvExamExDetail {

	
	public int setIDDefaultBody (int nSelMode, StringBuffer sbSql, List aParam) {	
		
		sbSql.append(" FROM  ").append(szTblName)
				 .append(" fm, EXAMINERDETAIL exd, APPROVAL ai, EXAM ex, DEPT_GLOBAL dept ")
				 .append(" WHERE fm.FLDRID = ? AND fm.FLDRMBRID = exd.EXDETAILID ")
				 .append("\t AND exd.APPRID\t= ai.APPRID ") 
				 .append("   AND exd.APPRID = ex.APPRID ")
				 .append("\t AND substr(ex.REQUESTDEPTID,12,20) = dept.DEPT_ID ");
		// Added first because the FLDRID placeholder comes before any placeholders the time-range
		// call appends.
		aParam.add(listInfo.hsFldrID.toString());
		
		/* --------------------------
		 * 인덱스 날짜 적용 
		 */
		setDefaultSearchTimeRange(sbSql, aParam, "fm.INDEXDATE", "jhoms.cabinet.8200.search_period");
		
		return 0;
	}
	
	 
}
