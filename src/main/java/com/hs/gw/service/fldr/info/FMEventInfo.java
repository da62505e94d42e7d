/*
 * Holds an event's raw aFMRuleInfos list, and its accessors store and return the same list
 * reference.
 */
package com.hs.gw.service.fldr.info;

import java.util.ArrayList;

public class FMEventInfo {
    public ArrayList    aFMRuleInfos;

    public ArrayList getaFMRuleInfos() {
        return aFMRuleInfos;
    }

    
    public void setaFMRuleInfos(ArrayList aFMRuleInfos) {
        this.aFMRuleInfos = aFMRuleInfos;
    }
}
