/*
 * Holds one department's electronic-approval usage counts, fills them from a query row and prints
 * them as a report record. calculate overwrites the counts from the current ResultSet row.
 * calculateSum adds the row into running totals and recomputes the rate from those totals, so a
 * summary line comes from calling it once per row on the same instance. serialize writes either
 * the bold header record or the data record, and the two must keep the same column order.
 */
package com.hs.gw.statistics.info;

import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.util.DAOUtil;
import com.hs.gw.common.publish.PrinterIF;
import com.hs.gw.statistics.bizproc.StatisticUtil;
import com.hs.gw.statistics.util.Math;

import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.log4j.Logger;

/**
 * 전자결재 사용현황
 * 
 */
public class Elec305ApprUseInfo extends AbstractStatisticInfo implements Serializable
{

    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        
        sb.append( "\n\n nElecAppr : " + nElecAppr );
        sb.append( "\n nImpossible : " + nImpossible );
        sb.append( "\n nEnableElecAppr : " + nEnableElecAppr );
        sb.append( "\n dElecApprRate : " + dElecApprRate );
        
        return sb.toString();
    }

	static final long serialVersionUID = 6005002000L;
	
	static Logger logger = Logger.getLogger( Elec305ApprUseInfo.class );
	
	public int total = 0; //총 건수
	public int nElecAppr = 0; //전자 결재 건수
	public int nEnableElecAppr = 0; //전자결재 가능 건수
	public double dElecApprRate; //전자결재 건수 비율
	public int nImpossible; //불가능 문서 건수
	/**
	 * Both calculate methods set nDungRock to nEnableElecAppr plus nElecAppr; neither serialize
	 * nor toString prints it.
	 */
	public int nDungRock;
	
	public HDDate hdFromDate;
	public HDDate hdToDate;

	/**
	 * hsDeptID and sDeptName are inherited fields; they and the dates start as fresh non-null
	 * values so an instance can be printed or summed before any row is read.
	 */
	public Elec305ApprUseInfo() {
		hsDeptID = new HS_ID();	
		sDeptName = "";
		nDungRock = 0;
		nElecAppr = 0; 
		nImpossible = 0; 
		nEnableElecAppr = 0; 
		dElecApprRate = 0;;	
		hdFromDate = new HDDate();
		hdToDate = new HDDate();
	}
    
    public void serialize(PrinterIF printer, boolean isHeader)
    {
        if ( isHeader ) {
        	printer.openRecord();
        	printer.printItem( "부서명", PrinterIF.PRINT_OPT_BOLD );
            printer.printItem( "총생산문서", PrinterIF.PRINT_OPT_BOLD ); 
            printer.printItem( "전자결재불가능건수", PrinterIF.PRINT_OPT_BOLD ); 
            printer.printItem( "전자결재가능건수", PrinterIF.PRINT_OPT_BOLD ); 
            printer.printItem( "전자결재건수", PrinterIF.PRINT_OPT_BOLD ); 
            printer.printItem( "전자결재율", PrinterIF.PRINT_OPT_BOLD );     
            printer.closeRecord();
        } else {
        	printer.openRecord();
        	printer.printItem( sDeptName );
            // Print order differs from read order: result-set column 1, then 3, 4, 2 and the rate.
            printer.printItem( total );
            printer.printItem( nImpossible );
            printer.printItem( nEnableElecAppr );
            printer.printItem( nElecAppr );
            printer.printItem( StatisticUtil.formatNumber( dElecApprRate, "###.##" ) );            
            printer.closeRecord();
        }
    }	
	
	/**
	 * Reads columns by position: 1 total, 2 nElecAppr, 3 nImpossible, 4 nEnableElecAppr, 5 a rate
	 * the query already computed. On SQLException, fields assigned before the failing column keep
	 * their new values and the rest keep their old ones.
	 */
	public void calculate( ResultSet rs ) {
		int idx = 2;
		try {
			total = DAOUtil.getInt( rs, 1 );			
			nElecAppr = DAOUtil.getInt( rs, 2 );
			nImpossible = DAOUtil.getInt( rs, 3 );			
			nEnableElecAppr = DAOUtil.getInt( rs, 4 );					
			nDungRock = nEnableElecAppr + nElecAppr;	
			
			dElecApprRate = rs.getDouble( 5 );
		} catch (SQLException sqe) {
			sqe.printStackTrace(); 
			logger.error("SQLException occurred in parsing ResultSet in calculate");
		}
	}

	public void calculateSum( ResultSet rs ) {
		int idx = 2;
		try {
			// Each count adds onto what earlier rows left, so the instance must start from the
			// constructor's zeros.
			total = Math.add( total, DAOUtil.getInt( rs, 1 ) );
			nElecAppr = Math.add( nElecAppr, DAOUtil.getInt( rs, 2 ) );
			nImpossible = Math.add( nImpossible, DAOUtil.getInt( rs, 3 ) );			
			nEnableElecAppr += DAOUtil.getInt( rs, 4 );					
			nDungRock = nEnableElecAppr + nElecAppr;						
			// The rate is recomputed from the running totals rather than added per row: rows with
			// 5 of 10 and 27 of 30 give calcRate(32, 40).
			dElecApprRate = Math.calcRate( nElecAppr, total );

		} catch (SQLException sqe) {
			sqe.printStackTrace(); 
			logger.error("SQLException occurred in parsing ResultSet in calculate");
		}
	}	

    /**
     * Binds nothing; the statement runs without parameters from this object.
     */
    public void setParams( PreparedStatement pstmt ) throws SQLException
    {
    }           

    
	public String[] getExcelHeaders(){
		String[] heads = new String[4];
		heads[0] = "부서명";
		heads[1] = "기관간 문서발송건수";
		heads[2] = "기관간 전자발송건수";
		heads[3] = "전자문서유통율";	
		return heads;
	}
	
	
	public String[] getExcelData(){
		String[] heads = new String[4];
		return heads;
	}	
}
