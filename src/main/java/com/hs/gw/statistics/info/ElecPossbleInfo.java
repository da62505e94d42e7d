/*
 * Counts one department's documents in six categories plus their sum nImSoge, loads them from
 * statistics query rows, and prints them as an eight-column report line. calculate overwrites the
 * six categories with result-set columns 2 through 7. calculateSum adds the same columns onto the
 * current values, giving running totals over many rows. After a successful read, both methods
 * recompute nImSoge from the six fields. serialize's header and data branches list the same
 * columns in the same order.
 */
package com.hs.gw.statistics.info;

import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.util.DAOUtil;
import com.hs.gw.common.publish.PrinterIF;

import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.log4j.Logger;

public class ElecPossbleInfo extends AbstractStatisticInfo implements Serializable {

	static final long serialVersionUID = 6005002000L;

	static Logger logger = Logger.getLogger(AbstractStatisticInfo.class);
	
  public int total;
  public int nImSoge;    // 계
  public int daeoi;
  public int daemyun;
  public int ginkuyp;
  public int chumbu;
  public int insikb;
  public int etc;
	public HDDate hdFromDate;
  public HDDate hdToDate;

public String toString()
{
	StringBuffer sb = new StringBuffer();
  sb.append("\n total : "  ).append(total);
  sb.append("\n nImSoge : ").append(nImSoge);
  sb.append("\n daeoi : "  ).append(daeoi);
  sb.append("\n daemyun : " ).append(daemyun);
  sb.append("\n ginkuyp : " ).append(ginkuyp);
  sb.append("\n chumbu : "  ).append(chumbu);
  sb.append("\n insikb : " ).append(insikb);
  sb.append("\n etc : " ).append(etc);
  return sb.toString();
}

public ElecPossbleInfo()
{
	hsDeptID = new HS_ID();		
	sDeptName = "";     
  hdFromDate = new HDDate();
  hdToDate = new HDDate();
}

  @Override
  public void serialize(PrinterIF printer, boolean isHeader)
{
  if (isHeader) {
    printer.openRecord();
    printer.printItem( "부서명",   PrinterIF.PRINT_OPT_BOLD );
    printer.printItem( "계",      PrinterIF.PRINT_OPT_BOLD );
    printer.printItem( "대외발송", PrinterIF.PRINT_OPT_BOLD );
    printer.printItem( "대면발송", PrinterIF.PRINT_OPT_BOLD );
    printer.printItem( "긴급시행", PrinterIF.PRINT_OPT_BOLD );
    printer.printItem( "첨부과다", PrinterIF.PRINT_OPT_BOLD );
    printer.printItem( "인식부족", PrinterIF.PRINT_OPT_BOLD );
    printer.printItem( "기타", PrinterIF.PRINT_OPT_BOLD );
    printer.closeRecord();
  } else {
    printer.openRecord();
    printer.printItem( sDeptName );
    printer.printItem( nImSoge   );
    printer.printItem( daeoi     );
    printer.printItem( daemyun   );
    printer.printItem( ginkuyp   );
    printer.printItem( chumbu    );
    printer.printItem( insikb    );
    printer.printItem( etc       );
    printer.closeRecord();      
  }
}

public void calculate(ResultSet rs) {
    int idx = 1;
    try {
      // Column numbers are fixed at 2 through 7, in the order daeoi, daemyun, ginkuyp, chumbu,
      // insikb, etc, so the query must select them in that order.
      daeoi = DAOUtil.getInt(rs, 2);
      daemyun = DAOUtil.getInt(rs, 3);
      ginkuyp = DAOUtil.getInt(rs, 4);
      chumbu = DAOUtil.getInt(rs, 5);
      insikb = DAOUtil.getInt(rs, 6);
      etc = DAOUtil.getInt(rs, 7);

      // The six fields are summed in a different order than they are read, but the result is the
      // same. For example, daeoi 1, daemyun 2, ginkuyp 0, chumbu 4, insikb 0, etc 3 give 10.
      nImSoge = daeoi + daemyun + ginkuyp + etc + chumbu + insikb;
      logger.debug("daemyun : " + daemyun);
    }catch (SQLException sqe) {
      sqe.printStackTrace();
      logger.error("SQLException occurred in parsing ResultSet in calculate");
    }
 }

  public void calculateSum(ResultSet rs) {
    // Follows calculate's column layout, starting at column 2 and stepping one column per field.
    int idx = 2;
    try {
      // Plain int +=, so a running total past Integer.MAX_VALUE wraps to a negative number.
      daeoi += DAOUtil.getInt(rs, idx++);
      daemyun += DAOUtil.getInt(rs, idx++);
      ginkuyp += DAOUtil.getInt(rs, idx++);
      chumbu += DAOUtil.getInt(rs, idx++);
      insikb += DAOUtil.getInt(rs, idx++);
      etc += DAOUtil.getInt(rs, idx++);

      // Recomputed from the accumulated categories, so it equals the sum of all six columns over
      // every row added so far.
      nImSoge = daeoi + daemyun + ginkuyp + etc + chumbu + insikb;

    }catch (SQLException sqe) {
      // When a read fails, the remaining += steps and the nImSoge recomputation are skipped, and
      // the fields already updated keep their new values.
      sqe.printStackTrace();
      logger.error("SQLException occurred in parsing ResultSet in calculateSum");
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
