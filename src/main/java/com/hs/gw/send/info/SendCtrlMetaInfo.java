/*
 * Holds one send-control record (send type, three server IDs, an approval ID, a list of SendInfo
 * recipients and a reply-assign list) and hands itself to a target server. Callers get an instance
 * from getInstance, which builds a registered subclass by reflection when one is set, then fill
 * server IDs with setServerID, add recipients with setSendInfo or addSendInfo, set the target
 * server, and call execute. execute loads approval info and files unless the send type is 9 or 10,
 * passes this object to ApprMsgStub.OnReceiveSendDoc and returns the stub's code. The registered
 * subclass is held in a static field, so every getInstance call in the process sees it.
 */
package com.hs.gw.send.info;

import com.hs.frmwk.hnet.HNetFileArrayList;
import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hrmi.ConnectionSourceRepository;
import com.hs.gw.TaskFailException;
import com.hs.gw.appr.bizproc.ApprUtil;
import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.common.log.EL;
import com.hs.gw.homs.services.client.ApprMsgStub;
import com.hs.gw.multiserver.bizproc.ApprProcUtil;
import com.hs.gw.org.dao.OrgFindDAOIF;
import com.hs.gw.send.bizproc.SendUtil;
import com.hs.gw.send.consts.SendConst;
import com.hs.gw.service.notify.ctrl.Notify;
import com.hs.gw.service.tmanager.TManagerIF;
import com.hs.gw.service.tmanager.TMgrMetaIF;

import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.util.ArrayList;

import org.apache.log4j.Logger;

public class SendCtrlMetaInfo implements Serializable, TMgrMetaIF, SendConst {
	
	public int nMultiServerMode = 3;	
	
	
	static final long serialVersionUID = 6005002000L;
	// Members
	short uwSendType;
	int ulSendServerID;	// 작업 서버
	int ulBroadServerID;// 회람 대상자에 대한 작업 서버
	int ulTargetServerID;	// 동기화를 위한 타겟서버
	protected HS_ID hsApprID;
	ApprovalInfo  approvalInfo;
	/**
	 * Recipients are only ever appended here, so calling setSendInfo twice with the same list
	 * keeps duplicates.
	 */
	ArrayList aSendInfo	= new ArrayList();


	/**
	 * Stays null until setReplyAssignInfoList is called.
	 */
	ArrayList raInfoList = null;
	
	static Logger logger = Logger.getLogger(SendCtrlMetaInfo.class);

	/**
	 * One class for the whole process; setExternalSendCtrlMetaInfo replaces it for every later
	 * getInstance call.
	 */
	static Class externalSendCtrl;

	public SendCtrlMetaInfo() {
		hsApprID	= new HS_ID();
		// getApprovalInfo returns null until setApprovalInfo or execute has run.
		approvalInfo	= null;
	}

	public SendCtrlMetaInfo(HS_ID hsApprID) {
		this();
		this.hsApprID = hsApprID;
	}
	
	/**
	 * 이 메소드는 SendCtrlMetaInfo를 상속한 클래스에서 호출하고자 할 때
	 * 적당하다. 메소드에서는 파라미터로 넘어온 값을 사용한다.
	 * DB로 부터 읽을 때 사용한다면 적합하지 않다.
	 */
	public void setSendType(short uwSendType) {
		this.uwSendType = uwSendType;
	}
	
	public short getSendType() {
		return uwSendType;
	}

	public void setSendServerID(int ulSendServerID) {
		this.ulSendServerID = ulSendServerID;
	}
	
	public int getSendServerID() {
		return this.ulSendServerID;
	}

	public void setBroadServerID(int ulBroaderServerID) {
		this.ulBroadServerID = ulBroaderServerID;
	}
	
	public int getBroadServerID() {
		return this.ulBroadServerID;
	}
	
	public void setTargetServerID(int ulTargetServerID) {
		this.ulTargetServerID = ulTargetServerID;
	}
	
	public int getTargetServerID() {
		return this.ulTargetServerID;
	}

	/**
	 * Overwrites uwSendType from senderInfo, which also changes what execute treats as reject or
	 * reassign. For broad types the broad server comes from senderInfo's department and the send
	 * server from hsSendDeptID; otherwise only the send server is set, from senderInfo's
	 * department, and the broad server keeps its old value.
	 */
	public void setServerID(SenderInfo senderInfo, HS_ID hsSendDeptID, TManagerIF tm) {
		
		if (logger.isDebugEnabled()) {
			logger.debug("[SendCtrlMetaInfo.setServerID] START. hsSendDeptID:" + hsSendDeptID + ", senderInfo.hsSendDeptID:" + senderInfo.hsSendDeptID + ", senderInfo.hsSenderID:" + senderInfo.hsSenderID);
		}
		
		uwSendType = senderInfo.uwSendType;
		
		OrgFindDAOIF orgDao = DAOFactory.getDAOFactory().getOrgFindDAO();
		
		if (SendUtil.checkBroadType(uwSendType))
		{
			setBroadServerID(orgDao.getDeptSvID(tm, senderInfo.hsSendDeptID));
			setSendServerID(orgDao.getDeptSvID(tm, hsSendDeptID));
		}
		else
		{
			setSendServerID(orgDao.getDeptSvID(tm, senderInfo.hsSendDeptID));
		}
		if (logger.isDebugEnabled()) {
			logger.debug("[SendCtrlMetaInfo.setServerID] END.");
		}
	}

	public void setApprovalInfo(HS_ID hsApprID, TManagerIF tm) {
		if (logger.isDebugEnabled()) {
			logger.debug("[SendCtrlMetaInfo.setApprovalInfo] START. hsApprID:" + hsApprID);
		}
		// A fresh ApprovalInfo replaces any earlier one on each call before the DB fill.
		this.approvalInfo	= new ApprovalInfo();
		ApprUtil.getApprovalInfoFromDB(tm, hsApprID, this.approvalInfo);
		if (logger.isDebugEnabled()) {
			logger.debug("[SendCtrlMetaInfo.setApprovalInfo] End.");
		}
	}

	public void setSendInfo(RecipientList recipientList) {
		int iEnd = recipientList.getCount();
		// Reads entries 0 to getCount()-1, so the recipient list must hold at least getCount
		// RecProcInfo objects.
		for (int i=0; i<iEnd; i++) {
			addSendInfo( ((RecProcInfo)recipientList.getaRecipient().get(i)).sendInfo );
		}		
	}
	
	public void addSendInfo(SendInfo sendInfo) {
		aSendInfo.add(sendInfo);
	}

	public ApprovalInfo getApprovalInfo() {
		return approvalInfo;
	}
	
	public ArrayList getSendInfoList() {
		return aSendInfo;
	}

	public int execute(TManagerIF tm, Notify notify) {
		ApprMsgStub	apprStub;
		int rc = 0;

		apprStub	= new ApprMsgStub();

		// Variable Declaration
		ObjectHolder 		metaInfoHolder;
		ObjectHolder		fileInfoHolder;
		ArrayList 			aTransferFileInfo;
		HNetFileArrayList 	aHNetFile;
		ArrayList 			fileIds;
		ReturnCode			retValue;
		
		// Variable Initial
		metaInfoHolder 		= new ObjectHolder();
		fileInfoHolder 		= new ObjectHolder();
		aTransferFileInfo 	= new ArrayList();
		aHNetFile 			= new HNetFileArrayList();
		fileIds 			= new ArrayList();
		retValue			= new ReturnCode();
		
		if (logger.isDebugEnabled()) {
			logger.debug("[SendCtrlMetaInfo.execute] START. TargetServerID:" + getTargetServerID());
		}
		
		// The whole object, including aSendInfo and approvalInfo, is what OnReceiveSendDoc gets as
		// meta-info.
		metaInfoHolder.setValue(this);
		
		// 반려 및 재지정 시 본문 및 첨부파일을 가져오지 않음
		if (!isReject() && !isAssignAction()) {
			
			// 본문 및 첨부파일 가져오기
			
			setApprovalInfo(hsApprID, tm);
			
			// Must run after setApprovalInfo because it reads approvalInfo. When it is true, rc
			// stays 0 and fileInfoHolder stays empty, so the check below passes and the send goes
			// ahead without files.
			if (!isRegistedManuallyWithoutMainText()) {
				rc = ApprProcUtil.getApprFiles(tm, getApprovalInfo().hsApprID, 5, aTransferFileInfo, fileIds);
				fileInfoHolder.setValue(aTransferFileInfo);
			}

			// This check is inside the block, so send types 9 and 10 never return early here.
			if (!isSuccess(rc)) {
				EL.DisplayErrorCode(rc, "can not get approval files. apprID:" + getApprovalInfo().hsApprID, "[SendCtrlMetaInfo.execute]");
				return rc;
			}
			
		}
		
		if (logger.isInfoEnabled()) {
			logger.info("[SendCtrlMetaInfo.execute] hsApprID:" + hsApprID.toString() + ", uwSendType:" + uwSendType + ", ulSendServerID:" + ulSendServerID + ", ulBroadServerID:" + ulBroadServerID + ", ulTargetServerID:" + ulTargetServerID);
			
			// Built only when info logging is on, with a trailing comma, for example "A,B,".
			String receivers = "";

			for (int i=0; i <aSendInfo.size(); i++) {
				receivers += ((SendInfo)aSendInfo.get(i)).hsRecID.toString() + ",";
			}
			
			logger.info("[SendCtrlMetaInfo.execute] receivers:" + receivers);
		}

		// 타겟 서버와 동기화 시킨다.
		apprStub.setConnectionSource(ConnectionSourceRepository.getConnectionSource(getTargetServerID(), false));
		
		apprStub.OnReceiveSendDoc(metaInfoHolder, fileInfoHolder, aHNetFile, fileIds, retValue);

		// The earlier rc from getApprFiles is replaced by the stub's result.
		rc = retValue.getValue();
		if (0 == rc) {
			if (logger.isDebugEnabled()) {
				logger.debug("[SendCtrlMetaInfo.execute] SendCtrlMetaInfo.execute is success.");
			}
		}
		else {
			EL.DisplayErrorCode(rc, "SendCtrlMetaInfo.execute is faild.", "[SendCtrlMetaInfo.execute]");
		}
		
		if (logger.isDebugEnabled()) {
			logger.debug("[SendCtrlMetaInfo.execute] End. rc:" + rc);
		}
		return rc;
	}
	
	/**
	 * 본문/첨부파일 가져오기 성공여부 판별
	 * @param rc 결과 코드
	 * @return rc가 0이면 참
	 */	
	private boolean isSuccess(int rc) {
		return (rc == 0);
	}
	
	private boolean isRegistedManuallyWithoutMainText() {
		return approvalInfo.cExternalDocFlag == 50;
	}
	
	// 재지정
	private boolean isAssignAction() {
		return this.getSendType() == 10;
	}

	// 반려
	private boolean isReject() {
		return this.getSendType() == 9;
	}
	
	/**
	 * Appends every element; ArrayList.addAll throws on a null list.
	 */
	public void setSendInfo(ArrayList sendInfoListByApprID) {
		aSendInfo.addAll(sendInfoListByApprID);		
	}
	
	/**
	 * 역할 : getInstance에서 생성할, 이 클래스를 상속한 외부 클래스를 설정한다.
	 * @param external SendCtrlMetaInfo를 상속한 클래스
	 */
	public static void setExternalSendCtrlMetaInfo(Class external) {
		externalSendCtrl = external;
	}
	
	/**
	 * 역할 : 외부 SendCtrlMetaInfo 클래스가 설정된경우 SendCtrlMetaInfo(HS_ID hsApprID)를 호출할수 없음.
	 * 반드시 이 메소드를 사용하여 인스턴스를 획득함.
	 * <개체> SendCtrlMetaInfo 인스턴스를 얻기 위해 사용
	 * @param hsApprID
	 */
	public static SendCtrlMetaInfo getInstance(HS_ID hsApprID) {
		
		// 외부에서 설정된 SendMetaInfo가 있는 경우
		if (null != externalSendCtrl) {
			// The class needs a public constructor taking one HS_ID. Any lookup, construction or
			// cast failure is wrapped in TaskFailException.
			try {
				Constructor constructor = externalSendCtrl.getConstructor(new Class[]{HS_ID.class});
				return (SendCtrlMetaInfo) constructor.newInstance(new Object[]{hsApprID});
			} catch (Exception e) {
				throw new TaskFailException(e);
			} 
			
		}
		return new SendCtrlMetaInfo(hsApprID);
	}

	public void setReplyAssignInfoList(ArrayList replyAssignInfoList) {
		// A null argument becomes an empty list, so getReplyAsssignInfoList returns non-null after
		// any call here.
		if ( null == replyAssignInfoList ) {
			raInfoList	= new ArrayList();
		}
		else {
			raInfoList	=	replyAssignInfoList;
		}
	}
	
	public ArrayList getReplyAsssignInfoList() {
		return raInfoList;
	}	
}
