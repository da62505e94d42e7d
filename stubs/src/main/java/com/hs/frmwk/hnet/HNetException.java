// Stand-in for the absent framework's HNetException: unchecked transport failure with a fault code.
package com.hs.frmwk.hnet;

public class HNetException extends RuntimeException {
	/** Fault codes used by this stand-in. */
	public static final int CONNECT_FAILED = 2001;
	public static final int IO_FAILED = 2002;
	public static final int UNKNOWN_SERVER = 2003;

	private final int faultCode;

	public HNetException(int faultCode, String message, Throwable cause) {
		super(message + " (fault " + faultCode + ")", cause);
		this.faultCode = faultCode;
	}

	public int getFaultCode() {
		return faultCode;
	}
}
