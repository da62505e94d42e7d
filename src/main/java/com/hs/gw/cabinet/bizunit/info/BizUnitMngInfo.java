package com.hs.gw.cabinet.bizunit.info;

import com.hs.frmwk.hnet.HNetMarshal;
import com.hs.frmwk.hnet.util.MarshalUtils;
import com.hs.gw.common.HS_ID;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;

/**
 * 업무단위 관리 정보: 요청 사용자와 관리 구분 (FldrMngInfo 와 같은 값: 49 등록, 50 삭제, 51 수정).
 */
public class BizUnitMngInfo implements HNetMarshal, Serializable
{
	static final long serialVersionUID = 6005002000L;

	public HS_ID	hsUserID;
	public byte		cMngMode;

	public BizUnitMngInfo()
	{
		// hsUserID is created here so that unmarshal can fill it in place.
		hsUserID = new HS_ID();
	}

	public BizUnitMngInfo(HS_ID hsUserID, byte cMngMode)
	{
		// The given HS_ID reference is kept, not copied.
		this.hsUserID = hsUserID;
		this.cMngMode = cMngMode;
	}

	public void marshal(OutputStream out)
	{
		hsUserID.marshal(out);
		MarshalUtils.marshal(out, cMngMode);
	}

	public void unmarshal(InputStream in)
	{
		hsUserID.unmarshal(in);
		cMngMode = MarshalUtils.unmarshalByte(in);
	}

	public int getByteLength()
	{
		// 8 bytes for hsUserID plus 1 for cMngMode. Update this if either wire form changes.
		return 9;
	}

	public void setCapacity(int capacity) { }

	public int getCapacity()
	{
		return -1;
	}
}
