/*
 * Runs the Oracle variant of the send-record and folder-path lookups on top of AnsiSendFindDAO,
 * using the caller's TManagerIF for statements. getSendInfoBySendID keeps the shared result codes:
 * 0 found, 3202 no row, 4002 no statement and 3000 on exception. It uses the SQL inherited from
 * the superclass. getFolderPath builds a breadcrumb string from a hierarchical CONNECT BY query.
 */
package com.hs.gw.send.dao;

import com.hs.gw.common.HS_ID;
import com.hs.gw.service.tmanager.TManagerIF;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * 발신문서 조회를 위한 DAO
 */
public class OracleSendFindDAO extends AnsiSendFindDAO {

	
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
			// Log lines from this class carry the [AnsiSendFindDAO] tag, so search the logs under
			// that name.
			logger.debug(new StringBuffer().append("[AnsiSendFindDAO] getSendInfoBySendID Start hsSendID = ").append(hsSendID).toString());
		}

		try {
			// SQL_GETSENDINFO_BY_SENDID is the inherited field, so the query text is whatever the
			// superclass built.
			pstmt = tm.getPreparedStatement(SQL_GETSENDINFO_BY_SENDID.toString());
			if (pstmt != null) {
				pstmt.setString(1, hsSendID.toString());
				rs = pstmt.executeQuery();

				if (rs.next()) {
					fetchSendInfo(rs, aSendInfo);
					rc = 0;

					if (logger.isDebugEnabled()) 
					{
						logger.debug(new StringBuffer().append("[AnsiSendFindDAO] fetch Send Info size = ").append(aSendInfo.size()).toString());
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
			logger.error("[AnsiSendFindDAO] Send Table Process error", e);
			rc = 3000;
		} finally {
			tm.closeConnection(rs, pstmt);
		}

		if (logger.isDebugEnabled()) 
		{
			logger.debug(new StringBuffer().append("[AnsiSendFindDAO] getSendInfoBySendID End hsSendID = ").append(hsSendID).toString());
		}

		return rc;
	}

	// get folder path
	public String getFolderPath(TManagerIF tm, HS_ID apprID) {

        String path = null;
        // The query starts at the folder holding the approval and climbs parent links, so rows
        // arrive from that folder upward. The parfldrid condition limits how far the climb goes.
        String query = "select fldrname, fldrid, parfldrid from folder start with fldrid=(select folderid from approval where apprid=?) connect by prior parfldrid=fldrid  and parfldrid<>'00000000000000000000'";
        ResultSet rs = null;
        String token = null;
        PreparedStatement statement = null;

        try {
            statement = tm.getPreparedStatement(query);
            statement.setString(1, apprID.toString());
            rs = statement.executeQuery();
            // Each name is prepended, so the approval's own folder ends up rightmost: rows
            // "Reports", "Sales", "SYSTEM ROOT" give "Sales > Reports". A folder named SYSTEM ROOT
            // stops the loop, and no rows leaves path null.
            while (rs.next()) {
                token = rs.getString(1);
                if (token.equals("SYSTEM ROOT")) {
                    break;
                } else if (path == null) {
                    path = token;
                } else {
                    path = new StringBuffer().append(token).append(" > ").append(path).toString();
                }
            }
        } catch (SQLException e) {

            // An SQLException is only logged, so callers get the partial path or null rather than
            // an error.
            logger.error(new StringBuffer().append("[OracleSendFindDAO] Exception Occured @ getFolderPath with ").append(e.getMessage()).toString());
        } finally {
            tm.closeConnection(statement);
        }
        return path;
    }
}
