/*
 * Holds one department's document counts in ten categories, read from statistics query rows, and
 * writes them as a report line. calculate overwrites the ten counters from result-set columns 2
 * through 11. calculateSum combines the same columns with the current values through Math.add, so
 * calling it over many rows builds running totals. serialize prints either a bold eleven-column
 * header or one data row, and both branches use the same column order. The department id and name
 * are inherited fields that the constructor sets.
 */
package com.hs.gw.statistics.info;

import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.util.DAOUtil;
import com.hs.gw.common.publish.PrinterIF;
import com.hs.gw.statistics.util.Math;

import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.log4j.Logger;

public class ElecApprUseImpossbleInfo extends AbstractStatisticInfo implements Serializable {

	static final long serialVersionUID = 6005002000L;
	static Logger logger = Logger.getLogger(AbstractStatisticInfo.class);
	
	/**
	 * No method in this class assigns total, so it keeps whatever value is stored in the public
	 * field directly, which is 0 by default.
	 */
	public int total;
	public int nImSoge;    // 계
	public int bimil;      // 비밀
	public int chagja;     // 책자
	public int account;    // 회계서류
	public int boksa;      // 복사물
	public int simpan;     // 수사재판
  public int minwon;
  public int domyun;
  public int daetongryung;
  public int etc;
	public HDDate hdFromDate;
  public HDDate hdToDate;

public String toString()
{
	StringBuffer sb = new StringBuffer();
  sb.append("\n total : "  ).append(total);
  sb.append("\n nImSoge : ").append(nImSoge);
  sb.append("\n bimil : "  ).append(bimil);
  sb.append("\n chagja : " ).append(chagja);
  sb.append("\n account : ").append(account);
  sb.append("\n boksa : "  ).append(boksa);
  sb.append("\n simpan : " ).append(simpan);
  return sb.toString();
}

/**
 * Sets the inherited department fields and the two dates to fresh objects, so a new instance
 * prints an empty department name rather than null. All counters start at 0 by Java default.
 */
public ElecApprUseImpossbleInfo()
{
	hsDeptID = new HS_ID();		
	sDeptName = "";     
  hdFromDate = new HDDate();
  hdToDate = new HDDate();
}

  @Override
  public void serialize(PrinterIF printer, boolean isHeader)
{
  // The header labels and the data items below follow the same order: department name, the 계
  // count, then nine category counts ending with 기타. Adding a column means editing both branches
  // in step.
  if (isHeader) {
    printer.openRecord();
    printer.printItem( "부서명",   PrinterIF.PRINT_OPT_BOLD );
    printer.printItem( "계",      PrinterIF.PRINT_OPT_BOLD );
    printer.printItem( "비밀",    PrinterIF.PRINT_OPT_BOLD );
    printer.printItem( "책자",    PrinterIF.PRINT_OPT_BOLD );
    printer.printItem( "회계서류", PrinterIF.PRINT_OPT_BOLD );
    printer.printItem( "복사물",  PrinterIF.PRINT_OPT_BOLD );
    printer.printItem( "수사재판", PrinterIF.PRINT_OPT_BOLD );
    printer.printItem( "민원서류", PrinterIF.PRINT_OPT_BOLD );
    printer.printItem( "도면사진", PrinterIF.PRINT_OPT_BOLD );
    printer.printItem( "대통령재가등", PrinterIF.PRINT_OPT_BOLD );
    printer.printItem( "기타", PrinterIF.PRINT_OPT_BOLD );
    printer.closeRecord();
  } else {
    printer.openRecord();
    printer.printItem( sDeptName );
    printer.printItem( nImSoge   );
    printer.printItem( bimil     );
    printer.printItem( chagja    );
    printer.printItem( account   );
    printer.printItem( boksa     );
    printer.printItem( simpan    );
    printer.printItem( minwon    );
    printer.printItem( domyun    );
    printer.printItem( daetongryung    );
    printer.printItem( etc    );
    printer.closeRecord();      
  }
}

public void calculate(ResultSet rs) {
    // Reading starts at column 2. The ten counters map to columns 2 through 11 in the order their
    // fields are declared, so the query's select list must keep that order.
    int idx = 2;
    try {
      nImSoge = DAOUtil.getInt(rs, idx++);
      bimil = DAOUtil.getInt(rs, idx++);
      chagja = DAOUtil.getInt(rs, idx++);
      account = DAOUtil.getInt(rs, idx++);
      boksa = DAOUtil.getInt(rs, idx++);
      simpan = DAOUtil.getInt(rs, idx++);
      minwon = DAOUtil.getInt(rs, idx++);
      domyun = DAOUtil.getInt(rs, idx++);
      daetongryung = DAOUtil.getInt(rs, idx++);
      etc = DAOUtil.getInt(rs, idx++);
    }catch (SQLException sqe) {
      sqe.printStackTrace();
      logger.error("SQLException occurred in parsing ResultSet in calculate");
    }
 }

  /**
   * Uses the same column layout as calculate, but each value is passed to Math.add together with
   * the current field instead of replacing it. For example, a nImSoge of 3 and a row value of 2
   * become Math.add(3, 2).
   */
  public void calculateSum(ResultSet rs) {
    int idx = 2;
    try {
      nImSoge = Math.add(nImSoge, DAOUtil.getInt(rs, idx++));
      bimil = Math.add(bimil, DAOUtil.getInt(rs, idx++));
      chagja = Math.add(chagja, DAOUtil.getInt(rs, idx++));
      account = Math.add(account, DAOUtil.getInt(rs, idx++));
      boksa = Math.add(boksa, DAOUtil.getInt(rs, idx++));
      simpan = Math.add(simpan, DAOUtil.getInt(rs, idx++));
      minwon = Math.add(minwon, DAOUtil.getInt(rs, idx++));
      domyun = Math.add(domyun, DAOUtil.getInt(rs, idx++));
      daetongryung = Math.add(daetongryung, DAOUtil.getInt(rs, idx++));
      etc = Math.add(etc, DAOUtil.getInt(rs, idx++));
    }catch (SQLException sqe) {
      sqe.printStackTrace();
      logger.error("SQLException occurred in parsing ResultSet in calculateSum");
    }
  }

 /**
  * Binds nothing to the statement.
  */
 public void setParams(PreparedStatement pstmt) throws SQLException {
 }

  /**
   * Builds a new four-element label array on each call, so callers may modify it.
   */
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
