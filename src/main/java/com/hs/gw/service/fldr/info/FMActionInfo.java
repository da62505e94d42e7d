/*
 * Holds one action as a name, an operator and an operator value, reachable as public fields or
 * through plain getters and setters. No setter checks its input.
 */
package com.hs.gw.service.fldr.info;

public class FMActionInfo {
    public String szName;
    
    public String szOpr;
    public String szOprValue;
    public String getSzName() {
        return szName;
    }
    
    public void setSzName(String szName) {
        this.szName = szName;
    }
    
    public String getSzOpr() {
        return szOpr;
    }
    
    public void setSzOpr(String szOpr) {
        this.szOpr = szOpr;
    }
    
    public String getSzOprValue() {
        return szOprValue;
    }
    
    public void setSzOprValue(String szOprValue) {
        this.szOprValue = szOprValue;
    }        
}
