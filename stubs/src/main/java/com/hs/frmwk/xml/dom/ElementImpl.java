// Stand-in for the absent framework's com.hs.frmwk.xml.dom.ElementImpl: the element tree node built
// by ParserImpl and written by SerializerImpl.
package com.hs.frmwk.xml.dom;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ElementImpl implements Element {

	private final String name;
	private ElementImpl parent;
	final Map<String, String> attributes = new LinkedHashMap<String, String>();
	final List<ElementImpl> children = new ArrayList<ElementImpl>();
	StringBuilder text = new StringBuilder();

	public ElementImpl(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Element getParent() {
		return parent;
	}

	/** The attribute value, or null when the element has no such attribute. */
	public String getAttribute(String name) {
		return attributes.get(name);
	}

	/** The attributes in document order (used by XPathUtil). */
	public Map<String, String> getAttributes() {
		return attributes;
	}

	public int getIntAttribute(String name) {
		return Integer.parseInt(String.valueOf(attributes.get(name)).trim());
	}

	public void setAttribute(String name, String value) {
		attributes.put(name, value);
	}

	public void setAttribute(String name, int value) {
		attributes.put(name, String.valueOf(value));
	}

	public void setAttribute(String name, boolean value) {
		attributes.put(name, String.valueOf(value));
	}

	public String getText() {
		return text.toString();
	}

	/** Replaces the text; the serializer writes a text wrapped in <![CDATA[...]]> as it is. */
	public void setText(String t) {
		text = new StringBuilder(t == null ? "" : t);
	}

	public int getChildCount() {
		return children.size();
	}

	public Element childAt(int i) {
		return children.get(i);
	}

	public Element getChild(String name) {
		for (ElementImpl c : children) {
			if (c.name.equals(name)) return c;
		}
		return null;
	}

	/** Appends the child, taking it out of the tree it was in before. */
	public void addChild(Element child) {
		ElementImpl c = (ElementImpl) child;
		if (c.parent != null) c.parent.children.remove(c);
		c.parent = this;
		children.add(c);
	}

	public void removeChild(Element child) {
		if (children.remove(child)) ((ElementImpl) child).parent = null;
	}

	/** All descendants with that name, in document order. */
	public Element[] getElementsByTagName(String name) {
		List<Element> out = new ArrayList<Element>();
		collect(name, out);
		return out.toArray(new Element[0]);
	}

	private void collect(String name, List<Element> out) {
		for (ElementImpl c : children) {
			if (c.name.equals(name)) out.add(c);
			c.collect(name, out);
		}
	}

	public String toString() {
		return "<" + name + attributes + ">";
	}
}
