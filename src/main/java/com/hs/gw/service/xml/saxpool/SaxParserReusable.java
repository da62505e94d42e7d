/*
 * Single-method contract for an object that can be made ready for reuse through makeReusable.
 */
package com.hs.gw.service.xml.saxpool;

public interface SaxParserReusable {
	
	public void makeReusable();	

}
