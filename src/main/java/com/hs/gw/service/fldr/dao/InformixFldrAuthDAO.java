/*
 * Maintains the view-only FLDRAUTH rows that let a person or unit see the ancestors of a folder
 * granted to them. grantParFldrView gets the parents that already hold authority and the ancestor
 * chain from the shared FldrFindDAOIF, then registers one insert for each ancestor without a row.
 * deleteLowFldrViewAuthOfAncestor and deleteSubTreeAuth register the matching deletes. Writes go
 * to the caller's TManagerIF through addTransaction, while the single read, in
 * getFldrIdLowFldrViewAuthOfAncestor, uses its own manager from TManagerFactory.
 */
package com.hs.gw.service.fldr.dao;

import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.common.dao.util.DAOUtil;
import com.hs.gw.service.fldr.info.FldrAuthInfo;
import com.hs.gw.service.tmanager.TManagerFactory;
import com.hs.gw.service.tmanager.TManagerIF;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import org.apache.log4j.Logger;

public class InformixFldrAuthDAO extends AnsiFldrAuthDAO {
    static Logger logger = Logger
            .getLogger(com.hs.gw.service.fldr.dao.InformixFldrAuthDAO.class
                    .getName());
    /**
     * Fetched once at class load from DAOFactory and shared by every instance; grantParFldrView
     * uses it for both of its lookups.
     */
    static FldrFindDAOIF fldrFindDAO = DAOFactory.getDAOFactory().getFldrFindDAO();
    
    /**
     * Lists the 23 FLDRAUTH columns. szSQLGrantParFldrView2 holds the constant flag values and the
     * clauses that pick parent folders with FLDRDEPTH above 2 that have no row for the person and
     * unit.
     */
    public static String szSQLGrantParFldrView = new String()+" insert into FLDRAUTH "
		+" (FLDRID,\t GRANTER,\t AUTHPERSON, AUTHUNIT, AUTHMNG, "
		+"  FLDRVIEW, FLDRCREATE, FLDRMODIFY, FLDRDELETE, "
        +"  MBRLISTVIEW, "
        +"  MBRVIEW,  MBRCREATE, MBRMODIFY, MBRDELETE,"
        +"  DOCVIEW,  DOCCREATE, DOCMODIFY, DOCDELETE, "
        +"  APPAUTH1, APPAUTH2,  APPAUTH3,  APPAUTH4,  APPAUTH5) ";
    public static String szSQLGrantParFldrView2 = new String()
        +"         0,   1,0,0,0,   0,   0,0,0,0,   0,0,0,0,   0,0,0,0,0 "
		+"    from FLDROFFSPRS fo, FOLDER f "
        +"   where fo.FLDRID = ? "
		+" and fo.USERID = ? "
		+" and fo.PARFLDRID <> fo.FLDRID "
		+" and fo.PARFLDRID <> '00000000000000000000' "
		+" and fo.PARFLDRID = f.FLDRID "
        +" and fo.PARFLDRID not in "
        +"  ( select fo.PARFLDRID "
        +"      from FLDROFFSPRS fo, FLDRAUTH fa "
        +"     where fo.FLDRID = ? "
        +"  and fo.USERID = ? "
        +"  and fo.FLDRID <> fo.PARFLDRID "
        +"  and fo.PARFLDRID = fa.FLDRID "
        +"  and fa.AUTHPERSON = ? "
        +"  and fa.AUTHUNIT = ? ) "
		+" and f.FLDRDEPTH > 2  ";
		
	/**
	 * Appending the char '3' produces the text GRANTER = 3, which matches the '3' that
	 * grantParFldrView writes. The last placeholder takes one folder ID to spare from the delete.
	 */
	public String szSQLDeleteLowFldrViewAuthOfAncestor = new String()
		+" delete from fldrauth  "
		+"  where AUTHPERSON = ? "
		+" and AUTHUNIT = ? "
		+" and GRANTER = "+'3'
		+" and FLDRID = ? "
		+" and FLDRID not in (?)";
		
	/**
	 * getFldrIdLowFldrViewAuthOfAncestor prefixes this with select fo.PARFLDRID. A row then exists
	 * only when some strict descendant of the folder holds a row for the same person and unit, and
	 * the value selected is the folder's own ID.
	 */
	public String szSQLDeleteLowFldrViewAuthOfAncestor2 = new String()
		+"    from FLDROFFSPRS fo, FLDRAUTH fa "
		+"   where fo.PARFLDRID = ? "
		+" and fo.USERID = ? "
		+" and fo.PARFLDRID <> fo.FLDRID "
		+" and fo.FLDRID = fa.FLDRID "
		+" and fa.AUTHPERSON = ? "
		+" and fa.AUTHUNIT = ?";

	/**
	 * Removes every row for one person and unit on the strict descendants of a folder, as
	 * FLDROFFSPRS lists them for the given user. The folder's own row stays, because PARFLDRID <>
	 * FLDRID drops the self link.
	 */
	public String szSQLDelSubTreeAuth = new String()
		+" delete from FLDRAUTH  "
		+"  where AUTHPERSON = ? "
		+" and AUTHUNIT = ? "
		+" and FLDRID in  (select fo.FLDRID "
		+"    from FLDROFFSPRS fo "
		+"   where fo.PARFLDRID = ? "
		+"         and fo.USERID = ? "
		+"         and fo.PARFLDRID <> fo.FLDRID ) ";
		
    /**
     * Drops the GRANTER 3 row on folder X only when no descendant still grants the same person and
     * unit. Trace: if a descendant has a row, the lookup returns X, so the delete reads FLDRID = X
     * and FLDRID not in (X) and matches nothing. If no descendant has a row, status 3202 puts in
     * the placeholder ID, which differs from X, so the row on X is removed. Any other status
     * registers nothing, and the method still returns 0.
     */
    public int deleteLowFldrViewAuthOfAncestor(HS_ID hsFldrID, FldrAuthInfo fai, TManagerIF tm) {
		int     rc              = 0;
    	ArrayList aFldrIdInfo = new ArrayList();
		// 3202: no parent folder found
		if (   (((rc = this.getFldrIdLowFldrViewAuthOfAncestor(hsFldrID, fai, aFldrIdInfo)) == 0 )
		    || ( rc == 3202                                     ))) {
			ArrayList parm = new ArrayList();
			parm.add(fai.hsAuthPerson.toString());
			// AUTHUNIT is always sent as a one-character string made from the unit byte.
			parm.add(new Character((char)fai.cAuthUnit).toString());
			parm.add(hsFldrID.toString());
			if (  (rc == 3202     )
	  		    && (aFldrIdInfo.size()               == 0 )) {
	  			parm.add("99999999999999999999");
	  		}else {
				String sFldrId = (String)aFldrIdInfo.get(0);
				parm.add(sFldrId);
			}
			// Handed to the caller's manager through addTransaction; this method runs no statement
			// itself.
			tm.addTransaction(szSQLDeleteLowFldrViewAuthOfAncestor, parm);
		}
		return 0;
    }

    /**
     * Adds the first PARFLDRID to aFldrIdInfo and returns 0 when the query finds a row. It returns
     * 3202 when the query finds none, and 20000 plus the driver error code on an SQLException.
     */
    private int getFldrIdLowFldrViewAuthOfAncestor(HS_ID hsFldrID, FldrAuthInfo fai, ArrayList aFldrIdInfo) {
        int rc = 0;
        TManagerIF tmgr = TManagerFactory.getInstance();
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
        	String szSQL = "select fo.PARFLDRID "+szSQLDeleteLowFldrViewAuthOfAncestor2;
        	if (logger.isDebugEnabled()) {
                logger.debug("SQL : " + szSQL);
            }
            pstmt = tmgr.getPreparedStatement(szSQL);
			ArrayList param = new ArrayList();
			param.add(hsFldrID.toString());
			// The USERID placeholder is bound to a fixed ID, not to a caller's user.
			param.add("00000000000000000000");
			param.add(fai.hsAuthPerson.toString());
			param.add(new Character((char)fai.cAuthUnit).toString());
            DAOUtil.set(pstmt, param);
            rs = pstmt.executeQuery();

            // Only the first row is read, since one match is enough to keep the folder's view row.
            if (rs.next()) {
            	aFldrIdInfo.add(DAOUtil.getString(rs, 1));
            } else {
                rc = 3202;
            }
        } catch (SQLException ex) {
            logger.error("InformixFldrAuthDAO.getFldrIdLowFldrViewAuthOfAncestor()", ex);
            rc = 20000 + ex.getErrorCode();
        } finally {
			// Closes the result set and the statement even after an exception.
			tmgr.closeConnection(rs, pstmt);
        }
        if (logger.isDebugEnabled()) {
            logger.debug("getFldrIdLowFldrViewAuthOfAncestor End hsProcDeptID");
        }
        return rc;
    }

    /**
     * Parameters are added in placeholder order: person, unit, folder, then viewing user.
     */
    public int deleteSubTreeAuth(HS_ID hsViewUserID, FldrAuthInfo fai, TManagerIF tm) {
		String     szSql  = szSQLDelSubTreeAuth;
		ArrayList parm = new ArrayList();
		parm.add(fai.hsAuthPerson.toString());
		parm.add(new Character((char)fai.cAuthUnit).toString());
		parm.add(fai.hsFldrID.toString());
		parm.add(hsViewUserID.toString());
		tm.addTransaction(szSql, parm);
		return 0;	
    }

    /**
     * A linear scan that compares with HS_ID.equals. Every entry is cast to HS_ID, so a list
     * holding any other type throws a ClassCastException.
     */
    public boolean hasAuth (HS_ID hsFldrID, ArrayList aParWithAuth) {
        for (int i = 0; i < aParWithAuth.size(); i++) {
            if (hsFldrID.equals((HS_ID)aParWithAuth.get(i)))
                return true;
        }
        return false;
    }

    /**
     * 유저에게 부여된 폴더 및 시스템 폴더(메인폴더, 공유보관함 등등)에 대해서 상위 폴더를 조회할 수 있도록 보기권한을 자동으로 부여하는 로직
     * @param fai - auth info of the granted folder
     * @param tm - transaction manager
     * @return result code
     */
    public int grantParFldrView(FldrAuthInfo fai, TManagerIF tm) {
        if (logger.isDebugEnabled()) {
            logger.debug("[" + "FLDR" + "](grantParFldrView.informix) ");
        }
        int rc=0;

	    ArrayList aParWithAuth = new ArrayList();
	    ArrayList aAncestors = new ArrayList();
	    // A non-zero status from either lookup is returned at once, before any insert is
	    // registered.
	    if((rc = fldrFindDAO.getParFldrsWithAuth(fai, aParWithAuth, tm))!=0)
	        return rc;
	    // Requests the ancestors of the granted folder with rootDepth 2, the root included and the
	    // folder itself left out.
	    if ((rc = fldrFindDAO.getAncestors(new HS_ID("00000000000000000000"), fai.hsFldrID, 2, true /* include root */, false /* include fldrId */,
	            aAncestors, tm))!=0)
	        return rc;

	    // Example: with ancestors A, B and C, where aParWithAuth holds only B, two inserts are
	    // registered, one for A and one for C.
	    for (int i = 0; i < aAncestors.size(); i++) {
	        if (!hasAuth((HS_ID)aAncestors.get(i), aParWithAuth)) {
		    	String szSql = null;
				ArrayList parm = new ArrayList();
				szSql = " insert into FLDRAUTH "
				+"    (FLDRID,\t  GRANTER,"
				+"\t AUTHPERSON, AUTHUNIT, \t\tAUTHMNG, \t\tFLDRVIEW, FLDRCREATE,\tFLDRMODIFY, FLDRDELETE,  "
				+"\tMBRLISTVIEW, \t\tMBRVIEW,  MBRCREATE,\tMBRMODIFY, MBRDELETE, \tDOCVIEW,  DOCCREATE,\tDOCMODIFY, DOCDELETE, \t\tAPPAUTH1, APPAUTH2, "
				+"\tAPPAUTH3,  APPAUTH4,  APPAUTH5) ";
		        // The values line up with the 23 columns: folder, GRANTER '3', person, unit,
		        // AUTHMNG 0, then FLDRVIEW 1 with every other flag 0. This gives view-only access
		        // that deleteLowFldrViewAuthOfAncestor later finds by its GRANTER value.
		        szSql += " values "
		        +"(      ? , '3',      ? , ? ,          0,   1,0,0,0,   0,   0,0,0,0,   0,0,0,0,   0,0,0,0,0 )";
				parm.add(((HS_ID)aAncestors.get(i)).toString());
				parm.add(fai.hsAuthPerson.toString());
				parm.add(new Character((char)fai.cAuthUnit).toString());
				tm.addTransaction(szSql, parm);
				if (logger.isDebugEnabled()) {
                    logger.debug(">> FLDRAUTH : "+((HS_ID)aAncestors.get(i)).toString());
				}
	        }
	    }
        // Returns 0 once an insert has been registered for every ancestor that had no row.
        return 0;
    }
    
}
