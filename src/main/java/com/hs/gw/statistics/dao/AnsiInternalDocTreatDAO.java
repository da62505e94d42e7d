/*
 * Builds per-department counts of completed approval documents over a date range and writes them
 * into statistic entries. getArrStatisticList first runs a query grouped by department and copies
 * each row into that department's map entry. Then, for every entry that has children, it runs a
 * second query that totals the whole department subtree and overwrites that entry's counts.
 * serialize runs the same path on a fresh list and prints each entry. The constructor's department
 * list is shared by every call.
 */
package com.hs.gw.statistics.dao;

import com.hs.gw.common.dao.util.DAOUtil;
import com.hs.gw.common.publish.PrinterIF;
import com.hs.gw.service.tmanager.TManagerIF;
import com.hs.gw.statistics.info.InternalDocInfo;
import com.hs.gw.statistics.info.StatisticQueryInfo;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class AnsiInternalDocTreatDAO implements ElecDocTreatDAOIF
{
	static Logger	logger	= Logger.getLogger(AnsiElecDocTreatDAO.class);

	// 전자문서(유통문서, 시행/접수,기안별문수)
	public String	SQL_ELEC_DOC_TREAT	= "select \n" +
										" sum(nvl(decode( docregno, null, 1), 0)) report,                                                               \n" +
										" sum(nvl(decode( approvaltype, '1', decode( substr(docattr, 6, 1 ),'2', decode( externaldocflag, '0', 1))), 0)) normal1,                                                            \n" +
										" sum(nvl(decode( approvaltype, '1', decode( externaldocflag, '1', 1, '2', 1)), 0)) normal2,                                                       \n" +
										" sum(nvl(decode( approvaltype, '1', decode( substr(docattr, 6, 1 ),'1', 1)), 0)) agree,\n" +//합의
										" sum(nvl(decode( approvaltype, '1', decode( substr(docattr, 6, 1 ),'0', 1)), 0)) internal,\n" +//내부결재
										" sum(nvl(decode( approvaltype, '3', decode( externaldocflag,'0', 1)), 0)) receipt1, \n" +
										" sum(nvl(decode( approvaltype, '3', decode( externaldocflag,'1', 1, '2', 1 )), 0)) receipt2, \n"+  
										" savedeptid as DEPT_ID \n from "+
										" approval \n where  \n"+
										"  IndexDate BETWEEN(TO_DATE(?,'YYYYMMDD'))and (TO_DATE(?,'YYYYMMDD')+1)    --- 기간   \n" +
										"   and approvalstatus = '256'                      -- 결재완료됐고,                          \n" +
										" group by     savedeptid ";
    /**
     * No GROUP BY, so it returns exactly one row, with NULL sums when nothing matches. Parameter 1
     * is echoed as DEPT_ID and 2 and 3 are the period. Parameter 4 roots a CONNECT BY walk down
     * dept_global through par_id, so the sums cover that department and all below it. Each dept_id
     * gets a fixed prefix before it is matched against savedeptid.
     */
    public String SQL_ELEC_DOC_TREAT_SUM = "select \n" +
		" sum(nvl(decode( docregno, null, 1), 0)) report,                                                               \n" +
		" sum(nvl(decode( approvaltype, '1', decode( substr(docattr, 6, 1 ),'2', decode( externaldocflag, '0', 1))), 0)) normal1,                                                            \n" +
		" sum(nvl(decode( approvaltype, '1', decode( externaldocflag, '1', 1, '2', 1)), 0)) normal2,                                                       \n" +
		" sum(nvl(decode( approvaltype, '1', decode( substr(docattr, 6, 1 ),'1', 1)), 0)) agree,\n" +//합의
		" sum(nvl(decode( approvaltype, '1', decode( substr(docattr, 6, 1 ),'0', 1)), 0)) internal,\n" +//내부결재
		" sum(nvl(decode( approvaltype, '3', decode( externaldocflag,'0', 1)), 0)) receipt1, \n" +
		" sum(nvl(decode( approvaltype, '3', decode( externaldocflag,'1', 1, '2', 1 )), 0)) receipt2, \n" +  
		" ? as DEPT_ID \n from "+
		" approval \n where  \n"+
		"  IndexDate BETWEEN(TO_DATE(?,'YYYYMMDD'))and (TO_DATE(?,'YYYYMMDD')+1)    --- 기간   \n" +
		"   and approvalstatus = '256'                      -- 결재완료됐고,                          \n" +
		"   and savedeptid in \n" +
		" \t\t(SELECT '00000655370' || dept_id FROM dept_global \n"+
		" \t\tCONNECT BY PRIOR dept_id=par_id START WITH dept_id=?) " ;
	private List  depts ;
	
	@Override
	public int getStatisticList( TManagerIF tm, StatisticQueryInfo qinfo, ArrayList aStatisticListInfo)
	{
		return getArrStatisticList( tm, qinfo, aStatisticListInfo);
	}
	
	@Override
	public int serialize( PrinterIF printer, TManagerIF tm, StatisticQueryInfo qinfo)
	{
		ArrayList statList = new ArrayList();
		// The return code passes through unchanged, so entries are printed even after a failure.
		int code = getArrStatisticList(tm, qinfo, statList );
		for( int i =0 ;i < statList.size() ;i++  ) {
			InternalDocInfo info = (InternalDocInfo)statList.get(i);
			info.serialize(printer, false);
		}
		return code;
	}
	
	public AnsiInternalDocTreatDAO(List depts) {
		this.depts = depts;
		if( this.depts == null) logger.debug("[AnsiInternalDocTreatDAO] this.depts is null"  );
	}
	
	/**
	 * Returns 0, 3000 if the main statement could not be prepared, or 20000 plus the driver's
	 * error code on SQLException.
	 */
	public int getArrStatisticList( TManagerIF tm, StatisticQueryInfo qinfo, ArrayList aStatisticListInfo)
	{
		int rc = 0;
		PreparedStatement	pstmt	= null;
		ResultSet			rs		= null;
		PreparedStatement   pstmtB	= null;
		ResultSet			rsB		= null;

		ArrayList			lstParam = new ArrayList();

		lstParam.add(qinfo.szSYear);
		lstParam.add(qinfo.szEYear);
		try
		{
			InternalDocInfo  aInfo = null;
			logger.debug("AnsiInternalDocTreatDAO SQL : " + SQL_ELEC_DOC_TREAT);
			pstmt	= tm.getPreparedStatement(SQL_ELEC_DOC_TREAT);
			// The subtree statement is prepared once and rebound for each parent entry.
			pstmtB	= tm.getPreparedStatement(SQL_ELEC_DOC_TREAT_SUM);
			if (pstmt == null)
			{
				logger.error("[AnsiInternalDocTreatDAO.getCVSFileStatisticList()] tm.getPreparedStatement() Fail ");
				return 3000;
			}
			
			pstmt.setString(1,qinfo.szSYear);	// SQL_ELEC_DOC_TREAT 에 qinfo.szSYear, qinfo.szEYear 두개 들어가기 떄문
			pstmt.setString(2,qinfo.szEYear);
			rs = pstmt.executeQuery();

			Map			 map		= new HashMap();
			StatisticUtil.initilizeAllDocTreatInfos(tm, aStatisticListInfo,depts , map, qinfo );
			// This sorted id list is searched below to confirm a row's department is known before
			// its map entry is used.
			List strDeptIds = StatisticUtil.sortedDeptIds(this.depts);
			
			int idx = 0;
			while (rs.next()) // 유통문서 쿼리 기반으로 분류한다.
			{
				idx = StatisticUtil.binarySearch(  strDeptIds, rs.getString("DEPT_ID"));
				logger.debug("dept_id : " +rs.getString("DEPT_ID"));
				if( idx >= 0	)
				{
					aInfo = (InternalDocInfo)map.get(rs.getString("DEPT_ID"));
					// Assigns rather than adds, so the entry holds exactly this department's
					// grouped totals.
					fetchElecDocTreatInfo(rs, aInfo);
				} else { logger.error("Such " + rs.getString("DEPT_ID") + " is not exist in DEPT_GLOBAL TABLE...."); }
			}	

			// Runs after the per-department pass, so a parent's subtree totals replace the counts
			// written for it above.
			InternalDocInfo aInfoHap = null;
			int j = 0;
			for( ;j < aStatisticListInfo.size() ;j++  )
			{
				aInfoHap = (InternalDocInfo) aStatisticListInfo.get( j ) ;
				if(aInfoHap.hasChild)
				{
					// Parameters 1 and 4 both take the entry's department id: the first labels the
					// row, the second roots the tree walk.
					pstmtB.setString(1, aInfoHap.hsDeptID.toOrgString());
					pstmtB.setString(2,qinfo.szSYear);
					pstmtB.setString(3,qinfo.szEYear);
					pstmtB.setString(4, aInfoHap.hsDeptID.toOrgString());
					logger.debug("hasChild SUM SQL : " + SQL_ELEC_DOC_TREAT_SUM);
					rsB = pstmtB.executeQuery();
					if (rsB.next()) {
						fetchElecDocTreatInfo(rsB, aInfoHap);
					}
				}
			}
			
		} 
		catch (SQLException ex1)
		{
			logger.error("[AnsiInternalDocTreatDAO.getArrStatisticList()] SQLException(" + ex1.getErrorCode() + "," + ex1.getMessage() + ")");

			return 20000 + ex1.getErrorCode();
		} finally
		{
			// The subtree statement is closed directly, and a failure here is only logged. The
			// main statement and result set then go back through tm.closeConnection.
			try {
				if( rsB!= null) rsB.close();
				if( pstmtB != null) pstmtB.close();
			} catch (SQLException e)
			{
				logger.error("[AnsiApprElecCountDAO] error in closing Statement");
			}
			tm.closeConnection(rs, pstmt);
		}
		
		return rc;

	}

	/**
	 * Reads columns 1 to 7 by position, so this order must match the SELECT in both queries. Each
	 * value replaces the field's previous value after passing through null2Zero.
	 */
	protected int fetchElecDocTreatInfo(ResultSet rs, InternalDocInfo info) throws SQLException
	{
		int rc		= 0;
		int idx = 1;
		rs.getString("DEPT_ID");
		info.report =   StatisticUtil.null2Zero( DAOUtil.getString(rs, idx++) );
		info.normal1 =   StatisticUtil.null2Zero( DAOUtil.getString(rs, idx++) );
		info.normal2 =   StatisticUtil.null2Zero( DAOUtil.getString(rs, idx++) );
		info.agree =   StatisticUtil.null2Zero( DAOUtil.getString(rs, idx++) );
		info.internal =   StatisticUtil.null2Zero( DAOUtil.getString(rs, idx++) );
		info.receipt1 =   StatisticUtil.null2Zero( DAOUtil.getString(rs, idx++) );
		info.receipt2 =   StatisticUtil.null2Zero( DAOUtil.getString(rs, idx++) );

		
		return rc;
	}

}
