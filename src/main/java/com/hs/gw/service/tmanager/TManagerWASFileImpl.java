/*
 * TManager variant that obtains DB connections from a DataSource registered in a static field
 * through setWASDataSource, shared by all instances. openConnection copies that DataSource into
 * the inherited ds only when ds is unset and opens a connection only when cn is null. Unless the
 * inherited beginTrans flag is set, it then applies lock mode and isolation. getPreparedStatement
 * opens the connection before preparing. File receipt and deletion follow the same flow and return
 * codes as the plain file implementation.
 */
package com.hs.gw.service.tmanager;

import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.gw.TaskFailException;
import com.hs.gw.common.CommonConst;
import com.hs.gw.common.HS_ID;
import com.hs.gw.service.tmanager.info.FileTransInfo;
import com.hs.gw.service.tmanager.info.TMgrFileInfo;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;

import javax.servlet.ServletContext;
import javax.sql.DataSource;

import org.apache.log4j.Logger;

/**
 *
 * <code>TManagerWASFileImpl</code>
 * WAS에서 설정한 DataSource로 DB Connection을 생성하는 TManager 구현.
 */
public class TManagerWASFileImpl extends TManager implements TManagerIF, CommonConst {

    static Logger logger = Logger.getLogger(TManagerWASFileImpl.class);
    private static ServletContext application = null;
    /**
     * Registering a new DataSource affects only instances whose ds is still unset; instances that
     * already copied one keep it.
     */
    private static DataSource dataSource = null;

    
    public static void setServletContext(ServletContext app)
    {
    	application = app;
    }
    
    /**
     * Must run before openConnection on an instance with no ds, since ds.getConnection needs a
     * non-null DataSource.
     */
    public static void setWASDataSource(DataSource ds)
    {
    	dataSource = ds;
    }
    
    public TManagerWASFileImpl() {
    	
    }

    public int openConnection()
    {    
        if(logger.isDebugEnabled()) logger.debug("[TManagerWASFileImpl] openConnection()-Start");
        int rc = 0;
		// An existing connection is reused as is and only the lock mode and isolation steps below
		// run.
		if( cn == null )
		{
			if(null == ds)
			{
				try
				{
					ds = dataSource;
				}
				catch( Exception e )
				{
					rc = 4003;
					logger.error( "[TManagerWASFileImpl] openConnection() Error : Cannot look up com.hs.hip.common.DbcpConnectionPool! ", e );
				}
			}
			if( rc == 0 ) 
			{    
				try
				{                            
					// On SQLException, cn stays null and the code is 4004, so the next call tries
					// again.
					cn = ds.getConnection();
				}
				catch( SQLException se )
				{
					rc = 4004;
					logger.error( "[TManagerWASFileImpl] openConnection() error : ", se );
				}
			}
		}
		else rc = 0;
		// Lock mode and isolation are reapplied on every call made while beginTrans is false,
		// including calls that reuse cn.
		if( 0==rc && !beginTrans )
        {
			rc = setLockMode();
			// Isolation is set only when setLockMode returned 0; its own code becomes the result.
			if(0==rc) rc = setTransactionIsolation(); 
        }
        return rc;
    }    
    
    public PreparedStatement getPreparedStatement( String szSql )
    {
    	// If opening fails, for example with 4004, null is returned, so callers must check for it.
    	if( openConnection() != 0 ) 
    	{
    		logger.error("[TManagerWASFileImpl] (getPreparedStatement) tm.openConnection() Fail ");
    		return null;
    	}
    	return prepareStatement( szSql );
    }
    
    public int execute() {
        return super.executeBatch();
    }

    public int receiveFiles( int nFileAction, int nFileCnt, HNetTransport transport ) {
        int rc = 0;
        if(logger.isDebugEnabled()) logger.debug("[TManagerWASFileImpl] receiveFiles Start(FileCnt)");
        
        ArrayList aFileTransInfo = null;
        if( nFileCnt == 0 ) return rc;
        try
        {    
            aFileTransInfo = new ArrayList( );
            // Once receipt has completed, another call returns 3000.
            if( isInCompleted() ) {
        		logger.error("[TManagerWASFileImpl]receiveFiles error : File receive already completed" );
		        rc = 3000;
		        return rc;
            }
            else
            {
        		rc = receiveIDListWithFileAcion(nFileCnt, nFileAction, transport, aFileTransInfo);
        		if( rc==0 ) rc = receiveFiles( aFileTransInfo, transport );
	            // Marked complete even after a nonzero code, so this instance cannot retry the
	            // receipt.
	            super.setInComplete( true );
            }
        }
        catch(TaskFailException e)
        {   
            // A TaskFailException keeps its own code; other exceptions become 3000.
            rc =e.getErrorCode();
            logger.error("[TManagerWASFileImpl]receiveFiles error",e);
        }
        catch(Exception e)
        {   
            rc = 3000;
            logger.error("[TManagerWASFileImpl]receiveFiles error",e);
        }
        finally
        {    
        	aFileTransInfo = null;
        }
        if(logger.isDebugEnabled()) logger.debug("[TManagerWASFileImpl] receiveFiles End : "+rc );
        return rc;
    }

     public int receiveFiles( ArrayList aFileTransInfo, HNetTransport transport ) {
        if(logger.isDebugEnabled()) logger.debug("[TManagerWASFileImpl] receiveFiles(HNetTransport) Start");
        int rc = 0;
        if( aFileTransInfo != null )
        {
            FileTransInfo fti = null;
            int cnt = aFileTransInfo.size();
            for( int i=0 ; i< cnt; i++ )
            {
                fti = (FileTransInfo) aFileTransInfo.get(i);
                if(logger.isDebugEnabled()) logger.debug("[TManagerWASFileImpl] receiveFiles("+fti.hsFileID.toString()+")");
                rc = super.receiveFileAndEnrollTM( fti, transport );
                // Receipt stops at the first failing file and its code is returned.
                if(rc!=0) break;
            }
        }
        if(logger.isDebugEnabled()) logger.debug("[TManagerWASFileImpl] receiveFiles End rc : "+rc);
        return rc;
    }

    public void dump() {
        super.dump();
    }

	public void setConnection(Connection con) {
		// Sets cn, so openConnection then skips the DataSource lookup and only applies lock and
		// isolation settings.
		this.cn = con;
	}
	
    public int deleteFile( HS_ID hsFileID ) {
    	int rc = 0;
    	TMgrFileInfo tmi = null;
    	try
    	{
    		tmi = new TMgrFileInfo(hsFileID);
    		// Queues the delete through the inherited file transaction list; exceptions here map
    		// to 2000.
    		tmi.set(3, 2, null, null );
    		rc = super.addFileTransaction(tmi);
    	}
    	catch(Exception e)
    	{
    		rc = 2000;
    		logger.error( "[TManagerWASFileImpl]deleteFile error : " +e.getMessage() , e );
    	}
    	finally
    	{
    		tmi = null;
    	}
    	return rc;
    }
}
