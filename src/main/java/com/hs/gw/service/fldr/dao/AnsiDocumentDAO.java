/*
 * Writes DOCUMENT rows through the TManagerIF. deleteDocument and insertDocument queue their
 * statements with addTransaction and return 0 once they are queued. updateSaveMode runs its
 * statement at once with execute and returns that call's result. Any exception thrown inside the
 * try blocks becomes 3000 and is logged.
 */
package com.hs.gw.service.fldr.dao;

import com.hs.gw.appr.consts.ApprCid;
import com.hs.gw.appr.info.DocumentInfo;
import com.hs.gw.common.HS_ID;
import com.hs.gw.service.tmanager.TManagerIF;

import java.util.ArrayList;

import org.apache.log4j.Logger;

public class AnsiDocumentDAO implements DocumentDAOIF, ApprCid {

    static Logger logger = Logger.getLogger(AnsiDocumentDAO.class);

    /**
     * These SQL strings are inline rather than loaded from resources, and each parameter list
     * built below must follow its placeholder order.
     */
    private static String szDeleteDocument = 
        "delete from DOCUMENT where OBJECTID = ?";
    
    private static String szUpdateSaveMode = 
        "update DOCUMENT set SAVEMODE = ? where OBJECTID = ?";
    
    /**
     * Thirteen columns, grouped five, five and three in the values clause. insertDocument fills
     * them from DocumentInfo parameter indexes 0 to 12 in this order.
     */
    private static String szInsertSaveMode = 
        "insert into DOCUMENT (" +
        "OBJECTID,OBJECTNAME,PAGECNT,FILENAME,FILESIZE," +
        "CHECKOUTFLAG,CHECKOUTUSERID,CHECKOUTDATE,ENTRYUSERID,ENTRYDATE," +
        "SRCOBJECTID,DOCUMENTTYPE,SAVEMODE)  " +
        "values (?,?,?,?,?, ?,?,?,?,?, ?,?,?)";

    /**
     * Method deleteDocument
     * @param tm TManagerIF
     * @param hsObjectID HS_ID
     * @return int
     */
    public int deleteDocument(TManagerIF tm, HS_ID hsObjectID) {
        if (logger.isDebugEnabled()) { logger.debug("[AnsiDocumentDAO] deleteDocument Start(" + hsObjectID.toString() + ')'); }
        
        int rc = 0;
        
        try {
            ArrayList parm = new ArrayList(1);
            
            parm.add(hsObjectID.toString());
            // The delete is only queued, so 0 means it was handed over, not that a row was
            // removed.
            tm.addTransaction(szDeleteDocument, parm);
        } catch (Exception e) {
            rc = 3000;
            logger.error("[AnsiDocumentDAO] deleteDocument error : " + e.getMessage());
        }
            
        if (logger.isDebugEnabled()) { logger.debug("[AnsiDocumentDAO] deleteDocument End : " + rc); }
        return rc;
    }

    /**
     * Method updateSaveMode
     * @param tm TManagerIF
     * @param hsObjectID HS_ID
     * @param nSaveMode int
     * @return int
     */
    public int updateSaveMode(TManagerIF tm, HS_ID hsObjectID, int nSaveMode) {
    if (logger.isDebugEnabled()) { logger.debug("[AnsiDocumentDAO] deleteDocument Start(" + hsObjectID.toString() + ')'); }

    int rc = 0;
    
    try {
        ArrayList parm = new ArrayList(2);
        
        // SAVEMODE is added first because its placeholder comes before OBJECTID.
        parm.add(new Integer(nSaveMode));
        parm.add(hsObjectID.toString());
        // Runs immediately, unlike the other writers, and its return value becomes rc unchanged.
        rc = tm.execute(szUpdateSaveMode, parm);
    } catch (Exception e) {
        rc = 3000;
        logger.error("[AnsiDocumentDAO] deleteDocument error : " + e.getMessage());
    }
        
    if (logger.isDebugEnabled()) { logger.debug("[AnsiDocumentDAO] deleteDocument End : " + rc); }
    return rc;

    
    }

    public int insertDocument(TManagerIF tm, DocumentInfo di) {
        if (logger.isDebugEnabled()) { logger.debug("[AnsiDocumentDAO] insertDocument Start"); }
        
        int rc = 0;
        
        try {
            ArrayList parm = new ArrayList(13);
            
            // getParamValue(n) must return the value for the nth column of szInsertSaveMode, from
            // OBJECTID at 0 to SAVEMODE at 12.
            parm.add(di.getParamValue(0));
            parm.add(di.getParamValue(1));
            parm.add(di.getParamValue(2));
            parm.add(di.getParamValue(3));
            parm.add(di.getParamValue(4));
            parm.add(di.getParamValue(5));
            parm.add(di.getParamValue(6));
            parm.add(di.getParamValue(7));
            parm.add(di.getParamValue(8));
            parm.add(di.getParamValue(9));
            parm.add(di.getParamValue(10));
            parm.add(di.getParamValue(11));
            parm.add(di.getParamValue(12));
            
            tm.addTransaction(szInsertSaveMode, parm);
        } catch (Exception e) {
            rc = 3000;
            logger.error("[AnsiDocumentDAO] insertDocument error : " + e.getMessage());
        }
            
        if (logger.isDebugEnabled()) { logger.debug("[AnsiDocumentDAO] insertDocument End : " + rc); }
        return rc;
    }
}
