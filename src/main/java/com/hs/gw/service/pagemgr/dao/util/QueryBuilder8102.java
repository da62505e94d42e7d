/*
 * Builds the FROM and WHERE part of a folder listing query that joins folder members to exam
 * detail, approval, exam and department rows, and prints that listing as a titled table of
 * convocation exam ledger entries. print picks the work by mode: 0 writes the title block, 1 the
 * bold column header, and 2 one data row read from the current ResultSet row. printHeader and
 * printRecord must keep the same thirteen columns in the same order, because each printItem call
 * fills the next column of the open record.
 */
package com.hs.gw.service.pagemgr.dao.util;

import com.hs.gw.common.publish.PrinterIF;
import com.hs.gw.common.publish.decipher.SymbolDecipher;
import com.hs.gw.org.info.Dept;
import com.hs.gw.service.pagemgr.info.ExamLedgerListObj;

import java.sql.ResultSet;
import java.util.List;

/**
 * class explain : 심사대장(소집) 쿼리빌더.
 *
 */
public class QueryBuilder8102 extends QueryBuilderApprvExamExDetail {

    /**
     * Row holder created on the first printRecord call and reused for every later row, so each row
     * is read into this one shared object.
     */
    ExamLedgerListObj exLedgerListObj;

    /**
     * id default body 생성
     * @param nSelMode
     * @param sbSql
     * @param aParam
     * @return
     */
    @Override
    public int setIDDefaultBody(int nSelMode, StringBuffer sbSql, List aParam) {
        // Joins five tables: folder members (fm) to exam details by FLDRMBRID = EXDETAILID, then
        // approval and exam by APPRID, and the department by the part of REQUESTDEPTID that starts
        // at character 12 and is at most 20 characters long.
        sbSql.append(" FROM  ").append(szTblName)
            .append(" fm, EXAMINERDETAIL exd, APPROVAL ai, EXAM ex, DEPT_GLOBAL dept ")
            .append(" WHERE fm.FLDRID = ? AND fm.FLDRMBRID = exd.EXDETAILID ")
            .append("\t AND exd.APPRID\t= ai.APPRID ")
            .append("   AND exd.APPRID = ex.APPRID ")
            .append("\t AND substr(ex.REQUESTDEPTID,12,20) = dept.DEPT_ID ");
        // Binds the single ? in this fragment; it is added before the time-range call so its place
        // in aParam matches the FLDRID placeholder, ahead of anything that call appends.
        aParam.add(listInfo.hsFldrID.toString());
        // Hands the same builder and parameter list to the base class to restrict fm.INDEXDATE
        // using the setting named by the 8100 search-period key; the method then always returns 0.
        setDefaultSearchTimeRange(sbSql, aParam, "fm.INDEXDATE", "jhoms.cabinet.8100.search_period");

        return 0;
    }

    /**
     * 출력
     * @param printer
     * @param nPrintMode
     * @param rs
     * @return
     */
    @Override
    public int print(PrinterIF printer, int nPrintMode, ResultSet rs) {
        int rc = 0;

        // Each known mode returns the code of the method it calls; any other mode returns 3000
        // without printing anything.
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
     * 타이틀출력 
     * @param printer
     * @return
     */
    protected int printTitle(PrinterIF printer) {
        int rc = 0;
        char CH_NEW_LINE = 10;
        Dept di = new Dept();
        StringBuffer sb = new StringBuffer();

        // A failed department lookup (non-zero rc) only drops the department line; the title still
        // prints and the method returns 0 either way.
        rc = getDeptInfo(listInfo.hsDeptID, di);
        sb.append("심사대장(소집)").append(CH_NEW_LINE);
        if (rc == 0) {
            sb.append("부서 : ").append(di.szNodeName).append(CH_NEW_LINE);
        }
        // The extra newline leaves a blank line between the title block and the table.
        sb.append(CH_NEW_LINE);

        printer.print(sb.toString());

        di = null;
        sb = null;

        return 0;
    }

    /** 
     * 해더출력 
     * @param printer
     * @return
     */
    protected int printHeader(PrinterIF printer) {
        // Bold column titles; their order defines the layout that printRecord must follow item for
        // item.
        printer.openRecord();

        printer.printItem("편철상태",PrinterIF.PRINT_OPT_BOLD);
        printer.printItem("심사번호",PrinterIF.PRINT_OPT_BOLD);
        printer.printItem("심사일자",PrinterIF.PRINT_OPT_BOLD);
        printer.printItem("요구부서",PrinterIF.PRINT_OPT_BOLD);
        printer.printItem("제목",PrinterIF.PRINT_OPT_BOLD);
        printer.printItem("결재자",PrinterIF.PRINT_OPT_BOLD);
        printer.printItem("소집부대",PrinterIF.PRINT_OPT_BOLD);
        printer.printItem("소집일자",PrinterIF.PRINT_OPT_BOLD);
        printer.printItem("소집요일",PrinterIF.PRINT_OPT_BOLD);
        printer.printItem("소집인원",PrinterIF.PRINT_OPT_BOLD);
        printer.printItem("소집목적",PrinterIF.PRINT_OPT_BOLD);
        printer.printItem("연간계획",PrinterIF.PRINT_OPT_BOLD);
        printer.printItem("비고",PrinterIF.PRINT_OPT_BOLD);

        printer.closeRecord();

        return 0;
    }

    /** 
     * 레코드 출력 
     * @param printer
     * @param rs
     * @return
     */
    protected int printRecord(PrinterIF printer, ResultSet rs) {
        int rc = 0;

        if (null == exLedgerListObj) {
            exLedgerListObj = new ExamLedgerListObj();
        }

        // A non-zero result from reading the row is returned before openRecord, so nothing is
        // printed for that row.
        if ((rc = RecordToInfo(rs, exLedgerListObj)) != 0) {
            return rc;
        }

        printer.openRecord();

        // The status column is the approval's registration status decoded to text, and the date
        // column is formatted from tExamDate.
        printer.printItem(SymbolDecipher.decodeProcStatus(exLedgerListObj.approval.cDocRegStatus));
        printer.printItem(exLedgerListObj.examdetailInfo.szExamNum);
		printer.printItem(formatDate(exLedgerListObj.examInfo.tExamDate.toString(1, 1)));
        // The requesting department column comes from listaddInfo.szField1, not from the
        // DEPT_GLOBAL join.
        printer.printItem(exLedgerListObj.listaddInfo.szField1);
        printer.printItem(exLedgerListObj.approval.szTitle);
        printer.printItem(exLedgerListObj.approval.szLastSignerName);
        // The remaining columns take exam detail attributes 3, 4, 9, 5, 7, 11 and 8, in that
        // order, to line up with the convocation headers.
        printer.printItem(exLedgerListObj.examdetailInfo.szAttribute3);
        printer.printItem(exLedgerListObj.examdetailInfo.szAttribute4);
        printer.printItem(exLedgerListObj.examdetailInfo.szAttribute9);
        printer.printItem(exLedgerListObj.examdetailInfo.szAttribute5);
        printer.printItem(exLedgerListObj.examdetailInfo.szAttribute7);
        printer.printItem(exLedgerListObj.examdetailInfo.szAttribute11);
        printer.printItem(exLedgerListObj.examdetailInfo.szAttribute8);
        printer.closeRecord();

        return rc;
    }
}
