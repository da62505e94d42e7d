package com.hs.gw.xqueue.dao;

import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.util.DAOUtil;
import com.hs.gw.common.log.EL;
import com.hs.gw.service.tmanager.TManagerIF;
import com.hs.gw.xqueue.ExchangeInfo;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AnsiExchangeDAO implements ExchangeDAOIF {

	static final String SQL_INSERT = "INSERT INTO EXCHANGE (EXCHANGEID, SSYSCDID, DOCTPNO, TITLE, STATUS, SQNO, SERVERID, REGDATE, UPDDATE)"
			+ " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)";
	static final String SQL_INSERT_FILE = "INSERT INTO EXCHANGEFILE (EXCHANGEID, SEQ, FILENAME) VALUES (?, ?, ?)";
	static final String SQL_SELECT = "SELECT DOCTPNO, TITLE, STATUS, SQNO, SERVERID FROM EXCHANGE WHERE EXCHANGEID = ? AND SSYSCDID = ?";
	static final String SQL_SELECT_FILE = "SELECT FILENAME FROM EXCHANGEFILE WHERE EXCHANGEID = ? ORDER BY SEQ";
	static final String SQL_UPDATE = "UPDATE EXCHANGE SET STATUS = ?, UPDDATE = ? WHERE EXCHANGEID = ?";
	static final String SQL_UPDATE_SQNO = "UPDATE EXCHANGE SET STATUS = ?, SQNO = ?, UPDDATE = ? WHERE EXCHANGEID = ?";

	public int insertAddToTM(TManagerIF tm, ExchangeInfo info, List fileNames) {
		String id = info.hsExchangeID.toString();
		HDDate now = new HDDate();
		// The values follow the column order of SQL_INSERT. REGDATE and UPDDATE get the same
		// timestamp.
		int rc = tm.addTransaction(SQL_INSERT, new ArrayList(Arrays.asList(id, info.hsSsyscdID.toString(),
				Integer.valueOf(info.uwDocTpNo), info.szTitle, Integer.valueOf(info.ulStatus), Integer.valueOf(info.ulSqNo),
				Integer.valueOf(info.ulServerID), now.toSqlDate(), now.toSqlDate())));
		// Queuing stops at the first non-zero rc. File rows get SEQ 0, 1, 2… in list order, which
		// SQL_SELECT_FILE reads back. An empty list queues only the EXCHANGE row.
		for (int i = 0; rc == 0 && i < fileNames.size(); i++)
			rc = tm.addTransaction(SQL_INSERT_FILE, new ArrayList(Arrays.asList(id, Integer.valueOf(i), fileNames.get(i))));
		return rc;
	}

	public int getExchangeInfo(TManagerIF tm, ExchangeInfo info, List fileNames) {
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			pstmt = tm.getPreparedStatement(SQL_SELECT);
			if (null == pstmt)
				return 3000;
			DAOUtil.set(pstmt, 1, info.hsExchangeID);
			DAOUtil.set(pstmt, 2, info.hsSsyscdID);
			rs = pstmt.executeQuery();
			// If no row matches this exchange id and sending system, the result is 3202 and
			// fileNames is left untouched.
			if (!rs.next())
				return 3202;
			info.uwDocTpNo = DAOUtil.getShort(rs, 1);
			info.szTitle = DAOUtil.getString(rs, 2);
			info.ulStatus = DAOUtil.getInt(rs, 3);
			info.ulSqNo = DAOUtil.getInt(rs, 4);
			info.ulServerID = DAOUtil.getInt(rs, 5);
			// The first statement is closed before the second is prepared. rs is nulled so the
			// finally block does not close it twice.
			tm.closeConnection(rs, pstmt);
			rs = null;

			pstmt = tm.getPreparedStatement(SQL_SELECT_FILE);
			if (null == pstmt)
				return 3000;
			// File names are looked up by exchange id only, not by sending system.
			DAOUtil.set(pstmt, 1, info.hsExchangeID);
			rs = pstmt.executeQuery();
			// Names are appended, so entries already in the caller's list stay in front.
			while (rs.next())
				fileNames.add(DAOUtil.getString(rs, 1));
			return 0;
		} catch (SQLException e) {
			EL.DisplayErrorCode(20000 + e.getErrorCode(), "SQLException occurred.", "[AnsiExchangeDAO.getExchangeInfo]", e);
			// SQL errors map to 20000 plus the driver's vendor error code.
			return 20000 + e.getErrorCode();
		} finally {
			tm.closeConnection(rs, pstmt);
		}
	}

	public int updateAddToTM(TManagerIF tm, HS_ID exchangeId, int status) {
		// Only queued. UPDDATE takes the time of the call, not the time of execution.
		return tm.addTransaction(SQL_UPDATE, new ArrayList(Arrays.asList(Integer.valueOf(status), new HDDate().toSqlDate(),
				exchangeId.toString())));
	}

	public int updateAddToTM(TManagerIF tm, HS_ID exchangeId, int status, int sqno) {
		return tm.addTransaction(SQL_UPDATE_SQNO, new ArrayList(Arrays.asList(Integer.valueOf(status), Integer.valueOf(sqno),
				new HDDate().toSqlDate(), exchangeId.toString())));
	}
}
