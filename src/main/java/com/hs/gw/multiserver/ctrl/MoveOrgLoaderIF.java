/*
 * Base of the org-move loaders, holding the meta info and a transaction manager obtained from
 * TManagerFactory at construction. proc runs preprocess, load and postprocess in that order and
 * returns the first nonzero code without running later steps. The default load inserts each record
 * file's rows from szBaseDir and calls tm.exeTransaction after each file; the default postprocess
 * does nothing.
 */
package com.hs.gw.multiserver.ctrl;

import com.hs.gw.common.dao.crs.CachedRowSetUtil;
import com.hs.gw.common.dao.crs.HRSFileInfo;
import com.hs.gw.multiserver.consts.MoveOrgLoaderConst;
import com.hs.gw.multiserver.info.MoveOrgMetaInfo;
import com.hs.gw.service.tmanager.TManagerFactory;
import com.hs.gw.service.tmanager.TManagerIF;

import org.apache.log4j.Logger;

public abstract class MoveOrgLoaderIF implements MoveOrgLoaderConst {
	static Logger logger = Logger.getLogger(MoveOrgLoaderIF.class.getName());
	public MoveOrgMetaInfo mInfo;
	protected TManagerIF tm;

	public MoveOrgLoaderIF(MoveOrgMetaInfo mInfo) {
		this.mInfo= mInfo;
    tm = TManagerFactory.getInstance();
	}

  public int proc() {
    int rc = 0;

    if((rc = preprocess()) != 0) {
    	logger.error("[MULTI](loadMoveOrgFiles) loader.preprocess Fail ");
    	return rc;
    }

    if((rc = load()) != 0) {
    	logger.error("[MULTI](loadMoveOrgFiles) loader.load Fail ");
    	return rc;
    }

    if((rc = postprocess()) != 0) {
    	logger.error("[MULTI](loadMoveOrgFiles) loader.postprocess Fail ");
    	return rc;
    }

    return rc;
  }

	public int preprocess() {
		logger.info("[MULTI](MoveOrgLoaderIF.preprocess)");
    	
		int rc = 0;

    // The result of exeTransaction(false, true) becomes the preprocess code; the local rc is not
    // used.
    return tm.exeTransaction(false, true);
	}

	public int load() {
		logger.info("[MULTI](MoveOrgLoaderIF.load)");

		int rc = 0;
		for(int i=0; i<mInfo.aRecordFileInfo.size(); i++) {
			rc = CachedRowSetUtil.insertCachedRowSetByFileInfo(
							mInfo.szBaseDir, (HRSFileInfo)mInfo.aRecordFileInfo.get(i), true, true, tm);

			// The first nonzero insert code breaks the loop and is returned; files after it are
			// not loaded.
			if(rc != 0) {		
		  	logger.error("[MULTI](MoveOrgLoaderIF.load) processXml Fail ");
				break;
			}
			// This call's return value is not checked, so rc reflects only the inserts.
			tm.exeTransaction();
		}
		return rc;
	}

	/**
	 * Returns 0 with no work; MoveFldrTransLoader overrides it with the folder transfer.
	 */
	public int postprocess() {
		logger.info("[MULTI](MoveOrgLoaderIF.postprocess)");
		int rc = 0;
		return rc;	
	}
}
