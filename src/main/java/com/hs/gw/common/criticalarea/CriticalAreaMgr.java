/*
 * Guards a named critical area with one database row per key. isEnterable marks the row locked, or
 * inserts it already locked when no row exists. When the row exists, it polls up to a configured
 * number of times, once per second, and claims the area by writing the caller's logger ID once the
 * row reads as unlocked. Its work is committed when the flag it keeps ends true and rolled back
 * otherwise, and the connection is always closed. finish releases the area by deleting the row:
 * the two-argument form only queues the delete on the caller's transaction manager, while the
 * one-argument form executes it itself.
 */
package com.hs.gw.common.criticalarea;

import com.hs.frmwk.hnet.IntHolder;
import com.hs.gw.TaskFailException;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.InitProperty;
import com.hs.gw.common.criticalarea.dao.CriticalAreaDAOIF;
import com.hs.gw.common.criticalarea.info.CriticalAreaInfo;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.common.log.EL;
import com.hs.gw.service.tmanager.TManagerFactory;
import com.hs.gw.service.tmanager.TManagerIF;

import org.apache.log4j.Logger;

public class CriticalAreaMgr {
  static Logger logger = Logger.getLogger(CriticalAreaMgr.class);

  /**
   * Shared by all instances and created lazily by whichever method runs first.
   */
  static CriticalAreaDAOIF cadao = null;
  
  /**
   * Read from profile section "Sanction" with default 0; at 0 the polling loop never runs, so an
   * existing row makes isEnterable return false at once.
   */
  private int MAX_RETRY_TIMES = InitProperty.getProfileInt("Sanction", "CriticalAreaMaxRetryTimes", 0);

  public boolean isEnterable(String szKey, HS_ID hsLoggerID) {
    if (logger.isDebugEnabled()) {
      logger.debug("[CriticalAreaMgr.isEnterable] START(" + szKey + ':' + hsLoggerID.toString() + ')');
    }

    boolean bRtnVal = false;
    int rc = 3000;
    if (cadao == null) {
      cadao = DAOFactory.getDAOFactory().getCriticalAreaDAO();
    }
    TManagerIF tm = TManagerFactory.getInstance();
    
    CriticalAreaInfo cai = new CriticalAreaInfo();
    cai.setCriticalAreaKey(szKey);
    cai.setLoggerID(hsLoggerID);
    IntHolder recCnt = new IntHolder(0);

    try {
      rc = cadao.updateForLock(tm, cai, recCnt);
      if (rc != 0) {
        throw new TaskFailException(rc,
            "[CriticalAreaMgr.isEnterable] can not update critical area info : " + cai.getCriticalAreaKey());
      }
      // A zero update count means no row exists for the key, so this caller creates it already
      // locked; a failed insert returns false and the finally block rolls back.
      if (recCnt.getValue() == 0) {
        rc = cadao.insert(tm, cai);
        if (rc != 0) {
          bRtnVal = false;
          return false;
        } else {
          bRtnVal = true;
          return true;
        }
      } else {
        // Each locked read costs one second of sleep, so with the setting at 5 the caller waits
        // about 5 seconds before falling through to return false.
        for (int i = 0; i < MAX_RETRY_TIMES; i++) {
          rc = cadao.select(tm, cai);
          if (rc != 0) {
            throw new TaskFailException(rc,
                "[CriticalAreaMgr.isEnterable] can not select critical area info : " + cai.getCriticalAreaKey());
          }
          if (cai.isLocked()) {
            int sleepTime = 1000;
            Thread.sleep(sleepTime);
            if (logger.isDebugEnabled()) {
              logger.debug("[CriticalAreaMgr.isEnterable] sleep : " + sleepTime);
            }
          } else {
            // bRtnVal is set before rc is checked, but the TaskFailException thrown below is
            // caught further down, which resets it to false so the finally block rolls back.
            rc = cadao.updateLogger(tm, cai);
            bRtnVal = true;
            if (rc != 0) {
              throw new TaskFailException(rc,
                  "[CriticalAreaMgr.isEnterable] can not update critical area info with logger : " + cai.getCriticalAreaKey());
            }
            return true;
          }
        }
      }
    } catch (InterruptedException ie) {
      bRtnVal = false;
      // An interrupted sleep is rethrown as a TaskFailException with code 3000 after the rollback
      // in finally.
      throw new TaskFailException(3000, ie);
    } catch (TaskFailException tfe) {
      bRtnVal = false;
      throw tfe;
    } finally {
      // Every return and throw above goes through here, which is why each path sets bRtnVal before
      // leaving.
      if (bRtnVal) {
        tm.commit();
      } else {
        tm.rollback();
      }
      tm.closeConnection();
    }
    // Reached only when all retries saw the area locked.
    if (logger.isDebugEnabled()) {
      logger.debug("[CriticalAreaMgr.isEnterable] enterable? : " + bRtnVal);
    }
    return false;
  }

  /**
   * Only queues the delete on the given manager; nothing is removed until the caller executes and
   * commits that transaction.
   */
  public void finish(TManagerIF tm, String criticalAreaKey) {
    if (cadao == null) {
      cadao = DAOFactory.getDAOFactory().getCriticalAreaDAO();
    }
    CriticalAreaInfo cai = new CriticalAreaInfo(criticalAreaKey);
    cadao.delete(tm, cai);
  }
  
  public void finish(String criticalAreaKey) {
    if (logger.isDebugEnabled()) {
      logger.debug("[CriticalAreaMgr.finish] START, criticalAreaKey = " + criticalAreaKey);
    }
    TManagerIF tm = TManagerFactory.getInstance();
    try {
      if (null == cadao) {
        cadao = DAOFactory.getDAOFactory().getCriticalAreaDAO();
      }
      CriticalAreaInfo cai = new CriticalAreaInfo(criticalAreaKey);
      cadao.delete(tm, cai);
      // Runs the delete queued by cadao.delete, which itself opens no connection.
      tm.exeTransaction();
    } catch (Exception e) {
      EL.DisplayErrorCode(3000, "Exception occurred.", "[CriticalAreaMgr.finish]", e);
      tm.rollback();
    } finally {
      tm.commit();
      tm.closeConnection();
    }
    if (logger.isDebugEnabled()) {
      logger.debug("[CriticalAreaMgr.finish] END");
    }
  }

}
