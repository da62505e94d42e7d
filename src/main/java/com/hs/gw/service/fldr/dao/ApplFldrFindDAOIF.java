/*
 * Declares lookups of a system folder and of a folder tree, each run through a caller's TManagerIF
 * with the result object passed in and an int returned.
 */
package com.hs.gw.service.fldr.dao;

import com.hs.gw.common.HS_ID;
import com.hs.gw.service.fldr.info.FldrInfo;
import com.hs.gw.service.fldr.info.TreeInfo;
import com.hs.gw.service.tmanager.TManagerIF;

public interface ApplFldrFindDAOIF
{

    public abstract int getSysFldrInfo(HS_ID hsdeptID, HS_ID hsDefFldrClid, int gid, String str, FldrInfo fldrinfo, TManagerIF tm);

    public abstract int getFldrTree(TreeInfo treeinfo, TManagerIF tm);
}
