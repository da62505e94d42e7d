// Stand-in for the absent framework's ShortHolder: a mutable short sent as 2 fixed byte(s).
package com.hs.frmwk.hnet;

import com.hs.frmwk.hnet.util.MarshalUtils;
import java.io.InputStream;
import java.io.OutputStream;

public class ShortHolder implements HNetMarshal {
	private short value;

	public ShortHolder() {
	}

	public ShortHolder(short value) {
		this.value = value;
	}

	public short getValue() {
		return value;
	}

	public void setValue(short value) {
		this.value = value;
	}

	public void marshal(OutputStream out) {
		MarshalUtils.marshal(out, value);
	}

	public void unmarshal(InputStream in) {
		value = MarshalUtils.unmarshalShort(in);
	}

	public int getByteLength() {
		return 2;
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
