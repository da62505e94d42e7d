/*
 * Drives one ErrorLogInfo record through its error-log life cycle, using a TManagerIF and an
 * ErrorLogDAOIF taken lazily from DAOFactory. The two-argument constructor loads any stored row
 * into eli through select. A 3202 result marks the record as first-time with a retry count of 1;
 * the three-argument constructor applies that marking without a lookup. After construction,
 * createErrorInformation inserts the row, and addRetriedCount, updateErrorProcStatus and
 * notifyError change it. notifyError mails the process owner before it sets the REPORT status.
 * Every DAO-using method first fetches the DAO if the field is still null.
 */
package com.hs.gw.util.errlog.ctrl;

import com.hs.frmwk.adapters.rmengine.RMMailSender;
import com.hs.gw.TaskFailException;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.service.tmanager.TManagerIF;
import com.hs.gw.util.errlog.consts.ErrorLogCid;
import com.hs.gw.util.errlog.consts.ErrorProcConst;
import com.hs.gw.util.errlog.dao.ErrorLogDAOIF;
import com.hs.gw.util.errlog.info.ErrorLogInfo;

import java.io.IOException;

import org.apache.log4j.Logger;

/**
 * ErrorLog 객체와 동원어 예외 처리를 수행하는 객체
 */
public class ErrorProcess {
	static Logger logger = Logger.getLogger(ErrorProcess.class);
	private ErrorLogInfo eli = null;
	private TManagerIF tm = null;
	private boolean firstProcess = false;
	/**
	 * Only the two-argument constructor sets this up front; the other methods create it from
	 * DAOFactory on first use.
	 */
	ErrorLogDAOIF errdao = null;

	public ErrorProcess(TManagerIF tm) throws Exception {
		this.tm = tm;
	}

	public ErrorProcess(TManagerIF tm, ErrorLogInfo eli) throws Exception {
		int rc = 3000;
		this.tm = tm;
		if(errdao==null){
			errdao = DAOFactory.getDAOFactory().getErrorLogDAO();
		}
		this.eli = eli;
		// On a match, select overwrites eli's fields with the stored values. Any result other than
		// 3202 leaves firstProcess false.
		rc = errdao.select(this.tm,this.eli);
		// 3202: 등록된 에러 로그가 없음
		if (3202 == rc) {
			firstProcess = true;
			this.eli = eli;
			this.eli.setRetriedTimes(1);
			rc = 0;
		}
	}

	/**
	 * Skips the database lookup and treats eli as a new record with one try. When first is false,
	 * no field is assigned, so tm and eli stay null.
	 */
	public ErrorProcess(TManagerIF tm, ErrorLogInfo eli, boolean first) throws Exception {

		if (first) {
			firstProcess = true;
			this.eli = eli;
			this.eli.setRetriedTimes(1);
			this.tm = tm;
		}
	}

	public int createErrorInformation() throws Exception {
		int rc = 0;
		
		if(errdao==null){
			errdao = DAOFactory.getDAOFactory().getErrorLogDAO();
		}
		rc = errdao.insert(tm, eli);
		// A record already in REPORT status is mailed to its owner after the insert, whatever code
		// the insert returned.
		if (ErrorProcConst.ERROR_PROC_REPORT == eli.getProcStatus()) {
			sendMail();
		}
		return rc;
	}

	public int addRetriedCount() throws Exception {

		int rc = 0;
		if(errdao==null){
			errdao = DAOFactory.getDAOFactory().getErrorLogDAO();
		}
		// Under AnsiErrorLogDAO this increments RETRIEDTIMES in the database only and leaves eli's
		// count unchanged, so canRetry still sees the earlier value.
		rc = errdao.addRetryCount(tm, eli);
		return rc;

	}

	/**
	 * 
	 * @return retriedTimes 가 10번 미만 일때 true 그외 false
	 * @throws Exception
	 */
	public boolean canRetry() throws Exception {
		// For example, 9 returns true and 10 returns false. A new record starts at 1.
		if (eli.getRetriedTimes() < 10) {
			return true;
		} else {
			return false;
		}
	}

	public int updateErrorProcStatus(int status)throws Exception {
		int rc = 0;
		if(errdao==null){
			errdao = DAOFactory.getDAOFactory().getErrorLogDAO();
		}
		eli.setProcStatus(status);
		eli.setAttr(ErrorLogCid.CIDEL_PROCSTATUS);
		rc = errdao.update(tm, eli);
		return rc;
	}

	public int notifyError() {
		int rc = 0;
		// sendMail either returns 0 or throws TaskFailException. A mail failure therefore
		// propagates before the status is changed or updated.
		rc = sendMail();
		if (0 == rc) {
			eli.setProcStatus(ErrorProcConst.ERROR_PROC_REPORT);
			eli.setAttr(ErrorLogCid.CIDEL_PROCSTATUS);
			if(errdao==null){
				errdao = DAOFactory.getDAOFactory().getErrorLogDAO();
			}
			rc = errdao.update(tm, eli);
		}
		return rc;
	}

	private int deleteErrorLog() {
		int rc = 0;
		// Uses a local DAO rather than the field. The file step runs only when the row delete
		// returns 0.
		ErrorLogDAOIF errdao = DAOFactory.getDAOFactory().getErrorLogDAO();
		rc = errdao.delete(tm, eli);
		if (0 == rc)
			rc = deleteErrorFile();
		return rc;
	}

	private int sendMail() {
		int rc = 0;
		StringBuffer content = new StringBuffer();
		// The process owner is both the sender and the only recipient.
		String[] receiver = new String[] { eli.getProcOwner().toOrgString() };
		String subject = "행정정보연계 수신 오류";
		content.append("\t-file id : ").append(eli.getObjectID()).append("\n\n");
		content.append("\t-sender id : ").append(eli.getSender()).append("\n\n");
		content.append("\t-error msg : ").append(eli.getErrorMsg()).append("\n\n");

		RMMailSender sender = new RMMailSender();
		sender.setSenderId(eli.getProcOwner().toOrgString());
		sender.setToList(receiver);
		sender.setSubject(subject);
		sender.setContent(content.toString());
		try {
			// An IOException from send is logged and rethrown as TaskFailException, so callers get
			// 0 or an exception.
			sender.send();
		} catch (IOException e) {
			logger.error("[ApprovalCompleteUtil] exception occured while sending RMMail..." + e.getMessage());
			throw new TaskFailException(e);
		}
		if (logger.isDebugEnabled()) {
			logger.debug("[ApprovalCompleteUtil] sendCommentMail finished.. ");
		}

		return rc;

	}

	private int deleteErrorFile() {
		int rc = 0;
		switch (eli.getErrorType()) {
		default:
			break;
		}
		return rc;
	}
}
