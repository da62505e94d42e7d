/*
 * Runs the completion steps of an approval document, either a drafted approval (ApprovalInfo) or a
 * received document (ExamInfo). The constructor sorts the incoming ApprInfo into one of these
 * kinds and keeps a typed reference plus its approval id. completeProcAppr and procMainForComplete
 * hand the object to TaskManager.procTask with the table name "procCompleteMethodTable". The
 * Taskable hooks getMethodIntKey, getMethod and getScriptArguments supply a numeric key, reflected
 * methods and script arguments, and the public int step methods are what those hooks resolve. The
 * steps share ai, tm and notify, and record most of their work through tm as SQL, folder deploys,
 * command contexts or remote commands, each returning 0 on success or an error code.
 */
package com.hs.gw.appr.bizproc;

import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.hrmi.ConnectionSourceRepository;
import com.hs.frmwk.util.PropUtils;
import com.hs.gw.GWConstants;
import com.hs.gw.TaskFailException;
import com.hs.gw.appr.bizproc.command.DeliberateDeptCompleteCommand;
import com.hs.gw.appr.consts.ApprCid;
import com.hs.gw.appr.dao.ApprDAO;
import com.hs.gw.appr.dao.ApprFindDAOIF;
import com.hs.gw.appr.info.ApprInfo;
import com.hs.gw.appr.info.ApprProcVariableInfo;
import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.appr.info.ContentInfo;
import com.hs.gw.appr.info.ContentInfoList;
import com.hs.gw.appr.info.ExamInfo;
import com.hs.gw.appr.info.ParticipantInfo;
import com.hs.gw.common.CommonConst;
import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.InitProperty;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.common.dao.DMLMaker;
import com.hs.gw.common.log.EL;
import com.hs.gw.multiserver.bizproc.MultiServerApprUtil;
import com.hs.gw.org.bizproc.OrgUtil;
import com.hs.gw.org.dao.OrgFindDAOIF;
import com.hs.gw.reply.bizproc.ReplyAssignUtil;
import com.hs.gw.reply.ctrl.ReplyAssignCtrl;
import com.hs.gw.send.Send;
import com.hs.gw.send.info.SendInfo;
import com.hs.gw.service.command.CommandContext;
import com.hs.gw.service.fldr.bizproc.CorpFolderDeployCommand;
import com.hs.gw.service.fldr.consts.FldrConst;
import com.hs.gw.service.fldr.ctrl.FMbrDeploy;
import com.hs.gw.service.fmanager.util.HDFile;
import com.hs.gw.service.notify.ctrl.Notify;
import com.hs.gw.service.taskmanager.ctrl.TaskManager;
import com.hs.gw.service.taskmanager.interfaces.Taskable;
import com.hs.gw.service.tmanager.TManagerIF;
import com.hs.gw.service.tmanager.info.AutoExamMetaInfo;
import com.hs.gw.service.xml.hox.HOXParser;
import com.hs.gw.service.xml.hox.HOXParserFactory;

import java.io.File;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * The CtrlType codes 48, 49 and 50 are written as literals throughout: 49 is an approval, 50 a
 * received document and 48 anything else. Every step tests either nCtrlType or the two boolean
 * flags, which the constructor sets together and never changes.
 */
public class ApprComplete implements Taskable, ApprCid,CommonConst,FldrConst {

	// Logger
	static Logger logger = Logger.getLogger(ApprComplete.class);

	/**
	 * These three references come from the constructor, and every ApprLine built here gets them,
	 * so line operations act on the same transaction manager and notifier.
	 */
	ApprInfo 		ai			= null; // ApprInfo
	TManagerIF 		tm 			= null; // TransactionManager
	Notify 	notify			= null;	// Notify

	// 결재분류 결정
	byte nCtrlType;

	// Appr ID
	HS_ID hsApprID = null;

	/**
	 * At most one of these flags is true. Both stay false when the constructor got an ApprInfo of
	 * neither subtype.
	 */
	private boolean bAiIsApprovalInfo = false;
	private boolean bAiIsExamInfo = false;

	/**
	 * Only the reference that matches the flag set above is non-null. Steps that read apprInfo
	 * without checking bAiIsApprovalInfo assume the document is an ApprovalInfo.
	 */
	private ApprovalInfo apprInfo = null;
	private ExamInfo 	examInfo = null;

	/**
	 * Created lazily by getAuditCompletion, so updateAuditInfo and insertAuditCabinet on the same
	 * instance share one AuditCompleteAction.
	 */
	AuditCompleteAction auditCompletion;
	
	/**
	 * Chooses the key for a document. For an approval it starts from ulApprovalType, swaps in 12
	 * for an internal send when AutoInternalSend is on, and then forces 15 for template or
	 * multi-draft documents, except agree, audit and deliberate types. Received documents always
	 * get 8, and an undefined kind gets -1. For example, AutoInternalSend off, ulApprovalType 2, a
	 * template form, not agree/audit/deliberate: the key starts at 2 and ends as 15.
	 */
	public int getMethodIntKey(String szProcName) {
				
		if (logger.isDebugEnabled()) {	
			logger.debug("[ApprComplete] getMethodIntKey @ getMethodIntKey Start hsApprID="+hsApprID);
		}
		
		// 리턴값
		int nKey = 0;
		// Read from the Sanction profile section on every call, defaulting to false when absent.
		boolean bAutoInternalSend = InitProperty.getProfileBool("Sanction", "AutoInternalSend", false);
		
		if ( 49/*CtrlType.APPROVALINFO*/ == this.nCtrlType ) {
			if(logger.isDebugEnabled())
				logger.debug(" approvalType : " + apprInfo.ulApprovalType + " docAttr : "+ apprInfo.szDocAttr );
				
			// With the switch off, internal-send status is ignored and the raw approval type is
			// the key.
			if ( bAutoInternalSend ) { 
  				/* 기안자가 사내시행문안함 설정 선택
  				 * 사내시행문 문서의 approvalType 은 SanctionInner(12를 사용한다.)
  				 */
  				if ( apprInfo.isInternalSendType() )
  					nKey = 12; 
  				else
  					nKey = apprInfo.ulApprovalType;
  			} else 
  				nKey = apprInfo.ulApprovalType;
			
			if (logger.isDebugEnabled()) {
				logger.debug("[ApprComplete.getMethodIntKey] this.ulFormType = "
						+ apprInfo.getUlFormType() + ", this.cDocType = "
						+ apprInfo.cDocType + ", this.cEnfType = "
						+ apprInfo.getCEnfType());
			}

			// 합의/감사/협의 결재가 아닌 경우에만 템플릿기안, 멀티기안 문서 키 적용
			if (!apprInfo.isApprovalTypeSanctionAgree()
					&& !apprInfo.isApprovalTypeSanctionAudit()
					&& !apprInfo.isApprovalTypeSanctionDeliberate()) {
				// Both overrides assign 15, so either condition alone is enough. They run after
				// the internal-send choice, so they also replace a 12.
				if (apprInfo.isFormTypeTemplateGian()) {
					nKey = 15;
				}

				// bAiIsApprovalInfo is always true inside this branch, because nCtrlType is 49
				// only when the constructor cast to ApprovalInfo. A multi-draft document qualifies
				// only while its enforce type is not the "not enforced" kind.
				if (bAiIsApprovalInfo && apprInfo.isDocTypeMultiDraft() && !apprInfo.isDocInfoEnforceTypeNot()) {
					nKey = 15;
				}
			}
			// Prints ulApprovalType, not the final key. The key actually returned is logged at the
			// end of the method.
			logger.debug("[ApprComplete] getMethodIntKey @ ApprComplete Methodkey: "+ apprInfo.ulApprovalType);
		} else if ( 50/*CtrlType.EXAMINFO*/ == this.nCtrlType ) {
			logger.debug("[ApprComplete] getMethodIntKey @ ApprComplete Methodkey: 8");
			nKey = 8;
		} else {
			// Reached only when the constructor saw neither subtype and set nCtrlType to 48.
			EL.DisplayErrorCode(-1, "ApprComplete CtrlType is undefined:" + nCtrlType, "[ApprComplete] getMethodIntKey");
			nKey = -1;
		}
		
		if (logger.isDebugEnabled()) {
			logger.debug("[ApprComplete] getMethodIntKey @ getMethodIntKey End with nMethodKey : " + nKey);
		}
		return nKey;
	}

	// ApprComplete 생성자
	public ApprComplete(ApprInfo ai, TManagerIF tm, Notify notify) {

		this.ai = ai;
		this.tm = tm;
		this.notify = notify;
		
		// ai 타입 구별
		
		if(ai instanceof ApprovalInfo ){ // 기안결재
			// ApprovalInfo is tested before ExamInfo, so an object matching both checks would be
			// treated as an approval.
			bAiIsApprovalInfo = true;
			apprInfo = (ApprovalInfo)ai;
			nCtrlType = 49/*CtrlType.APPROVALINFO*/;
			hsApprID = apprInfo.hsApprID;
			
		} else if( ai instanceof ExamInfo){ // 문서수신
			bAiIsExamInfo = true;
			examInfo = (ExamInfo)ai;
			nCtrlType = 50/*CtrlType.EXAMINFO*/;
			hsApprID = examInfo.hsApprID;
		} else {
			logger.error("CtrlType is not defined");
			nCtrlType = 48/*CtrlType.NOTDEFINED*/;
			// A zero id is set here so that log lines that print hsApprID still have an object to
			// print.
			hsApprID = new HS_ID(0,0); // NULL ApprID
		}

	}

	/**
	 * 문서 완료 처리 프로세스
	 */
	public int completeProcAppr()  {
		if (logger.isDebugEnabled()) {
			logger.debug("completeProcAppr Start hsApprID="+hsApprID);
		}
		// 리턴값
		int rc = 0;
		
		// 1. Complete 메서드 라우팅
		rc = procMainForComplete();
		// The step code from routing is passed back unchanged; this only adds an error-log entry.
		if (0 != rc) {
			EL.DisplayErrorCode(rc, "completeProcAppr is failed:", "[ApprComplete] completeProcAppr");
			return rc;
		}

		if (logger.isDebugEnabled()) {	
			logger.debug("completeProcAppr End hsApprID="+hsApprID);
		}
		
		return rc;
	}
	
	/**
	 * Complete method 라우팅
	 */
	public int procMainForComplete() {
		if (logger.isDebugEnabled()) {
			logger.debug("procMainForComplete Start hsApprID="+hsApprID);
		}
		// 리턴값
		int rc = 0; // RC

		// Complete 메서드 라우팅
		rc = TaskManager.procTask(this, "procCompleteMethodTable"); // Routing
		// procTask's result is returned as is. A nonzero value means some routed step failed or
		// the routing itself did.
		if (0 != rc) {
			EL.DisplayErrorCode(rc, "Routing is failed", "[ApprComplete] procMainForComplete");
		}

		if (logger.isDebugEnabled()) {
			logger.debug("procMainForComplete End hsApprID="+hsApprID);
		}
		return rc;
	}
	

	/**
	 * 기안문서의 완료 처리
	 * 
	 * @return
	 */
	public int setCompleteAI() {
		// Final marking of a drafted approval: it sets completion attributes, the registration and
		// classification fields, fires the completion notice, clears the temporary document
		// number, and sends the optional mails. The order matters because the mails read the last
		// signer recorded by setLastApprovalSigner.
		if (logger.isDebugEnabled()) {
			logger.debug("[ApprComplete.setCompleteAI] START, hsApprID = "
					+ hsApprID);
		}

		// 리턴값
		int rc = 0;
		
		// A non-approval document throws instead of returning a code, which aborts the task rather
		// than letting routing continue.
		if(!bAiIsApprovalInfo){
			throw new TaskFailException(3402, "ai is not ApprovalInfo");
		}
		
		// Approval type 3 skips these three attribute marks; every other type gets them before the
		// common marks below.
		if(apprInfo.ulApprovalType != 3){
			apprInfo.setAttr(3);
			
			apprInfo.setAttr(43);
			
			apprInfo.setAttr(59);
		}
		
		// 1. AI 설정
		apprInfo.setAttr(8);
		
		apprInfo.setAttr(31);
		
		apprInfo.setAttr(33);
		
		// Must run before the two mail calls at the end, which use getLastApprovalSigner to pick
		// the sender.
		ApprovalCompleteUtil.setLastApprovalSigner(tm, apprInfo);
		
		// By De Morgan, the registration status is set for every document except one that is both
		// a template-dupline form and a sanction-doc approval type.
		if(!apprInfo.isFormTypeTemplateDupline() || !apprInfo.isApprovalTypeSanctionDoc()){
			
					SetField.setAttr(apprInfo, 38, 
						ApprUtil.getRegStatusByApprovalType(apprInfo.ulApprovalType));
		} 
		
		// Field 54 gets the byte 48 for every approval that reaches this point.
		SetField.setAttr(apprInfo,  54, (byte) 48);
		
		// 최종 완료 마킹
		ai.setAttr(6);
		// 문서readflag를 읽지않음으로 표시 
		apprInfo.setAttr(77);
		
		// 2. 문서분류번호 설정
		if (apprInfo.hsFolderID.isNullID() == false) {
			
			// Only done when the document has a folder. A nonzero code returns at once, so the
			// completion notice, document number deletion and both mails are skipped.
			rc = ApprUtil.getClassficationNo(tm, apprInfo);
			if (rc != 0) {
				return rc;
			}
			// Copies the classification number that getClassficationNo has just filled into
			// apprInfo into field 40.
			SetField.setAttr(apprInfo, 40,
					apprInfo.szClassificationNo);
		}
		
		// 18. 결재-완료 : 발송완료처리 Notify
		apprInfo.fireCompletion(tm);
		
		// 19. 문서번호 삭제
		DocNum docNum = new DocNum();
		// The temporary document number entry is removed only after the completion notice has been
		// fired.
		docNum.deleteIDFromTempTable(apprInfo, tm);
		
		// 20. 의견메일 보내기
		sendCommentMail(ApprovalCompleteUtil.getLastApprovalSigner(apprInfo));
		
		// 21. 결재완료 메일 보내기
		sendMailWhenComplete(ApprovalCompleteUtil.getLastApprovalSigner(apprInfo));
		
		// The mail results are not added into rc. The value returned is 0 or the classification
		// error.
		if (logger.isDebugEnabled()) {
			logger.debug("[ApprComplete.setCompleteAI] END, rc = " + rc);
		}

		return rc;
	}
	
	/**
	 * Sends the completion mail when Sanction.SendMailWhenComplete is nonzero; the default 0 turns
	 * it off. The nonzero value is passed to getMailReceivers as the option that picks recipients.
	 * mailSender must be non-null when debug logging is on or the option is set.
	 */
	private int sendMailWhenComplete(ParticipantInfo mailSender) {
		if (logger.isDebugEnabled()) {
			logger.debug("[ApprComplete.sendMailWhenComplete] START"
					+ ", mailSender = " + mailSender.szSignerName + "("
					+ mailSender.hsSignerID + ")");
		}
		
		int rc = 0;
		
		if (bAiIsApprovalInfo) {
			
			int option = InitProperty.getProfileInt(
					"Sanction", "SendMailWhenComplete", 
					0);
			
			if (logger.isDebugEnabled()) {
				logger.debug("[ApprComplete.sendMailWhenComplete] Sanction.SendMailWhenComplete = " + option);
			}
			
			if (0 != option) {
			
				// Recipients are chosen from the sender's id, the option value and the document,
				// so the same option can yield different lists per signer.
				String[] receivers = ApprovalCompleteUtil.getMailReceivers(mailSender.hsSignerID, option, apprInfo);
				
				rc = ApprovalCompleteUtil.sendMailWhenComplete(
						tm, apprInfo, mailSender, receivers);
				if (0 == rc) {
					if (logger.isDebugEnabled()) {
						logger.debug("[ApprComplete.sendMailWhenComplete] SUCCESS!!!");
					}					
				} else {
					EL.DisplayErrorCode(rc, "ApprovalCompleteUtil.sendMailWhenComplete() is failed.", 
							"[ApprComplete.sendMailWhenComplete]");
				}
			} else {
				if (logger.isDebugEnabled()) {
					logger.debug("[ApprComplete.sendMailWhenComplete] 메일을 보내지 않습니다.");
				}
			}
		} else {
			// For an ExamInfo nothing is sent and rc stays 0, so the caller sees success.
			logger.warn("[ApprComplete.sendMailWhenComplete] " +
					"approval task must defined in approval process, ai is not ApprovalInfo");
		}
		
		if (logger.isDebugEnabled()) {
			logger.debug("[ApprComplete.sendMailWhenComplete] END, rc = " + rc);
		}
		
		return rc;
	}

	/**
	 * Same pattern as sendMailWhenComplete, driven by Sanction.SendCommentMail, but it returns
	 * nothing. The result of ApprovalCompleteUtil.sendCommentMail is not checked here.
	 */
	public void sendCommentMail(ParticipantInfo mailSender) {
		if (logger.isDebugEnabled()) {
			logger.debug("[ApprComplete.sendCommentMail] START");
		}
		
		if (bAiIsApprovalInfo) {
			int option = InitProperty.getProfileInt(
						"Sanction", "SendCommentMail", 
								0);
			
			if (logger.isDebugEnabled()) {
				logger.debug("[ApprComplete.sendCommentMail] Sanction.SendCommentMail = " + option);
			}
			if (0 != option) {
			
				String[] receivers = ApprovalCompleteUtil.getMailReceivers(mailSender.hsSignerID, option, apprInfo);
				
				ApprovalCompleteUtil
					.sendCommentMail(tm, apprInfo, mailSender, receivers);
			} else {
				if (logger.isDebugEnabled()) {
					logger.debug("[ApprComplete.sendCommentMail] 메일을 보내지 않습니다.");
				}
			}
		} else  {
			logger.warn("[ApprComplete.sendCommentMail] " +
					"approval task must defined in approval process, ai is not ApprovalInfo");
		}
				
		if (logger.isDebugEnabled()) {
			logger.debug("[ApprComplete.sendCommentMail] END");
		}
	}

	/**
	 * 수신문서의 완료 처리
	 * 
	 * @return
	 */
	public int setCompleteEI() {
		// Expects an ExamInfo. The receipt field update below goes to examInfo, which is set only
		// when the constructor saw an ExamInfo. The method always returns 0.
		if (logger.isDebugEnabled()) {
			logger.debug("[ApprComplete.setCompleteEI] Start hsApprID="
					+ hsApprID);
		}
		// 리턴값
		int rc = 0;

		// 1. EI 설정
		ai.setAttr(4);
		
		// 접수 완료
		SetField.setAttr(examInfo, 6, 256); 
		
		if (logger.isDebugEnabled()) {
			logger.debug("[ApprComplete.setCompleteEI] END hsApprID="
					+ hsApprID);
		}

		return rc;
	}
	
	
	/**
	 * Picks the enforce date and stores it in field 36. For an approval the date comes from
	 * tSendDate or tApprovalDate. For a received document it is either now or the original
	 * approval date read from the database, and it is written to the approval row, not to the exam
	 * object.
	 */
	public int setEnforceDate() {
		
		int rc = 0;
		
		HS_ID apprId = null;
		ApprovalInfo approval = null;
		
		// Defaults to true, so unless configured otherwise the send date, or the current time for
		// received documents, becomes the enforce date.
		boolean useSendDateToEnforceDate = InitProperty.getProfileBool("Sanction", "SetSendDateToEnforceDate", true);
		
		if (logger.isDebugEnabled()) {
			logger.debug("[ApprComplete] setEnforceDate with SendDate?" + useSendDateToEnforceDate);
		}
		
		HDDate enforceDate = null;
		
		if(bAiIsApprovalInfo) {
			
			if ( useSendDateToEnforceDate ) 
				enforceDate = apprInfo.tSendDate;
			else 
				enforceDate = apprInfo.tApprovalDate;
			
			// The debug line calls toString on the chosen date, so a null tSendDate or
			// tApprovalDate fails here only when debug logging is on.
			if (logger.isDebugEnabled()) {
				logger.debug("[ApprComplete] useSendDateToEnforceDate?" + useSendDateToEnforceDate + " enforceDate : " 
								+ enforceDate.toString() + " with approvalInfo");
			}
		
			SetField.setAttr(ai, 36, enforceDate);
			
		} else if(bAiIsExamInfo){
			apprId = examInfo.hsApprID;
			
			if ( useSendDateToEnforceDate ) {
				enforceDate = new HDDate();
			} else {
				// Attribute 31 is marked on the empty object before the lookup, in the same way
				// setCompleteAI marks it on the live document.
				approval = new ApprovalInfo();
				approval.setAttr(31);
				
				ApprFindDAOIF finder = DAOFactory.getDAOFactory().getApprFindDAO();
				finder.getApprovalInfoByApprID(tm, apprId, approval);
				
				enforceDate = approval.tApprovalDate;
			}
			
			if (logger.isDebugEnabled()) {
				logger.debug("[ApprComplete] useSendDateToEnforceDate?" + useSendDateToEnforceDate + " enforceDate : " 
								+ enforceDate.toString() + " with examInfo");
			}
		
			// A fresh ApprovalInfo with only the exam's approval id and the enforce date is handed
			// to DMLMaker with OP type 2; examInfo itself is left unchanged.
			ApprovalInfo updateAi = new ApprovalInfo();
			updateAi.hsApprID = apprId;
			
			SetField.setAttr(updateAi, 36, enforceDate);	
			
			updateAi.setOPType(2);
			DMLMaker.setSql(updateAi, tm);
		
		} else {
			logger.warn("[ApprComplete] setEnforceDate warning.. ai is not approvalinfo or examinfo");			
		}
		
		// Always 0, including the warning case where the document is of neither kind.
		return rc;
	}

	// 결재완료: 부서폴더 AddDeptDoc 
	public int insertDeptFolder() {

		// ApprLine 객체 생성
		ApprLine apprline = new ApprLine(ai, tm, notify);
		// All the work is done by ApprLine.insertDeptFolder. Its code is logged and returned.
		int rc = 0;

		// 부서폴더에 문서 저장
		rc = apprline.insertDeptFolder();

		if (0 != rc) {
			EL.DisplayErrorCode(rc, "apprline.insertDeptFolder is Faild ",
					"[ApprComplete] insertDeptFolder");
		}
		apprline = null;
		return rc;
	}

	public int insertDeptFolderNoUseInformalLedger() {
		// 리턴값
		int rc = 0;

		// Deploys the document into the save department's folder under the year of tApprovalDate,
		// passed as a string. It reads apprInfo without a kind check, so it assumes an approval.
		FMbrDeploy fmdeploy = new FMbrDeploy();

		if (logger.isDebugEnabled()) {
			logger
					.debug("[ApprComplete]insertDeptFolder Start hsApprID="
							+ hsApprID);

		}

		// 부서폴더에 문서 저장
		rc = fmdeploy.deployFldrMbr(tm, 1,
				hsApprID, new HDDate(), 3,
				8010,
				(byte) 50, apprInfo.hsSaveDeptID,
				String.valueOf(apprInfo.tApprovalDate.getFullYear()));

		if (0 != rc) {
			EL.DisplayErrorCode(rc,
					"Save folder is Faild ApprovalType:["
							+ apprInfo.ulApprovalType,
					"[ApprComplete] insertDeptFolderNoUseInformalLedger");
			return rc;
		}

		if (logger.isDebugEnabled()) {
			logger.debug("[ApprComplete]insertDeptFolder End hsApprID="
					+ hsApprID);
		}
		return rc;
	}

	// 결재완료 : 캐비넷 저장 AddDeptCabinet
	public int insertCabinet() {
		// Delegates to ApprUtil.insertCabinet with the typed approval.
		return ApprUtil.insertCabinet(tm,apprInfo);
	}

	/**
	 * 결재대기설정된 시행문 수신일때 시행대기처리.
	 * 
	 * @return
	 */
	public int procExamWaitIf() {

		int rc = 0;

		// Only approval status 256 triggers the wait handling; any other status returns 0 with no
		// work.
		if (apprInfo.ulApprovalStatus != 256)
			return rc;

		AutoExamMetaInfo metaInfo = new AutoExamMetaInfo();
		metaInfo.setApprID(hsApprID);

		// The wait is not processed here. An AutoExamMetaInfo for this id is registered on tm as
		// meta type 3 for the local server, to be handled later by the transaction manager.
		tm.addTMgrMetaInfo(3, ConnectionSourceRepository
				.getLocalServerId(), metaInfo);

		return rc;
	}

	/**
	 * ExamInfo 저장
	 */
	public int insertExamInfo() {
		// 리턴값
		int rc = 0;

		// Builds a new ExamInfo from the stored approval data for hsApprID and inserts it (OP type
		// 1). On a lookup failure nothing is inserted and the lookup code is returned.
		ExamInfo ei = new ExamInfo();

		// 문서수신 inq 생성
		rc = ApprUtil.getApprovalInfo(tm, hsApprID, ei);
		if (0 == rc) {
			ei.setOPType(1);
			DMLMaker.BizObjSetSql(true, ei, tm);
		} else {
			EL.DisplayErrorCode(rc, "ApprUtil.getApprovalInfo Failed.",
					"[ApprComplete.insertExamInfo]");
		}

		return rc;
	}	
	
	/**
	 * 시행문서 완료처리후 
	 * 수신자가 있는 시행문이면 기안자(삭제된 경우 다음 결재자)의 시행대기함에 등록한다.
	 * 
	 * @return
	 */
	public int insertDrafterExamWaitIf(){
		
		// For an approval whose HOX content has recipients, puts the document in the drafter's
		// enforce-wait folder. If the drafter has been deleted, the next signer after the drafter
		// is used instead.
		int rc = 0;		
		
		if (logger.isDebugEnabled()) {
			logger.debug("[ApprComplete.insertDrafterExamWaitIf] START, hsApprID = "
					+ hsApprID);
		}
		
		// Received documents are rejected. The log entry uses 3414, but the caller gets 3000.
		if( 50/*CtrlType.EXAMINFO*/ == this.nCtrlType ){
			EL.DisplayErrorCode(3414,
					"CtrlType[" + nCtrlType
					+ "] is not vailed", "[ApprComplete] insertDrafterExamWaitIf");
			return 3000;
		}
		
		ContentInfoList contentInfoList = new ContentInfoList();
		StringHolder szhHoxPath = new StringHolder();
		
		// tm resolves the HOX file of this approval and places its path in szhHoxPath; the parser
		// reads that path below.
		rc = tm.openFile(1, 2,
				2, 0,
				hsApprID, szhHoxPath);
		
		if (0 != rc) {
			EL.DisplayErrorCode(rc, "Open hox file is failed: "
					+ hsApprID, "[ApprComplete] insertDrafterExamWaitIf");
			return rc;
		}
		
		// A null parser is reported as 1013 and stops the method before parsing.
		HOXParser hoxParser = HOXParserFactory.getFactory().newParser(contentInfoList);
		if (null == hoxParser) {
			rc = 1013;
			EL.DisplayErrorCode(rc, "get hoxParser is failed: "
					+ hsApprID, "[ApprComplete] insertDrafterExamWaitIf");
			return rc;
		}
		
		rc = hoxParser.parse(szhHoxPath.getValue());
		if (0 != rc) {
			EL.DisplayErrorCode(rc, "Parsing hoxParser is failed: rc="+rc+" "
					+ hsApprID+""+ hsApprID, "[ApprComplete] insertDrafterExamWaitIf");
			return rc;
		}
		
		// 기안자가 삭제된 사용자인 경우에는 다음 결재자를 접수자로 보냄.
		Iterator iterator = contentInfoList.lstContentInfo.iterator();
		ContentInfo contentInfo = null;
		
		while (iterator.hasNext()) {
			contentInfo = (ContentInfo) iterator.next();
				// Only the first content block with at least one recipient matters: the method
				// returns from inside the loop with that block's exam-wait result.
				if (0 < contentInfo.aRecipient.size()) {
					
					HS_ID hsDrafterID = apprInfo.hsDrafterID;
					if (OrgUtil.isThisUserDeleted(tm, apprInfo.hsDrafterID)) {
						// If getNextSignerToDrafter finds no one, the deleted drafter's id is
						// still used.
						ParticipantInfo pi = ApprUtil.getNextSignerToDrafter(apprInfo);
						if (null != pi) {
							hsDrafterID = pi.hsSignerID;
						}
					}
					ApprLine apprline = new ApprLine(ai, tm, notify);
					// 시행대기함
					return apprline.insertExamWait(hsDrafterID);
				}			
		}
		
		if (logger.isDebugEnabled()) {
			logger.debug("[ApprComplete.insertDrafterExamWaitIf] Recipient count is 0 so don't insert ExamWait");
			logger.debug("[ApprComplete.insertDrafterExamWaitIf] END, rc = "
					+ rc + ", hsApprID = " + hsApprID);
		}

		// Reached only when no content block has recipients, which counts as success.
		return 0;
	}

	// 결재완료: 결재중폴더 DelDeptDoc
	public int deleteExamIng() {
		// Removes the document from the in-progress folder of the requester (received document) or
		// the drafter (approval). Any other kind returns 3414 without touching folders.
		ApprLine apprline = new ApprLine(ai, tm, notify);
		int rc = 0;
		HS_ID hsCurID;
		// 문서수신인경우
		if( 50/*CtrlType.EXAMINFO*/ == this.nCtrlType ){
			hsCurID = examInfo.hsRequesterID;
		}else if(49/*CtrlType.APPROVALINFO*/ == this.nCtrlType){
			hsCurID = apprInfo.hsDrafterID;
		}else{
			rc = 3414;
			EL.DisplayErrorCode(rc, "nCtrlType "+nCtrlType+" is not valied ", "[ApprComplete] deleteExamIng");
			return rc;
		}
		rc = apprline.deleteExamingFolder(hsCurID);
		if( 0 != rc) {
			EL.DisplayErrorCode(rc,"ApprComplete deleteExaming is failed ", "[ApprComplete] deleteExamIng");
		}
		apprline = null;
		return rc;
	}

	// 결재완료: 모든결재중폴더 DelDeptDoc
	public int deleteAppringAll() {
		
		// Only approvals clear the in-progress folders. For any other kind rc stays 0 and success
		// is logged.
		int rc = 0;
		
		if (logger.isDebugEnabled()) {
			logger.debug("[ApprComplete.deleteAppringAll] START");
		}
				
		if (bAiIsApprovalInfo) {
			rc = FolderUtil.deleteAllAppringFolder(tm, apprInfo);							
		}
		
		if (GWConstants.isSuccess(rc)) {
			if (logger.isDebugEnabled()) {
				logger.debug("[ApprComplete.deleteAppringAll] SUCCESS!!!");
			}
		} else {
			EL.DisplayErrorCode(rc, "FolderUtil.deleteAllAppringFolder() is failed.", "[ApprComplete.deleteAppringAll]");
		}
		
		if (logger.isDebugEnabled()) {
			logger.debug("[ApprComplete.deleteAppringAll] END, rc = "+rc);
		}

		return rc;
	}

	// 결재완료: 참조문서폴더 AddRefDoc (처리 없음)
	public int enrollReferenceTypeUser() {
		// Does no work and always reports success.
		int rc = 0;
		return rc;
	}

	// 결재완료 : 2차합의 결재자 진행문서폴더에서 삭제
	public int deleteReceptAllAgree() {
		// Removes the document from each second-level agree participant's receiving folder. It
		// walks every flow whose approval type is 8194 and, for each participant, finds that
		// participant's current document id through the original id.
		if (logger.isDebugEnabled()) {
			logger.debug("deleteReceptingAllAgree Start hsApprID=" + hsApprID);
		}

		// The log text names deleteAppringAll, but the check belongs to this method; received
		// documents get 3414.
		if (50/*CtrlType.EXAMINFO*/ == this.nCtrlType) {
			EL.DisplayErrorCode(3414,
					"deleteReceptingAllAgree ai type EXAM is failed ",
					"[ApprComplete] deleteAppringAll");
			return 3414;
		}

		int rc = 0;
		// The first failing lookup or deploy returns at once; removals already made for earlier
		// participants have already been issued through tm.
		int nFlowCount = ai.getApprFlowInfoSize();
		int nPartCount = 0;
		HS_ID hsCurSignerID = new HS_ID();
		HS_ID hsCurApprID = new HS_ID();
		FMbrDeploy fmdeploy = new FMbrDeploy();

		for (int i = 0; i < nFlowCount; i++) {
			if (8194 == ai
					.getApprFlowInfo(i).ulApprovalType) {
				nPartCount = ai.getParticipantInfoSize(i);
				for (int j = 0; j < nPartCount; j++) {

					ApprFindDAOIF apprfind = DAOFactory.getDAOFactory()
							.getApprFindDAO();
					// hsCurApprID and hsCurSignerID are out-parameters. They are reused across
					// participants and overwritten by each lookup.
					rc = apprfind.getApprovalInfoByOrgApprID(tm, hsApprID, ai
							.getParticipantInfo(i, j).hsSignerID, hsCurApprID,
							hsCurSignerID);
					if (0 != rc) {
						EL.DisplayErrorCode(rc,
								"getApprovalInfoByOrgApprID is failed",
								"[ApprComplete] deleteReceptAllAgree");
						return rc;
					} else {
						// Operation 3 on folder type 5010 for this participant.
						// insertDeptFolderAllAgree does the matching insert with operation 1 on
						// 8010.
						rc = fmdeploy.deployFldrMbr(
								tm,
								3,
								hsCurApprID,
								new HDDate(),
								2,
								5010,
								(byte) 50, ai
										.getParticipantInfo(i, j).hsSignerID);
						if (0 != rc) {
							EL.DisplayErrorCode(rc,
									"deleteRecepting is failed CurApprID="
											+ hsCurApprID + " CurSIgnerID="
											+ hsCurSignerID,
									"[ApprComplete] deleteReceptAllAgree");
							return rc;
						}
					}
				}
			}
		}

		if (logger.isDebugEnabled()) {
			logger.debug("deleteReceptingAllAgree End hsApprID=" + hsApprID);
		}
		return rc;
	}
	/**
	 * Same traversal as deleteReceptAllAgree over type 8194 flows, but it adds each participant's
	 * current document to their department folder instead of removing it from the receiving
	 * folder.
	 */
	public int insertDeptFolderAllAgree() {
		if (logger.isDebugEnabled()) {
			logger.debug("insertDeptFolderAllAgree Start hsApprID=" + hsApprID);
		}

		if (50/*CtrlType.EXAMINFO*/ == this.nCtrlType) {
			EL.DisplayErrorCode(3414,
					"insertDeptFolderAllAgree ai type EXAM is failed",
					"[ApprComplete] insertDeptFolderAllAgree");
			return 3414;
		}

		int rc = 0;
		int nFlowCount = ai.getApprFlowInfoSize();
		int nPartCount = 0;
		HS_ID hsCurSignerID = new HS_ID();
		HS_ID hsCurApprID = new HS_ID();
		FMbrDeploy fmdeploy = new FMbrDeploy();

		for (int i = 0; i < nFlowCount; i++) {
			if (8194 == ai
					.getApprFlowInfo(i).ulApprovalType) {
				nPartCount = ai.getParticipantInfoSize(i);
				for (int j = 0; j < nPartCount; j++) {
					// 발송과 접수는 CurApprId를 이용하지만 결재완료는 OrgApprID를 이용함
					// OrgApprID와 해당사용자 아이디를 이용하여 ApprDocInfo 에서 CurApprID CuSignrID 를 가져옴
					// 현재 OrgApprID는 CurApplID 와 같음
					ApprFindDAOIF apprfind = DAOFactory.getDAOFactory()
							.getApprFindDAO();
					rc = apprfind.getApprovalInfoByOrgApprID(tm, hsApprID, ai
							.getParticipantInfo(i, j).hsSignerID, hsCurApprID,
							hsCurSignerID);
					if (0 != rc) {
						EL.DisplayErrorCode(rc,
								"getApprovalInfoByOrgApprID is failed",
								"[ApprComplete] insertDeptFolderAllAgree");
						return rc;
					} else {
						// The same arguments as the single-department
						// insertDeptFolderNoUseInformalLedger, except that no year string is
						// passed.
						rc = fmdeploy.deployFldrMbr(
								tm,
								1,
								hsCurApprID,
								new HDDate(),
								3,
								8010,
								(byte) 50, ai
										.getParticipantInfo(i, j).hsSignerID);
						if (0 != rc) {
							EL.DisplayErrorCode(rc,
									"insertDeptFolder is failed CurApprID="
											+ hsCurApprID + " CurSIgnerID="
											+ hsCurSignerID,
									"[ApprComplete] insertDeptFolderAllAgree");
							return rc;
						}
					}
				}
			}
		}

		if (logger.isDebugEnabled()) {
			logger.debug("insertDeptFolderAllAgree End hsApprID=" + hsApprID);
		}
		return rc;
	}

	// ReadReceipt 처리
	public int SetReadyDocComplete() {
		// Completes read-receipt handling for an approval, then closes any reply request or
		// replied document tied to it. Received documents get 3414.
		int rc = 0;
		if (logger.isDebugEnabled()) {
			logger
			.debug("[ApprComplete.SetReadyDocComplete] START.");
		}
		// 문서수신인경우
		if (50/*CtrlType.EXAMINFO*/ == this.nCtrlType) {
			rc = 3414;
			EL.DisplayErrorCode(rc, "SetReadyDocComplete Parameter ai type ExamInfo is failed",
					"[ApprComplete.SetReadyDocComplete]");
			return rc;
		}
		
		// A processRecDoc failure returns before either reply step runs.
		rc = ApprUtil.processRecDoc(tm, apprInfo, (short) 8);
		
		if (rc != 0) {
			EL.DisplayErrorCode(rc, "ApprUtil.processRecDoc is failed",
					"[ApprComplete.SetReadyDocComplete]");
			return rc;
		}
		
		if (ReplyAssignUtil.isReplyAssignDocument(apprInfo, tm)) {
			ReplyAssignCtrl ctrl = new ReplyAssignCtrl();
			// rc is overwritten by each reply step. When a document is both a reply request and
			// replied, the second result is the one returned.
			rc = ctrl.completeReceipteReplyRequestDocument(tm, apprInfo);
		}
		
		if (apprInfo.isReplied()) {
			ReplyAssignCtrl ctrl = new ReplyAssignCtrl();
			rc = ctrl.completeReceipteRepliedDocument(tm, apprInfo);
		}
		
		if (logger.isDebugEnabled()) {
			logger
			.debug("[ApprComplete.SetReadyDocComplete] END.");
		}
		
		return rc;
	}

	// 결재완료:상신 문서수신
	public int SendDoc() {

		// Distributes the document to the recipients of each HOX content block, after first
		// stamping the send date with the current time.
		if (logger.isDebugEnabled()) {
			logger.debug("[ApprComplete.SendDoc] Start hsApprID="	+ hsApprID);
		}

		int rc = 0;	
		
		ApprovalCompleteUtil.setSendDate(tm, ai, hsApprID, new HDDate()); 
		
		HOXParser hoxParser = null;
		ContentInfoList contentInfoList = new ContentInfoList();
		Iterator iterator = null;	
		
		// The duration logged at the end is measured from here, so it covers parsing and all
		// sends.
		long ulStart = System.currentTimeMillis();
		hoxParser = HOXParserFactory.getFactory().newParser(
				contentInfoList);
		// The HOX path comes from ApprUtil.getHoxPathSafely rather than tm.openFile, as
		// insertDrafterExamWaitIf uses.
		rc = hoxParser.parse(ApprUtil.getHoxPathSafely(tm, hsApprID));
		
		if (0 == rc) {
			// Content Info List
			if (logger.isDebugEnabled()) {
				logger.debug("[ApprComplete.SendDoc] ContentInfoList size = "
						+ contentInfoList.lstContentInfo.size());
			}
			
			iterator = contentInfoList.lstContentInfo.iterator();		
			// 문서유통 수행
			while (iterator.hasNext()) {
					
				ContentInfo contentInfo = (ContentInfo) iterator.next();
				if (logger.isDebugEnabled()) {
					logger.debug("[ApprComplete.SendDoc] aRecipient size = " + contentInfo.aRecipient.size());
				}
				
				// Send Type 설정			
				boolean bArmyEnforceType = 
						InitProperty.getProfileBool("Sanction", "ArmyEnforceType", false);
				
				if (logger.isDebugEnabled()) {
					logger.debug("[ApprComplete.SendDoc] ArmyEnforceType : " + bArmyEnforceType);
				}
				
				// senderInfo is shared by all blocks, and its send type is rewritten before each
				// block's send. ArmyEnforceType on gives 1; otherwise enforce type 50 gives 2 and
				// anything else 1.
				if ( bArmyEnforceType ) // 신군결재 처리
					contentInfoList.senderInfo.uwSendType = 1;
				else if (50 == contentInfo.cEnforceType)
					contentInfoList.senderInfo.uwSendType = 2;
				else
					contentInfoList.senderInfo.uwSendType = 1;
	
				// 수신자 없는 경우는 유통없이 PASS				
				if (0 != contentInfo.aRecipient.size()) {
	
					// 문서유통 수행
					if (bAiIsApprovalInfo) {						
						
						if (logger.isDebugEnabled()) {
							logger.debug("[ApprComplete.SendDoc] this.ai instanceof ApprovalInfo");
						}
						
						// Approvals pass the typed document to Send.send. Received documents pass
						// null. The first failing send stops the loop and its code is returned, so
						// later blocks are not sent.
						rc = Send.send(contentInfoList.senderInfo, contentInfo.aRecipient, tm, notify, apprInfo);
						if (rc != 0) {
							EL.DisplayErrorCode(rc, "Send.send(Approval) is failed, hsApprID = " + hsApprID, "[ApprComplete.SendDoc]");
							break;
						}
	
					} else if(bAiIsExamInfo){ 
						
						if (logger.isDebugEnabled()) {
							logger.debug("[ApprComplete.SendDoc] this.ai instanceof ExamInfo");
						}
						rc = Send.send(contentInfoList.senderInfo, contentInfo.aRecipient, tm, notify, null);
	
						if ( rc != 0 ) {
							EL.DisplayErrorCode(rc, "Send.send(ExamInfo) is failed, hsApprID = " + hsApprID, "[ApprComplete.SendDoc]");
							break;
						}
					}
				}
			}
			
		} else {
			EL.DisplayErrorCode(rc, "hoxParser.parse failed. hsApprID = " + hsApprID, "[ApprComplete.SendDoc]");
		}

		if (logger.isDebugEnabled()) {
			logger.debug("[ApprComplete.SendDoc] End hsApprID=" + hsApprID
					+ " Duration = "+(System.currentTimeMillis() - ulStart) +", rc = " + rc);
		}
		
		return rc;
	}

	/**
	 * 합의부서 합의 의견 타부서 결재선 수정
	 * 
	 * @return
	 */
	public int setOrgApprDeliberateComplete() {
		
		// Runs on a deliberating department's copy and carries its completion into the original
		// document. It loads the original by hsOrgApprID, sets the current department index from
		// the participant behind hsSendID, flags any deliberation comment, and marks that
		// participant done. If the flow is done and the original is not finished, it advances to
		// the next signer, then saves the original.
		if (logger.isDebugEnabled()) {
			logger.debug("[ApprComplte.setOrgApprDeliberateComplete] START, hsApprID = " + hsApprID);
		}

		int rc = 0;
		
		// 0. AI type check
		if(!bAiIsApprovalInfo){
			throw new TaskFailException(3402, "ai is not approvalinfo");
		}
		
		ApprovalInfo deptAi = apprInfo;
		
		// 1. Update ApprInfo
		// 타부서결재선
		ApprovalInfo originalAi = new ApprovalInfo();
		ApprUtil.getApprovalInfoFromDB(tm, deptAi.hsOrgApprID, originalAi);
		
		HS_ID hsRecID = ApprovalCompleteUtil.getOrgParticipant(tm, deptAi.hsSendID);
		
		// On failure the original is neither changed in the database nor advanced; only the error
		// is logged and returned.
		rc = ApprUtil.setCurrentDeptIndexInOrgApprLine(originalAi, hsRecID, true);
		if (GWConstants.isSuccess(rc)) {
			
			//의견정보 문서속성에 표시
			if (deptAi.hasDeliberateComment()) {
				originalAi.setDeliberateCommentInDocAttrEnable();
			}
			
			//결재선의 결재수신자 처리가 done이면 
			// 결재라인 진행
			if (logger.isDebugEnabled()) {
				logger.debug("[ApprComplte.setOrgApprDeliberateComplete] flow index " + originalAi.nApprFlowIndex);
			}
			
			// Multi-server details move from the department copy to the original before the line
			// is processed, so the save below includes them.
			MultiServerApprUtil.updateMultiServer(deptAi, originalAi);
			
			if (logger.isDebugEnabled() && deptAi.msApprRuntimeInfo != null) {
				logger.debug("[ApprComplte.setOrgApprDeliberateComplete] update Server List : " 
						+ deptAi.msApprRuntimeInfo.getServerID(2));
			}

			ApprLine line = new ApprLine(originalAi, tm, notify);
			line.setParticipantStatusDone();
			
			if(originalAi.getApprFlowInfo().isDone()){ // 결재선 완료 체크
			// 완료조건이 아닌 경우 진행
				if (logger.isDebugEnabled()) {
					logger.debug("[ApprComplte.setOrgApprDeliberateComplete] approval flow done");
				}
				// When the original approval is already finished, marking the participant done is
				// enough and no next signer is started.
				if (!deptAi.isOrgApprovalFinished()) {
					
					rc = line.procNextSignerTrue(); // 결재 진행
				} 
			}
			
			// An advance failure throws, skipping the save, so a half-advanced line is never
			// written.
			if(!GWConstants.isSuccess(rc)){
				throw new TaskFailException(rc, "[ApprComplte.setOrgApprDeliberateComplete] procAgree is failed rc = " + rc);
			}			
						
			// 결재정보 업데이트				
			rc = ApprDAO.ApprInfoSetSql(originalAi, tm);
			
			if (GWConstants.isSuccess(rc)) {
				if (logger.isDebugEnabled()) {
					logger.debug("[ApprComplte.setOrgApprDeliberateComplete] SUCCESS!!!");
				}
			} else {
				EL.DisplayErrorCode(rc, "ApprDAO.ApprInfoSetSql() is failed.", "[ApprComplte.setOrgApprDeliberateComplete]");
			}
		}	else {
			EL.DisplayErrorCode(rc, "getAgreeDeptInOrgApprLine() is failed. hsApprID = " + originalAi.hsApprID
					+ ", hsRecID = " + hsRecID, "[ApprComplte.setOrgApprDeliberateComplete]");
		}
		
		if (logger.isDebugEnabled()) {
			logger.debug("[ApprComplte.setOrgApprDeliberateComplete] END, rc = " + rc);
		}
		
		return rc;
	}

	/**
	 * The agree counterpart of setOrgApprDeliberateComplete: same flow, but it flags an audit
	 * opinion instead of a deliberation comment and checks results against 0.
	 */
	public int setOrgApprAgreeComplete() {
		
		if (logger.isDebugEnabled()) {
			logger.debug("[ApprComplte.setOrgApprAgreeComplete] START, hsApprID = " + hsApprID);
		}

		int rc = 0;
		
		// 0. AI type check
		if(!bAiIsApprovalInfo){
			throw new TaskFailException(3402, "ai is not approvalinfo");
		}
		
		ApprovalInfo deptAi = apprInfo;
		
		// 1. Update ApprInfo
		// 타부서결재선
		ApprovalInfo originalAi = new ApprovalInfo();
		ApprUtil.getApprovalInfoFromDB(tm, deptAi.hsOrgApprID, originalAi);
		
		HS_ID hsRecID = ApprovalCompleteUtil.getOrgParticipant(tm, deptAi.hsSendID);
		
		// This wrapper calls setCurrentDeptIndexInOrgApprLine with the same arguments as the
		// deliberate variant.
		rc = getAgreeDeptInOrgApprLine(originalAi, hsRecID);
		if (0 == rc) {
			
			//의견정보 문서속성에 표시
			if (deptAi.hasAuditOpinion()) {
				originalAi.setAuditOpinionInDocAttrEnable();
			}
			
			//결재선의 결재수신자 처리가 done이면 
			// 결재라인 진행
			if (logger.isDebugEnabled()) {
				logger.debug("[ApprComplte.setOrgApprAgreeComplete] flow index " + originalAi.nApprFlowIndex);
			}
			
			MultiServerApprUtil.updateMultiServer(deptAi, originalAi);
			
			if (logger.isDebugEnabled() && deptAi.msApprRuntimeInfo != null) {
				logger.debug("[ApprComplte.setOrgApprAgreeComplete] update Server List : " 
						+ deptAi.msApprRuntimeInfo.getServerID(2));
			}

			ApprLine line = new ApprLine(originalAi, tm, notify);
			line.setParticipantStatusDone();
			
			if(originalAi.getApprFlowInfo().isDone()){ // 결재선 완료 체크
			// 완료조건이 아닌 경우 진행
				if (logger.isDebugEnabled()) {
					logger.debug("[ApprComplte.setOrgApprAgreeComplete] approval flow done");
				}
				if (!deptAi.isOrgApprovalFinished()) {
					
					rc = line.procNextSignerTrue(); // 결재 진행
				} 
			}
			
			if(rc != 0){
				throw new TaskFailException(rc, "[ApprComplte.setOrgApprAgreeComplete] procAgree is failed rc = " + rc);
			}			
						
			// 결재정보 업데이트				
			rc = ApprDAO.ApprInfoSetSql(originalAi, tm);
			
			if (0 == rc) {
				if (logger.isDebugEnabled()) {
					logger.debug("[ApprComplte.setOrgApprAgreeComplete] SUCCESS!!!");
				}
			} else {
				EL.DisplayErrorCode(rc, "ApprDAO.ApprInfoSetSql() is failed.", "[ApprComplte.setOrgApprAgreeComplete]");
			}
		}	else {
			EL.DisplayErrorCode(rc, "getAgreeDeptInOrgApprLine() is failed. hsApprID = " + originalAi.hsApprID
					+ ", hsRecID = " + hsRecID, "[ApprComplte.setOrgApprAgreeComplete]");
		}
		
		if (logger.isDebugEnabled()) {
			logger.debug("[ApprComplte.setOrgApprAgreeComplete] END, rc = " + rc);
		}
		
		return rc;
	}

	/**
	 * The parameter ai shadows the field of the same name; the method works only on the passed
	 * original document.
	 */
	private int getAgreeDeptInOrgApprLine(ApprovalInfo ai, HS_ID hsCurID) {
		if (logger.isDebugEnabled()) {
			logger.debug("[ApprComplete.getAgreeDeptInOrgApprLine] START, hsApprID = " + ai.hsApprID
					+ ", hsCurID = " + hsCurID);
		}
		int rc = 0;			
		rc = ApprUtil
				.setCurrentDeptIndexInOrgApprLine(ai, hsCurID, true);			
		if (logger.isDebugEnabled()) {
			logger.debug("[ApprComplete.getAgreeDeptInOrgApprLine] END, rc  = " + rc);
		}
		return rc;
	}

	/**
	 * Queues a CoopDeptCompleteCommand rather than running it. The command is initialised from
	 * this copy, and its context targets every server that holds the original document. Always
	 * returns 0; non-approvals throw.
	 */
	public int mergeDeptAgreeSign() {
		if(!bAiIsApprovalInfo){
			throw new TaskFailException(3402, "[ApprCompelte.mergeDeptAgreeSign] ai is not approval info");
		}
		
		MergeCommand command = new CoopDeptCompleteCommand();
		ApprovalCompleteUtil.initMergeCommand(tm, command, apprInfo);
				
		CommandContext context = new CommandContext();
		context.setCommand(command);

		// Server ids come from the original id, not from this copy's id, so the merge reaches the
		// servers that keep the original.
		MultiServerApprUtil.setAllServerIds(tm, context, apprInfo.hsOrgApprID);
		tm.addCommandContext(context);
		
		if (logger.isDebugEnabled()) {
			logger.debug("[ApprCompelte] mergeDeptAgreeSign : original approval holding server are  " + context.getServerIds());
		}
		
		return 0;
	}

	public int notifyApprComplete() {

		// Delegates completion notices to ApprLine and always returns 0.
		ApprLine apprline = new ApprLine(ai, tm, notify);
		apprline.notifyApprComplete();
		apprline = null;

		return 0;
	}
	
	/**
	 * Only approvals go to the user's completed folder. For any other kind 0 is returned, and the
	 * warning is written only when debug logging is on.
	 */
	public int insertUserFldr() {
		if(bAiIsApprovalInfo){
			return FolderUtil.insertUserCompleteFolder(tm, apprInfo);
		}		
		
		if (logger.isDebugEnabled()) {
			logger.warn("[ApprComplete] insertUserFldr, ai is not approvalinfo");
		}
		
		return 0;
	}
	public int insertUserSendFldr() {
		// The jhoms.send.use_send_done_folder property (default false) must be on, and the
		// document must be an approval, before anything is filed.
		PropUtils prop = new PropUtils();
		boolean useSendDoneFolder = prop.getBooleanProperty("jhoms.send.use_send_done_folder", false);
			
		if (useSendDoneFolder) {
		
			if (bAiIsApprovalInfo) {
				return FolderUtil.insertUserSendCompleteFolder(tm, apprInfo);			
			} 		
			
			if (logger.isDebugEnabled()) {
				logger.warn("[ApprComplete] insertUserSendFldr, ai is not approvalinfo");
			}
		}
		
		return 0;
	}

	/**
	 * Like mergeDeptAgreeSign, but the queued command is an AuditDeptCompleteCommand, filled in
	 * further by the shared AuditCompleteAction.
	 */
	public int updateAuditInfo() {
		
		if (!bAiIsApprovalInfo) {
			throw new TaskFailException(3402, "ai is not approval info");
		}
		
		AuditDeptCompleteCommand command = new AuditDeptCompleteCommand();		
		ApprovalCompleteUtil.initMergeCommand(tm, command, apprInfo);
				
		AuditCompleteAction action = getAuditCompletion();
		action.initAuditDeptCompleteCommand(tm, command);
		
		CommandContext context = new CommandContext();
		context.setCommand(command);

		MultiServerApprUtil.setAllServerIds(tm, context, apprInfo.hsOrgApprID);
		tm.addCommandContext(context);
		
		if (logger.isDebugEnabled()) {
			logger.debug("[ApprComplete] updateAuditInfo to servers : " + context.getServerIds());
		}
		
		return 0;
	}
	
	/**
	 * 원본기안문서와 사본부서문서를 가지고 있는 서버에 송신처리
	 * @return
	 */
	public int updateDeliberateInfo() {
		
		// Queues a DeliberateDeptCompleteCommand for the servers holding the original. Unlike the
		// audit and merge steps, a non-approval returns 3007 instead of throwing.
		int rc = 0;

		if (logger.isDebugEnabled()) {
			logger.debug("[ApprComplete.updateDeliberateInfo] START");
		}
		
		if (bAiIsApprovalInfo) {
			
			DeliberateDeptCompleteCommand command = new DeliberateDeptCompleteCommand();	
			ApprovalCompleteUtil.initMergeCommand(tm, command, apprInfo);
			
			CommandContext context = new CommandContext();
			context.setCommand(command);
	
			MultiServerApprUtil.setAllServerIds(tm, context, apprInfo.hsOrgApprID);
			tm.addCommandContext(context);
			
			if (logger.isDebugEnabled()) {
				logger.debug("[ApprComplete.updateDeliberateInfo] to servers = " 
						+ context.getServerIds());
			}			
		} else {
			rc = 3007;
		}
		
		if (logger.isDebugEnabled()) {
			logger.debug("[ApprComplete.updateDeliberateInfo] END, rc = "
					+ rc);
		}
		
		return rc;
	}
	
	/**
	 * Creates the action on first use with the current approval and returns the same instance
	 * after that. It throws for non-approvals even when an action already exists.
	 */
	private AuditCompleteAction getAuditCompletion() {

		if (!bAiIsApprovalInfo)
			throw new TaskFailException(3402,
					"ai is not approval info");

		if (auditCompletion == null) {
			auditCompletion = new AuditCompleteAction(apprInfo);
		}

		return auditCompletion;
	}
	
	/**
	 * Loads the original document, resumes its flow, then lets ApprovalCompleteUtil carry it on
	 * with this copy's data. Always returns 0 unless a non-approval throws.
	 */
	public int continueOriginalApproval() {
		if (!bAiIsApprovalInfo) {
			throw new TaskFailException(3402,
					"ai is not approval info");
		}
		
		ApprovalInfo originalAi = ApprovalInfo.getInstance(tm, apprInfo.hsOrgApprID);
		originalAi.resumeFlow(); 
		
		ApprovalCompleteUtil.continueOriginalApproval(tm, originalAi, apprInfo, notify);
		
		return 0;
	}
	
	/**
	 * Goes through getAuditCompletion, so a non-approval throws before the cabinet insert. The
	 * audit number and type are updated only after it.
	 */
	public int insertAuditCabinet() {

		AuditCompleteAction action = getAuditCompletion();
		action.insertAuditCabinet(tm);

		AuditUtil.updateAuditNo(apprInfo);
		AuditUtil.updateAuditType(apprInfo);
				
		return 0;
	}

	/**
	 * The map is rebuilt on each call with the keys APPROVALINFO and TM. APPROVALINFO holds ai
	 * whatever its subtype.
	 */
	public Map getScriptArguments(String szProcName, String methodName) {		
		
		Map args = new HashMap();
		
		args.put("APPROVALINFO", ai);
		args.put("TM", tm);
				
		return args;
	}	
	
	
	/**
	 * Static, so one cache is shared by every instance and thread; Hashtable makes each get and
	 * put synchronized. Entries are keyed by method name alone.
	 */
	private static final Hashtable theMethodTable = new Hashtable();

	/**
	 * A cached method is returned without checking the requested parameter types. A failed
	 * reflection lookup is logged, returns null and is not cached, so the next call tries again.
	 */
	public Method getMethod(String methodName, Class[] types) {
		
		Method m = null;
		
		m = (Method) theMethodTable.get(methodName);		
		if (null == m) {
			try	{					
				
				m = getClass().getMethod(methodName, types);

				if (null != m) {
					theMethodTable.put(methodName, m);
				}					
			} catch (Exception e) {
				
				EL.DisplayErrorCode(3000, "[ApprComplete] exception occured @ getMethod with " + e.getMessage(), 
												"[ApprComplete] getMethod", e);					
			}
		}
				
		return m;
	}

	/**
	 * Does no work and always reports success.
	 */
	public int deleteApprIngDeptDoc(){
		int rc = 0;		
		return rc;
	}
	
	/**
	 * Removes the document from a department's receiving folder with operation 3 on type 5010. The
	 * parameter hsApprID shadows the field, so the caller chooses which document is removed.
	 */
	public int deleteReceiveWaitFolder(HS_ID hsDeptID, HS_ID hsApprID){
		FMbrDeploy fmdeploy = new FMbrDeploy();
		/* 부서수신함 삭제 */
		return fmdeploy.deployFldrMbr(tm,
				3, hsApprID, new HDDate(),
				2,
				5010,
				(byte) 50, hsDeptID);
	}
	
	/**
	 * Files the document into policy, notice or public folders for each matching process variable.
	 * A null variable list returns 0, and variables with other names are skipped.
	 */
	public int insertPolicyFolder(){
		int rc = 0;
		ApprProcVariableInfo apvi = null;
		
		if(apprInfo.aApprProcVarInfo == null)
			return 0;
		
		HS_ID hsUserID;
		Iterator it = apprInfo.aApprProcVarInfo.iterator();
		while (it.hasNext()) {
			apvi = (ApprProcVariableInfo) it.next();
			FMbrDeploy fmdeploy = new FMbrDeploy();
			if(apvi.isName("POLICY_NO")){
				// The variable is set to update (2) when it already exists and to insert (1)
				// otherwise.
				if(apvi.isExist(tm)){
					apvi.setOPTypeEnforce(2);
				}else{
					apvi.setOPTypeEnforce(1);	
					
				}
				hsUserID = new HS_ID();
				// The user id is taken from the first 20 characters of the value, so a shorter
				// value throws StringIndexOutOfBoundsException.
				hsUserID.set(apvi.getValue().substring(0,20));
				// Each deploy overwrites rc, so only the last deploy's result reaches the check
				// after the loop.
				rc = fmdeploy.deployFldrMbr(tm,
						 1,
						 apprInfo.hsApprID,
						 apprInfo.tIndexDate,
						 3,
						 14000,
						 (byte) 51,
						 hsUserID,
						 String.valueOf(apprInfo.tIndexDate.getFullYear()),false,false);
				continue;
			}
			if(apvi.isName("NOTICE_NO")){
				// 공지
				rc = fmdeploy.deployFldrMbr(tm,
						 1,
						 apprInfo.hsApprID,
						 apprInfo.tIndexDate,
						 3,
						 14100,
						 (byte) 49,
						 new HS_ID(),
						 String.valueOf(apprInfo.tIndexDate.getFullYear()),false,false);
				continue;
			}
			if(apvi.isName("PUBLIC_NO")){
				rc = fmdeploy.deployFldrMbr(tm,
						 1,
						 apprInfo.hsApprID,
						 apprInfo.tIndexDate,
						 3,
						 14200,
						 (byte) 49,
						 new HS_ID(),
						 String.valueOf(apprInfo.tIndexDate.getFullYear()),false,false);
				continue;
			}
			
		}
		if(0 != rc){
			logger.error("[ApprComplete]insertPolicyFolder error : "+rc);
			EL.DisplayErrorCode(rc, "insertPolicyFolder erro is failed", "[ApprComplete] insertPolicyFolder");
		}
		return rc;
	}
	
	
	/**
	 * Returns the transaction manager passed to the constructor.
	 */
	public TManagerIF getTM(){
		return this.tm;
	}
	public ApprInfo getApprInfo() {
		return ai;
	}
	/*
	 * 보존부서가 로컬 서버에 있으면 바로 배포하고, 아니면 해당 서버로 배포 명령을 넘긴다.
	 */
	public int deployFldrMbr() {
		// Looks up which server holds the save department. The folder deploy runs now on the local
		// server, or is queued on tm for the other server.
		OrgFindDAOIF finder = DAOFactory.getDAOFactory().getOrgFindDAO();
		int serverId = finder.getDeptSvID(tm, apprInfo.hsSaveDeptID);
		
		CorpFolderDeployCommand command = new CorpFolderDeployCommand();
		command.setAi(apprInfo);
		
		if(serverId == ConnectionSourceRepository.getLocalServerId()) {
			command.execute(tm);
			
			boolean bAutoInternalSend = InitProperty.getProfileBool("Sanction", "AutoInternalSend", false);
			
			// 본부사용자이고 사내시행문 보내는 문서이면 
			if ( bAutoInternalSend  && (apprInfo.szDocAttr.charAt(5) == '1') 
					&& (apprInfo.ulApprovalType == 2) ) {
				apprInfo.ulApprovalType = 1;
				command.setAi(apprInfo);
				command.execute(tm);
				
				apprInfo.ulApprovalType = 2;
			}
			
		} else
			tm.addCommand(serverId, command);
		
		return 0;
	}
	
	/**
	 * Only replied documents update the reply assignment with this id, the returned original id
	 * and the draft department; other documents return 0.
	 */
	public int updateReplyAssign() {
		int rc = 0;
		if (apprInfo.isReplied()) {
			rc = DAOFactory.getDAOFactory().getReplyAssignDAO().updateReturnApprID(
				tm, apprInfo.getHsApprID(), 
				apprInfo.getHsReturnOrgApprID(), 
				apprInfo.getHsDraftDeptID());
			if (0 != rc) {
				EL.DisplayErrorCode(rc, 
					"updateReceiptApprID() error. hsApprID:" + apprInfo.getHsApprID()
					+ ", hsRreturnOrgApprID:" + apprInfo.getHsReturnOrgApprID()
					+ ", hsDraftDeptID:" + apprInfo.getHsDraftDeptID(), 
					"[ApprComplete.updateReplyAssign]");
			}
		}
		return rc;
	}
	
	/**
	 * 시행문 게시용 메시지 파일(enf 디렉터리)과 snap 파일 저장
	 */
	public int postDocToBbsEnforce(){
		
		// For approvals flagged for board posting, writes a key=value message file under
		// jhoms.user.home/hip/data/enf and an empty file with the same name in its snap
		// subdirectory. Any exception becomes 3000.
		if (logger.isDebugEnabled()) {
			logger.debug("[ApprComplete.postDocToBbsEnfoce] START");
		}
		
		int rc = 0;
		
		if ( bAiIsApprovalInfo && apprInfo.isBbsEnforce() ) {					
			if (logger.isDebugEnabled()) {
				logger.debug("[ApprComplete.postDocToBbsEnforce] 시행문게시할 문서입니다.");
			}
			
			try{
				String enfPath = System.getProperty("jhoms.user.home")+File.separator+
					"hip"+File.separator+
					"data"+ File.separator+
					"enf";
				HDFile.makeDirectory(enfPath);
				HDFile.makeDirectory(enfPath+File.separator+"snap");
				// The name is a YYYYMMDDHH24MISS timestamp, an underscore, the approval id and
				// ".msg", so the message and snap files share one name.
				String msgFileName = 
					new HDDate().toString("YYYYMMDDHH24MISS")+"_"+apprInfo.hsApprID.toString()+".msg";
				
				StringBuffer body = new StringBuffer();
				body.append("USER_ID="+apprInfo.hsDrafterID.toOrgString()+"\n");
				body.append("USER_NAME="+apprInfo.szDrafterName+"\n");
				body.append("SUBJECT="+apprInfo.szTitle+"\n");
				body.append("BRD_ID="+"\n");
				body.append("ENF_DRAFTERNAME="+apprInfo.szDrafterName+"\n");
				body.append("ENF_DRAFTERID="+apprInfo.hsDrafterID.toOrgString()+"\n");
				body.append("ENF_DRAFTDEPTNAME="+apprInfo.szDraftDeptName+"\n");
				body.append("ENF_DRAFTDEPTID="+apprInfo.hsDraftDeptID.toOrgString()+"\n");
				body.append("ENF_DOCNUM="+apprInfo.szDocRegNo+"\n");
				body.append("ENF_URL="+"handydocs/confhtml/hcltex_for_view.jsp?APPRIDLIST="
					+apprInfo.hsApprID.toString('.')+"&APPRIDXID="+apprInfo.hsApprID.toString('.')+"\n");		

				HDFile.save(enfPath+File.separator+msgFileName,
					body.toString());
				
				HDFile.save(enfPath+File.separator+"snap"+File.separator+msgFileName,
					"");		
				
				if (logger.isDebugEnabled()) {
					logger.debug("[ApprComplete.postDocToBbsEnforce] SUCCESS!!! "
						+enfPath+File.separator+msgFileName);
				}				
			} catch(Exception e) {
				
				rc = 3000;
				
				EL.DisplayErrorCode(rc, 
					"Exception occurred.", 
					"[ApprComplete.postDocToBbsEnforce]", e);
				
			}				
		}
		
		if (logger.isDebugEnabled()) {
			logger.debug("[ApprComplete.postDocToBbsEnfoce] END, rc = " + rc);
		}
		
		return rc;
	}	
	
	/**
	 * The local hsApprID shadows the field. The ids come from the ExamInfo when present and from
	 * the approval otherwise, and filing happens only when a returned original id is set.
	 */
	public int insertReplyCompleteFolderIf() {

		HS_ID hsReturnOrgApprID = new HS_ID();
		HS_ID hsDeptID = new HS_ID();
		HS_ID hsApprID = new HS_ID();
		
		if (bAiIsExamInfo) {
			hsReturnOrgApprID = examInfo.getHsReturnOrgApprID();
			hsDeptID = examInfo.hsRequestDeptID;
			hsApprID = examInfo.hsApprID;
		} else {
			hsReturnOrgApprID = apprInfo.getHsReturnOrgApprID();
			hsDeptID = apprInfo.hsSaveDeptID;
			hsApprID = apprInfo.hsApprID;
		}		
		if (!hsReturnOrgApprID.isNullID()) {
			return FolderUtil.insertReplyComplete(tm, hsApprID, hsDeptID);
		}
		
		return 0;
	}
	
	/**
	 * Always returns null.
	 */
	public SendInfo getSendInfo() {return null;}	
}
