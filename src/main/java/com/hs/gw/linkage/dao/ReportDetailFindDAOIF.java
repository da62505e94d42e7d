package com.hs.gw.linkage.dao;

import com.hs.gw.service.tmanager.TManagerIF;

import java.util.HashMap;

public interface ReportDetailFindDAOIF {
	/**
	 * Puts FILETYPE to FILENAME pairs into mFiles, replacing equal keys.
	 */
	int getReportDetail(TManagerIF tm, long jobNo, HashMap mFiles);
}
