package com.hs.gw.cabinet.report.dao;

import com.hs.gw.common.HS_ID;
import com.hs.gw.service.tmanager.TManagerIF;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * Documents are the members of the approval folders (FLDRMBR2 joined to APPROVAL). Return codes
 * as AnsiAFldrRecordFindDAO.
 */
public class AnsiApprovalRecordFindDAO implements ApprovalRecordFindDAOIF {

	static Logger logger = Logger.getLogger(AnsiApprovalRecordFindDAO.class);

	/**
	 * Inner joins: a folder without members, or a member without an APPROVAL row, produces no
	 * line. The select order is the APPR file's column order.
	 */
	private final static String szGetApprovalRecordList =
		" select af.FLDRID, ap.APPRID, ap.REGNO, ap.TITLE, ap.DRAFTERNAME, ap.APPROVALDATE, ap.PAGECNT " +
		"   from APPRFOLDER af, FLDRMBR2 fm, APPROVAL ap " +
		"  where fm.FLDRID = af.FLDRID and ap.APPRID = fm.FLDRMBRID " +
		"    and af.PROCDEPTID = ? and af.PRODYEAR = ? " +
		"  order by af.FLDRID, ap.REGNO, ap.APPRID ";

	public int getApprovalRecordList(TManagerIF tm, HS_ID hsDeptID, String szYear, List aRows) {
		// Shares readRows, so binding, null handling and return codes match the folder list.
		return AnsiAFldrRecordFindDAO.readRows(logger, tm, szGetApprovalRecordList, hsDeptID, szYear, aRows);
	}
}
