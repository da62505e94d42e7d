// Stand-in for the absent framework's HNet value interface: a value that writes and reads its own wire form.
package com.hs.frmwk.hnet;

import java.io.InputStream;
import java.io.OutputStream;

public interface HNetMarshal {
	void marshal(OutputStream out);

	void unmarshal(InputStream in);

	int getByteLength();

	void setCapacity(int capacity);

	int getCapacity();
}
