/*
 * Builds SQL that lists the forms held in one folder. The ID body joins the member table named by
 * szTblName to APPRFORM, matching FLDRMBRID to FORMID, for the list's folder. The object body
 * loads full APPRFORM rows for the IDs in aKeyList, and the tail orders them by DISPLAYORDER.
 * fetchObject maps one row to a FormInfo, or to null on failure.
 */
package com.hs.gw.service.pagemgr.dao.util;

import com.hs.gw.common.dao.util.DAOUtil;
import com.hs.gw.form.info.FormInfo;

import java.sql.ResultSet;
import java.util.List;

/**
 * 
 *  문서함에 소속된 폼리스트를 읽기 위한 데이터베이스 쿼리문을 Assembling 한다.
 * 
 */
public class QueryBuilderApprForm extends DefaultQueryBuilder 
{
	/**************************************************
	* Query to select partial information
	**************************************************/
	public int setIDHeader(int nSelMode, StringBuffer sbSql) 
	{ // QUERY Assemble 
		sbSql.append(" SELECT ").append(HINT()).append("af.FORMID ").append(" ");
		return 0;
	}

	/**************************************************
	* Query to select full object information
	**************************************************/
	public int setObjectHeader(int nSelMode, StringBuffer sbSql) {
		sbSql.append(" SELECT ")
		     .append(HINT()).append(PageQueryUnitSet.COLUMNS_APPRFORM).append(" ");
		return 0;
	}

	public int setCountHeader(int nSelMode ,StringBuffer sbSql) 
	{
        // QUERY Assemble 
		sbSql.append(" SELECT ")
		     .append(HINT()).append(" COUNT(fm.FLDRID) ");

		return 0;
	}
	

	public int setIDDefaultBody(int nSelMode, StringBuffer sbSql, List aParam) 
	{
		// szTblName is inserted as SQL text, not bound, so the folder ID is the only bind value.
		sbSql.append(" FROM ").append(szTblName).append(" fm, APPRFORM af ")
         .append(" WHERE fm.FLDRID = ? AND fm.FLDRMBRID = af.FORMID ");

		aParam.add( listInfo.hsFldrID.toString() );
		return 0;
	}

	/**************************************************
	* Default Query
	**************************************************/
	public int setObjectBody(int nSelMode, StringBuffer sbSql, List aParam) 
	{
		int nCntKeyList = aKeyList.size();

		sbSql.append(" FROM  APPRFORM  af ")
			 .append(" WHERE af.FORMID IN (")
			 .append(DAOUtil.getInParamSQLString( nCntKeyList ))
			 .append(") ");

		// Each key fills one placeholder of the IN list, bound in list order.
		if (nCntKeyList > 0) aParam.addAll( aKeyList );

		return 0;
	}

	public int setDefaultTail(int nSelMode, StringBuffer sbSql) 
	{
		sbSql .append(" ORDER BY af.DISPLAYORDER ");
		return 0;
	}

	/**************************************************
	* RECORD TO OBJECT
	**************************************************/
	public Object fetchObject(ResultSet rs) {
		int rc=0;
		
		FormInfo fi = new FormInfo();
		
	    // Resetting fieldIdx makes fetchAPPRFORM read from the first selected column, and a
	    // nonzero return turns the result into null.
	    fieldIdx.setValue(0);
	    rc = this.fetchAPPRFORM(rs, fi, fieldIdx);

		if (rc != 0) fi = null;
		
		return fi;

	}
}
