package com.hs.gw.service.pagemgr.dao.util;

import com.hs.gw.common.dao.util.DAOUtil;
import com.hs.gw.service.pagemgr.info.SendListObj;

import java.sql.ResultSet;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Builds the folder list queries that join folder members to APPROVAL and SEND through the receipt
 * approval ID. Each method appends SQL to sbSql and pushes bind values onto aParam in placeholder
 * order.
 */
public class QueryBuilder5010 extends QueryBuilderApprvSend  {

	/**
	 * The logger is registered under DefaultQueryBuilder's class, so messages from this class
	 * appear under that category.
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
//
		 sbSql.append(" FROM ").append(szTblName).append(" fm,  APPROVAL ai,  SEND sd ")
		 .append(" WHERE  fm.FLDRID = ? ")
		 .append(" AND  fm.FLDRMBRID = sd.SENDID ")
		 .append("   AND  sd.RECDOCSTATUS <> ").append(String.valueOf(20480)).append(" " )
		 .append("   AND  sd.RECEIPTAPPRID = ai.APPRID ") ;
         // The folder ID fills the first placeholder, so it must be added before any time range
         // values.
         aParam.add(listInfo.hsFldrID.toString());
         // The default time window on fm.INDEXDATE applies only when a folder is given and the
         // caller supplied no SQL condition of its own.
         if( listInfo.hsFldrID != null && !listInfo.hsFldrID.isNullID() &&
         		( listInfo.szSQLCond == null || listInfo.szSQLCond.trim().length() == 0 ))
         {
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
		// The keys are SENDIDs from the ID query. They fill the IN list after the folder ID.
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
				"   AND  sd.RECEIPTAPPRID = ai.APPRID ").append(
				"   AND  sd.RECDOCSTATUS <> ").append(String.valueOf(20480)).append(
				" " ).append("   AND  fm.FLDRMBRID IN (").append(
				DAOUtil.getInParamSQLString(nCntKeyList)).append(")");
		aParam.add(listInfo.hsFldrID.toString());
		// With an empty key list no values are bound for the IN list.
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

		// Rows are grouped by receipt status in ascending order, then listed newest first.
		sbSql.append(" ORDER BY sd.RECDOCSTATUS, sd.PROCRECEIVEDATE DESC, sd.DOCRECEIVEDATE DESC ");
		return	0;
	}

	protected	int	RecordToInfo( ResultSet rs, SendListObj  sendObj )
	{
		int	rc = super.RecordToInfo(rs, sendObj);
		// The draft department name is replaced only when the external document flag is '0' and
		// the draft source is not '4'.
		if( sendObj.approval.cExternalDocFlag == '0' &&
			 sendObj.approval.cDraftSrc != '4' )
		{
			String	szDeptName = this.getSendDeptName(sendObj.approval.hsOrgDraftDeptID);
			// A null lookup keeps the name set by super.RecordToInfo. The return code from super
			// is passed back unchanged.
			if( szDeptName != null)
			{
				sendObj.approval.szOrgDraftDeptName = szDeptName;
			}
		}
		return	rc;
	}

}
