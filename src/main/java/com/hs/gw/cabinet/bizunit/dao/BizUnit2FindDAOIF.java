package com.hs.gw.cabinet.bizunit.dao;

import com.hs.gw.cabinet.bizunit.info.BizUnitInfo2;
import com.hs.gw.common.HS_ID;
import com.hs.gw.service.tmanager.TManagerIF;

import java.util.List;

/**
 * AnsiBizUnit2FindDAO implements this, and it also inherits every BizUnitFindDAOIF query.
 */
public interface BizUnit2FindDAOIF {

	/** 처리과의 업무단위(BizUnitInfo2) 중 업무단위 캐비닛이 아직 없는 것 */
	int filterBizUnitListWhichNOTBUCabinet(TManagerIF tm, HS_ID hsProcDeptID, List lstBizUnitInfo2);

	/** 업무단위 1건; 없으면 7225 */
	int getBizUnitInfo2(TManagerIF tm, String szBizUnitCD, HS_ID hsProcDeptID, BizUnitInfo2 info);
}
