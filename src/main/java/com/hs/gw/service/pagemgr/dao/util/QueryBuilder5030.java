package com.hs.gw.service.pagemgr.dao.util;

import com.hs.gw.common.dao.util.DAOUtil;
import com.hs.gw.service.pagemgr.info.SendListObj;

import java.sql.ResultSet;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Send list builder whose record mapping always refreshes the draft department name.
 */
public class QueryBuilder5030 extends QueryBuilderApprvSend  {

	/**
	 * The logger takes its category from DefaultQueryBuilder, not from this class.
	 */
	static Logger logger = Logger.getLogger(DefaultQueryBuilder.class);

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
//
//         FROM   ${FLDR_TBLNAME}  fm,  APPROVAL  ai,  SEND  sd
//          WHERE  fm.FLDRID = ?
//            AND  fm.FLDRMBRID = sd.SENDID
//            AND  sd.RECDOCSTATUS <> X'5000'
//            AND  sd.RECEIPTAPPRID = ai.APPRID

		 sbSql.append(" FROM ").append(szTblName).append(" fm,  APPROVAL ai,  SEND sd ")
		 .append(" WHERE  fm.FLDRID = ? ")
		 .append(" AND  fm.FLDRMBRID = sd.SENDID ")
		 .append("   AND  sd.RECDOCSTATUS <> ").append(String.valueOf(20480)).append(" " )
		 .append("   AND  sd.RECEIPTAPPRID = ai.APPRID ") ;
		 
         // Bind order is folder ID first, then any time range values, matching the placeholders as
         // appended.
         aParam.add(listInfo.hsFldrID.toString());
         // The default search window applies only when a folder ID is present and
         // listInfo.szSQLCond is empty or blank.
         if( listInfo.hsFldrID != null && !listInfo.hsFldrID.isNullID() &&
         		( listInfo.szSQLCond == null || listInfo.szSQLCond.trim().length() == 0 ))
         {
         	// Reads its period setting from the property key and logs with the label shown here.
         	this.setDefaultSearchTimeRange(sbSql,aParam, "fm.INDEXDATE", "jhoms.cabinet.5010.search_period");
			if(logger.isDebugEnabled())
			{
				logger.debug( "[5010 : call setDefaultSearchTimeRange "+" ]");				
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

//         FROM   ${FLDR_TBLNAME}  fm,  APPROVAL  ai,  SEND  sd
//          WHERE  fm.FLDRID = ?
//            AND  fm.FLDRMBRID = sd.SENDID
//            AND  sd.RECEIPTAPPRID = ai.APPRID
//            AND  sd.RECDOCSTATUS <> X'5000'
//            AND  fm.FLDRMBRID IN ( ? , ... )
//

		sbSql.append(" FROM ").append(szTblName).append(" fm,  APPROVAL ai,  SEND sd ").append(
		" WHERE  fm.FLDRID = ? ").append(
				" AND  fm.FLDRMBRID = sd.SENDID ").append(
				"   AND  sd.RECEIPTAPPRID = ai.APPRID ")
				.append("   AND  sd.RECDOCSTATUS <> ").append(String.valueOf(20480)).append(
				" " ).append("   AND  fm.FLDRMBRID IN (").append(
				DAOUtil.getInParamSQLString(nCntKeyList)).append(")");
		// Only the folder ID and the key list are bound. The status value is part of the SQL text.
		aParam.add(listInfo.hsFldrID.toString());
		// An empty key list binds nothing after the folder ID.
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
		
        sbSql.append(" ORDER BY sd.RECDOCSTATUS, sd.PROCRECEIVEDATE DESC, sd.DOCRECEIVEDATE DESC ");
        
		return	0;
	}

	protected	int	RecordToInfo( ResultSet rs, SendListObj  sendObj )
	{
		int	rc = super.RecordToInfo(rs, sendObj);
		{
			// Unlike QueryBuilder5010, this has no flag check, so every row looks up the
			// department name.
			String	szDeptName = this.getSendDeptName(sendObj.approval.hsOrgDraftDeptID);
			// A null lookup leaves the value from the base mapping in place.
			if( szDeptName != null)
			{
				sendObj.approval.szOrgDraftDeptName = szDeptName;
			}
		}
		return	rc;
	}

}
