// Stand-in for the absent framework's com.hs.frmwk.datasource.ManagedConnection: a JDBC connection
// registered with the request thread (ManagedThread.addDisposable) and closed when it disposes it.
package com.hs.frmwk.datasource;

import java.sql.Connection;
import java.sql.SQLException;

import org.apache.avalon.framework.activity.Disposable;
import org.apache.log4j.Logger;

public class ManagedConnection implements Disposable {
	static Logger logger = Logger.getLogger(ManagedConnection.class);

	private final Connection conn;

	public ManagedConnection(Connection conn) {
		this.conn = conn;
	}

	public void dispose() {
		try {
			if (!conn.isClosed()) {
				conn.close();
			}
		} catch (SQLException e) {
			logger.warn("cannot close managed connection", e);
		}
	}
}
