/*
 * Holds one history row for an edit to an approval document: old (O) and new (N) values of the
 * entry date, title, page count, last signer, drafter, enforce date and receiver, plus who made
 * the change and why. It follows the same BizObj pattern as the other table records: 19 column
 * names are resolved reflectively, a 19-bit BitSet is used, getParamValue answers in decFNames
 * order, and the table ID is 15. checkApprovalInfo decides from the new ApprovalInfo's bit set
 * whether a row is needed. setAttrOai marks bits on the old ApprovalInfo, and setAttr fills the
 * row from the old and new records.
 */
package com.hs.gw.appr.info;

import com.hs.frmwk.util.ClassUtils;
import com.hs.gw.common.BizObj;
import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.BitSet;

import org.apache.log4j.Logger;

public class ApprHistoryInfo extends BizObj implements Serializable {

	static Logger logger = Logger.getLogger(ApprHistoryInfo.class);

	static final long serialVersionUID = 6005002000L;
	public HS_ID hsApprID; // 결재 아이디
	public HDDate tUpdate; // 수정 일시
	public HDDate tOEntryDate; // 이전 기안 일시
	public HDDate tNEntryDate; // 이후 기안 일시
	public String szOTitle; // 이전 제목
	public String szNTitle; // 이후 제목
	public int ulOPageCnt; // 이전 페이지 수
	public int ulNPageCnt; // 이후 페이지 수
	public String szOLastSignerName; // 이전 최종 결재자 이름
	public String szNLastSignerName; // 이후 최종 결재자 이름
	public String szODrafterName; // 이전 기안자 이름
	public String szNDrafterName; // 이후 기안자 이름
	public HDDate tOEnforceDate; // 이전 시행일
	public HDDate tNEnforceDate; // 이후 시행일
	public String szOReceiver; // 이전 수신 부서명
	public String szNReceiver; // 이후 수신 부서명
	public String szUpdCause; // 수정 사유
	public HS_ID hsUpdUserID; // 수정자 아이디
	public String szUpdUserName; // 수정자 이름

	private static final String[] decFNames = { "hsApprID", "tUpdate",
			"tOEntryDate", "tNEntryDate", "szOTitle", "szNTitle", "ulOPageCnt",
			"ulNPageCnt", "szOLastSignerName", "szNLastSignerName",
			"szODrafterName", "szNDrafterName", "tOEnforceDate",
			"tNEnforceDate", "szOReceiver", "szNReceiver", "szUpdCause",
			"hsUpdUserID", "szUpdUserName" };
	private static Field[] decFields = null;
	static {
		try {
			// Any reflection failure is swallowed, leaving decFields null.
			decFields = ClassUtils.getFields(ApprHistoryInfo.class, decFNames);
		} catch (Exception e) {
		}
	}

	public Field[] getDeclaredFields() {
		return decFields;
	}

	public ApprHistoryInfo() {
		bs = new BitSet(19);

		hsApprID = new HS_ID();
		tUpdate = new HDDate();
		tOEntryDate = new HDDate();
		tNEntryDate = new HDDate();
		szOTitle = "";
		szNTitle = "";
		szOLastSignerName = "";
		szNLastSignerName = "";
		szODrafterName = "";
		szNDrafterName = "";
		tOEnforceDate = new HDDate();
		tNEnforceDate = new HDDate();
		szOReceiver = "";
		szNReceiver = "";
		szUpdCause = "";
		hsUpdUserID = new HS_ID();
		szUpdUserName = "";

		setTableID(15);
	}

	/**
	 * Indexes follow decFNames order: dates come back through toSqlDate, IDs as strings and page
	 * counts boxed. An unknown index gives null.
	 */
	public Object getParamValue(int nCID) {
		switch (nCID) {
		case 0:
			return hsApprID.toString();
		case 1:
			return tUpdate.toSqlDate();
		case 2:
			return tOEntryDate.toSqlDate();
		case 3:
			return tNEntryDate.toSqlDate();
		case 4:
			return szOTitle;
		case 5:
			return szNTitle;
		case 6:
			return new Integer(ulOPageCnt);
		case 7:
			return new Integer(ulNPageCnt);
		case 8:
			return szOLastSignerName;
		case 9:
			return szNLastSignerName;
		case 10:
			return szODrafterName;
		case 11:
			return szNDrafterName;
		case 12:
			return tOEnforceDate.toSqlDate();
		case 13:
			return tNEnforceDate.toSqlDate();
		case 14:
			return szOReceiver;
		case 15:
			return szNReceiver;

		case 16:
			return szUpdCause;
		case 17:
			return hsUpdUserID.toString();
		case 18:
			return szUpdUserName;
		default:

			return null;
		}

	}

	/**
	 * When bit 31 is set, the result is always true and tIndexDate on nai is replaced by its
	 * tApprovalDate as a side effect. Otherwise the result is true only if at least one of the
	 * nine listed bits is set.
	 */
	public boolean checkApprovalInfo(ApprovalInfo nai) {
		boolean bUpdate = true;
		// no history entry unless the status or one of the tracked fields changed
		if (!(nai.bs.get(31)))
			if (nai.bs.get(4) || nai.bs.get(41)
					|| nai.bs.get(35)
					|| nai.bs.get(15)
					|| nai.bs.get(36)
					|| nai.bs.get(63)
					|| nai.bs.get(19)
					|| nai.bs.get(61)
					|| nai.bs.get(62))
				bUpdate = true;
			else
				bUpdate = false;
		else
			nai.tIndexDate = nai.tApprovalDate;

		return bUpdate;
	}

	/**
	 * Sets eleven bits: bit 31, seven of the bits tested by checkApprovalInfo (all but 61 and 62),
	 * plus 32, 0 and 59.
	 */
	public void setAttrOai(ApprovalInfo oai) {
		oai.bs.set(32);
		oai.bs.set(0);
		oai.bs.set(59);
		oai.bs.set(31);
		oai.bs.set(4);
		oai.bs.set(41);
		oai.bs.set(35);
		oai.bs.set(15);
		oai.bs.set(36);
		oai.bs.set(63);
		oai.bs.set(19);
	}

	public void setAttr(ApprovalInfo oai, ApprovalInfo nai,
			HDDate tUpdateDate, String szCause, HS_ID hsUserID,
			String szUserName) {
		// These are reference assignments, so the HDDate objects are shared with oai and nai, and
		// later changes to them show here.
		tOEntryDate = oai.tApprovalDate;
		tNEntryDate = nai.tApprovalDate;
		szOTitle = oai.szTitle;
		szNTitle = nai.szTitle;
		ulOPageCnt = oai.ulPageCnt;
		ulNPageCnt = nai.ulPageCnt;
		szOLastSignerName = oai.szLastSignerName;
		szNLastSignerName = nai.szLastSignerName;
		szODrafterName = oai.szDrafterName;
		szNDrafterName = nai.szDrafterName;
		tOEnforceDate = oai.tEnforceDate;
		tNEnforceDate = nai.tEnforceDate;
		// For approval type 3 the receiver is the original drafting department name instead of
		// szReceivers. For example, an old type 3 record and a new type 1 record store the
		// department name as the old receiver and the receiver list as the new one.
		if (oai.ulApprovalType == 3)
			szOReceiver = oai.szOrgDraftDeptName;
		else
			szOReceiver = oai.szReceivers;

		if (nai.ulApprovalType == 3)
			szNReceiver = nai.szOrgDraftDeptName;
		else
			szNReceiver = nai.szReceivers;

		// The approval ID comes from the old record.
		hsApprID = oai.hsApprID;
		tUpdate = tUpdateDate;
		szUpdCause = szCause;
		hsUpdUserID = hsUserID;
		szUpdUserName = szUserName;
	}

}
