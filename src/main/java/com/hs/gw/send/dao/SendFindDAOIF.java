package com.hs.gw.send.dao;

import com.hs.frmwk.hnet.HNetMarshalArrayList;
import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.crs.HRSFileInfo;
import com.hs.gw.send.info.AssignHistoryInfo;
import com.hs.gw.send.info.SendInfo;
import com.hs.gw.service.tmanager.TManagerIF;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Lookups on send records. Most methods return an int code and fill a list, holder or info object
 * supplied by the caller; the rest return the found value directly.
 */
public interface SendFindDAOIF 
{
	/**
	 * In the implementations shown, 0 means at least one row was fetched, 3202 no row, 4002 no
	 * statement prepared, and 3000 an exception.
	 */
	int getSendInfoBySendID(ArrayList sendInfoList, HS_ID hsSendID, TManagerIF tm);

	int getSendInfoByApprID(ArrayList aSendInfo, HS_ID hsApprID, TManagerIF tm);

	int existSendByApprID(HS_ID hsApprID, TManagerIF tm);

	int getSendInfoByApprIDAndDeptID(SendInfo sendInfo, HS_ID hsApprID, HS_ID hsDeptID, TManagerIF tm);

	/**
	 * This overload fills sendInfo and returns a code. The overload taking a department ID returns
	 * the SendInfo object instead.
	 */
	int getOneSendInfo(SendInfo sendInfo, HS_ID hsSendID, TManagerIF tm);

	int setReadyDocInfo(SendInfo sendInfo, SendInfo readydocInfo, TManagerIF tm);

	int getBroadInfoBySendID(ArrayList aBroadInfo, HS_ID hsSendID, TManagerIF tm);

	int getBroadInfoByApprID(ArrayList aBroadInfo, HS_ID hsApprID, TManagerIF tm);

	/**
	 * Overloaded with a version further down that takes the send ID after the info object and has
	 * no IntHolder outputs.
	 */
	int getOrgApprovalInfoBySendID(HS_ID sendID, ApprovalInfo aApprvalInfo, IntHolder rc, IntHolder rc_paging, TManagerIF tm);

	public int getReceiptApprIDByApprIDDoNotCheckUnique(HS_ID sourceApprID, HS_ID targetApprID, HS_ID hsDeptID, TManagerIF tm);

	int getReceiptApprIDByApprID(HS_ID sourceApprID, HS_ID targetApprID, HS_ID hsDeptID, TManagerIF tm);

	public int getDraftSendInfo(SendInfo sendInfo, HS_ID hsRecipientID, TManagerIF tm);

	public int getFirstSendInfo(SendInfo sendInfo, HS_ID hsRecipientID, TManagerIF tm);

	/**
	 * receiptApprId로부터 부모종이의 첫번째 sendID를 얻는다.
	 * @param firstSendInfo
	 * @param hsReceiptApprID
	 * @param tm
	 * @return
	 */
	public int getFirstSendInfoByReceiptApprID(SendInfo firstSendInfo, HS_ID hsReceiptApprID, TManagerIF tm);

	/**
	 * Export 대상
	 * @param tm
	 * @param hsSendID
	 * @param orgTitle
	 * @param fileInfo
	 * @return
	 */
	public int exportSend(TManagerIF tm, HS_ID hsSendID, String orgTitle, HRSFileInfo fileInfo) ;

	/** 
	 * HS_ID APPRID 에 대한 Path를 반환
	 * @param tm
	 * @param hsApprID
	 * @return path(String)
	 */
	public String getFolderPath(TManagerIF tm, HS_ID hsApprID);

	/**
	 * Returns nothing; results reach the caller only through the list and map arguments.
	 */
	public void getServerIDByAssignUser(TManagerIF tm, ArrayList recipientList, HashMap bitmap);

	public int getOldRecipients(TManagerIF tm, HashMap recipientMap, HS_ID hsRootSendID);

	public SendInfo getReadyDocInfoByOtherOffice(TManagerIF tm, HS_ID hsRootSendID, String consignedDeptID);

	public int getRecipientsServerID(TManagerIF tm, HashMap recipientMap, HS_ID hsRootSendID);

	public int getOldExeDepRecipients(TManagerIF tm, HashMap recipientMap, HS_ID hsRootSendID);

	/**
	 * ReceiptId로부터 recId를 얻는다.
	 * @param tm
	 * @param hsReceiptID
	 * @return
	 */
	public String getRecIdByReceiptId(TManagerIF tm, HS_ID hsReceiptID);

	public boolean isAlreadyAccepted(TManagerIF tm, HS_ID hsRootSendID, HS_ID hsOwnerID, HS_ID hsPresRecipientID, StringHolder errorMsg);

	public boolean isAlreadyRejected(TManagerIF tm, HS_ID hsRootSendID, HS_ID hsPresRecipientID, StringHolder errorMsg);

	/**
	 * fromCode로부터 경로를 구함
	 * @param tm
	 * @param hsFLDRID
	 * @return 
	 */
	public String getXFromCode(TManagerIF tm, HS_ID hsFLDRID);

	/**발신번호를 얻는다.*/
	public String getXDocID(TManagerIF tm, HS_ID hsSendID);

	/**	
	 * 직원번호로 발신ID를 얻는다.
	 */
	public String getSendIDByLDAP(TManagerIF tm, HS_ID hsRootSendID, String empid);

	
	public String getSendDeptIDByLDAP(TManagerIF tm, HS_ID hsRootSendID, String empid);

	/**
	 * 요청부서의 요청재발신 친 녀석을 구한다.
	 */
	public HS_ID getRequestResendedSendIDByLDAP(TManagerIF tm, HS_ID hsRootSendID, String empid);

	public HS_ID getAssignedUser(TManagerIF tm, HS_ID hsAssignApprID);

	public HS_ID getApprIDBySendID(TManagerIF tm, HS_ID hsSendID);
	
	/**
	 * The only method here that declares a checked exception, so callers must catch or rethrow it.
	 */
	public ArrayList getAssignHistoryList(TManagerIF tm, HS_ID apprID) throws Exception;

	/**
	 * 최초 기안부서 부모
	 * @param tm
	 * @param hsRootSendID
	 * @param deptID
	 * @return
	 */
	public SendInfo getOneSendInfo(TManagerIF tm, HS_ID hsRootSendID, HS_ID deptID);

	/**
	 * 최종지시
	 * @param tm
	 * @param hsRecipientID
	 * @return AssignHistoryInfo
	 */
	public AssignHistoryInfo getLastAssignInfo(TManagerIF tm, HS_ID hsRecipientID) ;

	/**
	 * deptID받는 발신문서
	 */
	public HS_ID getOriginReceiveDeptID(TManagerIF tm, HS_ID hsRootSendID);

	public ArrayList getSendInfoForWithdraw(TManagerIF tm, HS_ID hsRootSendID, List adhocDepListWithdraw);

	public boolean isAlreaySended(TManagerIF tm, HS_ID apprID);

	/**
	 * 
	 * @param tm
	 * @param hsRootSendID
	 * @return
	 */
	public HashMap getResendRequestedSendIDList(TManagerIF tm, HS_ID hsRootSendID);

	public int getSendBroadIDByApprID(TManagerIF tm, HS_ID apprID, HS_ID hsDeptID, IntHolder rc, HS_ID hsRecipientID);

	public HS_ID getParSendIDBySendID(HS_ID hsRootSendID, TManagerIF tm);

	public HS_ID getMinSendIDByReplyID(HS_ID responseRecipientID, TManagerIF tm);

    public int getNotYetSendInfo(TManagerIF tm, HDDate fromCreDate, HDDate toCreDate, ArrayList sendList);

	/**
	 * 결재선에 대한 예약여부를 구한다.
	 * @param tm
	 * @param appointmentResultList
	 * @param checkMap
	 * @return
	 */
	public int getCheckedAvailableAppointmentResult(TManagerIF tm, HNetMarshalArrayList appointmentResultList, HashMap checkMap);

	/**
	 * sourceApprID와 deptID로 TUserID를 가해온다.
	 * @param tm
	 * @param sourceApprID
	 * @param receiptID
	 * @param deptID
	 * @return
	 */
	public int getReceiptApprID(TManagerIF tm, HS_ID sourceApprID, HS_ID receiptID, HS_ID deptID);

	public HS_ID getSendIDByReplyIDAndRecDocStatus(TManagerIF tm, HS_ID hsReplyID, short recDocStatus);

	/**
	 * SendID로 원문 결재정보를 구한다.
	 */
	public int getOrgApprovalInfoBySendID(ApprovalInfo aApprvalInfo, HS_ID hsSendID, TManagerIF tm);

	
}
