package com.hs.gw.service.notify.consts;

public interface NotifyConst {
	//직원에게 노티를 전송할때 쓰이는 결제 상태값
	int APPROVAL_PROCESS = 1; 			//결재진행
	int APPRLINE_MODIFY = 2; 			//결재선 변경
	int APPROVAL_REJECT = 3; 			//반려
	int APPROVAL_COMPLETE = 4; 			//결재 처리완료
	int EXAM_REQUEST = 5; 			//검토요청
	int EXAM_PROCESS = 6; 			//검토진행
	int EXAM_COMPLETE = 7; 			//검토 처리완료
	/**
	 * The values are not in declaration order. 1 to 14 are each used once, so a new status needs
	 * an unused number.
	 */
	int EXAM_REJECT = 11; 			//재기안요청(검토반려)
	int SEND_PROCESS = 8; 			//배부(접수진행)
	int RECEIPT_ASSIGN = 9; 			//접수지정(접수완료)
	int PUBLICLIST_PROCESS = 10; 			//회람(회람)
	int APPROVAL_HOLD = 12;
	int SEND_REJECT = 13;
	int SEND_BROAD = 14;

	//새로 정의하는것 문서와 결재상태 표 
	int HOMS_MSG_ASK_TALK = 2;//	요청 메시지&쪽지 수신  
	int HOMS_MSG_RECV_MSG = 3;//			쪽지 수신   
	int HOMS_MSG_RECV_TALK = 4;//	대화 메시지 수신 
	
	//새로운문서 수신확인 결재상태 변경 삭제	
	int HS_DOC_NEW = 0x00001;
	int HS_DOC_MODIFY = 0x00002;
	int HS_DOC_DELETE = 0x00004;
	//결재문서 수신확인 결재상태 변경 삭제	
	int HS_COMMON_DOC_NEW = 0x00001;
	int HS_COMMON_DOC_MODIFY = 0x00002;
	int HS_COMMON_DOC_DELETE = 0x00004;
	//접수문서 수신확인 결재상태 변경 삭제	
	int HS_REF_NEW = 0x00010;
	int HS_REF_MODIFY = 0x00020;
	int HS_REF_DELETE = 0x00040;
	//상신문서 수신확인 결재상태 변경 삭제	
	int HS_AGREE_NEW = 0x00100;
	int HS_AGREE_MODIFY = 0x00200;
	int HS_AGREE_DELETE = 0x00400;
	//내부심사문서 수신확인 결재상태 변경 삭제	
	int HS_AUDIT_NEW = 0x01000;
	int HS_AUDIT_MODIFY = 0x02000;
	int HS_AUDIT_DELETE = 0x04000;
	//공람문서 수신확인 결재상태 변경 삭제	
	int HS_GONGRAM_NEW = 0x00010;
	int HS_GONGRAM_MODIFY = 0x00020;
	int HS_GONGRAM_DELETE = 0x00040;

	//새로운문서 수신확인 결재코드 삭제	
	String HS_NOTY_CODE_SANC = "300";		
	String HS_NOTY_CODE_RBOX = "400";
	String HS_NOTY_CODE_PASS = "410";
	String HS_NOTY_CODE_CBOX = "420";
	String HS_NOTY_CODE_GONGRAM = "500";

	String HS_NOTY_TYPE_SANC = "4";		//결재 노티

	//문서 가져오기
	String HS_NOTY_GIAN_DOC = "1";	//기안 문서
	String HS_NOTY_S_AGREE_DOC = "2";	//대기 상신
	String HS_NOTY_P_AGREE_DOC = "3";	//진행 상신
	String HS_NOTY_B_AUDIT_DOC = "4";	//후열 심사
	String HS_NOTY_A_AUDIT_DOC = "5";	//선열 심사
	String HS_NOTY_READY_DOC = "6";	//접수 대기
	String HS_NOTY_REFER_DOC = "7";	//참조
	String HS_NOTY_REPORT_DOC = "8";	//공람
	String HS_NOTY_CONTROL_DOC = "9";	//통제
	//문서 노티를 위한 변수 A~K *****************************
	String HS_NOTY_SIHAENG_DOC = "A";	// A:	시행
	String HS_NOTY_BROAD_DOC = "B";	// B:	징계배부
	String HS_NOTY_SEND_DOC = "C";	// C:	징계회람
	String HS_NOTY_BACK_DOC = "D";	// D:	재기안요청(메모반송)
	String HS_NOTY_RECEIPT_DOC = "E";	// E:	징계등록
	String HS_NOTY_GONGRAM_DOC = "F";	// F:	공람
	String HS_NOTY_PROCESS_DOC = "G";	// G:	진행
	String HS_NOTY_REPLY_DOC = "H";	// H:	회신
	String HS_NOTY_FOREIGN_DOC = "I";	// I:	해외출장보고서
	String HS_NOTY_ADMIN_DOC = "J";	// J:	관리자문서
	String HS_NOTY_PASS_DOC = "K";	// K:	기안문서(지연)
	String HS_NOTY_MAKE_DOC = "T";

	//*****************************************************************************************************
	
	String HS_NOTY_AGREE_DOC = "3";	//진행 상신
	String HS_NOTY_AUDIT_DOC = "4";	//선열 심사
	String HS_NOTY_CONTROLPROCESS_DOC = "L";	//진행 통제(후결)
	
	//문서 상태 변경
	String HS_NOTY_READY_S = "1"; 		// 대기
	String HS_NOTY_PROCESS_S = "2"; 	// 진행
	String HS_NOTY_REJECT_S = "3"; 		// 반려
	String HS_NOTY_CANCEL_S = "4"; 		// 취소
	String HS_NOTY_FINISH_S = "5"; 		// 확정
	String HS_NOTY_CHANGE_LINE_S = "6"; // 결재선 변경
	String HS_NOTY_HOLD_S = "7"; 			// 보류
	
	//결재 상태값
	int HS_NOTY_READY_N = 1; 			// 대기
	int HS_NOTY_PROCESS_N = 2; 		// 진행
	int HS_NOTY_REJECT_N = 3; 		// 반려
	int HS_NOTY_CANCEL_N = 4; 		// 취소
	int HS_NOTY_FINISH_N = 5; 		// 확정
	int HS_NOTY_CHANGE_LINE_N = 6;// 결재선 변경
	int HS_NOTY_HOLD_N = 7; 			// 보류	
}
