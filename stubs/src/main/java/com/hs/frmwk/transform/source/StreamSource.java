// Stand-in for the absent framework's com.hs.frmwk.transform.source.StreamSource: input read from a file path.
package com.hs.frmwk.transform.source;

import java.io.File;

public class StreamSource extends javax.xml.transform.stream.StreamSource implements com.hs.frmwk.transform.Source {

	public StreamSource(String path) {
		super(new File(path));
	}
}
