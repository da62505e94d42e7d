package com.hs.gw.cabinet.bizunit.dao;

import com.hs.gw.cabinet.bizunit.info.BizUnitInfo;
import com.hs.gw.cabinet.bizunit.info.BizUnitInfo2;
import com.hs.gw.common.HS_ID;
import com.hs.gw.service.pagemgr.dao.util.PageQueryUnitSet;
import com.hs.gw.service.tmanager.TManagerIF;

/**
 * 업무단위 조회 DAO (BIZUNIT, 31 컬럼 배치 BizUnitInfo2): the queries of AnsiBizUnitFindDAO over
 * COLUMNS_BIZUNIT2.
 * 공통 : ANSI
 */
public class AnsiBizUnit2FindDAO extends AnsiBizUnitFindDAO implements BizUnit2FindDAOIF {

	/**
	 * Every inherited query selects these columns instead. fetch reads the eight extra ones
	 * because newInfo returns BizUnitInfo2.
	 */
	protected String columns() {
		return PageQueryUnitSet.COLUMNS_BIZUNIT2;
	}

	protected BizUnitInfo newInfo() {
		return new BizUnitInfo2();
	}

	/**
	 * This is the parent's lookup; it gives 7225 when no row matches.
	 */
	public int getBizUnitInfo2(TManagerIF tm, String szBizUnitCD, HS_ID hsProcDeptID, BizUnitInfo2 info) {
		return getBizUnitInfo(tm, szBizUnitCD, hsProcDeptID, info);
	}
}
