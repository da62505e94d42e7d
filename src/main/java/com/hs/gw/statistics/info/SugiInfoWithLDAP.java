/*
 * Holds one row of a sent-document listing (department, document number, title, receivers and
 * drafter) and writes it through a PrinterIF. serialize is called once with isHeader true to emit
 * the bold column titles, then once per row with false. Both branches print five items in the same
 * order, so a column added to one branch must be added to the other at the same position. The
 * database hooks are empty, and draftdeptname, hdFromDate and hdToDate are neither printed nor
 * included in toString.
 */
package com.hs.gw.statistics.info;

import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.publish.PrinterIF;

import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class SugiInfoWithLDAP  extends AbstractStatisticInfo implements Serializable{

		public HS_ID 	hsDeptID = new HS_ID ();
		
		public String	sDeptName = "";
		
		public String	draftdeptname="";
		public String	docregno="";
		public String	title="";
		public String	draftername="";
		public String	receivers="";
	
		
		public  HDDate hdFromDate = new HDDate();
		public HDDate 	hdToDate = new HDDate();
	
		
	public String toString() {
		StringBuffer sb = new StringBuffer();
		
		// hsDeptID goes in through StringBuffer.append(Object), so its own toString decides the
		// text.
		sb.append(hsDeptID);
		sb.append(new StringBuffer().append("\n sDeptName :").append(sDeptName).toString());
		sb.append(new StringBuffer().append("\n docregno:").append(docregno).toString());
		sb.append(new StringBuffer().append("\n title :").append(title).toString());
		sb.append(new StringBuffer().append("\n draftername   :").append(draftername).toString());
		sb.append(new StringBuffer().append("\n receivers :").append(receivers).toString());
		
		sb.append("\n \n");
		return sb.toString();
	}

	public void serialize(PrinterIF printer, boolean isHeader) {

		if (isHeader) {
			printer.openRecord ();
			printer.printItem ("발송부서", 	PrinterIF.PRINT_OPT_BOLD);
			printer.printItem ("문서번호", 	PrinterIF.PRINT_OPT_BOLD);
			printer.printItem ("문서명", 		PrinterIF.PRINT_OPT_BOLD);
			printer.printItem ("수신처list", 	PrinterIF.PRINT_OPT_BOLD);
			printer.printItem ("기안자", 		PrinterIF.PRINT_OPT_BOLD);
			printer.closeRecord ();
		} else {
			printer.openRecord ();
			// The first column takes the department name, not hsDeptID, to line up with the first
			// header title.
			printer.printItem (sDeptName);
			printer.printItem (docregno);
			printer.printItem (title);
			printer.printItem (receivers);
			printer.printItem (draftername);
			printer.closeRecord ();
		}		
	}


	public void calculate(ResultSet rs) {
		
	}

	public void setParams(PreparedStatement pstmt) throws SQLException {
		
	}

	public void calculateSum(ResultSet rs) {
		
	}

	public String[] getExcelHeaders() {
		String[] heads = new String[4];
		
	    heads[0] = "부서명";
	    heads[1] = "기관간 문서발송건수";
	    heads[2] = "기관간 전자발송건수";
	    heads[3] = "전자문서유통율";
	    
		return heads;
	}

		  public String[] getExcelData() {
			String[] heads = new String[4];
		    
			return heads;
	}
}
