package com.hs.gw.service.pagemgr.dao.util;

import com.hs.frmwk.hnet.IntHolder;
import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.common.dao.util.DAOUtil;
import com.hs.gw.service.pagemgr.info.ReplyAssignObj;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

/**
 * Lists approvals in the folder that are the receipt or return approval of a reply assignment. The
 * originating approval is joined as ai1.
 */
public class QueryBuilder5070 extends DefaultQueryBuilder {

	public QueryBuilder5070() {

		super();
	}

    /**
     * build ID Header of Definition
     */
    public int setIDHeader( int nSelMode, StringBuffer sbSql )
	{	
    	// The ID query yields APPRIDs, so aKeyList holds approval IDs, not REPLYIDs.
    	sbSql.append(" SELECT ").append( this.HINT() ).append("ai.APPRID ").append(" ");
		return 0;
	}



	/**
	 * build Obj Header of Definition
	 * 		SELECT {ORGAPPROVAL columns}, {REPLYASSIGN columns}
	 */
    public int setObjectHeader(int nSelMode, StringBuffer sbSql ) 
	{

    	sbSql.append(" SELECT ").append( this.HINT() ).append(PageQueryUnitSet.COLUMNS_ORGAPPROVAL).append(" , ")
    	.append(" ra.REPLYID,   \t\tra.PARREPLYID, \t\tra.ORGAPPRID,\tra.RETURNAPPRID,  ra.PROCMETHOD,\t\tra.RECEIPTTYPE,\t\tra.RECEIPTID,\tra.RECEIPTNAME,  ra.RETURNDUEDATE,\tra.STATUS,    \t\tra.PROCCOMMAND,\tra.RECEIPTAPPRID ")
    	.append(" ");
		return 0;
		

	}



	/**
	 * build Count Header of Definition
	 * 		return SELECT COUNT(fm.FLDRID)
	 */
    public int setCountHeader(int nSelMode, StringBuffer sbSql ) 
	{	

    	// Counts joined rows. An approval linked to several assignments is counted once per
    	// assignment.
    	sbSql.append(" SELECT ").append( this.HINT() ).append(" COUNT(fm.FLDRID) ");
		return 0;

	}



	/**
	 * build ID List Body for Definition
	 * 
	 * @param nSelMode
	 * @param sbSql
	 * @param aParam
	 * @return int
	 */

//      FROM   ${FLDR_TBLNAME} fm, APPROVAL ai, REPLYASSIGN ra, APPROVAL ai1
//      WHERE  fm.FLDRID = ?
//        AND  fm.FLDRMBRID = ai.APPRID
//        AND  ai1.APPRID = ra.ORGAPPRID
//        AND  (fm.FLDRMBRID = ra.RECEIPTAPPRID OR fm.FLDRMBRID = ra.RETURNAPPRID)

	public int setIDDefaultBody(int nSelMode, StringBuffer sbSql,
			List aParam) {
		// The OR lets a member match as either the receipt or the return approval. It gives one
		// row for each matching assignment.
		sbSql.append(" FROM  ").append(szTblName).append(" fm, APPROVAL ai, REPLYASSIGN ra, APPROVAL ai1 ").append(
				" WHERE fm.FLDRID = ? ").append(
				" AND fm.FLDRMBRID = ai.APPRID ").append(
				" AND ai1.APPRID = ra.ORGAPPRID ").append(
				" AND (fm.FLDRMBRID = ra.RECEIPTAPPRID OR fm.FLDRMBRID = ra.RETURNAPPRID ) ");
		aParam.add(listInfo.hsFldrID.toString());

		return 0;
	}



	/**
	 * build Obj List Body for Definition
	 * 
	 * @param nSelMode
	 * @param sbSql
	 * @param aParam
	 * @return int
	 */
	public int setObjectBody(int nSelMode, StringBuffer sbSql, List aParam) 
	{
		int nCntKeyList = (this.aKeyList).size();

		// Filters on ai.APPRID in the IN list, matching the APPRID values from the ID header.
		sbSql.append(" FROM ").append(szTblName).append(" fm, APPROVAL ai, REPLYASSIGN ra, APPROVAL ai1 ").append(
				" WHERE fm.FLDRID = ? ").append(
				" AND fm.FLDRMBRID = ai.APPRID ").append(
				" AND ai1.APPRID = ra.ORGAPPRID ").append(
				" AND ( ai.APPRID = ra.RECEIPTAPPRID OR ai.APPRID = ra.RETURNAPPRID) ").append(
				" AND ai.APPRID IN (").append(
				DAOUtil.getInParamSQLString(nCntKeyList)).append(") ");
		// The folder ID is bound first, then the approval IDs for the IN list, if there are any.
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
	public int setDefaultTail(int nSelMode, StringBuffer sbSql) {

		// REPLYID orders assignments that share a due date, so page order is repeatable.
		sbSql.append(" ORDER BY ra.RETURNDUEDATE , ra.REPLYID ");

		return 0;
	}



	public Object fetchObject(ResultSet rs) {

		int		rc = 0;
		ReplyAssignObj raObj = new ReplyAssignObj();

		// Each row starts reading from the first column again. The shared index carries on through
		// every fetch call below.
		fieldIdx.setValue(0);

		rc = fetchAPPROVAL( rs, raObj.approval, fieldIdx );
		if( rc == 0)
		{
			// The three fetches must run in this order, since each continues from the column where
			// the last one stopped.
			rc = fetchORGAPPROVAL( rs, raObj.orgapproval, fieldIdx );
			rc = fetchREPLYASSIGN( rs, raObj.raInfo, fieldIdx );
			if( rc != 0 )
			{
				raObj = null;
			}
		}
		else
		{
			raObj = null;
		}
		return raObj;

	}

	/**
	 * Reads seven originating approval columns in order. The selected column list must list them
	 * in this order.
	 */
	private int fetchORGAPPROVAL( ResultSet rs, ApprovalInfo orgapproval, IntHolder idx )
	{
		int		rc = 0;

		try{
			// read the fields in the order they were selected
			orgapproval.hsApprID = DAOUtil.getHS_ID(rs, idx.inc(), orgapproval.hsApprID);
			orgapproval.szRegNo = DAOUtil.getString(rs, idx.inc());

			orgapproval.hsDrafterID = DAOUtil.getHS_ID(rs, idx.inc(), orgapproval.hsDrafterID);
			orgapproval.szDrafterName = DAOUtil.getString(rs, idx.inc());
			orgapproval.hsDraftDeptID = DAOUtil.getHS_ID(rs, idx.inc(), orgapproval.hsDraftDeptID);
			orgapproval.szDraftDeptName = DAOUtil.getString(rs, idx.inc());

			orgapproval.szDocRegNo = DAOUtil.getString(rs, idx.inc());

		}catch(SQLException sqlex ){
			// SQL errors are offset by 20000, so vendor code 942 becomes 20942.
			rc = 20000 + sqlex.getErrorCode();
			logger.error("[QueryBuilder5070.fetchORGAPPROVAL] SQLException("+rc+")");
		}
		catch(Exception ex ){
			// Any other failure returns the fixed code 3000.
			rc = 3000 ;
			logger.error("[QueryBuilder5070.fetchORGAPPROVAL] Exception ("+ex.getMessage()+")", ex);
		}
		return	rc;
	}

}
