// Stand-in for the absent framework's HNetFileStoreToOracleBlob: a file store backed by a java.sql.Blob.
package com.hs.frmwk.hnet.store;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Blob;
import java.sql.SQLException;

public class HNetFileStoreToOracleBlob implements HNetFileStore {
	private Blob blob;

	public HNetFileStoreToOracleBlob() {
	}

	public void setBlob(Blob blob) {
		this.blob = blob;
	}

	public long length() throws IOException {
		try {
			return blob.length();
		} catch (SQLException e) {
			throw new IOException(e);
		}
	}

	public InputStream getInputStream() throws IOException {
		try {
			return blob.getBinaryStream();
		} catch (SQLException e) {
			throw new IOException(e);
		}
	}

	/**
	 * Callers take this stream before they bind the BLOB (OracleTManagerDAO.getObjectFile), so the BLOB's own
	 * stream is opened at the first write.
	 */
	public OutputStream getOutputStream() {
		return new OutputStream() {
			private OutputStream target;

			private OutputStream target() throws IOException {
				if (target == null)
					try {
						blob.truncate(0);
						target = blob.setBinaryStream(1);
					} catch (SQLException e) {
						throw new IOException(e);
					}
				return target;
			}

			public void write(int b) throws IOException {
				target().write(b);
			}

			public void write(byte[] b, int off, int len) throws IOException {
				target().write(b, off, len);
			}

			public void flush() throws IOException {
				if (target != null)
					target.flush();
			}

			public void close() throws IOException {
				if (target != null)
					target.close();
			}
		};
	}
}
