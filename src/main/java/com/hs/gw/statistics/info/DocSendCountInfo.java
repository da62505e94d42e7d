/*
 * Holds a department's five document counts (total, inside, outside, note, etc.) and a date range,
 * and writes them through PrinterIF as a bold header record or a data record. calculate,
 * calculateSum and setParams have empty bodies, so the values come only from callers after the
 * constructor zeroes them. getExcelHeaders returns four labels, and getExcelData returns a
 * four-slot array with nothing assigned.
 */
package com.hs.gw.statistics.info;

import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.publish.PrinterIF;

import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class DocSendCountInfo extends AbstractStatisticInfo
    implements Serializable
{
    static final long serialVersionUID = 6005002000L;
    public int nTotalDoc;
    public int nInsideDocSend;
    public int nOutsideDocSend;
    
    public int nNote;
    public int nEtc;
    public HDDate hdFromDate;
    public HDDate hdToDate;
   
    /**
     * Debug dump of the five counters only; the department name and the date range are not
     * included.
     */
    public String toString()
    {
         StringBuffer sb = new StringBuffer();
                
         sb.append("\n\n nTotalDoc : " + this.nTotalDoc);
         sb.append("\n nInsideDocSend : " + this.nInsideDocSend);
         sb.append("\n nOutsideDocSend : " + this.nOutsideDocSend);
         sb.append("\n nNote : " + this.nNote);
         sb.append("\n nEtc : " + this.nEtc);
         
         return sb.toString();
    }

    public void calculateSum(ResultSet rs)
    {
    }

    /**
     * Zeroes all five counters and gives hsDeptID and both dates fresh objects, so serialize and
     * callers never meet a null there.
     */
    public DocSendCountInfo()
    {
        hsDeptID = new HS_ID();
        sDeptName = "";
        nTotalDoc = 0;
        nInsideDocSend = 0;
        nOutsideDocSend = 0;
        nNote = 0;
        nEtc =0;
        hdFromDate = new HDDate();
        hdToDate = new HDDate();
    }

    /**
     * Six columns, the department name followed by the five counts. The header and data branches
     * list them in the same order, so each label aligns with its value.
     */
    public void serialize(PrinterIF printer, boolean isHeader)
        
    {
		if (isHeader) {
			printer.openRecord();
			
			printer.printItem("\uBD80\uC11C\uBA85", PrinterIF.PRINT_OPT_BOLD);
			printer.printItem("\uCD1D\uBB38\uC11C", PrinterIF.PRINT_OPT_BOLD);
			printer.printItem("\uB300\uB0B4\uBC1C\uC2E0", PrinterIF.PRINT_OPT_BOLD);
			printer.printItem("\uB300\uC678\uBC1C\uC2E0", PrinterIF.PRINT_OPT_BOLD);
			printer.printItem("\uC218\uAE30", PrinterIF.PRINT_OPT_BOLD);
			printer.printItem("\uAE30\uD0C0", PrinterIF.PRINT_OPT_BOLD);
			
			printer.closeRecord();

		} else {

			printer.openRecord();
			
			printer.printItem(this.sDeptName);
			printer.printItem(this.nTotalDoc);
			printer.printItem(this.nInsideDocSend);
			printer.printItem(this.nOutsideDocSend);
			printer.printItem(this.nNote);
			printer.printItem(this.nEtc);

			printer.closeRecord();
		}		
     
    }

    public void calculate(ResultSet rs)
    {
    }

        public void setParams(PreparedStatement pstmt)
        throws SQLException
    {

    }
    
    
    /**
     * Returns four labels for the spreadsheet export, independent of the six columns serialize
     * prints.
     */
    @Override
	public String[] getExcelHeaders() {

		String[] aryHeaders = new String[4];
		
		
		aryHeaders[0] = "\uBD80\uC11C\uBA85";
		aryHeaders[1] = "\uAE30\uAD00\uAC04 \uBB38\uC11C\uBC1C\uC1A1\uAC74\uC218"; 
		aryHeaders[2] = "\uAE30\uAD00\uAC04 \uC804\uC790\uBC1C\uC1A1\uAC74\uC218";
		aryHeaders[3] = "\uC804\uC790\uBB38\uC11C\uC720\uD1B5\uC728";
                
		
		return aryHeaders;
	} 

        
    /**
     * No element is assigned, so the returned array holds four nulls.
     */
    @Override
	public String[] getExcelData() {

		String[] aryHeaders = new String[4];
		return aryHeaders;
	} 

}
