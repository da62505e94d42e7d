/*
 * Counts completed approval documents per department over a date range, split by approval type,
 * and adds them into statistic entries, including subtotals for parent departments.
 * getStatisticList and serialize both go through getArrStatisticList. It builds and binds the
 * query, has StatisticUtil prepare the entry list and department map, then feeds each result row
 * to that department's entry and to every parent entry whose child list holds it. The
 * constructor's department list is shared by every call.
 */
package com.hs.gw.statistics.dao;

import com.hs.gw.common.dao.util.DAOUtil;
import com.hs.gw.common.publish.PrinterIF;
import com.hs.gw.service.tmanager.TManagerIF;
import com.hs.gw.statistics.info.AbstractStatisticInfo;
import com.hs.gw.statistics.info.GeneralDocInfo;
import com.hs.gw.statistics.info.StatisticQueryInfo;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class AnsiGenenalStatisticsDAO implements ElecDocTreatDAOIF
{
	static Logger	logger	= Logger.getLogger(AnsiElecDocTreatDAO.class);

	// 전자문서(유통문서, 시행/접수,기안별문수)
	public String	SQL_ELEC_DOC_TREAT	= "select \n" + 
										" decode(approvaltype, '1',decode( externaldocflag,'0', 1, 0),0) gian, \n" +
										" decode(approvaltype, '2',decode( externaldocflag,'0', 1, 0),0) balshin, \n" +
										" decode(approvaltype, '3',decode( externaldocflag,'0', 1, 0),0) sushin, \n" +
										" decode(approvaltype, '4',decode( externaldocflag,'0', 1, 0),0) hapi, \n" +
										" decode(approvaltype, '5',decode( externaldocflag,'0', 1, 0),0) gamsa, \n" +
										" decode(approvaltype, '6',decode( externaldocflag,'0', 1, 0),0) chamjo, \n" +
										" decode(approvaltype, '7',decode( externaldocflag,'0', 1, 0),0) bogo, \n" +
										" decode(approvaltype, '8',decode( externaldocflag,'0', 1, 0),0) simsa, \n" +
										" decode(approvaltype, '9',decode( externaldocflag,'0', 1, 0),0) gongram, \n"+  
										" savedeptid as DEPT_ID \n from "+
										" approval \n where  \n"+
										"  IndexDate BETWEEN(TO_DATE(?,'YYYYMMDD'))and (TO_DATE(?,'YYYYMMDD')+1)    --- 기간   \n" +
										"   and approvalstatus = '256'                      -- 결재완료됐고,"  + "                          " ;	
	private List  depts ;
	
	@Override
	public int getStatisticList( TManagerIF tm, StatisticQueryInfo qinfo, ArrayList aStatisticListInfo)
	{
		return getArrStatisticList( tm, qinfo, aStatisticListInfo);
	}
	
	@Override
	public int serialize( PrinterIF printer, TManagerIF tm, StatisticQueryInfo qinfo)
	{
		// The query's return code is passed back unchanged, so entries are printed even after a
		// failure and the caller must check the code.
		ArrayList statList = new ArrayList();
		int code = getArrStatisticList(tm, qinfo, statList );
		logger.debug("AnsiGenenalStatisticsDAO.serialize StatisticQueryInfo ");
		logger.debug(qinfo);
		logger.debug("");
		logger.debug("[AnsiGenenalStatisticsDAO]serialize statList size...: " + statList.size() );
		for( int i =0 ;i < statList.size() ;i++  ) {
			// Every entry must be a GeneralDocInfo or this cast fails.
			GeneralDocInfo info = (GeneralDocInfo)statList.get(i);
			info.serialize(printer, false);
		}
		return code;
	}
	/**
	 * A null list is accepted and only logged; it is handed to StatisticUtil on each query.
	 */
	public AnsiGenenalStatisticsDAO(List depts){
		this.depts = depts;
		if( this.depts == null) logger.debug("[AnsiGenenalStatisticsDAO] this.depts is null" );
	}
	
	/**
	 * Returns 0 on success, 3000 when no statement could be prepared, or 20000 plus the driver's
	 * error code on SQLException, e.g. 20001 for code 1.
	 */
	public int getArrStatisticList( TManagerIF tm, StatisticQueryInfo qinfo, ArrayList aStatisticListInfo)
	{
		int rc = 0;
		logger.debug("AnsiGenenalStatisticsDAO getArrStatisticList starts");
		PreparedStatement	pstmt	= null;
		ResultSet			rs		= null;
		ArrayList			lstParam = new ArrayList();

		String sql = SQL_ELEC_DOC_TREAT;
		boolean hasApprovalTypes = qinfo.approvalTypes != null && qinfo.approvalTypes.size() > 0;
		if( hasApprovalTypes )
		{
			StringBuilder marks = new StringBuilder();
			for (int i = 0; i < qinfo.approvalTypes.size(); i++)
			{
				if (i > 0) marks.append(",");
				marks.append("?");
			}
			// One placeholder per type, e.g. three types give "in (?,?,?)"; the leading newline
			// keeps the clause out of the trailing SQL comment.
			sql = sql + "\n   and approvaltype in ("+ marks +")" ;
		}
		else {
			logger.debug("[DAO]StatisticQueryInfo.approvalTypes has no values.......");
		}
		lstParam.add(qinfo.szSYear);
		lstParam.add(qinfo.szEYear);
		try
		{

			logger.debug("AnsiGenenalStatisticsDAO SQL : " + sql);
			logger.debug(qinfo);
			pstmt	= tm.getPreparedStatement(sql);
			if (pstmt == null)
			{
				logger.error("[AnsiGenenalStatisticsDAO.getCVSFileStatisticList()] tm.getPreparedStatement() Fail ");
				return 3000;
			}
			pstmt.setString(1,qinfo.szSYear);
			pstmt.setString(2,qinfo.szEYear);
			if( hasApprovalTypes )
			{
				// Type values follow the two dates, so binding starts at index 3 in list order.
				int pidx = 3;
				for (Object type : qinfo.approvalTypes)
				{
					pstmt.setString(pidx++, String.valueOf(type));
				}
			}
			rs = pstmt.executeQuery();

			AbstractStatisticInfo  aInfo = null;
			AbstractStatisticInfo aInfoHap = null;
			Map	 map		= new HashMap();	// 부분합계 처리위해서 필요
			logger.debug("AnsiGenenalStatisticsDAO starts initilizeAllDocTreatInfos...");
			// Must run before the loop, which looks entries up in the map by DEPT_ID.
			StatisticUtil.initilizeAllDocTreatInfos(tm, aStatisticListInfo,depts , map,qinfo );
			logger.debug("AnsiGenenalStatisticsDAO ends initilizeAllDocTreatInfos...");
			StatisticUtil.sortedDeptIds(depts);
			logger.debug("AnsiGenenalStatisticsDAO ends sort....");

			int sidx=0 ;
			int totalCnt = 0 ;
			while (rs.next()) // 유통문서 쿼리 기반으로 분류한다.
			{
				aInfo = (AbstractStatisticInfo)map.get(rs.getString("DEPT_ID"));
				// Rows from unmapped departments are skipped, including for subtotals.
				if( aInfo == null)
				{
					continue;
				}
				aInfo.calculate(rs);
				
				// A row is added to every parent whose child list contains its department, so one
				// document can count in several subtotals.
				for( int j =0 ;j < aStatisticListInfo.size() ;j++  )
				{
					aInfoHap = (AbstractStatisticInfo) aStatisticListInfo.get( j ) ;
					if(aInfoHap.hasChild)
					{
						sidx = StatisticUtil.binarySearch(  aInfoHap.childList, rs.getString("DEPT_ID") );
						if(sidx >= 0)
						{
							aInfoHap.calculate(rs); 	// 부분합계
						}
					}
				}
			}
		} 
		catch (SQLException ex1)
		{
			ex1.printStackTrace();
			logger.error("[AnsiGenenalStatisticsDAO.getArrStatisticList()] SQLException(" + ex1.getErrorCode() + "," + ex1.getMessage() + ")");

			return 20000 + ex1.getErrorCode();
		}
		finally
		{
			// Also runs on the early returns.
			tm.closeConnection(rs, pstmt);
		}
		logger.debug("AnsiGenenalStatisticsDAO getArrStatisticList ends");
		return rc;

	}

	/**
	 * Adds columns 1 to 9 by position, so the field order must follow the SELECT column order.
	 */
	protected int fetchElecDocTreatInfo(ResultSet rs, GeneralDocInfo info) throws SQLException
	{
		int rc = 0;
		int idx = 1;
		rs.getString("DEPT_ID");
		info.gian =    com.hs.gw.statistics.util.Math.add( info.gian , DAOUtil.getString(rs, idx++) );
		info.balshin   =    com.hs.gw.statistics.util.Math.add( info.balshin , DAOUtil.getString(rs, idx++) ); 
		info.sushin     =    com.hs.gw.statistics.util.Math.add(	info.sushin , rs.getString( idx++ ) );
		info.hapi     =    com.hs.gw.statistics.util.Math.add(info.hapi ,  rs.getString(idx++)) ;
		info.gamsa     =   com.hs.gw.statistics.util.Math.add(	info.gamsa , rs.getString( idx++ ) );
		info.chamjo     =   com.hs.gw.statistics.util.Math.add(info.chamjo ,  rs.getString(idx++)) ;
		info.bogo     =  com.hs.gw.statistics.util.Math.add( info.bogo , rs.getString( idx++ ) );
		info.simsa     =   com.hs.gw.statistics.util.Math.add(info.simsa ,  rs.getString(idx++)) ;
		info.gongram     =  com.hs.gw.statistics.util.Math.add( info.gongram , rs.getString( idx++ ) ); 
		return rc;
	}

}
