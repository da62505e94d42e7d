package com.hs.gw.appr.info;

import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;

/**
 * Plain serializable record of one print or save of an approval document. Nothing is validated:
 * every field is stored and returned exactly as given, so null strings and IDs pass through.
 */
public class ApprPrintSaveInfo implements java.io.Serializable
{
	/** 직렬화 버전 UID */
	static final long serialVersionUID = 6005002000L;

	/*순번*/private int      ulNumber    = 0;
	/*시행일*/private HDDate tUseDate    = null;
	/*문서ID*/private HS_ID  hsApprID    = null;
	/*저장부서ID*/private HS_ID  hsSaveDeptID = null;
	/*어플ID*/private int      ulApplID    = 0;
	/*사용자ID*/ private HS_ID  hsUserID    = null;
	/*사용자의 이름*/private String szUserName 	 = null;
	/*사용자의 부서ID*/private HS_ID  hsUserDeptID = null;
	/*사용자 부서의 이름*/private String szUserDeptName = null;
	/*문서번호*/private String szDocRegNo   = null;
	/*문서제목*/private String szTitle		 = null;
	/*출력/저장 구분(출력:1, 저장:2)*/private short  uwPrintSave  = 0;
	/*사용사유*/private String szUsecause	 = null;
	/*신청자 이름*/private String szRequesterName = null;
	
	/**
	 * Takes every field except ulNumber, which stays 0 until setUlNumber is called. References are
	 * stored as passed, with no null checks or defaults.
	 */
	public ApprPrintSaveInfo(HDDate tUseDate, HS_ID hsApprID, HS_ID hsSaveDeptID, int ulApplID
			, HS_ID hsUserID, String szUserName, HS_ID hsUserDeptID, String szUserDeptName, String szDocRegNo, 
			String szTitle, short uwPrintSave, String szUsecause, String szRequesterName)
	{
		this.tUseDate 	   = tUseDate;
		this.hsApprID 	   = hsApprID;
		this.hsSaveDeptID  = hsSaveDeptID;
		this.ulApplID 	   = ulApplID;
		this.hsUserID 	   = hsUserID;
		this.szUserName    = szUserName;
		this.hsUserDeptID  = hsUserDeptID;
		this.szUserDeptName= szUserDeptName;
		this.szDocRegNo    = szDocRegNo;
		this.szTitle	   = szTitle;
		// Per the field comment, 1 means print and 2 means save. Any other short is stored
		// unchanged, since the range is not checked here.
		this.uwPrintSave   = uwPrintSave;
		this.szUsecause	   = szUsecause;
		this.szRequesterName = szRequesterName;
	}
	
	public HS_ID getHsApprID() {
		return hsApprID;
	}

	/**
	 * 문서ID 를 설정한다  
	 * @param hsApprID 문서ID 
	 */	
	public void setHsApprID(HS_ID hsApprID) {
		this.hsApprID = hsApprID;
	}

	/**
	 * 저장부서ID를 리턴한다.
	 * @return 저장부서ID를 리턴 
	 */	
	public HS_ID getHsSaveDeptID() {
		return hsSaveDeptID;
	}

	/**
	 * 저장부서ID를 설정한다 .  
	 * @param hsSaveDeptID 저장부서ID 
	 */	
	public void setHsSaveDeptID(HS_ID hsSaveDeptID) {
		this.hsSaveDeptID = hsSaveDeptID;
	}

	/**
	 * 사용자부서ID를 리턴한다 .
	 * @return 사용자부서ID 리턴  
	 */
	public HS_ID getHsUserDeptID() {
		return hsUserDeptID;
	}

	/**
	 * 사용자부서ID를 설정한다 .   
	 * @param hsUserDeptID 사용자부서ID
	 */
	public void setHsUserDeptID(HS_ID hsUserDeptID) {
		this.hsUserDeptID = hsUserDeptID;
	}

	/**
	 * 사용자ID를 리턴한다 .
	 * @return 사용자ID 리턴 
	 */
	public HS_ID getHsUserID() {
		return hsUserID;
	}

	/**
	 * 사용자ID를 설정한다 .  
	 * @param hsUserID 사용자ID
	 */
	public void setHsUserID(HS_ID hsUserID) {
		this.hsUserID = hsUserID;
	}

	/**
	 * 문서번호를 리턴한다 .   
	 * @return  문서번호 
	 */	
	public String getSzDocRegNo() {
		return szDocRegNo;
	}

	/**
	 * 문서번호를 설정한다 .   
	 * @param szDocRegNo 문서번호 
	 */	
	public void setSzDocRegNo(String szDocRegNo) {
		this.szDocRegNo = szDocRegNo;
	}

	/**
	 * 신청자이름을 리턴한다 .   
	 * @return  신청자이름  
	 */	
	public String getSzRequesterName() {
		return szRequesterName;
	}

	/**
	 * 신청자이름을 설정한다 .   
	 * @param szRequesterName 신청자이름 
	 */	
	public void setSzRequesterName(String szRequesterName) {
		this.szRequesterName = szRequesterName;
	}

	/**
	 * 문서제목을 리턴한다 .   
	 * @return  문서제목 
	 */
	public String getSzTitle() {
		return szTitle;
	}

	/**
	 * 문서제목을 설정한다 .   
	 * @param szTitle 문서제목 
	 */	
	public void setSzTitle(String szTitle) {
		this.szTitle = szTitle;
	}

	/**
	 * 사용사유를 리턴한다 .   
	 * @return  사용사유 
	 */	
	public String getSzUsecause() {
		return szUsecause;
	}

	/**
	 * 사용사유를 설정한다 .   
	 * @param szUsecause 사용사유 
	 */	
	public void setSzUsecause(String szUsecause) {
		this.szUsecause = szUsecause;
	}

	/**
	 * 사용자부서명을 리턴한다 .   
	 * @return  사용자부서명 
	 */	
	public String getSzUserDeptName() {
		return szUserDeptName;
	}

	/**
	 * 사용자부서명을 설정한다 .   
	 * @param szUserDeptName 사용자부서명 
	 */	
	public void setSzUserDeptName(String szUserDeptName) {
		this.szUserDeptName = szUserDeptName;
	}

	/**
	 * 사용자명을 리턴한다 .   
	 * @return  사용자명 
	 */	
	public String getSzUserName() {
		return szUserName;
	}

	/**
	 * 사용자명을 설정한다 .   
	 * @param szUserName 사용자명 
	 */	
	public void setSzUserName(String szUserName) {
		this.szUserName = szUserName;
	}

	/**
	 * 시행일자를 리턴한다 .      
	 * @return 시행일자 
	 */
	public HDDate getTUseDate() {
		return tUseDate;
	}

	/**
	 * 시행일자를 설정한다 . 
	 * @param useDate 시행일자
	 */	
	public void setTUseDate(HDDate useDate) {
		// The parameter is named useDate, so this assignment needs no "this." qualifier, unlike
		// the other setters.
		tUseDate = useDate;
	}

	/**
	 * 어플케이션ID를 리턴한다 .   
	 * @return  어플케이션ID 
	 */	
	public int getUlApplID() {
		return ulApplID;
	}

	/**
	 * 어플케이션ID를 설정한다 . 
	 * @param ulApplID 어플케이션ID 
	 */	
	public void setUlApplID(int ulApplID) {
		this.ulApplID = ulApplID;
	}

	/**
	 * 순번을 리턴한다 .
	 * @return 순번 
	 */
	public int getUlNumber() {
		// Objects built by the constructor return 0 here until setUlNumber assigns a sequence
		// number.
		return ulNumber;
	}

	/**
	 * 순번를 설정한다 .   
	 * @param ulNumber 순번 
	 */	
	public void setUlNumber(int ulNumber) {
		this.ulNumber = ulNumber;
	}

	/**
	 * 출력/저장 구분를 리턴한다 .   
	 * @return  출력/저장 구분 
	 */
	public short getUwPrintSave() {
		// Returns the raw code. Callers should compare it with 1 (print) or 2 (save) rather than
		// treat it as a boolean.
		return uwPrintSave;
	}

	/**
	 * 출력/저장 구분를 설정한다 . 
	 * @param uwPrintSave 출력/저장 구분 
	 */	
	public void setUwPrintSave(short uwPrintSave) {
		this.uwPrintSave = uwPrintSave;
	}	
}
