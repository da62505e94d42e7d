/*
 * Attachment record filled field by field from a binary stream.
 */
package com.hs.gw.importer.info;

import com.hs.frmwk.hnet.util.MarshalUtils;
import com.hs.gw.common.HS_ID;

import java.io.InputStream;

public class AttachInfo {

	public HS_ID hsMsgID;
	public short uwID;
	public String szName;
	public int ulSize;
	
	public AttachInfo() {
		hsMsgID = new HS_ID();
		szName = "";
	}
	
	/**
	 * Reads the four fields in declaration order, passing 128 for the name, so the stream must
	 * follow that layout.
	 */
	public void unmarshal(InputStream in, int ulVer) {
		hsMsgID.unmarshal(in);
		uwID = MarshalUtils.unmarshalShort(in);
		szName = MarshalUtils.unmarshalString(in, 128);
		ulSize = MarshalUtils.unmarshalInt(in);
	}
}
