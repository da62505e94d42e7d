/*
 * Holds one department's document counts (total, electronic, non-electronic) and an electronic
 * rate, and moves them between query rows, an insert statement and report output. calculate reads
 * one result row directly, but when the inherited hasChild flag is set it hands the row to
 * calculateSum, which adds it onto the running counters so a parent can total several rows.
 * setParams writes the current values plus today's date into a seven-parameter statement.
 * serialize, getExcelHeaders and getExcelData emit the same values, in the same column order,
 * either as a header record or as a data record.
 */
package com.hs.gw.statistics.info;

import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.util.DAOUtil;
import com.hs.gw.common.publish.PrinterIF;
import com.hs.gw.statistics.bizproc.StatisticUtil;
import com.hs.gw.statistics.util.Etc;
import com.hs.gw.statistics.util.Math;

import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.log4j.Logger;

public class ApprElecCountInfo extends AbstractStatisticInfo
    implements Serializable
{

    static final long serialVersionUID = 6005002000L;
    static Logger logger = Logger.getLogger(ApprElecCountInfo.class);
    public int nTotalDoc;
    public int nElectronicDoc;
    public int nNonElectronicDoc;
    /**
     * Set directly from column 4 in calculate, or recomputed from the summed counters in
     * calculateSum; printed through StatisticUtil.formatNumber with pattern "###.##".
     */
    public double dElectDocRate;
    public HDDate hdFromDate;
    public HDDate hdToDate;

    
    /**
     * Multi-line dump for debug logging; it includes the inherited sDeptName and strChilds as well
     * as the counters.
     */
    public String toString()
    {
         StringBuffer sb = new StringBuffer();
                
         sb.append("\n\n sDeptName : " + this.sDeptName);
         sb.append("\n\n nTotalDoc : " + this.nTotalDoc);
         sb.append("\n nElectronicDoc : " + this.nElectronicDoc);
         sb.append("\n nNonElectronicDoc : " + this.nNonElectronicDoc);
         sb.append("\n dElectDocRate : " + this.dElectDocRate);
         sb.append("\n strChilds : " + this.strChilds );
         
         return sb.toString();
    }
    /**
     * Counters start at zero so that the first calculateSum call adds onto a clean base. hsDeptID
     * gets an HS_ID up front because setParams calls toOrgString on it.
     */
    public ApprElecCountInfo()
    {
        hsDeptID = new HS_ID();
        sDeptName = "";
        nTotalDoc = 0;
        nElectronicDoc = 0;
        nNonElectronicDoc = 0;
        dElectDocRate = 0.0D;
        hdFromDate = new HDDate();
        hdToDate = new HDDate();
    }

    /**
     * isHeader chooses between the bold label record and this object's value record. Each record
     * is bracketed by openRecord and closeRecord, and the five items in each branch must stay in
     * the same order so labels line up with values.
     */
    public void serialize(PrinterIF printer, boolean isHeader)    {
        
		if (isHeader) {
			
			printer.openRecord();
			

			printer.printItem("\uBD80\uC11C\uBA85",	PrinterIF.PRINT_OPT_BOLD);
			printer.printItem("\uCD1D\uC0DD\uC0B0\uBB38\uC11C", PrinterIF.PRINT_OPT_BOLD);
			printer.printItem("\uC804\uC790\uACB0\uC7AC", PrinterIF.PRINT_OPT_BOLD);
			printer.printItem("\uBE44\uC804\uC790\uACB0\uC7AC",	PrinterIF.PRINT_OPT_BOLD);
			printer.printItem("\uC804\uC790\uACB0\uC7AC\uC728(%)",PrinterIF.PRINT_OPT_BOLD);
			
			printer.closeRecord();

		} else {

			printer.openRecord();
			
			printer.printItem(this.sDeptName);
			printer.printItem(this.nTotalDoc);
			printer.printItem(this.nElectronicDoc);
			printer.printItem(this.nNonElectronicDoc);
			printer.printItem(StatisticUtil.formatNumber(this.dElectDocRate, "###.##"));
			
			printer.closeRecord();
		}
     
    }



    /**
     * Reads columns 1 to 4 of the current row as total, electronic, non-electronic and rate. When
     * hasChild is set, calculateSum adds the row onto the subtree totals instead.
     */
    public void calculate(ResultSet rs) 
    {
        int nIndex = 1;
        try
        {
            // On this path the row's column 4 rate is never read, because calculateSum derives the
            // rate from the summed counts.
            if(hasChild)
            {
                calculateSum(rs);
                logger.debug("calculateSum is called ..........");
                return ;
            }
            nTotalDoc = DAOUtil.getInt(rs, nIndex++);
            nElectronicDoc = DAOUtil.getInt(rs, nIndex++);
            nNonElectronicDoc = DAOUtil.getInt(rs, nIndex++);
            dElectDocRate = rs.getDouble(nIndex++);
        }
        catch(SQLException se)
        {
            // The SQLException is logged at debug level and swallowed. Fields assigned before the
            // failing column keep their new values, and the later ones keep their old values.
            logger.debug("ResultSet ResultSet parse error in ApprElecCountInfo.calculate");
            logger.debug("ERROR : "+se.getMessage());
        }
        return ;
    }

        /**
         * Every value is bound as a string, for example nTotalDoc 12 becomes "12" and a rate of
         * 66.5 becomes "66.5". Parameter 7 is Etc.getToday() turned into text by concatenation.
         */
        public void setParams(PreparedStatement pstmt)
        throws SQLException
    {
        int nIndex = 0;
        pstmt.setString(1, hsDeptID.toOrgString());
        pstmt.setString(2, sDeptName);
        pstmt.setString(3, nTotalDoc+"");
        pstmt.setString(4, nElectronicDoc+"");
        pstmt.setString(5, nNonElectronicDoc+"");
        pstmt.setString(6, dElectDocRate+"");
        pstmt.setString(7, Etc.getToday()+"");
        
    }
    
    

    /**
     * Each call adds columns 1 to 3 of the current row onto the counters and then recomputes the
     * rate from the new totals rather than summing rates. Example: totals 10/6/4 plus a row of
     * 5/2/3 give 15/8/7, and then Math.calcRate(8, 7, 15).
     */
    public void calculateSum(ResultSet rs)
    {
        int nRC = 0;
        int nIndex = 1;
        if("000001651".equals(hsDeptID.toOrgString()))
        {
        }
        try
        {
            nTotalDoc = Math.add(nTotalDoc, DAOUtil.getInt(rs, nIndex++));
            nElectronicDoc = Math.add(nElectronicDoc, DAOUtil.getInt(rs, nIndex++));
            nNonElectronicDoc = Math.add(nNonElectronicDoc, DAOUtil.getInt(rs, nIndex++));
            dElectDocRate = Math.calcRate(nElectronicDoc, nNonElectronicDoc, nTotalDoc);
            
        }
        catch(SQLException sqe)
        {
            logger.debug("ResultSet ResultSet parse error in ApprElecCountInfo.calculateSum");
            logger.debug("ERROR : "+sqe.getMessage());
        }
        return ;
    }
    /**
     * Returns five labels whose positions match the five values that getExcelData fills.
     */
    @Override
	public String[] getExcelHeaders() {

		String[] aryHeaders = new String[5];

		aryHeaders[0] = "\uBD80\uC11C\uBA85";
		aryHeaders[1] = "\uCD1D\uC0DD\uC0B0\uBB38\uC11C";
		aryHeaders[2] = "\uC804\uC790\uACB0\uC7AC";
		aryHeaders[3] = "\uBE44\uC804\uC790\uACB0\uC7AC";
		aryHeaders[4] = "\uBE44\uC804\uC790\uACB0\uC7AC\uC728";

		return aryHeaders;
	}
    /**
     * Counts become text by string concatenation, and the rate uses the same "###.##" pattern as
     * serialize.
     */
    @Override
	public String[] getExcelData() {

		String[] aryHeaders = new String[5];

		aryHeaders[0] = this.sDeptName;
		aryHeaders[1] = ""+ this.nTotalDoc;
		aryHeaders[2] = ""+this.nElectronicDoc;
		aryHeaders[3] = ""+this.nNonElectronicDoc;
		aryHeaders[4] =  StatisticUtil.formatNumber(this.dElectDocRate, "###.##");

		return aryHeaders;
	} 

}
