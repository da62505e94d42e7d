package com.hs.gw.appr.consts;

/**
 * Column indexes for each record type. Each group starts at 0 and runs without gaps, and its
 * *_LAST value is the column count, so it can size an array. For example, CIDAI_LAST = 82 covers
 * indexes 0 to 81. Groups reuse the same numbers, so an index is only meaningful with its own
 * group. Interface fields are compile-time constants and are copied into the classes that use
 * them, so changing a value means recompiling every user.
 */
public interface ApprCid {

	/**
	 * ApprovalInfo
	 */
	short CIDAI_APPRID					= 0;
	/**
	 * ApprovalInfo indexes. Inserting a column here shifts every later index and CIDAI_LAST, so
	 * new columns go at the end.
	 */
	short CIDAI_ORGAPPRID				= 1;
	short CIDAI_REJECTEDAPPRID			= 2;
	short CIDAI_REGNO					= 3;
	short CIDAI_TITLE					= 4;
	short CIDAI_ENFORCEKEEPPERIOD		= 5;
	short CIDAI_KEEPPERIOD				= 6;
	short CIDAI_SECURITYLEVEL			= 7;
	short CIDAI_SECURITYEXPIREDATE		= 8;
	short CIDAI_PUBLICATION				= 9;
	short CIDAI_FORMID					= 10;
	short CIDAI_FORMNAME				= 11;
	short CIDAI_WORDTYPE				= 12;
	short CIDAI_DRAFTDATE				= 13;
	short CIDAI_DRAFTERID				= 14;
	short CIDAI_DRAFTERNAME				= 15;
	short CIDAI_DRAFTDEPTID				= 16;
	short CIDAI_DRAFTDEPTNAME			= 17;
	short CIDAI_ORGDRAFTDEPTID			= 18;
	short CIDAI_ORGDRAFTDEPTNAME		= 19;
	short CIDAI_AUDITTYPE				= 20;
	short CIDAI_AUDITNO					= 21;
	short CIDAI_URGENTFLAG				= 22;
	short CIDAI_PASSWORDFLAG			= 23;
	short CIDAI_ATTACHFLAG				= 24;
	short CIDAI_DOCATTR					= 25;
	short CIDAI_EXTERNALDOCFLAG			= 26;
	short CIDAI_EDMSFLAG				= 27;
	short CIDAI_KMSFLAG					= 28;
	short CIDAI_SAVEDEPTID				= 29;
	short CIDAI_FOLDERID				= 30;
	short CIDAI_APPROVALDATE			= 31;
	short CIDAI_APPROVALTYPE			= 32;
	short CIDAI_APPROVALSTATUS			= 33;
	short CIDAI_LASTSIGNERID			= 34;
	short CIDAI_LASTSIGNERNAME			= 35;
	short CIDAI_ENFORCEDATE				= 36;
	short CIDAI_SENDDATE				= 37;
	short CIDAI_REGCLASS				= 38;
	short CIDAI_DETACHEDDOCNO			= 39;
	short CIDAI_CLASSIFICATIONNO		= 40;
	short CIDAI_PAGECNT					= 41;
	//환경설정에서 제외 필요 - Start
	short CIDAI_DRAFTSRC				= 42;
	//환경설정에서 제외 필요 - End
	short CIDAI_DOCREGNO				= 43;
	short CIDAI_ORGREGNO				= 44;
	short CIDAI_BROADNO					= 45;
	short CIDAI_BIZUNITCD				= 46;
	short CIDAI_SPECIALDOC				= 47;
	short CIDAI_PUBLICATIONFLAG			= 48;
	short CIDAI_PUBLICRESTRIC			= 49;
	short CIDAI_ATTACHCNT				= 50;
	short CIDAI_ELECTRONICDOCFLAG		= 51;
	//환경설정에서 제외 필요 - Start
	short CIDAI_MODIFYFLAG				= 52;
	short CIDAI_REJECTFLAG				= 53;
	short CIDAI_DOCREGSTATUS			= 54;
	short CIDAI_SPECIALLIST1			= 55;
	short CIDAI_SPECIALLIST2			= 56;
	short CIDAI_SPECIALLIST3			= 57;
	short CIDAI_DOCCOPYFLAG				= 58;
	short CIDAI_INDEXDATE				= 59;
	//환경설정에서 제외 필요 - End
	short CIDAI_NUMATTR					= 60;
	short CIDAI_AVCONTENTSUMMARY		= 61;
	short CIDAI_AVTYPE					= 62;
	short CIDAI_RECEIVERS               = 63;
	short CIDAI_DELETECOMMENT			= 64;
	short CIDAI_ORGDRAFTERID			= 65;
	short CIDAI_ORGDRAFTERNAME			= 66;
	short CIDAI_USERDEPTID				= 67;
	short CIDAI_USERDEPTNAME			= 68;
	short CIDAI_AUDITSTATUS				= 69;
	short CIDAI_SENDID					= 70;
	short CIDAI_RETURNDUEDATE			= 71;		// 수신 회신완료일자
	short CIDAI_DOCTYPE					= 72;		// 문서 타입 : NCA= 1(공문), NOR= 2(문서), NPP= 4(품의), NCM= 5(의견), FAKE=9(가상결재)
	short CIDAI_DRAFTAPPRID				= 73;		// 기안자결재아이디
	short CIDAI_ORGDOCREGNO				= 74;		// 화물통관관련 시행문번호
	short CIDAI_NONPUBLICFLAG			= 75;		// 비공개외부수신이 있는지 여부
	short CIDAI_NONPUBLICDATE			= 76;		// 비공개외부수신 취소한 일자
	short CIDAI_BBSHOMEPAGEFLAG			= 77;		// 게시판으로 등록이 되었는지 여부
	
	/**DAS 이관 문서 수정정보 - Start*/
	short CIDAI_STAMPNAME				= 78;		// 직인명
	short CIDAI_PICTUREINFO				= 79;
	short CIDAI_MANUALREGISTCAUSE		= 80;		// 수기등록사유
	/**
	 * A new ApprovalInfo column would take 82, and CIDAI_LAST would move to 83.
	 */
	short CIDAI_TAXBIZFLAG				= 81;		// 전자세금
	/**DAS 이관 문서 수정정보 - End*/
	
	short CIDAI_LAST					= 82;

	
	/**
	 * ExamInfo
	 */
	short CIDEI_APPRID					= 0;
	/**
	 * ExamInfo uses indexes 0 to 7, so its arrays hold 8 columns.
	 */
	short CIDEI_REQUESTERID				= 1;
	short CIDEI_REQUESTERNAME			= 2;
	short CIDEI_REQUESTDATE				= 3;
	short CIDEI_EXAMDATE				= 4;
	short CIDEI_ENFORCETYPE				= 5;
	short CIDEI_EXAMSTATUS				= 6;
	short CIDEI_REQUESTDEPTID			= 7;
	short CIDEI_LAST					= 8;
	
	
	/**
	 * Approval
	 */
	short CIDAP_APPRID					= 0;
	/**
	 * Approval uses indexes 0 to 5, so it has 6 columns.
	 */
	short CIDAP_LINETYPE				= 1;
	short CIDAP_SEQ						= 2;
	short CIDAP_LINESEQ					= 3;
	short CIDAP_APPROVALTYPE			= 4;
	short CIDAP_APPROVALSTATUS			= 5;
	short CIDAP_LAST					= 6;


	/**
	 * PartInfo
	 */
	short CIDPA_APPRID					= 0;
	/**
	 * PartInfo uses indexes 0 to 24, so CIDPA_LAST is 25.
	 */
	short CIDPA_SIGNERSEQ				= 1;
	short CIDPA_LINETYPE				= 2;
	short CIDPA_SEQ						= 3;
	short CIDPA_SIGNERTYPE				= 4;
	short CIDPA_APPROVALTYPE			= 5;
	short CIDPA_APPROVALSTATUS			= 6;
	short CIDPA_POSITION				= 7;
	short CIDPA_SIGNERID				= 8;
	short CIDPA_SIGNERNAME				= 9;
	short CIDPA_SIGNERLEVEL				= 10;
	short CIDPA_ABSENTFLAG				= 11;
	short CIDPA_ORGSIGNERID				= 12;
	short CIDPA_ORGSIGNERNAME			= 13;
	short CIDPA_SIGNLESSCODE			= 14;
	short CIDPA_SIGNDATE				= 15;
	short CIDPA_DUEDATE					= 16;
	short CIDPA_CELLNAME				= 17;
	short CIDPA_SIGNERID2				= 18;
	short CIDPA_SIGNERNAME2				= 19;
	short CIDPA_SIGNERREGNO				= 20;
	short CIDPA_SERVERID				= 21;
	short CIDPA_COMMONCOMMENT			= 22;          // 종합의견
	short CIDPA_ARRIVALDATE   			= 23;
	short CIDPA_PARTATTR                    = 24;
	short CIDPA_LAST					= 25;
	
	
	/**
	 * DocumentObject
	 */
	short CIDDO_OBJECTID				= 0;
	/**
	 * DocumentObject has no apprId column, and its object id sits at index 0.
	 */
	short CIDDO_OBJECTNAME				= 1;
	short CIDDO_PAGECNT					= 2;
	short CIDDO_FILENAME				= 3;
	short CIDDO_FILESIZE				= 4;		//파일 사이즈
	short CIDDO_CHECKOUTFLAG			= 5;
	short CIDDO_CHECKOUTUSERID			= 6;
	short CIDDO_CHECKOUTDATE			= 7;
	short CIDDO_ENTRYUSERID				= 8;
	short CIDDO_ENTRYDATE				= 9;
	short CIDDO_SRCOBJECTID				= 10;
	short CIDDO_DOCUMENTTYPE			= 11;
	short CIDDO_SAVEMODE				= 12;
	short CIDDO_LAST					= 13;


	/**
	 * DocumentContent
	 */
	short CIDCO_CONTENTID				= 0;
	/**
	 * In DocumentContent the apprId is at index 1, because the content id takes index 0.
	 */
	short CIDCO_APPRID					= 1;
	short CIDCO_CONTENTTITLE			= 2;
	short CIDCO_RECEIPTTYPE				= 3;
	short CIDCO_ENFORCETYPE				= 4;
	short CIDCO_FORMID					= 5;
	short CIDCO_FORMNAME				= 6;
	short CIDCO_STAMPNAME				= 7;		// 최종(또는 추가)날인자 정보
	short CIDCO_LAST					= 8;


	/**
	 * ApprovalHistory
	 */
	short CIDAH_APPRID					= 0;
	/**
	 * From 2 to 15 the columns come in O/N pairs, with O at the even index and N at the next odd
	 * one (for example OTITLE 4 and NTITLE 5). Adding a pair must keep that pattern and move
	 * UPDCAUSE and everything after it.
	 */
	short CIDAH_UPDDATE					= 1;
	short CIDAH_OENTRYDATE				= 2;
	short CIDAH_NENTRYDATE				= 3;
	short CIDAH_OTITLE					= 4;
	short CIDAH_NTITLE					= 5;
	short CIDAH_OPAGECNT				= 6;
	short CIDAH_NPAGECNT				= 7;
	short CIDAH_OLASTSIGNER				= 8;
	short CIDAH_NLASTSIGNER				= 9;
	short CIDAH_ODRAFTERNAME			= 10;
	short CIDAH_NDRAFTERNAME			= 11;
	short CIDAH_OENFORCEDATE			= 12;
	short CIDAH_NENFORCEDATE			= 13;
	short CIDAH_ORECEIVER				= 14;
	short CIDAH_NRECEIVER				= 15;
	short CIDAH_UPDCAUSE				= 16;
	short CIDAH_UPDUSERID				= 17;
	short CIDAH_UPDUSERNAME				= 18;
	short CIDAH_LAST					= 19;


	/**
	 * PrivateVariable
	 */
	short CIDPV_APPRID					= 0;
	/**
	 * PrivateVariable stores name/value rows, using 3 columns per row.
	 */
	short CIDPV_VARNAME					= 1;
	short CIDPV_VARVALUE				= 2;
	short CIDPV_LAST					= 3;

	//Start: 변경이력기능=========================================================================
	/**
	 * ExamDetailInfo
	 */
	short CIDED_EXDETAILID				= 0;
	/**
	 * In ExamDetailInfo the apprId is index 1, not 0 as in most groups, because the detail id
	 * comes first. CIDED_LAST = 33 includes the twenty spare attribute columns from 13 to 32.
	 */
	short CIDED_APPRID					= 1;		// 결재문서ID	String
	short CIDED_SIGNERSEQ				= 2;        // 결재자순번	String
	short CIDED_LINETYPE  				= 3;		// 결재선종류	String
	short CIDED_SEQ						= 4;		// 결재선 순번	String
	short CIDED_POSITION				= 5;		// 결재자직위		String
	short CIDED_SIGNERID				= 6;		// 결재자ID	String
	short CIDED_SIGNERNAME				= 7;		// 결재자명	String
	short CIDED_EXAMNUM					= 8;		// 능률지수	String
	short CIDED_SIGNERTYPE				= 9;		// 결재자유형		String
	short CIDED_EXAMSEQUENCE			= 10;		// 붙임순번		String
	short CIDED_REPORTETCTYPEID			= 11;		// 결재문서타입ID	String
	short CIDED_REPORTETCTYPE			= 12;		// 결재문서타입명	String
	short CIDED_ATTRIBUTE1				= 13;		// 예비컬럼1		String
	short CIDED_ATTRIBUTE2				= 14;		// 예비컬럼2		String
	short CIDED_ATTRIBUTE3				= 15;		// 예비컬럼3		String
	short CIDED_ATTRIBUTE4				= 16;		// 예비컬럼4		String
	short CIDED_ATTRIBUTE5				= 17;		// 예비컬럼5		String
	short CIDED_ATTRIBUTE6				= 18;		// 예비컬럼6		String
	short CIDED_ATTRIBUTE7				= 19;		// 예비컬럼7		String
	short CIDED_ATTRIBUTE8				= 20;		// 예비컬럼8		String
	short CIDED_ATTRIBUTE9				= 21;		// 예비컬럼9		String
	short CIDED_ATTRIBUTE10				= 22;		// 예비컬럼10		String
	short CIDED_ATTRIBUTE11				= 23;		// 예비컬럼11		String
	short CIDED_ATTRIBUTE12				= 24;		// 예비컬럼12		String
	short CIDED_ATTRIBUTE13				= 25;		// 예비컬럼13		String
	short CIDED_ATTRIBUTE14				= 26;		// 예비컬럼14		String
	short CIDED_ATTRIBUTE15				= 27;		// 예비컬럼15		String
	short CIDED_ATTRIBUTE16				= 28;		// 예비컬럼16		String
	short CIDED_ATTRIBUTE17				= 29;		// 예비컬럼17		String
	short CIDED_ATTRIBUTE18				= 30;		// 예비컬럼18		String
	short CIDED_ATTRIBUTE19				= 31;		// 예비컬럼19		String
	short CIDED_ATTRIBUTE20				= 32;		// 예비컬럼20		String
	short CIDED_LAST					= 33;

    //End:==========================================================================================================================
    short CIDDA_APPRID					= 0;		// 문서ID
	/**
	 * Permission columns for a document, using indexes 0 to 8, so there are 9 columns.
	 */
	short CIDDA_OWNERID					= 1;		// 소유자/권한자 ID
	short CIDDA_OWNERNAME				= 2;		// 소유자/권한자 이름
	short CIDDA_OWNERTYPE				= 3;		// 권한소속 T(Tenat), M(부문), D(부서), U(사용자), I(개별문서)
	short CIDDA_AUTHMNG					= 4;		// 권한관리
	short CIDDA_LISTVIEW				= 5;		// 목록보기
	short CIDDA_BODYVIEW				= 6;		// 문서보기
	short CIDDA_BODYMODIFY				= 7;		// 수정
	short CIDDA_BODYDELETE				= 8;		// 삭제
	short CIDDA_LAST					= 9;

    /**
     * Non-public columns use indexes 0 to 4, so there are 5 columns.
     */
    short CIDNP_APPRID					= 0;		// 결재문서ID
	short CIDNP_NPFLAG					= 1;		// 비공개 플래그
	short CIDNP_NPNO					= 2;		// 비공개 번호
	short CIDNP_NPTITLE					= 3;		// 비공개제목
	short CIDNP_NPETC					= 4;		// 제어부
	short CIDNP_LAST					= 5;        // 최종
}
