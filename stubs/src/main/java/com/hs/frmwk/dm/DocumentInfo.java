// Stand-in for the absent framework's com.hs.frmwk.dm.DocumentInfo: metadata of one published
// document version (key, version, name, size, publish time), marshalled as HNet holders.
package com.hs.frmwk.dm;

import java.io.InputStream;
import java.io.OutputStream;

import com.hs.frmwk.hnet.HNetMarshal;
import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.LongHolder;
import com.hs.frmwk.hnet.StringHolder;

public class DocumentInfo implements HNetMarshal {
	public String docKey = "";
	public int version;
	public String name = "";
	public long size;
	public long published;

	public void marshal(OutputStream out) {
		new StringHolder(docKey).marshal(out);
		new IntHolder(version).marshal(out);
		new StringHolder(name).marshal(out);
		new LongHolder(size).marshal(out);
		new LongHolder(published).marshal(out);
	}

	public void unmarshal(InputStream in) {
		StringHolder s = new StringHolder();
		IntHolder i = new IntHolder();
		LongHolder l = new LongHolder();
		s.unmarshal(in);
		docKey = s.getValue();
		i.unmarshal(in);
		version = i.getValue();
		s.unmarshal(in);
		name = s.getValue();
		l.unmarshal(in);
		size = l.getValue();
		l.unmarshal(in);
		published = l.getValue();
	}

	public int getByteLength() {
		return new StringHolder(docKey).getByteLength() + new StringHolder(name).getByteLength() + 4 + 8 + 8;
	}

	public void setCapacity(int capacity) {
	}

	public int getCapacity() {
		return -1;
	}
}
