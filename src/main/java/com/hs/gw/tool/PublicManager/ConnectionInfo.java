/*
 * Reads the JDBC driver class and per-server driver name, user and password from a properties file
 * and holds one cached JDBC connection. loadProperties returns a map from server index strings
 * "0", "1", … to three-item lists and writes the raw server count into the caller's list. It then
 * loads the driver class, or throws when none is configured. Instances come only from
 * createConnectionInfo.
 */
package com.hs.gw.tool.PublicManager;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Properties;

public class ConnectionInfo {
	/**
	 * Starts at 1 but is replaced by jhoms.server.count on each loadProperties call.
	 */
	private int serverCnt = 1;
	private String url;
	private String pw;
	private String user;
	private String driverClass;
	private String ip;
	private int port;
	private String userHome;
	private int serverId;

	public int getServerId() {
		return this.serverId;
	}

	public String getIp() {
		return this.ip;
	}

	public int getPort() {
		return this.port;
	}

	public String getUserHome() {
		return this.userHome;
	}

	private Connection con;

	/**
	 * With jhoms.server.count=2 the map holds "0" and "1", each mapped to [driverName.N, user.N,
	 * password.N], with null for any missing key. A missing count key makes parseInt throw
	 * NumberFormatException.
	 */
	public HashMap loadProperties(String filePath, ArrayList ServerCnts)
			throws FileNotFoundException, IOException, ClassNotFoundException, SQLException {

		HashMap map = new HashMap();
		Properties prop = new Properties();
		prop.load(new FileInputStream(filePath));

		driverClass = prop.getProperty("jdbc.jhoms.driverClass");

		serverCnt = Integer.parseInt(prop.getProperty("jhoms.server.count"));
		// Inserts at index 0, so any earlier entries of ServerCnts shift right; callers read the
		// count back from index 0.
		ServerCnts.add(0, prop.getProperty("jhoms.server.count"));

		String idxStr = null;

		for (int idx = 0; idx < serverCnt; idx++) {
			ArrayList infoList = new ArrayList();
			idxStr = new Integer(idx).toString();
			infoList.add(prop.getProperty(new StringBuffer().append("jdbc.jhoms.driverName.").append(idxStr).toString()));
			infoList.add(prop.getProperty(new StringBuffer().append("jdbc.jhoms.user.").append(idxStr).toString()));
			infoList
					.add(prop.getProperty(new StringBuffer().append("jdbc.jhoms.password.").append(idxStr).toString()));
			map.put(new Integer(idx).toString(), infoList);
			infoList = null;
		}

		if (isValidProperties()) {
			// Loads the driver class so DriverManager can locate it later.
			Class.forName(driverClass);
			return map;
		}

		throw new RuntimeException("Invalid Connection properties..");
	}

	public boolean isValidProperties() {
		if (driverClass == null) {
			return false;
		}

		return true;
	}

	private ConnectionInfo() {
	}

	/**
	 * Reuses the cached connection until it is null or reports closed, then opens a new one from
	 * url, user and pw.
	 */
	public Connection getConnection() throws Exception {
		if (con == null || con.isClosed()) {
			con = DriverManager.getConnection(url, user, pw);
		}

		return con;
	}

	public static ConnectionInfo createConnectionInfo() {
		return new ConnectionInfo();
	}
}
