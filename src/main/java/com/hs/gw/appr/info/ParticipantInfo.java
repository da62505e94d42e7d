/*
 * Holds one participant of an approval line (a signer or receiving department) as public fields
 * that mirror the 25 column names in decFNames, with table ID 3. The static block resolves those
 * names to reflection fields once, getDeclaredFields hands them out, and getParamValue returns the
 * value for a column index in the same order. Predicates classify the participant by comparing
 * ulApprovalType, ulApprovalStatus, cLineType, fAbsentFlag and szPartAttr against fixed codes.
 * Status setters write through SetField.setAttr by column index, where 6 is ulApprovalStatus and
 * 15 is tSignDate. fireCompletion picks a completion path by approval type: folder creation,
 * receive-info deletion and a document registration number update.
 */
package com.hs.gw.appr.info;

import com.hs.frmwk.util.ClassUtils;
import com.hs.gw.appr.bizproc.ApprovalCompleteUtil;
import com.hs.gw.appr.bizproc.FolderUtil;
import com.hs.gw.appr.bizproc.SetField;
import com.hs.gw.appr.consts.ApprCid;
import com.hs.gw.common.BizObj;
import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.TableAttr;
import com.hs.gw.send.bizproc.SendUtil;
import com.hs.gw.service.tmanager.TManagerIF;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.BitSet;

import org.apache.log4j.Logger;

public class ParticipantInfo extends BizObj implements Serializable, ApprCid ,TableAttr
{
    static Logger logger = Logger.getLogger( ParticipantInfo.class );

	static final long serialVersionUID = 6005002000L;

    /**
     * The order here must match the case numbers in getParamValue and the column indexes passed to
     * SetField.setAttr; reordering an entry shifts every later index.
     */
    private static final String[] decFNames = {"hsApprID", "uwSignerSeq", "cLineType", "uwSeq", "ulSignerType", "ulApprovalType", "ulApprovalStatus", "szPosition", "hsSignerID", "szSignerName", "uwSignerLevel", "fAbsentFlag", "hsOrgSignerID", "szOrgSignerName", "szSignlessCode", "tSignDate", "tDueDate", "szCellName", "hsSignerID2", "szSignerName2", "szSignerRegNo", "nServerID", "szCommonComment", "tArrivalDate", "szPartAttr" };
    /**
     * Stays null if the lookup throws, because the error is only logged, so getDeclaredFields
     * would then return null.
     */
    private static Field[] decFields = null;
    static
    {
        try
        {
            decFields = ClassUtils
                .getFields( ParticipantInfo.class, decFNames );
        }
        catch ( Exception e )
        {
            logger.error( "[ParticipantInfo.decFields]", e );
        }
    }

    @Override
    public Field[] getDeclaredFields()
    {
        return decFields;
    }


	
	public HS_ID hsApprID;
	public short uwSignerSeq;
	public byte cLineType; // 결재선구분(1:결재선 3:공람선)
	public short uwSeq ; // 결재순번 
	public int ulSignerType; // 결재자유형 (1 개인 2 부서)
	public int ulApprovalType; // 결재유형 
	public int ulApprovalStatus; // 결재상태
	public String szPosition; // 직위명
	public HS_ID hsSignerID; // 결재자ID
	public String szSignerName; // 결재자명
	public short uwSignerLevel; // 결재자직위
	public byte fAbsentFlag ; // 대결여부
	public HS_ID hsOrgSignerID; // 대결원결재자ID 
	public String szOrgSignerName; // 대결원결재자명 
	public String szSignlessCode; // 서명없는결재.구분코드
	public HDDate tSignDate; // 서명일자
	public HDDate tDueDate; // 서명 기한일자 , 일정등록 연동옵션시
	public String szCellName; // 결재셀명
	public HS_ID hsSignerID2 ; // 실제 서명자ID 
	public String szSignerName2 ; // 실제 서명자명   
	public String szSignerRegNo; //  실제 서명하신분 등록번호 
	public int nServerID; //  서명한 서버ID
	public String szCommonComment; // 결재공통 의견
	public HDDate tArrivalDate; // 부서수신정보 - 도착자의 도착시간 
	public String szPartAttr; // [0] 복임여부 ('1' : 복임)
    
	/**
	 * Not listed in decFNames, so it is not one of the 25 columns; while it stays null,
	 * fireCompletion and completeDeliberation create folders by the original approval ID instead
	 * of this receipt ID.
	 */
	public HS_ID  hsReceiptApprID = null; // 부서수신문서 - 수신으로 접수한 부서결재문서 부모 결재ID
	/**
	 * Read one bit at a time; isSignCellHaveDate tests the bit with value 4.
	 */
	public int ulCellFormat; //이 값 비트별로 각 결재셀이 가지고 있는 정보들이 들어감.

    public ParticipantInfo(  )
    {
        // Sized to the 25 entries of decFNames.
        bs = new BitSet( 25 );
		// Every object and string field gets a non-null value, so getParamValue can call toString
		// and toSqlDate on them without a null check.
		this.hsApprID = new HS_ID();
		this.hsSignerID = new HS_ID();
		this.hsOrgSignerID = new HS_ID();		
		this.hsSignerID2 = new HS_ID();		

		// Status 8 is the value isWill tests, so a new participant counts as not yet active until
		// a setter changes it.
		this.ulApprovalStatus = 8;
		this.szPosition		= "";
		this.szSignerName	= "";
		this.szOrgSignerName = "";
		this.szSignlessCode  = "";
		this.szCellName	= "";
		this.szSignerName2 = "";
		this.szSignerRegNo = "";
		this.szCommonComment = "";
		// "0" makes isBokim false, and fAbsentFlag '0' below makes isAbsent false.
		this.szPartAttr		= "0";
		this.fAbsentFlag = '0';
		this.tSignDate		= new HDDate();
		this.tDueDate		= new HDDate();	
		this.tArrivalDate	= new HDDate();	
		nServerID = 0;
        setTableID( 3 );
    }   
    
    /**
     *  서명 셀에 날자가 포함되있는지 여부  
     * @return
     *  true :   포함되었음. 
     *  false :   없음
     */
    public boolean isSignCellHaveDate(){
    	// Masks a single bit: ulCellFormat 6 gives 6 & 4 = 4, so true; 3 gives 0, so false.
    	return (ulCellFormat & 4) ==  4;
    }
    
    public boolean isAgentSigner(){
    	// Needs all three: absent flag '1', line type '1', and an original signer ID that is a
    	// user ID.
    	if(isAbsent() && isApprovalLine() &&  hsOrgSignerID.isUserID()){
    		return true;
    	}
    	return false;
    }
    
    public boolean isAbsentNoSancSigner(){
    	// Like isAgentSigner, but also requires the signless approval type 4098 and checks the
    	// current signer ID, not the original one.
    	if(isAbsent() && isApprovalLine() && isUserNoSanc() && hsSignerID.isUserID()){
    		return true;
    	}
    	return false;
    }
    
    public boolean isUserNoSanc(){
    	return isSignlessType();
    }  

    @Override
    public Object getParamValue(int nCID)
    {
        // Indexes follow decFNames; an index outside 0 to 24 falls through to null.
        switch ( nCID )
        {
        case 0:
            return hsApprID.toString();
        case 1:
            return new Integer( uwSignerSeq );
        case 2:
            // The byte is a character code, so cLineType '1' comes out as the string "1", not
            // "49".
            return new Character( (char)cLineType ).toString();
        case 3:
            return new Integer( uwSeq );
        case 4:
            return new Integer( ulSignerType );
        case 5:
            return new Integer( ulApprovalType );
        case 6:
            return new Integer(ulApprovalStatus);
        case 7:
            return szPosition;
        case 8:
            return hsSignerID.toString();
        case 9:
        	return szSignerName;
        case 10:{
        		// Clamps any level outside 0 to 99 and writes 0 back into the field, so this read
        		// also changes the object: a level of 100 or -5 becomes 0.
        		if(uwSignerLevel >= 100 || uwSignerLevel < 0){
        			uwSignerLevel = 0;
        		}
        		return  String.valueOf(uwSignerLevel);
        	}
        case 11:
        	// Normalizes the flag, so any byte other than '1' is written as "0".
        	return isAbsent() ? "1":"0";
        case 12:
            return hsOrgSignerID.toString();
        case 13:
            return szOrgSignerName;
        case 14:
            return szSignlessCode;
        case 15:
            return tSignDate.toSqlDate();
        case 16:
            return tDueDate.toSqlDate();
        case 17:
            return szCellName;
        case 18:
            return hsSignerID2.toString();
        case 19:
            return szSignerName2;
        case 20:
            return szSignerRegNo;
        case 21:
            return new Integer(nServerID);
        case 22:
            return szCommonComment;
        case 23:
        	return tArrivalDate.toSqlDate();
        case 24:
       		return szPartAttr;
        }
        return null;
    }

    public HS_ID getApprID()
    {
        return this.hsApprID;
    }

    public short getSignerSeq()
    {
        return this.uwSignerSeq;
    }

    public byte getLineType()
    {
        return this.cLineType;
    }

    public short getSeq()
    {
        return this.uwSeq;
    }
    public int getSignerType()
    {
        return this.ulSignerType;
    }

    public int getApprovalType()
    {
        return this.ulApprovalType;
    }

    public int getApprovalStatus()
    {
        return this.ulApprovalStatus;
    }

    public String getPosition()
    {
        return this.szPosition;
    }

    public HS_ID getSignerID()
    {
        return this.hsSignerID;
    }

    public String getSignerName()
    {
        return this.szSignerName;
    }

    public short getSignerLevel()
    {
        return this.uwSignerLevel;
    }

    public byte getAbsentFlag()
    {
        return this.fAbsentFlag;
    }

    public HS_ID getOrgSignerID()
    {
        return this.hsOrgSignerID;
    }

    public String getOrgSignerName()
    {
        return this.szOrgSignerName;
    }

    public String getSignlessCode()
    {
        return this.szSignlessCode;
    }

    public HDDate getSignDate()
    {
        return this.tSignDate;
    }

    public HDDate getDueDate()
    {
        return this.tDueDate;
    }

    public String getCellName()
    {
        return this.szCellName;
    }

    public HS_ID getSignerID2()
    {
        return this.hsSignerID2;
    }

    public String getSignerName2()
    {
        return this.szSignerName2;
    }

    public String getSignerRegNo()
    {
        return this.szSignerRegNo;
    }

    public int getServerID()
    {
        return this.nServerID;
    }

    public String getCommonComment()
    {
        return this.szCommonComment;
    }

    public HDDate getArrivalDate()
    {
        return this.tArrivalDate;
    }

    public byte getLinetype()
    {
        return this.cLineType;
    }
    
    public boolean isSignedDept(){
    	// True for a department participant (signer type 2) unless the approval type is the
    	// signless code 4098.
    	return isSignerTypeDepartment() && !isSignlessType();
    }

    public boolean isSignerTypeIndividual()
    {
        return (1 == this.ulSignerType);
    }

    public boolean isSignerTypeDepartment()
    {
        return (2 == this.ulSignerType);
    }


    public void setStatusNow()
    {
        // Sets column 6, ulApprovalStatus, to 4, the value isApprovalStatusNow tests.
        SetField.setAttr(this, 6, 4);
    }

    public boolean isUserAuditFolder(){
    	return ulApprovalType  ==  4096;
    }

    public boolean isUserAudit(){
    	return ulApprovalType  ==  6144;
    }
    
    public boolean isDeptAuditFolder(){
    	return ulApprovalType == 8224;
    }
    

    // 사용자 병렬합의
    public boolean isUserAgreeParallel()
    {
        return (ulApprovalType  == 4354 );
    }
    
    // '합의'일반 
    public boolean isUserAgree()
    {
        return (ulApprovalType == 4352);
    }
    
    // '최종합의'일반 
    public boolean isUserAgreeSerial(){
        return (ulApprovalType == 4352);

    }

    // 일반 결재 
    public boolean isUserExclusiveDecision(){
        return (ulApprovalType == 4160);

    }
    
    // 서명없는결재  
    public boolean isSignlessType(){
        return (ulApprovalType == 4098);

    }
    
    // 전결
    public boolean isUserSanction(){
        return (ulApprovalType == 4097);
    }  
    
    // 전결열람 
    public boolean isUserViwerAfterExclusiveDecision(){
        return (ulApprovalType == 4168);

    }

    // 후열
    public boolean isUserKnown(){
        return (ulApprovalType == 4161);

    }
    
    // 결재선 
    public boolean isApprovalLine()
    {
        // cLineType holds a character code, so it is compared with '1', not the number 1.
        return (cLineType == '1');
    }
    

    
    // 공람선
    public boolean isPublicLine()
    {
        return (cLineType == '3');
    }
    
    /**
     * 결재 흐름 보류 상태 여부
     */
    public boolean isPostpone(){
    	return ulApprovalStatus == 512;
    }
    
    public void setPostpone(){
    	// Status 512 is the value isPostpone tests; the sign date is then set to a new HDDate.
    	SetField.setAttr(this, 6, 512);
    	SetField.setAttr( this, 15, new HDDate() );
    }
    
    public void setReject(){
    	SetField.setAttr(this, 6, 16);
    	// Unlike setPostpone, supplies no date and passes only column index 15 to the inherited
    	// setAttr.
    	setAttr(15);
    }
   
    public boolean isAbsent()
    {
        return (fAbsentFlag == '1');
    }

    public boolean isDrafter()
    {
        // True only at the head of the approval line: both sequence numbers 0 and line type '1'.
        return ((0 == uwSeq ) && (0 == uwSignerSeq) && isApprovalLine());
    }
    


    /* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals( Object obj )
    {
        if ( this == obj )
        {
            return true;
        }
        if ( obj == null || getClass() != obj.getClass() )
        {
            return false;
        }
        ParticipantInfo pi = ( ParticipantInfo ) obj;
        // Identity rests only on approval ID, signer ID, uwSeq and uwSignerSeq; two rows that
        // differ only in status, type or dates compare equal.
        return ( hsApprID.equals(pi.hsApprID ) && hsSignerID.equals( pi.hsSignerID )
                && ( uwSeq == pi.uwSeq ) && ( uwSignerSeq == pi.uwSignerSeq ) );
    }

    /**
     * 결재완료
     * @param tm TransactionManager
     * @param ai ApprovalInfo
     */
    public void fireCompletion(TManagerIF tm, ApprovalInfo ai)
    {
    	if (logger.isDebugEnabled()) logger.debug( "[ParticipantInfo.fireCompletion] START, ParticipantInfo.ulApprovalStatus = " + ulApprovalStatus + ", ParticipantInfo.ulApprovalType = " + ulApprovalType );
    	
    	// Branch order matters: department deliberation types (8256, 8272) are checked first, then
    	// the department agreement codes, then isAuditDept (8193, 8209, 8224), then 4096, 6144 and
    	// 6656. Any other type does nothing.
    	if ((8272 == ulApprovalType) || (8256 == ulApprovalType))
    	{
    		completeDeliberation(tm, ai);
    	}
    	else if ((8210 == ulApprovalType)	|| (8212 == ulApprovalType) || (8194 == ulApprovalType) || (8196 == ulApprovalType))
    	{
    		// A rejected participant gets no folder, but its department receive info is still
    		// deleted and the registration number still updated.
    		if (!isReject())
    		{
    			// A null receipt ID means the folder is keyed by the approval ID of ai; otherwise
    			// by the receipt approval ID.
    			if ( hsReceiptApprID == null) {
    				FolderUtil.insertDeptAgreeFolderByOrgApprID(tm, ai.hsApprID, this.hsSignerID);
    			} else {
    				FolderUtil.insertDeptAgreeFolderByReceiptApprID(tm, hsReceiptApprID, this.hsSignerID);
    			}
    		}
    		SendUtil.deleteDeptReceiveInfo(tm, ai.hsApprID, this.hsSignerID);
    		ApprovalCompleteUtil.updateDocumentRegistNo(tm, ai, this);
    	}
    	else if (isAuditDept()){
        	SendUtil.deleteDeptReceiveInfo(tm, ai.hsApprID, this.hsSignerID);
    		ApprovalCompleteUtil.updateDocumentRegistNo(tm, ai, this);
    	}
    	else if ((4096 == ulApprovalType)	|| (6144 == ulApprovalType) || (6656 == ulApprovalType))
    	{
    		ApprovalCompleteUtil.updateDocumentRegistNo(tm, ai, this);
    	}
    	
    }
    
    
    /**
     * 부서 심의 완료
     * @param tm
     *  TranactionManager
     * @param ai
     *  ApprovalInfo
     */
    private void completeDeliberation(TManagerIF tm, ApprovalInfo ai){
    	if(!isReject()){//부서 심의 거절이 아닐 경우만 심의 결재폴더 생성.
    		if ( hsReceiptApprID == null) {
    			FolderUtil.insertDeptDeliberationFolderByOrgApprID(tm, ai.hsApprID, this.hsSignerID);
			} else {
				FolderUtil.insertDeptDeliberationFolderByReceiptApprID(tm, hsReceiptApprID, this.hsSignerID);
			}
    	}
    	SendUtil.deleteDeptReceiveInfo(tm, ai.hsApprID, this.hsSignerID);
    	ApprovalCompleteUtil.updateDocumentRegistNo(tm, ai, this);    	
    }

	/**
	 * 결재선 마지막 결재자(부서 포함)가 이 결재자인가 체크
	 * 
	 * @param ai
	 *            ApprovalInfo
	 * @return true : 직렬 결재이고 마지막 결재자가 이 결재자인 경우, false : 아닌경우
	 */
	boolean isAfterCoopDeptComplete(ApprovalInfo ai)
	{
		// Only a type-1 approval is checked; for any other type the result is false without
		// looking up the last signer.
		if (ai.ulApprovalType == 1)
		{
			ParticipantInfo  lastSingerPI = ai.getLastSignerWithDept() ;
            // Compares signer IDs only, so a participant with the same ID at a different position
            // also matches.
            if ( hsSignerID.equals( lastSingerPI.hsSignerID ) )
            {
            	return true;
            }
		}
		return false;
	}
    
    public boolean hasApprovalRight()
    {
        // Only types 4100 and 4160 grant the right; every other type returns false.
        switch ( ulApprovalType )
        {
        case 4100:
        case 4160://일반결재.
            return true;
        }
        return false;
    }

    public boolean isDone()
    {
        // Type 4099 counts as done at status 1, all others at status 2; setDone writes the
        // matching value, so isDone after setDone is true for every type.
        switch ( ulApprovalType )
        {
        case 4099:
            return (ulApprovalStatus == 1 );
        default:
            return (this.ulApprovalStatus == 2);
        }
    }

    public void setDone()
    {
        switch ( ulApprovalType )
        {
        case 4099:
            // Returns early so the default assignment of 2 below does not overwrite the 1.
            this.ulApprovalStatus = 1;
            return;
        default: 
        }
        this.ulApprovalStatus = 2;
    }
    
    public boolean isSignless(){
    	// Goes by the code string, not the approval type as isSignlessType does; trim makes a
    	// whitespace-only code count as absent. The constructor's empty string gives false.
    	return (this.szSignlessCode.trim().length() > 0);
    }

   
    public boolean isReject()
    {
        return (this.ulApprovalStatus == 16);
    }


    /**
     *  현재 / 보류 
     */
    public boolean isNow(){
    	// Postponed status 512 is still treated as the current position, alongside status 4.
    	return(  isApprovalStatusNow() || isPostpone() )  ;
    }
    /**
     * 현재 상태 
     */
    public boolean isApprovalStatusNow()
    {
        return (this.ulApprovalStatus == 4);
    }
   
    /**
     * 결재선 삭제 상태. 
     */
    public boolean isApprovalStatusDelete(){
   	 return (this.ulApprovalStatus == 2048);
    }    

    /* 결재 관련 여부 
     */
    public boolean isApprovalType()
    {
        // Only 4098, 4112 and 6912 are excluded; any other code, including unknown ones, returns
        // true.
        switch ( ulApprovalType )
        {
 
        case 4098: // 서명없는결재 
        case 4112: // 사용자 일반열람 
        case 6912:
            return false;
        default:
            return true;
        }
       
    }

  
    /**
     * 일반열람 여부.  
     */
    public boolean isUserRefer(){
        return (4112 == ulApprovalType);
    }
    /**
     *  부서 일반열람 여부.
     */
    public boolean isDeptRefer(){
        return (8200 == ulApprovalType);
    }
    
    /**
     * 부서 합의 여부 
     * @return
     * 
     *  부서합의  : true 
     *  부서열람  : false
     */
    public boolean isDeptAgree(){
    	// True for parallel 8194 or sequential 8196; department viewing 8200 returns false.
    	return isDeptAgreeParallel() || isDeptAgreeSequence() ;
    }
    
    /**
     * 부서 병렬합의   - '합의' 
     */
    public boolean isDeptAgreeParallel(){
    	return (ulApprovalType  ==  8194);
    }
    
    /**
     * 부서 직렬합의   - '최종합의'
     */
    public boolean isDeptAgreeSequence(){
    	return (ulApprovalType  ==  8196 );
    }


    /**
     *  사용자 : 서명없는결재  
     */
    public boolean isApprovalTypeUserNoSanc(){
    	return isSignlessType();
    }
    
    public boolean isApprovalTypeExamTypeSend(){
    	return 12289 ==  ulApprovalType;
    }
    
    public boolean isApprovalTypeUserMerge() {
    	return 4128 ==  ulApprovalType;
    }

    public boolean isApprovalTypeUserMergePerson() {
    	return 4129 ==  ulApprovalType;
    }
    
    public boolean isApprovalTypeUserDaekyul(){
    	return  4100 == ulApprovalType;
    }
    /**
     * 예고결재 여부.
     */
    public boolean isWill(){
    	return  8 == this.ulApprovalStatus;
    }
    
    /**
     * 복임여부 
     * 
     */
    
    public boolean isBokim(){
    	
    	// Only the first character counts: "10" and "1" give true, "0" and the empty string give
    	// false.
    	if ( szPartAttr.length() > 0 )
    	{
    		if ( szPartAttr.charAt( 0 ) == '1' ) {
    			return true;
    		}
    	}
    	
    	return false;
    }

    /**
     * 확인결재 정보 여부
     */
    
    public boolean isUserConfirm(){
    	
    	return 7680 ==  ulApprovalType ;
    	 
    }
    
    public boolean isUserSkipConfirm(){
    	return 4867 ==  ulApprovalType;
    }
    
    
    /**
     * 부서 심의 
     */
    public boolean isDeptDeliberation(){
    	return 8256 == ulApprovalType;
    }

    /**
     * 부서 심의 건너뜀 
     */
    public boolean isDeptSkipDeliberation(){
    	return 8272 == ulApprovalType;
    }
    
    /**
     * 서명없는결재. 
     */
    public boolean isUserNoSign()
    {
        return (ulApprovalType == 4224);
    }

    
    public boolean isAuditDept(){
    	// Each of these three codes, 8193, 8224 or 8209, sends fireCompletion down its audit
    	// branch.
    	return isDeptAudit() || isDeptAuditFolder() || isDeptSkipAudit();
    }

    public boolean isDeptAudit(){
    	return 8193 ==  ulApprovalType;
    }
    public boolean isDeptSkipAudit(){
    	return 8209 ==  ulApprovalType;
    }
    
    

}
