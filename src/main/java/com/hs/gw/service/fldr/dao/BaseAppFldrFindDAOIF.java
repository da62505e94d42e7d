/*
 * Declares one lookup of application folder data by ID, taking the result object as an argument
 * and returning an int.
 */
package com.hs.gw.service.fldr.dao;

import com.hs.gw.common.HS_ID;
import com.hs.gw.service.fldr.info.BaseAppFldrInfo;
import com.hs.gw.service.tmanager.TManagerIF;

public abstract interface BaseAppFldrFindDAOIF
{
    public abstract int getAppFldrInfo(TManagerIF tm, HS_ID hsID, BaseAppFldrInfo baseAppFldrInfo);
}
