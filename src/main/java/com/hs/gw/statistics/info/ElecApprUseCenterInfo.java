/*
 * Holds one department's electronic-approval usage figures: electronic and non-electronic approval
 * counts, a rate, and a set of per-kind counters exposed as public fields. calculate and
 * calculateSum do nothing here, so the fields are filled by direct assignment. serialize writes a
 * four-column header or data record, and toString gives a line-per-field dump of five of the
 * values.
 */
package com.hs.gw.statistics.info;

import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.publish.PrinterIF;
import com.hs.gw.statistics.bizproc.StatisticUtil;

import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

//****************************************************************************/
//*  [클래스 개요]
//*    1. 내용    : 전자결재사용율 정보를 저장하는 class
//****************************************************************************/
public class ElecApprUseCenterInfo extends AbstractStatisticInfo implements Serializable
{
	// 전자결재건수
	public int nElecAppr;
	// 전자결재율
	public double dElecApprRate;	
	// 총문서갯수
	public int total;
	
	public int impossibleElecAppr;
	
	public int nDocAppr;	
	//행정정보화 
	public int nImSoge;
	
	public int bimil;
	
	public int chagja;
	
	public int account;	
	
	public int boksa;
	
	public int simpan;
	
	
	public int minwon;
	
	public int domyun;
	
	public int etc;
	
	public HDDate hdFromDate;
	
	public HDDate hdToDate;
	
	static final long serialVersionUID = 6005002000L;
	
	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		
		// Each value starts on its own line, so the result begins with a newline. Only total,
		// impossibleElecAppr, nDocAppr, nElecAppr and dElecApprRate appear.
		sb.append("\n"+" total : "+total);
		sb.append("\n"+" impossibleElecAppr : "+impossibleElecAppr);
		sb.append("\n"+" nDocAppr : "+nDocAppr);
		
		sb.append("\n"+" nElecAppr : "+nElecAppr);
 
		sb.append("\n"+" dElecApprRate : "+dElecApprRate); 

		return sb.toString();
	}
	
	public void calculateSum(ResultSet rs) {
		
	}

	/**
	 * Zeroes the count and rate explicitly, starts the name empty and gives both dates new HDDate
	 * values.
	 */
	public ElecApprUseCenterInfo()
	{
		hsDeptID = new HS_ID();
		sDeptName = "";
		nElecAppr = 0;
		dElecApprRate = 0.0;
		hdFromDate = new HDDate();
		hdToDate = new HDDate();
	}
	
	public void serialize(PrinterIF printer, boolean isHeader)
	{
		// In the data record, nElecAppr goes under the electronic-count heading, nDocAppr under
		// the non-electronic heading and the rate last, with four items in each record.
		if(isHeader == true) {
			printer.openRecord();
			printer.printItem("부서명", PrinterIF.PRINT_OPT_BOLD);
			printer.printItem("전자결재건수", PrinterIF.PRINT_OPT_BOLD);
			printer.printItem("비전자결재건수", PrinterIF.PRINT_OPT_BOLD);
			printer.printItem("전자결재율", PrinterIF.PRINT_OPT_BOLD);
			printer.closeRecord();
		} else {
			printer.openRecord();
			printer.printItem(sDeptName);
			printer.printItem(nElecAppr);
			printer.printItem(nDocAppr);
			// The rate is printed through StatisticUtil.formatNumber with the pattern ###.##
			// rather than as the raw double.
			printer.printItem(StatisticUtil.formatNumber(dElecApprRate, "###.##"));
			printer.closeRecord();
		}		
	}
	
	public void calculate(ResultSet rs) {
	
	}
	
public void setParams(PreparedStatement pstmt) throws SQLException {
		
	}
	
	public String[] getExcelHeaders()
	{
		String[]    heads;
		
		heads = new String[4];
		
		heads[0] = "부서명";
		heads[1] = "기관간 문서발송건수";
		heads[2] = "기관간 전자발송건수";
		heads[3] = "전자문서유통율";
		
		return heads;
	}
	
	public String[] getExcelData()
	{
		String[]    datas;
		
		datas = new String[4];
		
		
		
		return datas;
	}	
}
