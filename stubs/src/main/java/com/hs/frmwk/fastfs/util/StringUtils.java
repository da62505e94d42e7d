// Stand-in for the absent framework's com.hs.frmwk.fastfs.util.StringUtils: literal replace and split.
package com.hs.frmwk.fastfs.util;

public class StringUtils {

	public static String replace(String s, String from, String to) {
		return s.replace(from, to);
	}

	/** Splits at every occurrence of delim; empty fields are kept. */
	public static String[] split(String s, String delim) {
		return com.hs.frmwk.util.StringUtils.split(s, delim);
	}
}
