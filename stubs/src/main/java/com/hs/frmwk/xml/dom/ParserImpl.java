// Stand-in for the absent framework's com.hs.frmwk.xml.dom.ParserImpl: a namespace-aware SAX handler
// over the JDK's parser that builds an ElementImpl tree; subclasses may override the SAX callbacks
// and stop the parse by throwing a SAXException, which parse() rethrows unchecked.
package com.hs.frmwk.xml.dom;

import java.io.InputStream;
import java.io.Reader;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ParserImpl extends DefaultHandler implements Parser {

	private ElementImpl root;
	private ElementImpl current;

	public ParserImpl() {
	}

	public void parse(InputStream in) {
		parse(new InputSource(in));
	}

	public void parse(InputStream in, String encoding) {
		InputSource src = new InputSource(in);
		src.setEncoding(encoding);
		parse(src);
	}

	public void parse(Reader reader) {
		parse(new InputSource(reader));
	}

	private void parse(InputSource src) {
		root = current = null;
		try {
			SAXParserFactory f = SAXParserFactory.newInstance();
			f.setNamespaceAware(true);
			// report xmlns attributes too, so a written tree keeps them
			f.setFeature("http://xml.org/sax/features/namespace-prefixes", true);
			org.xml.sax.XMLReader r = f.newSAXParser().getXMLReader();
			r.setContentHandler(this);
			r.setErrorHandler(this);
			r.parse(src);
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new IllegalStateException("XML parse failed: " + e.getMessage(), e);
		}
	}

	public Element getDocumentElement() {
		return root;
	}

	public void startElement(String uri, String localName, String qName, Attributes atts) throws SAXException {
		ElementImpl e = new ElementImpl(qName);
		for (int i = 0; i < atts.getLength(); i++) {
			e.setAttribute(atts.getQName(i), atts.getValue(i));
		}
		if (current == null) root = e;
		else current.addChild(e);
		current = e;
	}

	public void characters(char[] ch, int start, int length) {
		if (current != null) current.text.append(ch, start, length);
	}

	public void endElement(String uri, String localName, String qName) {
		if (current != null) current = (ElementImpl) current.getParent();
	}
}
