package com.hs.gw.service.fldr.dao;
import com.hs.frmwk.hnet.IntHolder;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.util.DAOUtil;
import com.hs.gw.service.fldr.consts.FldrAuthConst;
import com.hs.gw.service.fldr.consts.FldrConst;
import com.hs.gw.service.fldr.info.FldrAuthInfo;
import com.hs.gw.service.tmanager.TManagerIF;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import org.apache.log4j.Category;

/**
 * @brief  FLDROFFSPRS, FLDRAUTH 테이블 관련
 */
public class AnsiFldrFindDAO implements FldrFindDAOIF, FldrConst, FldrAuthConst
{

    public static String szSQLGetAuthMngList1;

    public static String szSQLGetAuthMngList2;

    public static String szSQLGetAuthList1;

    public static String szSQLGetAuthList2;

    public static String szSQLGetAuthList3;

    /**
     * Fills aParFldrIDs with the ancestors recorded for the parent folder under this user, then
     * appends the new folder itself last. The caller's list is never cleared, so rows are added
     * after whatever it already holds.
     */
    public int getOffsprsToInsert(HS_ID hsFldrID, HS_ID hsParFldrID, HS_ID hsUserID,
                                  ArrayList aParFldrIDs, TManagerIF tm)
    {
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
            // Runs only after every row was read, so the new folder always comes after its
            // parent's ancestors. If the query throws, the list may be partly filled and lacks the
            // new folder.
            aParFldrIDs.add(new HS_ID(hsFldrID));
        } catch (SQLException sqlEx) {
            logger.error("[FLDR] (getOffsprsToInsert) SQLException(" +
                         sqlEx.getErrorCode() + "," + sqlEx.getMessage() + ")");
            // SQL failures return 20000 plus the vendor error code, so a driver code of 0 gives
            // 20000. This keeps them apart from the 3000 statement-preparation failure.
            return 20000 + sqlEx.getErrorCode();
        } finally {
            tm.closeConnection(rs, stmt);
        }
        return rc;
    }

    /**
     * Returns the folders whose PARFLDRID is hsFldrID for the viewing user, appending them to
     * aFldrID.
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
			// Each folder has a row that names itself as its own parent. Without this filter,
			// hsFldrID itself would be among the results.
			sbSql.append(" and fo.PARFLDRID <> fo.FLDRID ");
		}

		if ((stmt = tm.getPreparedStatement(sbSql.toString())) == null) {
			((Category)logger).error("[FLDR] (getOffsprs) getPreparedStatement() Fail ");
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
			((Category)logger).error("[FLDR] (getOffsprs) SQLException("
				+sqlEx.getErrorCode()+","+sqlEx.getMessage()+")");
			return 20000+sqlEx.getErrorCode();
		}
		finally {
			tm.closeConnection(rs, stmt);
		}

		return rc;
	}

	/**
	 * Finds strict ancestors of fai.hsFldrID that hold a FLDRAUTH row for the given person and
	 * unit.
	 */
	public int getParFldrsWithAuth(FldrAuthInfo fai, ArrayList aParFldrIDs, TManagerIF tm)
	{
		int rc = 0;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		String szSql = null;
		ArrayList parm = new ArrayList();

	    // The ordered hint makes the join follow the FROM order, FLDROFFSPRS first. The binds
	    // below follow the placeholder order: folder, person, unit.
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
	    // The unit byte is bound as a one-character string, so it must match the stored AUTHUNIT
	    // character.
	    parm.add(new Character((char)fai.cAuthUnit).toString());

		if ((stmt = tm.getPreparedStatement(szSql)) == null) {
			((Category)logger).error("[FLDR] (getParFldrsWithAuth) getPreparedStatement() Fail ");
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
			((Category)logger).error("[FLDR] (getParFldrsWithAuth) SQLException("
				+sqlEx.getErrorCode()+","+sqlEx.getMessage()+")");
			return 20000+sqlEx.getErrorCode();
		}
		finally {
			// Runs in finally, so the SQL and its parameters are logged after both success and
			// failure.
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

		sbSql.append(" select ")
			 .append(" fa.FLDRID,\t\tfa.AUTHPERSON,\tfa.AUTHUNIT,\tfa.GRANTER, " +
					 " fa.AUTHMNG,      fa.FLDRVIEW,\tfa.FLDRCREATE,\tfa.FLDRMODIFY,\tfa.FLDRDELETE, " +
					 " fa.MBRLISTVIEW,  fa.MBRVIEW,\t\tfa.MBRCREATE,\tfa.MBRMODIFY,\tfa.MBRDELETE,  " +
					 " fa.DOCVIEW,\t\tfa.DOCCREATE,\tfa.DOCMODIFY,\tfa.DOCDELETE,  " +
					 " fa.APPAUTH1,\tfa.APPAUTH2,\tfa.APPAUTH3,\tfa.APPAUTH4,  " +
					 " fa.APPAUTH5 ")
			 .append("   from FLDRAUTH fa ")
			 .append("  where fa.FLDRID = ? and fa.AUTHUNIT = ? and fa.AUTHPERSON = ? ");
		// Binds in the order FLDRID, AUTHUNIT, AUTHPERSON, which differs from getParFldrsWithAuth.
		// Keep it in step with the where clause above.
		parm.add(hsFldrID.toString());
		parm.add(new Character((char)cAuthUnit).toString());
		parm.add(hsAuthPerson.toString());

		if ((stmt = tm.getPreparedStatement(sbSql.toString())) == null) {
			((Category)logger).error("[FLDR] (getAuth) getPreparedStatement() Fail ");
			return 3000;
		}
		try {
			DAOUtil.set(stmt, parm);
			rs = stmt.executeQuery();
			// Only the first matching row is read into fai. No row returns 3202, and the SQL is
			// still logged in finally.
			if (rs.next()) {
				IntHolder nIdx = new IntHolder(0);
				rc = fetchFLDRAUTH(rs, fai, nIdx);
				if (rc != 0) {
					((Category)logger).error("[FLDR] (getAuth) fetchFLDRAUTH Fail");
					return rc;
				}
			}
			else
				return 3202;
		} catch (SQLException sqlEx) {
			((Category)logger).error("[FLDR] (getAuth) SQLException("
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
	 * Appends one of the shared static queries and binds hsFldrID once per placeholder in that
	 * query. Those static strings must be assigned before this call.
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
				// This query takes the folder ID three times, and the bind count must equal its
				// placeholders.
				parm.add(hsFldrID.toString()); parm.add(hsFldrID.toString());
				parm.add(hsFldrID.toString());
				break;
			 default:
				((Category)logger).error("[FLDR] (setSQLForGetAuthList) SingleFldr, Unknown AuthListType("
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
				((Category)logger).error("[FLDR] (setSQLForGetAuthList) SubTree, Unknown AuthListType("
					+nAuthListType+")");
				return 3000;
			}
		}
		else {
			((Category)logger).error("[FLDR] (setSQLForGetAuthList) Unknown ListScope("+cScope+")");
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
				// This query binds the folder ID twice.
				parm.add(hsFldrID.toString()); parm.add(hsFldrID.toString());
				break;
			 default:
				((Category)logger).error("[FLDR] (setSQLForGetAuthMngList) SingleFldr, Unknown AuthListType("
					+nAuthListType+")");
				return 3000;
			}
		}

		return rc;
	}

	/**
	 * The row layout that fetchAuthList reads depends on nAuthListType, so the same type must pick
	 * both the SQL and the fetch.
	 */
	public int getAuthList(HS_ID hsFldrID, byte cScope, int nAuthListType, ArrayList aAuth,
                           TManagerIF tm)
    {
        int rc = 0;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        StringBuffer sbSql = new StringBuffer();
        ArrayList parm = new ArrayList();

        // An unknown scope or list type stops here with that method's code before any statement is
        // prepared.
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

}
