package com.hs.gw.importer.consts;

/**
 * Document kind codes use the thousands digit for state (1xxx in progress, 2xxx finished, 3xxx
 * rejected) and the last digit for kind. For example, HOMS_NG_ING 1003 and HOMS_NG_FIN 2003 differ
 * by 1000.
 */
public interface ImportConst {
		// HOms Definition
		
		short HOMS_SANCFORM  = 1000;	// 결재용지
		short HOMS_HGN_ING   = 1001;	// 일반기안문서
		short HOMS_HOF_ING   = 1002;	// 공통업무문서
		short HOMS_NG_ING    = 1003;	// 논픔문서
		short HOMS_AH_ING    = 1004;	// 추가요건문서
		short HOMS_A_ING     = 1005;	// 복합요건문서
		short HOMS_ALL_ING   = 1006;	// 전체문서
		short HOMS_NG_TMP	 = 1007;	// NG 임시문서	
		short HOMS_HIS_ING	= 1008;
		short HOMS_MIME_ING	= 1009;
		short HOMS_SUM_ING	= 1010;
		short HOMS_VIEW_ING = 1011;

		short HOMS_HGN_FIN   = 2001;	// 일반기안문서
		short HOMS_HOF_FIN   = 2002;	// 공통업무문서
		short HOMS_NG_FIN    = 2003;	// 논픔문서
		short HOMS_AH_FIN    = 2004;	// 추가요건문서
		short HOMS_A_FIN     = 2005;	// 복합요건문서
		
		short HOMS_HGN_REJ	 = 3001;
		short HOMS_HOF_REJ	 = 3002;
		short HOMS_NG_REJ	 = 3003;
		short HOMS_AH_REJ	 = 3004;
		short HOMS_A_REJ	 = 3005;	
		short HOMS_HOF_FDB	 = 3006;

		short HOMS_BROADINFO = 4000;
		short HOMS_OTHER_OFFICE = 5000;
		
		/**
		 * 반려회수함 아이템 리턴값
		 */
		short HOMS_REJECT_ING = 6000;	
		
		// HOMS 메시지의 Attribute
		int HOMS_MSG_BROAD = 16;
		int HOMS_MSG_EXPRESS = 32;		// 메시지 중요도 설정 (급송)
		int HOMS_MSG_PASSWORD = 64;		// 전자서명이 되어 있음
		int HOMS_MSG_DELMARK = 128;
		int HOMS_MSG_MOVED = 256;		// 이기된 메시지
		int HOMS_MSG_GIANDEPT = 256;
		int HOMS_MSG_REPORT = 512;		// 보고문서 여부
		int HOMS_MSG_AGREE = 1024;		// 회람문서 여부
		int HOMS_MSG_OTHER = 2048;		// 외국문서 여부
		int HOMS_MSG_BODY = 4096;		// 메시지에 본문이 있음
		int HOMS_MSG_NO_BODY = 8192;	
		int HOMS_MSG_ATTACH = 16384;	// 메시지에 첨부문서가 있음
		int HOMS_MSG_ASSIGN = 32768;	// 일첩일 경우..
		// lMsgAttr2 MSB ~ LSB
		int HOMS_MSG_DGTSIGN = 65536;		// 전자서명 문서임
		int HOMS_MSG_EXCHANGE = 65536;
		int HOMS_MSG_ICHEOP = 131072;		// 일첩문서여부
		int HOMS_MSG_GAMSACOMMENT = 262144;	// 감사의견
		int HOMS_MSG_EDMS = 524288;			// 전자문서시스템 포맷인지 여부
		int HOMS_MSG_CYPHER = 1048576;		// 문서가 암호화되어 있음
		int HOMS_MSG_GAMSAGONGRAM = 2097152;// 감사공람
		int HOMS_MSG_SUMMARY = 4194304;		// 요약본을 가지고 있음
		int HOMS_MSG_PCSAVE = 8388608;		// 문서하달시 PC에 보안공문 저장 허용
		int HOMS_MSG_PRINT = 16777216;		// 자동인쇄
		int HOMS_MSG_SECRETE = 33554432;	// 문서보호
		int HOMS_MSG_VIEW = 67108864;		// 열람개념
		int HOMS_MSG_PAPER = 134217728;		// 종이문서 여부
		int HOMS_MSG_2SIGN = 268435456;		// 이중결재선여부
		int HOMS_MSG_OPINION = 536870912;	// 의견(합의의견-참조의견)
		int HOMS_MSG_MODIFIED = 1073741824;	// 수정문서여부
		
		// HS_WAS Definition
		// this is collection of 'State & Next'
		// 기안시 기안상태 (N1 진행상태 메뉴에는 나오지 않음)
		int HS_DRAFT = 1;	
		// 완료 상태 (N2 결재가 끝났다는 의미)
		int HS_DONE = 2;	
		// 현재 진행중 (N3 완료함에만 이런 상태가 아닌 것이 있음)
		int HS_NOW = 4;					
		// 앞으로 처리할 일
		int HS_WILL = 8;				
		// 문서 반려
		int HS_REJECT = 16;				
		int HS_REJECT_HOF = 32;			
		int HS_REJECT_USER = 64;		
		// 건너 뛰기
		int HS_SKIP = 128;				
		// 전체
		int HS_ALL		=	0x0100;		
		
		// 사용자의 결재, 일반업무
		int HS_USER_SANCTION = 4097;
		int HS_USER_NO_SANC = 4098;
		int HS_USER_DAEKYUL = 4100;
		int HS_USER_HOOYUL = 4104;
		int HS_USER_REFER = 4112;
		int HS_USER_MERGE = 4128;
		int HS_USER_MERGE_P = 4129;
		int HS_USER_JUNKYUL = 4160;
		int HS_USER_INJIDAE = 4161;
		int HS_USER_NO_SIGN = 4224;
		int HS_USER_HYUBJO = 4352;
		int HS_USER_HYUBJO_P = 4354;
		int HS_USER_JOJEONG = 4353;
		int HS_USER_SKIP = 4608;
		int HS_USER_DAEREE = 5120;
		int HS_USER_AUDIT = 6144;
		int HS_USER_AUDIT_HAM = 4096;
		int HS_USER_JUN_HOO = 4168;
		
		// 건너뛰고 난 다음 사용자 처리
		int HS_USER_SKIP_HYUBJO = 4864;
		int HS_USER_SKIP_HYUBJO_P = 4866;
		int HS_USER_SKIP_AUDIT = 6656;
		
		int HS_USER_GONGRAM = 6912;
		
		int HS_USER_PASS = 7168;
		int HS_USER_VIEW = 7424;

		// 부서의 상태
		int HS_DEPT_AUDIT = 8193;
		int HS_DEPT_AGREE_P = 8194;
		int HS_DEPT_AGREE_S = 8196;
		int HS_DEPT_REF	= 8200;
		int HS_DEPT_SKIP = 8208;
		int HS_DEPT_SKIP_AUDIT = 8209;
		int HS_DEPT_SKIP_AGREE_P = 8210;
		int HS_DEPT_SKIP_AGREE_S = 8212;
		int HS_DEPT_AUDIT_HAM = 8224;
		// 감사공람
		int HS_DEPT_GONGRAM = 11008;
			
		// common const
		short HS_NG_SANC = 1;
		short HS_NG_SIGNER = 2;
		short HS_NG_RECDEPT = 4;
		short HS_NG_END = 8;
		short HS_NG_AUDITNUM = 16;
		
		// NG File Version
		int HS_NG_VER_35 = 35;
		int HS_NG_VER_36 = 36;		
		int HS_NG_VER_50 = 50;	
		/**
		 * Files are written and read as version 50 unless a caller picks an older constant.
		 */
		int HS_NG_FILE_VER = HS_NG_VER_50;			

        // HS Broad Infomation File Version
        /////////////////////////////////////////////////////////////////////////////
        // Version
        // File Content Version(A)
        // Date of Writing(1 + Date)
        // Time of Writing(1 + Time)
        // Sender of Broad Information(A)
        // Sender's Position(A)
        /////////////////////////////////////////////////////////////////////////////
        String HS_BI_VERSION 		= 	"B1";
        String HS_BI_VERSION_1		=	"B1";
		String HS_BI_VERSION_2		=	"B2";
		String HS_BI_VERSION_3		=	"B3";		
        // Version 사이즈 상수
        short HS_BI_VER_SIZE		=	2;
        // 예약 영역 크기
        int HS_BI_RESERVED_SIZE		= 	100;

}
