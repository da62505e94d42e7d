/*
 * Holds one send record as 47 public fields, each with a column ID from 0 to 46, for a BizObj
 * table with ID 5. decFNames lists the field names in column-ID order, and the static block
 * resolves them to reflection Field objects that getDeclaredFields exposes. getParamValue turns a
 * column ID into a value: IDs become strings, numbers become Integer, dates become SQL dates, and
 * flags become "0" or "1". The predicates classify uwSendType and ulRecDocStatus, and szSendAttr
 * is a position-based character string whose first character is the pack type.
 */
package com.hs.gw.send.info;

import com.hs.frmwk.util.ClassUtils;
import com.hs.gw.appr.bizproc.SetField;
import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.common.BizObj;
import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.TableAttr;
import com.hs.gw.send.consts.SendCid;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.BitSet;

import org.apache.log4j.Logger;

public class SendInfo extends BizObj implements Serializable, SendCid, TableAttr {
	
	static Logger logger = Logger.getLogger(SendInfo.class);
	
	static final long serialVersionUID = 6005002000L;
	
	/**
	 * The array index must equal the column ID that getParamValue and SetField.setAttr use. A new
	 * field needs an entry here, a case in getParamValue and a larger BitSet in the constructor.
	 */
	private static final String[] decFNames = {
		"hsSendID",				// 0
		"hsApprID",				// 1
		"hsContentID",			// 2
		"uwSendType",			// 3
		"hsParSendID",			// 4
		"ulRecDocStatus",		// 5
		"hsRecID",				// 6
		"szRecName",			// 7
		"hsSenderID",			// 8
		"szSenderName",			// 9
		"hsSendDeptID",			// 10
		"szSendDeptName",		// 11
		"tSendDate",			// 12
		"tDocReceiveDate",		// 13
		"tProcReceiveDate",		// 14
		"tApprovalDate",		// 15
		"cBroadCommentFlag",	// 16
		"cReturnCommentFlag",	// 17
		"hsReceiptApprID",		// 18
		"ulRecDeptStatus",		// 19
		"cSendMethod",			// 20
		"cAssignedFlag",		// 21
		"cAssignCommentFlag",	// 22
		"szBroadNo",			// 23
		"szBroadComment", 		// 24
		"szReturnComment",		// 25
		"szAssignComment", 		// 26
		"hsAssignUserID",		// 27
		"szAssignUserName", 	// 28
		"tReceiptBaseDate",		// 29
		"ulRegNo", 				// 30
		"tResendReqDate",		// 31
		"tBroadDate",			// 32
		"hsBroadUserID", 		// 33
		"szBroadUserName", 		// 34
		"hsBroadDeptID", 		// 35
		"szBroadDeptName", 		// 36
		"tRejectDate", 			// 37
		"hsUnderTakerID",		// 38
		"szUnderTakerName", 	// 39
		"szNumAttr", 			// 40
		"szXDocID", 			// 41
		"szXFromCode", 			// 42
		"hsRejecterID", 		// 43
		"szRejecterName",		// 44
		"hsReplyID",			// 45
		"szSendAttr"			// 46
	};
	
	private static Field[] decFields = null;
	
	static {
		try {
			// If the lookup throws, decFields stays null and getDeclaredFields returns null for
			// every instance.
			decFields = ClassUtils.getFields(SendInfo.class, decFNames);
		}
		catch(Exception ex) {
			decFields = null;
		}
	}
		
	public Field[] getDeclaredFields() {
		// Returns the one static array shared by all instances.
		return this.decFields;
	}
	
	
	// Members 
	public HS_ID    hsSendID;				// 0
	public HS_ID 	hsApprID; 				// 1
	public HS_ID	hsContentID;			// 2
	public short	uwSendType;				// 3
	public HS_ID	hsParSendID;			// 4
	public int		ulRecDocStatus;			// 5
	public HS_ID	hsRecID;				// 6
	public String	szRecName;				// 7
	public HS_ID	hsSenderID;				// 8
	public String	szSenderName;			// 9
	public HS_ID	hsSendDeptID;			// 10
	public String	szSendDeptName;			// 11
	public HDDate	tSendDate;				// 12
	public HDDate	tDocReceiveDate;		// 13
	public HDDate	tProcReceiveDate;		// 14
	public HDDate	tApprovalDate;			// 15
	public byte		cBroadCommentFlag;		// 16
	public byte		cReturnCommentFlag;		// 17
	public HS_ID	hsReceiptApprID;		// 18
	public int		ulRecDeptStatus;		// 19
	public byte		cSendMethod;			// 20
	public byte		cAssignedFlag;			// 21
	public byte		cAssignCommentFlag;		// 22
	public String	szBroadNo;				// 23
	public String	szBroadComment;			// 24
	public String   szReturnComment;		// 25
	public String	szAssignComment;		// 26
	public HS_ID	hsAssignUserID;			// 27
	public String	szAssignUserName;		// 28
	public HDDate	tReceiptBaseDate;		// 29
	public int		ulRegNo;				// 30
	public HDDate	tResendReqDate;			// 31
	public HDDate	tBroadDate;				// 32
	public HS_ID	hsBroadUserID;			// 33
	public String	szBroadUserName;		// 34
	public HS_ID	hsBroadDeptID;			// 35
	public String	szBroadDeptName;		// 36
	public HDDate	tRejectDate;			// 37
	public HS_ID	hsUnderTakerID;			// 38
	public String	szUnderTakerName;		// 39
	public String	szNumAttr;				// 40
	public String	szXDocID;				// 41
	public String	szXFromCode;			// 42
	
	public HS_ID	hsRejecterID;			// 43
	public String	szRejecterName;			// 44

	public HS_ID hsReplyID;					// 45

	/**
	 * Private unlike the other fields, so it is read and written only through getSzSendAttr and
	 * the two setSzSendAttr overloads.
	 */
	private String szSendAttr;				// 46

	public SendInfo() {
		// Sized to the 47 column IDs in decFNames.
		super.bs = new BitSet(47);
		// Object fields start non-null so getParamValue can call toString or toSqlDate without
		// null checks.
		this.hsSendID		= new HS_ID();
		this.hsApprID		= new HS_ID();
		this.hsContentID 	= new HS_ID();
		this.hsParSendID	= new HS_ID();
		this.hsRecID     	= new HS_ID();
		this.szRecName       = "";
		this.hsSenderID   	= new HS_ID();
		this.szSenderName  = "";
		this.hsSendDeptID   = new HS_ID();
		this.szSendDeptName  = "";
		// Dates default to HDDate(0L).
		this.tSendDate		= new HDDate(0L);
		this.tDocReceiveDate	= new HDDate(0L);
		this.tProcReceiveDate	= new HDDate(0L);
		this.tApprovalDate	= new HDDate(0L);
		this.hsReceiptApprID	= new HS_ID();
		this.szBroadNo		= "";
		this.szBroadComment	= "";
		this.szReturnComment	= "";
		this.szAssignComment	= "";
		this.hsAssignUserID	= new HS_ID();
		this.szAssignUserName = "";
		this.tReceiptBaseDate	= new HDDate(0L);
		
		this.tResendReqDate	= new HDDate(0L);
		this.tBroadDate		= new HDDate(0L);
		this.hsBroadUserID	= new HS_ID();
		this.szBroadUserName= "";
		this.hsBroadDeptID	= new HS_ID();
		this.szBroadDeptName= "";
		this.tRejectDate	= new HDDate(0L);
		this.hsUnderTakerID	= new HS_ID();
		this.szUnderTakerName = "";
		this.szNumAttr		= "";
		this.szXDocID		= "";
		this.szXFromCode	= "";
		
		this.hsRejecterID 	= new HS_ID();
		this.szRejecterName	= "";
		
		// Flags hold the character code of '0', not the number 0; the have*Comment checks compare
		// against '1'.
		this.cAssignedFlag		= '0';
		this.cAssignCommentFlag	= '0';
		this.cBroadCommentFlag	= '0';
		this.cReturnCommentFlag	= '0';
		this.cSendMethod	= '0';
		
		this.hsReplyID		= new HS_ID();
		// A one-character default makes getPackType return '0', and setSzSendAttr(int, char)
		// ignores any index above 0 until a longer string is set.
		this.szSendAttr		= "0";
		
		setTableID(5);
	}
	
	// for Field(boolean)
	public boolean haveReturnComment() {
		return cReturnCommentFlag == '1';
	}
	public boolean haveAssignComment() {
		return cAssignCommentFlag == '1';
	}
	
	public boolean haveBroadComment() {
		return cBroadCommentFlag == '1';
	}
	
	/**
	 * 역할 : 회람대상자의 발송정보인 경우 참을 리턴
	 */
	public boolean isBroadDeptDoc() {
		// True whenever hsBroadDeptID is not the null ID.
		return hsBroadDeptID.isNullID() == false;
	}
	
	public boolean isSendTypeAudit() {
		return 6 == uwSendType;
	}

	public boolean isSendTypeDeliberate() {
		return 12 == uwSendType;
	}
	
	public boolean isSendTypeAgree() {
		return 5 == uwSendType;
	}
	
	public boolean isRecDocStatusReady() {
		return 2 == ulRecDocStatus;
	}
	
	public boolean isRecDocStatusReject() {
		return 16 == ulRecDocStatus;
	}
	
	public boolean isRecDocStatusFinish() {
		return 8 == ulRecDocStatus;
	}
	
	public boolean isRecDocStatusReceipt() {
		return 4 == ulRecDocStatus;
	}
	
	/**
	 * True only for status 16 with send type 4 or 2. For example, status 16 and type 2 give true,
	 * while status 2 and type 2 give false.
	 */
	public boolean isDocTypeForeignReject() {
		boolean isForeign = false;
		
		if ( isRecDocStatusReject() ) {
			if (4 == uwSendType)
				isForeign = true;
			else if ( 2 == uwSendType )
				isForeign = true;
		}
		return isForeign;
	}

	/**
	 * True only for status 2 with send type 3 or 1.
	 */
	public boolean isDocTypeSendBroadReady() {
		boolean isSendBroad = false;
		
		if ( isRecDocStatusReady() ) {
			if (3 == uwSendType)
				isSendBroad = true;
			else if ( 1 == uwSendType )
				isSendBroad = true;
		}
		return isSendBroad;
	}
	
	/**
	 * True only for status 2 with send type 4 or 2, the same send types that
	 * isDocTypeForeignReject checks.
	 */
	public boolean isDocTypeSendBroadForeignReady() {
		boolean isSendBroadForeign = false;
		
		if ( isRecDocStatusReady() ) {
			if (4 == uwSendType)
				isSendBroadForeign = true;
			else if ( 2 == uwSendType )
				isSendBroadForeign = true;
		}
		return isSendBroadForeign;
	}
	
	/**
	 * 역할 : 수신문서 등록번호(ulRegNo)설정 여부를 리턴한다.
	 */
	public boolean isRegNoValid() {
		return (0 != ulRegNo);
	}
	
	/**
	 * 역할 : 결재정보로 부터 SendInfo를 생성한다.
	 * @param ai
	 */
	public SendInfo(ApprovalInfo ai) {
		this();
		
		// Column 1 (hsApprID) takes ai.hsOrgApprID and column 18 (hsReceiptApprID) takes
		// ai.hsApprID. Column 29 (tReceiptBaseDate) takes the draft date and column 40 takes
		// szNumAttr, while hsSendID is copied with set instead of setAttr.
		SetField.setAttr(this, 1, ai.hsOrgApprID);
		this.hsSendID.set(ai.hsSendID);
		SetField.setAttr(this, 18, ai.hsApprID);
		SetField.setAttr(this, 29, ai.tDraftDate);
		SetField.setAttr(this, 40, ai.szNumAttr);
	}

	/**
	 * 역할 : BizObj의 getParamValue를 Override한다.
	 */
	public Object getParamValue(int nCID) { 
		// Any ID outside 0 to 46 returns "". For example, ID 3 with uwSendType 6 returns Integer
		// 6, and ID 12 returns tSendDate as an SQL date.
		switch(nCID)
		{
		case 0:
			return hsSendID.toString();
		case 1:
			return hsApprID.toString(); 
		case 2: 
			return hsContentID.toString();
		case 3:			
			return new Integer(uwSendType);
		case 4:
			return hsParSendID.toString();
		case 5:	
			return new Integer(ulRecDocStatus);
		case 6:
			return hsRecID.toString();	
		case 7:
			return szRecName;	
		case 8:
			return hsSenderID.toString();
		case 9:
			return szSenderName;
		case 10:
			return hsSendDeptID.toString();
		case 11:
			return szSendDeptName;
		case 12:
			return tSendDate.toSqlDate();
		case 13:
			return tDocReceiveDate.toSqlDate();
		case 14:
			return tProcReceiveDate.toSqlDate();
		case 15:
			return tApprovalDate.toSqlDate();
		case 16:	
			// Flags 16, 17 and 22 turn any value other than '1' into "0". Columns 20 and 21 return
			// the raw byte as a one-character string.
			return haveBroadComment() ? "1" : "0";
		case 17:	
			return haveReturnComment() ? "1" : "0";
		case 18:
			return hsReceiptApprID.toString();
		case 19:
			return new Integer(ulRecDeptStatus);
		case 20:	
			return new Character((char)cSendMethod).toString();
		case 21:	
			return new Character((char)cAssignedFlag).toString();
		case 22:
			return haveAssignComment() ? "1" : "0";
		case 23:
			return szBroadNo;
		case 24: 
			return szBroadComment;
		case 25:
			return szReturnComment;
		case 26:
			return szAssignComment; 
		case 27:
			return hsAssignUserID.toString();
		case 28:
			return szAssignUserName;
		case 29:
			return tReceiptBaseDate.toSqlDate();
		case 30:
			return new Integer(ulRegNo);
		case 31:
			return tResendReqDate.toSqlDate();
		case 32:
			return tBroadDate.toSqlDate();
		case 33:
			return hsBroadUserID.toString();
		case 34:
			return szBroadUserName;
		case 35:
			return hsBroadDeptID.toString();
		case 36:
			return szBroadDeptName;
		case 37:
			return tRejectDate.toSqlDate();
		case 38:
			return hsUnderTakerID.toString();
		case 39:
			return szUnderTakerName;
		case 40:
			return szNumAttr;
		case 41:
			return szXDocID;
		case 42:
			return szXFromCode;
		case 43:
			return hsRejecterID.toString();
		case 44:
			return szRejecterName;
		case 45:
			return hsReplyID.toString();
		case 46:
			return szSendAttr;
		default:
			return "";
		}  
	} 
	
	public char getPackType() {
		// An empty szSendAttr yields '0', the same as the default.
		if ( szSendAttr.length() > 0 ) 
			return szSendAttr.charAt(0);
		else
			return '0';
	}
	
	public static void main(String[] args) {
	}
	
	/**
	 * szSendAttr의 sendAttrIndex 위치 문자를 value로 변경한다.
	 * @param sendAttrIndex
	 * @param value
	 */
	public void setSzSendAttr(int sendAttrIndex, char value) {
		// Nothing changes when the index is past the end or the character already matches. For
		// example, "0" with index 1 stays "0", and "100" with index 2 and value '1' becomes "101".
		// A negative index would reach setCharAt and throw.
		if ( szSendAttr.length() <= sendAttrIndex || szSendAttr.charAt(sendAttrIndex) == value ) {
			// 인덱스가 범위를 벗어났거나 수정하려는 값과 동일함.
			if ( logger.isDebugEnabled() ) {
					logger.debug("[SendInfo.szSendAttr] 수정하려는 값과 동일함., DOCATTR = " + szSendAttr);
			}
		}
		else {
			if ( logger.isDebugEnabled() ) {
					logger.debug("[SendInfo.szSendAttr] DOCATTR[" + sendAttrIndex + "]를 " + value + " 으로 세팅, ORG DOCATTR = " + szSendAttr);
			}
			StringBuffer sendAttr = new StringBuffer(szSendAttr);
			sendAttr.setCharAt(sendAttrIndex, value);
			setSzSendAttr(sendAttr.toString());
			if ( logger.isDebugEnabled() ) {
					logger.debug("[SendInfo.szSendAttr] CHANGED DOCATTR = " + szSendAttr);
			}
		}
	}

	/**
	 * 역할 : 기안문서 경우 true
	 */
	public boolean isPubDocType() { 
		// True when the first character of szSendAttr is '1'.
		return '1' == getPackType();
	}
	
	public void setSzSendAttr(String string) {
		szSendAttr = string;
	}
	
	public boolean isOfficeDocType() {
		// True when the first character of szSendAttr is '2'.
		return '2' == getPackType();
	}

	public String getSzSendAttr() {
		return szSendAttr;
	}
}
