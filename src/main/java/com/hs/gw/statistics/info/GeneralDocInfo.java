/*
 * Holds one department's counts for nine approval document kinds as strings starting at "0", adds
 * result-set rows into them and prints them as a header or data record through PrinterIF. The list
 * of approval type codes given to the list-taking constructor is sorted once, so serialize can
 * binary-search it for each code "1" to "9" and print only the selected columns. The header and
 * data branches run the same tests in the same order, so labels and values line up column by
 * column.
 */
package com.hs.gw.statistics.info;

import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.util.DAOUtil;
import com.hs.gw.statistics.dao.StatisticUtil;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import org.apache.log4j.Logger;


public class GeneralDocInfo extends com.hs.gw.statistics.info.AbstractStatisticInfo implements java.io.Serializable {

  /**
   * Shared by all instances; calculate writes to it when reading the result set fails.
   */
  static org.apache.log4j.Logger logger = Logger.getLogger( AbstractStatisticInfo.class );

  /**
   * Counters for approval type codes "1" to "9" in declaration order; each starts as "0" and
   * changes only in calculate, which adds result-set columns 1 to 9 to them in this same order.
   */
  public java.lang.String gian = "0";
  public java.lang.String balshin = "0";
  public java.lang.String sushin = "0";
  public java.lang.String hapi = "0";
  public java.lang.String gamsa = "0";
  public java.lang.String chamjo = "0";
  public java.lang.String bogo = "0";
  public java.lang.String simsa = "0";
  public java.lang.String gongram = "0";

  public java.lang.String titleHap = "합";
  public java.lang.String subSql = "";

  public com.hs.gw.common.HDDate hdFromDate;
  public com.hs.gw.common.HDDate hdToDate;

  /**
   * Only the list-taking constructor sets this list of approval type codes. serialize searches it
   * with StatisticUtil.binarySearch, so it must be in the order StatisticUtil.binarySort produces.
   */
  public List approvalTypeValues;

  public GeneralDocInfo() {
    this.hsDeptID = new HS_ID();
    this.sDeptName = "";
    hdFromDate = new HDDate();
    hdToDate = new HDDate();
  
  }

  public GeneralDocInfo( List strValueList ) {
    this.hsDeptID = new HS_ID();
    this.sDeptName = "";
    hdFromDate = new HDDate();
    hdToDate = new HDDate();
    this.approvalTypeValues = strValueList;
    if( approvalTypeValues != null && approvalTypeValues.size() > 0 ) {
      // Sorting once here lets every binarySearch call in serialize work on ordered input, since
      // binary search relies on sorted data.
      StatisticUtil.binarySort( approvalTypeValues );
    }
  }

  // Approval type codes "1" to "9" select which columns are printed.
  public void serialize( com.hs.gw.common.publish.PrinterIF print, boolean isHeader ) {
    if( approvalTypeValues == null ) {}
    StatisticUtil.binarySearch( approvalTypeValues, "9" );

    // Example: with codes ["3","1"], the constructor sorts them to ["1","3"]. The header then
    // holds the department label, 기안문서 and 수신문서. Each data record holds sDeptName, gian and
    // sushin.
    if( isHeader == true ) {
      print.openRecord();
      print.printItem( "부서명", com.hs.gw.common.publish.PrinterIF.PRINT_OPT_BOLD );
      if( StatisticUtil.binarySearch( approvalTypeValues, "1" ) > -1 ) print.printItem( "기안문서", com.hs.gw.common.publish.PrinterIF.PRINT_OPT_BOLD );
      if( StatisticUtil.binarySearch( approvalTypeValues, "2" ) > -1 ) print.printItem( "발신문서", com.hs.gw.common.publish.PrinterIF.PRINT_OPT_BOLD );
      if( StatisticUtil.binarySearch( approvalTypeValues, "3" ) > -1 ) print.printItem( "수신문서", com.hs.gw.common.publish.PrinterIF.PRINT_OPT_BOLD );
      if( StatisticUtil.binarySearch( approvalTypeValues, "4" ) > -1 ) print.printItem( "합의문서", com.hs.gw.common.publish.PrinterIF.PRINT_OPT_BOLD );
      if( StatisticUtil.binarySearch( approvalTypeValues, "5" ) > -1 ) print.printItem( "감사문서", com.hs.gw.common.publish.PrinterIF.PRINT_OPT_BOLD );
      if( StatisticUtil.binarySearch( approvalTypeValues, "6" ) > -1 ) print.printItem( "참조문서", com.hs.gw.common.publish.PrinterIF.PRINT_OPT_BOLD );
      if( StatisticUtil.binarySearch( approvalTypeValues, "7" ) > -1 ) print.printItem( "보고문서", com.hs.gw.common.publish.PrinterIF.PRINT_OPT_BOLD );
      if( StatisticUtil.binarySearch( approvalTypeValues, "8" ) > -1 ) print.printItem( "심사문서", com.hs.gw.common.publish.PrinterIF.PRINT_OPT_BOLD );
      if( StatisticUtil.binarySearch( approvalTypeValues, "9" ) > -1 ) print.printItem( "공람문서", com.hs.gw.common.publish.PrinterIF.PRINT_OPT_BOLD );
      print.closeRecord();
    } else {
      print.openRecord();
      print.printItem( sDeptName );
      if( StatisticUtil.binarySearch( approvalTypeValues, "1" ) > -1 ) print.printItem( gian );
      if( StatisticUtil.binarySearch( approvalTypeValues, "2" ) > -1 ) print.printItem( balshin );
      if( StatisticUtil.binarySearch( approvalTypeValues, "3" ) > -1 ) print.printItem( sushin );
      if( StatisticUtil.binarySearch( approvalTypeValues, "4" ) > -1 ) print.printItem( hapi );
      if( StatisticUtil.binarySearch( approvalTypeValues, "5" ) > -1 ) print.printItem( gamsa );
      if( StatisticUtil.binarySearch( approvalTypeValues, "6" ) > -1 ) print.printItem( chamjo );
      if( StatisticUtil.binarySearch( approvalTypeValues, "7" ) > -1 ) print.printItem( bogo );
      if( StatisticUtil.binarySearch( approvalTypeValues, "8" ) > -1 ) print.printItem( simsa );
      if( StatisticUtil.binarySearch( approvalTypeValues, "9" ) > -1 ) print.printItem( gongram );
      print.closeRecord();
    }
  }

  public String toString() {
    StringBuffer sb = new StringBuffer();
    sb.append( hsDeptID );
    sb.append( "\n gian     :" + gian );
    sb.append( "\n balshin  :" + balshin );
    sb.append( "\n sushin   :" + sushin );
    sb.append( "\n hapi     :" + hapi );
    sb.append( "\n gamsa    :" + gamsa );
    sb.append( "\n chamjo   :" + chamjo );
    sb.append( "\n bogo     :" + bogo );
    sb.append( "\n simsa    :" + simsa );
    sb.append( "\n gongram  :" + gongram );
    sb.append( "\n \n" );
    return sb.toString();
  }

  public void setParams( PreparedStatement pstmt ) throws SQLException {
    ;
  }

  /**
   * Adds columns 1 to 9 of the current row to the nine counters through Math.add, keeping the
   * running sums as strings, so one call per row sums over all rows. The cursor must already be on
   * a row, and column i must hold the count for code i.
   */
  public void calculate( ResultSet rs ) {
    int idx = 1;
    try {
      gian = com.hs.gw.statistics.util.Math.add( gian, DAOUtil.getString( rs, idx++ ) );
      balshin = com.hs.gw.statistics.util.Math.add( balshin, DAOUtil.getString( rs, idx++ ) );
      sushin = com.hs.gw.statistics.util.Math.add( sushin, rs.getString( idx++ ) );
      hapi = com.hs.gw.statistics.util.Math.add( hapi, rs.getString( idx++ ) );
      gamsa = com.hs.gw.statistics.util.Math.add( gamsa, rs.getString( idx++ ) );
      chamjo = com.hs.gw.statistics.util.Math.add( chamjo, rs.getString( idx++ ) );
      bogo = com.hs.gw.statistics.util.Math.add( bogo, rs.getString( idx++ ) );
      simsa = com.hs.gw.statistics.util.Math.add( simsa, rs.getString( idx++ ) );
      gongram = com.hs.gw.statistics.util.Math.add( gongram, rs.getString( idx++ ) );
    } catch( SQLException sqe ) {
      sqe.printStackTrace();
      logger.error( "SQLException occurred in parsing ResultSet in calculate" );
    }
  }

  public void calculateSum( ResultSet rs ) {;}
  
  /**
   * Returns four fixed labels that do not depend on approvalTypeValues or on the nine counters.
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
