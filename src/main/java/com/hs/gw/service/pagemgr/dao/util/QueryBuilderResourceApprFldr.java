/*
 * Replaces the inherited ID query body with a fixed filter on one department's approval folders
 * for one transfer year.
 */
package com.hs.gw.service.pagemgr.dao.util;

import java.util.List;

/**
 * 부서 문서철(APPRFOLDER) 목록을 이관연도 조건으로 조회하는 쿼리 빌더
 */
public class QueryBuilderResourceApprFldr extends QueryBuilder8030
{
	public int setIDDefaultBody(int nSelMode, StringBuffer sbSql, List aParam) 
	{
		//BIZTRANSTYPE	biz_trans_type	전송구분
		StringBuffer sbBizTransType = new StringBuffer();
		sbBizTransType.append("'").append('0').append("'").append(",")
						 .append("'").append('1').append("'").append(",")
						 .append("'").append('4').append("'");
		
		// Uses the same filter as QueryBuilderReportTrans: application 7010, volume sequence not
		// '000' and transfer types '0', '1', '4'. Owner type '2', the department ID and
		// listInfo.szYear are bound in that order. No further conditions are appended.
		sbSql.append(" FROM\t\tFOLDER  fd,  APPRFOLDER  afd ")
			 .append(" WHERE \tfd.FLDRID = afd.FLDRID ")
			 .append("   AND \tfd.APPLID = ").append(7010)
			 .append("\t AND \tfd.OWNERTYPE = ?  AND  fd.OWNERID = ? ")
			 .append("\t AND \tafd.VOLUMESEQ <> '000' ")
			 .append(" \t AND\tafd.BIZTRANSTYPE\tIN (").append(sbBizTransType).append(") ")
			 .append("\t AND\tafd.TRANSFERYEAR = ? ")
			 ;
		// set Param
    	aParam.add((new Character('2')).toString());
    	aParam.add(listInfo.hsDeptID.toString());
    	aParam.add(listInfo.szYear);
    	
		return 0;
	} 

}
