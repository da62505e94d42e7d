/*
 * Builds single-bit masks whose index counts from the most significant end, so index 1 is the top
 * bit. For example, getMaskAsInteger(1) is 1<<31, which is negative. getMaskAsByte(1) is 128,
 * which the cast turns into -128.
 */
package com.hs.gw.util;

public class BitUtils {
	public static int getMaskAsInteger(int index) {
		// Java uses only the low five bits of an int shift count, so index 0 shifts by 32 and
		// yields 1, the same as index 32.
		return 1 << (32-index);
	}
	
	public static int getMaskAsInteger(short index) {
		return 1 << (32-index);
	}
	
	public static long getMaskAsLong(int index) {
		return 1L << (64-index);
	}
	
	public static long getMaskAsLong(short index) {
		return 1L << (64-index);
	}
	
	public static short getMaskAsShort(int index) {
		int m = 1 << (16-index);
		return (short)m;
	}
	
	public static short getMaskAsShort(short index) {
		int m = 1 << (16-index);
		return (short)m;
	}

	public static byte getMaskAsByte(int index) {
		int m = 1 << (8-index);
		return (byte)m;
	}
	
	public static byte getMaskAsByte(short index) {
		int m = 1 << (8-index);
		return (byte)m;
	}
}
