/*
 * Static helpers for the document distribution workflow. They record a received send record and
 * file it into receive folders, record a rejection, demote duplicate recipients to status 0, queue
 * send records for another server, withdraw a distributed document across servers, check whether a
 * send was already withdrawn or processed, send a ready document once per content, and register a
 * receipted document's classification number and cabinet entry. Every method takes the caller's
 * TManagerIF and passes it to each DAO and utility call. The int-returning methods treat 0 as
 * success, and most of them stop at the first non-zero code.
 */
package com.hs.gw.send.ctrl;

import com.hs.frmwk.hnet.HNetMarshalArrayList;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hrmi.ConnectionSourceRepository;
import com.hs.gw.appr.bizproc.ApprUtil;
import com.hs.gw.appr.bizproc.FolderUtil;
import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.appr.info.ContentInfo;
import com.hs.gw.appr.info.ContentInfoList;
import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.common.dao.DMLMaker;
import com.hs.gw.common.log.EL;
import com.hs.gw.homs.services.client.ApprMsgStub;
import com.hs.gw.reply.info.ReplyAssignInfo;
import com.hs.gw.send.Send;
import com.hs.gw.send.bizproc.SendUtil;
import com.hs.gw.send.dao.SendFindDAOIF;
import com.hs.gw.send.info.RecProcInfo;
import com.hs.gw.send.info.RecipientList;
import com.hs.gw.send.info.SendInfo;
import com.hs.gw.send.info.SendMetaInfo;
import com.hs.gw.send.info.SenderInfo;
import com.hs.gw.service.notify.ctrl.Notify;
import com.hs.gw.service.tmanager.TManagerIF;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Holds no state except the shared logger, so callers use it only through its static methods.
 */
public class SendCtrlUtil {
	
	static Logger logger = Logger.getLogger(SendCtrlUtil.class);
	
	/**
	 * Stamps the record, may demote it because of earlier copies, persists it, then adds folder
	 * entries. Folder 5010 goes to the recipient and folder 5020 goes to the assigned user. A
	 * non-zero code from any step skips the steps after it.
	 */
	public static int appendSendInfo(short uwRecType, SendInfo sendInfo, ArrayList aOldSendInfo, TManagerIF tm, HDDate tCurTime, short uwSendType) {
		int rc = 0;

		if( logger.isDebugEnabled()) logger.debug("[SendCtrlUtil.appendSendInfo] START. hsSendID:" + sendInfo.hsSendID);

		// This runs before the duplicate check because that check can only lower the status it
		// sets (2) to 0. The folder test below then reads whichever value remains.
		setSendInfo(sendInfo, tCurTime);

		// With no earlier records the status stays 2. The check's boolean result is not used here,
		// because its effect comes through the status field of sendInfo.
		if( aOldSendInfo.size() > 0 ) {
			checkDuplicateRecipient(aOldSendInfo, sendInfo, uwSendType);
		}

		rc = DMLMaker.BizObjSetSql(sendInfo, tm);

		if( 0 == rc) {
			HS_ID hsOwnerID = sendInfo.hsRecID;
			
			// A record demoted to status 0 gets no receive-wait folder entry, and neither does
			// record type 3. For example, a record at status 2 with type 1 is filed under 5010 for
			// hsRecID.
			if( 0 != sendInfo.ulRecDocStatus ) {
				if( 3 != uwRecType ) {
					rc = SendUtil.manageSendFldr(0x0001, 5010, sendInfo.hsSendID, sendInfo.hsRecID, sendInfo.tDocReceiveDate, tm);
				}
			}

			if( 0 == rc ) {
				// The assignee folder entry depends only on the flag and on earlier success, not
				// on the status set above.
				if( 49 == sendInfo.cAssignedFlag ) {
					rc = SendUtil.manageSendFldr(0x0001, 5020, sendInfo.hsSendID, sendInfo.hsAssignUserID, sendInfo.tDocReceiveDate, tm);
				}
			}
		}

		if( logger.isDebugEnabled()) logger.debug("[SendCtrlUtil.appendSendInfo] END. rc:" + rc);

		return rc;
	}

	/**
	 * Persists the rejected record, then adds one folder entry, but only when the party that
	 * should see it lives on targetServerID. Otherwise rc stays at the persist result.
	 */
	public static int appendRejectSendInfo(SendInfo sendInfo, int targetServerID, TManagerIF tm, HDDate tCurTime) {
		int rc = 0;

		// The logged byte length uses the platform default charset, so it can differ from the
		// character count for non-ASCII comments.
		if( logger.isDebugEnabled())
			logger.debug("[SendCtrlUtil.appendRejectSendInfo] START. hsSendID:" + sendInfo.hsSendID +
					", szReturnComment:[" + sendInfo.szReturnComment + "][" + sendInfo.szReturnComment.getBytes().length + "]");

		rc = DMLMaker.BizObjSetSql(sendInfo, tm);

		if( 0 == rc) {
			// bSendDept is true when hsBroadDeptID is null. In that case the drafter gets folder
			// 5020; otherwise the previous send department gets folder 5010.
			boolean bSendDept = sendInfo.hsBroadDeptID.isNullID() ; 

			HS_ID   hsDrafterID = SendUtil.getDrafterID(sendInfo.hsApprID, tm);
			
			int nDrafterServerID = DAOFactory.getDAOFactory().getOrgFindDAO().getUserSvID(tm, hsDrafterID);

			HS_ID   hsPreSendDeptID = SendUtil.getPreSendDeptID(sendInfo);
				
			int nPreSendServerID = DAOFactory.getDAOFactory().getOrgFindDAO().getDeptSvID(tm, hsPreSendDeptID);
			
			if( logger.isDebugEnabled()) logger.debug("[SendCtrlUtil.appendRejectSendInfo] targetServerID:" + targetServerID +
					", nDrafterServerID:" + nDrafterServerID + ", nPreSendServerID:" + nPreSendServerID + ", bSendDept:" + bSendDept);

			if( !bSendDept) {
				if( nPreSendServerID == targetServerID) {
					rc = SendUtil.manageSendFldr(0x0001, 5010, sendInfo.hsSendID, SendUtil.getPreSendDeptID(sendInfo), sendInfo.tRejectDate, tm);
				}
			} else {
				if( nDrafterServerID == targetServerID) {
					rc = SendUtil.manageSendFldr(0x0001, 5020, sendInfo.hsSendID, hsDrafterID, sendInfo.tRejectDate, tm);
				}
			}
		}

		if( logger.isDebugEnabled()) logger.debug("[SendCtrlUtil.appendRejectSendInfo] END. rc:" + rc);

		return rc;
	}

	/**
	 * Broad send types keep the tDocReceiveDate they already carry, and every other type takes
	 * tCurTime. The status is set to 2 in both cases.
	 */
	private static void setSendInfo(SendInfo sendInfo, HDDate tCurTime) {
		if( !SendUtil.checkBroadType(sendInfo.uwSendType)) {
			sendInfo.tDocReceiveDate = tCurTime;
		}

		sendInfo.ulRecDocStatus = 2;
	}

	/**
	 * Compares sendInfo with earlier records that have the same hsRecID and the same szRecName. A
	 * match that passes recipientDuplicationCondition counts as received, and a match with status
	 * 16 counts as rejected. When received is greater than rejected, the status is reset to 0.
	 */
	public static boolean checkDuplicateRecipient(ArrayList aSendInfoList, SendInfo sendInfo, short uwSendType) {
		Iterator sendIterator = aSendInfoList.iterator();

		short uwRejectCnt = 0;
		short uwReceiveCnt = 0;
		boolean bDuplicated = false;

		if( logger.isDebugEnabled())
		 logger.debug("[SendCtrlUtil.checkDuplicateRecipient] START. hsSendID:" + sendInfo.hsSendID + 
				 		", hsRecID:" + sendInfo.hsRecID + ", szRecName:" + sendInfo.szRecName);
		
		while( sendIterator.hasNext()) {
			SendInfo si = (SendInfo)sendIterator.next();

			if( logger.isDebugEnabled())
			 logger.debug("[SendCtrlUtil.checkDuplicateRecipient] hsRecID:" + si.hsRecID + 
					 		", szRecName:" + si.szRecName);
			
			if( sendInfo.hsRecID.equals(si.hsRecID) && sendInfo.szRecName.equals(si.szRecName)) {
				// The assignment keeps only the result for the last matching record. The return
				// value therefore reports that record, not whether any match was a duplicate.
				if( bDuplicated = recipientDuplicationCondition(si)) {
					uwReceiveCnt++;
				}
				else {
					if( 16 == si.ulRecDocStatus) {
						uwRejectCnt++;
					}
				}
			}
		}

		// Example: one active match plus one match at status 16 gives 1 > 1, which is false, so
		// the status is unchanged. Two active matches with no rejects give 2 > 0, so the status
		// becomes 0.
		if( uwReceiveCnt > uwRejectCnt ) {
			switch(uwSendType)
			{
				// For send types 3 and 4, a record whose recipient is the broad department itself
				// keeps its status.
				case 3:
				case 4:
					// 발신부서가 아닌 경로 또는 방송 부서만 접수대기로 처리한다.
					if( !sendInfo.hsRecID.equals(sendInfo.hsBroadDeptID))
						sendInfo.ulRecDocStatus = 0;
					break;

				default:
					// 이외 방송은 중복이면 접수대기상태로 만든다.
					sendInfo.ulRecDocStatus = 0;
					break;
			}
		}

		if( logger.isDebugEnabled()) logger.debug("[SendCtrlUtil.checkDuplicateRecipient] END. rc:" + bDuplicated);

		return bDuplicated;
	}

	/**
	 * True only for a record of a non-broad send type whose status is none of 16, 1, 0, 8 or
	 * 20480. For example, status 2 returns true, while status 16 returns false, which lets the
	 * caller count it as a reject instead.
	 */
	public static boolean recipientDuplicationCondition(SendInfo si) { 
		if( !SendUtil.checkBroadType(si.uwSendType) &&
			si.ulRecDocStatus != 16 &&
			si.ulRecDocStatus != 1 &&
			si.ulRecDocStatus != 0   &&
			si.ulRecDocStatus != 8  &&
			si.ulRecDocStatus != 20480) { 
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Uses the SendMetaInfo instance from getInstance. setServerID resolves servers from the send
	 * and broad departments, and the record is queued as meta info type 3, tagged with the local
	 * server ID, only when sendOtherServer says another server is involved. Otherwise it returns 0
	 * and queues nothing.
	 */
	public static int sendInfoToSourceServer(SendInfo sendInfo, TManagerIF tm) {
		int rc = 0;

		if( logger.isDebugEnabled()) logger.debug("[SendCtrlUtil.sendInfoToSourceServer] START. SendID:" + sendInfo.hsSendID +
				", hsSenderID:" + sendInfo.hsSenderID + ", hsSendDeptID:" + sendInfo.hsSendDeptID + ", hsBroadDeptID:" + sendInfo.hsBroadDeptID);

		SendMetaInfo sendMetaInfo = SendMetaInfo.getInstance();
		sendMetaInfo.setServerID(sendInfo.hsSendDeptID, sendInfo.hsBroadDeptID, tm);

		if( sendMetaInfo.sendOtherServer()) {
			sendMetaInfo.addSendInfo(sendInfo);
			rc = tm.addTMgrMetaInfo(3, ConnectionSourceRepository.getLocalServerId(), sendMetaInfo);
		}

		if( logger.isDebugEnabled()) logger.debug("[SendCtrlUtil.sendInfoToSourceServer] END. rc:" + rc);

		return rc;
	}

	/**
	 * 수신자 정보를 배분처에 전송한다.
	 */
	public static int sendInfoToSourceServer(RecipientList recList, TManagerIF tm) {
		int rc = 0;

		SendMetaInfo sendMetaInfo = SendMetaInfo.getInstance();
		
		if( logger.isDebugEnabled()) logger.debug("[SendCtrlUtil] sendInfoToSourceServer Start");

		RecProcInfo recInfo = null;
		int iEnd = recList.getCount();

		// The server decision is made once, from the first recipient's send and broad departments.
		// It then applies to every recipient in the list.
		for( int i = 0; i < iEnd; i++) {
			recInfo = (RecProcInfo)recList.getaRecipient().get(i);

			if( 0 == i) {
				sendMetaInfo.setServerID(recInfo.sendInfo.hsSendDeptID, recInfo.sendInfo.hsBroadDeptID, tm);
				// An early return here means no recipient is added and nothing is queued, and rc
				// is still 0.
				if( !sendMetaInfo.sendOtherServer()) return rc;
			}

			sendMetaInfo.addSendInfo(recInfo.sendInfo);
		}

		rc = tm.addTMgrMetaInfo(3, ConnectionSourceRepository.getLocalServerId(), sendMetaInfo);
		
		if( logger.isDebugEnabled()) logger.debug("[SendCtrlUtil] sendInfoToSourceServer End rc =" + rc);
		
		return rc;
	}
	
	/**
	 * 배부 문서를 회수 처리한다.
	 */
	public static int withdrawalSendDoc(TManagerIF tm, HS_ID hsApprID, HS_ID hsUserID, List recvDeptIDList ) 
	{
		if(logger.isDebugEnabled())	logger.debug("[SendCtrlUtil] Start withDrawalSendDoc()");
		
		ArrayList withdrawSendList = null;
		
		int rc = 0;
		
		SendInfo sendInfo = null;
		ReplyAssignInfo raInfo = null;
				
		HashMap haSvr = getReceipentDeptServerID(tm, recvDeptIDList);
		int nRemoteRc = 0;
		List DeptList = null;
		
		Iterator iter = haSvr.keySet().iterator();
		while( iter.hasNext()){
			String szSvrID = (String) iter.next();
			
			DeptList = (List) haSvr.get(szSvrID);
			
			int nSvrID = Integer.parseInt(szSvrID);
			
			// A negative server ID records 3408 but does not stop the loop, so the other groups
			// are still processed.
			if(nSvrID < 0){
				rc = 3408;
				nRemoteRc = rc;
				
				EL.DisplayErrorCode(rc, "invalid server id. nSvrID:"+ nSvrID, "[SendCtrlUtil.withDrawalSendDoc]");
			} else	if(nSvrID != ConnectionSourceRepository.getLocalServerId()){	// do in other server
				rc = invokeOtherServerWithDrawalSendDoc(tm, nSvrID, hsApprID,hsUserID, DeptList);
				if(0 != rc) nRemoteRc = rc;
			}
		}
			
			// The query uses the full department list, so the local steps run once for all server
			// groups.
			withdrawSendList = DAOFactory.getDAOFactory().getSendFindDAO().getSendInfoForWithdraw(tm, hsApprID, recvDeptIDList);
			
			// With no local records to withdraw, only the remote outcome is reported, possibly 0.
			if(withdrawSendList.size() < 1) {
				logger.debug("[SendCtrlUtil.withdrawalSendDoc] withdrawSendList size is 0." );
				// Returns the remote result here.
				return nRemoteRc;
			}	
			
			ArrayList raList = DAOFactory.getDAOFactory().getReplyAssignFindDAO().getReplyListByOrgApprID(tm, hsApprID );
			
			rc = DAOFactory.getDAOFactory().getApprDAO().updateSendRecDocStatus(tm, hsApprID, withdrawSendList );
			
			if(0 != rc){
				EL.DisplayErrorCode(rc, "updateSendRecDocStatus is failed." , "[SendCtrlUtil.withdrawalSendDoc]");
				return rc;
			}
	
			// Reply-assign status is changed only when the original approval has reply
			// assignments.
			if(raList.size() > 0) {
				rc = DAOFactory.getDAOFactory().getReplyAssignDAO().updateReplyStatus(tm, (byte) 52, withdrawSendList  );
				
				if(0 != rc){
					EL.DisplayErrorCode(rc, "updateReplyStatus is failed." , "[SendCtrlUtil.withdrawalSendDoc]");
					return rc;
				}
			}
			
			// recW 폴더 없애기
			sendInfo = new SendInfo();
			// Each record loses its receive-wait folder entry, plus its assignee folder entry if
			// assigned, plus its replying folder if it carries a reply. The first failure returns
			// at once, so later records keep their entries.
			for( int i=0; i<withdrawSendList.size(); i++) {				
				sendInfo = (SendInfo) withdrawSendList.get(i);
				// Action code 3 is used here on the same folder codes that appendSendInfo fills
				// with 0x0001. The error text calls this step a deletion.
				rc = SendUtil.manageSendFldr(3, 5010 , sendInfo.hsSendID, sendInfo.hsRecID, new HDDate(), tm);
				
				if(0 != rc) {
					EL.DisplayErrorCode(rc, "can not delete recevie wait folder. DeptID:" +sendInfo.hsRecID.toString(), "[SendCtrlUtil] withdrawalSendDoc" );
					return rc;
				}
				
				if( 49 == sendInfo.cAssignedFlag ){
					rc = SendUtil.manageSendFldr(3, 5020 , sendInfo.hsSendID, sendInfo.hsAssignUserID, new HDDate(), tm);
					
					if(0 != rc) {
						EL.DisplayErrorCode(rc, "can not delete receving folder. UserID:" + sendInfo.hsAssignUserID.toString(), "[SendCtrlUtil] withdrawalSendDoc" );
						return rc;
					}
				}
				
				// A reply ID equal to (0,0) means the record has no reply, so no replying folder
				// is removed.
				if(!sendInfo.hsReplyID.equals( 0,0) ) {
					rc = FolderUtil.deleteReplyingFolder(tm, sendInfo.hsReplyID, sendInfo.hsSendDeptID );
					
					if(0 != rc) {
						EL.DisplayErrorCode(rc, "can not delete replying folder. DeptID:" + sendInfo.hsSendDeptID+ ", ReplyID:" + sendInfo.hsReplyID, "[SendCtrlUtil] withdrawalSendDoc" );
						return rc;
					}
				}
				
			}	
			// After filtering, raList holds only assignments that match no withdrawn record. If
			// exactly one remains, its replying folder is removed under the send department of the
			// last record visited by the loop above.
			if(raList.size() > 0) {
				filterAllWithDtawInfo(withdrawSendList, raList);
				
				if(1 == raList.size()) {	
					raInfo = (ReplyAssignInfo) raList.get(0);
					
					rc = FolderUtil.deleteReplyingFolder(tm, raInfo.hsReplyID, sendInfo.hsSendDeptID );
					
					if(0 != rc) {
						EL.DisplayErrorCode(rc, "can not delete replying folder. DeptID:" + sendInfo.hsSendDeptID+ ", ReplyID:" + raInfo.hsReplyID, "[SendCtrlUtil] withdrawalSendDoc" );
						return rc;
					}
				}
			}
			if(0 == rc) rc = nRemoteRc;
		
		if(logger.isDebugEnabled())	logger.debug("[SendCtrlUtil] End withDrawalSendDoc(), rc = " + rc);
		
		return rc;
	}
	
	/**
	 * For each withdrawn record, removes at most one reply assignment with the same hsReplyID.
	 * What remains in raList is the assignments that no record accounts for.
	 */
	private static void filterAllWithDtawInfo(ArrayList withdrawSendList, ArrayList raList) 
	{
		SendInfo sInfo = null;
		ReplyAssignInfo raInfo = null;

		for (Iterator siter = withdrawSendList.iterator(); siter.hasNext();){
			sInfo = (SendInfo)siter.next();
			
			for (Iterator riter = raList.iterator(); riter.hasNext();){
				raInfo = (ReplyAssignInfo) riter.next();
				
				if(sInfo.hsReplyID.equals(raInfo.hsReplyID)) {
					raList.remove(raInfo);
					// Breaking right after the removal stops the inner iterator from advancing
					// over a list it did not modify itself, which would throw
					// ConcurrentModificationException.
					break;
				}
			}

			raInfo = null;
		}
	}
	
	private static int invokeOtherServerWithDrawalSendDoc(TManagerIF tm, int nSvrID, HS_ID hsApprID, HS_ID hsUserID, List DeptList ) 
	{
		if(logger.isDebugEnabled())	logger.debug("[SendCtrlUtil] Start invokeOtherServerWithDrawalSendDoc()");
		
		int rc = 0;
		
		ReturnCode returnCode = new ReturnCode();
		HNetMarshalArrayList aOtherServerRecDeptIDList = new HNetMarshalArrayList();
		
		// The marshalled list writes its item count as a short, so the department count must fit
		// that range.
		aOtherServerRecDeptIDList.setItemCountMarshalAsShort(true);
		
		
		int nCount = DeptList.size();
		for( int i = 0; i < nCount; i++) {
			   aOtherServerRecDeptIDList.add((HS_ID)DeptList.get(i));
		}
		
		// estab connection and send data
		ApprMsgStub ams = new ApprMsgStub();
		// The connection to nSvrID comes from the repository. The remote withdrawal reports its
		// outcome through returnCode rather than through a return value.
		ams.setConnectionSource(ConnectionSourceRepository.getConnectionSource(nSvrID, true));
		ams.WithDrawalSendDoc(hsApprID, hsUserID, aOtherServerRecDeptIDList, returnCode);
		rc = returnCode.getValue();
		
		// On failure, the server, approval, user and every department ID sent are logged together
		// before the code is returned.
		if (rc != 0) {
			String errorMsg = "Exception occurred @ Multiserver\n" + "nSvrID:" + nSvrID + ", hsApprID:" + hsApprID.toString() + ", hsUserID:" + hsUserID.toString() + "\n";
			for (int i = 0; i < aOtherServerRecDeptIDList.size(); i++) {
				errorMsg += "aOtherServerRecDeptIDList[" + i + "]:" + aOtherServerRecDeptIDList.get(i) + "\n";
			}
			EL.DisplayErrorCode(rc, errorMsg, "[SendCtrlUtil.invokeOtherServerWithDrawalSendDoc]");
			return rc;
		}
		
		if(logger.isDebugEnabled())	logger.debug("[SendCtrlUtil] End invokeOtherServerWithDrawalSendDoc(), rc = " + rc);
		return rc;
	}
	
	/**
	 * Maps each server ID, written as a decimal string, to its departments in input order. For
	 * example, departments A and B on server 1 and C on server 2 give {"1":[A,B], "2":[C]}. The
	 * caller parses the keys back to int.
	 */
	private static HashMap getReceipentDeptServerID(TManagerIF tm, List recvDeptIDList) {
		if(logger.isDebugEnabled())	logger.debug("[SendCtrlUtil] Start getReceipentDeptServerID()");
		
		HS_ID hsDeptID = null;
		List DeptList = null;
		
		HashMap haSvr = new HashMap();
		int svrID;

		int nDeptCount = recvDeptIDList.size();
		
		for(int i=0; i< nDeptCount; i++){	 
			hsDeptID = (HS_ID)recvDeptIDList.get(i);
		
			svrID = DAOFactory.getDAOFactory().getOrgFindDAO().getDeptSvID(tm, hsDeptID);			
			
			DeptList = (List)haSvr.get(String.valueOf(svrID));
			 
			if(DeptList == null){
				DeptList = new ArrayList();	
			} 
			 
			DeptList.add(hsDeptID);
			 
			haSvr.put(String.valueOf(svrID), DeptList);			
		 }
		
		if(logger.isDebugEnabled())	logger.debug("[SendCtrlUtil] End getReceipentDeptServerID(), haSvr size is " + haSvr.size());
		
		return haSvr;
	}
		   
		   
	/* ****************************************************************************
	 * : 문서가 회수되었는지 혹은 발송처리가 되었는지 체크 
	 * ****************************************************************************/
	public static int isAlreadyProcessed(TManagerIF tm, SenderInfo senderInfo) {
		// check if sendDoc is with drawaled or not
		HNetMarshalArrayList ahsSendIDList = new HNetMarshalArrayList();
		ahsSendIDList.setItemCountMarshalAsShort(true);

		ahsSendIDList.add(senderInfo.hsSendID); 

		// The withdrawal check comes first, so a withdrawn send reports 3422 even if it was also
		// processed. The processed check (3208) is skipped for send types 7, 8 and 11.
		if (DAOFactory.getDAOFactory().getApprFindDAO().isWithDrawaledSendDoc(tm, ahsSendIDList)) {
			if(logger.isDebugEnabled()) logger.debug("OnSendReadyDocEx : WithDrawaled SendDoc ");                                                        
			return 3422;
		}

		if( 7  != senderInfo.uwSendType &&
			8  != senderInfo.uwSendType &&
			11 != senderInfo.uwSendType &&
			SendUtil.isAlreadyProcessed(tm, senderInfo.hsSendID, senderInfo.hsSendDeptID)) {
			return 3208;
		}
		
		return 0;
	}
	
	public static int sendReadyDocByClient(TManagerIF tm, Notify notify, SenderInfo senderInfo) {
		int rc = 0;
		
		// For send types accepted by isSendFornavy, a ledger entry is made before any sending. If
		// it fails, nothing is sent.
		if( SendUtil.isSendFornavy(senderInfo.uwSendType) ) {
			rc = SendUtil.enrollLedgerBroad2(tm, senderInfo.hsSendID, senderInfo.hsSendDeptID);
			if( 0 != rc ) {
				EL.DisplayErrorCode(rc, "SendUtil.enrollLedgerBroad2 is faild", "[SendCtrlUtil] sendReadyDocByClient");
				return rc;
			}
		}
		
		ContentInfoList contentInfoList = SendUtil.getContentInfoList(tm, senderInfo.hsApprID);
		
		ContentInfo contentInfo;
		Iterator iter = contentInfoList.lstContentInfo.iterator();
		// Sends once per content with that content's recipients and stops at the first failure,
		// returning its code. Contents already sent stay sent. An empty content list returns 0.
		while (iter.hasNext()) {
			contentInfo = (ContentInfo)iter.next();
			rc = Send.send(senderInfo, contentInfo.aRecipient, tm, notify, null);
			if (0 != rc) {
				EL.DisplayErrorCode(rc, "Send.send is faild", "[SendCtrlUtil] sendReadyDocByClient");
				break;
			}
		}
		
		return rc;
	}
	
	/**
	 * 접수문서의 관리번호를 갱신하고 캐비닛에 등록한다.
	 */
	public static int updateClassificationNoAndInsertCabinet(TManagerIF tm, SendInfo si, HS_ID orgApprID, HS_ID hsDeptID) {
		int rc = 0;
		
		if( logger.isDebugEnabled())
		 logger.debug("[SendCtrlUtil.updateClassificationNoAndInsertCabinet] START, orgApprID = "
				 +orgApprID+", hsDeptID = "+ hsDeptID+", si.ulRegNo = "+si.ulRegNo
				 +", si.ulRecDocStatus = "+si.ulRecDocStatus+", si.uwSendType = "+si.uwSendType);
		
		// get apprID of receipted document
		HS_ID receiptApprID = new HS_ID();
		SendFindDAOIF sendFind = DAOFactory.getDAOFactory().getSendFindDAO();
		
		// Runs four steps in a chain. It finds the receipted approval ID for the original approval
		// and department, loads that approval, updates its classification number, then inserts it
		// into the cabinet. Each step runs only if the previous one returned 0, and a failing step
		// is logged and its code returned. si is used only for the debug log.
		rc = sendFind.getReceiptApprIDByApprIDDoNotCheckUnique(orgApprID, hsDeptID, receiptApprID, tm);
		if( 0 == rc) {
			// Fill ApprovalInfo needed for management no
			ApprovalInfo recvAi = new ApprovalInfo();
			rc = ApprUtil.getApprovalInfo(tm, receiptApprID, recvAi);
			if( 0 == rc) {
				rc = ApprUtil.updateClassificationNo(tm, recvAi);
				if( 0 == rc) {
					rc = ApprUtil.insertCabinet(tm, recvAi);
					if( 0 == rc) {
						if( logger.isDebugEnabled()) 
							logger.debug("[SendCtrlUtil.updateClassificationNoAndInsertCabinet] END, rc = "+ rc);
					} else {
						EL.DisplayErrorCode(rc, "insertCabinet() failed. recvAi.hsApprID = "+ recvAi.hsApprID, 
								"[SendCtrlUtil.updateClassificationNoAndInsertCabinet]");
					}
				} else {	// error when rc is not 0
					EL.DisplayErrorCode(rc, "updateClassificationNo() failed.",
							"[SendCtrlUtil.updateClassificationNoAndInsertCabinet]");
				}
			} else {
				EL.DisplayErrorCode(rc, "ApprUtil.getApprovalInfo() failed.",
						"[SendCtrlUtil.updateClassificationNoAndInsertCabinet]");
			}
		} else { // error when rc is not 0
			EL.DisplayErrorCode(rc, "AnsiSendFindDAO.getReceiptApprIDByApprIDDoNotCheckUnique() failed. orgApprID = "
					+ orgApprID +", hsDeptID = "+ hsDeptID,
					"[SendCtrlUtil.updateClassificationNoAndInsertCabinet]");
		}		
		
		return rc;
	}
}
