package com.hs.gw.service.notify.consts;

public interface ClickAndViewConst {

	//HCLTAPP FLAG
	int HCLTAPP_VIEW=1; //뷰	
	int HCLTAPP_GIAN =2; //기안		
	int HCLTAPP_KYUL =3; //결재(상신)		 	
	int HCLTAPP_REGIAN=4; //재기안	재기안		 	
	int HCLTAPP_CONTROL=5; //통제(후결)	통제(후결)		 	
	int HCLTAPP_SIMSA =6; //심사	심사		
	int HCLTAPP_RESIMSA=7; //재심사	재심사		
	int HCLTAPP_HYUPJO=8; //협조	협조		
	int HCLTAPP_ACCEPT=9; //ACCEPT	접수		 	
	int HCLTAPP_SIHAENG=10; //시행	시행		 	
	int HCLTAPP_OPTVIEW=11; //옵션 VIEW	보기(기존 명령어 )		 	
	int HCLTAPP_PRINT=12; //출력	출력(기존 명령어 )		 	
	int HCLTAPP_FILESAVE=13; //파일저장	화일저장(기존 명령어 )		 	
	int HCLTAPP_EXTVIEW=14; //외부시스템 링크	외부시스템 링크(기존 명령어 )		 	
	int HCLTAPP_SENDFILE=15; //문서추출(FAX)	문서추출(기존 명령어 )		 	
	int HCLTAPP_ATTACHDRAFT=16; //문서결합	문서결합(기존 명령어 )		 	
	int HCLTAPP_REGREJECT=17; //등록반려	등록반려(기존 명령어 )		
	int HCLTAPP_CMDEXEC=1000; //명령어 수행	
	int HCLTAPP_PROGEXE=2000; //프로그램수행		 
	
	//===============> CV URL 모음 <======================================= 
	String szCV_PARM = "?FLDRID={1}&APPLTYPE={2}&APPLCODE={3}&APPLID={4}&USS={5}&USU={6}&DEPTID={7}";
	 
	//===============> 전자결재인 경우
	String szCV_FD_APPLID_APPRWAIT = "{0}/appr_now.jsp";			//결재-대기
	/**
	 * Waiting and in-progress approvals open the same page.
	 */
	String szCV_FD_APPLID_APPRING = "{0}/appr_now.jsp";			//결재-진행
	
	String szCV_FD_APPLID_RECVWAIT = "{0}/receipt_now.jsp";		//접수-대기
	String szCV_FD_APPLID_RECVING = "{0}/receipt_now.jsp";		//접수-진행
	
	String szCV_FD_APPLID_SENDWAIT = "{0}/send_now.jsp";	//배부-대기
	String szCV_FD_APPLID_SENDING = "{0}/send_proceed.jsp";		//배부-진행
	String szCV_FD_APPLID_SENDPROC = "{0}/send_proc.jsp";		//배부-종결
	
	String szCV_FD_APPLID_PUBLICPROC = "{0}/circ_proc.jsp";		//회람처리완료	
	String szCV_FD_APPLID_USERDONE = "{0}/appr_now.jsp";		//사용자문서처리 및 완료		
	String szCV_NULL = "{0}/null.html";
	
	/**
	 * getClicknViewData writes this name's length in one byte, so it must stay under 256
	 * characters.
	 */
	String szNotifyClicknViewFunctionName = "NotifyClicknView";
	
	/**
	 * getClicknViewData writes exactly the first 3 bytes of the type, so type codes must be 3
	 * characters.
	 */
	String cvSANCNOTIFY="003";
	
	/**
	 * This is the same "no" that NotifyUtil puts into szUrl when a notice goes to a delegate user.
	 */
	String  szNoReturnClicknViewURL = "no"; 
	//CNV 통합모식
	//SERVERURL", "USS", "USU", "APPRIDLIST", "APPRDEPTID","APPRIDXID", "CLTAPP","APPRSTATUSLIST,"WORDTYPE",”webIP”
	String szCE_FD_APPLID_APPRING = "{0}/hcltex.jsp?USS={1}&USU={2}&APPRIDLIST={3}&APPRDEPTID={4}&APPRIDXID={5}&CLTAPP={6}&APPRSTATUSLIST={7}&WORDTYPE={8}&WEBIP={9}";	
	
}
