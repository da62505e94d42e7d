/*
 * Builds the meta and record files for moving an organization's data to another server, and then
 * sends those files there. moveOrg first calls makeMetaFiles. That method takes a transaction
 * manager instance, prepares the base directory, and runs a fixed chain of file makers that all
 * share that manager and mInfo. moveOrg then turns the file lists held in mInfo into network file
 * lists, points the stub at the target server, and runs the manager's transaction only when the
 * remote load reports success. The tm field is set only inside makeMetaFiles, so exeTransaction in
 * moveOrg depends on that call having run first.
 */
package com.hs.gw.multiserver.ctrl;

import com.hs.frmwk.hnet.HNetFileArrayList;
import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hrmi.ConnectionSourceRepository;
import com.hs.gw.common.DumpPublisher;
import com.hs.gw.homs.services.client.MoveOrgMsgStub;
import com.hs.gw.multiserver.bizproc.MoveOrgFileMakerForDept;
import com.hs.gw.multiserver.bizproc.MoveOrgUtil;
import com.hs.gw.multiserver.consts.MoveOrgLoaderConst;
import com.hs.gw.multiserver.info.MoveOrgMetaInfo;
import com.hs.gw.service.fldr.consts.FldrConst;
import com.hs.gw.service.tmanager.TManagerFactory;
import com.hs.gw.service.tmanager.TManagerIF;
import com.hs.gw.util.FileUtils;

import java.util.ArrayList;

import org.apache.log4j.Logger;

public class MoveOrgSender implements FldrConst, MoveOrgLoaderConst {
  static Logger logger = Logger.getLogger(MoveOrgSender.class);
  private TManagerIF tm; // 초기화 :: makeMetaFiles()

  private MoveOrgMetaInfo mInfo = null;
  /**
   * Created in the constructor and replaceable through _setStub; moveOrg sets its connection
   * source and socket timeout before each remote call.
   */
  private MoveOrgMsgStub stub;

  /**
   * Constructor
   * 
   * @param	mInfo
   */
  public MoveOrgSender(MoveOrgMetaInfo mInfo) {
    logger.info("->(MoveOrgSender)");

    this.mInfo = mInfo;
    stub = new MoveOrgMsgStub();
  }

  /**
   * 테스트용 stub 설정.
   * 
   * @param	stub
   */
  void _setStub(MoveOrgMsgStub stub) {
    this.stub = stub;
  }

  /**
   * rs, xrs 파일 생성
   * 
   * @return	int
   */
  public int makeMetaFiles() {

    logger.info("->(makeMetaFiles) ");

    // The starting 3000 is always overwritten by makeDirForBeginMove's result, so it never reaches
    // the caller.
    int rc = 3000;

    tm = TManagerFactory.getInstance();

    // Unlike every later step, a failure here returns at once without clearing the base directory.
    rc = MoveOrgUtil.makeDirForBeginMove(mInfo.szBaseDir);
    if (rc != 0) {
      logger.error(
          "[MULTI](moveOrgMultiSvr) "
              + "makeDirForBeginProc Fail ("
              + rc
              + ")");
      return rc;
    }

    // 하위의 MetaInfo 여부에 따라 rs,xrs 파일을 만든다
    rc = MoveOrgFileMakerForDept.makeRSFilesForFldr(tm, mInfo);
    if (rc != 0) {
      logger.error("[MULTI](makeMetaFiles) makeXRSFilesForFldr Fail ");
      FileUtils.clearTempDirectory(mInfo.szBaseDir);
      return rc;
    }

    rc = MoveOrgFileMakerForDept.makeXRSFilesForApproval2(tm, mInfo);
    if (rc != 0) {
      logger.error("[MULTI](makeMetaFiles) makeXRSFilesForApproval Fail ");
      FileUtils.clearTempDirectory(mInfo.szBaseDir);
      return rc;
    }

    rc = MoveOrgFileMakerForDept.makeXRSFilesForExamByRequestDept(tm, mInfo);
    if (rc != 0) {
      logger.error("[MULTI](makeMetaFiles) makeXRSFilesForExamByRequestDeptID Fail ");
      FileUtils.clearTempDirectory(mInfo.szBaseDir);
      return rc;
    }

    rc = MoveOrgFileMakerForDept.makeXRSFilesForExamByOrgSigner(tm, mInfo);
    if (rc != 0) {
      logger.error("[MULTI](makeMetaFiles) makeXRSFilesForExamByOrgSignerID Fail ");
      FileUtils.clearTempDirectory(mInfo.szBaseDir);
      return rc;
    }

    rc = MoveOrgFileMakerForDept.makeXRSFilesForImportTable(tm, mInfo);
    if (rc != 0) {
      logger.error("[MULTI](makeMetaFiles) makeXRSFilesForImportTable Fail ");
      FileUtils.clearTempDirectory(mInfo.szBaseDir);
      return rc;
    }

    rc = MoveOrgFileMakerForDept.makeXRSFilesForUserDocumentTable(tm, mInfo);
    if (rc != 0) {
      logger.error("[MULTI](makeMetaFiles) makeXRSFilesForImportTable Fail ");
      FileUtils.clearTempDirectory(mInfo.szBaseDir);
      return rc;
    }

    // writeMetaInfoFiles takes a list, and here it holds only this one mInfo.
    ArrayList aMetaFiles = new ArrayList();
    aMetaFiles.add(mInfo);
    rc = MoveOrgUtil.writeMetaInfoFiles(mInfo, aMetaFiles);
    if (rc != 0) {
      logger.error("[MULTI](makeMetaFiles) writeMetaInfoFile Fail ");
      FileUtils.clearTempDirectory(mInfo.szBaseDir);
      return rc;
    }

    // rc is 0 here, because every nonzero result has already returned.
    return rc;
  }

  /**
   * 메타 파일과 disc의 실제 파일을 전송
   * 
   * @return	int
   */
  public int moveOrg() {

    if (logger.isDebugEnabled()) {
      logger.debug("[MULTI](moveOrgMultiSvr) " + "Start Sending Files...");
      logger.debug(DumpPublisher.dumpToStringBuffer(mInfo).toString());
    }

    int rc = 0;
    // Any failure code from makeMetaFiles is replaced by 3000, so callers of moveOrg cannot tell
    // which step failed; the detail is only in the log.
    if ((rc = makeMetaFiles()) != 0) return 3000;

    // Both lists are resolved against szBaseDir, from mInfo.aMetaFileInfo and
    // mInfo.aRecordFileInfo respectively.
    HNetFileArrayList aHNetMetaFiles = MoveOrgUtil.getHNetFileListByMetaFileInfo(mInfo.szBaseDir, mInfo.aMetaFileInfo);
    HNetFileArrayList aHNetRecordFiles = MoveOrgUtil.getHNetFileListByRecordFileInfo(mInfo.szBaseDir, mInfo.aRecordFileInfo);

    // The connection is looked up by the target server ID nTgtSID.
    stub.setConnectionSource(ConnectionSourceRepository.getConnectionSource(mInfo.nTgtSID, true));

    ReturnCode objRc = new ReturnCode();
    objRc.init(false);
    ObjectHolder ohMetaInfo = new ObjectHolder();
    ohMetaInfo.setValue(mInfo);

    // 24시간
    stub.setSoTimeout(86400000);
    // stub call
    stub.loadMoveOrgFiles(ohMetaInfo, aHNetMetaFiles, aHNetRecordFiles, objRc);
    // The remote result comes back through objRc, not a return value. On success the local
    // transaction runs and its code is returned directly. On failure the base directory is cleared
    // and the remote code is returned without running the transaction.
    if ((rc = objRc.getValue()) != 0) {
      logger.error("[MULTI](moveOrgMultiSvr) stub.loadMoveOrgFiles Fail ");
      FileUtils.clearTempDirectory(mInfo.szBaseDir);
    } else {
      // TM 트랜잭션 실행
      return tm.exeTransaction();
    }

    return rc;
  }
}
