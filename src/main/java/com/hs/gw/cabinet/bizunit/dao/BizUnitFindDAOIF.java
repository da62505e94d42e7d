package com.hs.gw.cabinet.bizunit.dao;

import com.hs.gw.cabinet.bizunit.info.BizUnitInfo;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.crs.HRSFileInfo;
import com.hs.gw.service.tmanager.TManagerIF;

import java.util.List;

/**
 * Each method returns 0 on success or an error code; list results are appended to the list passed
 * in.
 */
public interface BizUnitFindDAOIF {

	/** 처리과의 업무단위 중 업무단위 캐비닛(APPLID 7020 폴더)이 아직 없는 것 */
	int filterBizUnitListWhichNOTBUCabinet(TManagerIF tm, HS_ID hsProcDeptID, List lstBizUnitInfo);

	/** 처리과의 업무단위 중 코드 목록에 든 것 */
	int getBizUnitInfoList(TManagerIF tm, List lstBizUnitCode, HS_ID hsProcDeptID, List lstBizUnitInfo);

	/** 처리과의 업무단위 목록 (hsProcDeptID 가 null 이면 전체) */
	int getBizUnitInfoList(TManagerIF tm, HS_ID hsProcDeptID, List lstBizUnitInfo);

	/** 업무단위 1건; 없으면 7225 */
	int getBizUnitInfo(TManagerIF tm, String szBizUnitCD, HS_ID hsProcDeptID, BizUnitInfo info);

	/**
	 * Writes the department's BIZUNIT rows as cached row set files under szBaseDir, keyed on
	 * BIZUNITCD and PROCDEPTID.
	 */
	int exportResultSet(TManagerIF tm, HS_ID hsDeptID, String szBaseDir, HRSFileInfo hfi);
}
