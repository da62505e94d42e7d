/*
 * Returns department-hierarchy SQL picked by DAOUtil.getDatabaseType(). Type 1 gets the CONNECT BY
 * query and type 3 gets the GET_DEPT_LIST_SUBTREE procedure call. Any other type logs an error and
 * yields null, so callers must check for null before preparing the result. Each query takes one
 * bound department id, and the class keeps no state beyond its constant strings.
 */
package com.hs.gw.statistics.dao;

import com.hs.gw.common.dao.util.DAOUtil;

import org.apache.log4j.Logger;

/**
 *
 * 부서 계층 구조를 쿼리를 생성
 *  information, informix, oracle 별로 분리함
 */
public class QueryGenerator {

    static Logger logger = Logger.getLogger(QueryGenerator.class);
    /**
     * Returns the direct children of the bound department. It skips a row whose par_id equals its
     * own dept_id and any department where neither box_f nor recv_box_f is 1. Both database types
     * use this query.
     */
    private static String PARENT_HIARACHY_QUERY =
    	"select dept_id from dept_global where par_id = ? and par_id != dept_id and (box_f = 1 or recv_box_f = 1)";


    private static String BASIC_HIARACHY_QUERY_INFORMIX =
        "EXECUTE PROCEDURE GET_DEPT_LIST_SUBTREE( ? )";

    /**
     * INFORMIX에서 CONNECT BY 구분 지원하지 않음.
     */
    private final static String m_colD = 
        "\n dept_id,sv_id,rep_f,box_f,recv_box_f,audit_f," +
        "log_make_f,inke_dept_f,in_controller_f,out_controller_f,report_control_f," +
        "law_control_f,def_flow_end_f," +                          
        "LPAD('  ',2*(LEVEL - 1)) || DEPT_NAME as dept_name_alias,"+
        "dept_code,abbreviation,abbreviation2,sender1,par_id,seq";

    /**
     * Walks down par_id links from the bound dept_id. The box_f and recv_box_f filter is applied
     * to the rows after the tree is built.
     */
    public static String BASIC_HIARACHY_QUERY_ORACLE = "\n SELECT " + 
    m_colD + 
    "\n  FROM dept_global \n  where (box_f = 1 or recv_box_f = 1)" + 
    "\n  CONNECT BY PRIOR dept_id=par_id START WITH dept_id=?";

    public static String genHiarchyBasic() {
    	StringBuffer sb = new StringBuffer();
        switch(DAOUtil.getDatabaseType()) {
        	case 3:
            	sb.append(BASIC_HIARACHY_QUERY_INFORMIX);
            	break;
        	case 1:
            	sb.append(BASIC_HIARACHY_QUERY_ORACLE);
            	break;
            default:
            	logger.error("[statistic] QueryGenerator Initialization Fail. (Wrong DBType)");
                return null;
         }
         return sb.toString();
    }    
        
    public static String genHiarchyIsParent() {
    	StringBuffer sb = new StringBuffer();
        switch(DAOUtil.getDatabaseType()) {
        	case 3:
            	sb.append(PARENT_HIARACHY_QUERY);
            	break;
        	case 1:
            	sb.append(PARENT_HIARACHY_QUERY);
            	break;
            default:
            	logger.error("[statistic] QueryGenerator Initialization Fail. (Wrong DBType)");
                return null;
         }
         return sb.toString();
    }    
}
