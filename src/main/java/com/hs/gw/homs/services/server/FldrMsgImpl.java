package com.hs.gw.homs.services.server;

import com.hs.frmwk.hnet.BooleanHolder;
import com.hs.frmwk.hnet.HNetFile;
import com.hs.frmwk.hnet.HNetFileArrayList;
import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.store.HNetFileStoreToFile;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.hrmi.ConnectionSourceRepository;
import com.hs.frmwk.hrmi.ProxyBase;
import com.hs.frmwk.util.PropUtils;
import com.hs.gw.appr.bizproc.ActionLogApprovalUtil;
import com.hs.gw.appr.bizproc.SetField;
import com.hs.gw.appr.dao.ApprFindDAOIF;
import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.cabinet.bizunit.bizproc.BizUnitUtil;
import com.hs.gw.cabinet.bizunit.info.BizUnitLoadMetaInfo;
import com.hs.gw.cabinet.fldr.bizproc.ApprFldrMgr;
import com.hs.gw.cabinet.fldr.bizproc.ApprFldrUtil;
import com.hs.gw.cabinet.fldr.ctrl.ApprFldrCtrl;
import com.hs.gw.cabinet.fldr.dao.ApprFldrDAOIF;
import com.hs.gw.cabinet.fldr.dao.ApprFldrFindDAOIF;
import com.hs.gw.cabinet.fldr.info.ApprFldrInfo;
import com.hs.gw.cabinet.fldr.info.ApprFldrTransInfo;
import com.hs.gw.common.DumpPublisher;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.MessageConst;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.common.dao.DMLMaker;
import com.hs.gw.common.log.EL;
import com.hs.gw.homs.services.FldrMsgIF;
import com.hs.gw.homs.services.client.FldrMsgStub;
import com.hs.gw.homs.services.client.MoveOrgMsgStub;
import com.hs.gw.importer.ctrl.ImportMsgCtrl;
import com.hs.gw.multiserver.bizproc.MoveOrgFileMaker;
import com.hs.gw.multiserver.bizproc.MoveOrgLoaderUtil;
import com.hs.gw.multiserver.bizproc.MoveOrgUtil;
import com.hs.gw.multiserver.info.MoveOrgMetaInfo;
import com.hs.gw.org.dao.OrgFindDAOIF;
import com.hs.gw.service.fldr.consts.FldrConst;
import com.hs.gw.service.fldr.consts.SysFldrMap;
import com.hs.gw.service.fldr.ctrl.BaseAppFldrCtrl;
import com.hs.gw.service.fldr.ctrl.FldrControl;
import com.hs.gw.service.fldr.ctrl.FldrCtrlFactory;
import com.hs.gw.service.fldr.dao.FldrFindDAOIF;
import com.hs.gw.service.fldr.dao.FldrMbrDAOIF;
import com.hs.gw.service.fldr.info.AuthData;
import com.hs.gw.service.fldr.info.AuthListInfo;
import com.hs.gw.service.fldr.info.AuthMngInfo;
import com.hs.gw.service.fldr.info.DeptFldrInfo;
import com.hs.gw.service.fldr.info.FldrAuthInfo;
import com.hs.gw.service.fldr.info.FldrHolder;
import com.hs.gw.service.fldr.info.FldrInfo;
import com.hs.gw.service.fldr.info.FldrMngInfo;
import com.hs.gw.service.fldr.info.TreeInfo;
import com.hs.gw.service.tmanager.TManagerFactory;
import com.hs.gw.service.tmanager.TManagerIF;
import com.hs.gw.util.cache.CacheRefresh;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * 문서분류 message 처리자
 */
public class FldrMsgImpl extends ProxyBase implements MessageConst,FldrConst,FldrMsgIF {
    /**
     * Each public method handles one folder message. It unpacks holder arguments, delegates to a
     * controller or DAO, and reports through ReturnCode. Most start rc at 3000, so a path that
     * never reaches the delegate reports 3000.
     */
    static Logger logger = Logger.getLogger(FldrMsgImpl.class);

    /** 다중서버 기능의 사용유무 (true : 사용, false: 사용하지 않음) */
    private static boolean bUseMultiServer = "false".equals(System.getProperty("multiserver.disabled","true"));
    /**
     * SC 사용유무 (true : 사용, false: 미사용)
     */
    public static boolean bSCH = false;
    static {
        // bSCH is read once at class load, defaults to false, and gates the system-folder lookup
        // for the excluded application IDs in getSysFldrID.
        PropUtils putils = new PropUtils();
        bSCH = putils.getBooleanProperty("jhoms.approval.usepolicy", false);
    }

    /**
     * 사용자가 등록한 문서 분류체계 트리를 가져온다.
     * @param tiIN 검색을 위한 기본 조건을 가지고 있는 TreeInfo.
     * @param returnCode 메시지 처리에 따른 결과값을 return하기 위한 ReturnCode.
     * @param tiOUT 결과 Tree 정보를 담고 있다.
     */
    public void getFldrTree(TreeInfo tiIN, ReturnCode returnCode, TreeInfo tiOUT) {
        if(logger.isDebugEnabled()) logger.debug("[FldrMsgImpl.getFldrTree] START, (7101,CMDID_FLDR_TREEVIEW)");
        int rc = 3000;
        OrgFindDAOIF orgDao = DAOFactory.getDAOFactory().getOrgFindDAO();

        FldrControl fldrCtrl = new FldrControl();

        // When a user owner is given, i.e. hsOwnUserID is not (0,0), the department is replaced by
        // the one GetFlagDeptID returns for flag 3, and the owner department is set to that same
        // ID before the tree is built.
        if (!tiIN.hsOwnUserID.equals(0, 0)) {
            tiIN.hsDeptID.set(orgDao.GetFlagDeptID(tiIN.hsDeptID, (short)3, 1));
            tiIN.hsOwnDeptID.set(tiIN.hsDeptID);
        }

        if(logger.isDebugEnabled() ) {
            logger.debug("[FldrMsgImpl.getFldrTree][IN PARAMS](7101,CMDID_FLDR_TREEVIEW)-----------------");
            logger.debug(tiIN.toString());
            for(int i=0;i<tiIN.aExcludeAppl.size();i++){
                logger.debug("[FldrMsgImpl.getFldrTree]Exclude Appl["+i+"]:"+((Integer)tiIN.aExcludeAppl.get(i)).intValue());
            }
            logger.debug("[FldrMsgImpl.getFldrTree]------------------------------------------------------");
        }

        // The control fills tiIN in place, and tiOUT is copied from it even when rc is non-zero,
        // so callers must check returnCode before trusting the nodes.
        rc = fldrCtrl.getFldrTree(tiIN);
        if(0 != rc) {
            EL.DisplayErrorCode(rc, "FldrControl.getFldrTree() failed." , "[FldrMsgImpl.getFldrTree]");
            if(logger.isDebugEnabled() ) logger.debug("[FldrMsgImpl.getFldrTree] tiIN = " + tiIN.toString("TreeInfo(tiIN)"));
        }

        returnCode.setValue(rc);
        tiOUT.set(tiIN);
        if(logger.isDebugEnabled() ) logger.debug("[FldrMsgImpl.getFldrTree]> # of TreeNodes : (" + tiOUT.aTreeNode.size()+")");

        if(logger.isDebugEnabled()) logger.debug("[FldrMsgImpl.getFldrTree] END, (7101,CMDID_FLDR_TREEVIEW) rc(" + rc +")");
    }

    /**
     * 사용자가 등록한 문서 문서가 등록된 분류폴더 정보를 가져온다.
     * @param hsUserID 분류폴더 정보 검색을 요청하는 사용자 ID
     * @param hsDeptID 분류폴더 정보 검색을 요청하는 사용자 부서 ID
     * @param hsFldrID 분류폴더 정보를 검색하고자 하는 분류폴더 ID
     * @param nApplCode application code
     * @param nApplID application ID
     * @param nApplType application type
     * @param returnCode 처리 결과를 return받기 위한 ReturnCode
     * @param objFldrHolder 분류폴더 정보를 return받기 위한 FldrHolder instance
     */
    public void getFldrInfo(HS_ID hsUserID, HS_ID hsDeptID, HS_ID hsFldrID, int nApplCode, int nApplID, int nApplType, ReturnCode returnCode, ObjectHolder objFldrHolder) {
        int    rc        = 3000;
        FldrHolder fldrHolder = new FldrHolder();

        if(logger.isDebugEnabled() ) {
            logger.debug("[7103 | CMDID_FLDR_INFOVIEW]--------------------------");;
            logger.debug("        hsUserID :" + hsUserID.toOrgString());
            logger.debug("        hsDeptID :" + hsDeptID.toOrgString());
            logger.debug("        hsFldrID :" + hsFldrID.toOrgString());
            logger.debug("        nApplCode:" + nApplCode);
            logger.debug("        nApplID  :" + nApplID);
            logger.debug("        nApplType:" + nApplType);
            logger.debug("------------------------------------------------------");
        }

        BaseAppFldrCtrl fldrCtrl = FldrCtrlFactory.getFldrCtrl(nApplID, nApplType);

        rc = fldrCtrl.getFldrInfo(hsFldrID, fldrHolder);

        // On failure both info fields are cleared so callers never get partial folder data, yet
        // the holder itself is still returned.
        if(0 != rc)
        {
    		logger.error("[FldrMsgImpl.getFldrInfo()] - Failure : rc("+rc+")");
            fldrHolder.fldrInfo    = null;
            fldrHolder.appFldrInfo = null;
        }
        returnCode.setValue(rc);
        objFldrHolder.setValue(fldrHolder);

        if(logger.isDebugEnabled()) logger.debug("[FldrMsgImpl.getFldrInfo] END, rc = " + rc);
    }

    /**
     * 사용자가 등록한 문서 문서가 등록된 분류폴더 정보를 가져온다.
     * @param hsUserID 분류폴더 정보 검색을 요청하는 사용자 ID
     * @param hsDeptID 분류폴더 정보 검색을 요청하는 사용자 부서 ID
     * @param hsFldrID 분류폴더 정보를 검색하고자 하는 분류폴더 ID
     * @param nApplCode application code
     * @param nApplID application ID
     * @param nApplType application type
     * @param returnCode 처리 결과를 return받기 위한 ReturnCode
     * @param objFldrHolder 분류폴더 정보를 return받기 위한 FldrHolder instance
     */
    public void getFldrInfoExt(HS_ID hsUserID, HS_ID hsDeptID, HS_ID hsFldrID, int nApplCode, int nApplID, int nApplType, ReturnCode returnCode, ObjectHolder objFldrHolder) {
        logger.info("[START](7104,CMDID_FLDR_INFOVIEW_EXT)");

        int    rc        = 3000;
        FldrHolder fldrHolder = new FldrHolder();

        if(logger.isDebugEnabled() ) {
            logger.debug("[7104 | CMDID_FLDR_INFOVIEW_EXT]--------------------------");;
            logger.debug("        hsUserID :" + hsUserID.toOrgString());
            logger.debug("        hsDeptID :" + hsDeptID.toOrgString());
            logger.debug("        hsFldrID :" + hsFldrID.toOrgString());
            logger.debug("        nApplCode:" + nApplCode);
            logger.debug("        nApplID  :" + nApplID);
            logger.debug("        nApplType:" + nApplType);
            logger.debug("------------------------------------------------------");
        }

        BaseAppFldrCtrl fldrCtrl = FldrCtrlFactory.getFldrCtrl(nApplID, nApplType);

        rc = fldrCtrl.getFldrInfoExt(hsFldrID, nApplID, fldrHolder);

        // On failure both info fields are cleared so callers never get partial folder data, yet
        // the holder itself is still returned.
        if(0 != rc) {
    		logger.error("[FldrMsgImpl.getFldrInfo()] - Failure : rc("+rc+")");
            fldrHolder.fldrInfo    = null;
            fldrHolder.appFldrInfo = null;
        }
        returnCode.setValue(rc);
        objFldrHolder.setValue(fldrHolder);

        logger.info("[END](7104,CMDID_FLDR_INFOVIEW_EXT) rc(" + rc +")");
    }


    /**
     * 분류폴더를 새로 생성하거나 기존의 분류폴더 이름을 변경 또는 삭제한다.
     * @param objFldrMngInfo 분류폴더 관리를 위한 분류폴더 관리 정보 FldrMngInfo instance를 wrapping한 instance
     * @param objFldrHolder 분류폴더 관리를 위한 분류폴더 정보 instance를 wrapping한 instance
     * @param returnCode 처리결과를 return받기 위한 ReturnCode
     */
    public void mngFldr(ObjectHolder objFldrMngInfo, ObjectHolder objFldrHolder, ReturnCode returnCode) {
        if(logger.isDebugEnabled() ) logger.debug("[FldrMsgImpl.mngFldr] START(7105,CMDID_FLDR_MNG)");;
        int rc = 3000;

        FldrMngInfo fldrMngInfo    = (FldrMngInfo)objFldrMngInfo.getValue();
        FldrHolder  fldrHolder = (FldrHolder)objFldrHolder.getValue();

        FldrInfo fldrInfo = fldrHolder.fldrInfo;

        if(logger.isDebugEnabled() ) {
            logger.debug("[7105 | CMDID_FLDR_MNG]-------------------------------");;
            logger.debug(fldrMngInfo.toString());
            logger.debug(fldrInfo.toString());
            if (null != fldrHolder.appFldrInfo)
                logger.debug(DumpPublisher.dumpToStringBuffer(fldrHolder.appFldrInfo).toString());
            logger.debug("------------------------------------------------------");
        }

        // The controller is chosen from the folder's own application ID and type, not from
        // fldrMngInfo.
        BaseAppFldrCtrl fldrCtrl = FldrCtrlFactory.getFldrCtrl(fldrInfo.ulApplID, fldrInfo.ulApplType);

        rc = fldrCtrl.manageFldr(fldrMngInfo, fldrHolder);
        
        if(rc!=0)
        {
    		logger.error("[FldrMsgImpl.getFldrInfo()] - Failure : rc("+rc+")");
        }

        // The tree cache is dropped only after a successful change. The department cache is always
        // dropped, and the user's own cache is dropped as well when the caller is an admin ID.
        if (0 == rc) {
            if(logger.isDebugEnabled()) logger.debug("[FldrMsgImpl.mngFldr] TREE CACHE REFRESH START : hsDeptID = " + fldrMngInfo.hsDeptID);
            CacheRefresh refresh = new CacheRefresh(1, fldrMngInfo.hsDeptID);
            refresh.deleteFldrTreeCache();

            if (fldrMngInfo.hsUserID.isAdminID()) {
                if(logger.isDebugEnabled()) logger.debug("[FldrMsgImpl.mngFldr] TREE CACHE REFRESH START, ADMIN : hsUserID = " + fldrMngInfo.hsUserID);
                refresh = new CacheRefresh(1, fldrMngInfo.hsUserID);
                refresh.deleteFldrTreeCache();
            }
        }

        // The result is set before any broadcast, so the outcome of forwarding to other servers
        // never changes what this caller sees.
        returnCode.setValue(rc);

        if (0 == rc) {
            // 등록서버(0)이고 다중서버를 사용하면 다른 서버에도 반영한다.
            if (ConnectionSourceRepository.getLocalServerId() == 0
                    && bUseMultiServer) {
                // Only folders with application ID 1030 are forwarded, and the folder whose ID
                // equals (0,10) is excluded.
                if ( fldrInfo.ulApplID == 1030 &&
                !fldrInfo.hsFldrID.equals(0, 10)) {
                    broadcastFldrMng(fldrMngInfo, fldrHolder, fldrInfo);
                }
            }
        }

        if(logger.isDebugEnabled() ) logger.debug("[FldrMsgImpl.mngFldr] END(7105,CMDID_FLDR_MNG), rc = " + rc);
    }

    /**
     * 분류폴더 관리 모드에 따라 XML RS 파일 전송 또는 분류폴더 관리 메시지를 다른 서버에 전달한다.
     * @param fmi fldr management info.
     * @param fh fldr information holder
     * @param fi fldr information
     */
    protected void broadcastFldrMng(FldrMngInfo fmi, FldrHolder fh, FldrInfo fi) {
        if(logger.isDebugEnabled() ) logger.debug("[FldrMsgImpl.broadcastFldrMng] START, fmi.cMngMode = " + fmi.cMngMode);
        // Mode 49 ships the folder as XML RS files, and modes 50 to 52 forward the message itself.
        // Any other mode sends nothing.
        switch (fmi.cMngMode) {
            case 49:
            broadcastFldrXmlRS(fmi, fh, fi);
            break;
            case 50:
            case 51:
            case 52:
            broadcastExeFldrMng(fmi,fh);
            break;
        }

        if(logger.isDebugEnabled() ) logger.debug("[FldrMngImpl.broadcastFldrMng] END");
    }


    /**
     * 분류폴더를 XML RS 파일로 만들어 다른 서버에 전송함.
     * @param fmi Fldr Management Information
     * @param fh Fldr Holder (class FolderInfo, class AppFldrInfo)
     * @param fi 전송할 분류폴더 정보
     */
    protected void broadcastFldrXmlRS(FldrMngInfo fmi, FldrHolder fh, FldrInfo fi) {
        int nLocalSID = ConnectionSourceRepository.getLocalServerId();

        MoveOrgMsgStub orgStub = new MoveOrgMsgStub();
        orgStub.setConnectionSource(ConnectionSourceRepository.getBroadcastConnectionSource(false));

        // The meta info carries the local server ID and that ID plus 100; for example, server 0
        // yields 0 and 100.
        MoveOrgMetaInfo orgmi = new MoveOrgMetaInfo(new HS_ID(100, 100), nLocalSID, nLocalSID + 100, fmi.hsDeptID, new HS_ID(0,0), 7);

        ArrayList aFldrID = new ArrayList();
        aFldrID.add(fi.hsFldrID);

        // Files are sent only if the meta and RS files were all written. The ReturnCode from
        // loadMoveOrgFiles is not read afterwards.
        if (makeFldrXmlRS(orgmi, aFldrID) == 0) {

            HNetFileArrayList aMetaHNetFiles     = MoveOrgUtil.getHNetFileListByMetaFileInfo(orgmi.szBaseDir, orgmi.aMetaFileInfo);
            HNetFileArrayList aRecordHNetFiles   = MoveOrgUtil.getHNetFileListByRecordFileInfo(orgmi.szBaseDir, orgmi.aRecordFileInfo);

            ReturnCode returnCode = new ReturnCode();
        	ObjectHolder ohMetaInfo = new ObjectHolder();
        	ohMetaInfo.setValue(orgmi);

            orgStub.loadMoveOrgFiles(ohMetaInfo, aMetaHNetFiles, aRecordHNetFiles, returnCode);
        }
    }


    /**
     * 전송용 메타 정보 파일과 분류폴더 RS 파일을 생성한다.
     */
    protected int makeFldrXmlRS(MoveOrgMetaInfo mi, List aFldrID) {
        int rc = 0;

        TManagerIF tmgrSel = TManagerFactory.getInstance();

        // A null base directory fails with 3000 before any directory or file is created.
        if(mi.szBaseDir == null) return 3000;
        rc = MoveOrgUtil.makeDirForBeginMove(mi.szBaseDir);

        // Directory setup must succeed before any file is written into it.
        if (rc != 0) return rc;

        // The meta file list holds only this one MoveOrgMetaInfo.
        ArrayList aMetaFiles = new ArrayList(2);

        aMetaFiles.add(mi);

        rc = MoveOrgUtil.writeMetaInfoFiles(mi, aMetaFiles);

        // RS files are made only after the meta files were written, so a meta failure leaves no RS
        // files.
        if (rc == 0) {
            rc = MoveOrgFileMaker.makeRSFilesForFldr(tmgrSel, mi, aFldrID);
        }

        return rc;
    }



    /**
     * 분류폴더 관리 메시지를 모든 서버에 broadcast 한다.
     */
    protected void broadcastExeFldrMng(FldrMngInfo fmi, FldrHolder fh) {
        FldrMsgStub fmsMulti = new FldrMsgStub();

        ObjectHolder objFmiMulti = new ObjectHolder();
    	objFmiMulti.setValue(fmi);

        ObjectHolder objFhMulti = new ObjectHolder();
    	objFhMulti.setValue(fh);

        fmsMulti.setConnectionSource(ConnectionSourceRepository.getBroadcastConnectionSource(false));

     	// This stub call takes no ReturnCode, so the result on other servers is not visible here.
     	fmsMulti.mngFldr(objFmiMulti, objFhMulti);
    }


    /**
     * 지정한 조건에 따라 문서 분류폴더 권한 대상을 계산/정렬하여 가져온다.
     * @param objIN 분류폴더 권한의 대상을 계산/정렬하기 위한 분류폴더 권한 정보 AuthListInfo instance를 wrapping한 instance
     * @param returnCode 처리 결과를 return받기 위한 ReturnCode
     * @param objOUT 분류폴더 권한의 대상을 계산/정렬한 분류폴더 권한 정보를 return받기 위한 AuthListInfo instance를 wrapping한 instance
     */
    public void getAuthList(ObjectHolder objIN, ReturnCode returnCode, ObjectHolder objOUT) {
        logger.info("[START](7107,CMDID_FLDR_AUTHLIST)");
        int rc = 3000;
        AuthListInfo ali = (AuthListInfo)objIN.getValue();
        FldrControl fldrCtrl = new FldrControl();

        if(logger.isDebugEnabled() ) {
            logger.debug("[7107 | CMDID_FLDR_AUTHLIST]--------------------------");
            logger.debug(DumpPublisher.dumpToStringBuffer(ali));
            logger.debug("------------------------------------------------------");
        }

        rc = fldrCtrl.getAuthList(ali);
        if(rc != 0){
            logger.error("[FLDR] (getAuthList) fldrCtrl.getAuthList Fail");
            if (logger.isDebugEnabled() ) logger.debug(ali.toString() );
        }

        returnCode.setValue(rc);
        // The same AuthListInfo is filled in place and returned even when rc is non-zero.
        objOUT.setValue(ali);

        if(logger.isDebugEnabled()){
            logger.debug("[7107 | CMDID_FLDR_AUTHLIST]Return Data~~~~~~~~~~~~~~~");
            logger.debug(" >> AuhtList.size = " + ali.aAuthList.size());
            for(int i=0; i<ali.aAuthList.size(); i++){
               logger.debug(DumpPublisher.dumpToStringBuffer((AuthData)ali.aAuthList.get(i)));
            }
            logger.debug("~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
        }

        logger.info("[END](7107,CMDID_FLDR_AUTHLIST) rc(" + rc +")");
    }

    /**
     * 지정한 조건에 따라 문서 분류폴더 관리권한 대상을 계산/정렬하여 가져온다.
     * @param objIN 분류폴더 관리권한의 대상을 계산/정렬하기 위한 분류폴더 권한 정보 AuthListInfo instance를 wrapping한 instance
     * @param returnCode 처리 결과를 return받기 위한 ReturnCode
     * @param objOUT 분류폴더 관리권한의 대상을 계산/정렬한 분류폴더 권한 정보를 return받기 위한 AuthListInfo instance를 wrapping한 instance
     */
    public void getAuthMngList(ObjectHolder objIN, ReturnCode returnCode, ObjectHolder objOUT) {
        logger.info("[START](7160,CMDID_FLDR_AUTHMNGLIST)");
        int rc = 3000;
        AuthListInfo ali = (AuthListInfo)objIN.getValue();
        FldrControl fldrCtrl = new FldrControl();

        if(logger.isDebugEnabled() ) {
            logger.debug("[7160 | CMDID_FLDR_AUTHMNGLIST]--------------------------");
            logger.debug(DumpPublisher.dumpToStringBuffer(ali));
            logger.debug("------------------------------------------------------");
        }

        rc = fldrCtrl.getAuthMngList(ali);
        if(rc != 0){
            logger.error("[FLDR] (getAuthMngList) fldrCtrl.getAuthMngList Fail");
            if (logger.isDebugEnabled() ) logger.debug(ali.toString() );
        }

        returnCode.setValue(rc);
        // The same AuthListInfo is filled in place and returned even when rc is non-zero.
        objOUT.setValue(ali);

        if(logger.isDebugEnabled()){
            logger.debug("[7160 | CMDID_FLDR_AUTHMNGLIST]Return Data~~~~~~~~~~~~~~~");
            logger.debug(" >> AuhtMngList.size = " + ali.aAuthList.size());
            for(int i=0; i<ali.aAuthList.size(); i++){
                logger.debug(DumpPublisher.dumpToStringBuffer((AuthData)ali.aAuthList.get(i)));
            }
            logger.debug("~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
        }

        logger.info("[END](7160,CMDID_FLDR_AUTHMNGLIST) rc(" + rc +")");
    }

    /**
     * 문서 분류폴더 권한 정보를 관리한다.
     * @param objAuthMngInfo 문서 분류폴더 권한을 관리하기 위한 분류폴더 권한 관리 정보 AuthMngInfo instance를 wrapping한 instance
     * @param returnCode 처리 결과를 return받기 위한 ReturnCode
     * @param ihAuthCnt 문서 분류폴더 권한을 설정한 분류폴더 건수를 return받기 위한 IntHolder.
     */
    public void mngAuth(ObjectHolder objAuthMngInfo, ReturnCode returnCode, IntHolder ihAuthCnt) {
        logger.info("[START](7109,CMDID_FLDR_AUTHMNG)");
        int rc = 3000;
        AuthMngInfo authMngInfo = (AuthMngInfo)objAuthMngInfo.getValue();

        if(logger.isDebugEnabled() ) {
            logger.debug("[7109 | CMDID_FLDR_AUTHMNG]---------------------------");
            logger.debug(DumpPublisher.dumpToStringBuffer(authMngInfo));

            for(int i=0; i<authMngInfo.aAuth.size(); i++){
                logger.debug(((FldrAuthInfo)authMngInfo.aAuth.get(i)).toString("FldrAuthInfo[" + i + "]"));
            }
            logger.debug("------------------------------------------------------");
        }

        FldrControl fldrCtrl = new FldrControl();

        // The control writes the count of folders whose rights were set into ihAuthCnt.
        rc = fldrCtrl.mngAuth(authMngInfo, ihAuthCnt);
        
        if (rc != 0){
    		logger.error("[FldrMsgImpl.mngAuth()] - Failure : rc("+rc+")");
        }

        returnCode.setValue(rc);

        logger.info("[END](7109,CMDID_FLDR_AUTHMNG) rc(" + rc +")");
    }


    /**
     * 분류폴더에서 지정한 멤버들을 삭제하고 삭제 이력을 기록한다.
     */
    public void deleteFldrMbr(HS_ID hsUserID, HS_ID hsDeptID, int nApplType, int nApplID, HS_ID hsFldrID, ObjectHolder ohFldrMbrID, ReturnCode returnCode) {
        logger.info("[START](7121,deleteFldrMbr) (" + hsFldrID.toString() + ")");
        int rc = 3000;
        ArrayList aFldrMbrID = null;
        HS_ID hsFldrMbrID = null;
        TManagerIF tm = null;
        FldrMbrDAOIF dao = null;
        Iterator iter = null;

        try {
            aFldrMbrID = (ArrayList)ohFldrMbrID.getValue();
            tm = TManagerFactory.getInstance();
            dao = DAOFactory.getDAOFactory().getFldrMbrDAO();
            // Each delete and its action log go into the same TManager batch, and nothing reaches
            // the database until exeTransaction.
            iter = aFldrMbrID.iterator();
            while (iter.hasNext()) {
                hsFldrMbrID = (HS_ID)iter.next();
                rc = dao.delete(tm, nApplID, nApplType, hsFldrID, hsFldrMbrID);
                // A member's action log is queued only after its own delete succeeded. The first
                // failing delete stops the loop, and exeTransaction is then skipped.
                if (rc == 0) {
                    ActionLogApprovalUtil alau = new ActionLogApprovalUtil(tm, hsFldrMbrID, true);
                    alau.setDeleteFldrMbr(hsUserID);
                    hsFldrMbrID = null;
                }
                else {
                    break;
                }
            }
            // An empty member list never enters the loop, so rc stays 3000 and no transaction
            // runs.
            if (rc == 0) {
                rc = tm.exeTransaction();
            }
        }
        catch (Exception e) {
            // An exception anywhere, including a null list, is reported as 3000.
            rc = 3000;
        }
        finally {
            aFldrMbrID = null;
            tm = null;
            dao = null;
            iter = null;
        }

        returnCode.setValue(rc);

        logger.info("[END](7121,deleteFldrMbr) rc(" + rc +")");
    }

    /**
     * 소유자와 연도에 해당하는 시스템 분류폴더 ID를 조회한다.
     * @param cOwnerType 분류체계 소유자 타입
     * @param hsOwnerID 분류체계를 가져오고자 하는 대상 ID (사용자 or 부서 ID)
     * @param nApplID 분류폴더 application code
     * @param sbYear 터미널이 가리키는 년도
     * @param returnCode 처리 결과를 return받기 위한 ReturnCode
     * @param hsFldrID 폴더 ID
     */
    public void getSysFldrID(byte cOwnerType, HS_ID hsOwnerID, int nApplID, StringBuffer sbYear, ReturnCode returnCode, HS_ID hsFldrID) {
        logger.info("[START]" + "(7131,CMDID_FLDR_GET_SYSFLDRID)");

        int rc = 3000;

        if(logger.isDebugEnabled() ) {
            logger.debug("[7131 | CMDID_FLDR_GET_SYSFLDRID]-------------------------");
            logger.debug(" > OwnerType  : [" + (char)cOwnerType + "]");
            logger.debug(" > OwnerID    : [" + hsOwnerID.toString('.') + "]");
            logger.debug(" > nApplID\t: [" + nApplID + "]");
            logger.debug(" > szYear\t\t: [" + sbYear.toString() + "]");
            logger.debug("------------------------------------------------------");
        }

        FldrControl fldrCtrl = new FldrControl();

        // Application IDs 14000, 11350 and 15000 are looked up only when bSCH is true. Otherwise
        // the call returns 3202 without touching hsFldrID.
        if ((nApplID != 14000 &&
        	nApplID != 11350 &&
        	nApplID != 15000) || (bSCH))
        {
            // The year is trimmed before use, so padded year text from the terminal still matches.
            rc = fldrCtrl.getSysFldrID(cOwnerType, hsOwnerID, nApplID, sbYear.toString().trim(), hsFldrID);

            if(0 != rc) {
                logger.debug("[FldrMsgImpl.getSysFldrID()] - Failure : rc(" + rc + ")");
            }
            else {
                if(logger.isDebugEnabled() )
                    logger.debug("[7131 | CMDID_FLDR_GET_SYSFLDRID] SysFldrID : " + hsFldrID.toString('.'));
            }
        }
        else
            rc = 3202;

        returnCode.setValue(rc);

        logger.info("[END]" + "(7131,CMDID_FLDR_GET_SYSFLDRID) rc(" + rc +")");
    }

    /**
     * 터미널 사용자가 등록/접수할 수 있는 문서 분류체계 정보를 조회한다.
     * @param hsUserID 터미널 사용자 ID
     * @param returnCode 처리 결과를 return받기 위한 ReturnCode
     * @param ohDeptFldrs 조회된 부서 문서분류 정보 ArrayList를 wrapping한 ObjectHolder
     */
    public void getRecvWaitDeptList(HS_ID hsUserID, ReturnCode returnCode,ObjectHolder ohDeptFldrs) {
        logger.info("[START]" + "(7133,RECVWAITDEPTLIST)");

        int rc = 3000;
        ArrayList aDeptFldrs = new ArrayList();

        if(logger.isDebugEnabled() ) {
            logger.debug("[7133 | CMDID_FLDR_GET_RECVWAITDEPTLIST]--------------");
            logger.debug(" > hsUserID  : ["  + hsUserID.toString() + "]");
            logger.debug("------------------------------------------------------");
        }

        FldrControl fldrCtrl = new FldrControl();

        rc = fldrCtrl.getRecvWaitDeptList(hsUserID, aDeptFldrs);

        if(0 != rc){
            logger.error("[FldrMsgImpl.getRecvWaitDeptList()] - Failure : rc(" + rc + ")");
        }

        returnCode.setValue(rc);
        ohDeptFldrs.setValue(aDeptFldrs);

        if(logger.isDebugEnabled() ){
            logger.debug("[7133 | CMDID_FLDR_GET_RECVWAITDEPTLIST]Return Data~~~");
            logger.debug(" >> aDeptFldrs.size = " + aDeptFldrs.size() );
            for(int i=0; i<aDeptFldrs.size();i++){
                logger.debug(" >> aDeptFldr["+i+"] : " + "(" + ((DeptFldrInfo)aDeptFldrs.get(i)).szDeptName + "," + ((DeptFldrInfo)aDeptFldrs.get(i)).hsFldrID.toString() +")"+" ");
            }
            logger.debug("~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
        }

        logger.info("[END]" + "(7133,RECVWAITDEPTLIST) rc(" + rc +")");
    }
    /**
     * 소스 분류폴더에 등록된 결재문서들을 타겟 분류폴더로 재분류한다.
     * 타겟 분류폴더가 마감 상태이면 재분류하지 않는다.
     * @param hsSrcFldrID 소스 분류폴더 ID
     * @param hsTgtFldrID 타겟 분류폴더 ID
     * @param nApplType 수행하고자 하는 작업의 Application Type
     * @param nApplID 수행하고자 하는 작업의 Application ID
     * @param bDelOldMbr 기존 분류 정보 삭제유무
     * @param ohApprIDs 문서분류 대상 결재문서 ID 목록을 wrapping한 ObjectHolder
     * @param returnCode 처리 결과를 return받기 위한 ReturnCode
     */
    public void refileDocs(HS_ID hsSrcFldrID, HS_ID hsTgtFldrID, int nApplType, int nApplID, boolean bDelOldMbr, ObjectHolder ohApprIDs, ReturnCode returnCode) {
        logger.info("[START](7135,CMDID_FLDR_REFILEDOCS)");

        int rc = 3000;
        ArrayList aApprIDs = (ArrayList)ohApprIDs.getValue();

        if(logger.isDebugEnabled() ) {
            logger.debug("[7135 | CMDID_FLDR_REFILEDOCS]--------------");
            logger.debug(" > hsSrcFldrID  : ["  + hsSrcFldrID.toString() + "]");
            logger.debug(" > hsTgtFldrID  : ["  + hsTgtFldrID.toString() + "]");
            logger.debug(" > # of Docs    : "  + aApprIDs.size());
            logger.debug("------------------------------------------------------");
        }

        // 확정 여부 확인
        ApprFldrInfo apprFldrInfo = new ApprFldrInfo();
        // The target folder's status is read before any document moves.
        ApprFldrUtil.getApprFolderInfo(hsTgtFldrID,apprFldrInfo);
        
        // Targets in status 51, 53 or 54 are refused with 7250 and nothing is refiled.
        if ((apprFldrInfo.cProcStatus == 51)||(apprFldrInfo.cProcStatus == 53)|| (apprFldrInfo.cProcStatus == 54))
        {
        	rc = 7250; 
            returnCode.setValue(rc);
            
            logger.debug("[FldrMsgImpl.refileDocs()] - : rc("+rc+")");
            
            if(logger.isDebugEnabled() ) {
            	logger.debug("[7135 | CMDID_FLDR_REFILEDOCS]Return Data~~~");
            	logger.debug("~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
            }

            logger.info("[END](7135,CMDID_FLDR_REFILEDOCS) rc(" + rc +")");
            return;
        }

        FldrControl fldrCtrl = new FldrControl();

        rc = fldrCtrl.refileDocs(hsSrcFldrID, hsTgtFldrID, nApplType, nApplID, bDelOldMbr, aApprIDs);

        if(0 != rc){
    		logger.error("[FldrMsgImpl.refileDocs()] - Failure : rc("+rc+")");
        }

        returnCode.setValue(rc);

        if(logger.isDebugEnabled() ){
           logger.debug("[7135 | CMDID_FLDR_REFILEDOCS]Return Data~~~");
           logger.debug("~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
        }

        logger.info("[END](7135,CMDID_FLDR_REFILEDOCS) rc(" + rc +")");
    }

    /**
     * 해당 서버가 서비스하는 결재폴더 서비스의 대상 부서목록을 조회한다.
     * @param nServerID 해당 결재폴더 서버의 서버 ID
     * @param returnCode 처리 결과를 return받기 위한 ReturnCode
     * @param objOUT 해당 서버가 서비스하는 결재폴더 서비스의 대상 부서 목록을 return받기 위한 ArrayList를 wrapping한 ObjectHolder
     */
    public void getDeptIDs(int nServerID,
                               ReturnCode returnCode,
                               ObjectHolder objOUT) {
        logger.info("[START]" + "(7137,CMDID_FLDR_GETDEPTIDS)");
        int rc = 3000;

        TManagerIF tm = TManagerFactory.getInstance();

        FldrControl fldrCtrl = new FldrControl();

        if(logger.isDebugEnabled() ) {
            logger.debug("[7137 | CMDID_FLDR_GETDEPTIDS]--------------------------");
            logger.debug("  ServerID : " + nServerID);
            logger.debug("------------------------------------------------------");
        }

     	ArrayList aDeptIDs = new ArrayList();

        // The list is returned even on failure and may then be empty or partly filled.
        rc = fldrCtrl.getDeptIDs(aDeptIDs, nServerID, tm);

        if(rc != 0){
            logger.error("[FLDR] getDeptIDs Fail");
        }

        returnCode.setValue(rc);
        objOUT.setValue(aDeptIDs);

        if(logger.isDebugEnabled() ){
            logger.debug("[7137 | CMDID_FLDR_GETDEPTIDS]OUT RESULT ~~~~~~~~~~~~~~~~");
            logger.debug( "> # of Depts: (" + aDeptIDs.size() + ")");
            logger.debug("~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
        }

        logger.info("[END]" + "(7137,CMDID_FLDR_GETDEPTIDS) rc(" + rc +")");
    }

    /**
     * 해당 서버가 서비스하는 결재폴더 서비스의 대상 사용자목록을 조회한다.
     * @param nServerID 해당 결재폴더 서버의 서버 ID
     * @param returnCode 처리 결과를 return받기 위한 ReturnCode
     * @param objOUT 해당 서버가 서비스하는 결재폴더 서비스의 대상 사용자 목록을 return받기 위한 ArrayList를 wrapping한 ObjectHolder
     */
    public void getUserIDs(int nServerID,
                               ReturnCode returnCode,
                               ObjectHolder objOUT) {
        logger.info("[START]" + "(7139,CMDID_FLDR_GETUSERIDS)");
        int rc = 3000;

        TManagerIF tm = TManagerFactory.getInstance();

        FldrControl fldrCtrl = new FldrControl();

        if(logger.isDebugEnabled() ) {
            logger.debug("[7139 | CMDID_FLDR_GETUSERIDS]--------------------------");
            logger.debug("  ServerID : " + nServerID);
            logger.debug("------------------------------------------------------");
        }

     	ArrayList aUserIDs = new ArrayList();

        // The list is returned even on failure and may then be empty or partly filled.
        rc = fldrCtrl.getUserIDs(aUserIDs, nServerID, tm);

        if(rc != 0){
            logger.error("[FLDR] getUserIDs Fail");
        }

        returnCode.setValue(rc);
        objOUT.setValue(aUserIDs);

        if(logger.isDebugEnabled() ){
            logger.debug("[7137 | CMDID_FLDR_GETDEPTIDS]OUT RESULT ~~~~~~~~~~~~~~~~");
            logger.debug( "> # of Depts: (" + aUserIDs.size() + ")");
            logger.debug("~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
        }

        logger.info("[END]" + "(7139,CMDID_FLDR_GETUSERIDS) rc(" + rc +")");
    }

    /**
     * 선택한 분류폴더를 사용자의 북마크 정보로 추가한다.
     * @param hsUserID 사용자의 ID
     * @param hsDeptID 등록할 분류폴더가 속한 부서 ID
     * @param hsFldrID 등록할 분류폴더 ID
     * @param returnCode 처리결과를 return 받기 위한 ReturnCode
     */
    public void enrollBookmark(HS_ID hsUserID, HS_ID hsDeptID, HS_ID hsFldrID, ReturnCode returnCode) {
        logger.info("[START]" + "(7141,CMDID_ENROLLBOOKMARK)");
        int rc = 3000;

        if(logger.isDebugEnabled() ) {
            logger.debug("[7141 | CMDID_ENROLLBOOKMARK]-------------------------");
            logger.debug(" >" + hsUserID.toOrgString());
            logger.debug(" >" + hsDeptID.toOrgString());
            logger.debug(" >" + hsFldrID.toOrgString());
            logger.debug("------------------------------------------------------");
        }

        FldrControl fldrCtrl = new FldrControl();

        rc = fldrCtrl.enrollBookmark(hsUserID, hsDeptID, hsFldrID);

        if(rc != 0){
            logger.error("[FldrMsgImpl.enrollBookmark()] - Failure : rc(" + rc + ")");
        }

        returnCode.setValue(rc);

        logger.info("[END]" + "(7141,CMDID_ENROLLBOOKMARK) rc(" + rc +")");
    }

    /**
     * 선택한 부서들에 지정한 분류체계를 생성한다.
     * @param ohDeptIDs 분류체계를 생성할 대상부서들을 wrapping한 ObjectHolder (ArrayList 형태임)
     * @param ohFldrSet 생성하고자 하는 FolderSet 명칭("dept-year" 또는 "old-docs")을 wrapping한 ObjectHolder
     * @param szYear 분류체계를 생성할 연도
     * @param returnCode 처리결과를 return 받기 위한 ReturnCode
     */
    public void makeDeptFldrSet(ObjectHolder ohDeptIDs, ObjectHolder ohFldrSet, String szYear, ReturnCode returnCode)
    {
    	try
    	{
	        logger.info("[START]" + "(7143,CMDID_FLDR_MAKEDEPTFLDRSET)");
	        int rc = 3000;
	
	        FldrControl fldrCtrl = new FldrControl();
	
	        if(logger.isDebugEnabled() ) {
	            logger.debug("[7143 | CMDID_FLDR_MAKEDEPTFLDRSET]--------------------------");
	            logger.debug("------------------------------------------------------");
	        }
	
	     	ArrayList aDeptIDs = (ArrayList)ohDeptIDs.getValue();
	        int[]	  aFldrSet = null; 
	        String    szFldrSet = (String)ohFldrSet.getValue();
	        
	        // Only "dept-year" and "old-docs" select a folder set. Any other name, or null, leaves
	        // aFldrSet null, and it is still passed to the control.
	        if ("dept-year".equals(szFldrSet))
	        	aFldrSet = SysFldrMap.FLDRSET_DEPTYEAR;
	        else 
	        if ("old-docs".equals(szFldrSet))
	        	aFldrSet = SysFldrMap.FLDRSET_OLDDOCS;
	        else
	        	logger.warn    ("[FLDR] Unknown FldrSet["+szFldrSet+"]");
	        
	        rc = fldrCtrl.makeDeptFldrSet(aDeptIDs, aFldrSet, szYear);
	
	        if(rc != 0){
	            logger.error("[FLDR] makeDeptFldrSet Fail ");
	        }
	
	        returnCode.setValue(rc);
	
	        if(logger.isDebugEnabled() ){
	            logger.debug("[7143 | CMDID_FLDR_MAKEDEPTFLDRSET]OUT RESULT ~~~~~~~~~~~~~~~~");
	            logger.debug( "> rc : " + rc);
	            logger.debug("~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
	        }
	
	        logger.info("[END]" + "(7143,CMDID_FLDR_MAKEDEPTFLDRSET) rc(" + rc +")");
    	}
    	catch (Exception e)
    	{
            logger.error("[FLDR][FldrMsgImpl] makeDeptFldrSet Fail -" + e.getMessage());
            returnCode.setValue(3000);
            
            if(logger.isDebugEnabled() ) e.printStackTrace();    		         	
    	}
    }


    /**
     * 선택한 사용자들 각각에 지정한 분류체계를 생성한다.
     * @param ohUserIDs 분류체계를 생성할 사용자들을 wrapping한 ObjectHolder (ArrayList 형태임)
     * @param ohFldrSet 생성하고자 하는 FolderSet(int[])을 wrapping한 ObjectHolder
     * @param returnCode 처리결과를 return 받기 위한 ReturnCode
     */
    public void makeUserFldrSet(ObjectHolder ohUserIDs, ObjectHolder ohFldrSet, ReturnCode returnCode){
        logger.info("[START]" + "(7145,CMDID_FLDR_MAKEUSERFLDRSET)");
        int rc = 3000;

        FldrControl fldrCtrl = new FldrControl();

        if(logger.isDebugEnabled() ) {
            logger.debug("[7145 | CMDID_FLDR_MAKEUSERFLDRSET]--------------------------");
            logger.debug("------------------------------------------------------");
        }

     	ArrayList aUserIDs = (ArrayList)ohUserIDs.getValue();
     	// The holder must contain an int[]; any other type throws ClassCastException, which this
     	// method does not catch.
     	int[]     aFldrSet = (int[])ohFldrSet.getValue();

        rc = fldrCtrl.makeUserFldrSet(aUserIDs, aFldrSet);

        if(rc != 0){
            logger.error("[FLDR] makeUserFldrSet Fail ");
        }

        returnCode.setValue(rc);

        if(logger.isDebugEnabled() ){
            logger.debug("[7145 | CMDID_FLDR_MAKEUSERFLDRSET]OUT RESULT ~~~~~~~~~~~~~~~~");
            logger.debug( "> rc : " + rc);
            logger.debug("~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
        }

        logger.info("[END]" + "(7145,CMDID_FLDR_MAKEUSERFLDRSET) rc(" + rc +")");
    }


    /**
     * 결재문서분류 폴더를 이동 전 부서에서 이동 후 부서로 이관한다.
     * @param transferReason 이동 사유
     * @param hsUserID 부서이동전 사용자ID
     * @param hsSrcDeptID 부서이동전 부서
     * @param hsSrcSubRootFldrID 이동대상이 되는 최상위 폴더
     * @param hsTgtDeptID 부서이동후 부서
     * @param returnCode 처리결과를 return 받기 위한 ReturnCode
     */
    public void transferApprFldrTree(byte transferReason,
                                     HS_ID hsUserID,
                                     HS_ID hsSrcDeptID,
                                     HS_ID hsSrcSubRootFldrID,
                                     HS_ID hsTgtDeptID,
                                     ReturnCode returnCode)
    {
        logger.info("[START]" + "(7151,CMDID_FLDR_TRANSFER_APPRFLDR)");
        
        int rc = 3000;

        if(logger.isDebugEnabled() ) {
            logger.debug("[7151 | CMDID_FLDR_TRANSFER_APPRFLDR]-------------------------\n"
                        + " > transferReason (" + (char)transferReason + ")\n"
                        + " > hsUserID       (" + hsUserID.toString('.') + ")\n"
                        + " > hsSrcDeptID \t (" + hsSrcDeptID.toString('.') + ")\n"
                        + " > hsSrcSubRootFldrID (" + hsSrcSubRootFldrID.toString('.') + ")\n"
                        + " > hsTgtDeptID    (" + hsTgtDeptID.toString('.') + ")\n"
                        + "------------------------------------------------------");
        }

        ApprFldrCtrl apFldrCtrl = new ApprFldrCtrl();

        ApprFldrTransInfo transInfo = new ApprFldrTransInfo(hsSrcDeptID,
        													hsSrcSubRootFldrID,
        													hsTgtDeptID,
        													transferReason);
        rc = apFldrCtrl.transferFolder(transInfo);

        if(0 != rc){
    		logger.error("[FldrMsgImpl.transferApprFldrTree()] - Failure : rc("+rc+")");
        }

        returnCode.setValue(rc);

        logger.info("[END]" + "(7151,CMDID_FLDR_TRANSFER_APPRFLDR) rc(" + rc +")");
    }

    /**
     * 결재문서분류 폴더를 이동 전 부서에서 이동 후 부서로 지정한 연도 기준으로 이관한다.
     * @param transferReason 이동 사유
     * @param hsUserID 부서이동전 사용자ID
     * @param hsSrcDeptID 부서이동전 부서
     * @param hsSrcSubRootFldrID 이동대상이 되는 최상위 폴더
     * @param hsTgtDeptID 부서이동후 부서
     * @param sbYear 터미널이 가리키는 년도
     * @param returnCode 처리결과를 return 받기 위한 ReturnCode
     */
    public void transferApprFldrTree(byte transferReason,
            HS_ID hsUserID,
            HS_ID hsSrcDeptID,
            HS_ID hsSrcSubRootFldrID,
            HS_ID hsTgtDeptID,
            StringBuffer sbYear,
            ReturnCode returnCode) {

        logger.info("[START]" + "(7154,CMDID_FLDR_TRANSFER_APPRFLDR)");

        int rc = 3000;

        if(logger.isDebugEnabled() ) {
            logger.debug("[7154 | CMDID_FLDR_TRANSFER_APPRFLDR]-------------------------\n"
            + " > transferReason (" + (char)transferReason + ")\n"
            + " > hsUserID       (" + hsUserID.toString('.') + ")\n"
            + " > hsSrcDeptID \t (" + hsSrcDeptID.toString('.') + ")\n"
            + " > hsSrcSubRootFldrID (" + hsSrcSubRootFldrID.toString('.') + ")\n"
            + " > hsTgtDeptID    (" + hsTgtDeptID.toString('.') + ")\n"
            + " > sbYear\t\t (" + sbYear.toString() + ")\n"
            + "------------------------------------------------------");
        }

        ApprFldrCtrl apFldrCtrl = new ApprFldrCtrl();

        ApprFldrTransInfo transInfo = new ApprFldrTransInfo(hsSrcDeptID,
                                        							hsSrcSubRootFldrID,
                                        							hsTgtDeptID,
                                        							transferReason,
                                        							sbYear.toString());
        rc = apFldrCtrl.transferFolder(transInfo);

        if(0 != rc){
            logger.error("[FldrMsgImpl.transferApprFldrTree()] - Failure : rc("+rc+")");
        }

        returnCode.setValue(rc);

        logger.info("[END]" + "(7154,CMDID_FLDR_TRANSFER_APPRFLDR) rc(" + rc +")");
    }
    
    /**
     * 지정한 결재문서분류 폴더 목록을 차례로 이동 후 부서로 이관한다. 실패하면 중단한다.
     * @param transferReason 이동 사유
     * @param hsUserID 부서이동전 사용자ID
     * @param hsSrcDeptID 부서이동전 부서
     * @param ohFldrIDList 이동대상 폴더 ID(String) 목록을 wrapping한 ObjectHolder
     * @param hsTgtDeptID 부서이동후 부서
     * @param sbYear 터미널이 가리키는 년도
     * @param returnCode 처리결과를 return 받기 위한 ReturnCode
     */
    public void transferApprFldrListTree(byte transferReason,
            HS_ID hsUserID,
            HS_ID hsSrcDeptID,
            ObjectHolder ohFldrIDList,
            HS_ID hsTgtDeptID,
            StringBuffer sbYear,
            ReturnCode returnCode) {

        logger.info("[START]" + "(7154,CMDID_FLDR_TRANSFER_APPRFLDR)");

        int rc = 3000;
        ArrayList liFldrIDList = (ArrayList)ohFldrIDList.getValue();

        if(logger.isDebugEnabled() ) {
            logger.debug("[7154 | CMDID_FLDR_TRANSFER_APPRFLDR]-------------------------\n"
                    + " > transferReason (" + (char)transferReason + ")\n"
                    + " > hsUserID       (" + hsUserID.toString('.') + ")\n"
                    + " > hsSrcDeptID \t (" + hsSrcDeptID.toString('.') + ")\n"
                    + " > FldrIDList\t (" + liFldrIDList + ")\n"
                    + " > hsTgtDeptID    (" + hsTgtDeptID.toString('.') + ")\n"
                    + " > sbYear\t\t (" + sbYear.toString() + ")\n"
                    + "------------------------------------------------------");
        }
        // Entries must be folder ID strings. Each folder is transferred by its own transferFolder
        // call, and the first failure stops the loop without undoing earlier transfers.
        for(int i=0;i<liFldrIDList.size();i++){
            ApprFldrCtrl apFldrCtrl = new ApprFldrCtrl();
    
            ApprFldrTransInfo transInfo = new ApprFldrTransInfo(hsSrcDeptID,
                                            new HS_ID((String)liFldrIDList.get(i)),
                                            hsTgtDeptID,
                                            transferReason,
                                            sbYear.toString());
            rc = apFldrCtrl.transferFolder(transInfo);
    
            if(0 != rc){
                logger.error("[FldrMsgImpl.transferApprFldrTree()] - Failure : rc("+rc+")");
                break;
            }
        }
        // An empty list reports 3000, because no transfer runs.
        returnCode.setValue(rc);

        logger.info("[END]" + "(7154,CMDID_FLDR_TRANSFER_APPRFLDR) rc(" + rc +")");
    }

    /**
     * 결재폴더에 권(volume)을 추가한다.
     * @param fldrInfo 권을 추가할 폴더 정보
     * @param returnCode 처리결과를 return 받기 위한 ReturnCode
     */
    public void addVolume(FldrInfo fldrInfo,
                          ReturnCode returnCode)
    {
        logger.info("[START]" + "(7153,CMDID_FLDR_ADD_VOLMUME)");
        
        int rc = 3000;

        if (logger.isDebugEnabled()) {
            logger.debug("\n[7153 | CMDID_FLDR_ADD_VOLMUME]-------------------------\n"
                         + "\t ---------- FLDRINFO ---------- \n"
                         + DumpPublisher.dumpToStringBuffer(fldrInfo).toString()
                         + "------------------------------------------------------");
        }

        ApprFldrCtrl apFldrCtrl = new ApprFldrCtrl();

        rc = apFldrCtrl.addVolume(fldrInfo);

        if (0 != rc) {
            logger.error("[FldrMsgImpl.addVolume()] - Failure : rc(" + rc + ")");
        }

        returnCode.setValue(rc);

        logger.info("[END]" + "(7153,CMDID_FLDR_ADD_VOLMUME) rc(" + rc + ")");
    }
    
    /**
     * 결재폴더의 이력 목록을 조회한다.
     */
    public void getApprFldrHistoryList(HS_ID hsDeptID, HS_ID hsFldrID, ReturnCode returnCode, ObjectHolder objHistoryList){
        logger.info("[START](7155,CMDID_FLDR_GET_APPRFLDRHISTORY)");

        int rc = 3000;

        if (logger.isDebugEnabled()) {
            logger.debug("\n[7155 | CMDID_FLDR_GET_APPRFLDRHISTORY]-------------------------\n"
                         + "\t> DEPTID \t: " + hsDeptID.toString() + "\n\t> FLDRID\t\t: " + hsFldrID.toString()
                         + "------------------------------------------------------");
        }
        
        ApprFldrCtrl apprFldrCtrl = new ApprFldrCtrl();
        ArrayList lstApprFldrHistory = new ArrayList();
        
        rc = apprFldrCtrl.getApprFldrHistoryList(hsDeptID, hsFldrID, lstApprFldrHistory);
        
        if(rc != 0) {  
            logger.error("\n[7155 | CMDID_FLDR_GET_APPRFLDRHISTORY]--- ERROR TO GET APPRFLDRHISTORYLIST");
        }
        
        returnCode.setValue(rc);
        objHistoryList.setValue(lstApprFldrHistory);

        logger.info("[END](7155,CMDID_FLDR_GET_APPRFLDRHISTORY) rc(" + rc + ")");
    }    
    /**
     * 부서의 해당 연도 결재폴더들을 마감 처리하고, 성공하면 부서의 분류트리 캐시를 갱신한다.
     * @param hsUserID 작업자 ID
     * @param hsDeptID 대상 부서ID
     * @param szYear 대상 년도
     * @param returnCode 처리결과를 return 받기 위한 ReturnCode
     * @param ohAFldrList 처리된 폴더 list
     */
    public void closeDeptApprFldrs(
        HS_ID hsUserID, HS_ID hsDeptID, String szYear, ReturnCode returnCode, ObjectHolder ohAFldrList)
    {
        logger.info("[START]" + "(7157,CMDID_FLDR_CLOSE_DEPTAPPRFLDRS)");
        
        int rc = 3000;

        if(logger.isDebugEnabled() ) {
            logger.debug("\n[7157 | CMDID_FLDR_CLOSE_DEPTAPPRFLDRS]-------------------------\n"
                        + "\t hsDeptID : " + hsDeptID.toString() + "\n"
                        + "\t szYear   : " + szYear
                        + "------------------------------------------------------");
        }

        ApprFldrCtrl apFldrCtrl = new ApprFldrCtrl();

        List lstAfi = new ArrayList();
        
        // Closed folders are collected into lstAfi, which is returned whatever rc is.
        rc = apFldrCtrl.closeDeptApprFldrs(hsUserID, hsDeptID, szYear, lstAfi);

        if(0 != rc){
    		logger.error("[FldrMsgImpl.closeDeptApprFldrs()] - Failure : rc("+rc+")");
        }
        else if(0 == rc){
            if(logger.isDebugEnabled()) logger.debug("[FldrMsgImpl.closeDeptApprFldrs] TREE CACHE REFRESH START : hsDeptID = " + hsDeptID);
            CacheRefresh refresh = new CacheRefresh(1, hsDeptID);
            refresh.deleteFldrTreeCache();
        }

        returnCode.setValue(rc);
        ohAFldrList.setValue(lstAfi);

        logger.info("[END]" + "(7157,CMDID_FLDR_CLOSE_DEPTAPPRFLDRS) rc(" + rc +")");
    }

    
    /**
     * 결재폴더가 사용 가능으로 전환될 수 있으면 분류 플래그를 변경한다.
     * @param hsfldrID 대상 폴더 ID
     * @param returnCode 처리결과를 return 받기 위한 ReturnCode
     */
    public void enableApprFldrs(HS_ID hsfldrID, ReturnCode returnCode){
        logger.info("[START](,CMDID_FLDR_CLOSE_DEPTAPPRFLDRS)");
        int rc = 3000;
        if(logger.isDebugEnabled() ) {
            logger.debug("\n[7158 | enableApprFldrs]-------------------------\n"
                        + "\t hsDeptID : " + hsfldrID.toString()
                        + "------------------------------------------------------");
        }

        String szFlag = "0";

        BooleanHolder bhFlag = new BooleanHolder(false);

        TManagerIF tm = TManagerFactory.getInstance();

        ApprFldrDAOIF fldrdao = DAOFactory.getDAOFactory().getApprFldrDAO();

        // The rc from isEnableApprFldrs is replaced in both branches, so only bhFlag decides the
        // path.
        rc = fldrdao.isEnableApprFldrs(tm, hsfldrID, bhFlag);
        
        if(bhFlag.getValue()){
            // The filing flag is set to "0" only for a folder that can be enabled. The update is
            // queued on tm and runs in the execute below.
            rc = fldrdao.updateFilingFlag(tm, szFlag, hsfldrID);

            if(( rc = tm.openConnection() ) == 0){
                // A failed execute is rolled back, so the flag change is applied whole or not at
                // all.
                if ((rc=tm.execute()) == 0)
                {
                    if(logger.isDebugEnabled()) logger.debug("[FldrMsgImpl.enableApprFldrs()] Success to Execute");
                    tm.commit();
                }
                else{
                    logger.error("[FldrMsgImpl.enableApprFldrs()] Fail to Execute");
                    tm.rollback();
                }
                tm.closeConnection();
            }
            else
    			logger.error("[FldrMsgImpl.enableApprFldrs()] Fail to Open Connection");
            
            tm.closeConnection();
                    
            returnCode.setValue(rc);
            
            logger.info("[END](7158,enableApprFldrs) rc(" + rc +")");
            
        }
        else{
            tm.closeConnection();
            // A folder that cannot be enabled reports 7145 and is left unchanged.
            returnCode.setValue(7145);
        }
    }
    
    /**
     * 결재폴더의 진행 상태를 설정한다. cProcType 이 48이면 분류 상태를, 그 외에는 확정 상태를 변경한다.
     * @param hsfldrID 대상 폴더 ID
     * @param cProcType 설정할 진행 상태
     * @param returnCode 처리결과를 return 받기 위한 ReturnCode
     */
    public void setProgressApprFldr(HS_ID hsfldrID, byte cProcType, ReturnCode returnCode){
        logger.info("[START][FldrMsgImpl.setProgressApprFldr]");
        int rc = 3000;
        
        if(logger.isDebugEnabled() ) {
            logger.debug("\n[" + "7128" + " | " + "setProgressApprFldr" + "]-------------------------\n"
                        + "\t hsfldrID : " + hsfldrID.toString()
                        + "------------------------------------------------------");
        }
        
        TManagerIF tm = TManagerFactory.getInstance();
        
        ApprFldrDAOIF fldrdao = DAOFactory.getDAOFactory().getApprFldrDAO();
        
        // Type 48 changes the filing status and every other value changes the confirm status. In
        // both cases cProcType is the value stored.
        if(cProcType == 48) rc = fldrdao.updateApprProcFilingStatus(tm, hsfldrID, cProcType);
        else rc = fldrdao.updateApprProcConfirmStatus(tm, hsfldrID, cProcType);
        
        // The transaction runs only if the update was queued without error.
        if(rc == 0) rc = tm.exeTransaction();
        
        returnCode.setValue(rc);
        
        logger.info("[END][FldrMsgImpl.setProgressApprFldr, 7128] rc(" + rc + ")");
    }

    /**
     * 대상 폴더 아래에 업무단위별 캐비닛 폴더를 생성한다.
     * @param hsTgtFldrID  대상 폴더ID 
     * @param hsProcDeptID 처리 부서ID
     * @param ohBizUnitCDList 업무단위 코드명 정보를 wrapping한 ObjectHolder
     * @param bInsertAll 일괄 등록 여부
     * @param returnCode 처리 결과
     */
    public void buildBizUnitCabinetFolders(HS_ID hsTgtFldrID, HS_ID hsProcDeptID,
                                ObjectHolder ohBizUnitCDList, boolean bInsertAll,
                                ReturnCode returnCode) {
        logger.info("[START]" + "(7159,CMDID_FLDR_GEN_BUCABINET)");
        int rc = 3000;

        if(logger.isDebugEnabled() ) {
            logger.debug("\n[7159 | CMDID_FLDR_GEN_BUCABINET]-------------------------\n"
                        + "\t hsTgtFldrID : " + hsTgtFldrID.toString() + "\n"
                        + "\t hsProcDeptID : " + hsProcDeptID.toString() + "\n"
                        + "\t BU_CNT : " + ((List)ohBizUnitCDList.getValue()).size() + "\n"
                        + "\t bInsertAll   : "  +bInsertAll
                        + "------------------------------------------------------");
        }

        ApprFldrCtrl ctrl = new ApprFldrCtrl();

        rc = ctrl.generateBizUnitCabinets(hsTgtFldrID, hsProcDeptID, (List)ohBizUnitCDList.getValue(), bInsertAll);
        
        returnCode.setValue(rc);
        
        logger.info("[END]" + "(7159,CMDID_FLDR_GEN_BUCABINET) rc(" + rc +")");
    }    

    /**
     * 사용자의 업무단위 목록을 생성한다.
     * @param hsUserID  사용자 ID
     * @param ohBizUnitCDList 업무단위 코드명 정보를 wrapping한 ObjectHolder
     * @param bInsertAll 일괄 등록 옵션
     * @param returnCode 처리 결과
     */
    public void showBizUnitList(HS_ID hsUserID, ObjectHolder ohBizUnitCDList, int bInsertAll,
            ReturnCode returnCode) {
        logger.info("[START]" + "(7152,CMDID_SHOW_BIZUNIT_LIST)");
        int rc = 3000;

        if(logger.isDebugEnabled() ) {
            logger.debug("\n[7152 | CMDID_SHOW_BIZUNIT_LIST]-------------------------\n"
                        + "\t hsUserID     : " + hsUserID.toString() + "\n"
                        + "\t bizUnit List : " + ((List)ohBizUnitCDList.getValue()).size() + "\n"
                        + "\t bizUnit List : " + (List)ohBizUnitCDList.getValue() + "\n"
                        + "\t bInsertAll   : "  +bInsertAll
                        + "------------------------------------------------------");
        }
        
        ApprFldrCtrl ctrl = new ApprFldrCtrl();
        rc = ctrl.generateBizUnit(hsUserID, (List)ohBizUnitCDList.getValue(), bInsertAll);
        
        if(0 != rc) {   
            // 로그 작성
            logger.error("[FldrMsgImpl]-[CMDID_SHOW_BIZUNIT_LIST]-[rc] : " + rc);
        }

        returnCode.setValue(rc);
        
        logger.info("[END]" + "(7152,CMDID_SHOW_BIZUNIT_LIST) rc(" + rc +")");
    }

    /**
     * 폴더 생성 요청을 받는다. 생성 작업은 하지 않고 기본 오류 코드를 돌려준다.
     * @param nCreateOption 생성 옵션
     * @param hsOwnerID  소유자 ID
     * @param returnCode 처리 결과
     */
    public void FldrCreate(int nCreateOption,HS_ID hsOwnerID,ReturnCode returnCode){
        logger.info("[START]" + "(7161,CMDID_FLDR_CREATE)");
            int rc = 3000;

            if(logger.isDebugEnabled() ) {
                logger.debug("\n[7161 | CMDID_FLDR_CREATE]-------------------------\n"
                            + "\t CreateOption : " + nCreateOption + "\n"
                            + "\t hsOwnerID \t : " + hsOwnerID.toString() + "\n"
                            + "------------------------------------------------------");
            }
            
            // No folder is made. The call always answers 3000.
            returnCode.setValue(rc);
            
            logger.info("[END]" + "(7161 | CMDID_FLDR_CREATE) rc(" + rc +")");
    }

    /**
     * 부서의 분류폴더 중 업무단위 코드를 키값으로 가진 캐비닛 폴더 ID를 조회한다.
     * @param sbBizUnitCode 업무단위 코드
     * @param hsProcDeptID 처리 부서 ID
     * @param returnCode 처리 결과
     * @param hsFldrID 조회된 캐비닛 폴더 ID
     */
    public void getBUCabinetFldrID(StringBuffer sbBizUnitCode, HS_ID hsProcDeptID, ReturnCode returnCode, HS_ID hsFldrID) {
        logger.info("[START]" + "(7123,CMDID_FLDR_GET_BUCABINET_FLDRID)");
        int rc = 3000;

        if(logger.isDebugEnabled() ) {
            logger.debug("\n[7123 | CMDID_FLDR_GET_BUCABINET_FLDRID]-------------------------\n"
            + "\t BizUnitCode \t: " + sbBizUnitCode.toString() + "\n"
            + "\t hsProcDeptID \t: " + hsProcDeptID.toString()
            + "------------------------------------------------------");
        }

        ApprFldrCtrl ctrl = new ApprFldrCtrl();
        rc = ctrl.getBUCabinetFldrID(hsProcDeptID, sbBizUnitCode.toString(), hsFldrID);

        returnCode.setValue(rc);
        
        logger.info("[END]" + "(7123,CMDID_FLDR_GET_BUCABINET_FLDRID) rc(" + rc +")");
    }

    /**
     * 결재폴더 정보를 조회한다. 부서가 다른 서버에 속하면 해당 서버에 요청한다.
     * @param hsDeptID 부서ID
     * @param hsFldrID 폴더ID
     * @param returnCode 결과값
     * @param fldrinfo 분류폴더 정보 조회
     */
    public void getApprFldrInfo(HS_ID hsDeptID, HS_ID hsFldrID, ReturnCode returnCode, ApprFldrInfo fldrinfo) {
        logger.info("[START]" + "(7111,CMDID_FLDR_GET_APPRFLDRINFO)");
        
        int rc = 3000;
        TManagerIF tm                            = null;
        
        if(logger.isDebugEnabled() ) {
            logger.debug("[7111 | CMDID_FLDR_GET_APPRFLDRINFO]--------------------------");
            logger.debug("\n* DEPTID\t\t:" + hsDeptID.toString('.'));
            logger.debug("\n* FLDRID\t\t:" + hsFldrID.toString('.'));
            logger.debug("------------------------------------------------------");
        }
        
        tm = TManagerFactory.getInstance();        
        OrgFindDAOIF	orgdao	= DAOFactory.getDAOFactory().getOrgFindDAO();
        ApprFldrFindDAOIF fldrdao = DAOFactory.getDAOFactory().getApprFldrFindDAO();
        
        int nLocalSvrID = ConnectionSourceRepository.getLocalServerId();
        
        int nDeptSvrID = -1;
        // The department's server decides where the lookup runs. A result of -1 means no server
        // was found, and the call reports 3000.
        if((nDeptSvrID = orgdao.getDeptSvID(tm, hsDeptID))!= -1){
            if(nLocalSvrID == nDeptSvrID){
                rc = fldrdao.getApprFldrInfo(tm, hsDeptID, hsFldrID, fldrinfo);
                if(rc != 0) {
                    logger.error("[FldrMsgImpl.getApprFldrInfo()] LOCAL : Fail to exe 'DAO.getApprFldrInfo()'");
                    logger.error("(DEPTID : " + hsDeptID.toString() + ", FLDRID : " + hsFldrID.toString() + ")");
                }
            }
            else{
                FldrMsgStub stub = new FldrMsgStub();
                stub.setConnectionSource(ConnectionSourceRepository.getConnectionSource(nDeptSvrID, true));
                // The remote call writes straight into the caller's returnCode and fldrinfo.
                stub.getApprFldrInfo(hsDeptID, hsFldrID, returnCode, fldrinfo);
                rc = returnCode.getValue();
                if(rc != 0){
                    logger.error("[FldrMsgImpl.getApprFldrInfo()] MULTI : Fail to exe. 'Stub.getApprFldrInfo()'");
                    logger.error("(DEPTID : " + hsDeptID.toString() + ", FLDRID : " + hsFldrID.toString() + ")");
                }
            }
        }
        else{
            rc = 3000;
            logger.error("[FldrMsgImpl.getApprFldrInfo()] MULTI : Fail to exe. getDeptSvID()");
            logger.error("(DEPTID : " + hsDeptID.toString() + ", FLDRID : " + hsFldrID.toString() + ")");
        }
        
        // The connection is closed on every path, including the remote branch, which never used
        // this TManager for its lookup.
        tm.closeConnection();
        returnCode.setValue(rc);
        
        logger.info("[END]" + "(7111,CMDID_FLDR_GET_APPRFLDRINFO) rc(" + rc +")");
    }

    /**
     * 결재문서정보로 분류폴더 정보 조회
     * @param hsDeptID 부서ID
     * @param apprID 결재문서 ID
     * @param returnCode 결과값
     * @param fldrinfo 분류폴더 정보 조회
     */
    public void getApprFldrInfoByApprID(HS_ID hsDeptID, HS_ID apprID, ReturnCode returnCode, ApprFldrInfo fldrinfo){
        logger.info("[START]" + "(7112,CMDID_FLDR_GET_APPRFLDRINFO)");

        int rc = 3000;

        if(logger.isDebugEnabled() ) {
            logger.debug("[7112 | CMDID_FLDR_GET_APPRFLDRINFO]--------------------------");
            logger.debug("\n* DEPTID\t\t:" + hsDeptID.toString('.'));
            logger.debug("\n* APPRID\t\t:" + apprID.toString('.'));
            logger.debug("------------------------------------------------------");
        }

        TManagerIF tm                = TManagerFactory.getInstance();
        ApprFindDAOIF apprdao = DAOFactory.getDAOFactory().getApprFindDAO();     
        ApprovalInfo approvalInfo = new ApprovalInfo();
        // Attribute 30 is set on the ApprovalInfo before the lookup, as getApprovalInfoByApprID
        // expects here.
        approvalInfo.setAttr(30);
        rc = apprdao.getApprovalInfoByApprID(tm, apprID, approvalInfo);
        
        if(rc == 0){
                // The folder comes from the folder ID stored on the approval, not from a caller
                // argument.
                getApprFldrInfo(hsDeptID, approvalInfo.hsFolderID, returnCode, fldrinfo);
                rc = returnCode.getValue();
        }
        else{
            logger.error("[FldrMsgImpl]-[getApprFldrInfoByApprID]-[rc] : " + rc);
        }
        
        returnCode.setValue(rc);       
        
        logger.info("[END]" + "(7112,CMDID_FLDR_GET_APPRFLDRINFO) rc(" + rc +")");
    }   
    /**
     * folderIDList에 속해있는 폴더들의 문서갯수를 조회한다.
     * @param objFldrIDList 문서갯수를 조회할 폴더 ID 목록을 wrapping한 ObjectHolder
     * @param returnCode 처리 결과
     * @param objFldrIDCntMap 폴더들의 문서 갯수를 Map에 담아 전달함. 
     */    
    public void getCabinetFldrCnt(ObjectHolder objFldrIDList,
                                                 ReturnCode returnCode,
                                                 ObjectHolder objFldrIDCntMap) {
        int rc = 0;
        TManagerIF tm = TManagerFactory.getInstance();  
            
        //1.Dao 호출
        ArrayList aIDs = (ArrayList)objFldrIDList.getValue();

        HashMap mIDCnt =new HashMap();
        FldrFindDAOIF finder = DAOFactory.getDAOFactory().getFldrFindDAO();
        
        // Member counts are taken for application ID 7010 and type 3. The map is returned even on
        // failure and may then be empty.
        rc = finder.getFldrMbrCnt(tm,7010,
        		                  3,
        		                  aIDs,
        		                  mIDCnt);
        if(rc != 0){
            logger.error("[FldrMsgImpl.getCabinetFldrCnt()] Fail to getFldrMbrCnt");
        }
        
        //2.결과 반환
        returnCode.setValue(rc);
        objFldrIDCntMap.setValue(mIDCnt);
       
    }
    
	/**
     * 폴더를 후임자에게 인수인계한다.
     * @param objFldrInfo 		인수인계 대상폴더 FldrInfo를 wrapping한 ObjectHolder
     * @param hsOwnerID    		후임자 ID
     * @param szYear	 		작업년도 
     * @param returnCode 처리 결과
     */	   
    public void handOverFldrTree(ObjectHolder objFldrInfo, HS_ID hsOwnerID, String szYear, ReturnCode returnCode){
    	int rc = 3000;
    	    	    	
    	ApprFldrCtrl ctrl = new ApprFldrCtrl();   
    	FldrInfo fi = (FldrInfo)objFldrInfo.getValue();
    	
    	if(logger.isDebugEnabled() ) {
            logger.debug("[7127 | CMDID_HANDOVERFLDRTREE]-------------------------");
            logger.debug(" >APPLID : " + fi.ulApplID);
            logger.debug(" >FLDRID : " + fi.hsFldrID.toString());
            logger.debug(" >SRCDEPTID : " + fi.hsOwnerID.toString());
            logger.debug(" >TGTDEPTID : " + hsOwnerID.toString());
            logger.debug("------------------------------------------------------");
        }
    	
    	
    	/*
		 * 1. 적용 대상 업무구분에 따라 메소드를 분기 처리함.
		 */
    	if(null != fi ){
			// Application IDs 11010 to 11100 in steps of 10, and 11310 to 11340, are handed over
			// by ImportMsgCtrl. 8580 has its own approval hand-over, and every other ID uses the
			// year-based hand-over.
			if ( (fi.ulApplID == 11010) || (fi.ulApplID == 11020) || (fi.ulApplID == 11030) || (fi.ulApplID == 11040) ||
					(fi.ulApplID ==11050) || (fi.ulApplID ==11060) || (fi.ulApplID ==11070) || (fi.ulApplID ==11080) ||
					(fi.ulApplID ==11090) || (fi.ulApplID ==11100) ||
					(fi.ulApplID ==11310) || (fi.ulApplID ==11320) || (fi.ulApplID ==11330) || (fi.ulApplID ==11340) )
			{
				ImportMsgCtrl impCtrl = new ImportMsgCtrl ();
				rc = impCtrl.handOverFldrs(fi, hsOwnerID); 
			}
			else if (fi.ulApplID ==8580){
				rc = ctrl.handOverHandOverApprovalFldrs (fi, hsOwnerID);
			}
      	   else
      		   rc =  ctrl.handOverFldrs(fi, hsOwnerID, szYear);
      	   
      	} 
		logger.debug("[7127 | CMDID_HANDOVERFLDRTREE] rc " + rc);
		
		returnCode.setValue(rc);
          
    }
    
    
    /**
     * 폴더에 멤버 목록을 등록한다.
     * @param nApplID 어플리케이션 ID
     * @param nApplType  어플리케이션 타입
     * @param hsFldrID    	등록할 폴더ID
     * @param objFldrMbrList	 		멤버리스트 objectHolder(arraylist에 담겨져 들어옴)
     * @param returnCode 처리 결과
     */
   public void registerFldrMbrList(int nApplID, int nApplType, HS_ID hsFldrID, ObjectHolder objFldrMbrList, ReturnCode returnCode){
	   int rc = 3000;
	   
	   if(logger.isDebugEnabled() ) {
	           logger.debug("[7129 | CMDID_REGFLDRMBRLIST]-------------------------");
	           logger.debug(" >APPLID : " + nApplID	);
	           logger.debug(" >APPLTYPE : " +nApplType );
	           logger.debug(" >FLDRID : " + hsFldrID.toString('.'));
	           logger.debug("------------------------------------------------------");
	        }
	   
	   ArrayList  aFldrMbrID = (ArrayList)objFldrMbrList.getValue();
	   // A null member list reports 3000 without calling the control.
	   if(null !=aFldrMbrID){	   
		   	FldrControl fldrCtrl = new FldrControl();
	        rc = fldrCtrl.registerFldrMbrList(nApplID,nApplType,hsFldrID,aFldrMbrID);
       }
	   else{
		   logger.debug("[7129 | CMDID_REGFLDRMBRLIST] aFldrMbrID ==> NULL");
	   }
	   
	   returnCode.setValue(rc);              
  }
   
    /**
     * 지정한 분류폴더중 가장 큰 applID를 조회한다. 
     * 8100 ~ 8110, 8200 ~ 8210 범위만 조회한다.
     * 
     * @param objFldrMng 
     * @param ownerID 부서ID or 사용자ID
     * @param nApplID 조회할 applID
     * @param szYear 연도
     * @param returnCode
     * @param nNewApplID 현재 가장 큰 applID
     */
    public void getSeqLargestApplID(ObjectHolder objFldrMng,
    								HS_ID ownerID,
    								int nApplID,
    								String szYear,
    								ReturnCode returnCode,
    								IntHolder nNewApplID){
    	int rc = 0;    	
    	int minValue = nApplID;
    	int maxValue = nApplID + 10;
    	
    	// Only 8100 and 8200 are searched, over 8100 to 8110 and 8200 to 8210. Any other ID
    	// returns 0 at once and leaves nNewApplID as given.
    	switch(nApplID){
    	case 8100: 
    		minValue = 8100;
    		maxValue = 8110;
    		break;
    	case 8200:
    		minValue = 8200;
    		maxValue = 8210;
    		break;
    	default:
    		returnCode.setValue(rc);
    	return;
    	}

    	TManagerIF tm = TManagerFactory.getInstance();    	    	
    	FldrFindDAOIF fldrFindDAO = DAOFactory.getDAOFactory().getFldrFindDAO();
        
        rc = fldrFindDAO.getSeqLargestApplID(tm,ownerID,minValue,maxValue,nNewApplID,szYear);
        // -1 means no matching folder was found, so the requested ID itself is returned; for
        // example 8100 yields 8100.
        if(nNewApplID.getValue() == -1) nNewApplID.setValue(nApplID);
    	returnCode.setValue(rc);    	
    }
    
    /**
     * 분류체계 업무단위 업로드파일을 DB에 로딩하고, 백업 파일을 다른 서버들에 전송한다.
     * @param ohLoadMetaInfo BizUnitLoadMetaInfo를 wrapping한 ObjectHolder
     * @param returnCode 처리 결과
     */
    public void applyApprFolderList(ObjectHolder ohLoadMetaInfo, ReturnCode returnCode)
    {
        int rc = 0;
        TManagerIF tm = null;
        
        try{
            tm = TManagerFactory.getInstance();
            BizUnitLoadMetaInfo mi = (BizUnitLoadMetaInfo)ohLoadMetaInfo.getValue();
            File file = BizUnitUtil.getLoadBizUnitFile(mi);
            // The backup path is taken before loading, and only an existing backup file is sent to
            // the other servers.
            String szBkFile = "";
            if(null != file){
                szBkFile = BizUnitUtil.getBackupFilepath(file);
            }
            
            // file 이 이상이 없으면 로딩 후 모든 서버에 파일을 다 전송한다.
            if( null != file){
                ApprFldrMgr apprFldrMgr = new ApprFldrMgr(tm);
                
                rc = apprFldrMgr.loadApprFldrUnit(file, mi.szYear);
                
                if(rc == 0){
                    File fileBK = new File(szBkFile);
                    
                    if( (null != fileBK) && fileBK.isFile() && fileBK.exists()){
                        FldrMsgStub stub = new FldrMsgStub();
                        stub.setConnectionSource(ConnectionSourceRepository.getBroadcastConnectionSource(false));
                        HNetFileArrayList  lstHNetFile = new HNetFileArrayList();
                        lstHNetFile.add(new HNetFile(new HNetFileStoreToFile(fileBK)));
                        // Other servers get the file name, the backup file and the year, and then
                        // load it through broadcastToapplyApprFolderList.
                        stub.broadcastToapplyApprFolderList(new StringBuffer(fileBK.getName()), lstHNetFile, mi.szYear);
                    }
                }
            }
            else{
                // A missing upload file reports 1001, unless the error log check below replaces
                // it.
                rc = 1001;
            }
        }
        catch(Exception e){
            // An exception is reported as 3000.
            rc = 3000;
            e.printStackTrace();
        }
        finally{
            tm.closeConnection();
        }
        
        // 로딩 오류 로그가 남아 있으면 오류 코드를 반환한다.
        String szErrFilePath = new StringBuffer().append(System.getProperty("phoenix.home")).append("/bin/tools/logs/").append("loadApprFldrErr.log").toString();
        File szErrFile = new File(szErrFilePath);
        long fileSize = szErrFile.length();
        if(fileSize > 0 ){
        	rc = 7240;
        }
                
        returnCode.setValue(rc);
    }
    
    
    /**
     * 전송받은 업무단위 파일을 저장한 뒤 그 내용대로 DB에 로딩한다.
     * 
     * @param sbFilename 전송된 파일명
     * @param aHNetBizUnitFile 전송된 파일 목록 (1개만 처리함)
     * @param szYear 연도
     */
    public void broadcastToapplyApprFolderList(StringBuffer sbFilename, HNetFileArrayList aHNetBizUnitFile, String szYear){
        int rc = 0;

        // Nothing is read from aHNetBizUnitFile itself. The file count and then the file body are
        // read in that order from the raw transport input stream, so the unmarshalItemCount call
        // must come before the HNetFile is attached to the same stream.
        HNetTransport trans = this.getTransport();
        InputStream is = trans.getInputStream();
        String filepath = BizUnitUtil.getFilePathToLoad(sbFilename.toString());
        
        // When no load path can be built for the file name, nothing is read from the stream.
        if( null != filepath ){
            int filecnt = aHNetBizUnitFile.unmarshalItemCount(is);
            
            // Only exactly one transferred file is stored and loaded. A count of 0 or more than 1
            // is logged and nothing is saved.
            if( filecnt == 1 ){
                HNetFile aBizunitFile  = new HNetFile();
                aBizunitFile.setInputStream(is);
                
                rc =MoveOrgLoaderUtil.receiveFile(aBizunitFile, filepath);
                
                if( rc == 0 ){                
                    // The saved file is loaded with the year sent by the source server.
                    File file = BizUnitUtil.getLoadBizUnitFile(filepath);
                    
                    if( null != file){
                        TManagerIF tm = TManagerFactory.getInstance();
                        ApprFldrMgr apprFldrMgr = new ApprFldrMgr(tm);                    
                            
                        rc = apprFldrMgr.loadApprFldrUnit(file, szYear);
                        tm.closeConnection();
                    }
                }
            }
            else{
                logger.error("[BizUnitMsgImpl.broadcastToapplyBizUnitList()] More than 1 files moved from Src Svr");
            }
        }       
    }
    

	/**
	 * 
	 * 지정한 폴더 멤버들을 모든 관련 폴더에서 삭제하고 결재문서 정보를 갱신한다.
	 * 
	 * @param ohFldrMbrList 삭제할 폴더 멤버 ID 목록을 wrapping한 ObjectHolder
	 * @param returnCode 처리 결과
	 */
	public void deleteFldrMbrByFldrMbrID(ObjectHolder ohFldrMbrList, ReturnCode returnCode) {
		int rc = 3000;
		ArrayList aFldrMbrID = null;
		TManagerIF tm = null;
		FldrMbrDAOIF dao = null;
		HS_ID hsFldrMbrID = null;
		
		try {
			aFldrMbrID = (ArrayList)ohFldrMbrList.getValue();
			tm = TManagerFactory.getInstance();
			dao = DAOFactory.getDAOFactory().getFldrMbrDAO();
			Iterator it = aFldrMbrID.iterator();
			
			while(it.hasNext()) {
				hsFldrMbrID = (HS_ID)it.next();
				if(logger.isDebugEnabled()){
					logger.debug("[FldrMsgImpl.deleteFldrMbrByFldrMbrID] hsFldrMbrID = " +hsFldrMbrID);
				}
				// Each member is removed from three folder kinds in a fixed order. The && chain
				// stops at the first non-zero rc, and the approval update is queued only when all
				// three deletes succeed.
				if( (rc=dao.deleteFldrMbrByFldrMbrID(tm, 2010, 2, hsFldrMbrID)) == 0 &&
					(rc=dao.deleteFldrMbrByFldrMbrID(tm, 11000, 3, hsFldrMbrID)) == 0 &&
					(rc=dao.deleteFldrMbrByFldrMbrID(tm, 7010, 3, hsFldrMbrID)) == 0) {
					
					// 결재문서 정보 갱신 SQL을 추가한다.
					ApprovalInfo updateAi = new ApprovalInfo();
					updateAi.hsApprID       = hsFldrMbrID;
					// Attribute and operation codes go to SetField and DMLMaker as given; DMLMaker
					// adds the resulting SQL to the same TManager batch as the deletes.
					SetField.setAttr(updateAi, 33, 32);
					updateAi.setOPType(2);
					DMLMaker.setSql(updateAi, tm);
				}
					
				// The first failure ends the loop, so later members are never attempted.
				if(rc != 0) break;
			}

			// All deletes and updates run as one transaction or are rolled back together. An empty
			// list leaves rc at 3000, which takes the rollback branch and reports 3000.
			if(rc == 0) rc = tm.exeTransaction();
			else tm.rollback();
			
		} catch(Exception e) {
			// Any exception, including a null or non-ArrayList holder value, is reported as 3000.
			rc = 3000;
			logger.error("[FldrMsgImpl.deleteFldrMbrByFldrMbrID]error", e);
		}
		finally {
			tm = null;
			dao = null;
		}
		
		returnCode.setValue(rc);
		
		logger.info("[END]" + "(7147,deleteFldrMbrByFldrMbrID) rc(" + rc +")");
	}

}
