/*
 * Subclass of AnsiDocSendCountDAO that passes its department list to the superclass, or null from
 * the no-argument constructor.
 */
package com.hs.gw.statistics.dao;

import java.util.List;

public class  OracleDocSendCountDAO extends AnsiDocSendCountDAO implements DocSendCountDAOIF {
   public OracleDocSendCountDAO(List _deptList) {
      super(_deptList);
   }

    public OracleDocSendCountDAO() {
      super(null);
    }
}
