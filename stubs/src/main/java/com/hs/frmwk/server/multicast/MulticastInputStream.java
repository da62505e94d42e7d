// Stand-in for the absent framework's MulticastInputStream: the request stream of a command that arrived by
// broadcast (command mark 2), so impls can tell such requests apart.
package com.hs.frmwk.server.multicast;

import java.io.FilterInputStream;
import java.io.InputStream;

public class MulticastInputStream extends FilterInputStream {
	public MulticastInputStream(InputStream in) {
		super(in);
	}
}
