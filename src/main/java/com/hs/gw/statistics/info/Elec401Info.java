/*
 * Holds one row of a per-user approval-time report: the number of completed approvals, counts in
 * seven elapsed-time buckets, and an average-time text. calculate fills the fields from the
 * current row of a ResultSet by column position. calculateSum adds each row's counts into running
 * totals, accumulates the sum_time column and rebuilds the average as a day/hour/minute string.
 * serialize writes either the bold header record or the field values in the same twelve-column
 * order. clone copies the printed fields into a fresh instance.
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
public class Elec401Info extends AbstractStatisticInfo implements Serializable
{
	static final long serialVersionUID = 6005002000L;
	/**
	 * The logger is looked up under AbstractStatisticInfo's class, so this class logs in that
	 * class's category.
	 */
	static Logger logger = Logger.getLogger(AbstractStatisticInfo.class);
	
////////////////////////////////////////////////////////////////////////////////////////////////////////
	// parameters
	public int total;
	public int munso;
	public int junja;
	public double rate; 

////////////////////////////////////////////////////////////////////////////////////////////////////////
	// list parameters
	public String sayongja = "";
	public String jikwi = "";
	// 결재건수 (결재 완료 건수)
	public int   kyul_cnt;
	// 2h 4h 8h 24h 48h 72h 72h이상
	public int   h2_cnt;
	public int   h4_cnt;
	public int   h8_cnt;
	public int   h24_cnt;
	public int   h48_cnt;
	public int   h72_cnt;
	public int   h72over_cnt;
	// 평균 처리 시간 : (기안 - 결재시점 )
	public String sDocAvgTime = "";
	
	/**
	 * Running sum of the sum_time column over every row passed to calculateSum. It starts null, is
	 * combined through the statistics Math helper and is never reset in this class.
	 */
	public String sum_diff;
	/**
	 * Set to the running kyul_cnt after each summed row and used as the divisor for the average
	 * time.
	 */
	public String total_cnt;
///////////////////////////////////////////////////////////////////////////////////////////////////////	
	public HDDate hdFromDate;
	
	public HDDate hdToDate;	
///////////////////////////////////////////////////////////////////////////////////////////////////////
	// public Elec401Info
	public Elec401Info()
	{
		// Starts the department name empty, so a record printed before a name is set shows a blank
		// cell rather than null.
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
		// The header and data records must keep the same twelve items in the same order:
		// department, user, position, approval count, the seven time buckets, then average time.
		if(isHeader == true) {
			printer.openRecord();
			printer.printItem("부서명", PrinterIF.PRINT_OPT_BOLD);
			printer.printItem("사용자명", PrinterIF.PRINT_OPT_BOLD);
			printer.printItem("직위", PrinterIF.PRINT_OPT_BOLD);
			printer.printItem("결재건수", PrinterIF.PRINT_OPT_BOLD);
			printer.printItem("2H", PrinterIF.PRINT_OPT_BOLD);
			printer.printItem("4H", PrinterIF.PRINT_OPT_BOLD);
			printer.printItem("8H", PrinterIF.PRINT_OPT_BOLD);
			printer.printItem("24H", PrinterIF.PRINT_OPT_BOLD);
			printer.printItem("48H", PrinterIF.PRINT_OPT_BOLD);
			printer.printItem("72H", PrinterIF.PRINT_OPT_BOLD);
			printer.printItem("72H이상", PrinterIF.PRINT_OPT_BOLD);
			printer.printItem("평균처리시간", PrinterIF.PRINT_OPT_BOLD);
			
			printer.closeRecord();
		} else {
			printer.openRecord();
			printer.printItem(sDeptName);
			printer.printItem(sayongja);
			printer.printItem(jikwi);
			printer.printItem(kyul_cnt);
			printer.printItem(h2_cnt);
			printer.printItem(h4_cnt);
			printer.printItem(h8_cnt);
			printer.printItem(h24_cnt);
			printer.printItem(h48_cnt);
			printer.printItem(h72_cnt);
			printer.printItem(h72over_cnt);
			printer.printItem(sDocAvgTime);
			
			printer.closeRecord();
		}		
	}
	
	/**
	 * Reads the current row by position, so the query must return exactly this order: user,
	 * position, approval count, the seven bucket counts, then the average-time text. The caller
	 * must already have moved the cursor onto a row.
	 */
	public void calculate(ResultSet rs) {
	
		int idx = 1;
		
		try
		{
			sayongja = rs.getString(idx++);
			jikwi = rs.getString(idx++);
			
			kyul_cnt = rs.getInt(idx++);
			h2_cnt = rs.getInt(idx++);
			h4_cnt = rs.getInt(idx++);
			h8_cnt = rs.getInt(idx++);
			h24_cnt = rs.getInt(idx++);
			h48_cnt = rs.getInt(idx++);
			h72_cnt = rs.getInt(idx++);
			h72over_cnt = rs.getInt(idx++); 
			
			sDocAvgTime = rs.getString(idx++);
		}
		catch(SQLException sqe)
		{
			// A failure midway leaves the fields read so far updated and the rest unchanged. The
			// error is logged and not rethrown, so the caller cannot tell that the row was only
			// partly read.
			sqe.printStackTrace();
			
			logger.error("SQLException occurred in parsing ResultSet in calculate");
		}
	}
	
	/**
	 * Adds one row into running totals, so one instance is fed every row in turn, with counts
	 * starting from the int default of zero. Example: rows with approval counts 3 and 5 leave
	 * kyul_cnt at 8 and total_cnt at "8".
	 */
	public void calculateSum(ResultSet rs) {
	
		// columns 1 and 2 (sayongja, jikwi) are not summed
		int idx = 3;
		
		try
		{	
			// Clears the user and position, so a total record prints blank cells in those two
			// columns.
			sayongja = "";
			jikwi = "";
			
			kyul_cnt += rs.getInt(idx++);
			h2_cnt += rs.getInt(idx++);
			h4_cnt += rs.getInt(idx++);
			h8_cnt += rs.getInt(idx++);
			h24_cnt += rs.getInt(idx++);
			h48_cnt += rs.getInt(idx++);
			h72_cnt += rs.getInt(idx++);
			h72over_cnt += rs.getInt(idx++);
			
			// This value is replaced at the end of the block. It survives only if reading the
			// sum_time column throws first.
			sDocAvgTime = rs.getString(idx++);
			
			// Reads this column by its label, so besides the positional columns the query must
			// also expose a column named sum_time.
			sum_diff =com.hs.gw.statistics.util.Math.add(sum_diff, rs.getString("sum_time"));						
			total_cnt = "" + kyul_cnt;			
			
			// A childCount of 0 is forced to 1.
			childCount=childCount==0?1:childCount;
			
			// Per-approval average from the helper's two-argument divide. The hour and minute
			// figures below are built from the parts of this value.
			String seed = com.hs.gw.statistics.util.Math.divide(sum_diff, total_cnt);
			
			// il and seed both divide by the approval total. si and bun are both derived from
			// seed, not from il.
			String il = com.hs.gw.statistics.util.Math.divide(sum_diff, total_cnt, 0);
			
			// Hours: takes part 1 of seed, multiplies it by 24 and keeps part 0 of the product.
			String si = com.hs.gw.statistics.util.Math.multiply(com.hs.gw.statistics.util.Math.getPart(seed, 1), "24");
			si=com.hs.gw.statistics.util.Math.getPart(si, 0);
			
			// Minutes use a separate chain: seed times 24, then part 1 of that times 60, keeping
			// part 0.
			String bunSeed=com.hs.gw.statistics.util.Math.multiply(seed, "24");
			String bun = com.hs.gw.statistics.util.Math.multiply(com.hs.gw.statistics.util.Math.getPart(bunSeed, 1), "60");
			bun=com.hs.gw.statistics.util.Math.getPart(bun, 0);
			
			// Example: with il "2", si "5" and bun "30", the text becomes "2 일 5 시간 30 분 " (days,
			// hours, minutes), trailing space included.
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
////////////////////////////////////////////////////////////////////////////////////////////////////////
	// clone
	public Object clone()
	{
		// Copies only the printed fields. The copy's total, munso, junja, rate, sum_diff,
		// total_cnt, department ID and dates keep the values set by the constructor or the field
		// defaults.
		Elec401Info    rst;
		
		rst = new Elec401Info();
		
		rst.sDeptName = sDeptName;
		rst.sayongja = sayongja;
		rst.jikwi = jikwi;
		rst.kyul_cnt = kyul_cnt;
		rst.h2_cnt = h2_cnt;
		rst.h4_cnt = h4_cnt;
		rst.h8_cnt = h8_cnt;
		rst.h24_cnt = h24_cnt;
		rst.h48_cnt = h48_cnt;
		rst.h72_cnt = h72_cnt;
		rst.h72over_cnt = h72over_cnt;
		rst.sDocAvgTime = sDocAvgTime;
		
		return rst;
	}
}
