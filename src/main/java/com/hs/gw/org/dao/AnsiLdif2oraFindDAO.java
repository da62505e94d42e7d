/*
 * Reads the largest ID in UCORG2 on a connection from TManagerFactory. It returns that ID, the
 * non-zero openConnection code, or -1 when no statement is obtained or the SQL fails.
 */
package com.hs.gw.org.dao;

import com.hs.gw.service.tmanager.TManagerFactory;
import com.hs.gw.service.tmanager.TManagerIF;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.log4j.Logger;

public class AnsiLdif2oraFindDAO implements Ldif2oraFindDAOIF {
    static Logger logger = Logger.getLogger(AnsiLdif2oraFindDAO.class);

    public AnsiLdif2oraFindDAO() {
    }

    //LDAP 정보 동기화후, 동기화된 데이타의 maxID를 구함.
    public int selectUCORG2MaxID(){

        TManagerIF tm = TManagerFactory.getInstance();
        int rc = -1;

        String sql = "SELECT MAX(ID) FROM UCORG2";

        PreparedStatement    stmt = null;
        ResultSet            rs   = null;

        try{
            if ((rc = tm.openConnection()) == 0 ){  
                if ((stmt = tm.getPreparedStatement(sql)) != null) {
                    rs = stmt.executeQuery();
                    // MAX over an empty table still yields one row holding NULL, and getInt maps
                    // NULL to 0, so an empty UCORG2 returns 0.
                    if(rs.next()) {
                        rc = rs.getInt(1);
                    }
                }else {
                    logger.debug("[AnsiLidf2oraFindDAO] (getFileAnalysis) selectUCORG2MaxID Fail ");
                    rc =  -1;
                }
            }
        }catch(SQLException ex){
            rc =  -1;
        }finally{
            try{
                // Closing errors are swallowed so they cannot replace the result.
                tm.closeConnection(rs, stmt);
            }catch(Exception ex){
            }
        }
        return rc;
    }

}
