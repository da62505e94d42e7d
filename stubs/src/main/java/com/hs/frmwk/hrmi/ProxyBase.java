// Stand-in for the absent framework's ProxyBase: base of the server-side service objects; holds the transport of
// the request being served.
package com.hs.frmwk.hrmi;

import com.hs.frmwk.hnet.transport.HNetTransport;

public class ProxyBase {
	private HNetTransport transport;

	public ProxyBase() {
	}

	public void setTransport(HNetTransport transport) {
		this.transport = transport;
	}

	public HNetTransport getTransport() {
		return transport;
	}
}
