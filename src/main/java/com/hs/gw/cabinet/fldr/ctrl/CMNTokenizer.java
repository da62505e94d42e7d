package com.hs.gw.cabinet.fldr.ctrl;

import java.util.NoSuchElementException;

/**
 * StringTokenizer 와 같으나 빈 필드도 토큰("")으로 돌려준다: "a\0\0c" 는 "a", "", "c",
 * "a\0" 는 "a", "". 빈 문자열에는 토큰이 없다.
 */
public class CMNTokenizer {
	private String str;
	private String delim;
	private int pos;	// 다음 토큰의 시작 위치, 다 읽으면 -1

	public CMNTokenizer(String str, String delim) {
		this.str = str;
		this.delim = delim;
		// An empty string starts exhausted, so it yields no tokens rather than one "" token.
		this.pos = str.length() == 0 ? -1 : 0;
	}

	public boolean hasMoreTokens() {
		return pos >= 0;
	}

	public String nextToken() {
		if (pos < 0) throw new NoSuchElementException();
		String token;
		int end = str.indexOf(delim, pos);
		if (end < 0) {
			token = str.substring(pos);
			pos = -1;
		} else {
			token = str.substring(pos, end);
			// The whole delimiter is skipped, even when it is several characters long. A trailing
			// delimiter leaves pos at the end of the string, so one last "" token follows.
			pos = end + delim.length();
		}
		return token;
	}
}
