/*
 * A SAX handler that captures the text of the element whose local name is nodeName and whose code
 * attribute equals codeNo. startElement clears the buffer and, for an element with that name, sets
 * confirm. characters appends, because one text node can arrive in several calls. endElement
 * stores the buffer while confirm holds. Since confirm changes only at the start of a nodeName
 * element, later end events keep overwriting the stored value until the next such element.
 */
package com.hs.gw.statistics.util;

import java.io.CharArrayWriter;

import org.apache.log4j.Logger;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class MyContentHandler extends DefaultHandler {
	static Logger logger = Logger.getLogger(MyContentHandler.class);
	private String nodeName = null;
	private String codeNo = null;
	private boolean confirm = false;
	private QueryData queryData = new QueryData();
	
	private CharArrayWriter contents = new CharArrayWriter();  
	
	public MyContentHandler() {}
	
	public MyContentHandler(String nodeName, String codeNo) {
		this.nodeName = nodeName;
		this.codeNo = codeNo;
		logger.debug(new StringBuffer().append("nodeName : ").append(nodeName).append(" : codeNo : ").append(codeNo).toString());
	}
	
	public void startElement(String namespaceURI, String localName, String qName, Attributes attr)  
	throws SAXException {  
		contents.reset();
		
		if(localName.equals(nodeName)) {
			String attrValue = attr.getValue("code");
			
			// An element with that name but no code attribute gives a null attrValue, and this
			// call then throws NullPointerException.
			if(attrValue.equals(codeNo)) confirm = true; 
			else confirm = false;
		}
	}  
	
	public void endElement(String namesapceURI, String localName, String qName)  
	throws SAXException {  
		if(confirm) {
			String nodeValue = contents.toString();
			queryData.setQueryValue(nodeValue);
		}
	}  
	
	public void characters(char[] ch, int start, int length)  
	throws SAXException {  
		contents.write(ch, start, length);
	}  
	
	public QueryData getQueryData() {
		return queryData;
	}
	
}
