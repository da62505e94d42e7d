// Stand-in for the absent framework's Dispatcher: serves one command (com.hs.gw.dispatcher.DirectDispatcherNNNN).
package com.hs.frmwk.server.commands;

import com.hs.frmwk.hnet.transport.HNetTransport;

public interface Dispatcher {
	/** commandMark: 0 = the caller waits for a reply, 2 = arrived by broadcast, other = no reply. */
	void dispatch(HNetTransport trans, CommandService service, byte commandMark);
}
