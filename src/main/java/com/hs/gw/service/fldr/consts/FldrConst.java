package com.hs.gw.service.fldr.consts;

/**
 * <pre>
 * 통합 Folder 서비스 관련 상수 정의
 * </pre>
 *
 */
public interface FldrConst {

	/*********************************************************************
	 *                      FOLDER MAP TABLE
	 *********************************************************************/  
	//Multi-FolderMap access를 위한 권한확장용 기본 Folder
	public static final String[] aFMTableList                     	= new String[]{"FLDRMBR"
			 																      ,"FLDRMBR2"
			 																      ,"FLDRMBR3"
			 																      ,"FLDRMBR4"
			 																      ,"FLDRMBR5"
																		       };
	
	//Multi-FolderMap access를 위한 권한확장용 Column(listView확장)
	public static final String[] aFMCondtionList                  	= new String[]{"APPROVALTYPE"
			 																      ,"APPROVALSTATUS"
																		       };
	//문서함 기본 MAP TABLE 번호
	public static final int FM_APPROVALTYPE                         = 0;
	/**
	 * These index aFMCondtionList: FM_APPROVALTYPE (0) selects "APPROVALTYPE" and
	 * FM_APPROVALSTATUS (1) selects "APPROVALSTATUS", so reordering that array changes what they
	 * select.
	 */
	public static final int FM_APPROVALSTATUS                       = 1;	
	                                                                
	/*********************************************************************
	 *                      FOLDERINFO  
	 *********************************************************************/  
	// RootOfROOT ID
	public static final String FD_ROOTROOT_ID        		= "00000000000000000000";
	// RootFolder ID
	public static final String FD_ROOTFLDR_ID     			= "00000000000000000001";
	// Offsprings lSeq의 초기 UnitID		
	public static final String FD_OFFSPRS_DEFAULT_USERID            = "00000000000000000000";
	// 최대 Folder Depth
	public static final int    FD_MAX_FLDRDEPTH			= 20;
	// Initial Level Sequence Value
	public static final int    FD_LEVELSEQ_INITIAL 			= 10;
	// Level Sequence Value각 값의 최소 width값
	// 가장 낮은 level(6)이 끝부분('0')만 차이를 갖게 한다.
	// Parent의 lSeq Width = (FD_LEVELSEQ_EXPANDNEEDED + 1)*FD_LEVELSEQ_WIDTH
	public static final int    FD_LEVELSEQ_EXPANDNEEDED           = 4;
	// Level Sequence Compare 대상 Width
	public static final int    FD_LEVELSEQ_WIDTH			= 10;
	// Level Sequence Value각 값의 capacity 조절 factor
	public static final double FD_LEVELSEQ_INSERT_RATIO		= 0.3;
	// Level Sequence Value각 값 확장 필요 단위
	public static final int    FD_LEVELSEQ_EXPANDREQUIRED	        = 0;
	// Folder의 최대 문자열 수
	public static final int    FD_FLDRNAME_LEN 			= 120;
	// Folder정보를 담고있는 Table명의 최대길이
	public static final int FD_TABLENAME_LEN			= 21;
	// 보존 년한의 최대 자릿수
	public static final int FD_YEAR_LEN				= 11;
	// 생산문서관리 REMARK 최대 길이
	public static final int FD_REMARK_LEN				= 41;
	// 생산문서관리 WHEREFROM 최대 길이
	public static final int FD_WHEREFROM_LEN			= 20;
	// 지속년한 default 
	public static final String FD_YEAR_CURRENT			= "0000";
	// 지속년한 항시보존
	public static final String FD_YEAR_ALWAYS			= "9999";
	// 지속년한 항시보존
	public static final String FD_YEAR_AFTER			= "9990";
	// 지속년한 문서번호부여
	public static final String FD_YEAR_DOCNUMSTART			= "9980";
	
	//nSiblings Position
	public static final byte FD_POS_PREV			       	= '1';
	/**
	 * Positions are ASCII digit bytes ('1' is 49), like FD_POS_PREV; compare with the constants,
	 * not with 1, 2 and 3.
	 */
	public static final byte FD_POS_NEXT                            = '2';   
	public static final byte FD_POS_LOWER                           = '3';    

	/*********************************************************************
	 *                       FOLDERMAP  
	 *********************************************************************/
	// FolderMap 유저 소트 -> 문서마다 갖고있는 인덱스페이지
	public static final byte FM_MODE_INSERT                         ='1';    // 문서추가
	/**
	 * Like FM_MODE_INSERT, mode codes are single ASCII digit bytes '1' to '7'; each is a distinct
	 * value, not a bit flag.
	 */
	public static final byte FM_MODE_DELETE                         ='2';    // 문서 삭제
	public static final byte FM_MODE_UPDATE                         ='3';    // 문서정보 수정
	public static final byte FM_MODE_MOVE                           ='4';    // 문서 이동
	public static final byte FM_MODE_COPY                           ='5';    // 문서 복사
	public static final byte FM_MODE_APPLY_PROCSTAUS                ='6';    //선결 문서의 상태 수정
	public static final byte FM_MODE_POLICY_UPDATE                  ='7';    //문서의 보존기간 수정
	
	//Authorization 상속 여부
	public static final byte FM_NOT_INHERIT                        	='1'; //상속받지 않음
	/**
	 * Compare these as whole codes, not flags: '2' | '3' as bytes (50 | 51) gives 51, which is
	 * FM_DEFAULT_AUTH, not FM_INHERIT_AND_DEFAULT ('4', 52).
	 */
	public static final byte FM_INHERIT_AUTH                        =   '2';  //상위폴더 권한만 상속
	public static final byte FM_DEFAULT_AUTH                        ='3';     //권한 없는 경우, 기본권한 부여
	public static final byte FM_INHERIT_AND_DEFAULT			='4'; //상위권한 + 기본권한

	/*********************************************************************
	 *                       FOLDERTYPE
	 *********************************************************************/ 
	//Folder Type
	public static final int FT_TYPE_NORMAL                        	= 1;   //일반폴더 (시스템 폴더)
	/**
	 * With FT_TYPE_NORMAL, folder types are ints 1 to 10 without gaps; they are a separate set
	 * from the byte codes FD_FTYPE_NORMAL and FD_FTYPE_BOOKMARK.
	 */
	public static final int FT_TYPE_USERSHARED		        = 2;   //사용자 SharedFolder (owner본인이 강제로 시킴)
	public static final int FT_TYPE_DEPTSHARED		        = 3;   //부서공유 SharedFolder (관리자가 등록해 주는 것)
	public static final int FT_TYPE_BOOKMARK		        = 4;   //사용자 BookmarkFolder
	public static final int FT_TYPE_CABINET		                = 5;   //사용자 CabinetFolder
	public static final int FT_TYPE_NORMAL_ADMIN               = 6;   //일반폴더 admin (시스템 - Pre/next와 레벨순서 등은 고정)
	public static final int FT_TYPE_SELDEPT_NORMAL              = 7;   // 선결 문서함 유자별 setting
	public static final int FT_TYPE_USER_NORMAL                 = 8;   // 유저조직트리 노드
	public static final int FT_TYPE_USER_CABINET                = 9;   // 사용자 폴더 별 문서함 rootFolder
	public static final int FT_TYPE_USER_ADMIN                  = 10;  // 사용자 문서함 유자별 setting
	/*********************************************************************
	 *                       FOLDER OWNER
	 *********************************************************************/  
	// Folder의 공유여부
	public static final byte FD_OWNER_GLOBAL                        = '1';   // 공통 문서함
	/**
	 * Owner codes are bytes '1' to '4' and share values with other byte sets in this file, such as
	 * FD_POS_* and FM_MODE_*.
	 */
	public static final byte FD_OWNER_DEPT                          = '2';   // 해당 조직문서함
	public static final byte FD_OWNER_USER                          = '3';   // 개인문서함 및 개인공유문서함
	public static final byte FD_OWNER_GROUP                         = '4';   // 직책그룹 공유문서함
	
	//Folider -> APPLCODE
	public static final int FD_APPLCD_NONE                          = 0;    //적용대상 없음
	/**
	 * With FD_APPLCD_NONE, these codes 0 to 3 overlap FD_APPLTP_* numerically, so the number alone
	 * does not tell which set it came from.
	 */
	public static final int FD_APPLCD_APPROVAL                      = 1;    //전자결재 관련 folderMap table (전수 본션 부분)
	public static final int FD_APPLCD_FORM                          = 2;    //사용자별 양식함 관리 table
	public static final int FD_APPLCD_USER                          = 3;    //사용자 정보 관리 table
	
	//Folider -> APPLTYPE
	public static final int FD_APPLTP_NONE                          = 0;    //적용대상 없음
	public static final int FD_APPLTP_ALL                           = 1;    //모든app에서 사용
	public static final int FD_APPLTP_APPROVAL                      = 2;    //전자결재 전용
	public static final int FD_APPLTP_LEDGER                        = 3;    //임시  

	//Folder Type(HighLevel)
	//사용자선결문서함, 일반선결문서함의 경우, 동일 resourceID를 가지로 하부에 안보임
	//따라서, Show Flag를 추가하고 휴지통 비우기 선택시 show만 clear해주고 선결 목록화면에서 filter를 추가함
	public static final byte FD_FTYPE_NORMAL  		= '1';  //normal folder
	/**
	 * FD_FTYPE_BOOKMARK is the byte '2' (50), unrelated to the int FT_TYPE_BOOKMARK (4); the two
	 * sets are not interchangeable.
	 */
	public static final byte FD_FTYPE_BOOKMARK              = '2';  //bookmark folder

	//Folder ApplID  (PP post processing)
	public static final int FD_PP_DRAFT                     = 0;    // 상신문서
	/**
	 * With FD_PP_DRAFT, these codes 0 to 3 coincide with FD_APPLID_NONE through
	 * FD_APPLID_BOOKMARK, so the two cannot be told apart by value.
	 */
	public static final int FD_PP_APPROVALING               = 1;    // 진행문서
	public static final int FD_PP_APPROVALCOMPLETE          = 2;    // 결재완료문서
	public static final int FD_PP_APPROVALAFTER             = 3;    // 결재 후 문서
	
	//Folder ApplID
	// Default Folder ApplID
	public static final int FD_APPLID_NONE			= 0;	// RootANDOFROOT
	/**
	 * The default IDs are 0 to 3; application IDs start at 1000, with FD_APPLID_CUSTOM_FLDR (100)
	 * between the two.
	 */
	public static final int FD_APPLID_ROOT			= 1;	// 방관러 폴더
	public static final int FD_APPLID_BOOKMARKROOT	= 2;	// 북마크폴더 (사용자)
	public static final int FD_APPLID_BOOKMARK		= 3;	// 북마크루트폴더 ( 유자 조직 트리 pair, staus관리) / user 아래 일반folder

	// 응용 Folder ApplID	
	//기본 shared 문서함
	public static final int FD_APPLID_D2DRAFT                       = 1000; // 기안문서함
	/**
	 * Every FD_APPLID value in this file is distinct, and declaration order is not numeric order,
	 * so check a new ID against the whole list rather than the neighbouring lines.
	 */
	public static final int FD_APPLID_D2APPROVAL                    = 2000; // 전자결재문서함
	public static final int FD_APPLID_D2PUBLIC                      = 3000; // 공람함
	public static final int FD_APPLID_D2EXAM                        = 4000; // 검토문현대장
	public static final int FD_APPLID_D2RECEIVE                     = 5000; // 통합수신함
	public static final int FD_APPLID_D2USERFLDR                    = 6000; // 사용자 1부서 소속 일반결재 문서함
	public static final int FD_APPLID_D2CABINET                     = 7000; // Global shared Cabinet
	public static final int FD_APPLID_D2LEDGER                      = 8000; // 대장문서함
	/**
	 * 8500 and 8600 fall inside the 8000 ledger range, alongside 8510 to 8590.
	 */
	public static final int FD_APPLID_ROOTHANDOVER                  = 8500; // 인계/인수(접수대기/회신대기) rootFolder for BU(Active)
	public static final int FD_APPLID_ROOTHANDOVERED                = 8600; // rootFolder for BU already ed
	public static final int FD_APPLID_D2BIZUNIT                     = 9000; // Business Unit의 문서함(REPLY)
	/**
	 * The business unit IDs are 9000, 9001 and 9004; 9002 and 9003 are not assigned here.
	 */
	public static final int FD_APPLID_D2BIZUNIT2                    = 9001; // Business Unit의 문서함(REPLY) parent
	public static final int FD_APPLID_D2BIZUNITUSER                 = 9004; // RootFolder for Business Unit Belongs to  User
	/**
	 * FD_APPLID_D2VIRTUAL (10000) shares its base with FD_APPLID_EXCHANGE (10010).
	 */
	public static final int FD_APPLID_D2VIRTUAL                     = 10000; // 가상 Folder
	public static final int FD_APPLID_D2OLDDOCS                     = 11000; // 구문서 컨버팅
	                                                      			             
	//기본 사용자 문서함                                        		             
	public static final int FD_APPLID_REPLY                         = 5050; // 회신문서함
	public static final int FD_APPLID_FORMRECENT                    = 1010; // 사용자 최신양식함 root
	public static final int FD_APPLID_FORMDEPT                      = 1020; // 사용자 자기부분 양식함 root
	public static final int FD_APPLID_FORMALL                       = 1030; // 사용자 전체양식함 root(전자결재)
	public static final int FD_APPLID_FORMSANC                      = 1040; // 사용자 결재양식함 root
	public static final int FD_APPLID_FORMSITEDEFINE                = 1050; // 사용자 즐겨양식곧 root
	public static final int FD_APPLID_FORM_APPRFORMALL              = 1090; // 결재양식함 전체
	/**
	 * Folder IDs mostly add tens to the thousands base of their family, e.g. 2010 and 2020 under
	 * FD_APPLID_D2APPROVAL (2000).
	 */
	public static final int FD_APPLID_APPRWAIT                      = 2010; // 결재대기함
	public static final int FD_APPLID_APPRING                       = 2020; // 결재진행함
	public static final int FD_APPLID_PUBLICPROC                    = 3010; // 공람처리함 
	public static final int FD_APPLID_PUBLICWAIT                    = 3020; // 공람대기함 
	/**
	 * Declared in the order 4030, 4020, 4010, then 4040.
	 */
	public static final int FD_APPLID_EXAMWAIT                      = 4030; // 검토대기함 
	public static final int FD_APPLID_EXAMING                       = 4020; // 검토진행함  
	public static final int FD_APPLID_EXAMPROC                      = 4010; // 검토처리함
	public static final int FD_APPLID_EXAMPROC2                     = 4040; // 검토결제함 
	public static final int FD_APPLID_RECVWAIT                      = 5010; // 수신대기함
	public static final int FD_APPLID_RECVING                       = 5020; // 수신처리함
	public static final int FD_APPLID_RECVWAIT_DELETE               = 5030; // 수신삭제함
	/**
	 * FD_APPLID_REPLYWAIT (5070) is declared before FD_APPLID_REPLYING (5060).
	 */
	public static final int FD_APPLID_REPLYWAIT                     = 5070; // 회신대기함
	public static final int FD_APPLID_REPLYING                      = 5060; // 회신진행함
	public static final int FD_APPLID_REPLYCOMPLETE                 = 5080; // 회신완료함
	public static final int FD_APPLID_USERTEMP                      = 6010; // 임시보관함
	public static final int FD_APPLID_USERDONE                      = 6020; // 완료문서함
	public static final int FD_APPLID_USERNORMAL                    = 6030; // 일반문서함 (결재 제외)
	public static final int FD_APPLID_SENDDONE                      = 6040; // 발송문서함
	public static final int FD_APPLID_RECEIVEDONE                   = 6050; // 접수함
	                                                                
	public static final int FD_APPLID_CABINET                       = 7010; // 사용자 일반 문서함 rootFolder
	public static final int FD_APPLID_BUCABINET                     = 7020; // Business Unit Folder
	public static final int FD_APPLID_CABINETMOVEROOT               = 7030; // 문서반출정보 rootFolder (userInfo이용) created when draft
	public static final int FD_APPLID_CABINET_TO_MOVE               = 7040; // 문서반출정보 rootFolder (user개인 cabinetFolder 밑에서 검색위해 형제노드)
	public static final int FD_APPLID_CABINET_VOLROOT               = 7050; // 문서반출정보이동 보관 rootFolder (user개인 cabinetFolder 밑에서 검색위해 형제노드)
	                                                                
	//대장문서함                                                    
	public static final int FD_APPLID_LEDGERENROL                   = 8010; // 수,발신대장
	public static final int FD_APPLID_LEDGERBROAD                   = 8020; // 일상감사문서함
	/**
	 * 8022 sits next to 8020 rather than on a step of ten; FD_APPLID_DELIBERATIONAUDIT (8061) does
	 * the same beside 8060.
	 */
	public static final int FD_APPLID_LEDGERBROAD2                  = 8022; // 일상감사문서함(완성본포함)
	public static final int FD_APPLID_LEDGERCABINET                 = 8030; // 대장별 문서함
	public static final int FD_APPLID_LEDGERENROL_INFORMAL          = 8040; // 문서대장문서함
	public static final int FD_APPLID_LEDGERAGREE                   = 8050; // 증명서밝급이력함
	public static final int FD_APPLID_LEDGERAUDIT                   = 8060; // 감사결과공시대장 (구 일상감사의견서대장)
	public static final int FD_APPLID_DELIBERATIONAUDIT            	= 8061; // 심사청구 결과
	public static final int FD_APPLID_HANDOVERAPPROVAL              = 8580; // 인계인수결재문서함
	public static final int FD_APPLID_WASTEAPPROVAL                 = 8590; // 폐기기록물결재문서함
	
	//소송, 분쟁, 법률                                      
	public static final int FD_APPLID_EXAM_REPORT                   = 8100; // 소송내역 보고
	/**
	 * Each report ID is 8100 plus its number: REPORT1 is 8101 and REPORT10 is 8110.
	 */
	public static final int FD_APPLID_EXAM_REPORT1                  = 8101; // 소송내역 소송보고서
	public static final int FD_APPLID_EXAM_REPORT2                  = 8102; // 소송내역 판결문
	public static final int FD_APPLID_EXAM_REPORT3                  = 8103; // 소송내역 감정서
	public static final int FD_APPLID_EXAM_REPORT4                  = 8104; // 소송내역 법률검토의견서
	public static final int FD_APPLID_EXAM_REPORT5                  = 8105; // 소송내역 CS팀 소송보고서
	public static final int FD_APPLID_EXAM_REPORT6                  = 8106; // 소송내역 소송현황보고
	public static final int FD_APPLID_EXAM_REPORT7                  = 8107; // 소송내역 고소장
	public static final int FD_APPLID_EXAM_REPORT8                  = 8108; // 소송내역 사해행위취소청구서
	public static final int FD_APPLID_EXAM_REPORT9                  = 8109; // 소송내역 피고소장
	public static final int FD_APPLID_EXAM_REPORT10                 = 8110; // 소송내역 청구이의신청서
	                                                                     
	public static final int FD_APPLID_EXAM_ETC                      = 8200; // 소송기타문서함
	/**
	 * Same scheme as the reports: ETCn is 8200 + n, so ETC10 is 8210.
	 */
	public static final int FD_APPLID_EXAM_ETC1                     = 8201; // 소송기타 소송신청서
	public static final int FD_APPLID_EXAM_ETC2                     = 8202; // 소송기타 소장
	public static final int FD_APPLID_EXAM_ETC3                     = 8203; // 소송기타 답변서
	public static final int FD_APPLID_EXAM_ETC4                     = 8204; // 소송기타 준비서면
	public static final int FD_APPLID_EXAM_ETC5                     = 8205; // 소송기타 항소장
	public static final int FD_APPLID_EXAM_ETC6                     = 8206; // 소송기타 상고장
	public static final int FD_APPLID_EXAM_ETC7                     = 8207; // 소송기타 소송계획서
	public static final int FD_APPLID_EXAM_ETC8                     = 8208; // 소송기타 담보제공서
	public static final int FD_APPLID_EXAM_ETC9                     = 8209; // 소송기타 대여금
	public static final int FD_APPLID_EXAM_ETC10                    = 8210; // 소송기타 인지
	
	//법무기타 : 소제기명령신청서, 지급명령신청서, 배당이의신청서, 가압류신청서, 본안제기신청서, 채권가압류신청서, 위임장,
	//	위임장(치과), 위임장(인재), 준소송문서증거보전신청서

	//영업계약/인허가내역                                      
	public static final int FD_APPLID_CORP_DRAFT                    = 8510; // 영업계약/인허가내역 기안
	public static final int FD_APPLID_CORP_RECEIPT                  = 8520; // 영업계약/인허가내역 접수
	/**
	 * 8530 is not assigned; the send ID is 8540.
	 */
	public static final int FD_APPLID_CORP_SEND                     = 8540; // 영업계약/인허가내역 발송(현재미사용)
	public static final int FD_APPLID_CORP_AGREE                    = 8550; // 증명서발급이력(corp)

	// 사내문서개인화: 서식 설정 문서함
	public static final int FD_APPLID_DOCUMENTAUTHAPPROVAL          = 8900; // 사내문서개인화 승인문서

	// 문서유통
	public static final int FD_APPLID_EXCHANGE                      = 10010; // 문서유통

	// 구문서관리                                                 
	public static final int FD_APPLID_OLD_ENROL                     = 11010; // 구문서관리 기안
	public static final int FD_APPLID_OLD_SEND                      = 11020; // 구문서관리 발신
	public static final int FD_APPLID_OLD_RECV                      = 11030; // 구문서관리 접수
	public static final int FD_APPLID_OLD_TOSS                      = 11040; // 구문서관리 배부
	public static final int FD_APPLID_OLD_AGREE                     = 11050; // 구문서관리 수발신

	// 신청서관리                                                 
	public static final int FD_APPLID_OLD_EXAM                      = 11060; // 신청서관리 신청서
	public static final int FD_APPLID_OLD_AUDIT                     = 11070; // 신청서관리 심사서
	public static final int FD_APPLID_OLD_LEDGERENROL               = 11080; // 신청서관리 신청서대장
	public static final int FD_APPLID_OLD_LEDGERBROAD               = 11090; // 신청서관리 심사서대장
	public static final int FD_APPLID_OLD_LEDGERRECV                = 11100; // 신청서관리 접수대장

	//보존시스템관리                                              
	public static final int FD_APPLID_OLD_CABINET_ROOT              = 11220;//보존시스템관리 관리자폴더 root
	/**
	 * FD_APPLID_OLD_CABINET_ROOT (11220) is declared first but numbered above this one (11200) and
	 * FD_APPLID_OLD_CABINET (11210).
	 */
	public static final int FD_APPLID_OLD_BUCABINET                 = 11200;//보존시스템관리 대장별 관리자 폴더
	public static final int FD_APPLID_OLD_CABINET                   = 11210;//보존시스템관리 관리자폴더(시스템)

	// 구문서(항공사)                                              
	public static final int FD_APPLID_OLD_ENROL_AIR                 = 11310; // 구문서관리 기안
	/**
	 * These and FD_APPLID_OLD_ENROL_AIR carry the labels of FD_APPLID_OLD_ENROL through
	 * FD_APPLID_OLD_RECV but are separate IDs: 11310 against 11010, and so on.
	 */
	public static final int FD_APPLID_OLD_SEND_AIR                  = 11320; // 구문서관리 발신
	public static final int FD_APPLID_OLD_RECV_AIR                  = 11330; // 구문서관리 접수
	public static final int FD_APPLID_OLD_REPORT_AIR                = 11340; // 구문서관리 보고/토스
	/**
	 * A different ID from FD_APPLID_LEDGERPLAN1 (14000) despite the similar name.
	 */
	public static final int FD_APPLID_OLD_LEDGERPLAN1              	= 11350; // 보존기간연장대장

	//자원관리
	public static final int FD_APPLID_RESRC_PROD_REPORT				= 25001; 	// 제품구매
	/**
	 * 25001 to 25004 and 26001 to 26003 start at 1 above their base, and no 25000 or 26000 ID is
	 * defined.
	 */
	public static final int FD_APPLID_RESRC_PROD_STAT				= 25002; 	// 제품재고
	public static final int FD_APPLID_RESRC_PROD_LOG				= 25003; 	// 제품불출
	public static final int FD_APPLID_RESRC_PROD_INFO_LOG			= 25004; 	// 제품입고


	public static final int FD_APPLID_RESRC_TRANS_REPORT			= 26001; 	// 이관대상
	public static final int FD_APPLID_RESRC_TRANS_EFILE				= 26002; 	// 이관전자파일
	public static final int FD_APPLID_RESRC_TRANS_LOG				= 26003; 	// 이관이력
	
	                                           
	/**
	 * Declared after the 25000 and 26000 IDs but numbered 14000 to 14300.
	 */
	public static final int FD_APPLID_LEDGERPLAN1                  = 14000; // 변경,폐기대상기록물
	public static final int FD_APPLID_LEDGERNOTICE                 = 14100; // 공개여부결정지
	public static final int FD_APPLID_LEDGERPUBLIC                 = 14200; // 일반문서(공개) 대장
	/**
	 * Carries the same comment as FD_APPLID_LEDGERPUBLIC but is a different ID, 14300 against
	 * 14200.
	 */
	public static final int FD_APPLID_PRINTSAVELOG                 = 14300; // 일반문서(공개) 대장

	public static final int FD_APPLID_LEDGERDIST                   = 15000; // 배부대장
	//기타                                      
	public static final int FD_APPLID_BBS_ENFORCE                   = 15100; // 게시판 강제 등록

	//for dev-pid-set
	public static final int FD_APPLID_CUSTOM_FLDR                   = 100; // 시스템에서 제공되는 값이 아닌 custom한 값 pid-set 네임스페이스 밑으로 갖다전다
}
