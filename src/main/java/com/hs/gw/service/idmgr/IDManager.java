/*
 * Allocates sequential IDs from per-kind counters reached through IDMgrDAOIF, each counter keyed
 * by kind and a format string. By kind, getID returns either a bare lower number (getUlID) or a
 * full HS_ID whose upper part packs server, year and day (getHSID). Approval and form numbers are
 * then scaled by 100 so FName can use their last two digits as a document type. Callers either let
 * getID(IDInfo) own a transaction from TManagerFactory, or pass their own TManagerIF and decide
 * when to commit. The temp-table methods pass kind, format and nID straight to the DAO.
 */
package com.hs.gw.service.idmgr;

import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hrmi.ConnectionSourceRepository;
import com.hs.gw.common.CommonConst;
import com.hs.gw.common.HDDate;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.service.tmanager.TManagerFactory;
import com.hs.gw.service.tmanager.TManagerIF;

import java.sql.Connection;
import java.sql.DriverManager;

import org.apache.log4j.Logger;

public class IDManager implements IDConst , CommonConst {

	static Logger logger = Logger.getLogger(IDManager.class);

	public IDManager() {
	}
	/**
	 * Runs the allocation in its own transaction: it commits on rc 0, rolls back otherwise, then
	 * closes. Any exception, including one from commit, yields 3000 after a best-effort rollback
	 * and close whose own failures are ignored.
	 */
	public static int getID(IDInfo idinfo) {
		int rc = 0;

		TManagerIF tm = null;
		try {
			tm = TManagerFactory.getInstance();

			if ((rc = getID(tm, idinfo)) == 0) {
				tm.commit();
			} else {
				tm.rollback();
			}

			tm.closeConnection();
			tm = null;

		} catch (Exception e) {
			rc = 3000;
			if (tm != null) {
				try {
					tm.rollback();
				} catch (Exception ex) {
				}
				try {
					tm.closeConnection();
				} catch (Exception ex) {
				}
			}
			tm = null;
		} finally {
			tm = null;
		}
		return rc;
	}

	/**
	 * Leaves the transaction to the caller; nothing is committed here.
	 */
	public static int getID(TManagerIF tm, IDInfo idinfo) {
		return getID(tm, idinfo, false);
	}
	
	
	/**
	 * Returns 0 on success, and an unknown kind leaves rc at 3000. With bCommit, a successful
	 * allocation is followed by tm.exeTransaction, whose code becomes the result.
	 */
	public static int getID(TManagerIF tm, IDInfo idinfo, boolean bCommit) {

		if (logger.isDebugEnabled()) {
			logger.debug("IDManager getID Started!!!");
		}

		
		int rc = 3000;

		idinfo.nSvrID = ConnectionSourceRepository.getLocalServerId();
		switch (idinfo.nIDKind) {

		case IDConst.ID_FOLDER:
			// Folder, approval, send, business-unit, reply-assign and exam-approval-folder kinds
			// force format "0", so each has one counter. The other kinds keep the caller's format
			// key and can therefore have separate counters per key.
			idinfo.szIDFormat = "0";
			rc = getHSID(tm, idinfo);
			break;

		case IDConst.ID_APPROVAL:
			idinfo.szIDFormat = "0";
			rc = getHSID(tm, idinfo);
			// Scaling by 100 frees the last two digits for the document type that FName adds.
			// Under MAX_APPR_ID the result stays at or below 499999900.
			idinfo.hsID.ulID = idinfo.hsID.ulID * 100;
			break;

		case IDConst.ID_FORM:
			rc = getHSID(tm, idinfo);
			// Same ×100 scaling as approvals, but this counter is checked against MAX_HS_ID.
			idinfo.hsID.ulID = idinfo.hsID.ulID * 100;
			break;

		case IDConst.ID_EXAM:
			rc = getHSID(tm, idinfo);
			break;

		case IDConst.ID_SEND:
			idinfo.szIDFormat = "0";
			rc = getHSID(tm, idinfo);
			break;

		case IDConst.ID_ENROLL:
			rc = getUlID(tm, idinfo);
			break;

		case IDConst.ID_BROAD:
			rc = getUlID(tm, idinfo);
			break;

		case IDConst.ID_BIZUNIT:
			idinfo.szIDFormat = "0";
			rc = getUlID(tm, idinfo);
			break;

		case IDConst.ID_AUDIT:
			rc = getUlID(tm, idinfo);
			break;

		case IDConst.ID_PUBLIC:
			rc = getUlID(tm, idinfo);
			break;

		case IDConst.ID_JOBNO:
			rc = getUlID(tm, idinfo);
			break;

		case IDConst.ID_REPLYASSIGN:
			idinfo.szIDFormat = "0";
			rc = getHSID(tm, idinfo);
			break;

		case IDConst.ID_BATCHJOBNO:
			rc = getUlID(tm, idinfo);
			break;

		case IDConst.ID_EXAMAPPRFLDR:
			idinfo.szIDFormat = "0";
			rc = getHSID(tm, idinfo);
			break;
		case IDConst.ID_DELIBERATIONNUMBER:
			rc = getUlID(tm, idinfo);
			break;

		default:
			break;
		}
		
		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuffer().append(
					"IDManager getID End!!! : ").append(rc).toString());
		}
		
		if(rc == 0 && bCommit){
			rc = tm.exeTransaction();
			if (rc != 0) {
				logger.error("IDManager : tm.exeTransaction Fail ");
			}
		}

		return rc;
	}
	
	/**
	 * On success, both hsID.ulID and nID get the stored number; ulSupID is left unchanged.
	 */
	public static int getIDFromTempTable(TManagerIF tm, IDInfo idinfo) {

		if (logger.isDebugEnabled()) {
			logger.debug("IDManager getIDFromTempTable Started!!!");
		}

		int rc = 3000;
		IDMgrDAOIF dao = null;
		IntHolder inhTempID = new IntHolder(0);
		
		dao = DAOFactory.getDAOFactory().getIDMgrDAO();
	
		rc = dao.selectIDFromTempTable(tm, idinfo.nIDKind, idinfo.szIDFormat,inhTempID);
		
		if (rc == 0) {
			idinfo.hsID.ulID = inhTempID.getValue();
			idinfo.nID = inhTempID.getValue();
		}

		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuffer().append(
				"IDManager getIDFromTempTable End!!! : ").append(rc).toString());
		}

		return rc;
	}
	
	
	/**
	 * Stores nID under the same kind and format key that getIDFromTempTable and
	 * deleteIDFromTempTable use.
	 */
	public static int insertIDToTempTable(TManagerIF tm, IDInfo idinfo) {

		if (logger.isDebugEnabled()) {
			logger.debug("IDManager insertIDToTempTable Started!!!");
		}

		int rc = 3000;

		IDMgrDAOIF dao = DAOFactory.getDAOFactory().getIDMgrDAO();

		rc = dao.insertIDToTempTable(tm, idinfo.nIDKind, idinfo.szIDFormat,
				idinfo.nID);
		
		if(rc != 0)
			logger.error("IDManager insertIDToTempTable error");
	

		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuffer().append(
				"IDManager insertIDToTempTable End!!! : ").append(rc).toString());
		}

		return rc;
	}
	
	public static int setTempTableDate(TManagerIF tm, IDInfo idinfo) {

		if (logger.isDebugEnabled()) {
			logger.debug("IDManager setTempTableDate Started!!!");
		}
		int rc = 3000;
		
		IDMgrDAOIF dao = DAOFactory.getDAOFactory().getIDMgrDAO();
		
		rc = dao.setTempTableDate(tm, idinfo.nIDKind, idinfo.szIDFormat, idinfo.nID);
		if(rc != 0)
			logger.error("IDManager setTempTableDate error");
	
		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuffer().append(
				"IDManager setTempTableDate End!!! : ").append(rc).toString());
		}
		
		return rc;
	}
	
	public static int deleteIDFromTempTable(TManagerIF tm, IDInfo idinfo) {

		if (logger.isDebugEnabled()) {
			logger.debug("IDManager deleteIDFromTempTable Started!!!");
		}
		int rc = 3000;

		IDMgrDAOIF dao = DAOFactory.getDAOFactory().getIDMgrDAO();

		rc = dao.deleteIDFromTempTable(tm, idinfo.nIDKind, idinfo.szIDFormat, idinfo.nID);
		if(rc != 0)
			logger.error("IDManager deleteIDFromTempTable error");

		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuffer().append(
				"IDManager deleteIDFromTempTable End!!! : ").append(rc)
				.toString());
		}

		return rc;
	}
	
	/**
	 * Sets the upper part from server and date first, then the lower part from the counter. The
	 * upper part is set even if counter allocation fails.
	 */
	private static int getHSID(TManagerIF tm, IDInfo idinfo) {

		if (logger.isDebugEnabled()) {
			logger.debug("IDManager getID Started!!!");
		}

		int rc = 3000;

		getSupID(idinfo);
		rc = getUlID(tm, idinfo);

		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuffer().append(
					"IDManager getID End!!! : ").append(rc).toString());
		}

		return rc;
	}

	// Upper ID packs the server id, the two-digit year and the day of the year.
	private static void getSupID(IDInfo idinfo) {
		// Example: server 3, a year value of 124 and day 45 give 300000 + 24000 + 45 = 324045.
		// FName reads this as "0000324045": digits 1-4 are the server, 5-6 the year and 7-9 the
		// day.
		int nTmpSvrID = idinfo.nSvrID * 100000;
		int nYear = 0;
		int nDays = 0;
		HDDate date = new HDDate();

		nYear = (date.getYear() - 100) * 1000;
		nDays = date.getDays();

		idinfo.hsID.ulSupID = nTmpSvrID + nYear + nDays;
	}

	/**
	 * Reserves a block of nIDCnt numbers and returns its first. addID advances the counter. When
	 * addID reports one record, the counter is read back and checked for wrap; otherwise a counter
	 * row holding nIDCnt is inserted. First ID = counter - nIDCnt + 1, so a count of 5 with the
	 * counter now at 105 gives 101 (block 101-105), and a new row gives 1.
	 */
	private static int getUlID(TManagerIF tm, IDInfo idinfo) {

		if (logger.isDebugEnabled()) {
			logger.debug("IDManager getLowerID Started!!!");
		}

		int rc = 3000;
		
		IntHolder inhRecNo = new IntHolder(0);
		IntHolder inhUlID = new IntHolder(0);

		IDMgrDAOIF dao = DAOFactory.getDAOFactory().getIDMgrDAO();

		rc = dao.addID(tm, idinfo.nIDKind, idinfo.nIDCnt, idinfo.szIDFormat, inhRecNo);

		if (rc == 0) {
			if (inhRecNo.getValue() == 1) {
				if ((rc = dao.selectID(tm, idinfo.nIDKind, idinfo.szIDFormat, inhUlID)) == 0) {
					rc = checkMaxID(tm, idinfo, dao, inhUlID);
				}
			} else {
				rc = dao.insert(tm, idinfo.nIDKind, idinfo.szIDFormat, idinfo.nIDCnt);
				inhUlID.setValue(idinfo.nIDCnt);
			}
			idinfo.hsID.ulID =  inhUlID.getValue() - idinfo.nIDCnt + 1;
			idinfo.nID =  inhUlID.getValue() - idinfo.nIDCnt + 1;
		}

		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuffer().append(
				"IDManager getUlID End!!! : ").append(rc).toString());
		}

		return rc;
	}

	/**
	 * Picks the ceiling for the kind; kinds without a case, such as the exam approval folder, use
	 * MAX_ID. A counter above the ceiling is reset by initializeID to nIDCnt, so the block
	 * restarts at 1. Example: an approval counter reaching 5000000 with count 1 is reset, and the
	 * caller gets 1.
	 */
	private static int checkMaxID(TManagerIF tm, IDInfo idinfo,
			IDMgrDAOIF dao, IntHolder inhUlID) {

		if (logger.isDebugEnabled()) {
			logger.debug("IDManager getLowerID Started!!!");
		}

		int rc = 0;
		int nMAXID = 0;

		switch (idinfo.nIDKind) {
		case IDConst.ID_FOLDER:
			nMAXID = IDConst.MAX_HS_ID;
			break;
		case IDConst.ID_APPROVAL:
			nMAXID = IDConst.MAX_APPR_ID;
			break;
		case IDConst.ID_FORM:
			nMAXID = IDConst.MAX_HS_ID;
			break;
		case IDConst.ID_EXAM:
			nMAXID = IDConst.MAX_HS_ID;
			break;
		case IDConst.ID_SEND:
			nMAXID = IDConst.MAX_HS_ID;
			break;
		case IDConst.ID_ENROLL:
			nMAXID = IDConst.MAX_ID;
			break;
		case IDConst.ID_BROAD:
			nMAXID = IDConst.MAX_ID;
			break;
		case IDConst.ID_BIZUNIT:
			nMAXID = IDConst.MAX_ID;
			break;
		case IDConst.ID_AUDIT:
			nMAXID = IDConst.MAX_ID;
			break;
		case IDConst.ID_PUBLIC:
			nMAXID = IDConst.MAX_ID;
			break;
		case IDConst.ID_JOBNO:
			nMAXID = IDConst.MAX_ID;
			break;
		case IDConst.REGNO_SIZE:
			nMAXID = IDConst.MAX_REG_ID;
			break;
		default:
			nMAXID = IDConst.MAX_ID;
			break;
		}

		if (inhUlID.getValue() > nMAXID) {
			rc = dao.initializeID(tm, idinfo.nIDKind, idinfo.szIDFormat,
					idinfo.nIDCnt);
			inhUlID.setValue(idinfo.nIDCnt);
		}

		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuffer().append(
					"IDManager getID ID : ").append(inhUlID.getValue())
					.toString());
			logger.debug(new StringBuffer().append(
					"IDManager getID End!!! : ").append(rc).toString());
		}

		return rc;
	}
	/**
	 * Manual test entry point: it opens a JDBC connection directly and hands it to a transaction
	 * manager. It then requests one approval ID with a fixed format key, through the overload that
	 * leaves committing to the caller, and prints the server id and the HS_ID.
	 */
	public static void main(String[] args) throws Exception {

		int rc = 3000;
		TManagerIF tm = TManagerFactory.getInstance();
	    
	  Connection conn = null;

		try {
			
			Class.forName("oracle.jdbc.driver.OracleDriver");
		} catch (Exception ex) {
		}
		conn = DriverManager
				.getConnection("jdbc:oracle:thin:@127.0.0.1:1521:PSK",
						"jhoms", "<password>");
	
		tm.setConnection(conn);
		

		int nIDCnt = 1;
		IDInfo idinfo = new IDInfo(ID_APPROVAL, "psk3", nIDCnt);

		if ( (rc = getID ( tm, idinfo )) == 0) {		
			System.out.println("SVRID-->"+ idinfo.nSvrID);
			System.out.println("HS_ID-->"+ idinfo.hsID.toString());
		}

	}
	
}
