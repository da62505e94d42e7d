/*
 * Opens a stored document file for the gateway file manager and returns an int result code, where
 * 0 means success. The HNet methods point the inherited directory and backup-ID fields at the
 * stored file, check that it exists, and attach it to a transport or an HNetFile. The StringHolder
 * openFile chooses a routine from the inherited nOpenSrc and nOpenType codes. That routine either
 * reuses the backup directory and ID from a transaction record the transaction manager already
 * holds, or calls openFileFile, which registers a new transaction, copies the source to a backup
 * and checks it for unzipping.
 */
package com.hs.gw.service.fmanager;

import com.hs.frmwk.hnet.HNetFile;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.hnet.store.HNetFileStoreToFile;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.gw.common.CommonConst;
import com.hs.gw.service.fmanager.info.OpenFileInfo;
import com.hs.gw.service.fmanager.util.HDFile;
import com.hs.gw.service.fmanager.util.OpenFileUtil;
import com.hs.gw.service.idmgr.FName;
import com.hs.gw.service.tmanager.TManagerIF;
import com.hs.gw.service.tmanager.info.TMgrFileInfo;

import java.io.File;
import java.sql.ResultSet;

import org.apache.log4j.Logger;

public class OpenFileFileImpl extends OpenFileInfo implements OpenFileIF, CommonConst{
	static Logger logger = Logger.getLogger(OpenFileFileImpl.class);

	/**
	 * 개별 File을 그대로 전송시에 사용.
	 * @param tm
	 * @param transport
	 */
	public int addFileToTransport(TManagerIF tm, HNetTransport transport) {
		
		if(logger.isDebugEnabled())
			logger.debug("[OpenFileFileImpl] addFileToTransport Start("+hsFileID.toString()+")");

		int rc = 0;
		File file = null;
		try {
			// Uses the file's own ID as the backup ID and the FName.getSancFileDir directory, so
			// getFilePath() resolves to the stored file itself, not to a backup copy.
			setBackupFileID(hsFileID.toString());
			setFileDir(FName.getSancFileDir(hsFileID));
			if(logger.isDebugEnabled())
				logger.debug("[OpenFileFileImpl] addFileToTransport filepath :" + getFilePath());
			
			try {				
				file = new File(getFilePath());
			} catch (Exception e) {
				logger.debug("[OpenFileFileImpl] addFileToTransport open file error :" + e.getMessage());
			}
			
			if(logger.isDebugEnabled())
				logger.debug("[OpenFileFileImpl] addFileToTransport filepath :" + getFilePath());
				
			// If HDFile.existFileContent rejects the file, rc becomes 1010 and nothing is added to
			// the transport.
			if(!HDFile.existFileContent(file)) {
				rc = 1010;
				logger.error("[OpenFileFileImpl]addFileToTransport file open error");
			}else {
				transport.add(new HNetFile(new HNetFileStoreToFile(file)));
			}	
			file = null;
		} catch (Exception e) {
			// Any other exception from the lookup or the add gives 1001, which is distinct from
			// the 1010 not-found code.
			rc = 1001;
			logger.error("[OpenFileFileImpl]addFileToTransport file open error : " + e.getMessage());
			file = null;
		}finally{
			file = null;
		}
		if(logger.isDebugEnabled()) logger.debug("[OpenFileFileImpl]addFileToTransport End : " + rc);
		
		return rc;
	}

	/**
	 * Resolves the file the same way as the transport overload, but hands it to the given HNetFile
	 * as its file store; tm is not used.
	 */
	public int addFileToTransport(TManagerIF tm, HNetFile hnetfile){
		
		if(logger.isDebugEnabled())
			logger.debug("[OpenFileFileImpl]addFileToTransport Start("+hsFileID.toString()+")");

		int rc = 0;
		File file = null;
		try {
			setBackupFileID(hsFileID.toString());
			setFileDir(FName.getSancFileDir(hsFileID));
			if(logger.isDebugEnabled())
				logger.debug("[OpenFileFileImpl] addFileToTransport filepath :" + getFilePath());

			try{				
				file = new File(getFilePath());				
			}catch(Exception e){
				logger.error("[OpenFileFileImpl] addFileToTransport error :" + e.getMessage());
			}

			// A rejected file gives 1010 and leaves the HNetFile's store untouched.
			if(!HDFile.existFileContent(file)) {
				logger.error("FManagerImpl getFile File Not Exist!!!");
				rc = 1010;
			}else{
				hnetfile.setFileStore(new HNetFileStoreToFile(file));
				rc = 0;
			}
			file = null;	
		} catch (Exception e) {
			rc = 1001;
			logger.error("[OpenFileFileImpl]addFileToTransport file open error : " + e.getMessage());
			file = null;
		}finally{
			file = null;
		}

		if(logger.isDebugEnabled()) logger.debug("[OpenFileFileImpl]addFileToTransport End : " + rc);
		return rc;
	}

	/**
	 * Copies the file at FName.getFilePath(hsFileID) to szFilePath and leaves the inherited fields
	 * as they are. The source path is computed outside the try, so an exception there is not
	 * turned into a code.
	 */
	public int openFile(TManagerIF tm, String szFilePath){
		
		if(logger.isDebugEnabled())
			logger.debug("[OpenFileFileImpl]openFile Start(" + szFilePath + ')');
		
		int rc = 0;
		String szSrcFilePath = FName.getFilePath(hsFileID);
		try{
			HDFile.copy(szSrcFilePath, szFilePath);	
		}catch(Exception e){
			// Only a failed copy gives 1000.
			rc = 1000;
			logger.error("OpenFileUtil]getBackupFile file copy error : " + e.getMessage());
		}
		
		if(logger.isDebugEnabled())
			logger.debug("[OpenFileFileImpl]openFile End : " + rc);
		return rc;
	}

	/**
	 * Same resolution as the HNetFile addFileToTransport, except that a missing or empty file
	 * gives 1009 instead of 1010.
	 */
	public int openFile(TManagerIF tm, HNetFile hnetfile){
	   
	   if(logger.isDebugEnabled())
		   logger.debug("[OpenFileFileImpl]openFile Start(" + hsFileID.toString());
	   
	   int rc = 0;
	   File file = null;
	   try {
		   setBackupFileID(hsFileID.toString());
		   setFileDir(FName.getSancFileDir(hsFileID));				
		   file = new File(getFilePath());			
		   if(!HDFile.existFileContent(file)) {
			   logger.error("FManagerImpl getFile File Not Exist!!!");
			   rc = 1009;
		   }else{
			   hnetfile.setFileStore(new HNetFileStoreToFile(file));
			   rc = 0;
		   }
	   } catch (Exception e) {
		   rc = 1001;
		   logger.error("[OpenFileFileImpl]addFileToTransport file open error : " + e.getMessage());
		   file = null;
	   }finally{
		   file = null;
	   }
	   return rc;
	}

	public int openFile(TManagerIF tm, HNetFile hnetfile, ResultSet rs){
		// The ResultSet argument is discarded; the call behaves exactly like the two-argument
		// overload.
		rs = null;
		return openFile(tm, hnetfile);
	}

	/**
	 * Both nOpenSrc and nOpenType must match a case, or rc stays 3000. For example, nOpenSrc 2
	 * with nOpenType 5 runs openTMF_QUERY, while nOpenSrc 1 with nOpenType 5 has no case and
	 * returns 3000. nOpenSrc 3 ignores the type entirely.
	 */
	public int openFile(TManagerIF tm, StringHolder shFilePath){
		
		if(logger.isDebugEnabled())
			logger.debug("[OpenFileFileImpl]openFile Start(" + hsFileID.toString()+")");
		
		int rc = 3000;
		
		switch(nOpenSrc){
			case 1:
				switch(nOpenType){
					case 1:
						rc = openSRC_SRC(tm);
						break;					
					case 2:
						rc = openSRC_TNS(tm);
						break;
					case 3:
						rc = openSRC_TMP(tm);
						break;						
				}
				break;
    	
			case 2:
				switch(nOpenType){
					case 1:
						rc = openTMF_SRC(tm);
						break;
					case 2:
						rc = openTMF_TNS(tm);
						break;						
					case 3:
						rc = openTMF_TMP(tm);
						break;
					case 5:
						rc = openTMF_QUERY(tm);
						break;						
				}			
				break;
			case 3:
				rc = openDMY_ALL(tm);
				break;
		} 

		// The path comes from whatever directory and backup ID the chosen routine stored, and it
		// is published only on success.
		if( rc == 0 ) shFilePath.setValue(getFilePath());

		if(logger.isDebugEnabled()) logger.debug("[OpenFileFileImpl]openFile End : " + rc);
		return rc;
	}

	/**
	 * Adopts the backup location of an existing type-5 transaction record without copying or
	 * unzipping anything; with no such record the result is 4005.
	 */
	private int openTMF_QUERY(TManagerIF tm){
		
		if(logger.isDebugEnabled())
			logger.debug("[OpenFileFileImpl.openTMF_QUERY] Start(" + hsFileID.toString() + ")");
		
		int rc = 0;
		TMgrFileInfo tmi=null;
		
		try{
			if ((tmi = tm.getTMgrFileInfo(hsFileID.toString(), 5)) != null) {
				szFileDir = tmi.getUpBackupFileDir();
				szBackupFileID = tmi.getUpBackupFileID();
			}else{
				rc = 4005;
				logger.error("[OpenFileFileImpl.openTMF_QUERY] Already in Processing Transaction Mode");
			}
		}catch(Exception e){
			rc = 3000;
			logger.error("[OpenFileFileImpl.openTMF_QUERY] error : " + e.getMessage());
		}
		
		if(logger.isDebugEnabled()) logger.debug("[OpenFileFileImpl.openTMF_QUERY] End : " + rc);
		
		return rc;
		
	}

    private int openSRC_SRC(TManagerIF tm){
		
		if(logger.isDebugEnabled())
			logger.debug("[OpenFileFileImpl]openSRC_SRC Start(" + hsFileID.toString()+")");
		
		int rc = 0;
		try {			
			// By default the stored file is opened in place.
			szFileDir = FName.getSancFileDir(hsFileID);
			szBackupFileID = hsFileID.toString();
			
			/*Document Type이 2이고 이미지가 압축이라면*/
		    if((hsFileID.getDocumentType() == 2) && (OpenFileUtil.isCompressed(getFilePath()))) {			    	
		    	rc = openFileFile(tm, 4, 3);
		    }
			
		} catch (Exception e) {
			// The exception is logged only when debug logging is on, but rc becomes 3000 either
			// way.
			if(logger.isDebugEnabled())
				logger.error("[OpenFileFileImpl]openFile End : ", e);			
			rc = 3000;
		}
		
		if(logger.isDebugEnabled())
			logger.debug("[OpenFileFileImpl]openSRC_SRC End : " + rc);
		
		return rc;		
	}
    
	private int openSRC_TNS(TManagerIF tm){
		  
		if(logger.isDebugEnabled()) 
			logger.debug("[OpenFileFileImpl]openSRC_TNS Start(" + hsFileID.toString()+")");
		
		int rc = 3000;
		
		// A new backup with transaction type 2 and open type 2 is made only when no type-2 record
		// exists; an existing one gives 4005. No try here, so an exception from the lookup
		// propagates.
		if((tm.getTMgrFileInfo(hsFileID.toString(),2)) == null){
			rc = openFileFile(tm,2,2);																							
		}else{
			rc = 4005;
			logger.error("Already in Processing Transaction Mode");
		}			

	    if(logger.isDebugEnabled())
	    	logger.debug("[OpenFileFileImpl]addFileToTransport End : " + rc);
	    
		return rc;
	}

    /**
     * Always creates a new backup registered with transaction type 4 and open type 3.
     */
    private int openSRC_TMP(TManagerIF tm){
		return openFileFile(tm,4,3);
	}

	private int openTMF_SRC(TManagerIF tm){
		
		if(logger.isDebugEnabled()) logger.debug("[OpenFileFileImpl]openTMF_SRC Start(" + hsFileID.toString()+")");

		int rc = 0;
		TMgrFileInfo tmi=null;

		try{
			// Lookup order matters: a type-1 record is reused first. Next a type-2 record is
			// reused, unless its trans type is 3 or 7, which gives 4005. Only with neither record
			// is a new backup made. A reused record is still passed through checkUnzip.
			if ((tmi = tm.getTMgrFileInfo(hsFileID.toString(),1)) != null) {
				szFileDir = tmi.getUpBackupFileDir();
				szBackupFileID = tmi.getUpBackupFileID();
				rc = OpenFileUtil.checkUnzip(tmi);							
			}else if ((tmi = tm.getTMgrFileInfo(hsFileID.toString(),2)) != null) {
				if(tmi.getTransType()==3 || tmi.getTransType()==7){
					rc = 4005;
					logger.error("Already in Processing Transaction Mode");
				}else{
					szFileDir = tmi.getUpBackupFileDir();
					szBackupFileID = tmi.getUpBackupFileID();
					rc = OpenFileUtil.checkUnzip(tmi);
				}
			}else{
				rc = openFileFile(tm, 4, 3);
			}
		}catch(Exception e){
			rc = 3000;
			logger.error("[OpenFileFileImpl]addFileToTransport error : " + e.getMessage());
		}

		if(logger.isDebugEnabled())
			logger.debug("[OpenFileFileImpl]addFileToTransport End : " + rc);
		
	    return rc;
	}

	private int openTMF_TNS(TManagerIF tm){

		if(logger.isDebugEnabled())
			logger.debug("[OpenFileFileImpl]openTMF_TNS Start(" + hsFileID.toString()+")");

		int rc = 3000;
		TMgrFileInfo tmi=null;
		
		try{
			// Same rules as the type-2 branch of openTMF_SRC, but with no type-2 record the new
			// backup is registered as type 2 and open type 2 rather than 4 and 3.
			if ((tmi = tm.getTMgrFileInfo(hsFileID.toString(),2)) != null) {
				 if(tmi.getTransType()== 3 || tmi.getTransType() == 7){
					rc = 4005;
					logger.error("Already in Processing Transaction Mode");
				}else{
					szFileDir=tmi.getUpBackupFileDir();
					szBackupFileID = tmi.getUpBackupFileID();
					rc = OpenFileUtil.checkUnzip(tmi);	 
				}
			}else{
				rc = openFileFile(tm, 2, 2);
			}	
		}catch(Exception e){
			rc = 3000;
			logger.error("[OpenFileFileImpl]openTMF_TNS error : " + e.getMessage());
		}

		if(logger.isDebugEnabled())
			logger.debug("[OpenFileFileImpl]addFileToTransport End : " + rc);
	    return rc;
	}
	
	private int openTMF_TMP(TManagerIF tm){
		 return  openFileFile(tm,4,3);
	}
	
	/**
	 * Registers a type 4 / open type 3 transaction for a new backup ID but never copies or unzips
	 * a file. The directory field is set before any step can fail, while the backup ID is set only
	 * after the transaction is added.
	 */
	private int openDMY_ALL(TManagerIF tm){
				
		if(logger.isDebugEnabled()) logger.debug("[OpenFileFileImpl]openDMY_ALL(" + hsFileID.toString()+")");

		int rc = 3000;
		String szBackupFileDir = "";		
		StringHolder shUpBackupFileID = null;
		TMgrFileInfo tmi=null;
	        
		try{
			shUpBackupFileID = new StringHolder();
			tmi = new TMgrFileInfo(hsFileID);		
				
			szBackupFileDir = tmi.getUpBackupFileDir(); 
			setFileDir(szBackupFileDir);
			
			// Each step's code is assigned to rc, so the first nonzero code from getBackupFileID
			// or addFileTransaction is returned unchanged.
			if((rc = FName.getBackupFileID(szBackupFileDir,hsFileID,shUpBackupFileID)) == 0){
				tmi.set(4,3,shUpBackupFileID.getValue(),null);				

				if( ( rc = tm.addFileTransaction(tmi) ) == 0 ){
					setBackupFileID(shUpBackupFileID.getValue());
				}			
			}			
			shUpBackupFileID = null;
		}catch(Exception e){
			rc = 3000;
			logger.error("[OpenFileFileImpl]openDMY_ALL error : " + e.getMessage());
			shUpBackupFileID = null;			
		}finally{
			shUpBackupFileID = null;
		}	
		
		if(logger.isDebugEnabled()) logger.debug("[OpenFileFileImpl]addFileToTransport End : " + rc);		
	    return rc;
	}


	/**
	 * Creates a working copy in four steps, each run only if the previous one returned 0: allocate
	 * a backup ID in the record's backup directory, register the transaction with the given trans
	 * and open types, copy the file, then check for unzipping. Directory and backup ID are stored
	 * before registration, so after a later failure they already name the unfinished backup.
	 * openFile publishes the path only on 0.
	 */
	private int openFileFile(TManagerIF tm, int nTransType, int nOpenType){

		if(logger.isDebugEnabled())
			logger.debug("[OpenFileFileImpl]openFileFile Start(" + hsFileID.toString()+")");
		
		int rc = 3000;
		String szBackupFileDir = "";		
		StringHolder shUpBackupFileID = null;
		TMgrFileInfo tmi=null;
        
		try{
			shUpBackupFileID = new StringHolder();
			tmi = new TMgrFileInfo(hsFileID);		
				
			szBackupFileDir = tmi.getUpBackupFileDir(); 
			setFileDir(szBackupFileDir);

			if((rc = FName.getBackupFileID(szBackupFileDir,hsFileID,shUpBackupFileID)) == 0){
				szBackupFileID = shUpBackupFileID.getValue();
				tmi.set(nTransType,nOpenType, shUpBackupFileID.getValue(),null);
				if( ( rc = tm.addFileTransaction(tmi) ) == 0 ){
					// Copies from the record's source path to its backup path, passing the
					// open-source code; unzip checking runs only after a successful copy.
					if((rc = OpenFileUtil.getBackupFile(tmi.getFilePath(), tmi.getUpBackupFilePath(), getOpenSrc())) == 0){
						rc = OpenFileUtil.checkUnzip(tmi);
					}				
				}			
			}			
			shUpBackupFileID = null;
		}catch(Exception e){
			rc = 3000;
			logger.error("[OpenFileFileImpl]openFileFile error : " + e.getMessage());
			shUpBackupFileID = null;			
		}finally{
			shUpBackupFileID = null;
		}	
		
		if(logger.isDebugEnabled()) logger.debug("[OpenFileFileImpl]addFileToTransport End : " + rc);		
	    return rc;
	}

}
