package com.hs.gw.service.fldr.dao;

import com.hs.frmwk.hnet.IntHolder;
import com.hs.gw.common.HS_ID;
import com.hs.gw.service.fldr.info.FldrMngInfo;
import com.hs.gw.service.tmanager.TManagerIF;

/**
 * @context : folder tree related
 */
public interface FldrStrDAOIF {

	/**
	 * 폴더 OWNERID 삭제 시 FLDRSTRUCTURE에서도 삭제
	 * @param userID - owner id
	 * @param fldrID - folder id
	 * @param tManager - service tManager reference
	 */
	int deleteForFldrDelete(HS_ID userID, HS_ID fldrID, TManagerIF tManager);
	
	/**
	 * folder expandWidth
	 * @param fldrMngInfo - FldrMngInfo
	 * @param rowCount - IntHolder
	 * @param columnCount - IntHolder
	 */
	int expandWidth(FldrMngInfo fldrMngInfo, IntHolder rowCount, IntHolder columnCount, TManagerIF tManager);
	/**
	 * These signatures also appear in FldrOffsDAOIF, and delBookmark appears in FolderDAOIF too.
	 * One implementation satisfies every interface a class takes on.
	 */
	int deleteNoAuthBookmark(HS_ID userID, HS_ID parFldrID, HS_ID deleteFldrID, TManagerIF tManager);
	int delBookmark(TManagerIF tManager, byte authExchangeID, HS_ID targetFldrID);
}
