package com.hs.gw.send.consts;

/**
 * 발신 CId 정리
 */
public interface SendCid {
	/** (HS_ID) 전송ID */
	short CIDSE_SENDID = 0;
	/** (int) 결재문서ID */
	short CIDSE_APPRID = 1;
	/** (String) 첨부ID */
	short CIDSE_CONTENTID = 2;
	/** (short) 전송종류 */
	short CIDSE_SENDTYPE = 3;
	/** (HS_ID) 상위전송ID */
	short CIDSE_PARSENDID = 4;
	/** (long) 수신문서상태 */
	short CIDSE_RECDOCSTATUS = 5;
	/** (HS_ID) 수신자ID */
	short CIDSE_RECID = 6;
	/** (String) 수신자 */
	short CIDSE_RECNAME = 7;
	/** (HS_ID) 발신자ID */
	short CIDSE_SENDERID = 8;
	/** (String) 발신자명 */
	short CIDSE_SENDERNAME = 9;
	/** (HS_ID) 발신부서ID */
	short CIDSE_SENDDEPTID = 10;
	/** (String) 발신부서명 */
	short CIDSE_SENDDEPTNAME = 11;
	/** (HS_DATETIME) 전송일시 */
	short CIDSE_SENDDATE = 12;
	/** (HS_DATETIME) 문서수신일 */
	short CIDSE_DOCRECEIVEDATE = 13;
	/** (HS_DATETIME) 처리부서수신일 */
	short CIDSE_PROCRECEIVEDATE = 14;
	/** (HS_DATETIME) 최종결재처리일 */
	short CIDSE_APPROVALDATE = 15;
	/** (char) 주관부서의견여부 */
	short CIDSE_BROADCOMMENTFLAG = 16;
	/** (char) 회신의견여부 */
	short CIDSE_RETURNCOMMENTFLAG = 17;
	/** (int) 수신결재ID */
	short CIDSE_RECEIPTAPPRID = 18;
	/** (HS_UINT) 수신부서상태 */
	short CIDSE_RECDEPTSTATUS = 19;
	/** (char) 전송종류 */
	short CIDSE_SENDMETHOD = 20;
	/** (char) 담당자지정여부 */
	short CIDSE_ASSIGNEDFLAG = 21;
	/** (char) 담당자지정의견여부 */
	short CIDSE_ASSIGNCOMMENTFLAG = 22;
	/** (String) 수신자번호 */
	short CIDSE_BROADNO = 23;
	/** (String) 주관부서의견 */
	short CIDSE_BROADCOMMENT = 24;
	/** (String) 회신의견 */
	short CIDSE_RETURNCOMMENT = 25;
	/** (String) 담당자지정의견 */
	short CIDSE_ASSIGNCOMMENT = 26;
	/** (HS_ID) 담당자지정 사용자/부서 ID */
	short CIDSE_ASSIGNUSERID = 27;
	/** (String) 담당자지정 사용자/부서 명 */
	short CIDSE_ASSIGNUSERNAME = 28;
	/** (HS_IXDATETIMED) 기준문서수신일 */
	short CIDSE_RECEIPTBASEDATE = 29;
	/** (HS_ID) 등록번호부여이력ID */
	short CIDSE_REGNO = 30;
	/** (HS_DATETIME) 재발송요청일시 */
	short CIDSE_RESENDREQDATE = 31;
	/** (HS_DATETIME) 수신일시 */
	short CIDSE_BROADDATE = 32;
	/** (HS_ID) 수신자ID */
	short CIDSE_BROADUSERID = 33;
	/** (String) 수신자 명 */
	short CIDSE_BROADUSERNAME = 34;
	/** (HS_ID) 수신부서ID */
	short CIDSE_BROADDEPTID = 35;
	/** (String) 수신부서 명 */
	short CIDSE_BROADDEPTNAME = 36;
	/** (HS_DATETIM) 반려일자 */
	short CIDSE_REJECTDATE = 37;
	/** (HS_ID) 접수자ID */
	short CIDSE_UNDERTAKERID = 38;
	/** (HS_ID) 접수자 명 */
	short CIDSE_UNDERTAKERNAME = 39;
	/** (bit) 속성(첨부물존재여부, 발신문서비고병합 등) */
	short CIDSE_NUMATTR = 40;
	/** (String) eDocID */
	short CIDSE_XDOCID = 41;
	/** (long) 외부발신시스템코드 */
	short CIDSE_XFROMCODE = 42;
	/** (HS_ID) 반려처리자 */
	short CIDSE_REJECTERID = 43;
	/** (String) 반려처리자명 */
	short CIDSE_REJECTERNAME = 44;
	/** (String) 회신ID */
	short CIDSE_REPLYID = 45;
	/** (int) 속성(패키지종류, EDI 전송시 외부발신문서 속성 사용위해) */
	short CIDSE_SENDATTR = 46;

	/**
	 * Field IDs run from 0 to 46 without gaps, and CIDSE_LAST is one past the highest, which is
	 * the count of 47. An array sized by it has one slot per field, so keep it last and raise it
	 * whenever a field is added.
	 */
	short CIDSE_LAST = 47;
}
