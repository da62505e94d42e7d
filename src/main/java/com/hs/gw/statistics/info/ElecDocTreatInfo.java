/*
 * Holds one department's document distribution figures (electronic count, non-electronic count, a
 * total and the electronic rate) and prints them as a five-column report row. calculate and
 * calculateSum read nothing from the result set. The figures therefore keep whatever values are
 * assigned to the public fields directly, and the constructor starts them at zero. serialize
 * prints total before the two counts and formats the rate with ###.##.
 */
package com.hs.gw.statistics.info;

import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.publish.PrinterIF;
import com.hs.gw.statistics.bizproc.StatisticUtil;

import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class ElecDocTreatInfo extends AbstractStatisticInfo implements Serializable {

	static final long serialVersionUID = 6005002000L;
	public int total;
	public int nElecDoc;
	public int nNonElecDoc;
	public double dElecTreatRate;
	public HDDate hdFromDate;
  public HDDate hdToDate;

public String toString()
{
	StringBuffer sb = new StringBuffer();
  sb.append("\n\n nElecDoc : "  ).append(nElecDoc);
  sb.append("\n nNonElecDoc : " ).append(nNonElecDoc);
  sb.append("\n dElecTreatRate : " ).append(dElecTreatRate);
  return sb.toString();
}

  /**
   * Reads no columns and leaves every field unchanged.
   */
  public void calculate(ResultSet rs) {
	}

  public void calculateSum(ResultSet rs) {
  }

public ElecDocTreatInfo()
{
	hsDeptID = new HS_ID();		
	sDeptName = "";     
	nElecDoc = 0;
	nNonElecDoc = 0;
	dElecTreatRate = 0;
  hdFromDate = new HDDate();
  hdToDate = new HDDate();
}

public void serialize(PrinterIF printer, boolean isHeader)
{
  // Five header labels correspond one-to-one with the five data items printed in the else branch.
  if (isHeader) {
    printer.openRecord();
    printer.printItem( "부서명",         PrinterIF.PRINT_OPT_BOLD );
    printer.printItem( "문서유통건수",    PrinterIF.PRINT_OPT_BOLD );
    printer.printItem( "전자적유통건수",   PrinterIF.PRINT_OPT_BOLD );
    printer.printItem( "비전자적유통건수",   PrinterIF.PRINT_OPT_BOLD );
    printer.printItem( "전자문서유통율(%)",      PrinterIF.PRINT_OPT_BOLD );
    printer.closeRecord();
  } else {
    printer.openRecord();
    printer.printItem( sDeptName   );
    // Printed as stored; nothing in this class derives total from nElecDoc and nNonElecDoc.
    printer.printItem( total   );
    printer.printItem( nElecDoc   );
    printer.printItem( nNonElecDoc );
    printer.printItem( StatisticUtil.formatNumber( dElecTreatRate, "###.##" ) );
    printer.closeRecord();      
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
