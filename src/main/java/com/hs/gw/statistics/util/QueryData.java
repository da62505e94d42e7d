package com.hs.gw.statistics.util;

/**
 * Mutable holder for the one string the content handler captures; it stays null until set.
 */
public class QueryData {
	
	String queryData = null;
	
	public void setQueryValue(String queryData) {
		this.queryData = queryData;
	}
	
	public String getQueryValue() {
		return queryData;
	}
	
}
