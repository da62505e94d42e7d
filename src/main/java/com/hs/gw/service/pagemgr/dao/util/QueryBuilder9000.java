/*
 * Builds the SQL fragments that list the BIZUNIT rows of the department in listInfo.hsDeptID, and
 * prints those rows as a five-column table. The ID header and body select unit codes, and the
 * object header and body fetch full rows for the codes in aKeyList. The tail sorts by open date,
 * newest first. Bind parameters are added in the same order as the placeholders they fill.
 */
package com.hs.gw.service.pagemgr.dao.util;

import com.hs.gw.cabinet.bizunit.info.BizUnitInfo;
import com.hs.gw.common.dao.util.DAOUtil;
import com.hs.gw.common.publish.PrinterIF;
import com.hs.gw.common.publish.decipher.SymbolDecipher;
import com.hs.gw.org.info.Dept;

import java.sql.ResultSet;
import java.util.List;

public class QueryBuilder9000 extends DefaultQueryBuilder {
    /**
     * Reused by printRecord across rows. fetchObject builds a new instance instead.
     */
    public BizUnitInfo bui = null;

    public int setCountHeader(int nSelMode, StringBuffer sbSql) {

        sbSql.append(" SELECT ").append(HINT()).append(" COUNT(bu.BIZUNITCD) ");

        return 0;
    }

    public int setIDHeader(int nSelMode, StringBuffer sbSql) {

        sbSql.append(" SELECT ").append(HINT()).append("bu.BIZUNITCD ").append(" ");

        return 0;
    }

    public int setObjectHeader(int nSelMode, StringBuffer sbSql) {

        sbSql.append(" SELECT ").append(HINT()).append(PageQueryUnitSet.COLUMNS_BIZUNIT).append(" ");

        return 0;
    }

    public int setIDDefaultBody(int nSelMode, StringBuffer sbSql, List aParam) {

        sbSql.append(" FROM \tBIZUNIT  bu ").append(" WHERE \tbu.PROCDEPTID = ? ");
        // The department id is bound as its string form to the single placeholder.
        aParam.add(listInfo.hsDeptID.toString());

        return 0;
    }

    public int setObjectBody(int nSelMode, StringBuffer sbSql, List aParam) {

        // The IN list gets one placeholder per key. The keys are added before the department id
        // because the IN clause comes before PROCDEPTID in the SQL.
        int nCntKeyList = aKeyList.size();
        sbSql.append(" FROM\t\tBIZUNIT  bu ").append(" WHERE  \tbu.BIZUNITCD in (")
                .append(DAOUtil.getInParamSQLString(nCntKeyList)).append(")").append("   AND \tbu.PROCDEPTID = ? ");

        if (nCntKeyList > 0)
            aParam.addAll(aKeyList);

        aParam.add(listInfo.hsDeptID.toString());

        return 0;
    }

    public int setDefaultTail(int nSelMode, StringBuffer sbSql) {

        sbSql.append(" ORDER BY bu.BIZOPENDATE desc ");

        return 0;
    }

    /**
     * Returns a new BizUnitInfo, or null when RecordToInfo reports a non-zero code.
     */
    public Object fetchObject(ResultSet rs) {

        BizUnitInfo bui = new BizUnitInfo();
        if (RecordToInfo(rs, bui) != 0)
            bui = null;
        return (bui);
    }

    protected int RecordToInfo(ResultSet rs, BizUnitInfo bui) {
        int rc = 0;

        // fieldIdx is reset to 0 so fetchBIZUNIT reads from the first selected column for each
        // row.
        fieldIdx.setValue(0);
        rc = fetchBIZUNIT(rs, bui, fieldIdx);

        return rc;
    }

    /**
     * Mode 0 prints the title, 1 the header and 2 a record. Any other mode returns 3000.
     */
    public int print(PrinterIF printer, int nPrintMode, ResultSet rs) {
        int rc = 0;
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
     * The title line is fixed, and the department line appears only when getDeptInfo returns 0.
     * The method always returns 0.
     */
    protected int printTitle(PrinterIF printer) {
        int rc = 0;
        char CH_NEW_LINE = '\n';
        Dept di = new Dept();
        StringBuffer sb = new StringBuffer();
        rc = getDeptInfo(listInfo.hsDeptID, di);
        sb.append("단위업무코드").append(CH_NEW_LINE);
        if (rc == 0)
            sb.append("부서 : ").append(di.szNodeName).append(CH_NEW_LINE);
        sb.append(CH_NEW_LINE);
        printer.print(sb.toString());
        di = null;
        sb = null;
        return 0;
    }

    protected int printHeader(PrinterIF printer) {
        printer.openRecord();
        printer.printItem("단위업무코드", PrinterIF.PRINT_OPT_BOLD);
        printer.printItem("단위업무명", PrinterIF.PRINT_OPT_BOLD);
        printer.printItem("보존기간", PrinterIF.PRINT_OPT_BOLD);
        printer.printItem("보존방법", PrinterIF.PRINT_OPT_BOLD);
        printer.printItem("보존장소", PrinterIF.PRINT_OPT_BOLD);
        printer.closeRecord();
        return 0;
    }

    /**
     * Prints five cells in the header's order. The retention code fields are turned into display
     * text by SymbolDecipher.
     */
    protected int printRecord(PrinterIF printer, ResultSet rs) {
        int rc = 0;

        if (null == bui) {
            bui = new BizUnitInfo();
        }
        if ((rc = RecordToInfo(rs, bui)) != 0) {
            return rc;
        }

        boolean bProvFlag = (bui.fProvisionFlag == '1');
        printer.openRecord();
        printer.printItem(bui.szBizUnitCD);
        printer.printItem(bui.szBizUnitName);
        printer.printItem(SymbolDecipher.decodeKeepingPeriod(bui.szKeepingPeriod));
        printer.printItem(SymbolDecipher.decodeKeepingMethod(bui.fKeepingMethod));
        printer.printItem(SymbolDecipher.decodeKeepingPlace(bui.fKeepingPlace));
        printer.closeRecord();

        return rc;
    }

}
