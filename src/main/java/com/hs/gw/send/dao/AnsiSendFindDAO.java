/*
 * Reads send and distribution records from the SEND table, plus related APPROVAL, FOLDER,
 * ASSIGNHISTORY and global user and department rows, for the approval and send workflow. Query
 * methods share one pattern: ask the TManagerIF argument for a prepared statement, bind the IDs as
 * strings, map columns by position through shared fetch helpers, and hand the statement and result
 * set back to tm.closeConnection in a finally block. Two error styles coexist. Many methods fill
 * caller-owned objects and return an int code such as 0, 3202 when no row matched, 4002 when no
 * statement was given, 3000, or 20000 plus the vendor error code; others return values and throw
 * TaskFailException. setReadyDocInfo goes further: it loads the stored row, checks the requested
 * status change, then calls DMLMaker.BizObjSetSql and SendCtrlUtil.sendInfoToSourceServer. The SQL
 * uses Oracle syntax such as CONNECT BY, dual, MINUS, nvl and to_date.
 */
package com.hs.gw.send.dao;

import com.hs.frmwk.hnet.HNetMarshalArrayList;
import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.gw.TaskFailException;
import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.common.CommonConst;
import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.DMLMaker;
import com.hs.gw.common.dao.crs.CachedRowSetUtil;
import com.hs.gw.common.dao.crs.HRSFileInfo;
import com.hs.gw.common.dao.util.DAOUtil;
import com.hs.gw.common.log.EL;
import com.hs.gw.send.consts.AssignHistoryCid;
import com.hs.gw.send.consts.SendCid;
import com.hs.gw.send.consts.SendConst;
import com.hs.gw.send.ctrl.SendCtrlUtil;
import com.hs.gw.send.info.AssignHistoryInfo;
import com.hs.gw.send.info.BroadInfo;
import com.hs.gw.send.info.SendInfo;
import com.hs.gw.send.info.SendRelayStatusMailInfo;
import com.hs.gw.service.tmanager.TManagerIF;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Holds no per-call state: the fields are the logger and SQL text. Every method that opens a
 * statement gets it from the TManagerIF argument and returns it through tm.closeConnection in a
 * finally block, so transaction and connection handling stay with the caller.
 */
public class AnsiSendFindDAO implements SendFindDAOIF, SendCid, AssignHistoryCid, SendConst, CommonConst 
{
	/**
	 * Most debug calls are wrapped in isDebugEnabled, so their string building runs only when
	 * debug logging is on. Errors go either to this logger or through EL.DisplayErrorCode.
	 */
	static Logger logger = Logger.getLogger (AnsiSendFindDAO.class);
	
	/**
	 * SEND TABLE Common Body SQL
	 */
	static StringBuffer SQL_SENDINFOBODY = new StringBuffer()
												.append("SELECT SENDID, APPRID, CONTENTID, SENDTYPE, PARSENDID, RECDOCSTATUS")
												.append(", RECID, RECNAME, SENDERID, SENDERNAME, SENDDEPTID, SENDDEPTNAME, SENDDATE")
												.append(", DOCRECEIVEDATE, PROCRECEIVEDATE, APPROVALDATE, BROADCOMMENTFLAG")
												.append(", RETURNCOMMENTFLAG, RECEIPTAPPRID, RECDEPTSTATUS, SENDMETHOD")
												.append(", ASSIGNEDFLAG, ASSIGNCOMMENTFLAG, BROADNO, BROADCOMMENT, RETURNCOMMENT")
												.append(", ASSIGNCOMMENT, ASSIGNUSERID, ASSIGNUSERNAME, RECEIPTBASEDATE, REGNO, RESENDREQDATE")
												.append(", BROADDATE, BROADUSERID, BROADUSERNAME, BROADDEPTID, BROADDEPTNAME, REJECTDATE")
												.append(", UNDERTAKERID, UNDERTAKERNAME, NUMATTR, XDOCID, XFROMCODE, REJECTERID, REJECTERNAME, REPLYID")
												.append(" FROM SEND");
	
	/**
	 * Appends a hierarchical clause to the shared 46-column body, so the result is the row with
	 * the bound SENDID plus every row below it through PARSENDID links. fetchOneSendInfo reads
	 * that body by positions 1 to 46, so adding or moving a column there means changing
	 * fetchOneSendInfo and every query built on the body.
	 */
	static StringBuffer SQL_GETSENDINFO_BY_SENDID = new StringBuffer()
												.append(SQL_SENDINFOBODY.toString())
												.append(" START WITH SENDID = ? CONNECT BY PRIOR SENDID = PARSENDID");
	
	/**
	 * LEVEL is the depth in the CONNECT BY tree and becomes BroadInfo.uwBroadLevel. Columns 1 to
	 * 18 are read by position in fetchOneBroadInfo, getProcessUserName and getReceiverName. The
	 * two SENDTYPE placeholders are bound by the callers. In Oracle the WHERE clause is applied
	 * after the tree is built, so it drops only the excluded rows themselves, not their
	 * descendants.
	 */
	static StringBuffer SQL_GETBROADINFO_BY_SENDID = new StringBuffer()
												.append("SELECT")
												.append(" LEVEL, RECNAME, RECDOCSTATUS, SENDDATE, DOCRECEIVEDATE")
												.append(", RECEIPTBASEDATE, BROADDATE, APPROVALDATE, REJECTDATE, RECID")
												.append(", ASSIGNUSERNAME, BROADUSERNAME, UNDERTAKERNAME, SENDMETHOD, RETURNCOMMENT")
												.append(", XFROMCODE, REJECTERNAME, ASSIGNEDFLAG")
												.append(" FROM SEND")
												.append(" WHERE SENDTYPE != ? AND SENDTYPE != ? ")
												.append(" START WITH SENDID = ? CONNECT BY PRIOR SENDID = PARSENDID");

	/**
	 * Has the same 18 columns in the same order as the SENDID variant, because both feed
	 * fetchBroadInfoList; only the tree roots differ. Roots are rows of the bound APPRID whose
	 * PARSENDID equals the fourth placeholder, which getBroadInfoByApprID fills with new HS_ID(0,
	 * 0).toString(). Placeholders run SENDTYPE, SENDTYPE, APPRID, PARSENDID, and the caller's bind
	 * order must follow them.
	 */
	static StringBuffer SQL_GETBROADINFO_BY_APPRID = new StringBuffer()
												.append("SELECT")
												.append(" LEVEL, RECNAME, RECDOCSTATUS, SENDDATE, DOCRECEIVEDATE")
												.append(", RECEIPTBASEDATE, BROADDATE, APPROVALDATE, REJECTDATE, RECID")
												.append(", ASSIGNUSERNAME, BROADUSERNAME, UNDERTAKERNAME, SENDMETHOD, RETURNCOMMENT")
												.append(", XFROMCODE, REJECTERNAME, ASSIGNEDFLAG")
												.append(" FROM SEND")
												.append(" WHERE SENDTYPE != ? AND SENDTYPE != ? ")
												.append(" START WITH APPRID = ? AND PARSENDID = ? CONNECT BY PRIOR SENDID = PARSENDID");

	/**
	 * Matches every SEND row of the document, so it can return many rows; getSendInfoByApprID
	 * appends each one through fetchSendInfo.
	 */
	static StringBuffer SQL_GETONESENDINFO_BY_APPRID = new StringBuffer()
												.append(SQL_SENDINFOBODY.toString())
												.append(" WHERE APPRID = ?");
	/**
	 * Wraps an EXISTS test in a select from dual, so the result has one row when at least one SEND
	 * row has the APPRID and none otherwise. existSendByApprID only checks rs.next() on it.
	 */
	static String SQL_EXISTSENDINFO_BY_APPRID = "select 1 from dual where exists ( select sendid from send where apprid = ? )";
	
	/**
	 * APPRID plus RECID narrows the result to the entry for one recipient department;
	 * getSendInfoByApprIDAndDeptID reads only the first row returned.
	 */
	static StringBuffer SQL_GETONESENDINFO_BY_APPRID_DEPTID = new StringBuffer()
												.append(SQL_SENDINFOBODY.toString())
												.append(" WHERE APPRID = ? AND RECID = ?");

	/**
	 * This query and the RECEIPTAPPRID variant below share the body. getOneSendInfo(SendInfo,
	 * HS_ID, TManagerIF) picks one of them from bit 0 of sendInfo.bs and binds the same single ID
	 * to it.
	 */
	static StringBuffer SQL_GETONESENDINFO_BY_SENDID = new StringBuffer()
												.append(SQL_SENDINFOBODY.toString())
												.append(" WHERE SENDID = ?");

	static StringBuffer SQL_GETONESENDINFO_BY_RECEIPTAPPRID = new StringBuffer()
												.append(SQL_SENDINFOBODY.toString())
												.append(" WHERE RECEIPTAPPRID = ?");

	/**
	 * The draft row is the document's entry whose RECID is the fixed literal. getDraftSendInfo
	 * expects exactly one such row and reports 3403 when there are more.
	 */
	static StringBuffer SQL_GETDRAFTSENDINFO_BY_APPRID = new StringBuffer()
												.append(SQL_SENDINFOBODY.toString())
												.append(" WHERE APPRID = ? AND RECID='00000000000000000000'");

	/**
	 * Placeholders run APPRID, then two SENDTYPE values to exclude; getFirstSendInfo binds them in
	 * that order, with 5 and 6. Only rows whose PARSENDID is the fixed literal qualify.
	 */
	static StringBuffer SQL_GETFIRSTSENDINFO_BY_APPRID = new StringBuffer()
												.append(SQL_SENDINFOBODY.toString())
												.append(" WHERE APPRID = ? AND SENDTYPE != ? AND SENDTYPE != ? AND PARSENDID='00000000000000000000'");
												
	/**
	 * Sorted by SENDID descending, so the first row read has the highest SENDID;
	 * getFirstSendInfoByReceiptApprID uses only that row.
	 */
	static StringBuffer SQL_GETFIRSTSENDINFO_BY_RECEIPTAPPRID = new StringBuffer()
												.append(SQL_SENDINFOBODY.toString())
												.append(" WHERE RECEIPTAPPRID = ?  order by sendid desc");
	
	/**
	 * A row matches when the department is its sender, its recipient or its distributing
	 * department. All three placeholders take the same department ID, which is why exportSend adds
	 * it three times.
	 */
	static StringBuffer SQL_GETALLSENDINFO_BY_DEPTID = new StringBuffer()
												.append(SQL_SENDINFOBODY.toString())
												.append(" WHERE SENDDEPTID = ? OR RECID = ? OR BROADDEPTID = ?");	
												
	/**
	 * Returns 52 columns: 46 APPROVAL columns followed by six SEND columns (RECEIPTAPPRID, RECID,
	 * RECNAME, BROADNO, REGNO, RECDOCSTATUS). The four-argument fetchOrgApprovalInfo reads them by
	 * position in exactly this order, so the select list and that method must change together.
	 */
	static StringBuffer SQL_GETORGAPPROVALINFOBYSENDID = new StringBuffer()
												.append(" SELECT ai.APPRID,ai.ORGAPPRID,ai.REJECTEDAPPRID,ai.REGNO,ai.TITLE,ai.ENFORCEKEEPPERIOD,")
												.append(" ai.KEEPPERIOD,ai.SECURITYLEVEL,ai.SECURITYEXPIREDATE,ai.PUBLICATION,ai.FORMID,")					
												.append(" ai.FORMNAME,ai.WORDTYPE,ai.DRAFTDEPTID,ai.DRAFTDEPTNAME, ai.AUDITTYPE, ai.AUDITNO,")
												.append(" ai.URGENTFLAG,ai.PASSWORDFLAG,ai.ATTACHFLAG,ai.DOCATTR,ai.EXTERNALDOCFLAG,")
												.append(" ai.EDMSFLAG,ai.KMSFLAG, ai.FOLDERID,ai.ENFORCEDATE,")
												.append(" ai.REGCLASS,ai.DETACHEDDOCNO,ai.CLASSIFICATIONNO,ai.PAGECNT,ai.DRAFTSRC,")
												.append(" ai.BIZUNITCD,ai.SPECIALDOC,ai.PUBLICATIONFLAG,ai.PUBLICRESTRIC,")					
												.append(" ai.ATTACHCNT,ai.ELECTRONICDOCFLAG,ai.MODIFYFLAG,ai.REJECTFLAG,ai.DOCREGSTATUS,")
												.append(" ai.NUMATTR, ai.SPECIALLIST1,ai.SPECIALLIST2,ai.SPECIALLIST3,ai.DOCCOPYFLAG,ai.INDEXDATE, ")										
												.append(" se.RECEIPTAPPRID, se.RECID, se.RECNAME, se.BROADNO,  se.REGNO, se.RECDOCSTATUS ")
												.append(" FROM APPROVAL ai, SEND se WHERE ai.APPRID = se.APPRID and se.SENDID = ?");
	/**
	 * Has the same 46 APPROVAL columns as the query above but no SEND columns, and the
	 * three-argument fetchOrgApprovalInfo stops at position 46 to match. SEND is still joined
	 * because the lookup key is the SENDID.
	 */
	static StringBuffer SQL_GETONLYORGAPPROVALINFOBYSENDID = new StringBuffer()
												.append(" SELECT ai.APPRID,ai.ORGAPPRID,ai.REJECTEDAPPRID,ai.REGNO,ai.TITLE,ai.ENFORCEKEEPPERIOD,")
												.append(" ai.KEEPPERIOD,ai.SECURITYLEVEL,ai.SECURITYEXPIREDATE,ai.PUBLICATION,ai.FORMID,")					
												.append(" ai.FORMNAME,ai.WORDTYPE,ai.DRAFTDEPTID,ai.DRAFTDEPTNAME, ai.AUDITTYPE, ai.AUDITNO,")
												.append(" ai.URGENTFLAG,ai.PASSWORDFLAG,ai.ATTACHFLAG,ai.DOCATTR,ai.EXTERNALDOCFLAG,")
												.append(" ai.EDMSFLAG,ai.KMSFLAG, ai.FOLDERID,ai.ENFORCEDATE,")
												.append(" ai.REGCLASS,ai.DETACHEDDOCNO,ai.CLASSIFICATIONNO,ai.PAGECNT,ai.DRAFTSRC,")
												.append(" ai.BIZUNITCD,ai.SPECIALDOC,ai.PUBLICATIONFLAG,ai.PUBLICRESTRIC,")					
												.append(" ai.ATTACHCNT,ai.ELECTRONICDOCFLAG,ai.MODIFYFLAG,ai.REJECTFLAG,ai.DOCREGSTATUS,")
												.append(" ai.NUMATTR, ai.SPECIALLIST1,ai.SPECIALLIST2,ai.SPECIALLIST3,ai.DOCCOPYFLAG,ai.INDEXDATE ")										
												.append(" FROM APPROVAL ai, SEND se WHERE ai.APPRID = se.APPRID and se.SENDID = ?");

	
	/**
	 * The three LDAP lookups sort by SENDID descending and their callers read only the first row.
	 * When a parent send has several children with the same XFROMCODE, the one with the highest
	 * SENDID is used.
	 */
	static StringBuffer SQL_SELECTSENDID_BY_LDAP =  new StringBuffer()
		.append("SELECT SENDID FROM SEND WHERE PARSENDID = ? AND XFROMCODE = ? order by sendid desc"); 																																	

	static StringBuffer SQL_SELECTSENDDEPTID_BY_LDAP =  new StringBuffer()
		.append("SELECT SENDDEPTID, BROADDEPTID FROM SEND WHERE PARSENDID = ? AND XFROMCODE = ? order by sendid desc"); 																																	

	/**
	 * Adds a RECDOCSTATUS filter as the third placeholder; getRequestResendedSendIDByLDAP binds
	 * 1024 there.
	 */
	static StringBuffer SQL_SELECTSENDID_BY_LDAPANDRECDOCSTATUS =  new StringBuffer()
		.append("SELECT SENDID FROM SEND WHERE PARSENDID = ? AND XFROMCODE = ? AND RECDOCSTATUS = ? order by sendid desc"); 
	
	/**
	 * Sorted by SENDID descending; getSendBroadIDByApprID keeps only the first row, which is the
	 * highest SENDID for the document and distributing department.
	 */
	private static final String SQL_SELECTSENDID_BY_APPRID_BROADDEPT = 
		"select SENDID from SEND where APPRID = ? and BROADDEPTID = ? order by SENDID desc";
		
	/**
	 * Unlike the distributing-department lookup above, this one has no ORDER BY, so the order of
	 * several matching rows is left to the database.
	 */
	static StringBuffer SQL_SELECTSENDID_BY_APPRID_SENDDEPT =  new StringBuffer()
		.append("select SENDID from SEND where APPRID = ? and SENDDEPTID = ?");
	
	/**
	 * Both assignment-history queries return the same 11 columns, which fetchAssignHistoryInfo
	 * reads by position. This one has no ORDER BY, so getAssignHistoryList returns rows in
	 * whatever order the database yields.
	 */
	static String SQL_ASSIGNHISTORY =
		"SELECT documentid, assigndate, assignorid, assignorname, assignordeptid, assignordeptname, assigneeid, assigneename, assigneedeptid, assigneedeptname, assigncomment "
		+ "FROM assignhistory WHERE documentid = ?";
	/**
	 * Ordered by assigndate descending, so the first row is the latest assignment;
	 * getLastAssignInfo reads only that row.
	 */
	static String SQL_FINAL_ASSIGN =
		"SELECT documentid, assigndate, assignorid, assignorname, assignordeptid, assignordeptname, assigneeid, assigneename, assigneedeptid, assigneedeptname, assigncomment "
		+ "FROM assignhistory WHERE documentid = ? order by assigndate desc";
		
	/**
	 * Returns the RECID of one SEND row; getOriginReceiveDeptID binds its parent-send argument
	 * here as the SENDID.
	 */
	static String SQL_ORIGN_RECEIVE_DEPTID =
		"SELECT recid FROM send WHERE sendid = ?";
		
	/**
	 * Yields a row for each SEND row of the document that has a non-null XFROMCODE; isAlreaySended
	 * only needs to know whether a first one exists.
	 */
	static String SQL_ALREADY_SENDED = " select 1 from send where APPRID = ? and XFROMCODE is not null";	
	
	/**
	 * The second placeholder is the status. getResendRequestedSendIDList binds 1024 there and
	 * builds a map from XFROMCODE to SENDID.
	 */
	static String SQL_RESEND_REQUESTED_SENDID =
		"SELECT sendid, xfromcode FROM send WHERE apprid=? AND recdocstatus=?";	

	/**
	 * The inner set x holds (apprid, parsendid, recname, xfromcode) groups that have a row in
	 * status ? or ? in the period with an XFROMCODE of at least 7 characters, MINUS groups with
	 * any row in another status in that period. With 1 and 64 bound, a group holding rows in 1 and
	 * 64 survives; one that also has a status 4 row in the period is removed. The outer query
	 * joins x back to SEND on APPRID, PARSENDID and XFROMCODE, without date or status filters,
	 * adds APPROVAL, and keeps the latest SENDDATE per group.
	 */
	static StringBuffer SELECT_RELAYINFO_BY_SENDDATE_REDOCSTATUS =
		new StringBuffer()
			.append(" SELECT a.drafterid, a.draftername, max(s.senddate) senddate, a.apprid, a.title, a.regno, s.recname, s.xfromcode, s.recdocstatus ")
			.append(" FROM approval a, send s, ( ") 		
			.append("   SELECT s.apprid, s.parsendid, s.recname, s.xfromcode ")		
			.append("   FROM send s ")
			.append("   WHERE s.recdocstatus IN (?, ?) ")
			.append("   AND s.senddate between ? and ? ")
			.append("   AND length(s.xfromcode) >= 7 ")
			.append("   GROUP BY s.apprid, s.parsendid, s.recname, s.xfromcode ")
			
			.append("   MINUS ")
			
			.append("   SELECT s.apprid, s.parsendid, s.recname, s.xfromcode ")		
			.append("   FROM send s ")
			.append("   WHERE s.recdocstatus NOT IN (?, ?) ")
			.append("   AND s.senddate between ? and ? ")
			.append("   AND length(s.xfromcode) >= 7 ")
			.append("   GROUP BY s.apprid, s.parsendid, s.recname, s.xfromcode) x ")
			
			.append(" WHERE s.parsendid = x.parsendid ")
			.append(" AND s.xfromcode = x.xfromcode ")
			.append(" AND a.apprid = s.apprid ")
			.append(" AND s.apprid = x.apprid ")
			
			.append(" GROUP BY a.drafterid, a.draftername, a.apprid, a.title, a.regno, s.recname, s.xfromcode, s.recdocstatus ");				
	
	/**
	 * An instance field, unlike the static SQL above; getSendIDByReplyIDAndRecDocStatus binds the
	 * reply ID and a short status to it.
	 */
	private String SELECT_SENDID_BY_REPLYID_RECDOCSTATUS = "SELECT sendid FROM send WHERE replyid=? and recdocstatus=?";
	
	/**
	 * Prints the assembled relay query so the text can be checked by hand; it opens no connection.
	 */
	public static void main(String[] args)
	{
		
		System.out.println(AnsiSendFindDAO.SELECT_RELAYINFO_BY_SENDDATE_REDOCSTATUS.toString());
	}
			
		
	/**
	  함수명 : getSendInfoBySendID
	  함수개요 : SendID부터 ParSendID를 따라 올라가며 수신/배포정보를 가져온다.
	  인자 :	aSendInfo - 수신/배포정보 리스트
	  		hsSendID - 조회할 수신/배포정보 SendID 
	  리턴 : int - 에러 코드
	*/    
	public int getSendInfoBySendID(ArrayList aSendInfo, HS_ID hsSendID, TManagerIF tm) 
	{
		// Returns 0 when at least one row was read, 3202 when the starting SENDID has no row, and
		// 3000 on any exception. Rows read before an exception stay in aSendInfo.
		int rc = 0;

		PreparedStatement pstmt = null;
		ResultSet rs = null;
		if(logger.isDebugEnabled()){
			logger.debug("[AnsiSendFindDAO] getSendInfoBySendID Start hsSendID = " + hsSendID);
		}
		try {
			// Selects one row by SENDID with the shared body so fetchOneSendInfo can map it. The
			// same statement is bound again and run again for each step up the chain.
			String sql = new StringBuffer()
						.append(SQL_SENDINFOBODY.toString())
						.append(" where sendid=?")
						.toString();
			SendInfo info = null;
			
			pstmt = tm.getPreparedStatement(sql);
			
			String sendId = hsSendID.toString();
			
			// Walks from the starting row up through PARSENDID: each pass reads one row, appends
			// it, and moves to its parent. Example: start C, whose parent is P, whose parent
			// matches the literal in the loop test; the list ends as [C, P]. The walk also ends
			// when a parent has no row, or when hsSendID.equals reports the next ID as the
			// starting one.
			while(true) {
			
				pstmt.setString(1, sendId);
			
				rs = pstmt.executeQuery();
			
				if(rs.next()) {
					
					info = new SendInfo();
				
					fetchOneSendInfo(rs, info);

					aSendInfo.add(info);
					
					sendId = info.hsParSendID.toString();
					
					if(!sendId.equals("0000000000000000000") && !hsSendID.equals(sendId))
						continue;
				}
				break;
			}
			
			// An empty list here means the very first lookup found nothing. The code is both shown
			// through EL.DisplayErrorCode and returned.
			if(0 == aSendInfo.size())
			{
				rc = 3202;
				EL.DisplayErrorCode(rc, "수신/배포정보가 없습니다. hsSendID = " + hsSendID, "[AnsiSendFindDAO.getSendInfoBySendID]");
			}
		} catch(Exception e) {
			rc = 3000;
			EL.DisplayErrorCode(rc, "Exception occurred.", "[AnsiSendFindDAO.getSendInfoBySendID]", e);
		} finally {
			tm.closeConnection(rs, pstmt);
		}
		if(logger.isDebugEnabled())
			logger.debug("[AnsiSendFindDAO] getSendInfoBySendID End hsSendID = " + hsSendID);
		return rc;
	}

	/**
	  함수명 : getBroadInfoBySendID
	  함수개요 : SendID에 해당하는 SENDTYPE에 따른 배포정보를 가져온다.
	  인자 :	aBroadInfo - 배포정보 리스트
	  		hsSendID - 조회할 배포정보 SendID 
	  리턴 : int - 에러 코드
	*/    	
	public int getBroadInfoBySendID(ArrayList aBroadInfo, HS_ID hsSendID, TManagerIF tm)
	{
	    // Returns 0 with aBroadInfo filled, 3202 when there is no root row or the ID is a null ID,
	    // 4002 when no statement is given, 20000 plus the vendor code for most SQL errors, and
	    // 3000 for other exceptions.
	    int rc = 0;
		PreparedStatement pstmt = null;
		ResultSet rs = null;		
		
		if(logger.isDebugEnabled()) logger.debug("[AnsiSendFindDAO.getBroadInfoBySendID] START. hsSendID:" + hsSendID);

		// This early return happens only for a non-null ID that reports isNullID. A null hsSendID
		// passes this test, fails at toString inside the try, and comes back as 3000.
		if( null != hsSendID && hsSendID.isNullID() )
		{
			return 3202;
		}

		try {						
			pstmt = tm.getPreparedStatement(SQL_GETBROADINFO_BY_SENDID.toString());
			
			if(pstmt != null) {
				// Placeholders follow the SQL: first the two SENDTYPE values to leave out (5 and
				// 6), then the SENDID where the tree starts.
				pstmt.setShort(1, (short) 5);
				pstmt.setShort(2, (short) 6);
				pstmt.setString(3, hsSendID.toString());
			
				rs = pstmt.executeQuery();
			
				// This next() puts the cursor on the first row, which fetchBroadInfoList needs
				// because it reads before advancing. fetchBroadInfoList swallows its own errors,
				// so rc stays 0 even if the list comes back short.
				if(rs.next()) {
					fetchBroadInfoList(rs, aBroadInfo);

					rc = 0;	
					
					if(logger.isDebugEnabled())	logger.debug("[AnsiSendFindDAO.getBroadInfoBySendID] fetch BroadInfo size = "+ aBroadInfo.size());
				}
				else {
					rc = 3202;
				}
			}
			else
				rc = 4002;
				
		} catch(SQLException e) {		
			logger.error("ERROR " + (e.getErrorCode() + 20000) + ":" +e.getLocalizedMessage());
			
			// The vendor code is shifted by 20000. Vendor code 1436 (21436 after the shift) is
			// reported as 3202, the same as an empty tree; any other code, say vendor 942, is
			// returned as 20942.
			if( 21436 == e.getErrorCode() + 20000 )			
				rc = 3202;
			else
				rc = 20000 + e.getErrorCode();
		} catch(Exception e) {
			logger.error("[AnsiSendFindDAO] Send Table Process error", e);
			rc = 3000;
		} finally {
			tm.closeConnection(rs, pstmt);
		}
		if(logger.isDebugEnabled()) 
			logger.debug("[AnsiSendFindDAO.getBroadInfoBySendID] END. rc:" + rc);
		return rc;
	}    

	/**
	  함수명 : getBroadInfoByApprID
	  함수개요 : ApprID에 해당하는 SENDTYPE에 따른 배포정보를 가져온다.
	  인자 :	aBroadInfo - 배포정보 리스트
	  		hsApprID - 조회할 배포정보의 문서 ApprID 
	  리턴 : int - 에러 코드
	*/  		
	public int getBroadInfoByApprID(ArrayList aBroadInfo, HS_ID hsApprID, TManagerIF tm)
	{		    
	    // Uses the same result codes as getBroadInfoBySendID, except that every exception, SQL or
	    // not, becomes 3000.
	    int rc = 0;
	    
		PreparedStatement pstmt = null; 
		ResultSet rs = null;
		
		if(logger.isDebugEnabled()) logger.debug("[AnsiSendFindDAO] getBroadInfoByApprID Start hsApprID = " +hsApprID );

		try { 			
			pstmt = tm.getPreparedStatement(SQL_GETBROADINFO_BY_APPRID.toString());

			if(pstmt != null) {
				// The bind order matches the SQL: two SENDTYPE exclusions, then the APPRID, then
				// the PARSENDID that root rows must carry, here new HS_ID(0, 0).toString().
				pstmt.setShort(1, (short) 5);
				pstmt.setShort(2, (short) 6);			
				pstmt.setString(3, hsApprID.toString());
				pstmt.setString(4, new HS_ID(0, 0).toString());
				
				
				rs = pstmt.executeQuery();
				
				if(rs.next()) {
					fetchBroadInfoList(rs, aBroadInfo);    			
					rc = 0;
					
					if(logger.isDebugEnabled()) logger.debug("[AnsiSendFindDAO] fetch BroadInfoSize +" +aBroadInfo.size() );
				}
				else {
					rc = 3202;				
				}
			} 
			else
				rc = 4002;			
		} catch(Exception e) {
			logger.error("[AnsiSendFindDAO] Send Table Process error", e);
			
			rc = 3000;
		} finally {
			tm.closeConnection(rs, pstmt);
		}
		if(logger.isDebugEnabled()) logger.debug("[AnsiSendFindDAO] getBroadInfoByApprID End rc = " +rc );
		
		return rc;	   	
	}
    
	/**
	  함수명 : getSendInfoByApprID
	  함수개요 : ApprID에 해당하는 수신정보를 가져온다.
	  인자 :	aSendInfo - 수신정보 리스트
	  		hsApprID - 조회할 수신정보의 문서 ApprID 
	  리턴 : int - 에러 코드
	*/  		
	public int getSendInfoByApprID(ArrayList aSendInfo, HS_ID hsApprID, TManagerIF tm)
	{
		// Returns 0 with every row of the document appended to aSendInfo, 3202 when there is none,
		// 4002 without a statement and 3000 on any exception.
		int rc = 0;		
		PreparedStatement pstmt = null;
		ResultSet rs = null;			
		
		if(logger.isDebugEnabled()) logger.debug("[AnsiSendFindDAO] getSendInfoByApprID Start hsApprID = " +hsApprID );
	    
		try {

			pstmt = tm.getPreparedStatement(SQL_GETONESENDINFO_BY_APPRID.toString());
			
			if(pstmt != null) {
				pstmt.setString(1, hsApprID.toString());
				rs = pstmt.executeQuery();

				if(rs.next()) {				
					// fetchSendInfo reads from the current row and keeps advancing, so the next()
					// call just before is what makes the first row count.
					fetchSendInfo(rs, aSendInfo);
					rc = 0;
					
					if(logger.isDebugEnabled()) logger.debug("[AnsiSendFindDAO] fetch SendInfo size + "+ aSendInfo.size());
				}
				else
					rc = 3202;
			}
			else
				rc = 4002;

		} catch(Exception e) {
			logger.error("Send Table error", e);
			
			rc = 3000;
		} finally {
			tm.closeConnection(rs, pstmt);
		}
		
		if(logger.isDebugEnabled()) logger.debug("[AnsiSendFindDAO] getSendInfoByApprID End rc =" +rc);
		
		return rc;
	}
	
	public int existSendByApprID(HS_ID hsApprID, TManagerIF tm)
	{
	    // Answers only through the code: 0 when a SEND row has the APPRID, 3202 when none does,
	    // 4002 without a statement, 3000 on any exception.
	    int rc = 0;
	    
		PreparedStatement pstmt = null; 
		ResultSet rs = null;
		if(logger.isDebugEnabled())logger.debug("[AnsiSendFindDAO.existSendByApprID] START hsApprID = " +hsApprID );

		try { 			
			pstmt = tm.getPreparedStatement(SQL_EXISTSENDINFO_BY_APPRID.toString());

			if(pstmt != null) {			
				pstmt.setString(1, hsApprID.toString());
				rs = pstmt.executeQuery();
				
				if(rs.next()) {
					rc = 0;
					if(logger.isDebugEnabled())logger.debug("[AnsiSendFindDAO.existSendByApprID] EXIST!!");
				}
				else {
					rc = 3202;
					if(logger.isDebugEnabled()) logger.debug("[AnsiSendFindDAO.existSendByApprID] NOT EXIST!!");
				}
			} 
			else
				rc = 4002;			
		} catch(Exception e) {
			logger.error("Send Table error", e);
			
			rc = 3000;
		} finally {
			tm.closeConnection(rs, pstmt);
		}
		if(logger.isDebugEnabled()) logger.debug("[AnsiSendFindDAO.existSendByApprID] END rc = " +rc );
		
		return rc;
	}
	
	public int getSendInfoByApprIDAndDeptID(SendInfo si, HS_ID hsApprID, HS_ID hsDeptID, TManagerIF tm)
	{
		// Fills si from the first matching row and returns 0. Further rows are not checked, so
		// unlike getOneSendInfo this method never returns 3403. Codes 3202, 4002 and 3000 follow
		// the same pattern as the other lookups.
		int rc = 0;
		PreparedStatement pstmt = null;
		ResultSet rs = null;			
		
		if(logger.isDebugEnabled()) logger.debug("[AnsiSendFindDAO.getSendInfoByApprIDAndDeptID] Start hsApprID = " +hsApprID + ", hsDeptID = " + hsDeptID);
	    
		try {

			pstmt = tm.getPreparedStatement(SQL_GETONESENDINFO_BY_APPRID_DEPTID.toString());
			
			if(pstmt != null) {
				pstmt.setString(1, hsApprID.toString());
				pstmt.setString(2, hsDeptID.toString());
				rs = pstmt.executeQuery();

				if(rs.next()) {				
					fetchOneSendInfo(rs, si);
					rc = 0;
				}
				else
					rc = 3202;
			}
			else
				rc = 4002;

		} catch(Exception e) {
			logger.error("Send Table error", e);
			
			rc = 3000;
		} finally {
			tm.closeConnection(rs, pstmt);
		}
		
		if(logger.isDebugEnabled()) logger.debug("[AnsiSendFindDAO.getSendInfoByApprIDAndDeptID] End rc =" +rc);
		return rc;
	}

	public SendInfo getOneSendInfo(TManagerIF tm, HS_ID receiptApprId,HS_ID recId){
		// Throws TaskFailException instead of returning codes: 3202 when no row has this
		// RECEIPTAPPRID and RECID, 3403 when more than one does, and 20000 plus the vendor code on
		// SQLException. The TaskFailExceptions raised inside the try are not caught by the
		// SQLException handler, so they reach the caller after finally closes the statement.
		SendInfo send = new SendInfo();
    	PreparedStatement state = null;
    	ResultSet result = null;  
		try {
			String sql = new StringBuffer()
				.append(SQL_SENDINFOBODY.toString())
				.append(" where RECEIPTAPPRID = ? and RECID = ?")
				.toString();
			if(logger.isDebugEnabled()){
				logger.debug(new StringBuffer().append("[AnsiSendFindDAO] getOneSendInfo with : ").append(sql).append(",").append(receiptApprId.toString()).append(",").append(recId.toString()).toString());
			}
			state = tm.getPreparedStatement(sql);					
		
			state.setString(1, receiptApprId.toString());
			state.setString(2, recId.toString());
			
			result = state.executeQuery();		
			if( !result.next() )// 데이터가 없으면 에러를 던진다.
			{				
				throw new TaskFailException(3202, "Exception occured while get send info : NoDATA");
			}
			fetchOneSendInfo(result, send);
			// Reading a second row is the uniqueness check. send already holds the first row's
			// values when 3403 is thrown, but the caller never receives that object.
			if(result.next()){//두개 이상이면 에러
				throw new TaskFailException(3403, "Exception occured while get send info : 2 More DATA");
			}
			
		}catch(SQLException e){
			throw new TaskFailException(20000 + e.getErrorCode(),e);	
		}
		finally {
			tm.closeConnection(result, state);
		}
		return send;
	}

    /**********************************************************************************
	 * sendInfo.bs의 SENDID 비트가 설정되어 있으면 SENDID로, 아니면 RECEIPTAPPRID로
	 * SENDINFO정보를 읽어온다. 
	 * sendInfo - 수신/배포정보
	 * hsID - 조회할 수신/배포정보 SendID 또는 수신처 ApprID 
	 **********************************************************************************/
	public int getOneSendInfo(SendInfo sendInfo, HS_ID hsID, TManagerIF tm)
	{
		// Returns 0 for exactly one row, 3403 for more than one (sendInfo then holds the first),
		// 3202 for none, 4002 without a statement, and 3000 on SQLException. Other runtime
		// exceptions are not caught here.
		int rc = 0;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String sql = "";
		
		if(logger.isDebugEnabled())
			logger.debug("[AnsiSendFindDAO] getOneSendInfo Start hsID =" + hsID + " SendID set=" + sendInfo.bs.get(0));
		
		try {

			// Only bit 0 of sendInfo.bs is tested: set means hsID is a SENDID, clear means it is a
			// RECEIPTAPPRID. setReadyDocInfo sets bit 0 or bit 18 before calling this method.
			if(sendInfo.bs.get(0))
				sql = SQL_GETONESENDINFO_BY_SENDID.toString();
			else
				sql = SQL_GETONESENDINFO_BY_RECEIPTAPPRID.toString();
			
			if(logger.isDebugEnabled())
				logger.debug("[AnsiSendFindDAO] getOneSendInfo sql : " + sql);
				
			pstmt = tm.getPreparedStatement(sql);
			
			if(null != pstmt)
			{
				pstmt.setString(1, hsID.toString());

				rs = pstmt.executeQuery();
			
				if(rs.next()) {			
					fetchOneSendInfo(rs, sendInfo);
					if(rs.next()) {
						rc = 3403;
					}
					else
						rc = 0;
				}
				else{
					rc = 3202;
					logger.error("ERROR "+rc+":"+pstmt+"\n"+"PARAM "+hsID);
				}
			}
			else
				rc = 4002;
		} catch(SQLException e) {
			logger.error("ERROR " + (e.getErrorCode() + 20000) + ":" + e.getLocalizedMessage());
			
			rc = 3000;
		} finally {
			tm.closeConnection(rs, pstmt);
		}
		
		if(logger.isDebugEnabled())
			logger.debug("[AnsiSendFindDAO] getOneSendInfo End rc =" + rc);
			
		return rc;
	}

	/**********************************************************************************
	 * 문서의 Draft SendInfo를 읽어온다. 
	 * sendInfo - 수신/배포정보
	 * hsID - 조회할 문서 ApprID 
	 **********************************************************************************/
	public int getDraftSendInfo(SendInfo sendInfo, HS_ID hsID, TManagerIF tm)
	{
		// Has the same codes and uniqueness check as getOneSendInfo, with hsID taken as the
		// APPRID. bs is read only for the debug message.
		int rc = 0;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		
		if(logger.isDebugEnabled())
			logger.debug("[AnsiSendFindDAO] getDraftSendInfo Start hsID =" + hsID + " SendID set=" + sendInfo.bs.get(0));
		
		try {
			pstmt = tm.getPreparedStatement(SQL_GETDRAFTSENDINFO_BY_APPRID.toString());
			
			if(null != pstmt)
			{
				pstmt.setString(1, hsID.toString());

				rs = pstmt.executeQuery();
			
				if(rs.next()) {			
					fetchOneSendInfo(rs, sendInfo);
					if(rs.next()) {
						rc = 3403;
					}
					else
						rc = 0;
				}
				else{
					rc = 3202;
					logger.error("ERROR "+rc+":"+pstmt+"\n"+"PARAM "+hsID);
				}
			}
			else
				rc = 4002;
		} catch(SQLException e) {
			logger.error("ERROR " + (e.getErrorCode() + 20000) + ":" + e.getLocalizedMessage());
			
			rc = 3000;
		} finally {
			tm.closeConnection(rs, pstmt);
		}
		
		if(logger.isDebugEnabled())
			logger.debug("[AnsiSendFindDAO] getOneSendInfo End rc =" + rc);
			
		return rc;
	}

    /**********************************************************************************
	 * 문서의 최초 SendInfo를 읽어온다. 
	 * sendInfo - 수신/배포정보
	 * hsID - 조회할 문서 ApprID 
	 **********************************************************************************/
	public int getFirstSendInfo(SendInfo sendInfo, HS_ID hsID, TManagerIF tm)
	{
		// Fills sendInfo from the single top-level row of the document that is not of the two
		// excluded types. More than one such row gives 3403, with sendInfo holding the first; none
		// gives 3202.
		int rc = 0;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		
		if(logger.isDebugEnabled())
			logger.debug("[AnsiSendFindDAO] getFirstSendInfo Start hsApprID =" + hsID + " SendID set=" + sendInfo.bs.get(0));
		
		try {
			pstmt = tm.getPreparedStatement(SQL_GETFIRSTSENDINFO_BY_APPRID.toString());
			
			if(null != pstmt)
			{
				// Bind order matters: the APPRID goes first, then the two SENDTYPE values 5 and 6
				// to exclude, matching the placeholder order of SQL_GETFIRSTSENDINFO_BY_APPRID.
				pstmt.setString(1, hsID.toString());
                pstmt.setShort(2, (short) 5);
                pstmt.setShort(3, (short) 6);				
                    
				rs = pstmt.executeQuery();
			
				if(rs.next()) {			
					fetchOneSendInfo(rs, sendInfo);
					if(rs.next()) {
						rc = 3403;
					}
					else
						rc = 0;
				}
				else{
					rc = 3202;
					logger.error("ERROR "+rc+":"+pstmt+"\n"+"PARAM "+hsID);
				}
			}
			else
				rc = 4002;
		} catch(SQLException e) {
			logger.error("ERROR " + (e.getErrorCode() + 20000) + ":" + e.getLocalizedMessage());
			
			rc = 3000;
		} finally {
			tm.closeConnection(rs, pstmt);
		}
		if(logger.isDebugEnabled())
			logger.debug("[AnsiSendFindDAO] getFirstSendInfo End rc =" + rc);
	
		return rc;
	}


	/**********************************************************************************
	 * 시행문서번호로 문서의 최초 SendInfo를 읽어온다. 
	 * sendInfo - 수신/배포정보
	 * hsID - 조회할 시행문서번호 ApprID 
	 **********************************************************************************/
	public int getFirstSendInfoByReceiptApprID(SendInfo sendInfo, HS_ID hsID, TManagerIF tm)
	{
		// Returns 0 whenever at least one row exists, because both branches after the second
		// next() set 0. With the descending SENDID order, sendInfo holds the row with the highest
		// SENDID. 3202, 4002 and 3000 follow the usual pattern.
		int rc = 0;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		
		if(logger.isDebugEnabled())
			logger.debug("[AnsiSendFindDAO] getFirstSendInfoByReceiptApprID Start hsReceiptApprID =" + hsID + " SendID set=" + sendInfo.bs.get(0));
		
		try {
			pstmt = tm.getPreparedStatement(SQL_GETFIRSTSENDINFO_BY_RECEIPTAPPRID.toString());
			
			if(null != pstmt)
			{
				pstmt.setString(1, hsID.toString());
                    
				rs = pstmt.executeQuery();
			
				if(rs.next()) {			
					fetchOneSendInfo(rs, sendInfo);
					if(rs.next()) {
						rc = 0;
					}
					else
						rc = 0;
				}
				else{
					rc = 3202;
					logger.error("ERROR "+rc+":"+pstmt+"\n"+"PARAM "+hsID);
				}
			}
			else
				rc = 4002;
		} catch(SQLException e) {
			logger.error("ERROR " + (e.getErrorCode() + 20000) + ":" + e.getLocalizedMessage());
			
			rc = 3000;
		} finally {
			tm.closeConnection(rs, pstmt);
		}
        if(logger.isDebugEnabled())
			logger.debug("[AnsiSendFindDAO] getFirstSendInfoByReceiptApprID End rc =" + rc);	

		return rc;
	}

	public int setReadyDocInfo(SendInfo sendInfo,SendInfo oldSendInfo, TManagerIF tm)
	{
		// Loads the stored row into oldSendInfo and checks the requested status change against it.
		// Only when that check passes does it hand sendInfo to DMLMaker.BizObjSetSql and then to
		// SendCtrlUtil.sendInfoToSourceServer, whose result is returned.
		int rc = 0;
		
		if(logger.isDebugEnabled())
			logger.debug("[AnsiSendFindDAO] setReadyDocInfo Start hsSendID = " + sendInfo.hsSendID + " hsReceiptApprID =" + sendInfo.hsReceiptApprID);	
		
		// A non-null SENDID wins. Otherwise the RECEIPTAPPRID is used and the stored SENDID is
		// copied back into sendInfo. With neither set, the method returns 3414 before touching the
		// database.
		if(!sendInfo.hsSendID.isNullID())
		{
			oldSendInfo.bs.set(0);
			
			rc = getOneSendInfo(oldSendInfo, sendInfo.hsSendID, tm);
		}
		else if(!sendInfo.hsReceiptApprID.isNullID())
		{
		    oldSendInfo.bs.set(18);
		    
		    if( (rc = getOneSendInfo(oldSendInfo,sendInfo.hsReceiptApprID, tm)) == 0)
		        sendInfo.hsSendID = oldSendInfo.hsSendID;
		}
		else
			rc = 3414;
		
		if(rc != 0)
			return rc;

		// New status 2 with a stored REGNO of 0 sets the RECEIPTAPPRID to the APPRID. New status 4
		// is allowed only from a stored status of 2 or 8192: stored 1 to new 4 returns 3208, and
		// neither DMLMaker nor SendCtrlUtil is called. Other new statuses pass unchecked.
		switch(sendInfo.ulRecDocStatus){
		case 2:
			if(oldSendInfo.ulRegNo == 0)
				sendInfo.hsReceiptApprID = sendInfo.hsApprID;
			break;
		case 4:
			if(oldSendInfo.ulRecDocStatus != 2 && oldSendInfo.ulRecDocStatus != 8192 )
			    rc = 3208;
			break;
		default: break;
		}
		// The operation type is set even when the check failed. The DML call runs only for rc 0,
		// and rc is not updated from it.
		sendInfo.setOPType(2);
		if(rc == 0)
			DMLMaker.BizObjSetSql(sendInfo, tm );
		
		if(rc == 0)
		{
			// The department IDs come from the stored row. They are set after the DML call, right
			// before the send to the source server.
			sendInfo.hsSendDeptID = oldSendInfo.hsSendDeptID;
			sendInfo.hsBroadDeptID = oldSendInfo.hsBroadDeptID;

			rc = SendCtrlUtil.sendInfoToSourceServer(sendInfo, tm);
		}

		if(logger.isDebugEnabled())
			logger.debug("[AnsiSendFindDAO] setReadyDocInfo End rc = " + rc);	
		
		return rc;
	}

	/**********************************************************************************
	  함수명 : getOrgApprovalInfoBySendID
	  함수개요 : SENDID에 해당하는 원문서정보와 수신정보를 가져온다.
	  인자 :	hsSendID - 조회할 SendID
	  		approvalInfo - 반환되는 원문서정보
	  		receiptNumHolder - out. 시행문서번호
	  		recDocStatusHolder - out. 진행상태
	  리턴 : int - 에러 코드
	*/  		
	public int getOrgApprovalInfoBySendID(
										HS_ID hsSendID, 
										ApprovalInfo approvalInfo, 
										IntHolder receiptNumHolder, 
										IntHolder recDocStatusHolder,
										TManagerIF tm)
	{
		// Fills approvalInfo and the two holders from the single joined row. The SENDID yielding
		// more than one row gives 3403, with the first row's values kept; none gives 3202, no
		// statement 4002, any exception 3000.
		int rc = 0;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		
		if(logger.isDebugEnabled()) logger.debug("[AnsiSendFindDAO.getOrgApprovalInfoBySendID] START, hsSendID = " + hsSendID);
		
		try {
			if((pstmt = tm.getPreparedStatement(SQL_GETORGAPPROVALINFOBYSENDID.toString())) != null)
			{
				pstmt.setString(1, hsSendID.toString());
				
				rs = pstmt.executeQuery();
			
				if(rs.next()) {			
					fetchOrgApprovalInfo(rs, approvalInfo, receiptNumHolder, recDocStatusHolder);
					
					if(rs.next()) {
						rc = 3403;
					}
					else
						rc = 0;
				}
				else
					rc = 3202;
			}
			else
				rc = 4002;
		} catch(Exception e) {
			logger.error("query process error", e);
			
			rc = 3000;
		} finally {
			tm.closeConnection(rs, pstmt);
		}
			
		if(logger.isDebugEnabled()) logger.debug("[AnsiSendFindDAO] getOrgApprovalInfoBySendID End rc =" + rc);
		
		return rc;
	}
	
	public int getReceiptApprIDByApprIDDoNotCheckUnique(HS_ID hsApprID, HS_ID hsRecID, HS_ID hsReceiptApprID, TManagerIF tm)
	{
		// Takes the row with the latest DOCRECEIVEDATE and never reports duplicates. In Oracle a
		// NULL sorts first under DESC, so an undated row is taken ahead of dated ones. Only
		// SQLException is caught, giving 20000 plus the vendor code; no match gives 3202 and no
		// statement 4002.
		int rc = 0;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		
		if(logger.isDebugEnabled()) logger.debug("[AnsiSendFindDAO.getReceiptApprIDByApprIDDoNotCheckUnique] START, hsApprID =" + hsApprID + " hsRecID =" + hsRecID);
		
		try {
			pstmt = tm.getPreparedStatement("SELECT receiptApprID FROM send WHERE apprID = ? AND recID = ? order by docreceivedate desc");
			
			if(null != pstmt)
			{
				pstmt.setString(1, hsApprID.toString());
				pstmt.setString(2, hsRecID.toString());
				
				rs = pstmt.executeQuery();

				if(rs.next()) {
                    DAOUtil.getHS_ID(rs, 1, hsReceiptApprID);
				}
				else
					rc = 3202;
			}
			else
				rc = 4002;
		} catch(SQLException e) {
			rc = 20000 + e.getErrorCode();
			
			EL.DisplayErrorCode(rc, 
									"SQLException occurred. hsApprID = " + hsApprID + ", hsRecID = " + hsRecID, 
									"[AnsiSendFindDAO.getReceiptApprIDByApprIDDoNotCheckUnique]", e);
		} finally {
			tm.closeConnection(rs, pstmt);
		}
			
		if(logger.isDebugEnabled()) logger.debug("[AnsiSendFindDAO.getReceiptApprIDByApprIDDoNotCheckUnique] END, rc = " + rc);
		
		return rc;
	}
			
	/**********************************************************************************
	  함수명 : getReceiptApprIDByApprID
	  함수개요 : APPRID와 수신/배포처 RECID에 해당하는 시행문서번호를 가져온다.
	  인자 :		hsApprID - 조회할 APPRID
	  		hsRecID - 조회할 수신/배포정보 DeptID
	  		hsReceiptApprID - 반환되는 시행문서번호
	  리턴 : 	int - 에러 코드
	*/  		
	public int getReceiptApprIDByApprID(HS_ID hsApprID, HS_ID hsRecID, HS_ID hsReceiptApprID, TManagerIF tm)
	{
		// The strict form of the lookup above: 3403 when the APPRID and RECID match more than one
		// row, although hsReceiptApprID already holds the first row's value. 3202 when none, 4002
		// without a statement, 3000 on any exception.
		int rc = 0;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		
		if(logger.isDebugEnabled()) logger.debug("[AnsiSendFindDAO] getReceiptApprIDByApprID Start hsApprID =" + hsApprID + " hsRecID =" + hsRecID);
		
		try {
			if((pstmt = tm.getPreparedStatement("SELECT receiptApprID FROM send WHERE apprID = ? AND recID = ?")) != null)
			{
				pstmt.setString(1, hsApprID.toString());
				pstmt.setString(2, hsRecID.toString());
				
				rs = pstmt.executeQuery();
			
				if(rs.next()) {
                    DAOUtil.getHS_ID(rs, 1, hsReceiptApprID);
				    
					if(rs.next()) {
						rc = 3403;
					}
					else
						rc = 0;
				}
				else
					rc = 3202;
			}
			else
				rc = 4002;
		} catch(Exception e) {
			logger.error("query process error", e);
			
			rc = 3000;
		} finally {
			tm.closeConnection(rs, pstmt);
		}		
		if(logger.isDebugEnabled()) logger.debug("[AnsiSendFindDAO] getReceiptApprIDByApprID End rc =" + rc);
		
		return rc;
	}

	/**********************************************************************************
	  함수명 : exportSend
	  함수개요 : SEND 테이블에 해당하는 레코드들을 CachedRowSet binary 파일로 저장한다.
	  인자 :		tm - TransactionManager 
	  		hsDeptID - 부서ID
	  		szBaseDir - 저장기본 디렉토리
	  		hfi - 읽어온 CachedRowSet 정보가 저장될 HRSFileInfo
	  리턴 : 	int - 에러 코드
	*/ 		
	public int exportSend(TManagerIF tm, HS_ID hsDeptID, String szBaseDir, HRSFileInfo hfi)
	{		
		// The query has three placeholders, for sender, recipient and distributing department, so
		// the same ID is added three times in that order.
		ArrayList aParam = new ArrayList();
		aParam.add(hsDeptID.toString());
		aParam.add(hsDeptID.toString());
		aParam.add(hsDeptID.toString());
		
		// Table name, key columns and commit mode are recorded in hfi before the query, parameters
		// and base directory go to CachedRowSetUtil.makeCachedRowSetFiles, whose code is returned
		// as is.
		hfi.setTableName("SEND");
		hfi.setKeyCols("1");
		hfi.setCommitMode(2);
		
		return CachedRowSetUtil.makeCachedRowSetFiles(tm,SQL_GETALLSENDINFO_BY_DEPTID.toString(), aParam, szBaseDir, hfi);
	}

	/**********************************************************************************
	  함수명 : fetchOrgApprovalInfo
	  함수개요 : Approval 결과에서 APPROVAL INFO 정보와 수신정보를 읽어온다.
	  인자 :		rs - SQL 쿼리 결과
	  		approvalInfo - 읽어온 APPROVALINFO 정보가 저장될 객체
	  		receiptNumHolder - out. 시행문서번호
	  		recDocStatusHolder - out. 진행상태
	*/  		
	private void fetchOrgApprovalInfo(
									ResultSet rs,
									ApprovalInfo approvalInfo, 
									IntHolder receiptNumHolder, 
									IntHolder recDocStatusHolder) throws SQLException
	{						
		// j is advanced before each read, so reads start at position 1 and end at 52, matching
		// SQL_GETORGAPPROVALINFOBYSENDID.
		int j = 0;
		
	    // Position 1 is ai.APPRID and goes to hsOrgApprID; position 2 is ai.ORGAPPRID and goes to
	    // hsApprID. The remaining APPROVAL columns map in select order through position 46,
	    // INDEXDATE.
	    DAOUtil.getHS_ID(rs, ++j, approvalInfo.hsOrgApprID);
	    DAOUtil.getHS_ID(rs, ++j, approvalInfo.hsApprID);
	    DAOUtil.getHS_ID(rs, ++j, approvalInfo.hsRejectedApprID);
	    approvalInfo.szOrgRegNo = DAOUtil.getString(rs, ++j);	    
	    approvalInfo.szTitle = DAOUtil.getString(rs, ++j);
	    approvalInfo.uwEnforceKeepPeriod = DAOUtil.getShort(rs, ++j);
	    approvalInfo.uwKeepPeriod = DAOUtil.getShort(rs, ++j);
	    approvalInfo.uwSecurityLevel = DAOUtil.getShort(rs, ++j);
	    DAOUtil.getHDDate(rs, ++j, approvalInfo.tSecurityExpireDate);
	    approvalInfo.cPublication = DAOUtil.getByte(rs, ++j);
	    DAOUtil.getHS_ID(rs, ++j, approvalInfo.hsFormID);
	    approvalInfo.szFormName = DAOUtil.getString(rs, ++j);
	    approvalInfo.cWordType = DAOUtil.getByte(rs, ++j);
	    DAOUtil.getHS_ID(rs, ++j, approvalInfo.hsOrgDraftDeptID);
	    approvalInfo.szOrgDraftDeptName = DAOUtil.getString(rs, ++j);
	    approvalInfo.cAuditType = DAOUtil.getByte(rs, ++j);
	    approvalInfo.ulAuditNo = DAOUtil.getInt(rs, ++j);
	    approvalInfo.cUrgentFlag = DAOUtil.getByte(rs, ++j);
	    approvalInfo.cPasswordFlag = DAOUtil.getByte(rs, ++j);
	    approvalInfo.cAttachFlag = DAOUtil.getByte(rs, ++j);
	    approvalInfo.szDocAttr = DAOUtil.getString(rs, ++j);
	    approvalInfo.cExternalDocFlag = DAOUtil.getByte(rs, ++j);
	    approvalInfo.cEdmsFlag = DAOUtil.getByte(rs, ++j);
	    approvalInfo.cKmsFlag = DAOUtil.getByte(rs, ++j);
	    DAOUtil.getHS_ID(rs, ++j, approvalInfo.hsFolderID);
	    DAOUtil.getHDDate(rs, ++j, approvalInfo.tEnforceDate);
	    approvalInfo.cRegClass = DAOUtil.getByte(rs, ++j);
	    approvalInfo.uwDetachedDocNo = DAOUtil.getShort(rs, ++j);
	    approvalInfo.szClassificationNo = DAOUtil.getString(rs, ++j);
	    approvalInfo.ulPageCnt = DAOUtil.getInt(rs, ++j);
	    approvalInfo.cDraftSrc = DAOUtil.getByte(rs, ++j);
	    approvalInfo.szBizUnitCD = DAOUtil.getString(rs, ++j);
	    approvalInfo.szSpecialDoc = DAOUtil.getString(rs, ++j);
	    approvalInfo.szPublicationFlag = DAOUtil.getString(rs, ++j);
	    approvalInfo.szPublicRestric = DAOUtil.getString(rs, ++j);
	    approvalInfo.uwAttachCnt = DAOUtil.getShort(rs, ++j);
	    approvalInfo.cElectronicDocFlag = DAOUtil.getByte(rs, ++j);
	    approvalInfo.cModifyFlag = DAOUtil.getByte(rs, ++j);
	    approvalInfo.cRejectFlag = DAOUtil.getByte(rs, ++j);
	    approvalInfo.cDocRegStatus = DAOUtil.getByte(rs, ++j);
		approvalInfo.szNumAttr = DAOUtil.getString(rs, ++j);
		approvalInfo.szSpecialList1 = DAOUtil.getString(rs, ++j);
		approvalInfo.szSpecialList2 = DAOUtil.getString(rs, ++j);
		approvalInfo.szSpecialList3 = DAOUtil.getString(rs, ++j);
		approvalInfo.cDocCopyFlag = DAOUtil.getByte(rs, ++j);		
		DAOUtil.getHDDate(rs, ++j, approvalInfo.tIndexDate); 

		//SEND
        DAOUtil.getHS_ID(rs, ++j, approvalInfo.hsApprID);
        // The SEND part starts at 47, where RECEIPTAPPRID has just overwritten hsApprID. Then
        // RECID goes to hsDraftDeptID, RECNAME to szDraftDeptName, BROADNO to szBroadNo, and REGNO
        // (51) and RECDOCSTATUS (52) to the two holders.
        DAOUtil.getHS_ID(rs, ++j, approvalInfo.hsDraftDeptID);
        approvalInfo.szDraftDeptName = DAOUtil.getString(rs, ++j);
        approvalInfo.szBroadNo = DAOUtil.getString(rs, ++j);            
	    receiptNumHolder.setValue(DAOUtil.getInt(rs, ++j));
	    recDocStatusHolder.setValue(DAOUtil.getInt(rs, ++j));	    
	}
	
	/**********************************************************************************
	  함수명 : fetchSendInfo
	  함수개요 : Send 결과에서 SEND INFO 정보를 읽어온다.
	  인자 :		rs - SQL 쿼리 결과 (현재 행부터 읽는다)
	  		aSendInfo - 읽어온 SENDINFO 정보가 추가될 리스트
	*/  		
	public void fetchSendInfo(ResultSet rs, ArrayList aSendInfo) throws SQLException
	{
		// The do-while reads the current row before advancing, so the caller must already have
		// called next() and got true. Each row, the current one included, becomes a new SendInfo
		// appended in result order.
		do {
			SendInfo sendInfo = new SendInfo();
			
			fetchOneSendInfo(rs, sendInfo);

			aSendInfo.add(sendInfo);

        } while(rs.next());
	}

	private void fetchOneSendInfo(ResultSet rs, SendInfo sendInfo) throws SQLException
	{
        // Positions 1 to 46 follow SQL_SENDINFOBODY exactly. ID and date columns are read into the
        // SendInfo's existing field objects, while the other columns are assigned directly.
        DAOUtil.getHS_ID(rs, 1, sendInfo.hsSendID);
	    DAOUtil.getHS_ID(rs, 2, sendInfo.hsApprID);
	    DAOUtil.getHS_ID(rs, 3, sendInfo.hsContentID);
	    sendInfo.uwSendType = DAOUtil.getShort(rs, 4);
		DAOUtil.getHS_ID(rs, 5, sendInfo.hsParSendID);
	    sendInfo.ulRecDocStatus = DAOUtil.getInt(rs, 6);
	    DAOUtil.getHS_ID(rs, 7, sendInfo.hsRecID);
	    sendInfo.szRecName = DAOUtil.getString(rs, 8);
	    DAOUtil.getHS_ID(rs, 9, sendInfo.hsSenderID);
	    sendInfo.szSenderName = DAOUtil.getString(rs, 10);
	    DAOUtil.getHS_ID(rs, 11, sendInfo.hsSendDeptID);
	    sendInfo.szSendDeptName = DAOUtil.getString(rs, 12);
	    DAOUtil.getHDDate(rs, 13, sendInfo.tSendDate);
	    DAOUtil.getHDDate(rs, 14, sendInfo.tDocReceiveDate);
		DAOUtil.getHDDate(rs, 15, sendInfo.tProcReceiveDate);
		DAOUtil.getHDDate(rs, 16, sendInfo.tApprovalDate);
	    sendInfo.cBroadCommentFlag = DAOUtil.getByte(rs, 17);
	    sendInfo.cReturnCommentFlag = DAOUtil.getByte(rs, 18);
	    DAOUtil.getHS_ID(rs, 19, sendInfo.hsReceiptApprID);
	    sendInfo.ulRecDeptStatus = DAOUtil.getInt(rs, 20);
	    sendInfo.cSendMethod = DAOUtil.getByte(rs, 21);
	    sendInfo.cAssignedFlag = DAOUtil.getByte(rs, 22);
	    sendInfo.cAssignCommentFlag = DAOUtil.getByte(rs, 23);
	    sendInfo.szBroadNo = DAOUtil.getString(rs, 24);
	    sendInfo.szBroadComment = DAOUtil.getString(rs, 25);
	    sendInfo.szReturnComment = DAOUtil.getString(rs, 26);
	    sendInfo.szAssignComment = DAOUtil.getString(rs, 27);
	    DAOUtil.getHS_ID(rs, 28, sendInfo.hsAssignUserID);
	    sendInfo.szAssignUserName = DAOUtil.getString(rs, 29);
	    DAOUtil.getHDDate(rs, 30, sendInfo.tReceiptBaseDate);
	    sendInfo.ulRegNo = DAOUtil.getInt(rs, 31);
	    DAOUtil.getHDDate(rs, 32, sendInfo.tResendReqDate);
	    DAOUtil.getHDDate(rs, 33, sendInfo.tBroadDate);
	    DAOUtil.getHS_ID(rs, 34, sendInfo.hsBroadUserID);
	    sendInfo.szBroadUserName = DAOUtil.getString(rs, 35);
	    DAOUtil.getHS_ID(rs, 36, sendInfo.hsBroadDeptID);
	    sendInfo.szBroadDeptName = DAOUtil.getString(rs, 37);
	    DAOUtil.getHDDate(rs, 38, sendInfo.tRejectDate);
	    DAOUtil.getHS_ID(rs, 39, sendInfo.hsUnderTakerID);
	    sendInfo.szUnderTakerName = DAOUtil.getString(rs, 40);
	    sendInfo.szNumAttr = DAOUtil.getString(rs, 41);
		sendInfo.szXDocID = DAOUtil.getString(rs, 42);
        sendInfo.szXFromCode = DAOUtil.getString(rs, 43);
		DAOUtil.getHS_ID(rs, 44, sendInfo.hsRejecterID);
		sendInfo.szRejecterName = DAOUtil.getString(rs, 45);
		DAOUtil.getHS_ID(rs, 46, sendInfo.hsReplyID);
	}
	
	/**********************************************************************************
	  함수명 : fetchBroadInfoList
	  함수개요 : Broad 결과에서 BROAD INFO LIST 정보를 읽어온다.
	  		반려 정보는 같은 단계, 같은 부서의 정규 정보 뒤에 배치한다.
	  인자 :		rs - SQL 쿼리 결과
	  		aBroadInfo - 읽어온 BROADINFOLIST 정보가 저장될 객체
	*/  		
	public void fetchBroadInfoList(ResultSet rs, ArrayList aBroadInfo)
	{
		// 반려정보 임시 저장 리스트
		ArrayList aRejectBroadInfo = new ArrayList();
		// 정규 정보 임시 저장 리스트
		ArrayList aRegularBroadInfo = new ArrayList();
		
		// Splits the rows into regular and status-16 lists and drops rows whose department name is
		// empty. It then builds aBroadInfo either in row order or through addedRejectInfoList.
		if(logger.isDebugEnabled())logger.debug("[AnsiSendFindDAO.fetchBroadInfo] START.");		
		
		try
		{
			BroadInfo broadInfo;
			int i=0;
			
			do {				
				broadInfo = new BroadInfo();
				
				fetchOneBroadInfo(rs, broadInfo);
				
				if(logger.isDebugEnabled())logger.debug("[AnsiSendFindDAO.fetchBroadInfo] " + i +" - szDeptName:"+broadInfo.szDeptName);				
				
				// Rows with an empty department name never reach either list, so they are absent
				// from the result.
				if( !broadInfo.szDeptName.equals("") )
				{			
					// 반려에 대한 Send, Broad 정보의 경우 별도 리스트에 보관 
					if( 16 == broadInfo.ulRecDocStatus )
						aRejectBroadInfo.add( broadInfo );	
					else
						aRegularBroadInfo.add( broadInfo ); 							
				}		
			} while(rs.next());
			
			// 배포 현황 list 구성
			if( aRejectBroadInfo.size() > 0 ) 
			{
				// The merge is needed only when status-16 rows exist. Example: regular [A at level
				// 1, B at level 2] and status-16 [B at level 2] give [A, B, B-status-16]. A
				// status-16 row with no regular partner is left out.
				addedRejectInfoList( aRejectBroadInfo, aRegularBroadInfo, aBroadInfo );					
			}
			else
			{
				aBroadInfo.addAll( aRegularBroadInfo );
			}
						
		} catch(Exception e) {
			// An exception ends the loop before either list is copied, so aBroadInfo gets no rows
			// from this call. The error is only logged and both callers still return 0.
			EL.DisplayErrorCode(3000, "Exception occurred.", "[AnsiSendFindDAO.fetchBroadInfo]", e);
		}
		if(logger.isDebugEnabled())logger.debug("[AnsiSendFindDAO.fetchBroadInfo] END. aBroadInfo.size : " +aBroadInfo.size() );				
	}
	
	/**********************************************************************************
	  함수명 : addedRejectInfoList
	  함수개요 : 정규 배포정보 뒤에 같은 단계, 같은 부서의 반려 배포정보를 붙여 배포 정보 list를 구성한다.
	  인자 :		rejectBroadInfoList - Reject 배포 정보 list
	  		regularBroadInfoList - 정규 배포 정보 list
	  		aBroadInfo - 배포 정보 list
	*/  		
	private void addedRejectInfoList( ArrayList rejectBroadInfoList, ArrayList regularBroadInfoList, ArrayList aBroadInfo )
	{
		// Keeps the regular order and places after each regular entry at most one status-16 entry
		// with the same uwBroadLevel and szDeptName.
		BroadInfo regularBi = null;
		BroadInfo rejectBi = null;
		
		int regularCount = regularBroadInfoList.size();
		
		// 처리 시 중복조회 방지를 위해 reject 배포정보 집합에서 추가한 정보 remove
		for( int i = 0; i < regularCount; i++ )
		{
			regularBi = (BroadInfo)regularBroadInfoList.get(i);
			
			aBroadInfo.add( regularBi );
			
			// The size is read again for each regular entry because matched entries are removed,
			// so one status-16 entry is never attached twice.
			int jEnd = rejectBroadInfoList.size();
			
			for( int j = 0; j < jEnd ; j++ )
			{
				rejectBi = (BroadInfo)rejectBroadInfoList.get(j);
												
				if(	regularBi.uwBroadLevel == rejectBi.uwBroadLevel 
									&& regularBi.szDeptName.equals(rejectBi.szDeptName) )
				{
					aBroadInfo.add( rejectBi );
					
					// The break right after the removal keeps j from running on past the shortened
					// list.
					rejectBroadInfoList.remove( j );
					
					break;
				}					
			}
		}		
	}

	/**********************************************************************************
	  함수명 : fetchOneBroadInfo
	  함수개요 : Send 결과에서 BROAD INFO 정보를 읽어온다.
	  인자 :		rs - SQL 쿼리 결과
	  		broadInfo - 읽어온 BROADINFO 저장될 객체
	*/  		
	private void fetchOneBroadInfo(ResultSet rs, BroadInfo broadInfo)
	{		
		if(logger.isDebugEnabled())logger.debug("[AnsiSendFindDAO.fetchOneBroadInfo] START.");
		try {				
			
			// Positions follow the broad queries: 1 LEVEL, 2 RECNAME, 3 RECDOCSTATUS, 4-9 dates,
			// 10 RECID, 14 SENDMETHOD, 15 RETURNCOMMENT and 16 XFROMCODE. Columns 11-13, 17 and 18 are
			// read by the name helpers. Any exception is logged with code 0 and swallowed, which
			// leaves broadInfo filled only up to the failing column.
			broadInfo.uwBroadLevel = DAOUtil.getShort(rs, 1);
			broadInfo.szDeptName = DAOUtil.getString(rs, 2);
			broadInfo.ulRecDocStatus = DAOUtil.getInt(rs, 3);
			DAOUtil.getHDDate(rs, 4, broadInfo.tSendDate);
			DAOUtil.getHDDate(rs, 5, broadInfo.tDocReceiveDate);
			DAOUtil.getHDDate(rs, 6, broadInfo.tReceiptBaseDate);
			DAOUtil.getHDDate(rs, 7, broadInfo.tBroadDate);
			DAOUtil.getHDDate(rs, 8, broadInfo.tApprovalDate);
			DAOUtil.getHDDate(rs, 9, broadInfo.tRejectDate);
			// hsRecID is replaced by a new HS_ID from DAOUtil, unlike the dates, which are read
			// into BroadInfo's existing objects.
			broadInfo.hsRecID = DAOUtil.getHS_ID(rs, 10);
			// getReceiverName catches any exception and getProcessUserName catches SQLException,
			// each returning the name chosen so far (empty by default). Such failures therefore do
			// not stop the reads of columns 14 to 16.
			broadInfo.szUserName = getProcessUserName(broadInfo.ulRecDocStatus, rs);
			broadInfo.szReceiverName = getReceiverName(broadInfo.ulRecDocStatus, rs);
			broadInfo.cSendMethod = DAOUtil.getByte(rs, 14);
			broadInfo.szReturnComment = DAOUtil.getString(rs, 15);
            broadInfo.szXFromCode = DAOUtil.getString(rs, 16);
			
			if(logger.isDebugEnabled()) logger.debug("[AnsiSendFindDAO.fetchOneBroadInfo] " + broadInfo.toString());
		} catch(Exception e) {
			EL.DisplayErrorCode(0, "Exception", "[AnsiSendFindDAO.fetchOneBroadInfo]", e);
		}				
		if(logger.isDebugEnabled())logger.debug("[AnsiSendFindDAO.fetchOneBroadInfo] END.");			
	}
	
	/**********************************************************************************
	  함수명 : getReceiverName
	  함수개요 : Broad, Send 테이블에서 받은정보로 배포경에 따른
	  		수신자 명을 구해온다.
	  인자 :		ulRecDocStatus - 배포 형태(진행상태)
	  		rs - SQL 쿼리 결과
	  리턴 : 	String - 수신자 명
	*/  		
	private String getReceiverName(int ulRecDocStatus, ResultSet rs)
	{
		String szAssignUserName = "";
		String szUnderTakerName = "";
		String szReceiverName = "";
		try
		{			
			szAssignUserName = DAOUtil.getString(rs, 11);
			szUnderTakerName = DAOUtil.getString(rs, 13);
			
			byte cAssignedFlag = DAOUtil.getByte(rs, 18);
			
			// ASSIGNUSERNAME wins when the ASSIGNEDFLAG byte is anything but 49 and the name is
			// non-empty; otherwise UNDERTAKERNAME is used. Example: flag 48 with names "A" and "B"
			// gives "A"; flag 49, or an empty assigned name, gives "B".
			szReceiverName = (cAssignedFlag != 49 && szAssignUserName.length() != 0) ? 
							szAssignUserName : szUnderTakerName;			
		}
		catch( Exception e )
		{
			// On any exception the method returns the name chosen so far, which is the empty
			// initial value if the failure came before the choice.
			EL.DisplayErrorCode(3000, "Exception occurred.", "[AnsiSendFindDAO.getReceiverName]", e);
		}
		
		return szReceiverName;		
	}
	
	/**********************************************************************************
	  함수명 : getProcessUserName
	  함수개요 : Broad, Send 테이블에서 받은 정보로 진행상태에 따른
	  		현재단계 담당자명을 구해온다.
	  인자 :		ulRecDocStatus - 배포 형태(진행상태)
	  		rs - SQL 쿼리 결과
	  리턴 : 	String - 현재단계 담당자
	*/  		
	private String getProcessUserName(int ulRecDocStatus, ResultSet rs)
	{
		String szUserName = "";
		
		try
		{			
			//담당자
			String szAssignUserName = DAOUtil.getString(rs, 11);
			
			//배포자
			String szBroadName = DAOUtil.getString(rs, 12);
			
			//수신부서 담당자
			String szUnderTakerName = DAOUtil.getString(rs, 13);
			
			//반려자
			String szRejecterName = DAOUtil.getString(rs, 17);

			// Status 2 or 4 gives ASSIGNUSERNAME, falling back to UNDERTAKERNAME when it is empty;
			// 8 gives BROADUSERNAME; 16 gives REJECTERNAME; any other status leaves the empty
			// string. Example: status 4 with an empty assigned name and undertaker "B" returns
			// "B".
			switch( ulRecDocStatus )
			{
				case 2:
				case 4:
					szUserName = (szAssignUserName.length() == 0) ? 
							szUnderTakerName : szAssignUserName;
					break;							
				case 8:
					szUserName = szBroadName;
					break;
				case 16:
					szUserName = szRejecterName;
					break;
			}						
		}
		catch( SQLException e )
		{
			// Only SQLException is caught here, yielding the empty name; other exceptions go to
			// fetchOneBroadInfo's handler.
			logger.error("[AnsiSendFindDAO] getProcessUserName error", e);
		}
		
		return szUserName;
	}

	/**********************************************************************************
	  함수명 : getFolderPath
	  함수개요 : 문서가 속한 폴더부터 상위 폴더까지의 폴더명을 " > "로 이어 반환한다.
	           문서의 폴더를 찾지 못하거나 오류가 나면 null을 반환한다.
	  인자 :		tm - tm
	  		hsApprID - 조회할 문서 ApprID
	  리턴 : 	String - 폴더 경로
	*/  		
	public String getFolderPath(TManagerIF tm, HS_ID hsApprID) 
	{
		// Builds the path starting from the document's own folder name and prepends each ancestor,
		// giving "upper > ... > leaf".
		String leafFolderSearchSql = "select fldrname, fldrid, parfldrid from folder where fldrid=(select folderid from approval where apprid=?)";
		String parentFolderSearchSql = "select fldrname, fldrid, parfldrid from folder where fldrid=?";
		PreparedStatement statement = null;
		ResultSet resultSet = null;
		String path = null;
		String pathElement = null;
		String childFolderId = null;
		String parentFolderId = null;
		
		try {
			statement = tm.getPreparedStatement(leafFolderSearchSql);
			statement.setString(1, hsApprID.toString());
			resultSet = statement.executeQuery();
			// No row for the document's folder returns null, as does any SQLException.
			if( resultSet.next()) {
				path = resultSet.getString(1);
				childFolderId = resultSet.getString(2);
				parentFolderId = resultSet.getString(3);
			

				// The statement and result set are closed by hand before each new statement is
				// taken; only the last pair is left for the finally block.
				statement.close();
				resultSet.close();
				do {
					statement = tm.getPreparedStatement(parentFolderSearchSql);
					statement.setString(1, parentFolderId);
					resultSet = statement.executeQuery();
					// A missing parent row ends the walk, and the path built so far is returned.
					if( !resultSet.next() ) {
						break;
					}
					
					pathElement = resultSet.getString(1);
					parentFolderId = resultSet.getString(3);

					// 최상위 폴더에 도달하면 종료
					if(parentFolderId.equals(childFolderId) || pathElement.equals("SYSTEM ROOT")) {
						return path;
					}
					
					childFolderId = resultSet.getString(2);
					statement.close();
					resultSet.close();
					path = new StringBuffer()
						.append(pathElement)
						.append(" > ")
						.append(path)
						.toString();
				}
				while(true);
				
				statement.close();
				resultSet.close();

				return path;
			}
			
			statement.close();
			resultSet.close();

			return null;
		}
		catch(SQLException sqlEx) {
			logger.error (new StringBuffer()
								.append ("[AnsiSendFindDAO] Exception Occured @ getFolderPath with ")
								.append (sqlEx.getMessage())
								.toString());
		} finally {
			tm.closeConnection (statement);
		}
		
		return null;
	}

	/**********************************************************************************
	  함수명 : getServerIDByAssignUser
	  함수개요 : SendID 목록의 담당자들이 속한 서버ID를 조회한다.
	  인자 :		tm - dbconn
	  		ahsSendID - 조회할 sendID arraylist
	  		hServerID - 조회된 서버ID가 저장될 map
	  return : 	void
	*/    
	public void getServerIDByAssignUser(TManagerIF tm, ArrayList ahsSendID, HashMap hServerID)
	{
		// Joins the part of ASSIGNUSERID from the twelfth character on to usr_global.user_id.
		// There is one IN placeholder per entry of ahsSendID, each filled by DAOUtil.set.
		StringBuffer strSql = new StringBuffer()
			.append("SELECT ug.sv_id ")
			.append("FROM send s, usr_global ug ")
			.append("WHERE substr(s.ASSIGNUSERID, 12) = ug.user_id ")
			.append("and s.sendid in (")
			.append(DAOUtil.getInParamSQLString(ahsSendID.size()))
			.append(")");

		PreparedStatement statement = null;
		ResultSet rs = null;

		try {
			statement = tm.getPreparedStatement(strSql.toString());
			DAOUtil.set(statement, ahsSendID);
			rs = statement.executeQuery();

			Integer serverID = null;
			while(rs.next()) {
				serverID = new Integer(rs.getInt("SV_ID"));
				// The ID is both key and value, so hServerID ends up as a set of distinct server
				// IDs. Errors are only logged and leave whatever was added so far.
				hServerID.put(serverID, serverID);
			}					
		}
		catch(Exception e) {
			logger.error (new StringBuffer()
							.append ("[AnsiSendFindDAO] getServerIDByAssignUser error message : ")
							.append (e.getMessage())
							.toString());
		}
		finally {
			tm.closeConnection (rs, statement);
		}
	}

	/**********************************************************************************
	  함수명 : getReadyDocInfoByOtherOffice
	  함수개요 : ParSendID와 출처문서함 코드로 Send info를 읽어온다.		
	  인자 :		tm - dbconn
	  		hsParSendID - 조회할 parentSendID
		  szXFromCode - 조회할 출처문서함 코드
	  return : 	SendInfo
	*/    
	public SendInfo getReadyDocInfoByOtherOffice(TManagerIF tm, HS_ID hsParSendID, String szXFromCode)
	{
		// Fills a SendInfo from the first row with this PARSENDID and XFROMCODE; it stays null
		// when no row matches. Errors are only logged, and sendInfo is returned as far as it got:
		// null if the failure came before the row was read.
		StringBuffer strSql = 
				new StringBuffer()
						.append(SQL_SENDINFOBODY.toString())
						.append(" WHERE parsendid = ? and xfromcode = ? ");			
		
		PreparedStatement statement = null;
		ResultSet rs = null;
		SendInfo sendInfo = null;
		
		try {
			statement = tm.getPreparedStatement(strSql.toString());
			statement.setString(1, hsParSendID.toString());
			statement.setString(2, szXFromCode);
			
			rs = statement.executeQuery();
			if(rs.next())
			{
				sendInfo = new SendInfo();
				
				fetchOneSendInfo (rs, sendInfo);
			}
			else
			{
				logger.error("[AnsiSendFindDAO] getReadyDocInfoByOtherOffice ResultSet is null ");
			}
		}
		catch(SQLException e) {
			logger.error (new StringBuffer()
		.append ("[AnsiSendFindDAO] getReadyDocInfoByOtherOffice SQLException message :")
		.append (e.getMessage())
		.toString());
		}
		catch(Exception e) {
			logger.error (new StringBuffer()
		.append ("[AnsiSendFindDAO] getReadyDocInfoByOtherOffice Exception message : ")
		.append (e.getMessage())
		.toString());
		}
		finally {
			tm.closeConnection (rs, statement);
		}
				
		return sendInfo;
	}
	public int getRecipientsServerID(
		TManagerIF tm, 
		HashMap recipientList, 
		HS_ID hsApprID)
	{
		int rc = 0;

		if(logger.isDebugEnabled())
			logger.debug ("[AnsiSendFindDAO] getOldRecipients start hsApprID = " + hsApprID);

		// Null arguments return 3202 without a query. On success the map is filled and 0 returned;
		// any error gives 3000, with the rows read so far kept.
		if(recipientList == null || hsApprID == null)
		{
			logger.error("[AnsiSendFindDAO] getOldRecipients start recipientList is null or hsApprID is null");
			return 3202;
		}
				
		// The department part of RECID, from the twelfth character for up to 20 characters, is
		// joined to dept_global.DEPT_ID. Rows whose PARSENDID equals the fixed literal are left
		// out. The map is keyed by server ID; when several rows give the same server, the later
		// row's RECID overwrites the earlier one.
		StringBuffer strSql = new StringBuffer()
									.append("select distinct s.recid, s.recname, dg.SV_ID ")
		    					.append("from send s, dept_global dg ")
		    					.append("where substr(s.recid, 12, 20) = dg.DEPT_ID ")
		    					.append("and s.apprid = ? ")
		    					.append("and s.parsendid <> '00000000000000000000'");
		
		PreparedStatement statement = null;
		ResultSet rs = null;

		try {
			statement = tm.getPreparedStatement(strSql.toString());			
			statement.setString(1, hsApprID.toString());

			rs = statement.executeQuery();
			
			while(rs.next()) {
				// SV_ID is read as a string and parsed with new Integer, so a non-numeric value
				// raises NumberFormatException, which the general catch turns into 3000.
				recipientList.put(
					// key : 부서에 매핑된 ServerID
					new Integer(rs.getString("SV_ID")), 
					// value : 문서의 RECID
					rs.getString("recid"));
			}
		}
		catch(SQLException e) {
			logger.error (new StringBuffer()
				.append ("[AnsiSendFindDAO] getOldRecipients SQLException message :")
				.append (e.getMessage())
				.toString());
			
			rc = 3000;
		}
		catch(Exception e) {
			logger.error (new StringBuffer()
				.append ("[AnsiSendFindDAO] getOldRecipients Exception message : ")
				.append (e.getMessage())
				.toString());
			
			rc = 3000;
		}
		finally {
			tm.closeConnection (rs, statement);
		}
		
		return rc;
	}	

	public int getOldRecipients(
		TManagerIF tm, 
		HashMap recipients, 
		HS_ID hsApprID) 
	{
		int rc = 0;
		
		if(logger.isDebugEnabled())
			logger.debug ("[AnsiSendFindDAO] getOldRecipients start hsApprID = " + hsApprID);
		
		// A null map or ID returns 3202 before any query; SQL and other errors give 3000.
		if(recipients == null || hsApprID == null)
		{
			logger.error("[AnsiSendFindDAO] getOldRecipients start recipientList is null or hsApprID is null");
			return 3202;
		}
		
		// Lists distinct recipients, skipping rows whose RECID or PARSENDID is the fixed literal,
		// and maps RECID to RECNAME. If one RECID appears with two names, the later row's name
		// replaces the earlier one.
		StringBuffer strSql =
			new StringBuffer()
				.append("select distinct s.recid, s.recname from send s ")
				.append("where s.apprid = ? ")
				.append("and s.recid <> '00000000000000000000' ")
				.append("and s.parsendid <> '00000000000000000000'");
		
		PreparedStatement statement = null;
		ResultSet rs = null;
		
		try {
			statement = tm.getPreparedStatement(strSql.toString());

			statement.setString(1, hsApprID.toString());
			
			rs = statement.executeQuery();

			while(rs.next()) {
				recipients.put(
					// key
					rs.getString("recid"), 
					// value
					rs.getString("recname"));
			}
		}
		catch(SQLException e) {
			logger.error(new StringBuffer()
				.append ("[AnsiSendFindDAO] getOldRecipients SQLException message :")
				.append (e.getMessage())
				.toString());

			rc = 3000;
		}
		catch(Exception e) {
			logger.error(new StringBuffer()
				.append ("[AnsiSendFindDAO] getOldRecipients Exception message : ")
				.append (e.getMessage())
				.toString());

			rc = 3000;
		}
		finally {
			tm.closeConnection (rs, statement);
		}
		
		return rc;
	}	

	public int getOldExeDepRecipients(
		TManagerIF tm, 
		HashMap recipients, 
		HS_ID hsApprID) 
	{
		int rc = 0;
		
		if(logger.isDebugEnabled())
			logger.debug ("[AnsiSendFindDAO] getOldRecipients start hsApprID = " + hsApprID);
		
		if(recipients == null || hsApprID == null)
		{
			logger.error("[AnsiSendFindDAO] getOldRecipients start recipientList is null or hsApprID is null");
			return 3202;
		}
		
		// The counterpart of getOldRecipients: it keeps only rows whose RECID is the fixed
		// literal. These are told apart by RECNAME alone, which serves as both key and value.
		StringBuffer strSql =
			new StringBuffer()
				.append("select distinct s.recid, s.recname from send s ")
				.append("where s.apprid = ? ")
				.append("and s.recid = '00000000000000000000' ")
				.append("and s.parsendid <> '00000000000000000000'");
		
		PreparedStatement statement = null;
		ResultSet rs = null;
		
		try {
			statement = tm.getPreparedStatement(strSql.toString());

			statement.setString(1, hsApprID.toString());
			
			rs = statement.executeQuery();

			while(rs.next()) {
				recipients.put(
					// key
					rs.getString("recname"), 
					// value
					rs.getString("recname"));
			}
		}
		catch(SQLException e) {
			logger.error(new StringBuffer()
				.append ("[AnsiSendFindDAO] getOldRecipients SQLException message :")
				.append (e.getMessage())
				.toString());

			rc = 3000;
		}
		catch(Exception e) {
			logger.error(new StringBuffer()
				.append ("[AnsiSendFindDAO] getOldRecipients Exception message : ")
				.append (e.getMessage())
				.toString());

			rc = 3000;
		}
		finally {
			tm.closeConnection (rs, statement);
		}
		
		return rc;
	}
	
	public String getRecIdByReceiptId(TManagerIF tm, HS_ID receiptApprId) {
		// Returns the RECID of the first row with this RECEIPTAPPRID, or null when there is none;
		// a SQLException becomes TaskFailException with 20000 plus the vendor code. The statement
		// is taken before the try, and finally still returns it.
		String sql = "select recid from send where receiptapprid=?";		
		PreparedStatement state = tm.getPreparedStatement (sql);
		ResultSet result = null;
		try {
			state.setString (1, receiptApprId.toString());
			result = state.executeQuery();
			
			if (result.next ()) {
				String recId = result.getString (1);
				return recId;
			}
			
			return null;
		}
		catch(SQLException e) {
			throw new TaskFailException (20000 + e.getErrorCode (), e);
		} finally {
			tm.closeConnection (result, state);
		}
	}

	public boolean isAlreadyAccepted (TManagerIF tm, HS_ID sendId, HS_ID recid, HS_ID parsendId, StringHolder sendername) {	
		
		if(logger.isDebugEnabled()) logger.debug(new StringBuffer()
				.append("[AnsiSendFindDAO.isAlreadyAccepted] START, ")
				.append("sendId = ").append(sendId)
				.append(", recid = ").append(recid)
				.append(", parsendId = ").append(parsendId)
				.toString());		
		
		// Fetches the send row itself and its children, since both placeholders take sendId, in
		// ascending SENDID order.
		StringBuffer sbsql = new StringBuffer()
			.append("select recdocstatus, parsendid, sendername ")
			.append("from send ")
			.append("where (sendid = ? or parsendid = ?) ")
			.append("order by sendid asc");
		
		PreparedStatement state = null;
		ResultSet result = null;
		
		try {
			// A null statement raises TaskFailException 3417; SQL errors raise it with 20000 plus
			// the vendor code.
			if( (state = tm.getPreparedStatement (sbsql.toString())) == null) {
				throw new TaskFailException (3417);
			}
			
			state.setString(1, sendId.toString());
			state.setString(2, sendId.toString());
			
			result = state.executeQuery();
			
			// The first row's PARSENDID and SENDERNAME are written to the out parameters before
			// any decision. The result is true when that row's status is 4 or 8 or a second row
			// exists, and false when there is no row or a single row in another status. Example:
			// one row in status 2 plus one child row gives true.
			if (result.next()) {
				int status = result.getInt(1);
				parsendId.set(result.getString(2));
				sendername.setValue(result.getString(3));
				
				if(status == 4
					|| status == 8) {
					return true;
				}
				if (result.next()) {
					return true;
				}
			}
			else {
				return false;
			}
			
			return false;
		}
		catch(SQLException e) {
			throw new TaskFailException (20000 + e.getErrorCode (), e);
		} finally {
			tm.closeConnection (result, state);
		}
	}
	
	public boolean isAlreadyRejected(
		TManagerIF tm, 
		HS_ID parsendId, 
		HS_ID receivedDeptId, 
		StringHolder sendername) 
	{
		// Here sendername is an input. Rows must share the parent, have RECID equal to
		// receivedDeptId and a BROADDEPTID different from it, and carry that sender name, which is
		// why receivedDeptId is bound twice.
		StringBuffer sbsql =
			new StringBuffer()
				.append("select recdocstatus from send ")
				.append("where parsendid = ? ")
				.append("and recid = ? ")
				.append("and sendername = ? ")
				.append("and broaddeptid != ? ")
				.append("order by procreceivedate desc, rejectdate desc, broaddate desc");
			
		PreparedStatement state = null;
		ResultSet result = null;
		
		try {
			if( (state = tm.getPreparedStatement(sbsql.toString())) == null) {
				throw new TaskFailException(3417);
			}
			
			state.setString(1, parsendId.toString());
			state.setString(2, receivedDeptId.toString());
			state.setString(3, sendername.getValue());
			state.setString(4, receivedDeptId.toString());
			
			result = state.executeQuery();
			
			// Only the newest row by PROCRECEIVEDATE, then REJECTDATE, then BROADDATE counts, and
			// the result is true only when its status is 16. In Oracle NULLs sort first under
			// DESC, so a row with no PROCRECEIVEDATE is taken ahead of dated ones.
			if(result.next()) {
				int status = result.getInt(1);
	
				if(status == 16) {
					return true;
				}
			}
			
			return false;
		} 
		catch(SQLException e) {
			throw new TaskFailException(20000 + e.getErrorCode (), e);
		}
		finally {
			tm.closeConnection (result, state);
		}
	}
	
	public String getXFromCode(TManagerIF tm, HS_ID hsApprid) {
		// Reads XFROMCODE from the first row of the document whose PARSENDID equals new
		// HS_ID().toString(). Returns null when there is none and throws TaskFailException on SQL
		// errors; getXDocID below follows the same steps for XDOCID.
		StringBuffer sbsql = new StringBuffer()
			.append("select xfromcode from send ")
			.append("where apprid = ? ")
			.append("and parsendid = ? ");
		PreparedStatement state = null;
		ResultSet result = null;
		String xfromcode = null;
		try {
			state = tm.getPreparedStatement (sbsql.toString());
			
			state.setString (1, hsApprid.toString());
			state.setString (2, new HS_ID().toString());
			
			result = state.executeQuery();
			
			if (result.next())
				xfromcode = result.getString(1);
		}
		catch (SQLException e) {
			throw new TaskFailException (20000 + e.getErrorCode (), e);
		}
		finally {
			tm.closeConnection (result, state);
		}
		
		return xfromcode;
	}
	
	public String getXDocID(TManagerIF tm, HS_ID hsApprid) {
		StringBuffer sbsql = new StringBuffer()
			.append("select xdocid from send ")
			.append("where apprid = ? ")
			.append("and parsendid = ? ");
		PreparedStatement state = null;
		ResultSet result = null;
		String xdocid = null;
		try {
			state = tm.getPreparedStatement (sbsql.toString());
			
			state.setString (1, hsApprid.toString());
			state.setString (2, new HS_ID().toString());
			
			result = state.executeQuery();
			
			if (result.next())
				xdocid = result.getString(1);
		}
		catch (SQLException e) {
			throw new TaskFailException (20000 + e.getErrorCode (), e);
		}
		finally {
			tm.closeConnection (result, state);
		}

		return xdocid;
	}
	

	public String getSendIDByLDAP(
		TManagerIF tm,
		HS_ID hsParSendID,
		String szXFromCode)
	{
		if(logger.isDebugEnabled())
				logger.debug("[AnsiSendFindDAO] getSendIDByLDAP("+hsParSendID+","+szXFromCode+")");
					
		// rc only feeds the logs. The caller gets the highest matching SENDID as a string, or the
		// empty string when there is no row, no statement or a SQL error.
		int rc = 0;
		PreparedStatement		pstmt = null;
		ResultSet 			rs = null;
		String hsSendID = "";
		try {
			if((pstmt = tm.getPreparedStatement(SQL_SELECTSENDID_BY_LDAP.toString())) != null)
			{
				pstmt.setString(1,hsParSendID.toString());
				pstmt.setString(2,szXFromCode);
				rs = pstmt.executeQuery();
				if(rs.next())
					hsSendID = rs.getString(1);
			}		
		}
		catch(java.sql.SQLException e) {
			rc = 20000 + e.getErrorCode();
			EL.DisplayErrorCode(rc, SQL_SELECTSENDID_BY_LDAP.toString() + " query process error", "[AnsiSendFindDAO] getSendIDByLDAP("+hsParSendID+","+szXFromCode+")",e);
		} finally {
			tm.closeConnection(rs,pstmt);
		}
		if(logger.isDebugEnabled())
				logger.debug("[AnsiSendFindDAO] getSendIDByLDAP() rc:"+rc);
					
		return hsSendID;		
	}

	public String getSendDeptIDByLDAP(
		TManagerIF tm,
		HS_ID hsParSendID,
		String szXFromCode)
	{
		if(logger.isDebugEnabled())
				logger.debug("[AnsiSendFindDAO] getSendDeptIDByLDAP("+hsParSendID+","+szXFromCode+")");

		// Follows the same return convention as getSendIDByLDAP, but returns SENDDEPTID unless it
		// equals new HS_ID().toString(), in which case BROADDEPTID is returned instead.
		int rc = 0;
		PreparedStatement 	pstmt = null;
		ResultSet 			rs = null;
		String hsSendDeptID = "";
		try {
			if((pstmt = tm.getPreparedStatement(SQL_SELECTSENDDEPTID_BY_LDAP.toString())) != null)
			{
				pstmt.setString(1,hsParSendID.toString());
				pstmt.setString(2,szXFromCode);
				rs = pstmt.executeQuery();
				if(rs.next())
					hsSendDeptID = rs.getString(1).equals(new HS_ID().toString()) ? rs.getString(2) : rs.getString(1); 
			}		
		}
		catch(java.sql.SQLException e) {
			rc = 20000 + e.getErrorCode();
			EL.DisplayErrorCode(rc, SQL_SELECTSENDDEPTID_BY_LDAP.toString() + " query process error", "[AnsiSendFindDAO] getSendDeptIDByLDAP("+hsParSendID+","+szXFromCode+")",e);
		} finally {
			tm.closeConnection(rs,pstmt);
		}
		if(logger.isDebugEnabled())
				logger.debug("[AnsiSendFindDAO] getSendDeptIDByLDAP() rc:"+rc);
				
		return hsSendDeptID;		
	}

	public HS_ID getRequestResendedSendIDByLDAP(
		TManagerIF tm, 
		HS_ID hsParSendID,
		String szXFromCode)
	{
		if(logger.isDebugEnabled())
				logger.debug("[AnsiSendFindDAO] getRequestResendedSendIDByLDAP("+hsParSendID+","+szXFromCode+")");
					
		int rc = 0;
		PreparedStatement		pstmt = null;
		ResultSet 			rs = null;
		// Starts as a fresh HS_ID and is set only when a status-1024 row exists, so no match, no
		// statement and a SQL error all return the unset ID.
		HS_ID hsSendID = new HS_ID();
		try {
			if((pstmt = tm.getPreparedStatement(SQL_SELECTSENDID_BY_LDAPANDRECDOCSTATUS.toString())) != null)
			{
				pstmt.setString(1,hsParSendID.toString());
				pstmt.setString(2,szXFromCode);
				pstmt.setInt(3,1024);
				
				rs = pstmt.executeQuery();
				
				if(rs.next())
					hsSendID.set(rs.getString(1));
			}		
		}
		catch(java.sql.SQLException e) {
			rc = 20000 + e.getErrorCode();
			EL.DisplayErrorCode(rc, SQL_SELECTSENDID_BY_LDAPANDRECDOCSTATUS.toString() + " query process error", "[AnsiSendFindDAO] getRequestResendedSendIDByLDAP("+hsParSendID+","+szXFromCode+")",e);
		} finally {
			tm.closeConnection(rs,pstmt);
		}
		if(logger.isDebugEnabled())
				logger.debug("[AnsiSendFindDAO] getRequestResendedSendIDByLDAP() rc:"+rc);
					
		return hsSendID;				
	}


    public HS_ID getAssignedUser(TManagerIF tm, HS_ID sendId) 
    {
        if(logger.isDebugEnabled())
			logger.debug("[AnsiSendFindDAO] getAssignedUser Start, sendId:" + sendId.toString());
			
		// Returns the ASSIGNUSERID of the send row, or a new HS_ID when the row is missing. SQL
		// errors throw TaskFailException with 20000 plus the vendor code.
		int rc = 0;
		String sql = "select assignuserid from send where sendid=?";
		PreparedStatement state = null;
		ResultSet result = null;
		try {
			state = tm.getPreparedStatement (sql);
			state.setString (1, sendId.toString());
			result = state.executeQuery();
			
			if (result.next ()) {
				HS_ID assignedId = DAOUtil.getHS_ID(result, 1);
				return assignedId;
			}
			else {
			    HS_ID nullAssignedId = new HS_ID();
				return nullAssignedId;
			}
			
		}
		catch (SQLException e)
		{
			rc = 20000 + e.getErrorCode();
			throw new TaskFailException (rc, e);
		}
		finally {
		    tm.closeConnection(result, state);
		}
		
    }
    
    public HS_ID getApprIDBySendID(TManagerIF tm, HS_ID hsSendID) 
    {
        // Has the same shape as getAssignedUser, returning the row's APPRID or a new HS_ID.
        String sql = "select apprid from send where sendid=?";
        PreparedStatement state = null;
        ResultSet result = null;
        try {
            state = tm.getPreparedStatement (sql);
            state.setString (1, hsSendID.toString());
            result = state.executeQuery ();
            if (result.next()) {
                HS_ID apprId = DAOUtil.getHS_ID(result, 1);
                return apprId;
            }
            else {
                HS_ID nullId = new HS_ID();
                return nullId;
            }
        }
        catch (SQLException e)
        {
            int errorCode = 20000 + e.getErrorCode();
            throw new TaskFailException (errorCode,e);
        }
        finally {
            tm.closeConnection (result, state);
        }
    }

    public ArrayList getAssignHistoryList(TManagerIF tm, HS_ID hsDocumentid) throws Exception
    {
         if(logger.isDebugEnabled())
            logger.debug("[AnsiSendFindDAO] getAssignHistoryList Start, hsDocumentid:" + hsDocumentid.toString());
		
        // Returns a list that is empty when the document has no history. A SQLException becomes
        // TaskFailException with 20000 plus the vendor code; any other exception, including one
        // from fetchAssignHistoryInfo, becomes 3000.
        ArrayList assignHistorys = null;
        int rc = 0;
        
        PreparedStatement st = null;
        ResultSet rs = null;
        
        try {
            assignHistorys = new ArrayList();
            if(logger.isDebugEnabled()) logger.debug("query is " + SQL_ASSIGNHISTORY);
            st = tm.getPreparedStatement (SQL_ASSIGNHISTORY);
            st.setString (1, hsDocumentid.toString());
            rs = st.executeQuery();
            while(rs.next()) {
                AssignHistoryInfo info = new AssignHistoryInfo(); 
                fetchAssignHistoryInfo (rs, info);
                assignHistorys.add (info);
            }
            if(logger.isDebugEnabled()) logger.debug ("assignHistorys's size is " + assignHistorys.size ());
        }
        catch (SQLException e) {
            e.printStackTrace ();
            rc = 20000 + e.getErrorCode ();
            throw new TaskFailException (rc, e);
        }
		catch(Exception e) {
			rc = 3000;
			throw new TaskFailException(rc,e);
		}
		finally {
            tm.closeConnection(rs, st);
		}
		
		if(logger.isDebugEnabled()) logger.debug ("[AnsiSendFindDAO] getAssignHistoryList End, rc is " + rc);
		return assignHistorys;
    }
    
    private void fetchAssignHistoryInfo(ResultSet rs, AssignHistoryInfo info) throws Exception
    {
        // Positions 1 to 11 follow the select list shared by SQL_ASSIGNHISTORY and
        // SQL_FINAL_ASSIGN.
        DAOUtil.getHS_ID(rs, 1, info.hsDocumentID);
        DAOUtil.getHDDate(rs, 2, info.tAssignDate);
        DAOUtil.getHS_ID(rs, 3, info.hsAssignorID);
        info.szAssignorName = DAOUtil.getString(rs, 4);
        DAOUtil.getHS_ID(rs, 5, info.hsAssignorDeptID);
        info.szAssignorDeptName = DAOUtil.getString(rs, 6);
        DAOUtil.getHS_ID(rs, 7, info.hsAssigneeID);
        info.szAssigneeName = DAOUtil.getString(rs, 8);
        DAOUtil.getHS_ID(rs, 9, info.hsAssigneeDeptID);
        info.szAssigneeDeptName = DAOUtil.getString(rs, 10);
        info.szAssignComment = DAOUtil.getString(rs, 11);
    }

    public AssignHistoryInfo getLastAssignInfo(TManagerIF tm, HS_ID hsSendID) 
    {
        if(logger.isDebugEnabled())
            logger.debug("[AnsiSendFindDAO] getLastAssignInfo Start, hsDocumentid:" + hsSendID.toString());
        	
    	int rc = 0;
    	// Stays null when the ID has no history, so callers must check for null; otherwise it
    	// holds the latest row by ASSIGNDATE. The SENDID argument is bound as the history's
    	// documentid.
    	AssignHistoryInfo info = null; 
		PreparedStatement st = null;
		ResultSet rs = null;
		try {
            if(logger.isDebugEnabled()) logger.debug("[AnsiSendFindDAO.getLastAssignInfo] query is " + SQL_FINAL_ASSIGN);
            st = tm.getPreparedStatement (SQL_FINAL_ASSIGN);
            st.setString (1, hsSendID.toString());
            rs = st.executeQuery ();
            if(rs.next()) {
                info = new AssignHistoryInfo ();
                fetchAssignHistoryInfo (rs, info);
            }
    	}
    	catch (SQLException e) {
			rc = 20000 + e.getErrorCode();
			throw new TaskFailException (rc, e);
    	}
		catch(Exception e) {
			rc = 3000;
			throw new TaskFailException(rc,e);
		}
		finally {
			tm.closeConnection (rs, st);
		}
		
		if(logger.isDebugEnabled()) logger.debug ("[AnsiSendFindDAO] getLastAssignInfo End, rc is " + rc);
			
		return info;
     
    }

    public HS_ID getOriginReceiveDeptID(TManagerIF tm, HS_ID hsParSendID) 
    {
    	if(logger.isDebugEnabled())
			logger.debug("[AnsiSendFindDAO] getOriginReceiveDeptID Start, hsParSendID:" + hsParSendID.toString());
		
		// Returns the RECID of the row whose SENDID is the argument, or null when there is none.
		// The end-of-method debug line is reached only in that null case.
		int rc = 0;
    	PreparedStatement st = null;
    	ResultSet rs = null;
    	
    	try {
    		st = tm.getPreparedStatement(SQL_ORIGN_RECEIVE_DEPTID);
			st.setString(1, hsParSendID.toString());
    		rs = st.executeQuery();
    		
    		if(rs.next())
    		    return new HS_ID(rs.getString(1));
    	}
    	catch (SQLException e) {
    		rc = 20000 + e.getErrorCode ();
    		throw new TaskFailException (rc, e);
    	}
    	catch (Exception e) {
    	    rc = 3000;
    	    throw new TaskFailException (rc, e);
    	}
		finally{
			tm.closeConnection (rs, st);
		}
    	
    	if(logger.isDebugEnabled()) logger.debug ("[AnsiSendFindDAO] getOriginReceiveDeptID End, rc is " + rc);
 
    	return null;
    }

    public ArrayList getSendInfoForWithdraw(TManagerIF tm, HS_ID hsApprID, List deptList) 
    {
        // deptList.size() sets how many IN placeholders the SQL gets, and DAOUtil.set then binds
        // the list entries to them.
        int dCnt = deptList.size();
        if(logger.isDebugEnabled())
            logger.debug("[AnsiSendFindDAO] getSendInfoForWithdraw Start, deptList:" + (dCnt));
        	
        ArrayList withdrawSendList = null;
        PreparedStatement statement = null;
        ResultSet rs = null;
        try {
            // Keeps status-2 rows of the document for the listed recipients whose RECEIPTBASEDATE
            // and BROADDATE both fall before the cutoff written in the SQL. The status and APPRID
            // are part of the SQL text, so only the department IDs are bound.
            String sql = new StringBuffer()
                            .append(SQL_SENDINFOBODY)
                            .append(" where RECEIPTBASEDATE < to_date('19991231','YYYYMMDD') ")
                            .append(" and BROADDATE < to_date('19991231','YYYYMMDD') ")
                            .append(" and RECID in (")
                            .append(DAOUtil.getInParamSQLString (dCnt))
                            .append(")")
                            .append(" and RECDOCSTATUS = ").append (2)
                            .append(" and APPRID = '").append(hsApprID.toString()).append ("'")
                            .toString ();
            statement = tm.getPreparedStatement (sql);
            DAOUtil.set (statement, deptList);
            rs = statement.executeQuery ();
            withdrawSendList = new ArrayList ();

            // Returns an empty list when nothing matches. Errors become TaskFailException: 20000
            // plus the vendor code for SQL errors, 3000 otherwise.
            if(rs.next()) {
                fetchSendInfo(rs, withdrawSendList);                
            }
        }
        catch(SQLException e) {
            throw new TaskFailException(20000 + e.getErrorCode(), e);
        }
        catch(Exception e) {
            throw new TaskFailException (3000, e);
        }
        finally {
            tm.closeConnection (rs, statement);
        }
        
        if(logger.isDebugEnabled()) logger.debug("[AnsiSendFindDAO] getSendInfoForWithdraw End");
        
        return withdrawSendList;
    }

    public boolean isAlreaySended(TManagerIF tm, HS_ID hsApprID)
    {
        if(logger.isDebugEnabled())
            logger.debug("[AnsiSendFindDAO] isAlreaySended Start, hsApprID:" + hsApprID);
            
        // Returns true when any row of the document has a non-null XFROMCODE and false otherwise;
        // failures throw TaskFailException rather than returning false.
        PreparedStatement statement = null;
        ResultSet rs = null;
        
        try {
            statement = tm.getPreparedStatement (SQL_ALREADY_SENDED);
            statement.setString (1, hsApprID.toString());
            rs = statement.executeQuery ();
            
            if(rs.next()) {
                return true;
            }
        }
        catch(SQLException e) {
            throw new TaskFailException(20000+e.getErrorCode(), e);
        }
        catch(Exception e) {
            throw new TaskFailException(3000, e);
        }
        finally {
            tm.closeConnection (rs, statement);
        }
        
        if(logger.isDebugEnabled()) logger.debug("[AnsiSendFindDAO] isAlreaySended End");
        
        return false;
    }
    
	public HashMap getResendRequestedSendIDList(TManagerIF tm, HS_ID hsApprID)
	{
		if(logger.isDebugEnabled()) logger.debug("[AnsiSendFindDAO] getResendRequestedSendIDList Start");
	
		// Maps each XFROMCODE of a status-1024 row to its SENDID. If two rows share a code, the
		// one read later replaces the earlier; the map is empty when none match.
		HashMap resendReqSendIDs = new HashMap(); 
		PreparedStatement st = null;
		ResultSet rs = null;
		try {
			st = tm.getPreparedStatement (SQL_RESEND_REQUESTED_SENDID);
			st.setString(1, hsApprID.toString());
			st.setShort(2, (short) 1024);
			
			rs = st.executeQuery ();

			while(rs.next()) {
				resendReqSendIDs.put(
				// key : xFromCode
				rs.getString("xfromcode"), 
				// value : hsSendID
				new HS_ID(rs.getString("sendid")));
			}
		}
		catch(SQLException e) {
			throw new TaskFailException(20000+e.getErrorCode(), e);
		}
		catch(Exception e) {
			throw new TaskFailException(3000, e);
		}
		finally {
			tm.closeConnection (rs, st);
		}
		
		if(logger.isDebugEnabled()) logger.debug("[AnsiSendFindDAO] getResendRequestedSendIDList End");
		
		return resendReqSendIDs;
	}

	/**
	 * ApprID와 배포부서로 가장 최근의 SendID를 찾는다.
	 * 있으면 nSendBroadFlag에 8, 없으면 7을 설정하고 hsSendID를 비운다.
	 */
	public int getSendBroadIDByApprID(TManagerIF tm, HS_ID hsApprID, HS_ID hsDeptID, IntHolder nSendBroadFlag, HS_ID hsSendID)
	{
	    int rc = 0;
	    
		PreparedStatement		pstmt = null;
		ResultSet 			rs = null;
		
		if(logger.isDebugEnabled())logger.debug("[AnsiSendFindDAO] getSendBroadIDByApprID Start hsApprID = " +hsApprID + " hsDeptID="+hsDeptID );
		// The flag is reset to 0 first, so it stays 0 when there is no statement (rc 4002) or the
		// query fails before it runs (rc 3000). 8 and 7 are set only once the query has run.
		nSendBroadFlag.setValue(0);
		try {
			pstmt = tm.getPreparedStatement(SQL_SELECTSENDID_BY_APPRID_BROADDEPT);
			
			if(pstmt != null) {
				pstmt.setString(1,hsApprID.toString());
				pstmt.setString(2,hsDeptID.toString());
				rs = pstmt.executeQuery();
				// A match sets 8 and copies the highest SENDID into hsSendID; no match sets 7 and
				// clears hsSendID with setNullID.
				if(rs.next()) {
					nSendBroadFlag.setValue(8);
					hsSendID.set(DAOUtil.getHS_ID(rs, 1));
					if(logger.isDebugEnabled())logger.debug("[AnsiSendFindDAO] getSendBroadIDByApprID hsSendID=" +hsSendID + " Flag="+nSendBroadFlag.getValue());
				}
				else{
					nSendBroadFlag.setValue(7);
					hsSendID.setNullID();
					if(logger.isDebugEnabled())logger.debug("[AnsiSendFindDAO] getSendBroadIDByApprID hsSendID=" +hsSendID + " Flag="+nSendBroadFlag.getValue());
				}
			} 
			else
				rc = 4002;			
		} catch(SQLException e) {
			EL.DisplayErrorCode(rc, SQL_SELECTSENDID_BY_APPRID_BROADDEPT + " query process error", "[AnsiSendFindDAO] getSendIDByLDAP("+hsApprID+","+hsDeptID+")",e);
			
			rc = 3000;
		} finally    {
			tm.closeConnection(rs, pstmt);
		}
		if(logger.isDebugEnabled()) logger.debug("[AnsiSendFindDAO] getSendBroadIDByApprID End rc = " +rc );
		
		return rc;
	}
	
	/**********************************************************************************
	  함수명 : getParSendIDBySendID
	  함수개요 : SendID로 ParSendID를 조회. ParSendID가 없으면 SendID를 반환한다.
	  인자 :	hsSendID - 조회할 SendID
	  return : parsendid
	 **********************************************************************************/
	public HS_ID getParSendIDBySendID(HS_ID hsSendID, TManagerIF tm)
	{
		if(logger.isDebugEnabled()) logger.debug("[AnsiSendFindDAO.getParSendIDBySendID] START. hsSendID:" + hsSendID);
				
		// Returns the row's PARSENDID, or hsSendID itself when hsParSendID reports isNullID after
		// the lookup. A missing row or SQL error leaves hsParSendID as constructed.
		HS_ID hsParSendID = new HS_ID();
		PreparedStatement pstmt = null;
		ResultSet rs = null;
	    String sql = "SELECT parsendid FROM send WHERE sendid = ?";

	    try{
		        pstmt = tm.getPreparedStatement(sql);
		        
		        pstmt.setString(1, hsSendID.toString());
		        
		        rs = pstmt.executeQuery();
		        
		        if(rs.next()) {
		            DAOUtil.getHS_ID(rs, "parsendid", hsParSendID);
		        }
		        
		    }catch(SQLException e){
		        EL.DisplayErrorCode(3000, sql + " query process error", "[AnsiSendFindDAO.getParSendIDBySendID] hsSendID:"+hsSendID, e);
		    } 
		    finally {
		        tm.closeConnection(rs,pstmt);
		    }
		    
	    if(logger.isDebugEnabled()) logger.debug("[AnsiSendFindDAO.getParSendIDBySendID] END. hsParSendID:" + hsParSendID);
	
		if(hsParSendID.isNullID()) return hsSendID;
		
		return hsParSendID;
	}
	
	/**********************************************************************************
		  함수명 : getMinSendIDByReplyID
		  함수개요 : Min SendID 조회
		  인자 :	hsReplyID - 조회할 replyID
		  return :  hsSendID
		 **********************************************************************************/
		public HS_ID getMinSendIDByReplyID(HS_ID hsReplyID, TManagerIF tm)
		{
			if(logger.isDebugEnabled()) logger.debug("[AnsiSendFindDAO.getMinSendIDByReplyID] START. hsReplyID:" + hsReplyID);
					
			HS_ID hsSendID = new HS_ID();
			PreparedStatement pstmt = null;
			ResultSet rs = null;
		    // min() always yields one row, holding SQL NULL when no row has this REPLYID, so
		    // rs.next() is true even then and that NULL is handed to DAOUtil.getHS_ID. SQL errors
		    // are logged and the unset ID is returned.
		    String sql = "SELECT min(sendid) sendid FROM send WHERE replyid = ?";

		    try{
			        pstmt = tm.getPreparedStatement(sql);
			        
			        pstmt.setString(1, hsReplyID.toString());
			        
			        rs = pstmt.executeQuery();
			        
			        if(rs.next()) {
			            DAOUtil.getHS_ID(rs, "sendid", hsSendID);
			        }
			        
			    }catch(SQLException e){
			        EL.DisplayErrorCode(3000, sql + " query process error", "[AnsiSendFindDAO.getMinSendIDByReplyID] hsReplyID:"+hsReplyID, e);
			    } 
			    finally {
			        tm.closeConnection(rs,pstmt);
			    }
			    
		    if(logger.isDebugEnabled()) logger.debug("[AnsiSendFindDAO.getMinSendIDByReplyID] END. hsSendID:" + hsSendID);
		
			return hsSendID;
		}
	
	public int getNotYetSendInfo(
		TManagerIF tm, 
		HDDate tStartDate, 
		HDDate tEndDate, 
		ArrayList sniList)
	{
        if(logger.isDebugEnabled()) 
            logger.debug(new StringBuffer()
                            .append("[AnsiSendFindDAO.getNotYetSendInfo] START. tStartDate:")
                            .append(tStartDate.toString()).append(", tEndDate:")
                            .append(tEndDate.toString())
                            .toString());
                            
        // Returns 0 with one SendRelayStatusMailInfo per result row appended to sniList, 20000
        // plus the vendor code on SQL errors, or 3000 otherwise. Rows added before a failure stay
        // in the list.
        int rc = 0;        
        PreparedStatement pstmt = null;
        ResultSet rs = null;        
        SendRelayStatusMailInfo sni = null;
                
        try{
            pstmt = tm.getPreparedStatement(SELECT_RELAYINFO_BY_SENDDATE_REDOCSTATUS.toString());
            
		    // 진행상태와 조회기간을 MINUS 양쪽 쿼리에 같은 값으로 설정
		    pstmt.setInt(1, 1);
		    pstmt.setInt(2, 64);
		    pstmt.setTimestamp(3, tStartDate.toSqlDate());
		    pstmt.setTimestamp(4, tEndDate.toSqlDate());
		    pstmt.setInt(5, 1);
		    pstmt.setInt(6, 64);
		    pstmt.setTimestamp(7, tStartDate.toSqlDate());
		    pstmt.setTimestamp(8, tEndDate.toSqlDate());
		    rs = pstmt.executeQuery();
		    
		    // Columns 1 to 9 follow the outer select of the relay query: drafter ID and name,
		    // latest SENDDATE, APPRID, title, REGNO, RECNAME, XFROMCODE and RECDOCSTATUS.
		    while(rs.next()) {
		        
		        sni = new SendRelayStatusMailInfo();
		        
		        DAOUtil.getHS_ID(rs, 1, sni.hsDrafterID);
		        sni.szDrafterName = DAOUtil.getString(rs, 2);
		        DAOUtil.getHDDate(rs, 3, sni.tSendDate);
		        DAOUtil.getHS_ID(rs, 4, sni.hsApprID);
		        sni.szTitle = DAOUtil.getString(rs, 5);
		        sni.szRegNo = DAOUtil.getString(rs, 6);
		        sni.szRecName = DAOUtil.getString(rs, 7);
		        sni.szXFromCode = DAOUtil.getString(rs, 8);  
		        sni.ulRecDocStatus= DAOUtil.getInt(rs, 9);
		        
		        sniList.add(sni);
		    }
        }catch(SQLException e){
            rc = 20000 + e.getErrorCode();
            EL.DisplayErrorCode(rc, SELECT_RELAYINFO_BY_SENDDATE_REDOCSTATUS.toString() + " query process error", "[AnsiSendFindDAO.getNotYetSendInfo]", e);
        } catch(Exception e){
            rc = 3000;
            EL.DisplayErrorCode(rc, "Exception occured.", "[AnsiSendFindDAO.getNotYetSendInfo]", e);
        } finally {
            sni = null;
            tm.closeConnection(rs,pstmt);
        }
         
        if(logger.isDebugEnabled()) logger.debug("[AnsiSendFindDAO.getNotYetSendInfo] END. sendInfos.size:" + sniList.size());
        
        return rc;
	}
	
	public int getCheckedAvailableAppointmentResult(
		TManagerIF tm, 
		HNetMarshalArrayList aSendID,
		HashMap resultMap)
	{
		if(logger.isDebugEnabled()) logger.debug("[AnsiSendFindDAO.getCheckedAvailableAppointmentResult] START.");
		
		// Maps each found SENDID to Boolean true when its RECDOCSTATUS is 2 and false otherwise.
		// IDs with no row get no entry, so callers must treat a missing key separately. Example:
		// IDs X and Y, where only X exists, in status 4, give {X: false}.
		int rc = 0;
		PreparedStatement st = null;
		ResultSet rs = null;
		
		try {
			// The IN list has one placeholder per entry of aSendID, bound by DAOUtil.set.
			String sql = 
				new StringBuffer()
					.append("SELECT sendid, recdocstatus FROM send WHERE sendid in (")
					.append(DAOUtil.getInParamSQLString(aSendID.size()))
					.append(") ").toString();

			st = tm.getPreparedStatement (sql);			
			DAOUtil.set(st, aSendID);
			rs = st.executeQuery();
			
			if(logger.isDebugEnabled()) logger.debug("[AnsiSendFindDAO.getCheckedAvailableAppointmentResult] sql:" + sql);
			
			while(rs.next()) {
				HS_ID hsSendID = new HS_ID(rs.getString("sendid"));
				Boolean result = new Boolean(rs.getInt("recdocstatus") == 2);

				if(logger.isDebugEnabled()) logger.debug(new StringBuffer()
					.append("[AnsiSendFindDAO.getCheckedAvailableAppointmentResult] hsSendID:").append(hsSendID)
					.append(", result:").append(result.booleanValue())
					.toString());

				resultMap.put(
					// key : hsSendID
						hsSendID, 
					// value : result
						result);
			}
		}
		catch(SQLException e) {
			rc = 20000 + e.getErrorCode();
			EL.DisplayErrorCode(rc, "SQLException", "[AnsiSendFindDAO.getCheckedAvailableAppointmentResult]", e);
		}
		catch(Exception e) {
			rc = 3000;
			EL.DisplayErrorCode(rc, "Exception", "[AnsiSendFindDAO.getCheckedAvailableAppointmentResult]", e);	
		}
		finally {
			tm.closeConnection(rs,st);
		}
		
		if(logger.isDebugEnabled()) logger.debug(new StringBuffer()
			.append("[AnsiSendFindDAO.getCheckedAvailableAppointmentResult] END. resultMap.size:")
			.append(resultMap.size())
			.toString());
		
		return rc;
	}
	
	public int getReceiptApprID(
		TManagerIF tm, 
		HS_ID apprID,
		HS_ID	recDeptID, 
		HS_ID receiptApprID)
	{
		if(logger.isDebugEnabled()) logger.debug("[AnsiSendFindDAO.getReceiptApprID] START.");
		
		// nvl turns a NULL RECEIPTAPPRID into the fixed literal, so receiptApprID is set from a
		// string whenever a row exists. Only the first row is used; 3202 when none, and 20000 plus
		// the vendor code or 3000 on errors.
		int rc = 0;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		StringBuffer data = new StringBuffer()
			.append("select nvl(RECEIPTAPPRID,'00000000000000000000') from SEND ")
			.append("where APPRID = ? ")
			.append("and RECID = ?");
		
		try {
			stmt = tm.getPreparedStatement(data.toString());
			stmt.setString(1, apprID.toString());
			stmt.setString(2, recDeptID.toString());
						
			rs = stmt.executeQuery();
			
			if(rs.next()) {
				receiptApprID.set(rs.getString(1));
				if(logger.isDebugEnabled()) logger.debug(new StringBuffer()
					.append("[AnsiSendFindDAO.getCheckedAvailableAppointmentResult] sql:")
					.append(data)
					.append(":")
					.append(apprID.toString())
					.append(":")
					.append(recDeptID.toString())
					.append(":")
					.append(receiptApprID.toString())
					.toString());
			}
			else {
				rc = 3202;
			}
		}
		catch(SQLException e) {
			rc = 20000 + e.getErrorCode();
			EL.DisplayErrorCode(rc, "SQLException", "[AnsiSendFindDAO.getCheckedAvailableAppointmentResult]", e);
		}
		catch(Exception e) {
			rc = 3000;
			EL.DisplayErrorCode(rc, "Exception", "[AnsiSendFindDAO.getCheckedAvailableAppointmentResult]", e);
		}
		finally {
			tm.closeConnection(rs,stmt);
		}	
	
		if(logger.isDebugEnabled()) logger.debug(new StringBuffer()
			.append("[AnsiSendFindDAO.getCheckedAvailableAppointmentResult] END. rc = ")
			.append(rc)
			.toString());
		
		return rc;
	}

	/**********************************************************************************
	  함수명 : getSendIDByReplyIDAndRecDocStatus
	  함수개요 : replyid와 진행상태에 해당하는 sendid 조회
	  인자 :		hsReplyID - ReplyID 
	  		recdocstatus - 상태
	  리턴 : 	HS_ID - SendID
	*/
	public HS_ID getSendIDByReplyIDAndRecDocStatus(TManagerIF tm, HS_ID hsReplyID, short recdocstatus)
	{
		if(logger.isDebugEnabled()) 
			logger.debug(new StringBuffer()
			.append("[AnsiSendFindDAO.getSendIDByReplyIDAndDocStatus] START. hsReplyID:").append(hsReplyID)
			.append(", recDocStatus:").append(recdocstatus)
			.toString());
	
		// Returns a fresh HS_ID set from the first matching SENDID. With no ORDER BY, which of
		// several matches comes first is up to the database. No match and errors both return the
		// unset ID, with errors shown through EL.
		HS_ID hsSendID = new HS_ID();
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		
		try {
			pstmt = tm.getPreparedStatement(SELECT_SENDID_BY_REPLYID_RECDOCSTATUS);
			pstmt.setString(1, hsReplyID.toString());
			pstmt.setShort(2, recdocstatus);
			rs = pstmt.executeQuery();
			
			if (rs.next()) {
				hsSendID.set(rs.getString(1));
			}
		} 
		catch (SQLException e) {
			EL.DisplayErrorCode(20000 + e.getErrorCode(), 
									"SQLException. hsReplyID:" + hsReplyID + ", recDocStatus:" + recdocstatus,
									"[AnsiSendFindDAO.getSendIDByReplyIDAndDocStatus]", e);
		} 
		catch (Exception e) {
			EL.DisplayErrorCode(3000, 
									"Exception. hsReplyID:" + hsReplyID + ", recDocStatus:" + recdocstatus,
									"[AnsiSendFindDAO.getSendIDByReplyIDAndDocStatus]", e);
		}
		finally {
			tm.closeConnection(rs, pstmt);
		}

		if(logger.isDebugEnabled()) 
			logger.debug("[AnsiSendFindDAO.getSendIDByReplyIDAndDocStatus] END. hsSendID:" + hsSendID);

		return hsSendID;
	}
		
	//상신문서 재등록 - 원문서정보
	public int getOrgApprovalInfoBySendID(
			ApprovalInfo approvalInfo,
			HS_ID hsSendID,
			TManagerIF tm)
	{
		if(logger.isDebugEnabled()) logger.debug(new StringBuffer()
			.append("[AnsiSendFindDAO.getOrgApprovalInfoBySendID] START, hsSendID=")
			.append(hsSendID)
			.toString());

		// Uses the same codes as the overload that also fills holders, but reads only the 46
		// APPROVAL columns, so hsApprID keeps the ORGAPPRID value instead of being replaced by a
		// SEND column.
		int rc = 0;
		PreparedStatement pstmt = null; 
		ResultSet rs = null;

		try {			
			if((pstmt = tm.getPreparedStatement(SQL_GETONLYORGAPPROVALINFOBYSENDID.toString())) != null)
			{				
				pstmt.setString(1, hsSendID.toString());
				rs = pstmt.executeQuery();
				
				if(rs.next()) {
					int index = 0;
					
					// index is passed by value and the helper begins at index + 1, so passing 0
					// starts at column 1 and the local here does not change.
					fetchOrgApprovalInfo(rs, approvalInfo, index);
					
					if(rs.next()) {
						rc = 3403;
					}
					else
						rc = 0;
				}
				else {
					rc = 3202;
				}
			} 
			else
				rc = 4002;			
		} catch(SQLException e) {
			rc = 20000 + e.getErrorCode();
			EL.DisplayErrorCode(rc, "SQLException.", "[AnsiSendFindDAO.getOrgApprovalInfoBySendID]", e);
		}
		catch(Exception e) {
			rc = 3000;
			EL.DisplayErrorCode(rc, "Exception.", "[AnsiSendFindDAO.getOrgApprovalInfoBySendID]", e);
		}
		finally {
			tm.closeConnection(rs, pstmt);
		}	
		
		if(logger.isDebugEnabled()) logger.debug("[AnsiSendFindDAO.getOrgApprovalInfoBySendID] End rc =" + rc);
		return rc;
	}
	
	private void fetchOrgApprovalInfo(
		ResultSet rs,
		ApprovalInfo approvalInfo, 
		int index) throws SQLException
	{				
	    // Each statement pair bumps index, then reads, so from 0 the reads cover positions 1 to 46
	    // in the same mapping as the four-argument version, ending at INDEXDATE.
	    index++;    DAOUtil.getHS_ID(rs, index, approvalInfo.hsOrgApprID);
	    index++;    DAOUtil.getHS_ID(rs, index, approvalInfo.hsApprID);
	    index++;    DAOUtil.getHS_ID(rs, index, approvalInfo.hsRejectedApprID);
	    index++;    approvalInfo.szOrgRegNo = DAOUtil.getString(rs, index);	    
	    index++;    approvalInfo.szTitle = DAOUtil.getString(rs, index);
	    index++;    approvalInfo.uwEnforceKeepPeriod = DAOUtil.getShort(rs, index);
	    index++;    approvalInfo.uwKeepPeriod = DAOUtil.getShort(rs, index);
	    index++;    approvalInfo.uwSecurityLevel = DAOUtil.getShort(rs, index);
	    index++;    DAOUtil.getHDDate(rs, index, approvalInfo.tSecurityExpireDate);
	    index++;    approvalInfo.cPublication = DAOUtil.getByte(rs, index);
	    index++;    DAOUtil.getHS_ID(rs, index, approvalInfo.hsFormID);
	    index++;    approvalInfo.szFormName = DAOUtil.getString(rs, index);
	    index++;    approvalInfo.cWordType = DAOUtil.getByte(rs, index);
	    index++;    DAOUtil.getHS_ID(rs, index, approvalInfo.hsOrgDraftDeptID);
	    index++;    approvalInfo.szOrgDraftDeptName = DAOUtil.getString(rs, index);
	    index++;    approvalInfo.cAuditType = DAOUtil.getByte(rs, index);
	    index++;    approvalInfo.ulAuditNo = DAOUtil.getInt(rs, index);
	    index++;    approvalInfo.cUrgentFlag = DAOUtil.getByte(rs, index);
	    index++;    approvalInfo.cPasswordFlag = DAOUtil.getByte(rs, index);
	    index++;    approvalInfo.cAttachFlag = DAOUtil.getByte(rs, index);
	    index++;    approvalInfo.szDocAttr = DAOUtil.getString(rs, index);
	    index++;    approvalInfo.cExternalDocFlag = DAOUtil.getByte(rs, index);
	    index++;    approvalInfo.cEdmsFlag = DAOUtil.getByte(rs, index);
	    index++;    approvalInfo.cKmsFlag = DAOUtil.getByte(rs, index);
	    index++;    DAOUtil.getHS_ID(rs, index, approvalInfo.hsFolderID);
	    index++;    DAOUtil.getHDDate(rs, index, approvalInfo.tEnforceDate);
	    index++;    approvalInfo.cRegClass = DAOUtil.getByte(rs, index);
	    index++;    approvalInfo.uwDetachedDocNo = DAOUtil.getShort(rs, index);
	    index++;    approvalInfo.szClassificationNo = DAOUtil.getString(rs, index);
	    index++;    approvalInfo.ulPageCnt = DAOUtil.getInt(rs, index);
	    index++;    approvalInfo.cDraftSrc = DAOUtil.getByte(rs, index);
	    index++;    approvalInfo.szBizUnitCD = DAOUtil.getString(rs, index);
	    index++;    approvalInfo.szSpecialDoc = DAOUtil.getString(rs, index);
	    index++;    approvalInfo.szPublicationFlag = DAOUtil.getString(rs, index);
	    index++;    approvalInfo.szPublicRestric = DAOUtil.getString(rs, index);
	    index++;    approvalInfo.uwAttachCnt = DAOUtil.getShort(rs, index);
	    index++;    approvalInfo.cElectronicDocFlag = DAOUtil.getByte(rs, index);
	    index++;    approvalInfo.cModifyFlag = DAOUtil.getByte(rs, index);
	    index++;    approvalInfo.cRejectFlag = DAOUtil.getByte(rs, index);
	    index++;    approvalInfo.cDocRegStatus = DAOUtil.getByte(rs, index);
		index++;    approvalInfo.szNumAttr = DAOUtil.getString(rs, index);
		index++;    approvalInfo.szSpecialList1 = DAOUtil.getString(rs, index);
		index++;    approvalInfo.szSpecialList2 = DAOUtil.getString(rs, index);
		index++;    approvalInfo.szSpecialList3 = DAOUtil.getString(rs, index);
		index++;    approvalInfo.cDocCopyFlag = DAOUtil.getByte(rs, index);		
		index++;    DAOUtil.getHDDate(rs, index, approvalInfo.tIndexDate); 
	}
}
