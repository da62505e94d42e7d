/*
 * Builds the SQL text that the approval-statistics jobs run: fixed strings for the department
 * hierarchy and per-department document counts, plus generators that splice a department list
 * (and, for type 308, configured level ranges) into Informix-syntax queries. genHiarchyBasic and
 * genHiarchyIsParent choose a hierarchy query by the database type that DAOUtil reports.
 * genSqlByQueryInfo and getKumbangQuery choose a statistics query by
 * StatisticQueryInfo.nStatisticType, and genSqlStatWork101 gives the insert for type 101 results.
 * No method here executes SQL: callers prepare the returned text and bind its ? placeholders in
 * textual order. Nothing is cached, so every call rebuilds or re-reads its text.
 */
package com.hs.gw.statistics.dao;

import com.hs.gw.common.dao.util.DAOUtil;
import com.hs.gw.statistics.info.StatisticQueryInfo;
import com.hs.gw.statistics.util.StatFig;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * Holds no instance fields, so each result depends only on the arguments, the static strings,
 * DAOUtil's database type and the ranges StatFig returns; one instance can serve any number of
 * calls in any order.
 */
public class InformixQueryGenerator implements QueryGeneratorIF{
	/**
	 * Shared by every instance. It records an error when the hierarchy methods meet an unsupported
	 * database type, and it writes the generated SQL at debug level in genSqlStatWork101 and
	 * getKumbangQuery.
	 */
	static Logger logger = Logger.getLogger(InformixQueryGenerator.class);

	 /**
	 * 현 부서목록상황에서 쿼리의 결과가 자손이 있는 부서인지 확인한다.
	 */
	private static String PARENT_HIARACHY_QUERY = "select dept_id,box_f, recv_box_f from dept_global where par_id = ? and par_id != dept_id and (box_f = 1 or recv_box_f = 1)";

    
	/**
	 * Oracle hierarchy walk that starts at the bound dept_id and follows par_id links downward.
	 * Oracle applies the WHERE after CONNECT BY, so an unflagged department does not prune its
	 * descendants. The start row (level 1) survives only when box_f or recv_box_f is 1, while
	 * every deeper row passes the level test. Rows come back sorted by dept_id rather than in tree
	 * order, with level as the first column.
	 */
	private static String PARENT_HIARACHY_QUERY_ORACLE = "\n SELECT level,dept_id, dept_name,box_f, recv_box_f FROM dept_global \n where level != 1 \n or (box_f = 1 or recv_box_f = 1) \n CONNECT BY PRIOR dept_id=par_id START WITH \n dept_id = ?  order by dept_id";
	

	/**
	 * 배정된 부서목록에 대한 기본계층 트리구조를 가져오는 쿼리문장 (조직도 DB에서)
	 */
	private static String BASIC_HIARACHY_QUERY_INFORMIX = "EXECUTE PROCEDURE GET_DEPT_LIST_SUBTREE( ? )";
	
	private static final String m_colD = "\n dept_id,sv_id,rep_f,box_f,recv_box_f,audit_f,log_make_f,inke_dept_f,in_controller_f,out_controller_f,report_control_f,law_control_f,def_flow_end_f,LPAD('  ',2*(LEVEL - 1)) || DEPT_NAME as dept_name_alias,dept_code,abbreviation,abbreviation2,sender1,par_id,seq";
	
	/**
	 * Public Oracle query that takes one parameter, the root dept_id, and returns only departments
	 * with box_f or recv_box_f set. LPAD pads or cuts the two-space literal to 2*(LEVEL-1)
	 * characters. At level 1 the length is 0, which yields null, and null concatenated with
	 * DEPT_NAME leaves the bare name. At level 3 the length is 4, so the name gets four leading
	 * spaces. This indented name is returned as dept_name_alias.
	 */
	public static String BASIC_HIARACHY_QUERY_ORACLE = "\n SELECT " +
			"\n dept_id,sv_id,rep_f,box_f,recv_box_f,audit_f," +
			"log_make_f,inke_dept_f,in_controller_f,out_controller_f,"+
			"report_control_f,law_control_f,def_flow_end_f,"+
			"LPAD('  ',2*(LEVEL - 1)) || DEPT_NAME as dept_name_alias,"+
			"dept_code,abbreviation,abbreviation2,sender1,par_id,seq\n "+
			" FROM dept_global \n  " +
			"where (box_f = 1 or recv_box_f = 1)\n  "+
			"CONNECT BY PRIOR dept_id=par_id START WITH dept_id=?";
    
	/**
	 * 부서별 총문서, 자동등록, 수동등록 건수와 문서율을 구한다.
	 */
	public static String SQL_APPR_ELECT_COUNT =
	  
		"\n select \n count(*) as 총문서, \n sum(decode(a.ElectronicDocFlag, '1', 1, 0)) as 자동등록, \n sum(decode(a.ElectronicDocFlag, '0', 1, 0)) as 수동등록, \n sum(decode(a.ElectronicDocFlag, '1', 1, 0))/count(*)*100 as 문서율, \n a.savedeptid as DEPT_ID \n from APPROVAL a \n where \n IndexDate BETWEEN(TO_DATE(?,'YYYYMMDD'))and (TO_DATE(?,'YYYYMMDD')+1) \n group by a.savedeptid ";

	/**
	 * kukbang 3 : 부서별 보존기간(1~9) 결재완료 문서 건수
	 * 파라미터 : 시작일, 종료일 (%Y%m%d)
	 */
	public static String KUKBANG_QUERY_3_ORACLE= 
		"\n select                                                                                 " +
		"\n count(*) as 총문서,                                                                    " +
		"\n sum(decode(a.ENFORCEKEEPPERIOD, 1,1,0)),                                               " +
		"\n sum(decode(a.ENFORCEKEEPPERIOD, 2,1,0)),                                               " +
		"\n sum(decode(a.ENFORCEKEEPPERIOD, 3,1,0)),                                               " +
		"\n sum(decode(a.ENFORCEKEEPPERIOD, 4,1,0)),                                               " +
		"\n sum(decode(a.ENFORCEKEEPPERIOD, 5,1,0)),                                               " +
		"\n sum(decode(a.ENFORCEKEEPPERIOD, 6,1,0)),                                               " +
		"\n sum(decode(a.ENFORCEKEEPPERIOD, 7,1,0)),                                               " +
		"\n sum(decode(a.ENFORCEKEEPPERIOD, 8,1,0)),                                               " +
		"\n sum(decode(a.ENFORCEKEEPPERIOD, 9,1,0)),                                               " +
		"\n a.savedeptid as DEPT_ID                                                                " +
		"\n FROM Approval a                                                                        " +
		"\n WHERE  approvalstatus = 256 and                                                        " +
		"\n IndexDate BETWEEN(TO_DATE(?,'%Y%m%d'))and (TO_DATE(?,'%Y%m%d')+1 UNITS day)" +
		"\n and a.ENFORCEKEEPPERIOD in (1,2,3,4,5,6,7,8,9)                                         " +
		"\n group by a.savedeptid                                                                  ";	
	
	
	/**
	 * kukbang 304 : 부서별 결재완료 문서의 전자결재, 비전자결재 건수
	 * 파라미터 : 시작일, 종료일 (%Y%m%d)
	 */
	public static String KUKBANG_QUERY_304_ORACLE="\n select " +
													" \n count(*) as 총문서," +
												    " \n sum(decode(a.ELECTRONICDOCFLAG,1,1,0)) 전자결재건수, " +
												    " \n sum(decode(EXTERNALDOCFLAG,1,1,2,1,0)) 비전자결재건수, " +
												    " \n a.savedeptid as DEPT_ID" +
												    " \n FROM Approval a " +
												    " \n WHERE "+ 
												    "  approvalstatus = 256 and  " +
												    " \n IndexDate BETWEEN(TO_DATE(?,'%Y%m%d'))and (TO_DATE(?,'%Y%m%d')+1 UNITS day)" +
												    " \n group by a.savedeptid ";
	/**
	 * kukbang 305 : 부서별 전자결재불가능 건수와 전자결재 건수
	 * 파라미터 : 시작일, 종료일 (%Y%m%d)
	 */
	public static String KUKBANG_QUERY_305_ORACLE = "\n select " +
													" \n count(*) as 총문서," +
													" \n sum(decode(a.ENFORCEKEEPPERIOD, 1,1,2,1,3,1,4,1,5,1,6,1,7,1,8,1,9,1, "+
													" 0)) 전자결재불가능건수,\n" +
													" sum(decode(a.ELECTRONICDOCFLAG,1,1,0)) 전자결재건수, " +
													" \n a.savedeptid as DEPT_ID" +
													" \n FROM Approval a " +
													" \n WHERE  " +
													" \n IndexDate BETWEEN(TO_DATE(?,'%Y%m%d'))and (TO_DATE(?,'%Y%m%d')+1 UNITS day)"+
													" \n group by a.savedeptid ";
	/**
	 * kukbang 306 : 부서별 보존기간(10~13) 결재완료 문서 건수
	 * 파라미터 : 시작일, 종료일 (%Y%m%d)
	 */
	public static String KUKBANG_QUERY_306_ORACLE = "\n select                                                                                 " +
			"\n count(*) as 총문서,                                                                    " +
			"\n sum(decode(a.ENFORCEKEEPPERIOD, 10,1,0)),                                               " +
			"\n sum(decode(a.ENFORCEKEEPPERIOD, 11,1,0)),                                               " +
			"\n sum(decode(a.ENFORCEKEEPPERIOD, 12,1,0)),                                               " +
			"\n sum(decode(a.ENFORCEKEEPPERIOD, 13,1,0)),                                               " +
			"\n a.savedeptid as DEPT_ID                                                                " +
			"\n FROM Approval a                                                                        " +
			"\n WHERE  approvalstatus = 256 and                                                        " +
			"\n IndexDate BETWEEN(TO_DATE(?,'%Y%m%d'))and (TO_DATE(?,'%Y%m%d')+1 UNITS day) " +
			"\n and a.ENFORCEKEEPPERIOD in (10,11,12,13)                                         " +
			"\n group by a.savedeptid                                                                  ";
	/**
	 * kukbang 307 : 부서별 대내발송, 대외발송, 수기, 기타 건수
	 * 파라미터 : 시작일, 종료일 (%Y%m%d)
	 */
	public static String KUKBANG_QUERY_307_ORACLE = "\n select  " +
													"\n count(*) as 총문서,  " +
													"\n sum(case when (c.enforcetype = '1') then 1 else 0 end) as 대내발송, " +
													" \n sum(case when (c.enforcetype = '2') then 1 else 0 end) as 대외발송, " +
													" \n sum(case when (a.electronicdocflag = '0' and " +
													" \n (a.regclass = '1' or a.regclass = '3' or a.regclass = '8')) " +
													" \n then 1 else 0 end) as 수기,  " +
													"\n sum(case when ( ((a.electronicdocflag = '0' and (a.regclass in (0,2,4,5,6,7))) " +
													"\n or a.electronicdocflag = '1') and (a.apprid != c.apprid) ) then 1 else 0 end) as 기타," +
													" \n a.savedeptid as DEPT_ID" +
													" \n from  "+
													"\n APPROVAL a, outer EXAM c " +
													" \n where " +
													" \n a.apprid = c.apprid " +
													" \n and IndexDate BETWEEN(TO_DATE(?,'%Y%m%d'))and (TO_DATE(?,'%Y%m%d')+1 UNITS day)" +
													" \n group by a.savedeptid ";
	/**
	 * kukbang 308 : 부서, 직위별 결재유형 건수
	 * 파라미터 : 부서코드, 시작일, 종료일 (YYYYMMDD)
	 */
	public static String KUKBANG_QUERY_308_ORACLE = "\n select " +
													"\n b.dept_name as 부서명, " +
													"\n c.pos_name as 직위명, " +
													"\n sum(decode(d.approvaltype, 4097, 1, 0)) as 일반결재, " +
													"\n sum(decode(d.approvaltype, 4098, 1, 0)) as 결재안함, " +
													"\n sum(decode(d.approvaltype, 4099, 1, 0)) as 상신, " +
													"\n sum(decode(d.approvaltype, 4100, 1, 0)) as 대결, " +
													"\n sum(decode(d.approvaltype, 4104, 1, 0)) as 후열, " +
													"\n sum(decode(d.approvaltype, 4112, 1, 0)) as 참조, " +
													"\n sum(decode(d.approvaltype, 4160, 1, 0)) as 전결, " +
													"\n sum(decode(d.approvaltype, 4224, 1, 0)) as 확인, " +
													"\n sum(decode(d.approvaltype, 4352, 1, 0)) as 개인협조, " +
													"\n sum(decode(d.approvaltype, 4354, 1, 0)) as 병렬협조, " +
													"\n sum(decode(d.approvaltype, 5120, 1, 0)) as 대리결재, " +
													"\n sum(decode(d.approvaltype, 7424, 1, 0)) as 개인공람, " +
													"\n c.sec_level " +
													"\n from APPROVAL a, USR_GLOBAL b, POS c, PARTICIPANT d " +
													"\n where b.user_id = substr(a.lastsignerid, 12) " +
													"\n AND C.POS_NAME = d.POSITION " +
													"\n and b.pos_id = c.pos_id " +
													"\n and a.apprid = d.apprid " +
													"\n and a.savedeptid = CONCAT('00000655370', ?) " +
													"\n and IndexDate BETWEEN(TO_DATE(?,'YYYYMMDD'))and (TO_DATE(?,'YYYYMMDD')+1) " +
													"\n group by b.dept_name, c.pos_name, c.sec_level order by b.dept_name, c.sec_level";
	
	/**
	 * Returns the text that loads the department subtree under one dept_id. Oracle (type 1) gets
	 * the CONNECT BY select, and Informix (type 3) gets the stored-procedure call. Both forms take
	 * the root department as their single ? parameter, so the caller binds the same value
	 * whichever branch was chosen.
	 */
	public String genHiarchyBasic() {
		StringBuffer sb = new StringBuffer();

		// DAOUtil.getDatabaseType() is read on every call, not stored, so a change in the
		// configured type takes effect on the next call.
		switch (DAOUtil.getDatabaseType()) {
			case 1: // Oracle
				sb.append(BASIC_HIARACHY_QUERY_ORACLE);
				break;
			case 3: // Informix
				sb.append(BASIC_HIARACHY_QUERY_INFORMIX);
				break;
			// Any other type, for example 2, logs an error and returns null. Callers must check
			// for null before preparing a statement.
			default:
				logger.error("[statistic] QueryGenerator Initialization Fail. (Wrong DBType)");
				return null;
		}

		return sb.toString();
	}
	
	/**
	 * Returns the query that lists the flagged descendants of the department bound to its single
	 * ?. Under Informix the query looks only at direct children (par_id = ?), and it leaves out a
	 * department that is its own parent. Under Oracle the CONNECT BY form walks the whole subtree
	 * instead.
	 */
	public String genHiarchyIsParent(){
		StringBuffer sb = new StringBuffer();

		// The same type codes as genHiarchyBasic apply here (1 and 3), so the two methods always
		// agree on which database they target.
		switch (DAOUtil.getDatabaseType()) {
			case 1: // Oracle
				sb.append(PARENT_HIARACHY_QUERY_ORACLE);
				break;
			case 3: // Informix
				sb.append(PARENT_HIARACHY_QUERY);
				break;
			// An unsupported type gives null rather than an exception, the same contract as
			// genHiarchyBasic.
			default:
				logger.error("[statistic] QueryGenerator Initialization Fail. (Wrong DBType)");
				return null;
		}	
		
		return sb.toString();
	}
	
	/**
	 * Maps a statistic type to its SQL. Only 101 is recognised, and it returns
	 * SQL_APPR_ELECT_COUNT. That query takes a start and an end date in YYYYMMDD form and widens
	 * the end by one day. Its per-department rate is automatic entries divided by all entries
	 * times 100: 3 automatic entries out of 4 give 75.
	 */
	public String genSqlByQueryInfo(StatisticQueryInfo info) {
		// The default is a message string, not null. For nStatisticType 202 the method returns "no
		// such 202 info.nStatisticType", so a caller cannot detect an unknown type with a null
		// check. A null info throws NullPointerException at this line.
		String result = "no such " + info.nStatisticType + " info.nStatisticType";
		// The switch has no default branch, so every type except 101 keeps the message assigned
		// above.
		switch (info.nStatisticType) {
			case 101:
				result = SQL_APPR_ELECT_COUNT;
				break;
		}
		return result;
	}


	/**
	 * Builds the insert that stores one row of type 101 results in STAT_WORK_101. Its seven
	 * placeholders follow the column list in order: dept_id, dept_name, total, auto, mannual,
	 * rate, date. The caller binds them in that order, usually once per row grouped by savedeptid
	 * from SQL_APPR_ELECT_COUNT.
	 */
	public String genSqlStatWork101() {
		StringBuffer sb = new StringBuffer();
		
		// The leading newlines only format the statement in the debug log and do not change how
		// the database parses it.
		sb.append("\n insert into STAT_WORK_101(dept_id,");
		sb.append("\n dept_name, ");
		sb.append("\n total, ");
		sb.append("\n auto, ");
		sb.append("\n mannual, ");
		sb.append("\n rate,date) ");
		sb.append("\n values( ");
		sb.append("\n ?,");
		sb.append("\n ?,");
		sb.append("\n ?,");
		sb.append("\n ?,");
		sb.append("\n ?,");
		sb.append("\n ?,");
		// The last placeholder has no trailing comma, so the values list holds exactly seven
		// entries, matching the seven columns above.
		sb.append("\n ?");
		sb.append("\n )");

		
		
		// Logs at debug level on every call, even though the text never changes between calls.
		logger.debug("ApprElecCountInfo sql ==> "+sb);
		return sb.toString();
	}


	/**
	 * Per department, counts completed documents by electronic flag and retention band. ele_cnt
	 * counts externaldocflag '0'. nava_cnt counts flag '1' or '2' with keep period 1 to 9, and
	 * ava_cnt counts the same flags with keep period 10 to 15. The filters keep approvaltype 1, 2,
	 * 3 or 7 with approvalstatus 256.
	 */
	private String getQuery_305(StatisticQueryInfo qinfo, List depts) {	
		StringBuffer sb = new StringBuffer();
		
		sb.append("\n SELECT                                                                                                              ");
		sb.append("\n         count(a.apprid) as tot_cnt,                                                                                              ");
		// SUM over CASE with no ELSE returns null, not 0, for a department where no row matches.
		// Readers of the result set must treat a null count as zero.
		sb.append("\n         sum(case when externaldocflag = '0' then 1 end) as ele_cnt,                                                            ");
		sb.append("\n         sum(case when externaldocflag in ( '1', '2') and enforcekeepperiod in (1,2,3,4,5,6,7,8,9) then 1 end) as nava_cnt,     ");
	    sb.append("\n         sum(case when externaldocflag in ( '1', '2') and enforcekeepperiod in (10,11,12,13,14,15)      then 1 end) as ava_cnt, ");
		// The rate is electronic documents over all documents times 100, rounded to two places: a
		// ratio of 1 in 3 gives 33.33. It is null whenever ele_cnt is null.
		sb.append("\n         round(sum(case when externaldocflag = '0' then 1 end) / count(a.apprid) * 100, 2) as ele_rate, a.savedeptid as DEPT_ID ");
		sb.append("\n   FROM approval a                                                                                                                ");
		sb.append("\n  WHERE a.savedeptid in                                                                                                           ");
		sb.append("\n      (                                                                                                                           ");
		// The department list text from StatisticUtil is placed between the parentheses of the IN
		// clause. Its contents decide which savedeptid values are counted.
		sb.append(StatisticUtil.convertSQL_DeptList(depts, qinfo));
		sb.append("\n      )                                                                                                                           ");
		// The two ? after the department list are the start and end timestamps, each in the
		// 14-digit year-month-day-hour-minute-second form that '%Y%m%d%H%M%S' parses. BETWEEN is
		// inclusive at both ends.
		sb.append("\n    AND a.indexdate BETWEEN (TO_DATE (?, '%Y%m%d%H%M%S')) AND (TO_DATE (?, '%Y%m%d%H%M%S') )                          ");
		sb.append("\n    -- 기안문서, 수신문서, 보고문서 : 결재완료                                                                                    ");
		// The "--" text inside the SQL string is an SQL line comment that ends at the next
		// newline. Removing the newline at the start of the next append would comment out the
		// filters that follow.
		sb.append("\n    AND approvaltype in (1,2, 3, 7)                                                                                                 ");
		sb.append("\n    AND approvalstatus = 256                                                                                                      ");
		sb.append("\n GROUP BY a.savedeptid                                                                                                            ");
		
		return sb.toString();
	}

	/**
	 * Per department, counts completed non-electronic documents (externaldocflag not '0') with
	 * keep period 1 to 9, one column for each period value, na1 through na9. It uses the same
	 * approvaltype and status filters as getQuery_305.
	 */
	private String getQuery_303(StatisticQueryInfo qinfo, List depts) {		
		StringBuffer sb = new StringBuffer();
		
		// savedeptid is selected twice, first as the leading column and again as DEPT_ID at the
		// end, so positional readers see the department both before tot_cnt and after na9.
		sb.append("\n SELECT a.savedeptid,                                                                                 ");
		sb.append("\n         count(a.apprid) as tot_cnt,                                                                  ");
		// Each na column is null, not 0, when a department has no document with that period. For a
		// department whose only rows have period 4, na4 holds the count and na1 to na3 and na5 to
		// na9 are null.
		sb.append("\n         sum(case when enforcekeepperiod =  1 then 1 end) as na1,                                   ");
		sb.append("\n         sum(case when enforcekeepperiod =  2 then 1 end) as na2,                                   ");
	    sb.append("\n         sum(case when enforcekeepperiod =  3 then 1 end) as na3,                                   ");
		sb.append("\n         sum(case when enforcekeepperiod =  4 then 1 end) as na4,                                   ");
	    sb.append("\n         sum(case when enforcekeepperiod =  5 then 1 end) as na5,                                   ");
		sb.append("\n         sum(case when enforcekeepperiod =  6 then 1 end) as na6,                                   ");
	    sb.append("\n         sum(case when enforcekeepperiod =  7 then 1 end) as na7,                                   ");
		sb.append("\n         sum(case when enforcekeepperiod =  8 then 1 end) as na8,                                   ");
	    sb.append("\n         sum(case when enforcekeepperiod =  9 then 1 end) as na9,   a.savedeptid as DEPT_ID         ");
		sb.append("\n   FROM approval a                                                                                    ");
		sb.append("\n  WHERE a.savedeptid in                                                                               ");
		sb.append("\n      (                                                                                               ");
		sb.append(StatisticUtil.convertSQL_DeptList(depts, qinfo));
		sb.append("\n      )                                                                                               ");
		sb.append("\n    AND a.indexdate BETWEEN (TO_DATE (?, '%Y%m%d%H%M%S')) AND (TO_DATE (?, '%Y%m%d%H%M%S') )  ");
		sb.append("\n    -- 기안문서, 수신문서, 보고문서 : 결재완료                                                        ");
		sb.append("\n    AND approvaltype in (1,2, 3, 7) and approvalstatus = 256                                            ");
		// Together with the period filter below, this limits tot_cnt to the same rows the na
		// columns split. For each department, tot_cnt therefore equals the sum of the non-null na
		// values.
		sb.append("\n    AND externaldocflag <> '0'                                                                        ");
		sb.append("\n    AND a.enforcekeepperiod IN (1, 2, 3, 4, 5, 6, 7, 8, 9)                                            ");
		sb.append("\n GROUP BY a.savedeptid                                                                                ");
		
		return sb.toString();
	}

	/**
	 * Per department, counts completed documents of approvaltype 1 or 2 with regclass '1', '3' or
	 * '8' and sixth docattr character '2'. It reports the total, the number with externaldocflag
	 * '0', and their percentage rounded to two places.
	 */
	private String getQuery_307(StatisticQueryInfo qinfo, List depts) {
		StringBuffer sb = new StringBuffer();
		
		sb.append("\n SELECT                                                                                                  "); 
    	sb.append("\n    count(a.apprid) as tot_cnt,                                                                          ");
		// The electronic count is null rather than 0 when no selected row has flag '0', and
		// ele_rate is then null too.
		sb.append("\n    sum(case when a.externaldocflag = '0' then 1 end) ele_cnt,                                       ");
		sb.append("\n    round(sum(case when a.externaldocflag = '0' then 1 end) / count(a.apprid) * 100, 2) as ele_rate, ");
    	sb.append("\n    a.savedeptid as dept_id                                                                              ");
    	// "outer exam e" is Informix outer-join syntax. A document with no exam row is kept, with
    	// the e columns null.
    	sb.append("\n  FROM approval a  , outer exam e                                                                                      ");
    	sb.append("\n WHERE a.savedeptid in                                                                                   "); 
    	sb.append("\n     (                                                                                                   "); 
    	sb.append(StatisticUtil.convertSQL_DeptList(depts, qinfo));
    	sb.append("\n     )                                                                                                   ");
    	// The two ? are start and end timestamps in the 14-digit form. Any placeholders inside the
    	// department list text come before them in binding order.
    	sb.append("\n   AND a.indexdate BETWEEN (TO_DATE (?, '%Y%m%d%H%M%S')) AND (TO_DATE (?, '%Y%m%d%H%M%S') )      ");
		sb.append("\n   -- 기안문서 : 결재완료                                                                                ");
    	sb.append("\n   AND a.approvaltype in (1,2)                                                                                ");
    	sb.append("\n   AND a.approvalstatus = 256                                                                            ");
    	sb.append("\n   AND a.regclass in ('1', '3', '8')                                                                     ");
    	// The examstatus test accepts either a status of 256 or null. The null case admits
    	// documents that had no matching exam row through the outer join.
    	sb.append("\n   AND substr(a.docattr, 6, 1) = '2'  AND a.apprid = e.apprid AND (e.examstatus = 256 or e.examstatus is null) ");
    	sb.append("\n   GROUP BY a.savedeptid                                                                                 "); 
    			
		
		return sb.toString();
	}

	/**
	 * Splits each department's completed documents into three position bands by the last signer's
	 * sanc_level. The bands come from StatFig.getClassScope, read through qinfo.cfgXmlPath. The
	 * outer select turns the band counts into electronic rates within each band and into each
	 * band's share of all documents.
	 */
	private String getQuery_308(StatisticQueryInfo qinfo, List depts) {
		// scopes must hold at least six entries, read as pairs: [0]-[1], [2]-[3] and [4]-[5] are
		// the inclusive low and high sanc_level of bands 1 to 3. With {1,3,4,6,7,9}, a signer at
		// level 5 counts in p2. A level outside every band counts only in al_tot_cnt, and
		// overlapping bands count a document more than once. The values are pasted into the SQL as
		// text.
		String[] scopes = StatFig.getClassScope(qinfo.cfgXmlPath);
		
		StringBuffer sb = new StringBuffer();

    	sb.append("\n SELECT                                                                                                                               "); 
    	sb.append("\n         p1_tot_cnt, p1_ele_cnt,                                                                                                      "); 
    	// decode returns 0 when the denominator is 0, so a zero band total cannot cause a division
    	// error. With p1_tot_cnt 8 and p1_ele_cnt 2, p1_ele_rate is 25.
    	sb.append("\n         decode(p1_tot_cnt, 0, 0, round(p1_ele_cnt/p1_tot_cnt * 100, 2)) as p1_ele_rate,                                              ");
    	sb.append("\n         decode(al_tot_cnt, 0, 0, round(p1_tot_cnt/al_tot_cnt * 100, 2)) as p1_tot_rate,                                              ");
    	sb.append("\n         p2_tot_cnt, p2_ele_cnt,                                                                                                      "); 
    	sb.append("\n         decode(p2_tot_cnt, 0, 0, round(p2_ele_cnt/p2_tot_cnt * 100, 2)) as p2_ele_rate,                                              ");
    	sb.append("\n         decode(al_tot_cnt, 0, 0, round(p2_tot_cnt/al_tot_cnt * 100, 2)) as p2_tot_rate,                                              ");
    	sb.append("\n         p3_tot_cnt, p3_ele_cnt,                                                                                                      "); 
    	sb.append("\n         decode(p3_tot_cnt, 0, 0, round(p3_ele_cnt/p3_tot_cnt * 100, 2)) as p3_ele_rate,                                              ");
    	sb.append("\n         decode(al_tot_cnt, 0, 0, round(p3_tot_cnt/al_tot_cnt * 100, 2)) as p3_tot_rate,                                              "); 
    	sb.append("\n         a.savedeptid as dept_id, a.al_tot_cnt as all_tot_cnt                                                                                                     "); 
    	// TABLE(MULTISET(...)) is the Informix form for selecting from a subquery. The inner
    	// grouped counts become the derived table "a", and the outer select reads them by these
    	// aliases.
    	sb.append("\n FROM      TABLE                                                                                                                           ");
    	sb.append("\n   (   MULTISET (                                                                                                                                  ");
    	sb.append("\n       SELECT a.savedeptid,                                                                                                           ");
    	sb.append("\n               count(a.apprid) as al_tot_cnt,                                                                                         "); 
    	// The space before each low bound differs between lines but has no effect on the SQL. Only
    	// the scope values themselves change the band limits.
    	sb.append("\n               sum( case when p.sanc_level >=  " + scopes[0] + " and p.sanc_level <= " + scopes[1] + " then 1 end ) as p1_tot_cnt,                                 " );                                
    	sb.append("\n               sum( case when p.sanc_level >= " + scopes[2] + " and p.sanc_level <= " + scopes[3] + " then 1 end ) as p2_tot_cnt,                                 " );                                
    	sb.append("\n               sum( case when p.sanc_level >= " + scopes[4] + " and p.sanc_level <= " + scopes[5] + " then 1 end ) as p3_tot_cnt,                                 " );                                
    	// Electronic counts repeat the band tests and add electronicdocflag '1'. Each p*_ele_cnt
    	// is therefore never larger than its p*_tot_cnt.
    	sb.append("\n               sum( case when p.sanc_level >=  " + scopes[0] + " and p.sanc_level <= " + scopes[1] + " and a.electronicdocflag = '1' then 1 end ) as p1_ele_cnt,   " ); 
    	sb.append("\n               sum( case when p.sanc_level >= " + scopes[2] + " and p.sanc_level <= " + scopes[3] + " and a.electronicdocflag = '1' then 1 end ) as p2_ele_cnt,   " ); 
    	sb.append("\n               sum( case when p.sanc_level >= " + scopes[4] + " and p.sanc_level <= " + scopes[5] + " and a.electronicdocflag = '1' then 1 end ) as p3_ele_cnt    " ); 
    	sb.append("\n         FROM approval a , pos p, usr_global u                                                                                        ");
    	sb.append("\n        WHERE a.savedeptid in                                                                                                         ");
    	sb.append("\n            (                                                                                                                         ");
    	sb.append(StatisticUtil.convertSQL_DeptList(depts, qinfo));
    	sb.append("\n            )                                                                                                                         ");
    	sb.append("\n          AND a.indexdate BETWEEN (TO_DATE (?, '%Y%m%d%H%M%S')) AND (TO_DATE (?, '%Y%m%d%H%M%S') )                          ");
    	sb.append("\n          AND a.approvaltype in (1,2, 3, 7)    -- 기안,수신,보고문서                                                                    ");
    	sb.append("\n          AND a.approvalstatus = 256         -- 결재완료                                                                              ");
    	// Informix substr takes a start and a length, so the signer's user_id is taken as the 20
    	// characters from position 12 of lastsignerid. The position is then looked up through
    	// usr_global.pos_id.
    	sb.append("\n          AND substr(a.lastsignerid, 12, 20) = u.user_id                                                                              ");
    	sb.append("\n          AND u.pos_id = p.pos_id                                                                                                     ");
    	sb.append("\n       GROUP BY a.savedeptid                                                                                                          ");
    	sb.append("\n )  ) a                                                                       ");
		
		return sb.toString();		
	}

	/**
	 * Per department, counts completed non-electronic documents with keep period 10 to 15, one
	 * column for each period, na10 through na15. The filters match getQuery_303, so tot_cnt equals
	 * the sum of the non-null na values.
	 */
	private String getQuery_306(StatisticQueryInfo qinfo, List depts) {
		StringBuffer sb = new StringBuffer();
		
		sb.append("\n SELECT                                                                                              ");
		sb.append("\n         count(a.apprid) as tot_cnt,                                                                 ");
	    // Periods 14 and 15 are counted here as well, so this query covers a wider period range
	    // than KUKBANG_QUERY_306_ORACLE, which stops at 13.
	    sb.append("\n         sum(case when enforcekeepperiod = 10 then 1 end) as na10,                                 ");
		sb.append("\n         sum(case when enforcekeepperiod = 11 then 1 end) as na11,                                 ");
	    sb.append("\n         sum(case when enforcekeepperiod = 12 then 1 end) as na12,                                 ");
		sb.append("\n         sum(case when enforcekeepperiod = 13 then 1 end) as na13,                                 ");
	    sb.append("\n         sum(case when enforcekeepperiod = 14 then 1 end) as na14,                                 ");
		sb.append("\n         sum(case when enforcekeepperiod = 15 then 1 end) as na15,   a.savedeptid as DEPT_ID       ");
		sb.append("\n   FROM approval a                                                                                   ");
		sb.append("\n  WHERE a.savedeptid in                                                                              ");
		sb.append("\n      (                                                                                              ");
		sb.append(StatisticUtil.convertSQL_DeptList(depts, qinfo));
		sb.append("\n      )                                                                                              ");
		sb.append("\n    AND a.indexdate BETWEEN (TO_DATE (?, '%Y%m%d%H%M%S')) AND (TO_DATE (?, '%Y%m%d%H%M%S') )          ");
		sb.append("\n    AND approvaltype in (1,2, 3, 7) and approvalstatus = 256                                           ");
		// Only externaldocflag values other than '0' are kept. Electronic documents therefore
		// appear in neither this query nor getQuery_303.
		sb.append("\n    AND externaldocflag <> '0'                                                                       ");
		sb.append("\n    AND a.enforcekeepperiod IN (10, 11, 12, 13, 14, 15)                                             ");
		sb.append("\n GROUP BY a.savedeptid                                                                               ");

		return sb.toString();		
	}


	/**
	 * For completed electronic documents (externaldocflag '0', approvaltype 1, 3 or 7), builds a
	 * per-department histogram of how many approval steps each document passed. It also sums the
	 * time from draft, or from index for type 3, to approval.
	 */
	private String getQuery_402(StatisticQueryInfo qinfo, List depts) {
		StringBuffer sb = new StringBuffer();
		
		sb.append("\n SELECT  \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t             "); 
    	sb.append("\n         count(a.apprid),                                                                           ");
    	// A document with 3 matching flow rows has app_cnt 3 and adds 1 to c3. A document with
    	// app_cnt 0 is counted by count(a.apprid) but falls in no bucket, so the buckets can sum
    	// to less than the total.
    	sb.append("\n         sum(case when a.app_cnt =  1 then 1 end) as c1,  -- 결재단계 1회                           ");
    	sb.append("\n         sum(case when a.app_cnt =  2 then 1 end) as c2,  -- 결재단계 2회                           ");
    	sb.append("\n         sum(case when a.app_cnt =  3 then 1 end) as c3,  -- 결재단계 3회                           "); 
    	sb.append("\n         sum(case when a.app_cnt =  4 then 1 end) as c4,  -- 결재단계 4회                           ");
    	sb.append("\n         sum(case when a.app_cnt =  5 then 1 end) as c5,  -- 결재단계 5회                           ");
    	sb.append("\n         sum(case when a.app_cnt =  6 then 1 end) as c6,  -- 결재단계 6회                           "); 
    	sb.append("\n         sum(case when a.app_cnt =  7 then 1 end) as c7,  -- 결재단계 7회                           ");
    	// The last bucket is open-ended: 8, 12 or more steps all land in c8.
    	sb.append("\n         sum(case when a.app_cnt >= 8 then 1 end) as c8,  -- 결재단계 8회 이상                      "); 
    	// sum(a.diff) adds the per-document elapsed times. Dividing it by the count in the first
    	// column gives the mean.
    	sb.append("\n         sum(a.diff),a.savedeptid as dept_id                                                        ");
    	sb.append("\n   FROM TABLE                                                                                       ");
    	sb.append("\n     (                                                                                              "); 
    	sb.append("\n \tMULTISET                                                                                         "); 
    	sb.append("\n \t(                                                                                                ");
    	sb.append("\n         SELECT a.savedeptid, a.apprid,                                                             ");
    	// This correlated subquery runs once per document. It counts that document's flow rows
    	// with linetype '1' and one of the listed approval step types.
    	sb.append("\n                 ( select count(p.apprid)                                                           ");
		sb.append("\n                     from flow p                                                                    ");
		sb.append("\n                    where p.apprid = a.apprid                                                       ");
		sb.append("\n                      ANd p.linetype = '1'                                                          ");                                        
		sb.append("\n                      -- 일반결재, 상신, 대결, 참조, 전결, 확인, 개인협조, 병렬협조                 ");
		sb.append("\n                      AND p.approvaltype in (4097, 4099, 4100, 4112, 4160, 4224, 4352, 4354)        ");
		sb.append("\n                 ) as app_cnt,                                                                      ");
		// For approvaltype 3 the clock starts at indexdate, and for other types at draftdate, so
		// the time before indexing is measured only for drafted documents.
		sb.append("\n                 case when a.approvaltype = 3 then a.approvaldate -  a.indexdate                    ");
		sb.append("\n                                               else a.approvaldate -  a.draftdate end as diff       ");
		sb.append("\n           FROM approval a                                                                          ");
		sb.append("\n          WHERE a.savedeptid in                                                                     ");
		sb.append("\n              (                                                                                     ");
		// Unlike the other generators, this one prefixes the department list with a newline. The
		// SQL meaning does not change.
		sb.append("\n "+ StatisticUtil.convertSQL_DeptList(depts, qinfo));
		sb.append("\n              )                                                                                     ");
		sb.append("\n            AND a.indexdate BETWEEN (TO_DATE (?, '%Y%m%d%H%M%S')) AND (TO_DATE (?, '%Y%m%d%H%M%S') )");
	    // This list leaves out approvaltype 2, which getQuery_305 and getQuery_307 include.
	    sb.append("\n            AND a.approvaltype in (1, 3, 7)                                                         "); 
	    sb.append("\n            AND a.approvalstatus = 256                                                              ");
	    sb.append("\n            AND a.externaldocflag = '0'                                                             ");
		sb.append("\n \t)                                                                                                ");
		sb.append("\n     ) a                                                                                            "); 
		sb.append("\n GROUP BY a.savedeptid                                                                              ");
		
		return sb.toString();		
	}


	/**
	 * Measures how long each signer takes over electronic documents in three nested steps. The
	 * innermost select pairs every qualifying participant row with the latest earlier sign time on
	 * the same line. The middle select turns each pair into an elapsed time and an hour figure.
	 * The outer select buckets those per department and signer, then joins the user and position
	 * tables for name and rank.
	 */
	private String getQuery_401(StatisticQueryInfo qinfo, List depts) {
		StringBuffer sb = new StringBuffer();
		
		// name, pos_name and the ordering by sanc_level come from joining the grouped results to
		// usr_global and pos. A signer with no usr_global or pos row is dropped from the output.
		sb.append("\n SELECT  name, pos_name, tot_cnt, signerid,                                                                                                 ");
		sb.append("\n         h2, h4, h8, h24, h48, h72, h72_over, avgt, savedeptid as dept_id                                                                                                                 ");
		sb.append("\n   FROM TABLE                                                                                                                                                      ");
		sb.append("\n     (                                                                                                                                                             ");
		sb.append("\n         MULTISET                                                                                                                                                  ");
		sb.append("\n         (                                                                                                                                                         ");
		sb.append("\n         SELECT  savedeptid, signerid,                                                                                                                             ");
		sb.append("\n                 count(apprid) as tot_cnt,                                                                                                                         ");
		// The buckets are 0 to 2 hours inclusive, then over 2 to 4, over 4 to 8, over 8 to 24,
		// over 24 to 48, over 48 to 72, and over 72. A step whose proc_hour is 3 counts in h4.
		sb.append("\n                 sum(case when proc_hour >= interval( 0) hour to hour and proc_hour <= interval( 2) hour to hour then 1 end) as h2,                                ");
		sb.append("\n                 sum(case when proc_hour >  interval( 2) hour to hour and proc_hour <= interval( 4) hour to hour then 1 end) as h4,                                ");
		sb.append("\n                 sum(case when proc_hour >  interval( 4) hour to hour and proc_hour <= interval( 8) hour to hour then 1 end) as h8,                                ");
	    sb.append("\n                 sum(case when proc_hour >  interval( 8) hour to hour and proc_hour <= interval(24) hour to hour then 1 end) as h24,                               ");
	    sb.append("\n                 sum(case when proc_hour >  interval(24) hour to hour and proc_hour <= interval(48) hour to hour then 1 end) as h48,                               ");
	    sb.append("\n                 sum(case when proc_hour >  interval(48) hour to hour and proc_hour <= interval(72) hour to hour then 1 end) as h72,                               ");
	    sb.append("\n                 sum(case when proc_hour >  interval(72) hour to hour                                            then 1 end) as h72_over,  -- 72시간 초과 결재완료 ");
	    // avgt is the mean of diff per signer. Rows whose diff is null are skipped by SUM but
	    // still counted in count(apprid), which pulls the average down.
	    sb.append("\n                 sum(diff) / count(apprid) as avgt                                                                                                                 ");
	    sb.append("\n           FROM TABLE                                                                                                                                              ");
	    sb.append("\n             (                                                                                                                                                     ");
	    sb.append("\n                 MULTISET                                                                                                                                          ");
	    sb.append("\n                 (                                                                                                                                                 ");
	    // between_hour(signdate, prev_signdate) gives the proc_hour value that the bucket tests
	    // compare with hour intervals, while diff is the plain date difference used for avgt.
	    sb.append("\n                 SELECT  savedeptid, apprid, seq, approvaltype, signerid,                                                                                          ");
	    sb.append("\n                         signdate - prev_signdate as diff,                                                                                                         ");
	    sb.append("\n                         between_hour(signdate, prev_signdate) as proc_hour                                                                                        ");
	    sb.append("\n                   FROM  TABLE                                                                                                                                     ");
	    sb.append("\n                     (                                                                                                                                             ");
	    sb.append("\n                         MULTISET                                                                                                                                  ");
	    sb.append("\n                         (                                                                                                                                         ");
	    // substr(p.signerid, 12, 9) takes 9 characters from position 12 of signerid. That value
	    // must equal usr_global.user_id for the final join to keep the row.
	    sb.append("\n                         SELECT  a.savedeptid, a.apprid, p.seq, p.approvaltype, substr(p.signerid,12, 9) as signerid,                                              ");
	    sb.append("\n                                 -- 테스트자료중 멀티서버인 경우 minus 값이 나오는 경우가 있어 우선                                                                ");
	    sb.append("\n                                 -- diff_time이 0보다 작은 경우는 0으로 설정                                                                                       ");
		sb.append("\n                     \t\t\tp.signdate,                                                                                                                         ");
	    sb.append("\n                                 (                                                                                                                                 ");
	    sb.append("\n                                  -- Stop Key 의 적용방법은?                                                                                                       ");
	    sb.append("\n                                  -- first는 sub-query라 안되네...                                                                                                 ");
	    // prev_signdate is the most recent signdate among participant rows of the same apprid,
	    // linetype and signerseq with a smaller seq. When no such row exists it is null.
	    sb.append("\n                         \t     select max(signdate)                                                                                                               ");
	    sb.append("\n                         \t       from participant p2                                                                                                              ");
	    sb.append("\n                                   where p2.apprid = p.apprid                                                                                                      ");
	    sb.append("\n                                     and p2.linetype = p.linetype                                                                                                  ");
	    sb.append("\n                                     and p2.signerseq = p.signerseq                                                                                                ");
	    sb.append("\n                                     and p2.seq < p.seq                                                                                                            ");
	    sb.append("\n                                 ) as prev_signdate                                                                                                                ");
	    sb.append("\n                           from approval a, participant p                                                                                                          ");
	    sb.append("\n                          where a.savedeptid in                                                                                                                    ");
	    sb.append("\n                              (                                                                                                                                    ");
	    sb.append("\n "+ StatisticUtil.convertSQL_DeptList(depts, qinfo));
	    sb.append("\n                              )                                                                                                                                    ");
		sb.append("\n                            AND a.indexdate BETWEEN (TO_DATE (?, '%Y%m%d%H%M%S')) AND (TO_DATE (?, '%Y%m%d%H%M%S') )                                               ");
	    sb.append("\n                            AND a.approvaltype in (1, 3, 7)                                                                                                        ");
	    sb.append("\n                            AND a.approvalstatus = 256                                                                                                             ");
	    sb.append("\n                            AND a.externaldocflag = '0'                                                                                                            ");
	    sb.append("\n                            AND a.apprid = p.apprid                                                                                                                ");
	    sb.append("\n                            AND p.linetype = '1'                                                                                                                   ");
	    sb.append("\n                                               -- 일반결재, 상신, 대결, 전결, 확인, 개인협조, 통과, 협조통과                                                       ");
	    sb.append("\n                            AND p.approvaltype in (4097, 4099, 4100, 4160, 4224, 4352, 4608, 4864)                                                                 ");
	    sb.append("\n                         )                                                                                                                                         ");
	    sb.append("\n                     )                                                                                                                                             ");
	    // Rows with seq 0 are dropped after the pairing, so each remaining step is measured
	    // against an earlier sign time on its line.
	    sb.append("\n                  WHERE seq <> 0               -- 첫번째 결재 제외                                                                                                 ");
	    sb.append("\n                 )                                                                                                                                                 ");
	    sb.append("\n             )                                                                                                                                                     ");
	    sb.append("\n         GROUP BY savedeptid, signerid                                                                                                                             ");
	    sb.append("\n         )                                                                                                                                                         ");
	    // The grouped signer rows are aliased "ap". Joining them to usr_global and pos gives one
	    // output row per department and signer that has a matching user and position.
	    sb.append("\n     ) ap, usr_global u, pos p                                                                                                                                     ");
	    sb.append("\n  WHERE ap.signerid = u.user_id                                                                                                                                    ");
	    sb.append("\n    AND u.pos_id = p.pos_id                                                                                                                                        ");
	    // Departments come out in savedeptid order, and within a department signers are sorted by
	    // position sanc_level.
	    sb.append("\n ORDER BY savedeptid, p.sanc_level                                                                                                                                 ");
		
		return sb.toString();		
	}

	/**
	 * Dispatches on qi.nStatisticType to the query builders for 303, 305, 306, 307, 308, 401 and
	 * 402, and to the fixed string for 304. Any other type leaves query null, which is returned to
	 * the caller.
	 */
	public String getKumbangQuery(StatisticQueryInfo qi, List deptList) {
		String query = null;
		
		// A null qi throws NullPointerException here. The deptList is passed unchanged to the
		// builders, and only they read it.
		switch(qi.nStatisticType){
			case 303: query = getQuery_303(qi, deptList); break;
			// Type 304 returns the constant string, which takes start and end dates in '%Y%m%d'
			// form with one day added to the end. That differs from the 14-digit timestamps the
			// generated queries expect, and deptList is ignored for this type.
			case 304: query = KUKBANG_QUERY_304_ORACLE; break;
			case 305: query = getQuery_305(qi, deptList); break;
			case 306: query = getQuery_306(qi, deptList); break;
			case 307: query = getQuery_307(qi, deptList); break;
			case 308: query = getQuery_308(qi, deptList); break;
			case 401: query = getQuery_401(qi, deptList); break;
			case 402: query = getQuery_402(qi, deptList); break;
		}
		
		// The full query is logged at debug level. For an unknown type the log shows "query
		// generator : null".
		logger.debug("query generator : " + query);
		return query;
	}
}
