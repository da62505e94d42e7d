package com.hs.gw.cabinet.bizunit.ctrl;

import com.hs.gw.cabinet.bizunit.dao.BizUnitFindDAOIF;
import com.hs.gw.cabinet.bizunit.info.BizUnitInfo;
import com.hs.gw.cabinet.bizunit.info.BizUnitInfo2;
import com.hs.gw.cabinet.bizunit.info.BizUnitMngInfo;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.DAOFactory;

/**
 * 업무단위 관리 2 (BIZUNIT, BizUnitInfo2 의 31 컬럼): BizUnitCtrl 의 처리를 BizUnitInfo2 로 한다.
 */
public class BizUnit2Ctrl extends BizUnitCtrl {

	protected BizUnitFindDAOIF findDAO() {
		return (BizUnitFindDAOIF) DAOFactory.getDAOFactory().getBizUnit2FindDAO();
	}

	protected BizUnitInfo newInfo() {
		return new BizUnitInfo2();
	}

	public int getBizUnitInfo2(String szBizUnitCD, HS_ID hsProcDeptID, BizUnitInfo2 info) {
		return getBizUnitInfo(szBizUnitCD, hsProcDeptID, info);
	}

	/** 등록/삭제/수정; szBindNm 이 있으면 편철설명(BIND_DESC)으로, szUserName 이 있으면 담당자명으로 넣는다. */
	public int manageBizUnit(BizUnitMngInfo mngInfo, BizUnitInfo2 info, String szBindNm, String szUserID, String szUserName) {
		if (null != szBindNm && szBindNm.length() > 0)
			info.szBindDesc = szBindNm;
		if (null != szUserID && szUserID.length() > 0)
			info.hsBizUnitChargeID = new HS_ID(szUserID);
		if (null != szUserName && szUserName.length() > 0)
			info.szChrgNm = szUserName;
		return manageBizUnit(mngInfo, info);
	}
}
