/*
 * Provides a TManagerDAOIF in which every operation ignores its arguments and returns 3000, so no
 * database, file or stream is touched. InformixTManagerDAO extends it and overrides every overload
 * except getObjectFile with a ResultSet.
 */
package com.hs.gw.service.tmanager.dao;

import com.hs.frmwk.hnet.HNetFile;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.gw.common.HS_ID;
import com.hs.gw.service.tmanager.TManagerIF;

import java.sql.ResultSet;

public class AnsiTManagerDAO implements TManagerDAOIF {
    
    public int insertObject(TManagerIF tm, HS_ID hsFileID, HNetTransport trans) {
        
        // 3000 is the same code the Informix subclass assigns for general failures, so a caller of
        // any method here receives a failure code.
        return 3000;
    }
    
    public int insertObject(TManagerIF tm, HS_ID hsFileID, String szFilePath) {
        
        return 3000;
    }
    
    
    public int insertObject(TManagerIF tm, HS_ID hsFileID, HNetFile hnetfile) {
        
        return 3000;
    }

    public int updateObject(TManagerIF tm, HS_ID hsFileID, HNetTransport trans) {
        return 3000;
    }
    
    public int deleteObject(TManagerIF tm, HS_ID hsFileID) {
        
        return 3000;
        
    }
    
    public int updateObject(TManagerIF tm, HS_ID hsFileID, String szFilePath) {
        
        return 3000;
    }
    
    public int getObjectFile(TManagerIF tm, HS_ID hsFileID, String szFilePath) {
        
        
        return 3000;
    }
    
    public int getObjectFile(TManagerIF tm, HS_ID hsFileID, HNetTransport trans) {
        
        return 3000;
    }
    
    
    public int getObjectFile(TManagerIF tm, HS_ID hsFileID, HNetFile hnetfile) {
        
        return 3000;
    }
    
    /**
     * The Informix subclass does not override this overload, so it returns this 3000 as well.
     */
    public int getObjectFile(TManagerIF tm, HS_ID hsFileID, HNetFile hnetfile, ResultSet result) {
        
        return 3000;
    }
    
    
    
}
