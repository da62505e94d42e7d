/*
 * Extends HOXHandlerInfo with an ExaminerDetailInfo and a map of key/value strings, built by
 * calling setKey and then setValue.
 */
package com.hs.gw.service.xml.hox.info;

import com.hs.gw.appr.info.ExaminerDetailInfo;
import com.hs.gw.service.xml.hox.util.HOXUtil;

import java.util.HashMap;

public class HOX2EXDHandlerInfo extends HOXHandlerInfo {
    // key & value pair
    
    public ExaminerDetailInfo exdi = null;
   
    public String curKey = null;
    public HashMap mAttrPair = new HashMap();
    public boolean bKeyOn = false;
    
    
    public HOX2EXDHandlerInfo(){
        curKey = null; 
        nInfoFilter = 0x01;
    }
    
    public void setExaminerDetailInfo(ExaminerDetailInfo exdi){
        this.exdi = exdi;
    }
    
    public ExaminerDetailInfo getExaminerDetailInfo(){
        return exdi;    
    }

    public void setKeyOn(boolean bKeyOn){
        this.bKeyOn = bKeyOn;
    }
    
    public boolean getKeyOn(){
        return bKeyOn;
    }
    
    
    public void setKey(String key){
        bKeyOn = true;
        curKey = key;
    }

    public void setValue(String value){
        // A value is stored only after setKey or setKeyOn(true), and only while
        // HOXUtil.isNull(curKey) is false. A repeated key overwrites the earlier value, and
        // setKeyOn(false) drops values without clearing curKey.
        if(bKeyOn && !HOXUtil.isNull(curKey))
            mAttrPair.put(curKey, value);
    }
    
    public HashMap getAttrPair(){
        return mAttrPair;
    }
}
