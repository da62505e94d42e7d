/*
 * Holds one detail row for a participant and hands it out as 33 numbered columns for table 18. The
 * intended order is: construct it, fill it from a ParticipantInfo with setExaminerInfo (or set its
 * fields directly), then read each column through getParamValue. The reflected field list and the
 * column switch use the same order, and each name's index in decFNames is its column id.
 */
package com.hs.gw.appr.info;

import com.hs.frmwk.util.ClassUtils;
import com.hs.gw.common.BizObj;
import com.hs.gw.common.HS_ID;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.BitSet;

/**
 * 상신문서 회람용 진행자 상세 정보이다.
 * 
 */
public class ExaminerDetailInfo extends BizObj implements Serializable {

	static final long serialVersionUID = 6005002000L;

	/**
	 * The 33 names map to getParamValue ids 0 to 32 in this order, so adding or moving a column
	 * means changing this list, the switch and the BitSet size together. ulApprovalType is not
	 * listed, so it is never a column.
	 */
	private static final String[] decFNames = { "hsExDetailID", "hsApprID",
			"uwSignerSeq", "cLineType", "uwSeq", "szPosition", "hsSignerID",
			"szSignerName", "szExamNum", "ulSignerType", "ulExamSequence",
			"ulReportEtcTypeID", "szReportEtcType", "szAttribute1",
			"szAttribute2", "szAttribute3", "szAttribute4", "szAttribute5",
			"szAttribute6", "szAttribute7", "szAttribute8", "szAttribute9",
			"szAttribute10", "szAttribute11", "szAttribute12", "szAttribute13",
			"szAttribute14", "szAttribute15", "szAttribute16", "szAttribute17",
			"szAttribute18", "szAttribute19", "szAttribute20" };

	private static Field[] decFields;
	static {
		decFields = null;
		// If the lookup throws, the exception is swallowed, decFields stays null, and
		// getDeclaredFields then returns null.
		try {
			decFields = ClassUtils.getFields(ExaminerDetailInfo.class, decFNames);
		} catch (Exception e) {
		}
	}

	/** 회람 상세 결재정보 ID */
	public HS_ID hsExDetailID;

	/** 상신문서 ID */
	public HS_ID hsApprID; // key

	/** 결재자 순번 */
	public short uwSignerSeq; // key

	/** 라인 타입 */
	public byte cLineType; // key

	/** 결재 순번 */
	public short uwSeq; // key 

	/** 진행자 직책 */
	public String szPosition;

	/** 진행자 ID */
	public HS_ID hsSignerID; // -> users

	/** 진행자 이름 */
	public String szSignerName;

	/** 번호 */
	public String szExamNum;

	/** 결재자 타입 */
	public int ulSignerType;

	/** 회람 순번 */
	public int ulExamSequence;

	/** 회람시 참조 사유 유형 (-1 : 미설정) */
	public int ulReportEtcTypeID = -1;

	/** 회람시 참조문서 번호 */
	public String szReportEtcType;
	/**
	 * szAttribute1 to szAttribute20 are columns 13 to 32: szAttributeN is column N + 12.
	 */
	public String szAttribute1;
	public String szAttribute2;
	public String szAttribute3;
	public String szAttribute4;
	public String szAttribute5;
	public String szAttribute6;
	public String szAttribute7;
	public String szAttribute8;
	public String szAttribute9;
	public String szAttribute10;
	public String szAttribute11;
	public String szAttribute12;
	public String szAttribute13;
	public String szAttribute14;
	public String szAttribute15;
	public String szAttribute16;
	public String szAttribute17;
	public String szAttribute18;
	public String szAttribute19;
	public String szAttribute20;
	
	/** 회람 결재라인 타입 */
	public int ulApprovalType; 

	/**
	 * Returns the one static array shared by every instance, so a caller that writes into it
	 * changes it for all of them.
	 */
	public Field[] getDeclaredFields() {
		return decFields;
	}
	
	/**
	 * Every String and HS_ID field starts non-null, so the toString calls in getParamValue work on
	 * a fresh object. Numeric fields start at 0, except ulReportEtcTypeID, which starts at -1.
	 */
	public ExaminerDetailInfo() {
		this.hsExDetailID = new HS_ID();
		this.hsApprID = new HS_ID();
		this.hsSignerID = new HS_ID();
		this.szPosition = "";
		this.szSignerName = "";
		this.szReportEtcType = "";
		this.szExamNum = "";
		this.szAttribute1 = "";
		this.szAttribute2 = "";
		this.szAttribute3 = "";
		this.szAttribute4 = "";
		this.szAttribute5 = "";
		this.szAttribute6 = "";
		this.szAttribute7 = "";
		this.szAttribute8 = "";
		this.szAttribute9 = "";
		this.szAttribute10 = "";
		this.szAttribute11 = "";
		this.szAttribute12 = "";
		this.szAttribute13 = "";
		this.szAttribute14 = "";
		this.szAttribute15 = "";
		this.szAttribute16 = "";
		this.szAttribute17 = "";
		this.szAttribute18 = "";
		this.szAttribute19 = "";
		this.szAttribute20 = "";
		
		// The BitSet has one bit per column, 33 in all.
		this.bs = new BitSet(33);
		this.setTableID(18);
	}

	/**
	 * A null participant returns at once and leaves every field as it was. ulExamSequence,
	 * ulReportEtcTypeID, szReportEtcType and the attributes are never touched here.
	 */
	public void setExaminerInfo(ParticipantInfo partInfo) {
		if (null == partInfo) return;

		// hsApprID must be copied first, because the detail ID at the end is built from it. For
		// example, an approval ID with ulSupID 5 and ulID 1000 and a uwSeq of 3 give the detail ID
		// (5, 1003).
		this.hsApprID.set(partInfo.hsApprID);
		this.uwSignerSeq = partInfo.uwSignerSeq;
		this.cLineType = partInfo.cLineType;
		this.uwSeq = partInfo.uwSeq;
		this.szPosition = partInfo.szPosition;
		// The signer ID and name come from the participant's second signer fields, and the exam
		// number comes from szSignerRegNo.
		this.hsSignerID.set(partInfo.hsSignerID2);
		this.szSignerName = partInfo.szSignerName2;
		this.ulSignerType = partInfo.ulSignerType;
		this.szExamNum = partInfo.szSignerRegNo;
		
		this.ulApprovalType = partInfo.ulApprovalType;

		// 상세 ID 는 결재 ID 에 결재 순번을 더해 만든다.
		hsExDetailID.set(this.hsApprID.ulSupID, this.hsApprID.ulID
				+ partInfo.uwSeq);
	}

	/**
	 * getParamValue 해당 메소드는 테이블의 컬럼에 해당하는 정보를 리턴해 준다.
	 * 
	 * @param iCID
	 *            int
	 * 
	 * @return Object 테이블의 컬럼에 해당하는 정보
	 */
	public Object getParamValue(int iCID) {
		// An id outside 0 to 32 matches no case, so the method returns null.
		Object dbValue = null;

		switch (iCID) {
		case 0:
			dbValue = this.hsExDetailID.toString();
			break;
		case 1:
			dbValue = this.hsApprID.toString();
			break;
		case 2:
			// The short sequence values are widened into Integer objects.
			dbValue = new Integer(this.uwSignerSeq);
			break;
		case 3:
			// The byte is read as a character code and returned as a one-character string; for
			// example, 65 gives "A".
			dbValue = String.valueOf((char) this.cLineType);
			break;
		case 4:
			dbValue = new Integer(this.uwSeq);
			break;
		case 5:
			dbValue = this.szPosition;
			break;
		case 6:
			dbValue = this.hsSignerID.toString();
			break;
		case 7:
			dbValue = this.szSignerName;
			break;
		case 8:
			dbValue = this.szExamNum;
			break;
		case 9:
			dbValue = new Integer(this.ulSignerType);
			break;
		case 10:
			dbValue = new Integer(this.ulExamSequence);
			break;
		case 11:
			dbValue = new Integer(this.ulReportEtcTypeID);
			break;
		case 12:
			dbValue = this.szReportEtcType;
			break;
		case 13:
			dbValue = this.szAttribute1;
			break;
		case 14:
			dbValue = this.szAttribute2;
			break;
		case 15:
			dbValue = this.szAttribute3;
			break;
		case 16:
			dbValue = this.szAttribute4;
			break;
		case 17:
			dbValue = this.szAttribute5;
			break;
		case 18:
			dbValue = this.szAttribute6;
			break;
		case 19:
			dbValue = this.szAttribute7;
			break;
		case 20:
			dbValue = this.szAttribute8;
			break;
		case 21:
			dbValue = this.szAttribute9;
			break;
		case 22:
			dbValue = this.szAttribute10;
			break;
		case 23:
			dbValue = this.szAttribute11;
			break;
		case 24:
			dbValue = this.szAttribute12;
			break;
		case 25:
			dbValue = this.szAttribute13;
			break;
		case 26:
			dbValue = this.szAttribute14;
			break;
		case 27:
			dbValue = this.szAttribute15;
			break;
		case 28:
			dbValue = this.szAttribute16;
			break;
		case 29:
			dbValue = this.szAttribute17;
			break;
		case 30:
			dbValue = this.szAttribute18;
			break;
		case 31:
			dbValue = this.szAttribute19;
			break;
		case 32:
			dbValue = this.szAttribute20;
			break;
		}

		return dbValue;
	}

	/**
	 * 참조 사유 유형 설정 여부
	 */
	public boolean isValidInfo() {
		// Returns true once ulReportEtcTypeID holds any value other than -1. Neither the
		// constructor nor setExaminerInfo sets another value, so this needs a direct assignment.
		return -1 != this.ulReportEtcTypeID;
	}
}
