/*
 * Looks up send records, broadcast lists and folder paths through Informix stored procedures,
 * reusing the row-mapping helpers and logger inherited from AnsiSendFindDAO. Each lookup borrows a
 * statement from the caller's TManagerIF and hands it back through that manager when done. The
 * three list lookups share one result-code scheme: 0 on success, 3202 when no row comes back, 4002
 * when the manager yields no statement and 3000 on any exception. getBroadInfoBySendID first loads
 * the send record through getOneSendInfo to learn its parent send ID, then runs its own procedure.
 */
package com.hs.gw.send.dao;

import com.hs.gw.common.HS_ID;
import com.hs.gw.send.info.SendInfo;
import com.hs.gw.service.tmanager.TManagerIF;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * 발신문서 조회를 위한 DAO
 */
public class InformixSendFindDAO extends AnsiSendFindDAO {

	/**
	 * These fields hold the procedure calls built in the constructor. They hide any same-named
	 * superclass fields, so only methods declared in this class run these procedures, while
	 * inherited methods keep the SQL held by the superclass.
	 */
	StringBuffer SQL_GETSENDINFO_BY_SENDID = new StringBuffer();
	StringBuffer SQL_GETBROADINFO_BY_SENDID = new StringBuffer();
	StringBuffer SQL_GETBROADINFO_BY_APPRID = new StringBuffer();

	public InformixSendFindDAO() {

		SQL_GETSENDINFO_BY_SENDID
			.append("EXECUTE PROCEDURE GETSENDINFO_BY_SENDID( ? )");

		SQL_GETBROADINFO_BY_SENDID
			.append("EXECUTE PROCEDURE GETBROADINFO_BY_SENDID(?) ");

		SQL_GETBROADINFO_BY_APPRID
			.append(" EXECUTE PROCEDURE GETBROADINFO_BY_APPRID(?,?) ");
	}

	/**
	 * SendID관련한 발신정보리스트를 리턴한다.
	 * @param aSendInfo return Value
	 * @param hsSendID Send ID
	 * @return int Result code
	 */
	public int getSendInfoBySendID(ArrayList aSendInfo, HS_ID hsSendID, TManagerIF tm) {

		int rc = 0;

		PreparedStatement pstmt = null;
		ResultSet rs = null;

		if (logger.isDebugEnabled()) 
		{
			logger.debug(new StringBuffer().append("[InformixSendFindDAO] getSendInfoBySendID Start hsSendID = ").append(hsSendID).toString());
		}

		try {
			// A null statement from the manager is reported as 4002 rather than thrown, so callers
			// must check the returned code.
			pstmt = tm.getPreparedStatement(SQL_GETSENDINFO_BY_SENDID.toString());
			if (pstmt != null) {
				pstmt.setString(1, hsSendID.toString());
				rs = pstmt.executeQuery();

				// Only the first row is tested here, and the cursor is passed to fetchSendInfo
				// already on that row, so an empty result has to be caught as 3202 before the
				// call.
				if (rs.next()) {
					fetchSendInfo(rs, aSendInfo);
					rc = 0;

					if (logger.isDebugEnabled()) 
					{
						logger.debug(new StringBuffer().append("[InformixSendFindDAO] fetch Send Info size = ").append(aSendInfo.size()).toString());
					}
				}
				else {
					rc = 3202;
				}
			}
			else
			{
				rc = 4002;
			}
		} catch (Exception e) {
			logger.error("[InformixSendFindDAO] Send Table Process error", e);
			rc = 3000;
		} finally {
			// This runs on every path, including the null-statement and exception paths, so the
			// statement and result set go back to the manager before rc is returned.
			tm.closeConnection(rs, pstmt);
		}

		if (logger.isDebugEnabled()) 
		{
			logger.debug(new StringBuffer().append("[InformixSendFindDAO] getSendInfoBySendID End hsSendID = ").append(hsSendID).toString());
		}

		return rc;
	}

	/**
	 * SendID관련한 배포정보리스트를 리턴한다.
	 * @param aBroadInfo return Value
	 * @param hsSendID Send ID
	 * @return int Result code
	 */
	public int getBroadInfoBySendID(ArrayList aBroadInfo, HS_ID hsSendID, TManagerIF tm) {

		int rc = 0;

		PreparedStatement pstmt = null;
		ResultSet rs = null;

		SendInfo sendInfo = new SendInfo();

		if (logger.isDebugEnabled()) 
		{
			logger.debug(new StringBuffer().append("[InformixSendFindDAO] getBroadInfoBySendID Start hsSendID = ").append(hsSendID).toString());
		}

		sendInfo.bs.set(0);
		// The broadcast procedure is keyed on the parent send ID, so the send record must be
		// loaded first. Any nonzero code from that lookup is returned unchanged and the procedure
		// never runs.
		rc = getOneSendInfo(sendInfo, hsSendID, tm);
		
		//원문 SendID 얻기 	
		if (rc != 0) return rc;

		try {
			pstmt = tm.getPreparedStatement(SQL_GETBROADINFO_BY_SENDID.toString());
			if (pstmt != null) {
				// This passes the parent send ID from the loaded record, not hsSendID itself.
				pstmt.setString(1, sendInfo.hsParSendID.toString());
				rs = pstmt.executeQuery();

				if (rs.next()) {
					fetchBroadInfoList(rs, aBroadInfo);
					rc = 0;

					if (logger.isDebugEnabled()) 
					{
						logger.debug(new StringBuffer().append("[InformixSendFindDAO] fetch BroadInfo size = ").append(aBroadInfo.size()).toString());
					}
				}
				else {
					rc = 3202;
				}
			}
			else
			{
				rc = 4002;
			}
			
		} catch (Exception e) {
			logger.error("[InformixSendFindDAO] Send Table Process error", e);
			rc = 3000;
		} finally {
			tm.closeConnection(rs, pstmt);
		}

		if (logger.isDebugEnabled()) 
		{
			logger.debug(new StringBuffer().append("[InformixSendFindDAO] getBroadInfoBySendID End rc = ").append(rc).toString());
		}

		return rc;
	}

	/**
	 * 원문결재ID관련한 배포정보리스트를 리턴한다.
	 * @param aBroadInfo return Value
	 * @param hsApprID Approval ID
	 * @return int Result code
	 */
	public int getBroadInfoByApprID(ArrayList aBroadInfo, HS_ID hsApprID, TManagerIF tm) {

		int rc = 0;

		PreparedStatement pstmt = null;
		ResultSet rs = null;

		if (logger.isDebugEnabled()) 
		{
			logger.debug(new StringBuffer().append("[InformixSendFindDAO] getBroadInfoByApprID Start hsApprID = ").append(hsApprID).toString());
		}

		try {
			pstmt = tm.getPreparedStatement(SQL_GETBROADINFO_BY_APPRID.toString());
			if (pstmt != null) {
				pstmt.setString(1, hsApprID.toString());
				// The second procedure argument is the string form of a newly built HS_ID(0,0).
				pstmt.setString(2, (new HS_ID(0,0)).toString());
				rs = pstmt.executeQuery();

				if (rs.next()) {
					fetchBroadInfoList(rs, aBroadInfo);
					rc = 0;

					if (logger.isDebugEnabled()) 
					{
						logger.debug(new StringBuffer().append("[InformixSendFindDAO] fetch BroadInfoSize +").append(aBroadInfo.size()).toString());
					}
				}
				else {
					rc = 3202;
				}
			}
			else

			{
				rc = 4002;
			}
		} catch (Exception e) {
			logger.error("[InformixSendFindDAO] Send Table Process error", e);
			rc = 3000;
		} finally {
			tm.closeConnection(rs, pstmt);
		}

		if (logger.isDebugEnabled()) 
		{
			logger.debug(new StringBuffer().append("[InformixSendFindDAO] getBroadInfoByApprID End rc = ").append(rc).toString());
		}

		return rc;
	}
	
	/*
	 * @see com.hs.gw.send.dao.SendFindDAOIF#getFolderPath(com.hs.gw.service.tmanager.TManagerIF, com.hs.gw.common.HS_ID)
	 */
	public String getFolderPath(TManagerIF tm, HS_ID hsApprID) {
		String path = null;
        String query = "execute procedure folder_tree_path(?)";
        ResultSet rs = null;
        String token = null;
        // An SQLException is only logged, so a failure returns the path built so far, or null if
        // no row was read.
        PreparedStatement pstmt = tm.getPreparedStatement(query);
        try {
            
            pstmt.setString(1, hsApprID.toString());
            rs = pstmt.executeQuery();
            // Each trimmed name is prepended, so later rows end up leftmost: rows "Sub", "Mid",
            // "Top" give "Top > Mid > Sub". A null name ends the walk early, and an empty result
            // leaves path null.
            while (rs.next()) {
                token = rs.getString(1);
                if (token == null) {
                    break;
                } else if (path == null) {
                    path = token.trim();
                } else {
                    path = new StringBuffer().append(token.trim()).append(" > ").append(path).toString();
                }
            }
        } catch (SQLException e) {
            logger.error(new StringBuffer().append("[InformixSendFindDAO] Exception Occured @ getFolderPath with ").append(e.getMessage()).toString());
        }finally{
            // Only the statement is passed back to the manager here.
            tm.closeConnection(pstmt);
        }
        return path;
    }

}
