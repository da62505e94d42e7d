/*
 * Reads folder data for a document-filing service from FOLDER, FLDRSTRUCTURE, FLDRAUTH,
 * FLDROFFSPRS and the folder-member tables, and writes selected tables out through
 * CachedRowSetUtil. Each query method gets a PreparedStatement from the TManagerIF, binds values
 * in the order of the ? placeholders, and maps rows into FldrInfo, FldrAuthInfo, TreeNodeInfo and
 * similar holders through positional fetch helpers. It closes through the same TManagerIF in
 * finally and returns 0 or an int code such as 3000, 3202 or 20000 plus the SQL vendor code. The
 * folder tree is assembled by setSQLForGetFldrTree and addTreeCond, run by getFldrTree and pruned
 * row by row in filterTree. getPrevAndNextInfo reads fmi.viewParFldrInfo, so getViewParFldrInfo
 * must fill it first, and the static flag bSCH, read from a property when the class loads, widens
 * the tree filters.
 */
package com.hs.gw.service.fldr.dao;
import com.hs.frmwk.hnet.BooleanHolder;
import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.util.PropUtils;
import com.hs.gw.TaskFailException;
import com.hs.gw.appr.bizproc.DocNum;
import com.hs.gw.appr.info.ParticipantInfo;
import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.common.dao.crs.CachedRowSetUtil;
import com.hs.gw.common.dao.crs.HRSFileInfo;
import com.hs.gw.common.dao.util.DAOUtil;
import com.hs.gw.common.log.EL;
import com.hs.gw.service.fldr.bizproc.FldrMngUtil;
import com.hs.gw.service.fldr.consts.FldrAuthConst;
import com.hs.gw.service.fldr.consts.FldrConst;
import com.hs.gw.service.fldr.ctrl.DeptFldrsSelector;
import com.hs.gw.service.fldr.info.AuthData;
import com.hs.gw.service.fldr.info.DeptFldrInfo;
import com.hs.gw.service.fldr.info.FldrAuthInfo;
import com.hs.gw.service.fldr.info.FldrInfo;
import com.hs.gw.service.fldr.info.FldrMngInfo;
import com.hs.gw.service.fldr.info.FldrStrInfo;
import com.hs.gw.service.fldr.info.TreeInfo;
import com.hs.gw.service.fldr.info.TreeNodeInfo;
import com.hs.gw.service.fldr.info.UserNameInfo;
import com.hs.gw.service.tmanager.TManagerFactory;
import com.hs.gw.service.tmanager.TManagerIF;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import lombok.SneakyThrows;
import org.apache.log4j.Logger;

/**
 * Has no instance fields. Every method works only on its arguments, locals and the static SQL
 * text, and it hands results back through the holders and lists the caller passes in (IntHolder,
 * BooleanHolder, HS_ID, ArrayList) plus the int return code. Implementing the constant interfaces
 * FldrConst and FldrAuthConst makes their constants visible here without qualification.
 */
public class AnsiFldrFindDAO implements FldrFindDAOIF, ApplFldrFindDAOIF, FldrConst, FldrAuthConst {

	/**
	 * One logger is shared by the static and instance methods. Each logger.debug call in this
	 * class sits behind an isDebugEnabled check, so debug message strings are built only when
	 * debug logging is on.
	 */
	static Logger logger = Logger.getLogger(AnsiFldrFindDAO.class);

	/****************************************************************************
     * FIELD
     ****************************************************************************/
	public static boolean	bSCH = false;

	/**
	 * FOLDER 테이블의 필드
	 */
	public static final String szSQLColsFOLDER =
		  " f.FLDRID,\t\t f.FLDRNAME,\tf.FLDRTYPE,\t\tf.PARFLDRID, "								//0~3
		+ " f.FLDRDEPTH\t\t FLDRDEPTH,\t\tf.SIBSEQ,\t\tf.OWNERTYPE,\tf.OWNERID, "				//4~7
		+ " f.OWNERROLETYPE, f.APPLTYPE,\tf.APPLID\t\tAPPLID,\t\t\tf.APPLCODE, "				//8~11
		+ " f.EVENTTYPE,\t f.EVENTCODE,\tf.VERMNGFLAG,\tf.FLDRINFOTABLE, "						//12~15
		+ " f.DOCINFOTABLE,\t f.CREDATE,\t\tf.CREUSERID,\tf.UPDDATE, \t\tf.UPDUSERID,\tf.YEAR ";	//16~21

	/**
	 * FLDRSTRUCTURE 테이블의 필드
	 */
	public static final String szSQLColsFLDRSTRUCTURE =
		  " fs.USERID,\t\tfs.FLDRID,\t\tfs.VIEWPARID,\tfs.VIEWDEPTH,\tfs.VIEWSIBSEQ, "		//0~4
		+ " fs.LEVEL1SEQ,\tfs.LEVEL2SEQ, \tfs.LEVEL3SEQ,\tfs.LEVEL4SEQ, \tfs.LEVEL5SEQ, "		//5~9
		+ " fs.LEVEL6SEQ,\tfs.LEVEL7SEQ, \tfs.LEVEL8SEQ,\tfs.LEVEL9SEQ, \tfs.LEVEL10SEQ, "		//10~14
		+ " fs.LEVEL11SEQ,\tfs.LEVEL12SEQ, \tfs.LEVEL13SEQ,\tfs.LEVEL14SEQ, \tfs.LEVEL15SEQ, "	//15~19
		+ " fs.LEVEL16SEQ,\tfs.LEVEL17SEQ, \tfs.LEVEL18SEQ,\tfs.LEVEL19SEQ, \tfs.LEVEL20SEQ ";	//20~24

	/**
	 * 트리 조회용 FLDRSTRUCTURE 필드 (LEVEL11SEQ~LEVEL20SEQ 는 0)
	 */
	public static final String szSQLColsFLDRSTRUCTURE_TREE =
		  " fs.USERID,\t\tfs.FLDRID,\t\tfs.VIEWPARID,\tfs.VIEWDEPTH,\tfs.VIEWSIBSEQ, "		//0~4
		+ " fs.LEVEL1SEQ,\tfs.LEVEL2SEQ, \tfs.LEVEL3SEQ,\tfs.LEVEL4SEQ, \tfs.LEVEL5SEQ, "		//5~9
		+ " fs.LEVEL6SEQ,\tfs.LEVEL7SEQ, \tfs.LEVEL8SEQ,\tfs.LEVEL9SEQ, \tfs.LEVEL10SEQ, "		//10~14
		+ " 0 LEVEL11SEQ,\t0 LEVEL12SEQ, \t0 LEVEL13SEQ,\t0 LEVEL14SEQ, \t0 LEVEL15SEQ, "		//15~19
		+ " 0 LEVEL16SEQ,\t0 LEVEL17SEQ, \t0 LEVEL18SEQ,\t0 LEVEL19SEQ, \t0 LEVEL20SEQ ";		//20~24

	/**
	 * FLDRAUTH 테이블의 필드
	 */
	public static final String szSQLColsFLDRAUTH =
		  " fa.FLDRID,\t\tfa.AUTHPERSON,\tfa.AUTHUNIT,\tfa.GRANTER, "								//0~3
		+ " fa.AUTHMNG,      fa.FLDRVIEW,\tfa.FLDRCREATE,\tfa.FLDRMODIFY,\tfa.FLDRDELETE, "		//4~8
		+ " fa.MBRLISTVIEW, " 																	//9
		+ " fa.MBRVIEW,\t\tfa.MBRCREATE,\tfa.MBRMODIFY,\tfa.MBRDELETE,  "						//10~13
		+ " fa.DOCVIEW,\t\tfa.DOCCREATE,\tfa.DOCMODIFY,\tfa.DOCDELETE,  "						//14~17
		+ " fa.APPAUTH1,\tfa.APPAUTH2,\tfa.APPAUTH3,\tfa.APPAUTH4,  "							//18~21
		+ " fa.APPAUTH5 ";																		//22

	/**
	 * Three-column list for the FLDRMBR member table under alias fm. The FLDRMBR2 and FLDRMBR3
	 * lists below differ only in their alias and match the three member tables exported further
	 * down.
	 */
	public static final String szSQLColsFLDRMBR =
		  " fm.FLDRID,\t\tfm.FLDRMBRID,\tfm.INDEXDATE ";	//0~2

	public static final String szSQLColsFLDRMBR2 =
		  " fm2.FLDRID,\t\tfm2.FLDRMBRID,\tfm2.INDEXDATE ";	//0~2

	public static final String szSQLColsFLDRMBR3 =
		  " fm3.FLDRID,\t\tfm3.FLDRMBRID,\tfm3.INDEXDATE ";	//0~2

	/** PREV, NEXT 에서 사용할 FLDR_INF FROM WHERE 조건 */
	public static final String szSQLSelectViewParFldrInfoCond_PrevNext =
		  " from FLDRSTRUCTURE fs, FLDRSTRUCTURE fs2, FOLDER f"
		+ " where fs2.FLDRID = ? and fs2.USERID = ?"
		+ " \t  and fs2.VIEWPARID = fs.FLDRID"
		+ " \t  and fs2.USERID = fs.USERID"
		+ " \t  and fs.FLDRID = f.FLDRID ";

	/** LOWER 에서 사용할 FLDR_INF FROM WHERE 조건 */
	public static final String szSQLSelectViewParFldrInfoCond_Lower =
			  " from FOLDER f, FLDRSTRUCTURE fs"
			+ " where fs.FLDRID = ? and fs.USERID = ?"
			+ " \t  and f.FLDRID = fs.FLDRID";

	// -- 부가 정보 조회
	/** 폴더정보 조회 */
	public static final String szSQLSelectFldrInfo =
		  "select " + szSQLColsFOLDER
		+ "  from FOLDER f "
		+ " where f.FLDRID = ? ";

	/**
	 * Returns the FLDROFFSPRS rows under one PARFLDRID for one user, except the folder's own row.
	 * isTerminalFldr runs the same text written inline, and any returned row there means the
	 * folder has a descendant.
	 */
	public static final String szSQLIsTerminalFldr =
		  "select FLDRID, USERID "
		+ "  from FLDROFFSPRS "
		+ " where USERID = ? and PARFLDRID = ? and FLDRID <> ? ";
	/** 권한이 있는 트리를 조회하기 위한 from 절 String */
	public static final String szSQLGetTreeFrom		// used to get Tree
		= " from FOLDER f, FLDRAUTH fa, FLDRSTRUCTURE fs  ";
	/**
	 * Same three tables as szSQLGetTreeFrom, with FLDRSTRUCTURE listed first. The tree SELECT
	 * carries the Oracle ORDERED hint, so the table order in the FROM list sets the join order:
	 * moving tables changes the plan but not the rows. setSQLForGetBookMarkFldrTree appends this
	 * order inline.
	 */
	public static final String szSQLGetBookMarkTreeFrom		// used to get Tree
		= " from FLDRSTRUCTURE fs, FOLDER f, FLDRAUTH fa  ";

	/** 권한이 있는 트리를 조회하기 위한 where 절 String */
	public static final String szSQLGetTreeBody_NORMAL
		= " ( "
		+ " (f.OWNERTYPE = '1' and f.OWNERID = '00000000000000000000' ) "		// 전체 문서함
		+ " or (f.OWNERTYPE = '2' and f.OWNERID = ? )  "						// 부서 문서함, 각 부서에 소속된 사람만
		+ " or (f.OWNERTYPE = '3' and f.OWNERID = ? )) "						// 업무함, 각 업무함에 Mapping되어 있는 사람만.
		+ " and f.FLDRTYPE = '1' and f.FLDRID = fa.FLDRID "						// 폴더타입
		+ " and ("																// fa 부분: 특정 폴더(문서함)에 대한 권한
		+ "   (fa.AUTHUNIT = '1' and fa.AUTHPERSON = '00000000000000000000' ) "		// 폴더의 사용자권한(전직원)
		+ " or (fa.AUTHUNIT = '2' and fa.AUTHPERSON = ?  ) "					// 폴더의 부서의 권한 중 본인 부서를 SELECT
		+ " or (fa.AUTHUNIT = '2' and fa.AUTHPERSON = "
		+ "    ( select '00000655370' || dept_id from usr_global where user_id = ? ) )"
		+ " or (fa.AUTHUNIT = '3' and fa.AUTHPERSON = ?  ) "					// 폴더의 사용자권한(개인)
		+ " or (fa.AUTHUNIT = '4' and fa.AUTHPERSON "							// 폴더의 전그룹 권한.
		+ " in ( select lpad(rel_id,10,'0')||lpad(auth_num,10,'0')"
		+ "         from usr_auth ua"
		+ "          where user_id = ? ) )"
		+ " ) "
		+ " and f.FLDRID = fs.FLDRID "											// fs 부분 : fs, fa, f의 조인
		+ " and fs.USERID||'' = ? ";												// CHAR -> VARCHAR

	/** 권한이 있는 트리를 조회하기 위한 where 절 String */
	public static final String szSQLGetTreeBody_SCH
		= " ( "
		+ " (f.OWNERTYPE = '1' and f.OWNERID = '00000000000000000000' ) "		// 전체 문서함
		+ " or (f.OWNERTYPE = '2' and f.OWNERID = ? )  "						// 부서 문서함, 각 부서에 소속된 사람만
		+ " or (f.OWNERTYPE = '3' and f.APPLID = 14000) "
		+ " or (f.OWNERTYPE = '3' and f.OWNERID = ?))"							// 업무함, 각 업무함에 Mapping되어 있는 사람만.
		+ " and f.FLDRTYPE = '1' and f.FLDRID = fa.FLDRID "						// 폴더타입
		+ " and ("																// fa 부분: 특정 폴더(문서함)에 대한 권한
		+ "   (fa.AUTHUNIT = '1' and fa.AUTHPERSON = '00000000000000000000' ) "		// 폴더의 사용자권한(전직원)
		+ " or (fa.AUTHUNIT = '2' and fa.AUTHPERSON = ?  ) "					// 폴더의 부서의 권한 중 본인 부서를 SELECT
		+ " or (fa.AUTHUNIT = '2' and fa.AUTHPERSON = "
		+ "    ( select '00000655370' || dept_id from usr_global where user_id = ? ) )"
		+ " or (fa.AUTHUNIT = '3' and fa.AUTHPERSON = ?  ) "					// 폴더의 사용자권한(개인)
		+ " or (fa.AUTHUNIT = '4' and fa.AUTHPERSON "							// 폴더의 전그룹 권한.
		+ " in ( select lpad(rel_id,10,'0')||lpad(auth_num,10,'0')"
		+ "         from usr_auth ua"
		+ "          where user_id = ? ) )"
		+ " ) "
		+ " and f.FLDRID = fs.FLDRID "											// fs 부분 : fs, fa, f의 조인
		+ " and fs.USERID||'' = ? ";

	/**
	 * Filter for tree type 7. Only OWNERTYPE '1' rows with the fixed all-zero owner and OWNERTYPE
	 * '2' rows owned by the bound department pass. Authority is checked only against the all-zero
	 * grant and one department grant. It takes three placeholders: owner department, grant
	 * department and view user. setSQLForGetFldrTree writes the same text inline.
	 */
	public static final String szSQLGetTreeBody_seldept_NORMAL
		= " ( "
		+ " (f.OWNERTYPE = '1' and f.OWNERID = '00000000000000000000' ) "		// 전체 문서함
		+ " or (f.OWNERTYPE = '2' and f.OWNERID = ? ) )  "						// 부서 문서함, 각 부서에 소속된 사람만
		+ " and f.FLDRTYPE = '1' and f.FLDRID = fa.FLDRID "						// 폴더타입
		+ " and ("																// fa 부분: 특정 폴더(문서함)에 대한 권한
		+ "   (fa.AUTHUNIT = '1' and fa.AUTHPERSON = '00000000000000000000' ) "		// 폴더의 사용자권한(전직원)
		+ " or (fa.AUTHUNIT = '2' and fa.AUTHPERSON = ?  ) ) "					// 폴더의 부서의 권한 중 본인 부서를 SELECT
		+ " and f.FLDRID = fs.FLDRID "											// fs 부분 : fs, fa, f의 조인
		+ " and fs.USERID||'' = ? ";

	/**
	 * Tree type 7 filter for when bSCH is true. It is the variant above plus OWNERTYPE '3' folders
	 * whose APPLID is 14000. It still has three placeholders in the same order, so the caller's
	 * parameter list does not depend on the flag.
	 */
	public static final String szSQLGetTreeBody_seldept_SCH
		= " ( "
		+ " (f.OWNERTYPE = '1' and f.OWNERID = '00000000000000000000' ) "		// 전체 문서함
		+ " or (f.OWNERTYPE = '2' and f.OWNERID = ? )  "						// 부서 문서함, 각 부서에 소속된 사람만
		+ " or (f.OWNERTYPE = '3' and f.APPLID = 14000) )"
		+ " and f.FLDRTYPE = '1' and f.FLDRID = fa.FLDRID "						// 폴더타입
		+ " and ("																// fa 부분: 특정 폴더(문서함)에 대한 권한
		+ "   (fa.AUTHUNIT = '1' and fa.AUTHPERSON = '00000000000000000000' ) "		// 폴더의 사용자권한(전직원)
		+ " or (fa.AUTHUNIT = '2' and fa.AUTHPERSON = ?  ) ) "					// 폴더의 부서의 권한 중 본인 부서를 SELECT
		+ " and f.FLDRID = fs.FLDRID "											// fs 부분 : fs, fa, f의 조인
		+ " and fs.USERID||'' = ? ";

	/** 북마크 트리를 조회하기 위한 where 절 String */
	public static final String szSQLGetTreeBody_BOOKMARK
		= " fs.USERID = ? "														// 사용자 ID
		+ " and fs.FLDRID = f.FLDRID "											// fs에 쓰인 Fldrid와 f의 Fldrid의 join
		+ " and fs.FLDRID = fa.FLDRID "											// fs에 쓰인 Fldrid와 fa의 Fldrid의 join
		+ " and ( "
		+ "  (fa.AUTHUNIT = '1' and fa.AUTHPERSON = '00000000000000000000' ) "		// 폴더의 사용자권한(전직원)
		+ " or (fa.AUTHUNIT = '2' and fa.AUTHPERSON = ?  ) "					// 폴더의 부서의 권한 중 본인 부서를 SELECT
		+ " or (fa.AUTHUNIT = '3' and fa.AUTHPERSON = ?  ) "					// 폴더의 사용자권한(개인)
		+ " or (fa.AUTHUNIT = '4' and fa.AUTHPERSON "							// 폴더의 전그룹 권한.
		+ " in ( select lpad(REL_ID,10,'0')||lpad(AUTH_NUM,10,'0')"
		+ "           from USR_AUTH ua"
		+ "         where USER_ID = ? ) )";

	/** Order by 절 */
	public static final String szSQLGetTreeOrderBy
	= " order by fs.LEVEL1SEQ,  fs.LEVEL2SEQ,  fs.LEVEL3SEQ,  fs.LEVEL4SEQ,  fs.LEVEL5SEQ,  "
	+ " fs.LEVEL6SEQ,  fs.LEVEL7SEQ,  fs.LEVEL8SEQ,  fs.LEVEL9SEQ,  fs.LEVEL10SEQ, "
	+ " fs.LEVEL11SEQ, fs.LEVEL12SEQ, fs.LEVEL13SEQ, fs.LEVEL14SEQ, fs.LEVEL15SEQ, "
	+ " fs.LEVEL16SEQ, fs.LEVEL17SEQ, fs.LEVEL18SEQ, fs.LEVEL19SEQ, fs.LEVEL20SEQ  ";

	/**
	 * Ten-level ORDER BY that matches szSQLGetTreeGroupBy_TREE. A grouped query can sort only on
	 * grouped columns, and the tree GROUP BY stops at LEVEL10SEQ, so LEVEL11SEQ and above cannot
	 * appear here.
	 */
	public static final String szSQLGetTreeOrderBy_TREE
	= " order by fs.LEVEL1SEQ,  fs.LEVEL2SEQ,  fs.LEVEL3SEQ,  fs.LEVEL4SEQ,  fs.LEVEL5SEQ,  "
	+ " fs.LEVEL6SEQ,  fs.LEVEL7SEQ,  fs.LEVEL8SEQ,  fs.LEVEL9SEQ,  fs.LEVEL10SEQ ";

	// -- 부가 정보 조회
	/** 같은 상위 폴더 안에서 이전 폴더와 현재 폴더를 조회하기 위한 쿼리 String */
	public static final String szSQLSelectPrevAndNextInfo_PREV
		= "select 'P', max(fs.FLDRID) FLDRID, max(fs.VIEWSIBSEQ) VIEWSIBSEQ "
		+ "  from FLDRSTRUCTURE fs "
		+ " where fs.VIEWPARID = ? and fs.USERID = ? "
		+ "\t   and fs.VIEWSIBSEQ = "
		+ "\t       (select max(fs2.VIEWSIBSEQ) "
		+ "\t\t      from FLDRSTRUCTURE fs2 "
		+ "\t\t     where fs2.VIEWPARID = ? and fs2.USERID = ? "
		+ "\t\t           and fs2.VIEWSIBSEQ < "
		+ "\t\t\t           (select VIEWSIBSEQ "
		+ "\t\t\t              from FLDRSTRUCTURE "
		+ "\t\t\t             where FLDRID = ? and USERID = ? )) "
		+ " union select 'N', FLDRID FLDRID, VIEWSIBSEQ VIEWSIBSEQ "
		+ "  from FLDRSTRUCTURE "
		+ " where FLDRID = ? and USERID = ? "
		+ " order by 1 desc ";

	/** 같은 상위 폴더 안에서 다음 폴더와 현재 폴더를 조회하기 위한 쿼리 String */
	public static final String szSQLSelectPrevAndNextInfo_NEXT
	= "select 'N', min(fs.FLDRID) FLDRID, min(fs.VIEWSIBSEQ) VIEWSIBSEQ "
	+ "  from FLDRSTRUCTURE fs "
	+ " where fs.VIEWPARID = ? and fs.USERID = ? "
	+ "\t   and fs.VIEWSIBSEQ = "
	+ "\t       (select min(fs2.VIEWSIBSEQ) "
	+ "\t\t      from FLDRSTRUCTURE fs2 "
	+ "\t\t     where fs2.VIEWPARID = ? and fs2.USERID = ? "
	+ "\t\t\t       and fs2.VIEWSIBSEQ > "
	+ "\t\t\t\t\t   (select VIEWSIBSEQ "
	+ "\t\t\t\t\t\t  from FLDRSTRUCTURE "
	+ "\t\t\t\t\t\t where FLDRID = ? and USERID = ? )) "
	+ " union select 'P', FLDRID FLDRID, VIEWSIBSEQ VIEWSIBSEQ "
	+ "  from FLDRSTRUCTURE "
	+ " where FLDRID = ? and USERID = ? "
	+ " order by 1 desc ";

	// Static SQL fragments and settings of the folder finder DAO,
	// with the static initializer that reads a property and builds the query text.
	
	static {
		// Runs once when the class loads. Static initializers run in textual order, so bSCH has
		// already been set to false before this block stores the property value; the default
		// argument is false. setSQLForGetFldrTree reads bSCH on every call to choose the SCH
		// filter texts, which also admit OWNERTYPE '3' folders with APPLID 14000.
		final PropUtils putils  = new PropUtils();
		// 결재정책 사용 여부
		bSCH           					 = putils.getBooleanProperty("jhoms.approval.usepolicy",false);
		
	}
	
	/**
	 * Aggregated FLDRAUTH columns for a query grouped per folder. One folder can match several
	 * FLDRAUTH rows, and max() keeps the largest value of each right among them: a grant with
	 * FLDRVIEW '1' and another with '2' give '2'. AUTHPERSON, AUTHUNIT and GRANTER become NULL
	 * because no single grant stands behind merged rights. The 23-column layout lets fetchFLDRAUTH
	 * read it unchanged. szSQLGetTreeCols is built from the _TREE variant during class
	 * initialization, so that variant must stay declared above it; otherwise the concatenation
	 * would read null.
	 */
	public static String szSQLColsGroupByFLDRAUTH = 
		" max(fa.FLDRID), \tNULL,\t\t\t\tNULL,\t\t\t\tNULL,\t\t\t\tmax(fa.AUTHMNG),     "+
		"max(fa.FLDRVIEW)\tFLDRVIEW,\t\t\tmax(fa.FLDRCREATE),\tmax(fa.FLDRMODIFY),\tmax(fa.FLDRDELETE),  "+
		"max(fa.MBRLISTVIEW),  max(fa.MBRVIEW),\tmax(fa.MBRCREATE),\tmax(fa.MBRMODIFY),\tmax(fa.MBRDELETE),  "+
		"max(fa.DOCVIEW),\tmax(fa.DOCCREATE),\tmax(fa.DOCMODIFY),\tmax(fa.DOCDELETE),  "+
		"max(fa.APPAUTH1),\tmax(fa.APPAUTH2),\tmax(fa.APPAUTH3),\tmax(fa.APPAUTH4),\tmax(fa.APPAUTH5) ";
			
	// Tree view: only view and member list/create rights are aggregated, the rest are fixed to '0'
	public static String szSQLColsGroupByFLDRAUTH_TREE = 
		" max(fa.FLDRID), \tNULL,\t\t\t\tNULL,\t\t\t\tNULL,\t\t\t\t"+
		"'0' AUTHMNG,     "+
		"max(fa.FLDRVIEW)\tFLDRVIEW,\t\t\t"+
		"'0' FLDRCREATE,\t    '0' FLDRMODIFY,\t    '0' FLDRDELETE,  "+ 
		"max(fa.MBRLISTVIEW),  '0' MBRVIEW,\tmax(fa.MBRCREATE),\t    '0' MBRMODIFY,\t    '0' MBRDELETE,  "+
		"'0' DOCVIEW,\t'0' DOCCREATE,\t'0' DOCMODIFY,\t    '0' DOCDELETE,  "+
		"'0' APPAUTH1,\t'0' APPAUTH2,\t'0' APPAUTH3,\t'0' APPAUTH4,\t'0' APPAUTH5 ";

	/**
	 * Template whose {0} receives the FROM/WHERE text from setSQLForGetParFldrInfo. The 22 FOLDER
	 * columns come first and the 25 FLDRSTRUCTURE columns follow, which is the order fetchFldrInfo
	 * reads. MessageFormat interprets single quotes and braces in this pattern, so literal SQL
	 * strings belong in the argument text, which is inserted as is.
	 */
	public static MessageFormat mfSQLSelectViewParFldrInfo = new MessageFormat(
		"select  f.FLDRID,\t\t f.FLDRNAME,\tf.FLDRTYPE,\t\tf.PARFLDRID,  "+
		"f.FLDRDEPTH\t\t FLDRDEPTH,\t\tf.SIBSEQ,\t\tf.OWNERTYPE,\tf.OWNERID,  "+
		"f.OWNERROLETYPE, f.APPLTYPE,\tf.APPLID\t\tAPPLID,\t\t\tf.APPLCODE,  "+
		"f.EVENTTYPE,\t f.EVENTCODE,\tf.VERMNGFLAG,\tf.FLDRINFOTABLE,  "+
		"f.DOCINFOTABLE,\t f.CREDATE,\t\tf.CREUSERID,\tf.UPDDATE, \t\tf.UPDUSERID,\tf.YEAR , "+
		"fs.USERID,\t\tfs.FLDRID,\t\tfs.VIEWPARID,\tfs.VIEWDEPTH,\tfs.VIEWSIBSEQ,  "+
		"fs.LEVEL1SEQ,\tfs.LEVEL2SEQ, \tfs.LEVEL3SEQ,\tfs.LEVEL4SEQ, \tfs.LEVEL5SEQ,  "+
		"fs.LEVEL6SEQ,\tfs.LEVEL7SEQ, \tfs.LEVEL8SEQ,\tfs.LEVEL9SEQ, \tfs.LEVEL10SEQ,  "+
		"fs.LEVEL11SEQ,\tfs.LEVEL12SEQ, \tfs.LEVEL13SEQ,\tfs.LEVEL14SEQ, \tfs.LEVEL15SEQ,  "+
		"fs.LEVEL16SEQ,\tfs.LEVEL17SEQ, \tfs.LEVEL18SEQ,\tfs.LEVEL19SEQ, \tfs.LEVEL20SEQ  {0} " );

	/** 트리 조회용 컬럼 목록 */
	public static String szSQLGetTreeCols = new StringBuffer()
		.append(" select /*+ ORDERED */  f.FLDRID,\t\t f.FLDRNAME,\tf.FLDRTYPE,\t\tf.PARFLDRID,  ")
		.append("f.FLDRDEPTH\t\t FLDRDEPTH,\t\tf.SIBSEQ,\t\tf.OWNERTYPE,\tf.OWNERID,  ")
		.append("f.OWNERROLETYPE, f.APPLTYPE,\tf.APPLID\t\tAPPLID,\t\t\tf.APPLCODE,  ")
		.append("f.EVENTTYPE,\t f.EVENTCODE,\tf.VERMNGFLAG,\tf.FLDRINFOTABLE,  ")
		.append("f.DOCINFOTABLE,\t f.CREDATE,\t\tf.CREUSERID,\tf.UPDDATE, \t\tf.UPDUSERID,\tf.YEAR ,")
		.append( szSQLColsGroupByFLDRAUTH_TREE ).append(",")
		.append( " fs.VIEWPARID\tVIEWPARID, " )
		.append( " fs.VIEWDEPTH\tVIEWDEPTH, " )
		.append( " fs.VIEWSIBSEQ\tVIEWSIBSEQ " )
		.toString();
	
	/** Group by 절 */
	public static String szSQLGetTreeGroupBy = 
		" group by f.FLDRID,\t\t f.FLDRNAME,\t\tf.FLDRTYPE,\t\tf.PARFLDRID,      "+
		"f.FLDRDEPTH,\t f.SIBSEQ,\t\t\tf.OWNERTYPE,\tf.OWNERID,        "+
		"f.OWNERROLETYPE,f.APPLTYPE,\t\tf.APPLID,\t\tf.APPLCODE,       "+
		"f.EVENTTYPE,\t f.EVENTCODE,\t\tf.VERMNGFLAG,\tf.FLDRINFOTABLE,  "+
		"f.DOCINFOTABLE, f.CREDATE,\t\t\tf.CREUSERID,\tf.UPDDATE, \t\tf.UPDUSERID,\tf.YEAR,  "+               
		"fs.USERID,\t\t fs.FLDRID,\t\t\tfs.VIEWPARID,\tfs.VIEWDEPTH,\tfs.VIEWSIBSEQ,  "+                                                           
		"fs.LEVEL1SEQ,\t fs.LEVEL2SEQ, \t\tfs.LEVEL3SEQ,\tfs.LEVEL4SEQ, \tfs.LEVEL5SEQ,   "+                             
		"fs.LEVEL6SEQ,\t fs.LEVEL7SEQ, \t\tfs.LEVEL8SEQ,\tfs.LEVEL9SEQ, \tfs.LEVEL10SEQ,  "+ 
		"fs.LEVEL11SEQ,\t fs.LEVEL12SEQ, \tfs.LEVEL13SEQ,\tfs.LEVEL14SEQ, \tfs.LEVEL15SEQ,  "+         
		"fs.LEVEL16SEQ,\t fs.LEVEL17SEQ, \tfs.LEVEL18SEQ,\tfs.LEVEL19SEQ, \tfs.LEVEL20SEQ  "; 

	/**
	 * GROUP BY for the tree query. It lists every FOLDER column and the FLDRSTRUCTURE columns
	 * through LEVEL10SEQ, so rows from several matching FLDRAUTH grants collapse into one row per
	 * folder. addTreeCond appends the APPRFOLDER columns here when tree type 5 selects them.
	 */
	public static String szSQLGetTreeGroupBy_TREE = 
		" group by f.FLDRID,\t\t f.FLDRNAME,\t\tf.FLDRTYPE,\t\tf.PARFLDRID,      "+
		"f.FLDRDEPTH,\t f.SIBSEQ,\t\t\tf.OWNERTYPE,\tf.OWNERID,        "+
		"f.OWNERROLETYPE,f.APPLTYPE,\t\tf.APPLID,\t\tf.APPLCODE,       "+
		"f.EVENTTYPE,\t f.EVENTCODE,\t\tf.VERMNGFLAG,\tf.FLDRINFOTABLE,  "+
		"f.DOCINFOTABLE, f.CREDATE,\t\t\tf.CREUSERID,\tf.UPDDATE, \t\tf.UPDUSERID,\tf.YEAR,  "+               
		"fs.USERID,\t\t fs.FLDRID,\t\t\tfs.VIEWPARID,\tfs.VIEWDEPTH,\tfs.VIEWSIBSEQ,  "+                                                           
		"fs.LEVEL1SEQ,\t fs.LEVEL2SEQ, \t\tfs.LEVEL3SEQ,\tfs.LEVEL4SEQ, \tfs.LEVEL5SEQ,   "+                             
		"fs.LEVEL6SEQ,\t fs.LEVEL7SEQ, \t\tfs.LEVEL8SEQ,\tfs.LEVEL9SEQ, \tfs.LEVEL10SEQ "; 

	/** LOWER 에서 사용할 SELECT,FROM,WHERE 절 */
	public static String szSQLSelectPrevAndNextInfo_LOWER = 
		"select 'P', max(fs.FLDRID) FLDRID, max(fs.VIEWSIBSEQ) VIEWSIBSEQ " +
		"  from FLDRSTRUCTURE fs " +
		" where fs.VIEWPARID = ? and USERID = ? "+ 
		"\t   and fs.VIEWSIBSEQ = " +
		"\t       (select max(VIEWSIBSEQ) "+
		"\t\t      from FLDRSTRUCTURE "+
		"\t\t\t where VIEWPARID = ? and USERID = ?)"+
		"  union " +
		"select 'N', NULL FLDRID, 0 VIEWSIBSEQ "+
		"  from DUAL " +
		" order by 1 desc ";	

	/**
	 * Lists every folder under a move root for one view user. FLDROFFSPRS supplies the IDs whose
	 * PARFLDRID is the root, and the joins add each folder's FOLDER row and that user's
	 * FLDRSTRUCTURE row. The values bind user first and root second, as getMoveFldrList does, and
	 * rows come back in LEVEL1SEQ to LEVEL20SEQ order.
	 */
	public static String szSQLSelectMoveFldrList = 
		"select "
		+" f.FLDRID,\t\t f.FLDRNAME,\tf.FLDRTYPE,\t\tf.PARFLDRID,  "
		+"f.FLDRDEPTH\t\t FLDRDEPTH,\t\tf.SIBSEQ,\t\tf.OWNERTYPE,\tf.OWNERID,  "
		+"f.OWNERROLETYPE, f.APPLTYPE,\tf.APPLID\t\tAPPLID,\t\t\tf.APPLCODE,  "
		+"f.EVENTTYPE,\t f.EVENTCODE,\tf.VERMNGFLAG,\tf.FLDRINFOTABLE,  "
		+"f.DOCINFOTABLE,\t f.CREDATE,\t\tf.CREUSERID,\tf.UPDDATE, \t\tf.UPDUSERID,\tf.YEAR , "
		+"fs.USERID,\t\tfs.FLDRID,\t\tfs.VIEWPARID,\tfs.VIEWDEPTH,\tfs.VIEWSIBSEQ,  "
		+"fs.LEVEL1SEQ,\tfs.LEVEL2SEQ, \tfs.LEVEL3SEQ,\tfs.LEVEL4SEQ, \tfs.LEVEL5SEQ,  "
		+"fs.LEVEL6SEQ,\tfs.LEVEL7SEQ, \tfs.LEVEL8SEQ,\tfs.LEVEL9SEQ, \tfs.LEVEL10SEQ,  "
		+"fs.LEVEL11SEQ,\tfs.LEVEL12SEQ, \tfs.LEVEL13SEQ,\tfs.LEVEL14SEQ, \tfs.LEVEL15SEQ,  "
		+"fs.LEVEL16SEQ,\tfs.LEVEL17SEQ, \tfs.LEVEL18SEQ,\tfs.LEVEL19SEQ, \tfs.LEVEL20SEQ "
		+"  from FOLDER f, FLDRSTRUCTURE fs, FLDROFFSPRS fo "
		+" where fo.USERID = ? "
		+"\t   and fo.PARFLDRID = ? "
		+"\t   and fo.FLDRID = fs.FLDRID "
		+"\t   and fo.USERID = fs.USERID "
		+"\t   and fo.FLDRID = f.FLDRID "
		+" order by fs.LEVEL1SEQ,  fs.LEVEL2SEQ,  fs.LEVEL3SEQ,  fs.LEVEL4SEQ,  fs.LEVEL5SEQ, " 
		+"  fs.LEVEL6SEQ,  fs.LEVEL7SEQ,  fs.LEVEL8SEQ,  fs.LEVEL9SEQ,  fs.LEVEL10SEQ, "
		+" fs.LEVEL11SEQ, fs.LEVEL12SEQ, fs.LEVEL13SEQ, fs.LEVEL14SEQ, fs.LEVEL15SEQ, "
		+" fs.LEVEL16SEQ, fs.LEVEL17SEQ, fs.LEVEL18SEQ, fs.LEVEL19SEQ, fs.LEVEL20SEQ  ";
	
	/**폴더정보 조회*/
	public static StringBuffer sbSQLSelectSysFldrInfo = new StringBuffer()
		.append( "select " )
		.append( " f.FLDRID,\t\t f.FLDRNAME,\tf.FLDRTYPE,\t\tf.PARFLDRID,  " )
		.append( "f.FLDRDEPTH\t\t FLDRDEPTH,\t\tf.SIBSEQ,\t\tf.OWNERTYPE,\tf.OWNERID,  " )
		.append( "f.OWNERROLETYPE, f.APPLTYPE,\tf.APPLID\t\tAPPLID,\t\t\tf.APPLCODE,  " )
		.append( "f.EVENTTYPE,\t f.EVENTCODE,\tf.VERMNGFLAG,\tf.FLDRINFOTABLE,  " )
		.append( "f.DOCINFOTABLE,\t f.CREDATE,\t\tf.CREUSERID,\tf.UPDDATE, \t\tf.UPDUSERID,\tf.YEAR " )
		.append( "  from FOLDER f " )
		.append( " where f.APPLID = ? and f.YEAR = ? ") ;

	/**폴더 아이디조회*/
	public static StringBuffer sbSQLSelectSysFldrID = new StringBuffer()
		.append( "select f.FLDRID " )
		.append( "  from FOLDER f " )
		.append( " where f.APPLID = ? and f.YEAR = ? ") ;

	/**Terminal Folder인지 여부 확인*/
	public static String szSQLIsTerminalAuth = 
		" select /*+ index(fo XIE2FLDROFFSPRS) */ fo.FLDRID "+
		"   from FLDROFFSPRS fo, FLDRAUTH fa "+
		"  where fo.PARFLDRID = ? "+
		" and fo.USERID = ? "+
		" and fo.PARFLDRID <> fo.FLDRID "+
		" and fo.FLDRID = fa.FLDRID "+
		" and fa.AUTHPERSON = ? "+
		" and fa.AUTHUNIT = ? " ;

	/**북마크 사용자 목록 확인*/
	public static String szSQLGetBookmarkUsers = 
		" select fs.USERID, null, lpad('65537',10,'0')||lpad(ug.DEPT_ID,10,'0') deptid, null "+
		"   from FLDRSTRUCTURE fs, USR_GLOBAL ug "+
		"  where fs.FLDRID = ? "+
		"        and fs.USERID <> '00000000000000000000' "+
		"        and substr(fs.USERID,12,20) = ug.USER_ID " ;

	/** 권한 목록 얻기*/
	public static StringBuffer sbSQLGetShareUsers = new StringBuffer()
		.append( " select f.OWNERID, ug.NAME, ug.DEPT_ID, ug.DEPT_NAME " )
		.append( "   from FOLDER f, FLDRAUTH fa, USR_GLOBAL ug " )
		.append( "  where (  (fa.AUTHPERSON = ? and fa.AUTHUNIT = '" ).append( '3' ).append( "' )  " )
		.append( "        or (fa.AUTHPERSON = ? and fa.AUTHUNIT = '" ).append( '2' ).append( "' )  " )
		.append( "        or (fa.GRANTER   <> ? and fa.AUTHUNIT = '" ).append( '1' ).append( "' )) " )
		.append( "        and fa.FLDRID = f.FLDRID " )
		.append( "        and ((f.OWNERID <> ? ) or (f.OWNERTYPE <> '" ).append( '3' ).append( "')) " )
		.append( "        and ((f.OWNERID <> ? ) or (f.OWNERTYPE <> '" ).append( '2' ).append( "')) " )
		.append( "        and substr(f.OWNERID, 0,10) = '0000000001' " )
		.append( "        and substr(f.OWNERID,12,20) = ug.USER_ID " ) ;

	/**
	 * Filled by the static block below rather than in its declaration. It is a public mutable
	 * StringBuffer read through toString() by setSQLForGetShareFldrOwner, so any text appended to
	 * it after class loading would become part of every later department-share query.
	 */
	public static StringBuffer sbSQLGetShareDepts = new StringBuffer();
	static {
		// Department form of sbSQLGetShareUsers. It takes the same five placeholders in the same
		// order: personal grant, department grant, granter, user owner, department owner. It
		// filters on the first ten characters of OWNERID (Oracle reads a substr start of 0 as 1),
		// joins DEPT_GLOBAL on OWNERID from character 12 onward, and returns NULL user columns, so
		// fetchUserNameInfo receives only department data.
		sbSQLGetShareDepts			
			.append( " select null, null, f.OWNERID, dg.DEPT_NAME " )
			.append( "   from FOLDER f, FLDRAUTH fa, DEPT_GLOBAL dg " )
			.append( "  where (  (fa.AUTHPERSON = ? and fa.AUTHUNIT = '" ).append( '3' ).append( "' ) " )
			.append( "        or (fa.AUTHPERSON = ? and fa.AUTHUNIT = '" ).append( '2' ).append( "' )  " )
			.append( "        or (fa.GRANTER   <> ? and fa.AUTHUNIT = '" ).append( '1' ).append( "' )) " )
			.append( "        and fa.FLDRID = f.FLDRID " )
			.append( "        and ((f.OWNERID <> ? ) or (f.OWNERTYPE <> '" ).append( '3' ).append( "')) " )
			.append( "        and ((f.OWNERID <> ? ) or (f.OWNERTYPE <> '" ).append( '2' ).append( "')) " )
			.append( "        and substr(f.OWNERID, 0,10) = '0000065537' " )
			.append( "        and substr(f.OWNERID,12,20) = dg.DEPT_ID " );
	}

	/** 권한 관리: 특정 폴더에 관한 권한 리스트 */
	public static String szSQLGetAuthMngList1 = new StringBuffer()
		.append( " select  fa.FLDRID,\t\tfa.AUTHPERSON,\tfa.AUTHUNIT,\tfa.GRANTER,  " )
		.append( "fa.AUTHMNG,      fa.FLDRVIEW,\tfa.FLDRCREATE,\tfa.FLDRMODIFY,\tfa.FLDRDELETE,  " )
		.append( "fa.MBRLISTVIEW,  fa.MBRVIEW,\t\tfa.MBRCREATE,\tfa.MBRMODIFY,\tfa.MBRDELETE,   " )
		.append( "fa.DOCVIEW,\t\tfa.DOCCREATE,\tfa.DOCMODIFY,\tfa.DOCDELETE,   " )
		.append( "fa.APPAUTH1,\tfa.APPAUTH2,\tfa.APPAUTH3,\tfa.APPAUTH4,   " )
		.append( "fa.APPAUTH5    " )
		.append( "from FLDRAUTH fa   " )
		.append( "where fa.FLDRID = ? and fa.GRANTER ='" ).append( '4' ).append( "' " )
		.toString();
	/**
	 * Two-branch UNION over managed grants (GRANTER '4') of one folder. Personal grants get the
	 * user's NAME and department grants get DEPT_NAME, each joined on AUTHPERSON from character 12
	 * onward. Each branch has its own FLDRID placeholder, so setSQLForGetAuthMngList binds the
	 * folder twice. fetchAuthData reads the 24th column into szAuthPersonName. Grants with other
	 * AUTHUNIT values have no branch and are not returned.
	 */
	public static String szSQLGetAuthMngList2 = new StringBuffer()
		.append( "" )
		.append( " select " )
		.append( " fa.FLDRID,\t\tfa.AUTHPERSON,\tfa.AUTHUNIT,\tfa.GRANTER,  " )
		.append( "fa.AUTHMNG,      fa.FLDRVIEW,\tfa.FLDRCREATE,\tfa.FLDRMODIFY,\tfa.FLDRDELETE,  " )
		.append( "fa.MBRLISTVIEW,  fa.MBRVIEW,\t\tfa.MBRCREATE,\tfa.MBRMODIFY,\tfa.MBRDELETE,   " )
		.append( "fa.DOCVIEW,\t\tfa.DOCCREATE,\tfa.DOCMODIFY,\tfa.DOCDELETE,   " )
		.append( "fa.APPAUTH1,\tfa.APPAUTH2,\tfa.APPAUTH3,\tfa.APPAUTH4,   " )
		.append( "fa.APPAUTH5 " )
		.append( ", ug.NAME" ).append( "   NAME   " )
		.append( "   from FLDRAUTH fa, USR_GLOBAL ug " )
		.append( "  where fa.FLDRID = ? and fa.GRANTER ='" ).append( '4' ).append( "' " )
		.append( "        and fa.AUTHUNIT = '" ).append( '3' ).append( "' and substr(fa.AUTHPERSON,12,20) = ug.USER_ID " )
		.append( " union " )
		.append( " select " )
		.append( " fa.FLDRID,\t\tfa.AUTHPERSON,\tfa.AUTHUNIT,\tfa.GRANTER,  " )
		.append( "fa.AUTHMNG,      fa.FLDRVIEW,\tfa.FLDRCREATE,\tfa.FLDRMODIFY,\tfa.FLDRDELETE,  " )
		.append( "fa.MBRLISTVIEW,  fa.MBRVIEW,\t\tfa.MBRCREATE,\tfa.MBRMODIFY,\tfa.MBRDELETE,   " )
		.append( "fa.DOCVIEW,\t\tfa.DOCCREATE,\tfa.DOCMODIFY,\tfa.DOCDELETE,   " )
		.append( "fa.APPAUTH1,\tfa.APPAUTH2,\tfa.APPAUTH3,\tfa.APPAUTH4,   " )
		.append( "fa.APPAUTH5 " )
		.append( ", dg.DEPT_NAME" ).append( "   NAME   " )
		.append( "   from FLDRAUTH fa, DEPT_GLOBAL dg " )
		.append( "  where fa.FLDRID = ? and fa.GRANTER ='" ).append( '4' ).append( "' " )
		.append( "        and fa.AUTHUNIT = '" ).append( '2' ).append( "' and substr(fa.AUTHPERSON,12,20) = dg.DEPT_ID " )
		.toString();
		
	/**
	 * Plain FLDRAUTH rows of one folder, with one placeholder. It serves list type 1 and is read
	 * by fetchMultiRowFLDRAUTH in the 23-column layout.
	 */
	public static String szSQLGetAuthList1 = new StringBuffer()
		.append( " select  fa.FLDRID,\t\tfa.AUTHPERSON,\tfa.AUTHUNIT,\tfa.GRANTER,  " )
		.append( "fa.AUTHMNG,      fa.FLDRVIEW,\tfa.FLDRCREATE,\tfa.FLDRMODIFY,\tfa.FLDRDELETE,  " )
		.append( "fa.MBRLISTVIEW,  fa.MBRVIEW,\t\tfa.MBRCREATE,\tfa.MBRMODIFY,\tfa.MBRDELETE,   " )
		.append( "fa.DOCVIEW,\t\tfa.DOCCREATE,\tfa.DOCMODIFY,\tfa.DOCDELETE,   " )
		.append( "fa.APPAUTH1,\tfa.APPAUTH2,\tfa.APPAUTH3,\tfa.APPAUTH4,   " )
		.append( "fa.APPAUTH5    " )
		.append( "from FLDRAUTH fa   " )
		.append( "where fa.FLDRID = ? " )
		.toString();
		
	/**
	 * Three-branch UNION giving every grant of one folder plus a display name: the literal '전체'
	 * for AUTHUNIT '1', DEPT_NAME for '2' and the user's NAME for '3'. It has three FLDRID
	 * placeholders, so setSQLForGetAuthList binds the folder ID three times. AUTHUNIT '4' grants
	 * have no branch and are left out, and UNION drops rows that are identical in all 24 columns.
	 */
	public static String szSQLGetAuthList2 = new StringBuffer()
		.append( "" )
		.append( " select " )
		.append( " fa.FLDRID,\t\tfa.AUTHPERSON,\tfa.AUTHUNIT,\tfa.GRANTER,  " )
		.append( "fa.AUTHMNG,      fa.FLDRVIEW,\tfa.FLDRCREATE,\tfa.FLDRMODIFY,\tfa.FLDRDELETE,  " )
		.append( "fa.MBRLISTVIEW,  fa.MBRVIEW,\t\tfa.MBRCREATE,\tfa.MBRMODIFY,\tfa.MBRDELETE,   " )
		.append( "fa.DOCVIEW,\t\tfa.DOCCREATE,\tfa.DOCMODIFY,\tfa.DOCDELETE,   " )
		.append( "fa.APPAUTH1,\tfa.APPAUTH2,\tfa.APPAUTH3,\tfa.APPAUTH4,   " )
		.append( "fa.APPAUTH5 " )
		.append( ", '전체'       " ) 
		.append( "   from FLDRAUTH fa " )
		.append( "  where fa.FLDRID = ? " )
		.append(" and fa.AUTHUNIT = '" ).append( '1' ).append( "' " )
		.append( " union  ")
		.append( " select " )
		.append( " fa.FLDRID,\t\tfa.AUTHPERSON,\tfa.AUTHUNIT,\tfa.GRANTER,  " )
		.append( "fa.AUTHMNG,      fa.FLDRVIEW,\tfa.FLDRCREATE,\tfa.FLDRMODIFY,\tfa.FLDRDELETE,  " )
		.append( "fa.MBRLISTVIEW,  fa.MBRVIEW,\t\tfa.MBRCREATE,\tfa.MBRMODIFY,\tfa.MBRDELETE,   " )
		.append( "fa.DOCVIEW,\t\tfa.DOCCREATE,\tfa.DOCMODIFY,\tfa.DOCDELETE,   " )
		.append( "fa.APPAUTH1,\tfa.APPAUTH2,\tfa.APPAUTH3,\tfa.APPAUTH4,   " )
		.append( "fa.APPAUTH5 " )
		.append( ", dg.DEPT_NAME " )
		.append( "   from FLDRAUTH fa, DEPT_GLOBAL dg " )
		.append( "  where fa.FLDRID = ? " )
		.append( "        and fa.AUTHUNIT = '" ).append( '2' ).append( "' and substr(fa.AUTHPERSON,12,20) = dg.DEPT_ID " )
		.append( " union " )
		.append( " select " )
		.append( " fa.FLDRID,\t\tfa.AUTHPERSON,\tfa.AUTHUNIT,\tfa.GRANTER,  " )
		.append( "fa.AUTHMNG,      fa.FLDRVIEW,\tfa.FLDRCREATE,\tfa.FLDRMODIFY,\tfa.FLDRDELETE,  " )
		.append( "fa.MBRLISTVIEW,  fa.MBRVIEW,\t\tfa.MBRCREATE,\tfa.MBRMODIFY,\tfa.MBRDELETE,   " )
		.append( "fa.DOCVIEW,\t\tfa.DOCCREATE,\tfa.DOCMODIFY,\tfa.DOCDELETE,   " )
		.append( "fa.APPAUTH1,\tfa.APPAUTH2,\tfa.APPAUTH3,\tfa.APPAUTH4,   " )
		.append( "fa.APPAUTH5 " )
		.append( ", ug.NAME      " )
		.append( "   from FLDRAUTH fa, USR_GLOBAL ug " )
		.append( "  where fa.FLDRID = ? " )
		.append( "        and fa.AUTHUNIT = '" ).append( '3' ).append( "' and substr(fa.AUTHPERSON,12,20) = ug.USER_ID " )
		.toString();
		
	/**
	 * Grants of every folder under PARFLDRID, reached through the FLDROFFSPRS rows whose USERID is
	 * the fixed all-zero value. Rows are ordered by FLDRID and then AUTHPERSON, so the grants of
	 * one folder come out together.
	 */
	public static String szSQLGetAuthList3 = new StringBuffer()
		.append( " select  fa.FLDRID,\t\tfa.AUTHPERSON,\tfa.AUTHUNIT,\tfa.GRANTER,  " )
		.append( "fa.AUTHMNG,      fa.FLDRVIEW,\tfa.FLDRCREATE,\tfa.FLDRMODIFY,\tfa.FLDRDELETE,  " )
		.append( "fa.MBRLISTVIEW,  fa.MBRVIEW,\t\tfa.MBRCREATE,\tfa.MBRMODIFY,\tfa.MBRDELETE,   " )
		.append( "fa.DOCVIEW,\t\tfa.DOCCREATE,\tfa.DOCMODIFY,\tfa.DOCDELETE,   " )
		.append( "fa.APPAUTH1,\tfa.APPAUTH2,\tfa.APPAUTH3,\tfa.APPAUTH4,   " )
		.append( "fa.APPAUTH5    " )
		.append( "from FLDROFFSPRS fo, FLDRAUTH fa   " )
		.append( "where fo.PARFLDRID = ? " )
		.append( "        and fo.USERID = '00000000000000000000' " )
		.append( "        and fo.FLDRID = fa.FLDRID " )
		.append( "   order by fa.FLDRID, fa.AUTHPERSON  " )
		.toString();

	/**
	 * Approval-line rows of one member document, limited to a member that sits in the given folder
	 * and to one signer. The values bind in the order folder, member ID, signer.
	 * fetchParticipantInfo reads the 23 columns by position, so the column order here must stay in
	 * step with that method.
	 */
	public static String SQL_GET_FLDRMBRPARTICIPANT = "select "
					+ "p.APPRID, "
					+ "p.SIGNERSEQ, "
					+ "p.LINETYPE, "
					+ "p.SEQ, "
					+ "p.SIGNERTYPE, "
					+ "p.APPROVALTYPE, "
					+ "p.APPROVALSTATUS, "
					+ "p.POSITION, "
					+ "p.SIGNERID, "
					+ "p.SIGNERNAME, "
					+ "p.SIGNERLEVEL, "
					+ "p.ABSENTFLAG, "
					+ "p.ORGSIGNERID, "
					+ "p.ORGSIGNERNAME, "
					+ "p.SIGNLESSCODE, "
					+ "p.SIGNDATE, "
					+ "p.DUEDATE, "
					+ "p.CELLNAME, "
					+ "p.SIGNERID2, "
					+ "p.SIGNERNAME2, "
					+ "p.SIGNERREGNO, "
					+ "p.SERVERID, "
					+ "p.COMMONCOMMENT "
					+ " from FLDRMBR fm, PARTICIPANT p "
					+ " where fm.FLDRMBRID = p.APPRID and fm.FLDRID = ? and fm.FLDRMBRID =? and p.SIGNERID =? "
	;
	



    /**
     * Appends the optional tree filters to the buffers from setSQLForGetFldrTree and adds their
     * values to parm in the order its placeholders appear in sbBody. Only sbBody receives
     * placeholders, and it follows sbCols and sbFrom in the final SQL, so the parm order holds. rc
     * is never changed, so this method always returns 0, and sbOrder is left as it is.
     */
    public static int addTreeCond(TreeInfo ti, StringBuffer sbCols, StringBuffer sbFrom, StringBuffer sbBody, StringBuffer sbGroup, StringBuffer sbOrder, ArrayList parm)
    {
        if(logger.isDebugEnabled())
            logger.debug((new StringBuffer()).append("[AnsiFldrFindDAO.addTreeCond] START, ti = ").append(ti.toString()).toString());
        int rc = 0;
        // Application type 1 leaves the tree unfiltered by type. Any other value adds an APPLTYPE
        // match, bound as an Integer.
        if(ti.nApplType != 1)
        {
            sbBody.append(" and f.APPLTYPE = ? ");
            parm.add(new Integer(ti.nApplType));
        }
        if(logger.isDebugEnabled())
            logger.debug((new StringBuffer()).append("[AnsiFldrFindDAO.addTreeCond] ti.nApplType = ").append(ti.nApplType).append(", ti.szYear = ").append(ti.szYear).toString());
        DocNum docNum = null;
        // Year filtering is skipped for application type 4 and for a null or empty szYear. Every
        // branch below also keeps folders whose YEAR is '9999'.
        if(ti.nApplType != 4 && ti.szYear != null && !ti.szYear.equals(""))
        {
            // The current four-digit year from HDDate, as text, used both for comparing with
            // szYear and as a bind value.
            String szThisYear = Integer.toString(((new HDDate()).getFullYear()));
            // When szYear is "0000" or equals the current year, both "0000" and the current year
            // are bound. A request for either value therefore returns the same set: the '9999'
            // folders, the '0000' folders and this year's folders.
            if(ti.szYear.equals("0000") || ti.szYear.equals(szThisYear))
            {
                sbBody.append(" and ( f.YEAR = '").append("9999").append("' or f.YEAR = ? or f.YEAR = ? )");
                parm.add("0000");
                parm.add(szThisYear);
            }
            else
            if(ti.szYear.equals("9980"))
            {
                // For szYear "9980" the years are written into the SQL as literals instead of
                // being bound: '9999', '0000' and the value DocNum.getDocNumYear() returns. parm
                // gets nothing in this branch.
                docNum = new DocNum();
                sbBody.append(" and ( f.YEAR = '").append("9999").append("' or f.YEAR = '").append("0000").append("' or f.YEAR = '").append(docNum.getDocNumYear()).append("' )");
            } else
            {
                // Any other year keeps the '9999' folders plus the requested year, which is bound
                // as one parameter.
                sbBody.append(" and ( f.YEAR = '").append("9999").append("' or f.YEAR = ? ) ");
                parm.add(ti.szYear);
            }
        }
        // A sub-root other than HS_ID(0,0) and the literal "00000000000000000001" limits the tree
        // to that sub-root's FLDROFFSPRS descendants for the same user.
        if(!ti.hsSubRootID.equals(0, 0) && !ti.hsSubRootID.equals("00000000000000000001"))
        {
            // The FLDROFFSPRS join goes into the FROM list and its conditions into the WHERE text.
            // Its placeholder comes after every placeholder already in sbBody, so its value is
            // added to parm last.
            sbFrom.append(" , FLDROFFSPRS fo ");
            sbBody.append(" and fs.FLDRID = fo.FLDRID and fs.USERID = fo.USERID ").append(" and fo.PARFLDRID||'' = ? ");
            parm.add(ti.hsSubRootID.toString());
        }
        // Every tree query gets one extra column after VIEWSIBSEQ because fetchTreeNode reads a
        // remark there. The remark is NULL unless the tree type is 5.
        if(ti.nTreeType != 5)
            sbCols.append(", NULL ");
        else
        {
            // For type 5 the six APPRFOLDER fields are joined into one string. FILINGFLAG '1',
            // KEEPINGPERIOD '05', PUBLICFLAG '1', PROCSTATUS '2', VOLUMEFLAG '0' and BIZTRANSTYPE
            // 'A' give the remark "105120A". APPRFOLDER is joined on FLDRID, so type-5 trees
            // contain only folders that have an APPRFOLDER row.
            sbCols.append(", afd.FILINGFLAG||afd.KEEPINGPERIOD||afd.PUBLICFLAG||afd.PROCSTATUS||afd.VOLUMEFLAG||afd.BIZTRANSTYPE ");
            sbFrom.append(", APPRFOLDER afd ");
            sbBody.append("  and f.FLDRID = afd.FLDRID ");
            // A grouped query may select only grouped or aggregated columns, so the six APPRFOLDER
            // columns used in the remark are added to the GROUP BY as well.
            sbGroup.append(", afd.FILINGFLAG, afd.KEEPINGPERIOD, afd.PUBLICFLAG, afd.PROCSTATUS, afd.VOLUMEFLAG, afd.BIZTRANSTYPE ");
            sbFrom.append("  , BIZUNIT bu ");
            // BIZUNIT joins on both BIZUNITCD and PROCDEPTID and keeps only ABOLITIONFLAG '1' or
            // '3'. Folders whose business unit has no such row drop out of type-5 trees.
            sbBody.append(" and afd.BIZUNITCD = bu.BIZUNITCD and afd.PROCDEPTID = bu.PROCDEPTID and bu.ABOLITIONFLAG in ( '1','3') ");
        }
        if(logger.isDebugEnabled())
            logger.debug((new StringBuffer()).append("[AnsiFldrFindDAO.addTreeCond] END, rc = ").append(rc).toString());
        return rc;
    }

    /**
     * Assembles the whole tree SELECT into sbSql from five buffers (columns, FROM, WHERE, GROUP BY
     * and ORDER BY) and fills parm in placeholder order. The tree type picks the base filter, then
     * addTreeCond appends the optional filters, and the buffers are joined only when both succeed.
     * An unknown tree type returns 3000 and leaves sbSql empty.
     */
    public static int setSQLForGetFldrTree(TreeInfo ti, StringBuffer sbSql, ArrayList parm, TManagerIF tm)
    {
        if(logger.isDebugEnabled())
            logger.debug("[AnsiFldrFindDAO.setSQLForGetFldrTree] START");
        int rc = 0;
        // Starts from the tree column list: 22 FOLDER columns, 23 merged FLDRAUTH columns and
        // three view columns. addTreeCond adds the remark as the 49th column.
        StringBuffer sbCols = new StringBuffer(szSQLGetTreeCols);
        StringBuffer sbFrom = new StringBuffer();
        StringBuffer sbBody = new StringBuffer(" where ");
        StringBuffer sbGroup = new StringBuffer(szSQLGetTreeGroupBy_TREE);
        // The ordering stops at LEVEL10SEQ because the tree GROUP BY includes only the first ten
        // level columns.
        StringBuffer sbOrder = new StringBuffer(" order by fs.LEVEL1SEQ,  fs.LEVEL2SEQ,  fs.LEVEL3SEQ,  fs.LEVEL4SEQ,  fs.LEVEL5SEQ,   fs.LEVEL6SEQ,  fs.LEVEL7SEQ,  fs.LEVEL8SEQ,  fs.LEVEL9SEQ,  fs.LEVEL10SEQ ");
        switch(ti.nTreeType)
        {
        case 1:
        case 2:
        case 3:
        case 5:
            // Tree types 1, 2, 3 and 5 share the full filter. A folder passes when its
            // OWNERTYPE/OWNERID pair matches the all-zero owner, the bound department or the bound
            // user (the SCH text also admits OWNERTYPE '3' with APPLID 14000), and its FLDRTYPE is
            // '1'. It also needs a grant that matches the all-zero grant, the bound department,
            // the department taken from USR_GLOBAL, the user personally, or one of the user's
            // USR_AUTH groups.
            if(!bSCH)
                sbBody.append(" (  (f.OWNERTYPE = '1' and f.OWNERID = '00000000000000000000' )  or (f.OWNERTYPE = '2' and f.OWNERID = ? )   or (f.OWNERTYPE = '3' and f.OWNERID = ? ))  and f.FLDRTYPE = '1' and f.FLDRID = fa.FLDRID  and (   (fa.AUTHUNIT = '1' and fa.AUTHPERSON = '00000000000000000000' )  or (fa.AUTHUNIT = '2' and fa.AUTHPERSON = ?  )  or (fa.AUTHUNIT = '2' and fa.AUTHPERSON =     ( select '00000655370' || dept_id from usr_global where user_id = ? ) ) or (fa.AUTHUNIT = '3' and fa.AUTHPERSON = ?  )  or (fa.AUTHUNIT = '4' and fa.AUTHPERSON  in ( select lpad(rel_id,10,'0')||lpad(auth_num,10,'0')         from usr_auth ua          where user_id = ? ) ) )  and f.FLDRID = fs.FLDRID  and fs.USERID||'' = ? ");
            else
                sbBody.append(" (  (f.OWNERTYPE = '1' and f.OWNERID = '00000000000000000000' )  or (f.OWNERTYPE = '2' and f.OWNERID = ? )   or (f.OWNERTYPE = '3' and f.APPLID = 14000)  or (f.OWNERTYPE = '3' and f.OWNERID = ?)) and f.FLDRTYPE = '1' and f.FLDRID = fa.FLDRID  and (   (fa.AUTHUNIT = '1' and fa.AUTHPERSON = '00000000000000000000' )  or (fa.AUTHUNIT = '2' and fa.AUTHPERSON = ?  )  or (fa.AUTHUNIT = '2' and fa.AUTHPERSON =     ( select '00000655370' || dept_id from usr_global where user_id = ? ) ) or (fa.AUTHUNIT = '3' and fa.AUTHPERSON = ?  )  or (fa.AUTHUNIT = '4' and fa.AUTHPERSON  in ( select lpad(rel_id,10,'0')||lpad(auth_num,10,'0')         from usr_auth ua          where user_id = ? ) ) )  and f.FLDRID = fs.FLDRID  and fs.USERID||'' = ? ");
            sbFrom.append(" from FOLDER f, FLDRAUTH fa, FLDRSTRUCTURE fs  ");
            // Seven values for the seven placeholders, in text order: owner department, owner
            // user, grant department, USR_GLOBAL user_id, personal grant, USR_AUTH user_id and the
            // FLDRSTRUCTURE view user. The two lookups on user_id bind hsUserID from Java index 11
            // onward. That is the same part of the ID the SQL elsewhere takes with
            // substr(...,12,20), because SQL positions start at 1.
            parm.add(ti.hsOwnDeptID.toString());
            parm.add(ti.hsOwnUserID.toString());
            parm.add(ti.hsDeptID.toString());
            parm.add(ti.hsUserID.toString().substring(11));
            parm.add(ti.hsUserID.toString());
            parm.add(ti.hsUserID.toString().substring(11));
            parm.add(ti.getViewUserID().toString());
            break;

        case 4:
            // The bookmark tree writes its own WHERE text and FROM list and may add one
            // placeholder per department, so its values are added inside that helper.
            setSQLForGetBookMarkFldrTree(sbBody, sbFrom, parm, ti, tm);
            break;

        case 7:
            // Tree type 7 admits only OWNERTYPE '1' and owner-department folders (plus the APPLID
            // 14000 case under bSCH) and checks only the all-zero grant and the department grant.
            // Three values are bound: owner department, grant department and view user.
            if(!bSCH)
                sbBody.append(" (  (f.OWNERTYPE = '1' and f.OWNERID = '00000000000000000000' )  or (f.OWNERTYPE = '2' and f.OWNERID = ? ) )   and f.FLDRTYPE = '1' and f.FLDRID = fa.FLDRID  and (   (fa.AUTHUNIT = '1' and fa.AUTHPERSON = '00000000000000000000' )  or (fa.AUTHUNIT = '2' and fa.AUTHPERSON = ?  ) )  and f.FLDRID = fs.FLDRID  and fs.USERID||'' = ? ");
            else
                sbBody.append(" (  (f.OWNERTYPE = '1' and f.OWNERID = '00000000000000000000' )  or (f.OWNERTYPE = '2' and f.OWNERID = ? )   or (f.OWNERTYPE = '3' and f.APPLID = 14000) ) and f.FLDRTYPE = '1' and f.FLDRID = fa.FLDRID  and (   (fa.AUTHUNIT = '1' and fa.AUTHPERSON = '00000000000000000000' )  or (fa.AUTHUNIT = '2' and fa.AUTHPERSON = ?  ) )  and f.FLDRID = fs.FLDRID  and fs.USERID||'' = ? ");
            sbFrom.append(" from FOLDER f, FLDRAUTH fa, FLDRSTRUCTURE fs  ");
            parm.add(ti.hsOwnDeptID.toString());
            parm.add(ti.hsDeptID.toString());
            parm.add(ti.getViewUserID().toString());
            break;

        default:
            logger.error((new StringBuffer()).append("[FLDR] (setSQLForGetFldrTree) Unknown TreeType(").append(ti.nTreeType).append(")").toString());
            // An unknown tree type stops here before addTreeCond runs. The caller returns this
            // code without using sbSql.
            return 3000;
        }
        rc = addTreeCond(ti, sbCols, sbFrom, sbBody, sbGroup, sbOrder, parm);
        if(rc != 0)
        {
            logger.error("[FLDR] (setSQLForGetFldrTree) addTreeCond Fail ");
            return rc;
        }
        // The buffers are joined in SQL clause order. Only sbBody holds placeholders, so the parm
        // order built above is also the order of the ? marks in the final text.
        sbSql.append(sbCols.toString()).append(sbFrom.toString()).append(sbBody.toString()).append(sbGroup.toString()).append(sbOrder.toString());
        return rc;
    }

    /**
     * Builds the WHERE text for the bookmark tree: the view user's FLDRSTRUCTURE rows joined to
     * FOLDER and FLDRAUTH. A row is kept when a grant matches the all-zero grant, the user's
     * department, the user personally, one of the user's USR_AUTH groups, or a department from the
     * folder sets DeptFldrsSelector returns for the user.
     */
    private static void setSQLForGetBookMarkFldrTree(StringBuffer sbBody, StringBuffer sbFrom, ArrayList parm, TreeInfo ti, TManagerIF tm)
    {
        if(logger.isDebugEnabled())
            logger.debug((new StringBuffer()).append("[AnsiFldrFindDAO.setSQLForGetBookMarkFldrTree] START, ti.hsUserID = ").append(ti.hsUserID).append(", ti.hsDeptID = ").append(ti.hsDeptID).toString());
        int rc = 0;
        DeptFldrsSelector dfs = new DeptFldrsSelector(tm);
        ArrayList aDeptFldrsRecvWait = new ArrayList();
        // Two DeptFldrsSelector lookups fill the lists with DeptFldrInfo entries for the user,
        // each with its own code list and application ID, and with 9999 as the integer fourth
        // argument.
        rc = dfs.getDeptFldrSetByAuth(ti.hsUserID, "D1,D6", 5010, Integer.parseInt("9999"), aDeptFldrsRecvWait);
        ArrayList aDeptFldrsExamProc = new ArrayList();
        rc = dfs.getDeptFldrSetByAuth(ti.hsUserID, "Da,D7", 4010, Integer.parseInt("9999"), aDeptFldrsExamProc);
        // The map is keyed by hsDeptID, so a department whose HS_ID keys compare equal across both
        // lists appears once and gets one placeholder. With no entries, the loop below adds
        // nothing.
        Map deptFldrs = new HashMap();
        DeptFldrInfo dfi = null;
        int iEnd = aDeptFldrsRecvWait.size();
        for(int i = 0; i < iEnd; i++)
        {
            dfi = (DeptFldrInfo)aDeptFldrsRecvWait.get(i);
            deptFldrs.put(dfi.hsDeptID, dfi);
        }

        int jEnd = aDeptFldrsExamProc.size();
        for(int j = 0; j < jEnd; j++)
        {
            dfi = (DeptFldrInfo)aDeptFldrsExamProc.get(j);
            deptFldrs.put(dfi.hsDeptID, dfi);
        }

        sbBody.append(" fs.USERID = ? ");
        sbBody.append(" and fs.FLDRID = f.FLDRID ");
        sbBody.append(" and fs.FLDRID = fa.FLDRID ");
        // Opens the grant group with "and (" and leaves it open. The department conditions added
        // in the loop and after it extend this OR list, and the final " )" closes it.
        sbBody.append(" and (   (fa.AUTHUNIT = '1' and fa.AUTHPERSON = '00000000000000000000' )  or (fa.AUTHUNIT = '2' and fa.AUTHPERSON = ?  )  or (fa.AUTHUNIT = '3' and fa.AUTHPERSON = ?  )  or (fa.AUTHUNIT = '4' and fa.AUTHPERSON  in ( select lpad(REL_ID,10,'0')||lpad(AUTH_NUM,10,'0')           from USR_AUTH ua         where USER_ID = ? ) )");
        sbFrom.append(" from FLDRSTRUCTURE fs, FOLDER f, FLDRAUTH fa  ");
        // Four values for the four placeholders written so far: view user, department grant,
        // personal grant, and the part of hsUserID from index 11 used for the USR_AUTH lookup.
        parm.add(ti.getViewUserID().toString());
        parm.add(ti.hsDeptID.toString());
        parm.add(ti.hsUserID.toString());
        parm.add(ti.hsUserID.toString().substring(11));
        // Each department key adds one OR on AUTHUNIT '2' and its ID to parm in the same step.
        // Placeholders and values therefore stay paired whatever order the map iterates in.
        Iterator it = deptFldrs.keySet().iterator();
        HS_ID hsDeptID = null;
        // This do-while, with its break at the top, behaves like a while loop over it.hasNext().
        do
        {
            if(!it.hasNext())
                break;
            hsDeptID = (HS_ID)it.next();
            sbBody.append(" or (fa.AUTHUNIT = '2' and fa.AUTHPERSON = ?  ) ");
            parm.add(hsDeptID.toString());
            if(logger.isDebugEnabled())
                logger.debug((new StringBuffer()).append("[AnsiFldrFindDAO.setSQLForGetBookMarkFldrTree] \uc0ac\uc6a9\uc790\uac00 \uc18d\ud55c hsDeptID = ").append(hsDeptID).toString());
        } while(true);
        // The user's own department is added once more after the loop, and then the group is
        // closed. With departments D1 and D2 in the map, parm ends as: view user, dept, user, user
        // part, D1, D2, dept.
        sbBody.append("or (fa.AUTHUNIT = '2' and fa.AUTHPERSON = ?  ) ");
        parm.add(ti.hsDeptID.toString());
        sbBody.append(" )");
        if(logger.isDebugEnabled())
            logger.debug((new StringBuffer()).append("[AnsiFldrFindDAO.setSQLForGetBookMarkFldrTree] END, sbBody = ").append(sbBody.toString()).toString());
    }

    /**
     * Builds the tree SQL, runs it and fills ti.aTreeNode through fetchFldrTree. It returns the
     * builder's code if building fails, 3000 when no statement comes back, the fetch code, or
     * 20000 plus the vendor code on SQLException. The finally block logs the SQL and parameters
     * and closes through tm, even after the early return inside try.
     */
    public int getFldrTree(TreeInfo ti, TManagerIF tm)
    {
        logger.info("->(getFldrTree)");
        int rc = 0;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        StringBuffer sbSql = new StringBuffer();
        ArrayList parm = new ArrayList();
        rc = setSQLForGetFldrTree(ti, sbSql, parm, tm);
        if(rc != 0)
        {
            logger.error("[FLDR] setQUERYForGetFldrTree Fail");
            return rc;
        }

        if((stmt = tm.getPreparedStatement(sbSql.toString())) == null)
        {
            logger.error("[FLDR] (getFldrTree) getPreparedStatement() Fail ");
            return 3000;
        }

        try {
        	// parm reaches DAOUtil.set in the order it was built, which is the order of the ?
        	// marks in sbSql.
        	DAOUtil.set(stmt, parm);
        	rs = stmt.executeQuery();
			// fetchFldrTree applies filterTree while walking the rows, so rows hidden by FLDRVIEW
			// or by the excluded application list never reach ti.aTreeNode.
			if((rc = AnsiFldrFindDAO.fetchFldrTree(rs, ti)) != 0) {
				logger.error("[FLDR] fetchTreeInfo Fail");
				return rc;
			}
		} catch(SQLException ex) {
			logger.error((new StringBuffer()).append("[FLDR] (getFldrTree) SQLException(").append(ex.getErrorCode()).append(",").append(ex.getMessage()).append(")").toString());
			// An SQL error becomes 20000 plus the vendor error code, the convention used
			// throughout this class.
			rc = 20000 + ex.getErrorCode();
		} finally {
		    DAOUtil.dumpSQL(logger, "getFldrTree", sbSql.toString(), parm);
		    tm.closeConnection(rs, stmt);
		    if(logger.isDebugEnabled())
		        logger.debug((new StringBuffer()).append("TREEVIEWSQL\n").append(sbSql.toString()).append("\nParam\n").append(parm).toString());
		}
        return rc;
    }


    //==========================================================================
    // GetFldrInfo
    //==========================================================================
    /**
     * function  : getFldrInfo
     * Argument  : FldrInfo fi, TManagerIF tm
     * return    : int
     * Description   : 폴더정보를 이용하여 해당 폴더가 등록되지 않은경우 NODATAFOUND를 리턴.
     * 해당 폴더가 등록된 경우 폴더정보로 데이터베이스에서 fldrid 관련 폴더정보를 얻어서
     * FldrInfo에 셋팅한다.
     * Logic:
     *        1. 필요한 SQL문장에 데이터를 삽입한다.
     *        2. SQL문의 쿼리수행후 결과셋을 이용하여 데이터를 얻는다.
     */
    public int getFldrInfo(FldrInfo fi, TManagerIF tm) {
        // Local 변수를 정의
        int rc = 0;
        PreparedStatement stmt = null;
        ResultSet        rs = null;
        String           szSql = null;

        // Selects the 22 FOLDER columns in the order fetchFOLDER reads them. FLDRID is the only
        // bound value.
        szSql = "select  f.FLDRID,\t\t f.FLDRNAME,\tf.FLDRTYPE,\t\t"
        + "f.PARFLDRID,  f.FLDRDEPTH\t\t FLDRDEPTH,\t\t"
        + "f.SIBSEQ,\t\tf.OWNERTYPE,\tf.OWNERID,  "
        + "f.OWNERROLETYPE, f.APPLTYPE,\tf.APPLID\t\tAPPLID,\t\t\t"
        + "f.APPLCODE,  f.EVENTTYPE,\t f.EVENTCODE,\t"
        + "f.VERMNGFLAG,\tf.FLDRINFOTABLE,  "
        + "f.DOCINFOTABLE,\t f.CREDATE,\t\t"
        + "f.CREUSERID,\tf.UPDDATE, \t\t"
        + "f.UPDUSERID,\tf.YEAR   "
        + "from FOLDER f  "
        + "where f.FLDRID = ? ";
        
        // 준비한 문장을 이용하여 PreparedStatement 생성
        if( (stmt = tm.getPreparedStatement(szSql)) == null ){
            logger.error("[FLDR] (getFldrInfo) getPreparedStatement() Fail ");
            return 3000;
        }
        try {
            stmt.setString(1, fi.hsFldrID.toString());
            // ResultSet 가져오기
            rs = stmt.executeQuery();

            // Only the first row is read. A missing row returns 3202, and fetchFOLDER failures
            // return its code.
            if ( rs.next() ){
                IntHolder idx = new IntHolder(0);

                rc = fetchFOLDER(rs, fi, idx);
                if (rc != 0) {
                    logger.error("[FLDR] (getFldrInfo) fetchFOLDER Fail");
                    return rc;
                }
            } else {
                logger.warn("[FLDR] (getFldrInfo) No Data Found");
                return 3202;
            }
        } catch( SQLException se ){
            logger.error("[FLDR] (getFldrInfo) SQLException("+se.getErrorCode()+","+
                    se.getMessage()+")");
            return (20000 + se.getErrorCode());
        }finally{
            // The parameter dump is built only under debug. closeConnection runs on every path
            // through the try, including the early returns inside it.
            if (logger.isDebugEnabled()) {
                ArrayList parm = new ArrayList();
                parm.add(fi.hsFldrID.toString());
                DAOUtil.dumpSQL(logger, "getFldrInfo", szSql, parm);
            }

            tm.closeConnection(rs, stmt);
        }
        
        return rc;
    }

    //==========================================================================
    // IsEmptyFldrSet
    //==========================================================================
    /**
     * function  : isEmptyFldrSet
     * Argument  : HS_ID hsUserID, HS_ID hsProcDeptID, IntHolder totalDocCnt, TManagerIF tm
     * return    : int
     * Description   : procstatus가 '1'인 결재폴더 중 문서가 없는 폴더의 수를 구하여
     * totalDocCnt에 셋팅한다. jhoms.cabinet.combifldrclose가 "1"이고 관리자이면 전체 폴더를,
     * 그 외에는 hsProcDeptID가 소유한 폴더를 대상으로 한다.
     * 결과가 없는 경우 NODATAFOUND를 리턴.
     */
    public int isEmptyFldrSet(HS_ID hsUserID, HS_ID hsProcDeptID, IntHolder totalDocCnt, TManagerIF tm) {
        // Local 변수를 정의
        int rc = 0;
        PreparedStatement stmt = null;
        ResultSet        rs = null;
        String           szSql = null;
        
        // The system property is read on each call, not cached, so a change to it applies from the
        // next call.
        String szCombifldrclose = System.getProperty("jhoms.cabinet.combifldrclose", "0");

        // Admin form of the count, with no owner filter. The Oracle (+) outer join on fldrmbr2
        // keeps folders with no member rows, HAVING keeps only those, and SUM(count(...)) adds up
        // the per-folder counts. Three empty folders with one APPRFOLDER row each give 3. Only
        // PROCSTATUS '1' folders count, with VOLUMEFLAG '0' limited to VOLUMESEQ '001' and
        // VOLUMEFLAG '1' to any VOLUMESEQ other than '000'.
        String SQL_GET_EMPTY_FLDRID_TO_ADMIN_CLOSE_FILING =
            " select SUM(count(subff.fldrid)) " +
            "  from folder subff,  apprfolder subaf, fldrmbr2 fm " +
            " where subff.fldrid = subaf.fldrid " +
            "  and subaf.procstatus = '1' " +
            "  and ( ( subaf.volumeflag = '0' and subaf.volumeseq = '001' ) " +
            " or ( subaf.volumeflag = '1' and subaf.volumeseq != '000') ) " +
            " and subff.fldrid = fm.fldrid(+) " +
            " group by subff.fldrid " +
            "having count(fm.fldrmbrid) = 0 ";

        // The same count, restricted to folders whose OWNERID is the bound hsProcDeptID.
        String SQL_GET_EMPTY_FLDRID_TO_CLOSE_FILING =
            " select SUM(count(subff.fldrid)) " +
            "  from folder subff,  apprfolder subaf, fldrmbr2 fm " +
            " where subff.fldrid = subaf.fldrid " +
            "  and subff.ownerid = ? " +
            "  and subaf.procstatus = '1' " +
            "  and ( ( subaf.volumeflag = '0' and subaf.volumeseq = '001' ) " +
            " or ( subaf.volumeflag = '1' and subaf.volumeseq != '000') ) " +
            " and subff.fldrid = fm.fldrid(+) " +
            " group by subff.fldrid " +
            "having count(fm.fldrmbrid) = 0 ";

        // The admin form is chosen only when the property is exactly "1" and hsUserID.isAdminID()
        // is true.
        szSql = (szCombifldrclose.equals("1") && hsUserID.isAdminID()) ? SQL_GET_EMPTY_FLDRID_TO_ADMIN_CLOSE_FILING : SQL_GET_EMPTY_FLDRID_TO_CLOSE_FILING;

        // 준비한 문장을 이용하여 PreparedStatement 생성
        if( (stmt = tm.getPreparedStatement(szSql)) == null ){
            logger.error("[FLDR] (isEmptyFldrSet) getPreparedStatement() Fail ");
            return 3000;
        }
        try {
            if(!szCombifldrclose.equals("0") && hsUserID.isAdminID())
            {
            }
            else
                DAOUtil.set(stmt, 1, hsProcDeptID);
            
            // ResultSet 가져오기
            rs = stmt.executeQuery();

            if ( rs.next() ){
                totalDocCnt.setValue(DAOUtil.getInt(rs, 1));
                if (logger.isDebugEnabled())
                    logger.debug("[FLDR] (isEmptyFldrSet) totalDocCnt = [" + totalDocCnt.getValue() + "]");
            } else {
                logger.warn("[FLDR] (isEmptyFldrSet) No Data Found");
                return 3202;
            }
        } catch( SQLException se ){
            logger.error("[FLDR] (isEmptyFldrSet) SQLException("+se.getErrorCode()+","+
                    se.getMessage()+")");
            return (20000 + se.getErrorCode());
        }finally{
            if (logger.isDebugEnabled()) {
            }

            tm.closeConnection(rs, stmt);
        }
        
        return rc;
    }

    //==========================================================================
    // GetFldrMbrCount
    //==========================================================================
    /**
     * function  : getFldrMbrCount
     * Argument  : FldrInfo fi, IntHolder totalDocCnt, TManagerIF tm
     * return    : int
     * Description   : 폴더에 속한 문서(fldrmbr2)의 수를 구하여 totalDocCnt에 셋팅한다.
     * 결과가 없는 경우 NODATAFOUND를 리턴.
     */
    public int getFldrMbrCount(FldrInfo fi, IntHolder totalDocCnt, TManagerIF tm) {
        // Local 변수를 정의
        int rc = 0;
        PreparedStatement stmt = null;
        ResultSet        rs = null;
        String           szSql = null;
        
        // Counts rows in fldrmbr2 for one folder. The table is fixed here, while getFldrMbrCnt
        // picks the member table through FldrMngUtil.
        szSql = "select count(fldrmbrid) from fldrmbr2 where fldrid = ?";

        // 준비한 문장을 이용하여 PreparedStatement 생성
        if( (stmt = tm.getPreparedStatement(szSql)) == null ){
            logger.error("[FLDR] (getFldrMbrCount) getPreparedStatement() Fail ");
            return 3000;
        }
        try {
            stmt.setString(1, fi.hsFldrID.toString());

            // ResultSet 가져오기
            rs = stmt.executeQuery();

            if ( rs.next() ){
                totalDocCnt.setValue(DAOUtil.getInt(rs, 1));
                if (logger.isDebugEnabled())
                    logger.debug("[FLDR] (getFldrMbrCount) totalDocCnt = [" + totalDocCnt.getValue() + "]");
            } else {
                logger.warn("[FLDR] (getFldrMbrCount) No Data Found");
                return 3202;
            }
        } catch( SQLException se ){
            logger.error("[FLDR] (getFldrMbrCount) SQLException("+se.getErrorCode()+","+
                    se.getMessage()+")");
            return (20000 + se.getErrorCode());
        }finally{
            if (logger.isDebugEnabled()) {
                ArrayList parm = new ArrayList();
                parm.add(fi.hsFldrID.toString());
                DAOUtil.dumpSQL(logger, "getFldrMbrCount", szSql, parm);
            }

            tm.closeConnection(rs, stmt);
        }
        
        return rc;
    }

    //==========================================================================
    // GetFldrMbrPageCount
    //==========================================================================
    /**
     * function  : getFldrMbrPageCount
     * Argument  : FldrInfo fi, IntHolder totalPageCnt, TManagerIF tm
     * return    : int
     * Description   : 폴더에 속한 문서들의 총 페이지 수를 구하여 totalPageCnt에 셋팅한다.
     * 결과가 없는 경우 NODATAFOUND를 리턴.
     */
    public int getFldrMbrPageCount(FldrInfo fi, IntHolder totalPageCnt, TManagerIF tm) {
        // Local 변수를 정의
        int rc = 0;
        PreparedStatement stmt = null;
        ResultSet        rs = null;
        String           szSql = null;
        
        szSql = "select /*+ rule */ sum(ai.pagecnt)" +
            " from fldrmbr2 fm, approval ai" +
            " where fm.fldrid = ?" +
            " and fm.fldrmbrid = ai.apprid";
        // 준비한 문장을 이용하여 PreparedStatement 생성
        if( (stmt = tm.getPreparedStatement(szSql)) == null ){
            logger.error("[FLDR] (getFldrMbrPageCount) getPreparedStatement() Fail ");
            return 3000;
        }
        try {
            stmt.setString(1, fi.hsFldrID.toString());
            // ResultSet 가져오기
            rs = stmt.executeQuery();
            if ( rs.next() ){
                totalPageCnt.setValue(DAOUtil.getInt(rs, 1));
                if (logger.isDebugEnabled())
                    logger.debug("[FLDR] (getFldrMbrPageCount) totalPageCnt = [" + totalPageCnt.getValue() + "]");
            } else {
                logger.warn("[FLDR] (getFldrMbrPageCount) No Data Found");
                return 3202;
            }
        } catch( SQLException se ){
            logger.error("[FLDR] (getFldrMbrPageCount) SQLException("+se.getErrorCode()+","+
                    se.getMessage()+")");
            return (20000 + se.getErrorCode());
        }finally{
            if (logger.isDebugEnabled()) {
                ArrayList parm = new ArrayList();
                parm.add(fi.hsFldrID.toString());
                DAOUtil.dumpSQL(logger, "getFldrMbrPageCount", szSql, parm);
            }

            tm.closeConnection(rs, stmt);
        }
        
        return rc;
    }

    /**
     * fmi.cPos에 따라 상위 폴더 정보를 조회하는 SQL문을 만들어 sbSql에 붙이고,
     * 바인드 값을 parm에 넣어 준다.
     */
    public static int setSQLForGetParFldrInfo(FldrMngInfo fmi, StringBuffer sbSql, ArrayList parm) {
        int rc = 0;
        String szCond = null;

        switch (fmi.cPos) {
            // 49 and 50 are the char codes of '1' and '2'. For these positions the wanted row is
            // the target's view parent: fs2 is the target's FLDRSTRUCTURE row, and fs is the row
            // its VIEWPARID points to, for the same user.
            case 49:
            case 50:
                szCond = " from FLDRSTRUCTURE fs, FLDRSTRUCTURE fs2, FOLDER f " +
                      "where fs2.FLDRID = ? and fs2.USERID = ? " +
                      "\t  and fs2.VIEWPARID = fs.FLDRID " +
                      "\t  and fs2.USERID = fs.USERID " +
                      "\t  and fs.FLDRID = f.FLDRID ";

                parm.add(fmi.hsTgtFldrID.toString());
                parm.add(fmi.getViewUserID().toString());
                
                break;
            // 51 is '3'. The target's own row is returned, and setSQLForPrevAndNextInfo case '3'
            // then uses it as the parent whose children it inspects.
            case 51:
                szCond = " from FOLDER f, FLDRSTRUCTURE fs " +
                        "where fs.FLDRID = ? and fs.USERID = ? " +
                        "\t  and f.FLDRID = fs.FLDRID";
                parm.add(fmi.hsTgtFldrID.toString());
                parm.add(fmi.getViewUserID().toString());
                break;
            default:
                logger.error("[FLDR] (setSQLForGetParFldrInfo) Unknown fmi.cPos("+fmi.cPos+")");
                return 3000;
        }

        // The condition text goes in as a MessageFormat argument and is inserted unchanged. Both
        // conditions bind the target folder and then the view user.
        Object args[] = { szCond };
        sbSql.append(mfSQLSelectViewParFldrInfo.format(args));
        
        return rc;
    }



	@SneakyThrows
	public int getViewParFldrInfo(FldrMngInfo fmi, TManagerIF tm) {

		int rc = 0;

		PreparedStatement stmt = null;
		ResultSet rs = null;
		StringBuffer sbSql = new StringBuffer();
		ArrayList parm = new ArrayList();

		rc = setSQLForGetParFldrInfo(fmi, sbSql, parm);
		if (rc != 0) {

			logger.error("[FLDR] (getViewParFldrInfo) setQUERYForGetParFldrInfo Fail");
			return rc;
		}

		stmt = tm.getPreparedStatement(sbSql.toString());
		if (stmt == null) {
			logger.error("[FLDR] (getViewParFldrInfo) getPreparedStatement() Fail ");
			return 3000;
		}

		try {
			// Binds with setObject in list order. Every value in parm here is a String.
			for (int i = 0; i < parm.size(); i++)
				stmt.setObject((i + 1), parm.get(i));

			rs = stmt.executeQuery();

			// fetchFldrInfo moves to the first row itself, so rs.next() is not called here. A
			// missing row yields 3202.
			rc = fetchFldrInfo(rs, fmi.viewParFldrInfo);
			if (rc != 0) {

				logger.error("[FLDR] (getViewParFldrInfo) fetchFldrInfo Fail");
				return rc;
			}

		} catch (SQLException sqlEx) {

			logger.error("[FLDR] (getViewParFldrInfo) SQLException("
					+ sqlEx.getErrorCode() + "," + sqlEx.getMessage() + ")");

			return 20000 + sqlEx.getErrorCode();
		} finally {
			DAOUtil.dumpSQL(logger, "getViewParFldrInfo", sbSql.toString(),
					parm);
			tm.closeConnection(rs, stmt);
		}
		return rc;
	}

	/**
	 * Builds a two-row query that gives the folders around a position among the children of
	 * hsParFldrID for one view user, and fills parm to match. Each branch labels its rows 'P' and
	 * 'N' and sorts by that label descending; 'P' sorts after 'N', so the 'P' row comes first,
	 * which is the order fetchPrevAndNextInfo reads. Any other position gives 3000 and leaves
	 * sbSql empty.
	 */
	public static int setSQLForPrevAndNextInfo(FldrMngInfo fmi,
			HS_ID hsParFldrID, StringBuffer sbSql, ArrayList parm) {

		int rc = 0;

		switch (fmi.cPos) {
		// '1': 'P' is the sibling with the largest VIEWSIBSEQ below the target's, and 'N' is the
		// target itself. With siblings at 10, 20 and 30 and the target at 20, prev is the folder
		// at 10 and next is the target. max() without GROUP BY still returns one row when no
		// smaller sibling exists, with NULL values.
		case '1':

			sbSql.append("select 'P', max(fs.FLDRID) FLDRID, max(fs.VIEWSIBSEQ) VIEWSIBSEQ ");
			sbSql.append("  from FLDRSTRUCTURE fs ");
			sbSql.append(" where fs.VIEWPARID = ? and fs.USERID = ? ");
			sbSql.append("\t   and fs.VIEWSIBSEQ = ");
			sbSql.append("\t       (select max(fs2.VIEWSIBSEQ) ");
			sbSql.append("\t\t      from FLDRSTRUCTURE fs2 ");
			sbSql.append("\t\t     where fs2.VIEWPARID = ? and fs2.USERID = ? ");
			sbSql.append("\t\t           and fs2.VIEWSIBSEQ < ");
			sbSql.append("\t\t\t           (select VIEWSIBSEQ ");
			sbSql.append("\t\t\t              from FLDRSTRUCTURE ");
			sbSql.append("\t\t\t             where FLDRID = ? and USERID = ? ");
			sbSql.append(")");
			sbSql.append(") ");
			sbSql.append(" union ");
			sbSql.append("select 'N', FLDRID FLDRID, VIEWSIBSEQ VIEWSIBSEQ ");
			sbSql.append("  from FLDRSTRUCTURE ");
			sbSql.append(" where FLDRID = ? and USERID = ? ");
			sbSql.append(" order by 1 desc ");

			// Eight values for eight placeholders, in text order: parent and user for the outer
			// query, parent and user for the inner max, target and user for the target's
			// VIEWSIBSEQ, then target and user for the 'N' row.
			parm.add(hsParFldrID.toString());
			parm.add(fmi.getViewUserID().toString());

			parm.add(hsParFldrID.toString());
			parm.add(fmi.getViewUserID().toString());

			parm.add(fmi.hsTgtFldrID.toString());
			parm.add(fmi.getViewUserID().toString());

			parm.add(fmi.hsTgtFldrID.toString());
			parm.add(fmi.getViewUserID().toString());

			break;

		// '2': the mirror of '1', using min and >, so 'N' is the next sibling and 'P' is the
		// target. With siblings at 10, 20 and 30 and the target at 20, prev is 20 and next is 30.
		// A target in last place gives an 'N' row with NULL values.
		case '2':

			sbSql.append("select 'N', min(fs.FLDRID) FLDRID, min(fs.VIEWSIBSEQ) VIEWSIBSEQ ");
			sbSql.append("  from FLDRSTRUCTURE fs ");
			sbSql.append(" where fs.VIEWPARID = ? and fs.USERID = ? ");
			sbSql.append("\t   and fs.VIEWSIBSEQ = ");
			sbSql.append("\t       (select min(fs2.VIEWSIBSEQ) ");
			sbSql.append("\t\t      from FLDRSTRUCTURE fs2 ");
			sbSql.append("\t\t     where fs2.VIEWPARID = ? and fs2.USERID = ? ");
			sbSql.append("\t\t\t       and fs2.VIEWSIBSEQ > ");
			sbSql.append("\t\t\t\t\t   (select VIEWSIBSEQ ");
			sbSql.append("\t\t\t\t\t\t  from FLDRSTRUCTURE ");
			sbSql.append("\t\t\t\t\t\t where FLDRID = ? and USERID = ? ");
			sbSql.append(")");
			sbSql.append(") ");
			sbSql.append(" union ");
			sbSql.append("select 'P', FLDRID FLDRID, VIEWSIBSEQ VIEWSIBSEQ ");
			sbSql.append("  from FLDRSTRUCTURE ");
			sbSql.append(" where FLDRID = ? and USERID = ? ");
			sbSql.append(" order by 1 desc ");

			parm.add(hsParFldrID.toString());
			parm.add(fmi.getViewUserID().toString());

			parm.add(hsParFldrID.toString());
			parm.add(fmi.getViewUserID().toString());

			parm.add(fmi.hsTgtFldrID.toString());
			parm.add(fmi.getViewUserID().toString());

			parm.add(fmi.hsTgtFldrID.toString());
			parm.add(fmi.getViewUserID().toString());

			break;

		// '3': 'P' is the child of hsParFldrID with the largest VIEWSIBSEQ, and 'N' is a constant
		// row from DUAL with a NULL ID and 0, so only four values are bound. Children at 10 and 20
		// give prev = the child at 20, next = NULL and 0.
		case '3':

			sbSql.append(szSQLSelectPrevAndNextInfo_LOWER);

			parm.add(hsParFldrID.toString());
			parm.add(fmi.getViewUserID().toString());

			parm.add(hsParFldrID.toString());
			parm.add(fmi.getViewUserID().toString());

			break;

		default:
			rc = 3000;
		}

		return rc;
	}

	/**
	 * Runs the query from setSQLForPrevAndNextInfo for fmi.viewParFldrInfo.hsFldrID. The first row
	 * goes to hsPrevFldrID and ulPrevSibSeq, the second to hsNextFldrID and ulNextSibSeq. The
	 * capacity of 5 given to parm only presizes the list, which grows to eight values for cases
	 * '1' and '2'.
	 */
	@SneakyThrows
	public int getPrevAndNextInfo(FldrMngInfo fmi, HS_ID hsPrevFldrID,
			IntHolder ulPrevSibSeq, HS_ID hsNextFldrID,
			IntHolder ulNextSibSeq, TManagerIF tm) {

		int rc = 0;

		PreparedStatement stmt = null;
		ResultSet rs = null;
		StringBuffer sbSql = new StringBuffer();
		ArrayList parm = new ArrayList(5);

		rc = setSQLForPrevAndNextInfo(fmi, fmi.viewParFldrInfo.hsFldrID,
				sbSql, parm);
		if (rc != 0) {

			logger.error("[FLDR] (getPrevAndNextInfo) setQUERYForPrevAndNextInfo Fail");
			return rc;
		}

		stmt = tm.getPreparedStatement(sbSql.toString());
		if (stmt == null) {
			logger.error("[FLDR] (getPrevAndNextInfo) getPreparedStatement() Fail ");
			return 3000;
		}

		try {
			for (int i = 0; i < parm.size(); i++)
				stmt.setObject((i + 1), parm.get(i));

			rs = stmt.executeQuery();

			// A result with fewer than two rows makes fetchPrevAndNextInfo return 3000, and the
			// holders may then be half filled.
			rc = fetchPrevAndNextInfo(rs, hsPrevFldrID, ulPrevSibSeq,
					hsNextFldrID, ulNextSibSeq);
			if (rc != 0) {

				logger.error("[FLDR] (getPrevAndNextInfo) fetchPrevAndNextInfo Fail");
				return rc;
			}

		} catch (SQLException sqlEx) {

			logger.error("[FLDR] (getPrevAndNextInfo) SQLException("
					+ sqlEx.getErrorCode() + "," + sqlEx.getMessage() + ")");

			return 20000 + sqlEx.getErrorCode();
		} finally {
			tm.closeConnection(rs, stmt);
		}
		return rc;
	}

	/**
	 * Appends to afi one FldrInfo, with its fldrStrInfo, for each folder under hsMoveRootID in
	 * hsViewUserID's structure, in LEVEL-sequence order. The user binds first and the root second,
	 * matching szSQLSelectMoveFldrList.
	 */
	@SneakyThrows
	public int getMoveFldrList(HS_ID hsViewUserID, HS_ID hsMoveRootID,
			ArrayList afi, TManagerIF tm) {

		int rc = 0;

		PreparedStatement stmt = null;
		ResultSet rs = null;

		String szSql = szSQLSelectMoveFldrList;

		stmt = tm.getPreparedStatement(szSql);
		if (stmt == null) {
			logger.error("[FLDR] (getMoveFldrList) getPreparedStatement() Fail ");
			return 3000;
		}

		try {
			DAOUtil.set(stmt, 1, hsViewUserID);
			DAOUtil.set(stmt, 2, hsMoveRootID);

			rs = stmt.executeQuery();

			// Each row holds 22 FOLDER columns followed by 25 FLDRSTRUCTURE columns, the layout
			// fetchMultiRowFldrInfo reads.
			rc = fetchMultiRowFldrInfo(rs, afi);
			if (rc != 0) {

				logger.error("[FLDR] (getMoveFldrList) fetchMultiRowFldrInfo Fail");
				return rc;
			}

		} catch (SQLException sqlEx) {

			logger.error("[FLDR] (getMoveFldrList) SQLException("
					+ sqlEx.getErrorCode() + "," + sqlEx.getMessage() + ")");

			return 20000 + sqlEx.getErrorCode();
		} finally {
			tm.closeConnection(rs, stmt);
		}
		return rc;
	}

	@SneakyThrows
	public String getFolderID(TManagerIF tm, HS_ID ownerId, int folderType) {

		PreparedStatement statement = null;
		String sql = "select FLDRID from FOLDER where OWNERID = ? and APPLID = ?";
		ResultSet result = null;
		try {
			statement = tm.getPreparedStatement(sql);
			statement.setString(1, ownerId.toOrgString());
			statement.setInt(2, folderType);

			result = statement.executeQuery();

			if (result.next()) {
				return result.getString(1);
			} else {
				throw new TaskFailException(7225,
						"Can not find folder with applid : " + folderType
								+ " ownerid :" + ownerId.toOrgString());
			}

		} catch (SQLException sqlEx) {
			throw new TaskFailException(20000 + sqlEx.getErrorCode(), sqlEx);
		} finally {
			tm.closeConnection(result, statement);
		}
	}

	/**
	 * Looks up one FLDRID by APPLID, YEAR and OWNERID and stores the first match in hsFldrID
	 * through set(). No match returns 3202 without touching hsFldrID, and an SQL failure returns
	 * 20000 plus the vendor code. The finally block dumps the SQL text and, under debug, the three
	 * values.
	 */
	@SneakyThrows
	public int getFolderIDByOwnerApplIDYear(TManagerIF tm, HS_ID hsOwnerID,
			int nApplID, String szYear, HS_ID hsFldrID) {

		int rc = 0;

		PreparedStatement stmt = null;
		ResultSet rs = null;

		String szSql = "select FLDRID from FOLDER where APPLID = ? and YEAR = ? and OWNERID = ? ";

		stmt = tm.getPreparedStatement(szSql);
		if (stmt == null) {
			logger.error("[AnsiFldrFindDAO] (getFldrIDForBasicDeployment) getPreparedStatement() Fail ");
			return 3000;
		}

		try {
			stmt.setInt(1, nApplID);
			stmt.setString(2, szYear);
			stmt.setString(3, hsOwnerID.toString());

			rs = stmt.executeQuery();

			if (rs.next()) {
				hsFldrID.set(rs.getString(1));
			} else {
				rc = 3202;
			}

		} catch (SQLException sqlEx) {

			logger.error("[AnsiFldrFindDAO] (getFolderIDByOwnerApplIDYear) SQLException("
					+ sqlEx.getErrorCode() + "," + sqlEx.getMessage() + ")", sqlEx);

			return 20000 + sqlEx.getErrorCode();
		} finally {
			DAOUtil.dumpSQL(logger, "getFolderIDByOwnerApplIDYear", szSql, null);
			if (logger.isDebugEnabled()) {
				logger.debug("getFolderIDByOwnerApplIDYear 1st=" + nApplID + " 2nd=" + szYear + " 3rd=" + hsOwnerID.toString());
			}
			tm.closeConnection(rs, stmt);
		}
		return rc;
	}

	@SneakyThrows
	public int getFldrIDForPolicyDeployment(TManagerIF tm,
			int nApplicationID, byte cOwnerType, HS_ID hsOwnerID,
			HS_ID hsFldrID, String szYear) {

		int rc = 0;

		PreparedStatement stmt = null;
		ResultSet rs = null;

		// Finds the first folder by APPLID and OWNERTYPE, optionally narrowed by YEAR and, for
		// application 14000, by APPLTYPE '3'. The optional clauses are appended in the same order
		// as the bind calls below, so when YEAR is present its value is parameter 3.
		String szSql = "select FLDRID from FOLDER where APPLID = ? and OWNERTYPE = ? ";
		// Year "9999" means no YEAR condition. Any other value adds one, bound third.
		if (szYear.equals("9999") == false)
			szSql = new StringBuffer().append(szSql).append("and YEAR = ? ").toString();
		// Application 14000 adds a literal APPLTYPE '3' condition, and OWNERTYPE is then bound as
		// "3" whatever cOwnerType holds. For 14000 with year "9999" the query runs with APPLID
		// 14000, OWNERTYPE '3' and APPLTYPE '3'.
		if (nApplicationID == 14000)
			szSql = new StringBuffer().append(szSql).append("and APPLTYPE = '3' ").toString();

		stmt = tm.getPreparedStatement(szSql);
		if (stmt == null) {
			logger.error("[FLDR] (getFldrIDForPolicyDeployment) getPreparedStatement() Fail ");
			return 3000;
		}

		try {
			stmt.setInt(1, nApplicationID);
			if (nApplicationID == 14000)
				stmt.setString(2, new Character('3').toString());
			else
				stmt.setString(2, new Character((char) cOwnerType).toString());
			if (szYear.equals("9999") == false)
				stmt.setString(3, szYear);

			rs = stmt.executeQuery();

			if (rs.next()) {
				hsFldrID.set(rs.getString(1));
			} else {
				rc = 3202;
			}

		} catch (SQLException sqlEx) {

			logger.error("[FLDR] (getFldrIDForPolicyDeployment) SQLException("
					+ sqlEx.getErrorCode() + "," + sqlEx.getMessage() + ")");

			return 20000 + sqlEx.getErrorCode();
		} finally {
			DAOUtil.dumpSQL(logger, "getFldrIDForPolicyDeployment", szSql, null);
			if (logger.isDebugEnabled()) {
				logger.debug("getFldrIDForPolicyDeployment 1st=" + nApplicationID
						+ " 2nd=" + (new Character('3')).toString() + " 3rd=" + szYear);
			}
			tm.closeConnection(rs, stmt);
		}
		return rc;
	}

    
    public int getOwnerIDByFolderID(TManagerIF tm, HS_ID hsFldrID, HS_ID hsOwnerID) {
    	
    	int rc = 0;
    	
    	PreparedStatement stmt = null;
        ResultSet         rs = null;
        
        String 		szSql = "select FLDRID " +
        								"from FOLDER " +
    									"where APPLID = ? " +
    									"and OWNERTYPE = ? "; 
    	
    	return rc;
    }

    /**
     * 지정된 결재양식과 소유자에 해당하는 폴더의 FldrID를 리턴
     *
     * @param   tm                TManager 객체
     * @param   nApplicationID    결재양식ID
     * @param   cOwnerType        소유권 구분
     * @param   hsOwnerID         소유자 ID
     * @param   hsFldrID          성공적으로 처리되었을 경우에 해당 폴더의
     *                            FldrID가 저장될 인자
     * @param   szYear            조회할 연도, "9999"이면 연도 조건 없음
     *                            (결재양식ID 14000은 현재 연도로 조회)
     * @return                    성공했을 경우에는 0
     *                            실패했을 경우에는 해당 에러코드
     */
    public int getFldrIDForBasicDeployment(
        TManagerIF    tm,
        int           nApplicationID,
        byte          cOwnerType,
        HS_ID         hsOwnerID,
        HS_ID         hsFldrID,
        String        szYear) {
        if (logger.isDebugEnabled()) logger.debug
            ("[AnsiFldrFindDAO.getFldrIDForBasicDeployment] START" +
             ", nApplicationID = " + nApplicationID +
             ", cOwnerType = " + cOwnerType +
             ", hsOwnerID = " + hsOwnerID +
             ", hsFldrID = " + hsFldrID +
             ", szYear = " + szYear);
        int rc = 0;
        PreparedStatement stmt = null;
        ResultSet         rs = null;
        // Base lookup by APPLID, OWNERTYPE and OWNERID. The optional YEAR and APPLTYPE clauses are
        // appended in the order the bind calls below expect.
        String szSql = "select FLDRID from FOLDER where APPLID = ? and OWNERTYPE = ? and OWNERID = ? ";
        // A YEAR condition is added for every year except "9999", and also for "9999" when the
        // application is 14000.
        if(!szYear.equals("9999")) {
            szSql = szSql + "and YEAR = ? ";
        }else if(szYear.equals("9999") && nApplicationID == 14000) {
            szSql = szSql + "and YEAR = ? ";
        }
        if(nApplicationID == 14000){
        	szSql = szSql + "and APPLTYPE = '3' ";
        }
        if((stmt = tm.getPreparedStatement(szSql)) == null) {

            logger.error("[FLDR] (getFldrIDForBasicDeployment) getPreparedStatement() Fail ");
            return 3000;
        }
        try {
            stmt.setInt(1, nApplicationID);
            stmt.setString(2, (new Character((char)cOwnerType)).toString());
            stmt.setString(3, hsOwnerID.toString());
            if(!szYear.equals("9999")) {
                stmt.setString(4, szYear);
            }else if(szYear.equals("9999") && nApplicationID == 14000) {
                // For application 14000 with "9999", the current year from HDDate is bound as an
                // int. With year "9999" and 14000 the values are 14000, owner type, owner and
                // current year; with year "9999" and any other application, only the first three
                // are bound.
                stmt.setInt(4, (new HDDate()).getFullYear());
            }
            rs = stmt.executeQuery();
            if (rs.next()) {
                hsFldrID.set(rs.getString(1));
            } else {
                rc = 3202;
                // No row returns 3202 and passes the inputs to EL.DisplayErrorCode. hsFldrID keeps
                // the value it had.
                EL.DisplayErrorCode(rc,
                    "해당 폴더ID를 찾지 못했습니다." +
                    " nApplicationID = " + nApplicationID +
                    ", cOwnerType = " + cOwnerType +
                    ", hsOwnerID = " + hsOwnerID +
                    ", hsFldrID = " + hsFldrID +
                    ", szYear = " + szYear,
                    "[AnsiFldrFindDAO.getFldrIDForBasicDeployment]");
            }
        } catch (SQLException sqlEx) {
            rc = 20000 + sqlEx.getErrorCode();
            EL.DisplayErrorCode(rc,
                "SQLException occurred." +
                " nApplicationID = " + nApplicationID +
                ", cOwnerType = " + cOwnerType +
                ", hsOwnerID = " + hsOwnerID +
                ", hsFldrID = " + hsFldrID +
                ", szYear = " + szYear,
                "[AnsiFldrFindDAO.getFldrIDForBasicDeployment]",
                sqlEx);
            return rc;
        } finally {
            DAOUtil.dumpSQL(logger,
                "AnsiFldrFindDAO.getFldrIDForBasicDeployment",
                szSql,
                null);
            if (logger.isDebugEnabled()) logger.debug
                ("getFldrIDForBasicDeployment 1st=" + nApplicationID + " 2nd=" + cOwnerType + " 3rd=" + hsOwnerID.toString() + " 4th=" + szYear);
            tm.closeConnection(rs, stmt);
        }
        if (logger.isDebugEnabled()) logger.debug
            ("[AnsiFldrFindDAO.getFldrIDForBasicDeployment] END" +
             ", rc = " + rc);
        return rc;
    }

    /**
     * hsFldrID 가 말단 폴더인지 아닌지를 리턴
     *
     * @param   hsViewUserID      열람을 요청한 사용자 ID
     * @param   hsFldrID          말단 폴더인지 아닌지를 판별할 기준 폴더ID
     * @param   tm                TManager 객체
     *
     * @return                    말단일 경우 0
     *                            말단이 아닐 경우 해당 에러코드
     */
    public int isTerminalFldr(
        HS_ID       hsViewUserID,
        HS_ID       hsFldrID,
        TManagerIF  tm) {
        int rc = 0;
        BooleanHolder  bhDelGarbage = new BooleanHolder(false);
        PreparedStatement stmt = null;
        ResultSet         rs = null;
        // Any FLDROFFSPRS row under hsFldrID for this user, other than the folder's own row, is a
        // descendant.
        String szSql =
            "select FLDRID, USERID " +
            "  from FLDROFFSPRS " +
            " where USERID = ? and PARFLDRID = ? and FLDRID <> ? ";
        if((stmt = tm.getPreparedStatement(szSql)) == null) {
            logger.error("[FLDR] (isTerminalFldr) getPreparedStatement() Fail ");
            return 3000;
        }
        if (logger.isDebugEnabled()) logger.debug("[AnsiFldrFindDAO.isTerminalFldr]" + "parameters :" + hsViewUserID.toString() + ":" + hsFldrID.toString() + ":" + hsFldrID.toString());
        try {
            stmt.setString(1, hsViewUserID.toString());
            stmt.setString(2, hsFldrID.toString());
            stmt.setString(3, hsFldrID.toString());
            rs = stmt.executeQuery();
            // Only the first returned descendant is checked in each pass. If its FOLDER row is
            // missing, deleteGarbageFldrOffsprs removes the FLDROFFSPRS row and this method calls
            // itself to look again; if the folder exists, the method returns 7106. If the first
            // two rows returned are stale and then a real child follows, there are two deletions
            // and a third pass that returns 7106.
            if (rs.next()) {
                HS_ID hsGarabageCheckFldrID = DAOUtil.getHS_ID(rs, 1);
                HS_ID hsGarabageCheckUserID = DAOUtil.getHS_ID(rs, 2);
                deleteGarbageFldrOffsprs(hsGarabageCheckFldrID, hsGarabageCheckUserID, bhDelGarbage);
                if(!bhDelGarbage.getValue()) {
                    rc = 7106;
                } else {
                    // Garbage Data를 지웠으므로 다시 검사
                    rc = isTerminalFldr(hsViewUserID, hsFldrID, tm);
                }
            }
        } catch(SQLException ex) {
            logger.error("[FLDR] (isTerminalFldr) SQLException(" +
                         ex.getErrorCode() + "," + ex.getMessage() + ")");
            rc = 20000 + ex.getErrorCode();
        } finally {
            tm.closeConnection(rs, stmt);
        }
        return rc;
    }
    
    /**
     * FOLDER에 해당 폴더가 없으면 FLDROFFSPRS의 Garbage Data로 보고 삭제한다.
     *
     * @param   hsFldrID          존재 여부를 확인할 폴더ID
     * @param   hsUserID          삭제할 FLDROFFSPRS Data의 사용자 ID
     * @param   bhDelGarbage		   FLDROFF Data삭제 여부지시자 true이면 삭제한 상태, false면 삭제하지 않은상태
     * @return                    성공했을 경우에는 0, 실패했을 경우에는 해당 에러코드
     */
    public int deleteGarbageFldrOffsprs(
        HS_ID          hsFldrID,
        HS_ID          hsUserID,
        BooleanHolder  bhDelGarbage) {
        // Takes its own TManagerIF from TManagerFactory instead of the caller's. Once its
        // statement is prepared, every path ends in tm.exeTransaction() in finally.
        TManagerIF tm = TManagerFactory.getInstance();
        int rc = 0;
        int iCount = 0;
        PreparedStatement stmt = null;
        ResultSet         rs = null;
        StringBuffer sbSql = new StringBuffer();
        sbSql.append(" select count(fldrID) ")
             .append("   from FOLDER f ")
             .append(" where f.FLDRID = ? ");
        if ((stmt = tm.getPreparedStatement(sbSql.toString())) == null) {
            logger.error("[FLDR] (deleteGarbageFldrOffsprs) getPreparedStatement() Fail ");
            return 3000;
        }
        try {
            stmt.setString(1, hsFldrID.toString());
            rs = stmt.executeQuery();
            if (rs.next()) {
                iCount = DAOUtil.getInt(rs, 1);
            }
            // count() always returns a row, so iCount is 0 only when FOLDER has no row for
            // hsFldrID. bhDelGarbage is then set to true before the delete call, and
            // isTerminalFldr checks that flag to decide whether to look again.
            if(iCount == 0) {

                bhDelGarbage.setValue(true);
                FldrOffsDAOIF fldrOffsDAO = DAOFactory.getDAOFactory().getFldrOffsDAO();
                fldrOffsDAO.deleteFldrOffs(hsFldrID, hsUserID, tm);
            }
        } catch(SQLException ex) {
            logger.error("[FLDR] (deleteGarbageFldrOffsprs) SQLException(" +
                         ex.getErrorCode() + "," + ex.getMessage() + ")");
            rc = 20000 + ex.getErrorCode();
        } finally {
            tm.exeTransaction();
        }
        return rc;
    }

    /**
     * Returns 7107 when the folder has at least one member that also has an APPROVAL row, and 0
     * when it has none. It returns 3000 without a statement and 20000 plus the vendor code on an
     * SQL error. The member table comes from FldrMngUtil.getFldrmbrTableName for the folder's
     * ulApplType and ulApplID, so the table name is part of the SQL text, not a bound value.
     */
    public int isEmptyFldr(FldrInfo fldrInfo, TManagerIF tm) {
        int rc = 0;
        PreparedStatement stmt = null;
        ResultSet         rs = null;
        StringBuffer sbSql = new StringBuffer();
        sbSql.append(" select fm.FLDRMBRID ")
             .append(" from APPROVAL ai, ").append(FldrMngUtil.getFldrmbrTableName(fldrInfo.ulApplType, fldrInfo.ulApplID)).append(" fm ")
             .append(" WHERE fm.FLDRID = ? AND fm.FLDRMBRID = ai.APPRID ");
        if ((stmt = tm.getPreparedStatement(sbSql.toString())) == null) {
            logger.error("[FLDR] (isEmptyFldr) getPreparedStatement() Fail ");
            return 3000;
        }
        try {
            stmt.setString(1, fldrInfo.hsFldrID.toString());
            rs = stmt.executeQuery();
            if (rs.next()) {
                rc = 7107;
            }
        } catch (SQLException sqlEx) {
            logger.error("[FLDR] (isEmptyFldr) SQLException(" +
                         sqlEx.getErrorCode() + "," + sqlEx.getMessage() + ")");
            rc = 20000 + sqlEx.getErrorCode();
        } finally {
            tm.closeConnection(rs, stmt);
        }
        return rc;
    }

    /**
     * Sets bFlag true when the user has a FLDRSTRUCTURE row for the folder and false otherwise. On
     * an SQL error bFlag is left unchanged and 20000 plus the vendor code is returned.
     */
    public int isBookmarkedFldr(
        HS_ID         hsUserID,
        HS_ID         hsFldrID,
        BooleanHolder bFlag,
        TManagerIF    tm) {
        int rc = 0;
        PreparedStatement stmt = null;
        ResultSet         rs = null;
        StringBuffer sbSql = new StringBuffer();
        sbSql.append(" select fs.FLDRID ")
             .append("   from FLDRSTRUCTURE fs ")
             .append("  where fs.FLDRID = ? and fs.USERID = ? ");
        if ((stmt = tm.getPreparedStatement(sbSql.toString())) == null) {
            logger.error("[FLDR] (isBookmarkedFldr) getPreparedStatement() Fail ");
            return 3000;
        }
        try {
            stmt.setString(1, hsFldrID.toString());
            stmt.setString(2, hsUserID.toString());
            rs = stmt.executeQuery();
            if (rs.next()) {
                bFlag.setValue(true);
            } else {
                bFlag.setValue(false);
            }
        } catch(SQLException ex) {
            logger.error("[FLDR] (isBookmarkedFldr) SQLException(" +
                         ex.getErrorCode() + "," + ex.getMessage() + ")");
            rc = 20000 + ex.getErrorCode();
        } finally {
            tm.closeConnection(rs, stmt);
        }
        return rc;
    }

    /**
     * Counts APPROVAL rows whose FOLDERID is this folder and whose APPROVALSTATUS is not 32, and
     * returns 7107 when the count is above 0. Failures are passed to EL.DisplayErrorCode and
     * return 3000 or 20000 plus the vendor code.
     */
    public int isDoingApproval(FldrInfo fldrInfo, TManagerIF tm) {
        if (logger.isDebugEnabled()) logger.debug("[AnsiFldrFindDAO] isDoingApproval is Start");
        int rc = 0;
        PreparedStatement stmt = null;
        ResultSet         rs = null;
        StringBuffer sbSql = new StringBuffer();
        sbSql.append(" select count(APPRID) ")
             .append("   from APPROVAL approval ")
             .append("  where approval.FOLDERID = ? and approval.APPROVALSTATUS != ? ");
        if((stmt = tm.getPreparedStatement(sbSql.toString())) == null) {
            EL.DisplayErrorCode(3000,
                "[AnsiFldrFindDAO.isDoingApproval()] tm.prepareStatement() Fail",
                "[AnsiFldrFindDAO.isDoingApproval()]");
            return 3000;
        }
        try {
            stmt.setString(1, fldrInfo.hsFldrID.toString());
            stmt.setInt(2, 32);
            rs = stmt.executeQuery();
            if (rs.next()) {
                int iApprCount = DAOUtil.getInt(rs, 1);
                if (iApprCount > 0) {
                    rc = 7107;
                }
            }
        } catch (SQLException sqlEx) {
            rc = 20000 + sqlEx.getErrorCode();
            EL.DisplayErrorCode(rc,
                "[AnsiFldrFindDAO.isDoingApproval()]" +
                " SQLException(" + sqlEx.getErrorCode() + "," +
                sqlEx.getMessage() + ")",
                "[AnsiFldrFindDAO.isDoingApproval()]");
            return rc;
        } finally {
            tm.closeConnection(rs, stmt);
        }
        if (logger.isDebugEnabled()) logger.debug("[AnsiFldrFindDAO] isDoingApproval is End");
        return rc;
    }
    
    /**
     * 지정된 폴더에 적용된 즐겨찾기 사용자 리스트를 리턴
     *
     * @param   hsFldrID       즐겨찾기 사용자 리스트를 가져올 폴더ID
     * @param   aBookmarkUsers 즐겨찾기 사용자 리스트가 저장될 ArrayList 객체
     * @param   tm             TManager 객체
     *
     * @return                 성공했을 경우에는 0
     *                         실패했을 경우에는 해당 에러코드
     */
    public int getBookmarkUsers(HS_ID hsFldrID, ArrayList aBookmarkUsers, TManagerIF tm) {
        int rc = 0;
        PreparedStatement stmt = null;
        ResultSet         rs = null;
        // The query's second and fourth columns are NULL, so each UserNameInfo gets a user ID and
        // a department ID built in SQL from DEPT_ID, with NULL name columns. Rows whose USERID is
        // the fixed all-zero value are excluded.
        String szSql = szSQLGetBookmarkUsers;
        if((stmt = tm.getPreparedStatement(szSql)) == null) {
            logger.error("[FLDR] (getBookmarkUsers) getPreparedStatement() Fail ");
            return 3000;
        }
        try {
            stmt.setString(1, hsFldrID.toString());
            rs = stmt.executeQuery();
            rc = fetchMultiRowUserNameInfo(rs, aBookmarkUsers);
            if(rc != 0) {
                logger.error("[FLDR] (getBookmarkUsers) fetchMultiRowUserNameInfo Fail ");
            }
        } catch(SQLException ex) {
            logger.error("[FLDR] (getBookmarkUsers) SQLException(" +
                         ex.getErrorCode() + "," + ex.getMessage() + ")");
            rc = 20000 + ex.getErrorCode();
        } finally {
            tm.closeConnection(rs, stmt);
        }
        return rc;
    }



    /**
     * Unpacks aInParm by position: index 1 is the user ID, 2 the department ID, 3 an IntHolder
     * with the application ID, and 4 a StringHolder with the year; index 0 is not read. On success
     * the found HS_ID is appended to aOutParm; otherwise aOutParm is left as it is.
     */
    public int getSysFldrID(TManagerIF tm, ArrayList aInParm, ArrayList aOutParm) {
        int rc = 0;
        HS_ID hsUserID = (HS_ID) aInParm.get(1);
        HS_ID hsDeptID = (HS_ID) aInParm.get(2);
        int nApplID = ((IntHolder) aInParm.get(3)).getValue();
        String szYear = ((StringHolder) aInParm.get(4)).getValue();
        HS_ID hsFldrID = new HS_ID();
        rc = this.getSysFldrID(hsUserID, hsDeptID, nApplID, szYear, hsFldrID, tm);
        if (rc == 0) {
            aOutParm.add(hsFldrID);
        }
        return rc;
    }

    /**
     * Finds the single FOLDER row for an application ID and year. It adds an owner filter when
     * exactly one of hsUserID and hsDeptID is given, rejects both with 3000, and searches all
     * owners when both are null. More than one matching row also returns 3000, and no row returns
     * 3202.
     */
    public int getSysFldrID(HS_ID hsUserID, HS_ID hsDeptID, int nApplID, String szYear, HS_ID hsFldrID, TManagerIF tm) {
        int rc = 0;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        StringBuffer sbSql = new StringBuffer(sbSQLSelectSysFldrID.toString());
        if ((hsUserID != null) && (hsDeptID != null)) {
            logger.error("[FLDR] (getSysFldrID) both UserID & DeptID are not null");
            return 3000;
        }
        if ((hsUserID != null) || (hsDeptID != null)) {
            sbSql.append(" and f.OWNERID = ? ");
        }
        if ((stmt = tm.getPreparedStatement(sbSql.toString())) == null) {
            logger.error("[FLDR] (getSysFldrID) getPreparedStatement() Fail ");
            return 3000;
        }
        try {
            int idx = 1;
            // idx counts placeholders, so the optional owner value lands at position 3 only when
            // the OWNERID clause was appended.
            stmt.setInt(idx++, nApplID);
            stmt.setString(idx++, szYear);
            if (hsUserID != null) {
                stmt.setString(idx++, hsUserID.toString());
            } else if (hsDeptID != null) {
                stmt.setString(idx++, hsDeptID.toString());
            }
            rs = stmt.executeQuery();
            if (rs.next()) {
                hsFldrID = DAOUtil.getHS_ID(rs, 1, hsFldrID);
                if (rs.next()) {
                    logger.error("[FLDR] (getSysFldrID) : multiple rows selected");
                    return 3000;
                }
            } else {
                rc = 3202;
            }
        } catch (SQLException e) {
            logger.error("[FLDR] (getSysFldrID) SQLException(" + e.getErrorCode() + "," + e.getMessage() + ")");
            rc = 20000 + e.getErrorCode();
        } finally {
            tm.closeConnection(rs, stmt);
        }
        return rc;
    }

    public int getSysFldrID(int nApplID, String szYear, HS_ID hsFldrID, TManagerIF tm) {
        int rc = 0;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        StringBuffer sbSql = new StringBuffer(sbSQLSelectSysFldrID.toString());
        sbSql.append(" and f.OWNERID = ? ");
        if ((stmt = tm.getPreparedStatement(sbSql.toString())) == null) {
            logger.error("[FLDR] (getSysFldrID) getPreparedStatement() Fail ");
            return 3000;
        }
        try {
            int idx = 1;
            stmt.setInt(idx++, nApplID);
            stmt.setString(idx++, szYear);
            // The same lookup with the owner always bound to new HS_ID(0, 0).toString().
            stmt.setString(idx++, new HS_ID(0, 0).toString());
            rs = stmt.executeQuery();
            if (rs.next()) {
                hsFldrID = DAOUtil.getHS_ID(rs, 1, hsFldrID);
                if (rs.next()) {
                    logger.error("[FLDR] (getSysFldrID) : multiple rows selected");
                    return 3000;
                }
            } else {
                rc = 3202;
            }
        } catch (SQLException e) {
            logger.error("[FLDR] (getSysFldrID) SQLException(" + e.getErrorCode() + "," + e.getMessage() + ")");
            rc = 20000 + e.getErrorCode();
        } finally {
            tm.closeConnection(rs, stmt);
        }
        return rc;
    }

    /**
     * Reads the user from index 1, the department from index 2, the application ID holder from
     * index 3 and the year holder from index 4.
     * Output is added only when rc is 0.
     */
    public int getSysFldrInfo(TManagerIF tm, ArrayList aInParm, ArrayList aOutParm) {
        int rc = 0;
        HS_ID hsUserID = (HS_ID) aInParm.get(1);
        HS_ID hsDeptID = (HS_ID) aInParm.get(2);
        int nApplID = ((IntHolder) aInParm.get(3)).getValue();
        String szYear = ((StringHolder) aInParm.get(4)).getValue();
        FldrInfo fldrInfo = new FldrInfo();
        rc = this.getSysFldrInfo(hsUserID, hsDeptID, nApplID, szYear, fldrInfo, tm);
        if (rc == 0) {
            aOutParm.add(fldrInfo);
        }
        return rc;
    }

    /**
     * Uses the same owner rules as getSysFldrID but reads the 22 FOLDER columns into fldrInfo.
     * nApplID 1050 with two matching folders returns 0 with the first row's data. nApplID 2000
     * with two matches returns 3000 after fldrInfo has already been filled from the first row.
     */
    public int getSysFldrInfo(HS_ID hsUserID, HS_ID hsDeptID, int nApplID, String szYear, FldrInfo fldrInfo, TManagerIF tm) {
        int rc = 0;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        StringBuffer sbSql = new StringBuffer(sbSQLSelectSysFldrInfo.toString());
        if (hsUserID != null && hsDeptID != null) {
            logger.error("[FLDR] (getSysFldrInfo) both UserID & DeptID are not null");
            return 3000;
        }
        if (hsUserID != null || hsDeptID != null) {
            sbSql.append(" and f.OWNERID = ? ");
        }
        if ((stmt = tm.getPreparedStatement(sbSql.toString())) == null) {
            logger.error("[FLDR] (getSysFldrID) getPreparedStatement() Fail ");
            return 3000;
        }
        try {
            int idx = 1;
            stmt.setInt(idx++, nApplID);
            stmt.setString(idx++, szYear);
            if (hsUserID != null) {
                stmt.setString(idx++, hsUserID.toString());
            } else if (hsDeptID != null) {
                stmt.setString(idx++, hsDeptID.toString());
            }
            rs = stmt.executeQuery();
            if (rs.next()) {
                idx = 0;
                rc = fetchFOLDER(rs, fldrInfo, new IntHolder(idx));
                if (rc != 0) {
                    logger.error("[FLDR] (getSysFldrInfo) fetchFOLDER Fail");
                    return rc;
                }
                // application IDs 1010 to 1090 may have more than one matching folder
                if (rs.next() && !(1010 <= nApplID && nApplID <= 1090)) {
                    logger.error("[FLDR] (getSysFldrInfo) : multiple rows selected");
                    return 3000;
                }
            } else {
                rc = 3202;
            }
        } catch (SQLException e) {
            logger.error("[FLDR] (getSysFldrInfo) SQLException(" + e.getErrorCode() + "," + e.getMessage() + ")");
            rc = 20000 + e.getErrorCode();
        } finally {
            tm.closeConnection(rs, stmt);
        }
        return rc;
    }

    /**
     * Sets bExistFldrMbr to whether the member table that FldrMngUtil picks for nApplType and
     * nApplID has a row for this folder and member. On an SQL error the holder is not set and
     * 20000 plus the vendor code is returned.
     */
    public int checkExistFldrMbr(TManagerIF tm, int nApplID, int nApplType, HS_ID hsFldrID, HS_ID hsFldrMbrID, BooleanHolder bExistFldrMbr) {
        if (logger.isDebugEnabled()) {
            logger.debug("[AnsiFldrFindDAO.checkExistFldrMbr] START" + ", nApplID = " + nApplID + ", nApplType = " + nApplType + ", hsFldrID = " + hsFldrID + ", hsFldrMbrID = " + hsFldrMbrID);
        }
        int rc = 0;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        StringBuffer sbSql = new StringBuffer();
        sbSql.append("select FLDRID from ").append(FldrMngUtil.getFldrmbrTableName(nApplType, nApplID)).append(" where FLDRID = ? and FLDRMBRID = ?");
        if ((stmt = tm.getPreparedStatement(sbSql.toString())) == null) {
            logger.error("[FLDR] (checkExistFldrMbr) getPreparedStatement() Fail ");
            return 3000;
        }
        if (logger.isDebugEnabled()) {
            logger.debug("[AnsiFldrFindDAO.checkExistFldrMbr] SQL = " + sbSql.toString() + ", hsFldrID = " + hsFldrID.toString() + ", hsFldrMbrID = " + hsFldrMbrID.toString());
        }
        try {
            int idx = 1;
            stmt.setString(idx++, hsFldrID.toString());
            stmt.setString(idx++, hsFldrMbrID.toString());
            rs = stmt.executeQuery();
            if (rs.next()) {
                bExistFldrMbr.setValue(true);
                if (logger.isDebugEnabled()) {
                    logger.debug("[AnsiFldrFindDAO.checkExistFldrMbr] bExistFldrMbr SET TRUE");
                }
            } else {
                bExistFldrMbr.setValue(false);
                if (logger.isDebugEnabled()) {
                    logger.debug("[AnsiFldrFindDAO.checkExistFldrMbr] bExistFldrMbr SET FALSE");
                }
            }
        } catch (SQLException e) {
            logger.error("[FLDR] (checkExistFldrMbr) SQLException(" + e.getErrorCode() + "," + e.getMessage() + ")");
            return 20000 + e.getErrorCode();
        } finally {
            tm.closeConnection(rs, stmt);
        }
        if (logger.isDebugEnabled()) {
            logger.debug("[AnsiFldrFindDAO.checkExistFldrMbr] bExistFldrMbr.getValue() = " + bExistFldrMbr.getValue());
        }
        if (logger.isDebugEnabled()) {
            logger.debug("[AnsiFldrFindDAO.checkExistFldrMbr] END, rc = " + rc);
        }
        return rc;
    }

    /**
     * count() without GROUP BY always returns exactly one row, so the unchecked rs.next() lands on
     * it and an empty folder gives 0.
     */
    public int getFldrMbrCnt(TManagerIF tm, int nApplID, int nApplType, HS_ID hsFldrID, IntHolder nMbrCnt) {
        int rc = 0;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        StringBuffer sbSql = new StringBuffer();
        sbSql.append("select count(FLDRID) from ").append(FldrMngUtil.getFldrmbrTableName(nApplType, nApplID)).append(" where FLDRID = ? ");
        if ((stmt = tm.getPreparedStatement(sbSql.toString())) == null) {
            logger.error("[FLDR] (getFldrMbrCnt) getPreparedStatement() Fail ");
            return 3000;
        }
        try {
            int idx = 1;
            stmt.setString(idx++, hsFldrID.toString());
            rs = stmt.executeQuery();
            rs.next();
            nMbrCnt.setValue(rs.getInt(1));
        } catch (SQLException e) {
            logger.error("[FLDR] (getFldrMbrCnt) SQLException(" + e.getErrorCode() + "," + e.getMessage() + ")");
            rc = 20000 + e.getErrorCode();
        } finally {
            tm.closeConnection(rs, stmt);
        }
        return rc;
    }

    public int getFldrMbrCnt(TManagerIF tm, int nApplID, int nApplType, ArrayList aIDs, HashMap mIDCnt) {
        int rc = 0;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        StringBuffer sbSql = new StringBuffer();
        // Counts members for several folders at once, with one IN list of aIDs.size()
        // placeholders, grouped by FLDRID. Folders without members produce no row and so get no
        // entry: IDs A and B, where only A has 3 members, leave mIDCnt as {A=3}. The map keys are
        // the FLDRID strings read back from the result.
        sbSql.append(" select FLDRID, COUNT(FLDRMBRID) from ").append(FldrMngUtil.getFldrmbrTableName(nApplType, nApplID)).append("  where FLDRID IN (").append(DAOUtil.getInParamSQLString(aIDs.size())).append(")").append(" group by FLDRID ");
        if ((stmt = tm.getPreparedStatement(sbSql.toString())) == null) {
            logger.error("[FLDR] (getFldrMbrCnt) getPreparedStatement() Fail ");
            return 3000;
        }
        try {
            if (aIDs.size() > 0) {
                DAOUtil.set(stmt, aIDs);
            }
            rs = stmt.executeQuery();
            while (rs.next()) {
                mIDCnt.put(DAOUtil.getString(rs, 1), new Integer(DAOUtil.getInt(rs, 2)));
            }
        } catch (SQLException e) {
            logger.error("[FLDR] (getFldrMbrCnt) SQLException(" + e.getErrorCode() + "," + e.getMessage() + ")");
            rc = 20000 + e.getErrorCode();
        } finally {
            tm.closeConnection(rs, stmt);
        }
        return rc;
    }

    /**
     * @brief  FLDROFFSPRS, FLDRAUTH 테이블 관련
     */

    public int getOffsprsToInsert(HS_ID hsFldrID, HS_ID hsParFldrID, HS_ID hsUserID,
                                  ArrayList aParFldrIDs, TManagerIF tm)
    {
        // Reads every PARFLDRID stored for the parent folder, including the parent's own row when
        // one exists, and then appends hsFldrID. The result is the parent's ancestor list with the
        // new folder added last: a parent P under root R with rows (P,R) and (P,P) gives R and P
        // in result order, followed by the new folder.
        int rc = 0;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        StringBuffer sbSql = new StringBuffer();
        ArrayList parm = new ArrayList();

        // 상위 폴더 ID 목록을 구한다.
        sbSql.append(" select PARFLDRID ")
        .append("   from FLDROFFSPRS where FLDRID = ? and USERID = ? ");
        parm.add(hsParFldrID.toString());
        parm.add(hsUserID.toString());

        if ((stmt = tm.getPreparedStatement(sbSql.toString())) == null) {
            logger.error("[FLDR] (getOffsprsToInsert) getPreparedStatement() Fail ");
            return 3000;
        }
        try {
            DAOUtil.set(stmt, parm);
            rs = stmt.executeQuery();
            while (rs.next()) {
                HS_ID hsID = new HS_ID();
                hsID = DAOUtil.getHS_ID(rs, 1, hsID);
                aParFldrIDs.add(hsID);
            }
            aParFldrIDs.add(new HS_ID(hsFldrID));
        } catch (SQLException sqlEx) {
            logger.error("[FLDR] (getOffsprsToInsert) SQLException(" +
                         sqlEx.getErrorCode() + "," + sqlEx.getMessage() + ")");
            return 20000 + sqlEx.getErrorCode();
        } finally {
            tm.closeConnection(rs, stmt);
        }
        return rc;
    }

    /**
     * Appends the descendant folder IDs of hsFldrID for the view user. With bGetSubroot false the
     * row where PARFLDRID equals FLDRID is dropped, so the folder itself comes back only when
     * bGetSubroot is true and such a row exists.
     */
    public int getOffsprs(HS_ID hsFldrID, HS_ID hsViewUserID, boolean bGetSubroot, ArrayList aFldrID,
                          TManagerIF tm)
    {
        int rc = 0;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        StringBuffer sbSql = new StringBuffer();
        ArrayList parm = new ArrayList();

        sbSql.append(" select fo.FLDRID ")
        .append("   from FLDROFFSPRS fo ")
        .append("  where fo.PARFLDRID = ? and fo.USERID = ? ");
		   parm.add(hsFldrID.toString());
		   parm.add(hsViewUserID.toString());

		// 하위 루트(자기 자신) 제외
		if(!bGetSubroot){
			sbSql.append(" and fo.PARFLDRID <> fo.FLDRID ");
		}

		if ((stmt = tm.getPreparedStatement(sbSql.toString())) == null) {
			logger.error("[FLDR] (getOffsprs) getPreparedStatement() Fail ");
			return 3000;
		}
		try {
			DAOUtil.set(stmt, parm);
			rs = stmt.executeQuery();
			while(rs.next()) {
				HS_ID hsID = new HS_ID();
				hsID = DAOUtil.getHS_ID(rs, 1, hsID);
				aFldrID.add(hsID);
			}
		}
		catch (SQLException sqlEx) {
			logger.error("[FLDR] (getOffsprs) SQLException("
				+sqlEx.getErrorCode()+","+sqlEx.getMessage()+")");
			return 20000+sqlEx.getErrorCode();
		}
		finally {
			tm.closeConnection(rs, stmt);
		}

		return rc;
	}

	public int getParFldrsWithAuth(FldrAuthInfo fai, ArrayList aParFldrIDs, TManagerIF tm)
	{
		int rc = 0;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		String szSql = null;
		ArrayList parm = new ArrayList();

	    // Returns the ancestors of fai.hsFldrID, excluding the folder itself, taken from the
	    // FLDROFFSPRS rows with the fixed all-zero USERID, that hold a FLDRAUTH grant for the same
	    // person and unit as fai.
	    szSql =
	    	" select /*+ ordered */ fo.PARFLDRID "        +
	    	"   from FLDROFFSPRS fo, FLDRAUTH fa "        +
	    	"  where fo.FLDRID = ?     "        +
	    	"    and fo.USERID = '00000000000000000000'    " +
	    	"    and fo.FLDRID <> fo.PARFLDRID     " +
			"    and fo.PARFLDRID = fa.FLDRID     " +
			"    and fa.AUTHPERSON = ?     "  +
			"    and fa.AUTHUNIT = ?  ";
	    parm.add(fai.hsFldrID.toString());
	    parm.add(fai.hsAuthPerson.toString());
	    // The unit byte is bound as its character, so a cAuthUnit of 51 is bound as "3".
	    parm.add(new Character((char)fai.cAuthUnit).toString());

		if ((stmt = tm.getPreparedStatement(szSql)) == null) {
			logger.error("[FLDR] (getParFldrsWithAuth) getPreparedStatement() Fail ");
			return 3000;
		}

		try {
			DAOUtil.set(stmt, parm);
			rs = stmt.executeQuery();
			while(rs.next()) {
		        HS_ID hsID = new HS_ID();
		        hsID = DAOUtil.getHS_ID(rs, 1, hsID);
		        aParFldrIDs.add(hsID);
			}
		}
		catch (SQLException sqlEx) {
			logger.error("[FLDR] (getParFldrsWithAuth) SQLException("
				+sqlEx.getErrorCode()+","+sqlEx.getMessage()+")");
			return 20000+sqlEx.getErrorCode();
		}
		finally {
			DAOUtil.dumpSQL(AnsiFldrFindDAO.logger, "getParFldrsWithAuth", szSql, parm);

			tm.closeConnection(rs, stmt);
		}
		return rc;
	}

	public int getAuth(HS_ID hsFldrID, byte cAuthUnit, HS_ID hsAuthPerson,
					   FldrAuthInfo fai, TManagerIF tm)
	{
		int rc = 0;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		StringBuffer sbSql = new StringBuffer();
		ArrayList parm = new ArrayList();

		// Reads the single grant for one folder, unit and person into fai by column position, or
		// returns 3202 when the grant does not exist.
		sbSql.append(" select ")
			 .append(" fa.FLDRID,\t\tfa.AUTHPERSON,\tfa.AUTHUNIT,\tfa.GRANTER, " +
					 " fa.AUTHMNG,      fa.FLDRVIEW,\tfa.FLDRCREATE,\tfa.FLDRMODIFY,\tfa.FLDRDELETE, " +
					 " fa.MBRLISTVIEW,  fa.MBRVIEW,\t\tfa.MBRCREATE,\tfa.MBRMODIFY,\tfa.MBRDELETE,  " +
					 " fa.DOCVIEW,\t\tfa.DOCCREATE,\tfa.DOCMODIFY,\tfa.DOCDELETE,  " +
					 " fa.APPAUTH1,\tfa.APPAUTH2,\tfa.APPAUTH3,\tfa.APPAUTH4,  " +
					 " fa.APPAUTH5 ")
			 .append("   from FLDRAUTH fa ")
			 .append("  where fa.FLDRID = ? and fa.AUTHUNIT = ? and fa.AUTHPERSON = ? ");
		parm.add(hsFldrID.toString());
		parm.add(new Character((char)cAuthUnit).toString());
		parm.add(hsAuthPerson.toString());

		if ((stmt = tm.getPreparedStatement(sbSql.toString())) == null) {
			logger.error("[FLDR] (getAuth) getPreparedStatement() Fail ");
			return 3000;
		}
		try {
			DAOUtil.set(stmt, parm);
			rs = stmt.executeQuery();
			if (rs.next()) {
				IntHolder nIdx = new IntHolder(0);
				rc = fetchFLDRAUTH(rs, fai, nIdx);
				if (rc != 0) {
					logger.error("[FLDR] (getAuth) fetchFLDRAUTH Fail");
					return rc;
				}
			}
			else
				return 3202;
		} catch (SQLException sqlEx) {
			logger.error("[FLDR] (getAuth) SQLException("
				+sqlEx.getErrorCode()+","+sqlEx.getMessage()+")");
			return 20000+sqlEx.getErrorCode();
		}
		finally {
			DAOUtil.dumpSQL(AnsiFldrFindDAO.logger, "getAuth", sbSql.toString(), parm);

			tm.closeConnection(rs, stmt);
		}
		return rc;
	}

	/**
	 * Chooses the grant-list SQL by scope and list type and adds one folder ID per FLDRID
	 * placeholder in it. cScope 49 ('1') covers a single folder with type 1 (plain grants) or type
	 * 2 (grants with names). cScope 50 ('2') covers the subtree with type 1 only. Anything else
	 * returns 3000.
	 */
	public int setSQLForGetAuthList(HS_ID hsFldrID, byte cScope, int nAuthListType,
						     StringBuffer sbSql, ArrayList parm)
	{
		int rc = 0;

		if (cScope == 49) {		// 단일 폴더
			switch (nAuthListType) {
			 case 1:
				sbSql.append(szSQLGetAuthList1);
				parm.add(hsFldrID.toString());
				break;
			 case 2:
				sbSql.append(szSQLGetAuthList2);
				// szSQLGetAuthList2 has one FLDRID placeholder in each of its three UNION
				// branches, hence three copies of the folder ID.
				parm.add(hsFldrID.toString()); parm.add(hsFldrID.toString());
				parm.add(hsFldrID.toString());
				break;
			 default:
				logger.error("[FLDR] (setSQLForGetAuthList) SingleFldr, Unknown AuthListType("
					+nAuthListType+")");
				return 3000;
			}
		}
		else if (cScope == 50) {	// 하위 트리
			switch (nAuthListType) {
			  case 1:
				sbSql.append(szSQLGetAuthList3);
				parm.add(hsFldrID.toString());
				break;
			  default:
				logger.error("[FLDR] (setSQLForGetAuthList) SubTree, Unknown AuthListType("
					+nAuthListType+")");
				return 3000;
			}
		}
		else {
			logger.error("[FLDR] (setSQLForGetAuthList) Unknown ListScope("+cScope+")");
			return 3000;
		}

		return rc;
	}

	public int setSQLForGetAuthMngList(HS_ID hsFldrID, byte cScope, int nAuthListType,
								StringBuffer sbSql, ArrayList parm)
	{
		int rc = 0;

		if (cScope == 49) {		// 단일 폴더
			switch (nAuthListType) {
			 case 1:
				sbSql.append(szSQLGetAuthMngList1);
				parm.add(hsFldrID.toString());
				break;
			 case 2:
				sbSql.append(szSQLGetAuthMngList2);
				// Two copies of the folder ID for the two UNION branches of szSQLGetAuthMngList2.
				parm.add(hsFldrID.toString()); parm.add(hsFldrID.toString());
				break;
			 default:
				logger.error("[FLDR] (setSQLForGetAuthMngList) SingleFldr, Unknown AuthListType("
					+nAuthListType+")");
				return 3000;
			}
		}

		return rc;
	}

	/**
	 * Builds the SQL with setSQLForGetAuthList and reads it with fetchAuthList using the same
	 * nAuthListType. Type 1 fills aAuth with FldrAuthInfo and type 2 with AuthData, so the SQL and
	 * the reader always agree on the column count.
	 */
	public int getAuthList(HS_ID hsFldrID, byte cScope, int nAuthListType, ArrayList aAuth,
                           TManagerIF tm)
    {
        int rc = 0;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        StringBuffer sbSql = new StringBuffer();
        ArrayList parm = new ArrayList();

        rc = setSQLForGetAuthList(hsFldrID, cScope, nAuthListType, sbSql, parm);
        if (rc != 0) {
            logger.error("[FLDR] (getAuthList) setSQLForGetAuthList Fail ");
            return rc;
        }

        if ((stmt = tm.getPreparedStatement(sbSql.toString())) == null) {
            logger.error("[FLDR] (getAuth) getPreparedStatement() Fail ");
            return 3000;
        }
        try {
            DAOUtil.set(stmt, parm);
            rs = stmt.executeQuery();
            rc = fetchAuthList(rs, nAuthListType, aAuth);
            if (rc != 0) {
                logger.error("[FLDR] (getAuthDataList) fetchAuthList Fail");
                return rc;
            }
        } catch (SQLException sqlEx) {
            logger.error("[FLDR] (getAuthDataList) SQLException(" + sqlEx.getErrorCode() + "," +
                         sqlEx.getMessage() + ")");
            return 20000 + sqlEx.getErrorCode();
        } finally {

            tm.closeConnection(rs, stmt);
        }
        return rc;
    }

	/**
	 * Same flow as getAuthList for the managed-grant lists built by setSQLForGetAuthMngList.
	 */
	public int getAuthMngList(HS_ID hsFldrID, byte cScope, int nAuthListType, ArrayList aAuth,
	                          TManagerIF tm)
	{
		int rc = 0;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		StringBuffer sbSql = new StringBuffer();
		ArrayList parm = new ArrayList();

		rc = setSQLForGetAuthMngList(hsFldrID, cScope, nAuthListType, sbSql, parm);
		if (rc != 0) {
			logger.error("[FLDR] (getAuthMngList) setSQLForGetAuthMngList Fail ");
			return rc;
		}

		if ((stmt = tm.getPreparedStatement(sbSql.toString())) == null) {
			logger.error("[FLDR] (getAuthMngList) getPreparedStatement() Fail ");
			return 3000;
		}
		try {
			DAOUtil.set(stmt, parm);
			rs = stmt.executeQuery();
			rc = fetchAuthList(rs, nAuthListType, aAuth);
			if (rc != 0) {
				logger.error("[FLDR] (getAuthMngList) fetchAuthList Fail");
				return rc;
			}
		} catch (SQLException sqlEx) {
			logger.error("[FLDR] (getAuthMngList) SQLException(" + sqlEx.getErrorCode() + "," +
					     sqlEx.getMessage() + ")");
			return 20000 + sqlEx.getErrorCode();
		} finally {
			tm.closeConnection(rs, stmt);
		}
		return rc;
	}



    @SneakyThrows
    public int getAncestors(
                              HS_ID hsViewUserID,
                              HS_ID hsFldrID,
                              int   nDepth,
                              boolean bAscending,
                              boolean bSelfAncestor,
                              ArrayList aParFldrs,
                              TManagerIF tm)
    {
        // Lists the ancestor folder IDs of hsFldrID in the view user's FLDROFFSPRS rows whose
        // FLDRDEPTH is greater than nDepth. Ancestors at depths 1, 2 and 3 with nDepth 1 give the
        // depth-2 and depth-3 folders, in that order when bAscending is true and reversed when it
        // is false.
        int rc = 0;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        StringBuffer sbSql = new StringBuffer();
        ArrayList parm = new ArrayList();

        sbSql.append(" select f.FLDRID ")
                .append("   from FOLDER f, FLDROFFSPRS fo ")
                .append("  where fo.FLDRID = ? ")
                .append("        and fo.USERID = ? ")
                .append("        and fo.PARFLDRID = f.FLDRID ");

        // bSelfAncestor true keeps the folder's own FLDROFFSPRS row as one of its ancestors.
        if( !bSelfAncestor )
            sbSql.append(" and fo.PARFLDRID <> fo.FLDRID ");

        sbSql.append("        and f.FLDRDEPTH > ? ")
                .append(" order by f.FLDRDEPTH ");

        if( !bAscending )
            sbSql.append(" desc ");

        // 3.parm setting
        parm.add(hsFldrID.toString());
        parm.add(hsViewUserID.toString());
        // nDepth is bound as its decimal text.
        parm.add(new Integer(nDepth).toString());

        if( (stmt=tm.getPreparedStatement(sbSql.toString())) == null )
        {
            logger.error("[FLDR] (getAncestors) getPreparedStatement() Fail ");
            return 3000;
        }

        try
        {
            // 4.set parm
            DAOUtil.set( stmt, parm );

            // 5.execute
            rs = stmt.executeQuery();

            // 6.fetch
            HS_ID hsParFldrID = null;
            while( rs.next() )
            {
                hsParFldrID = new HS_ID();
                hsParFldrID = DAOUtil.getHS_ID(rs,1,hsParFldrID);
                aParFldrs.add(hsParFldrID);
            }
        }
        catch(SQLException sqlEx)
        {
            logger.error( "[FLDR] (getAncestors) SQLException(" +
                                  sqlEx.getErrorCode() + "," +
                                  sqlEx.getMessage() + ")" );
            return 20000+sqlEx.getErrorCode();
        }
        finally
        {
            // 7.close connection
            tm.closeConnection( rs, stmt );
        }
        return rc;
    }

    @SneakyThrows
    public int getMaxParDepthWithSameAuth(
                              HS_ID hsViewUserID,
                              FldrAuthInfo fai,
                              IntHolder nMaxDepth,
                              TManagerIF tm)
    {
        // Stores in nMaxDepth the largest FLDRDEPTH among ancestors of fai.hsFldrID, excluding the
        // folder itself, that have a grant for the same person and unit whose GRANTER is not '3'.
        // With no such ancestor max() still returns one row holding NULL, and nMaxDepth then gets
        // whatever DAOUtil.getInt returns for NULL.
        int rc = 0;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        StringBuffer sbSql = new StringBuffer();
        ArrayList parm = new ArrayList();

        sbSql.append(" select /*+ index(fo XPKFLDROFFSPRS) */ max(f.FLDRDEPTH) ")
                .append("   from FLDROFFSPRS fo, FLDRAUTH fa, FOLDER f ")
                .append("  where fo.FLDRID = ? ")
                .append("        and fo.USERID = ? ")
                .append("\t\t and fo.FLDRID <> fo.PARFLDRID ")
                .append("\t\t and fo.PARFLDRID = fa.FLDRID ")
                .append("\t\t and fa.AUTHPERSON||'' = ? ")
                .append("\t\t and fa.AUTHUNIT||''= ? ")
                .append("\t\t and fa.GRANTER <> ").append('3')
                .append("        and f.FLDRID = fo.PARFLDRID ");

        // 3.parm setting
        parm.add(fai.hsFldrID.toString());
        parm.add(hsViewUserID.toString());
        parm.add(fai.hsAuthPerson.toString());
        parm.add(new Character((char)fai.cAuthUnit).toString());

        if( (stmt=tm.getPreparedStatement(sbSql.toString())) == null )
        {
            logger.error("[FLDR] (getMaxParDepthWithSameAuth) getPreparedStatement() Fail ");
            return 3000;
        }

        try
        {
            // 4.set parm
            DAOUtil.set( stmt, parm );

            // 5.execute
            rs = stmt.executeQuery();

            // 6.fetch
            if( rs.next() )
                nMaxDepth.setValue(DAOUtil.getInt(rs,1));
        }
        catch(SQLException sqlEx)
        {
            logger.error( "[FLDR] (getMaxParDepthWithSameAuth) SQLException(" +
                                  sqlEx.getErrorCode() + "," +
                                  sqlEx.getMessage() + ")" );
            return 20000+sqlEx.getErrorCode();
        }
        finally
        {
            // 7.close connection
            tm.closeConnection( rs, stmt );
        }
        return rc;
    }

    @SneakyThrows
    public int isTerminalAuth(
                              HS_ID hsViewUserID,
                              FldrAuthInfo fai,
                              TManagerIF tm)
    {
        // Tells whether any descendant of fai.hsFldrID, excluding the folder itself, has a grant
        // for the same person and unit. It returns 7142 when one exists and 7141 when none does,
        // so it never returns 0.
        int rc = 0;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        String sbSql = szSQLIsTerminalAuth;
        ArrayList parm = new ArrayList();

        // 3.parm setting
        parm.add(fai.hsFldrID.toString());
        parm.add(hsViewUserID.toString());
        parm.add(fai.hsAuthPerson.toString());
        parm.add(new Character((char)fai.cAuthUnit).toString());

        if( (stmt=tm.getPreparedStatement(sbSql.toString())) == null )
        {
            logger.error("[FLDR] (isTerminalAuth) getPreparedStatement() Fail ");
            return 3000;
        }

        try
        {
            // 4.set parm
            DAOUtil.set( stmt, parm );

            // 5.execute
            rs = stmt.executeQuery();

            // 6.fetch
            if( rs.next() )
                rc = 7142;
            else
                rc = 7141;
        }
        catch(SQLException sqlEx)
        {
            logger.error( "[FLDR] (isTerminalAuth) SQLException(" +
                                  sqlEx.getErrorCode() + "," +
                                  sqlEx.getMessage() + ")" );
            return 20000+sqlEx.getErrorCode();
        }
        finally
        {
            DAOUtil.dumpSQL(logger,"isTerminalAuth", sbSql.toString(),parm);

            // 7.close connection
            tm.closeConnection( rs, stmt );
        }
        return rc;
    }

    public int setSQLForGetShareFldrOwner(
        HS_ID       hsUserID,
        HS_ID       hsDeptID,
        int         nApplType,
        int         nOwnerType,
        StringBuffer sbSql,
        ArrayList   parm)
    {
        int rc = 0;

        // nOwnerType 51 ('3') picks the user query and 50 ('2') the department query. Both take
        // the same five values in the same order.
        if( nOwnerType == 51 )
            sbSql.append(sbSQLGetShareUsers.toString());
        else if( nOwnerType == 50 )
            sbSql.append(sbSQLGetShareDepts.toString());
        else
        {
            logger.error( "[FLDR] (setSQLForGetShareFldrOwner) Unknown OwnerType(" + nOwnerType + ")" );
            return 3000;
        }

        // parm setting
        parm.add(hsUserID.toString());
        parm.add(hsDeptID.toString());
        // Bound into GRANTER <> ?, so grants whose GRANTER is '1' are excluded.
        parm.add(new Character('1').toString());
        parm.add(hsUserID.toString());
        parm.add(hsDeptID.toString());

        // The optional APPLTYPE condition comes after the five base placeholders and before the
        // GROUP BY. The GROUP BY collapses the duplicate owners that several grants would
        // otherwise produce.
        if( nApplType != 1 )
        {
            sbSql.append(" and f.APPLTYPE = ? ");
            parm.add(new Integer(nApplType));
        }

        if( nOwnerType == 51 )
            sbSql.append(" group by f.OWNERID, ug.NAME, ug.DEPT_ID, ug.DEPT_NAME ");
        else if( nOwnerType == 50 )
            sbSql.append(" group by f.OWNERID, dg.DEPT_NAME ");

        return rc;
    }

    @SneakyThrows
    public int getShareFldrOwnerByType(
        HS_ID       hsUserID,
        HS_ID       hsDeptID,
        int         nApplType,
        int         nOwnerType,
        ArrayList   auni,
        TManagerIF  tm
    )
    {
        // Fills auni with one UserNameInfo per owner from the chosen share query. Each row's four
        // columns go to user ID, user name, department ID and department name; the user fields are
        // NULL for the department query.
        int rc = 0;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        StringBuffer sbSql = new StringBuffer();
        ArrayList parm = new ArrayList();

        rc = setSQLForGetShareFldrOwner(hsUserID,hsDeptID,nApplType,nOwnerType,sbSql,parm);
        if( rc != 0 )
        {
            logger.error( "[FLDR] (getShareFldrOwnerByType) setSQL Fail");
            return rc;
        }

        if( (stmt=tm.getPreparedStatement(sbSql.toString())) == null )
        {
            logger.error("[FLDR] (getShareFldrOwnerByType) getPreparedStatement() Fail ");
            return 3000;
        }

        try
        {
            // 4.set parm
            DAOUtil.set( stmt, parm );

            // 5.execute
            rs = stmt.executeQuery();

            // 6.fetch
            rc = fetchMultiRowUserNameInfo(rs,auni);
            if( rc != 0 )
            {
                logger.error( "[FLDR] (getShareUsers) fetchMultiRowUserNameInfo Fail");
                return rc;
            }
        }
        catch(SQLException sqlEx)
        {
            logger.error( "[FLDR] (isEmptyFldr) SQLException(" +
                                  sqlEx.getErrorCode() + "," +
                                  sqlEx.getMessage() + ")" );
            return 20000+sqlEx.getErrorCode();
        }
        finally
        {
            DAOUtil.dumpSQL(logger,"getShareFldrOwnerByType", sbSql.toString(),parm);

            // 7.close connection
            tm.closeConnection( rs, stmt );
        }
        return rc;
    }

    @SneakyThrows
    public int getDeptIDs(
        List  aDeptIDs,
        int   nSvrID,
        TManagerIF tm)
    {
        int rc = 0;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        // Appends one HS_ID per DEPT_GLOBAL row of server nSvrID, each built in SQL by prefixing
        // dept_id with a fixed 11-character string. getUserIDs does the same for USR_GLOBAL with
        // its own prefix.
        String szSql = " select '00000655370'||dept_id from dept_global where sv_id = ? ";

        if( (stmt=tm.getPreparedStatement(szSql)) == null )
        {
            logger.error("[FLDR] (getDeptIDs) getPreparedStatement() Fail ");
            return 3000;
        }

        try
        {
            // 4.set parm
            stmt.setInt(1,nSvrID);

            // 5.execute
            rs = stmt.executeQuery();

            // 6.fetch
            HS_ID hsDeptID = null;
            while( rs.next() )
            {
                hsDeptID = new HS_ID();
                hsDeptID = DAOUtil.getHS_ID(rs,1,hsDeptID);
                aDeptIDs.add(hsDeptID);
            }
        }
        catch(SQLException sqlEx)
        {
            logger.error( "[FLDR] (getDeptIDs) SQLException(" +
                                  sqlEx.getErrorCode() + "," +
                                  sqlEx.getMessage() + ")" );
            return 20000+sqlEx.getErrorCode();
        }
        finally
        {
            DAOUtil.dumpSQL(logger,"getDeptIDs", szSql,null);

            // 7.close connection
            tm.closeConnection( rs, stmt );
        }
        return rc;
    }

    @SneakyThrows
    public int getUserIDs(
        List  aUserIDs,
        int   nSvrID,
        TManagerIF tm)
    {
        int rc = 0;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        String szSql= " select '00000000010'||user_id from usr_global where sv_id = ? ";

        if( (stmt=tm.getPreparedStatement(szSql)) == null )
        {
            logger.error("[FLDR] (getUserIDs) getPreparedStatement() Fail ");
            return 3000;
        }

        try
        {
            // 4.set parm
            stmt.setInt(1,nSvrID);

            // 5.execute
            rs = stmt.executeQuery();

            // 6.fetch
            HS_ID hsUserID = null;
            while( rs.next() )
            {
                hsUserID = new HS_ID();
                hsUserID = DAOUtil.getHS_ID(rs,1,hsUserID);
                aUserIDs.add(hsUserID);
            }
        }
        catch(SQLException sqlEx)
        {
            logger.error( "[FLDR] (getUserIDs) SQLException(" +
                                  sqlEx.getErrorCode() + "," +
                                  sqlEx.getMessage() + ")" );
            return 20000+sqlEx.getErrorCode();
        }
        finally
        {
            DAOUtil.dumpSQL(logger,"getUserIDs", szSql,null);

            // 7.close connection
            tm.closeConnection( rs, stmt );
        }
        return rc;
    }

    private static boolean isExcludedAppl(int nApplID,ArrayList aExcludeAppl)
    {
        // Linear scan of aExcludeAppl. Each element must be an Integer or the cast throws
        // ClassCastException, and an empty list excludes nothing.
        for( int i=0; i < aExcludeAppl.size(); i++ )
        {
            if( nApplID == ((Integer)aExcludeAppl.get(i)).intValue() )
            {
                if (logger.isDebugEnabled())
                    logger.debug( "[FLDR] (isExcludeAppl) Exclude ApplID:("+((Integer)aExcludeAppl.get(i)).intValue() + ")");
                return true;
            }
        }
        return false;
    }

    public static int filterTree(
        ResultSet rs,
        TreeInfo ti,
        BooleanHolder bhMoreRow)
    {
        // Moves rs past rows that must not appear in the tree. It leaves rs on the next row to
        // show, or sets bhMoreRow false when rows run out. A row is hidden when its merged
        // FLDRVIEW is 50, the char code of '2', or its APPLID is in ti.aExcludeAppl. Reading the
        // columns by name works because the tree SELECT aliases max(fa.FLDRVIEW), f.FLDRDEPTH and
        // f.APPLID with these names.
        int rc = 0;
        boolean bExclude = false;
        short uwDepth=0;

        bhMoreRow.setValue(true);
        while(true)
        {
            bExclude = false;

            try
            {
                if( DAOUtil.getByte(rs,"FLDRVIEW") == 50 ||
                    isExcludedAppl(DAOUtil.getInt(rs,"APPLID"),ti.aExcludeAppl) )
                {
                    bExclude = true;
                }
                if( bExclude )
                {
                    // The hidden row's depth is the bound for skipping, relying on the
                    // LEVEL-sequence ordering to put a folder's deeper rows right after it. Depths
                    // 2 (hidden), 3, 4, 2 skip the 3 and 4 rows and stop on the second depth-2
                    // row, which the outer loop then checks again.
                    uwDepth = DAOUtil.getShort(rs,"FLDRDEPTH");
                    //go to next
                    while( true )
                    {
                        bhMoreRow.setValue(rs.next());
                        if( bhMoreRow.getValue() )
                        {
                            // skip the rows below the excluded folder
                            if( uwDepth < DAOUtil.getShort(rs,"FLDRDEPTH") )
                                continue;
                        }
                        break;
                    }
                }
            }
            catch(SQLException sqlEx)
            {
                logger.error( "[FLDR] (filterTree) SQLException(" +
                                      sqlEx.getErrorCode() + "," +
                                      sqlEx.getMessage() + ")" );
                return 20000+sqlEx.getErrorCode();
            }
            // Loops again only when the row just reached may itself need hiding. It stops on a
            // visible row or when no row remains.
            if( !bExclude || bhMoreRow.getValue() == false )
                break;
        }
        return rc;
    }

    private static int fetchMultiRowFldrInfo(ResultSet rs,ArrayList afi)
    {
        int rc = 0;
        IntHolder idx = new IntHolder();

        // A null afi returns 3000 before any row is read.
        if( afi == null )
        {
            logger.error( "[FLDR] (fetchMultiRowFldrInfo) aFldrInfo is null" );
            return 3000;
        }

        try
        {
            FldrInfo fi;
            while( rs.next() )
            {
                // idx restarts at 0 for each row and carries across the two fetch calls, so
                // FLDRSTRUCTURE reading starts where FOLDER reading stopped (column 23).
                idx.setValue(0);

                fi = new FldrInfo();

                if( (rc=fetchFOLDER(rs,fi,idx)) != 0 )
                {
                    logger.error( "[FLDR] (fetchMultiRowFldrInfo) fetchFldrInfo Fail" );
                    return rc;
                }

                if( (rc=fetchFLDRSTRUCTURE(rs,fi.fldrStrInfo,idx)) != 0 )
                {
                    logger.error( "[FLDR] (fetchMultiRowFldrInfo) fetchFldrInfo Fail" );
                    return rc;
                }
                afi.add(fi);
            }
        }
        catch(SQLException sqlEx)
        {
            logger.error( "[FLDR] (fetchMultiRowFldrInfo) SQLException(" +
                                  sqlEx.getErrorCode() + "," +
                                  sqlEx.getMessage() + ")" );
            return 20000+sqlEx.getErrorCode();
        }
        return rc;
    }

    private static int fetchMultiRowFLDRAUTH(ResultSet rs,ArrayList afai)
    {
        // Full-row form: reads all 23 FLDRAUTH columns of each row.
        return fetchMultiRowFLDRAUTH(rs,afai,false);
    }


    /**
     * 해당 SQL 조회 결과로부터 다수의 FLDRAUTH를 fetch해서 ArrayList에 저장한다.
     * @param rs 데이터 출력 결과물
     * @param  afai FldrAuthInfo의 목록을 담는 ArrayList
     * @param bKeyOnly 키만을 출력할 경우 true, 전부를 출력할 경우 false
     * @return 0 성공, 그 외 오류 코드
     */

    private static int fetchMultiRowFLDRAUTH(ResultSet rs, ArrayList afai, boolean bKeyOnly)
    {
        int rc = 0;
        IntHolder idx = new IntHolder();

        if (afai == null)
        {
            logger.error("[FLDR] fetchMultiRowFldrAuthInfo : aFldrAuthInfo is null");
            return 3000;
        }

        try
        {
            while (rs.next())
            {
                idx.setValue(0);
                FldrAuthInfo fai = new FldrAuthInfo();
                
                // fetchFLDRAUTH() 함수 3번째 인자 : 키만 fetch할지 여부
                rc = fetchFLDRAUTH(rs, fai, bKeyOnly, idx);
                if (rc != 0)
                {
                    logger.error("[FLDR] fetchFLDRAUTH Fail");
                    return rc;
                }
                afai.add(fai);
            }
            return rc;
        }
        catch(SQLException e)
        {
            logger.error("[FLDR] (fetchMultiRowFLDRAUTH) SQLException("
            +e.getErrorCode()+","+e.getMessage()+")");

            return 20000 + e.getErrorCode();
        }
    }


    /**
     * ResultSet에서 다수의 UserNameInfo를 fetch해서 ArrayList에 저장한다.
     * @param rs 데이터 출력 결과물
     * @param  auni UserNameInfo의 목록을 담는 ArrayList
     * @return 0 성공, 그 외 오류 코드
     */
    private static int fetchMultiRowUserNameInfo(ResultSet rs, ArrayList auni)
    {
        int rc = 0;
        IntHolder idx = new IntHolder();

        if (auni == null)
        {
            logger.error("[FLDR] (fetchMultiRowUserNameInfo) aUserNameInfo is null");
            return 3000;
        }

        try
        {
            while (rs.next())
            {
                idx.setValue(0);
                UserNameInfo uni = new UserNameInfo();
                rc = fetchUserNameInfo(rs, uni, idx);
                if(rc != 0)
                {
                    logger.error("[FLDR] (fetchMultiRowUserNameInfo) fetchUserNameInfo Fail");
                    return rc;
                }
                auni.add(uni);
            }
            return rc;
        }
        catch(SQLException e)
        {
            logger.error("[FLDR] (fetchMultiRowUserNameInfo) SQLException("
            +e.getErrorCode()+","+e.getMessage()+")");
            return 20000 + e.getErrorCode();
        }
    }


    /**
     * ResultSet에서 다수의 AuthData를 fetch해서 ArrayList에 저장한다.
     * @param rs 데이터 출력 결과물
     * @param  aad AuthData의 목록을 담는 ArrayList
     * @return 0 성공, 그 외 오류 코드
     */
    private static int fetchMultiRowAuthData(ResultSet rs, ArrayList aad)
    {
        int rc = 0;
        IntHolder idx = new IntHolder();

        if (aad == null)
        {
            logger.error("[FLDR] (fetchMultiRowAuthData) aAuthData is null");
            return 3000;
        }

        try
        {
            while (rs.next())
            {
                idx.setValue(0);
                AuthData ad = new AuthData();
                rc = fetchAuthData(rs, ad, idx);

                if (rc != 0)
                {
                    logger.error("[FLDR] (fetchMultiRowAuthData) fetchAuthData Fail");
                    return rc;
                }
                aad.add(ad);
            }
            return rc;
        }
        catch(SQLException e)
        {
            logger.error("[FLDR] (fetchMultiRowAuthData) SQLException("
            +e.getErrorCode()+","+e.getMessage()+")");
            return 20000 + e.getErrorCode();
        }
    }

    private static int fetchFldrTree(ResultSet rs, TreeInfo ti)
    {
        // Drives the tree fetch. For each row, filterTree may advance rs past hidden rows, and if
        // a row remains it becomes a TreeNodeInfo appended to ti.aTreeNode. The loop's own
        // rs.next() then moves past the row just fetched, so filtering and fetching share one
        // cursor.
        int rc = 0;
        BooleanHolder bhMoreRow = new BooleanHolder();

        try     // SQLException
        {

            while(rs.next())
            {
                // Reset before each filter pass. filterTree sets it false only when it runs out of
                // rows while skipping.
                bhMoreRow.setValue(true);
                TreeNodeInfo tni = new TreeNodeInfo();

                rc = filterTree(rs, ti, bhMoreRow);
                if(rc != 0)
                {
                    logger.error("[FLDR] (fetchFldrTree) filterTree Fail");
                    return rc;
                }

                // When filtering ended without a row, the TreeNodeInfo created for this pass is
                // dropped.
                if(bhMoreRow.getValue() == true )
                {
                    rc = fetchTreeNode(rs, tni);
                    if(rc != 0)
                    {
                        logger.error("[FLDR] (fetchFldrTree) fetchTreeNode Fail");
                        return rc;
                    }
                    ti.aTreeNode.add(tni);
                }
            }     // end of while
            return rc;
        }
        catch(SQLException e)
        {
            logger.error("[FLDR] (fetchFldrTree) SQLException("
            +e.getErrorCode()+","+e.getMessage()+")");
            return 20000 + e.getErrorCode();
        }
    }

    private static int fetchAuthList(ResultSet rs, int nAuthListType, ArrayList aAuth)
    {
        // Must receive the same nAuthListType used to build the SQL. Type 1 rows have the 23
        // FLDRAUTH columns; type 2 rows add a 24th name column that fetchAuthData reads.
        switch(nAuthListType)
        {
            case 1:
                return fetchMultiRowFLDRAUTH(rs, aAuth);

            case 2:
                return fetchMultiRowAuthData(rs, aAuth);

            default:
                logger.error("[FLDR] (fetchAuthList) Unknown AuthListType("+nAuthListType+")");
                return 3000;
        }

    }

    private static int fetchTreeNode(ResultSet rs, TreeNodeInfo tni)
    {
        // Reads one tree row in the column order of szSQLGetTreeCols plus addTreeCond's remark.
        // That is 22 FOLDER columns, 23 FLDRAUTH columns with NULL AUTHPERSON, AUTHUNIT and
        // GRANTER from the merged form, then VIEWPARID, VIEWDEPTH, VIEWSIBSEQ and the remark: 49
        // in all.
        int rc = 0;

        if (tni == null)
        {
            logger.error("[FLDR] fetchTreeNode : TreeNodeInfo is null");
            return 3000;
        }
        IntHolder idx = new IntHolder(0);

        rc = fetchFOLDER(rs, tni.fldrInfo, idx);
        if(rc != 0)
        {
            logger.error("[FLDR] fetchFOLDER Fail");

            return rc;
        }

        rc = fetchFLDRAUTH(rs, tni.fldrAuthInfo, idx);
        if(rc != 0)
        {
            logger.error("[FLDR] fetchFLDRAUTH Fail");

            return rc;
        }

        try
        {
        
            // These four reads continue from idx 45, where the FOLDER and FLDRAUTH reads stopped.
            DAOUtil.getHS_ID(rs,  idx.inc(), tni.hsViewParID);
            tni.uwViewDepth = DAOUtil.getShort(rs, idx.inc());
            tni.ulViewSibSeq = DAOUtil.getInt(rs,  idx.inc());
            tni.szRemark = DAOUtil.getString(rs, idx.inc());

            return rc;
        }
        
        catch(SQLException e)
        {
            logger.error("[FLDR] (fetchTreeNode) SQLException("
            +e.getErrorCode()+","+e.getMessage()+")");
            return 20000 + e.getErrorCode();
        }
    }

    private static int fetchFldrInfo(ResultSet rs, FldrInfo fi)
    {
        // Moves to the first row itself and reads 22 FOLDER columns and then 25 FLDRSTRUCTURE
        // columns into fi and fi.fldrStrInfo. A missing row returns 3202, and a null fi returns
        // 3000 before the cursor moves.
        int rc = 0;

        if(fi == null)
        {
            logger.error("[FLDR] (fetchFldrInfo) fldrInfo is null");
            return 3000;
        }

        try
        {
        
            if(!rs.next())
            {
                logger.error("[FLDR] (fetchFldrInfo) No Data Found");
                return 3202;
            }
        }
        catch(SQLException e)
        {
            logger.error("[FLDR] (fetchFldrInfo) SQLException("
            +e.getErrorCode()+","+e.getMessage()+")");
            return 20000 + e.getErrorCode();
        }

        IntHolder idx = new IntHolder(0);

        rc = fetchFOLDER(rs, fi, idx);
        if(rc != 0)
        {
            logger.error("[FLDR] fetchFOLDER Fail");
            return rc;
        }

        rc = fetchFLDRSTRUCTURE(rs, fi.fldrStrInfo, idx);
        if(rc != 0)
        {
            logger.error("[FLDR] fetchFLDRSTRUCTURE Fail");
            return rc;
        }
        return 0;
    }

    private static int fetchPrevAndNextInfo(ResultSet rs,
                                            HS_ID hsPrevFldrID,
                                            IntHolder ulPrevSibSeq,
                                            HS_ID hsNextFldrID,
                                            IntHolder ulNextSibSeq)
    {
        // Expects the two ordered rows from setSQLForPrevAndNextInfo. The first goes to the prev
        // holders and the second to the next holders, read by the FLDRID and VIEWSIBSEQ labels
        // each branch defines. Fewer than two rows returns 3000.
        try
        {
            if(!rs.next())
            {
                logger.error("[FLDR] Prev. Data Fetch Fail");
                return 3000;
            }
            hsPrevFldrID.set(DAOUtil.getString(rs, "FLDRID"));
            ulPrevSibSeq.setValue(rs.getInt("VIEWSIBSEQ"));

            if(!rs.next())
            {
                logger.error("[FLDR] Next. Data Fetch Fail");
                return 3000;
            }

            hsNextFldrID.set(DAOUtil.getString(rs, "FLDRID"));
            ulNextSibSeq.setValue(rs.getInt("VIEWSIBSEQ"));

            return 0;

        }

        catch(SQLException e)
        {
            logger.error("[FLDR] (fetchPrevAndNextInfo) SQLException("
            +e.getErrorCode()+","+e.getMessage()+")");
            return 20000 + e.getErrorCode();

        }
    }

    /**
     * ResultSet에서 하나의 AUTHDATA를 fetch해서 AuthData에 저장한다.
     * @param rs 데이터 출력 결과물
     * @param  ad AuthData의 레퍼런스
     * @param  idx 현재 Parsing index
     * @return 0 성공, 그 외 오류 코드
     */

    private static int fetchAuthData(ResultSet rs, AuthData ad, IntHolder idx)
    {
        int rc = 0;

        if (ad == null)
        {
            logger.error("[FLDR] fetchAuthData : AuthData is null");
            return 3000;
        }

        try
        {
            rc = fetchFLDRAUTH(rs, ad.fldrAuthInfo, idx);
            
            if(rc != 0)
            {
                logger.error("[FLDR] (fetchAuthData) fetchFLDRAUTH Fail ");
                return rc;
            }
            // The column after the 23 FLDRAUTH columns is the display name: a user NAME, a
            // DEPT_NAME, or the literal from szSQLGetAuthList2.
            ad.szAuthPersonName = DAOUtil.getString(rs, idx.inc());
        }
        catch(SQLException e)
        {
            logger.error("[FLDR] (fetchAuthData) SQLException("
            +e.getErrorCode()+","+e.getMessage()+")");
            return 20000 + e.getErrorCode();
        }
        if (logger.isDebugEnabled())
        {
        }
        return 0;
    }

    /**
     * ResultSet에서 하나의 UserNameInfo를 fetch해서 UserNameInfo에 저장한다.
     * @param rs 데이터 출력 결과물
     * @param  uni UserNameInfo의 레퍼런스
     * @param  idx 현재 Parsing index
     * @return 0 성공, 그 외 오류 코드
     */

    private static int fetchUserNameInfo(ResultSet rs, UserNameInfo uni, IntHolder idx)
    {
        if(uni== null)
        {
            logger.error("[FLDR] fetchUserNameInfo : UserNameInfo is null");
            return 3000;
        }
        try
        {

            // Reads four consecutive columns: user ID, user name, department ID and department
            // name, the order in which each query read through this helper selects them.
            uni.hsUserID = DAOUtil.getHS_ID(rs, idx.inc(), uni.hsUserID);
            uni.szUserName = DAOUtil.getString(rs,idx.inc());
            uni.hsDeptID = DAOUtil.getHS_ID(rs, idx.inc(), uni.hsDeptID);
            uni.szDeptName = DAOUtil.getString(rs,idx.inc());

        }
        catch(SQLException e)
        {
            logger.error("[FLDR] (fetchUserNameINfo) SQLException("
            +e.getErrorCode()+","+e.getMessage()+")");
            return 20000 + e.getErrorCode();
        }

        if (logger.isDebugEnabled())
        {
        }
        return 0;
    }

    /**
     * ResultSet에서 FOLDER을 fetch해서 FldrInfo에 저장한다.
     * @param rs 데이터 출력 결과물
     * @param  fi FldrInfo의 레퍼런스
     * @param  idx 현재 Parsing index
     * @return 0 성공, 그 외 오류 코드
     */

    private static int fetchFOLDER(ResultSet rs, FldrInfo fi, IntHolder idx)
    {
        if(fi == null) {
            logger.error("[FLDR] fetchFOLDER : fldrInfo is null");
            return 3000;
        }
        try
        {
            // idx.inc() is called once per column, so the 22 reads must follow the SELECT order
            // exactly. Adding a column to a query without adding a read here shifts every later
            // field. Callers start idx at 0, so these reads cover columns 1 to 22.
            fi.hsFldrID = DAOUtil.getHS_ID(rs, idx.inc(), fi.hsFldrID);    // FLDRID
            fi.szFldrName = DAOUtil.getString(rs, idx.inc());   // FLDRNAME
            fi.cFldrType = DAOUtil.getByte(rs, idx.inc());    // FLDRTYPE

            fi.hsParFldrID = DAOUtil.getHS_ID(rs, idx.inc(), fi.hsParFldrID);     // PARFLDRID
            fi.uwFldrDepth = DAOUtil.getShort(rs, idx.inc());     // FLDRDEPTH
            fi.ulSibSeq  = DAOUtil.getInt(rs, idx.inc());     // SIBSEQ
            fi.cOwnerType = DAOUtil.getByte(rs, idx.inc());     // OWNERTYPE

            fi.hsOwnerID = DAOUtil.getHS_ID(rs, idx.inc(), fi.hsOwnerID);     // OWNERID
            fi.cOwnerRoleType = DAOUtil.getByte(rs, idx.inc());     // OWNERROLETYPE
            fi.ulApplType = DAOUtil.getInt(rs, idx.inc());    // APPLTYPE

            fi.ulApplID  = DAOUtil.getInt(rs, idx.inc());         // APPLID
            fi.ulApplCode = DAOUtil.getInt(rs, idx.inc()); // APPLCODE
            fi.ulEventType = DAOUtil.getInt(rs, idx.inc());       // EVENTTYPE

            fi.ulEventCode = DAOUtil.getInt(rs, idx.inc());       // EVENTCODE
            fi.fVerMngFlag = DAOUtil.getByte(rs, idx.inc());      // VERMNGFLAG
            fi.szFldrInfoTable = DAOUtil.getString(rs, idx.inc());  // FLDRINFOTABLE

            fi.szDocInfoTable = DAOUtil.getString(rs, idx.inc());   // DOCINFOTABLE
            fi.tCreDate = DAOUtil.getHDDate(rs, idx.inc());       // CREDATE
            fi.hsCreUserID = DAOUtil.getHS_ID(rs, idx.inc(), fi.hsCreUserID);       // CREUSERID

            fi.tUpdDate = DAOUtil.getHDDate(rs, idx.inc());       // UPDDATE
            fi.hsUpdUserID = DAOUtil.getHS_ID(rs, idx.inc(), fi.hsUpdUserID);       // UPDUSERID
            fi.szYear = DAOUtil.getString(rs, idx.inc());       // YEAR

        } catch(SQLException e)
        {
            logger.error("[FLDR] (fetchFOLDER) SQLException("
            +e.getErrorCode()+","+e.getMessage()+")");
            return 20000 + e.getErrorCode();
        }

        if (logger.isDebugEnabled())
        {
        }
        return 0;
    }

    /**
     * ResultSet에서 FLDRSTRUCTURE을 fetch해서 FldrStrInfo에 저장한다.
     * @param rs 데이터 출력 결과물
     * @param  fsi FldrStrInfo의 레퍼런스
     * @param  idx 현재 Parsing index
     * @return 0 성공, 그 외 오류 코드
     */

    private static int fetchFLDRSTRUCTURE(ResultSet rs, FldrStrInfo fsi, IntHolder idx)
    {
        if(fsi == null) {
            logger.error("[FLDR] fetchFLDRSTRUCTURE : fldrStrInfo is null");
            return 3000;
        }
        try
        {
            // Reads 25 columns in FLDRSTRUCTURE order: USERID, FLDRID, VIEWPARID, VIEWDEPTH,
            // VIEWSIBSEQ, then LEVEL1SEQ through LEVEL20SEQ. Callers that run it after fetchFOLDER
            // continue from idx 22, so it reads columns 23 to 47.
            fsi.hsUserID = DAOUtil.getHS_ID(rs, idx.inc(), fsi.hsUserID);
            fsi.hsFldrID = DAOUtil.getHS_ID(rs, idx.inc(), fsi.hsFldrID);     // FLDRID
            fsi.hsViewParID = DAOUtil.getHS_ID(rs, idx.inc(), fsi.hsViewParID);

            fsi.uwViewDepth = DAOUtil.getShort(rs, idx.inc());     // VIEWDEPTH
            fsi.ulViewSibSeq = DAOUtil.getInt(rs, idx.inc());
            fsi.ulLevel1Seq = DAOUtil.getInt(rs, idx.inc());

            fsi.ulLevel2Seq = DAOUtil.getInt(rs, idx.inc());
            fsi.ulLevel3Seq = DAOUtil.getInt(rs, idx.inc());
            fsi.ulLevel4Seq = DAOUtil.getInt(rs, idx.inc());

            fsi.ulLevel5Seq = DAOUtil.getInt(rs, idx.inc());
            fsi.ulLevel6Seq = DAOUtil.getInt(rs, idx.inc());
            fsi.ulLevel7Seq = DAOUtil.getInt(rs, idx.inc());

            fsi.ulLevel8Seq = DAOUtil.getInt(rs, idx.inc());
            fsi.ulLevel9Seq = DAOUtil.getInt(rs, idx.inc());
            fsi.ulLevel10Seq = DAOUtil.getInt(rs, idx.inc());

            fsi.ulLevel11Seq = DAOUtil.getInt(rs, idx.inc());
            fsi.ulLevel12Seq = DAOUtil.getInt(rs, idx.inc());
            fsi.ulLevel13Seq = DAOUtil.getInt(rs, idx.inc());

            fsi.ulLevel14Seq = DAOUtil.getInt(rs, idx.inc());
            fsi.ulLevel15Seq = DAOUtil.getInt(rs, idx.inc());
            fsi.ulLevel16Seq = DAOUtil.getInt(rs, idx.inc());

            fsi.ulLevel17Seq = DAOUtil.getInt(rs, idx.inc());
            fsi.ulLevel18Seq = DAOUtil.getInt(rs, idx.inc());
            fsi.ulLevel19Seq = DAOUtil.getInt(rs, idx.inc());

            fsi.ulLevel20Seq = DAOUtil.getInt(rs, idx.inc());

        } catch(SQLException e)
        {
            logger.error("[FLDR] (fetchFLDRSTRUCTURE) SQLException("
            +e.getErrorCode()+","+e.getMessage()+")");
            return 20000 + e.getErrorCode();
        }

        if (logger.isDebugEnabled())
        {
        }
        return 0;
    }

    /**
     * ResultSet에서 FLDRAUTH를 fetch해서 FldrAuthInfo에 저장한다.
     * @param rs 데이터 출력 결과물
     * @param  fai FldrAuthInfo의 레퍼런스
     * @param  idx 현재 Parsing index
     * @return 0 성공, 그 외 오류 코드
     */

    private static int fetchFLDRAUTH(ResultSet rs, FldrAuthInfo fai, IntHolder idx)
    {
        return fetchFLDRAUTH(rs, fai, false, idx);
    }

    /**
     * With bKeyOnly true only FLDRID, AUTHPERSON and AUTHUNIT are read, three calls to idx.inc().
     * Otherwise all 23 columns are read, and fetchTreeNode and fetchAuthData depend on that count
     * to find their following columns.
     */
    private static int fetchFLDRAUTH(ResultSet rs, FldrAuthInfo fai, boolean bKeyOnly, IntHolder idx)
    {

        if(fai == null) {
            logger.error("[FLDR] fetchFLDRAUTH : fldrAuthInfo is null");

            return 3000;
        }
        try
        {
            fai.hsFldrID = DAOUtil.getHS_ID(rs, idx.inc(), fai.hsFldrID);      // FLDRID
            fai.hsAuthPerson = DAOUtil.getHS_ID(rs, idx.inc(), fai.hsAuthPerson);  // AUTHPERSON

            fai.cAuthUnit = DAOUtil.getByte(rs, idx.inc());       // AUTHUNIT
            if (!bKeyOnly)  // 키만을 출력할 경우 생략, 그렇지 않을 경우 전부 출력
            {
                fai.cGranter = DAOUtil.getByte(rs, idx.inc());     // GRANTER

                fai.cAuthMng = DAOUtil.getByte(rs, idx.inc());      // AUTHMNG
                fai.cFldrView = DAOUtil.getByte(rs, idx.inc());   // FLDRVIEW
                fai.cFldrCreate = DAOUtil.getByte(rs, idx.inc());      // FLDRCREATE

                fai.cFldrModify = DAOUtil.getByte(rs, idx.inc());     // FLDRMODIFY
                fai.cFldrDelete = DAOUtil.getByte(rs, idx.inc());     // FLDRDELETE
                fai.cMbrListView = DAOUtil.getByte(rs, idx.inc());    // MBRLISTVIEW

                fai.cMbrView = DAOUtil.getByte(rs, idx.inc());        // MBRVIEW
                fai.cMbrCreate = DAOUtil.getByte(rs, idx.inc());      // MBRCREATE
                fai.cMbrModify = DAOUtil.getByte(rs, idx.inc());      // MBRMODIFY

                fai.cMbrDelete = DAOUtil.getByte(rs, idx.inc());      // MBRDELETE
                fai.cDocView = DAOUtil.getByte(rs, idx.inc());        // DOCVIEW
                fai.cDocCreate = DAOUtil.getByte(rs, idx.inc());      // DOCCREATE

                fai.cDocModify = DAOUtil.getByte(rs, idx.inc());      // DOCMODIFY
                fai.cDocDelete = DAOUtil.getByte(rs, idx.inc());      // DOCDELETE
                fai.cAppAuth1 = DAOUtil.getByte(rs,  idx.inc());       // APPAUTH1

                fai.cAppAuth2 = DAOUtil.getByte(rs,  idx.inc());       // APPAUTH2
                fai.cAppAuth3 = DAOUtil.getByte(rs,  idx.inc());       // APPAUTH3
                fai.cAppAuth4 = DAOUtil.getByte(rs,  idx.inc());       // APPAUTH4

                fai.cAppAuth5 = DAOUtil.getByte(rs,  idx.inc());       // APPAUTH5
            }
        } catch(SQLException e)
        {
            logger.error("[FLDR] (fetchFLDRAUTH) SQLException("
            +e.getErrorCode()+","+e.getMessage()+")");
            return 20000 + e.getErrorCode();
        }

        if (logger.isDebugEnabled())
        {
        }
        return 0;

    }

    /**
     * 지정된 Base Directory에 FOLDER 정보를 export 한다.
     * @param tm TManagerIF
     * @param lstFldrID List<HS_ID>
     * @param szBaseDir String
     * @param hfi HRSFileInfo
     * @return exportResultSet()의 결과
     */

    public int exportFOLDER(TManagerIF tm, List lstFldrID, String szBaseDir,
        HRSFileInfo hfi)
    {
        // Exports the FOLDER rows of the listed folders. DAOUtil.getInParamSQLString sizes the IN
        // list to lstFldrID, and lstFldrID itself is the parameter list, so each element binds one
        // placeholder in order.
        String szSql = new StringBuffer()
            .append(" select ")
            .append(" f.FLDRID,\t\t")  // 1
            .append(" f.FLDRNAME,\t")  // 2
            .append("f.FLDRTYPE,\t\t")  // 3
            .append("f.PARFLDRID,  ")  // 4
            .append("f.FLDRDEPTH\t\t")    // 5
            .append(" FLDRDEPTH,\t\t")
            .append("f.SIBSEQ,\t\t")  // 6
            .append("f.OWNERTYPE,\t")// 7
            .append("f.OWNERID,  ")// 8
            .append("f.OWNERROLETYPE, ")     // 9
            .append("f.APPLTYPE,\t")// 10
            .append("f.APPLID\t\t")  // 11
            .append("APPLID,\t\t\t")
            .append("f.APPLCODE,  ")// 12
            .append("f.EVENTTYPE,\t ")       // 13
            .append("f.EVENTCODE,\t")// 14
            .append("f.VERMNGFLAG,\t")// 15
            .append("f.FLDRINFOTABLE,  ")// 16
            .append("f.DOCINFOTABLE,\t ")      // 17
            .append("f.CREDATE,\t\t")      // 18
            .append("f.CREUSERID,\t")          // 19
            .append("f.UPDDATE, \t\t")        // 20
            .append("f.UPDUSERID,\t")           // 21
            .append("f.YEAR    ")               // 22
            .append("from FOLDER f   ")
            .append("where f.FLDRID in (")
            .append(DAOUtil.getInParamSQLString(lstFldrID.size()))
            .append(")")
            .toString();

        hfi.setTableName("FOLDER");
        // The key is column 1 of this SELECT, FLDRID; the table name and commit mode are set on
        // hfi before exportResultSet runs.
        hfi.setKeyCols("1");
        hfi.setCommitMode(1);

        return exportResultSet(tm, szSql, lstFldrID, szBaseDir, hfi);
    }
    


	public int exportFOLDER(TManagerIF tm
			, String       szListSql
			, String       szBaseDir
			, HRSFileInfo  hfi
	) {			
		// szListSql is inserted into the IN clause as SQL text, so nothing is bound and the empty
		// lstFldrID is passed as the parameter list.
		String	  szSql    = null;
		ArrayList lstFldrID = new ArrayList(); 
        
		// ------------------------------------------------[	FROM FOLDER f	]
		// 1 .FLDRID
		// 2 .FLDRNAME
		// 3 .FLDRTYPE
		// 4 .PARFLDRID
		// 5 .FLDRDEPTH
		// 6 .SIBSEQ
		// 7 .OWNERTYPE
		// 8 .OWNERID
		// 9 .OWNERROLETYPE
		// 10.APPLTYPE
		// 11.APPLID
		// 12.APPLCODE
		// 13.EVENTTYPE
		// 14.EVENTCODE
		// 15.VERMNGFLAG
		// 16.FLDRINFOTABLE
		// 17.DOCINFOTABLE
		// 18.CREDATE
		// 19.CREUSERID
		// 20.UPDDATE
		// 21.UPDUSERID
		// 22.YEAR
		szSql = new StringBuffer( )
			.append(" select ")
			.append("        f.FLDRID,		 f.FLDRNAME,	")
			.append("        f.FLDRTYPE,		f.PARFLDRID, ")
			.append("        f.FLDRDEPTH		FLDRDEPTH,		")
			.append("        f.SIBSEQ,		f.OWNERTYPE,	")
			.append("        f.OWNERID, ")
			.append("        f.OWNERROLETYPE, f.APPLTYPE,	")
			.append("        f.APPLID		APPLID,			")
			.append("        f.APPLCODE, ")
			.append("        f.EVENTTYPE,	 f.EVENTCODE,	")
			.append("        f.VERMNGFLAG,	f.FLDRINFOTABLE, ")
			.append("        f.DOCINFOTABLE,	 f.CREDATE,		")
			.append("        f.CREUSERID,	f.UPDDATE, 		")
			.append("        f.UPDUSERID,	f.YEAR ")
			.append("   from FOLDER f  ")
			.append("  where f.FLDRID in (").append(szListSql).append(")")
			.toString();
			
	
		hfi.setTableName("FOLDER");
		hfi.setKeyCols("1");
		hfi.setCommitMode(1);			
		
		return exportResultSet(tm, szSql, lstFldrID, szBaseDir, hfi);
	}



	/**
	 * Export:  FLDRSTRUCTURE In ( Folder List )	
	 */
	public int exportFLDRSTRUCTURE(TManagerIF tm
            , List         lstFldrID
            , String       szBaseDir
            , HRSFileInfo  hfi
    ) {
		// Exports FLDRSTRUCTURE rows of the listed folders, one per user. Key positions 1;2 pick
		// USERID and FLDRID in this SELECT.
		String	szSql = null;

		// ------------------------------------------------[	FROM FLDRSTRUCTURE fs	]
		// 1 USERID
		// 2 FLDRID
		// 3 VIEWPARID
		// 4 VIEWDEPTH
		// 5 VIEWSIBSEQ
		// 6 LEVEL1SEQ
		// 7 LEVEL2SEQ
		// 8 LEVEL3SEQ
		// 9 LEVEL4SEQ
		// 10 LEVEL5SEQ
		// 11 LEVEL6SEQ
		// 12 LEVEL7SEQ
		// 13 LEVEL8SEQ
		// 14 LEVEL9SEQ
		// 15 LEVEL10SEQ
		// 16 LEVEL11SEQ
		// 17 LEVEL12SEQ
		// 18 LEVEL13SEQ
		// 19 LEVEL14SEQ
		// 20 LEVEL15SEQ
		// 21 LEVEL16SEQ
		// 22 LEVEL17SEQ
		// 23 LEVEL18SEQ
		// 24 LEVEL19SEQ
		// 25 LEVEL20SEQ
		szSql = new StringBuffer( )
			.append(" select ")
			.append("        fs.USERID,		fs.FLDRID,		fs.VIEWPARID,	fs.VIEWDEPTH, ")
			.append("        fs.VIEWSIBSEQ, ")
			.append("        fs.LEVEL1SEQ, ")
			.append("        fs.LEVEL2SEQ, 	fs.LEVEL3SEQ, ")
			.append("        fs.LEVEL4SEQ, 	fs.LEVEL5SEQ, ")
			.append("        fs.LEVEL6SEQ, ")
			.append("        fs.LEVEL7SEQ, 	fs.LEVEL8SEQ, ")
			.append("        fs.LEVEL9SEQ,  fs.LEVEL10SEQ, ")
			.append("        fs.LEVEL11SEQ, ")
			.append("        fs.LEVEL12SEQ, fs.LEVEL13SEQ, ")
			.append("        fs.LEVEL14SEQ, fs.LEVEL15SEQ, ")
			.append("        fs.LEVEL16SEQ, ")
			.append("        fs.LEVEL17SEQ, fs.LEVEL18SEQ, ")
			.append("        fs.LEVEL19SEQ, fs.LEVEL20SEQ ")
			.append("   from FLDRSTRUCTURE fs  ")
			.append("  where fs.FLDRID in (")
			.append(DAOUtil.getInParamSQLString(lstFldrID.size())).append(")")
			.toString();
	
		hfi.setTableName("FLDRSTRUCTURE");
		hfi.setKeyCols("1;2");
		hfi.setCommitMode(1);		
		
		return exportResultSet(tm, szSql, lstFldrID, szBaseDir, hfi);    	
    }    

	public int exportFLDRSTRUCTURE(TManagerIF tm, String szListSql, String szBaseDir, HRSFileInfo hfi) {
		// SQL-text form of the FLDRSTRUCTURE export; szListSql goes into the IN clause and nothing
		// is bound.
		String	  szSql    		 = null;
		ArrayList lstFldrID 	 = new ArrayList(); 
		
		// ------------------------------------------------[	FROM FLDRSTRUCTURE fs	]
		// 1 USERID
		// 2 FLDRID
		// 3 VIEWPARID
		// 4 VIEWDEPTH
		// 5 VIEWSIBSEQ
		// 6 LEVEL1SEQ
		// 7 LEVEL2SEQ
		// 8 LEVEL3SEQ
		// 9 LEVEL4SEQ
		// 10 LEVEL5SEQ
		// 11 LEVEL6SEQ
		// 12 LEVEL7SEQ
		// 13 LEVEL8SEQ
		// 14 LEVEL9SEQ
		// 15 LEVEL10SEQ
		// 16 LEVEL11SEQ
		// 17 LEVEL12SEQ
		// 18 LEVEL13SEQ
		// 19 LEVEL14SEQ
		// 20 LEVEL15SEQ
		// 21 LEVEL16SEQ
		// 22 LEVEL17SEQ
		// 23 LEVEL18SEQ
		// 24 LEVEL19SEQ
		// 25 LEVEL20SEQ
		szSql = new StringBuffer( )
			.append(" select ")
			.append("        fs.USERID,		fs.FLDRID,		fs.VIEWPARID,	fs.VIEWDEPTH, ")
			.append("        fs.VIEWSIBSEQ, ")
			.append("        fs.LEVEL1SEQ, ")
			.append("        fs.LEVEL2SEQ, 	fs.LEVEL3SEQ, ")
			.append("        fs.LEVEL4SEQ, 	fs.LEVEL5SEQ, ")
			.append("        fs.LEVEL6SEQ, ")
			.append("        fs.LEVEL7SEQ, 	fs.LEVEL8SEQ, ")
			.append("        fs.LEVEL9SEQ,  fs.LEVEL10SEQ, ")
			.append("        fs.LEVEL11SEQ, ")
			.append("        fs.LEVEL12SEQ, fs.LEVEL13SEQ, ")
			.append("        fs.LEVEL14SEQ, fs.LEVEL15SEQ, ")
			.append("        fs.LEVEL16SEQ, ")
			.append("        fs.LEVEL17SEQ, fs.LEVEL18SEQ, ")
			.append("        fs.LEVEL19SEQ, fs.LEVEL20SEQ ")
			.append("   from FLDRSTRUCTURE fs  ")
			.append("  where fs.FLDRID in (").append(szListSql).append(")")
			.toString();
	
		hfi.setTableName("FLDRSTRUCTURE");
		hfi.setKeyCols("1;2");
		hfi.setCommitMode(1);		
		
		return exportResultSet(tm, szSql, lstFldrID, szBaseDir, hfi);
	}
    
	// Folder Authorization ----------------------------------------------------------------------------------------------------	
	public int exportFLDRAUTH(TManagerIF tm
			, List         lstFldrID
			, String       szBaseDir
			, HRSFileInfo  hfi
	) {
		// Exports the grants of the listed folders. Key positions 1;2;3;4 pick FLDRID, AUTHPERSON,
		// AUTHUNIT and GRANTER in this SELECT.
		String szSql = null;
        
		// ------------------------------------------------[	FROM FLDRAUTH fa	]
		// 1 .FLDRID
		// 2 .AUTHPERSON
		// 3 .AUTHUNIT
		// 4 .GRANTER
		// 5 .AUTHMNG,		fa.FLDRVIEW,
		// 7 .FLDRCREATE,		fa.FLDRMODIFY,
		// 9 .FLDRDELETE,		fa.MBRLISTVIEW,
		// 11.MBRVIEW,		fa.MBRCREATE,
		// 13.MBRMODIFY,		fa.MBRDELETE,
		// 15.DOCVIEW,		fa.DOCCREATE,
		// 17.DOCMODIFY,		fa.DOCDELETE,
		// 19.APPAUTH1,		fa.APPAUTH2,
		// 21.APPAUTH3,		fa.APPAUTH4,
		// 23.APPAUTH5
		szSql = new StringBuffer( )
			.append(" select ")
			.append("        fa.FLDRID,		fa.AUTHPERSON,	fa.AUTHUNIT,	fa.GRANTER, ")
			.append("        fa.AUTHMNG, ")
			.append("        fa.FLDRVIEW,	fa.FLDRCREATE,	fa.FLDRMODIFY,	fa.FLDRDELETE, ")
			.append("        fa.MBRLISTVIEW, ")
			.append("        fa.MBRVIEW,		fa.MBRCREATE,	fa.MBRMODIFY,	fa.MBRDELETE, ")
			.append("        fa.DOCVIEW,		fa.DOCCREATE,	fa.DOCMODIFY,	fa.DOCDELETE, ")
			.append("        fa.APPAUTH1,	fa.APPAUTH2,	fa.APPAUTH3,	fa.APPAUTH4, ")
			.append("        fa.APPAUTH5 ")
			.append("   from FLDRAUTH fa  ")
			.append("  where fa.FLDRID in (").append(DAOUtil.getInParamSQLString(lstFldrID.size())).append(")")
			.toString();
	
		hfi.setTableName("FLDRAUTH");
		hfi.setKeyCols("1;2;3;4");
		hfi.setCommitMode(1);		
		
		return exportResultSet(tm, szSql, lstFldrID, szBaseDir, hfi);
	}
	
	public int exportFLDRAUTH(TManagerIF tm, String szListSql, String szBaseDir, HRSFileInfo hfi) {
	
		// SQL-text form of the FLDRAUTH export; szListSql goes into the IN clause and nothing is
		// bound.
		String	  szSql    		 = null;
		ArrayList lstFldrID 	 = new ArrayList(); 
		
		// ------------------------------------------------[	FROM FLDRAUTH fa	]
		// 1 .FLDRID
		// 2 .AUTHPERSON
		// 3 .AUTHUNIT
		// 4 .GRANTER
		// 5 .AUTHMNG,		fa.FLDRVIEW,
		// 7 .FLDRCREATE,		fa.FLDRMODIFY,
		// 9 .FLDRDELETE,		fa.MBRLISTVIEW,
		// 11.MBRVIEW,		fa.MBRCREATE,
		// 13.MBRMODIFY,		fa.MBRDELETE,
		// 15.DOCVIEW,		fa.DOCCREATE,
		// 17.DOCMODIFY,		fa.DOCDELETE,
		// 19.APPAUTH1,		fa.APPAUTH2,
		// 21.APPAUTH3,		fa.APPAUTH4,
		// 23.APPAUTH5
		szSql = new StringBuffer( )
			.append(" select ")
			.append("        fa.FLDRID,		fa.AUTHPERSON,	fa.AUTHUNIT,	fa.GRANTER, ")
			.append("        fa.AUTHMNG, ")
			.append("        fa.FLDRVIEW,	fa.FLDRCREATE,	fa.FLDRMODIFY,	fa.FLDRDELETE, ")
			.append("        fa.MBRLISTVIEW, ")
			.append("        fa.MBRVIEW,		fa.MBRCREATE,	fa.MBRMODIFY,	fa.MBRDELETE, ")
			.append("        fa.DOCVIEW,		fa.DOCCREATE,	fa.DOCMODIFY,	fa.DOCDELETE, ")
			.append("        fa.APPAUTH1,	fa.APPAUTH2,	fa.APPAUTH3,	fa.APPAUTH4, ")
			.append("        fa.APPAUTH5 ")
			.append("   from FLDRAUTH fa  ")
			.append("  where fa.FLDRID in (").append(szListSql).append(")")
			.toString();
	
		hfi.setTableName("FLDRAUTH");
		hfi.setKeyCols("1;2;3;4");
		hfi.setCommitMode(1);		
		
		return exportResultSet(tm, szSql, lstFldrID, szBaseDir, hfi);			
	}
		
	
    public int exportFLDROFFSPRS ( TManagerIF  tm
								 , List        lstFldrID
                                 , String      szBaseDir
                                 , HRSFileInfo xfi
    ) {
		// Selects the rows where a listed folder appears either as FLDRID or as PARFLDRID, so both
		// directions of its FLDROFFSPRS relations are exported. Two IDs give four placeholders,
		// bound as ID1, ID2, ID1, ID2.
		String szSql = null;
        
		// --------------------------------------[	FROM FLDROFFSPRS	]
	    // 1 .USERID
	    // 2 .FLDRID
	    // 3 .PARFLDRID
		szSql = new StringBuffer( )
			.append(" select ")
			.append("        fo.USERID,")
            .append("        fo.FLDRID,")
            .append("        fo.PARFLDRID")

			.append("   from FLDROFFSPRS fo  ")
			.append("  where fo.FLDRID in (").append(DAOUtil.getInParamSQLString(lstFldrID.size())).append(")")
			.append("        or fo.PARFLDRID in (").append(DAOUtil.getInParamSQLString(lstFldrID.size())).append(")")
			.toString();

        // Both IN lists are bound with the whole folder list
        List parm = new ArrayList();
        for (int i=0; i<lstFldrID.size(); i++) {
            parm.add(lstFldrID.get(i));
        }
        for (int i=0; i<lstFldrID.size(); i++) {
            parm.add(lstFldrID.get(i));
        }

		xfi.setTableName("FLDROFFSPRS");
		xfi.setKeyCols("1;2;3");
		xfi.setCommitMode(1);		
		
		return exportResultSet(tm, szSql, parm, szBaseDir, xfi);
	    
    }
    
	public int exportFLDROFFSPRS(TManagerIF tm, String szListSql, String szBaseDir, HRSFileInfo xfi) {
		// The caller's SQL text fills both IN clauses, so it runs twice within the one statement.
		String szSql = null;
       
		// --------------------------------------[	FROM FLDROFFSPRS	]
	    // 1 .USERID
	    // 2 .FLDRID
	    // 3 .PARFLDRID
		szSql = new StringBuffer( )
			.append(" select ")
			.append("        fo.USERID,")
	        .append("        fo.FLDRID,")
	        .append("        fo.PARFLDRID")

			.append("   from FLDROFFSPRS fo  ")
			.append("  where fo.FLDRID in (").append(szListSql).append(")")
			.append("        or fo.PARFLDRID in (").append(szListSql).append(")")
			.toString();

        // The IN lists are given as SQL, so there is nothing to bind
        List parm = new ArrayList();

		xfi.setTableName("FLDROFFSPRS");
		xfi.setKeyCols("1;2;3");
		xfi.setCommitMode(1);		
		
		return exportResultSet(tm, szSql, parm, szBaseDir, xfi);
	}
    
    
	// Export: FLDRMBR  ------------------------------------------------------------------------------------------------------------
	public int exportFLDRMBR(TManagerIF tm
			, List         lstFldrID
			, String       szBaseDir
			, HRSFileInfo  xfi
	) {
		// Exports FLDRMBR rows of the listed folders, keyed by FLDRID and FLDRMBRID.
		String szSql = null;
        
		//------------------------------------------------[	FROM FLDRMBR fm	]
		// 1. FLDRID
		// 2. FLDRMBRID
		// 3. INDEXDATE
		szSql = new StringBuffer( )
			.append(" select ")
			.append("        fm.FLDRID,		fm.FLDRMBRID,	fm.INDEXDATE")
			.append("   from FLDRMBR fm  ")
			.append("  where fm.FLDRID in (").append(DAOUtil.getInParamSQLString(lstFldrID.size())).append(")")
			.toString();
	
		xfi.setTableName("FLDRMBR");
		xfi.setKeyCols("1;2");
		xfi.setCommitMode(1);		
		
		return exportResultSet(tm, szSql, lstFldrID, szBaseDir, xfi);
	}
    
	public int exportFLDRMBR(TManagerIF tm, String szListSql, String szBaseDir, HRSFileInfo xfi) {
	
		String	  szSql    		 = null;
		// SQL-text form of the FLDRMBR export; the empty list means no values are bound.
		ArrayList lstFldrID 	 = new ArrayList(); 
		
		//------------------------------------------------[	FROM FLDRMBR fm	]
		// 1. FLDRID
		// 2. FLDRMBRID
		// 3. INDEXDATE
		szSql = new StringBuffer( )
			.append(" select ")
			.append("        fm.FLDRID,		fm.FLDRMBRID,	fm.INDEXDATE")
			.append("   from FLDRMBR fm  ")
			.append("  where fm.FLDRID in (").append(szListSql).append(")")
			.toString();
	
		xfi.setTableName("FLDRMBR");
		xfi.setKeyCols("1;2");
		xfi.setCommitMode(1);		
		
		return exportResultSet(tm, szSql, lstFldrID, szBaseDir, xfi);
		
	}


    // Export: FLDRMBR2  ------------------------------------------------------------------------------------------------------------
	public int exportFLDRMBR2(TManagerIF tm
            , List         lstFldrID
            , String       szBaseDir
            , HRSFileInfo  hfi
    ) {
		// Same export as exportFLDRMBR, for the FLDRMBR2 table.
		String szSql = null;
        
		//------------------------------------------------[	FROM FLDRMBR2 fm2	]
		// 1. FLDRID
		// 2. FLDRMBRID
		// 3. INDEXDATE
		szSql = new StringBuffer( )
			.append(" select ")
			.append("        fm2.FLDRID,		fm2.FLDRMBRID,	fm2.INDEXDATE")
			.append("   from FLDRMBR2 fm2  ")
			.append("  where fm2.FLDRID in (").append(DAOUtil.getInParamSQLString(lstFldrID.size())).append(")")
			.toString();
	
		hfi.setTableName("FLDRMBR2");
		hfi.setKeyCols("1;2");
		hfi.setCommitMode(1);		
		
		return exportResultSet(tm, szSql, lstFldrID, szBaseDir, hfi);
	}

	public int exportFLDRMBR2(TManagerIF tm, String szListSql, String szBaseDir, HRSFileInfo hfi) {
        String  szSql    		 = null;
		ArrayList lstFldrID  = new ArrayList(); 
		
		//------------------------------------------------[	FROM FLDRMBR2 fm2	]
		// 1. FLDRID
		// 2. FLDRMBRID
		// 3. INDEXDATE
		szSql = new StringBuffer( )
			.append(" select ")
			.append("        fm2.FLDRID,		fm2.FLDRMBRID,	fm2.INDEXDATE")
			.append("   from FLDRMBR2 fm2  ")
			.append("  where fm2.FLDRID in (").append(szListSql).append(")")
			.toString();
	
		hfi.setTableName("FLDRMBR2");
		hfi.setKeyCols("1;2");
		hfi.setCommitMode(1);		
		
		return exportResultSet(tm, szSql, lstFldrID, szBaseDir, hfi);
	}

    // Export: FLDRMBR3  ------------------------------------------------------------------------------------------------------------
	public int exportFLDRMBR3(TManagerIF tm, String szListSql, String szBaseDir, HRSFileInfo hfi) {
        // FLDRMBR3 is exported only in the SQL-text form, with nothing bound.
        String     szSql    		 = null;
		ArrayList lstFldrID     = new ArrayList(); 
		
		//------------------------------------------------[	FROM FLDRMBR3 fm3	]
		// 1. FLDRID
		// 2. FLDRMBRID
		// 3. INDEXDATE
		szSql = new StringBuffer( )
			.append(" select ")
			.append("        fm3.FLDRID,		fm3.FLDRMBRID,	fm3.INDEXDATE")
			.append("   from FLDRMBR3 fm3  ")
			.append("  where fm3.FLDRID in (").append(szListSql).append(")")
			.toString();
	
		hfi.setTableName("FLDRMBR3");
		hfi.setKeyCols("1;2");
		hfi.setCommitMode(1);		
		
		return exportResultSet(tm, szSql, lstFldrID, szBaseDir, hfi);
	}
    
    
	public int exportResultSet(TManagerIF tm, String szSql, List parm, String szBaseDir, HRSFileInfo hfi) {
		// All export methods end here. makeCachedRowSetFiles receives the SQL, its bind values,
		// the base directory and the HRSFileInfo the caller configured, and its result code is
		// returned unchanged.
		return CachedRowSetUtil.makeCachedRowSetFiles(tm, szSql, parm, szBaseDir, hfi);
	}
	
	
	/**
	 * FolderList 중, 소유자가 Mv owner 인 List Get
	 */
	public int getOwnedFldrList(TManagerIF tm
			, HS_ID hsMvID
			, List  lstFldrID)  
	{
		// Collects the folders owned by hsMvID. A department ID selects OWNERTYPE 50 ('2'), a user
		// ID selects 51 ('3'), and any other ID returns 3000 before any query runs.
		int                rc = 0;
		PreparedStatement stmt = null;
		ResultSet          rs  = null;
		byte          cOwnerType = 0;
		
		String  szSql = null;
		ArrayList parm = new ArrayList();
        
        if (hsMvID.isDeptID()) {
            cOwnerType = 50;
        } else if (hsMvID.isUserID()) {
            cOwnerType = 51;
        } else {
            logger.error("[FLDR] (getOwnedFldrList) Unknown Ownerid ");
            return 3000; 
        }
		
		// (char)cOwnerType appends the character, so 50 is written as 2. Appending the byte itself
		// would choose StringBuffer.append(int) and write 50.
		szSql = new StringBuffer( )
			.append(" select f.FLDRID ")
			.append("   from FOLDER f ")
			.append("  where f.OWNERTYPE = ").append( (char)cOwnerType )
			.append(" and f.OWNERID = ? ")
			.toString();
		parm.add(hsMvID.toString());
		
		stmt = tm.getPreparedStatement(szSql);
		if (stmt == null) {
			logger.error("[FLDR] (getOwnedFldrList) getPreparedStatement() Fail ");
			return 3000;
		}
				
		try {
			DAOUtil.set(stmt, parm);
			rs = stmt.executeQuery();
			
			final int HSID_FLDRID  = 1;
			HS_ID hsID = null;			
			while ( rs.next() ) {
				hsID = new HS_ID();
				hsID = DAOUtil.getHS_ID( rs, HSID_FLDRID, hsID );
			    
				lstFldrID.add( hsID ); 
				if(logger.isDebugEnabled()) logger.debug (
                    new StringBuffer()             
                    .append(" OWNED_FLDR[").append(hsID.toString()).append("]")
                    .toString() );
			}
		} catch ( SQLException sqlEx) {
			logger.error (
					new StringBuffer()             
					.append("[FLDR] (getOwnedFldrList) SQLException(")
					.append(sqlEx.getErrorCode()).append(",").append(sqlEx.getMessage()).append(")")
					.toString() );
			return (20000 + sqlEx.getErrorCode());
		} finally {
			DAOUtil.dumpSQL(logger, "getOwnedFldrList", szSql, parm);
			tm.closeConnection(rs, stmt);
		}
		
		return rc;			
	}
	    
	
	/**
	 * Bookmark 권한 Get
	 */
	public int getBookmarkFldrAuths(TManagerIF tm
			, byte     cOwnerType
			, HS_ID    hsOwnerID
			, ArrayList aAuth)
	{
		// Reads every grant on folders with APPLID 3 owned by the given owner type and ID. The
		// owner type and APPLID are written into the SQL text, and only the owner ID is bound.
		int                rc = 0;
		PreparedStatement stmt = null;
		ResultSet          rs  = null;		
		String  szSql = null;
		ArrayList parm = new ArrayList();
		
		// 1: .FLDRID,		fa.AUTHPERSON,	fa.AUTHUNIT,	fa.GRANTER,
		// 5: .AUTHMNG, 	fa.FLDRVIEW,	fa.FLDRCREATE,	fa.FLDRMODIFY,	fa.FLDRDELETE,
		// 10:.MBRLISTVIEW, fa.MBRVIEW,		fa.MBRCREATE,	fa.MBRMODIFY,	fa.MBRDELETE,
		// 15:.DOCVIEW,		fa.DOCCREATE,	fa.DOCMODIFY,	fa.DOCDELETE,
		// 19:.APPAUTH1,	fa.APPAUTH2,	fa.APPAUTH3,	fa.APPAUTH4,
		// 23:.APPAUTH5	
		szSql = new StringBuffer( )
			.append(" select ")
			.append("        fa.FLDRID,		fa.AUTHPERSON,	fa.AUTHUNIT,	fa.GRANTER, ")
			.append("        fa.AUTHMNG, ")
			.append("        fa.FLDRVIEW,	fa.FLDRCREATE,	fa.FLDRMODIFY,	fa.FLDRDELETE, ")
			.append("        fa.MBRLISTVIEW, ")
			.append("        fa.MBRVIEW,		fa.MBRCREATE,	fa.MBRMODIFY,	fa.MBRDELETE, ")			
			.append("        fa.DOCVIEW,		fa.DOCCREATE,	fa.DOCMODIFY,	fa.DOCDELETE, ")
			.append("        fa.APPAUTH1,	fa.APPAUTH2,	fa.APPAUTH3,	fa.APPAUTH4, ")
			.append("        fa.APPAUTH5") 
			.append("  from FOLDER f, FLDRAUTH fa")
			.append(" where f.OWNERTYPE = '").append((char)cOwnerType).append("' ")
			.append("       and f.OWNERID = ? ")
			.append("       and f.APPLID = ").append(3).append(" ")
			.append("       and f.FLDRID = fa.FLDRID ")
			.toString();
		parm.add( hsOwnerID.toString() );
		
		stmt = tm.getPreparedStatement(szSql);
		if (stmt == null) {
			logger.error("[FLDR] (getBookmarkFldrAuths) getPreparedStatement() Fail ");
			return 3000;
		} 
		
		try {
			DAOUtil.set(stmt, parm);
			rs = stmt.executeQuery();		
			rc = fetchMultiRowFLDRAUTH(rs, aAuth);
			if (rc != 0) {
				logger.error("[FLDR](getBookmarkFldrAuths) fetchMultiRowFLDRAUTH Fail ");
				return rc;
			}

		} catch ( SQLException sqlEx) {
			logger.error (
					new StringBuffer()             
					.append("[FLDR] (getBookmarkFldrAuths) SQLException(")
					.append(sqlEx.getErrorCode()).append(",").append(sqlEx.getMessage()).append(")")
					.toString() );
			return (20000 + sqlEx.getErrorCode());
		} finally {
			tm.closeConnection(rs, stmt);
		}
		
		return rc;			
	}
	

	/**
	 * <PRE>
	 * 1. Method name : getAuthSharedByOwner
	 * 2. Description : 내가 소유한 폴더(전자게시판인 경우는 소유한 게시판) 중 타인에게 공유한 전체 권한 정보 반환
	 * 3. Input parameters : 
	 * [ TManagerIF tm ]
	 * [ byte cOwnerType ]
	 * [ HS_ID hsOwnerID ]
	 * [ ArrayList aAuth ]
	 * 4. Return Value : int
	 * </PRE>
	 */
	public int getAuthSharedByOwner( TManagerIF tm, byte cOwnerType, HS_ID hsOwnerID, ArrayList aAuth )
	{
		// Collects the grants on folders owned by the given owner type and ID whose GRANTER is not
		// '1', as full 23-column FldrAuthInfo rows in aAuth.
		int rc = 0;
		PreparedStatement stmt = null;
		ResultSet rs						= null;
		String szSql						= null;
		ArrayList parm						= new ArrayList();
		
		//------------------------------------------------------
		// 1. DataBase Process
		//------------------------------------------------------
		szSql = new StringBuffer().append(" select  fa.FLDRID,		fa.AUTHPERSON,	fa.AUTHUNIT,	fa.GRANTER,")
							.append("  fa.AUTHMNG,      fa.FLDRVIEW,	fa.FLDRCREATE,	fa.FLDRMODIFY,	fa.FLDRDELETE,")
							.append("  fa.MBRLISTVIEW,  fa.MBRVIEW,		fa.MBRCREATE,	fa.MBRMODIFY,	fa.MBRDELETE, ")
							.append("  fa.DOCVIEW,		fa.DOCCREATE,	fa.DOCMODIFY,	fa.DOCDELETE, ")
							.append("  fa.APPAUTH1,	fa.APPAUTH2,	fa.APPAUTH3,	fa.APPAUTH4, ")
							.append("  fa.APPAUTH5    from FOLDER f, FLDRAUTH fa ")
							.append("  where fa.FLDRID = f.FLDRID ")
							.append("    and fa.GRANTER <> '1' ")
							.append("    and f.OWNERTYPE = '" + (char)cOwnerType + "' ")
							.append("	   and f.OWNERID = ? ")
							.toString();
		
		parm.add(hsOwnerID.toString());
		
		if( (stmt = tm.getPreparedStatement(szSql)) == null ) 
		{
			logger.error("[FLDR] (getAuthSharedByOwner) getPreparedStatement() Fail ");
			return 3000;
		}
		
		try
		{
			//------------------------------------------------------
			// 1.2 DBProcess
			//------------------------------------------------------
			DAOUtil.set(stmt, parm);
			rs = stmt.executeQuery();
			if((rc = fetchMultiRowFLDRAUTH(rs, aAuth)) != 0) {
				logger.error("[FLDR](getAuthSharedByOwner) fetchMultiRowFLDRAUTH Fail ");
				return rc;
			}
		}
		catch( SQLException se )
		{
			logger.error("[FLDR] (getAuthSharedByOwner) SQLException(" 
					+ se.getErrorCode() + "," 
					+ se.getMessage() + ")");
			return 20000 + se.getErrorCode();
		}
		finally
		{
			tm.closeConnection(rs,stmt);
		}
		
		return rc;
	}
	
	/**
	 * <PRE>
	 * 1. Method name : getAuthSharedTo
	 * 2. Description : 타인 소유의 폴더(전자게시판인 경우는 소유한 게시판) 중 내가 가진 전체 권한 정보 반환
	 * 3. Input parameters : 
	 * [ TManagerIF tm ]
	 * [ byte cOwnerType ]
	 * [ HS_ID hsOwnerID ]
	 * [ ArrayList aAuth ]
	 * 4. Return Value : int
	 * </PRE>
	 */
	public int getAuthSharedTo( TManagerIF tm, byte cOwnerType, HS_ID hsOwnerID, ArrayList aAuth )
	{
		// Collects grants held by hsOwnerID, with AUTHUNIT equal to the owner type character, on
		// folders it does not own: folders whose owner type or owner ID differs. Only GRANTER
		// values other than '1' are returned. The same ID is bound twice, first for the ownership
		// test and then for AUTHPERSON.
		int rc = 0;
		PreparedStatement stmt = null;
		ResultSet rs						= null;
		String szSql						= null;
		ArrayList parm						= new ArrayList();
		
		//------------------------------------------------------
		// 1. DataBase Process
		//------------------------------------------------------
		szSql = new StringBuffer().append(" select  fa.FLDRID,		fa.AUTHPERSON,	fa.AUTHUNIT,	fa.GRANTER,")
							.append("  fa.AUTHMNG,      fa.FLDRVIEW,	fa.FLDRCREATE,	fa.FLDRMODIFY,	fa.FLDRDELETE,")
							.append("  fa.MBRLISTVIEW,  fa.MBRVIEW,		fa.MBRCREATE,	fa.MBRMODIFY,	fa.MBRDELETE, ")
							.append("  fa.DOCVIEW,		fa.DOCCREATE,	fa.DOCMODIFY,	fa.DOCDELETE, ")
							.append("  fa.APPAUTH1,	fa.APPAUTH2,	fa.APPAUTH3,	fa.APPAUTH4, ")
							.append("  fa.APPAUTH5    from FOLDER f, FLDRAUTH fa ")
							.append("  where f.FLDRID = fa.FLDRID")
							.append("         and (f.OWNERTYPE <> '" + (char)cOwnerType + "' or f.OWNERID <> ?) ")
							.append("        and fa.GRANTER <> '1' ")
							.append("        and fa.AUTHUNIT = '" + (char)cOwnerType + "' ")
							.append("        and fa.AUTHPERSON = ? ")
							.toString();
		
		parm.add(hsOwnerID.toString());
		parm.add(hsOwnerID.toString());
		
		if( (stmt = tm.getPreparedStatement(szSql)) == null ) 
		{
			logger.error("[FLDR] (getAuthSharedTo) getPreparedStatement() Fail ");
			return 3000;
		}
		
		try
		{
			//------------------------------------------------------
			// 1.2 DBProcess
			//------------------------------------------------------
			DAOUtil.set(stmt, parm);
			rs = stmt.executeQuery();
            
			if((rc = fetchMultiRowFLDRAUTH(rs, aAuth)) != 0) {
				logger.error("[FLDR](getAuthSharedTo) fetchMultiRowFLDRAUTH Fail ");
				return rc;
			}
		}
		catch( SQLException se )
		{
			logger.error("[FLDR] (getAuthSharedTo) SQLException(" 
					+ se.getErrorCode() + "," 
					+ se.getMessage() + ")");
			return 20000 + se.getErrorCode();
		}
		finally
		{
			tm.closeConnection(rs,stmt);
		}
		
		return rc;
	}
	
	/**
	 * <PRE>
	 * 1. Method name : getFldrMbrIDList
	 * 2. Description : 해당 폴더들에 존재하는 폴더멤버 ID 들 반환(정렬하지 않음)
	 * 3. Input parameters : 
	 * [ TManagerIF tm ]
	 * [ List lstFldrID ]
	 * [ int nApplType ]
	 * [ int nApplID ]
	 * [ List lstFldrMbrID ]
	 * 4. Return Value : int
	 * </PRE>
	 */
	public int getFldrMbrIDList( TManagerIF tm, List lstFldrID, int nApplType, int nApplID, 
		List lstFldrMbrID )
	{
		// Member IDs of all listed folders, from the member table FldrMngUtil picks. A member
		// filed in two listed folders appears twice, and the order is whatever the database
		// returns.
		int rc = 0;
		String szSql						= null;
		PreparedStatement stmt			= null;
		ResultSet rs						= null;
		
		//------------------------------------------------------
		// 1. Get SQL
		//------------------------------------------------------
		szSql = new StringBuffer().append(" select fm.FLDRMBRID ")
		.append(" from ")
		.append(FldrMngUtil.getFldrmbrTableName(nApplType, nApplID)).append(" fm ")
		.append(" where fm.FLDRID in (").append(DAOUtil.getInParamSQLString(lstFldrID.size())).append(")")
		.toString();
		
		//------------------------------------------------------
		// 2. Get PreparedStatement
		//------------------------------------------------------
		if( (stmt = tm.getPreparedStatement(szSql)) == null ) 
		{
			logger.error("[FLDR] (getFldrMbrIDList) getPreparedStatement() Fail ");
			return 3000;
		}
		
		try
		{
			//------------------------------------------------------
			// 3-1. Set Parameters
			//------------------------------------------------------
			if( lstFldrID.size() > 0 )
			{
				DAOUtil.set(stmt, lstFldrID);
			}
			
	
	//------------------------------------------------------
	// 4. Executing
	//------------------------------------------------------
			rs = stmt.executeQuery();
	
	//------------------------------------------------------
	// 5. Get ResultSet
	//------------------------------------------------------
			while ( rs.next() )
			{
				lstFldrMbrID.add(DAOUtil.getHS_ID(rs, 1));
			}
	
		}
		catch( SQLException se )
		{
			logger.error("[FLDR] (getFldrMbrIDList) SQLException(" 
					+ se.getErrorCode() + "," 
					+ se.getMessage() + ")");
			return 20000 + se.getErrorCode();
		}
		finally
		{
			tm.closeConnection(rs,stmt);
		}
		
		return rc;
	}
	
	/**
	 * <PRE>
	 * 1. Method name : checkExistFldrMbr
	 * 2. Description : 해당 폴더들에 존재하는 폴더멤버가 있는지 확인
	 * 3. Input parameters :  
	 * [ TManagerIF tm ]
	 * [ int nApplID ]
	 * [ int nApplType ]
	 * [ List lstFldrID ]
	 * [ BooleanHolder bhExistFldrMbrs ]
	 * 4. Return Value : int
	 * </PRE>
	 */
	public int checkExistFldrMbr( TManagerIF tm, int nApplID, int nApplType, List lstFldrID, BooleanHolder bhExistFldrMbrs )
	{
		// EXISTS inside a select from DUAL returns one row when any listed folder has a member and
		// no row otherwise, so rs.next() alone decides the holder. Exceptions other than
		// SQLException return 3000.
		int rc = 0;
		String szSql						= null;
		
		//----------
		// 1. get sql
		//----------
	  StringBuffer sbSql = new StringBuffer()
		.append(" select '1' from DUAL where exists ( ")
    .append(" select fm.FLDRMBRID ")
    .append(" from ")
    .append(FldrMngUtil.getFldrmbrTableName(nApplType, nApplID)).append(" fm ")
    .append(" where fm.FLDRID in (").append(DAOUtil.getInParamSQLString(lstFldrID.size())).append(") ")
    .append(" ) ");

		szSql = sbSql.toString();
		
		//-----------------------------
		// 2. DBProcess Variable define
		//-----------------------------
		PreparedStatement stmt			= null;
		ResultSet rs						= null;
		
		//------------------
		// 3. get statement
		//------------------
		if( (stmt = tm.getPreparedStatement(szSql)) == null ) 
		{
			logger.error("[FLDR] (checkExistFldrMbr) getPreparedStatement() Fail ");
			return 3000;
		}
		
		//-----------------------------
		// 4. DBProcess
		//-----------------------------
		try
		{
			if (lstFldrID.size() > 0)
			{
				DAOUtil.set(stmt, lstFldrID );
			}
					
			rs = stmt.executeQuery();
			if( rs.next() )
				bhExistFldrMbrs.setValue(true);
			else
				bhExistFldrMbrs.setValue(false);
		}
		catch( SQLException e )
		{
			logger.error("[FLDR] (checkExistFldrMbr) SQLException(" 
					+ e.getErrorCode() + "," 
					+ e.getMessage() + ")");
			return 20000 + e.getErrorCode();
		}
		catch( Exception ex )
		{
			logger.error("[FLDR] (checkExistFldrMbr) Exception(" + ex.getMessage() + ")");
		  return 3000;
		}
		finally
		{
			tm.closeConnection(rs,stmt);
		}
		
		return rc;
	}
	
	/**
	 * <PRE>
	 * 1. Method name : checkExistFldrMbr
	 * 2. Description : 해당 소유자의 폴더에 해당 폴더멤버가 있는지 확인
	 * 3. Input parameters :  
	 * [ TManagerIF tm ]
	 * [ int nApplID ]
	 * [ int nApplType ]
	 * [ byte cOwnerType ]
	 * [ HS_ID hsOwnerID ]
	 * [ HS_ID hsFldrMbrID ]
	 * [ BooleanHolder bExistFldrMbr ]
	 * 4. Return Value : int
	 * </PRE>
	 */
	public int checkExistFldrMbr( TManagerIF tm, int nApplID, int nApplType, byte cOwnerType, HS_ID hsOwnerID, HS_ID hsFldrMbrID, BooleanHolder bExistFldrMbr )
	{
		// Tells whether any folder of the given owner and application holds hsFldrMbrID. The four
		// values are bound in the order OWNERTYPE, OWNERID, APPLID, FLDRMBRID.
		int rc = 0;
		String szSql						= null;
		
		//----------
		// 1. get sql
		//----------
		StringBuffer sbSql 			= new StringBuffer();
		sbSql.append(" select '1' from DUAL where exists ( ")
				 .append(" 	select	fm.FLDRMBRID ")
				 .append(" 	  from	FOLDER	f, ")
				 .append(FldrMngUtil.getFldrmbrTableName(nApplType, nApplID))
				 .append(" fm ")
				 .append("	 where	f.OWNERTYPE 	= ? ")
				 .append("	   and 	f.OWNERID		= ? ")
				 .append("	   and	f.APPLID		= ? ")
				 .append("	   and	f.FLDRID		= fm.FLDRID ")
				 .append("	   and 	fm.FLDRMBRID	= ? ")
				 .append(" ) ");
		
		szSql = sbSql.toString();
		
		//-----------------------------
		// 2. DBProcess Variable define
		//-----------------------------
		PreparedStatement stmt			= null;
		ResultSet rs						= null;
		
		//------------------
		// 3. get statement
		//------------------
		if( (stmt = tm.getPreparedStatement(szSql)) == null ) 
		{
			logger.error("[FLDR] (checkExistFldrMbr) getPreparedStatement() Fail ");
			return 3000;
		}
		
		//-----------------------------
		// 4. DBProcess
		//-----------------------------
		try
		{
			int idxPstmt = 1;
		
			DAOUtil.set(stmt, idxPstmt++, cOwnerType);
			DAOUtil.set(stmt, idxPstmt++, hsOwnerID.toString());
			DAOUtil.set(stmt, idxPstmt++, nApplID);
			DAOUtil.set(stmt, idxPstmt++, hsFldrMbrID.toString());
			rs = stmt.executeQuery();
			if( rs.next() )
				bExistFldrMbr.setValue(true);
			else
				bExistFldrMbr.setValue(false);
		}
		catch( SQLException e )
		{
			logger.error("[FLDR] (checkExistFldrMbr) SQLException(" 
					+ e.getErrorCode() + "," 
					+ e.getMessage() + ")");
			return 20000 + e.getErrorCode();
		}
		catch( Exception ex )
		{
			logger.error("[FLDR] (checkExistFldrMbr) Exception(" + ex.getMessage() + ")");
		  return 3000;
		}
		finally
		{
			tm.closeConnection(rs,stmt);
		}
		
		return rc;
	}
	
	/**
	 * <PRE>
	 * 1. Method name : getAllFldrsOfSubTree
	 * 2. Description : 특정 노드의 연결 폴더들에 해당하는 FLDRINFO 정보 목록 반환
	 * 3. Input parameters : 
	 * [ TManagerIF tm ]
	 * [ HS_ID hsRootID ]
	 * [ HS_ID hsViewUserID ]
	 * [ boolean bGetSubroot ]
	 * [ ArrayList aFldr ]
	 * 4. Return Value : int
	 * </PRE>
	 */
	public int getAllFldrsOfSubTree( TManagerIF tm, HS_ID hsRootID, HS_ID hsViewUserID, boolean bGetSubroot, ArrayList aFldr )
	{
		// Reads the FOLDER rows of the descendants of hsRootID in the view user's FLDROFFSPRS,
		// ordered by FLDRDEPTH and then SIBSEQ, so shallower folders come first. bGetSubroot false
		// leaves out the root's own row. Only the 22 FOLDER columns are read, so this method does
		// not fill each FldrInfo's fldrStrInfo.
		int rc = 0;
		//-----------------
		// 1. get sql
		//-----------------
		StringBuffer sbSql = new StringBuffer();
		sbSql.append("select ")
			.append(" f.FLDRID,\t\t f.FLDRNAME,\tf.FLDRTYPE,\t\tf.PARFLDRID,  f.FLDRDEPTH\t\t FLDRDEPTH,\t\tf.SIBSEQ,\t\tf.OWNERTYPE,\tf.OWNERID,")
			.append("  f.OWNERROLETYPE, f.APPLTYPE,\tf.APPLID\t\tAPPLID,\t\t\tf.APPLCODE,  f.EVENTTYPE,\t f.EVENTCODE,\tf.VERMNGFLAG,\tf.FLDRINFOTABLE,")
			.append("  f.DOCINFOTABLE,\t f.CREDATE,\t\tf.CREUSERID,\tf.UPDDATE, \t\tf.UPDUSERID,\tf.YEAR ")
			.append(" ")
			.append("  from FOLDER\tf, FLDROFFSPRS fo ")
			.append(" where f.FLDRID = fo.FLDRID ")
			.append("   and fo.PARFLDRID = ? and fo.USERID = ? ");
		if( !bGetSubroot ) sbSql.append(" and fo.PARFLDRID <> fo.FLDRID ");
		sbSql.append(" order by  f.FLDRDEPTH, f.SIBSEQ ");
		
		//-----------------
		// 2. Get PreparedStatement
		//-----------------
		PreparedStatement pstmt = null;
		ResultSet rs						= null;
		
		if( (pstmt = tm.getPreparedStatement(sbSql.toString())) == null ) 
		{
			logger.error("[FLDR] (getAllFldrsOfSubTree) getPreparedStatement() Fail ");
			return 3000;
		}
		
		try
		{
			DAOUtil.set(pstmt, 1, hsRootID.toString());
			DAOUtil.set(pstmt, 2, hsViewUserID.toString());
			
			IntHolder idx = new IntHolder(0);
			FldrInfo fi = null;
	
			rs = pstmt.executeQuery();
			while ( rs.next() )
			{
				idx.setValue(0);
				fi = new FldrInfo();
				// A failed row fetch returns at once; the FldrInfo objects already appended stay
				// in aFldr.
				if((rc = fetchFOLDER(rs, fi, idx))!=0) return rc;
				aFldr.add(fi);
			}
			
		}
		catch( SQLException e )
		{
			logger.error("[FLDR] (getAllFldrsOfSubTree) SQLException(" 
					+ e.getErrorCode() + "," 
					+ e.getMessage() + ")", e);
			return 20000 + e.getErrorCode();
		}
		catch( Exception ex )
		{
			logger.error("[FLDR] (getAllFldrsOfSubTree) Exception(" + ex.getMessage() + ")", ex);
		  return 3000;
		}
		finally
		{
			tm.closeConnection(rs,pstmt);
		}
		
		return rc;
	}
	
	/**
	 * <PRE>
	 * 1. Method name : pickOutExistingFldrMbrList
	 * 2. Description : 이동/복사 대상 중 기 존재하는 것만 추려내기
	 * 3. Input parameters : 
	 * [ TManagerIF tm ]
	 * [ int nApplID ]
	 * [ int nApplType ]
	 * [ HS_ID hsFldrID ]
	 * [ List aFldrMbrID ]
	 * [ List aExistFldrMbrID ]
	 * 4. Return Value : int
	 * </PRE>
	 */
	public int pickOutExistingFldrMbrList( TManagerIF tm, int nApplID, int nApplType, HS_ID hsFldrID, 
		List aFldrMbrID, List aExistFldrMbrID  )
	{
		// Returns the members of aFldrMbrID that hsFldrID already holds in the member table for
		// nApplType and nApplID. Values bind as the folder, each member, then the folder again for
		// the EXISTS. Members M1, M2 and M3, with only M2 in the folder, bind F, M1, M2, M3, F and
		// add M2 to aExistFldrMbrID.
		int rc = 0;
		//------------------------------------------------------
		// 1. Get SQL
		//------------------------------------------------------
		String szFldrMbrTbl = FldrMngUtil.getFldrmbrTableName(nApplType, nApplID);

		StringBuffer sbSql = new StringBuffer();

		sbSql.append(" SELECT a.FLDRMBRID ")
			.append("   FROM ").append(szFldrMbrTbl).append(" a ")
			.append("  WHERE a.FLDRID = ? ")
			.append("    AND a.FLDRMBRID IN (").append(DAOUtil.getInParamSQLString(aFldrMbrID.size()))
			.append(") ")
			.append("\t  AND EXISTS ( ")
			.append("\t\t\tSELECT 1 FROM ").append(szFldrMbrTbl).append(" b ")
			.append("\t\t\t WHERE b.FLDRID = ? ")
			.append("\t\t\t   AND b.FLDRMBRID = a.FLDRMBRID) ");
			
		//------------------------------------------------------
		// 1.1 Prepare Parameters
		//------------------------------------------------------
		ArrayList aParam = new ArrayList();

		//------------------------------------------------------
		// 2. Get PreparedStatement
		//------------------------------------------------------
		PreparedStatement stmt			= null;
		ResultSet rs						= null;
		
		if( (stmt = tm.getPreparedStatement(sbSql.toString())) == null ) 
		{
			logger.error("[FLDR] (pickOutExistingFldrMbrList) getPreparedStatement() Fail ");
			return 3000;
		}

		try
		{
			//------------------------------------------------------
			// 3-1. Set Parameters
			//------------------------------------------------------
			aParam.add(hsFldrID.toString());

			if( aFldrMbrID.size() > 0 )
				aParam.addAll(aFldrMbrID);
			
			aParam.add(hsFldrID.toString());

			DAOUtil.set(stmt, aParam);

			//------------------------------------------------------
			// 4. Executing
			//------------------------------------------------------
			rs = stmt.executeQuery();

			//------------------------------------------------------
			// 5. Get ResultSet
			//------------------------------------------------------
			while ( rs.next() )
			{
				aExistFldrMbrID.add(DAOUtil.getHS_ID(rs, 1));
				
			}

			
		}
		catch( SQLException e )
		{
			logger.error("[FLDR] (pickOutExistingFldrMbrList) SQLException(" 
					+ e.getErrorCode() + "," 
					+ e.getMessage() + ")");
			return 20000 + e.getErrorCode();
		}
		catch( Exception ex )
		{
			logger.error("[FLDR] (pickOutExistingFldrMbrList) Exception(" + ex.getMessage() + ")");
		  return 3000;
		}
		finally
		{
			tm.closeConnection(rs,stmt);
		}
		
		return rc;
	}


	/**
	 * max() yields one row even when nothing matches: its NULL gives the holder -1. If the largest
	 * id is 41, the holder receives 42. When it already equals maxValue, rc is 3000 and the holder
	 * is left unchanged.
	 */
	public int getSeqLargestApplID(TManagerIF tm, HS_ID ownerID, int minValue, int maxValue, IntHolder rtHolder, String szYear) {
		int rc = 0;
		PreparedStatement stmt = null;
		ResultSet rs = null;

		StringBuffer sbSubQry = new StringBuffer();
		// Searches APPLID in the inclusive range from minValue to maxValue for the given year,
		// among folders whose OWNERID is ownerID or the fixed all-zero value.
		sbSubQry.append("select max(applid) from folder " +
				"where (ownerid = ? or ownerid = '00000000000000000000') " + "and applid >= ? and applid <= ? and year = ?");

		if ((stmt = tm.getPreparedStatement(sbSubQry.toString())) == null) {
			logger.error("[FLDR] (getSeqLargestApplID) getPreparedStatement() Fail ");
			return 3000;
		}

		try {
			stmt.setString(1, ownerID.toString());
			stmt.setInt(2, minValue);
			stmt.setInt(3, maxValue);
			stmt.setString(4, szYear);

			rs = stmt.executeQuery();
			if (rs.next() && rs.getObject(1) != null) {
				// the range is exhausted when the largest id already equals maxValue
				if (rs.getInt(1) == maxValue) {
					rc = 3000;
				} else {
					rtHolder.setValue(rs.getInt(1) + 1);
				}
			} else {
				rtHolder.setValue(-1);
			}
		} catch (SQLException e) {
			logger.error("[FLDR] (getSeqLargestApplID) SQLException(" + e.getErrorCode() + "," + e.getMessage() + ")");
			rc = e.getErrorCode() + 20000; // SQL errors are reported as 20000 + vendor code
		} finally {
			tm.closeConnection(rs, stmt);
		}

		return rc;
	}

	/**
	 * METHOD : getOwnerIDbyFldrIDfrFOLDER <BR>
	 * FOLDER 테이블에서 폴더의 소유자 ID를 조회한다.
	 */
	public int getOwnerIDbyFldrIDfrFOLDER(TManagerIF tm, HS_ID hsFldrID, HS_ID hsOwnerID) {
		// Reads the OWNERID of one folder through DAOUtil.getHS_ID with hsOwnerID as the target. A
		// missing folder still returns 0.
		int rc = 0;
		StringBuffer sbSql = new StringBuffer();
		PreparedStatement stmt = null;
		ResultSet rs = null;

		sbSql.append(" select OWNERID from FOLDER where FLDRID = ?");

		if ((stmt = tm.getPreparedStatement(sbSql.toString())) == null) {
			logger.error("[FLDR] (getOwnerIDbyFldrIDfrFOLDER) getPreparedStatement() Fail ");
			return 3000;
		}

		try {
			stmt.setString(1, hsFldrID.toString());

			if (logger.isDebugEnabled()) {
				logger.debug(new StringBuffer().append("[FMbrDeploy] getOwnerIDbyFldrIDfrFOLDER : Sql=").append((Object) sbSql).append(" hsFldrID=").append(hsFldrID.toString()).toString());

			}
			rs = stmt.executeQuery();
			if (rs.next()) {
				hsOwnerID = DAOUtil.getHS_ID(rs, 1, hsOwnerID);
			}
		} catch (SQLException e) {
			logger.error("[FLDR] (pickOutExistingFldrMbrList) SQLException(" + e.getErrorCode() + "," + e.getMessage() + ")");
			rc = e.getErrorCode() + 20000; // SQL errors are reported as 20000 + vendor code
		} catch (Exception ex) {
			logger.error("[FLDR] (pickOutExistingFldrMbrList) Exception(" + ex.getMessage() + ")");
			rc = 3000;
		} finally {
			tm.closeConnection(rs, stmt);
		}

		return rc;
	}

	/**
	 * METHOD : getFldrMbrParticipantInfo <BR>
	 * 1. 폴더사용자의 결재 참여정보를 조회하여 api에 담는다.
	 * 
	 * @return int
	 *         0 : 성공
	 *         3202 : 참여정보 없음
	 */
	public int getFldrMbrParticipantInfo(TManagerIF tm, HS_ID hsFldrID, HS_ID hsApprID, HS_ID hsOwnerID, ArrayList api) {

		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuffer().append("[AnsiFldrFindDAO.getFldrMbrParticipantInfo] START, hsFldrID = ").append(hsFldrID).append(", hsApprID = ").append(hsApprID).append(", hsOwnerID = ").append(hsOwnerID).toString());
		}

		// rc starts at 3000, but each path that reaches the end sets it: fetchParticipantInfo's
		// result when a first row exists, 3202 when none does.
		int rc = 3000;

		PreparedStatement stmt = null;
		ResultSet rs = null;

		if ((stmt = tm.getPreparedStatement(SQL_GET_FLDRMBRPARTICIPANT)) == null) {
			logger.error("[FLDR] (checkExistFldrMbr) getPreparedStatement() Fail ");
			return 3000;
		}

		try {
			stmt.setString(1, hsFldrID.toString());
			stmt.setString(2, hsApprID.toString());
			stmt.setString(3, hsOwnerID.toString());
			// fetchParticipantInfo receives the cursor already on the first row, which is why it
			// reads before it advances.
			rs = stmt.executeQuery();
			if (rs.next()) {
				// 프로세스를 처리할 결재선 주임자가 있음.
				// rs가 return한 값을 담아서 return해야함.
				rc = fetchParticipantInfo(rs, api);
			} else {
				// 프로세스를 처리할 결재선 주임자 없음.
				rc = 3202;
			}
		} catch (SQLException e) {
			logger.error("[FLDR] (checkExistFldrMbr) SQLException(" + e.getErrorCode() + "," + e.getMessage() + ")");
			rc = e.getErrorCode() + 20000; // SQL errors are reported as 20000 + vendor code
			return rc;
		} finally {
			tm.closeConnection(rs, stmt);
		}
		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuffer().append("[AnsiFldrFindDAO.getFldrMbrParticipantInfo] END, rc = ").append(rc).toString());
		}

		return rc;
	}

	/**
	 * Uses do-while because the caller has already moved rs to the first row. Each row becomes a
	 * ParticipantInfo read from columns 1 to 23 of SQL_GET_FLDRMBRPARTICIPANT and appended to apa.
	 * On SQLException, the rows already added stay in apa.
	 */
	private int fetchParticipantInfo(ResultSet rs, ArrayList apa) {
		int rc = 0;

		try {
			do {
				ParticipantInfo pa = new ParticipantInfo();

				pa.hsApprID = DAOUtil.getHS_ID(rs, 1, pa.hsApprID);
				pa.uwSignerSeq = DAOUtil.getShort(rs, 2);
				pa.cLineType = DAOUtil.getByte(rs, 3);
				pa.uwSeq = DAOUtil.getShort(rs, 4);
				pa.ulSignerType = DAOUtil.getInt(rs, 5);
				pa.ulApprovalType = DAOUtil.getInt(rs, 6);
				pa.ulApprovalStatus = DAOUtil.getInt(rs, 7);
				pa.szPosition = DAOUtil.getString(rs, 8);
				pa.hsSignerID = DAOUtil.getHS_ID(rs, 9, pa.hsSignerID);
				pa.szSignerName = DAOUtil.getString(rs, 10);
				pa.uwSignerLevel = DAOUtil.getStringShort(rs, 11);
				pa.fAbsentFlag = DAOUtil.getByte(rs, 12);
				pa.hsOrgSignerID = DAOUtil.getHS_ID(rs, 13, pa.hsOrgSignerID);
				pa.szOrgSignerName = DAOUtil.getString(rs, 14);
				pa.szSignlessCode = DAOUtil.getString(rs, 15);
				pa.tSignDate = DAOUtil.getHDDate(rs, 16, pa.tSignDate);
				pa.tDueDate = DAOUtil.getHDDate(rs, 17, pa.tDueDate);
				pa.szCellName = DAOUtil.getString(rs, 18);
				pa.hsSignerID2 = DAOUtil.getHS_ID(rs, 19, pa.hsSignerID2);
				pa.szSignerName2 = DAOUtil.getString(rs, 20);
				pa.szSignerRegNo = DAOUtil.getString(rs, 21);
				pa.nServerID = DAOUtil.getInt(rs, 22);
				pa.szCommonComment = DAOUtil.getString(rs, 23);

				apa.add(pa);
			} while (rs.next());
		} catch (SQLException e) {
			rc = e.getErrorCode() + 20000;
			logger.error("Cannot fetch participant info!", e);
		}

		return rc;
	}

	/**
	 * 폴더아이디 리스트를 가져오는 메서드
	 * 
	 * @param tm
	 *          TManagerIF
	 * @param nApplicationID
	 *          int
	 * @param hsOwnerID
	 *          HS_ID
	 * @param szYear
	 *          String
	 * @param fldrIdList
	 *          List
	 * @return int RC
	 */
	public int getFldrIDList(TManagerIF tm, int nApplicationID, HS_ID hsOwnerID, String szYear, List fldrIdList) {
		int rc = 0;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		String szSql = "select FLDRID from FOLDER where APPLID = ? and OWNERID = ? ";

		// A null year or "9999" drops the YEAR filter and sorts by YEAR. Any other year filters to
		// that year, with no ORDER BY.
		if (szYear != null && !szYear.equals("9999")) {
			szSql = new StringBuffer().append(szSql).append("and YEAR = ? ").toString();
		} else {
			szSql = new StringBuffer().append(szSql).append(" order by YEAR ").toString();
		}

		if ((stmt = tm.getPreparedStatement(szSql)) == null) {
			logger.error("[FLDR] (getFldrIDForBasicDeployment) getPreparedStatement() Fail ");
			return 3000;
		}

		try {
			stmt.setInt(1, nApplicationID);
			stmt.setString(2, hsOwnerID.toString());

			if (szYear != null && !szYear.equals("9999")) {
				stmt.setString(3, szYear);
			}
			rs = stmt.executeQuery();
			while (rs.next()) {
				fldrIdList.add(new HS_ID(rs.getString(1)));
			}
		} catch (SQLException e) {
			logger.error("[AnsiFldrFind.getFldrIDList]SQLException", e);
			rc = e.getErrorCode() + 20000;
		} finally {
			tm.closeConnection(rs, stmt);
		}
		return rc;
	}

	/**
	 * 폴더아이디 리스트를 가져오는 메서드
	 * 
	 * @param tm
	 *          TManagerIF
	 * @param nApplicationID
	 *          int
	 * @param hsOwnerID
	 *          HS_ID
	 * @param fldrIdList
	 *          List
	 * @param fldrYearList
	 *          List
	 * @return int RC
	 */
	public int getFldrIDList(TManagerIF tm, int nApplicationID, HS_ID hsOwnerID, List fldrIdList, List fldrYearList) {
		int rc = 0;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		// Fills two parallel lists in YEAR order: the ID at index i of fldrIdList belongs to the
		// year at index i of fldrYearList.
		String szSql = "select FLDRID, YEAR from FOLDER where APPLID = ? and OWNERID = ? order by YEAR";

		if ((stmt = tm.getPreparedStatement(szSql)) == null) {
			logger.error("[FLDR] (getFldrIDForBasicDeployment) getPreparedStatement() Fail ");
			return 3000;
		}

		try {
			stmt.setInt(1, nApplicationID);
			stmt.setString(2, hsOwnerID.toString());

			rs = stmt.executeQuery();
			while (rs.next()) {
				fldrIdList.add(new HS_ID(rs.getString(1)));
				fldrYearList.add(rs.getString(2));
			}
		} catch (SQLException e) {
			logger.error("[AnsiFldrFind.getFldrIDList]SQLException", e);
			rc = e.getErrorCode() + 20000;
		} finally {
			tm.closeConnection(rs, stmt);
		}
		return rc;
	}

	/**
	 * 폴더아이디를 파라미터로 받아서, 해당폴더가 존재하는지 여부를 판별
	 * 
	 * @param tm
	 *          TManagerIF
	 * @param hsFldrID
	 *          HS_ID
	 * @return boolean true : 폴더가 존재, false : 폴더가 미존재
	 */
	public boolean isExistFolder(TManagerIF tm, HS_ID hsFldrID) {
		// Opens its connection with openConnection and prepares with prepareStatement, while the
		// other lookups here use getPreparedStatement. A non-zero open code or an SQLException
		// both yield false, so false does not tell a missing folder from a failure.
		int rc = 3000;

		String query = "select 1 from folder where fldrid = ?";
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuffer().append("[AnsiFldrFindDAO.isExistFolder] START, hsFldrID = ").append(hsFldrID).toString());
		}

		try {
			rc = tm.openConnection();

			if (0 == rc) {
				pstmt = tm.prepareStatement(query);
				pstmt.setString(1, hsFldrID.toString());
				rs = pstmt.executeQuery();
				return rs.next();
			}

		} catch (SQLException e) {
			logger.error(new StringBuffer().append("[AnsiFldrFindDAO.isExistFolder] SQLException occured..").append(query).append(" , ").append(hsFldrID.toString()).toString());
		} finally {
			tm.closeConnection(rs, pstmt);
		}

		return false;
	}

	/**
	 * Owner, 문서형태, 년도 로 폴더 ID 가져오기 Ex) FF FN 2008 ==> XXXX
	 * 
	 * @param hsOwnerID
	 *          HS_ID
	 * @param nApplID
	 *          int
	 * @param hsFldrID
	 *          HS_ID
	 * @param szYear
	 *          String
	 * @param hsTgtFldrID
	 *          HS_ID
	 * @return int
	 */
	public int getFolderIDByOwnerApplIDFldrYear(HS_ID hsOwnerID, int nApplID, HS_ID hsFldrID, String szYear, HS_ID hsTgtFldrID) {
		// Uses its own TManagerIF from TManagerFactory. With a year, it matches that year. With an
		// empty szYear it uses the YEAR of folder hsFldrID, and decode replaces '0000' with the
		// current year. So when hsFldrID's YEAR is '0000', the owner's folder for the current year
		// is found; any other YEAR is used as is.
		TManagerIF tm = TManagerFactory.getInstance();
		int rc = 0;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		String szSqlWithFldrID = "select FLDRID from FOLDER  where APPLID = ? and OWNERID = ? and YEAR = (   select decode(year, '0000', ?, year)  from folder where fldrid = ? )";
		String szSqlWithYear = "select FLDRID from FOLDER  where APPLID = ? and OWNERID = ? and YEAR = ? ";

		boolean isYear = true;
		if (szYear.length() == 0 || szYear.equals("")) {
			isYear = false;

		}

		if (isYear) {
			if ((stmt = tm.getPreparedStatement(szSqlWithYear)) == null) {
				logger.error("[AnsiFldrFindDAO] (getFolderIDByOwnerApplIDFldrYear) getPreparedStatement() Fail ");
				return 3000;
			}
		} else {
			if ((stmt = tm.getPreparedStatement(szSqlWithFldrID)) == null) {
				logger.error("[AnsiFldrFindDAO] (getFolderIDByOwnerApplIDFldrYear) getPreparedStatement() Fail ");
				return 3000;
			}
		}
		try {
			stmt.setInt(1, nApplID);
			stmt.setString(2, hsOwnerID.toString());

			if (isYear) {
				stmt.setString(3, szYear);
			} else {
				// The current year is bound third as the decode replacement, and hsFldrID fourth
				// as the folder whose YEAR is read.
				stmt.setInt(3, new HDDate().getFullYear());
				stmt.setString(4, hsFldrID.toString());
			}
			rs = stmt.executeQuery();
			if (rs.next()) {
				hsTgtFldrID.set(rs.getString(1));
			} else {
				rc = 3202;
			}
		} catch (SQLException e) {
			logger.error(new StringBuffer().append("[AnsiFldrFindDAO] (getFolderIDByOwnerApplIDFldrYear) SQLException(").append(e.getErrorCode()).append(",").append(e.getMessage()).append(")").toString(), e);
			rc = 20000 + e.getErrorCode();
		} finally {
			if (isYear) {
				DAOUtil.dumpSQL(logger, "getFolderIDByOwnerApplIDYear", szSqlWithYear, null);
			} else {
				DAOUtil.dumpSQL(logger, "getFolderIDByOwnerApplIDYear", szSqlWithFldrID, null);
			}
			if (logger.isDebugEnabled()) {

				if (isYear) {
					logger.debug(new StringBuffer().append("getFolderIDByOwnerApplIDYear SQL( ").append(szSqlWithYear).append(" )").toString());
				} else {
					logger.debug(new StringBuffer().append("getFolderIDByOwnerApplIDYear SQL( ").append(szSqlWithFldrID).append(" )").toString());
				}
				logger.debug(new StringBuffer().append(" Param :1st=").append(nApplID).append(" 2nd=").append(hsOwnerID.toString()).append(" 3rd=").append(hsFldrID.toString()).append(" or ").append(szYear).append(" rs=").append(hsTgtFldrID.toString()).toString());
			}
			tm.closeConnection(rs, stmt);
		}
		return rc;
	}

}
