/*
 * Implements ErrorLogDAOIF over the ERRORLOG table. Insert, update and delete set an operation
 * type on eli and pass it to DMLMaker.BizObjSetSql. Select runs a prepared query keyed by error
 * type and object id, then copies the first row into eli. addRetryCount increments RETRIEDTIMES
 * through tm.addTransaction. Select returns 0 on success, 3202 when no row matches, 3000 on
 * general failure, and 20000 plus the driver error code on SQLException.
 */
package com.hs.gw.util.errlog.dao;

import com.hs.gw.common.dao.DMLMaker;
import com.hs.gw.common.dao.util.DAOUtil;
import com.hs.gw.service.tmanager.TManagerIF;
import com.hs.gw.util.errlog.consts.ErrorLogCid;
import com.hs.gw.util.errlog.info.ErrorLogInfo;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import org.apache.log4j.Logger;

public class AnsiErrorLogDAO implements ErrorLogDAOIF {
	static Logger logger = Logger.getLogger(AnsiErrorLogDAO.class);

	/**
	 * This column order fixes the 1-based indexes that fetchErrorLog reads, from 1 for PROCOWNER
	 * to 12 for REMARK. Reordering one requires reordering the other.
	 */
	private static final String ERRORLOG_COLS = " PROCOWNER,ERRORTYPE,OBJECTID,TITLE,SENDER,RECEIVER, ERRORCODE,ERRORMSG,OCCURDATE,PROCSTATUS,RETRIEDTIMES,REMARK ";

	private static final String SELECT_ERRORLOG = "select " + ERRORLOG_COLS
			+ " from ERRORLOG where ERRORTYPE=? and OBJECTID = ?";

	
	private static final String UODATE_ERRORLOG_RETRIEDCOUNT = "update ERRORLOG set RETRIEDTIMES = RETRIEDTIMES+1 where ERRORTYPE=? and OBJECTID = ?";

	public int insert(TManagerIF tm, ErrorLogInfo eli) {
		// 1: insert
		eli.forceOPType(1);
		return DMLMaker.BizObjSetSql(eli, tm);
	}

	public int select(TManagerIF tm, ErrorLogInfo eli) {
		int rc = 0;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		
		stmt = tm.getPreparedStatement(SELECT_ERRORLOG);
		// Returns 3000 without touching eli.
		if (null == stmt) {
			logger.error("[AnsiErrorLogDAO]selecr getPreparedStatement() Fail ");
			return 3000;
		}

		try {
			stmt.setInt(1, eli.getErrorType());
			stmt.setString(2, eli.getObjectID());
			rs = stmt.executeQuery();

			rc = fetchErrorLog(rs, eli);
			if (0 == rc)
				return rc;
			else {
				logger.error("[FLDR] (getPrevAndNextInfo) fetchPrevAndNextInfo Fail");
				return rc;
			}
		
		} catch (SQLException ex) {
			logger.error("[FLDR] (getPrevAndNextInfo) SQLException(" + ex.getErrorCode() + "," + ex.getMessage() + ")");
			// For example, a driver error code of 942 returns 20942.
			return 20000 + ex.getErrorCode();

	
		} finally {
			// Runs after every return in the try block, so rs and stmt are released on success, on
			// no match and on SQL errors.
			tm.closeConnection(rs, stmt);
		}
	}

	private int fetchErrorLog(ResultSet rs, ErrorLogInfo eli) {
		int rc = 0;
		try {
			// Only the first matching row is read, and it overwrites eli field by field.
			if (rs.next()) {
				eli.setProcOwner(DAOUtil.getHS_ID(rs,
						1));
				eli.setErrorType(DAOUtil.getInt(rs, 2));
				eli.setObjectID(DAOUtil.getString(rs, 3));
				eli.setTitle(DAOUtil.getString(rs, 4));
				eli.setSender(DAOUtil.getString(rs, 5));
				eli.setReceiver(DAOUtil.getString(rs,
						6));
				eli.setErrorCode(DAOUtil.getInt(rs,
						7));
				eli.setErrorMsg(DAOUtil.getString(rs, 8));
				eli.setOccurDate(DAOUtil.getHDDate(rs,
						9));
				eli.setProcStatus(DAOUtil.getInt(rs, 10));
				eli.setRetriedTimes(DAOUtil.getInt(rs,
						11));
				eli.setRemark(DAOUtil.getString(rs, 12));
			} else {
				// 3202 means no stored row; ErrorProcess treats it as a first-time error.
				rc = 3202;
			}
		} catch (Exception e) {
			logger.error("[AnsiErrorLogDAO]fetchErrorLogs error", e);
			// Fields copied before the failure remain set in eli.
			rc = 3000;
		}

		return rc;
	}

	public int delete(TManagerIF tm, ErrorLogInfo eli) {
		// 3: delete
		eli.forceOPType(3);
		return DMLMaker.BizObjSetSql(eli, tm);
	}

	public int update(TManagerIF tm, ErrorLogInfo eli) {
		// 2: update
		eli.forceOPType(2);
		return DMLMaker.BizObjSetSql(eli, tm);
	}

	public int addRetryCount(TManagerIF tm, ErrorLogInfo eli) {
		ArrayList parm = new ArrayList(2);
		// Parameters follow the two placeholders in order: error type first, then object id.
		parm.add(eli.getParamValue(ErrorLogCid.CIDEL_ERRORTYPE));
		parm.add(eli.getObjectID());
		return tm.addTransaction(UODATE_ERRORLOG_RETRIEDCOUNT, parm);
	}

	
	
	
}
