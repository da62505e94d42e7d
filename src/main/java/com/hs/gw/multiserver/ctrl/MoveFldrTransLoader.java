/*
 * Loader for folder-transfer moves. load first reads an ApprFldrTransInfo from the second meta
 * file, then inserts every record file's rows through CachedRowSetUtil with the shared transaction
 * manager. postprocess passes that info to ApprFldrCtrl.transferFolder, and only if the transfer
 * returns 0 deletes the rows of folder tables again. The base directory is force-deleted whatever
 * the outcome. Called through MoveOrgLoaderIF.proc, so preprocess runs before all of this.
 */
package com.hs.gw.multiserver.ctrl;

import com.hs.gw.cabinet.fldr.ctrl.ApprFldrCtrl;
import com.hs.gw.cabinet.fldr.info.ApprFldrTransInfo;
import com.hs.gw.common.dao.crs.CachedRowSetUtil;
import com.hs.gw.common.dao.crs.HRSFileInfo;
import com.hs.gw.multiserver.consts.MoveOrgLoaderConst;
import com.hs.gw.multiserver.info.MoveOrgMetaInfo;
import com.hs.gw.util.FileUtils;

import java.io.FileInputStream;
import java.io.ObjectInputStream;

import org.apache.log4j.Logger;

public class MoveFldrTransLoader extends MoveOrgLoaderIF
												 implements MoveOrgLoaderConst {
	static Logger logger = Logger.getLogger(MoveFldrTransLoader.class.getName());

	/**
	 * Tables whose rows postprocess deletes after a successful transfer; matched
	 * case-insensitively.
	 */
	public static String[] tblsFOLDERs   =
    {"FOLDER", "FLDRAUTH", "FLDRSTRUCTURE", "FLDROFFSPRS",
     "FLDRMBR", "FLDRMBR2", "APPRFOLDER", "APPRFLDRHISTORY"};

	/**
	 * Overwritten by loadMetaInfo; postprocess hands it to transferFolder, so load must have
	 * succeeded first.
	 */
	public ApprFldrTransInfo tInfo = new ApprFldrTransInfo();

	public MoveFldrTransLoader(MoveOrgMetaInfo mInfo) {
		super(mInfo);
	}

	public int load() {
    int rc = 0;

		if((rc=loadMetaInfo()) == 0) {
			if((rc=loadRecordsetList()) != 0) {
				logger.error("[MULTI](MoveOrgLoaderIF.load) Fail to exe. 'loadRecordsetList()' ");
			}
		}
		else {
			logger.error("[MULTI](MoveOrgLoaderIF.load) Fail to exe. 'loadMetaInfo()' ");
		}

		return rc;
	}

	protected int loadMetaInfo() {
		int rc = 0;
    FileInputStream fis = null;
    ObjectInputStream ois = null;

    try {
    	// Entry 1 of aMetaFileInfo, the second one, is joined to szBaseDir by plain string
    	// concatenation.
    	fis = new FileInputStream(mInfo.szBaseDir+(String)mInfo.aMetaFileInfo.get(1));
    	ois = new ObjectInputStream(fis);
    	tInfo = (ApprFldrTransInfo)ois.readObject();
			if(logger.isDebugEnabled()) {
				logger.debug("[MULTI](MoveOrgLoaderIF.loadMetaInfo) ApprFldrTransInfo ------");
				logger.debug(tInfo.toString());
				logger.debug("--------------------------------------------------------------");
			}
    }
    catch(Exception ex) {
    	// Any failure (missing file, bad stream, wrong class) yields 3000; the exception itself is
    	// discarded.
    	rc = 3000;
    }
    finally {
    	FileUtils.closeStream(fis); fis = null;
    	FileUtils.closeStream(ois); ois = null;
    }

		return rc;
	}

	protected int loadRecordsetList() {
		int rc = 0;

		for(int i=0; i<mInfo.aRecordFileInfo.size(); i++) {
			// Unlike MoveOrgLoaderIF.load, no tm.exeTransaction is called between files; the loop
			// stops at the first nonzero code.
			rc = CachedRowSetUtil.insertCachedRowSetByFileInfo(
							mInfo.szBaseDir, (HRSFileInfo)mInfo.aRecordFileInfo.get(i), true, true, tm);

			if(rc != 0) {		
		  	logger.error("[MULTI](MoveOrgLoaderIF.loadRecordsetList) processXml Fail ");
				break;
			}
		}
		return rc;
	}

	public int postprocess() {
		int rc = 0;

    ApprFldrCtrl fldrCtrl = new ApprFldrCtrl();
    rc = fldrCtrl.transferFolder(tInfo);

    // A nonzero code from transferFolder skips the deletes but still reaches the directory removal
    // below.
    if(rc == 0) {
			HRSFileInfo xfi = null;
			for(int i=0; i<mInfo.aRecordFileInfo.size(); i++) {
				xfi = (HRSFileInfo)mInfo.aRecordFileInfo.get(i);
				// Only record files of tables in tblsFOLDERs are deleted; for example, a file for
				// table fldrmbr is removed and one for USERS is kept.
				if(isFolderRelevantTable(xfi.szTableName)) {
					CachedRowSetUtil.deleteCachedRowSetByFileInfo(mInfo.szBaseDir, xfi, true, tm);
				}
			}			    	
    }

		// temp directory
    try {
    	// Errors here are swallowed, so the returned code reflects only transferFolder.
    	FileUtils.forceDelete(mInfo.szBaseDir);
    }
    catch(Exception ex) {
    }

		return rc;
	}

	/**
	 * Linear scan of tblsFOLDERs; returns true on the first case-insensitive match, for example
	 * "apprfolder" gives true.
	 */
	protected boolean isFolderRelevantTable(String tablename) {
		boolean bReturn = false;
		for(int i=0; i<tblsFOLDERs.length; i++) {
			if(tablename.equalsIgnoreCase(tblsFOLDERs[i])) {
				bReturn = true;
				break;
			}
		}
		return bReturn;
	}
}
