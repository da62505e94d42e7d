// Stand-in for the absent framework's com.hs.frmwk.xml.dom.Serializer: writes an Element tree as XML.
package com.hs.frmwk.xml.dom;

import java.io.IOException;
import java.io.Writer;

public interface Serializer {

	void setEncoding(String encoding);

	void serialize(Writer out, Element root) throws IOException;
}
