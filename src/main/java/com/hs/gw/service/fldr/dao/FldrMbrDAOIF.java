/*
 * Declares the insert, update, delete and copy operations on folder member rows; each takes the
 * TManagerIF to work through and returns an int status.
 */
package com.hs.gw.service.fldr.dao;

import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;
import com.hs.gw.service.tmanager.TManagerIF;

public interface FldrMbrDAOIF {
	int insert(TManagerIF tManager, int scopeId, int eventId, HS_ID folderId, HS_ID evtListAppl, HDDate group);

	int insertRefile(TManagerIF tManager, int scopeId, int eventId, HS_ID folderId, HS_ID evtListAppl, HS_ID kinDCode);

	/**
	 * delete has four forms: by folder with evtListAppl, by fldrApplID with a memos String, by
	 * folder alone, and by an HDDate alone.
	 */
	int delete(TManagerIF tManager, int scopeId, int eventId, HS_ID folderId, HS_ID evtListAppl);

	int delete(TManagerIF tManager, int scopeId, int eventId, HS_ID fldrApplID, String memos);

	int delete(TManagerIF tManager, int scopeId, int eventId, HS_ID folderId);

	int deleteFldrMbrByFldrMbrID(TManagerIF tManager, int scopeId, int eventId, HS_ID fldrApplID); 

	/**
	 * The two update forms differ only in the last argument, which is an HDDate group or a memos
	 * String.
	 */
	int update(TManagerIF tManager, int scopeId, int eventId, HS_ID folderId, HS_ID evtListAppl, HDDate group);
	
	int update(TManagerIF tManager, int scopeId, int eventId, HS_ID folderId, HS_ID evtListAppl, String memos);

	int deleteFldrMbrByIndexDate(TManagerIF tManager, int basicApplSetID, int logsetID, HS_ID evenID);
	
	int copyFldrMbr(TManagerIF tManager, int basicApplSetID, int logsetID, HS_ID prevFldrID, HS_ID newFldrID);
	
	int delete(TManagerIF tManager, HDDate code);
	
	int deleteByFldrID(TManagerIF tManager, int scopeId, int eventId, HS_ID fldrID);
}
