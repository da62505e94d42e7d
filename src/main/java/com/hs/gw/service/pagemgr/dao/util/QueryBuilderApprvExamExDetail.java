/*
 * Builds the paged SQL for an examiner-detail list of exam approvals and turns each result row
 * into an ExamLedgerListObj. The ID query joins the folder-member table named by szTblName to
 * EXAMINERDETAIL, APPROVAL, EXAM and DEPT_GLOBAL for one folder. The object query then loads full
 * rows for the EXDETAILID keys in aKeyList, newest request date first. Each set method appends to
 * the shared StringBuffer and returns 0.
 */
package com.hs.gw.service.pagemgr.dao.util;

import com.hs.gw.common.dao.util.DAOUtil;
import com.hs.gw.service.pagemgr.info.ExamLedgerListObj;

import java.sql.ResultSet;
import java.util.List;

/**
 * 시행문 결재상세(EXAMINERDETAIL) 목록 조회 쿼리 빌더
 */
public class QueryBuilderApprvExamExDetail extends DefaultQueryBuilder
{
	
	public QueryBuilderApprvExamExDetail() { } 
	
	public int setIDHeader(int nSelMode, StringBuffer sbSql) 
	{
    	sbSql.append(" SELECT ")
    		 .append(HINT()).append("exd.EXDETAILID").append(" ")
             ;

        return 0;
	}
	public int setObjectHeader(int nSelMode, StringBuffer sbSql) 
	{
    	sbSql.append(" SELECT ")
    		 .append(HINT()).append(PageQueryUnitSet.COLUMNS_APPROVAL).append(" , ")
			 .append(PageQueryUnitSet.COLUMNS_EXAM).append(" , ")
			 .append(PageQueryUnitSet.COLUMNS_EXAMINERDETAIL).append(" , ")
			 .append(" dept.DEPT_NAME ").append(" ")
			 ;

        return 0;
	}
	public int setCountHeader(int nSelMode, StringBuffer sbSql) 
	{
    	sbSql.append(" SELECT ")
    		 .append(HINT()).append(" COUNT(fm.FLDRID) ")
             ;

        return 0;
	}
	public int setIDDefaultBody(int nSelMode, StringBuffer sbSql, List aParam) 
	{
    	// The single placeholder is the folder ID, bound from listInfo.hsFldrID below. The
    	// department is matched on the substring of REQUESTDEPTID that starts at character 12 and
    	// is at most 20 characters long.
    	sbSql.append(" FROM  ").append(szTblName)
    		 .append(" fm, EXAMINERDETAIL exd, APPROVAL ai, EXAM ex, DEPT_GLOBAL dept ")
    	     .append(" WHERE fm.FLDRID = ? AND fm.FLDRMBRID = exd.EXDETAILID ")
    		 .append("\t AND exd.APPRID\t= ai.APPRID ")
    		 .append("   AND exd.APPRID = ex.APPRID ")
    		 .append("\t AND substr(ex.REQUESTDEPTID,12,20) = dept.DEPT_ID ")
    	     ;

        // set Param
       	aParam.add(listInfo.hsFldrID.toString());
        return 0;
	}
	public int setObjectBody(int nSelMode, StringBuffer sbSql, List aParam) 
	{
    	int nCntKeyList = aKeyList.size();

    	// Unlike the ID body, no folder table is joined here, only the keys. aKeyList is appended
    	// to aParam in order, so each key lines up with its place in the IN list, and an empty key
    	// list binds nothing.
    	sbSql.append(" FROM  EXAMINERDETAIL exd, APPROVAL ai, EXAM ex, DEPT_GLOBAL dept ")
    	     .append(" WHERE exd.APPRID = ai.APPRID ")
    	     .append("\t AND exd.APPRID = ex.APPRID ")
    	     .append("   AND exd.EXDETAILID IN (").append(DAOUtil.getInParamSQLString(nCntKeyList)).append(") ")
    		 .append("\t AND substr(ex.REQUESTDEPTID,12,20) = dept.DEPT_ID ")
             ;

    	if(nCntKeyList > 0)	{
            aParam.addAll(aKeyList);
        }
    	
        return 0;
    }
	public int setDefaultTail(int nSelMode, StringBuffer sbSql) 
	{
    	sbSql.append(" ORDER BY ex.REQUESTDATE DESC ");

        return 0;
	}

	public Object fetchObject(ResultSet rs)
	{
		ExamLedgerListObj exlobj = new ExamLedgerListObj(); 
		if(RecordToInfo(rs, exlobj) != 0) {
			exlobj = null;
		}
		return exlobj;
	}

	protected int RecordToInfo(ResultSet rs, ExamLedgerListObj exlobj)
	{
		int rc = 0;
		fieldIdx.setValue(0);
		// fieldIdx is reset and then passed to each helper in turn, called in the same order as
		// the column groups in setObjectHeader: approval, exam, examiner detail, then the trailing
		// department name. The first nonzero code stops the read.
		rc = fetchAPPROVAL(rs, exlobj.approval, fieldIdx);
		if(rc != 0) return rc;
		rc = fetchEXAM(rs, exlobj.examInfo, fieldIdx);
		if(rc != 0) return rc;
		rc = fetchEXAMINERDETAIL(rs, exlobj.examdetailInfo, fieldIdx);
		if(rc != 0) return rc;
		rc = fetchLISTADDITIONINFO(rs, exlobj.listaddInfo, fieldIdx);
		return rc;
	}

}
