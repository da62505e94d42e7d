package com.hs.gw.appr.dao;
import com.hs.frmwk.hnet.BooleanHolder;
import com.hs.frmwk.hnet.HNetMarshalArrayList;
import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.ShortHolder;
import com.hs.gw.GWConstants;
import com.hs.gw.TaskFailException;
import com.hs.gw.appr.consts.ApprConst;
import com.hs.gw.appr.info.ApprFlowInfo;
import com.hs.gw.appr.info.ApprHistoryInfo;
import com.hs.gw.appr.info.ApprInfo;
import com.hs.gw.appr.info.ApprNoticePublicInfo;
import com.hs.gw.appr.info.ApprProcVariableInfo;
import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.appr.info.DocAuthInfo;
import com.hs.gw.appr.info.DocumentInfo;
import com.hs.gw.appr.info.ExamInfo;
import com.hs.gw.appr.info.ParticipantInfo;
import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.MessageConst;
import com.hs.gw.common.TableAttr;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.common.dao.crs.CachedRowSetUtil;
import com.hs.gw.common.dao.crs.HRSFileInfo;
import com.hs.gw.common.dao.util.DAOUtil;
import com.hs.gw.common.log.EL;
import com.hs.gw.service.fldr.consts.FldrConst;
import com.hs.gw.service.pagemgr.consts.PageConst;
import com.hs.gw.service.tmanager.TManagerFactory;
import com.hs.gw.service.tmanager.TManagerIF;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import lombok.SneakyThrows;
import org.apache.log4j.Logger;

/**
 * Holds no instance fields; the only shared state is the static SQL text and the logger. Most
 * methods work through the TManagerIF passed to them and release the statement and result set with
 * tm.closeConnection in a finally block, so a caller may reuse one TManagerIF across consecutive
 * calls here.
 */
public class AnsiApprFindDAO implements ApprFindDAOIF, TableAttr, PageConst, MessageConst, FldrConst, ApprConst {
	static Logger logger;
	/**
	 * Lists the 82 APPROVAL columns, aliased ai, in the exact order that fetchApprovalInfo reads
	 * them by position 1 to 82. The same order matches cases 0 to 81 of fetchApprovalInfoByCID.
	 * Inserting or moving a column shifts every later index in both readers. The three
	 * SQL_GET_*_LIST_BY_ID constants copy this text once during class initialisation, while
	 * exportAPPROVAL appends it each time it runs, so any later change to the buffer reaches only
	 * the export queries.
	 */
	public static StringBuffer sbSQLColsAPPROVAL = new StringBuffer().append(" ai.APPRID, ai.ORGAPPRID, ai.REJECTEDAPPRID, ai.REGNO, ai.TITLE,").append(" ai.ENFORCEKEEPPERIOD, ai.KEEPPERIOD, ai.SECURITYLEVEL, ai.SECURITYEXPIREDATE, ai.PUBLICATION,").append(" ai.FORMID, ai.FORMNAME, ai.WORDTYPE, ai.DRAFTDATE, ai.DRAFTERID,").append(" ai.DRAFTERNAME, ai.DRAFTDEPTID, ai.DRAFTDEPTNAME, ai.ORGDRAFTDEPTID, ai.ORGDRAFTDEPTNAME,").append(" ai.AUDITTYPE, ai.AUDITNO, ai.URGENTFLAG, ai.PASSWORDFLAG, ai.ATTACHFLAG,").append(" ai.DOCATTR, ai.EXTERNALDOCFLAG, ai.EDMSFLAG, ai.KMSFLAG, ai.SAVEDEPTID,")
			.append(" ai.FOLDERID, ai.APPROVALDATE, ai.APPROVALTYPE, ai.APPROVALSTATUS, ai.LASTSIGNERID,")
			.append(" ai.LASTSIGNERNAME, ai.ENFORCEDATE, ai.SENDDATE, ai.REGCLASS, ai.DETACHEDDOCNO,")
			.append(" ai.CLASSIFICATIONNO, ai.PAGECNT, ai.DRAFTSRC, ai.DOCREGNO, ai.ORGREGNO,")
			.append(" ai.BROADNO, ai.BIZUNITCD, ai.SPECIALDOC, ai.PUBLICATIONFLAG, ai.PUBLICRESTRIC,")
			.append(" ai.ATTACHCNT, ai.ELECTRONICDOCFLAG, ai.MODIFYFLAG, ai.REJECTFLAG, ai.DOCREGSTATUS,")
			.append(" ai.SPECIALLIST1, ai.SPECIALLIST2, ai.SPECIALLIST3, ai.DOCCOPYFLAG, ai.INDEXDATE,")
			.append(" ai.NUMATTR, ai.AVCONTENTSUMMARY, ai.AVTYPE, ai.RECEIVERS, ai.DELETECOMMENT,")
			.append(" ai.ORGDRAFTERID, ai.ORGDRAFTERNAME, ai.USERDEPTID, ai.USERDEPTNAME, ai.AUDITSTATUS,")
			.append(" ai.SENDID, ai.RETURNDUEDATE, ai.DOCTYPE, ai.DRAFTAPPRID, ai.ORGDOCREGNO, ").append(" ai.NONPUBLICFLAG, ai.NONPUBLICDATE, ai.BBSHOMEPAGEFLAG, ai.STAMPNAME, ai.PICTUREINFO, ")
			.append(" ai.MANUALREGISTCAUSE, ai.TAXBIZFLAG ");
	/**
	 * Six FLOW columns in the order fetchFlowInfo reads them: ID, line type, SEQ, LINESEQ,
	 * approval type, status. SQL_GET_FLOW_BY_ID, SQL_GET_FLOW_BY_ID_LINETYPE and exportFLOW spell
	 * out the same list.
	 */
	public static final String szSQLColsFLOW = " fl.APPRID, fl.LINETYPE, fl.SEQ,  fl.LINESEQ, fl.APPROVALTYPE, fl.APPROVALSTATUS ";
	/**
	 * Twenty-five PARTICIPANT columns in the order fetchParticipantInfo reads them by position.
	 * The participant queries that feed that fetcher repeat this list, so a column change must be
	 * made in every copy and in the fetcher together.
	 */
	public static final String szSQLColsPARTICIPANT = " p.APPRID, p.SIGNERSEQ, p.LINETYPE, p.SEQ, p.SIGNERTYPE, p.APPROVALTYPE, p.APPROVALSTATUS, p.POSITION, p.SIGNERID, p.SIGNERNAME, p.SIGNERLEVEL, p.ABSENTFLAG, p.ORGSIGNERID, p.ORGSIGNERNAME, p.SIGNLESSCODE, p.SIGNDATE, p.DUEDATE, p.CELLNAME, p.SIGNERID2, p.SIGNERNAME2, p.SIGNERREGNO, p.SERVERID, p.COMMONCOMMENT, p.ARRIVALDATE, p.PARTATTR ";
	/**
	 * Eight EXAM columns in the order fetchExamInfo reads them; the EXAM lookup and both
	 * exportEXAM queries repeat this list.
	 */
	public static final String szSQLColsEXAM = " ex.APPRID,ex.REQUESTERID,ex.REQUESTERNAME,ex.REQUESTDATE,ex.EXAMDATE, ex.ENFORCETYPE,ex.EXAMSTATUS,ex.REQUESTDEPTID ";
	/**
	 * Nineteen APPRHISTORY columns, mostly O- and N-prefixed pairs, which fechApprHistoryInfo
	 * reads by position in this exact order.
	 */
	public static final String szSQLColsAPPRHISTORY = " ah.APPRID, ah.UPDDATE, ah.OENTRYDATE, ah.NENTRYDATE, ah.OTITLE,  ah.NTITLE, ah.OPAGECNT, ah.NPAGECNT, ah.OLASTSIGNER, ah.NLASTSIGNER,  ah.ODRAFTERNAME, ah.NDRAFTERNAME, ah.OENFORCEDATE, ah.NENFORCEDATE,  ah.OSENDRECEIVER, ah.NSENDRECEIVER, ah.UPDCAUSE, ah.UPDUSERID, ah.UPDUSERNAME ";
	/**
	 * Thirteen DOCUMENT columns read by position in fetchDocumentInfo; the document lookup and
	 * both exportDOCUMENT queries repeat them.
	 */
	public static final String szSQLColsDOCUMENT = " doc.OBJECTID, doc.OBJECTNAME, doc.PAGECNT, doc.FILENAME,  doc.FILESIZE, doc.CHECKOUTFLAG, doc.CHECKOUTUSERID, doc.CHECKOUTDATE, doc.ENTRYUSERID, doc.ENTRYDATE,  doc.SRCOBJECTID, doc.DOCUMENTTYPE, doc.SAVEMODE ";
	public static final String szSQLColsDOCMBR = " dom.OBJECTINFOID, dom.OBJECTID, dom.OBJECTSEQ, dom.DOCUMENTTYPE ";
	/**
	 * Nine DOCAUTH columns in the order fetchDocumentAuthInfo reads them, repeated in
	 * SQL_GET_DOCUMENTAUHT_BY_APPRID.
	 */
	public static final String szSQLColsDOCUMENTAUTH = " da.APPRID, da.OWNERID, da.OWNERNAME, da.OWNERTYPE,  da.AUTHMNG, da.LISTVIEW, da.BODYVIEW, da.BODYMODIFY, da.BODYDELETE ";
	/**
	 * This buffer and the next four receive their text in the static initialiser below. Until then
	 * they are null.
	 */
	public static StringBuffer sbSQLCntFLDRMBR;
	public static StringBuffer sbSQLSelectIdAPPROVAL;
	public static StringBuffer sqlGetMaxDETACHEDDOCNO_org;
	public static StringBuffer sqlGetMaxDETACHEDDOCNO;
	public static StringBuffer sqlGetApprHistoryByApprID;
	/**
	 * Joins FLOW to PARTICIPANT on document ID, line type and SEQ so the rows can be ordered by
	 * the flow step's LINESEQ and then by SIGNERSEQ. Rows from every line type of one document are
	 * mixed. getParticipantInfoALL prepares an identical inline copy of this text.
	 */
	public static final String sqlGetParticipantAll = "SELECT " +
			" p.APPRID, p.SIGNERSEQ, p.LINETYPE, p.SEQ, p.SIGNERTYPE,"
			+ " p.APPROVALTYPE, p.APPROVALSTATUS, p.POSITION,"
			+ " p.SIGNERID, p.SIGNERNAME, p.SIGNERLEVEL, p.ABSENTFLAG,"
			+ " p.ORGSIGNERID, p.ORGSIGNERNAME, p.SIGNLESSCODE, p.SIGNDATE,"
			+ " p.DUEDATE, p.CELLNAME, p.SIGNERID2, p.SIGNERNAME2,"
			+ " p.SIGNERREGNO, p.SERVERID, p.COMMONCOMMENT, p.ARRIVALDATE, p.PARTATTR " +
			"FROM FLOW fl, PARTICIPANT p " +
			"where fl.APPRID = p.APPRID and fl.LINETYPE = p.LINETYPE "
			+ "and fl.SEQ = p.SEQ and fl.APPRID = ? "
			+ "order by fl.LINESEQ, p.SIGNERSEQ";
	/**
	 * Five placeholders in this order: document ID and line type, then the same two again for the
	 * FLOW subquery, then the lowest LINESEQ to include. There is no ORDER BY, so the database
	 * decides the row order. getParticipantInfoByLineSeq prepares the same text inline.
	 */
	public static final String SQL_GET_PARTICIPANT_BY_LINESEQ = "SELECT  p.APPRID, p.SIGNERSEQ, p.LINETYPE, p.SEQ,"+
			" p.SIGNERTYPE, p.APPROVALTYPE, p.APPROVALSTATUS,"+
			" p.POSITION, p.SIGNERID, p.SIGNERNAME, p.SIGNERLEVEL,"+
			" p.ABSENTFLAG, p.ORGSIGNERID, p.ORGSIGNERNAME,"+
			" p.SIGNLESSCODE, p.SIGNDATE, p.DUEDATE, p.CELLNAME,"+
			" p.SIGNERID2, p.SIGNERNAME2, p.SIGNERREGNO, p.SERVERID,"+
			" p.COMMONCOMMENT, p.ARRIVALDATE, p.PARTATTR "+
			"FROM PARTICIPANT p WHERE p.APPRID = ? and p.LINETYPE = ? and p.SEQ in (" +
			"SELECT SEQ FROM FLOW "+
			"  WHERE APPRID = ? and LINETYPE = ? and LINESEQ >= ?)";

	/**
	 * Selects the participants of one flow step, identified by document ID, SEQ and line type in
	 * that bind order. It reads PARTICIPANT alone, without FLOW, and fixes no row order.
	 */
	public static final String SQL_GET_PARTICIPANT_BY_FLOW = "SELECT "+
	" p.APPRID, p.SIGNERSEQ, p.LINETYPE, p.SEQ, p.SIGNERTYPE,"+
	" p.APPROVALTYPE, p.APPROVALSTATUS, p.POSITION,"+
	" p.SIGNERID, p.SIGNERNAME, p.SIGNERLEVEL, p.ABSENTFLAG,"+
	" p.ORGSIGNERID, p.ORGSIGNERNAME, p.SIGNLESSCODE, p.SIGNDATE,"+
	" p.DUEDATE, p.CELLNAME, p.SIGNERID2, p.SIGNERNAME2,"+
	" p.SIGNERREGNO, p.SERVERID, p.COMMONCOMMENT, p.ARRIVALDATE, p.PARTATTR "+
	" FROM PARTICIPANT p " +
	"WHERE p.APPRID = ? and p.SEQ = ? and p.LINETYPE=?";

	/**
	 * Binds document ID, line type and approval status. getParticipantPublicInfoByApprovalStatus
	 * uses it only for status 2 or 4, and its binding code expects exactly three placeholders.
	 */
	public static final String SQL_GET_PARTICIPANT_BY_ID_STATUS =
		"SELECT "+
		" p.APPRID, p.SIGNERSEQ, p.LINETYPE, p.SEQ, p.SIGNERTYPE,"+
		" p.APPROVALTYPE, p.APPROVALSTATUS, p.POSITION,"+
		" p.SIGNERID, p.SIGNERNAME, p.SIGNERLEVEL, p.ABSENTFLAG,"+
		" p.ORGSIGNERID, p.ORGSIGNERNAME, p.SIGNLESSCODE, p.SIGNDATE,"+
		" p.DUEDATE, p.CELLNAME, p.SIGNERID2, p.SIGNERNAME2,"+
		" p.SIGNERREGNO, p.SERVERID, p.COMMONCOMMENT, p.ARRIVALDATE, p.PARTATTR "+
		" FROM FLOW fl, PARTICIPANT p " +
		"where fl.APPRID = p.APPRID and fl.LINETYPE = p.LINETYPE "
		+ "and fl.SEQ = p.SEQ and fl.APPRID = ? "
		+ "and fl.LINETYPE = ? and p.APPROVALSTATUS = ? "
		+ "order by fl.LINESEQ, p.SIGNERSEQ";

	/**
	 * Same join and ordering as SQL_GET_PARTICIPANT_BY_ID_STATUS without the status test, so only
	 * the document ID and line type are bound.
	 */
	public static final String SQL_GET_PARTICIPANTALL_BY_ID =
		"SELECT "+
		" p.APPRID, p.SIGNERSEQ, p.LINETYPE, p.SEQ, p.SIGNERTYPE,"+
		" p.APPROVALTYPE, p.APPROVALSTATUS, p.POSITION,"+
		" p.SIGNERID, p.SIGNERNAME, p.SIGNERLEVEL, p.ABSENTFLAG,"+
		" p.ORGSIGNERID, p.ORGSIGNERNAME, p.SIGNLESSCODE, p.SIGNDATE,"+
		" p.DUEDATE, p.CELLNAME, p.SIGNERID2, p.SIGNERNAME2,"+
		" p.SIGNERREGNO, p.SERVERID, p.COMMONCOMMENT, p.ARRIVALDATE, p.PARTATTR "+
		" FROM FLOW fl, PARTICIPANT p " +
		"where fl.APPRID = p.APPRID and fl.LINETYPE = p.LINETYPE "
		+ "and fl.SEQ = p.SEQ and fl.APPRID = ? "
		+ "and fl.LINETYPE = ? "
		+ "order by fl.LINESEQ, p.SIGNERSEQ";

	/**
	 * MessageFormat replaces {0} with a placeholder list sized to the line types given, so the
	 * query binds the document ID once and then one value per line type. Ordering by LINETYPE
	 * first keeps each line's participants together; LINESEQ and SIGNERSEQ then order them within
	 * the line.
	 */
	public static final String SQL_GET_PARTICIPANTALL_BY_ID_LINETYPE =
		"SELECT "+
		" p.APPRID, p.SIGNERSEQ, p.LINETYPE, p.SEQ, p.SIGNERTYPE,"+
		" p.APPROVALTYPE, p.APPROVALSTATUS, p.POSITION,"+
		" p.SIGNERID, p.SIGNERNAME, p.SIGNERLEVEL, p.ABSENTFLAG,"+
		" p.ORGSIGNERID, p.ORGSIGNERNAME, p.SIGNLESSCODE, p.SIGNDATE,"+
		" p.DUEDATE, p.CELLNAME, p.SIGNERID2, p.SIGNERNAME2,"+
		" p.SIGNERREGNO, p.SERVERID, p.COMMONCOMMENT, p.ARRIVALDATE, p.PARTATTR "+
		" FROM FLOW fl, PARTICIPANT p " +
		"where fl.APPRID = p.APPRID and fl.LINETYPE = p.LINETYPE "
		+ "and fl.SEQ = p.SEQ" +
				"  and fl.APPRID = ? and fl.LINETYPE in ({0}) "
		+ "order by fl.LINETYPE, fl.LINESEQ, p.SIGNERSEQ ";

	/**
	 * Counts line-type '3' participants whose SIGNERID2, not SIGNERID, equals the first bind; the
	 * second bind is the document ID. An aggregate always yields one row, so callers read cnt
	 * instead of testing whether a row exists.
	 */
	public static final String SQL_IS_ENROLLEE =
		"SELECT count(p.signerid2) cnt"+
		"  FROM FLOW fl, PARTICIPANT p " +
		" WHERE fl.APPRID = p.APPRID and fl.LINETYPE = p.LINETYPE "
		+ "and fl.SEQ = p.SEQ " +
		"   AND p.signerid2 = ? and fl.APPRID = ? and fl.LINETYPE = '3' ";

	// Counts the user's entries in line types 1 and 2.
	public static final String SQL_IS_APPROVAL_LINE =
		"SELECT count(p.signerid) cnt"+
		"  FROM FLOW fl, PARTICIPANT p " +
		" WHERE fl.APPRID = p.APPRID and fl.LINETYPE = p.LINETYPE "
		+ "and fl.SEQ = p.SEQ " +
		"   AND p.signerid = ? and fl.APPRID = ? and fl.LINETYPE in ('1','2') ";

//	기안자 check
	public static final String SQL_IS_DRAFTER =
		"SELECT count(a.drafterid) cnt"+
		"  FROM APPROVAL a " +
		" WHERE a.drafterid = ? and a.apprid = ? ";

	/**
	 * Filters by SIGNERID2, document and line type. {0} is replaced with raw caller text to form
	 * the SIGNERSEQ IN list, so that text must already be valid SQL, such as 1,3. The three
	 * placeholders bind user ID, document ID and line type, in that order.
	 */
	public static final String SQL_GET_PARTICIPANTALL_BY_USER_SECURE = "SELECT "+
	" p.APPRID, p.SIGNERSEQ, p.LINETYPE, p.SEQ, p.SIGNERTYPE,"+
	" p.APPROVALTYPE, p.APPROVALSTATUS, p.POSITION,"+
	" p.SIGNERID, p.SIGNERNAME, p.SIGNERLEVEL, p.ABSENTFLAG,"+
	" p.ORGSIGNERID, p.ORGSIGNERNAME, p.SIGNLESSCODE, p.SIGNDATE,"+
	" p.DUEDATE, p.CELLNAME, p.SIGNERID2, p.SIGNERNAME2,"+
	" p.SIGNERREGNO, p.SERVERID, p.COMMONCOMMENT, p.ARRIVALDATE, p.PARTATTR "+
	" FROM FLOW fl, PARTICIPANT p "+
	"where fl.APPRID = p.APPRID and fl.LINETYPE = p.LINETYPE "+
	"and fl.SEQ = p.SEQ  and p.signerid2 = ? "+
	"and fl.APPRID = ? and fl.LINETYPE = ? "+
	" and p.SIGNERSEQ in ({0}) "+
	"order by fl.LINESEQ, p.SIGNERSEQ";
	/**
	 * All flow steps of one document, ordered by line type and then LINESEQ, so the steps of one
	 * line are contiguous in the list that getFlowByApprID builds.
	 */
	public static final String SQL_GET_FLOW_BY_ID = " SELECT "+
	" fl.APPRID, fl.LINETYPE, fl.SEQ,  fl.LINESEQ, fl.APPROVALTYPE, fl.APPROVALSTATUS "+
	" FROM FLOW fl WHERE fl.APPRID=? ORDER BY fl.LINETYPE, fl.LINESEQ";
	public static final String SQL_GET_FLOW_BY_ID_LINETYPE = " SELECT "+
	" fl.APPRID, fl.LINETYPE, fl.SEQ,  fl.LINESEQ, fl.APPROVALTYPE, fl.APPROVALSTATUS "+
	" FROM FLOW fl WHERE fl.APPRID=? AND fl.LINETYPE=? ORDER BY fl.LINESEQ";
	/**
	 * DOCMBR links a document ID, held in OBJECTINFOID, to DOCUMENT rows through OBJECTID. No row
	 * order is fixed.
	 */
	public static final String SQL_GET_DOCUMENT_BY_APPRID =  "SELECT "+
	" doc.OBJECTID, doc.OBJECTNAME, doc.PAGECNT, doc.FILENAME,  doc.FILESIZE, doc.CHECKOUTFLAG, doc.CHECKOUTUSERID, doc.CHECKOUTDATE, doc.ENTRYUSERID, doc.ENTRYDATE,  doc.SRCOBJECTID, doc.DOCUMENTTYPE, doc.SAVEMODE "+
	" from DOCMBR dom, DOCUMENT doc where objectinfoid = ? and dom.objectid = doc.objectid";
	/**
	 * Counts participants of the step with the given document ID and LINESEQ whose status is 4 or
	 * 8. checkCompleteForParallelProcess treats a count of exactly 1 as complete.
	 */
	public static final String SQL_CHECK_COMPLETE_PARALLE_PROCESS= "select count(p.APPRID) APPRCNT from "+
	"PARTICIPANT p, FLOW fl where fl.APPRID = p.APPRID and fl.LINETYPE = p.LINETYPE " +
	" and fl.SEQ = p.SEQ and fl.APPRID = ?  and fl.LINESEQ = ? and p.APPROVALSTATUS in (4,8)";

	static {
		// The logger takes this class's name.
		AnsiApprFindDAO.logger = Logger.getLogger(AnsiApprFindDAO.class);
		// These buffers are shared, mutable objects. Code reads them through toString(), and
		// anything appended to them later would change every query built from them afterwards.
		AnsiApprFindDAO.sbSQLCntFLDRMBR = new StringBuffer().append(" count(fm.FLDRID) ");
		AnsiApprFindDAO.sbSQLSelectIdAPPROVAL = new StringBuffer().append(" ai.APPRID ");
		// Java runs static blocks and field initialisers in textual order, so the initialiser on
		// the sqlGetExamInfoByApprID declaration further down runs after this block and assigns
		// the field again; the text in effect is the one at the declaration. The same holds for
		// sqlIsHS_DONE at the end of this block.
		AnsiApprFindDAO.sqlGetExamInfoByApprID = "select  ex.APPRID,ex.REQUESTERID,ex.REQUESTERNAME,ex.REQUESTDATE,ex.EXAMDATE, ex.ENFORCETYPE,ex.EXAMSTATUS,ex.REQUESTDEPTID " +
				"  from EXAM ex where ex.APPRID=?";
		// Counts documents with the given REGNO whose INDEXDATE year, formatted as four digits,
		// equals the second bind. The binds are the registration number, then the year as text.
		AnsiApprFindDAO.sqlGetMaxDETACHEDDOCNO_org = new StringBuffer().append("select count(DETACHEDDOCNO) from APPROVAL where regno = ? and to_char(indexdate, 'yyyy') = ?");
		// nvl turns the NULL that max gives over an empty set into -1. getMaxDetachedDocNo adds 1,
		// so it yields 0 when nothing matches and max+1 otherwise. Binds: folder owner ID, APPLID,
		// year, registration number. A document counts only when fldrmbr2 places it in a folder of
		// that owner, APPLID and year.
		AnsiApprFindDAO.sqlGetMaxDETACHEDDOCNO = new StringBuffer()
				.append("select /*+ rule */ nvl(max(DETACHEDDOCNO),-1)")
				.append(" from APPROVAL ap, fldrmbr2 fm, folder f")
				.append(" where f.ownerid = ? ")
				.append(" and f.applid = ? ")
				.append(" and f.year = ? ")
				.append(" and f.fldrid = fm.fldrid ")
				.append(" and fm.fldrmbrid = ap.apprid ")
				.append(" and ap.regno = ? ");
		// Returns every history row of one document with no ORDER BY, so fechApprHistoryInfo
		// appends them in the order the database returns them.
		AnsiApprFindDAO.sqlGetApprHistoryByApprID = new StringBuffer().append("SELECT ").append(" ah.APPRID, ah.UPDDATE, ah.OENTRYDATE, ah.NENTRYDATE, ah.OTITLE,  ah.NTITLE, ah.OPAGECNT, ah.NPAGECNT, ah.OLASTSIGNER, ah.NLASTSIGNER,  ah.ODRAFTERNAME, ah.NDRAFTERNAME, ah.OENFORCEDATE, ah.NENFORCEDATE,  ah.OSENDRECEIVER, ah.NSENDRECEIVER, ah.UPDCAUSE, ah.UPDUSERID, ah.UPDUSERNAME ")
				.append(" FROM APPRHISTORY ah WHERE ah.APPRID = ? ");
		AnsiApprFindDAO.sqlIsHS_DONE = "select 1 from dual where exists (select 1 " +
				"from PARTICIPANT " +
				"  where APPRID = ? and LINETYPE = '49' and APPROVALSTATUS = 2)";
	}

	/**
	 * count(fm.FLDRID) counts joined rows, so a folder member joined to several PARTICIPANT rows
	 * that satisfy the OR branches adds one per such row. All six placeholders take the same user
	 * ID: the first matches the folder owner and the rest match the participant tests.
	 * getApprovalCount and getApprWaitCount prepare the same text inline.
	 */
	public static final String GET_APPRWAIT_COUNT = //결재대기함
	" select /*+ rule */  count(fm.FLDRID) "
	+" from FOLDER f, FLDRMBR fm, APPROVAL ai, PARTICIPANT pt "
	+" where f.FLDRID = fm.FLDRID and "
	+" fm.FLDRMBRID = ai.APPRID "
	+" and ai.APPRID = pt.APPRID "
	+" and f.APPLID = 2010 and f.OWNERID = ? "
	+" and ((pt.APPROVALSTATUS in (4,512 ) and  pt.SIGNERID = ?) "
	+"  or (ai.APPROVALSTATUS in ( 256, 4096 )  and pt.LINETYPE = '3' "
	+"      and pt.SIGNERID = ? and pt.APPROVALSTATUS = 4) "
	+"  or (ai.APPROVALSTATUS = 256 and pt.ORGSIGNERID = ?) "
	+"  or (ai.APPROVALSTATUS = 256 and length(pt.SIGNLESSCODE) > 0 and pt.SIGNERID = ?) "
	+"  or (ai.APPROVALSTATUS = 256 and pt.APPROVALTYPE in (4168,4098)  and  pt.SIGNERID = ?)) "; 

	/**
	 * Counts members of the owner's folders with APPLID 2020; only the owner ID is bound.
	 */
	public static final String GET_APPRING_COUNT =
	" select /*+ rule */  count(fm.FLDRID) "
	+" from FOLDER f, FLDRMBR fm, APPROVAL ai "
	+" where f.FLDRID = fm.FLDRID and "
	+" fm.FLDRMBRID = ai.APPRID "
	+" and f.APPLID = 2020 and f.OWNERID = ? ";

	/**
	 * Folder owners are built by concatenating a fixed prefix with DEPT_ID. The departments come
	 * from the user's own 'D1' USR_AUTH rows and from the 'D1' rows of users the user reaches
	 * through a 'D6' row; UNION drops duplicate owners. Both placeholders take the same user ID,
	 * which the count methods bind with toOrgString.
	 */
	public static final String GET_RECVWAIT_COUNT = //수신대기함
	" select  /*+ rule */ count(fd.FLDRID) "
	+" from FLDRMBR fm, FOLDER fd, SEND s "
	+" where fm.FLDRID = fd.FLDRID and fm.FLDRMBRID = s.SENDID "
	+" and fd.OWNERTYPE = '2' and fd.APPLID = 5010 and s.RECDOCSTATUS = 2 "
	+" and fd.OWNERID in ( "
	+"select /*+ rule */ '0000065537'||b.DEPT_ID "
	+"from USR_AUTH a, DEPT_GLOBAL b "
	+" where a.USER_ID = ? and a.AUTH = 'D1' "
	+"and a.REL_ID = b.DEPT_ID "		
	+" union "
	+" select /*+ rule */ '0000065537'||b.DEPT_ID "
	+"from USR_AUTH a, DEPT_GLOBAL b "
	+" where a.USER_ID in (select REL_ID from USR_AUTH where USER_ID = ? and AUTH = 'D6' ) "
	+" and a.AUTH = 'D1' and a.REL_ID = b.DEPT_ID)";
									// 5010 수신대기함

	public static final String GET_RECVING_COUNT = //수신함
	" select  /*+ rule */ count(fd.FLDRID) "
	+" from FLDRMBR fm, FOLDER fd , SEND s "
	+" where fm.FLDRID = fd.FLDRID "
	+" and fm.FLDRMBRID = s.SENDID and fd.OWNERTYPE = '3' "
	+" and s.RECDOCSTATUS = 2 and fd.APPLID = 5020 "
	+"and fd.OWNERID = ? ";
									// 5020 수신함
	public static final String GET_PUBLICWAIT_COUNT = //공람대기함
	 " select /*+ rule */ count(f.FLDRID) "
	+"FROM FOLDER f, FLDRMBR fm, APPROVAL ai  "
	+"WHERE f.FLDRID = fm.FLDRID AND fm.FLDRMBRID = ai.APPRID  "
	+"and f.APPLID = 3020 "
	+"and f.OWNERID = ? ";

	/**
	 * Counts members of the owner's folders with APPLID 4030; only the owner ID is bound.
	 */
	public static final String GET_EXAMWAIT_COUNT = //열람대기함
	" select /* rule */ count(f.FLDRID) "
	+"FROM FOLDER f, FLDRMBR fm, APPROVAL ai  "
	+"WHERE f.FLDRID = fm.FLDRID AND fm.FLDRMBRID = ai.APPRID  "
	+"and f.APPLID = 4030 "
	+"and f.OWNERID = ? ";

	/**
	 * Matches a DOCAUTH row with BODYVIEW '1' for the document when the owner is either the user
	 * with OWNERTYPE '3' or the department with OWNERTYPE '2'. Binds: document ID, user ID,
	 * department ID.
	 */
	public static final String SQL_GET_DOCAUTH_BODYVIEW_BY_ID =
		"select * from DOCAUTH "
		+ " where APPRID = ? "
		+ "   and ( (OWNERID = ? and OWNERTYPE = '3')"
		+ "      or (OWNERID = ? and OWNERTYPE = '2') )"
		+ "   and BODYVIEW ='1'";

	/**
	 * Lists only the DOCAUTH rows of one document whose BODYVIEW is '1', so the lists and name
	 * strings built from it cover body-view grants only.
	 */
	public static final String SQL_GET_DOCUMENTAUHT_BY_APPRID =
		"SELECT "
		+ " da.APPRID, da.OWNERID, da.OWNERNAME, da.OWNERTYPE,  da.AUTHMNG, da.LISTVIEW, da.BODYVIEW, da.BODYMODIFY, da.BODYDELETE "
		+ " FROM DOCAUTH da where APPRID = ? "
		+ " and BODYVIEW ='1'";

	/**
	 * {0} takes a placeholder list; getPublication formats the same text inline.
	 */
	public static final String SQL_GET_PUBLICATION_BY_APPRID = "SELECT APPRID, PUBLICATION FROM APPROVAL WHERE APPRID IN ( {0} )";

	public static final String SQL_DELECT_DOCAUTH_BY_USERID = "DELETE FROM DOCAUTH WHERE OWNERID =?";

	/**
	 * Binds the original document ID and an approval type; getCompletedDeptAgreeApprID passes 4.
	 */
	static String SQL_COMPLETED_DEPT_AGREE_APPRID = "select APPRID from APPROVAL where ORGAPPRID =? and APPROVALTYPE = ?";

	/**
	 * Fills approvalInfo with the full APPROVAL row, then its flow steps and their participants,
	 * its linked DOCUMENT rows and its process variables. Flows and participants are read only
	 * when the in-memory flags show a routing line or FLOW already holds rows for the document.
	 * The final code comes from the last step that ran. When the document step runs, its result
	 * replaces the earlier one, so a document with no DOCMBR rows returns 3202 even though the
	 * APPROVAL row and flows were read. The process-variable result does not affect the code.
	 */
	public int getAIFromDB(TManagerIF tm, HS_ID hsApprID, ApprovalInfo approvalInfo)
	{
		int rc = 0;
		if(logger.isDebugEnabled())
			logger.debug("[AnsiApprFindDAO.getAIFromDB] Start hsApprID ="+hsApprID);
			
		// Calls setAttr for each index from 0 to 81, the same range over which the query builder
		// and fetchApprovalInfoByCID walk the bs bitset, so every APPROVAL column is selected and
		// stored.
		for(int i = 0; i< 82 ;i++)
			approvalInfo.setAttr(i);
		
		rc = getApprovalInfoByApprID(tm, hsApprID, approvalInfo);
		if(rc == 0)
		{
			// The in-memory test runs first and short-circuits the database check.
			// isExistFlowPartInfo uses approvalInfo.hsApprID, which the fetch above has just
			// filled from result column 1.
			if(isThisDocHasSancLine(approvalInfo)
					|| isExistFlowPartInfo(tm, approvalInfo.hsApprID))
			{
				// Participants are read only after the flows load successfully, because
				// getParticipantInfoByApprID walks the flow list built here.
				rc = getFlowByApprID(tm, hsApprID, approvalInfo);
				if(rc==0 )
					rc = getParticipantInfoByApprID(tm, hsApprID, approvalInfo);
			}
			// DocumentInfo rows are appended to any existing list, so calling this method twice on
			// the same object adds the documents a second time.
			if(approvalInfo.aDocumentInfo == null) approvalInfo.aDocumentInfo = new ArrayList();
			//외부수신인 경우 문서수신처에 데이터를 넣지 않는다
			if(approvalInfo.cExternalDocFlag != 50){
				rc = getDocumentInfoByApprID(tm, hsApprID, approvalInfo.aDocumentInfo);
			}
			// Variables load only while the list has never been created, so a repeated call does
			// not append them again; the return code of this lookup is not used.
			if(approvalInfo.aApprProcVarInfo == null){
				approvalInfo.initApprProcVariableInfoList();
				getApprProcVariables(tm, hsApprID, approvalInfo.aApprProcVarInfo);
			}
		}
		if(logger.isDebugEnabled())
			logger.debug("[AnsiApprFindDAO.getAIFromDB] END rc ="+rc);
		return rc;
	}

	/**
	 * Reads only flags already filled from the APPROVAL row. An external document never counts.
	 * Any other document counts when its draft source is general, exchange or general receipt, or
	 * when it is accepted.
	 */
	private boolean isThisDocHasSancLine(ApprovalInfo approvalInfo)
	{
		if(!approvalInfo.isExternalDoc()){
			if(approvalInfo.isDraftSrcGeneral())
				return true;
			if(approvalInfo.isDraftSrcExchange())
				return true;
			if(approvalInfo.isDraftSrcGeneralReceipt())
				return true;
			if(approvalInfo.isAccepted())
				return true;
		}
		return false;
	}

	/**
	 * Reads the single APPROVAL row of hsApprID, selecting only the columns whose bits are set in
	 * approvalInfo.bs, and stores them through fetchApprovalInfoByCID. Returns 0 when a row is
	 * found, 3202 when none exists, and the openConnection code when the connection cannot open.
	 * An SQLException gives 20000 plus the vendor code and any other exception gives 3000. Column
	 * errors inside fetchApprovalInfoByCID are logged there and still leave 0.
	 */
	public int getApprovalInfoByApprID(TManagerIF tm, HS_ID hsApprID, ApprovalInfo approvalInfo)
	{
		int	rc = 3000;

		StringBuffer	sbQuery = new StringBuffer();
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		if(logger.isDebugEnabled())
			logger.debug("[AnsiApprFindDAO.getApprovalInfoByApprID] START. hsApprID:" + hsApprID);

		// The query is built before the connection opens. At least one bit must be set: with none,
		// the trailing-character removal strips the space after SELECT and no column list remains.
		getSelectApprovalQueryByApprInfo(sbQuery,	approvalInfo);

		try {
			rc = tm.openConnection();

			if(0 == rc) {
				pstmt = tm.prepareStatement(sbQuery.toString());

				logger.debug("[sbQuery] " + sbQuery.toString());

				pstmt.setString(1, hsApprID.toString());

				logger.debug("[hsApprID] " + hsApprID);
				
				rs = pstmt.executeQuery();

				if(rs.next()) {
					fetchApprovalInfoByCID(rs, approvalInfo);

					rc = 0;

				} else {
					rc = 3202;
				}
			}
		} catch(SQLException e) {
			// Adding 20000 to the vendor error code is the convention most methods here use to
			// report an SQLException; a vendor code of 904 becomes 20904.
			rc = 20000 + e.getErrorCode();
			EL.DisplayErrorCode(rc, "Cannot get approval info by id!",
						"[AnsiApprFindDAO.getApprovalInfoByApprID]", e);

		} catch(Exception e) {
			rc = 3000;
			EL.DisplayErrorCode(rc ,"Approval Table error.",
							"[AnsiApprFindDAO.getApprovalInfoByApprID]", e);

		} finally {
			tm.closeConnection(rs, pstmt);

			if(logger.isDebugEnabled())
				logger.debug("[AnsiApprFindDAO.getApprovalInfoByApprID] End. rc:" + rc);
		}

		return rc;
	}

	/**
	 * 문서의 흐름 정보를 읽어 온다.
	 */
	public int getFlowByApprID(TManagerIF tm, HS_ID hsApprID,  ApprovalInfo approvalInfo)
	{
		// Creates the flow list on first use and appends every FLOW row of the document, ordered
		// by line type and then LINESEQ. Rows are added after whatever the list already holds.
		// Returns getFlowInfo's code, which is 3202 when the document has no flow rows.
		int rc = 0;
		if(logger.isDebugEnabled())
			logger.debug("getFlowByApprID Start hsApprID"+hsApprID);

		if(approvalInfo.aApprFlowInfo == null)
			approvalInfo.aApprFlowInfo = new ArrayList();
		rc = getFlowInfo(tm, hsApprID, approvalInfo.aApprFlowInfo);
		if(logger.isDebugEnabled())
			logger.debug("getFlowByApprID End hsApprID"+hsApprID+" rc ="+rc);
		return rc;
	}
	/**
	 * Line Type에 따른 문서 흐름 정보를 읽어 온다.
	 */
	public int getFlowInfoByLineType(TManagerIF tm, HS_ID hsApprID, byte cLineType, ArrayList aFlowInfo)
	{
		// Appends the flow steps of one line type in LINESEQ order. Unlike getFlowInfo, finding no
		// row is not an error: rc stays 0 and the list is unchanged, so callers detect absence by
		// checking the list size.
		int rc = 0;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		if(logger.isDebugEnabled())
			logger.debug("getFlowInfoByLineType Start hsApprID"+hsApprID+", cLineType="+cLineType);

		try
		{
			rc = tm.openConnection();
			if(rc == 0)
			{
				pstmt = tm.prepareStatement(SQL_GET_FLOW_BY_ID_LINETYPE);
				pstmt.setString(1, hsApprID.toString());
				// The byte holds the character code of the line type. Casting it to char and
				// calling toString gives the one-character string that LINETYPE is compared with,
				// so a byte holding '3' binds as "3".
				pstmt.setString(2, (new Character((char)cLineType)).toString());
				rs = pstmt.executeQuery();
				if(rs.next())
					fetchFlowInfo(rs, aFlowInfo);
				else
				{
					if(logger.isDebugEnabled())
						logger.debug(hsApprID +", "+cLineType + " is not fount at Flow Table");
				}
			}
			else
				logger.error("Flow Table open connection error");
		}
		catch(SQLException e)
		{
			logger.error("Flow Table error",e);
			rc = 20000 + e.getErrorCode();
		}
		finally
		{
			tm.closeConnection(rs, pstmt);
		}
		if(logger.isDebugEnabled())
			logger.debug("getFlowInfoByLineType End hsApprID"+hsApprID+", cLineType="+cLineType+" rc = "+rc);
		return rc;
	}

	/**
	 * 각 결재선의 참여자 정보를 읽어 온다.
	 */
	public int getParticipantInfoByApprID(TManagerIF tm, HS_ID hsApprID , ApprovalInfo approvalInfo)
	{
		// approvalInfo.aApprFlowInfo must not be null, so getFlowByApprID must run first. For each
		// flow step the method appends that step's participants, matched by SEQ and line type, to
		// the step's own list. It stops at the first nonzero code, which leaves later steps
		// without participants. A step with no participant rows still gives 0.
		ApprFlowInfo apprFlowInfo;
		int rc = 0;

		if(logger.isDebugEnabled())
			logger.debug("getParticipantInfoByApprID Start hsApprID ="+hsApprID);
		for(int i = 0;i<approvalInfo.aApprFlowInfo.size();i++)
		{
			apprFlowInfo = (ApprFlowInfo)approvalInfo.aApprFlowInfo.get(i);
			if(apprFlowInfo.aParticipantInfo == null)
				apprFlowInfo.aParticipantInfo = new ArrayList();
			rc = getParticipantInfo(tm, hsApprID, apprFlowInfo.uwSeq, apprFlowInfo.cLineType, apprFlowInfo.aParticipantInfo);
			if(rc != 0)
				break;
		}
		if(logger.isDebugEnabled())
			logger.debug("getParticipantInfoByApprID End hsApprID ="+hsApprID+" rc ="+rc);
		return rc;
	}
	/**
	 * Reads every FLOW row of the document through fetchFlowInfo, returning 3202 with an error log
	 * when there is none. An SQLException while fetchFlowInfo walks the rows keeps the rows
	 * already added and returns 20000 plus the vendor code.
	 */
	private int getFlowInfo(TManagerIF tm, HS_ID hsApprID, ArrayList aFlowInfo)
	{
		int rc = 0;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		if(logger.isDebugEnabled())
			logger.debug("getFlowInfo Start hsApprID"+hsApprID);

		try
		{
			rc = tm.openConnection();
			if(rc == 0)
			{
				pstmt = tm.prepareStatement(SQL_GET_FLOW_BY_ID);
				pstmt.setString(1, hsApprID.toString());
				rs = pstmt.executeQuery();
				if(rs.next())
				{
					fetchFlowInfo(rs, aFlowInfo);
				}
				else
				{
					rc = 3202;
					logger.error(hsApprID +"is not fount at Flow Table");
				}
			}
			else
			{
				logger.error("Flow Table open connection error");
			}
		}
		catch(SQLException e)
		{
			logger.error("Flow Table error",e);
			rc = 20000 + e.getErrorCode();
		}
		finally
		{
			tm.closeConnection(rs, pstmt);
		}
		if(logger.isDebugEnabled())
			logger.debug("getFlowInfo End hsApprID"+hsApprID+" rc = "+rc);
		return rc;
	}

	/**
	 * DocMBR Table에서 문서수신처 정보를 읽는다.
	 */
	public int getDocumentInfoByApprID(TManagerIF tm,
									   HS_ID hsApprID,
									   ArrayList aDocumentInfo)
	{
		// Appends one DocumentInfo per DOCUMENT row linked to the document through DOCMBR. No
		// linked row gives 3202 and an error log. An SQLException inside fetchDocumentInfo's row
		// loop is logged and absorbed there, so rc stays 0 with a partial list.
		int rc = 0;

		PreparedStatement pstmt = null;
		ResultSet rs = null;

		if(logger.isDebugEnabled())
			logger.debug("[AnsiApprFindDAO.getDocumentInfoByApprID] START, hsApprID = " + hsApprID);

		try {
			rc = tm.openConnection();

			if(0 == rc) {
				pstmt = tm.prepareStatement(SQL_GET_DOCUMENT_BY_APPRID);

				pstmt.setString(1, hsApprID.toString());

				rs = pstmt.executeQuery();

				if(rs.next()) {
					fetchDocumentInfo(rs, aDocumentInfo);

				} else {
					rc = 3202;
					EL.DisplayErrorCode(rc, hsApprID + "is not fount at DOCMBR Table",
								"[AnsiApprFindDAO.getDocumentInfoByApprID]");

				}
			} else {
				EL.DisplayErrorCode(rc, "open Connection error",
							"[AnsiApprFindDAO.getDocumentInfoByApprID]");

			}
		} catch(SQLException e) {
			rc = 20000 + e.getErrorCode();
			EL.DisplayErrorCode(rc, "getDocumentInfoByApprID error, hsApprID = " + hsApprID,
						"[AnsiApprFindDAO.getDocumentInfoByApprID]");

		} finally {
			tm.closeConnection(rs, pstmt);
		}
		
		if(logger.isDebugEnabled())
			logger.debug("[AnsiApprFindDAO.getDocumentInfoByApprID] END, rc = " + rc);

		return rc;
	}
	/**
	 * True only when exactly one participant of the step at LINESEQ nFlowIndex has status 4 or 8;
	 * two such participants, or none, give false. A connection failure or any exception is logged
	 * and also gives false, so a false result alone does not distinguish an error from an
	 * incomplete step.
	 */
	public boolean checkCompleteForParallelProcess(TManagerIF tm, HS_ID hsApprID, int nFlowIndex)
	{
		boolean rc = false;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		if(logger.isDebugEnabled())
			logger.debug("checkCompleteForParallelProcess Start hsApprID = "+hsApprID);
		try{
			if(tm.openConnection() == 0)
			{
				pstmt = tm.prepareStatement(SQL_CHECK_COMPLETE_PARALLE_PROCESS);
				pstmt.setString(1,hsApprID.toString());
				pstmt.setInt(2,nFlowIndex);
				rs = pstmt.executeQuery();
				if(rs.next() && 1 == rs.getInt("APPRCNT"))
				{
					rc = true;
				}
			}
			else logger.error("open Connection error rc"+rc);
		}catch(SQLException e){
			logger.error("Cannot check complete for parallel process!", e);
		}catch(Exception e){
			logger.error("DB processing Error", e);
		}finally{
			tm.closeConnection(rs, pstmt);
		}
		if(logger.isDebugEnabled())
			logger.debug("checkCompleteForParallelProcess End hsApprID = "+hsApprID +" rc ="+rc);
		return rc;
	}

	/**
	 * Appends every participant of the document across all line types, ordered by the flow step's
	 * LINESEQ and then SIGNERSEQ. The connection opens outside the try, so a failed open returns
	 * its own code without a close call. With no rows, rc stays 0 and the list is untouched.
	 */
	public int getParticipantInfoALL(TManagerIF tm, HS_ID hsApprID, ArrayList aParticipantInfo)
	{
		if(logger.isDebugEnabled())
			logger.debug("getParticipantInfoALL Start hsApprID"+hsApprID);

		int rc = 3000;
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		rc = tm.openConnection();
		if(rc == 0)
		{
			try
			{
				pstmt = tm.prepareStatement("SELECT  p.APPRID, p.SIGNERSEQ, p.LINETYPE, p.SEQ, p.SIGNERTYPE, p.APPROVALTYPE, p.APPROVALSTATUS, p.POSITION, p.SIGNERID, p.SIGNERNAME, p.SIGNERLEVEL, p.ABSENTFLAG, p.ORGSIGNERID, p.ORGSIGNERNAME, p.SIGNLESSCODE, p.SIGNDATE, p.DUEDATE, p.CELLNAME, p.SIGNERID2, p.SIGNERNAME2, p.SIGNERREGNO, p.SERVERID, p.COMMONCOMMENT, p.ARRIVALDATE, p.PARTATTR FROM FLOW fl, PARTICIPANT p where fl.APPRID = p.APPRID and fl.LINETYPE = p.LINETYPE and fl.SEQ = p.SEQ and fl.APPRID = ? order by fl.LINESEQ, p.SIGNERSEQ");
				pstmt.setString(1, hsApprID.toString());
				
				rs = pstmt.executeQuery();
				if(rs.next())
				{
					rc = fetchParticipantInfo(rs, aParticipantInfo);
				}
			}
			catch(SQLException e)
			{
				logger.error("DB Processing error", e);
				rc = 20000+e.getErrorCode();
			}
			finally
			{
				tm.closeConnection(rs, pstmt);
			}
		}
		else
		{
			logger.error("Participant table open error rc ="+rc);
		}

		if(logger.isDebugEnabled())
			logger.debug("getParticipantInfoALL End hsApprID ="+hsApprID+" rc ="+rc);
		return rc;
	}


	/**
	 * Appends the participants of one line type, ordered by LINESEQ and then SIGNERSEQ. The two
	 * binds are the document ID and the line type as a one-character string. No rows leaves rc 0.
	 */
	public int getParticipantInfoByLineType(TManagerIF tm, HS_ID hsApprID, byte cLineType, ArrayList aParticipantInfo)
	{
		int rc = 0;
    	PreparedStatement pstmt = null;
		ResultSet rs = null;

        if (logger.isDebugEnabled()) {
            logger.debug("getParticipantInfoByLineType Start hsApprID="+hsApprID +", cLineType=" + cLineType);
        }
		
		rc = tm.openConnection();
		if(rc == 0)
		{
			try
			{
				pstmt = tm.prepareStatement(SQL_GET_PARTICIPANTALL_BY_ID);
				
				pstmt.setString(1, hsApprID.toString());
				pstmt.setString(2, (new Character((char)cLineType)).toString());
				
				rs = pstmt.executeQuery();
				
				// Fetch values
				if(rs.next()) 
					rc = fetchParticipantInfo(rs, aParticipantInfo);
							  
			}
			catch(SQLException e)
			{
				logger.error("DB Processing error", e);
				rc = 20000 + e.getErrorCode();
			}
			finally
			{
				tm.closeConnection(rs, pstmt);
			}
		}
		else
		{
            logger.error("Participant table open error rc =" + rc);
		}
		
        if (logger.isDebugEnabled()) {
            logger.debug("getParticipantInfoByLineType End hsApprID ="+hsApprID + " rc =" + rc);
        }
				
		return rc;
	}

	// 결재상태가 2 또는 4 일 때만 결재상태를 조건으로 조회한다.
	public int getParticipantPublicInfoByApprovalStatus(TManagerIF tm, HS_ID hsApprID, int ulApprovalStatus, byte cLineType, ArrayList aParticipantInfo)
	{
		// A status other than 2 or 4, for example 8, falls back to the unfiltered query and
		// returns every participant of the line type whatever its status. The status test is
		// written twice, once to pick the query and once to bind the third placeholder. The two
		// tests must stay identical, because only the filtered query has a third placeholder.
		int rc = 0;
    	PreparedStatement pstmt = null;
		ResultSet rs = null;

        if (logger.isDebugEnabled()) {
            logger.debug("getParticipantPublicInfoByApprovalStatus Start hsApprID="+hsApprID +", cLineType=" + cLineType + ", ApprovalStatus="+ulApprovalStatus);
        }
		
		rc = tm.openConnection();
		if(rc == 0)
		{
			try
			{
                if (  ulApprovalStatus == 2 ||
      			      ulApprovalStatus == 4 ) 
                {   
                 	pstmt = tm.prepareStatement(SQL_GET_PARTICIPANT_BY_ID_STATUS);               				
                } else 
                {
                	pstmt = tm.prepareStatement(SQL_GET_PARTICIPANTALL_BY_ID);
                }
				
				pstmt.setString(1, hsApprID.toString());
				pstmt.setString(2, (new Character((char)cLineType)).toString());
                if (  ulApprovalStatus == 2 || 
            		  ulApprovalStatus == 4 ) 
                {
				    pstmt.setInt(3, ulApprovalStatus);
                } 

				rs = pstmt.executeQuery();
				
				// Fetch values
				if(rs.next()) 
					rc = fetchParticipantInfo(rs, aParticipantInfo);
							  
			}
			catch(SQLException e)
			{
				logger.error("DB Processing error", e);
				rc = 20000 + e.getErrorCode();
			}
			finally
			{
				tm.closeConnection(rs, pstmt);
			}
		}
		else
		{
            logger.error("Participant table open error rc =" + rc);
		}
		
        if (logger.isDebugEnabled()) {
            logger.debug("getParticipantPublicInfoByApprovalStatus End hsApprID ="+hsApprID + " rc =" + rc);
        }
				
		return rc;
	}
	
	/**
	 * Appends the participants of several line types with one query. The IN list gets one
	 * placeholder per array element; the document ID binds first, followed by each line type as a
	 * one-character string in array order. Results are grouped by line type, then LINESEQ, then
	 * SIGNERSEQ. A null array or list returns 3000 before any statement is prepared, and so does a
	 * null statement from getPreparedStatement.
	 */
	public int getParticipantInfoByLineType(
			TManagerIF tm, 
			HS_ID hsApprID, 
			byte[] lstLineType, 
			ArrayList aParticipantInfo) 
	{
		if(null == lstLineType || 
		   null == aParticipantInfo) {
			return 3000;
		}
		
		int rc = 0;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		ArrayList aParam = new ArrayList();

		if (logger.isDebugEnabled()) {
			logger.debug("[getParticipantInfoByLineType] Start hsApprID="+hsApprID.toString());
		}
		
		pstmt = tm.getPreparedStatement(
				MessageFormat.format(
						SQL_GET_PARTICIPANTALL_BY_ID_LINETYPE, 
						new Object[] {DAOUtil.getInParamSQLString(lstLineType.length)}));		
		
		if(null == pstmt) {
			logger.error("[getParticipantInfoByLineType] Fail to get PreparedStatement");
			return 3000;
		}
		
		try
		{		
			// The parameter order must match the formatted SQL: one document ID, then exactly
			// lstLineType.length line-type strings.
			aParam.add(hsApprID.toString());
			for(int i = 0 ; i < lstLineType.length ; i++) {
				aParam.add((new Character((char)lstLineType[i])).toString());				
			}
			
			DAOUtil.set(pstmt, aParam);
			rs = pstmt.executeQuery();
			if(rs.next()) { 
				rc = fetchParticipantInfo(rs, aParticipantInfo);
			}
		}
		catch(SQLException sqle)
		{
			logger.error("[getParticipantInfoByLineType] DB Processing error", sqle);
			rc = 20000 + sqle.getErrorCode();
		} 
		catch(Exception ex) 
		{
			logger.error("[getParticipantInfoByLineType] Exception", ex);
			rc = 3000;
		}
		finally
		{
			tm.closeConnection(rs, pstmt);
		}
		if (logger.isDebugEnabled()) {
            logger.debug("[getParticipantInfoByLineType] End hsApprID ="+hsApprID.toString() + ",rc =" + rc);
        }
		
		return rc;
	}

    /** 
     *   hsUserID가 Participant List에 있는지 Check한다. 
     */ 
    public boolean isExistUserInParticipantList(TManagerIF tm, HS_ID hsApprID, HS_ID hsUserID, int type)
	{
        // Starts from true and becomes false only when the count of line-type '3' rows whose
        // SIGNERID2 equals the user is 0, when the query fails, or when the connection cannot
        // open. The test uses SIGNERID2, so a user recorded only as SIGNERID is not found.
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        boolean isExist = true;

        if (logger.isDebugEnabled()) {
            logger.debug("[AnsiApprFindDAO] isExistUserInParticipantList Start hsApprID=" + hsApprID + ", hsUserID="+hsUserID);
        }

        // connection return code
        if (tm.openConnection() == 0) {
        try {
                pstmt = tm.prepareStatement( SQL_IS_ENROLLEE);

                pstmt.setString( 1, hsUserID.toString());
                pstmt.setString( 2, hsApprID.toString());

				rs = pstmt.executeQuery();

                if (rs.next()) {
                    if (rs.getInt("cnt") == 0 ){
                    	isExist = false;        		
                	}
				}
            }
            catch ( SQLException e ) {
                logger.error( "[AnsiApprFindDAO.isExistUserInParticipantList] DB Processing error", e );
                isExist = false;
            }
            finally {
                tm.closeConnection( rs, pstmt );
            }
        }
        else {
            logger.error( "[AnsiApprFindDAO.isExistUserInParticipantList] Participant table open error" );
            isExist = false;
        }

        if (logger.isDebugEnabled()) {
            logger.debug("[AnsiApprFindDAO] isExistUserInParticipantList End");
        }

        return isExist;
	}
	
    /**
	 *
	 * 특정 사용자의 결재자 정보를 가져온다.
	 */
	public int getParticipantInfoByUser(TManagerIF tm, String singerSeq, HS_ID hsApprID, HS_ID hsUserID, byte cLineType, ArrayList aParticipantInfo){
		// Appends the participants of one line type whose SIGNERID2 is the user and whose
		// SIGNERSEQ is in the list given by singerSeq. MessageFormat splices that string into the
		// SQL instead of binding it, so it must already be a valid comma-separated list; for
		// example, "2,4" produces SIGNERSEQ in (2,4). The formatted text is also written to the
		// info log. No rows leaves rc 0.
		int rc = 0;
    	PreparedStatement pstmt = null;
		ResultSet rs = null;			

        if (logger.isDebugEnabled()) {
            logger.debug("[AnsiApprFindDAO] getParticipantInfoByUser Start hsApprID="+hsApprID +", hsUserID=" + hsUserID);
        }

        // connection return code
        rc = tm.openConnection();
       
        if(rc == 0){
			//Open succeeded, so make query
			try{
				Object argu[] = {singerSeq};
				logger.info(MessageFormat.format(SQL_GET_PARTICIPANTALL_BY_USER_SECURE, argu));							
				pstmt = tm.prepareStatement(MessageFormat.format(SQL_GET_PARTICIPANTALL_BY_USER_SECURE, argu));

				pstmt.setString(1, hsUserID.toString());
				pstmt.setString(2, hsApprID.toString());
				pstmt.setString(3, (new Character((char)cLineType)).toString());
								
				rs = pstmt.executeQuery();
				
				// Fetch values
				if(rs.next())
					rc = fetchParticipantInfo(rs, aParticipantInfo);
			}catch(SQLException e){
				logger.error("[AnsiApprFindDAO] DB Processing error", e);
				rc = 20000 + e.getErrorCode();
			}finally{
				tm.closeConnection(rs, pstmt);
			}
		}else{
            logger.error("[AnsiApprFindDAO] Participant table open error rc =" + rc);
		}
        
        if (logger.isDebugEnabled()) {
            logger.debug("[AnsiApprFindDAO] getParticipantInfoByUser End rc =" + rc);
        }
        
		return rc;
	}
	
	/**
	 * Appends the participants of the flow step with the given SEQ and line type. The line type is
	 * bound as a short equal to its character code minus '0', so a byte holding '2' binds as 2. No
	 * matching row leaves rc 0 and the list unchanged.
	 */
	public int getParticipantInfo(TManagerIF tm, HS_ID hsApprID, short uwSeq, byte lineType, ArrayList aParticipantInfo){
		int rc = 0;
    	PreparedStatement pstmt = null;
		ResultSet rs = null;

        if (logger.isDebugEnabled()) {
            logger.debug("getParticipantInfo Start hsApprID ="+hsApprID);
        }
		
		try{
			rc = tm.openConnection();
			if(rc == 0){
				pstmt = tm.prepareStatement(SQL_GET_PARTICIPANT_BY_FLOW);
				pstmt.setString(1, hsApprID.toString());
				pstmt.setShort(2, uwSeq);
				pstmt.setShort(3, (short)(lineType-'0'));
				
				rs = pstmt.executeQuery();
				
				// Fetch values
				if(rs.next()) 
					rc = fetchParticipantInfo(rs, aParticipantInfo);				  
			}else{
	            logger.error("Participant table open error rc =" + rc);
			}
		}catch(SQLException e){
			logger.error("DB Processing Error", e);
			rc = 20000 + e.getErrorCode();
		}finally{
			tm.closeConnection(rs, pstmt);
		}
		
        if (logger.isDebugEnabled()) {
            logger.debug("getParticipantInfo End hsApprID ="+hsApprID);
        }
				
		return rc;
	}	
	
	/**
	 * Appends the participants of every flow step in the given line whose LINESEQ is at least
	 * nFlowIndex. For example, nFlowIndex 3 with steps at LINESEQ 1 to 5 returns the participants
	 * of steps 3, 4 and 5. The document ID and line type are bound twice because the FLOW subquery
	 * repeats both filters. No matching row leaves rc 0.
	 */
	public int getParticipantInfoByLineSeq(TManagerIF tm, HS_ID hsApprID, short nFlowIndex, byte cLineType, ArrayList aParticipantInfo){
		int rc = 0;
    	PreparedStatement pstmt = null;
		ResultSet rs = null;

        if (logger.isDebugEnabled()) {
            logger.debug("getParticipantInfoByLineSeq Start hsApprID =" + hsApprID);
        }
		
		try{
			rc = tm.openConnection();
			if(rc == 0){
				// 해당 결재선에서 LINESEQ 가 nFlowIndex 이상인 결재자들을 조회한다.
				pstmt = tm.prepareStatement("SELECT  p.APPRID, p.SIGNERSEQ, p.LINETYPE, p.SEQ, p.SIGNERTYPE, p.APPROVALTYPE, p.APPROVALSTATUS, p.POSITION, p.SIGNERID, p.SIGNERNAME, p.SIGNERLEVEL, p.ABSENTFLAG, p.ORGSIGNERID, p.ORGSIGNERNAME, p.SIGNLESSCODE, p.SIGNDATE, p.DUEDATE, p.CELLNAME, p.SIGNERID2, p.SIGNERNAME2, p.SIGNERREGNO, p.SERVERID, p.COMMONCOMMENT, p.ARRIVALDATE, p.PARTATTR FROM PARTICIPANT p WHERE p.APPRID = ? and p.LINETYPE = ? and p.SEQ in (SELECT SEQ FROM FLOW   WHERE APPRID = ? and LINETYPE = ? and LINESEQ >= ?)");
				
				pstmt.setString(1, hsApprID.toString());
				pstmt.setString(2, (new Character((char)cLineType)).toString());
				pstmt.setString(3, hsApprID.toString());
				pstmt.setString(4, (new Character((char)cLineType)).toString());
				pstmt.setShort(5, nFlowIndex);	//LineSeq를 기준으로 검색해야 한다
				
				rs = pstmt.executeQuery();
				
				// Fetch values
				if(rs.next()) 
					rc = fetchParticipantInfo(rs, aParticipantInfo);				  
			}else{
	            logger.error("Participant table open error rc =" + rc);
			}
		}catch(SQLException e){
			logger.error("DB Processing Error", e);
			rc = 20000 + e.getErrorCode();
		}finally{
			tm.closeConnection(rs, pstmt);
		}
		
        if (logger.isDebugEnabled()) {
            logger.debug("getParticipantInfoByLineSeq End hsApprID =" + hsApprID);
        }
				
		return rc;
	}	
	
	/**
	 * Stores in uwDetachedDocNo one more than the largest DETACHEDDOCNO among documents with REGNO
	 * szRegNo that are filed in folders owned by hsOwnerID with APPLID 8010 and year uwYear.
	 * Trace: stored numbers 3 and 7 give 8; no matching document gives nvl's -1 plus 1, which is
	 * 0. The holder is left unchanged when the connection fails or the query throws.
	 */
	public int getMaxDetachedDocNo(
				TManagerIF tm, 
				String szRegNo, 
				HDDate tDate, 
				ShortHolder uwDetachedDocNo, 
				HS_ID hsOwnerID, 
				int uwYear) 
	{	
		int rc = 0;
		short result = 0;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		
		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuffer()
							.append("[AnsiApprFindDAO.getMaxDetachedDocNo] START, ")
							.append("szRegNo = ")
							.append(szRegNo)
							.append(", tDate = ")
							.append(tDate.toString())
							.append(", hsOwnerID = ")
							.append(hsOwnerID)
							.append(", uwYear = ")
							.append(uwYear).toString());
		}
		
		try{ 
			// open the connection with TManager
			rc = tm.openConnection();
			if (0 == rc) {
				
				pstmt = tm.prepareStatement(sqlGetMaxDETACHEDDOCNO.toString());
				
				pstmt.setString(1,hsOwnerID.toString());
				pstmt.setInt(2, 8010);
				pstmt.setInt(3, uwYear);
				pstmt.setString(4, szRegNo );
				
				if (logger.isDebugEnabled()) {
					logger.debug("[AnsiApprFindDAO.getMaxDetachedDocNo]");
					logger.debug(new StringBuffer().append("[QUERY] ").append(sqlGetMaxDETACHEDDOCNO.toString()).toString());
					logger.debug(new StringBuffer()
									.append("[PARAM] ")
									.append(hsOwnerID.toString())
									.append(" ")
									.append(8010)
									.append(" ")
									.append(uwYear)
									.append(" ")
									.append(szRegNo).toString());
				}
				
				rs = pstmt.executeQuery();

				if (rs.next()) {
					// The value is held in a short, so a maximum of 32767 wraps to -32768 after
					// the increment.
					result = DAOUtil.getShort(rs, 1); 
					result++;
					uwDetachedDocNo.setValue(result);
				}
				else {
					// An aggregate query returns one row even over no data, so this branch is
					// reached only if the driver returns no row; it then stores 0.
					uwDetachedDocNo.setValue(result);
				}

				
			} else {
				EL.DisplayErrorCode(rc, "tm.openConnection() failed.", "[AnsiApprFindDAO.getMaxDetachedDocNo]");
			}
		} catch (SQLException e) {
			rc = 20000 + e.getErrorCode();
			EL.DisplayErrorCode(rc, new StringBuffer()
								.append("SQLException occurred. szRegNo = ")
								.append(szRegNo)
								.append(", tDate = ")
								.append(tDate.toString())
								.append(", hsOwnerID = ")
								.append(hsOwnerID)
								.append(", uwYear = ")
								.append(uwYear).toString()
							, "[AnsiApprFindDAO.getMaxDetachedDocNo]", e);	 
		} finally {
			tm.closeConnection(rs, pstmt);
		}
		
		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuffer()
							.append("[AnsiApprFindDAO.getMaxDetachedDocNo] END, ")
							.append("szRegNo = ").append(szRegNo)
							.append(", DetachedDocNo=").append(uwDetachedDocNo.getValue())
							.append(" rc =").append(rc).toString());
		}
		
		return rc;
	}
	
	/**
	 * Appends every APPRHISTORY row of the document and returns 3202 when there is none. Errors
	 * while walking the rows are logged inside fechApprHistoryInfo and not reported, so rc is 0
	 * even when the list is partial.
	 */
	public int getApprHistoryByApprID(TManagerIF tm, HS_ID hsApprID, ArrayList aApprHistoryInfo){
		int rc = 0;
    	PreparedStatement pstmt = null;
		ResultSet rs = null;

        if (logger.isDebugEnabled()) {
            logger.debug("getApprHistoryByApprID Start hsApprID =" + hsApprID);
        }
		
		try{
			rc = tm.openConnection();
			if(rc == 0){
				pstmt = tm.prepareStatement(sqlGetApprHistoryByApprID.toString());
				pstmt.setString(1, hsApprID.toString());
				
				rs = pstmt.executeQuery();
				
				// Fetch values
				if(rs.next()){
					fechApprHistoryInfo(rs, aApprHistoryInfo);
					rc = 0;
				}else{
					rc = 3202;
				}
			}else{
	            logger.error("ApprHistory table open error rc =" + rc);
			}
		}catch(SQLException e){
			logger.error("DB Processing Error", e);
			rc = 20000 + e.getErrorCode();
		}finally{
			tm.closeConnection(rs, pstmt);
		}
		
        if (logger.isDebugEnabled()) {
            logger.debug("getApprHistoryByApprID End hsApprID =" + hsApprID);
        }
				
		return rc;
	}
	
	/**  
	 *   apprInfo 에서 bit 가 설정된 필드만 APPROVAL 테이블에서 조회하는 쿼리를 만든다.
	 *  
	 *   @param sbQuery : 쿼리문장
	 *   @param apprInfo : 요청되는 필드들에 대한 bit정보
	 */
	private void getSelectApprovalQueryByApprInfo(StringBuffer sbQuery, ApprInfo apprInfo){
		
		sbQuery.append("SELECT ");
        for ( int i = 0; i < 82; i++)
        {
            if ( apprInfo.bs.get(i) ) 
            {
                sbQuery.append( TableAttr.tableAttr[0][i][0] );
                sbQuery.append(",");
            }
        }
        sbQuery.deleteCharAt( sbQuery.length()-1 );
        sbQuery.append(" FROM APPROVAL WHERE APPRID = ?");
	}

	// Reads query result rows into approval, flow, participant and document objects, and looks up
	// approval records by the original approval ID.

	/** 현재 record의 column 값들을 approvalInfo에서 선택된 항목에 순서대로 채운다.<br>
	 * 
	 * @param rs
	 * @param approvalInfo
	 */
	private void fetchApprovalInfoByCID(final ResultSet rs, final ApprovalInfo approvalInfo) {
		// j counts only the selected indices, so result column j feeds the field of the j-th set
		// bit. Trace: with bits 0 and 9 set, column 1 goes to hsApprID and column 2 to
		// cPublication. Every case must increment j before reading. A new column needs a case with
		// the same index as its TableAttr entry and its query bit.
		int j = 0; // column index pointer

		// Indices above 81 match no case, so a bit set there reads no column and does not advance
		// j.
		for (int i = 0; i < approvalInfo.bs.size(); i++) {
			try {
				if (!approvalInfo.bs.get(i)) { // if approvalInfo value를 select되지 않았으면 do nothing
					continue;
				}

				// Each case ends with continue, which moves straight to the next index of the for
				// loop. Without it, control would fall into the next case and read the following
				// column into the wrong field.
				switch (i) {

				case 0: // hsApprID
					++j;
					DAOUtil.getHS_ID(rs, j, approvalInfo.hsApprID);
					continue;

				case 1: // hsOrgApprID
					++j;
					DAOUtil.getHS_ID(rs, j, approvalInfo.hsOrgApprID);
					continue;

				case 2: // hsRejectedApprID
					++j;
					DAOUtil.getHS_ID(rs, j, approvalInfo.hsRejectedApprID);
					continue;

				case 3: // szRegNo
					++j;
					approvalInfo.szRegNo = DAOUtil.getString(rs, j);
					continue;

				case 4: // szTitle
					++j;
					approvalInfo.szTitle = DAOUtil.getString(rs, j);
					continue;

				case 5: // uwEnforceKeepPeriod
					++j;
					approvalInfo.uwEnforceKeepPeriod = DAOUtil.getStringShort(rs, j);
					continue;

				case 6: // uwKeepPeriod
					++j;
					approvalInfo.uwKeepPeriod = DAOUtil.getStringShort(rs, j);
					continue;

				case 7: // uwSecurityLevel
					++j;
					approvalInfo.uwSecurityLevel = DAOUtil.getShort(rs, j);
					continue;

				case 8: // tSecurityExpireDate
					++j;
					DAOUtil.getHDDate(rs, j, approvalInfo.tSecurityExpireDate);
					continue;

				case 9: // cPublication
					++j;
					approvalInfo.cPublication = DAOUtil.getByte(rs, j);
					continue;

				case 10: // hsFormID
					++j;
					DAOUtil.getHS_ID(rs, j, approvalInfo.hsFormID);
					continue;

				case 11: // szFormName
					++j;
					approvalInfo.szFormName = DAOUtil.getString(rs, j);
					continue;

				case 12: // cWordType
					++j;
					approvalInfo.cWordType = DAOUtil.getByte(rs, j);
					continue;

				case 13: // tDraftDate
					++j;
					DAOUtil.getHDDate(rs, j, approvalInfo.tDraftDate);
					continue;

				case 14: // hsDrafterID
					++j;
					DAOUtil.getHS_ID(rs, j, approvalInfo.hsDrafterID);
					continue;

				case 15: // szDrafterName
					++j;
					approvalInfo.szDrafterName = DAOUtil.getString(rs, j);
					continue;

				case 16: // hsDraftDeptID
					++j;
					DAOUtil.getHS_ID(rs, j, approvalInfo.hsDraftDeptID);
					continue;

				case 17: // szDraftDeptName
					++j;
					approvalInfo.szDraftDeptName = DAOUtil.getString(rs, j);
					continue;

				case 18: // hsOrgDraftDeptID
					++j;
					DAOUtil.getHS_ID(rs, j, approvalInfo.hsOrgDraftDeptID);
					continue;

				case 19: // szOrgDraftDeptName
					++j;
					approvalInfo.szOrgDraftDeptName = DAOUtil.getString(rs, j);
					continue;

				case 20: // cAuditType
					++j;
					approvalInfo.cAuditType = DAOUtil.getByte(rs, j);
					continue;

				case 21: // ulAuditNo
					++j;
					approvalInfo.ulAuditNo = DAOUtil.getInt(rs, j);
					continue;

				case 22: // cUrgentFlag
					++j;
					approvalInfo.cUrgentFlag = DAOUtil.getByte(rs, j);
					continue;

				case 23: // cPasswordFlag
					++j;
					approvalInfo.cPasswordFlag = DAOUtil.getByte(rs, j);
					continue;
										
				case 24: // cAttachFlag
					++j;
					approvalInfo.cAttachFlag = DAOUtil.getByte(rs, j);
					continue;

				case 25: // szDocAttr
					++j;
					approvalInfo.szDocAttr = DAOUtil.getString(rs, j);
					continue;

				case 26: // cExternalDocFlag
					++j;
					approvalInfo.cExternalDocFlag = DAOUtil.getByte(rs, j);
					continue;

				case 27: // cEdmsFlag
					++j;
					approvalInfo.cEdmsFlag = DAOUtil.getByte(rs, j);
					continue;

				case 28: // cKmsFlag
					++j;
					approvalInfo.cKmsFlag = DAOUtil.getByte(rs, j);
					continue;

				case 29: // hsSaveDeptID
					++j;
					DAOUtil.getHS_ID(rs, j, approvalInfo.hsSaveDeptID);
					continue;

				case 30: // hsFolderID
					++j;
					DAOUtil.getHS_ID(rs, j, approvalInfo.hsFolderID);
					continue;

				case 31: // tApprovalDate
					++j;
					DAOUtil.getHDDate(rs, j, approvalInfo.tApprovalDate);
					continue;

				case 32: // ulApprovalType
					++j;
					approvalInfo.ulApprovalType = DAOUtil.getInt(rs, j);
					continue;

				case 33: // ulApprovalStatus
					++j;
					approvalInfo.ulApprovalStatus = DAOUtil.getInt(rs, j);
					continue;

				case 34: // hsLastSignerID
					++j;
					DAOUtil.getHS_ID(rs, j, approvalInfo.hsLastSignerID);
					continue;

				case 35: // szLastSignerName
					++j;
					approvalInfo.szLastSignerName = DAOUtil.getString(rs, j);
					continue;

				case 36: // tEnforceDate
					++j;
					DAOUtil.getHDDate(rs, j, approvalInfo.tEnforceDate);
					continue;

				case 37: // tSendDate
					++j;
					DAOUtil.getHDDate(rs, j, approvalInfo.tSendDate);
					continue;

				case 38: // cRegClass 
					++j;
					approvalInfo.cRegClass = DAOUtil.getByte(rs, j);
					continue;

				case 39: // uwDetachedDocNo
					++j;
					approvalInfo.uwDetachedDocNo = DAOUtil.getShort(rs, j);
					continue;
					
				case 40: // szClassificationNo
					++j;
					approvalInfo.szClassificationNo = DAOUtil.getString(rs, j);
					continue;

				case 41: // ulPageCnt
					++j;
					approvalInfo.ulPageCnt = DAOUtil.getInt(rs, j);
					continue;

				case 42: // cDraftSrc
					++j;
					approvalInfo.cDraftSrc = DAOUtil.getByte(rs, j);
					continue;
					
				case 43: // szDocRegNo
					++j;
					approvalInfo.szDocRegNo = DAOUtil.getString(rs, j);
					continue;
				
				case 44: // szOrgRegNo
					++j;
					approvalInfo.szOrgRegNo = DAOUtil.getString(rs, j);
					continue;
				
				case 45: // szBroadNo
					++j;
					approvalInfo.szBroadNo = DAOUtil.getString(rs, j);
					continue;
				
				case 46: // szBizUnitCD
					++j;
					approvalInfo.szBizUnitCD = DAOUtil.getString(rs, j);
					continue;
					
				case 47: // szSpecialDoc
					++j;
					approvalInfo.szSpecialDoc = DAOUtil.getString(rs, j);
					continue;
				
				case 48: // szPublicationFlag
					++j;
					approvalInfo.szPublicationFlag = DAOUtil.getString(rs, j);
					continue;
				
				case 49: // szPublicRestric
					++j;
					approvalInfo.szPublicRestric = DAOUtil.getString(rs, j);
					continue;
				
				case 50: // uwAttachCnt
					++j;
					approvalInfo.uwAttachCnt = DAOUtil.getShort(rs, j);
					continue;
				
				case 51: // cElectronicDocFlag
					++j;
					approvalInfo.cElectronicDocFlag = DAOUtil.getByte(rs, j);
					continue;
				
				case 52: // cModifyFlag
					++j;
					approvalInfo.cModifyFlag = DAOUtil.getByte(rs, j);
					continue;

				case 53: // cRejectFlag
					++j;
					approvalInfo.cRejectFlag = DAOUtil.getByte(rs, j);
					continue;
					
				case 54: // cDocRegStatus
					++j;
					approvalInfo.cDocRegStatus = DAOUtil.getByte(rs, j);
					continue;

				case 55: // szSpecialList1
					++j;
					approvalInfo.szSpecialList1 = DAOUtil.getString(rs, j);
					continue;
					
				case 56: // szSpecialList2
					++j;
					approvalInfo.szSpecialList2 = DAOUtil.getString(rs, j);
					continue;
				
				case 57: // szSpecialList3
					++j;
					approvalInfo.szSpecialList3 = DAOUtil.getString(rs, j);
					continue;
					
				case 58: // cDocCopyFlag
					++j;
					approvalInfo.cDocCopyFlag = DAOUtil.getByte(rs, j);
					continue;

				case 59: // tIndexDate
					++j;
					DAOUtil.getHDDate(rs, j, approvalInfo.tIndexDate);
					continue;
				
				case 60: // szNumAttr
					++j;
					approvalInfo.szNumAttr = DAOUtil.getString(rs, j);
					continue;
					
				case 61: // szAVContentSummary
					++j;
					approvalInfo.szAVContentSummary = DAOUtil.getString(rs, j);
					continue;
				
				case 62: // szAVType
					++j;
					approvalInfo.szAVType = DAOUtil.getString(rs, j);
					continue;
					
				case 63: // szReceivers
					++j;
					approvalInfo.szReceivers = DAOUtil.getString(rs, j);
					continue;
					
				case 64: // szDeleteComment
					++j;
					approvalInfo.szDeleteComment = DAOUtil.getString(rs, j);
					continue;
					
				case 65: // hsOrgDrafterID
					++j;
					DAOUtil.getHS_ID(rs, j, approvalInfo.hsOrgDrafterID);
					continue;
					
				case 66: // szOrgDrafterName
					++j;
					approvalInfo.szOrgDrafterName = DAOUtil.getString(rs, j);
					continue;
					
				case 67: // hsUserDeptID
					++j;
					DAOUtil.getHS_ID(rs, j, approvalInfo.hsUserDeptID);
					continue;
					
				case 68: // szUserDeptName
					++j;
					approvalInfo.szUserDeptName = DAOUtil.getString(rs, j);
					continue;
					
				case 69: // ulAuditStatus
					++j;
					approvalInfo.ulAuditStatus = DAOUtil.getInt(rs, j);
					continue;
					
				case 70: // hsSendID
					++j;
					DAOUtil.getHS_ID(rs, j, approvalInfo.hsSendID);
					continue;
					
				case 71: // tReturnDueDate
					++j;
					DAOUtil.getHDDate(rs, j, approvalInfo.getTReturnDueDate());
					continue;
					
				case 72: // cDocType
					++j;
					approvalInfo.cDocType = DAOUtil.getByte(rs, j);
					continue;
					
				case 73: // hsDraftApprID
					++j;
					DAOUtil.getHS_ID(rs, j, approvalInfo.hsDraftApprID);
					continue;
					
				case 74: // szOrgDocRegNo
					++j;
					approvalInfo.szOrgDocRegNo = DAOUtil.getString(rs, j);
					continue;
					
				case 75: // cNonPublicFlag
					++j;
					approvalInfo.cNonPublicFlag = DAOUtil.getByte(rs, j);
					continue;
					
				case 76: // tNonPublicDate
					++j;
					DAOUtil.getHDDate(rs, j, approvalInfo.tNonPublicDate);
					continue;
					
				case 77: // cBBSHomepageFlag
					++j;
					approvalInfo.cBBSHomepageFlag = DAOUtil.getByte(rs, j);
					continue;
					
				case 78: // szStampName
					++j;
					approvalInfo.szStampName = DAOUtil.getString(rs, j);
					continue;
					
				case 79: // szPictureInfo
					++j;
					approvalInfo.szPictureInfo = DAOUtil.getString(rs, j);
					continue;
					
				case 80: // cManualRegistCause
					++j;
					approvalInfo.cManualRegistCause = DAOUtil.getByte(rs, j);
					continue;
					
				case 81: // cTaxBizFlag
					++j;
					approvalInfo.cTaxBizFlag = DAOUtil.getByte(rs, j);
					continue;
					
				} // end of switch
				
			} catch (SQLException e) {
				// An SQLException on any column ends the whole fetch. Fields of later selected
				// bits keep their earlier values, and getApprovalInfoByApprID still reports 0.
				logger.error("fetch approval error!", e);
				return;
			}
		}

		return;
	}

	/**
	 * The caller must already have moved rs to the first row with next(), so the do/while reads
	 * the current row before advancing and does not skip it. Each row becomes a new ApprFlowInfo
	 * appended to the list, and SQLExceptions propagate to the caller.
	 */
	private void fetchFlowInfo(final ResultSet rs, final ArrayList aFlowInfo) throws SQLException {
		do {
			ApprFlowInfo apprFlowInfo = new ApprFlowInfo();
			DAOUtil.getHS_ID(rs, 1, apprFlowInfo.hsApprID); // hsApprID
			apprFlowInfo.cLineType = DAOUtil.getByte(rs, 2); // cLineType
			apprFlowInfo.uwSeq = DAOUtil.getShort(rs, 3); // uwSeq
			apprFlowInfo.uwLineSeq = DAOUtil.getShort(rs, 4);// uwLineSeq
			apprFlowInfo.ulApprovalType = DAOUtil.getInt(rs, 5);// ulApprovalType
			apprFlowInfo.ulApprovalStatus = DAOUtil.getInt(rs, 6);// ulApprovalStatus
			aFlowInfo.add(apprFlowInfo);
			
		} while (rs.next());

		return;
	}

	/**
	 * Same positioned-cursor rule as fetchFlowInfo. On an SQLException, rows appended before the
	 * failing one stay in the list, and 20000 plus the vendor code is returned.
	 */
	private int fetchParticipantInfo(final ResultSet rs, final ArrayList aParticipantInfo) {
		int rc = 0;

		try {
			do {
				ParticipantInfo pa = new ParticipantInfo();

				pa.hsApprID = DAOUtil.getHS_ID(rs, 1, pa.hsApprID); // hsApprID 
				pa.uwSignerSeq = DAOUtil.getShort(rs, 2);// uwSignerSeq 
				pa.cLineType = DAOUtil.getByte(rs, 3);// cLineType  
				pa.uwSeq = DAOUtil.getShort(rs, 4); // uwSeq
				pa.ulSignerType = DAOUtil.getInt(rs, 5);// ulSignerType
				pa.ulApprovalType = DAOUtil.getInt(rs, 6);// ulApprovalType
				pa.ulApprovalStatus = DAOUtil.getInt(rs, 7);// ulApprovalStatus
				pa.szPosition = DAOUtil.getString(rs, 8);// szPosition
				pa.hsSignerID = DAOUtil.getHS_ID(rs, 9, pa.hsSignerID);// hsSignerID
				pa.szSignerName = DAOUtil.getString(rs, 10);// szSignerName
				pa.uwSignerLevel = DAOUtil.getStringShort(rs, 11);// uwSignerLevel
				pa.fAbsentFlag = DAOUtil.getByte(rs, 12);// fAbsentFlag
				pa.hsOrgSignerID = DAOUtil.getHS_ID(rs, 13, pa.hsOrgSignerID);// hsOrgSignerID
				pa.szOrgSignerName = DAOUtil.getString(rs, 14);// szOrgSignerName
				pa.szSignlessCode = DAOUtil.getString(rs, 15);// szSignlessCode
				pa.tSignDate = DAOUtil.getHDDate(rs, 16, pa.tSignDate);// tSignDate
				pa.tDueDate = DAOUtil.getHDDate(rs, 17, pa.tDueDate);// tDueDate
				pa.szCellName = DAOUtil.getString(rs, 18);// szCellName
				pa.hsSignerID2 = DAOUtil.getHS_ID(rs, 19, pa.hsSignerID2);// hsSignerID2
				pa.szSignerName2 = DAOUtil.getString(rs, 20);// szSignerName2
				pa.szSignerRegNo = DAOUtil.getString(rs, 21);// szSignerRegNo
				pa.nServerID = DAOUtil.getInt(rs, 22);// nServerID
				pa.szCommonComment = DAOUtil.getString(rs, 23);// szCommonComment
				pa.tArrivalDate = DAOUtil.getHDDate(rs, 24, pa.tArrivalDate);// tArrivalDate
				pa.szPartAttr = DAOUtil.getString(rs, 25);

				aParticipantInfo.add(pa);
			} while (rs.next());

		} catch (SQLException e) {
			rc = 20000 + e.getErrorCode();
			logger.error("Cannot fetch participant info!", e);
		}

		return rc;
	}

	/** DB Record를 DocumentInfo class 형태로 만든다.
	 * 
	 * @param rs
	 * @param aDocumentInfo
	 */
	private void fetchDocumentInfo(final ResultSet rs, final ArrayList aDocumentInfo) {
		// Same positioned-cursor rule as the other fetchers. An SQLException is logged and
		// absorbed, so callers receive a partial list and no error code.
		try {
			do {
				DocumentInfo documentInfo = new DocumentInfo();
				DAOUtil.getHS_ID(rs, 1, documentInfo.hsObjectID);
				documentInfo.szObjectName = DAOUtil.getString(rs, 2);
				documentInfo.uwPageCnt = DAOUtil.getShort(rs, 3);
				documentInfo.szFileName = DAOUtil.getString(rs, 4);
				documentInfo.ulFileSize = DAOUtil.getInt(rs, 5);
				documentInfo.fCheckOutFlag = DAOUtil.getByte(rs, 6);
				DAOUtil.getHS_ID(rs, 7, documentInfo.hsCheckOutUserID);
				DAOUtil.getHDDate(rs, 8, documentInfo.tCheckOutDate);
				DAOUtil.getHS_ID(rs, 9, documentInfo.hsEntryUserID);
				DAOUtil.getHDDate(rs, 10, documentInfo.tEntryDate);
				DAOUtil.getHS_ID(rs, 11, documentInfo.hsSrcObjectID);
				documentInfo.uwDocumentType = DAOUtil.getShort(rs, 12);
				documentInfo.ulSaveMode = DAOUtil.getInt(rs, 13);

				aDocumentInfo.add(documentInfo); // DocumentInfo
			} while (rs.next());
		} catch (SQLException e) {
			logger.error("Cannot fetch document info!", e);
		}

		return;
	}

	/** 원 결재 ID와 기안부서 ID로 결재 ID와 기안자 ID를 조회한다.
	 * 
	 * @return result code
	 */
	public int getApprovalInfoByOrgApprID(final TManagerIF tm, final HS_ID hsOrgApprID,
			final HS_ID hsDraftDeptID, final HS_ID hsApprID, final HS_ID hsDraferID) {

		// Finds a document whose ORGAPPRID and DRAFTDEPTID match and writes its ID and drafter ID
		// into the two output HS_IDs. When several rows match, only the first returned is used,
		// and no ORDER BY decides which. Returns 3202 with the outputs unchanged when nothing
		// matches. Java picks this overload when the last argument is an HS_ID and the one below
		// when it is an HDDate.
		if(logger.isDebugEnabled()) logger.debug("[AnsiApprFindDAO.getApprovalInfoByOrgApprID] Start hsApprID ="+hsOrgApprID+", hsDraftDeptID = "+hsDraftDeptID);
			
		int rc = 3000;

		String sql = "select APPRID, DRAFTERID from APPROVAL where ORGAPPRID=? and DRAFTDEPTID=?";
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		try {	
			
			rc = tm.openConnection();
			if ( (rc==0) ) {
				
				pstmt = tm.prepareStatement(sql);
				pstmt.setString(1, hsOrgApprID.toString());
				pstmt.setString(2, hsDraftDeptID.toString());

				rs = pstmt.executeQuery();
				if (rs.next()) {
					hsApprID.set(DAOUtil.safeString(rs.getString(1)));
					hsDraferID.set(DAOUtil.safeString(rs.getString(2)));
					rc = 0;
				} else {
					rc = 3202;
				}
			} else {
				logger.error("[AnsiApprFindDAO.getApprovalInfoByOrgApprID] tm.openConnection() error rc ="+rc);
			}

		} catch (SQLException e) {
			logger.error("DB Processing Error", e);
			rc = 20000 + e.getErrorCode();
			
		} finally {
			tm.closeConnection(rs, pstmt);
		}

		if(logger.isDebugEnabled()) logger.debug("[AnsiApprFindDAO.getApprovalInfoByOrgApprID] End rc = "+rc);
		
		return rc;
	}


	/** 원 결재 ID와 기안부서 ID로 결재 ID와 결재일을 조회한다.
	 * 
	 * @return result code
	 */
	public int getApprovalInfoByOrgApprID(final TManagerIF tm, final HS_ID hsOrgApprID,
			final HS_ID hsDraftDeptID, final HS_ID apprAgreeID, final HDDate apprAgreeDate) {

		// Same lookup as the overload above, but writes the matched document's ID and APPROVALDATE
		// into apprAgreeID and apprAgreeDate. The first returned row wins, and 3202 means no
		// match.
		if(logger.isDebugEnabled()) logger.debug("getApprovalInfoByOrgApprID Start hsApprID ="+hsOrgApprID.toString());
			
		int rc = 3000;

		String sql = "select APPRID, APPROVALDATE from APPROVAL where ORGAPPRID=? and DRAFTDEPTID=?";
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		try {	
			rc = tm.openConnection();
			
			if ( (rc==0) ) {
				pstmt = tm.prepareStatement(sql);
				pstmt.setString(1, hsOrgApprID.toString());
				pstmt.setString(2, hsDraftDeptID.toString());

				rs = pstmt.executeQuery();
				if (rs.next()) {
					apprAgreeID.set(DAOUtil.safeString(rs.getString(1)));
					apprAgreeDate.set(DAOUtil.getHDDate(rs, 2));
					rc = 0;
				} else {
					rc = 3202;
				}
			} else {
				logger.error("Participant table open error rc ="+rc);
			}
		
		} catch (SQLException e) {
			logger.error("DB Processing Error", e);
			rc = 20000 + e.getErrorCode();
			
		} finally {
			tm.closeConnection(rs, pstmt);
		}


		if(logger.isDebugEnabled()) logger.debug("getParticipantInfoByLineSeq End apprAgreeID ="+apprAgreeID);
		
		return rc;
	}


	/**
	 * 결재 관련 정보를 조회하는 DAO 클래스
	 */
	public static String sqlGetExamInfoByApprID =
		"select  ex.APPRID,ex.REQUESTERID,ex.REQUESTERNAME,ex.REQUESTDATE,ex.EXAMDATE, ex.ENFORCETYPE,ex.EXAMSTATUS,ex.REQUESTDEPTID "+
		"  from EXAM ex where ex.APPRID=?";

	// 전결여부를 조회하기 위한 쿼리문
	public static String sqlIsHS_DONE =
		"select 1 from dual " +
		"where exists (select 1 from PARTICIPANT " +
		"  where APPRID = ? " +
	    "and LINETYPE = '49' " +
	    "and APPROVALSTATUS = 2)";
	
	
	/**
	 * 최대 SEQ+1를 조회한다.<BR>
	 * <BR>
	 * @param tm
	 * @param hsApprID 결재문서 ID
	 * @param cLineType LINETYPE 정보
	 * @param nhSeq SEQ 정보
	 * @return 성공 :  0
	 * 	             실패 : 0 이외의 에러 코드
	 */
	public int getFlowSeq(TManagerIF tm, HS_ID hsApprID, byte cLineType, ShortHolder nhSeq)
	{
		// Stores max(SEQ)+1 for the document's line, which is one past the highest SEQ rather than
		// the first gap: SEQs 1, 2 and 4 give 5. The value is narrowed to short, so a result above
		// 32767 wraps. When the line has no rows, max yields NULL, and what is stored then depends
		// on how DAOUtil.getInt reads it.
		if(logger.isDebugEnabled())
			logger.debug("[AnsiApprFindDAO.getFlowSeq] START, hsApprID = "+hsApprID.toString()+", cLineType = "+cLineType);

		int rc = 3000;
		String sql = "select max(SEQ)+1 from FLOW where APPRID=? and LINETYPE=?";
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		rc = tm.openConnection();
		if( rc == 0 )
		{
			try
			{
				pstmt = tm.prepareStatement(sql);
				pstmt.setString(1, hsApprID.toString());
				pstmt.setString(2, (new Character((char)cLineType)).toString());
				rs = pstmt.executeQuery();

				// The aggregate query yields exactly one row, so the boolean from next() is not
				// tested before reading column 1.
				rs.next();
				nhSeq.setValue((short)DAOUtil.getInt(rs, 1));
				rc = 0;
			}
			catch( SQLException e )
			{
				rc = 20000 + e.getErrorCode();
				EL.DisplayErrorCode( rc, "SQLException occurred.", "[AnsiApprFindDAO.getFlowSeq]", e );
			}
			finally
			{
				tm.closeConnection( rs, pstmt );
			}
		}
		else
		{
			logger.error("[AnsiApprFindDAO.getFlowSeq] tm.openConnection() failed. rc = "+rc);
		}

		if(logger.isDebugEnabled())
			logger.debug("[AnsiApprFindDAO.getFlowSeq] END, rc = "+rc);

		return rc;
	}
	
	/**
	 * 상신문서조회 <BR>
	 * <BR>
	 * @param tm
	 * @param hsApprID 결재문서 ID
	 * @param ei EXAM 테이블 정보
	 * @return 성공 :  0
	 * 	             실패 : 0 이외의 에러 코드
	 */
	public int getExamInfoByApprID(TManagerIF tm, HS_ID hsApprID, ExamInfo ei)
	{
		// Fills ei from the EXAM row of the document. Returns 3202 when there is none; otherwise
		// returns fetchExamInfo's code, which is 0, or 20000 plus the vendor code when a column
		// read fails.
		if(logger.isDebugEnabled())
			logger.debug("[AnsiApprFindDAO.getExamInfoByApprID] Start hsApprID = "+hsApprID.toString());

		int rc = 3000;
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		rc = tm.openConnection();
		if( rc == 0 )
		{
			try
			{
				pstmt = tm.prepareStatement(sqlGetExamInfoByApprID);
				pstmt.setString(1,hsApprID.toString());
				rs = pstmt.executeQuery();

				if( rs.next())
				{
					rc = fetchExamInfo(rs,ei);
				}
				else
        		{
            		rc = 3202;
            		EL.DisplayErrorCode(rc, "Cann't get EXAMINFO by ApprID("+hsApprID+")", "[AnsiApprFindDAO.getExamInfoByApprID]");
        		}
			}
			catch( SQLException e )
			{
				rc = 20000 + e.getErrorCode();
				EL.DisplayErrorCode( rc, "SQLException occurred.", "[AnsiApprFindDAO.getExamInfoByApprID]", e );
			}
			finally
			{
				tm.closeConnection( rs, pstmt );
			}
		}
		else
		{
			EL.DisplayErrorCode( rc, "tm.openConnection() failed.", "[AnsiApprFindDAO.getExamInfoByApprID]");
		}

		if(logger.isDebugEnabled())
			logger.debug("[AnsiApprFindDAO.getExamInfoByApprID] End rc = "+rc);

		return rc;
	}

	/**
	 * 상신문서 정보<BR>
	 * <BR>
	 * @param rs
	 * @param ei EXAMINFO 데이타구조
	 * @return 성공 :  0
	 * 	             실패 : 0 이외의 에러 코드
	 */
	private int fetchExamInfo(ResultSet rs, ExamInfo ei)
	{
		// Reads the eight EXAM columns of the current row by position into ei. rc starts at 3000
		// and becomes 0 only after all eight reads succeed.
		if(logger.isDebugEnabled())
			logger.debug("fetchExamInfo Start");

		int rc = 3000;
		try
		{
			DAOUtil.getHS_ID(rs, 1, ei.hsApprID);
			DAOUtil.getHS_ID(rs, 2, ei.hsRequesterID);
			ei.szRequesterName = DAOUtil.getString(rs,3);
			DAOUtil.getHDDate(rs, 4, ei.tRequestDate);
			DAOUtil.getHDDate(rs, 5, ei.tExamDate);
			ei.cEnforceType = DAOUtil.getByte(rs,6);
			ei.ulExamStatus = DAOUtil.getInt(rs,7);
			DAOUtil.getHS_ID(rs, 8, ei.hsRequestDeptID);
			rc = 0;
		}
		catch(SQLException e)
		{
			logger.error("Cannot fetch Exam info!"+e.getMessage());
			rc = 20000 + e.getErrorCode();
		}
		if(logger.isDebugEnabled())
			logger.debug("fetchExamInfo End rc="+rc);

		return rc;
	}

	/**
	 * 현재 행부터 마지막 행까지의 결재 변경 이력 정보를 목록에 담는다.<BR>
	 * <BR>
	 * @param rs
	 * @param aApprHistoryInfo ArrayList
	 */
	private void fechApprHistoryInfo(ResultSet rs, ArrayList aApprHistoryInfo)
	{
		// Same positioned-cursor rule as the other fetchers; one ApprHistoryInfo is appended per
		// row. An SQLException is logged with its message only and absorbed, keeping the rows
		// already added.
		try 
		{
			do
			{
				ApprHistoryInfo apprHistory = new ApprHistoryInfo();
				DAOUtil.getHS_ID( rs, 1, apprHistory.hsApprID );
				DAOUtil.getHDDate( rs, 2, apprHistory.tUpdate );
				DAOUtil.getHDDate( rs, 3, apprHistory.tOEntryDate );
				DAOUtil.getHDDate( rs, 4, apprHistory.tNEntryDate );
				apprHistory.szOTitle = DAOUtil.getString(rs, 5);
				apprHistory.szNTitle = DAOUtil.getString(rs, 6);
				apprHistory.ulOPageCnt = DAOUtil.getInt(rs, 7);
				apprHistory.ulNPageCnt = DAOUtil.getInt(rs, 8);
				apprHistory.szOLastSignerName = DAOUtil.getString(rs, 9);
				apprHistory.szNLastSignerName = DAOUtil.getString(rs, 10);
				apprHistory.szODrafterName = DAOUtil.getString(rs, 11);
				apprHistory.szNDrafterName = DAOUtil.getString(rs, 12);
				DAOUtil.getHDDate( rs, 13, apprHistory.tOEnforceDate );
				DAOUtil.getHDDate( rs, 14, apprHistory.tNEnforceDate );
				apprHistory.szOReceiver = DAOUtil.getString(rs, 15);
				apprHistory.szNReceiver = DAOUtil.getString(rs, 16);
				apprHistory.szUpdCause = DAOUtil.getString(rs, 17);
				DAOUtil.getHS_ID( rs, 18, apprHistory.hsUpdUserID );
				apprHistory.szUpdUserName = DAOUtil.getString(rs, 19);
				
				aApprHistoryInfo.add(apprHistory);
			} while ( rs.next() );
		}
		catch( SQLException e)
		{
			logger.error("Cannot fetch ApprHistory info!" + e.getMessage());
		}
		
		return;
	}

	/**
	 * 전결여부를 조회한다.<BR>
	 * <BR>
	 * @param tm
	 * @param hsApprID 결재문서 ID
	 * @param bhExist 결과를 담는 bh
	 * @return 성공 :  0
	 * 	             실패 : 0 이외의 에러 코드
	 */
	public int isHS_DONE(TManagerIF tm, HS_ID hsApprID, BooleanHolder bhExist)
	{
		// Sets bhExist to whether any PARTICIPANT row of the document has LINETYPE '49' and
		// APPROVALSTATUS 2. The EXISTS query returns one row or none, so next() is the answer. On
		// a failed open or an SQLException bhExist is not touched, so its value is meaningful only
		// when the returned code is 0.
		if (logger.isDebugEnabled())
		{
			logger.debug("[AnsiApprFind] isHS_DONE Start hsApprID ="+hsApprID.toString());
		}

		int rc = 3000;
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		rc = tm.openConnection();
		if( rc == 0 )
		{
			try
			{
				pstmt = tm.prepareStatement(sqlIsHS_DONE);
				pstmt.setString(1,hsApprID.toString());
				rs = pstmt.executeQuery();

				bhExist.setValue(rs.next());
			}
			catch(SQLException e)
			{
				logger.error("[AnsiApprFind] isHS_DONE error : "+e.getMessage());
				rc = 20000 + e.getErrorCode();
			}
			finally
			{
				tm.closeConnection(rs,pstmt);
			}
		}
		else
		{
			logger.error("[AnsiApprFind] isHS_DONE openConnection error rc ="+rc);
		}

		if(logger.isDebugEnabled())
			logger.debug("[AnsiApprFind] isHS_DONE End rc = "+rc + ", bhExist = "+bhExist.getValue());

		return rc;
	}
	
	/**
	 * <br/>
	 * <b><font color="blue">getMoveApprList</font></b> <br/>
	 * 보관부서가 지정한 부서인 결재문서 ID 목록을 조회한다.<br/>
	 * @param tm TManagerIF
	 * @param hsDeptID HS_ID
	 * @param lstApprID List
	 * @return 성공 : 0
	 *			 실패 : 0 이외의 에러 코드
     */
	public int getMoveApprList( TManagerIF tm, HS_ID hsDeptID, List lstApprID )
	{	
		// Appends to lstApprID the ID of every APPROVAL row whose SAVEDEPTID is hsDeptID, in
		// database order. Returns 3000 when no statement can be prepared and 20000 plus the vendor
		// code on SQLException. The return inside the catch still runs the finally close.
		int rc = 0;
	    
		PreparedStatement stmt = null;
		ResultSet rs = null;
	    
		String szSql = null;
		
		ArrayList parm = new ArrayList();
	    
		szSql =
			" select ai.APPRID " + 
	        "   from APPROVAL ai " +
	        "  where ai.SAVEDEPTID = ? ";
			
		parm.add(hsDeptID.toString());

	    
		stmt = tm.getPreparedStatement(szSql);

		if ( stmt == null )
		{
			logger.error("[ApprFindDAO](getMoveApprList) getPreparedStatement() Fail ");
			return 3000;
		}

		try 
		{
			DAOUtil.set(stmt, parm);
			rs = stmt.executeQuery();
	      
			HS_ID hsApprID = null;
			for( ; rs.next(); )
			{
				hsApprID = DAOUtil.getHS_ID(rs, 1);
				lstApprID.add(hsApprID);
			}
		}
		catch( SQLException ex )
		{
			logger.error("[ApprFindDAO](getMoveApprList) SQLException(" + ex.getErrorCode() + "," + ex.getMessage() + ")");
			return 20000 + ex.getErrorCode();
		}
		finally 
		{
			tm.closeConnection(rs,stmt);
		}
	
		return rc;
	}
	
	/**
	 * <br/>
	 * <b><font color="blue">getMoveExamListByRequestDeptID</font></b> <br/>
	 * 요청부서가 지정한 부서인 상신문서 ID 목록을 조회한다.<br/>
	 * @param tm TManagerIF
	 * @param hsDeptID HS_ID
	 * @param lstApprID List
	 * @return 성공 : 0
	 *			 실패 : 0 이외의 에러 코드
	 */
	public int getMoveExamListByRequestDeptID(TManagerIF tm, HS_ID hsDeptID, List lstApprID )
	{
		// Same shape as getMoveApprList, over EXAM rows whose REQUESTDEPTID equals hsDeptID.
		String szSql =
		" select ex.APPRID " + 
	        "   from EXAM ex " +
	        "  where ex.REQUESTDEPTID = ? ";
		
		int rc = 0;
	    
		PreparedStatement stmt = null;
		ResultSet rs = null;
	    
		ArrayList parm = new ArrayList();
		parm.add(hsDeptID.toString());
	    
		stmt = tm.getPreparedStatement(szSql);

		if ( stmt == null )
		{
			logger.error("[ApprFindDAO](getMoveExamListByRequestDeptID) getPreparedStatement() Fail ");
			return 3000;
		}

		try 
		{
			DAOUtil.set(stmt, parm);
			rs = stmt.executeQuery();
     
			HS_ID hsApprID = null;
			for( ; rs.next(); )
			{
				hsApprID = DAOUtil.getHS_ID(rs, 1);
				lstApprID.add(hsApprID);
			}
		} 
		catch( SQLException ex )
		{
			logger.error("[ApprFindDAO](getMoveExamListByRequestDeptID) SQLException(" + ex.getErrorCode() + "," + ex.getMessage() + ")");
			return 20000 + ex.getErrorCode();
		}
		finally 
		{
			tm.closeConnection(rs,stmt);
		}
	
		return rc;
	}

	/**
	 * <br/>
	 * <b><font color="blue">getMoveExamListByOrgSignerID</font></b> <br/>
	 * 원결재자가 지정한 ID인 상신문서 ID 목록을 조회한다.<br/>
	 * @param tm TManagerIF
	 * @param hsDeptID HS_ID
	 * @param lstApprID List
	 * @return 성공 : 0
	 *			 실패 : 0 이외의 에러 코드
     */
	public int getMoveExamListByOrgSignerID( TManagerIF tm, HS_ID hsDeptID, List lstApprID )
	{
		// Collects the IDs of EXAM documents that have a participant whose ORGSIGNERID equals the
		// bound hsDeptID value. The join yields one row per matching participant, so an ID can
		// appear several times in lstApprID.
		String szSql = 
	    " select ex.APPRID " + 
	        "   from EXAM ex, FLOW fl, PARTICIPANT p " +
	        "  where p.ORGSIGNERID = ? " +
	        "         and (   p.APPRID = fl.APPRID " +
	        "            and p.LINETYPE = fl.LINETYPE " +
	        "            and p.SEQ = fl.SEQ ) " +
	        "        and fl.APPRID = ex.APPRID ";
	    
		int rc = 0;
	    
		PreparedStatement stmt = null;
		ResultSet rs = null;
		
		ArrayList parm = new ArrayList();
		parm.add(hsDeptID.toString());
	    
		stmt = tm.getPreparedStatement(szSql);
		
		if ( stmt == null )
		{
			logger.error("[ApprFindDAO](getMoveExamListByOrgSignerID) getPreparedStatement() Fail ");
			return 3000;
		}

		try 
		{
			DAOUtil.set(stmt, parm);
			rs = stmt.executeQuery();
	    
			HS_ID hsApprID = null;
			for( ; rs.next(); )
			{
				hsApprID = DAOUtil.getHS_ID(rs, 1);
				lstApprID.add(hsApprID);
			}
		}
		catch( SQLException ex )
		{
			logger.error("[ApprFindDAO](getMoveExamListByOrgSignerID) SQLException(" + ex.getErrorCode() + "," + ex.getMessage() + ")");
			return 20000 + ex.getErrorCode();
		}
		finally 
		{
			tm.closeConnection(rs,stmt);
		}

		return rc;
	}
	
	
    /**
	 * 지정한 ApprID list에 해당하는 EXAM테이블을 CachedRowSet XML FILE을 만들어낸다. 
	 *
	 * @param tm TManagerIF
	 * @param lstApprID 결재문서 ID 리스트
	 * @param szBaseDir 생성할 FILE의 위치 정보
	 * @param hfi HRSFileInfo
	 * @return 성공 : 0
	 *			 실패 : 0 이외의 에러 코드
	 */
	public int exportEXAM( TManagerIF tm, List lstApprID, String szBaseDir, HRSFileInfo hfi )
	{
		
		// Builds an EXAM select with one placeholder per listed ID and hands it to
		// CachedRowSetUtil with the list as bind values. hfi receives the table name, the
		// key-column string "1", which lines up with APPRID at select position 1, and commit mode
		// 2.
		String szSql =
		" select  ex.APPRID,ex.REQUESTERID,ex.REQUESTERNAME,ex.REQUESTDATE,ex.EXAMDATE, ex.ENFORCETYPE,ex.EXAMSTATUS,ex.REQUESTDEPTID " +
		"   from EXAM ex " +
		"  where ex.APPRID in (" + DAOUtil.getInParamSQLString( lstApprID.size() ) + ")";
	    
	    hfi.setTableName("EXAM");
	    hfi.setKeyCols("1");
	    hfi.setCommitMode(2);
	    
	    return CachedRowSetUtil.makeCachedRowSetFiles(tm, szSql, lstApprID, szBaseDir, hfi);
	}
	
	
	/**
	 * 주어진 SQL에 해당하는 EXAM테이블을 CachedRowSet XML FILE을 만들어낸다.
	 * 
	 * @param tm TManagerIF
	 * @param szBaseDir 생성할 xml에 위치 정보
	 * @param hfi HRSFileInfo
	 * @param szSqlParam 실행할 SQL
	 * @return 성공 : 0
	 *		   실패 : 0 이외의 에러 코드
	 */
	public int exportEXAM( TManagerIF tm, String szBaseDir, HRSFileInfo hfi, String szSqlParam )
	{
		// szSqlParam is pasted verbatim inside IN ( ) and the empty list means nothing is bound,
		// so the text must be complete SQL that yields IDs, such as a subquery.
		ArrayList lstApprID = new ArrayList();
		String szSql =
		" select  ex.APPRID,ex.REQUESTERID,ex.REQUESTERNAME,ex.REQUESTDATE,ex.EXAMDATE, ex.ENFORCETYPE,ex.EXAMSTATUS,ex.REQUESTDEPTID " +
		"   from EXAM ex " +
		"  where ex.APPRID in ( " + szSqlParam + " )";
	    
	    
	    hfi.setTableName("EXAM");
	    hfi.setKeyCols("1");
	    hfi.setCommitMode(2);
	    
	    return CachedRowSetUtil.makeCachedRowSetFiles(tm, szSql, lstApprID, szBaseDir, hfi);
	}
	
	

	/**
	 * Returns the FLOW line-type filter used by the exports. Exactly "Approval" selects line types
	 * 1 and 3; any other value, including null, selects line type 2, and equals called on the
	 * literal keeps null safe. The text refers to alias fl, so the calling query must alias FLOW
	 * as fl.
	 */
	private String getFlowSelectCond( String szMode )
	{
		String szCond = null;
		if ( "Approval".equals(szMode))
		    szCond = " (  fl.LINETYPE = '1' " +
		             " or fl.LINETYPE = '3') ";
		else
			szCond = " fl.LINETYPE = '2' ";
	    
	    return szCond;
	}

	
	/**
	 * 지정한 ApprID list에 해당하는 FLOW테이블을 CachedRowSet XML FILE을 만들어낸다. 
	 * 
	 * @param tm TManagerIF
	 * @param lstApprID 결재문서 ID 리스트
	 * @param szMode 결재, 합의 구분(Approval/Consult)
	 * @param szBaseDir 생성할 xml에 위치 정보
	 * @param hfi HRSFileInfo
	 * @return 성공 : 0
	 *		   실패 : 0 이외의 에러 코드
	 */
	public int exportFLOW( TManagerIF tm, List lstApprID, String szMode, String szBaseDir, HRSFileInfo hfi )
	{
		// Exports the FLOW rows of the listed documents that pass getFlowSelectCond. The key
		// string "1;2;3" lines up with APPRID, LINETYPE and SEQ at select positions 1 to 3.
		String szSql = null;
		String szCond = getFlowSelectCond( szMode );
	    
		szSql =
		" select  fl.APPRID, fl.LINETYPE, fl.SEQ,  fl.LINESEQ, fl.APPROVALTYPE, fl.APPROVALSTATUS " +
		"   from FLOW fl " +
		"  where fl.APPRID in (" + DAOUtil.getInParamSQLString( lstApprID.size() ) + ")" +
		"        and " + szCond;
	    
	    hfi.setTableName("FLOW");
	    hfi.setKeyCols("1;2;3");
	    hfi.setCommitMode(2);
	    
	    return CachedRowSetUtil.makeCachedRowSetFiles(tm, szSql, lstApprID, szBaseDir, hfi);
	}

	
	/**
	 * 주어진 SQL에 해당하는 FLOW테이블을 CachedRowSet XML FILE을 만들어낸다. 
	 * 
	 * @param tm TManagerIF
	 * @param szMode 결재, 합의 구분(Approval/Consult)
	 * @param szBaseDir 생성할 FILE의 위치 정보
	 * @param hfi HRSFileInfo
	 * @param szSqlParam 실행할 SQL
	 * @return 성공 : 0
	 *		   실패 : 0 이외의 에러 코드
	 */
	public int exportFLOW( TManagerIF tm, String szMode, String szBaseDir, HRSFileInfo hfi, String szSqlParam )
	{
		// Same as the list version, with szSqlParam spliced into the IN clause and no values
		// bound.
		ArrayList lstApprID = new ArrayList();
		String szSql = null;				
		String szCond = getFlowSelectCond( szMode );
	    
	    szSql = 
	    " select  fl.APPRID, fl.LINETYPE, fl.SEQ,  fl.LINESEQ, fl.APPROVALTYPE, fl.APPROVALSTATUS " +
	    "   from FLOW fl " +
	    "  where fl.APPRID in ( " + szSqlParam + " )" +
	    "        and " + szCond;
	    
	    hfi.setTableName("FLOW");
	    hfi.setKeyCols("1;2;3");
	    hfi.setCommitMode(2);
	    
	    return CachedRowSetUtil.makeCachedRowSetFiles(tm, szSql, lstApprID, szBaseDir, hfi);
	}


	/**
	 * 지정한 ApprID list에 해당하는 PARTICIPANT테이블을 CachedRowSet XML FILE을 만들어낸다. 
	 * 
	 * @param tm TManagerIF
	 * @param lstApprID 결재문서 ID 리스트
	 * @param szMode 결재, 합의 구분(Approval/Consult)
	 * @param szBaseDir 생성할 FILE의 위치 정보
	 * @param xfi HRSFileInfo
	 * @return 성공 : 0
	 *		   실패 : 0 이외의 에러 코드
	 */
	public int exportPARTICIPANT( TManagerIF tm, List lstApprID, String szMode, String szBaseDir, HRSFileInfo xfi )
	{
		// Joins FLOW only so the line-type filter, written against fl, applies to participants.
		// The key string "1;2;3;4" lines up with APPRID, SIGNERSEQ, LINETYPE and SEQ.
		String szSql = null;
		String szCond = getFlowSelectCond( szMode );
		
		szSql = 
		" select  p.APPRID, p.SIGNERSEQ, p.LINETYPE, p.SEQ, p.SIGNERTYPE, p.APPROVALTYPE, p.APPROVALSTATUS, " +
		"p.POSITION, p.SIGNERID, p.SIGNERNAME, p.SIGNERLEVEL, p.ABSENTFLAG, " +
		"p.ORGSIGNERID, p.ORGSIGNERNAME, p.SIGNLESSCODE, p.SIGNDATE, p.DUEDATE, " +
		"p.CELLNAME, p.SIGNERID2, p.SIGNERNAME2, p.SIGNERREGNO, p.SERVERID, p.COMMONCOMMENT, " +
		"p.ARRIVALDATE, p.PARTATTR " +
		"   from PARTICIPANT p, FLOW fl " +
		"  where p.APPRID in (" + DAOUtil.getInParamSQLString( lstApprID.size() ) + ")" +
		"        and (   p.APPRID = fl.APPRID " +
		"            and p.LINETYPE = fl.LINETYPE " +
		"            and p.SEQ = fl.SEQ ) " +
		"        and " + szCond;
	    
	   xfi.setTableName("PARTICIPANT");
	   xfi.setKeyCols("1;2;3;4");
	   xfi.setCommitMode(2);
	    
	    return CachedRowSetUtil.makeCachedRowSetFiles(tm, szSql, lstApprID, szBaseDir, xfi);
	}
	

	/**
	 * <pre>
	 * ApprovalInfo와 연관된 데이터베이스 작업을 처리하기 위한 클래스.
	 * </pre>
	 */

	/**
	 *<pre>
	 * 결재선 문서 정보를 조회하기 위한 SQL 문자열
	 * </pre>
	 */
	public static final String SQL_GET_APPROVAL_LIST_BY_ID = new StringBuffer()
				.append("select ")
        		.append(sbSQLColsAPPROVAL)
				.append(" from APPROVAL ai ")
				.append(" where ai.APPRID in ({0}) ")
				.toString();

	/**
	 *<pre>
	 * 인계결재선 문서 정보를 조회하기 위한 SQL 문자열
	 * </pre>
	 */
	public static final String SQL_GET_HANDOVERAPPROVAL_LIST_BY_ID = new StringBuffer()
				.append("select ")
        		.append(sbSQLColsAPPROVAL)
				.append(" from HANDOVERAPPROVAL ai ")
				.append(" where ai.APPRID in ({0}) ")
				.toString();

	/**
	 *<pre>
	 * 폐기결재선 문서 정보를 조회하기 위한 SQL 문자열
	 * </pre>
	 */
	public static final String SQL_GET_WASTEAPPROVAL_LIST_BY_ID = new StringBuffer()
				.append("select ")
        		.append(sbSQLColsAPPROVAL)
				.append(" from WASTEAPPROVAL ai ")
				.append(" where ai.APPRID in ({0}) ")
				.toString();

	/**
	 *<pre>
	 * 2. exportPARTICIPANT 
	 * (PARTICIPANT테이블 export)
	 *</pre>
	 *
	 * @param tm TManagerIF 연결 정보
	 * @param szMode String 결재선 조회 모드
	 * @param szBaseDir  String 기준 디렉터리
	 * @param hfi  HRSFileInfo
	 * @param szSqlParam String
	 * @return int 결과 코드 값.
	 */
	public int exportPARTICIPANT(TManagerIF tm, String szMode, String szBaseDir, HRSFileInfo hfi, String szSqlParam) {
		// Same as the list version of exportPARTICIPANT, with szSqlParam spliced into the IN
		// clause and an empty bind list.
		String szSql = null;
		List lstApprID = new ArrayList();
		String szCond = getFlowSelectCond(szMode);
        szSql = new StringBuffer()
	        .append(" select ")
			.append(" p.APPRID, p.SIGNERSEQ, p.LINETYPE, p.SEQ, p.SIGNERTYPE, p.APPROVALTYPE, p.APPROVALSTATUS, p.POSITION, p.SIGNERID, p.SIGNERNAME, p.SIGNERLEVEL, p.ABSENTFLAG, p.ORGSIGNERID, p.ORGSIGNERNAME, p.SIGNLESSCODE, p.SIGNDATE, p.DUEDATE, p.CELLNAME, p.SIGNERID2, p.SIGNERNAME2, p.SIGNERREGNO, p.SERVERID, p.COMMONCOMMENT, p.ARRIVALDATE, p.PARTATTR ")
			.append("   from PARTICIPANT p, FLOW fl ")
			.append("  where p.APPRID in ( " + szSqlParam + " )")
			.append("        and (   p.APPRID = fl.APPRID ")
			.append("            and p.LINETYPE = fl.LINETYPE ")
			.append("            and p.SEQ = fl.SEQ ) ")
			.append("        and " + szCond)
        	.toString();

        hfi.setTableName("PARTICIPANT");
        hfi.setKeyCols("1;2;3;4");
        hfi.setCommitMode(2);

        return CachedRowSetUtil.makeCachedRowSetFiles(tm, szSql, lstApprID, szBaseDir, hfi);
	}
	
	/**
	 *<pre>
	 * 3. export_APPROVAL 
	 * (APPROVAL)
	 *</pre>
	 *
	 * @param tm TManagerIF 연결 정보
	 * @param lstApprID  List 결재문서ID 리스트
	 * @param szBaseDir  String 기준 디렉터리
	 * @param hfi HRSFileInfo 
	 * @return int 결과 코드 값.
	 */
	public int exportAPPROVAL(TManagerIF tm, List lstApprID, String szBaseDir, HRSFileInfo hfi ) {

		// Uses sbSQLColsAPPROVAL, so the exported columns follow the 82-column order that
		// fetchApprovalInfo reads.
		String szSql = new StringBuffer()
	        .append(" select ")
			.append(sbSQLColsAPPROVAL)
			.append("   from APPROVAL ai ")
			.append("  where ai.APPRID in (")
			.append(DAOUtil.getInParamSQLString(lstApprID.size()))
			.append(")")
        	.toString();

        hfi.setTableName("APPROVAL");
        hfi.setKeyCols("1");
        hfi.setCommitMode(2);

        return CachedRowSetUtil.makeCachedRowSetFiles(tm, szSql, lstApprID, szBaseDir, hfi);
	}
	
	/**
	 *<pre>
	 * export_APPROVAL (APPROVAL) 
	 *</pre>
	 *
	 * @param tm TManagerIF 연결 정보
	 * @param szBaseDir  String 기준 디렉터리
	 * @param hfi  HRSFileInfo
	 * @param szSqlParam String
	 * @return int 결과 코드 값.
	 */
	public int exportAPPROVAL(TManagerIF tm, String szBaseDir, HRSFileInfo hfi, String szSqlParam) {

		// Same select as the list version, with szSqlParam spliced in as the IN contents and
		// nothing bound.
		List lstApprID = new ArrayList();
		String szSql = new StringBuffer()
	        .append(" select ")
			.append(sbSQLColsAPPROVAL)
			.append("   from APPROVAL ai ")
			.append("  where ai.APPRID in ( " + szSqlParam + " )")
        	.toString();

        hfi.setTableName("APPROVAL");
        hfi.setKeyCols("1");
        hfi.setCommitMode(2);

        return CachedRowSetUtil.makeCachedRowSetFiles(tm, szSql, lstApprID, szBaseDir, hfi);
	}
	
	/**
	 *<pre>
	 * 3. exportAPPRHISTORY 
	 * (APPRHISTORY)
	 *</pre>
	 *
	 * @param tm TManagerIF 연결 정보
	 * @param lstApprID  List 결재문서ID 리스트
	 * @param szBaseDir  String 기준 디렉터리
	 * @param hfi HRSFileInfo 
	 * @return int 결과 코드 값.
	 */
	public int exportAPPRHISTORY(TManagerIF tm, List lstApprID, String szBaseDir, HRSFileInfo hfi ) {

		// Exports the history rows of the listed documents. The key string "1;2" lines up with
		// APPRID and UPDDATE.
		String szSql = new StringBuffer()
	        .append(" select ")
			.append(" ah.APPRID, ah.UPDDATE, ah.OENTRYDATE, ah.NENTRYDATE, ah.OTITLE, "
					+ " ah.NTITLE, ah.OPAGECNT, ah.NPAGECNT, ah.OLASTSIGNER, ah.NLASTSIGNER, "
					+ " ah.ODRAFTERNAME, ah.NDRAFTERNAME, ah.OENFORCEDATE, ah.NENFORCEDATE, "
					+ " ah.OSENDRECEIVER, ah.NSENDRECEIVER, ah.UPDCAUSE, ah.UPDUSERID, ah.UPDUSERNAME ")
			.append("   from APPRHISTORY ah ")
			.append("  where ah.APPRID in (")
			.append(DAOUtil.getInParamSQLString(lstApprID.size()))
			.append(")")
        	.toString();

        hfi.setTableName("APPRHISTORY");
        hfi.setKeyCols("1;2");
        hfi.setCommitMode(2);

        return CachedRowSetUtil.makeCachedRowSetFiles(tm, szSql, lstApprID, szBaseDir, hfi);
	}

	/**
	 *<pre>
	 *  exportAPPRHISTORY
	 * (APPRHISTORY)
	 *</pre>
	 *
	 * @param tm TManagerIF 연결 정보
	 * @param szBaseDir  String 기준 디렉터리
	 * @param hfi HRSFileInfo 
	 * @param szSqlParam String
	 * @return int 결과 코드 값.
	 */
	public int exportAPPRHISTORY(TManagerIF tm, String szBaseDir, HRSFileInfo hfi, String szSqlParam) {

		// Same select as the list version, with szSqlParam as the IN contents and no bind values.
		List lstApprID = new ArrayList();
		String szSql = new StringBuffer()
	        .append(" select ")
			.append(" ah.APPRID, ah.UPDDATE, ah.OENTRYDATE, ah.NENTRYDATE, ah.OTITLE, "
					+ " ah.NTITLE, ah.OPAGECNT, ah.NPAGECNT, ah.OLASTSIGNER, ah.NLASTSIGNER, "
					+ " ah.ODRAFTERNAME, ah.NDRAFTERNAME, ah.OENFORCEDATE, ah.NENFORCEDATE, "
					+ " ah.OSENDRECEIVER, ah.NSENDRECEIVER, ah.UPDCAUSE, ah.UPDUSERID, ah.UPDUSERNAME ")
			.append("   from APPRHISTORY ah ")
			.append("  where ah.APPRID in ( " + szSqlParam + " )")
        	.toString();

        hfi.setTableName("APPRHISTORY");
        hfi.setKeyCols("1;2");
        hfi.setCommitMode(2);

        return CachedRowSetUtil.makeCachedRowSetFiles(tm, szSql, lstApprID, szBaseDir, hfi);
	}

	
	/**
	 *<pre>
	 * 4. export_DOCMBR 
	 * (DOCMBR)
	 *</pre>
	 *
	 * @param tm TManagerIF 연결 정보
	 * @param lstApprID  List 결재문서ID 리스트
	 * @param szBaseDir  String 기준 디렉터리
	 * @param hfi HRSFileInfo 
	 * @return int 결과 코드 값.
	 */
	public int exportDOCMBR(TManagerIF tm, List lstApprID, String szBaseDir, HRSFileInfo hfi ) {

		// Selects DOCMBR rows by OBJECTINFOID, the column that holds the document ID in the
		// document lookup. The key string "1;2" lines up with OBJECTINFOID and OBJECTID.
		String szSql = new StringBuffer()
	        .append(" select ")
	        .append(" dom.OBJECTINFOID, dom.OBJECTID, dom.OBJECTSEQ, dom.DOCUMENTTYPE ")
			.append("   from DOCMBR dom ")
			.append("  where dom.OBJECTINFOID in (")
			.append(DAOUtil.getInParamSQLString(lstApprID.size()))
			.append(")")
        	.toString();

        hfi.setTableName("DOCMBR");
        hfi.setKeyCols("1;2");
        hfi.setCommitMode(2);

        return CachedRowSetUtil.makeCachedRowSetFiles(tm, szSql, lstApprID, szBaseDir, hfi);
	}
	
	/**
	 *<pre>
	 * export_DOCMBR 
	 *</pre>
	 *
	 * @param tm TManagerIF 연결 정보
	 * @param szBaseDir  String 기준 디렉터리
	 * @param hfi  HRSFileInfo
	 * @param szSqlParam String
	 * @return int 결과 코드 값.
	 */
	public int exportDOCMBR(TManagerIF tm, String szBaseDir, HRSFileInfo hfi, String szSqlParam) {

		// Same select as the list version, with szSqlParam spliced into the IN clause.
		List lstApprID = new ArrayList();
		String szSql = new StringBuffer()
	        .append(" select ")
	        .append(" dom.OBJECTINFOID, dom.OBJECTID, dom.OBJECTSEQ, dom.DOCUMENTTYPE ")
			.append("   from DOCMBR dom ")
			.append("  where dom.OBJECTINFOID in ( " + szSqlParam + " )")
        	.toString();

        hfi.setTableName("DOCMBR");
        hfi.setKeyCols("1;2");
        hfi.setCommitMode(2);

        return CachedRowSetUtil.makeCachedRowSetFiles(tm, szSql, lstApprID, szBaseDir, hfi);
	}

	
	/**
	 *<pre>
	 * 5. export_DOCUMENT 
	 * (DOCUMENT)
	 *</pre>
	 *
	 * @param tm TManagerIF 연결 정보
	 * @param lstApprID  List 결재문서ID 리스트
	 * @param szBaseDir  String 기준 디렉터리
	 * @param hfi HRSFileInfo 
	 * @return int 결과 코드 값.
	 */
	public int exportDOCUMENT(TManagerIF tm, List lstApprID, String szBaseDir, HRSFileInfo hfi ) {

		// Reaches DOCUMENT through DOCMBR, so a DOCUMENT row linked to several listed documents is
		// exported once per link. The key string "1" lines up with OBJECTID.
		String szSql = new StringBuffer()
	        .append(" select ")
			.append(" doc.OBJECTID, doc.OBJECTNAME, doc.PAGECNT, doc.FILENAME, "
					+ " doc.FILESIZE, doc.CHECKOUTFLAG, doc.CHECKOUTUSERID, doc.CHECKOUTDATE, doc.ENTRYUSERID, doc.ENTRYDATE, "
					+ " doc.SRCOBJECTID, doc.DOCUMENTTYPE, doc.SAVEMODE ")
			.append("   from DOCMBR dom, DOCUMENT doc ")
			.append("  where dom.OBJECTID = doc.OBJECTID ")
			.append("        and dom.OBJECTINFOID in (")
			.append(DAOUtil.getInParamSQLString(lstApprID.size()))
			.append(")")
        	.toString();

        hfi.setTableName("DOCUMENT");
        hfi.setKeyCols("1");
        hfi.setCommitMode(2);

        return CachedRowSetUtil.makeCachedRowSetFiles(tm, szSql, lstApprID, szBaseDir, hfi);
	}
	
	
	/**
	 *<pre>
	 * export_DOCUMENT 
	 *</pre>
	 *
	 * @param tm TManagerIF 연결 정보
	 * @param szBaseDir  String 기준 디렉터리
	 * @param hfi  HRSFileInfo
	 * @param szSqlParam String
	 * @return int 결과 코드 값.
	 */
	public int exportDOCUMENT(TManagerIF tm, String szBaseDir, HRSFileInfo hfi, String szSqlParam) {

		// Same select as the list version, with szSqlParam spliced into the IN clause and nothing
		// bound.
		List lstApprID = new ArrayList();
		String szSql = new StringBuffer()
	        .append(" select ")
			.append(" doc.OBJECTID, doc.OBJECTNAME, doc.PAGECNT, doc.FILENAME, "
					+ " doc.FILESIZE, doc.CHECKOUTFLAG, doc.CHECKOUTUSERID, doc.CHECKOUTDATE, doc.ENTRYUSERID, doc.ENTRYDATE, "
					+ " doc.SRCOBJECTID, doc.DOCUMENTTYPE, doc.SAVEMODE ")
			.append("   from DOCMBR dom, DOCUMENT doc ")
			.append("  where dom.OBJECTID = doc.OBJECTID ")
			.append("        and dom.OBJECTINFOID in ( " + szSqlParam + " )")
        	.toString();

        hfi.setTableName("DOCUMENT");
        hfi.setKeyCols("1");
        hfi.setCommitMode(2);

        return CachedRowSetUtil.makeCachedRowSetFiles(tm, szSql, lstApprID, szBaseDir, hfi);
	}
	/**
	 *<pre>
	 * 반송 처리를 위한 결재자 정보 조회
	 * (직위명, 결재자ID, 결재자명, 원결재자ID, 원결재자명 순으로 api에 담는다)
	 *</pre>
	 * @param tm TManagerIF 연결 정보
	 * @param hsApprID 결재문서ID
	 * @param hsSignerID 결재자ID
	 * @param hsOrgSignerID 원결재자ID
	 * @param api 조회 결과를 담을 리스트
	 * @return int 결과 코드 값.
	 */
	public int getParticipantInfoForReturn(TManagerIF tm, HS_ID hsApprID, HS_ID hsSignerID, HS_ID hsOrgSignerID, ArrayList api) {
		// Finds the participant row of the document with the given signer and original signer. It
		// joins USR_GLOBAL on the part of ORGSIGNERID from its twelfth character onward, and POS
		// for the position name. On a match it appends five values in fixed order: position name,
		// signer HS_ID, signer name, original signer HS_ID, original signer name; callers index
		// api by these positions. Only the first row is used; 3202 means none, and 3000 means no
		// statement.
		int rc = 0;

        if (logger.isDebugEnabled()) {
        	logger.debug(new StringBuffer()
        			.append("[AnsiApprFindDAO.getParticipantInfoForReturn] START, hsApprID = ")
					.append(hsApprID)
                    .append(", hsSignerID = ")
					.append(hsSignerID)
                    .append(", hsOrgSignerID = ")
					.append(hsOrgSignerID)
        			.toString());
        }
        PreparedStatement stmt = null;
        ResultSet rs = null;

		String szSql ="";
        szSql = " select c.pos_name, d.signerid, d.signername, d.orgsignerid, d.orgsignername "
        			+ " from USR_GLOBAL b, POS c, PARTICIPANT d "
        			+ " where b.pos_id = c.pos_id "
        			+ "and b.user_id = substr(d.orgsignerid, 12) "
        			+ " and d.apprid = ?" 
        			+ " and d.signerid = ?" 
        			+ " and d.orgsignerid = ? " 
						;
        stmt = tm.getPreparedStatement(szSql);

        if (stmt == null) {
        	// Statement 생성 오류.
        	rc = 3000;
        	EL.DisplayErrorCode(rc
        			, new StringBuffer().append("tm.getPreparedStatement(szSql) failed.")
							.toString()
        			, "[AnsiApprFindDAO.getParticipantInfoForReturn]"
        			);
			return rc;
        }
        
        try {
    		stmt.setString(1, hsApprID.toString());	
    		stmt.setString(2, hsSignerID.toString());	
    		stmt.setString(3, hsOrgSignerID.toString());	
    		
            rs = stmt.executeQuery();
            
            if (rs.next()) {
            	api.add(DAOUtil.getString(rs, 1)); 
            	api.add(DAOUtil.getHS_ID(rs, 2)); 
            	api.add(DAOUtil.getString(rs, 3)); 
            	api.add(DAOUtil.getHS_ID(rs, 4)); 
            	api.add(DAOUtil.getString(rs, 5)); 
            } else {
            	rc = 3202;
            	EL.DisplayErrorCode(rc
            			,new StringBuffer()
							.append("rs.next() is false. hsApprID = ")
							.append(hsApprID)
						    .append(", hsSignerID = ")
							.append(hsSignerID)
						    .append(", hsOrgSignerID = ")
							.append(hsOrgSignerID)
							.toString()
            			, "[AnsiApprFindDAO.getParticipantInfoForReturn]"
            			);
                return rc;
            }
        } catch (SQLException sqle) {
        	rc = sqle.getErrorCode() + 20000;
        	EL.DisplayErrorCode(rc
        			,new StringBuffer()
						.append("SQLException occurred. hsApprID = ")
						.append(hsApprID)
					    .append(", hsSignerID = ")
						.append(hsSignerID)
					    .append(", hsOrgSignerID = ")
						.append(hsOrgSignerID)
						.toString()
        			, "[AnsiApprFindDAO.getParticipantInfoForReturn]"
        			, sqle
        			);
			return rc;
        } finally {
        	tm.closeConnection(rs, stmt);
        }

        return rc;	
	}	
	
    /**
     * <pre>
     * 결재문서 리스트를 DB로부터 조회하여 ApprovalInfo 객체로 mapAI에 담는다.
     * </pre>
     * @param tm TManagerIF 통합 DB 접속 정보
     * @param nApplID int 서비스타입
     * @param lstApprID List 조회할 결재문서ID List
     * @param mapAI 결재문서정보 Map 
     * @return 작업 결과 값
     */
    public int getApprovalInfoList(TManagerIF tm, int nApplID, List lstApprID, Map mapAI ) {
        // Picks the source table by nApplID: 8580 reads HANDOVERAPPROVAL, 8590 reads
        // WASTEAPPROVAL, and any other value reads APPROVAL, each with the 82-column list. Each
        // row becomes a new ApprovalInfo stored in mapAI under its ID string, so a repeated ID
        // keeps the last row read. Values are bound only for a non-empty list, and 3000 is
        // returned when the statement cannot be prepared.
        int                 rc          = 0;

        /*****************************
         * DB 접속 관련
         *****************************/
        PreparedStatement   pstm        = null;
        ResultSet           rs          = null;

        if (nApplID == 8580 ) {
            pstm = tm.getPreparedStatement(MessageFormat.format(SQL_GET_HANDOVERAPPROVAL_LIST_BY_ID, DAOUtil.getInParamSQLString(lstApprID.size())));
        } else if (nApplID == 8590 ) {
            pstm = tm.getPreparedStatement(MessageFormat.format(SQL_GET_WASTEAPPROVAL_LIST_BY_ID, DAOUtil.getInParamSQLString(lstApprID.size())));
        } else {
            pstm = tm.getPreparedStatement(MessageFormat.format(SQL_GET_APPROVAL_LIST_BY_ID, DAOUtil.getInParamSQLString(lstApprID.size())));
        }
        
        if ( null == pstm ) {
        	logger.error( "[AnsiApprFldrDAO] (getApprovalInfoList) getPreparedStatement() Fail ");
            return 3000;
        }

        try {
        	if ( lstApprID.size() > 0 ) {
	        	DAOUtil.set(pstm, lstApprID);
        	}

		    rs = pstm.executeQuery();

            ApprovalInfo ai = null;
		    while(rs.next()) {
		        ai = new ApprovalInfo();
		        fetchApprovalInfo(rs, ai);
	            mapAI.put(ai.hsApprID.toString(), ai);
		    }
    	} catch(SQLException sqle) {
		    logger.error(new StringBuffer()
		    				.append("[AnsiApprFldrDAO] (getApprovalInfoList) SQLException(")
		    				.append(sqle.getErrorCode())
		    				.append(",").append(sqle.getMessage()).append(")")
		    				.toString());
            rc = 20000 + sqle.getErrorCode();
        } finally {
            tm.closeConnection(rs, pstm);
        }

        return rc;	
    }


	/**
	 * Reads all 82 columns of the current row by position, in sbSQLColsAPPROVAL order, and lets
	 * SQLException propagate so getApprovalInfoList stops at the failing row. Any query fed to it
	 * must select exactly that column list, in that order.
	 */
	private void fetchApprovalInfo(ResultSet rs, ApprovalInfo ai)
	throws SQLException {
		ai.hsApprID = DAOUtil.getHS_ID(rs, 1,ai.hsApprID);
		ai.hsOrgApprID = DAOUtil.getHS_ID(rs, 2,ai.hsOrgApprID);
		ai.hsRejectedApprID = DAOUtil.getHS_ID(rs, 3,ai.hsRejectedApprID);
		ai.szRegNo = DAOUtil.getString(rs, 4);
		ai.szTitle = DAOUtil.getString(rs, 5);
		ai.uwEnforceKeepPeriod =DAOUtil.getStringShort(rs, 6);
		ai.uwKeepPeriod = DAOUtil.getStringShort(rs, 7);
		ai.uwSecurityLevel = DAOUtil.getShort(rs, 8);
		ai.tSecurityExpireDate = DAOUtil.getHDDate(rs, 9, ai.tSecurityExpireDate);
		ai.cPublication = DAOUtil.getByte(rs, 10);
		ai.hsFormID = DAOUtil.getHS_ID(rs, 11, ai.hsFormID);
		ai.szFormName = DAOUtil.getString(rs, 12);
		ai.cWordType = DAOUtil.getByte(rs, 13);
		ai.tDraftDate = DAOUtil.getHDDate(rs, 14, ai.tDraftDate);
		ai.hsDrafterID = DAOUtil.getHS_ID(rs, 15, ai.hsDrafterID);
		ai.szDrafterName = DAOUtil.getString(rs, 16);
		ai.hsDraftDeptID = DAOUtil.getHS_ID(rs, 17, ai.hsDraftDeptID);
		ai.szDraftDeptName = DAOUtil.getString(rs, 18);
		ai.hsOrgDraftDeptID = DAOUtil.getHS_ID(rs, 19, ai.hsOrgDraftDeptID);
		ai.szOrgDraftDeptName = DAOUtil.getString(rs, 20);
		ai.cAuditType = DAOUtil.getByte(rs, 21);
		ai.ulAuditNo = DAOUtil.getInt(rs, 22);
		ai.cUrgentFlag = DAOUtil.getByte(rs, 23);
		ai.cPasswordFlag = DAOUtil.getByte(rs, 24);
		ai.cAttachFlag = DAOUtil.getByte(rs, 25);
		ai.szDocAttr = DAOUtil.getString(rs, 26);
		ai.cExternalDocFlag = DAOUtil.getByte(rs, 27);
		ai.cEdmsFlag = DAOUtil.getByte(rs, 28);
		ai.cKmsFlag = DAOUtil.getByte(rs, 29);
		ai.hsSaveDeptID = DAOUtil.getHS_ID(rs, 30, ai.hsSaveDeptID);
		ai.hsFolderID = DAOUtil.getHS_ID(rs, 31, ai.hsFolderID);
		ai.tApprovalDate = DAOUtil.getHDDate(rs,32,ai.tApprovalDate);
		ai.ulApprovalType= DAOUtil.getInt(rs,33);
		ai.ulApprovalStatus= DAOUtil.getInt(rs,34);
		ai.hsLastSignerID= DAOUtil.getHS_ID(rs,35, ai.hsLastSignerID);
		ai.szLastSignerName=DAOUtil.getString(rs,36);
		ai.tEnforceDate=DAOUtil.getHDDate(rs,37, ai.tEnforceDate);
		ai.tSendDate=DAOUtil.getHDDate(rs,38,ai.tSendDate);
		ai.cRegClass=DAOUtil.getByte(rs,39);
		ai.uwDetachedDocNo=DAOUtil.getShort(rs,40);
		ai.szClassificationNo =DAOUtil.getString(rs,41);
		ai.ulPageCnt=DAOUtil.getInt(rs,42);
		ai.cDraftSrc=DAOUtil.getByte(rs,43);
		ai.szDocRegNo=DAOUtil.getString(rs,44);
		ai.szOrgRegNo=DAOUtil.getString(rs,45);
		ai.szBroadNo=DAOUtil.getString(rs,46);
		ai.szBizUnitCD=DAOUtil.getString(rs,47);
		ai.szSpecialDoc=DAOUtil.getString(rs,48);
		ai.szPublicationFlag=DAOUtil.getString(rs,49);
		ai.szPublicRestric =DAOUtil.getString(rs,50);
		ai.uwAttachCnt=DAOUtil.getShort(rs,51);
		ai.cElectronicDocFlag=DAOUtil.getByte(rs,52);
		ai.cModifyFlag=DAOUtil.getByte(rs,53);
		ai.cRejectFlag=DAOUtil.getByte(rs,54);
		ai.cDocRegStatus=DAOUtil.getByte(rs,55);
		ai.szSpecialList1=DAOUtil.getString(rs,56);
		ai.szSpecialList2=DAOUtil.getString(rs,57);
		ai.szSpecialList3=DAOUtil.getString(rs,58);
		ai.cDocCopyFlag=DAOUtil.getByte(rs,59);
		ai.tIndexDate=DAOUtil.getHDDate(rs,60, ai.tIndexDate);
		ai.szNumAttr=DAOUtil.getString(rs,61);
		ai.szAVContentSummary=DAOUtil.getString(rs,62);
		ai.szAVType=DAOUtil.getString(rs,63);
		ai.szReceivers=DAOUtil.getString(rs,64);
		ai.szDeleteComment=DAOUtil.getString(rs,65);

		ai.hsOrgDrafterID = DAOUtil.getHS_ID(rs,66, ai.hsOrgDrafterID);
		ai.szOrgDrafterName = DAOUtil.getString(rs,67);

		ai.szOrgDrafterName =DAOUtil.getString(rs,67);

		ai.hsUserDeptID =DAOUtil.getHS_ID(rs,68);
		ai.szUserDeptName = DAOUtil.getString(rs,69);
		ai.ulAuditStatus = DAOUtil.getInt(rs,70);

		ai.hsSendID = DAOUtil.getHS_ID(rs,71);
		//추가분
		ai.setTReturnDueDate(DAOUtil.getHDDate(rs, 72));
		ai.cDocType = DAOUtil.getByte(rs, 73);
		ai.hsDraftApprID =  DAOUtil.getHS_ID(rs,74);
		ai.szOrgDocRegNo = DAOUtil.getString(rs, 75);	// 원본문서 등록번호
		/* 정보공개 관리대장 추가 정보 */
		ai.cNonPublicFlag 		= 	DAOUtil.getByte(rs, 76);
		ai.tNonPublicDate 		=	DAOUtil.getHDDate(rs, 77);
		ai.cBBSHomepageFlag 	=	DAOUtil.getByte(rs, 78);
		ai.szStampName 			= 	DAOUtil.getString(rs, 79);
		ai.szPictureInfo 		= 	DAOUtil.getString(rs, 80);
		ai.cManualRegistCause	=	DAOUtil.getByte(rs, 81);	//기록물 수작업 분류번호 등록 구분 정보
		ai.cTaxBizFlag = DAOUtil.getByte(rs, 82);		//세목구분
	}

	/**
	 * 같은 결재 ID가 approval에 있는지 확인한다.
	 * 
	 * @param tm	TManagerIF 인터페이스 - 해당 DB와 트랜잭션 생성
	 * @param hsApprID 확인하고자 하는 결재 ID
	 * @return true : 있으면  false : 없으면
	 */	
	@SneakyThrows
	public boolean isExistApproval(TManagerIF tm, HS_ID hsApprID){
		// True when an APPROVAL row has this ID. A failed open or an SQLException gives false, so
		// a database error looks the same as absence. @SneakyThrows lets other checked exceptions
		// escape without a throws clause.
		boolean bRet = false;
		int rcode=3000;
		
		String query =	"select 1 from approval" +
						" where apprid=?";
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		if (logger.isDebugEnabled()) {
			logger.debug("[AnsiApprFindDAO] isExistApproval Start hsApprID =" + hsApprID);
		}

		try {

			rcode = tm.openConnection();
			if (rcode == 0){
				pstmt = tm.prepareStatement(query);
				
				pstmt.setString(1, hsApprID.toString());

				rs = pstmt.executeQuery();

				while (rs.next()) {
					bRet = true;
				}
			}
			
		}catch (SQLException e) {
			logger.error("[AnsiApprFindDAO] SQLException occured.." + query + " , " + hsApprID.toString());
			bRet = false;
		}finally{
			tm.closeConnection(rs, pstmt);
		}

		return bRet;
	}

	/**
	 * 원본 결재 ID로 approvaltype이 5인 결재의 ID를 조회한다.
	 * 
	 * @param tm	TManagerIF 인터페이스 - 해당 DB와 트랜잭션 생성
	 * @param hsOrgApprID 원본 결재 ID
	 * @return HS_ID 조회된 결재 ID, 없으면 빈 HS_ID
	 */	
	public HS_ID getAuditApprIDByOrgApprID(TManagerIF tm, HS_ID hsOrgApprID) {
		// Returns the ID of a document whose ORGAPPRID is hsOrgApprID and APPROVALTYPE is 5,
		// taking the first row when several match. No match, a failed open and an SQLException all
		// return the fresh HS_ID created here. getAuditDocID runs the same query but returns null
		// instead.
		String METHOD_NAME = "getAuditApprIDByOrgApprID";

		if (logger.isDebugEnabled()) {
			logger.debug("[AnsiApprFindDAO." + METHOD_NAME + "] Start hsApprID =" + hsOrgApprID);
		}

		int rcode = 0;
		HS_ID hsApprID = new HS_ID();

		String query =	"select apprid from approval where orgapprid = ? AND approvaltype = 5";
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		try {

			rcode = tm.openConnection();

			if (rcode == 0){
				pstmt = tm.prepareStatement(query);

				pstmt.setString(1, hsOrgApprID.toString());
				rs = pstmt.executeQuery();

				if (rs.next()) {
					hsApprID.set(rs.getString(1));
				}
			}
			
		} catch (SQLException e) {
			logger.error("[AnsiApprFindDAO." + METHOD_NAME + "] SQLException occured.." + query + " , " + hsApprID.toString());
		} finally {
			tm.closeConnection(rs, pstmt);
		}

		if (logger.isDebugEnabled()) {
			logger.debug("[AnsiApprFindDAO." + METHOD_NAME + "] End");
		}

		return hsApprID;
	}

	/**
	 * 원본 결재 ID로 approvaltype이 524301인 결재의 ID를 조회한다.
	 * 
	 * @param tm	TManagerIF 인터페이스 - 해당 DB와 트랜잭션 생성
	 * @param hsOrgApprID 원본 결재 ID
	 * @param hsDeliberationApprID 조회된 결재 ID를 받을 객체
	 * @return int 결과 코드
	 */	
	public int getDeliberationApprIDByOrgApprID(TManagerIF tm, HS_ID hsOrgApprID, HS_ID hsDeliberationApprID) {
		// Writes into hsDeliberationApprID the ID of a document with this ORGAPPRID and
		// APPROVALTYPE 524301; the first row wins. Returns 3202 when nothing matches and 4004 when
		// the open fails. The catch logs without assigning rc, so after an SQLException the method
		// returns whatever rc held before the failure.
		String METHOD_NAME = "getDeliberationApprIDByOrgApprID";
		int rc = 0;

		if (logger.isDebugEnabled()) {
			logger.debug("[AnsiApprFindDAO." + METHOD_NAME + "] START, hsOrgApprID = " + hsOrgApprID);
		}


		String query =	"select apprid from approval where orgapprid = ? AND approvaltype = 524301";
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		try {

			rc = tm.openConnection();

			if (GWConstants.isSuccess(rc)) {
				pstmt = tm.prepareStatement(query);

				pstmt.setString(1, hsOrgApprID.toString());
				rs = pstmt.executeQuery();

				if (rs.next()) {
					hsDeliberationApprID.set(rs.getString(1));
				} else {
					// 찾으시는 문서가 없습니다.
					rc = 3202;
				}
			} else {
				rc = 4004;
			}
			
		} catch (SQLException e) {
			EL.DisplayErrorCode(rc, "SQLException occured.." + query, "[AnsiApprFindDAO." + METHOD_NAME + "]");
		} finally {
			tm.closeConnection(rs, pstmt);
		}

		if (logger.isDebugEnabled()) {
			logger.debug("[AnsiApprFindDAO." + METHOD_NAME + "] END, rc = " + rc);
		}

		return rc;
	}

	/**
	 * 원본 결재 ID로 결재 ID를 조회한다.
	 * 
	 * @param tm TManagerIF 인터페이스 - 해당 DB와 트랜잭션 생성
	 * @param hsOrgApprID 원본 결재 ID 
	 * @return HS_ID 조회된 결재 ID, 없으면 빈 HS_ID
	 */	
	public HS_ID getApprIDByOrgApprID(TManagerIF tm, HS_ID hsOrgApprID) {
		// Same as getAuditApprIDByOrgApprID without the approval-type filter: returns the first
		// document whose ORGAPPRID matches, or an empty HS_ID on no match or on error.
		String METHOD_NAME = "getApprIDByOrgApprID";

		if (logger.isDebugEnabled()) {
			logger.debug("[AnsiApprFindDAO] " + METHOD_NAME + " Start hsApprID =" + hsOrgApprID);
		}

		int rcode = 0;
		HS_ID hsApprID = new HS_ID();

		String query =	"select apprid from approval where orgapprid=?";
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		try {

			rcode = tm.openConnection();

			if (rcode == 0){
				pstmt = tm.prepareStatement(query);

				pstmt.setString(1, hsOrgApprID.toString());
				rs = pstmt.executeQuery();

				if (rs.next()) {
					hsApprID.set(rs.getString(1));
				}
			}
			
		}catch (SQLException e) {
			logger.error("[AnsiApprFindDAO] SQLException occured.." + query + " , " + hsApprID.toString());
		}finally{
			tm.closeConnection(rs, pstmt);
		}

		if (logger.isDebugEnabled()) {
			logger.debug("[AnsiApprFindDAO] " + METHOD_NAME + " is End");
		}

		return hsApprID;
	}

	/**
	 * 이전 결재선 중 합의부서 조회
	 * 
	 * @param tm TManagerIF 인터페이스 - 해당 DB와 트랜잭션 생성
	 * @param hsApprID 결재 ID
	 * @return hsApprID에 해당되는 결재선 중 합의부서 ID를 가져오는 함수
	 */	
	public ArrayList getAgreeDeptIDByOldParticipant(TManagerIF tm, HS_ID hsApprID) {

		// Returns, as strings, the SIGNERID of every participant of the document with APPROVALTYPE
		// 8194. Each value passes through the HS_ID constructor and toString, so the list holds
		// HS_ID's string form rather than the raw column. Errors give an empty or partial list and
		// no code.
		String METHOD_NAME = "getAgreeDeptIDByOldParticipant";

		if (logger.isDebugEnabled()) {
			logger.debug("[AnsiApprFindDAO] " + METHOD_NAME + " Start hsApprID =" + hsApprID);
		}

		int rcode = 0;
		ArrayList ids = new ArrayList();

		String query =	"select SIGNERID from participant p where apprid=? and approvaltype = ?";
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		try {
			rcode = tm.openConnection();

			if (rcode == 0){
				pstmt = tm.prepareStatement(query);

				pstmt.setString(1, hsApprID.toString());
				pstmt.setInt(2, 8194);
				rs = pstmt.executeQuery();

				while (rs.next()) {
					HS_ID hsTmp = new HS_ID(rs.getString(1));
					ids.add(hsTmp.toString());
				}
			}
			
		}catch (SQLException e) {
			logger.error("[AnsiApprFindDAO] SQLException occured.." + query + " , " + hsApprID.toString());
		}finally{
			tm.closeConnection(rs, pstmt);
		}

		if (logger.isDebugEnabled()) {
			logger.debug("[AnsiApprFindDAO] " + METHOD_NAME + " is End");
		}

		return ids;
	}

	/**
	 * 이전 결재선 중 기안,결재,합의 부서 조회
	 * 
	 * @param tm	TManagerIF 인터페이스 - 해당 DB와 트랜잭션 생성
	 * @param hsApprID 결재 ID
	 * @return hsApprID에 해당되는 결재선 중 기안,결재,합의부서 ID를 가져오는 함수
	 */	
	public ArrayList getDeptIDByOldParticipant(TManagerIF tm, HS_ID hsApprID) {
		// Same as getAgreeDeptIDByOldParticipant but for approval types 8194, 8193 and 8224. A
		// signer with several matching rows appears once per row.
		String METHOD_NAME = "getDeptIDByOldParticipant";

		if (logger.isDebugEnabled()) {
			logger.debug("[AnsiApprFindDAO] " + METHOD_NAME + " Start hsApprID =" + hsApprID);
		}
		
		int rcode = 0;
		ArrayList ids = new ArrayList();

		String query =	"select SIGNERID from participant p" +
						" where apprid=? and approvaltype in (?, ? , ?)";
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		try {
			rcode = tm.openConnection();
			
			if (rcode == 0){
				pstmt = tm.prepareStatement(query);

				pstmt.setString(1, hsApprID.toString());
				pstmt.setInt(2, 8194);
				pstmt.setInt(3, 8193);
				pstmt.setInt(4, 8224);

				rs = pstmt.executeQuery();

				while (rs.next()) {
					HS_ID hsTmp = new HS_ID(rs.getString(1));
					ids.add(hsTmp.toString());
				}
			}
			
		}catch (SQLException e) {
			logger.error("[AnsiApprFindDAO] SQLException occured.." + query + " , " + hsApprID.toString());
		}finally{
			tm.closeConnection(rs, pstmt);
		}

		if (logger.isDebugEnabled()) {
			logger.debug("[AnsiApprFindDAO] " + METHOD_NAME + " is End");
		}
		return ids;
	}

	/**
	 * 게시중인 문서의 결재선 인지 체크
	 * 
	 * @param tm TManagerIF 인터페이스 - 해당 DB와 트랜잭션 생성
	 * @param apprId 결재 ID
	 * @param signerId 결재자 ID
	 * @return boolean 게시중이면 True 아니면 False
	 */
	@SneakyThrows
	public boolean isPublishing(TManagerIF tm,HS_ID apprId,HS_ID signerId){
		// True when the signer has a line-type '3' participant row on the document whose
		// APPROVALSTATUS is not 2. An SQLException is rethrown as TaskFailException carrying 20000
		// plus the vendor code.
		String sql = "select 1 from participant "+
		              "where linetype=? and signerid=? and apprid=? and approvalstatus != ?";
		
		PreparedStatement state = null;
		ResultSet rs = null;
		
		try{
			tm.openConnection();
			state = tm.prepareStatement(sql);
			state.setString(1,String.valueOf('3'));
			state.setString(2,signerId.toString());
			state.setString(3,apprId.toString());
			state.setInt(4,2);
			
			rs = state.executeQuery();
			
			if(rs.next()){
				return true;
			}else{
				return false;
			}
		}catch(SQLException ex){
			throw new TaskFailException(20000 + ex.getErrorCode(), ex);
		}finally{
			tm.closeConnection(rs,state);
		}
	}	
	
	
	/**
	 * 
	 * 현재 공람 결재선이 있는지 검사한다
	 * 
	 * @param tm TManagerIF 인터페이스 - 해당 DB와 트랜잭션 생성
	 * @param apprId	문서 ID
	 * @return boolean		공람 결재선 존재여부
	 */
	@SneakyThrows
	public boolean isExistPublic(TManagerIF tm,HS_ID apprId){
		// True when the document has any PARTICIPANT row of line type '3', whatever its status. An
		// SQLException becomes TaskFailException with 20000 plus the vendor code.
		String sql = "select 1 from PARTICIPANT where APPRID=? and LINETYPE=?";
		PreparedStatement state = null;
		ResultSet rs = null;
		
		try{
			tm.openConnection();
			state = tm.prepareStatement(sql);
			state.setString(1,apprId.toString());
			state.setString(2,String.valueOf('3'));
			
			rs = state.executeQuery();
			
			if(rs.next()){
				return true;
			}else{
				return false;
			}
		}catch(SQLException ex){
			throw new TaskFailException(20000 + ex.getErrorCode(), ex);
		}finally{
			tm.closeConnection(rs,state);
		}
	}
	
	
	/**
	 * count개의 ?를 쉼표로 이어 붙인 문자열을 만든다. (예: ?,?,?)
	 */
	private String getQuestionMarksAndComma(int count) {
		// A comma goes before every mark except the first, so count 3 gives ?,?,? and count 1
		// gives a single ?. A count of zero or less yields no marks.
		StringBuffer sbResult = new StringBuffer();
		for (int i = 0; i < count; i++) {
			if (sbResult.length() > 0)
				sbResult.append(",");
			sbResult.append("?");
		}
		return sbResult.toString();
	}

	/**
	 * 클라이언트에서 보내온 접수번호 리스트가 회수 상태인지 확인한다.
	 * 
	 * @param tm TManagerIF 인터페이스 - 해당 DB와 트랜잭션 생성
	 * @param arrSendIDList 접수번호
	 * @return boolean 회수문서이면 True 아니면 False
	 */	
	public boolean isWithDrawaledSendDoc(TManagerIF tm,HNetMarshalArrayList arrSendIDList){
		// Passes the marshalled list on as a List; its elements must be HS_ID objects for the cast
		// in the overload below.
		return isWithDrawaledSendDoc(tm,(List)arrSendIDList);
	}

    public boolean isWithDrawaledSendDoc( TManagerIF tmIF, List SendIDList )
    {
		// True as soon as any of the given SEND IDs has RECDOCSTATUS 20480. The placeholder count
		// equals the list size, and each element is cast to HS_ID, so an element of another type
		// throws ClassCastException. An SQLException becomes TaskFailException with 20000 plus the
		// vendor code.
		int nItemCnt = SendIDList.size();
		StringBuffer sbQuery = new StringBuffer();
		sbQuery.append(" select SENDID from SEND");
		sbQuery.append(" where RECDOCSTATUS = 20480");
		sbQuery.append(" and SENDID in (");
		sbQuery.append( getQuestionMarksAndComma(nItemCnt) );
		sbQuery.append(") ");

	    PreparedStatement state = null;
	    ResultSet result = null;

        try
        {
            tmIF.openConnection();

            state = tmIF.prepareStatement(sbQuery.toString());

            for(int i=0; i < nItemCnt; i++) {
                state.setString( i+1, ((HS_ID)SendIDList.get(i)).toString() );
            }

			result = state.executeQuery();

            // 수신했지만 문서가 회수된 상태인 것이 있는지
            if ( result.next() ) {
                return true;
            }
            else {
                return false;
            }

        }
        catch(SQLException e)
        {
            throw new TaskFailException(20000+e.getErrorCode(),e);
        }
        finally
        {
            tmIF.closeConnection(result,state);
        }
	}

    /**
     * Passes the marshalled list on as a List for the overload below.
     */
    public boolean isReceiptedSendDoc(TManagerIF tmIF, HNetMarshalArrayList arrSendIDList)
    {
        return isReceiptedSendDoc(tmIF, (List)arrSendIDList);
    }


    public boolean isReceiptedSendDoc( TManagerIF tmIF, List SendIDList )
    {
        if ( logger.isDebugEnabled() )
            logger.debug("[AnsiApprFindDAO.isReceiptedSendDoc] START");

        // Same check as isWithDrawaledSendDoc, but true when any listed SEND ID has RECDOCSTATUS 4
        // or 8.
        int nItemCnt = SendIDList.size();
        StringBuffer sbQuery = new StringBuffer();

        sbQuery.append(" select SENDID from SEND");
        sbQuery.append(" where  RECDOCSTATUS in (4, 8)");
        sbQuery.append(" and SENDID in ("+ getQuestionMarksAndComma(nItemCnt) + ") ");

        PreparedStatement state = null;
        ResultSet result = null;

        if ( logger.isDebugEnabled() )
            logger.debug("[AnsiApprFindDAO.isReceiptedSendDoc] sql = "+ sbQuery.toString());

        try
        {
            tmIF.openConnection();

            state = tmIF.prepareStatement(sbQuery.toString());

            for(int i=0; i < nItemCnt; i++){
                state.setString( i+1 , ((HS_ID)SendIDList.get(i)).toString() );
            }
            result = state.executeQuery();

            if ( result.next() ) {
                if ( logger.isDebugEnabled() )
                    logger.debug("[AnsiApprFindDAO.isReceiptedSendDoc] END, return true");

                return true;
            }
            else {
                if ( logger.isDebugEnabled() )
                    logger.debug("[AnsiApprFindDAO.isReceiptedSendDoc] END, return false");

                return  false;
            }
        }
        catch(SQLException e)
        {
            throw new TaskFailException(20000+e.getErrorCode(),e);
        }
        finally
        {
            tmIF.closeConnection(result,state);
        }
    }

    /**
     * Writes nothing itself. It adds to tmIF's pending transaction an update that sets
     * APPROVALSTATUS 2 and SIGNDATE to the database's current time for this document's participant
     * rows with this signer and APPROVALTYPE 6912. The parameter list must match the four
     * placeholders in order: status, document ID, signer ID, approval type. The change applies
     * once the transaction is executed, as deleteDocAuthByDeleteUser does with exeTransaction.
     */
    public void setPublishStatusDone( TManagerIF tmIF, HS_ID apprId, HS_ID currentParticipantId )
    {
        String query = "update participant set approvalstatus=?, signdate=sysdate where apprid=? and signerid=? and approvaltype=?";
        ArrayList params = new ArrayList();
        params.add( new Integer( 2 ));
        params.add( apprId.toString() );
        params.add( currentParticipantId.toString() );
        params.add( new Integer( 6912 ));
		tmIF.addTransaction(true, query, params);
    }

	/**
	 * GROUP BY returns each SERVERID among the document's participants once, and each is added as
	 * an Integer. An SQLException becomes TaskFailException with 20000 plus the vendor code.
	 */
	public List getMultiServerIds( TManagerIF tmIF, HS_ID apprId )
	{
		String sql = "select serverid from participant where apprid=? group by serverid";
		PreparedStatement state = null;
		ResultSet result = null;
		ArrayList ids = new ArrayList();

		try	{
			tmIF.openConnection();
			state = tmIF.prepareStatement(sql);
			state.setString(1, apprId.toString());
			result = state.executeQuery();

			while( result.next() ) {
				ids.add(new Integer(result.getInt(1)));
			}
		}
		catch(SQLException e) {
            throw new TaskFailException(20000+e.getErrorCode(),e);
		}
		finally {
			tmIF.closeConnection(result, state);
		}

		if ( logger.isDebugEnabled() )
			logger.debug("[AnsiApprFindDAO] getMultiServerIds found ids : " + ids);

		return ids;
	}

    /**
     * hsApprID가 동일한 APPRPROCVARIABLE의 모든 ROW를 가져옴
     */
	public int getApprProcVariables(TManagerIF tmIF, HS_ID hsApprID, ArrayList infos)
	{
		// Appends one ApprProcVariableInfo per APPRPROCVARIABLE row of the document, in database
		// order. Finding no rows is not an error and returns 0. A failed open returns its own
		// code; an SQLException returns 20000 plus the vendor code and any other exception returns
		// 3000.
		int rc = 0;

        StringBuffer sbQuery = new StringBuffer();
        PreparedStatement pstmt = null;
        ResultSet rs = null;

        if (logger.isDebugEnabled())
        {
            logger.debug(new StringBuffer().append("[AnsiApprFindDAO.getApprProcVariables] Start hsApprID = ").append(hsApprID).toString());
        }

        sbQuery.append("SELECT APPRID, VARNAME, VARVALUE ");
        sbQuery.append("FROM APPRPROCVARIABLE ");
        sbQuery.append("WHERE APPRID = ?");

        try
        {
            rc = tmIF.openConnection();

            if (rc == 0)
            {
                pstmt = tmIF.prepareStatement(sbQuery.toString());
                pstmt.setString(1, hsApprID.toString());

                rs = pstmt.executeQuery();

                ApprProcVariableInfo apvi = null;
                while(rs.next())
                {
                    apvi = new ApprProcVariableInfo();

                    fetchApprProcVariableInfo(rs, apvi);

                    infos.add(apvi);
                }
            }
        }
        catch(SQLException e)
        {
			rc = (20000 + e.getErrorCode());
			logger.error("[AnsiApprFindDAO.getApprProcVariables] Cannot get ApprProcVariableInfo by id!", e);
		}
		catch(Exception e)
		{
			logger.error("[AnsiApprFindDAO.getApprProcVariables] ApprProcVariable Table error" , e );
			rc = 3000;
		}
		finally
		{
			tmIF.closeConnection(rs, pstmt);
		}

        if ( logger.isDebugEnabled() ) {
            logger.debug("[AnsiApprFindDAO.getApprProcVariables] End rc= "+ rc );
        }

		return rc;
	}

	public int getApprProcVariable(TManagerIF tmIF, HS_ID hsApprID, ApprProcVariableInfo apvi)
	{
		// Reads only the variable named POLICY_NO, filling apvi from the first matching row and
		// returning 3202 when it is absent. getApprProcVariableByVarName is the form that takes
		// the name as an argument.
		int rc = 3000;

        StringBuffer sbQuery = new StringBuffer();
        PreparedStatement pstmt = null;
        ResultSet rs = null;

        if ( logger.isDebugEnabled() ) {
            logger.debug("getApprProcVariableByApprID Start hsApprID =" + hsApprID);
        }

        sbQuery.append("SELECT APPRID, VARNAME, VARVALUE ");
        sbQuery.append("FROM APPRPROCVARIABLE ");
        sbQuery.append("WHERE APPRID = ? AND VARNAME = ? ");

        try {
            rc = tmIF.openConnection();

            if (rc == 0) {
                pstmt = tmIF.prepareStatement(sbQuery.toString());
                if ( logger.isDebugEnabled() ) {
                    logger.debug("[sbQuery] " + sbQuery.toString() );
                }
                pstmt.setString(1, hsApprID.toString());
                pstmt.setString(2, "POLICY_NO");
                if ( logger.isDebugEnabled() ) {
                    logger.debug("[hsApprID] " + hsApprID );
                }
                rs = pstmt.executeQuery();

                if(rs.next()) {
                    fetchApprProcVariableInfo(rs, apvi);
                    rc = 0;
                }
                else{
                    rc = 3202;
                }
            }
        }
        catch(SQLException e) {
			rc = 20000 + e.getErrorCode();
			logger.error("Cannot get ApprProcVariableInfo by id!", e);
		}
		catch(Exception e) {
			logger.error("ApprProcVariable Table error" , e );
			rc = 3000;
		}
		finally {
			tmIF.closeConnection(rs, pstmt);
		}

        if ( logger.isDebugEnabled() ) {
            logger.debug("getApprProcVariableByApprID End hsApprID =" + hsApprID + " rc= "+ rc );
        }

        return rc;
	}

    public int getApprNoticePublicInfo(TManagerIF tmIF, HS_ID hsApprID, ApprNoticePublicInfo anpi)
    {
        // Fills anpi from the first APPRNOTICEPUBLICINFO row of the document and returns 3202 when
        // there is none; errors follow the usual 20000-plus-vendor-code and 3000 scheme.
        int rc = 3000;

        StringBuffer sbQuery = new StringBuffer();
        PreparedStatement pstmt = null;
        ResultSet rs = null;

        if ( logger.isDebugEnabled() ) {
            logger.debug("getApprNoticePublicInfo Start hsApprID =" + hsApprID);
        }

        sbQuery.append("SELECT APPRID, NPFLAG, NPNO, NPTITLE, NPETC ");
        sbQuery.append("FROM APPRNOTICEPUBLICINFO ");
        sbQuery.append("WHERE APPRID = ? ");

        try {
            rc = tmIF.openConnection();

            if (rc == 0) {
                pstmt = tmIF.prepareStatement(sbQuery.toString());
                if ( logger.isDebugEnabled() ) {
                    logger.debug("[sbQuery] " + sbQuery.toString() );
                    logger.debug("[hsApprID] " + hsApprID );
                }
                pstmt.setString(1, hsApprID.toString());
                rs = pstmt.executeQuery();

                if(rs.next()) {
                    fetchApprNoticePublicInfo(rs, anpi);
                    rc = 0;
                }
                else{
                    rc = 3202;
                }
            }
        }
        catch(SQLException e) {
            rc = 20000 + e.getErrorCode();
            logger.error("Cannot get getApprNoticePublicInfo by id!", e);
        }
        catch(Exception e) {
            logger.error("getApprNoticePublicInfo Table error" , e );
            rc = 3000;
        }
        finally {
            tmIF.closeConnection(rs, pstmt);
        }

        if ( logger.isDebugEnabled() ) {
            logger.debug("getApprNoticePublicInfo End hsApprID =" + hsApprID + " rc= "+ rc );
        }

        return rc;
    }

	public boolean isExistApprProcVariable(TManagerIF tmIF, HS_ID apprId, String variableName)
	{
        // True when a row with this document ID and variable name exists. An SQLException becomes
        // TaskFailException with 20000 plus the vendor code. Any other exception, including a
        // NullPointerException raised on a null statement, becomes TaskFailException with 3000.
        String query = "SELECT 1 FROM APPRPROCVARIABLE WHERE APPRID = ? AND VARNAME = ? ";

        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        try {
            pstmt = tmIF.getPreparedStatement(query);
            pstmt.setString(1, apprId.toString());
            pstmt.setString(2, variableName);

            resultSet = pstmt.executeQuery();

           return resultSet.next();

        }
        catch(SQLException sqlException) {
            throw new TaskFailException(20000+sqlException.getErrorCode(), sqlException);
        }
        catch(Exception e) {
            throw new TaskFailException(3000, e);
        }
        finally {
            tmIF.closeConnection(resultSet,pstmt);
            resultSet=null;
            pstmt=null;
        }
	}

    private int fetchApprProcVariableInfo(ResultSet rs, ApprProcVariableInfo apvi)
    {
        // Reads APPRID, VARNAME and VARVALUE from the current row at positions 1 to 3, using a
        // post-incremented index. Returns 0, or 20000 plus the vendor code on failure.
        if ( logger.isDebugEnabled() ) {
            logger.debug("fetchApprProcVariableInfo Start");
        }
        int rc = 3000;

        try
        {
            int iIndex = 1;
            DAOUtil.getHS_ID(rs, iIndex++ , apvi.hsApprID);
            apvi.szName = DAOUtil.getString(rs, iIndex++);
            apvi.szValue = DAOUtil.getString(rs, iIndex++);

            rc = 0;
        }
        catch(SQLException e)
        {
            logger.error(new StringBuffer().append("Cannot fetch fetchApprProcVariableInfo info!").append(e.getMessage()).toString());
            rc = 20000 + e.getErrorCode();
        }

        if ( logger.isDebugEnabled() ) {
            logger.debug(new StringBuffer().append("fetchApprProcVariableInfo End rc=").append(rc).toString());
        }

        return rc;
    }

    private int fetchApprNoticePublicInfo(ResultSet rs, ApprNoticePublicInfo anpi)
    {
        // Reads the five APPRNOTICEPUBLICINFO columns at positions 1 to 5 into anpi, with the same
        // return codes as fetchApprProcVariableInfo.
        if ( logger.isDebugEnabled() ) {
            logger.debug("fetchApprNoticePublicInfo Start");
        }
        int rc = 3000;

        try
        {
            int iIndex = 1;
            DAOUtil.getHS_ID(rs, iIndex++ , anpi.hsApprID);
            anpi.szNpFlag   = DAOUtil.getString(rs, iIndex++);
            anpi.szNpNo     = DAOUtil.getString(rs, iIndex++);
            anpi.szNpTitle  = DAOUtil.getString(rs, iIndex++);
            anpi.szNpEtc    = DAOUtil.getString(rs, iIndex++);

            rc = 0;
        }
        catch(SQLException e)
        {
            logger.error(new StringBuffer().append("Cannot fetch fetchApprNoticePublicInfo info!").append(e.getMessage()).toString());
            rc = 20000 + e.getErrorCode();
        }

        if ( logger.isDebugEnabled() ) {
            logger.debug(new StringBuffer().append("fetchApprProcVariableInfo End rc=").append(rc).toString());
        }

        return rc;
    }

    /**
     * 기안문서가 이미 수신처와  즉 등록류별이 ‘일반접수’로 정해져 있는지를 검색, 즉 기안문을 받을때 수신처와 등록류별이 정해져 있는지?
     */
    public boolean isRegClassGeneralReceiptAtDB(TManagerIF tmIF, HS_ID hsApprID)
    {
        // True only when the document's REGCLASS byte equals 50. No row, a failed open or an
        // SQLException all give false. The value is read by the column label regclass, so the
        // select list must keep that name.
        int rc = 3000;
        String query = "select regclass from approval where apprid=?";
        PreparedStatement pstmt = null;
        ResultSet rs = null;

        if ( logger.isDebugEnabled() ) {
            logger.debug("[AnsiApprFindDAO] isExistApproval Start hsApprID =" + hsApprID );
        }
        try {
            rc = tmIF.openConnection();
            if( rc == 0 ) {
                pstmt = tmIF.prepareStatement(query);
                pstmt.setString(1, hsApprID.toString());
                rs = pstmt.executeQuery();
                if( rs.next() ) {
                    byte regClass = DAOUtil.getByte( rs, "regclass" );
                    return ( regClass == 50 ) ? true : false;     // 일반접수이면 true
                }
            }
        }
        catch(SQLException e) {
            EL.DisplayErrorCode(rc, new StringBuffer().append(" SQLException occured..").append(query).append(" , ").append(hsApprID.toString()).toString(), "[AnsiApprFindDAO]isRegClassGeneralReceiptAtDB");
        }
        finally {
            tmIF.closeConnection(rs, pstmt);
        }

        return false;
    }



	/**
	 * 원기안 문서 ID로 감사문서 ID 가져오기
	 * 
	 * @param hsApprID
	 *            - 원기안 문서 ID
	 * @param tm
	 * @return 감사문서 ID, 없으면 null
	 */
	public HS_ID getAuditDocID(HS_ID hsApprID, TManagerIF tm) {

		// Returns the ID of a document with this ORGAPPRID and APPROVALTYPE 5, or null when
		// nothing matches, the open fails or the query throws.
		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuffer("[AnsiApprFindDAO] isExistApproval Start hsApprID =").append(hsApprID).toString());
		}

		HS_ID auditID = null;
		int rc = 0;

		String query = "select apprid from approval where orgapprid=? and approvaltype = 5";

		PreparedStatement pstmt = null;
		ResultSet rs = null;

		try {
			rc = tm.openConnection();
			if(rc == 0){

				pstmt = tm.prepareStatement(query);
				pstmt.setString(1, hsApprID.toString());

				rs = pstmt.executeQuery();

				if (rs.next()){
					auditID = new HS_ID(rs.getString(1));
				}
			}
		} catch (SQLException e) {
			EL.DisplayErrorCode(rc, new StringBuffer(" SQLException occured..").append(query).append(" , ").append(hsApprID.toString()).toString(), "[AnsiApprFindDAO]getAuditDocID");
		} finally {
			tm.closeConnection(rs, pstmt);
		}

		return auditID;
	}

	/**
	 * 해당 결재문서에 실행순서(flow) 존재 여부 확인
	 * 
	 * @param tm
	 * @param hsApprID
	 * @return
	 */
	public boolean isExistFlowPartInfo(TManagerIF tm, HS_ID hsApprID) {
		// Both EXISTS subqueries test FLOW for the same ID, and both placeholders get hsApprID, so
		// the result is true exactly when FLOW holds at least one row for the document. Errors
		// give false. getAIFromDB uses this to decide whether to read flows and participants.
		int rc = 3000;
		boolean isExist = false;

		String query = "select 1 from dual where exists ( select apprid from flow where apprid = ? ) and exists( select apprid from flow where apprid = ? )";
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuffer("[AnsiApprFindDAO] isExistFlowPartInfo Start hsApprID =").append(hsApprID).toString());
		}

		try {
			rc = tm.openConnection();

			if(rc == 0){
				pstmt = tm.prepareStatement(query);
				pstmt.setString(1, hsApprID.toString());
				pstmt.setString(2, hsApprID.toString());
				
				rs = pstmt.executeQuery();
				
				if (rs.next()){
					isExist = true;
				}
			}
			
		} catch (SQLException e) {
			EL.DisplayErrorCode(rc, new StringBuffer(" SQLException occured..").append(query).append(" , ").append(hsApprID.toString()).toString(), "[AnsiApprFindDAO]isExistFlowPartInfo");
		} finally {
			tm.closeConnection(rs, pstmt);
		}

		return isExist;
	};

	/**
	 * approval에서 등록문서번호 가져오는 SQL 날림.
	 * 
	 * @param tm
	 * @param hsApprID
	 * @return
	 */
	public String getDocRegNumber(TManagerIF tm, HS_ID hsApprID) {
		// Returns the document's DOCREGNO. The initial "" is kept when no row is found or the
		// query fails, and null is returned when the row exists but the column is NULL, because
		// ResultSet.getString returns null for SQL NULL.
		String sql = "select docregno from approval where apprid=?";
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String docRegNumber = "";

		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuffer("[AnsiApprFindDAO] getDocRegNumber(). hsApprID:").append(hsApprID).toString());
		}

		try {
			int rc = tm.openConnection();

			if(rc == 0){
				pstmt = tm.getPreparedStatement(sql);

				pstmt.setString(1, hsApprID.toString());

				rs = pstmt.executeQuery();

				if (rs.next()) {
					docRegNumber = rs.getString(1);
				}
			}
		} catch (SQLException e) {
			EL.DisplayErrorCode(3000, new StringBuffer(" SQLException occured..").append(sql).append(" , ").append(hsApprID.toString()).toString(), "[AnsiApprFindDAO]getDocRegNumber");
		} finally {
			tm.closeConnection(rs, pstmt);
		}

		return docRegNumber;
	};
	
	/**
     * 이관될 결재함 문서 건수을 조회한다.
     * 
     * @param tm
     * @param procKind
     * @param userId
     * @param cnt
     * @return
     */
    public int getApprovalCount(TManagerIF tm, int procKind, HS_ID userId, IntHolder cnt) {
    	
    	// Chooses one of six count queries by procKind (2010, 2020, 3020, 4030, 5010, 5020) and
    	// stores the count in cnt. Any other procKind leaves pstmt null, so executeQuery throws a
    	// NullPointerException; the generic handler catches it and returns 2005 with cnt
    	// untouched. A null statement from getPreparedStatement takes the same path. An
    	// SQLException returns 20000 plus the absolute vendor code.
    	int rc = 0;
    	
    	if (logger.isDebugEnabled())
    		logger.debug(new StringBuffer("[AnsiOrgFindDAO]getMoveConditionCount Start userId =").append(userId.toString()).toString() );
        
    	PreparedStatement pstmt = null;
        ResultSet rs = null;
        
        try{
            switch(procKind){
			case 2010	:	// 결재대기
				 pstmt = tm.getPreparedStatement(" select /*+ rule */ " 
						 				+ " count(fm.FLDRID) " 
										+ " from FOLDER f, FLDRMBR fm, APPROVAL ai, PARTICIPANT pt "
										+ " where f.FLDRID = fm.FLDRID and  fm.FLDRMBRID = ai.APPRID "
										+ " and ai.APPRID = pt.APPRID "
										+ " and f.APPLID = 2010 and f.OWNERID = ? " 
										+ " and ((pt.APPROVALSTATUS in (4,512 ) and "
										+ " pt.SIGNERID = ?) "
										+ "  or (ai.APPROVALSTATUS in ( 256, 4096 ) "
										+ " and pt.LINETYPE = '3' "
										+ "      and pt.SIGNERID = ? and pt.APPROVALSTATUS = 4) " // 수신확인 대기
										+ "  or (ai.APPROVALSTATUS = 256 and pt.ORGSIGNERID = ?) "
										+ "  or (ai.APPROVALSTATUS = 256 and length(pt.SIGNLESSCODE) > 0 and pt.SIGNERID = ?) " // 무인서명
										+ "  or (ai.APPROVALSTATUS = 256 and pt.APPROVALTYPE in (4168,4098) " 
										+ " and  pt.SIGNERID = ?)) ");
                 // All six placeholders take the same user ID: the first for the folder owner, the
                 // rest for the participant tests in the OR branches.
                 pstmt.setString(1, userId.toString());
                 pstmt.setString(2, userId.toString());
                 pstmt.setString(3, userId.toString());
                 pstmt.setString(4, userId.toString());
                 pstmt.setString(5, userId.toString());
                 pstmt.setString(6, userId.toString());
                 
				 break;
			case 2020	:	// 결재진행
				 pstmt = tm.getPreparedStatement(" select /*+ rule */ " 
						 				+ " count(fm.FLDRID) " 
										+ " from FOLDER f, FLDRMBR fm, APPROVAL ai "
										+ " where f.FLDRID = fm.FLDRID and  fm.FLDRMBRID = ai.APPRID "
										+ " and f.APPLID = 2020 and f.OWNERID = ? " 
										);
                 pstmt.setString(1, userId.toString());
				break;
			case 3020	:	// 완료함
				 pstmt = tm.getPreparedStatement(" select /*+ rule */ count(f.FLDRID)" 
				 				+ " FROM FOLDER f, FLDRMBR fm, APPROVAL ai "
								+ " WHERE f.FLDRID = fm.FLDRID AND fm.FLDRMBRID = ai.APPRID " 
								+ " and f.APPLID = 3020 and f.OWNERID = ? " 
								);
                pstmt.setString(1, userId.toString());
			    break;
			case 4030	:
				 pstmt = tm.getPreparedStatement(" select /* rule */ count(f.FLDRID)" 
				 				+ " FROM FOLDER f, FLDRMBR fm, APPROVAL ai "
								+ " WHERE f.FLDRID = fm.FLDRID AND fm.FLDRMBRID = ai.APPRID " 
								+ " and f.APPLID = 4030 and f.OWNERID = ? " 
								);
                pstmt.setString(1, userId.toString());
			    break;
			case 5010	:	// 접수대기
				
	            pstmt = tm.getPreparedStatement(" select  /*+ rule */ count(fd.FLDRID) " 
	            								+ " from FLDRMBR fm, FOLDER fd, SEND s " 
	            								+ " where fm.FLDRID = fd.FLDRID and fm.FLDRMBRID = s.SENDID " 
	            								+ " and fd.OWNERTYPE = '2' and fd.APPLID = 5010 and s.RECDOCSTATUS = 2 "
	            								+ " and fd.OWNERID in ( select /*+ rule */ '0000065537'||b.DEPT_ID from USR_AUTH a, DEPT_GLOBAL b "
	            								+ " where a.USER_ID = ? and a.AUTH = 'D1' and a.REL_ID = b.DEPT_ID " 
												+ " union "
												+ " select /*+ rule */ '0000065537'||b.DEPT_ID from USR_AUTH a, DEPT_GLOBAL b "
												+ " where a.USER_ID in (select REL_ID from USR_AUTH where USER_ID = ? and AUTH = 'D6' ) "
												+ " and a.AUTH = 'D1' and a.REL_ID = b.DEPT_ID)"
												);
	            // This case binds toOrgString rather than toString, the same as getRecvWaitCount.
	            pstmt.setString(1, userId.toOrgString());
	            pstmt.setString(2, userId.toOrgString());
				break;
			case 5020	:	// 접수진행
				 pstmt = tm.getPreparedStatement(" select  /*+ rule */ count(fd.FLDRID) " 
				 				+ " from FLDRMBR fm, FOLDER fd , SEND s " 
				 				+ " where fm.FLDRID = fd.FLDRID " 
								+ " and fm.FLDRMBRID = s.SENDID and fd.OWNERTYPE = '3' " 
								+ " and s.RECDOCSTATUS = 2 and fd.APPLID = 5020 and fd.OWNERID = ? ");
                 pstmt.setString(1, userId.toString());
		         break;
			default:
	 	        break;
	         }

             rs = pstmt.executeQuery();
		     if (rs.next()) {
			     cnt.setValue(DAOUtil.getInt(rs, 1));
		     } else {
		 	     cnt.setValue(0);
		     }
	     } catch(SQLException sqle){
		     logger.error("[AnsiOrgFindDAO]getApprWaitCount error", sqle);
		     rc = 20000 + Math.abs(sqle.getErrorCode());
	     } catch(Exception ex) {
		     logger.error("[AnsiOrgFindDAO]getApprWaitCount error", ex);
		     rc = 2005;
	     } finally{
		     tm.closeConnection(rs, pstmt);
	     }
        return rc;
    }



    /**
	 * 결재대기문서 가져오는 SQL 날림.
	 * 
	 * @param tm
	 * @param userId
	 * @param cnt
	 * @return
	 */
	public int getApprWaitCount(TManagerIF tm, HS_ID userId, IntHolder cnt) {

		// Runs the same 2010 count as getApprovalCount as a method of its own. A null statement
		// returns 4002 before any bind. Errors return 2005, or 20000 plus the absolute vendor
		// code, and cnt is written only after a successful query.
		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuffer("[AnsiOrgFindDAO]getApprWaitCount Start userId =").append(userId.toString()).toString());
		}

		int rc = 0;

		PreparedStatement pstmt = null;
		ResultSet rs = null;

		pstmt = tm.getPreparedStatement(" select /*+ rule */ " 
 				+ " count(fm.FLDRID) " 
				+ " from FOLDER f, FLDRMBR fm, APPROVAL ai, PARTICIPANT pt "
				+ " where f.FLDRID = fm.FLDRID and  fm.FLDRMBRID = ai.APPRID "
				+ " and ai.APPRID = pt.APPRID "
				+ " and f.APPLID = 2010 and f.OWNERID = ? " 
				+ " and ((pt.APPROVALSTATUS in (4,512 ) and "
				+ " pt.SIGNERID = ?) "
				+ "  or (ai.APPROVALSTATUS in ( 256, 4096 ) "
				+ " and pt.LINETYPE = '3' "
				+ "      and pt.SIGNERID = ? and pt.APPROVALSTATUS = 4) " // 수신확인 대기
				+ "  or (ai.APPROVALSTATUS = 256 and pt.ORGSIGNERID = ?) "
				+ "  or (ai.APPROVALSTATUS = 256 and length(pt.SIGNLESSCODE) > 0 and pt.SIGNERID = ?) " // 무인서명
				+ "  or (ai.APPROVALSTATUS = 256 and pt.APPROVALTYPE in (4168,4098) " 
				+ " and  pt.SIGNERID = ?)) ");
		

		if (null == pstmt) {
			logger.error("[AnsiOrgFindDAO]getApprWaitCount Fail to get PreparedStatement");

			return 4002;
		}

		try {
			pstmt.setString(1, userId.toString());
			pstmt.setString(2, userId.toString());
			pstmt.setString(3, userId.toString());
			pstmt.setString(4, userId.toString());
			pstmt.setString(5, userId.toString());
			pstmt.setString(6, userId.toString());
			
			rs = pstmt.executeQuery();

			if (rs.next()) {
				cnt.setValue(DAOUtil.getInt(rs, 1));
			} else {
				cnt.setValue(0);
			}
		} catch (SQLException sqle) {
			logger.error("[AnsiOrgFindDAO]getApprWaitCount error", sqle);

			rc = 20000 + Math.abs(sqle.getErrorCode());
		} catch (Exception ex) {
			logger.error("[AnsiOrgFindDAO]getApprWaitCount error", ex);

			rc = 2005;
		} finally {
			tm.closeConnection(rs, pstmt);
		}

		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuffer("[AnsiOrgFindDAO]getApprWaitCount Start userId =").append(userId.toString()).append(" rc =").append(rc).append(" cnt = ").append(cnt.getValue()).toString());
		}

		return rc;
	}

	/**
	 * 결재진행문서 가져오는 SQL 날림.
	 * 
	 * @param tm
	 * @param userId
	 * @param cnt
	 * @return
	 */
	public int getApprIngCount(TManagerIF tm, HS_ID userId, IntHolder cnt) {

		// Counts the owner's APPLID 2020 folder members, with the same return codes as
		// getApprWaitCount.
		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuffer("[AnsiOrgFindDAO]getApprWaitCount Start userId =").append(userId.toString()).toString());
		}

		int rc = 0;

		PreparedStatement pstmt = null;
		ResultSet rs = null;

		pstmt = tm.getPreparedStatement(" select /*+ rule */ " 
				+ " count(fm.FLDRID) " 
				+ " from FOLDER f, FLDRMBR fm, APPROVAL ai "
				+ " where f.FLDRID = fm.FLDRID and  fm.FLDRMBRID = ai.APPRID "
				+ " and f.APPLID = 2020 and f.OWNERID = ? ");
		
		if (null == pstmt) {
			logger.error("[AnsiOrgFindDAO]getApprIngCount Fail to get PreparedStatement");

			return 4002;
		}

		try {
			pstmt.setString(1, userId.toString());
			rs = pstmt.executeQuery();

			if (rs.next()) {
				cnt.setValue(DAOUtil.getInt(rs, 1));
			} else {
				cnt.setValue(0);
			}
		} catch (SQLException sqle) {
			logger.error("[AnsiOrgFindDAO]getApprIngCount error", sqle);

			rc = 20000 + Math.abs(sqle.getErrorCode());
		} catch (Exception ex) {
			logger.error("[AnsiOrgFindDAO]getApprIngCount error", ex);

			rc = 2005;
		} finally {
			tm.closeConnection(rs, pstmt);
		}

		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuffer("[AnsiOrgFindDAO]getApprIngCount Start userId =").append(userId.toString()).append(" rc =").append(rc).append(" cnt = ").append(cnt.getValue()).toString());
		}

		return rc;
	}

	/**
	 *접수대기 가져오는 SQL 날림.
	 * 
	 * @param tm
	 * @param userId
	 * @param cnt
	 * @return
	 */
	public int getRecvWaitCount(TManagerIF tm, HS_ID userId, IntHolder cnt) {

		// Counts receive-waiting SEND members across the departments derived from the user's D1
		// and D6 relations, with the same return codes as getApprWaitCount.
		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuffer("[AnsiOrgFindDAO]getRecvWaitCount Start userId =").append(userId.toString()).toString());
		}

		int rc = 0;

		PreparedStatement pstmt = null;
		ResultSet rs = null;

		pstmt = tm.getPreparedStatement(" select  /*+ rule */ count(fd.FLDRID) " 
				+ " from FLDRMBR fm, FOLDER fd, SEND s " 
				+ " where fm.FLDRID = fd.FLDRID and fm.FLDRMBRID = s.SENDID " 
				+ " and fd.OWNERTYPE = '2' and fd.APPLID = 5010 and s.RECDOCSTATUS = 2 "
				+ " and fd.OWNERID in ( select /*+ rule */ '0000065537'||b.DEPT_ID from USR_AUTH a, DEPT_GLOBAL b "
				+ " where a.USER_ID = ? and a.AUTH = 'D1' and a.REL_ID = b.DEPT_ID " 
				+ " union "
				+ " select /*+ rule */ '0000065537'||b.DEPT_ID from USR_AUTH a, DEPT_GLOBAL b "
				+ " where a.USER_ID in (select REL_ID from USR_AUTH where USER_ID = ? and AUTH = 'D6' ) "
				+ " and a.AUTH = 'D1' and a.REL_ID = b.DEPT_ID)");
		
		
		if (null == pstmt) {
			logger.error("[AnsiOrgFindDAO]getRecvWaitCount Fail to get PreparedStatement");

			return 4002;
		}

		try {
			// Both placeholders take the user ID in its toOrgString form, unlike the other count
			// methods, which bind toString.
			pstmt.setString(1, userId.toOrgString());
			pstmt.setString(2, userId.toOrgString());
			
			rs = pstmt.executeQuery();

			if (rs.next()) {
				cnt.setValue(DAOUtil.getInt(rs, 1));
			} else {
				cnt.setValue(0);
			}
		} catch (SQLException sqle) {
			logger.error("[AnsiOrgFindDAO]getRecvWaitCount error", sqle);

			rc = 20000 + Math.abs(sqle.getErrorCode());
		} catch (Exception ex) {
			logger.error("[AnsiOrgFindDAO]getRecvWaitCount error", ex);

			rc = 2005;
		} finally {
			tm.closeConnection(rs, pstmt);
		}

		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuffer("[AnsiOrgFindDAO]getRecvWaitCount Start userId =").append(userId.toString()).append(" rc =").append(rc).append(" cnt = ").append(cnt.getValue()).toString());
		}

		return rc;
	}

	/**
	 *접수진행 가져오는 SQL 날림.
	 * 
	 * @param tm
	 * @param userId
	 * @param cnt
	 * @return
	 */
	public int getRecvingCount(TManagerIF tm, HS_ID userId, IntHolder cnt) {

		// Counts SEND members with RECDOCSTATUS 2 in the owner's APPLID 5020 folders of OWNERTYPE
		// '3'; a null statement returns 4002.
		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuffer("[AnsiOrgFindDAO]getRecvingCount Start userId =").append(userId.toString()).toString());
		}

		int rc = 0;

		PreparedStatement pstmt = null;
		ResultSet rs = null;

		pstmt = tm.getPreparedStatement(" select  /*+ rule */ count(fd.FLDRID) " 
				+ " from FLDRMBR fm, FOLDER fd , SEND s " 
				+ " where fm.FLDRID = fd.FLDRID " 
				+ " and fm.FLDRMBRID = s.SENDID and fd.OWNERTYPE = '3' " 
				+ " and s.RECDOCSTATUS = 2 and fd.APPLID = 5020 and fd.OWNERID = ? ");
		
		if (null == pstmt) {
			logger.error("[AnsiApprFindDAO]getRecvingCount Fail to get PreparedStatement");

			return 4002;
		}

		try {
			pstmt.setString(1, userId.toString());
			rs = pstmt.executeQuery();

			if (rs.next()) {
				cnt.setValue(DAOUtil.getInt(rs, 1));
			} else {
				cnt.setValue(0);
			}
		} catch (SQLException sqle) {
			logger.error("[AnsiApprFindDAO]getRecvingCount error", sqle);

			rc = 20000 + Math.abs(sqle.getErrorCode());
		} catch (Exception ex) {
			logger.error("[AnsiApprFindDAO]getRecvingCount error", ex);

			rc = 2005;
		} finally {
			tm.closeConnection(rs, pstmt);
		}

		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuffer("[AnsiOrgFindDAO]getRecvingCount Start userId =").append(userId.toString()).append(" rc =").append(rc).append(" cnt = ").append(cnt.getValue()).toString());
		}

		return rc;
	}



    /**
     * Returns true at once when the document's PUBLICATION byte is 49, read through the factory's
     * ApprFindDAO with only bit 9 selected. Otherwise it is true only when DOCAUTH holds a
     * BODYVIEW '1' row for the document owned by the user (type '3') or by the department (type
     * '2'). The first lookup's code is not examined, so a missing APPROVAL row falls through to
     * the DOCAUTH check with cPublication as a new ApprovalInfo holds it. Database errors give
     * false.
     */
    public boolean isDocumentAuthByID(TManagerIF tm, HS_ID hsApprID, HS_ID hsUserID, HS_ID hsDeptID) {
        int rc = 0;
        boolean isExist = false;
        ApprovalInfo ai = new ApprovalInfo();
        // Index 9 is the position that fetchApprovalInfoByCID maps to cPublication, so the lookup
        // selects that single column.
        ai.bs.set(9);

        // 기안문 공개여부값으로 먼저 체크 후..
        DAOFactory.getDAOFactory().getApprFindDAO().getApprovalInfoByApprID(tm, hsApprID, ai);

        if (ai.cPublication == 49) {
            return true;
        }

        PreparedStatement pstmt = null;
        ResultSet rs = null;

        if (logger.isDebugEnabled()) {
            logger.debug("isDocumentAuthByID Start hsApprID=" + hsApprID + ", hsUserID=" + hsUserID + ", hsDeptID="
                    + hsDeptID);
        }

        rc = tm.openConnection();

        if (rc == 0) {
            try {
                pstmt = tm.prepareStatement(SQL_GET_DOCAUTH_BODYVIEW_BY_ID);
                pstmt.setString(1, hsApprID.toString());
                pstmt.setString(2, hsUserID.toString());
                pstmt.setString(3, hsDeptID.toString());

                rs = pstmt.executeQuery();

                if (rs.next()) {
                    isExist = true;
                } else {
                    isExist = false;
                }
            } catch (SQLException e) {
                logger.error("DB Processing error", e);
                rc = 20000 + e.getErrorCode();
            } finally {
                tm.closeConnection(rs, pstmt);
            }
        } else {
            logger.error("DocAuth table open error rc =" + rc);
        }

        if (logger.isDebugEnabled()) {
            logger.debug("isDocumentAuthByID End hsApprID =" + hsApprID + " rc =" + rc);
        }

        return isExist;
    }

    /**
     * Same positioned-cursor do/while as the other fetchers. On failure it returns 20000 plus the
     * vendor code and keeps the rows already added.
     */
    private int fetchDocumentAuthInfo(ResultSet rs, ArrayList aDocumentAuthList) {
        int rc = 0;

        try {
            do {
                DocAuthInfo da = new DocAuthInfo();

                da.hsApprID = DAOUtil.getHS_ID(rs, 1, da.hsApprID);
                da.hsOwnerID = DAOUtil.getHS_ID(rs, 2);
                da.szOwnerName = DAOUtil.getString(rs, 3);

                da.cOwnerType = DAOUtil.getByte(rs, 4);
                da.cAuthMng = DAOUtil.getByte(rs, 5);
                da.cListView = DAOUtil.getByte(rs, 6);
                da.cBodyView = DAOUtil.getByte(rs, 7);
                da.cBodyModify = DAOUtil.getByte(rs, 8);
                da.cBodyDelete = DAOUtil.getByte(rs, 9);

                aDocumentAuthList.add(da);
            } while (rs.next());
        } catch (SQLException e) {
            rc = 20000 + e.getErrorCode();
            logger.error("Cannot fetch documentauth info!", e);
        }

        return rc;
    }

    /**
     * Appends the document's DOCAUTH rows with BODYVIEW '1'; no rows leaves 0. An SQLException
     * returns 20000 plus the vendor code, and any other exception returns 3000.
     */
    public int getDocumentAuthInfoByApprID(TManagerIF tm, HS_ID hsApprID, ArrayList aDocumentAuthList){
        int rc = 0;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        ArrayList aParam = new ArrayList();

        if (logger.isDebugEnabled()){
            logger.debug("[getDocumentAuthInfoByApprID] Start hsApprID=" + hsApprID.toString());
        }

        pstmt = tm.getPreparedStatement(SQL_GET_DOCUMENTAUHT_BY_APPRID);

        try{
            aParam.add(hsApprID.toString());
            DAOUtil.set(pstmt, aParam);      
            rs = pstmt.executeQuery();
            if (rs.next()){
                rc = fetchDocumentAuthInfo(rs, aDocumentAuthList);
            }
        }catch (SQLException sqle) {
            logger.error("[getDocumentAuthInfoByApprID] DB Processing error", sqle);
            rc = 20000 + sqle.getErrorCode();
        } catch (Exception ex) {
            logger.error("[getDocumentAuthInfoByApprID] Exception", ex);
            rc = 3000;
        }finally {
            tm.closeConnection(rs, pstmt);
        }
        if (logger.isDebugEnabled()) {
          logger.debug(
            "[getDocumentAuthInfoByApprID] End hsApprID =" +
            hsApprID.toString() + ",rc =" + rc);
        }
        return rc;
    } //getDocumentAuthInfoByApprID
    
    /**
     * Joins the owner names of the document's BODYVIEW '1' DOCAUTH rows, each followed by a
     * semicolon, with a $ in front when OWNERTYPE is the byte 50. Trace: row A of type 50 and row
     * B of another type give "$A;B;". Errors are logged, and the method returns whatever names
     * were collected before the failure.
     */
    public String getDocumentAuthInfoNameStringByApprID(TManagerIF tm, HS_ID hsApprID){
        int rc = 0;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        ArrayList aParam = new ArrayList();
        String DocAuthName = "";
        ArrayList aDocumentAuthList = new ArrayList();

        if (logger.isDebugEnabled()){
            logger.debug("[getDocumentAuthInfoNameStringByApprID] Start hsApprID=" + hsApprID.toString());
        }

        pstmt = tm.getPreparedStatement(SQL_GET_DOCUMENTAUHT_BY_APPRID);

        try{
            aParam.add(hsApprID.toString());
            DAOUtil.set(pstmt, aParam);      
            rs = pstmt.executeQuery();
            if (rs.next()){
                rc = fetchDocumentAuthInfo(rs, aDocumentAuthList);
            }
        }catch (SQLException sqle) {
            logger.error("[getDocumentAuthInfoNameStringByApprID] DB Processing error", sqle);
            rc = 20000 + sqle.getErrorCode();
        } catch (Exception ex) {
            logger.error("[getDocumentAuthInfoNameStringByApprID] Exception", ex);
            rc = 3000;
        }finally {
            tm.closeConnection(rs, pstmt);
        }
        int aSize = aDocumentAuthList.size();
        DocAuthInfo docAuthInfo = new DocAuthInfo();
        for (int i=0;i<aSize;i++){
           docAuthInfo = (DocAuthInfo)aDocumentAuthList.get(i);
           
           // 전사 권한은 이름 앞에 "$" 를 붙임
           if (docAuthInfo.cOwnerType == 50) {    
               DocAuthName += "$";
           }   
           DocAuthName += docAuthInfo.szOwnerName + ";";
        }
         // end_for

        
        if (logger.isDebugEnabled()) {
          logger.debug(
            "[getDocumentAuthInfoNameStringByApprID] End hsApprID =" +
            hsApprID.toString() + " DocAuthname=" + DocAuthName + ",rc =" + rc);
        }
        return DocAuthName;
    } // getDocumentAuthInfoNameStringByApprID
    
    /**
     * @param tm        : TManagerIF (in)
     *        aHsApprID : ArrayList (in)
     *        results   : ArrayList (out)
     * @return            int 0: 성공.
     *                        0 이외: 실패.
     */
    public int getPublication (TManagerIF tm, ArrayList aHsApprID, ArrayList results)
    {
        // Fills results with one entry per input ID, in input order: the PUBLICATION byte as a
        // one-character string, or null when the ID has no APPROVAL row. The map is keyed by HS_ID
        // objects read from the rows, so matching an input ID relies on HS_ID's equals and
        // hashCode. A duplicate input ID receives the same value twice, and a null statement
        // returns 4002.
        if (logger.isDebugEnabled()) {
            logger.debug("[AnsiApprFindDAO.getPublication] START, aHsApprID.size() = " + aHsApprID.size());
        }
        
        int rc = 0;
        ResultSet rs = null;
        PreparedStatement pstmt = null;
        
        try {
            String szSQL = MessageFormat.format("SELECT APPRID, PUBLICATION FROM APPROVAL WHERE APPRID IN ( {0} )", new Object[] {DAOUtil.getInParamSQLString(aHsApprID.size())} );
            pstmt = tm.getPreparedStatement(szSQL);
            if (logger.isDebugEnabled()) { logger.debug("[AnsiApprFindDAO.getPublication] sql = " + szSQL); }
            if (pstmt != null) {
                HashMap    map = new HashMap();
                HS_ID    hsApprID = null;
                String    rs_pub = null;
                HS_ID    rs_apprid = null;
                //////////// SQL 에 넣을 IN-PARAMETER 값을 추가해 줌.    START ////////////
                for (int i = 0, iEnd = aHsApprID.size(); i < iEnd; i++) {
                    hsApprID = (HS_ID)aHsApprID.get(i); 
                    if (logger.isDebugEnabled()) { logger.debug("[AnsiApprFindDAO.getPublication] param add = " + hsApprID.toString()); }
                    pstmt.setString(i + 1, hsApprID.toString());}
                //////////// SQL 에 넣을 IN-PARAMETER 값을 추가해 줌.    END    ////////////
                //////////// 쿼리수행 하고 결과값을 map 에 저장.        START ////////////
                rs = pstmt.executeQuery();
                while (rs.next()) {
                    rs_apprid = DAOUtil.getHS_ID(rs, 1);//apprid
                    rs_pub = String.valueOf((char)DAOUtil.getByte(rs, 2));//publication
                    map.put(rs_apprid, rs_pub);//put map ! 
                }
                //////////// 쿼리수행 하고 결과값을 map 에 저장.        END    ////////////
                //////////// aHsApprID 순서대로 map 에서 결과값을 꺼내서 results 에 저장.     START ////////////
                for (int k = 0, kEnd = aHsApprID.size(); k < kEnd; k++) {
                    hsApprID = (HS_ID)aHsApprID.get(k);
                    results.add((String)map.get(hsApprID));
                }
                //////////// aHsApprID 순서대로 map 에서 결과값을 꺼내서 results 에 저장.    END ////////////
                if (logger.isDebugEnabled() ) {
                    DAOUtil.dumpSQL(logger, "AnsiApprFindDAO.getPublication", szSQL, aHsApprID);
                    for (int j = 0, jEnd = results.size(); j < jEnd; j++) { logger.debug("[AnsiApprFindDAO.getPublication] RESULT[" + j + "] = " + (String)results.get(j)); }
                }
            }else{
                rc = 4002;
                EL.DisplayErrorCode(rc, "tm.getPreparedStatement() is failed.", "[AnsiApprFindDAO.getPublication]");
            }
        } catch (SQLException e) {
            rc = 20000 + e.getErrorCode();
            EL.DisplayErrorCode(rc, "SQLException occurred.", "[AnsiApprFindDAO.getPublication]", e);
        } finally {
            tm.closeConnection(rs, pstmt);
        }
        
        if (logger.isDebugEnabled()) {logger.debug("[AnsiApprFindDAO.getPublication] END, rc = " + rc);}
        return rc;
    }

	/**
	 * The bound ID is matched as APPRID in the subquery, and the date returned is the DRAFTDATE of
	 * the document named by that row's ORGAPPRID. No row or an error returns the fresh HDDate
	 * created here.
	 */
	public HDDate getDraftDateByOrgApprID (TManagerIF tm, HS_ID hsOrgApprID) {
		if (logger.isDebugEnabled()) { logger.debug("[AnsiApprFindDAO] getDraftDateByOrgApprID Start hsApprID =" + hsOrgApprID); }
		int rc = 0;
		HDDate tDraftDate = new HDDate();
		String query = "select draftdate from approval where apprid in (select orgapprid from approval where apprid = ? )";
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			rc = tm.openConnection();
			if (rc == 0) {
				pstmt = tm.prepareStatement(query);
				pstmt.setString(1, hsOrgApprID.toString());
				rs = pstmt.executeQuery();
				if (rs.next()) {
					tDraftDate = DAOUtil.getHDDate(rs, 1);
				}	
			}
		} catch (SQLException e) {
			logger.error ("[AnsiApprFindDAO] SQLException occured.." + query +" , " + tDraftDate.toString());
		} finally {
			tm.closeConnection(rs, pstmt);
		}
		if (logger.isDebugEnabled()) { logger.debug("[AnsiApprFindDAO] getDraftDateByOrgApprID is End"); }
		return tDraftDate;
	}

	/**
	 * Returns the document's own DRAFTDATE, or a fresh HDDate when there is no row or an error
	 * occurs.
	 */
	public HDDate getDraftDateByApprID (TManagerIF tm, HS_ID hsApprID) {
		if (logger.isDebugEnabled()) { logger.debug("[AnsiApprFindDAO] getDraftDateByApprID Start hsApprID =" + hsApprID); }
		int rc = 0;
		HDDate tDraftDate = new HDDate();
		String query = "select draftdate from approval where apprid = ? ";
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			rc = tm.openConnection();
			if (rc == 0) {
				pstmt = tm.prepareStatement(query);
				pstmt.setString(1, hsApprID.toString());
				rs = pstmt.executeQuery();
				if (rs.next()) {
					tDraftDate = DAOUtil.getHDDate(rs, 1);
				}	
			}
		} catch (SQLException e) {
			logger.error ("[AnsiApprFindDAO] SQLException occured.." + query +" , " + tDraftDate.toString());
		} finally {
			tm.closeConnection(rs, pstmt);
		}
		if (logger.isDebugEnabled()) { logger.debug("[AnsiApprFindDAO] getDraftDateByApprID is End"); }
		return tDraftDate;
	}

	/**
	 * Appends, as HS_ID strings, the IDs of every document whose ORGAPPRID is orgApprID and whose
	 * APPROVALTYPE is 4, returning 3202 when none is found and 3000 on a non-SQL exception. An
	 * SQLException is only logged, so rc keeps its value of 0; a null statement skips the query,
	 * also with rc 0.
	 */
	public int getCompletedDeptAgreeApprID (TManagerIF tm, HS_ID orgApprID, ArrayList ids) {
		if (logger.isDebugEnabled()) { logger.debug("[AnsiApprFindDAO] getCompletedDeptAgreeApprID Start orgApprID =" + orgApprID); }
		int rc = 0;
		PreparedStatement pstmt = null;

		ResultSet rs = null;
		try {
			pstmt = tm.getPreparedStatement(SQL_COMPLETED_DEPT_AGREE_APPRID);
			if (null != pstmt) {
				pstmt.setString(1, orgApprID.toString());
				pstmt.setInt(2, 4);
				rs = pstmt.executeQuery();
				while(rs.next()) {
					ids.add(new HS_ID(rs.getString(1)).toString());
				}
				if (ids.size()==0) { rc = 3202; }
			}
		} catch (SQLException e) {
			logger.error ("[AnsiApprFindDAO] SQLException occured.." + SQL_COMPLETED_DEPT_AGREE_APPRID +" , " + orgApprID.toString());
		} catch (Exception e1) {
			logger.error ("[AnsiApprFindDAO] SQLException occured.." + SQL_COMPLETED_DEPT_AGREE_APPRID +" , " + orgApprID.toString(), e1);
			rc = 3000;
		} finally {
			tm.closeConnection(rs, pstmt);
		}
		if (logger.isDebugEnabled()) { logger.debug("[AnsiApprFindDAO] getCompletedDeptAgreeApprID is End"); }
		return rc;
	}

     /**
     * 사용자 삭제시 DocAuth Table 에 추가부여된 사용자/부서/직보 삭제
     * 
     * @param hsID : HS_ID
     * @return boolean true=성공, false=실패
     */
    public boolean deleteDocAuthByDeleteUser(HS_ID hsID) {
        // Deletes every DOCAUTH row owned by hsID through a TManagerIF taken from TManagerFactory
        // rather than one passed in, queuing the delete with addTransaction and running it with
        // exeTransaction. Returns true without touching the table when checkDocAuthLicense returns
        // false. Returns false when the open, the queuing or the execution reports a nonzero code.
        // An exception is logged with code 3000 and leaves flag true.
        int rc = 0;
        boolean flag = true;
        
        if (!checkDocAuthLicense(hsID)){
            return true;
        }
        
        if (logger.isDebugEnabled()){
            logger.debug( "[AnsiApprFindDAO]deleteDocAuthByDeleteUser() START : hsID=" + hsID);             
        }                
        TManagerIF tm = TManagerFactory.getInstance();
        ArrayList  aParam = new ArrayList();
        
        rc = tm.openConnection();
        if (rc != 0){
            logger.error("[AnsiApprFindDAO]deleteDocAuthByDeleteUser().openConnection() : rc ="+rc);
            return false;
        }
        
        try{            
            // 1. DOCAUTH Table 삭제
            aParam.add(hsID.toString());                        
            rc = tm.addTransaction("DELETE FROM DOCAUTH WHERE OWNERID =?", aParam);
            if (rc == 0) {
                rc = tm.exeTransaction();
                if (rc != 0) {
                    logger.error("[AnsiApprFindDAO]deleteDocAuthByDeleteUser().exeTransaction() : rc ="+rc);
                    flag = false;
                }
            }  else  {
                logger.error("[AnsiApprFindDAO]deleteDocAuthByDeleteUser().addTransaction : rc ="+rc);
                flag = false;
            }
                
        }catch (Exception e){
            rc = 3000;
            EL.DisplayErrorCode(rc, "SQL :DELETE FROM DOCAUTH WHERE OWNERID =?", "[AnsiApprFindDAO]deleteDocAuthByDeleteUser()", e);
        }finally{        
            tm.closeConnection();
        }
        if (logger.isDebugEnabled()){
            logger.debug( "[AnsiApprFindDAO]deleteDocAuthByDeleteUser() END : rc =" + rc);             
        }            
        return flag;
    } // deleteDocAuthByDeleteUser
    
    /**
     * ESN3 사용여부 체크
     * @param hsID 
     * @return boolean  true=ESN3 사용, false=ESN3 미사용
     */    
    private boolean checkDocAuthLicense(HS_ID hsID){

        // Only user IDs are checked. For a user ID, the system property jhoms.system.license.esn3
        // must equal "lic", otherwise the method returns false; any other kind of ID returns true.
        if (hsID.isUserID()){
            String useESN3 = System.getProperty("jhoms.system.license.esn3");       
            if (logger.isDebugEnabled()){
                logger.debug("[AnsiApprFindDAO]checkDocAuthLicense : useESN3=" + useESN3);             
            }
            if(!"lic".equals(useESN3)){
                logger.debug("[AnsiApprFindDAO]checkDocAuthLicense : useESN3 END, 라이센스가 없습니다. (3430)");     
                return false;
            }   
        }
        
        return true;
    }

    /**
     * szVarName 에 해당하는 결재문서에서 사용하는 Custom 변수를 DB 에서 추출함
     * 
     * @param tm 
     * @param hsApprID    
     * @param szVarName    변수명
     * @param apvi    ApprProcVariableInfo
     * @return          0: 성공.
     *                0 이외: 실패.
     */
    public int getApprProcVariableByVarName(TManagerIF tm, HS_ID hsApprID, String szVarName, ApprProcVariableInfo apvi) {
        // Fills apvi from the first APPRPROCVARIABLE row with this document ID and variable name.
        // Returns 3202 when there is none, 20000 plus the vendor code on SQLException and 3000 on
        // other exceptions.
        int        rc        = 3000;
        StringBuffer sbQuery    = new StringBuffer();
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        
        if (logger.isDebugEnabled()) { logger.debug("[AnsiApprFindDAO.getApprProcVariableByVarName]" + " START." + " hsApprID:" + hsApprID + ", szVarName:" + szVarName); }
        sbQuery.append("SELECT ");
        sbQuery.append("APPRID, VARNAME, VARVALUE ");
        sbQuery.append("FROM APPRPROCVARIABLE ");
        sbQuery.append("WHERE APPRID = ? ");
        sbQuery.append("AND VARNAME = ? ");
        try {
            rc = tm.openConnection();
            if (rc == 0) {
                pstmt = tm.prepareStatement(sbQuery.toString());
                pstmt.setString(1, hsApprID.toString());
                pstmt.setString(2, szVarName);

                rs = pstmt.executeQuery();
                if (rs.next()) {
                    fetchApprProcVariableInfo(rs, apvi);
                    rc = 0;
                }else {
                    rc = 3202;
                }            
            }
        } catch (SQLException e) {
            rc = 20000 + e.getErrorCode();
            EL.DisplayErrorCode(rc, "Cannot get ApprProcVariableInfo by id!", "[AnsiApprFindDAO.getApprProcVariableByVarName]", e);
        } catch (Exception e) {
            rc = 3000;
            EL.DisplayErrorCode(rc, "ApprProcVariable Table error", "[AnsiApprFindDAO.getApprProcVariableByVarName]", e);
        } finally {
            tm.closeConnection(rs, pstmt);
        }
        
        if (logger.isDebugEnabled()) {logger.debug("[AnsiApprFindDAO.getApprProcVariableByVarName] END. rc:" + rc);}
        return rc;
    }
  
  
	}
