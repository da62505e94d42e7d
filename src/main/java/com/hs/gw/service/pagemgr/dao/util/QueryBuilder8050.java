/*
 * Lists approval documents that are members of one folder and prints them as a seven-column
 * register titled 협조대장. The member rows come from the table named by szTblName, joined to
 * APPROVAL. setIDDefaultBody binds the folder ID and adds the conditions from
 * setUserDeptIDDefaultQuery. It also adds a default time window on fm.INDEXDATE, but only for a
 * real folder ID with no extra SQL condition. print dispatches by mode and reuses aiRec for each
 * row.
 */
package com.hs.gw.service.pagemgr.dao.util;

import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.common.publish.PrinterIF;
import com.hs.gw.common.publish.decipher.SymbolDecipher;
import com.hs.gw.org.info.Dept;

import java.sql.ResultSet;
import java.util.List;

public class QueryBuilder8050 extends QueryBuilderApproval {
	/**
	 * Row buffer, created on first use and reused across printRecord calls.
	 */
	protected ApprovalInfo aiRec = null;
	public QueryBuilder8050() {
		super();
	}
	public int setIDDefaultBody(int nSelMode, StringBuffer sbSql, List aParam) {
	    sbSql.append(" FROM ")
	            .append(szTblName)
	            .append(" fm, APPROVAL ai ")
	            .append(" WHERE fm.FLDRID = ? AND fm.FLDRMBRID = ai.APPRID ");
		// Bound before the values that setUserDeptIDDefaultQuery adds, matching the order of the ?
		// marks.
		aParam.add(listInfo.hsFldrID.toString());
	    setUserDeptIDDefaultQuery(nSelMode, sbSql, aParam);
	    // The default window applies only when the folder ID is non-null, is not a null ID, and
	    // szSQLCond is null or blank.
	    if(listInfo.hsFldrID != null && !listInfo.hsFldrID.isNullID() && 
	            (listInfo.szSQLCond == null || listInfo.szSQLCond.trim().length() == 0))
			setDefaultSearchTimeRange(sbSql, aParam, "fm.INDEXDATE", "jhoms.cabinet.8050.search_period");		        
		return 0;
	}
    /**
     * Mode 0 prints the title, 1 the header and 2 one row; other modes return 3000.
     */
    public int print(PrinterIF printer, int nPrintMode, ResultSet rs) {
    	int rc = 0;
    	switch(nPrintMode) {
    		case 0: 	rc = printTitle(printer);    break;
			case 1:  rc = printHeader(printer);   break;
			case 2:	rc = printRecord(printer, rs); break;
			default:
				rc = 3000;
    	}
    	return rc;
    }
    protected int printTitle(PrinterIF printer) {
        int     rc = 0;
		char    CH_NEW_LINE = '\n';
        Dept        di = new Dept();
		StringBuffer sb = new StringBuffer();
        // The department line is added only when getDeptInfo returns 0, and the method returns 0
        // either way.
        rc = getDeptInfo(listInfo.hsDeptID, di);
		sb.append("협조대장").append(CH_NEW_LINE);
		if (rc == 0) {
        	sb.append("부서 : ").append(di.szNodeName).append(CH_NEW_LINE);
        }
		sb.append(CH_NEW_LINE);
		printer.print(sb.toString());
    	di = null; sb = null;
		return 0;
	}
	/**
	 * Seven bold header cells, in the same order as the items printRecord writes.
	 */
	protected int printHeader(PrinterIF printer) {
        printer.openRecord();
		printer.printItem("문서종류", PrinterIF.PRINT_OPT_BOLD);
      	printer.printItem("문서번호", PrinterIF.PRINT_OPT_BOLD);
        printer.printItem("제목", PrinterIF.PRINT_OPT_BOLD);
		printer.printItem("기안부서", PrinterIF.PRINT_OPT_BOLD);
		printer.printItem("접수자", PrinterIF.PRINT_OPT_BOLD);
		printer.printItem("접수일시", PrinterIF.PRINT_OPT_BOLD);
		printer.printItem("접수완료일시", PrinterIF.PRINT_OPT_BOLD);
        printer.closeRecord();
    	return 0;
    }
	/**
	 * Stops with the RecordToInfo code before opening a record, so a failed row prints nothing.
	 */
	protected int printRecord(PrinterIF printer, ResultSet rs) {
    	int rc = 0;
		if(null == aiRec)
			aiRec = new ApprovalInfo();
    	if ((rc = RecordToInfo(rs, aiRec)) != 0) {
    		return rc;
    	}
        printer.openRecord();
        printer.printItem(SymbolDecipher.decodeApprovalTypeDocument(aiRec.ulApprovalType));
		printer.printItem(aiRec.szDocRegNo);
		printer.printItem(aiRec.szTitle);
		printer.printItem(aiRec.szOrgDraftDeptName);
		printer.printItem(aiRec.szDrafterName);
		printer.printItem(formatDate(aiRec.tDraftDate.toString(3, 1)));
		printer.printItem(formatDate(aiRec.tApprovalDate.toString(3, 1)));
       	printer.closeRecord();
    	return rc;
    }
}
