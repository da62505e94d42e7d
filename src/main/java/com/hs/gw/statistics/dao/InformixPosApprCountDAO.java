/*
 * Counts approval-line actions by participant position for approved documents of the given
 * departments and date range, one row per position ordered by the position table's sanc_level.
 * getSQL_String builds an Informix query in which an inner MULTISET subquery groups participant
 * rows by position and splits them into action counts. getArrStatisticList runs it and replaces
 * the caller's list with one PosApprCountInfo per row, and serialize prints those rows. Results
 * are 0, 3000 when no statement is obtained, or 20000 plus the SQL error code.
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

public class InformixPosApprCountDAO implements PosApprCountDAOIF
{
	/**
	 * Messages go to the logger named after AnsiPosApprCountDAO, so they share that category.
	 */
	static Logger logger = Logger.getLogger(AnsiPosApprCountDAO.class);
	private List depts;
	
	public InformixPosApprCountDAO(List depts) {
		this.depts = depts;
		// A null list is only logged; it still reaches the SQL builder and StatisticUtil later.
		if( this.depts == null){
			logger.debug("[InformixPosApprCountDAO] this.depts is null");
		}
	} 
	
	private String getSQL_String( StatisticQueryInfo qinfo ) {
		StringBuffer		sb = new StringBuffer();
		
		sb.append("\n SELECT position,                                                                                    ");
		sb.append("\n        tot  as 합계,                                                                                ");
		sb.append("\n        as01 as 일반결재,                                                                            ");
		sb.append("\n        as02 as 결재안함,                                                                            ");
		sb.append("\n        as03 as 상신,                                                                                ");
		sb.append("\n        as04 as 대결,                                                                                ");
		sb.append("\n        as06 as 참조,                                                                                ");
		sb.append("\n        as07 as 전결,                                                                                ");
		sb.append("\n        as08 as 확인,                                                                                ");
		sb.append("\n        as09 as 개인협조,                                                                            ");
		sb.append("\n        as10 as 병렬협조,                                                                            ");
		sb.append("\n        as11 as 대리결재,                                                                            ");
		sb.append("\n        as12 as 개인공람                                                                             ");
		// pos is marked outer in Informix join syntax, and sl is the per-position result of the
		// subquery, matched to pos by name below.
		sb.append("\n   FROM outer pos, TABLE                                                                             ");
		sb.append("\n     (                                                                                               ");
		sb.append("\n         MULTISET                                                                                    ");
		sb.append("\n         (                                                                                           ");
		sb.append("\n         SELECT p.position,                                                                          ");
		sb.append("\n                count( p.apprid )                                   as tot ,                         ");
		// A CASE with no ELSE yields NULL for rows that do not match, so a count column is NULL
		// rather than 0 when a position has no such action.
		sb.append("\n                sum( case when p.approvaltype = 4097 and p.absentflag = '0' then 1 end ) as as01,    ");
		sb.append("\n                sum( case when p.approvaltype = 4098 and p.absentflag = '0' then 1 end ) as as02,    ");
		sb.append("\n                sum( case when p.approvaltype = 4099 and p.absentflag = '0' then 1 end ) as as03,    ");
		sb.append("\n                sum( case when p.approvaltype = 4100 and p.absentflag = '0' then 1 end ) as as04,    ");
		// Reference, type 4112, is counted whatever absentflag holds, unlike the other typed
		// columns.
		sb.append("\n                sum( case when p.approvaltype = 4112                        then 1 end ) as as06,    ");
		sb.append("\n                sum( case when p.approvaltype = 4160 and p.absentflag = '0' then 1 end ) as as07,    ");
		sb.append("\n                sum( case when p.approvaltype = 4224 and p.absentflag = '0' then 1 end ) as as08,    ");
		sb.append("\n                sum( case when p.approvaltype = 4352 and p.absentflag = '0' then 1 end ) as as09,    ");
		sb.append("\n                sum( case when p.approvaltype = 4354 and p.absentflag = '0' then 1 end ) as as10,    ");
		// as11 counts any listed type with absentflag '1'; for example, a participant with type
		// 4097 and absentflag '1' adds to tot and as11 but not to as01.
		sb.append("\n                sum( case when p.absentflag = '1'    then 1 end ) as as11,  -- 대리결재(부재)        ");
		sb.append("\n                sum( case when p.approvaltype = 6912 then 1 end ) as as12   -- 개인공람              ");
		sb.append("\n           FROM approval a, participant p                                                            ");
		sb.append("\n          WHERE a.savedeptid in                                                                      ");
		sb.append("\n              (                                                                                      ");
		// Department IDs go into the SQL text, so the two dates are the only placeholders.
		sb.append("\n " + StatisticUtil.convertSQL_DeptList(depts, qinfo));
		sb.append("\n              )                                                                                      ");
		sb.append("\n            AND a.indexdate BETWEEN (TO_DATE (?, '%Y%m%d%H%M%S')) AND (TO_DATE (?, '%Y%m%d%H%M%S') ) ");
		// According to the inline SQL comments, these filters keep draft, received and report
		// documents whose approval is complete and that are electronic.
		sb.append("\n            AND a.approvaltype in (1, 3, 7)        -- 기안,수신,보고문서                             ");
		sb.append("\n            AND a.approvalstatus in (1, 2, 256)    -- 결재완료                                       ");
		sb.append("\n            AND a.externaldocflag = '0'        -- 전자문서                                           ");
		sb.append("\n            AND a.apprid = p.apprid                                                                  ");
		sb.append("\n            ANd p.linetype in ('1', '3')        -- 일반결재선                                        ");
		sb.append("\n            -- 일반결재, 결재안함, 상신, 대결, 참조, 전결, 확인, 개인협조, 병렬협조, 개인공람        ");
		// Participants with other approval types are dropped before grouping, so tot counts only
		// these ten types.
		sb.append("\n            AND p.approvaltype in (4097, 4098, 4099, 4100, 4112, 4160, 4224, 4352, 4354, 6912)       ");
		sb.append("\n         GROUP BY p.position                                                                         ");
		sb.append("\n         )                                                                                           ");
		sb.append("\n     ) sl                                                                                            ");
		sb.append("\n  WHERE sl.position = pos.pos_name                                                                   ");
		// Rows come back in sanc_level order, and the result list keeps that order.
		sb.append("\n ORDER BY sanc_level asc                                                                             ");

		logger.debug("informix SQL -->" + sb);

		return sb.toString();
	}

	public int getStatisticList(TManagerIF tm, StatisticQueryInfo qinfo, ArrayList aStatisticListInfo){ 
		return getArrStatisticList( tm, qinfo, aStatisticListInfo);
	}
	
	/**
	 * getArrStatisticList()에서 구한 aStatisticInfo를 파일 출력
	 */
	public int serialize( PrinterIF printer, TManagerIF tm, StatisticQueryInfo qinfo )
	{
		int 				rc = 0;
		PosApprCountInfo	info = null;
		ArrayList statList = new ArrayList();
		// The rows are printed whatever code the query returned.
		rc = getArrStatisticList( tm, qinfo, statList);
		logger.debug("[AnsiPosApprCountDAO]serialize statList size...: " + statList.size());
		for(int i=0; i<statList.size(); i++){
			info = (PosApprCountInfo)statList.get(i);
			info.serialize( printer, false);
		}
		
		return rc;
	}
	
	protected int getArrStatisticList( TManagerIF tm, StatisticQueryInfo qinfo, ArrayList aStatisticListInfo)
	{
		int 				rc = 0;
		java.sql.PreparedStatement   pstmt = null;
		ResultSet			 rs = null;

		ArrayList lstParam = new ArrayList();

		// The suffixes make the bounds the first and last second of a day in the 14-digit layout
		// the query parses.
		lstParam.add(qinfo.szSYear + "000000");
		lstParam.add(qinfo.szEYear + "235959");
		try
		{
			// Returning here still runs the finally block, which closes the null result set and
			// statement through tm.
			if( (pstmt = tm.getPreparedStatement(getSQL_String(qinfo))) == null )
			{
				logger.error("[AnsiApprElecCountDAO.getCVSFileStatisticList()] tm.getPreparedStatement() Fail ");
				return 3000;
			}

			DAOUtil.set(pstmt, lstParam);
			rs = pstmt.executeQuery();

			PosApprCountInfo info = null;
			
			Map map = new HashMap();
			// Entries the initializer puts in the list are discarded by the clear below, and map
			// is not read again in this method.
			StatisticUtil.initilizeAllDocTreatInfos(tm, aStatisticListInfo, depts, map, qinfo);
			StatisticUtil.sortedDeptIds(depts);
			
			PosApprCountInfo tmpInfo = null;
			// Rows are collected here and appended only after the loop, so an SQLException partway
			// through the read leaves the caller's list empty rather than partly filled.
			ArrayList newList = new ArrayList();
			// the list is rebuilt from the query rows only
			aStatisticListInfo.clear();
			boolean hasData = false;
			while (StatisticUtil.next(rs))
			{
				hasData = true;
				// Each row gets a new object with no department lookup, so a row covers a position
				// across all queried departments.
				info = new PosApprCountInfo();
				fetchPosApprCountInfo(rs,info);
				newList.add( info);
			}
			aStatisticListInfo.addAll(newList);
		}
		catch (SQLException e) {
			logger.error("[AnsiPosApprCountDAO.getArrStatisticList()] SQLException("+e.getErrorCode()+","+e.getMessage()+")");
			// Example: an SQL error code of 942 returns 20942.
			return 20000+e.getErrorCode();
		}
		finally{
			tm.closeConnection(rs,pstmt);
		}

		return rc;
	} 
	/**
	 * Reads columns 1 to 13 in select order, so reordering the SQL columns shifts every field
	 * after the change.
	 */
	protected int fetchPosApprCountInfo(ResultSet rs, PosApprCountInfo info) throws SQLException
	{
		int			rc = 0;
		int			idx = 1;
		// Column 1 is the position name; columns 2 to 13 follow as tot, as01 to as04, then as06 to
		// as12, since the query has no as05.
		info.sPosName	= DAOUtil.getString(rs, idx++);
		info.total	= DAOUtil.getInt(rs, idx++);
		info.nCommAppr	= DAOUtil.getInt(rs, idx++);
		info.nNonAppr	= DAOUtil.getInt(rs, idx++);
		info.nSubAppr	= DAOUtil.getInt(rs, idx++);
		info.nDaeAppr	= DAOUtil.getInt(rs, idx++);
		// nConferAppr takes as06, the reference count, which ignores absentflag.
		info.nConferAppr	= DAOUtil.getInt(rs, idx++); 
		info.nBeforeAppr	= DAOUtil.getInt(rs, idx++); 
		info.nConfirmAppr	= DAOUtil.getInt(rs, idx++); 
		info.nPerAppr	= DAOUtil.getInt(rs, idx++);
		info.nRowAppr	= DAOUtil.getInt(rs, idx++);
		// nAgentAppr takes as11, the count of rows with absentflag '1'.
		info.nAgentAppr	= DAOUtil.getInt(rs, idx++);
		info.nPerShowAppr = DAOUtil.getInt(rs, idx++);

		return rc;
	}
	
	// sinfo에 있는 코드들은 모두 출력되어야 하는데, 
	// 데이타가 없는 것들에 대해서 전부 0으로 채워넣어줌
	protected int fetchPosApprFillZeroInfo(StatisticQueryInfo sinfo, PosApprCountInfo info)
	{
		int			rc = 0;
		// Only the department name comes from sinfo; the position is blanked and the listed
		// counters set to 0, and other fields keep their values.
		info.sDeptName = sinfo.sDeptName;
		info.sPosName	= "";
		info.nCommAppr	= 0;
		info.nNonAppr	= 0;
		info.nSubAppr	= 0;
		info.nDaeAppr	= 0;
		info.nAfterAppr = 0;
		info.nConferAppr = 0;
		info.nBeforeAppr = 0; 
		info.nConfirmAppr = 0; 
		info.nRowAppr	= 0;
		info.nAgentAppr	= 0;
		info.nPerShowAppr = 0;
    
		return rc;
	}
}
