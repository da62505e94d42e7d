/*
 * Configurable service that builds one shared SAX parser pool from its configuration and lends
 * parsers from it. configure must run before getParser for pooling to happen. Without it, or
 * whenever a borrow fails, getParser hands out a new standalone Xerces SAXParser instead of a
 * pooled one.
 */
package com.hs.gw.service.xml.saxpool;

import org.apache.avalon.framework.configuration.Configurable;
import org.apache.avalon.framework.configuration.Configuration;
import org.apache.avalon.framework.configuration.ConfigurationException;
import org.apache.log4j.Logger;
import org.apache.xerces.parsers.SAXParser;
import org.xml.sax.XMLReader;

public class SaxPoolManager implements SaxParserPoolService, Configurable {
	static Logger logger = Logger.getLogger(SaxPoolManager.class);

	protected SaxParserPool pool = null;
	
	public void configure(Configuration configuration) throws ConfigurationException {
		// Only the first configure call builds the pool; later calls leave it as it is.
		if(null == pool) {
			int nMinSize = configuration.getChild("min-size").getValueAsInteger(1);
			int nMaxSize = configuration.getChild("max-size").getValueAsInteger(1);
			String defaultSaxParserImpl = configuration.getChild("default-sax-parser").getValue(DefaultSaxPoolFactory.DEFAULT_SAX_PARSER);
			Class clsDefaultSaxParser = null;
			// Sizes below 1 become 1, and a max below min becomes min + 1. A min-size of 5 with a
			// max-size of 3 gives l_max 6, and with both missing the sizes are 1 and 1.
			int l_min = (nMinSize < 1 ) ? 1 : nMinSize;
			int l_max = (nMaxSize < 1 ) ? 1 : ((nMaxSize < nMinSize ) ? nMinSize + 1 : nMaxSize );
			try {
				// The pool is created without a factory because the factory needs the pool
				// reference for each parser it makes; setFactory then links the two.
				pool = new SaxParserPool(null, l_min, l_max);
				DefaultSaxPoolFactory factory = new DefaultSaxPoolFactory(pool, defaultSaxParserImpl);
				pool.setFactory(factory);
			} catch (Exception e) {
				logger.warn("[SaxPoolManager.configure()] Fail to initialize a sax-pool", e);
				throw new ConfigurationException("Error configuring SaxPoolService", e);
			}
		}
	}
	public XMLReader getParser() {
		XMLReader reader = null;
		try {
			reader = (XMLReader)pool.borrowObject();
			if(logger.isDebugEnabled())
				logger.debug("[SaxPoolManager.getParser()] Current Pool Status : \n\t" + pool.toString());
		} catch (Exception ex) {
			// A null pool also lands here as a NullPointerException, so an unconfigured manager
			// still returns a parser.
			reader = null;
			logger.warn("[SaxPoolManager.getParser()] Fail to borrow a SaxXmlParser from the pool");
		}
		if(null == reader) {
			reader = new SAXParser();
			if(logger.isDebugEnabled())
				logger.debug("[SaxPoolManager.getParser()] create a SAXParser instead of tossing a object from the pool");
		}
		return reader;
	}

}
