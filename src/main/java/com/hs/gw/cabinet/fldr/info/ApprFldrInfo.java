/*
 * Carries one folder record as public fields and moves it along three paths. setAttr stores a
 * value by column ID (CID), calling BITSET with that ID first. getParamValue reads a value back by
 * the same IDs 0 to 38, as a string, ID text or SQL date. marshal and unmarshal write and read a
 * sequential binary form with a width for each string. szUpdCause, szFldrName and szBizUnitName
 * have no CID; szUpdCause can be set through setUpdateCause.
 */
package com.hs.gw.cabinet.fldr.info;

import com.hs.frmwk.hnet.HNetMarshal;
import com.hs.frmwk.hnet.util.MarshalUtils;
import com.hs.frmwk.util.ClassUtils;
import com.hs.gw.cabinet.fldr.consts.ApprFldrCid;
import com.hs.gw.cabinet.fldr.consts.ApprFldrConst;
import com.hs.gw.cabinet.fldr.consts.ApprFldrLengthConst;
import com.hs.gw.common.BizObj;
import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.LengthConst;
import com.hs.gw.common.TableAttr;
import com.hs.gw.service.fldr.info.BaseAppFldrInfo;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.BitSet;

/**
 * 직인폴더 정보 Information Class.
 *
 */
public class ApprFldrInfo extends BizObj implements BaseAppFldrInfo, ApprFldrCid, TableAttr, HNetMarshal, Serializable
, LengthConst, ApprFldrLengthConst, ApprFldrConst
{
    
    static final long           serialVersionUID = 6005002000L;                    
    
    /**
     * Names for CIDs 0 to 35 in CID order, from hsFldrID to cProgressFlag. The fields for CIDs 36
     * to 38 (cLinkageStatus, hsFromDeptID, hsToDeptID) are not named here, and neither are the
     * three fields without a CID.
     */
    private static final String [] decFNames   = { "hsFldrID", "cFilingFlag", "cBizTransType", "szBizUnitCD", "hsProcDeptID"
        , "szProcDeptName", "szProdYear", "szBizUnitYearSeq", "szVolumeSeq", "szEndYear", "cRecordingType", "szKeepingPeriod"
        , "cKeepingMethod", "cKeepingPlace", "cProvisionFlag", "tProvisionEndDate", "szProvisionCause", "cPublicFlag", "szTransferYear", "szTransferDelayCause" 
        , "tDocProcDate", "hsDocProcUserID", "szDocProcUserName", "cProcStatus", "hsFldrManagerID", "szFldrManagerName", "cFldrStatus", "cSecretFlag"
        , "szSpecialList1", "szSpecialList2", "szSpecialList3"
        , "cModifyFlag", "cVolumeFlag", "hsOriginFldrID", "tTransferDelayDate", "cProgressFlag"  };
    private static Field []     decFields      = null;
    
    static {
        try
        {
            // Runs once when the class loads. If ClassUtils.getFields throws, the exception is
            // dropped and decFields stays null, so getDeclaredFields returns null.
            decFields = ClassUtils.getFields(ApprFldrInfo.class, decFNames);
        }
        catch (Exception ex)
        {
        }
    }
    
    public Field[] getDeclaredFields()
    {
        // Returns the shared static array, not a per-instance copy, so every object hands out the
        // same array.
        return decFields;
    }
    
    /**
     * 폴더 ID
     */
    public HS_ID                    hsFldrID;

    /**
     * 증빙여부
     */
    public byte                     cFilingFlag;
    
    /**
     * 업무구분
     */
    public byte                     cBizTransType;
    
    /**
     * 업무단위코드(과제별 단위업무 코드)
     */
    public String                   szBizUnitCD;
    
    /**
     * 처리부서ID
     */
    public HS_ID                	hsProcDeptID;
    
    /**
     * 처리부서명
     */
    public String                   szProcDeptName;
    
    /**
     * 제작년도
     */
    public String                   szProdYear;
    
    /**
     * 단위업무년도순번(동일단위업무년도별 폴더 순번)
     */
    public String                   szBizUnitYearSeq;
    
    /**
     * 권차(일련번호의 권번호)
     */
    public String                   szVolumeSeq;
    
    /**
     * 처리마감년도
     */
    public String                   szEndYear;
    
    /**
     * 보관구분
     */
    public byte                     cRecordingType;
    
    /**
     * 보존기간
     */
    public String                   szKeepingPeriod;
    
    /**
     * 보관매체
     */
    public byte                     cKeepingMethod;
    
    /**
     * 소장처 (초기값 : [1])
     */
    public byte                     cKeepingPlace;
    
    /**
     * 비치구분([2]:비치)
     */
    public byte                     cProvisionFlag;
    
    /**
     * (비치)보존기한
     */
    public HDDate                   tProvisionEndDate;
    
    /**
     * (비치)보존사유
     */
    public String                   szProvisionCause;
    
    /**
     * 공개구분([1]:공개)
     */
    public byte                     cPublicFlag;
    
    /**
     * 이관년도
     */
    public String                   szTransferYear;
    
    /**
     * 이관연기사유
     */
    public String                   szTransferDelayCause;
    
    /**
     * 문서등록일시
     */
   public HDDate                   tDocProcDate;
    
   /**
    * 문서등록자ID
    */
   public HS_ID                    hsDocProcUserID;
   
   /**
    * 문서등록자명
    */
   public String                   szDocProcUserName;
  
    /**
     * 처리상태
     */
    public byte                     cProcStatus;
    
    /**
     * 담당자ID
     */
    public HS_ID                    hsFldrManagerID;
    
    /**
     * 담당자명
     */
    public String                   szFldrManagerName;
    
    /**
     * 폴더상태
     */
    public byte                     cFldrStatus;
    
    /**
     * 보안구분
     */
	public byte                     cSecretFlag;
	
	/**
	 * 특수리스트1
	 */
	public String                   szSpecialList1;
	
	/**
	 * 특수리스트2
	 */
	public String                   szSpecialList2;
	
	/**
	 * 특수리스트3
	 */
	public String                   szSpecialList3;
	
    /**
	 * 수정구분
	 */
	public byte                     cModifyFlag;
    
	/**
   * 권철구분
   */
  public byte                     cVolumeFlag;
	
	/**
	 * 원본폴더ID
	 */
	public HS_ID                    hsOriginFldrID;
	
	/**
	 * 이관 연기 일자
	 */
	public HDDate                   tTransferDelayDate;	
	
	/**
	 * 처리진행구분
	 */
	public byte                     cProgressFlag;
	
	/**
	 * 연계여부 ([1] : 대상(해제요청중/해제요청/연계요청), [2] : 연계중(연계요청중/해제요청중))
	 */
	public byte                     cLinkageStatus;
	
	/**
	 * 해제처리부서ID
	 */
	public HS_ID                    hsFromDeptID;
	
	/**
	 * 연계처리부서ID	
	 */
	public HS_ID                    hsToDeptID;
	 
	/**
     * 변경사유
     */
    public String                   szUpdCause;
    
    /**
     * 폴더조회명
     */
    public String                   szFldrName;
    
    /**
     * 업무단위명
     */
    public String                   szBizUnitName;

    /**
     * ApprFldrInfo의 기본 생성자
     */
    public ApprFldrInfo()
    {
        // Sized for the 39 CIDs 0 to 38 handled by setAttr and getParamValue.
        super.bs                   = new BitSet(  39 );
        // Every ID and date field gets its own object here. unmarshal fills these objects in place
        // rather than creating new ones, and getParamValue calls toString or toSqlDate on them, so
        // they must not be null when those methods run.
        hsFldrID                   = new HS_ID();
        hsProcDeptID               = new HS_ID();
        hsDocProcUserID            = new HS_ID();
        hsFldrManagerID            = new HS_ID();
        hsOriginFldrID             = new HS_ID();
        hsFromDeptID               = new HS_ID();
        hsToDeptID                 = new HS_ID();
        tProvisionEndDate          = new HDDate(70, 0, 1);
        tDocProcDate               = new HDDate(70, 0, 1);
        tTransferDelayDate         = new HDDate(70, 0, 1);
        szBizUnitCD                = "";
        szProcDeptName             = "";
        szProdYear                 = "";
        szBizUnitYearSeq           = "";
        szVolumeSeq                = "";
        szEndYear                  = "";
        szKeepingPeriod            = "";
        szProvisionCause           = "";
        szTransferYear             = "";
        szTransferDelayCause       = "";
        szDocProcUserName          = "";
        szFldrManagerName          = "";
        szSpecialList1             = "";
        szSpecialList2             = "";
        szSpecialList3             = "";
        // Byte flags hold character codes: 48 is '0', 49 is '1' and 50 is '2', so getParamValue
        // returns "0", "1" or "2" for them. cKeepingPlace starting at '1' and cProvisionFlag at
        // '2' match the bracketed values in their field comments.
        cFilingFlag                = 48;
        cBizTransType              = 48;
        cRecordingType             = 49;
        cKeepingMethod             = 49;
        cKeepingPlace              = 49;
        cProvisionFlag             = 50;
        cPublicFlag                = 49;
        cProcStatus                = 48;
        cFldrStatus                = 48;
        cSecretFlag                = 48;
        cModifyFlag                = 48;
        cVolumeFlag                = 48;
        cProgressFlag              = 48;
        cLinkageStatus             = 48;
        szUpdCause                 = "";
        szFldrName                 = "";
        szBizUnitName              = "";
    	super.setTableID( 13 );
    }
    
    /**
     * Returns the constant 0; nothing in this class changes it.
     */
    public int getAppType() {
    	return 0;
    }
    
    /**
     * 변경사유를 Set한다.
     * @param updCause
     */
    public void setUpdateCause(String updCause){
    	// A null argument is ignored, so szUpdCause keeps its previous value, which is "" right
    	// after construction. Unlike setAttr, this does not call BITSET.
    	if(null != updCause){
    		szUpdCause = updCause;
    	}
    }

	public void setAttr( int CID, byte value )
	{
		// BITSET runs before the switch, so it receives the CID even when this overload has no
		// case for it and no field changes.
		BITSET( CID );
		// Only CIDs of byte fields are handled here. For example, setAttr(10, (byte) '2') sets
		// cRecordingType, while setAttr(3, (byte) 1) changes no field because CID 3 belongs to the
		// String field szBizUnitCD.
		switch( CID )
		{
			case 1:
				this.cFilingFlag = value;
				break;
			case 2:
				this.cBizTransType = value;
				break;
			case 10:
				this.cRecordingType = value;
				break;
			case 12:
				this.cKeepingMethod = value;
				break;
			case 13:
				this.cKeepingPlace = value;
				break;
			case 14:
				this.cProvisionFlag = value;
				break;
			case 17:
				this.cPublicFlag = value;
				break;
			case 23:
				this.cProcStatus = value;
				break;
			case 26:
				this.cFldrStatus = value;
				break;
			case 27:
				this.cSecretFlag = value;
				break;
			case 31:
				this.cModifyFlag = value;
				break;
			case 32:
				this.cVolumeFlag = value;
				break;	
			case 35:
				this.cProgressFlag = value;
				break;	
			case 36:
				this.cLinkageStatus = value;
				break;
		}
	}
	
	public void setAttr( int CID, String value )
	{
		BITSET( CID );
		// Handles String CIDs. The value is stored as given, so a stored null is what
		// getParamValue later returns for that CID.
		switch( CID )
		{
			case 3:
				this.szBizUnitCD = value;
				break;
			case 5:
				this.szProcDeptName = value;
				break;
			case 6:
				this.szProdYear = value;
				break;
			case 7:
				this.szBizUnitYearSeq = value;
				break;
			case 8:
				this.szVolumeSeq = value;
				break;
			case 9:
				this.szEndYear = value;
				break;
			case 11:
				this.szKeepingPeriod = value;
				break;
			case 16:
				this.szProvisionCause = value;
				break;
			case 18:
				this.szTransferYear = value;
				break;
			case 19:
				this.szTransferDelayCause = value;
				break;
			case 22:
				this.szDocProcUserName = value;
				break;
			case 25:
				this.szFldrManagerName = value;
				break;
			case 28:
				this.szSpecialList1 = value;
				break;
			case 29:
				this.szSpecialList2 = value;
				break;
			case 30:
				this.szSpecialList3 = value;
				break;
		}
	}
	
	public void setAttr( int CID, HS_ID value )
	{
		BITSET( CID );
		// Handles HS_ID CIDs. A null stored here makes getParamValue throw NullPointerException
		// for that CID, since it calls toString on the field; for CIDs 0, 4, 21, 24 and 33,
		// marshal and unmarshal also call methods on the field.
		switch( CID )
		{
			case 0:
				this.hsFldrID = value;
				break;
			case 4:
				this.hsProcDeptID = value;
				break;
			case 21:
				this.hsDocProcUserID = value;
				break;
			case 24:
				this.hsFldrManagerID = value;
				break;
			case 33:
				this.hsOriginFldrID = value;
				break;
			case 37:
				this.hsFromDeptID = value;
				break;
			case 38:
				this.hsToDeptID = value;
				break;
		}
	}
	
	public void setAttr( int CID, HDDate value )
	{
		BITSET( CID );
		// Handles date CIDs. getParamValue calls toSqlDate on the stored object, so a null value
		// here makes that call throw for the same CID.
		switch( CID )
		{
			case 15:
				this.tProvisionEndDate = value;
				break;
			case 20:
				this.tDocProcDate = value;
				break;
			case 34:
				this.tTransferDelayDate = value;
				break;
		}
	}
	
	public Object getParamValue(int nCID)
	{
		// Each CID maps to one field. Bytes become one-character strings through a char cast (49
		// gives "1"), IDs become their toString form, and the three dates become SQL dates. CIDs
		// outside 0 to 38 return null.
		switch ( nCID )
		{
        case 0:
        	return this.hsFldrID.toString();
        case 1:
            return new Character( (char)this.cFilingFlag ).toString();
        case 2:
            return new Character( (char)this.cBizTransType ).toString();
        case 3:
        	return this.szBizUnitCD;
        case 4:
        	return this.hsProcDeptID.toString();
        case 5:
        	return this.szProcDeptName;
        case 6:
        	return this.szProdYear;
        case 7:
        	return this.szBizUnitYearSeq;
        case 8:
        	return this.szVolumeSeq;
        case 9:
        	return this.szEndYear;
        case 10:
            return new Character( (char)this.cRecordingType ).toString();
        case 11:
        	return this.szKeepingPeriod;
        case 12:
            return new Character( (char)this.cKeepingMethod ).toString();
        case 13:
            return new Character( (char)this.cKeepingPlace ).toString();
        case 14:
            return new Character( (char)this.cProvisionFlag ).toString();
        case 15:
        	return this.tProvisionEndDate.toSqlDate();
        case 16:
        	return this.szProvisionCause;
        case 17:
            return new Character( (char)this.cPublicFlag ).toString();
        case 18:
        	return this.szTransferYear;
        case 19:
        	return this.szTransferDelayCause;
        case 20:
        	return this.tDocProcDate.toSqlDate();
        case 21:
        	return this.hsDocProcUserID.toString();
        case 22:
        	return this.szDocProcUserName;
        case 23:
            return new Character( (char)this.cProcStatus ).toString();
        case 24:
        	return this.hsFldrManagerID.toString();
        case 25:
        	return this.szFldrManagerName;
        case 26:
            return new Character( (char)this.cFldrStatus ).toString();
        case 27:
            return new Character( (char)this.cSecretFlag ).toString();
        case 28:
        	return this.szSpecialList1;
        case 29:
        	return this.szSpecialList2;
        case 30:
        	return this.szSpecialList3;
        case 31:
            return new Character( (char)this.cModifyFlag ).toString();
        case 32:
            return new Character( (char)this.cVolumeFlag ).toString();
        case 33:
        	return this.hsOriginFldrID.toString();
        case 34:
        	return this.tTransferDelayDate.toSqlDate();
        case 35:
            return new Character( (char)this.cProgressFlag ).toString();
        case 36:
            return new Character( (char)this.cLinkageStatus ).toString();
        case 37:
        	return this.hsFromDeptID.toString();
        case 38:
        	return this.hsToDeptID.toString();
		}
		return null;
	}

	@Override
	public void marshal(OutputStream out)
	{
		// Writes CIDs 0 through 34 in CID order. cProgressFlag, cLinkageStatus, the two department
		// IDs and the fields without a CID are not written. Strings go out with the width given as
		// the last argument; IDs and dates write themselves.
		hsFldrID.marshal( out );
		MarshalUtils.marshal( out, cFilingFlag );
		MarshalUtils.marshal( out, cBizTransType );
		// unmarshal reads each string back with the same width and in the same order, so changing
		// a width or moving a field here needs the same change there.
		MarshalUtils.marshal( out, szBizUnitCD, 8 );
		hsProcDeptID.marshal( out );
		MarshalUtils.marshal( out, szProcDeptName, 61 );
		MarshalUtils.marshal( out, szProdYear, 5 );
		MarshalUtils.marshal( out, szBizUnitYearSeq, 7 );
		MarshalUtils.marshal( out, szVolumeSeq, 4 );
		MarshalUtils.marshal( out, szEndYear, 5 );
		MarshalUtils.marshal( out, cRecordingType );
		MarshalUtils.marshal( out, szKeepingPeriod, 3 );
		MarshalUtils.marshal( out, cKeepingMethod );
		MarshalUtils.marshal( out, cKeepingPlace );
		MarshalUtils.marshal( out, cProvisionFlag );
		tProvisionEndDate.marshal( out );
		MarshalUtils.marshal( out, szProvisionCause, 101 );
		MarshalUtils.marshal( out, cPublicFlag );
		MarshalUtils.marshal( out, szTransferYear, 5 );
		MarshalUtils.marshal( out, szTransferDelayCause, 101 );
		tDocProcDate.marshal( out );
		hsDocProcUserID.marshal( out );
		MarshalUtils.marshal( out, szDocProcUserName, 33 );
		MarshalUtils.marshal( out, cProcStatus );
		hsFldrManagerID.marshal( out );
		MarshalUtils.marshal( out, szFldrManagerName, 33 );
		MarshalUtils.marshal( out, cFldrStatus );
		MarshalUtils.marshal( out, cSecretFlag );
		MarshalUtils.marshal( out, szSpecialList1, 101 );
		MarshalUtils.marshal( out, szSpecialList2, 101 );
		MarshalUtils.marshal( out, szSpecialList3, 101 );
		MarshalUtils.marshal( out, cModifyFlag );
		MarshalUtils.marshal( out, cVolumeFlag );
		hsOriginFldrID.marshal( out );
		tTransferDelayDate.marshal( out );
	}

	@Override
	public void unmarshal(InputStream in)
	{
		// Reads in exactly the order and widths marshal writes. ID and date objects are filled in
		// place, while strings and bytes are replaced. Fields that are not in the stream keep
		// their current values.
		hsFldrID.unmarshal( in );
		cFilingFlag = MarshalUtils.unmarshalByte( in );
		cBizTransType = MarshalUtils.unmarshalByte( in );
		szBizUnitCD = MarshalUtils.unmarshalString( in, 8 );
		hsProcDeptID.unmarshal( in );
		szProcDeptName = MarshalUtils.unmarshalString( in, 61 );
		szProdYear = MarshalUtils.unmarshalString( in, 5 );
		szBizUnitYearSeq = MarshalUtils.unmarshalString( in, 7 );
		szVolumeSeq = MarshalUtils.unmarshalString( in, 4 );
		szEndYear = MarshalUtils.unmarshalString( in, 5 );
		cRecordingType = MarshalUtils.unmarshalByte( in );
		szKeepingPeriod = MarshalUtils.unmarshalString( in, 3 );
		cKeepingMethod = MarshalUtils.unmarshalByte( in );
		cKeepingPlace = MarshalUtils.unmarshalByte( in );
		cProvisionFlag = MarshalUtils.unmarshalByte( in );
		tProvisionEndDate.unmarshal( in );
		szProvisionCause = MarshalUtils.unmarshalString( in, 101 );
		cPublicFlag = MarshalUtils.unmarshalByte( in );
		szTransferYear = MarshalUtils.unmarshalString( in, 5 );
		szTransferDelayCause = MarshalUtils.unmarshalString( in, 101 );
		tDocProcDate.unmarshal( in );
		hsDocProcUserID.unmarshal( in );
		szDocProcUserName = MarshalUtils.unmarshalString( in, 33 );
		cProcStatus = MarshalUtils.unmarshalByte( in );
		hsFldrManagerID.unmarshal( in );
		szFldrManagerName = MarshalUtils.unmarshalString( in, 33 );
		cFldrStatus = MarshalUtils.unmarshalByte( in );
		cSecretFlag = MarshalUtils.unmarshalByte( in );
		szSpecialList1 = MarshalUtils.unmarshalString( in, 101 );
		szSpecialList2 = MarshalUtils.unmarshalString( in, 101 );
		szSpecialList3 = MarshalUtils.unmarshalString( in, 101 );
		cModifyFlag = MarshalUtils.unmarshalByte( in );
		cVolumeFlag = MarshalUtils.unmarshalByte(in);
		hsOriginFldrID.unmarshal( in );
		tTransferDelayDate.unmarshal( in );
	}

	@Override
	public void setCapacity(int capacity) { }

	@Override
	public int getCapacity() {
		// Returns -1 no matter what setCapacity was given.
		return -1;
	}

	@Override
	public int getByteLength() {
		// A constant; it is not computed from the widths passed in marshal, so changing those
		// widths does not change this value.
		return 741;
	}	
}
