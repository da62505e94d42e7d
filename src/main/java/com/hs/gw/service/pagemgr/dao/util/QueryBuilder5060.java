package com.hs.gw.service.pagemgr.dao.util;

import com.hs.gw.common.dao.util.DAOUtil;
import com.hs.gw.service.pagemgr.info.ReplyAssignObj;

import java.sql.ResultSet;
import java.util.List;

/**
 * Lists reply assignments whose return approval is in the folder. The folder member ID is the
 * REPLYID.
 */
public class QueryBuilder5060 extends DefaultQueryBuilder {

	public QueryBuilder5060() {
		super();
	}

    /**
     * build ID Header of Definition
     */
    public int setIDHeader( int nSelMode, StringBuffer sbSql )
	{	
		// The ID query yields REPLYIDs. setObjectBody later binds these as aKeyList.
		sbSql.append(" SELECT ").append( this.HINT() ).append("ra.REPLYID").append(" ");
		return 0;
	}



	/**
	 * build Obj Header of Definition
	 * 		SELECT {APPROVAL columns}, {REPLYASSIGN columns}
	 */
    public int setObjectHeader(int nSelMode, StringBuffer sbSql ) 
	{

    	// Approval columns come before the reply assignment columns. fetchObject reads them in
    	// exactly this order.
    	sbSql.append(" SELECT ").append( this.HINT() ).append(PageQueryUnitSet.COLUMNS_APPROVAL).append(" , ")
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

    	// Counts joined rows, so every matching reply assignment adds one.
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

//      FROM   ${FLDR_TBLNAME} fm, APPROVAL ai, REPLYASSIGN ra
//      WHERE  fm.FLDRID = ? 
//        AND  fm.FLDRMBRID = ra.REPLYID
//        AND  ai.APPRID = ra.RETURNAPPRID 

	public int setIDDefaultBody(int nSelMode, StringBuffer sbSql,
			List aParam) {
		// Joins on ra.REPLYID for membership and on RETURNAPPRID for the approval data.
		sbSql.append(" FROM  ").append(szTblName).append(" fm, APPROVAL ai, REPLYASSIGN ra ").append(
				" WHERE fm.FLDRID = ? ").append(
				" AND fm.FLDRMBRID = ra.REPLYID ").append(
				" AND ai.APPRID = ra.RETURNAPPRID ");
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

		// Filters on ra.REPLYID, the same key the ID header returns.
		sbSql.append(" FROM ").append(szTblName).append(" fm, APPROVAL ai, REPLYASSIGN ra ").append(
				" WHERE fm.FLDRID = ? ").append(
				" AND fm.FLDRMBRID = ra.REPLYID ").append(
				" AND ai.APPRID = ra.RETURNAPPRID ").append(
				" AND ra.REPLYID IN (").append(
				DAOUtil.getInParamSQLString(nCntKeyList)).append(") ");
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

		// REPLYID breaks ties between equal due dates so paging stays stable.
		sbSql.append(" ORDER BY ra.RETURNDUEDATE , ra.REPLYID ");

		return 0;
	}



	public Object fetchObject(ResultSet rs) {

		int		rc;
		ReplyAssignObj raObj = new ReplyAssignObj();

		// Column reading restarts at the first column for every row.
		fieldIdx.setValue(0);

		// Any failed read returns null for the whole row, not a partly filled object.
		rc = fetchAPPROVAL( rs, raObj.approval, fieldIdx );
		if( rc == 0)
		{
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
}
