package com.hs.gw;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.apache.log4j.Logger;

/**
 * Unchecked failure carrying a numeric error code. Constructors given no code use 3000.
 */
public class TaskFailException extends RuntimeException {

	private static final long serialVersionUID = 6005002000L;

	public static int MAX_STACK_TRACE_SIZE = 5;

	int errorCode;

	/**
	 * The wrapped exception is kept here, not passed to super, so getCause() stays null.
	 */
	private Exception e;

	public void setErrorCode(int code) {
		this.errorCode = code;
	}

	public TaskFailException(Exception e) {
		this.errorCode = 3000;
		this.e = e;
	}

	public TaskFailException(int errorCode) {
		this.errorCode = errorCode;
	}

	public TaskFailException(int errorCode, String message) {
		super(message);
		this.errorCode = errorCode;
	}

	public TaskFailException(int rc, Exception e) {
		this.errorCode = rc;
		this.e = e;
	}

	public TaskFailException(String message) {
		super(message);
		this.errorCode = 3000;
	}

	public int getErrorCode() {
		return this.errorCode;
	}

	public String getStackTraceText() {
		StringWriter writer = new StringWriter();
		printStackTrace(new PrintWriter(writer));
		return writer.toString();
	}	
		
	/**
	 * Logs a non-empty message, then the wrapped exception's trace if there is one, otherwise this
	 * exception's own trace.
	 */
	public void printStackTrace(Logger logger) {	
		String msg = getMessage();
		if (null != msg && msg.length() > 0)
			logger.error(msg);
			
		StringWriter writer = new StringWriter();
		if (e != null)
			e.printStackTrace(new PrintWriter(writer));		
		else
			printStackTrace(new PrintWriter(writer));		
		logger.error(writer.toString());				
	}
	
}
