package com.hs.gw.util;

/**
 * Base64 (RFC 4648 기본 알파벳, 줄바꿈 없음) 인코딩.
 */
public class Base64 {

	public static String encode(byte[] data) {
		// The basic encoder pads with '=' and inserts no line breaks, so the output is always a
		// single line.
		return java.util.Base64.getEncoder().encodeToString(data);
	}
}
