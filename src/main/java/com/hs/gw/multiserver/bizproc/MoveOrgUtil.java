/*
 * Builds and manages the on-disk working area for moving an organization unit between servers,
 * plus the folder cleanup that goes with a move. getBaseDir picks a per-move directory from the
 * local server's role and the move mode, and makeDirForBeginMove empties and recreates it.
 * writeMetaInfoFiles and the record-file helpers then fill it, backupFiles copies DOCUMENT record
 * files into a timestamped backup directory, and the HNetFile list builders wrap the same files
 * for transfer. Every file name is formed by appending to a directory string, so directory values
 * must end with a slash, as the two directory getters produce.
 */
package com.hs.gw.multiserver.bizproc;

import com.hs.frmwk.hnet.HNetFile;
import com.hs.frmwk.hnet.HNetFileArrayList;
import com.hs.frmwk.hnet.store.HNetFileStoreToFile;
import com.hs.frmwk.hrmi.ConnectionSourceRepository;
import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.common.dao.crs.CachedRowSetUtil;
import com.hs.gw.common.dao.crs.HRSFileInfo;
import com.hs.gw.multiserver.consts.MoveOrgLoaderConst;
import com.hs.gw.multiserver.info.MoveOrgMetaInfo;
import com.hs.gw.service.fldr.ctrl.FldrControl;
import com.hs.gw.service.fldr.dao.FldrFindDAOIF;
import com.hs.gw.service.fldr.dao.FldrMbrDAOIF;
import com.hs.gw.service.tmanager.TManagerIF;
import com.hs.gw.util.FileUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class MoveOrgUtil implements MoveOrgLoaderConst
{
	static Logger logger = Logger.getLogger(MoveOrgUtil.class);
	
	public static String MOVEORG_HOME = "/hoffice/move";
	public static String DIR_ORG_SEND = "/send";
	public static String DIR_ORG_RECV = "/recv";
	public static String PREFIX_FLDRTRANS = "trans";
	public static String PREFIX_MOVEUSER = "user";
	public static String PREFIX_MOVEDEPT = "dept";
	public static String FILENAME_META = "metaInfo";
	public static String FILEEXT_META = ".mi";
	public static String FORMAT_TIMESTAMP = "YYYYMMDDHH24MI";
	
	/**
	 * Concatenates user.home, the move home, the send/recv segment, a slash, the mode prefix and
	 * the ID joined with '_'. For example, if the local server is the source and nMoveMode is 1,
	 * the path is user.home + "/hoffice/move/send/trans" + ID + "/". The directory is not created
	 * here.
	 */
	public static String getBaseDir(MoveOrgMetaInfo mInfo)
	{
		int rc = 0;
        String szDir	= new StringBuffer()
								.append(System.getProperty("user.home"))
								.append(MOVEORG_HOME)
								.append(getPrefixBySendRecv(mInfo))
								.append("/")
								.append(getPrefixByMoveMode(mInfo))
								.append(mInfo.hsID.toString('_'))
								.append("/").toString(); 
        
		return szDir;
	}

	/**
	 * Unlike getBaseDir, this creates the directory and returns null if that fails. The current
	 * time is added to the name, so calls at different times get different backup directories.
	 */
	public static String getBackupDir(MoveOrgMetaInfo mInfo)
	{
		int rc = 0;
        String szDir	= new StringBuffer()
								.append(System.getProperty("user.home"))
								.append(MOVEORG_HOME)
								.append("/backup/")
								.append(getPrefixByMoveMode(mInfo))
								.append(mInfo.hsID.toString('_'))
								.append("_").append(new HDDate().toString(FORMAT_TIMESTAMP))
								.append("/").toString(); 
        
		if (FileUtils.makeDir(szDir) != 0)
		{
			logger.error(new StringBuffer().append("[MULTI](getDirectory) Failed to make directory [").append(szDir).append("]").toString());
			return null;
		}

		return szDir; 
	}

	
	
	/**
	 * The source check comes first, so a move whose source and target are both the local server
	 * gets "/send". If neither matches, the base path has no send/recv segment.
	 */
	protected static String getPrefixBySendRecv(MoveOrgMetaInfo mInfo)
	{
		int nLocalSID = ConnectionSourceRepository.getLocalServerId();

		if (mInfo.nSrcSID == nLocalSID)
		{
			return DIR_ORG_SEND;
		} else if (mInfo.nTgtSID == nLocalSID)
		{
			return DIR_ORG_RECV;
		}

		return "";
	}
	
	protected static String getPrefixByMoveMode(MoveOrgMetaInfo mInfo)
	{
		if (mInfo.nMoveMode == 1)
		{
			return PREFIX_FLDRTRANS;
		} 

		return "";
	}

	/**
	 * An existing directory means an earlier move left files behind, so its contents are cleared
	 * before makeDir is called. Returns 0 on success, or 1017 if the directory cannot be made.
	 */
	public static int makeDirForBeginMove(String szBaseDir)
	{
		int rc = 0;
		
		File f = new File(szBaseDir);
		if (f.isDirectory())
		{
			logger.info(new StringBuffer()
								.append("[MULTI](makeDirForBeginMove) MoveOrg already in progress. directory already exists [")
								.append(szBaseDir).append("]").toString());
			FileUtils.clearTempDirectory(szBaseDir);
		}

		if (FileUtils.makeDir(szBaseDir) != 0)
		{
			logger.error(new StringBuffer().append("[MULTI](getDirectory) Failed to make directory [").append(szBaseDir).append("]").toString());
			return 1017;
		}
		
		return rc;
	}

	/**
	 * For example, index 3 gives "metaInfo3.mi", which is how writeMetaInfoFiles names the file at
	 * list position 3.
	 */
	public static String getMetaFileName(int nIdx)
	{
		return new StringBuffer().append(FILENAME_META).append(nIdx).append(FILEEXT_META).toString();
	}

    /**
     * The null check is made before the kind checks, so a null ID always gives 0, as does an ID
     * that is neither dept nor user. A dept gives 5 when source and target servers match and 3
     * otherwise; a user gives 4 or 2 in the same way.
     */
    public static int getMoveOrgType(HS_ID hsID, int nSrcSID, int nTgtSID)
    {
        int nMvOrgType = 0;

        if(hsID.isNullID())
        {
            // a null ID has no move type
        }
        else if(hsID.isDeptID())
        {
            if(nSrcSID == nTgtSID)
            {
                nMvOrgType = 5;
            }
            else
            {
                nMvOrgType = 3;
            }
        }
        else if(hsID.isUserID())
        {
            if(nSrcSID == nTgtSID)
            {
                nMvOrgType = 4;
            }
            else
            {
                nMvOrgType = 2;
            }
        }

        return nMvOrgType;
    }	

	/**
	 * Serializes each object of aMetaFiles into the base directory and records its file name in
	 * mInfo.aMetaFileInfo, which getHNetFileListByMetaFileInfo later reads. Returns 3000 if the
	 * base directory is missing, 0 for an empty list, and otherwise the first non-zero writer
	 * result.
	 */
	public static int writeMetaInfoFiles(MoveOrgMetaInfo mInfo, ArrayList aMetaFiles)
	{
		logger.info(new StringBuffer().append("->(writeMetaInfoFiles) [").append(mInfo.szBaseDir).append("]").toString());
		int rc = 0;
		
		File f = new File(mInfo.szBaseDir);
		if (!f.isDirectory())
		{
			logger.error(new StringBuffer()
									.append("[MULTI](writeMetaInfoFiles) directory do not exists [")
									.append(mInfo.szBaseDir).append("]").toString());
			return 3000;
		}
		
		
		String szFileName = null;
		for (int i = 0; i < aMetaFiles.size(); i++)
		{
			szFileName	= getMetaFileName(i);
			// The name is recorded before the write, so after a failure the list also holds the
			// name of the file that failed.
			mInfo.aMetaFileInfo.add(szFileName);
			rc 			= FileUtils.writeFile((Serializable)aMetaFiles.get(i), new StringBuffer().append(mInfo.szBaseDir).append(szFileName).toString());  
			if (rc != 0)
			{
				logger.error(new StringBuffer().append("[MULTI](writeMetaInfoFiles) writeMarshalFile Fail [").append(szFileName).append("]").toString());
				return rc;
			}
		}
		
		return rc;
	}

    /**
     * Only record tables named DOCUMENT, in any letter case, are copied. Returns 1017 if the
     * backup directory cannot be made and 3000 on the first copy that throws, leaving earlier
     * copies in place.
     */
    public static int backupFiles(MoveOrgMetaInfo mInfo)
    {
        int rc = 0;
        String szBackupDir = getBackupDir(mInfo);
        if (null == szBackupDir || "".equals(szBackupDir))
        {
            logger.error("[MULTI](backupFiles) cannot make backupDir");
            return 1017;
        }
        
		HRSFileInfo hfi;

		for (int i = 0; i < mInfo.aRecordFileInfo.size(); i++)
		{
			hfi = (HRSFileInfo)mInfo.aRecordFileInfo.get(i);
			
			
			if (hfi.szTableName.toUpperCase().equals("DOCUMENT"))
			{
				if (logger.isDebugEnabled())
					logger.debug(new StringBuffer().append("[MULTI](backupFiles) ").append(mInfo.hsID.toString()).append(" DOCUMENT File Count(").append(hfi.nFileCnt).append(")").toString());

				File fileSrc, fileTgt;
		        String szFileName;
				for (int j = 0; j < hfi.nFileCnt; j++)
				{
					// Record files are numbered from 1, so the loop index is shifted; nFileCnt of
					// 2 copies files 1 and 2.
					szFileName  = CachedRowSetUtil.getFileName(hfi.szTableName, j + 1);
		            fileSrc     = new File(mInfo.szBaseDir + szFileName);
		            fileTgt     = new File(szBackupDir + szFileName);
		            
		            if (logger.isDebugEnabled())
						logger.debug(new StringBuffer().append("[MULTI](backupFiles) copyFile src(")
						                .append(mInfo.szBaseDir).append(szFileName).append("), tgt(")
						                .append(szBackupDir).append(szFileName).append(")").toString());
		            
		            try
                    {
                        FileUtils.copyFile(fileSrc, fileTgt);
                    } catch (Exception e)
                    {
                        logger.error(new StringBuffer().append("[MULTI](backupFiles) copyFile Exception(")
                                        .append(e.getMessage()).append(")").toString());
                        return 3000;
                    } catch(Throwable t)
                    {
                        logger.error(new StringBuffer().append("[MULTI](backFiles) Throwable t(").append(t.getMessage()).append(")").toString());
                        return 3000;
                    }
				}
			}
		}

        return rc;
    }
    
    /**
     * Sharing is cleared before bookmarks, and a failure in sharing returns its code without
     * touching bookmarks.
     */
    public static int clearShareAndBookmark(byte cOwnerType, HS_ID hsID, TManagerIF tm)
    {
        int rc = 0;
        
        FldrControl fldrCtrl = new FldrControl();
        rc = fldrCtrl.clearSharing(cOwnerType, hsID, tm);
        if (rc != 0)
        {
            logger.error("[MULTI](moveOrgMultiSvr) clearSharing Fail ");
            return rc;
        }
        rc = fldrCtrl.clearBookmark(cOwnerType, hsID, tm);
        if (rc != 0)
        {
            logger.error("[MULTI](moveOrgMultiSvr) clearBookmark Fail ");
            return rc;
        }
        return rc;
    }
    
    /**
     * Wraps each named file under szBaseDir, keeping list order; file existence is not checked
     * here.
     */
    public static HNetFileArrayList getHNetFileListByMetaFileInfo(String szBaseDir,ArrayList aMetaFileNames)
    {
		HNetFileArrayList aFiles = new HNetFileArrayList();

		File fileToMove = null;
		for (int i = 0; i < aMetaFileNames.size(); i++)
		{
			fileToMove = new File(szBaseDir + (String)aMetaFileNames.get(i));
			aFiles.add(new HNetFile(new HNetFileStoreToFile(fileToMove)));
		}
        return aFiles;
    }
    
    /**
     * Uses the same 1-based numbering per table as backupFiles, but covers every table; a table
     * with nFileCnt 0 adds nothing.
     */
    public static HNetFileArrayList getHNetFileListByRecordFileInfo(String szBaseDir,ArrayList aRSFileInfos)
    {
		HNetFileArrayList aFiles = new HNetFileArrayList();

		File fileToMove = null;
		HRSFileInfo hfi = null;
		for (int i = 0; i < aRSFileInfos.size(); i++)
		{
			hfi = (HRSFileInfo)aRSFileInfos.get(i);
			for (int j = 0; j < hfi.nFileCnt; j++)
			{
				fileToMove = new File(szBaseDir + CachedRowSetUtil.getFileName(hfi.szTableName, j + 1));
				aFiles.add(new HNetFile(new HNetFileStoreToFile(fileToMove)));
			}
		}
        return aFiles;
    }
    
    /**
     * Deletes member rows of every folder the owner has in each listed application. rc starts at
     * 3000, so an ID that is neither user nor dept, or an empty applidList, returns 3000.
     */
    public static int deleteFldrMbr(TManagerIF tm, List applidList, HS_ID ownerID)
    {
        int rc = 3000;
        FldrFindDAOIF find = DAOFactory.getDAOFactory().getFldrFindDAO();
        FldrMbrDAOIF mbr = DAOFactory.getDAOFactory().getFldrMbrDAO();
        
        byte ownerType;
        if (ownerID.isUserID())
        {
            ownerType = 51;
        }
        else if (ownerID.isDeptID())
        {
            ownerType = 50;
        }
        else
        {
            return rc;
        }
        
        for (int i = 0; i < applidList.size(); i++)
        {
            Integer applid = (Integer)applidList.get(i);
            List fldrIdList = new ArrayList();
            rc = find.getFldrIDList(tm, applid.intValue(), ownerID, 
            		"9999", fldrIdList);
            
            // A lookup failure ends the whole outer loop and its code is returned.
            if (rc != 0)
            {
                break;
            }
            
            for (int j = 0; j < fldrIdList.size(); j++)
            {
                HS_ID fldrID = (HS_ID) fldrIdList.get(j);
                rc = mbr.deleteByFldrID(tm, applid, 2, fldrID);
                
                // A delete failure ends only the current folder list; the next application's
                // lookup then replaces rc.
                if (rc != 0)
                {
                    break;
                }
            }
        }
        
        return rc;
    }
}
