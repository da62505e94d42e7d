package com.hs.gw.userfldr.dao;

import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.crs.HRSFileInfo;
import com.hs.gw.service.tmanager.TManagerIF;

import java.util.ArrayList;

/** 
 * 사용자 Folder Find DAO Interface
 * @see com.hs.gw.userfldr.dao.AnsiUserFldrFindDAO
 */

public interface UserFldrFindDAOIF {

    /** 사용자 Folder(UserDocument)에 보관되어 있는 문서 Check <br>
     *  DocInfoID 를 Return 함 
     */
    public int isUserDocument(HS_ID hsDocInfoID, String strTitle, HS_ID hsOwnerID, TManagerIF tm);

    /**
     * Matching rows are appended to aUserDocInfo. An empty ID list returns 3000.
     */
    public int getUserDocumentList(ArrayList aDocInfoIDs, TManagerIF tm, java.util.ArrayList aUserDocInfo);

    /**
     * Returns 0 when the owner has no documents, and throws TaskFailException on SQL errors.
     */
    public long getSavedDocumentSizeByUser(TManagerIF tm, HS_ID hsOwnerID);

    public int export(TManagerIF tm, HS_ID hsID, String szBaseDir, HRSFileInfo hfi);
    
    public int checkSameTitle(TManagerIF tm, HS_ID hsOwnerID, StringBuffer szTitle);
}
