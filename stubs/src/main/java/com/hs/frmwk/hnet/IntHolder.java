// Stand-in for the absent framework's IntHolder: a mutable int sent as 4 fixed byte(s).
package com.hs.frmwk.hnet;

import com.hs.frmwk.hnet.util.MarshalUtils;
import java.io.InputStream;
import java.io.OutputStream;

public class IntHolder implements HNetMarshal {
	private int value;

	public IntHolder() {
	}

	public IntHolder(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}

	/** Pre-increment: DAO code reads columns with rs.getXxx(idx.inc()) starting from 0. */
	public int inc() {
		return ++value;
	}

	public void marshal(OutputStream out) {
		MarshalUtils.marshal(out, value);
	}

	public void unmarshal(InputStream in) {
		value = MarshalUtils.unmarshalInt(in);
	}

	public int getByteLength() {
		return 4;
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
