/*
 * Declares folder view authority changes driven by a FldrAuthInfo: granting view on a parent
 * folder, removing ancestor and subtree authority for an ID, and updating view authority, each on
 * a TManagerIF.
 */
package com.hs.gw.service.fldr.dao;

import com.hs.gw.common.HS_ID;
import com.hs.gw.service.fldr.info.FldrAuthInfo;
import com.hs.gw.service.tmanager.TManagerIF;

public abstract interface FldrAuthDAOIF
{
	public abstract int grantParFldrView(FldrAuthInfo fldrAuthInfo, TManagerIF tm);
    public abstract int deleteLowFldrViewAuthOfAncestor(HS_ID hsID, FldrAuthInfo fldrAuthInfo, TManagerIF tm);
    public abstract int deleteSubTreeAuth(HS_ID hsID, FldrAuthInfo fldrAuthInfo, TManagerIF tm);
    public abstract int updateFldrView(FldrAuthInfo fldrAuthInfo, TManagerIF tm);
}
