// Stand-in for the absent framework's ServerConstants.
package com.hs.frmwk.server;

public interface ServerConstants {
	/**
	 * Server kinds a stub may talk to; this stand-in has one kind (0, the command server), and every connection
	 * goes to one, so StubBase.isValidTransport does not need to compare it.
	 */
	byte[] VALID_SERVER_MARKS = { 0 };
}
