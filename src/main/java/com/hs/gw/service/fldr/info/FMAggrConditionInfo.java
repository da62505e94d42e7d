/*
 * Holds a raw ArrayList of conditions. The setter stores the given list itself, so later changes
 * to that list show here.
 */
package com.hs.gw.service.fldr.info;

import java.util.ArrayList;

public class FMAggrConditionInfo {
    public ArrayList    aFMConditionInfo;

    public ArrayList getaFMConditionInfo() {
        return aFMConditionInfo;
    }

    
    public void setaFMConditionInfo(ArrayList aFMConditionInfo) {
        this.aFMConditionInfo = aFMConditionInfo;
    }


}
