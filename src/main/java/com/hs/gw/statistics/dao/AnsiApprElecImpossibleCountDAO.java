/*
 * Counts approval documents per department for a statistics report and rolls each department's
 * counts up into the parent entries that list it as a child. getArrStatisticList does the work: it
 * runs a query built by the query generator, sends each row to its department's info in a map
 * filled by StatisticUtil, and adds the same row to every entry whose child list holds that
 * department. getStatisticList and serialize both go through it; serialize then prints each
 * resulting info.
 */
package com.hs.gw.statistics.dao;

import com.hs.gw.common.dao.util.DAOUtil;
import com.hs.gw.common.publish.PrinterIF;
import com.hs.gw.service.tmanager.TManagerIF;
import com.hs.gw.statistics.info.AbstractStatisticInfo;
import com.hs.gw.statistics.info.ApprElecCountInfo;
import com.hs.gw.statistics.info.StatisticInfoFactory;
import com.hs.gw.statistics.info.StatisticQueryInfo;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * 전자결재 문서 보존기간별 건수 집계
 */
public class AnsiApprElecImpossibleCountDAO implements StatisticDAOIF {

	static Logger logger = Logger.getLogger(AnsiApprElecImpossibleCountDAO.class);

	/**
	 * Default text counts documents with status 256 per save department, with the total first and
	 * then one column per keep period 1 to 9. For example, decode(period,3,1,0) adds 1 only for
	 * rows with period 3. getArrStatisticList replaces this text with the generator's query before
	 * preparing it.
	 */
	public String SQL_APPR_ELECT_COUNT =
		"\n select                                                                                 "
	+	"\n count(*) as 총문서,                                                                    "
	+	"\n sum(decode(a.ENFORCEKEEPPERIOD, 1,1,0)),                                               "
	+	"\n sum(decode(a.ENFORCEKEEPPERIOD, 2,1,0)),                                               "
	+	"\n sum(decode(a.ENFORCEKEEPPERIOD, 3,1,0)),                                               "
	+	"\n sum(decode(a.ENFORCEKEEPPERIOD, 4,1,0)),                                               "
	+	"\n sum(decode(a.ENFORCEKEEPPERIOD, 5,1,0)),                                               "
	+	"\n sum(decode(a.ENFORCEKEEPPERIOD, 6,1,0)),                                               "
	+	"\n sum(decode(a.ENFORCEKEEPPERIOD, 7,1,0)),                                               "
	+	"\n sum(decode(a.ENFORCEKEEPPERIOD, 8,1,0)),                                               "
	+	"\n sum(decode(a.ENFORCEKEEPPERIOD, 9,1,0)),                                               "
	+	"\n a.savedeptid as DEPT_ID                                                                "
	+	"\n FROM Approval a                                                                        "
	+	"\n WHERE  approvalstatus = 256 and                                                        "
	+	"\n IndexDate BETWEEN(TO_DATE(?,'YYYYMMDD'))and (TO_DATE(?,'YYYYMMDD')+1)"
	+	"\n and a.ENFORCEKEEPPERIOD in (1,2,3,4,5,6,7,8,9)                                         "
	+	"\n group by a.savedeptid                                                                  "
	;

	/**
	 * Department list handed to the query generator and the info initializer, and sorted through
	 * StatisticUtil before rows are read.
	 */
	private List depts;

	public AnsiApprElecImpossibleCountDAO(List depts) {
		this.depts = depts;
		// A null list is accepted here and only logged.
		if( this.depts==null ) logger.debug("[AnsiApprElecImpossibleCountDAO] this.depts is null");
	}

	public int getStatisticList(TManagerIF tm, StatisticQueryInfo qinfo, ArrayList aStatisticListInfo) {
		return getArrStatisticList(tm, qinfo, aStatisticListInfo);
	}

	/**
	 * Returns the fetch's code but prints whatever the list holds. If preparing fails, the code is
	 * 3000 and the list is still empty, so nothing is printed.
	 */
	public int serialize(PrinterIF printer, TManagerIF tm, StatisticQueryInfo qinfo) {

		int code = 0;
		ArrayList statList = new ArrayList();

		code = getArrStatisticList(tm, qinfo, statList);

		logger.debug("[AnsiApprElecCountDAO]serialize statList size...: " + statList.size());
		for (int i = 0; i < statList.size(); i++) {
			AbstractStatisticInfo info = (AbstractStatisticInfo)statList.get(i);
			info.serialize(printer, false);
		}

		return code;
	}

	public int getArrStatisticList(TManagerIF tm, StatisticQueryInfo qinfo, ArrayList aStatisticListInfo) {
		int rc = 0;
		PreparedStatement pstmt = null, pstmtB = null;
		ResultSet rs = null, rsB = null;
		ApprElecCountInfo info = null;

		logger.info("start getArrStatisticList.........");

		ArrayList lstParam = new ArrayList();

		// The start and end values get the suffixes "000000" and "235959". DAOUtil.set binds them
		// in this order to the query's two placeholders.
		lstParam.add(qinfo.szSYear + "000000");
		lstParam.add(qinfo.szEYear + "235959");

		QueryGeneratorIF qg = StatisticInfoFactory.instantiateQueryGenerator();
		// Overwrites the shared instance field on every call.
		SQL_APPR_ELECT_COUNT = qg.getKumbangQuery(qinfo, this.depts);

		try {

			logger.info( "AnsiApprElecImpossibleCountDAO SQL : " + SQL_APPR_ELECT_COUNT );
			pstmt = tm.getPreparedStatement(SQL_APPR_ELECT_COUNT);
			if (pstmt == null) {
				logger.error("[AnsiApprElecImpossibleCountDAO.getCVSFileStatisticList()] tm.getPreparedStatement() Fail ");
				return 3000;
			}

			logger.debug(qinfo);
			/* ##. SET THE Condition */
			DAOUtil.set(pstmt, lstParam);

			rs = pstmt.executeQuery();

			int totalCnt = 0;
			Map map = new HashMap();
			// Fills aStatisticListInfo and the id-to-info map from depts. This must run before the
			// loop, because every row is looked up in this map.
			StatisticUtil.initilizeAllDocTreatInfos(tm, aStatisticListInfo, depts, map, qinfo);
			StatisticUtil.sortedDeptIds(depts);
			while( StatisticUtil.next( rs ) ) {
				AbstractStatisticInfo aInfo = (AbstractStatisticInfo)map.get(rs.getString("DEPT_ID") );
				// Rows for departments absent from the map are logged and dropped, so they add to
				// no parent either.
				if( aInfo==null ) {
					logger.debug("dept_id " + rs.getString("DEPT_ID") + " is not found in DEPT MAP!!!");
					continue;
				}
				aInfo.calculate( rs );

				// 부서단위와 함께 그부서에 속한 서브부설들을 합한다.
				for( int j=0; j<aStatisticListInfo.size(); j++ ) {
					AbstractStatisticInfo aInfoHap = (AbstractStatisticInfo)aStatisticListInfo.get(j);
					if( aInfoHap.hasChild ) {
						// 서브부서이면서 함께 보여주는 전부서가 존재하는 경우 이다.
						int sidx = StatisticUtil.binarySearch(aInfoHap.childList, rs.getString("DEPT_ID"));
						if( sidx>=0 ) {
							aInfoHap.calculateSum( rs );
						}
					}
				}
			}

			logger.info("totalCnt : " + totalCnt);
			logger.info("getArrStatisticList is done...........");

		} catch (SQLException ex) {
			logger.error("[AnsiApprElecCountDAO.getArrStatisticList()] SQLException("
					+ ex.getErrorCode() + "," + ex.getMessage() + ")");
			// Encodes the database error, so a vendor code of 942 returns 20942. A return of 0
			// means success.
			rc = 20000 + ex.getErrorCode();
		} finally {
			try {
				if (rsB != null)
					rsB.close();
				if (pstmtB != null)
					pstmtB.close();
			} catch (SQLException ex) {
				logger.error("[AnsiApprElecCountDAO] error in closing Statement");
			}
			// Sits in finally, so the main statement is released even on the early 3000 return.
			tm.closeConnection(rs, pstmt);
		}

		return rc;
	}

	/**
	 * Reads columns 1 to 4 in order as total, electronic, non-electronic and rate, overwriting the
	 * info's values.
	 */
	protected int fetchApprElecCountInfo(ResultSet rs, ApprElecCountInfo info) throws SQLException {
		int rc = 0;
		int idx = 1;

		info.nTotalDoc = DAOUtil.getInt(rs, idx++); // 총문서대수
		info.nElectronicDoc = DAOUtil.getInt(rs, idx++); // 전자결재대수
		info.nNonElectronicDoc = DAOUtil.getInt(rs, idx++); // 비전자문서대수
		info.dElectDocRate = rs.getDouble(idx++); // 전자결재처리율

		return rc;
	}

	/**
	 * Adds columns 1 to 3 onto the info's running totals instead of replacing them. It then
	 * recomputes the rate from the summed counts with calcRate rather than reading column 4.
	 */
	protected int fetchApprElecCountInfoSum(ResultSet rs, ApprElecCountInfo info) throws SQLException {
		int rc = 0;
		int idx = 1;

		if( "000001651".equals( info.hsDeptID.toOrgString() ) ) {
		}

		info.nTotalDoc = com.hs.gw.statistics.util.Math.add(info.nTotalDoc, DAOUtil.getInt(rs, idx++)); // 총문서대수
		info.nElectronicDoc = com.hs.gw.statistics.util.Math.add(info.nElectronicDoc, DAOUtil.getInt(rs, idx++)); // 전자결재대수
		info.nNonElectronicDoc = com.hs.gw.statistics.util.Math.add(info.nNonElectronicDoc, DAOUtil.getInt(rs, idx++)); // 비전자문서대수
		info.dElectDocRate = com.hs.gw.statistics.util.Math.calcRate(info.nElectronicDoc, info.nNonElectronicDoc, info.nTotalDoc); // 전자결재처리율

		return rc;
	}

}
