/*
 * Walks DOM trees with a small path syntax: slash-separated element names, each optionally
 * followed by a bracket holding a 1-based position, last(), or an @attribute test. getElementList
 * splits the path and calls getChildElements for each step. isValid and filterElementList check
 * elements against NodeCondInfo conditions by reusing that lookup with isValidAttr or isValidText.
 * Only selectSingleNode and selectNodeList hand a full XPath expression to XPathAPI.
 */
package com.hs.gw.service.xml.hox.util;

import java.util.List;

import javax.xml.transform.TransformerException;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class DOMUtil{    
    /**
     * Keeps every element child whose name matches, or every element child when elemName is null.
     * It returns null, not an empty list, when the base has no child nodes at all.
     */
    protected static ElementList getChildElements_Old(Element baseElement, String elemName){
        ElementList lstChildElement = null;        
        NodeList lstChildNodes;
        if(baseElement.hasChildNodes()){        
            lstChildElement = new ElementList();
            lstChildNodes = baseElement.getChildNodes();
            Node aChild = null;
            int nNumChildNodes = lstChildNodes.getLength();
            for(int i = 0; i < nNumChildNodes; i++){
                aChild = lstChildNodes.item(i);
                if (Node.ELEMENT_NODE == aChild.getNodeType()){
                    if (null == elemName || elemName.equals(aChild.getNodeName())){
                        lstChildElement.addElement((Element)aChild);
                    }
                }
            }
        }    
        return lstChildElement;
    }    
    
    /**
     * The "*" name makes getChildElements keep every element child and skip text and other node
     * types.
     */
    public static ElementList getChildElements(Element baseElement){
        return getChildElements(baseElement, "*");
    }
    
    /**
     * Only "=" and "!=" are recognised; any other operator, or a null target value, yields false.
     */
    protected static boolean checkValidByOperator(String targetV, NodeCondInfo cond){
        boolean rtBool = false;
        if (null != targetV){
            if(cond.operator.equals("=")){
                rtBool = (targetV.equals(cond.value));
            }
            else if(cond.operator.equals("!=")){
                rtBool = !(targetV.equals(cond.value));
            }
        }

        return rtBool; 
    }
    
    /**
     * Compares only the first child's node value; if that child is an element its value is null
     * and the test fails.
     */
    public static boolean isValidText(Element srcElem, NodeCondInfo cond){        
        boolean rtBool = false;        
        if (srcElem.hasChildNodes()){
            rtBool = checkValidByOperator(srcElem.getFirstChild().getNodeValue(), cond);
        }

        return rtBool;
    }
    
    public static boolean isValidAttr(Element srcElem, NodeCondInfo cond){
        boolean rtBool = false;
        int nIdx = cond.xpath.lastIndexOf('@');
        Attr attr = srcElem.getAttributeNode(cond.xpath.substring(nIdx+1));
        if (null != attr){
            if("contained".equals(cond.operator)){
                rtBool = true;
            }
            else{
                // Strips surrounding spaces and single quotes, turning "'x'" into "x". This
                // rewrites cond.value itself, so later checks with the same NodeCondInfo see the
                // trimmed value.
                cond.value = trimString(cond.value, " \'");
                rtBool = checkValidByOperator(attr.getValue(), cond);
            }            
        }

        return rtBool;
    }
    
    /**
     * All conditions must hold, and the loop stops at the first failure; an empty condition list
     * returns true.
     */
    public static boolean isValid(Element srcElem, List lstCond){
        boolean rtBool = true;
        NodeCondInfo cond = null;
        int nCntCond = lstCond.size();
        int nIdxAttr = -1;
        for(int i = 0; i < nCntCond; i++){
            cond = (NodeCondInfo)lstCond.get(i);

            // With "A/B/@id", the trailing slash is dropped and the attribute is checked on every
            // element at "A/B", and finding none fails. An '@' at position 0 tests srcElem
            // directly.
            if(-1 != (nIdxAttr = cond.xpath.indexOf('@'))){
                if (nIdxAttr >0) {
                    String subPath = cond.xpath.substring(0, nIdxAttr);
                    if (subPath.endsWith("/")) {
                        subPath = subPath.substring(0, subPath.length()-1);
                    }
                    ElementList subElemList = getElementList(srcElem, subPath);
                    if(!ElementList.isNull(subElemList)){
                        for(int j = 0; j < subElemList.getSize(); j++){
                            if(!(rtBool = isValidAttr(subElemList.getElement(j), cond))){
                                break;// out of for loop j
                            }
                        }                      
                    }
                    else{
                        rtBool = false;
                    }
                } else {
                    rtBool = isValidAttr(srcElem, cond);
                }
            }
            else{
                // Without '@', every element reached by cond.xpath must have text satisfying the
                // condition; finding no element counts as failure.
                ElementList subElemList = getElementList(srcElem, cond.xpath);
                if(!ElementList.isNull(subElemList)){
                    for(int j = 0; j < subElemList.getSize(); j++){
                        if(!(rtBool = isValidText(subElemList.getElement(j), cond))){
                            break;// out of for loop j
                        }
                    }                          
                }
                else{
                    rtBool = false;
                }
            }
            if (!rtBool){
                break;// out of for loop
            }
        }
                    
        return rtBool;
    }

    
    /**
     * Returns null when the source list is null or empty or lstCond is null. Otherwise it returns
     * a new list holding, in order, the elements for which isValid is true.
     */
    public static ElementList filterElementList(ElementList srcElemList, List lstCond){
        ElementList newElemList = null;
        if(ElementList.isNull(srcElemList) || null == lstCond){
            return newElemList;
        }

        newElemList = new ElementList();        
        int nCntList = srcElemList.getSize();
        for(int i = 0; i < nCntList; i++){
            if(isValid(srcElemList.getElement(i), lstCond)){
                newElemList.addElement(srcElemList.getElement(i));            
            }
        }
        
        return newElemList;
    }
    
    
    protected static boolean isElement(Node aNode, String elemName){
        return ((Node.ELEMENT_NODE == aNode.getNodeType()) &&
                (null == elemName || elemName.equals(aNode.getNodeName())));
    }

    /**
     * Removes any run of delimiter characters from both ends; a null src gives "" and a null
     * delimiter set falls back to String.trim. Example: " 'ab' " with " '" becomes "ab", and an
     * unchanged string comes back as the same instance.
     */
    protected static String trimString(String src, String setOfDelims){
        if(null == src){
            return "";
        }
        
        if(null == setOfDelims){
            return src.trim();
        }
        
        int nStartIdx = 0;
        int nEndIdx = src.length();
        int nOrgEndIdx = nEndIdx;
        
        while (nStartIdx < nEndIdx && -1 != setOfDelims.indexOf(src.charAt(nStartIdx))){
            nStartIdx++;
        }
        
        while (nStartIdx < nEndIdx && -1 != setOfDelims.indexOf(src.charAt(nEndIdx-1))){
            nEndIdx--;
        }
        
        if (nStartIdx <= 0 && nEndIdx >= nOrgEndIdx){
            return src;
        }
        else{
            return src.substring(nStartIdx, nEndIdx);
        }
    }
    
    /**
     * Handles one path step. It returns null when baseElement has no child nodes, otherwise a list
     * that may be empty.
     */
    public static ElementList getChildElements(Element baseElement, String elemName){    
        ElementList lstChildElement = null;
        
        if(baseElement.hasChildNodes()){
            lstChildElement = new ElementList();
        
            // parse elemName, with [ and ]
            // input 은 "P[3]"과 같은 형식을 가질 수 있다.
            String childElemName = null;
            String filterString = null;
            int nFilterIdx = -1;
            // Splits "P[3]" into the name "P" and the filter "3", taking everything between the
            // first '[' and the last ']'.
            if(-1 != (nFilterIdx = elemName.indexOf('['))){
                int nFilterEndIdx = elemName.lastIndexOf(']');
                childElemName = elemName.substring(0, nFilterIdx);
                filterString = elemName.substring(nFilterIdx+1, nFilterEndIdx);
            }
            else{
                childElemName = elemName;
            }
        
            Node aChild = null;
            NodeList lstChildNodes = baseElement.getChildNodes();
            int nNumChildNodes = lstChildNodes.getLength();
    
            // With "*", any bracket filter is ignored and all element children are kept.
            if("*".equals(childElemName)){
                for(int i = 0; i < nNumChildNodes; i++){
                    aChild = lstChildNodes.item(i);
                    if (isElement(aChild,null)){
                        lstChildElement.addElement((Element)aChild);
                    }
                }
            }
            else if(null == filterString){ // no position info
                for(int i = 0; i < nNumChildNodes; i++){
                    aChild = lstChildNodes.item(i);
                    if (isElement(aChild, childElemName)){  
                        lstChildElement.addElement((Element)aChild);       
                    }
                }                
            }
            else if(filterString.startsWith("@")){
                // A filter such as "@type='x'" becomes an "=" test of attribute type against
                // "'x'", which is later trimmed to x. "@type" alone becomes a "contained" test for
                // the attribute's presence.
                int opIdx = filterString.indexOf("=");
                NodeCondInfo cond = new NodeCondInfo(opIdx != -1 ? filterString.substring(0, opIdx) : filterString,
                                                     opIdx != -1 ? "=" : "contained",
                                                     opIdx != -1 ? filterString.substring(opIdx+1) : null);
                for(int i = 0; i < nNumChildNodes; i++){
                    aChild = lstChildNodes.item(i);
                    if (isElement(aChild, childElemName) && isValidAttr((Element)aChild, cond)){
                        lstChildElement.addElement((Element)aChild);       
                    }
                }
            }
            else if("last()".equals(filterString)){
                // Scans backwards and keeps only the last matching child.
                for(int i = nNumChildNodes-1; i >= 0; i--){
                    aChild = lstChildNodes.item(i);
                    if (isElement(aChild, childElemName)){
                        lstChildElement.addElement((Element)aChild);
                        break;
                    }
                }
            }
            else{
                // A position that fails to parse, is below 1, or exceeds the count of all child
                // nodes (text included) falls back to 1, so "P[0]" selects the first P. A position
                // within that count but beyond the number of P children selects nothing.
                int nodeIdx = 1;
                int cnt = 0;
                try{
                    nodeIdx = Integer.parseInt(filterString);
                }
                catch (NumberFormatException ex){
                    nodeIdx = 1;// error is, set it by default
                }
                if (1 > nodeIdx || nodeIdx > nNumChildNodes){
                    nodeIdx = 1;// error is, set it by default
                }
            
                for(int i = 0; i < nNumChildNodes; i++){
                    aChild = lstChildNodes.item(i);
                    if(isElement(aChild, childElemName)){
                        if(++cnt == nodeIdx){
                            lstChildElement.addElement((Element)aChild);
                            break; // out of loop
                        }
                    }
                }
            }
        }

        return lstChildElement;
    }
    
    /**
     * Only the last step can return several elements; each earlier step descends into its first
     * match alone. So "A/B/C" gives all C children of the first B under the first A, and null if
     * an earlier step finds nothing.
     */
    public static ElementList getElementList(Element baseElement, String path){
        //executes with absolute path
        if (path.startsWith("/")){
            Node tmpNode = baseElement;
            // Climbs to the outermost element ancestor. "/root/A/B" continues as "A/B" from there
            // only if that element is named root; otherwise null is returned.
            while((null != tmpNode.getParentNode()) &&
                  Node.ELEMENT_NODE == tmpNode.getParentNode().getNodeType()){
                tmpNode = tmpNode.getParentNode();    
            }
            
            int subIdx = path.substring(1).indexOf('/');
            if(tmpNode.getNodeName().equals(path.substring(1, subIdx+1))){
                return getElementList((Element)tmpNode, path.substring(subIdx+2));            
            }
            return null;
        }
        else{        
            int subIdx = path.indexOf('/');
            if (subIdx != -1){            
                ElementList tmpChildElems = getChildElements(baseElement, path.substring(0, subIdx));
                if(ElementList.isNull(tmpChildElems)){
                    return null;
                }
                else{
                    return getElementList(tmpChildElems.getElement(0), path.substring(subIdx+1));
                }
            }    
        }
        return getChildElements(baseElement, path);
    }

    /**
     * Returns "" unless the first element at xpath has a text node as its first child, in which
     * case that node's value is returned.
     */
    public static String getChildText(Element baseElement, String xpath){
        String rtText = "";
        ElementList elemList = getElementList(baseElement, xpath);
        if(!ElementList.isNull(elemList) && 
            elemList.getElement(0).hasChildNodes()){
                //first child
                Node aText = elemList.getElement(0).getFirstChild();
                if(Node.TEXT_NODE == aText.getNodeType()){
                    rtText = aText.getNodeValue();
                }
        }    

        return rtText;
    }
    
    /**
     * Does nothing unless both elements share a node name and fromElem has an element parent.
     * toElem is deep-copied into fromRoot with importNode, because a node from another document
     * cannot be inserted directly.
     */
    public static void replaceElement(Document fromRoot, Element fromElem, Element toElem){
        if (fromElem.getNodeName().equals(toElem.getNodeName())){
            Node fromParentElem = fromElem.getParentNode();
            if (null != fromParentElem &&
                    Node.ELEMENT_NODE == fromParentElem.getNodeType()){
                Element toElemNew = (Element)fromRoot.importNode(toElem, true);
                fromParentElem.replaceChild(toElemNew, fromElem);
            }
        }
    }
    
    public static void appendChild(Document root, Element baseElement, Element newChild){
        Element importedChild = (Element)root.importNode(newChild, true);
        baseElement.appendChild(importedChild);
    }
    
    /**
     * A TransformerException yields null, the same result as no match.
     */
    public Node selectSingleNode(Node baseNode, String strXPath){
        try {
            return XPathAPI.selectSingleNode(baseNode, strXPath);
        } catch (TransformerException e){
            return null;
        }
    }

    public NodeList selectNodeList(Node baseNode, String strXPath){
        try{
            return XPathAPI.selectNodeList(baseNode, strXPath);
        }catch(TransformerException e){
            // On a TransformerException an empty NodeList is returned, so callers can loop over
            // the result without a null check.
            return new NodeList(){
                public Node item(int index){
                    return null;
                }
            
                public int getLength(){
                    return 0;
                }
            };

        }
    }    
}
