/*
 * Hands insert, update and delete statements on the DOCMBR table to the TManagerIF with
 * addTransaction instead of executing them here, so a 0 return means the statement was queued.
 * Each method builds its parameter list in placeholder order and returns 3000 without queuing
 * anything when a required ID is null. The bBroadcast flag is passed through unchanged, except in
 * the single-ID delete, which calls the overload without it.
 */
package com.hs.gw.service.fldr.dao;

import com.hs.gw.common.CommonConst;
import com.hs.gw.common.HS_ID;
import com.hs.gw.service.tmanager.TManagerIF;

import java.util.ArrayList;

public class AnsiDocMbrDAO implements DocMbrDAOIF, CommonConst {

    
    /**
     * Method insert
     * @param tm TManagerIf
     * @param bBroadcast boolean
     * @param hsObjectInfoID HS_ID
     * @param hsObjectID HS_ID
     * @param uwObjectSeq short
     * @param uwObjectType short
     * @return int
     */
    public int insert(TManagerIF tm, boolean bBroadcast, HS_ID hsObjectInfoID, HS_ID hsObjectID, short uwObjectSeq, short uwObjectType) {
        int    rc = 3000;
        String sql = null;
        
        ArrayList parm = new ArrayList(4);
            
        sql = "insert into DOCMBR (OBJECTINFOID, OBJECTID, OBJECTSEQ, DOCUMENTTYPE) values (?,?,?,?)";

        // Null IDs are rejected before any parameter is built, so addTransaction never receives a
        // partial list.
        if (hsObjectInfoID == null || hsObjectID == null) {
            rc = 3000;
        } else {
            parm.add(hsObjectInfoID.toString());
            parm.add(hsObjectID.toString());
            // The shorts are boxed as Integer. Parameters must follow the column order in the
            // insert: OBJECTINFOID, OBJECTID, OBJECTSEQ, DOCUMENTTYPE.
            parm.add(new Integer(uwObjectSeq));
            parm.add(new Integer(uwObjectType));
            
            tm.addTransaction(bBroadcast, sql, parm);
            rc = 0;
        }
        
        return rc;
    }
    
    /**
     * Changes only OBJECTSEQ on the row identified by the ID pair; the sequence is added to parm
     * first because its placeholder comes first in the SQL.
     */
    public int update(TManagerIF tm, boolean bBroadcast, HS_ID hsObjectInfoID, HS_ID hsObjectID, short uwObjectSeq, short uwObjectType) {
        int    rc = 3000;
        String sql = null;
        
        ArrayList parm = new ArrayList(4);
            
        sql = "update DOCMBR set OBJECTSEQ = ?  where OBJECTINFOID = ? and  OBJECTID = ?";

        if (hsObjectInfoID == null || hsObjectID == null) {
            rc = 3000;
        } else {
            parm.add(new Integer(uwObjectSeq));
            parm.add(hsObjectInfoID.toString());
            parm.add(hsObjectID.toString());
            
            tm.addTransaction(bBroadcast, sql, parm);
            rc = 0;
        }
        
        return rc;
    }

    
    /**
     * Method delete
     * @param tm TManagerIf
     * @param hsObjectInfoID HS_ID
     * @return int
     */
    public int delete(TManagerIF tm, HS_ID hsObjectInfoID) {
        int    rc = 3000;
        String sql = null;
        
        ArrayList parm = new ArrayList(1);
        // Matches on OBJECTINFOID alone, so every member row of that object is removed, not just
        // one.
        sql = "delete from DOCMBR where OBJECTINFOID = ?";

        if (hsObjectInfoID == null) {
            rc = 3000;
        } else {
            parm.add(hsObjectInfoID.toString());
    
            // This overload has no broadcast flag, so it uses the two-argument addTransaction.
            tm.addTransaction(sql, parm);
            rc = 0;
        }
        return rc;
    }    

    
    /**
     * Method delete
     * @param tm TManagerIF
     * @param bBroadcast boolean
     * @param hsObjectInfoID HS_ID
     * @param hsObjectID HS_ID
     * @return int
     */
    public int delete(TManagerIF tm, boolean bBroadcast, HS_ID hsObjectInfoID, HS_ID hsObjectID) {
        int    rc = 3000;
        String sql = null;
        
        ArrayList parm = new ArrayList(2);

        // Removes a single member, identified by both IDs.
        sql = "delete from DOCMBR where OBJECTINFOID = ? and OBJECTID = ?";

        if (hsObjectInfoID == null || hsObjectID == null) {
            rc = 3000;
        } else {
            parm.add(hsObjectInfoID.toString());
            parm.add(hsObjectID.toString());
            
            tm.addTransaction(bBroadcast, sql, parm);
            rc = 0;
        }
        return rc;
    }
    
}
