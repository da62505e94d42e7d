/*
 * Wraps a single FMAggrQueryConditionInfo. getaFMAggrQueryConditionInfos and
 * setaFMQueryConditionInfos read and write that one field, and null is accepted.
 */
package com.hs.gw.service.fldr.info;

public class FMAggrActionInfo {
    public FMAggrQueryConditionInfo fmAggrQueryConditionInfo;

    public FMAggrQueryConditionInfo getaFMAggrQueryConditionInfos() {
        return fmAggrQueryConditionInfo;
    }

    
    public void setaFMQueryConditionInfos(FMAggrQueryConditionInfo aFMAggrQueryConditionInfos) {
        this.fmAggrQueryConditionInfo = aFMAggrQueryConditionInfos;
    }
}
