// Stand-in for the absent framework's EmptyHNetFileStore: a store with no content (sends an empty file,
// discards what is received).
package com.hs.frmwk.hnet.store;

import java.io.InputStream;
import java.io.OutputStream;

public class EmptyHNetFileStore implements HNetFileStore {
	public EmptyHNetFileStore() {
	}

	public long length() {
		return 0;
	}

	public InputStream getInputStream() {
		return InputStream.nullInputStream();
	}

	public OutputStream getOutputStream() {
		return OutputStream.nullOutputStream();
	}
}
