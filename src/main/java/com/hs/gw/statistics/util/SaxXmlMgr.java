/*
 * Looks up one text value in an XML document. Set the uri, node name and code first; getValue then
 * parses the document with a new Xerces parser and MyContentHandler and returns what the handler
 * captured.
 */
package com.hs.gw.statistics.util;

import java.io.IOException;

import org.apache.xerces.parsers.SAXParser;
import org.xml.sax.SAXException;

public class SaxXmlMgr {
	String uri = null;
	String nodeName = null;
	String codeNo = null;
	
	public SaxXmlMgr() {}
	
	public void setUri(String uri) {
		this.uri = uri;
	}
	
	public void setNodeName(String nodeName) {
		this.nodeName = nodeName;
	}
	
	public void setCodeNo(String codeNo) {
		this.codeNo = codeNo;
	}
	
	public String getValue() {
		return getQueryData();
	}
	
	/**
	 * SAX and I/O failures are printed and give null, as does a document with no matching element;
	 * unchecked exceptions from the handler pass through to the caller.
	 */
	private String getQueryData() {
		QueryData queryData = null;
		String queryValue = null;
		
		try {
			SAXParser saxParser = new SAXParser();
			// keep external entities and DTDs out of the parse
			saxParser.setFeature("http://xml.org/sax/features/external-general-entities", false);
			saxParser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			saxParser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			MyContentHandler myContentHandler = new MyContentHandler(nodeName, codeNo);
			saxParser.setContentHandler(myContentHandler);
			saxParser.parse(uri);
			
			queryData = myContentHandler.getQueryData();
			queryValue = queryData.getQueryValue();
			
		} catch(SAXException e) {
			System.out.println("SAXException : "+e.getMessage());
		} catch(IOException e) {
			System.out.println("IOException : "+e.getMessage());
		}
		
		return queryValue;
	}
}
