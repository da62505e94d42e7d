/*
 * Queues approval-folder updates for Informix on a caller-supplied transaction manager, mostly in
 * two steps: a private helper first reads matching folder IDs through its own TManagerFactory
 * instance and closes the statement in a finally block, then the public method queues the UPDATEs
 * on tm. Methods return 0 on success, 3000 on null input, a missing statement or a caught
 * exception, 3202 when a lookup finds no folder, and 20000 plus the driver's error code on
 * SQLException.
 */
package com.hs.gw.cabinet.fldr.dao;

import com.hs.gw.cabinet.fldr.info.ApprFldrInfo;
import com.hs.gw.cabinet.fldr.info.ApprFldrTransInfo;
import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.util.DAOUtil;
import com.hs.gw.service.fldr.bizproc.FldrMngUtil;
import com.hs.gw.service.tmanager.TManagerFactory;
import com.hs.gw.service.tmanager.TManagerIF;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class InformixApprFldrDAO extends AnsiApprFldrDAO 
{	
	/**
	 * Sets status and processing date on each APPRFOLDER row whose FLDRID appears in FLDROFFSPRS
	 * under the given parent folder; parameters bind as status, date, parent ID.
	 */
	public String SQL_UPDATE_PROC_STATUS = 
		" update APPRFOLDER " +
		" set PROCSTATUS = ?, DOCPROCDATE = ? " +
		"  where FLDRID  in (select FLDRID from FLDROFFSPRS fo " +
		"                        where fo.FLDRID = FLDRID " +
		"                          and fo.PARFLDRID = ? )" ;
	
	/**
	 * Queues the update with no prior lookup. cProcStatus is widened to a char and bound as a
	 * one-character string, so (byte)'1' binds "1". Any exception while building or queuing, such
	 * as a null tProcDate, becomes 3000.
	 */
	public int updateProcStatus(TManagerIF tm, HS_ID hsFldrID, byte cProcStatus, HDDate tProcDate) {
		int rc = 0;
		
		try {
			ArrayList parm = new ArrayList();
			parm.add(new Character((char)cProcStatus).toString());
			parm.add(tProcDate.toSqlDate());
			parm.add(hsFldrID.toString());
			tm.addTransaction(SQL_UPDATE_PROC_STATUS, parm);
		} catch (Exception e) {
			rc = 3000;
		}
		
		return rc;
	}
	
	public static final String SQL_MAKE_NOT_FILABLE_WHEN_ADDVOL =
		" update APPRFOLDER set FILINGFLAG = ? " +
		" \twhere FLDRID = ?";
	/**
	 * Lists IDs of application-7010 folders matching department, business unit code and year
	 * sequence, bound in that order.
	 */
	public static final String SQL_GET_APPRID_MAKE_NOT_FILABLE_WHEN_ADDVOL =
		" select  f.FLDRID " +
		"   from \tFOLDER\tf," +
		"\tAPPRFOLDER ap " +
		"  where \tf.FLDRID = ap.FLDRID " +
		"\t   and  f.APPLID \t\t\t= ? " + 
		"\t   and\tap.PROCDEPTID\t\t= ? " +
		"\t   and \tap.BIZUNITCD\t\t= ? " + 
		"\t   and \tap.BIZUNITYEARSEQ\t= ? ";
	/**
	 * Collects the IDs of matching folders, then queues one UPDATE with an IN list. A failed
	 * lookup returns its code and queues nothing; no match returns 0 and also queues nothing.
	 */
	public int setApprFldrToNotAllowFiling(TManagerIF tm , 
										   ApprFldrInfo apfldrinfo) {
		int rc = 0;
		StringBuffer sbSql = null;
		
		ArrayList aFldrIdInfo = new ArrayList() ; //fldr id list 
		if(null == tm || null == apfldrinfo) {
			logger.debug("[AnsiApprFldrDAO.setApprFldrToNotAllowFiling()] NULL Arguments");
			rc = 3000;
			return rc;
		}
	
		if((rc = getFldrIdFldrToNotAllowFiling(apfldrinfo , aFldrIdInfo))
		   == 0) {
			sbSql = new StringBuffer();
			// An empty IN () list is invalid SQL, so the update is built only when at least one
			// folder matched.
			if(aFldrIdInfo.size() > 0) {
				sbSql.append(" update  " +
						"\tAPPRFOLDER" + 
						" set FILINGFLAG = ? ")
					.append("   where" +
							"\tFLDRID in (")
					.append(DAOUtil.getInParamSQLString(aFldrIdInfo.size()))
					.append("   ) ");
				
				// The flag binds first, then the IDs in lookup order, matching the placeholders;
				// three IDs give four placeholders.
				ArrayList aParam = new ArrayList();
				aParam.add(new Character('1').toString()); //NOT_FILABLE
				aParam.addAll(aFldrIdInfo);
				
				tm.addTransaction(sbSql.toString(), aParam);
			}
		}	
		else {
			logger.error("setApprFldrToNotAllowFiling() Error");
		}
		return rc;
	}
	
	/**
	 * Appends each matching folder ID to aFldrIdInfo using a separate TManagerFactory instance
	 * rather than the caller's tm. An SQLException gives 20000 plus its error code, so code -206
	 * yields 19794; IDs read before the error stay in the list.
	 */
	private int getFldrIdFldrToNotAllowFiling(ApprFldrInfo afi , ArrayList aFldrIdInfo) {
		int rc = 0;
		TManagerIF tmgr = TManagerFactory.getInstance();
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		
		pstmt = tmgr.getPreparedStatement(SQL_GET_APPRID_MAKE_NOT_FILABLE_WHEN_ADDVOL);
		if(null == pstmt) 
			return 3000;
		
		try {
			ArrayList lstParam = new ArrayList();
			lstParam.add(new Integer(7010)); //Approval Docs in Cabinet Schema 
			lstParam.add(afi.hsProcDeptID.toString());
			lstParam.add(afi.szBizUnitCD);
			lstParam.add(afi.szBizUnitYearSeq);
			DAOUtil.set(pstmt , lstParam);
			
			rs = pstmt.executeQuery();
			while(rs.next()) {
				aFldrIdInfo.add(DAOUtil.getString(rs,1));
			}
		} catch (SQLException e) {
			logger.error("InformixApprFldrDAO.getFldrIdFldrToNotAllowFiling()" , e);
			rc = 20000 + e.getErrorCode();
		}
		finally {
			tmgr.closeConnection(rs , pstmt);
		}

		if (logger.isDebugEnabled()) {
			logger.debug("getFldrIdFldrToNotAllowFiling End hsProcDeptID" + afi.hsProcDeptID.toString() + " rc = " +rc);
		}		
		
		return rc;
	}
	
	public static final String SQL_ClOSE_YEAR_OF_FLDR = 
		" update FOLDER" +
		" set YEAR = ? " +
		"  where FLDRID = ?";
	/**
	 * Picks the department's folders whose approval status is '1', the state closeDeptApprFldrs
	 * later changes to '2'.
	 */
	public static final String SQL_GET_ClOSE_YEAR_OF_FLDR =
		" select af.FLDRID " +
		"   from FOLDER f, APPRFOLDER af " +
		"   where f.FLDRID = af.FLDRID " +
		"         and f.OWNERID = ? " +
		"         and af.PROCSTATUS = '1' ";
	/**
	 * Queues one UPDATE FOLDER per folder found, each with a fresh list of year then folder ID. No
	 * match gives 3202, which makes closeDeptApprFldrs stop before its status step.
	 */
	public int setCloseYearOfFldr(TManagerIF tm, HS_ID hsDeptID, String szYear) {
		
		int rc = 0;
		ArrayList aFldrIdInfo = new ArrayList() ; //fldr id list 

		if((rc = getCloseYearOfFldr(hsDeptID, szYear, aFldrIdInfo)) 
			 == 0) {
			
			ArrayList parm =  null;
			for (int i = 0; i < aFldrIdInfo.size(); i++) {
				String sFldrId = (String) aFldrIdInfo.get(i) ;
				
				parm = new ArrayList();
				parm.add(szYear);
				parm.add(sFldrId);
				tm.addTransaction(SQL_ClOSE_YEAR_OF_FLDR, parm) ;
			}
		} else {
			logger.error("setCloseYearOfFldr() Error");
		}
		return rc;
	}
	
	/**
	 * bFound separates an empty result, reported as 3202, from success.
	 */
	private int getCloseYearOfFldr (HS_ID hsDeptID, String szYear, ArrayList aFldrIdInfo) {
		int rc = 0;
        TManagerIF tmgr = TManagerFactory.getInstance() ;

        PreparedStatement pstmt = null;
        ResultSet rs = null;

        try{
            pstmt = tmgr.prepareStatement(SQL_GET_ClOSE_YEAR_OF_FLDR);
            if(null == pstmt)
            	return 3000;
            
           	pstmt.setString(1, hsDeptID.toString());
   			rs = pstmt.executeQuery();
	
			boolean bFound = false;
			while (rs.next()) {
				String sFldrId = new String();
				sFldrId = rs.getString(1);
					
				aFldrIdInfo.add(sFldrId);
				bFound = true;
			}
			if (!bFound) {
				rc = 3202;
			}
        } catch (SQLException e) {
            logger.error("InformixApprFldrDAO.getCloseYearOfFldr()", e); 
            rc = 20000 + e.getErrorCode();
        } finally {
            tmgr.closeConnection(rs, pstmt);
        }
        
        if (logger.isDebugEnabled()) {
            logger.debug("getCloseYearOfFldr End hsDeptID" + hsDeptID.toString() + " rc = " +rc);
        }		

        return rc;
	}
	
	/**
	 * Moves one folder to PROCSTATUS '2'; queued once per ID from the lookup below.
	 */
	public static final String SQL_DEPT_APPR_FLDRS = 
		" update APPRFOLDER set PROCSTATUS = '2' " +
		"  where FLDRID = ?";
	public static final String SQL_GET_DEPT_APPR_FLDRS =
		"select af.FLDRID " +
		"   from FOLDER f, APPRFOLDER af " +
		"   where f.FLDRID = af.FLDRID " +
		"         and f.OWNERID = ? " +
		"         and af.PROCSTATUS = '1'" ;
	/**
	 * Collects the department's status-'1' folder IDs; 3202 if none, 20000 plus the error code on
	 * SQLException.
	 */
	private int getCloseDeptApprFldrs(HS_ID hsDeptID, String szYear, ArrayList aFldrIdInfo) {
		int rc = 0;
        TManagerIF tmgr = TManagerFactory.getInstance() ;
        
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        
        try{
            pstmt = tmgr.prepareStatement(SQL_GET_DEPT_APPR_FLDRS);
           	pstmt.setString(1, hsDeptID.toString());
   			rs = pstmt.executeQuery();
	
			boolean bFound = false;
			while (rs.next()) {
				String sFldrId = new String();
				sFldrId = rs.getString(1);
					
				aFldrIdInfo.add(sFldrId);
				bFound = true;
			}
			if (!bFound) {
				rc = 3202;
			}
        } catch (SQLException e) {
            logger.error("InformixApprFldrDAO.getCloseDeptApprFldrs()", e); 
            rc = 20000 + e.getErrorCode();
        } finally {
            tmgr.closeConnection(rs, pstmt);
        }
        
        if (logger.isDebugEnabled()) {
            logger.debug("getCloseDeptApprFldrs End hsDeptID" + hsDeptID.toString() + " rc = " +rc);
        }		

        return rc;
	}
	
	/**
	 * Order matters: the year lookup selects status-'1' folders, which the status step moves to
	 * '2'. A department with no such folders returns 3202 from the first step.
	 */
	public int closeDeptApprFldrs(TManagerIF tm, HS_ID hsDeptID, String szYear) {
		
		int rc = 0;
		
		// 해당 부서의 진행중인 결재 문서철의 년도를 설정한다.
		rc = setCloseYearOfFldr(tm, hsDeptID, szYear);
		if (rc != 0) {
			logger.error("[AFLDR] (closeDeptApprFldrs) setCloseYearOfFldr Fail ");
			return rc;
		}

		ArrayList aFldrIdInfo = new ArrayList() ; //fldr id list 
		
		if((rc = getCloseDeptApprFldrs(hsDeptID, szYear, aFldrIdInfo)) 
			 == 0) {
			ArrayList parm =  null;
			for (int i = 0; i < aFldrIdInfo.size(); i++) {
				String sFldrId = (String) aFldrIdInfo.get(i) ;
				
				parm = new ArrayList();
				parm.add(sFldrId);
				tm.addTransaction(SQL_DEPT_APPR_FLDRS, parm) ;
			}
		} else {
			logger.error("getCloseDeptApprFldrs() Error");
		}
		return rc;
	}
	
	/**
	 * Copies approvals from the source folder's member table (resolved for 7010) into the member
	 * table resolved for 8010 in one INSERT ... SELECT, pairing each approval with the target
	 * department's 8010 folder whose YEAR equals the approval year. Always returns 0.
	 */
	public int insertToLedgerEnrollWhenTransfer(TManagerIF tm, HS_ID hsSrcFldrID, ApprFldrTransInfo afti) {
		int rc = 0;
		String szLedgerEnrollTablename = FldrMngUtil.getFldrmbrTableName(
										3, 8010);
		String szCabinetTablename = FldrMngUtil.getFldrmbrTableName(
				3, 7010);

		String szInsertQuery = new StringBuffer()
								.append(" INSERT INTO ").append(szLedgerEnrollTablename)
								.append(" (FLDRID,FLDRMBRID,INDEXDATE) ")
								.append(" select f.FLDRID, ai.APPRID, fm.INDEXDATE ")
								.append("\tfrom approval ai, folder f, ")
								.append(szCabinetTablename).append(" fm ")
								.append("  where to_char(ai.approvaldate, '%Y') = f.year ")
								.append("\t and f.applid = ").append(8010)
								.append("\t and f.ownerid = ? ")
								.append("\t and ai.apprid = fm.fldrmbrid ")
								.append("\t and fm.fldrid = ?  ").toString();
		
		// Target department then source folder, matching the ownerid and fldrid placeholders; 8010
		// is written into the text, not bound.
		ArrayList parm = new ArrayList();
		parm.add(afti.hsTargetDeptID.toString());
		parm.add(hsSrcFldrID.toString());

		tm.addTransaction(szInsertQuery, parm) ;
		
		return rc;
	}
}
