/*
 * Holds one department's count of documents sent between organizations, how many of them went
 * electronically, and the resulting rate. calculate copies one query row. calculateSum adds a row
 * into running counts and recomputes the rate from them, so one instance fed every row becomes the
 * total line. serialize prints either a bold header or a data record with matching columns.
 */
package com.hs.gw.statistics.info;

import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.util.DAOUtil;
import com.hs.gw.common.publish.PrinterIF;
import com.hs.gw.statistics.bizproc.StatisticUtil;
import com.hs.gw.statistics.util.Math;

import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.log4j.Logger;

public class Elec307Info extends AbstractStatisticInfo implements Serializable 
{

	static final long serialVersionUID = 6005002000L;
	
	static Logger logger = Logger.getLogger( AbstractStatisticInfo.class );	
	
	public int total;
	public int munso;	                 // 기관간 문서발송건수
	public int junja;                  // 기관간 전자발송건수
	public double rate;                // 전자문서유통율
	
	public HDDate hdFromDate;
	public HDDate hdToDate;

	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		sb.append( "\n total : " + total );
		sb.append( "\n munso : " + munso );
		sb.append( "\n junja : " + junja );
		sb.append( "\n rate : " + rate );
		return sb.toString();
	}

	public Elec307Info() {
		hsDeptID = new HS_ID();	
		sDeptName = "";
		hdFromDate = new HDDate();
		hdToDate = new HDDate();				
	}

	public void serialize(PrinterIF printer, boolean isHeader)
	{
		if (isHeader) {
			printer.openRecord();
			printer.printItem("부서명", PrinterIF.PRINT_OPT_BOLD);
			printer.printItem("기관간 문서발송건수", PrinterIF.PRINT_OPT_BOLD);
			printer.printItem("기관간 전자발송건수", PrinterIF.PRINT_OPT_BOLD);
			printer.printItem("전자문서유통율", PrinterIF.PRINT_OPT_BOLD);
			printer.closeRecord();
		} else {
			printer.openRecord();
			printer.printItem(sDeptName);
			// total is not printed; the record shows the name, the two counts and the formatted
			// rate.
			printer.printItem(munso);
			printer.printItem(junja);
			printer.printItem(StatisticUtil.formatNumber(rate, "###.##"));
			printer.closeRecord();
		}
	}	

	/**
	 * Both total and munso take result-set column 1, column 2 is junja and column 3 is the query's
	 * own rate. An SQLException partway through leaves some fields updated and the rest unchanged.
	 */
	public void calculate( ResultSet rs ) {
		int idx = 1;
		try {
			total = DAOUtil.getInt( rs, 1 );
			munso = DAOUtil.getInt( rs, 1 );
			junja = DAOUtil.getInt( rs, 2 );
			rate = rs.getDouble( 3 );						
		} catch (SQLException sqe) {
			sqe.printStackTrace(); 
			logger.error("SQLException occurred in parsing ResultSet in calculate");
		}
	}

	public void calculateSum( ResultSet rs ) {
		
		int idx = 1;
		
		try {
			// Counts accumulate across calls, so the same instance must see every row, starting
			// from zero.
			total += DAOUtil.getInt( rs, 1 );
			munso += DAOUtil.getInt( rs, 1 );
			junja += DAOUtil.getInt( rs, 2 );
			// The rate comes from the summed junja and total rather than from adding row rates:
			// rows 4 of 8 and 6 of 12 give calcRate(10, 20).
			rate = Math.calcRate(junja, total ); 
			
		} catch (SQLException sqe) {
			sqe.printStackTrace(); 
			logger.error("SQLException occurred in parsing ResultSet in calculateSum");
		}
	}	

	/**
	 * Binds nothing; the statement runs without parameters from this object.
	 */
	public void setParams( PreparedStatement pstmt ) throws SQLException
	{
	}           

	public String[] getExcelHeaders(){
		String[] heads = new String[4];
		heads[0] = "부서명";
		heads[1] = "기관간 문서발송건수";
		heads[2] = "기관간 전자발송건수";
		heads[3] = "전자문서유통율";	
		return heads;
	}


	public String[] getExcelData(){
		String[] heads = new String[4];
		return heads;
	}   
}
