/*
 * Contract for handing out an XMLReader, with ROLE naming the service.
 */
package com.hs.gw.service.xml.saxpool;

import org.xml.sax.XMLReader;

public interface SaxParserPoolService {
	String ROLE = "SAXPARSER-POOL-SERVICE";
	XMLReader getParser();
}
