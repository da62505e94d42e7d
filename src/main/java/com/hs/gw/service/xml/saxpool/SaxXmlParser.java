package com.hs.gw.service.xml.saxpool;

import java.io.IOException;

import org.apache.commons.pool.ObjectPool;
import org.apache.log4j.Logger;
import org.xml.sax.ContentHandler;
import org.xml.sax.DTDHandler;
import org.xml.sax.EntityResolver;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;
import org.xml.sax.XMLReader;

/**
 * Pooled XMLReader: hands every call on to the wrapped parser, and after each parse gives itself
 * back to the pool it was borrowed from (DefaultSaxPoolFactory sets the pool).
 */
public class SaxXmlParser implements XMLReader, SaxParserReusable {
	static Logger logger = Logger.getLogger(SaxXmlParser.class);

	protected XMLReader reader;
	protected ObjectPool pool;

	/**
	 * Every XMLReader call below passes straight to reader.
	 */
	public SaxXmlParser(XMLReader reader) {
		this.reader = reader;
	}

	public void setPool(ObjectPool pool) {
		this.pool = pool;
	}

	/**
	 * With no pool set, this does nothing. A failed return is only logged, never thrown.
	 */
	public void makeReusable() {
		if (null == pool) return;
		try {
			pool.returnObject(this);
		} catch (Exception e) {
			logger.warn("[SaxXmlParser.makeReusable()] Fail to return the parser to the pool", e);
		}
	}

	/**
	 * The parser goes back to the pool even when parsing throws. Borrow it again before another
	 * parse, since another borrower may already hold it.
	 */
	public void parse(InputSource input) throws IOException, SAXException {
		try {
			reader.parse(input);
		} finally {
			makeReusable();
		}
	}

	public void parse(String systemId) throws IOException, SAXException {
		try {
			reader.parse(systemId);
		} finally {
			makeReusable();
		}
	}

	public boolean getFeature(String name) throws SAXNotRecognizedException, SAXNotSupportedException {
		return reader.getFeature(name);
	}

	public void setFeature(String name, boolean value) throws SAXNotRecognizedException, SAXNotSupportedException {
		reader.setFeature(name, value);
	}

	public Object getProperty(String name) throws SAXNotRecognizedException, SAXNotSupportedException {
		return reader.getProperty(name);
	}

	public void setProperty(String name, Object value) throws SAXNotRecognizedException, SAXNotSupportedException {
		reader.setProperty(name, value);
	}

	public void setEntityResolver(EntityResolver resolver) {
		reader.setEntityResolver(resolver);
	}

	public EntityResolver getEntityResolver() {
		return reader.getEntityResolver();
	}

	public void setDTDHandler(DTDHandler handler) {
		reader.setDTDHandler(handler);
	}

	public DTDHandler getDTDHandler() {
		return reader.getDTDHandler();
	}

	public void setContentHandler(ContentHandler handler) {
		reader.setContentHandler(handler);
	}

	public ContentHandler getContentHandler() {
		return reader.getContentHandler();
	}

	public void setErrorHandler(ErrorHandler handler) {
		reader.setErrorHandler(handler);
	}

	public ErrorHandler getErrorHandler() {
		return reader.getErrorHandler();
	}
}
