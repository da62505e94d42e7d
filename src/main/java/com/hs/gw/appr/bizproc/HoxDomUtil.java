/*
 * Reads, edits and rewrites Hox approval documents, which are XML files stored in euc-kr, through
 * the framework DOM. File paths come from the task manager's openFile calls, getDomRoot parses a
 * path into a root Element, the edit helpers change that tree in memory, and writeHox serializes
 * it back to a path after wrapping comment texts in CDATA. The path-based methods (mergeSign with
 * file names, replaceApprID, replaceObjectID) run the whole parse, edit and write cycle
 * themselves. The Element-based helpers leave writing to the caller, as modifyReceiptedHOX does
 * with replaceOrgApprID followed by writeHox. Lookup and parse failures are mostly raised as
 * TaskFailException with a numeric code, while some finders return null instead.
 */
package com.hs.gw.appr.bizproc;

import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.xml.dom.Element;
import com.hs.frmwk.xml.dom.ElementImpl;
import com.hs.frmwk.xml.dom.Parser;
import com.hs.frmwk.xml.dom.ParserImpl;
import com.hs.frmwk.xml.dom.Serializer;
import com.hs.frmwk.xml.dom.SerializerImpl;
import com.hs.frmwk.xml.dom.util.XPathUtil;
import com.hs.gw.GWConstants;
import com.hs.gw.TaskFailException;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.common.log.EL;
import com.hs.gw.send.dao.SendFindDAOIF;
import com.hs.gw.service.tmanager.TManagerIF;

import java.io.FileNotFoundException;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.log4j.Logger;

public class HoxDomUtil {
    static Logger logger = Logger.getLogger(HoxDomUtil.class);

    /**
     * Returns the local path that openFile writes into the holder for apprId, trying two openFile
     * flag sets in turn and failing with code 1001 only when both are reported as failures.
     */
    public static String getHoxPath(TManagerIF tm, HS_ID apprId) {
        // 업무이력관리를 이용해 기안본 Hox 파일 Open
        StringHolder strXMLPath = new StringHolder();
        int rc = tm.openFile((short) 2, (short) 2, (short) 2, 0, apprId, strXMLPath);
        if(GWConstants.isFail(rc)) {
            // Fallback attempt with the second flag set; the holder is reused, so the returned
            // value is whatever this call put there.
            rc = tm.openFile((short) 1, (short) 1, (short) 2, 0, apprId, strXMLPath);
            if(GWConstants.isFail(rc)) {
                throw new TaskFailException(1001, "open hox file : " + apprId);
            }
        }
        return strXMLPath.getValue();
    }

    /**
     * fromHox 의 서명 셀을 toHox 의 서명 셀로 Merge 한 뒤 toHox 파일에 저장한다.
     */
    public static void mergeSign(String fromHox, String fromCellName, String toHox, String toCellName) {
        if (logger.isDebugEnabled()) logger.debug("[HoxUtil] mergeSign Start");

        try {
            Parser parser = new ParserImpl();
            // fromHox is parsed here instead of through getDomRoot, so a missing source file is an
            // IOException and ends as code 1001, while a missing toHox goes through getDomRoot and
            // ends as code 1002.
            parser.parse(new InputStreamReader(new FileInputStream(fromHox), Charset.forName("euc-kr")));  // 원본 Hox 파일
            Element fromNode = parser.getDocumentElement();   // 원본 Hox node
            Element toNode = getDomRoot(toHox);
            Element fromSignCellNode = getSignCell(fromNode, fromCellName);
            Element toSignCellNode = getSignCell(toNode, toCellName);

            // A missing source or target cell only produces a debug message: no exception is
            // thrown and toHox is left unchanged, so the caller cannot tell from the result
            // whether anything was merged.
            if(fromSignCellNode == null || toSignCellNode == null) {
                StringBuffer sb = new StringBuffer("[HoxUtil] ");
                if(fromSignCellNode == null) sb.append(" Source SingCell ").append(fromCellName).append(" not found..");
                if(toSignCellNode == null) sb.append(" Target SignCell ").append(toCellName).append(" not found..");

                if (logger.isDebugEnabled()) logger.debug(sb.toString());
            } else {
                mergeSignCell(toSignCellNode, fromSignCellNode);

                // Only toHox is rewritten; the parsed source tree is never written back.
                writeHox(toHox, toNode);
            }
        } catch (IOException e) {
            throw new TaskFailException(1001, e);
        }
        if (logger.isDebugEnabled()) logger.debug("[HoxUtil] mergeSign End");
    }

    /**
     * Same merge as the path-based overload but on trees already in memory: toNode is changed in
     * place, the same object is returned, and nothing is written to disk.
     */
    public static Element mergeSign(Element fromNode, String fromCellName, Element toNode, String toCellName) {
        if (logger.isDebugEnabled()) logger.debug("[HoxUtil] mergeSign Start");

        Element fromSignCellNode = getSignCell(fromNode, fromCellName); // 원본 Hox
        Element toSignCellNode = getSignCell(toNode, toCellName);

        if(fromSignCellNode == null || toSignCellNode == null) {
            StringBuffer sb = new StringBuffer("[HoxUtil] ");
            if(fromSignCellNode == null) sb.append(" Source SingCell ").append(fromCellName).append(" not found..");
            if(toSignCellNode == null) sb.append(" Target SignCell ").append(toCellName).append(" not found..");

            if (logger.isDebugEnabled()) logger.debug(sb.toString());
        } else {
            mergeSignCell(toSignCellNode, fromSignCellNode);
        }

        if (logger.isDebugEnabled()) logger.debug("[HoxUtil] mergeSign End");

        return toNode;
    }

    /**
     * The merge direction here runs from signCellNode into the cell named fromCellName inside
     * fromNode, which is changed in place and returned; when that cell is missing, fromNode comes
     * back unchanged without any error.
     */
    public static Element mergeSign(Element fromNode, String fromCellName, Element signCellNode) {
        Element fromSignCellNode = getSignCell(fromNode, fromCellName); // 원본 Hox

        if(fromSignCellNode != null) {
            mergeSignCell(fromSignCellNode, signCellNode);
        }

        return fromNode;
    }

    /**
     * XML DOM 에서 cellName 을 기준으로 SignCell Element 를 반환함
     */
    public static Element getSignCell(Element node, String cellName) {
        String hsXPath = "/hox/clientInfo/cellInfo/cell";
        String hsChildCellName = "cellName";

        // A null result is treated as an XPath error with code 1013, whereas an empty array simply
        // falls through to the null return below.
        Element[] cells = XPathUtil.selectElements(node, hsXPath);
        if (cells == null) {
            throw new TaskFailException(1013,"XPath error!! xpath = " + hsXPath);
        }

        for(int i=0; i<cells.length; i++) {
            // The first cell whose trimmed cellName text equals cellName wins. A null cellName, or
            // a cell without a cellName child, ends in a NullPointerException rather than a null
            // return.
            if(cellName.equals(cells[i].getChild(hsChildCellName).getText().trim())) {
                return cells[i];
            }
        }

        if (logger.isDebugEnabled()) logger.debug("[HoxDomUtil] signcell does not exist.. cell name " + cellName);
        return null;
    }

    /**
     * fromSignCellNode 의 결재 정보를 toSignCellNode 으로 Merge 한다.
     * -SignCell 에서 <addText>, <WMF> 를 복사한다.
     */
    public static void mergeSignCell(Element toSignCellNode, Element fromSignCellNode) {
        if (logger.isDebugEnabled()) logger.debug("[HoxDomUtil.mergeSignCell] START");

        String signCell = "signCell";
        String wmfName = "WMF";

        Element cSignCell = null; // fromSignCellNode
        Element cSignedWMF = null; // cSignCell 에서 서명 wmf
        Element hSignCell = null; // toSignCellNode
        Element hSignedWMF = null; // hSignCell 에서 서명 wmf

        // Any exception in this block, including a NullPointerException when the source cell has
        // no signCell child, is logged together with the four elements found so far and is
        // rethrown as code 1014.
        try {
            cSignCell = fromSignCellNode.getChild(signCell);
            cSignedWMF = cSignCell.getChild(wmfName);

            hSignCell = toSignCellNode.getChild(signCell);
            // An empty signCell is created when the target lacks one, so the addText and WMF steps
            // below always have a parent to attach to.
            if (hSignCell == null) {
                hSignCell = new ElementImpl(signCell);
                toSignCellNode.addChild(hSignCell);
            }

            /**
             * addText 내용 copy
             */
            Element cAddText = cSignCell.getChild("addText");
            // addText is replaced only when the source has one. With no source addText, the target
            // keeps its existing addText untouched.
            if(null != cAddText) {
                Element hAddText = hSignCell.getChild("addText");
                if(null != hAddText) {
                    hSignCell.removeChild(hAddText);
                }
                hSignCell.addChild(cAddText);
            }

            // Unlike addText, the WMF is always taken from the source. Any existing target WMF is
            // removed first, so the target signCell ends up with the source's WMF child.
            hSignedWMF = hSignCell.getChild(wmfName);

            // 서명한 WMF 붙이기.
            if (hSignedWMF != null) {
                hSignCell.removeChild(hSignedWMF);
            }
            hSignCell.addChild(cSignedWMF);
        } catch(Exception e) {
            EL.DisplayErrorCode(
                1014,
                "exception occured while merge sign cell, signCell:"
                    +cSignCell+"/sourceWmfCell"
                    +cSignedWMF+"/targetCellElement"
                    +hSignCell+"/targetWmfCell"
                    +hSignedWMF,
                "[HoxDomUtil.mergeSignCell]",
                e);
            throw new TaskFailException(1014, e);
        }

        if (logger.isDebugEnabled()) logger.debug("[HoxDomUtil.mergeSignCell] END");
    }

    /**
     * select audit/number element from apprID XML.
     */
    public static Element getAuditNoElement(Element node) {
        String hsXPath = "/hox/docInfo/audit/number";

        // Absence is reported as code 1013, so callers never receive null from this method.
        Element auditNoElem = XPathUtil.selectSingleElement(node, hsXPath);

        if (auditNoElem == null) {
            throw new TaskFailException(1013,
                                        "XPath search failed. xpath : " + hsXPath);
        }

        return auditNoElem;
    }

    /**
     * Hox 를 쓴다.
     * comment text 내용은 <![CDATA[ ]]> 로 감싸서 저장한다.
     * @param fullPath xml 이 저장될 full path
     * @param node 저장할 내용
     */
    public static void writeHox(String fullPath, Element node) {
        if (logger.isDebugEnabled()) logger.debug("[HoxDomUtil.writeHox] START, writing hox to "+fullPath);

        OutputStreamWriter out = null;
        try {
            ArrayList texts = new ArrayList();
            // Collects every comment text element so that its content can be wrapped before
            // serializing.
            XPathUtil.selectAllElements(node, "/hox/clientInfo/comment/text", texts);
            Element text = null;
            int iEnd = texts.size();
            // Each text gets an empty xmlns attribute and CDATA-wrapped content. Because the tree
            // itself is changed, calling writeHox twice on the same tree wraps the already wrapped
            // text a second time, e.g. "ok" becomes "<![CDATA[<![CDATA[ok]]]]><![CDATA[>]]>".
            for(int i=0;i<iEnd;i++) {
                text = (Element)texts.get(i);
                text.setAttribute("xmlns", "");
                text.setText(toCdata(text.getText()));
                if (logger.isDebugEnabled()) logger.debug("[HoxDomUtil.writeHox] text = "+text.getText());
            }

            // The file at fullPath is created or overwritten. The writer and the serializer both
            // use euc-kr, so the declared encoding matches the bytes on disk.
            out = new OutputStreamWriter(new FileOutputStream(fullPath), "euc-kr");
            Serializer s = new SerializerImpl();
            s.setEncoding("euc-kr");
            s.serialize(out, node);
        } catch (IOException ioE) {
            logger.error("[HoxDomUtil] Exception occured while writing Hox.");
            throw new TaskFailException(1003, ioE);
        } finally {
            // The writer is closed even when serializing fails, and a failure while closing is
            // also raised as code 1003.
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                logger.error("[HoxDomUtil] Exception occured while closing writer.");
                throw new TaskFailException(1003, e);
            }
        }

        if (logger.isDebugEnabled()) logger.debug("[HoxDomUtil.writeHox] END");
    }

    /**
     * Wraps text in a CDATA section; a "]]>" inside it is split across two sections.
     */
    static String toCdata(String text) {
        // Example: "a]]>b" becomes "<![CDATA[a]]]]><![CDATA[>b]]>", two sections that read back as
        // "a]]>b". A null text becomes "<![CDATA[null]]>" through String.valueOf.
        return "<![CDATA[" + String.valueOf(text).replace("]]>", "]]]]><![CDATA[>") + "]]>";
    }

    /**
     * Hox 파일의 DOM 을 구한다.
     */
    public static Element getDomRoot(String hoxFullPath) {
        Parser parser = new ParserImpl();
        try {
            // Only a missing file is mapped to code 1002. Any other failure from parse propagates
            // unchanged.
            parser.parse(new InputStreamReader(new FileInputStream(hoxFullPath), Charset.forName("euc-kr")));
        } catch (FileNotFoundException e) {
            throw new TaskFailException(1002, e);
        }
        return parser.getDocumentElement();
    }

    /**
     * 결재자의 임시 저장 공간에서 기안본 Hox 을 얻는다.
     */
    public static String getTempHoxFilePath(TManagerIF tm, HS_ID apprId) {
        StringHolder strXMLPath = new StringHolder();

        // 업무이력관리를 이용해 기안본 Hox 파일 Open
        int rc = tm.openFile((short)2,(short)1,(short)2,0,apprId,strXMLPath);
        if(rc != 0){
             throw new TaskFailException(1001,"open hox file : " + apprId);
        }

        return strXMLPath.getValue();
    }

    /**
     * fullPath : Hox 파일 Full Path
     * @param fullPath
     */
    public static void replaceApprID(String fullPath, HS_ID newApprID) {
        if(logger.isDebugEnabled()) logger.debug("[HoxDomUtil] modifyApprID start hoxPath:"+fullPath+", hsApprID:"+newApprID.toString());
        //Hox DOM 얻기
        Element hoxRoot = getDomRoot(fullPath);
        // getDomRoot returning null is reported as code 1013 before any XPath lookup is attempted.
        if(hoxRoot == null) {
            throw new TaskFailException(
                1013,
                "[HoxDomUtil] modifyHox @ can not parse hox : " + newApprID.toString());
        }

        String hsXPath = "/hox/docInfo/apprID";
        Element e = XPathUtil.selectSingleElement(hoxRoot, hsXPath);
        if (e == null) {
            throw new TaskFailException(1013,"XPath error!! xpath = " + hsXPath);
        }
        // Only the apprID text changes. The whole tree then passes through writeHox, so comment
        // texts are CDATA-wrapped again in the rewritten file.
        e.setText(newApprID.toString());


        writeHox(fullPath, hoxRoot);

        if(logger.isDebugEnabled()) logger.debug("[HoxDomUtil] modifyApprID end");
    }

    /**
     * Hox 파일의 objectID 들을 새로운 문서번호 기준으로 다시 채번한다.
     * 1. 요약전, 변경 을 제외한 나머지 값을 모두 첨부로 간주
     * 2. 첨부 문서는 51 부터 순서대로 채번한다.
     *
     * @param fullPath
     * @param newApprID
     */
    public static void replaceObjectID(String fullPath, String newApprID) {
        if(logger.isDebugEnabled()) logger.debug("[HoxDomUtil] modifyObjectID start hoxPath:"+fullPath+", hsApprID:"+newApprID);

        String newObjectID = null;

        //Hox DOM 얻기
        Element hoxRoot = getDomRoot(fullPath);
        if(hoxRoot == null) {
            throw new TaskFailException(
                1013,
                "[HoxDomUtil] modifyHox @ can not parse hox : " + newApprID.toString());
        }

        String hsXPath = "/hox/docInfo/objectIDList/objectID";
        String objectIDChildNode = "ID";
        Element[] objectIDs = XPathUtil.selectElements(hoxRoot, hsXPath);
        if(objectIDs != null) {
            // 0x33 is 51. Concatenated to a String it appears in decimal, so attachments get
            // suffixes 51, 52 and so on in document order, and from the fiftieth attachment on the
            // suffix grows to three digits.
            int attachDocNum = 0x33;
            for(int i=0; i<objectIDs.length; i++) {
                // '요약전' and '변경' keep the first 19 characters of newApprID and end in 3 and 5.
                // '첨부' and every other type keep the first 18 and take the counter, e.g. the
                // second attachment gets the 18 characters followed by "52". newApprID needs at
                // least 19 characters, or substring throws StringIndexOutOfBoundsException.
                if(objectIDs[i].getAttribute("type").equals("요약전")){
                    //요약전은 끝자리 3으로 채번된다.
                    newObjectID = newApprID.substring(0,19)+"3";
                }else if(objectIDs[i].getAttribute("type").equals("변경")){
                    //변경은 끝자리 5로 채번된다.
                    newObjectID = newApprID.substring(0,19)+"5";
                }else if(objectIDs[i].getAttribute("type").equals("첨부")){
                    newObjectID = newApprID.substring(0,18) + attachDocNum++;
                }else{
                    newObjectID = newApprID.substring(0,18) + attachDocNum++;
                }
                if(logger.isDebugEnabled()) logger.debug("[HoxDomUtil] i:"+i+">>oldObjectID="+objectIDs[i].getChild(objectIDChildNode).getText().trim()+", newObjectID="+newObjectID);

                objectIDs[i].getChild(objectIDChildNode).setText(newObjectID);
            }
            // The file is rewritten only when the objectID list was found. Otherwise it is left
            // untouched and only a debug line is logged.
            writeHox(fullPath, hoxRoot);
        } else {
            if(logger.isDebugEnabled()) logger.debug("[HoxDomUtil] modifyObjectID objectID is null");
        }

        if(logger.isDebugEnabled()) logger.debug("[HoxDomUtil] modifyObjectID end");
    }

    /**
     * signerId 의 의견 객체를 반환한다.
     * 뒤에서부터 찾아 처음 일치하는 의견이 일반 의견이면 반환하고, 아니면 null 을 반환한다.
     * signerId 가 null 이면 마지막 의견을 반환한다.
     * @param root
     * @param signerId
     * @return
     */
    public static Element getCommentCells(Element root, String signerId) {
        String hsXPath = "/hox/clientInfo/comment";
        String commentChild = "userID";
        Element[] commentCells = XPathUtil.selectElements(root, hsXPath);
        if(commentCells == null || commentCells.length == 0) {
            return null;
        }

        if(signerId == null) {
            // With a null signerId, the last comment is returned whatever its type.
            return commentCells[commentCells.length-1];
        }

        // Scans from the newest comment backwards. Only the newest comment by signerId decides the
        // result, so an older '일반' comment by the same signer is never returned when a newer one
        // has another type.
        for(int i=commentCells.length-1; i>=0; i--) {
            if(signerId.equals(commentCells[i].getChild(commentChild).getText().trim())) {
                if("일반".equals(commentCells[i].getAttribute("type").trim())) {
                    return commentCells[i];
                }
                return null;
            }
        }

        return null;
    }

    /**
     * 모든 comment XML 노드를 반환한다.
     * @param root
     * @return <String, Element> commentNodeMap
     */
    public static HashMap getAllCommentCells(Element root) {
        if(logger.isDebugEnabled()) logger.debug("[HoxDomUtil.getAllCommentCells] START");
        String hsXPath = "/hox/clientInfo/comment";
        Element[] commentCells = XPathUtil.selectElements(root, hsXPath);
        // Returns null, not an empty map, when the Hox has no comments, so callers must check for
        // null.
        if(commentCells == null || commentCells.length == 0) {
            if(logger.isDebugEnabled()) logger.debug("[HoxDomUtil.getAllCommentCells] END, return null");
            return null;
        }

        HashMap comments = new HashMap(commentCells.length);

        String userID = null;
        for(int i = 0; i < commentCells.length; i++) {
            userID = commentCells[i].getChild("userID").getText().trim();
            if(logger.isDebugEnabled()) logger.debug("[HoxDomUtil.getAllCommentCells] userID = "+userID);
            // Keyed by trimmed userID. When a user has several comments, each later one overwrites
            // the earlier, so the map holds each user's last comment in document order.
            comments.put(userID, commentCells[i]);
        }

        if(logger.isDebugEnabled()) logger.debug("[HoxDomUtil.getAllCommentCells] END, result.size() = "+comments.size());

        return comments;
    }

    /**
     * Hox 의 ClientInfo 노드를 얻는다.
     * @param root
     * @return
     */
    public static Element getClientInfoCell(Element root) {
        String hsXPath = "/hox/clientInfo";

        Element clientInfoCell = XPathUtil.selectSingleElement(root, hsXPath);

        if(clientInfoCell == null) {
            throw new TaskFailException(1013,
                                        "XPath search failed. xpath : " + hsXPath);
        }

        return clientInfoCell;
    }

    /**
     * 원 기안자 문서번호(orgApprID)를 주어진 문서번호로 대체함.
     */

    public static void replaceOrgApprID(Element root, HS_ID hsApprID) throws Exception {
        if (logger.isDebugEnabled()) logger.debug("[HoxDomUtil] modifyApprID start hsApprID:"+hsApprID.toString());

        if (root == null) {
            throw new TaskFailException(
                1013,
                "[HoxDomUtil] modifyHox @ can not parse hox : " + hsApprID.toString());
        }

        String hsXPath = "/hox/docInfo/orgApprID";
        // Only the in-memory tree changes here. The caller must pass root to writeHox to persist
        // the new orgApprID, as modifyReceiptedHOX does.
        Element e = XPathUtil.selectSingleElement(root, hsXPath);
        if (e == null) {
            throw new TaskFailException(1013,"XPath error!! xpath = " + hsXPath);
        }
        System.out.println(hsApprID.toString());
        e.setText(hsApprID.toString());

        if (logger.isDebugEnabled()) logger.debug("[HoxDomUtil] modifyApprID end");
    }

    public static void replaceOrgObjectID(Element root, HS_ID hsOldApprID, HS_ID hsNewApprID) throws Exception{
        if (logger.isDebugEnabled()) logger.debug("[HoxDomUtil] modifyObjectID start hsApprID:"+hsNewApprID.toString());

        String oldObjectID = null;
        String newObjectID = null;

        if (root == null) {
            throw new TaskFailException(
                1013,
                "[HoxDomUtil] modifyHox @ can not parse hox : " + hsOldApprID.toString());
        }

        String hsXPath = "/hox/docInfo/objectIDList/objectID";
        String objectIDChildNode = "ID";
        HS_ID hsOldObjectID = null;
        Element[] objectIDs = XPathUtil.selectElements(root, hsXPath);
        if(objectIDs != null) {
            for(int i=0; i<objectIDs.length; i++) {
                oldObjectID = objectIDs[i].getChild(objectIDChildNode).getText().trim();
                hsOldObjectID = new HS_ID(oldObjectID);
                // Only IDs of document type 50 whose embedded apprID equals hsOldApprID are
                // renumbered. IDs of other types, or type-50 IDs of other documents, keep their
                // value.
                if(hsOldObjectID.getDocumentType() == 50 && hsOldObjectID.getApprID().equals(hsOldApprID)) {
                    //첨부문서 중에서 원기안자 문서번호와 같은 문서번호 가진 objectID
                    newObjectID = replaceApprID(oldObjectID, hsNewApprID.toString());
                    if(logger.isDebugEnabled()) logger.debug("[HoxDomUtil] i:"+i+">>oldObjectID="+oldObjectID+", newObjectID="+newObjectID);
                    // The new text comes from the private replaceApprID: the new apprID's first 18
                    // characters followed by the old ID's characters 18 to 20, so an attachment's
                    // two-character suffix is kept.
                    objectIDs[i].getChild(objectIDChildNode).setText(newObjectID);
                }
            }
        } else {
            if(logger.isDebugEnabled()) logger.debug("[HoxDomUtil] modifyObjectID objectID is null");
        }

        if(logger.isDebugEnabled()) logger.debug("[HoxDomUtil] modifyObjectID end");
    }

    /**
     * objectID 의 문서번호 부분(앞 18자리)을 apprID 로 대체한다.
     * @param oldObjectID
     * @param apprID
     * @return oldObjectID 가 비어 있으면 null
     */
    private static String replaceApprID(String oldObjectID, String apprID) {
        // Example: a 20-character old ID ending in "51" becomes the first 18 characters of apprID
        // followed by "51", and characters past index 20 are dropped. A non-empty oldObjectID
        // shorter than 20 characters, or an apprID shorter than 18, makes substring throw.
        if(oldObjectID.length() > 0) {
            return apprID.substring(0,18) + oldObjectID.substring(18,20);
        }

        return null;
    }

    /**
     * 원기안본 첨부문서번호 element 얻기.
     * @param root
     * @param atts 첨부문서번호 element 를 담을 목록
     * @throws Exception
     */
    public static void getAttachElements(Element root, ArrayList atts) throws Exception {
        String oldObjectID = null;
        String newObjectID = null;
        if (root == null) {
            throw new TaskFailException(
                1013,
                "[HoxDomUtil] modifyHox @ can not parse hox : ");
        }

        String hsXPath = "/hox/docInfo/objectIDList/objectID";
        String objectIDChildNode = "ID";
        HS_ID hsOldObjectID = null;
        Element[] objectIDs = XPathUtil.selectElements(root, hsXPath);
        if(objectIDs != null) {
            for(int i=0; i<objectIDs.length; i++) {
                oldObjectID = objectIDs[i].getChild(objectIDChildNode).getText().trim();
                hsOldObjectID = new HS_ID(oldObjectID);
                // The list receives the live elements of root, not new elements, and entries are
                // appended after anything already in atts.
                if(hsOldObjectID.getDocumentType() == 50) {
                    atts.add(objectIDs[i]);
                }
            }
        } else {
            if(logger.isDebugEnabled()) logger.debug("[HoxDomUtil] modifyObjectID objectID is null");
        }

        if(logger.isDebugEnabled()) logger.debug("[HoxDomUtil] modifyObjectID end");
    }

    /**
     * 기안본 첨부 문서번호를, 원기안본 첨부문서번호로 교체함.
     * @param root
     * @param atts 원기안본 첨부문서번호 element 목록
     * @throws Exception
     */
    public static void modifyAttachElements(Element root, ArrayList atts) throws Exception {
        String oldObjectID = null;
        if (root == null) {
            throw new TaskFailException(
                1013,
                "[HoxDomUtil] modifyHox @ can not parse hox : ");
        }

        String hsXPath = "/hox/docInfo/objectIDList/objectID";
        String objectIDChildNode = "ID";
        HS_ID hsOldObjectID = null;
        Element[] objectIDs = XPathUtil.selectElements(root, hsXPath);
        if(objectIDs != null) {
            // objectID 들이 속한 부모 element
            Element objectIDList = objectIDs.length > 0 ? objectIDs[0].getParent() : null;
            // The loop walks the array captured before removal, so removing elements from the
            // parent does not shift the indices still to be visited.
            for(int i=0; i<objectIDs.length; i++) {
                oldObjectID = objectIDs[i].getChild(objectIDChildNode).getText().trim();
                hsOldObjectID = new HS_ID(oldObjectID);
                if(hsOldObjectID.getDocumentType() == 50) {
                    //기존 첨부문서번호 element 삭제
                    objectIDs[i].getParent().removeChild(objectIDs[i]);
                }
            }

            Element tmpEle = null;
            //원기안자 첨부문서번호 붙이기.
            int arraySize = atts.size();
            for(int i=0; i<arraySize; i++) {
                tmpEle = (Element)atts.get(i);
                // The collected elements are appended at the end of the list, after the remaining
                // non-50 IDs, in the order they were collected.
                objectIDList.addChild(tmpEle);
            }
        } else {
            if(logger.isDebugEnabled()) logger.debug("[HoxDomUtil] modifyObjectID objectID is null");
        }

        if(logger.isDebugEnabled()) logger.debug("[HoxDomUtil] modifyObjectID end");
    }

    /**
     * Sample run: collects the type-50 objectIDs of one Hox, puts them in place of those in a
     * second Hox, and writes the result under a third path, so the second file itself is not
     * rewritten.
     */
    public static void main(String[] args) {
        System.out.println("Hello World!");
        try {
            ArrayList atts = new ArrayList();
            Element tmpEle = null;
            Element orgHox = getDomRoot("D:\\tmp\\00000060320000576902");
            getAttachElements(orgHox, atts);

            Element newHox = getDomRoot("D:\\tmp\\00000060570000607502");
            modifyAttachElements(newHox, atts);

            writeHox("D:\\tmp\\00000060570000607502-b", newHox);
        }catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 팀장 결재본의 원기안자 문서번호를 재기안된 문서의 문서번호로 교체한다.
     * #1. 받은문서함 문서번호를 찾아본다.
     * #2. 받은문서함에 문서가 있다면 팀장결재본의 원기안자 문서번호를 교체해 다시 저장한다. 없다면 교체 불필요.
     * @param tm
     * @param rejectedApprID
     * @param redraftedApprID
     * @param agreedDeptApprID
     * @return 0:success nz:fail
     */
    public static int modifyReceiptedHOX(TManagerIF tm, HS_ID rejectedApprID, HS_ID redraftedApprID, HS_ID agreedDeptApprID) {
        int returnCode = 3000;

        StringHolder agreedDeptHoxPathHolder = new StringHolder(); //팀장결재본 hoxPath

        StringHolder receiptHoxPathHolder = new StringHolder(); //팀장이 받은 결재본의 hoxPath
        HS_ID receiptApprID = new HS_ID(); //팀장이 받은 결재본의 문서번호

        try {
            // 받은문서함 문서번호 조회
            SendFindDAOIF find = DAOFactory.getDAOFactory().getSendFindDAO();
            // receiptApprID is filled by the DAO. The return code and whether that ID is null
            // decide which branch runs below.
            returnCode = find.getReceiptApprID(tm, rejectedApprID, agreedDeptApprID, receiptApprID);
            // Code 3202, or success with a null receipt ID, means the team leader has no received
            // copy, so there is nothing to replace and 0 is returned. Any other nonzero code from
            // the DAO is returned unchanged.
            if(returnCode == 3202 || (returnCode == 0 && receiptApprID.isNullID())) {
                // 받은문서함에 해당문서가 없다면 교체 불필요.
                returnCode = 0; // 정상처리
            } else if (returnCode == 0) { // 받은 문서가 있다면,
                //tm 을 이용해 open file 을 한다.
                returnCode = tm.openFile((short) 2, (short) 2, (short) 2, 0, agreedDeptApprID, agreedDeptHoxPathHolder);
                // A failed openFile return code is handed back to the caller as it is, before any
                // parse or write happens.
                if(returnCode != 0){
                    return returnCode;
                }

                // The agreed department's Hox is read, its orgApprID is set to the redrafted ID,
                // and it is written back to the same path.
                Element agreedDeptHoxRoot = HoxDomUtil.getDomRoot(agreedDeptHoxPathHolder.getValue()); //팀장결재본 DOM
                // 원기안자 문서번호를 기안자 문서번호로 교체한다.
                HoxDomUtil.replaceOrgApprID(agreedDeptHoxRoot, redraftedApprID);

                //팀장결재본 hox 에 다시 write
                HoxDomUtil.writeHox(agreedDeptHoxPathHolder.getValue(),agreedDeptHoxRoot);
            }
        } catch(Exception e) {
            // Any exception from the DAO, parsing, editing or writing is logged and turned into
            // return code 2005 instead of propagating.
            logger.error("RedraftForDeptAgreedApproval.modifyHOX error apprid :"+redraftedApprID.toString(),e);
            returnCode = 2005;
        }
        return returnCode;
    }

}
