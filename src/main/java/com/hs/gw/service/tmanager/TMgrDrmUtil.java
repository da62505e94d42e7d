/*
 * Sends a user's requested files over an HNet transport and applies DRM encryption when the
 * database says to. getFiles reads the file IDs from the transport's input stream and writes a
 * success ReturnCode onto the transport. getFileFromMyServer then copies each file into a per-user
 * working path and looks up the DRM row keyed by the original file ID and the saving department.
 * It then either encrypts the copies through the madn library or passes them through before
 * appending them to the transport. The outcome goes into the caller's ReturnCode, using either the
 * 9000x codes below or the 1000/2000/3000-range codes set along the way.
 */
package com.hs.gw.service.tmanager;

import MarkAny.MadnJava.madn;

import com.hs.frmwk.hnet.HNetFile;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.hnet.store.HNetFileStoreToFile;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.gw.common.CommonConst;
import com.hs.gw.common.HS_ID;
import com.hs.gw.service.drm.DrmDAOFactory;
import com.hs.gw.service.drm.DrmDAOIF;
import com.hs.gw.service.fmanager.util.HDFile;
import com.hs.gw.service.fmanager.util.OpenFileUtil;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;

import org.apache.log4j.Logger;

public class TMgrDrmUtil implements CommonConst {

	static Logger logger = Logger.getLogger(TMgrDrmUtil.class);
	
	/**
	 * Shared by every call in the process: once getEncryptPath has run, the directory existence
	 * check is skipped from then on, whether or not mkdirs succeeded.
	 */
	static boolean bExistDir = false;
	
	// 반송 ERROR 코드	
	public static final int DRM_SERVER_ERROR = 90000;
	public static final int DRM_INFO_NOT_EXIST = 90001;
	public static final int DRM_INFO_NOT_READ = 90002;
	
	/**
	 * Unmarshals nFileCnt HS_IDs one after another from the stream into aFileID. On any exception
	 * it stops and returns 2000, and the IDs read before the failure stay in the list; zero means
	 * all were read.
	 */
	public static int receiveIDList(short nFileCnt, InputStream is, ArrayList aFileID) {
		int rc = 0;
		try {
			for( int i = 0 ; i < nFileCnt ; i++ ){    
			    HS_ID hsID = new HS_ID();
			    hsID.unmarshal(is);
			    aFileID.add(hsID);
			}
		} catch (Exception e) {
			rc = 2000;
			logger.error("[TManager] receiveIDList error : " + rc );
		}
		return rc;
	}
	
	public static ArrayList getFiles(TManagerIF tm, HS_ID hsSaveDeptID, HS_ID hsUserID,
			ArrayList lEncSrcFiles, short uwMsgCount, HNetTransport transport, ReturnCode returnCode ) {
		
		if( logger.isDebugEnabled() ) logger.debug("[ TMgrDrmUtil ] - [ getFiles ] - Start");
		int rc = 0;
		ArrayList aFileID = null;
		InputStream is = null;
		ArrayList aEncFiles = null;
		
        try {
    		aFileID = new ArrayList();
    		is = transport.getInputStream();

    		//FileID 를 받는다
    		if ((rc = receiveIDList(uwMsgCount, is, aFileID)) == 0 ) {
    			try {
    				transport.add(new ReturnCode(rc));		
    				aEncFiles = getFileFromMyServer(tm, hsSaveDeptID, 
    						hsUserID, aFileID, lEncSrcFiles, transport, returnCode);
    			}catch(Exception e2 ) {
    				logger.error("[ TMgrDrmUtil ] - [ getFiles ] -  from my server error : " + e2.getMessage() );
    				rc = 3000;
    				returnCode.setValue( rc );
    			}
    		} else {
    			returnCode.setValue( rc );
    		}
    		aFileID = null;
        } catch (Exception e) {
    		logger.error("[TMgrDrmUtil] getFiles error : " + e.getMessage() );
    		rc = 3000;
    		returnCode.setValue( rc );
        } finally {
        	aFileID = null;
        }
        
        if( logger.isDebugEnabled() ) 
        	logger.debug("[TMgrDrmUtil] getFiles End : " + rc);
		// Null when the IDs could not be read or the copy/encrypt step threw, which is reported as
		// 3000; otherwise it is the list built by getFileFromMyServer.
		return aEncFiles;
	}
	
	/**
	 * Fills lEncSrcFiles with the working copies and returns the paths actually sent when
	 * encryption ran; in the pass-through case the returned list holds the plain copies, and it
	 * stays empty when the DRM row is missing or unreadable.
	 */
	public static ArrayList getFileFromMyServer(TManagerIF tm, HS_ID hsSaveDeptID, 
			HS_ID hsUserID, ArrayList aFileID, ArrayList lEncSrcFiles, HNetTransport transport, ReturnCode returnCode ) {
		
		// 서버에서 전송받은 파일ID의 Size
		int nCnt = aFileID.size();
		
		// 암호화 후 생성될 파일의 Path List 정보 알기 위한 Array
		ArrayList lEncFiles = new ArrayList(nCnt);
		int rc = 0;
		
		// 복사할 파일 경로 : 암호화 원본 경로 + 사용자 ID
		String szUserID = hsUserID.toString().substring(11);
		String szMovePath = getEncryptPath() + "/" + szUserID;
		
		// 원본 파일명을 만들기 위한 변수정보
		String szOrgFileID = null;
		String szFileExt = null, szCopyFilePath = null;

		//1.파일 복사
		for( int i = 0 ; i < nCnt ; i++ ){ 
			
			String szTempID = ((HS_ID)aFileID.get(i)).toString();
			int nIDLength = szTempID.length();
			
			// 원본파일 ID 추출
			if( szOrgFileID == null ) {
				if( "00".equals(szTempID.substring( nIDLength - 2)) ) {
					szOrgFileID = szTempID;
				} else {
					szOrgFileID = szTempID.substring( 0, nIDLength - 2 ) + "00";
				}
			}
			
			szFileExt = szGetExt(tm, szTempID);
			
			// hwn HWN
			if( "HWN".equals(szFileExt.toUpperCase()) ) {
				szFileExt = "hwp";
			}
			
			// Copy path is the per-user prefix plus the loop index and extension, e.g. index 0
			// with extension hwp gives "<dir>/<user>_0.hwp", so several IDs in one request never
			// collide.
			szCopyFilePath = szMovePath + "_" + i + "." + szFileExt;
			
			StringHolder targetPath = new StringHolder();
			
			targetPath.setValue(szCopyFilePath);
			tm.openFile(1, 2, (HS_ID)aFileID.get(i), targetPath);

			 //패키지일 경우 풀어야 함
			OpenFileUtil.unzip(szCopyFilePath);
			lEncSrcFiles.add(szCopyFilePath);
		}
		
		// 2. DRM 정보 조회
		ReturnCode rcDrmInfo = new ReturnCode();
		String[] szDrmFlag = getDrmInfo(tm, szOrgFileID, hsSaveDeptID, rcDrmInfo);
		
		//2.2  DRM 정보가 정상적인 경우 암호화 실시
		if( 0 == rcDrmInfo.getValue() ) {
			// Flag 0 of "0" with an unexpired deadline in flag 7 means encrypt; if any file fails,
			// returnCode becomes DRM_SERVER_ERROR but the files encrypted before the failure are
			// still sent below.
			if( "0".equals(szDrmFlag[0]) && doEncrypt(szDrmFlag[7])) {
				
				if( madn.ISUCCESS.equals(
						getEncyptFile(szUserID, szDrmFlag, lEncSrcFiles, lEncFiles)) ) {
					returnCode.setValue(0);
				} else {
					returnCode.setValue(DRM_SERVER_ERROR);
				}
			}
			else if( "1".equals(szDrmFlag[0]) && doEncrypt(szDrmFlag[7])) {
				returnCode.setValue(DRM_INFO_NOT_READ);
				return lEncFiles;
			}
			// 암호화 대상이 아닌 경우 원본 파일을 그대로 전송
			else {
				// Covers an expired deadline or any other flag value: the first nCnt working
				// copies are sent unencrypted.
				for( int i = 0 ; i < nCnt ; i++ ){ 
					lEncFiles.add((String) lEncSrcFiles.get(i));
				}
			}
			
			// 파일 전송
			for( int i = 0 ; i < lEncFiles.size() ; i++ ){ 
				rc = addFileToTransportDRMFile((String)lEncFiles.get(i), transport);
				if( rc != 0 ) {
					returnCode.setValue( rc );
					break;
				}
			}
			return lEncFiles;
		} 
		//2.2.1  DRM 정보 없는 경우 
		else if( DRM_INFO_NOT_EXIST == rcDrmInfo.getValue() ) {
			if( logger.isDebugEnabled() ) logger.debug("[ TMgrDrmUtil ] - [ getFileFromMyServer ] - [ ::   DRM Info Not Exist  ] ");
			
			// 원본 파일을 DRM과 무관하게 전송
			for( int i = 0 ; i < nCnt ; i++ ){ 
				rc = addFileToTransportDRMFile((String)lEncSrcFiles.get(i), transport);
				if( rc != 0 ) {
					returnCode.setValue( rc );
					break;
				}
			}
			// Set after the send loop, so the caller always sees DRM_INFO_NOT_EXIST here, even
			// when one of the sends failed.
			returnCode.setValue(DRM_INFO_NOT_EXIST);
			return lEncFiles;
		} 
		else if( DRM_INFO_NOT_READ == rcDrmInfo.getValue() ) {
			
			if( logger.isDebugEnabled() ) logger.debug("[ TMgrDrmUtil ] - [ getFileFromMyServer ] - [  DRM Info : Read right not ] ");
			returnCode.setValue(DRM_INFO_NOT_READ);
			return lEncFiles;
		}
		return lEncFiles;
	}
	
	/**
	 * Appends one file to the transport. Returns 1010 when HDFile reports the file has no openable
	 * content and 1001 if an exception is thrown; otherwise it returns zero.
	 */
	private static int addFileToTransportDRMFile(String filePath, HNetTransport transport) {
		int rc = 0;
		File file = null;
		try {
			try {
				file = new File(filePath);
			} catch (Exception e) {
				logger.debug("[OpenFileFileImpl] addFileToTransport open file error :" + e.getMessage());
			}
			

			// 주어진 file 이 볼 수 있는(open 할 수 있는) 형태인지 먼저 확인
			if( !HDFile.existFileContent(file) ) {
				rc = 1010;
				logger.error("[OpenFileFileImpl]addFileToTransport file open error");
			}
			else {
				transport.add(new HNetFile(new HNetFileStoreToFile(file)));
			}
		} catch (Exception e) {
			rc = 1001;
			logger.error("[OpenFileFileImpl]addFileToTransport file open error : " + e.getMessage() );
		} finally {
			file = null;
		}
		if(logger.isDebugEnabled())
			logger.debug("[OpenFileFileImpl]addFileToTransport End : " + rc );
		return rc;
	}
	
	
	public static int nInsertDrmInfo(TManagerIF tm, ArrayList param, ReturnCode ReturnCode) {
		DrmDAOIF drm = DrmDAOFactory.getInstance();	
		int rc = 0;	
		rc = drm.nInsertDrmInfo(tm, param, ReturnCode);
		return rc;
	}
	
	public static String[] sArSelectDrmInfo(TManagerIF tm, ArrayList param, ReturnCode rc) {
		DrmDAOIF drm = DrmDAOFactory.getInstance();
		String[] sArDrmInfo = drm.sArSelectDrmInfo(tm, param, rc);
		return sArDrmInfo;
	}
	
	/**
	 * Encrypts each source file in order with madn.strMadn. The first five characters of its
	 * result are the status code, and the rest is a file name appended to the drm.encryptdir
	 * property. It returns the first failing code or ISUCCESS, which is also the result when the
	 * list is empty.
	 */
	private static String getEncyptFile(String szUserID, String[] szDrmFlag,
			ArrayList lEncSrcFiles,
			ArrayList lEncFiles) {
		
		int nCnt = lEncSrcFiles.size();
		int nPrint = 0;
		
		String szReturn = null;
		
		// 출력 플래그가 '0' 이면서 허용 출력횟수가 현재 출력횟수 + 1 보다 큰 경우만 출력횟수 지정
		String szPrintFlag = szDrmFlag[4].trim();
		// A print count is granted only when print flag 4 is "0" and the allowed count in flag 5
		// exceeds the used count in flag 6 plus one: allowed 5, used 3 gives 5 > 4, so nPrint is
		// 5; allowed 4, used 3 gives 0.
		if( "0".equals(szPrintFlag) &&
				Integer.parseInt(szDrmFlag[5].trim()) > Integer.parseInt(szDrmFlag[6].trim())+1 ) {
			nPrint = Integer.parseInt(szDrmFlag[5].trim()) ;
		}
		else {
			nPrint = 0;
		}
		
		
		// DRM 암호화 변수
		int nSelectOS = 1;
		int nDocLevel = 0;
		String szServerIp = System.getProperty("drm.ServerIP");
		
		String szOrgFileName = "";

		String szCompanyId = System.getProperty("drm.CompanyID");
		String szGroupId = System.getProperty("drm.GroupID");
		
		String szPositionId = "Researcher";
		String szFileId = "12345678 ";
		int nCanEdit = 0;
		
		int nCanSave = 0;
		int nBlockCopy =0;
		int nOpenCnt = -99;
		int nPrintCnt = 0;
		int Expired = -99;
		int nSaveLog = 1;
		int nOpenLog = 1;
		int nPrintLog = 1;
		int nVisiblePrint = 1;
		int nImageSafer = 1;
		
		nCanSave = Integer.parseInt(szDrmFlag[3].trim())==1?0:1;
		nBlockCopy = Integer.parseInt(szDrmFlag[1].trim())==1?0:1;
		nPrintCnt = Integer.parseInt(szDrmFlag[4].trim())==1?0:-99;
		
		Expired = -99;
		
		nImageSafer = Integer.parseInt(szDrmFlag[2].trim())==1?0:1;


		
		// MetaData 정보 정의
		String szDocTitle = "";
		String szUserName = "";
		String szUserIp = "";

		/*=============================================
		 * 리턴코드 정의
		 *==============================================*/
		String szResult = "00000";				/* 성공 */
		
		szReturn = madn.ISUCCESS;
		
		
		madn many = new madn();
		
   
	    String pstrUserId = new String(szUserID);
	    String pstrSourcePath = null;
	    String pstrVersionInfo = new String("2.0");
	    // Save and copy/paste permissions are the inverse of their DRM flags: a flag value of "0"
	    // passes 1 to strMadn, any other value passes 0.
	    int piSave = Integer.parseInt("0".equals(szDrmFlag[3].trim())?"1":"0"); // Save
	    int piBlockCopy =  Integer.parseInt("0".equals(szDrmFlag[1].trim())?"1":"0"); // Copypaste
	    int piPrint = nPrint; // Print
	    int piExportCount = 0; // ExportCount
	    int DocumentusePeriod = 999; // ExportPeriod
	    int piSaveLog = 0;
	    int piPrintLog = 0;
	    int piExpiredLog = 0;
	    int piTimeSyncLog = 0;
	    
	    String pstrDdsIp = System.getProperty("drm.serverIP");
        // Integer.parseInt throws NumberFormatException if the port properties are absent or
        // non-numeric, and the exception propagates out to getFiles, which reports 3000.
        int piDdsPort = Integer.parseInt(System.getProperty("drm.serverPort"));

		String pstrDdsZipIp = System.getProperty("drm.serverZipIP");
		int piDdsZipPort = Integer.parseInt(System.getProperty("drm.serverZipPort"));
	    String pstrContentsId = new String("1234");
	    String pstrFileIndexId = new String("1234"); 
	    String pstrTableId = new String("0") ;
	    int piType = 0; 
	    String pstrHostName = new String(" "); 
	    String pstrHostIp =  new String(" "); 
	    
	    String szMany = null;
	    String strRetCode = null;
	    
	    File fTemp = null;
	    
		// 암호화 파일 경로
		String szEncPath =  System.getProperty("drm.encryptdir");
	    /*=============================================
    	* 암호화 수행 부분.. 
		*==============================================*/
		for( int i = 0 ; i < nCnt ; i++ ){ 
			
			pstrSourcePath = (String) lEncSrcFiles.get(i);
			szMany = many.strMadn(pstrUserId, pstrSourcePath, pstrVersionInfo, 
					piSave, piBlockCopy, piPrint, piExportCount, DocumentusePeriod, 
					piSaveLog, piPrintLog, piExpiredLog, piTimeSyncLog, pstrDdsIp, 
					piDdsPort, pstrDdsZipIp, piDdsZipPort, pstrContentsId, pstrFileIndexId, 
					pstrTableId, piType, pstrHostName, pstrHostIp);
			strRetCode = new String(szMany.substring(0, 5));
			
			if( logger.isDebugEnabled() ) logger.debug("[ TMgrDrmUtil ] - [ getFileFromMyServer ] - [ strRetCode = " + strRetCode + " ] ");
			
			// 성공
			if( strRetCode.equals(madn.ISUCCESS) ){
				if( logger.isDebugEnabled() ) logger.debug("[ TMgrDrmUtil ] - [ getEncyptFile ] - [ szEncPath = " + szEncPath + " ] ");
				
				lEncFiles.add(szEncPath + szMany.substring(5, szMany.length()));
				szReturn = madn.ISUCCESS;
			}
			// 암호화 Error 
			else {
				if( logger.isDebugEnabled() ) logger.debug("[ TMgrDrmUtil ] - [ getFileFromMyServer ] - [ " + pstrSourcePath + " :  File is Encrypt Error ] ");
				szReturn = strRetCode;
				// Files after the failing one are not encrypted, and lEncFiles keeps only the
				// files that succeeded before it.
				break;
			}
		}
		return szReturn;
	}
	
	/**
	 * Returns the drm.SrcFilePath property, creating the directory on the first call only.
	 */
	private static String getEncryptPath() {
		// 1. from 이동 Path 정보 생성 
		String szFilePath = System.getProperty("drm.SrcFilePath");
		
		//1-1 해당 Path 가 존재하지 않는 경우 생성
		if ( !bExistDir ) {
			File fTemp = new File(szFilePath);
			if (!fTemp.exists()) {
				fTemp.mkdirs();
			} 
		}
		bExistDir = true;
		return szFilePath;
	}
	
	/**
	 * Query parameters are positional: the original file ID first, then the saving department ID
	 * as a string.
	 */
	private static String[] getDrmInfo(TManagerIF tm, String szOrgFileID, HS_ID hsSaveDeptID, ReturnCode rcDrmInfo) {
		// 2. DRM 정보 조회 
		
		/* sArSelectDrmInfo 파라미터용 ArrayList */
		ArrayList lParams = new ArrayList(2);

		lParams.add(szOrgFileID);			/* 원본 문서 FileID 추출부분 sArSelectDrmInfo 파라미터 용 */
		lParams.add(hsSaveDeptID.toString());					/* 저장하려고 하는 부서 ID	sArSelectDrmInfo 파라미터 용 */
		
		return sArSelectDrmInfo(tm, lParams, rcDrmInfo);
	}
	
	
	public static String szGetExt(TManagerIF tm,  String param) {
		DrmDAOIF drm = DrmDAOFactory.getInstance();	
		String szExt = null;
		szExt = drm.szGetExt(tm, param);
		return szExt;
	}
	
	public static int nDeleteDrmInfo(TManagerIF tm, ArrayList param) {
		DrmDAOIF drm = DrmDAOFactory.getInstance();	
		int rc = drm.nDeleteDrmInfo(tm, param);
		return rc;
	}
	
	/**
	 * The deadline is a count of seconds parsed as an int and compared with the current epoch
	 * seconds; a deadline equal to now still counts as valid, and non-numeric text throws
	 * NumberFormatException.
	 */
	public static boolean doEncrypt(String szDate) {
		
		// 기한(초 단위)이 현재 시각 이후인 경우 실행
		if( Integer.parseInt(szDate.trim()) >= 
			System.currentTimeMillis()/1000 ) {
			return true;
		} else {
			return false;
		}
	}
}
