// Stand-in for the absent framework's com.hs.frmwk.util.hcomp.HC20OutputStream: writes the HC20
// form, the four ASCII bytes "HC20" followed by the data as one zlib (java.util.zip deflate) stream.
package com.hs.frmwk.util.hcomp;

import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.DeflaterOutputStream;

public class HC20OutputStream extends DeflaterOutputStream {

	public static final byte[] MAGIC = { 'H', 'C', '2', '0' };

	public HC20OutputStream(OutputStream out) throws IOException {
		super(out);
		out.write(MAGIC);
	}
}
