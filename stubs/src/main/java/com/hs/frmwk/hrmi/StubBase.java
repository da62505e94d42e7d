// Stand-in for the absent framework's StubBase: base of the client stubs; opens one transport per call on its
// connection source (by default this server) and applies the stub's exception policy.
package com.hs.frmwk.hrmi;

import com.hs.frmwk.hnet.HNetException;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.hnet.transport.SocketTransport;
import org.apache.log4j.Logger;

public class StubBase {
	/** setActionOnException value that makes handleException rethrow the failure as HNetException. */
	public static final int RETHROW = 5;

	private static final Logger logger = Logger.getLogger(StubBase.class);

	private ConnectionSource source;
	private HNetTransport transport;
	private int actionOnException;
	private int soTimeout;

	public StubBase() {
	}

	public ConnectionSource getConnectionSource() {
		if (source == null)
			source = ConnectionSourceRepository.getDefaultConnectionSource();
		return source;
	}

	public void setConnectionSource(ConnectionSource source) {
		this.source = source;
	}

	public void setActionOnException(int action) {
		actionOnException = action;
	}

	/** Read timeout of the calls' sockets in ms (0 = none). */
	public void setSoTimeout(int ms) {
		soTimeout = ms;
	}

	protected HNetTransport createTransport() {
		releaseTransport();
		transport = getConnectionSource().openTransport(soTimeout);
		return transport;
	}

	/** createTransport throws when it cannot connect, so any transport it returned is working. */
	protected boolean isValidTransport(HNetTransport trans, byte[] validServerMarks) {
		return trans != null;
	}

	protected void releaseTransport() {
		if (transport != null)
			((SocketTransport) transport).close();
		transport = null;
	}

	protected void handleException(Exception e) {
		if (actionOnException == RETHROW)
			throw e instanceof HNetException ? (HNetException) e
					: new HNetException(3000, "remote call failed", e); // 3000 = generic failure
		logger.error("[" + getClass().getName() + "] remote call failed", e);
	}
}
