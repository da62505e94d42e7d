/*
 * Holds one department's whole-document statistics row as decimal strings. The total, hand-sent
 * and LDAP-sent counts are supplied, and calc derives the distribution target, the count actually
 * distributed and the rate from them. serialize writes either the bold header record or this row's
 * values to a PrinterIF, in the same seven-column order. The JDBC hooks from the base class are
 * empty here, so the count fields must be assigned directly before calc runs. Excel output uses a
 * separate four-column header.
 */
package com.hs.gw.statistics.info;

import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.publish.PrinterIF;

import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * <p>Title: 통계정보 객체에 대한 클래스</p>
 * <p>Description: 종합문서현황 통계의 문서정보를 담을 클래스</p>
 */
public class AllDocTreatInfo extends AbstractStatisticInfo implements Serializable
{
    /**
     * Counts are numeric strings that default to "0", so a count that is never set is printed as
     * zero.
     */
    public String totalSendDocs = "0";
    public String handSendDocs = "0";
    public String targetDocs = "0";
    public String ldapSendDocs = "0";
    public String realSendDocs = "0";
    public String sendRate = "0";
    public HDDate hdFromDate;
    public HDDate hdToDate;

    /**
     * 설명 : 기본 생성자
     */
    public AllDocTreatInfo() 
    {
        // Sets the base-class department fields so that serialize and toString do not meet null ID
        // or name values.
        hsDeptID = new HS_ID();
        sDeptName = "";
        hdFromDate = new HDDate();
        hdToDate  = new HDDate();
    }

    /**
     * 설명 : 조회된 결과를 가지고 여러가지 필요한 값을 계산한다.
     */
    public void calc()
    {
        // Order matters: realSendDocs reads targetDocs, so targetDocs must be computed first. For
        // example, total 100, hand 10 and LDAP 20 give a target of 90 and a real count of 70.
        targetDocs = com.hs.gw.statistics.util.Math.subtract(totalSendDocs, handSendDocs);
        realSendDocs = com.hs.gw.statistics.util.Math.subtract(targetDocs, ldapSendDocs);
        // The rate is realSendDocs over totalSendDocs, computed by the project's Math helper on
        // strings, so the result stays a string like the other fields.
        sendRate = com.hs.gw.statistics.util.Math.divide(realSendDocs, totalSendDocs, 2);
    }

    /**
     * Empty hooks: this row binds no parameters and reads no ResultSet, so its values come only
     * from direct field assignment.
     */
    public void setParams(PreparedStatement pstmt) throws SQLException {}
    public void calculate(ResultSet rs) {}
    public void calculateSum(ResultSet rs) {}

    /**
     * 설명 : 조회한 결과를 PrinterIF로 출력하는 메소드
     * @param printer   출력할 PrinterIF
     * @param isHeader  헤더 출력 여부
     */
    public void serialize(PrinterIF printer, boolean isHeader)
    {
        // The header and data branches list the same seven columns in the same order, so a change
        // to one must be mirrored in the other.
        if (isHeader) {
            printer.openRecord();
            printer.printItem("부서명",                  PrinterIF.PRINT_OPT_BOLD);
            printer.printItem("총발송건수",              PrinterIF.PRINT_OPT_BOLD);
            printer.printItem("수기발송건수",            PrinterIF.PRINT_OPT_BOLD);
            printer.printItem("유통대상건수",            PrinterIF.PRINT_OPT_BOLD);
            printer.printItem("LDAP으로발송건수",        PrinterIF.PRINT_OPT_BOLD);
            printer.printItem("유통건수",                PrinterIF.PRINT_OPT_BOLD);
            printer.printItem("유통율",                  PrinterIF.PRINT_OPT_BOLD);
            printer.closeRecord();
        }
        else {
            printer.openRecord();
            printer.printItem(sDeptName);
            printer.printItem(totalSendDocs);
            printer.printItem(handSendDocs);
            printer.printItem(targetDocs);
            printer.printItem(ldapSendDocs);
            printer.printItem(realSendDocs);
            printer.printItem(sendRate);
            printer.closeRecord();
        }
    }

    public String toString()
    {
        // Debug text giving the department ID, then the name and each count field on its own line.
        StringBuffer sb = new StringBuffer();
        sb.append(hsDeptID);
        sb.append("\n sDeptName:"  ).append(sDeptName);
        sb.append("\n totalSendDocs:" ).append(totalSendDocs);
        sb.append("\n handSendDocs :" ).append(handSendDocs);
        sb.append("\n targetDocs   :" ).append(targetDocs);
        sb.append("\n ldapSendDocs :" ).append(ldapSendDocs);
        sb.append("\n realSendDocs :" ).append(realSendDocs);
        sb.append("\n sendRate     :" ).append(sendRate);
        sb.append("\n \n");
        return sb.toString();
    }

    public String[] getExcelHeaders()
    {
        // Four Excel columns with different headings from the seven printed by serialize.
        String[] heads = new String[4];
        heads[0] = "부서명";
        heads[1] = "기관간 문서발송건수";
        heads[2] = "기관간 전자발송건수";
        heads[3] = "전자문서유통율";

        return heads;
    }

    public String[] getExcelData()
    {
        String[] heads = new String[4];
        
        return heads;
    }
}
