// Stand-in for the absent framework's com.hs.frmwk.xml.dom.Parser: parses an XML document into an
// Element tree; failures are unchecked.
package com.hs.frmwk.xml.dom;

import java.io.InputStream;
import java.io.Reader;

public interface Parser {

	void parse(InputStream in);

	void parse(InputStream in, String encoding);

	void parse(Reader reader);

	Element getDocumentElement();
}
