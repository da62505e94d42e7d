/*
 * Registers an executed approval document for a department and queues the database writes for it.
 * modifyHox opens the document's hox file through the task manager, rewrites its approval and
 * object IDs, and stores a comma-joined recipient summary in the receivers field.
 * insertApprovalInfo then loads the ApprovalInfo and takes the send or receive path. Each path
 * fills ApprovalInfo and SendInfo, queues their SQL through makeApprovalSql and makeSendSql, and
 * deploys a folder member. setApprovalInfoForSend reads receivers, so on the send path modifyHox
 * must run first on the same instance; otherwise receivers is still null.
 */
package com.hs.gw.cabinet.appr.ctrl;

import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.xml.dom.Element;
import com.hs.frmwk.xml.dom.util.XPathUtil;
import com.hs.gw.TaskFailException;
import com.hs.gw.appr.bizproc.ApprLine;
import com.hs.gw.appr.bizproc.ApprUtil;
import com.hs.gw.appr.bizproc.ApprovalCompleteUtil;
import com.hs.gw.appr.bizproc.HoxDomUtil;
import com.hs.gw.appr.bizproc.SetField;
import com.hs.gw.appr.consts.ApprCid;
import com.hs.gw.appr.dao.ApprDAO;
import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.appr.info.ParticipantInfo;
import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.common.dao.DMLMaker;
import com.hs.gw.common.log.EL;
import com.hs.gw.org.info.Dept;
import com.hs.gw.send.info.SendInfo;
import com.hs.gw.service.fldr.consts.FldrConst;
import com.hs.gw.service.fldr.ctrl.FMbrDeploy;
import com.hs.gw.service.idmgr.IDInfo;
import com.hs.gw.service.idmgr.IDManager;
import com.hs.gw.service.notify.ctrl.Notify;
import com.hs.gw.service.tmanager.TManagerIF;

import java.util.Date;

import org.apache.log4j.Logger;

public class RegisterExeDocManager implements FldrConst, ApprCid {

	static Logger logger = Logger.getLogger(RegisterExeDocManager.class);
	private TManagerIF tm;
	private Notify notify;
	/**
	 * Recipient summary written by modifyHox and read by setApprovalInfoForSend. It is instance
	 * state that is overwritten only by the next modifyHox, so a reused instance carries the
	 * previous hox's list.
	 */
	private String receivers;

	public RegisterExeDocManager(TManagerIF tm, Notify notify) {
		this.tm = tm;
		this.notify = notify;
	}

	/**
	 * Returns 0 whenever it returns at all, because a non-zero open result is thrown as
	 * TaskFailException 1001 instead of being returned.
	 */
	public int modifyHox(HS_ID hsApprID) {
		if (logger.isDebugEnabled())
			logger.debug("[RegisterExeDocManager] modifyHox start");
		int rc = 0;
		StringHolder hoxPathHolder = new StringHolder();

		// On success, openFile puts the local path of the hox file into hoxPathHolder, and every
		// later step works on that path.
		rc = tm
				.openFile(1, 2,
						2, 0, hsApprID,
						hoxPathHolder);
		if (rc != 0)
			throw new TaskFailException(
					1001,
					"[RegisterExeDocManager] modifyHox @ open hox file : "
							+ hsApprID);

		// Both ID replacements write into the same file at the held path, before the recipients
		// are read from it.
		HoxDomUtil.replaceApprID(hoxPathHolder.getValue(), hsApprID);
		HoxDomUtil.replaceObjectID(hoxPathHolder.getValue(), hsApprID
				.toString());

		// Runs after the ID replacements and parses the file again from the path, so it sees the
		// rewritten hox.
		receivers = getReceiptList(hoxPathHolder.getValue(), hsApprID);

		if (logger.isDebugEnabled())
			logger.debug("[RegisterExeDocManager] modifyHox end");
		return rc;
	}

	/**
	 * Builds the recipient summary from the name child of each rec element, in document order. For
	 * example, names A and B give "A,B". It returns an empty string when the XPath selects
	 * nothing, and it throws TaskFailException 1013 when the file cannot be parsed.
	 */
	private String getReceiptList(String hoxPath, HS_ID hsApprID) {
		if (logger.isDebugEnabled())
			logger
					.debug("[RegisterExeDocManager] getReceiptList start hoxPath:"
							+ hoxPath + ", hsApprID:" + hsApprID.toString());
		Element originalHoxDomRoot = HoxDomUtil.getDomRoot(hoxPath);
		if (originalHoxDomRoot == null) {
			throw new TaskFailException(
					1013,
					"[RegisterExeDocManager] modifyHox @ can not parse hox : "
							+ hsApprID.toString());
		}
		String xpath = "/hox/docInfo/content/receiptInfo/recipient/rec";
		String cellName = "name";

		Element[] suspects = XPathUtil.selectElements(originalHoxDomRoot,
				xpath);
		if (suspects != null) {
			StringBuffer sbReceivers = new StringBuffer();
			String recipient = "";
			for (int i = 0; i < suspects.length; i++) {
				recipient = suspects[i].getChild(cellName).getText();
				// the list is cut off with "..." once it would exceed the byte limit
				if (!checkReceiverSize(sbReceivers, recipient)) {
					// Recipients that would not fit are dropped, together with everything after
					// them, so the result always ends at a whole name plus "...".
					return sbReceivers.append("...").toString();
				}
				// The separator is appended only after the size check, so the check counts the
				// name's bytes but not this comma.
				if (i != 0)
					sbReceivers.append(",");
				sbReceivers.append(recipient);
			}

			return sbReceivers.toString();
		}

		if (logger.isDebugEnabled())
			logger
					.debug("[RegisterExeDocManager] getReceiptList objectID is null");

		if (logger.isDebugEnabled())
			logger.debug("[RegisterExeDocManager] getReceiptList end");
		return "";
	}

	/**
	 * Compares byte lengths with the platform default charset, so multi-byte names use up the
	 * 90-byte budget faster than their character count suggests. For example, a buffer of 85 bytes
	 * plus a 6-byte name gives 91, which returns false.
	 */
	private static boolean checkReceiverSize(StringBuffer sbReceivers,
			String szRecName) {
		if (sbReceivers.toString().getBytes().length
				+ szRecName.getBytes().length <= 90)
			return true;
		else
			return false;
	}

	/**
	 * A failure from getApprovalInfo is returned as is, and neither path runs.
	 */
	public int insertApprovalInfo(HS_ID hsApprID, HS_ID hsDeptID, int nAppID) {
		if (logger.isDebugEnabled())
			logger.debug("[RegisterExeDocManager] insertApprovalInfo start");
		int rc = 0;
		ApprovalInfo hoxAi = new ApprovalInfo();

		if ((rc = ApprUtil.getApprovalInfo(tm, hsApprID, hoxAi)) != 0) {
			logger
					.error("[RegisterExeDocManager] insertApprovalInfo is faild @ getApprovalInfo error rc:"
							+ rc);
			return rc;
		}

		// 8010 takes the send path and 5010 the receive path. Any other value is refused with 1225.
		if (nAppID == 8010) {
			rc = insertDocumentForSend(hoxAi, hsDeptID, nAppID);
		} else if (nAppID == 5010) {
			rc = insertDocumentForReceive(hoxAi, hsDeptID, nAppID);
		} else {
			logger
					.error("[RegisterExeDocManager] insertApprovalInfo is faild nAppID:"
							+ nAppID);
			rc = 1225;
			return rc;
		}
		if (logger.isDebugEnabled())
			logger.debug("[RegisterExeDocManager] insertApprovalInfo end");
		return rc;
	}

	/**
	 * The order matters. makeSendSql assigns si.hsSendID from a freshly issued ID, and
	 * deployFldrMbr files the member under that ID, so the deploy must come after makeSendSql.
	 */
	private int insertDocumentForReceive(ApprovalInfo hoxAi, HS_ID hsDeptID,
			int nAppID) {
		if (logger.isDebugEnabled())
			logger.debug("[ApprMsgImpl] insertDocumentForReceive Start hsDeptID="
					+ hsDeptID.toString() + ", nAppID=" + nAppID);
		int rc = 0;

		try {
			FMbrDeploy fmdeploy = new FMbrDeploy();

			if ((rc = setApprovalInfoForReceive(hoxAi, hsDeptID)) != 0) {
				EL
						.DisplayErrorCode(
								rc,
								"setApprovalInfoForReceive is failed",
								"[RegisterExeDocManager] insertDocumentForReceive");
				return rc;
			}

			SendInfo si = new SendInfo();
			if ((rc = setSendInfoForReceive(si, hoxAi, hsDeptID)) != 0) {
				EL.DisplayErrorCode(rc, "setSendInfoForReceive is failed",
						"[RegisterExeDocManager] insertDocumentForReceive");
				return rc;
			}

			if ((rc = makeApprovalSql(hoxAi)) != 0) {
				EL.DisplayErrorCode(rc, "makeApprovalSql is failed",
						"[RegisterExeDocManager] insertDocumentForReceive");
				return rc;
			}

			if ((rc = makeSendSql(si)) != 0) {
				EL.DisplayErrorCode(rc, "makeSendSql is failed",
						"[RegisterExeDocManager] insertDocumentForReceive");
				return rc;
			}

			// without an approval date the current date is used
			if (hoxAi.tApprovalDate.isNull()) {
				// Both branches differ only in the date passed. The folder key here is the fixed
				// string "9999", unlike the send path, which uses the approval year.
				rc = fmdeploy.deployFldrMbr(tm, 1, si.hsSendID,
						new HDDate(), 2,
						nAppID, (byte) 50, hsDeptID,
						"9999", true, true);
			} else {
				rc = fmdeploy.deployFldrMbr(tm, 1, si.hsSendID,
						hoxAi.tApprovalDate, 2,
						nAppID, (byte) 50, hsDeptID,
						"9999", true, true);
			}

			if (rc != 0) {
				EL.DisplayErrorCode(rc, "fmdeploy.deployFldrMbr is failed",
						"[RegisterExeDocManager] insertDocumentForReceive");
				return rc;
			}

		} catch (Exception e) {
			// An exception is returned as 3000 unless an earlier step had already left a non-zero
			// code in rc.
			if (rc == 0)
				rc = 3000;
			EL.DisplayErrorCode(rc == 0 ? 3000 : rc, "Exception occurred.",
					"[RegisterExeDocManager] insertDocumentForReceive", e);
		}

		if (logger.isDebugEnabled())
			logger.debug("[ApprMsgImpl] insertDocumentForReceive End hsDeptID="
					+ hsDeptID.toString() + ", nAppID=" + nAppID);
		return rc;
	}

	/**
	 * Prepares the approval info to be stored again as a received copy. It clears the original,
	 * rejected and form IDs, the folder and the last signer. It sets the save department to
	 * hsDeptID and copies the drafter into the original-drafter fields only when those fields are
	 * empty. It always returns 0.
	 */
	public int setApprovalInfoForReceive(ApprovalInfo ai, HS_ID hsDeptID) {
		int rc = 0;
		ai.hsOrgApprID.set(new HS_ID());
		ai.hsRejectedApprID.set(new HS_ID());
		ai.hsFormID.set(new HS_ID());

		if (ai.hsOrgDraftDeptID.isNullID()) {
			ai.hsOrgDraftDeptID.set(ai.hsDraftDeptID);
			ai.szOrgDraftDeptName = ai.szDraftDeptName;
			ai.hsOrgDrafterID.set(ai.hsDrafterID);
			ai.szOrgDrafterName = ai.szDrafterName;
		}

		ai.cEdmsFlag = (byte) ("0".charAt(0));
		ai.cKmsFlag = (byte) ("0".charAt(0));
		ai.hsSaveDeptID.set(hsDeptID);
		ai.hsFolderID.set(new HS_ID());
		ai.hsLastSignerID.set(new HS_ID());
		ai.szLastSignerName = "";
		ai.uwDetachedDocNo = 0;
		ai.szClassificationNo = "";
		ai.szBizUnitCD = "";
		ai.cDocRegStatus = (byte) ("0".charAt(0));
		return rc;
	}

	/**
	 * Describes the incoming record. The recipient is the department looked up by hsDeptID, and
	 * the sender is the drafting department and drafter. Both the approval ID and the receipt
	 * approval ID are the same approval. The send date comes from the approval, and the receive
	 * date is the current time. It always returns 0.
	 */
	public int setSendInfoForReceive(SendInfo si, ApprovalInfo ai, HS_ID hsDeptID) {
		int rc = 0;
		Date now = new Date();
		Dept dept = new Dept();

		DAOFactory.getDAOFactory().getOrgFindDAO().getDept(tm, hsDeptID, dept);

		si.hsRecID.set(dept.hsID);
		si.hsSendDeptID.set(new HS_ID());
		si.hsApprID.set(ai.hsApprID);
		si.hsReceiptApprID.set(ai.hsApprID);
		si.uwSendType = 2;
		si.ulRecDocStatus = 2;
		si.hsRecID.set(dept.hsID);
		si.szRecName = dept.szNodeName;
		si.szSendDeptName = ai.szDraftDeptName;
		si.szSenderName = ai.szDrafterName;
		si.cSendMethod = 51;
		si.tSendDate = ai.tSendDate;
		si.tDocReceiveDate.set(now.getTime());
		si.szNumAttr = "010";
		return rc;
	}

	/**
	 * Unlike the receive path, this path queues the approval SQL before it builds the send info.
	 * It deploys under hoxAi.hsApprID rather than the new send ID, keyed by the approval date's
	 * full year as a string.
	 */
	private int insertDocumentForSend(ApprovalInfo hoxAi, HS_ID hsDeptID, int nAppID) {
		if (logger.isDebugEnabled()) {
			logger.debug("[ApprMsgImpl] insertDocumentForSend Start hsDeptID=" + hsDeptID.toString()
					+ ", nAppID=" + nAppID);
		}

		int rc = 0;
		FMbrDeploy fmdeploy = null;
		try {
			fmdeploy = new FMbrDeploy();
			if ((rc = setApprovalInfoForSend(hoxAi, hsDeptID)) != 0) {
				EL.DisplayErrorCode(rc, "setApprovalInfoForSend error",
						"[RegisterExeDocManager] insertDocumentForSend");
				return rc;
			}
			if ((rc = makeApprovalSql(hoxAi)) != 0) {
				EL.DisplayErrorCode(rc, "makeApprovalSql error", "[RegisterExeDocManager] insertDocumentForSend");
				return rc;
			}
			SendInfo si = new SendInfo();
			if ((rc = setSendInfoForSend(si, hoxAi, hsDeptID)) != 0) {
				EL
						.DisplayErrorCode(rc, "setSendInfoForSend error",
								"[RegisterExeDocManager] insertDocumentForSend");
				return rc;
			}
			if ((rc = makeSendSql(si)) != 0) {
				EL.DisplayErrorCode(rc, "makeSendSql error", "[RegisterExeDocManager] insertDocumentForSend");
				return rc;
			}

			rc = fmdeploy.deployFldrMbr(tm, 1, hoxAi.hsApprID,
					hoxAi.tApprovalDate, 3,
					nAppID, (byte) 50, hsDeptID, Integer
							.toString(hoxAi.tApprovalDate.getFullYear()),
					true, false);
			if (rc != 0) {
				EL.DisplayErrorCode(rc, "deployFldrMbr error", "[RegisterExeDocManager] insertDocumentForSend");
				return rc;
			}

		} catch (Exception e) {
			if (rc == 0)
				rc = 3000;
			EL.DisplayErrorCode((rc == 0) ? 3000 : rc, "Exception occurred.",
					"[RegisterExeDocManager] insertDocumentForSend", e);
		}

		if (logger.isDebugEnabled()) {
			logger.debug("[ApprMsgImpl] insertDocumentForSend End rc=" + rc);
		}

		return rc;
	}

	/**
	 * Completes the approval record for sending. The last signer comes from getLastApprovalSigner,
	 * with its name resolved through ApprUtil.getLastSignerName. The registration status is
	 * derived from ulApprovalType, and the recipient summary is taken from receivers.
	 */
	private int setApprovalInfoForSend(ApprovalInfo ai, HS_ID hsDeptID) {
		if (logger.isDebugEnabled()) {
			logger.debug("[ApprMsgImpl] setApprovalInfoForSend Start hsDeptID=" + hsDeptID.toString());
		}

		int rc = 0;
		try {
			ai.setAttr(8);

			ai.setAttr(31);

			ai.setAttr(33);
			ai.setAttr(59);

			ParticipantInfo participant = ApprovalCompleteUtil.getLastApprovalSigner(ai);
			SetField.setAttr(ai, 35, ApprUtil.getLastSignerName(tm,
					participant.hsSignerID, participant.szSignerName));
			SetField.setAttr(ai, 34, participant.hsSignerID);

			SetField.setAttr(ai, 38, ApprUtil.getRegStatusByApprovalType(ai.ulApprovalType));

			SetField.setAttr(ai, 54, (byte) 48);
			SetField.setAttr(ai, 63, receivers);
			ai.setAttr(6);
			
			// The classification number is looked up only when a folder is set, and a failed
			// lookup returns its code before the drafter fallback runs.
			if (!ai.hsFolderID.isNullID()) {
				if ((rc = ApprUtil.getClassficationNo(tm, ai)) !=0)
					return rc;
				SetField.setAttr(ai, 40, ai.szClassificationNo);
			}

			// without an original drafting department the drafter becomes the original drafter
			if (ai.hsOrgDraftDeptID.isNullID()) {
				SetField.setAttr(ai, 65, ai.hsDrafterID);
				SetField.setAttr(ai, 66, ai.szDrafterName);
				SetField.setAttr(ai, 18, ai.hsDraftDeptID);
				SetField.setAttr(ai, 19, ai.szDraftDeptName);
			}
		} catch (Exception e) {
			// Any exception in these steps returns 3000.
			rc = 3000;
			EL.DisplayErrorCode((rc == 0) ? 3000 : rc, "Exception occurred.",
					"[RegisterExeDocManager] insertDocumentForSend", e);
		}
		if (logger.isDebugEnabled()) {
			logger.debug("[ApprMsgImpl] setApprovalInfoForSend End rc=" + rc);
		}
		return rc;
	}

	/**
	 * Builds a new outgoing send record from the department given by hsDeptID, with the parent
	 * send ID zeroed and the send time set to now. It always returns 0.
	 */
	private int setSendInfoForSend(SendInfo si, ApprovalInfo ai, HS_ID hsDeptID) {
		int rc = 0;
		if (logger.isDebugEnabled()) {
			logger.debug("[RegisterExeDocManager] setSendInfoForSend Start hsApprID " + si.hsApprID);
		}
		Date now = new Date();
		Dept dept = new Dept();
		DAOFactory.getDAOFactory().getOrgFindDAO().getDept(tm, hsDeptID, dept);

		si.setOPType(1);
		si.uwSendType = 2;
		// Plain assignment makes si and ai share the same HS_ID object, so later changes to one
		// are seen through the other.
		si.hsApprID = ai.hsApprID;
		si.hsParSendID.set(0, 0);
		si.hsSendDeptID.set(hsDeptID);
		si.szSendDeptName = dept.szNodeName;
		si.tSendDate.set(now.getTime());

		if (logger.isDebugEnabled()) {
			logger.debug("[RegisterExeDocManager] setSendInfoForSend End rc " + rc);
		}
		return rc;
	}

	/**
	 * Marks the approval info and every approval line with op type 1, then queues the approval row
	 * and then its documents. The first non-zero code from those two writes is returned.
	 */
	public int makeApprovalSql(ApprovalInfo hoxAi) {

		int rc = 0;
		hoxAi.setOPType(1);

		// Only the ApprInfoSetSql and setAllDocumentInfo results decide the return value, because
		// the result of setAllLineOPType is replaced by the next assignment.
		rc = new ApprLine(hoxAi, tm, notify).setAllLineOPType(1);

		if ((rc = ApprDAO.ApprInfoSetSql(hoxAi, tm)) != 0) {
			logger.error("[RegisterExeDocManager] insertApprovalInfo is faild @ ApprInfoSetSql error rc:" + rc);
			return rc;
		}

		if ((rc = setAllDocumentInfo(hoxAi, tm)) != 0) {
			logger.error("[RegisterExeDocManager] insertApprovalInfo is faild @ setAllDocumentInfo error rc:" + rc);
			return rc;
		}
		return rc;
	}

	/**
	 * Asks IDManager for a new ID and, only when that succeeds, stamps it into si.hsSendID and
	 * queues the insert. If getID fails, its code is returned and hsSendID is left unchanged, so
	 * callers must stop before they use the send ID.
	 */
	public int makeSendSql(SendInfo si) {

		int rc = 0;
		IDInfo idinfo = new IDInfo(5, 1);
		if ((rc = IDManager.getID(idinfo)) == 0) {

			si.setOPType(1);
			si.hsSendID.set(idinfo.hsID);

			rc = DMLMaker.BizObjSetSql(si, tm);
			// Dumps the task manager's state to the log after each send insert is queued.
			tm.dumpToLog();
		}
		return rc;
	}

	/**
	 * Uses its tm argument rather than the field, and callers in this class pass the field. An
	 * empty document list goes straight to ApprUtil.setAllDocument.
	 */
	public int setAllDocumentInfo(ApprovalInfo apprInfo, TManagerIF tm) {

		// Each document is flagged dirty and given op type 1 so its SQL is queued. The first
		// failing write returns its code; otherwise the result comes from ApprUtil.setAllDocument.
		for (int i = 0; i < apprInfo.aDocumentInfo.size(); i++) {
			apprInfo.getDocumentInfo(i).uwDirtyFlag = 1;
			apprInfo.getDocumentInfo(i).setOPType(1);
			int rc = DMLMaker.BizObjSetSql(apprInfo.getDocumentInfo(i), tm);
			if (0 != rc) return rc;
		}

		return ApprUtil.setAllDocument(apprInfo, tm);
	}
	
}
