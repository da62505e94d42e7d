/*
 * Describes one condition as a name, an operator and an operator value. All three are strings with
 * no checking, reachable as public fields or through getters and setters.
 */
package com.hs.gw.service.fldr.info;

public class FMConditionInfo {
    public String    szName;
    public String    szOpr;
    public String    szOprValue;
    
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
