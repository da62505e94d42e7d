/*
 * Carries a department's average processing time as text, along with five bucket counts, for
 * report output. setDocAvgTime does the work: it reads sum_diff and column 1 from the current row,
 * either replacing aNum and bNum or adding onto them as decimal strings through the Math helper.
 * It then divides the two and splits the quotient into whole days, hours and minutes, which it
 * joins into sDocAvgTime. serialize prints the bucket counts followed by that text. calculate,
 * calculateSum and setParams do nothing here.
 */
package com.hs.gw.statistics.info;

import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.publish.PrinterIF;
import com.hs.gw.statistics.util.Math;

import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.log4j.Logger;

public class DocAvgTimeInfo extends AbstractStatisticInfo
    implements Serializable
{

    static Logger logger = Logger.getLogger(DocAvgTimeInfo.class);
    static final long serialVersionUID = 6005002000L;
    public String sDocAvgTime;
    public HDDate hdFromDate;
    public HDDate hdToDate;
    /**
     * setDocAvgTime declares local variables named il and bun, so it does not assign these fields.
     */
    public String il;
    public String sigan;
    public String bun;
    public String cho;
    /**
     * Decimal strings: aNum holds the sum_diff total and bNum the column-1 total. Each call with
     * sum=true adds the current row onto them.
     */
    public String aNum;
    public String bNum;
    /**
     * Printed by serialize, but nothing in this class assigns them, so they hold whatever callers
     * set (zero by default).
     */
    public int h12_cnt;
    public int h24_cnt;
    public int h48_cnt;
    public int h72_cnt;
    public int h72over_cnt;
    
    public DocAvgTimeInfo()
    {
        hsDeptID = new HS_ID();
        sDeptName = "";
        sDocAvgTime = "";
        hdFromDate = new HDDate();
        hdToDate = new HDDate();
    }

    public void calculateSum(ResultSet rs)
    {
    }

    public String toString()
    {
         StringBuffer sb = new StringBuffer();
                
         sb.append("\n\n sDocAvgTime : " + this.sDocAvgTime);
         sb.append("\n hdFromDate : " + this.hdFromDate);
         sb.append("\n hdToDate : " + this.hdToDate);
         
         return sb.toString();
    }
    /**
     * The header record carries seven labels that match the seven data items: the name, the five
     * bucket counts, then sDocAvgTime.
     */
    public void serialize(PrinterIF printer, boolean isHeader)
        
    {
		if (isHeader) {
			printer.openRecord();
			printer.printItem("\uBD80\uC11C\uBA85",	PrinterIF.PRINT_OPT_BOLD);
			printer.printItem("8H", PrinterIF.PRINT_OPT_BOLD);
			printer.printItem("24H",PrinterIF.PRINT_OPT_BOLD);
			printer.printItem("48H",PrinterIF.PRINT_OPT_BOLD);
			printer.printItem("72H",PrinterIF.PRINT_OPT_BOLD);
			printer.printItem("72H\uC774\uC0C1",PrinterIF.PRINT_OPT_BOLD);
			printer.printItem("\uD3C9\uADE0\uCC98\uB9AC\uC2DC\uAC04",PrinterIF.PRINT_OPT_BOLD);
			
			printer.closeRecord();

		} else {

			printer.openRecord();
			
			printer.printItem(this.sDeptName);
			printer.printItem(this.h12_cnt);
			printer.printItem(this.h24_cnt);
			printer.printItem(this.h48_cnt);
			printer.printItem(this.h72_cnt);
			printer.printItem(this.h72over_cnt);
			printer.printItem(this.sDocAvgTime);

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
     * Returns four labels for the spreadsheet export.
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
        

        
        /**
         * Call with sum=false on the first row. aNum and bNum start unset, so only the replacing
         * branch gives them their first value. Later rows pass true to accumulate.
         */
        public void setDocAvgTime( ResultSet rs, boolean sum) throws SQLException{
     
        
                /*
                 * 기관별문서별 평균 처리시간 Converter....
                 * in aNum , bNum
                 */
                aNum = ( sum ) ? Math.add(aNum, rs.getString("sum_diff"))
                : rs.getString("sum_diff");
                bNum = ( sum ) ? Math.add(bNum, rs.getString(1))
                : rs.getString(1);
                
                

                logger.debug("info.aNum : "+aNum);
               
                // A zero is raised to 1 and stored back, so later calls also see 1.
                childCount = ( childCount == 0 )? 1 : childCount;
                

                // seed spreads aNum across bNum; the day count il is its whole part.
                String seed = Math.divide(aNum, bNum );

                logger.debug("seed : "+seed);
                
                
                String il = Math.getPart(seed, 0 );
                logger.debug("il : "+il);
                
                logger.debug(Math.getPart(seed, 1 ));
                
                
                
                // Hours come from the fraction of seed times 24. Example: seed 1.3 gives il "1",
                // and 0.3 × 24 = 7.2 gives si "7.2".
                String si = Math.multiply( Math.getPart(seed, 1 ), "24");
                logger.debug("si : "+si);
                
                
                // Keeps only the whole part, so 7.2 becomes "7" and the fractional hour is dropped
                // rather than rounded.
                si = Math.getPart(si, 0 );
                logger.debug("left si : "+si);
                
                
                // Minutes come from the fraction of seed × 24 times 60. Continuing the example,
                // 1.3 × 24 = 31.2, and 0.2 × 60 = 12, so bun is "12".
                String bunSeed=Math.multiply( seed, "24" );
                
                String bun = Math.multiply( (Math.getPart(bunSeed, 1 )), "60");
                    
                bun = Math.getPart(bun, 0 );
                
                logger.debug("bun : "+bun);
                
               
                // Joins the three whole-number parts with fixed unit labels. serialize prints this
                // string as the last column.
                sDocAvgTime = il + " \uC77C "
                                + si + " \uC2DC\uAC04 "
                                + bun
                                + " \uBD84 ";

                logger.debug(sDocAvgTime);
                
                return ;    
        
        }
        

    

}
