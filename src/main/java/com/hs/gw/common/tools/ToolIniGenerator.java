package com.hs.gw.common.tools;

import com.hs.frmwk.xml.dom.Element;
import com.hs.frmwk.xml.dom.Parser;
import com.hs.frmwk.xml.dom.ParserImpl;
import com.hs.frmwk.xml.dom.util.XPathUtil;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

public class ToolIniGenerator implements ToolConsts {

	/**
	 * XML 파일 경로
	 */
	protected String szXmlPath;
	protected Element elemRoot;

	/**
	 * Generator 생성자.
	 * 
	 * @param szSrcPath xml file 경로와 파일명
	 * @throws FileNotFoundException
	 */
	public ToolIniGenerator(String szSrcPath) throws FileNotFoundException {
		szXmlPath = szSrcPath;
		// The file is parsed here, so a missing file makes construction fail with
		// FileNotFoundException. A subclass that overrides getDocumentElement runs before its own
		// fields are initialized.
		elemRoot = getDocumentElement();
	}

	/**
	 * Document Element를 reading.
	 * 
	 * @return DocumentElement
	 */
	protected Element getDocumentElement() throws FileNotFoundException {
		Parser parser = new ParserImpl();
		parser.parse(new BufferedInputStream(new FileInputStream(szXmlPath)));
		return parser.getDocumentElement();
	}

	/**
	 * xml에서 Element를 얻는다.
	 * 
	 * @param szElemPath XML내부에서의 Node PATH
	 * @return Node
	 */
	public Element getIniElment(String szElemPath) {
		// Paths are resolved against the root read at construction, so later changes to the file
		// are not seen.
		return XPathUtil.selectSingleElement(elemRoot, szElemPath);
	}
}
