/*
 * Parses an XML stream into a DOM document held in root, then reads, filters, replaces and appends
 * elements through DOMUtil path queries, and writes the tree out with HOXWriter. Parsing runs from
 * stream to reader to InputSource, and returns 0 on success or 3000 on any failure. Any method
 * that walks root needs a successful parse first. main shows the intended order: parse, query,
 * move a sign cell from a second document, serialize.
 */
package com.hs.gw.service.xml.hox;

import com.hs.gw.service.xml.hox.util.DOMUtil;
import com.hs.gw.service.xml.hox.util.ElementList;
import com.hs.gw.service.xml.hox.util.HOXWriter;
import com.hs.gw.service.xml.hox.util.NodeCondInfo;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class HOXGenerator {
	/**
	 * Built once in the constructor. It is null if builder creation failed, and in that case every
	 * parse returns 3000.
	 */
	protected DocumentBuilder parser;
	/**
	 * Stays null until a parse succeeds. A failed parse throws before the assignment, so any
	 * earlier document is kept.
	 */
	protected Document root;	// root doc object
	protected Node refNode;	// dom ref node

	/**
	 * Source and encoding used by the no-argument parse and by serialize(OutputStream). The
	 * encoding defaults to HOXWriter.defaultEncodingType.
	 */
	protected InputStream is;
	protected String encodingType;

	public HOXGenerator() {
		parser = getParser();
		root = null;
		refNode = null;
		is = null;
		encodingType = HOXWriter.defaultEncodingType;
	}

	public int parse() {
		return parse(is);
	}

	public int parse(InputStream is) {
		return parse(is, encodingType);
	}

	/**
	 * An unsupported encoding name yields 3000, and the parse is skipped entirely.
	 */
	public int parse(InputStream is, String encodingType) {
		int rc = 0;

		InputStreamReader reader = null;
		try {
			reader = new InputStreamReader(is, encodingType);
		} catch (UnsupportedEncodingException ex) {
			ex.printStackTrace();
			rc = 3000;
		}

		if (0 == rc)
			rc = parse(reader);

		return rc;
	}

	/**
	 * The reader is closed after parsing whether or not the parse succeeded. For an
	 * InputStreamReader this also closes the underlying stream, so the stream cannot be reused.
	 */
	public int parse(Reader reader) {
		int rc = parse(new InputSource(reader));

		try {
			reader.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return rc;
	}

	/**
	 * Both SAX and I/O errors are printed and reported as 3000. A missing parser gives the same
	 * code.
	 */
	protected int parse(InputSource isrc) {
		int rc = 0;

		if (null != parser) {
			try {
				root = parser.parse(isrc);
				// Reset to the new document element after each successful parse.
				refNode = root.getDocumentElement();
			} catch (SAXException ex) {
				ex.printStackTrace();
				rc = 3000;
			} catch (IOException ex) {
				ex.printStackTrace();
				rc = 3000;
			}
		} else {
			rc = 3000;
		}

		return rc;
	}

	/**
	 * Configuration errors are printed and swallowed, so callers only see a null builder.
	 */
	public DocumentBuilder getParser() {
		DocumentBuilder builder = null;

		try {
			builder = getDocumentBuilder();
		} catch (ParserConfigurationException ex) {
			builder = null;
			ex.printStackTrace();
		} catch (SAXException ex) {
			builder = null;
			ex.printStackTrace();
		}

		return builder;
	}

	public void setSource(InputStream is) {
		this.is = is;
	}

	/**
	 * This encoding is used both for the next no-argument parse and for serialize(OutputStream).
	 */
	public void setSource(InputStream is, String encodingType) {
		this.is = is;
		this.encodingType = encodingType;
	}


	public int serialize(OutputStream os) {
		return serialize(os, encodingType);
	}

	/**
	 * Always returns 0. The whole root document is written, and the writer is closed afterwards.
	 */
	public int serialize(OutputStream os, String encodingType) {
		int rc = 0;

		HOXWriter hoxWriter = new HOXWriter(os, encodingType);
		hoxWriter.write(root);
		hoxWriter.close();

		return rc;
	}

	private DocumentBuilder getDocumentBuilder() throws ParserConfigurationException, SAXException {
		DocumentBuilder builder = null;
		// setFeature throws ParserConfigurationException if the underlying parser does not
		// recognise a feature name; getParser then returns null.
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setValidating(false); // Validate 하지 않겠다.
		factory.setNamespaceAware(false);
		// no external entities or DTDs are resolved
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);

		builder = factory.newDocumentBuilder();

		return builder;
	}

	/**
	 * getElementsByTagName matches participant elements at any depth, not just under approvalFlow.
	 * It returns null before any parse.
	 */
	protected NodeList getParticipantNodeList() {
		NodeList participantList = null;
		if (null != root) {
			participantList = root.getElementsByTagName("participant");
		}
		return participantList;
	}

	/**
	 * First prints the ID text of every approvalFlow participant, then prints only those
	 * participants whose name matches a fixed value. Each printout reads the first text node of
	 * the first ID child.
	 */
	public void publishParticipantIDList() {
		ElementList partList = DOMUtil.getElementList(root.getDocumentElement(), "approvalFlow/participant");

		if (null != partList) {
			for (int i = 0; i < partList.getSize(); i++) {
				ElementList childOfPart = DOMUtil.getElementList(partList.getElement(i), "ID");
				if (null != childOfPart) {
					System.out.println("ID[" + childOfPart.getElement(0).getFirstChild().getNodeValue() + "]");
				}
			}
		}

		List arrCond = new ArrayList();
		arrCond.add(new NodeCondInfo("name", "=", "홍길동"));

		ElementList elemMatched = DOMUtil.filterElementList(partList, arrCond);
		if (!ElementList.isNull(elemMatched)) {
			for (int i = 0; i < elemMatched.getSize(); i++) {
				ElementList childOfPart = DOMUtil.getElementList(elemMatched.getElement(i), "ID");
				if (null != childOfPart) {
					System.out.println("**** Selected ID[" + childOfPart.getElement(0).getFirstChild().getNodeValue() + "]");
				}
			}
		}
	}

	/**
	 * Prints every cell name, then filters cells with three conditions at once: a signCell title
	 * attribute, the cell's type attribute and the cell name.
	 */
	public void publishCellInfoList() {
		ElementList cellList = DOMUtil.getElementList(root.getDocumentElement(), "clientInfo/cellInfo/cell");

		if (null != cellList) {
			for (int i = 0; i < cellList.getSize(); i++) {
				ElementList childOfPart = DOMUtil.getElementList(cellList.getElement(i), "cellName");
				if (null != childOfPart) {
					System.out.println("CellName[" + childOfPart.getElement(0).getFirstChild().getNodeValue() + "]");
				}
			}
		}

		List arrCond = new ArrayList();
		arrCond.add(new NodeCondInfo("signCell/title@first", "=", "false"));
		arrCond.add(new NodeCondInfo("@type", "!=", "협조"));
		arrCond.add(new NodeCondInfo("cellName", "=", "서명.주임연구위원"));

		ElementList cellMatched = DOMUtil.filterElementList(cellList, arrCond);
		if (null != cellMatched) {
			for (int i = 0; i < cellMatched.getSize(); i++) {
				ElementList childOfPart = DOMUtil.getElementList(cellMatched.getElement(i), "cellName");
				if (null != childOfPart) {
					System.out.println("cellName[" + childOfPart.getElement(0).getFirstChild().getNodeValue() + "]");
				}
			}
		}
	}

	/**
	 * Swaps the first approvalFlow participant for the given element. Nothing changes when no
	 * participant list is found.
	 */
	public void replaceFirstParticipant(Element toThis) {
		ElementList elemList = DOMUtil.getElementList(root.getDocumentElement(), "approvalFlow/participant");

		if (null != elemList) {
			DOMUtil.replaceElement(root, elemList.getElement(0), toThis);
		}
	}

	/**
	 * Returns the first approvalFlow participant, or null when the list lookup finds nothing.
	 */
	public Element getFirstParticipant() {
		Element elemResult;

		elemResult = null;
		ElementList elemList = DOMUtil.getElementList(root.getDocumentElement(), "approvalFlow/participant");
		if (null != elemList) {
			elemResult = elemList.getElement(0);
		}
		return elemResult;
	}

	/**
	 * Finds the first cell whose cellName matches a fixed name and returns its first signCell
	 * child. Returns null when no cell matches.
	 */
	public Element getSignCell() {
		Element rtSignCell = null;

		ElementList cellList = DOMUtil.getElementList(root.getDocumentElement(), "clientInfo/cellInfo/cell"); // 전체 doc

		List arrCond = new ArrayList();
		arrCond.add(new NodeCondInfo("cellName", "=", "서명.주임연구위원"));

		ElementList cellMatched = DOMUtil.filterElementList(cellList, arrCond);
		if (!ElementList.isNull(cellMatched)) {
			ElementList childOfPart = DOMUtil.getElementList(cellMatched.getElement(0), "signCell");
			rtSignCell = childOfPart.getElement(0);
		}
		return rtSignCell;
	}

	/**
	 * A null element is ignored. Otherwise the element is appended under the first cell whose
	 * cellName matches a different fixed name, and no match leaves the document unchanged.
	 */
	public void setSignCell(Element elemSignCell) {
		if (null == elemSignCell) {
			return;
		}

		ElementList cellList = DOMUtil.getElementList(root.getDocumentElement(), "clientInfo/cellInfo/cell");

		List arrCond = new ArrayList();
		arrCond.add(new NodeCondInfo("cellName", "=", "협조.1"));

		ElementList cellMatched = DOMUtil.filterElementList(cellList, arrCond);
		if (!ElementList.isNull(cellMatched)) {
			DOMUtil.appendChild(root, cellMatched.getElement(0), elemSignCell);
		}
	}

	public void printParticipantCellInfo() {
		// The [3] index in the path is resolved by DOMUtil. The loop prints each match's
		// mappingCell name.
		ElementList elemList = DOMUtil.getElementList(root.getDocumentElement(), "approvalFlow/participant[3]");
		if (null != elemList) {
			System.out.println("{Cnt Participant=[" + elemList.getSize() + "]}");
			for (int i = 0; i < elemList.getSize(); i++) {
				System.out.println("cellName[" + DOMUtil.getChildText(elemList.getElement(i), "mappingCell/cellName") + "]" + "<==");
			}
		}

		String szCellName = DOMUtil.getChildText(root.getDocumentElement(), "approvalFlow/participant[3]/mappingCell/cellName");
		System.out.println("{cellName}" + szCellName);
	}

	/**
	 * Runs the flow end to end: it parses dom.xml, prints participants and cells, and copies
	 * test6.xml's sign cell into the first document. The result is written to domResult.xml.
	 */
	public static void main(String[] args) throws Exception {
		int rc;

		HOXGenerator generator;
		HOXGenerator fromGen;

		generator = new HOXGenerator();
		fromGen = new HOXGenerator();

		rc = generator.parse(new FileInputStream("dom.xml"));

		
		if (rc == 0) {
			generator.publishParticipantIDList();
			generator.publishCellInfoList();

			rc = fromGen.parse(new FileInputStream("test6.xml"));
			if (rc == 0) {
				// The sign cell is copied only when the second parse succeeds. The first document
				// is serialized either way.
				generator.setSignCell(fromGen.getSignCell());
			}

			generator.serialize(new FileOutputStream("domResult.xml"));
		} else {
			System.out.println("____ PARSE ERROR ___");
		}
		
	}
}
