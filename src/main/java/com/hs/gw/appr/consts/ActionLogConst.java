package com.hs.gw.appr.consts;

/**
 * Action codes for document history entries, plus the separator used between history fields. The
 * codes are plain strings, and "S1" is a prefix of "S11" through "S17", so callers must compare
 * whole values, never prefixes.
 */
public class ActionLogConst {
	/**
	 * 문서이력정보 구분자
	 */
	public static final String SEPARATOR = "/b";
	/**
	 * 동작코드 - 기안
	 */
	public static final String ACT_CODE_ON_DRAFT = "S0";	
	/**
	 * 동작코드 - 반려
	 */
	public static final String ACT_CODE_ON_REJECT = "S1";	
	/**
	 * 동작코드 - 수신확인
	 */
	public static final String ACT_CODE_ON_RECEIPT = "S1";	
	/**
	 * 동작코드 - 수신반려
	 */
	public static final String ACT_CODE_ON_RECEIPT_REJECT = "S2";	
	/**
	 * 동작코드 - 보류
	 */
	public static final String ACT_CODE_ON_POSTPONE = "S2";	
	/**
	 * 동작코드 - 공람
	 */
	public static final String ACT_CODE_ON_PUBLIC = "S3";	
	/**
	 * 동작코드 - 회수
	 */
	public static final String ACT_CODE_ON_CANCEL = "S4";	
	/**
	 * 동작코드 - 발송회수
	 */
	public static final String ACT_CODE_ON_SEND_WITHDRAWAL = "S5";	
	/**
	 * 동작코드 - 문서삭제
	 */
	public static final String ACT_CODE_ON_DELETE = "S6";	
	/**
	 * 동작코드 - 심사완료
	 */
	public static final String ACT_CODE_ON_EXAM_COMPLETE = "S11";	
	/**
	 * 동작코드 - 심사반려
	 */
	public static final String ACT_CODE_ON_EXAM_REJECT = "S11";	
	/**
	 * 동작코드 - 문서등록
	 */
	public static final String ACT_CODE_ON_REGISTER = "S12";	
	/**
	 * 동작코드 - 문서수정
	 */
	public static final String ACT_CODE_ON_UPDATE = "S13";
	/**
	 * 동작코드 - 발송
	 */
	public static final String ACT_CODE_ON_SEND = "S14";
	/**
	 * 동작코드 - 배부
	 */
	public static final String ACT_CODE_ON_ASSIGN = "S15";
	/**
	 * 동작코드 - 재발송
	 */
	public static final String ACT_CODE_ON_RESEND = "S16";
	/**
	 * 동작코드 - 문서를 반려함 (배부처리반 -> 생산부서)
	 */
	public static final String ACT_CODE_ON_PG_RETURN_FILELINK = "S17";
}
