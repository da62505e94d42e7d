/*
 * Declares document queries: single document info, document lists by ID, document IDs for nFrom
 * and nTo, member lists by document or by folder, and a member reference count passed through an
 * IntHolder. Each takes a TManagerIF first and a result object as its last argument.
 */
package com.hs.gw.service.fldr.dao;

import com.hs.frmwk.hnet.IntHolder;
import com.hs.gw.appr.info.DocumentInfo;
import com.hs.gw.common.HS_ID;
import com.hs.gw.service.tmanager.TManagerIF;

import java.util.ArrayList;

public abstract interface DocFindDAOIF
{
    public abstract int getDocumentInfo(TManagerIF tm, HS_ID hsID, DocumentInfo documentInfo);
    public abstract int getDocumentList(TManagerIF tm, HS_ID hsID, ArrayList list);
    public abstract int getDocumentIDList(TManagerIF tm, int nFrom, int nTo, ArrayList list);
    public abstract int getDocMbrList(TManagerIF tm, HS_ID hsID, ArrayList list);
    public abstract int getDocMbrListByFldrID(TManagerIF tm, HS_ID hsFldrID, ArrayList list);
    public abstract int getDocMbrRefCount(TManagerIF tm, HS_ID hsID, IntHolder count);
}
