/*
 * Subclass of AnsiElecApprUseDAO that passes its department list to the superclass, or null from
 * the no-argument constructor.
 */
package com.hs.gw.statistics.dao;

import java.util.List;

public class  OracleElecApprUseDAO extends AnsiElecApprUseDAO implements ElecApprUseDAOIF {
   public OracleElecApprUseDAO(List _deptList) {
      super(_deptList);
   }

    public OracleElecApprUseDAO() {
      super(null);
    }
}
