/*
 * Base state for the HOX2*HandlerInfo classes: an XPathStack of node names, a text buffer appended
 * in pieces, and a finish test based on bit flags. Callers OR bits into nQuitCondFlag through
 * oringQuitCondition, and canFinish reports completion once those bits match nInfoFilter, which
 * each subclass sets in its constructor. It also carries a type byte, an HS_ID and a
 * post-processing flag.
 */
package com.hs.gw.service.xml.hox.info;

import com.hs.gw.common.HS_ID;
import com.hs.gw.service.xml.hox.util.XPathStack;

public class HOXHandlerInfo{
    public XPathStack xPathStack = new XPathStack();
    
    public StringBuffer sbContent = null;
    public static final int INIT_CONTENT_SIZE = 30;

    public boolean bCanFinish = false;
    public int nQuitCondFlag = 0;  // initially, all bits are zero
    public int nInfoFilter  = 0;
    public boolean bPostProcessDone = false;

    public byte cHoxType = '0';
    public HS_ID hsApprID  = new HS_ID();

    public HOXHandlerInfo(){
        sbContent = new StringBuffer(INIT_CONTENT_SIZE);
    }
    
    //====== Content functions =======
    public void makeContentEmpty(){
        // Empties the existing buffer in place, so text from the previous piece is not carried
        // into the next.
        sbContent.delete(0, sbContent.length());
    }
    
    public void addToContent(char[] ch){
        sbContent.append(ch);
    }
    
    public void addToContent(char[] ch, int offset, int len){
        sbContent.append(ch, offset, len);        
    }
    
    public void addToContent(String str){
        sbContent.append(str);
    }
    
    public int getContentLength(){
        return sbContent.length();        
    }
    
    public String getContent(){
        return sbContent.toString();        
    }    
    
    //====== XPath functions =======
    public void pushNode(String nodeName){
        xPathStack.push(nodeName);        
    }
    
    public void popNode(){
        xPathStack.pop();        
    }
    
    public String getXPath(){
        return xPathStack.toString();
    }
    
    public void setInfoFilter(int nFilter){
        nInfoFilter = nFilter;
    }
    
    // 모든 필터 비트가 채워지면 완료로 판단
    public boolean canFinish(){
        judgeFinalCondition();
        return bCanFinish;
    }
    
    public void setFinishFlag(boolean flag){
        bCanFinish = flag;
    }
    
    public void oringQuitCondition(int nQuitCond){
        nQuitCondFlag |= nQuitCond;
    }
    
    protected void judgeFinalCondition(){
        // The test is equality, not containment. With nInfoFilter 0x1B, ORing 0x01, 0x02, 0x08 and
        // 0x10 gives 0x1B and finishes, but an extra 0x04 makes 0x1F, which never matches. Once
        // set, bCanFinish stays true until setFinishFlag(false).
        if(false == bCanFinish && nInfoFilter == nQuitCondFlag){
            bCanFinish = true; 
        }
    }
    
    public void setHoxType(byte cHoxType){
        this.cHoxType = cHoxType;
    }
    
    public byte getHoxType(){
        return cHoxType;
    }
    
    public void setApprID(HS_ID hsApprID){
        // Keeps the HS_ID instance created with the object and passes the new value to its set
        // method, instead of replacing the field.
        this.hsApprID.set(hsApprID); 
    }
    public void setApprID(String strApprID){
        this.hsApprID.set(strApprID); 
    }
    
    public HS_ID getApprID(){
        return hsApprID;
    }
    
    public void setPostProcessDone (){
        bPostProcessDone = true;
    }
    
    public boolean isPostProcessDone(){
        return bPostProcessDone;        
    }
}
