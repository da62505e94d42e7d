// Stand-in for the absent framework's MarshalUtils: the fixed-width big-endian codec every HNetMarshal uses
// (int 4, short 2, byte 1, long 8 bytes; strings as fixed-width MS949 fields padded with 0). I/O failures are
// reported as the unchecked HNetException.
package com.hs.frmwk.hnet.util;

import com.hs.frmwk.hnet.HNetException;
import com.hs.frmwk.hnet.HNetMarshal;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CodingErrorAction;

public class MarshalUtils {
	/** Charset of every string on the wire (MS949 is the superset of EUC-KR). */
	public static final Charset CHARSET = Charset.forName("MS949");

	private static void write(OutputStream out, byte[] b) {
		try {
			out.write(b);
		} catch (IOException e) {
			throw new HNetException(HNetException.IO_FAILED, "write failed", e);
		}
	}

	private static byte[] read(InputStream in, int len) {
		try {
			byte[] b = in.readNBytes(len);
			if (b.length < len)
				throw new HNetException(HNetException.IO_FAILED, "stream ended: " + b.length + " of " + len + " bytes", null);
			return b;
		} catch (IOException e) {
			throw new HNetException(HNetException.IO_FAILED, "read failed", e);
		}
	}

	public static void marshal(OutputStream out, byte v) {
		write(out, new byte[] { v });
	}

	public static void marshal(OutputStream out, short v) {
		write(out, ByteBuffer.allocate(2).putShort(v).array());
	}

	public static void marshal(OutputStream out, int v) {
		write(out, ByteBuffer.allocate(4).putInt(v).array());
	}

	public static void marshal(OutputStream out, long v) {
		write(out, ByteBuffer.allocate(8).putLong(v).array());
	}

	/** Exactly len bytes: the string cut at a character boundary, then 0 padding. */
	public static void marshal(OutputStream out, String s, int len) {
		ByteBuffer field = ByteBuffer.allocate(len);
		if (s != null)
			CHARSET.newEncoder().onMalformedInput(CodingErrorAction.REPLACE)
					.onUnmappableCharacter(CodingErrorAction.REPLACE).encode(CharBuffer.wrap(s), field, true);
		write(out, field.array());
	}

	public static void marshal(OutputStream out, HNetMarshal v) {
		v.marshal(out);
	}

	/** Length-prefixed bytes: an int count (-1 = null) and the bytes. */
	public static void marshalBytes(OutputStream out, byte[] b) {
		marshal(out, b == null ? -1 : b.length);
		if (b != null)
			write(out, b);
	}

	public static byte[] unmarshalBytes(InputStream in) {
		int n = unmarshalInt(in);
		return n < 0 ? null : read(in, n);
	}

	public static byte unmarshalByte(InputStream in) {
		return read(in, 1)[0];
	}

	public static short unmarshalShort(InputStream in) {
		return ByteBuffer.wrap(read(in, 2)).getShort();
	}

	public static int unmarshalInt(InputStream in) {
		return ByteBuffer.wrap(read(in, 4)).getInt();
	}

	public static long unmarshalLong(InputStream in) {
		return ByteBuffer.wrap(read(in, 8)).getLong();
	}

	/** Reads a len-byte field; the text ends at the first 0 byte. */
	public static String unmarshalString(InputStream in, int len) {
		byte[] b = read(in, len);
		int end = 0;
		while (end < len && b[end] != 0)
			end++;
		return new String(b, 0, end, CHARSET);
	}
}
