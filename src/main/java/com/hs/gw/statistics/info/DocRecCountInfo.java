/*
 * Holds a department's four document counts (total, inside, outside, note) and a date range, and
 * prints them through PrinterIF as either a header record or a data record. calculate,
 * calculateSum and setParams have empty bodies, so the counters keep whatever callers assign after
 * the constructor zeroes them. getExcelHeaders gives four labels, while getExcelData returns an
 * array with nothing assigned.
 */
package com.hs.gw.statistics.info;

import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.publish.PrinterIF;

import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class DocRecCountInfo extends AbstractStatisticInfo
    implements Serializable
{
    static final long serialVersionUID = 6005002000L;
    public int nTotalDoc;
    public int nInsideDocRec;
    public int nOutsideDocRec;
    public int nNote;
    public HDDate hdFromDate;
    public HDDate hdToDate;
   
    /**
     * Debug dump of the four counters plus the inherited strChilds. The department name is not
     * included.
     */
    public String toString()
    {
         StringBuffer sb = new StringBuffer();
         
         sb.append("\n\n nTotalDoc : " + this.nTotalDoc);
         sb.append("\n nInsideDocRec : " + this.nInsideDocRec);
         sb.append("\n nOutsideDocRec : " + this.nOutsideDocRec);
         sb.append("\n nNote : " + this.nNote);
         sb.append("\n strChilds : " + this.strChilds );
         
         return sb.toString();
    }

    public void calculateSum(ResultSet rs){
	}
    /**
     * Zeroes every counter and gives hsDeptID and both dates fresh objects, so callers can read
     * them without null checks.
     */
    public DocRecCountInfo()
    {
        hsDeptID = new HS_ID();
        sDeptName = "";
        nTotalDoc = 0;
        nInsideDocRec = 0;
        nOutsideDocRec = 0;
        nNote = 0;
        hdFromDate = new HDDate();
        hdToDate = new HDDate();
    }

    /**
     * Five columns, the department name followed by the four counts, in the same order in both
     * branches so each label sits over its value.
     */
    public void serialize(PrinterIF printer, boolean isHeader)
        
    {
		if (isHeader) {
			
			printer.openRecord();

			printer.printItem("\uBD80\uC11C\uBA85",PrinterIF.PRINT_OPT_BOLD);
			printer.printItem("\uCD1D\uBB38\uC11C", PrinterIF.PRINT_OPT_BOLD);
			printer.printItem("\uB300\uB0B4\uC218\uC2E0",PrinterIF.PRINT_OPT_BOLD);
			printer.printItem("\uB300\uC678\uC218\uC2E0", PrinterIF.PRINT_OPT_BOLD);
			printer.printItem("\uC218\uAE30", PrinterIF.PRINT_OPT_BOLD);
			
			printer.closeRecord();

		} else {

			printer.openRecord();
			
			printer.printItem(this.sDeptName);
			printer.printItem(this.nTotalDoc);
			printer.printItem(this.nInsideDocRec);
			printer.printItem(this.nOutsideDocRec);
			printer.printItem(this.nNote);
			
			printer.closeRecord();
			
		}		
     
    }

    public void calculate(ResultSet rs){
	}

        public void setParams(PreparedStatement pstmt)
        throws SQLException
    {

    }
    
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
     * Returns four slots with no value assigned, so each element is null.
     */
    @Override
	public String[] getExcelData() {

		String[] aryHeaders = new String[4];
		return aryHeaders;
	} 

    

}
