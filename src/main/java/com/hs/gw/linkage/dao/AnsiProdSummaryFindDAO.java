package com.hs.gw.linkage.dao;

import com.hs.gw.common.dao.util.DAOUtil;
import com.hs.gw.linkage.info.ReportAndProcInfo;
import com.hs.gw.service.tmanager.TManagerIF;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import org.apache.log4j.Logger;

/**
 * 부서의 생산현황 보고와 처리 내역 (REPORT, REPORTPROC). Return codes: 0, 3000 when no statement,
 * 20000 plus the vendor code on SQLException.
 */
public class AnsiProdSummaryFindDAO implements ProdSummaryFindDAOIF {
	static Logger logger = Logger.getLogger(AnsiProdSummaryFindDAO.class);

	/**
	 * Inner join, so a report with no REPORTPROC row is not listed. Rows come per job, with the
	 * newest processing date first.
	 */
	private final static String szGetProdSummary =
		"SELECT rt.JOBNO, rt.REPORTTYPE, rt.PROCDEPTCODE, rt.PROCDEPTID, rt.PROCYEAR, rt.PROCTIMESTAMP, "
		+ "rtp.PROCTYPE, rtp.PROCDATE, rtp.OLDBIZUNITCD, rtp.NEWBIZUNITCD, rtp.OLDPROCDEPTCD, rtp.OLDPROCDEPTID, "
		+ "rtp.NEWPROCDEPTCD, rtp.NEWPROCDEPTID, rtp.RETURNCODE "
		+ "FROM REPORT rt, REPORTPROC rtp WHERE rt.JOBNO = rtp.JOBNO AND rt.PROCDEPTID = ? "
		+ "ORDER BY rt.JOBNO, rtp.PROCDATE DESC";

	/**
	 * Appends to aReportAndProc without clearing it. On SQLException, the rows read so far stay in
	 * the list.
	 */
	public int getProdSummary(TManagerIF tm, String szProcDeptID, ArrayList aReportAndProc) {
		PreparedStatement stmt = null;
		ResultSet rs = null;
		if ((stmt = tm.getPreparedStatement(szGetProdSummary)) == null) return 3000;
		try {
			DAOUtil.set(stmt, 1, szProcDeptID);
			rs = stmt.executeQuery();
			while (rs.next()) {
				ReportAndProcInfo ri = new ReportAndProcInfo();
				// Column numbers follow the SELECT list order, so change both together.
				ri.jobNo         = DAOUtil.getLong  (rs, 1);
				ri.reportType    = DAOUtil.getInt   (rs, 2);
				ri.procDeptCode  = DAOUtil.getString(rs, 3);
				ri.procDeptId    = DAOUtil.getString(rs, 4);
				ri.ProcYear      = DAOUtil.getString(rs, 5);
				ri.ProcTimeStamp = DAOUtil.getString(rs, 6);
				ri.procType      = DAOUtil.getInt   (rs, 7);
				ri.procDate      = DAOUtil.getHDDate(rs, 8);
				ri.oldBizUnitCd  = DAOUtil.getString(rs, 9);
				ri.newBizUnitCd  = DAOUtil.getString(rs, 10);
				ri.oldProcDeptCd = DAOUtil.getString(rs, 11);
				ri.oldProcDeptId = DAOUtil.getString(rs, 12);
				ri.newProcDeptCd = DAOUtil.getString(rs, 13);
				ri.newProcDeptId = DAOUtil.getString(rs, 14);
				ri.returnCode    = DAOUtil.getInt   (rs, 15);
				aReportAndProc.add(ri);
			}
			return 0;
		} catch (SQLException e) {
			logger.error("[AnsiProdSummaryFindDAO] getProdSummary error : " + e.getMessage());
			return 20000 + e.getErrorCode();
		} finally {
			tm.closeConnection(rs, stmt);
		}
	}
}
