/*
 * Converts text taken from XML content into typed values: truncated strings, short/int/long
 * numbers, chars and char arrays, HS_ID and HDDate values, several boolean encodings, delimited
 * string arrays and bit-flag tests. Every method is static and keeps no state. The numeric and
 * date parsers turn any parse failure into a plain Exception whose message carries the input. The
 * other converters return a default such as false or '0' instead of failing. setHDDateValue relies
 * on defaultTime to supply the fields its input leaves out.
 */
package com.hs.gw.service.xml.hox.util;

import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;

import java.util.ArrayList;
import java.util.StringTokenizer;

public class HOXUtil {
	public static final int DEFAULT_ARRAY_SIZE = 5;
	public static final int CALENDAR_YEAR_GAP = 1900;
	public static final int CALENDAR_MONTH_GAP = 1;
	public static final String CALENDAR_TIMESTR_DELIM = "-T:";
	
	/**
	 * Returns the whole string when it is no longer than nLength, otherwise its first nLength
	 * chars: "abcdef" with 3 gives "abc".
	 */
	public static String getStringValue(String content, int nLength) {
		if(nLength > content.length()) 
			return content;
		return content.substring(0, nLength);
	}
	public static String getStringValue(String content) {
		return new String(content);
	}

	/**
	 * Any failure, including null or out-of-range text such as "40000", is rethrown as a plain
	 * Exception; getIntValue and getLongValue below do the same.
	 */
	public static short getShortValue(String content) throws Exception {
		short rtValue = 0;
		try {
			rtValue = Short.parseShort(content);
		} catch(Exception ex) {
			throw new Exception("[HoxUtil.getShortValue(" + content + ")] Illegal Argument Type");
		}
		return rtValue;
	}
	public static int getIntValue(String content) throws Exception {
		int rtValue = 0;
		try {
			rtValue = Integer.parseInt(content);
		} catch(Exception ex) {
			throw new Exception("[HoxUtil.getIntValue(" + content + ")] Illegal Argument Type");
		}
		return rtValue;
	}

	public static long getLongValue(String content) throws Exception {
		long rtValue = 0;
		try {
			rtValue = Long.parseLong(content);
		} catch(Exception ex) {
			throw new Exception("[HoxUtil.getLongValue(" + content + ")] Illegal Argument Type");
		}
		return rtValue;
	}

	/**
	 * An empty string throws StringIndexOutOfBoundsException.
	 */
	public static char getCharValue(String content) {
		return content.charAt(0);
	}
	
	public static char[] getArrCharValue(String content, int nLength) {
		char[] arrChar = new char[nLength];
		for(int i=0; i<nLength && i< content.length(); i++) {
			arrChar[i] = content.charAt(i);
		}
		return arrChar;
	}

	public static HS_ID getHSIDValue(String content) {
		return new HS_ID(content);
	}

	/**
	 * Does nothing when either argument is null.
	 */
	public static void setHDDateValue(HDDate hdDate, String content) throws Exception {
		if((null == hdDate) || (null == content))
			return;
		// Each of '-', 'T' and ':' is its own delimiter, so "2004-03-15T10:20:30" yields 2004, 3,
		// 15, 10, 20, 30.
		StringTokenizer timeTokens = new StringTokenizer(content, CALENDAR_TIMESTR_DELIM);
		int[] nTimeElem = HOXUtil.defaultTime();
		// Fields absent from the input keep their defaults, so "2004-03-15" keeps the hours,
		// minutes and seconds from defaultTime. A seventh token overflows the array and is
		// reported through the same Exception.
		for(int i=0; timeTokens.hasMoreTokens(); i++) {
			try {
				nTimeElem[i] = Integer.parseInt(timeTokens.nextToken());
			} catch(Exception ex) {
				throw new Exception("[HoxUtil.setHDDateValue(" + content + ")] Illegal Argument Type");
			}
		}
		// Applies the offsets, so 2004 and 3 are passed on as 104 and 2.
		hdDate.set(nTimeElem[0] - HOXUtil.CALENDAR_YEAR_GAP
				, nTimeElem[1] - HOXUtil.CALENDAR_MONTH_GAP
				, nTimeElem[2]
				, nTimeElem[3]
				, nTimeElem[4]
				, nTimeElem[5]);

		timeTokens = null;
		nTimeElem = null;
	}
	/**
	 * Year 1970, month 0 and day 1 are the defaults for the date fields.
	 */
	protected static int[] defaultTime(int nHour, int nMin, int nSecond) {
		int[] defaultTimeSet = new int[6];
		
		defaultTimeSet[0] = 1970;
		defaultTimeSet[1] = 0;
		defaultTimeSet[2] = 1;
		defaultTimeSet[3] = nHour;
		defaultTimeSet[4] = nMin;
		defaultTimeSet[5] = nSecond;
		
		return defaultTimeSet;
	}
	/**
	 * Takes the hours, minutes and seconds from a newly constructed HDDate.
	 */
	protected static int[] defaultTime() {
		HDDate curDate = new HDDate();
		return HOXUtil.defaultTime(curDate.getHours(), curDate.getMinutes(), curDate.getSeconds());
	}
	
	public static boolean getBoolValue(String content) {
		/* returns boolean type */
		boolean bReturn = false;
		// Only "true" or "false", in any case, is recognized; anything else, including null,
		// yields false.
		if("TRUE".equalsIgnoreCase(content))
			bReturn = true;
		else if ("FALSE".equalsIgnoreCase(content))
			bReturn = false;
		return bReturn;
	}
	/**
	 * Returns numeric 1 or 0, while getByteBoolValue returns the character bytes '1' (49) and '0'
	 * (48).
	 */
	public static byte getByteBoolValueAsNumeric(String content) {
		byte fReturn = 0;
		if( "TRUE".equalsIgnoreCase(content)) {
			fReturn = (byte)1;
		} else if ("FALSE".equalsIgnoreCase(content)) {
			fReturn = (byte)0;
		}
		return fReturn;		
	}
	public static byte getByteBoolValue(String content) {
		byte fReturn = (byte)'0';
		if( "TRUE".equalsIgnoreCase(content)) {
			fReturn = (byte)'1';
		} else if ("FALSE".equalsIgnoreCase(content)) {
			fReturn = (byte)'0';
		}
		return fReturn;
	}	
	public static boolean getBoolValueAsYN(String content) {
		/* returns boolean type */
		boolean bReturn = false;
		if("yes".equalsIgnoreCase(content))
			bReturn = true;
		else if ("no".equalsIgnoreCase(content))
			bReturn = false;
		return bReturn;
	}
	public static boolean isNull(String str) {
		return ((null == str) || (0 == str.length()));
	}
	/**
	 * Treats null, or an id that equals (0, 0), as null.
	 */
	public static boolean isNull(HS_ID hsID) {
		return ((null == hsID) || (true == hsID.equals(0, 0)));
	}
	public static Object[] getStringArray(String org, char delim) {
		return getStringArray(org, delim, HOXUtil.DEFAULT_ARRAY_SIZE);
	}
	/**
	 * Trims only when the first or last char is a space, then splits on every delim and keeps
	 * empty fields: " a,,b " gives ["a","","b"], and "a," gives ["a",""]. Null, empty or all-blank
	 * input gives null.
	 */
	public static Object[] getStringArray(String org, char delim, int initBuffSize) {
		if ((null != org) && (org.length() > 0) ) {
			ArrayList arrStr = null;
			String target = (' ' == org.charAt(0) || ' ' == org.charAt(org.length()-1)) ? org.trim() : org;
			if (target.length() > 0) {
				int start = 0, next = 0;
				int nCount = 1;
				arrStr = new ArrayList(initBuffSize);
				while( -1 != (next = target.indexOf(delim, start))) {
					arrStr.add(target.substring(start, next));
					start = next + 1;
				}
				arrStr.add(target.substring(start));
			}
			return (null == arrStr) ? null : arrStr.toArray();
		} else {
			return null;
		}
	}
	/**
	 * True only when every bit of nBit is set in nTarget. With nTarget 0b1010, nBit 0b0010 is true
	 * and 0b0110 is false; nBit 0 is always true.
	 */
	public static boolean isBitOn(int nTarget, int nBit) {
		return nBit == (nBit & nTarget);
	}
	public static byte isBitOnToByte(int nTarget, int nBit) {
		return (nBit == (nBit & nTarget)) ? (byte)'1' : (byte)'0';
	}
	/**
	 * A false bePositive inverts the result, giving '0' when the bits are set.
	 */
	public static byte isBitOnToByte(int nTarget, int nBit, boolean bePositive) {
		byte fValue = 0;
		if(nBit == (nBit & nTarget)) {
			fValue = bePositive ? (byte)'1' : (byte)'0' ;
		} else {
			fValue = bePositive ? (byte)'0' : (byte)'1' ;
		}
		return fValue;
	}
}
