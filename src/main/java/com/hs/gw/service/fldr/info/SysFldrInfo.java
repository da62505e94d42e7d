/*
 * Holds a system folder's ID, name, application numbers and type codes. setAttr takes a lowercase
 * field name and a text value, and passes the value to the matching setter. Each setter maps a
 * keyword to a stored code and returns 0 on success or 3000 when it does not know the keyword.
 */
package com.hs.gw.service.fldr.info;

import com.hs.gw.common.HS_ID;

public class SysFldrInfo
{

	public HS_ID hsFldrID = null;
	public String szFldrName = null;
	public int nParApplID = 0;
	public byte cOwnerType = 0;
	public int nApplID = 0;
	public int nApplType = 0;
	public byte cFldrType = 0;

	public SysFldrInfo()
	{

		hsFldrID = new HS_ID( 0, 0 );
		szFldrName = null;
		nParApplID = 0;
		cOwnerType = 0;
		nApplID = 0;
		nApplType = 0;
		cFldrType = 0;
	}

	/**
	 * A null field name returns 3000 before any comparison is made. For "parapplid",
	 * Integer.parseInt throws NumberFormatException on non-numeric text instead of returning 3000.
	 * Example: ("fldrtype", "bookmark") sets cFldrType to 50 and returns 0.
	 */
	public int setAttr( String szField, String val )
	{

		int rc = 0;
		if( null == szField )
			return 3000;
		if( "appltype".equals( szField ) )
			rc = setApplType( val );
		else if( "parapplid".equals( szField ) )
			rc = setParApplID( Integer.parseInt( val ) );
		else if( "fldrtype".equals( szField ) )
			rc = setFldrType( val );
		else if( "ownertype".equals( szField ) )
			rc = setOwnerType( val );
		else
			rc = 3000;
		return rc;
	}

	public int setParApplID( int val )
	{

		int rc = 0;
		nParApplID = val;
		return rc;
	}

	public int setApplType( String val )
	{

		int rc = 0;
		if( "approval".equals( val ) )
			nApplType = 2;
		else if( "ledger".equals( val ) )
			nApplType = 3;
		else
			rc = 3000;
		return rc;
	}

	public int setFldrType( String val )
	{

		int rc = 0;
		if( "normal".equals( val ) )
			cFldrType = 49;
		else if( "bookmark".equals( val ) )
			cFldrType = 50;
		else
			rc = 3000;
		return rc;
	}

	public int setOwnerType( String val )
	{

		int rc = 0;
		// A keyword that is not recognized leaves cOwnerType unchanged and returns 3000.
		if( "global".equals( val ) ) {
			cOwnerType = 49;
		} else if( "dept".equals( val ) ) {
			cOwnerType = 50;
		} else if( "user".equals( val ) ) {
			cOwnerType = 51;
		} else if( "group".equals( val ) ) {
			cOwnerType = 52;
		} else {
			rc = 3000;
		}
		return rc;
	}
}
