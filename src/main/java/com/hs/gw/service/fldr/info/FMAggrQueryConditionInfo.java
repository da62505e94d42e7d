/*
 * Holds a raw list in aFMQueryConditionInfos, and setaFMActionfInfos stores the passed list
 * reference into that field.
 */
package com.hs.gw.service.fldr.info;

import java.util.ArrayList;

public class FMAggrQueryConditionInfo {
    public ArrayList aFMQueryConditionInfos; 

    public ArrayList getaFMQueryConditionInfos() {
        return aFMQueryConditionInfos;
    }

    
    public void setaFMActionfInfos(ArrayList aFMActionfInfos) {
        this.aFMQueryConditionInfos = aFMActionfInfos;
    }
}
