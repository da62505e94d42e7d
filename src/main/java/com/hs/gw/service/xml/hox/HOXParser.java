/*
 * Reads a HOX document with SAX and hands each element, attribute and text run to processors
 * looked up by target, HOX type and node name. Every parse overload ends in parse(InputSource): a
 * file path becomes a stream, and a stream becomes a reader in the stored encoding. During the
 * read, hoxHandlerInfo holds the node path and the current text, and rc turns to 3000 on failure.
 * Once hoxHandlerInfo can finish, the next start tag stops the read by throwing a SAXException,
 * after running postprocess if rc is still 0.
 */
package com.hs.gw.service.xml.hox;

import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.appr.info.ContentInfoList;
import com.hs.gw.appr.info.ExamInfo;
import com.hs.gw.appr.info.ExaminerDetailInfo;
import com.hs.gw.service.xml.hox.info.HOXHandlerInfo;

import java.io.Reader;

import org.apache.log4j.Logger;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public abstract class HOXParser extends DefaultHandler {

	static Logger logger = Logger.getLogger(HOXParser.class);

	static final String DEFAULT_PARSER_NAME = "org.apache.xerces.parsers.SAXParser";
	static final String EX_STR_ABNORMAL_PARSE_TERMINATION = "Abnormal parse termination";
	static final String EX_STR_NORMAL_PARSE_TERMINATION = "Success to parse";
	static final String TAG_POSTPROCESS = "postprocess";

	/**
	 * The reader class is loaded once through the context class loader and cached for every later
	 * parse; each call still creates a fresh reader instance.
	 */
	private static Class parserClass = null;
	
	/**
	 * Encoding for stream input; each call to parse(InputStream, String) replaces it, so later
	 * parse(InputStream) calls reuse the last one given.
	 */
	private String encoding = "euc-kr";
	
	protected int nTarget;
	
	/**
	 * Must be non-null before any parse, because every SAX callback here dereferences it.
	 */
	public HOXHandlerInfo hoxHandlerInfo = null;
	
	/**
	 * 파싱 결과 코드 (0: 성공)
	 */
	protected int rc = 0;
	
	public abstract void setInfo(ApprovalInfo ai);
	public abstract void setInfo(ContentInfoList ci);
	public abstract void setInfo(ExamInfo ei);
	public abstract void setInfo(ExaminerDetailInfo exdi);
	
	
	
	public int parse(org.xml.sax.InputSource input) {

		// Reset so that a failure code from an earlier parse does not carry over.
		rc = 0;

		try {
			
			if ( null == parserClass ) {
			
				ClassLoader cl = Thread.currentThread().getContextClassLoader();
				parserClass = cl.loadClass(DEFAULT_PARSER_NAME);
			}
			org.xml.sax.XMLReader parser = (org.xml.sax.XMLReader) parserClass.newInstance();

			// 외부 엔티티 참조 차단
			parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
			parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

			parser.setContentHandler(this);
			parser.setErrorHandler(this);
			parser.parse(input);
		} catch (org.xml.sax.SAXParseException spe) {
			logger.warn("[HOXParser.parse(InputSource)] Error - SAXParseException", spe);
			rc = 3000;
		} catch (org.xml.sax.SAXException se) {
			// startElement stops the read on purpose by throwing a SAXException, and a normal stop
			// leaves rc at 0, so parse reports success. Only when rc is already 3000 was the stop
			// abnormal and worth logging.
			if (rc == 3000) {
				logger.warn("[HOXParser.parse(InputSource)] Error - SAXException [" + se.getMessage() + "]", se);
			}
		} catch (Exception e) {
			logger.warn("[HOXParser.parse(InputSource)] Error - Exception", e);
			rc = 3000;
		}
		return rc;
	}

	public int parse(Reader reader) {

		return parse(new org.xml.sax.InputSource(reader));
	}

	public int parse(java.io.InputStream is) {

		return parse(is, this.encoding);
	}

	public int parse(java.io.InputStream is, String encoding) {

		rc = 0;

		try {
			java.io.InputStreamReader isr = null;
			
			this.encoding = encoding;

			// An unknown encoding name throws here and is reported as 3000.
			isr = new java.io.InputStreamReader(is, this.encoding);

			rc = parse(new org.xml.sax.InputSource(isr));
		} catch (Exception e) {
			logger.warn("[HOXParser.parse(InputStream, encoding)] Error - Exception", e);
			rc = 3000;
		}

		return rc;
	}

	public int parse(String szHoxFilePath) {

		rc = 0;

		java.io.FileInputStream fis = null;

		try {
			fis = new java.io.FileInputStream(szHoxFilePath);

			rc = parse(fis);
		} catch (Exception e) {
			logger.warn("[HOXParser.parse(String)] Error - Fail to Create FileInputStream (File path : " + szHoxFilePath + ")", e);
			rc = 3000;
		} finally {
			// A close failure turns the result into 3000, even when the parse itself succeeded.
			try {
				if (null != fis) {
					fis.close();
				}
			} catch (Exception ex) {
				logger.warn("[HOXParser.parse(String)] Error - Fail to Close FileInputStream", ex);
				rc = 3000;
			}
		}

		return rc;
	}

	public void startElement(String uri, String local, String raw, Attributes attrs) throws SAXException {
		IHOXElemProc proc = null;

		// The flag is checked only here, so the read stops at the first start tag after the flag
		// was raised.
		if (hoxHandlerInfo.canFinish()) {
			String termMsg = null;

			if (rc == 0) {
				termMsg = EX_STR_NORMAL_PARSE_TERMINATION;
				if (logger.isDebugEnabled()) {
					logger.debug("[HOXParser.startElement()] before executing 'postprocess'] "+ raw);
				}
				postprocess();
			} else {
				termMsg = EX_STR_ABNORMAL_PARSE_TERMINATION;
			}
			throw new SAXException(termMsg);
		} else {
			// The element name is pushed before its processor runs, so the processor sees it at
			// the top of the node path.
			hoxHandlerInfo.pushNode(raw);
			proc = HOXElemMap.getHoxElemProc(nTarget, hoxHandlerInfo.getHoxType(), raw);

			try {
				if (null != proc) {
					proc.execute(1, nTarget, hoxHandlerInfo);
				}
			} catch (Exception ex) {
				logger.warn("[HOXParser.startElement("+raw+")] - Error Message : (" + ex.getMessage() + ")", ex);
				// A processor failure raises the finish flag, so the next start tag aborts the
				// read with the abnormal message.
				hoxHandlerInfo.setFinishFlag(true);
				rc = 3000;
			}

			if (null != attrs) {
				String attrName = null;

				int attrLen = attrs.getLength();

				// Each attribute is treated as a child node: its name is pushed, the content is
				// replaced by its value, its processor runs with mode 2, and the name is popped.
				// For example, id="7" runs the processor for "id" with the content "7".
				for (int i = 0; i < attrLen; i++) {

					attrName = attrs.getQName(i);
					
					hoxHandlerInfo.pushNode(attrName);
					hoxHandlerInfo.makeContentEmpty();
					hoxHandlerInfo.addToContent(attrs.getValue(i));

					proc = HOXElemMap.getHoxElemProc(nTarget, hoxHandlerInfo.getHoxType(), attrName);

					try {
						if (null != proc) {
							proc.execute(2, nTarget, hoxHandlerInfo);
						}
					} catch (Exception ex) {
						logger.warn("[HOXParser.StartElement() : attr("+raw+")] - Error Message : (" + ex.getMessage() + ")", ex);
						hoxHandlerInfo.setFinishFlag(true);
						rc = 3000;
					}

					hoxHandlerInfo.popNode();
				}
			}
			// Cleared so that the text collected by characters belongs only to this element's
			// body.
			hoxHandlerInfo.makeContentEmpty();
		}
	}

	public void characters(char[] ch, int offset, int len) throws SAXException {
		// SAX may deliver one text run in several pieces, so the pieces are appended rather than
		// set.
		hoxHandlerInfo.addToContent(ch, offset, len);
	}

	public void endElement(String uri, String local, String raw) throws SAXException {
		
		IHOXElemProc proc = null;

		proc = HOXElemMap.getHoxElemProc(nTarget, hoxHandlerInfo.getHoxType(), raw);

		try {
			if (null != proc) {
				proc.execute(2, nTarget, hoxHandlerInfo);
			}
		} catch (Exception ex) {
			logger.warn("[HOXParser.endElement("+raw+")] - Error Message : (" + ex.getMessage() + ")", ex);
			hoxHandlerInfo.setFinishFlag(true);
			rc = 3000;
		}

		// The pop comes after the processor has run, so the closing element is still on the path
		// while it is handled; it balances the push in startElement.
		hoxHandlerInfo.popNode();
	}

	public void endDocument() throws SAXException {
		if (logger.isDebugEnabled()) {
			logger.debug("[HOXParser.endDocument()] proc-'postprocess'");
		}
		// Runs only when the whole document is read; a read stopped early already ran postprocess
		// in startElement.
		postprocess();
	}

	public boolean meetFinalCondition() {

		return hoxHandlerInfo.canFinish();
	}

	public void postprocess() {
		
		IHOXElemProc proc = null;

		// Processors for this step are registered under the pseudo tag name "postprocess".
		proc = HOXElemMap.getHoxElemProc(nTarget, hoxHandlerInfo.getHoxType(), TAG_POSTPROCESS);

		try {
			if (null != proc) {
				proc.execute(2, nTarget, hoxHandlerInfo);
			}
		} catch (Exception ex) {
			logger.warn("[HOXParser.postprocess()] - Error Message : (" + ex.getMessage() + ")", ex);
			rc = 3000;
		}
	}

	public void setFilter(int nFilter) {
		// Only the lowest five bits are kept; for example, 0x3f becomes 0x1f and 0x20 becomes 0.
		hoxHandlerInfo.setInfoFilter(nFilter & 0x1f);
	}
}
