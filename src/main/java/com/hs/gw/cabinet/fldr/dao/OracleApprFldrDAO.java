/*
 * Queues approval-folder updates for Oracle on a caller-supplied transaction manager, each as a
 * single statement whose correlated subquery picks the folders, so nothing is read beforehand. The
 * methods return 0, except 3000 for null arguments to setApprFldrToNotAllowFiling.
 */
package com.hs.gw.cabinet.fldr.dao;

import com.hs.gw.cabinet.fldr.info.ApprFldrInfo;
import com.hs.gw.cabinet.fldr.info.ApprFldrInfo2;
import com.hs.gw.common.HS_ID;
import com.hs.gw.service.tmanager.TManagerIF;

import java.util.ArrayList;

import org.apache.log4j.Logger;

public class OracleApprFldrDAO extends AnsiApprFldrDAO {
    /**
     * Hides any inherited logger field with one named for AnsiApprFldrDAO.
     */
    static Logger    logger = Logger.getLogger(AnsiApprFldrDAO.class);

	/**
	 * Binds flag, application ID, department, business unit code, production year, end year and
	 * year sequence, in that order.
	 */
	public static final String SQL_MAKE_NOT_FILABLE_WHEN_ADDVOL =
		" update APPRFOLDER ap set FILINGFLAG = ? " +
		" \twhere FLDRID in (" +
		"  \t\tselect  f.FLDRID " +
		" \t\t\tfrom \tFOLDER\tf " +
		" \t\t\twhere \tf.FLDRID = ap.FLDRID \t " +
		" \t\t\t  and   f.APPLID \t\t\t= ? \t " + 
		" \t\t\t  and\tap.PROCDEPTID\t\t= ? \t " +
		" \t\t\t  and \tap.BIZUNITCD\t\t= ? \t" + 
		"\t\t\t  and \tap.PRODYEAR\t\t= ? \t" +
		"\t\t\t  and \tap.ENDYEAR\t\t= ? \t " +
		" \t\t\t  and \tap.BIZUNITYEARSEQ\t= ? )";
	/**
	 * Binds '1' and 7010 ahead of the folder's fields; the list grows past its initial capacity of
	 * 6 to hold seven values.
	 */
	public int setApprFldrToNotAllowFiling(TManagerIF tm , ApprFldrInfo apfldrinfo) {
		int rc = 0;
		
	
		if(null == tm || null == apfldrinfo) {
			logger.debug("[AnsiApprFldrDAO.setApprFldrToNotAllowFiling()] NULL Arguments");
			rc = 3000;
			return rc;
		}
		ArrayList param = new ArrayList(6);
		
		param.add(new Character('1').toString());
		param.add(new Integer(7010));
		param.add(apfldrinfo.hsProcDeptID.toString());
		param.add(apfldrinfo.szBizUnitCD);
		param.add(apfldrinfo.szProdYear);
		param.add(apfldrinfo.szEndYear);
		param.add(apfldrinfo.szBizUnitYearSeq);
		
		tm.addTransaction(SQL_MAKE_NOT_FILABLE_WHEN_ADDVOL, param);		
		return rc;
	}
	/**
	 * Same as the ApprFldrInfo overload, reading identical fields from ApprFldrInfo2.
	 */
	public int setApprFldrToNotAllowFiling(TManagerIF tm , ApprFldrInfo2 apfldrinfo) {
		int rc = 0;
		
	
		if(null == tm || null == apfldrinfo) {
			logger.debug("[AnsiApprFldrDAO.setApprFldrToNotAllowFiling()] NULL Arguments");
			rc = 3000;
			return rc;
		}
		ArrayList param = new ArrayList(6);
		
		param.add(new Character('1').toString());
		param.add(new Integer(7010));
		param.add(apfldrinfo.hsProcDeptID.toString());
		param.add(apfldrinfo.szBizUnitCD);
		param.add(apfldrinfo.szProdYear);
		param.add(apfldrinfo.szEndYear);
		param.add(apfldrinfo.szBizUnitYearSeq);
		
		tm.addTransaction(SQL_MAKE_NOT_FILABLE_WHEN_ADDVOL, param);		
		return rc;
	}

	/**
	 * One queued statement sets YEAR on the department's status-'1' folders; binds year, then
	 * department ID.
	 */
	public int setCloseYearOfFldr(TManagerIF tm, HS_ID hsDeptID, String szYear) {
		
		int rc = 0;
		ArrayList parm = new ArrayList();

		String szSql = " update FOLDER f set YEAR = ? " +
						"  where FLDRID in " +
						" (select af.FLDRID " +
						"   from  APPRFOLDER af " +
						"   where f.FLDRID = af.FLDRID " +
						"         and f.OWNERID = ? " +
						"         and af.PROCSTATUS = '1') ";
				 
		
		parm.add(szYear);
		parm.add(hsDeptID.toString());
		
		tm.addTransaction(szSql, parm);		
		
		return rc;
	}
	
	/**
	 * The year update is queued first because both statements select status-'1' folders and this
	 * one moves them to '2'; the shown setCloseYearOfFldr always returns 0.
	 */
	public int closeDeptApprFldrs(TManagerIF tm, HS_ID hsDeptID, String szYear) {
		
		int rc = 0;
		
		// 해당 부서의 진행중인 결재 문서철의 년도를 설정한다.
		rc = setCloseYearOfFldr(tm, hsDeptID, szYear);
		if (rc != 0) {
			logger.error("[AFLDR] (closeDeptApprFldrs) setCloseYearOfFldr Fail ");
			return rc;
		}
		
		
		ArrayList parm = new ArrayList();

		String szSql = " update APPRFOLDER af set PROCSTATUS = '2' " +
						"  where FLDRID in " +
						" (select af.FLDRID " +
						"   from FOLDER f " +
						"   where f.FLDRID = af.FLDRID " +
						"         and f.OWNERID = ? " +
						"         and af.PROCSTATUS = '1') " ;
		
		parm.add(hsDeptID.toString());
		
		tm.addTransaction(szSql, parm);		
		
		return rc;
	}
	

	
}
