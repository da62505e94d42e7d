package com.hs.gw.appr.info;

import com.hs.frmwk.util.ClassUtils;
import com.hs.gw.TaskFailException;
import com.hs.gw.appr.bizproc.ApprUtil;
import com.hs.gw.appr.bizproc.FolderUtil;
import com.hs.gw.appr.consts.ApprCid;
import com.hs.gw.appr.dao.ApprDAOIF;
import com.hs.gw.appr.dao.ApprFindDAOIF;
import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.TableAttr;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.service.tmanager.TManagerIF;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Iterator;

import org.apache.log4j.Logger;

/**
 * 회람용 결재문서 정보
 * 
 */
public class ExamInfo extends ApprInfo implements Serializable, ApprCid,
		TableAttr {
	static Logger logger = Logger.getLogger(ExamInfo.class);

	static final long serialVersionUID = 6005002000L;

	/**
	 * Names listed in column-id order; getParamValue case N returns the field at index N, so the
	 * two must be reordered together.
	 */
	private static final String[] decFNames = { "hsApprID", "hsRequesterID",
		"szRequesterName", "tRequestDate", "tExamDate", "cEnforceType",
		"ulExamStatus", "hsRequestDeptID" };

	private static Field[] decFields;
	static {
		decFields = null;
		try {
			// If the lookup throws, decFields stays null and getDeclaredFields returns null.
			decFields = ClassUtils.getFields(ExamInfo.class, decFNames);
		} catch (Exception e) {}
	}

	/** 결재 id */
	public HS_ID hsApprID;		

	/** 요청자 id */
	public HS_ID hsRequesterID;

	/** 요청자 명 */
	public String szRequesterName;

	/** 요청일시 */
	public HDDate tRequestDate;

	/** 수신처 회람일시 */
	public HDDate tExamDate;	

	/** 발송시 시행 구분 (속달, 특급....)*/
	public byte cEnforceType;

	/** 회람상태 코드 */
	public int ulExamStatus;

	/** 회람 요청부서 */
	public HS_ID hsRequestDeptID;
	
	/** 수신부서 아이디 */
	public HS_ID hsSendID;
	
	/** 회수시 회수한 원본 결재문서 번호*/
	private HS_ID hsReturnOrgApprID;

	/**
	 * 발송 부서 id 
	 * 회람에서 회수시 회수용 폴더 수신용 
	 * 
	 * @return
	 */
	public HS_ID getSendDeptID() {
		if (logger.isDebugEnabled()) 
			logger.debug("[ExamInfo.getSendDeptID] START");
		HS_ID result = null;
		
		// 발송부서 id 는 현재 회람의 결재 라인중 마지막 발신 타입 signerID 이다.
		ArrayList participants = ApprUtil.getExamParticipants(this);
		// Any number of send-type participants is allowed; the last one in list order wins, and
		// the result is null when there is none or the list is null.
		if (null != participants) {
			ParticipantInfo pi = null; 
			if (participants.size() == 1) {
				pi = (ParticipantInfo)participants.get(0);
				if (pi.isApprovalTypeExamTypeSend())
					result = pi.hsSignerID;
			} else {
				Iterator it = participants.iterator();
				while (it.hasNext()) {
					pi = (ParticipantInfo)it.next();
					if (pi.isApprovalTypeExamTypeSend())
						result = pi.hsSignerID;
				}
			}
		}
		
		if (logger.isDebugEnabled()) 
			logger.debug("[ExamInfo.getSendDeptID] END, result = " + result);
		return result;
	}
	
	/**
	 * 회수 후 재사용시 회람 정보 초기화 
	 * 
	 * @param tm
	 * @param requesterID
	 * @return
	 */
	public int deleteReturnedExam(TManagerIF tm, HS_ID requesterID) {
		// 1. 기 발송 폴더 회수 처리 - 회수처리후 삭제
		int rc = FolderUtil.deleteExamingFolder(tm, hsApprID, requesterID);
		
		// 2. 회람 대기함에 문서 등록
		rc = FolderUtil.insertExamWait(tm, hsApprID, requesterID);
		
		// 3. 회람정보 데이터 삭제
		ApprDAOIF apprDAO = DAOFactory.getDAOFactory().getApprDAO();
		
		// 3.1. 회람정보 삭제 
		apprDAO.deleteExam(tm, hsApprID);
		
		// 3.2. 결재 라인 삭제 (발송처 정보 삭제)
		apprDAO.deleteParticipantByLineType(tm, hsApprID, (byte) 50);
		
		// 3.3. 플로우 삭제
		apprDAO.deleteFlowByLineType(tm, hsApprID, (byte) 50);
		
		return rc;
	}
	
	
	public Field[] getDeclaredFields() {
		return decFields;
	}

	public ExamInfo() {
		// One bit per persisted column; hsSendID and hsReturnOrgApprID are not in decFNames, so
		// they have no column.
		bs = new BitSet(8);

		this.hsApprID = new HS_ID();
		this.hsRequesterID = new HS_ID();
		this.szRequesterName = "";
		this.tRequestDate = new HDDate();
		this.tExamDate = new HDDate();
		this.hsRequestDeptID = new HS_ID();
		// Written as the one-character string "0" by getParamValue case 5.
		this.cEnforceType = 48;
		this.ulExamStatus = 0;
		this.hsSendID = new HS_ID();
		this.hsReturnOrgApprID = new HS_ID();
		
		this.setTableID(1);
	}


	/**
	 * 테이블의 컬럼에 해당하는 정보 리턴 
	 * 
	 * @param nCID column id
	 * @return param value
	 */
	public Object getParamValue(int nCID) {
		// Status goes out as an Integer and the dates as SQL dates, while IDs go out as strings;
		// unknown ids return null.
		switch (nCID) {
		case 0:
			return this.hsApprID.toString();
		case 1:
			return this.hsRequesterID.toString();
		case 2:
			return this.szRequesterName.toString();
		case 3:
			return this.tRequestDate.toSqlDate();
		case 4:
			return this.tExamDate.toSqlDate();
		case 5:
			return new Character((char)this.cEnforceType).toString();
		case 6:
			return new Integer(this.ulExamStatus);
		case 7: 
			return this.hsRequestDeptID.toString();			
		}
		return null;
	}

	public static ExamInfo getInstanceFromDb(TManagerIF tm, HS_ID apprID){
		ExamInfo ei = new ExamInfo();
		ApprFindDAOIF dao = DAOFactory.getDAOFactory().getApprFindDAO();
		int rc = dao.getExamInfoByApprID(tm, apprID, ei);
		// A nonzero DAO code throws instead of returning a partly filled object.
		if (rc != 0 ) {
			throw new TaskFailException(rc, "[ExamInfo.getInstanceFromDb] can not create examInfo : "+apprID.toString());
		}

		return ei;
	}
	/**
	 * 완료된 플로우 수로 현재 플로우 인덱스를 다시 설정한다.
	 */
	public void resume(){
		// Counts every done flow wherever it sits, so done, done, pending gives index 2.
		this.nApprFlowIndex = 0;
		Iterator iter = this.aApprFlowInfo.iterator();
		while (iter.hasNext()){
			ApprFlowInfo flow = (ApprFlowInfo)iter.next();
			if (flow.isDone()) this.nApprFlowIndex++;
		}
		if (logger.isDebugEnabled()) logger.debug("[ExamInfo.resume] called, flowIndex : "+this.nApprFlowIndex);
	}
	
	/**
	 * 회람상태 완료 여부 
	 * @return true : 완료 false : 완료되지 않음. 회수 문서 
	 */
	public boolean isDone(){
		// Every status except 1 counts as done, including the constructor default 0.
		return !(this.ulExamStatus == 1);
	}
	
	/**
	 * 재발송 회람 상태 
	 * @return 재발송 여부
	 */
	public boolean isRerequest() {
		// Status checks here use exact equality, so a value carrying extra bits matches none of
		// them.
		return this.ulExamStatus == 16384;
	}

	/**
	 * 발송 회람 상태 
	 * @return 발송 여부
	 */
	public boolean isRequest() {
		return this.ulExamStatus == 8192;
	}
	
	/**
	 * return : 결재문서 정보가 존재하는 Exam 문서의 회람 상태 
	 */
	public boolean isExamStatusSanctionFinish(){
		return this.ulExamStatus == 256;
	}
	
	/**
	 * 회수시 회수한 원본 결재문서 번호를 설정 한다.
	 * 
	 * @param hsID
	 */
	public void setHsReturnOrgApprID(String hsID){
		// Updates the existing HS_ID in place rather than replacing it.
		hsReturnOrgApprID.set(hsID);
	}

	/**
	 * 회수시 회수한 원본 결재문서 번호를 반환 한다.
	 * 
	 * @return HS_ID 결재문서 번호
	 */
	public HS_ID getHsReturnOrgApprID(){
		return hsReturnOrgApprID;
	}
}
