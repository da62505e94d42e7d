package com.hs.gw.service.fldr.dao;
import com.hs.gw.service.fldr.consts.FldrAuthConst;
import com.hs.gw.service.fldr.consts.FldrConst;
import java.text.MessageFormat;
import org.apache.log4j.Logger;

/**
 * SQL text shared by the folder queries. The column lists, from clauses and where bodies refer to
 * FOLDER as f, FLDRAUTH as fa and FLDRSTRUCTURE as fs, so pieces only combine when they keep those
 * aliases. Fields declared here without a value stay null until assigned.
 */
public class AnsiFldrFindDAO implements FldrFindDAOIF, FldrConst, FldrAuthConst {

	static Logger logger = Logger.getLogger(AnsiFldrFindDAO.class);

	/**
	 * Starts false. The _SCH where bodies differ from the _NORMAL ones only by the extra OWNERTYPE
	 * '3' and APPLID = 14000 branch.
	 */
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

	public static String szSQLColsGroupByFLDRAUTH;

	public static String szSQLColsGroupByFLDRAUTH_TREE;

	/**
	 * The index notes on these lists give each column's position in the select; adding or moving a
	 * column shifts every later position. The TREE structure list keeps the same 25 positions so
	 * both lists can be read alike.
	 */
	public static final String szSQLColsFLDRMBR =
		  " fm.FLDRID,\t\tfm.FLDRMBRID,\tfm.INDEXDATE ";	//0~2

	/**
	 * Same columns as szSQLColsFLDRMBR under alias fm2, and fm3 below, so one query can join the
	 * member table more than once without name clashes.
	 */
	public static final String szSQLColsFLDRMBR2 =
		  " fm2.FLDRID,\t\tfm2.FLDRMBRID,\tfm2.INDEXDATE ";	//0~2

	public static final String szSQLColsFLDRMBR3 =
		  " fm3.FLDRID,\t\tfm3.FLDRMBRID,\tfm3.INDEXDATE ";	//0~2

	/**
	 * MessageFormat reads a single quote as an escape, so any SQL string literal in its pattern
	 * must be written with doubled quotes or the quote will not reach the SQL.
	 */
	public static MessageFormat mfSQLSelectViewParFldrInfo;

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

	public static String       szSQLSelectMoveFldrList;

	/**
	 * Placeholders in order: user id, PARFLDRID, and the FLDRID to leave out. Any row means
	 * another FLDRID besides the given one is recorded under that PARFLDRID for the user.
	 */
	public static final String szSQLIsTerminalFldr =
		  "select FLDRID, USERID "
		+ "  from FLDROFFSPRS "
		+ " where USERID = ? and PARFLDRID = ? and FLDRID <> ? ";

	/**
	 * A shared StringBuffer: anything appended to it stays in the text for every later use in this
	 * JVM.
	 */
	public static StringBuffer  sbSQLSelectSysFldrInfo;		/**폴더정보 조회*/
	public static StringBuffer  sbSQLSelectSysFldrID;		/**폴더 아이디조회*/

	/**Terminal Folder인지 여부 확인*/
	public static String		szSQLIsTerminalAuth;

	/**북마크 사용자 목록 확인*/
	public static String		szSQLGetBookmarkUsers;

	/** 권한 목록 얻기*/
	public static StringBuffer	sbSQLGetShareUsers;
	/**
	 * Same rule as sbSQLGetShareUsers above: appended text remains for every later reader.
	 */
	public static StringBuffer	sbSQLGetShareDepts;

	/** 권한 관리: 특정 폴더에 관한 권한 리스트 */
	public static String		szSQLGetAuthMngList1;
	public static String		szSQLGetAuthMngList2;

	public static String		szSQLGetAuthList1;
	public static String		szSQLGetAuthList2;
	public static String		szSQLGetAuthList3;

	public static String SQL_GET_FLDRMBRPARTICIPANT;

	/** 트리 조회용 컬럼 목록 */
	public static String szSQLGetTreeCols;
	/** 권한이 있는 트리를 조회하기 위한 from 절 String */
	public static final String szSQLGetTreeFrom		// used to get Tree
		= " from FOLDER f, FLDRAUTH fa, FLDRSTRUCTURE fs  ";
	/**
	 * Same tables and aliases as szSQLGetTreeFrom, listed in another order;
	 * szSQLGetTreeBody_BOOKMARK relies on the f, fa and fs aliases.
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
	 * Binds three parameters, in order: the department id for OWNERID, the department id for
	 * AUTHPERSON, then the user id. The full bodies above bind seven, so a caller switching
	 * between the two must change its bindings as well.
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
	 * Still three parameters, like the NORMAL form; the added APPLID = 14000 branch binds nothing.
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

	/** Group by 절 */
	public static String		szSQLGetTreeGroupBy;
	public static String		szSQLGetTreeGroupBy_TREE;

	/** Order by 절 */
	public static final String szSQLGetTreeOrderBy
	= " order by fs.LEVEL1SEQ,  fs.LEVEL2SEQ,  fs.LEVEL3SEQ,  fs.LEVEL4SEQ,  fs.LEVEL5SEQ,  "
	+ " fs.LEVEL6SEQ,  fs.LEVEL7SEQ,  fs.LEVEL8SEQ,  fs.LEVEL9SEQ,  fs.LEVEL10SEQ, "
	+ " fs.LEVEL11SEQ, fs.LEVEL12SEQ, fs.LEVEL13SEQ, fs.LEVEL14SEQ, fs.LEVEL15SEQ, "
	+ " fs.LEVEL16SEQ, fs.LEVEL17SEQ, fs.LEVEL18SEQ, fs.LEVEL19SEQ, fs.LEVEL20SEQ  ";

	/**
	 * Stops at LEVEL10SEQ, in line with the TREE column list, which returns 0 for LEVEL11SEQ to
	 * LEVEL20SEQ. Rows that tie on the first ten levels come back in no set order.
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

	/** LOWER 에서 사용할 SELECT,FROM,WHERE 절 */
	public static String szSQLSelectPrevAndNextInfo_LOWER;
}
