// Stand-in for the absent framework's com.hs.frmwk.xml.dom.SerializerImpl: writes the XML declaration
// with the set encoding, then the tree. Text is escaped, except a text wrapped in <![CDATA[...]]>
// (HoxDomUtil wraps comment texts itself), which is written as it is; whitespace-only text of an
// element with children (indentation) is left out.
package com.hs.frmwk.xml.dom;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;

public class SerializerImpl implements Serializer {

	private String encoding = "UTF-8";

	public void setEncoding(String encoding) {
		this.encoding = encoding;
	}

	public void serialize(Writer out, Element root) throws IOException {
		out.write("<?xml version=\"1.0\" encoding=\"" + encoding + "\"?>\n");
		write(out, (ElementImpl) root);
		out.flush();
	}

	private void write(Writer out, ElementImpl e) throws IOException {
		out.write("<" + e.getName());
		for (Map.Entry<String, String> a : e.attributes.entrySet()) {
			out.write(" " + a.getKey() + "=\"" + escape(a.getValue(), true) + "\"");
		}
		String text = e.getText();
		if (e.getChildCount() > 0 && text.trim().length() == 0) text = "";
		if (text.length() == 0 && e.getChildCount() == 0) {
			out.write("/>");
			return;
		}
		out.write(">");
		out.write(text.startsWith("<![CDATA[") && text.endsWith("]]>") ? text : escape(text, false));
		for (int i = 0; i < e.getChildCount(); i++) {
			write(out, (ElementImpl) e.childAt(i));
		}
		out.write("</" + e.getName() + ">");
	}

	private static String escape(String s, boolean attr) {
		StringBuilder sb = new StringBuilder(s.length());
		for (char c : s.toCharArray()) {
			switch (c) {
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '"': sb.append(attr ? "&quot;" : "\""); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}
}
