/*
 * Manages the database records behind approval forms. Most public methods get a DAO from
 * DAOFactory, hand it the TManagerIF kept since construction, and return an int status where 0
 * means success and other values usually go straight back to the caller. Adding a form writes the
 * form row, then a folder-member row, then a document-member row, and stops at the first non-zero
 * status. Deleting removes the form and its document members only when the form uses the Sihaeng
 * template or canDeleteForm agrees, and then removes folder-member rows in every case. Commit is
 * left to the caller except in getSancFormBodyFile, which opens, executes and commits its own
 * work.
 */
package com.hs.gw.form.ctrl;

import com.hs.frmwk.hnet.ByteHolder;
import com.hs.frmwk.hnet.HNetFile;
import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.ShortHolder;
import com.hs.gw.common.CommonConst;
import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.common.log.EL;
import com.hs.gw.form.dao.FormDAOIF;
import com.hs.gw.form.info.FormInfo;
import com.hs.gw.service.fldr.consts.FldrConst;
import com.hs.gw.service.fldr.ctrl.FldrControl;
import com.hs.gw.service.fldr.ctrl.FldrMbr;
import com.hs.gw.service.fldr.dao.DocMbrDAOIF;
import com.hs.gw.service.fldr.dao.FldrMbrDAOIF;
import com.hs.gw.service.tmanager.TManagerFactory;
import com.hs.gw.service.tmanager.TManagerIF;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import org.apache.log4j.Logger;

public class FormCtrl implements FldrConst, CommonConst 
{
	static Logger logger = Logger.getLogger(FormCtrl.class);
	
	/**
	 * Shared status: fldrMbrMng, deleteFormInfo and the first getList write this field instead of
	 * a local, so after a call it holds the result of whichever of them ran last.
	 */
	int rc = 0;

	/**
	 * Transaction manager passed to every DAO call; getSancFormBodyFile swaps in a fresh instance
	 * from TManagerFactory and sets it to null once the file fetch returns 0.
	 */
	TManagerIF tm;

	public FormCtrl(TManagerIF tm) 
	{
		this.tm = tm;
	}

	/**
	 * Each step runs only if the previous one returned 0, so an unknown nApplID fails in
	 * deployOwnerType after the form row is already written; hsUserID and hsOwnerID are not read.
	 */
	public int addFormInfo(HS_ID hsFldrID, HS_ID hsUserID, HS_ID hsOwnerID, int nApplID, FormInfo formInfo)
	{
		int rc = 0;
		//========================================================================================>> Form
		// form DAO를 생성하여 Form정보를 Insert한다.
		FormDAOIF formDao = DAOFactory.getDAOFactory().getFormDAO();
		if ( 0 != (rc = formDao.addForm(tm, formInfo) ) )
		{
			logger.error("[FormCtrl] addForm is failed rc="+rc);
			return rc;
		}
		
		// The resolved owner type is not used later; the call only rejects application IDs other
		// than 1010, 1020, 1030 and 1040.
		ByteHolder chOwnerType = new ByteHolder();
		//===============================================================================> ownertype
		// ownertype 결정
		if ( 0 != ( rc = deployOwnerType(nApplID, chOwnerType) ) )
		{
			logger.error("[FormCtrl get ownerType is failed rc="+rc);
			return rc;
		}

		//===============================================================================> fldrmbr
		FldrMbrDAOIF fmbrdao = DAOFactory.getDAOFactory().getFldrMbrDAO();
		// The literal 2 is passed unchanged to every fldrmbr insert, update and delete in this
		// class, and the record date is a new HDDate.
		rc = fmbrdao.insert(
				tm,
				nApplID,
				2,
				hsFldrID,
				formInfo.hsFormID,
				new HDDate()
				); 
		
		if ( 0 != rc )
		{
			logger.error("[FormCtrl deployFldrMbr (RECORD_INSERT) is failed rc="+rc);
			return rc;
		}
		
		//===============================================================================> docmbr
		// FLDR JOB MEMBER RECORD INSERT (DOCMBR)
		DocMbrDAOIF fdocmbrdao = DAOFactory.getDAOFactory().getDocMbrDAO();
		rc = fdocmbrdao.insert(
			tm,
			true,
			formInfo.hsFormID,
			hsFldrID,
			(short) 0, // revision
			(short) 0  // patchno
			); // default revision 값은 0이다.
		if (0 != rc)
		{
			logger.error("[FormCtrl] insert docmbr is failed rc="+rc);
			return rc;
		}
		
		return rc;
	}

	/**
	 * Only the form row is updated: folder and document membership stay as they are, and the
	 * folder, user, owner and application arguments are not read.
	 */
	public int modifyFormInfo(HS_ID hsFldrID, HS_ID hsUserID, HS_ID hsOwnerID, int nApplID, FormInfo formInfo)
	{
		int rc = 0;
		FormDAOIF formDao = DAOFactory.getDAOFactory().getFormDAO(); 
		if ( 0 != (rc = formDao.modifyForm(tm, formInfo) ) )
		{
			logger.error("[FormCtrl] modifyForm is failed rc="+rc);
			return rc;
		}
		return rc;
	}
	
	/**
	 * recordMode 3 deletes the membership of sbFormID in hsFldrID and mode 2 moves it to
	 * hsNewFldrID; any other mode touches nothing and returns 3000. Example: mode 2 whose update
	 * returns 5 ends as 0, so moving a form that is not in the folder counts as success.
	 */
	public int fldrMbrMng(HS_ID hsFldrID, HS_ID hsNewFldrID, StringBuffer sbFormID, int nApplID,int recordMode) {
		rc = 3000;
		
		FldrMbrDAOIF fmbrdao = DAOFactory.getDAOFactory().getFldrMbrDAO();

		switch (recordMode) {
		case 3:
			
			rc = fmbrdao.delete(tm, nApplID, 2, hsFldrID, sbFormID.toString());
			break;
		case 2:

			logger.info("fldrMbrMng fmbrDao move action=>"+fmbrdao);
			rc = fmbrdao.update(tm, nApplID, 2, hsFldrID, hsNewFldrID, sbFormID.toString());
			
			break;
		}

		// no data found is not treated as an error
		if (rc == 5) {
			logger.debug("[FormCtrl] (fldrMbrMng) DBMS_NO_DATA_FOUND.......");
			rc = 0;
		}

		return rc;
	}
	
	public int deleteFormInfo(HS_ID hsFldrID, HS_ID hsFormID, HS_ID hsUserID, HS_ID hsOwnerID, int nApplID)
	{
		if (logger.isDebugEnabled()) {
			logger.debug(
					"[FormCtrl.deleteFormInfo] START"
					+ ", hsFldrID = " + hsFldrID
					+ ", hsFormID = " + hsFormID
					+ ", hsUserID = " + hsUserID
					+ ", hsOwnerID = " + hsOwnerID
					+ ", nApplID = " + nApplID
					);
		}
		
		// ===============================================================================> Local Var.
		rc = 0;
		
 
		// ===============================================================================> FormDAOIF
		FormInfo formInfo = new FormInfo();
		// The form is loaded first so its template can be checked; a failed load returns before
		// anything is deleted.
		rc = getFormInfo(hsFormID, formInfo);
		if (0 != rc) {
			EL.DisplayErrorCode(
					rc,
					"getFormInfo() failed. hsFormID = " + hsFormID,
					"[FormCtrl.deleteFormInfo]"
					);
			return rc;
		}
 
		// Sihaeng-template forms are deleted outright, other forms only when canDeleteForm returns
		// true; when neither holds, the form row stays and only the folder memberships below are
		// removed.
		if (formInfo.isFormTypeTemplateSihaeng() || canDeleteForm(hsFormID.toString()) ) 
		{
			// ===========================================================>> delete From	
			rc = deleteForm(hsFormID);
			if (0 != rc) {
				EL.DisplayErrorCode(
						rc,
						"deleteFrom() failed. hsFormID = " + hsFormID,
						"[FormCtrl.deleteFormInfo]"
						);
				return rc;
			}
		}		
		
		// ===============================================================================> ownertype
		// ownertype 결정
		ByteHolder chOwnerType = new ByteHolder();
		// The owner type is not used; an nApplID outside the four known IDs returns 3000 here,
		// possibly after the form itself was already deleted.
		rc = deployOwnerType(nApplID, chOwnerType);
		if (0 != rc) {
			EL.DisplayErrorCode(rc,
					"deployOwnerType() failed. nApplID = " + nApplID
							+ ", chOwnerType = " + chOwnerType,
					"[FormCtrl.deleteFormInfo]");
			return rc;
		}
 
		// ===============================================================================> fldrmbr
		FldrMbrDAOIF fmbrdao = DAOFactory.getDAOFactory().getFldrMbrDAO();
		// Removes the link between hsFormID and hsFldrID for nApplID; status 5 is turned into 0 so
		// a missing link does not fail the delete.
		rc = fmbrdao.delete(tm, nApplID, 2, hsFldrID, hsFormID);
		if (5 == rc) {
			logger.debug("[FormCtrl.deleteFormInfo] cannot find folder"
					+ " (" + nApplID + ',' + hsOwnerID + ",9999" + ")");
			rc = 0;
		} else if (0 != rc) {
			EL.DisplayErrorCode(rc,
					"FldrMbrDAOIF.delete() failed. nApplID = " + nApplID
							+ ", hsFldrID = " + hsFldrID + ", hsFormID = "
							+ hsFormID, "[FormCtrl.deleteFormInfo]");
			return rc;
		}
		// Also drops the form's membership under application 1010 by form ID alone; this status,
		// including 5, is returned unchanged.
		rc = fmbrdao.delete(tm, 1010, 2, hsFormID);
		if (logger.isDebugEnabled()) {
			logger.debug("[FormCtrl.deleteFormInfo] END, rc = " + rc);
		}
		
		return rc;
	}
	
	
	/**
	 * Returns true only if the form is a member of exactly one folder of application 1020.
	 * On SQL errors the form is treated as not deletable.
	 */
	public boolean canDeleteForm(String formID)  {
		
		PreparedStatement ps = null;
		
		try {
			tm.openConnection();
			// formID is bound as a parameter and matched against fldrmbrid, and the join with
			// folder keeps only folders whose applid is 1020.
			ps = tm.prepareStatement("select fm.fldrid from  fldrmbr fm, folder f where fm.fldrmbrid=? and f.applid='1020' and fm.fldrid=f.fldrid");
			ps.setString(1, formID);
			ResultSet rs = ps.executeQuery();
			// At most two rows are read, which is enough to tell zero, one and more apart: no row
			// gives false, a second row gives false, and exactly one row gives true.
			boolean firstrowisVaild = rs.next();
			if(!firstrowisVaild)
				return false;
			boolean secondRowIsVaild = rs.next();
			return !secondRowIsVaild;
			
		} catch (SQLException e) {
			e.printStackTrace();
		}finally {
			// Runs on every exit, including the returns inside try and after an SQLException,
			// handing the statement to closeConnection.
			tm.closeConnection(ps);
		}
		
		return false;
	}
	
	/**
	 * Deletes the form row and then its docmbr rows; a failure in the first step returns before
	 * the second, and a failure in the second does not undo the first here.
	 */
	private int deleteForm(HS_ID hsFormID) {
		if (logger.isDebugEnabled()) {
			logger.debug("[FormCtrl.deleteForm] START"
					+ ", hsFormID = " + hsFormID
					);
		}
		
		FormDAOIF formDao = DAOFactory.getDAOFactory().getFormDAO();
		int rc = formDao.deleteForm(tm, hsFormID);
		if (0 != rc) {
			EL.DisplayErrorCode(
					rc,
					"FormDAOIF.deleteForm() failed. hsFormID = " + hsFormID,
					"[FormCtrl.deleteForm]"
					);
			return rc;
		}

		DocMbrDAOIF fdocmbrdao = DAOFactory.getDAOFactory().getDocMbrDAO();
		rc = fdocmbrdao.delete(tm, hsFormID);
		if (0 != rc) {
			EL.DisplayErrorCode(
					rc,
					"DocMbrDAOIF.delete() failed. hsFormID = " + hsFormID,
					"[FormCtrl.deleteForm]"
					);
			return rc;
		}
		
		if (logger.isDebugEnabled()) {
			logger.debug("[FormCtrl.deleteForm] END, rc = " + rc);
		}
		
		return rc;
	}
	
	/**
     * Form의 List를 얻어오는 함수
     *
     * @param hsUserID
     * @param hsDeptID
     * @return int
     */
    public int getList(HS_ID hsUserID, HS_ID hsDeptID, int nApprType, ArrayList afmi) {
        // Looks up one system folder through getSysFldrID with fixed arguments and lists the forms
        // in it into afmi; the user, department and approval-type arguments are not read.
        if (logger.isDebugEnabled()){
            logger.debug("[FormCtrl] getList is Start");
        }
        // ===============================================================================> Local Var.
        HS_ID hsFldrID = new HS_ID();

        // ===============================================================================> FldrControl
        FldrControl fldrctrl = new FldrControl();
        //===============================================================================> Folder
        if ( 0 != (rc = fldrctrl.getSysFldrID((byte)49, null, 1030, "9999", hsFldrID) ) )
        {
            logger.error("[FormCtrl] get All Form folder id is failed rc="+rc);
            return rc;
        }        
        
        logger.debug("[FormCtrl] FD_APPLID_FORMALL:"+hsFldrID);
    
        // ===============================================================================> FormDAOIF
        FormDAOIF formDao = DAOFactory.getDAOFactory().getFormDAO();
        // afmi is filled by the DAO, and the DAO's status is returned unchecked.
        rc = formDao.getFormList(tm, hsFldrID, afmi);
        if (logger.isDebugEnabled()){
            logger.debug("[FormCtrl] getList is End: rc="+rc);
        }
        return rc;
    }
	
	/**
	 * FormID에 해당하는 결재선 양식의 정보를 FormInfo에 채운다.
	 * @param hsFormID
	 * @param formInfo
	 * @return int
	 */
	public int getFormInfo(HS_ID hsFormID, FormInfo formInfo) {
		// ===============================================================================> FormDAOIF
		FormDAOIF formDao = DAOFactory.getDAOFactory().getFormDAO();
		return formDao.getFormInfo(tm, hsFormID, formInfo);
	}
	/**
	 * 양식명과 그룹명에 해당하는 결재선 양식의 정보를 FormInfo에 채운다.
	 * @param szFormName
	 * @param szGroupName
	 * @param formInfo
	 * @return int
	 */
	public int getFormInfo(String szFormName, String szGroupName , FormInfo formInfo) {
		// ===============================================================================> FormDAOIF
		FormDAOIF formDao = DAOFactory.getDAOFactory().getFormDAO();
		return formDao.getFormInfo(tm, szFormName, szGroupName, formInfo);
	}
	/**
	 * Form의 List를 얻어오는 함수
	 * @param hsUserID
	 * @param hsDeptID
	 * @param hsFormID
	 * @param afmi
	 * @return int
	 */
	public int getList(HS_ID hsUserID, HS_ID hsDeptID, HS_ID hsFormID, ArrayList afmi) {
		// Unlike the other overload, this one passes the caller's hsFormID straight to getFormList
		// instead of a looked-up folder ID; user and department are ignored.
		FormDAOIF formDao = DAOFactory.getDAOFactory().getFormDAO();
		return formDao.getFormList(tm, hsFormID, afmi); 
	}

	/**
	 * @param intVersion
	 * @param shCount
	 */
	public int getMasterSFMVersion(IntHolder intVersion, ShortHolder shCount) {
		if (logger.isDebugEnabled()){
			logger.debug("[FormCtrl] getMasterSFMVersion is Start");
		}
		int rc = 0;
		
		FormDAOIF formDao = DAOFactory.getDAOFactory().getFormDAO();
		// The count's status is discarded, so this method returns 0 whatever getFormCount reports.
		formDao.getFormCount(tm, shCount);
		
		
		HDDate date = new HDDate();
		long time = date.getTime();
		// The version is HDDate.getTime() cast from long to int, which keeps only the low 32 bits;
		// for example, 4294967297 becomes 1.
		intVersion.setValue((int) time);
		if (logger.isDebugEnabled()){
			logger.debug("[FormCtrl] getMasterSFMVersion is End: rc="+rc);
		}
        return rc;
	}

	
	/**
     * 기안 양식의 본문을 가져오는 함수
     *
     * @param hsFormID
     * @param hsUserID
     * @param hnetfile
     * @return int
     */
	public int getSancFormBodyFile(HS_ID hsFormID, HS_ID hsUserID, HNetFile hnetfile) {
	    
	    if (logger.isDebugEnabled()){
            logger.debug("[FormCtrl] getSancFormBodyFile is Start");
        }
        
    	// ===============================================================================> Local Var.
        int     rc = 3000;
        // ===============================================================================> TManager
        tm = TManagerFactory.getInstance();
        // ===============================================================================> 파일 가져오기
        rc = tm.getFile(hsFormID, hnetfile);
        
        // Only after the body file is fetched is the form enrolled as recently used for hsUserID,
        // on a new TManager: enrollRecentForm must return 0 before the connection is opened and
        // execute runs, and a failed execute is rolled back.
        if ( rc == 0 ) 
        {        
            int rc2 = 3000; 
            tm = TManagerFactory.getInstance();
            FldrMbr fmbr = new FldrMbr(); 
            rc2 = fmbr.enrollRecentForm(tm, hsFormID, hsUserID);
            
            if( rc2 == 0 )
            {
                rc2 = tm.openConnection();
            	if ( rc2 == 0 ) 
                {
            	    rc2 = tm.execute();
                    if ( rc2 == 0 ) 
                        rc2 = tm.commit();
                    else
                        tm.rollback();
                    
                    tm.closeConnection();
                }
            }    
            tm = null;
            fmbr = null;
        }
        
        if (logger.isDebugEnabled()){
            logger.debug("[FormCtrl] getSancFormBodyFile is End: rc="+rc);
        }
        // rc2 never reaches the caller, so the result is the file-fetch status alone even when
        // recording the recent form fails.
        return rc;
	}
	
    /**
     * Ownertype을 결정한다.
     *
     * @param nApplID
     * @param chOwnerType
     * @return int
     */
    public int deployOwnerType(int nApplID, ByteHolder chOwnerType) {
        int rc = 0;
        //===============================================================================> ownertype
        // ownertype 결정
        if (1030 == nApplID) {
            chOwnerType.setValue((byte) 49);
        } else if (1040 == nApplID) {
            chOwnerType.setValue((byte) 49);
        } else if (1020 == nApplID) {
            chOwnerType.setValue((byte) 50);
        } else if (1010 == nApplID) {
            chOwnerType.setValue((byte) 51);
        } else {
            logger.error("[FormCtrl] set OwnerType is failed");
            return 3000;
        }
        return rc;
    }
}
