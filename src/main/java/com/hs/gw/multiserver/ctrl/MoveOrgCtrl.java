/*
 * Drives the phases of moving an organization between the servers nSrcSID and nTgtSID named in a
 * MoveOrgMetaInfo. send hands the outbound transfer to MoveOrgSender. commitFromSvr and
 * rollbackToSvr reload the meta info saved in the work directory and apply each record file to the
 * database through the transaction manager: commit deletes rows by commit mode, and rollback
 * undoes inserts. commitFromSvr and rollbackFromSvr notify the target server through
 * DsaStub.OnModifyOrg, with codes 8 and 32. Each phase that succeeds ends by backing up the files
 * with MoveOrgUtil.backupFiles and clearing szBaseDir; an early failure return leaves the
 * directory in place. Codes: 3000 for a missing directory or unreadable meta file, 2000 for no
 * connection, otherwise the callee's code.
 */
package com.hs.gw.multiserver.ctrl;

import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hrmi.ConnectionSourceRepository;
import com.hs.gw.common.DumpPublisher;
import com.hs.gw.common.dao.crs.CachedRowSetUtil;
import com.hs.gw.common.dao.crs.HRSFileInfo;
import com.hs.gw.homs.services.client.DsaStub;
import com.hs.gw.multiserver.bizproc.MoveOrgUtil;
import com.hs.gw.multiserver.info.MoveOrgMetaInfo;
import com.hs.gw.service.tmanager.TManagerFactory;
import com.hs.gw.service.tmanager.TManagerIF;
import com.hs.gw.util.FileUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.sql.Connection;

import org.apache.log4j.Logger;

public class MoveOrgCtrl {
	static Logger logger = Logger.getLogger(MoveOrgCtrl.class.getName());
	/**
	 * commitFromSvr and rollbackToSvr replace this with the copy read from disk, so later calls on
	 * the same object see the stored values.
	 */
	MoveOrgMetaInfo mInfo = null;
 	
  public MoveOrgCtrl(MoveOrgMetaInfo mInfo) {
    if (logger.isDebugEnabled()) {
    	// hsID.toString() is called only when debug logging is on, and then hsID must not be null.
    	logger.debug("->(MoveOrgCtrl) ["+mInfo.hsID.toString()+","+mInfo.nSrcSID+","+mInfo.nTgtSID+"]");
    }
    this.mInfo = mInfo;
  }

	public int send() {
    if(logger.isDebugEnabled()) {
    	logger.debug("->(MoveOrgCtrl.send)");
    }
    MoveOrgSender mos = new MoveOrgSender(mInfo);
    return mos.moveOrg();
	}

	/**
	 * 이관의 완료를 지시한다.
	 */
	public int commitFromSvr() {
    if(logger.isDebugEnabled()) {
    	logger.debug("->(commitFromSvr)");
    }

		int rc = 0;
    TManagerIF tm = TManagerFactory.getInstance();

    // Only szBaseDir from the constructor's mInfo is used before the meta file replaces the whole
    // object.
    File f = new File(mInfo.szBaseDir);
    if(f.isDirectory() == false) {
			logger.error("[MULTI](commitFromSvr) directory do not exists ["+mInfo.szBaseDir+"]");
    	return 3000;
    }

    // READ META INFO.
    FileInputStream fis = null;
    ObjectInputStream ois = null;
    try {
      // Meta file 0 holds the serialized MoveOrgMetaInfo; every field used from here on comes from
      // it.
      fis = new FileInputStream(mInfo.szBaseDir+MoveOrgUtil.getMetaFileName(0));
      ois = new ObjectInputStream(fis);
      mInfo = (MoveOrgMetaInfo)ois.readObject();
    }
    catch(Exception ex) {
    	logger.error("[MULTI](commitFromSvr) read meta info Fail ", ex);
    	return 3000;
    }
    finally {
      FileUtils.closeStream(fis); fis = null;
      FileUtils.closeStream(ois); ois = null;
    }

    if(logger.isDebugEnabled()) {
			logger.debug(DumpPublisher.dumpToStringBuffer(mInfo));
    }

    /**
     * 받은 데이터를 Database에 입력 또는 삭제 처리함.
     */
    Connection conn = null;
    BufferedInputStream bis = null;

    // With no database connection available the method returns 2000 before any file is processed.
    if ((conn = tm.getConnection(true)) == null) {
      logger.error("[MULTI](commitFromSvr) getConnection Fail ");
      return 2000;
    }

    HRSFileInfo hfi = null;
    for(int i=0; i<mInfo.aRecordFileInfo.size(); i++) {
      hfi = (HRSFileInfo)mInfo.aRecordFileInfo.get(i);
      if(logger.isDebugEnabled()) {
        logger.debug(DumpPublisher.dumpToStringBuffer(hfi));
      }

      // Commit mode 1 deletes the file's rows, mode 2 leaves them, and any other value aborts with
      // 3000 before the target server is contacted.
      switch(hfi.getCommitMode()) {
      case 1:
        if((rc = CachedRowSetUtil.deleteCachedRowSetByFileInfo(
              mInfo.szBaseDir, hfi, true, tm)) != 0) {		
          logger.error("[MULTI](commitFromSvr) processXml Fail ");
          return rc;
        }
        break;

      case 2:
        break;

      default:
        logger.error("[MULTI](commitFromSvr) unknown commitMode("+hfi.getCommitMode()+")");
        return 3000;
      }
    }
    
    // Send rc to receiver
    DsaStub stub = new DsaStub();
      stub.setConnectionSource(ConnectionSourceRepository.getConnectionSource(mInfo.nTgtSID, true));
      ReturnCode objRc = new ReturnCode();
      objRc.init(false);
    // The target server is notified before the local transaction runs; if it returns nonzero,
    // tm.exeTransaction is never reached.
    if((rc = stub.OnModifyOrg((short) 8,
             mInfo.hsID, new StringBuffer(""), mInfo.hsSrcDeptID.ulID,
             mInfo.hsTgtDeptID.ulID, mInfo.nSrcSID, mInfo.nTgtSID)) != 0) {
      logger.error("[MULTI](moveOrgMultiSvr) stub.commitToSvr Fail ");
      return rc;
    }

    // Database work is executed only after the target server accepted the commit.
    if((rc = tm.exeTransaction()) != 0) {
      logger.error("[MULTI](commitFromSvr) exeTransaction Fail ");
      return rc;
    }
    
    // 이동이력을 백업한다.
    if((rc = MoveOrgUtil.backupFiles(mInfo)) != 0) {		
      logger.error("[MULTI](commitFromSvr) backupFiles Fail ");
      return rc;	  			
    }	

    // 이관한 이력이 있는 디렉토리를 삭제한다.	    
    FileUtils.clearTempDirectory(mInfo.szBaseDir);
    
    return rc;
	}

	/**
	 * 이관의 완료를 지시한다.
	 */
	public int commitToSvr() {
		// Touches neither the database nor a remote server: it only archives the files of the
		// in-memory mInfo and clears its directory.
		int rc = 0;
    if(logger.isDebugEnabled()) {
    	logger.debug("->(MoveOrgCtrl.commitToSvr)");
    }
    
    // 이동이력을 백업한다.
    if((rc = MoveOrgUtil.backupFiles(mInfo)) != 0) {		
      logger.error("[MULTI](commitFromSvr) backupFiles Fail ");
      return rc;	  			
    }	

    // 이관한 이력이 있는 디렉토리를 삭제한다.	    
    FileUtils.clearTempDirectory(mInfo.szBaseDir);
		return rc;
	}

	/**
	 * 이관을 취소(복원)한다.
	 */
	public int rollbackToSvr() {
    if(logger.isDebugEnabled()) {
    	logger.debug("->(rollbackToSvr)");
    }

		int rc = 0;
    TManagerIF tm = TManagerFactory.getInstance();
    // szBaseDir is recomputed by setBaseDir before the directory check, unlike commitFromSvr,
    // which uses the value it was given.
    mInfo.setBaseDir();
    
    File f = new File(mInfo.szBaseDir);
    if(f.isDirectory() == false) {
			logger.error("[MULTI](rollbackToSvr) directory do not exists ["+mInfo.szBaseDir+"]");
    	return 3000;
    }

    // READ META INFO.
    FileInputStream fis = null;
    ObjectInputStream ois = null;
    try {
      fis = new FileInputStream(mInfo.szBaseDir+MoveOrgUtil.getMetaFileName(0));
      ois = new ObjectInputStream(fis);
      mInfo = (MoveOrgMetaInfo)ois.readObject();
    }
    catch(Exception ex) {
    	logger.error("[MULTI](rollbackToSvr) read meta info Fail ", ex);
    	return 3000;
    }
    finally {
      FileUtils.closeStream(fis); fis = null;
      FileUtils.closeStream(ois); ois = null;
    }

    if(logger.isDebugEnabled()) {
			logger.debug(DumpPublisher.dumpToStringBuffer(mInfo));
    }

    /**
     * 받은 데이터를 Database에 입력 또는 삭제 처리함.
     */
    Connection conn = null;
    BufferedInputStream bis = null;

    if ((conn = tm.getConnection(true)) == null) {
      logger.error("[MULTI](rollbackToSvr) getConnection Fail ");
      return 2000;
    }

    HRSFileInfo hfi = null;
    for(int i=0; i<mInfo.aRecordFileInfo.size(); i++) {
      hfi = (HRSFileInfo)mInfo.aRecordFileInfo.get(i);
      if(logger.isDebugEnabled()) {
        logger.debug(DumpPublisher.dumpToStringBuffer(hfi));
      }

      // Every record file is rolled back through rollbackInsertCachedRowSetByFileInfo regardless
      // of its commit mode; the first nonzero code returns before tm.exeTransaction.
      if((rc = CachedRowSetUtil.rollbackInsertCachedRowSetByFileInfo(
            mInfo.szBaseDir, hfi, true, tm)) != 0) {		
        logger.error("[MULTI](rollbackToSvr) processXml Fail ");
        return rc;
      }
    }
    
    // Runs only after every file was processed, and no remote server is contacted in this phase.
    if((rc = tm.exeTransaction()) != 0) {
      logger.error("[MULTI](rollbackToSvr) exeTransaction Fail ");
      return rc;
    }
    // 이동이력을 백업한다.
    if((rc = MoveOrgUtil.backupFiles(mInfo)) != 0) {		
      logger.error("[MULTI](commitFromSvr) backupFiles Fail ");
      return rc;	  			
    }	

    // 이관한 이력이 있는 디렉토리를 삭제한다.	    
    FileUtils.clearTempDirectory(mInfo.szBaseDir);
    
    return rc;
	}

	/**
	 * 이관 Error에 대한 복원을 지시한다.
	 */
	public int rollbackFromSvr() {
    if(logger.isDebugEnabled()) {
    	logger.debug("->(MoveOrgCtrl.rollbackFromSvr)");
    }

		int rc = 0;
    // No meta file is read here; the in-memory mInfo supplies the directory, the ids and the
    // target server.
    File f = new File(mInfo.szBaseDir);

    if(f.isDirectory() == false) {
			logger.error("[MULTI](rollbackFromSvr) directory do not exists ["+mInfo.szBaseDir+"]");
    	return 3000;
    }
    
    DsaStub stub = new DsaStub();
    stub.setConnectionSource(ConnectionSourceRepository.getConnectionSource(mInfo.nTgtSID, true));
    ReturnCode objRc = new ReturnCode();
    objRc.init(false);
    // Code 32 goes to target server nTgtSID; this phase does no local database work, only the
    // remote call, the backup and the cleanup.
    if((rc = stub.OnModifyOrg((short) 32, mInfo.hsID,
      new StringBuffer(""), mInfo.hsSrcDeptID.ulID, mInfo.hsTgtDeptID.ulID,
      mInfo.nSrcSID, mInfo.nTgtSID)) != 0) {
      logger.error("[MULTI](moveOrgMultiSvr) stub.rollbackToSvr Fail ");
      return rc;
    }

    // 이동이력을 백업한다.
    if((rc = MoveOrgUtil.backupFiles(mInfo)) != 0) {		
      logger.error("[MULTI](commitFromSvr) backupFiles Fail ");
      return rc;	  			
    }	

    // 이관한 이력이 있는 디렉토리를 삭제한다.	    
    FileUtils.clearTempDirectory(mInfo.szBaseDir);
		return rc;
	}
}
