/*
 * Builds the SQL pieces for listing EXAM_APPRFLDR_INFO rows of one processing department and
 * business-unit code, and maps each result row to an ExamApprFldrInfo. The header methods each
 * open a SELECT: a row count, the EXAMAPPRNO keys only, or the full column set. Both body methods
 * append the same FROM/WHERE text and push two bind values in placeholder order. The tail sorts by
 * UpdateDate, and fetchObject turns one row into an object, or null when mapping fails.
 */
package com.hs.gw.service.pagemgr.dao.util;

import com.hs.gw.cabinet.bizunit.bizproc.BizUnitUtil;
import com.hs.gw.cabinet.fldr.info.ExamApprFldrInfo;

import java.sql.ResultSet;
import java.util.List;

public class QueryBuilder9003 extends DefaultQueryBuilder
{
    public ExamApprFldrInfo examApprFldrInfo = null;

    public int setCountHeader(int nSelMode, StringBuffer sbSql)
    {  // QUERY Assemble
        sbSql.append(" SELECT ")
             .append(HINT()).append(" COUNT(exafd.EXAMAPPRNO) ");
        return 0;
    }

	/**************************************************
	*  Query to select partial information
	**************************************************/
    public int setIDHeader(int nSelMode, StringBuffer sbSql) 
    {   // QUERY Assemble 
        sbSql.append(" SELECT ").append(HINT()).append("exafd.EXAMAPPRNO ").append(" ");
        return 0;
    }

	/**************************************************
	*  Query to select full object information
	**************************************************/
	public int setObjectHeader(int nSelMode, StringBuffer sbSql) {
		sbSql.append(" SELECT ")
		     .append(HINT()).append(PageQueryUnitSet.COLUMNS_EXAMAPPRFLDR).append(" ");
		return 0;
	}

    public int setIDDefaultBody(int nSelMode, StringBuffer sbSql, List aParam)
    {
        sbSql.append(" FROM \tEXAM_APPRFLDR_INFO  exafd ")
             .append(" WHERE \texafd.PROCDEPTID = ? AND exafd.BIZUNITCD = ? ");
        // For a global business unit, PROCDEPTID is bound to a fixed literal instead of the list's
        // own department, so the result does not depend on which department is listing.
        if(BizUnitUtil.isGlobalBizUnit(listInfo.szBizUnitCD)) 
        {
         aParam.add("00000655370000000101");
        }
        else
        {
         aParam.add(listInfo.hsDeptID.toString());
        }
        // The unit code is added second because the BIZUNITCD placeholder follows PROCDEPTID in
        // the WHERE text.
        aParam.add( listInfo.szBizUnitCD );
        return 0;
    }

	/**************************************************
	*  Default Query
	**************************************************/
	public int setObjectBody(int nSelMode, StringBuffer sbSql, List aParam) {
		int nCntKeyList = aKeyList.size();

		// Repeats the department and unit filter of setIDDefaultBody with the same bind order,
		// instead of an IN list over aKeyList.
		sbSql.append(" FROM\t\tEXAM_APPRFLDR_INFO  exafd ")
			 .append(" WHERE \texafd.PROCDEPTID = ?  AND exafd.BIZUNITCD = ? ");
        if(BizUnitUtil.isGlobalBizUnit( listInfo.szBizUnitCD ) ) 
        {
         aParam.add("00000655370000000101");
        }
        else
        {
         aParam.add( listInfo.hsDeptID.toString() );
        }
        aParam.add( listInfo.szBizUnitCD );

		return 0;
	}
    
    public int setDefaultTail(int nSelMode, StringBuffer sbSql) 
    {
        // 수정일자 기준 최신순
        sbSql .append(" ORDER BY exafd.UpdateDate desc ");
        return 0;
    }

	/**************************************************
	*  RECORD TO OBJECT
	**************************************************/
	public Object fetchObject(ResultSet rs) {
        ExamApprFldrInfo examApprFldrInfo = new ExamApprFldrInfo();
		// A nonzero code from RecordToInfo replaces the object with null, so callers get either a
		// filled object or null.
		if(RecordToInfo(rs, examApprFldrInfo)!=0) examApprFldrInfo = null;
		return examApprFldrInfo;
	}

	/**************************************************
	*  RECORD TO INFO
	**************************************************/
	protected int RecordToInfo(ResultSet rs, ExamApprFldrInfo examApprFldrInfo)
	{
		int rc=0;
		
		//reset field index
		fieldIdx.setValue(0); 

		// fieldIdx is builder state that the fetch helper advances column by column, and it is
		// reset to 0 just before this call so reading starts at the first selected column.
		rc = fetchEXAMAPPRFLDRINFO(rs, examApprFldrInfo, fieldIdx);
		
		return rc;
	}
    
}
