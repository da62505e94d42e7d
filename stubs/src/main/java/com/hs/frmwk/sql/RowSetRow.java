// Stand-in for the absent framework's com.hs.frmwk.sql.RowSetRow: one row of a CachedRowSet, its
// column values (1-based, as in JDBC) and its pending change status (1 none, 2 update, 4 insert,
// 8 delete). LOBs are read into String / byte[] so the row stays serializable.
package com.hs.frmwk.sql;

import java.io.Serializable;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.SQLException;
import java.util.Arrays;

public class RowSetRow implements Serializable {

	private static final long serialVersionUID = 1L;

	final Object[] values;
	int status = CachedRowSet.STATUS_INSERT;

	public RowSetRow(int columnCount) {
		values = new Object[columnCount];
	}

	public void setObject(int column, Object value) throws SQLException {
		if (value instanceof Clob) {
			Clob c = (Clob) value;
			value = c.getSubString(1, (int) c.length());
		} else if (value instanceof Blob) {
			Blob b = (Blob) value;
			value = b.getBytes(1, (int) b.length());
		}
		values[column - 1] = value;
	}

	public Object getObject(int column) {
		return values[column - 1];
	}

	public String toString() {
		return Arrays.deepToString(values);
	}
}
