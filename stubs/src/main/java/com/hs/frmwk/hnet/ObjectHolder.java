// Stand-in for the absent framework's ObjectHolder: any Serializable value, sent as an int byte count followed by
// its Java serialization.
package com.hs.frmwk.hnet;

import com.hs.frmwk.hnet.util.MarshalUtils;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

public class ObjectHolder implements HNetMarshal {
	private Object value;

	public ObjectHolder() {
	}

	public ObjectHolder(Object value) {
		this.value = value;
	}

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}

	private byte[] serialize() {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectOutputStream oos = new ObjectOutputStream(bytes)) {
			oos.writeObject(value);
		} catch (IOException e) {
			throw new HNetException(HNetException.IO_FAILED, "cannot serialize " + value.getClass().getName(), e);
		}
		return bytes.toByteArray();
	}

	public void marshal(OutputStream out) {
		MarshalUtils.marshalBytes(out, serialize());
	}

	public void unmarshal(InputStream in) {
		byte[] b = MarshalUtils.unmarshalBytes(in);
		try (ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(b))) {
			value = ois.readObject();
		} catch (IOException | ClassNotFoundException e) {
			throw new HNetException(HNetException.IO_FAILED, "cannot deserialize an ObjectHolder value", e);
		}
	}

	public int getByteLength() {
		return 4 + serialize().length;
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
