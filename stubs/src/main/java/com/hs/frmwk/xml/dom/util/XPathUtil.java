// Stand-in for the absent framework's com.hs.frmwk.xml.dom.util.XPathUtil: XPath selection on the
// Element tree. The tree the element belongs to is mirrored into a JDK DOM (names as written, no
// namespaces, so "/hox/docInfo" matches whatever xmlns the document declares) and the expression is
// evaluated there with javax.xml.xpath, the element as context node; matches map back to Elements.
package com.hs.frmwk.xml.dom.util;

import com.hs.frmwk.xml.dom.Element;
import com.hs.frmwk.xml.dom.ElementImpl;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XPathUtil {

	/** First match, or null. */
	public static Element selectSingleElement(Element context, String xpath) {
		List<Element> l = select(context, xpath);
		return l.isEmpty() ? null : l.get(0);
	}

	/** All matches in document order (empty when none). */
	public static Element[] selectElements(Element context, String xpath) {
		return select(context, xpath).toArray(new Element[0]);
	}

	public static void selectAllElements(Element context, String xpath, List out) {
		out.addAll(select(context, xpath));
	}

	public static Element[] getChildElements(Element e) {
		Element[] a = new Element[e.getChildCount()];
		for (int i = 0; i < a.length; i++) a[i] = e.childAt(i);
		return a;
	}

	private static List<Element> select(Element context, String xpath) {
		Element top = context;
		while (top.getParent() != null) top = top.getParent();
		try {
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			Map<Node, Element> back = new IdentityHashMap<Node, Element>();
			Map<Element, Node> there = new IdentityHashMap<Element, Node>();
			doc.appendChild(mirror(doc, top, back, there));
			NodeList nl = (NodeList) XPathFactory.newInstance().newXPath()
					.evaluate(xpath, there.get(context), XPathConstants.NODESET);
			List<Element> out = new ArrayList<Element>();
			for (int i = 0; i < nl.getLength(); i++) {
				Element e = back.get(nl.item(i));
				if (e != null) out.add(e);
			}
			return out;
		} catch (XPathExpressionException e) {
			throw new IllegalArgumentException("bad XPath " + xpath + ": " + e.getMessage(), e);
		} catch (javax.xml.parsers.ParserConfigurationException e) {
			throw new IllegalStateException(e);
		}
	}

	private static Node mirror(Document doc, Element e, Map<Node, Element> back, Map<Element, Node> there) {
		org.w3c.dom.Element n = doc.createElement(e.getName());
		for (Map.Entry<String, String> a : ((ElementImpl) e).getAttributes().entrySet()) {
			if (!a.getKey().equals("xmlns") && !a.getKey().startsWith("xmlns:")) n.setAttribute(a.getKey(), a.getValue());
		}
		back.put(n, e);
		there.put(e, n);
		if (e.getText().trim().length() > 0) n.appendChild(doc.createTextNode(e.getText()));
		for (int i = 0; i < e.getChildCount(); i++) {
			n.appendChild(mirror(doc, e.childAt(i), back, there));
		}
		return n;
	}
}
