/*
 * Data-access contract for reading document box and control box records during import. Each method
 * returns an int status and hands its results back through the holder, HS_ID, map or info
 * arguments. Each method works on the TManagerIF passed in.
 */
package com.hs.gw.importer.dao;

import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.ShortHolder;
import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.crs.HRSFileInfo;
import com.hs.gw.service.fldr.info.FldrInfo;
import com.hs.gw.service.tmanager.TManagerIF;

import java.util.List;
import java.util.Map;

public interface DocBoxFindDAOIF {

	/**
	 * Results come back through mapInfos rather than the return value, which carries only the
	 * status.
	 */
	int getDocBoxInfosByApprIDsFromDocBox(List aApprID, Map mapInfos, TManagerIF tm);

	/**
	 * The file count and file type come back through nhFileCount and shFileType.
	 * getFileInfoFromControlBox takes the same arguments.
	 */
	int getFileInfoFromDocBox(HS_ID hsMsgID, HS_ID hsBoxID, IntHolder nhFileCount, ShortHolder shFileType, 
								TManagerIF tm);

	int getMsgIDFromDocBox(HS_ID hsApprID, HS_ID hsMsgID, TManagerIF tm);
	
	int getFileInfoFromControlBox(HS_ID hsMsgID, HS_ID hsBoxID, IntHolder nhFileCount, ShortHolder shFileType, 
													TManagerIF tm);

	int getMsgIDFromControlBox(HS_ID hsApprID, HS_ID hsMsgID, TManagerIF tm);

	int getSecurityFlagFromDocBox(HS_ID hsMsgID, HS_ID hsUserID, 
									ShortHolder shSecurityFlag, 
									IntHolder nhBoxID, 
									HDDate tDate, 
									TManagerIF tm);

	int getAuthFromUsrAuth(HS_ID hsUserID, HS_ID hsBoxID, 
							ShortHolder shAuthFlag, ShortHolder shAuthType, 
							TManagerIF tm);

	/**
	 * exportDOCBOX and exportControlBox share one signature, taking the user ID, file info and
	 * target directory.
	 */
	int exportDOCBOX(TManagerIF tm, String szUserID, HRSFileInfo fileInfo, String exportDir);

	int exportControlBox(TManagerIF tm, String szUserID, HRSFileInfo fileInfo, String exportDir);

	int getFolderIDByOwnerApplYear(FldrInfo folderInfo, HS_ID hsMsgID, HS_ID hsApprID, TManagerIF tm);

	int modifySaveDeptByFolderID(FldrInfo folderInfo, HS_ID hsNewFolderID, TManagerIF tm);

	int modifyNewFldrIDByOldFldrID(FldrInfo folderInfo, HS_ID hsNewOwnerID, TManagerIF tm);

}
