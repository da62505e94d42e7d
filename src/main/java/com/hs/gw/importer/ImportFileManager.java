/*
 * Finds the stored files and related metadata of old approval documents being imported, and hands
 * them to callers through HNetFile objects, lists and holder objects. Most methods first read a
 * message ID from the document-box DAO, then take a server ID from the department or from the
 * local server, then build a file path with ImportFileUtil and check that the file exists before
 * attaching it. Every method returns an int code: 0 on success, 1010 when the path is null or the
 * file is missing, and otherwise whatever code the DAO or reader returned.
 */
package com.hs.gw.importer;

import com.hs.frmwk.hnet.HNetFile;
import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.ShortHolder;
import com.hs.frmwk.hnet.store.EmptyHNetFileStore;
import com.hs.frmwk.hnet.store.HNetFileStoreToFile;
import com.hs.frmwk.hrmi.ConnectionSourceRepository;
import com.hs.frmwk.util.IOUtils;
import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.importer.bizproc.BIFileReader;
import com.hs.gw.importer.bizproc.FileList;
import com.hs.gw.importer.bizproc.NGFileReader;
import com.hs.gw.importer.bizproc.NGxmlGenerator;
import com.hs.gw.importer.ctrl.ImportFileUtil;
import com.hs.gw.send.info.BroadInfo;
import com.hs.gw.service.fmanager.util.HDFile;
import com.hs.gw.service.idmgr.FName;
import com.hs.gw.service.tmanager.TManagerIF;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.apache.log4j.Logger;

public class ImportFileManager{
	static Logger logger = Logger.getLogger(ImportFileManager.class);

	/**
	 * 기존 파일 리스트를 내부 파일 리스트로 변환 한다.
	 * @param hsDeptID : 부서 아이디, 사용자 아이디
	 * @param hsApprID : 성곡 문서 아이디
	 * @param nApplID : 해당 어플리케이션 아이디
	 * @param aFileInfoList :파일 리스트
	 */
	public static int getFileInfoList(HS_ID hsDeptID, HS_ID hsApprID, int nApplID, ArrayList aFileInfoList, TManagerIF tm) {
		int rc = 0;
		HS_ID hsMsgID = new HS_ID();
		IntHolder ulMsgFlag = new IntHolder();;
		ShortHolder uwAttachCount = new ShortHolder();;
		if(logger.isDebugEnabled()){
			  logger.debug("[getFileInfoList] getFileInfoList Start hsDeptID = "+hsDeptID+" hsApprID = "+hsApprID + " nApplID = "+nApplID);
		}

		// Both branches differ only in the DAO source: 11060 reads from the control box and every
		// other ID reads from the document box. Each fills hsMsgID, ulMsgFlag and uwAttachCount,
		// which FileList needs.
		switch( nApplID )
		{
			case 11060 :
				rc = DAOFactory.getDAOFactory().getDocBoxFindDAO().getFileInfoFromControlBox(hsApprID, hsMsgID, ulMsgFlag, uwAttachCount, tm);
				if ( rc == 0 )
					rc = FileList.getFileList(hsDeptID, hsMsgID, ulMsgFlag.getValue(), uwAttachCount.getValue(), aFileInfoList, tm);
				break;
			default:
				rc =DAOFactory.getDAOFactory().getDocBoxFindDAO().getFileInfoFromDocBox(hsApprID, hsMsgID, ulMsgFlag, uwAttachCount, tm);
				if ( rc == 0 )
					rc = FileList.getFileList(hsDeptID, hsMsgID, ulMsgFlag.getValue(), uwAttachCount.getValue(), aFileInfoList, tm);
				break;
		}
		if(logger.isDebugEnabled()){
			  logger.debug("[getFileInfoList] getFileInfoList End rc = "+rc);
		}
		return rc;
	}

 	public static int getFile(TManagerIF tm, HS_ID hsDeptID,
							  HS_ID hsMsgID,
							  short uwFType,
							  short uwOrder,
							  HNetFile hnetFile)
	{
		int rc = 0;
		if(logger.isDebugEnabled()){
			  logger.debug("[getFileInfoList] getFile Start hsDeptID = "+hsDeptID+" hsMsgID = "+hsMsgID+" uwFType = "+uwFType+" uwOrder = "+uwOrder);
		}
		int svrID;
		// Department IDs are mapped to the server that owns the department, and any other ID falls
		// back to the local server, so the built path points at the right server's storage.
		if (hsDeptID.isDeptID())
			svrID = DAOFactory.getDAOFactory().getOrgFindDAO().getDeptSvID(tm, hsDeptID);
		else
		    svrID = ConnectionSourceRepository.getLocalServerId();
		String szFile = ImportFileUtil.getOldSancFileName(uwFType, hsDeptID, svrID, hsMsgID, uwOrder);
		if(logger.isDebugEnabled()){
			 logger.debug("szFile = "+szFile);
		}
		if ( szFile != null )
		{
			// A null path and a missing file both give 1010, so callers cannot tell the two apart
			// from the code.
			if ( HDFile.existFile(szFile) )
			    hnetFile.setFileStore(new HNetFileStoreToFile(new File(szFile)));
			else
				rc =1010;
		}
		else
			rc = 1010;
		// On any failure the HNetFile gets an empty store, so the caller always receives a store
		// it can marshal, even an empty one.
		if ( rc != 0 )
			hnetFile.setFileStore(new EmptyHNetFileStore());
		if(logger.isDebugEnabled()){
			  logger.debug("[getFileInfoList] getFile End rc = "+rc);
		}
		return rc;
	}

	/**
	 * Unlike the overload above, this one takes no TManagerIF and builds the path from the type,
	 * message ID and order only, with no department or server part.
	 */
	public static int getFile(
			    HS_ID hsDeptID,
			    HS_ID hsMsgID,
				short uwFType,
				short uwOrder,
				HNetFile hnetFile)
	{
		int rc = 0;
		if(logger.isDebugEnabled()){
			  logger.debug("[getFileInfoList] getFile Start hsDeptID = "+hsDeptID+" hsMsgID = "+hsMsgID+" uwFType = "+uwFType+" uwOrder = "+uwOrder);
		}
		String szFile = ImportFileUtil.getOldSancFileName(uwFType,  hsMsgID, uwOrder);
		if(logger.isDebugEnabled()){
			 logger.debug("szFile = "+szFile);
		}
		if ( szFile != null )
		{
			if ( HDFile.existFile(szFile) )
			     hnetFile.setFileStore(new HNetFileStoreToFile(new File(szFile)));
			else
				rc =1010;
		}
		else
			rc = 1010;
		if ( rc != 0 )
			hnetFile.setFileStore(new EmptyHNetFileStore());
		if(logger.isDebugEnabled()){
			  logger.debug("[getFileInfoList] getFile End rc = "+rc);
		}
		return rc;
	}


	/**
	 * Builds an XML file from the document's stored file of type 1003 at order 0 and returns it
	 * through hnetFile. If the message ID lookup fails, the DAO's code is returned and no path is
	 * built.
	 */
	public static int getNGFile(
		    HS_ID hsDeptID,
		    HS_ID hsApprID,
			HNetFile hnetFile,
			TManagerIF tm)
	{
		int rc = 0;
		HS_ID hsMsgID = new HS_ID();
		if(logger.isDebugEnabled()){
			  logger.debug("[getFileInfoList] getNGFile Start hsDeptID = "+hsDeptID+" hsApprID = "+hsApprID);
		}
		rc = DAOFactory.getDAOFactory().getDocBoxFindDAO().getMsgIDFromDocBox(hsApprID, hsMsgID, tm);
		if ( rc == 0 )
		{
			int svrID;
			if (hsDeptID.isDeptID())
				svrID = DAOFactory.getDAOFactory().getOrgFindDAO().getDeptSvID(tm, hsDeptID);
			else
			    svrID = ConnectionSourceRepository.getLocalServerId();
			String szFile = ImportFileUtil.getOldSancFileName((short) 1003, hsDeptID, svrID, hsMsgID, (short) 0);
			if(logger.isDebugEnabled()){
				 logger.debug("szFile = "+szFile);
			}
			if ( szFile != null )
			{
				if ( HDFile.existFile(szFile) )
				{
					try {
						// The XML is written to a new temp file, and the generator's code becomes
						// rc. A nonzero result gets an empty store here and again at the shared
						// failure step below.
						File xml = IOUtils.createTempFile("tmp", ".xml");
						if((rc = NGxmlGenerator.generateNGXML(hsMsgID, szFile, xml.getCanonicalPath())) == 0)
							hnetFile.setFileStore(new HNetFileStoreToFile(xml));
						else
							hnetFile.setFileStore(new EmptyHNetFileStore());
					}catch(IOException e){
						// This catch branch sets no store of its own. It relies on the rc != 0
						// check below to put an empty store on hnetFile.
						rc =1002; //파일 생성 에러 회신문서 리스트트 파일 에러
						logger.error("generate xml error", e);
					}
				}
				else
					rc =1010;
			}
			else
				rc = 1010;
		}
		if ( rc != 0 )
			hnetFile.setFileStore(new EmptyHNetFileStore());
		// This is set on every path, success or failure, so hnetFile is marked for deletion after
		// marshalling. That matters because the temp XML file created above is otherwise left on
		// disk.
		hnetFile.setDeleteAfterMarshal(true);
		if(logger.isDebugEnabled()){
			  logger.debug("[getFileInfoList] getNGFile End rc = "+rc);
		}
		return rc;
	}

	/**
	 * Fills aBroadInfo from a BI file. The isOldDir value selects the path: 1 uses the old layout
	 * with file type 4000 under the department's server, and any other value uses
	 * FName.getSancFilePath with type 8.
	 */
	public static int getBroadInfo(
		    HS_ID hsDeptID,
		    HS_ID hsApprID,
			ArrayList aBroadInfo,
			TManagerIF tm,
			int isOldDir )
	{
		int rc = 0;
		HS_ID hsMsgID = new HS_ID();
		String szBiFile = null;
		if(logger.isDebugEnabled()){
			  logger.debug("[getFileInfoList] getBroadInfo Start hsDeptID = "+hsDeptID+" hsApprID ="+hsApprID);
		}

		if(isOldDir==1){
			rc = DAOFactory.getDAOFactory().getDocBoxFindDAO().getMsgIDFromDocBox(hsApprID, hsMsgID, tm);
			if ( rc == 0 )
			{
				int svrID;
				if (hsDeptID.isDeptID())
					svrID = DAOFactory.getDAOFactory().getOrgFindDAO().getDeptSvID(tm, hsDeptID);
				else
				    svrID = ConnectionSourceRepository.getLocalServerId();
				szBiFile = ImportFileUtil.getOldSancFileName((short) 4000, hsDeptID, svrID, hsMsgID, (short)0);
			}else{
				// Any DAO failure is reported as 1010, not as the DAO's own code. szBiFile stays
				// null here, so the existence check below is skipped.
				rc = 1010;
			}
		}else{
			szBiFile = FName.getSancFilePath(8,hsApprID,0);
		}
		if ( szBiFile != null )
		{

			if ( HDFile.existFile(szBiFile) )
			{
				// The reader's code becomes the result, so a read error is returned even when the
				// file exists.
				rc = BIFileReader.getBroadInfoFromBiFile(szBiFile, aBroadInfo);
				if( rc==0 || logger.isDebugEnabled()){
					BroadInfo bi=null;
					for(int i=0;i<aBroadInfo.size();i++){
						bi = (BroadInfo)(aBroadInfo.get(i));
						logger.debug(i+"-th "
							+ " uwBroadLevel = " + bi.uwBroadLevel
							+ " szDeptName = " + bi.szDeptName
							+ " ulRecDocStatus = " + bi.ulRecDocStatus
							+ " tSendDate = " + bi.tSendDate
							+ " tDocRecevieDate = " + bi.tDocReceiveDate
							+ " tReceiptBaseDate = " + bi.tReceiptBaseDate
							+ " tBroadDate = " + bi.tBroadDate
							+ " tApprovalDate = " + bi.tApprovalDate
							+ " tRjectDate = " + bi.tRejectDate
						);
					}
				}
			}
			else
				rc = 1010;
		}
		if(logger.isDebugEnabled()){
			  logger.debug("[getFileInfoList] getBroadInfo End rc = "+rc);
		}
		return rc;
	}

	public static int getImportFileSecurityFlag(
		    HS_ID hsUserID,
		    HS_ID hsDeptID,
			int nApplID,
			HS_ID hsApprID,
			ShortHolder uwViewFlag,
			TManagerIF tm){
		int rc = 0;
	    HS_ID hsMsgID = new HS_ID ();
	    ShortHolder uwMsgType = new ShortHolder();
	    IntHolder	ulMsgFlag = new IntHolder ();
		HDDate tSecurityDate = new HDDate ();
	    ShortHolder isDocAdmin = new ShortHolder();
	    ShortHolder isSimsa = new ShortHolder();

		if(logger.isDebugEnabled()){
			  logger.debug("[OnGetImportFileSecurityFlag] getImportFileSecurityFlag Start hsApprID = "+hsApprID);
		}
		// The system user (equals(0, 1)) and application 11070 skip every check. In that case
		// uwViewFlag keeps whatever value the caller set, and the method returns 0.
		if(!hsUserID.equals(0, 1) && nApplID != 11070 ){
			rc = DAOFactory.getDAOFactory().getDocBoxFindDAO().getAuthFromUsrAuth(hsUserID, hsDeptID, isDocAdmin, isSimsa, tm);
			if(rc == 0 ){
				// For 11060 the view flag depends only on the user's isSimsa authority: 1 if it is
				// set, else 0.
				if( nApplID == 11060 ){
					if( isSimsa.getValue() == 1 )
						uwViewFlag.setValue((short) 1);
					else
						uwViewFlag.setValue((short) 0);
				}else{
					rc = DAOFactory.getDAOFactory().getDocBoxFindDAO().getSecurityFlagFromDocBox(hsApprID, hsMsgID, uwMsgType, ulMsgFlag, tSecurityDate, tm);
					if( rc == 0 ){
					     if (logger.isDebugEnabled()) {
					         logger.debug("OLDDOC_SECURITY_DEBUG : F[" + uwViewFlag.getValue() + "] "
					             + "isSimsa=" + isSimsa.getValue()
					             + " isDocAdmin=" + isDocAdmin.getValue()
					             + " uwMsgType=" + uwMsgType.getValue()
					             + " ulMsgFlag=" + ulMsgFlag.getValue()
					             + " & = " + (ulMsgFlag.getValue() & 0x40));
					     }
					     // A document administrator gets view flag 1 for message types 5043, 5045,
					     // 5046 and 5047, whatever ulMsgFlag or the security date hold.
					     if( isDocAdmin.getValue() == 1 &&
						( uwMsgType.getValue()==5043 ||
						uwMsgType.getValue()==5045 ||
						uwMsgType.getValue()==5046 ||
						uwMsgType.getValue()==5047 )
					        ){
							uwViewFlag.setValue((short) 1);
						}else if( (ulMsgFlag.getValue() & 0x40) == 64){
						    if (logger.isDebugEnabled()) {
						        logger.debug("OLDDOC_SECURITY_DEBUG :  ulMsgFlag=" + ulMsgFlag.getValue()
						            + " & = " + (ulMsgFlag.getValue() & 0x40));
						    }
							// Only while the security date is still in the future does the signer
							// check in the old approval line decide uwViewFlag. Once that date has
							// passed, the caller's value stays as it was.
							if( tSecurityDate.after(new HDDate()) ){
							    if (logger.isDebugEnabled()) {
							        logger.debug("OLDDOC_SECURITY_DEBUG :  tSecurityDate =" + tSecurityDate.after(new HDDate()));
							    }
								rc = NGFileReader.checkSignerinOldSancLine(hsUserID, hsMsgID, hsApprID, uwViewFlag);
							}
						}
					}
				}
			}
		}
		return rc;
	}
}
