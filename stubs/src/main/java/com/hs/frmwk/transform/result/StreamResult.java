// Stand-in for the absent framework's com.hs.frmwk.transform.result.StreamResult: output written to a file path.
package com.hs.frmwk.transform.result;

import java.io.File;

public class StreamResult extends javax.xml.transform.stream.StreamResult implements com.hs.frmwk.transform.Result {

	public StreamResult(String path) {
		super(new File(path));
	}
}
