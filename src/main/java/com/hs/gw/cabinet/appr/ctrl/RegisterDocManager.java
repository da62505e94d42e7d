/*
 * Registers and modifies department approval documents by turning an ApprovalInfo, and sometimes a
 * SendInfo, into SQL built through DMLMaker and DAO calls on the caller's TManagerIF, then filing
 * the document into department, cabinet, policy or notice folders. docManager is the main entry.
 * It fixes the document year and index date, then dispatches on nApplID and the operation type to
 * a register or modify routine. Each routine chains helpers that return 0 on success and stops at
 * the first nonzero code. Other public entries register from an approval box, accept an external
 * document by hand, take in a document as a send document, or run a completion script. All
 * routines read and change the shared instance fields, especially approvalInfo, uwDocYear and
 * nApplID, so one instance serves one document through one call sequence, while two static bit
 * sets built once split approval attribute ids between updates by approval ID and by registration
 * number.
 */
package com.hs.gw.cabinet.appr.ctrl;

import com.hs.frmwk.hnet.HNetMarshalArrayList;
import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.ShortHolder;
import com.hs.frmwk.hrmi.ConnectionSourceRepository;
import com.hs.gw.appr.bizproc.ApprUtil;
import com.hs.gw.appr.bizproc.DocNum;
import com.hs.gw.appr.bizproc.FolderUtil;
import com.hs.gw.appr.bizproc.SetField;
import com.hs.gw.appr.consts.ApprCid;
import com.hs.gw.appr.consts.ApprConst;
import com.hs.gw.appr.dao.ApprDAO;
import com.hs.gw.appr.dao.ApprDAOIF;
import com.hs.gw.appr.dao.ApprFindDAOIF;
import com.hs.gw.appr.info.ApprFlowInfo;
import com.hs.gw.appr.info.ApprHistoryInfo;
import com.hs.gw.appr.info.ApprProcVariableInfo;
import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.appr.info.DocAuthInfo;
import com.hs.gw.appr.info.DocumentInfo;
import com.hs.gw.appr.info.ParticipantInfo;
import com.hs.gw.common.BizObj;
import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.InitProperty;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.common.dao.DMLMaker;
import com.hs.gw.common.log.EL;
import com.hs.gw.homs.services.client.ApprMsgStub;
import com.hs.gw.homs.services.client.DsaStub;
import com.hs.gw.org.dao.OrgFindDAOIF;
import com.hs.gw.org.info.Dept;
import com.hs.gw.send.bizproc.SendUtil;
import com.hs.gw.send.consts.SendCid;
import com.hs.gw.send.dao.SendFindDAOIF;
import com.hs.gw.send.info.SendInfo;
import com.hs.gw.service.fldr.ctrl.FMbrDeploy;
import com.hs.gw.service.fldr.dao.DocFindDAOIF;
import com.hs.gw.service.fldr.dao.DocMbrDAOIF;
import com.hs.gw.service.fldr.dao.DocumentDAOIF;
import com.hs.gw.service.fldr.dao.FldrFindDAOIF;
import com.hs.gw.service.fldr.dao.FldrMbrDAOIF;
import com.hs.gw.service.fldr.info.FldrInfo;
import com.hs.gw.service.idmgr.IDInfo;
import com.hs.gw.service.idmgr.IDManager;
import com.hs.gw.service.tmanager.TManagerIF;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Calendar;

import org.apache.log4j.Logger;

/**
 * Callers set approvalInfo (and sendInfo for send documents) through a constructor, may call
 * setCause before a modify, and then invoke one entry method; the helpers rely on those public
 * fields being filled in that order.
 */
public class RegisterDocManager implements ApprConst, ApprCid, SendCid {
	public ApprovalInfo approvalInfo;
	public SendInfo sendInfo;

	/**
	 * nApplID selects the branch in docManager and registerDeptDoc and is passed on to folder
	 * deployment; registerApprDoc and registerMisDocument overwrite it while they run, and the new
	 * value stays afterwards.
	 */
	public int nApplID;
	public HS_ID hsUserID;
	public String szUserName;
	/**
	 * tCurTime, szCause, hsUserID and szUserName are filled only by setCause and are written into
	 * the history row by procApprHistory; the constructor starts tCurTime at 0 milliseconds.
	 */
	public HDDate tCurTime;
	public String szCause;
	static Logger logger = Logger.getLogger(RegisterDocManager.class);
	/**
	 * Field initializers run in textual order, so docNum must be created before uwCurYear reads
	 * its numbering year from it.
	 */
	public DocNum docNum = new DocNum();
	public short uwCurYear = docNum.getDocNumYear();
	/**
	 * uwDocYear starts at the numbering year and is replaced by a folder's year in docManager and
	 * appendDeptFolder; a value of 0 makes appendDeptFolder fall back to uwCurYear and
	 * setDetachedDocNo fall back to the current calendar year.
	 */
	public short uwDocYear = uwCurYear;
	/**
	 * Both sets are filled once by the static block at the end of the class and only read
	 * afterwards; modifyDeptDoc and modifySendDoc AND clones of approvalInfo.bs with them, never
	 * the shared sets themselves.
	 */
	public static BitSet g_bsAIUpdByRegNo = null;
	public static BitSet g_bsAIUpdByApprID = null;
	/**
	 * Starts with no approval or send info; the other constructors call this first, so szUserName,
	 * szCause and tCurTime are never null.
	 */
	public RegisterDocManager() {
		super();
		approvalInfo = null;
		hsUserID = null;
		szUserName = "";
		tCurTime = new HDDate(0L);
		szCause = "";
		sendInfo = null;
	}

	/**
	 * Leaves sendInfo null, which makes docManager's generic branch take the internal department
	 * document routines.
	 */
	public RegisterDocManager(ApprovalInfo approvalInfo, int nApplID) {
		this();
		this.approvalInfo = approvalInfo;
		this.nApplID = nApplID;
	}

	/**
	 * A non-null sendInfo switches docManager's generic branch to registerSendDoc or
	 * modifySendDoc.
	 */
	public RegisterDocManager(ApprovalInfo approvalInfo, SendInfo sendInfo,
			int nApplID) {
		this();
		this.approvalInfo = approvalInfo;
		this.nApplID = nApplID;
		this.sendInfo = sendInfo;
	}

	/**
	 * Builds an approval holding only its ID, for registerApprDoc, which loads everything else
	 * from storage; nApplID starts at 8010 and may change to 8040 there.
	 */
	public RegisterDocManager(HS_ID hsApprID) {
		this();
		this.approvalInfo = new ApprovalInfo();
		this.approvalInfo.hsApprID = hsApprID;
		nApplID = 8010;
	}

	/**
	 * tCurTime arrives in seconds and is stored in milliseconds, so 1000 becomes 1,000,000; call
	 * this before a modify so procApprHistory records who changed the document and why.
	 */
	public void setCause(HS_ID hsUserID, String szUserName, String szCause,
			int tCurTime) {
		this.hsUserID = hsUserID;
		this.szUserName = szUserName;
		this.szCause = szCause;
		this.tCurTime.setTime(((long) tCurTime) * 1000);
	}

	/**
	 * Returns 0 on success or the first nonzero code of the chosen routine; uwOPType 1 registers
	 * and 2 modifies, and any other value returns 1225 without touching storage. approvalInfo must
	 * be non-null, since its folder ID is read first.
	 */
	public int docManager(short uwOPType, TManagerIF tm) {
		int rc = 0;

		if (logger.isDebugEnabled()) {
			logger.debug("[RegisterDocManager.docManager] START, uwOPType = "
					+ uwOPType + ", APPLID=" + nApplID);
		}

		// 기안문서의 년도 세팅
		if (!this.approvalInfo.hsFolderID.isNullID()) {
			// The year comes from the folder record: "0000" means the current year and any other
			// text is parsed as a number. A failed lookup is only logged and uwDocYear keeps its
			// earlier value, because rc is replaced by the dispatch result below.
			FldrInfo fi = new FldrInfo();
			fi.hsFldrID.set(this.approvalInfo.hsFolderID);
			FldrFindDAOIF fldrFindDAO = DAOFactory.getDAOFactory()
					.getFldrFindDAO();
			rc = fldrFindDAO.getFldrInfo(fi, tm);
			if (0 == rc) {
				if (fi.szYear.equals("0000"))
					uwDocYear = (short) (new HDDate().getFullYear());
				else
					uwDocYear = (short) Integer.parseInt(fi.szYear);
			} else {
				EL.DisplayErrorCode(rc,
						"[FLDR] (getFldrInfo) Fail, fi.hsFldrID = "
								+ fi.hsFldrID, "[RegisterDocManager.docManager]");
			}
		}

		//IndexDate
		if (this.approvalInfo.isApprovalTypeSanctionDoc() == true) {
			// Sanction documents are indexed by their draft date and all others by their approval
			// date; folder deployment and setDetachedDocNo both work from this index date.
			this.approvalInfo.tIndexDate.set(this.approvalInfo.tDraftDate);
		} else
			this.approvalInfo.tIndexDate
					.set(this.approvalInfo.tApprovalDate);
		// These two application IDs have their own register routines, each checking the department
		// alias first, while modification for both goes through modifyDeptDoc.
		if (nApplID == 8050) {
			// 부서 발신 공람 문서
			switch (uwOPType) {
			case 1:
				rc = this.registerDeptDocAGREE(tm);
				break;
			case 2:
				rc = this.modifyDeptDoc(tm);
				break;
			default:
				rc = 1225;
				break;
			}
		} else if (nApplID == 8060) {
			// 부서 발신 감사 문서
			switch (uwOPType) {
			case 1:
				rc = this.registerDeptDocAUDIT(tm);
				break;
			case 2:
				rc = this.modifyDeptDoc(tm);
				break;
			default:
				rc = 1225;
				break;
			}
		} else {
			// For every other application ID, both register and modify split on whether sendInfo
			// was supplied.
			switch (uwOPType) {
			case 1:
				// Without send information only the approval and its department folder entry are
				// written; with it, a send record and send folder entry follow as well.
				if (this.sendInfo == null)
					// 부서 내부 문서 등록
					rc = this.registerDeptDoc(tm);
				else {
					// 부서 내부 발신 문서 등록
					rc = this.registerSendDoc(tm);
				}
				break;
			case 2:
				// 부서 문서 Update
				if (this.sendInfo == null) {
					rc = this.modifyDeptDoc(tm);
				} else {
					if (logger.isDebugEnabled()) {
						logger
								.debug("[RegisterDocManager.docManager] ( modifySendDoc()call ) = "
										+ uwOPType);
					}
					// 부서 발신 문서 Update
					rc = this.modifySendDoc(tm);
				}
				break;
			default:
				rc = 1225;
				break;
			}
		}

		if (logger.isDebugEnabled()) {
			logger.debug("[RegisterDocManager.docManager] END, rc = " + rc);
		}

		return rc;
	}

	/**
	 * 결재 문서를 등록하고 발신 정보와 발신 폴더를 등록한다.
	 * 
	 * @param tm
	 * @return
	 */
	private int registerSendDoc(TManagerIF tm) {
		int rc = 0;
		if (logger.isDebugEnabled()) {
			logger.debug("registerSendDoc Start");
		}

		// The approval SQL is built first and setAllDocument second, and only when both return 0
		// is the send record created and filed; the first failing code is returned as is.
		if ((rc = makeApprovalSql(tm, 1)) == 0) {
			if ((rc = ApprUtil.setAllDocument(this.approvalInfo, tm)) == 0)
				rc = registerSendFolder(tm);
		}

		if (logger.isDebugEnabled()) {
			logger.debug("registerSendDoc End rc =" + rc);
		}
		return rc;
	}

	/**
	 * makeSendSql issues a fresh send ID and writes the send row before manageSendFldr files that
	 * ID, so sendInfo must be non-null; the send folder entry uses nApplID, the receiver ID and
	 * the receive date.
	 */
	private int registerSendFolder(TManagerIF tm) {
		int rc = 0;
		if ((rc = makeSendSql(tm, 1)) == 0)
			rc = SendUtil.manageSendFldr(1, this.nApplID,
					this.sendInfo.hsSendID, this.sendInfo.hsRecID,
					this.sendInfo.tDocReceiveDate, tm);

		return rc;
	}

	/**
	 * 사용자가 결재 문서를 결재함 등으로부터 등록한다.
	 * 1. 결재 정보를 가져온다. (getApprovalInfo())
	 * 2. 회수 정보를 설정한다.
	 * 3. 문서분류번호를 설정한다.
	 * 4. 결재 정보 SQL을 만든다.
	 * 5. 부서 폴더에 등록한다.
	 * 6. 결재진행 폴더에서 삭제한다.
	 * @param tm
	 * @param hsUserID
	 * @return
	 */
	public int registerApprDoc(TManagerIF tm, HS_ID hsUserID) {
		if (logger.isDebugEnabled()) {
			logger
					.debug("[RegisterDocManager.registerApprDoc] START, hsUserID = "
							+ hsUserID + ", ApprID =" + this.approvalInfo.hsApprID);
		}

		int rc = 0;
		// getApprovalInfo fills the approval in place from its ID, which is all the single-ID
		// constructor supplied; every later step reads fields loaded here.
		rc = ApprUtil.getApprovalInfo(tm, approvalInfo.hsApprID,
				approvalInfo); // approvalinfo 정보를 Get하여서 approvalInfo에 세팅한다.
		if (0 != rc) {
			logger
					.debug("[RegisterDocManager] registerApprDoc @ getApprovalInfo error rc="
							+ rc);
			return rc;
		}

		// setRejectInfo returns nothing, so it cannot stop the registration; it only flags and
		// sets attributes for the SQL built below.
		setRejectInfo(tm);

		rc = setClassificationNo(tm);
		if (0 != rc) {
			logger
					.debug("[RegisterDocManager] registerApprDoc @ setClassificationNo error rc="
							+ rc);
			return rc;
		}

		// Op type 2 builds the approval SQL in the same mode the modify routines force, whereas
		// the register routines pass 1.
		rc = makeApprovalSql(tm, 2);
		if (0 != rc) {
			logger.debug("[RegisterDocManager] registerApprDoc @ makeApprovalSql error rc="	+ rc);
			return rc;
		}

		// An approval without a registration number is filed under application ID 8040, which
		// appendDeptFolder passes to folder deployment.
		if (approvalInfo.szRegNo.length() == 0)
			nApplID = 8040;

		// The progress-folder entries are removed only after the department folder entry
		// succeeded.
		rc = appendDeptFolder(tm);

		if (0 == rc) {
			rc = deleteAppringFolder(tm, hsUserID);
		}

		if (logger.isDebugEnabled()) {
			logger.debug("[RegisterDocManager] registerApprDoc End, rc = " + rc);
		}

		return rc;
	}

	/**
	 * Each department signer's send record is found by approval and signer ID and deleted, and
	 * each individual signer's progress-folder entry is deleted. Returns the code of the last
	 * participant step that ran, or 0 when no participant is of either kind; the proxy-drafting
	 * cleanup at the end does not change it.
	 */
	private int deleteAppringFolder(TManagerIF tm, HS_ID hsUserID) {
		if (logger.isDebugEnabled()) {
			logger.debug("[RegisterDocManager.deleteAppringFolder] START, hsUserID = " + hsUserID);
		}

		int rc = 0;
		FMbrDeploy fmdeploy = new FMbrDeploy();
		ArrayList participants = null;
		ParticipantInfo participantInfo = null;
		HS_ID receiptApprID = null;
		SendFindDAOIF sendFinder = DAOFactory.getDAOFactory().getSendFindDAO();
		
		// 부서 서명자는 발신 정보를 삭제하고, 개인 서명자는 결재진행 폴더에서 삭제한다.
		for (int i = 0, iEnd = this.approvalInfo.aApprFlowInfo.size(); i < iEnd; i++) {
			participants = this.approvalInfo.getApprFlowInfo(i).aParticipantInfo;
			for (int k = 0, kEnd = participants.size(); k < kEnd; k++) {
				participantInfo = (ParticipantInfo) participants.get(k);
				// When the receipt approval ID cannot be found, that signer's send record is left
				// alone and the lookup code becomes rc.
				if (ApprUtil.checkDeptSignerType(participantInfo.ulApprovalType)) {
					receiptApprID = new HS_ID();
					rc = sendFinder.getReceiptApprIDByApprID(approvalInfo.hsApprID, participantInfo.hsSignerID, receiptApprID, tm);
					if (0 == rc)
						rc = ApprUtil.deleteSendInfo(receiptApprID, tm);
						
				} else if (participantInfo.isSignerTypeIndividual()) {
					rc = FolderUtil.deleteAppringFolder(tm, fmdeploy, participantInfo.hsApprID, participantInfo.hsSignerID);
				}
			}
		}
		
		// Proxy Drafting.
		if (!this.approvalInfo.hsDrafterID.equals(hsUserID)) {
			if (logger.isDebugEnabled()) {
				logger.debug("[RegisterDocManager.deleteAppringFolder] DrafterID = " +
						this.approvalInfo.hsDrafterID +
						", DrafterName = " + approvalInfo.szDrafterName +
						", hsUserID = " + hsUserID);
			}
			// When the registering user is not the drafter, the user's own progress-folder entry
			// for this approval is removed in addition to the signers' entries.
			FolderUtil.deleteAppringFolder(tm, fmdeploy, approvalInfo.hsApprID, hsUserID);
		}

		if (logger.isDebugEnabled()) {
			logger.debug("[RegisterDocManager.deleteAppringFolder] END, rc = " + rc);
		}
		
		return rc;

	}
	

	/**
	 * Three paths by nApplID: 14000, 14100 and 14200 write documents and approval SQL and then a
	 * policy or notice folder entry; 8040 skips numbering; every other ID first draws a
	 * registration number, detached number and classification number. Each path stops at the first
	 * nonzero code.
	 */
	private int registerDeptDoc(TManagerIF tm) {
		int rc = 0;
		if (logger.isDebugEnabled()) {
			logger.debug("registerDeptDoc Start ApprID ="
					+ this.approvalInfo.hsApprID);
		}

		if (this.nApplID == 14000 ||
			this.nApplID == 14100 ||
			this.nApplID == 14200) {

			// On this path the documents are written before the approval SQL, the reverse of the
			// send path.
			if ((rc = ApprUtil.setAllDocument(this.approvalInfo, tm)) == 0) {
				if ((rc = makeApprovalSql(tm, 1)) == 0) {
					if (this.nApplID == 14000) {
						rc = appendPolicyFolder(tm);
						if (rc == 0)
							rc = makePolicyApprprocvariable(tm, 1);

					} else {
						// The notice folder ID is built from apprnoticepublicinfo.szNpNo, so that
						// object must be present for 14100 and 14200.
						HS_ID  hsFldrID = new HS_ID(this.approvalInfo.apprnoticepublicinfo.szNpNo);
						rc = appendNoticePublicFolder(tm, hsFldrID);
						if (rc == 0)
							rc = makeApprNoticePublicInfo(tm, 1);
					}
				}
			}
		} else {
			// 8040 registers without drawing a registration, detached or classification number.
			if (this.nApplID == 8040) {
				if ((rc = ApprUtil.setAllDocument(this.approvalInfo, tm)) == 0) {
					if ((rc = makeApprovalSql(tm, 1)) == 0) {
						rc = appendDeptFolder(tm);
					}
				}
			} else {
			// Numbering must come before setDetachedDocNo, because the detached number is looked
			// up by the szRegNo that procDocNum sets, and both must precede the SQL that writes
			// them.
			if ((rc = procDocNum(tm, this.uwDocYear)) == 0) {
				if ((rc = setDetachedDocNo(tm)) == 0) {
					if ((rc = setClassificationNo(tm)) == 0) {
						if ((rc = ApprUtil.setAllDocument(this.approvalInfo, tm)) == 0) {
							if ((rc = makeApprovalSql(tm, 1)) == 0) {
								rc = appendDeptFolder(tm);
							}
						}
					}
				}
			}
			}
		}
		if (logger.isDebugEnabled()) {
			logger.debug("registerDeptDoc End ApprID ="	+ this.approvalInfo.hsApprID + " rc = " + rc);
		}
		return rc;
	}

	private int registerDeptDocAGREE(TManagerIF tm) {
		int rc = 0;
		if (logger.isDebugEnabled()) {
			logger.debug("registerDeptDocAGREE Start ApprID ="
					+ this.approvalInfo.hsApprID);
		}
		
		// DeptAlias check
		OrgFindDAOIF orgDao = DAOFactory.getDAOFactory().getOrgFindDAO();
		Dept hsDept = new Dept();

		rc= orgDao.getDept(tm, this.approvalInfo.hsOrgDraftDeptID, hsDept);
		if (0 == rc) {
			if (hsDept.szAlias==null) {
				String szDefaultDocNum = InitProperty.getProfileString("Sanction","DefaultDocNum","@D-@N");
				if (szDefaultDocNum.indexOf("@d") != -1) {
					if (logger.isDebugEnabled()) {
						logger.debug("[RegisterDocManager.registerDeptDocAGREE] END : DeptAlias="+hsDept.szAlias+" szDocRegNo="+ approvalInfo.szDocRegNo);
					}
					return 3209;
				}
			}
		}
		
		// Unlike the generic path, no registration, detached or classification number is drawn;
		// documents, approval SQL and department folder entry are written in that order.
		if ((rc = ApprUtil.setAllDocument(this.approvalInfo, tm)) == 0) {
			if ((rc = makeApprovalSql(tm, 1)) == 0) {
				rc = appendDeptFolder(tm);
			}
		}

		if (logger.isDebugEnabled()) {
			logger.debug("registerDeptDocAGREE End ApprID ="	+ this.approvalInfo.hsApprID	+ " rc = " + rc);
		}
		return rc;
	}

	/**
	 * Same alias check as registerDeptDocAGREE, then an audit number is drawn for the save
	 * department and approval and stored in ulAuditNo before the documents, SQL and folder entry
	 * are written.
	 */
	private int registerDeptDocAUDIT(TManagerIF tm) {
		int rc = 0;
		if (logger.isDebugEnabled()) {
			logger.debug("registerDeptDocAUDIT Start ApprID ="
					+ this.approvalInfo.hsApprID + " APPLID=" + nApplID);
		}

		// checking Alias
		OrgFindDAOIF orgDao = DAOFactory.getDAOFactory().getOrgFindDAO();
		Dept hsDept = new Dept();

		rc= orgDao.getDept(tm, this.approvalInfo.hsOrgDraftDeptID, hsDept);
		if (0 == rc) {
			if (hsDept.szAlias==null) {
				String szDefaultDocNum = InitProperty.getProfileString("Sanction","DefaultDocNum","@D-@N");
				if (szDefaultDocNum.indexOf("@d") != -1) {
					if (logger.isDebugEnabled()) {
						logger.debug("[RegisterDocManager.registerDeptDocAUDIT] END : DeptAlias="+hsDept.szAlias+" szDocRegNo="+ approvalInfo.szDocRegNo);
					}
					return 3209;
				}
			}
		}

		// This local DocNum hides the field of the same name; the audit number call takes no
		// TManagerIF.
		DocNum docNum = new DocNum();
		IntHolder ulNumber = new IntHolder();
		if ((rc = docNum.getAuditDocNumber(approvalInfo.hsSaveDeptID,
					approvalInfo.hsApprID, ulNumber, false)) == 0) {

			this.approvalInfo.ulAuditNo = ulNumber.getValue();
			if ((rc = ApprUtil.setAllDocument(this.approvalInfo, tm)) == 0) {
				if ((rc = makeApprovalSql(tm, 1)) == 0) {
					rc = appendDeptFolder(tm);
				}
			}
		}

		if (logger.isDebugEnabled()) {
			logger.debug("registerDeptDocAUDIT End ApprID ="
					+ this.approvalInfo.hsApprID + " rc = " + rc);
		}
		return rc;
	}

	/**
	 * 접수번호을 Get하여서 approvalInfo에 접수번호 값을 설정하고
	 * approvalinfo에 문서번호를 설정한다.
	 * - 등록번호형식(szNumAttr)이 기존방식으로 기록된 경우에만 접수번호를 증가시켜야 함.
	 * @param tm
	 * @param uwYear    문서 년도
	 * @return
	 */
	private int procDocNum(TManagerIF tm, short uwYear) {
		// Draws a number only when szNumAttr has at least three characters and starts with '1'; in
		// every other case szRegNo and szDocRegNo keep what the caller set and 0 is returned. A
		// null szNumAttr is replaced by "" first so the length check cannot throw.
		int rc = 0;
		if (logger.isDebugEnabled()) {
			logger.debug("[RegisterDocManager.procDocNum] START, NumAttr = "
					+ this.approvalInfo.szNumAttr + ", szRegNo = "
					+ this.approvalInfo.szRegNo + ", szDocRegNo = "
					+ this.approvalInfo.szDocRegNo);
		}
		if (this.approvalInfo.szNumAttr == null)
			this.approvalInfo.szNumAttr = "";

		// 등록번호 형식(szNumAttr)이 기존방식으로 기록된 경우에만 접수번호를 증가시킴.
		if (this.approvalInfo.szNumAttr.length() >= 3
				&& this.approvalInfo.szNumAttr.charAt(0) == '1') {
			
			DocNum docNum = new DocNum();
			IntHolder ulNumHolder = new IntHolder();
			StringBuffer sbDeptCode = new StringBuffer();
			DecimalFormat df = new DecimalFormat("000000");
			// getDocNumber returns the next number for the save department and year in ulNumHolder
			// and the department code in sbDeptCode.
			rc = docNum.getDocNumber(tm, approvalInfo.hsSaveDeptID, ulNumHolder, sbDeptCode, uwYear);

			// The registration number is the department code followed by the number padded to six
			// digits, so number 42 appends "000042"; append changes sbDeptCode itself.
			if (0 == rc) {
				//접수번호 000001
				this.approvalInfo.szRegNo = sbDeptCode.append(df.format(ulNumHolder.getValue())).toString();
				
				// 부서 문서번호 (ex. 개발팀-1) 로 세팅한다.
				OrgFindDAOIF orgDao = DAOFactory.getDAOFactory().getOrgFindDAO();
				Dept hsDept = new Dept();

				// A failed department lookup leaves szDocRegNo unchanged and returns that lookup's
				// code, with szRegNo already set above.
				rc= orgDao.getDept(tm, this.approvalInfo.hsSaveDeptID, hsDept);
				if (0 == rc) {
					if (hsDept.szAlias==null) {
						String szDefaultDocNum = InitProperty.getProfileString("Sanction","DefaultDocNum","@D-@N");
						if (szDefaultDocNum.indexOf("@d") != -1)  {
							if (logger.isDebugEnabled()) {
								logger.debug("[RegisterDocManager.procDocNum] DeptAlias="+hsDept.szAlias
									+" szDocRegNo="+ this.approvalInfo.szDocRegNo);
							}
							// With no alias and "@d" in the pattern, 3209 is returned, yet
							// szDocRegNo is still built on the next line.
							rc = 3209;
						}
					}
					// The document registration number is built from the drawn number, the
					// department's node name and alias, the current szDocRegNo and the year.
					this.approvalInfo.szDocRegNo = DocNum.getDocRegNoUseSerial(ulNumHolder.getValue(), hsDept.szNodeName,				
							hsDept.szAlias, this.approvalInfo.szDocRegNo, uwYear);
				}
			}
			
		} else {
			if (this.approvalInfo.szRegNo.length() != 0) {
				//사용자가 직접 지정한 등록번호(szRegNo)를 그대로 사용함.
			}
		}

		if (logger.isDebugEnabled()) {
			logger.debug("[RegisterDocManager.procDocNum] END, rc = " + rc
					+ ", szOrgRegNo = " + this.approvalInfo.szOrgRegNo
					+ ", szRegNo = " + this.approvalInfo.szRegNo
					+ ", szDocRegNo = " + this.approvalInfo.szDocRegNo);
		}
		return rc;
	}

	/**
	 * 접수번호별 최대 분문번호를 Get하여서 approvalInfo에 설정한다.
	 * @param tm
	 * @return
	 */
	private int setDetachedDocNo(TManagerIF tm) {
		// Stores in uwDetachedDocNo the largest detached number recorded for this registration
		// number, index date, save department and year; a year of 0 is replaced by the current
		// year. If the lookup fails, uwDetachedDocNo keeps its previous value and the lookup code
		// is returned.
		int rc = 0;
		ApprFindDAOIF apprFind = DAOFactory.getDAOFactory().getApprFindDAO();
		ShortHolder uwDetachedDocNo = new ShortHolder();

		if (logger.isDebugEnabled()) {
			logger.debug("setDetachedDocNo Start ApprID ="
					+ this.approvalInfo.hsApprID + " IndexDate ="
					+ this.approvalInfo.tIndexDate);
		}

		if ((rc = apprFind.getMaxDetachedDocNo(tm, this.approvalInfo.szRegNo,
				this.approvalInfo.tIndexDate, uwDetachedDocNo,
				this.approvalInfo.hsSaveDeptID, this.uwDocYear == 0 ? new HDDate().getFullYear() : this.uwDocYear)) == 0) {
			this.approvalInfo.uwDetachedDocNo = uwDetachedDocNo.getValue();
		}

		// Both dates move back one second per detached number, so a detached number of 3 moves
		// each of them back 3 seconds; 0 leaves them unchanged.
		if (this.approvalInfo.uwDetachedDocNo > 0) {
			this.approvalInfo.tApprovalDate.add(Calendar.SECOND,
					-1 * this.approvalInfo.uwDetachedDocNo);
			this.approvalInfo.tIndexDate.add(Calendar.SECOND,
					-1 * this.approvalInfo.uwDetachedDocNo);
		}

		if (logger.isDebugEnabled()) {
			logger.debug("setDetachedDocNo End uwDetachedDocNo ="
					+ this.approvalInfo.uwDetachedDocNo);
		}
		return rc;
	}

	/**
	 * 문서를 수정한다.
	 * 수정 이력을 기록하고, 등록번호 기준 및 결재ID 기준으로 결재 정보를 갱신한 뒤
	 * 공유권한, 공람정보, 첨부문서를 수정한다.
	 *
	 * @param tm
	 * @return
	 */
	private int modifyDeptDoc(TManagerIF tm) {
		// Runs only when procApprHistory returns 0. The changed attribute set approvalInfo.bs is
		// split into two masked copies: the registration-number part is written through ApprDAO
		// and the approval-ID part through DMLMaker with op type 2. Shared rights, notice info and
		// attached documents are rewritten next, and a final SQL with the original bits and op
		// type records the counts. Returns the code of the last step that assigned rc.
		int rc = 0;
		DocumentDAOIF documentDAO = DAOFactory.getDAOFactory().getDocumentDAO();
		DocFindDAOIF  docFindDAO = DAOFactory.getDAOFactory().getDocFindDAO();
		DocMbrDAOIF docMbrDAO = DAOFactory.getDAOFactory().getDocMbrDAO();
		
		if (logger.isDebugEnabled()) {
			logger.debug("modifyDeptDoc Start ApprID ="	+ this.approvalInfo.hsApprID);
		}

		if ((rc = procApprHistory(tm)) == 0) {
			// The original set is kept so it can be restored after the masked copies have been
			// assigned to approvalInfo.bs.
			BitSet bsOrigin = this.approvalInfo.bs;
			BitSet bsForRegNo = (BitSet)this.approvalInfo.bs.clone();
			BitSet bsForApprID = (BitSet)this.approvalInfo.bs.clone();
			int nOpType = this.approvalInfo.GetOPType();

			//다른 bs에 영향을 가지 않도록 하기위하여 copy본을 연산한다.
			bsForRegNo.and(g_bsAIUpdByRegNo);
			
			if (isExistBitOn(bsForRegNo) == true) {
				this.approvalInfo.bs = bsForRegNo;
				if (this.nApplID == 14000)
					ApprDAO.updateApprovalInLEDGERPLAN1(tm, approvalInfo, nApplID, this.uwDocYear);
				else
					ApprDAO.updateApprovalByRegNo(tm, approvalInfo, nApplID, this.uwDocYear);
			}

			// Bit 32 is outside g_bsAIUpdByApprID, so it survives the registration-number mask,
			// and this check gives the same answer whether or not bs was swapped above.
			if (this.approvalInfo.bs.get(32)) {
				FMbrDeploy fmdeploy = new FMbrDeploy();
				rc = fmdeploy.update51FldrMbrByInfoModify(tm, this.approvalInfo);
			}
			
			// The approval-ID part is written with op type 2 forced; the caller's op type is put
			// back later from nOpType.
			bsForApprID.and(g_bsAIUpdByApprID);
			
			if (isExistBitOn(bsForApprID) == true) {
				this.approvalInfo.bs = bsForApprID;
				this.approvalInfo.forceOPType(2);
				DMLMaker.setSql(approvalInfo, tm);
			}

			//공유권한 정보 수정
			if (this.approvalInfo.bModifiedSharedInfo == true) {
				ApprDAOIF apprDao = DAOFactory.getDAOFactory().getApprDAO();
				rc = apprDao.deleteAllDocAuthByApprID(tm, this.approvalInfo.hsApprID);
				if (rc == 0 && this.approvalInfo.aDocAuthInfo != null) {
					int nSize = this.approvalInfo.aDocAuthInfo.size();
					DocAuthInfo ada = null;
					for (int i=0; i<nSize; i++) {
						ada = (DocAuthInfo)this.approvalInfo.aDocAuthInfo.get(i);
						ada.setOPType(1);
						DMLMaker.BizObjSetSql((BizObj)this.approvalInfo.aDocAuthInfo.get(i), tm);
					}							
				} else {
					EL.DisplayErrorCode(rc, "aDocAuthInfo is failed.(null || rc)",
							"[RegisterDocManager.modifyDeptDoc]");
				}
			}

			//공람정보 수정
			if (this.approvalInfo.bModifiedNoticePublicInfo == true) {
				// The notice info is tied to this approval's ID before its update SQL is built; a
				// null object is only logged.
				if (this.approvalInfo.apprnoticepublicinfo != null) {
					this.approvalInfo.apprnoticepublicinfo.hsApprID.set(this.approvalInfo.hsApprID);
					this.approvalInfo.apprnoticepublicinfo.forceOPType(2);
					DMLMaker.BizObjSetSql(this.approvalInfo.apprnoticepublicinfo, tm);
				} else {
					EL.DisplayErrorCode(rc, " is failed.apprnoticepublicinfo(null || rc)",
							"[RegisterDocManager.modifyDeptDoc]");
				}
			}
			int newDocumentSize = 0;
			int orgDocumentSize = 0;
			//문서 수정.
			if(this.approvalInfo.aDocumentInfo.size() > 0) {
				// For each document, the stored row and its membership row are deleted and
				// inserted again. The membership order comes from characters 18 and 19 of the
				// object ID: "01" gives 0 and any other value n gives n - 50 + 1, so "52" gives 3;
				// an ID shorter than 20 characters throws StringIndexOutOfBoundsException.
				ArrayList liDocumentInfos  = new ArrayList();					
				// orgDocumentSize is the count stored before this update; the list lookup's code
				// is overwritten by the document calls.
				rc = docFindDAO.getDocumentList(tm, approvalInfo.hsApprID, liDocumentInfos);
				orgDocumentSize = liDocumentInfos.size();					
				for(int i=0; i<this.approvalInfo.aDocumentInfo.size(); i++) {						
					DocumentInfo documentInfo = (DocumentInfo)this.approvalInfo.aDocumentInfo.get(i);
					rc = documentDAO.deleteDocument(tm,  documentInfo.hsObjectID);
					rc = documentDAO.insertDocument(tm, documentInfo);
					String tempID = documentInfo.hsObjectID.toString();
					tempID = tempID.substring(18, 20);
					if(tempID.equals("01")) newDocumentSize = 0;
					else newDocumentSize = Integer.parseInt(tempID) - 50 + 1;
					
					rc = docMbrDAO.delete(tm, true,  approvalInfo.hsApprID,  documentInfo.hsObjectID);
					rc = docMbrDAO.insert(tm, true,  approvalInfo.hsApprID,  documentInfo.hsObjectID, new Integer(newDocumentSize).shortValue(), documentInfo.uwDocumentType);
				}
				// After the loop newDocumentSize holds the last document's order plus one, so a
				// last ID ending in "52" gives 4; with no documents it stays 0.
				newDocumentSize++;					
			}
			
			tm.dumpToLog();

			this.approvalInfo.bs = bsOrigin;
			this.approvalInfo.setOPType(nOpType);
			
			// The attachment count becomes one less than the larger of the stored and new counts,
			// but only when either exceeds 1; stored 2 and new 4 give uwAttachCnt 3, and attribute
			// 50 is flagged so it is written.
			if(orgDocumentSize > 1 || newDocumentSize> 1) {
				if( orgDocumentSize  >= newDocumentSize)
					this.approvalInfo.uwAttachCnt = new Integer(orgDocumentSize - 1).shortValue();
				else
					this.approvalInfo.uwAttachCnt = new Integer(newDocumentSize - 1).shortValue();	
				this.approvalInfo.setAttr(50);	//첨부문서개수
			}
			// A positive attachment count sets attribute 24 to 49, and any new document sets
			// cExternalDocFlag to 49; both are written by the final SQL.
			if(this.approvalInfo.uwAttachCnt> 0){
				SetField.setAttr(this.approvalInfo, 24, (byte) 49);
			}
			if(newDocumentSize> 0){
				this.approvalInfo.cExternalDocFlag = 49;
			}
						
			// The final SQL runs with the caller's original bits plus those flagged here, under
			// the restored op type.
			this.approvalInfo.setAttr(26);
			DMLMaker.setSql(this.approvalInfo, tm);
		}
		
		if (logger.isDebugEnabled()) {
			logger.debug("modifyDeptDoc End ApprID ="
					+ this.approvalInfo.hsApprID);
		}
		return rc;
	}

	/**
	 * 발신문서 수정시 호출
	 * @param tm
	 * @return
	 */
	private int modifySendDoc(TManagerIF tm) {
		// Unlike modifyDeptDoc, no history is recorded, and both masked parts are merged and
		// written together by approval ID; attached documents and counts are then handled as in
		// modifyDeptDoc. When any bit was set, approvalInfo.bs is left as the merged set, while
		// the op type is restored.
		int rc = 0;
		if (logger.isDebugEnabled()) {
			logger.debug("[RegisterDocManager] modifySendDoc Start ApprID =" + this.approvalInfo.hsApprID);
		}

		BitSet bsForRegNo = (BitSet)this.approvalInfo.bs.clone();
		BitSet bsForApprID = (BitSet)this.approvalInfo.bs.clone();
		int nOpType = this.approvalInfo.GetOPType();

		//다른 bs에 영향을 가지 않도록 하기위하여 copy본을 연산한다.
		bsForRegNo.and(g_bsAIUpdByRegNo);
		bsForApprID.and(g_bsAIUpdByApprID);
		// The two static sets do not overlap and together cover ids 0 to 81, so the union is just
		// the caller's bits within that range.
		bsForApprID.or(bsForRegNo);

		if (isExistBitOn(bsForApprID) == true) {
			// A modify without a send date leaves the receive dates as they are.
			if (!this.approvalInfo.tSendDate.isNull())
				rc = DAOFactory.getDAOFactory().getSendDAO().updateDocReceiveDateByApprid(tm, this.approvalInfo.hsApprID, this.approvalInfo.tSendDate);
			if (logger.isDebugEnabled()) {
				logger.debug("[RegisterDocManager] bsForApprID("+bsForApprID+")");
			}

			this.approvalInfo.bs = bsForApprID;
			this.approvalInfo.forceOPType(2);
			DMLMaker.setSql(this.approvalInfo, tm);
			if (logger.isDebugEnabled()) {
				logger.debug("[RegisterDocManager] isExistBitOn DMLMaker");
			}
		}
		
		DocumentDAOIF documentDAO = DAOFactory.getDAOFactory().getDocumentDAO();
		DocMbrDAOIF docMbrDAO = DAOFactory.getDAOFactory().getDocMbrDAO();
		DocFindDAOIF  docFindDAO = DAOFactory.getDAOFactory().getDocFindDAO();
		int newDocumentSize = 0;
		int orgDocumentSize = 0;
		
		// Same per-document rewrite and ordering as modifyDeptDoc: an ID ending in "52" gets order
		// 3 and "01" gets 0.
		if(this.approvalInfo.aDocumentInfo.size() > 0) {
			ArrayList liDocumentInfos  = new ArrayList();					
			rc = docFindDAO.getDocumentList(tm, approvalInfo.hsApprID, liDocumentInfos);
			orgDocumentSize = liDocumentInfos.size();					
			for(int i=0; i<this.approvalInfo.aDocumentInfo.size(); i++) {						
				DocumentInfo documentInfo = (DocumentInfo)this.approvalInfo.aDocumentInfo.get(i);
				rc = documentDAO.deleteDocument(tm,  documentInfo.hsObjectID);
				rc = documentDAO.insertDocument(tm, documentInfo);
				String tempID = documentInfo.hsObjectID.toString();
				tempID = tempID.substring(18, 20);
				if(tempID.equals("01")) newDocumentSize = 0;
				else newDocumentSize = Integer.parseInt(tempID) - 50 + 1;
				
				rc = docMbrDAO.delete(tm, true,  approvalInfo.hsApprID,  documentInfo.hsObjectID);
				rc = docMbrDAO.insert(tm, true,  approvalInfo.hsApprID,  documentInfo.hsObjectID, new Integer(newDocumentSize).shortValue(), documentInfo.uwDocumentType);
			}
			newDocumentSize++;					
		}
		
		tm.dumpToLog();

		this.approvalInfo.setOPType(nOpType);
		// Same count rule as modifyDeptDoc: one less than the larger of the stored and new counts,
		// applied only when either exceeds 1.
		if(orgDocumentSize > 1 || newDocumentSize> 1) {
			if( orgDocumentSize  >= newDocumentSize)
				this.approvalInfo.uwAttachCnt = new Integer(orgDocumentSize - 1).shortValue();
			else
				this.approvalInfo.uwAttachCnt = new Integer(newDocumentSize - 1).shortValue();	
			this.approvalInfo.setAttr(50);	//첨부문서개수
		}
		if(this.approvalInfo.uwAttachCnt> 0){
			SetField.setAttr(this.approvalInfo, 24, (byte) 49);
		}
		if(newDocumentSize> 0){
			this.approvalInfo.cExternalDocFlag = 49;
		}

		this.approvalInfo.setAttr(26);
		DMLMaker.setSql(this.approvalInfo, tm);

		if (logger.isDebugEnabled()) {
			logger.debug("[RegisterDocManager] modifySendDoc End ApprID =" + this.approvalInfo.hsApprID);
		}
		return rc;
	}

	/**
	 * Returns true as soon as any bit is set, and false for null or an empty set; length() is one
	 * past the highest set bit, so the loop never scans past it.
	 */
	protected boolean isExistBitOn(BitSet bs) {
		boolean blcomplete = false;
		if (null != bs) {
			for (int i = 0; i < bs.length(); i++) {
				if (bs.get(i) == true) {
					blcomplete = true;
					break;
				}
			}
		}
		return blcomplete;
	}

	/**
	 * 수정할 결재문서의 원래 결재문서와 비교하여 동일한 경우는 기록하지 않는다
	 * @param tm
	 * @return
	 */
	private int procApprHistory(TManagerIF tm) {
		// When checkApprovalInfo returns true, the stored approval is loaded into oai with the
		// attributes setAttrOai selects, and one history row is inserted from the old and new
		// values plus the setCause fields. Otherwise only attribute 52 is loaded, and a stored
		// cModifyFlag of 48 is copied onto the document. A nonzero return makes modifyDeptDoc skip
		// its whole update.
		int rc = 0;
		ApprHistoryInfo apprHistoryInfo = new ApprHistoryInfo();
		if (logger.isDebugEnabled()) {
			logger.debug("procApprHistory Start hsApprID ="
					+ this.approvalInfo.hsApprID);
			logger.debug("CIDAI_APPROVALDATE = "+this.approvalInfo.bs.get(31));
			logger.debug("CIDAI_TITLE = "+this.approvalInfo.bs.get(4));
			logger.debug("CIDAI_PAGECNT = "+this.approvalInfo.bs.get(41));
			logger.debug("CIDAI_LASTSIGNERNAME = "+this.approvalInfo.bs.get(35));
			logger.debug("CIDAI_DRAFTERNAME = "+this.approvalInfo.bs.get(15));
			logger.debug("CIDAI_ENFORCEDATE = "+this.approvalInfo.bs.get(36));
			logger.debug("CIDAI_RECEIVERS = "+this.approvalInfo.bs.get(63));
			logger.debug("CIDAI_ORGDRAFTDEPTNAME = "+this.approvalInfo.bs.get(19));
			logger.debug("CIDAI_AVCONTENTSUMMARY = "+this.approvalInfo.bs.get(61));
			logger.debug("CIDAI_AVTYPE = "+this.approvalInfo.bs.get(62));

		}
		ApprFindDAOIF apprFind = DAOFactory.getDAOFactory().getApprFindDAO();
		ApprovalInfo oai = new ApprovalInfo();
		if (apprHistoryInfo.checkApprovalInfo(this.approvalInfo)) {
			apprHistoryInfo.setAttrOai(oai);
			if ((rc = apprFind.getApprovalInfoByApprID(tm,
					this.approvalInfo.hsApprID, oai)) == 0) {
				apprHistoryInfo.setAttr(oai, this.approvalInfo, tCurTime,
						szCause, hsUserID, szUserName);
				apprHistoryInfo.setOPType(1);
				DMLMaker.BizObjSetSql(apprHistoryInfo, tm);
			}
		} else {
			oai.setAttr(52);
			if ((rc = apprFind.getApprovalInfoByApprID(tm,
					this.approvalInfo.hsApprID, oai)) == 0) {
				if (oai.cModifyFlag == 48) {
					this.approvalInfo.cModifyFlag = 48; // 수정이 일어난 문서는 재결재시 '0'으로
				}
			}
		}

		if (logger.isDebugEnabled()) {
			logger.debug("procApprHistory End rc = " + rc);
		}
		return rc;
	}

	/**
	 * hsFolderID(대장ID or 게시판ID)로 해당 대장의 문서분류번호채번년도를 얻어온다
	 * @param tm
	 * @param hsFolderID
	 * @return
	 */
	private int getDocYearByFldrID(TManagerIF tm, HS_ID hsFolderID, ShortHolder shDocYear) {
		// Writes the year into shDocYear and returns the folder lookup code, with "0000" giving
		// the current year; on failure shDocYear keeps its earlier value and the error is logged.
		int rc = 0;
		if (logger.isDebugEnabled()) {
			logger.debug("[RegisterDocManager.getDocYearByFldrID] START, hsFolderID = " + hsFolderID);
		}

		FldrInfo fi = new FldrInfo();
		fi.hsFldrID.set(hsFolderID);
		FldrFindDAOIF fldrFindDAO = DAOFactory.getDAOFactory().getFldrFindDAO();
		rc = fldrFindDAO.getFldrInfo(fi, tm);
		if (0 == rc) {
			if (fi.szYear.equals("0000"))
				shDocYear.setValue((short) (new HDDate().getFullYear()));
			else
				shDocYear.setValue((short) Integer.parseInt(fi.szYear));

		} else {
			EL.DisplayErrorCode(rc, "fldrFindDAO.getFldrInfo() is failed.", "[RegisterDocManager.getDocYearByFldrID]");
		}

		if (logger.isDebugEnabled()) {
			logger.debug("[RegisterDocManager.getDocYearByFldrID] DocYear = " + shDocYear.getValue());
		}

		return rc;
	}

	/**
	 * Sets uwDocYear from the folder, or from the draft date's year when no folder is set, then
	 * deploys the approval into the save department's folder under nApplID and that year. A failed
	 * folder lookup returns before anything is deployed.
	 */
	private int appendDeptFolder(TManagerIF tm) {
		int rc = 0;
		FMbrDeploy fmdeploy = new FMbrDeploy();

		if (logger.isDebugEnabled()) {
			logger.debug("[RegisterDocManager.appendDeptFolder] START, ApprID = " + this.approvalInfo.hsApprID);
		}

		if (!this.approvalInfo.hsFolderID.isNullID()) {
			ShortHolder shDocYear = new ShortHolder();
			rc = getDocYearByFldrID(tm, this.approvalInfo.hsFolderID, shDocYear);
			if (0 != rc) {
				EL.DisplayErrorCode(rc, "getDocYearByFldrID() is failed.",
						"[RegisterDocManager.appendDeptFolder]");
				return rc;
			}
			
			//대장별 문서년도 Setting
			this.uwDocYear = shDocYear.getValue();
			if (logger.isDebugEnabled()) {
				logger.debug("[RegisterDocManager.appendDeptFolder] uwDocYear = " + this.uwDocYear);
			}

		} else {
			logger.info("[RegisterDocManager.appendDeptFolder] hsFolderID is NULL");
			this.uwDocYear = (short)this.approvalInfo.tDraftDate.getFullYear();
			if (logger.isDebugEnabled()) {
				logger.debug("[RegisterDocManager.appendDeptFolder] uwDocYear = " + this.uwDocYear);
			}
		}		

		//기안부서함에 넣는다.
		//부서 결재함의 sql
		rc = fmdeploy.deployFldrMbr(tm, 1, this.approvalInfo.hsApprID,
				this.approvalInfo.tIndexDate, 3, nApplID, (byte) 50,
				this.approvalInfo.hsSaveDeptID, String.valueOf(this.uwDocYear == 0 ? uwCurYear : this.uwDocYear));
		// After the department entry, a cabinet link is inserted when a folder is set and nApplID
		// is neither 8050 nor 8060; the multi-ledger deployment then runs, and rc ends as the code
		// of the last deployment.
		if (0 == rc) {
			// Cabinet Link
			if (nApplID != 8050
					&& nApplID != 8060
					&& !this.approvalInfo.hsFolderID.isNullID()) {
				rc = ApprUtil.insertCabinet(tm, approvalInfo);
			}

			// Cabinet Link 대장이름을 복수로 setting
			rc = fmdeploy.deployFldrMbr(tm, this.approvalInfo, this.uwDocYear == 0 ? uwCurYear : this.uwDocYear);

			// Sanction send documents are deployed a second time as type 1 to reach the send
			// department folder, and ulApprovalType is then set to 2, whatever it held before.
			if (this.approvalInfo.isApprovalTypeSanctionSend()) {
				// 발신부서함에도 추가한다.
				this.approvalInfo.ulApprovalType = 1;
				rc = fmdeploy.deployFldrMbr(tm, this.approvalInfo, this.uwDocYear == 0 ? uwCurYear : this.uwDocYear);
				this.approvalInfo.ulApprovalType = 2;
			}
		}

		if (logger.isDebugEnabled()) {
			logger.debug("[RegisterDocManager.appendDeptFolder] END, rc = " + rc);
		}
		return rc;
	}

	/**
	 * The policy folder ID is the szValue of the first procedure variable; any exception,
	 * including an empty list, yields 3000.
	 */
	private int appendPolicyFolder(TManagerIF tm) {
		int rc = 0;
		FldrMbrDAOIF fmbrdao = null;

		try {
			ApprProcVariableInfo apv = (ApprProcVariableInfo)this.approvalInfo.aApprProcVarInfo.get(0);
			fmbrdao = DAOFactory.getDAOFactory().getFldrMbrDAO();
			rc = fmbrdao.insert(tm, 14000, 3, new HS_ID(apv.szValue), approvalInfo.hsApprID, approvalInfo.tApprovalDate);
			fmbrdao = null;
		} catch (Exception e) {
			rc = 3000;
			fmbrdao = null;
		} finally {
		}

		if (logger.isDebugEnabled()) {
			logger.debug("appendDeptFolder End ApprID ="
					+ this.approvalInfo.hsApprID + " rc =" + rc);
		}

		return rc;
	}
	
	/**
	 * Files the approval into the given notice folder under nApplID and the approval date; any
	 * exception yields 3000.
	 */
	private int appendNoticePublicFolder(TManagerIF tm, HS_ID  hsFldrID) {
		int rc = 0;
		FldrMbrDAOIF fmbrdao = null;

		try {
			fmbrdao = DAOFactory.getDAOFactory().getFldrMbrDAO();
			rc = fmbrdao.insert(tm, nApplID, 3, hsFldrID, approvalInfo.hsApprID, approvalInfo.tApprovalDate);
			fmbrdao = null;
		} catch (Exception e) {
			rc = 3000;
			fmbrdao = null;
		} finally {
		}

		if (logger.isDebugEnabled()) {
			logger.debug("appendNoticePublicFolder End ApprID ="
					+ this.approvalInfo.hsApprID + " rc =" + rc);
		}

		return rc;
	}


	/**
	 * 필요한 회수 정보를 설정한다.
	 * 결재 유형에 따라 설정하는 속성이 다르다.
	 */
	private void setRejectInfo(TManagerIF tm) {
		if (logger.isDebugEnabled()) {
			logger.debug("setRejectInfo Start ApprID ="
					+ this.approvalInfo.hsApprID);
		}
		// Type 3 skips flagging attributes 3 and 43; all types go on to set the attributes below.
		if (this.approvalInfo.ulApprovalType != 3) {
			this.approvalInfo.setAttr(3);
			this.approvalInfo.setAttr(43);
		}
		SetField.setAttr(this.approvalInfo, 38, ApprUtil
				.getRegStatusByApprovalType(this.approvalInfo.ulApprovalType));
		ApprUtil.setSignerIndexByApprStatus(this.approvalInfo,
				16);
		SetField.setAttr(
				this.approvalInfo,
				35,
				ApprUtil
						.getLastSignerName(
								tm,
								this.approvalInfo
										.getParticipantInfo().hsSignerID,
										this.approvalInfo
										.getParticipantInfo().szSignerName));

		// Uses the last signer who has signed, falling back to participant (1, 0) when none has;
		// if the fallback is also null, reading hsSignerID throws NullPointerException.
		ParticipantInfo participant = this.approvalInfo.getLastSingedSigner();
		if (null == participant)
			participant = this.approvalInfo.getParticipantInfo(1,
					0);

		SetField.setAttr(this.approvalInfo, 34,
				participant.hsSignerID);

		this.approvalInfo.setAttr(40);
		this.approvalInfo.setAttr(31);

		this.approvalInfo.setAttr(59);

		if (logger.isDebugEnabled()) {
			logger.debug("setRejectInfo End ApprID ="
					+ this.approvalInfo.hsApprID);
		}
	}

	/**
	 * @param tm
	 * @param nOPType  등록/수정 모드
	 * @return
	 */
	private int makeApprovalSql(TManagerIF tm, int nOPType) {
		int rc = 0;

		if (logger.isDebugEnabled()) {
			logger.debug("[RegisterDocManager.makeApprovalSql] START. ApprID="
					+ this.approvalInfo.hsApprID + ",cWordType"
					+ this.approvalInfo.cWordType);
		}

		//등록/수정모드 세팅
		this.approvalInfo.setOPType(nOPType);

		// With flag 48 the index date becomes the same object as the approval date, so any later
		// change to either date moves both.
		if (this.approvalInfo.cExternalDocFlag == 48) {
			this.approvalInfo.tIndexDate = this.approvalInfo.tApprovalDate;
		}

		// Newly registered external documents whose draft source is not 53 take their word type
		// from the first character of the jhoms.wordtype.default system property, "0" when it is
		// unset.
		if (nOPType == 1
				&& this.approvalInfo.cExternalDocFlag == 49
				&& this.approvalInfo.cDraftSrc != 53) {
			this.approvalInfo.cWordType = (byte) System.getProperty(
					"jhoms.wordtype.default", "0").charAt(0);
		}

		//Docuemnt OPType Setting
		if (this.approvalInfo.aDocumentInfo != null) {
			// Every child object gets the same op type as the approval, so the documents, flows,
			// participants and rights are all built in the same mode as the approval itself.
			int diSize = this.approvalInfo.aDocumentInfo.size();
			for (int i = 0; i < diSize; i++) {
				((DocumentInfo) this.approvalInfo.aDocumentInfo.get(i))
						.setOPType(nOPType);
			}
		}

		//ApprFlowInfo, ParticipantInfo OPType Setting
		if (this.approvalInfo.aApprFlowInfo != null) {
			ApprFlowInfo afi = null;
			int fiSize = this.approvalInfo.aApprFlowInfo.size();
			for (int i = 0; i < fiSize; i++) {
				afi = ((ApprFlowInfo) this.approvalInfo.aApprFlowInfo
						.get(i));
				afi.setOPType(nOPType);

				if (afi.aParticipantInfo != null) {
					int piSize = afi.aParticipantInfo.size();
					for (int j = 0; j < piSize; j++) {
						((ParticipantInfo) afi.aParticipantInfo.get(j))
								.setOPType(nOPType);
					}
				}
			}
		}

		//DocAuthInfo OPType Setting
		if (this.approvalInfo.aDocAuthInfo != null) {
			DocAuthInfo ada = null;
			int fiSize = this.approvalInfo.aDocAuthInfo.size();
			for (int i = 0; i < fiSize; i++) {
				ada = (DocAuthInfo) this.approvalInfo.aDocAuthInfo.get(i);
				ada.setOPType(nOPType);
			}
		}

		// ApprInfoSetSql builds the SQL for the approval and its children, and its code is this
		// method's result.
		rc = ApprDAO.ApprInfoSetSql(approvalInfo, tm);

		if (logger.isDebugEnabled()) {
			logger.debug("[RegisterDocManager.makeApprovalSql] END. ApprID="
					+ this.approvalInfo.hsApprID + ", rc=" + rc);
		}

		return rc;
	}

	/**
	 * Only op type 1 deploys the procedure variables; any other type returns 0 without work, and
	 * an exception is logged and yields 3000.
	 */
	private int makePolicyApprprocvariable(TManagerIF tm, int nOPType) {
		int rc = 0;
		FMbrDeploy fmdeploy = new FMbrDeploy();

		try {
			if (logger.isDebugEnabled()) {
				logger.debug("insertPolicyApprprocvariable Start ApprID="
						+ this.approvalInfo.hsApprID + " cWordType="
						+ this.approvalInfo.cWordType);
			}

			if (nOPType == 1)
				rc = fmdeploy.deployPolicyApprprocvariable(tm,
						this.approvalInfo.hsApprID, this.approvalInfo.aApprProcVarInfo);

		} catch (Exception e) {
			rc = 3000;
			logger.error("[RegisterDocManager]makePolicyApprprocvariable", e);
		}

		if (logger.isDebugEnabled()) {
			logger.debug("insertPolicyApprprocvariable End ApprID ="
					+ this.approvalInfo.hsApprID + " rc =" + rc);
		}
		return rc;
	}
	
	/**
	 * Same pattern for the notice info: only op type 1 deploys, other types return 0, and
	 * exceptions yield 3000.
	 */
	private int makeApprNoticePublicInfo(TManagerIF tm, int nOPType) {
		int rc = 0;
		FMbrDeploy fmdeploy = new FMbrDeploy();

		try {
			if (logger.isDebugEnabled()) {
				logger.debug("makeNoticePublicInfo Start ApprID="
						+ this.approvalInfo.hsApprID + " cWordType="
						+ this.approvalInfo.cWordType);
			}

			if (nOPType == 1)
				rc = fmdeploy.deployApprNoticePublicInfo(tm, this.approvalInfo.hsApprID, this.approvalInfo.apprnoticepublicinfo);

		} catch (Exception e) {
			rc = 3000;
			logger.error("[RegisterDocManager]makeNoticePublicInfo", e);
		}

		if (logger.isDebugEnabled()) {
			logger.debug("makeNoticePublicInfo End ApprID ="
					+ this.approvalInfo.hsApprID + " rc =" + rc);
		}
		return rc;
	}
	

	private int makeSendSql(TManagerIF tm, int nOPType) {
		int rc = 0;
		if (logger.isDebugEnabled()) {
			logger.debug("makeSendSql Start ApprID ="
					+ this.approvalInfo.hsApprID);
		}

		// A new ID is drawn with IDInfo(5, 1) and set as hsSendID; if drawing fails, no SQL is
		// built and the ID code is returned.
		IDInfo idinfo = new IDInfo(5, 1);
		if ((rc = IDManager.getID(idinfo)) == 0) {
			this.sendInfo.setOPType(nOPType);
			this.sendInfo.hsSendID.set(idinfo.hsID);
			rc = DMLMaker.BizObjSetSql((BizObj)this.sendInfo, tm);
			tm.dumpToLog();
		}

		if (logger.isDebugEnabled()) {
			logger.debug("makeSendSql End Send =" + this.sendInfo.hsSendDeptID
					+ " rc =" + rc);
		}
		return rc;
	}

	/**
	 * 폴더가 지정된 경우 폴더 정보로부터 문서분류번호를 설정한다.
	 *
	 */
	private int setClassificationNo(TManagerIF tm) {
		int rc = 0;
		if (logger.isDebugEnabled()) {
			logger.debug("setClassificationNo Start ApprID ="
					+ this.approvalInfo.hsApprID);
		}

		// Only a document with a folder gets its classification number from the folder info;
		// without one it keeps its value and 0 is returned.
		if (!this.approvalInfo.hsFolderID.isNullID()) {
			if ((rc = ApprUtil.getFolderInfo(tm, this.approvalInfo)) == 0) {
			}
		}
		if (logger.isDebugEnabled()) {
			logger.debug("setClassificationNo End szClassificationNo ="
					+ this.approvalInfo.szClassificationNo + " rc =" + rc);
		}

		return rc;
	}

	/**
	 * 수동 접수 시 외부문서번호 설정
	 * @param tm
	 * @return
	 */
	private int setManualAcceptOrgRegNo(TManagerIF tm) {
		int rc = 0;
		if (logger.isDebugEnabled()) {
			logger.debug("setManualAcceptOrgRegNo Start ApprID ="
					+ this.approvalInfo.hsApprID);
		}

		// szOrgDocRegNo takes szOrgRegNo when it is empty or when szOrgRegNo is non-empty, so it
		// keeps its own value only when it is non-empty and szOrgRegNo is empty; a null szOrgRegNo
		// counts as non-empty and is copied. Always returns 0.
		if ("".equals(this.approvalInfo.szOrgDocRegNo) || !"".equals(this.approvalInfo.szOrgRegNo))
			this.approvalInfo.szOrgDocRegNo = approvalInfo.szOrgRegNo;

		if (logger.isDebugEnabled()) {
			logger.debug("setManualAcceptOrgRegNo End szOrgRegNo ="
					+ this.approvalInfo.szOrgRegNo + " rc =" + rc);
		}
		return rc;
	}
	
	/**
	 * Prepended to the script path that docManagerOnRunScript passes to OnRunScript.
	 */
	public static final String BEANSHELL_PREFIX = "bsh:";
	
	/**
	 * The script path is the prefix plus oncomplete.bsh under the user's home directory. When the
	 * save department is set, the stub is pointed at the server the directory lookup returns for
	 * it; a failed lookup keeps the stub's default connection, and rc is reset to 0 so it does not
	 * count. The returned code is whatever OnRunScript sets.
	 */
	public ReturnCode docManagerOnRunScript(TManagerIF tm, HS_ID hsUserID) {
		if (logger.isDebugEnabled()) {
			logger.debug("docManagerOnRunScript Start hsUserID = " + hsUserID);
		}
		ReturnCode rc = new ReturnCode();
		StringBuffer edmsBsh = new StringBuffer();
		edmsBsh.append(BEANSHELL_PREFIX);
		edmsBsh.append(System.getProperty("user.home")).append("/jhoms/bin/bsh/oncomplete.bsh");
		//결재 완료시 Engine에서 Script를 실행시키기 위한 DEPT_ID
		HS_ID hsDeptID = this.approvalInfo.hsSaveDeptID;
		HNetMarshalArrayList aList = new HNetMarshalArrayList();
		aList.add(this.approvalInfo.hsApprID);
		ApprMsgStub apprStub = new ApprMsgStub();
		IntHolder svID = new IntHolder();
		
		if (hsDeptID != null) {
			DsaStub dsa = new DsaStub();
			dsa.OnGetSvrID(hsDeptID, rc, svID);
			if (rc.getValue() == 0) {
				apprStub.setConnectionSource(ConnectionSourceRepository.getConnectionSource(svID.getValue(),true));
			}
			rc.setValue(0);
			dsa = null;
		}
		svID = null;

		if (logger.isDebugEnabled()) {
			logger.debug("RegidocManagerOnRunScript : _oncomplete.bsh_ ApprovalType="+this.approvalInfo.ulApprovalType+" hsUserID="+hsUserID+" hsDeptID="+this.approvalInfo.hsSaveDeptID);
		}

		// The approval type is narrowed to short, and the list carries only the approval ID.
		apprStub.OnRunScript(edmsBsh, (short)this.approvalInfo.ulApprovalType, hsUserID, this.approvalInfo.hsSaveDeptID, new StringBuffer(""), aList, rc);
		apprStub = null;
		hsUserID = null;
		hsDeptID = null;
		aList = null;
		if (logger.isDebugEnabled()) {
			logger.debug("docManagerOnRunScript End rc");
		}
		return rc;
	}

	/**
	 * 외부문서를 수동으로 접수한다.
	 * 1. 결재ID 발급
	 * 2. 접수번호, 분문번호, 문서분류번호, 외부문서번호 설정
	 * 3. 결재 정보 등록 및 부서 폴더 등록
	 * 4. 접수 문서 처리
	 *
	 * @param tm
	 * @param hsSendID
	 * @return
	 */
	public int manualAccpetExternalDoc(TManagerIF tm, HS_ID hsSendID) {
		// Steps run in order and stop at the first nonzero code: new approval ID, numbering by
		// uwCurYear, detached and classification numbers, original registration number, approval
		// SQL, department folder entry, then receipt processing with code 8. sendInfo is replaced
		// by a new object even when hsSendID is null, so szBroadNo then comes from an empty send
		// record; approvalInfo must already be set.
		if (logger.isDebugEnabled()) {
			logger.debug("[RegisterDocManager.manualAcceptExternalDoc] START. hsSendID:"
					+ hsSendID);
		}
		int rc = 0;
		sendInfo = new SendInfo();
		if (!hsSendID.isNullID()) {
			this.sendInfo.bs.set(0);
			// This lookup's code is overwritten by the ID request below, so a missing send record
			// does not stop the acceptance.
			rc = DAOFactory.getDAOFactory().getSendFindDAO().getOneSendInfo(
					sendInfo, hsSendID, tm);
		}

		approvalInfo.szBroadNo = sendInfo.szBroadNo;
		// 공람 번호 문자열
		IDInfo idinfo = new IDInfo(2, 1);
		// The approval ID is drawn with IDInfo(2, 1), while send IDs use IDInfo(5, 1).
		rc = IDManager.getID(idinfo);
		if (rc != 0) {
			EL.DisplayErrorCode(rc, "getID error",
					"[RegisterDocManager.manualAcceptExternalDoc]");
			return rc;
		}

		this.approvalInfo.hsApprID.set(idinfo.hsID);

		// Numbering here uses uwCurYear, since no folder year has been read on this path.
		rc = procDocNum(tm, this.uwCurYear);
		if (rc != 0) {
			EL.DisplayErrorCode(rc, "procDocNum error",
					"[RegisterDocManager.manualAcceptExternalDoc]");
			return rc;
		}
		rc = setDetachedDocNo(tm);
		if (rc != 0) {
			EL.DisplayErrorCode(rc, "procDocNum error",
					"[RegisterDocManager.manualAcceptExternalDoc]");
			return rc;
		}

		rc = setClassificationNo(tm);
		if (rc != 0) {
			EL.DisplayErrorCode(rc, "procDocNum error",
					"[RegisterDocManager.manualAcceptExternalDoc");
			return rc;
		}
		rc = setManualAcceptOrgRegNo(tm);
		if (rc != 0) {
			EL.DisplayErrorCode(rc, "procDocNum error",
					"[RegisterDocManager] manualAcceptExternalDoc");
			return rc;
		}

		rc = makeApprovalSql(tm, 1);
		if (rc != 0) {
			EL.DisplayErrorCode(rc, "procDocNum error",
					"[RegisterDocManager] manualAcceptExternalDoc");
			return rc;
		}
		rc = appendDeptFolder(tm);

		if (rc != 0) {
			EL.DisplayErrorCode(rc, "procDocNum error",
					"[RegisterDocManager] manualAcceptExternalDoc");
			return rc;
		}

		// Runs only after the approval and its folder entry exist, and its code is returned.
		rc = ApprUtil.processRecDoc(tm, approvalInfo, (short) 8);

		if (rc != 0) {
			EL.DisplayErrorCode(rc, "procDocNum error",
					"[RegisterDocManager] manualAcceptExternalDoc");
		}

		return rc;
	}

	/**
	 * MIS에 등록된 문서를 발신 문서로 등록 처리한다.<br>
	 *
	 * @param tm
	 * @param apprID
	 * 기존(MIS) 결재ID
	 * @param recvDeptID
	 * 수신기관ID
	 * @param enforceDate
	 * 시행일
	 * @param receiveDate
	 * 접수일
	 *
	 * @return retval
	 * 0 성공
	 * 그 외 오류 코드
	 */
	public int registerMisDocument(
		TManagerIF tm, 
		HS_ID apprID, 
		HS_ID recvDeptID, 
		HDDate enforceDate, 
		HDDate receiveDate) {
		
		// Replaces approvalInfo and later sendInfo with new objects, so any passed to a
		// constructor are discarded. Loads the approval, looks up the receiving department, builds
		// send info, writes documents and approval SQL, then files the send record under
		// application ID 5010; each failure is logged and its code returned, and any exception
		// gives 3000. The two dates are used only in the debug log, where a null one throws before
		// the try.
		if (logger.isDebugEnabled()) {
			logger.debug("[RegisterDocManager.registerMisDocument] START, apprID = "
					+ apprID
					+ ", recvDeptID = "
					+ recvDeptID
					+ ", enforceDate = " + enforceDate.toString() 
					+ ", receiveDate = " + receiveDate.toString());
        }

		int rc = 3000;
		Dept receiver = null;

		try {
			/** 1. 결재정보 수신. */
			this.approvalInfo = new ApprovalInfo();
			rc = ApprUtil.getApprovalInfo(tm, apprID, approvalInfo);
			
			if (0 == rc) {

				// The drafter and department names are copied into the original-drafter fields
				// before sendInfo is built from the same values.
				this.approvalInfo.szOrgDrafterName = this.approvalInfo.szDrafterName;
				this.approvalInfo.szOrgDraftDeptName = this.approvalInfo.szDraftDeptName;
				
				/** 2. 발신기관 발신내용 구성. */
				OrgFindDAOIF org1 = DAOFactory.getDAOFactory().getOrgFindDAO();
				receiver = new Dept();
				rc = org1.getDept(tm, recvDeptID, receiver);
				
				if (0 == rc) {
                	this.sendInfo = new SendInfo();
					rc = generateSendInfo(tm, receiver);
					
					if (0 == rc) {

						/** 3. 상신문서 접수. */
						if ((rc = ApprUtil.setDraftAllDocument(this.approvalInfo, tm)) == 0) {
							if ((rc = makeApprovalSql(tm, 1)) == 0) {
								/** 4. 발신정보 등록. */
								setApplID(5010);
								// setApplID has just set 5010, so manageSendFldr receives that ID;
								// nApplID keeps 5010 after the call.
								rc = registerSendFolder(tm);
								if (0 != rc) {
									EL.DisplayErrorCode(rc,	
											"registerSendFolder() failed.",
											"[RegisterDocManager.registerMisDocument]");
								}
							} else {
								EL.DisplayErrorCode(rc,	"makeApprovalSql() failed.",
										"[RegisterDocManager.registerMisDocument]");
							}
						} else {
							EL.DisplayErrorCode(rc,	"ApprUtil.setDraftAllDocument() failed.",
									"[RegisterDocManager.registerMisDocument]");
						}
					} else {
						EL.DisplayErrorCode(rc, "generateSendInfo() failed.",
								"[RegisterDocManager.registerMisDocument]");
					}
				} else {
					EL.DisplayErrorCode(
						rc, 
						"OrgFindDAOIF.getDept() failed. recvDeptID = " + recvDeptID, 
						"[RegisterDocManager.registerMisDocument]");
				}
			} else {
				EL.DisplayErrorCode(
					rc, 
					"ApprUtil.getApprovalInfo() failed. apprID = " + apprID, 
					"[RegisterDocManager.registerMisDocument]");
			}
		} catch (Exception e) {
			rc = 3000;
			EL.DisplayErrorCode(
				rc, 
				"Exception occurred.", 
				"[RegisterDocManager.registerMisDocument]", e);
		}

		if (logger.isDebugEnabled()) {
			logger.debug("[RegisterDocManager.registerMisDocument] END, rc = "
					+ rc);
        }

		return rc;
	}

	/**
	 * Changes the ID that later dispatch and folder calls use.
	 */
	public void setApplID(int nApplID) {
		this.nApplID = nApplID;
	}

	/**
	 * Requires sendInfo to be non-null. The receiver is the looked-up department, the sender is
	 * the draft department, the receipt approval ID equals the approval ID, the receive date is
	 * now and szNumAttr is "010". Returns the ID request's code, and a failed request still
	 * assigns idinfo.hsID; any exception yields 3000.
	 */
	private int generateSendInfo(TManagerIF tm, Dept receiver) {
		int rc = 3000;
		if (logger.isDebugEnabled()) {
			logger.debug("[RegisterDocManager] generateSendInfo start");
        }
		try {
			this.sendInfo.hsRecID.set(receiver.hsID);
			this.sendInfo.hsSendDeptID.set(approvalInfo.hsDraftDeptID);
			this.sendInfo.hsApprID.set(this.approvalInfo.hsApprID);
			this.sendInfo.hsReceiptApprID.set(this.approvalInfo.hsApprID);
			this.sendInfo.uwSendType = 2;
			this.sendInfo.ulRecDocStatus = 2;
			this.sendInfo.szRecName = receiver.szNodeName;
			this.sendInfo.szSendDeptName = approvalInfo.szDraftDeptName;
			this.sendInfo.szSenderName = approvalInfo.szDrafterName;
			this.sendInfo.hsSenderID.set(approvalInfo.hsDraftDeptID);
			this.sendInfo.cSendMethod = 53;
			this.sendInfo.tDocReceiveDate.set(new HDDate());
			this.sendInfo.szNumAttr = "010";

			IDInfo idinfo = new IDInfo(5, 1);
			rc = IDManager.getID(idinfo);
			this.sendInfo.hsSendID.set(idinfo.hsID);
		} catch (Exception e) {
			logger.error("[RegisterDocManager] generateSendInfo error : "
					+ e.getMessage());
			rc = 3000;
		}
		
		if (logger.isDebugEnabled()) {
			logger.debug("[RegisterDocManager] generateSendInfo end : " + rc);
        }
		
		return rc;
	}

	// 결재ID 기준으로만 갱신되는 속성 목록. 나머지 속성은 등록번호 기준으로 갱신한다.
	static {
		// The listed ids are updated only by approval ID, and g_bsAIUpdByRegNo gets every id from
		// 0 to 81 minus these. The list holds 27 distinct ids, so 55 remain for
		// registration-number updates, and the two sets never overlap.
		g_bsAIUpdByApprID = new BitSet(82);
		g_bsAIUpdByRegNo = new BitSet(82);

		short cid_upd_only_apprid[] = { 38, 4, 41, 55, 56, 57, 61, 62, 79, 80, 81, 0, 1, 2, 10, 11, 12, 24, 26, 27, 28,
				30, 39, 40, 50, 54, 52 };
		for (int i = 0; i < cid_upd_only_apprid.length; i++) {
			g_bsAIUpdByApprID.set(cid_upd_only_apprid[i]);
		}
		for (int i = 0; i < 82; i++) {
			g_bsAIUpdByRegNo.set(i);
		}

		g_bsAIUpdByRegNo.andNot(g_bsAIUpdByApprID);
		cid_upd_only_apprid = null;
	}
}
