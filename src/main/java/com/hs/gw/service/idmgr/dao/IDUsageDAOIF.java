package com.hs.gw.service.idmgr.dao;

import com.hs.frmwk.hnet.IntHolder;
import com.hs.gw.service.idmgr.IDInfo;
import com.hs.gw.service.tmanager.TManagerIF;

/**
 * <p>Titile: IDUsage를 관리하기 위한 DB method 모음</p>
 * <p>Description: IDUsage DAO Interface
 */

public interface IDUsageDAOIF {
	
	/* IDUSAGE 테이블에 입력 */
	int insert(TManagerIF tm, IDInfo info);
	/* Update (table = DOWNLOADIDS 테이블) */
	int update(TManagerIF tm, IDInfo info);
	int delete(TManagerIF tm, IDInfo info);
	/**
	 * Takes no IDInfo, so it acts on the table as a whole rather than on one ID.
	 */
	int updateForUsable(TManagerIF tm);
	/**
	 * row_count carries a count back to the caller; the int result is the status.
	 */
	int chkUpdate(TManagerIF tm, IDInfo info, IntHolder row_count);
	/* download ids 테이블로 부터 id를 찾는다 */
	int getUnusedID(TManagerIF tm, IDInfo info);
}
