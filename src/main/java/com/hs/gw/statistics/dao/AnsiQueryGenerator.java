/*
 * Builds SQL text for the statistics jobs, either returning fixed query strings held in static
 * fields or assembling Oracle-style SELECT statements with StringBuffer. It chooses the text by
 * the database type reported by DAOUtil or by the nStatisticType field of a StatisticQueryInfo.
 * The hierarchy methods return department-tree queries that bind one department id, and
 * genSqlStatWork101 returns the seven-placeholder insert for STAT_WORK_101. getKumbangQuery and
 * getGeneralQuery dispatch on the statistic type: most cases fetch raw SQL with
 * StatXmlMgr.getQueryData and expand it with StatXmlMgr.getQueryXml, type 304 returns a constant,
 * and 401 and 402 are assembled here. The class keeps no instance fields and reads only static
 * strings and the logger, so its methods need no call order.
 */
package com.hs.gw.statistics.dao;

import com.hs.gw.common.dao.util.DAOUtil;
import com.hs.gw.statistics.info.StatisticQueryInfo;
import com.hs.gw.statistics.util.StatFig;
import com.hs.gw.statistics.util.StatXmlMgr;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * @memo SQL 쿼리를 생성하기 위한 클래스
 */
public class AnsiQueryGenerator implements QueryGeneratorIF
{
    /**
     * 로거 정의
     */
    static Logger logger = Logger.getLogger(AnsiQueryGenerator.class);

    /**
     * 상위부서 여부를 판단하기 위한 쿼리 Informix
     */
    private static String PARENT_HIARACHY_QUERY = "select dept_id,box_f, recv_box_f from dept_global "
            + "where par_id = ? and par_id != dept_id "
            + "and (box_f = 1 or recv_box_f = 1)";

    /**
     * 상위부서 여부를 판단하기 위한 쿼리 Oracle
     */
    private static String PARENT_HIARACHY_QUERY_ORACLE = "\n SELECT level,dept_id, dept_name,box_f, recv_box_f FROM dept_global \n where level != 1 \n or "
            + "(box_f = 1 or recv_box_f = 1)" + " \n CONNECT BY PRIOR dept_id=par_id START WITH" + " \n dept_id = ? "
            + " order by dept_id";
    /**
     * 부서 목록을 가져오기 위한 쿼리 Informix
     */
    private static String BASIC_HIARACHY_QUERY_INFORMIX = "EXECUTE PROCEDURE GET_DEPT_LIST_SUBTREE( ? )";

    /**
     * 부서 계층 쿼리의 컬럼 목록
     */
    private static final String m_colD = "\n dept_id,sv_id,rep_f,box_f,recv_box_f,audit_f,log_make_f,inke_dept_f,in_controller_f,out_controller_f,report_control_f,law_control_f,def_flow_end_f,LPAD('  ',2*(LEVEL - 1)) || DEPT_NAME as dept_name_alias,dept_code,abbreviation,abbreviation2,sender1,par_id,seq";

    /**
     * 부서 계층을 얻기 위한 쿼리 Oracle
     */
    public static String BASIC_HIARACHY_QUERY_ORACLE = "\n SELECT"
            + " \n dept_id,sv_id,rep_f,box_f,recv_box_f,audit_f,log_make_f,inke_dept_f,in_controller_f,out_controller_f,report_control_f,law_control_f,def_flow_end_f,LPAD('  ',2*(LEVEL - 1)) || DEPT_NAME as dept_name_alias,dept_code,abbreviation,abbreviation2,sender1,par_id,seq"
            + "\n  FROM dept_global \n  where (box_f = 1 or recv_box_f = 1)"
            + "\n  CONNECT BY PRIOR dept_id=par_id START WITH dept_id=?";

    /**
     * 부서별 전자문서 건수를 얻기 위한 쿼리
     */
    public static String SQL_APPR_ELECT_COUNT = "\n select \n count(*) as 총문서, \n sum(decode(a.ElectronicDocFlag, '1', 1, 0)) as 자동등록, \n sum(decode(a.ElectronicDocFlag, '0', 1, 0)) as 수동등록, \n sum(decode(a.ElectronicDocFlag, '1', 1, 0))/count(*)*100 as 문서율, \n a.savedeptid as DEPT_ID \n from APPROVAL a \n where \n IndexDate BETWEEN(TO_DATE(?,'YYYYMMDD'))and (TO_DATE(?,'YYYYMMDD')+1) \n group by a.savedeptid ";

    /**
     * 감사용 통계 Oracle 쿼리: 보존기간 코드 1~9 문서 건수
     */
    public static String KUKBANG_QUERY_3_ORACLE =
    // 총문서
            "\n select                                                                                 \n count(*) as 총문서,                                                                    \n sum(decode(a.ENFORCEKEEPPERIOD, 1,1,0)),                                               \n sum(decode(a.ENFORCEKEEPPERIOD, 2,1,0)),                                               \n sum(decode(a.ENFORCEKEEPPERIOD, 3,1,0)),                                               \n sum(decode(a.ENFORCEKEEPPERIOD, 4,1,0)),                                               \n sum(decode(a.ENFORCEKEEPPERIOD, 5,1,0)),                                               \n sum(decode(a.ENFORCEKEEPPERIOD, 6,1,0)),                                               \n sum(decode(a.ENFORCEKEEPPERIOD, 7,1,0)),                                               \n sum(decode(a.ENFORCEKEEPPERIOD, 8,1,0)),                                               \n sum(decode(a.ENFORCEKEEPPERIOD, 9,1,0)),                                               \n a.savedeptid as DEPT_ID                                                                \n FROM Approval a                                                                        \n WHERE  approvalstatus = 256 and externaldocflag <> '0' and                             \n IndexDate BETWEEN(TO_DATE(?,'YYYYMMDD'))and (TO_DATE(?,'YYYYMMDD')+1)\n and a.ENFORCEKEEPPERIOD in (1,2,3,4,5,6,7,8,9)                                         \n group by a.savedeptid                                                                  ";

    /**
     * 감사용 통계2 Oracle 쿼리
     */
    public static String KUKBANG_QUERY_304_ORACLE = "\n select  \n count(*) as 총문서, \n sum(decode(a.ELECTRONICDOCFLAG,1,1,0)) 전자결재건수,  \n sum(decode(EXTERNALDOCFLAG,1,1,2,1,0)) 비전자결재건수,  \n a.savedeptid as DEPT_ID \n FROM Approval a  \n WHERE   \n IndexDate BETWEEN(TO_DATE(?,'YYYYMMDD'))and (TO_DATE(?,'YYYYMMDD')+1) \n group by a.savedeptid ";

    /**
     * 감사용 통계 Oracle 쿼리: 보존기간 코드 10~15 문서 건수
     */
    public static String KUKBANG_QUERY_306_ORACLE =
    // 총문서
            "\n select                                                                                 \n count(*) as 총문서,                                                                    \n sum(decode(a.ENFORCEKEEPPERIOD, 10,1,0)),                                               \n sum(decode(a.ENFORCEKEEPPERIOD, 11,1,0)),                                               \n sum(decode(a.ENFORCEKEEPPERIOD, 12,1,0)),                                               \n sum(decode(a.ENFORCEKEEPPERIOD, 13,1,0)),                                               \n sum(decode(a.ENFORCEKEEPPERIOD, 14,1,0)),                                               \n sum(decode(a.ENFORCEKEEPPERIOD, 15,1,0)),                                               \n a.savedeptid as DEPT_ID                                                                \n FROM Approval a                                                                        \n WHERE  approvalstatus = 256 and  a.EXTERNALDOCFLAG <> '0' and                              \n IndexDate BETWEEN(TO_DATE(?,'YYYYMMDD'))and (TO_DATE(?,'YYYYMMDD')+1)\n and a.ENFORCEKEEPPERIOD in (10,11,12,13,14,15)                                         \n group by a.savedeptid                                                                  ";

    /**
     * 감사용 통계 Oracle 쿼리: 대내발송, 대외발송, 수기, 기타 건수
     */
    public static String KUKBANG_QUERY_307_ORACLE =
    // 총문서
            "\n select  \n count(*) as 총문서,  \n sum(case when (c.enforcetype = '1') then 1 else 0 end) as 대내발송,  \n sum(case when (c.enforcetype = '2') then 1 else 0 end) as 대외발송,  \n sum(case when (a.electronicdocflag = '0' and  \n (a.regclass = '1' or a.regclass = '3' or a.regclass = '8'))  \n then 1 else 0 end) as 수기,  \n sum(case when ( ((a.electronicdocflag = '0' and (a.regclass in (0,2,4,5,6,7))) \n or a.electronicdocflag = '1') and (a.apprid != c.apprid) ) then 1 else 0 end) as 기타, \n a.savedeptid as DEPT_ID \n from  \n APPROVAL a, EXAM c  \n where a.approvalstatus = 256 and \n a.apprid = c.apprid(+)  \n and IndexDate BETWEEN(TO_DATE(?,'YYYYMMDD'))and (TO_DATE(?,'YYYYMMDD')+1) \n group by a.savedeptid ";

    /**
     * 감사용 통계 Oracle 쿼리: 부서/직위별 결재유형 건수
     */
    public static String KUKBANG_QUERY_308_ORACLE = "\n select \n b.dept_name as 부서명, \n c.pos_name as 직위명, \n sum(decode(d.approvaltype, 4097, 1, 0)) as 일반결재, \n sum(decode(d.approvaltype, 4098, 1, 0)) as 결재안함, \n sum(decode(d.approvaltype, 4099, 1, 0)) as 상신, \n sum(decode(d.approvaltype, 4100, 1, 0)) as 대결, \n sum(decode(d.approvaltype, 4104, 1, 0)) as 후열, \n sum(decode(d.approvaltype, 4112, 1, 0)) as 참조, \n sum(decode(d.approvaltype, 4160, 1, 0)) as 전결, \n sum(decode(d.approvaltype, 4224, 1, 0)) as 확인, \n sum(decode(d.approvaltype, 4352, 1, 0)) as 개인협조, \n sum(decode(d.approvaltype, 4354, 1, 0)) as 병렬협조, \n sum(decode(d.approvaltype, 5120, 1, 0)) as 대리결재, \n sum(decode(d.approvaltype, 7424, 1, 0)) as 개인공람, \n c.sec_level \n from APPROVAL a, USR_GLOBAL b, POS c, PARTICIPANT d \n where b.user_id = substr(a.lastsignerid, 12) \n AND C.POS_NAME = d.POSITION \n and b.pos_id = c.pos_id \n and a.apprid = d.apprid \n and a.savedeptid = CONCAT('00000655370', ?) \n and IndexDate BETWEEN(TO_DATE(?,'YYYYMMDD'))and (TO_DATE(?,'YYYYMMDD')+1) \n group by b.dept_name, c.pos_name, c.sec_level order by b.dept_name, c.sec_level";

    /**
     * 부서 계층을 얻기 위한 쿼리를 생성한다.
     * 
     * @return 부서 계층을 얻기 위한 쿼리. DB 유형이 맞지 않으면 null
     */
    public String genHiarchyBasic()
    {
        // The buffer only ever receives one whole constant, so the result equals that constant.
        // For Oracle it is a CONNECT BY walk from the bound dept_id down through par_id links. For
        // Informix it is a call to GET_DEPT_LIST_SUBTREE with the same single argument.
        StringBuffer buff = new StringBuffer();

        // The type code is read on every call, not cached. In the Oracle text the WHERE filter on
        // box_f and recv_box_f is applied after the hierarchy is built, so a department with
        // neither flag is left out while its children are still reached. dept_name_alias indents
        // by LEVEL: level 3 gives LPAD('  ',4), which is four spaces before the name.
        switch (DAOUtil.getDatabaseType())
        {
            case 1: // Oracle
                buff.append(BASIC_HIARACHY_QUERY_ORACLE);
                break;
            case 3: // Informix
                buff.append(BASIC_HIARACHY_QUERY_INFORMIX);
                break;
            default:
                // Any code other than 1 or 3 lands here, and the method returns null instead of
                // throwing, so callers must check the result before preparing a statement.
                logger.error("[statistic] QueryGenerator Initialization Fail. (Wrong DBType)");
                return null;
        }
        return buff.toString();
    }

    /**
     * 상위부서 여부를 파악하기 위한 쿼리를 생성한다.
     * 
     * @return 상위부서 여부를 파악하기 위한 쿼리. DB 유형이 맞지 않으면 null
     */
    public String genHiarchyIsParent()
    {
        StringBuffer buff = new StringBuffer();
        // The dispatch is the same as in genHiarchyBasic, but the two texts reach differently. The
        // Informix query lists only direct children of the bound par_id, skips a row that is its
        // own parent, and keeps only rows with box_f or recv_box_f set to 1. The Oracle query
        // walks the whole subtree from the bound dept_id and keeps every row below level 1, plus
        // the start row when one of its flags is 1.
        switch (DAOUtil.getDatabaseType())
        {
            case 1: // Oracle
                // The Oracle rows begin with level and carry dept_name, and they are ordered by
                // dept_id, so their column layout differs from the Informix rows. Readers must
                // pick columns by name or by the chosen type.
                buff.append(PARENT_HIARACHY_QUERY_ORACLE);
                break;
            case 3: // Informix
                buff.append(PARENT_HIARACHY_QUERY);
                break;
            default:
                // An unknown type returns null here as well, logged with the same message as
                // genHiarchyBasic.
                logger.error("[statistic] QueryGenerator Initialization Fail. (Wrong DBType)");
                return null;
        }
        return buff.toString();
    }

    /**
     * @param info
     * @return 넘어오는 StatisticType에 따라서 적절한 쿼리를 반환한다.
     */
    public String genSqlByQueryInfo(StatisticQueryInfo info)
    {
        // 기본값은 정의되어 있지 않음.
        String sStringBuffer = "no such " + info.nStatisticType + " info.nStatisticType";
        // Only type 101 is mapped, to SQL_APPR_ELECT_COUNT, which binds two YYYYMMDD dates. Its
        // end date has one day added, so the whole end day is covered, and BETWEEN being inclusive
        // also takes in midnight of the next day. Every other type returns the text built above,
        // for example "no such 205 info.nStatisticType", which is neither SQL nor null.
        switch (info.nStatisticType)
        {
            case 101:
                sStringBuffer = SQL_APPR_ELECT_COUNT;
                break;
        }

        return sStringBuffer;
    }

    /**
     * Statisitc type 101 {결재문서 자동등록률} DB Table : STAT_WORK_101
     * 
     * @return STAT_WORK_101 insert 쿼리
     */
    public String genSqlStatWork101()
    {
        // Column names and placeholders are appended in the same order, so the caller binds seven
        // values as dept_id, dept_name, total, auto, mannual, rate and date. Adding a column means
        // adding both a name and a ? at matching positions.
        StringBuffer sStringBuffer = new StringBuffer();

        sStringBuffer.append("\n insert into STAT_WORK_101(dept_id,");
        sStringBuffer.append("\n dept_name, ");
        sStringBuffer.append("\n total, ");
        sStringBuffer.append("\n auto, ");
        sStringBuffer.append("\n mannual, ");
        sStringBuffer.append("\n rate,date) ");
        sStringBuffer.append("\n values( ");
        sStringBuffer.append("\n ?,"); // dept_id
        sStringBuffer.append("\n ?,"); // dept_name
        sStringBuffer.append("\n ?,"); // total
        sStringBuffer.append("\n ?,"); // auto
        sStringBuffer.append("\n ?,"); // mannual
        sStringBuffer.append("\n ?,"); // rate
        sStringBuffer.append("\n ?)"); // date

        // Logs the whole statement at debug level on every call. The text never changes between
        // calls.
        logger.debug("ApprElecCountInfo sql ==> " + sStringBuffer);

        return sStringBuffer.toString();
    }
	
	/**
     * @param qinfo
     * @param depts
     * @return Statistic Type 306 
     *         전사부서대상:보존기간 코드 10~15 공문서 통계
     *         쿼리만들기 위한 Method 
     */
	private String getQuery_306( StatisticQueryInfo qinfo, List depts )
	{
		// Counts completed documents per saving department for keep-period codes 10 to 15. Each
		// naN column uses CASE without ELSE, so rows that do not match yield null and count skips
		// them. Because the WHERE already limits the codes to 10 to 15, tot_cnt equals na10 plus
		// na15 and everything between in each group, for example 4+0+1+0+2+3 = 10.
		StringBuffer sb = new StringBuffer();
		
		sb.append("\n SELECT                                                                                              ");
		sb.append("\n         count(a.apprid) as tot_cnt,                                                                 ");
		sb.append("\n         count(case when enforcekeepperiod = 10 then 1 end) as na10,                                 ");
		sb.append("\n         count(case when enforcekeepperiod = 11 then 1 end) as na11,                                 ");
		sb.append("\n         count(case when enforcekeepperiod = 12 then 1 end) as na12,                                 ");
		sb.append("\n         count(case when enforcekeepperiod = 13 then 1 end) as na13,                                 ");
		sb.append("\n         count(case when enforcekeepperiod = 14 then 1 end) as na14,                                 ");
		sb.append("\n         count(case when enforcekeepperiod = 15 then 1 end) as na15,   a.savedeptid as DEPT_ID       ");
		sb.append("\n   FROM approval a                                                                                   ");
		sb.append("\n  WHERE a.savedeptid in                                                                              ");
		sb.append("\n      (                                                                                              ");
		// The department list text is spliced between the literal parentheses, so it must form a
		// valid body for IN ( ). Its exact form, and any placeholders it adds, come from
		// convertSQL_DeptList with depts and qinfo.
		sb.append( StatisticUtil.convertSQL_DeptList( depts, qinfo ) );
		sb.append("\n      )                                                                                              ");
		// These two placeholders come after whatever the department list adds, so the start and
		// end are bound after the list's own parameters as 14-digit YYYYMMDDhh24miss strings.
		// BETWEEN is inclusive on both ends, so an end time ending in 235959 keeps the last second
		// of that day.
		sb.append("\n    AND a.indexdate BETWEEN (TO_DATE (?, 'YYYYMMDDhh24miss')) AND (TO_DATE (?, 'YYYYMMDDhh24miss') ) ");
		sb.append("\n    AND approvaltype in (1, 3, 7) and approvalstatus = 256                                           ");
		// externaldocflag <> '0' drops flag '0' rows, which the 401 and 402 queries keep instead.
		// Rows with a null flag are dropped too, since <> against null is never true.
		sb.append("\n    AND externaldocflag <> '0'                                                                       ");
		sb.append("\n    AND a.enforcekeepperiod IN (10, 11, 12, 13, 14, 15)                                             ");
		sb.append("\n GROUP BY a.savedeptid                                                                               ");
		
		return sb.toString();
	}
    
    /**
     * @param qinfo
     * @param depts
     * @return  Statistic Type 401 
     *          전사부서대상:미결시간 현황 
     *          각구간별 결재자의 미결시간/평균계산
     */
	private String getQuery_401( StatisticQueryInfo qinfo, List depts )
	{
		// Builds the query in three nested levels. The innermost joins approval to participant
		// rows and computes each signer's wait as the gap since the previous signature on the same
		// document. The middle level filters rows and totals them per department and signer. The
		// outer level joins the signer to usr_global and pos to add the name and position columns.
		StringBuffer sb = new StringBuffer();
		
		sb.append("\n SELECT  name, pos_name, tot_cnt,                                                                                     ");
		sb.append("\n         h2, h4, h8, h24, h48, h72, h72_over,                                                                                             ");
		// This splits the average wait, sum_time/tot_cnt in days, into day, hour, minute and second
		// text. For an average of 1.75 days it gives 1 일, 18 시간, 0 분, 0 초. The numeric sum_time is also returned.
		sb.append("\n         trunc(sum_time/tot_cnt) || ' 일  ' ||                                                                                            ");
		sb.append("\n         trunc(MOD(sum_time/tot_cnt,1)*24) || ' 시간 ' ||                                                                                 ");
		sb.append("\n         trunc(MOD(sum_time/tot_cnt*24,1)*60) || ' 분 ' ||                                                                                ");
		sb.append("\n         trunc(round(MOD(sum_time/tot_cnt*24*60,1)*60)) || ' 초 ' as avgt , sum_time ,  ap.savedeptid as dept_id                           ");
		sb.append("\n   FROM                                                                                                                                   ");
		sb.append("\n     (                                                                                                                                    ");
		sb.append("\n         SELECT savedeptid, signerid,                                                                                                     ");
		sb.append("\n                 count(apprid) as tot_cnt,                                                                                                ");
		// Whole hours are trunc(days)*24 plus trunc(fraction*24), so minutes are dropped before
		// bucketing. A wait of 1.2 days is 24+4 = 28 hours and falls in h48 (over 24, up to 48). A
		// wait of 0.1 day is 2.4 hours, truncated to 2, and falls in h2, which also takes zero
		// gaps.
		sb.append("\n                 sum(case when trunc(diff_time)*24 + trunc(mod(diff_time,1)*24) >= 0 and trunc(diff_time)*24 + trunc(mod(diff_time,1)*24) <=  2 then 1 end) as h2,                                                      ");
		sb.append("\n                 sum(case when trunc(diff_time)*24 + trunc(mod(diff_time,1)*24) >  2 and trunc(diff_time)*24 + trunc(mod(diff_time,1)*24) <=  4 then 1 end) as h4,");
		sb.append("\n                 sum(case when trunc(diff_time)*24 + trunc(mod(diff_time,1)*24) >  4 and trunc(diff_time)*24 + trunc(mod(diff_time,1)*24) <=  8 then 1 end) as h8,");
		sb.append("\n                 sum(case when trunc(diff_time)*24 + trunc(mod(diff_time,1)*24) >  8 and trunc(diff_time)*24 + trunc(mod(diff_time,1)*24) <= 24 then 1 end) as h24,");
		sb.append("\n                 sum(case when trunc(diff_time)*24 + trunc(mod(diff_time,1)*24) > 24 and trunc(diff_time)*24 + trunc(mod(diff_time,1)*24) <= 48 then 1 end) as h48,");
		sb.append("\n                 sum(case when trunc(diff_time)*24 + trunc(mod(diff_time,1)*24) > 48 and trunc(diff_time)*24 + trunc(mod(diff_time,1)*24) <= 72 then 1 end) as h72,");
		// The buckets use CASE without ELSE, so a signer with no waits in a bucket gets null in
		// that column rather than 0. Only h72_over has no upper bound.
		sb.append("\n                 sum(case when trunc(diff_time)*24 + trunc(mod(diff_time,1)*24) > 72 then 1 end) as h72_over,");
		// sum_time is the total wait in days. The outer avgt divides it by tot_cnt, which is at
		// least 1 in every group because each group comes from at least one joined row with a
		// non-null apprid.
		sb.append("\n                 sum(diff_time) as sum_time                                                                                               ");
		sb.append("\n           FROM                                                                                                                           ");
		sb.append("\n             (                                                                                                                            ");
		// substr(p.signerid,12,9) takes nine characters from position 12 so the value can match
		// u.user_id in the outer join. A signerid shorter than 12 characters yields null and the
		// row finds no user.
		sb.append("\n                 SELECT a.savedeptid, a.apprid, seq, p.approvaltype, substr(p.signerid,12, 9) as signerid,                                ");
		sb.append("\n                         -- 테스트자료중 멀티서버인 경우 minus 값이 나오는 경우가 있어 우선                                               ");
		sb.append("\n                         -- diff_time이 0보다 작은 경우는 0으로 설정                                                                      ");
		sb.append("\n                        -- signdate - signdate as diff_time                                                                              ");
		// lag(signdate,1,signdate) returns the previous signature by seq within the same apprid
		// and defaults to the row's own signdate, so the lowest seq gets a gap of 0.
		// decode(sign(...),-1,0,...) turns any negative gap into 0: a previous signature 0.25 day
		// later than this one gives -0.25, which is stored as 0.
		sb.append("\n                          decode(sign(signdate - lag(signdate, 1, signdate) over (partition by p.apprid order by seq)),                   ");
		sb.append("\n                                 -1, 0 ,                                                                                                  ");
		sb.append("\n                                 signdate - lag(signdate, 1, signdate) over (partition by p.apprid order by seq)) as diff_time            ");
		sb.append("\n                   from approval a, participant p                                                                                         ");
		sb.append("\n                  where a.savedeptid in                                                                                                   ");
		sb.append("\n                      (                                                                                                                   ");
		sb.append( StatisticUtil.convertSQL_DeptList( depts, qinfo ) );
		sb.append("\n                      )                                                                                                                   ");
		// Keeps only externaldocflag '0' documents in the bound indexdate range, which is the
		// opposite of the flag filter in the 303 and 306 queries.
		sb.append("\n                    AND a.indexdate BETWEEN (TO_DATE (?, 'YYYYMMDDhh24miss')) AND (TO_DATE (?, 'YYYYMMDDhh24miss') )                      ");
		sb.append("\n                    AND a.approvaltype in (1, 3, 7)                                                                                       ");
		sb.append("\n                    AND a.approvalstatus = 256                                                                                            ");
		sb.append("\n                    AND a.externaldocflag = '0'                                                                                           ");
		sb.append("\n                    AND a.apprid = p.apprid                                                                                               ");
		sb.append("\n                    AND p.linetype = '1'                                                                                                  ");
		sb.append("\n                                       -- 일반결재, 상신, 대결, 전결, 확인, 개인협조, 통과, 협조통과, 대리결재                            ");
		sb.append("\n                    AND p.approvaltype in (4097, 4099, 4100, 4160, 4224, 4352, 4608, 4864, 5120)                                          ");
		sb.append("\n             )                                                                                                                            ");
		// These exclusions run in the middle query, after lag has already been evaluated over all
		// participant rows. That is why the seq 1 row still measures its gap from the seq 0
		// signature. Moving them into the inner WHERE would change the gaps.
		sb.append("\n          WHERE approvaltype <> '4099' -- 상신 제외                                                                                       ");
		sb.append("\n            AND seq <> 0               -- 첫번째 결재 제외                                                                                ");
		sb.append("\n         GROUP BY savedeptid, signerid                                                                                                    ");
		// At this outer level the alias p names the pos table, not participant, so p.pos_id and
		// p.sanc_level read position columns.
		sb.append("\n     ) ap, usr_global u, pos p                                                                                                            ");
		sb.append("\n  WHERE ap.signerid = u.user_id                                                                                                           ");
		sb.append("\n    AND u.pos_id = p.pos_id                                                                                                               ");
		// Rows are ordered by department and then by the position's sanc_level, so each
		// department's signers come out together.
		sb.append("\n ORDER BY savedeptid, p.sanc_level                                                                                                        ");
		
		return sb.toString();
	}
	
	/**
     * @param qinfo
     * @param depts
     * @return Statistic Type 303 
     *         전사부서대상:공문서 보존기간별 현황  
     *
     */
	private String getQuery_303( StatisticQueryInfo qinfo, List depts )
	{
		// Has the same shape as the 306 query but for keep-period codes 1 to 9. tot_cnt equals the
		// sum of na1 through na9 because the WHERE limits the codes. savedeptid is selected twice,
		// once plain and once as DEPT_ID, so readers can fetch it by either name.
		StringBuffer sb = new StringBuffer();
		 
		sb.append("\n SELECT a.savedeptid,                                                                                 ");
		sb.append("\n         count(a.apprid) as tot_cnt,                                                                  ");
		sb.append("\n         count(case when enforcekeepperiod =  1 then 1 end) as na1,                                   ");
		sb.append("\n         count(case when enforcekeepperiod =  2 then 1 end) as na2,                                   ");
		sb.append("\n         count(case when enforcekeepperiod =  3 then 1 end) as na3,                                   ");
		sb.append("\n         count(case when enforcekeepperiod =  4 then 1 end) as na4,                                   ");
		sb.append("\n         count(case when enforcekeepperiod =  5 then 1 end) as na5,                                   ");
		sb.append("\n         count(case when enforcekeepperiod =  6 then 1 end) as na6,                                   ");
		sb.append("\n         count(case when enforcekeepperiod =  7 then 1 end) as na7,                                   ");
		sb.append("\n         count(case when enforcekeepperiod =  8 then 1 end) as na8,                                   ");
		sb.append("\n         count(case when enforcekeepperiod =  9 then 1 end) as na9,   a.savedeptid as DEPT_ID         ");
		sb.append("\n   FROM approval a                                                                                    ");
		sb.append("\n  WHERE a.savedeptid in                                                                               ");
		sb.append("\n      (                                                                                               ");
		sb.append( StatisticUtil.convertSQL_DeptList( depts, qinfo ) );
		sb.append("\n      )                                                                                               ");
		sb.append("\n    AND a.indexdate BETWEEN (TO_DATE (?, 'YYYYMMDDhh24miss')) AND (TO_DATE (?, 'YYYYMMDDhh24miss') )  ");
		sb.append("\n    -- 기안문서, 수신문서, 보고문서 : 결재완료                                                        ");
		sb.append("\n    AND approvaltype in (1, 3, 7) and approvalstatus = 256                                            ");
		sb.append("\n    AND externaldocflag <> '0'                                                                        ");
		sb.append("\n    AND a.enforcekeepperiod IN (1, 2, 3, 4, 5, 6, 7, 8, 9)                                            ");
		sb.append("\n GROUP BY a.savedeptid                                                                                ");
		
		return sb.toString();
	}
	
	/**
     * @param qinfo
     * @param depts
     * @return Statistic Type 307 
     *         전사부서대상:대외시행문 전자 
     *         발송대장
     */
    private String getQuery_307( StatisticQueryInfo qinfo, List depts )
    {
    	// Computes, per department, the share of sent draft documents that have electronicdocflag
    	// '1'. The bound range filters on senddate rather than indexdate, so it applies to sending
    	// time.
    	StringBuffer sb = new StringBuffer();
    	
		sb.append("\n SELECT                                                                                                  ");
		sb.append("\n    count(a.apprid) as tot_cnt,                                                                          ");
		sb.append("\n    count(case when a.electronicdocflag = '1' then 1 end) ele_cnt,                                       ");
		// ele_rate is ele_cnt / tot_cnt * 100 rounded to two places, so 3 of 8 gives 37.5. tot_cnt
		// is at least 1 in every group, so the division never meets zero.
		sb.append("\n    round(count(case when a.electronicdocflag = '1' then 1 end) / count(a.apprid) * 100, 2) as ele_rate, ");
		sb.append("\n    a.savedeptid as dept_id                                                                              ");
		sb.append("\n  FROM approval a                                                                                        ");
		sb.append("\n WHERE a.savedeptid in                                                                                   ");
		sb.append("\n     (                                                                                                   ");
		sb.append( StatisticUtil.convertSQL_DeptList( depts, qinfo ) );
		sb.append("\n     )                                                                                                   ");
		sb.append("\n   AND a.senddate BETWEEN (TO_DATE (?, 'YYYYMMDDhh24miss')) AND (TO_DATE (?, 'YYYYMMDDhh24miss') )       ");
		sb.append("\n   -- 기안문서 : 결재완료                                                                                ");
		sb.append("\n   AND a.approvaltype = 1                                                                                ");
		sb.append("\n   AND a.approvalstatus = 256                                                                            ");
		sb.append("\n   AND a.regclass in ('1', '3', '8')                                                                     ");
		// substr(docattr,6,1) reads only the sixth character. Together with regclass in
		// ('1','3','8'), it narrows the rows to the kind named in the inline SQL comment.
		sb.append("\n   AND substr(a.docattr, 6, 1) = '2' -- 발송문서                                                         ");
		sb.append("\n   GROUP BY a.savedeptid                                                                                 ");
		
    	return sb.toString();
    }
    
    /**
     * @param qinfo
     * @param depts
     * @return   Statistic Type 308 
     *           전사부서대상:결재자 직급 구간별 문서 현황
     *
     */
	private String getQuery_308( StatisticQueryInfo qinfo, List depts )
	{
		// The scopes array is read at indexes 0 to 5 as three min/max pairs, so getClassScope must
		// return at least six entries or an ArrayIndexOutOfBoundsException is thrown while the
		// text is built. The values are pasted into the SQL as text, so each must already be a
		// valid numeric literal.
		String[] scopes = StatFig.getClassScope( qinfo.cfgXmlPath );

		StringBuffer sb = new StringBuffer();
	
		sb.append("\n SELECT                                                                                                                               ");
		sb.append("\n         p1_tot_cnt, p1_ele_cnt,                                                                                                      ");
		// Each rate is wrapped in decode(x,0,0,...) so that an empty range gives 0 instead of a
		// division by zero. p*_ele_rate is the range's flag '0' count over its total, and
		// p*_tot_rate is its total over all documents. With al_tot_cnt 200, p1_tot_cnt 50 and
		// p1_ele_cnt 10, p1_ele_rate is 20 and p1_tot_rate is 25.
		sb.append("\n         decode(p1_tot_cnt, 0, 0, round(p1_ele_cnt/p1_tot_cnt * 100, 2)) as p1_ele_rate,                                              ");
		sb.append("\n         decode(al_tot_cnt, 0, 0, round(p1_tot_cnt/al_tot_cnt * 100, 2)) as p1_tot_rate,                                              ");
		sb.append("\n         p2_tot_cnt, p2_ele_cnt,                                                                                                      ");
		sb.append("\n         decode(p2_tot_cnt, 0, 0, round(p2_ele_cnt/p2_tot_cnt * 100, 2)) as p2_ele_rate,                                              ");
		sb.append("\n         decode(al_tot_cnt, 0, 0, round(p2_tot_cnt/al_tot_cnt * 100, 2)) as p2_tot_rate,                                              ");
		sb.append("\n         p3_tot_cnt, p3_ele_cnt,                                                                                                      ");
		sb.append("\n         decode(p3_tot_cnt, 0, 0, round(p3_ele_cnt/p3_tot_cnt * 100, 2)) as p3_ele_rate,                                              ");
		sb.append("\n         decode(al_tot_cnt, 0, 0, round(p3_tot_cnt/al_tot_cnt * 100, 2)) as p3_tot_rate,                                              ");
		sb.append("\n         a.savedeptid as dept_id, a.al_tot_cnt as all_tot_cnt                                                                                                     ");
		sb.append("\n FROM                                                                                                                                 ");
		sb.append("\n   (                                                                                                                                  ");
		sb.append("\n       SELECT a.savedeptid,                                                                                                           ");
		sb.append("\n               count(a.apprid) as al_tot_cnt,                                                                                         ");
		// Each range is inclusive at both ends and uses the scopes pairs (0,1), (2,3) and (4,5). A
		// document whose last signer's sanc_level lies outside all three ranges counts only in
		// al_tot_cnt, and overlapping ranges count it more than once, so p1+p2+p3 need not equal
		// al_tot_cnt.
		sb.append(  new StringBuffer().append("\n               count( case when p.sanc_level >=  ").append( scopes[ 0 ] ).append( " and p.sanc_level <= " ).append( scopes[ 1 ] ).append( " then 1 end ) as p1_tot_cnt,                                 " ).toString() );
		sb.append( new StringBuffer().append("\n               count( case when p.sanc_level >= ").append( scopes[ 2 ] ).append( " and p.sanc_level <= " ).append( scopes[ 3 ] ).append( " then 1 end ) as p2_tot_cnt,                                 " ).toString() );
		sb.append( new StringBuffer().append("\n               count( case when p.sanc_level >= ").append( scopes[ 4 ] ).append( " and p.sanc_level <= " ).append( scopes[ 5 ] ).append( " then 1 end ) as p3_tot_cnt,                                 " ).toString() );
		// The _ele_cnt columns repeat the same ranges with an extra electronicdocflag = '0' test,
		// so each is at most the matching _tot_cnt.
		sb.append( new StringBuffer().append("\n               count( case when p.sanc_level >=  ").append( scopes[ 0 ] ).append( " and p.sanc_level <= " ).append( scopes[ 1 ] ).append( " and a.electronicdocflag = '0' then 1 end ) as p1_ele_cnt,   " ).toString() );
		sb.append( new StringBuffer().append("\n               count( case when p.sanc_level >= ").append( scopes[ 2 ] ).append( " and p.sanc_level <= " ).append( scopes[ 3 ] ).append( " and a.electronicdocflag = '0' then 1 end ) as p2_ele_cnt,   " ).toString() );
		sb.append( new StringBuffer().append("\n               count( case when p.sanc_level >= ").append( scopes[ 4 ] ).append( " and p.sanc_level <= " ).append( scopes[ 5 ] ).append( " and a.electronicdocflag = '0' then 1 end ) as p3_ele_cnt    " ).toString() );
		sb.append("\n         FROM approval a , pos p, usr_global u                                                                                        ");
		sb.append("\n        WHERE a.savedeptid in                                                                                                         ");
		sb.append("\n            (                                                                                                                         ");    
		sb.append( StatisticUtil.convertSQL_DeptList( depts, qinfo ) );
		sb.append("\n            )                                                                                                                         ");
		sb.append("\n          AND a.indexdate BETWEEN (TO_DATE (?, 'YYYYMMDDhh24miss')) AND (TO_DATE (?, 'YYYYMMDDhh24miss') )                            ");
		sb.append("\n          AND a.approvaltype in (1,2, 3, 7)    -- 기안,수신,보고문서                                                                    ");
		sb.append("\n          AND a.approvalstatus = 256         -- 결재완료                                                                              ");
		// The position comes from the document's last signer: substr(lastsignerid,12,20) is
		// matched to user_id and then to pos. A document whose last signer has no user or position
		// row drops out of every count, al_tot_cnt included.
		sb.append("\n          AND substr(a.lastsignerid, 12, 20) = u.user_id                                                                              ");	
		sb.append("\n          AND u.pos_id = p.pos_id                                                                                                     ");
		sb.append("\n       GROUP BY a.savedeptid                                                                                                          ");
		sb.append("\n   ) a                                                                       ");
		
		return sb.toString();
	}

    /**
     * @param qinfo
     * @param depts
     * @return Statistic Type 402 
     *         전사부서대상:문서처리 시간
     *         각 단계에 따라서 결재진행시간 적용
     */
    private String getQuery_402( StatisticQueryInfo qinfo, List depts )
    {
    	// Computes, per department, how many approval steps each completed document had and the
    	// average time to approval. The inner query gives one row per document with app_cnt and
    	// diff. The outer query buckets documents by app_cnt and averages diff.
    	StringBuffer sb = new StringBuffer();
    	
		sb.append("\n SELECT                                                                                                        ");
		sb.append("\n         count(a.apprid),                                                                                      ");
		// c1 to c7 count exact step numbers and c8 counts 8 or more. A document with app_cnt 0 is
		// counted in count(a.apprid) but in no bucket.
		sb.append("\n         count(case when a.app_cnt =  1 then 1 end) as c1,  -- 결재단계 1회                                    ");
		sb.append("\n         count(case when a.app_cnt =  2 then 1 end) as c2,  -- 결재단계 2회                                    ");
		sb.append("\n         count(case when a.app_cnt =  3 then 1 end) as c3,  -- 결재단계 3회                                    ");
		sb.append("\n         count(case when a.app_cnt =  4 then 1 end) as c4,  -- 결재단계 4회                                    ");
		sb.append("\n         count(case when a.app_cnt =  5 then 1 end) as c5,  -- 결재단계 5회                                    ");
		sb.append("\n         count(case when a.app_cnt =  6 then 1 end) as c6,  -- 결재단계 6회                                    ");
		sb.append("\n         count(case when a.app_cnt =  7 then 1 end) as c7,  -- 결재단계 7회                                    ");
		sb.append("\n         count(case when a.app_cnt >= 8 then 1 end) as c8,  -- 결재단계 8회 이상                               ");
		// The average is sum(diff)/count in days, split into text the same way as in getQuery_401.
		// For 5 days over 4 documents the average is 1.25, shown as 1 일, 6 시간, 0 분, 0 초.
		sb.append("\n         trunc(sum(a.diff)/count(a.apprid)) || ' 일  ' ||                                                      ");
		sb.append("\n         trunc(mod(sum(a.diff)/count(a.apprid),1)*24) || ' 시간 ' ||                                           ");
		sb.append("\n         trunc(mod(sum(a.diff)/count(a.apprid)*24,1)*60) || ' 분 ' ||                                          ");
		sb.append("\n         trunc(round(mod(sum(a.diff)/count(a.apprid)*24*60,1)*60)) || ' 초 ' as avgt,                          ");
		sb.append("\n         sum(a.diff) as sum_time, a.savedeptid as dept_id                                                      ");
		sb.append("\n   FROM                                                                                                        ");
		sb.append("\n     (                                                                                                         ");
		sb.append("\n         SELECT a.savedeptid, a.apprid,                                                                        ");
		// app_cnt is a correlated count of flow rows for this apprid with linetype '1' and one of
		// the listed approvaltype codes. This list differs from the one in getQuery_401, which
		// reads participant and includes 4608 and 4864 but not 4112 and 4354.
		sb.append("\n                 ( select count(p.apprid)                                                                      ");
		sb.append("\n                     from flow p                                                                               ");
		sb.append("\n                    where p.apprid = a.apprid                                                                  ");
		sb.append("\n                      ANd p.linetype = '1'                                                                     ");
		sb.append("\n                      -- 일반결재, 상신, 대결, 참조, 전결, 확인, 개인협조, 병렬협조, 대리결재                  ");
		sb.append("\n                      AND p.approvaltype in (4097, 4099, 4100, 4112, 4160, 4224, 4352, 4354, 5120)             ");
		sb.append("\n                 ) as app_cnt,                                                                                 ");
		// Date subtraction gives days. Type 3 documents are timed from indexdate and the others
		// from draftdate, both up to approvaldate. A null in either date gives a null diff, which
		// sum skips while count(a.apprid) still counts the document.
		sb.append("\n                 case when a.approvaltype = 3 then a.approvaldate - a.indexdate                                ");
		sb.append("\n                                               else a.approvaldate - a.draftdate end as diff                   ");
		sb.append("\n           FROM approval a                                                                                     ");
		sb.append("\n          WHERE a.savedeptid in                                                                                ");
		sb.append("\n              (                                                                                                ");
		sb.append( StatisticUtil.convertSQL_DeptList( depts, qinfo ) );
		sb.append("\n              )                                                                                                ");
		sb.append("\n            AND a.indexdate BETWEEN (TO_DATE (?, 'YYYYMMDDhh24miss')) AND (TO_DATE (?, 'YYYYMMDDhh24miss') )   ");
		sb.append("\n            AND a.approvaltype in (1, 3, 7)                                                                    ");
		sb.append("\n            AND a.approvalstatus = 256                                                                         ");
		sb.append("\n            AND a.externaldocflag = '0'                                                                        ");
		sb.append("\n     ) a                                                                                                       ");
		sb.append("\n GROUP BY a.savedeptid                                                                                         ");
		
		return sb.toString();		
    }

    /**
     * @param qinfo
     * @param depts
     * @return Statistic Type 305 
     *         전사부서대상:일반문서 전자결재 현황
     *         총문서,외부등록의 전자결재건수,보존연한에 따른 외부등록 유효건수 및 무효건수
     */
    private String getQuery_305( StatisticQueryInfo qinfo, List depts )
    {
    	// Splits each department's completed documents by externaldocflag. ele_cnt counts flag
    	// '0', while flags '1' and '2' are split by keep-period into nava_cnt for codes 1 to 9 and
    	// ava_cnt for codes 10 to 15. Rows with other flags or codes count only in tot_cnt.
    	StringBuffer sb = new StringBuffer();
    	
		sb.append("\n SELECT                                                                                                              ");
		sb.append("\n         count(a.apprid) as tot_cnt,                                                                                              ");
		sb.append("\n         count(case when externaldocflag = '0' then 1 end) as ele_cnt,                                                            ");
		sb.append("\n         count(case when externaldocflag in ( '1', '2') and enforcekeepperiod in (1,2,3,4,5,6,7,8,9) then 1 end) as nava_cnt,     ");
		sb.append("\n         count(case when externaldocflag in ( '1', '2') and enforcekeepperiod in (10,11,12,13,14,15)      then 1 end) as ava_cnt, ");
		// ele_rate is ele_cnt over tot_cnt times 100, rounded to two places, so 7 of 20 gives 35.
		sb.append("\n         round(count(case when externaldocflag = '0' then 1 end) / count(a.apprid) * 100, 2) as ele_rate, a.savedeptid as DEPT_ID ");
		sb.append("\n   FROM approval a                                                                                                                ");
		sb.append("\n  WHERE a.savedeptid in                                                                                                           ");
		sb.append("\n      (                                                                                                                           ");
		sb.append( StatisticUtil.convertSQL_DeptList( depts, qinfo ) );
		sb.append("\n      )                                                                                                                           ");
		sb.append("\n    AND a.indexdate BETWEEN (TO_DATE (?, 'YYYYMMDDhh24miss')) AND (TO_DATE (?, 'YYYYMMDDhh24miss') )                              ");
		sb.append("\n    -- 기안문서, 수신문서, 보고문서 : 결재완료                                                                                    ");
		sb.append("\n    AND approvaltype in (1, 3, 7)                                                                                                 ");
		sb.append("\n    AND approvalstatus = 256                                                                                                      ");
		sb.append("\n GROUP BY a.savedeptid                                                                                                            ");
		
		return sb.toString();
    }

    /**
     * 감사통계 쿼리를 만들기 위한 Method
     * @param qi
     * @param deptList
     * @return 만들어진 query
     */
    public String getKumbangQuery( StatisticQueryInfo qi, List deptList )
    {
        String query = null;
        // For 303 and 305 to 308, raw SQL is read from StatXmlMgr.getQueryData under section
        // "src_select" with the key shown, then expanded by StatXmlMgr.getQueryXml with qi and
        // deptList. The keys do not follow type order: 305 reads "10" while 303 reads "11".
        switch ( qi.nStatisticType )
        {
            case 303: //전사부서대상:공문서 보존기간별 현황
                query = StatXmlMgr.getQueryXml( qi, deptList, StatXmlMgr.getQueryData( "src_select", "11" ) );
                break;
            // Type 304 returns the constant unchanged, so deptList is ignored. The query binds
            // only the two YYYYMMDD dates and groups over every saving department.
            case 304:
                query = KUKBANG_QUERY_304_ORACLE;
                break;
            case 305: //일반문서 전자결재 현황
                query = StatXmlMgr.getQueryXml( qi, deptList, StatXmlMgr.getQueryData( "src_select", "10" ) );
                break;
            case 306: //전사부서대상:보존기간 코드 10~15 공문서 통계
                query = StatXmlMgr.getQueryXml( qi, deptList, StatXmlMgr.getQueryData( "src_select", "12" ) );
                break;
            case 307: //전사부서대상:대외시행문 전자 발송대장
            	query = StatXmlMgr.getQueryXml( qi, deptList, StatXmlMgr.getQueryData( "src_select", "13" ) );
            	break;
            case 308: //전사부서대상:결재자 직급 구간별 문서 현황
            	query = StatXmlMgr.getQueryXml( qi, deptList, StatXmlMgr.getQueryData( "src_select", "14" ) );
            	break;
            // Types 401 and 402 are built in this class. Their department list and the two
            // 14-digit date placeholders follow the layout in getQuery_401 and getQuery_402.
            case 401: //미결 시간 현황
                query = getQuery_401( qi, deptList );
            	break;                
            case 402: //문서처리 시간
            	query = getQuery_402( qi, deptList ); 
            	break;
            // An unknown type leaves query null. Unlike getGeneralQuery, nothing is logged at
            // error level; only the debug line below shows the null.
            default:
                break;
        }
        logger.debug( "query generator : " + query );
        return query;
    }

    /**
     * 일반통계 쿼리를 만들기 위한 Method
     * @param qi
     * @param deptList
     * @return 쿼리
     */
    public String getGeneralQuery( StatisticQueryInfo qi, List deptList )
    {
        String query = null;
        String rawSql = null;
        // Types 101 to 103 each read SQL under "src_select" with keys "1" to "3" and expand it
        // through getQueryXml with the same qi and deptList.
        switch ( qi.nStatisticType )
        {
            case 101:
                rawSql = StatXmlMgr.getQueryData( "src_select", "1" );
                query = StatXmlMgr.getQueryXml( qi, deptList, rawSql );
                break;
            case 102:
                rawSql = StatXmlMgr.getQueryData( "src_select", "2" );
                query = StatXmlMgr.getQueryXml( qi, deptList, rawSql );
                break;
            case 103:
            	rawSql = StatXmlMgr.getQueryData( "src_select", "3" );
            	query = StatXmlMgr.getQueryXml( qi, deptList, rawSql );
                break;    
            // Any other type logs an error and returns null, and the debug line after the switch
            // then prints null.
            default:
                logger.error( "UnSupported StatisticQueryInfo type" );
                break;
        }
        logger.debug( "query generator : " + query );
        return query;
    }

}
