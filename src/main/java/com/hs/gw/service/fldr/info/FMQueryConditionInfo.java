/*
 * Holds a raw list in aFMActionfInfos, and the accessors pass the same list reference in and out
 * without copying.
 */
package com.hs.gw.service.fldr.info;

import java.util.ArrayList;

public class FMQueryConditionInfo {

    public ArrayList aFMActionfInfos;

    public ArrayList getaFMActionfInfos() {
        return aFMActionfInfos;
    }

    public void setaFMActionfInfos(ArrayList aFMActionfInfos) {
        this.aFMActionfInfos = aFMActionfInfos;
    }
  
}
