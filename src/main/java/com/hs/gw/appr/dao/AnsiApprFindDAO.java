package com.hs.gw.appr.dao;
import com.hs.gw.appr.consts.ApprConst;
import com.hs.gw.common.MessageConst;
import com.hs.gw.common.TableAttr;
import com.hs.gw.service.fldr.consts.FldrConst;
import com.hs.gw.service.pagemgr.consts.PageConst;
import org.apache.log4j.Logger;

public class AnsiApprFindDAO implements ApprFindDAOIF, TableAttr, PageConst, MessageConst, FldrConst, ApprConst {
	static Class class$com$hs$gw$appr$dao$AnsiApprFindDAO;
	static Logger logger;
	/**
	 * Shared by the three SELECTs below, so every one of those tables must have all of these
	 * columns. This field must stay above them: static fields start in text order, and a later one
	 * would be read as null and give "select null from".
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
	 * Each column list below is prefixed with an alias; the alias must match the one in the FROM
	 * clause it is used with.
	 */
	public static final String szSQLColsFLOW = " fl.APPRID, fl.LINETYPE, fl.SEQ,  fl.LINESEQ, fl.APPROVALTYPE, fl.APPROVALSTATUS ";
	public static final String szSQLColsPARTICIPANT = " p.APPRID, p.SIGNERSEQ, p.LINETYPE, p.SEQ, p.SIGNERTYPE, p.APPROVALTYPE, p.APPROVALSTATUS, p.POSITION, p.SIGNERID, p.SIGNERNAME, p.SIGNERLEVEL, p.ABSENTFLAG, p.ORGSIGNERID, p.ORGSIGNERNAME, p.SIGNLESSCODE, p.SIGNDATE, p.DUEDATE, p.CELLNAME, p.SIGNERID2, p.SIGNERNAME2, p.SIGNERREGNO, p.SERVERID, p.COMMONCOMMENT, p.ARRIVALDATE, p.PARTATTR ";
	public static final String szSQLColsEXAM = " ex.APPRID,ex.REQUESTERID,ex.REQUESTERNAME,ex.REQUESTDATE,ex.EXAMDATE, ex.ENFORCETYPE,ex.EXAMSTATUS,ex.REQUESTDEPTID ";
	public static final String szSQLColsAPPRHISTORY = " ah.APPRID, ah.UPDDATE, ah.OENTRYDATE, ah.NENTRYDATE, ah.OTITLE,  ah.NTITLE, ah.OPAGECNT, ah.NPAGECNT, ah.OLASTSIGNER, ah.NLASTSIGNER,  ah.ODRAFTERNAME, ah.NDRAFTERNAME, ah.OENFORCEDATE, ah.NENFORCEDATE,  ah.OSENDRECEIVER, ah.NSENDRECEIVER, ah.UPDCAUSE, ah.UPDUSERID, ah.UPDUSERNAME ";
	public static final String szSQLColsDOCUMENT = " doc.OBJECTID, doc.OBJECTNAME, doc.PAGECNT, doc.FILENAME,  doc.FILESIZE, doc.CHECKOUTFLAG, doc.CHECKOUTUSERID, doc.CHECKOUTDATE, doc.ENTRYUSERID, doc.ENTRYDATE,  doc.SRCOBJECTID, doc.DOCUMENTTYPE, doc.SAVEMODE ";
	public static final String szSQLColsDOCMBR = " dom.OBJECTINFOID, dom.OBJECTID, dom.OBJECTSEQ, dom.DOCUMENTTYPE ";
	public static final String szSQLColsDOCUMENTAUTH = " da.APPRID, da.OWNERID, da.OWNERNAME, da.OWNERTYPE,  da.AUTHMNG, da.LISTVIEW, da.BODYVIEW, da.BODYMODIFY, da.BODYDELETE ";
	public static StringBuffer sbSQLCntFLDRMBR;
	public static StringBuffer sbSQLSelectIdAPPROVAL;
	public static String sqlGetExamInfoByApprID;
	public static StringBuffer sqlGetMaxDETACHEDDOCNO_org;
	public static StringBuffer sqlGetMaxDETACHEDDOCNO;
	public static StringBuffer sqlGetApprHistoryByApprID;
	public static String sqlIsHS_DONE;
	/**
	 * Covers every line type of one approval, ordered by step sequence and then by signer within
	 * each step.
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
	 * Five binds. APPRID and LINETYPE each appear twice, outer and subquery, and should get the
	 * same values. The result has no ORDER BY, so row order is not fixed.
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
	 * Bind order is apprid, seq, linetype, which differs from the other participant queries.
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
	 * Binds apprid, linetype, approval status.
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
	 * Filters on line type as well, so it binds apprid and then linetype.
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
	 * {0} is a list of quoted line types substituted before preparing. Sorting by LINETYPE first
	 * keeps each line's rows together.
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
	 * Binds the user ID, matched on SIGNERID2, then apprid. Only line type '3' is counted.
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
	 * Binds signerid2, apprid, linetype. {0} is the list of SIGNERSEQ values, filled in before
	 * preparing.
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
	 * Sorted by line type, then by step order within each line.
	 */
	public static final String SQL_GET_FLOW_BY_ID = " SELECT "+
	" fl.APPRID, fl.LINETYPE, fl.SEQ,  fl.LINESEQ, fl.APPROVALTYPE, fl.APPROVALSTATUS "+
	" FROM FLOW fl WHERE fl.APPRID=? ORDER BY fl.LINETYPE, fl.LINESEQ";
	public static final String SQL_GET_FLOW_BY_ID_LINETYPE = " SELECT "+
	" fl.APPRID, fl.LINETYPE, fl.SEQ,  fl.LINESEQ, fl.APPROVALTYPE, fl.APPROVALSTATUS "+
	" FROM FLOW fl WHERE fl.APPRID=? AND fl.LINETYPE=? ORDER BY fl.LINESEQ";
	/**
	 * The bound value is matched against DOCMBR.OBJECTINFOID.
	 */
	public static final String SQL_GET_DOCUMENT_BY_APPRID =  "SELECT "+
	" doc.OBJECTID, doc.OBJECTNAME, doc.PAGECNT, doc.FILENAME,  doc.FILESIZE, doc.CHECKOUTFLAG, doc.CHECKOUTUSERID, doc.CHECKOUTDATE, doc.ENTRYUSERID, doc.ENTRYDATE,  doc.SRCOBJECTID, doc.DOCUMENTTYPE, doc.SAVEMODE "+
	" from DOCMBR dom, DOCUMENT doc where objectinfoid = ? and dom.objectid = doc.objectid";
	/**
	 * Counts participants at one LINESEQ whose status is 4 or 8. Binds apprid, lineseq.
	 */
	public static final String SQL_CHECK_COMPLETE_PARALLE_PROCESS= "select count(p.APPRID) APPRCNT from "+
	"PARTICIPANT p, FLOW fl where fl.APPRID = p.APPRID and fl.LINETYPE = p.LINETYPE " +
	" and fl.SEQ = p.SEQ and fl.APPRID = ?  and fl.LINESEQ = ? and p.APPROVALSTATUS in (4,8)";

	/**
	 * {0} takes a comma-separated list of IDs, filled in before the statement is prepared, since
	 * one JDBC ? cannot bind a list. An empty list leaves "in ()", which is invalid SQL.
	 */
	public static final String SQL_GET_APPROVAL_LIST_BY_ID = "select " + AnsiApprFindDAO.sbSQLColsAPPROVAL + " from APPROVAL ai " + " where ai.APPRID in ({0}) ";
	
	public static final String SQL_GET_HANDOVERAPPROVAL_LIST_BY_ID = "select " + AnsiApprFindDAO.sbSQLColsAPPROVAL + " from HANDOVERAPPROVAL ai " + " where ai.APPRID in ({0}) ";
	
	public static final String SQL_GET_WASTEAPPROVAL_LIST_BY_ID = "select " + AnsiApprFindDAO.sbSQLColsAPPROVAL + " from WASTEAPPROVAL ai " + " where ai.APPRID in ({0}) ";

	static {
		// The Class is cached in the field above on first lookup, so the logger takes this class's
		// name.
		AnsiApprFindDAO.logger = Logger.getLogger((AnsiApprFindDAO.class$com$hs$gw$appr$dao$AnsiApprFindDAO == null) ? (AnsiApprFindDAO.class$com$hs$gw$appr$dao$AnsiApprFindDAO = class$("com.hs.gw.appr.dao.AnsiApprFindDAO")) : AnsiApprFindDAO.class$com$hs$gw$appr$dao$AnsiApprFindDAO);
		AnsiApprFindDAO.sbSQLCntFLDRMBR = new StringBuffer().append(" count(fm.FLDRID) ");
		AnsiApprFindDAO.sbSQLSelectIdAPPROVAL = new StringBuffer().append(" ai.APPRID ");
		AnsiApprFindDAO.sqlGetExamInfoByApprID = "select  ex.APPRID,ex.REQUESTERID,ex.REQUESTERNAME,ex.REQUESTDATE,ex.EXAMDATE, ex.ENFORCETYPE,ex.EXAMSTATUS,ex.REQUESTDEPTID " +
				"  from EXAM ex where ex.APPRID=?";
		// Matches on the four-character year text of INDEXDATE. to_char is Oracle-specific. Binds
		// regno, year.
		AnsiApprFindDAO.sqlGetMaxDETACHEDDOCNO_org = new StringBuffer().append("select count(DETACHEDDOCNO) from APPROVAL where regno = ? and to_char(indexdate, 'yyyy') = ?");
		AnsiApprFindDAO.sqlGetMaxDETACHEDDOCNO = new StringBuffer()
				.append("select /*+ rule */ nvl(max(DETACHEDDOCNO),-1)")
				.append(" from APPROVAL ap, fldrmbr2 fm, folder f")
				.append(" where f.ownerid = ? ")
				.append(" and f.applid = ? ")
				.append(" and f.year = ? ")
				.append(" and f.fldrid = fm.fldrid ")
				.append(" and fm.fldrmbrid = ap.apprid ")
				.append(" and ap.regno = ? ");
		AnsiApprFindDAO.sqlGetApprHistoryByApprID = new StringBuffer().append("SELECT ").append(" ah.APPRID, ah.UPDDATE, ah.OENTRYDATE, ah.NENTRYDATE, ah.OTITLE,  ah.NTITLE, ah.OPAGECNT, ah.NPAGECNT, ah.OLASTSIGNER, ah.NLASTSIGNER,  ah.ODRAFTERNAME, ah.NDRAFTERNAME, ah.OENFORCEDATE, ah.NENFORCEDATE,  ah.OSENDRECEIVER, ah.NSENDRECEIVER, ah.UPDCAUSE, ah.UPDUSERID, ah.UPDUSERNAME ")
				.append(" FROM APPRHISTORY ah WHERE ah.APPRID = ? ");
		// Yields one row only if a line-type '49' participant has status 2, and no rows otherwise.
		// A caller checks whether a row exists, not what value it holds.
		AnsiApprFindDAO.sqlIsHS_DONE = "select 1 from dual where exists (select 1 " +
				"from PARTICIPANT " +
				"  where APPRID = ? and LINETYPE = '49' and APPROVALSTATUS = 2)";
	}
	}
