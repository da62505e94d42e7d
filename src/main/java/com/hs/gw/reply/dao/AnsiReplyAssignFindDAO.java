/*
 * Reads reply-assignment rows from REPLYASSIGN, sometimes joined with APPROVAL and SEND, and maps
 * them into ReplyAssignInfo or ReplyResultInfo objects. Each public lookup gets a prepared
 * statement from the caller's TManagerIF, binds HS_ID values as strings, and releases the result
 * set and statement through tm.closeConnection in a finally block. Errors are not thrown: an
 * SQLException is reported as 20000 plus the vendor error code, other exceptions mostly as 3000,
 * and the caller gets a default value or an int rc. Root assignments are told apart from child
 * ones by comparing PARREPLYID with a default-constructed HS_ID.
 */
package com.hs.gw.reply.dao;

import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.TableAttr;
import com.hs.gw.common.dao.util.DAOUtil;
import com.hs.gw.common.log.EL;
import com.hs.gw.reply.info.ReplyAssignInfo;
import com.hs.gw.reply.info.ReplyResultInfo;
import com.hs.gw.service.tmanager.TManagerIF;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Stateless apart from static SQL text and the logger, so one instance can serve many calls; all
 * connection handling belongs to the TManagerIF passed into each method.
 */
public class AnsiReplyAssignFindDAO implements ReplyAssignFindDAOIF, TableAttr
{
	static Logger logger = Logger.getLogger(AnsiReplyAssignFindDAO.class);

	/**
	 * The column order here fixes the positions fetchReplyAssignInfo reads: REPLYID is column 1
	 * and RECEIPTAPPRID is column 12. Inserting or reordering a column shifts every later field.
	 */
	static String sbSQLColsREPLYASSIGN = new StringBuffer().
			append("ra.REPLYID, ").
			append("ra.PARREPLYID, ").
			append("ra.ORGAPPRID, ").
			append("ra.RETURNAPPRID, ").
			append("ra.PROCMETHOD , ").
			append("ra.RECEIPTTYPE, ").
			append("ra.RECEIPTID, ").
			append("ra.RECEIPTNAME, ").
			append("ra.RETURNDUEDATE, ").
			append("ra.STATUS, ").
			append("ra.PROCCOMMAND, ").
			append("ra.RECEIPTAPPRID").toString();
	/**
	 * Shared prefix for the ra-aliased queries below, so their WHERE clauses must use the ra
	 * alias.
	 */
	static String selectString =new StringBuffer().
			append("SELECT ").
			append(sbSQLColsREPLYASSIGN).
			append(" FROM REPLYASSIGN ra ").toString();
	

	/**
	 * Returns every assignment row of an original document, both the root row and its children.
	 */
	private static final String SELECT_REPLYASSIGN_BY_ORGAPPRID = new StringBuffer().
			append(selectString).
			append(" WHERE ra.ORGAPPRID=? ").toString();

	
	
	/**
	 * Looks up assignments by the document sent back as the reply; getReplyInfoByReturnApprID
	 * reads only the first row.
	 */
	private static final String SELECT_REPLYASSIGN_BY_RETURNAPPRID = new StringBuffer().
			append(selectString).
			append(" WHERE ra.RETURNAPPRID=? ").toString();
	/**
	 * 결재 문서의 회수기한을 가져온다.
	 */
	private static final String SELECT_RETURNDUE_DATE =
			"SELECT RETURNDUEDATE " +
			"FROM APPROVAL " +
			"WHERE APPRID=?";

	/**
	 * Lighter form of the RETURNAPPRID lookup that fetches only the replyid.
	 */
	private static final String SELECT_REPLYID_BY_RETURNAPPRID =
			"SELECT replyid " +
			"FROM replyassign " +
			"WHERE returnapprid=?";

	/**
	 * Existence check only: the constant 1 is never read, just whether a row comes back.
	 */
	private static final String SELECT_IS_REPLYED_DOCUMENT =
			"SELECT 1 "+
			"FROM REPLYASSIGN " +
			"WHERE returnapprid=? and receiptid=?";

	/**
	 * Parameter 1 receives a default HS_ID, so the != test drops the root row and leaves only
	 * child assignments for the given original document and receiving department.
	 */
	private static final String SELECT_REPLYASSIGN_BY_RECEIPTID = new StringBuffer().
			append(selectString).
			append(" WHERE ra.PARREPLYID !=? AND ra.ORGAPPRID=? AND ra.RECEIPTID=?").toString();


	/**
	 * replyid로 원문서의 orgapprid를 가져온다.
	 */
	private static final String SELECT_ORGAPPRID_BY_REPLYID =
			"SELECT orgapprid " +
			"FROM replyassign " +
			"WHERE parreplyid=? " +
			"AND replyid=?";
	/**
	 * APPROVAL 테이블 조회 컬럼 목록.
	 */
	public static StringBuffer sbSQLColsAPPROVAL = new StringBuffer().
			append(" ai.APPRID,").
			append(" ai.ORGAPPRID,").
			append(" ai.REJECTEDAPPRID,").
			append(" ai.REGNO,").
			append(" ai.TITLE,").

			append(" ai.ENFORCEKEEPPERIOD,").
			append(" ai.KEEPPERIOD,").
			append(" ai.SECURITYLEVEL,").
			append(" ai.SECURITYEXPIREDATE,").
			append(" ai.PUBLICATION,").

			append(" ai.FORMID,").
			append(" ai.FORMNAME,").
			append(" ai.WORDTYPE,").
			append(" ai.DRAFTDATE,").
			append(" ai.DRAFTERID,").

			append(" ai.DRAFTERNAME,").
			append(" ai.DRAFTDEPTID,").
			append(" ai.DRAFTDEPTNAME,").
			append(" ai.ORGDRAFTDEPTID,").
			append(" ai.ORGDRAFTDEPTNAME,").

			append(" ai.AUDITTYPE,").
			append(" ai.AUDITNO,").
			append(" ai.URGENTFLAG,").
			append(" ai.PASSWORDFLAG,").
			append(" ai.ATTACHFLAG,").

			append(" ai.DOCATTR,").
			append(" ai.EXTERNALDOCFLAG,").
			append(" ai.EDMSFLAG,").
			append(" ai.KMSFLAG,").
			append(" ai.SAVEDEPTID,").

			append(" ai.FOLDERID,").
			append(" ai.APPROVALDATE,").
			append(" ai.APPROVALTYPE,").
			append(" ai.APPROVALSTATUS,").
			append(" ai.LASTSIGNERID,").

			append(" ai.LASTSIGNERNAME,").
			append(" ai.ENFORCEDATE,").
			append(" ai.SENDDATE,").
			append(" ai.REGCLASS,").
			append(" ai.DETACHEDDOCNO,").

			append(" ai.CLASSIFICATIONNO,").
			append(" ai.PAGECNT,").
			append(" ai.DRAFTSRC,").
			append(" ai.DOCREGNO,").
			append(" ai.ORGREGNO,").

			append(" ai.BROADNO,").
			append(" ai.BIZUNITCD,").
			append(" ai.SPECIALDOC,").
			append(" ai.PUBLICATIONFLAG,").
			append(" ai.PUBLICRESTRIC,").

			append(" ai.ATTACHCNT,").
			append(" ai.ELECTRONICDOCFLAG,").
			append(" ai.MODIFYFLAG,").
			append(" ai.REJECTFLAG,").
			append(" ai.DOCREGSTATUS,").

			append(" ai.SPECIALLIST1,").
			append(" ai.SPECIALLIST2,").
			append(" ai.SPECIALLIST3,").
			append(" ai.DOCCOPYFLAG,").
			append(" ai.INDEXDATE,").

			append(" ai.NUMATTR,").
			append(" ai.AVCONTENTSUMMARY,").
			append(" ai.AVTYPE,").
			append(" ai.RECEIVERS,").
			append(" ai.DELETECOMMENT,").

			append(" ai.ORGDRAFTERID,").
			append(" ai.ORGDRAFTERNAME,").
			append(" ai.USERDEPTID,").
			append(" ai.USERDEPTNAME,").
			append(" ai.AUDITSTATUS,").

			append(" ai.SENDID,").
			append(" ai.RETURNDUEDATE,").
			append(" ai.DOCTYPE,").
			append(" ai.DRAFTAPPRID,").
			append(" ai.ORGDOCREGNO, ").

			append(" ai.NONPUBLICFLAG,").
			append(" ai.NONPUBLICDATE,").
			append(" ai.BBSHOMEPAGEFLAG,").
			append(" ai.STAMPNAME,").
			append(" ai.PICTUREINFO, ").

			append(" ai.ADDENDUMVALUE,").
			append(" ai.FLOWTYPE,").
			append(" ai.SAVEAPPLID ");

	/**
	 * Returns the return due date of an APPROVAL row, or an HDDate built from 0L when the row is
	 * missing, the column is NULL or the query fails. Callers therefore cannot tell a missing date
	 * from a failed query.
	 */
	public HDDate getReturnDueDateFromDB(HS_ID hsApprID, TManagerIF tm)
	{
		if(logger.isDebugEnabled()){
			logger.debug("[AnsiReplyAssignFindDAO.getReturnDueDateFromDB] START. hsApprID:"+hsApprID.toString());
		}

		PreparedStatement pstmt = null;
		ResultSet rs = null;
		HDDate tReturnDate = null;

		try
		{
		    // The statement comes from tm, and the finally block hands it back to tm even when an
		    // error is returned early.
		    pstmt = tm.getPreparedStatement(SELECT_RETURNDUE_DATE);
			
			pstmt.setString(1, hsApprID.toString());			
			
			rs = pstmt.executeQuery();

			if (rs.next())
			{
				// 날짜가 비어있으면 0으로 채운다.
				Timestamp date = rs.getTimestamp(1);
				// A NULL timestamp becomes HDDate(0L), the same value as the no-row and failure
				// cases, so tReturnDate is never null after this block.
				tReturnDate = (null == date) ? new HDDate(0L) : new HDDate(date.getTime()); 
			}
			else
			{
				// No APPROVAL row for this id also yields the zero date instead of null.
				tReturnDate = new HDDate(0L);
			}
		}
		catch(SQLException e)
		{
			EL.DisplayErrorCode(20000+e.getErrorCode(), "SQLException.", "[AnsiReplyAssignFindDAO.getReturnDueDateFromDB]", e);

			// The return inside catch still runs the finally block, so the statement is closed
			// before the zero date reaches the caller.
			return new HDDate(0L);
		}
		catch(Exception e)
		{
			EL.DisplayErrorCode(3000, "getReturnDueDateFromDB failed. sql:" + SELECT_REPLYASSIGN_BY_ORGAPPRID +
					", hsApprID:" + hsApprID.toString(), "[AnsiReplyAssignFindDAO.getReturnDueDateFromDB]", e);

			return new HDDate(0L);
		}
		finally
		{
			tm.closeConnection(rs, pstmt);
		}
		// This point is reached only on success, where tReturnDate has been set on every path, so
		// toString is not called on null.
		if(logger.isDebugEnabled()){
			logger.debug("[AnsiReplyAssignFindDAO.getReturnDueDateFormDB] END. tReturnDate:"+tReturnDate.toString());
		}
		return tReturnDate;
	}// End of getReturnDueDateFromDB(HS_ID hsApprID, TManagerIF tm)

	/**
	 * Collects every REPLYASSIGN row whose ORGAPPRID matches. Failures are only logged, so the
	 * caller gets an empty list or the rows read before the error.
	 */
	public ArrayList getReplyListByOrgApprID(TManagerIF tm, HS_ID hsApprID)
	{
		if(logger.isDebugEnabled()){
			logger.debug("[AnsiReplyAssignFindDAO] getReplyListByOrgApprID() Start. hsApprID:"+hsApprID);
		}

		int rc = 0;
		// Created before the try so a list is always returned and never null.
		ArrayList raList = new ArrayList(); // 리턴 값

		PreparedStatement pstmt = null;
		ResultSet rs = null;

		try
		{
		    pstmt = tm.getPreparedStatement(SELECT_REPLYASSIGN_BY_ORGAPPRID);

			pstmt.setString(1, hsApprID.toString());
			rs = pstmt.executeQuery();

			ReplyAssignInfo raInfo;
			while(rs.next())
			{
				raInfo = new ReplyAssignInfo();
				// The int rc from fetchReplyAssignInfo is ignored here, so a row whose mapping
				// failed part way is still added with the fields read so far.
				fetchReplyAssignInfo(rs, raInfo);
				raList.add(raInfo);
			}// End of while
			// Clears only the local reference; the objects stay reachable through raList.
			raInfo = null;
		}
		catch(SQLException e)
		{
			// rc feeds only the end-of-method debug log; the method's result stays the list.
			rc = 20000+e.getErrorCode();
			EL.DisplayErrorCode(rc, "SQLException.", "[AnsiReplyAssignFindDAO.getReplyListByOrgApprID]", e);
		}
		catch(Exception e)
		{
			rc = 3000;
			EL.DisplayErrorCode(rc, "Exception.", "[AnsiReplyAssignFindDAO.getReplyListByOrgApprID]", e);
		}
		finally
		{
			tm.closeConnection(rs, pstmt);
		}// End of try~catch~finally

		if(logger.isDebugEnabled()){
			logger.debug("[AnsiReplyAssignFindDAO] getReplyListByOrgApprID() End. raList's size:"+raList.size()+", rc:"+rc);
		}

		return raList;
	}// End of getReplyListByOrgApprID(TManagerIF tm, HS_ID hsApprID)


	/**
	 * ResultSet에서 Replyassign 데이터를 읽어 온다.
	 */
	private int fetchReplyAssignInfo(ResultSet rs, ReplyAssignInfo raInfo)
	{
		// Offset 0 means the REPLYASSIGN columns start at column 1, which matches the ra-based
		// selects built from sbSQLColsREPLYASSIGN.
		return fetchReplyAssignInfo(rs, raInfo, 0);
	}
	/**
	 * ResultSet에서 Replyassign 데이터를 읽어 온다.
	 */
	private int fetchReplyAssignInfo(ResultSet rs, ReplyAssignInfo raInfo, int add)
	{
		// Logged for each row, so enabling debug output adds two lines per fetched row.
		if(logger.isDebugEnabled()){
			logger.debug("[AnsiReplyAssignFindDAO.fetchReplyAssignInfo] START.");
		}

		// Stays 0 unless a read throws; getReplyInfoByReturnApprID returns it, while the list and
		// single-row lookups discard it.
		int rc = 0;
		try{
			// ResultSet 컬럼 인덱스는 1부터 시작한다.
			raInfo.hsReplyID = DAOUtil.getHS_ID(rs, 0+add+1, raInfo.hsReplyID);
			// The add offset lets the same mapping serve a select with add extra columns in front.
			// For example, with add 0 PARREPLYID is read from column 1+0+1 = 2; with add 3 it
			// comes from column 5.
			raInfo.hsParReplyID = DAOUtil.getHS_ID(rs, 1+add+1, raInfo.hsParReplyID);
			raInfo.hsOrgApprID = DAOUtil.getHS_ID(rs, 2+add+1, raInfo.hsOrgApprID);
			raInfo.hsReturnApprID = DAOUtil.getHS_ID(rs, 3+add+1, raInfo.hsReturnApprID);
			// Position 5 of the list is PROCMETHOD, so it is read at 4+add+1.
			raInfo.cProcMethod = DAOUtil.getByte(rs, 4+add+1);

			//RECEIPTTYPE
			raInfo.cReceiptType = DAOUtil.getByte(rs, 5+add+1);

			raInfo.hsReceiptID = DAOUtil.getHS_ID(rs, 6+add+1, raInfo.hsReceiptID);
			raInfo.szReceiptName = DAOUtil.getString(rs, 7+add+1);
			// The current field value is passed along to DAOUtil with the position, as for the
			// HS_ID reads above.
			raInfo.tReturnDueDate = DAOUtil.getHDDate(rs, 8+add+1, raInfo.tReturnDueDate);

			raInfo.cStatus = DAOUtil.getByte(rs, 9+add+1);
			raInfo.szProcCommand = DAOUtil.getString(rs, 10+add+1);
			// Last column, RECEIPTAPPRID, at 11+add+1 = 12 when add is 0; a thirteenth column
			// would need a new line here and in the column list.
			raInfo.hsReceiptApprID = DAOUtil.getHS_ID(rs, 11+add+1, raInfo.hsReceiptApprID);
		}//End of try
		catch(SQLException e)
		{
			rc = 20000+e.getErrorCode();
			EL.DisplayErrorCode(rc, "SQLException", "[AnsiReplyAssignFindDAO.fetchReplyAssignInfo]", e);
		}//End of catch
		catch(Exception ex)
		{
			rc = 3000;
			EL.DisplayErrorCode(rc, "Exception", "[AnsiReplyAssignFindDAO.fetchReplyAssignInfo]", ex);
		}//End of catch

		if(logger.isDebugEnabled()){
			logger.debug("[AnsiReplyAssignFindDAO.fetchReplyAssignInfo] END. rc:"+rc);
		}

		// Only the first failing read is reported, because the try stops at the first exception.
		return rc;
	}// End of fetchReplyAssignInfo(ResultSet rs, ReplyAssignInfo raInfo, int add)


	/**
	 * Finds the child assignment that the given department received for an original document.
	 * Returns a ReplyAssignInfo in every case, with default fields when no row matches or the
	 * query fails.
	 */
	public ReplyAssignInfo getReplyInfoByReceiptDeptID(TManagerIF tm, HS_ID hsOrgApprID, HS_ID hsDeptID)
	{
		if(logger.isDebugEnabled()){
			logger.debug("[AnsiReplyAssignFindDAO.getReplyInfoByReceiptDeptID] START. hsOrgApprID:"+hsOrgApprID+", hsDeptID:"+hsDeptID);
		}

		int rc = 0;

		PreparedStatement pstmt = null;
		ResultSet rs = null;

		// Built before the query so the caller never gets null; callers must inspect the fields,
		// such as hsReplyID, to detect a miss.
		ReplyAssignInfo raInfo = new ReplyAssignInfo();
		try
		{
		    pstmt = tm.getPreparedStatement(SELECT_REPLYASSIGN_BY_RECEIPTID);

			// Binding a default HS_ID to the PARREPLYID != test excludes the root row.
			pstmt.setString(1, new HS_ID().toString());
			pstmt.setString(2, hsOrgApprID.toString());
			pstmt.setString(3, hsDeptID.toString());

			rs = pstmt.executeQuery();
			// If the department holds more than one child row, only the first row returned is
			// used, and no ORDER BY fixes which one.
			if (rs.next())
			{
				fetchReplyAssignInfo(rs, raInfo);
			}// End of if
		}
		catch(SQLException e)
		{
			rc = 20000+e.getErrorCode();
			EL.DisplayErrorCode(rc, "SQLException. hsOrgApprID:" + hsOrgApprID + ", hsDeptID:" + hsDeptID, "[AnsiReplyAssignFindDAO.getReplyInfoByReceiptDeptID]", e);
		}
		catch(Exception e)
		{
			rc = 3000;
			EL.DisplayErrorCode(rc, "Exception. hsOrgApprID:" + hsOrgApprID + ", hsDeptID:" + hsDeptID, "[AnsiReplyAssignFindDAO.getReplyInfoByReceiptDeptID]", e);
		}
		finally
		{
			tm.closeConnection(rs, pstmt);
		}// End of try~catch~finally

		if(logger.isDebugEnabled()){
			logger.debug("[AnsiReplyAssignFindDAO.getReplyInfoByReceiptDeptID] End. hsOrgApprID:"+raInfo.hsReplyID+", rc:"+rc);
		}

		return raInfo;
	}// End of getReplyInfoByReceiptDeptID

	/**
	 * 반송문서의 apprid(returnapprid)에 해당하는 REPLYASSIGN의 replyid를 리턴한다.
	 * 리턴 : replyid
	 */
	public HS_ID getReplyIDByReturnApprID(TManagerIF tm, HS_ID hsApprID)
	{
		if(logger.isDebugEnabled()){
			logger.debug("[AnsiReplyAssignFindDAO.getReplyIDByReturnApprID] START. hsApprID:"+hsApprID);
		}

		int rc = 0;
		// Stays a default HS_ID when no row matches or the query fails, which is what callers
		// receive in those cases.
		HS_ID hsReplyID = new HS_ID(); // 리턴되는 replyid

		PreparedStatement pstmt = null;
		ResultSet rs = null;

		try
		{
		    pstmt = tm.getPreparedStatement(SELECT_REPLYID_BY_RETURNAPPRID);

			pstmt.setString(1, hsApprID.toString()); // return문서의  apprid

			rs = pstmt.executeQuery();

			// 검색에 의해서 첫번째 거만 사용한다. 왜냐하면 apprid는 세상에 유일하다.
			if (rs.next())
			{
				// Reads by position because the select lists only the replyid column.
				hsReplyID = new HS_ID(rs.getString(1));
			}// End of if
		}// End of try
		catch(SQLException e)
		{
			rc = 20000+e.getErrorCode();
			EL.DisplayErrorCode(rc, "SQLException. hsApprID:" + hsApprID, "[AnsiReplyAssignFindDAO.getReplyIDByReturnApprID]", e);
		}// End of catch
		catch(Exception e)
		{
			rc = 3000;
			EL.DisplayErrorCode(rc, "Exception. hsApprID:" + hsApprID, "[AnsiReplyAssignFindDAO.getReplyIDByReturnApprID]", e);
		}// End of catch
		finally
		{
			tm.closeConnection(rs, pstmt);
		}//End of try~catch~finally

		if(logger.isDebugEnabled()){
			logger.debug("[AnsiReplyAssignFindDAO] getReplyIDByReturnApprID() End. hsReplyID:"+hsReplyID+", rc:"+rc);
		}

		return hsReplyID;
	}// End of getReplyIDByReturnApprID(TManagerIF tm, HS_ID hsApprID)
	
	
	/**
	 * Reports whether a REPLYASSIGN row links the given return document to the given receipt id.
	 * Failures are logged and reported as false, the same as no match.
	 */
	public boolean isReplyedDocument(TManagerIF tm,HS_ID hsReturnApprID,HS_ID hsReceiptID)
	{
		if(logger.isDebugEnabled()){
			logger.debug("[AnsiReplyAssignFindDAO.isReplyedDocument] START. hsReturnApprID:"+hsReturnApprID+", hsReceiptID:"+hsReceiptID);
		}

		int rc = 0;
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		try
		{
			pstmt = tm.getPreparedStatement(SELECT_IS_REPLYED_DOCUMENT);

			pstmt.setString(1, hsReturnApprID.toString());
			pstmt.setString(2, hsReceiptID.toString());

			rs = pstmt.executeQuery();
			// Returning from inside try still runs the finally block, so the result set and
			// statement are closed before the value reaches the caller.
			return rs.next();
		}// End of try
		catch(SQLException e)
		{
			rc = 20000+e.getErrorCode();
			EL.DisplayErrorCode(rc, "SQLException. hsReturnApprID:" +hsReturnApprID + ", hsReceiptID:" + hsReceiptID , "[AnsiReplyAssignFindDAO.isReplyedDocument]", e);
		}// End of catch
		catch(Exception e)
		{
			rc = 3000;
			EL.DisplayErrorCode(rc, "Exception. hsReturnApprID:" +hsReturnApprID + ", hsReceiptID:" + hsReceiptID , "[AnsiReplyAssignFindDAO.isReplyedDocument]", e);
		}// End of catch
		finally
		{
			tm.closeConnection(rs, pstmt);
		}//End of try~catch~finally

		if(logger.isDebugEnabled()){
			// Reached only after an exception, since the success path returns inside the try.
			logger.debug("[AnsiReplyAssignFindDAO.isReplyedDocument] END. hsReturnApprID:" + hsReturnApprID + ", hsReceiptID:" + hsReceiptID + ", rc:" + rc);
		}
		return false;
	}


	/**
	 * Fills the caller's replyInfoList with one ReplyResultInfo per reply of an original document
	 * and returns an rc. Rows already added stay in the list if a later row fails.
	 */
	public int getReplyAndApprovalListByOrgApprID(TManagerIF tm, HS_ID hsApprID, ArrayList replyInfoList)
	{
		int rc = 0;
		if(logger.isDebugEnabled()){
			logger.debug("[AnsiReplyAssignFindDAO.getReplyAndApprovalListByOrgApprID] START. hsApprID:" + hsApprID);
		}

		// The OR branch joins the root row (PARREPLYID equal to the default HS_ID) to the original
		// APPROVAL row and each child row to the APPROVAL row of its return document. One reply
		// can match several SEND rows, so the ORDER BY groups them by REPLYID with the highest
		// recdocstatus first.
		StringBuffer sbSql = new StringBuffer();
		sbSql.append("SELECT ").
		append(" ai.title, ai.docregno, ai.draftdeptid, ai.draftdeptname, ai.drafterid, ai.draftername, ai.senddate").
		append(" , ra.replyid, ra.parreplyid, ra.status, sd.recid, sd.recname, sd.rejecterid, sd.rejectername, sd.rejectdate ").
		append(" FROM APPROVAL ai, REPLYASSIGN ra, SEND sd ").
		append(" WHERE ra.ORGAPPRID = ? ").
		append(" AND ( (ai.APPRID = ra.ORGAPPRID and ra.PARREPLYID = ?) ").
		append(" OR  (ai.APPRID = ra.RETURNAPPRID and ra.PARREPLYID != ?) ) ").
		append(" AND sd.replyid = ra.replyid ").
		append(" AND sd.apprid = ra.orgapprid ").
		append(" ORDER BY ra.REPLYID, sd.recdocstatus desc ");

		PreparedStatement pstmt = null;
		ResultSet rs = null;

		ReplyResultInfo resultInfo = null;

		// Starts as a default HS_ID, so the first row is added unless its replyid equals that
		// default value.
		HS_ID hsOldReplyID = new HS_ID();
		try
		{
		    pstmt = tm.getPreparedStatement(sbSql.toString());
			pstmt.setString(1, hsApprID.toString());
			// Parameters 2 and 3 both take the default HS_ID: equality selects the root row,
			// inequality selects the children.
			pstmt.setString(2, new HS_ID().toString());
			pstmt.setString(3, new HS_ID().toString());

			rs = pstmt.executeQuery();

			// 같은 replyid가 연속되면 첫번째 행만 사용한다.
			while(rs.next())
			{
				resultInfo = new ReplyResultInfo();
				// rc is overwritten on every row, so after the loop it holds the result of the
				// last mapped row only.
				rc = fetchReplyResultInfo(rs, resultInfo);
				// Duplicate removal compares only with the previous row, which works because the
				// ORDER BY makes rows of one replyid consecutive. For replyids A, A, B, A is
				// added, the second A is skipped, and B is added.
				if(!hsOldReplyID.equals(resultInfo.getHsReplyID()))
				{
					replyInfoList.add(resultInfo);
				}//End of if

				hsOldReplyID = resultInfo.getHsReplyID();
			}// End of while
		}//end of try
		catch(SQLException e)
		{
			rc = 20000+e.getErrorCode();
			EL.DisplayErrorCode(rc, "SQLException. hsApprID:" + hsApprID, "[AnsiReplyAssignFindDAO.getReplyAndApprovalListByOrgApprID]", e);
		}//end of catch	
		catch(Exception e)
		{
			EL.DisplayErrorCode(rc, "Exception. hsApprID:" + hsApprID , "[AnsiReplyAssignFindDAO.getReplyAndApprovalListByOrgApprID]", e);
		}// End of catch
		finally
		{
			tm.closeConnection(rs, pstmt);
		}// End of try~catch~finally

		if(logger.isDebugEnabled()){
			logger.debug("[AnsiReplyAssignFindDAO.getReplyAndApprovalListByOrgApprID] END. rc:"+rc);
		}

		return rc;
	}// End of getReplyAndApprovalListByOrgApprID(TManagerIF tm, HS_ID hsApprID, ArrayList replyInfoList)

	/**
	 * Maps one joined row by column name, so it depends on the aliases and names used in
	 * getReplyAndApprovalListByOrgApprID rather than on column order.
	 */
	private int fetchReplyResultInfo(ResultSet rs, ReplyResultInfo obj)
	{
		if(logger.isDebugEnabled()){
			logger.debug("[AnsiReplyAssignFindDAO.fetchReplyResultInfo] START.");
		}

		int rc = 0;
		try
		{
			obj.setHsReplyID(DAOUtil.getHS_ID(rs, "replyid"));
			obj.setHsParReplyID(DAOUtil.getHS_ID(rs, "parreplyid"));
			obj.setSzTitle(DAOUtil.getString(rs, "title"));
			obj.setSzDocRegNo(DAOUtil.getString(rs, "docregno"));	

			// Kept in a local because status both goes into the object and chooses which columns
			// fill the reply fields below.
			byte status = DAOUtil.getByte(rs, "status");
			obj.setCStatus(status);

			// status 51이면 반려자 정보를, 아니면 기안자 정보를 사용한다.
			if(51 == status )
			{
				// The 51 branch takes department, user and date from the SEND columns recid,
				// recname, rejecterid, rejectername and rejectdate.
				obj.setHsReplyDeptID(DAOUtil.getHS_ID(rs, "recid"));
				obj.setSzReplyDeptName(DAOUtil.getString(rs, "recname"));
				obj.setHsRelyUserID(DAOUtil.getHS_ID(rs, "rejecterid"));
				obj.setSzReplyUserName(DAOUtil.getString(rs, "rejectername"));
				obj.setTReplyDate(DAOUtil.getHDDate(rs, "rejectdate"));
			}
			else
			{
				// The other branch takes them from the APPROVAL drafter columns, with senddate as
				// the reply date.
				obj.setHsReplyDeptID(DAOUtil.getHS_ID(rs, "draftdeptid"));
				obj.setSzReplyDeptName(DAOUtil.getString(rs, "draftdeptname"));
				obj.setHsRelyUserID(DAOUtil.getHS_ID(rs, "drafterid"));
				obj.setSzReplyUserName(DAOUtil.getString(rs, "draftername"));
				obj.setTReplyDate(DAOUtil.getHDDate(rs, "senddate"));
			}// End of if
		}
		catch(SQLException e)
		{
			rc = 20000+e.getErrorCode();
			EL.DisplayErrorCode(rc, "SQLException", "[AnsiReplyAssignFindDAO.fetchReplyResultInfo]", e);
		}// End of catch
		catch(Exception ex)
		{
			rc = 3000;
			EL.DisplayErrorCode(rc, "Exception", "[AnsiReplyAssignFindDAO.fetchReplyResultInfo]", ex);
		}// End of catch

		if(logger.isDebugEnabled()){
			logger.debug("[AnsiReplyAssignFindDAO.fetchReplyResultInfo] END. rc:"+rc);
		}

		return rc;
	}// End of fetchReplyResultInfo(ResultSet rs, ReplyResultInfo obj)

	// returnapprid로 replyassign에서 정보를 가져오기 위한 함수.
	public int getReplyInfoByReturnApprID(TManagerIF tm, HS_ID hsApprID, ReplyAssignInfo raInfo)
	{
		if(logger.isDebugEnabled())
		{
			logger.debug("[AnsiReplyAssignFindDAO.getReplyInfoByReturnApprID] START. hsApprID:"+hsApprID);
		}

		int rc = 0;

		PreparedStatement pstmt = null;
		ResultSet rs = null;

		try
		{
		    pstmt = tm.getPreparedStatement(SELECT_REPLYASSIGN_BY_RETURNAPPRID);

			pstmt.setString(1, hsApprID.toString());

			rs = pstmt.executeQuery();
			// With no matching row rc stays 0 and raInfo is left unchanged, so a 0 result does not
			// prove a row was found.
			if(rs.next())
			{
				// Unlike the other callers, this one returns fetchReplyAssignInfo's rc to its own
				// caller.
				rc = fetchReplyAssignInfo(rs, raInfo);
			}
		}
		catch(SQLException e)
		{
			rc = 20000+e.getErrorCode();
			EL.DisplayErrorCode(rc, "SQLException.", "[AnsiReplyAssignFindDAO.getReplyInfoByReturnApprID]", e);
		}
		catch(Exception e)
		{
			EL.DisplayErrorCode(rc, "Exception.", "[AnsiReplyAssignFindDAO.getReplyInfoByReturnApprID]", e);
		}
		finally
		{
			tm.closeConnection(rs, pstmt);
		}// End of try~catch~finally

		if(logger.isDebugEnabled())
		{
			logger.debug("[AnsiReplyAssignFindDAO.getReplyInfoByReturnApprID] END. rc:"+rc);
		}
		return rc;
	}// End of getReplyInfoByReturnApprID(TManagerIF tm, HS_ID hsApprID, ReplyAssignInfo raInfo)

	/**
	 * Returns the original document id of a root assignment, or a default HS_ID when nothing
	 * matches or the query fails.
	 */
	public HS_ID getOrgApprIDByReplyID(TManagerIF tm, HS_ID hsReplyID)
	{
		if(logger.isDebugEnabled()){
			logger.debug("[AnsiReplyAssignFindDAO.getOrgApprIDByReplyID] START. ReplyID:"+hsReplyID);
		}

		int rc = 0;
		HS_ID hsOrgApprID = new HS_ID();

		PreparedStatement pstmt = null;
		ResultSet rs = null;

		try
		{
		    pstmt = tm.getPreparedStatement(SELECT_ORGAPPRID_BY_REPLYID);

			// PARREPLYID must equal the default HS_ID, so a child replyid never matches here and
			// yields the default result.
			pstmt.setString(1, new HS_ID().toString());
			pstmt.setString(2, hsReplyID.toString());

			rs = pstmt.executeQuery();

			if (rs.next())
			{
				hsOrgApprID = new HS_ID(rs.getString(1));
			}// End of if
		}
		catch(SQLException e)
		{
			rc = 20000+e.getErrorCode();
			EL.DisplayErrorCode(rc,  "SQLException. hsReplyID:" + hsReplyID, "[AnsiReplyAssignFindDAO.getOrgApprIDByReplyID]", e);
		}
		catch(Exception e)
		{
			rc = 3000;
			EL.DisplayErrorCode(rc,  "Exception. hsReplyID:" + hsReplyID, "[AnsiReplyAssignFindDAO.getOrgApprIDByReplyID]", e);
		}
		finally
		{
			tm.closeConnection(rs, pstmt);
		}// End of try~catch~finally

		if(logger.isDebugEnabled())
		{
			logger.debug("[AnsiReplyAssignFindDAO] getOrgApprIDByReplyID() End. hsOrgApprID:"+hsOrgApprID+", rc:"+rc);
		}
		return hsOrgApprID;
	}// End of getOrgApprIDByReplyID(TManagerIF tm, HS_ID hsReplyID)


	/**
	 * For each parent replyid in replyIDList, stores in resultMap a Boolean that is true only if
	 * every child row has a force-closable status. Parents with no child rows get no entry, and
	 * existing entries in the caller's map are combined with the new rows.
	 */
	public int GetForceClosableStatusMap(TManagerIF tm, List replyIDList, HashMap resultMap)
	{
		if(logger.isDebugEnabled())
		{
			logger.debug("[AnsiReplyAssignFindDAO.getCheckedAvailableCompletionResult] START.");
		}

		int rc = 0;
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		// The IN list gets one placeholder per list element, and DAOUtil.set binds the elements to
		// them, so the SQL is rebuilt for every call.
		String sql = new StringBuffer().
			append("SELECT parreplyid, replyid, status FROM replyassign WHERE parreplyid in (").
			append(DAOUtil.getInParamSQLString(replyIDList.size())).
			append(") ").
			append("ORDER BY parreplyid ").toString();

		try
		{
		    pstmt = tm.getPreparedStatement(sql);
			DAOUtil.set(pstmt, replyIDList);
			rs = pstmt.executeQuery();

			if(logger.isDebugEnabled())
			{
				logger.debug("[AnsiReplyAssignFindDAO.getCheckedAvailableCompletionResult] sql:" + sql);
			}
			while(rs.next())
			{
				HS_ID hsParReplyID = DAOUtil.getHS_ID(rs, "parreplyid");
				Boolean result = new Boolean(isForceClosable(DAOUtil.getByte(rs, "status")));
				// 하위 회신 중 하나라도 종료 불가이면 false로 유지한다.
				if(!resultMap.containsKey(hsParReplyID) || ((Boolean)resultMap.get(hsParReplyID)).booleanValue())
				{
					// A false entry is never overwritten. For child statuses 54, 10, 52 under one
					// parent the entry goes true, then false, then stays false.
					resultMap.put(hsParReplyID, result);
				}// End of if
				if(logger.isDebugEnabled())
				{
					logger.debug("[AnsiReplyAssignFindDAO.getCheckedAvailableCompletionResult] hsParReplyID:" + hsParReplyID +
							", result:" + result.booleanValue());
				}//End of if
			}// End of while
		}
		catch(SQLException e)
		{
			rc = 20000 + e.getErrorCode();
			EL.DisplayErrorCode(rc, "SQLException. sql:" + sql, "[AnsiReplyAssignFindDAO.getCheckedAvailableCompletionResult]", e);
		}//End of catch
		catch(Exception e)
		{
			rc = 3000;
			EL.DisplayErrorCode(rc, "Exception. sql:" + sql, "[AnsiReplyAssignFindDAO.getCheckedAvailableCompletionResult]", e);
		}//End of catch
		finally
		{
			tm.closeConnection(rs, pstmt);
		}// End of try~catch~finally

		if(logger.isDebugEnabled())
		{
			logger.debug("[AnsiSendFindDAO.getCheckedAvailableAppointmentResult] END. resultMap.size:" + resultMap.size());
		}//End of if

		return rc;
	}// End of GetForceClosableStatusMap(TManagerIF tm, List replyIDList, HashMap resultMap)


	/**
	 * True for exactly the statuses 51, 52 and 54; every other byte value, including 0, counts as
	 * not closable.
	 */
	private boolean isForceClosable(byte status)
	{
		return (status == 54 || status == 51 || status == 52);
	}// End of isForceClosable(byte status)
}// End of class
