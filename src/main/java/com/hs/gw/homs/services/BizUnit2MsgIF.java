/*
 * Declares the business-unit operations: getting and managing unit info, loading units from files,
 * and applying or broadcasting unit lists. Every method returns void, so any outcome must come
 * back through mutable parameters such as ReturnCode, the ObjectHolders or the passed
 * BizUnitInfo2.
 */
package com.hs.gw.homs.services;

import com.hs.frmwk.hnet.HNetFileArrayList;
import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.gw.cabinet.bizunit.info.BizUnitInfo2;
import com.hs.gw.cabinet.bizunit.info.BizUnitMngInfo;
import com.hs.gw.common.HS_ID;

public interface BizUnit2MsgIF
{
    void getBizUnitInfo2(StringBuffer sbBizUnitCode, HS_ID hsProcDeptID, ReturnCode retCode, BizUnitInfo2 info);
    
    /**
     * szBindNm, szUserID and szUserName are immutable Strings. Unlike the StringBuffer in
     * getBizUnitInfo2, nothing can come back to the caller through them.
     */
    void manageBizUnitInfo2(BizUnitMngInfo mngInfo, BizUnitInfo2 info, String szBindNm, String szUserID, String szUserName, ReturnCode retCode);
    
    void mngTmpBizUnit(BizUnitMngInfo mngInfo, ObjectHolder objBizUnitInfo2, ReturnCode retCode);
    
    void getFileListToLoad(HS_ID hsProcDeptID, ReturnCode retCode, ObjectHolder listHolder);
    
    void loadBizUnit(HS_ID hsProcDeptID, StringBuffer sbFilename, ReturnCode retCode);
    
    void requestRevisionOfBizUnit(ObjectHolder objBizUnitApp, ReturnCode retCode, ObjectHolder objFilePath);
    
    void filterBizUnitListOfToBeBUCabinet(HS_ID hsDeptID, ReturnCode retCode, ObjectHolder listHolder);

    /**
     * Takes the same leading arguments as loadBizUnit, plus a list of files.
     */
    void loadBizUnitToMultiSvr(HS_ID hsProcDeptID, StringBuffer sbFilename, HNetFileArrayList listFile, ReturnCode retCode);

    /**
     * Has the same parameter list as applyBizUnitList, so the two can be told apart only by name.
     */
    void loadBizUnitBatch(ObjectHolder ohLoadMetaInfo, ReturnCode retCode);

    void applyBizUnitList(ObjectHolder ohLoadMetaInfo, ReturnCode retCode);

    /**
     * Unlike every other method here, this one takes no ReturnCode.
     */
    void broadcastToapplyBizUnitList(StringBuffer sbFilename, HNetFileArrayList listOfFile);
}
