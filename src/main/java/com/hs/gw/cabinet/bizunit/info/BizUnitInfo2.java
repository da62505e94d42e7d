package com.hs.gw.cabinet.bizunit.info;

import com.hs.frmwk.hnet.util.MarshalUtils;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * 업무단위 정보 2 (BIZUNIT 테이블의 두번째 컬럼 배치, TableAttr 19번 0 ~ 30).
 * Columns 0 to 22 are those of BizUnitInfo; nWorkCode and lJobNo are not part of this layout.
 */
public class BizUnitInfo2 extends BizUnitInfo
{
	/**
	 * Changing this value makes instances serialized with it unreadable.
	 */
	static final long serialVersionUID = 6005002000L;

	public String	szChrgNm;		// 23 담당자명
	public byte		fBizCl;			// 24 업무구분
	public byte		fOpenFl;		// 25 공개구분
	public byte		fWarMngCl;		// 26 전시관리구분
	public byte		fPrsrvFl;		// 27 보존구분
	public String	szRltnLaw;		// 28 관련법령
	public String	szBindDesc;		// 29 편철설명
	public String	szFilePath;		// 30 파일경로

	/**
	 * Defaults: all strings empty, fBizCl, fWarMngCl and fPrsrvFl 48, fOpenFl 49. Table ID 19
	 * selects this column layout.
	 */
	public BizUnitInfo2()
	{
		szChrgNm = szRltnLaw = szBindDesc = szFilePath = "";
		fBizCl = fWarMngCl = fPrsrvFl = 48;
		fOpenFl = 49;
		setTableID(19);
	}

	/**
	 * 31 columns means IDs 0 to 30: 0 to 22 come from BizUnitInfo and 23 to 30 are declared here.
	 */
	protected int getColumnCount()
	{
		return 31;
	}

	public Object getParamValue(int nCID)
	{
		switch (nCID)
		{
			case 23: return szChrgNm;
			case 24: return flag(fBizCl);
			case 25: return flag(fOpenFl);
			case 26: return flag(fWarMngCl);
			case 27: return flag(fPrsrvFl);
			case 28: return szRltnLaw;
			case 29: return szBindDesc;
			case 30: return szFilePath;
		}
		// IDs below 23, negative ones included, go to BizUnitInfo. IDs of 31 and above return
		// null.
		return nCID < 23 ? super.getParamValue(nCID) : null;
	}

	/**
	 * Field order and widths here must match unmarshal and getByteLength exactly, or every field
	 * after a change is read at the wrong offset.
	 */
	public void marshal(OutputStream out)
	{
		marshalCommon(out);
		MarshalUtils.marshal(out, szChrgNm, USERNAME_LEN + 1);
		MarshalUtils.marshal(out, fBizCl);
		MarshalUtils.marshal(out, fOpenFl);
		MarshalUtils.marshal(out, fWarMngCl);
		MarshalUtils.marshal(out, fPrsrvFl);
		MarshalUtils.marshal(out, szRltnLaw, SPECIALLIST_LEN);
		MarshalUtils.marshal(out, szBindDesc, SPECIALLIST_LEN);
		MarshalUtils.marshal(out, szFilePath, PATHNAME_LEN + 1);
	}

	public void unmarshal(InputStream in)
	{
		unmarshalCommon(in);
		szChrgNm = MarshalUtils.unmarshalString(in, USERNAME_LEN + 1);
		fBizCl = MarshalUtils.unmarshalByte(in);
		fOpenFl = MarshalUtils.unmarshalByte(in);
		fWarMngCl = MarshalUtils.unmarshalByte(in);
		fPrsrvFl = MarshalUtils.unmarshalByte(in);
		szRltnLaw = MarshalUtils.unmarshalString(in, SPECIALLIST_LEN);
		szBindDesc = MarshalUtils.unmarshalString(in, SPECIALLIST_LEN);
		szFilePath = MarshalUtils.unmarshalString(in, PATHNAME_LEN + 1);
	}

	public int getByteLength()
	{
		// The 4 counts the four one-byte flags. Each other term mirrors one width passed to
		// MarshalUtils in marshal.
		return getCommonByteLength() + (USERNAME_LEN + 1) + 4 + SPECIALLIST_LEN * 2 + PATHNAME_LEN + 1;
	}
}
