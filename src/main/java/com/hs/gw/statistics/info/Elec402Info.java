/*
 * Holds one row of a report that counts approvals in eight categories, headed 1회 through 8회,
 * together with a total and an average-time text. calculate loads the fields from the current
 * ResultSet row by position. calculateSum adds each row's counts into the running fields,
 * accumulates the sum_time column and rebuilds the average as a day/hour/minute string divided by
 * total. serialize prints either the bold header record or the values in the same eleven-column
 * order.
 */
package com.hs.gw.statistics.info;

import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.publish.PrinterIF;

import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.log4j.Logger;

//****************************************************************************/
//*  [클래스 개요]
//*    1. 내용    : 결재지연건수 정보를 저장하는 class
//****************************************************************************/
public class Elec402Info extends AbstractStatisticInfo implements Serializable
{
	static final long serialVersionUID = 6005002000L;
	/**
	 * The logger uses AbstractStatisticInfo's category.
	 */
	static Logger logger = Logger.getLogger(AbstractStatisticInfo.class);
	
////////////////////////////////////////////////////////////////////////////////////////////////////////
	// parameters
	public int total;
	public int c1_cnt;
	public int c2_cnt;
	public int c3_cnt;
	public int c4_cnt;
	public int c5_cnt;
	public int c6_cnt;
	public int c7_cnt;
	public int c8_cnt;
	
	// 평균 처리 시간 : (기안 - 결재시점 )
	public String sDocAvgTime = "";
	
	/**
	 * Running sum of the sum_time column over every row passed to calculateSum. It starts null and
	 * is combined through the statistics Math helper.
	 */
	public String sum_diff;
	/**
	 * Set to the running total after each summed row and used as the divisor for the average.
	 */
	public String total_cnt;
///////////////////////////////////////////////////////////////////////////////////////////////////////	
	public HDDate hdFromDate;
	
	public HDDate hdToDate;	
///////////////////////////////////////////////////////////////////////////////////////////////////////
	// public Elec402Info
	public Elec402Info()
	{
		hsDeptID = new HS_ID();
		sDeptName = "";
		hdFromDate = new HDDate();
		hdToDate = new HDDate();
	}

///////////////////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * StatisticsInfo객체의 데이타를 STRING형으로 변환해서 반환한다.
	 * @return 변환된 STRING
	 */
	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		
		return sb.toString();
	}
////////////////////////////////////////////////////////////////////////////////////////////////////////
	// serialize
	public void serialize(PrinterIF printer, boolean isHeader)
	{
		// The header and data records both have eleven items in matching order. The 결재건수 heading
		// sits over total, followed by the eight category counts and the average time.
		if(isHeader == true) {
			printer.openRecord();
			printer.printItem("부서명", PrinterIF.PRINT_OPT_BOLD);
			printer.printItem("결재건수", PrinterIF.PRINT_OPT_BOLD);
			printer.printItem("1회", PrinterIF.PRINT_OPT_BOLD);
			printer.printItem("2회", PrinterIF.PRINT_OPT_BOLD);
			printer.printItem("3회", PrinterIF.PRINT_OPT_BOLD);
			printer.printItem("4회", PrinterIF.PRINT_OPT_BOLD);
			printer.printItem("5회", PrinterIF.PRINT_OPT_BOLD);
			printer.printItem("6회", PrinterIF.PRINT_OPT_BOLD);
			printer.printItem("7회", PrinterIF.PRINT_OPT_BOLD);
			printer.printItem("8회", PrinterIF.PRINT_OPT_BOLD);
			
			printer.printItem("평균처리시간", PrinterIF.PRINT_OPT_BOLD);
			
			printer.closeRecord();
		} else {
			printer.openRecord();
			printer.printItem(sDeptName);
			printer.printItem(total);
			printer.printItem(c1_cnt);
			printer.printItem(c2_cnt);
			printer.printItem(c3_cnt);
			printer.printItem(c4_cnt);
			printer.printItem(c5_cnt);
			printer.printItem(c6_cnt);
			printer.printItem(c7_cnt);
			printer.printItem(c8_cnt);
			
			printer.printItem(sDocAvgTime);
			
			printer.closeRecord();
			
			
		}		
	}
	
	/**
	 * Positional read of total, then the eight category counts, then the average text, so the
	 * query's column order must match exactly.
	 */
	public void calculate(ResultSet rs) {
	
		int idx = 1;
		
		try
		{
			total = rs.getInt(idx++);
			
			c1_cnt = rs.getInt(idx++);
			c2_cnt = rs.getInt(idx++);
			c3_cnt = rs.getInt(idx++);
			c4_cnt = rs.getInt(idx++);
			c5_cnt = rs.getInt(idx++);
			c6_cnt = rs.getInt(idx++);
			c7_cnt = rs.getInt(idx++);
			c8_cnt = rs.getInt(idx++);
			
			sDocAvgTime = rs.getString(idx++);
			
		}
		catch(SQLException sqe)
		{
			// Fields read before a failure keep their new values and later ones keep their old
			// values. The error is only logged.
			sqe.printStackTrace();
			
			logger.error("SQLException occurred in parsing ResultSet in calculate");
		}
	}
	
	/**
	 * Summing starts at column 1 because these rows carry no name columns. The instance
	 * accumulates across every row it is given. Example: rows with totals 4 and 6 leave total at
	 * 10 and total_cnt at "10".
	 */
	public void calculateSum(ResultSet rs) {
	
		int idx = 1;
		
		try
		{	
			total += rs.getInt(idx++);
			
			c1_cnt += rs.getInt(idx++);
			c2_cnt += rs.getInt(idx++);
			c3_cnt += rs.getInt(idx++);
			c4_cnt += rs.getInt(idx++);
			c5_cnt += rs.getInt(idx++);
			c6_cnt += rs.getInt(idx++);
			c7_cnt += rs.getInt(idx++);
			c8_cnt += rs.getInt(idx++);
			
			// Overwritten by the formatted average below unless reading sum_time throws first.
			sDocAvgTime = rs.getString(idx++);
			
			// The query must also expose a column labelled sum_time, which is read by name rather
			// than by position.
			sum_diff =com.hs.gw.statistics.util.Math.add(sum_diff, rs.getString("sum_time"));
			total_cnt = "" + total;			
			
			// A childCount of 0 is raised to 1.
			childCount=childCount==0?1:childCount;
			
			// Per-approval average from the helper's two-argument divide. The hours and minutes
			// below come from its parts.
			String seed = com.hs.gw.statistics.util.Math.divide(sum_diff, total_cnt);
			// il divides by total, and si and bun come from seed, which also divides by total.
			String il = com.hs.gw.statistics.util.Math.divide(sum_diff, total_cnt, 0);
			
			// Hours: part 1 of seed times 24, then part 0 of that product.
			String si = com.hs.gw.statistics.util.Math.multiply(com.hs.gw.statistics.util.Math.getPart(seed, 1), "24");
			si=com.hs.gw.statistics.util.Math.getPart(si, 0);
			
			// Minutes: seed times 24, then part 1 of that times 60, keeping part 0.
			String bunSeed=com.hs.gw.statistics.util.Math.multiply(seed, "24");
			String bun = com.hs.gw.statistics.util.Math.multiply(com.hs.gw.statistics.util.Math.getPart(bunSeed, 1), "60");
			bun=com.hs.gw.statistics.util.Math.getPart(bun, 0);
			
			// Produces text such as "1 일 3 시간 15 분 " (days, hours, minutes), with a trailing
			// space.
			sDocAvgTime = il +" 일 "+si+" 시간 " + bun + " 분 ";
		}
		catch(SQLException sqe)
		{
			sqe.printStackTrace();
			
			logger.error("SQLException occurred in parsing ResultSet in calculateSum");
		}
	}
	
	
public void setParams(PreparedStatement pstmt) throws SQLException {
		
	}
////////////////////////////////////////////////////////////////////////////////////////////////////////
	// getExcelHeaders
	public String[] getExcelHeaders()
	{
		String[]    heads;
		
		heads = new String[4];
		
		heads[0] = "부서명";
		heads[1] = "기관간 문서발송건수";
		heads[2] = "기관간 전자발송건수";
		heads[3] = "전자문서유통율";
		
		return heads;
	}
////////////////////////////////////////////////////////////////////////////////////////////////////////
	// getExcelData
	public String[] getExcelData()
	{
		String[]    datas;
		
		datas = new String[4];
		
		
		
		return datas;
	}	
}
