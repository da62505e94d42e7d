// Stand-in for the absent framework's StringHolder: a string sent with its own length (int byte count, -1 = null,
// then the MS949 bytes), so the receiver needs no width.
package com.hs.frmwk.hnet;

import com.hs.frmwk.hnet.util.MarshalUtils;
import java.io.InputStream;
import java.io.OutputStream;

public class StringHolder implements HNetMarshal {
	private String value;
	/** Room the caller reserved; informational, the wire form carries the real length. */
	private int capacity = -1;

	public StringHolder() {
	}

	public StringHolder(int capacity) {
		this.capacity = capacity;
	}

	public StringHolder(String value) {
		this.value = value;
	}

	public StringHolder(String value, int capacity) {
		this.value = value;
		this.capacity = capacity;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public void marshal(OutputStream out) {
		MarshalUtils.marshalBytes(out, value == null ? null : value.getBytes(MarshalUtils.CHARSET));
	}

	public void unmarshal(InputStream in) {
		byte[] b = MarshalUtils.unmarshalBytes(in);
		value = b == null ? null : new String(b, MarshalUtils.CHARSET);
	}

	public int getByteLength() {
		return 4 + (value == null ? 0 : value.getBytes(MarshalUtils.CHARSET).length);
	}

	public void setCapacity(int capacity) {
		this.capacity = capacity;
	}

	public int getCapacity() {
		return capacity;
	}

	public String toString() {
		return value;
	}
}
