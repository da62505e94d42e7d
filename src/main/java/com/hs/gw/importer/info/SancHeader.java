/*
 * Decodes one approval header record from a binary stream into public fields. Plain values are
 * read in a fixed order through MarshalUtils, while each HS_ID and HDDate field reads itself from
 * the same stream. The ulNgVer value picks the string widths for department and signer names and
 * decides whether the trailing block after hsPrevRejectID is read. Reads are strictly sequential,
 * so the caller must position the stream at the start of the record.
 */
package com.hs.gw.importer.info;

import com.hs.frmwk.hnet.util.MarshalUtils;
import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;

import java.io.InputStream;

import org.apache.log4j.Logger;

/**
 * Strings start as empty strings, except szSubjects, which stays null until unmarshal runs. Dates
 * start as HDDate(0) and numbers start at 0. Fields that a version's branch does not read keep
 * these starting values.
 */
public class SancHeader	{

	// 메시지 ID
	public HS_ID	hsMsgID	=	new	HS_ID();
	// 결재종류
	public int	ulSancType;
	// 완료/진행중/반려/취소완료/열람전
	public int	ulSancStatus;
	// 작성자Order 포인터
	public short	uwCrtSignerPtr;
	// 결재제목
	public String	szSubjects;
	// 기안자 Eagle ID
	public HS_ID	hsDrafterID	=	new	HS_ID();
	// 기안자이름
	public String	szDrafterName	=	"";
	// 기안부서 Eagle ID
	public HS_ID	hsDraftDeptID	=	new	HS_ID();
	// 기안부서이름
	public String	szDraftDeptName	=	"";
	// 저장준비 부서 Eagle ID
	public HS_ID	hsSaveDeptID	=	new	HS_ID();
	// 키워드
	public String	szKeyword	=	"";
	// 보존년
	public short	uwStoreYear;
	// 기안일
	public HDDate	tDraftDate	=	new	HDDate(0);
	// 완료일자
	public HDDate 	tSignDate	=	new	HDDate(0);
	// 보안
	public short	uwSecurity;
	// 결재자수(동기화용)
	public short	uwSignerCount;
	// 첨부문서수
	public short	uwAttachCount;
	// 수신부서수
	public short	uwRecDeptCount;
	// 서류번호
	public String	szPaperNo	=	"";
	// 발신번호(외부만)
	public int	ulPaperNo;
	// 발신기관Eagle ID
	public HS_ID	hsOrgID	=	new	HS_ID();
	// 발신부서 Eagle ID
	public HS_ID	hsReadyID	=	new	HS_ID();
	// 발신부서명
	public String	szReadyDeptName	=	"";
	// 보존처리부서명
	public String	szSaveDeptName	=	"";
	// 상급부서 Eagle ID
	public HS_ID	hsParentDeptID	=	new	HS_ID();
	// 상급부서명
	public String	szParentDeptName	=	"";
	// 기관소재지부서 Eagle ID
	public HS_ID	hsOrgGianDeptID	=	new	HS_ID();
	// 기관소재지부서명
	public String	szOrgGianDeptName	=	"";
	// 최종결재자 Eagle ID
	public HS_ID	hsLastSignerID	=	new	HS_ID();
	// 최종결재자명
	public String	szLastSignerName	=	"";
	// 접수번호
	public int	ulReceiptNo;
	// 감사부서결재번호
	public int	ulAuditNo;
	// 양식 ID
	public HS_ID	hsFormID	=	new	HS_ID();
	// 양식명
	public String	szFormName	=	"";
	// 클라이언트 관리시작일
	public HDDate 	tControlClientDate	=	new	HDDate(0);
	// 클라이언트 관리재결정일
	public HDDate 	tControlFinishDate	=	new	HDDate(0);
	// 클라이언트 관리조치일
	public HDDate 	tActionDate	=	new	HDDate(0);
	// 감사부서
	public HS_ID	hsAuditDeptID	=	new	HS_ID();
	// 반려자 Eagle ID
	public HS_ID	hsPrevRejectID	=	new	HS_ID();
	// 보안설정일
	public HDDate 	tSecurityDate	=	new	HDDate(0);
	// 전결여부
	public short	uwJeonkyulFlag;
	
	// 공개정보
	public String	szPublicFlag	=	"";
	// 기능성기록물 구분
	public String	szClassCode	=	"";
	// 보존연한
	public short	uwStoreYear2;
	// 비밀등급
	public short	uwSecurity2;
	

	/**
	 *
	 * @param	ois	입력 스트림
	 * @param	ulNgVer	데이터 버전
	 *
	 */
	public	void unmarshal( InputStream ois , int	ulNgVer )	{

		// The read order is the record layout itself. Moving, adding or dropping any read shifts
		// every later field onto the wrong bytes.
		hsMsgID.unmarshal(ois);
		
		// The isDebugEnabled guard skips the string concatenation when debug logging is off. The
		// same pattern follows each read in this method.
		if(logger.isDebugEnabled())
			logger.debug("sancHeader.hsMsgID"+hsMsgID);
		
		ulSancType	=	MarshalUtils.unmarshalInt(ois);

		if(logger.isDebugEnabled())
			logger.debug("sancHeader.ulSancType"+ulSancType);

		ulSancStatus	=	MarshalUtils.unmarshalInt(ois);

		if(logger.isDebugEnabled())
			logger.debug("sancHeader.ulSancStatus"+ulSancStatus);

		uwCrtSignerPtr	=	MarshalUtils.unmarshalShort(ois);
		
		if(logger.isDebugEnabled())
			logger.debug("sancHeader.uwCrtSignerPtr"+uwCrtSignerPtr);
		
		// The subject width is 100 for every version, unlike the department-name widths further
		// down.
		szSubjects	=	MarshalUtils.unmarshalString(ois , 100 ) ;

		if(logger.isDebugEnabled())
			logger.debug("sancHeader.szSubjects"+szSubjects);
		
		hsDrafterID.unmarshal(ois);

		if(logger.isDebugEnabled())
			logger.debug("sancHeader.hsDrafterID"+hsDrafterID);
		
		szDrafterName	=	MarshalUtils.unmarshalString(ois , 32 ) ;

		if(logger.isDebugEnabled())
			logger.debug("sancHeader.szDrafterName"+szDrafterName);
		
		hsDraftDeptID.unmarshal(ois);

		// 50버젼부터는 DeptName은 64이다.
		if(ulNgVer >= 50) {
			szDraftDeptName = MarshalUtils.unmarshalString( ois , 64 );
		}
		else {
			// Versions below 50 take this branch. For example, ulNgVer 49 reads the drafting
			// department name at width 128, while ulNgVer 50 reads it at width 64.
			szDraftDeptName = MarshalUtils.unmarshalString( ois , 128 );
		}
		
		if(logger.isDebugEnabled())
			logger.debug("sancHeader.szDraftDeptName"+szDraftDeptName);
		
		hsSaveDeptID.unmarshal(ois);

		if(logger.isDebugEnabled())
			logger.debug("sancHeader.hsSaveDeptID"+hsSaveDeptID);
		
		// The keyword is read at width 21.
		szKeyword	=	MarshalUtils.unmarshalString(ois , 21 ) ;

		if(logger.isDebugEnabled())
			logger.debug("sancHeader.szKeyword"+szKeyword);
		
		uwStoreYear	=	MarshalUtils.unmarshalShort(ois);

		if(logger.isDebugEnabled())
			logger.debug("sancHeader.uwStoreYear"+uwStoreYear);
		
		tDraftDate.unmarshal(ois);

		if(logger.isDebugEnabled())
			logger.debug("sancHeader.tDraftDate"+tDraftDate);
		
		tSignDate.unmarshal(ois);

		if(logger.isDebugEnabled())
			logger.debug("sancHeader.tSignDate"+tSignDate);
		
		uwSecurity	=	MarshalUtils.unmarshalShort(ois);

		if(logger.isDebugEnabled())
			logger.debug("sancHeader.uwSecurity"+uwSecurity);
		
		uwSignerCount	=	MarshalUtils.unmarshalShort(ois);

		if(logger.isDebugEnabled())
			logger.debug("sancHeader.uwSignerCount"+uwSignerCount);
		
		uwAttachCount	=	MarshalUtils.unmarshalShort(ois);

		if(logger.isDebugEnabled())
			logger.debug("sancHeader.uwAttachCount"+uwAttachCount);
		
		uwRecDeptCount	=	MarshalUtils.unmarshalShort(ois);

		if(logger.isDebugEnabled())
			logger.debug("sancHeader.uwRecDeptCount"+uwRecDeptCount);
		
		// szPaperNo is a 100-wide string, and the ulPaperNo int read after it is a separate field.
		// Both must be read in this order.
		szPaperNo	=	MarshalUtils.unmarshalString(ois , 100 ) ;

		if(logger.isDebugEnabled())
			logger.debug("sancHeader.szPaperNo"+szPaperNo);
		
		ulPaperNo	=	MarshalUtils.unmarshalInt(ois);

		if(logger.isDebugEnabled())
			logger.debug("sancHeader.ulPaperNo"+ulPaperNo);
		
		hsOrgID.unmarshal(ois);

		if(logger.isDebugEnabled())
			logger.debug("sancHeader.hsOrgID"+hsOrgID);
		
		hsReadyID.unmarshal(ois);

		if(logger.isDebugEnabled())
			logger.debug("sancHeader.hsReadyID"+hsReadyID);
		
		// 5.0 이전 버전은 부서명/최종결재자명 길이가 128이고 보안설정일 이후 필드가 없다.
		if (ulNgVer >= 50) {

			// From version 50, the issuing, saving, parent and organisation department names all
			// use width 64, and the last signer name uses width 32.
			szReadyDeptName = MarshalUtils.unmarshalString( ois , 64 ) ;
			if (logger.isDebugEnabled())
				logger.debug("sancHeader.szReadyDeptName" + szReadyDeptName);
			szSaveDeptName = MarshalUtils.unmarshalString( ois , 64 ) ;
			if (logger.isDebugEnabled())
				logger.debug("sancHeader.szSaveDeptName" + szSaveDeptName);

			hsParentDeptID.unmarshal(ois);
			if (logger.isDebugEnabled())
				logger.debug("sancHeader.hsParentDeptID" + hsParentDeptID);
			szParentDeptName = MarshalUtils.unmarshalString( ois , 64 );
			if (logger.isDebugEnabled())
				logger.debug("sancHeader.szParentDeptName" + szParentDeptName);

			hsOrgGianDeptID.unmarshal(ois);
			if (logger.isDebugEnabled())
				logger.debug("sancHeader.hsOrgGianDeptID" + hsOrgGianDeptID);
			szOrgGianDeptName = MarshalUtils.unmarshalString( ois , 64 ) ;
			if (logger.isDebugEnabled())
				logger.debug("sancHeader.szOrgGianDeptName"	+ szOrgGianDeptName);

			hsLastSignerID.unmarshal(ois);
			if (logger.isDebugEnabled())
				logger.debug("sancHeader.hsLastSignerID" + hsLastSignerID);
			// The last signer name is 32 wide here, but 128 wide in the pre-50 branch.
			szLastSignerName = MarshalUtils.unmarshalString( ois , 32 ) ;
			if (logger.isDebugEnabled())
				logger.debug("sancHeader.szLastSignerName" + szLastSignerName);
			ulReceiptNo = MarshalUtils.unmarshalInt(ois);
			if (logger.isDebugEnabled())
				logger.debug("sancHeader.ulReceiptNo" + ulReceiptNo);
			ulAuditNo = MarshalUtils.unmarshalInt(ois);
			if (logger.isDebugEnabled())
				logger.debug("sancHeader.ulAuditNo" + ulAuditNo);
			hsFormID.unmarshal(ois);
			if (logger.isDebugEnabled())
				logger.debug("sancHeader.hsFormID" + hsFormID);
			szFormName = MarshalUtils.unmarshalString( ois , 100 ) ;
			if (logger.isDebugEnabled())
				logger.debug("sancHeader.szFormName" + szFormName);
			tControlClientDate.unmarshal(ois);
			if (logger.isDebugEnabled())
				logger.debug("sancHeader.tControlClientDate"
						+ tControlClientDate);
			tControlFinishDate.unmarshal(ois);
			if (logger.isDebugEnabled())
				logger.debug("sancHeader.tControlFinishDate"
						+ tControlFinishDate);
			tActionDate.unmarshal(ois);
			if (logger.isDebugEnabled())
				logger.debug("sancHeader.tActionDate" + tActionDate);
			hsAuditDeptID.unmarshal(ois);
			if (logger.isDebugEnabled())
				logger.debug("sancHeader.hsAuditDeptID" + hsAuditDeptID);
			hsPrevRejectID.unmarshal(ois);
			if (logger.isDebugEnabled())
				logger.debug("sancHeader.hsPrevRejectID" + hsPrevRejectID);
			// tSecurityDate and every field after it exist only in the version-50 layout. The
			// pre-50 branch stops at hsPrevRejectID.
			tSecurityDate.unmarshal(ois);
			if (logger.isDebugEnabled())
				logger.debug("sancHeader.tSecurityDate" + tSecurityDate);
			uwJeonkyulFlag = MarshalUtils.unmarshalShort(ois);
			if (logger.isDebugEnabled())
				logger.debug("sancHeader.uwJeonkyulFlag" + uwJeonkyulFlag);
			// The public flag is read at width 14, and the class code after it at width 32.
			szPublicFlag = MarshalUtils.unmarshalString( ois, 14 ) ;
			if (logger.isDebugEnabled())
				logger.debug("sancHeader.szPublicFlag" + szPublicFlag);
			szClassCode = MarshalUtils.unmarshalString( ois, 32 ) ;
			if (logger.isDebugEnabled())
				logger.debug("sancHeader.szClassCode" + szClassCode);
			// uwStoreYear2 and uwSecurity2 are the last two shorts of the version-50 record.
			// Nothing more is read after them.
			uwStoreYear2 = MarshalUtils.unmarshalShort(ois);	
			if(logger.isDebugEnabled())
                logger.debug("sancHeader.uwStoreYear2 = "+uwStoreYear2) ;
	        uwSecurity2 = MarshalUtils.unmarshalShort(ois);
	        if(logger.isDebugEnabled())	
	                logger.debug("sancHeader.uwSecurity2 = "+uwSecurity2);		
						
		} else {

			// The pre-50 layout uses width 128 for every name, including the last signer name, and
			// logs none of its fields.
			szReadyDeptName = MarshalUtils.unmarshalString( ois , 128 ) ;
			szSaveDeptName = MarshalUtils.unmarshalString( ois , 128 ) ;
			hsParentDeptID.unmarshal(ois);
			szParentDeptName = MarshalUtils.unmarshalString( ois , 128 ) ;
			hsOrgGianDeptID.unmarshal(ois);
			szOrgGianDeptName = MarshalUtils.unmarshalString( ois , 128 ) ;
			hsLastSignerID.unmarshal(ois);
			szLastSignerName = MarshalUtils.unmarshalString( ois , 128 ) ;
			ulReceiptNo = MarshalUtils.unmarshalInt(ois);
			ulAuditNo = MarshalUtils.unmarshalInt(ois);
			hsFormID.unmarshal(ois);
			szFormName = MarshalUtils.unmarshalString( ois , 100 );
			tControlClientDate.unmarshal(ois);
			tControlFinishDate.unmarshal(ois);
			tActionDate.unmarshal(ois);
			hsAuditDeptID.unmarshal(ois);
			// After this read the method returns without touching tSecurityDate, uwJeonkyulFlag,
			// szPublicFlag, szClassCode, uwStoreYear2 or uwSecurity2. On a fresh object these
			// remain HDDate(0), 0 or the empty string. On an object reused after a version-50
			// read, they keep the earlier record's values.
			hsPrevRejectID.unmarshal(ois);
		}

	}

	/**
	 * One logger is shared by all instances and used only by unmarshal's debug output.
	 */
	static Logger logger = Logger.getLogger( SancHeader.class );
}
