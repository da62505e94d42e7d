/*
 * Document box record: a serializable BizObj with public fields for an entry's save department,
 * participants, dates, counters, codes and flags. The static initializer resolves each name in
 * decFNames to a Field once when the class loads. getDeclaredFields returns that one shared array,
 * so its contents come from decFNames rather than from the field declarations. The constructor
 * sets every object field to an empty HS_ID, an empty string or a new HDDate, and every primitive
 * to zero. As a result, a new instance has no null fields.
 */
package com.hs.gw.importer.info;

import com.hs.frmwk.util.ClassUtils;
import com.hs.gw.common.BizObj;
import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;

import java.io.Serializable;
import java.lang.reflect.Field;

public class DocBoxInfo extends BizObj implements Serializable {

	static final long serialVersionUID = 6005002000L;
	/**
	 * Names here must match the public field names exactly, including spellings such as
	 * uwPreserverYear and szKeyWord. A field missing from this list is absent from the array
	 * getDeclaredFields returns.
	 */
	private static final String decFNames[] = new String[]{
		"hsSaveDeptID",
		"uwBoxType",
		"hsMsgID",
		"hsOrgID",
		"hsDrafterID",
		"szDrafterName",
		"hsDraftDeptID",
		"szDraftDeptName",
		"hsReceipterID",
		"szReceipterName",
		"hsReceiptDeptID",
		"szReceiptDeptName",
		"hsSendID",
		"szSendName",
		"hsSendDeptID",
		"szSendDeptName",
		"hsBroaderID",
		"szBroaderName",
		"hsBroadDeptID",
		"szBroadDeptName",
		"hsDamDangID",
		"szDamDangName",
		"hsAssID",
		"szAssName",
		"hsParentDeptID",
		"szParentDeptName",
		"hsControllerID",
		"szControllerName",
		"hsLastSignerID",
		"szLastSignerName",
		"szFormName",
		"hsPassDeptID",
		"szPassDeptName",
		"ulClassID",
		"szClassName",
		"tDraftDate",
		"tSignDate",
		"tExpirationDate",
		"tReadyDate",
		"tReceiptDate",
		"tFinishDate",
		"tIngueDate",
		"tWasteDate",
		"tControlClientDate",
		"tControlFinishDate",
		"tControlReadyDate",
		"tActionDate",
		"tSendDate",
		"uwAttachCount",
		"uwSecurity",
		"uwSignerCount",
		"uwReceiverCount",
		"uwPreserverYear",
		"uwSendMethod",
		"uwYear",
		"uwMsgType",
		"ulMsgFlag",
		"ulSerialNumber",
		"ulDocFlag",
		"ulAuditNumber",
		"szAttName",
		"szRemark",
		"szSubject",
		"szCompleteDocCode",
		"szBoxDocCode",
		"szKeyWord",
		"uwSrcBoxType",
		"ulForeignDoc",
		"tSecurityDate",
		"uwJeonKyulFlag",
		"szPublicFlag",
		"szXDocID",
		"tIndexDate",
		"ulPreserveYear2",
		"uwSecurity2",
		"hsFormID",
		"szDocInfoID",
		"hsApprID"
	};
	/**
	 * Filled once by the static block and shared by all instances; it stays null if that lookup
	 * throws.
	 */
	private static Field decFields[] = null;
	
	static{
		// Exceptions are swallowed so a failed lookup does not stop the class from loading; the
		// cost is a null array from getDeclaredFields.
		try{
			decFields = ClassUtils.getFields(DocBoxInfo.class, decFNames);
		}catch(Exception e){}
	}
	
	/**
	 * Most parties are stored as an HS_ID paired with a matching name string, for example
	 * hsDrafterID with szDrafterName, and both halves need setting together.
	 */
	public HS_ID hsSaveDeptID;
	public short uwBoxType;
	public HS_ID hsMsgID;
	public HS_ID hsOrgID;
	public HS_ID hsDrafterID;
	public String szDrafterName;
	public HS_ID hsDraftDeptID;
	public String szDraftDeptName;
	public HS_ID hsReceipterID;
	public String szReceipterName;
	public HS_ID hsReceiptDeptID;
	public String szReceiptDeptName;
	public HS_ID hsSendID;
	public String szSendName;
	public HS_ID hsSendDeptID;
	public String szSendDeptName;
	public HS_ID hsBroaderID;
	public String szBroaderName;
	public HS_ID hsBroadDeptID;
	public String szBroadDeptName;
	public HS_ID hsDamDangID;
	public String szDamDangName;
	public HS_ID hsAssID;
	public String szAssName;
	public HS_ID hsParentDeptID;
	public String szParentDeptName;
	public HS_ID hsControllerID;
	public String szControllerName;
	public HS_ID hsLastSignerID;
	public String szLastSignerName;
	public String szFormName;
	public HS_ID hsPassDeptID;
	public String szPassDeptName;
	public int ulClassID;
	public String szClassName;
	/**
	 * These dates start as a no-argument HDDate, while ControlBoxInfo starts its dates at
	 * HDDate(0l), so code comparing the two records should not assume equal defaults.
	 */
	public HDDate tDraftDate;
	public HDDate tSignDate;
	public HDDate tExpirationDate;
	public HDDate tReadyDate;
	public HDDate tReceiptDate;
	public HDDate tFinishDate;
	public HDDate tIngueDate;
	public HDDate tWasteDate;
	public HDDate tControlClientDate;
	public HDDate tControlFinishDate;
	public HDDate tControlReadyDate;
	public HDDate tActionDate;
	public HDDate tSendDate;
	public short uwAttachCount;
	public short uwSecurity;
	public short uwSignerCount;
	public short uwReceiverCount;
	public short uwPreserverYear;
	public short uwSendMethod;
	public short uwYear;
	public short uwMsgType;
	public int ulMsgFlag;
	public int ulSerialNumber;
	public int ulDocFlag;
	public int ulAuditNumber;
	public String szAttName;
	public String szRemark;
	public String szSubject;
	public String szCompleteDocCode;
	public String szBoxDocCode;
	public String szKeyWord;
	public short uwSrcBoxType;
	public int ulForeignDoc;
	public HDDate tSecurityDate;
	public short uwJeonKyulFlag;
	public String szPublicFlag;
	public String szXDocID;
	public HDDate tIndexDate;
	/**
	 * This field is an int, while ControlBoxInfo's uwPreserveYear2 is a short, so copying between
	 * the two records needs a narrowing cast in one direction.
	 */
	public int ulPreserveYear2;
	public short uwSecurity2;
	public HS_ID hsFormID;
	public String szDocInfoID;
	public HS_ID hsApprID;
	
	/**
	 * The zero assignments repeat Java's primitive defaults. The object fields are the ones that
	 * matter here, since any one left out would stay null.
	 */
	public DocBoxInfo() {
		hsSaveDeptID = new HS_ID();
		uwBoxType = 0;
		hsMsgID = new HS_ID();
		hsOrgID = new HS_ID();
		hsDrafterID = new HS_ID();
		szDrafterName = "";
		hsDraftDeptID = new HS_ID();
		szDraftDeptName = "";
		hsReceipterID = new HS_ID();
		szReceipterName = "";
		hsReceiptDeptID = new HS_ID();
		szReceiptDeptName = "";
		hsSendID = new HS_ID();
		szSendName = "";
		hsSendDeptID = new HS_ID();
		szSendDeptName = "";
		hsBroaderID = new HS_ID();
		szBroaderName = "";
		hsBroadDeptID = new HS_ID();
		szBroadDeptName = "";
		hsDamDangID = new HS_ID();
		szDamDangName = "";
		hsAssID = new HS_ID();
		szAssName = "";
		hsParentDeptID = new HS_ID();
		szParentDeptName = "";
		hsControllerID = new HS_ID();
		szControllerName = "";
		hsLastSignerID = new HS_ID();
		szLastSignerName = "";
		szFormName = "";
		hsPassDeptID = new HS_ID();
		szPassDeptName = "";
		ulClassID = 0;
		szClassName = "";
		tDraftDate = new HDDate();
		tSignDate = new HDDate();
		tExpirationDate = new HDDate();
		tReadyDate = new HDDate();
		tReceiptDate = new HDDate();
		tFinishDate = new HDDate();
		tIngueDate = new HDDate();
		tWasteDate = new HDDate();
		tControlClientDate = new HDDate();
		tControlFinishDate = new HDDate();
		tControlReadyDate = new HDDate();
		tActionDate = new HDDate();
		tSendDate = new HDDate();
		uwAttachCount = 0;
		uwSecurity = 0;
		uwSignerCount = 0;
		uwReceiverCount = 0;
		uwPreserverYear = 0;
		uwSendMethod = 0;
		uwYear = 0;
		uwMsgType = 0;
		ulMsgFlag = 0;
		ulSerialNumber = 0;
		ulDocFlag = 0;
		ulAuditNumber = 0;
		szAttName = "";
		szRemark = "";
		szSubject = "";
		szCompleteDocCode = "";
		szBoxDocCode = "";
		szKeyWord = "";
		uwSrcBoxType = 0;
		ulForeignDoc = 0;
		tSecurityDate = new HDDate();
		uwJeonKyulFlag = 0;
		szPublicFlag = "";
		szXDocID = "";
		tIndexDate = new HDDate();
		ulPreserveYear2 = 0;
		uwSecurity2 = 0;
		hsFormID = new HS_ID();
		szDocInfoID = "";
		hsApprID = new HS_ID();
	}

	/**
	 * Returns the shared static array itself, not a copy, so a caller that changes its elements
	 * changes what every later call sees.
	 */
	public Field[] getDeclaredFields() {
		return(decFields);
	}
}
