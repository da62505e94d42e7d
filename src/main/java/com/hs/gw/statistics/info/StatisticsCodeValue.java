/*
 * Pairs a code string with a value string; StatisticsConditionInfo uses it for approval-type
 * options, passing the label as code and the number as value. Its statistic hooks are empty, so
 * calculate, setParams, calculateSum and serialize do nothing.
 */
package com.hs.gw.statistics.info;

import com.hs.gw.common.publish.PrinterIF;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class StatisticsCodeValue  extends AbstractStatisticInfo {
    public String code;
    public String value;
    
     public StatisticsCodeValue(String code,String value){
     	this.value=value;
     	this.code=code;
     }
     
public void serialize(PrinterIF printer, boolean isHeader) {
	
}
    
    public String toString(){
    	return new StringBuffer().append("code : ").append(code).append(", value : ").append(value).toString();
    }

	public void calculate(ResultSet rs) {
		
	}

	public void setParams(PreparedStatement pstmt) throws SQLException {
		
	}

	public void calculateSum(ResultSet rs) {
		
	}

	public String[] getExcelHeaders() {
		String[] heads = new String[4];
	    
	    heads[0] = "부서명";
	    heads[1] = "기관간 문서발송건수";
	    heads[2] = "기관간 전자발송건수";
	    heads[3] = "전자문서유통율";
	    
		return heads;
	}

	public String[] getExcelData() {
		// The four slots stay null, so the row matches the header count but holds no data.
		String[] heads = new String[4];
	    
		return heads;
	}
	

}
