/*
 * Produces per-position approval counts, meaning how many approval-line participations of each
 * approval type each position had over a date range, and either fills a caller list or prints it.
 * getStatisticList and serialize delegate to getArrStatisticList. That method gets its SQL from
 * AnsiQueryGenerator.getGeneralQuery, binds the start and end bounds, and turns every result row
 * into a PosApprCountInfo through fetchPosApprCountInfo, which reads columns by position.
 * getSQL_String assembles a query whose thirteen columns come in the order fetchPosApprCountInfo
 * reads.
 */
package com.hs.gw.statistics.dao;

import com.hs.gw.common.dao.util.DAOUtil;
import com.hs.gw.common.publish.PrinterIF;
import com.hs.gw.service.tmanager.TManagerIF;
import com.hs.gw.statistics.info.PosApprCountInfo;
import com.hs.gw.statistics.info.StatisticQueryInfo;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class AnsiPosApprCountDAO implements PosApprCountDAOIF {

	static Logger logger = 
		Logger.getLogger(AnsiPosApprCountDAO.class);
	/**
	 * Department list used for the IN filter in getSQL_String and passed to the query generator
	 * and StatisticUtil; null is accepted and only logged.
	 */
	private List depts;
	
	public AnsiPosApprCountDAO(List depts) {
		this.depts = depts;
		if (this.depts == null) {
			logger.debug("[AnsiPosApprCountDAO] this.depts is null");
		}
	}
	/**
	 * The inner select counts participant rows per position for approval documents of the listed
	 * departments, and the outer select joins those counts to pos so the rows can be ordered by
	 * sanc_level.
	 */
	private String getSQL_String(StatisticQueryInfo qinfo) {
		StringBuffer sb = new StringBuffer();
		sb.append ("\n SELECT position,                                                                                                                                 ");
		sb.append ("\n        tot  as 합계,                                                                                                                             ");
		sb.append ("\n        as01 as 일반결재,                                                                                                                         ");
		sb.append ("\n        as02 as 결재안함,                                                                                                                         ");
		sb.append ("\n        as03 as 상신,                                                                                                                             ");
		sb.append ("\n        as04 as 대결,                                                                                                                             ");
		sb.append ("\n        as06 as 참조,                                                                                                                             ");
		sb.append ("\n        as07 as 전결,                                                                                                                             ");
		sb.append ("\n        as08 as 확인,                                                                                                                             ");
		sb.append ("\n        as09 as 개인협조,                                                                                                                         ");
		sb.append ("\n        as10 as 병렬협조,                                                                                                                         ");
		sb.append ("\n        as11 as 대리결재,                                                                                                                         ");
		sb.append ("\n        as12 as 개인공람                                                                                                                          ");
		sb.append ("\n   FROM pos,                                                                                                                                      ");
		sb.append ("\n     (                                                                                                                                            ");
		sb.append ("\n         SELECT p.position,                                                                                                                       ");
		// tot counts every participant row that passed the filters, while each count(case when ...
		// then 1 end) counts only matching rows, because the case yields null otherwise and count
		// skips nulls.
		sb.append ("\n                count( p.apprid )                                   as tot ,                                                                      ");
		sb.append ("\n                count( case when p.approvaltype = 4097 and p.absentflag = '0' then 1 end ) as as01,                                               ");
		sb.append ("\n                count( case when p.approvaltype = 4098 and p.absentflag = '0' then 1 end ) as as02,                                               ");
		sb.append ("\n                count( case when p.approvaltype = 4099 and p.absentflag = '0' then 1 end ) as as03,                                               ");
		sb.append ("\n                count( case when p.approvaltype = 4100 and p.absentflag = '0' then 1 end ) as as04,                                               ");
		// as06 and as12 ignore absentflag and as11 counts every absent row of any type, so a 4112
		// row with absentflag '1' lands in both as06 and as11, and the type columns need not add
		// up to tot.
		sb.append ("\n                count( case when p.approvaltype = 4112                        then 1 end ) as as06,                                               ");
		sb.append ("\n                count( case when p.approvaltype = 4160 and p.absentflag = '0' then 1 end ) as as07,                                               ");
		sb.append ("\n                count( case when p.approvaltype = 4224 and p.absentflag = '0' then 1 end ) as as08,                                               ");
		sb.append ("\n                count( case when p.approvaltype = 4352 and p.absentflag = '0' then 1 end ) as as09,                                               ");
		sb.append ("\n                count( case when p.approvaltype = 4354 and p.absentflag = '0' then 1 end ) as as10,                                               ");
		sb.append ("\n                count( case when p.absentflag = '1'    then 1 end ) as as11,  -- 대리결재(부재)                                                   ");
		sb.append ("\n                count( case when p.approvaltype = 6912 then 1 end ) as as12   -- 개인공람                                                         ");
		sb.append ("\n           FROM approval a, participant p                                                                                                         ");
		sb.append ("\n          WHERE a.savedeptid in                                                                                                                   ");
		sb.append ("\n              (                                                                                                                                   ");
		// Department ids from StatisticUtil.convertSQL_DeptList are pasted into the text rather
		// than bound, so only the two date bounds below remain placeholders.
		sb.append ("\n " + StatisticUtil.convertSQL_DeptList(this.depts, qinfo));
		sb.append ("\n              )                                                                                                                                   ");
		// The YYYYMMDDhh24miss format expects a date followed by a six-digit time, the shape the
		// 000000 and 235959 suffixes in getArrStatisticList produce; BETWEEN includes both ends.
		sb.append ("\n            AND a.indexdate BETWEEN (TO_DATE (?, 'YYYYMMDDhh24miss')) AND (TO_DATE (?, 'YYYYMMDDhh24miss') )");
		sb.append ("\n            AND a.approvaltype in (1, 3, 7)        -- 기안,수신,보고문서                                                                          ");
		sb.append ("\n            AND a.approvalstatus in (1, 2, 256)    -- 결재완료                                                                                    ");
		sb.append ("\n            AND a.externaldocflag = '0'        -- 전자문서                                                                                        ");
		sb.append ("\n            AND a.apprid = p.apprid                                                                                                               ");
		sb.append ("\n            ANd p.linetype in ('1', '3')        -- 일반결재선                                                                                     ");
		sb.append ("\n            -- 일반결재, 결재안함, 상신, 대결, 참조, 전결, 확인, 개인협조, 병렬협조, 개인공람                                                     ");
		sb.append ("\n            AND p.approvaltype in (4097, 4098, 4099, 4100, 4112, 4160, 4224, 4352, 4354, 6912)                                                    ");
		sb.append ("\n         GROUP BY p.position                                                                                                                      ");
		sb.append ("\n     ) sl                                                                                                                                         ");
		// (+) is Oracle's outer-join marker on the pos side, so a position with no pos row is
		// still returned with a null sanc_level, which Oracle sorts last in ascending order.
		sb.append ("\n  WHERE sl.position = pos.pos_name(+)                                                                                                             ");
		sb.append ("\n ORDER BY sanc_level asc                                                                                                                          ");

		logger.debug("SQL -->" + sb);
		return sb.toString();
	}
	
	public int getStatisticList(TManagerIF tm, 
		StatisticQueryInfo qinfo, ArrayList aStatisticListInfo) {
		return getArrStatisticList(tm, qinfo, aStatisticListInfo);
	}
	
	/**
	 * Runs the query into a fresh local list and prints every entry, returning the same code as
	 * getArrStatisticList; after a failure the list is usually empty, so nothing is printed.
	 */
	public int serialize(PrinterIF printer, TManagerIF tm, StatisticQueryInfo qinfo) {
		ArrayList statList = new ArrayList();
		int code = getArrStatisticList(tm, qinfo, statList);
		logger.debug("[AnsiPosApprCountDAO]"
			+ "serialize statList size...: " + statList.size());
		for (int i = 0; i < statList.size(); i++) {
			PosApprCountInfo info = (PosApprCountInfo) statList.get(i);
			info.serialize(printer, false);
		}
		return code;
	}
	
	/**
	 * Returns 0 on success, 3000 when no statement could be prepared, and 20000 plus the vendor
	 * error code on SQLException; the finally block closes the result set and statement on every
	 * path, including the early return.
	 */
	protected int getArrStatisticList(TManagerIF tm, 
		StatisticQueryInfo qinfo, ArrayList aStatisticListInfo) {
		int rc=0;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		ArrayList lstParam = new ArrayList();
		lstParam.add(qinfo.szSYear + "000000");
		lstParam.add(qinfo.szEYear + "235959");
		try{
			// The generated SQL must yield its columns in the order fetchPosApprCountInfo reads,
			// or values land in the wrong fields.
			String mysql = new AnsiQueryGenerator().getGeneralQuery(
					qinfo, this.depts);
			pstmt =	tm.getPreparedStatement( mysql );
			if(pstmt == null){
				logger.error("[AnsiApprElecCountDAO.getCVSFileStatisticList()] tm.getPreparedStatement() Fail ");
				return 3000;
			}
			DAOUtil.set(pstmt, lstParam);
			rs = pstmt.executeQuery();
			PosApprCountInfo info = null;
			Map map = new HashMap();
			
			StatisticUtil.initilizeAllDocTreatInfos(tm, aStatisticListInfo, this.depts, map, qinfo);
			
			StatisticUtil.sortedDeptIds(this.depts);

			PosApprCountInfo tmpInfo = null;
			ArrayList newList = new ArrayList();
			// The list is emptied after StatisticUtil fills it, so the result holds exactly one
			// entry per result row, in query order; an empty result leaves an empty list and rc 0.
			aStatisticListInfo.clear();
			boolean hasData = false;
			while(rs.next()) {
				hasData = true;
				info = new PosApprCountInfo();
				fetchPosApprCountInfo(rs, info);
				newList.add(info);
			}			
			aStatisticListInfo.addAll(newList);
		}catch(SQLException e){
			logger.error("[AnsiPosApprCountDAO.getArrStatisticList()] SQLException("+e.getErrorCode() + "," + e.getMessage() +")" );
			rc = 20000+e.getErrorCode();
		}finally{
			tm.closeConnection(rs, pstmt);
		}
		return rc;
	}
	
	/**
	 * Reads the columns strictly by index starting at 1: the position name, the total, then eleven
	 * type counts in select order, so a moved or extra column shifts every later field. It always
	 * returns 0, and SQL errors propagate to the caller.
	 */
	protected int fetchPosApprCountInfo(ResultSet rs, PosApprCountInfo info) 
		throws SQLException {
		int rc = 0;
		int idx = 1;
		
		info.sPosName = DAOUtil.getString(rs, idx++);
		//합계   
		info.total = DAOUtil.getInt(rs, idx++);
		//'일반결재',
		info.nCommAppr = DAOUtil.getInt(rs, idx++);
		//'결재안함',
		info.nNonAppr = DAOUtil.getInt(rs, idx++);
		//'상신',
		info.nSubAppr = DAOUtil.getInt(rs, idx++);
		//'대결',
		info.nDaeAppr = DAOUtil.getInt(rs, idx++);
		//'참조',
		info.nConferAppr = DAOUtil.getInt(rs, idx++);
		//'전결',
		info.nBeforeAppr = DAOUtil.getInt(rs, idx++);
		//'확인',
		info.nConfirmAppr = DAOUtil.getInt(rs, idx++);
		//'개인협조',
		info.nPerAppr = DAOUtil.getInt(rs, idx++);
		//'병렬협조', 
		info.nRowAppr = DAOUtil.getInt(rs, idx++);
		//'대리결재', 
		info.nAgentAppr = DAOUtil.getInt(rs, idx++);
		//'개인공람'
		info.nPerShowAppr = DAOUtil.getInt(rs, idx++);
		
		return rc;
	}
}
