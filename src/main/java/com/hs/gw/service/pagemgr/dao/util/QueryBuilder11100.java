/*
 * Prints a document-box register in three steps chosen by the print mode: a title block, one bold
 * header row, and one row per fetched record. The header step reads a column list from the jhoms
 * properties file into liColumList and iColumSize. The record step reuses those two fields, so the
 * header must be printed before any records for the configured columns to apply.
 */
package com.hs.gw.service.pagemgr.dao.util;

import com.hs.frmwk.util.PropUtils;
import com.hs.gw.common.publish.PrinterIF;
import com.hs.gw.importer.info.DocBoxInfo;
import com.hs.gw.org.info.Dept;

import java.sql.ResultSet;
import java.util.ArrayList;

public class QueryBuilder11100 extends QueryBuilderDocBox {

	/**
	 * Column names chosen in printHeader, in print order, and read again by printRecord for every
	 * row.
	 */
	protected ArrayList liColumList;
	/**
	 * Count of configured columns. It stays 0 until printHeader runs, or when none are configured,
	 * and 0 selects the fixed seven-column layout in both print steps.
	 */
	protected int iColumSize;

	/**
	 * Modes 0, 1 and 2 print the title, the header and one record. Any other mode prints nothing
	 * and returns 3000.
	 */
	public int print(PrinterIF printer, int nPrintMode, ResultSet rs, int index) {
		int		rc = 0;
	    switch(nPrintMode) {
	    	case 0:		rc = printTitle(printer); break;
	    	case 1:		rc = printHeader(printer); break;
	    	case 2:		rc = printRecord(printer, rs, index); break;
	    	default:
	    		rc = 3000;
	    		break;
	    }
		return rc;
	}

	protected int printTitle(PrinterIF printer) {
		int   rc = 0;

		final char    CH_NEW_LINE = '\n';
		Dept        di = new Dept();
		StringBuffer  sb = new StringBuffer();

		// A nonzero lookup result leaves out only the department line. The title and the trailing
		// blank line still print, and the method returns 0.
		rc = getDeptInfo(listInfo.hsDeptID, di);

		sb.append("접수대장").append(CH_NEW_LINE);
		if (rc == 0) {
			sb.append("부서 : ").append(di.szNodeName).append(CH_NEW_LINE);
		}
		sb.append(CH_NEW_LINE);

		printer.print(sb.toString());
		
		di = null;
		sb = null;

		return 0;
	}

	protected int printHeader(PrinterIF printer) {
		int			i;
		String	szColumName;
		String	szShowColum;
		
		PropUtils	jhomsProp = new PropUtils("${phoenix.home}/conf/jhoms.properties");
		
		// Passing null as the source charset makes encode use its ISO-8859-1 default.
		szShowColum = encode(null,jhomsProp.getProperty("jhoms.cabinet.old_ledger_recv_list"));
		
		liColumList = new ArrayList();
		
		// The return value of setColumArrayList is used as the number of entries to read from
		// liColumList.
		iColumSize	= setColumArrayList(szShowColum,liColumList);
		
		
		printer.openRecord();
		
		if (iColumSize > 0) {
			
			// A name matching none of the seven labels prints nothing here, and printRecord skips
			// it the same way, so header and row cells stay aligned. A repeated name prints twice
			// in both.
			for(i=0;i<iColumSize;i++) {
				szColumName = (String)liColumList.get(i);
				if(szColumName.equals("일련번호")) {
					printer.printItem("일련번호", PrinterIF.PRINT_OPT_BOLD);
				}
				else if(szColumName.equals("제목")) {
					printer.printItem("제목", PrinterIF.PRINT_OPT_BOLD);
				}
				else if(szColumName.equals("수령일자")) {
					printer.printItem("수령일자", PrinterIF.PRINT_OPT_BOLD);
				}
				else if(szColumName.equals("보낸 기관명")) {
					printer.printItem("보낸 기관명", PrinterIF.PRINT_OPT_BOLD);
				}
				else if(szColumName.equals("처리과")) {
					printer.printItem("처리과",PrinterIF.PRINT_OPT_BOLD);
				}
				else if(szColumName.equals("인수자")) {
					printer.printItem("인수자", PrinterIF.PRINT_OPT_BOLD);
				}
				else if(szColumName.equals("비고")) {
					printer.printItem("비고", PrinterIF.PRINT_OPT_BOLD);
				}
				
			}
		}
		else {
			// With no configured columns, all seven labels print in this fixed order, matching the
			// else branch of printRecord.
			printer.printItem("일련번호", PrinterIF.PRINT_OPT_BOLD);
			printer.printItem("제목", PrinterIF.PRINT_OPT_BOLD);
			printer.printItem("수령일자", PrinterIF.PRINT_OPT_BOLD);
			printer.printItem("보낸 기관명", PrinterIF.PRINT_OPT_BOLD);
			printer.printItem("처리과",PrinterIF.PRINT_OPT_BOLD);
			printer.printItem("인수자", PrinterIF.PRINT_OPT_BOLD);
			printer.printItem("비고", PrinterIF.PRINT_OPT_BOLD);
		}
		printer.closeRecord();

		return 0;
	}

	protected int printRecord(PrinterIF printer, ResultSet rs, int index) {
		int  rc = 0;
		int  i;
		String szColumName;

		DocBoxInfo dbxi = new DocBoxInfo();
		// A null from fetchObject prints no row and returns 0.
		dbxi = (DocBoxInfo)fetchObject(rs);

		if (null == dbxi) return rc;

		printer.openRecord();

		if (iColumSize > 0) {
			for(i=0;i<iColumSize;i++) {
				szColumName = (String)liColumList.get(i);
				if(szColumName.equals("일련번호")) {
					// The serial column shows the caller's index, not a value from the row.
					printer.printItem(index);
				}
				else if(szColumName.equals("제목")) {
					printer.printItem(dbxi.szSubject);
				}
				else if(szColumName.equals("수령일자")) {
					printer.printItem(dbxi.tReadyDate.toString());
				}
				else if(szColumName.equals("보낸 기관명")) {
					printer.printItem(dbxi.szDraftDeptName);
				}
				else if(szColumName.equals("처리과")) {
					printer.printItem(dbxi.szReceiptDeptName);
				}
				else if(szColumName.equals("인수자")) {
					printer.printItem(dbxi.szDamDangName);
				}
				else if(szColumName.equals("비고")) {
					printer.printItem(dbxi.szRemark);
				}
			}
		}
		else {
			printer.printItem(index);
			printer.printItem(dbxi.szSubject);
			printer.printItem(dbxi.tReadyDate.toString());
			printer.printItem(dbxi.szDraftDeptName);
			printer.printItem(dbxi.szReceiptDeptName);
			printer.printItem(dbxi.szDamDangName);
			printer.printItem(dbxi.szRemark);
		}
	
		printer.closeRecord();

		return rc;
	}

	// Re-reads the bytes of s (default ISO-8859-1) as EUC-KR text; returns s unchanged on failure.
	protected String encode(String from, String s) {
		String enc = "";
		
		// A null or empty source charset falls back to ISO-8859-1.
		if ( from==null || from.equals("")) {
			from="ISO-8859-1";
		}
		
		String to = "euc-kr";
		
		try {
			// A null s throws here, and the catch then returns s, so null comes back as null.
			byte data[] = s.getBytes(from);
			enc = new String(data,to);
		}
		catch (Exception e) {
			enc = s;
		}
		return enc;
	}
}
