/*
 * Moves approval documents between the live tables (APPROVAL, with folder links in FLDRMBR and
 * FLDRMBR2) and two archive sets. Handover uses HANDOVERAPPROVAL with FLDRMBR4; waste uses
 * WASTEAPPROVAL with FLDRMBR5, which can later be restored or purged along with attached documents
 * and files. Each public method turns its inputs into one parameter list and calls private helpers
 * that build one or two SQL statements each. The helpers queue those statements on the TManagerIF
 * with addTransaction, all reusing that list, so the order of helper calls is the order the
 * statements are queued. In every move, the copies are queued before the deletes that remove their
 * source rows. Only deleteWasteFileBody and getHandOverMapInfo run SQL directly; they return 3000
 * when a statement cannot be prepared and 20000 plus the driver error code on SQLException.
 */
package com.hs.gw.service.handoverwaste.dao;

import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.common.dao.util.DAOUtil;
import com.hs.gw.common.log.EL;
import com.hs.gw.service.fldr.dao.FldrFindDAOIF;
import com.hs.gw.service.idmgr.FName;
import com.hs.gw.service.tmanager.TManagerIF;

import java.io.File;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;

import org.apache.log4j.Logger;

/**
 * All members are static; every method takes the TManagerIF that supplies prepared statements and
 * collects the queued SQL.
 */
public class AnsiHandOverWasteDAO {

	/**
	 * Shared logger for prepare failures, SQL errors and debug traces of deleted file bodies.
	 */
	static Logger logger = Logger.getLogger(AnsiHandOverWasteDAO.class);

	/**
	 * Resolved once when the class loads and shared by the three public methods that look up a
	 * target folder by owner, application ID and year.
	 */
	static FldrFindDAOIF fldrFindDAO = DAOFactory.getDAOFactory().getFldrFindDAO();

	/**
	 * Used as both the insert target list and the select list, so the two sides line up by
	 * position; a column added here lands on both sides of every APPROVAL, HANDOVERAPPROVAL and
	 * WASTEAPPROVAL copy, so each of those tables must have it.
	 */
	public static StringBuffer sbSQLColsAPPROVAL =
		new StringBuffer()
				  .append(" APPRID, ORGAPPRID, REJECTEDAPPRID, REGNO, TITLE,")
				  .append(" ENFORCEKEEPPERIOD, KEEPPERIOD, SECURITYLEVEL, SECURITYEXPIREDATE, PUBLICATION,")
				  .append(" FORMID, FORMNAME, WORDTYPE, DRAFTDATE, DRAFTERID,")
				  .append(" DRAFTERNAME, DRAFTDEPTID, DRAFTDEPTNAME, ORGDRAFTDEPTID, ORGDRAFTDEPTNAME,")
				  .append(" AUDITTYPE, AUDITNO, URGENTFLAG, PASSWORDFLAG, ATTACHFLAG,")
				  .append(" DOCATTR, EXTERNALDOCFLAG, EDMSFLAG, KMSFLAG, SAVEDEPTID,")
				  .append(" FOLDERID, APPROVALDATE, APPROVALTYPE, APPROVALSTATUS, LASTSIGNERID,")
				  .append(" LASTSIGNERNAME, ENFORCEDATE, SENDDATE, REGCLASS, DETACHEDDOCNO,")
				  .append(" CLASSIFICATIONNO, PAGECNT, DRAFTSRC, DOCREGNO, ORGREGNO,")
				  .append(" BROADNO, BIZUNITCD, SPECIALDOC, PUBLICATIONFLAG, PUBLICRESTRIC,")
				  .append(" ATTACHCNT, ELECTRONICDOCFLAG, MODIFYFLAG, REJECTFLAG, DOCREGSTATUS,")
				  .append(" SPECIALLIST1, SPECIALLIST2, SPECIALLIST3, DOCCOPYFLAG, INDEXDATE,")
				  .append(" NUMATTR, AVCONTENTSUMMARY, AVTYPE, RECEIVERS, DELETECOMMENT,")
				  .append(" ORGDRAFTERID, ORGDRAFTERNAME, USERDEPTID, USERDEPTNAME, AUDITSTATUS,")
				  .append(" SENDID, RETURNDUEDATE, DOCTYPE, DRAFTAPPRID, ORGDOCREGNO, ")
				  .append(" NONPUBLICDATE, NONPUBLICFLAG, BBSHOMEPAGEFLAG, STAMPNAME, PICTUREINFO, ")
				  .append(" MANUALREGISTCAUSE, TAXBIZFLAG ");

	// same columns, with INDEXDATE qualified for selects joining FLDRMBR2
	public static StringBuffer sbInsertSQLColsAPPROVAL =
		new StringBuffer()
				  .append(" APPRID, ORGAPPRID, REJECTEDAPPRID, REGNO, TITLE,")
				  .append(" ENFORCEKEEPPERIOD, KEEPPERIOD, SECURITYLEVEL, SECURITYEXPIREDATE, PUBLICATION,")
				  .append(" FORMID, FORMNAME, WORDTYPE, DRAFTDATE, DRAFTERID,")
				  .append(" DRAFTERNAME, DRAFTDEPTID, DRAFTDEPTNAME, ORGDRAFTDEPTID, ORGDRAFTDEPTNAME,")
				  .append(" AUDITTYPE, AUDITNO, URGENTFLAG, PASSWORDFLAG, ATTACHFLAG,")
				  .append(" DOCATTR, EXTERNALDOCFLAG, EDMSFLAG, KMSFLAG, SAVEDEPTID,")
				  .append(" FOLDERID, APPROVALDATE, APPROVALTYPE, APPROVALSTATUS, LASTSIGNERID,")
				  .append(" LASTSIGNERNAME, ENFORCEDATE, SENDDATE, REGCLASS, DETACHEDDOCNO,")
				  .append(" CLASSIFICATIONNO, PAGECNT, DRAFTSRC, DOCREGNO, ORGREGNO,")
				  .append(" BROADNO, BIZUNITCD, SPECIALDOC, PUBLICATIONFLAG, PUBLICRESTRIC,")
				  .append(" ATTACHCNT, ELECTRONICDOCFLAG, MODIFYFLAG, REJECTFLAG, DOCREGSTATUS,")
				  .append(" SPECIALLIST1, SPECIALLIST2, SPECIALLIST3, DOCCOPYFLAG, ai.INDEXDATE,")
				  .append(" NUMATTR, AVCONTENTSUMMARY, AVTYPE, RECEIVERS, DELETECOMMENT,")
				  .append(" ORGDRAFTERID, ORGDRAFTERNAME, USERDEPTID, USERDEPTNAME, AUDITSTATUS,")
				  .append(" SENDID, RETURNDUEDATE, DOCTYPE, DRAFTAPPRID, ORGDOCREGNO, ")
				  .append(" NONPUBLICDATE, NONPUBLICFLAG, BBSHOMEPAGEFLAG, STAMPNAME, PICTUREINFO, ")
				  .append(" MANUALREGISTCAUSE, TAXBIZFLAG ");

	/**
	 * Target list for FLDRMBR, FLDRMBR2 and FLDRMBR4 rows; any select feeding it must yield folder
	 * ID, member ID and index date in that order.
	 */
	public static StringBuffer sbSQLColsFLDRMBR = new StringBuffer().append(" FLDRID, FLDRMBRID, INDEXDATE ");
	/**
	 * FLDRMBR5 keeps FLDRTYPE and ORGFLDRID so a recovery can put each row back in the table and
	 * folder it came from.
	 */
	public static StringBuffer sbSQLColsFLDRMBR5 =
		new StringBuffer().append(" FLDRID, FLDRTYPE, ORGFLDRID, FLDRMBRID, INDEXDATE, APPLID ");

	/**
	 * Built once; bind the old folder ID first and the new one second.
	 */
	public static String SQL_INSERT_HANDOVERMAP =
		new StringBuffer()
			.append("insert into handovermap (OLDFLDRID, NEWFLDRID) ")
			.append(" values ( ?, ? )")
			.toString();

	/**
	 * Queues a copy of each listed APPROVAL row into HANDOVERAPPROVAL, stamped with the database's
	 * sysdate as the handover date. The IN list has nApprCount placeholders, so aParam must hold
	 * exactly that many ID strings. Nothing runs here, and the return is always 0.
	 */
	private static int insertHandOverApproval(TManagerIF tm, int nApprCount, ArrayList aParam) {

		int rc = 0;

		String szSql = null;
		szSql =
			new StringBuffer()
				.append(" insert into HANDOVERAPPROVAL (")
				.append(sbSQLColsAPPROVAL)
				.append(", handoverdate ) select ")
				.append(sbSQLColsAPPROVAL)
				.append(" , sysdate from APPROVAL where apprid in (")
				.append(DAOUtil.getInParamSQLString(nApprCount))
				.append(") ")
				.toString();

		tm.addTransaction(szSql, aParam);

		return rc;
	}

	/**
	 * Queues one FLDRMBR4 row per listed document, filed under hsFldrID. Grouping by fldrmbrid
	 * with min(indexdate) collapses a document linked from several FLDRMBR2 folders into one row
	 * with its earliest index date; links indexed on days 3 and 7 give one row for day 3. The
	 * folder ID is spliced in as a quoted literal, so aParam only fills the IN list.
	 */
	private static int insertFldrMbr4(TManagerIF tm, HS_ID hsFldrID, int nApprCount, ArrayList aParam) {

		int rc = 0;

		String szSql2 = null;
		szSql2 =
			new StringBuffer()
				.append(" insert into FLDRMBR4 (")
				.append(sbSQLColsFLDRMBR)
				.append(" ) select /*+ rule */ '")
				.append(hsFldrID.toString())
				.append("', fldrmbrid, min(indexdate) ")
				.append(" from FLDRMBR2 where fldrmbrid in (")
				.append(DAOUtil.getInParamSQLString(nApprCount))
				.append(") group by fldrmbrid ")
				.toString();

		tm.addTransaction(szSql2, aParam);

		return rc;
	}

	/**
	 * Same copy as insertHandOverApproval, but into WASTEAPPROVAL, with sysdate as the waste date.
	 */
	private static int insertWasteApproval(TManagerIF tm, int nApprCount, ArrayList aParam) {

		int rc = 0;

		String szSql = null;
		szSql =
			new StringBuffer()
				.append(" insert into WASTEAPPROVAL (")
				.append(sbSQLColsAPPROVAL)
				.append(", wastedate ) select ")
				.append(sbSQLColsAPPROVAL)
				.append(" , sysdate from APPROVAL where apprid in (")
				.append(DAOUtil.getInParamSQLString(nApprCount))
				.append(") ")
				.toString();

		tm.addTransaction(szSql, aParam);

		return rc;
	}

	/**
	 * Reverse of insertWasteApproval: copies the listed rows from WASTEAPPROVAL back into
	 * APPROVAL, leaving out wastedate because only the shared column list is selected.
	 */
	private static int insertApprovalFromWaste(TManagerIF tm, int nApprCount, ArrayList aParam) {

		int rc = 0;

		String szSql = null;
		szSql =
			new StringBuffer()
				.append(" insert into APPROVAL (")
				.append(sbSQLColsAPPROVAL)
				.append(") select ")
				.append(sbSQLColsAPPROVAL)
				.append(" from WASTEAPPROVAL where apprid in (")
				.append(DAOUtil.getInParamSQLString(nApprCount))
				.append(") ")
				.toString();

		tm.addTransaction(szSql, aParam);

		return rc;
	}

	/**
	 * Queues two inserts into FLDRMBR5 under the waste folder hsFldrID, one per source link table,
	 * both filling their IN lists from the same aParam.
	 */
	private static int insertFldrMbr5(TManagerIF tm, HS_ID hsFldrID, int nApprCount, ArrayList aParam) {

		int rc = 0;

		String szSql1 = null;
		// Rows from FLDRMBR are tagged type 1 and rows from FLDRMBR2 type 2; each keeps its
		// original folder in ORGFLDRID and that folder's APPLID from the FOLDER join.
		// insertFldrMbr123 reads these tags to restore the rows.
		szSql1 =
			new StringBuffer()
				.append(" insert into FLDRMBR5 (")
				.append(sbSQLColsFLDRMBR5)
				.append(" ) select /*+ rule */ '")
				.append(hsFldrID.toString())
				.append("' , 1, fm.FLDRID, fm.FLDRMBRID, fm.INDEXDATE, ff.APPLID ")
				.append(" from FLDRMBR fm, FOLDER ff where fldrmbrid in (")
				.append(DAOUtil.getInParamSQLString(nApprCount))
				.append(") ")
				.append(" and fm.fldrid = ff.fldrid ")
				.toString();

		tm.addTransaction(szSql1, aParam);

		String szSql2 = null;
		szSql2 =
			new StringBuffer()
				.append(" insert into FLDRMBR5 (")
				.append(sbSQLColsFLDRMBR5)
				.append(" ) select /*+ rule */ '")
				.append(hsFldrID.toString())
				.append("' , 2, fm.FLDRID, fm.FLDRMBRID, fm.INDEXDATE, ff.APPLID ")
				.append(" from FLDRMBR2 fm, FOLDER ff where fldrmbrid in (")
				.append(DAOUtil.getInParamSQLString(nApprCount))
				.append(") ")
				.append(" and fm.fldrid = ff.fldrid ")
				.toString();

		tm.addTransaction(szSql2, aParam);

		return rc;
	}

	/**
	 * Restores folder links from FLDRMBR5: type '1' rows go back to FLDRMBR and type '2' rows to
	 * FLDRMBR2, each under its saved ORGFLDRID rather than the waste folder. A listed document
	 * with no FLDRMBR5 row gets no link back.
	 */
	private static int insertFldrMbr123(TManagerIF tm, HS_ID hsFldrID, int nApprCount, ArrayList aParam) {

		int rc = 0;

		String szSql1 = null;
		szSql1 =
			new StringBuffer()
				.append(" insert into FLDRMBR (")
				.append(sbSQLColsFLDRMBR)
				.append(" ) select /*+ rule */ ")
				.append(" orgfldrid, fldrmbrid, indexdate")
				.append(" from FLDRMBR5 where fldrmbrid in (")
				.append(DAOUtil.getInParamSQLString(nApprCount))
				.append(") ")
				.append(" and fldrtype = '1'")
				.toString();

		tm.addTransaction(szSql1, aParam);

		String szSql2 = null;
		szSql2 =
			new StringBuffer()
				.append(" insert into FLDRMBR2 (")
				.append(sbSQLColsFLDRMBR)
				.append(" ) select /*+ rule */ ")
				.append(" orgfldrid, fldrmbrid, indexdate")
				.append(" from FLDRMBR5 where fldrmbrid in (")
				.append(DAOUtil.getInParamSQLString(nApprCount))
				.append(") ")
				.append(" and fldrtype = '2'")
				.toString();

		tm.addTransaction(szSql2, aParam);

		return rc;
	}

	/**
	 * Bulk form of insertHandOverApproval that picks documents by query instead of an ID list. It
	 * takes APPROVAL rows linked through FLDRMBR2 to folders owned by the first parameter, with
	 * APPLID '8010', keepperiod of at least '5' and an index date before the second parameter. The
	 * select side uses sbInsertSQLColsAPPROVAL because INDEXDATE exists in both FLDRMBR2 and
	 * APPROVAL; the target list stays unqualified.
	 */
	private static int insertHandOverApprovalALL(TManagerIF tm, int nApprCount, ArrayList aParam) {

		int rc = 0;

		String szSql = null;
		szSql =
			new StringBuffer()
				.append(" insert into HANDOVERAPPROVAL (")
				.append(sbSQLColsAPPROVAL)
				.append(", handoverdate ) select ")
				.append(sbInsertSQLColsAPPROVAL)
				.append(" , sysdate ")
				.append("  FROM  FOLDER f, FLDRMBR2 fm, APPROVAL ai")
				.append(" WHERE f.OWNERID = ?")
				.append(" AND f.APPLID = '8010'")
				.append(" AND  fm.FLDRID = f.FLDRID")
				.append(" AND fm.FLDRMBRID = ai.APPRID")
				.append(" AND keepperiod >= '5'")
				.append(" AND ai.indexdate < ?")
				.toString();

		tm.addTransaction(szSql, aParam);

		return rc;
	}

	/**
	 * Queues FLDRMBR4 rows for the same selection as insertHandOverApprovalALL. Unlike
	 * insertFldrMbr4 it does not group, so a document linked from two matching folders gets two
	 * FLDRMBR4 rows, each with that link's own index date.
	 */
	private static int insertFldrMbr4ALL(
		TManagerIF tm,
		HS_ID hsFldrID,
		int nApprCount,
		ArrayList aParam) {

		int rc = 0;

		String szSql2 = null;
		szSql2 =
			new StringBuffer()
				.append(" insert into FLDRMBR4 (")
				.append(sbSQLColsFLDRMBR)
				.append(" ) select /*+ rule */ '")
				.append(hsFldrID.toString())
				.append("', fldrmbrid, fm.indexdate ")
				.append(" FROM  FOLDER f, FLDRMBR2 fm, APPROVAL ai")
				.append(" WHERE f.OWNERID = ?")
				.append("   AND f.APPLID = '8010'")
				.append("   AND  fm.FLDRID = f.FLDRID")
				.append("   AND fm.FLDRMBRID = ai.APPRID")
				.append("   AND keepperiod >= '5'")
				.append("   AND ai.indexdate < ? ")
				.toString();

		tm.addTransaction(szSql2, aParam);

		return rc;
	}

	/**
	 * Queues the APPROVAL delete for the same selection; its subquery reads APPROVAL, so it has to
	 * follow both ALL inserts, which read the same rows.
	 */
	private static int deleteApprovalALL(TManagerIF tm, int nApprCount, ArrayList aParam) {

		int rc = 0;

		String szSql = null;
		szSql =
			" delete /*+ rule */ from APPROVAL where apprid in ( select ai.apprid "
				+ "\t  FROM  FOLDER f, FLDRMBR2 fm, APPROVAL ai"
				+ "\t WHERE f.OWNERID = ?"
				+ "\t   AND f.APPLID = '8010' "
				+ "\t   AND  fm.FLDRID = f.FLDRID "
				+ "\t   AND fm.FLDRMBRID = ai.APPRID "
				+ "\t   AND keepperiod >= '5'"
				+ "\t   AND ai.indexdate < ? )";

		tm.addTransaction(szSql, aParam);

		return rc;
	}

	/**
	 * Finds the documents through HANDOVERAPPROVAL instead of APPROVAL, because deleteApprovalALL
	 * is queued before this and removes the APPROVAL rows. Both statements bind the same two
	 * parameters.
	 */
	private static int deleteFldrMbr123ALL(TManagerIF tm, int nApprCount, ArrayList aParam) {

		int rc = 0;

		String szSql1 = null;
		szSql1 =
			" delete from FLDRMBR where fldrmbrid in ( select ai.apprid "
				+ "\t  FROM  FOLDER f, FLDRMBR2 fm, HANDOVERAPPROVAL ai"
				+ "\t WHERE f.OWNERID = ?"
				+ "\t   AND f.APPLID = '8010' "
				+ "\t   AND  fm.FLDRID = f.FLDRID "
				+ "\t   AND fm.FLDRMBRID = ai.APPRID "
				+ "\t   AND keepperiod >= '5'"
				+ "\t   AND ai.indexdate < ? )";

		tm.addTransaction(szSql1, aParam);

		// FLDRMBR2 is cleared second because both subqueries join FLDRMBR2 to find the documents;
		// clearing it first would leave the FLDRMBR delete matching nothing.
		String szSql2 = null;
		szSql2 =
			" delete from FLDRMBR2 where fldrmbrid in ( select ai.apprid "
				+ "\t  FROM  FOLDER f, FLDRMBR2 fm, HANDOVERAPPROVAL ai"
				+ "\t WHERE f.OWNERID = ?"
				+ "\t   AND f.APPLID = '8010' "
				+ "\t   AND  fm.FLDRID = f.FLDRID "
				+ "\t   AND fm.FLDRMBRID = ai.APPRID "
				+ "\t   AND keepperiod >= '5'"
				+ "\t   AND ai.indexdate < ? )";

		tm.addTransaction(szSql2, aParam);

		return rc;
	}

	/**
	 * Callers queue their copies before this, because those inserts read the rows removed here.
	 */
	private static int deleteApproval(TManagerIF tm, int nApprCount, ArrayList aParam) {

		int rc = 0;

		String szSql = null;
		szSql =
			new StringBuffer()
				.append(" delete from APPROVAL where apprid in (")
				.append(DAOUtil.getInParamSQLString(nApprCount))
				.append(") ")
				.toString();

		tm.addTransaction(szSql, aParam);

		return rc;
	}

	/**
	 * Used after recovery has copied rows back into APPROVAL, and by ClearApproval to purge waste
	 * records.
	 */
	private static int deleteWasteApproval(TManagerIF tm, int nApprCount, ArrayList aParam) {

		int rc = 0;

		String szSql = null;
		szSql =
			new StringBuffer()
				.append(" delete from WASTEAPPROVAL where apprid in (")
				.append(DAOUtil.getInParamSQLString(nApprCount))
				.append(") ")
				.toString();

		tm.addTransaction(szSql, aParam);

		return rc;
	}

	/**
	 * Removes every folder link of the listed documents in both FLDRMBR and FLDRMBR2, whichever
	 * folder holds them.
	 */
	private static int deleteFldrMbr123(TManagerIF tm, int nApprCount, ArrayList aParam) {

		int rc = 0;

		String szSql1 = null;
		szSql1 =
			new StringBuffer()
				.append(" delete from FLDRMBR where fldrmbrid in (")
				.append(DAOUtil.getInParamSQLString(nApprCount))
				.append(") ")
				.toString();

		tm.addTransaction(szSql1, aParam);

		String szSql2 = null;
		szSql2 =
			new StringBuffer()
				.append(" delete from FLDRMBR2 where fldrmbrid in (")
				.append(DAOUtil.getInParamSQLString(nApprCount))
				.append(") ")
				.toString();

		tm.addTransaction(szSql2, aParam);

		return rc;
	}

	/**
	 * Drops the waste-folder links saved by insertFldrMbr5, once recovery has copied them back or
	 * when waste is purged.
	 */
	private static int deleteFldrMbr5(TManagerIF tm, int nApprCount, ArrayList aParam) {

		int rc = 0;

		String szSql = null;
		szSql =
			new StringBuffer()
				.append(" delete from FLDRMBR5 where fldrmbrid in (")
				.append(DAOUtil.getInParamSQLString(nApprCount))
				.append(") ")
				.toString();

		tm.addTransaction(szSql, aParam);

		return rc;
	}

	/**
	 * Queues removal of DOCUMENT rows attached to the listed approvals, but only for objects with
	 * exactly one DOCMBR row in total. The count covers all DOCMBR rows for the object, not just
	 * this batch, so an object attached to two approvals has count 2 and is kept even when both
	 * approvals are listed.
	 */
	private static int deleteWasteDocument(TManagerIF tm, int nApprCount, ArrayList aParam) {

		int rc = 0;

		String szSql = null;
		szSql =
			new StringBuffer()
				.append(" delete from DOCUMENT where objectid in (")
				.append("   select objectid from docmbr where objectid in (")
				.append("     select objectid from docmbr where objectinfoid in (")
				.append(DAOUtil.getInParamSQLString(nApprCount))
				.append(") ")
				.append("   )")
				.append("   group by objectid  having count(objectid) = 1 ")
				.append(" )")
				.toString();

		tm.addTransaction(szSql, aParam);

		return rc;
	}

	/**
	 * Unlike the other helpers, this runs its query at once through tm instead of queuing it. For
	 * each object that deleteWasteDocument would remove, using the same count = 1 rule, it deletes
	 * the file body from disk.
	 */
	private static int deleteWasteFileBody(TManagerIF tm, int nApprCount, ArrayList aParam) {

		int rc = 0;

		PreparedStatement stmt = null;
		ResultSet rs = null;

		String szSql = null;
		szSql =
			new StringBuffer()
				.append(" select objectid from docmbr where objectid in (")
				.append("    select objectid from docmbr where objectinfoid in (")
				.append(DAOUtil.getInParamSQLString(nApprCount))
				.append(") ")
				.append("   )")
				.append("  group by objectid  having count(objectid) = 1")
				.toString();

		if ((stmt = tm.getPreparedStatement(szSql)) == null) {
			logger.error("[AnsiHandOverWasteDAO] (deleteWasteFileBody) getPreparedStatement() Fail ");
			return 3000;
		}

		try {

			HS_ID hsObjectID = new HS_ID();
			File fp = null;

			// Binds the first nApprCount entries of aParam; a list shorter than nApprCount throws
			// IndexOutOfBoundsException.
			for (int i = 0; i < nApprCount; i++)
				stmt.setString(i + 1, (String) aParam.get(i));

			rs = stmt.executeQuery();

			while (rs.next()) {

				// One HS_ID is reused for every row; set overwrites it before the path is built.
				hsObjectID.set(rs.getString(1));

				if (logger.isDebugEnabled())
					logger.debug(new StringBuffer().append("deleteWasteFileBody hsObjectID=")
					.append(hsObjectID).toString());

				// File.delete returns false instead of throwing when the file is absent or cannot
				// be removed, so the loop moves on to the next object.
				fp = new File(FName.getFilePath(hsObjectID));
				fp.delete();

			} // end while

		} catch (SQLException e) {
			logger.error(
				new StringBuffer()
					.append("[AnsiHandOverWasteDAO] (deleteWasteFileBody) SQLException(")
					.append(e.getErrorCode())
					.append(",")
					.append(e.getMessage())
					.append(")")
					.toString(),
				e);
			return 20000 + e.getErrorCode();
		} finally {
			// The finally block also runs on the SQLException return, so the statement and result
			// set are closed on every path after preparation.
			DAOUtil.dumpSQL(logger, "deleteWasteFileBody", szSql, null);
			tm.closeConnection(rs, stmt);
		} // try finish

		return rc;
	}

	/**
	 * Queued last in ClearApproval because deleteWasteDocument and deleteWasteFileBody both find
	 * their objects through these DOCMBR rows.
	 */
	private static int deleteDocMbr(TManagerIF tm, int nApprCount, ArrayList aParam) {

		int rc = 0;

		String szSql = null;
		szSql =
			new StringBuffer()
				.append(" delete from DOCMBR where objectinfoid in (")
				.append(DAOUtil.getInParamSQLString(nApprCount))
				.append(") ")
				.toString();

		tm.addTransaction(szSql, aParam);

		return rc;
	}

	/**
	 * Hands the listed documents over to the department's folder for nTgtFldrApplID and szYear.
	 * The lookup fills hsFldrID, and a non-zero code returns before anything is queued. Each
	 * helper returns 0, so rc ends at 0 once the lookup succeeds. nApprCount must equal the number
	 * of IDs the iterator yields.
	 */
	public static int HandOverApproval(
		TManagerIF tm,
		HS_ID hsDeptID,
		int nTgtFldrApplID,
		String szYear,
		int nApprCount,
		Iterator itApprIDs) {

		int rc = 0;
		HS_ID hsFldrID = new HS_ID();
		rc = fldrFindDAO.getFolderIDByOwnerApplIDYear(tm, hsDeptID, nTgtFldrApplID, szYear, hsFldrID);

		if (rc != 0)
			return rc; // error

		ArrayList aParam = new ArrayList();
		while (itApprIDs.hasNext())
			aParam.add(((HS_ID) itApprIDs.next()).toString());

		rc = insertHandOverApproval(tm, nApprCount, aParam);
		rc = insertFldrMbr4(tm, hsFldrID, nApprCount, aParam);
		rc = deleteApproval(tm, nApprCount, aParam);
		rc = deleteFldrMbr123(tm, nApprCount, aParam);

		return rc;
	}

	/**
	 * Bulk handover: every document matching the ALL helpers' query for this department and cutoff
	 * is copied to HANDOVERAPPROVAL and FLDRMBR4 under the target folder, then removed from the
	 * live tables.
	 */
	public static int HandOverApprovalALL(
		TManagerIF tm,
		HS_ID hsDeptID,
		int nTgtFldrApplID,
		String szYear,
		int nApprCount,
		Iterator itApprIDs) {

		int rc = 0;

		HDDate DateTo = new HDDate();
		DateFormat df = new SimpleDateFormat("yyyy.MM.dd");
		String szMMDD = ".12.31";
		// The cutoff is 23:59:59 on December 31 of szYear minus four, so a year value N selects
		// documents indexed before the last second of year N-4. parseInt runs outside the try, so
		// a non-numeric szYear surfaces as NumberFormatException; only a date-parsing failure
		// returns 3000.
		String szBeforeYear = new Integer(Integer.parseInt(szYear) - 4).toString();

		try {
			DateTo.setTime(
				df.parse(
					new StringBuffer()
						.append(szBeforeYear)
						.append(szMMDD)
						.toString())
					.getTime());
			DateTo.setHours(23);
			DateTo.setMinutes(59);
			DateTo.setSeconds(59);
		} catch (Exception ex) {
			EL.DisplayErrorCode(
				3000,
				"Exception occured.",
				"[AnsiHandOverWasteDAO] HandOverApprovalALL",
				ex);
			return 3000;
		}

		HS_ID hsFldrID = new HS_ID();
		rc = fldrFindDAO.getFolderIDByOwnerApplIDYear(tm, hsDeptID, nTgtFldrApplID, szYear, hsFldrID);

		if (rc != 0)
			return rc; // error

		// aParam holds exactly two values, department ID then cutoff date, matching the two
		// placeholders in every ALL statement, and each queued statement reuses it.
		ArrayList aParam = new ArrayList();

		aParam.add(hsDeptID.toString());
		aParam.add(DateTo.toSqlDate());

		rc = insertHandOverApprovalALL(tm, nApprCount, aParam);
		rc = insertFldrMbr4ALL(tm, hsFldrID, nApprCount, aParam);
		rc = deleteApprovalALL(tm, nApprCount, aParam);
		rc = deleteFldrMbr123ALL(tm, nApprCount, aParam);

		return rc;
	}

	/**
	 * Same lookup and ordering as HandOverApproval, but the copies go to WASTEAPPROVAL and the
	 * folder links to FLDRMBR5 under the waste folder found, keeping enough to restore them.
	 */
	public static int WasteApproval(
		TManagerIF tm,
		HS_ID hsDeptID,
		int nTgtFldrApplID,
		String szYear,
		int nApprCount,
		Iterator itApprIDs) {

		int rc = 0;
		HS_ID hsFldrID = new HS_ID();
		rc = fldrFindDAO.getFolderIDByOwnerApplIDYear(tm, hsDeptID, nTgtFldrApplID, szYear, hsFldrID);

		if (rc != 0)
			return rc; // error

		ArrayList aParam = new ArrayList();
		while (itApprIDs.hasNext())
			aParam.add(((HS_ID) itApprIDs.next()).toString());

		rc = insertWasteApproval(tm, nApprCount, aParam);
		rc = insertFldrMbr5(tm, hsFldrID, nApprCount, aParam);
		rc = deleteApproval(tm, nApprCount, aParam);
		rc = deleteFldrMbr123(tm, nApprCount, aParam);

		return rc;
	}

	/**
	 * Restores wasted documents: copies them and their saved folder links back before queuing
	 * removal of the waste rows. insertFldrMbr123 restores links to their saved original folders.
	 */
	public static int RecoverApproval(
		TManagerIF tm,
		HS_ID hsFldrID,
		int nWasteAction,
		int nApprCount,
		Iterator itApprIDs) {

		int rc = 0;

		ArrayList aParam = new ArrayList();
		while (itApprIDs.hasNext())
			aParam.add(((HS_ID) itApprIDs.next()).toString());

		rc = insertApprovalFromWaste(tm, nApprCount, aParam);
		rc = insertFldrMbr123(tm, hsFldrID, nApprCount, aParam);
		rc = deleteWasteApproval(tm, nApprCount, aParam);
		rc = deleteFldrMbr5(tm, nApprCount, aParam);

		return rc;
	}

	public static int ClearApproval(
		TManagerIF tm,
		HS_ID hsFldrID,
		int nWasteAction,
		int nApprCount,
		Iterator itApprIDs) {

		int rc = 0;

		ArrayList aParam = new ArrayList();
		while (itApprIDs.hasNext())
			aParam.add(((HS_ID) itApprIDs.next()).toString());

		// nWasteAction 0 or 2 purges the waste records and their saved folder links.
		if ((nWasteAction == 0) || (nWasteAction == 2)) // delete wasted approval records
			{
			rc = deleteWasteApproval(tm, nApprCount, aParam);
			rc = deleteFldrMbr5(tm, nApprCount, aParam);
		}

		// nWasteAction 0 or 1 removes attached documents, file bodies and DOCMBR rows, so 0 does
		// both branches. Any other value queues nothing and returns 0. The first two steps return
		// early on a non-zero code.
		if ((nWasteAction == 0) || (nWasteAction == 1)) // delete attached documents and files
			{
			rc = deleteWasteDocument(tm, nApprCount, aParam);
			if (rc != 0)
				return rc; // error

			rc = deleteWasteFileBody(tm, nApprCount, aParam);
			if (rc != 0)
				return rc; // error

			rc = deleteDocMbr(tm, nApprCount, aParam);
			// docmbr delete 
		}

		return rc;
	}

	/**
	 * Queues a HANDOVERMAP row mapping the source folder to the target; always returns 0.
	 */
	public static int insertHandOvarMap(
		TManagerIF tm,
		HS_ID hsSrcFldrID,
		HS_ID hsTargetFldrID) {

		ArrayList param = new ArrayList(2);

		param.add(hsSrcFldrID.toString());
		param.add(hsTargetFldrID.toString());

		tm.addTransaction(SQL_INSERT_HANDOVERMAP, param);

		return 0;
	}

	/**
	 * Runs immediately and writes the folder a source folder was handed over to into hsNewFldrID.
	 * Returns 3202 when no mapping exists, leaving hsNewFldrID unchanged. If several rows match,
	 * only the first returned is used.
	 */
	public static int getHandOverMapInfo(TManagerIF tm, HS_ID hsSrcFldrID, HS_ID hsNewFldrID) {

		int rc = 0;

		PreparedStatement stmt = null;
		ResultSet rs = null;

		String szSql = "select NEWFLDRID from HANDOVERMAP where OLDFLDRID = ?";

		if ((stmt = tm.getPreparedStatement(szSql)) == null) {
			logger.error("[AnsiHandOverWasteDAO] (getHandOverMapInfo) getPreparedStatement() Fail ");
			return 3000;
		}

		try {

			stmt.setString(1, hsSrcFldrID.toString());

			rs = stmt.executeQuery();
			if (rs.next())
				hsNewFldrID.set(rs.getString(1));
			else
				rc = 3202;

		} catch (SQLException e) {
			logger.error(
				new StringBuffer()
					.append("[AnsiHandOverWasteDAO] (getHandOverMapInfo) SQLException(")
					.append(e.getErrorCode())
					.append(",")
					.append(e.getMessage())
					.append(")")
					.toString(),
				e);
			return 20000 + e.getErrorCode();
		} finally {
			DAOUtil.dumpSQL(logger, "getHandOverMapInfo", szSql, null);
			tm.closeConnection(rs, stmt);
		} // try finish

		return rc;
	}

	/**
	 * Queues removal of every FLDRMBR4 row filed under hsNewFldrID, whatever its source folder.
	 */
	public static int deleteAlreadyHandOverMbr(
		TManagerIF tm,
		HS_ID hsSrcFldrID,
		HS_ID hsNewFldrID) {

		int rc = 0;

		String szSql  = "delete from FLDRMBR4 where FLDRID = ?";

		ArrayList param = new ArrayList(1);
		param.add(hsNewFldrID.toString());

		tm.addTransaction(szSql, param);

		return rc;
	}
}
