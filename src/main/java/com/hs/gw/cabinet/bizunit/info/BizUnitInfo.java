package com.hs.gw.cabinet.bizunit.info;

import com.hs.frmwk.hnet.HNetMarshal;
import com.hs.frmwk.hnet.util.MarshalUtils;
import com.hs.gw.common.BizObj;
import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.LengthConst;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.lang.reflect.Field;

/**
 * 업무단위 정보 (BIZUNIT 테이블, TableAttr 12번 컬럼 순서 0 ~ 24).
 * Sent on the wire with fixed-width fields (7162, 7164) and serialised in lists.
 */
public class BizUnitInfo extends BizObj implements HNetMarshal, Serializable, LengthConst
{
	/**
	 * Changing this value stops serialised lists written with the current value from being read
	 * back.
	 */
	static final long serialVersionUID = 6005002000L;

	public String	szBizUnitCD;			// 0 업무단위코드
	public HS_ID	hsProcDeptID;			// 1 처리과ID
	public String	szProcDeptName;			// 2 처리과명
	public HDDate	tBaseTime;				// 3 기준일시
	public HDDate	tBizOpenDate;			// 4 업무개시일
	public String	szBizUnitName;			// 5 업무단위명
	public String	szBizUnitDesc;			// 6 업무설명
	public HS_ID	hsBizUnitChargeID;		// 7 담당자ID
	public String	szKeepingPeriod;		// 8 보존기간
	public String	szKeepingPeriodCause;	// 9 보존기간 책정사유
	public byte		fKeepingMethod;			// 10 보존방법
	public byte		fKeepingPlace;			// 11 보존장소
	public byte		fProvisionFlag;			// 12 비치구분
	public String	szProvisionTransTime;	// 13 비치이관시기
	public byte		fExpectedReadFreq;		// 14 예상열람빈도
	public byte		fReadPropose;			// 15 열람목적
	public byte		fSpecialLoc;			// 16 특수목록
	public String	szKeyword1;				// 17 ~ 19 특수목록 키워드
	public String	szKeyword2;
	public String	szKeyword3;
	public byte		fAbolitionFlag;			// 20 폐지구분 ('2' 폐지)
	public byte		fModifyFlag;			// 21 수정구분
	public byte		fTmpFlag;				// 22 임시구분 ('1' 정식, '2' 임시)
	public int		nWorkCode;				// 23 작업코드
	public long		lJobNo;					// 24 작업번호

	public BizUnitInfo()
	{
		hsProcDeptID		= new HS_ID();
		hsBizUnitChargeID	= new HS_ID();
		// Both dates get the same default, so an info that is never filled still has non-null
		// dates for getParamValue and marshal.
		tBaseTime			= new HDDate(70, 0, 1);
		tBizOpenDate		= new HDDate(70, 0, 1);
		szBizUnitCD = szProcDeptName = szBizUnitName = szBizUnitDesc = "";
		szKeepingPeriod = szKeepingPeriodCause = szProvisionTransTime = "";
		szKeyword1 = szKeyword2 = szKeyword3 = "";
		// 숫자 코드 문자: 48 '0', 49 '1'
		fKeepingMethod = fKeepingPlace = fProvisionFlag = 49;
		fExpectedReadFreq = fReadPropose = fSpecialLoc = fModifyFlag = 48;
		// Abolition '1' is not '2', so a new unit is not abolished; fTmpFlag '1' marks it 정식.
		fAbolitionFlag = fTmpFlag = 49;
		// Table ID 12 ties the info to BIZUNIT for DMLMaker.BizObjSetSql.
		setTableID(12);
	}

	public Field[] getDeclaredFields()
	{
		// getFields lists public fields, inherited ones included, in no guaranteed order.
		return getClass().getFields();
	}

	/** Marks every column of the table, for a full-row UPDATE through DMLMaker. */
	public void setAllColumns()
	{
		bs.set(0, getColumnCount());
	}

	protected int getColumnCount()
	{
		return 25;
	}

	protected static String flag(byte b)
	{
		return String.valueOf((char) b);
	}

	public Object getParamValue(int nCID)
	{
		// The case numbers are the column IDs and must keep the order given in the field comments.
		// Any other ID returns null.
		switch (nCID)
		{
			case 0:  return szBizUnitCD;
			// Both IDs are bound in their string form.
			case 1:  return hsProcDeptID.toString();
			case 2:  return szProcDeptName;
			case 3:  return tBaseTime.toSqlDate();
			case 4:  return tBizOpenDate.toSqlDate();
			case 5:  return szBizUnitName;
			case 6:  return szBizUnitDesc;
			case 7:  return hsBizUnitChargeID.toString();
			case 8:  return szKeepingPeriod;
			case 9:  return szKeepingPeriodCause;
			case 10: return flag(fKeepingMethod);
			case 11: return flag(fKeepingPlace);
			case 12: return flag(fProvisionFlag);
			// 빈 값은 NULL (DATE 컬럼)
			case 13: return szProvisionTransTime.length() == 0 ? null : szProvisionTransTime;
			case 14: return flag(fExpectedReadFreq);
			case 15: return flag(fReadPropose);
			case 16: return flag(fSpecialLoc);
			case 17: return szKeyword1;
			case 18: return szKeyword2;
			case 19: return szKeyword3;
			case 20: return flag(fAbolitionFlag);
			case 21: return flag(fModifyFlag);
			case 22: return flag(fTmpFlag);
			case 23: return Integer.valueOf(nWorkCode);
			case 24: return Long.valueOf(lJobNo);
		}
		return null;
	}

	/** Columns 0 to 22, the part BizUnitInfo2 shares. */
	protected void marshalCommon(OutputStream out)
	{
		MarshalUtils.marshal(out, szBizUnitCD, BIZUNITCD_LEN);
		hsProcDeptID.marshal(out);
		// 61 is the fixed wire width of the department name. Writer and reader must use the same
		// widths in the same order.
		MarshalUtils.marshal(out, szProcDeptName, 61);
		tBaseTime.marshal(out);
		tBizOpenDate.marshal(out);
		MarshalUtils.marshal(out, szBizUnitName, LONGFILENAME_LEN);
		MarshalUtils.marshal(out, szBizUnitDesc, COMMENT_LEN + 1);
		hsBizUnitChargeID.marshal(out);
		MarshalUtils.marshal(out, szKeepingPeriod, 3);
		MarshalUtils.marshal(out, szKeepingPeriodCause, SPECIALLIST_LEN);
		MarshalUtils.marshal(out, fKeepingMethod);
		MarshalUtils.marshal(out, fKeepingPlace);
		MarshalUtils.marshal(out, fProvisionFlag);
		// Changing any width here or in unmarshalCommon also changes the total in
		// getCommonByteLength.
		MarshalUtils.marshal(out, szProvisionTransTime, 15);
		MarshalUtils.marshal(out, fExpectedReadFreq);
		MarshalUtils.marshal(out, fReadPropose);
		MarshalUtils.marshal(out, fSpecialLoc);
		MarshalUtils.marshal(out, szKeyword1, SPECIALLIST_LEN);
		MarshalUtils.marshal(out, szKeyword2, SPECIALLIST_LEN);
		MarshalUtils.marshal(out, szKeyword3, SPECIALLIST_LEN);
		MarshalUtils.marshal(out, fAbolitionFlag);
		MarshalUtils.marshal(out, fModifyFlag);
		MarshalUtils.marshal(out, fTmpFlag);
	}

	protected void unmarshalCommon(InputStream in)
	{
		szBizUnitCD = MarshalUtils.unmarshalString(in, BIZUNITCD_LEN);
		hsProcDeptID.unmarshal(in);
		szProcDeptName = MarshalUtils.unmarshalString(in, 61);
		tBaseTime.unmarshal(in);
		tBizOpenDate.unmarshal(in);
		szBizUnitName = MarshalUtils.unmarshalString(in, LONGFILENAME_LEN);
		szBizUnitDesc = MarshalUtils.unmarshalString(in, COMMENT_LEN + 1);
		hsBizUnitChargeID.unmarshal(in);
		szKeepingPeriod = MarshalUtils.unmarshalString(in, 3);
		szKeepingPeriodCause = MarshalUtils.unmarshalString(in, SPECIALLIST_LEN);
		fKeepingMethod = MarshalUtils.unmarshalByte(in);
		fKeepingPlace = MarshalUtils.unmarshalByte(in);
		fProvisionFlag = MarshalUtils.unmarshalByte(in);
		szProvisionTransTime = MarshalUtils.unmarshalString(in, 15);
		fExpectedReadFreq = MarshalUtils.unmarshalByte(in);
		fReadPropose = MarshalUtils.unmarshalByte(in);
		fSpecialLoc = MarshalUtils.unmarshalByte(in);
		szKeyword1 = MarshalUtils.unmarshalString(in, SPECIALLIST_LEN);
		szKeyword2 = MarshalUtils.unmarshalString(in, SPECIALLIST_LEN);
		szKeyword3 = MarshalUtils.unmarshalString(in, SPECIALLIST_LEN);
		fAbolitionFlag = MarshalUtils.unmarshalByte(in);
		fModifyFlag = MarshalUtils.unmarshalByte(in);
		fTmpFlag = MarshalUtils.unmarshalByte(in);
	}

	public void marshal(OutputStream out)
	{
		// The wire order is the 23 common columns, then the int work code and the long job number;
		// unmarshal reads them in that order.
		marshalCommon(out);
		MarshalUtils.marshal(out, nWorkCode);
		MarshalUtils.marshal(out, lJobNo);
	}

	public void unmarshal(InputStream in)
	{
		unmarshalCommon(in);
		nWorkCode = MarshalUtils.unmarshalInt(in);
		lJobNo = MarshalUtils.unmarshalLong(in);
	}

	/** Columns 0 to 22: strings 1093, two HS_ID 16, two HDDate 8, nine flags. */
	protected int getCommonByteLength()
	{
		// 1093 + 16 + 8 + 9 = 1126 bytes for columns 0 to 22.
		return 1093 + 16 + 8 + 9;
	}

	public int getByteLength()
	{
		// 4 bytes for the int and 8 for the long, so 1126 + 12 = 1138 bytes per record.
		return getCommonByteLength() + 4 + 8;
	}

	public void setCapacity(int capacity) { }

	public int getCapacity()
	{
		return -1;
	}
}
