// Stand-in for the absent framework's HNetMarshalArrayList: a list of HNetMarshal items sent as an item count
// (int, or short after setItemCountMarshalAsShort(true)) followed by the items.
package com.hs.frmwk.hnet;

import com.hs.frmwk.hnet.util.MarshalUtils;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class HNetMarshalArrayList extends ArrayList implements HNetMarshal {
	private boolean countAsShort;
	private HNetMarshalFactory factory;

	public HNetMarshalArrayList() {
	}

	public HNetMarshalArrayList(int initialCapacity) {
		super(initialCapacity);
	}

	public void setItemCountMarshalAsShort(boolean asShort) {
		countAsShort = asShort;
	}

	/** With a factory, unmarshal reads the count and creates each item; without, it fills the items present. */
	public void setItemFactory(HNetMarshalFactory factory) {
		this.factory = factory;
	}

	public int unmarshalItemCount(InputStream in) {
		return MarshalUtils.unmarshalInt(in);
	}

	public int unmarshalItemCountAsShort(InputStream in) {
		return MarshalUtils.unmarshalShort(in);
	}

	public void marshal(OutputStream out) {
		if (countAsShort)
			MarshalUtils.marshal(out, (short) size());
		else
			MarshalUtils.marshal(out, size());
		for (Object item : this)
			((HNetMarshal) item).marshal(out);
	}

	public void unmarshal(InputStream in) {
		if (factory == null) {
			for (Object item : this)
				((HNetMarshal) item).unmarshal(in);
			return;
		}
		int n = countAsShort ? unmarshalItemCountAsShort(in) : unmarshalItemCount(in);
		for (int i = 0; i < n; i++) {
			HNetMarshal item = factory.getInstance();
			item.unmarshal(in);
			add(item);
		}
	}

	public int getByteLength() {
		int n = countAsShort ? 2 : 4;
		for (Object item : this)
			n += ((HNetMarshal) item).getByteLength();
		return n;
	}

	public void setCapacity(int capacity) {
	}

	public int getCapacity() {
		return -1;
	}
}
