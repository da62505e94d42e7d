/*
 * Holds one position's counts of twelve approval kinds plus a total, all ints, for a department,
 * and prints them as a 14-column header or data record through PrinterIF. The constructor zeroes
 * every counter and creates a fresh department ID and date range. dcopy builds a new instance that
 * way, then copies the counters and the inherited department and tree fields onto it. setParams,
 * calculate and calculateSum are empty, so no method here fills the counters.
 */
package com.hs.gw.statistics.info;

import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.publish.PrinterIF;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class PosApprCountInfo extends com.hs.gw.statistics.info.AbstractStatisticInfo implements java.io.Serializable {
    /**
     * Fixed version number for Java serialization; changing it makes previously serialized
     * instances fail to deserialize.
     */
    static final long serialVersionUID = 6005002000L;

    public String sPosName;
    
    /**
     * Each counter starts at 0 in the constructor; no method in this class increments them.
     */
    public int nCommAppr;
    public int nNonAppr;
    public int nSubAppr;
    public int nDaeAppr;
    public int nAfterAppr;
    public int nConferAppr;
    public int nBeforeAppr;
    public int nConfirmAppr;
    public int nPerAppr;
    public int nRowAppr;
    public int nAgentAppr;
    public int nPerShowAppr;
    /**
     * Not assigned in the constructor, so it keeps Java's default 0 unless set directly; serialize
     * prints it in the second column.
     */
    public int total;
    
    public com.hs.gw.common.HDDate hdFromDate;
    public com.hs.gw.common.HDDate hdToDate;
    
    /**
     * Reports only the department ID in its organization form, not the position name or any
     * counter.
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("\n deptId : " + hsDeptID.toOrgString());
        return sb.toString();
    }
    
    /**
     * The copy gets its own int counters and position name, but hsDeptID is the same HS_ID
     * reference as the source's rather than a copy. hdFromDate and hdToDate are the fresh objects
     * made by the constructor.
     */
    public PosApprCountInfo dcopy() {
        PosApprCountInfo info = new PosApprCountInfo();
        
        info.chFieldDelim = this.chFieldDelim;
        info.sPosName = this.sPosName;
        info.nCommAppr = this.nCommAppr;
        info.nNonAppr = this.nNonAppr;
        info.nSubAppr = this.nSubAppr;
        info.nDaeAppr = this.nDaeAppr;
        info.nAfterAppr = this.nAfterAppr;
        info.nConferAppr = this.nConferAppr;
        info.nBeforeAppr = this.nBeforeAppr;
        info.nConfirmAppr = this.nConfirmAppr;
        info.nPerAppr = this.nPerAppr;
        info.nRowAppr = this.nRowAppr;
        info.nAgentAppr = this.nAgentAppr;
        info.nPerShowAppr = this.nPerShowAppr;
        
        info.strChilds = this.strChilds;
        info.childCount = this.childCount;
        info.chFieldDelim = this.chFieldDelim;
        info.chRecordDelim = this.chRecordDelim;
        info.hasChild = this.hasChild;
        info.hsDeptID = this.hsDeptID;
        info.sDeptName = this.sDeptName;
        return info;
    }
    
    public PosApprCountInfo() {
        this.hsDeptID = new HS_ID();
        this.sDeptName   = "";
        this.sPosName = "";
        this.nCommAppr = 0;
        this.nNonAppr = 0;
        this.nSubAppr = 0;
        this.nDaeAppr = 0;
        this.nAfterAppr = 0;
        this.nConferAppr = 0;
        this.nBeforeAppr = 0;
        this.nConfirmAppr = 0;
        this.nPerAppr= 0;
        this.nRowAppr = 0;
        this.nAgentAppr = 0;
        this.nPerShowAppr = 0;
        hdFromDate = new HDDate();
        hdToDate = new HDDate();
    }

    public void setParams(PreparedStatement pstmt) throws SQLException {;}

    /**
     * Each branch prints 14 items. Data item k fills the column of header label k: sPosName first,
     * total second, then the twelve counters in field order.
     */
    public void serialize(PrinterIF printer, boolean isHeader) {
        if(isHeader == true) {
            printer.openRecord();
            printer.printItem("직위명", PrinterIF.PRINT_OPT_BOLD);
            printer.printItem("합계", PrinterIF.PRINT_OPT_BOLD);
            printer.printItem("일반결재", PrinterIF.PRINT_OPT_BOLD);
            printer.printItem("결재안함", PrinterIF.PRINT_OPT_BOLD);
            printer.printItem("상신", PrinterIF.PRINT_OPT_BOLD);
            printer.printItem("대결", PrinterIF.PRINT_OPT_BOLD);
            printer.printItem("후열", PrinterIF.PRINT_OPT_BOLD);
            printer.printItem("참조", PrinterIF.PRINT_OPT_BOLD);
            printer.printItem("전결", PrinterIF.PRINT_OPT_BOLD);
            printer.printItem("확인", PrinterIF.PRINT_OPT_BOLD);
            printer.printItem("개인협조", PrinterIF.PRINT_OPT_BOLD);
            printer.printItem("병렬협조", PrinterIF.PRINT_OPT_BOLD);
            printer.printItem("대리결재", PrinterIF.PRINT_OPT_BOLD);
            printer.printItem("개인공람", PrinterIF.PRINT_OPT_BOLD);
            printer.closeRecord();
        } else {
            printer.openRecord();

            printer.printItem(sPosName);
            printer.printItem(this.total);
            printer.printItem(nCommAppr);
            printer.printItem(nNonAppr);
            printer.printItem(nSubAppr);
            printer.printItem(nDaeAppr);
            printer.printItem(nAfterAppr);
            printer.printItem(nConferAppr);
            printer.printItem(nBeforeAppr);
            printer.printItem(nConfirmAppr);
            printer.printItem(nPerAppr);
            printer.printItem(nRowAppr);
            printer.printItem(nAgentAppr);
            printer.printItem(nPerShowAppr);
            
            printer.closeRecord();
        }
    }

    public void calculate(ResultSet rs) {;}
    
    public void calculateSum(ResultSet rs) {;}
    
    /**
     * Same 14 labels in the same order as the serialize header, some padded with trailing spaces
     * or tabs.
     */
    public String[] getExcelHeaders() { 
       String[] heads = new String[14];
       heads[0] = "직위명  ";
       heads[1] = "합계	";
       heads[2] = "일반결재";
       heads[3] = "결재안함";
       heads[4] = "상신	";
       heads[5] = "대결	";
       heads[6] = "후열	";
       heads[7] = "참조	";
       heads[8] = "전결	";
       heads[9] = "확인	";
       heads[10] = "개인협조";
       heads[11] = "병렬협조";
       heads[12] = "대리결재";
       heads[13] = "개인공람";
       return heads;
     }
    
    public String[] getExcelData() {
        String[] heads = new String[4];
        return heads;
    }
}
