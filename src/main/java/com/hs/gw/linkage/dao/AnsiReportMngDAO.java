package com.hs.gw.linkage.dao;

import com.hs.frmwk.hnet.IntHolder;
import com.hs.gw.common.HDDate;
import com.hs.gw.service.tmanager.TManagerIF;

import java.util.ArrayList;
import java.util.Arrays;

import org.apache.log4j.Logger;

/**
 * Return codes: 0 success, 5 when an update or delete touches no row, otherwise TManager.execute's code.
 */
public class AnsiReportMngDAO implements ReportMngDAOIF {
	static Logger logger = Logger.getLogger(AnsiReportMngDAO.class);

	private final static String szInsertReportDetail =
		"INSERT INTO REPORTDETAIL (JOBNO, FILETYPE, FILENAME) VALUES (?, ?, ?)";
	private final static String szDeleteReportDetail =
		"DELETE FROM REPORTDETAIL WHERE JOBNO = ? AND FILETYPE = ?";
	private final static String szUpdateReturnCode =
		"UPDATE REPORTPROC SET RETURNCODE = ? WHERE JOBNO = ? AND PROCTYPE = ? AND PROCDATE = ?";
	/**
	 * REPROCSTATUS starts at '0', and REPORCDATE is the database's SYSDATE, not the caller's
	 * clock.
	 */
	private final static String szInsertReportReturn =
		"INSERT INTO REPORTRETURN (JOBNO, PROCTYPE, PROCDATE, CLASSFICATIONNO, RETURNDETAIL, REPROCSTATUS, REPORCDATE) "
		+ "VALUES (?, ?, ?, ?, ?, '0', SYSDATE)";
	/**
	 * PROCRESULT starts NULL until updateBatchResult sets it by BATCHNO.
	 */
	private final static String szInsertReportBatch =
		"INSERT INTO REPORTBATCH (BATCHNO, PROCTYPE, YEAR, PROCDEPTID, PROCDATE, PROCRESULT) VALUES (?, ?, ?, ?, ?, NULL)";
	private final static String szUpdateBatchResult =
		"UPDATE REPORTBATCH SET PROCRESULT = ? WHERE BATCHNO = ?";

	public int insertReportDetail(TManagerIF tm, long jobNo, String fileType, String fileName) {
		return exec(tm, szInsertReportDetail, jobNo, fileType, fileName);
	}

	public int deleteReportDetail(TManagerIF tm, long jobNo, String fileType) {
		return exec(tm, szDeleteReportDetail, jobNo, fileType);
	}

	/**
	 * procDate must not be null, because toSqlDate is called on it before the statement runs.
	 */
	public int updateReturnCode(TManagerIF tm, long jobNo, String procType, HDDate procDate, int returnCode) {
		return exec(tm, szUpdateReturnCode, String.valueOf(returnCode), jobNo, procType, procDate.toSqlDate());
	}

	public int insertReportReturn(TManagerIF tm, long jobNo, String procType, HDDate procDate, int classNo, String returnDetail) {
		return exec(tm, szInsertReportReturn, jobNo, procType, procDate.toSqlDate(), classNo, returnDetail);
	}

	public int insertReportBatch(TManagerIF tm, long batchNo, String procType, String year, String procDeptId, HDDate procDate) {
		return exec(tm, szInsertReportBatch, batchNo, procType, year, procDeptId, procDate.toSqlDate());
	}

	public int updateBatchResult(TManagerIF tm, long batchNo, String procResult) {
		return exec(tm, szUpdateBatchResult, procResult, batchNo);
	}

	private int exec(TManagerIF tm, String sql, Object... parms) {
		IntHolder cnt = new IntHolder();
		// Parameters bind to the placeholders in the order they are passed.
		int rc = tm.execute(sql, new ArrayList(Arrays.asList(parms)), cnt);
		// A statement that succeeds but touches no row becomes 5, for example updateReturnCode
		// with no matching PROCDATE. Every nonzero code is logged with its SQL.
		if (rc == 0 && cnt.getValue() == 0) rc = 5;
		if (rc != 0) logger.error("[AnsiReportMngDAO] " + sql + " rc=" + rc);
		return rc;
	}
}
