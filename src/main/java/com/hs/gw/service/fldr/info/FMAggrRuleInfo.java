/*
 * Keeps a raw list of rule entries in aFMRuleInfos, read and replaced through getaRuleInfos and
 * setaRuleInfos.
 */
package com.hs.gw.service.fldr.info;

import java.util.ArrayList;

public class FMAggrRuleInfo { 
	
     public ArrayList aFMRuleInfos;  
     
    public ArrayList getaRuleInfos() {
        return aFMRuleInfos;
    }
    
    public void setaRuleInfos(ArrayList aRuleInfos) {
        this.aFMRuleInfos = aRuleInfos;
    }

}
