/*
 * Declares width expansion for a folder, with a length returned through the IntHolder, and
 * bookmark deletion.
 */
package com.hs.gw.service.fldr.dao;

import com.hs.frmwk.hnet.IntHolder;
import com.hs.gw.common.HS_ID;
import com.hs.gw.service.tmanager.TManagerIF;

public interface FolderDAOIF {
	int expandWidth(HS_ID code, HS_ID containerKey, IntHolder len, TManagerIF tManager);	
	int delBookmark(TManagerIF tManager, byte authExchangeID, HS_ID targetFldrID);	
}
