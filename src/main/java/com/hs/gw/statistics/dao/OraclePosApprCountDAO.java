/*
 * Subclass of AnsiPosApprCountDAO implementing PosApprCountDAOIF that passes its department list
 * to the superclass, or null from the no-argument constructor.
 */
package com.hs.gw.statistics.dao;

import java.util.List;

public class  OraclePosApprCountDAO extends AnsiPosApprCountDAO implements PosApprCountDAOIF {

        public OraclePosApprCountDAO(List _deptList) {
                super(_deptList);
        }

        public OraclePosApprCountDAO() {
                super(null);
        }
}
