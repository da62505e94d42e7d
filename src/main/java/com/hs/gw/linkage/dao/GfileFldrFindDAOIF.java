package com.hs.gw.linkage.dao;

import com.hs.gw.common.HS_ID;
import com.hs.gw.service.tmanager.TManagerIF;

public interface GfileFldrFindDAOIF {
	/**
	 * hsFldrID is an out parameter, filled only when 0 is returned.
	 */
	int getFldrIdByName(TManagerIF tm, String szFldrName, HS_ID hsFldrID);
}
