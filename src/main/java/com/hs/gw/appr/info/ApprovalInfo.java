/*
 * Holds one approval document's database row as public fields, and answers questions about its
 * approval line through the inherited flow list `aApprFlowInfo`. Single-character codes are stored
 * as bytes holding ASCII digits, so 48 is '0' and 49 is '1'. `szDocAttr` is a string of
 * per-position '0'/'1' flags, read and written by index. `decFNames`, the reflected `decFields`,
 * the 82 cases of `getParamValue` and the 82-bit `bs` all follow one column order, so index n
 * means the same column in each. Instances come from `getInstance`, which parses a file obtained
 * through `TManagerIF` with `HOXParser` and falls back to the DAO loader.
 */
package com.hs.gw.appr.info;

import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.util.ClassUtils;
import com.hs.frmwk.util.PropUtils;
import com.hs.gw.TaskFailException;
import com.hs.gw.appr.bizproc.ApprUtil;
import com.hs.gw.appr.consts.ApprCid;
import com.hs.gw.appr.dao.ApprFindDAOIF;
import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.TableAttr;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.common.log.EL;
import com.hs.gw.service.tmanager.TManagerIF;
import com.hs.gw.service.xml.hox.HOXParser;
import com.hs.gw.service.xml.hox.HOXParserFactory;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Iterator;

import org.apache.log4j.Logger;

/**
 * Implements `ApprCid` and `TableAttr` as interfaces, so any constants they declare are visible
 * here without qualification. Also extends `ApprInfo`, which supplies the flow list and the other
 * inherited members used below.
 */
public class ApprovalInfo extends ApprInfo implements Serializable, ApprCid, TableAttr {

	/**
	 * serialization id
	 */
	static final long serialVersionUID = 6005002000L;

	static Logger logger = Logger.getLogger(ApprovalInfo.class);

	// DecParam 관련 스태틱 변수 시작
	private static final String[] decFNames = { "hsApprID", "hsOrgApprID",
			"hsRejectedApprID", "szRegNo", "szTitle", "uwEnforceKeepPeriod",
			"uwKeepPeriod", "uwSecurityLevel", "tSecurityExpireDate",
			"cPublication", "hsFormID", "szFormName", "cWordType",
			"tDraftDate", "hsDrafterID", "szDrafterName", "hsDraftDeptID",
			"szDraftDeptName", "hsOrgDraftDeptID", "szOrgDraftDeptName",
			"cAuditType", "ulAuditNo", "cUrgentFlag", "cPasswordFlag",
			"cAttachFlag", "szDocAttr", "cExternalDocFlag", "cEdmsFlag",
			"cKmsFlag", "hsSaveDeptID", "hsFolderID", "tApprovalDate",
			"ulApprovalType", "ulApprovalStatus", "hsLastSignerID",
			"szLastSignerName", "tEnforceDate", "tSendDate", "cRegClass",
			"uwDetachedDocNo", "szClassificationNo", "ulPageCnt",
			"cDraftSrc", "szDocRegNo", "szOrgRegNo", "szBroadNo",
			"szBizUnitCD", "szSpecialDoc", "szPublicationFlag",
			"szPublicRestric", "uwAttachCnt", "cElectronicDocFlag",
			"cModifyFlag", "cRejectFlag", "cDocRegStatus", "szSpecialList1",
			"szSpecialList2", "szSpecialList3", "cDocCopyFlag", "tIndexDate",
			"szNumAttr", "szAVContentSummary", "szAVType", "szReceivers",
			"szDeleteComment", "hsOrgDrafterID", "szOrgDrafterName",
			"hsUserDeptID", "szUserDeptName", "ulAuditStatus", "hsSendID",
			"tReturnDueDate", "cDocType", "hsDraftApprID", "szOrgDocRegNo",
			"cNonPublicFlag", "tNonPublicDate", "cBBSHomepageFlag", "szStampName",
			"szPictureInfo", "cManualRegistCause", "cTaxBizFlag"};

	/**
	 * Reflected `Field` objects for the columns, in the same order as `decFNames`. The static
	 * block fills it once per class load. If that lookup throws, the error is only logged and this
	 * stays null.
	 */
	private static Field decFields[] = null;

	/**
	 * Hands callers the shared static array itself, not a per-instance copy. It returns null when
	 * the static lookup failed.
	 */
	public Field[] getDeclaredFields() {
		return ApprovalInfo.decFields;
	}

	static {
		try {
			// Resolves each name in `decFNames` against this class, keeping the array order. That
			// order is the one `getParamValue` indexes by, so adding a column means appending a
			// name here and a matching case there.
			ApprovalInfo.decFields = ClassUtils.getFields(ApprovalInfo.class,
					ApprovalInfo.decFNames);
		} catch (Exception e) {
			// A failed lookup is logged and not rethrown, so class loading still succeeds.
			logger.error("[ApprovalInfo]", e);
		}
	}

	// DecParam 관련 스태틱 변수 끝
	//
	public HS_ID hsApprID;														// ULAPPRID
	public HS_ID hsOrgApprID;													// ULORGAPPRID
	public HS_ID hsRejectedApprID;											// ULREJECTEDAPPRID

	public String szRegNo;														// SZREGNO

	public String szTitle;														// SZTITLE

	public short uwEnforceKeepPeriod;										// UWENFORCEKEEPPERIOD

	public short uwKeepPeriod;												// UWKEEPPERIOD

	public short uwSecurityLevel;												// UWSECURITYLEVEL

	public HDDate tSecurityExpireDate;				// TSECURITYEXPIREDATE

	public byte cPublication;													// CPUBLICATION 

	public HS_ID hsFormID;									// ULFORMID

	public String szFormName;													// SZFORMNAME

	public byte cWordType;														// CWORDTYPE

	public HDDate tDraftDate;							// TDRAFTDATE

	public HS_ID hsDrafterID;								// ULDRAFTERID 

	public String szDrafterName;												// SZDRAFTERNAME

	public HS_ID hsDraftDeptID;							// ULDRAFTDEPTID

	public String szDraftDeptName;											// SZDRAFTDEPTNAME

	public HS_ID hsOrgDraftDeptID;							// ULORGDRAFTDEPTID

	public String szOrgDraftDeptName;										// SZORGDRAFTDEPTNAME

	public byte cAuditType;														// CAUDITTYPE

	public int ulAuditNo;														// ULAUDITNO

	public byte cUrgentFlag;													// CURGENTFLAG

	public byte cPasswordFlag;													// CPASSWORDFLAG

	public byte cAttachFlag;													// CATTACHFLAG

	public String szDocAttr;											// SZDOCATTR

	public byte cExternalDocFlag;												// CEXTERNALDOCFLAG

	public byte cEdmsFlag;														// CEDMSFLAG

	public byte cKmsFlag;														// CKMSFLAG

	public HS_ID hsSaveDeptID;							// ULSAVEDEPTID

	public HS_ID hsFolderID;							// ULFOLDERID

	public HDDate tApprovalDate;						// TAPPROVALDATE

	public int ulApprovalType;													// ULAPPROVALTYPE

	public int ulApprovalStatus;												// ULAPPROVALSTATUS

	public HS_ID hsLastSignerID;						// ULLASTSIGNERID

	public String szLastSignerName;									// SZLASTSIGNERNAME

	public HDDate tEnforceDate;						// TENFORCEDATE

	public HDDate tSendDate;							// TSENDDATE

	public byte cRegClass;														// CREGCLASS

	public short uwDetachedDocNo;												// UWDETACHEDDOCNO

	public String szClassificationNo;									// SZCLASSIFICATIONNO

	public int ulPageCnt;														// ULPAGECNT

	public byte cDraftSrc;														// CDRAFTSRC

	public String szDocRegNo;											// SZDOCREGNO

	public String szOrgRegNo;											// SZORGREGNO

	public String szBroadNo;											// SZBROADNO

	public String szBizUnitCD;										// SZBIZUNITCD

	public String szSpecialDoc;										// SZSPECIALDOC

	public String szPublicationFlag;									// SZPUBLICATIONFLAG

	public String szPublicRestric;									// SZPUBLICRESTRIC

	public short uwAttachCnt;													// UWATTACHCNT

	public byte cElectronicDocFlag;											// CELECTRONICDOCFLAG

	public byte cModifyFlag;													// CMODIFYFLAG

	public byte cRejectFlag;													// CREJECTFLAG

	public byte cDocRegStatus;													// CDOCREGSTATUS

	public String szSpecialList1;										// SZSPECIALLIST1

	public String szSpecialList2;										// SZSPECIALLIST2

	public String szSpecialList3;										// SZSPECIALLIST3

	public byte cDocCopyFlag;													// CDOCCOPYFLAG

	public HDDate tIndexDate;							// TINDEXDATE

	public byte cNonPublicFlag;													// CNONPUBLICFLAG

	public HDDate tNonPublicDate;						// TNONPUBLICDATE

	public String szNumAttr;											// SZNUMATTR

	public String szAVContentSummary;							// SZAVCONTENTSUMMARY

	public String szAVType;											// SZAVTYPE

	public String szReceivers;										// SZRECEIVERS

	public String szDeleteComment;									// SZDELETECOMMENT

	public HS_ID hsOrgDrafterID;							// ULORGDRAFTERID

	public String szOrgDrafterName;									// SZORGDRAFTERNAME
	
	public HS_ID hsUserDeptID;								// ULUSERDEPTID

	public String szUserDeptName;									// SZUSERDEPTNAME

	public int ulAuditStatus;													// ULAUDITSTATUS

	// 시행문 발송 팀장 결재자 아이디
	public HS_ID hsSendID;									// ULSENDID

	public HDDate tReturnDueDate;					// TRETURNDUEDATE

	public byte cDocType;														// CDOCTYPE

	/**
	 * Draft approval ID, at position 73 of the column order.
	 */
	public HS_ID hsDraftApprID;						// ULDRAFTAPPRID;

	public String szOrgDocRegNo;

	public byte cBBSHomepageFlag;

	public String szStampName;

	public String szPictureInfo;	
	
	public byte cManualRegistCause;

	public byte cTaxBizFlag;

	// 아래 변수들은 DB데이터로 존재하는 것이 아니라 앱에서 사용하는 변수들
	public boolean b_Set_DOCINFO_ENFORCETYPE = false;

	/**
	 * The fields from here on are kept only in memory. None of them appear in `decFNames`, so
	 * `getParamValue` never exports them.
	 */
	private HS_ID hsAuditDeptID;

	private int ulFormType;

	private byte cEnfType;

	private byte cBbsEnforceFlag;

	/**
	 * Changed only through `setOrgApprovalFinished`.
	 */
	private boolean isOrgApprovalFinish = false; //공동결재 문서의 원기안 결재완료 여부

	private HS_ID hsReturnOrgApprID;

	private HS_ID hsReturnOrgDeptID;

	/**
	 * Builds an empty document whose reference fields are all non-null, so that `getParamValue`
	 * and the `szDocAttr` checks can call methods on them without null tests.
	 */
	public ApprovalInfo() {
		// One bit per exported column: `decFNames` has 82 names, and `getParamValue` handles
		// indexes 0 through 81.
		bs = new BitSet( 82 ); // decFNames 개수

		// Every ID starts as a fresh `HS_ID`. Setters such as `setHsReturnOrgApprID` later mutate
		// these objects in place instead of replacing them.
		hsApprID = new HS_ID();
		hsOrgApprID = new HS_ID();
		hsRejectedApprID = new HS_ID();
		hsFormID = new HS_ID();
		hsDrafterID = new HS_ID();
		hsDraftDeptID = new HS_ID();
		hsOrgDraftDeptID = new HS_ID();
		hsSaveDeptID = new HS_ID();
		hsFolderID = new HS_ID();
		hsLastSignerID = new HS_ID();
		hsOrgDrafterID = new HS_ID();
		hsUserDeptID = new HS_ID();
		hsSendID = new HS_ID();
		hsDraftApprID = new HS_ID();

		hsAuditDeptID = new HS_ID();

		hsReturnOrgApprID = new HS_ID();
		hsReturnOrgDeptID = new HS_ID();

		// String columns start empty rather than null. Length-based checks such as `getMenuMask`'s
		// receiver test therefore work on a new instance.
		szRegNo = "";
		szTitle = "";
		szFormName = "";
		szDrafterName = "";
		szDraftDeptName = "";
		szOrgDraftDeptName = "";
		// All document-attribute flags start as '0'. The helpers below read positions 0, 3, 4, 5,
		// 14, 15 and 18 of this string.
		szDocAttr = "0000000000000000000";
		szLastSignerName = "";
		szClassificationNo = "";
		szDocRegNo = "";
		szOrgRegNo = "";
		szBroadNo = "";
		szBizUnitCD = "";
		szSpecialDoc = "";
		szPublicationFlag = "";
		szPublicRestric = "";
		szSpecialList1 = "";
		szSpecialList2 = "";
		szSpecialList3 = "";
		szNumAttr = "";
		szAVContentSummary = "";
		szAVType = "";
		szReceivers = "";
		szDeleteComment = "";
		szOrgDrafterName = "";
		szUserDeptName = "";
		szOrgDocRegNo = "";
		szStampName = "";
		szPictureInfo = "";

		// The first four dates use the no-argument `HDDate` constructor. The enforce, send,
		// return-due and non-public dates are built with `HDDate(0L)` instead.
		tIndexDate = new HDDate();
		tSecurityExpireDate = new HDDate();
		tDraftDate = new HDDate();
		tApprovalDate = new HDDate();
		tEnforceDate = new HDDate( 0L );
		tSendDate = new HDDate( 0L );
		tReturnDueDate = new HDDate( 0L );
		tNonPublicDate = new HDDate( 0L ); 

		// Byte values are ASCII codes: 48 is '0', 49 is '1' and 57 is '9'. So publication,
		// electronic-doc and doc-copy start at '1', word type starts at '9', and the other flags
		// start at '0'.
		cPublication = 49;
		cWordType = 57;
		cAuditType = 48;
		cUrgentFlag = 48;
		cPasswordFlag = 48;
		cAttachFlag = 48;
		cExternalDocFlag = 48;
		cEdmsFlag = 48;
		cKmsFlag = 48;
		cRegClass = 48;
		cDraftSrc = 48;
		cElectronicDocFlag = 49;
		cModifyFlag = 48;
		cRejectFlag = 48;
		cDocRegStatus = 48;
		cDocCopyFlag = 49;
		cDocType = 48;
		cNonPublicFlag = 48;//Default:공개문서

		cEnfType = 48;
		cBbsEnforceFlag = 48;

		cBBSHomepageFlag = 48;
		cManualRegistCause = 48; //수기 등록 이유 - 재접수문서일 경우.
		cTaxBizFlag = 48;

		uwEnforceKeepPeriod = 0;
		uwKeepPeriod = 0;
		// Security level starts at 99, while the period and count columns start at zero.
		uwSecurityLevel = 99;
		uwDetachedDocNo = 0;
		ulPageCnt = 0;
		uwAttachCnt = 0;
		ulAuditNo = 0;
		ulApprovalType = 0;
		ulApprovalStatus = 0;

		ulFormType = 0;

		// Sets the inherited table id to zero.
		setTableID(0);
	}

	// nCID 는 decFNames 의 순서와 같다
	public Object getParamValue( int nCID ) {
		// Maps a column index to a JDBC-ready value. IDs become their `toString` form, and flag
		// bytes become one-character strings: byte 49 gives "1". Numeric columns are boxed as
		// `Integer`, and dates go through `toSqlDate`. Any index outside 0..81 falls through and
		// yields null.
		Object result = null;
		switch ( nCID ) {
			case 0:
				result = hsApprID.toString();
				break;
			case 1:
				result = hsOrgApprID.toString();
				break;
			case 2:
				result = hsRejectedApprID.toString();
				break;
			case 3:
				result = szRegNo;
				break;
			case 4:
				result = szTitle;
				break;
			case 5:
				// `short` columns are widened to `Integer`, so callers get a single boxed type for
				// every numeric column.
				result = new Integer( uwEnforceKeepPeriod );
				break;
			case 6:
				result = new Integer( uwKeepPeriod );
				break;
			case 7:
				result = new Integer( uwSecurityLevel );
				break;
			case 8:
				result = tSecurityExpireDate.toSqlDate();
				break;
			case 9:
				// The byte is cast to `char` before the string is made, so 48 yields "0" rather
				// than "48".
				result = new Character( ( char ) cPublication ).toString();
				break;
			case 10:
				result = hsFormID.toString();
				break;
			case 11:
				result = szFormName;
				break;
			case 12:
				result = new Character( ( char ) cWordType ).toString();
				break;
			case 13:
				result = tDraftDate.toSqlDate();
				break;
			case 14:
				result = hsDrafterID.toString();
				break;
			case 15:
				result = szDrafterName.toString();
				break;
			case 16:
				result = hsDraftDeptID.toString();
				break;
			case 17:
				result = szDraftDeptName;
				break;
			case 18:
				result = hsOrgDraftDeptID.toString();
				break;
			case 19:
				result = szOrgDraftDeptName;
				break;
			case 20:
				result = new Character( ( char ) cAuditType ).toString();
				break;
			case 21:
				result = new Integer( ulAuditNo );
				break;
			case 22:
				result = new Character( ( char ) cUrgentFlag ).toString();
				break;
			case 23:
				result = new Character( ( char ) cPasswordFlag ).toString();
				break;
			case 24:
				result = new Character( ( char ) cAttachFlag ).toString();
				break;
			case 25:
				result = szDocAttr;
				break;
			case 26:
				result = new Character( ( char ) cExternalDocFlag ).toString();
				break;
			case 27:
				result = new Character( ( char ) cEdmsFlag ).toString();
				break;
			case 28:
				result = new Character( ( char ) cKmsFlag ).toString();
				break;
			case 29:
				result = hsSaveDeptID.toString();
				break;
			case 30:
				result = hsFolderID.toString();
				break;
			case 31:
				result = tApprovalDate.toSqlDate();
				break;
			case 32:
				result = new Integer( ulApprovalType );
				break;
			case 33:
				result = new Integer( ulApprovalStatus );
				break;
			case 34:
				result = hsLastSignerID.toString();
				break;
			case 35:
				result = szLastSignerName;
				break;
			case 36:
				result = tEnforceDate.toSqlDate();
				break;
			case 37:
				result = tSendDate.toSqlDate();
				break;
			case 38:
				result = new Character( ( char ) cRegClass ).toString();
				break;
			case 39:
				result = new Integer( uwDetachedDocNo );
				break;
			case 40:
				result = szClassificationNo;
				break;
			case 41:
				result = new Integer( ulPageCnt );
				break;
			case 42:
				result = new Character( ( char ) cDraftSrc ).toString();
				break;
			case 43:
				result = szDocRegNo;
				break;
			case 44:
				result = szOrgRegNo;
				break;
			case 45:
				result = szBroadNo;
				break;
			case 46:
				result = szBizUnitCD;
				break;
			case 47:
				result = szSpecialDoc;
				break;
			case 48:
				result = szPublicationFlag;
				break;
			case 49:
				result = szPublicRestric;
				break;
			case 50:
				result = new Integer( uwAttachCnt );
				break;
			case 51:
				result = new Character( ( char ) cElectronicDocFlag ).toString();
				break;

			case 52:
				result = new Character( ( char ) cModifyFlag ).toString();
				break;

			case 53:
				result = new Character( ( char ) cRejectFlag ).toString();
				break;

			case 54:
				result = new Character( ( char ) cDocRegStatus ).toString();
				break;

			case 55:
				result = szSpecialList1;
				break;

			case 56:
				result = szSpecialList2;
				break;

			case 57:
				result = szSpecialList3;
				break;

			case 58:
				result = new Character( ( char ) cDocCopyFlag ).toString();
				break;

			case 59:
				result = tIndexDate.toSqlDate();
				break;

			case 60:
				result = szNumAttr;
				break;

			case 61:
				result = szAVContentSummary;
				break;

			case 62:
				result = szAVType;
				break;

			case 63:
				result = szReceivers;
				break;

			case 64:
				result = szDeleteComment;
				break;

			case 65:
				result = hsOrgDrafterID.toString();
				break;

			case 66:
				result = szOrgDrafterName;
				break;

			case 67:
				result = hsUserDeptID.toString();
				break;

			case 68:
				result = szUserDeptName;
				break;

			case 69:
				result = new Integer( ulAuditStatus );
				break;

			case 70:
				result = hsSendID.toString();
				break;

			case 71:
				result = tReturnDueDate.toSqlDate();
				break;

			case 72:
				result = new Character( ( char ) cDocType ).toString();
				break;

			case 73:
				result = hsDraftApprID.toString();
				break;
			case 74:
				result = szOrgDocRegNo;
				break;
			case 75:
				result = new Character( ( char ) cNonPublicFlag ).toString();
				break;
			case 76:
				result = tNonPublicDate.toSqlDate();
				break;
			case 77:
				result = new Character( ( char ) cBBSHomepageFlag ).toString();
				break;
			case 78:
				result = szStampName;
				break;
			case 79:
				result = szPictureInfo;
				break;
			case 80:
				result = new Character( ( char ) cManualRegistCause ).toString();
				break;
			case 81:
				result = new Character( ( char ) cTaxBizFlag ).toString();
				break;
		}
		// Case numbers follow `decFNames` order, not field declaration order. For example,
		// `cNonPublicFlag` is declared earlier in the class but is position 75.
		return result;
	}

	/**
	 * 최종결재자 ParticipantInfo 를 조회한다.
	 * 
	 * @return ParticipantInfo
	 */
	public ParticipantInfo getLastSigner() {
		// Finds the last approver who is a single person doing a plain approval. It scans the
		// approval line backwards, so the first match is the last one in the line.
		ApprFlowInfo flowInfo = null;

		ParticipantInfo participantInfo = null;

		// Walks from the last flow to the first, so the first flow that passes every filter is the
		// latest signer.
		for ( int i = aApprFlowInfo.size() - 1; i >= 0; i-- ) { //결재선역순

			flowInfo = ( ApprFlowInfo ) aApprFlowInfo.get( i );

			// Skips flows that are not of the approval line type, and flows with more than one
			// participant.
			if ( !flowInfo.isLineTypeApproval() || flowInfo.getParticipantInfoSize() > 1 ) continue; //순차병렬 무시
			// Each remaining flow is represented by its first participant.
			participantInfo = ( ParticipantInfo ) flowInfo.aParticipantInfo.get( 0 );

			//기안부서무시
			if ( participantInfo.hsSignerID.isDeptID() ) continue;

			//결재구분 결재, 대결요청결재문서 제외
			if ( !participantInfo.isApprovalType() || participantInfo.isUserAgree() || participantInfo.isUserAgreeSerial() || participantInfo.isUserAudit() || ( participantInfo.isUserViwerAfterExclusiveDecision() && getApprovalTypeOfNextParticiant( i ).isApprovalTypeUserDaekyul() ) ) continue;

			// Excludes agreement, serial agreement and audit participants. It also excludes a
			// viewer-after-exclusive-decision entry whose preceding flow (index i-1, visited next)
			// has a daekyul first participant.
			return participantInfo;

		}

		// When no flow qualifies, the drafter stands in as last signer.
		return getDrafterInfo();

	}

	/**
	 * 최종결재자 ParticipantInfo 를 조회한다.
	 * 
	 * @return ParticipantInfo
	 */
	public ParticipantInfo getLastApprovalSigner() {
		// Uses the same backward walk as `getLastSigner`, but with a stricter filter.
		ApprFlowInfo flowInfo = null;

		ParticipantInfo participantInfo = null;

		for ( int i = aApprFlowInfo.size() - 1; i >= 0; i-- ) { //결재선역순

			flowInfo = ( ApprFlowInfo ) aApprFlowInfo.get( i );

			// Only single-participant flows of the approval line type are considered.
			if ( !flowInfo.isLineTypeApproval() || flowInfo.getParticipantInfoSize() > 1 ) continue; //순차병렬 무시
			participantInfo = ( ParticipantInfo ) flowInfo.aParticipantInfo.get( 0 );

			//기안부서무시
			if ( participantInfo.hsSignerID.isDeptID() ) continue;

			//결재구분 결재, 대결요청결재문서 제외
			if ( !participantInfo.isApprovalType() || participantInfo.isUserAgree() || participantInfo.isUserAgreeSerial() || participantInfo.isUserAudit() || participantInfo.isApprovalTypeUserMerge() || participantInfo.isApprovalTypeUserMergePerson() || participantInfo.isUserAgreeParallel() || ( participantInfo.isUserViwerAfterExclusiveDecision() && getApprovalTypeOfNextParticiant( i ).isApprovalTypeUserDaekyul() ) ) continue;

			// On top of `getLastSigner`'s exclusions, this also skips merge, merge-person and
			// parallel-agreement participants. A line whose later entries are all of those types
			// therefore resolves to an earlier approver, or to the drafter.
			return participantInfo;

		}

		return getDrafterInfo();

	}

	/**
	 * 바로 앞 결재흐름의 첫 참여자를 조회한다. 없으면 빈 ParticipantInfo.
	 * 
	 * @param i 현재 결재흐름 인덱스
	 * @return ParticipantInfo
	 */
	private ParticipantInfo getApprovalTypeOfNextParticiant( int i ) {
		// Despite its name, this reads the flow at i-1. That is earlier in the list, but it is the
		// one the backward loops visit next.
		ParticipantInfo participantInfo = null;

		// At index 0 there is no earlier flow, so a fresh `ParticipantInfo` is returned instead.
		// Callers can then query its type without a null check.
		if ( i > 0 ) {
			ApprFlowInfo flowInfo = ( ApprFlowInfo ) aApprFlowInfo.get( --i );
			participantInfo = ( ParticipantInfo ) flowInfo.aParticipantInfo.get( 0 );
		} else {
			// The blank participant answers the daekyul test on default values, so the first flow
			// is not skipped on that ground.
			participantInfo = new ParticipantInfo();
		}

		return participantInfo;
	}

	/**
	 * 최종결재자 ParticipantInfo 를 조회한다. 부서일경우에는 기안자..
	 * 
	 * @return ParticipantInfo
	 */
	public ParticipantInfo getLastSignerWithDept() {
		// Unlike `getLastSigner`, this does not skip department signers or the viewer/daekyul
		// case. A department entry can therefore be returned as the last signer.
		ApprFlowInfo flowInfo = null;
		ParticipantInfo participantInfo = null;
		for ( int i = aApprFlowInfo.size() - 1; i >= 0; i-- ) { //결재선역순
			flowInfo = ( ApprFlowInfo ) aApprFlowInfo.get( i );

			// Multi-participant flows and non-approval line types are still ignored.
			if ( !flowInfo.isLineTypeApproval() || flowInfo.getParticipantInfoSize() > 1 ) continue; //순차병렬 무시
			participantInfo = ( ParticipantInfo ) flowInfo.aParticipantInfo.get( 0 );
			//결재구분 결재만.
			if ( !participantInfo.isApprovalType() || participantInfo.isUserAgree() || participantInfo.isUserAgreeSerial() || participantInfo.isUserAudit() ) continue;
			// The first qualifying entry seen from the end is returned. The drafter is the
			// fallback below.
			return participantInfo;
		}
		return getDrafterInfo();
	}

	/**
	 * Returns the latest single-participant entry that has actually signed, or null. Unlike the
	 * finders above, there is no drafter fallback.
	 */
	public ParticipantInfo getLastSingedSigner() {
		ParticipantInfo participantInfo = null;
		ApprFlowInfo flowInfo = null;
		for ( int i = aApprFlowInfo.size() - 1; i >= 0; i-- ) { //결재선역순
			flowInfo = ( ApprFlowInfo ) aApprFlowInfo.get( i );
			// The line type is compared with byte 49, which is '1'.
			if ( flowInfo.cLineType == 49 && flowInfo.aParticipantInfo.size() <= 1 ) { //순차병렬 무시
				participantInfo = ( ParticipantInfo ) flowInfo.aParticipantInfo.get( 0 );
				// Requires a non-empty cell name, a blank signless code, an approval type other
				// than 4352 and 4098, and a non-empty sign date string.
				if ( !participantInfo.szCellName.equals( "" ) && participantInfo.szSignlessCode.trim().equals( "" ) && participantInfo.isApprovalType() && participantInfo.ulApprovalType != 4352 && participantInfo.ulApprovalType != 4098 && !participantInfo.tSignDate.toString().equals( "" ) ) {
					return participantInfo;
				}
			}

		}
		return null;
	}

	// 서명한 결재자 중 결재자 레벨이 가장 낮은 참여자 조회
	public ParticipantInfo getLowestSignerLevel() {
		// Among entries that signed with a blank signless code, picks the one with the smallest
		// `uwSignerLevel`. It returns null when no entry qualifies.
		ParticipantInfo libObject = null;
		ParticipantInfo participantInfo = null;
		ApprFlowInfo flowInfo = null;
		for ( int i = aApprFlowInfo.size() - 1; i >= 0; i-- ) { //결재선역순
			flowInfo = ( ApprFlowInfo ) aApprFlowInfo.get( i );
			// Applies the same flow filter as `getLastSingedSigner`: line type '1' and at most one
			// participant.
			if ( flowInfo.cLineType == 49 && flowInfo.aParticipantInfo.size() <= 1 ) { //순차병렬 무시
				participantInfo = ( ParticipantInfo ) flowInfo.aParticipantInfo.get( 0 );
				// Does not check the cell name or exclude particular approval types, unlike
				// `getLastSingedSigner`.
				if ( participantInfo.szSignlessCode.trim().equals( "" ) && participantInfo.isApprovalType() && !participantInfo.tSignDate.toString().equals( "" ) ) {
					//최초 셋팅
					if ( libObject == null ) {
						libObject = participantInfo;
					} else {
						// The comparison is strict, so on a tie the entry found first in the
						// backward walk wins. Levels 3, 1, 1 in line order return the last entry
						// of the two with level 1.
						if ( libObject.uwSignerLevel > participantInfo.uwSignerLevel ) {
							libObject = participantInfo;
						}
					}
				}
			}

		}
		return libObject;
	}

	/**
	 * @return the szOrgDocRegNo
	 */
	public String getSzOrgDocRegNo() {
		return szOrgDocRegNo;
	}

	/**
	 * @param szOrgDocRegNo
	 *           the szOrgDocRegNo to set
	 */
	public void setSzOrgDocRegNo( String szOrgDocRegNo ) {
		this.szOrgDocRegNo = szOrgDocRegNo;
	}

	/**
	 * @return the ulFormType
	 */
	public int getUlFormType() {
		return ulFormType;
	}

	/**
	 * @param ulFormType
	 *           the ulFormType to set
	 */
	public void setUlFormType( int ulFormType ) {
		this.ulFormType = ulFormType;
	}

	public HS_ID getHsSendID() {
		return hsSendID;
	}

	public HS_ID getHsAuditDeptID() {
		return hsAuditDeptID;
	}

	public void setHsAuditDeptID( HS_ID hsAuditDeptID ) {
		this.hsAuditDeptID = hsAuditDeptID;
	}

	public HS_ID getHsApprID() {
		return hsApprID;
	}

	public HS_ID getHsOrgApprID() {
		return hsOrgApprID;
	}

	public HS_ID getHsRejectedApprID() {
		return hsRejectedApprID;
	}

	public String getSzRegNo() {
		return szRegNo;
	}

	public String getSzTitle() {
		return szTitle;
	}

	public short getUwEnforceKeepPeriod() {
		return uwEnforceKeepPeriod;
	}

	public short getUwKeepPeriod() {
		return uwKeepPeriod;
	}

	public short getUwSecurityLevel() {
		return uwSecurityLevel;
	}

	public HDDate gettSecurityExpireDate() {
		return tSecurityExpireDate;
	}

	public byte getcPublication() {
		return cPublication;
	}

	public HS_ID getHsFormID() {
		return hsFormID;
	}

	public String getSzFormName() {
		return szFormName;
	}

	public byte getcWordType() {
		return cWordType;
	}

	public HDDate gettDraftDate() {
		return tDraftDate;
	}

	public HS_ID getHsDrafterID() {
		return hsDrafterID;
	}

	public String getSzDrafterName() {
		return szDrafterName;
	}

	public HS_ID getHsDraftDeptID() {
		return hsDraftDeptID;
	}

	public String getSzDraftDeptName() {
		return szDraftDeptName;
	}

	public HS_ID getHsOrgDraftDeptID() {
		return hsOrgDraftDeptID;
	}

	public String getSzOrgDraftDeptName() {
		return szOrgDraftDeptName;
	}

	public byte getcAuditType() {
		return cAuditType;
	}

	public int getUlAuditNo() {
		return ulAuditNo;
	}

	public byte getcUrgentFlag() {
		return cUrgentFlag;
	}

	public byte getcPasswordFlag() {
		return cPasswordFlag;
	}

	public byte getcAttachFlag() {
		return cAttachFlag;
	}

	public String getSzDocAttr() {
		return szDocAttr;
	}

	public byte getcExternalDocFlag() {
		return cExternalDocFlag;
	}

	public byte getcEdmsFlag() {
		return cEdmsFlag;
	}

	public byte getcKmsFlag() {
		return cKmsFlag;
	}

	public HS_ID getHsSaveDeptID() {
		return hsSaveDeptID;
	}

	public HS_ID getHsFolderID() {
		return hsFolderID;
	}

	public HDDate gettApprovalDate() {
		return tApprovalDate;
	}

	public int getUlApprovalType() {
		return ulApprovalType;
	}

	public int getUlApprovalStatus() {
		return ulApprovalStatus;
	}

	public HS_ID getHsLastSignerID() {
		return hsLastSignerID;
	}

	public String getSzLastSignerName() {
		return szLastSignerName;
	}

	public HDDate gettEnforceDate() {
		return tEnforceDate;
	}

	public HDDate gettSendDate() {
		return tSendDate;
	}

	public byte getcRegClass() {
		return cRegClass;
	}

	public short getUwDetachedDocNo() {
		return uwDetachedDocNo;
	}

	public String getSzClassificationNo() {
		return szClassificationNo;
	}

	public String getSzStampName() {
		return szStampName;
	}

	public int getUlPageCnt() {
		return ulPageCnt;
	}

	public byte getcDraftSrc() {
		return cDraftSrc;
	}

	public String getSzDocRegNo() {
		return szDocRegNo;
	}

	public String getSzOrgRegNo() {
		return szOrgRegNo;
	}

	public String getSzBroadNo() {
		return szBroadNo;
	}

	public String getSzBizUnitCD() {
		return szBizUnitCD;
	}

	public String getSzSpecialDoc() {
		return szSpecialDoc;
	}

	public String getSzPublicationFlag() {
		return szPublicationFlag;
	}

	public String getSzPublicRestric() {
		return szPublicRestric;
	}

	public short getUwAttachCnt() {
		return uwAttachCnt;
	}

	public byte getcElectronicDocFlag() {
		return cElectronicDocFlag;
	}

	public byte getcModifyFlag() {
		return cModifyFlag;
	}

	public byte getcRejectFlag() {
		return cRejectFlag;
	}

	public byte getcDocRegStatus() {
		return cDocRegStatus;
	}

	public String getSzSpecialList1() {
		return szSpecialList1;
	}

	public String getSzSpecialList2() {
		return szSpecialList2;
	}

	public String getSzSpecialList3() {
		return szSpecialList3;
	}

	public byte getcDocCopyFlag() {
		return cDocCopyFlag;
	}

	public HDDate gettIndexDate() {
		return tIndexDate;
	}

	public byte getcNonPublicFlag() {
		return cNonPublicFlag;
	}

	public HDDate gettNonPublicDate() {
		return tNonPublicDate;
	}
	
	public String getSzNumAttr() {
		return szNumAttr;
	}

	public String getSzAVContentSummary() {
		return szAVContentSummary;
	}

	public String getSzAVType() {
		return szAVType;
	}

	public String getSzPictureInfo() {
		return szPictureInfo;
	}

	public byte getcManualRegistCause() {
		return cManualRegistCause;
	}

	public byte getcTaxBizFlag() {
		return cTaxBizFlag;
	}

	public String getSzReceivers() {
		return szReceivers;
	}

	public String getSzDeleteComment() {
		return szDeleteComment;
	}

	public HS_ID getHsOrgDrafterID() {
		return hsOrgDrafterID;
	}

	public String getSzOrgDrafterName() {
		return szOrgDrafterName;
	}

	public HS_ID getHsUserDeptID() {
		return hsUserDeptID;
	}

	public String getSzUserDeptName() {
		return szUserDeptName;
	}

	public int getUlAuditStatus() {
		return ulAuditStatus;
	}

	/* return the participant array that has requested line type */
	public ArrayList getParticipantByLineType( byte lineType ) {

		// Collects the matches from each flow in line order into a new list. The result is empty,
		// not null, when nothing matches.
		ArrayList participants = new ArrayList();

		for ( Iterator iter = aApprFlowInfo.iterator(); iter.hasNext(); ) {

			ApprFlowInfo flow = ( ApprFlowInfo ) iter.next();

			// Each flow does its own filtering by line type.
			ArrayList subParticipants = flow.getParticipantByLineType( lineType );

			participants.addAll( subParticipants );
		}
		return participants;

	}

	/**
	* 결재흐름 중 서명한 부서가 있는지 확인한다.
	*/
	public boolean hasDeptAtParticipant() {
		// Stops at the first flow that reports a signed department.
		for ( Iterator iter = aApprFlowInfo.iterator(); iter.hasNext(); ) {
			ApprFlowInfo flow = ( ApprFlowInfo ) iter.next();
			if ( flow.hasSignedDept() ) return true;
		}
		return false;
	}

	/**
	* 문서속성 값에 의해 리턴.
	* 문서속성 인덱스 3 의 값이 1이면 감사의견있는것임
	*/
	public boolean hasAuditOpinion() {
		// A string shorter than four characters counts as no audit opinion.
		return ( szDocAttr.length() > 3 && szDocAttr.charAt( 3 ) == '1' );
	}

	/**
	* 문서속성 값에 의해 리턴.
	* 문서속성 1번째비트가 1이면 의견있는것임
	*/
	public boolean hasOpinion() {
		// Position 0 of `szDocAttr` is the general opinion flag. An empty string gives false.
		return ( szDocAttr.length() > 0 && szDocAttr.charAt( 0 ) == '1' );
	}

	public boolean hasDeliberateComment() {
		// Position 18 is the deliberation-comment flag set by
		// `setDeliberateCommentInDocAttrEnable`. It reads false when the string is too short to
		// hold it.
		return ( szDocAttr.length() > 18 && szDocAttr.charAt( 18 ) == '1' );
	}

	public boolean isImportantDoc() {
		// Position 15 marks an important document. Short strings give false.
		if ( 15 < szDocAttr.length() ) return ( szDocAttr.charAt( 15 ) == '1' );

		return false;
	}

	public boolean isModifyDoc() {
		// Position 4 marks a modified document. Short strings give false.
		if ( 4 < szDocAttr.length() ) return ( szDocAttr.charAt( 4 ) == '1' );

		return false;
	}

	/**
	 * DB 에서 결재 정보를 객체화한다.
	 * 
	 * @param tm
	 * @param apprId
	 * @return
	 */
	public static ApprovalInfo getInstanceFromDB( TManagerIF tm, HS_ID apprId ) {

		// Starts from constructor defaults, which the DAO then overwrites in place.
		ApprovalInfo ai = new ApprovalInfo();

		ApprFindDAOIF dao = DAOFactory.getDAOFactory().getApprFindDAO(); // 결재 관련 DAO

		// The DAO fills `ai` and reports status through its return code. Zero means success.
		int rc = dao.getAIFromDB( tm, apprId, ai );

		// Any nonzero code aborts with `TaskFailException` code 2000, and the DAO code is included
		// in the message.
		if ( rc != 0 ) throw new TaskFailException( 2000, "[ApprovalInfo.getInstanceFromDB] Can not create AI with : " + rc );

		// Copies the loaded approval ID into the runtime info, when present, so both carry the
		// same document ID.
		if ( ai.msApprRuntimeInfo != null ) ai.msApprRuntimeInfo.hsApprID.set( ai.hsApprID );
		return ai;
	}

	public boolean isFinished() {
		// Status 256 is finished, 512 rejected, 4096 canceled and 32 deleted. Each test is an
		// exact match on `ulApprovalStatus`.
		return 256 == ulApprovalStatus;
	}

	public boolean isRejected() {
		return 512 == ulApprovalStatus;
	}

	public boolean isCanceled() {
		return 4096 == ulApprovalStatus;
	}

	public boolean isDeleted() {
		return 32 == ulApprovalStatus;
	}

	public static ApprovalInfo getInstance( TManagerIF tm, HS_ID apprId ) {

		// Receives the local file path from `openFile`.
		StringHolder path = new StringHolder();

		// A zero return means the file was opened and `path` holds its location.
		int rc = tm.openFile( 1, 2, 2, 0, apprId, path );

		if ( rc == 0 ) {
			try {
				// The parsed file is preferred over the database when it exists.
				return getInstance( new File( path.toString() ) );
			} catch ( FileNotFoundException e ) {
				//ignore, case db
			}
		}
		// Reached both when `openFile` fails and when the file has vanished
		// (`FileNotFoundException`). This DB call may throw `TaskFailException`.
		return getInstanceFromDB( tm, apprId );
	}

	public boolean isRegClassGeneralReceiptAtDB( TManagerIF tm, HS_ID hs_id ) {
		// Asks the DAO rather than this object's `cRegClass`, so the answer reflects the stored
		// row.
		ApprFindDAOIF finder = DAOFactory.getDAOFactory().getApprFindDAO(); // 결재 관련 DAO
		return finder.isRegClassGeneralReceiptAtDB( tm, hs_id );
	}

	public boolean isAcceptedAtDB( TManagerIF tm, HS_ID hs_id ) {
		// Same rule as `isAccepted`: a general receipt with approval type 2 or 3. Here, though,
		// the receipt class comes from the database.
		if ( isRegClassGeneralReceiptAtDB( tm, hs_id ) ) {
			if ( isApprovalTypeSanctionSend() ) return true;
			else
				if ( isApprovalTypeSanctionDoc() ) return true;
		}
		return false;
	}
	
	public boolean isRegisteredExternalDoc() {
		
		// True when the draft source is '2' (LDAP), '5' (office) or '4' (approval image).
		if ( isDraftSrcLdap() || isDraftSrcOffice() || isDraftSrcApprIMG() ) {
			return true;
		}
		
		return false;
	}

	/**
	 * 감사폴더로 패키지된 문서인지 체크한다.
	 * 
	 * @return : true :감사폴더 문서, false : 아니다.
	 */
	public boolean isUserAuditFolderDoc() {

		// True as soon as any flow is an audit-folder flow.
		for ( Iterator iter = aApprFlowInfo.iterator(); iter.hasNext(); ) {
			ApprFlowInfo flowInfo = ( ApprFlowInfo ) iter.next();
			if ( flowInfo.isUserAuditFolder() ) return true;
		}

		return false;

	}

	/**
	 * 운영일자 이전에 생성된 문서인지 구분한다.
	 * true : 운영일자 이전 문서,  false : 일반문서.
	 * @return
	 */
	public static boolean isOldMigrationDocCheck( HS_ID hsApprID ) {
		if(logger.isDebugEnabled())
		  logger.debug(" [ApprovalInfo.isOldMigrationDocCheck]"+" apprid="+hsApprID.toString());
    
		// Only IDs whose `ulID` exceeds 499999900 are compared with the opening date. All others
		// return false without reading configuration.
		if ( hsApprID.ulID > 499999900 ) {
			// 운영일자를 configuration 에서 가져오자.
			PropUtils putils = new PropUtils();
			// The property must be in yyyy.MM.dd form, because fixed offsets are read below. A
			// shorter value throws `StringIndexOutOfBoundsException`, and non-digits throw
			// `NumberFormatException`.
			String stOpenDate = putils.getProperty( "jhoms.approval.approvalopendate", "2005.01.01" );

			// Takes the two-digit year and the month and day. For "2005.01.01" these are 05, 01
			// and 01.
			int year = Integer.parseInt( stOpenDate.toString().substring( 2, 4 ) );
			int month = Integer.parseInt( stOpenDate.toString().substring( 5, 7 ) );
			int day = Integer.parseInt( stOpenDate.toString().substring( 8, 10 ) );

			// The date is built from the two-digit year, month and day. Its `getYear` and
			// `getDays` then feed the comparison key.
			HDDate date = new HDDate( year, month, day );

			int nYear = date.getYear();
			int nDays = date.getDays();

			// Keeps the last five decimal digits of `ulSupID`. For example, 1205123 gives 5123.
			int nApprIDYearDays = hsApprID.ulSupID % 100000;
			// The key is year*1000 plus day count. If `getYear` returned 5 and `getDays` returned
			// 1, the key would be 5001, to be compared with those five digits.
			int nOpenDate = nYear * 1000 + nDays;

			if(logger.isDebugEnabled())
			  logger.debug("year="+year+" month="+month+" day="+day+" nYear="+nYear+" nDays="+nDays+" nIDYearDays="+nApprIDYearDays+" nOpenDate="+nOpenDate);
			// An ID value below the key marks a document created before the opening date.
			if ( nApprIDYearDays < nOpenDate ) return true;
			else
				return false;
		} else return false;
	}

	public String getMenuMask() {
		// Five Y/N menu switches, all starting as 'N'. Position 4 is never turned on here, only
		// forced off for old documents.
		StringBuffer sb = new StringBuffer( "NNNNN" );

		// Position 0 is on for finished documents, 1 for password protection, 2 when receivers
		// exist, and 3 for draft source '3'. A finished, password-protected document from source
		// '3' with no receivers gives "YYNYN".
		if ( isFinished() ) sb.setCharAt( 0, 'Y' );
		if ( cPasswordFlag == '1' ) sb.setCharAt( 1, 'Y' );
		if ( szReceivers.length() > 0 ) sb.setCharAt( 2, 'Y' );
		if ( cDraftSrc == '3' ) sb.setCharAt( 3, 'Y' );

		// 운영일자 이전 문서는 해당 메뉴를 막는다
		if ( isOldMigrationDocCheck( hsApprID ) ) {
			// Pre-opening documents lose positions 0, 2 and 4, whatever was set above. "YYNYN"
			// becomes "NYNYN".
			sb.setCharAt( 0, 'N' );
			sb.setCharAt( 2, 'N' );
			sb.setCharAt( 4, 'N' );
		}
		return sb.toString();
	}

	public boolean isPasswordFlag() {
		return cPasswordFlag == '1';
	}

	/**
	 * sanction.msg 이고 문서속성 인덱스 5 의 값이 '1'이면 내부 발송이다.
	 * 
	 * @return boolean
	 */
	public boolean isInternalSendType() {
		// Position 5 is read with no length check, unlike the other `szDocAttr` readers.
		return isApprovalTypeSanctionMsg() && szDocAttr.charAt( 5 ) == '1';
	}
	
	public void setOrgApprovalFinished(boolean finished) {
		isOrgApprovalFinish = finished;
	}


	/**
	 * @return the isOrgApprovalFinish
	 */
	public boolean isOrgApprovalFinished() {
		return isOrgApprovalFinish;
	}

	public boolean isDraftSrcApprIMG() {
		return this.cDraftSrc == '4';
	}

	public boolean isFormTypeTemplateGian() {
		return ( 1 == ulFormType );
	}

	public boolean isFormTypeTemplateDupline() {
		return ( 4 == ulFormType );
	}

	public HS_ID getHsReturnOrgApprID() {
		return hsReturnOrgApprID;
	}

	public HDDate getTReturnDueDate() {
		return tReturnDueDate;
	}

	public void setTReturnDueDate( HDDate date ) {
		tReturnDueDate = date;
	}

	public void setHsReturnOrgApprID( String hsId ) {
		// Writes into the existing `HS_ID`, so references obtained earlier from
		// `getHsReturnOrgApprID` see the new value.
		hsReturnOrgApprID.set( hsId );
	}

	/**
	 * @return the cEnfType
	 */
	public byte getCEnfType() {
		return cEnfType;
	}

	/**
	 * @param enfType
	 *           the cEnfType to set
	 */
	public void setCEnfType( byte enfType ) {
		cEnfType = enfType;
	}

	/**
	 * @return the cBbsEnforceFlag
	 */
	public byte getCBbsEnforceFlag() {
		return cBbsEnforceFlag;
	}

	/**
	 * @param bbsEnforceFlag
	 *           the cBbsEnforceFlag to set
	 */
	public void setCBbsEnforceFlag( byte bbsEnforceFlag ) {
		cBbsEnforceFlag = bbsEnforceFlag;
	}

	public boolean hasParticipant() {
		// Null-safe: a missing list counts as no participants.
		return ( null != aApprFlowInfo && 0 < aApprFlowInfo.size() );
	}

	/**
	 * Compares with "" first, so a null `szDocRegNo` gives false, not an exception.
	 */
	public boolean isInformalDoc() {
		//공문서번호가 없는 문서
		return "".equals( szDocRegNo );
	}

	public boolean isBbsEnforce() {
		// Either the in-memory BBS flag or position 14 of `szDocAttr` marks a BBS enforcement. The
		// flag byte is compared with '1'.
		if ( cBbsEnforceFlag == '1' ) return true;
		if ( szDocAttr.length() > 14 && szDocAttr.charAt( 14 ) == '1' ) return true;

		return false;
	}

	public boolean isDocInfoEnforceTypeNot() {
		return '0' == cEnfType;
	}

	public boolean isDocInfoEnforceTypeInternal() {
		return '1' == cEnfType;
	}

	public boolean isDocTypeMultiDraft() {
		return '5' == this.cDocType;
	}

	public boolean isDocTypeEnforce() {
		return '3' == this.cDocType;
	}

	public boolean isExternalDoc() {
		// Any value other than '0' counts as external, including unexpected codes.
		return cExternalDocFlag != '0';
	}

	public boolean isDraftSrcOffice() {
		return '5' == this.cDraftSrc;
	}

	/**
	  * LDAP 연계문서인가.
	 */
	public boolean isDraftSrcLdap() {
		return '2' == this.cDraftSrc;
	}

	/**
	 * 이그잼 연계문서인가.
	 * 
	 * @return
	 */
	public boolean isDraftSrcExchange() {
		return '3' == this.cDraftSrc;
	}

	public boolean isDraftSrcGeneralReceipt() {
		return this.cDraftSrc == '1';
	}

	public boolean isDraftSrcGeneral() {
		return this.cDraftSrc == '0';
	}

	public boolean isAccepted() {
		// A general receipt (`cRegClass` '2') counts as accepted only when the approval type is 2
		// or 3.
		if ( isRegClassGeneralReceipt() ) {
			if ( isApprovalTypeSanctionSend() ) return true;
			else
				if ( isApprovalTypeSanctionDoc() ) return true;
		}
		return false;
	}

	/**
	 * 접수문서 인가
	 * 
	 * @return
	 */
	public boolean isRegClassGeneralReceipt() {
		return cRegClass == '2';
	}

	public boolean isApprovalTypeSanctionSend() {
		return ulApprovalType == 2;
	}

	public boolean isApprovalTypeSanctionDoc() {
		return ulApprovalType == 3;
	}

	public boolean isApprovalTypeSanctionAudit() {
		return 5 == ulApprovalType;
	}

	public boolean isApprovalTypeSanctionDeliberate() {
		return 524301 == ulApprovalType;
	}

	public boolean isApprovalTypeSanctionAgree() {
		return 4 == ulApprovalType;
	}

	public boolean isApprovalTypeSanctionMsg() {
		return 1 == this.ulApprovalType;
	}

	public void setAuditOpinionInDocAttrDisable() {
		this.setDocAttr( 3, '0' );
	}

	public void setAuditOpinionInDocAttrEnable() {
		this.setDocAttr( 3, '1' );
	}

	public void setDeliberateCommentInDocAttrEnable() {
		this.setDocAttr( 18, '1' ); //숙려요청자의견
	}

	public void setByMultiDraftInDocAttrEnable() {
		this.setDocAttr( 13, '1' ); //복사기안 문서
	}

	/**
	 * BBS게시문 플래그를 문서속성에 지정한다.
	 */
	public void setBbsEnforceInDocAttrEnable() {
		this.setDocAttr( 14, '1' ); //BBS게시문
	}

	public void setDocAttr( int docAttrIndex, char docAttr ) {

		// Writes only when the index exists and the character differs. An index past the end is
		// ignored without error, and an equal value leaves the string untouched. Both cases are
		// logged.
		if ( szDocAttr.length() > docAttrIndex && szDocAttr.charAt( docAttrIndex ) != docAttr ) {
			if (logger.isDebugEnabled()) logger.debug("[ApprovalInfo.setDocAttr] DOCATTR[" + docAttrIndex + "]를 " + docAttr
					+ " 으로 세팅, ORG DOCATTR = " + szDocAttr);
			// Strings are immutable, so the flag is changed on a copy and stored back. Setting
			// index 3 to '1' on "0000" gives "0001".
			StringBuffer docAttrStr = new StringBuffer( szDocAttr );
			docAttrStr.setCharAt( docAttrIndex, docAttr );
			szDocAttr = docAttrStr.toString();
			if (logger.isDebugEnabled()) logger.debug("[ApprovalInfo.setDocAttr] CHANGED DOCATTR = " + szDocAttr);
		} else {
			if (logger.isDebugEnabled()) logger.debug("[ApprovalInfo.setDocAttr] 수정하려는 값과 동일함., DOCATTR = " + szDocAttr);
		}

	}

	public boolean isReDraftReAccept() {
		// A non-null rejected-approval ID marks a redraft or reacceptance.
		return ( !hsRejectedApprID.isNullID() );
	}

	/**
	 * 해당 문서의 공개열람권한자와 현재 결재자가 중복되는지 확인한다.
	 */
	public boolean isDuplicatedWithPublicReader( TManagerIF tm ) {

		// The current participant comes from the inherited no-argument lookup. Its signer ID is
		// checked against the publishing rule.
		ParticipantInfo currentParticipant = getParticipantInfo();

		if ( ApprUtil.isPublishing( this, currentParticipant.hsSignerID ) ) return true;

		return false;
	}

	/**
	 * 흐름번호를 재설정함
	 */
	public void resumeFlow() {
		logger.debug("[ApprUtil] resumeFlow current flowIndex : " + nApprFlowIndex);

		// 흐름번호 초기화
		nApprFlowIndex = 0;

		// After this loop, `nApprFlowIndex` is the index of the first flow marked now, or the list
		// size if none is.
		for ( Iterator iter = aApprFlowInfo.iterator(); iter.hasNext(); ) {
			ApprFlowInfo apprFlow = ( ApprFlowInfo ) iter.next();
			if ( apprFlow.isNow() ) {
				break;
			} else nApprFlowIndex++;
		}
	}

	public void fireCompletion( TManagerIF tm ) {
		// Every flow is notified in line order and receives this document.
		for ( Iterator iter = aApprFlowInfo.iterator(); iter.hasNext(); ) {
			ApprFlowInfo flow = ( ApprFlowInfo ) iter.next();
			flow.fireCompletion( tm, this );
		}
	}

	/**
	 * 취소
	 * 
	 * @param hsUserID
	 * @return
	 */
	public boolean canCancel( HS_ID hsUserID ) {

		// Any exception raised here is logged and becomes false.
		try {
			getLastDoneFlow();

			ApprFlowInfo nowFlow = getNowFlow();

			return nowFlow.canCancel();
		} catch ( Exception e ) {
			logger.error("[ApprovalInfo] Exception occured @ canCancel with "+e.getMessage());
			return false;
		}
	}

	/**
	 * 현재진행 중인 결재 흐름 조회
	 * @return
	 */
	public ApprFlowInfo getNowFlow() {
		// Returns the first flow that is both current and of approval type, or null.
		for ( Iterator iter = aApprFlowInfo.iterator(); iter.hasNext(); ) {
			ApprFlowInfo flow = ( ApprFlowInfo ) iter.next();
			if ( flow.isNow() && flow.isApprovalType() ) return flow;
		}
		return null;
	}

	/**
	 * 마지막에 처리한 이력을 조회한다
	 * @return
	 */
	public ApprFlowInfo getLastDoneFlow() {
		ApprFlowInfo lastFlow = null;
		// Keeps overwriting, so the result is the last done approval-type flow in list order, or
		// null.
		for ( Iterator iter = aApprFlowInfo.iterator(); iter.hasNext(); ) {
			ApprFlowInfo flow = ( ApprFlowInfo ) iter.next();
			if ( flow.isDone() && flow.isApprovalType() ) lastFlow = flow;
		}
		return lastFlow;
	}

	public ApprFlowInfo getFlowInfo( HS_ID userId, int approvalType ) {
		ApprFlowInfo apprFlowInfo = null;
		// Returns the first flow that contains the user, matched by ID only.
		for ( Iterator iter = aApprFlowInfo.iterator(); iter.hasNext(); ) {
			ApprFlowInfo flow = ( ApprFlowInfo ) iter.next();

			if ( flow.contains( userId ) ) return flow;
		}
		return null;
	}

	/**
	 * 현재 결재 정보에서 해당 작업자에 대한 결재정보를 가져옴
	 * 
	 * @return ParticipantInfo 객체
	 */
	public ParticipantInfo getParticipantInfo( HS_ID userId ) {
		// Returns the user's entry from the earliest flow that has one. Later flows are not
		// searched.
		ParticipantInfo participant = null;
		ApprFlowInfo flow = null;
		for ( Iterator iter = aApprFlowInfo.iterator(); iter.hasNext(); ) {
			flow = ( ApprFlowInfo ) iter.next();

			// Each flow does its own lookup by user ID.
			participant = flow.getParticipantInfo( userId );
			if(null != participant) return participant;
		}
		return null;
	}

	/**
	 * 해당 ID 에 대한 participantinfo 들을 추가한다.
	 * @param hsUserID
	 * @param list
	 * @return int
	 */
	public int getParticipantInfos( HS_ID hsUserID, ArrayList list ) {
		int rc = 0;

		// Unlike `getParticipantInfo`, this collects one entry from every flow that contains the
		// user.
		try {
			ParticipantInfo participant = null;
			ApprFlowInfo flow = null;
			for ( Iterator iter = aApprFlowInfo.iterator(); iter.hasNext(); ) {
				flow = ( ApprFlowInfo ) iter.next();
				
				participant = flow.getParticipantInfo( hsUserID );
				// Entries are appended to the caller's list, so anything already in it stays.
				if(null != participant) list.add(participant);
			}
		} catch ( Exception e ) {
			// On failure the method returns 3000 after reporting. `list` may keep the entries
			// added before the error.
			rc = 3000;
			EL.DisplayErrorCode( rc, "Exception occurred.", "[ApprovalInfo.getParticipantInfos]", e );
		}

		return rc;

	}

	/**
	 * 결재 정보를 객체화한다.
	 * @param file
	 * @return
	 * @throws FileNotFoundException
	 */
	public static ApprovalInfo getInstance( File file ) throws FileNotFoundException {

		// Starts from constructor defaults. The parser sets only what the file contains.
		ApprovalInfo ai = new ApprovalInfo();

		// The parser is bound to `ai` and writes parsed values straight into it.
		HOXParser parser = HOXParserFactory.getFactory().newParser( ai );

		// A missing file surfaces as `FileNotFoundException` from `FileReader`, which the
		// `TManagerIF` overload catches to fall back to the database.
		parser.parse( new FileReader( file ) );

		return ai;
	}

	public HS_ID getDrafterId() {
		return this.hsDrafterID;
	}

	/**
	 * 처리가능한가.
	 * 회수되거나 삭제된 문서인경우는 처리불가
	 * 
	 * @return
	 */
	public boolean canProcess() {
		if(logger.isDebugEnabled()) logger.debug("[ApprovalInfo.canProcess] this.ulApprovalStatus = " + this.ulApprovalStatus);

		// Status 4096 or 32 blocks processing. Any other status, including 0, is allowed.
		if ( isCanceled() || isDeleted() ) return false;

		return true;
	}

	/**
	 * 회신문서인가 (원기안문서 참조가 있는 경우)
	 */
	public boolean isReplied() {
		// A non-null return-origin ID, set through `setHsReturnOrgApprID`, marks a reply document.
		return ( !hsReturnOrgApprID.isNullID() );
	}

	/**
	 * @return the hsReturnOrgDeptID
	 */
	public HS_ID getHsReturnOrgDeptID() {
		return hsReturnOrgDeptID;
	}

	/**
	 * @param hsReturnOrgDeptID the hsReturnOrgDeptID to set
	 */
	public void setHsReturnOrgDeptID( String hsReturnOrgDeptID ) {
		// Mutates the existing `HS_ID` in place, as `setHsReturnOrgApprID` does.
		this.hsReturnOrgDeptID.set( hsReturnOrgDeptID);
	}
}
