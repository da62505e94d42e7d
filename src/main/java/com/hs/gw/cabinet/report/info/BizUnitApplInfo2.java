package com.hs.gw.cabinet.report.info;

import com.hs.gw.common.HS_ID;

import java.io.Serializable;

/**
 * 업무단위 개정 요청서 내용 (7186). 이전/새 업무단위 코드와 처리과는 REPORTPROC 에 기록된다.
 */
public class BizUnitApplInfo2 implements Serializable
{
	private static final long serialVersionUID = 1L;

	public HS_ID  hsDeptID        = new HS_ID();  // 요청 처리과 ID
	public String szDeptCode      = "";           // 요청 처리과 코드
	/**
	 * These six fields go, in this order, into REPORTPROC and the request file.
	 */
	public String szOldBizUnitCd  = "";
	public String szNewBizUnitCd  = "";
	public String szOldProcDeptCd = "";
	public String szOldProcDeptId = "";
	public String szNewProcDeptCd = "";
	public String szNewProcDeptId = "";
	public String szBizUnitName   = "";           // 개정 후 업무단위명
	public String szReason        = "";           // 개정 사유
}
