/*
 * Queues SQL against the approval folder tables (APPRFOLDER, FOLDER, APPLFLDRAUTH, APPROVAL and
 * the folder member tables) through a TManagerIF transaction manager, and reads a few values
 * directly with prepared statements taken from the same manager. Most methods build an ArrayList
 * of bind values whose order must match the ? placeholders, then pass it with the SQL to
 * addTransaction. They return either that call's code or 0; when and how queued statements run is
 * up to the manager. Subtree operations select child folders through FLDROFFSPRS by parent ID.
 * Failures are reported as 3000 for null arguments, a missing row or a statement that could not be
 * obtained, and as 20000 plus the vendor code for an SQLException caught while reading.
 */
package com.hs.gw.cabinet.fldr.dao;

import com.hs.frmwk.hnet.BooleanHolder;
import com.hs.frmwk.util.PropUtils;
import com.hs.gw.cabinet.fldr.info.ApprFldrInfo;
import com.hs.gw.cabinet.fldr.info.ApprFldrInfo2;
import com.hs.gw.cabinet.fldr.info.ApprFldrTransInfo;
import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.TableAttr;
import com.hs.gw.common.dao.util.DAOUtil;
import com.hs.gw.common.log.EL;
import com.hs.gw.service.fldr.bizproc.FldrMngUtil;
import com.hs.gw.service.tmanager.TManagerIF;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * The only instance field is SQL_UPDATE_PROC_STATUS; everything else the methods use is static or
 * local.
 */
public class AnsiApprFldrDAO implements ApprFldrDAOIF
{
    /**
     * Shared log4j logger; several methods guard message building with isDebugEnabled, so the text
     * is only assembled when debug output is on.
     */
    static Logger logger = Logger.getLogger (AnsiApprFldrDAO.class);
    /**
     * Deletes the single APPRFOLDER row of one folder; deleteApprFldr binds the folder ID string.
     */
    public static final String sqlDeleteApprFldr = 
        "delete from APPRFOLDER where FLDRID = ?";
    
    /**
     * MessageFormat pattern: {0} is replaced with the IN-list text for the number of IDs before
     * queueing, so a literal single quote added here would have to be doubled to survive
     * formatting.
     */
    public static final String sqlDeleteApprFldrList = 
        " delete from APPRFOLDER where FLDRID in ({0}) ";
    /**
     * Removes APPRFOLDER rows for each folder that FLDROFFSPRS lists under the bound parent with
     * the bound USERID; binds parent ID, then USERID.
     */
    public static final String sqlDeleteApprFldrTree = 
        " delete from APPRFOLDER where FLDRID in (  " +
        "\tselect FLDRID from FLDROFFSPRS " +
        "\t\t\twhere PARFLDRID = ? and USERID = ?) ";    
    /**
     * Sets BIZTRANSTYPE on subtree folders whose FOLDER row has APPLID 7010 and a YEAR equal to
     * either of two bound years; binds type, parent, USERID, year, year.
     */
    public static final String sqlUpdateBizTransTypeOfSubTree =
        " update APPRFOLDER set BIZTRANSTYPE = ? " +
        "\t\twhere FLDRID in ( " +
        "\t\t\tselect fo.FLDRID from FLDROFFSPRS fo, FOLDER folder " +
        "\t\t\t\twhere fo.FLDRID = folder.FLDRID and fo.PARFLDRID = ? and fo.USERID = ? and " +
        "(folder.YEAR = ? or folder.YEAR = ?) and folder.APPLID = 7010) ";  
    /**
     * Same update as the two-year form, but YEAR is matched against three bound values;
     * updateBizTransType binds six values in all here.
     */
    public static final String sqlUpdateBizTransTypeOfSubTree2 =
        " update APPRFOLDER set BIZTRANSTYPE = ? " +
        "\t\twhere FLDRID in ( " +
        "\t\t\tselect fo.FLDRID from FLDROFFSPRS fo, FOLDER folder " +
        "\t\t\t\twhere fo.FLDRID = folder.FLDRID and fo.PARFLDRID = ? and fo.USERID = ? and " +
        "folder.YEAR in ( ? , ? , ? ) and folder.APPLID = 7010) ";  
    /**
     * Sets FROMDEPTID and TODEPTID on subtree folders with APPLID 7010 in either of two years;
     * binds from, to, parent, USERID, year, year.
     */
    public static final String sqlUpdateToDeptIDFromDeptIDOfSubTree =
        " update APPRFOLDER set FROMDEPTID = ? , TODEPTID = ? " +
        "\t\twhere FLDRID in ( " +
        "\t\t\tselect fo.FLDRID from FLDROFFSPRS fo, FOLDER folder " +
        "\t\t\t\twhere fo.FLDRID = folder.FLDRID and fo.PARFLDRID = ? and fo.USERID = ? and " +
        "(folder.YEAR = ? or folder.YEAR = ?) and folder.APPLID = 7010) ";  
    /**
     * Three-year form used by updateToDeptIDFromDeptID; seven binds in total.
     */
    public static final String sqlUpdateToDeptIDFromDeptIDOfSubTree2 =
        " update APPRFOLDER set FROMDEPTID = ? , TODEPTID = ? " +
        "\t\twhere FLDRID in ( " +
        "\t\t\tselect fo.FLDRID from FLDROFFSPRS fo, FOLDER folder " +
        "\t\t\t\twhere fo.FLDRID = folder.FLDRID and fo.PARFLDRID = ? and fo.USERID = ? and " +
        "folder.YEAR in ( ? , ? , ? ) and folder.APPLID = 7010) ";  
    /**
     * Switches FOLDER.APPLID from the last bound value to the first, and only for folders under
     * the parent in FLDROFFSPRS; folders with any other APPLID are left unchanged.
     */
    public static final String SQL_UPDATE_APPLID_WHEN_ASSIGN_BIZUNIT =
        " update FOLDER set APPLID = ? " +
        "\t\twhere FLDRID in (" +
        "\t\t\t  select FLDRID from FLDROFFSPRS " +
        "\t\t\t\twhere PARFLDRID = ? and USERID = ?) " +
        "\t\t\t  and APPLID = ?";    
    /**
     * add folder 시 : 단위업무 code, 처리부서 정보 update
     */
    public static final String SQL_UPDATE_PROCDEPTID_WHEN_ASSIGN_BIZUNIT =
        " update APPRFOLDER set PROCDEPTID = ? , PROCDEPTNAME = ?" +
        "\t\twhere FLDRID in (" +
        "\t\t\t  select FLDRID from FLDROFFSPRS " +
        "\t\t\t\twhere PARFLDRID = ? and USERID = ?) ";    
    /**
     * add Volume 시 같은 단위업무의 결재 folder를 filing 불가로 설정
     */
    public static final String SQL_MAKE_NOT_FILABLE_WHEN_ADDVOL = 
    	" update APPRFOLDER set FILINGFLAG = ?  " +
    	"\twhere FLDRID in (  " +
    	"\t\tselect  f.FLDRID  " +
    	"\t\t\tfrom \tFOLDER\tf,\tAPPRFOLDER ap  " +
    	"\t\t\twhere \tf.FLDRID = ap.FLDRID \t  " +
    	"\t\t\t  and   f.APPLID \t\t\t= ? \t  " +
    	"\t\t\t  and\tap.PROCDEPTID\t\t= ? \t  " +
    	"\t\t\t  and \tap.BIZUNITCD\t\t= ? \t  " +
    	"\t\t\t  and \tap.PRODYEAR\t\t\t= ? \t  " +
    	"\t\t\t  and \tap.BIZUNITYEARSEQ\t= ? )";
    /**
     * Built once at class initialisation, using the member table name FldrMngUtil returns for (3,
     * 7010). It updates the APPROVAL rows whose APPRID appears as a member of the bound folder;
     * binds classification number, business unit code, folder ID.
     */
    public static final String SQL_UPDATE_APPROVAL_BIZUNITINFO_OF_FLDRMBR =  
        new StringBuffer ()
  			.append (" update APPROVAL set CLASSIFICATIONNO = ? , BIZUNITCD = ?")
  			.append ("\t\t\twhere APPRID in ( ")
  			.append ("\t\t\tselect FLDRMBRID from ")
  			.append (FldrMngUtil.getFldrmbrTableName (3, 7010))
  			.append ("\t\t\t\t\twhere FLDRID = ? )\t")
  			.toString();
    /**
     * Unlike the other SQL strings, this is an instance field and not final. It sets PROCSTATUS
     * and DOCPROCDATE on each APPRFOLDER row whose folder FLDROFFSPRS lists under the bound
     * parent; the correlated fo.FLDRID = fd.FLDRID narrows the subquery to the row being updated.
     */
    public  String SQL_UPDATE_PROC_STATUS = 
        " update APPRFOLDER fd set fd.PROCSTATUS = ?, fd.DOCPROCDATE = ? " +
        "  where fd.FLDRID  in (select FLDRID from FLDROFFSPRS fo " +
        "                        where fo.FLDRID = fd.FLDRID " +
        "                          and fo.PARFLDRID = ? )";
    /**
     * Sets FILINGFLAG on one folder; binds flag, then folder ID.
     */
    static String SQL_UPDATE_FILING_FLAG = 
    	    "update APPRFOLDER set FILINGFLAG = ? where FLDRID = ? ";
    /**
     * Counts folders that share the bound folder's parent, skipping rows with FLDRDEPTH 4; the
     * bound folder itself is counted unless its own depth is 4.
     */
    static String SQL_SIB_VOLUMN_COUNT =
    	    "select count(*) from FOLDER where parfldrid = (select parfldrid from folder where fldrid = ?) and FLDRDEPTH <> 4";
    
	/**
	 * Grants one APPLFLDRAUTH row per folder and person with AUTHUNIT '3', APPLID 7020,
	 * INHERITANCE and FLDRVIEW '1', and every other right '0'. Only FLDRID and AUTHPERSON are
	 * bound.
	 */
	public static final String SQL_INSERT_APPLFLDRAUTH =
        " INSERT INTO APPLFLDRAUTH" +
        "\t\t\t(FLDRID,AUTHPERSON,AUTHUNIT,APPLID,INHERITANCE,AUTHMNG,FLDRVIEW,FLDRCREATE,FLDRMODIFY,FLDRDELETE,MBRLISTVIEW,MBRVIEW,MBRCREATE,MBRMODIFY,MBRDELETE,DOCVIEW,DOCCREATE,DOCMODIFY,DOCDELETE) " +
        "\t\t VALUES " +
        "\t\t(?,?,'3',7020,'1','0','1','0','0','0','0','0','0','0','0','0','0','0','0')\t";

	
	/**
	 * Removes the grant for one folder and person, the row SQL_INSERT_APPLFLDRAUTH creates.
	 */
	public static final String SQL_DELETE_APPLFLDRAUTH =
        " DELETE from APPLFLDRAUTH   " +
        "\t\t\twhere FLDRID = ? and AUTHPERSON = ? ";

	
	
	/**
	 * Removes every grant held by one person, whatever the folder.
	 */
	public static final String SQL_DELETE_USER_APPLFLDRAUTH =
        " DELETE from APPLFLDRAUTH  " +
        " where AUTHPERSON = ? ";
	
	  /**-----------------------------------------------------------------------
	    * 
	    * 부서이관 전 품의서 status update
	    * 
	    *------------------------------------------------------------------------*/
	  public static final String SQL_UPDATE_DOCREGSTATUS_APPROVAL = 
	      "update approval set DocRegStatus = ? where apprid in (select fldrmbrid from fldrmbr2 fm2, fldroffsprs fo where fm2.fldrid = fo.fldrid and fo.parfldrid = ?)";
	  
	  /**-----------------------------------------------------------------------
	    * 
	    * 부서이관 전 APPRFOLDER status update
	    * 
	    *------------------------------------------------------------------------*/
	  public static final String SQL_UPDATE_PROCSTATUS_APPRFOLDER =
	  	  "update apprfolder set procstatus = ? where fldrid in (select fldrid from fldroffsprs where parfldrid = ?)";
	  
	  /**-----------------------------------------------------------------------
	    * 
	    * 부서이관 전 folder year update
	    * 
	    *------------------------------------------------------------------------*/
	  public static final String SQL_UPDATE_YEAR_FOLDER =
	      "update folder set year = ? where fldrid in (select fldrid from fldroffsprs where parfldrid = ?)";

	  
	  /* 하위 folder ID를 volumeseq 역순으로 조회 */
	  public static final String SQL_GET_FLDRID_APPRFOLDER =
	      "select fo.fldrid from FLDROFFSPRS fo, APPRFOLDER afd where fo.fldrid = afd.fldrid and fo.parfldrid = ? order by afd.volumeseq desc";
		
	/* (non-Javadoc)
	 * @see com.hs.gw.cabinet.fldr.dao.ApprFldrDAOIF#createBizUnitFolders(com.hs.gw.service.tmanager.TManagerIF, com.hs.gw.common.HS_ID, java.util.List)
	 */
	public int createBizUnitFolders(TManagerIF tm, HS_ID hsUserID, List lstFldrIDInfo)
	{
		// Queues one SQL_INSERT_APPLFLDRAUTH per folder ID string in lstFldrIDInfo for the user. A
		// failing call is logged and the loop goes on, so only the last insert's code is returned:
		// with three folders where the second fails and the third succeeds, the result is 0. An
		// empty list queues nothing and returns 0.
		logger.debug ("[AnsiApprFldrDAO.createBizUnitFolders()] START");
		int	rc = 0;
		final int	nInfoCnt = lstFldrIDInfo.size();
		// A single HS_ID is reused for parsing; its string form is copied into the parameter list
		// before the next set call overwrites it.
		HS_ID	hsFldrID = new HS_ID();
		
		for (int i=0; i<nInfoCnt; i++) {
			// A new list per folder, so no two queued statements share a parameter list.
			ArrayList	param = new ArrayList (2);			// be set SQLQuery parameter values for binding
			hsFldrID.set ((String)lstFldrIDInfo.get(i));
			param.add (hsFldrID.toString());		// HS_ID BizUnitFldrID to string
			param.add (hsUserID.toString());	// HS_ID BizUnitUserID to string

			
			
			rc = tm.addTransaction (SQL_INSERT_APPLFLDRAUTH, param);
			logger.debug ("SQL=" + SQL_INSERT_APPLFLDRAUTH );
			logger.debug ("PARM(1)=" + hsFldrID.toString());
			logger.debug ("PARM(2)=" + hsUserID.toString());
			if (rc != 0) {
				logger.error (
					new StringBuffer ("\n[AnsiApprFldrDAO.createBizUnitFolders()] Fail to Insert User Bizunit Folder-----------")
						.append ("\n\t- BizUnitFLDRID\t[").append (hsFldrID.toString()).append ("]")
						.append ("\n\t- BizUnitUserID\t[").append (hsUserID.toString()).append ("]")
						.append ("\n-----------------------------------------------------------------------------")
						.toString());
			}
		}
		logger.debug ("[AnsiApprFldrDAO.createBizUnitFolders()] END");
		return rc;
	}

	/**
	 * Mirror of createBizUnitFolders using SQL_DELETE_APPLFLDRAUTH: one delete per folder ID,
	 * failures logged with the createBizUnitFolders tag in the message, and only the last call's
	 * code returned.
	 */
	public int deleteBizUnitFolders(TManagerIF tm, HS_ID hsUserID, List lstFldrIDInfo)
	{
		logger.debug ("[AnsiApprFldrDAO.deleteBizUnitFolders()] START");
		int	rc = 0;
		final int	nInfoCnt = lstFldrIDInfo.size();
		HS_ID	hsFldrID = new HS_ID();
		
		for (int i=0; i<nInfoCnt; i++) {
			ArrayList	param = new ArrayList (2);			// be set SQLQuery parameter values for binding
			hsFldrID.set ((String)lstFldrIDInfo.get(i));
			param.add (hsFldrID.toString());		// HS_ID BizUnitFldrID to string
			param.add (hsUserID.toString());	// HS_ID BizUnitUserID to string

			rc = tm.addTransaction (SQL_DELETE_APPLFLDRAUTH, param);
			if (rc != 0) {
				logger.error (
					new StringBuffer ("\n[AnsiApprFldrDAO.createBizUnitFolders()] Fail to Delete User Bizunit Folder-----------")
						.append ("\n\t- BizUnitFLDRID\t[").append (hsFldrID.toString()).append ("]")
						.append ("\n\t- BizUnitUserID\t[").append (hsUserID.toString()).append ("]")
						.append ("\n-----------------------------------------------------------------------------")
						.toString());
			}
		}
		logger.debug ("[AnsiApprFldrDAO.deleteBizUnitFolders()] END");
		return rc;
	}
	public int deleteAllFolders(TManagerIF tm, HS_ID hsUserID, List lstFldrIDInfo)
	{
		// Replaces the user's whole grant set. It first queues a delete of every APPLFLDRAUTH row
		// for the person, then, only if that returned 0, re-inserts one grant per listed folder. A
		// failed delete is returned at once with nothing inserted; otherwise the result is the
		// last insert's code, and an empty list queues only the delete.
		logger.debug ("[AnsiApprFldrDAO.deleteAllFolders()] START");
		int	rc = 0;
		
		ArrayList Deleteparam = new ArrayList ();			// be set SQLQuery parameter values for binding

		Deleteparam.add (hsUserID.toString());	// HS_ID BizUnitUserID to string
		rc = tm.addTransaction (SQL_DELETE_USER_APPLFLDRAUTH, Deleteparam);
		logger.debug ("SQL=" + SQL_DELETE_USER_APPLFLDRAUTH );
		logger.debug ("PARM(1)=" + hsUserID.toString());
		// The inserts come after the delete because the delete is not limited by folder; queued in
		// the other order and run in queue order, it would also remove the new grants.
		if (rc == 0) {
		
			HS_ID	hsFldrID = new HS_ID();
			
			final int	nInfoCnt = lstFldrIDInfo.size();
			for (int i=0; i<nInfoCnt; i++) {
				ArrayList	param = new ArrayList (2);			// be set SQLQuery parameter values for binding
				hsFldrID.set ((String)lstFldrIDInfo.get(i));
				param.add (hsFldrID.toString());		// HS_ID BizUnitFldrID to string
				param.add (hsUserID.toString());	// HS_ID BizUnitUserID to string
				
				rc = tm.addTransaction (SQL_INSERT_APPLFLDRAUTH, param);
				logger.debug ("SQL=" + SQL_INSERT_APPLFLDRAUTH );
				logger.debug ("PARM(1)=" + hsFldrID.toString());
				logger.debug ("PARM(2)=" + hsUserID.toString());
				if (rc != 0) {
					logger.error (
						new StringBuffer ("\n[AnsiApprFldrDAO.createBizUnitFolders()] Fail to Insert User Bizunit Folder-----------")
							.append ("\n\t- BizUnitFLDRID\t[").append (hsFldrID.toString()).append ("]")
							.append ("\n\t- BizUnitUserID\t[").append (hsUserID.toString()).append ("]")
							.append ("\n-----------------------------------------------------------------------------")
							.toString());
				}
			}
		}
		
		
		logger.debug ("[AnsiApprFldrDAO.deleteAllFolders()] END");
		return rc;
	}

    /**
     * Queues sqlDeleteApprFldr for one folder; the method returns nothing, so the addTransaction
     * code is discarded.
     */
    public void deleteApprFldr(HS_ID hsFldrID, TManagerIF tm) {
         ArrayList  param = new ArrayList();
        param.add(hsFldrID.toString());
        tm.addTransaction (sqlDeleteApprFldr, param);
    }

    /**
     * Deletes APPRFOLDER rows for all listed IDs in one statement. Each element's toString is
     * bound in list order, and the IN clause is filled with the text DAOUtil.getInParamSQLString
     * builds for that count; for example, three IDs give three binds.
     */
    public void forceRemoveApprFldrList(TManagerIF tmgr, List lstFldrID) {
        final int nCntID = lstFldrID.size();
        ArrayList param = new ArrayList (nCntID);
        for (int i=0; i<nCntID; i++) {
            param.add (lstFldrID.get(i).toString());
        }
        tmgr.addTransaction (MessageFormat.format (sqlDeleteApprFldrList, new Object[] {DAOUtil.getInParamSQLString (nCntID)}), param);
    }
    
    /* (non-Javadoc)
     * @see com.hs.gw.cabinet.fldr.dao.ApprFldrDAOIF#forceRemoveApprFldrTree(com.hs.gw.service.tmanager.TManagerIF, com.hs.gw.common.HS_ID)
     */
    public void forceRemoveApprFldrTree(TManagerIF tmgr, HS_ID hsSubRootFldrID) {
         // Binds the subtree root, then the fixed USERID string that FLDROFFSPRS rows must carry
         // to be matched; the same string is bound by the other subtree methods.
         ArrayList param = new ArrayList (2);
        param.add (hsSubRootFldrID.toString());
        param.add ("00000000000000000000");
        tmgr.addTransaction (sqlDeleteApprFldrTree, param);
    }  

    /**
     * Returns 3000 without queueing when the manager or root is null; otherwise it returns 0,
     * because the addTransaction code is not kept. The byte is cast to a char, so it must hold a
     * character code: (byte)'1', which is 49, binds "1", while the number 1 would bind the control
     * character U+0001.
     */
    public int updateBizTransType(TManagerIF tmgr, HS_ID hsSubRootFldrID, byte cBizTransType, String szYear) {
		int		rc = 0;
		if (null == tmgr || null == hsSubRootFldrID) {
			logger.debug ("[AnsiApprFldrDAO.updateBizTransType()] NULL Arguments");
			return 3000;
		}
		ArrayList	param = new ArrayList (3);			// be set SQLQuery parameter values for binding
		param.add (new Character ((char)cBizTransType).toString());
		param.add (hsSubRootFldrID.toString());
		param.add ("00000000000000000000");

        // Three YEAR candidates are bound: the caller's year plus the fixed '0000' and '9999', so
        // folders carrying either fixed year are updated along with those of szYear. The list was
        // sized for three, but ArrayList grows as needed.
        param.add (szYear);
        param.add ("0000");
        param.add ("9999");
		
		tmgr.addTransaction (sqlUpdateBizTransTypeOfSubTree2, param);
    	return rc;
    }

    public int updateToDeptIDFromDeptID(TManagerIF tmgr, HS_ID hsSubRootFldrID, 
                                        HS_ID hsSrcDeptID, HS_ID hsTargetDeptID, String szYear) {
		// Binds in the order the SQL expects: FROMDEPTID gets hsSrcDeptID and TODEPTID gets
		// hsTargetDeptID. Only tmgr and the root are null-checked; both department IDs must be
		// non-null, or toString throws before anything is queued.
		int		rc = 0;
		if (null == tmgr || null == hsSubRootFldrID) {
			logger.debug ("[AnsiApprFldrDAO.updateToDeptIDFromDeptID()] NULL Arguments");
			return 3000;
		}
		ArrayList	param = new ArrayList (3);		    	// be set SQLQuery parameter values for binding
		param.add (hsSrcDeptID.toString());     			// Source DeptID for updating to string
		param.add (hsTargetDeptID.toString());				// Target DeptID for updating to string
		param.add (hsSubRootFldrID.toString());				// Target Sub Tree Root ID for updating to string
		param.add ("00000000000000000000");
        param.add (szYear);
        param.add ("0000");

        param.add ("9999");
		
		tmgr.addTransaction (sqlUpdateToDeptIDFromDeptIDOfSubTree2, param);
    	return rc;
        
    }

    /**
     * Sets PROGRESSFLAG on every listed folder in one statement. The flag is bound first and the
     * IDs follow in list order, matching SET ? before IN ({0}). A null manager or list returns
     * 3000; otherwise the result is 0.
     */
    public int updateReportFlag(TManagerIF tmgr, List lstFldrID, String szProgressFlag) {
		int		rc = 0;
		if (null == tmgr || null == lstFldrID) {
			logger.debug ("[AnsiApprFldrDAO.updateReportFlag()] NULL Arguments");
			return 3000;
		}
		final int lstFldrIDSize = lstFldrID.size();
		ArrayList	param = new ArrayList (1 + lstFldrIDSize);		    	// be set SQLQuery parameter values for binding
		param.add (szProgressFlag);
		for (int i=0; i<lstFldrIDSize; i++) {
		    param.add (lstFldrID.get(i).toString());
		}
		// This pattern goes through MessageFormat, so any single quote added to it must be
		// doubled.
		String szSQLUpdateReportFlag = "update APPRFOLDER set PROGRESSFLAG = ? where FLDRID in ({0}) ";
		
		tmgr.addTransaction (MessageFormat.format (szSQLUpdateReportFlag, 
                                                   new Object[] {DAOUtil.getInParamSQLString (lstFldrIDSize)}), param);
    	return rc;
    }

    /* (non-Javadoc)
     * @see com.hs.gw.cabinet.fldr.dao.ApprFldrDAOIF#updateApplIDOfSubTree(com.hs.gw.service.tmanager.TManagerIF, com.hs.gw.common.HS_ID, int, int)
     */
    public int updateApplIDOfSubTree(TManagerIF tmgr, HS_ID hsSubRootFldrID, 
                                       int ulToApplID, int ulFromApplID) {
		// Binds target APPLID, root, USERID, then source APPLID, with the two APPLIDs as Integers.
		// Only FOLDER rows whose APPLID still equals ulFromApplID change, so a second call with
		// the same pair finds nothing left to switch.
		int		rc = 0;
		if (null == tmgr || null == hsSubRootFldrID) {
			logger.debug ("[AnsiApprFldrDAO.updateBizTransType()] NULL Arguments");
			return 3000;
		}
		ArrayList	param = new ArrayList (4);			// be set SQLQuery parameter values for binding
		param.add (new Integer (ulToApplID));					// To APPLID
		param.add (hsSubRootFldrID.toString());
		param.add ("00000000000000000000");
		param.add (new Integer (ulFromApplID));
		
		tmgr.addTransaction (SQL_UPDATE_APPLID_WHEN_ASSIGN_BIZUNIT, param);
    	return rc;
    }

    /**
     * Writes the processing department's ID and name onto APPRFOLDER for every folder under the
     * root. hsProcDeptID is not null-checked and must be non-null; procDeptName is bound as given.
     */
    public int updateProcDeptIDOfSubTree(TManagerIF tmgr, HS_ID hsSubRootFldrID, 
                                         HS_ID hsProcDeptID, String procDeptName) {
		int		rc = 0;
		if (null == tmgr || null == hsSubRootFldrID) {
			logger.debug ("[AnsiApprFldrDAO.updateBizTransType()] NULL Arguments");
			return 3000;
		}
		ArrayList	param = new ArrayList (4);			// be set SQLQuery parameter values for binding
		param.add (hsProcDeptID.toString());
		param.add (procDeptName);
		param.add (hsSubRootFldrID.toString());
		param.add ("00000000000000000000");
		
		tmgr.addTransaction (SQL_UPDATE_PROCDEPTID_WHEN_ASSIGN_BIZUNIT, param);
    	return rc;
    }

    /**
     * Marks with FILINGFLAG '1' every APPRFOLDER entry of APPLID 7010 that shares this folder's
     * processing department, business unit code, production year and year sequence, which includes
     * the folder apfldrinfo describes. The six binds follow the placeholder order. Returns 3000
     * for null arguments, else 0.
     */
    public int setApprFldrToNotAllowFiling(TManagerIF tmgr, ApprFldrInfo apfldrinfo) {
		int		rc = 0;
		if (null == tmgr || null == apfldrinfo) {
			logger.debug ("[AnsiApprFldrDAO.setApprFldrToNotAllowFiling()] NULL Arguments");
			return 3000;
		}
		ArrayList	param = new ArrayList (6);			// be set SQLQuery parameter values for binding
		param.add (new Character ('1').toString());				// FILINGFLAG set to '1'
		param.add (new Integer (7010));					// APPLID
		param.add (apfldrinfo.hsProcDeptID.toString());			// PROCDEPTID
		param.add (apfldrinfo.szBizUnitCD);						// BIZUNITCD
		param.add (apfldrinfo.szProdYear);						// PRODYEAR
		param.add (apfldrinfo.szBizUnitYearSeq);				// BIZUNITYEARSEQ

		tmgr.addTransaction (SQL_MAKE_NOT_FILABLE_WHEN_ADDVOL, param);
    	return rc;
    }

    /**
     * Same statement and bind order as the ApprFldrInfo overload, reading the same fields from
     * ApprFldrInfo2.
     */
    public int setApprFldrToNotAllowFiling(TManagerIF tmgr, ApprFldrInfo2 apfldrinfo) {
		int		rc = 0;
		if (null == tmgr || null == apfldrinfo) {
			logger.debug ("[AnsiApprFldrDAO.setApprFldrToNotAllowFiling()] NULL Arguments");
			return 3000;
		}
		ArrayList	param = new ArrayList (6);			// be set SQLQuery parameter values for binding
		param.add (new Character ('1').toString());				// FILINGFLAG set to '1'
		param.add (new Integer (7010));					// APPLID
		param.add (apfldrinfo.hsProcDeptID.toString());			// PROCDEPTID
		param.add (apfldrinfo.szBizUnitCD);						// BIZUNITCD
		param.add (apfldrinfo.szProdYear);						// PRODYEAR
		param.add (apfldrinfo.szBizUnitYearSeq);				// BIZUNITYEARSEQ

		tmgr.addTransaction (SQL_MAKE_NOT_FILABLE_WHEN_ADDVOL, param);
    	return rc;
    }
    
    /**
     * Copies the classification number and fldrInfo's business unit code onto every APPROVAL row
     * that is a member of fldrInfo's folder. There is no null check, so a null fldrInfo throws
     * NullPointerException before anything is queued. Returns 0.
     */
    public int updateClassificationNo(TManagerIF tmgr, ApprFldrInfo fldrInfo, String szClassificationNo) {
		int		rc = 0;
		ArrayList	param = new ArrayList (3);			// be set SQLQuery parameter values for binding
		param.add (szClassificationNo);						// CLASSIFICATIONNO
		param.add (fldrInfo.szBizUnitCD);					// BIZUNITCD
		param.add (fldrInfo.hsFldrID.toString());			// FLDRID
		tmgr.addTransaction (SQL_UPDATE_APPROVAL_BIZUNITINFO_OF_FLDRMBR, param);
    	return rc;
    }

    /**
     * ApprFldrInfo2 twin of the overload above, with identical binds.
     */
    public int updateClassificationNo(TManagerIF tmgr, ApprFldrInfo2 fldrInfo, String szClassificationNo) {
		int		rc = 0;
		ArrayList	param = new ArrayList (3);			// be set SQLQuery parameter values for binding
		param.add (szClassificationNo);						// CLASSIFICATIONNO
		param.add (fldrInfo.szBizUnitCD);					// BIZUNITCD
		param.add (fldrInfo.hsFldrID.toString());			// FLDRID
		tmgr.addTransaction (SQL_UPDATE_APPROVAL_BIZUNITINFO_OF_FLDRMBR, param);
    	return rc;
    }
    /* (non-Javadoc)
     * @see com.hs.gw.cabinet.fldr.dao.ApprFldrDAOIF#setCloseYearOfFldr(com.hs.gw.service.tmanager.TManagerIF, com.hs.gw.common.HS_ID, java.lang.String)
     */
    public int setCloseYearOfFldr(TManagerIF tmgr, HS_ID hsDeptID, String szYear) {

    	// Stamps szYear onto every FOLDER owned by the department whose APPRFOLDER entry has
    	// PROCSTATUS '1'. Binds year, then department ID, and returns 0 whatever addTransaction
    	// reports.
    	int rc = 0;
		ArrayList parm = new ArrayList();
        String szSql = " update FOLDER set YEAR = ? " +
        		"  where FLDRID in " +
				" (select af.FLDRID " +
				"   from FOLDER f, APPRFOLDER af " +
				"   where f.FLDRID = af.FLDRID " +
				"         and f.OWNERID = ? " +
				"         and af.PROCSTATUS = '1') ";
	  
        parm.add (szYear);
        parm.add (hsDeptID.toString());
        tmgr.addTransaction (szSql,parm);
    	return rc;
    }

    /* (non-Javadoc)
     * @see com.hs.gw.cabinet.fldr.dao.ApprFldrDAOIF#closeDeptApprFldrs(com.hs.gw.service.tmanager.TManagerIF, com.hs.gw.common.HS_ID, java.lang.String)
     */
    public int closeDeptApprFldrs(TManagerIF tmgr, HS_ID hsDeptID, String szYear) {

    	int rc = 0;
    	
        // The year stamp must come first because it selects folders by PROCSTATUS '1', and the
        // statement below moves those same folders to '2'. Queued in the other order and run in
        // queue order, the year update would find no '1' folders left.
        rc = setCloseYearOfFldr(tmgr, hsDeptID, szYear);
        
        if (rc != 0) {
        	logger.error("[AFLDR] (closeDeptApprFldrs) setCloseYearOfFldr Fail ");
        	return rc;
        }
    	
		ArrayList parm = new ArrayList();
        String szSql = " update APPRFOLDER set PROCSTATUS = '2' " +
        		"  where FLDRID in " +
				" (select af.FLDRID " +
				"   from FOLDER f, APPRFOLDER af " +
				"   where f.FLDRID = af.FLDRID " +
				"         and f.OWNERID = ? " +
				"         and af.PROCSTATUS = '1') ";
	  
        // Only the department ID is bound; the statuses '1' and '2' are literals in the SQL.
        parm.add (hsDeptID.toString());
        tmgr.addTransaction (szSql,parm);
    	return rc;
    	
    }

	/* (non-Javadoc)
	 * @see com.hs.gw.cabinet.fldr.dao.ApprFldrDAOIF#updateProcStatus(com.hs.gw.service.tmanager.TManagerIF, com.hs.gw.common.HS_ID, byte, com.hs.gw.common.HDDate)
	 */
	public int updateProcStatus ( TManagerIF tmgr, HS_ID hsFldrID, byte cProcStatus,
			HDDate tProcDate) {

  	// Binds the status as a one-character string, the date through HDDate.toSqlDate, and then the
  	// parent folder for SQL_UPDATE_PROC_STATUS. Any exception while building or queueing, for
  	// example a NullPointerException from a null tProcDate or hsFldrID, yields 3000; the
  	// addTransaction code itself is not kept.
  	int		rc		= 0;
  	
  	try {
  	    ArrayList	parm	= new ArrayList();
  	    parm.add (new Character ((char)cProcStatus).toString());
  	    parm.add (tProcDate.toSqlDate ());
        parm.add (hsFldrID.toString());
        tmgr.addTransaction (SQL_UPDATE_PROC_STATUS, parm);
  	} catch (Exception e) {
  	    rc	= 3000;
  	}
    	return rc;
	}
    
    /* (non-Javadoc)
     * @see com.hs.gw.cabinet.fldr.dao.ApprFldrDAOIF#insertToLedgerEnrollWhenTransfer(com.hs.gw.service.tmanager.TManagerIF, com.hs.gw.common.HS_ID, com.hs.gw.cabinet.fldr.info.ApprFldrTransInfo)
     */
    public int insertToLedgerEnrollWhenTransfer (TManagerIF tmgr,
                                                 HS_ID hsSrcFldrID,
                                                 ApprFldrTransInfo afti) {
        // Copies ledger member rows of a transferred folder from the source department's folders
        // to the target department's folders. For each APPLID a delete is queued before the
        // matching insert, so running the pair again does not duplicate rows. Returns 0.
        int rc = 0;
        if (logger.isDebugEnabled()) {
            logger.debug (
                new StringBuffer ("[AnsiApprFldrDAO.insertToLedgerEnrollWhenTransfer()] ")
                    .append ("SrcFldr=").append (hsSrcFldrID)
                    .append (" TgtDept=").append (afti.hsTargetDeptID)
                    .toString());
        }
        // 8010
        final String szLedgerEnrollTablename = FldrMngUtil.getFldrmbrTableName (3, 8010);
        // The insert joins the cabinet member table (fm, the source folder's members) to the
        // ledger member table (fm2) on member ID. It keeps ledger rows in folders the source
        // department owns with the given APPLID and pairs each member with the target department's
        // folder of the same year and APPLID.
        final String szCabinetTablename = FldrMngUtil.getFldrmbrTableName (3, 7010);
        final String szInsertQuery = 
            new StringBuffer (" INSERT INTO ").append (szLedgerEnrollTablename).append (" (FLDRID,FLDRMBRID,INDEXDATE) ").append (" (select /*+ rule */ f.FLDRID, fm2.fldrmbrid, fm2.INDEXDATE ")
                .append ("    from ").append (szCabinetTablename).append (" fm, ").append (szLedgerEnrollTablename).append (" fm2, folder f2,  folder f ")
                .append ("   where fm.fldrid = ? ")
                .append ("     and fm.fldrmbrid = fm2.fldrmbrid ")
                .append ("     and f2.fldrid = fm2.fldrid ")
                .append ("     and f2.ownerid = ? ")
                .append ("     and f2.applid = ? ")
                .append ("     and f.year = f2.year ")
                .append ("     and f.ownerid = ? ")
                .append ("     and f.applid = ? ").append (")").toString();

        // Same join as the insert, matched on the (FLDRID, FLDRMBRID) pair, so exactly the rows
        // the insert would add are removed first.
        final String szDeleteQuery = 
            new StringBuffer (" DELETE /*+ rule */ FROM ").append (szLedgerEnrollTablename)
                .append (" where (FLDRID, FLDRMBRID) in ")
                .append (" (select f.FLDRID, fm2.fldrmbrid ")
                .append ("    from ").append (szCabinetTablename).append (" fm, ").append (szLedgerEnrollTablename).append (" fm2, folder f2,  folder f ")
                .append ("   where fm.fldrid = ? ")
                .append ("     and fm.fldrmbrid = fm2.fldrmbrid ")
                .append ("     and f2.fldrid = fm2.fldrid ")
                .append ("     and f2.ownerid = ? ")
                .append ("     and f2.applid = ? ")
                .append ("     and f.year = f2.year ")
                .append ("     and f.ownerid = ? ")
                .append ("     and f.applid = ? ").append (")").toString();
        // 8010
        ArrayList   parm8010 = new ArrayList();
        parm8010.add (hsSrcFldrID.toString());
        parm8010.add (afti.hsSrcDeptID.toString());
        parm8010.add (new Integer (8010));
        parm8010.add (afti.hsTargetDeptID.toString());
        parm8010.add (new Integer (8010));
        // 이관키값 propeties가져옴
        
        
        PropUtils putils = new PropUtils();
        // Reads jhoms.approval.use51box with default false; when it is off, this method queues no
        // statement at all.
        boolean bUse51box =  putils.getBooleanProperty("jhoms.approval.use51box",false);
        if(bUse51box)
        {
	                
	               
	        // T 8510
	        ArrayList   parm8510 = new ArrayList();
	        // Bind order for every set: source folder, source department, APPLID, target
	        // department, APPLID again; for each of 8510, 8520, 8540 and 8550 the delete goes in
	        // before the insert.
	        parm8510.add (hsSrcFldrID.toString());
	        parm8510.add (afti.hsSrcDeptID.toString());
	        parm8510.add (new Integer (8510));
	        parm8510.add (afti.hsTargetDeptID.toString());
	        parm8510.add (new Integer (8510));
	        tmgr.addTransaction (szDeleteQuery, parm8510);
	        tmgr.addTransaction (szInsertQuery, parm8510);
	        // D 8520
	        ArrayList   parm8520 = new ArrayList();
	        parm8520.add (hsSrcFldrID.toString());
	        parm8520.add (afti.hsSrcDeptID.toString());
	        parm8520.add (new Integer (8520));
	        parm8520.add (afti.hsTargetDeptID.toString());
	        parm8520.add (new Integer (8520));
	        tmgr.addTransaction (szDeleteQuery, parm8520);
	        tmgr.addTransaction (szInsertQuery, parm8520);
	        // P 8540
	        ArrayList   parm8540 = new ArrayList();
	        parm8540.add (hsSrcFldrID.toString());
	        parm8540.add (afti.hsSrcDeptID.toString());
	        parm8540.add (new Integer (8540));
	        parm8540.add (afti.hsTargetDeptID.toString());
	        parm8540.add (new Integer (8540));
	        tmgr.addTransaction (szDeleteQuery, parm8540);
	        tmgr.addTransaction (szInsertQuery, parm8540);
	        // P 8550
	        ArrayList   parm8550 = new ArrayList();
	        parm8550.add (hsSrcFldrID.toString());
	        parm8550.add (afti.hsSrcDeptID.toString());
	        parm8550.add (new Integer (8550));
	        parm8550.add (afti.hsTargetDeptID.toString());
	        parm8550.add (new Integer (8550));
	        tmgr.addTransaction (szDeleteQuery, parm8550);
	        tmgr.addTransaction (szInsertQuery, parm8550);
	    }
        return rc;
    } 

    /**
     * Updates APPRFOLDER attributes on every folder under the APPLID 7020 folder matching
     * bizunitcd and procdeptid. makeUpdateAttrSql appends the column list and pushes its values
     * first, so aParam ends with bizunitcd and procdeptid, matching the two trailing placeholders.
     * The inner select is compared with =, so it must find at most one folder.
     */
    public int updateAfldrTree (TManagerIF tmgr, ApprFldrInfo afi,
                                String bizunitcd,
                                HS_ID procdeptid) {
        int rc = 0;
        StringBuffer sbSql = new StringBuffer();
        ArrayList    aParam = new ArrayList();
        sbSql.append (" update APPRFOLDER afd set ");
        makeUpdateAttrSql (afi, sbSql, aParam);
        sbSql.append (" where afd.fldrid in ( ")
             .append ("\tselect fo.fldrid from fldroffsprs fo ")
             .append ("   where fo.parfldrid = ( ")
             .append ("  \tselect af0.fldrid from folder f0, apprfolder af0 ")
             .append (" \t\t where f0.fldrid = af0.fldrid ")
             .append (" \t\t   and f0.applid = ").append (7020)
             .append ("\t\t   and af0.bizunitcd = ? ")
             .append (" \t \t   and af0.procdeptid = ?)) ");
        aParam.add (bizunitcd);
        aParam.add (procdeptid.toString());
        tmgr.addTransaction (sbSql.toString(), aParam);
        return rc;
    }
    
    /**
     * Queues the FILINGFLAG change, then counts the folder's siblings at once through a prepared
     * statement. When that count is 0, it also queues a reset to VOLUMESEQ '001' and VOLUMEFLAG
     * '0'. Returns 3000 if no statement is obtained or no row comes back, 20000 plus the error
     * code on SQLException, and otherwise the code of the last queued update.
     */
    public int updateFilingFlag (TManagerIF tm, String szFlag, HS_ID fldrID) {
        
        int rc = 0;
        
        StringBuffer sbUpdateApprFolderAdjustVolumeStatusQuery = new StringBuffer();
        ResultSet    result = null;
        PreparedStatement pstmt = null;
        
        int tmpParFldrCount = 0;
        
        ArrayList   aParam = new ArrayList(2);
        aParam.add (szFlag);
        aParam.add (fldrID.toString());
        rc = tm.addTransaction (SQL_UPDATE_FILING_FLAG, aParam);
        if ((pstmt = tm.getPreparedStatement(SQL_SIB_VOLUMN_COUNT)) == null) { 
            logger.error ("[AnsiApprFldrDAO]  updateFilingFlag() - volume flag adjust query Fail ");
            return 3000;
        }
        
        try {
           // The single ? sits in the inner select that looks up the folder's own parent.
           DAOUtil.set (pstmt, 1, fldrID);
           result = pstmt.executeQuery();
           if (result.next()) {
               tmpParFldrCount = result.getInt(1);
               
           } else {
               return 3000;
           }
        } catch (SQLException sqle) {
            logger.error ("[AnsiApprFldrDAO] (volumeflag_adjust_query) " +
                          "SQLException(" + sqle.getErrorCode() + "," + sqle.getMessage () + ")");

            return (20000 + sqle.getErrorCode ());
        } finally {
            // The finally block closes the result and statement on every exit from the try,
            // including the early return of 3000.
            tm.closeConnection (result, pstmt);
        }
        // 같은 상위 folder에 다른 권이 없으면 volume 정보를 첫 권으로 되돌림
        if (tmpParFldrCount == 0) {
            ArrayList aParam2 = new ArrayList();
            aParam2.add (fldrID.toString());
            sbUpdateApprFolderAdjustVolumeStatusQuery.append ("update APPRFOLDER set ");
            sbUpdateApprFolderAdjustVolumeStatusQuery.append (" VOLUMESEQ = '001', VOLUMEFLAG = '0' ");
            sbUpdateApprFolderAdjustVolumeStatusQuery.append (" where FLDRID = ? ");
            
            rc = tm.addTransaction (sbUpdateApprFolderAdjustVolumeStatusQuery.toString (), aParam2);
        }
        return rc;
    }

    /**
     * Reports through bhFlag whether the folder is enabled and returns only a status code. The
     * flag is false when PROCSTATUS is not '0', when FILINGFLAG is '0', or when BIZTRANSTYPE is 2.
     * Otherwise it is true only when this folder holds the highest VOLUMESEQ among its siblings
     * and children, or when no VOLUMESEQ is found. A missing folder row returns 3000 and leaves
     * the flag untouched.
     */
    public int isEnableApprFldrs (TManagerIF tm, HS_ID fldrID, BooleanHolder bhFlag) {
        int rc					= 0;
        StringBuffer sbSql 		= new StringBuffer();
        ResultSet    result 	= null;
        PreparedStatement pstmt = null;
        String		 szVoumeSeq	 = null;
        String		 szProcStatus= null;
        String		 szMaxVolumeSeq= null;
        
        // 같은 상위 folder에 속한 권들 중 최대 volumeseq
        sbSql.append ("select max(volumeseq) from APPRFOLDER where fldrid in ");
        // AND binds tighter than OR, so this selects folders under the same parent whose FLDRDEPTH
        // is not 4, plus every direct child of fldrID whatever its depth; both ? take fldrID.
        sbSql.append ("(select fldrid from FOLDER where parfldrid = (" +
                        "select parfldrid from folder where fldrid = ?) and FLDRDEPTH <> 4 " +
                        "or parfldrid = ?)");

        
        if ((pstmt = tm.getPreparedStatement ("select volumeseq, procstatus, filingflag, biztranstype " +
                                              "from APPRFOLDER where fldrid = ?")) == null) { 
            logger.error ("[AnsiApprFldrDAO]  maxVolumSeqForApprFolder() Fail ");
            return 3000;
        }

        try {
           DAOUtil.set (pstmt, 1, fldrID);
           result = pstmt.executeQuery();
     
           if (result.next()) {
               // szVoumeSeq and szProcStatus are kept for the comparison after this statement is
               // closed.
               szVoumeSeq		= result.getString(1);
               szProcStatus		= result.getString(2);
               
                  //수정작업 :: 처리상태가 완료인경우면 filable체크에서 빠져야 한다....
               if (!szProcStatus.equals("0")) { //진행 중이 아닌 경우 return  초기값
               		bhFlag.setValue (false);
               		return rc;
               }
               
        	  //진행중인 문서함이지만 filingflag가 0인경우면 권달기 비활성화
   			   if(result.getString(3).equals("0")) {
                    bhFlag.setValue (false);
                    return rc;
               }
               
               //수정작업 :: 내부기안이면 filable체크에서 빠져야 한다....
		       if (result.getInt(4) == 2) {
		                bhFlag.setValue (false);
		                return rc;
			   }
            
            } else {
				int rcQueryFail=3000;
                return rcQueryFail ;
            }
        } catch (SQLException sqle) {
            logger.error ("[AnsiApprFldrDAO] (maxVolumSeqForApprFolder) " +
                          "SQLException(" + sqle.getErrorCode() + "," + sqle.getMessage () + ")");

            return (20000 + sqle.getErrorCode ());
        } finally {
            // Runs even after the early returns inside the try, so the first statement is always
            // closed before the second is prepared.
            tm.closeConnection (result, pstmt);

        }
        // This query is reached only when all three checks above passed, so szProcStatus is '0'
        // here.
        if ((pstmt = tm.getPreparedStatement (sbSql.toString ())) == null) { 
            logger.error ("[AnsiApprFldrDAO]  maxVolumSeqForApprFolder() Fail ");
            return 3000;
        }
        try {
           DAOUtil.set (pstmt, 1, fldrID);
           DAOUtil.set (pstmt, 2, fldrID);
           result = pstmt.executeQuery();
     
           if (result.next()) {
               szMaxVolumeSeq		= result.getString(1);
            
            // max() compares text, which orders zero-padded values such as '001' and '010' as
            // numbers. Example: siblings at '001', '002' and '003' give true for the '003' folder
            // and false for '002'.
            if ((szMaxVolumeSeq != null) && (szMaxVolumeSeq.equals(szVoumeSeq)) 
            	&& (szProcStatus != null) && (szProcStatus.equals("0"))) {
               bhFlag.setValue (true);
            } else if (szMaxVolumeSeq == null) {
                bhFlag.setValue (true);
            } else {
               bhFlag.setValue (false);
            }
            } else {
                bhFlag.setValue (true);
            }
        } catch (SQLException sqle) {
            logger.error ("[AnsiApprFldrDAO] (maxVolumSeqForApprFolder) " +
                          "SQLException(" + sqle.getErrorCode() + "," + sqle.getMessage () + ")");

            // bhFlag is not set when this query fails, so callers must check rc before reading it.
            rc = (20000 + sqle.getErrorCode ());
        } catch (Exception e) {       
            logger.error("isEnableApprFldrs error",e);
			rc = 3000;
        } finally {
            tm.closeConnection (result, pstmt);
        }
        return rc;
    }
    
    /**
     * Applies a processing status to all subfolders of fldrID, sets their filing flags, then
     * writes the same status to DocRegStatus on their member APPROVAL rows. Status '0' sets
     * FILINGFLAG '0' only on the subfolder with the highest VOLUMESEQ; any other status sets
     * FILINGFLAG '1' on all of them. Example: with volumes '003', '002' and '001', status '2'
     * flags all three with '1', while status '0' sets only '003' to '0' and leaves the others
     * unchanged.
     */
    public int  updateApprProcFilingStatus(TManagerIF tm, HS_ID fldrID, byte bProcStatus)
    {
		PreparedStatement pstmt = null;
		ResultSet		 result = null;
		ArrayList        arrayParamList;
		arrayParamList  		 = new ArrayList(1);
		ArrayList        arrayRecieveFldrIDParamList;
		arrayRecieveFldrIDParamList  	 = new ArrayList();
		arrayParamList.add(fldrID.toString());
		if (logger.isDebugEnabled ()) {
			logger.debug (new StringBuffer ("[AnsiApprFldrDAO.updateApprProcFilingStatus] ")
												.append ("Start fldrID = ")
												.append  (fldrID)
												.append  (" szProcStatus = ")
												.append  (bProcStatus)
												.toString());
		}
        int rc = 3000;
        
        
                // 결재 문서함 쿼리들 스트링변수에 저장
        char szFilingFlag = '0';
        if ((char)bProcStatus != '0') {
           szFilingFlag = '1';
        }
        
        // The status character is spliced into the SQL text rather than bound, so the folder ID is
        // the only bind for this update and the APPROVAL one.
        String szUpdateProcStatusApprFolder
            = new StringBuffer ("update APPRFOLDER set transferyear = '', procstatus = '").append (
                new Character ((char)bProcStatus).toString()).append ("' ")
               .append ("where fldrid in (select fldrid from fldroffsprs where parfldrid = ?)")
               .toString ();
               
                // Left open after "in ("; the placeholder list and the closing parenthesis are
                // appended at queue time, once the number of subfolder IDs is known.
                String szUpdateFilingFlagApprFolder
                    = new StringBuffer ("update APPRFOLDER set filingflag = '")
                        .append (szFilingFlag)
                        .append ("' where fldrid in (")
                        .toString ();                
                
        String szUpdateApproval
            = new StringBuffer ("update APPROVAL set DocRegStatus = '")
               .append (new Character ((char)bProcStatus).toString ())
               .append ("' ")
               .append ("where apprid in (select fldrmbrid from FLDRMBR2 fm2, FLDROFFSPRS fo ")
               .append ("where fm2.fldrid = fo.fldrid and fo.parfldrid = ?)")
               .toString ();
        // 하위 folder ID 조회
        if ((pstmt = tm.getPreparedStatement (SQL_GET_FLDRID_APPRFOLDER)) == null) {      
                logger.error ("[AnsiApprFldrDAO.updateApprProcFilingStatus] is Failed ");
                return 3000;
        }
     
        try {
            DAOUtil.set (pstmt, 1, fldrID);
            result = pstmt.executeQuery();
            // SQL_GET_FLDRID_APPRFOLDER orders by VOLUMESEQ descending, so element 0 is the
            // highest volume, the one kept when the status is '0'.
            while (result.next ()) 
            	arrayRecieveFldrIDParamList.add (result.getString (1));
            // With no subfolders there is nothing to update: returns 3000 with nothing queued.
            if (arrayRecieveFldrIDParamList.size () == 0) {
                logger.error ("[AnsiApprFldrDAO.updateApprProcFilingStatus] is Failed - RESULTSET NOT EXIST");
                return 3000;
            }
            if ((char)bProcStatus == '0') {
                String szTmpFldrID = (String)arrayRecieveFldrIDParamList.get(0);
                arrayRecieveFldrIDParamList.clear();
                arrayRecieveFldrIDParamList.add(szTmpFldrID);
            }
            // The three updates are chained; the first non-zero code is logged and returned, and
            // the statements after it are not queued.
            if ((rc = tm.addTransaction (szUpdateProcStatusApprFolder   , arrayParamList)) == 0) { //procstatus
	           if ((rc = tm.addTransaction (szUpdateFilingFlagApprFolder + DAOUtil.getInParamSQLString (arrayRecieveFldrIDParamList.size ()) + ")", arrayRecieveFldrIDParamList)) == 0) { //filingflag
	                if ((rc = tm.addTransaction (szUpdateApproval           , arrayParamList)) != 0) { //document
	                    EL.DisplayErrorCode (rc, "Update approval Error", "[AnsiApprFldrDAO.updateApprProcFilingStatus]" );
	                    return rc;
	                }
	           } else {
	            EL.DisplayErrorCode (rc, "Update FilingFlage Error", "[AnsiApprFldrDAO.updateApprProcFilingStatus]" );
	            return rc;
	          }
            } else {
            	EL.DisplayErrorCode (rc, "Update ProcStatus Error", "[AnsiApprFldrDAO.updateApprProcFilingStatus]" );
            	return rc;
          	}
        } catch (SQLException e) {
            logger.error (
                new StringBuffer ("[AnsiApprFldrDAO.updateApprProcFilingStatus] SQLException(")
                    .append (e.getErrorCode ())
                    .append (",")
                    .append (e.getMessage ())
                    .append (")")
                    .toString());
            
            return 20000 + e.getErrorCode ();
        } catch (Exception e) {
        	 logger.error("[AnsiApprFldrDAO.updateApprProcFilingStatus] is failed ", e);
            rc = 3000;
        } finally {
        	tm.closeConnection (result, pstmt);
        }
        
    	if (logger.isDebugEnabled ()) {
	    	logger.debug (new StringBuffer ("[AnsiApprFldrDAO.updateApprProcFilingStatus] ")
							.append ("End ")
							.append  (" rc = ")
							.append  (rc)
							.toString());
    	}
        return rc;
    }
    
    /**
     * Sets PROCSTATUS on subfolders and DocRegStatus on their member APPROVAL rows to the same
     * status, reusing one parameter list (status, then folder ID) for both. The APPROVAL update is
     * queued only when the first returns 0. The result is the first non-zero code, or 0.
     */
    public int updateApprProcConfirmStatus(TManagerIF tm, HS_ID fldrID, byte bProcStatus)
    {	
		if (logger.isDebugEnabled ()) {
			logger.debug (new StringBuffer ("[AnsiApprFldrDAO.updateApprProcConfirmStatus] ")
											   .append ("Start fldrID = ")
											   .append  (fldrID)
											   .append  (" szProcStatus = ")
											   .append  (bProcStatus)
											   .toString());
		}
        ArrayList    arrayParamList = new ArrayList(2);
        arrayParamList.add (new Character ((char)bProcStatus).toString ());
		arrayParamList.add(fldrID.toString());
        
        ArrayList    arrayParamList2 = new ArrayList(2);
        arrayParamList2.add("0000");
        arrayParamList2.add(fldrID.toString());
        
        int rc = 3000;
        
        String szUpdateProcStatusApprFolder
            = new StringBuffer ("update apprfolder set procstatus = ? where fldrid in (select fldrid from fldroffsprs where parfldrid = ?)").toString ();                
                
        String szUpdateApproval
            = new StringBuffer ("update approval set DocRegStatus = ? where apprid in (select fldrmbrid from fldrmbr2 fm2, fldroffsprs fo where fm2.fldrid = fo.fldrid and fo.parfldrid = ?)").toString ();
        
        if ((rc = tm.addTransaction (szUpdateProcStatusApprFolder, arrayParamList)) == 0) {
            if ((rc = tm.addTransaction (szUpdateApproval           , arrayParamList)) == 0) {
                if (logger.isDebugEnabled ()) {
                	logger.debug (new StringBuffer ("[AnsiApprFldrDAO.updateApprProcConfirmStatus] ")
									.append ("End ")
									.append  (" rc = ")
									.append  (rc)
									.toString());
                }
                return rc;
            }
            if (logger.isDebugEnabled ()) {
            	logger.debug (new StringBuffer ("[AnsiApprFldrDAO.updateApprProcConfirmStatus] ")
									.append ("End ")
									.append  (" rc = ")
									.append  (rc)
									.toString());
            }
            return rc;
        }
        
    	if (logger.isDebugEnabled ()) {
        	logger.debug (new StringBuffer ("[AnsiApprFldrDAO.updateApprProcConfirmStatus] ")
							.append ("End ")
							.append  (" rc = ")
							.append  (rc)
							.toString());
    	}
        return rc;
    }
    
    
    
    /**
     * Appends " afd.<column>," for each attribute whose bit is set, taking the name from index 1
     * of TableAttr for the object's table. The matching value goes into aParam in the same order,
     * so the values line up with the fragments. The
     * trailing comma is removed only if the buffer ends with one.
     */
    protected int makeUpdateAttrSql (ApprFldrInfo afi, StringBuffer sbSqlAttr, ArrayList aParam) {
        // Example: with bits 2 and 5 set, the buffer gains " afd.<name 2>, afd.<name 5>" once the
        // last comma is dropped, and aParam receives getParamValue(2) then getParamValue(5). With
        // no bit set, nothing is appended and no value is added.
        int  rc = 0;
        for (int cid = 0, nTableID = afi.getTableID()
             ; cid < TableAttr.tableAttr[nTableID].length
             ; cid++) {
            if (afi.bs.get (cid)) {// bitset에 포함
                sbSqlAttr.append (" afd.").append (TableAttr.tableAttr[nTableID][cid][1]); 
                sbSqlAttr.append (",");
                aParam.add (afi.getParamValue (cid));
            }
        }
        // The test reads the buffer's last character, so a caller's prefix such as " update
        // APPRFOLDER afd set ", which ends in a space, is never trimmed.
        if (sbSqlAttr.length() > 0 && sbSqlAttr.charAt (sbSqlAttr.length()-1) == ',') { 
            sbSqlAttr.deleteCharAt (sbSqlAttr.length() - 1);
        }
        return rc;
    }
}
