/*
 * Tracks the current element path as a list of names. A caller pushes a name when it enters an
 * element and pops it on leaving. toString joins the names, each behind a "/": pushing hox,
 * docInfo and docNum gives "/hox/docInfo/docNum", and an empty stack gives "".
 */
package com.hs.gw.service.xml.hox.util;

import java.util.ArrayList;

public class XPathStack extends ArrayList {
	
	private static final String PATH_DELIM = "/";
	private static final int INIT_NODE_DEPTH = 10;
	
	public XPathStack() {
		this(INIT_NODE_DEPTH);
	}
	public XPathStack(int initCapacity) {
		super(initCapacity);
	}	

	public String toString() {
		StringBuffer bufPath = new StringBuffer();
		int size = size();
		for(int i=0; i<size; i++ ) {
			bufPath.append(PATH_DELIM).append(this.get(i));
		}
		return bufPath.toString();
	}
	public void push(String elemName) {
		add(elemName); 
	}
	/**
	 * Popping an empty stack does nothing.
	 */
	public void pop() {
		int size = size();
		if(size > 0)
			this.remove(size-1);
	}
	public static void main(String[] args) {
		XPathStack stack = new XPathStack();
		stack.push("hox");
		stack.push("docInfo");
		stack.push("docNum");
		System.out.println( "[" + stack.toString() + "]" );
		stack.pop();
		System.out.println( "[" + stack.toString() + "]" );
		
	}
}
