/*
 * Records which row change a rowset is applying and, when an insert fails, copies the failed row
 * into a backup rowset. Before-callbacks store the pending action, success callbacks reset it to
 * 1, and the failure callback reads it.
 */
package com.hs.gw.common.dao.xrs;

import com.hs.frmwk.sql.AcceptChangeAdapter;
import com.hs.frmwk.sql.RowSetRow;
import com.hs.frmwk.sql.XmlRowSet;

import java.sql.SQLException;

import org.apache.log4j.Logger;

/**
 * XRSAcceptChangeAdapter<br/>
 * AcceptChangeAdapter for XRS. <br/>
 *
 */

public class XRSAcceptChangeAdapter extends AcceptChangeAdapter {

    static Logger logger = Logger.getLogger(XRSAcceptChangeAdapter.class);

    /** row status */
    private int _status = 0x00;

    /** 백업 rowset */
    private XmlRowSet _backupXrs = null;

    /**
     * @param xrs backup rowset that receives rows whose insert failed
     */
    public XRSAcceptChangeAdapter(XmlRowSet xrs) {
        _status = 1;
        _backupXrs = xrs;
    }

    public void rowBeforeInsert(RowSetRow row) {
        // Marks an insert pending so a later failure goes to the backup rowset.
        _status = 4;
    }

    public void rowBeforeUpdate(RowSetRow row) {
        _status = 2;
    }

    public void rowBeforeDelete(RowSetRow row) {
        _status = 8;
    }

    public void rowInserted(RowSetRow row) {
        _status = 1;
    }

    public void rowUpdated(RowSetRow row) {
        _status = 1;
    }

    public void rowDeleted(RowSetRow row) {
        _status = 1;
    }

    /**
     * On a failed insert, the row is copied into the backup rowset.
     */
    public void rowActionFailed(RowSetRow row, SQLException e) {
        // Only a pending insert acts; failed updates (2), deletes (8) or the idle state are
        // ignored.
        switch (_status) {
        case 4:
            try {
                _backupXrs.insertRow(row);
                if ( logger.isDebugEnabled() ) logger.debug("[XRSAcceptChangeAdapter](rowActionFailed)");
            } catch (SQLException ex) {
                // Backup failures are logged and swallowed, so this callback does not throw.
                logger.error("[MoveOrg](rowActionFailed) _backupXrs.insertRow Failed ["+row.toString()+"]");
            }
            break;
        }
    }
}
