package com.hs.gw.send.consts;

/**
 * 담당회신 Cid 정의
 */
public interface ReplyAssignCid {
	/** (String) 회신ID */
	short CIDRA_REPLYID = 0;
	/** (String) 상위회신ID */
	short CIDRA_PARREPLYID = 1;
	/** (int) 발신결재ID */
	short CIDRA_ORGAPPRID = 2;
	/** (int) 회신결재ID */
	short CIDRA_RETURNAPPRID = 3;
	/** (int) 회신처리방법 */
	short CIDRA_PROCMETHOD = 4;
	/** (int) 회신처리수신자타입 */
	short CIDRA_RECEIPTTYPE = 5;
	/** (HS_ID) 회신처리부서 또는 사용자ID */
	short CIDRA_RECEIPTID = 6;
	/** (String) 회신처리부서 또는 사용자명 */
	short CIDRA_RECEIPTNAME = 7;
	/** (HS_DATETIMW) 회신완료요청일자 */
	short CIDRA_RETURNDUEDATE = 8;
	/** (int) 회신처리상태 */
	short CIDRA_STATUS = 9;
	/** (int) 최종회신결재ID<br/> 
	 * 회신처리방법이 DRAFT 일 경우에만 사용 */
	short CIDRA_PROCCOMMAND = 10;
	/** (int) 발신자결재ID */
	short CIDRA_RECEIPTAPPRID = 11;

	/**
	 * One past the highest field ID (0 to 11), giving a count of 12. It must stay last and be
	 * raised whenever a field is added.
	 */
	short CIDRA_LAST = 12;
}
