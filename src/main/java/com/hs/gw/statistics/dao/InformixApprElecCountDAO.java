/*
 * Counts approval documents per department over a date range, split into electronic and
 * non-electronic with an electronic rate. It also adds each department's counts into every entry
 * whose child list contains that department. getArrStatisticList first has StatisticUtil fill the
 * caller's list and an ID-to-entry map. It then writes each result row into its own entry and
 * accumulates it into parent entries, so results land in objects the caller already holds. The
 * statement actually executed comes from AnsiQueryGenerator.getGeneralQuery. serialize runs the
 * same steps into a fresh list and prints each entry.
 */
package com.hs.gw.statistics.dao;

import com.hs.gw.common.dao.util.DAOUtil;
import com.hs.gw.common.publish.PrinterIF;
import com.hs.gw.service.tmanager.TManagerIF;
import com.hs.gw.statistics.info.ApprElecCountInfo;
import com.hs.gw.statistics.info.StatisticQueryInfo;
import com.hs.gw.statistics.util.Math;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class InformixApprElecCountDAO implements StatisticDAOIF
{
	/**
	 * Logger and several messages use the AnsiApprElecCountDAO name, so output from this class
	 * appears under that category.
	 */
	static Logger logger = Logger.getLogger( AnsiApprElecCountDAO.class );


    /**
     * Department list from the constructor, possibly null. It is passed to StatisticUtil and the
     * query generator.
     */
    private List depts;

	/**
	 *
	 */
	public InformixApprElecCountDAO(List depts)
	{
		this.depts = depts;
        if (this.depts == null)
        {
            logger.debug("[InformixApprElecCountDAO] this.depts is null");
        }
	}

	private String getSQL(StatisticQueryInfo qinfo)
	{
		// Columns come in the order total, electronic, non-electronic, rate, DEPT_ID, matching the
		// positional reads in the fetch methods. The rate is electronic over total times 100,
		// rounded to two places; for example, 3 of 8 gives 37.5.
		String SQL_APPR_ELECT_COUNT = "\n select \n"
	+" count(a.apprid) as 총문서, \n"
	+" sum(decode(a.ElectronicDocFlag, '1', 1, 0)) as 자동등록, \n"
	+" sum(decode(a.ElectronicDocFlag, '0', 1, 0)) as 수동등록, \n"
	+" round(sum(case when electronicdocflag = '1' then 1 else 0 end) / count(a.apprid) * 100, 2) as ele_rate, \n"
	+" a.savedeptid as DEPT_ID \n"
	+" from APPROVAL a \n"
	+" where \n"
	+" a.savedeptid in ("
	+ StatisticUtil.convertSQL_DeptList(depts, qinfo)
	+")\n AND a.indexdate BETWEEN (TO_DATE (?, '%Y%m%d%H%M%S')) AND (TO_DATE (?, '%Y%m%d%H%M%S') ) "
	+"\n AND ( approvaltype in (1, 7) and approvalstatus in (256, 512) "
	+"\n OR approvaltype in (3) ) "
	+"\n group by a.savedeptid ";
		logger.debug("informix SQL --> " + SQL_APPR_ELECT_COUNT);
		return SQL_APPR_ELECT_COUNT;
	}

	/* (non-Javadoc)
	 * @see com.hs.gw.statistics.dao.StatisticDAOIF#getStatisticList(com.hs.gw.service.tmanager.TManagerIF, com.hs.gw.statistics.info.StatisticQueryInfo, java.util.ArrayList)
	 */
	public int getStatisticList(TManagerIF tm, StatisticQueryInfo qinfo,
			ArrayList aStatisticListInfo)
	{
		return getArrStatisticList(tm,qinfo,aStatisticListInfo);
	}

	/* (non-Javadoc)
	 * @see com.hs.gw.statistics.dao.StatisticDAOIF#serialize(com.hs.gw.common.publish.PrinterIF, com.hs.gw.service.tmanager.TManagerIF, com.hs.gw.statistics.info.StatisticQueryInfo)
	 */
	public int serialize(PrinterIF printer, TManagerIF tm,
			StatisticQueryInfo qinfo)
	{
		int nCode=0;

		ArrayList arrStatList = new ArrayList();

		nCode = getArrStatisticList(tm,qinfo,arrStatList);

		logger.debug("[AnsiApprElecCountDAO]serialize statList size...: " + arrStatList.size());
		for ( int i=0 ; i<arrStatList.size(); i++)
		{
			  ApprElecCountInfo aVO = (ApprElecCountInfo)arrStatList.get(i);

			  aVO.serialize(printer, false);
		}

		return nCode;
	}

	public int getArrStatisticList(TManagerIF tm, StatisticQueryInfo qinfo, ArrayList aStatisticListInfo)
	{
		int     nCode           = 0;
		String  mysql           = null;
		PreparedStatement   pstmt  = null;
		ResultSet           rs     = null;

		PreparedStatement   pstmtB  = null;
		ResultSet           rsB     = null;
		ArrayList   lstParam    = new ArrayList();

		// Suffixes widen the day-only bounds to full 14-digit timestamps, from the first second of
		// the start day to the last second of the end day.
		lstParam.add(qinfo.szSYear+"000000");
		lstParam.add(qinfo.szEYear+"235959");

		try    // try  Ansi Query
		{
            AnsiQueryGenerator qGen = new AnsiQueryGenerator();
			mysql = qGen.getGeneralQuery(qinfo, depts);
			pstmt = tm.getPreparedStatement(mysql);
			if (pstmt == null)
			{
				logger.error("[AnsiApprElecCountDAO.getCVSFileStatisticList()]" +
				" tm.getPreparedStatement() Fail ");
				// Early return still passes through finally, which closes everything.
				nCode = 3000;
				return nCode;
			}
			logger.debug(qinfo);



			DAOUtil.set(pstmt, lstParam);
			rs = pstmt.executeQuery();

			ApprElecCountInfo aInfo = null;
			Map childParentMap = new HashMap();
			// Fills aStatisticListInfo and childParentMap with the same entry objects. Updates
			// made through the map therefore appear in the caller's list.
			StatisticUtil.initilizeAllDocTreatInfos(tm, aStatisticListInfo, depts, childParentMap, qinfo);
			List strDeptIds = StatisticUtil.sortedDeptIds(depts);
			int nTotCnt = 0;
			/*******************************************************
			 * ResultSet loop....
			 *******************************************************/
			while(StatisticUtil.next(rs))
			{
				// Rows for departments absent from the map are skipped.
				aInfo = (ApprElecCountInfo)childParentMap.get(rs.getString("DEPT_ID"));
				if ( aInfo == null)
				{
					logger.debug("dept_id "+rs.getString("DEPT_ID")+" is not found in DEPT MAP!!!");
					continue;
				}

				// Overwrites the department's own counts with its row, rather than adding to them.
				fetchApprElecCountInfo(rs,aInfo);
				// Running total used only for the log line after the loop.
				nTotCnt += aInfo.nTotalDoc;
				/***********************************
				 * 변경된 합산정보를 Root 에 가산한다.
				 ***********************************/
				for ( int j = 0 ; j < aStatisticListInfo.size(); j++)
				{
					// Every row scans the whole list, so the work grows with rows times entries.
					ApprElecCountInfo aInfoHap = (ApprElecCountInfo)aStatisticListInfo.get(j);

					if ( aInfoHap.hasChild )
					{
						// A non-negative index means this row's department is in the entry's child
						// list, so its counts are added into that entry.
						int sidx= StatisticUtil.binarySearch(aInfoHap.childList, rs.getString("DEPT_ID"));

						if ( sidx >= 0)
						{
							fetchApprElecCountInfoSum(rs,aInfoHap);
						}
					}
				}

			}
			logger.debug("totalCnt : " + nTotCnt);

			logger.debug("getArrStatisticList is done...........");


		}
		catch (SQLException se)
		{
			logger.error("[AnsiApprElecCountDAO.getArrStatisticList()] SQLException(" + se.getErrorCode() + "," + se.getMessage() + ")");
			// The SQL error code is offset by 20000, as in the other DAOs.
			nCode = 20000 + se.getErrorCode();
		}
		finally
		{
			try
			{
				if (rsB != null) rsB.close();
				if (pstmtB != null) pstmtB.close();
			}catch (SQLException se){
				logger.error("[AnsiApprElecCountDAO] error in closing Statement");
			}
			// Releases the main result set and statement on every path.
			tm.closeConnection(rs,pstmt);
		}

		return nCode;
	}



	/**
	 * 결과 행의 값을 정보 객체에 넣는다.
	 * @param rs
	 * @param info
	 * @exception SQLException
	 */
	protected int fetchApprElecCountInfo( ResultSet rs, ApprElecCountInfo info)
	throws SQLException
	{
		int nCode = 0;
		int idx         = 1;

		// Reads positions 1 to 4 in SELECT order. The rate is taken as computed by the database.
		info.nTotalDoc = DAOUtil.getInt( rs, idx++ );
		info.nElectronicDoc = DAOUtil.getInt( rs, idx++ );
		info.nNonElectronicDoc = DAOUtil.getInt( rs, idx++ );
		info.dElectDocRate = rs.getDouble(idx++);

		return nCode;
	}

    protected int fetchApprElecCountInfoSum(ResultSet rs,
            ApprElecCountInfo info) throws SQLException
    {
        int nCode = 0;

        int idx = 1;
        if ("000001651".equals(info.hsDeptID.toOrgString()))
        {

        }

        /*************************************************
         * 각각의 통계처리건을 합계처리 한다.
         ************************************************/
        info.nTotalDoc = Math.add( info.nTotalDoc,DAOUtil.getInt(rs, idx++));
        // Math here is com.hs.gw.statistics.util.Math, not java.lang.Math. Each count is added
        // onto the entry's running value.
        info.nElectronicDoc = Math.add(info.nElectronicDoc,DAOUtil.getInt(rs, idx++));
        info.nNonElectronicDoc = Math.add( info.nNonElectronicDoc,DAOUtil.getInt(rs,idx++));
        // The rate is recomputed from the accumulated counts instead of being added, because
        // summed percentages would not give a valid rate.
        info.dElectDocRate = Math.calcRate(info.nElectronicDoc,
                info.nNonElectronicDoc, info.nTotalDoc);

        return nCode;
    }

}
