/*
 * Maps XML tag names to element-processor objects for four kinds of target document, chosen by a
 * numeric target type. A static initializer first builds one base table that creates every
 * processor instance, then fills four narrower tables by copying references out of that base table
 * under chosen keys. getHoxElemProc picks one of the four tables from the target type and looks
 * the tag name up in it, giving null when the type is not 1 to 4 or the tag is not in that table.
 * The tables are filled once when the class initializes and are only read afterwards in this code,
 * so callers need no setup call first.
 */
package com.hs.gw.service.xml.hox;

import java.util.HashMap;

/**
 * Holds only static tables and one static lookup method; an instance made with the public
 * constructor carries no state of its own.
 */
public class HOXElemMap {

	/**
	 * Master table from tag name to processor instance and the only place processors are created;
	 * every other table gets its values from here by key. It is a raw HashMap, so values come back
	 * as Object and the lookup method casts them to IHOXElemProc.
	 */
	private static final HashMap hmBaseElemHashMap;
	/**
	 * Table used for target type 1; it holds the approval-flow and document-information tags, plus
	 * sharedInfo, the auth group and the userDept tags, but none of the exam tags such as examiner
	 * or examNum.
	 */
	private static final HashMap hmAiDraftElemHashMap;
	/**
	 * Table used for target type 3, a small set built around the exam tags (examDate, examiner,
	 * examNum, examRequest, examStatus) plus identity tags such as ID, name and objectID.
	 */
	private static final HashMap hmAiExamElemHashMap;
	/**
	 * Table used for target type 2; among the four tables only this one carries attachInfo,
	 * content, docID, email, fax, rec, receiptType, XToCode, URI and recSymbolItem.
	 */
	private static final HashMap hmCiElemHashMap;
	/**
	 * Table used for target type 4, holding just element, aliasName, value and postprocess.
	 */
	private static final HashMap hmExamDetailElemHashMap;

	static {
		// The base table must be filled before any other table, because each later table is filled
		// with the base table's get result; a key read before it is put into the base table yields
		// null, since HashMap.get returns null for a missing key.
		hmBaseElemHashMap = new HashMap();
		// Each processor is created once here, and every later table that lists the same key
		// stores this same object, so one instance serves all target types that use it and any
		// state it holds is shared between them. Putting a key twice would replace the earlier
		// processor, and the later tables would pick up whichever was put last.
		HOXElemMap.hmBaseElemHashMap.put("absent", new HOXElemProcAbsent());
		HOXElemMap.hmBaseElemHashMap.put("apprID", new HOXElemProcApprID());
		HOXElemMap.hmBaseElemHashMap.put("approvalDate", new HOXElemProcApprovalDate());
		HOXElemMap.hmBaseElemHashMap.put("approvalFlag", new HOXElemProcApprovalFlag());
		HOXElemMap.hmBaseElemHashMap.put("approvalFlow", new HOXElemProcApprovalFlow());
		HOXElemMap.hmBaseElemHashMap.put("approvalStatus", new HOXElemProcApprovalStatus());
		HOXElemMap.hmBaseElemHashMap.put("approvalType", new HOXElemProcApprovalType());
		HOXElemMap.hmBaseElemHashMap.put("attachInfo", new HOXElemProcAttachInfo());
		HOXElemMap.hmBaseElemHashMap.put("auditDeptID", new HOXElemProcAuditDeptID());
		HOXElemMap.hmBaseElemHashMap.put("bizUnitCode", new HOXElemProcBizUnitCode());
		HOXElemMap.hmBaseElemHashMap.put("broadNumber", new HOXElemProcBroadNumber());
		HOXElemMap.hmBaseElemHashMap.put("cellName", new HOXElemProcCellName());
		HOXElemMap.hmBaseElemHashMap.put("cellFormat", new HOXElemProcCellFormat());
		HOXElemMap.hmBaseElemHashMap.put("classificationNumber", new HOXElemProcClassificationNumber());
		HOXElemMap.hmBaseElemHashMap.put("clientInfo", new HOXElemProcClientInfo());
		HOXElemMap.hmBaseElemHashMap.put("content", new HOXElemProcContent());
		HOXElemMap.hmBaseElemHashMap.put("current", new HOXElemProcCurrent());
		HOXElemMap.hmBaseElemHashMap.put("date", new HOXElemProcDate());
		HOXElemMap.hmBaseElemHashMap.put("dirty", new HOXElemProcDirty());
		HOXElemMap.hmBaseElemHashMap.put("displayDocNumber", new HOXElemProcDisplayDocNumber());
		HOXElemMap.hmBaseElemHashMap.put("docID", new HOXElemProcDocID());
		HOXElemMap.hmBaseElemHashMap.put("docInfo", new HOXElemProcDocInfo());
		HOXElemMap.hmBaseElemHashMap.put("draftDate", new HOXElemProcDraftDate());
		HOXElemMap.hmBaseElemHashMap.put("draftApprID", new HOXElemProcDraftApprID());
		HOXElemMap.hmBaseElemHashMap.put("email", new HOXElemProcEmail());
		HOXElemMap.hmBaseElemHashMap.put("enforceDate", new HOXElemProcEnforceDate());
		HOXElemMap.hmBaseElemHashMap.put("enforceKeepPeriod", new HOXElemProcEnforceKeepPeriod());
		HOXElemMap.hmBaseElemHashMap.put("enforceType", new HOXElemProcEnforceType());
		HOXElemMap.hmBaseElemHashMap.put("examDate", new HOXElemProcExamDate());
		HOXElemMap.hmBaseElemHashMap.put("examFlag", new HOXElemProcExamFlag());
		HOXElemMap.hmBaseElemHashMap.put("examiner", new HOXElemProcExaminer());
		HOXElemMap.hmBaseElemHashMap.put("examNum", new HOXElemProcExamNum());
		HOXElemMap.hmBaseElemHashMap.put("examRequest", new HOXElemProcExamRequest());
		HOXElemMap.hmBaseElemHashMap.put("examStatus", new HOXElemProcExamStatus());
		HOXElemMap.hmBaseElemHashMap.put("exchangeItem", new HOXElemProcExchangeItem());
		HOXElemMap.hmBaseElemHashMap.put("fax", new HOXElemProcFax());
		HOXElemMap.hmBaseElemHashMap.put("formID", new HOXElemProcFormID());
		HOXElemMap.hmBaseElemHashMap.put("formName", new HOXElemProcFormName());
		HOXElemMap.hmBaseElemHashMap.put("formType", new HOXElemProcFormType());
		// Keys are matched exactly and case-sensitively against the tag name, so a tag spelled
		// "id" would not find this entry.
		HOXElemMap.hmBaseElemHashMap.put("ID", new HOXElemProcID());
		HOXElemMap.hmBaseElemHashMap.put("keepPeriod", new HOXElemProcKeepPeriod());
		HOXElemMap.hmBaseElemHashMap.put("keywordItem", new HOXElemProcKeywordItem());
		HOXElemMap.hmBaseElemHashMap.put("modification", new HOXElemProcModification());
		HOXElemMap.hmBaseElemHashMap.put("name", new HOXElemProcName());
		HOXElemMap.hmBaseElemHashMap.put("number", new HOXElemProcNumber());
		HOXElemMap.hmBaseElemHashMap.put("objectID", new HOXElemProcObjectID());
		HOXElemMap.hmBaseElemHashMap.put("orgApprID", new HOXElemProcOrgApprID());
		HOXElemMap.hmBaseElemHashMap.put("orgDraftDeptID", new HOXElemProcOrgDraftDeptID());
		HOXElemMap.hmBaseElemHashMap.put("orgID", new HOXElemProcOrgID());
		HOXElemMap.hmBaseElemHashMap.put("pageCnt", new HOXElemProcPageCnt());
		HOXElemMap.hmBaseElemHashMap.put("participant", new HOXElemProcParticipant());
		HOXElemMap.hmBaseElemHashMap.put("position", new HOXElemProcPosition());
		HOXElemMap.hmBaseElemHashMap.put("previewInfo", new HOXElemProcPreviewInfo());
		HOXElemMap.hmBaseElemHashMap.put("publicationFlag", new HOXElemProcPublicationFlag());
		HOXElemMap.hmBaseElemHashMap.put("publicRestric", new HOXElemProcPublicRestric());
		HOXElemMap.hmBaseElemHashMap.put("rec", new HOXElemProcRec());
		HOXElemMap.hmBaseElemHashMap.put("receiptType", new HOXElemProcReceiptType());
		HOXElemMap.hmBaseElemHashMap.put("regNumber", new HOXElemProcRegNumber());
		HOXElemMap.hmBaseElemHashMap.put("rejectedApprID", new HOXElemProcRejectedApprID());
		HOXElemMap.hmBaseElemHashMap.put("reportEtcType", new HOXElemProcReportEtcType());
		HOXElemMap.hmBaseElemHashMap.put("requestDate", new HOXElemProcRequestDate());
		HOXElemMap.hmBaseElemHashMap.put("returnDueDate", new HOXElemProcReturnDueDate());
		HOXElemMap.hmBaseElemHashMap.put("returnOrgApprID", new HOXElemProcReturnOrgApprID());
		HOXElemMap.hmBaseElemHashMap.put("returnOrgDeptID", new HOXElemProcReturnOrgDeptID());
		HOXElemMap.hmBaseElemHashMap.put("saveDeptID", new HOXElemProcSaveDeptID());
		HOXElemMap.hmBaseElemHashMap.put("securityExpireDate", new HOXElemProcSecurityExpireDate());
		HOXElemMap.hmBaseElemHashMap.put("securityLevel", new HOXElemProcSecurityLevel());
		HOXElemMap.hmBaseElemHashMap.put("sendDate", new HOXElemProcSendDate());
		HOXElemMap.hmBaseElemHashMap.put("sendID", new HOXElemProcSendID());
		HOXElemMap.hmBaseElemHashMap.put("serverID", new HOXElemProcServerID());
		HOXElemMap.hmBaseElemHashMap.put("sequence", new HOXElemProcSequence());
		HOXElemMap.hmBaseElemHashMap.put("signerLevel", new HOXElemProcSignerLevel());
		HOXElemMap.hmBaseElemHashMap.put("signerFlag", new HOXElemProcSignerFlag());
		HOXElemMap.hmBaseElemHashMap.put("signlessCode", new HOXElemProcSignlessCode());
		HOXElemMap.hmBaseElemHashMap.put("size", new HOXElemProcSize());
		HOXElemMap.hmBaseElemHashMap.put("specialDoc", new HOXElemProcSpecialDoc());
		HOXElemMap.hmBaseElemHashMap.put("specialItem", new HOXElemProcSpecialItem());
		HOXElemMap.hmBaseElemHashMap.put("status", new HOXElemProcStatus());
		HOXElemMap.hmBaseElemHashMap.put("stampName", new HOXElemProcStampName());
		HOXElemMap.hmBaseElemHashMap.put("templateFlag", new HOXElemProcTemplateFlag());
		HOXElemMap.hmBaseElemHashMap.put("title", new HOXElemProcTitle());
		HOXElemMap.hmBaseElemHashMap.put("type", new HOXElemProcType());
		HOXElemMap.hmBaseElemHashMap.put("typeID", new HOXElemProcTypeID());
		HOXElemMap.hmBaseElemHashMap.put("wordType", new HOXElemProcWordType());
		HOXElemMap.hmBaseElemHashMap.put("XToCode", new HOXElemProcXToCode());

		// These three entries, plus postprocess, make up the whole of the type 4 table.
		HOXElemMap.hmBaseElemHashMap.put("element", new HOXElemProcElement());
		HOXElemMap.hmBaseElemHashMap.put("aliasName", new HOXElemProcAliasName());
		HOXElemMap.hmBaseElemHashMap.put("value", new HOXElemProcValue());

		// postprocess is the only key present in all four narrower tables, so every target type
		// resolves it to this single instance.
		HOXElemMap.hmBaseElemHashMap.put("postprocess", new HOXElemProcPostProcess());

		// The two userDept keys appear in the type 1 table only.
		HOXElemMap.hmBaseElemHashMap.put("userDeptID", new HOXElemProcUserDeptID());
		HOXElemMap.hmBaseElemHashMap.put("userDeptName", new HOXElemProcUserDeptName());

		// URI is copied into the type 2 table only, and sharedInfo into the type 1 table only.
		HOXElemMap.hmBaseElemHashMap.put("URI", new HOXElemProcURI());
		HOXElemMap.hmBaseElemHashMap.put("sharedInfo", new HOXElemProcSharedInfo());

		// flag appears in the type 1 and type 2 tables, not in the exam tables.
		HOXElemMap.hmBaseElemHashMap.put("flag", new HOXElemProcFlag());

		// This group of six keys is copied into the type 1 table only.
		HOXElemMap.hmBaseElemHashMap.put("auth", new HOXElemProcAuth());
		HOXElemMap.hmBaseElemHashMap.put("bodyDelete", new HOXElemProcBodyDelete());
		HOXElemMap.hmBaseElemHashMap.put("bodyModify", new HOXElemProcBodyModify());
		HOXElemMap.hmBaseElemHashMap.put("bodyView", new HOXElemProcBodyView());
		HOXElemMap.hmBaseElemHashMap.put("listView", new HOXElemProcListView());
		HOXElemMap.hmBaseElemHashMap.put("authmng", new HOXElemProcAuthMng());

		// recSymbolItem appears in the type 2 table only.
		HOXElemMap.hmBaseElemHashMap.put("recSymbolItem", new HOXElemProcRecSymbolItem());

		// Filled by reference copying from the base table; a key listed here that has no base
		// entry gets a null value, which the lookup method returns just as it would for an unknown
		// tag.
		hmAiDraftElemHashMap = new HashMap();
		// For example, getHoxElemProc(1, t, "absent") returns the very HOXElemProcAbsent object
		// created in the base block, not a new one.
		HOXElemMap.hmAiDraftElemHashMap.put("absent", HOXElemMap.hmBaseElemHashMap.get("absent"));
		HOXElemMap.hmAiDraftElemHashMap.put("apprID", HOXElemMap.hmBaseElemHashMap.get("apprID"));
		HOXElemMap.hmAiDraftElemHashMap.put("approvalDate", HOXElemMap.hmBaseElemHashMap.get("approvalDate"));
		HOXElemMap.hmAiDraftElemHashMap.put("approvalFlag", HOXElemMap.hmBaseElemHashMap.get("approvalFlag"));
		HOXElemMap.hmAiDraftElemHashMap.put("approvalFlow", HOXElemMap.hmBaseElemHashMap.get("approvalFlow"));
		HOXElemMap.hmAiDraftElemHashMap.put("approvalStatus", HOXElemMap.hmBaseElemHashMap.get("approvalStatus"));
		HOXElemMap.hmAiDraftElemHashMap.put("approvalType", HOXElemMap.hmBaseElemHashMap.get("approvalType"));
		HOXElemMap.hmAiDraftElemHashMap.put("auditDeptID", HOXElemMap.hmBaseElemHashMap.get("auditDeptID"));
		HOXElemMap.hmAiDraftElemHashMap.put("bizUnitCode", HOXElemMap.hmBaseElemHashMap.get("bizUnitCode"));
		HOXElemMap.hmAiDraftElemHashMap.put("cellName", HOXElemMap.hmBaseElemHashMap.get("cellName"));
		HOXElemMap.hmAiDraftElemHashMap.put("cellFormat", HOXElemMap.hmBaseElemHashMap.get("cellFormat"));
		HOXElemMap.hmAiDraftElemHashMap.put("classificationNumber", HOXElemMap.hmBaseElemHashMap.get("classificationNumber"));
		HOXElemMap.hmAiDraftElemHashMap.put("clientInfo", HOXElemMap.hmBaseElemHashMap.get("clientInfo"));
		HOXElemMap.hmAiDraftElemHashMap.put("current", HOXElemMap.hmBaseElemHashMap.get("current"));
		HOXElemMap.hmAiDraftElemHashMap.put("date", HOXElemMap.hmBaseElemHashMap.get("date"));
		HOXElemMap.hmAiDraftElemHashMap.put("deadline", HOXElemMap.hmBaseElemHashMap.get("deadline"));
		HOXElemMap.hmAiDraftElemHashMap.put("dirty", HOXElemMap.hmBaseElemHashMap.get("dirty"));
		HOXElemMap.hmAiDraftElemHashMap.put("displayDocNumber", HOXElemMap.hmBaseElemHashMap.get("displayDocNumber"));
		HOXElemMap.hmAiDraftElemHashMap.put("docInfo", HOXElemMap.hmBaseElemHashMap.get("docInfo"));
		HOXElemMap.hmAiDraftElemHashMap.put("draftDate", HOXElemMap.hmBaseElemHashMap.get("draftDate"));
		HOXElemMap.hmAiDraftElemHashMap.put("draftApprID", HOXElemMap.hmBaseElemHashMap.get("draftApprID"));
		HOXElemMap.hmAiDraftElemHashMap.put("enforceDate", HOXElemMap.hmBaseElemHashMap.get("enforceDate"));
		HOXElemMap.hmAiDraftElemHashMap.put("enforceKeepPeriod", HOXElemMap.hmBaseElemHashMap.get("enforceKeepPeriod"));
		HOXElemMap.hmAiDraftElemHashMap.put("enforceType", HOXElemMap.hmBaseElemHashMap.get("enforceType"));
		HOXElemMap.hmAiDraftElemHashMap.put("exchangeItem", HOXElemMap.hmBaseElemHashMap.get("exchangeItem"));
		HOXElemMap.hmAiDraftElemHashMap.put("formID", HOXElemMap.hmBaseElemHashMap.get("formID"));
		HOXElemMap.hmAiDraftElemHashMap.put("formName", HOXElemMap.hmBaseElemHashMap.get("formName"));
		HOXElemMap.hmAiDraftElemHashMap.put("formType", HOXElemMap.hmBaseElemHashMap.get("formType"));
		HOXElemMap.hmAiDraftElemHashMap.put("ID", HOXElemMap.hmBaseElemHashMap.get("ID"));
		HOXElemMap.hmAiDraftElemHashMap.put("keepPeriod", HOXElemMap.hmBaseElemHashMap.get("keepPeriod"));
		HOXElemMap.hmAiDraftElemHashMap.put("keywordItem", HOXElemMap.hmBaseElemHashMap.get("keywordItem"));
		HOXElemMap.hmAiDraftElemHashMap.put("modification", HOXElemMap.hmBaseElemHashMap.get("modification"));
		HOXElemMap.hmAiDraftElemHashMap.put("name", HOXElemMap.hmBaseElemHashMap.get("name"));
		HOXElemMap.hmAiDraftElemHashMap.put("number", HOXElemMap.hmBaseElemHashMap.get("number"));
		HOXElemMap.hmAiDraftElemHashMap.put("objectID", HOXElemMap.hmBaseElemHashMap.get("objectID"));
		HOXElemMap.hmAiDraftElemHashMap.put("orgApprID", HOXElemMap.hmBaseElemHashMap.get("orgApprID"));
		HOXElemMap.hmAiDraftElemHashMap.put("orgDraftDeptID", HOXElemMap.hmBaseElemHashMap.get("orgDraftDeptID"));
		HOXElemMap.hmAiDraftElemHashMap.put("orgID", HOXElemMap.hmBaseElemHashMap.get("orgID"));
		HOXElemMap.hmAiDraftElemHashMap.put("pageCnt", HOXElemMap.hmBaseElemHashMap.get("pageCnt"));
		HOXElemMap.hmAiDraftElemHashMap.put("participant", HOXElemMap.hmBaseElemHashMap.get("participant"));
		HOXElemMap.hmAiDraftElemHashMap.put("position", HOXElemMap.hmBaseElemHashMap.get("position"));
		HOXElemMap.hmAiDraftElemHashMap.put("previewInfo", HOXElemMap.hmBaseElemHashMap.get("previewInfo"));
		HOXElemMap.hmAiDraftElemHashMap.put("publicationFlag", HOXElemMap.hmBaseElemHashMap.get("publicationFlag"));
		HOXElemMap.hmAiDraftElemHashMap.put("publicRestric", HOXElemMap.hmBaseElemHashMap.get("publicRestric"));
		HOXElemMap.hmAiDraftElemHashMap.put("regNumber", HOXElemMap.hmBaseElemHashMap.get("regNumber"));
		HOXElemMap.hmAiDraftElemHashMap.put("rejectedApprID", HOXElemMap.hmBaseElemHashMap.get("rejectedApprID"));
		HOXElemMap.hmAiDraftElemHashMap.put("saveDeptID", HOXElemMap.hmBaseElemHashMap.get("saveDeptID"));
		HOXElemMap.hmAiDraftElemHashMap.put("securityExpireDate", HOXElemMap.hmBaseElemHashMap.get("securityExpireDate"));
		HOXElemMap.hmAiDraftElemHashMap.put("securityLevel", HOXElemMap.hmBaseElemHashMap.get("securityLevel"));
		HOXElemMap.hmAiDraftElemHashMap.put("sendDate", HOXElemMap.hmBaseElemHashMap.get("sendDate"));
		HOXElemMap.hmAiDraftElemHashMap.put("sendID", HOXElemMap.hmBaseElemHashMap.get("sendID"));
		HOXElemMap.hmAiDraftElemHashMap.put("serverID", HOXElemMap.hmBaseElemHashMap.get("serverID"));
		HOXElemMap.hmAiDraftElemHashMap.put("signerLevel", HOXElemMap.hmBaseElemHashMap.get("signerLevel"));
		HOXElemMap.hmAiDraftElemHashMap.put("signerFlag", HOXElemMap.hmBaseElemHashMap.get("signerFlag"));
		HOXElemMap.hmAiDraftElemHashMap.put("signlessCode", HOXElemMap.hmBaseElemHashMap.get("signlessCode"));
		HOXElemMap.hmAiDraftElemHashMap.put("size", HOXElemMap.hmBaseElemHashMap.get("size"));
		HOXElemMap.hmAiDraftElemHashMap.put("specialDoc", HOXElemMap.hmBaseElemHashMap.get("specialDoc"));
		HOXElemMap.hmAiDraftElemHashMap.put("specialItem", HOXElemMap.hmBaseElemHashMap.get("specialItem"));
		// Like every entry here, the value is whatever the base table holds for this key at this
		// point, or null if it holds nothing.
		HOXElemMap.hmAiDraftElemHashMap.put("src", HOXElemMap.hmBaseElemHashMap.get("src"));
		HOXElemMap.hmAiDraftElemHashMap.put("returnDueDate", HOXElemMap.hmBaseElemHashMap.get("returnDueDate"));
		HOXElemMap.hmAiDraftElemHashMap.put("returnOrgApprID", HOXElemMap.hmBaseElemHashMap.get("returnOrgApprID"));
		HOXElemMap.hmAiDraftElemHashMap.put("returnOrgDeptID", HOXElemMap.hmBaseElemHashMap.get("returnOrgDeptID"));
		HOXElemMap.hmAiDraftElemHashMap.put("templateFlag", HOXElemMap.hmBaseElemHashMap.get("templateFlag"));
		HOXElemMap.hmAiDraftElemHashMap.put("title", HOXElemMap.hmBaseElemHashMap.get("title"));
		HOXElemMap.hmAiDraftElemHashMap.put("type", HOXElemMap.hmBaseElemHashMap.get("type"));
		HOXElemMap.hmAiDraftElemHashMap.put("wordType", HOXElemMap.hmBaseElemHashMap.get("wordType"));
		HOXElemMap.hmAiDraftElemHashMap.put("userDeptID", HOXElemMap.hmBaseElemHashMap.get("userDeptID"));
		HOXElemMap.hmAiDraftElemHashMap.put("userDeptName", HOXElemMap.hmBaseElemHashMap.get("userDeptName"));

		HOXElemMap.hmAiDraftElemHashMap.put("sharedInfo", HOXElemMap.hmBaseElemHashMap.get("sharedInfo"));

		HOXElemMap.hmAiDraftElemHashMap.put("flag", HOXElemMap.hmBaseElemHashMap.get("flag"));

		HOXElemMap.hmAiDraftElemHashMap.put("auth", HOXElemMap.hmBaseElemHashMap.get("auth"));
		HOXElemMap.hmAiDraftElemHashMap.put("bodyDelete", HOXElemMap.hmBaseElemHashMap.get("bodyDelete"));
		HOXElemMap.hmAiDraftElemHashMap.put("bodyModify", HOXElemMap.hmBaseElemHashMap.get("bodyModify"));
		HOXElemMap.hmAiDraftElemHashMap.put("bodyView", HOXElemMap.hmBaseElemHashMap.get("bodyView"));
		HOXElemMap.hmAiDraftElemHashMap.put("listView", HOXElemMap.hmBaseElemHashMap.get("listView"));
		HOXElemMap.hmAiDraftElemHashMap.put("authmng", HOXElemMap.hmBaseElemHashMap.get("authmng"));

		HOXElemMap.hmAiDraftElemHashMap.put("stampName", HOXElemMap.hmBaseElemHashMap.get("stampName"));

		HOXElemMap.hmAiDraftElemHashMap.put("postprocess", HOXElemMap.hmBaseElemHashMap.get("postprocess"));

		// Table for target type 3; its keys overlap the type 1 table only on shared identity and
		// status tags, while the exam tags are unique to it.
		hmAiExamElemHashMap = new HashMap();
		HOXElemMap.hmAiExamElemHashMap.put("apprID", HOXElemMap.hmBaseElemHashMap.get("apprID"));
		HOXElemMap.hmAiExamElemHashMap.put("current", HOXElemMap.hmBaseElemHashMap.get("current"));
		HOXElemMap.hmAiExamElemHashMap.put("date", HOXElemMap.hmBaseElemHashMap.get("date"));
		HOXElemMap.hmAiExamElemHashMap.put("docInfo", HOXElemMap.hmBaseElemHashMap.get("docInfo"));
		HOXElemMap.hmAiExamElemHashMap.put("dirty", HOXElemMap.hmBaseElemHashMap.get("dirty"));
		HOXElemMap.hmAiExamElemHashMap.put("enforceType", HOXElemMap.hmBaseElemHashMap.get("enforceType"));
		HOXElemMap.hmAiExamElemHashMap.put("examDate", HOXElemMap.hmBaseElemHashMap.get("examDate"));
		HOXElemMap.hmAiExamElemHashMap.put("examNum", HOXElemMap.hmBaseElemHashMap.get("examNum"));
		HOXElemMap.hmAiExamElemHashMap.put("examiner", HOXElemMap.hmBaseElemHashMap.get("examiner"));
		HOXElemMap.hmAiExamElemHashMap.put("examRequest", HOXElemMap.hmBaseElemHashMap.get("examRequest"));
		HOXElemMap.hmAiExamElemHashMap.put("examStatus", HOXElemMap.hmBaseElemHashMap.get("examStatus"));
		HOXElemMap.hmAiExamElemHashMap.put("ID", HOXElemMap.hmBaseElemHashMap.get("ID"));
		HOXElemMap.hmAiExamElemHashMap.put("name", HOXElemMap.hmBaseElemHashMap.get("name"));
		HOXElemMap.hmAiExamElemHashMap.put("objectID", HOXElemMap.hmBaseElemHashMap.get("objectID"));
		HOXElemMap.hmAiExamElemHashMap.put("position", HOXElemMap.hmBaseElemHashMap.get("position"));
		HOXElemMap.hmAiExamElemHashMap.put("reportEtcType", HOXElemMap.hmBaseElemHashMap.get("reportEtcType"));
		HOXElemMap.hmAiExamElemHashMap.put("requestDate", HOXElemMap.hmBaseElemHashMap.get("requestDate"));
		HOXElemMap.hmAiExamElemHashMap.put("returnOrgApprID", HOXElemMap.hmBaseElemHashMap.get("returnOrgApprID"));
		HOXElemMap.hmAiExamElemHashMap.put("sendID", HOXElemMap.hmBaseElemHashMap.get("sendID"));
		HOXElemMap.hmAiExamElemHashMap.put("serverID", HOXElemMap.hmBaseElemHashMap.get("serverID"));
		// sequence appears in this table only; the type 1 and type 2 tables do not list it.
		HOXElemMap.hmAiExamElemHashMap.put("sequence", HOXElemMap.hmBaseElemHashMap.get("sequence"));
		HOXElemMap.hmAiExamElemHashMap.put("size", HOXElemMap.hmBaseElemHashMap.get("size"));
		HOXElemMap.hmAiExamElemHashMap.put("status", HOXElemMap.hmBaseElemHashMap.get("status"));
		HOXElemMap.hmAiExamElemHashMap.put("type", HOXElemMap.hmBaseElemHashMap.get("type"));
		HOXElemMap.hmAiExamElemHashMap.put("typeID", HOXElemMap.hmBaseElemHashMap.get("typeID"));
		HOXElemMap.hmAiExamElemHashMap.put("wordType", HOXElemMap.hmBaseElemHashMap.get("wordType"));

		// Listed here as in every other narrower table, so exam documents resolve postprocess to
		// the same instance.
		HOXElemMap.hmAiExamElemHashMap.put("postprocess", HOXElemMap.hmBaseElemHashMap.get("postprocess"));

		// Table for target type 2; it shares apprID, docInfo, dirty, enforceType, ID, name,
		// objectID, size and type with other tables but adds its own receipt and contact tags.
		hmCiElemHashMap = new HashMap();
		HOXElemMap.hmCiElemHashMap.put("apprID", HOXElemMap.hmBaseElemHashMap.get("apprID"));
		HOXElemMap.hmCiElemHashMap.put("attachInfo", HOXElemMap.hmBaseElemHashMap.get("attachInfo"));
		HOXElemMap.hmCiElemHashMap.put("content", HOXElemMap.hmBaseElemHashMap.get("content"));
		HOXElemMap.hmCiElemHashMap.put("dirty", HOXElemMap.hmBaseElemHashMap.get("dirty"));
		HOXElemMap.hmCiElemHashMap.put("docInfo", HOXElemMap.hmBaseElemHashMap.get("docInfo"));
		HOXElemMap.hmCiElemHashMap.put("docID", HOXElemMap.hmBaseElemHashMap.get("docID"));
		HOXElemMap.hmCiElemHashMap.put("email", HOXElemMap.hmBaseElemHashMap.get("email"));
		HOXElemMap.hmCiElemHashMap.put("enforceType", HOXElemMap.hmBaseElemHashMap.get("enforceType"));
		HOXElemMap.hmCiElemHashMap.put("fax", HOXElemMap.hmBaseElemHashMap.get("fax"));
		HOXElemMap.hmCiElemHashMap.put("formID", HOXElemMap.hmBaseElemHashMap.get("formID"));
		HOXElemMap.hmCiElemHashMap.put("formName", HOXElemMap.hmBaseElemHashMap.get("formName"));
		HOXElemMap.hmCiElemHashMap.put("name", HOXElemMap.hmBaseElemHashMap.get("name"));
		HOXElemMap.hmCiElemHashMap.put("ID", HOXElemMap.hmBaseElemHashMap.get("ID"));
		// rec and receiptType appear in this table only.
		HOXElemMap.hmCiElemHashMap.put("rec", HOXElemMap.hmBaseElemHashMap.get("rec"));
		HOXElemMap.hmCiElemHashMap.put("objectID", HOXElemMap.hmBaseElemHashMap.get("objectID"));
		HOXElemMap.hmCiElemHashMap.put("receiptType", HOXElemMap.hmBaseElemHashMap.get("receiptType"));
		HOXElemMap.hmCiElemHashMap.put("size", HOXElemMap.hmBaseElemHashMap.get("size"));
		HOXElemMap.hmCiElemHashMap.put("title", HOXElemMap.hmBaseElemHashMap.get("title"));
		HOXElemMap.hmCiElemHashMap.put("type", HOXElemMap.hmBaseElemHashMap.get("type"));
		HOXElemMap.hmCiElemHashMap.put("XToCode", HOXElemMap.hmBaseElemHashMap.get("XToCode"));
		HOXElemMap.hmCiElemHashMap.put("stampName", HOXElemMap.hmBaseElemHashMap.get("stampName"));
		HOXElemMap.hmCiElemHashMap.put("postprocess", HOXElemMap.hmBaseElemHashMap.get("postprocess"));

		// URI is reachable only through target type 2.
		HOXElemMap.hmCiElemHashMap.put("URI", HOXElemMap.hmBaseElemHashMap.get("URI"));

		HOXElemMap.hmCiElemHashMap.put("flag", HOXElemMap.hmBaseElemHashMap.get("flag"));
		// saveDeptID is shared with the type 1 table; flag, just above, is too.
		HOXElemMap.hmCiElemHashMap.put("saveDeptID", HOXElemMap.hmBaseElemHashMap.get("saveDeptID"));

		// Last entry for type 2; recSymbolItem is not reachable through any other target type.
		HOXElemMap.hmCiElemHashMap.put("recSymbolItem", HOXElemMap.hmBaseElemHashMap.get("recSymbolItem"));

		// Table for target type 4; any tag other than these four returns null for that type.
		hmExamDetailElemHashMap = new HashMap();
		HOXElemMap.hmExamDetailElemHashMap.put("element", HOXElemMap.hmBaseElemHashMap.get("element"));
		HOXElemMap.hmExamDetailElemHashMap.put("aliasName", HOXElemMap.hmBaseElemHashMap.get("aliasName"));
		HOXElemMap.hmExamDetailElemHashMap.put("value", HOXElemMap.hmBaseElemHashMap.get("value"));

		HOXElemMap.hmExamDetailElemHashMap.put("postprocess", HOXElemMap.hmBaseElemHashMap.get("postprocess"));
	}

	/**
	 * All data is static and set up by the class initializer, so constructing an instance does
	 * nothing and is not needed before calling the lookup.
	 */
	public HOXElemMap() {
	}

	/**
	 * Resolves a tag to its processor in two steps: the target type picks the table, then the tag
	 * name is looked up in that table. For example, getHoxElemProc(3, t, "examiner") returns the
	 * HOXElemProcExaminer instance, while getHoxElemProc(2, t, "examiner") returns null because
	 * the type 2 table has no examiner key. The cHoxType value does not affect the result here.
	 */
	public static IHOXElemProc getHoxElemProc(int targetType, byte cHoxType, String tagName) {
		// Starts as null so that an unmatched target type reaches the return with no processor.
		IHOXElemProc pElemProc = null;
		// The mapping of numbers to tables is 1 draft table, 2 the type 2 table, 3 exam table, 4
		// exam-detail table; it does not follow the order the fields are declared in.
		switch (targetType) {
		case 1:
			// HashMap.get returns null for a tag not in this table, and casting null is allowed,
			// so an unknown tag gives null rather than an exception.
			pElemProc = (IHOXElemProc) hmAiDraftElemHashMap.get(tagName);
			break;
		case 2:
			// Only this branch can return processors for tags such as content, email or URI.
			pElemProc = (IHOXElemProc) hmCiElemHashMap.get(tagName);
			break;
		case 3:
			// For example, tag "sequence" finds a processor only through this branch.
			pElemProc = (IHOXElemProc) hmAiExamElemHashMap.get(tagName);
			break;
		case 4:
			// Only element, aliasName, value and postprocess resolve here; "title" under type 4,
			// for instance, returns null.
			pElemProc = (IHOXElemProc) hmExamDetailElemHashMap.get(tagName);
			break;
		// Any other target type, including 0 or a negative value, leaves the result null.
		default:
			break;
		}
		// Returns the shared instance from the table, not a copy; callers must check for null
		// before calling methods on it, or they get a NullPointerException.
		return pElemProc;
	}

}
