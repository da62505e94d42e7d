/*
 * Reads folder data for a user's folder views from the FOLDER, FLDRSTRUCTURE, FLDRAUTH,
 * FLDROFFSPRS and folder-member tables, and hands selected rows to CachedRowSetUtil for export.
 * Most public methods follow one path: build SQL text and an ordered parameter list (often in a
 * static setSQLFor... helper), get a PreparedStatement from the TManagerIF, bind, execute, pass
 * the ResultSet to a private fetch... helper, and release both through tm.closeConnection in a
 * finally block. The fetch helpers fill info objects column by column through a shared IntHolder
 * index, so a select list and the order of fetch calls must stay aligned, and one helper can
 * continue in the same row where another stopped. Results come back as int codes: 0 for success,
 * 3000 for bad input or a missing statement, 3202 for no row, 20000 plus the vendor code for an
 * SQLException, plus a few method-specific codes.
 */
package com.hs.gw.service.fldr.dao;

import com.hs.frmwk.hnet.BooleanHolder;
import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.crs.CachedRowSetUtil;
import com.hs.gw.common.dao.crs.HRSFileInfo;
import com.hs.gw.common.dao.util.DAOUtil;
import com.hs.gw.service.fldr.bizproc.FldrMngUtil;
import com.hs.gw.service.fldr.info.AuthData;
import com.hs.gw.service.fldr.info.FldrAuthInfo;
import com.hs.gw.service.fldr.info.FldrInfo;
import com.hs.gw.service.fldr.info.FldrMngInfo;
import com.hs.gw.service.fldr.info.FldrStrInfo;
import com.hs.gw.service.fldr.info.TreeInfo;
import com.hs.gw.service.fldr.info.TreeNodeInfo;
import com.hs.gw.service.fldr.info.UserNameInfo;
import com.hs.gw.service.tmanager.TManagerIF;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Method-specific codes are 7106 from isTerminalFldr, 7107 from isEmptyFldr, and 7141 or 7142 from
 * isTerminalAuth, which never returns 0. Static setSQLFor... helpers only build text and
 * parameters; the instance methods own the statement and its closing.
 */
public class InformixFldrFindDAO
extends AnsiFldrFindDAO {

    /**
     * Twenty-three FLDRAUTH-shaped columns for the grouped tree query, in the order fetchFLDRAUTH
     * reads them: folder ID, three NULL slots where AUTHPERSON, AUTHUNIT and GRANTER would be,
     * then AUTHMNG through APPAUTH5. A folder can match several FLDRAUTH rows (units 1 to 4 in the
     * tree bodies), so each flag is reduced with max and the node carries the highest value among
     * them. The NULL slots are DECODE expressions over the grouped f.FLDRID, which stays legal
     * under GROUP BY. FLDRVIEW is aliased so filterTree can read it by name.
     */
    public static String szSQLColsGroupByFLDRAUTH =
          " max(fa.FLDRID), "
        + "\tDECODE(f.FLDRID, NULL,NULL, NULL),"
        + "\tDECODE(f.FLDRID, NULL,NULL,NULL),"
        + "\tDECODE(f.FLDRID, NULL,NULL,NULL),"
        + "\tmax(fa.AUTHMNG),     max(fa.FLDRVIEW)"
        + "\tFLDRVIEW,\t\t\t"
        + "max(fa.FLDRCREATE),"
        + "\tmax(fa.FLDRMODIFY),"
        + "\tmax(fa.FLDRDELETE),  max(fa.MBRLISTVIEW),  max(fa.MBRVIEW),"
        + "\tmax(fa.MBRCREATE),"
        + "\tmax(fa.MBRMODIFY),"
        + "\tmax(fa.MBRDELETE),  max(fa.DOCVIEW),"
        + "\tmax(fa.DOCCREATE),"
        + "\tmax(fa.DOCMODIFY),"
        + "\tmax(fa.DOCDELETE),  max(fa.APPAUTH1),"
        + "\tmax(fa.APPAUTH2),"
        + "\tmax(fa.APPAUTH3),"
        + "\tmax(fa.APPAUTH4),"
        + "\tmax(fa.APPAUTH5) ";

    /**
     * Select list of the tree query: 22 FOLDER columns, the 23 merged auth columns, 25
     * FLDRSTRUCTURE columns, then VIEWPARID, VIEWDEPTH and VIEWSIBSEQ a second time. fetchTreeNode
     * reads the FOLDER and auth parts, skips the 25 structure columns and takes the view fields
     * from the three repeated ones; addTreeCond appends one more column that becomes the node
     * remark, 74 columns in all. The FLDRDEPTH and APPLID aliases are read by name in filterTree.
     * The ORDERED directive asks the optimizer to join tables in FROM-clause order.
     */
    public static String szSQLGetTreeCols =
          " select /*+ ORDERED */  f.FLDRID,\t\t f.FLDRNAME,\tf.FLDRTYPE,\t\tf.PARFLDRID,  "
        + "f.FLDRDEPTH\t\t FLDRDEPTH,\t\tf.SIBSEQ,\t\tf.OWNERTYPE,\tf.OWNERID,  "
        + "f.OWNERROLETYPE, f.APPLTYPE,\tf.APPLID\t\tAPPLID,\t\t\tf.APPLCODE,  "
        + "f.EVENTTYPE,\t f.EVENTCODE,\tf.VERMNGFLAG,\tf.FLDRINFOTABLE,  "
        + "f.DOCINFOTABLE,\t f.CREDATE,\t\tf.CREUSERID,\tf.UPDDATE, \t\t"
        + "f.UPDUSERID,\tf.YEAR ," 
        + szSQLColsGroupByFLDRAUTH + ","

        + " fs.USERID,\t\tfs.FLDRID,\t\tfs.VIEWPARID,\tfs.VIEWDEPTH,\t"
        + "fs.VIEWSIBSEQ, "
        + " fs.LEVEL1SEQ,\tfs.LEVEL2SEQ, \tfs.LEVEL3SEQ,\tfs.LEVEL4SEQ, \t"
        + "fs.LEVEL5SEQ, "
        + " fs.LEVEL6SEQ,\tfs.LEVEL7SEQ, \tfs.LEVEL8SEQ,\tfs.LEVEL9SEQ, \t"
        + "fs.LEVEL10SEQ, "
        + " fs.LEVEL11SEQ,\tfs.LEVEL12SEQ, \tfs.LEVEL13SEQ,\tfs.LEVEL14SEQ, \t"
        + "fs.LEVEL15SEQ, "
        + " fs.LEVEL16SEQ,\tfs.LEVEL17SEQ, \tfs.LEVEL18SEQ,\tfs.LEVEL19SEQ, \t"
        + "fs.LEVEL20SEQ "
        + "," 
        + " fs.VIEWPARID\tVIEWPARID, "
        + " fs.VIEWDEPTH\tVIEWDEPTH, "
        + " fs.VIEWSIBSEQ\tVIEWSIBSEQ "
        ; 
        
    /**
     * Query for cPos 51, with four parameters: parent ID and view user, twice. The 'P' row is the
     * parent's child with the largest VIEWSIBSEQ for that user; the 'N' row from DUAL has a NULL
     * folder and sequence 0, so the pair brackets the slot after the last child. max() without
     * GROUP BY yields one row even when the parent has no children, giving a 'P' row of NULLs.
     * Ordering column 1 descending puts 'P' before 'N', the order fetchPrevAndNextInfo reads them
     * in.
     */
    public static String 
    szSQLSelectPrevAndNextInfo_LOWER = 
          "select 'P', max(fs.FLDRID) FLDRID, max(fs.VIEWSIBSEQ) VIEWSIBSEQ "
        + "  from FLDRSTRUCTURE fs "
        + " where fs.VIEWPARID = ? and USERID = ? "
        + "       and fs.VIEWSIBSEQ = \t"
        + "      (select max(VIEWSIBSEQ) "
        + "          from FLDRSTRUCTURE "
        + "         where VIEWPARID = ? and USERID = ?) "
        + " union select 'N', DECODE(DUMMY, NULL,NULL) FLDRID, 0 VIEWSIBSEQ "
        + "  from DUAL "
        + " order by 1 desc " 
        ;
    
    /**
     * Lists users whose FLDRSTRUCTURE holds a given folder, in the four-column shape
     * fetchUserNameInfo reads: user ID, NULL name, department ID, NULL department name. The
     * department ID is two ten-character zero-padded parts, so DEPT_ID 42 gives "0000065537"
     * followed by "0000000042". substr(fs.USERID,12,20) takes the user ID from position 12 to its
     * end and matches it with USR_GLOBAL.USER_ID. Rows whose USERID is the all-zero value are left
     * out.
     */
    public static String szSQLGetBookmarkUsers = 
          " select fs.USERID, DECODE(fs.USERID, NULL,NULL), "
        + "lpad('65537',10,'0')||lpad(ug.DEPT_ID,10,'0') deptid, "
        + "DECODE(fs.USERID, NULL,NULL) "
        + "   from FLDRSTRUCTURE fs, USR_GLOBAL ug "
        + "  where fs.FLDRID = ? "
        + "        and fs.USERID <> '00000000000000000000' "
        + "        and substr(fs.USERID,12,20) = ug.USER_ID " 
        ;
    
    /**
     * Lists departments owning folders shared with the caller, in fetchUserNameInfo's four-column
     * shape with NULL user fields, OWNERID as department ID and DEPT_NAME. An FLDRAUTH row
     * qualifies when it names the user under unit '3', the department under unit '2', or has unit
     * '1' with GRANTER differing from the third parameter. Folders owned by the user (type '3') or
     * the department (type '2') are excluded, and owners are joined to DEPT_GLOBAL by the part
     * from position 12. Callers copy it with toString, so their appends never change this shared
     * buffer.
     */
    public static StringBuffer sbSQLGetShareDepts =
          new StringBuffer()
        .append(" select DECODE(f.OWNERID, NULL,NULL), DECODE(f.OWNERID, NULL,NULL), ")
        .append("f.OWNERID, dg.DEPT_NAME ")
        .append("   from FOLDER f, FLDRAUTH fa, DEPT_GLOBAL dg ")
        .append("  where (  (fa.AUTHPERSON = ? and fa.AUTHUNIT = '")
        .append('3').append("' ) ")
        .append("        or (fa.AUTHPERSON = ? and fa.AUTHUNIT = '")
        .append('2').append("' )  ")
        .append("        or (fa.GRANTER   <> ? and fa.AUTHUNIT = '")
        .append('1').append("' )) ")
        .append("        and fa.FLDRID = f.FLDRID ")
        .append("        and ((f.OWNERID <> ? ) or (f.OWNERTYPE <> '")
        .append('3').append("')) ")
        .append("        and ((f.OWNERID <> ? ) or (f.OWNERTYPE <> '")
        .append('2').append("')) ")
        .append("        and substr(f.OWNERID, 0,10) = '0000065537' ")
        .append("        and substr(f.OWNERID,12,20) = dg.DEPT_ID ")
        ;

    /**
     * GROUP BY over every plain column of szSQLGetTreeCols: the 22 FOLDER and 25 FLDRSTRUCTURE
     * columns; the repeated view columns are covered by the same fs entries. Any plain column
     * added to the select list, such as the APPRFOLDER fields addTreeCond adds for tree type 5,
     * has to be added here as well or the grouped query is invalid.
     */
    public static String szSQLGetTreeGroupBy =
          " group by f.FLDRID,\t\t f.FLDRNAME,\t\tf.FLDRTYPE,\t\tf.PARFLDRID,  "
        + "    f.FLDRDEPTH,\t f.SIBSEQ,\t\t\tf.OWNERTYPE,\tf.OWNERID,  "
        + "      f.OWNERROLETYPE,f.APPLTYPE,\t\tf.APPLID,\t\tf.APPLCODE,  "
        + "     f.EVENTTYPE,\t f.EVENTCODE,\t\tf.VERMNGFLAG,\tf.FLDRINFOTABLE,  "
        + "f.DOCINFOTABLE, f.CREDATE,\t\t\tf.CREUSERID,\tf.UPDDATE, \t\t"
        + "f.UPDUSERID,\tf.YEAR, "
        + " fs.USERID,\t\t fs.FLDRID,\t\t\tfs.VIEWPARID,\tfs.VIEWDEPTH,\t"
        + "fs.VIEWSIBSEQ, "
        + " fs.LEVEL1SEQ,\t fs.LEVEL2SEQ, \t\tfs.LEVEL3SEQ,\tfs.LEVEL4SEQ, \t"
        + "fs.LEVEL5SEQ,  "
        + " fs.LEVEL6SEQ,\t fs.LEVEL7SEQ, \t\tfs.LEVEL8SEQ,\tfs.LEVEL9SEQ, \t"
        + "fs.LEVEL10SEQ, "
        + " fs.LEVEL11SEQ,\t fs.LEVEL12SEQ, \tfs.LEVEL13SEQ,\tfs.LEVEL14SEQ, \t"
        + "fs.LEVEL15SEQ, "
        + " fs.LEVEL16SEQ,\t fs.LEVEL17SEQ, \tfs.LEVEL18SEQ,\tfs.LEVEL19SEQ, \t"
        + "fs.LEVEL20SEQ "
        ;

    /**
     * Where clause for tree types 1, 2, 3 and 5, with six parameters in order: owning department,
     * owning user, caller's department, caller's user ID, caller's user ID from position 12 for
     * usr_auth, and view user for FLDRSTRUCTURE. A folder needs FLDRTYPE '1' and owner type '1'
     * with the fixed zero owner, type '2' with the department, or type '3' with the user or APPLID
     * 14000. Unit '4' rows match an AUTHPERSON built from usr_auth: rel_id 7 and auth_num 3 give
     * "0000000007" followed by "0000000003".
     */
    public static final String szSQLGetTreeBody_NORMAL = 
          " ("
        +     "  (f.OWNERTYPE = '1' and f.OWNERID = '00000000000000000000' ) "    
        +     " or (f.OWNERTYPE = '2' and f.OWNERID = ? ) "
        +     "  or (f.OWNERTYPE = '3' and ( (f.APPLID = 14000) or (f.OWNERID = ?)) ))"
        + "  and f.FLDRTYPE = '1' and f.FLDRID = fa.FLDRID "
        + " and ( "
        +     "  (fa.AUTHUNIT = '1' ) "
        +     " or (fa.AUTHUNIT = '2' and fa.AUTHPERSON = ?  ) "
        +     " or (fa.AUTHUNIT = '3' and fa.AUTHPERSON = ?  ) "
        +     " or (fa.AUTHUNIT = '4' and fa.AUTHPERSON "
        +     " in ( select lpad(ua.rel_id,10,'0')||lpad(round(ua.auth_num,0),10,'0')"
        +            "         from usr_auth ua" 
        +            "          where ua.user_id = ? ) ) )"
        + "  and f.FLDRID = fs.FLDRID "
        + " and fs.USERID = ? "
        ;
    /**
     * Where clause for tree type 4, driven from the view user's FLDRSTRUCTURE rows, with four
     * parameters: view user, department, user ID, user ID from position 12. Unlike the normal body
     * it sets no owner or FLDRTYPE condition, and unit '1' rows count only when AUTHPERSON is the
     * all-zero value.
     */
    public static final String szSQLGetTreeBody_BOOKMARK = 
          " fs.USERID = ? "
        + " and fs.FLDRID = f.FLDRID "
        + " and fs.FLDRID = fa.FLDRID "
        + " and (   (fa.AUTHUNIT = '1' and fa.AUTHPERSON = '00000000000000000000'  ) "
        +       " or (fa.AUTHUNIT = '2' and fa.AUTHPERSON = ?  ) "
        +       " or (fa.AUTHUNIT = '3' and fa.AUTHPERSON = ?  ) "
        +       " or (fa.AUTHUNIT = '4' and fa.AUTHPERSON "
        +       " in (  select lpad(ua.rel_id,10,'0')||lpad(round(ua.auth_num,0),10,'0')"
        +              "          from usr_auth ua"
        +              "         where ua.user_id = ? ) ) ) "
        ;
    
    /**
     * Appends the optional tree filters to the clause buffers of setSQLForGetFldrTree and their
     * values to parm. Every placeholder goes into sbBody after the base body's own, so parm stays
     * in text order; a '?' added to sbCols or sbFrom would come before those in the final
     * statement and shift every binding. It returns 0 on every path.
     */
    public static int addTreeCond( 
        TreeInfo ti, 
        StringBuffer sbCols, 
        StringBuffer sbFrom, 
        StringBuffer sbBody, 
        StringBuffer sbGroup, 
        StringBuffer sbOrder, 
        ArrayList parm) { 

        int rc = 0;

        /*** Condition APPLTYPE ***/
        if (ti.nApplType != 1) {

            // Application type 1 adds no filter; any other value restricts folders to exactly that
            // APPLTYPE.
            sbBody.append(" and f.APPLTYPE = ? ");
            parm.add(new Integer(ti.nApplType));
        }

        /*** Condition YEAR ***/
        if (    (ti.nApplType     != 4)
            &&  (ti.szYear        != null   )
            &&  (!ti.szYear.equals("")   )     
            ) {
            
            // The current year from HDDate, as a decimal string, so it can be compared with the
            // string column YEAR.
            String szThisYear = 
                Integer.toString(new HDDate().getFullYear());

            // A request for "0000" or for the current year admits both of those years; any other
            // year admits only itself. Asking for "0000" therefore binds "0000" and the clock's
            // year, and folders of either year appear next to the '9999' ones.
            if (    (ti.szYear.equals("0000")       )
                ||  (ti.szYear.equals(szThisYear)   )
                ) {

                sbBody.append(" and ( f.YEAR = '").append("9999").append("'"
                ).append(" or f.YEAR = ? or f.YEAR = ? )");

                parm.add("0000");
                parm.add(szThisYear);

            } else {
                sbBody.append(" and ( f.YEAR = '").append("9999").append("'"
                ).append(" or f.YEAR = ? ) ");
                parm.add(ti.szYear);
            }
        } 

        /*** Condition SUBROOT ***/
        if (   (!ti.hsSubRootID                 .equals(0,0))
                &&  (!ti.hsSubRootID                    .equals("00000000000000000001"))
            ) {
            sbFrom.append(" , FLDROFFSPRS fo ");                                      
            sbBody.append(" and fs.FLDRID = fo.FLDRID and fs.USERID = fo.USERID ")
            .append(" and fo.PARFLDRID = ? ");
            parm.add(ti.hsSubRootID.toString());
        } 

        /*** Condition FLDRTYPE ***/
        if (ti.nTreeType != 5) {

            sbCols.append(", DECODE(f.FLDRID,NULL,NULL,NULL) ");

        } else {

            // Type 5 joins APPRFOLDER, and its six fields also go into GROUP BY because the
            // concatenation is not an aggregate.
            sbCols.append(   ", afd.FILINGFLAG||afd.KEEPINGPERIOD||afd.PUBLICFLAG||afd.PROCSTATUS||afd.VOLUMEFLAG||afd.BIZTRANSTYPE ");
            sbFrom.append(   ", APPRFOLDER afd ");
            sbBody.append(   "  and f.FLDRID = afd.FLDRID ");    
            sbGroup.append(  ", afd.FILINGFLAG, afd.KEEPINGPERIOD, afd.PUBLICFLAG, afd.PROCSTATUS, afd.VOLUMEFLAG, afd.BIZTRANSTYPE ");

            // Filter Abolition BizUnit.
            sbFrom.append(
                  "  , bizunit bu ");
            // These are inner joins, so a type-5 folder with no APPRFOLDER row or no matching
            // bizunit row drops out of the tree as well.
            sbBody.append( " and afd.bizunitcd = bu.bizunitcd and bu.abolitionflag in ( '1','3') ");
        }

        return rc;    
    }

    /**
     * Builds the whole tree statement into sbSql and its parameters into parm from five buffers
     * joined at the end: columns, FROM, WHERE, GROUP BY and ORDER BY. The base WHERE and its
     * parameters depend on nTreeType; addTreeCond then adds the optional filters. An unknown tree
     * type returns 3000 and leaves sbSql and parm untouched.
     */
    public static int setSQLForGetFldrTree(TreeInfo ti, StringBuffer sbSql, ArrayList parm){

        logger.info("(setSQLForGetFldrTree)");
        int rc = 0;

        StringBuffer sbCols = new StringBuffer(szSQLGetTreeCols);
        StringBuffer sbFrom = new StringBuffer();
        StringBuffer sbBody = new StringBuffer(" where ");
        StringBuffer sbGroup = new StringBuffer(szSQLGetTreeGroupBy);
        // filterTree assumes that in this order a folder's deeper descendants come directly after
        // it, since it skips by FLDRDEPTH until a row of equal or smaller depth appears.
        StringBuffer sbOrder = new StringBuffer(
          " order by fs.LEVEL1SEQ,  fs.LEVEL2SEQ,  fs.LEVEL3SEQ,  fs.LEVEL4SEQ,  "
        + "fs.LEVEL5SEQ,  "
        + " fs.LEVEL6SEQ,  fs.LEVEL7SEQ,  fs.LEVEL8SEQ,  fs.LEVEL9SEQ,  fs.LEVEL10SEQ, "
        + " fs.LEVEL11SEQ, fs.LEVEL12SEQ, fs.LEVEL13SEQ, fs.LEVEL14SEQ, fs.LEVEL15SEQ, "
        + " fs.LEVEL16SEQ, fs.LEVEL17SEQ, fs.LEVEL18SEQ, fs.LEVEL19SEQ, fs.LEVEL20SEQ  "
        );

        switch (ti.nTreeType) {
        case 1:
        case 2:
        case 3:
        case 5:
            
            // The normal tree lists FOLDER first, which with the ORDERED directive makes it the
            // driving table.
            sbFrom.append(" from FOLDER f, FLDRAUTH fa, FLDRSTRUCTURE fs  ");
            sbBody.append(szSQLGetTreeBody_NORMAL);

            // Values follow the six placeholders of szSQLGetTreeBody_NORMAL in order;
            // substring(11) drops the first eleven characters so usr_auth.user_id is compared with
            // the part from position 12.
            parm.add(ti.hsOwnDeptID  .toString()); 
            parm.add(ti.hsOwnUserID  .toString()); 
            parm.add(ti.hsDeptID     .toString());
            parm.add(ti.hsUserID     .toString()); 
            parm.add(ti.hsUserID     .toString().substring(11)); 
            parm.add(ti.getViewUserID  ().toString()); 
            break;

        case 4:
            // The bookmark tree lists FLDRSTRUCTURE first, the table its body filters on first.
            sbFrom.append(" from FLDRSTRUCTURE fs, FOLDER f, FLDRAUTH fa  ");
            sbBody.append(szSQLGetTreeBody_BOOKMARK);

            // Values follow the four placeholders of szSQLGetTreeBody_BOOKMARK: view user,
            // department, user, and user from position 12.
            parm.add(ti.getViewUserID  ().toString()); 
            parm.add(ti.hsDeptID                   .toString()); 
            parm.add(ti.hsUserID                   .toString()); 
            parm.add(ti.hsUserID     .toString().substring(11));     
            break;

        default:
            logger.error(
                    new StringBuffer()
                    .append("[FLDR] (setSQLForGetFldrTree) Unknown TreeType(")
                    .append(ti.nTreeType)
                    .append(")")
                    .toString()
            );
            return 3000;
        }

        // Filters are added only after the base body, so their parameters land after the base ones
        // in parm, matching their place in the text.
        rc = addTreeCond(ti, sbCols, sbFrom, sbBody, sbGroup, sbOrder, parm);
        if (rc !=0) {
            logger.error(
                    "[FLDR] (setSQLForGetFldrTree) addTreeCond Fail ");
            return rc;
        }

        // Parts are joined in statement order, which is also the order parm was filled in, since
        // only the WHERE part holds placeholders.
        sbSql.append(sbCols.toString())
        .append(sbFrom.toString())
        .append(sbBody.toString())
        .append(sbGroup.toString())
        .append(sbOrder.toString())
        ;
        return rc;
    }

    /**
     * Fetches the folder tree of the requested tree type into treeInfo.
     */
    public int getFldrTree(TreeInfo treeInfo, TManagerIF tm) {

        logger.info(
                "->(getFldrTree)");

        int rc = 0;
        PreparedStatement stmt = null;
        ResultSet rs = null;

        StringBuffer  sbSql = new StringBuffer();
        ArrayList     parm = new ArrayList();

        // setSQLForGetFldrTree fills sbSql and parm, and only on 0 is a statement prepared.
        // fetchFldrTree appends kept rows to treeInfo.aTreeNode, so a failure part-way can leave a
        // partial tree there.
        rc = setSQLForGetFldrTree(treeInfo, sbSql, parm);
        if(rc == 0) {
        	
            if((stmt = tm.getPreparedStatement(sbSql.toString())) != null) {
                try { 
                    DAOUtil.set(stmt, parm);                    
                    rs = stmt.executeQuery();
                    rc = fetchFldrTree(rs, treeInfo);
                    if (rc != 0) {
                        logger.error("[FLDR] fetchTreeInfo Fail");
                    }
                } catch(SQLException se) {
                    logger.error(
                        new StringBuffer()
                        .append("[FLDR] (getFldrTree) SQLException(")
                        .append(se.getErrorCode())
                        .append(",")
                        .append(se.getMessage())
                        .append(")")
                        .toString()
                        );
                    // The vendor error code is folded into the result: a code of -201 gives 19799.
                    // The same rule is used in every catch block of this class.
                    rc = 20000 + se.getErrorCode();
                } finally {
                    // The SQL and its parameters go through dumpSQL whether the query succeeded or
                    // not; closeConnection then releases the result set and statement.
                    DAOUtil.dumpSQL(logger, "getFldrTree", sbSql.toString(), parm);
                    tm.closeConnection(rs, stmt);
                }
            } else {
                rc = 3000;
                logger.error("[FLDR] (getFldrTree) getPreparedStatement() Fail ");
            }
        } else {            
                logger.error("[FLDR] setQUERYForGetFldrTree Fail");
        }

        return rc;
    }
    
    /**
     * Loads one FOLDER row for fi.hsFldrID into fi, without FLDRSTRUCTURE data.
     */
    public int getFldrInfo(FldrInfo fi, TManagerIF tm) {

        int rc = 0;
        PreparedStatement stmt = null;
        ResultSet rs = null;

        String szSql = 
            "select  f.FLDRID,\t\t f.FLDRNAME,\tf.FLDRTYPE,\t\tf.PARFLDRID,  "
          + "f.FLDRDEPTH\t\t FLDRDEPTH,\t\tf.SIBSEQ,\t\tf.OWNERTYPE,\tf.OWNERID,  "
          + "f.OWNERROLETYPE, f.APPLTYPE,\tf.APPLID\t\tAPPLID,\t\t\tf.APPLCODE,  "
          + "f.EVENTTYPE,\t f.EVENTCODE,\tf.VERMNGFLAG,\tf.FLDRINFOTABLE,  "
          + "f.DOCINFOTABLE,\t f.CREDATE,\t\tf.CREUSERID,\tf.UPDDATE, \t\t"
          + "f.UPDUSERID,\tf.YEAR  "
          + " from FOLDER f "
          + " where f.FLDRID = ? "
          ;

        if((stmt = tm.getPreparedStatement(szSql)) != null) {

            try { 

                // The folder ID is bound as its string form, the way every HS_ID is bound in this
                // class.
                stmt.setString(1, fi.hsFldrID.toString());    

                rs = stmt.executeQuery();

                if(rs.next()) {

                    IntHolder idx = new IntHolder(0);
                    // fetchFOLDER reads columns 1 to 22, matching the select list above column for
                    // column.
                    rc = fetchFOLDER(rs, fi, idx);
                    if (rc != 0) {
                        logger.error("[FLDR] (getFldrInfo) fetchFOLDER Fail");
                    }

                } else {
                    logger.warn(
                        "[FLDR] (getFldrInfo) No Data Found");
                    // This return inside try still runs the finally block, so the statement is
                    // closed when the folder does not exist.
                    return 3202;    
                }

            } catch(SQLException se) {
                logger.error(
                    new StringBuffer()
                    .append("[FLDR] (getFldrInfo) SQLException(")
                    .append(se.getErrorCode())
                    .append(",")
                    .append(se.getMessage())
                    .append(")")
                    .toString()
                    );

                rc = 20000 + se.getErrorCode();

            } finally {   
                tm.closeConnection(rs, stmt); 
            }
        } else {
            rc = 3000;
            logger.error("[FLDR] (getFldrInfo) getPreparedStatement() Fail ");        
        }

        return rc;
    }
    
    /**
     * Chooses which folder serves as parent for the position fmi.cPos describes: for 49 or 50 ('1'
     * or '2') it is the folder named as the target's VIEWPARID in the view user's FLDRSTRUCTURE,
     * for 51 ('3') it is the target itself. Both texts take two parameters, target folder then
     * view user. Other positions return 3000 with sbSql untouched.
     */
    public static int setSQLForGetParFldrInfo(
        FldrMngInfo fmi, StringBuffer sbSql, ArrayList parm) {

        int rc = 0;
        String szCond = null;
        switch (fmi.cPos) {
        case 49:
        case 50:
            // fs2 is the target's own structure row and fs the row of its view parent, both for
            // the same user.
            szCond = 
                  " from FLDRSTRUCTURE fs, FLDRSTRUCTURE fs2, FOLDER f "
                + "where fs2.FLDRID = ? and fs2.USERID = ? "
                + "\t  and fs2.VIEWPARID = fs.FLDRID "
                + "\t  and fs2.USERID = fs.USERID "
                + "\t  and fs.FLDRID = f.FLDRID "
                ;
            parm.add(fmi.hsTgtFldrID.toString());
            parm.add(fmi.getViewUserID().toString());
            break;
        case 51:
            szCond = 
                 " from FOLDER f, FLDRSTRUCTURE fs where fs.FLDRID = ? and fs.USERID = ? "
               + "\t  and f.FLDRID = fs.FLDRID"
               ;
            parm.add(fmi.hsTgtFldrID.toString());
            parm.add(fmi.getViewUserID().toString());
            break;
        default:
            logger.error(
                new StringBuffer()
                .append("[FLDR] (setSQLForGetParFldrInfo) Unknown fmi.cPos(")
                .append(fmi.cPos)
                .append(")")
                .toString()
                );
            return 3000;
        }

        // The chosen FROM/WHERE text is placed into the shared template mfSQLSelectViewParFldrInfo
        // by format.
        Object[] args = {szCond};
        sbSql.append(AnsiFldrFindDAO.mfSQLSelectViewParFldrInfo.format(args));

        return rc;
    }

    /**
     * Stores the chosen parent in fmi.viewParFldrInfo, with its FOLDER and FLDRSTRUCTURE fields.
     * getPrevAndNextInfo reads that folder's ID, so this call has to run first. fetchFldrInfo
     * reads FOLDER then FLDRSTRUCTURE columns, so the template's select list must keep that order.
     */
    public int getViewParFldrInfo(FldrMngInfo fmi, TManagerIF tm) {

        int rc = 0;
        PreparedStatement stmt = null;
        ResultSet rs = null;
    
        StringBuffer sbSql = new StringBuffer();
        ArrayList parm = new ArrayList();

        rc = setSQLForGetParFldrInfo(fmi, sbSql, parm);
        if (rc != 0) {
            logger.error(
                "[FLDR] (getViewParFldrInfo) setQUERYForGetParFldrInfo Fail");
            return rc;
        }

        if((stmt = tm.getPreparedStatement(sbSql.toString())) != null) {
            try { 

                // Values are bound with setObject in list order, entry i going to placeholder i +
                // 1.
                for (int i = 0; i < parm.size(); i++) {
                    stmt.setObject(i + 1, parm.get(i));
                }

                rs = stmt.executeQuery();
                // fetchFldrInfo calls rs.next() itself and returns 3202 if the parent row is
                // missing.
                rc = fetchFldrInfo(rs, fmi.viewParFldrInfo);
                if (rc != 0) {
                    logger.error(
                        "[FLDR] (getViewParFldrInfo) fetchFldrInfo Fail");
                }

            } catch(SQLException se) {
                logger.error(
                    new StringBuffer()
                    .append("[FLDR] (getViewParFldrInfo) SQLException(")
                    .append(se.getErrorCode())
                    .append(",")
                    .append(se.getMessage())
                    .append(")")
                    .toString()
                    );

                rc = 20000 + se.getErrorCode();

            } finally {   
                DAOUtil.dumpSQL(logger, "getViewParFldrInfo", sbSql.toString(), parm);
                tm.closeConnection(rs, stmt); 
            }    
        } else {
            rc = 3000;
            logger.error("[FLDR] (getViewParFldrInfo) getPreparedStatement() Fail ");
        }

        return rc;
    }

    /**
     * Builds a query whose two rows, 'P' then 'N', give the folder and VIEWSIBSEQ on each side of
     * the slot chosen by cPos among the view user's children of hsParFldrID. Unknown positions set
     * rc to 3000 and append nothing.
     */
    public static int setSQLForPrevAndNextInfo(
        FldrMngInfo fmi, HS_ID hsParFldrID, StringBuffer sbSql, ArrayList parm) {
    
        int rc = 0;
        switch (fmi.cPos) {
        case 49:

            // Slot just before the target: 'P' is the sibling with the largest VIEWSIBSEQ below
            // the target's, 'N' is the target itself. With siblings at 10, 20 and 30 and the
            // target at 20, 'P' is the folder at 10 and 'N' the one at 20. For a first child the
            // inner max() is NULL, nothing matches, and the outer max() still returns a 'P' row of
            // NULLs.
            sbSql.append(
                  "select 'P', max(fs.FLDRID) FLDRID, max(fs.VIEWSIBSEQ) VIEWSIBSEQ "
                + "  from FLDRSTRUCTURE fs "
                + " where fs.VIEWPARID = ? and fs.USERID = ? "
                + "\t   and fs.VIEWSIBSEQ = \t"
                + "       (select max(fs2.VIEWSIBSEQ) "
                + "\t\t      from FLDRSTRUCTURE fs2 "
                + "\t\t     where fs2.VIEWPARID = ? and fs2.USERID = ? "
                + "\t\t           and fs2.VIEWSIBSEQ < "
                + "\t\t\t           (select VIEWSIBSEQ "
                + "\t\t\t              from FLDRSTRUCTURE "
                + "\t\t\t             where FLDRID = ? and USERID = ? "
                + ")) "
                + " union select 'N', FLDRID FLDRID, VIEWSIBSEQ VIEWSIBSEQ "
                + "  from FLDRSTRUCTURE "
                + " where FLDRID = ? and USERID = ? "
                + " order by 1 desc "
            );
            // Eight values in placeholder order: parent and user for the outer query, parent and
            // user for the inner max, target and user for the target's own sequence, and target
            // and user for the 'N' row.
            parm.add(hsParFldrID.toString());
            parm.add(fmi.getViewUserID().toString());
            parm.add(hsParFldrID.toString());
            parm.add(fmi.getViewUserID().toString());
            parm.add(fmi.hsTgtFldrID.toString());
            parm.add(fmi.getViewUserID().toString());
            parm.add(fmi.hsTgtFldrID.toString());
            parm.add(fmi.getViewUserID().toString());
        break;

        case 50:

            // Slot just after the target: 'P' is the target and 'N' the sibling with the smallest
            // VIEWSIBSEQ above it. With the same siblings and the target at 20, 'P' is at 20 and
            // 'N' at 30; for a last child 'N' comes back as NULLs. order by 1 desc still puts 'P'
            // first.
            sbSql.append(
                  "select 'N', min(fs.FLDRID) FLDRID, min(fs.VIEWSIBSEQ) VIEWSIBSEQ "
                + "  from FLDRSTRUCTURE fs "
                + " where fs.VIEWPARID = ? and fs.USERID = ? "
                + "\t   and fs.VIEWSIBSEQ = \t"
                + "       (select min(fs2.VIEWSIBSEQ) "
                + "\t\t      from FLDRSTRUCTURE fs2 "
                + "\t\t     where fs2.VIEWPARID = ? and fs2.USERID = ? "
                + "\t\t\t       and fs2.VIEWSIBSEQ > "
                + "\t\t\t\t\t   (select VIEWSIBSEQ "
                + "\t\t\t\t\t\t  from FLDRSTRUCTURE "
                + "\t\t\t\t\t\t where FLDRID = ? and USERID = ? "
                + ")) "
                + " union select 'P', FLDRID FLDRID, VIEWSIBSEQ VIEWSIBSEQ "
                + "  from FLDRSTRUCTURE "
                + " where FLDRID = ? and USERID = ? "
                + " order by 1 desc "
            );
            parm.add(hsParFldrID.toString());
            parm.add(fmi.getViewUserID().toString());
            parm.add(hsParFldrID.toString());
            parm.add(fmi.getViewUserID().toString());
            parm.add(fmi.hsTgtFldrID.toString());
            parm.add(fmi.getViewUserID().toString());
            parm.add(fmi.hsTgtFldrID.toString());
            parm.add(fmi.getViewUserID().toString());
            break;

        case 51:

            // Slot after the last child of hsParFldrID; when getViewParFldrInfo ran first, that
            // parent is the target itself for this position. Only parent and user are bound,
            // twice.
            sbSql.append(szSQLSelectPrevAndNextInfo_LOWER);

            parm.add(hsParFldrID.toString());
            parm.add(fmi.getViewUserID().toString());
            parm.add(hsParFldrID.toString());
            parm.add(fmi.getViewUserID().toString());

            break;
        default:
            rc = 3000;
            break;
        }
        return rc;    
    }

    /**
     * Fills the previous and next folder IDs and sibling sequences for fmi.cPos, taking
     * fmi.viewParFldrInfo.hsFldrID as parent, so getViewParFldrInfo must already have filled it.
     * Fewer than two result rows give 3000.
     */
    public int getPrevAndNextInfo(
        FldrMngInfo fmi, HS_ID hsPrevFldrID, IntHolder ulPrevSibSeq, 
        HS_ID hsNextFldrID, IntHolder ulNextSibSeq, TManagerIF tm) {
    
        int rc = 0;
        PreparedStatement stmt = null;
        ResultSet rs = null;

        StringBuffer sbSql = new StringBuffer();
        ArrayList parm = new ArrayList(5);
        
        rc = setSQLForPrevAndNextInfo(fmi, fmi.viewParFldrInfo.hsFldrID, sbSql, parm);
        if (rc != 0) {
            logger.error(
                "[FLDR] (getPrevAndNextInfo) setQUERYForPrevAndNextInfo Fail");
            return rc;
        }

        if((stmt = tm.getPreparedStatement(sbSql.toString())) != null) {
            try { 

                for (int i = 0; i < parm.size(); i++) {
                    stmt.setObject(i + 1, parm.get(i));
                }
            
                rs = stmt.executeQuery();
                rc = fetchPrevAndNextInfo(
                    rs, hsPrevFldrID, ulPrevSibSeq, hsNextFldrID, ulNextSibSeq);
                if (rc != 0) {
                    logger.error(
                        "[FLDR] (getPrevAndNextInfo) fetchPrevAndNextInfo Fail");
                }
                
            } catch(SQLException se) {
                logger.error(
                    new StringBuffer()
                    .append("[FLDR] (getPrevAndNextInfo) SQLException(")
                    .append(se.getErrorCode())
                    .append(",")
                    .append(se.getMessage())
                    .append(")")
                    .toString()
                    );
                
                // Unlike the tree query, this method dumps its SQL only when execution throws.
                DAOUtil.dumpSQL(logger, "informix.getPrevAndNextInfo", sbSql.toString(), parm);
                rc = 20000 + se.getErrorCode();
                
            } finally { 
                tm.closeConnection(rs, stmt);
            }

        } else {
            rc = 3000;
            logger.error("[FLDR] (getPrevAndNextInfo) getPreparedStatement() Fail ");
        }
        
        return rc;
    }
    
    /**
     * Runs the inherited szSQLSelectMoveFldrList with view user and move-root ID as its two
     * parameters and appends one FldrInfo per row, with FOLDER and FLDRSTRUCTURE fields, to afi.
     * The select list must give FOLDER columns before FLDRSTRUCTURE columns. afi is not cleared
     * first.
     */
    public int getMoveFldrList(
        HS_ID hsViewUserID, HS_ID hsMoveRootID, ArrayList afi, TManagerIF tm) {
    
        int rc = 0;
        PreparedStatement stmt = null;
        ResultSet rs = null;

        String szSql = AnsiFldrFindDAO.szSQLSelectMoveFldrList;

        if((stmt = tm.getPreparedStatement(szSql)) != null) {
            try { 
                DAOUtil.set(stmt, 1, hsViewUserID);
                DAOUtil.set(stmt, 2, hsMoveRootID);

                rs = stmt.executeQuery();
                rc = fetchMultiRowFldrInfo(rs, afi);
                if (rc != 0)
                    logger.error(
                        "[FLDR] (getMoveFldrList) fetchMultiRowFldrInfo Fail");

            } catch(SQLException se) {
                logger.error(
                    new StringBuffer()
                    .append("[FLDR] (getMoveFldrList) SQLException(")
                    .append(se.getErrorCode())
                    .append(",")
                    .append(se.getMessage())
                    .append(")")
                    .toString()
                    );

                rc = 20000 + se.getErrorCode();

            } finally {   
                tm.closeConnection(rs, stmt);
            }
        } else {
            rc = 3000;
            logger.error("[FLDR] (getMoveFldrList) getPreparedStatement() Fail ");
        
        }
        return rc;
    }

    /**
     * Looks up the folder of an application for one owner and writes its ID into hsFldrID. Only
     * the first row is used; none gives 3202.
     */
    public int getFldrIDForBasicDeployment(
        TManagerIF tm, int nApplicationID, byte cOwnerType, 
        HS_ID hsOwnerID, HS_ID hsFldrID) {
    
        int rc = 0;
        Connection cn = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;

        String szSql = 
          "select FLDRID from FOLDER where APPLID = ? and OWNERTYPE = ? and OWNERID = ?";

        if((stmt = tm.getPreparedStatement(szSql)) != null) {
            try { 
                stmt.setInt(1, nApplicationID);
                // The owner type byte is bound as a one-character string, so 50 binds "2" and 51
                // binds "3".
                stmt.setString(2, new Character((char)cOwnerType).toString());
                stmt.setString(3, hsOwnerID.toString());

                rs = stmt.executeQuery();
                if(rs.next()) hsFldrID.set(rs.getString(1));
                else   rc = 3202;

            } catch(SQLException se) {
                logger.error(
                    new StringBuffer()
                    .append("[FLDR] (getFldrIDForBasicDeployment) SQLException(")
                    .append(se.getErrorCode())
                    .append(",")
                    .append(se.getMessage())
                    .append(")")
                    .toString()
                    );

                rc = 20000 + se.getErrorCode();

            } finally {   
                DAOUtil.dumpSQL(logger, "getFldrIDForBasicDeployment", szSql, null);
                tm.closeConnection(rs, stmt);

            }
        } else {
            rc = 3000;
            logger.error(
                "[FLDR] (getFldrIDForBasicDeployment) getPreparedStatement() Fail ");
        }
        return rc;
    }

    /**
     * Reports in the return code whether the folder has descendants in the view user's FLDROFFSPRS
     * rows: 0 when none exist besides its own self-pair, 7106 when at least one does. The folder
     * ID is bound twice, once as ancestor and once to exclude that self-pair.
     */
    public int isTerminalFldr(HS_ID hsViewUserID, HS_ID hsFldrID, TManagerIF tm) {

        int rc = 0;
        PreparedStatement stmt = null;
        ResultSet rs = null;

        String szSql = 
          "select FLDRID, USERID   from FLDROFFSPRS "
        + " where USERID = ? and PARFLDRID = ? and FLDRID <> ? ";

        if((stmt = tm.getPreparedStatement(szSql)) != null) {
            try { 
                stmt.setString(1, hsViewUserID.toString());
                stmt.setString(2, hsFldrID.toString());
                stmt.setString(3, hsFldrID.toString());

                rs = stmt.executeQuery();

                if(rs.next()) {
                    rc = 7106;
                }

            } catch(SQLException se) {
                logger.error(
                    new StringBuffer()
                    .append("[FLDR] (isTerminalFldr) SQLException(")
                    .append(se.getErrorCode())
                    .append(",")
                    .append(se.getMessage())
                    .append(")")
                    .toString()
                    );
                rc = 20000 + se.getErrorCode();
            } finally {   
                tm.closeConnection(rs, stmt);
            }
        } else {
            rc = 3000;
            logger.error("[FLDR] (isTerminalFldr) getPreparedStatement() Fail ");
        }
        return rc;
    }

    /**
     * Returns 0 when the folder's member table has no row for it and 7107 when it has at least
     * one. The table name comes from FldrMngUtil.getFldrmbrTableName for the folder's application
     * type and ID, so fldrInfo must carry those as well as hsFldrID.
     */
    public int isEmptyFldr(FldrInfo fldrInfo, TManagerIF tm) {

        int rc = 0;
        PreparedStatement stmt = null;
        ResultSet rs = null;

        StringBuffer sbSql = new StringBuffer();
        
        sbSql
        .append(" select fm.FLDRMBRID ")
        .append("   from FOLDER f, ")
        .append(FldrMngUtil.getFldrmbrTableName(fldrInfo.ulApplType, fldrInfo.ulApplID))
        .append(" fm ")
        .append("  where f.FLDRID = ? and f.FLDRID = fm.FLDRID ");

        if((stmt = tm.getPreparedStatement(sbSql.toString())) != null) {
            try { 
                stmt.setString(1, fldrInfo.hsFldrID.toString());
                rs = stmt.executeQuery();

                if(rs.next()) {
                    rc = 7107;
                }

            } catch(SQLException se) {
                logger.error(
                    new StringBuffer()
                    .append("[FLDR] (isEmptyFldr) SQLException(")
                    .append(se.getErrorCode())
                    .append(",")
                    .append(se.getMessage())
                    .append(")")
                    .toString()
                    );
                rc = 20000 + se.getErrorCode();
            } finally {   
                tm.closeConnection(rs, stmt);
            }
        } else {
            rc = 3000;
            logger.error(
                "[FLDR] (isEmptyFldr) getPreparedStatement() Fail ");
        }
        return rc;
    }

    /**
     * Sets bFlag true when the user's FLDRSTRUCTURE holds the folder and false otherwise; rc
     * reports only failures, and on an SQL error bFlag keeps its previous value.
     */
    public int isBookmarkedFldr(
        HS_ID hsUserID, HS_ID hsFldrID, BooleanHolder bFlag, TManagerIF tm) {
    
        int rc = 0;
        PreparedStatement stmt = null;
        ResultSet rs = null;

        StringBuffer sbSql = new StringBuffer();

        sbSql
        .append(" select fs.FLDRID ")
        .append("   from FLDRSTRUCTURE fs ")
        .append("  where fs.FLDRID = ? and fs.USERID = ? ");

        if((stmt = tm.getPreparedStatement(sbSql.toString())) != null) {
            try { 
                stmt.setString(1, hsFldrID.toString());
                stmt.setString(2, hsUserID.toString());
                rs = stmt.executeQuery();

                if(rs.next()) {
                    bFlag.setValue(true);
                } else {
                    bFlag.setValue(false);
                }
            } catch(SQLException se) {
                logger.error(
                    new StringBuffer()
                    .append("[FLDR] (isBookmarkedFldr) SQLException(")
                    .append(se.getErrorCode())
                    .append(",")
                    .append(se.getMessage())
                    .append(")")
                    .toString()
                    );
                rc = 20000 + se.getErrorCode();
            } finally {   
                tm.closeConnection(rs, stmt);
            }
        } else {
            rc = 3000;
            logger.error(
                "[FLDR] (isBookmarkedFldr) getPreparedStatement() Fail ");
        }
        return rc;
    }

    /**
     * Appends a UserNameInfo for each user whose structure holds the folder; only the user and
     * department IDs are filled, the name columns being NULL in szSQLGetBookmarkUsers.
     */
    public int getBookmarkUsers(HS_ID hsFldrID, ArrayList aBookmarkUsers, TManagerIF tm) {

        int rc = 0;
        PreparedStatement stmt = null;
        ResultSet rs = null;

        String szSql = szSQLGetBookmarkUsers;

        if((stmt = tm.getPreparedStatement(szSql)) != null) {
            try { 
                stmt.setString(1, hsFldrID.toString());

                rs = stmt.executeQuery();
                rc = fetchMultiRowUserNameInfo(rs, aBookmarkUsers);
                if (rc != 0)
                    logger.error("[FLDR] (getBookmarkUsers) fetchMultiRowUserNameInfo Fail ");

            } catch(SQLException se) {
                logger.error(
                    new StringBuffer()
                    .append("[FLDR] (getBookmarkUsers) SQLException(")
                    .append(se.getErrorCode())
                    .append(",")
                    .append(se.getMessage())
                    .append(")")
                    .toString()
                    );
                rc = 20000 + se.getErrorCode();

            } finally {   
                tm.closeConnection(rs, stmt);
            }
        } else {
            rc = 3000;
            logger.error(
                "[FLDR] (getBookmarkUsers) getPreparedStatement() Fail ");
        }
        return rc;
    }

    /**
     * List-based form of the next method: reads entries 1 to 4 of aInParm as user ID, department
     * ID, IntHolder application ID and StringHolder year, and on 0 adds the found HS_ID to
     * aOutParm. A wrong type at any of these positions throws ClassCastException instead of
     * returning a code.
     */
    public int getSysFldrID(TManagerIF tm, ArrayList aInParm, ArrayList aOutParm) {

        int rc = 0;

        // In parm
        HS_ID hsUserID = (HS_ID) aInParm.get(1);
        HS_ID hsDeptID = (HS_ID) aInParm.get(2); 
        int nApplID = ((IntHolder)aInParm.get(3)).getValue(); // ApplID
        String szYear = ((StringHolder)aInParm.get(4)).getValue(); // Year
        
        // Out parm
        HS_ID hsFldrID = new HS_ID();

        if ((rc = getSysFldrID(hsUserID, hsDeptID, nApplID, szYear, hsFldrID, tm)) == 0) {
            aOutParm.add(hsFldrID);
        }
        return rc;
    }

    /**
     * Finds the single system folder for an application and year, optionally narrowed to one
     * owner. At most one of hsUserID and hsDeptID may be set: both give 3000, one adds an OWNERID
     * condition bound third, neither leaves the owner open. The inherited text must take
     * application ID and year as parameters 1 and 2. No row gives 3202; a second row gives 3000
     * after the first ID was read.
     */
    public int getSysFldrID(
        HS_ID hsUserID,
        HS_ID hsDeptID,
        int nApplID,
        String szYear,
        HS_ID hsFldrID,
        TManagerIF tm) {

        int rc = 0;
        PreparedStatement stmt = null;
        ResultSet rs = null;

        // The shared buffer is copied, so appending the owner clause never changes
        // sbSQLSelectSysFldrID.
        StringBuffer sbSql = new StringBuffer(sbSQLSelectSysFldrID.toString());
        if (hsUserID != null && hsDeptID != null) {
            logger.error(
                "[FLDR] (getSysFldrID) both UserID & DeptID are not null");
            return 3000;
        }
        // With one owner ID the statement has three placeholders, without it two, matching the
        // bindings below.
        if (hsUserID != null || hsDeptID != null) sbSql.append(" and f.OWNERID = ? ");

        if((stmt = tm.getPreparedStatement(sbSql.toString())) != null) {
            try { 
                stmt.setInt(1, nApplID);
                stmt.setString(2, szYear);
                if (hsUserID != null) {
                    stmt.setString(3, hsUserID.toString());
                } else if (hsDeptID != null) {
                    stmt.setString(3, hsDeptID.toString());
                }
                rs = stmt.executeQuery();

                if(rs.next()) {
                    hsFldrID = DAOUtil.getHS_ID(rs, 1, hsFldrID);
                    if (rs.next()) {
                        logger.error(
                            "[FLDR] (getSysFldrID) : multiple rows selected");
                        rc = 3000;
                    }
                } else rc = 3202;

            } catch(SQLException se) {
                logger.error(
                    new StringBuffer()
                    .append("[FLDR] (getSysFldrID) SQLException(")
                    .append(se.getErrorCode())
                    .append(",")
                    .append(se.getMessage())
                    .append(")")
                    .toString()
                    );
                rc = 20000 + se.getErrorCode();
            } finally {   
                tm.closeConnection(rs, stmt);
            }
        } else {
            rc = 3000;
            logger.error("[FLDR] (getSysFldrID) getPreparedStatement() Fail ");
        }
        return rc;
    }

    /**
     * List-based form of the next method, with the same aInParm layout as the list form of
     * getSysFldrID; a filled FldrInfo is added to aOutParm only on 0.
     */
    public int getSysFldrInfo(TManagerIF tm, ArrayList aInParm, ArrayList aOutParm) {

        int rc = 0;

        // In parm
        HS_ID hsUserID = (HS_ID) aInParm.get(1);
        HS_ID hsDeptID = (HS_ID) aInParm.get(2);
        int nApplID = ((IntHolder)aInParm.get(3)).getValue(); // ApplID
        String szYear = ((StringHolder)aInParm.get(4)).getValue(); // Year
                
        // Out parm
        FldrInfo fldrInfo = new FldrInfo();

        if ((rc = getSysFldrInfo(hsUserID, hsDeptID, nApplID, szYear, fldrInfo, tm)) == 0) {
            aOutParm.add(fldrInfo);
        }
        return rc;
    }
        
    /**
     * Same lookup as getSysFldrID but reads the whole FOLDER row into fldrInfo through
     * fetchFOLDER, so sbSQLSelectSysFldrInfo must select the 22 FOLDER columns in that reader's
     * order. Codes follow getSysFldrID: 3000 for both owners set or a second row, 3202 for none.
     */
    public int getSysFldrInfo(
        HS_ID hsUserID,
        HS_ID hsDeptID,
        int nApplID,
        String szYear,
        FldrInfo fldrInfo,
        TManagerIF tm) {
    
        int rc = 0;
        PreparedStatement stmt = null;
        ResultSet rs = null;

        StringBuffer sbSql = new StringBuffer(sbSQLSelectSysFldrInfo.toString());
        if (hsUserID != null && hsDeptID != null) {
            logger.error("[FLDR] (getSysFldrInfo) both UserID & DeptID are not null");
            return 3000;
        }
        if (hsUserID != null || hsDeptID != null) sbSql.append(" and f.OWNERID = ? ");

        if((stmt = tm.getPreparedStatement(sbSql.toString())) != null) {
            try { 
                stmt.setInt(1, nApplID);
                stmt.setString(2, szYear);
                if (hsUserID != null) {
                    stmt.setString(3, hsUserID.toString());
                } else if (hsDeptID != null) {
                    stmt.setString(3, hsDeptID.toString());
                }
                rs = stmt.executeQuery();

                if(rs.next()) {
                    IntHolder idx = new IntHolder(0);
                    rc = fetchFOLDER(rs, fldrInfo, idx);
                    if (rc != 0) {
                        logger.error("[FLDR] (getSysFldrInfo) fetchFOLDER Fail");
                    } else if (rs.next()) {
                        logger.error("[FLDR] (getSysFldrInfo) : multiple rows selected");
                        rc = 3000;
                    }
                } else rc = 3202;

            } catch(SQLException se) {
                logger.error(
                    new StringBuffer()
                    .append("[FLDR] (getSysFldrInfo) SQLException(")
                    .append(se.getErrorCode())
                    .append(",")
                    .append(se.getMessage())
                    .append(")")
                    .toString()
                    );
                rc = 20000 + se.getErrorCode();
            } finally {   
                tm.closeConnection(rs, stmt);
            }
        } else {
            rc = 3000;
            logger.error("[FLDR] (getSysFldrID) getPreparedStatement() Fail ");
        }
        return rc;
    }

    /**
     * Sets bExistFldrMbr true when the member table for the application type and ID holds the
     * folder/member pair, false otherwise.
     */
    public int checkExistFldrMbr(
        TManagerIF tm,
        int nApplID,
        int nApplType,
        HS_ID hsFldrID,
        HS_ID hsFldrMbrID,
        BooleanHolder bExistFldrMbr) {

        int rc = 0;
        PreparedStatement stmt = null;
        ResultSet rs = null;

        StringBuffer sbSql = new StringBuffer();

        // EXISTS under a one-row DUAL yields one row or none, however many member rows match.
        sbSql.append("select '1' ")
        .append("from DUAL where exists ")
        .append("(select FLDRID from ").append(
            FldrMngUtil.getFldrmbrTableName(nApplType, nApplID))
        .append(" where FLDRID = ? and FLDRMBRID = ?)")
        ;

        if((stmt = tm.getPreparedStatement(sbSql.toString())) != null) {
            try { 
                stmt.setString(1, hsFldrID.toString());
                stmt.setString(2, hsFldrMbrID.toString());

                rs = stmt.executeQuery();

                if(rs.next()) {
                    bExistFldrMbr.setValue(true);
                } else {
                    bExistFldrMbr.setValue(false);
                }

            } catch(SQLException se) {
                logger.error(
                    new StringBuffer()
                    .append("[FLDR] (checkExistFldrMbr) SQLException(")
                    .append(se.getErrorCode())
                    .append(",")
                    .append(se.getMessage())
                    .append(")")
                    .toString()
                    );
                rc = 20000 + se.getErrorCode();
            } finally {   
                tm.closeConnection(rs, stmt);
            }
        } else {
            rc = 3000;
            logger.error(
                "[FLDR] (checkExistFldrMbr) getPreparedStatement() Fail ");
        }
        return rc;
    }

    /**
     * Stores the number of member rows for the folder in nMbrCnt; an empty folder gives 0.
     */
    public int getFldrMbrCnt(
        TManagerIF tm,
        int nApplID,
        int nApplType,
        HS_ID hsFldrID,
        IntHolder nMbrCnt) {

        int rc = 0;
        PreparedStatement stmt = null;
        ResultSet rs = null;

        StringBuffer sbSql = new StringBuffer();

        sbSql.append("select count(FLDRID) ")
        .append("from ").append(FldrMngUtil.getFldrmbrTableName(nApplType, nApplID))
        .append(" where FLDRID = ? ") ;

        if((stmt = tm.getPreparedStatement(sbSql.toString())) != null) {
            try { 
                stmt.setString(1, hsFldrID.toString());
                rs = stmt.executeQuery();
                // COUNT without GROUP BY always returns exactly one row, which is why the result
                // of next() is not tested.
                rs.next();
                nMbrCnt.setValue(rs.getInt(1));
            } catch(SQLException se) {
                logger.error(
                    new StringBuffer()
                    .append("[FLDR] (getFldrMbrCnt) SQLException(")
                    .append(se.getErrorCode())
                    .append(",")
                    .append(se.getMessage())
                    .append(")")
                    .toString()
                    );
                rc = 20000 + se.getErrorCode();
            } finally {   
                tm.closeConnection(rs, stmt);
            }
        } else {
            rc = 3000;
            logger.error("[FLDR] (getFldrMbrCnt) getPreparedStatement() Fail ");
        }
        return rc;
    }

    /**
     * Appends the IDs of the folder's descendants in the view user's FLDROFFSPRS rows to aFldrID,
     * in the order the database returns them. That table also pairs the folder with itself, so
     * bGetSubroot true includes the folder and false leaves it out.
     */
    public int getOffsprs(HS_ID hsFldrID, HS_ID hsViewUserID, boolean bGetSubroot, ArrayList aFldrID, TManagerIF tm) {

        int rc = 0;
        PreparedStatement stmt = null;
        ResultSet rs = null;

        StringBuffer sbSql = new StringBuffer();
        ArrayList parm = new ArrayList();

        sbSql
        .append(" select fo.FLDRID ")
        .append("   from FLDROFFSPRS fo ")
        .append("  where fo.PARFLDRID = ? and fo.USERID = ? ");
        parm.add(hsFldrID.toString());
        parm.add(hsViewUserID.toString());

        if (!bGetSubroot) sbSql
        .append(" and fo.PARFLDRID <> fo.FLDRID ")
        ;

        if((stmt = tm.getPreparedStatement(sbSql.toString())) != null) {
            try { 
                DAOUtil.set(stmt, parm);

                rs = stmt.executeQuery();
                while(rs.next()) {
                    HS_ID hsID = new HS_ID();
                    hsID = DAOUtil.getHS_ID(rs, 1, hsID);
                    aFldrID.add(hsID);
                }

            } catch(SQLException se) {
                logger.error(
                    new StringBuffer()
                    .append("[FLDR] (getOffsprs) SQLException(")
                    .append(se.getErrorCode())
                    .append(",")
                    .append(se.getMessage())
                    .append(")")
                    .toString()
                    );
                rc = 20000 + se.getErrorCode();
            } finally {   
                tm.closeConnection(rs, stmt);
            }
        } else {
            rc = 3000;
            logger.error("[FLDR] (getFldrMbrCnt) getPreparedStatement() Fail ");
        }
        return rc;
    }

    /**
     * Reads the single FLDRAUTH row keyed by folder, unit and person into fai, all 23 columns in
     * fetchFLDRAUTH order. No row gives 3202, and the SQL is dumped in every case.
     */
    public int getAuth(
        HS_ID hsFldrID, byte cAuthUnit, HS_ID hsAuthPerson, 
        
        FldrAuthInfo fai, TManagerIF tm) { 

        int rc = 0;
        PreparedStatement stmt = null;
        ResultSet rs = null;

        StringBuffer sbSql = new StringBuffer();
        ArrayList parm = new ArrayList();
        sbSql
        .append(" select ")
        .append( 
              " fa.FLDRID,\t\tfa.AUTHPERSON,\tfa.AUTHUNIT,\tfa.GRANTER,  "
            + "fa.AUTHMNG,      fa.FLDRVIEW,\tfa.FLDRCREATE,\tfa.FLDRMODIFY,"
            + "\tfa.FLDRDELETE,  "
            + "fa.MBRLISTVIEW,  fa.MBRVIEW,\t\tfa.MBRCREATE,\tfa.MBRMODIFY,\t"
            + "fa.MBRDELETE,   "
            + "fa.DOCVIEW,\t\tfa.DOCCREATE,\tfa.DOCMODIFY,\tfa.DOCDELETE,   "
            + "fa.APPAUTH1,\tfa.APPAUTH2,\tfa.APPAUTH3,\tfa.APPAUTH4,   "
            + "fa.APPAUTH5 "
        )
        .append("   from FLDRAUTH fa ")
        .append("  where fa.FLDRID = ? and fa.AUTHUNIT = ? and fa.AUTHPERSON = ? ");

        parm.add(hsFldrID.toString());            
        // The unit byte is bound as a one-character string, e.g. 51 as "3".
        parm.add(new Character((char)cAuthUnit).toString());
        parm.add(hsAuthPerson.toString());

        if((stmt = tm.getPreparedStatement(sbSql.toString())) != null) {
            try { 
                DAOUtil.set(stmt, parm);

                rs = stmt.executeQuery();
                if(rs.next()) {

                    IntHolder nIdx = new IntHolder(0);
                    rc = fetchFLDRAUTH(rs, fai, nIdx);
                    if (rc != 0) 
                        logger.error(
                            "[FLDR] (getAuth) fetchFLDRAUTH Fail");
                } else {
                    rc = 3202;
                }
            } catch(SQLException se) {
                logger.error(
                    new StringBuffer()
                    .append("[FLDR] (getAuth) SQLException(")
                    .append(se.getErrorCode())
                    .append(",")
                    .append(se.getMessage())
                    .append(")")
                    .toString()
                    );
                rc = 20000 + se.getErrorCode();
            } finally {   
                DAOUtil.dumpSQL(logger, "getAuth", sbSql.toString(), parm);
                tm.closeConnection(rs, stmt);
            }
        } else {
            rc = 3000;
            logger.error("[FLDR] (getAuth) getPreparedStatement() Fail ");
        }
        return rc;
    }

    /**
     * Chooses the inherited auth-list query by scope and list type. Scope 49 ('1', single folder)
     * accepts type 1 with one parameter or type 2 with the folder ID three times; scope 50 ('2',
     * subtree) accepts only type 1 with one parameter. Any other combination returns 3000 with
     * nothing appended.
     */
    public int setSQLForGetAuthList(HS_ID hsFldrID, byte cScope, int nAuthListType, StringBuffer sbSql, ArrayList parm) {

        int rc = 0;
        if (cScope == 49) {
            switch (nAuthListType) {
            case 1:
                sbSql.append(szSQLGetAuthList1);
                parm.add(hsFldrID.toString());
                break;    
            case 2:
                sbSql.append(szSQLGetAuthList2);
                parm.add(hsFldrID.toString());
                parm.add(hsFldrID.toString());
                parm.add(hsFldrID.toString());
                break;
            default: 
                logger.error(
                    new StringBuffer()
                    .append("[FLDR] (setSQLForGetAuthList) SingleFldr, Unknown AuthListType(")
                    .append(nAuthListType)
                    .append(")")
                    .toString());
                return 3000;
            }
        } else if (cScope == 50) {
            switch (nAuthListType) {
            case 1:
                sbSql.append(szSQLGetAuthList3);
                parm.add(hsFldrID.toString());
                break;
            default: 
                logger.error(
                    new StringBuffer()
                    .append("[FLDR] (setSQLForGetAuthList) SubTree, Unknown AuthListType(")
                    .append(nAuthListType)
                    .append(")")
                    .toString());
                return 3000;
            }
        } else {
            logger.error(
                new StringBuffer()
                .append("[FLDR] (setSQLForGetAuthList) Unknown ListScope(")
                .append(cScope)
                .append(")")
                .toString()
                );

            return 3000;
        }

        return rc;
    }

    /**
     * Binds and runs the query from setSQLForGetAuthList, then fetchAuthList turns its rows into
     * FldrAuthInfo (type 1) or AuthData (type 2) objects appended to aAuth. One nAuthListType
     * picks both the SQL and the reader, keeping the column shape in step.
     */
    public int getAuthList(HS_ID hsFldrID, byte cScope, int nAuthListType, ArrayList aAuth, TManagerIF tm) { 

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

        if((stmt = tm.getPreparedStatement(sbSql.toString())) != null) {
            try { 
                DAOUtil.set(stmt, parm);

                rs = stmt.executeQuery();

                rc = fetchAuthList(rs, nAuthListType, aAuth);
                if (rc != 0) 
                    logger.error(
                        "[FLDR] (getAuthDataList) fetchAuthList Fail");


            } catch(SQLException se) {
                logger.error(
                    new StringBuffer()
                    .append("[FLDR] (getAuthDataList) SQLException(")
                    .append(se.getErrorCode())
                    .append(",")
                    .append(se.getMessage())
                    .append(")")
                    .toString()
                    );
                rc = 20000 + se.getErrorCode();
            } finally {   
                tm.closeConnection(rs, stmt);
            }
        } else {
            rc = 3000;
            logger.error(
                "[FLDR] (getAuth) getPreparedStatement() Fail ");
        }
        return rc;
    }

    /**
     * Appends the ancestors of hsFldrID in the view user's FLDROFFSPRS rows whose FOLDER depth
     * exceeds nDepth, ordered by depth ascending, or descending when bAscending is false. For a
     * folder at depth 4 with ancestors at depths 1, 2 and 3, nDepth 1 with bSelfAncestor false
     * returns the depth-2 and depth-3 ancestors in that order.
     */
    public int getAncestors(
        HS_ID hsViewUserID, HS_ID hsFldrID, int nDepth, boolean bAscending, 
        boolean bSelfAncestor, ArrayList aParFldrs, TManagerIF tm) {

        int rc = 0;
        PreparedStatement stmt = null;
        ResultSet rs = null;

        StringBuffer sbSql = new StringBuffer();
        ArrayList parm = new ArrayList();

        sbSql
        .append(" select f.FLDRID ")
        .append("   from FOLDER f, FLDROFFSPRS fo ")     
        .append("  where fo.FLDRID = ? ")
        .append("        and fo.USERID = ? ") 
        .append("        and fo.PARFLDRID = f.FLDRID ");

        // The self-pair is kept only when bSelfAncestor is true, and it still has to pass the
        // depth test.
        if (!bSelfAncestor) sbSql.append(" and fo.PARFLDRID <> fo.FLDRID ");

        sbSql
        .append("        and f.FLDRDEPTH > ? ") 
        .append(" order by f.FLDRDEPTH ") 
        ;
        if (!bAscending) sbSql.append(" desc ");

        parm.add(hsFldrID  .toString());
        parm.add(hsViewUserID    .toString());
        // nDepth goes into parm as its decimal string, like the ID values.
        parm.add(new Integer(nDepth).toString());

        if((stmt = tm.getPreparedStatement(sbSql.toString())) != null) {
            try { 
                DAOUtil.set(stmt, parm);

                rs = stmt.executeQuery();  

                HS_ID hsParFldrID = null;
                while(rs.next()) {
                    hsParFldrID = new HS_ID();
                    hsParFldrID = DAOUtil.getHS_ID(rs, 1, hsParFldrID);
                    aParFldrs.add(hsParFldrID);
                }

            } catch(SQLException se) {
                logger.error(
                    new StringBuffer()
                    .append("[FLDR] (getAncestors) SQLException(")
                    .append(se.getErrorCode())
                    .append(",")
                    .append(se.getMessage())
                    .append(")")
                    .toString()
                    );
                rc = 20000 + se.getErrorCode();
            } finally {   
                tm.closeConnection(rs, stmt);
            }
        } else {
            rc = 3000;
            logger.error(
                "[FLDR] (getAncestors) getPreparedStatement() Fail ");
        }
        return rc;
    }


    /**
     * Finds the greatest FLDRDEPTH among the proper ancestors of fai.hsFldrID, for the view user,
     * that hold an FLDRAUTH row for the same person and unit with GRANTER other than 3. MAX
     * without GROUP BY returns one row, so nMaxDepth is set on every successful run; with no match
     * the column is NULL and the stored value is what DAOUtil.getInt gives for NULL.
     */
    public int getMaxParDepthWithSameAuth(
        HS_ID hsViewUserID, FldrAuthInfo fai, IntHolder nMaxDepth, TManagerIF tm) {
    
        int rc = 0;
        PreparedStatement stmt = null;
        ResultSet rs = null;

        StringBuffer sbSql = new StringBuffer();
        ArrayList parm = new ArrayList();

        sbSql
        .append(" select max(f.FLDRDEPTH) ")
        .append("   from FOLDER f, FLDROFFSPRS fo, FLDRAUTH fa ")     
        .append("  where fo.FLDRID = ? ")
        .append("        and fo.USERID = ? ") 
        .append("\t\t and fo.FLDRID <> fo.PARFLDRID ")
        .append("\t\t and fo.PARFLDRID = fa.FLDRID ")
        .append("\t\t and fa.AUTHPERSON = ? ")
        .append("\t\t and fa.AUTHUNIT = ? ")        
        .append("\t\t and fa.GRANTER <> ").append('3')
        .append("        and f.FLDRID = fo.PARFLDRID ")
        ;

        parm.add(fai.hsFldrID      .toString());
        parm.add(hsViewUserID    .toString());
        parm.add(fai.hsAuthPerson      .toString());            
        parm.add(new Character((char)fai.cAuthUnit).toString());
        
        if((stmt = tm.getPreparedStatement(sbSql.toString())) != null) {
            try { 
                DAOUtil.set(stmt, parm);

                rs = stmt.executeQuery();

                if (rs.next()) nMaxDepth.setValue(DAOUtil.getInt(rs, 1));

            } catch(SQLException se) {
                logger.error(
                    new StringBuffer()
                    .append("[FLDR] (getMaxParDepthWithSameAuth) SQLException(")
                    .append(se.getErrorCode())
                    .append(",")
                    .append(se.getMessage())
                    .append(")")
                    .toString()
                    );
                rc = 20000 + se.getErrorCode();
            } finally {   
                tm.closeConnection(rs, stmt);
            }
        } else {
            rc = 3000;
            logger.error(
                "[FLDR] (getMaxParDepthWithSameAuth) getPreparedStatement() Fail ");
        }
        return rc;
    }

    /**
     * Runs the inherited szSQLIsTerminalAuth with folder, view user, authorised person and unit,
     * in that order. The outcome travels in the code alone, 7142 when a row comes back and 7141
     * when none does, so callers must test for those values rather than for 0.
     */
    public int isTerminalAuth(HS_ID hsViewUserID, FldrAuthInfo fai, TManagerIF tm) { 

        int rc = 0;
        PreparedStatement stmt = null;
        ResultSet rs = null;

        String szSql = AnsiFldrFindDAO.szSQLIsTerminalAuth;
        
        ArrayList parm = new ArrayList();
        parm.add(fai.hsFldrID      .toString());
        parm.add(hsViewUserID    .toString());
        parm.add(fai.hsAuthPerson      .toString());            
        parm.add(new Character((char)fai.cAuthUnit).toString());

        if((stmt = tm.getPreparedStatement(szSql)) != null) {
            try { 
                DAOUtil.set(stmt, parm);
                rs = stmt.executeQuery();
                if(rs.next()) {
                    rc = 7142; // Exist offsprs auth
                } else {
                    rc = 7141; // Non offsprs auth
                }
            } catch(SQLException se) {
                logger.error(
                    new StringBuffer()
                    .append("[FLDR] (isTerminalAuth) SQLException(")
                    .append(se.getErrorCode())
                    .append(",")
                    .append(se.getMessage())
                    .append(")")
                    .toString()
                    );
                rc = 20000 + se.getErrorCode();
            } finally {   
                DAOUtil.dumpSQL(logger, "isTerminalAuth", szSql, parm);
                tm.closeConnection(rs, stmt);
            }
        } else {
            rc = 3000;
            logger.error("[FLDR] (isTerminalAuth) getPreparedStatement() Fail ");
        }
        return rc;
    }
    
    /**
     * Builds the query for owners of folders shared with the caller: nOwnerType 51 ('3') uses the
     * inherited share-users text, 50 ('2') uses sbSQLGetShareDepts, anything else returns 3000.
     * Both texts receive the same five values and the same optional APPLTYPE filter.
     */
    public int setSQLForGetShareFldrOwner(
        HS_ID hsUserID, HS_ID hsDeptID, int nApplType, int nOwnerType, StringBuffer sbSql, ArrayList parm) {
         
        int rc = 0;
        if (nOwnerType == 51) {
            sbSql.append(sbSQLGetShareUsers.toString());
        } else if (nOwnerType == 50) {
            sbSql.append(sbSQLGetShareDepts.toString());
        } else {
            logger.error(
                new StringBuffer()
                .append("[FLDR] (setSQLForGetShareFldrOwner) Unknown OwnerType(")
                .append(nOwnerType)
                .append(")")
                .toString());
            return 3000;
        }

        // Order matches sbSQLGetShareDepts: user for unit '3', department for unit '2', '1' for
        // the GRANTER test, then user and department for the two ownership exclusions.
        parm.add(hsUserID.toString());
        parm.add(hsDeptID.toString());
        parm.add(new Character('1').toString());
        parm.add(hsUserID.toString());
        parm.add(hsDeptID.toString());
        // The filter is appended before GROUP BY, so its value is bound last.
        if (nApplType != 1) {
            sbSql.append(" and f.APPLTYPE = ? ");
            parm.add(new Integer(nApplType));
        }

        // Grouping collapses the duplicates produced when several auth rows point to folders of
        // the same owner.
        if (nOwnerType == 51) { 
            sbSql.append(" group by f.OWNERID, ug.NAME, ug.DEPT_ID, ug.DEPT_NAME ");
        } else if (nOwnerType == 50) {
            sbSql.append(" group by f.OWNERID, dg.DEPT_NAME ");
        }
        return rc;
    }
    
    /**
     * Appends one UserNameInfo per owner found by the query of setSQLForGetShareFldrOwner to auni;
     * for departments the user fields are NULL and the department ID comes from OWNERID.
     */
    public int getShareFldrOwnerByType(
        HS_ID hsUserID, 
        HS_ID hsDeptID, 
        int nApplType, 
        int nOwnerType, 
        ArrayList auni, 
        TManagerIF tm) { 

        int rc = 0;

        PreparedStatement stmt = null;
        ResultSet rs = null;

        StringBuffer sbSql = new StringBuffer();
        ArrayList parm = new ArrayList();

        rc = setSQLForGetShareFldrOwner(hsUserID, hsDeptID, nApplType, nOwnerType, sbSql, parm);
        if (rc != 0) {
            logger.error(
                "[FLDR] (getShareFldrOwnerByType) setSQL Fail"); 
            return rc;
        }

        if((stmt = tm.getPreparedStatement(sbSql.toString())) != null) {
            try { 
                DAOUtil.set(stmt, parm);
                rs = stmt.executeQuery();

                rc = fetchMultiRowUserNameInfo(rs, auni);
                if (rc != 0) 
                    logger.error(
                        "[FLDR] (getShareUsers) fetchMultiRowUserNameInfo Fail"); 

            } catch(SQLException se) {
                logger.error(
                    new StringBuffer()
                    .append("[FLDR] (isEmptyFldr) SQLException(")
                    .append(se.getErrorCode())
                    .append(",")
                    .append(se.getMessage())
                    .append(")")
                    .toString()
                    );
                rc = 20000 + se.getErrorCode();
            } finally {   
                DAOUtil.dumpSQL(logger, "getShareFldrOwnerByType", sbSql.toString(), parm);
                tm.closeConnection(rs, stmt);
            }
        } else {
            rc = 3000;
            logger.error(
                "[FLDR] (getShareFldrOwnerByType) getPreparedStatement() Fail ");
        }
        return rc;
    }

    /**
     * Appends an HS_ID for every department of server nSvrID. The ID is built in SQL by putting an
     * eleven-character constant in front of dept_id, which places dept_id from position 12 onward,
     * the span other queries here read with substr(...,12,20).
     */
    public int getDeptIDs(List aDeptIDs, int nSvrID, TManagerIF tm) {
    
        int rc = 0;
        PreparedStatement stmt = null;
        ResultSet rs = null;

        String szSql = 
            " select '00000655370'||dept_id from dept_global where sv_id = ? "; 

        if((stmt = tm.getPreparedStatement(szSql)) != null) {
            try { 
                
                stmt.setInt(1, nSvrID);
                rs = stmt.executeQuery();

                HS_ID hsDeptID = null;
                while(rs.next()) {
                    hsDeptID = new HS_ID();
                    hsDeptID = DAOUtil.getHS_ID(rs, 1, hsDeptID);
                    aDeptIDs.add(hsDeptID);
                }
                
            } catch(SQLException se) {
                logger.error(
                    new StringBuffer()
                    .append("[FLDR] (getDeptIDs) SQLException(")
                    .append(se.getErrorCode())
                    .append(",")
                    .append(se.getMessage())
                    .append(")")
                    .toString()
                    );
                rc = 20000 + se.getErrorCode();
            } finally {   
                DAOUtil.dumpSQL(logger, "getDeptIDs", szSql, null);
                tm.closeConnection(rs, stmt);
            }
        } else {
            rc = 3000;
            logger.error("[FLDR] (getDeptIDs) getPreparedStatement() Fail ");
        }
        return rc;
    }

    /**
     * Same as getDeptIDs for users of server nSvrID: an eleven-character constant in front of
     * user_id, putting it from position 12 onward.
     */
    public int getUserIDs(List aUserIDs, int nSvrID, TManagerIF tm) {
    
        int rc = 0;
        PreparedStatement stmt = null;
        ResultSet rs = null;

        String szSql = 
            " select '00000000010'||user_id from usr_global where sv_id = ? "; 

        if((stmt = tm.getPreparedStatement(szSql)) != null) {
            try { 
                stmt.setInt(1, nSvrID);

                rs = stmt.executeQuery();

                HS_ID hsUserID = null;
                while(rs.next()) {
                    hsUserID = new HS_ID();
                    hsUserID = DAOUtil.getHS_ID(rs, 1, hsUserID);
                    aUserIDs.add(hsUserID);
                }
                
            } catch(SQLException se) {
                logger.error(
                    new StringBuffer()
                    .append("[FLDR] (getUserIDs) SQLException(")
                    .append(se.getErrorCode())
                    .append(",")
                    .append(se.getMessage())
                    .append(")")
                    .toString()
                    );
                rc = 20000 + se.getErrorCode();
            } finally {   
                DAOUtil.dumpSQL(logger, "getUserIDs", szSql, null);
                tm.closeConnection(rs, stmt);
            }
        } else {
            rc = 3000;
            logger.error("[FLDR] (getUserIDs) getPreparedStatement() Fail ");
        }
        return rc;
    }

    /**
     * Linear scan of aExcludeAppl, whose entries must be Integer or the cast fails; an empty list
     * excludes nothing.
     */
    private static boolean isExcludedAppl(int nApplID, ArrayList aExcludeAppl) {

        for (int i = 0; i < aExcludeAppl.size(); i++) {
            if (nApplID == ((Integer) aExcludeAppl.get(i)).intValue()) {
                if (logger.isDebugEnabled())
                    logger.debug(
                        new StringBuffer()
                            .append("[FLDR] (isExcludeAppl) Exclude ApplID:(")
                            .append(((Integer) aExcludeAppl.get(i)).intValue())
                            .append(")")
                            .toString());
                return true;
            }
        }
        return false;
    }

    /**
     * Starting at the current row, skips rows that must not be shown: a folder whose merged
     * FLDRVIEW is 50 ('2') or whose APPLID is in ti.aExcludeAppl, together with the following rows
     * of greater FLDRDEPTH. After a skip the new current row is checked again, so consecutive
     * excluded subtrees are passed in one call. With depths 1 (excluded), 2, 3, 1, the cursor ends
     * on the second depth-1 row. It returns 0 or an SQL error code.
     */
    private static int filterTree(ResultSet rs, TreeInfo ti) {

        int rc = 0;
        boolean bExclude = false;
        boolean bMoreRow = true;
        
        do {
            bExclude = false;

            try {
                /* Authorization Policy Check */
                if (DAOUtil.getByte(rs, "FLDRVIEW") == 50) {
                    bExclude = true;
                } else
                    if (isExcludedAppl(DAOUtil.getInt(rs, "APPLID"), ti.aExcludeAppl)) {
                        bExclude = true;
                    }
                if (bExclude) {
                    // skip the excluded folder together with its deeper descendants
                    short uwDepth = DAOUtil.getShort(rs, "FLDRDEPTH");
                    // The depth of the excluded row is captured before the cursor moves, and rows
                    // are passed while they are deeper than it.
                    do {
                        bMoreRow = rs.next();
                    } while (bMoreRow && uwDepth < DAOUtil.getShort(rs, "FLDRDEPTH"));
                }
            } catch (SQLException e) {
                logger.error(
                new StringBuffer()
                    .append("[FLDR] (filterTree) SQLException(")
                    .append(e.getErrorCode())
                    .append(",")
                    .append(e.getMessage())
                    .append(")")
                    .toString());
                return 20000 + e.getErrorCode();
            }
        
        } while (bExclude && bMoreRow);

        return rc;
    }


    /**
     * Reads every remaining row as FOLDER columns followed by FLDRSTRUCTURE columns. A null list
     * gives 3000; a failing row stops the loop and returns its code, leaving earlier rows in afi.
     */
    private static int fetchMultiRowFldrInfo(ResultSet rs, ArrayList afi) {
    
        int rc = 0;
        IntHolder idx = new IntHolder();

        if (afi == null) {
            logger.error(
                "[FLDR] (fetchMultiRowFldrInfo) aFldrInfo is null");
            return 3000;
        }

        try {
            while(rs.next()) {

                // idx restarts at 0 because column positions count from the start of each row.
                idx.setValue(0);
                FldrInfo fi = new FldrInfo();
                rc = fetchFOLDER(rs, fi, idx);
                if (rc != 0) {
                    logger.error(
                        "[FLDR] (fetchMultiRowFldrInfo) fetchFldrInfo Fail");
                    return rc;
                }

                rc = fetchFLDRSTRUCTURE(rs, fi.fldrStrInfo, idx);
                if (rc != 0) {
                    logger.error(
                        "[FLDR] (fetchMultiRowFldrInfo) fetchFldrInfo Fail");
                    return rc;
                }

                afi.add(fi);
            }
        } catch(SQLException e) {
            logger.error(
                new StringBuffer()
                .append("[FLDR] (fetchMultiRowFldrInfo) SQLException(")
                .append(e.getErrorCode())
                .append(",")
                .append(e.getMessage())
                .append(")")
                .toString()
                );
            return 20000 + e.getErrorCode();
        }
    
        return rc;
    }
            
    /**
     * Reads full auth rows; the key-only read goes through the three-argument overload.
     */
    private static int fetchMultiRowFLDRAUTH(ResultSet rs, ArrayList afai) {
        return fetchMultiRowFLDRAUTH(rs, afai, false);
    }

    /**
     * Appends one FldrAuthInfo per row to afai, reading 23 columns, or only the three key columns
     * when bKeyOnly is set. A null list gives 3000; the first failure ends the loop and rows
     * already read stay in afai.
     */
    private static int fetchMultiRowFLDRAUTH(ResultSet rs, ArrayList afai, boolean bKeyOnly) {

        int rc = 0;
        IntHolder idx = new IntHolder();
    
        if (afai == null) {
            logger.error(
                "[FLDR] fetchMultiRowFldrAuthInfo : aFldrAuthInfo is null");
            return 3000;
        }

        try {
            while(rs.next()) {
                idx.setValue(0);
                FldrAuthInfo fai = new FldrAuthInfo();
                rc = fetchFLDRAUTH(rs, fai, bKeyOnly, idx);
                if (rc != 0) {
                    logger.error(
                        "[FLDR] fetchFLDRAUTH Fail");
                    return rc;
                }

                afai.add(fai);
            }
        } catch(SQLException e) {
            logger.error(
                new StringBuffer()
                .append("[FLDR] (fetchMultiRowFLDRAUTH) SQLException(")
                .append(e.getErrorCode())
                .append(",")
                .append(e.getMessage())
                .append(")")
                .toString()
                );
            return 20000 + e.getErrorCode();
        }

        return rc;
    }

    /**
     * Appends one UserNameInfo per row from its first four columns: user ID, user name, department
     * ID, department name. The queries feeding it put NULL in unused slots to keep that shape.
     */
    private static int fetchMultiRowUserNameInfo(ResultSet rs, ArrayList auni) {
    
        int rc = 0;
        IntHolder idx = new IntHolder();

        if (auni == null) {
            logger.error(
                "[FLDR] (fetchMultiRowUserNameInfo) aUserNameInfo is null");
            return 3000;
        }

        try {
            while(rs.next()) {

                idx.setValue(0);
                UserNameInfo uni = new UserNameInfo();

                rc = fetchUserNameInfo(rs, uni, idx);
                if (rc != 0) {
                    logger.error(
                        "[FLDR] (fetchMultiRowUserNameInfo) fetchUserNameInfo Fail");
                    return rc;
                }

                auni.add(uni);
            }
        } catch(SQLException e) {
            logger.error(
                new StringBuffer()
                .append("[FLDR] (fetchMultiRowUserNameInfo) SQLException(")
                .append(e.getErrorCode())
                .append(",")
                .append(e.getMessage())
                .append(")")
                .toString()
                );
            return 20000 + e.getErrorCode();
        }

        return rc;
    }

    /**
     * Appends one AuthData per row: 23 FLDRAUTH columns, then the authorised person's name as
     * column 24.
     */
    private static int fetchMultiRowAuthData(ResultSet rs, ArrayList aad) {
    
        int rc = 0;
        IntHolder idx = new IntHolder();

        if (aad == null) {
            logger.error(
                "[FLDR] (fetchMultiRowAuthData) aAuthData is null");
            return 3000;
        }

        try {
            while(rs.next()) {

                idx.setValue(0);
                AuthData ad = new AuthData();

                rc = fetchAuthData(rs, ad, idx);
                if (rc != 0) {
                    logger.error(
                        "[FLDR] (fetchMultiRowAuthData) fetchAuthData Fail");
                    return rc;
                }

                aad.add(ad);
            }
        } catch(SQLException e) {
            logger.error(
                new StringBuffer()
                .append("[FLDR] (fetchMultiRowAuthData) SQLException(")
                .append(e.getErrorCode())
                .append(",")
                .append(e.getMessage())
                .append(")")
                .toString()
                );
            return 20000 + e.getErrorCode();
        }

        return rc;
    }

    /**
     * Walks the tree result and adds one TreeNodeInfo per row the filter keeps, in the query's
     * level-sequence order. bhMoreRow is set true before each filter call, and a row becomes a
     * node only if it is still true afterwards. Any error returns at once, leaving nodes already
     * added in ti.aTreeNode.
     */
    private static int fetchFldrTree(ResultSet rs, TreeInfo ti) {

        int rc = 0;
        BooleanHolder bhMoreRow = new BooleanHolder();

        try {
            while(rs.next()) {
                bhMoreRow.setValue(true);

                TreeNodeInfo tni = new TreeNodeInfo();
                rc = filterTree(rs, ti, bhMoreRow);
                if (rc != 0) {
                    logger.error(
                        "[FLDR] (fetchFldrTree) filterTree Fail");
                    return rc;
                }

                if (bhMoreRow.getValue() != true) continue; /* Filtering Case */
                rc = fetchTreeNode(rs, tni);
                if (rc != 0) {
                    logger.error(
                        "[FLDR] (fetchFldrTree) fetchTreeNode Fail");
                    return rc;
                } 
                ti.aTreeNode.add(tni);
            }
    
        } catch(SQLException e) {
            logger.error(
                new StringBuffer()
                .append("[FLDR] (fetchFldrTree) SQLException(")
                .append(e.getErrorCode())
                .append(",")
                .append(e.getMessage())
                .append(")")
                .toString()
                );
            return 20000 + e.getErrorCode();
        }

        return rc;
    }

    /**
     * Type 1 rows are plain FLDRAUTH rows, type 2 rows carry a trailing person name; any other
     * type gives 3000 without reading.
     */
    private static int fetchAuthList(ResultSet rs, int nAuthListType, ArrayList aAuth) {

        int rc = 0;

        switch (nAuthListType) {
        case 1:
            return fetchMultiRowFLDRAUTH(rs, aAuth);
        case 2:
            return fetchMultiRowAuthData(rs, aAuth);
        default: 
            logger.error(
                new StringBuffer()
                .append("[FLDR] (fetchAuthList) Unknown AuthListType(")
                .append(nAuthListType)
                .append(")")
                .toString());
            return 3000;
        }
    }

    /**
     * Reads one tree row: columns 1 to 22 into tni.fldrInfo, merged auth columns 23 to 45 into
     * tni.fldrAuthInfo, passes 46 to 70, then takes view parent, view depth and view sibling
     * sequence from 71 to 73 and the remark from 74. Changing szSQLGetTreeCols or addTreeCond's
     * extra column means changing these positions too.
     */
    private static int fetchTreeNode(ResultSet rs, TreeNodeInfo tni) {

        int rc = 0;

        if (tni == null) {
            logger.error(
            "[FLDR] fetchTreeNode : TreeNodeInfo is null");
            return 3000;
        }

        IntHolder idx = new IntHolder(0);

        rc = fetchFOLDER(rs, tni.fldrInfo, idx);
        if (rc != 0) {
            logger.error(
            "[FLDR] fetchFOLDER Fail");
            return rc;
        }

        rc = fetchFLDRAUTH(rs, tni.fldrAuthInfo, idx);
        if (rc != 0) {
            logger.error(
            "[FLDR] fetchFLDRAUTH Fail");
            return rc;
        }

        // skip the 25 FLDRSTRUCTURE columns
        for (int i = 0; i < 25; i++) idx.inc();

        try {

            // These three columns are the aliased repeats of VIEWPARID, VIEWDEPTH and VIEWSIBSEQ;
            // the remark after them is the column addTreeCond appended.
            DAOUtil.getHS_ID(rs, idx.inc(), tni.hsViewParID);
            tni.uwViewDepth  = DAOUtil.getShort(rs,  idx.inc());
            tni.ulViewSibSeq = DAOUtil.getInt(rs,    idx.inc());
            tni.szRemark     = DAOUtil.getString(rs, idx.inc());

        } catch (SQLException e) {
            e.printStackTrace();
            logger.error(
                new StringBuffer()
                .append("[FLDR] (fetchTreeNode) SQLException(")
                .append(e.getErrorCode())
                .append(",")
                .append(e.getMessage())
                .append(")")
                .toString()
                );
            return 20000 + e.getErrorCode();
        }

        return rc;
    }

    /**
     * Moves to the first row itself and reads FOLDER then FLDRSTRUCTURE columns from it, so
     * callers must not call rs.next() beforehand or that row is lost. No row gives 3202; further
     * rows are ignored.
     */
    private static int fetchFldrInfo(ResultSet rs, FldrInfo fi) {

        int rc = 0;

        if (fi == null) {
            logger.error("[FLDR] (fetchFldrInfo) fldrInfo is null");
            return 3000;
        }

        try {
            if (!rs.next()) {
                logger.error("[FLDR] (fetchFldrInfo) No Data Found");
                return 3202;
            }
        } catch (SQLException e) {
            logger.error(
                new StringBuffer()
                .append("[FLDR] (fetchFldrInfo) SQLException(")
                .append(e.getErrorCode())
                .append(",")
                .append(e.getMessage())
                .append(")")
                .toString()
                );
            return 20000 + e.getErrorCode();
        }

        IntHolder idx = new IntHolder(0);
        rc = fetchFOLDER(rs, fi, idx);
        if (rc != 0) {
            logger.error("[FLDR] fetchFOLDER Fail");
            return rc;
        }

        rc = fetchFLDRSTRUCTURE(rs, fi.fldrStrInfo, idx);
        if (rc != 0) {
            logger.error("[FLDR] fetchFLDRSTRUCTURE Fail");
            return rc;
        }

        return 0;
    }

    /**
     * Takes the first row as the previous neighbour and the second as the next one, reading FLDRID
     * and VIEWSIBSEQ by label; the queries' order by 1 desc places 'P' before 'N'. Fewer than two
     * rows gives 3000. A NULL sequence reads as 0 through ResultSet.getInt.
     */
    private static int fetchPrevAndNextInfo(
        ResultSet rs, HS_ID hsPrevFldrID, IntHolder ulPrevSibSeq, 
        HS_ID hsNextFldrID, IntHolder ulNextSibSeq) {

        try {

            if (rs.next()) {

                hsPrevFldrID.set(DAOUtil.getString(rs, "FLDRID"));
                ulPrevSibSeq.setValue(rs.getInt("VIEWSIBSEQ"));
            } else {
                logger.error("[FLDR] Prev. Data Fetch Fail");
                return 3000;
            }

            if (rs.next()) {
                hsNextFldrID.set(DAOUtil.getString(rs, "FLDRID"));
                ulNextSibSeq.setValue(rs.getInt("VIEWSIBSEQ"));
            } else {

                logger.error("[FLDR] Next. Data Fetch Fail");
                return 3000;
            }            
        } catch(SQLException e) {
            logger.error(
                new StringBuffer()
                .append("[FLDR] (fetchPrevAndNextInfo) SQLException(")
                .append(e.getErrorCode())
                .append(",")
                .append(e.getMessage())
                .append(")")
                .toString()
                );
            return 20000 + e.getErrorCode();
        }

        return 0;
    }

    /**
     * Continues from idx: 23 FLDRAUTH columns and then one name column, so idx must stand just
     * before the auth columns.
     */
    private static int fetchAuthData(ResultSet rs, AuthData ad, IntHolder idx) {

        int rc = 0;

        if (ad == null) {
            logger.error(
                "[FLDR] fetchAuthData : AuthData is null");
            return 3000;
        }

        try {
            rc = fetchFLDRAUTH(rs, ad.fldrAuthInfo, idx);
            if (rc != 0) {
                logger.error(
                    "[FLDR] (fetchAuthData) fetchFLDRAUTH Fail "); 
                return rc;
            }
            ad.szAuthPersonName = DAOUtil.getString(rs, idx.inc());            
        } catch(SQLException e) {
            logger.error(
                new StringBuffer()
                .append("[FLDR] (fetchAuthData) SQLException(")
                .append(e.getErrorCode())
                .append(",")
                .append(e.getMessage())
                .append(")")
                .toString()
                );
            return 20000 + e.getErrorCode();
        }

        return 0;
    }

    /**
     * Reads four consecutive columns after idx, storing what DAOUtil.getHS_ID returns for the two
     * ID fields.
     */
    private static int fetchUserNameInfo(ResultSet rs, UserNameInfo uni, IntHolder idx) {

        if (uni == null) {
            logger.error(
                "[FLDR] fetchUserNameInfo : UserNameInfo is null");
            return 3000;
        }

        try { 
            uni.hsUserID = DAOUtil.getHS_ID(rs, idx.inc(), uni.hsUserID);
            uni.szUserName = DAOUtil.getString(rs, idx.inc());
            uni.hsDeptID = DAOUtil.getHS_ID(rs, idx.inc(), uni.hsDeptID);       
            uni.szDeptName = DAOUtil.getString(rs, idx.inc());      

        } catch(SQLException e) {
            logger.error(
                new StringBuffer()
                .append("[FLDR] (fetchUserNameINfo) SQLException(")
                .append(e.getErrorCode())
                .append(",")
                .append(e.getMessage())
                .append(")")
                .toString()
                );
            return 20000 + e.getErrorCode();
        }

        return 0;
    }

    /**
     * Reads the 22 FOLDER columns after idx in the fixed order FLDRID to YEAR and advances idx by
     * 22, so the next reader in the same row continues at the following column. Every select list
     * feeding it must keep this order.
     */
    private static int fetchFOLDER(ResultSet rs, FldrInfo fi, IntHolder idx) {
    
        if (fi == null) {
            logger.error(
                "[FLDR] fetchFOLDER : fldrInfo is null");
            return 3000;
        }

        try { 

            /* Basic Info */
            fi.hsFldrID          = DAOUtil.getHS_ID(rs, idx.inc(), fi.hsFldrID);
            fi.szFldrName        = DAOUtil.getString(rs, idx.inc());
            fi.cFldrType         = DAOUtil.getByte(rs, idx.inc());
            fi.hsParFldrID       = DAOUtil.getHS_ID(rs, idx.inc(), fi.hsParFldrID);
            fi.uwFldrDepth       = DAOUtil.getShort(rs, idx.inc());
            fi.ulSibSeq          = DAOUtil.getInt(rs, idx.inc());
            fi.cOwnerType        = DAOUtil.getByte(rs, idx.inc());
            fi.hsOwnerID         = DAOUtil.getHS_ID(rs, idx.inc(), fi.hsOwnerID);
            fi.cOwnerRoleType    = DAOUtil.getByte(rs, idx.inc());
            fi.ulApplType        = DAOUtil.getInt(rs, idx.inc());
            fi.ulApplID          = DAOUtil.getInt(rs, idx.inc());
            fi.ulApplCode        = DAOUtil.getInt(rs, idx.inc());
            fi.ulEventType       = DAOUtil.getInt(rs, idx.inc());
            fi.ulEventCode       = DAOUtil.getInt(rs, idx.inc());
            fi.fVerMngFlag       = DAOUtil.getByte(rs, idx.inc());
            fi.szFldrInfoTable   = DAOUtil.getString(rs, idx.inc());
            fi.szDocInfoTable    = DAOUtil.getString(rs, idx.inc());            
            fi.tCreDate          = DAOUtil.getHDDate(rs, idx.inc());
            fi.hsCreUserID       = DAOUtil.getHS_ID(rs, idx.inc(), fi.hsCreUserID);
            fi.tUpdDate          = DAOUtil.getHDDate(rs, idx.inc());
            fi.hsUpdUserID       = DAOUtil.getHS_ID(rs, idx.inc(), fi.hsUpdUserID);
            fi.szYear            = DAOUtil.getString(rs, idx.inc());

        } catch(SQLException e) {
            logger.error(
                new StringBuffer()
                .append("[FLDR] (fetchFOLDER) SQLException(")
                .append(e.getErrorCode())
                .append(",")
                .append(e.getMessage())
                .append(")")
                .toString()
                );
            return 20000 + e.getErrorCode();
        }

        return 0;
    }

    /**
     * Reads 25 FLDRSTRUCTURE columns after idx, user, folder, view parent, view depth and view
     * sibling sequence, then LEVEL1SEQ to LEVEL20SEQ, advancing idx by 25.
     */
    private static int fetchFLDRSTRUCTURE(ResultSet rs, FldrStrInfo fsi, IntHolder idx) {

        if (fsi == null) {
            logger.error(
                "[FLDR] fetchFLDRSTRUCTURE : fldrStrInfo is null");
            return 3000;
        }

        try {
                
            fsi.hsUserID                     = DAOUtil.getHS_ID(rs, idx.inc(), fsi.hsUserID);    
            fsi.hsFldrID                     = DAOUtil.getHS_ID(rs, idx.inc(), fsi.hsFldrID);
            fsi.hsViewParID                  = DAOUtil.getHS_ID(rs, idx.inc(), fsi.hsViewParID);
            fsi.uwViewDepth                  = DAOUtil.getShort(rs, idx.inc());
            fsi.ulViewSibSeq                 = DAOUtil.getInt(rs, idx.inc());
            
            fsi.ulLevel1Seq                  = DAOUtil.getInt(rs, idx.inc());
            fsi.ulLevel2Seq                  = DAOUtil.getInt(rs, idx.inc());
            fsi.ulLevel3Seq                  = DAOUtil.getInt(rs, idx.inc());
            fsi.ulLevel4Seq                  = DAOUtil.getInt(rs, idx.inc());
            fsi.ulLevel5Seq                  = DAOUtil.getInt(rs, idx.inc());

            fsi.ulLevel6Seq                  = DAOUtil.getInt(rs, idx.inc());
            fsi.ulLevel7Seq                  = DAOUtil.getInt(rs, idx.inc());
            fsi.ulLevel8Seq                  = DAOUtil.getInt(rs, idx.inc());
            fsi.ulLevel9Seq                  = DAOUtil.getInt(rs, idx.inc());
            fsi.ulLevel10Seq                 = DAOUtil.getInt(rs, idx.inc());

            fsi.ulLevel11Seq                  = DAOUtil.getInt(rs, idx.inc());
            fsi.ulLevel12Seq                  = DAOUtil.getInt(rs, idx.inc());
            fsi.ulLevel13Seq                  = DAOUtil.getInt(rs, idx.inc());
            fsi.ulLevel14Seq                  = DAOUtil.getInt(rs, idx.inc());
            fsi.ulLevel15Seq                  = DAOUtil.getInt(rs, idx.inc());

            fsi.ulLevel16Seq                  = DAOUtil.getInt(rs, idx.inc());
            fsi.ulLevel17Seq                  = DAOUtil.getInt(rs, idx.inc());
            fsi.ulLevel18Seq                  = DAOUtil.getInt(rs, idx.inc());
            fsi.ulLevel19Seq                  = DAOUtil.getInt(rs, idx.inc());
            fsi.ulLevel20Seq                  = DAOUtil.getInt(rs, idx.inc());

        } catch(SQLException e) {
            logger.error(
                new StringBuffer()
                .append("[FLDR] (fetchFLDRSTRUCTURE) SQLException(")
                .append(e.getErrorCode())
                .append(",")
                .append(e.getMessage())
                .append(")")
                .toString()
                );
            return 20000 + e.getErrorCode();
        }

        return 0;
    }

    /**
     * Full read of all 23 columns.
     */
    private static int fetchFLDRAUTH(ResultSet rs, FldrAuthInfo fai, IntHolder idx) {
        return fetchFLDRAUTH(rs, fai, false, idx);
    }

    /**
     * Reads the three key columns after idx and, unless bKeyOnly, the 20 flag columns GRANTER to
     * APPAUTH5, advancing idx by 3 or 23; a caller reading more columns after a key-only read must
     * account for the shorter step.
     */
    private static int fetchFLDRAUTH(
        ResultSet rs, FldrAuthInfo fai, boolean bKeyOnly, IntHolder idx) {

        if (fai == null) {
            logger.error(
                "[FLDR] fetchFLDRAUTH : fldrAuthInfo is null");
            return 3000;
        }

        try {
            /* Basic Info */
            fai.hsFldrID          = DAOUtil.getHS_ID(rs, idx.inc(), fai.hsFldrID);
            fai.hsAuthPerson      = DAOUtil.getHS_ID(rs, idx.inc(), fai.hsAuthPerson);
            fai.cAuthUnit         = DAOUtil.getByte(rs, idx.inc());
            

            if (!bKeyOnly) {
                fai.cGranter      = DAOUtil.getByte(rs, idx.inc());
                fai.cAuthMng      = DAOUtil.getByte(rs, idx.inc());
                
                fai.cFldrView     = DAOUtil.getByte(rs, idx.inc());
                fai.cFldrCreate   = DAOUtil.getByte(rs, idx.inc());
                fai.cFldrModify   = DAOUtil.getByte(rs, idx.inc());
                fai.cFldrDelete   = DAOUtil.getByte(rs, idx.inc());
    
                fai.cMbrListView  = DAOUtil.getByte(rs, idx.inc());
                fai.cMbrView      = DAOUtil.getByte(rs, idx.inc());

                fai.cMbrCreate    = DAOUtil.getByte(rs, idx.inc());
                fai.cMbrModify    = DAOUtil.getByte(rs, idx.inc());
                fai.cMbrDelete    = DAOUtil.getByte(rs, idx.inc());

                fai.cDocView      = DAOUtil.getByte(rs, idx.inc());
                fai.cDocCreate    = DAOUtil.getByte(rs, idx.inc());
                fai.cDocModify    = DAOUtil.getByte(rs, idx.inc());
                fai.cDocDelete    = DAOUtil.getByte(rs, idx.inc());

                fai.cAppAuth1     = DAOUtil.getByte(rs, idx.inc());
                fai.cAppAuth2     = DAOUtil.getByte(rs, idx.inc());
                fai.cAppAuth3     = DAOUtil.getByte(rs, idx.inc());
                fai.cAppAuth4     = DAOUtil.getByte(rs, idx.inc());
                fai.cAppAuth5     = DAOUtil.getByte(rs, idx.inc());                    
            }
        } catch(SQLException e) {
            logger.error(
                new StringBuffer()
                .append("[FLDR] (fetchFLDRAUTH) SQLException(")
                .append(e.getErrorCode())
                .append(",")
                .append(e.getMessage())
                .append(")")
                .toString()
                );
            return 20000 + e.getErrorCode();
        }

        return 0;
    }
    
    /**
     * Exports the FOLDER rows of the given folders: the IN list gets one placeholder per ID,
     * lstFldrID is bound directly as the parameter list, and hfi is tagged with table name, key
     * column "1" (FLDRID, the first selected column) and commit mode 1 before exportResultSet
     * runs.
     */
    public int exportFOLDER(TManagerIF tm, List lstFldrID, String szBaseDir, HRSFileInfo hfi) { 

        int rc = 0;

        String szSql = new StringBuffer() 
          .append(
              " select "
            + " f.FLDRID,\t\t f.FLDRNAME,\tf.FLDRTYPE,\t\tf.PARFLDRID,  "
            + "f.FLDRDEPTH\t\t FLDRDEPTH,\t\tf.SIBSEQ,\t\tf.OWNERTYPE,\tf.OWNERID,  "
            + "f.OWNERROLETYPE, f.APPLTYPE,\tf.APPLID\t\tAPPLID,\t\t\tf.APPLCODE,"
            + "  f.EVENTTYPE,\t "
            + "f.EVENTCODE,\tf.VERMNGFLAG,\tf.FLDRINFOTABLE,  "
            + "f.DOCINFOTABLE,\t f.CREDATE,\t\tf.CREUSERID,\tf.UPDDATE, "
            + "\t\tf.UPDUSERID,\tf.YEAR " 
          )
          .append("   from FOLDER f ")
          .append(
              "  where f.FLDRID in (")
          .append(DAOUtil.getInParamSQLString(lstFldrID.size())).append(")") 
          .toString()
          ;

        hfi.setTableName("FOLDER");
        hfi.setKeyCols("1");
        hfi.setCommitMode(1);

        rc = exportResultSet(tm, szSql, lstFldrID, szBaseDir, hfi);
        
        return rc;
    }

    /**
     * Exports FLDRSTRUCTURE rows of the folders for every user; keys "1;2" correspond to USERID
     * and FLDRID, the first two selected columns.
     */
    public int exportFLDRSTRUCTURE(TManagerIF tm, List lstFldrID, String szBaseDir, HRSFileInfo hfi) { 
        int rc = 0;

        String szSql = new StringBuffer() 
          .append(
              " select "        
            + " fs.USERID,\t\tfs.FLDRID,\t\tfs.VIEWPARID,\tfs.VIEWDEPTH,\t"
            + "fs.VIEWSIBSEQ, "
            + " fs.LEVEL1SEQ,\tfs.LEVEL2SEQ, \tfs.LEVEL3SEQ,\tfs.LEVEL4SEQ, \t"
            + "fs.LEVEL5SEQ, "
            + " fs.LEVEL6SEQ,\tfs.LEVEL7SEQ, \tfs.LEVEL8SEQ,\tfs.LEVEL9SEQ, \t"
            + "fs.LEVEL10SEQ, "
            + " fs.LEVEL11SEQ,\tfs.LEVEL12SEQ, \tfs.LEVEL13SEQ,\tfs.LEVEL14SEQ,"
            + " \tfs.LEVEL15SEQ, "
            + " fs.LEVEL16SEQ,\tfs.LEVEL17SEQ, \tfs.LEVEL18SEQ,\tfs.LEVEL19SEQ,"
            + " \tfs.LEVEL20SEQ " 
          )
          .append("   from FLDRSTRUCTURE fs ")
          .append(
              "  where fs.FLDRID in (")
          .append(DAOUtil.getInParamSQLString(lstFldrID.size())).append(")") 
          .toString()
          ;

        hfi.setTableName("FLDRSTRUCTURE");
        hfi.setKeyCols("1;2");
        hfi.setCommitMode(1);

        rc = exportResultSet(tm, szSql, lstFldrID, szBaseDir, hfi);

        return rc;
    }

    /**
     * Exports FLDRAUTH rows of the folders; keys "1;2;3;4" correspond to the first four selected
     * columns, FLDRID, AUTHPERSON, AUTHUNIT and GRANTER.
     */
    public int exportFLDRAUTH(TManagerIF tm, List lstFldrID, String szBaseDir, HRSFileInfo hfi) {
        int rc = 0;

        String szSql = new StringBuffer() 
          .append(
              " select "        
            + " fa.FLDRID,\t\tfa.AUTHPERSON,\tfa.AUTHUNIT,\tfa.GRANTER,  "
            + "fa.AUTHMNG,      fa.FLDRVIEW,\tfa.FLDRCREATE,\tfa.FLDRMODIFY,"
            + "\tfa.FLDRDELETE,  "
            + "fa.MBRLISTVIEW,  fa.MBRVIEW,\t\tfa.MBRCREATE,\tfa.MBRMODIFY,\t"
            + "fa.MBRDELETE,   "
            + "fa.DOCVIEW,\t\tfa.DOCCREATE,\tfa.DOCMODIFY,\tfa.DOCDELETE,   "
            + "fa.APPAUTH1,\tfa.APPAUTH2,\tfa.APPAUTH3,\tfa.APPAUTH4,   "
            + "fa.APPAUTH5 " 
          )
          .append("   from FLDRAUTH fa ")
          .append(
              "  where fa.FLDRID in (")
          .append(DAOUtil.getInParamSQLString(lstFldrID.size())).append(")") 
          .toString()
          ;

        hfi.setTableName("FLDRAUTH");
        hfi.setKeyCols("1;2;3;4");
        hfi.setCommitMode(1);

        rc = exportResultSet(tm, szSql, lstFldrID, szBaseDir, hfi);

        return rc;
    }    
    
    /**
     * Exports FLDROFFSPRS rows where a listed folder is either the descendant or the ancestor. The
     * SQL has two IN lists of the same length, so parm holds lstFldrID twice: IDs A and B are
     * bound as A, B, A, B.
     */
    public int exportFLDROFFSPRS(TManagerIF tm, List lstFldrID, String szBaseDir, HRSFileInfo hfi) {
        int rc = 0;
        String szSql = new StringBuffer() 
        .append(
            " select "        
            + "fo.USERID, fo.FLDRID, fo.PARFLDRID "
        )
        .append("   from FLDROFFSPRS fo ")
        .append(
            "  where fo.FLDRID in (")
        .append(DAOUtil.getInParamSQLString(lstFldrID.size())).append(")") 
        .append("        or fo.PARFLDRID in (")
        .append(DAOUtil.getInParamSQLString(lstFldrID.size())).append(")") 
        .toString();

        List parm = new ArrayList();
        for (int i = 0; i < lstFldrID.size(); i++) {
            parm.add(lstFldrID.get(i));   
        } 
        for (int i = 0; i < lstFldrID.size(); i++) {
            parm.add(lstFldrID.get(i));   
        } 

        hfi.setTableName("FLDROFFSPRS");
        hfi.setKeyCols("1;2;3");
        hfi.setCommitMode(1);
        
        rc = exportResultSet(tm, szSql, parm, szBaseDir, hfi);

        return rc;
    }
    
    /**
     * Exports the fixed FLDRMBR table, unlike isEmptyFldr and getFldrMbrCnt, which pick the member
     * table through FldrMngUtil.
     */
    public int exportFLDRMBR(TManagerIF tm, List lstFldrID, String szBaseDir, HRSFileInfo xfi) {
        int rc = 0;

        String szSql = new StringBuffer() 
          .append(
              " select "        
            + " fm.FLDRID,\t\tfm.FLDRMBRID,\tfm.INDEXDATE "
          )
          .append("   from FLDRMBR fm ")
          .append(
              "  where fm.FLDRID in (")
          .append(DAOUtil.getInParamSQLString(lstFldrID.size())).append(")") 
          .toString()
          ;

        xfi.setTableName("FLDRMBR");
        xfi.setKeyCols("1;2");
        xfi.setCommitMode(1);
        
        rc = exportResultSet(tm, szSql, lstFldrID, szBaseDir, xfi);

        return rc;
    }

    /**
     * Same export for the FLDRMBR2 table, keyed by folder and member.
     */
    public int exportFLDRMBR2(TManagerIF tm, List lstFldrID, String szBaseDir, HRSFileInfo hfi) {
        int rc = 0;

        String szSql = new StringBuffer() 
          .append(
              " select "        
            + " fm2.FLDRID,\t\tfm2.FLDRMBRID,\tfm2.INDEXDATE "
          )
          .append("   from FLDRMBR2 fm2 ")
          .append(
              "  where fm2.FLDRID in (")
          .append(DAOUtil.getInParamSQLString(lstFldrID.size())).append(")") 
          .toString()
          ;

        hfi.setTableName("FLDRMBR2");
        hfi.setKeyCols("1;2");
        hfi.setCommitMode(1);
        
        rc = exportResultSet(tm, szSql, lstFldrID, szBaseDir, hfi);

        return rc;
    }
    
    /**
     * Single hand-off for every export: passes the query, parameters, directory and file info to
     * CachedRowSetUtil.makeCachedRowSetFiles and returns its code unchanged.
     */
    public int exportResultSet(TManagerIF tm, String szSql, List parm, String szBaseDir, HRSFileInfo hfi) {

        return CachedRowSetUtil.makeCachedRowSetFiles(tm, szSql, parm, szBaseDir, hfi); 
    }

    /**
     * Appends the IDs of every folder owned by hsMvID. The owner type follows the kind of ID: a
     * department ID selects 50 ('2'), a user ID 51 ('3'), and anything else returns 3000 before
     * any SQL runs.
     */
    public int getOwnedFldrList(TManagerIF tm, HS_ID hsMvID, List lstFldrID) { 

        int rc = 0;
        PreparedStatement stmt = null;
        ResultSet rs = null;

        byte cOwnerType = 0;

        String szSql = null;
        ArrayList parm = new ArrayList();

        if (hsMvID.isDeptID()) {
            cOwnerType = 50;
        } else if (hsMvID.isUserID()){
            cOwnerType = 51;
        } else {
            logger.error(
                "[FLDR] (getOwnedFldrList) Unknown Ownerid ");
            return 3000;
        }

        // The owner type is written into the SQL text as a character and the owner ID is the only
        // bound value.
        szSql = new StringBuffer() 
        .append(" select f.FLDRID from FOLDER f where f.OWNERTYPE = ")
        .append((char)cOwnerType)
        .append(" and f.OWNERID = ? ")
        .toString()
        ;
        parm.add(hsMvID.toString());            

        if((stmt = tm.getPreparedStatement(szSql)) != null) {
            try { 
                DAOUtil.set(stmt, parm);

                rs = stmt.executeQuery();
                HS_ID hsID = null;
                while(rs.next()) {
                    hsID = new HS_ID();
                    hsID = DAOUtil.getHS_ID(rs, 1, hsID);
                    lstFldrID.add(hsID);
                    if (logger.isDebugEnabled()) 
                        logger.debug(" OWNED_FLDR["+hsID.toString()+"]");
                }

            } catch(SQLException se) {
                logger.error(
                    new StringBuffer()
                    .append("[FLDR] (getOwnedFldrList) SQLException(")
                    .append(se.getErrorCode())
                    .append(",")
                    .append(se.getMessage())
                    .append(")")
                    .toString()
                    );
                rc = 20000 + se.getErrorCode();
            } finally {   
                DAOUtil.dumpSQL(logger, "getOwnedFldrList", szSql, parm);
                tm.closeConnection(rs, stmt);
            }
        } else {
            rc = 3000;
            logger.error("[FLDR] (getOwnedFldrList) getPreparedStatement() Fail ");
        }
        return rc;
    }

    /**
     * Appends the full FLDRAUTH rows of folders owned by the given owner type and ID whose APPLID
     * is 3. The early return on a fetch failure still runs the finally block that closes the
     * statement.
     */
    public int getBookmarkFldrAuths(TManagerIF tm, byte cOwnerType, HS_ID hsOwnerID, ArrayList aAuth) {

        int rc = 0;
        PreparedStatement stmt = null;
        ResultSet rs = null;

        String szSql = null;
        ArrayList parm = new ArrayList();

        szSql = new StringBuffer() 
          .append(
              " select "        
            + " fa.FLDRID,\t\tfa.AUTHPERSON,\tfa.AUTHUNIT,\tfa.GRANTER,  "
            + "fa.AUTHMNG,      fa.FLDRVIEW,\tfa.FLDRCREATE,\tfa.FLDRMODIFY,"
            + "\tfa.FLDRDELETE,  "
            + "fa.MBRLISTVIEW,  fa.MBRVIEW,\t\tfa.MBRCREATE,\tfa.MBRMODIFY,\t"
            + "fa.MBRDELETE,   "
            + "fa.DOCVIEW,\t\tfa.DOCCREATE,\tfa.DOCMODIFY,\tfa.DOCDELETE,   "
            + "fa.APPAUTH1,\tfa.APPAUTH2,\tfa.APPAUTH3,\tfa.APPAUTH4,   "
            + "fa.APPAUTH5 "
          )
          .append("  from FOLDER f, FLDRAUTH fa ")
          .append(
                " where f.OWNERTYPE = '").append((char)cOwnerType).append("' ")
          .append(
                "       and f.FLDRID = fa.FLDRID ")
          .append(
                "       and f.OWNERID = ? ")
          .append(
                "       and f.APPLID = ").append(3)
          .append(
                "       and f.APPLID <> ").append(2).append(" ")
          .toString()
          ;
        
        parm.add(hsOwnerID.toString());            

        if((stmt = tm.getPreparedStatement(szSql)) != null) {
            try { 
                DAOUtil.set(stmt, parm);
    
                rs = stmt.executeQuery();
                rc = fetchMultiRowFLDRAUTH(rs, aAuth);   
    
                if (rc != 0) {
                    logger.error(
                        "[FLDR](getBookmarkFldrAuths) fetchMultiRowFLDRAUTH Fail ");
                    return rc;
                }
    
            } catch(SQLException se) {
                logger.error(
                    new StringBuffer()
                        .append("[FLDR] (getBookmarkFldrAuths) SQLException(")
                        .append(se.getErrorCode()).append(",").append(se.getMessage())
                        .append(")").toString());
                rc = 20000 + se.getErrorCode();
            } finally {   
                tm.closeConnection(rs, stmt);
            }
        } else {
            rc = 3000;
            logger.error("[FLDR] (getBookmarkFldrAuths) getPreparedStatement() Fail ");
        }
        return rc;

    }

    /**
     * Appends the FLDRAUTH rows of every folder the owner owns, except rows with GRANTER '1'. The
     * owner type is written into the subquery text and the owner ID is the only bound value.
     */
    public int getAuthSharedByOwner(TManagerIF tm, byte cOwnerType, HS_ID hsOwnerID, ArrayList aAuth) {
    
        int rc = 0;
        PreparedStatement stmt = null;
        ResultSet rs = null;
    
        String szSql = null;
        ArrayList parm = new ArrayList();
    
        szSql = new StringBuffer() 
          .append(
              " select "        
            + " fa.FLDRID,\t\tfa.AUTHPERSON,\tfa.AUTHUNIT,\tfa.GRANTER,  "
            + "fa.AUTHMNG,      fa.FLDRVIEW,\tfa.FLDRCREATE,\tfa.FLDRMODIFY,"
            + "\tfa.FLDRDELETE,  "
            + "fa.MBRLISTVIEW,  fa.MBRVIEW,\t\tfa.MBRCREATE,\tfa.MBRMODIFY,\t"
            + "fa.MBRDELETE,   "
            + "fa.DOCVIEW,\t\tfa.DOCCREATE,\tfa.DOCMODIFY,\tfa.DOCDELETE,   "
            + "fa.APPAUTH1,\tfa.APPAUTH2,\tfa.APPAUTH3,\tfa.APPAUTH4,   "
            + "fa.APPAUTH5 " 
          )
          .append("   from FOLDER f, FLDRAUTH fa ")
          .append(
                "  where fa.FLDRID = f.FLDRID "
              + "        and fa.GRANTER <> '").append('1').append("' ")
          .append(
                "        and f.FLDRID in ")   
          .append(
                "          ( select FLDRID "
              + "              from FOLDER ")
          .append(
                " where OWNERTYPE = '").append((char)cOwnerType).append("' ")
          .append(
                "\t      and OWNERID = ? )")
          .toString()
          ;
        
        parm.add(hsOwnerID.toString());            

        if((stmt = tm.getPreparedStatement(szSql)) != null) {
            try { 
                DAOUtil.set(stmt, parm);
    
                rs = stmt.executeQuery();
                rc = fetchMultiRowFLDRAUTH(rs, aAuth);   
    
                if (rc != 0) {
                    logger.error(
                        "[FLDR](getAuthSharedByOwner) fetchMultiRowFLDRAUTH Fail ");
                    return rc;
                }
    
            } catch(SQLException se) {
                logger.error(
                    new StringBuffer()
                        .append("[FLDR] (getAuthSharedByOwner) SQLException(")
                        .append(se.getErrorCode()).append(",").append(se.getMessage())
                        .append(")").toString());
                rc = 20000 + se.getErrorCode();
            } finally {   
                tm.closeConnection(rs, stmt);
            }
        } else {
            rc = 3000;
            logger.error(
                "[FLDR] (getAuthSharedByOwner) getPreparedStatement() Fail ");
        }
        return rc;
    }

    /**
     * The reverse direction: FLDRAUTH rows granted to the owner itself (AUTHUNIT equal to the
     * owner type, AUTHPERSON equal to the ID) on folders it does not own, again without GRANTER
     * '1' rows.
     */
    public int getAuthSharedTo(TManagerIF tm, byte cOwnerType, HS_ID hsOwnerID, ArrayList aAuth) {

        int rc = 0;
        PreparedStatement stmt = null;
        ResultSet rs = null;

        String szSql = null;
        ArrayList parm = new ArrayList();

        szSql = new StringBuffer() 
          .append(
              " select "        
            + " fa.FLDRID,\t\tfa.AUTHPERSON,\tfa.AUTHUNIT,\tfa.GRANTER,  "
            + "fa.AUTHMNG,      fa.FLDRVIEW,\tfa.FLDRCREATE,\tfa.FLDRMODIFY,"
            + "\tfa.FLDRDELETE,  "
            + "fa.MBRLISTVIEW,  fa.MBRVIEW,\t\tfa.MBRCREATE,\tfa.MBRMODIFY,\t"
            + "fa.MBRDELETE,   "
            + "fa.DOCVIEW,\t\tfa.DOCCREATE,\tfa.DOCMODIFY,\tfa.DOCDELETE,   "
            + "fa.APPAUTH1,\tfa.APPAUTH2,\tfa.APPAUTH3,\tfa.APPAUTH4,   "
            + "fa.APPAUTH5 "
          )
          .append("   from FOLDER f, FLDRAUTH fa ")
          .append("  where f.FLDRID = fa.FLDRID ")
          .append("        and (f.OWNERTYPE <> '").append((char)cOwnerType).append("' or f.OWNERID <> ?) ")
          .append("        and fa.GRANTER <> '").append('1').append("' ")
          .append("        and fa.AUTHUNIT = '").append((char)cOwnerType).append("' ")
          .append("        and fa.AUTHPERSON = ? ")
          .toString()
          ;
        // The owner ID fills both placeholders, first the ownership test and then AUTHPERSON.
        parm.add(hsOwnerID.toString()); 
        parm.add(hsOwnerID.toString());            

        if((stmt = tm.getPreparedStatement(szSql)) != null) {
            try { 
                DAOUtil.set(stmt, parm);

                rs = stmt.executeQuery();
                rc = fetchMultiRowFLDRAUTH(rs, aAuth);   

                if (rc != 0) {
                    logger.error(
                        "[FLDR](getAuthSharedTo) fetchMultiRowFLDRAUTH Fail ");
                    return rc;
                }

            } catch(SQLException se) {
                logger.error(
                    new StringBuffer()
                        .append("[FLDR] (getAuthSharedTo) SQLException(")
                        .append(se.getErrorCode()).append(",").append(se.getMessage())
                        .append(")").toString());
                rc = 20000 + se.getErrorCode();
            } finally {   
                tm.closeConnection(rs, stmt);
            }
        } else {
            rc = 3000;
            logger.error("[FLDR] (getAuthSharedTo) getPreparedStatement() Fail ");
        }
        return rc;
    }
}
