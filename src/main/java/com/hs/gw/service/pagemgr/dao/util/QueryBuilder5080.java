package com.hs.gw.service.pagemgr.dao.util;

import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.util.DAOUtil;
import com.hs.gw.service.pagemgr.info.ReplyAssignObj;

import java.sql.ResultSet;
import java.util.List;

/**
 * Lists approvals in the folder that are either the originating approval of a top level reply or
 * the return approval of an assignment in a chosen status.
 */
public class QueryBuilder5080 extends DefaultQueryBuilder {

	public QueryBuilder5080() {

	}

    /**
     * build ID Header of Definition
     */
    public int setIDHeader( int nSelMode, StringBuffer sbSql )
	{	

    	// Yields REPLYIDs, which setObjectBody binds as aKeyList.
    	sbSql.append(" SELECT ").append( this.HINT() ).append("ra.REPLYID").append(" ");
		return 0;
	}



	/**
	 * build Obj Header of Definition
	 * 		SELECT {APPROVAL columns}, {REPLYASSIGN columns}
	 */
    public int setObjectHeader(int nSelMode, StringBuffer sbSql ) 
	{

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

    	// Counts joined rows, so one approval can be counted once for each matching assignment.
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
//      AND fm.FLDRMBRID = ai.APPRID
//      AND ( (ai.APPRID = ra.ORGAPPRID AND ra.PARREPLYID = ?)
//      OR (ai.APPRID = ra.RETURNAPPRID AND ra.STATUS IN (?,?)))
//

	public int setIDDefaultBody(int nSelMode, StringBuffer sbSql, List aParam) {
		// There are four placeholders before any IN list: the folder ID, the parent reply ID and
		// two status values.
		sbSql.append(" FROM  ").append(szTblName).append(" fm, APPROVAL ai, REPLYASSIGN ra ").append(
				" WHERE fm.FLDRID = ? ").append(
				" AND fm.FLDRMBRID = ai.APPRID ").append(
				" AND ((ai.APPRID = ra.ORGAPPRID AND ra.parreplyid = ?) ").append(
				"   OR (ai.APPRID = ra.RETURNAPPRID AND ra.status in (?,?)) ) ");
		aParam.add(listInfo.hsFldrID.toString());
		// The parent reply placeholder is bound to a newly constructed HS_ID.
		aParam.add(new HS_ID().toString());
		// The two statuses are bound as one-character strings, in the order the IN list is
		// written.
		aParam.add(new Character('2').toString());
		aParam.add(new Character('6').toString());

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
	public int setObjectBody(int nSelMode, StringBuffer sbSql, List aParam) {
		int nCntKeyList = (this.aKeyList).size();

		// Uses the same filter as setIDDefaultBody, plus the REPLYID key list.
		sbSql.append(" FROM ").append(szTblName).append(" fm, APPROVAL ai, REPLYASSIGN ra ").append(
				" WHERE fm.FLDRID = ? ").append(
				" AND fm.FLDRMBRID = ai.APPRID ").append(
				" AND ((ai.APPRID = ra.ORGAPPRID AND ra.parreplyid = ?) OR ( ai.APPRID = ra.RETURNAPPRID AND ra.status in (?,?) ) )").append(
				" AND ra.REPLYID IN (").append(
				DAOUtil.getInParamSQLString(nCntKeyList)).append(") ");
		// These four values must stay in this order, ahead of the keys.
		aParam.add(listInfo.hsFldrID.toString());
		aParam.add(new HS_ID().toString());
		aParam.add(new Character('2').toString());
		aParam.add(new Character('6').toString());
		// An empty key list binds nothing beyond the four fixed values.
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

		// Sorts by approval index date only, newest first.
		sbSql.append(" ORDER BY ai.INDEXDATE DESC ");

		return 0;
	}



	public Object fetchObject(ResultSet rs) {

		int		rc = 0;
		ReplyAssignObj raObj = new ReplyAssignObj();

		// Column reading restarts at the first column for each row.
		fieldIdx.setValue(0);

		// Approval columns are read before the reply assignment columns, as in the SELECT header.
		// A failure in either returns null.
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
