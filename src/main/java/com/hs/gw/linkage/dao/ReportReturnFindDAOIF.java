package com.hs.gw.linkage.dao;

import com.hs.frmwk.hnet.IntHolder;
import com.hs.gw.common.HDDate;
import com.hs.gw.service.tmanager.TManagerIF;

import java.util.ArrayList;

public interface ReportReturnFindDAOIF {
	int getReportReturnList(TManagerIF tm, long jobNo, String procType, HDDate procDate, ArrayList aRows);

	/**
	 * classNo receives the highest current number, or 0 when the key has no rows.
	 */
	int getMaxClassficationNo(TManagerIF tm, long jobNo, String procType, HDDate procDate, IntHolder classNo);
}
