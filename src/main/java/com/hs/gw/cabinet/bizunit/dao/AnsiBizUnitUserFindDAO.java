package com.hs.gw.cabinet.bizunit.dao;

import com.hs.gw.cabinet.bizunit.info.BizUnitInfo;
import com.hs.gw.cabinet.bizunit.info.BizUnitUserInfo;
import com.hs.gw.common.HS_ID;
import com.hs.gw.service.pagemgr.dao.util.PageQueryUnitSet;
import com.hs.gw.service.tmanager.TManagerIF;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 사용자별 업무단위 조회 DAO (BIZUNIT 과 업무단위 캐비닛 APPRFOLDER/FOLDER, 권한 APPLFLDRAUTH)
 * 공통 : ANSI (목록 조회는 Oracle outer join 표기, QueryBuilder9004 와 같은 조건)
 */
public class AnsiBizUnitUserFindDAO extends AnsiBizUnitFindDAO implements BizUnitUserFindDAOIF {

	/**
	 * This column list adds folder name, folder ID and auth. fetch reads them because newInfo
	 * returns BizUnitInfo.
	 */
	protected String columns() {
		return PageQueryUnitSet.COLUMNS_BIZUNITUSER;
	}

	protected BizUnitInfo newInfo() {
		return new BizUnitUserInfo();
	}

	public int getBizUnitListOfUser(TManagerIF tm, HS_ID hsUserID, HS_ID hsProcDeptID, List lstBizUnitUserInfo) {
		// Only units with an APPLID 7020 folder owned by the department appear. The (+) outer join
		// keeps a unit that has no auth row for the user.
		String sql = "SELECT " + columns()
				+ " FROM BIZUNIT bu, APPRFOLDER af, APPLFLDRAUTH afa, FOLDER f "
				+ " WHERE bu.PROCDEPTID = af.PROCDEPTID AND bu.BIZUNITCD = af.BIZUNITCD "
				+ "   AND af.FLDRID = f.FLDRID AND f.APPLID = '7020' AND f.ownerid = ? "
				+ "   AND af.FLDRID = afa.FLDRID(+) AND afa.AUTHUNIT(+) = '3' AND afa.AUTHPERSON(+) = ? "
				+ "   AND bu.PROCDEPTID = ? AND bu.ABOLITIONFLAG <> '2' AND af.BizTransType in ('0', '1','3') "
				+ " ORDER BY bu.BIZOPENDATE asc ";
		// Bind order follows the placeholders: folder owner, then auth person, then department.
		return select(tm, sql, Arrays.asList(hsProcDeptID.toString(), hsUserID.toString(), hsProcDeptID.toString()),
				lstBizUnitUserInfo);
	}

	public int getBizUnitUserInfo(TManagerIF tm, String szBizUnitCD, HS_ID hsProcDeptID, BizUnitUserInfo info) {
		// The LEFT JOINs keep the unit even without a cabinet folder or auth row. The auth checked
		// is the department's own (AUTHPERSON = PROCDEPTID).
		String sql = "SELECT " + columns()
				+ " FROM BIZUNIT bu "
				+ " LEFT JOIN APPRFOLDER af ON af.PROCDEPTID = bu.PROCDEPTID AND af.BIZUNITCD = bu.BIZUNITCD "
				+ "       AND af.FLDRID IN (SELECT FLDRID FROM FOLDER WHERE APPLID = '7020') "
				+ " LEFT JOIN FOLDER f ON f.FLDRID = af.FLDRID "
				+ " LEFT JOIN APPLFLDRAUTH afa ON afa.FLDRID = af.FLDRID AND afa.AUTHUNIT = '3' AND afa.AUTHPERSON = bu.PROCDEPTID "
				+ " WHERE bu.BIZUNITCD = ? AND bu.PROCDEPTID = ? ";
		List lst = new ArrayList();
		// If several folders match, only the first row fills info.
		int rc = select(tm, sql, Arrays.asList(szBizUnitCD, hsProcDeptID.toString()), lst, info);
		if (rc == 0 && lst.isEmpty())
			rc = 7225;
		return rc;
	}
}
