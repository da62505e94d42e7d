/*
 * Records which row action is in progress as a status code, set to 4, 2 or 8 before an insert,
 * update or delete and reset to 1 after a success. When an action fails during an insert, the
 * failed row is copied into the row set passed to the constructor. procCachedRowSetFile writes
 * that row set to a backup file if it ends up holding any rows.
 */
package com.hs.gw.common.dao.crs;

import com.hs.frmwk.sql.AcceptChangeAdapter;
import com.hs.frmwk.sql.CachedRowSet;
import com.hs.frmwk.sql.RowSetRow;

import java.sql.SQLException;

import org.apache.log4j.Logger;

/**
 * CRS AcceptChange Adapter
 */
public class CRSAcceptChangeAdapter extends AcceptChangeAdapter {

    /** Logger */
    static Logger logger = Logger.getLogger(CRSAcceptChangeAdapter.class);

    // 1: reviewed, 2: update, 4: insert, 8: delete
    private int _status = 0;
    private CachedRowSet _backupCrs = null;

    public CRSAcceptChangeAdapter(CachedRowSet crs) {
        _status = 1;

        _backupCrs = crs;
    }

    // Before acting
    public void rowBeforeInsert(RowSetRow row) {
        _status = 4;
    }


    public void rowBeforeUpdate(RowSetRow row) {
        _status = 2;
    }

    public void rowBeforeDelete(RowSetRow row) {
        _status = 8;
    }


    // After acting

    public void rowInserted(RowSetRow row) {
        // Resetting to 1 here means a later failure of an update or delete never takes the insert
        // branch.
        _status = 1;
    }

    public void rowUpdated(RowSetRow row) {
        _status = 1;
    }

    public void rowDeleted(RowSetRow row) {
        _status = 1;
    }

    public void rowActionFailed(RowSetRow row, SQLException exception) {
        // Only status 4 copies the row; a failed update or delete is passed over without any
        // record.
        switch (_status) {
        case 4: {
            try {
			    // keep the row whose insert failed in the backup row set
			    _backupCrs.insertRow(row);
			} catch (SQLException e) {
			    // The exception is logged and swallowed, so this row is missing from the backup.
			    logger.error("[MoveOrg](rowActionFailed) _backupCrs.insertRow Failed [" + row.toString() + "]");
			}
			break;
        }
        default: {
            break;
        }
        }
    }

}
