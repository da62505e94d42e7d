/*
 * Reads a list of file IDs from an HNet transport and sends the matching files back over the same
 * transport. getFiles unmarshals the IDs and drops those whose document type is 11. It groups the
 * rest by server ID and first asks the local TManagerIF for each group; a 1010 or 5 result falls
 * through to the remote path unless the system property multiserver.disabled is "true". The remote
 * path registers a file transaction per ID, has the save-department server (then the draft server)
 * open the files into an HNetFileArrayList, and then streams the saved files from the transaction
 * manager. Results are int codes: 0 success, 2000 read failure, 3000 exception or internal error.
 */
package com.hs.gw.service.tmanager;

import com.hs.frmwk.hnet.HNetFile;
import com.hs.frmwk.hnet.HNetFileArrayList;
import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.store.HNetFileStoreToFile;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.hrmi.ConnectionSourceRepository;
import com.hs.frmwk.util.PropUtils;
import com.hs.gw.common.CommonConst;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.common.log.EL;
import com.hs.gw.homs.services.client.FileMsgStub;
import com.hs.gw.multiserver.bizproc.FileReceiveFactory;
import com.hs.gw.org.dao.OrgFindDAOIF;
import com.hs.gw.service.idmgr.FName;
import com.hs.gw.service.tmanager.info.FileTransInfo;
import com.hs.gw.service.tmanager.info.TMgrFileInfo;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

public class TMgrUtil implements CommonConst
{
	
  static Logger logger = Logger.getLogger(TMgrUtil.class);
  
  /**
   * Unmarshals exactly uwFileCnt HS_IDs from the stream, in order, and wraps each in a
   * FileTransInfo that carries the same nFileAction. A zero or negative count reads nothing and
   * returns 0. If unmarshalling fails, it returns 2000, and the entries already appended stay in
   * aFileTransInfo.
   */
  public static int receiveIDListWithFileAcion(short uwFileCnt,
    int nFileAction,
    InputStream is,
    ArrayList aFileTransInfo)
  {
    int rc = 0;
    try
    {
      FileTransInfo fti = null;
      HS_ID hsID = null;
      for (int i = 0; i < uwFileCnt; i++) {
        hsID = new HS_ID();
        hsID.unmarshal(is);
        fti = new FileTransInfo(nFileAction, hsID);
        aFileTransInfo.add(fti);
        if (logger.isDebugEnabled()) {
          logger.debug(i + "-th" + " " + hsID);
        }
      }
    }
    catch (Exception e) {
      rc = 2000;
      logger.error("[TMgrUtil] receiveIDListWithFileAcion error : "+e.getMessage(),
        e);
    }
    return rc;
  }
  
  /**
   * Same read loop as receiveIDListWithFileAcion, but it appends the bare HS_IDs. On failure it
   * returns 2000 and keeps the IDs already read in aFileID.
   */
  public static int receiveIDList(short uwFileCnt, InputStream is, ArrayList aFileID)
  {
    int rc = 0;
    try
    {
      HS_ID hsID = null;
      for (int i = 0; i < uwFileCnt; i++) {
        hsID = new HS_ID();
        hsID.unmarshal(is);
        aFileID.add(hsID);
      }
    } catch (Exception e) {
      rc = 2000;
      logger.error("[TManager] receiveIDList error : " + rc, e);
    }
    return rc;
  }
  
	/**
	 * Each group's result overwrites rc, so the returned code is the result of the last group
	 * processed, not a combination of all groups.
	 */
	public static int getFiles(TManagerIF tm,HS_ID hsSaveDeptID, short uwMsgCount, HNetTransport transport)
	{
	  if (logger.isDebugEnabled()) {
	    logger.debug(
	      "[TMgrUtil.getFiles] START, uwMsgCount =" + uwMsgCount);
	  }
	  
	  int               rc        = 0;
	  InputStream       is        = null;
	  ArrayList         aFileID   = null;
	  ArrayList         aTmpFileID = null;
	  HashMap           mFileID   = null;
	  Iterator          it        = null;

	  try {
	    aFileID =new ArrayList();
	    is      = transport.getInputStream();
	    rc      = receiveIDList(uwMsgCount, is, aFileID);
	    
	    if (0 == rc) {
	      aFileID = removeInvalidFileType(aFileID);
	      // The success ReturnCode goes into the transport after the ID list is read and before
	      // any file is added, so the status precedes the file data. When the read fails, no
	      // ReturnCode is added here.
	      transport.add(new ReturnCode(rc));
	      mFileID = divideFileIDByServerID(aFileID);
	      it = mFileID.values().iterator();
	      
	      while (it.hasNext()) {
	        aTmpFileID = (ArrayList<HS_ID>) it.next();
		try {
		  if (logger.isDebugEnabled()) {
		    logger.debug(
		      "[TMgrUtil.getFiles] GET FILE FROM LOCAL SERVER");
		  }
		  // An exception in one group becomes 3000 for that group only, and the loop moves on to
		  // the next server group.
		  rc = getFileFromMyServer(tm, aTmpFileID, transport);
		} catch (Exception e) {
		  logger.error(
		    "[TMgrUtil.getFiles] from my server error : " + e.getMessage(),
		    e);
		  rc = 3000;
		}
		if (1010 == rc
		    || 5 == rc) {
                  if (logger.isDebugEnabled()) {
                      logger.debug(
                        "[TMgrUtil.getFiles] GET FILE FROM OTHER SERVER");
                  }
                  // With multiserver.disabled set to "true", the group keeps its local result of
                  // 1010 or 5.
                  if (!"true".equals(System
                      .getProperty("multiserver.disabled"))) {
	            rc = getFileFromOtherServer(aTmpFileID, tm,
	                hsSaveDeptID, transport);
                  }
		}
	      }
	      
	    } else {
	      EL.DisplayErrorCode(rc, "receiveIDList() is failed.",
		  "[TMgrUtil.getFiles]");
	    }
	  } catch (Exception e) {
	    rc = 3000;
	    EL.DisplayErrorCode(rc, "Exception occurred.",
		"[TMgrUtil.getFiles]",e);
	  } finally {
	    aFileID   = null;
	    aTmpFileID  = null;
	    mFileID = null;
	    it     = null;
	  }
	  
	  if (logger.isDebugEnabled()) {
	    logger.debug(
	      "[TMgrUtil.getFiles] END, rc = " + rc);
	  }
	  
	  return rc;
	}
	
  /**
   * Builds a new list in the original order, leaving out every ID for which FName.getDocumentType
   * returns 11; the input list is not modified.
   */
  private static ArrayList removeInvalidFileType(ArrayList fileIDList)
  {
    if (logger.isDebugEnabled()) {
      logger.debug(
        "[TMgrUtil.removeInvalidFileType] START, fileIDList.size() = " + fileIDList.size());
    }
    
    ArrayList result = new ArrayList();
    HS_ID fileID = null;
    int nDocType = -1;
    int iEnd = fileIDList.size();
    
    for (int i = 0; i < iEnd; i++)
    {
      fileID = (HS_ID)fileIDList.get(i);
      if (logger.isDebugEnabled()) {
        logger.debug(
          "[TMgrUtil.removeInvalidFileType] fileID = " + fileID.toString());
      }
      nDocType = FName.getDocumentType(fileID);
      if (logger.isDebugEnabled()) {
        logger.debug(
          "[TMgrUtil.removeInvalidFileType] nDocType = " + nDocType);
      }
      if (11 != nDocType) {
        result.add(fileID);
      }
    }
    
    if (logger.isDebugEnabled()) {
      logger.debug(
        "[TMgrUtil.removeInvalidFileType] END, result.size() = " + result.size());
    }
    
    return result;
  }
  
  /**
   * Groups IDs into lists keyed by Integer server ID, keeping input order inside each list. For
   * example, IDs on servers 1, 2, 1 become {1:[first, third], 2:[second]}. HashMap iteration order
   * decides the order in which getFiles visits groups.
   */
  private static HashMap divideFileIDByServerID(ArrayList aFileID)
  {
    HashMap mFileID = new HashMap();
    Iterator it = aFileID.iterator();
    HS_ID hsFileID = null;
    Integer svrID = null;
    ArrayList aSortedFileID = null;
    while (it.hasNext()) {
      hsFileID = (HS_ID) it.next();
      svrID = new Integer(hsFileID.getSvrID());
      if (mFileID.containsKey(svrID)) {
        ((ArrayList) mFileID.get(svrID)).add(hsFileID);
      } else {
        aSortedFileID = new ArrayList();
        aSortedFileID.add(hsFileID);
        mFileID.put(svrID, aSortedFileID);
      }
    }
    return mFileID;
  }
  
	  /**
	   * Holds back at most one ID (the first whose string ends with "10") and removes it from
	   * aFileID, so the caller's list is changed. The remaining IDs are fetched remotely, and only
	   * if that returns 0 is the held-back ID fetched from the local TManagerIF. If every ID was
	   * held back, the remote call is skipped and rc stays 0.
	   */
	  private static int getFileFromOtherServer(ArrayList aFileID, 
	                               TManagerIF tm, 
	                               HS_ID hsSaveDeptID, 
	                               HNetTransport transport)
	  {
		  int rc = 0;
		  if (logger.isDebugEnabled()) logger.debug("[TMgrUtil] getFileFromOtherServer start  ");
		  HS_ID localItem = getLocalItem(aFileID);
		  ArrayList localFiles = new ArrayList();
		 
		  if(localItem != null){
			  aFileID.remove(localItem);
			  localFiles.add(localItem);
		  }

		  if(!aFileID.isEmpty()){
			  rc = getFileFromOtherServer(tm,hsSaveDeptID,aFileID,transport);
		  }
		  if(rc == 0){
	
			  if(localItem != null){
				  rc = getFileFromMyServer(tm,localFiles, transport);
				  if(0 != rc)
				  {
	                
	                logger.error("[TMgrUtil] getFileFromMyServer error : ");
				  }
			  }
		  }
		  else
		  {
			  logger.error( "[TMgrUtil] getFileFromOtherServer error : ");
		  }
		  if (logger.isDebugEnabled()) logger.debug("[TMgrUtil] getFileFromOtherServer end  ");
		  return rc;
	  }
  
	  /**
	   * Linear scan that returns the first match or null. Later IDs ending in "10" are not held
	   * back and stay in the remote list.
	   */
	  private static HS_ID getLocalItem(ArrayList aFileID)
	  {
		    if (logger.isDebugEnabled()) {
		      logger.debug( "[TMgrUtil] getLocalItem start  ");
		    }
		      int cnt = aFileID.size();
		      for(int i = 0; i < cnt ; i++)
		      {
		    	  HS_ID hs_id = (HS_ID)aFileID.get(i);
		    	  if ( hs_id.toString().endsWith("10") )
		    	  {
		    		  if (logger.isDebugEnabled()) {
		  		      	logger.debug( "[TMgrUtil] getLocalItem End " + hs_id.toString());
		  		      }
		    		  return hs_id;
		    	  }
		    	  
		      }
		      if (logger.isDebugEnabled()) {
		      	logger.debug( "[TMgrUtil] getLocalItem End null");
		      }
		      return null;
	  }
	  
  /**
   * The order of steps matters. getFilePath registers a transaction and collects backup paths
   * first, because the FileReceiveFactory for hnfal is built from those paths. Then the
   * save-department server is tried, and on 1010 or 5 the draft server. Only when a remote open
   * returns 0 are the files read back from the transaction manager into the transport.
   */
  public static int getFileFromOtherServer(TManagerIF tm,
    HS_ID hsSaveDeptID,
    ArrayList aFileID,
    HNetTransport transport)
  {
    int rc = 0;
    
    ArrayList aFilePath = null;
    HNetFileArrayList hnfal = null;
    FileReceiveFactory frf = null;
    

    try {
      aFilePath = new ArrayList();
      
      rc = getFilePath(tm, getFileTransInfo(aFileID), aFilePath);
      
      if (0 == rc) {
        hnfal = new HNetFileArrayList();
        frf = new FileReceiveFactory(aFilePath);
        hnfal.setItemFactory(frf);
        rc = TMgrUtil.getFileFromSaveDeptServer(tm,
            hsSaveDeptID,
            aFileID, hnfal);
        if (1010 == rc || 5 == rc) {
          rc = getFileFromDraftDeptServer(aFileID, hnfal);
        }
        if (0 == rc) {
          rc = getRemoteFileSavedOnLocalServer(tm,transport);
        }
      }
      
    } catch (Exception e) {
      rc = 3000;
      logger.error("[TMgrUtil] getFileFromOtherServer error " + e.getMessage(),
        e);
    } finally {
      aFilePath = null;
      hnfal = null;
      frf = null;
    }
    if (logger.isDebugEnabled()) {
      logger.debug(
        "[TMgrUtil] getFileFromOtherServer End : " + rc);
    }
    return rc;
  }
  
  /**
   * Every ID gets file action 4. In getTMgrFileInfo with save mode 1, that action picks transfer
   * type 2 when the file already exists in the sanction directory and 1 otherwise.
   */
  private static ArrayList getFileTransInfo(ArrayList fileIDs)
  {
    if (logger.isDebugEnabled()) {
      logger.debug(
        "[TMgrUtil] getFileTransInfo Start : fileIDs size is "
        + fileIDs.size());
    }
    ArrayList aFileTransInfo = new ArrayList();
    FileTransInfo fti = null;
    int cnt = fileIDs.size();
    for (int i = 0; i < cnt; i++) {
      fti = new FileTransInfo(
        4,
          (HS_ID)fileIDs.get(i));
      aFileTransInfo.add(fti);
    }
    if (logger.isDebugEnabled()) {
      logger.debug(
        "[TMgrUtil] getFileTransInfo End : aFileTransInfo size is "
        +aFileTransInfo.size());
    }
    return aFileTransInfo;
  }
  
  /**
   * Delegates the whole group to the transaction manager, which adds the files to the transport;
   * its return code is passed through unchanged.
   */
  public static int getFileFromMyServer(TManagerIF tm,
    ArrayList aFileID,
    HNetTransport transport)
  {
    int rc = 0;
    rc = tm.addFilesToTransport(transport, aFileID);
    return rc;
  }

  /**
   * Finds the department's server ID through the organisation DAO. Any exception, including a
   * failed lookup or connection, yields 3000.
   */
  public static int getFileFromSaveDeptServer(TManagerIF tm,
    HS_ID hsSaveDeptID, ArrayList aFileID, HNetFileArrayList hnfal)
  {
    if (logger.isDebugEnabled()) {
      logger.debug(
        "[TMgrUtil] getFileFromSaveDeptServer Start");
    }
    
    int rc = 0;
    int nSaveDeptSvID = 0;
    OrgFindDAOIF dsa = null;
    
    try {
      dsa = DAOFactory.getDAOFactory().getOrgFindDAO();
      nSaveDeptSvID = dsa.getDeptSvID(tm, hsSaveDeptID);
      // A save-department server that is local, or unknown (-1), gives 1010 so the caller tries
      // the draft server. After a remote openFiles, rc is the code that server returned in orc.
      if (ConnectionSourceRepository.getLocalServerId() != nSaveDeptSvID && nSaveDeptSvID != -1) {
        FileMsgStub stub = new FileMsgStub();
        stub.setConnectionSource(
          ConnectionSourceRepository.getConnectionSource(nSaveDeptSvID,
            true));
        ReturnCode orc = new ReturnCode();
        // The remote server fills hnfal through its item factory and reports its own status in
        // orc.
        stub.openFiles(new ObjectHolder(aFileID), orc, hnfal);
        rc = orc.getValue();
      } else {
        rc = 1010;
      }
    } catch (Exception e) {
      logger.error(
        "[TMgrUtil] getFileFromSaveDeptServer error : " + e.getMessage(),
        e);
      rc = 3000;
    } finally {
      dsa = null;
    }
    
    if (logger.isDebugEnabled()) {
      logger.debug(
        "[TMgrUtil] getFileFromSaveDeptServer End : " + rc);
    }
    return rc;
  }

  /**
   * Returns 1010 directly when no server ID can be found, which skips the end-of-method debug log.
   * A draft server equal to the local server is treated as an error (3000) rather than opened.
   */
  public static int getFileFromDraftDeptServer(ArrayList aFileID,
    HNetFileArrayList hnfal)
  {
    int rc = 0;
    int nDraftSvrID = -1;
    
    try {
      nDraftSvrID = getDraftSvrID(aFileID);
      if (nDraftSvrID == -1) {
        logger.error(
          "[TMgrUtil] getFileFromDraftDeptServer error : File Not Exist");
        return 1010;
      }
      if (nDraftSvrID != ConnectionSourceRepository
        .getLocalServerId()) {
        FileMsgStub stub = new FileMsgStub();
        stub.setConnectionSource(
          ConnectionSourceRepository.getConnectionSource(nDraftSvrID,
            true));
        ReturnCode orc = new ReturnCode();
        stub.openFiles(new ObjectHolder(aFileID), orc, hnfal);
        rc = orc.getValue();
      } else {
        rc = 3000;
        logger.error(
          "[TMgrUtil] getFileFromDraftDeptServer error : server id error");
      }
    } catch (Exception e) {
      logger.error(
        "[TMgrUtil] getFileFromDraftDeptServer error : "+e.getMessage(),
        e);
      rc = 3000;
    }
    
    if (logger.isDebugEnabled()) {
      logger.debug(
        "[TMgrUtil] getFileFromDraftDeptServer End : "+rc);
    }
    return rc;
  }
  
  /**
   * Prefers the server of the first ID with document type 1, then type 2, and otherwise falls back
   * to the first ID's server. So -1 comes back only when that fallback server ID is itself -1. An
   * empty list throws on get(0), which the caller turns into 3000.
   */
  private static int getDraftSvrID(List aFileID)
  {
    int rv = -1;
    
    if ((rv = getFileGenSvrID(aFileID, 1)) == -1) {
      if ((rv = getFileGenSvrID(aFileID, 2)) == -1) {
        rv = ((HS_ID) aFileID.get(0)).getSvrID();
      }
    }
    
    return rv;
  }
  
  /**
   * Returns the server ID of the first entry with the requested document type, or -1 when none
   * matches.
   */
  private static int getFileGenSvrID(List aFileID, int nDocumentType)
  {
    int rv = -1;
    HS_ID hsFileID = null;
    int cnt = aFileID.size();
    
    for (int i = 0; i < cnt; i++) {
      hsFileID = (HS_ID) aFileID.get(i);
      if (FName.getDocumentType(hsFileID) == nDocumentType) {
        return hsFileID.getSvrID();
      }
    }
    
    return rv;
  }
  
  /**
   * Maps a file action to a transfer type, depending on jhoms.system.file_save_mode (default 1).
   * In mode 1, actions 0..3 map to 4, 1, 2, 3. Actions 4 and 5 check the sanction directory: for
   * example, action 5 with an existing file first sets 2 and then overrides it to 4. In any other
   * mode, actions 0..4 map to 8, 5, 6, 7, 6, and action 5 is unsupported. Unsupported actions
   * return null.
   */
  public static TMgrFileInfo getTMgrFileInfo(HS_ID hsFileID,
    int nFileAction)
  {
    TMgrFileInfo tmi = null;
    StringBuffer sbFilePath = null;
    File f = null;
    int nTransType = 4;
    
    if (logger.isDebugEnabled()) {
      logger.debug(
        "[TMgrUtil] getTNgrFileInfo Start."
        + " hsFileID:" + hsFileID
        + ", nFileAction:" + nFileAction);
    }
    
    tmi = new TMgrFileInfo(hsFileID);
    PropUtils putils = new PropUtils();
    int nFileMode = putils.getIntProperty(
      "jhoms.system.file_save_mode", 
      1);
    
    if (nFileMode == 1) {
      
      switch (nFileAction) {
      case 0:
        nTransType = 4;
        break;
      case 1: 
        nTransType = 1;
        break;
      case 2:
        nTransType = 2;
        break;
      case 3:
        nTransType = 3;
        break;
      case 4:
      case 5:
        // Depends on whether the file already exists in the sanction directory
        try {
          // The path is the sanction directory, a '/', and the ID's string form. If building it
          // throws, nTransType keeps its initial value of 4 and tmi is still returned.
          sbFilePath = new StringBuffer()
            .append(FName.getSancFileDir(hsFileID))
            .append('/')
            .append(hsFileID);
          f = new File(sbFilePath.toString());
          if (f.exists()) {
            nTransType = 2;
            if (5 == nFileAction) {
              nTransType = 4;
            }
          } else {
            nTransType = 1;
          }
        } catch (Exception e) {
          logger.error(
            "[TMgrUtil] getTMgrFileInfo error : " + e.getMessage(),
            e);
        } finally {
          sbFilePath = null;
          f = null;
        }
        break;
      default:
        // A null tmi skips the setup below and tells getFilePath to fail with 3000.
        tmi = null;
      }
    } else {
      switch (nFileAction) {
      case 0:
        nTransType = 8;
        break;
      case 1:
        nTransType = 5;
        break;
      case 2:
        nTransType = 6;
        break;
      case 3:
        nTransType = 7;
        break;
      case 4:
        nTransType = 6;
        break;
      default:
        tmi = null;
      }
    }
    if (tmi != null) {
      tmi.setTransFileType(nTransType,
        1);
      // getFilePath later reads getUpBackupFilePath from this object, so the backup file ID must
      // be set before the object is returned.
      tmi.setUpBackupFileID();
    }
    
    if (logger.isDebugEnabled()) {
      if (tmi != null) {
        logger.debug(
          "[TMgrUtil] getTNgrFileInfo tmi info(transtype) :"
          + tmi.getTransType());
        logger.debug(
          "[TMgrUtil] getTNgrFileInfo tmi info(backup file path) :"
          +tmi.getUpBackupFilePath());
        logger.debug(
          "[TMgrUtil] getTNgrFileInfo tmi info(file path) :"
          +tmi.getFilePath());
      }
      logger.debug("[TMgrUtil] getTNgrFileInfo End");
    }
    return tmi;
  }
  
  /**
   * Streams every TMgrFileInfo held by the transaction manager under key 4 into the transport. It
   * stops at the first nonzero openFileFromTM result; files already added stay in the transport.
   * An empty list returns 0, and any exception, such as a null list, returns 3000.
   */
  private static int getRemoteFileSavedOnLocalServer(TManagerIF tm,
    HNetTransport transport)
  {
    if (logger.isDebugEnabled()) {
      logger.debug(
        "[TMgrUtil] getRemoteFileSavedOnLocalServer Start");
    }
    
    int rc = 0;
    ArrayList atmi = null;
    TMgrFileInfo tfi = null;
    int cnt = 0;
    
    try {
      atmi = (ArrayList) tm
        .getTMObject(4);
      cnt = atmi.size();
      for (int i = 0; i < cnt; i++) {
        tfi = (TMgrFileInfo) atmi.get(i);
        HNetFile hnf = new HNetFile();
        rc = tm.openFileFromTM(new HS_ID(
          tfi.getFileID()),
          hnf);
        if (rc != 0) {
          break;
        }
        transport.add(hnf);
      }
    } catch (Exception e) {
      logger.error(
        "[TMgrUtil] getRemoteFileSavedOnLocalServer error : " + e.getMessage(),
        e);
      rc = 3000;
    }
    if (logger.isDebugEnabled()) {
      logger.debug(
        "[TMgrUtil] getRemoteFileSavedOnLocalServer End : " + rc);
    }
    return rc;
  }
  
  /**
   * For each entry it builds a TMgrFileInfo, appends that file's backup path, and then registers
   * the transaction. aFilePath therefore lines up with the input order. The loop stops at the
   * first nonzero code, and paths appended before the failure remain in aFilePath.
   */
  public static int getFilePath(TManagerIF tm,ArrayList aFileTransInfo, ArrayList aFilePath)
  {
    if (logger.isDebugEnabled()) {
      logger.debug("[TMgrUtil] getFilePath Start");
    }
    int rc = 0;
    TMgrFileInfo tfi = null;
    int nFileAction;
    HS_ID hsFileID = null;
    FileTransInfo fti = null;
    
    try {
      for (Iterator iter = aFileTransInfo.iterator(); iter.hasNext();) {
        Object item = iter.next();
        // Entries may also be plain file IDs instead of FileTransInfo
        try {
          fti = (FileTransInfo)item;
          hsFileID = fti.hsFileID;
          nFileAction = fti.nFileAction;
        } catch (Exception e) {
          // A failed cast means the entry is a bare HS_ID; it gets the default file action 4.
          hsFileID = (HS_ID)item;
          nFileAction = 4;
        }
        tfi = getTMgrFileInfo(hsFileID, nFileAction);
        if (tfi == null) {
          logger.error(
            "[TMgrUtil] getFilePath error : TMgrFileInfo is null");
          rc = 3000;
        } else {
          aFilePath.add(tfi.getUpBackupFilePath());
          rc = tm.addFileTransaction(tfi);
        }
        if (rc != 0) {
          logger.error(
            "[TMgrUtil] getFilePath error : tm.addFileTransaction is error "
            +tfi.getFilePath());
          break;
        }
      }
    } catch (Exception e) {
      logger.error(
        "[TMgrUtil] getFilePath error : " + e.getMessage(),
        e);
      rc = 3000;
    }
    if (logger.isDebugEnabled()) {
      logger.debug("[TMgrUtil] getFilePath End : " + rc);
    }
    return rc;
  }
  
  /**
   * Returns 1009 for a path that does not exist or has zero length; this early return skips the
   * end log. Otherwise it attaches a file-backed store to the given HNetFile and returns 0, or
   * returns 3000 if an exception is thrown.
   */
  public static int getHNetFile(String szFilePath, HNetFile hnetfile)
  {
    if (logger.isDebugEnabled()) {
      logger.debug(
        "[TMgrUtil] getHNetFile Start : " + szFilePath);
    }
    int rc = 0;
    File file = null;
    
    try {
      file = new File(szFilePath);
      if ((file == null) || (!file.exists()) || (file.length() <= 0)) {
        return 1009;
      }
      hnetfile.setFileStore(new HNetFileStoreToFile(file));
    } catch (Exception e) {
      rc = 3000;
      logger.error(
        "[TMgrUtil] getHNetFile error : "+e.getMessage(),
        e);
    } finally {
      file = null;
    }
    if (logger.isDebugEnabled()) {
      logger.debug(
        "[TMgrUtil] getHNetFile End : " + rc);
    }
    return rc;
  }

}
