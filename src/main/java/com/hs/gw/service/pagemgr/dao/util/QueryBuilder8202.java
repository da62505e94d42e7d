/*
 * Same folder-to-exam join as the other 82xx builders, plus printing through a PrinterIF. print
 * picks printTitle, printHeader or printRecord by mode number. printRecord fills the shared
 * exLedgerListObj from the ResultSet through RecordToInfo and writes eleven cells matching the
 * eleven bold headers from printHeader.
 */
package com.hs.gw.service.pagemgr.dao.util;

import com.hs.gw.common.publish.PrinterIF;
import com.hs.gw.common.publish.decipher.SymbolDecipher;
import com.hs.gw.org.info.Dept;
import com.hs.gw.service.pagemgr.info.ExamLedgerListObj;

import java.sql.ResultSet;
import java.util.List;

/**
 * FLDR 테이블과 EXAM 테이블을 연결하는 기능 지원 
 */ 
public class QueryBuilder8202 extends QueryBuilderApprvExamExDetail {
	/**
	 * Created on the first printRecord call and reused for every later row.
	 */
	ExamLedgerListObj exLedgerListObj;

	
	public int setIDDefaultBody (int nSelMode, StringBuffer sbSql, List aParam) {	
		
		// Fragments start with whitespace so they never run together. The one ? is the folder ID,
		// and substr(REQUESTDEPTID,12,20) compares positions 12 to 31 with DEPT_ID.
		sbSql.append(" FROM  ").append(szTblName)
				 .append(" fm, EXAMINERDETAIL exd, APPROVAL ai, EXAM ex, DEPT_GLOBAL dept ")
				 .append(" WHERE fm.FLDRID = ? AND fm.FLDRMBRID = exd.EXDETAILID ")
				 .append("\t AND exd.APPRID\t= ai.APPRID ") 
				 .append("   AND exd.APPRID = ex.APPRID ")
				 .append("\t AND substr(ex.REQUESTDEPTID,12,20) = dept.DEPT_ID ");
		// The folder ID is added before the time-range call, so it matches the first placeholder
		// and any values that call appends come after it.
		aParam.add(listInfo.hsFldrID.toString());
		
		/* --------------------------
		 * 인덱스 날짜 적용 
		 */
		setDefaultSearchTimeRange(sbSql, aParam, "fm.INDEXDATE", "jhoms.cabinet.8200.search_period");
		     
		return 0;
	}
	
	
	public int print(PrinterIF printer, int nPrintMode, ResultSet rs) {
		int rc = 0;
		
		// Modes 0 and 1 ignore rs. Any other unlisted mode returns 3000 without printing.
		switch(nPrintMode){
			case 0:
				rc = this.printTitle(printer);
				break;		
				
			case 1:
				rc = this.printHeader(printer);
				break;
				
			case 2:
				rc = this.printRecord(printer, rs); 
				break;
				
			default:
				rc = 3000;		
				break;
		}
		
		return rc;
	}
	
	/**
	 * 프린트 타이틀 처리  
	 */
	protected int printTitle(PrinterIF printer){
		int rc = 0;
		final char CH_NEW_LINE = '\n';
		Dept di = new Dept();
		StringBuffer sb = new  StringBuffer();
		
		rc = getDeptInfo(listInfo.hsDeptID, di);
		
		/**
		 * 심사대장(지침)
		 */
		sb.append("심사대장(지침)").append(CH_NEW_LINE);
		// The department line appears only when getDeptInfo returns 0, yet the method returns 0 in
		// both cases, so a failed lookup just drops that line.
		if(rc == 0){
			sb.append("부서 : ").append(di.szNodeName).append(CH_NEW_LINE);
		}
		
		sb.append(CH_NEW_LINE);
		printer.print(sb.toString());
		
		di = null;
		sb = null;
		
		return 0;
	}	
	
	/**
	 * 프린트 해더 처리 
	 */
	protected int printHeader(PrinterIF printer){
		printer.openRecord(); 
		printer.printItem("편철상태", PrinterIF.PRINT_OPT_BOLD);
		printer.printItem("심사번호", PrinterIF.PRINT_OPT_BOLD);
		printer.printItem("심사일자", PrinterIF.PRINT_OPT_BOLD);
		printer.printItem("요구부서", PrinterIF.PRINT_OPT_BOLD);
		printer.printItem("제목",     PrinterIF.PRINT_OPT_BOLD);
		printer.printItem("결재자",   PrinterIF.PRINT_OPT_BOLD);
		printer.printItem("배부부대", PrinterIF.PRINT_OPT_BOLD);
		printer.printItem("종결부대", PrinterIF.PRINT_OPT_BOLD);
		printer.printItem("보존일자", PrinterIF.PRINT_OPT_BOLD);
		printer.printItem("담당자",   PrinterIF.PRINT_OPT_BOLD);
		printer.printItem("비고",     PrinterIF.PRINT_OPT_BOLD);
		printer.closeRecord(); 
		
		return 0;
	}
	
	/**
	 * 프린트 요약정보 1 라인 
	 */
	protected int printRecord(PrinterIF printer, ResultSet rs){
		int rc = 0;
		if(null == exLedgerListObj){
			exLedgerListObj = new ExamLedgerListObj();
		}
		
		/**
		 * 정보 변환 처리 
		 */
		rc = RecordToInfo(rs, exLedgerListObj);
		// A RecordToInfo failure code is returned before openRecord, so no partial row is printed.
		if(rc != 0){
			return rc;
		}
	
		printer.openRecord(); 
		// The cells must stay in step with printHeader's order. The attribute fields print as 8,
		// 5, 9, 7, 6, which differs from the 8201 layout.
		printer.printItem(SymbolDecipher.decodeProcStatus(exLedgerListObj.approval.cDocRegStatus) );		
		printer.printItem(exLedgerListObj.examdetailInfo.szExamNum );
		printer.printItem(formatDate(exLedgerListObj.examInfo.tExamDate.toString(1, 1)));
		printer.printItem(exLedgerListObj.listaddInfo.szField1);
		printer.printItem(exLedgerListObj.approval.szTitle);
		printer.printItem(exLedgerListObj.approval.szLastSignerName);
		printer.printItem(exLedgerListObj.examdetailInfo.szAttribute8);
		printer.printItem(exLedgerListObj.examdetailInfo.szAttribute5);
		printer.printItem(exLedgerListObj.examdetailInfo.szAttribute9);		
		printer.printItem(exLedgerListObj.examdetailInfo.szAttribute7);
		printer.printItem(exLedgerListObj.examdetailInfo.szAttribute6);
		printer.closeRecord();  				
		
		return rc;
	}

}
