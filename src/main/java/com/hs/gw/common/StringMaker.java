package com.hs.gw.common;

/**
 * 문자열 조합 유틸리티.
 */
public class StringMaker {

	/**
	 * 디렉토리와 하위 경로를 '/' 하나로 잇는다. dir 가 null 이거나 비어 있으면 작업 디렉토리 기준 상대 경로를 돌려준다.
	 */
	public static String concatDirName(String dir, String rest) {
		// Only one leading '/' or '\' is dropped, so concatDirName("a", "/b") gives "a/b" but
		// "//b" gives "a//b". rest must not be null.
		if (rest.startsWith("/") || rest.startsWith("\\")) {
			rest = rest.substring(1);
		}
		if (dir == null || dir.length() == 0) {
			return rest;
		}
		return (dir.endsWith("/") || dir.endsWith("\\")) ? dir + rest : dir + "/" + rest;
	}

	/**
	 * HTML 로 escape 된 따옴표(&quot; &#39; &apos;)를 원래 문자로 되돌린다.
	 */
	public static String unescapeQuote(String str) {
		if (str == null) {
			return null;
		}
		return str.replace("&quot;", "\"").replace("&#39;", "'").replace("&apos;", "'");
	}
}
