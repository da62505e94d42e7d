// Stand-in for the absent framework's com.hs.frmwk.sql.CachedRowSet: a disconnected, serializable
// copy of one table's rows (column layout kept in a javax.sql.rowset.RowSetMetaDataImpl). Each row
// carries a status; acceptChanges writes the rows marked insert (4), update (2) or delete (8) to the
// table through the given connection with prepared statements, keyed by the key columns for update
// and delete. It does not commit: the caller owns the transaction.
package com.hs.frmwk.sql;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.sql.rowset.RowSetMetaDataImpl;

public class CachedRowSet implements Serializable {

	private static final long serialVersionUID = 1L;

	public static final int STATUS_NONE = 1;
	public static final int STATUS_UPDATE = 2;
	public static final int STATUS_INSERT = 4;
	public static final int STATUS_DELETE = 8;

	RowSetMetaDataImpl metaData;
	final List<RowSetRow> rows = new ArrayList<RowSetRow>();
	String tableName;
	private int[] keyColumns;
	private int cursor = -1;
	private transient AcceptChangeAdapter listener;

	public CachedRowSet() {
	}

	/** Takes the column layout (name, label, type, type name) only. */
	public void populate(ResultSetMetaData md) throws SQLException {
		RowSetMetaDataImpl m = new RowSetMetaDataImpl();
		m.setColumnCount(md.getColumnCount());
		for (int i = 1; i <= md.getColumnCount(); i++) {
			m.setColumnName(i, md.getColumnName(i));
			m.setColumnLabel(i, md.getColumnLabel(i));
			m.setColumnType(i, md.getColumnType(i));
			m.setColumnTypeName(i, md.getColumnTypeName(i));
		}
		metaData = m;
	}

	/** Takes the layout and every remaining row of rs; returns the number of rows read. */
	public int populate(ResultSet rs) throws SQLException {
		populate(rs.getMetaData());
		int n = 0;
		int cols = metaData.getColumnCount();
		while (rs.next()) {
			RowSetRow row = new RowSetRow(cols);
			for (int i = 1; i <= cols; i++) row.setObject(i, rs.getObject(i));
			insertRow(row);
			n++;
		}
		return n;
	}

	public ResultSetMetaData getMetaData() throws SQLException {
		return metaData;
	}

	/** Appends the row, marked for insert. */
	public void insertRow(RowSetRow row) throws SQLException {
		if (metaData == null) throw new SQLException("row set has no column layout");
		if (row.values.length != metaData.getColumnCount()) {
			throw new SQLException("row has " + row.values.length + " columns, row set " + metaData.getColumnCount());
		}
		row.status = STATUS_INSERT;
		rows.add(row);
	}

	public void beforeFirst() throws SQLException {
		cursor = -1;
	}

	public boolean next() throws SQLException {
		if (cursor < rows.size()) cursor++;
		return cursor < rows.size();
	}

	public void close() throws SQLException {
		rows.clear();
		cursor = -1;
	}

	public void setTableName(String tableName) throws SQLException {
		this.tableName = tableName;
	}

	public void setKeyColumns(int[] keyColumns) throws SQLException {
		this.keyColumns = keyColumns;
	}

	public void setAllStatus(int status) throws SQLException {
		for (RowSetRow r : rows) r.status = status;
	}

	public void setAcceptChangeListener(AcceptChangeAdapter listener) throws SQLException {
		this.listener = listener;
	}

	public void acceptChanges(Connection con) throws SQLException {
		acceptChanges(con, false);
	}

	/**
	 * Applies every marked row. A failing row is reported to the listener and the rest are still
	 * applied; with stopOnError, or when no listener is set, the failure is thrown instead and the
	 * remaining rows are left as they are.
	 */
	public void acceptChanges(Connection con, boolean stopOnError) throws SQLException {
		if (tableName == null) throw new SQLException("table name not set");
		AcceptChangeAdapter l = listener != null ? listener : new AcceptChangeAdapter();
		List<PreparedStatement> open = new ArrayList<PreparedStatement>();
		PreparedStatement ins = null, upd = null, del = null;
		try {
			for (RowSetRow row : rows) {
				int st = row.status;
				if (st != STATUS_INSERT && st != STATUS_UPDATE && st != STATUS_DELETE) continue;
				try {
					if (st == STATUS_INSERT) {
						l.rowBeforeInsert(row);
						if (ins == null) open.add(ins = con.prepareStatement(insertSql()));
						bind(ins, row, allColumns(), 1);
						ins.executeUpdate();
						l.rowInserted(row);
					} else if (st == STATUS_UPDATE) {
						l.rowBeforeUpdate(row);
						if (upd == null) open.add(upd = con.prepareStatement(updateSql()));
						int[] set = nonKeyColumns();
						bind(upd, row, set, 1);
						bind(upd, row, keys(), set.length + 1);
						upd.executeUpdate();
						l.rowUpdated(row);
					} else {
						l.rowBeforeDelete(row);
						if (del == null) open.add(del = con.prepareStatement(deleteSql()));
						bind(del, row, keys(), 1);
						del.executeUpdate();
						l.rowDeleted(row);
					}
					row.status = STATUS_NONE;
				} catch (SQLException e) {
					l.rowActionFailed(row, e);
					if (stopOnError || listener == null) throw e;
				}
			}
		} finally {
			for (PreparedStatement ps : open) {
				try { ps.close(); } catch (SQLException e) { }
			}
		}
	}

	private void bind(PreparedStatement ps, RowSetRow row, int[] cols, int first) throws SQLException {
		for (int i = 0; i < cols.length; i++) {
			Object v = row.values[cols[i] - 1];
			if (v == null) ps.setNull(first + i, metaData.getColumnType(cols[i]));
			else ps.setObject(first + i, v);
		}
	}

	private int[] keys() throws SQLException {
		if (keyColumns == null || keyColumns.length == 0) throw new SQLException("key columns not set");
		return keyColumns;
	}

	private int[] allColumns() throws SQLException {
		int[] a = new int[metaData.getColumnCount()];
		for (int i = 0; i < a.length; i++) a[i] = i + 1;
		return a;
	}

	private int[] nonKeyColumns() throws SQLException {
		List<Integer> l = new ArrayList<Integer>();
		outer:
		for (int c = 1; c <= metaData.getColumnCount(); c++) {
			for (int k : keys()) if (k == c) continue outer;
			l.add(c);
		}
		int[] a = new int[l.size()];
		for (int i = 0; i < a.length; i++) a[i] = l.get(i);
		return a;
	}

	private String names(int[] cols, String sep, String suffix) throws SQLException {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < cols.length; i++) {
			if (i > 0) sb.append(sep);
			sb.append(metaData.getColumnName(cols[i])).append(suffix);
		}
		return sb.toString();
	}

	private String insertSql() throws SQLException {
		int[] all = allColumns();
		StringBuilder q = new StringBuilder();
		for (int i = 0; i < all.length; i++) q.append(i == 0 ? "?" : ",?");
		return "INSERT INTO " + tableName + " (" + names(all, ",", "") + ") VALUES (" + q + ")";
	}

	private String updateSql() throws SQLException {
		return "UPDATE " + tableName + " SET " + names(nonKeyColumns(), ",", "=?")
				+ " WHERE " + names(keys(), " AND ", "=?");
	}

	private String deleteSql() throws SQLException {
		return "DELETE FROM " + tableName + " WHERE " + names(keys(), " AND ", "=?");
	}
}
