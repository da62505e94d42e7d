// Stand-in for the absent framework's com.hs.frmwk.util.IOUtils: stream copy, temp files and
// fixed-width NUL-padded ("C style") string fields.
package com.hs.frmwk.util;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class IOUtils {

	public static void copy(InputStream in, OutputStream out) throws IOException {
		in.transferTo(out);
		out.flush();
	}

	public static File createTempFile(String prefix, String suffix) throws IOException {
		return File.createTempFile(prefix, suffix);
	}

	/** Reads a len-byte field and returns the text before the first NUL (wire charset, as MarshalUtils). */
	public static String readCStyleString(InputStream in, int len) throws IOException {
		byte[] b = in.readNBytes(len);
		if (b.length < len) throw new EOFException();
		int n = 0;
		while (n < len && b[n] != 0) n++;
		return new String(b, 0, n, com.hs.frmwk.hnet.util.MarshalUtils.CHARSET);
	}

	/** Writes s in a len-byte field, cut to len-1 bytes so a NUL always ends it, NUL padded. */
	public static void writeCStyleString(OutputStream out, String s, int len) throws IOException {
		byte[] field = new byte[len];
		byte[] b = s.getBytes(com.hs.frmwk.hnet.util.MarshalUtils.CHARSET);
		System.arraycopy(b, 0, field, 0, Math.min(b.length, len - 1));
		out.write(field);
	}
}
