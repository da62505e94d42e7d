/*
 * One folder node in a tree result. It holds the folder's info and authority info, its view
 * parent, depth and sibling sequence, a remark and a business unit code. marshal and unmarshal
 * handle the fields in the same fixed order, with fixed-width strings, and getByteLength adds up
 * the same parts.
 */
package com.hs.gw.service.fldr.info;

import com.hs.frmwk.hnet.HNetMarshal;
import com.hs.frmwk.hnet.util.MarshalUtils;
import com.hs.frmwk.util.ClassUtils;
import com.hs.gw.cabinet.fldr.info.ApprFldrInfo;
import com.hs.gw.common.BizObj;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.LengthConst;
import com.hs.gw.service.fldr.consts.FldrCid;
import com.hs.gw.service.fldr.consts.FldrConst;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;

public class TreeNodeInfo extends BizObj implements LengthConst, FldrCid, FldrConst, HNetMarshal
{

	/**
	 * afldrInfo is not in this list, and marshal and unmarshal never touch it.
	 */
	private static final String[] decFNames = { "fldrInfo", "fldrAuthInfo", "hsViewParID", "uwViewDepth", "ulViewSibSeq",
			"szRemark", "szBizUnitCD" };
	private static Field[] decFields = null;

	static
	{

		try
		{
			decFields = ClassUtils.getFields( TreeNodeInfo.class, decFNames );
		}
		catch( Exception e )
		{
		}

	}

	public Field[] getDeclaredFields()
	{

		return decFields;
	}
	public FldrInfo fldrInfo = null;
	public FldrAuthInfo fldrAuthInfo = null;
	/**
	 * The constructor leaves this null.
	 */
	public ApprFldrInfo afldrInfo = null;
	public HS_ID hsViewParID = null;
	public short uwViewDepth = 0;
	public int ulViewSibSeq = 0;
	public String szRemark = null;
	public String szBizUnitCD = null;

	public TreeNodeInfo()
	{

		fldrInfo = new FldrInfo();
		fldrAuthInfo = new FldrAuthInfo();
		hsViewParID = new HS_ID();
		szRemark = "";
		szBizUnitCD = "";
	}

	public void marshal( OutputStream out )
	{

		MarshalUtils.marshal( out, fldrInfo );
		MarshalUtils.marshal( out, fldrAuthInfo );
		MarshalUtils.marshal( out, hsViewParID );
		MarshalUtils.marshal( out, uwViewDepth );
		MarshalUtils.marshal( out, ulViewSibSeq );
		MarshalUtils.marshal( out, szRemark, 41 );
		MarshalUtils.marshal( out, this.szBizUnitCD, 8 );
	}

	public void unmarshal( InputStream in )
	{

		fldrInfo.unmarshal( in );
		fldrAuthInfo.unmarshal( in );
		hsViewParID.unmarshal( in );
		// The depth is read as a short, which matches the short written by marshal.
		uwViewDepth = MarshalUtils.unmarshalShort( in );
		ulViewSibSeq = MarshalUtils.unmarshalInt( in );
		szRemark = MarshalUtils.unmarshalString( in, 41 );
		this.szBizUnitCD = MarshalUtils.unmarshalString( in, 8 );
	}

	public int getByteLength()
	{

		// The constants follow marshal's field order. The last two, 41 and 8, are the widths
		// passed for szRemark and szBizUnitCD.
		int nByteLen = fldrInfo.getByteLength() + fldrAuthInfo.getByteLength() + 12 + 2
				+ 41 + 8;
		return nByteLen;
	}

	public void setCapacity( int capacity )
	{

	}

	public int getCapacity()
	{

		return -1;
	}
}
