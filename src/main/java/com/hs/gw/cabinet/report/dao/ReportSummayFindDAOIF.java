package com.hs.gw.cabinet.report.dao;

import com.hs.frmwk.hnet.IntHolder;
import com.hs.gw.service.tmanager.TManagerIF;

/**
 * 보고(REPORT) 조회.
 */
public interface ReportSummayFindDAOIF {
	/** 다음 보고 작업번호 (REPORT.JOBNO 의 최대값 + 1) */
	public int getNextJobNo(TManagerIF tm, IntHolder nJobNo);
}
