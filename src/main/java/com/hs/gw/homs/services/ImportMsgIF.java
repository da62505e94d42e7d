package com.hs.gw.homs.services;

import com.hs.frmwk.hnet.HNetFile;
import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.ShortHolder;
import com.hs.gw.common.HS_ID;

public interface ImportMsgIF {

	public void OnGetImportFileList(HS_ID userID, HS_ID deptID, int pageLen, ReturnCode retCode, ObjectHolder retVals);
	/**
	 * nFileSvrNo and nSize are adjacent shorts, and their order is not checked.
	 */
	public void OnGetImportFile(HS_ID userID, HS_ID fileID, short nFileSvrNo, short nSize, ReturnCode retCode, HNetFile file);
	public void OnGetImportBroadInfo(HS_ID userID, HS_ID deptID, ReturnCode retCode, ObjectHolder retFileInfos);
	/**
	 * The size is passed as two parts of different types, sizeL and sizeH.
	 */
	public void OnGetImportFileSecurityFlag(HS_ID streamID, HS_ID sizeL, int sizeH, HS_ID deptID, ReturnCode retCode, ShortHolder secuFlag);
	
	/**
	 * start and end are shorts, which bounds the range a single call can name.
	 */
	public void OnGetMultiServerImportFile(HS_ID fileUUID, HS_ID userID, short start, short end, ReturnCode retCode, HNetFile file);
}
