// Stand-in for the absent framework's com.hs.frmwk.util.StringUtils: splitting, number lists and
// ranges, ${property} expansion and byte-wise substrings.
package com.hs.frmwk.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

	private static final Pattern PROP = Pattern.compile("\\$\\{([^}]+)\\}");

	/** Splits at every occurrence of delim; empty fields are kept ("a::b" gives "a", "", "b"). */
	public static String[] split(String s, String delim) {
		return s.split(Pattern.quote(delim), -1);
	}

	/** "1;3;5" with ";" gives {1,3,5}; empty fields are skipped. */
	public static int[] splitAsInteger(String s, String delim) {
		List<Integer> list = new ArrayList<Integer>();
		for (String t : split(s, delim)) {
			if (t.trim().length() > 0) list.add(Integer.valueOf(t.trim()));
		}
		int[] a = new int[list.size()];
		for (int i = 0; i < a.length; i++) a[i] = list.get(i);
		return a;
	}

	/** Comma separated numbers and ranges: "7001-7003,7010" gives {7001,7002,7003,7010}. */
	public static int[] parseNumberRange(String s) {
		List<Integer> list = new ArrayList<Integer>();
		for (String t : s.split(",")) {
			t = t.trim();
			if (t.length() == 0) continue;
			int dash = t.indexOf('-', 1);
			int from = Integer.parseInt((dash < 0 ? t : t.substring(0, dash)).trim());
			int to = dash < 0 ? from : Integer.parseInt(t.substring(dash + 1).trim());
			for (int n = from; n <= to; n++) list.add(n);
		}
		int[] a = new int[list.size()];
		for (int i = 0; i < a.length; i++) a[i] = list.get(i);
		return a;
	}

	/** Replaces each ${name} by the system property name; unknown names stay as written. */
	public static String replaceByProperties(String s) {
		Matcher m = PROP.matcher(s);
		StringBuffer sb = new StringBuffer();
		while (m.find()) {
			String v = System.getProperty(m.group(1));
			m.appendReplacement(sb, Matcher.quoteReplacement(v == null ? m.group() : v));
		}
		m.appendTail(sb);
		return sb.toString();
	}

	/**
	 * len bytes from byte offset off of s in the platform encoding (the callers rebuild the result
	 * with new String(bytes)). With wholeChars a character that would be cut in two is left out.
	 */
	public static byte[] subbytes(String s, int off, int len, boolean wholeChars) {
		byte[] b = s.getBytes();
		int end = Math.min(off + len, b.length);
		if (off >= end) return new byte[0];
		if (!wholeChars) return Arrays.copyOfRange(b, off, end);
		int pos = 0, from = -1, to = off;
		for (int i = 0; i < s.length(); ) {
			int cp = s.codePointAt(i);
			int n = new String(Character.toChars(cp)).getBytes().length;
			if (pos >= off && pos + n <= end) {
				if (from < 0) from = pos;
				to = pos + n;
			}
			pos += n;
			i += Character.charCount(cp);
		}
		return from < 0 ? new byte[0] : Arrays.copyOfRange(b, from, to);
	}
}
