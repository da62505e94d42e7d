/*
 * Holds one condition as an XPath, an operator and a comparison value; the no-arg constructor
 * leaves all three null.
 */
package com.hs.gw.service.xml.hox.util;

public class NodeCondInfo {
	public String xpath;
	public String operator;
	public String value;
	
	public NodeCondInfo() {
		this(null, null, null);
	}
	public NodeCondInfo(String xpath, String operator, String value) {
		this.xpath = xpath;
		this.operator = operator;
		this.value = value;
	}
}
