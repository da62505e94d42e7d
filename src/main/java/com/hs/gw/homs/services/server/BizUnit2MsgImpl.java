/*
 * Server-side handlers for business-unit requests. Each method builds a fresh BizUnit2Ctrl (or
 * ReportCtrl), delegates to it, logs a non-zero result and hands the code back through the
 * ReturnCode holder, with list or path results placed in an ObjectHolder. Loading and applying can
 * span servers. The receiving methods read exactly one file from the current transport's input
 * stream into a local load path before acting on it, and applyBizUnitList broadcasts its backup
 * file so that other servers run broadcastToapplyBizUnitList.
 */
package com.hs.gw.homs.services.server;

import com.hs.frmwk.hnet.HNetFile;
import com.hs.frmwk.hnet.HNetFileArrayList;
import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.hnet.store.HNetFileStoreToFile;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.hrmi.ConnectionSourceRepository;
import com.hs.frmwk.hrmi.ProxyBase;
import com.hs.gw.cabinet.bizunit.bizproc.BizUnitUtil;
import com.hs.gw.cabinet.bizunit.ctrl.BizUnit2Ctrl;
import com.hs.gw.cabinet.bizunit.info.BizUnitInfo2;
import com.hs.gw.cabinet.bizunit.info.BizUnitLoadMetaInfo;
import com.hs.gw.cabinet.bizunit.info.BizUnitMngInfo;
import com.hs.gw.cabinet.report.ctrl.ReportCtrl;
import com.hs.gw.cabinet.report.info.BizUnitApplInfo2;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.BizUnit2MsgIF;
import com.hs.gw.homs.services.client.BizUnit2MsgStub;
import com.hs.gw.multiserver.bizproc.MoveOrgLoaderUtil;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;

import org.apache.log4j.Logger;

public class BizUnit2MsgImpl extends ProxyBase implements BizUnit2MsgIF{
	static Logger logger = Logger.getLogger(BizUnit2MsgImpl.class);

	/**
	 *
	 * @param sbBizUnitCode
	 * @param hsProcDeptID
	 * @param returnCode 결과값
	 * @param info
	 */
	public void getBizUnitInfo2(
				StringBuffer sbBizUnitCode,
				HS_ID hsProcDeptID,
				ReturnCode returnCode,
				BizUnitInfo2 info) {
		// 3000 is only a starting value; the controller's result always replaces it before
		// returnCode is set.
		int rc = 3000;
		BizUnit2Ctrl controller = new BizUnit2Ctrl();

		rc = controller.getBizUnitInfo2(sbBizUnitCode.toString(), hsProcDeptID, info);
		if (rc != 0) {
			logger.error("[BizUnit2MsgImpl.getBizUnitInfo2()] - Failure : rc(" +rc + ")");
		}
		returnCode.setValue(rc);
	}

	/**
	 * 업무단위 관리
	 */
	public void manageBizUnitInfo2(
				BizUnitMngInfo mngInfo,
				BizUnitInfo2 bizunitInfo2,
				String szBindNm,
				String szUserID,
				String szUserName,
				ReturnCode returnCode) {
		int rc = 3000;
		BizUnit2Ctrl controller = new BizUnit2Ctrl();

		rc = controller.manageBizUnit(mngInfo, bizunitInfo2, szBindNm, szUserID, szUserName);
		if (rc != 0) {
			logger.error("[BizUnit2MsgImpl.getBizUnitInfo2()] - Failure : rc(" + rc + ")");
		}
		returnCode.setValue(rc);
	}

	/**
	 * 사용자 정보 없이 업무단위를 관리
	 * 
	 * @param mnginfo
	 * @param objBizUnitInfo2
	 * @param returnCode
	 */
	public void mngTmpBizUnit(BizUnitMngInfo mnginfo, ObjectHolder objBizUnitInfo2, ReturnCode returnCode){
		int rc = 3000;
		BizUnit2Ctrl controller = new BizUnit2Ctrl();

		// The empty bind name, user ID and user name are what separate this from
		// manageBizUnitInfo2. The holder's value must be a BizUnitInfo2, or the cast throws
		// ClassCastException.
		rc = controller.manageBizUnit(mnginfo, 
				(BizUnitInfo2)objBizUnitInfo2.getValue(), "", "", "");
		
		if (rc != 0) {
			logger.error("[BizUnit2MsgImpl.mngTmpBizUnit()] - Failure : rc("
					+ rc + ")");
		}
		returnCode.setValue(rc);
	}

	public void getFileListToLoad(
				HS_ID hsProcDeptID,
				ReturnCode returnCode,
				ObjectHolder objFileNameList) {
		int rc = 3000;
		BizUnit2Ctrl controller = new BizUnit2Ctrl();
		// The controller fills this list, and it is placed in objFileNameList even when rc is
		// non-zero, so callers should check returnCode before using its contents.
		ArrayList lstFilename = new ArrayList();

		rc = controller.getFileListToLoad(hsProcDeptID, lstFilename);
		if (rc != 0) {
			logger.error("[BizUnit2MsgImpl.getFileListToLoad()] - Failure : rc(" + rc + ")");
		}
		returnCode.setValue(rc);
		objFileNameList.setValue(lstFilename);
	}

	public void loadBizUnit(
				HS_ID hsProcDeptID,
				StringBuffer sbFilename,
				ReturnCode returnCode) {

		int rc = 3000;
		logger.info("[BizUnit2Impl.loadBizUnit()] START");
		BizUnit2Ctrl controller = new BizUnit2Ctrl();

		rc = controller.loadBizUnit(hsProcDeptID, sbFilename.toString());
		if (rc != 0) {
			logger.error("[BizUnit2MsgImpl.loadBizUnit()] - Failure : rc(" + rc + ")");
		}

		returnCode.setValue(rc);
	}

	/**
	 * Receiving side of a multi-server load. The file arrives on the transport's input stream, and
	 * aBizUnitFiles is used only to read the item count. The method resolves the load path from
	 * the file name, prepares it, receives exactly one file there, then runs loadBizUnit locally.
	 */
	public void loadBizUnitToMultiSvr(
			HS_ID hsProcDeptID,
			StringBuffer sbFilename,
			HNetFileArrayList aBizUnitFiles,
			ReturnCode returnCode) {

		int rc = 3000;
		HNetTransport trans = getTransport();
		InputStream is = trans.getInputStream();
		
		String szPathToLoad = BizUnitUtil.getFilePathToLoad(sbFilename.toString());

		// When no load path can be derived, every step is skipped and the caller gets the initial
		// 3000.
		if( null != szPathToLoad){
			BizUnitUtil.makeAvoidOverlapping(szPathToLoad);

			// The count must be read before the file body because both come from the same stream
			// in that order.
			int nFileCnt = aBizUnitFiles.unmarshalItemCount(is); 
			if(nFileCnt == 1){
				HNetFile hnetFile = new HNetFile();
				hnetFile.setInputStream(is);
				
				rc = MoveOrgLoaderUtil.receiveFile(hnetFile, szPathToLoad);
				if( rc == 0 ){
					loadBizUnit(
						hsProcDeptID,
						sbFilename,
						returnCode);
					
					// loadBizUnit writes its result into returnCode, so it is read back here;
					// otherwise the final setValue would replace it with the receive result.
					rc = returnCode.getValue();
				}
			}else{
				logger.error("[BizUnit2MsgImpl.loadBizUnitToMultiSvr()] More than 1 files moved from Src Svr");
				// Any count other than one, including zero, is reported as 3000.
				rc = 3000;
			}
		}

		returnCode.setValue(rc);
	}

	public void loadBizUnitBatch(
			ObjectHolder	ohLoadMetaInfo, 
			ReturnCode 		returnCode) {
		
		int rc = 0;
		BizUnit2Ctrl controller = new BizUnit2Ctrl();

		rc = controller.loadBizUnit(
					(BizUnitLoadMetaInfo)ohLoadMetaInfo.getValue());
		
		if (rc != 0) {
			logger.error("[BizUnit2MsgImpl.loadBizUnit()] - Failure : rc(" + rc + ")");
		}

		returnCode.setValue(rc);
	} 
	
	/**
	 * 업무단위 개정 요청서를 만들고 그 파일 경로를 돌려준다
	 * 
	 * @param objBizUnitApp
	 * @param returnCode
	 * @param objFilePath
	 */
	public void requestRevisionOfBizUnit(
			ObjectHolder objBizUnitApp,
			ReturnCode returnCode,
			ObjectHolder objFilePath){
		int 			rc 			= 0;
		ReportCtrl 		reportCtrl 	= new ReportCtrl();
		StringHolder 	szPath 		= new StringHolder();
		
		// reportBizUnitApplication writes the generated request file path into szPath, which is
		// copied to objFilePath whatever rc is.
		rc = reportCtrl.reportBizUnitApplication(
				(BizUnitApplInfo2)objBizUnitApp.getValue(),
				szPath);
		
		if (rc != 0) {
			logger.error("[BizUnit2MsgImpl.requestRevisionOfBizUnit()] - Failure : rc(" + rc + ")");
		}
		
		returnCode.setValue(rc);
		objFilePath.setValue(szPath.getValue());
	}
	/**
	 * 업무단위 캐비닛에 없는 업무단위 목록을 돌려준다
	 * 
	 * @param hsDeptID
	 * @param returnCode
	 * @param objBizUnitList
	 */
	public void filterBizUnitListOfToBeBUCabinet(
			HS_ID		hsDeptID, 
			ReturnCode 	returnCode,
			ObjectHolder objBizUnitList){
		int 	rc 	= 	0;

		BizUnit2Ctrl controller = new BizUnit2Ctrl();

		ArrayList lstBizUnitInfo2 = new ArrayList();

		// Only business units not yet in the cabinet end up in the list, which is returned even on
		// failure.
		rc = controller.filterBizUnitOfNotBUCabinet(hsDeptID, lstBizUnitInfo2);
		if(rc != 0){
			logger.error("[BizUnit2MsgImpl.filterBizUnitListOfToBeBUCabinet()] - Failure : rc ("+rc+")");
		}
		returnCode.setValue(rc);
		objBizUnitList.setValue(lstBizUnitInfo2);
	}

	public void applyBizUnitList(
			ObjectHolder ohLoadMetaInfo,
			ReturnCode returnCode){

		int rc = 0;
		
		BizUnitLoadMetaInfo	mi 		= (BizUnitLoadMetaInfo)ohLoadMetaInfo.getValue();
		File 				file 	= BizUnitUtil.getLoadBizUnitFile(mi);
		// The backup path names the file that is sent to other servers after a successful apply.
		String 				szBkFile = BizUnitUtil.getBackupFilepath(file);
		
		if(null != file){
			BizUnit2Ctrl ctrl = new BizUnit2Ctrl();
			
			rc = ctrl.applyBizUnitList(file);
			
			if(rc == 0){
				// apply 된 업무단위를 다른 서버에도 적용
				File fileBK = new File(szBkFile);	// 백업 파일 경로로 초기화
				
				// Broadcasting happens only when the local apply returned 0 and the backup exists
				// as a regular file. rc still reflects only the local apply, so a failed broadcast
				// does not change what the caller sees.
				if(null != fileBK && fileBK.isFile() && fileBK.exists()){
					BizUnit2MsgStub stub = new BizUnit2MsgStub();
					// The stub sends the call over the broadcast connection source, and receiving
					// servers handle it in broadcastToapplyBizUnitList.
					stub.setConnectionSource(
							ConnectionSourceRepository.getBroadcastConnectionSource(false));
	
					HNetFileArrayList lstHNetFile = new HNetFileArrayList();
					lstHNetFile.add(new HNetFile(new HNetFileStoreToFile(fileBK)));
					
					stub.broadcastToapplyBizUnitList(
							new StringBuffer(fileBK.getName()),
							lstHNetFile);
				}
			}
		}else{
			// 1001 means no business-unit file could be resolved from the load meta info.
			rc = 1001;
		}
		returnCode.setValue(rc);
	}

	/**
	 * Handler for the broadcast sent by applyBizUnitList. It receives the single backup file into
	 * the load path derived from sbFilename, resolves it and applies it. There is no ReturnCode
	 * parameter, so a failure at any step stays on this server.
	 */
	public void broadcastToapplyBizUnitList(
			StringBuffer sbFilename,
			HNetFileArrayList aHNetBizUnitFile){
		
		int 	rc 	= 0;
		HNetTransport trans = getTransport();
		
		InputStream is = trans.getInputStream();
		String filepath = BizUnitUtil.getFilePathToLoad(sbFilename.toString());
		if(null != filepath){

			int filecnt = aHNetBizUnitFile.unmarshalItemCount(is);
			if(filecnt == 1){
			
				HNetFile aBizunitFile = new HNetFile();
				aBizunitFile.setInputStream(is);
				rc = MoveOrgLoaderUtil.receiveFile(aBizunitFile, filepath);
			
				if(rc == 0){
					File file = BizUnitUtil.getLoadBizUnitFile(filepath);
					if(null != file){
						BizUnit2Ctrl ctrl = new BizUnit2Ctrl();
						rc = ctrl.applyBizUnitList(file);
						if(rc != 0){
						}
					}
				}
			}else{
				// 1개의 파일이 전송 되야 하는데 그렇지 않으면 문제 발생
				logger.error("[BizUnit2MsgImpl.broadcastToapplyBizUnitList()] More than 1 files moved from Src Svr");
			}
		}
	}
}
