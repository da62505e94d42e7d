/*
 * Builds the list of FileInfo entries for an imported approval message: first the main sanc
 * document, then any attachments listed in the message's AH file. getFileList calls getSancFile
 * and, only when that returns 0 and the attachment count is positive, getAttachFile, so entries
 * land in aFileInfo in that order. Both helpers pick a server ID the same way and pass it to
 * ImportFileUtil to build the old file path. They use the department lookup when hsDeptID is a
 * department ID, and the local server otherwise.
 */
package com.hs.gw.importer.bizproc;

import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.hrmi.ConnectionSourceRepository;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.importer.ctrl.ImportFileUtil;
import com.hs.gw.importer.info.AttachInfo;
import com.hs.gw.importer.info.FileInfo;
import com.hs.gw.service.fmanager.util.HDFile;
import com.hs.gw.service.tmanager.TManagerIF;

import java.util.ArrayList;

import org.apache.log4j.Logger;

public class FileList {
	
	static Logger logger = Logger.getLogger(FileList.class);
	
	public static int getFileList( HS_ID hsDeptID, HS_ID hsMsgID, int ulSancType, short uwAttachCount, ArrayList aFileInfo, TManagerIF tm) {
	
		if( logger.isDebugEnabled() ) logger.debug("[FileList] getFileList Start hsMsgID = " + hsMsgID + " ulSancType = " + ulSancType + " uwAttachCount = " + uwAttachCount);
		
		int rc =0;
		
		if( ( rc = getSancFile( tm, hsDeptID, hsMsgID, ulSancType, aFileInfo )) == 0 ) {
			if( uwAttachCount > 0 ) {
				rc = getAttachFile( tm, hsDeptID, hsMsgID, uwAttachCount, aFileInfo );
			}
		}
		
		if( logger.isDebugEnabled() ) logger.debug("[FileList] getFileList End rc = " + rc);
		
		return rc;
		
	}

	private static int getSancFile(TManagerIF tm, HS_ID hsDeptID, HS_ID hsMsgID, int ulSancType, 
									                                        ArrayList aFileInfo ) {
		int rc=0;
		
		if( logger.isDebugEnabled() ) 
			logger.debug("[FileList] getSancFile Start hsMsgID = " + hsMsgID + " ulSancType = " + ulSancType);
		
		// Bit 0x2000 suppresses the sanc file entirely, and rc stays 0. For example, ulSancType
		// 0x3000 adds nothing, 0x1000 looks the name up, and 0 uses the fixed name below.
		if( (ulSancType & 0x2000)!= 0x2000 )
		{
			FileInfo fileInfo = new FileInfo();
			fileInfo.hsMsgID = hsMsgID;
			fileInfo.uwFileType = 1001;
			
			if( ( ulSancType & 0x1000 ) == 0x1000 ) {
				int svrID =0;
				if( hsDeptID.isDeptID() ) {
					svrID = DAOFactory.getDAOFactory().getOrgFindDAO().getDeptSvID( tm, hsDeptID );
				}
				else {
					svrID = ConnectionSourceRepository.getLocalServerId();
				}
				
				StringHolder sbNameHolder = new StringHolder();
				// The name is read from the HOF for the type-1002 path. If that lookup fails, rc
				// carries its code and no entry is added.
				rc = ImportFileUtil.getFileNameFromHOF( 
						    ImportFileUtil.getOldSancFileName( (short) 1002, hsDeptID, svrID, hsMsgID, (short) 0), 
						    sbNameHolder );
				
				if( rc == 0 ) {
					fileInfo.szFileName = sbNameHolder.getValue();
				}
			}
			else {
				fileInfo.szFileName = "\uacb0\uc7ac\ubcf8\ubb38.HWN";
			}
			
			if( rc == 0 ) {
				if( logger.isDebugEnabled() ) 
					logger.error("uwFtype = " + fileInfo.uwFileType + "hsMsgID =" + fileInfo.hsMsgID + " szFile= " + fileInfo.szFileName );
				
				aFileInfo.add( fileInfo );
			}
		}
		
		if( logger.isDebugEnabled() ) logger.debug("[FileList] getSancFile End rc =" + rc);
		
		return rc;
		
	}

	private static int getAttachFile(TManagerIF tm, HS_ID hsDeptID, HS_ID hsMsgID, short uwAttachCount, 
									                             ArrayList aFileInfo ) 
	{	
		int rc=0;
		ArrayList aAttachInfo = new ArrayList();
		if( logger.isDebugEnabled() ) logger.debug("[FileList] getAttachFile Start hsMsgID = " + hsMsgID + " uwAttachCount =" + uwAttachCount  );
		
		int svrID =0;
		if( hsDeptID.isDeptID() ) {
			svrID = DAOFactory.getDAOFactory().getOrgFindDAO().getDeptSvID( tm, hsDeptID );
		}
		else {
			svrID = ConnectionSourceRepository.getLocalServerId();
		}
		
		// uwAttachCount only gates this call and is logged. The number of entries comes from the
		// AH file's size.
		String szAttachFile = ImportFileUtil.getOldSancFileName( (short) 1004, hsDeptID, svrID, hsMsgID, (short) 0);
		if( logger.isDebugEnabled() ) logger.debug("szAttachFile = " + szAttachFile);
		
		if( HDFile.existFile( szAttachFile )) 
		{
			rc = AHFileReader.getAttachInfoAHFile( szAttachFile, aAttachInfo );
			if( rc == 0 ) {
				for( int i=0; i< aAttachInfo.size(); i++) {
					FileInfo fileInfo = new FileInfo();
					AttachInfo attachInfo = (AttachInfo)aAttachInfo.get(i);
					fileInfo.hsMsgID = attachInfo.hsMsgID;
					fileInfo.uwFileType = 1005;
					fileInfo.szFileName = attachInfo.szName;
					// uwOrder records each attachment's zero-based position in the AH file.
					fileInfo.uwOrder = (short) i;
					
					if( logger.isDebugEnabled() ) logger.error("uwFtype = " + fileInfo.uwFileType + "hsMsgID =" + fileInfo.hsMsgID + " szFile= " + fileInfo.szFileName );
					
					aFileInfo.add( fileInfo );
					
				}
			}
			else
			{
				// Both a nonzero read result and a missing AH file report 1002. The sanc entry
				// already added by getSancFile stays in aFileInfo.
				rc = 1002;
			}
				
		}
		else
		{
			rc = 1002;
		}
		
		if( logger.isDebugEnabled() ) logger.debug("[FileList] getAttachFile End rc = " + rc);
	
		return rc;
	}

}
