/*
 * Builds SQL fragments for the non-abolished BIZUNIT rows of the department in listInfo.hsDeptID
 * and prints them as a nineteen-column table. A row qualifies if tmpflag is '1', or if tmpflag is
 * '2' and it matches a tams_tmp_biz_crt_rqst row with stts_cl '2' through dept_global. The ID
 * query selects distinct codes, and the object query fetches full rows for the codes in aKeyList,
 * sorted by unit code. printHeader and printRecord must emit the same cells in the same order.
 */
package com.hs.gw.service.pagemgr.dao.util;

import com.hs.gw.cabinet.bizunit.info.BizUnitInfo2;
import com.hs.gw.common.dao.util.DAOUtil;
import com.hs.gw.common.publish.PrinterIF;
import com.hs.gw.common.publish.decipher.SymbolDecipher;
import com.hs.gw.org.info.Dept;

import java.sql.ResultSet;
import java.util.List;

public class QueryBuilder9001 extends DefaultQueryBuilder {
    /**
     * Reused by printRecord across rows. fetchObject builds a new instance instead.
     */
    public BizUnitInfo2 bui = null;

    public int setCountHeader(int nSelMode, StringBuffer sbSql) {

        // A row with tmpflag '1' places no condition on b or c, so the three-table join repeats it
        // once for every b and c pair. DISTINCT counts each unit code once.
        sbSql.append(" SELECT ").append(HINT()).append(" COUNT( distinct bu.BIZUNITCD) ");

        return 0;
    }

    public int setIDHeader(int nSelMode, StringBuffer sbSql) {

        sbSql.append(" SELECT ").append(HINT()).append(" DISTINCT ").append("bu.BIZUNITCD ").append(" ");

        return 0;
    }

    public int setObjectHeader(int nSelMode, StringBuffer sbSql) {

        sbSql.append(" SELECT ").append(HINT()).append(" DISTINCT ").append(PageQueryUnitSet.COLUMNS_BIZUNIT2)
                .append(" ");

        return 0;
    }

    public int setIDDefaultBody(int nSelMode, StringBuffer sbSql, List aParam) {

        sbSql.append(" FROM \tBIZUNIT  bu, tams_tmp_biz_crt_rqst b, dept_global c ")
        
                .append(" WHERE \tbu.PROCDEPTID = ? ")
                .append(" and bu.abolitionflag <>'2' and  (bu.tmpflag = '1' or( bu.tmpflag = '2' and  substr(bu.procdeptid,12) = c.dept_id and c.dept_code = b.dept_cd and bu.bizunitcd = b.tmp_biz_cd and b.stts_cl = '2' ) )  ");
        aParam.add(listInfo.hsDeptID.toString());

        return 0;
    }

    public int setObjectBody(int nSelMode, StringBuffer sbSql, List aParam) {

        int nCntKeyList = aKeyList.size();

        sbSql.append(" FROM \tBIZUNIT  bu, tams_tmp_biz_crt_rqst b, dept_global c ")
                .append(" WHERE  \tbu.PROCDEPTID = ? ")
                
                .append(" and  bu.abolitionflag <>'2' and bu.BIZUNITCD in (")
                .append(DAOUtil.getInParamSQLString(nCntKeyList)).append(")")
                .append(" and ( bu.tmpflag = '1' or( bu.tmpflag = '2' and  substr(bu.procdeptid,12) = c.dept_id and c.dept_code = b.dept_cd and bu.bizunitcd = b.tmp_biz_cd and b.stts_cl = '2' ) )");
        // The department id is added first here because the PROCDEPTID placeholder comes before
        // the IN list in this SQL.
        aParam.add(listInfo.hsDeptID.toString());
        if (nCntKeyList > 0)
            aParam.addAll(aKeyList);

        return 0;
    }

    public int setDefaultTail(int nSelMode, StringBuffer sbSql) {

        
         // Rows are ordered by unit code.
         sbSql.append(" ORDER BY bu.BIZUNITCD ");

        return 0;
    }

    public Object fetchObject(ResultSet rs) {

        BizUnitInfo2 bui = new BizUnitInfo2();
        if (RecordToInfo(rs, bui) != 0)
            bui = null;
        return (bui);
    }

    protected int RecordToInfo(ResultSet rs, BizUnitInfo2 bui) {
        int rc = 0;

        // fieldIdx is reset so fetchBIZUNIT2 starts at the first column.
        fieldIdx.setValue(0);
        rc = fetchBIZUNIT2(rs, bui, fieldIdx);

        return rc;
    }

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

    protected int printTitle(PrinterIF printer) {
        int rc = 0;
        char CH_NEW_LINE = '\n';
        Dept di = new Dept();
        StringBuffer sb = new StringBuffer();
        rc = getDeptInfo(listInfo.hsDeptID, di);
        sb.append("단위업무코드").append(CH_NEW_LINE);
        if (rc == 0)
            sb.append("처리과 : ").append(di.szNodeName).append(CH_NEW_LINE);
        sb.append(CH_NEW_LINE);
        printer.print(sb.toString());
        di = null;
        sb = null;
        return 0;
    }

    /**
     * There are nineteen header cells, and printRecord prints nineteen values in this same order.
     */
    protected int printHeader(PrinterIF printer) {
        printer.openRecord();
        printer.printItem("단위업무코드", PrinterIF.PRINT_OPT_BOLD);
        printer.printItem("단위업무명", PrinterIF.PRINT_OPT_BOLD);
        printer.printItem("보존기간", PrinterIF.PRINT_OPT_BOLD);
        printer.printItem("보존방법", PrinterIF.PRINT_OPT_BOLD);
        printer.printItem("보존장소", PrinterIF.PRINT_OPT_BOLD);
        printer.printItem("비치기록물여부", PrinterIF.PRINT_OPT_BOLD);
        printer.printItem("비치이관연도", PrinterIF.PRINT_OPT_BOLD);
        printer.printItem("예상열람빈도", PrinterIF.PRINT_OPT_BOLD);
        printer.printItem("열람용도", PrinterIF.PRINT_OPT_BOLD);
        printer.printItem("담당자", PrinterIF.PRINT_OPT_BOLD);
        printer.printItem("업무구분", PrinterIF.PRINT_OPT_BOLD);
        printer.printItem("공개여부", PrinterIF.PRINT_OPT_BOLD);
        printer.printItem("전시처리", PrinterIF.PRINT_OPT_BOLD);
        printer.printItem("보존여부", PrinterIF.PRINT_OPT_BOLD);
        printer.printItem("관련법규", PrinterIF.PRINT_OPT_BOLD);
        printer.printItem("기록물철설명", PrinterIF.PRINT_OPT_BOLD);
        printer.printItem("배포파일경로", PrinterIF.PRINT_OPT_BOLD);
        printer.printItem("특수목록위치", PrinterIF.PRINT_OPT_BOLD);
        printer.printItem("특수목록", PrinterIF.PRINT_OPT_BOLD);
        printer.closeRecord();
        return 0;
    }

    protected int printRecord(PrinterIF printer, ResultSet rs) {
        int rc = 0;

        if (null == bui) {
            bui = new BizUnitInfo2();
        }
        if ((rc = RecordToInfo(rs, bui)) != 0) {
            return rc;
        }

        // The transfer year cell is filled only when fProvisionFlag is '1'. Otherwise an empty
        // cell is printed so later columns stay aligned.
        boolean bProvFlag = (bui.fProvisionFlag == '1');
        printer.openRecord();
        printer.printItem(bui.szBizUnitCD);
        printer.printItem(bui.szBizUnitName);
        printer.printItem(SymbolDecipher.decodeKeepingPeriod(bui.szKeepingPeriod));
        printer.printItem(SymbolDecipher.decodeKeepingMethod(bui.fKeepingMethod));
        printer.printItem(SymbolDecipher.decodeKeepingPlace(bui.fKeepingPlace));
        printer.printItem(SymbolDecipher.decodeProvisionFlag(bui.fProvisionFlag));
        printer.printItem((bProvFlag) ? bui.szProvisionTransTime : "");
        printer.printItem(SymbolDecipher.decodeExpectedReadFreq(bui.fExpectedReadFreq));
        printer.printItem(SymbolDecipher.decodeReadPropose(bui.fReadPropose));
        printer.printItem(bui.szChrgNm);
        printer.printItem(SymbolDecipher.decodeBizClFlag(bui.fBizCl));
        printer.printItem(SymbolDecipher.decodeOpenFlag(bui.fOpenFl));
        printer.printItem(SymbolDecipher.decodeWarMngClFlag(bui.fWarMngCl));
        printer.printItem(SymbolDecipher.decodePrsrvFlag(bui.fPrsrvFl));
        printer.printItem(bui.szRltnLaw);
        printer.printItem(bui.szBindDesc);
        printer.printItem(bui.szFilePath);

        printer.printItem(SymbolDecipher.decodeSpecialLoc(bui.fSpecialLoc));
        // The three keywords are combined into the single special-list cell.
        printer.printItem(SymbolDecipher.decodeSpecialList(bui.szKeyword1, bui.szKeyword2, bui.szKeyword3));

        printer.closeRecord();

        return rc;
    }

}
