/*
 * Pairs a condition aggregate with an action aggregate to form one rule. Both are set in the
 * constructor and can be replaced through setters.
 */
package com.hs.gw.service.fldr.info;

public class FMRuleInfo { 
      /**
       * These fields are package-private, so code outside this package must use the getters and
       * setters. Either field may be null, even straight from the constructor.
       */
      FMAggrConditionInfo fmAggrConditionInfo=null; //AggrConditionInfo
      FMAggrActionInfo fmAggrActionInfo=null;      //AggrActionInfo
      public FMRuleInfo(FMAggrConditionInfo fmAggrConditionInfo,FMAggrActionInfo fmAggrActionInfo) {
          this.fmAggrConditionInfo=fmAggrConditionInfo;
          this.fmAggrActionInfo=fmAggrActionInfo;
    }
    
    public FMAggrConditionInfo getFmAggrConditionInfo() {
        return fmAggrConditionInfo;
    }

    
    public void setFmAggrConditionInfo(FMAggrConditionInfo fmAggrConditionInfo) {
        this.fmAggrConditionInfo = fmAggrConditionInfo;
    }

    
    public FMAggrActionInfo getFmAggrActionInfo() {
        return fmAggrActionInfo;
    }

    
    public void setFmAggrActionInfo(FMAggrActionInfo fmAggrActionInfo) {
        this.fmAggrActionInfo = fmAggrActionInfo;
    }
}
