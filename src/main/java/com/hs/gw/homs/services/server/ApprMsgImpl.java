package com.hs.gw.homs.services.server;
import com.hs.frmwk.hnet.HNetFile;
import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.store.HNetFileStoreToFile;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.hrmi.ConnectionSourceRepository;
import com.hs.gw.appr.consts.ApprConst;
import com.hs.gw.common.CommonConst;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.common.log.EL;
import com.hs.gw.homs.services.ApprMsgIF;
import com.hs.gw.homs.services.client.ImportMsgStub;
import com.hs.gw.importer.ctrl.ImportFileUtil;
import com.hs.gw.importer.info.FileInfo;
import com.hs.gw.multiserver.consts.MultiServerApprConst;
import com.hs.gw.service.fmanager.util.HDFile;
import com.hs.gw.service.tmanager.TManagerFactory;
import com.hs.gw.service.tmanager.TManagerIF;
import com.hs.gw.service.tmanager.TMgrUtil;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

/*
 * Handles approval-message requests for sanctioned files.
 */
public class ApprMsgImpl extends AbsProxyBase implements ApprMsgIF, CommonConst, ApprConst, MultiServerApprConst {
	
	static Logger logger = Logger.getLogger(ApprMsgImpl.class);
	
	/**
	 * 부서의 결재문서 파일을 찾아서 전송한다.
	 * 
	 * @param hsUserID
	 * @param hsDeptID
	 * @param uwApplicationType
	 * @param uwMsgCount
	 */
	public void OnGetSancFile(HS_ID hsUserID, HS_ID hsDeptID, 
			                  short uwApplicationType, short uwMsgCount)
	{
		int rc = 0;
		
		if (logger.isDebugEnabled()) {
			logger.debug("[ApprMsgImpl.OnGetSancFile] START"
					+ ", hsUserID = " + hsUserID 
					+ ", hsDeptID = " + hsDeptID 
					+ ", uwApplicationType = " + uwApplicationType 
					+ ", uwMsgCount = " + uwMsgCount);
		}
		
		HNetTransport transport = null;
		TManagerIF tm = null;
		
		try {
			transport = getTransport();

			tm = TManagerFactory.getInstance();

			if(null != tm)
			{
				// tmanager 를 통해 결재문서파일 전송
				rc = TMgrUtil.getFiles(tm, hsDeptID, uwMsgCount, transport);
				 
				// A non-zero rc is only logged here. finally still sends it to the client.
				if(0 != rc)
				{
					EL.DisplayErrorCode(rc, "TMgrUtil.getFiles error, hsUserID = " + hsUserID + ", hsDeptID = " + hsDeptID + ", uwApplicationType = " + uwApplicationType + ", uwMsgCount = " + uwMsgCount, "[ApprMsgImpl.OnGetSancFile]");
				}
			}
			else
			{
				// 4006 marks a missing TManager instance.
				rc = 4006;
				EL.DisplayErrorCode(rc, "tm get error : tm is null", "[ApprMsgImpl.OnGetSancFile]");
			}
		}
		catch( Exception e )
		{
			/*	Exception 처리	*/
			rc = 3000;
			EL.DisplayErrorCode(rc, "Exception Error", "[ApprMsgImpl.OnGetSancFile]", e);
		}
		finally
		{
			// Runs on every path, including exceptions, so the client always receives exactly one
			// final return code.
			if(logger.isDebugEnabled())
			{
				logger.debug("[ApprMsgImpl.OnGetSancFile] END, hsUserID = " + hsUserID + ", hsDeptID = " + hsDeptID + ", rc = " + rc);
			}
			/*	ReturnCode 객체에 결과 값을 저장 후 전송	*/
			sendReturnCode(transport, rc);
		}
	}
	
	/**
     * <pre>
     * appl ID가 
     * 1. 결재 영역의 문서일 경우에는 Document ID의 리스트를 받아서 저장된 결재 본문 문서를 전달한다.
     * 2. 그렇지 않은 경우 기존의 OnGetSancFile 로직을 타도록 한다
     * </pre>
     * 
     * @param hsUserID
     * @param hsDeptID(부서 아이디 또는 사용자 아이디)
     * @param uwApplicationType
     * @param nApplID(응용 영역 ID)
     * @param uwMsgCount(return 될 메시지 갯수)
     * 
     */
    public void OnGetSancFileExApplID(HS_ID hsUserID, HS_ID hsDeptID, 
                                      short uwApplicationType, int nApplID,
                                      short uwMsgCount)
    {
    	int rc = 0;
    	
    	/*	[ MSGLOG ]	*/
		if (logger.isDebugEnabled()) {
			logger.debug("[ApprMsgImpl.OnGetSancFileExApplID] START" + 
					     " hsUserID = " + hsUserID + 
					     ", hsDeptID = " + hsDeptID + 
					     ", uwApplicationType = " + uwApplicationType +
					     ", nApplID = " + nApplID + 
					     ", uwMsgCount = " + uwMsgCount);
		}
        /*  [ validate ID ]  */
        if (11000 <= nApplID && 
        	nApplID < 12000) 
        {   /*********************
             *  결재 영역
             *********************/
        	HNetTransport transport = null;
        	TManagerIF tm = null;
            try {
                transport = this.getTransport();
                
                tm = TManagerFactory.getInstance();
                if(null != tm)
                {
                	ArrayList aFileID  = new ArrayList();
                	InputStream is = transport.getInputStream();
                	
                	// Reads uwMsgCount IDs from the request stream before anything is written
                	// back. On failure the return below still goes through finally, so rc is still
                	// sent.
                	rc = TMgrUtil.receiveIDList(uwMsgCount, is, aFileID);
                	if(0 != rc)
                	{
                		EL.DisplayErrorCode(rc, "TMgrUtil.receiveIDList failed.", "[ApprMsgImpl.OnGetSancFileExApplID]");
                		return;
                	}
                	// return code 전송
                	transport.add(new ReturnCode(rc));
                	
                	int svrID = 0;
                	// 소유서버 확인
                	if(hsDeptID.isDeptID())
                	{
                		// 소유부서 ID
                		svrID  = DAOFactory.getDAOFactory().getOrgFindDAO().getDeptSvID(tm, hsDeptID);
                	}
                	else
                	{
                		// 유저 아이디이면..
                		svrID = ConnectionSourceRepository.getLocalServerId();
                	}
                	List importFileList = null;
                	
                	// import(결재) 정보 보유 서버에 파일 목록을 요청 함.
                	ImportMsgStub astub = new ImportMsgStub();

            		astub.setConnectionSource(ConnectionSourceRepository.getConnectionSource(svrID,true));
                	
            		HS_ID hsBodyApprID = new HS_ID((HS_ID)aFileID.get(0));
            		// Rounds the first received ID down to a multiple of 100 to form the body
            		// approval ID, e.g. 12345 becomes 12300. This relies on aFileID holding at
            		// least one entry; an empty list throws here and is reported as 3000.
            		hsBodyApprID.ulID = (hsBodyApprID.ulID) / 100 * 100;
            		
            		ObjectHolder objResult = new ObjectHolder();
            		ReturnCode returnCode = new ReturnCode();
            		astub.OnGetImportFileList(hsDeptID, hsBodyApprID, nApplID, returnCode, objResult);

            		rc= returnCode.getValue();
            		
            		if(0 != rc)
                	{
                		EL.DisplayErrorCode(rc, "ImportMsgStub.OnGetImportFileList failed.", "[ApprMsgImpl.OnSancFileExApplID]");
                		// returnCode carries the remote result. Returning here skips the file
                		// loop, but finally still sends rc.
                		return;
                	}
            		
                	importFileList = (List) objResult.getValue();
                	
                	Iterator it = aFileID.iterator();
                	HS_ID hsMsgID = null;
                	FileInfo fi = null;
                	File file = null;
                	String szFile = null;
                	while(it.hasNext())
                	{
                		hsMsgID = (HS_ID)it.next();
                		// get file info from importFileList
                		if(50 == hsMsgID.getDocumentType())
                		{
                			// For document type 50 the file is picked by the last digit of the ID
                			// plus one, e.g. ulID 12347 picks index 8. Every other type uses index
                			// 0, so importFileList must hold at least digit + 2 entries for type
                			// 50 IDs.
                			fi = (FileInfo)importFileList.get((short)(hsMsgID.ulID % 10) + 1);
                		}
                		else
                		{
                			fi = (FileInfo)importFileList.get(0);
                		}
                		
                		szFile = ImportFileUtil.getOldSancFileName(fi.uwFileType, hsDeptID, svrID, fi.hsMsgID, fi.uwOrder);
                		
                    	try
    					{
    						file = new File(szFile);
    					}
    					catch( Exception e )
    					{
    						rc = 1010;
    						EL.DisplayErrorCode(rc, "Open File Error : " + e.getMessage(), "[ApprMsgImpl.OnSancFileExApplID]", e);
    						// break stops at the first bad file. Files already added stay on the
    						// transport, and finally reports 1010.
    						break;
    					}
    					
    					if (logger.isDebugEnabled()) {
    						logger.debug("[ApprMsgImpl.OnSancFileExApplID] filepath :" + szFile);
    					}
    					
    					// 파일 내용 존재 여부 확인
    					if(!HDFile.existFileContent(file))
    					{
    						rc = 1010;
    						EL.DisplayErrorCode(rc, "File open error.", "[ApprMsgImpl.OnSancFileExApplID]");
    						break;
    					}

                		HNetFile hnetfile = new HNetFile (new HNetFileStoreToFile(file));
                    	transport.add(hnetfile);
                	} // while loop
                } // if null != tm
                else
                {
                	rc = 4006;
                	EL.DisplayErrorCode(rc, "tm get error : tm is null", "[ApprMsgImpl.OnSancFileExApplID]");
                }
            } // try end
            catch (Exception e)
            {
                rc = 3000;
				EL.DisplayErrorCode(rc, "[Exception Error", "[ApprMsgImpl.OnSancFileExApplID]");
            }
            finally 
            {
            	if(logger.isDebugEnabled()) {
            	logger.debug("End OnGetSancFile hsUserID =" + hsUserID + " hsDeptID=" + hsDeptID + " rc=" + rc);
            	}
            	sendReturnCode(transport, rc);
            }
        }
        else 
        {
            OnGetSancFile(hsUserID, hsDeptID, uwApplicationType, uwMsgCount);
        }
    	
    }
	
}
