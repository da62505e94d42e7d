package com.hs.gw.org.consts;

/**
 * Auth codes D1, D4, D5 and D6 and the deleted status "4" are also written as literals in DsSQL
 * queries, so a change here needs the same change there.
 */
public interface DsConstants {
    // 양식 시스템 id 시작값
    int		ORG_USER_SID        = 1;
    /**
     * System ids start at 65536 (0x10000) and rise by one each, up to 65547.
     */
    int		ORG_ORGU_SID        = 65536;
    int		ORG_DEPT_SID        = 65537;
    int		ORG_GRUP_SID        = 65538;
    int		ORG_IOC_SID         = 65539;
    int		ORG_LDGR_SID        = 65540;
    int		ORG_LDGM_SID        = 65541;
    int		ORG_IOCGR_SID       = 65542;
    int		ORG_IOCGM_SID       = 65543;
    int		ORG_DUTY_SID        = 65544;
    int		ORG_UNGR_SID        = 65545;
    int		ORG_EXGR_SID        = 65546;
    int		ORG_EXGM_SID        = 65547;

	// 기관장 id
	int		ORG_ROOT_ID			= 101;
	// 최고관리자 id
	int		ORG_SUP_ID			= 1;
	// id 값이 없을 경우의 값
	int		NULL_ID				= 0;

	// 지시를 끝낼 경우의 윈도우 번호 : LDAP 지시
	short	DUA_WND_LDAP		= 4;
    // 지시를 끝낼 경우의 윈도우 번호 : IOC 지시
	short	DUA_WND_IOC			= 6;

	short	UT_USER				= 0x0000;	// 사용자
	short	UT_DEPART			= 0x0800;	// 부서
	/**
	 * Same as UT_DEPART with the lowest bit set: 0x0800 | 0x0001 = 0x0801.
	 */
	short	UT_REP_DEPART		= 0x0801;	// 대표부서

	// 부서/사람 flag
	int		UF_CABINET			= 0x0001;	// 문서함
	/**
	 * Each UF_ value is a single bit, so one flag word can hold several; for example UF_AUDIT |
	 * UF_OFFICER = 0x0050.
	 */
	int		UF_SUPERVISOR		= 0x0004;	// 담당결재
	int		UF_RBOX				= 0x0008;	// 수발신함 사용부서
	int		UF_AUDIT			= 0x0010;	// 감사(직원)/결재선(부서)
	int		UF_AUDIT_LOG		= 0x0020;	// 감사기록
	int		UF_OFFICER			= 0x0040;	// 책임관리자
	int		UF_DOCADMIN			= 0x0100;	// 대내문서 정리자
	int		UF_DOCMANAGER		= 0x0200;	// 문서 관리자
	int		UF_OUT_CONTROL		= 0x0400;	// 대외문서 담당자 사용 부서
	int		UF_IN_CONTROL		= 0x0800;	// 접수문서 담당자 사용 부서
	int		UF_SIGNER			= 0x1000;	// 부서 보고시 전결권자 사용부서
	int		UF_REPORT_CONTROL	= 0x2000;	// 일일보고 관리 사용 부서
	int		UF_ETC_CONTROL		= 0x8000;	// 기타업무 관리 사용 부서
	int		UF_ABS				= 0x10000;	// 부재중 설정 권한을 주기 위함(사람)
	int		UF_DEF_FLOW_END		= 0x20000;	// 결재문서 종료처리 담당자 설정 부서
	int		UF_INKE_DEPT		= 0x40000;	// 인창기 담당자 설정 부서

	// 사람 권한
	String	AUTH_RECVSEND_MANAGER   = "D1";		// 수발신 관리자
	String	AUTH_SCHEDULE_MANAGER   = "D2";		// 일정관리
	String	AUTH_NAMECARD_MANAGER   = "D3";		// 명함 관리
	String	AUTH_DEPT_DOC_MANAGER   = "D4";		// 부서문서관리
	String	AUTH_DEPT_MANAGER       = "D5";		// 부서관리
	String	AUTH_RECVSEND_DEPUTY    = "D6";		// 수발신 관리자 대행
	String	AUTH_REVIEWER_DEPUTY    = "D7";		// 기안문 전문 검토자

	// 전자게시판/전사앙식/자료실/연구정보/사내동호회/전자결재예시
	String	AUTH_DEPT_ADMIN			= "S1";		// 부서관리자
	String	AUTH_BUDGET_PLANNER		= "S2";		// 예산입안자
	String	AUTH_DEPT_ADMIN2		= "S3";		// 부서관리자2

	String	AUTH_DEPT_INCOLTROLLER	= "Da";		// 접수부서 담당자
	String	AUTH_DEPT_REPORTCONTROL	= "Db";		// 부서 일일 보고 담당자
	String	AUTH_DEPT_LAWCONTROL	= "Dc";		// 법무팀 담당자

	// 결재선
	String	AUTH_BOARD_MANAGER		= "B1";	// 전자 게시판
	String	AUTH_FORM_MANAGER		= "B2";	// 전사양식
	String	AUTH_INFO_MANAGER		= "B3";	// 자료실
	String	AUTH_RESEARCH_MANAGER	= "B4";	// 연구정보
	String	AUTH_COP_MANAGER		= "B5";	// 사내동호회
	String	AUTH_DOC_VIEWER			= "B6";	// 열람권한
	String	AUTH_EXAMPLE_FOLDER_ADMIN = "B7";	// 원문검색 예시문서 양식 관리자

	// 서브트리 깊이
	int		DSP_SCOPE_ONELEVEL			= 0x0001;
	/**
	 * DSP_SCOPE values are plain codes, not bits: 0x0003 equals ONELEVEL | SUBTREE, so they are
	 * compared, never combined.
	 */
	int		DSP_SCOPE_SUBTREE			= 0x0002;

	// 전자결재 수신 결재라인 시작노드 설정위한 값
	int		DSP_SCOPE_UPWARD			= 0x0003;

	int		DSP_SCOPE_DUTY				= 0x0004;

	int		DSP_SCOPE_ALL				= 0x0005;

	// 전자결재 수신 결재라인 시작노드 설정위한 값
	int		DSP_SCOPE_ONELEVEL2			= 0x0006;
	int		DSP_SCOPE_UPWARD2			= 0x0007;

	// Seal type
	int		SEAL_STAMP	  = 0;
	int		SEAL_CSTAMP	  = 1;
	int		SEAL_MARK	  = 2;

	// 그룹 구분
	short	HOMS_SANC_GROUP      = 0x0004;	// 동보수신그룹
	short	HOMS_RECEIVE_GROUP   = 0x0005;	// 수신처
	short	HOMS_LDAP_GROUP		 = 0x0006;	// 발신처
	short	HOMS_GONGRAM_GROUP	 = 0x0007;	// 공람그룹
	short	HOMS_OFFICE_GROUP	 = 0x0008;	// 업무협조그룹
	short	HOMS_UNGR_GROUP		 = 0x000A;	// 전사공람그룹
	short	HOMS_EXGR_GROUP		 = 0x0009;	// 개인고객리스트

	// Modify flag
	short	MO_ADD        = 0x0001;
	short	MO_DELETE     = 0x0002;
	short	MO_MODIFY     = 0x0004;

	/**
	 * Bits like the values above, so an add with commit is MO_ADD | MO_COMMIT = 0x0009.
	 */
	short	MO_COMMIT     = 0x0008;
	short	MO_ROLLBACK   = 0x0020;

	short	MO_MOVEBODY   = 0x0040;
	short	MO_MOVEORG    = 0x0080;

	short   GROUP_MEMBER_TYPE_USER     = 0;
	short   GROUP_MEMBER_TYPE_DEPT     = 1;
	short   GROUP_MEMBER_TYPE_EMAIL    = 2;
	short   GROUP_MEMBER_TYPE_DUTY	   = 3;
	short	GROUP_MEMBER_TYPE_LDAP     = 4;
	short	GROUP_MEMBER_TYPE_OFFICE   = 5;
	short	GROUP_MEMBER_TYPE_EXTERNAL = 7;

	// 팝업 창에서 DSP_INFO 내의 sequence를 사용할지 여부를 결정.
	int		CLIENT_POPUP_ORDER	  = 1;

	// 퇴직자 반영
	String	USR_STATUS_DELETED  = "4";
}
