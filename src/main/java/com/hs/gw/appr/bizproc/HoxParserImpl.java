/*
 * Extracts the text of the comment written by one signer from a hox XML stream, using the parser's
 * element and character callbacks. startElement raises flags for comment, userID and text
 * elements, characters collects userID and text content while inside a comment, and endElement
 * compares the collected userID with the signer ID when a text element closes. The first match is
 * stored and done is set, so the next element start throws to cut the parse short, and parse then
 * absorbs that stop. Call parse before getCommentText, which returns null when no comment matched.
 */
package com.hs.gw.appr.bizproc;

import com.hs.frmwk.xml.dom.ParseException;
import com.hs.frmwk.xml.dom.ParserImpl;

import java.io.InputStream;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class HoxParserImpl extends ParserImpl {

    boolean inComment = false;
    boolean inText = false;
    boolean inUserID = false;
    boolean done = false;
	
    StringBuffer commentText = new StringBuffer();
    String signerId;
    StringBuffer userID = new StringBuffer();
    String result = null;
	
    public HoxParserImpl(String uid) {
        signerId = uid; 
    }

    /**
     * Parses the hox stream. The "success" stop thrown once the comment is found (see startElement)
     * ends the parse normally; any other failure is passed on.
     */
    public void parse(InputStream in, String encoding) {
        try {
            super.parse(in, encoding);
        } catch (RuntimeException e) {
            if (!done) throw e;
        }
    }
  
    public void startElement(String namespaceURI, String localName, String qName, Attributes atts) throws SAXException {
        if (done) {
            throw new SAXException(new ParseException(1, "success"));
        }
        if (localName.equals("comment")) {
            inComment = true;
        } else if (localName.equals("userID")) {
            inUserID = true; 
        } else if (localName.equals("text")) {
            inText = true;
        }
    }	

    public void characters(char ch[], int start, int length) {
        if (inComment && inUserID)
            userID.append(new String(ch, start, length));
        if (inComment && inText)
            commentText.append(new String(ch, start, length));
    }
	
    public void endElement(String namespaceURI, String localName, String qName) {
        if (inComment) {
            if (localName.equals("text")) {
                // The userID is compared exactly as collected, without trimming, and must already
                // have been read when the text element closes; a comment whose userID comes after
                // its text is not matched against that userID.
                if (userID.toString().equals(signerId)) {
                    result = commentText.toString();
                    done = true;
                }
                inText = false; 
                commentText = new StringBuffer();
            }
            if (localName.equals("comment")) {
                inComment = false; 
                userID = new StringBuffer();
            }
            if (localName.equals("userID")) {
                inUserID = false; 
            }
        }		  
    }
	
    public String getCommentText() {
        return result;
    }
}
