/*
 * Holds one change-history record for a folder: who changed it, when, and why, plus the old and
 * new value of each changed attribute side by side. The constructor gives every field an empty
 * default and sets table ID 14. getParamValue reads each field back by a column index from 0 to
 * 14, in the same order as the names in decFNames. The reflected Field array is built once for the
 * class and shared by all instances through getDeclaredFields.
 */
package com.hs.gw.cabinet.fldr.info;

import com.hs.frmwk.util.ClassUtils;
import com.hs.gw.cabinet.fldr.consts.ApprFldrHistoryCid;
import com.hs.gw.common.BizObj;
import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.TableAttr;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.BitSet;

/**
 * 직인폴더정보 이력 Information Class.
 *
 */
public class ApprFldrHistoryInfo extends BizObj implements Serializable, ApprFldrHistoryCid, TableAttr
{
    static final long           serialVersionUID = 6005002000L;                    
    
    /**
     * Names are listed in the same order as the column indexes in getParamValue, from hsFldrID at
     * position 0 to szUpdCause at position 14.
     */
    private static final String [] decFNames   = {"hsFldrID", "tUpdDate", "hsUpdUserID", "szUpdUserName", "szOFldrName","szNFldrName", "cORecordingType",  "cNRecordingType", "szOKeepingPeriod", "szNKeepingPeriod", "tOProvisionEndDate", "tNProvisionEndDate", "szOProvisionCause", "szNProvisionCause", "szUpdCause" };
    private static Field        []decFields     = null;
    
    static {
        try
        {
            // Runs once when the class loads. If the lookup throws, the exception is dropped and
            // decFields stays null, so getDeclaredFields then returns null.
            decFields = ClassUtils.getFields(ApprFldrHistoryInfo.class, decFNames);
        }
        catch (Exception ex)
        {
        }
    }
    
    public Field[] getDeclaredFields()
    {
        // Returns the static array itself, so every instance hands out the same array object.
        return decFields;
    }
    
    /**
     * 폴더 ID	
     */
    public HS_ID hsFldrID;
    
    /**
     * 변경일자	
     */
    public HDDate tUpdDate;
    
    /**
     * 변경자 ID	
     */
    public HS_ID hsUpdUserID;
    
    /**
     * 변경자명
     */
    public String szUpdUserName;
    
    /**
     * 이전 폴더명
     */
    public String szOFldrName;
    
    /**
     * 변경 폴더명
     */
    public String szNFldrName;
    
    /**
     * 이전 보관구분	
     */ 
    public byte cORecordingType;
    
    /**
     * 변경 보관구분	
     */ 
    public byte cNRecordingType;
    
    /**
     * 이전 보존기간	
     */ 
    public String szOKeepingPeriod;
    
    /**
     * 변경 보존기간	
     */
    public String szNKeepingPeriod;
    
    /**
     * 이전 보존기한	
     */
    public HDDate tOProvisionEndDate;
    
    /**
     * 변경 보존기한	
     */
    public HDDate tNProvisionEndDate;
    
    /**
     * 이전 비치사유	
     */ 
    public String szOProvisionCause;
    
    /**
     * 변경 비치사유	
     */
    public String szNProvisionCause;
    
    /**
     * 수정사유
     */
    public String szUpdCause;

    /**
     * ApprFldrHistoryInfo의 기본 생성자
     */
    public ApprFldrHistoryInfo()
    {
        // Sized for the 15 column indexes 0 to 14 that getParamValue handles.
        super.bs                   = new BitSet( 15 );
        hsFldrID                   = new HS_ID();
        tUpdDate                   = new HDDate();
        hsUpdUserID				   = new HS_ID();
        szUpdUserName              = "";
        szOFldrName                = "";
        szNFldrName                = "";
        // The char '0' becomes byte 48, so getParamValue returns the string "0" for a recording
        // type that was never changed.
        cORecordingType            = '0';
        cNRecordingType            = '0';
        szOKeepingPeriod           = "";
        szNKeepingPeriod           = "";
        tOProvisionEndDate         = new HDDate();
        tNProvisionEndDate         = new HDDate();
        szOProvisionCause          = "";
        szNProvisionCause          = "";
        szUpdCause                 = "";
    	super.setTableID( 14 );
    }

	public Object getParamValue(int nCID)
	{
		// Bytes become one-character strings through a char cast, and IDs become their toString
		// form. The update date is returned as a SQL timestamp and the two provision end dates as
		// SQL dates. An index outside 0 to 14 falls through to null.
		switch ( nCID )
		{
        case 0:
        	return this.hsFldrID.toString();
        case 1:
        	return this.tUpdDate.toSqlTimestamp();
        case 2:
        	return this.hsUpdUserID.toString();
        case 3:
        	return this.szUpdUserName;
        case 4:
        	return this.szOFldrName;
        case 5:
        	return this.szNFldrName;
        case 6:
            return new Character( (char)this.cORecordingType ).toString();
        case 7:
            return new Character( (char)this.cNRecordingType ).toString();
        case 8:
        	return this.szOKeepingPeriod;
        case 9:
        	return this.szNKeepingPeriod;
        case 10:
        	return this.tOProvisionEndDate.toSqlDate();
        case 11:
        	return this.tNProvisionEndDate.toSqlDate();
        case 12:
        	return this.szOProvisionCause;
        case 13:
        	return this.szNProvisionCause;
        case 14:
        	return this.szUpdCause;
		}
		return null;
	}
}
