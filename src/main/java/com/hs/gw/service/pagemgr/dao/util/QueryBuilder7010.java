/*
 * Builds the SQL that lists the approval documents filed in one folder, and prints that listing in
 * two layouts: a full register, and an index whose columns depend on the folder's recording type.
 * print dispatches by mode, and the title modes must run first. printTitle loads the folder and
 * business-unit details that printRecord reads. printIDXTitle loads the department name and
 * recording type that printIDXHeader and printIDXRecord use. One ApprovalInfo is reused for every
 * row, and a running counter numbers the index rows.
 */
package com.hs.gw.service.pagemgr.dao.util;

import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.cabinet.bizunit.ctrl.BizUnitCtrl;
import com.hs.gw.cabinet.bizunit.info.BizUnitInfo;
import com.hs.gw.cabinet.fldr.bizproc.ApprFldrMgr;
import com.hs.gw.cabinet.fldr.info.ApprFldrInfo;
import com.hs.gw.common.publish.PrinterIF;
import com.hs.gw.common.publish.decipher.SymbolDecipher;
import com.hs.gw.org.info.Dept;
import com.hs.gw.service.fldr.info.FldrHolder;
import com.hs.gw.service.tmanager.TManagerFactory;
import com.hs.gw.service.tmanager.TManagerIF;

import java.sql.ResultSet;
import java.util.List;

public class QueryBuilder7010 extends QueryBuilderApproval {
	/**
	 * Row buffer, created on the first record and refilled for each row, so it holds only the
	 * latest row.
	 */
	protected ApprovalInfo aiRec;
	/**
	 * Set by printTitle; printRecord takes the keeping period from it.
	 */
	protected ApprFldrInfo apprFldrInfo;
	/**
	 * Set by printTitle; supplies the business-unit name printed on every register row.
	 */
	protected BizUnitInfo bizUnitInfo;
	/**
	 * Sequence number for the first index column: starts at 1 and rises by one per printed index
	 * row, with no reset, so one instance numbers one listing.
	 */
	private int yearCount = 1;
	/**
	 * Recording type copied from the folder by printIDXTitle; it selects the index columns.
	 */
	private char cRcType;
	/**
	 * Department name stored by printIDXTitle and passed to the sender and receiver decoding of
	 * index rows.
	 */
	private String szDeptName;

	public QueryBuilder7010() {
		super();

		aiRec = null;
	}

	/**
	 * Joins folder members to APPROVAL rows by approval id and binds the folder id as the first
	 * parameter, so the placeholder order in sbSql must match the order of aParam. Always returns
	 * 0.
	 */
	public int setIDDefaultBody(int nSelMode, StringBuffer sbSql, List aParam) {
		sbSql.append(" FROM ").append(szTblName).append(" fm, APPROVAL ai ")
				.append(" WHERE fm.FLDRID = ? AND fm.FLDRMBRID = ai.APPRID ");

		aParam.add(listInfo.hsFldrID.toString());

		// User and department conditions come after the folder filter, so any parameters they add
		// follow the folder id.
		setUserDeptIDDefaultQuery(nSelMode, sbSql, aParam);

		// limit the search period only when no explicit condition is given
		if (null != listInfo.hsFldrID && !listInfo.hsFldrID.isNullID()
				&& (null == listInfo.szSQLCond || 0 == listInfo.szSQLCond
						.trim().length())) {
			// Passes the member index-date column and a configuration key to the inherited range
			// helper.
			setDefaultSearchTimeRange(sbSql, aParam, "fm.INDEXDATE",
					"jhoms.cabinet.7010.search_period");
		}

		return 0;
	}

	public int setDefaultTail(int nSelMode, StringBuffer sbSql) {
		// Mode 4 sorts by index date ascending only when the system property is Y, in any case.
		// Every other mode or value, including an unset property (default N), sorts newest first.
		// Registration number and detached number break ties either way.
		if (nSelMode == 4
				&& System.getProperty("jhoms.cabinet.indexoutsort.asc", "N")
						.equalsIgnoreCase("Y")) {
			sbSql
					.append(
							" ORDER BY ai.INDEXDATE asc, ai.REGNO desc, ai.DETACHEDDOCNO ")
					.append("");
		} else {
			sbSql
					.append(
							" ORDER BY ai.INDEXDATE desc, ai.REGNO desc, ai.DETACHEDDOCNO ")
					.append("");
		}

		return 0;

	}

	public int print(PrinterIF printer, int nPrintMode, ResultSet rs) {
		int rc = 0;

		// Modes 0 to 2 give the register title, header and row; 3 to 5 give the index versions. An
		// unknown mode returns 3000 and prints nothing.
		switch (nPrintMode) {
		case 0:
			rc = printTitle(printer);
			break;
		case 1:
			rc = printHeader(printer);
			break;
		case 2:
			rc = printRecord(printer, rs);
			break;
		case 3:
			rc = printIDXTitle(printer);
			break;
		case 4:
			rc = printIDXHeader(printer);
			break;
		case 5:
			rc = printIDXRecord(printer, rs);
			break;
		default:
			rc = 3000;
			break;
		}

		return rc;
	}

	/**
	 * Looks up the department, folder and business unit and keeps the folder and business-unit
	 * info in fields for printRecord. Prints the folder name, then a department line only when the
	 * department lookup returned 0, then a blank line. Returns 0 even when that lookup fails.
	 */
	protected int printTitle(PrinterIF printer) {
		int rc = 0;

		final char CH_NEW_LINE = '\n';

		Dept di = new Dept();
		StringBuffer sb = new StringBuffer();
		rc = getDeptInfo(listInfo.hsDeptID, di);

		TManagerIF tm = TManagerFactory.getInstance();
		FldrHolder fldrHolder = new FldrHolder();

		ApprFldrMgr afm = new ApprFldrMgr(tm);
		afm.getApprFldrInfo(listInfo.hsFldrID, fldrHolder);
		apprFldrInfo = (ApprFldrInfo) fldrHolder.appFldrInfo;

		BizUnitCtrl bizUnitCtrl = new BizUnitCtrl();
		bizUnitInfo = new BizUnitInfo();

		bizUnitCtrl.getBizUnitInfo(apprFldrInfo.szBizUnitCD,
				apprFldrInfo.hsProcDeptID, bizUnitInfo);

		sb.append(fldrHolder.fldrInfo.szFldrName).append(CH_NEW_LINE);
		if (rc == 0) {
			sb.append("부서 : ").append(di.szNodeName).append(CH_NEW_LINE);
		}

		sb.append(CH_NEW_LINE);

		printer.print(sb.toString());

		di = null;
		sb = null;

		return 0;
	}

	/**
	 * Prints the index cover: folder identifiers, name, year span, department, a separator and the
	 * index heading. It also stores szDeptName and cRcType, so it must run before the index header
	 * and rows. Unlike printTitle, it does not check the department lookup result.
	 */
	protected int printIDXTitle(PrinterIF printer) {
		int rc = 0;

		final char CH_NEW_LINE = '\n';

		Dept di = new Dept();
		StringBuffer sb = new StringBuffer();
		rc = getDeptInfo(listInfo.hsDeptID, di);

		this.szDeptName = di.szNodeName;

		TManagerIF tm = TManagerFactory.getInstance();
		FldrHolder fldrHolder = new FldrHolder();

		ApprFldrMgr afm = new ApprFldrMgr(tm);
		afm.getApprFldrInfo(listInfo.hsFldrID, fldrHolder);
		ApprFldrInfo apprFldr = (ApprFldrInfo) fldrHolder.appFldrInfo;

		cRcType = (char) apprFldr.cRecordingType;

		sb.append("[처리과기관코드-단위업무번호-연도별일련번호] : ");
		sb.append(new StringBuffer().append(di.szCode).append("-")
				.append(apprFldr.szBizUnitCD).append("-")
				.append(apprFldr.szBizUnitYearSeq).toString()).append(CH_NEW_LINE);
		sb.append("[기록물철 제목] : ");
		sb.append(fldrHolder.fldrInfo.szFldrName).append(CH_NEW_LINE);
		sb.append("[시작년도-끝년도] : ");
		sb.append(new StringBuffer().append(apprFldr.szProdYear).append("-")
				.append(apprFldr.szEndYear).toString()).append(CH_NEW_LINE);
		sb.append("[처리과 이름] : ");
		sb.append(di.szNodeName).append(CH_NEW_LINE);
		sb.append("----------------------------------------------");
		sb.append("----------------------------------------------").append(CH_NEW_LINE);
		sb.append("색 인 목 록").append(CH_NEW_LINE);

		// Joins the department code, business unit, production year and yearly sequence with
		// hyphens, then adds the volume in parentheses. For example, code C, unit U, year Y,
		// sequence S and volume V give C-U-Y-S(V).
		String szClassficationNo = new StringBuffer().append(di.szCode)
				.append("-").append(apprFldr.szBizUnitCD).append("-")
				.append(apprFldr.szProdYear).append("-")
				.append(apprFldr.szBizUnitYearSeq).append("(")
				.append(apprFldr.szVolumeSeq).append(")").toString();

		sb.append("제목 : ").append(fldrHolder.fldrInfo.szFldrName)
				.append(CH_NEW_LINE);
		sb.append("분류번호 : ").append(szClassficationNo);
		sb.append("(생산연도 : ")
				.append(new StringBuffer().append(apprFldr.szProdYear)
						.append(")").toString()).append(CH_NEW_LINE);

		sb.append(CH_NEW_LINE);

		printer.print(sb.toString());

		di = null;
		sb = null;

		return 0;
	}

	/**
	 * Bold column titles. The 21 items here match the items printRecord prints one for one, so add
	 * or reorder them in both places together.
	 */
	protected int printHeader(PrinterIF printer) {

		printer.openRecord();

		printer.printItem("편철상태", PrinterIF.PRINT_OPT_BOLD);
		printer.printItem("문서번호", PrinterIF.PRINT_OPT_BOLD);
		printer.printItem("단위업무", PrinterIF.PRINT_OPT_BOLD);
		printer.printItem("등록구분", PrinterIF.PRINT_OPT_BOLD);
		printer.printItem("등록일자", PrinterIF.PRINT_OPT_BOLD);
		printer.printItem("등록번호", PrinterIF.PRINT_OPT_BOLD);
		printer.printItem("첨부번호", PrinterIF.PRINT_OPT_BOLD);
		printer.printItem("제목", PrinterIF.PRINT_OPT_BOLD);
		printer.printItem("쪽수", PrinterIF.PRINT_OPT_BOLD);
		printer.printItem("결재권자", PrinterIF.PRINT_OPT_BOLD);
		printer.printItem("기안자(담당자)", PrinterIF.PRINT_OPT_BOLD);
		printer.printItem("시행일자", PrinterIF.PRINT_OPT_BOLD);
		printer.printItem("수신자(발신자)", PrinterIF.PRINT_OPT_BOLD);
		printer.printItem("문서과배부번호", PrinterIF.PRINT_OPT_BOLD);
		printer.printItem("생산기관등록번호", PrinterIF.PRINT_OPT_BOLD);
		printer.printItem("전자기록물여부", PrinterIF.PRINT_OPT_BOLD);
		printer.printItem("분류번호", PrinterIF.PRINT_OPT_BOLD);
		printer.printItem("특수기록물", PrinterIF.PRINT_OPT_BOLD);
		printer.printItem("공개여부", PrinterIF.PRINT_OPT_BOLD);
		printer.printItem("공개제한부분표시", PrinterIF.PRINT_OPT_BOLD);
		printer.printItem("보존기간", PrinterIF.PRINT_OPT_BOLD);

		printer.closeRecord();

		return 0;
	}

	/**
	 * Columns depend on cRcType: types 1 and 2 share a document layout, while 3, 4 and 5 each have
	 * their own. Any other value leaves only the sequence and remarks columns. Each branch must
	 * match the same branch in printIDXRecord.
	 */
	protected int printIDXHeader(PrinterIF printer) {
		printer.openRecord();

		printer.printItem("연번", PrinterIF.PRINT_OPT_BOLD);

		switch (cRcType) {
		case '1':
		case '2':
			printer.printItem("등록일자", PrinterIF.PRINT_OPT_BOLD);
			printer.printItem("등록번호", PrinterIF.PRINT_OPT_BOLD);
			printer.printItem("제 목", PrinterIF.PRINT_OPT_BOLD);
			printer.printItem("보낸 기관", PrinterIF.PRINT_OPT_BOLD);
			printer.printItem("받은 기관", PrinterIF.PRINT_OPT_BOLD);
			printer.printItem("쪽표시", PrinterIF.PRINT_OPT_BOLD);
			printer.printItem("전자문서여부", PrinterIF.PRINT_OPT_BOLD);

			break;

		case '3':
			printer.printItem("등록번호", PrinterIF.PRINT_OPT_BOLD);
			printer.printItem("제 목", PrinterIF.PRINT_OPT_BOLD);
			printer.printItem("사진 설명", PrinterIF.PRINT_OPT_BOLD);
			printer.printItem("사진 형태", PrinterIF.PRINT_OPT_BOLD);
			break;

		case '4':
			printer.printItem("등록번호", PrinterIF.PRINT_OPT_BOLD);
			printer.printItem("제 목", PrinterIF.PRINT_OPT_BOLD);
			printer.printItem("내용요약", PrinterIF.PRINT_OPT_BOLD);
			break;

		case '5':
			printer.printItem("등록번호", PrinterIF.PRINT_OPT_BOLD);
			printer.printItem("제 목", PrinterIF.PRINT_OPT_BOLD);
			printer.printItem("쪽표시", PrinterIF.PRINT_OPT_BOLD);
			printer.printItem("전자문서여부", PrinterIF.PRINT_OPT_BOLD);
			break;

		}

		printer.printItem("비고", PrinterIF.PRINT_OPT_BOLD);

		printer.closeRecord();

		return 0;
	}

	protected int printRecord(PrinterIF printer, ResultSet rs) {
		int rc = 0;

		if (null == aiRec) {
			aiRec = new ApprovalInfo();
		}

		// A nonzero mapping result returns at once, before any record is opened on the printer.
		if (0 != (rc = RecordToInfo(rs, aiRec))) {
			return rc;
		}

		printer.openRecord();
		printer.printItem(SymbolDecipher.decodeProcStatus(aiRec.cDocRegStatus));
		printer.printItem(aiRec.szDocRegNo);
		printer.printItem(bizUnitInfo.szBizUnitName);
		printer.printItem(SymbolDecipher.decodeDocRegStatus(aiRec.cRegClass));
		printer.printItem(formatDate(aiRec.tApprovalDate.toString(1, 1)));
		printer.printItem(aiRec.szRegNo);
		printer.printItem(aiRec.uwDetachedDocNo);
		printer.printItem(aiRec.szTitle);
		printer.printItem(aiRec.ulPageCnt);
		printer.printItem(aiRec.szLastSignerName);
		printer.printItem(aiRec.szDrafterName);
		printer.printItem(formatDate(aiRec.tEnforceDate.toString(1, 1)));
		printer.printItem(SymbolDecipher.decodeSenderReceiverStr(aiRec));
		printer.printItem(aiRec.szBroadNo);
		printer.printItem(aiRec.szOrgRegNo);
		printer.printItem(SymbolDecipher
				.decodeByteFlag(aiRec.cElectronicDocFlag));
		
		printer.printItem(aiRec.szClassificationNo);
		printer.printItem(SymbolDecipher.decodeSpecialDoc(aiRec.szSpecialDoc));
		printer.printItem(SymbolDecipher.decodePublication(aiRec.cPublication));
		printer.printItem(aiRec.szPublicRestric);
		// The keeping period comes from the folder, not the row, so every row shows the same
		// value.
		printer
				.printItem(SymbolDecipher
						.decodeKeepingPeriod(apprFldrInfo.szKeepingPeriod));
		printer.closeRecord();

		return rc;
	}

	/**
	 * Prints one index row: the sequence number, the cells for the type, then an empty remarks
	 * cell, and increments yearCount after the record is closed. When row mapping fails it returns
	 * early, without printing or counting.
	 */
	protected int printIDXRecord(PrinterIF printer, ResultSet rs) {
		int rc = 0;

		if (null == aiRec) {
			aiRec = new ApprovalInfo();
		}

		if (0 != (rc = RecordToInfo(rs, aiRec))) {
			return rc;
		}

		if (aiRec.szClassificationNo.length() >= 25) {
			aiRec.szClassificationNo.substring(19, 25);
		}

		printer.openRecord();

		printer.printItem(yearCount);

		switch (cRcType) {
		case '1':
		case '2':
			printer.printItem(formatDate(aiRec.tApprovalDate.toString(1, 1)));
			printer.printItem(aiRec.szRegNo);
			printer.printItem(aiRec.szTitle);
			printer.printItem(SymbolDecipher.decodeIdxRecordSenderStr(aiRec,
					szDeptName));
			printer.printItem(SymbolDecipher.decodeIdxRecordReceiverStr(aiRec,
					szDeptName));
			printer.printItem(aiRec.ulPageCnt);
			printer.printItem(SymbolDecipher
					.decodeByteFlag(aiRec.cElectronicDocFlag));
			break;

		case '3':
			printer.printItem(aiRec.szRegNo);
			printer.printItem(aiRec.szTitle);
			printer.printItem(aiRec.szAVContentSummary);
			printer.printItem(SymbolDecipher.decodeAVType(aiRec.szAVType));
			break;

		case '4':
			printer.printItem(aiRec.szRegNo);
			printer.printItem(aiRec.szTitle);
			printer.printItem(aiRec.szAVContentSummary);

			break;

		case '5':
			printer.printItem(aiRec.szRegNo);
			printer.printItem(aiRec.szTitle);
			printer.printItem(aiRec.ulPageCnt);
			printer.printItem(SymbolDecipher
					.decodeByteFlag(aiRec.cElectronicDocFlag));

			break;

		}

		// Fills the remarks column that printIDXHeader always adds.
		printer.printItem("");

		printer.closeRecord();

		yearCount++;

		return rc;
	}

	/**
	 * Runs the inherited mapping, then replaces the original drafting department name with the
	 * result of getSendDeptName when that result is non-null; otherwise the mapped name stays. The
	 * inherited return code is passed through unchanged, even when nonzero.
	 */
	protected int RecordToInfo(ResultSet rs, ApprovalInfo ai) {
		int rc = super.RecordToInfo(rs, ai);

		String longDeptName = getSendDeptName(ai.hsOrgDraftDeptID);

		if (longDeptName != null) {
			ai.szOrgDraftDeptName = longDeptName;
		}

		return rc;
	}

}
