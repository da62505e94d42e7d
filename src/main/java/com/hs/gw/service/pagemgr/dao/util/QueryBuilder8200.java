/*
 * Builds the folder listing query for agreement documents over the same five-table exam join and
 * prints it as a five-column table with a title and the department name. print chooses the output
 * by mode: 0 for the title, 1 for the bold header, 2 for one row read from the ResultSet into a
 * reused ExamLedgerListObj. getDeptByDeptID separately fetches a department through the org DAO.
 */
package com.hs.gw.service.pagemgr.dao.util;

import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.common.publish.PrinterIF;
import com.hs.gw.common.publish.decipher.SymbolDecipher;
import com.hs.gw.org.dao.OrgFindDAOIF;
import com.hs.gw.org.info.Dept;
import com.hs.gw.service.pagemgr.info.ExamLedgerListObj;
import com.hs.gw.service.tmanager.TManagerFactory;
import com.hs.gw.service.tmanager.TManagerIF;

import java.sql.ResultSet;
import java.util.List;

/**
 * class explain : 합의문서 쿼리빌더.
 *
 */
public class QueryBuilder8200 extends QueryBuilderApprvExamExDetail {
    /**
     * Reused row holder, created on the first printed row.
     */
    protected ExamLedgerListObj examLedgerListObj;

    /**
     * Same join as the ledger builders, but the date range comes from the 8200 search-period key
     * instead of the 8100 one.
     */
    @Override
    public int setIDDefaultBody(int nSelMode, StringBuffer sbSql, List aParam) {
        sbSql.append(" FROM  ").append(szTblName)
            .append(" fm, EXAMINERDETAIL exd, APPROVAL ai, EXAM ex, DEPT_GLOBAL dept ")
            .append(" WHERE fm.FLDRID = ? AND fm.FLDRMBRID = exd.EXDETAILID ")
            .append("\t AND exd.APPRID\t= ai.APPRID ")
            .append("   AND exd.APPRID = ex.APPRID ")
            .append("\t AND substr(ex.REQUESTDEPTID,12,20) = dept.DEPT_ID ");
        // Added before the range call so the folder ID binds to the FLDRID placeholder first.
        aParam.add(listInfo.hsFldrID.toString());
        setDefaultSearchTimeRange(sbSql, aParam, "fm.INDEXDATE", "jhoms.cabinet.8200.search_period");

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

        // Unknown modes return 3000 and print nothing; known modes return their method's code.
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

        // When the department lookup fails, the department line is left out, but the title prints
        // and 0 is returned.
        rc = getDeptInfo(listInfo.hsDeptID, di);

        sb.append("합의문서").append(CH_NEW_LINE);

        if (rc == 0) {
            sb.append("부서 : ").append(di.szNodeName).append(CH_NEW_LINE);
        }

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
        printer.openRecord();

        // Five bold titles; printRecord must print exactly five items in this same order.
        printer.printItem("상태", PrinterIF.PRINT_OPT_BOLD);
        printer.printItem("제목", PrinterIF.PRINT_OPT_BOLD);
        printer.printItem("등록번호", PrinterIF.PRINT_OPT_BOLD);
        printer.printItem("기안자(담당자)", PrinterIF.PRINT_OPT_BOLD);
        printer.printItem("등록일자", PrinterIF.PRINT_OPT_BOLD);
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

        if (null == examLedgerListObj) {
            examLedgerListObj = new ExamLedgerListObj();
        }

        // A read failure returns its code before any record is opened, so a bad row leaves no
        // partial output.
        if ((rc = RecordToInfo(rs, examLedgerListObj)) != 0) {
            return rc;
        }

        printer.openRecord();

        // The first column shows the decoded approval type, not the registration status that the
        // ledger builders show.
        printer.printItem(SymbolDecipher.decodeApprovalTypeDocument(examLedgerListObj.approval.ulApprovalType));
        printer.printItem(examLedgerListObj.approval.szTitle);
        printer.printItem(examLedgerListObj.approval.szDocRegNo);
        printer.printItem(examLedgerListObj.examdetailInfo.szSignerName);
        // The registration date is tExamDate formatted with toString(3, 1), different arguments
        // from the ledger builders' (1, 1).
        printer.printItem(formatDate(examLedgerListObj.examInfo.tExamDate.toString(3, 1)));

        printer.closeRecord();

        return rc;
    }

    /**
     * Fetches a department with a transaction manager from TManagerFactory and the org DAO, and
     * returns the Dept it filled. The result code of getDept stays local, so the caller gets the
     * Dept object whether or not it was filled, or null if an exception is thrown before it is
     * created.
     */
    protected Dept getDeptByDeptID(HS_ID deptID) {
        int rc = 0;
        TManagerIF tm = null;
        OrgFindDAOIF orgDao = null;
        Dept dept = null;

        try {
            tm = TManagerFactory.getInstance();
            orgDao = DAOFactory.getDAOFactory().getOrgFindDAO();
            dept = new Dept();
            rc = orgDao.getDept(tm, deptID, dept);

        } catch (Exception e) {
            // The exception is logged with its message only and not rethrown; rc is set to 3000
            // but is not returned.
            logger.error(new StringBuffer().append("[DsaImpl] OnGetDeptByID error : ").append(e.getMessage()).toString());
            rc = 3000;
        } finally {
            tm = null;
            orgDao = null;
        }

        return dept;
    }
}
