package com.hs.gw.appr.info;

import com.hs.frmwk.util.ClassUtils;
import com.hs.gw.appr.consts.ApprCid;
import com.hs.gw.common.BizObj;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.TableAttr;
import com.hs.gw.send.info.Recipient;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.BitSet;

/**
 * 문서 컨텐츠 정보 클래스 
 * 결재문서의 컨텐츠 정보와 수신자, 문서(DocumentInfo) 목록을 보유함 <BR>
 */
public class ContentInfo extends BizObj implements ApprCid, TableAttr {

	/** 직렬화 버전 UID */
	static final long serialVersionUID = 6005002000L;

	/** declared class의 field 설정을 위해 정의 */	
	private static final String[] decFNames = { "hsContentID", "hsApprID", 
												"szContentTitle", "cReceiptType", "cEnforceType" ,"hsFormID"
												, "szFormName", "szStampName"};
	private static Field[] decFields = null;

	static
	{
		try {
			decFields = ClassUtils.getFields( ContentInfo.class, decFNames );
		}
		catch ( Exception e ) {
		}
	}

	/** 컨텐츠 ID */
	public HS_ID  hsContentID;

	/** 문서 ID */
	public HS_ID  hsApprID;	

	/** 컨텐츠 제목 */
	public String szContentTitle;

	/** 수신방법 */
	public byte  cReceiptType;

	/** 중요도 */
	public byte  cEnforceType;
	
	/** 결재양식 ID */
	public HS_ID hsFormID;

	/** 결재양식 이름 */
	public String szFormName;

	/** 결재 이미지 이름 */
	public String szStampName;

	/** 결재경로 */
	public ArrayList aRecipient;

	/** 문서 리스트 */
	public ArrayList aDocumentInfo;

	/**
	 * declared field들의 이름은 정의하여 리턴함 
	 */
	public Field[] getDeclaredFields() {
		return decFields;
	}

	/**
	 * 기본생성자
	 */
	public ContentInfo() {
		super();

		// Sized 8 to match the eight names in decFNames and cases 0–7 in getParamValue. Change all
		// three together.
		super.bs = new BitSet(8);

		hsContentID 	= new HS_ID();
		hsApprID   	 	= new HS_ID();
		hsFormID = new HS_ID();
		szContentTitle 	= "";
		szFormName 	= "";
		szStampName = "";

		// The two lists are not in decFNames and have no getParamValue case. They are only reached
		// through the add/get methods and the public fields.
		aRecipient 		= new ArrayList();
		aDocumentInfo 	= new ArrayList();
		
		setTableID(4);
	}

	/**
	 * 필드값을 리턴함
	 * @param nCID 필드ID
	 */
	public Object getParamValue(int nCID) {

		switch (nCID) {
			case 0    	   :return hsContentID.toString();
			case 1    	   :return hsApprID.toString();
			case 2   : return szContentTitle;
			// The byte holds a character code, so (byte)'1' comes back as "1". A negative byte
			// sign-extends to a char above 0xFF00.
			case 3   :return new Character((char)cReceiptType).toString();
			case 4   :return new Character((char)cEnforceType).toString();
			case 5	   :return hsFormID.toString();
			case 6 :return szFormName;
			case 7 :return szStampName;
								
			default						   :return null;
		}
	}

	/**
	 * 문서 아이템 추가
	 */
	public void addDocumentInfo(DocumentInfo docinfo) {
		// Null items are ignored. The list itself is not checked, because the constructor always
		// creates it.
		if (docinfo == null) return;

		aDocumentInfo.add(docinfo);
	}

	/**
	 * 결재경로 추가
	 */
	public void addRecipient(Recipient recipient) {
		if (recipient == null || aRecipient == null) return;

		aRecipient.add(recipient);
	}

	/**
	 * 결재경로 리턴
	 */
	public Recipient getLastRecipient() {
		// Returns null when the list is missing or empty. Otherwise it returns the most recently
		// added recipient.
		if (aRecipient == null) return null;
		int nLength = aRecipient.size();
		if( nLength <= 0) return null;
		return (Recipient)aRecipient.get(nLength-1);
	}
}
