/*
 * Supplies Oracle-specific SQL for folder lookups. The static block overwrites inherited statement
 * strings with versions that use Oracle hints, DUAL and rownum, and the class declares the three
 * sibling-lookup queries. setSQLForPrevAndNextInfo picks one of those queries by fmi.cPos, appends
 * it to the caller's buffer and fills the bind list in placeholder order. The caller then runs the
 * statement. Each query sorts its 'P' row ahead of its 'N' row.
 */
package com.hs.gw.service.fldr.dao;

import com.hs.gw.common.HS_ID;
import com.hs.gw.service.fldr.info.FldrMngInfo;

import java.text.MessageFormat;
import java.util.ArrayList;

public class OracleFldrFindDAO extends AnsiFldrFindDAO {

	static {

		// max() is an aggregate, so the 'P' branch yields one row even when the parent has no
		// children; its FLDRID and VIEWSIBSEQ are then null. With the constant 'N' row from DUAL
		// there are always two rows.
		szSQLSelectPrevAndNextInfo_LOWER = "select 'P', max(fs.FLDRID) FLDRID, max(fs.VIEWSIBSEQ) VIEWSIBSEQ   from FLDRSTRUCTURE fs  where fs.VIEWPARID = ? and USERID = ? \t   and fs.VIEWSIBSEQ = \t       (select max(VIEWSIBSEQ) \t\t      from FLDRSTRUCTURE \t\t\t where VIEWPARID = ? and USERID = ?)  union select 'N', NULL FLDRID, 0 VIEWSIBSEQ   from DUAL  order by 1 desc ";

		// Holds only a select list with no FROM clause, so callers must append a tail that defines
		// the aliases f and fs.
		szSQLGetTreeCols = (new StringBuffer())
				.append(" select /*+ RULE */  f.FLDRID,\t\t f.FLDRNAME,\tf.FLDRTYPE,\t\tf.PARFLDRID,  f.FLDRDEPTH\t\t FLDRDEPTH,\t\tf.SIBSEQ,\t\tf.OWNERTYPE,\tf.OWNERID,  f.OWNERROLETYPE, f.APPLTYPE,\tf.APPLID\t\tAPPLID,\t\t\tf.APPLCODE,  f.EVENTTYPE,\t f.EVENTCODE,\tf.VERMNGFLAG,\tf.FLDRINFOTABLE,  f.DOCINFOTABLE,\t f.CREDATE,\t\tf.CREUSERID,\tf.UPDDATE, \t\tf.UPDUSERID,\tf.YEAR ,")
				.append(AnsiFldrFindDAO.szSQLColsGroupByFLDRAUTH_TREE).append(",").append(
						" fs.VIEWPARID\tVIEWPARID, ")
				.append(" fs.VIEWDEPTH\tVIEWDEPTH, ").append(
						" fs.VIEWSIBSEQ\tVIEWSIBSEQ ")
				.toString();

		// format() fills {0} with the FROM/WHERE tail. A literal single quote added to this
		// pattern would have to be doubled, because MessageFormat treats quotes as escapes.
		mfSQLSelectViewParFldrInfo = new MessageFormat(
				"select /*+ RULE */  f.FLDRID,\t\t f.FLDRNAME,\tf.FLDRTYPE,\t\tf.PARFLDRID,  f.FLDRDEPTH\t\t FLDRDEPTH,\t\tf.SIBSEQ,\t\tf.OWNERTYPE,\tf.OWNERID,  f.OWNERROLETYPE, f.APPLTYPE,\tf.APPLID\t\tAPPLID,\t\t\tf.APPLCODE,  f.EVENTTYPE,\t f.EVENTCODE,\tf.VERMNGFLAG,\tf.FLDRINFOTABLE,  f.DOCINFOTABLE,\t f.CREDATE,\t\tf.CREUSERID,\tf.UPDDATE, \t\tf.UPDUSERID,\tf.YEAR , fs.USERID,\t\tfs.FLDRID,\t\tfs.VIEWPARID,\tfs.VIEWDEPTH,\tfs.VIEWSIBSEQ,  fs.LEVEL1SEQ,\tfs.LEVEL2SEQ, \tfs.LEVEL3SEQ,\tfs.LEVEL4SEQ, \tfs.LEVEL5SEQ,  fs.LEVEL6SEQ,\tfs.LEVEL7SEQ, \tfs.LEVEL8SEQ,\tfs.LEVEL9SEQ, \tfs.LEVEL10SEQ,  fs.LEVEL11SEQ,\tfs.LEVEL12SEQ, \tfs.LEVEL13SEQ,\tfs.LEVEL14SEQ, \tfs.LEVEL15SEQ,  fs.LEVEL16SEQ,\tfs.LEVEL17SEQ, \tfs.LEVEL18SEQ,\tfs.LEVEL19SEQ, \tfs.LEVEL20SEQ  {0} ");

		// Binds the user and then the parent folder. Rows come back sorted on LEVEL1SEQ through
		// LEVEL20SEQ in turn.
		szSQLSelectMoveFldrList = " select /*+ RULE */  f.FLDRID,\t\t f.FLDRNAME,\tf.FLDRTYPE,\t\tf.PARFLDRID,  f.FLDRDEPTH\t\t FLDRDEPTH,\t\tf.SIBSEQ,\t\tf.OWNERTYPE,\tf.OWNERID,  f.OWNERROLETYPE, f.APPLTYPE,\tf.APPLID\t\tAPPLID,\t\t\tf.APPLCODE,  f.EVENTTYPE,\t f.EVENTCODE,\tf.VERMNGFLAG,\tf.FLDRINFOTABLE,  f.DOCINFOTABLE,\t f.CREDATE,\t\tf.CREUSERID,\tf.UPDDATE, \t\tf.UPDUSERID,\tf.YEAR , fs.USERID,\t\tfs.FLDRID,\t\tfs.VIEWPARID,\tfs.VIEWDEPTH,\tfs.VIEWSIBSEQ,  fs.LEVEL1SEQ,\tfs.LEVEL2SEQ, \tfs.LEVEL3SEQ,\tfs.LEVEL4SEQ, \tfs.LEVEL5SEQ,  fs.LEVEL6SEQ,\tfs.LEVEL7SEQ, \tfs.LEVEL8SEQ,\tfs.LEVEL9SEQ, \tfs.LEVEL10SEQ,  fs.LEVEL11SEQ,\tfs.LEVEL12SEQ, \tfs.LEVEL13SEQ,\tfs.LEVEL14SEQ, \tfs.LEVEL15SEQ,  fs.LEVEL16SEQ,\tfs.LEVEL17SEQ, \tfs.LEVEL18SEQ,\tfs.LEVEL19SEQ, \tfs.LEVEL20SEQ    from FOLDER f, FLDRSTRUCTURE fs, FLDROFFSPRS fo   where fo.USERID = ? \t   and fo.PARFLDRID = ? \t   and fo.FLDRID = fs.FLDRID \t   and fo.USERID = fs.USERID \t   and fo.FLDRID = f.FLDRID  order by fs.LEVEL1SEQ,  fs.LEVEL2SEQ,  fs.LEVEL3SEQ,  fs.LEVEL4SEQ,  fs.LEVEL5SEQ,   fs.LEVEL6SEQ,  fs.LEVEL7SEQ,  fs.LEVEL8SEQ,  fs.LEVEL9SEQ,  fs.LEVEL10SEQ,  fs.LEVEL11SEQ, fs.LEVEL12SEQ, fs.LEVEL13SEQ, fs.LEVEL14SEQ, fs.LEVEL15SEQ,  fs.LEVEL16SEQ, fs.LEVEL17SEQ, fs.LEVEL18SEQ, fs.LEVEL19SEQ, fs.LEVEL20SEQ  ";

	}

    /**
     * Returns 0, or 3000 when cPos matches no case, and then sbSql and parm are left untouched, so
     * check rc before executing. The view user from fmi is bound as USERID throughout.
     */
    public static int setSQLForPrevAndNextInfo(FldrMngInfo fmi, HS_ID hsParFldrID, StringBuffer sbSql, ArrayList parm) {
        int rc = 0;
        switch(fmi.cPos) {
        case 51: // 하부폴더존재
          sbSql.append(szSQLSelectPrevAndNextInfo_LOWER);
          parm.add(hsParFldrID.toString()); 
          parm.add(fmi.getViewUserID().toString()); 
          parm.add(hsParFldrID.toString()); 
          parm.add(fmi.getViewUserID().toString()); 
          break; 
        // Eight binds in placeholder order: parent and user for the outer query, parent and user
        // for the min subquery, then target and user twice, for the target's own VIEWSIBSEQ and
        // for its 'P' row.
        case 50: // 다음형제
          sbSql.append(szSQLSelectPrevAndNextInfo_NEXT); 
          parm.add(hsParFldrID.toString()); 
          parm.add(fmi.getViewUserID().toString()); 
          parm.add(hsParFldrID.toString()); 
          parm.add(fmi.getViewUserID().toString()); 
          parm.add(fmi.hsTgtFldrID.toString()); 
          parm.add(fmi.getViewUserID().toString()); 
          parm.add(fmi.hsTgtFldrID.toString()); 
          parm.add(fmi.getViewUserID().toString()); 
          break; 
        // Only two placeholders here. The result holds a 'P' row only if the parent has some child
        // for this user.
        case 49: // 이전형제
          sbSql.append(szSQLSelectPrevAndNextInfo_PREV); 
          parm.add(hsParFldrID.toString()); 
          parm.add(fmi.getViewUserID().toString()); 
          break; 
        default:
          rc = 3000;
          break;
        }

        // The guard skips building the query and parameter strings when debug logging is off.
        if (logger.isDebugEnabled()) {
          logger.debug(new StringBuffer().append("[이전이후]***--->(OracleFldrFindDAO.setSQLForPrevAndNextInfo) QUERY[").append(sbSql.toString()).append("]").toString()); 
          for (int i = 0; i < parm.size(); i++) {
            logger.debug(new StringBuffer().append(" Param [").append(i).append("]:").append(parm.get(i).toString()).toString()); 
          }
        }
        return rc;
      }
 
	/**
	 * Must stay without an initializer. Static initialisers run in textual order, so an
	 * initializer here would overwrite the value set in the static block.
	 */
	public static String szSQLSelectPrevAndNextInfo_LOWER;
	/**
	 * The index_desc hint with rownum = 1 returns the first row read down XIE2FLDRSTRUCTURE, so
	 * which sibling is chosen depends on that index's column order.
	 */
	public static final String szSQLSelectPrevAndNextInfo_PREV = "select /*+ index_desc(fs XIE2FLDRSTRUCTURE) */ 'P', FLDRID, VIEWSIBSEQ   from FLDRSTRUCTURE fs  where fs.VIEWPARID = ? and fs.USERID = ? \t   and rownum = 1 union all select 'N', NULL FLDRID, 0 VIEWSIBSEQ   from dual  order by 1 desc ";// 현재폴더에서 가장 가까운 이전폴더
	/**
	 * Example: with siblings at VIEWSIBSEQ 1, 2 and 5 and the target at 2, the 'N' row is the
	 * folder at 5. If the target is last, min() still gives an 'N' row, with null values.
	 */
	public static final String szSQLSelectPrevAndNextInfo_NEXT = "select 'N', min(fs.FLDRID) FLDRID, min(fs.VIEWSIBSEQ) VIEWSIBSEQ   from FLDRSTRUCTURE fs  where fs.VIEWPARID = ? and fs.USERID = ? \t   and fs.VIEWSIBSEQ = \t       (select min(fs2.VIEWSIBSEQ) \t\t      from FLDRSTRUCTURE fs2 \t\t     where fs2.VIEWPARID = ? and fs2.USERID = ? \t\t\t       and fs2.VIEWSIBSEQ > \t\t\t\t\t   (select VIEWSIBSEQ \t\t\t\t\t\t  from FLDRSTRUCTURE \t\t\t\t\t\t where FLDRID = ? and USERID = ? ))  union select 'P', FLDRID FLDRID, VIEWSIBSEQ VIEWSIBSEQ   from FLDRSTRUCTURE  where FLDRID = ? and USERID = ?  order by 1 desc "; 
}
