/*
 * Serves import-related remote requests: listing importable files, fetching one attached file,
 * reading broadcast target info, converting sign files and reading a view-security flag. Most
 * methods get a transaction manager from TManagerFactory, delegate to ImportFileManager or
 * SignConversion, and report through a ReturnCode, with 4004 when no manager is available. The
 * file-list and broadcast-info holders are filled only when the result is 0. Both file-fetch
 * methods call sendAll() on the ProxyBase transport after the return code and file have been set.
 */
package com.hs.gw.homs.services.server;

import com.hs.frmwk.hnet.HNetFile;
import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.ShortHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.hrmi.ProxyBase;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.ImportMsgIF;
import com.hs.gw.importer.ImportFileManager;
import com.hs.gw.importer.ctrl.SignConversion;
import com.hs.gw.service.tmanager.TManagerFactory;
import com.hs.gw.service.tmanager.TManagerIF;

import java.util.ArrayList;

import org.apache.log4j.Logger;

public class ImportMsgImpl extends ProxyBase implements ImportMsgIF {
    static Logger logger = Logger.getLogger(ImportMsgImpl.class);

    public ImportMsgImpl() {
    }
/* 불러오기 파일 리스트를 조회한다.
 */
public void OnGetImportFileList(HS_ID hsDeptID, HS_ID hsApprID,
                                int nApplID,
                                ReturnCode retValue,
                                ObjectHolder oFileInfoHolder) {
    int rc = 0;
    TManagerIF tm = null;

    // getFileInfoList fills this list, which is handed to the holder only when rc is 0; on failure
    // this method leaves oFileInfoHolder untouched.
    ArrayList aFileInfoList = new ArrayList();

    if(logger.isDebugEnabled())
        logger.debug("[ImportMsgImpl] OnGetImportFileList Start " + "hsDeptID = " +
                               hsDeptID + " hsApprID = " + hsApprID);

    tm = TManagerFactory.getInstance();
    if ( tm != null ) {
        rc = ImportFileManager.getFileInfoList(hsDeptID, hsApprID, nApplID, aFileInfoList, tm);
    } else {
        rc = 4004;
    }

    if(rc == 0) {
        oFileInfoHolder.setValue(aFileInfoList);
    }
    retValue.setValue(rc);

    if(logger.isDebugEnabled())
        logger.debug("[ImportMsgImpl] OnGetImportFileList End " + "rc =" + rc);

}
/* 문서적용시 해당 문서에 첨부된 첨부파일 목록중 선택할 파일을 가져온다.
 */
public void OnGetImportFile(HS_ID hsDeptID, HS_ID hsMsgID,
                            short uwFType, short uwOrder,
                            ReturnCode retValue,
                            HNetFile hnetFile) {

    HNetTransport trans = getTransport();

    if(logger.isDebugEnabled())
        logger.debug("[ImportMsgImpl] OnGetImportFile "
                               + "Start " + "hsDeptID = " + hsDeptID
                               + " hsMsgID = " + hsMsgID + " uwOrder = " + uwOrder);
    TManagerIF tm = null;
    tm = TManagerFactory.getInstance();
    if ( tm != null ) {
        // Form type 1003 goes to getNGFile, which takes neither uwFType nor uwOrder; every other
        // type goes through getFile with both values.
        if(uwFType == 1003)  //외근신청서
            retValue.setValue(ImportFileManager.getNGFile(hsDeptID, hsMsgID, hnetFile, tm));
        else
            retValue.setValue(ImportFileManager.getFile(tm, hsDeptID, hsMsgID, uwFType, uwOrder, hnetFile));
    } else {
        retValue.setValue(4004);
    }
    // sendAll() is reached on every path, including the 4004 case, after retValue has been set.
    trans.sendAll();

    if(logger.isDebugEnabled())
        logger.debug("[ImportMsgImpl] OnGetImportFile "
                           + "End " + "rc = " + retValue.getValue());

}
public void OnGetMultiServerImportFile(HS_ID hsDeptID, 
                                       HS_ID hsMsgID, 
                                       short uwFType, 
                                       short uwOrder, 
                                       ReturnCode returnCode, 
                                       HNetFile hnetFile) 
{

    HNetTransport trans = getTransport();

    if(logger.isDebugEnabled())
        logger.debug("[ImportMsgImpl] OnGetMultiServerImportFile "
                           + "Start " + "hsDeptID = " + hsDeptID
                           + " hsMsgID =" + hsMsgID);

    // No transaction manager is obtained here; this getFile overload takes only the request
    // values, so there is no 4004 branch.
    returnCode.setValue(ImportFileManager.getFile(hsDeptID, hsMsgID, uwFType, uwOrder, hnetFile));

    trans.sendAll();

    if(logger.isDebugEnabled())
        logger.debug("[ImportMsgImpl] OnGetMultiServerImportFile "
                           + "End " + "rc = " + returnCode.getValue());
}
/* 1:1로 불러오는 기본대상정보 목록을 조회한다.
 */
public void OnGetImportBroadInfo(HS_ID hsDeptID, HS_ID hsMsgID,
                                 ReturnCode retValue,
                                 ObjectHolder oBroadInfo) {

    int rc = 0;
    TManagerIF tm = null;



    ArrayList aBroadInfo = new ArrayList();

    if(logger.isDebugEnabled())
        logger.debug("OnGetImportBroadInfo " + "Start " + "hsDeptID = "
                               + hsDeptID + " hsMsgID = " + hsMsgID);

    tm = TManagerFactory.getInstance();
    if ( tm != null ) {
        // The trailing 1 is passed unchanged to getBroadInfo; the list reaches oBroadInfo only
        // when rc is 0, and the holder is left untouched on 4004.
        rc = ImportFileManager.getBroadInfo(hsDeptID, hsMsgID, aBroadInfo, tm, 1);
        if(rc == 0) {
            oBroadInfo.setValue(aBroadInfo);
        }
    } else {
        rc = 4004;
    }
    retValue.setValue(rc);

    if(logger.isDebugEnabled())
        logger.debug("OnGetImportBroadInfo " + "End " + "rc = " + rc);

}
public void OnSignFileConvert(ReturnCode returnCode) {

    int rc = 0;
    TManagerIF tm = null;
    tm = TManagerFactory.getInstance();
    if ( tm != null ) {
        SignConversion si = new SignConversion();
        // The same tm instance is passed to signConvert and later committed with exeTransaction.
        rc = si.signConvert(tm);
    } else {
        rc = 4004;
    }

    // On success the caller sees the result of exeTransaction.
    if ( rc == 0 ) {
        // tm is non-null whenever this runs, since the null branch already set rc to 4004.
        rc = tm.exeTransaction();
    }
    returnCode.setValue(rc);

    return;
}
public void OnGetImportFileSecurityFlag(HS_ID hsUserID, 
                                        HS_ID hsDeptID, 
                                        int nApplID, 
                                        HS_ID hsApprID, 
                                        ReturnCode returnCode, 
                                        ShortHolder uwViewFlag) {

    int rc = 0;

    if(logger.isDebugEnabled())
        logger.debug("[ImportMsgImpl] OnGetImportFileSecurityFlag "
                           + "Start " + "hsUserID = " + hsUserID + " hsDeptID = " + hsDeptID
                           + " nApplID = " + nApplID
                           + " hsApprID = " + hsApprID);

    // The flag defaults to 1 before the lookup, so it stays 1 when 4004 is returned for a missing
    // manager; otherwise getImportFileSecurityFlag receives the holder and may change it.
    uwViewFlag.setValue((short) 1);

    TManagerIF tm = null;

    tm = TManagerFactory.getInstance();
    if ( tm != null ) {
        returnCode.setValue(ImportFileManager.getImportFileSecurityFlag(hsUserID, hsDeptID, nApplID, 
                                                                        hsApprID, uwViewFlag, tm));
    } else {
        returnCode.setValue(4004);
    }

    if(logger.isDebugEnabled())
        logger.debug("[ImportMsgImpl] OnGetImportFileSecurityFlag "
                           + "End " + "rc = " + returnCode.getValue()
                           + " ViewFlag = " + uwViewFlag.getValue());
}
}
