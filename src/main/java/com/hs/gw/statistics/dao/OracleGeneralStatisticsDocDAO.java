/*
 * Subclass of AnsiGenenalStatisticsDAO whose only code passes the given department list to the
 * superclass constructor.
 */
package com.hs.gw.statistics.dao;

import java.util.List;

/**
 *
 * 직권 신고문서 기안현황 DAO 
 *
 */
public class  OracleGeneralStatisticsDocDAO extends AnsiGenenalStatisticsDAO {
    
   public OracleGeneralStatisticsDocDAO(List _deptList) {
      super(_deptList);
   }
}
