package com.hs.gw.linkage.dao;

import com.hs.gw.common.HDDate;
import com.hs.gw.service.tmanager.TManagerIF;

/**
 * 보고 관리 테이블(REPORTDETAIL, REPORTPROC, REPORTRETURN, REPORTBATCH) 쓰기.
 * 커밋은 호출한 쪽이 한다.
 */
public interface ReportMngDAOIF {
	/**
	 * Each call returns 0 or an error code, and the caller commits. 5 means no row was touched.
	 */
	int insertReportDetail(TManagerIF tm, long jobNo, String fileType, String fileName);

	int deleteReportDetail(TManagerIF tm, long jobNo, String fileType);

	int updateReturnCode(TManagerIF tm, long jobNo, String procType, HDDate procDate, int returnCode);

	int insertReportReturn(TManagerIF tm, long jobNo, String procType, HDDate procDate, int classNo, String returnDetail);

	int insertReportBatch(TManagerIF tm, long batchNo, String procType, String year, String procDeptId, HDDate procDate);

	int updateBatchResult(TManagerIF tm, long batchNo, String procResult);
}
