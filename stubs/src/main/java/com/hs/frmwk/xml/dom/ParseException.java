// Stand-in for the absent framework's com.hs.frmwk.xml.dom.ParseException: a parse error with a code.
package com.hs.frmwk.xml.dom;

public class ParseException extends Exception {

	private final int code;

	public ParseException(int code, String message) {
		super(message);
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
