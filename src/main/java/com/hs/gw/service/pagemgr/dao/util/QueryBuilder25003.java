/*
 * Builds list queries over report records for one department. The ID query returns rtp.JOBNO from
 * REPORT joined to REPORTPROC on JOBNO where PROCDEPTID is listInfo.hsDeptID. The object query
 * reloads both tables' columns for the page's JOBNO keys under the same department filter. Rows
 * become ReportAndProcInfo objects, ordered by JOBNO and then by latest PROCDATE first.
 */
package com.hs.gw.service.pagemgr.dao.util;

import com.hs.gw.common.dao.util.DAOUtil;
import com.hs.gw.linkage.info.ReportAndProcInfo;

import java.sql.ResultSet;
import java.util.List;

public class QueryBuilder25003 extends QueryBuilderReportLog {
  

  public int setIDHeader(int nSelMode, StringBuffer sbSql) {
    sbSql.append(" SELECT ").append(HINT()).append("rtp.JOBNO").append(" ");
    return 0;
  }

  public int setObjectHeader(int nSelMode, StringBuffer sbSql){
    sbSql.append(" SELECT ").append(HINT()).append(PageQueryUnitSet.COLUMNS_REPORT).append(", ").append(PageQueryUnitSet.COLUMNS_REPORTPROC).append("  ");
    return 0;
  }

  public int setCountHeader(int nSelMode, StringBuffer sbSql) {
  	sbSql.append(" SELECT ").append(HINT()).append(" COUNT(rtp.JOBNO) ");
    return 0;
  }


  public int setIDDefaultBody(int nSelMode, StringBuffer sbSql, List aParam) {

    sbSql.append(" FROM REPORT rt,REPORTPROC rtp ")
         .append(" WHERE  rt.JOBNO=rtp.JOBNO AND rt.PROCDEPTID=?  ");

    aParam.add(listInfo.hsDeptID.toString());

    return 0;
  }
  
  public int setObjectBody(int nSelMode, StringBuffer sbSql, List aParam) {
    int nCntKeyList = aKeyList.size();
    sbSql.append(" FROM  REPORT rt,REPORTPROC rtp ")
    		 .append(" WHERE rt.JOBNO=rtp.JOBNO AND  rt.JOBNO IN (")
         .append(DAOUtil.getInParamSQLString(nCntKeyList)).append(") ")
  			 .append("   AND rt.PROCDEPTID = ? ");
   
    // Keys bind before the department ID, matching the IN list that precedes PROCDEPTID = ?.
    if (nCntKeyList > 0) aParam.addAll(aKeyList);
    aParam.add(listInfo.hsDeptID.toString());
    return 0;
  }
	
  public int setDefaultTail(int nSelMode, StringBuffer sbSql) {
    sbSql.append(" ORDER BY rt.JOBNO,rtp.PROCDATE DESC ");
    return 0;
  }

  public Object fetchObject(ResultSet rs) {
    ReportAndProcInfo ai = new ReportAndProcInfo();
    // Any nonzero code from fetchREPORTANDPROC makes this return null instead of a partly filled
    // object.
    if (RecordToInfo(rs,ai) != 0) {
    	ai = null;
    }
    return ai;
  }

  protected int RecordToInfo(ResultSet rs, ReportAndProcInfo ai) {
    int rc = 0;
    // The column index restarts at 0 for each row, so fetching reads from the first selected
    // column.
    fieldIdx.setValue(0);
    rc = fetchREPORTANDPROC(rs, ai, fieldIdx);
    return rc;
  }
  
}
