package com.hs.gw.service.xml.hox.util;

import java.io.IOException;
import java.io.OutputStream;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;

/**
 * Writes a HOX DOM document to a stream in the given encoding (the JDK's identity transform).
 */
public class HOXWriter {
	static Logger logger = Logger.getLogger(HOXWriter.class);

	/** HOX 문서의 기본 인코딩 (HOXParser 의 기본값과 같음) */
	public static String defaultEncodingType = "euc-kr";

	protected OutputStream os;
	protected String encodingType;

	public HOXWriter(OutputStream os, String encodingType) {
		this.os = os;
		this.encodingType = encodingType;
	}

	public void write(Document doc) {
		try {
			// With no stylesheet, the transform copies the DOM as is.
			Transformer t = TransformerFactory.newDefaultInstance().newTransformer();
			// This sets both the encoding named in the XML declaration and the bytes written.
			t.setOutputProperty(OutputKeys.ENCODING, encodingType);
			t.transform(new DOMSource(doc), new StreamResult(os));
		} catch (Exception e) {
			// Errors are only logged, so the caller gets no signal.
			logger.error("[HOXWriter.write] Fail to write the document", e);
		}
	}

	public void close() {
		try {
			// Closes the stream that was given to the constructor.
			os.close();
		} catch (IOException e) {
			logger.warn("[HOXWriter.close] Fail to close the stream", e);
		}
	}
}
