package com.hs.gw.cabinet.bizunit.info;

import com.hs.frmwk.hnet.util.MarshalUtils;
import com.hs.gw.common.HS_ID;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * 사용자별 업무단위 정보: 업무단위와 그 업무단위 캐비닛 폴더, 사용자의 폴더 권한 (7163, 7173).
 */
public class BizUnitUserInfo extends BizUnitInfo
{
	static final long serialVersionUID = 6005002000L;

	public String	FLDRNAME;	// 업무단위 캐비닛 폴더명
	public HS_ID	FLDRID;		// 업무단위 캐비닛 폴더ID
	public int		auth;		// 폴더 조회권한 (없으면 0)

	public BizUnitUserInfo()
	{
		FLDRNAME = "";
		FLDRID = new HS_ID();
	}

	public void marshal(OutputStream out)
	{
		// The parent's whole layout comes first, then the folder name, folder ID and auth.
		// unmarshal reads them in the same order.
		super.marshal(out);
		MarshalUtils.marshal(out, FLDRNAME, LONGFILENAME_LEN);
		FLDRID.marshal(out);
		MarshalUtils.marshal(out, auth);
	}

	public void unmarshal(InputStream in)
	{
		super.unmarshal(in);
		FLDRNAME = MarshalUtils.unmarshalString(in, LONGFILENAME_LEN);
		FLDRID.unmarshal(in);
		auth = MarshalUtils.unmarshalInt(in);
	}

	public int getByteLength()
	{
		// One term per field added in marshal.
		return super.getByteLength() + LONGFILENAME_LEN + HS_ID_LEN + INT_LEN;
	}
}
