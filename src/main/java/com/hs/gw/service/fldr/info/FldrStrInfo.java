/*
 * Holds one folder's place in a user's folder view: the user, the folder, the view parent, the
 * view depth, the sibling sequence, and a sequence number for each of up to twenty levels. Each
 * attribute has a numeric code from 0 to 24, in the same order as the fields. The setAttr
 * overloads write a field by code, and getParamValue reads one back. setLevelSeq and getLevelSeq
 * turn a depth into a code by adding 4. The reflective field list is built once, when the class
 * loads, and is shared by every instance.
 */
package com.hs.gw.service.fldr.info;

import com.hs.frmwk.util.ClassUtils;
import com.hs.gw.common.BizObj;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.LengthConst;
import com.hs.gw.service.fldr.consts.FldrCid;

import java.io.Serializable;
import java.lang.reflect.Field;

import org.apache.log4j.Logger;

public class FldrStrInfo extends BizObj implements LengthConst, FldrCid, Serializable
{

	static final long serialVersionUID = 6005002000L;

	static Logger logger = Logger.getLogger( FldrStrInfo.class );
	/**
	 * The order here matches the attribute codes: hsUserID is code 0 and ulLevel20Seq is code 24.
	 * Each name must match a declared field exactly, because the fields are looked up by name.
	 */
	private static final String[] decFNames = { "hsUserID", "hsFldrID", "hsViewParID", "uwViewDepth", "ulViewSibSeq",
			"ulLevel1Seq", "ulLevel2Seq", "ulLevel3Seq", "ulLevel4Seq", "ulLevel5Seq", "ulLevel6Seq", "ulLevel7Seq",
			"ulLevel8Seq", "ulLevel9Seq", "ulLevel10Seq", "ulLevel11Seq", "ulLevel12Seq", "ulLevel13Seq", "ulLevel14Seq",
			"ulLevel15Seq", "ulLevel16Seq", "ulLevel17Seq", "ulLevel18Seq", "ulLevel19Seq", "ulLevel20Seq" };
	/**
	 * If the reflective lookup throws, the exception is swallowed and this stays null, which is
	 * then what getDeclaredFields returns.
	 */
	private static Field[] decFields = null;

	static
	{

		try
		{
			decFields = ClassUtils.getFields( FldrStrInfo.class, decFNames );
		}
		catch( Exception e )
		{
		}

	}

	/**
	 * Returns the same static array to every instance, in decFNames order.
	 */
	public Field[] getDeclaredFields()
	{

		return decFields;
	}
	public HS_ID hsUserID;
	public HS_ID hsFldrID;
	public HS_ID hsViewParID;
	public short uwViewDepth;
	public int ulViewSibSeq;
	public int ulLevel1Seq;
	public int ulLevel2Seq;
	public int ulLevel3Seq;
	public int ulLevel4Seq;
	public int ulLevel5Seq;
	public int ulLevel6Seq;
	public int ulLevel7Seq;
	public int ulLevel8Seq;
	public int ulLevel9Seq;
	public int ulLevel10Seq;
	public int ulLevel11Seq;
	public int ulLevel12Seq;
	public int ulLevel13Seq;
	public int ulLevel14Seq;
	public int ulLevel15Seq;
	public int ulLevel16Seq;
	public int ulLevel17Seq;
	public int ulLevel18Seq;
	public int ulLevel19Seq;
	public int ulLevel20Seq;

	public FldrStrInfo()
	{

		nTableID = 8;

		// Each ID gets its own object, because set and setAttr write into these instances through
		// HS_ID.set instead of replacing them.
		hsUserID = new HS_ID();
		hsFldrID = new HS_ID();
		hsViewParID = new HS_ID();
		uwViewDepth = 0;
		ulViewSibSeq = 0;
		ulLevel1Seq = 0;
		ulLevel2Seq = 0;
		ulLevel3Seq = 0;
		ulLevel4Seq = 0;
		ulLevel5Seq = 0;
		ulLevel6Seq = 0;
		ulLevel7Seq = 0;
		ulLevel8Seq = 0;
		ulLevel9Seq = 0;
		ulLevel10Seq = 0;
		ulLevel11Seq = 0;
		ulLevel12Seq = 0;
		ulLevel13Seq = 0;
		ulLevel14Seq = 0;
		ulLevel15Seq = 0;
		ulLevel16Seq = 0;
		ulLevel17Seq = 0;
		ulLevel18Seq = 0;
		ulLevel19Seq = 0;
		ulLevel20Seq = 0;
	}

	// depth 1 maps to attribute 5 (ulLevel1Seq)
	public void setLevelSeq( short uwDepth, int ulLevelSeq )
	{

		// The sum is an int, so the int overload of setAttr is chosen. Example: depth 20 gives
		// code 24, which is ulLevel20Seq. Depth 0 gives code 4, so it writes ulViewSibSeq.
		setAttr( uwDepth + 4, ulLevelSeq );
	}

	public int getLevelSeq( short uwDepth )
	{

		int nLevelSeq = 0;
		// Codes 3 to 24 come back as Integer. Example: depth 3 reads code 7, which is ulLevel3Seq.
		// A depth above 20 gets null back, and intValue then throws NullPointerException.
		nLevelSeq = ( ( Integer ) getParamValue( uwDepth + 4 ) ).intValue();
		return nLevelSeq;
	}

	public void set( HS_ID hsUserID, HS_ID hsFldrID, HS_ID hsViewParID, short uwViewDepth, int ulViewSibSeq, int ulLevel1Seq, int ulLevel2Seq,
			int ulLevel3Seq, int ulLevel4Seq, int ulLevel5Seq, int ulLevel6Seq, int ulLevel7Seq, int ulLevel8Seq, int ulLevel9Seq, int ulLevel10Seq,
			int ulLevel11Seq, int ulLevel12Seq, int ulLevel13Seq, int ulLevel14Seq, int ulLevel15Seq, int ulLevel16Seq, int ulLevel17Seq, int ulLevel18Seq,
			int ulLevel19Seq, int ulLevel20Seq )
	{

		// The IDs go through HS_ID.set on this object's own instances, so the fields keep the
		// objects made by the constructor. Unlike setAttr, this method never calls BITSET.
		this.hsUserID.set( hsUserID );
		this.hsFldrID.set( hsFldrID );
		this.hsViewParID.set( hsViewParID );
		this.uwViewDepth = uwViewDepth;
		this.ulViewSibSeq = ulViewSibSeq;
		this.ulLevel1Seq = ulLevel1Seq;
		this.ulLevel2Seq = ulLevel2Seq;
		this.ulLevel3Seq = ulLevel3Seq;
		this.ulLevel4Seq = ulLevel4Seq;
		this.ulLevel5Seq = ulLevel5Seq;
		this.ulLevel6Seq = ulLevel6Seq;
		this.ulLevel7Seq = ulLevel7Seq;
		this.ulLevel8Seq = ulLevel8Seq;
		this.ulLevel9Seq = ulLevel9Seq;
		this.ulLevel10Seq = ulLevel10Seq;
		this.ulLevel11Seq = ulLevel11Seq;
		this.ulLevel12Seq = ulLevel12Seq;
		this.ulLevel13Seq = ulLevel13Seq;
		this.ulLevel14Seq = ulLevel14Seq;
		this.ulLevel15Seq = ulLevel15Seq;
		this.ulLevel16Seq = ulLevel16Seq;
		this.ulLevel17Seq = ulLevel17Seq;
		this.ulLevel18Seq = ulLevel18Seq;
		this.ulLevel19Seq = ulLevel19Seq;
		this.ulLevel20Seq = ulLevel20Seq;

		if( logger.isDebugEnabled() )
			;

	}

	/**
	 * Handles codes 0 to 2. BITSET is called before the switch, so it runs for any code, even one
	 * that changes no field in this overload.
	 */
	public void setAttr( final int CID, final HS_ID value )
	{

		BITSET( CID );
		switch( CID ) {
		case 0:
		{
			hsUserID.set( value );
			break;
		}
		case 1:
		{
			hsFldrID.set( value );
			break;
		}
		case 2:
		{
			hsViewParID.set( value );
			break;
		}
		}
	}

	/**
	 * Only code 3 (uwViewDepth) takes a short. Any other code reaches BITSET and then matches no
	 * case.
	 */
	public void setAttr( final int CID, final short value )
	{

		BITSET( CID );
		switch( CID ) {
		case 3:
		{
			uwViewDepth = value;
			break;
		}
		}
	}

	/**
	 * Code 4 is ulViewSibSeq, and each code n from 5 to 24 writes ulLevel(n-4)Seq. Example: code 9
	 * writes ulLevel5Seq.
	 */
	public void setAttr( final int CID, final int value )
	{

		BITSET( CID );
		switch( CID ) {
		case 4:
		{
			ulViewSibSeq = value;
			break;
		}
		case 5:
		{
			ulLevel1Seq = value;
			break;
		}
		case 6:
		{
			ulLevel2Seq = value;
			break;
		}
		case 7:
		{
			ulLevel3Seq = value;
			break;
		}
		case 8:
		{
			ulLevel4Seq = value;
			break;
		}
		case 9:
		{
			ulLevel5Seq = value;
			break;
		}
		case 10:
		{
			ulLevel6Seq = value;
			break;
		}
		case 11:
		{
			ulLevel7Seq = value;
			break;
		}
		case 12:
		{
			ulLevel8Seq = value;
			break;
		}
		case 13:
		{
			ulLevel9Seq = value;
			break;
		}
		case 14:
		{
			ulLevel10Seq = value;
			break;
		}
		case 15:
		{
			ulLevel11Seq = value;
			break;
		}
		case 16:
		{
			ulLevel12Seq = value;
			break;
		}
		case 17:
		{
			ulLevel13Seq = value;
			break;
		}
		case 18:
		{
			ulLevel14Seq = value;
			break;
		}
		case 19:
		{
			ulLevel15Seq = value;
			break;
		}
		case 20:
		{
			ulLevel16Seq = value;
			break;
		}
		case 21:
		{
			ulLevel17Seq = value;
			break;
		}
		case 22:
		{
			ulLevel18Seq = value;
			break;
		}
		case 23:
		{
			ulLevel19Seq = value;
			break;
		}
		case 24:
		{
			ulLevel20Seq = value;
			break;
		}
		}
	}

	/**
	 * ID fields come back as their toString text, and number fields come back boxed as Integer
	 * (the short depth is widened).
	 */
	public Object getParamValue( int CID )
	{

		switch( CID )
		{
		case 0:
			return hsUserID.toString();
		case 1:
			return hsFldrID.toString();
		case 2:
			return hsViewParID.toString();
		case 3:
			return new Integer( uwViewDepth );
		case 4:
			return new Integer( ulViewSibSeq );
		case 5:
			return new Integer( ulLevel1Seq );
		case 6:
			return new Integer( ulLevel2Seq );
		case 7:
			return new Integer( ulLevel3Seq );
		case 8:
			return new Integer( ulLevel4Seq );
		case 9:
			return new Integer( ulLevel5Seq );
		case 10:
			return new Integer( ulLevel6Seq );
		case 11:
			return new Integer( ulLevel7Seq );
		case 12:
			return new Integer( ulLevel8Seq );
		case 13:
			return new Integer( ulLevel9Seq );
		case 14:
			return new Integer( ulLevel10Seq );
		case 15:
			return new Integer( ulLevel11Seq );
		case 16:
			return new Integer( ulLevel12Seq );
		case 17:
			return new Integer( ulLevel13Seq );
		case 18:
			return new Integer( ulLevel14Seq );
		case 19:
			return new Integer( ulLevel15Seq );
		case 20:
			return new Integer( ulLevel16Seq );
		case 21:
			return new Integer( ulLevel17Seq );
		case 22:
			return new Integer( ulLevel18Seq );
		case 23:
			return new Integer( ulLevel19Seq );
		case 24:
			return new Integer( ulLevel20Seq );
		}
		// Reached for any code outside 0 to 24.
		return null;
	}
}
