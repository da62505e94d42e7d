/*
 * Holds one user document record in public fields, each tied to a column id from 0 to 9 that
 * follows the order of decFNames. Each setAttr overload first passes the id to the inherited
 * BITSET and then assigns the field that matches both the id and the argument type. Ids that no
 * case handles are still passed to BITSET but change no field. set assigns every field at once,
 * including szOwnerName, and never calls BITSET. getParamValue reads the same ids back as values
 * fit for parameters.
 */
package com.hs.gw.userfldr.info;

import com.hs.frmwk.util.ClassUtils;
import com.hs.gw.common.BizObj;
import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.TableAttr;
import com.hs.gw.service.fldr.consts.FldrCid;

import java.io.Serializable;
import java.lang.reflect.Field;

import org.apache.log4j.Logger;

public class UserDocumentInfo extends BizObj 
	implements Serializable, TableAttr, FldrCid {
	static final long serialVersionUID = 6005002000L;
	static Logger logger = Logger.getLogger(UserDocumentInfo.class);	
	
	private static final String[] decFNames = { 
		"hsDocInfoID",
		"szTitle",
		"nApplType",
		"szRemark",
		"nDocCnt",
		"nTotalSize",
		"hsOwnerID",
		"tCreDate",
		"cWordType",
		"cAttachFlag",
		"szOwnerName"
	};
	/**
	 * Filled once when the class loads. If ClassUtils.getFields throws, the exception is
	 * swallowed, this stays null, and getDeclaredFields returns null.
	 */
	private static Field[] decFields=null;
	static {
		try {
			decFields = ClassUtils.getFields(UserDocumentInfo.class, decFNames);
		}
		catch(Exception ignore0) {
		}
	}	
	    
	public Field[] getDeclaredFields() { return decFields; }
			
    public HS_ID hsDocInfoID = new HS_ID(); 			            
    public String szTitle; 			  			            
    public int nApplType; 			  			            
    public String szRemark = ""; 			  			            
    public int nDocCnt; 			  			            
    public long nTotalSize=0; 			  			            
    public HS_ID hsOwnerID = new HS_ID(); 			            
    public HDDate tCreDate = new HDDate(); 			            
    public byte cWordType; 			  			            
    public byte cAttachFlag=0; 
    public String szOwnerName;
	
	public void setAttr(int CID, HS_ID value) {
		BITSET(CID);
		switch(CID) {
			// Updates the existing HS_ID through its set method instead of replacing the
			// reference, unlike set below, which stores the caller's object.
			case 0: hsDocInfoID.set(value); break;
			case 6: hsOwnerID.set(value); break;
			default: break;
		}
	}
	
	public void setAttr(int CID, int value) {
		BITSET(CID);
		switch(CID) {
			// The cast to short wraps values outside the short range before they are widened back
			// to int, so 70000 is stored as 4464.
			case 2: nApplType=(short)value; break;
			case 4: nDocCnt=(short)value; break;
			default: break;
		}
	}
	
	public void setAttr(int CID, long value) {
		BITSET(CID);
		switch(CID) {
			case 5: nTotalSize=value; break;
			default: break;
		}
	}
	
	public void setAttr(int CID, String value) {
		BITSET(CID);
		switch(CID) {
			case 1: szTitle=value; break;
			case 3: szRemark=value; break;
			default: break;
		}
	}
	
	public void setAttr(int CID, HDDate value) {
		BITSET(CID);
		switch(CID) {
			case 7: tCreDate=value; break;
			default: break;
		}
	}
	
	public void setAttr(int CID, byte value) {
		BITSET(CID);
		switch(CID) {
			case 8: cWordType=value; break;
			case 9: cAttachFlag=value; break;
			default: break;
		}
	}
	
	/**
	 * Replaces the HS_ID and HDDate references outright and marks no ids, so any later setAttr on
	 * ids 0 or 6 updates the objects passed in here.
	 */
	public void set(HS_ID hsDocInfoID,
			String szTitle,
			int nApplType,
			String szRemark,
			int nDocCnt,
			long nTotalSize,
			HS_ID hsOwnerID,
			HDDate tCreDate,
			byte cWordType,
			String szOwnerName,
			byte cAttachFlag)
	{
		this.hsDocInfoID = hsDocInfoID;
		this.szTitle = szTitle;
		this.nApplType = nApplType;
		this.szRemark = szRemark;
		this.nDocCnt = nDocCnt;
		this.nTotalSize = nTotalSize;
		this.hsOwnerID = hsOwnerID;
		this.tCreDate = tCreDate;
		this.cWordType = cWordType;		
		this.szOwnerName = szOwnerName;
		this.cAttachFlag = cAttachFlag;
	}
	
	/**
	 * Ids are converted to strings, the date becomes an SQL date through toSqlDate, and the two
	 * byte flags become decimal strings, so a cWordType of -1 gives "-1". Any id outside 0 to 9
	 * returns null, including szOwnerName, which has no id.
	 */
	public Object getParamValue(int CID) {
		switch(CID) {
			case 0: return hsDocInfoID.toString();
			case 1: return szTitle;
			case 2: return new Integer(nApplType);
			case 3: return szRemark;
			case 4: return new Integer(nDocCnt);
			case 5: return new Long(nTotalSize);
			case 6: return hsOwnerID.toString();
			case 7: return tCreDate.toSqlDate();
			case 8: return new Integer(cWordType).toString();
			case 9: return new Integer(cAttachFlag).toString();
			default: return null;
		}
	}			
				
}
