/*
 * Pool factory that builds SaxXmlParser wrappers around a configured SAX parser class. The
 * constructor resolves the parser class through the thread's context class loader, falling back to
 * the Xerces default. It checks that an instance is an XMLReader, looks up the wrapper's XMLReader
 * constructor and stores the pool. Any failure only clears isInitialized, and the constructor
 * never throws. makeObject then creates a fresh parser, wraps it and hands the wrapper the pool,
 * or throws when initialization failed. The destroy, activate and passivate hooks do nothing, and
 * validation always passes.
 */
package com.hs.gw.service.xml.saxpool;

import java.lang.reflect.Constructor;

import org.apache.commons.pool.ObjectPool;
import org.apache.commons.pool.PoolableObjectFactory;
import org.apache.log4j.Logger;
import org.xml.sax.XMLReader;

public class DefaultSaxPoolFactory implements PoolableObjectFactory {
	static Logger logger = Logger.getLogger(DefaultSaxPoolFactory.class);
	public static final String DEFAULT_SAX_PARSER = "org.apache.xerces.parsers.SAXParser";
	public static final String DEFAULT_SAX_PARSER_WRAPPER = "com.hs.gw.service.xml.saxpool.SaxXmlParser";
	public static final String EX_NOT_INITIALIZED_FACTORY = "Fail to initialize SaxPoolFactory";
	public static final String EX_NOT_SUITABLE_POOL_TYPE = "Pool doesn't not follow the suitable format";
	
	protected boolean isInitialized = false;
	protected Class saxParserClass = null;
	protected Class saxParserClassWrapper = null;
	protected Constructor wrapperConstructor = null;
	protected ObjectPool pool = null;
	
	public DefaultSaxPoolFactory(ObjectPool aPool, String saxPaserImplStr) {
		ClassLoader cl = Thread.currentThread().getContextClassLoader(); 
		try {
			// A null or empty name loads DEFAULT_SAX_PARSER directly; a name that cannot be found
			// retries with it.
			saxParserClass = (null != saxPaserImplStr && saxPaserImplStr.length() > 0 )
									? cl.loadClass(saxPaserImplStr)
									: cl.loadClass(DEFAULT_SAX_PARSER);
			isInitialized = true;
		} catch ( ClassNotFoundException cnfe ) {
			try {
			saxParserClass = cl.loadClass(DEFAULT_SAX_PARSER);
			isInitialized = true;
			} catch ( ClassNotFoundException cnfe2 ) {
				logger.warn("[DefaultSaxPoolFactory] constructor : fail to initailize[" + saxPaserImplStr + "][" + DEFAULT_SAX_PARSER + "]", cnfe2 );
				saxParserClass = null;
				isInitialized = false;
			}
		}
		if(isInitialized) {
			try {
				// The instance is created only to test its type. A class that is not an XMLReader,
				// cannot be instantiated, or whose wrapper lacks a public XMLReader constructor
				// leaves the factory uninitialized.
				if(saxParserClass.newInstance() instanceof XMLReader) {
					saxParserClassWrapper = cl.loadClass("com.hs.gw.service.xml.saxpool.SaxXmlParser");
					Class[] paramTypes = { XMLReader.class };
					wrapperConstructor = saxParserClassWrapper.getConstructor(paramTypes);	
				} else {
					isInitialized = false;
				}
			} catch(Exception ex) {
				saxParserClassWrapper = null;
				isInitialized = false;
			}
		}
		if(isInitialized) {
			// A null pool also fails initialization, because makeObject gives the pool to every
			// wrapper.
			if( null == aPool ) {
				logger.error("[DefaultSaxPoolFactory] constructor : the pool passed as a parameter is NULL");
				isInitialized = false;
			} else {
				pool = aPool;
			}
		}
	}
	public Object makeObject() throws Exception {
		XMLReader reader = null ;
		if (isInitialized) {
			// Each call instantiates a new underlying parser, so pooled wrappers never share one.
			Object[] params = { saxParserClass.newInstance() };
			reader = (XMLReader) wrapperConstructor.newInstance(params);
			if(reader instanceof com.hs.gw.service.xml.saxpool.SaxXmlParser ) {
				((SaxXmlParser)reader).setPool(pool);
			} else {
				logger.error("[DefaultSaxPoolFactory.makeObject()] NOT instanceof SaxXmlParser");
				throw new Exception(EX_NOT_SUITABLE_POOL_TYPE);
			}
			return reader;
		} else {
			logger.error("[DefaultSaxPoolFactory.makeObject()] NOT Initialized DefaultSaxPoolFactory");
			throw new Exception(EX_NOT_INITIALIZED_FACTORY);
		}
	}
	public void destroyObject(Object obj) throws Exception {
	}
	public boolean validateObject(Object obj) {
		boolean isValid = true;
		
		return isValid;
	}
	public void activateObject(Object obj) throws Exception {
	}
	public void passivateObject(Object obj) throws Exception {
	}
}
