/*
 * Subclass of AnsiElecDocTreatDAO that passes its department list to the superclass, or null from
 * the no-argument constructor.
 */
package com.hs.gw.statistics.dao;

import java.util.List;

public class  OracleElecDocTreatDAO extends AnsiElecDocTreatDAO implements ElecDocTreatDAOIF {
   public OracleElecDocTreatDAO(List _deptList) {
      super(_deptList);
   }

    public OracleElecDocTreatDAO() {
      super(null);
    }
}
