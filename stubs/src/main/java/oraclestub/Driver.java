// Stand-in for the Oracle server and its JDBC driver: URL jdbc:oraclestub:<path>[;H2 options] opens
// the H2 file database <path> (relative to the system property phoenix.home, else user.dir) in
// Oracle mode and hands every statement to it, after OracleSql has rewritten the Oracle constructs
// H2 lacks or answers otherwise (CONNECT BY, (+), DATE - DATE, division, nested aggregates); a
// timestamp given as a DATE column's new value loses its fraction of a second as in Oracle; errors
// and DML through executeQuery behave as with Oracle's driver. H2 parses one statement at a time
// in a JVM (its parser's upper-case cache is shared without synchronisation, and on Arm a thread
// can see a cache entry before its contents): one lock is held while H2 prepares a text, and a plain
// Statement's execute*(sql) is prepared under it and run after it. No lock is held while a
// statement runs.
package oraclestub;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.ParameterMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.logging.Logger;

public class Driver implements java.sql.Driver {

	public static final String PREFIX = "jdbc:oraclestub:";
	static final String H2_OPTIONS = ";MODE=Oracle;DEFAULT_NULL_ORDERING=HIGH;NON_KEYWORDS=YEAR;AUTO_SERVER=TRUE";

	static {
		try {
			DriverManager.registerDriver(new Driver());
		} catch (SQLException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	/** The H2 URL for an oraclestub URL. */
	public static String h2Url(String url) {
		String path = url.substring(PREFIX.length()), opts = "";
		int k = path.indexOf(';');
		if (k >= 0) {
			opts = path.substring(k);
			path = path.substring(0, k);
		}
		File f = new File(path);
		if (!f.isAbsolute())
			f = new File(System.getProperty("phoenix.home", System.getProperty("user.dir")), path);
		return "jdbc:h2:" + f.getAbsolutePath() + H2_OPTIONS + opts;
	}

	public Connection connect(String url, Properties info) throws SQLException {
		if (!acceptsURL(url)) return null;
		Connection c = new org.h2.Driver().connect(h2Url(url), info);
		return (Connection) wrap(c, Connection.class, c);
	}

	/** Held while H2 parses a statement's text: one statement at a time in a JVM (see the header). */
	private static final Object PARSE = new Object();

	/**
	 * A proxy that rewrites the SQL text given to prepare*, execute* and addBatch. A plain Statement's
	 * execute*(sql) runs as a statement prepared from the text, closed when the Statement runs the next
	 * text or is closed, as its result set would be.
	 */
	private static Object wrap(Object target, Class<?> type, Connection c) {
		PreparedStatement[] text = new PreparedStatement[1];
		return Proxy.newProxyInstance(Driver.class.getClassLoader(), new Class<?>[] {type}, (p, m, a) -> {
			String n = m.getName();
			if (n.equals("equals")) return p == a[0];
			if (n.equals("close") && text[0] != null)
				text[0].close();
			int[] map = null;
			String orig = null;
			if (a != null && a.length > 0 && a[0] instanceof String
				&& (n.startsWith("prepare") || n.startsWith("execute") || n.equals("addBatch") || n.equals("nativeSQL"))) {
				orig = (String) a[0];
				String sql = OracleSql.rewrite(orig, t -> columns(c, t), col -> dateTables(c, col));
				if (sql != a[0]) {
					StringBuilder plain = new StringBuilder();
					map = OracleSql.unnumber(sql, plain);
					a[0] = plain.toString();
				}
			}
			Object r;
			if (n.startsWith("prepare"))
				synchronized (PARSE) { r = invoke(m, target, a); }
			else if (orig != null && type == Statement.class && n.startsWith("execute")) {
				// a plain Statement parses the text as it runs it: prepared under the lock, run after it
				if (text[0] != null)
					text[0].close();
				synchronized (PARSE) { text[0] = c.prepareStatement((String) a[0]); }
				// Only the return value of this call comes from the prepared text. getResultSet,
				// getUpdateCount and getGeneratedKeys still go to the plain Statement, which has
				// run nothing, and arguments after the text are not passed on. Oracle's driver
				// answers all of these for the text it ran.
				return invoke(PreparedStatement.class.getMethod(n), text[0], null);
			} else
				r = invoke(m, target, a);
			// A prepareCall result is wrapped as a PreparedStatement only, so it cannot come back
			// as the CallableStatement that Oracle's driver gives.
			if (r instanceof PreparedStatement)
				r = bindInOrder((PreparedStatement) r, map, dateValues((PreparedStatement) r, orig, map));
			else if (r instanceof Statement && n.equals("createStatement"))
				r = wrap(r, Statement.class, c);
			return r;
		});
	}

	/**
	 * A PreparedStatement whose setXxx(i, ...) binds the rewritten statement's parameter map[i-1] (map null: i).
	 * A timestamp given to a parameter in dates (a DATE column's new value) loses its fraction of a second,
	 * as Oracle stores it (H2 would round it to the nearest second).
	 */
	private static PreparedStatement bindInOrder(PreparedStatement ps, int[] map, Set<Integer> dates) {
		return (PreparedStatement) Proxy.newProxyInstance(Driver.class.getClassLoader(), new Class<?>[] {PreparedStatement.class}, (p, m, a) -> {
			if (m.getName().equals("equals")) return p == a[0];
			if ((m.getName().equals("setTimestamp") || m.getName().equals("setObject")) && a[1] instanceof Timestamp && dates.contains(a[0])) {
				Timestamp t = new Timestamp(((Timestamp) a[1]).getTime());
				t.setNanos(0);
				a[1] = t;
			}
			if (map != null && m.getName().startsWith("set") && a != null && a.length > 1 && a[0] instanceof Integer)
				a[0] = map[(Integer) a[0] - 1];
			// Oracle's driver runs DML given to executeQuery and answers an empty result set
			if (m.getName().equals("executeQuery") && a == null && ps.getMetaData() == null) {
				ps.executeUpdate();
				return new org.h2.tools.SimpleResultSet();
			}
			return invoke(m, ps, a);
		});
	}

	/** The parameters (original numbering) that give a DATE column its value. */
	private static Set<Integer> dateValues(PreparedStatement ps, String sql, int[] map) throws SQLException {
		Set<Integer> l = new HashSet<>();
		if (sql == null) return l;
		ParameterMetaData md = null;
		for (int i : OracleSql.assigned(sql)) {
			int k = map == null ? i : map[i - 1];
			if (md == null) md = ps.getParameterMetaData();
			if (md.getParameterType(k) == Types.TIMESTAMP && md.getScale(k) == 0)
				l.add(i);
		}
		return l;
	}

	private static Object invoke(Method m, Object target, Object[] a) throws Throwable {
		try {
			return m.invoke(target, a);
		} catch (InvocationTargetException e) {
			Throwable t = e.getCause();
			// a unique key violation carries Oracle's ORA-00001 code, which the code tests (20000 + 1)
			if (t instanceof SQLException && ((SQLException) t).getErrorCode() == org.h2.api.ErrorCode.DUPLICATE_KEY_1)
				t = new SQLException(t.getMessage(), ((SQLException) t).getSQLState(), 1, t);
			// Every other H2 error keeps H2's error code, while Oracle's driver gives the ORA
			// number.
			throw t;
		}
	}

	private static List<String> columns(Connection c, String table) {
		List<String> l = new ArrayList<>();
		try (ResultSet rs = c.getMetaData().getColumns(null, null, table.toUpperCase(), null)) {
			while (rs.next())
				l.add(rs.getString("COLUMN_NAME"));
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
		return l;
	}

	/** The tables with a DATE column of this name. */
	private static List<String> dateTables(Connection c, String column) {
		List<String> l = new ArrayList<>();
		try (ResultSet rs = c.getMetaData().getColumns(null, null, null, column.toUpperCase())) {
			while (rs.next())
				if (rs.getString("COLUMN_NAME").equalsIgnoreCase(column) && rs.getInt("DATA_TYPE") == Types.TIMESTAMP && rs.getInt("DECIMAL_DIGITS") == 0)
					l.add(rs.getString("TABLE_NAME"));
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
		return l;
	}

	public boolean acceptsURL(String url) {
		return url != null && url.startsWith(PREFIX);
	}

	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
		return new DriverPropertyInfo[0];
	}

	public int getMajorVersion() {
		return 1;
	}

	public int getMinorVersion() {
		return 0;
	}

	public boolean jdbcCompliant() {
		return false;
	}

	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		throw new SQLFeatureNotSupportedException();
	}
}
