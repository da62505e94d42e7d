/*
 * Declares insert, update and delete of document member rows on a TManagerIF; delete is
 * overloaded, once by a single ID and once by a pair of IDs with a flag.
 */
package com.hs.gw.service.fldr.dao;

import com.hs.gw.common.HS_ID;
import com.hs.gw.service.tmanager.TManagerIF;

public abstract interface DocMbrDAOIF
{
    public abstract int insert(TManagerIF tm, boolean bOption, HS_ID hsID1, HS_ID hsID2, short wValue1, short wValue2);

    public abstract int update(TManagerIF tm, boolean bOption, HS_ID hsID1, HS_ID hsID2, short wValue1, short wValue2);

    public abstract int delete(TManagerIF tm, HS_ID hsID);
    
    public abstract int delete(TManagerIF tm, boolean bOption, HS_ID hsID1, HS_ID hsID2);
}
