/*
 * Holds fixed sizes that implementing types such as HS_ID take in by inheritance. The first four
 * are byte widths of primitive values and of an HS_ID; the rest are named lengths for individual
 * fields. Constants in an interface are implicitly public, static and final, so an implementor can
 * use them without qualification.
 */
package com.hs.gw.common;

public interface LengthConst {

	
	/**
	 * BYTE_LEN, SHORT_LEN and INT_LEN equal the sizes in bytes of Java's byte, short and int.
	 */
	public static final int BYTE_LEN	= 1;
	public static final int SHORT_LEN	= 2;
	public static final int INT_LEN	= 4;
	/**
	 * Two INT_LEN values. This matches the two ints HS_ID marshals and the 8 that its
	 * getByteLength returns.
	 */
	public static final int HS_ID_LEN = 8;
	public static final int ADDRESS_LEN = 256;
	public static final int ATTACHNAME_LEN = 128;
	public static final int AVTYPE_LEN = 50;
	public static final int BIZUNITCD_LEN = 8;
	public static final int BROADNUMBER_LEN = 13;
	public static final int CELLNAME_LEN = 30;
	public static final int CLASSNO_LEN = 28;
	public static final int COMMENT_LEN = 500;
	public static final int DEPTCODE_LEN = 20;
	public static final int DEPTNAME_LEN = 100;
	public static final int DOCATTR_LEN = 100;
	public static final int DOCNUMBER_LEN = 51;
	public static final int DOCREGNO_LEN = 100;
	public static final int DOCPATTERN_LEN = 100;
	public static final int EDMSFOLDERID_LEN = 20;
	public static final int EMAIL_LEN = 64;
	public static final int ETC_LEN = 100;
	public static final int FAX_LEN = 20;
	public static final int FILENAME_LEN = 14;
	public static final int FORMNAME_LEN = 64;
	public static final int KEYCOLS_LEN = 20;
	public static final int KMSMAPID_LEN = 20;
	public static final int LONGFIELD_LEN = 64;
	public static final int LONGFILENAME_LEN = 101;
	public static final int MAX_PROCVARCOUNT = 30;
	public static final int NUMATTR_LEN = 10;
	public static final int ORGREGNO_LEN = 50;
	public static final int PASSWD_LEN = 32;
	public static final int PATHNAME_LEN = 128;
	public static final int POSITION_LEN = 20;
	public static final int PUBLICATIONFLAG_LEN = 9;
	public static final int PUBLICRESTRIC_LEN = 100;
	public static final int RECDEPTNAME_LEN = 128;
	public static final int RECEIVER_LEN = 100;
	public static final int RECSYMBOL_LEN = 32;
	public static final int SERVERID_LEN = 32;
	public static final int SHORTFIELD_LEN = 32;
	public static final int SIGNLESSCODE_LEN = 2;
	public static final int SPECIALDOC_LEN = 6;
	public static final int SPECIALLIST_LEN = 101;
	public static final int SUBJECTNAME_LEN = 100;
	public static final int TABLENAME_LEN = 30;
	public static final int TITLE_LEN = 201;
	public static final int USERCODE_LEN = 20;
	public static final int USERNAME_LEN = 32;
	public static final int GROUPNAME_LEN = 60;
	public static final int USERID_LEN = 32;
	public static final int XDOCID_LEN = 250;
	public static final int ZIPCODE_LEN = 8;
	public static final int DOCRECSYMBOL_LEN =30;
	public static final int DUTYNAME_LEN = 40;
	public static final int RANKNAME_LEN = 40;
	public static final int POSLEVELSTR_LEN = 64;
	public static final int USR_GROUP_G_DESC_LEN = 50;
	public static final int REASON_LEN = 250;
	
}
