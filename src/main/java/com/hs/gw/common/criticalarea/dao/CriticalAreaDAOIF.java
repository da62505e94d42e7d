/*
 * Defines the row operations CriticalAreaMgr uses, each taking a transaction manager and a
 * CriticalAreaInfo and returning 0 on success.
 */
package com.hs.gw.common.criticalarea.dao;

import com.hs.frmwk.hnet.IntHolder;
import com.hs.gw.common.criticalarea.info.CriticalAreaInfo;
import com.hs.gw.service.tmanager.TManagerIF;

public interface CriticalAreaDAOIF {
  public int insert(TManagerIF tm, CriticalAreaInfo cai);

  /**
   * recCnt receives the number of rows updated, which callers use to detect a missing row.
   */
  public int updateForLock(TManagerIF tm, CriticalAreaInfo cai, IntHolder recCnt);

  public int select(TManagerIF tm, CriticalAreaInfo cai);
  
  public int updateLogger(TManagerIF tm, CriticalAreaInfo cai);

  public int delete(TManagerIF tm, CriticalAreaInfo cai);
}
