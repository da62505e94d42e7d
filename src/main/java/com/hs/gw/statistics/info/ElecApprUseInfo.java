/*
 * Tracks one department's counts of electronically and non-electronically approved documents, plus
 * the derived approval rate, and prints them as a report row. calculate replaces the two counts
 * with result-set columns 2 and 3. calculateSum accumulates those columns through Math.add. Both
 * then recompute total as the plain sum and pass the counts and the total to Math.calcRate.
 * serialize emits a four-column header or data row, with the rate formatted by the pattern ###.##.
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

public class ElecApprUseInfo extends AbstractStatisticInfo implements Serializable {

	static final long serialVersionUID = 6005002000L;
	static Logger logger = Logger.getLogger(ElecApprUseInfo.class.getName());
	
	
  public int total;
	public int nElecAppr;
	public int nNonElecAppr;
	public double dElecApprRate;
	public HDDate hdFromDate;
  public HDDate hdToDate;

public String toString()
{
	StringBuffer sb = new StringBuffer();
  sb.append("\n\n nElecAppr : "  ).append(nElecAppr);
  sb.append("\n nNonElecAppr : " ).append(nNonElecAppr);
  sb.append("\n dElecApprRate : " ).append(dElecApprRate);
  return sb.toString();
}

/**
 * Zeroes the counts and the rate explicitly and gives the department and date fields non-null
 * starting values.
 */
public ElecApprUseInfo()
{
	hsDeptID = new HS_ID();		
	sDeptName = "";     
	nElecAppr = 0;
	nNonElecAppr = 0;
	dElecApprRate = 0;
  hdFromDate = new HDDate();
  hdToDate = new HDDate();
}

public void serialize(PrinterIF printer, boolean isHeader)
{
  if (isHeader) {
    printer.openRecord();
    printer.printItem( "부서명",         PrinterIF.PRINT_OPT_BOLD );
    printer.printItem( "전자결재건수",    PrinterIF.PRINT_OPT_BOLD );
    printer.printItem( "비전자결재건수",   PrinterIF.PRINT_OPT_BOLD );
    printer.printItem( "전자결재율",      PrinterIF.PRINT_OPT_BOLD );
    printer.closeRecord();
  } else {
    printer.openRecord();
    printer.printItem( sDeptName   );
    printer.printItem( nElecAppr   );
    printer.printItem( nNonElecAppr );
    // The rate is a double, so it is turned into text through formatNumber rather than printed as
    // an int item like the counts.
    printer.printItem( StatisticUtil.formatNumber( dElecApprRate, "###.##" ) );
    printer.closeRecord();      
  }
}

public void calculate(ResultSet rs) {
    int idx = 2;
    try {
      nElecAppr = DAOUtil.getInt(rs, idx++);
      nNonElecAppr = DAOUtil.getInt(rs, idx++);
      // total is recomputed on every call so that it matches the two counts just read. For
      // example, 7 electronic and 3 non-electronic give total 10 and calcRate(7, 3, 10).
      total = nElecAppr + nNonElecAppr;
      dElecApprRate = Math.calcRate(nElecAppr, nNonElecAppr, total);
    }catch (SQLException sqe) {
      sqe.printStackTrace();
      logger.error("SQLException occurred in parsing ResultSet in calculate");
    }
}

  public void calculateSum(ResultSet rs) {
    int idx = 2;
    try {
      nElecAppr = Math.add(nElecAppr, DAOUtil.getInt(rs, idx++));
      nNonElecAppr = Math.add(nNonElecAppr, DAOUtil.getInt(rs, idx++));
      // The rate is derived from the accumulated counts and total, not from any per-row rate, so
      // it describes all rows summed so far.
      total = nElecAppr + nNonElecAppr;
      dElecApprRate = Math.calcRate(nElecAppr, nNonElecAppr, total);
    }catch (SQLException sqe) {
      sqe.printStackTrace();
      logger.error("SQLException occurred in parsing ResultSet in calculate");
    }
  }

 public void setParams(PreparedStatement pstmt) throws SQLException {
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
    String[] heads = new String[4];
    return heads;
  }
}
