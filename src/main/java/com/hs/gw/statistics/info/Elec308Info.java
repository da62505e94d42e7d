/*
 * Holds one department's approval counts, split into three signer levels. Each level has an
 * approval count, an electronic-approval count and two rates. calculate copies twelve positional
 * columns from one query row, four per level. calculateSum adds a row into running counts and
 * recomputes each level's rates from the summed counts, so one instance fed every row becomes the
 * total line. serialize writes the bold header or a data record grouped level 1, then 2, then 3,
 * so header and data must change together.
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

/**
 * 결재건수 조회
 * 
 */
public class Elec308Info extends AbstractStatisticInfo implements Serializable 
{
	static final long serialVersionUID = 6005002000L;

	static Logger logger = Logger.getLogger( AbstractStatisticInfo.class );
	
	public int total;
	public int a2;	                 // 실,국장급 결재건수
	public int b2;                  // 실,국장급 전자결재건수
	public double c2;                // 실,국장급 전자결재율
	public double d2;                 // 실,국장급 이용률
	/**
	 * e1, e2 and e3 are written only by calculateSum; calculate leaves them at zero.
	 */
	public int e2;                    // 전체 건수 (all_tot_cnt) 합계
	
	public int a1;	                 // 기관장(장,차관) 결재건수
	public int b1;                  // 기관장(장,차관) 전자결재건수
	public double c1;                // 기관장(장,차관) 전자결재율
	public double d1;                 // 기관장(장,차관) 이용률
	public int e1;                    // 전체 건수 (all_tot_cnt) 합계
	
	public int a3;	                 // 과장급 결재건수
	public int b3;                  // 과장급 전자결재건수
	public double c3;                // 과장급 전자결재율
	public double d3;                 // 과장급 이용률
	public int e3;                    // 전체 건수 (all_tot_cnt) 합계
	
	
	public HDDate hdFromDate;
	public HDDate hdToDate;

	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		sb.append( "\n total : " + total );	
		return sb.toString();
	}

	public Elec308Info() {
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
			printer.printItem("기관장(장,차관) 결재건수", PrinterIF.PRINT_OPT_BOLD);
			printer.printItem("기관장(장,차관) 전자결재건수", PrinterIF.PRINT_OPT_BOLD);
			printer.printItem("기관장(장,차관) 전자결재율(%)", PrinterIF.PRINT_OPT_BOLD);
			printer.printItem("기관장(장,차관) 이용률(%)", PrinterIF.PRINT_OPT_BOLD);
			printer.printItem("실,국장급 결재건수", PrinterIF.PRINT_OPT_BOLD);
			printer.printItem("실,국장급 전자결재건수", PrinterIF.PRINT_OPT_BOLD);
			printer.printItem("실,국장급 전자결재율(%)", PrinterIF.PRINT_OPT_BOLD);
			printer.printItem("실,국장급 이용률(%)", PrinterIF.PRINT_OPT_BOLD);	
			printer.printItem("과장급 결재건수", PrinterIF.PRINT_OPT_BOLD);
			printer.printItem("과장급 전자결재건수", PrinterIF.PRINT_OPT_BOLD);
			printer.printItem("과장급 전자결재율(%)", PrinterIF.PRINT_OPT_BOLD);
			printer.printItem("과장급 이용률(%)", PrinterIF.PRINT_OPT_BOLD);	
			printer.closeRecord();
		} else {
			printer.openRecord();
			printer.printItem(sDeptName);
			// Level 1 prints first even though the fields declare level 2 first. Each group prints
			// its count, its electronic count, then its two rates.
			printer.printItem(a1);
			printer.printItem(b1);
			printer.printItem(StatisticUtil.formatNumber(c1, "###.##"));
			printer.printItem(StatisticUtil.formatNumber(d1, "###.##"));
			printer.printItem(a2);
			printer.printItem(b2);
			printer.printItem(StatisticUtil.formatNumber(c2, "###.##"));
			printer.printItem(StatisticUtil.formatNumber(d2, "###.##"));	
			printer.printItem(a3);
			printer.printItem(b3);
			printer.printItem(StatisticUtil.formatNumber(c3, "###.##"));
			printer.printItem(StatisticUtil.formatNumber(d3, "###.##"));			
			printer.closeRecord();
		}
	}	

	/**
	 * Each level uses four columns in the order count, electronic count, electronic rate, usage
	 * rate: 1 to 4 for level 1, 5 to 8 for level 2 and 9 to 12 for level 3. Rates are taken as the
	 * query computed them. On SQLException, columns read before the failure are applied and later
	 * fields keep their old values.
	 */
	public void calculate( ResultSet rs ) {
		int idx = 1;
		try {
			a1 = DAOUtil.getInt( rs, 1 );
			b1 = DAOUtil.getInt( rs, 2 );
			c1 = rs.getDouble( 3 );	
			d1 = rs.getDouble( 4 );	

			a2 = DAOUtil.getInt( rs, 5 );
			b2 = DAOUtil.getInt( rs, 6 );
			c2 = rs.getDouble( 7 );
			d2 = rs.getDouble( 8 );

			a3 = DAOUtil.getInt( rs, 9 );
			b3 = DAOUtil.getInt( rs, 10 );
			c3 = rs.getDouble( 11 );
			d3 = rs.getDouble( 12 );
			

		} catch (SQLException sqe) {
			sqe.printStackTrace(); 
			logger.error("SQLException occurred in parsing ResultSet in calculate");
		}
	}

	public void calculateSum( ResultSet rs ) {
		
		int idx = 1;
		
		try {
			// Sums build on earlier rows, so the instance must start from zero and see every row.
			a1 += DAOUtil.getInt( rs, 1 );
			b1 += DAOUtil.getInt( rs, 2 );
			// all_tot_cnt is read by name, and the same value is added to e1, e2 and e3. All three
			// levels therefore measure usage against one shared document total.
			e1 += rs.getInt( "all_tot_cnt" );
			// c is the electronic share of a level's approvals, and d is that level's approvals
			// against the shared total. For example, with summed a1 = 20, b1 = 15 and e1 = 100, c1
			// is calcRate(15, 20) and d1 is calcRate(20, 100).
			c1 = Math.calcRate( b1, a1 );
			d1 = Math.calcRate(a1, e1 );
			
			a2 += DAOUtil.getInt( rs, 5 );
			b2 += DAOUtil.getInt( rs, 6 );
			e2 += rs.getInt("all_tot_cnt");
			c2 = Math.calcRate(b2, a2 );
			d2 = Math.calcRate(a2, e2 );
			
			a3 += DAOUtil.getInt( rs, 9 );
			b3 += DAOUtil.getInt( rs, 10 );
			e3 += rs.getInt("all_tot_cnt");
			c3 = Math.calcRate(b3, a3 ); 
			d3 = Math.calcRate( a3, e3 );
			
			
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
