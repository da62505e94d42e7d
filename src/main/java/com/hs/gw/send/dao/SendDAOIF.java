package com.hs.gw.send.dao;

import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;
import com.hs.gw.service.tmanager.TManagerIF;

/**
 * Write operations on send records. Each one takes the TManagerIF it works through and returns an
 * int result code.
 */
public interface SendDAOIF {

	/**
	 * LDAP 관련 Send 기본값 변경
	 * @param tm
	 * @param RecStat
	 * @param RecPersonID
	 * @param handleDate
	 * @param parRecipientID
	 * @param recipientID
	 * @return
	 */
	public int updateSendInfoByLDAP(TManagerIF tm, int RecStat, String RecPersonID, HDDate handleDate, HS_ID parRecipientID, String recipientID);

	public int deleteSendBySendID(TManagerIF tm, HS_ID sendId);

	public int updateSendApprid(TManagerIF tm, HS_ID sendId, HS_ID sourceApprID, HS_ID targetApprID);

	public int updateDocReceiveDateByApprid(TManagerIF tm, HS_ID sourceApprID, HDDate receivedDate);

	/**
	 * 발신정보의 회신문서 ID를 변경한다.
	 * @param tm
	 * @param sendID
	 * @param replyID
	 * @return
	 */
	public int updateReplyID(TManagerIF tm, HS_ID sendID, HS_ID replyID);
}
