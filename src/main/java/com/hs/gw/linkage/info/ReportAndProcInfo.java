package com.hs.gw.linkage.info;

import com.hs.gw.common.HDDate;

import java.io.Serializable;

/**
 * 보고(REPORT) 한 건과 그 처리 내역(REPORTPROC) 한 행. 페이지 목록 25003 이 만든다.
 */
public class ReportAndProcInfo implements Serializable
{
	private static final long serialVersionUID = 1L;

	// REPORT
	public long   jobNo;
	/**
	 * These fields are filled from AnsiProdSummaryFindDAO columns 1 to 15, in declaration order.
	 */
	public int    reportType;
	public String procDeptCode;
	public String procDeptId;
	public String ProcYear;
	public String ProcTimeStamp;
	// REPORTPROC
	public int    procType;
	/**
	 * Together with jobNo and procType, procDate keys the REPORTPROC and REPORTRETURN rows.
	 */
	public HDDate procDate;
	public String oldBizUnitCd;
	public String newBizUnitCd;
	public String oldProcDeptCd;
	public String oldProcDeptId;
	public String newProcDeptCd;
	public String newProcDeptId;
	public int    returnCode;
}
