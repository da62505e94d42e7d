// Stand-in for the absent framework's ReturnCode: the int result code that leads every reply.
package com.hs.frmwk.hnet;

import com.hs.frmwk.hnet.util.MarshalUtils;
import java.io.InputStream;
import java.io.OutputStream;

public class ReturnCode implements HNetMarshal {
	/** Failure code that init(false) sets. */
	private static final int FAILED = 3000;
	/**
	 * 1 = a failed code travels alone (dispatchers then skip the outputs, and the client's
	 * receiveAll stops after it). No caller changes it.
	 */
	private static final int FAULT_ACTION_OPTION = 1;

	private int value;

	public ReturnCode() {
	}

	public ReturnCode(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}

	public int getFaultActionOption() {
		return FAULT_ACTION_OPTION;
	}

	public void init(boolean succeeded) {
		value = succeeded ? 0 : FAILED;
	}

	public boolean isSucceeded() {
		return value == 0;
	}

	public boolean isFailed() {
		return value != 0;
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
