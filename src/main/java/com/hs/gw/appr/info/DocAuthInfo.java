package com.hs.gw.appr.info;

import com.hs.frmwk.util.ClassUtils;
import com.hs.gw.appr.consts.ApprCid;
import com.hs.gw.common.BizObj;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.TableAttr;

import java.lang.reflect.Field;
import java.util.BitSet;

import org.apache.log4j.Logger;

public class DocAuthInfo extends BizObj implements java.io.Serializable, ApprCid, TableAttr {
	 static Logger logger = Logger.getLogger(DocAuthInfo.class);
	/** 직렬화 버전 UID */
	static final long serialVersionUID = 6005002000L;

	//declared class의 field 설정을 위해 정의 
	private static final String[]  decFNames = {"hsApprID", "hsOwnerID" 
		,"szOwnerName", "cOwnerType", "cAuthMng", "cListView", "cBodyView"
		,"cBodyModify", "cBodyDelete"};	
    private static Field[] decFields = null;
    
    static
    {
        try {
            // Unlike the sibling classes, a lookup failure is logged here. decFields still stays
            // null.
            decFields = ClassUtils.getFields( DocAuthInfo.class, decFNames );
        }
        catch ( Exception e ) {
        	logger.error("[DocAuthInfo.decFields", e);
        }
	}
	/** 문서 ID */
	public HS_ID hsApprID;
	
	/** 사용자 ID, 그룹 ID */
	public HS_ID hsOwnerID;	
	
	/** 사용자 이름, 그룹 이름 */
	public String szOwnerName;
	
	/** 소유주 종류 */
	public byte cOwnerType;
	
	/** 관리 권한 */
	public byte cAuthMng;
	
	/** 리스트 보기 권한 */
	public byte cListView;

	/** 문서 보기 권한 */
	public byte cBodyView;
	
	/** 문서 수정 권한 */
	public byte cBodyModify;
	
	/** 문서 삭제 권한 */		
	public byte cBodyDelete;

	/** 서버 ID */
	public int nServerID;
	
	/**
	 * declared field들의 이름은 정의하여 리턴함 
	 */
	public Field[] getDeclaredFields(){
		return decFields; 
	}	

	/**
	 * 생성자
	 */
	public DocAuthInfo() {
		super();
		
		// Sized 9 to match the nine names in decFNames and cases 0–8 in getParamValue.
		super.bs = new BitSet(9);
				
		hsApprID 		= new HS_ID();
		hsOwnerID 		= new HS_ID();		

		szOwnerName = "";
		
		// Flags hold ASCII digit characters, not 0/1 numbers. List view and body view default to
		// '1'; owner type and the management, modify and delete flags default to '0'.
		cOwnerType = (byte)'0';
		cAuthMng = (byte)'0';
		cListView = (byte)'1';
		cBodyView = (byte)'1';
		cBodyModify = (byte)'0';
		cBodyDelete = (byte)'0';
		
		// nServerID is not in decFNames and has no getParamValue case.
		nServerID		= 0;
		
		setTableID(32);
	}

	/**
	 * 필드값을 리턴함
	 * @param nCID 필드ID 
	 */
	public Object getParamValue(int nCID){

		switch(nCID){

			case 0   	   :return hsApprID.toString();
			case 1   	   :return hsOwnerID.toString();
			case 2   	   	:return szOwnerName;
			// The cast turns the stored character code back into text, for example (byte)'1'
			// becomes "1".
			case 3		:return new Character((char)cOwnerType).toString();
			case 4 : return new Character((char)cAuthMng).toString();
			case 5 : return new Character((char)cListView).toString();
			case 6	   :return new Character((char)cBodyView).toString();
			case 7	      :return new Character((char)cBodyModify).toString();
			case 8	   	:return new Character((char)cBodyDelete).toString();
								
			default						   :return null;
		}
	}
		
	/**
	 * 문서ID을 리턴한다 
	 * @return 문서ID
	 */
	public HS_ID getApprID() {	
		return hsApprID; 
	}
	
	/**
	 * 소유주ID를 리턴함
	 * @return 소유주ID
	 */
	public HS_ID getOwnerID() {	
		return hsOwnerID; 
	}
	
	/**
	 * 소유주이름을 리턴함
	 * @return 소유주이름
	 */
	public String getSzOwnerName() {	
		return szOwnerName; 
	}
	
	/**
	 * 소유주종류을 리턴함
	 * @return 소유주종류
	 */
	public byte getOwnerType() {	
		return cOwnerType; 
	}
	
	/**
	 * 소유주ID로 소유주종류를 구하여 리턴함
	 * @param hsOwnerID 소유주ID
	 * @return 소유주종류, 부서:0x32, 사용자:0x33, 그룹:0x34, 그 외:0x31
	 */
	public static byte getOwnerType( HS_ID hsOwnerID ) {
		// The initial '0' is always overwritten, so the result is one of '1' to '4'. The checks
		// run in order, so an ID that reports both dept and user gives '2'. A null hsOwnerID
		// throws NullPointerException.
		byte bOwnerType = (byte)'0';
		if( hsOwnerID.isDeptID() ) // 부서
			bOwnerType = (byte)'2';
		else if( hsOwnerID.isUserID() ) // 사용자
			bOwnerType = (byte)'3';
		else if( hsOwnerID.isGroupID() ) // 그룹
			bOwnerType = (byte)'4';
		else // etc
			bOwnerType = (byte)'1';
		return bOwnerType;
	}
	
	/**
	 * 관리 권한을 리턴한다.
	 * @return 관리 권한
	 */
	public byte getAuthMng() {	
		return cAuthMng; 
	}
	
	/**
	 * 리스트 보기 권한을 리턴한다.
	 * @return 리스트 보기 권한
	 */
	public byte getListView() {	
		return cListView; 
	}
	
	/**
	 * 문서 보기 권한을 리턴한다.
	 * @return 문서 보기 권한
	 */
	public byte getBodyView() {	
		return cBodyView; 
	}
	
	/**
	 * 수정 권한을 리턴한다.
	 * @return 수정 권한
	 */
	public byte getBodyModify() {	
		return cBodyModify; 
	}
	
	/**
	 * 삭제 권한을 리턴한다.
	 * @return 삭제 권한
	 */
	public byte getBodyDelete() {	
		return cBodyDelete; 
	}	

	/**
	 * 서버의 ID를 리턴한다.
	 * @return 서버ID
	 */
	public int getServerID() {	
		return nServerID; 
	}
}
