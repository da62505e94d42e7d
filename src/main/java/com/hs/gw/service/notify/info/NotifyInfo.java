/*
 * Holds one approval notification for a single receiver: the constructor creates an empty
 * instance, set fills it, and the static addNotifyInfo helpers store it in a caller's map keyed by
 * the receiver ID's string form. getAdditionalInfo then enriches an instance through NotifyUtil
 * lookups and ClickAndView, and clears bNotifyCheck when a lookup returns nonzero. packData writes
 * a fixed sequence of fields into a KSC5601-encoded byte array. The HS_ID and HDDate fields are
 * created once in the constructor and later filled through their own set calls, so set depends on
 * the constructor having run. Methods report 0 for success and 3000 for failure.
 */
package com.hs.gw.service.notify.info;

import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.StringMaker;
import com.hs.gw.service.notify.bizproc.ClickAndView;
import com.hs.gw.service.notify.bizproc.NotifyUtil;

import java.io.ByteArrayOutputStream;
import java.io.Serializable;
import java.util.HashMap;

import org.apache.log4j.Category;
import org.apache.log4j.Logger;

public class NotifyInfo implements Serializable
{
	/**
	 * Fixed stream version; changing it makes instances serialized under the old value fail to
	 * deserialize.
	 */
	final static long serialVersionUID = 6005002000l;
	static Logger logger = Logger.getLogger(NotifyInfo.class);

    public int nSvrID; 
	public HS_ID hsApprID; 
    public int nProcKind; 
    public HS_ID hsReceiverDeptID;
    public int nApprovalStatus; 
    public char cWordType; 
    /**
     * Starts true; getAdditionalInfo is the only code here that sets it false, and nothing in this
     * class sets it back to true.
     */
    public boolean bNotifyCheck;

	public HS_ID hsSenderID;
	public HS_ID hsReceiverUserID;   
	public String szIP;            
	public String szNotifyType;    
	public String szDocType;       
	public String szSancStatus; 
	public String szUploadUser;         
	public String szDecisionUser;          
    public String szSubject;       
    public HDDate   tTime;               
	public String szMessageType;    
	public String szUrl;            
	public String szReceiveUser;   
	public String nFlag;          
	public int nPasswordFlag;     
    public String szMenuMask;
	
	public int nSignerType;
	public int nApprovalType;
	
	public int nApplID;
	
	/**
	 * Starts null, unlike the other HS_ID fields, and is reached only through this getter and
	 * setter; set and packData never touch it.
	 */
	private HS_ID hsSendID = null;// 발송 ID ( LSID or HS_ID )
    
    
	public HS_ID getHsSendID() {
		return hsSendID;
	}

	public void setHsSendID(HS_ID hsSendID) {
		this.hsSendID = hsSendID;
	}


	/**
	 * Gives every field a non-null value except szMessageType and hsSendID, so that set can call
	 * set on the HS_ID and HDDate objects and packData can read the strings before any other
	 * setup.
	 */
	public NotifyInfo()
	{
		super();

    	nSvrID				= 0;
    	nProcKind			= 0;
    	hsReceiverDeptID  	= new HS_ID();
    	nApprovalStatus		= 0;
    	cWordType 			= '0';
		bNotifyCheck		= true;

	    hsApprID 			= new HS_ID();
	    hsSenderID			= new HS_ID();
	    szNotifyType		= "4";       /* 노티타입  기본값:결재(4) */
	    tTime				= new HDDate();
	    szDocType			= "";
	    szSancStatus		= "";
	    szUploadUser		= "";
	    szDecisionUser		= "";
	    szSubject			= "";
	    hsReceiverUserID	= new HS_ID();
	    szIP				= "";
	    szUrl				= "";
	    szReceiveUser		= "";
	    nFlag 				= "";
	    nPasswordFlag 		= 0;
		szMenuMask 			= "";
		
		nSignerType			= 0; // 0 : 일반결
		nApprovalType		= 0; // 0 : 결재선
		
		nApplID = 0;
	}

	/**
	 * Copies the arguments in place: the three HS_ID arguments and the HDDate argument go through
	 * the existing objects' set methods, and the strings and ints are assigned directly, so the
	 * fields must still hold the constructor's objects.
	 */
	public void set(int nSvrID,        	// 서버아이디
			int nProcKind,     		// 처리종류
			HS_ID hsReceiverDeptID, 	// 수신부서ID
			int nApprovalStatus,		// 결재상태
			char cWordType,     		// DOC 종류
			HS_ID hsApprID,     		// 결재자 ID
			HS_ID hsSenderID,   		// 상신자 ID
			String szNotifyType,		// 결재종류
			HDDate tTime,       		// 처리시간
			String szDocType,   		// 양식명
			String szSancStatus,		// 노티사용여부
			String szUploadUser,		// 상신자
			String szDecisionUser,  	// 전결자
			String szSubject,   		// 제목
			HS_ID hsReceiveUserID,		// 수신자ID
			String szIP,        		// 수신자 IP
			String szMessageType,		// 메세지타입 ( 1:푸쉬, 4:문서함 ) 
			String szUrl,       		// url 링크값
			String szReceiveUser,     	// 수신자
			String nFlag,      			// flag
			int nPassword,       		// 암호화 유무
			String szMenuMask,			// 모바일 메뉴 마스크
			int nSignerType,    		// 0 : 일반결( 접수전 ), 1 : 대리결 ( 관리그룹 )
			int nApprovalType,  		// 0 : 결재선 , 1 : 참조선
			int nApplID)         		// 신청서ID
	{		
		this.nSvrID       		= nSvrID;
		this.nProcKind    		= nProcKind;
		this.hsReceiverDeptID.set( hsReceiverDeptID );
		this.nApprovalStatus	= nApprovalStatus;
		this.cWordType   		= cWordType;

		this.hsApprID.set( hsApprID );
		this.hsSenderID.set( hsSenderID );
		this.szNotifyType		= szNotifyType;
		this.tTime.set( tTime );
		this.szDocType   		= szDocType;
		this.szSancStatus		= szSancStatus;
		this.szUploadUser  		= szUploadUser;
		this.szDecisionUser		= szDecisionUser;
		this.szSubject   		= szSubject;
		this.hsReceiverUserID.set( hsReceiveUserID );
		this.szIP     	 		= szIP;
		this.szMessageType		= szMessageType;
		this.szUrl        		= szUrl;
		this.szReceiveUser  	= szReceiveUser;
		this.nFlag      		= nFlag;
		this.nPasswordFlag 		= nPassword;
		this.szMenuMask			= szMenuMask;	  
		
		this.nSignerType 		= nSignerType; 
		this.nApprovalType 		= nApprovalType; 
		
		this.nApplID			= nApplID;	
	}
	
	/** 사용자 Notify 정보 세팅
 	 * @param hNotifyList 노티정보리스트
  	 * @param nSvrID 서버ID
  	 * @param nProcKind 처리타입
  	 * @param hsReceiverDeptID 수신자부서ID
   	 * @param nApprovalStatus 결재처리상태
  	 * @param cWordType 문서타입
  	 * @param hsApprID 결재자ID
  	 * @param hsSenderID 상신자ID
  	 * @param szNotifyType 결재종류
  	 * @param tTime 처리시간
  	 * @param szDocType  기안종류
  	 * @param szSancStatus 결재상태
  	 * @param szUploadUser 상신자
  	 * @param szDecisionUser 전결자
  	 * @param szSubject 문서명
  	 * @param hsReceiveUserID 수신자 ID
  	 * @param szIP 수신자IP
  	 * @param szUrl NOTIFY URL
  	 * @param szMessageType 메세지타입(1: Push발송)
  	 * @param szUserName 수신자이름
  	 * @param nFlag 문서 ATTACH FLAG
  	 * @param nPassword 문서보안여부
  	 * @param szMenuMask PC MenuMask
	 * @return int 처리결과
	 */	
	public static int addNotifyInfo(	HashMap hNotifyList
										, int nSvrID
										, int nProcKind
										, HS_ID hsReceiverDeptID
										, int nApprovalStatus
										, char cWordType
										, HS_ID hsApprID
										, HS_ID hsSenderID
										, String szNotifyType
										, HDDate tTime
										, String szDocType
										, String szSancStatus
										, String szUploadUser
										, String szDecisionUser
										, String szSubject
										, HS_ID hsReceiveUserID
										, String szIP
										, String szMessageType
										, String szUrl
										, String szUserName
										, String nFlag
										, int nPassword
										, String szMenuMask)
	{
		// rc becomes 0 only after the put succeeds. Any exception, for example a
		// NullPointerException from a null hsReceiveUserID in toString, is logged and returns
		// 3000.
		int rc = 3000;
		try {
			NotifyInfo ni = new NotifyInfo();	

			// This overload passes 0 for signer type, approval type and application ID, the same
			// values the constructor sets. szUserName is stored as szReceiveUser.
			ni.set( nSvrID
					,nProcKind
					,hsReceiverDeptID
					,nApprovalStatus
					,cWordType
					,hsApprID
					,hsSenderID
					,szNotifyType
					,tTime
					,szDocType
					,szSancStatus
					,szUploadUser
					,szDecisionUser
					,szSubject
					,hsReceiveUserID
					,szIP
					,szMessageType
					,szUrl
					,szUserName
					,nFlag
					,nPassword
					,szMenuMask			
					,0						// nSignerType
					,0						// nApprovalType
					,0) ;					// nApplID
			
					
			// The map key is the receiver ID, so a second call for the same receiver replaces the
			// earlier entry and the map holds one notification per receiver.
			hNotifyList.put(hsReceiveUserID.toString() , ni);
			rc = 0;		
		} catch (Exception e) {
			rc = 3000;
			logger.error("[NotifyInfo] addNotifyInfo error : " + e.getMessage());
		}
		return rc;	
	}

	/**
	 * Same as the overload above, except that the caller supplies signer type, approval type and
	 * application ID.
	 */
	public static int addNotifyInfo(	HashMap hNotifyList
										, int nSvrID
										, int nProcKind
										, HS_ID hsReceiverDeptID
										, int nApprovalStatus
										, char cWordType
										, HS_ID hsApprID
										, HS_ID hsSenderID
										, String szNotifyType
										, HDDate tTime
										, String szDocType
										, String szSancStatus
										, String szUploadUser
										, String szDecisionUser
										, String szSubject
										, HS_ID hsReceiveUserID
										, String szIP
										, String szMessageType
										, String szUrl
										, String szUserName
										, String nFlag
										, int nPassword
										, String szMenuMask
										, int nSignerType 	
										, int nApprovalType 	
										, int nApplID)		
										
	{
		int rc = 3000;
		try {
			NotifyInfo ni = new NotifyInfo();	

			ni.set( nSvrID
					, nProcKind
					, hsReceiverDeptID
					, nApprovalStatus
					, cWordType
					, hsApprID
					, hsSenderID
					, szNotifyType
					, tTime
					, szDocType
					, szSancStatus
					, szUploadUser
					, szDecisionUser
					, szSubject
					, hsReceiveUserID
					, szIP
					, szMessageType
					, szUrl
					, szUserName
					, nFlag
					, nPassword
					, szMenuMask
					, nSignerType 	
					, nApprovalType 	
					, nApplID) ;			
			
					
			// A repeated receiver overwrites the earlier entry here too.
			hNotifyList.put(hsReceiveUserID.toString() , ni);
			rc = 0;		
		} catch (Exception e) {
			rc = 3000;
			logger.error("[NotifyInfo] addNotifyInfo error : " + e.getMessage());
		}
		return rc;	
	}	
	
	
	/**
	 * Writes thirteen fields in a fixed order, each as a KSC5601 string: receiver ID number, IP,
	 * notify type, document type, status, uploader, decider, subject, formatted date, message
	 * type, URL, receiver and flag. Whatever reads the bytes relies on this order. The URL is
	 * first wrapped by getClicknViewData with the code "003" and is written with
	 * packDataWriteCVData instead of packDataWrite.
	 */
	public byte[] packData()
	{
		try {
			logger.debug("[NotifyInfo] packData Start ");
			String szIOEncType = "KSC5601";
			ByteArrayOutputStream baos = new ByteArrayOutputStream();			
			
			// 사용자 아이디
			NotifyUtil.packDataWrite(baos, new Integer(hsReceiverUserID.ulID).toString(), szIOEncType, true);
			// 수신자 IP
			NotifyUtil.packDataWrite(baos, szIP, szIOEncType, true);									
			// 결재종류
			NotifyUtil.packDataWrite(baos, szNotifyType, szIOEncType, true);
			// 문서함항목			
			NotifyUtil.packDataWrite(baos, szDocType, szIOEncType, true);			
			// 결재상태
			NotifyUtil.packDataWrite(baos, szSancStatus, szIOEncType, true);
			// 상신자
			NotifyUtil.packDataWrite(baos, szUploadUser, szIOEncType, true);	
			// 전결자
			NotifyUtil.packDataWrite(baos, szDecisionUser, szIOEncType, true);							
			// 제목
			szSubject = StringMaker.unescapeQuote( szSubject );
			// The field itself now holds the unescaped subject, so a later packData call unescapes
			// text that has already been unescaped.
			NotifyUtil.packDataWrite(baos, szSubject, szIOEncType, true);		

			// 처리일자
			String szDate = tTime.toString( 3, 1 );		 
			NotifyUtil.packDataWrite(baos, szDate, szIOEncType, true);
			// 메시지타입
			NotifyUtil.packDataWrite(baos, szMessageType, szIOEncType, true);
							
			// URL ( ClickAndView )
			NotifyUtil.packDataWriteCVData(baos, NotifyUtil.getClicknViewData("003", szUrl), szIOEncType, true);
										
			// 수신자
			NotifyUtil.packDataWrite(baos, szReceiveUser, szIOEncType, true);
			// Flag
			NotifyUtil.packDataWrite(baos, nFlag, szIOEncType, true);
					
			
			logger.debug("[NotifyInfo] packData Subject " + szSubject);
			logger.debug("[NotifyInfo] packData szNotifyType = [" + szNotifyType + "]");
			logger.debug("[NotifyInfo] packData szDocType = [" + szDocType + "]");		
			logger.debug("[NotifyInfo] packData szSancStatus = [" + szSancStatus + "]");
			logger.debug("[NotifyInfo] packData szUploadUser = [" + szUploadUser + "]");
			logger.debug("[NotifyInfo] packData szDecisionUser = [" + szDecisionUser + "]");
			logger.debug("[NotifyInfo] packData szMessageType = [" + szMessageType + "]");
			logger.debug("[NotifyInfo] packData nFlag =[" + nFlag + "]");
			logger.debug("[NotifyInfo] packData end ");			
			// On success, returns everything written to the buffer.
			return baos.toByteArray();
	
			
		}catch(Exception e) {
			// On any exception, the stack trace goes to standard error rather than the logger, and
			// null is returned instead of partial bytes, so callers must check for null.
			e.printStackTrace();			
			return null;
		}	
			
	}	
	
	/**
	 * Runs the login address lookup and then the user notify setting lookup, in that order. Either
	 * one returning nonzero sets bNotifyCheck to false. rc keeps only the second result, so a
	 * failed address lookup followed by a successful setting lookup returns 0 with bNotifyCheck
	 * false.
	 */
	public int getAdditionalInfo()
	{
		int rc = 0;
		try {
			
			if(( rc = NotifyUtil.getLoginAddr( this )) != 0 )  { bNotifyCheck = false;}			
			// szSancStatus must hold an integer. The constructor's default "" makes parseInt throw
			// NumberFormatException, which leads to 3000 with the URL left unchanged.
			if(( rc = NotifyUtil.getUserNotifySet( Integer.parseInt( szSancStatus), this)) != 0 ) { bNotifyCheck = false;}
	
			// Only the literal "no" skips the getURL call and leaves the URL empty. Any other
			// value, including "", is replaced by what getURL returns for this instance. A null
			// szUrl throws at equals and ends in 3000.
			ClickAndView cv = new ClickAndView();	
			/** NOTIFY URL이 NO건이면
			 *  NOTIFY URL에 관련된 부분을 SKIP
			 */
			if(!szUrl.equals("no")){
				szUrl		= cv.getURL( this );			
			}else{
				szUrl		= "";	
			}	
		} catch (Exception e) {
			// Any exception, including one from parseInt or getURL, returns 3000. bNotifyCheck
			// keeps whatever the earlier steps set.
			rc = 3000;
			logger.error("[NotifyInfo] getAdditionalInfo error : " + e.getMessage(), e);
		}
		return rc;
	}

	/**
	 * Independent of the instance field of the same name. It compares against the character '1',
	 * so byte 49 gives 1 and any other byte, including the number 1, gives 0.
	 */
	public static int nPasswordFlag(byte cPasswordFlag)
	{
		/* nPasswordFlag  
		 * public int 
		 * 0 : 암호화해제
		 * 1 : 암호화설정
		 */
		if(cPasswordFlag == '1') return 1;
		else                     return 0;
	}
}
