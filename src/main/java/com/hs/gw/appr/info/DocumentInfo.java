package com.hs.gw.appr.info;

import com.hs.frmwk.util.ClassUtils;
import com.hs.gw.appr.consts.ApprCid;
import com.hs.gw.common.BizObj;
import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.TableAttr;

import java.lang.reflect.Field;
import java.util.BitSet;

/**
 * 문서 정보 클래스
 *
 */
public class DocumentInfo extends BizObj implements java.io.Serializable, ApprCid, TableAttr {

	/** 직렬화 버전 UID */
	static final long serialVersionUID = 6005002000L;	

	/** declared class의 field 설정을 위해 정의 */
	private static final String[]  decFNames = {"hsObjectID" ,"szObjectName","uwPageCnt","szFileName",
											"ulFileSize","fCheckOutFlag","hsCheckOutUserID",
											"tCheckOutDate","hsEntryUserID","tEntryDate",
											"hsSrcObjectID","uwDocumentType","ulSaveMode", "hsOrgObjectID", "uwDirtyFlag"};
	private static Field[] decFields = null;

	static
	{
		try {
			// Fifteen names are listed, but getParamValue covers only indexes 0–12. Index 13
			// (hsOrgObjectID) and 14 (uwDirtyFlag) return null.
			decFields = ClassUtils.getFields( DocumentInfo.class, decFNames );
		}
		catch ( Exception e ) {
		}
	}
	
	/** 문서객체 ID */
	public HS_ID hsObjectID;

	/** 문서객체 이름 */	
	public String szObjectName;	

	/** 페이지 개수 */	
	public short uwPageCnt;	

	/** 파일 이름 */	
	public String szFileName;

	/** 파일크기 */
	public int ulFileSize;	

	/** 체크아웃 체크 플래그 */	
	public byte  fCheckOutFlag;	

    /** 체크아웃 사용자 ID */
	public HS_ID  hsCheckOutUserID;	

    /** 체크아웃 일시 */
    public HDDate tCheckOutDate;
    
    /** 등록 사용자 ID */
	public HS_ID hsEntryUserID;	

	/** 등록 일시 */
	public HDDate  tEntryDate;	

	/** 원본 객체 ID */
	public HS_ID  hsSrcObjectID;	

	/** 문서 종류: 1 - 본문, 50이상 101미만 - 첨부 */	
	public short  uwDocumentType;

	/** 문서 저장 모드 */		
	public int  ulSaveMode;
	
	/** 원본 객체 ID */
	public HS_ID hsOrgObjectID;
	
	/** 문서객체 변경 상태값 */
	public short uwDirtyFlag;
	
	/**
	 * declared field들의 이름은 정의하여 리턴함 
	 */
	public Field[] getDeclaredFields() {
		return decFields;
	}
	
	/**
	 * 생성자
	 */
	public DocumentInfo() {
		super();
		
		// Sized 13, matching getParamValue cases 0–12 rather than the fifteen names in decFNames.
		super.bs = new BitSet(13);
		
		// set() updates these IDs by calling HS_ID.set on the objects created here, so they must
		// not be left null.
		hsObjectID 	= new HS_ID();
		hsCheckOutUserID = new HS_ID();
		hsEntryUserID	 = new HS_ID();
		hsSrcObjectID	 = new HS_ID();
		hsOrgObjectID		 = new HS_ID();
		
		szObjectName 	= "";
		szFileName 		= "";
		// Stored as the ASCII character '0', not the number 0. getParamValue returns it as the
		// string "0".
		fCheckOutFlag 	= (byte)'0';
		
		tCheckOutDate 	= new HDDate();
		tEntryDate 		= new HDDate();
		
		// A new instance is a body document, so isBody() is true until the type is changed.
		uwDocumentType 			= 1; // 본문
		
        setTableID(6);
	}
	
	/**
	 * 지정된 필드의 값을 구하여 리턴한다.
	 * @param nCID 필드 ID	 
	 */
	public Object getParamValue( int nCID ) {
		
		switch (nCID) {

			case 0       	: return hsObjectID.toString();
			case 1        : return szObjectName;
			// The short and int fields are boxed as Integer. The string fields are returned as-is
			// and may be null.
			case 2          	: return new Integer(uwPageCnt);
			case 3       	: return szFileName;
			case 4        	: return new Integer(ulFileSize);
			case 5      	: return new Character((char)fCheckOutFlag).toString();
			case 6 	: return hsCheckOutUserID.toString();
			case 7   	: return tCheckOutDate.toSqlDate();
			case 8     	: return hsEntryUserID.toString();
			case 9      	: return tEntryDate.toSqlDate();
			case 10  		: return hsSrcObjectID.toString();
			case 11     	: return new Integer(uwDocumentType);
			case 12        	: return new Integer(ulSaveMode);

			default					       	:return null;
		}
	}
	
	/**
	 * 필드 세팅
	 */
	public void set(HS_ID hsObjectID, String szObjectName, short uwPageCnt, String szFileName,
		int ulFileSize, byte fCheckOutFlag, HS_ID hsCheckOutUserID,HDDate tCheckOutDate, HS_ID hsEntryUserID, HDDate tEntryDate,
		HS_ID hsSrcObjectID, short uwDocumentType, int ulSaveMode) {
		
		set(hsObjectID, szObjectName, uwPageCnt, szFileName, ulFileSize, fCheckOutFlag, hsCheckOutUserID,
			tCheckOutDate,  hsEntryUserID, tEntryDate, hsSrcObjectID, uwDocumentType, 0, ulSaveMode);
	}
	
	/**
	 * 필드 세팅
	 */
	public void set(HS_ID hsObjectID, String szObjectName, short uwPageCnt, String szFileName,
		int ulFileSize, byte fCheckOutFlag, HS_ID hsCheckOutUserID,HDDate tCheckOutDate, HS_ID hsEntryUserID, HDDate tEntryDate,
		HS_ID hsSrcObjectID, short uwDocumentType, int ulApplicationCD, int ulSaveMode) {
		
		// ID
		this.hsObjectID.set(hsObjectID);
		
		// 제목
		this.szObjectName = szObjectName;
		
		// 페이지 개수
		this.uwPageCnt = uwPageCnt;
		
		// 파일명
		this.szFileName = szFileName;
		
		// 파일 크기
		this.ulFileSize = ulFileSize;
		
		// 체크아웃 플래그
		this.fCheckOutFlag = fCheckOutFlag;
		
		// 체크아웃 사용자 ID
		this.hsCheckOutUserID.set(hsCheckOutUserID);
		
		// 체크아웃 일자
		this.tCheckOutDate = tCheckOutDate;
		
		// 등록일자
		this.tEntryDate = tEntryDate;

		// 등록 사용자 ID
		this.hsEntryUserID.set(hsEntryUserID);
		
		// 원본 Version ID
		this.hsSrcObjectID.set(hsSrcObjectID);
		
		// 문서종류
		this.uwDocumentType = uwDocumentType;
		
		// 문서 저장 모드
		this.ulSaveMode = ulSaveMode;
	}

	/**
	 * 문서 객체 ID를 리턴한다.
	 */
	public HS_ID getHsObjectID() {
		return hsObjectID;
	}

	/**
	 * 문서 객체의 이름을 리턴한다.
	 */
	public String getSzObjectName() {
		return szObjectName;
	}

	/**
	 * 문서 객체의 페이지 개수를 리턴한다.
	 */
	public short getUwPageCnt() {
		return uwPageCnt;
	}
	
	/**
	 * 파일명을 리턴한다
	 */
	public String getSzFileName() {
		return szFileName;
	}

	/**
	 * 파일사이즈를 리턴한다.
	 */
	public int getUlFileSize() {
		return ulFileSize;
	}

	/**
	 * 체크아웃 플래그를 리턴한다.
	 */
	public byte getfCheckOutFlag() {
		return fCheckOutFlag;
	}

	/**
	 * 체크아웃 유저ID를 리턴한다.
	 */
	public HS_ID getHsCheckOutUserID() {
		return hsCheckOutUserID;
	}

	/**
	 * 체크아웃한 일자를 리턴한다.
	 */
	public HDDate gettCheckOutDate() {
		return tCheckOutDate;
	}
	
	/**
	 * 등록한 유저ID를 리턴
	 */
	public HS_ID getHsEntryUserID() {
		return hsEntryUserID;
	}
	
	/**
	 * 등록한 일자를 리턴
	 */
	public HDDate gettEntryDate() {
		return tEntryDate;
	}	

	/**
	 * 원본 객체 ID를 리턴
	 */
	public HS_ID getHsSrcObjectID() {
		return hsSrcObjectID;
	}

	/**
	 * 문서 종류를 리턴
	 */
	public short getUwDocumentType() {
		return uwDocumentType;
	}
	
	/**
	 * 문서 저장 모드를 리턴
	 */
	public int getUlSaveMode() {
		return ulSaveMode;
	}
	
	/**
	 * 원본문서 ID를 리턴
	 */
	public HS_ID getHsOrgObjectID() {
		// Neither set() overload writes this field. It changes only through direct field access.
		return hsOrgObjectID;
	}
	
	/**
	 * 변경상태를 리턴
	 */
	public short getUwDirtyFlag() {
		// Not written by set(). It defaults to 0 unless assigned directly.
		return uwDirtyFlag;
	}
	
	/**
	 * 해당 문서가 본문문서
	 */
	public boolean isBody() {
		// Type 1 is the body. Types 50–100 inclusive are attachments. Any other value, such as 0
		// or 101, is neither.
		return 1 == uwDocumentType;
	}
	
	/**
	 * 해당 문서가 첨부문서
	 */
	public boolean isAttach() {
		// The upper bound is exclusive: 100 counts as an attachment, 101 does not.
		return (50 <= uwDocumentType && uwDocumentType < 101);
	}
}
