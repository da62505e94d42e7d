/*
 * Prints a folder's document list through a PrinterIF. print picks title, header or record output
 * by mode. printHeader reads the column list from jhoms.properties into liColumList and
 * iColumSize, and printRecord reads those same fields. So the header call sets the cell order that
 * every later record follows. When no columns are configured, both methods fall back to the same
 * fixed eight columns.
 */
package com.hs.gw.service.pagemgr.dao.util;

import com.hs.frmwk.util.PropUtils;
import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.cabinet.fldr.bizproc.ApprFldrMgr;
import com.hs.gw.common.publish.PrinterIF;
import com.hs.gw.common.publish.decipher.SymbolDecipher;
import com.hs.gw.org.info.Dept;
import com.hs.gw.service.fldr.info.FldrHolder;

import java.sql.ResultSet;
import java.util.ArrayList;

public class QueryBuilder8900 extends QueryBuilder8010 {

	/**
	 * Writes the folder name, then a department line, then a blank line, all as one string. It
	 * returns 0 even when the department lookup fails.
	 */
	protected int printTitle(PrinterIF printer) {		
		int rc=0;
		char CH_NEW_LINE = '\n';
		Dept di = new Dept();
		StringBuffer sb = new StringBuffer();
		rc = getDeptInfo(listInfo.hsDeptID, di);
		
		FldrHolder fldrHolder = new FldrHolder();
		ApprFldrMgr afm = new ApprFldrMgr(tm);
		// The return value of getApprFldrInfo is not checked, so whatever szFldrName holds after
		// the call is printed.
		afm.getApprFldrInfo(listInfo.hsFldrID, fldrHolder);
		
		sb.append( fldrHolder.fldrInfo.szFldrName).append(CH_NEW_LINE);
		// A non-zero rc from getDeptInfo means no department was found, so only the department
		// line is left out.
		if(rc==0)
			sb.append("부서 : ").append(di.szNodeName).append(CH_NEW_LINE);
		sb.append(CH_NEW_LINE);
			
		printer.print(sb.toString());
		di = null;
		sb = null;
		return 0;
	}
	/**
	 * Mode 0 prints the title, 1 the header row and 2 one record from the current ResultSet row.
	 * Any other mode prints nothing and returns 3000, so mode 3 yields 3000.
	 */
	public int print(PrinterIF printer, int nPrintMode, ResultSet rs) {
		int rc = 0;
		switch( nPrintMode ) {
			case 0:
				rc = printTitle( printer );				
				break;
			case 1:
				rc = printHeader( printer );
				break;
			case 2:
				rc = printRecord( printer, rs );
				break;
			default:
				rc = 3000;
				break;
		}
		return rc;
	}

	protected int printHeader( PrinterIF printer ) {
		PropUtils jhomsProp = new PropUtils("${phoenix.home}/conf/jhoms.properties");
		String szShowColum = encode(null, jhomsProp.getProperty("jhoms.cabinet.docfilelistCol"));
		liColumList = new ArrayList<String>();
		// setColumArrayList fills liColumList and returns its count. Both fields persist on the
		// instance, and printRecord walks them, so header cells and record cells come out in the
		// same order.
		iColumSize = setColumArrayList( szShowColum, liColumList);
		printer.openRecord();
		int i = 0;
		// A count of zero or less falls back to the fixed eight bold headers, in the same order
		// printRecord uses for its default branch.
		if (iColumSize > 0){
			while (i < iColumSize){
				String szColumName = (String)liColumList.get(i);
				// A name that matches none of the eight labels prints no cell and is skipped.
				// printRecord skips the same names, so the columns stay aligned: the list [제목, X,
				// 등록번호] gives two cells in both the header and each record.
				if (szColumName.equals("편철상태")) {
					printer.printItem("편철상태", PrinterIF.PRINT_OPT_BOLD);
					i++;
					continue;
				}
				if (szColumName.equals("등록일자")) {
					printer.printItem("등록일자", PrinterIF.PRINT_OPT_BOLD);
					i++;
					continue;
				}
				if (szColumName.equals("등록번호")) {
					printer.printItem("등록번호", PrinterIF.PRINT_OPT_BOLD);
					i++;
					continue;
				}
				if (szColumName.equals("제목")) {
					printer.printItem("제목", PrinterIF.PRINT_OPT_BOLD);
					i++;
					continue;
				}
				if (szColumName.equals("결재권자")) {
					printer.printItem("결재권자", PrinterIF.PRINT_OPT_BOLD);
					i++;
					continue;
				}
				if (szColumName.equals("기안자(담당자)")) {
					printer.printItem("기안자(담당자)", PrinterIF.PRINT_OPT_BOLD);
					i++;
					continue;
				}
				if (szColumName.equals("시행일자")) {
					printer.printItem("시행일자", PrinterIF.PRINT_OPT_BOLD);
					i++;
					continue;
				}
				if (szColumName.equals("수신자(발신자)")) {
					printer.printItem("수신자(발신자)", PrinterIF.PRINT_OPT_BOLD);
					i++;
					continue;
				}
				// unknown column name: skip it
				i++;
			}
		}else{
			printer.printItem("편철상태", PrinterIF.PRINT_OPT_BOLD);
			printer.printItem("등록일자", PrinterIF.PRINT_OPT_BOLD);
			printer.printItem("등록번호", PrinterIF.PRINT_OPT_BOLD);
			printer.printItem("제목", PrinterIF.PRINT_OPT_BOLD);
			printer.printItem("결재권자", PrinterIF.PRINT_OPT_BOLD);
			printer.printItem("기안자(담당자)", PrinterIF.PRINT_OPT_BOLD);
			printer.printItem("시행일자", PrinterIF.PRINT_OPT_BOLD);
			printer.printItem("수신자(발신자)", PrinterIF.PRINT_OPT_BOLD);
		}
		printer.closeRecord();
		return 0;
	}

	/**
	 * Loads the row into aiRec and returns RecordToInfo's non-zero code before openRecord is
	 * called. A failed row therefore produces no partial record.
	 */
	protected int printRecord( PrinterIF printer, ResultSet rs ) {
		int             rc = 0;
		
        // aiRec is created once and reused, and each row overwrites its fields.
        if (null == aiRec) {
            aiRec = new ApprovalInfo();
        }
        if ((rc = RecordToInfo(rs, aiRec)) != 0) {
            return rc;
        }
        printer.openRecord();
        int i = 0;  
        if (iColumSize > 0){        	
        	while (i < iColumSize){
        		String szColumName = (String)liColumList.get(i);        		        	
	            if (szColumName.equals("편철상태")) {
	            	printer.printItem(SymbolDecipher.decodeProcStatus(aiRec.cDocRegStatus));
	            	i++;
	            	continue;
	            }
	            if (szColumName.equals("등록일자")) {
	            	// When cRegClass is 50 the registration date cell shows the draft date. For
	            	// any other class it shows the approval date.
	            	if(aiRec.cRegClass == 50){
	            		printer.printItem(formatDate(aiRec.tDraftDate.toString(1, 1)));
	            	}else{
	            		printer.printItem(formatDate(aiRec.tApprovalDate.toString(1, 1)));
	            	}
	            	i++;
	                continue;
	            }
	            if (szColumName.equals("등록번호")) {
	            	printer.printItem(aiRec.szRegNo);
	            	i++;
	                continue;
	            }
	            if (szColumName.equals("제목")) {
	            	printer.printItem(aiRec.szTitle);
	            	i++;
	                continue;
	            }
	            if (szColumName.equals("결재권자")) {
	            	printer.printItem(aiRec.szLastSignerName);
	            	i++;
	                continue;
	            }
	            
	            if (szColumName.equals("기안자(담당자)")) {
	            	printer.printItem(aiRec.szDrafterName);
	            	i++;
	                continue;
	            }		               
	            if (szColumName.equals("시행일자")) {
	            	printer.printItem(formatDate(aiRec.tEnforceDate.toString(1, 1)));
	            	i++;
	                continue;
	            }                
                if (szColumName.equals("수신자(발신자)")) {                	
                	printer.printItem(SymbolDecipher.decodeSenderReceiverStr(aiRec));
  	            	i++;
        			continue;
                }
                // unknown column name: skip it
                i++;
        	}
        }else{
        	// This default order must match printHeader's fallback header order cell for cell.
        	printer.printItem(SymbolDecipher.decodeProcStatus(aiRec.cDocRegStatus));
        	if(aiRec.cRegClass == 50){
        		printer.printItem(formatDate(aiRec.tDraftDate.toString(1, 1)));
        	}else{
        		printer.printItem(formatDate(aiRec.tApprovalDate.toString(1, 1)));
        	}
        	printer.printItem(aiRec.szRegNo);
        	
        	printer.printItem(aiRec.szTitle);
        	
        	printer.printItem(aiRec.szLastSignerName);
        	
        	printer.printItem(aiRec.szDrafterName);
        	
        	printer.printItem(formatDate(aiRec.tEnforceDate.toString(1, 1)));
        	
        	printer.printItem(SymbolDecipher.decodeSenderReceiverStr(aiRec));
        }
        printer.closeRecord();
		
		return rc;
	}
}
