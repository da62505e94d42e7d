/*
 * Builds a delete on a table whose name FldrMngUtil.getFldrmbrTableName derives from the
 * application type and ID. The statement is queued on the caller's transaction manager rather than
 * run here.
 */
package com.hs.gw.service.fldr.dao;

import com.hs.gw.common.HS_ID;
import com.hs.gw.service.fldr.bizproc.FldrMngUtil;
import com.hs.gw.service.tmanager.TManagerIF;

import java.util.ArrayList;

public class OracleFldrMbrDAO extends AnsiFldrMbrDAO {

    /**
     * Returns 0 once the statement is queued, because the 3000 start value is always replaced.
     */
    public int deleteFldrMbrByIndexDate(TManagerIF tm, int nApplID, int nApplType, HS_ID hsFldrID) {
        int rc = 3000;
        
        StringBuffer sbSql = new StringBuffer(100);
        
        ArrayList parm = new ArrayList(1);

        // The table name is concatenated, not bound, and rownum=1 lets Oracle delete at most one
        // row for the folder.
        sbSql.append("delete from ")
             .append(FldrMngUtil.getFldrmbrTableName(nApplType, nApplID))
             .append(" where FLDRID = ? ")
               .append(" and  rownum=1 ");
             
        parm.add(hsFldrID.toString());

        tm.addTransaction(sbSql.toString(), parm);
        
        rc = 0;
        
        return rc;
    }  
 
}
