/*
 * Carries a folder-tree query and its result across the HNetMarshal interface. The query holds the
 * user and department IDs, the owner IDs, the tree and application types, the year and the subtree
 * root. The result is a list of TreeNodeInfo nodes, plus a list of excluded application codes.
 * marshal writes the fields in a fixed order, with each list preceded by its count, and unmarshal
 * reads them back in the same order. getByteLength must agree with that layout. set copies a whole
 * request, while setQuery copies only the query part.
 */
package com.hs.gw.service.fldr.info;

import com.hs.frmwk.hnet.HNetMarshal;
import com.hs.frmwk.hnet.util.MarshalUtils;
import com.hs.gw.common.DumpPublisher;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.LengthConst;
import com.hs.gw.service.fldr.consts.FldrCid;
import com.hs.gw.service.fldr.consts.FldrConst;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import org.apache.log4j.Logger;

public class TreeInfo implements FldrCid, FldrConst, LengthConst, HNetMarshal
{

	static Logger logger = Logger.getLogger( FldrInfo.class );
	public HS_ID hsUserID = null;
	public HS_ID hsDeptID = null;
	public HS_ID hsOwnUserID = null;
	public HS_ID hsOwnDeptID = null;
	public int nTreeType = 0;
	public int nApplType = 0;
	public String szYear = null;
	public HS_ID hsSubRootID = null;
	/**
	 * Holds TreeNodeInfo objects, and aExcludeAppl holds Integer objects. marshal casts each
	 * element to these types.
	 */
	public ArrayList aTreeNode = null;
	public ArrayList aExcludeAppl = null;
	/**
	 * Neither the constructor, set nor setQuery assigns this field. It stays null unless it is set
	 * directly or read by unmarshal.
	 */
	public String szWhereFrom = null;

	public TreeInfo()
	{

		hsUserID = new HS_ID();
		hsDeptID = new HS_ID();
		hsOwnUserID = new HS_ID();
		hsOwnDeptID = new HS_ID();
		nTreeType = 1;
		nApplType = 1;
		szYear = null;
		hsSubRootID = new HS_ID( "00000000000000000001" );
		aTreeNode = new ArrayList();
		aExcludeAppl = new ArrayList();
	}

	public void set( TreeInfo ti )
	{

		// The HS_ID references are shared with ti, not copied. List entries are appended to this
		// object's existing lists, so earlier entries stay, and the node objects are shared with
		// ti.
		this.hsUserID = ti.hsUserID;
		this.hsDeptID = ti.hsDeptID;
		this.hsOwnUserID = ti.hsOwnUserID;
		this.hsOwnDeptID = ti.hsOwnDeptID;
		this.nTreeType = ti.nTreeType;
		this.nApplType = ti.nApplType;
		this.szYear = ti.szYear;
		this.hsSubRootID = ti.hsSubRootID;
		for( int i = 0; i < ti.aTreeNode.size(); i++ ) {
			this.aTreeNode.add( ti.aTreeNode.get( i ) );
		}
		for( int i = 0; i < ti.aExcludeAppl.size(); i++ ) {
			this.aExcludeAppl.add( ti.aExcludeAppl.get( i ) );
		}
	}

	/**
	 * Same as set, but aTreeNode is left untouched, so no nodes are copied.
	 */
	public void setQuery( TreeInfo ti )
	{

		this.hsUserID = ti.hsUserID;
		this.hsDeptID = ti.hsDeptID;
		this.hsOwnUserID = ti.hsOwnUserID;
		this.hsOwnDeptID = ti.hsOwnDeptID;
		this.nTreeType = ti.nTreeType;
		this.nApplType = ti.nApplType;
		this.szYear = ti.szYear;
		this.hsSubRootID = ti.hsSubRootID;
		for( int i = 0; i < ti.aExcludeAppl.size(); i++ ) {
			this.aExcludeAppl.add( ti.aExcludeAppl.get( i ) );
		}
	}

	public boolean isBookmark()
	{

		return ( nTreeType == 4 );
	}

	public HS_ID getViewUserID()
	{

		// For a bookmark tree, the view user is the requesting user. Any other tree type gets a
		// new zero ID on each call.
		if( isBookmark() )
			return hsUserID;
		return new HS_ID( 0, 0 );
	}

	public void marshal( OutputStream out )
	{

		MarshalUtils.marshal( out, hsUserID );
		MarshalUtils.marshal( out, hsDeptID );
		MarshalUtils.marshal( out, hsOwnUserID );
		MarshalUtils.marshal( out, hsOwnDeptID );
		// unmarshal reads these fields in this same order. Changing one side without the other
		// shifts every later field.
		MarshalUtils.marshal( out, nTreeType );
		MarshalUtils.marshal( out, nApplType );
		// Strings are written at fixed widths: 11 for the year and 20 for szWhereFrom. unmarshal
		// and getByteLength use the same widths.
		MarshalUtils.marshal( out, szYear, 11 );
		MarshalUtils.marshal( out, hsSubRootID );
		MarshalUtils.marshal( out, szWhereFrom, 20 );
		// Each list is preceded by its count, which unmarshal uses to know how many elements to
		// read.
		MarshalUtils.marshal( out, aTreeNode.size() );
		for( int i = 0; i < aTreeNode.size(); i++ ) {
			TreeNodeInfo tni = ( TreeNodeInfo ) aTreeNode.get( i );
			MarshalUtils.marshal( out, tni );
		}
		MarshalUtils.marshal( out, aExcludeAppl.size() );
		for( int i = 0; i < aExcludeAppl.size(); i++ ) {
			Integer nExAppl = ( Integer ) aExcludeAppl.get( i );
			MarshalUtils.marshal( out, nExAppl.intValue() );
		}
	}

	public void unmarshal( InputStream in )
	{

		// Data is read into the HS_ID objects already held by this instance, so they must not be
		// null. The lists are appended to, so calling this on an object that already has entries
		// keeps them.
		hsUserID.unmarshal( in );
		hsDeptID.unmarshal( in );
		hsOwnUserID.unmarshal( in );
		hsOwnDeptID.unmarshal( in );
		nTreeType = MarshalUtils.unmarshalInt( in );
		nApplType = MarshalUtils.unmarshalInt( in );
		szYear = MarshalUtils.unmarshalString( in, 11 );
		hsSubRootID.unmarshal( in );
		szWhereFrom = MarshalUtils.unmarshalString( in, 20 );
		int cnt = MarshalUtils.unmarshalInt( in );
		for( int i = 0; i < cnt; i++ ) {
			TreeNodeInfo tni = new TreeNodeInfo();
			tni.unmarshal( in );
			aTreeNode.add( tni );
		}
		cnt = MarshalUtils.unmarshalInt( in );
		int nExAppl = 0;
		for( int i = 0; i < cnt; i++ ) {
			nExAppl = MarshalUtils.unmarshalInt( in );
			aExcludeAppl.add( new Integer( nExAppl ) );
		}
	}

	public int getByteLength()
	{

		// The fixed part must change with marshal's fixed fields. Example: no nodes and 2 excluded
		// applications give 87 + 2 * 4 = 95.
		int nByteLen = 87;
		for( int i = 0; i < aTreeNode.size(); i++ ) {
			nByteLen += ( ( TreeNodeInfo ) aTreeNode.get( i ) ).getByteLength();
		}
		nByteLen += aExcludeAppl.size() * 4;
		return nByteLen;
	}

	public void setCapacity( int capacity )
	{

	}

	public int getCapacity()
	{

		// Returns -1 in every case, and setCapacity stores nothing.
		return -1;
	}

	public String toString()
	{

		return DumpPublisher.dumpToStringBuffer( this ).toString();
	}

	public String toString( String szLabel )
	{

		// Wraps the DumpPublisher dump between a header line and a footer line that carry the
		// label.
		return "___" + szLabel + "_________________________________________\n" + toString()
				+ "___eof " + szLabel + "_____________________________________\n";
	}

}
