/*
 * Implements critical-area persistence with plain SQL against a CRITICALAREA table holding a key,
 * login time, logger ID and locking flag. Most methods open a connection on the passed TManagerIF,
 * run one statement, close the connection and return its status code. delete instead only queues
 * its statement with addTransaction, so it takes effect when the caller executes the transaction.
 * select fills the login time and logger ID of the given CriticalAreaInfo in place.
 */
package com.hs.gw.common.criticalarea.dao;

import com.hs.frmwk.hnet.IntHolder;
import com.hs.gw.common.CommonConst;
import com.hs.gw.common.criticalarea.info.CriticalAreaInfo;
import com.hs.gw.common.dao.util.DAOUtil;
import com.hs.gw.service.tmanager.TManagerIF;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import org.apache.log4j.Logger;

public class AnsiCriticalAreaDAO implements CriticalAreaDAOIF, CommonConst {
  static Logger logger = Logger.getLogger(AnsiCriticalAreaDAO.class);
  
  /**
   * New rows are inserted already locked, so the inserting caller holds the area at once.
   */
  private static String SQL_INSERT_CRIRICALAREA = "insert into CRITICALAREA("
      + "CRITICALAREAKEY, LOGINTIME, LOGERID,LOCKING) values (?,?,?,'Y')";

  private static String SQL_SELECT_CRIRICALAREA = "select CRITICALAREAKEY, LOGINTIME, LOGERID,LOCKING "
      + "from CRITICALAREA where CRITICALAREAKEY = ?";

  /**
   * Sets only the flag; the affected-row count returned through recCnt is what tells the caller
   * whether a row for the key exists.
   */
  private static String SQL_UPDATE_LOCK = "update CRITICALAREA set LOCKING = 'Y' "
      + " where CRITICALAREAKEY = ?";
  
  private static String SQL_UPDATE_LOGGER = "update CRITICALAREA set LOGERID = ? "
      + " where CRITICALAREAKEY = ?";

  private static String SQL_DELETE_CRIRICALAREA = "delete from CRITICALAREA where CRITICALAREAKEY = ?";

  /**
   * insert
   * 
   * @param tm
   * @param cai
   * @return int
   */
  public int insert(TManagerIF tm, CriticalAreaInfo cai) {
    int rc = 3000;

    ArrayList parm = new ArrayList(3);

    rc = tm.openConnection();
    if (rc == 0) {
      parm.add(cai.getCriticalAreaKey());
      // Parameters are added in placeholder order: key, login time as an SQL date, then logger ID
      // as a string.
      parm.add(cai.getLoginTime().toSqlDate());
      parm.add(cai.getLoggerID().toString());

      rc = tm.execute(SQL_INSERT_CRIRICALAREA, parm);

      tm.closeConnection();
    }

    return rc;
  }

  /**
   * update
   * 
   * @param tm
   * @param cai
   * @return int
   */
  public int updateForLock(TManagerIF tm, CriticalAreaInfo cai, IntHolder recCnt) {
    int rc = 3000;

    ArrayList parm = new ArrayList(1);

    
    rc = tm.openConnection();
    if (rc == 0) {
      parm.add(cai.getCriticalAreaKey());
      rc = tm.execute(SQL_UPDATE_LOCK, parm, recCnt);

      tm.closeConnection();
    }
    return rc;
  }

  /**
   * update
   * 
   * @param tm
   * @param cai
   * @return int
   */  
  public int updateLogger(TManagerIF tm, CriticalAreaInfo cai) {
    int rc = 3000;

    ArrayList parm = new ArrayList(2);
    
    rc = tm.openConnection();
    if (rc == 0) {
      // The logger ID comes first to match the SET clause, then the key for the WHERE clause.
      parm.add(cai.getLoggerID().toString());
      parm.add(cai.getCriticalAreaKey());
      rc = tm.execute(SQL_UPDATE_LOGGER, parm);

      tm.closeConnection();
    }
    return rc;
  }

  /**
   * delete
   * 
   * @param cai
   */
  public int delete(TManagerIF tm, CriticalAreaInfo cai) {
    int rc = 0;

    ArrayList parm = new ArrayList(1);
    
    parm.add(cai.getCriticalAreaKey());

    // Opens no connection and runs nothing, so the method always returns 0.
    tm.addTransaction(SQL_DELETE_CRIRICALAREA, parm);

    return rc;
  }

  /**
   * select
   * 
   * @param tm
   * @param cai
   * @return int
   */
  public int select(TManagerIF tm, CriticalAreaInfo cai) {
    int rc = 0;

    ResultSet rs = null;
    PreparedStatement stmt = null;

    rc = tm.openConnection();
    if (rc == 0) {
      stmt = tm.getPreparedStatement(SQL_SELECT_CRIRICALAREA);
      if (stmt != null) {
        try {
          stmt.setString(1, cai.getCriticalAreaKey());

          rs = stmt.executeQuery();
          if (rs.next()) {
            // Columns are read by position in the select list: 2 is LOGINTIME and 3 is LOGERID;
            // the LOCKING column is not copied here.
            DAOUtil.getHDDate(rs, 2, cai.loginTime);
            DAOUtil.getHS_ID(rs, 3, cai.loggerID);
            rc = 0;
          } else {
            // 3202 signals that no row matches the key.
            rc = 3202;
          }
        } catch (SQLException e) {
          // Database errors map to 20000 plus the vendor code, so vendor code 942 returns 20942.
          rc = 20000 + e.getErrorCode();
          logger.error("Cannot select ID!", e);
        } finally {
          tm.closeConnection(rs, stmt);
        }
      }
    }
    return rc;
  }
}
