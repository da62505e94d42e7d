package com.hs.gw.appr.info;

import com.hs.frmwk.util.ClassUtils;
import com.hs.gw.appr.consts.ApprCid;
import com.hs.gw.appr.dao.ApprFindDAOIF;
import com.hs.gw.common.BizObj;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.TableAttr;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.service.tmanager.TManagerIF;

import java.lang.reflect.Field;

public class ApprProcVariableInfo extends BizObj implements java.io.Serializable, ApprCid, TableAttr {

	/** 직렬화 버전 UID */
	static final long serialVersionUID = 6005002000L;

	//declared class의 field 설정을 위해 정의 
	private static final String[]  decFNames = {"hsApprID", "szName" , "szValue"};	
	private static Field[] decFields = null;  

	/**
	 * Any exception from ClassUtils.getFields is swallowed. decFields then stays null, and
	 * getDeclaredFields returns null.
	 */
	static
	{
		try {
			decFields = ClassUtils.getFields( ApprProcVariableInfo.class, decFNames );
		}
		catch ( Exception e ) {
		}
	}

	/** 문서ID */
	public HS_ID  hsApprID = new HS_ID();
	
	/** 변수명 */	
	public String szName;	
	
	/** 변수값 */
	public String szValue;	

	/**
	 * 이미 해당변수가 존재하는지 여부를 확인하기 위하여 사용 
	 * @param tm transaction manager
	 * @return 해당 변수가 존재하면 true
	 */
	public boolean isExist(TManagerIF tm) {
		ApprFindDAOIF approcvariabledao = DAOFactory.getDAOFactory().getApprFindDAO();
		return approcvariabledao.isExistApprProcVariable(tm, hsApprID, szName);
	}	

	/**
	 * declared field들의 이름은 정의하여 리턴함 
	 */
	public Field[] getDeclaredFields(){
		// Returns the shared static array itself, so changes made by a caller affect every
		// instance.
		return decFields; 
	}	

	/**
	 * 생성자
	 */
	public ApprProcVariableInfo() {

		szName	= "";
		szValue	= "";
		
		// Both constructors must set the same table ID, 17. Keep them in step if it changes.
		setTableID(17);
	}

	/**
	 * 생성자
	 * @param szName 변수명
	 * @param szValue 변수값
	 */
	public ApprProcVariableInfo(String szName, String szValue) {
		// hsApprID keeps the fresh HS_ID from its field initializer. A null szName is accepted
		// here but makes isName throw NullPointerException.
		this.szName = szName;
		this.szValue = szValue;
		
		setTableID(17);
	}

	/**
	 * 해당변수명이 szName와 같은지 여부를 확인
	 * @param szName 확인하고자 하는 변수명
	 * @return 해당변수명이 szName와 같은경우는 true, 다른경우는 false
	 */
	public boolean isName(String szName) {
		return ( this.szName.equals(szName) ? true : false);
	}
	
	/**
	 * 변수값을 리턴함
	 * @return 변수값
	 */
	public String getValue() {
		return szValue;
	}	
	
	public Object getParamValue(int nCID) {
		
		switch (nCID) {

			// Case numbers follow the decFNames order: 0 hsApprID, 1 szName, 2 szValue. Any other
			// index yields null.
			case 0 	  :return hsApprID.toString();
			case 1    	  :return szName;
			case 2	  :return szValue;
								
			default						  	  :return null;
		}
	}
}
