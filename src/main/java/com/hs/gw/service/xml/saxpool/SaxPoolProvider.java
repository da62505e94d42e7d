/*
 * Static counterpart of SaxPoolManager. A class initializer builds a pool of at most 10 parsers
 * using the default Xerces class. getParser borrows from that pool and falls back to a fresh
 * SAXParser, and dispose closes the pool.
 */
package com.hs.gw.service.xml.saxpool;

import org.apache.log4j.Logger;
import org.apache.xerces.parsers.SAXParser;
import org.xml.sax.XMLReader;

public class SaxPoolProvider {
	static 	Logger logger = Logger.getLogger(SaxPoolProvider.class);
	protected static SaxParserPool pool = null;
	public static final int MIN_POOL_SIZE = 10;
	public static final int MAX_POOL_SIZE = 10;

	static {
		if(null == pool) {
			int nMinSize = MIN_POOL_SIZE;
			int nMaxSize = MAX_POOL_SIZE;
			String defaultSaxParserImpl = DefaultSaxPoolFactory.DEFAULT_SAX_PARSER;
			Class clsDefaultSaxParser = null;
			// With both sizes fixed at 10, these clamps leave l_min and l_max at 10.
			int l_min = (nMinSize < 1 ) ? 1 : nMinSize;
			int l_max = (nMaxSize < 1 ) ? 1 : ((nMaxSize < nMinSize ) ? nMinSize + 1 : nMaxSize );
			try {
				pool = new SaxParserPool(null, l_min, l_max);
				DefaultSaxPoolFactory factory = new DefaultSaxPoolFactory(pool, defaultSaxParserImpl);
				pool.setFactory(factory);
			} catch (Exception e) {
				// The failure is only logged; if pool stays null, each borrow throws and getParser
				// falls back to a new SAXParser.
				logger.warn("[SaxPoolProvider - static section] Fail to initialize a sax-pool", e);
			}
		}
	}
	public static XMLReader getParser() {
		XMLReader reader = null;
		try {
			reader = (XMLReader)pool.borrowObject();
			if(logger.isDebugEnabled())
				logger.debug("[SaxPoolProvider.getParser()] Current Pool Status : \n\t" + pool.toString());
		} catch (Exception ex) {
			logger.warn("[SaxPoolProvider.getParser()] Fail to borrow a SaxXmlParser from the pool");
		}
		if(null == reader) {
			reader = new SAXParser();
			if(logger.isDebugEnabled())
				logger.debug("[SaxPoolProvider.getParser()] create a SAXParser instead of tossing a object from the pool");
		}
		return reader;
	}
	
	/**
	 * A null pool throws here and is logged like any other close failure.
	 */
	public static void dispose() {
		try {
			pool.close();
		} catch (Exception ex) {
			logger.warn("[SaxPoolProvider.dispose()] Fail to close the pool", ex);
		}
	}
}
