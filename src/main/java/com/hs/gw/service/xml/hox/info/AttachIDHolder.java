/*
 * Pairs one int index, fixed at construction, with a growing list of string IDs. getID casts each
 * stored entry back to String, and getIndex, getIDList and getSize expose the rest.
 */
package com.hs.gw.service.xml.hox.info;

import java.util.ArrayList;
import java.util.List;

public class AttachIDHolder {
    public int nIdxDocInfo;
    public List lstAttachID;
    
    public AttachIDHolder(int nIdxDocInfo){
        this.nIdxDocInfo = nIdxDocInfo;
        lstAttachID = new ArrayList();
    }
    
    public void addAttachID(String strID){
        lstAttachID.add(strID);
    }
    
    public int getIndex(){
        return nIdxDocInfo;
    }
    
    public List getIDList(){
        return lstAttachID;
    }
    
    public String getID(int nIdx){
        return (String)lstAttachID.get(nIdx);
    }
    
    public int getSize(){
        return lstAttachID.size();
    }
}
