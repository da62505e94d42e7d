/*
 * Builds the SQL pieces for listing a folder's members joined to SEND and APPROVAL rows, leaving
 * out sends whose RECDOCSTATUS is 20480. The ID body binds the folder ID and, when no custom
 * condition is set, adds a default date window on fm.INDEXDATE. The object body narrows to the
 * keys in aKeyList, and the tail sorts by status, then newest receive date. Parameters must be
 * added in the order their placeholders appear.
 */
package com.hs.gw.service.pagemgr.dao.util;

import com.hs.gw.common.dao.util.DAOUtil;

import java.util.List;

public class QueryBuilder5020 extends QueryBuilderApprvSend  {

	/**
	 * build ID List Body for Definition
	 * 
	 * @param nSelMode
	 * @param sbSql
	 * @param aParam
	 * @return int
	 */
	public int setIDDefaultBody( int nSelMode, StringBuffer  sbSql, List aParam )
	{

		 sbSql.append(" FROM ").append(szTblName).append(" fm, APPROVAL ai, SEND sd ")
		 .append(" WHERE  fm.FLDRID = ? AND fm.FLDRMBRID = sd.SENDID ")
		 .append("   AND  sd.RECDOCSTATUS <> ").append(String.valueOf(20480)).append(" " )
		 .append("   AND  sd.RECEIPTAPPRID = ai.APPRID ");
         aParam.add(listInfo.hsFldrID.toString());
         // The default window is added only when the folder ID is set and szSQLCond is null or
         // blank.
         if( listInfo.hsFldrID != null && !listInfo.hsFldrID.isNullID() &&
         		( listInfo.szSQLCond == null || listInfo.szSQLCond.trim().length() == 0 ))
         {
         	this.setDefaultSearchTimeRange(sbSql,aParam, "fm.INDEXDATE", "jhoms.cabinet.5020.search_period");
			if(logger.isDebugEnabled())
			{
				logger.debug( "[5020 : call setDefaultSearchTimeRange "+" ]");				
			}
         }

		return 0;
	}
	


	/**
	 * build Object List Body for Definition
	 * 
	 * @param nSelMode
	 * @param sbSql
	 * @param aParam
	 * @return int
	 */
	public int setObjectBody(int nSelMode, StringBuffer sbSql, List aParam) {
		int nCntKeyList = (this.aKeyList).size();

		sbSql.append(" FROM ").append(szTblName).append(" fm, APPROVAL ai, SEND sd ").append(
				" WHERE  fm.FLDRID = ?  AND  fm.FLDRMBRID = sd.SENDID ").append(
				"   AND  sd.RECDOCSTATUS <> ").append(String.valueOf(20480)).append(
				" " ).append("   AND  sd.RECEIPTAPPRID = ai.APPRID ").append("   AND  fm.FLDRMBRID IN (").append(
				DAOUtil.getInParamSQLString(nCntKeyList)).append(") ");
		// The folder ID goes first to match fm.FLDRID = ?, then the keys fill the IN list in
		// aKeyList order.
		aParam.add(listInfo.hsFldrID.toString());
		if (nCntKeyList > 0) {
			aParam.addAll(this.aKeyList);
		}
		return 0;
	}





	/**
	 * set default
	 * 
	 * @param nSelMode
	 * @param sbSql
	 * @return int
	 */
	public int setDefaultTail(int nSelMode, StringBuffer sbSql)
	{

		sbSql.append(" ORDER BY sd.RECDOCSTATUS, sd.DOCRECEIVEDATE DESC ");

		return	0;
	}

}
