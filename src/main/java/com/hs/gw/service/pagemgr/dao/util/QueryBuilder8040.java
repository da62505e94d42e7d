/*
 * Lists approval documents held as members of folders and prints them as a register. The member
 * rows come from the table named by szTblName (alias fm), joined to APPROVAL. setIDDefaultBody
 * either lists one folder's members, with a default time window on fm.INDEXDATE when no extra
 * condition is given, or lists members of all the department's folders with APPLID '8010'.
 * setObjectBody loads APPROVAL rows for the IDs in aKeyList, and print renders the title, the
 * header or one row by mode, reusing aiRec for each row.
 */
package com.hs.gw.service.pagemgr.dao.util;

import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.common.dao.util.DAOUtil;
import com.hs.gw.common.publish.PrinterIF;
import com.hs.gw.common.publish.decipher.SymbolDecipher;
import com.hs.gw.org.info.Dept;

import java.sql.ResultSet;
import java.util.List;

public class QueryBuilder8040 extends QueryBuilderApproval {
	
	/**
	 * Row buffer for printRecord, created on first use and reused for every printed row.
	 */
	protected ApprovalInfo aiRec = null;
    
	public QueryBuilder8040() {
		super();
	}

	public int setIDDefaultBody(int nSelMode, StringBuffer sbSql, List aParam) {
		// A folder ID counts only when it is non-null and not a null ID; otherwise the
		// department's folders are listed.
		if(listInfo.hsFldrID != null && !listInfo.hsFldrID.isNullID()){
		    sbSql.append(" FROM ")
		            .append(szTblName)
		            .append(" fm, APPROVAL ai ")
		            .append(" WHERE fm.FLDRID = ? and fm.FLDRMBRID = ai.APPRID ");
	        // The folder ID is bound before setUserDeptIDDefaultQuery adds its own values,
	        // matching the order of the ? marks.
	        aParam.add(listInfo.hsFldrID.toString());
		    setUserDeptIDDefaultQuery(nSelMode, sbSql, aParam);
		    // The default search window, read from the given setting key, is applied only when
		    // szSQLCond is null or blank; the department branch below never adds it.
		    if(listInfo.szSQLCond == null || listInfo.szSQLCond.trim().length() == 0)
		    	setDefaultSearchTimeRange(sbSql, aParam, "fm.INDEXDATE", "jhoms.cabinet.8040.search_period");		        
		} else {
	        sbSql.append(" FROM  FOLDER f, ")
	                .append(szTblName)
	                .append(" fm, APPROVAL ai ")
	                .append(" WHERE f.OWNERID = ? AND f.APPLID = '8010'")
	                .append("  AND  fm.FLDRID = f.FLDRID AND fm.FLDRMBRID = ai.APPRID ");
	        // Binds the department ID for f.OWNERID; the APPLID value is written into the SQL text
	        // rather than bound.
	        aParam.add(listInfo.hsDeptID.toString());
	        setUserDeptIDDefaultQuery(nSelMode, sbSql, aParam);
		}
		return 0;
	}

	public int setObjectBody(int nSelMode, StringBuffer sbSql, List aParam) {
		// DAOUtil.getInParamSQLString writes one placeholder per key, and the keys are bound only
		// when the list is non-empty.
		int nCntKeyList = aKeyList.size();
        sbSql.append(" FROM  APPROVAL  ai ")
                .append(" WHERE ai.APPRID IN (")
                .append(DAOUtil.getInParamSQLString(nCntKeyList)).append(") ");
        if (nCntKeyList > 0) {
            aParam.addAll(aKeyList);
        }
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

    /**
     * Adds the department line only when getDeptInfo returns 0, and returns 0 either way.
     */
    protected int printTitle(PrinterIF printer) {
        int     rc = 0;
		char    CH_NEW_LINE = '\n';
        Dept        di = new Dept();
		StringBuffer sb = new StringBuffer();
        rc = getDeptInfo(listInfo.hsDeptID, di);
		sb.append("비공식 문서").append(CH_NEW_LINE);
		if (rc == 0) {
        	sb.append("부서 : ").append(di.szNodeName).append(CH_NEW_LINE);
        }
		sb.append(CH_NEW_LINE);
		printer.print(sb.toString());
    	di = null; sb = null;
		return 0;
	}

	/**
	 * Thirteen bold header cells whose order must match the items printRecord writes.
	 */
	protected int printHeader(PrinterIF printer) {
        printer.openRecord();
      	printer.printItem("편철상태", PrinterIF.PRINT_OPT_BOLD);
        printer.printItem("등록구분", PrinterIF.PRINT_OPT_BOLD);
        printer.printItem("등록일자", PrinterIF.PRINT_OPT_BOLD);
		printer.printItem("첨부번호", PrinterIF.PRINT_OPT_BOLD);
        printer.printItem("제목", PrinterIF.PRINT_OPT_BOLD);
      	printer.printItem("쪽수", PrinterIF.PRINT_OPT_BOLD);
		printer.printItem("결재권자", PrinterIF.PRINT_OPT_BOLD);
		printer.printItem("기안자(담당자)", PrinterIF.PRINT_OPT_BOLD);
		printer.printItem("시행일자", PrinterIF.PRINT_OPT_BOLD);
		printer.printItem("전자기록물여부", PrinterIF.PRINT_OPT_BOLD);
		printer.printItem("특수기록물", PrinterIF.PRINT_OPT_BOLD);
		printer.printItem("공개여부", PrinterIF.PRINT_OPT_BOLD);
		printer.printItem("공개제한부분표시", PrinterIF.PRINT_OPT_BOLD);
        printer.closeRecord();
    	return 0;
    }

	/**
	 * Returns the RecordToInfo error before opening a record, so a failed row prints nothing.
	 */
	protected int printRecord(PrinterIF printer, ResultSet rs) {
    	int rc = 0;
		if(null == aiRec)
			aiRec = new ApprovalInfo();
    	if ((rc = RecordToInfo(rs, aiRec)) != 0) {
    		return rc;
    	}
        printer.openRecord();
        printer.printItem(SymbolDecipher.decodeProcStatus(aiRec.cDocRegStatus));
		printer.printItem(SymbolDecipher.decodeDocRegStatus(aiRec.cRegClass));
		printer.printItem(formatDate(aiRec.tApprovalDate.toString(1, 1)));
		printer.printItem(aiRec.uwDetachedDocNo);
		printer.printItem(aiRec.szTitle);
		printer.printItem(aiRec.ulPageCnt);
		printer.printItem(aiRec.szLastSignerName);
		printer.printItem(aiRec.szDrafterName);
		printer.printItem(formatDate(aiRec.tEnforceDate.toString(1, 1)));
		printer.printItem(SymbolDecipher.decodeByteFlag(aiRec.cElectronicDocFlag));
		printer.printItem(SymbolDecipher.decodeSpecialDoc(aiRec.szSpecialDoc));
		printer.printItem(SymbolDecipher.decodePublication(aiRec.cPublication));
		printer.printItem(aiRec.szPublicRestric);
       	printer.closeRecord();
    	return rc;
    }
}
