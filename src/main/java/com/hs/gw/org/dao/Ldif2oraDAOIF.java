/*
 * Declares clearing UCORG2 and queueing UCORG2 row inserts onto a caller's transaction.
 */
package com.hs.gw.org.dao;

import com.hs.gw.org.info.UCORG2Info;
import com.hs.gw.service.tmanager.TManagerIF;

public interface Ldif2oraDAOIF {
    public void insertUCORG2(TManagerIF tm, UCORG2Info info);
    public int deleteUCORG2();
}
