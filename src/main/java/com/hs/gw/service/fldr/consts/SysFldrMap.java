/*
 * Holds a process-wide table of system folders keyed by application ID, built once when the class
 * loads, together with the default folder-ID sets read from FldrConfigMgr. The static initializer
 * fills the arrays and hands a new HashMap to FldrConfigMgr.initSysFldrMap. Every accessor then
 * reads SysFldrInfo entries from that map by boxed Integer key. setSysFldrID writes a folder ID
 * into a shared entry and getSysFldrID reads it back, so getSysFldrInfo's parent lookup depends on
 * the parent's ID having been set earlier. The status-returning methods give 0 on success.
 */
package com.hs.gw.service.fldr.consts;

import com.hs.frmwk.hnet.BooleanHolder;
import com.hs.frmwk.util.PropUtils;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.service.fldr.bizproc.FldrConfigMgr;
import com.hs.gw.service.fldr.dao.FldrFindDAOIF;
import com.hs.gw.service.fldr.info.FldrInfo;
import com.hs.gw.service.fldr.info.SysFldrInfo;
import com.hs.gw.service.tmanager.TManagerFactory;
import com.hs.gw.service.tmanager.TManagerIF;

import java.util.HashMap;

import org.apache.log4j.Logger;

public class SysFldrMap implements FldrConst {
  static Logger logger = Logger.getLogger(SysFldrMap.class.getName());

  public static int[] FLDRSET_GLOBAL = null;
  public static int[] FLDRSET_DEPT = null;
  public static int[] FLDRSET_DEPTYEAR = null;
  public static int[] FLDRSET_USER = null;
  public static int[] FLDRSET_OLDDOCS = null;
  public static boolean isInitialized = false;
  /**
   * Keys are Integer application IDs and values are SysFldrInfo; both the map and its entries are
   * static, so a change made through setSysFldrID is seen by every later caller.
   */
  public static HashMap sysFldrMap = null;
  ////////////////////////////////////////////////////////////////////////////////////////////////////
  static {
    isInitialized = false;
    sysFldrMap = new HashMap();

    int[] aFSDeptGlobal = null;
    // All five lookups must return non-null arrays: the dept-global and dept-year lengths are read
    // below, and the other arrays are read by the debug loops when debug logging is on.
    FLDRSET_GLOBAL = FldrConfigMgr.getDefaultFldrSet("global");
    FLDRSET_USER = FldrConfigMgr.getDefaultFldrSet("user-global");
    FLDRSET_OLDDOCS = FldrConfigMgr.getDefaultFldrSet("old-docs");
    aFSDeptGlobal = FldrConfigMgr.getDefaultFldrSet("dept-global");
    FLDRSET_DEPTYEAR = FldrConfigMgr.getDefaultFldrSet("dept-year");

    // FLDRSET_DEPT is dept-global followed by dept-year, e.g. dept-global {10, 11} and dept-year
    // {20} give {10, 11, 20}, with dept-year entries starting at index aFSDeptGlobal.length, here
    // 2.
    FLDRSET_DEPT = new int[aFSDeptGlobal.length+FLDRSET_DEPTYEAR.length];
    for (int i = 0; i < aFSDeptGlobal.length; i++) {
      FLDRSET_DEPT[i]= aFSDeptGlobal[i];
    }
    for (int i = 0; i < FLDRSET_DEPTYEAR.length; i++) {
      FLDRSET_DEPT[i + aFSDeptGlobal.length]= FLDRSET_DEPTYEAR[i];
    }

    // Each set is logged as a list with a trailing comma, such as "FLDRSET_GLOBAL:3,4,";
    // FLDRSET_DEPTYEAR is logged only as the tail of FLDRSET_DEPT.
    if (logger.isDebugEnabled()) {
      String szDebug = "FLDRSET_GLOBAL:";
      for (int i = 0; i < FLDRSET_GLOBAL.length; i++) {
        szDebug = szDebug + FLDRSET_GLOBAL[i] + ",";
      }
      logger.debug(szDebug);

      szDebug = "FLDRSET_DEPT:";
      for (int i = 0; i < FLDRSET_DEPT.length; i++) {
        szDebug = szDebug + FLDRSET_DEPT[i] + ",";
      }
      logger.debug(szDebug);

      szDebug = "FLDRSET_USER:";
      for (int i = 0; i < FLDRSET_USER.length; i++) {
        szDebug = szDebug + FLDRSET_USER[i] + ",";
      }
      logger.debug(szDebug);

      szDebug = "FLDRSET_OLDDOCS:";
      for (int i = 0; i < FLDRSET_OLDDOCS.length; i++) {
        szDebug = szDebug + FLDRSET_OLDDOCS[i] + ",";
      }
      logger.debug(szDebug);
    }

    // A fresh map replaces the one created above and initSysFldrMap populates it; every lookup in
    // this class reads only what that call put in.
    sysFldrMap = new HashMap();
    FldrConfigMgr.initSysFldrMap(sysFldrMap);
  }

  ////////////////////////////////////////////////////////////////////////////////////////////////////
  static public byte getOwnerType(int nApplID) {
    // An application ID missing from the map makes get return null, and this line throws
    // NullPointerException; getApplType and isInitialized(int) behave the same, while the other
    // lookups check for null first and return 3000.
    return ((SysFldrInfo) sysFldrMap.get(new Integer(nApplID))).cOwnerType;
  }

  ////////////////////////////////////////////////////////////////////////////////////////////////////
  static public int getApplType(int nApplID) {
    return ((SysFldrInfo) sysFldrMap.get(new Integer(nApplID))).nApplType;
  }

  ////////////////////////////////////////////////////////////////////////////////////////////////////
  static public int isD2Fldr(int nApplID, BooleanHolder bFlag) {
    SysFldrInfo sfi = (SysFldrInfo) sysFldrMap.get(new Integer(nApplID));
    if (sfi == null) {
      return 3000;
    }

    // The flag is true only when the entry's parent application ID is 1; when the lookup fails,
    // bFlag is left untouched and 3000 is returned.
    bFlag.setValue(sfi.nParApplID == 1);
    return 0;
  }

  ////////////////////////////////////////////////////////////////////////////////////////////////////
  static public boolean isInitialized(int nApplID) {
    // Tests the stored HS_ID against (0, 0), so it reports whether a folder ID has been recorded
    // for the application; getSysFldrID does not make this zero test.
    return !((SysFldrInfo) sysFldrMap.get(new Integer(nApplID))).hsFldrID.equals(0, 0);
  }

  ////////////////////////////////////////////////////////////////////////////////////////////////////
  static public int setSysFldrID(int nApplID, HS_ID hsFldrID) {
    SysFldrInfo sfi = (SysFldrInfo) sysFldrMap.get(new Integer(nApplID));
    if (sfi == null) {
      logger.error("[FLDR] (setSysFldrID) cannot find SysFldr for ApplID(" + nApplID + ") ");
      return 3000;
    }
    // The entry's own HS_ID is updated through set rather than reassigned, so the change lands in
    // the shared map entry and is what later getSysFldrID calls return.
    sfi.hsFldrID.set(hsFldrID);
    return 0;
  }

  ////////////////////////////////////////////////////////////////////////////////////////////////////
  static public int getSysFldrID(int nApplID, HS_ID hsFldrID) {
    int rc = 0;

    SysFldrInfo sfi = (SysFldrInfo) sysFldrMap.get(new Integer(nApplID));
    if (sfi == null) {
      logger.error("[FLDR] (getSysFldrID) SysFldr(" + nApplID + ") do not exist in SysFldrMap");
      return 3000;
    }
    // Only a null ID is rejected here; an entry whose ID is still (0, 0) passes and that zero
    // value is handed back, so isInitialized is the test for that case.
    if (sfi.hsFldrID == null) {
      logger.error("[FLDR] (getSysFldrID) SysFldr(" + nApplID + ") is not initialized");
      return 3000;
    }

    // The result is written into the caller's HS_ID through set, so hsFldrID must be non-null.
    hsFldrID.set(sfi.hsFldrID);
    return rc;
  }

  ////////////////////////////////////////////////////////////////////////////////////////////////////
  /**
   * 고정 폴더명 - properties에서 가져옴
   */
  ////////////////////////////////////////////////////////////////////////////////////////////////////
  static public String getFldrName(int nApplID, String szDefaultName) { 
    String szFldrName = null;
    // The property key is the prefix plus the decimal application ID, e.g. ID 7 reads
    // "jhoms.fldrname.7".
    PropUtils customProp = new PropUtils();

    //properties에서 고유폴더명을 가져오고 해당 프로퍼티가 없으면 Default Value로 변경
    szFldrName = customProp.getProperty("jhoms.fldrname." + nApplID);
    // A missing or empty property falls back to szDefaultName, which is returned as given, null
    // included.
    if (szFldrName == null || "".equals(szFldrName)) {
    	szFldrName = szDefaultName;
    	if (logger.isDebugEnabled()) {
            logger.debug("[FLDR](getFldrName) setting Default FldrName");
        }
    }
    
    if (logger.isDebugEnabled()) {
    	logger.debug("[FLDR](getFldrName) ApplID(" + nApplID + "), FldrName(" + szFldrName + ")");
    }
    
    return szFldrName;
  }

  ////////////////////////////////////////////////////////////////////////////////////////////////////
  /**
   * 고정폴더의 정보를 설정함.
   * in) nApplID : 고정폴더의 ID
   *     hsUserID : 로그인 사용자 ID(OwnerType이 개인인 경우)
   *     hsDeptID : 로그인 사용자부서 ID(OwnerType인 부서인 경우)
   * out) fldrInfo :  설정한 고정폴더의 정보
   */
  ////////////////////////////////////////////////////////////////////////////////////////////////////
  public static int getSysFldrInfo(int nApplID, HS_ID hsUserID, HS_ID hsDeptID, FldrInfo fldrInfo, String szYear) {
    int rc = 0;

    SysFldrInfo sfi = (SysFldrInfo) sysFldrMap.get(new Integer(nApplID));
    if (sfi == null) {
      logger.error("[FLDR] (getSysFldrInfo) cannot find Appl(" + nApplID + ") in SysFldrMap");
      return 3000;
    }
    if (fldrInfo == null) {
      logger.error("[FLDR] (getSysFldrInfo) fldrInfo is null");
      return 3000;
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////
    fldrInfo.szFldrName = sfi.szFldrName;
    fldrInfo.cFldrType = sfi.cFldrType;
    fldrInfo.cOwnerType = sfi.cOwnerType;
    fldrInfo.ulApplID = sfi.nApplID;
    fldrInfo.ulApplType = sfi.nApplType;
    // The creator ID is always cleared to (0, 0), so the filled FldrInfo never carries a creator
    // from the map entry.
    fldrInfo.hsCreUserID.set(0, 0);

    ////////////////////////////////////////////////////////////////////////////////////////////////////
    if (sfi.nParApplID == 1) { //D2 폴더를 상위폴더로 가진것인 경우
      // The branches are tested in order, so parent ID 1 always takes this fixed parent ID; a
      // parent ID of 0 with any application ID other than 2 falls through to the last branch and
      // looks up system folder 0 in the map.
      fldrInfo.hsParFldrID.set("00000000000000000001");
      if (logger.isDebugEnabled()) {
        logger.debug("[FLDR] (getSysFldrInfo) ApplID(" + nApplID + ") is D2Fldr..");
        logger.debug("[FLDR] (getSysFldrInfo) fldrInfo.hsParFldrInfo=" + fldrInfo.hsParFldrID);
      }
    }
    else if (sfi.nParApplID == 0 && sfi.nApplID == 2) { //북마크폴더인 경우
      fldrInfo.hsParFldrID.set(0, 0);
      if (logger.isDebugEnabled()) {
        logger.debug("[FLDR] (getSysFldrInfo) ApplID(" + nApplID + ") is BookmarkRoot..");
        logger.debug("[FLDR] (getSysFldrInfo) fldrInfo.hsParFldrInfo=" + fldrInfo.hsParFldrID);
      }
    }
    else if (sfi.nParApplID == 11000) { //전자결재폴더인 경우
      // Only this branch goes outside the in-memory map: the DAO gets fldrInfo.hsParFldrID as its
      // output argument, scoped by the user, department and szYear passed in, and any nonzero
      // result is returned unchanged.
      TManagerIF tmgr = TManagerFactory.getInstance();
      FldrFindDAOIF fldrFindDAO = DAOFactory.getDAOFactory().getFldrFindDAO();
      rc = fldrFindDAO.getSysFldrID(hsUserID, hsDeptID, 11000, szYear, fldrInfo.hsParFldrID, tmgr);
      if (rc != 0) {
        logger.error("[FLDR](getSysFldrInfo) getSysFldrID Fail ");
        return rc;
      }
    }
    else { //다른 고정폴더를 상위폴더로 가진것인 경우
      // The parent must itself be in the map; a missing parent returns 3000 and leaves fldrInfo
      // partly filled, as does every later failure in this method.
      rc = getSysFldrID(sfi.nParApplID, fldrInfo.hsParFldrID);
      if (rc != 0) {
        logger.error("[FLDR] (getSysFldrInfo) getSysFldrID Fail");
        return rc;
      }
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////
    switch (fldrInfo.cOwnerType) {
      // Owner type is matched against the characters '1', '2' and '3' (byte values 49, 50, 51),
      // not the numbers 1 to 3; any other value, including a zero byte, fails with 3000.
      case '1':
        {
          //전사용자폴더인 경우
          fldrInfo.hsOwnerID.set(0,0);
          break;
        }

      // The department ID is required only for owner type '2' and the user ID only for '3', so a
      // caller may pass null for the one its folder does not use, though the 11000 parent branch
      // above still receives both.
      case '2':
        {
          //부서폴더인 경우
          if (hsDeptID == null) {
            logger.error("[FLDR] (getSysFldrInfo) (hsDeptID == null) for SysFldr(" + nApplID + ")");
            return 3000;
          }
          fldrInfo.hsOwnerID.set(hsDeptID);
          break;
        }

      case '3':
        {
          //개인폴더인 경우
          if (hsUserID == null) {
            logger.error("[FLDR] (getSysFldrInfo) (hsUserID == null) for SysFldr(" + nApplID + ")");
            return 3000;
          }
          fldrInfo.hsOwnerID.set(hsUserID);
          break;
        }

      default:
        {
          logger.error("[FLDR] (getSysFldrInfo) illegal OwnerType(" + fldrInfo.cOwnerType + ") for SysFldr (" + nApplID + ")");
          return 3000;
        }
    }

    // rc is 0 here, since every nonzero result has already been returned.
    return rc;
  }

}
