/*
 * Builds SQL that lists the approval documents in one folder together with their EXAM rows, joined
 * on APPRID and sorted newest first by REQUESTDATE. Each row maps into an ExamListObj that holds
 * both parts. The object header selects the approval columns before the exam columns, which is the
 * order fetchObject reads them.
 */
package com.hs.gw.service.pagemgr.dao.util;

import com.hs.gw.common.dao.util.DAOUtil;
import com.hs.gw.service.pagemgr.info.ExamListObj;

import java.sql.ResultSet;
import java.util.List;

public class QueryBuilderApprvExam extends DefaultQueryBuilder
{
	public int setIDHeader(int nSelMode, StringBuffer sbSql)
	{
		sbSql.append(" SELECT ").append(HINT()).append("ai.APPRID ").append(" ");
		return 0;
	}

	public int setObjectHeader(int nSelMode, StringBuffer sbSql) {
		sbSql.append(" SELECT ").append(HINT()).append(PageQueryUnitSet.COLUMNS_APPROVAL).append(" , ")
								.append(PageQueryUnitSet.COLUMNS_EXAM).append(" ");
		return 0;
	}

	public int setCountHeader(int nSelMode ,StringBuffer sbSql)
	{
		// Counts rows of alias fm, so this header must be paired with setIDDefaultBody.
		sbSql.append(" SELECT ").append(HINT()).append(" COUNT(fm.FLDRID) ");
		return 0;
	}

	public int setIDDefaultBody(int nSelMode, StringBuffer sbSql, List aParam)
	{
		sbSql.append(" FROM  ").append(szTblName).append(" fm, APPROVAL ai, EXAM ex ")
						.append(" WHERE fm.FLDRID = ? AND fm.FLDRMBRID = ai.APPRID ")
						.append("   AND ai.APPRID = ex.APPRID ");
		aParam.add(listInfo.hsFldrID.toString());
		return 0;
	}

	public int setObjectBody(int nSelMode, StringBuffer sbSql, List aParam)
	{
		int nCntKeyList = aKeyList.size();

		sbSql.append(" FROM  APPROVAL ai, EXAM ex ")
				 .append(" WHERE ai.APPRID = ex.APPRID ")
				 .append("   AND ai.APPRID IN (")
				 .append(DAOUtil.getInParamSQLString( nCntKeyList ))
				 .append(") ");

		if (nCntKeyList > 0) aParam.addAll( aKeyList );

		return 0;
	}

	public int setDefaultTail(int nSelMode, StringBuffer sbSql)
	{
		sbSql .append(" ORDER BY ex.REQUESTDATE DESC ");
		return 0;
	}

	public Object fetchObject(ResultSet rs)
	{
		int rc = 0;
		ExamListObj examObj = new ExamListObj();

		fieldIdx.setValue(0);
		// Both fetches share fieldIdx, so fetchEXAM continues from the column after the last
		// approval column, and a failure in either leaves null.
		rc = this.fetchAPPROVAL(rs, examObj.approval, fieldIdx);
		if(rc == 0) {
			rc = this.fetchEXAM(rs, examObj.examInfo, fieldIdx);
			if (rc != 0) examObj = null;
		} else examObj = null ;

		return examObj;
	}
}
