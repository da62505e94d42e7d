/*
 * Serializable holder for one organisational unit as a flat set of names, codes, level, order,
 * flags and addresses. The constructor takes every field by position and stores each value as
 * given.
 */
package com.hs.gw.org.info;

import java.io.Serializable;

public class UCORG2Info implements Serializable {
	public int MaxID = 0;//流水顺序号
	public String szOuFullName = null; //部门全名
	public String szOuName = null;//部门名称
	public String szTopOuCode = null;//部门顶级编码（大部一个，以此来区分多个部，一级部门，二级部门信息）
	public String szOuCode = null;//部门编码
	public String szParentOuCode = null;//父部门编码
	public int uwOuLevel = 0;//部门级别
	public int uwOuOrder = 0;//部门排序号
	public String fOuSendOutDoc = null;//发文标志
	public String fOuReceiveDoc = null;//收文标志
	public String szUcChiefTitle = null;//正职
	public String szOuSMTPAddr = null;//ls地址
	public String szOuDocRecSymbol = null;//文枰字号编码
	public String szDn = null;//自身的相对dn
	/**
	 * Takes all fourteen fields by position. Several neighbouring parameters are Strings, so
	 * swapping two of them still compiles and silently puts values in the wrong fields.
	 */
	public UCORG2Info(int MaxID, String szOuFullName,String szOuName, String szTopOuCode, String szOuCode,
		String szParentOuCode, int uwOuLevel, int uwOuOrder,String fOuSendOutDoc, String fOuReceiveDoc,
		String szUcChiefTitle, String szOuSMTPAddr, String szOuDocRecSymbol,String szDn) {
		this.MaxID = MaxID;
		this.szOuFullName = szOuFullName;
		this.szOuName = szOuName;
		this.szTopOuCode = szTopOuCode;
		this.szOuCode = szOuCode;
		this.szParentOuCode = szParentOuCode;
		this.uwOuLevel = uwOuLevel;
		this.uwOuOrder = uwOuOrder;
		this.fOuSendOutDoc = fOuSendOutDoc;
		this.fOuReceiveDoc = fOuReceiveDoc;
		this.szUcChiefTitle = szUcChiefTitle;
		this.szOuSMTPAddr = szOuSMTPAddr;
		this.szOuDocRecSymbol = szOuDocRecSymbol;
        this.szDn=szDn;
	}
}
