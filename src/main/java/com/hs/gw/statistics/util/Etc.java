/*
 * Static date and string helpers for the statistics pages, with a main that prints today's date as
 * a quick check.
 */
package com.hs.gw.statistics.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class Etc {
	
	/**
	 * Formats the current time in the default time zone as a four-digit year, month and day joined
	 * by dots.
	 */
	public static String getToday(){ 
	       Calendar rightNow = Calendar.getInstance(); 
	       SimpleDateFormat formatter = new SimpleDateFormat ("yyyy.MM.dd");
	       String dateString =  formatter.format( rightNow.getTime() );
	       return dateString; 
	}
	
	public static void main(String[] args) {
		System.out.println(new StringBuffer().append(" test getToday() ==>").append(getToday()).toString());
	}
	
	
	
	
	/**
	 * Keeps the text after the last "&nbsp", so "&nbsp&nbspSales" gives "Sales". A null name
	 * throws.
	 */
	public static String subStringDeptName(String sDeptName){
		String result = "";
		
		int idx = sDeptName.lastIndexOf("&nbsp");
		
		if(idx>=0){
			// 5 is the length of "&nbsp", so the cut starts just after the marker.
			result = sDeptName.substring(idx+5);
		}
		else{
			result = sDeptName;
		}
		return result;
	}
	
	
}
