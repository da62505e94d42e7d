/*
 * Static helpers that build a JDBC DataSource from the properties held in jhomsProp, bind it in
 * JNDI or hand it to a TManagerIF, and work out which configured server this host is.
 * getJDBCSettings is the shared first step of both DataSource builders, and a nonzero result from
 * it makes them return null. getLocalServerInfo reads the port range, collects local addresses
 * from DNS and an optional local config file, and matches them against server elements in the
 * server-info XML. Most failures come back as the code 3000, null or -1, but a missing server-info
 * file ends the process instead.
 */
package com.hs.gw.common.tools;

import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.util.PropUtils;
import com.hs.frmwk.util.StringUtils;
import com.hs.frmwk.xml.dom.Element;
import com.hs.frmwk.xml.dom.util.XPathUtil;
import com.hs.gw.service.tmanager.TManagerIF;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.Driver;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Properties;

import javax.naming.InitialContext;
import javax.sql.DataSource;

import org.apache.commons.dbcp.BasicDataSource;
import org.apache.commons.dbcp.ConnectionFactory;
import org.apache.commons.dbcp.DriverManagerConnectionFactory;
import org.apache.commons.dbcp.PoolableConnectionFactory;
import org.apache.commons.dbcp.PoolingDataSource;
import org.apache.commons.pool.impl.GenericObjectPool;

public class ToolUtils implements ToolConsts {

	/**
	 * Loaded once when the class initializes and shared by every method here that reads JDBC or
	 * port settings.
	 */
	private static PropUtils jhomsProp = new PropUtils(ToolConsts.JHOMS_PROP);
	
	/**
	 * Reports whether the JNDI name jdbc.jhoms resolves, the same name bindDataSource binds. Any
	 * exception from creating the context or from the lookup, including an unbound name, yields
	 * false, and the looked-up object is not returned.
	 */
	public static boolean isDataSourceExist() {
		boolean isExist = true;
		DataSource ds = null;
		try {
			InitialContext ctx = new InitialContext();
			synchronized (ctx) {
				ds = (DataSource)ctx.lookup("jdbc.jhoms");
			}
		} catch (Exception e) {
			isExist = false;
		}
		return isExist;
	}

	/**
	 * Returns the BasicDataSource variant, so callers get null when any JDBC setting is missing.
	 */
	public static DataSource getDataSource() {
		return getBasicDataSource();
	}

	/**
	 * Copies the four JDBC settings into a commons-dbcp BasicDataSource without opening a
	 * connection, so a bad URL or driver shows up only on the first getConnection. Returns null if
	 * any setting is absent.
	 */
	public static DataSource getBasicDataSource() {
		
		DataSource ds = null;
		StringHolder shDrvClass = new StringHolder();
		StringHolder shDrvName = new StringHolder();
		StringHolder shUser = new StringHolder();
		StringHolder shPwd = new StringHolder();
		
		if (getJDBCSettings(shDrvClass, shDrvName, shUser, shPwd) != 0) {
			return null;
		}
		
		try {		
			BasicDataSource bds = new BasicDataSource();
			bds.setDriverClassName(shDrvClass.getValue());
			bds.setUrl(shDrvName.getValue());
			bds.setUsername(shUser.getValue());			
			bds.setPassword(shPwd.getValue());
			ds = bds;
		} catch (Exception e) {	
			e.printStackTrace();
		}
		
		return ds;
	}
	
	/**
	 * Builds an explicit commons-pool GenericObjectPool wrapped in a PoolingDataSource with fixed
	 * defaults: 4 active and 4 idle connections, a 10 s wait, eviction after 10 minutes idle, and
	 * validation only while idle.
	 */
	public static DataSource getDbcpDataSource() {
		
        // Default Value
        final int _maxActive = 4;
        final int _maxIdle = 4;
        final int _maxWait = 10000;
        final int _minEvictableIdleTimeMillis = 600000;
        final boolean _testOnBorrow = false;
        final boolean _testOnReturn = false;
        final boolean _testWhileIdle = true;
        final String _exhaustedAction = "grow";
        final String _validationQuery = "SELECT COUNT(*) FROM DUAL";
        final boolean _readOnly = false;
        final boolean _autoCommit = false;

        // Maps the exhausted-action word to the pool constant. With _exhaustedAction fixed at
        // grow, neither branch matches, and the pool creates connections beyond maxActive instead
        // of failing or blocking.
        byte _exhaustedActionOp = GenericObjectPool.WHEN_EXHAUSTED_GROW;
     
        if ("fail".equals(_exhaustedAction)) {
        	_exhaustedActionOp = GenericObjectPool.WHEN_EXHAUSTED_FAIL;
        } else if ("block".equals(_exhaustedAction)) {
        	_exhaustedActionOp = GenericObjectPool.WHEN_EXHAUSTED_BLOCK;
        }
        
		DataSource ds = null;
		StringHolder shDrvClass = new StringHolder();
		StringHolder shDrvName = new StringHolder();
		StringHolder shUser = new StringHolder();
		StringHolder shPwd = new StringHolder();
		
		if (getJDBCSettings(shDrvClass, shDrvName, shUser, shPwd) != 0) {
			return null;
		}
		
		// The pool starts with no factory, and PoolableConnectionFactory below installs itself
		// into it, so the pool cannot create connections until that constructor has run.
		GenericObjectPool connectionPool = new GenericObjectPool(null);
        connectionPool.setMaxActive( _maxActive );
        connectionPool.setMaxIdle( _maxIdle );
        connectionPool.setMaxWait( _maxWait );
        connectionPool.setMinEvictableIdleTimeMillis( _minEvictableIdleTimeMillis );
        connectionPool.setTestOnBorrow( _testOnBorrow );
        connectionPool.setTestOnReturn( _testOnReturn );
        connectionPool.setTestWhileIdle( _testWhileIdle );
        connectionPool.setWhenExhaustedAction(_exhaustedActionOp);
        
        try {
        	// The driver is registered with DriverManager because DriverManagerConnectionFactory
        	// finds drivers only through it. An empty class name skips registration and relies on
        	// an already registered driver, and a load failure returns null.
        	if (null != shDrvClass.getValue() && !"".equals(shDrvClass.getValue())) {
        		Class driverClazz = Class.forName(shDrvClass.getValue());
        		DriverManager.registerDriver((Driver)driverClazz.newInstance());
        	}
        } catch (Exception e) {	
        	System.err.println("Cannot register jdbc driver! " + shDrvClass.getValue());
        	e.printStackTrace();
        	return null;
        }
        
        // Opens connections with the configured URL, user and password. The validation query,
        // read-only false and auto-commit false are applied to each pooled connection by the
        // factory below.
        ConnectionFactory connectionFactory = new DriverManagerConnectionFactory(shDrvName.getValue(),shUser.getValue(),shPwd.getValue());
        
        // the factory attaches itself to the pool on construction
        PoolableConnectionFactory pcf = new PoolableConnectionFactory(connectionFactory, connectionPool, null, _validationQuery, _readOnly, _autoCommit);
		
		return new PoolingDataSource(connectionPool);
	}
		
	/**
	 * Binds ds under jdbc.jhoms. Returns 0, or 3000 when the context cannot be created or the bind
	 * fails, for instance because the name is already bound.
	 */
	public static int bindDataSource(DataSource ds) {
		int rc = 0;
		try {
			InitialContext ctx = new InitialContext();
			synchronized (ctx) {
				ctx.bind ("jdbc.jhoms", ds);
			}
		} catch (Exception e) {	
			rc = 3000;
			System.err.println("[TOOL](bindDataSource) InitialContext.bind Fail");
			e.printStackTrace();
		}
		return rc;
	}
	
	/**
	 * Hands the DataSource from getDataSource to the manager. Returns 3000 without touching tm
	 * when the JDBC settings are incomplete.
	 */
	public static int setDataSource(TManagerIF tm) {
		
		int rc = 0;
		
		DataSource ds = getDataSource();

		if (ds == null) {
			System.err.println("[TOOL](setDataSource) getDataSource Fail " );
			return 3000;
		}
			
		tm.setDataSource(ds);

		return rc;
	}
	
	/**
	 * Fills the four holders from jhomsProp under the jdbc.jhoms keys and returns 3000 if any of
	 * them is missing. The holders are set even then, with null for absent keys, so callers must
	 * check the code before using them.
	 */
	public static int getJDBCSettings(StringHolder shDrvClass, StringHolder shDrvName, StringHolder shUser, StringHolder shPwd) {
		
		int rc = 0;
		
		shDrvClass.setValue(jhomsProp.getProperty("jdbc.jhoms.driverClasse"));
		shDrvName.setValue(jhomsProp.getProperty("jdbc.jhoms.driverName"));
		shUser.setValue(jhomsProp.getProperty("jdbc.jhoms.user"));
		shPwd.setValue(jhomsProp.getProperty("jdbc.jhoms.password"));
		
		if (shDrvClass.getValue() == null || shDrvName.getValue() == null || shUser.getValue() == null || shPwd.getValue() == null) {
			rc = 3000;
		}
		
		return rc;
	}

	/**
	 * Parses server.port as a number range and puts its first element in ihGPPort1 and its last in
	 * ihGPPort2, so a one-element array gives both holders the same value. Always returns 0.
	 */
	public static int getLocalServerPorts(IntHolder ihGPPort1, IntHolder ihGPPort2) {
		int rc = 0;
		
		int[] aPorts = StringUtils.parseNumberRange(jhomsProp.getProperty("server.port"));
		
		ihGPPort1.setValue(aPorts[0]);
		ihGPPort2.setValue(aPorts[aPorts.length-1]);

		return rc;

	}

	/**
	 * Gathers the addresses treated as this host: first every address DNS gives for localHostName,
	 * then the hosts listed in the LOCALHOST_CONF properties file when that file exists. Errors at
	 * each step are swallowed, so the result may be empty but is never null.
	 */
	static InetAddress[] getLocalAddresses(String localHostName) {

		InetAddress[] addrs = null;
		ArrayList addrList = new ArrayList();
		
		InetAddress[] autoAddrs = null;
		try {
			autoAddrs = InetAddress.getAllByName(localHostName);
		} catch (Exception ue) {
		}
		
		if (null != autoAddrs) {
			for (int i = 0; i < autoAddrs.length; i++) {
				addrList.add(autoAddrs[i]);
			}
		}
		
		String localConfPath = LOCALHOST_CONF;

		File localConfFile = new File(localConfPath);

		if (localConfFile.isFile()) {
			
			Properties props = new Properties();

			FileInputStream fis = null;
			BufferedInputStream bis = null;
			
			try {
				
				fis = new FileInputStream(localConfFile);
				bis = new BufferedInputStream(fis);
				
				props.load(bis);
				
				String host = null;
				int cnt = 0;
				
				try {
					// A missing or non-numeric count leaves cnt at 0, which skips the configured
					// entries.
					cnt = Integer.parseInt(props.getProperty("jhoms.local.ip.count"));
				} catch (Exception nfe) {
				}
				
				if (cnt > 0) {
					// Keys jhoms.local.ip.0 through jhoms.local.ip.<count> inclusive are tried.
					// For example, count 2 checks .0, .1 and .2, and missing or unresolvable
					// entries are skipped.
					for (int i = 0; i <= cnt; i++) {
						host = props.getProperty("jhoms.local.ip." + i);
						if (null == host) {
							continue;
						}
						
						InetAddress localAddr = null;
						try {
							localAddr = InetAddress.getByName(host);
						} catch (Exception ne) {
						}
						
						if (null == localAddr) {
							continue;
						}
						
						addrList.add(localAddr);
					}
				}
				
			} catch (Exception uie) {
			} finally {
				if (null != bis) {
					try {
						bis.close();
					} catch (Exception ce) {
					}
				}
				if (null != fis) {
					try {
						fis.close();
					} catch (Exception ce) {
					}
				}
			}
		}

		// Copies the list in insertion order, so DNS addresses come before configured ones and
		// duplicates are kept. getLocalServerInfo relies on this order.
		addrs = new InetAddress[addrList.size()];

		Iterator it = addrList.iterator();
		int index = 0;

		while (it.hasNext()) {
			addrs[index++] = (InetAddress)it.next();
		}
		
		return addrs;
	}
	
	/**
	 * Returns the id attribute of the first server element whose address equals a local address
	 * and whose gpport1 equals the first configured port, and stores that address in shHostIP;
	 * returns -1 when nothing matches. Addresses are tried in getLocalAddresses order, so a DNS
	 * address wins over a configured one.
	 */
	public static int getLocalServerInfo(StringHolder shHostIP, IntHolder ihGPPort1, IntHolder ihGPPort2) {
		
		getLocalServerPorts(ihGPPort1, ihGPPort2);
		
		Element servers = null;
		ToolIniGenerator srvinfos = null;
		try {
			srvinfos = new ToolIniGenerator(SRVINFOS_XML);
			servers = srvinfos.getIniElment("servers");
		} catch (FileNotFoundException e) {
			System.out.print( "cannot get configuration. tool ends..[" + SRVINFOS_XML + "]");
			// A missing server-info file terminates the JVM with status -1 rather than returning.
			System.exit( -1 );
		}
		
		String localHostName = null;		
		try {
			// If the host name cannot be found, localHostName stays null and is still passed on to
			// getLocalAddresses.
			InetAddress localHost = InetAddress.getLocalHost();
			localHostName = localHost.getHostName();
		} catch(UnknownHostException ue) {
		}
		InetAddress[] localAddrs = getLocalAddresses(localHostName);
		
		int localAddrLen = (null == localAddrs) ? 0 : localAddrs.length;		
		for (int i=0; i < localAddrLen; i++) {			
			// Builds a predicate on the textual address, such as server[@address='<address>'], so
			// the XML must list each address in the form getHostAddress produces.
			Element[] candidates = XPathUtil.selectElements(servers, "server[@address="+"'" + localAddrs[i].getHostAddress() + "'" + "]");
			
			int candidateLen = (null == candidates) ? 0 : candidates.length;
			
			for (int j=0; j < candidateLen; j++) {
				if (ihGPPort1.getValue() == candidates[j].getIntAttribute("gpport1")) {
					int idFound = candidates[j].getIntAttribute("id");
					shHostIP.setValue(localAddrs[i].getHostAddress());
					return idFound;
				}
			}
		}
		
		return -1;
	}

}
