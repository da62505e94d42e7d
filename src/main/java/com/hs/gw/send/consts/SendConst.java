package com.hs.gw.send.consts;

/**
 * 발신관련 Constants
 */

public interface SendConst {
	/* 수신자 종류 */
	/** 수신자 종류: 부서 */
	public static final short RECTYPE_DEPT = 1;
	/** 수신자 종류: 수식 */
	public static final short RECTYPE_EXPRESSION = 2;
	/** 수신자 종류: 외부부서 */
	public static final short RECTYPE_EXT_DEPT = 3;
	/** 수신자 종류: 그룹 */
	public static final short RECTYPE_GROUP = 4;
	/** 수신자 종류: LDAP */
	public static final short RECTYPE_LDAP = 5;
	/** 수신자 종류: LDAP 그룹 */
	public static final short RECTYPE_LDAP_GROUP = 6;
	/** 수신자 종류: 사용자 */
	public static final short RECTYPE_OFFICE = 7;
	/** 수신자 종류: 이메일 */
	public static final short RECTYPE_EMAIL = 8;
	/** 수신자 종류: 팩스 */
	public static final short RECTYPE_FAX = 9;
	/** 수신자 종류: 그룹(사용자) */
	public static final short RECTYPE_OFFICE_GROUP = 10;
	/** 수신자 종류: 심볼(사용자) */
	public static final short RECTYPE_OFFICE_SYMBOL = 11;
	/** 수신자 종류: 심볼(부서,LDAP) */
	public static final short RECTYPE_LDAP_SYMBOL = 12;
	/** 수신자 종류: 외부부서그룹 */
	public static final short RECTYPE_EXT_GROUP = 13;
	/**
	 * Continues the recipient type codes after 13; each type needs its own distinct value.
	 */
	public static final short RECTYPE_UNION_GROUP = 14;

	/* 발신 종류 */
	/** 발신 종류: 일반문서발신 */
	short SEND_DOC = 1;
	/** 발신 종류: 타기관발신 */
	short SEND_FOREIGN = 2;
	/** 발신 종류: 주관부서 발신 */
	short SEND_BROAD = 3;
	/** 발신 종류: 주관부서→타기관 발신 */
	short SEND_BROAD_FOREIGN = 4;
	/** 발신 종류: 합의부서 발신 */
	public static final short SEND_AGREE = 5;
	/** 발신 종류: 검토부서 발신 */
	public static final short SEND_AUDIT = 6;
	/** 재발송 종류: 일반문서 재발송 */
	short RESEND_DOC = 7;
	/** 재발송 종류: 주관부서 재발송 */
	short RESEND_BROAD = 8;
	/** 발신 종류: 반려 */
	short SEND_REJECT = 9;
	/** 발신 종류: 발신문서를 담당자에게 지정 */
	public static final short SEND_ASSIGN = 10;
	/** 재발송 종류: 주관부서에서 재발송 */
	public static final short RESEND_REBROAD = 11;
	/** 발신 종류: 협조 전시 */
	public static final short SEND_DELIBERATE = 12;

	/* 수신문서 상태 */
	short RECDOCSTATUS_DUPLICATE = 0x0000; // 주관부서 미지정
	short RECDOCSTATUS_NOTYET = 0x0001;
	/**
	 * SendReadyDoc.getReceiveDeptID tests for equality with this value. A status that also carries
	 * any other bit is therefore treated as not ready.
	 */
	short RECDOCSTATUS_READY = 0x0002;
	short RECDOCSTATUS_RECEIPT = 0x0004; // 접수중
	short RECDOCSTATUS_FINISH = 0x0008; // 접수완료
	short RECDOCSTATUS_REJECT = 0x0010; // 반려함
	short RECDOCSTATUS_SEND = 0x0020;
	short RECDOCSTATUS_FAIL = 0x0040;
	short RECDOCSTATUS_INNER_FAIL = 0x0040;
	short RECDOCSTATUS_DELAY = 0x0080;
	short RECDOCSTATUS_SIZELIMIT = 0x0100;
	short RECDOCSTATUS_NO_RECEIPT = 0x0200;
	short RECDOCSTATUS_REQ_RESEND = 0x0400;
	short RECDOCSTATUS_ARRIVE = 0x0800; // 외부 발신중
	short RECDOCSTATUS_NORMAL_RESEND = 0x1000; // 외부재발송
	short RECDOCSTATUS_INNER_REJECT = 0x2000; // 내부 반려중
	/**
	 * This is the highest single bit a short can hold. 0x8000 would not fit in a short constant
	 * without a cast.
	 */
	short RECDOCSTATUS_REJECT_READY = 0x4000; // 반려문서 대기함
	short RECDOCSTATUS_WITHDRAWAL = 0x5000; // 회수

	/* 발신방법 */
	byte SENDMETHOD_DEPT = 0x30;
	/**
	 * The send methods are the ASCII digits '0' to '5' stored as bytes; for example, 0x31 is '1'.
	 */
	byte SENDMETHOD_OFFICE = 0x31; // GW 내부수발신
	byte SENDMETHOD_EXT_DEPT = 0x32; // 타기관 수발신
	byte SENDMETHOD_LDAP = 0x33;
	byte SENDMETHOD_EMAIL_FAX = 0x34;
	byte SENDMETHOD_IMG = 0x35;
	String RECEIVER_DELIM = "...";
	String RECEIVER_SEPARATOR = ",";
	String RECEIVER_NULL_STRING = "수신처 없음";

	// 선결재용 정의
	public static final int PROCTYPE_SETRESULT = 0x01;
	/**
	 * Process types are sequential codes, not bit flags. 0x03 equals 0x01|0x02, so compare them
	 * with == rather than masking.
	 */
	public static final int PROCTYPE_REPROC = 0x02;
	public static final int PROCTYPE_METAINFO_INS = 0x03;
	public static final int PROCTYPE_SENDINFO_INS = 0x04;
	public static final int PROCTYPE_METAINFO_DEL = 0x05;
	public static final int PROCTYPE_SENDINFO_DEL = 0x06;

	/**
	 * Server operation codes are likewise sequential and should be compared with ==.
	 */
	public static final int SVRTYPE_INSERT = 0x01;
	public static final int SVRTYPE_UPDATE = 0x02;
	public static final int SVRTYPE_DELETE = 0x03;

	/* 발신시 사용 aliases 파일 위치 */
	String ALIASES_FILE_PATH = "${phoenix.home}/conf/aliases";
	/**
	 * An aliases line split on ':' gives the LDAP code at index 0 and the department code at index
	 * 1.
	 */
	String ALIASES_SEPARATOR = ":";
	int ALIASES_LDAPCODE_INDEX = 0;
	int ALIASES_DEPTCODE_INDEX = 1;

	/* 패키징타입 */
	byte PACKTYPE_NONE = '0';
	/**
	 * Pack types are the character digits '0' to '2' stored as bytes, not the numbers 0 to 2.
	 */
	byte PACKTYPE_PUBDOC = '1';
	byte PACKTYPE_OFFICEDOC = '2';

	int SENDATTR_PACKTYPE = 0;

}
