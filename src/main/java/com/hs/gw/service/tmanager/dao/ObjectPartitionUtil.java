/*
 * Builds the table name, and optionally an Oracle-style PARTITION clause, for an object identified
 * by an HS_ID. Three settings are read into shared static fields when the class loads.
 * getObjectTableProperty adds a partition clause from getPartitionKey only when either partition
 * setting is non-zero. The table is picked from a two-row array: the row comes from the production
 * year and the column from tableCnt and the document type. The partition key is made from digits
 * of the ID's string form plus its sequence number modulo modularPart.
 */
package com.hs.gw.service.tmanager.dao;

import com.hs.frmwk.util.PropUtils;
import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;

import java.text.DecimalFormat;

public class ObjectPartitionUtil {
	
	public final static String ObjectTableList[][] = 
	{
		{"OBJECT1", "OBJECT2 ", "OBJECT3", "OBJECT4"},
		{"OBJECTO1", "OBJECTO2", "OBJECTO3", "OBJECTO1"}
	};
	public static String []tables = null;
	public static int tableCnt = 0;
	public static int periodPart = 0;
	public static int modularPart = 0;
	
	static {
		initProcess();
	}
	
	/**
	 * Runs from the static block. It can be called again to reload the settings into the public
	 * static fields that every caller shares.
	 */
	public static void initProcess() {
		PropUtils putils = new PropUtils();
		tableCnt = putils.getIntProperty("jhoms.system.object_tables", 4);
		periodPart = putils.getIntProperty("jhoms.system.object_table_period_parts", 0);
		modularPart = putils.getIntProperty("jhoms.system.object_table_modular_parts", 5);
	}

	public static String getObjectTableProperty(HS_ID fileID) {
		if(periodPart == 0 && modularPart == 0){
			return getObjectTableName(fileID);
		}else{
			return getObjectTableName(fileID)+" PARTITION("+getPartitionKey(fileID)+") ";
		}
		
	}
	
	public static String getObjectTableName(HS_ID fileID) {
		int documentType = fileID.getDocumentType();
		int prodYear = 0;
		// A production year of 3 or less selects the second row of ObjectTableList; any other
		// value selects the first row.
		if( fileID.getProdYear() <= 3){
			prodYear = 1;
		}
		// A tableCnt outside 1 to 4 falls through to the default branch and returns column 0.
		switch(tableCnt){
		case 1:
			return ObjectTableList[prodYear][0];
		case 2:
			if(documentType == 1 || documentType == 2){
				return  ObjectTableList[prodYear][0];
			}else{
				return ObjectTableList[prodYear][1];
			}
		case 3:
			if(documentType == 1){
				return ObjectTableList[prodYear][0];
			}else if(documentType == 50){
				return ObjectTableList[prodYear][2];
			}else{
				return ObjectTableList[prodYear][1];
			}
		case 4:
			switch(documentType){
			case 1:
				return ObjectTableList[prodYear][0];
			case 2:
				return ObjectTableList[prodYear][1];
			case 50:
				return ObjectTableList[prodYear][2];
			default:
				return ObjectTableList[prodYear][3];
			}
		default:
			return ObjectTableList[prodYear][0];
		}
	}
	
	public static String getPartitionKey(HS_ID fileID) {
		if(modularPart == 0 && periodPart == 0){
			return null;
		}
		
		// Needs fileID.toString() to be at least 10 characters long, with digits at positions 5 to
		// 9. Otherwise substring or parseInt throws.
		String syear = fileID.toString().substring(5, 7);
		int year = Integer.parseInt(syear);
		int days = Integer.parseInt(fileID.toString().substring(7, 10));
		HDDate date = new HDDate(100+year, 0, 0);
		date.add(5, days);
		
		DecimalFormat df = new DecimalFormat("00");
		String partKey ="";
		// A periodPart outside 0 to 4 matches no case, so the method returns an empty string.
		switch(periodPart) {
		case 0:
			// The suffix is the sequence modulo modularPart, plus 1, in two digits. For example, a
			// sequence of 123420 with a modularPart of 5 gives 0 + 1, which is "01".
			partKey= new StringBuffer().append("PT").append("0000").append(df.format(modularPart==0 ? 1L : fileID.getSequence()%modularPart +1)).toString();
			break;
		case 1:
			partKey= new StringBuffer().append("PT").append(syear).append("00")
					.append(df.format(modularPart==0 ? 1L : fileID.getSequence()%modularPart +1)).toString();
			break;
		case 2:
			partKey= new StringBuffer().append("PT").append(syear)
				.append(date.getMonth()+1 > 6 ? "01" : "02")
				.append(df.format(modularPart==0 ? 1L : fileID.getSequence()%modularPart +1)).toString();
			break;
		case 3:
			// If getMonth returns 0 to 11, then (month+5)/4 gives 1 for months 0 to 2, 2 for
			// months 3 to 6, 3 for months 7 to 10, and 4 for month 11.
			partKey= new StringBuffer().append("PT").append(syear).append(df.format((date.getMonth()+5)/4))
				.append(df.format(modularPart==0 ? 1L : fileID.getSequence()%modularPart +1)).toString();
			break;
		case 4:
			partKey= new StringBuffer().append("PT").append(syear)
				.append(df.format(date.getMonth()+1))
				.append(df.format(modularPart==0 ? 1L : fileID.getSequence()%modularPart +1)).toString();
			break;
		}
		
		return partKey;
	}

	/**
	 * Prints the table expression for one sample ID under the loaded settings.
	 */
	public static void main(String[] args) {
		new HDDate(100, 0, 0);
		
		System.out.println(ObjectPartitionUtil.getObjectTableProperty(new HS_ID(12003160, 123420)));
	}

}
