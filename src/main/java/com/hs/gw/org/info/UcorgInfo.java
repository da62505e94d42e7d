/*
 * Carries the same unit fields as UCORG2Info plus a parent resource number, a resource HS_ID and a
 * file-type field. It is held for Java serialization under a fixed serialVersionUID and has no
 * binary marshal form.
 */
package com.hs.gw.org.info;

import com.hs.gw.common.HS_ID;

import java.io.Serializable;

public class UcorgInfo implements Serializable{
  /**
   * Set explicitly, so adding or removing fields does not by itself change the version Java checks
   * when deserializing.
   */
  private static final long serialVersionUID = 6005002000L;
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
public int nParID=0;        //父资源ID
public HS_ID hsOUID=null;   //资源ID
public int uwFileType = 0;  //备注字段

/**
 * Takes sixteen positional values. uwFileType is not a parameter and is always set to 0. hsOUID is
 * passed to a new HS_ID instead of being stored as given.
 */
public UcorgInfo(int MaxID, String szOuFullName,String szOuName, String szTopOuCode, String szOuCode,
		String szParentOuCode, int uwOuLevel, int uwOuOrder,String fOuSendOutDoc, String fOuReceiveDoc,
		String szUcChiefTitle, String szOuSMTPAddr, String szOuDocRecSymbol,String szDn,int nParID,HS_ID hsOUID) {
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
        this.nParID=nParID;
        this.hsOUID=new HS_ID(hsOUID);
        this.uwFileType = 0;
	}

}
