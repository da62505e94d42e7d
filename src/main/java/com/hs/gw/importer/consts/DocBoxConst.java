package com.hs.gw.importer.consts;

/**
 * Document box codes. Several names share one value: 5021 is HS_RECEIPT_DOC, HS_RECEIPT_DOMESTIC,
 * HS_READY_DOC and HS_READY_DOMESTIC. A code therefore cannot be mapped back to one name, and two
 * aliases cannot both appear as case labels in one switch.
 */
public interface DocBoxConst {
		short HOMS_DRAFT_BOX = 5010;
		short HOMS_READY_BOX = 5030;
		short HOMS_RECEIPT_BOX = 5020;
		short HOMS_TOSS_BOX = 6030;
		short HOMS_AGREE_BOX = 5050;
		short HOMS_SEND_BOX = 5040;
		short HOMS_AUDIT_BOX = 5080;
		
		// HOMS 임시저장 - 기안문서 ##################################################################
		short HS_DRAFT_SANCTION = 5011;
		/**
		 * 5012 and 5014 are reused below as HS_RECEIPT_SIHAENG and HS_RECEIPT_SIHAENGED.
		 */
		short HS_DRAFT_SIHAENG = 5012;
		short HS_DRAFT_REPORT = 5013;
		short HS_DRAFT_SIHAENGED = 5014;

		// 결재진행중 임시저장 문서 
		short HS_DRAFT_SANCTIONING_R		= 5111;		// 결재예정
		short HS_DRAFT_SIHAENGING_R			= 5112;		// 시행예정
		short HS_DRAFT_REPORTING_R			= 5113;		// 보고예정
		short HS_DRAFT_CON_ING				= 5211;		// 결재진행
		short HS_DRAFT_CON_REJ				= 5212;		// 반려문서
		short HS_DRAFT_CON_FIN				= 5213;		// 결재완료
		
		// HOMS 수신 - 수신게시판 ####################################################################
		// 수신문서 및 협조문서
		short HS_RECEIPT_DOC = 5021;				// 수신게시판
		/**
		 * The hundreds digit does not mean the same stage in every group. 5121 is commented as
		 * pending here but as completed for HS_READY_DOC_R. 5126 is the completed box for
		 * references while 5226 is the pending one.
		 */
		short HS_RECEIPT_DOCING_R = 5121;			// 수신예정문서함
		short HS_RECEIPT_DOCING_C				= 5321;	// 함에서 문서삭제
		short HS_RECEIPT_DOC_R = 5221;				// 수신완료문서함
		// 참조문서
		short HS_RECEIPT_REF = 5022;				// 참조게시판
		short HS_RECEIPT_REFING_R = 5222;			// 참조진행함
		// 외국문서
		short HS_RECEIPT_FOREIGN = 5024;			// 외국게시판
		short HS_RECEIPT_FOREIGNING_R = 5124;		// 외국예정함
		short HS_RECEIPT_FOREIGN_R = 5224;			// 외국완료함
                                        
		// 수신문서 및 협조문서
		short HS_RECEIPT_DOMESTIC = 5021;
		short HS_RECEIPT_DOMESTICING_R = 5121;
		short HS_RECEIPT_DOMESTIC_R = 5221;
		// 시행문 완결문서
		short HS_RECEIPT_SIHAENG = 5012;			// 시행문게시판
		short HS_RECEIPT_SIHAENGED = 5014;			// 시행문완료함
		short HS_RECEIPT_SIHAENGING_R = 5112;		// 시행문예정함
		// 공람문서
		short HS_RECEIPT_GONGRAM = 5025;		// 공람문서게시판
		short HS_RECEIPT_GONGRAMING_R = 5125;	// 공람결재예정함
		// 일첩문서(작업지시)
		short HS_RECEIPT_ICHEOP = 5721;			// 일첩문서게시판
		short HS_RECEIPT_ICHEOPING_R = 5722;	// 일첩문서진행함

		// HOMS 수신 - 결재대기함 #####################################################################
		// 결재대기함
		short HS_RECEIPT_READY = 5031;		
		
		// HOMS 발신 - 발신대기함 #####################################################################
		short HS_SEND_DOC = 5041;				// 발신기안문서함
		short HS_SEND_SIHAENG = 5042;			// 발신시행문문서함
		short HS_SEND_BROAD = 5043;				// 발신대내방송문서함
		short HS_SEND_FOREIGN = 5044;			// 발신외국기안문서함
		short HS_SEND_BROAD_FOREIGN = 5045;		// 발신외국방송문서함
		short HS_SEND_REC_BROAD = 5046;				// 발신대내방송문서함
		short HS_SEND_REC_BROAD_FOREIGN = 5047;		// 발신외국방송문서함
		short HS_SEND_DOCING_R = 5141;			// 발신예정(기안문서)
		short HS_SEND_SIHAENGING_R = 5142;		// 발신예정(시행문)
		short HS_SEND_PASS_R = 5144;			// 발신예정(공람문서)

		// 협조문서 완결문서
		short HS_P_AGREE_DOC = 5051;
		short HS_P_AGREE_DOCING_R = 5151;
		short HS_P_AGREE_DOC_R = 5251;
		// 합의문서 완결문서
		short HS_S_AGREE_DOC = 5052;
		short HS_S_AGREE_DOCING_R = 5152;
		short HS_S_AGREE_DOC_R = 5252;
		// 공람문서 완결문서
		short HS_PASS_DOC = 5053;
		short HS_PASS_DOC_R = 5352;

		short HS_AUDIT_DOC_BEFORE=5081;
		short HS_AUDIT_DOC_AFTER=5082;
		short HS_AUDIT_DOC_BOTH=5083;
		short HS_AUDIT_DOC_B_ING_R=5181;
		short HS_AUDIT_DOC_A_ING_R=5182;
		short HS_AUDIT_DOC_BO_ING_R=5183;
		short HS_AUDIT_DOC_BEFORE_R=5281;
		short HS_AUDIT_DOC_AFTER_R=5282;
		short HS_AUDIT_DOC_BOTH_R=5283;
		short HS_AUDIT_DOC_B_ORIGIN_R=5381;
		short HS_AUDIT_DOC_A_ORIGIN_R=5382;
		short HS_AUDIT_DOC_BO_ORIGIN_R=5383;
		
		// 공통으로 사용
		short HS_READY_DOC = 5021;				// 수신게시판
		short HS_READY_SANCING = 5023;			// 수신예정함
		short HS_READY_DOC_R = 5121;			// 수신완료함
		short HS_READY_DOC_C				= 5321;	// 함에서 문서삭제
		short HS_READY_DOC_BACK				= 5123;	// 반송문서
		// 협조문서
		short HS_READY_AGREE = 5022;			// 게시판
		/**
		 * 5024 and 5025 also serve as HS_RECEIPT_FOREIGN and HS_RECEIPT_GONGRAM.
		 */
		short HS_READY_AGREE_IN	= 5024;			// 예정함
		short HS_READY_AGREE_OUT = 5025;		// 발신예정함
		short HS_READY_AGREE_R = 5122;			// 완료함
		// 감사문서
		short HS_READY_AUDIT = 5028;		// 게시판
		short HS_READY_AUDIT_IN	= 5029;			// 예정함
		short HS_READY_AUDIT_R = 5128;			// 완료함
		short HS_READY_AUDIT_OUT = 5129;		// 발신예정함		
		// 참조문서
		short HS_READY_REF = 5026;				// 게시판
		short HS_READY_REF_IN = 5226;			// 예정함
		short HS_READY_REF_R = 5126;			// 완료함
		// 외국문서
		short HS_READY_FOREIGN = 5027;			// 게시판
		short HS_READY_FOREIGN_IN = 5227;		// 예정함
		short HS_READY_FOREIGN_R = 5127;		// 완료함
                             
		// 개인용
		short HS_READY_DOMESTIC = 5021;			// 게시판
		short HS_READY_DOMESTIC_IN = 5023;		// 예정함
		short HS_READY_DOMESTIC_R = 5121;		// 완료함
    
		// 공람문서
		short HS_READY_GONGRAM = 5426;			// 게시판
		short HS_READY_GONGRAM_IN = 5526;		// 예정함
		short HS_READY_GONGRAM_R = 5626;		// 완료함		
		// 보류문서
		short HS_READY_PASS = 5726;				// 결재보류문서함

		short HS_READY_FOREIGN_BACK = 5826;

		// HOMS 메시지의 Attribute	
		int HOMS_MSG_BODY = 4096;			// 메시지에 본문이 있음
		int HOMS_MSG_NO_BODY = 8192;
		int HOMS_MSG_ATTACH = 16384;		// 메시지에 첨부문서가 있음
		int HOMS_MSG_EXPRESS = 32;			// 메시지 중요도 설정 (급송)
		int HOMS_MSG_PASSWORD = 64;			// 전자서명이 되어 있음
		int HOMS_MSG_GAMSACOMMENT = 262144;	// 감사의견
		int HOMS_MSG_OPINION = 536870912;	// 의견(합의의견-참조의견)
		int HOMS_MSG_ASSIGN = 32768;		// 일첩
		int HOMS_MSG_VIEW = 67108864;		// 설람개념
		// 보안공문의 Attribute - DB에 들어간다.
		int DOCF_EDMS_MARK = 32;			// 보안공문인 경우 ?
}
