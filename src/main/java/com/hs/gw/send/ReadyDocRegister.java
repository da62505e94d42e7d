/*
 * Gives a received document an approval ID and, when its numbering attribute asks for one, a
 * receipt number, then writes both back. processReceiptNumber drives the steps: getReadyDocInfo
 * loads the original approval info, receipt number and status, and getReceitApprID allocates a new
 * approval ID when no separate one exists. getReceiptNumber then builds szRegNo, and updateSend
 * writes the send record, calling appendDeptDoc for a newly created approval. The private flags
 * bUpdateSend and bInsertApproval carry these decisions between steps. setMaualReceiptNumber must
 * be called before processReceiptNumber to switch to manual numbering.
 */
package com.hs.gw.send;

import com.hs.frmwk.hnet.IntHolder;
import com.hs.gw.appr.bizproc.DocNum;
import com.hs.gw.appr.bizproc.SetField;
import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.common.dao.DMLMaker;
import com.hs.gw.common.log.EL;
import com.hs.gw.org.dao.OrgFindDAOIF;
import com.hs.gw.org.info.Dept;
import com.hs.gw.send.info.SendInfo;
import com.hs.gw.service.fldr.ctrl.FMbrDeploy;
import com.hs.gw.service.idmgr.IDInfo;
import com.hs.gw.service.idmgr.IDManager;
import com.hs.gw.service.tmanager.TManagerIF;

import java.text.DecimalFormat;

import org.apache.log4j.Logger;

/****************************************************************************************
 ** Class Name ; ReadyDocRegister.java<br>
 ** Description : 접수문서 접수번호 처리 작업을 정의한다.<br>
 **
 ****************************************************************************************/
public class ReadyDocRegister {
	static Logger logger = org.apache.log4j.Logger.getLogger(com.hs.gw.send.ReadyDocRegister.class);

	/**
	 * The three-argument constructor fills this and the approval's save department; with the
	 * single-argument constructor the caller must set them before processReceiptNumber.
	 */
	public HS_ID hsSendID = new HS_ID();
	/**
	 * 0 means no receipt number yet; loaded by getReadyDocInfo and replaced by getReceiptNumber on
	 * first numbering.
	 */
	public int ulReceiptNum;
	public boolean bSetReceiptNum = false;
	public int ulRecDocStatus;
	public ApprovalInfo approvalInfo = new ApprovalInfo();

	/**
	 * Set when a new approval ID or a new receipt number was produced; bInsertApproval is set only
	 * for a new approval ID.
	 */
	private boolean bUpdateSend = false;
	private boolean bInsertApproval = false;
	private TManagerIF tm;
	private int ulActionType;
	private int ulDocNumber;
	private boolean bManualReceiptNumber = false;

	public ReadyDocRegister(TManagerIF tm) {
		this.tm = tm;
	}

	/****************************************************************************
	 ** Description : Constructor
	 **
	 *****************************************************************************/
	public ReadyDocRegister(HS_ID hsSendID, HS_ID hsSaveDeptID, TManagerIF tm) {
		this(tm);
		if (logger.isDebugEnabled()) {
			logger.debug("[ReadyDocRegister.ReadyDocRegister] hsSendID:" + hsSendID + ", hsSaveDeptID:" + hsSaveDeptID);
		}
		this.hsSendID.set(hsSendID);
		this.approvalInfo.hsSaveDeptID.set(hsSaveDeptID);
		this.approvalInfo.hsSendID.set(hsSendID);
	}

	/****************************************************************************
	 ** Description : 접수문서 접수번호를 부여하는 처리작업을 수행한다.
	 **
	 *****************************************************************************/
	public int processReceiptNumber() {
		if (logger.isDebugEnabled()) {
			logger.debug("[ReadyDocRegister.processReceiptNumber] START");
		}
		int rc = 0;

		if (0 == (rc = this.getReadyDocInfo())) {
			if (logger.isDebugEnabled()) {
				logger.debug("[ReadyDocRegister.processReceiptNumber] hsApprID:" + approvalInfo.hsApprID + ", hsOrgApprID:" + approvalInfo.hsOrgApprID + ", ulRecDocStatus:" + this.ulRecDocStatus);
			}

			// The existing approval ID is kept only when it is nonzero, differs from the original
			// approval's ID and the status is not 8192. For example, when hsApprID equals
			// hsOrgApprID, a new ID is allocated.
			if (!this.approvalInfo.hsApprID.equals(0, 0) && !this.approvalInfo.hsApprID.equals(this.approvalInfo.hsOrgApprID)
					&& ulRecDocStatus != 8192) {
				// 별도의 결재id가 이미 있으면 그대로 사용한다.
			} else if (0 != (rc = this.getReceitApprID())) {
				return rc;
			}
			// this.bSetReceiptNum : document numbering setting property
			if ((this.bSetReceiptNum) && 0 != (rc = this.getReceiptNumber())) {
				return rc;
			}
			// When neither a new ID nor a new number was produced, nothing is written and rc stays
			// 0.
			if (this.bUpdateSend) {
				rc = this.updateSend();
			}
		}
		if (logger.isDebugEnabled()) {
			logger.debug("[ReadyDocRegister.processReceiptNumber] END, rc = " + rc);
		}
		return rc;
	}

	private int getReadyDocInfo() {
		int rc = 0;
		IntHolder ulReceiptNumHolder = new IntHolder();
		IntHolder recDocStatusHolder = new IntHolder();
		if (logger.isDebugEnabled()) {
			logger.debug("[ReadyDocRegister.getReadyDocInfo] START.");
		}
		if (0 == (rc = DAOFactory.getDAOFactory().getSendFindDAO().getOrgApprovalInfoBySendID(this.hsSendID, this.approvalInfo, ulReceiptNumHolder, recDocStatusHolder, tm))) {
			this.ulReceiptNum = ulReceiptNumHolder.getValue();
			this.ulRecDocStatus = recDocStatusHolder.getValue();
			// Reads the second character of szNumAttr, so that string must hold at least two
			// characters. This never resets a flag already true.
			if (this.approvalInfo.szNumAttr.charAt(1) == '1') { // Add Receipt Number 여부
				this.bSetReceiptNum = true;
			}
			if (logger.isDebugEnabled()) {
				logger.debug("[ReadyDocRegister.getReadyDocInfo] this.approvalInfo.hsApprID = " + this.approvalInfo.hsApprID);
			}
		}
		if (logger.isDebugEnabled()) {
			logger.debug("[ReadyDocRegister.getReadyDocInfo] END, rc = " + rc);
		}
		return rc;
	}

	private int getReceitApprID() {
		if (logger.isDebugEnabled()) {
			logger.debug("[ReadyDocRegister.getReceiptApprID] START.");
		}
		int rc = 0;
		// Both flags are set before the ID request, so updateSend later writes the send record and
		// inserts the department document.
		this.bUpdateSend = true;
		this.bInsertApproval = true;
		IDInfo idinfo = new IDInfo(2, 1);
		rc = IDManager.getID(idinfo);
		this.approvalInfo.hsApprID.set(idinfo.hsID);
		idinfo = null;
		if (logger.isDebugEnabled()) {
			logger.debug("[ReadyDocRegister.getReceiptApprID] END.");
		}
		return rc;
	}

	private int getReceiptNumber() {
		if (logger.isDebugEnabled()) {
			logger.debug("[ReadyDocRegister.getReceiptNumber] START, hsSaveDeptID = " + this.approvalInfo.hsSaveDeptID + ", this.ulReceiptNum = " + this.ulReceiptNum + ", bInsertApproval = " + this.bInsertApproval);
		}
		int rc = 0;
		DocNum receiptNum = new DocNum();
		IntHolder ulReceiptNumHolder = new IntHolder();
		StringBuffer sbReceiptNumber = new StringBuffer();
		// Pads to six digits: 42 becomes "000042", while 1234567 keeps all seven digits.
		DecimalFormat df = new DecimalFormat("000000");
		OrgFindDAOIF orgDao = DAOFactory.getDAOFactory().getOrgFindDAO();
		Dept hsDept;
		// Three cases: no number yet (new number), existing number with a new approval ID (rebuilt
		// text), or existing number and approval (szRegNo left as loaded).
		if (this.ulReceiptNum == 0) { // 처음으로접수번호를 부여하는경우
			if (this.bManualReceiptNumber) { //수동으로 접수번호를 부여관리하는 경우
				rc = receiptNum.procSimpleApprDocNumber(this.tm, this.ulActionType, this.approvalInfo.hsSaveDeptID, this.approvalInfo.hsApprID, this.ulDocNumber, ulReceiptNumHolder, sbReceiptNumber);
			} else { //자동으로 접수번호를 부여관리하는 경우
				rc = receiptNum.getDocNumber(this.tm, this.approvalInfo.hsSaveDeptID, ulReceiptNumHolder, sbReceiptNumber);
			}
			if (0 == rc) { // receipt number ApprovalInfo에 기록
				this.ulReceiptNum = ulReceiptNumHolder.getValue();
				// The prefix that DocNum wrote into sbReceiptNumber is followed by the padded
				// number; prefix P and number 42 give P000042.
				this.approvalInfo.szRegNo = sbReceiptNumber.append(df.format(this.ulReceiptNum)).toString();
				this.bUpdateSend = true;
			} else {
				EL.DisplayErrorCode(rc, "can not get receipt number.", "[ReadyDocRegister.getReceiptNumber]");
			}
		} else if (this.bInsertApproval) { // had already had number.. but empty Appr Doc at this time.. only append approval doc
			hsDept = new Dept();
			if (0 == (rc = orgDao.getDept(this.tm, this.approvalInfo.hsSaveDeptID, hsDept))) {
				// The department code replaces the DocNum prefix, then comes the stored number
				// padded to six digits.
				this.approvalInfo.szRegNo = sbReceiptNumber.append(hsDept.szCode).append(df.format(this.ulReceiptNum)).toString();
			} else {
				EL.DisplayErrorCode(rc, "orgDao.getDept() is faild.", "[ReadyDocRegister.getReceiptNumber]");
			}
		}
		if (logger.isDebugEnabled()) {
			logger.debug("[ReadyDocRegister.getReceiptNumber] END, rc = " + rc + ", RegNo = " + this.approvalInfo.szRegNo);
		}
		return rc;
	}

	private int appendDeptDoc() {
		int rc = 0;
		FMbrDeploy fmdeploy = new FMbrDeploy();
		if (logger.isDebugEnabled()) {
			logger.debug("[ReadyDocRegister.appendDeptDoc] START.");
		}
		// The approval is inserted as class 50 first, and folder deployment runs only if that
		// statement was built. An empty szRegNo picks folder 8040 and any other value 8010, keyed
		// by the approval date's year.
		this.approvalInfo.setOPType(1);
		this.approvalInfo.cRegClass = 50; // dept doc
		if (logger.isDebugEnabled()) {
			logger.debug("[ReadyDocRegister.appendDeptDoc] cRegClass = " + this.approvalInfo.cRegClass + ", approvalInfo.hsSendID = " + this.approvalInfo.hsSendID);
		}
		if (0 == (rc = DMLMaker.BizObjSetSql(this.approvalInfo, tm))) {
			if ("".equals(this.approvalInfo.szRegNo)) { // in case temp reg.
				rc = fmdeploy.deployFldrMbr(this.tm, 1, this.approvalInfo.hsApprID, new HDDate(), 3, 8040, (byte) 50, this.approvalInfo.hsSaveDeptID, String.valueOf(this.approvalInfo.tApprovalDate.getFullYear()));
			} else { // in case reg.
				rc = fmdeploy.deployFldrMbr(this.tm, 1, this.approvalInfo.hsApprID, new HDDate(), 3, 8010, (byte) 50, this.approvalInfo.hsSaveDeptID, String.valueOf(this.approvalInfo.tApprovalDate.getFullYear()));
			}
		}
		if (logger.isDebugEnabled()) {
			logger.debug("[ReadyDocRegister.appendDeptDoc] End rc = " + rc);
		}
		return rc;
	}

	private int updateSend() {
		int rc = 0;
		SendInfo readyDocInfo = new SendInfo();
		if (logger.isDebugEnabled()) {
			logger.debug("[ReadyDocRegister.updateSend] START.");
		}
		// Shares this object's HS_ID reference rather than a copy; only the approval ID and
		// receipt number fields are marked for the update.
		readyDocInfo.hsSendID = this.hsSendID;
		readyDocInfo.setOPType(2);
		SetField.setAttr(readyDocInfo, 18, this.approvalInfo.hsApprID);
		SetField.setAttr(readyDocInfo, 30, this.ulReceiptNum);
		if (0 == (rc = DMLMaker.BizObjSetSql(readyDocInfo, this.tm))) {
			// The department document is appended only for a newly allocated approval ID and only
			// after the send update was built.
			if (this.bInsertApproval) { // dept doc append
				rc = this.appendDeptDoc();
			}
		}
		if (logger.isDebugEnabled()) {
			logger.debug("[ReadyDocRegister.updateSend] END. rc:" + rc);
		}
		return rc;
	}
	
	// 수동으로 접수번호를 부여하도록 설정한다.
	public void setMaualReceiptNumber(int ulActionType, int ulDocNumber) {
		// These values reach DocNum.procSimpleApprDocNumber only when the document has no receipt
		// number yet.
		this.bManualReceiptNumber = true;
		this.ulActionType = ulActionType;
		this.ulDocNumber = ulDocNumber;
	}	
}
