/*
 * Clears and fills the UCORG2 table through the TManagerIF transaction API. deleteUCORG2 gets its
 * own manager from TManagerFactory, opens a connection, queues one unconditional DELETE, executes
 * it and then closes. insertUCORG2 opens nothing and only queues a fourteen-column INSERT on a
 * manager the caller has already opened. The caller therefore opens the connection, queues its
 * inserts, and then executes and closes the transaction itself.
 */
package com.hs.gw.org.dao;

import com.hs.gw.org.info.UCORG2Info;
import com.hs.gw.service.tmanager.TManagerFactory;
import com.hs.gw.service.tmanager.TManagerIF;

import java.util.ArrayList;

import org.apache.log4j.Logger;

public class AnsiLdif2oraDAO implements Ldif2oraDAOIF {
    static Logger logger = Logger.getLogger(AnsiLdif2oraDAO.class);
    public AnsiLdif2oraDAO() {
    }

    //LDAP 정보 동기화후, 동기화 정보를 담고 있는 UCORG 테이블의 데이타 삭제
    public int deleteUCORG2(){

        String sql  = null;
        TManagerIF tm = TManagerFactory.getInstance();
        int             rc = 3000;

        try {
            logger.debug("[AnsiLdif2oraDAO] 111111111111111");
            ArrayList parm = new ArrayList();
            sql = "DELETE FROM UCORG2";
            // A non-zero openConnection result is returned as is and nothing is queued; 0 means
            // the connection is open.
            if ((rc = tm.openConnection()) == 0 ){  
                tm.addTransaction(sql,parm);
                // The return value is whatever exeTransaction reports for the single DELETE.
                rc = tm.exeTransaction();
            } 
        } catch(Exception ex) {
            logger.debug("[AnsiLdif2oraDAO] deleteUCORG2 SQLException");
            // Any exception raised while opening, queueing or executing becomes -1.
            rc =  -1;
        } finally {
            // Runs even when opening failed.
            tm.closeConnection();
        }

        return rc;
    }

    //LDAP 정보 동기화후, 동기화 정보를 담고 있는 UCORG 테이블의 데이타 INSERT
    public void insertUCORG2(TManagerIF tm, UCORG2Info info)  {

        ArrayList parm = new ArrayList();

        String colName = "ID, OUFULLNAME, OUNAME, TOPOUCODE, OUCODE, PARENTOUCODE, " +
                "OULEVEL, OUORDER, FOUSENDOUTDOC, FOURECEIVEDOC, " +
                "UCCHIEFTITLE, OUSMTPADDR, OUDOCRECSYMBOL, DN";

        // The fourteen placeholders follow colName in order, so parm index i binds placeholder
        // i+1. Adding a column means extending colName, the VALUES list and parm together.
        String sql = "INSERT INTO UCORG2(" + colName + 
                ") VALUES(?,?,?,?,?, ?,?,?,?,?, ?,?,?,?)";

        //1          
        parm.add(0, new Integer(info.MaxID));
        //2
        parm.add(1, info.szOuFullName);
        //3
        parm.add(2, info.szOuName);
        //4
        parm.add(3, info.szTopOuCode);
        //5
        parm.add(4, info.szOuCode); 
        //6  
        parm.add(5, info.szParentOuCode);
        //7  
        parm.add(6, new Integer(info.uwOuLevel));
        //8    
        parm.add(7, new Integer(info.uwOuOrder));
        //9  
        parm.add(8, info.fOuSendOutDoc);
        //10
        parm.add(9, info.fOuReceiveDoc);   
        //11 
        parm.add(10, info.szUcChiefTitle);
        //12 
        parm.add(11, info.szOuSMTPAddr);
        //13
        parm.add(12, info.szOuDocRecSymbol);
        //14 
        parm.add(13, info.szDn);
        //이미 커넥션을 잡은 transaction객체를 계속적으로 사용함.
        tm.addTransaction(sql, parm);
    }
}
