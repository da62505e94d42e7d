/*
 * Subclass of AnsiSugiInfoWithLDAP that passes its department list to the superclass constructor.
 */
package com.hs.gw.statistics.dao;

import java.util.List;

public class  OracleSugiInfoWithLDAPDAO extends AnsiSugiInfoWithLDAP {
   public OracleSugiInfoWithLDAPDAO(List _deptList) {
      super(_deptList);
   }
}
