package com.hs.gw.util.errlog.consts;

/**
 * Parameter ids for the ErrorLogInfo fields. Ids 0 to 11 follow the same order as the ERRORLOG
 * columns that AnsiErrorLogDAO reads.
 */
public interface ErrorLogCid {
	/**
	 * 일에 대한 처리 주관자
	 */
	public static final short CIDEL_PROCOWNER = 0;
	/**
	 * 처리중 발생한 에러의 종류(에러 클래스 분류용)
	 */
	public static final short CIDEL_ERRORTYPE = 1;
	/**
	 * 에러가 난 객체의 ID (재처리시 필요함)
	 */
	public static final short CIDEL_OBJECTID = 2;
	/**
	 * 에러가 난 객체의 Title (사용자용 화면등에서 단순 자신이 처리한 일을 확인하기 위함)
	 *
	 */
	public static final short CIDEL_TITLE = 3;
	
	public static final short CIDEL_SENDER = 4;
	public static final short CIDEL_RECEIVER = 5;
	
	public static final short CIDEL_ERRORCODE = 6;
	/**
	 * 에러 메시지
	 */
	public static final short CIDEL_ERRORMSG = 7;
	/**
	 * 발생일시
	 */
	public static final short CIDEL_OCCURDATE = 8;
	/**
	 * 프로시저 상태(재처리 요청, 처리자 검토 요청, 메일 전송 요청, 삭제 등등...)
	 */
	public static final short CIDEL_PROCSTATUS =9;

	public static final short CIDEL_RETRIEDTIMES = 10;
	
	public static final short CIDEL_REMARK = 11;
	
	/**
	 * One past the last id, so it equals the field count of 12.
	 */
	public static final short CIDEL_LAST = 12;
}
