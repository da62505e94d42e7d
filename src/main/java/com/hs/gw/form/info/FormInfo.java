/*
 * Holds one form's metadata and converts it to and from a fixed-order binary record through
 * MarshalUtils. marshal writes the fields in a set order, and unmarshal must read them back in
 * exactly that order, so any new field has to be added at the same position in both. unmarshal
 * fills the HS_ID objects that already exist, so a FormInfo must be constructed before it is read.
 */
package com.hs.gw.form.info;

import com.hs.frmwk.hnet.HNetMarshal;
import com.hs.frmwk.hnet.util.MarshalUtils;
import com.hs.gw.common.HS_ID;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;

public class FormInfo implements HNetMarshal, Serializable
{	
	/**
	 * Changing this value makes previously serialized FormInfo instances fail to deserialize with
	 * an InvalidClassException.
	 */
	static final long serialVersionUID = 6005002000L;
	public HS_ID hsFormID;	//서식 ID
	public int nMsgVersion;	//서식 버전
	public String szGroupName;//문서 그룹명
	public String szFormName;//서식명
	public String szDescription;//서식에 대한 설명
	public HS_ID hsDeptID;	//작성 부서 ID
	public int nType1;//서식 분류
	public int nType2;//서식 분류
	public int nType3;//서식 분류
	public int nType4;//서식 분류	
	public HS_ID hsEnforceFormID;
	public HS_ID hsAcceptFormID;
	public HS_ID hsAuditFormID;
	public HS_ID hsAgreeFormID;
	public int nDisplayOrder;
	
	/**
	 * The HS_ID fields are created here because unmarshal fills those same instances instead of
	 * creating new ones.
	 */
	public FormInfo()
	{
		hsFormID = new HS_ID();
		hsDeptID = new HS_ID();
		szGroupName = new String();
		szFormName = new String();
		hsEnforceFormID = new HS_ID();
		hsAcceptFormID = new HS_ID();
		hsAuditFormID = new HS_ID();
		hsAgreeFormID = new HS_ID();
	}
	
	/**
	 * 서식이 sihaeng인지 판단한다. (nType2 == 2)
	 */
	public boolean isFormTypeTemplateSihaeng() {
		return 2 == nType2;
	}
	
	@Override
	public void marshal(OutputStream out)
	{
		MarshalUtils.marshal(out, hsFormID);
		MarshalUtils.marshal(out, nMsgVersion);
		// The same length argument of 100 is passed in unmarshal for these three strings, and the
		// two sides must stay matched.
		MarshalUtils.marshal(out, szGroupName, 100);
		MarshalUtils.marshal(out, szFormName, 100);
		MarshalUtils.marshal(out, szDescription, 100);
		MarshalUtils.marshal(out, hsDeptID);
		MarshalUtils.marshal(out, nType1);
		MarshalUtils.marshal(out, nType2);
		MarshalUtils.marshal(out, nType3);
		MarshalUtils.marshal(out, nType4);
		MarshalUtils.marshal(out, hsEnforceFormID);
		MarshalUtils.marshal(out, hsAcceptFormID);
		MarshalUtils.marshal(out, hsAuditFormID);
		MarshalUtils.marshal(out, hsAgreeFormID);
		MarshalUtils.marshal(out, nDisplayOrder);
	}

	@Override
	public void unmarshal(InputStream in)
	{
		// If an HS_ID field was set to null after construction, this call throws a
		// NullPointerException.
		hsFormID.unmarshal(in);
		nMsgVersion = MarshalUtils.unmarshalInt(in);
		szGroupName = MarshalUtils.unmarshalString(in, 100);
		szFormName = MarshalUtils.unmarshalString(in, 100);
		szDescription = MarshalUtils.unmarshalString(in, 100);
		hsDeptID.unmarshal(in);
		nType1 = MarshalUtils.unmarshalInt(in);
		nType2 = MarshalUtils.unmarshalInt(in);
		nType3 = MarshalUtils.unmarshalInt(in);
		nType4 = MarshalUtils.unmarshalInt(in);
		hsEnforceFormID.unmarshal(in);
		hsAcceptFormID.unmarshal(in);
		hsAuditFormID.unmarshal(in);
		hsAgreeFormID.unmarshal(in);
		nDisplayOrder = MarshalUtils.unmarshalInt(in);
	}	

	@Override
	public int getByteLength()
	{
		// The length is a constant and is not computed from the fields, so adding or resizing a
		// marshalled field means updating this value.
		return 372;
	}

	@Override
	public void setCapacity(int nCapacity)
	{
	}

	/**
	 * setCapacity ignores its argument, so this returns -1 no matter what was set earlier.
	 */
	@Override
	public int getCapacity()
	{
		return -1;
	}	
}
