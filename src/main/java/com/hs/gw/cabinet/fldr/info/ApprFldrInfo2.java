/*
 * Holds one approval folder record as 42 public attributes addressed by CID numbers 0 to 41, where
 * each CID is the position of the field's name in decFNames. Callers change attributes through the
 * setAttr overloads, which pick a field by the CID and the value's type, and read them back as
 * strings or SQL dates through getParamValue. marshal and unmarshal move the same 42 attributes
 * over a stream in one fixed order with fixed string widths, so the two methods must stay in step.
 * szUpdCause, szFldrName and szBizUnitName sit outside the CID scheme and are neither marshalled
 * nor returned by getParamValue.
 */
package com.hs.gw.cabinet.fldr.info;

import com.hs.frmwk.hnet.HNetMarshal;
import com.hs.frmwk.hnet.util.MarshalUtils;
import com.hs.frmwk.util.ClassUtils;
import com.hs.gw.cabinet.fldr.consts.ApprFldrCid2;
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
 * 결재 폴더정보 class
 */
public class ApprFldrInfo2 extends BizObj implements
        BaseAppFldrInfo,
        ApprFldrCid2,
        TableAttr,
        HNetMarshal,
        Serializable,
        LengthConst,
        ApprFldrLengthConst,
        ApprFldrConst {
    static final long serialVersionUID = 6005002000L;
    /**
     * Field names in CID order: index 0 is hsFldrID and index 41 is szBindDesc, matching the case
     * numbers in setAttr and getParamValue, so a name added or moved here no longer lines up with
     * those switch cases unless they change too.
     */
    private static final String[] decFNames = new String[] {
        // Fld name
        "hsFldrID"
        ,"cFilingFlag"
        ,"cBizTransType"
        ,"szBizUnitCD"
        ,"hsProcDeptID"
        ,"szProcDeptName"
        ,"szProdYear"
        ,"szBizUnitYearSeq"
        ,"szVolumeSeq"
        ,"szEndYear"
        ,"cRecordingType"
        ,"szKeepingPeriod"
        ,"cKeepingMethod"
        ,"cKeepingPlace"
        ,"cProvisionFlag"
        ,"tProvisionEndDate"
        ,"szProvisionCause"
        ,"cPublicFlag"
        ,"szTransferYear"
        ,"szTransferDelayCause"
        ,"tDocProcDate"
        ,"hsDocProcUserID"
        ,"szDocProcUserName"
        ,"cProcStatus"
        ,"hsFldrManagerID"
        ,"szFldrManagerName"
        ,"cFldrStatus"
        ,"cSecretFlag"
        ,"szSpecialList1"
        ,"szSpecialList2"
        ,"szSpecialList3"
        ,"cModifyFlag"
        ,"cVolumeFlag"
        ,"hsOriginFldrID"
        ,"tTransferDelayDate"
        ,"szChrgNm"
        ,"fBizCl"
        ,"fOpenFl"
        ,"fWarMngCl"
        ,"fPrsrvFl"
        ,"szRltnLaw"
        ,"szBindDesc"
        };
    /**
     * Reflection handles for the names in decFNames, looked up once when the class loads and
     * shared by every instance.
     */
    private static Field[] decFields = null;
    static {
        // Any exception from the lookup is swallowed and leaves decFields null, so
        // getDeclaredFields then returns null instead of failing.
        try {
            decFields = ClassUtils.getFields( ApprFldrInfo2.class, decFNames );
        } catch ( Exception e ) {
            // ignore ex.
        }
    }

    /**
     * Returns the shared static array itself, so a caller that writes into it changes what every
     * instance reports.
     */
    public Field[] getDeclaredFields() {
        return decFields;
    }

    public HS_ID   hsFldrID; // 폴더 ID
    public byte    cFilingFlag; // 이관대상여부
    public byte    cBizTransType; // 업무전환유형
    public String  szBizUnitCD; // 단위업무코드
    public HS_ID   hsProcDeptID; // 처리부서 ID
    public String  szProcDeptName; // 처리부서
    public String  szProdYear; // 생산년도
    public String  szBizUnitYearSeq; // 단위업무년도시퀀스
    public String  szVolumeSeq; // 권차
    public String  szEndYear; // 종료년도
    public byte    cRecordingType; // 기록물종류
    public String  szKeepingPeriod; // 보존기간
    public byte    cKeepingMethod; // 보존방식
    public byte    cKeepingPlace; // 보존장소
    public byte    cProvisionFlag; // 보류형태
    public HDDate  tProvisionEndDate; // 보류해제일
    public String  szProvisionCause; // 보류사유
    public byte    cPublicFlag; // 공개여부
    public String  szTransferYear; // 이관년도
    public String  szTransferDelayCause; // 이관지연사유
    public HDDate  tDocProcDate; // 문서처리일자
    public HS_ID   hsDocProcUserID; // 문서처리자 ID
    public String  szDocProcUserName; // 문서처리자명
    public byte    cProcStatus; // 처리상태
    public HS_ID   hsFldrManagerID; // 폴더관리자 ID
    public String  szFldrManagerName; // 폴더관리자명
    public byte    cFldrStatus; // 폴더상태
    public byte    cSecretFlag; // 비밀여부
    public String  szSpecialList1; // 특수목록1
    public String  szSpecialList2; // 특수목록2
    public String  szSpecialList3; // 특수목록3
    public byte    cModifyFlag; // 수정여부
    public byte    cVolumeFlag; // 권여부
    public HS_ID   hsOriginFldrID; // 원본 폴더 ID
    public HDDate  tTransferDelayDate; // 이관지연일자
    public String  szChrgNm; // 담당자명
    /**
     * CIDs 36 to 41 have no inline label; the four byte flags default to the character '1' and the
     * two strings to empty.
     */
    public byte    fBizCl;
    public byte    fOpenFl;
    public byte    fWarMngCl;
    public byte    fPrsrvFl;
    public String  szRltnLaw;
    public String  szBindDesc;

    /**
     * These three fields have no CID, so setAttr cannot set them, getParamValue cannot read them
     * and marshal leaves them out; szUpdCause changes only through setUpdateCause.
     */
    public String  szUpdCause; // 변경사유
    public String  szFldrName; // 폴더명
    public String  szBizUnitName; // 단위업무명

    /**
     * Leaves every object field non-null: the HS_ID and HDDate fields get fresh instances because
     * unmarshal fills them in place, and strings start empty. Byte flags start as the characters
     * '0' or '1', not the numbers 0 or 1.
     */
    public ApprFldrInfo2() {
        // One bit per CID, 42 in all, for the BITSET calls made by setAttr.
        super.bs = new BitSet( 42 );
        hsFldrID = new HS_ID();
        hsProcDeptID = new HS_ID();
        hsDocProcUserID = new HS_ID();
        hsFldrManagerID = new HS_ID();
        hsOriginFldrID = new HS_ID();
        // Each date field gets its own HDDate built from the same arguments, so filling one in
        // place does not change the other two.
        tProvisionEndDate = new HDDate( 70,0,1 );
        tDocProcDate = new HDDate( 70,0,1 );
        tTransferDelayDate = new HDDate( 70,0,1 );

        szBizUnitCD = "";
        szProcDeptName = "";
        szProdYear = "";
        szBizUnitYearSeq = "";
        szVolumeSeq = "";
        szEndYear = "";
        szKeepingPeriod = "";
        szProvisionCause = "";
        szTransferYear = "";
        szTransferDelayCause = "";
        szDocProcUserName = "";
        szFldrManagerName = "";
        szSpecialList1 = "";
        szSpecialList2 = "";
        szSpecialList3 = "";
        cFilingFlag = (byte)'0';
        cBizTransType = (byte)'0';
        cRecordingType = (byte)'1';
        cKeepingMethod = (byte)'1';
        cKeepingPlace = (byte)'1';
        cProvisionFlag = (byte)'1';
        cPublicFlag = (byte)'1';
        cProcStatus = (byte)'0';
        cFldrStatus = (byte)'0';
        cSecretFlag = (byte)'0';
        cModifyFlag = (byte)'0';
        cVolumeFlag = (byte)'0';
        szChrgNm = "";

        fBizCl = (byte)'1';
        fOpenFl = (byte)'1';
        fWarMngCl = (byte)'1';
        fPrsrvFl = (byte)'1';
        szRltnLaw = "";
        szBindDesc = "";

        szUpdCause = "";
        szFldrName = "";
        szBizUnitName = "";

        // The table number goes to the BizObj base class and is not read anywhere else in this
        // class.
        this.setTableID( 20 );
    }

    /**
     * Fixed at 0 for every instance, whatever its attributes hold.
     */
    public int getAppType() {
        return 0;
    }

    /**
     * A null cause is ignored, so the earlier cause stays, which is empty after construction.
     */
    public void setUpdateCause( String updCause ) {
        if ( null != updCause ) szUpdCause = updCause;
    }

    /**
     * Covers only the 16 single-byte attributes. BITSET runs before the switch, so it gets the CID
     * even when no case matches; for example setAttr(3, (byte)'1') passes 3 to BITSET but changes
     * no field, because CID 3 is the string szBizUnitCD.
     */
    public void setAttr( int CID, byte value ) {
        super.BITSET( CID );
        switch( CID ) {
            case   1: cFilingFlag = value; break;
            case   2: cBizTransType = value; break;
            case  10: cRecordingType = value; break;
            case  12: cKeepingMethod = value; break;
            case  13: cKeepingPlace = value; break;
            case  14: cProvisionFlag = value; break;
            case  17: cPublicFlag = value; break;
            case  23: cProcStatus = value; break;
            case  26: cFldrStatus = value; break;
            case  27: cSecretFlag = value; break;
            case  31: cModifyFlag = value; break;
            case  32: cVolumeFlag = value; break;
            case  36: fBizCl = value; break;
            case  37: fOpenFl = value; break;
            case  38: fWarMngCl = value; break;
            case  39: fPrsrvFl = value; break;
        }
    }

    /**
     * Covers the 18 string attributes, and the value is stored as given, so a null here replaces
     * the empty default and getParamValue later returns that null. As with the byte overload, a
     * CID from another type reaches BITSET and changes no field.
     */
    public void setAttr( int CID, String value ) {
        super.BITSET( CID );
        switch( CID ) {
            case   3: szBizUnitCD = value; break;
            case   5: szProcDeptName = value; break;
            case   6: szProdYear = value; break;
            case   7: szBizUnitYearSeq = value; break;
            case   8: szVolumeSeq = value; break;
            case   9: szEndYear = value; break;
            case  11: szKeepingPeriod = value; break;
            case  16: szProvisionCause = value; break;
            case  18: szTransferYear = value; break;
            case  19: szTransferDelayCause = value; break;
            case  22: szDocProcUserName = value; break;
            case  25: szFldrManagerName = value; break;
            case  28: szSpecialList1 = value; break;
            case  29: szSpecialList2 = value; break;
            case  30: szSpecialList3 = value; break;
            case  35: szChrgNm = value; break;
            case  40: szRltnLaw = value; break;
            case  41: szBindDesc = value; break;
        }
    }

    /**
     * Keeps the caller's HS_ID object itself, so a later unmarshal, which fills these fields in
     * place, also changes the object the caller passed in. The value must be non-null because
     * getParamValue, marshal and unmarshal call its methods.
     */
    public void setAttr( int CID, HS_ID value ) {
        super.BITSET( CID );
        switch( CID ) {
            case   0: hsFldrID = value; break;
            case   4: hsProcDeptID = value; break;
            case  21: hsDocProcUserID = value; break;
            case  24: hsFldrManagerID = value; break;
            case  33: hsOriginFldrID = value; break;
        }
    }

    /**
     * As with the HS_ID overload, the caller's HDDate is kept by reference and must be non-null,
     * because getParamValue, marshal and unmarshal call its methods.
     */
    public void setAttr( int CID, HDDate value ) {
        super.BITSET( CID );
        switch( CID ) {
            case  15: tProvisionEndDate = value; break;
            case  20: tDocProcDate = value; break;
            case  34: tTransferDelayDate = value; break;
        }
    }

    /**
     * Turns a CID into the form used elsewhere: ID fields give their toString text, date fields
     * give toSqlDate, string fields come back as stored, and each byte flag becomes a
     * one-character string. With the constructor defaults, CID 1 gives "0" and CID 10 gives "1".
     */
    public Object getParamValue( int nCID ) {
        switch( nCID ) {
            case   0: return hsFldrID.toString();
            case   1: return new Character( (char)cFilingFlag ).toString();
            case   2: return new Character( (char)cBizTransType ).toString();
            case   3: return szBizUnitCD;
            case   4: return hsProcDeptID.toString();
            case   5: return szProcDeptName;
            case   6: return szProdYear;
            case   7: return szBizUnitYearSeq;
            case   8: return szVolumeSeq;
            case   9: return szEndYear;
            case  10: return new Character( (char)cRecordingType ).toString();
            case  11: return szKeepingPeriod;
            case  12: return new Character( (char)cKeepingMethod ).toString();
            case  13: return new Character( (char)cKeepingPlace ).toString();
            case  14: return new Character( (char)cProvisionFlag ).toString();
            case  15: return tProvisionEndDate.toSqlDate();
            case  16: return szProvisionCause;
            case  17: return new Character( (char)cPublicFlag ).toString();
            case  18: return szTransferYear;
            case  19: return szTransferDelayCause;
            case  20: return tDocProcDate.toSqlDate();
            case  21: return hsDocProcUserID.toString();
            case  22: return szDocProcUserName;
            case  23: return new Character( (char)cProcStatus ).toString();
            case  24: return hsFldrManagerID.toString();
            case  25: return szFldrManagerName;
            case  26: return new Character( (char)cFldrStatus ).toString();
            case  27: return new Character( (char)cSecretFlag ).toString();
            case  28: return szSpecialList1;
            case  29: return szSpecialList2;
            case  30: return szSpecialList3;
            case  31: return new Character( (char)cModifyFlag ).toString();
            case  32: return new Character( (char)cVolumeFlag ).toString();
            case  33: return hsOriginFldrID.toString();
            case  34: return tTransferDelayDate.toSqlDate();
            case  35: return szChrgNm;
            case  36: return new Character( (char)fBizCl ).toString();
            case  37: return new Character( (char)fOpenFl ).toString();
            case  38: return new Character( (char)fWarMngCl ).toString();
            case  39: return new Character( (char)fPrsrvFl ).toString();
            case  40: return szRltnLaw;
            case  41: return szBindDesc;
        }

        // Any CID outside 0 to 41 falls through to here, so getParamValue(42) or getParamValue(-1)
        // returns null.
        return null;
    }

    /**
     * Writes the 42 attributes in CID order, and each string goes with a fixed width argument,
     * such as 8 for szBizUnitCD and 600 for szBindDesc. unmarshal reads the same sequence with the
     * same widths, so any change to order, width or field set here must be matched there, or every
     * later field is read from the wrong position.
     */
    public void marshal( OutputStream out ) {
        hsFldrID.marshal( out );
        MarshalUtils.marshal( out, cFilingFlag );
        MarshalUtils.marshal( out, cBizTransType );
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
        MarshalUtils.marshal( out, szChrgNm, 60 );
        MarshalUtils.marshal( out, fBizCl );
        MarshalUtils.marshal( out, fOpenFl );
        MarshalUtils.marshal( out, fWarMngCl );
        MarshalUtils.marshal( out, fPrsrvFl );
        MarshalUtils.marshal( out, szRltnLaw, 200 );
        MarshalUtils.marshal( out, szBindDesc, 600 );
    }

    /**
     * Reads in exactly the order and widths that marshal writes. Byte and string fields get new
     * values, but the HS_ID and HDDate fields are filled in place, so they must already hold
     * objects, as the constructor provides. szUpdCause, szFldrName and szBizUnitName keep whatever
     * they held.
     */
    public void unmarshal( InputStream in ) {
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
        cVolumeFlag = MarshalUtils.unmarshalByte( in );
        hsOriginFldrID.unmarshal( in );
        tTransferDelayDate.unmarshal( in );
        szChrgNm = MarshalUtils.unmarshalString( in, 60 );
        fBizCl = MarshalUtils.unmarshalByte( in );
        fOpenFl = MarshalUtils.unmarshalByte( in );
        fWarMngCl = MarshalUtils.unmarshalByte( in );
        fPrsrvFl = MarshalUtils.unmarshalByte( in );
        szRltnLaw = MarshalUtils.unmarshalString( in, 200 );
        szBindDesc = MarshalUtils.unmarshalString( in, 600 );
    }

    /**
     * Returns 0 whatever the attributes hold.
     */
    public int getByteLength() {
        return 0;
    }

    /**
     * Keeps nothing, so getCapacity is unaffected by the value passed in.
     */
    public void setCapacity( int capacity ) {
    }

    /**
     * Reports -1 regardless of any earlier setCapacity call.
     */
    public int getCapacity() {
        return -1;
    }
}
