// Stand-in for the absent framework's ConnectionSource: where a stub's calls go.
package com.hs.frmwk.hrmi;

import com.hs.frmwk.hnet.transport.HNetTransport;

public interface ConnectionSource {
	/** true when the call waits for the server's reply (one synchronous TCP target). */
	boolean isViaTcp();

	void close();

	/** Opens a new connection for one call; failures are HNetException. */
	HNetTransport openTransport(int soTimeout);
}
