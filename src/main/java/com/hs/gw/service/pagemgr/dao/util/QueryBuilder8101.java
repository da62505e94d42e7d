/*
 * Lists an examination-ledger folder with the same joins and search-period setting as the 8100
 * query, and prints its rows as a ten-column table. print sends mode 0 to the title, 1 to the
 * header and 2 to a single record. printRecord refills the exLedgerListObj field from each row
 * through RecordToInfo and then writes ten items from its approval, examdetailInfo, examInfo and
 * listaddInfo parts.
 */
package com.hs.gw.service.pagemgr.dao.util;

import com.hs.gw.common.publish.PrinterIF;
import com.hs.gw.common.publish.decipher.SymbolDecipher;
import com.hs.gw.org.info.Dept;
import com.hs.gw.service.pagemgr.info.ExamLedgerListObj;

import java.sql.ResultSet;
import java.util.List;

public class QueryBuilder8101 extends QueryBuilderApprvExamExDetail {
    /**
     * Holds the row that printRecord is printing. It is created on the first call and refilled by
     * RecordToInfo on later calls instead of being allocated per row.
     */
    ExamLedgerListObj exLedgerListObj;

    public int setIDDefaultBody(int nSelMode, StringBuffer sbSql, List aParam) {
        // substr(ex.REQUESTDEPTID,12,20) takes 20 characters starting at position 12, that is
        // characters 12 to 31, and compares them with DEPT_ID. The folder ID placeholder comes
        // before any time-range parameters.
        sbSql.append(" FROM  ").append(szTblName)
                .append(" fm, EXAMINERDETAIL exd, APPROVAL ai, EXAM ex, DEPT_GLOBAL dept ")
                .append(" WHERE fm.FLDRID = ? AND fm.FLDRMBRID = exd.EXDETAILID ")
                .append("\t AND exd.APPRID\t= ai.APPRID ").append("   AND exd.APPRID = ex.APPRID ")
                .append("\t AND substr(ex.REQUESTDEPTID,12,20) = dept.DEPT_ID ");

        aParam.add(listInfo.hsFldrID.toString());

        // Uses the 8100 search-period key, so this listing and the 8100 listing share one
        // configured window.
        setDefaultSearchTimeRange(sbSql, aParam, "fm.INDEXDATE", "jhoms.cabinet.8100.search_period");

        return 0;
    }

    /**
     * @methodname print
     * @description 출력에 대한 분기를 담당한다.
     *              <pre>
     *              1) 프린트 모드에 따라 분기한다.
     *              0 - 타이틀을 출력하는 메소드를 호출한다
     *              1 - 리스트의 첫번째 줄을 만들기 위해 헤더명을 출력하는 메소드를 호출한다.
     *              2 - 추출된 정보를 이용해서 리스트를 구성하는 메소드를 호출한다.
     *              </pre>
     * 
     * @param PrinterIF
     *            printer
     * @param int nPrintMode
     * @param ResultSet rs
     * @return int
     */
    public int print(PrinterIF printer, int nPrintMode, ResultSet rs) {
        int rc = 0;

        // Any mode other than 0, 1 or 2 returns 3000 and prints nothing.
        switch (nPrintMode) {
            case 0:
                rc = printTitle(printer);
                break;
            case 1:
                rc = printHeader(printer);
                break;
            case 2:
                rc = printRecord(printer, rs);
                break;
            default:
                rc = 3000;
                break;
        }
        return rc;
    }

    /**
     * @methodname printTitle
     * @param PrinterIF
     *            printer
     * @return int
     */

    protected int printTitle(PrinterIF printer) {
        int rc = 0;

        final char CH_NEW_LINE = '\n';
        Dept di = new Dept();
        StringBuffer sb = new StringBuffer();

        // The department line is added only when getDeptInfo returns 0, and the method returns 0
        // either way.
        rc = getDeptInfo(listInfo.hsDeptID, di);
        sb.append("심사대장(보고)").append(CH_NEW_LINE);
        if (rc == 0)
            sb.append("부서 : ").append(di.szNodeName).append(
                    CH_NEW_LINE);
        sb.append(CH_NEW_LINE);

        printer.print(sb.toString());

        di = null;
        sb = null;

        return 0;
    }

    /**
     * @methodname printHeader
     * @param PrinterIF
     *            printer
     * @return int
     */

    protected int printHeader(PrinterIF printer) {
        // Ten bold headings, in the order printRecord writes its ten items.
        printer.openRecord();
        printer.printItem("편철상태", PrinterIF.PRINT_OPT_BOLD);
        printer.printItem("심사번호", PrinterIF.PRINT_OPT_BOLD);
        printer.printItem("심사일자", PrinterIF.PRINT_OPT_BOLD);
        printer.printItem("요구부서", PrinterIF.PRINT_OPT_BOLD);
        printer.printItem("제목", PrinterIF.PRINT_OPT_BOLD);
        printer.printItem("결재자", PrinterIF.PRINT_OPT_BOLD);
        printer.printItem("회신일자", PrinterIF.PRINT_OPT_BOLD);
        printer.printItem("제출부대", PrinterIF.PRINT_OPT_BOLD);
        printer.printItem("종결부대", PrinterIF.PRINT_OPT_BOLD);
        printer.printItem("비고", PrinterIF.PRINT_OPT_BOLD);
        printer.closeRecord();
        return 0;
    }

    protected int printRecord(PrinterIF printer, ResultSet rs) {
        int rc = 0;

        if (null == exLedgerListObj) {
            exLedgerListObj = new ExamLedgerListObj();
        }

        // A failed conversion returns its code before openRecord, so no partial record is printed.
        if ((rc = RecordToInfo(rs, exLedgerListObj)) != 0) {
            return rc;
        }

        printer.openRecord();
        // The filing status is decoded from the approval's cDocRegStatus, and the examination date
        // is passed through formatDate; the other columns print field values as they are.
        printer.printItem(SymbolDecipher.decodeProcStatus(exLedgerListObj.approval.cDocRegStatus)); // 편철상태
        printer.printItem(exLedgerListObj.examdetailInfo.szExamNum); // 심사번호
        printer.printItem(formatDate(exLedgerListObj.examInfo.tExamDate.toString(1, 1))); // 심사일자
        printer.printItem(exLedgerListObj.listaddInfo.szField1); // 요구부서
        printer.printItem(exLedgerListObj.approval.szTitle); // 제목
        printer.printItem(exLedgerListObj.approval.szLastSignerName); // 결재자
        // The last four columns print the raw szAttribute4 to szAttribute7 strings with no date
        // formatting or decoding.
        printer.printItem(exLedgerListObj.examdetailInfo.szAttribute4); // 회신일자
        printer.printItem(exLedgerListObj.examdetailInfo.szAttribute5); // 제출부대
        printer.printItem(exLedgerListObj.examdetailInfo.szAttribute6); // 종결부대
        printer.printItem(exLedgerListObj.examdetailInfo.szAttribute7); // 비고
        printer.closeRecord();
        return rc;
    }
}
