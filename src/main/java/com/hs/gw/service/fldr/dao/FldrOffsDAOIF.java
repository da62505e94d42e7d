/*
 * Declares the writes on folder offspring rows for inserts, deletes and moves, plus the bookmark
 * removals.
 */
package com.hs.gw.service.fldr.dao;

import com.hs.gw.common.HS_ID;
import com.hs.gw.service.tmanager.TManagerIF;

/**
 * @context : folder offspring query service related
 */
public interface FldrOffsDAOIF {

	/**
	 * Five of the seven methods return void and report no status; only deleteNoAuthBookmark and
	 * delBookmark return an int.
	 */
	void insertFldrOffs(HS_ID fldrGroup, HS_ID sect, HS_ID offsprSubtree, TManagerIF tManager);
	void deleteFldrOffs(HS_ID fldrGroup, HS_ID sect, TManagerIF tManager);
	/**
	 * Takes the same target and moved folder IDs that deleteFldrOffsForMove and
	 * insertFldrOffsForMove take one at a time.
	 */
	void moveFldrOffs(HS_ID viewUserID, HS_ID targetFldrID, HS_ID movedFldrID, TManagerIF tManager);
	void deleteFldrOffsForMove(HS_ID viewUserID, HS_ID fldrID, TManagerIF tManager);
	void insertFldrOffsForMove(HS_ID viewUserID, HS_ID tgtFldrID, HS_ID fldrID, TManagerIF tManager);
	int deleteNoAuthBookmark(HS_ID userID, HS_ID parFldrID, HS_ID deleteFldrID, TManagerIF tManager);
	int delBookmark(TManagerIF tManager, byte authExchangeID, HS_ID targetFldrID);
}
