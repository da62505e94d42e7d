// Stand-in for the absent framework's com.hs.frmwk.xml.dom.Element: a node of a simple element tree
// (name, attributes in order, text, child elements).
package com.hs.frmwk.xml.dom;

public interface Element {

	String getName();

	Element getParent();

	String getAttribute(String name);

	int getIntAttribute(String name);

	void setAttribute(String name, String value);

	void setAttribute(String name, int value);

	void setAttribute(String name, boolean value);

	String getText();

	void setText(String text);

	int getChildCount();

	Element childAt(int i);

	Element getChild(String name);

	void addChild(Element child);

	void removeChild(Element child);

	Element[] getElementsByTagName(String name);
}
