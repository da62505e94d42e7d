// Stand-in for the absent framework's HNetFileArrayList: an HNetMarshalArrayList of HNetFile.
package com.hs.frmwk.hnet;

public class HNetFileArrayList extends HNetMarshalArrayList {
	public HNetFileArrayList() {
	}

	public HNetFileArrayList(int initialCapacity) {
		super(initialCapacity);
	}

	public void setMulticasted(boolean multicasted) {
		for (Object file : this)
			((HNetFile) file).setMulticasted(multicasted);
	}
}
