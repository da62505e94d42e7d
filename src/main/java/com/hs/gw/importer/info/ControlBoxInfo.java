/*
 * Control box record: a serializable BizObj whose public fields hold one entry's IDs, names, dates
 * and counters. The static initializer resolves the names in decFNames into Field objects once per
 * class. getDeclaredFields hands that shared array to callers. The constructor gives every
 * object-typed field an empty HS_ID, an empty string or a zero HDDate, leaving primitives at zero.
 */
package com.hs.gw.importer.info;

import com.hs.frmwk.util.ClassUtils;
import com.hs.gw.common.BizObj;
import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;

import java.io.Serializable;
import java.lang.reflect.Field;

public class ControlBoxInfo extends BizObj implements Serializable {

	static final long serialVersionUID = 6005002000L;
	/**
	 * Each name must match a public field below exactly; a field left out of this list is not in
	 * the array getDeclaredFields returns.
	 */
	private static final String decFNames[] = new String[]{
		"ulSerialNumber",
		"hsDMsgID",
		"hsSMsgID",
		"uwMsgType",
		"ulMsgFlag",
		"uwSancFlag",
		"uwControlStatus",
		"uwControlPtr",
		"szSubject",
		"hsDrafterID",
		"szDrafterName",
		"hsDraftDeptID",
		"szDraftDeptName",
		"szKeyword",
		"uwPreserveYear",
		"tControlClientDate",
		"tControlFinishDate",
		"uwSecurity",
		"uwControlCount",
		"uwAttachCount",
		"uwRecDeptCount",
		"uwSendMethod",
		"hsReceiptDeptID",
		"szReceiptDeptName",
		"ulDocFlag",
		"szCompleteDocCode",
		"hsOrgMsgID",
		"hsFormID",
		"szFormName",
		"uwSihaengDocCount",
		"uwBoxType",
		"ulForeignDoc",
		"hsControlDeptID",
		"szControlDeptName",
		"hsControllerID",
		"szControllerName",
		"hsPassDeptID",
		"szPassDeptName",
		"uwPreserveYear2",
		"uwSecurity2",
		"hsApprID"
	};
	private static Field decFields[] = null;
	
	static{
		// Any exception from the lookup is swallowed, leaving decFields null, and
		// getDeclaredFields then returns that null.
		try{
			decFields = ClassUtils.getFields(ControlBoxInfo.class, decFNames);
		}catch(Exception e){}
	}
	
	public int ulSerialNumber;
	public HS_ID hsDMsgID;
	public HS_ID hsSMsgID;
	public short uwMsgType;
	public int ulMsgFlag;
	public short uwSancFlag;
	public short uwControlStatus;
	public short uwControlPtr;
	public String szSubject;
	public HS_ID hsDrafterID;
	public String szDrafterName;
	public HS_ID hsDraftDeptID;
	public String szDraftDeptName;
	public String szKeyword;
	public short uwPreserveYear;
	public HDDate tControlClientDate;
	public HDDate tControlFinishDate;
	public short uwSecurity;
	public short uwControlCount;
	public short uwAttachCount;
	public short uwRecDeptCount;
	public short uwSendMethod;
	public HS_ID hsReceiptDeptID;
	public String szReceiptDeptName;
	public int ulDocFlag;
	public String szCompleteDocCode;
	public HS_ID hsOrgMsgID;
	public HS_ID hsFormID;
	public String szFormName;
	public short uwSihaengDocCount;
	public short uwBoxType;
	public int ulForeignDoc;
	public HS_ID hsControlDeptID;
	public String szControlDeptName;
	public HS_ID hsControllerID;
	public String szControllerName;
	public HS_ID hsPassDeptID;
	public String szPassDeptName;
	public short uwPreserveYear2;
	public short uwSecurity2;
	public HS_ID hsApprID;
	
	/**
	 * Dates start at HDDate(0l), not the no-argument HDDate that DocBoxInfo uses, and no object
	 * field is left null.
	 */
	public ControlBoxInfo() {
		hsDMsgID = new HS_ID();
		hsSMsgID = new HS_ID();
		szSubject = "";
		hsDrafterID = new HS_ID();
		szDrafterName = "";
		hsDraftDeptID = new HS_ID();
		szDraftDeptName = "";
		szKeyword = "";
		tControlClientDate = new HDDate(0l);
		tControlFinishDate = new HDDate(0l);
		hsReceiptDeptID = new HS_ID();
		szReceiptDeptName = "";
		szCompleteDocCode = "";
		hsOrgMsgID = new HS_ID();
		hsFormID = new HS_ID();
		szFormName = "";
		hsControlDeptID = new HS_ID();
		szControlDeptName = "";
		hsControllerID = new HS_ID();
		szControllerName = "";
		hsPassDeptID = new HS_ID();
		szPassDeptName = "";
		hsApprID = new HS_ID();
	}

	/**
	 * Returns the shared static array itself, so every instance and caller sees the same Field
	 * objects.
	 */
	public Field[] getDeclaredFields() {
		return(decFields);
	}

}
