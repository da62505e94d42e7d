/*
 * Holds seven document counters for one department, all strings starting at "0", plus a date
 * range, and prints them as a header or data record through PrinterIF. setParams, calculate and
 * calculateSum are empty here, so nothing in this class changes the counters after construction.
 * toString lists the department ID, the name and every counter.
 */
package com.hs.gw.statistics.info;

import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.publish.PrinterIF;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class InternalDocInfo extends com.hs.gw.statistics.info.AbstractStatisticInfo implements java.io.Serializable {
    /**
     * The declaration order differs from the print order. serialize prints normal1, normal2,
     * agree, internal, report, receipt1 and receipt2 to match the header labels, so a new column
     * must go at the same position in both branches.
     */
    public java.lang.String report = "0";
    public java.lang.String normal1 = "0";
    public java.lang.String normal2 = "0";
    public java.lang.String agree = "0";
    public java.lang.String internal = "0";
    public java.lang.String receipt1 = "0";
    public java.lang.String receipt2 = "0";
    
    /**
     * Set to fresh HDDate objects in the constructor, so they are not null after construction; no
     * method here reads them.
     */
    public com.hs.gw.common.HDDate hdFromDate;
    public com.hs.gw.common.HDDate hdToDate;

    
    public InternalDocInfo() {
        this.hsDeptID = new HS_ID();
        this.sDeptName = "";
        hdFromDate = new HDDate();
        hdToDate = new HDDate();
    }
    /**
     * A header record holds eight bold labels. A data record holds the department name followed by
     * the seven counters, in the order of the labels.
     */
    public void serialize(PrinterIF print, boolean isHeader) {
        
        if(isHeader == true) {
            print.openRecord();
            print.printItem("부서명", PrinterIF.PRINT_OPT_BOLD);
            print.printItem("일반문서_전자", PrinterIF.PRINT_OPT_BOLD);
            print.printItem("일반문서_수기", PrinterIF.PRINT_OPT_BOLD);
            print.printItem("협조문서", PrinterIF.PRINT_OPT_BOLD);
            print.printItem("내부결재", PrinterIF.PRINT_OPT_BOLD);
            print.printItem("보고서", PrinterIF.PRINT_OPT_BOLD);
            print.printItem("수신문서_전자", PrinterIF.PRINT_OPT_BOLD);
            print.printItem("수신문서_수기", PrinterIF.PRINT_OPT_BOLD);
            print.closeRecord();
        } else {
            print.openRecord();
            print.printItem(sDeptName);
            print.printItem(normal1);
            print.printItem(normal2);
            print.printItem(agree);
            print.printItem(internal);
            print.printItem(report);
            print.printItem(receipt1);
            print.printItem(receipt2);
            print.closeRecord();
        }
    }
   public String toString() {
       StringBuffer sb = new StringBuffer();
       sb.append(hsDeptID);
       sb.append("\n sDeptName :"+sDeptName);
       sb.append("\n report:"+report);
       sb.append("\n normal1 :"+normal1);
       sb.append("\n normal2 :"+normal2);
       sb.append("\n internal   :"+internal);
       sb.append("\n agree :"+agree);
       sb.append("\n receipt1 :"+receipt1);
       sb.append("\n receipt2 :"+receipt2);
       sb.append("\n \n");
       return sb.toString();
   }

   public void setParams(PreparedStatement pstmt) throws SQLException {;}
   
   public void calculate(ResultSet rs) {;}
   
   public void calculateSum(ResultSet rs) {;}
   
    /**
     * Four fixed labels that do not correspond to the seven counters this class holds.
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
