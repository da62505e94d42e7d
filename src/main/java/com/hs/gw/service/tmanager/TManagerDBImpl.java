/*
 * Receives transferred files for a database-backed transfer manager. receiveFiles first maps the
 * file action code to a transaction type, then reads the ID list into FileTransInfo entries, then
 * receives and enrolls each file. After that it can validate the main text when the
 * Sanction/checkAIUpdate profile flag is on. Deletion goes through a shared DAO, and execute runs
 * the inherited batch.
 */
package com.hs.gw.service.tmanager;

import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.gw.appr.bizproc.ApprovalValidation;
import com.hs.gw.common.CommonConst;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.InitProperty;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.service.tmanager.dao.TManagerDAOIF;
import com.hs.gw.service.tmanager.info.FileTransInfo;

import java.sql.Connection;
import java.util.ArrayList;

import org.apache.log4j.Logger;

/**
 * File Transfer Manager Database 버전
 * 
 */
public class TManagerDBImpl extends TManager implements TManagerIF, CommonConst {
    /**
     * 로깅 관련
     */ 
    static Logger logger = Logger.getLogger(TManagerDBImpl.class);
    /**
     * The DAO is shared by all instances and is created lazily on the first deleteFile.
     */
    private static TManagerDAOIF dao = null;

    public int receiveFiles(int nFileAction, int nFileCnt, HNetTransport transport)  {
        int rc = 0;
        
        // A zero count returns 0 before the transport is read.
        if(nFileCnt == 0) {
        	return rc;
        }

    	ArrayList aFileTransInfo = new ArrayList();
        // map the file action to a transaction type
        switch (nFileAction) {
	        case 0:
	            nFileAction = 8;
	            break;
	        case 1:
	        	nFileAction = 5;
				break;
	        case 2:
	        	nFileAction = 6;
	            break;
	        case 3:
	        	nFileAction = 7;
				break;
	        case 4:
	        	nFileAction = 6;
	        	break;
	        default:
	            break;
        };
        rc = receiveIDListWithFileAcion(nFileCnt, nFileAction, transport, aFileTransInfo);
        if(rc == 0) {
        	rc = receiveFiles(aFileTransInfo, transport);
        }
        // Validation runs only when the earlier steps returned 0. The profile flag defaults to
        // false.
        if(rc == 0 && InitProperty.getProfileBool("Sanction", "checkAIUpdate", false)) { 
            rc = ApprovalValidation.validateMainText(this, aFileTransInfo);
        }
        
    	return rc;
    }

    public int receiveFiles(ArrayList aFileTransInfo, HNetTransport transport) {
        int rc = 0;
        
        if(aFileTransInfo.size() == 0) {
        	return rc;
        }
    	
        FileTransInfo fti = null;
        int cnt = aFileTransInfo.size();

    	for( int i = 0; i < cnt ; i++ ) {
    		fti = (FileTransInfo)aFileTransInfo.get(i);
    		rc = super.receiveFileAndEnrollTM(fti, transport);
    		// The loop stops at the first non-zero code, and files enrolled before it stay
    		// enrolled.
    		if(rc != 0) {
    			return rc;
    		}
    	}
        return rc;
    }

    /**
     * 파일을 삭제한다.
     * @param hsFileID
     * @return rc
     */
    public int deleteFile(HS_ID hsFileID) {
    	int rc = 0;
    	try {
    		if(dao == null) {
	            dao = DAOFactory.getDAOFactory().getTManagerDAO();
    		}
    		// Any exception, including a failure to obtain the DAO, becomes 2000.
    		rc = dao.deleteObject(this, hsFileID);
    	}catch(Exception e) {
    		rc =  2000;
            logger.error("[TmanagerDBImpl]deleteFile error : " + e.getMessage());
    	}
    	return rc;
    }

    public void setConnection(Connection cn) {
        // Stores the connection in the inherited field, which the base class uses.
        this.cn = cn;
    }

    public void closeFile() {
    	
    }
    
    public int execute() {
        return super.executeBatch();        
    }    
}
