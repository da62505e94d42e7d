package com.hs.gw.cabinet.report.info;

import com.hs.gw.common.HS_ID;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 보고서 산출 조건 (7301). 처리과와 생산년도의 기록물철/기록물건 목록을 만든다.
 * 산출 후 lstGenFilePath 에 만든 파일 경로가 들어간다.
 */
public class ReportQueryInfo implements Serializable
{
	private static final long serialVersionUID = 1L;

	/**
	 * This value is stored in REPORT as a string.
	 */
	public int       nReportType;                       // REPORT.REPORTTYPE
	public HS_ID     hsDeptID       = new HS_ID();      // 처리과 ID
	public String    szDeptCode     = "";               // 처리과 코드
	public String    szYear         = "";               // 생산년도
	/**
	 * genReport clears this list before writing, and it stays empty when generation fails.
	 */
	public ArrayList lstGenFilePath = new ArrayList();  // 산출된 파일 경로

	public String toString()
	{
		return new StringBuffer()
			.append("\t- ReportType\t[").append(nReportType).append("]\n")
			.append("\t- DeptID\t[").append(hsDeptID).append("]\n")
			.append("\t- DeptCode\t[").append(szDeptCode).append("]\n")
			.append("\t- Year\t\t[").append(szYear).append("]\n")
			.append("\t- GenFiles\t").append(lstGenFilePath)
			.toString();
	}
}
