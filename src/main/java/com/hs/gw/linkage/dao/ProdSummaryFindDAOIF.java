package com.hs.gw.linkage.dao;

import com.hs.gw.service.tmanager.TManagerIF;

import java.util.ArrayList;

public interface ProdSummaryFindDAOIF {
	/**
	 * Appends ReportAndProcInfo rows to aReportAndProc without clearing it.
	 */
	int getProdSummary(TManagerIF tm, String szProcDeptID, ArrayList aReportAndProc);
}
