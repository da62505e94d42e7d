// Stand-in for the absent framework's HNetFile: file content taken from / put into a store, sent as a long byte
// count followed by the bytes, so several files can follow each other on one stream.
package com.hs.frmwk.hnet;

import com.hs.frmwk.hnet.store.HNetFileStore;
import com.hs.frmwk.hnet.store.HNetFileStoreToFile;
import com.hs.frmwk.hnet.util.MarshalUtils;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class HNetFile implements HNetMarshal {
	private HNetFileStore store;
	private InputStream in;
	private boolean deleteAfterMarshal;

	public HNetFile() {
	}

	public HNetFile(HNetFileStore store) {
		this.store = store;
	}

	/** Source when sending, sink when receiving; may be swapped between receive() calls. */
	public void setFileStore(HNetFileStore store) {
		this.store = store;
	}

	/** Stream receive() reads from. */
	public void setInputStream(InputStream in) {
		this.in = in;
	}

	/** marshal() writes to the stream it is given (the transport passes its own), so nothing is kept here. */
	public void setOutputStream(OutputStream out) {
	}

	/** Every file is length-prefixed on one TCP stream, so multicast arrival reads the same way. */
	public void setMulticasted(boolean multicasted) {
	}

	public void setDeleteAfterMarshal(boolean delete) {
		deleteAfterMarshal = delete;
	}

	/** Reads one file from the bound input stream into the current store. */
	public void receive() {
		unmarshal(in);
	}

	public void marshal(OutputStream out) {
		try {
			long n = store == null ? 0 : store.length();
			MarshalUtils.marshal(out, n);
			if (n > 0)
				try (InputStream src = store.getInputStream()) {
					long copied = src.transferTo(out);
					if (copied != n)
						throw new IOException("file store changed while sending: " + copied + " of " + n + " bytes");
				}
		} catch (IOException e) {
			throw new HNetException(HNetException.IO_FAILED, "cannot send file", e);
		}
		if (deleteAfterMarshal && store instanceof HNetFileStoreToFile)
			((HNetFileStoreToFile) store).getFile().delete();
	}

	public void unmarshal(InputStream in) {
		long n = MarshalUtils.unmarshalLong(in);
		byte[] buf = new byte[8192];
		try (OutputStream dst = store == null ? OutputStream.nullOutputStream() : store.getOutputStream()) {
			while (n > 0) {
				int r = in.read(buf, 0, (int) Math.min(buf.length, n));
				if (r < 0)
					throw new IOException("stream ended inside a file");
				dst.write(buf, 0, r);
				n -= r;
			}
		} catch (IOException e) {
			throw new HNetException(HNetException.IO_FAILED, "cannot receive file", e);
		}
	}

	public int getByteLength() {
		try {
			return (int) (8 + (store == null ? 0 : store.length()));
		} catch (IOException e) {
			throw new HNetException(HNetException.IO_FAILED, "cannot size file", e);
		}
	}

	public void setCapacity(int capacity) {
	}

	public int getCapacity() {
		return -1;
	}
}
