// Stand-in for the absent framework's com.hs.frmwk.sql.AcceptChangeAdapter: per-row callbacks of
// CachedRowSet.acceptChanges (before the statement, after it succeeded, or on its failure); the
// default methods do nothing.
package com.hs.frmwk.sql;

import java.sql.SQLException;

public class AcceptChangeAdapter {

	public AcceptChangeAdapter() {
	}

	public void rowBeforeInsert(RowSetRow row) {
	}

	public void rowBeforeUpdate(RowSetRow row) {
	}

	public void rowBeforeDelete(RowSetRow row) {
	}

	public void rowInserted(RowSetRow row) {
	}

	public void rowUpdated(RowSetRow row) {
	}

	public void rowDeleted(RowSetRow row) {
	}

	public void rowActionFailed(RowSetRow row, SQLException e) {
	}
}
