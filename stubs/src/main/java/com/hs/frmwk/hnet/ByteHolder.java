// Stand-in for the absent framework's ByteHolder: a mutable byte sent as 1 fixed byte(s).
package com.hs.frmwk.hnet;

import com.hs.frmwk.hnet.util.MarshalUtils;
import java.io.InputStream;
import java.io.OutputStream;

public class ByteHolder implements HNetMarshal {
	private byte value;

	public ByteHolder() {
	}

	public ByteHolder(byte value) {
		this.value = value;
	}

	public byte getValue() {
		return value;
	}

	public void setValue(byte value) {
		this.value = value;
	}

	public void marshal(OutputStream out) {
		MarshalUtils.marshal(out, value);
	}

	public void unmarshal(InputStream in) {
		value = MarshalUtils.unmarshalByte(in);
	}

	public int getByteLength() {
		return 1;
	}

	public void setCapacity(int capacity) {
	}

	public int getCapacity() {
		return -1;
	}

	public String toString() {
		return String.valueOf(value);
	}
}
