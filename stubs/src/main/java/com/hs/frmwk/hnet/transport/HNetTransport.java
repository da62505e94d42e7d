// Stand-in for the absent framework's HNetTransport: one request/reply exchange over a connection. Values are
// queued with add() and written by sendAll(), or read into the queued holders by receiveAll(). No method throws
// a checked exception; failures are HNetException.
package com.hs.frmwk.hnet.transport;

import com.hs.frmwk.hnet.HNetMarshal;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public interface HNetTransport {
	void add(HNetMarshal value);

	/** Writes what was queued since the last send (after the request header, if not yet sent), flushes and empties the list. */
	void sendAll();

	/** Client form (always true in the project): same as sendAll(). */
	void sendAll(boolean flush);

	/** Client: fills the queued reply holders in order; stops after a failed ReturnCode that travels alone. */
	void receiveAll();

	/** Server: fills exactly the queued request holders in order. */
	void receiveAll(boolean request);

	List getParamList();

	void clearParams();

	void setCommandId(int commandId);

	InputStream getInputStream();

	OutputStream getOutputStream();
}
