/*
 * File-mode TManager that receives a batch of files from an HNetTransport and records file
 * deletions as file transactions. Batch execution, dumping and per-file receipt are delegated to
 * the TManager superclass. receiveFiles(int,int,transport) is one-shot per instance: it reads the
 * ID list, then each file in order, then marks receipt complete. Failures come back as int codes
 * rather than thrown exceptions.
 */
package com.hs.gw.service.tmanager;

import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.gw.TaskFailException;
import com.hs.gw.common.CommonConst;
import com.hs.gw.common.HS_ID;
import com.hs.gw.service.tmanager.info.FileTransInfo;
import com.hs.gw.service.tmanager.info.TMgrFileInfo;

import java.sql.Connection;
import java.util.ArrayList;

import org.apache.log4j.Logger;

/**
 * TManagerFileImpl.java<br>
 * TManager implementation class<br>
 */
public class TManagerFileImpl extends TManager implements TManagerIF, CommonConst {

    static Logger logger = Logger.getLogger(TManagerFileImpl.class);

    public TManagerFileImpl() {}

    public int execute() {
        return super.executeBatch();
    }

    public int receiveFiles( int nFileAction, int nFileCnt, HNetTransport transport ) {
        int rc = 0;
        if(logger.isDebugEnabled()) logger.debug("[TManagerFileImpl] receiveFiles Start(FileCnt)");
        
        ArrayList aFileTransInfo = null;
        // A zero count returns 0 without setting the completion flag, so a later call with files
        // still proceeds.
        if( nFileCnt == 0 ) return rc;
        try
        {    
            aFileTransInfo = new ArrayList( );
            // A second call after a completed receipt is refused with 3000.
            if( isInCompleted() ) {
        		logger.error("[TManagerFileImpl]receiveFiles error : File receive already completed" );
		        rc = 3000;
		        return rc;
            }
            else
            {
        		rc = receiveIDListWithFileAcion(nFileCnt, nFileAction, transport, aFileTransInfo);
        		// Files are fetched only when the ID list arrived with code 0.
        		if( rc==0 ) rc = receiveFiles( aFileTransInfo, transport );
	            // The flag is set even when rc is nonzero, so a failed attempt cannot be repeated
	            // on this instance; it is not reached if an exception is thrown.
	            super.setInComplete( true );
            }
        }
        catch(TaskFailException e)
        {   
            // A TaskFailException keeps its own code; any other exception maps to 3000.
            rc =e.getErrorCode();
            logger.error("[TManagerFileImpl]receiveFiles error",e);
        }
        catch(Exception e)
        {   
            rc = 3000;
            logger.error("[TManagerFileImpl]receiveFiles error",e);
        }
        finally
        {    
        	aFileTransInfo = null;
        }
        if(logger.isDebugEnabled()) logger.debug("[TManagerFileImpl] receiveFiles End : "+rc );
        return rc;
    }

     /**
      * Stops at the first nonzero code, leaving later entries unreceived; a null list returns 0.
      */
     public int receiveFiles( ArrayList aFileTransInfo, HNetTransport transport ) {
        if(logger.isDebugEnabled()) logger.debug("[TManagerFileImpl] receiveFiles(HNetTransport) Start");
        int rc = 0;
        if( aFileTransInfo != null )
        {
            FileTransInfo fti = null;
            int cnt = aFileTransInfo.size();
            for( int i=0 ; i< cnt; i++ )
            {
                // Each element must be a FileTransInfo; the cast is not guarded here.
                fti = (FileTransInfo) aFileTransInfo.get(i);
                if(logger.isDebugEnabled()) logger.debug("[TManagerFileImpl] receiveFiles("+fti.hsFileID.toString()+")");
                rc = super.receiveFileAndEnrollTM( fti, transport );
                if(rc!=0) break;
            }
        }
        if(logger.isDebugEnabled()) logger.debug("[TManagerFileImpl] receiveFiles End rc : "+rc);
        return rc;
    }

    public void dump() {
        super.dump();
    }

	public void setConnection(Connection con) {
		// Replaces the inherited connection directly, so later work uses the caller's Connection.
		this.cn = con;
	}
	
    public int deleteFile( HS_ID hsFileID ) {
    	int rc = 0;
    	TMgrFileInfo tmi = null;
    	try
    	{
    		tmi = new TMgrFileInfo(hsFileID);
    		// Deletion is recorded as a file transaction entry for the ID instead of being
    		// performed here.
    		tmi.set(3, 2, null, null );
    		rc = super.addFileTransaction(tmi);
    	}
    	catch(Exception e)
    	{
    		// Exceptions map to 2000, while a code returned by addFileTransaction passes through
    		// unchanged.
    		rc = 2000;
    		logger.error( "[TManagerFileImpl]deleteFile error : " +e.getMessage() , e );
    	}
    	finally
    	{
    		tmi = null;
    	}
    	return rc;
    }
}
