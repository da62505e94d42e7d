// Stand-in for the absent framework's common file-store type (its name is never visible in the project): where
// an HNetFile's bytes come from when sent and go to when received.
package com.hs.frmwk.hnet.store;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface HNetFileStore {
	long length() throws IOException;

	InputStream getInputStream() throws IOException;

	/** Replaces the stored content with what is written. */
	OutputStream getOutputStream() throws IOException;
}
