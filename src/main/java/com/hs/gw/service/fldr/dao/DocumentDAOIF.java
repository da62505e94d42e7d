/*
 * Declares inserting a document from a DocumentInfo, deleting one by ID and updating its save
 * mode, each on a caller's TManagerIF and returning an int.
 */
package com.hs.gw.service.fldr.dao;

import com.hs.gw.appr.info.DocumentInfo;
import com.hs.gw.common.HS_ID;
import com.hs.gw.service.tmanager.TManagerIF;

public abstract interface DocumentDAOIF
{
    public abstract int insertDocument(TManagerIF tm, DocumentInfo documentInfo);

    public abstract int deleteDocument(TManagerIF tm, HS_ID hsDocID);

    public abstract int updateSaveMode(TManagerIF tm, HS_ID hsDocID, int saveMode);
}
