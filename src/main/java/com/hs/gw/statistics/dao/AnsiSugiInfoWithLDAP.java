/*
 * Builds a per-department list of drafted documents that finished approval within a date range,
 * and prints it. getArrStatisticList runs the date-bounded query and checks each row's DEPT_ID
 * against a sorted ID list made from the constructor's departments. It names the row from a map
 * filled in the same pass that builds one placeholder per department, then copies five columns
 * into a SugiInfoWithLDAP. getStatisticList and serialize both delegate to it, and serialize
 * prints each collected item. When no row is kept, the placeholders are returned instead. Failures
 * come back as int codes rather than exceptions.
 */
package com.hs.gw.statistics.dao;

import com.hs.gw.common.dao.util.DAOUtil;
import com.hs.gw.common.publish.PrinterIF;
import com.hs.gw.org.info.Dept;
import com.hs.gw.service.tmanager.TManagerIF;
import com.hs.gw.statistics.info.StatisticQueryInfo;
import com.hs.gw.statistics.info.SugiInfoWithLDAP;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class AnsiSugiInfoWithLDAP implements StatisticDAOIF
{
    /**
     * The logger is obtained under AnsiElecDocTreatDAO's class, so this class's messages appear in
     * that category.
     */
    static Logger logger = Logger.getLogger( AnsiElecDocTreatDAO.class );
    
            
    /**
     * Both placeholders are YYYYMMDD strings. The end bound adds one day, so rows indexed at any
     * time on the end date are included. fetchElecDocTreatInfo reads the first five columns by
     * position, so their order here must stay as it is.
     */
    public  String SQL_ELEC_DOC_TREAT = "\n select draftdeptname, title, docregno, draftername, receivers, "
                                       + "savedeptid as DEPT_ID from approval        \n where                                                                              \n"
                                       + "  IndexDate BETWEEN(TO_DATE(?,'YYYYMMDD'))and (TO_DATE(?,'YYYYMMDD')+1)    --- 기간                    \n"                                            
                                       + " and approvalstatus = '256'                      -- 결재완료됐고,                   \n"
                                       + " and approvaltype   = '1'                        -- 기안문서                        \n"
                                       + " and externaldocflag = '0'                       -- 수기문서가 아닌것               ";


    /**
     * Dept objects given at construction, possibly null. They are read both for the placeholder
     * rows and for the sorted ID list.
     */
    private List depts;

    /* (non-Javadoc)
    * @see com.hs.gw.statistics.dao.StatisticDAOIF#getStatisticList(com.hs.gw.service.tmanager.TManagerIF, com.hs.gw.statistics.info.StatisticQueryInfo, java.util.ArrayList)
    */
    public int getStatisticList(
            TManagerIF tm, StatisticQueryInfo qinfo,
            ArrayList aStatisticListInfo)
    {
        // Same result code and list filling as getArrStatisticList.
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
        // The code is returned after printing, so on failure whatever the list holds (possibly
        // nothing) is still printed.
        nCode = getArrStatisticList(tm,qinfo,arrStatList);
        
        for ( int i=0 ; i<arrStatList.size(); i++)
        {
              SugiInfoWithLDAP aVO = (SugiInfoWithLDAP)arrStatList.get(i);
  
              aVO.serialize(printer, false);
       }



        return nCode;
    }


    /**
     * @param depts
     */
    public AnsiSugiInfoWithLDAP( List depts)
    {
        this.depts = depts;
        if ( this.depts == null)
        {
            logger.debug("[AnsiSugiInfoWithLDAP] this.depts is null");
        }
    }


  
    /**
     * 기간 내 결재완료된 기안문서 목록을 부서별로 구한다.
     *
     * @return 처리 결과 코드
     */
    public int getArrStatisticList(TManagerIF tm, StatisticQueryInfo qinfo, ArrayList aStatisticListInfo)
    {
        int     nCode           = 0;
  
  

        PreparedStatement   pstmt  = null;
        ResultSet           rs     = null;

        // Parameters bind in order: start date first, then end date, matching the two TO_DATE
        // placeholders.
        ArrayList   lstParam    = new ArrayList();
  
        lstParam.add(qinfo.szSYear); // 시작일
        lstParam.add(qinfo.szEYear); // 종료일

        try    // try  Ansi Query
        {
            logger.debug("Ansi AnsiSugiInfoWithLDAP SQL : " + SQL_ELEC_DOC_TREAT );
            pstmt = tm.getPreparedStatement(SQL_ELEC_DOC_TREAT);
            if (pstmt == null)
            {
                logger.error("[AnsiSugiInfoWithLDAP.getCVSFileStatisticList()]" +
                " tm.getPreparedStatement() Fail ");

                // Returning here still runs the finally block, which hands the null statement to
                // closeConnection.
                nCode = 3000;
                return nCode;
            }

            logger.debug("From : " + qinfo.szSYear );
            logger.debug("To : " + qinfo.szEYear  );
            DAOUtil.set(pstmt, lstParam);
            rs = pstmt.executeQuery();
            // Keyed by the string form of each department's hsID, and used only for name lookup.
            Map deptMap = new HashMap();

            /**
             * 1. 관리정보 생성.  
             *   전체 Detp 리스트가 저장된다.
             *
             */
            ArrayList arrDefault = new ArrayList(); // 기본값을 갖는 변수.
            // Must run before the row loop: it fills deptMap, which getDeptName reads, and
            // arrDefault, the fallback list.
            initilizeAllDocTreatInfos( arrDefault, deptMap);
                
            /**
             * 2. 부서정보 정렬  
             *    Dept ID 로 부터 기관정보를 찾기 위해서.
             *
             */
            List sortedList = sortedDeptIds(depts);

            /**
             * 3. 통계정보 생성.   문서통계정보가 생성된다.
             *
             */
            logger.debug("strDeptIds : " + sortedList );
            logger.debug("ends sort....");
            while(rs.next())
            {
                // A negative index means the row's department is not among the given departments,
                // and the row is skipped.
                int idx = StatisticUtil.binarySearch(sortedList, rs.getString("DEPT_ID") );
                
                logger.debug("dept_id : " + rs.getString("DEPT_ID"));
                
                logger.debug("idx :" + idx);     
                logger.debug("rs.getString(DEPT_ID) :" + rs.getString("DEPT_ID"));   
                
                
                if ( idx < 0 )
                { 
                    // Logs column 1 (draftdeptname), not the DEPT_ID that failed the lookup.
                    logger.error("Such " + rs.getString(1) + " is not exist in DEPT_GLOBAL TABLE....");
                    continue;
                }
                // Yields an empty string when the ID has no map entry, for example when depts was
                // empty and the map was never filled.
                String szDeptName = getDeptName( deptMap, rs.getString("DEPT_ID"));
                logger.debug("dept_name : " + szDeptName);
                SugiInfoWithLDAP aStatisticInfo = new SugiInfoWithLDAP();
           
                aStatisticInfo.sDeptName        = szDeptName;       // 부서명칭

                fetchElecDocTreatInfo( rs, aStatisticInfo );
                aStatisticListInfo.add(aStatisticInfo);
            }
            
            // Only when nothing matched does the output get one placeholder per department, so the
            // report is never blank while departments exist.
            if ( aStatisticListInfo.size() == 0 )
            {
                // 리스트가 아무것도 없으면.  빈 통계를 내보내보내기 위해서.
                aStatisticListInfo.addAll(arrDefault);
            }
        }
        catch (SQLException se)
        {
            se.printStackTrace();
            logger.error("[AnsiSugiInfoWithLDAP.getArrStatisticList()] SQLException(" + se.getErrorCode() + "," + se.getMessage() + ")");
            // The SQL error code is offset by 20000; for example, a driver code of 942 returns
            // 20942.
            nCode = 20000 + se.getErrorCode();
        }
        finally
        {
            // Runs on every path, including the early return and the SQLException, so the result
            // set and statement are released.
            tm.closeConnection(rs,pstmt);
        }

        return nCode;
    }


    /**
     * 결과 행의 값을 정보 객체에 넣는다.
     * @param rs
     * @param dInfo
     * @throws SQLException
     */
    protected int fetchElecDocTreatInfo(ResultSet rs, SugiInfoWithLDAP dInfo )
    throws SQLException
    {
           
        
           
        int nCode = 0;
        String  hsDeptID;
        int idx         = 1;
        hsDeptID = rs.getString("DEPT_ID");
        // 컬럼 순서: draftdeptname, title, docregno, draftername, receivers
        dInfo.draftdeptname = DAOUtil.getString(rs, 1);
        // Positions follow the SELECT order (1 draftdeptname, 2 title, 3 docregno, 4 draftername,
        // 5 receivers). Reordering those columns would put values into the wrong fields.
        dInfo.draftername = DAOUtil.getString(rs, 4);
        dInfo.title = DAOUtil.getString(rs, 2);
        dInfo.docregno = DAOUtil.getString(rs, 3);
        dInfo.receivers = DAOUtil.getString(rs, 5);
           
        return nCode;
    }



    /**
     * 통계 파일에 포함되지 않는 항목에 대해서는 기본값을 부여한다..
     * 전체 DeptID 의 리스트가 생성된다.
     *
     */
    private void initilizeAllDocTreatInfos( List qInfoList, Map mTmpMap)
    {
        // With no departments, no placeholders or map entries are made, so every kept row gets an
        // empty name and there is no fallback output.
        if ( (this.depts == null)||( this.depts.size() == 0))
        {
            return;
        }

        logger.debug("start initilizeAnsiSugiInfoWithLDAP");

        Dept aVO;
        for (int i = 0; i < this.depts.size() ; i++)
        {
            aVO = (Dept)depts.get(i);
            SugiInfoWithLDAP sugiInfoWithLDAP     = new SugiInfoWithLDAP();
            
            
            sugiInfoWithLDAP.hsDeptID      = aVO.hsID;
            sugiInfoWithLDAP.sDeptName     = aVO.szNodeName;
            qInfoList.add(sugiInfoWithLDAP);
            // The key must use the same text form as the DEPT_ID column values, or getDeptName
            // finds nothing.
            mTmpMap.put(aVO.hsID.toString(),sugiInfoWithLDAP); 
        }
        logger.debug("ends initilizeAnsiSugiInfoWithLDAP");
    }



    /**
     * 부서리스트를 정렬한다.
     * @param depts
     * @return 정렬된 부서 ID 리스트.
     */
    private List sortedDeptIds(List depts)
    {
		Dept aDept;
		List strHsIds = new ArrayList();
		for (int i = 0; i < depts.size() ; i++)
		{
			aDept = (Dept)depts.get(i);
            strHsIds.add(aDept.hsID.toString());
		}

        // Sorted with StatisticUtil's numeric-string comparator so StatisticUtil.binarySearch can
        // look IDs up in this list.
        Collections.sort(strHsIds, StatisticUtil.createStrNumberComparator());

		return strHsIds;
    }


    /**
     * @param deptInfoMap
     * @param deptId
     * @return
     */
    private String getDeptName(Map deptInfoMap, String deptId)
    {
        SugiInfoWithLDAP sugiInfoWithLDAP = 
            (SugiInfoWithLDAP)deptInfoMap.get(deptId);

        // A missing entry gives an empty name instead of null.
        String deptName = sugiInfoWithLDAP == null ? "" : sugiInfoWithLDAP.sDeptName;
        
        return deptName;
    }
   
}
