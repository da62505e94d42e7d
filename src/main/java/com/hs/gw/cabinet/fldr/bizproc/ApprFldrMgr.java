package com.hs.gw.cabinet.fldr.bizproc;

import com.hs.frmwk.hnet.BooleanHolder;
import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.util.PropUtils;
import com.hs.gw.appr.bizproc.ApprUtil;
import com.hs.gw.appr.dao.ApprDAO;
import com.hs.gw.appr.dao.ApprDAOIF;
import com.hs.gw.cabinet.fldr.consts.ApprFldrConst;
import com.hs.gw.cabinet.fldr.ctrl.ApprFldrCtrl;
import com.hs.gw.cabinet.fldr.dao.ApprFldrDAOIF;
import com.hs.gw.cabinet.fldr.dao.ApprFldrFindDAOIF;
import com.hs.gw.cabinet.fldr.info.ApprFldrHistoryInfo;
import com.hs.gw.cabinet.fldr.info.ApprFldrInfo;
import com.hs.gw.cabinet.fldr.info.ApprFldrInfo2;
import com.hs.gw.cabinet.fldr.info.ApprFldrTransInfo;
import com.hs.gw.common.BizObj;
import com.hs.gw.common.DumpPublisher;
import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.common.dao.DMLMaker;
import com.hs.gw.common.dao.util.DAOUtil;
import com.hs.gw.common.publish.PrintUtil;
import com.hs.gw.homs.services.server.DsaImpl;
import com.hs.gw.homs.services.server.FldrMsgImpl;
import com.hs.gw.org.dao.OrgFindDAOIF;
import com.hs.gw.org.info.Dept;
import com.hs.gw.org.info.User;
import com.hs.gw.service.fldr.bizproc.FldrMngUtil;
import com.hs.gw.service.fldr.consts.FldrConst;
import com.hs.gw.service.fldr.ctrl.Fldr;
import com.hs.gw.service.fldr.ctrl.FldrAuth;
import com.hs.gw.service.fldr.ctrl.FldrTree;
import com.hs.gw.service.fldr.dao.FldrFindDAOIF;
import com.hs.gw.service.fldr.dao.FldrMbrDAOIF;
import com.hs.gw.service.fldr.info.FldrHolder;
import com.hs.gw.service.fldr.info.FldrInfo;
import com.hs.gw.service.fldr.info.FldrMngInfo;
import com.hs.gw.service.fldr.info.TreeInfo;
import com.hs.gw.service.handoverwaste.dao.AnsiHandOverWasteDAO;
import com.hs.gw.service.tmanager.TManager;
import com.hs.gw.service.tmanager.TManagerFactory;
import com.hs.gw.service.tmanager.TManagerIF;
import com.hs.gw.service.xml.hox.util.HOXUtil;
import com.hs.gw.util.IOUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * <b>ApprFldrMgr 클래스 정의<b>
 * <li>설명 :
 * 결재문서폴더에 대한 처리를 정의하는 클래스
 * </li>
 */
public class ApprFldrMgr implements FldrConst, ApprFldrConst {
  static Logger logger = Logger.getLogger(ApprFldrMgr.class);

  public static  boolean    new_vol_type = false;

  protected      static ApprFldrFindDAOIF apprFldrFinder;   
  protected      static ApprFldrDAOIF     apprFldrDAO;
  protected      static FldrMbrDAOIF      fldrMbrDAO;
  protected      static FldrFindDAOIF     fldrFindDAO;
  protected      static ApprDAOIF         apprDAO;

  protected      TManagerIF             tm;

  protected      Fldr                   fldrCtrl;       /* For Delegate processing */

  public static  String           DFORMAT_YEAR_SEQ      = "000000";
  public static  String           DFORMAT_VOL_SEQ       = "000";

  public static  String           APPRFLDRNAME_ORGVOL   = "{0} (Vol.{1})";

  static{
    // DAOs are shared by all instances and are set once when the class loads.
    PropUtils putils = new PropUtils();
    new_vol_type = putils.getBooleanProperty("jhoms.approval.new_vol_type", false);
    apprFldrFinder = DAOFactory.getDAOFactory().getApprFldrFindDAO();
    apprFldrDAO    = DAOFactory.getDAOFactory().getApprFldrDAO();
    fldrMbrDAO     = DAOFactory.getDAOFactory().getFldrMbrDAO();
    fldrFindDAO    = DAOFactory.getDAOFactory().getFldrFindDAO();
    apprDAO        = DAOFactory.getDAOFactory().getApprDAO();
  }
  /**
 * ApprFldrMgr 생성자
 * @param tm
 */
  public ApprFldrMgr(TManagerIF tm) {
    // One Fldr delegate serves all calls on this instance. Each caller sets its mng info and
    // folder info just before insert or move.
    this.tm = tm;
    // for delegate
    this.fldrCtrl = new Fldr(null, null);
  }

  /**
 * 결재문서폴더에 대한 정보를 구한다.
 * @param hsFldrID
 * @param fldrHolder
 * @return
 */
  public int getApprFldrInfo(HS_ID hsFldrID, FldrHolder fldrHolder) {
    return this.getApprFldrInfo(hsFldrID, fldrHolder, false);
  }

  /**
 * 결재문서폴더에 대한 정보를 구한다.
 * @param hsFldrID
 * @param fldrHolder
 * @param bOnlyFldrInfo
 * @return
 */
  public int getApprFldrInfo(HS_ID hsFldrID, FldrHolder fldrHolder, boolean bOnlyFldrInfo) {
    // With bOnlyFldrInfo false, the approval info is also read. If the folder exists but is not an
    // approval folder, the result is 3000.
    int rc = 0;
    fldrHolder.fldrInfo.hsFldrID.set(hsFldrID);
    rc = fldrFindDAO.getFldrInfo(fldrHolder.fldrInfo, tm);
    if (rc == 0 && bOnlyFldrInfo == false) {
      if (ApprFldrUtil.isValidApprFldr(fldrHolder.fldrInfo.ulApplID)) {
        // appFldrInfo is created only when absent, so a holder passed in is filled in place.
        if (null == fldrHolder.appFldrInfo)
          fldrHolder.appFldrInfo = new ApprFldrInfo();
        rc = apprFldrFinder.getAppFldrInfo(tm, hsFldrID, fldrHolder.appFldrInfo);
      }
      else {
        rc = 3000;
      }
    }
    return rc;
  }


  /**
 * <b>사업단 업무명에 대한 폴더 이름 중복 체크<b>
 * <li>설명 :
 * 동일한 사업단업무명에 대한 캐비닛 폴더 이름이 이미 존재하는 체크
 * </li>
 *
 * @param fldrInfo 대상 폴더 정보
 * @param apprFldrInfo 결재 폴더 정보
 * @return 성공 : 0</br>
 * 중복될 경우 : 7221</br>
 * 중복 체크가 실패하면 : 조회 오류 코드</br>
 */
public int checkExistBizUnitCabinet(FldrInfo fldrInfo, ApprFldrInfo apprFldrInfo) {
    int rc = 0;
    // Only 7020 folders are checked; others pass with 0.
    if (fldrInfo.ulApplID != 7020) {
        return rc;
    }
    BooleanHolder bExistBUCabinet = new BooleanHolder(false);
    rc = apprFldrFinder.checkExistIdenticalBUCabinet(tm, fldrInfo, apprFldrInfo, bExistBUCabinet);
    if (rc == 0) {
        if (bExistBUCabinet.getValue()) {    
            if (logger.isDebugEnabled())
                logger.debug("[ApprFldrMgr.checkExistBizUnitCabinet()] Unable To Insert this BizUnit Cabinet");
            // 7221 means a cabinet for the same business unit already exists.
            rc = 7221;
        }
    }
    else {
        logger.warn("[ApprFldrMgr.setYearSeqWithVolumeSeq()] Fail to execute 'FINDER.checkExistIdenticalBUCabinet()'");
    }
    return rc;
}

/** The same check for an ApprFldrInfo2 record. */
public int checkExistBizUnitCabinet(FldrInfo fldrInfo, ApprFldrInfo2 apprFldrInfo) {
    if (fldrInfo.ulApplID != 7020) {
        return 0;
    }
    BooleanHolder bExistBUCabinet = new BooleanHolder(false);
    int rc = apprFldrFinder.checkExistIdenticalBUCabinet(tm, fldrInfo, apprFldrInfo, bExistBUCabinet);
    return (rc == 0 && bExistBUCabinet.getValue()) ? 7221 : rc;
}

/** The same sequences for an ApprFldrInfo2 record. */
public int assignYearSeqWithVolumeSeq(FldrInfo fldrInfo, ApprFldrInfo2 apprFldrInfo) {
    if (7010 != fldrInfo.ulApplID) {
        return 0;
    }
    IntHolder seqHolder = new IntHolder();
    int rc = apprFldrFinder.getCurrentMaxYearSeqWithVolumeSeq(tm, apprFldrInfo, seqHolder);
    if (0 == rc) {
        if (DAOUtil.isNull(apprFldrInfo.szBizUnitYearSeq)) {
            apprFldrInfo.szBizUnitYearSeq = new DecimalFormat(DFORMAT_YEAR_SEQ).format(seqHolder.getValue() + 1);
            apprFldrInfo.szVolumeSeq = new DecimalFormat(DFORMAT_VOL_SEQ).format(1L);
        }
        else {
            apprFldrInfo.szVolumeSeq = new DecimalFormat(DFORMAT_VOL_SEQ).format(seqHolder.getValue() + 1);
        }
    }
    return rc;
}

/**
 * <b>년도별 일련번호와 볼륨별 일련번호 할당<b>
 * <li>설명 :
 * 년도별 일련번호와 볼륨별 일련번호 할당
 */
public int assignYearSeqWithVolumeSeq(FldrInfo fldrInfo, ApprFldrInfo apprFldrInfo) {
    int rc = 0;
    // Sequences are assigned only for 7010 folders; others return 0 unchanged.
    if (7010 != fldrInfo.ulApplID) {
        return rc;
    }
    IntHolder seqHolder = new IntHolder();
    rc = getMaxYearAndVolumeSeq(apprFldrInfo, seqHolder);
    if (0 == rc) {
        // The next number is the current max + 1.
        rc = setYearSeqWithVolumeSeq(seqHolder.getValue()+1, apprFldrInfo);
    }
    return rc;
}

/**
 * <b>년도별 일련번호와 볼륨별 일련번호로 구성된 최대 번호를 구한다<b>
 * <li>설명 :
 * 년도별 일련번호와 볼륨별 일련번호로 구성된 최대 번호를 구한다
 */
protected int getMaxYearAndVolumeSeq(ApprFldrInfo apprFldrInfo, IntHolder seqHolder) {
    int rc = 0;
    rc = apprFldrFinder.getCurrentMaxYearSeqWithVolumeSeq(tm, apprFldrInfo, seqHolder);
    return rc;
}

/**
 * <b>년도별 일련번호와 볼륨별 일련번호로 구성된 최대 번호를 구한다<b>
 * <li>설명 :
 * 년도별 일련번호와 볼륨별 일련번호로 구성된 최대 번호를 구한다
 */
protected int getMaxYearAndVolumeSeq(TManagerIF tm, ApprFldrInfo apprFldrInfo, IntHolder seqHolder) {
    int rc = 0;
    rc = apprFldrFinder.getCurrentMaxYearSeqWithVolumeSeq(tm, apprFldrInfo, seqHolder);
    return rc;
}

/**
 * <b>년도별 일련번호와 볼륨별 일련번호를 할당한다<b>
 * <li>설명 :
 * 년도별 일련번호와 볼륨별 일련번호를 할당한다
 */
protected int setYearSeqWithVolumeSeq(long ulSeq, ApprFldrInfo apprFldrInfo) {
    int rc = 0;
    DecimalFormat dfYearSeq = new DecimalFormat(DFORMAT_YEAR_SEQ);
    DecimalFormat dfVolSeq  = new DecimalFormat(DFORMAT_VOL_SEQ);
    try {
        // With no year seq yet, ulSeq becomes the year seq and the volume starts at "001".
        // Otherwise ulSeq becomes the volume seq. For example, 12 gives "000012"/"001" or "012".
        // Values wider than the pattern are not cut ("000" with 1234 gives "1234").
        if (DAOUtil.isNull(apprFldrInfo.szBizUnitYearSeq)) {
            apprFldrInfo.szBizUnitYearSeq = dfYearSeq.format(ulSeq);
            apprFldrInfo.szVolumeSeq = dfVolSeq.format(1L);
        }
        else {
            apprFldrInfo.szVolumeSeq = dfVolSeq.format(ulSeq);
        }
    } catch (Exception ex) {
        logger.warn(new StringBuffer().append("[ApprFldrMgr.setYearSeqWithVolumeSeq()] Fail to assign Seq(").append(ulSeq).append("\n").toString(), ex);
        rc = 3000;
    }
    return rc;
}


/**
 * <b>기안문서 폴더 및 그 하위 폴더 정보구하기.<b>
 * <li>설명 :
 *       기안문서 이동 및 재분류시 그 대상 기안차수 및 그 하위 차수폴더들을 계산하여 이동 및 재분류 조건에 사용될 폴더정보를 산출한다.
 * </li>
 *
 * @param transInfo : 기안문서 이동정보
 * @return
 */
public int getApprFldrTreeInfo(ApprFldrTransInfo transInfo) {
    int rc = 0;

    TreeInfo treeInfo = transInfo.srcApprSubTree;

    treeInfo.hsDeptID.set(transInfo.hsSrcDeptID); /* Src Dept ID. */
    treeInfo.hsOwnDeptID.set(transInfo.hsSrcDeptID); /* Src Dept ID. */
    treeInfo.hsSubRootID.set(transInfo.hsSrcSubRootFldrID); /* 파일링차수 ID. */

    treeInfo.nApplType = 3; /* 캐비닛 서비스 타입. */

    if (transInfo.szYear != null)
        treeInfo.szYear = transInfo.szYear; /* 기안년도. */
    else
        treeInfo.szYear = null; /* 기안년도. */

    rc = FldrTree.getSingleFldrTree(treeInfo, tm);
    if (rc != 0) {
       logger.error("[ApprFldrMgr.getApprFldrTreeInfo] Fail to Get SubTree");
    }

    return rc;
}

/**
 * <b>기안캐비닛 사업단 이동 루트폴더 정보 구하기.<b>
 * <li>설명 :
 *      기안캐비닛 사업단 이동 루트폴더 정보를 구한다.
 * </li>
 *
 * @param transInfo : 기안문서 이동 및 재분류 정보
 * @return
 */
public int getTargetCabinetMoveRootFldrID(ApprFldrTransInfo transInfo) {
    int rc = 0;

    // The target is the department's 7030 system folder for year "9999", returned in
    // transInfo.hsTargetFldrID.
    rc = fldrFindDAO.getSysFldrID(null, transInfo.hsTargetDeptID, 7030, "9999", transInfo.hsTargetFldrID, tm);

    return rc;
}

/**
 * <b>인수결재문서 회수문서함 루트폴더 정보 구하기.<b>
 * <li>설명 :
 *       인수결재문서 회수함 루트폴더 정보를 구한다.
 * </li>
 *
 * @param transInfo : 인수결재문서 이동 및 재분류 정보
 * @return
 */
public int getTargetHandOveredMoveRootFldrID(ApprFldrTransInfo transInfo) {
    int rc = 0;

    rc = fldrFindDAO.getSysFldrID(null, transInfo.hsTargetDeptID, 8600, "9999", transInfo.hsTargetFldrID, tm);

    return rc;
}

/**
 * <b>기안문서 폴더 트리 이동 및 재분류 처리<b>
 * <li>설명 :
 *      기안문서 이동 및 재분류 처리한다
 * </li>
 *
 * @param transInfo : 기안문서 이동 및 재분류 정보
 * @return
 */
public int transferApprFldrTree(ApprFldrTransInfo transInfo) {
    int rc = 0;
    HashMap hmIDMgr = new HashMap();
    HS_ID hsOldFldrID = new HS_ID();
    ApprFldrInfo apprFldrInfo = new ApprFldrInfo();
    ApprFldrCtrl apprFldrCtrl = null;
    ArrayList aFldrs = new ArrayList();
    FldrMngInfo fldrMngInfo = null;

    apprFldrCtrl = new ApprFldrCtrl();

    /* 첫번째 폴더는 이동대상 폴더 그 자체. 따라서 ID Translation 처리를
       미리 입력해 놓아준다. */
    FldrInfo srcRootFldrInfo = ApprFldrUtil.getFldrInfoByIndex(transInfo.srcApprSubTree, 0);
    // hmIDMgr maps old folder ID strings to new ones. It is seeded with the parent of node 0, so
    // the moved root lands under the target folder. Every later node finds its new parent only
    // through an entry that an earlier iteration added.
    hmIDMgr.put(srcRootFldrInfo.hsParFldrID.toString(), transInfo.hsTargetFldrID.toString());
    fldrMngInfo = new FldrMngInfo();
    makeFldrMngInfo(fldrMngInfo, (byte) 50, transInfo.hsTargetDeptID, (byte) 49, (byte) 51, null);
    int nCntTreeNodes = ApprFldrUtil.getTreeNodeSize(transInfo.srcApprSubTree);

    // 이동 처리 시작.
    for (int i = 0; i < nCntTreeNodes; i++) {
        // The loop relies on the subtree listing a parent before its children, with index 0 being
        // the moved root.
        FldrInfo fldrInfo = ApprFldrUtil.getFldrInfoByIndex(transInfo.srcApprSubTree, i);
        //기안문서기본Rec'FLDRID' 취득.
        ApprFldrUtil.getApprFolderInfo(tm, fldrInfo.hsFldrID, apprFldrInfo);

        //////////////////////////////////////////////////
        // 이동제외 대상 폴더
        if (apprFldrInfo.cBizTransType == 50 || apprFldrInfo.cBizTransType == 52) {
            // Folders with transfer type 50 or 52 are neither copied nor added to the ID map.
            continue;
        }

        //////////////////////////////////////////////////
        // 1. 기안캐비닛 기본폴더 테이블에 데이타 입력.
        aFldrs.add(fldrInfo);                           /* 이동되는 폴더를 리스트에 등록 */
        // fldrCtrl.insert replaces fldrInfo.hsFldrID with the new folder's ID. The old ID is saved
        // first so it can be used as the map key and as the copy source.
        hsOldFldrID.set(fldrInfo.hsFldrID);
        //기안캐비닛 기본폴더 정보처리.
        fldrInfo.cOwnerType = 50;                   /* 폴더 소유자 유형. */
        fldrInfo.hsOwnerID.set(transInfo.hsTargetDeptID);       /* 폴더 소유자ID. */
        if (fldrInfo.ulApplID == 7010) {
           // Only 7010 is turned into 7040 on the copy; other application IDs are kept.
           fldrInfo.ulApplID            = 7040;     /* 적용 애플리케이션 ID 변환. */
        }
        // The new parent comes from the map by the old parent ID, since the parent was inserted
        // earlier in this loop.
        fldrMngInfo.hsTgtFldrID.set((String) hmIDMgr.get(fldrInfo.hsParFldrID.toString()));

        fldrCtrl.setFldrMngInfo(fldrMngInfo);
        fldrCtrl.setFldrInfo(fldrInfo);

        rc = fldrCtrl.insert(tm);
        if (0 == rc) {
            hmIDMgr.put(hsOldFldrID.toString(), fldrInfo.hsFldrID.toString()); /* 폴더 ID 변환을 위한 맵정보 추가(OldID = NewID). */
            //////////////////////////////////////////////////
            // 2. 폴더멤버 정보 업데이트
            copyFldrMbr(hsOldFldrID, fldrInfo.hsFldrID);
            //////////////////////////////////////////////////
            // 2-1. 장부대장폴더/기안대장폴더(8010) 폴더멤버 처리.
            copyFldrMbrByLedgerEnrollFolder(fldrInfo.hsFldrID, transInfo, fldrInfo);

            //////////////////////////////////////////////////
            // 3. 문서 기본폴더 테이블에 데이타 입력.
            insertApprFldrInfo(hsOldFldrID, fldrInfo.hsFldrID, transInfo, fldrInfo);

            //////////////////////////////////////////////////
            // 4. 현재 트랜잭션 커밋.
            rc = tm.exeTransaction(false, true);
            // Each folder is committed on its own. A commit failure stops the loop, but folders
            // committed before it stay in the target.
            if (0 != rc) {
                logger.error("[ApprFldrMgr.transferApprFldrTree()] Fail of 'doCommit()'");
                break;
            }

            if (logger.isDebugEnabled()) {
                logger.debug(new StringBuffer().append("[ApprFldrMgr.transferApprFldrTree()] Success of 'doCommit()'\n\t : SrcFldrID[")
                    .append(hsOldFldrID.toString('.'))
                    .append("]")
                    .append("\t >> TgtFldrID[")
                    .append(fldrInfo.hsFldrID.toString('.'))
                    .append("]\n")
                    .toString()
                );
            }
        }
        else {
            logger.error("[ApprFldrMgr.transferApprFldrTree()] Fail to insert folder");
            tm.rollback();
            break;
        }
        // 이동 대상 폴더의 신규 ID를 비교하여 트리 업데이트후 넘긴다.
        if (null != hmIDMgr.get(transInfo.hsSrcSubRootFldrID.toString())) {
            // Once the source sub-root has been copied, its new ID is handed back to the caller
            // through transInfo.
            transInfo.hsTargetSubRootFldrID.set((String)hmIDMgr.get(transInfo.hsSrcSubRootFldrID.toString()));
        }
    }

    return rc;
}

/**
 * <b>인수문서폴더 트리 이동처리<b>
 * <li>설명 :
 *      인수결재문서 이동 처리한다
 * </li>
 *
 * @param transInfo : 인수문서 이동 정보 (년도,사업단)
 * @return
 */
public int transferHandOverApprovalFldrTree(ApprFldrTransInfo transInfo) {
    int rc = 0;
    HS_ID hsOldFldrID = new HS_ID();
    HashMap hmIDMgr = new HashMap();
    ApprFldrCtrl apprFldrCtrl = null;

    apprFldrCtrl = new ApprFldrCtrl();

    // 첫번째 폴더는 이동대상 폴더 그 자체. 따라서 ID Translation 처리를 미리 입력해 놓아준다.
    FldrInfo srcRootFldrInfo = ApprFldrUtil.getFldrInfoByIndex(transInfo.srcApprSubTree, 0);
    // This is the same parent-to-target seeding as in transferApprFldrTree, and parents must again
    // come before children.
    hmIDMgr.put(srcRootFldrInfo.hsParFldrID.toString(), transInfo.hsTargetFldrID.toString());

    FldrMngInfo fldrMngInfo = new FldrMngInfo();
    makeFldrMngInfo(fldrMngInfo, (byte) 50, transInfo.hsTargetDeptID, (byte) 49, (byte) 51, null);

    OrgFindDAOIF orgDao = null;
    Dept dept = null;

    orgDao = DAOFactory.getDAOFactory().getOrgFindDAO();
    dept = new Dept();
    rc = orgDao.getDept(tm, transInfo.hsSrcDeptID, dept);

    // 이동 처리 시작.
    int nCntTreeNodes = ApprFldrUtil.getTreeNodeSize(transInfo.srcApprSubTree);
    for (int i = 0; i < nCntTreeNodes; i++) {
        FldrInfo fldrInfo = ApprFldrUtil.getFldrInfoByIndex(transInfo.srcApprSubTree, i);

        //////////////////////////////////////////////////
        // 1. 인수문서 기본폴더 테이블에 데이터 입력.
        hsOldFldrID.set(fldrInfo.hsFldrID);

        fldrInfo.cOwnerType = 50;                   // 폴더 소유자 유형.
        // Each copied name gets the source department's name as a prefix, so "Sales" and "Minutes"
        // give "Sales_Minutes".
        fldrInfo.szFldrName = new StringBuffer().append(dept.szNodeName).append("_").append(fldrInfo.szFldrName).toString();
        fldrInfo.hsOwnerID.set(transInfo.hsTargetDeptID);       // 폴더 소유자ID.
        fldrMngInfo.hsTgtFldrID.set((String) hmIDMgr.get(fldrInfo.hsParFldrID.toString()));

        fldrCtrl.setFldrMngInfo(fldrMngInfo);
        fldrCtrl.setFldrInfo(fldrInfo);

        rc = fldrCtrl.insert(tm);
        if (0 != rc) {
            // A failed insert rolls back the pending work and stops; earlier folders already
            // committed stay.
            logger.error("[ApprFldrMgr.doCommit()] Fail to Execute");
            tm.rollback();
            break;
        }
        hmIDMgr.put(hsOldFldrID.toString(), fldrInfo.hsFldrID.toString());        //폴더 ID 변환을 위한 맵정보 추가(OldID = NewID).

        //////////////////////////////////////////////////
        // 2. 폴더멤버 정보 업데이트
        copyHandOverApprovalFldrMbr(tm, hsOldFldrID, fldrInfo.hsFldrID);

        //////////////////////////////////////////////////
        // 3. 인수문서 이관 Map 정보 업데이트
        rc = AnsiHandOverWasteDAO.insertHandOvarMap(tm, hsOldFldrID, fldrInfo.hsFldrID);

        //////////////////////////////////////////////////
        // 4. 현재 트랜잭션 커밋.
        rc = tm.exeTransaction(false, true);
        if (0 != rc) {
            logger.error("[ApprFldrMgr.transferApprFldrTree()] Fail of 'doCommit()'");
            break;
        }

        if (logger.isDebugEnabled()) {
            logger.debug(new StringBuffer().append("[ApprFldrMgr.transferApprFldrTree()] Success of 'doCommit()'\n\t : SrcFldrID[")
                .append(hsOldFldrID.toString('.'))
                .append("]")
                .append("\t >> TgtFldrID[")
                .append(fldrInfo.hsFldrID.toString('.'))
                .append("]\n")
                .toString()
            );
        }
        // 이동 대상 폴더의 신규 ID를 비교하여 트리 업데이트후 넘긴다.
        if (null != hmIDMgr.get(transInfo.hsSrcSubRootFldrID.toString())) {
            transInfo.hsTargetSubRootFldrID.set((String) hmIDMgr.get(transInfo.hsSrcSubRootFldrID.toString()));
        }
    }
    orgDao = null;
    dept = null;
    return rc;
}

/**
 * <b>인수문서 폴더멤버에 대한 이동처리(일반 폴더 이동시)<b>
 * <li>설명 :
 *        복사된 기안문서 폴더에 대해서 인수정보를 복사한다.
 *
 * @param tm TManagerIF
 * @param hsOldFldrID : 기안문서 ID
 * @param hsNewFldrID :  기안문서 신규 인수정보가 설정될기안문서 ID
 * @return
 */
public int transferHandOverApprovalMember(TManagerIF tm, HS_ID hsOldFldrID, HS_ID hsNewFldrID) {
    int rc = 0;
    // Existing members are removed before the copy, so the copy does not add to members already
    // present.
    AnsiHandOverWasteDAO.deleteAlreadyHandOverMbr(tm, hsOldFldrID, hsNewFldrID);
    copyHandOverApprovalFldrMbr(tm, hsOldFldrID, hsNewFldrID);

    rc = tm.exeTransaction();

    if (0 == rc) {
        if (logger.isDebugEnabled()) {
            logger.debug(new StringBuffer().append("[ApprFldrMgr.transferApprFldrTree()] Success of 'doCommit()'\n\t : SrcFldrID=")
                .append(hsOldFldrID.toString())
                .append("\t : NewFldrID[")
                .append(hsNewFldrID.toString())
                .toString()
            );
        }
    }
    else {
        logger.error("[ApprFldrMgr.transferApprFldrTree()] Fail of 'doCommit()'");
    }
    return rc;
}

/**
 * <b>원본대상폴더의 기안이관구분 코드 업데이트<b>
 * <li>설명 :
 *        이동된 기안문서의 원본에 대해 기안이관구분 코드 업데이트
 * </li>
 *
 * @param transInfo : 기안문서 전송정보
 * @return rc : Return Code
 */
public int updateBizTransTypeOfSrcTree(ApprFldrTransInfo transInfo) {
    int rc = 0;
    byte srcBizTransType = 50;

    rc = apprFldrDAO.updateBizTransType(tm, transInfo.hsSrcSubRootFldrID, srcBizTransType, transInfo.szYear);

    return rc;
}

/**
 * <b>원본대상폴더와 그 하위 폴더들의 이관 부서ID 업데이트.<b>
 * <li>설명 :
 *      원본대상폴더와 그 하위 폴더들에 대해 원본 부서ID와 대상 부서ID를 업데이트함.
 * </li>
 *
 * @param transInfo : 기안문서 전송정보
 * @return rc : Return Code
 */
public int updateToDeptFromDeptOfSrcTree(ApprFldrTransInfo transInfo) {
    int rc = 0;

    rc = apprFldrDAO.updateToDeptIDFromDeptID(tm, transInfo.hsSrcSubRootFldrID, transInfo.hsSrcDeptID, transInfo.hsTargetDeptID, transInfo.szYear);

    return rc;
}

/**
 * <b>기안문서 폴더 트리 이동 및 재분류처리를 위한 트랜잭션 수행</b>
 * <li>설명 :
 *          기안문서 폴더 트리 이동 및 재분류에 대한 트랜잭션을 수행한다.
 * </li>
 *
 * @return : Return Code
 */
public int doCommit() {
    int rc = 0;

    // Runs the queued statements in one connection and commits or rolls back. beginTrans is then
    // reset, which needs tm to be a TManager.
    if ((rc = tm.openConnection()) == 0) {
        if ((rc = tm.execute()) == 0) {
            if (logger.isDebugEnabled()) {
               logger.debug("[ApprFldrMgr.doCommit()] Success to Execute");
            }
            tm.commit();
        }
        else {
            logger.error("[ApprFldrMgr.doCommit()] Fail to Execute");
            tm.rollback ();
        }
        ((TManager) tm).beginTrans = false;
        tm.closeConnection();
    }
    else {
        logger.error("[ApprFldrMgr.doCommit()] Fail to Open Connection");
    }
    return rc;
}

/**
 * <b>기안문서 폴더의 멤버 정보 복제하는 함수...<b>
 * <li>설명 :
 *      폴더멤버를 신규 폴더로 복제하고 폴더ID를 갱신한다.
 * </li>
 *
 * @param oldFldrID : 원본 폴더ID
 * @param newFldrID : 신규 폴더ID
 */
protected void copyFldrMbr(HS_ID oldFldrID, HS_ID newFldrID) {
    fldrMbrDAO.copyFldrMbr(tm, 7010, 3, oldFldrID, newFldrID);

    ApprDAO.updateFolderID(tm, newFldrID);
    return;
}

/**
 * <b>장부대장폴더/기안대장폴더 폴더멤버에 대한 복사 처리(일반 폴더 이동시)<b>
 * <li>설명 :
 *        장부대장폴더/기안대장폴더 폴더멤버에 대한 복사 처리를 한다.
 *
 * @param ApprFldrID : 기안문서 ID
 * @param transInfo : 기안문서 이동정보
 * @param fldrInfo : 폴더 정보
 * @return
 */
protected int copyFldrMbrByLedgerEnrollFolder(HS_ID ApprFldrID, ApprFldrTransInfo transInfo, FldrInfo fldrInfo) {
    if (logger.isDebugEnabled()) {
        logger.debug(new StringBuffer().append("[ApprFldrMgr.copyFldrMbrByLedgerEnrollFolder()] ApprFldrID=")
            .append(ApprFldrID)
            .append(" ApprFldrTransInfo=")
            .append(transInfo)
            .toString()
        );
    }
    int rc = 0;

    HS_ID hsLedgerFldrID = new HS_ID();
    // 장부/기안대장 처리
    String szYear = null;
    // A year of "0000" is replaced by the current calendar year when looking up the ledger folder.
    if (fldrInfo.szYear.equals("0000")) {
        szYear = new String();
        szYear = String.valueOf(new HDDate().getFullYear());
    }
    else {
        szYear = fldrInfo.szYear;
    }

    rc = fldrFindDAO.getSysFldrID(null, transInfo.hsTargetDeptID, 8010, szYear, hsLedgerFldrID, tm);
    // 해당 년도 장부대장폴더/기안대장폴더가 없으면 폴더멤버를 추가하지 않는다.
    if (rc == 0) {
        // Members are copied only when the target department has a ledger folder for that year;
        // otherwise the lookup's code is returned.
        rc = fldrMbrDAO.copyFldrMbr(tm, 8010, 3, ApprFldrID, hsLedgerFldrID);
    }
    if (logger.isDebugEnabled()) {
        logger.debug(new StringBuffer().append("[ApprFldrMgr.copyFldrMbrByLedgerEnrollFolder()] rc=")
            .append(rc)
            .toString()
        );
    }

    return rc;
}

// 인수결재문서 대상 폴더들의 폴더 멤버정보가 복사(이기).
protected void copyHandOverApprovalFldrMbr(TManagerIF tm, HS_ID oldFldrID, HS_ID newFldrID) {
    fldrMbrDAO.copyFldrMbr(tm, 8580, 3, oldFldrID, newFldrID);
    return;
}

// 기안문서 대상 폴더들에 대한 정보 삽입.
protected void insertApprFldrInfo(HS_ID oldFldrID, HS_ID newFldrID, ApprFldrTransInfo transInfo, FldrInfo fldrInfo) {
    // mapSrcApprFldrInfo must hold an entry keyed by the old ID string, and that entry is changed
    // in place and queued as an insert.
    ApprFldrInfo apprFldrInfo = (ApprFldrInfo) transInfo.mapSrcApprFldrInfo.get(oldFldrID.toString());

    apprFldrInfo.setAttr(0, newFldrID);
    apprFldrInfo.setAttr(33, oldFldrID);

    // Attribute 0 gets the new ID and 33 the old one. Transfer type and departments are set only
    // for 7010 and 7040 folders.
    if (fldrInfo.ulApplID == 7010 || fldrInfo.ulApplID == 7040) {
        // 이관구분코드 및 이관 부서 설정
        apprFldrInfo.setAttr(2, (byte) 49);
        apprFldrInfo.setAttr(37, transInfo.hsSrcDeptID);
        apprFldrInfo.setAttr(38, transInfo.hsTargetDeptID);
    }

    apprFldrInfo.setOPType(1);
    DMLMaker.setSql(apprFldrInfo, tm);
    return;
}

// 기안문서-장부대장정보 삽입.
protected void insertIntoLedgerEnrollFolder(HS_ID hsFldrID, ApprFldrTransInfo afti) {
    apprFldrDAO.insertToLedgerEnrollWhenTransfer(tm, hsFldrID, afti);
    return;
}

/**
 * <b>사업단업무 정보(사업단업무명, 사업단년일련코드, 일련코드)를 일괄적으로 설정하는 함수<b>
 * <li>설명 :
 * 사업단업무명, 사업단년일련코드, 일련코드를 설정함.
 * </li>
 *
 * @param fldrMngInfo
 * @param fldrInfo
 * @return
 */
public int applyBizUnitInfo(FldrMngInfo fldrMngInfo, FldrInfo fldrInfo) {
    int rc = 0;

    // Only 7040 folders get business unit info; others return 0.
    if (fldrInfo.ulApplID != 7040) {
        return rc;
    }

    // Reads go through a separate TManager from the factory, while the updates are queued on
    // this.tm.
    TManagerIF tmgrSel = TManagerFactory.getInstance();

    ArrayList lstApprFldr = new ArrayList();
    // 사업단 정보를 할당할 결재폴더 목록을 가져온다.
    rc = apprFldrFinder.getApprFldrInfoListForAssignBizUnit(tmgrSel, fldrInfo.hsFldrID, lstApprFldr);

    int nCnt = 0;
    if ((nCnt = lstApprFldr.size()) > 0) {
        // 사업단 얻어온다
        ApprFldrInfo tgtBizUnitFldrInfo = new ApprFldrInfo();
        rc = apprFldrFinder.getBizUnitApprFldr(tmgrSel, fldrMngInfo.hsTgtFldrID, tgtBizUnitFldrInfo);
        if (rc != 0) {
            return rc;
        }

        // 사업단의 MAX 일련번호 get
        IntHolder curMaxSeqHolder = new IntHolder();
        tgtBizUnitFldrInfo.szBizUnitYearSeq = "";
        rc = apprFldrFinder.getCurrentMaxYearSeqWithVolumeSeq(tmgrSel, tgtBizUnitFldrInfo, curMaxSeqHolder);
        if (rc != 0) {
            return rc;
        }

        // 사업담당자정보 Get
        User userInfo = new User();
        OrgFindDAOIF orgDao = DAOFactory.getDAOFactory().getOrgFindDAO();
        orgDao.getUser(tmgrSel, fldrMngInfo.hsUserID, userInfo);
        tgtBizUnitFldrInfo.hsFldrManagerID.set(fldrMngInfo.hsUserID);
        tgtBizUnitFldrInfo.szFldrManagerName = userInfo.szNodeName;

        // 처리부서코드 Get
        Dept procDeptInfo = new Dept();
        orgDao.getDept(tmgrSel, tgtBizUnitFldrInfo.hsProcDeptID, procDeptInfo);

        // The year seq starts from the target unit's current max and is advanced in list order.
        int nBizUnitYearSeq = curMaxSeqHolder.getValue();
        BooleanHolder flagIncYearSeq = new BooleanHolder(false);
        // 계산된 사업단 일련번호를 기안문서 폴더정보로 업데이트
        for (int i = 0; i < nCnt; i++) {
            // szVolumeSeq must hold an integer, or parseInt throws.
            ApprFldrInfo apFldrInfo = (ApprFldrInfo) lstApprFldr.get(i);
            // 사업단 년일련번호 설정
            nBizUnitYearSeq = assignBizUnitYearSeq(nBizUnitYearSeq, Integer.parseInt(apFldrInfo.szVolumeSeq), flagIncYearSeq);
            updateBizUnitInfo(nBizUnitYearSeq, tgtBizUnitFldrInfo, apFldrInfo);
            updateApprovalInfo(apFldrInfo, procDeptInfo.szCode);
        }
    }

    return rc;
}


/**
 * <b>기안문서 년일련번호 설정<b>
 * <li>설명 :
 * 볼륨일련번호가 0(볼륨 루트)이면 년일련번호를 1 증가시키고 증가 플래그를 설정한다.
 * 볼륨일련번호가 1이면 직전에 볼륨 루트로 증가된 경우가 아닐 때만 년일련번호를 1 증가시킨다.
 * 그 외에 증가 플래그가 설정되어 있으면 플래그를 해제한다.
 * </li>
 *
 * @param curMaxYearSeq
 * @param idxVolSeq
 * @param flagIncYearSeq
 * @return
 */
protected int assignBizUnitYearSeq(int curMaxYearSeq, int idxVolSeq, BooleanHolder flagIncYearSeq) {
    // The result depends on the order of the list and on the flag carried between calls, so each
    // volume root must come directly before its volume 1. Starting from 5 with volume seqs
    // 0,1,2,0,1,1 the results are 6,6,6,7,7,8. A root and the volume 1 right after it share one
    // year seq, a volume 1 with no root before it gets a new one, and any other volume keeps the
    // current value.
    int bizUnitYearSeq = curMaxYearSeq;

    if (0 == idxVolSeq) {    // 볼륨일련번호가 0인경우 신규 년일련번호 발생
        bizUnitYearSeq++;
        flagIncYearSeq.setValue(true);
    }
    else if (1 == idxVolSeq && false == flagIncYearSeq.getValue()) { // 볼륨일련번호가 1 이면서 직전에 증가되지 않은 경우만 신규 년일련번호 발생
        bizUnitYearSeq++;
    }
    else if (true == flagIncYearSeq.getValue()) {
        flagIncYearSeq.setValue(false);
    }
    return bizUnitYearSeq;
}

/**
 * <b>기안정보에 사업단업무명/년일련번호 업데이트 함수<b>
 * <li>설명 :
 * 기안정보의 사업단업무명과 년일련번호를 업데이트함.
 * </li>
 *
 * @param newBizUnitYearSeq
 * @param bizUnitFldrInfo
 * @param tgtApprFldrInfo
 * @return
 */
protected int updateBizUnitInfo(int newBizUnitYearSeq, ApprFldrInfo bizUnitFldrInfo, ApprFldrInfo tgtApprFldrInfo) {
    int rc = 0;

    DecimalFormat dfYearSeq = new DecimalFormat(DFORMAT_YEAR_SEQ);

    tgtApprFldrInfo.setAttr(3, bizUnitFldrInfo.szBizUnitCD);
    tgtApprFldrInfo.setAttr(4, bizUnitFldrInfo.hsProcDeptID);
    tgtApprFldrInfo.setAttr(5, bizUnitFldrInfo.szProcDeptName);
    tgtApprFldrInfo.setAttr(7, dfYearSeq.format(newBizUnitYearSeq));
    tgtApprFldrInfo.setAttr(24, bizUnitFldrInfo.hsFldrManagerID);
    tgtApprFldrInfo.setAttr(25, bizUnitFldrInfo.szFldrManagerName);

    tgtApprFldrInfo.setOPType(2);
    DMLMaker.setSql(tgtApprFldrInfo, tm);

    return rc;
}


/**
 * <b>기안정보의 기안분류번호를 새로 생성된 사업단 년일련번호로 부터 갱신한다.<b>
 * <li>설명 :
 * 기안정보의 기안분류번호를 새로 생성된 사업단 년일련번호로 부터 갱신한다.
 * </li>
 *
 * @param tgtApprFldrInfo
 * @param szProcDeptCode
 * @return
 */
protected int updateApprovalInfo(ApprFldrInfo tgtApprFldrInfo, String szProcDeptCode) {
    int rc = 0;
    // The classification number is built from the folder's current business unit values and the
    // processing department code.
    String szClassificationNo = ApprUtil.getClassficationNo(tgtApprFldrInfo, szProcDeptCode);
    // 기안분류번호 업데이트
    apprFldrDAO.updateClassificationNo(tm, tgtApprFldrInfo, szClassificationNo);

    return rc;
}

/**
 * <b> 캐비닛 폴더트리로 변환<b>
 * <li>설명 :
 * 하위 트리의 애플리케이션 ID를 변환하고 하위 폴더들에 기본 권한을 부여한다.
 * </li>
 *
 * @param fldrMngInfo
 * @param fldrInfo
 * @return
 */
public int setApprFldrTreeToCabinetFldr(FldrMngInfo fldrMngInfo, FldrInfo fldrInfo) {
    int rc = 0;

    // 7010 folders in the subtree become 7040 before default rights are given to each descendant.
    // The first failure stops the loop.
    apprFldrDAO.updateApplIDOfSubTree(tm, fldrInfo.hsFldrID, 7010, 7040);

    ArrayList lstOffsprsID = new ArrayList();
    rc = fldrFindDAO.getOffsprs(fldrInfo.hsFldrID, new HS_ID("00000000000000000000"), true, lstOffsprsID, tm);
    if (rc == 0) {
        for (int i = 0; i < lstOffsprsID.size(); i++) {
            rc = FldrAuth.insertDefaultAuth(new HS_ID(), fldrInfo.hsOwnerID, 1, (HS_ID) lstOffsprsID.get(i), 7010, tm);
            if (rc != 0) {
                logger.error(new StringBuffer().append("\n--- [ApprFldrMgr.setApprFldrTreeToCabinetFldr] ---\n\t > Fail to DefaultAuth To Fldr[")
                     .append(((HS_ID) lstOffsprsID.get(i)).toString())
                     .append("] ---\n")
                     .toString()
                );
                return rc;
            }
        }
    }
    else {
        logger.error("\n--- [ApprFldrMgr.setApprFldrTreeToCabinetFldr] Fail to get Offsprs Info. ---");
    }
    return rc;
}


/**
 * <b> 기안문서 볼륨 재구성<b>
 * <li>
 * 볼륨이 존재하지 않았던 기안문서의 볼륨 정보를 생성한다.
 *
 * 볼륨 처리 방식
 * 차수 폴더 정보로 볼륨 루트 폴더를 생성
 * 기존 차수 폴더를 볼륨 루트 폴더의 하위로 이동
 * 이동된 폴더를 볼륨 1로 변환
 * </li>
 *
 * @param fldrInfo  : 캐비닛 폴더 정보
 * @param apprFldrInfo : 결재 폴더 정보
 * @return 성공했을 경우 : return 0
 *         기안문서 폴더가 아니거나 볼륨이 이미 정의되어 있으면 : 0 (처리하지 않음)
 *         볼륨정보가 성공적으로 생성되지 않으면                 : 오류 코드
 */
public int reorganizeApprVolFldr(FldrInfo fldrInfo, ApprFldrInfo apprFldrInfo) {
    int rc = 3000;

    // This works only on 7010 folders that are not volume roots yet ("000"). Any other input
    // returns 0 and changes nothing.
    if (fldrInfo.ulApplID == 7010 && apprFldrInfo.szVolumeSeq.equals(DFORMAT_VOL_SEQ) == false) {
        HS_ID hsVol1CabinetFldrID = new HS_ID();
        // The original ID is kept because the insert below rewrites fldrInfo.hsFldrID to the new
        // volume root.
        hsVol1CabinetFldrID.set(fldrInfo.hsFldrID);
        ApprFldrCtrl apFldrCtrl = new ApprFldrCtrl();
        ArrayList liApprfldrHistory = new ArrayList();
        // History is read before the insert, while fldrInfo.hsFldrID still names the original
        // folder.
        apFldrCtrl.getApprFldrHistoryList(fldrInfo.hsOwnerID, fldrInfo.hsFldrID, liApprfldrHistory);

        // 현재 cabinet 폴더 정보로 부터 새로 volume Root 정보를 생성한다.
        // FldrMngInfo 생성.
        FldrMngInfo fldrMngInfo =  new  FldrMngInfo();
        // The new root is created from the same folder info, positioned relative to the original
        // folder.
        makeFldrMngInfo(fldrMngInfo, fldrInfo.cOwnerType, fldrInfo.hsOwnerID, (byte) 49, (byte) 49, hsVol1CabinetFldrID);

        fldrCtrl.setFldrMngInfo(fldrMngInfo);
        fldrCtrl.setFldrInfo(fldrInfo);

        // 차수폴더로 부터 볼륨 루트 폴더 신규 생성
        rc = fldrCtrl.insert(tm);

        if (rc == 0) {
            // 결재문서 기본 테이블에 데이타 입력.
            apprFldrInfo.hsFldrID.set(fldrInfo.hsFldrID);
            // The new root takes volume seq "000" and the same history as the original.
            apprFldrInfo.cFilingFlag = 49;
            apprFldrInfo.szVolumeSeq = DFORMAT_VOL_SEQ;
            apprFldrInfo.cVolumeFlag = 49;
            apprFldrInfo.setOPType(1);
            DMLMaker.setSql(apprFldrInfo, tm);

            Iterator itApprFldrHistory = liApprfldrHistory.iterator();
            while (itApprFldrHistory.hasNext()) {
               ApprFldrHistoryInfo apprFldrHistoryInfo = (ApprFldrHistoryInfo)itApprFldrHistory.next();
               apprFldrHistoryInfo.hsFldrID.set(fldrInfo.hsFldrID);
               apprFldrHistoryInfo.setOPType(1);
               DMLMaker.setSql(apprFldrHistoryInfo, tm);
            }

            // 현재 트랜잭션 커밋.
            rc = tm.exeTransaction(false, true);
            // The root and its records are committed before the move, since the move uses the new
            // root as its target.
            if (0 != rc) {
                logger.error("--- [ApprFldrMgr.reorganizeApprVolFldr()] Fail to Insert Vol-Root Fldr Physically ---\n");
                return rc;
            }
        }
        else {
            logger.error("--- [ApprFldrMgr.reorganizeApprVolFldr()] Fail to Insert Vol-Root Folder ---\n");
            return rc;
        }

        // Volume 1 에 해당하는 폴더를 볼륨 루트 폴더의 하위로 이동한다.
        makeFldrMngInfo(fldrMngInfo, fldrInfo.cOwnerType, fldrInfo.hsOwnerID, (byte) 52, (byte) 51, fldrInfo.hsFldrID);
        FldrInfo tmpFldrInfo = new FldrInfo();
        ApprFldrInfo tmpApprFldrInfo = new ApprFldrInfo();
        tmpFldrInfo.hsFldrID.set(hsVol1CabinetFldrID);
        tmpApprFldrInfo.hsFldrID.set(hsVol1CabinetFldrID);

        // fldrInfo.hsFldrID now holds the new root. The mng info was rebuilt with it as target,
        // and the original folder goes under it as volume 1.
        fldrCtrl.setFldrMngInfo(fldrMngInfo);
        fldrCtrl.setFldrInfo(tmpFldrInfo);

        rc = fldrCtrl.move(tm);
        if (rc != 0) {
            logger.error("--- [ApprFldrMgr.reorganizeApprVolFldr()] Fail to move vol1Folder to VolRootFldr ---\n");
            return rc;
        }
        // Volume 1 폴더의 이름을 Vol.1 이 반영된 이름으로 교체한다.
        tmpFldrInfo.setAttr(1, MessageFormat.format(APPRFLDRNAME_ORGVOL, fldrInfo.szFldrName, new Integer(1)));
        // The original folder is renamed with the volume format, so "Budget" becomes "Budget
        // (Vol.1)". This update and the volume flag update below are queued on tm and are not
        // committed in this method.
        tmpFldrInfo.setOPType(2);
        DMLMaker.setSql(tmpFldrInfo, tm);

        // Volume 1 폴더의 VolumeFlag 를 설정한다.
        tmpApprFldrInfo.setAttr(32, (byte) 49);
        tmpApprFldrInfo.setOPType(2);
        DMLMaker.setSql(tmpApprFldrInfo, tm);
    }

    // This returns 0 even on the skip path; errors return earlier.
    return 0;
}

/**
 * <b> 기안문서 볼륨을 추가한다<b>
 * <li>
 * 기존 볼륨 정보를 모두 비파일링 차수로 설정하고
 * 신규볼륨을 생성한다.
 * </li>
 *
 * @param volRootFldrInfo  : 볼륨 루트 캐비닛 폴더 정보
 * @param volRootApprFldrInfo : 볼륨 루트 결재 폴더 정보
 * @return 성공했을 경우 : return 0
 *         볼륨 루트 기안문서 폴더가 아니면                      : 3000
 *         볼륨정보가 성공적으로 생성되지 않으면                 : 오류 코드
 *
 */
public int addNewVolume(FldrInfo volRootFldrInfo, ApprFldrInfo volRootApprFldrInfo) {
    int rc = 3000;

    // Only a 7010 volume root qualifies: the folder and approval IDs must match and the volume seq
    // must be "000". Otherwise the result is 3000.
    if (volRootFldrInfo.ulApplID == 7010 &&
        volRootFldrInfo.hsFldrID.equals(volRootApprFldrInfo.hsFldrID) &&
        DFORMAT_VOL_SEQ.equals(volRootApprFldrInfo.szVolumeSeq) ) {
        if (logger.isDebugEnabled()) {
            logger.debug(new StringBuffer().append("\n--- [ApprFldrMgr.addNewVolume()] IN-PARAMS ---\n")
                .append("\n\t====== FLDRINFO ======\n")
                .append(DumpPublisher.dumpToStringBuffer(volRootFldrInfo).toString())
                .append("\n\t====== APPRFOLDER ======\n")
                .append(DumpPublisher.dumpToStringBuffer(volRootApprFldrInfo).toString())
                .append("\n\t========================\n")
                .toString()
            );
        }
        HS_ID hsVolRootFldrID = new HS_ID();
        hsVolRootFldrID.set(volRootFldrInfo.hsFldrID);
        ApprFldrCtrl apFldrCtrl = new ApprFldrCtrl();
        ArrayList liApprfldrHistory = new ArrayList();
        apFldrCtrl.getApprFldrHistoryList(volRootFldrInfo.hsOwnerID, volRootFldrInfo.hsFldrID, liApprfldrHistory);

        // 1. 모든 volume 을 비 파일링 차수로 갱신한다.

        rc = apprFldrDAO.setApprFldrToNotAllowFiling(tm, volRootApprFldrInfo);


        // 2. 현재 cabinet 폴더 정보로 부터 새로 volume 정보를 생성한다.
        // 2.1. 현재 최대 volume 시퀀스를 구한다.
        IntHolder volSeqHolder = new IntHolder();
        // All volumes are marked non-filing before this. The new volume number is the current max
        // + 1.
        rc = this.getMaxYearAndVolumeSeq(volRootApprFldrInfo, volSeqHolder);
        if (rc != 0) {
            logger.error("--- [ApprFldrMgr.addNewVolume()] Fail to getMaxYearAndVolumeSeq() ---\n");
            return rc;
        }
        // 2.2. FldrMngInfo 생성.
        FldrMngInfo fldrMngInfo =  new  FldrMngInfo();
        makeFldrMngInfo(fldrMngInfo, volRootFldrInfo.cOwnerType, volRootFldrInfo.hsOwnerID, (byte) 49, (byte) 51, volRootFldrInfo.hsFldrID);

        // 2.3. 2.1 의 volSeqHolder 로 부터 신규 생성될 volume 명을 결정한다.
        volRootFldrInfo.ulApplID  = 7010;
        // volRootFldrInfo is reused for the new volume, so the caller's object now has the new
        // name, for example "Budget (Vol.3)" when the max is 2.
        volRootFldrInfo.szFldrName= MessageFormat.format(APPRFLDRNAME_ORGVOL,
                                                             volRootFldrInfo.szFldrName,
                                                             new Integer(volSeqHolder.getValue()+1));

        fldrCtrl.setFldrMngInfo(fldrMngInfo);
        fldrCtrl.setFldrInfo(volRootFldrInfo);

        // 3. volume 폴더를 생성한다.
        rc = fldrCtrl.insert(tm);

        if (0 == rc) {
            // 3.  결재문서 기본 테이블에 데이타 입력.
            volRootApprFldrInfo.hsFldrID.set(volRootFldrInfo.hsFldrID);
            // Only the new volume is set for filing (48 here, against the non-filing update
            // above).
            volRootApprFldrInfo.cFilingFlag = 48;
            volRootApprFldrInfo.cVolumeFlag = 49;
            volRootApprFldrInfo.cBizTransType = 48;
            // Blank department IDs keep the new volume from taking over the root's transfer
            // departments.
            volRootApprFldrInfo.hsToDeptID = new HS_ID();
            volRootApprFldrInfo.hsFromDeptID = new HS_ID();

            // The root already has a year seq, so only the volume seq is set: max 2 gives "003".
            setYearSeqWithVolumeSeq(volSeqHolder.getValue()+1, volRootApprFldrInfo);
            volRootApprFldrInfo.setOPType(1);
            DMLMaker.setSql(volRootApprFldrInfo, tm);

            // 4. 기안이력 정보를 신규 volume 에 복사한다.
            Iterator itApprFldrHistory = liApprfldrHistory.iterator();
            while (itApprFldrHistory.hasNext()) {
               ApprFldrHistoryInfo apprFldrHistoryInfo = (ApprFldrHistoryInfo)itApprFldrHistory.next();
               apprFldrHistoryInfo.hsFldrID.set(volRootFldrInfo.hsFldrID);
               apprFldrHistoryInfo.setOPType(1);
               DMLMaker.setSql(apprFldrHistoryInfo, tm);
            }
        }
        else {
            logger.error("--- [ApprFldrMgr.addNewVolume()] Fail to Basic Folder Insert() ---\n");
            return rc;
        }
    }

    return rc;
}


/////////////////////////////////////////////////////////////////////////////////
//// Other
/////////////////////////////////////////////////////////////////////////////////

/**
 * <b>FldrMngInfo 의 필드 설정 메소드<b>
 * <li>설명 :
 * </li>
 *
 * @param fldrMngInfo : > IN
 * @param cOwnerType : > IN
 * @param hsOwnerID : > IN
 * @param cMngMode : > IN
 * @param cPos : > IN
 * @param hsTgtFldrID : > IN
 */
protected void makeFldrMngInfo(FldrMngInfo fldrMngInfo,
                            byte cOwnerType,
                            HS_ID hsOwnerID,
                            byte cMngMode,
                            byte cPos,
                            HS_ID hsTgtFldrID
                            )
{
    if (cOwnerType == 50) {
        fldrMngInfo.hsDeptID.set(hsOwnerID);
    }
    else if (cOwnerType == 51) {
        fldrMngInfo.hsUserID.set(hsOwnerID); // *** HS_ID 가 userID 인 경우라면 쓴다 ***
    }
    fldrMngInfo.cMngMode = cMngMode;
    fldrMngInfo.cPos     = cPos;
    // A null target leaves the current target in place. An owner type other than 50 or 51 sets
    // neither dept nor user ID.
    if (null != hsTgtFldrID) {
        fldrMngInfo.hsTgtFldrID.set(hsTgtFldrID);
    }
}


/**
 * <b>관리자 기능에서  폴더의 처리구분코드를 설정하는 함수<b>
 * <li>설명 :
 * 현재 처리상태에서 새 처리상태로 전환 가능한지 체크한 후,
 * 동일한 속성을 가진 결재폴더들에 새 처리상태를 적용한다.
 * </li>
 *
 * @param fi
 * @param afi
 * @return
 */

public int applyProcStatus(FldrInfo fi, ApprFldrInfo afi) {
    // The status check runs against the given folder only. The new status is then written to every
    // folder with the same attributes.
    int rc = 3000;
   // 현재 상태를 체크한다.

    rc = validateFldrInfoByProcStatus(afi.hsFldrID, afi.cProcStatus);
    if (rc != 0) {
        logger.error("[AFLDR] (applyProcStatus) validateFldrInfoByProcStatus Fail ");
        return rc;
    }
    ArrayList lstApprFldrID = new ArrayList();
    rc = apprFldrFinder.getApprFldrIDListWithIdenticalAttr(tm, afi, lstApprFldrID);
    if (rc != 0) {
        return rc;
    }

    rc = applyProcStatus(lstApprFldrID, fi, afi);
    return rc;
}

/**
 * <b>관리자 기능에서  폴더의 처리구분코드를 설정하는 함수<b>
 * <li>설명 :
 * </li>
 *
 * @param lstApprFldrID
 * @param fi
 * @param afi
 * @return
 */
public int applyProcStatus(List lstApprFldrID, FldrInfo fi, ApprFldrInfo afi) {
    int rc = 3000;
    if (logger.isDebugEnabled()) {
        logger.debug(new StringBuffer().append("==> (applyProcStatus) lstApprFldrID= ")
                                   .append(lstApprFldrID.toString())
                                   .append(" lstApprFldrID.size()=")
                                   .append(lstApprFldrID.size())
                                   .toString());
    }

    // Basic folder, approval folder and member updates are all queued, but only the member
    // update's result is returned.
    applyProcStatusToBasicFldr(lstApprFldrID, fi, afi);

    applyProcStatusToApprFldr(lstApprFldrID, fi, afi);

    rc = applyProcStatusToFldrMbr(lstApprFldrID, fi, afi);
    if (rc != 0) logger.error("[AFLDR] (applyProcStatus(lstApprFldrID)) applyProcStatusToFldrMbr() Fail");

    return rc;
}

/**
 * <b>applyProcStatus 재정의에서 설정될 처리 상태가 현재 상태에서 적용가능한지 체크함수<b>
 * <li>설명 :
 * </li>
 *
 * @param hsFldrID
 * @param cNewProcStatus
 * @return
 */
protected int validateFldrInfoByProcStatus(HS_ID hsFldrID, byte cNewProcStatus) {
    logger.info(new StringBuffer().append("[CheckData] (validateFldrInfoByProcStatus) hsFldrID :").append(hsFldrID).toString());
    int rc = 3000;

    ApprFldrInfo curAfi = new ApprFldrInfo();
    // get AppFldrInfo
    rc = apprFldrFinder.getAppFldrInfo(tm, hsFldrID, curAfi);
    if (rc != 0) {
        logger.error("[AFLDR] (validateFldrInfoByProcStatus) getAppFldrInfo Fail ");
        return rc;
    }

    // 이관구분이 50, 51 인 폴더는 처리상태를 변경할 수 없다.
    if( curAfi.cBizTransType == 50 ||
        curAfi.cBizTransType == 51 ) {
        // Folders with transfer type 50 or 51 cannot change status.
        return 3000;
    }


    // 현재 처리상태에서 새 처리상태로 전환 가능한지 체크한다.
    switch (cNewProcStatus) {
        // Allowed moves are 48→49, 49→50, 50→51, 50/51/52→52, 50/51/52→53, 52/53→54 and 54→55.
        // Anything else leaves rc at 3000.
        case 49:
            if (curAfi.cProcStatus == 48) {
                rc = 0;
            }
            break;

        case 50:
            if (curAfi.cProcStatus == 49) {
                rc = 0;
            }
            break;

        case 51:
            if (curAfi.cProcStatus == 50) {
                rc = 0;
            }
            break;

        case 52:
            if (curAfi.cProcStatus == 50 ||
                curAfi.cProcStatus == 51 ||
                curAfi.cProcStatus == 52) {
                rc = 0;
            }
            break;

        case 53:
            if (curAfi.cProcStatus == 50 ||
                curAfi.cProcStatus == 52 ||
                curAfi.cProcStatus == 51) {
                rc = 0;
            }
            break;

        case 54:
            if (curAfi.cProcStatus == 53 ||
                curAfi.cProcStatus == 52) {
                rc = 0;
            }
            break;

        case 55:
            if (curAfi.cProcStatus == 54) {
                rc = 0;
            }
            break;

        default:
            logger.error(new StringBuffer().append("[AFLDR] (validateFldrInfoByProcStatus) Unknown ProcStatus(")
                                 .append(cNewProcStatus)
                                 .append(")")
                                 .toString());
            rc = 3000;
            break;
    }
    return rc;
}

/**
 * <b>applyProcStatus 재정의에서 Basic 폴더에 응용별로 처리구분상태에 따라서
 * 필요한 추가 정보를 동시에 갱신하는 내부함수<b>
 * <li>설명 :
 * 처리상태가 50 인 경우는 FLDRINFO.szYear 도 동시에 수정됨
 * </li>
 * @param lstApprFldrID
 * @param fldrInfo
 * @param apprFldrInfo
 * @return
 */
protected int applyProcStatusToBasicFldr(List lstApprFldrID, FldrInfo fldrInfo, ApprFldrInfo apprFldrInfo) {
    int rc = 0;
    FldrHolder fldrholder = new FldrHolder();

    // clearAttrs makes only the update date, and for status 50 the year, part of the update. The
    // caller's fi is changed and reused for every ID in the list.
    fldrInfo.clearAttrs();
    fldrInfo.tUpdDate = new HDDate();
    fldrInfo.setAttr(19, fldrInfo.tUpdDate);
    fldrInfo.setOPType(2);

    for (int i = 0; i < lstApprFldrID.size(); i++) {
        // For status 50 each folder's year comes from its own production year, so it is read per
        // folder.
        if (apprFldrInfo.cProcStatus == 50) {
            getApprFldrInfo((HS_ID)lstApprFldrID.get(i), fldrholder);
            fldrInfo.szYear = ((ApprFldrInfo)fldrholder.appFldrInfo).szProdYear;
            fldrInfo.setAttr(21, fldrInfo.szYear);
        }
        fldrInfo.hsFldrID.set((HS_ID) lstApprFldrID.get(i));
        DMLMaker.setSql(fldrInfo, tm);
    }

    return rc;
}

protected int applyProcStatusToApprFldr(List lstApprFldrID, FldrInfo fldrInfo, ApprFldrInfo apprFldrInfo) {
    int rc = 0;
    // The status and progress flag are always written; the switch adds the fields that belong to
    // each status.
    apprFldrInfo.clearAttrs();
    apprFldrInfo.setAttr(23, apprFldrInfo.cProcStatus);
    apprFldrInfo.setAttr(35, apprFldrInfo.cProgressFlag);
    // 처리상태에 따라 함께 갱신할 속성을 설정한다.
    switch (apprFldrInfo.cProcStatus) {
        case 49:
        	apprFldrInfo.setAttr(1, (byte) 49);
        	apprFldrInfo.setAttr(18, apprFldrInfo.szTransferYear);
        	break;
            
        case 50:
        	apprFldrInfo.setAttr(1, (byte) 49);
        	apprFldrInfo.setAttr(20, apprFldrInfo.tDocProcDate);
        	break;
            
        case 51:
        	apprFldrInfo.setAttr(20, apprFldrInfo.tDocProcDate);
        	apprFldrInfo.setAttr(35, apprFldrInfo.cProgressFlag);
        	break;
            
        case 52:
        	apprFldrInfo.setAttr(18, apprFldrInfo.szTransferYear);
        	apprFldrInfo.setAttr(19, apprFldrInfo.szTransferDelayCause);
        	apprFldrInfo.setAttr(34, apprFldrInfo.tTransferDelayDate);
        	break;
            
        case 53:
        	apprFldrInfo.setAttr(18, apprFldrInfo.szTransferYear);
        	apprFldrInfo.setAttr(20, apprFldrInfo.tDocProcDate);
        	apprFldrInfo.setAttr(35, apprFldrInfo.cProgressFlag);
        	break;
            
        case 54:
        	apprFldrInfo.setAttr(18, apprFldrInfo.szTransferYear);
        	apprFldrInfo.setAttr(20, apprFldrInfo.tDocProcDate);
        	break;
            
        case 55:
        	apprFldrInfo.setAttr(20, apprFldrInfo.tDocProcDate);
        	break;
            
        default:
        	break;
  }

  apprFldrInfo.setOPType(2);

  // One object is reused, with its folder ID swapped per entry, queuing one update per folder.
  for (int i = 0; i < lstApprFldrID.size(); i++) {
      apprFldrInfo.hsFldrID.set((HS_ID) lstApprFldrID.get(i));
      DMLMaker.setSql(apprFldrInfo, tm);
  }

  return rc;
}

protected int applyProcStatusToFldrMbr(List lstApprFldrID, FldrInfo fldrInfo, ApprFldrInfo apprFldrInfo) {
    int rc = 0;
    rc = apprDAO.updateDocRegStatus(tm, lstApprFldrID, apprFldrInfo.cProcStatus);
    return rc;
}




private void modifyUpdateSQL(TManagerIF tm, BizObj info, List lstApprFldrID) {
   if( !(info instanceof FldrInfo) && !(info instanceof ApprFldrInfo)) { return; }

   info.setOPType(2);

   StringBuffer sbSql = new StringBuffer();
   ArrayList aParam = new ArrayList();
   DMLMaker.makeSqlParam(info, sbSql, aParam);
   if(sbSql.length() > 0) {
       String szSQL = sbSql.toString();
       sbSql.delete(0, sbSql.length());
       // 단일 FLDRID 조건을 FLDRID 목록 조건으로 교체한다.
       sbSql.append(szSQL.substring(0, szSQL.indexOf("WHERE")));
       sbSql.append(" WHERE FLDRID in (");
       sbSql.append(
       DAOUtil.getInParamSQLString(lstApprFldrID.size()));

       sbSql.append(")");
       aParam.remove(aParam.size()-1);
       aParam.addAll(lstApprFldrID);
       tm.addTransaction(sbSql.toString(), aParam);
   }
}

/////////////////////////////////////////////////////////////////////////////////
//// CABINET ↔ APPROVAL 이동에 따른 처리
/////////////////////////////////////////////////////////////////////////////////


/**
 * 캐비닛 문서 이동 및 재분류시에 필요한 추가 기능을 제공한다.
 * 이동 대상 사업단업무에 맞게 사업단업무명, 년일련번호, 기안분류번호를 갱신한다.
 *
 * @param tmgrSel
 * @param fmi
 * @param fi
 * @return
 */
public int moveCabinetFolders(TManagerIF tmgrSel, FldrMngInfo fmi, FldrInfo fi) {
    int rc = 0;

   	ArrayList aAfiList  = new ArrayList();    // 이동 될 모든 폴더 정보.

   	ApprFldrInfo  srcAfi    = new ApprFldrInfo();
   	ApprFldrInfo  srcParAfi = new ApprFldrInfo();
   	ApprFldrInfo  tgtAfi    = new ApprFldrInfo();

   	ApprFldrFindDAOIF afdFinder = DAOFactory.getDAOFactory().getApprFldrFindDAO();

   	rc = afdFinder.getBizUnitApprFldr(tmgrSel, fmi.hsTgtFldrID, tgtAfi);
   	if( rc != 0 ) {
   		logger.error("[ApprFldrMgr.moveCabinetFolders]getBizUnitApprFldr_0");
   		return rc;
   	}
   	rc = afdFinder.getBizUnitApprFldr(tmgrSel, fi.hsFldrID, srcParAfi);
   	if( rc != 0 ) {
   		logger.error("[ApprFldrMgr.moveCabinetFolders]getBizUnitApprFldr_1");
   		return rc;
   	}

   	// A move within the same business unit changes no unit code or sequence.
   	if( srcParAfi.hsFldrID.equals(tgtAfi.hsFldrID) ) {
   		// 동일한 사업단업무 폴더로 이동하는 경우는 skip한다.
   		return 0;
   	}

   	rc = afdFinder.getAppFldrInfo(tmgrSel, fi.hsFldrID, srcAfi);
   	if( rc != 0 ) {
   		logger.error("[ApprFldrMgr.moveCabinetFolders]getAppFldrInfo_3");
   		return rc;
   	}

    // 처리상태가 48 이 아니고 이관구분이 49 또는 51 이면 사업단업무 정보를 변경하지 않는다.
   	if( srcAfi.cProcStatus == 48 ||
   	    !(srcAfi.cBizTransType  == 49 ||
             srcAfi.cBizTransType == 51 )
   	) {

   		// Unit info is rewritten unless the folder has left status 48 and its transfer type is 49
   		// or 51. In that case the method returns 0 and nothing is queued.
   		IntHolder ihYearSeq = new IntHolder();
   		ApprFldrInfo afiYearSeq = new ApprFldrInfo();

   		// afiYearSeq starts with no year seq, so setYearSeqWithVolumeSeq gives it a new year seq
   		// of max + 1 and volume "001". With a max of 12 that is "000012".
   		afiYearSeq.hsProcDeptID.set(tgtAfi.hsProcDeptID);
   		afiYearSeq.szBizUnitCD    = tgtAfi.szBizUnitCD;
   		afiYearSeq.szProdYear     = srcAfi.szProdYear;
   		rc = getMaxYearAndVolumeSeq(tmgrSel, afiYearSeq, ihYearSeq);  // 부서별, 업무별 년일련번호 발생.
   		if( rc == 0) {
   			// 신규 년도별 일련번호 변경.
   			setYearSeqWithVolumeSeq( ihYearSeq.getValue()+1, afiYearSeq);

   			// A volume root (volume flag 49, volume seq 0) brings its volume folders along. srcAfi
   			// is added after them, so it is the last entry.
   			if( srcAfi.cVolumeFlag == 49 &&
   			    Integer.parseInt(srcAfi.szVolumeSeq)==0) {    // root at volRoot.

   				//하위 volume 처리. (일련번호 업데이트는 아래 부분에서 처리함.)
   				rc = afdFinder.getVolApprFldrOffsprs(tmgrSel, srcAfi.hsFldrID, fi.ulApplID, aAfiList);
   				if( rc != 0) {
   					logger.error("[ApprFldrMgr.moveCabinetFolders]getMaxYearAndVolumeSeq_5");
   					return rc;
   				}
   			}

   			aAfiList.add(srcAfi); // this can be a volRoot.
   			ApprFldrInfo afiTmp = null;
   			String buTmp = null;
   			String buyearTmp = null;
   			Dept deptinfo = new Dept();
   			// 1. 이동 폴더들의 사업단업무명, 년일련번호 갱신
   			for( int i = 0; i < aAfiList.size(); i++ ) {
   				afiTmp = (ApprFldrInfo)aAfiList.get(i);
   				buTmp = afiTmp.szBizUnitCD;
   				buyearTmp = afiTmp.szBizUnitYearSeq;
                afiTmp.forceOPType(2);
   				afiTmp.setAttr(3, tgtAfi.szBizUnitCD);
   				afiTmp.setAttr(7, afiYearSeq.szBizUnitYearSeq);
   				DMLMaker.setSql(afiTmp, tmgrSel);
   				// The department is read once, from the manager's dept ID, and used for every
   				// folder in the list.
   				if(i == 0) {
   				    getDept(fmi.hsDeptID, deptinfo);
   				}
   				// This runs while the new unit code and year seq are still on afiTmp, so the
   				// classification number is built from the target unit's values.
   				updateApprovalInfo(afiTmp, deptinfo.szCode);
   				// The original unit code and year seq are put back after the update is queued. The
   				// source-parent comparison and the year-seq swap below must see the values from
   				// before the move, and srcAfi is itself in this list.
   				afiTmp.szBizUnitCD = buTmp;
   				afiTmp.szBizUnitYearSeq = buyearTmp;
   			}
   			// 원본 사업단업무 내 최대 일련번호를 가진 폴더들의 일련번호를 재설정한다.
   			if( srcAfi.szBizUnitCD.equals(srcParAfi.szBizUnitCD) &&
   				srcAfi.hsProcDeptID.equals(srcParAfi.hsProcDeptID)) {
   				afiTmp = new ApprFldrInfo();
   				afiTmp.hsProcDeptID.set(srcAfi.hsProcDeptID);
   				afiTmp.szBizUnitCD    = srcAfi.szBizUnitCD;
   				afiTmp.szProdYear     = srcAfi.szProdYear;
   				ArrayList aAfiForAdjustYearSeq = new ArrayList();
   				rc = afdFinder.getFldrInfoListHavingMaxYearSeq(tmgrSel, afiTmp, aAfiForAdjustYearSeq);
   				if (rc == 0) {
   					if(aAfiForAdjustYearSeq.size() > 0) {
   						// 최대 일련번호 폴더가 이동 대상 폴더가 아닌 경우에 한해서
   						// 해당 폴더들의 년일련번호를 이동 대상 폴더의 년일련번호로 교체한다.
   						afiTmp = (ApprFldrInfo)aAfiForAdjustYearSeq.get(0);
   						// The swap applies only when the highest year seq in the source unit
   						// belongs to another folder. If source seqs are 1..5 and the moved folder
   						// had 3, the folders at 5 take 3, so the numbering keeps no gap.
   						if(!srcAfi.hsFldrID.equals(afiTmp.hsFldrID)) {
   							for( int i = 0; i < aAfiForAdjustYearSeq.size(); i++ ) {
   								afiTmp = (ApprFldrInfo)aAfiForAdjustYearSeq.get(i);
   								afiTmp.forceOPType(2);
   				   				afiTmp.setAttr(7, srcAfi.szBizUnitYearSeq);
   				   				DMLMaker.setSql(afiTmp, tmgrSel);
   				   				// The department is taken from the first folder to adjust and
   				   				// reused for the rest.
   				   				if(i == 0) {
   				   				    getDept(afiTmp.hsProcDeptID, deptinfo);
   				   				}
   				   				updateApprovalInfo(afiTmp, deptinfo.szCode);
   							}
   						}
   					}
   				}
   				afiTmp = null;
   			}

              // 하위 트리의 처리부서 정보와 애플리케이션 ID를 갱신한다.
              if (fi.ulApplID == 7040) {
              	// Only 7040 folders get their subtree's processing department and application ID
              	// changed. 7010 entries below become 7040.
              	Dept dept = new Dept();
              	rc = getDept(fi.hsOwnerID, dept);  // 이동할 대상폴더 Dept 정보 get
              	if (rc != 0) {
              		logger.error(new StringBuffer().append("[ApprFldrMgr.moveCabinetFolders]getDept(")
              		                     .append(fi.hsOwnerID)
              		                     .append(") ERROR")
              		                     .toString()
              		);
                      return rc;
                  }
                  apprFldrDAO.updateProcDeptIDOfSubTree(tmgrSel, fi.hsFldrID, fi.hsOwnerID, dept.szNodeName);
                  apprFldrDAO.updateApplIDOfSubTree(tmgrSel, fi.hsFldrID, 7010, 7040);
              }
   		}
   		else {
   			logger.error("[ApprFldrMgr.moveCabinetFolders]getMaxYearAndVolumeSeq_5");
   			return rc;
   		}
   	}

   	return rc;
}

public int loadApprFldrUnit(File file, String szYear) {
    int rc = 0;
    char chRecordDelim = '\n';

    BufferedReader reader = null;
    PrintWriter    writer = null;
    String aRecord = null;

    String szErrFilePath = new StringBuffer().append(System.getProperty("phoenix.home")).append("/bin/tools/logs/loadApprFldrErr.log").toString();
    File errLogFile = new File( szErrFilePath );
    // The error log is recreated on each run, so it holds only this run's failed records.
    if(errLogFile.exists()) errLogFile.delete();
    errLogFile = IOUtils.createFile(szErrFilePath);
    try {
        reader = new BufferedReader( new FileReader(file));
        writer = new PrintWriter( new FileWriter(errLogFile) );
        while(null != (aRecord = reader.readLine())) {
        // 1. parsing file.
        ApprFldrInfo apprFldrInfo = new ApprFldrInfo();
        FldrInfo fldrInfo         = new FldrInfo();
        FldrMngInfo fldrMngInfo    = new FldrMngInfo();
            rc = unmarshalApprFldrInfo(aRecord, apprFldrInfo, fldrInfo, fldrMngInfo);
            // szYear must be empty or numeric. A later year is stored as "<year>_9990" and an
            // earlier one as is. The current year keeps what unmarshalling set.
            if(!szYear.equals("")) {
            	int tmpYear = Integer.parseInt(szYear);
            	if(tmpYear > new HDDate().getFullYear())
            		fldrInfo.szYear = new StringBuffer().append(szYear).append("_").append("9990").toString();
            	else if(tmpYear < new HDDate().getFullYear()) {
            		fldrInfo.szYear = szYear;
            	}
            }

            // A record that fails to parse is written to the error log with a timestamp and
            // skipped.
            if(rc != 0) {
                logger.error("[ApprFldrMgr] loadApprFldrUnit() --> fail 'unmarshalApprFldrInfo()'");
                PrintUtil.print(writer, new StringBuffer().append("[").append(new HDDate()).append("] ").toString());
                PrintUtil.print(writer, aRecord);
                PrintUtil.print(writer, chRecordDelim);
                continue;
            }

        // 2. insert folder info into database.
                FldrHolder fldrHolder = new FldrHolder();
                fldrHolder.fldrInfo      = fldrInfo;
                fldrHolder.appFldrInfo   = apprFldrInfo;

                ObjectHolder objFldrHold = new ObjectHolder(fldrHolder);
                ObjectHolder objFldrMng = new ObjectHolder(fldrMngInfo);

                ReturnCode returnCode = new ReturnCode();

                FldrMsgImpl fldrMsgImpl = new FldrMsgImpl();
                fldrMsgImpl.mngFldr(objFldrMng, objFldrHold, returnCode);

                // The return value reflects the last record, or 1001/1002 when the file cannot be
                // opened or read.
                rc = returnCode.getValue();
                if(rc != 0) {
                PrintUtil.print(writer, new StringBuffer().append("[").append(new HDDate()).append("] ").toString());
                PrintUtil.print(writer, aRecord);
                PrintUtil.print(writer, chRecordDelim);
                }
    }
    } catch(FileNotFoundException ex) {
        logger.error(new StringBuffer().append("[ApprFldrMgr.loadApprFldrUnit] Cannot Open File '").append(file.getName()).append("' (")
                             .append(ex.getMessage()).append(")")
                             .toString());
        rc = 1001;
    } catch(IOException ex) {
        logger.error(new StringBuffer().append("[ApprFldrMgr.loadApprFldrUnit] Fail to read stream during reading file (")
                             .append(ex.getMessage()).append(")")
                             .toString());
        rc = 1002;
    } finally {
        IOUtils.shutdownReader(reader);
        IOUtils.shutdownWriter(writer);
    }
    return rc;
}

public int unmarshalApprFldrInfo(String aRecord, ApprFldrInfo apprFldrInfo, FldrInfo fldrInfo, FldrMngInfo fldrMngInfo) {
    int rc = 0;
    Object[] fields = ApprFldrUtil.tokenizeString(aRecord);
    // The field count must match the mapping table exactly, or the record is rejected with 3000.
    if (ApprFldrUtil.apprFlderIdxToCID.length != fields.length) {
        return 3000;
    }
    for (int i = 0; i < fields.length; i++) {
        rc = unmarshalApprFldrInfoFields(apprFldrInfo, fldrInfo, (String) fields[i], ApprFldrUtil.apprFlderIdxToCID[i]);
        // The first failing field stops parsing, but the fixed attributes below are still set.
        if (rc != 0) {
            logger.error("[BizUnitMgr.unmarshalBizUnitInfo()] Fail to execute 'unmarshalBizUnitInfoFields()'");
            break;
        }
    }

     // fldrInfo setting
     fldrInfo.setAttr(6, (byte) 50);             // FldrInfo attribute setting.
     // Every loaded folder gets the same fixed owner type, service, application ID and year
     // "0000".
     fldrInfo.setAttr(9, 3);                     // FldrInfo attribute setting.
     fldrInfo.setAttr(10, 7010);                 // FldrInfo attribute setting.
     fldrInfo.setAttr(2, (byte) 49);             // FldrInfo attribute setting.
     fldrInfo.setAttr(21, "0000");               // FldrInfo attribute setting.

        fldrMngInfo.hsUserID  = new HS_ID("00000000000000000000");
        fldrMngInfo.hsDeptID  = fldrInfo.hsOwnerID;
        fldrMngInfo.cMngMode  = 49;
        // The target parent is found from the business unit code and the owner department.
        FldrMngUtil.getFldrIdByBizunitcd(apprFldrInfo.szBizUnitCD, fldrInfo.hsOwnerID, fldrMngInfo.hsTgtFldrID);
        fldrMngInfo.cPos      = 51;

    if (rc != 0) {
        logger.error("[BizUnitMgr.unmarshalBizUnitInfo()] Fail to unmarshal a BizUnitInfo");
    }
    return rc;
}

public int unmarshalApprFldrInfoFields(ApprFldrInfo apprFldrInfo, FldrInfo fldrInfo, String value, short[] fieldsMetaInfo) {
    int rc = 0;
    // Meta codes 40 and 41 are handled here: 40 is the folder name and 41 a department code.
    // Everything else goes by the type in meta[1].
    if( fieldsMetaInfo[0] == 40 || fieldsMetaInfo[0] == 41 ) {
        switch( fieldsMetaInfo[0] ) {
            case 40 :  fldrInfo.setAttr(1, value);
            break;

            case 41 : {
                                  Dept dept = getDeptByCode(value);   // search deptID.
                                  // An unknown department code fails the field with 3000.
                                  if( dept == null ) return 3000;
                                     fldrInfo.setAttr(7, dept.hsID);
                                     apprFldrInfo.setAttr(4, dept.hsID);
                                     apprFldrInfo.setAttr(5, dept.szNodeName);
            break;
            }

            default :
            break;
        }
    }
    else {
        switch (fieldsMetaInfo[1])
        {
        // -1 ignores the field, 0 is a byte, 1 a string, 2 an HS_ID and 3/4 dates. Empty byte and
        // date values are skipped.
        case -1 :
        break;

        case 0 :
        if (value.length() > 0) {
            apprFldrInfo.setAttr(fieldsMetaInfo[0], ApprFldrUtil.getByteValue(value));
        }
        break;

        case 1 :
            // The user code is resolved to an ID and written to attributes 24 and 21. The name
            // below goes to 25 and 22.
            if (fieldsMetaInfo[0] == 24) { // 담당자는 사용자 코드로 전송됨
                DsaImpl dsaImpl = new DsaImpl();
                ReturnCode returnCode = new ReturnCode();
                HS_ID hsUserID = new HS_ID();
                dsaImpl.OnSeekUserByCode(new StringBuffer(value), returnCode, hsUserID);
                apprFldrInfo.setAttr(24, hsUserID);
                apprFldrInfo.setAttr(21, hsUserID);
                rc = returnCode.getValue();
            }
            else if( fieldsMetaInfo[0] == 25 ) {
                apprFldrInfo.setAttr(25, value);
                apprFldrInfo.setAttr(22, value);
            }
            else {
                apprFldrInfo.setAttr(fieldsMetaInfo[0], value);
            }
            break;

        case 2 :
            apprFldrInfo.setAttr(fieldsMetaInfo[0], HOXUtil.getHSIDValue(value));
            break;

        case 3 :
        case 4 :
            if (value.length() > 0) {
                apprFldrInfo.setAttr(fieldsMetaInfo[0], ApprFldrUtil.getHDDateValue(value, fieldsMetaInfo[1]));
            }
        break;

        // An unknown field type fails the record with 3000.
        default :
            rc = 3000;
            break;
        }
    }

    return rc;
}


/**
 * <b>get DeptInfo<b>
 * <li>설명 :
 * </li>
 * @param hsDeptID
 * @param di
 * @return
 */
protected int getDept(HS_ID hsDeptID, Dept di) {
    int rc = 0;

    // Department reads use their own TManager from the factory, not this.tm.
    TManagerIF tgr = TManagerFactory.getInstance();

    OrgFindDAOIF orgDao = DAOFactory.getDAOFactory().getOrgFindDAO();

    rc = orgDao.getDept(tgr, hsDeptID, di);

    return rc;
}

/**
 * <b>get DeptID By DeptCode<b>
 * <li>설명 :
 * </li>
 * @param deptcode
 * @return
 */
protected HS_ID getDeptIDByDeptCode(String deptcode) {
    Dept di = getDeptByCode(deptcode);
    // This returns null when the code is not found.
    return (null == di)? null : di.hsID;
}

/**
 * <b>get DeptInfo By DeptCode<b>
 * <li>설명 :
 * </li>
 * @param deptcode
 * @return
 */
protected Dept getDeptByCode(String deptcode) {
    int rc = 0;
    Dept di = null;
    HashMap hmDeptInfo = null;
    if(null != hmDeptInfo) di = (Dept)hmDeptInfo.get(deptcode);
    if(null == di) {
        di = new Dept();
        TManagerIF tm = TManagerFactory.getInstance();
        OrgFindDAOIF dao = DAOFactory.getDAOFactory().getOrgFindDAO();
        if((rc = dao.getDeptByCode(tm, deptcode, di)) == 0) {
            if(null == hmDeptInfo) hmDeptInfo = new HashMap();
            hmDeptInfo.put(deptcode, di);
        }
        else {
            di = null;
        }
    }
    return di;
}

}
