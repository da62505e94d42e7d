/*
 * Describes one stamp file: an id, file number and type that together name the file on disk, plus
 * delivery and disposal details held in two inner records. marshal and unmarshal move only the
 * path, the name and the two inner records. hsID, fno and type are not in the binary form, so they
 * must be set before unmarshal runs. unmarshal ends by calling setPath, which rebuilds szStampPath
 * from them and replaces the path just read.
 */
package com.hs.gw.org.info;

import com.hs.frmwk.hnet.HNetMarshal;
import com.hs.frmwk.hnet.util.MarshalUtils;
import com.hs.frmwk.util.PropUtils;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.LengthConst;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;

      public class StampInfo implements HNetMarshal,LengthConst {
	//################### Constants ###################
	final static int    MAX_ADDR    = 128;
	final static int    MAX_EXTRA   = 128;
	final static int    MAX_NAME    = 30;
	final static int    MAX_PATH    = 128;
	final static int    MAX_SPATH   = 128;
	//################### Class ###################
	class DeliverInfo {
	   int     tmRegisterDate;
	   int     tmMakeDate;
	   String  szMakerAddr;
	   String  szMakerName;
	   String  szMakerRegNo;
	   int     tmFirstUseDate;
	   String  szStuff;
	   String  szDeliverReason;
	   int     tmNotifyDate;
	   String  szExtra;
	}
	class DisuseInfo {
	   int     tmRegisterDate;
	   int     tmDisuseDate;
	   String  szDisuseReason;
	   String  szDisuseMethod;
	   String  szDisuserDept;
	   String  szDisuserPosi;
	   String  szDisuserName;
	   int     tmNotifyDate;
	   String  szExtra;
	}
	//################### Data ###################
	public HS_ID            hsID;
	public short            fno; /* file no. */
	public short            type;
	public String           szStampPath; /* dir + ulSupID.ulID.type.fno */
	public String          szStampName;
	/**
	 * Both constructors create the inner records, so marshal and unmarshal can use them directly.
	 * Their strings stay null and their ints 0 until they are set.
	 */
	public DeliverInfo     stDeliverInfo;
	public DisuseInfo      stDisuseInfo;
	//################### Constructor ###################
	public StampInfo() {
	    // This form leaves fno and type at 0, so a later setPath ends the file name in .0.0.
	    hsID            = new HS_ID();
	    stDeliverInfo   = new DeliverInfo();
	    stDisuseInfo    = new DisuseInfo();
	}
	public StampInfo(HS_ID hsID, short fno, short type) {
	    // Builds a new HS_ID from the argument instead of keeping the caller's object.
	    this.hsID           = new HS_ID(hsID);
	    this.fno            = fno;
	    this.type           = type;
	    this.stDeliverInfo  = new DeliverInfo();
	    this.stDisuseInfo   = new DisuseInfo();
	}
	//################### Methods ###################
	//Stamp文件路径设定。
	public void setPath() {
	    // The base directory comes from property jhoms.user.home, or the JVM's user.home if that
	    // is unset. It is followed by hoffice and stamp, with a separator on each side.
	    PropUtils pau = new PropUtils();
							
	    String defaultdir = new StringBuffer()
							.append(pau.getProperty("jhoms.user.home",
								System.getProperty("user.home"))).
							append(new StringBuffer()
							.append(File.separator)
							.append("hoffice")
							.append(File.separator)
							.append("stamp")
							.append(File.separator)
							.toString()).toString();
	    pau = new PropUtils();
	     // Property jhoms.system.sancbox.sanc_stamp_path replaces that default when set. The
	     // appended file name is ulSupID.ulID.type.fno, so ulSupID 3, ulID 42, type 1 and fno 2
	     // give a name ending in 3.42.1.2.
	     szStampPath = new StringBuffer(pau.getProperty("jhoms.system.sancbox.sanc_stamp_path", defaultdir)).
		    append(File.separator).
		    append(hsID.ulSupID).
		    append('.').
		    append(hsID.ulID).
		    append('.').
		    append(type).
		    append('.').
		    append(fno).
		    toString();

	}
	public String toString() {
	    return new StringBuffer()
	       .append(hsID.toString())
	       .append('\n').append(fno)
	       .append('\n').append(type)
	       .append('\n').append(szStampPath)
	       .append('\n').append(szStampName)
	       .toString();
	}

	//################### Implement ###################
	public void	marshal(OutputStream out) {
	   // Path and name come first. The delivery block follows with ten values and then the disuse
	   // block with nine, each in declaration order.
	   MarshalUtils.marshal(out, szStampPath , MAX_PATH);
	   MarshalUtils.marshal(out, szStampName , MAX_NAME);
	   //Deliver
	   MarshalUtils.marshal(out, stDeliverInfo.tmRegisterDate);
	   MarshalUtils.marshal(out, stDeliverInfo.tmMakeDate);
	   MarshalUtils.marshal(out, stDeliverInfo.szMakerAddr , MAX_ADDR);
	   MarshalUtils.marshal(out, stDeliverInfo.szMakerName , MAX_NAME);
	   MarshalUtils.marshal(out, stDeliverInfo.szMakerRegNo, MAX_NAME);
	   MarshalUtils.marshal(out, stDeliverInfo.tmFirstUseDate);
	   MarshalUtils.marshal(out, stDeliverInfo.szStuff, MAX_NAME);
	   MarshalUtils.marshal(out, stDeliverInfo.szDeliverReason, MAX_NAME);
	   MarshalUtils.marshal(out, stDeliverInfo.tmNotifyDate);
	   MarshalUtils.marshal(out, stDeliverInfo.szExtra , MAX_EXTRA);
	   //Disuse
	   MarshalUtils.marshal(out, stDisuseInfo.tmRegisterDate);
	   MarshalUtils.marshal(out, stDisuseInfo.tmDisuseDate);
	   MarshalUtils.marshal(out, stDisuseInfo.szDisuseReason , MAX_ADDR);
	   MarshalUtils.marshal(out, stDisuseInfo.szDisuseMethod , MAX_NAME);
	   MarshalUtils.marshal(out, stDisuseInfo.szDisuserDept,   MAX_NAME);
	   MarshalUtils.marshal(out, stDisuseInfo.szDisuserPosi,   MAX_NAME);
	   MarshalUtils.marshal(out, stDisuseInfo.szDisuserName,   MAX_NAME);
	   MarshalUtils.marshal(out, stDisuseInfo.tmNotifyDate);
	   MarshalUtils.marshal(out, stDisuseInfo.szExtra , MAX_EXTRA);
	}
	public void unmarshal(InputStream in) {
	   // Reads in the same order marshal writes. The path read here lasts only until setPath
	   // replaces it at the end.
	   szStampPath   = MarshalUtils.unmarshalString(in,  MAX_PATH);
	   szStampName   = MarshalUtils.unmarshalString(in,  MAX_NAME);
	   //Deliver
	   stDeliverInfo.tmRegisterDate      = MarshalUtils.unmarshalInt(in);
	   stDeliverInfo.tmMakeDate          = MarshalUtils.unmarshalInt(in);
	   stDeliverInfo.szMakerAddr         = MarshalUtils.unmarshalString(in, MAX_ADDR);
	   stDeliverInfo.szMakerName         = MarshalUtils.unmarshalString(in, MAX_NAME);
	   stDeliverInfo.szMakerRegNo        = MarshalUtils.unmarshalString(in, MAX_NAME);
	   stDeliverInfo.tmFirstUseDate      = MarshalUtils.unmarshalInt(in);
	   stDeliverInfo.szStuff             = MarshalUtils.unmarshalString(in, MAX_NAME);
	   stDeliverInfo.szDeliverReason     = MarshalUtils.unmarshalString(in, MAX_NAME);
	   stDeliverInfo.tmNotifyDate        = MarshalUtils.unmarshalInt(in);
	   stDeliverInfo.szExtra             = MarshalUtils.unmarshalString(in, MAX_EXTRA);
	   //Disuse
	   stDisuseInfo.tmRegisterDate       = MarshalUtils.unmarshalInt(in);
	   stDisuseInfo.tmDisuseDate         = MarshalUtils.unmarshalInt(in);
	   stDisuseInfo.szDisuseReason       = MarshalUtils.unmarshalString(in, MAX_ADDR);
	   stDisuseInfo.szDisuseMethod	= MarshalUtils.unmarshalString(in, MAX_NAME);
	   stDisuseInfo.szDisuserDept  = MarshalUtils.unmarshalString(in, MAX_NAME);
	   stDisuseInfo.szDisuserPosi	= MarshalUtils.unmarshalString(in, MAX_NAME);
	   stDisuseInfo.szDisuserName	= MarshalUtils.unmarshalString(in, MAX_NAME);
	   stDisuseInfo.tmNotifyDate         = MarshalUtils.unmarshalInt(in);
	   stDisuseInfo.szExtra              = MarshalUtils.unmarshalString(in, MAX_EXTRA);

	   // Derives the path from hsID, type and fno, none of which this method reads from the
	   // stream.
	   setPath();
	}
	public int getByteLength() {
	   // 158 bytes for path and name, 392 for the delivery block and 388 for the disuse block,
	   // counting each int as 4 bytes. hsID, fno and type take no space.
	   return 938;
	}
	public void setCapacity(int s) { }
	public int getCapacity() { return -1; }
   }
