/*
 * Chooses and builds a TManagerIF implementation on each request. At class load, the system
 * property usewasdbconnection is read once. "true" sets useWasDB and fills szUserHome from a
 * SysStub profile lookup, and any exception resets useWasDB to false. getInstance() creates the
 * class registered through setExternalManager when there is one. Otherwise it reads
 * jhoms.system.file_save_mode, forces mode 8 when useWasDB is set, and passes the mode to
 * getInstance(int).
 */
package com.hs.gw.service.tmanager;

import com.hs.frmwk.datasource.ManagedConnection;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.server.thread.ManagedThread;
import com.hs.frmwk.util.PropUtils;
import com.hs.gw.TaskFailException;
import com.hs.gw.common.CommonConst;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.client.SysStub;

import org.apache.log4j.Logger;

/**
 * Transport Manager Factory
 * 
 * <pre>
 * WAS DBCP에서 Connection을 얻기 위한 WAS 전용 TManager 사용 여부는
 * System property usewasdbconnection 으로 지정한다.
 *   -Dusewasdbconnection=[true|false]
 * </pre>
 */
public class TManagerFactory implements CommonConst {
	static Logger logger = Logger.getLogger(ManagedConnection.class);
	/**
	 * Static and shared by every caller and thread; while non-null it overrides both getInstance
	 * overloads.
	 */
	private static Class externalManager = null;
	private static boolean useWasDB = false;
	private static String szUserHome = null;
	
	static {
		String prop;
		try
		{
			prop = System.getProperty("usewasdbconnection");
			// equalsIgnoreCase accepts a null argument and returns false, so an absent property
			// leaves useWasDB false.
			if("true".equalsIgnoreCase(prop))
			{
				useWasDB = true;
			    SysStub ss = new SysStub();
			    ReturnCode rc = new ReturnCode();
			    StringBuffer result = new StringBuffer();
			    ss.OnGetProfileString( new HS_ID(),
			    new StringBuffer("user"),
			    new StringBuffer("home"),
			    new StringBuffer(""),
			    new StringBuffer(""),
			    rc,
			    result);
			    szUserHome = result.toString();
				result = null;
				rc = null;
				ss = null;
				
			}
			else if("false".equalsIgnoreCase(prop))
			{
				useWasDB = false;
			}
			prop = null;
		}
		catch(Exception e)
		{
			// This also undoes a useWasDB already set to true when the profile lookup throws, so
			// the factory falls back to property-driven modes.
			useWasDB = false;
		}
		finally
		{
			if(logger.isDebugEnabled())
			{
				logger.debug("[TManagerFactory] =================================================");
				logger.debug("[TManagerFactory] Check useWasDB = "+useWasDB);
				logger.debug("[TManagerFactory] =================================================");
			}
		}
    }

	/**
	 * set external TManagerIF Class
	 * @param tm Class 
	 */
	public static void setExternalManager( Class tm )
	{
		externalManager = tm;
	}
	
	/**
	 * Get TManager Implementation
	 * @return TManagerIF
	 */
	public static TManagerIF getInstance( )
	{
		PropUtils putils = new PropUtils();
		if( null!=externalManager )
		{
			try
			{
				// The registered class needs an accessible no-arg constructor and must implement
				// TManagerIF; any failure is rethrown wrapped in TaskFailException.
				return (TManagerIF)externalManager.newInstance();
			}
			catch(Exception e)
			{
				e.printStackTrace();
				throw new TaskFailException(e);
			}
		}
		// With the property missing, the default 1 is used and a TManagerFileImpl is returned.
		int nFileMode = putils.getIntProperty( "jhoms.system.file_save_mode", 1 );
		
		// WAS DB Connection 사용 시 WAS 전용 모드(8)로 고정
		if(useWasDB)
		{
			nFileMode=8;
			if( logger.isDebugEnabled() ) logger.debug("[TManagerFactory] getInstance - FILE_MODE["+nFileMode+"]" );			
		}
		TManagerIF tm = getInstance( nFileMode );
		// A mode with no case, such as 3, yields null and becomes error 4006.
		if( tm == null ) throw new TaskFailException(4006, "Can not create TManager");
		return tm;
	}
	
	/**
	 * Get TManager Implementation
	 * @param int nFileMode
	 * @return TManagerIF
	 */
	public static TManagerIF getInstance( int nFileMode )
	{
		// An external class wins over the requested mode; the no-arg overload instantiates it.
		if( null!=externalManager ) return getInstance( );
		
		TManagerIF tm = null;
		switch( nFileMode ) 
		{
			case 1 : tm = new TManagerFileImpl(); break;
			case 2 : tm = new TManagerDBImpl(); break;				
			case 4 : tm = new TManagerEncriptedFileImpl(); break;
			case 8 : tm = new TManagerWASFileImpl();
				if( logger.isDebugEnabled() ) {
					logger.debug("[TManagerFactory] getInstance-FILE_MODE=WAS_FILE_MODE" );			
				}
				break;
			default : tm = null;
		}
		
		// Only mode 8 instances skip registration with the thread as disposables.
		if( nFileMode != 8 )
		{
			try
			{
				// The cast throws when the current thread is not a ManagedThread; the error is
				// only logged and tm is still returned.
				ManagedThread mt = (ManagedThread)(Thread.currentThread());
				mt.addDisposable( new ManagedTManager( tm ));
			}
			catch(Exception de)
			{
				de.printStackTrace();
				logger.error("[TManagerFactory] cannot add disposable to thread context."+de);
			}
		}
		
		return tm;
	}
}
