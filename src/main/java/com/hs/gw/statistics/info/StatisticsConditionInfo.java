/*
 * Builds the approval-type choices for the statistics settings as two lists, registered in
 * approvalTypeMap under "left" and "right". The constructor fills only the left list, with nine
 * StatisticsCodeValue entries taken pairwise from approvalTypeKeys and approvalTypeValues, and
 * leaves the right list empty. It also stores the directory plus "/StatisticAdmin.ser" in szPath
 * without reading that file. Because the map holds the same list objects as the fields, anything
 * added through either field shows up through the map.
 */
package com.hs.gw.statistics.info;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class StatisticsConditionInfo implements Serializable{
	 static Logger logger=Logger.getLogger(com.hs.gw.statistics.info.StatisticsConditionInfo.class);
	 /**
	  * These arrays are static and public, so every instance shares them. Index i of the keys
	  * pairs with index i of the values, and initilizeList reads indexes 0 to 8, so both arrays
	  * need at least nine entries.
	  */
	 public static String approvalTypeKeys[]  = { "기안문서", "발신문서", "수신문서", "합의문서", "감사문서","참조문서", "보고문서","심사문서","공람문서" };  
	 public static String approvalTypeValues[] = { "1", "2", "3", "4", "5", "6", "7" ,"8","9"};
	 public Map  approvalTypeMap  = new HashMap();
	 public List leftApprovalTypeList	= new ArrayList();
	 public List rightApprovalTypeList	= new ArrayList();
	 String szPath;
	 
	 public StatisticsConditionInfo(String szPath){
		 // For "/data" the path becomes "/data/StatisticAdmin.ser"; a null argument yields
		 // "null/StatisticAdmin.ser".
		 this.szPath = new StringBuffer().append(szPath).append("/StatisticAdmin.ser").toString();
		 approvalTypeMap.put("left",leftApprovalTypeList);
		 approvalTypeMap.put("right",rightApprovalTypeList);
		 initilizeList(leftApprovalTypeList);
	 }
	 
	 public String toString(){
		 StringBuffer sb = new StringBuffer();
		 sb.append("toString starts.......");
	 
		sb.append(approvalTypeMap);
			sb.append(new StringBuffer().append("\n leftApprovalTypeList.size() : ").append(leftApprovalTypeList.size()).toString());
			for(int i=0;i<leftApprovalTypeList.size();i++){
				sb.append("\n leftApprovalTypeList ");
				sb.append(new StringBuffer().append("\n").append(leftApprovalTypeList.get(i)).toString());
			}
			
			sb.append(new StringBuffer().append("\n rightApprovalTypeList.size() : ").append(rightApprovalTypeList.size()).toString());
			for(int i=0;i<rightApprovalTypeList.size();i++){
				sb.append("\n rightApprovalTypeList ");
				sb.append(new StringBuffer().append("\n").append(rightApprovalTypeList.get(i)).toString());
			}
		 return sb.toString();
	 }
	 
	 /**
	  * The parameter shadows the field of the same name, and the constructor passes that field in.
	  */
	 private void initilizeList(List leftApprovalTypeList) {
		 leftApprovalTypeList.add(new StatisticsCodeValue(this.approvalTypeKeys[0],this.approvalTypeValues[0]));
		 leftApprovalTypeList.add(new StatisticsCodeValue(this.approvalTypeKeys[1],this.approvalTypeValues[1]));
		 leftApprovalTypeList.add(new StatisticsCodeValue(this.approvalTypeKeys[2],this.approvalTypeValues[2]));
		 leftApprovalTypeList.add(new StatisticsCodeValue(this.approvalTypeKeys[3],this.approvalTypeValues[3]));
		 leftApprovalTypeList.add(new StatisticsCodeValue(this.approvalTypeKeys[4],this.approvalTypeValues[4]));
		 leftApprovalTypeList.add(new StatisticsCodeValue(this.approvalTypeKeys[5],this.approvalTypeValues[5]));
		 leftApprovalTypeList.add(new StatisticsCodeValue(this.approvalTypeKeys[6],this.approvalTypeValues[6]));
		 leftApprovalTypeList.add(new StatisticsCodeValue(this.approvalTypeKeys[7],this.approvalTypeValues[7]));
		 leftApprovalTypeList.add(new StatisticsCodeValue(this.approvalTypeKeys[8],this.approvalTypeValues[8]));
	}
}
