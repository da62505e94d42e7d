/*
 * Receives, deletes and commits files for a transfer manager that stores files encoded. A receive
 * is guarded by the in-complete flag, so an instance accepts one non-empty receive; it reads the
 * ID list, receives each file and may validate the main text. deleteFile only records a pending
 * transaction. commitFiles walks the recorded transactions in order, applying renames, zipping and
 * encoding according to each transaction type, stops at the first failure and then rolls back.
 */
package com.hs.gw.service.tmanager;

import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.gw.TaskFailException;
import com.hs.gw.appr.bizproc.ApprovalValidation;
import com.hs.gw.common.CommonConst;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.InitProperty;
import com.hs.gw.common.log.EL;
import com.hs.gw.service.fmanager.util.OpenFileUtil;
import com.hs.gw.service.idmgr.FName;
import com.hs.gw.service.tmanager.info.FileTransInfo;
import com.hs.gw.service.tmanager.info.TMgrFileInfo;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Iterator;

import org.apache.log4j.Logger;

/**
 * File Transfer Manager 암호화 파일 버전
 * 
 */
public class TManagerEncriptedFileImpl extends TManager implements TManagerIF, CommonConst {
    /**
     * 로깅 관련
     */ 
    static Logger logger = Logger.getLogger(TManagerFileImpl.class);

    
    public TManagerEncriptedFileImpl() {
    }

    public int execute() {
        return super.executeBatch();
    }    

    public int receiveFiles(int nFileAction, int nFileCnt, HNetTransport transport)  {
        if(logger.isDebugEnabled())
            logger.debug("[TManagerEncriptedFileImpl] receiveFiles Start(FileCnt)");

        int rc = 0;
    	ArrayList aFileTransInfo = null;
    	
        // A zero count returns before the completion flag is checked or set, so a later real
        // receive is still allowed.
        if(nFileCnt == 0) {
        	return rc;
        }
    	try {
	    	aFileTransInfo = new ArrayList();
	    	// A second non-empty receive on the same instance is refused with 3000.
	    	if(isInCompleted()) {
	    		logger.error("[TManagerEncriptedFileImpl]receiveFiles error : File receive already completed");
		    	aFileTransInfo = null;
	    		return 3000;
	    	}
	
	        
	        // Unlike the database version, the action code is passed through without remapping.
	        rc = receiveIDListWithFileAcion(nFileCnt, nFileAction, transport, aFileTransInfo);
	        if(rc == 0) {
	        	rc = receiveFiles(aFileTransInfo, transport);
	        }
	        // The flag is set even when rc is non-zero, but an exception thrown earlier skips this
	        // line and leaves the flag unset.
	        setInComplete(true);

            if(rc == 0 && InitProperty.getProfileBool("Sanction", "checkAIUpdate", false)) {
                rc = ApprovalValidation.validateMainText(this, aFileTransInfo);
            }

	    	aFileTransInfo = null;
	    }catch(TaskFailException e) {
        	rc = e.getErrorCode();
        	EL.DisplayErrorCode(rc, e.getMessage(), "receiveFiles@TManagerEncriptedFileImpl", e);
	    	aFileTransInfo = null;
	    }catch(Exception e) {
        	rc = 3000;
        	logger.error("[TManagerEncriptedFileImpl]receiveFiles error", e);
	    	aFileTransInfo = null;
	    }finally {
	    	aFileTransInfo = null;
	    }

        if(logger.isDebugEnabled())
            logger.debug("[TManagerEncriptedFileImpl] receiveFiles End : ".concat(String.valueOf(rc)));

        return rc;
    }

    public int receiveFiles(ArrayList aFileTransInfo, HNetTransport transport) {
        if(logger.isDebugEnabled())
            logger.debug("[TManagerEncriptedFileImpl] receiveFiles(HNetTransport) Start");
        int rc = 0;

        if(aFileTransInfo.size() != 0) {
            FileTransInfo fti = null;
            Iterator iter = aFileTransInfo.iterator();
            while (iter.hasNext()) {
                fti = (FileTransInfo) iter.next();

                if(logger.isDebugEnabled())
                    logger.debug("[TManagerEncriptedFileImpl] receiveFiles(".concat(fti.hsFileID.toString()).concat(")"));
                rc = super.receiveFileAndEnrollTM(fti, transport);

                // The loop stops at the first non-zero code, and later entries are not received.
                if(rc != 0) break;
            }
        }

        if(logger.isDebugEnabled())
            logger.debug("[TManagerEncriptedFileImpl] receiveFiles End rc : ".concat(String.valueOf(rc)));

        return rc;
    }

	public void dump() {
		super.dump();
	}

    public void setConnection(Connection cn) {
        this.cn = cn;
    }

    /**
     * 파일을 삭제한다.
     * @param hsFileID
     * @return rc
     */
    public int deleteFile(HS_ID hsFileID) {
    	int rc = 0;
    	TMgrFileInfo tmi = null;
    	try {
    		tmi = new TMgrFileInfo(hsFileID);
    		// The deletion is recorded as a pending file transaction instead of touching the file
    		// now, and it takes effect only when the transactions are committed.
    		tmi.set(3, 2, null, null);
    		rc = super.addFileTransaction(tmi);
    	}catch(Exception e) {
    		rc =  2000;
            logger.error("[TManagerEncriptedFileImpl]deleteFile error : " + e.getMessage());
    	}finally {
    		tmi = null;
    	}
    	return rc;
    }

    public int commitFiles() {
        if(logger.isDebugEnabled())
            logger.debug("[TManagerEncriptedFileImpl] commitFiles Start");
        
        int rc = 0;
        // With no recorded transactions there is nothing to commit, and 0 is returned.
        if(aFileTransaction == null) {
            return rc;
        }
                
        // One holder is reused, and each backup-producing transaction overwrites its value.
        StringHolder shSrcBackupFileID = new StringHolder();
        TMgrFileInfo tmfi = null;
        Iterator iter = aFileTransaction.iterator();
        while (iter.hasNext()) {
            tmfi = (TMgrFileInfo) iter.next();
            if(logger.isDebugEnabled())
                logger.debug("[TManagerEncriptedFileImpl commitFiles TransType :".concat(String.valueOf(tmfi.getTransType())));
                
            switch(tmfi.getTransType()) {
              // This transaction type only moves the file to a newly generated backup name;
              // nothing is written back to the original path.
              case 3:
                // 1. 원본을 백업파일명으로 바꾼다. 
                if((rc = FName.getBackupFileID(tmfi.getSrcBackupFileDir(), new HS_ID(tmfi.getFileID()), shSrcBackupFileID)) == 0) {
                    tmfi.setSrcBackupFileID(shSrcBackupFileID.getValue());
                    rc = renameFile(tmfi.getFilePath(), tmfi.getSrcBackupFilePath());
                }
                break;
              // Replacing works in this order: the original is moved to its backup name first, so
              // the uploaded file can then be renamed onto the freed original path and encoded.
              case 2:
                // 1. 원본을 백업파일명으로 바꾼다. 
                if((rc = FName.getBackupFileID(tmfi.getSrcBackupFileDir(), new HS_ID(tmfi.getFileID()), shSrcBackupFileID)) == 0) {

                    tmfi.setSrcBackupFileID(shSrcBackupFileID.getValue());
                    if(logger.isDebugEnabled()) {
                        logger.debug("[TManagerEncriptedFileImpl] commitfiles srcBackupFileID : ".concat(shSrcBackupFileID.getValue()));
                    }                    
                    
                    // 2. 원본 파일명이 백업명으로 바뀌었으므로 원본을 백업파일명을 갖고 있는 파일명으로 바꾼다.                    
                    if(logger.isDebugEnabled()) {
                        logger.debug("[TManagerEncriptedFileImpl] commitfiles Source Backup ");					                        
                        logger.debug("- Source ".concat(tmfi.getFilePath()));
                        logger.debug("- backup ".concat(tmfi.getSrcBackupFilePath()));
                    }

	                if((rc = renameFile(tmfi.getFilePath(), tmfi.getSrcBackupFilePath())) == 0) {
                        // 3. 업로드 파일을 원본 파일명으로 copy 한다.
                        if(logger.isDebugEnabled()) {
                            logger.debug("[TManagerEncriptedFileImpl] commitfiles upload file to src file copy  ");						
                            logger.debug("- upload file ".concat(tmfi.getUpBackupFilePath()));
                            logger.debug("- source file ".concat(tmfi.getFilePath()));
                        }
                        
    	                // Zipping acts on the upload path, so it must run before the rename moves
    	                // that file.
    	                if(tmfi.getUnzip()) {
                            rc = OpenFileUtil.zip(tmfi.getUpBackupFilePath());  //decode 된 파일은 압축 되어 있으므로 압축하고 rename 한다.
                        }
                        if(rc == 0) {
                            rc = renameFile(tmfi.getUpBackupFilePath(), tmfi.getFilePath());
                        }
                        if(rc == 0) {
                            rc = OpenFileUtil.encode(tmfi.getFilePath());  //rename 된 파일을 encode한다.
                        }
                    }
    	        }
	            break;
              // No backup is made here; the upload is moved into place and encoded, and each step
              // runs only if the previous one returned 0.
              case 1:
                if(logger.isDebugEnabled()) {
                    logger.debug("- tgt ".concat(tmfi.getFilePath()));
                    logger.debug("- src ".concat(tmfi.getUpBackupFilePath()));
                }
                if(tmfi.getUnzip()) {
                    rc = OpenFileUtil.zip(tmfi.getUpBackupFilePath());
                }
                if(rc == 0) {
                    rc = renameFile(tmfi.getUpBackupFilePath(), tmfi.getFilePath());
                }
                if(rc == 0) {
                    rc = OpenFileUtil.encode(tmfi.getFilePath());  //rename 된 파일을 encode한다.
                }
	            break;
    	    }//switch end
        	// The status is set even when this transaction failed, and also for a type that
        	// matched no case, which leaves rc as it was.
        	tmfi.setStatus(2);
            // The first failure stops the walk, and later transactions are left as they are.
            if(rc != 0) {
                break;
            }
        }
        shSrcBackupFileID = null;
        if(rc != 0) {
            // Rollback is triggered on any failure, and the failing code is returned whatever the
            // rollback does.
            rollbackFiles();
        }

        if(logger.isDebugEnabled())
            logger.debug("[TManagerEncriptedFileImpl] commitFiles End : ".concat(String.valueOf(rc)));            
        
        return rc;
    }
}
