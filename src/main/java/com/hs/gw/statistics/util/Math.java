/*
 * Decimal arithmetic on numeric strings through BigDecimal, with fallbacks for blank input, plus
 * percentage and file-name helpers for reports. Blank or null operands become 0 for add and
 * subtract and 1 for multiply. divide returns "0" for a blank operand or a zero divisor instead of
 * throwing. Inside this package, or wherever it is imported, an unqualified Math refers to this
 * class instead of java.lang.Math.
 */
package com.hs.gw.statistics.util;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.text.ParseException;

import org.apache.log4j.Logger;


public class Math {
    static Logger logger=Logger.getLogger(com.hs.gw.statistics.util.Math.class);

     public static String add(String a, String b ) {
     	if(a==null||a.trim().equals("")){a = "0";}
     	if(b==null||b.trim().equals("")){b = "0";}
	    
	    // Anything isNumber rejects also counts as 0, so add("abc","5") gives "5".
	    if(!isNumber(a)){a = "0";}
	    if(!isNumber(b)){b = "0";}
		
	   	BigDecimal result = null;
	    BigDecimal first  = new BigDecimal(a);
    	BigDecimal second = new BigDecimal(b);
	    result = first.add(second);
	    return result.toString();    	
	  }

     public static int add(int a, int b){
    	 return a+b;
     }
    
     /**
      * Uses the default-locale NumberFormat and only checks that parsing raises no exception;
      * failures are printed to standard output with a stack trace.
      */
     private static boolean isNumber(String str) {
    	NumberFormat nf = NumberFormat.getInstance();
    	
    	try{
    		nf.parse(str).longValue();
    		return true;
    	}catch(ParseException pe){
    		System.out.println( " ParseException in cu.alm.common.util.Math ");
    		pe.printStackTrace();
    	}catch(NumberFormatException ne){
    		System.out.println( " NumberFormatException in cu.alm.common.util.Math ");
    		ne.printStackTrace();
    	}
		return false;
	}

    public static String multiply(String a, String b ){
     	if(a==null||a.trim().equals("")){a = "1";}
     	if(b==null||b.trim().equals("")){b = "1";}
		
	   	BigDecimal result = null;
	    BigDecimal first = new BigDecimal(a);
    	BigDecimal second = new BigDecimal(b);
	    result = first.multiply(second);
	    return result.toString();    	
    }
    
    public static String divide(String a, String b ){
    	if(a==null||a.trim().equals("")){return "0";}
     	if(b==null||b.trim().equals("")){return "0";}
     	
     	if(new BigDecimal("0").equals(new BigDecimal(b))){return "0";}
     	
	   	BigDecimal result = null;
	    BigDecimal first = new BigDecimal(a);
    	BigDecimal second = new BigDecimal(b);
    	// Rounding mode 1 is ROUND_DOWN and the result keeps the scale of a, so "7" / "2" gives
    	// "3" while "7.0" / "2" gives "3.5".
    	result = first.divide(second,1);
    	
	    return result.toString();
    }
    
    public static String divide(String a, String b,int scale){
    	if(a==null||a.trim().equals("")){return "0";}
     	if(b==null||b.trim().equals("")){return "0";}
     	
     	if(new BigDecimal("0").equals(new BigDecimal(b))){return "0";}
     	
	   	BigDecimal result = null;
	    BigDecimal first = new BigDecimal(a);
    	BigDecimal second = new BigDecimal(b);
    	result = first.divide(second,scale,1);
    	
	    return result.toString();
    }
    
    public static String parseDecimal(String a){
    	if(a==null||a.trim().equals("")){return "0";}
    	
    	int point = a.indexOf(".");
    	if(point == -1) return a;
		// The decimal point is kept: "12.34" gives "12.", and "12" comes back unchanged.
		return a.substring(0,(point+1));
    }
    
    public static String subtract(String a, String b ) {
     	if(a==null||a.trim().equals("")){a = "0";}
     	if(b==null||b.trim().equals("")){b = "0";}
		
	   	BigDecimal result = null;
	    BigDecimal first = new BigDecimal(a);
    	BigDecimal second = new BigDecimal(b);
	    result = first.subtract(second);
	    return result.toString();
    }

	/**
	 * Returns countA as a percentage of countA + countB, while countTotal only triggers the 0.0
	 * return when it is zero or negative. For 2, 6 and 10, 2 / 8 at scale 4 is 0.2500, times 100
	 * gives 25.0000, so 25.0. If countA + countB is 0, divide yields "0" and the result is 0.0.
	 */
	public static double  calcRate(int countA,int countB,int countTotal){
    	String tmpRate  = "";
    	
    	tmpRate  = new StringBuffer().append("").append(add(countA,countB)).toString();
    	
    	
    	if(countTotal <=0) return 0.0;
    	
    	tmpRate = divide(new StringBuffer().append("").append(countA).toString(),tmpRate,4);
    	tmpRate = multiply(tmpRate,"100");
    	
    	return Double.parseDouble(tmpRate);
    }
	
	public static double  calcRate(int countA,int countB){
    	String tmpRate  = "";
    	
    	// For 1 and 3, the division truncates to 0.3333, times 100 gives 33.3300, so the result is
    	// 33.33.
    	if(countB <=0) return 0.0;
    	tmpRate = divide(new StringBuffer().append("").append(countA).toString(),new StringBuffer().append("").append(countB).toString(), 4);
    	tmpRate = multiply(tmpRate,"100");
    	
    	return Double.parseDouble(tmpRate);
    }
	
	
	
	
	/**
	 * Splits at the last dot: type 0 returns the part before it, and any other type returns the
	 * dot and what follows, so "report.xls" gives "report" or ".xls". Without a dot, the whole
	 * string comes back.
	 */
	public static String getPart(String str,int type){
		String result="";
		int idx = str.lastIndexOf(".");
		
		if(idx<0){
			return str;
		}
		
		if(type==0){
			result = str.substring(0,idx);
		}
		else{
			result = str.substring( idx,str.length());
		}
		
		return result;
	}
}
