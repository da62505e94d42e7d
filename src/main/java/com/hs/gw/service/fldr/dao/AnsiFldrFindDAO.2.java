package com.hs.gw.service.fldr.dao;

import com.hs.frmwk.util.PropUtils;
import com.hs.gw.service.fldr.consts.FldrAuthConst;
import com.hs.gw.service.fldr.consts.FldrConst;
import java.text.MessageFormat;

// Static SQL fragments and settings of the folder finder DAO,
// with the static initializer that reads a property and builds the query text.
public class AnsiFldrFindDAO implements FldrFindDAOIF, FldrConst, FldrAuthConst {

	/****************************************************************************
     * FIELD
     ****************************************************************************/

	public static boolean bSCH = false;
	
	static {
		// The property is read once at class load and defaults to false when absent. The field
		// stays public and writable afterwards.
		final PropUtils putils  = new PropUtils();
		// 결재정책 사용 여부
		bSCH           					 = putils.getBooleanProperty("jhoms.approval.usepolicy",false);
		
	}
	
	/**
	 * The max() calls fold every FLDRAUTH row of a folder into one row, so any grant wins: rows
	 * with FLDRVIEW '0' and '1' give '1'. The three NULLs fill the AUTHPERSON, AUTHUNIT and
	 * GRANTER positions, so the list keeps the 23-column shape of a FLDRAUTH row.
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
	 * {0} receives the FROM and WHERE text. The pattern holds no single quotes. Any quoted literal
	 * added to it must be written as '' or MessageFormat will drop it.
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

	/**
	 * Must stay below szSQLColsGroupByFLDRAUTH_TREE, since static fields initialize in textual
	 * order. The text stops before FROM, and the ORDERED hint makes Oracle join in the order of
	 * whatever FROM clause is appended.
	 */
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
	
	/**
	 * Every column selected without max() must appear here, or the grouped query fails. Grouping
	 * by fs.USERID and fs.FLDRID gives one row per folder and user, over which the FLDRAUTH rights
	 * are combined.
	 */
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
	 * Same as szSQLGetTreeGroupBy, but the structure columns stop at LEVEL10SEQ.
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

	/**
	 * The 'P' row comes from aggregates, so it exists even when the parent has no children; then
	 * its FLDRID and VIEWSIBSEQ are null. Ordering by the first column descending puts 'P' before
	 * the constant 'N' row. Binds are VIEWPARID, USERID, VIEWPARID, USERID.
	 */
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
	 * Binds are user, then parent. Joining fs on both FLDRID and USERID keeps only the structure
	 * rows of that same user. Rows come out sorted by the twenty level sequences, left to right.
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
	
	/**
	 * Binds are APPLID, then YEAR. Only FOLDER columns are returned, without structure or rights.
	 */
	public static StringBuffer sbSQLSelectSysFldrInfo = new StringBuffer()
		.append( "select " )
		.append( " f.FLDRID,\t\t f.FLDRNAME,\tf.FLDRTYPE,\t\tf.PARFLDRID,  " )
		.append( "f.FLDRDEPTH\t\t FLDRDEPTH,\t\tf.SIBSEQ,\t\tf.OWNERTYPE,\tf.OWNERID,  " )
		.append( "f.OWNERROLETYPE, f.APPLTYPE,\tf.APPLID\t\tAPPLID,\t\t\tf.APPLCODE,  " )
		.append( "f.EVENTTYPE,\t f.EVENTCODE,\tf.VERMNGFLAG,\tf.FLDRINFOTABLE,  " )
		.append( "f.DOCINFOTABLE,\t f.CREDATE,\t\tf.CREUSERID,\tf.UPDDATE, \t\tf.UPDUSERID,\tf.YEAR " )
		.append( "  from FOLDER f " )
		.append( " where f.APPLID = ? and f.YEAR = ? ") ;

	public static StringBuffer sbSQLSelectSysFldrID = new StringBuffer()
		.append( "select f.FLDRID " )
		.append( "  from FOLDER f " )
		.append( " where f.APPLID = ? and f.YEAR = ? ") ;

	/**
	 * PARFLDRID <> FLDRID drops the row that pairs the folder with itself, so only descendants
	 * with an entry for this person and unit count. Binds: parent, user, person, unit.
	 */
	public static String szSQLIsTerminalAuth = 
		" select /*+ index(fo XIE2FLDROFFSPRS) */ fo.FLDRID "+
		"   from FLDROFFSPRS fo, FLDRAUTH fa "+
		"  where fo.PARFLDRID = ? "+
		" and fo.USERID = ? "+
		" and fo.PARFLDRID <> fo.FLDRID "+
		" and fo.FLDRID = fa.FLDRID "+
		" and fa.AUTHPERSON = ? "+
		" and fa.AUTHUNIT = ? " ;

	/**
	 * The two lpad calls build a 20-character id: for DEPT_ID '123' it is '0000065537' followed by
	 * '0000000123'. lpad also cuts values longer than 10 characters. substr from position 12 skips
	 * the 10-character prefix and the 11th character.
	 */
	public static String szSQLGetBookmarkUsers = 
		" select fs.USERID, null, lpad('65537',10,'0')||lpad(ug.DEPT_ID,10,'0') deptid, null "+
		"   from FLDRSTRUCTURE fs, USR_GLOBAL ug "+
		"  where fs.FLDRID = ? "+
		"        and fs.USERID <> '00000000000000000000' "+
		"        and substr(fs.USERID,12,20) = ug.USER_ID " ;

	/**
	 * Binds come in order: two AUTHPERSON values for units '3' and '2', one GRANTER value for unit
	 * '1', then two OWNERID values. Folders owned by the passed ids with the matching owner type
	 * are excluded.
	 */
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

	public static StringBuffer sbSQLGetShareDepts = new StringBuffer();
	static {
		// Filled in a static block after the declaration, so it is only complete once class
		// loading finishes. Binds follow the same order as sbSQLGetShareUsers. The only
		// differences are the owner prefix and the join to DEPT_GLOBAL.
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

	/**
	 * Returns only rows whose GRANTER is '4'.
	 */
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
	 * Both branches must return the same 24 columns in the same order for the UNION to work. Unit
	 * '3' rows take their name from USR_GLOBAL and unit '2' rows from DEPT_GLOBAL. Both
	 * placeholders take the same FLDRID.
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
	 * Three branches for units '1', '2' and '3'. The FLDRID is bound once per branch, so three
	 * times. UNION also removes duplicate rows across branches.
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
	 * Sorting by FLDRID and then AUTHPERSON keeps all rows of one folder together.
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
	 * Binds are FLDRID, FLDRMBRID and SIGNERID. PARTICIPANT rows are matched through APPRID equal
	 * to the member id.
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
	

}
