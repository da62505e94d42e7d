/*
 * Holds absolute XPath strings that locate elements of a HOX document, grouped by the child of hox
 * they fall under: docInfo, approvalFlow, examRequest, previewInfo, clientInfo and sharedInfo,
 * plus a few BFF form paths rooted at form instead. Every constant is a plain location path with
 * no position predicate, so evaluated as written it matches every node at that path. A caller that
 * needs one occurrence of a repeated element must add a 1-based index to the right step. Each path
 * is written out in full rather than built from its parent constant, so renaming a parent element
 * means editing every string that begins with it.
 */
package com.hs.gw.service.xml.hox.consts;

/**
 * HOX 포맷 내에 항목들을 XPATH를 이용해 검색하기 위한 상수 XPath 출력/조회시 Index가 1부터 시작됨
 *
 */
public class HoxXPathConstant{

    // *****************************************************************************************************************
    // HOX
    public static final String XPATH_HOX = "/hox";
    /**
     * Element names in XPath are case-sensitive, so steps such as ID, LDAPCode, XToCode, URI or
     * authmng must match the document's spelling exactly; a child named id would not be found by
     * the ID paths.
     */
    public static final String XPATH_HOX_TYPE = "/hox/type";

    // *****************************************************************************************************************
    // DOCINFO
    public static final String XPATH_HOX_DOCINFO = "/hox/docInfo";
    /**
     * docInfo, approvalFlow and sharedInfo each have their own modification child, so these are
     * three independent nodes read separately.
     */
    public static final String XPATH_DOCINFO_MODIFICATION = "/hox/docInfo/modification";
    /**
     * orgDraftDeptID is a single leaf under docInfo, separate from the orgDraftDept element with
     * ID and name children further down; the two paths never select the same node.
     */
    public static final String XPATH_DOCINFO_ORGDRAFTDEPTID = "/hox/docInfo/orgDraftDeptID";
    public static final String XPATH_DOCINFO_REJECTEDAPPRID = "/hox/docInfo/rejectedApprID";
    public static final String XPATH_DOCINFO_APPRID = "/hox/docInfo/apprID";
    public static final String XPATH_DOCINFO_ORGAPPRID = "/hox/docInfo/orgApprID";
    public static final String XPATH_DOCINFO_TITLE = "/hox/docInfo/title";
    public static final String XPATH_DOCINFO_APPROVALFLAG = "/hox/docInfo/approvalFlag";
    public static final String XPATH_DOCINFO_APPROVALSTATUS = "/hox/docInfo/approvalStatus";
    public static final String XPATH_DOCINFO_APPROVALTYPE = "/hox/docInfo/approvalType";
    public static final String XPATH_DOCINFO_APPROVALDATE = "/hox/docInfo/approvalDate";
    public static final String XPATH_DOCINFO_DRAFTAPPRID = "/hox/docInfo/draftApprID";
    public static final String XPATH_DOCINFO_RETURNDUEDATE = "/hox/docInfo/returnDueDate";
    public static final String XPATH_DOCINFO_RETURNORGAPPRID = "/hox/docInfo/returnOrgApprID";
    public static final String XPATH_DOCINFO_RETURNORGDEPTID = "/hox/docInfo/returnOrgDeptID";
    public static final String XPATH_DOCINFO_KEEPPERIOD = "/hox/docInfo/keepPeriod";
    public static final String XPATH_DOCINFO_ENFORCEKEEPPERIOD = "/hox/docInfo/enforceKeepPeriod";
    /**
     * docInfo carries its own enforceType, and content has two more, one directly under content
     * and one under content/enforce, so three distinct nodes share this element name.
     */
    public static final String XPATH_DOCINFO_ENFORCETYPE = "/hox/docInfo/enforceType";
    public static final String XPATH_DOCINFO_SECRETLEVEL = "/hox/docInfo/secretLevel";
    public static final String XPATH_DOCINFO_SECURITYLEVEL = "/hox/docInfo/securityLevel";
    public static final String XPATH_DOCINFO_SECURITYEXPIREDATE = "/hox/docInfo/securityExpireDate";
    public static final String XPATH_DOCINFO_DEADLINE = "/hox/docInfo/deadline";
    /**
     * These formInfo paths sit directly under docInfo, whereas XPATH_FORMINFO_FORMID and
     * XPATH_FORMINFO_FORMNAME further down point into content/enforce/formInfo despite their
     * shorter names.
     */
    public static final String XPATH_DOCINFO_FORMINFO_FORMID = "/hox/docInfo/formInfo/formID";
    public static final String XPATH_DOCINFO_FORMINFO_FORMNAME = "/hox/docInfo/formInfo/formName";
    public static final String XPATH_DOCINFO_FORMINFO_FORMTYPE = "/hox/docInfo/formInfo/formType";
    /**
     * Although named without DOCINFO, formVersion, wordType, defaultAction and templateFlag are
     * read from the same docInfo/formInfo element as the three constants above.
     */
    public static final String XPATH_FORMINFO_FORMVERSION = "/hox/docInfo/formInfo/formVersion";
    public static final String XPATH_FORMINFO_WORDTYPE = "/hox/docInfo/formInfo/wordType";
    public static final String XPATH_FORMINFO_DEFAULTACTION = "/hox/docInfo/formInfo/defaultAction";
    public static final String XPATH_FORMINFO_TEMPLATEFLAG = "/hox/docInfo/formInfo/templateFlag";
    /**
     * XPATH_DOCINFO_PUBLICATION selects the publication element itself, for callers that need the
     * whole subtree; the four constants below select its individual children.
     */
    public static final String XPATH_DOCINFO_PUBLICATION = "/hox/docInfo/publication";
    public static final String XPATH_PUBLICATION_TYPE = "/hox/docInfo/publication/type";
    public static final String XPATH_PUBLICATION_SPECIALDOC = "/hox/docInfo/publication/specialDoc";
    public static final String XPATH_PUBLICATION_PUBLICATIONFLAG = "/hox/docInfo/publication/publicationFlag";
    public static final String XPATH_PUBLICATION_PUBLICRESTRIC = "/hox/docInfo/publication/publicRestric";
    public static final String XPATH_DOCINFO_DRAFTDATE = "/hox/docInfo/draftDate";

    /**
     * drafter holds two department children, department and userDept, each with its own ID and
     * name, so a drafter's department and user department are read from different nodes.
     */
    public static final String XPATH_DRAFTER_ID = "/hox/docInfo/drafter/ID";
    public static final String XPATH_DRAFTER_NAME = "/hox/docInfo/drafter/name";
    public static final String XPATH_DRAFTER_DEPARTMENT_ID = "/hox/docInfo/drafter/department/ID";
    public static final String XPATH_DRAFTER_DEPARTMENT_NAME = "/hox/docInfo/drafter/department/name";
    /**
     * orgDraftDept is a sibling of drafter under docInfo, not a child of it.
     */
    public static final String XPATH_ORGDRAFTDEPT_ID = "/hox/docInfo/orgDraftDept/ID";
    public static final String XPATH_ORGDRAFTDEPT_NAME = "/hox/docInfo/orgDraftDept/name";
    public static final String XPATH_DRAFTER_USERDEPT_ID = "/hox/docInfo/drafter/userDept/ID";
    public static final String XPATH_DRAFTER_USERDEPT_NAME = "/hox/docInfo/drafter/userDept/name";

    public static final String XPATH_AUDIT_AUDITDEPTID = "/hox/docInfo/audit/auditDeptID";
    public static final String XPATH_AUDIT_TYPE = "/hox/docInfo/audit/type";
    public static final String XPATH_AUDIT_NUMBER = "/hox/docInfo/audit/number";

    public static final String XPATH_DOCINFO_ENFORCEDATE = "/hox/docInfo/enforceDate";
    public static final String XPATH_DOCINFO_SENDDATE = "/hox/docInfo/sendDate";
    public static final String XPATH_DOCINFO_SENDID = "/hox/docInfo/sendID";
    /**
     * folderID here is a direct leaf of docInfo, distinct from the ID under folderInfo below;
     * nothing in this class ties the two values together.
     */
    public static final String XPATH_DOCINFO_SAVEDEPTID = "/hox/docInfo/saveDeptID";
    public static final String XPATH_DOCINFO_FOLDERID = "/hox/docInfo/folderID";

    public static final String XPATH_DOCINFO_FOLDERINFO = "/hox/docInfo/folderInfo";
    public static final String XPATH_FOLDERINFO_ID = "/hox/docInfo/folderInfo/ID";

    public static final String XPATH_EXCHANEINFO_EDMSFOLDERID = "/hox/docInfo/exchangeInfo/EDMSFolderID";
    public static final String XPATH_EXCHANEINFO_KMSMAPID = "/hox/docInfo/exchangeInfo/KMSMapID";
    public static final String XPATH_EXCHANEINFO_EXCHANGEITEM = "/hox/docInfo/exchangeInfo/exchangeItem";
    /**
     * If the document holds several exchangeItem elements, this path selects the name of each of
     * them; use exchangeItem[1]/name to read only the first.
     */
    public static final String XPATH_EXCHANGEITEM_NAME = "/hox/docInfo/exchangeInfo/exchangeItem/name";

    /**
     * Every path that starts with content repeats this prefix literally, so a change to the
     * content step has to be copied into all of them.
     */
    public static final String XPATH_DOCINFO_CONTENT = "/hox/docInfo/content";
    public static final String XPATH_CONTENT_TITLE = "/hox/docInfo/content/title";
    public static final String XPATH_CONTENT_ENFORCE = "/hox/docInfo/content/enforce";
    public static final String XPATH_CONTENT_ENFORCETYPE = "/hox/docInfo/content/enforceType";
    public static final String XPATH_ENFORCE_DOCID = "/hox/docInfo/content/enforce/docID";
    public static final String XPATH_ENFORCE_ENFORCETYPE = "/hox/docInfo/content/enforce/enforceType";
    /**
     * Despite the name, this path points into content/enforce/formInfo and is the same string as
     * XPATH_ENFORCE_FORMINFO_FORMID in the extension section; the docInfo form ID is
     * XPATH_DOCINFO_FORMINFO_FORMID.
     */
    public static final String XPATH_FORMINFO_FORMID = "/hox/docInfo/content/enforce/formInfo/formID";
    public static final String XPATH_FORMINFO_FORMNAME = "/hox/docInfo/content/enforce/formInfo/formName";

    /**
     * To read fields of only the second rec, put the index on the rec step, as in
     * recipient/rec[2]/ID, because appending [2] after ID would instead pick the second ID inside
     * each rec.
     */
    public static final String XPATH_RECEIPTINFO_RECIPIENT = "/hox/docInfo/content/receiptInfo/recipient";
    public static final String XPATH_RECIPIENT_REC = "/hox/docInfo/content/receiptInfo/recipient/rec";
    public static final String XPATH_REC_TYPE = "/hox/docInfo/content/receiptInfo/recipient/rec/type";
    public static final String XPATH_REC_ID = "/hox/docInfo/content/receiptInfo/recipient/rec/ID";
    public static final String XPATH_REC_NAME = "/hox/docInfo/content/receiptInfo/recipient/rec/name";
    /**
     * ref is a child of rec, so these paths return one ID and name per rec that has a ref, and
     * nothing for a rec without one.
     */
    public static final String XPATH_REF_ID = "/hox/docInfo/content/receiptInfo/recipient/rec/ref/ID";
    public static final String XPATH_REF_NAME = "/hox/docInfo/content/receiptInfo/recipient/rec/ref/name";
    public static final String XPATH_REC_EMAIL = "/hox/docInfo/content/receiptInfo/recipient/rec/email";
    public static final String XPATH_REC_RECSYMBOL = "/hox/docInfo/content/receiptInfo/recipient/rec/recSymbol";
    public static final String XPATH_REC_FAX = "/hox/docInfo/content/receiptInfo/recipient/rec/fax";
    public static final String XPATH_REC_LDAPCODE = "/hox/docInfo/content/receiptInfo/recipient/rec/LDAPCode";
    public static final String XPATH_REC_XTOCODE = "/hox/docInfo/content/receiptInfo/recipient/rec/XToCode";
    public static final String XPATH_REC_FLAG = "/hox/docInfo/content/receiptInfo/recipient/rec/flag";

    /**
     * receiptType is a direct child of content, a sibling of receiptInfo rather than nested inside
     * it.
     */
    public static final String XPATH_CONTENT_RECEIPTTYPE = "/hox/docInfo/content/receiptType";

    /**
     * attachInfo, attach and attach/ID step down one level each: the first selects the container,
     * the second every attach element in it, the third the ID of each attach.
     */
    public static final String XPATH_CONTENT_ATTACHINFO = "/hox/docInfo/content/attachInfo";
    public static final String XPATH_CONTENT_ATTACHINFO_ATTACH = "/hox/docInfo/content/attachInfo/attach";
    public static final String XPATH_CONTENT_ATTACH_ID = "/hox/docInfo/content/attachInfo/attach/ID";

    public static final String XPATH_CONTENT_STAMPNAME = "/hox/docInfo/content/stampName";

    /**
     * XPATH_DOCINFO_OBJECTID_ID and the OBJECTID constants below all address children of the same
     * objectID step, so an index for one object goes on objectID, as in objectID[1]/src.
     */
    public static final String XPATH_DOCINFO_OBJECTIDLIST_OBJECTID = "/hox/docInfo/objectIDList/objectID";
    public static final String XPATH_DOCINFO_OBJECTID_ID = "/hox/docInfo/objectIDList/objectID/ID";
    public static final String XPATH_OBJECTID_NAME = "/hox/docInfo/objectIDList/objectID/name";
    public static final String XPATH_OBJECTID_SRC = "/hox/docInfo/objectIDList/objectID/src";
    public static final String XPATH_OBJECTID_SIZE = "/hox/docInfo/objectIDList/objectID/size";
    public static final String XPATH_OBJECTID_RESTRICTION = "/hox/docInfo/objectIDList/objectID/restriction";
    public static final String XPATH_OBJECTID_DIRTY = "/hox/docInfo/objectIDList/objectID/dirty";
    public static final String XPATH_OBJECTID_TYPE = "/hox/docInfo/objectIDList/objectID/type";
    public static final String XPATH_OBJECTID_ORGID = "/hox/docInfo/objectIDList/objectID/orgID";

    /**
     * keyword and specialList are wrappers whose entries are keywordItem and specialItem; the
     * wrapper paths select the container, the item paths every entry inside it.
     */
    public static final String XPATH_DOCINFO_KEYWORD = "/hox/docInfo/keyword";
    public static final String XPATH_KEYWORD_KEYWORDITEM = "/hox/docInfo/keyword/keywordItem";

    public static final String XPATH_DOCINFO_SPECIALLIST = "/hox/docInfo/specialList";
    public static final String XPATH_SPECIALLIST_SPECIALITEM = "/hox/docInfo/specialList/specialItem";

    public static final String XPATH_DOCINFO_PAGECNT = "/hox/docInfo/pageCnt";

    /**
     * These reach only the docNumber under docInfo; the receipt docNumber under previewInfo is a
     * separate element with its own paths.
     */
    public static final String XPATH_DOCNUMBER_BIZUNITCODE = "/hox/docInfo/docNumber/bizUnitCode";
    public static final String XPATH_DOCNUMBER_DOCREGNUMBER = "/hox/docInfo/docNumber/docRegNumber";
    public static final String XPATH_DOCNUMBER_ORGREGNUMBER = "/hox/docInfo/docNumber/orgRegNumber";
    public static final String XPATH_DOCNUMBER_BROADNUMBER = "/hox/docInfo/docNumber/broadNumber";
    public static final String XPATH_DOCNUMBER_DISPLAYNUMBER = "/hox/docInfo/docNumber/displayNumber";
    public static final String XPATH_DOCNUMBER_DOCREGSEQUENCE = "/hox/docInfo/docNumber/docRegSequence";
    public static final String XPATH_DOCNUMBER_DISPLAYDOCNUMBER= "/hox/docInfo/docNumber/displayDocNumber";
    public static final String XPATH_DOCNUMBER_DOCNUMBER = "/hox/docInfo/docNumber/docNumber";
    public static final String XPATH_DOCNUMBER_FORMAT = "/hox/docInfo/docNumber/format";
    public static final String XPATH_DOCNUMBER_REGNUMBER = "/hox/docInfo/docNumber/regNumber";
    public static final String XPATH_DOCNUMBER_CLASSNUMBER = "/hox/docInfo/docNumber/classNumber";
    public static final String XPATH_DOCNUMBER_CLASSIFICATIONNUMBER = "/hox/docInfo/docNumber/classificationNumber";
    /**
     * classNumberDescription is a direct child of docNumber, a sibling of classNumber rather than
     * nested inside it.
     */
    public static final String XPATH_CLASSNUMBER_CLASSNUMBERDESCRIPTION = "/hox/docInfo/docNumber/classNumberDescription";
    
    // *****************************************************************************************************************
    // APPROVALFLOW
    public static final String XPATH_HOX_APPROVALFLOW = "/hox/approvalFlow";
    public static final String XPATH_APPROVALFLOW_MODIFICATION = "/hox/approvalFlow/modification";

    /**
     * Every participant path selects one node per participant in document order; the index for a
     * given participant goes on this step, as in participant[3]/approvalStatus, with 1 for the
     * first.
     */
    public static final String XPATH_APPROVALFLOW_PARTICIPANT = "/hox/approvalFlow/participant";
    public static final String XPATH_PARTICIPANT_CURRENT = "/hox/approvalFlow/participant/current";
    public static final String XPATH_PARTICIPANT_ABSENT = "/hox/approvalFlow/participant/absent";
    public static final String XPATH_PARTICIPANT_APPROVALTYPE = "/hox/approvalFlow/participant/approvalType";
    public static final String XPATH_PARTICIPANT_APPROVALSTATUS = "/hox/approvalFlow/participant/approvalStatus";
    public static final String XPATH_PARTICIPANT_POSITION = "/hox/approvalFlow/participant/position";
    public static final String XPATH_PARTICIPANT_SIGNERLEVEL = "/hox/approvalFlow/participant/signerLevel";
    public static final String XPATH_PARTICIPANT_SIGNERFLAG = "/hox/approvalFlow/participant/signerFlag";
    public static final String XPATH_PARTICIPANT_ID = "/hox/approvalFlow/participant/ID";
    public static final String XPATH_PARTICIPANT_NAME = "/hox/approvalFlow/participant/name";
    public static final String XPATH_PARTICIPANT_SIGNLESSCODE = "/hox/approvalFlow/participant/signlessCode";
    public static final String XPATH_PARTICIPANT_DATE = "/hox/approvalFlow/participant/date";
    public static final String XPATH_PARTICIPANT_SERVERID = "/hox/approvalFlow/participant/serverID";

    /**
     * mappingCell and delegator are nested inside participant, so their cellName, cellFormat, ID
     * and name come from the participant whose index is placed on the participant step.
     */
    public static final String XPATH_MAPPINGCELL_CELLNAME = "/hox/approvalFlow/participant/mappingCell/cellName";
    public static final String XPATH_MAPPINGCELL_CELLFORMAT = "/hox/approvalFlow/participant/mappingCell/cellFormat";

    public static final String XPATH_PARTICIPANT_DELEGATOR_ID = "/hox/approvalFlow/participant/delegator/ID";
    public static final String XPATH_PARTICIPANT_DELEGATOR_NAME = "/hox/approvalFlow/participant/delegator/name";
    
    // *****************************************************************************************************************
    // EXAMREQUEST
    public static final String XPATH_HOX_EXAMREQUEST = "/hox/examRequest";
    /**
     * examRequest nests exam and exam nests examiner, so if either occurs more than once, picking
     * one examiner of one exam needs an index on both steps, as in exam[1]/examiner[2]/ID.
     */
    public static final String XPATH_EXAMREQUEST_EXAM = "/hox/examRequest/exam";
    public static final String XPATH_EXAM_EXAMINER = "/hox/examRequest/exam/examiner";
    public static final String XPATH_EXAMINER_CURRENT = "/hox/examRequest/exam/examiner/current";
    public static final String XPATH_EXAMINER_TYPE = "/hox/examRequest/exam/examiner/type";
    public static final String XPATH_EXAMINER_STATUS = "/hox/examRequest/exam/examiner/status";
    public static final String XPATH_EXAMINER_POSITION = "/hox/examRequest/exam/examiner/position";
    public static final String XPATH_EXAMINER_ID = "/hox/examRequest/exam/examiner/ID";
    public static final String XPATH_EXAMINER_NAME = "/hox/examRequest/exam/examiner/name";
    public static final String XPATH_EXAMINER_DATE = "/hox/examRequest/exam/examiner/date";
    public static final String XPATH_EXAMINER_DEPARTMENT_ID = "/hox/examRequest/exam/examiner/department/ID";
    public static final String XPATH_EXAMINER_DEPARTMENT_NAME = "/hox/examRequest/exam/examiner/department/name";
    /**
     * XPATH_EXAMINER_EXAMNUM selects the examNum element itself, while XPATH_EXAMNUM_SEQUENCE
     * reaches its sequence child; reportEtcType and its typeID follow the same pattern.
     */
    public static final String XPATH_EXAMINER_EXAMNUM = "/hox/examRequest/exam/examiner/examNum";
    public static final String XPATH_EXAMINER_SERVERID = "/hox/examRequest/exam/examiner/serverID";
    public static final String XPATH_EXAMINER_REPORTETCTYPE = "/hox/examRequest/exam/examiner/reportEtcType";
    public static final String XPATH_REPORTETCTYPE_TYPEID = "/hox/examRequest/exam/examiner/reportEtcType/typeID";
    public static final String XPATH_EXAMNUM_SEQUENCE = "/hox/examRequest/exam/examiner/examNum/sequence";

    /**
     * requester sits directly under examRequest beside exam, not inside exam or examiner, so its
     * ID, name and department are not tied to any exam index.
     */
    public static final String XPATH_REQUESTER_ID = "/hox/examRequest/requester/ID";
    public static final String XPATH_REQUESTER_NAME = "/hox/examRequest/requester/name";
    public static final String XPATH_REQUESTER_DEPARTMENT_ID = "/hox/examRequest/requester/department/ID";

    /**
     * examDate and examStatus belong to exam itself, not to an examiner, so they give one value
     * per exam element.
     */
    public static final String XPATH_EXAM_EXAMDATE = "/hox/examRequest/exam/examDate";
    public static final String XPATH_EXAM_EXAMSTATUS = "/hox/examRequest/exam/examStatus";

    public static final String XPATH_EXAMREQUEST_REQUESTDATE = "/hox/examRequest/requestDate";
    public static final String XPATH_EXAMREQUEST_CONVERSIONDATE = "/hox/examRequest/conversionDate";
    
    // *****************************************************************************************************************
    //PREVIEWINFO
    public static final String XPATH_HOX_PREVIEWINFO = "/hox/previewInfo";
    /**
     * These previewInfo receipt paths are separate from the docInfo docNumber paths, even where
     * the leaf names regNumber and displayDocNumber are the same.
     */
    public static final String XPATH_RECEIPT_NUMBER = "/hox/previewInfo/receipt/number";
    public static final String XPATH_RECEIPT_DOCNUMBER_REGNUMBER = "/hox/previewInfo/receipt/docNumber/regNumber";
    public static final String XPATH_RECEIPT_DOCNUMBER_DISPLAYDOCNUMBER= "/hox/previewInfo/receipt/docNumber/displayDocNumber";
    
    // *****************************************************************************************************************
    //CLIENTINFO
    public static final String XPATH_HOX_CLIENTINFO = "/hox/clientInfo";
    /**
     * The text step names a child element called text, not the text() node test, so
     * XPATH_COMMENT_TEXT selects that element; clientInfo also has no matching STOP_COND_ELEM bit
     * in HOXConst.
     */
    public static final String XPATH_COMMENT = "/hox/clientInfo/comment";
    public static final String XPATH_COMMENT_TEXT = "/hox/clientInfo/comment/text";
    
    
    // *****************************************************************************************************************
    //EXTENSION

    // FORM 정보
    public static final String XPATH_ENFORCE_FORMINFO_FORMID ="/hox/docInfo/content/enforce/formInfo/formID";
    public static final String XPATH_ENFORCE_FORMINFO_FORMNAME ="/hox/docInfo/content/enforce/formInfo/formName";

    // BFF 양식 필드정보
    public static final String XPATH_BFF_DATA_ELEMENT="/form/data/element";
    /**
     * The BFF paths start at form rather than hox, so they only match a document whose root is
     * form and select nothing in a HOX document; to keep an aliasName with its own value, index
     * the element step, as in element[2]/value.
     */
    public static final String XPATH_BFF_DATA_ELEMENT_ALIASNAME="/form/data/element/aliasName";
    public static final String XPATH_BFF_DATA_ELEMENT_VALUE="/form/data/element/value";

    /**
     * recSymbolItems nests inside each rec, so reaching one item of one recipient needs indexes on
     * both repeated steps, as in rec[1]/recSymbolItems/recSymbolItem[2]/URI.
     */
    public static final String XPATH_REC_RECSYMBOLITEMS = "/hox/docInfo/content/receiptInfo/recipient/rec/recSymbolItems";
    public static final String XPATH_REC_RECSYMBOLITEMS_RECSYMBOLITEM = "/hox/docInfo/content/receiptInfo/recipient/rec/recSymbolItems/recSymbolItem";
    public static final String XPATH_REC_RECSYMBOLITEMS_RECSYMBOLITEM_NAME = "/hox/docInfo/content/receiptInfo/recipient/rec/recSymbolItems/recSymbolItem/name";
    public static final String XPATH_REC_RECSYMBOLITEMS_RECSYMBOLITEM_URI = "/hox/docInfo/content/receiptInfo/recipient/rec/recSymbolItems/recSymbolItem/URI";
    public static final String XPATH_REC_RECSYMBOLITEMS_RECSYMBOLITEM_FLAG = "/hox/docInfo/content/receiptInfo/recipient/rec/recSymbolItems/recSymbolItem/flag";
    public static final String XPATH_REC_RECSYMBOLITEMS_RECSYMBOLITEM_TYPE = "/hox/docInfo/content/receiptInfo/recipient/rec/recSymbolItems/recSymbolItem/type";
    public static final String XPATH_REC_RECSYMBOLITEMS_RECSYMBOLITEM_ID = "/hox/docInfo/content/receiptInfo/recipient/rec/recSymbolItems/recSymbolItem/ID";

    
    // *****************************************************************************************************************
    //SHAREDINFO
    public static final String XPATH_HOX_SHAREDINFO = "/hox/sharedInfo";
    /**
     * modification, date and flag are direct leaves of sharedInfo, while the permission fields sit
     * under auth together with that auth's ID and name.
     */
    public static final String XPATH_SHAREDINFO_MODIFICATION = "/hox/sharedInfo/modification";
    public static final String XPATH_SHAREDINFO_DATE = "/hox/sharedInfo/date";
    public static final String XPATH_SHAREDINFO_FLAG = "/hox/sharedInfo/flag";
    public static final String XPATH_SHAREDINFO_AUTH = "/hox/sharedInfo/auth";
    /**
     * bodyDelete, bodyModify, bodyView, listView and authmng are children of auth beside its ID
     * and name; if auth occurs more than once, index auth to keep a permission with its own ID, as
     * in auth[2]/bodyView with auth[2]/ID.
     */
    public static final String XPATH_SHAREDINFO_AUTH_BODYDELETE = "/hox/sharedInfo/auth/bodyDelete";
    public static final String XPATH_SHAREDINFO_AUTH_BODYMODIFY = "/hox/sharedInfo/auth/bodyModify";
    public static final String XPATH_SHAREDINFO_AUTH_BODYVIEW = "/hox/sharedInfo/auth/bodyView";
    public static final String XPATH_SHAREDINFO_AUTH_LISTVIEW = "/hox/sharedInfo/auth/listView";
    public static final String XPATH_SHAREDINFO_AUTH_AUTHMNG = "/hox/sharedInfo/auth/authmng";
    public static final String XPATH_SHAREDINFO_AUTH_ID = "/hox/sharedInfo/auth/ID";
    public static final String XPATH_SHAREDINFO_AUTH_NAME = "/hox/sharedInfo/auth/name";


}
