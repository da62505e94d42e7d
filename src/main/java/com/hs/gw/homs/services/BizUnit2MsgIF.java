package com.hs.gw.homs.services;

import com.hs.frmwk.hnet.HNetFileArrayList;
import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.gw.cabinet.bizunit.info.BizUnitInfo2;
import com.hs.gw.cabinet.bizunit.info.BizUnitMngInfo;
import com.hs.gw.common.HS_ID;

public interface BizUnit2MsgIF
{
    void getBizUnitInfo2(StringBuffer szBizUnitName, HS_ID hsFolderID, ReturnCode retCode, BizUnitInfo2 info);
    
    /**
     * szFldrID, szBizUnitName and szDesc are immutable Strings. Unlike the StringBuffer in
     * getBizUnitInfo2, nothing can come back to the caller through them.
     */
    void manageBizUnitInfo2(BizUnitMngInfo mngInfo, BizUnitInfo2 info, String szFldrID, String szBizUnitName, String szDesc, ReturnCode retCode);
    
    void mngTmpBizUnit(BizUnitMngInfo mngInfo, ObjectHolder listHolder, ReturnCode retCode);
    
    void getFileListToLoad(HS_ID hsBizUnitID, ReturnCode retCode, ObjectHolder listHolder);
    
    void loadBizUnit(HS_ID hsBizUnitID, StringBuffer szBizUnitName, ReturnCode retCode);
    
    void requestRevisionOfBizUnit(ObjectHolder listHolder, ReturnCode retCode, ObjectHolder listResult);
    
    void filterBizUnitListOfToBeBUCabinet(HS_ID hsUserID, ReturnCode retCode, ObjectHolder listHolder);

    /**
     * Adds a file list to the arguments of loadBizUnit.
     */
    void loadBizUnitToMultiSvr(HS_ID hsBizUnitID, StringBuffer szBizUnitName, HNetFileArrayList listFile, ReturnCode retCode);

    void loadBizUnitBatch(ObjectHolder listHolder, ReturnCode retCode);

    void applyBizUnitList(ObjectHolder listHolder, ReturnCode retCode);

    /**
     * Takes no ReturnCode, so its outcome is not reported through the arguments.
     */
    void broadcastToapplyBizUnitList(StringBuffer szSvrID, HNetFileArrayList listOfFile);
}
