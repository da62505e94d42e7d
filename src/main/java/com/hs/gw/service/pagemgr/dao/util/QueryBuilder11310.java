/*
 * Lists the approval records of a folder as a register. It appends the FROM/WHERE part of the
 * query, maps each result row into an ApprovalInfo, and prints a title block, a fixed ten-column
 * bold header and one ten-cell row per record. Rows are read by column position through the shared
 * fieldIdx counter, so the select list must yield columns in exactly the order fetchAPPROVAL_air
 * reads them. The first title line comes from getTitleHeader, which subclasses override to print
 * other register names with the same columns.
 */
package com.hs.gw.service.pagemgr.dao.util;

import com.hs.frmwk.hnet.IntHolder;
import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.common.dao.util.DAOUtil;
import com.hs.gw.common.publish.PrinterIF;
import com.hs.gw.common.publish.decipher.SymbolDecipher;
import com.hs.gw.org.info.Dept;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;


public class QueryBuilder11310 extends QueryBuilder8010 {


	/**
	 * Without a usable folder ID, it searches every folder owned by the list's department for the
	 * list's application ID; otherwise it searches only the given folder. Each branch adds exactly
	 * one bind value to aParam, for its single placeholder.
	 */
	public int setIDDefaultBody(int nSelMode, StringBuffer sbSql, List aParam) {

		if ((null == listInfo.hsFldrID) || listInfo.hsFldrID.isNullID()) {
			// The application ID is written into the SQL as a quoted literal, while the department
			// ID is bound to the OWNERID placeholder.
			sbSql.append(" FROM  FOLDER f, ").append(szTblName).append(" fm, APPROVAL ai ").append(
	               new StringBuffer().append(" WHERE f.OWNERID = ? AND f.APPLID = '").append(String.valueOf(listInfo.nApplID)).append("'").toString()).append(
	               "  AND  fm.FLDRID = f.FLDRID AND fm.FLDRMBRID = ai.APPRID ");
			aParam.add(listInfo.hsDeptID.toString());
		} else {
			sbSql.append(" FROM ").append(szTblName).append(" fm, APPROVAL ai ").append(
	               " WHERE fm.FLDRID = ? and fm.FLDRMBRID = ai.APPRID ");
	        aParam.add(listInfo.hsFldrID.toString());
		}
		return 0;
    }

	/**
	 * Returns null rather than a partly filled object when any column fails to read.
	 */
	public Object fetchObject(ResultSet rs) {
		ApprovalInfo ai = new ApprovalInfo();
		if (RecordToInfo(rs, ai) != 0) { ai = null; }
		return ai;
	}

	protected int RecordToInfo(ResultSet rs, ApprovalInfo ai) {
		int rc = 0;
		// Resetting the shared counter makes every row start from its first column. Without the
		// reset, a second row would continue past the first row's last index.
		fieldIdx.setValue(0);
		rc = fetchAPPROVAL_air(rs, ai, fieldIdx);
		return rc;
	}

	/**
	 * Each idx.inc() call moves to the next column. Adding, removing or reordering a line here
	 * shifts every later field, so this order must match the query's column order.
	 */
	protected int fetchAPPROVAL_air(ResultSet rs, ApprovalInfo approval, IntHolder idx) {
		int	 rc = 0;
		String szTmp = "";
		try {
			approval.hsApprID              = DAOUtil.getHS_ID(rs, idx.inc(), approval.hsApprID);
			szTmp                          = DAOUtil.getString(rs, idx.inc());
			approval.hsRejectedApprID      = DAOUtil.getHS_ID(rs, idx.inc(), approval.hsRejectedApprID);
			approval.szRegNo               = DAOUtil.getString(rs, idx.inc());
			approval.szTitle               = DAOUtil.getString(rs, idx.inc());
			approval.uwEnforceKeepPeriod   = DAOUtil.getShort(rs, idx.inc());
			approval.uwKeepPeriod          = DAOUtil.getShort(rs, idx.inc());
			approval.uwSecurityLevel       = DAOUtil.getShort(rs, idx.inc());
			approval.tSecurityExpireDate   = DAOUtil.getHDDate(rs, idx.inc(), approval.tSecurityExpireDate);
			approval.cPublication          = DAOUtil.getByte(rs, idx.inc());
			approval.hsFormID              = DAOUtil.getHS_ID(rs, idx.inc(), approval.hsFormID);
			approval.szFormName            = DAOUtil.getString(rs, idx.inc());
			approval.cWordType             = DAOUtil.getByte(rs, idx.inc());
			approval.tDraftDate            = DAOUtil.getHDDate(rs, idx.inc(), approval.tDraftDate);
			approval.hsDrafterID           = DAOUtil.getHS_ID(rs, idx.inc(), approval.hsDrafterID);
			approval.szDrafterName         = DAOUtil.getString(rs, idx.inc());
			approval.hsDraftDeptID         = DAOUtil.getHS_ID(rs, idx.inc(),approval.hsDraftDeptID);
			approval.szDraftDeptName       = DAOUtil.getString(rs, idx.inc());
			approval.hsOrgDraftDeptID      = DAOUtil.getHS_ID(rs, idx.inc(), approval.hsOrgDraftDeptID);
			approval.szOrgDraftDeptName    = DAOUtil.getString(rs, idx.inc());
			approval.cAuditType            = DAOUtil.getByte(rs, idx.inc());
			approval.ulAuditNo             = DAOUtil.getInt(rs, idx.inc());
			approval.cUrgentFlag           = DAOUtil.getByte(rs, idx.inc());
			approval.cPasswordFlag         = DAOUtil.getByte(rs, idx.inc());
			approval.cAttachFlag           = DAOUtil.getByte(rs, idx.inc());
			approval.szDocAttr             = DAOUtil.getString(rs, idx.inc());
			approval.cExternalDocFlag      = DAOUtil.getByte(rs, idx.inc());
			approval.cEdmsFlag             = DAOUtil.getByte(rs, idx.inc());
			approval.cKmsFlag              = DAOUtil.getByte(rs, idx.inc());
			approval.hsSaveDeptID          = DAOUtil.getHS_ID(rs, idx.inc(), approval.hsSaveDeptID);
			approval.hsFolderID            = DAOUtil.getHS_ID(rs, idx.inc(), approval.hsFolderID);
			approval.tApprovalDate         = DAOUtil.getHDDate(rs, idx.inc(), approval.tApprovalDate);
			approval.ulApprovalType        = DAOUtil.getInt(rs, idx.inc());
			approval.ulApprovalStatus      = DAOUtil.getInt(rs, idx.inc());
			approval.hsLastSignerID        = DAOUtil.getHS_ID(rs, idx.inc(), approval.hsLastSignerID);
			approval.szLastSignerName      = DAOUtil.getString(rs, idx.inc());
			approval.tEnforceDate          = DAOUtil.getHDDate(rs, idx.inc(), approval.tEnforceDate);
			approval.tSendDate             = DAOUtil.getHDDate(rs, idx.inc(), approval.tSendDate);
			approval.cRegClass             = DAOUtil.getByte(rs, idx.inc());
			approval.uwDetachedDocNo       = DAOUtil.getShort(rs, idx.inc());
			approval.szClassificationNo    = DAOUtil.getString(rs, idx.inc());
			approval.ulPageCnt             = DAOUtil.getInt(rs, idx.inc());
			approval.cDraftSrc             = DAOUtil.getByte(rs, idx.inc());
			approval.szDocRegNo            = DAOUtil.getString(rs, idx.inc());
			approval.szOrgRegNo            = DAOUtil.getString(rs, idx.inc());
			approval.szBroadNo             = DAOUtil.getString(rs, idx.inc()); 
			approval.szBizUnitCD           = DAOUtil.getString(rs, idx.inc()); 
			approval.szSpecialDoc          = DAOUtil.getString(rs, idx.inc()); 
			approval.szPublicationFlag     = DAOUtil.getString(rs, idx.inc()); 
			approval.szPublicRestric       = DAOUtil.getString(rs, idx.inc()); 
			approval.uwAttachCnt           = DAOUtil.getShort(rs, idx.inc());
			approval.cElectronicDocFlag    = DAOUtil.getByte(rs, idx.inc());   
			approval.cModifyFlag           = DAOUtil.getByte(rs, idx.inc());   
			approval.cRejectFlag           = DAOUtil.getByte(rs, idx.inc());   
			approval.cDocRegStatus         = DAOUtil.getByte(rs, idx.inc());   
			approval.szSpecialList1        = DAOUtil.getString(rs, idx.inc()); 
			approval.szSpecialList2        = DAOUtil.getString(rs, idx.inc()); 
			approval.szSpecialList3        = DAOUtil.getString(rs, idx.inc()); 
			approval.cDocCopyFlag          = DAOUtil.getByte(rs, idx.inc());
			approval.tIndexDate            = DAOUtil.getHDDate(rs, idx.inc(), approval.tIndexDate);
			approval.szReceivers           = DAOUtil.getString(rs, idx.inc()); 
			// the second column takes precedence over the later business-unit column
			approval.szBizUnitCD           = szTmp;
		} catch (SQLException e){
			// The vendor error code is folded into the return value; for example, code 942 gives
			// 20942. Fields read before the failure stay set on approval.
			rc = 20000 + e.getErrorCode();
			logger.error("[PAGE] (fetchAPPROVAL) SQLException(" + rc + ")");
		} catch (Exception ex) {
			// Any other exception returns 3000 and is logged with its stack trace.
			rc = 3000;
			logger.error("[PAGE] (fetchAPPROVAL) Exception (" + ex.getMessage() + ")", ex);
		}
		return rc;
	}

	protected int printTitle(PrinterIF printer) {
		int   rc = 0;

		final char    CH_NEW_LINE = '\n';
		Dept        di = new Dept();
		StringBuffer  sb = new StringBuffer();

		// If the department lookup fails, only the department line is dropped. The year line and
		// the blank line still print, and the method returns 0.
		rc = getDeptInfo(listInfo.hsDeptID, di);

		sb.append(getTitleHeader()).append(CH_NEW_LINE);
		if (rc == 0) { sb.append("부서 : ").append(di.szNodeName).append(CH_NEW_LINE); }
		sb.append("년도 : ").append(listInfo.szYear).append(CH_NEW_LINE);
		sb.append(CH_NEW_LINE);

		printer.print(sb.toString());
		di = null;
		sb = null;

		return 0;
	}

	/**
	 * Subclasses override only this string to reuse the whole listing under another register
	 * title.
	 */
	protected String getTitleHeader() {
		return "등록대장(구기록물)";
	}

	protected int printHeader(PrinterIF printer) {
		printer.openRecord();

		// These ten labels must stay in step, in count and order, with the ten printItem calls in
		// printRecord.
		printer.printItem("등록구분",    PrinterIF.PRINT_OPT_BOLD);
		printer.printItem("등록일자",    PrinterIF.PRINT_OPT_BOLD);
		printer.printItem("문서번호",    PrinterIF.PRINT_OPT_BOLD);
		printer.printItem("제목",        PrinterIF.PRINT_OPT_BOLD);
		printer.printItem("기안자(담당자)",   PrinterIF.PRINT_OPT_BOLD);
		printer.printItem("최종결재권자",    PrinterIF.PRINT_OPT_BOLD);
		printer.printItem("시행일자",    PrinterIF.PRINT_OPT_BOLD);
		printer.printItem("전자기록물여부",PrinterIF.PRINT_OPT_BOLD);
		printer.printItem("공개여부",    PrinterIF.PRINT_OPT_BOLD);
		printer.printItem("편철상태",    PrinterIF.PRINT_OPT_BOLD);

		printer.closeRecord();
		return 0;
	}

	protected int printRecord(PrinterIF printer, ResultSet rs) {
		int	 rc = 0;

		// A single ApprovalInfo is kept in aiRec and refilled for each row instead of being
		// created per row.
		if (null == aiRec)	aiRec = new ApprovalInfo();
		// A read failure returns its code before openRecord, so no partial row is printed.
		if ((rc = RecordToInfo(rs, aiRec)) != 0)
			return rc;

		printer.openRecord();

		// Coded byte fields are turned into display text by SymbolDecipher before printing.
		printer.printItem(SymbolDecipher.decodeDocRegStatus(aiRec.cRegClass));
		printer.printItem(formatDate(aiRec.tApprovalDate.toString(1, 1)));
		printer.printItem(aiRec.szRegNo);
		printer.printItem(aiRec.szTitle);
		printer.printItem(aiRec.szDrafterName);
		printer.printItem(aiRec.szLastSignerName);
		printer.printItem(formatDate(aiRec.tEnforceDate.toString(1, 1)));
		printer.printItem(SymbolDecipher.decodeByteFlag(aiRec.cElectronicDocFlag));
		printer.printItem(SymbolDecipher.decodePublication(aiRec.cPublication));
		printer.printItem(SymbolDecipher.decodeProcStatus(aiRec.cDocRegStatus));

		printer.closeRecord();

		return rc;
	}

}
