package com.hs.gw.cabinet.bizunit.dao;

import com.hs.gw.cabinet.bizunit.info.BizUnitUserInfo;
import com.hs.gw.common.HS_ID;
import com.hs.gw.service.tmanager.TManagerIF;

import java.util.List;

/**
 * Results are BizUnitUserInfo rows, which add the cabinet folder and the auth value to the unit.
 */
public interface BizUnitUserFindDAOIF {

	/** 처리과의 업무단위 캐비닛이 있는 업무단위 목록과 사용자의 폴더 조회권한 */
	int getBizUnitListOfUser(TManagerIF tm, HS_ID hsUserID, HS_ID hsProcDeptID, List lstBizUnitUserInfo);

	/** 업무단위 1건과 그 업무단위 캐비닛 폴더 (없으면 빈 폴더); 업무단위가 없으면 7225 */
	int getBizUnitUserInfo(TManagerIF tm, String szBizUnitCD, HS_ID hsProcDeptID, BizUnitUserInfo info);
}
