package com.hs.gw.service.fldr.dao;

import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.crs.CachedRowSetUtil;
import com.hs.gw.common.dao.crs.HRSFileInfo;
import com.hs.gw.common.dao.util.DAOUtil;
import com.hs.gw.service.fldr.consts.FldrAuthConst;
import com.hs.gw.service.fldr.consts.FldrConst;
import com.hs.gw.service.tmanager.TManagerIF;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Each table has two export forms. One takes a folder ID list and binds it as parameters. The
 * other takes SQL text that is spliced into IN ( ) and passes an empty parameter list. Both set
 * the table name and key columns on hfi before exportResultSet writes the rows.
 */
public class AnsiFldrFindDAO  implements FldrFindDAOIF, FldrConst, FldrAuthConst {

	public int exportFOLDER(TManagerIF tm
			, String       szListSql
			, String       szBaseDir
			, HRSFileInfo  hfi
	) {			
		String	  szSql    = null;
		// This list stays empty because the IN list is SQL text and nothing is bound. It is passed
		// only to fill the parameter slot.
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
		// Key columns are given by their number in the column list above; 1 is FLDRID.
		hfi.setKeyCols("1");
		hfi.setCommitMode(1);			
		
		// The result is whatever makeCachedRowSetFiles returns. hfi already holds this table's
		// settings even if the export fails.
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
		// One placeholder is made per entry of lstFldrID, and the entries are bound in list order.
		// The list must not change size between building the SQL and the export, or placeholders
		// and values no longer match.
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
		// 1;2 is USERID, FLDRID.
		hfi.setKeyCols("1;2");
		hfi.setCommitMode(1);		
		
		return exportResultSet(tm, szSql, lstFldrID, szBaseDir, hfi);    	
    }    

	public int exportFLDRSTRUCTURE(TManagerIF tm, String szListSql, String szBaseDir, HRSFileInfo hfi) {
		String	  szSql    		 = null;
		// Empty for the same reason as in exportFOLDER: the IN list is SQL text.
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
		// 1;2;3;4 is FLDRID, AUTHPERSON, AUTHUNIT, GRANTER.
		hfi.setKeyCols("1;2;3;4");
		hfi.setCommitMode(1);		
		
		return exportResultSet(tm, szSql, lstFldrID, szBaseDir, hfi);
	}
	
	public int exportFLDRAUTH(TManagerIF tm, String szListSql, String szBaseDir, HRSFileInfo hfi) {
	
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
		// A row matches when the folder is its FLDRID or its PARFLDRID, so one row can match
		// through both and is still returned once.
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
        // Values must follow placeholder order, the FLDRID list first and then the PARFLDRID list.
        // With 3 folders, 6 values are bound.
        for (int i=0; i<lstFldrID.size(); i++) {
            parm.add(lstFldrID.get(i));
        }
        for (int i=0; i<lstFldrID.size(); i++) {
            parm.add(lstFldrID.get(i));
        }

		xfi.setTableName("FLDROFFSPRS");
		// All three columns form the key.
		xfi.setKeyCols("1;2;3");
		xfi.setCommitMode(1);		
		
		return exportResultSet(tm, szSql, parm, szBaseDir, xfi);
	    
    }
    
	public int exportFLDROFFSPRS(TManagerIF tm, String szListSql, String szBaseDir, HRSFileInfo xfi) {
		// szListSql is spliced in twice, so it must stand as a complete IN list in both places.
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
		// FLDRMBR, FLDRMBR2 and FLDRMBR3 share this column layout and the key 1;2, FLDRID and
		// FLDRMBRID.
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
        // FLDRMBR3 has only the SQL-text form.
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
    
    
	/**
	 * Every export goes through here. parm must hold exactly one value per ? in szSql, in order.
	 */
	public int exportResultSet(TManagerIF tm, String szSql, List parm, String szBaseDir, HRSFileInfo hfi) {
		return CachedRowSetUtil.makeCachedRowSetFiles(tm, szSql, parm, szBaseDir, hfi);
	}
	
	
	/**
	 * FolderList 중, 소유자가 Mv owner 인 List Get
	 */
	public int getOwnedFldrList(TManagerIF tm
			, HS_ID hsMvID
			, List  lstFldrID)  
	{
		// Appends the FLDRID of each folder owned by hsMvID to lstFldrID without clearing it
		// first, so earlier entries stay. Returns 0 on success and 3000 when the ID is neither a
		// department nor a user or no statement is given. On SQLException it returns 20000 plus
		// the vendor code.
		int                rc = 0;
		PreparedStatement stmt = null;
		ResultSet          rs  = null;
		byte          cOwnerType = 0;
		
		String  szSql = null;
		ArrayList parm = new ArrayList();
        
        if (hsMvID.isDeptID()) {
            // After the char cast below, 50 becomes '2' and 51 becomes '3'.
            cOwnerType = 50;
        } else if (hsMvID.isUserID()) {
            cOwnerType = 51;
        } else {
            logger.error("[FLDR] (getOwnedFldrList) Unknown Ownerid ");
            return 3000; 
        }
		
		szSql = new StringBuffer( )
			.append(" select f.FLDRID ")
			.append("   from FOLDER f ")
			.append("  where f.OWNERTYPE = ").append( (char)cOwnerType )
			.append(" and f.OWNERID = ? ")
			.toString();
		parm.add(hsMvID.toString());
		
		stmt = tm.getPreparedStatement(szSql);
		// This return comes before the try, so neither dumpSQL nor closeConnection runs for it.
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
			// Vendor code 942 gives 20942. A negative vendor code gives a value below 20000.
			return (20000 + sqlEx.getErrorCode());
		} finally {
			// The finally block also runs after the return in the catch, so the SQL is logged and
			// rs and stmt are closed on every path through the try.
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
		// Reads the FLDRAUTH rows of every folder owned by cOwnerType and hsOwnerID whose APPLID
		// is 3, joined on FLDRID, into aAuth through fetchMultiRowFLDRAUTH. Return codes match
		// getOwnedFldrList, plus any nonzero code from the fetch.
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
				// The finally block still closes rs and stmt after this return.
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
	
}
