/*
 * Builds per-department document counts from approval data and either fills a caller-supplied list
 * or prints each entry. getStatisticList and serialize both delegate to getArrStatisticList. It
 * takes its SQL from the query generator, binds start and end bounds, and seeds the list and a
 * department map through StatisticUtil. It then merges each result row into its department entry
 * and into every parent entry whose child list holds that department.
 */
package com.hs.gw.statistics.dao;

import com.hs.gw.common.dao.util.DAOUtil;
import com.hs.gw.common.publish.PrinterIF;
import com.hs.gw.service.tmanager.TManagerIF;
import com.hs.gw.statistics.info.AbstractStatisticInfo;
import com.hs.gw.statistics.info.ApprElecCountInfo;
import com.hs.gw.statistics.info.Elec401Info;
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

public class AnsiKukbang401DAO implements StatisticDAOIF {
	static Logger logger = 
		Logger.getLogger(AnsiKukbang401DAO.class);
	
	/**
	 * Default per-department query: decode yields 1 only for the listed ENFORCEKEEPPERIOD, so each
	 * sum counts one period from 1 to 9, and the +1 on the end date takes in that whole day;
	 * getArrStatisticList overwrites this field with the generator's query on every call.
	 */
	public String SQL_APPR_ELECT_COUNT = "\n "+
"select                                                                                 "+
"\n count(*) as 총문서,                                                                    "+
"\n sum(decode(a.ENFORCEKEEPPERIOD, 1,1,0)),                                               "+
"\n sum(decode(a.ENFORCEKEEPPERIOD, 2,1,0)),                                               "+
"\n sum(decode(a.ENFORCEKEEPPERIOD, 3,1,0)),                                               "+
"\n sum(decode(a.ENFORCEKEEPPERIOD, 4,1,0)),                                               "+
"\n sum(decode(a.ENFORCEKEEPPERIOD, 5,1,0)),                                               "+
"\n sum(decode(a.ENFORCEKEEPPERIOD, 6,1,0)),                                               "+
"\n sum(decode(a.ENFORCEKEEPPERIOD, 7,1,0)),                                               "+
"\n sum(decode(a.ENFORCEKEEPPERIOD, 8,1,0)),                                               "+
"\n sum(decode(a.ENFORCEKEEPPERIOD, 9,1,0)),                                               "+
"\n a.savedeptid as DEPT_ID                                                                "+
"\n FROM Approval a                                                                        "+
"\n WHERE  approvalstatus = 256 and                                                        "+
"\n IndexDate BETWEEN(TO_DATE(?,'YYYYMMDD'))and (TO_DATE(?,'YYYYMMDD')+1)"+
"\n and a.ENFORCEKEEPPERIOD in (1,2,3,4,5,6,7,8,9)                                         "+
"\n group by a.savedeptid                                                                  ";

	private List depts;
	public AnsiKukbang401DAO(List depts) {
		this.depts = depts;
		if (this.depts == null) {
			logger.debug("[AnsiKukbang401DAO] this.depts is null");
		}
	}
	public int getStatisticList(TManagerIF tm, 
		StatisticQueryInfo qinfo, ArrayList aStatisticListInfo) {
		return getArrStatisticList(tm, qinfo, aStatisticListInfo);
	}
	
	public int serialize(PrinterIF printer, TManagerIF tm,
			StatisticQueryInfo qinfo) {
		ArrayList statList = new ArrayList();
		int code = getArrStatisticList(tm, qinfo, statList);
		logger.debug("[AnsiApprElecCountDAO]"
				+ "serialize statList size...: " + statList.size());
		for (int i = 0; i < statList.size(); i++) {
			AbstractStatisticInfo info = (AbstractStatisticInfo) statList.get(i);
			info.serialize(printer, false);
		}
		return code;
	}
	
	/**
	 * Returns 0 on success, 3000 when no statement could be prepared, and 20000 plus the vendor
	 * error code on SQLException, so error code 942 yields 20942; the finally block runs on every
	 * path, including the early 3000 return.
	 */
	public int getArrStatisticList(TManagerIF tm, 
		StatisticQueryInfo qinfo, ArrayList aStatisticListInfo) {
		int rc=0;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		PreparedStatement pstmtB = null;
		ResultSet rsB = null;

		logger.info("start getArrStatisticList.........");
		ArrayList lstParam = new ArrayList();
		lstParam.add(qinfo.szSYear + "000000");
		lstParam.add(qinfo.szEYear + "235959");
		QueryGeneratorIF qg = StatisticInfoFactory.instantiateQueryGenerator();
		SQL_APPR_ELECT_COUNT = qg.getKumbangQuery(qinfo, depts);
		try{
			
			logger.info("AnsiKukbang401DAO SQL : " + SQL_APPR_ELECT_COUNT);
			pstmt =	tm.getPreparedStatement( SQL_APPR_ELECT_COUNT );
			if(pstmt == null){
				logger.error("[AnsiApprElecImpossibleCountDAO.getCVSFileStatisticList()] tm.getPreparedStatement() Fail ");
				return 3000;
			}
			logger.debug(qinfo);
			DAOUtil.set(pstmt, lstParam);
			rs = pstmt.executeQuery();

			ApprElecCountInfo info = null;
			Map map = new HashMap();
			
			// Seeds the output list and the map, keyed by department id, before any row is read;
			// rows whose DEPT_ID is not in the map are logged and skipped below.
			StatisticUtil.initilizeAllDocTreatInfos(tm, aStatisticListInfo, this.depts, map, qinfo);
			
			StatisticUtil.sortedDeptIds(this.depts);

			Elec401Info aInfo;
			int totalCnt = 0;
			while(StatisticUtil.next(rs)) {
				aInfo = (Elec401Info) map.get(rs.getString("DEPT_ID"));
				if (aInfo == null) {
					logger.debug("dept_id " + rs.getString("DEPT_ID")
						+ " is not found in DEPT MAP!!!");
					continue;
				}
				
				int sidx = StatisticUtil.findStatisticListIdx(aStatisticListInfo, rs.getString("DEPT_ID"));

				// With a non-blank sayongja the row is computed on a clone inserted at the
				// department's list index, which pushes the existing entry down one place and
				// leaves the mapped entry untouched; otherwise the mapped entry is updated in
				// place.
				if(aInfo.sayongja.trim().length()>0){
					//계산용
					Elec401Info clonedInfo = (Elec401Info) aInfo.clone();
					clonedInfo.calculate(rs);
					aStatisticListInfo.add(sidx, clonedInfo);
				} else{
					aInfo.calculate(rs);
				}
				
				AbstractStatisticInfo aInfoHap;
				// Rolls the row up into every entry with children whose childList holds this
				// department, a non-negative binarySearch result counting as a match, so a
				// department listed under several parents adds to each of them.
				for (int i=0; i<aStatisticListInfo.size(); i++) {
					aInfoHap = (AbstractStatisticInfo) aStatisticListInfo.get(i);
					if(aInfoHap.hasChild) {
						int sidx1 = StatisticUtil.binarySearch(aInfoHap.childList, rs.getString("DEPT_ID"));
						if (sidx1 >= 0) {
							aInfoHap.calculateSum(rs);
						}
					}
				}
			}			
			logger.info("totalCnt : " + totalCnt);
			logger.info("getArrStatisticList is done...........");

		}catch(SQLException e){
			logger.error("[AnsiApprElecCountDAO.getArrStatisticList()] SQLException("+e.getErrorCode() + "," + e.getMessage() +")" );
			rc = 20000+e.getErrorCode();
		}finally{	
			try{
				if(rsB != null)rsB.close();	
				if(pstmtB != null)pstmtB.close();
			}catch(SQLException e2){
				logger.error("[AnsiApprElecCountDAO] error in closing Statement"  );				
			}
			tm.closeConnection(rs, pstmt);
		}
		return rc;
	}
	
}
