package com.hs.gw.service.fldr.dao;

import com.hs.gw.appr.bizproc.DocNum;
import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.util.DAOUtil;
import com.hs.gw.service.fldr.consts.FldrAuthConst;
import com.hs.gw.service.fldr.consts.FldrConst;
import com.hs.gw.service.fldr.ctrl.DeptFldrsSelector;
import com.hs.gw.service.fldr.info.DeptFldrInfo;
import com.hs.gw.service.fldr.info.TreeInfo;
import com.hs.gw.service.tmanager.TManagerIF;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Builds and runs the folder tree query from a TreeInfo, binding the values collected in parm
 * positionally.
 */
public class AnsiFldrFindDAO
    implements FldrFindDAOIF, FldrConst, FldrAuthConst
{

    public static boolean bSCH;
    public static String szSQLGetTreeCols;
    public static String szSQLGetTreeGroupBy_TREE;

    /**
     * Appends the shared tree filters to the given buffers. In the shown code it always returns 0.
     */
    public static int addTreeCond(TreeInfo ti, StringBuffer sbCols, StringBuffer sbFrom, StringBuffer sbBody, StringBuffer sbGroup, StringBuffer sbOrder, ArrayList parm)
    {
        if(logger.isDebugEnabled())
            logger.debug((new StringBuffer()).append("[AnsiFldrFindDAO.addTreeCond] START, ti = ").append(ti.toString()).toString());
        int rc = 0;
        // With nApplType 1, no application filter is added.
        if(ti.nApplType != 1)
        {
            sbBody.append(" and f.APPLTYPE = ? ");
            parm.add(new Integer(ti.nApplType));
        }
        if(logger.isDebugEnabled())
            logger.debug((new StringBuffer()).append("[AnsiFldrFindDAO.addTreeCond] ti.nApplType = ").append(ti.nApplType).append(", ti.szYear = ").append(ti.szYear).toString());
        DocNum docNum = null;
        // The year filter is skipped when nApplType is 4 or when no year is given.
        if(ti.nApplType != 4 && ti.szYear != null && !ti.szYear.equals(""))
        {
            String szThisYear = Integer.toString(((new HDDate()).getFullYear()));
            if(ti.szYear.equals("0000") || ti.szYear.equals(szThisYear))
            {
                // The '9999' year always matches, and the '0000' and current-year values are both
                // accepted. For example, with 2024 as the current year, the bound values are
                // "0000" and "2024".
                sbBody.append(" and ( f.YEAR = '").append("9999").append("' or f.YEAR = ? or f.YEAR = ? )");
                parm.add("0000");
                parm.add(szThisYear);
            }
            else
            if(ti.szYear.equals("9980"))
            {
                docNum = new DocNum();
                // This branch inlines every year as a literal and adds nothing to parm.
                sbBody.append(" and ( f.YEAR = '").append("9999").append("' or f.YEAR = '").append("0000").append("' or f.YEAR = '").append(docNum.getDocNumYear()).append("' )");
            } else
            {
                sbBody.append(" and ( f.YEAR = '").append("9999").append("' or f.YEAR = ? ) ");
                parm.add(ti.szYear);
            }
        }
        // The FLDROFFSPRS join is added only for a sub-root other than the two values tested here.
        // It adds exactly one parameter.
        if(!ti.hsSubRootID.equals(0, 0) && !ti.hsSubRootID.equals("00000000000000000001"))
        {
            sbFrom.append(" , FLDROFFSPRS fo ");
            sbBody.append(" and fs.FLDRID = fo.FLDRID and fs.USERID = fo.USERID ").append(" and fo.PARFLDRID||'' = ? ");
            parm.add(ti.hsSubRootID.toString());
        }
        // Other tree types still get a NULL column, so the select list has the same width for the
        // fetch.
        if(ti.nTreeType != 5)
            sbCols.append(", NULL ");
        else
        {
            // The six folder attributes are concatenated into a single column. Each one must also
            // be listed in GROUP BY below.
            sbCols.append(", afd.FILINGFLAG||afd.KEEPINGPERIOD||afd.PUBLICFLAG||afd.PROCSTATUS||afd.VOLUMEFLAG||afd.BIZTRANSTYPE ");
            sbFrom.append(", APPRFOLDER afd ");
            sbBody.append("  and f.FLDRID = afd.FLDRID ");
            sbGroup.append(", afd.FILINGFLAG, afd.KEEPINGPERIOD, afd.PUBLICFLAG, afd.PROCSTATUS, afd.VOLUMEFLAG, afd.BIZTRANSTYPE ");
            sbFrom.append("  , BIZUNIT bu ");
            sbBody.append(" and afd.BIZUNITCD = bu.BIZUNITCD and afd.PROCDEPTID = bu.PROCDEPTID and bu.ABOLITIONFLAG in ( '1','3') ");
        }
        if(logger.isDebugEnabled())
            logger.debug((new StringBuffer()).append("[AnsiFldrFindDAO.addTreeCond] END, rc = ").append(rc).toString());
        return rc;
    }

    public static int setSQLForGetFldrTree(TreeInfo ti, StringBuffer sbSql, ArrayList parm, TManagerIF tm)
    {
        if(logger.isDebugEnabled())
            logger.debug("[AnsiFldrFindDAO.setSQLForGetFldrTree] START");
        int rc = 0;
        // Both static templates must be set before this call, because new StringBuffer(null)
        // throws NullPointerException.
        StringBuffer sbCols = new StringBuffer(szSQLGetTreeCols);
        StringBuffer sbFrom = new StringBuffer();
        StringBuffer sbBody = new StringBuffer(" where ");
        StringBuffer sbGroup = new StringBuffer(szSQLGetTreeGroupBy_TREE);
        StringBuffer sbOrder = new StringBuffer(" order by fs.LEVEL1SEQ,  fs.LEVEL2SEQ,  fs.LEVEL3SEQ,  fs.LEVEL4SEQ,  fs.LEVEL5SEQ,   fs.LEVEL6SEQ,  fs.LEVEL7SEQ,  fs.LEVEL8SEQ,  fs.LEVEL9SEQ,  fs.LEVEL10SEQ ");
        switch(ti.nTreeType)
        {
        case 1:
        case 2:
        case 3:
        case 5:
            // Both variants take the same seven placeholders in the same order. The bSCH variant
            // only adds a literal APPLID = 14000 branch, so the parameter list below serves either
            // text.
            if(!bSCH)
                sbBody.append(" (  (f.OWNERTYPE = '1' and f.OWNERID = '00000000000000000000' )  or (f.OWNERTYPE = '2' and f.OWNERID = ? )   or (f.OWNERTYPE = '3' and f.OWNERID = ? ))  and f.FLDRTYPE = '1' and f.FLDRID = fa.FLDRID  and (   (fa.AUTHUNIT = '1' and fa.AUTHPERSON = '00000000000000000000' )  or (fa.AUTHUNIT = '2' and fa.AUTHPERSON = ?  )  or (fa.AUTHUNIT = '2' and fa.AUTHPERSON =     ( select '00000655370' || dept_id from usr_global where user_id = ? ) ) or (fa.AUTHUNIT = '3' and fa.AUTHPERSON = ?  )  or (fa.AUTHUNIT = '4' and fa.AUTHPERSON  in ( select lpad(rel_id,10,'0')||lpad(auth_num,10,'0')         from usr_auth ua          where user_id = ? ) ) )  and f.FLDRID = fs.FLDRID  and fs.USERID||'' = ? ");
            else
                sbBody.append(" (  (f.OWNERTYPE = '1' and f.OWNERID = '00000000000000000000' )  or (f.OWNERTYPE = '2' and f.OWNERID = ? )   or (f.OWNERTYPE = '3' and f.APPLID = 14000)  or (f.OWNERTYPE = '3' and f.OWNERID = ?)) and f.FLDRTYPE = '1' and f.FLDRID = fa.FLDRID  and (   (fa.AUTHUNIT = '1' and fa.AUTHPERSON = '00000000000000000000' )  or (fa.AUTHUNIT = '2' and fa.AUTHPERSON = ?  )  or (fa.AUTHUNIT = '2' and fa.AUTHPERSON =     ( select '00000655370' || dept_id from usr_global where user_id = ? ) ) or (fa.AUTHUNIT = '3' and fa.AUTHPERSON = ?  )  or (fa.AUTHUNIT = '4' and fa.AUTHPERSON  in ( select lpad(rel_id,10,'0')||lpad(auth_num,10,'0')         from usr_auth ua          where user_id = ? ) ) )  and f.FLDRID = fs.FLDRID  and fs.USERID||'' = ? ");
            sbFrom.append(" from FOLDER f, FLDRAUTH fa, FLDRSTRUCTURE fs  ");
            // These values must be added in the order their placeholders appear in the body: owner
            // dept, owner user, auth dept, short user ID, auth user, short user ID, then the view
            // user.
            parm.add(ti.hsOwnDeptID.toString());
            parm.add(ti.hsOwnUserID.toString());
            parm.add(ti.hsDeptID.toString());
            // substring(11) drops the first 11 characters of the user ID string for the usr_global
            // and usr_auth lookups; it throws if the ID string is shorter than 11 characters.
            parm.add(ti.hsUserID.toString().substring(11));
            parm.add(ti.hsUserID.toString());
            parm.add(ti.hsUserID.toString().substring(11));
            parm.add(ti.getViewUserID().toString());
            break;

        case 4:
            setSQLForGetBookMarkFldrTree(sbBody, sbFrom, parm, ti, tm);
            break;

        case 7:
            if(!bSCH)
                sbBody.append(" (  (f.OWNERTYPE = '1' and f.OWNERID = '00000000000000000000' )  or (f.OWNERTYPE = '2' and f.OWNERID = ? ) )   and f.FLDRTYPE = '1' and f.FLDRID = fa.FLDRID  and (   (fa.AUTHUNIT = '1' and fa.AUTHPERSON = '00000000000000000000' )  or (fa.AUTHUNIT = '2' and fa.AUTHPERSON = ?  ) )  and f.FLDRID = fs.FLDRID  and fs.USERID||'' = ? ");
            else
                sbBody.append(" (  (f.OWNERTYPE = '1' and f.OWNERID = '00000000000000000000' )  or (f.OWNERTYPE = '2' and f.OWNERID = ? )   or (f.OWNERTYPE = '3' and f.APPLID = 14000) ) and f.FLDRTYPE = '1' and f.FLDRID = fa.FLDRID  and (   (fa.AUTHUNIT = '1' and fa.AUTHPERSON = '00000000000000000000' )  or (fa.AUTHUNIT = '2' and fa.AUTHPERSON = ?  ) )  and f.FLDRID = fs.FLDRID  and fs.USERID||'' = ? ");
            sbFrom.append(" from FOLDER f, FLDRAUTH fa, FLDRSTRUCTURE fs  ");
            parm.add(ti.hsOwnDeptID.toString());
            parm.add(ti.hsDeptID.toString());
            parm.add(ti.getViewUserID().toString());
            break;

        // An unknown tree type returns 3000 before any conditions or parameters are built.
        default:
            logger.error((new StringBuffer()).append("[FLDR] (setSQLForGetFldrTree) Unknown TreeType(").append(ti.nTreeType).append(")").toString());
            return 3000;
        }
        rc = addTreeCond(ti, sbCols, sbFrom, sbBody, sbGroup, sbOrder, parm);
        if(rc != 0)
        {
            logger.error("[FLDR] (setSQLForGetFldrTree) addTreeCond Fail ");
            return rc;
        }
        // Placeholders appear only in sbBody. This lets the body and addTreeCond fill parm in
        // plain append order while the other buffers stay parameter-free.
        sbSql.append(sbCols.toString()).append(sbFrom.toString()).append(sbBody.toString()).append(sbGroup.toString()).append(sbOrder.toString());
        return rc;
    }

    private static void setSQLForGetBookMarkFldrTree(StringBuffer sbBody, StringBuffer sbFrom, ArrayList parm, TreeInfo ti, TManagerIF tm)
    {
        if(logger.isDebugEnabled())
            logger.debug((new StringBuffer()).append("[AnsiFldrFindDAO.setSQLForGetBookMarkFldrTree] START, ti.hsUserID = ").append(ti.hsUserID).append(", ti.hsDeptID = ").append(ti.hsDeptID).toString());
        int rc = 0;
        DeptFldrsSelector dfs = new DeptFldrsSelector(tm);
        ArrayList aDeptFldrsRecvWait = new ArrayList();
        rc = dfs.getDeptFldrSetByAuth(ti.hsUserID, "D1,D6", 5010, Integer.parseInt("9999"), aDeptFldrsRecvWait);
        ArrayList aDeptFldrsExamProc = new ArrayList();
        rc = dfs.getDeptFldrSetByAuth(ti.hsUserID, "Da,D7", 4010, Integer.parseInt("9999"), aDeptFldrsExamProc);
        // Keying by department ID merges the two lists, so a department found in both gets only
        // one OR branch.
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
        // The auth parenthesis opened here stays open. The per-department branches are appended to
        // it, and " )" closes it at the end of the method.
        sbBody.append(" and (   (fa.AUTHUNIT = '1' and fa.AUTHPERSON = '00000000000000000000' )  or (fa.AUTHUNIT = '2' and fa.AUTHPERSON = ?  )  or (fa.AUTHUNIT = '3' and fa.AUTHPERSON = ?  )  or (fa.AUTHUNIT = '4' and fa.AUTHPERSON  in ( select lpad(REL_ID,10,'0')||lpad(AUTH_NUM,10,'0')           from USR_AUTH ua         where USER_ID = ? ) )");
        sbFrom.append(" from FLDRSTRUCTURE fs, FOLDER f, FLDRAUTH fa  ");
        // Parameter order: view user for fs.USERID, dept, user, then the short user ID for
        // usr_auth.
        parm.add(ti.getViewUserID().toString());
        parm.add(ti.hsDeptID.toString());
        parm.add(ti.hsUserID.toString());
        parm.add(ti.hsUserID.toString().substring(11));
        // HashMap order is unspecified, but each branch text and its parameter are appended
        // together, so they always stay aligned. An empty map adds no branches.
        Iterator it = deptFldrs.keySet().iterator();
        HS_ID hsDeptID = null;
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
        sbBody.append("or (fa.AUTHUNIT = '2' and fa.AUTHPERSON = ?  ) ");
        parm.add(ti.hsDeptID.toString());
        sbBody.append(" )");
        if(logger.isDebugEnabled())
            logger.debug((new StringBuffer()).append("[AnsiFldrFindDAO.setSQLForGetBookMarkFldrTree] END, sbBody = ").append(sbBody.toString()).toString());
    }

    /**
     * Returns 0 on success, 3000 when no statement is available, the fetch code when the fetch
     * fails, or 20000 plus the SQL error code.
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
        	DAOUtil.set(stmt, parm);
        	rs = stmt.executeQuery();
			// Returning from inside the try still runs the finally block, so the statement and
			// result set are closed.
			if((rc = AnsiFldrFindDAO.fetchFldrTree(rs, ti)) != 0) {
				logger.error("[FLDR] fetchTreeInfo Fail");
				return rc;
			}
		} catch(SQLException ex) {
			logger.error((new StringBuffer()).append("[FLDR] (getFldrTree) SQLException(").append(ex.getErrorCode()).append(",").append(ex.getMessage()).append(")").toString());
			// Adding the vendor error code to 20000 keeps SQL failures apart from 3000 and other
			// codes.
			rc = 20000 + ex.getErrorCode();
		} finally {
		    DAOUtil.dumpSQL(logger, "getFldrTree", sbSql.toString(), parm);
		    tm.closeConnection(rs, stmt);
		    if(logger.isDebugEnabled())
		        logger.debug((new StringBuffer()).append("TREEVIEWSQL\n").append(sbSql.toString()).append("\nParam\n").append(parm).toString());
		}
        return rc;
    }
}
