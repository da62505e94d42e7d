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
import com.hs.gw.cabinet.bizunit.ctrl.BizUnitCtrl;
import com.hs.gw.cabinet.bizunit.info.BizUnitInfo;
import com.hs.gw.cabinet.bizunit.info.BizUnitLoadMetaInfo;
import com.hs.gw.cabinet.bizunit.info.BizUnitMngInfo;
import com.hs.gw.cabinet.bizunit.info.BizUnitUserInfo;
import com.hs.gw.cabinet.fldr.ctrl.ApprFldrCtrl;
import com.hs.gw.cabinet.report.ctrl.ReportCtrl;
import com.hs.gw.cabinet.report.info.BizUnitApplInfo2;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.client.BizUnitMsgStub;
import com.hs.gw.linkage.info.ErrorInfo;
import com.hs.gw.multiserver.bizproc.MoveOrgLoaderUtil;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * 업무단위 (BizUnitInfo) 서비스: commands 7162 ~ 7176, 7178 ~ 7180, thin wrappers over BizUnitCtrl.
 */
public class BizUnitMsgImpl extends ProxyBase {
	static Logger logger = Logger.getLogger(BizUnitMsgImpl.class);

	/**
	 * A non-zero rc is logged. returnCode is always set, so callers see every failure code.
	 */
	private static void result(String szMethod, int rc, ReturnCode returnCode) {
		if (rc != 0)
			logger.error("[BizUnitMsgImpl." + szMethod + "()] - Failure : rc(" + rc + ")");
		returnCode.setValue(rc);
	}

	public void getBizUnitInfo(StringBuffer sbBizUnitCode, HS_ID hsProcDeptID, ReturnCode returnCode, BizUnitInfo info) {
		result("getBizUnitInfo", new BizUnitCtrl().getBizUnitInfo(sbBizUnitCode.toString(), hsProcDeptID, info), returnCode);
	}

	public void getBizUnitUserInfo(StringBuffer sbBizUnitCode, HS_ID hsProcDeptID, ReturnCode returnCode, BizUnitUserInfo info) {
		result("getBizUnitUserInfo", new BizUnitCtrl().getBizUnitUserInfo(sbBizUnitCode.toString(), hsProcDeptID, info), returnCode);
	}

	/** 업무단위 관리 */
	public void manageBizUnitInfo(BizUnitMngInfo mngInfo, BizUnitInfo info, ReturnCode returnCode) {
		result("manageBizUnitInfo", new BizUnitCtrl().manageBizUnit(mngInfo, info), returnCode);
	}

	/** 사용자 정보 없이 업무단위를 관리 (ObjectHolder 의 BizUnitInfo) */
	public void mngTmpBizUnit(BizUnitMngInfo mngInfo, ObjectHolder objBizUnitInfo, ReturnCode returnCode) {
		// objBizUnitInfo must hold a BizUnitInfo; anything else throws ClassCastException.
		result("mngTmpBizUnit", new BizUnitCtrl().manageBizUnit(mngInfo, (BizUnitInfo) objBizUnitInfo.getValue()), returnCode);
	}

	public void getFileListToLoad(HS_ID hsProcDeptID, ReturnCode returnCode, ObjectHolder objFileNameList) {
		ArrayList lstFilename = new ArrayList();
		result("getFileListToLoad", new BizUnitCtrl().getFileListToLoad(hsProcDeptID, lstFilename), returnCode);
		// The list is set even on failure and holds whatever getFileListToLoad had filled in.
		objFileNameList.setValue(lstFilename);
	}

	/** 모든 업무단위 목록 */
	public void getFullBizUnitInfo(ObjectHolder objBizUnitList, ReturnCode returnCode) {
		ArrayList lst = new ArrayList();
		result("getFullBizUnitInfo", new BizUnitCtrl().getFullBizUnitInfo(lst), returnCode);
		objBizUnitList.setValue(lst);
	}

	public void loadBizUnit(HS_ID hsProcDeptID, StringBuffer sbFilename, ReturnCode returnCode) {
		result("loadBizUnit", new BizUnitCtrl().loadBizUnit(hsProcDeptID, sbFilename.toString()), returnCode);
	}

	/** 새 부서에 GLOBAL 업무단위 목록(ObjectHolder 의 BizUnitInfo 목록)을 등록 */
	public void autoLoadGlobalBizUnit(HS_ID hsDeptID, StringBuffer sbDeptName, ObjectHolder objBizUnitList, ReturnCode returnCode) {
		result("autoLoadGlobalBizUnit",
				new BizUnitCtrl().autoLoadGlobalBizUnit(hsDeptID, sbDeptName.toString(), (List) objBizUnitList.getValue()), returnCode);
	}

	/** 업무단위 개정 요청서를 만들고 그 파일 경로를 돌려준다 (실패하면 ErrorInfo 에 코드) */
	public void requestRevisionOfBizUnit(ObjectHolder objBizUnitAppl, ReturnCode returnCode, ErrorInfo error, ObjectHolder objFilePath) {
		StringHolder szPath = new StringHolder();
		// error and returnCode carry the same rc.
		int rc = new ReportCtrl().reportBizUnitApplication((BizUnitApplInfo2) objBizUnitAppl.getValue(), szPath);
		error.setErrorCode(rc);
		result("requestRevisionOfBizUnit", rc, returnCode);
		// The path is set even on failure, when it may be the StringHolder's initial value.
		objFilePath.setValue(szPath.getValue());
	}

	/** 업무단위명을 바꾼 개정 요청서를 만들고 그 파일 경로를 돌려준다 */
	public void requestOffRevisionOfBizUnit(ObjectHolder objBizUnitAppl, String szBizUnitName, ReturnCode returnCode, ObjectHolder objFilePath) {
		BizUnitApplInfo2 ai = (BizUnitApplInfo2) objBizUnitAppl.getValue();
		// A null name keeps the one in the request. Otherwise the request object in the holder is
		// changed in place.
		if (null != szBizUnitName)
			ai.szBizUnitName = szBizUnitName;
		StringHolder szPath = new StringHolder();
		result("requestOffRevisionOfBizUnit", new ReportCtrl().reportBizUnitApplication(ai, szPath), returnCode);
		objFilePath.setValue(szPath.getValue());
	}

	/** 업무단위 캐비닛에 없는 업무단위 목록 */
	public void filterBizUnitListOfToBeBUCabinet(HS_ID hsDeptID, ReturnCode returnCode, ObjectHolder objBizUnitList) {
		ArrayList lst = new ArrayList();
		result("filterBizUnitListOfToBeBUCabinet", new BizUnitCtrl().filterBizUnitOfNotBUCabinet(hsDeptID, lst), returnCode);
		objBizUnitList.setValue(lst);
	}

	/** 사용자의 업무단위 목록 (BizUnitUserInfo) */
	public void BizUnitListOfUser(HS_ID hsUserID, HS_ID hsProcDeptID, ReturnCode returnCode, ObjectHolder objBizUnitList) {
		ArrayList lst = new ArrayList();
		result("BizUnitListOfUser", new BizUnitCtrl().getBizUnitListOfUser(hsUserID, hsProcDeptID, lst), returnCode);
		objBizUnitList.setValue(lst);
	}

	/** 원 서버에서 보낸 파일 1개를 받아 로딩 디렉토리에 두고 로딩한다. */
	public void loadBizUnitToMultiSvr(HS_ID hsProcDeptID, StringBuffer sbFilename, HNetFileArrayList aBizUnitFiles, ReturnCode returnCode) {
		// A failed receive skips the load and returns the receive rc.
		int rc = receiveFile(sbFilename, aBizUnitFiles);
		if (rc == 0)
			rc = new BizUnitCtrl().loadBizUnit(hsProcDeptID, sbFilename.toString());
		result("loadBizUnitToMultiSvr", rc, returnCode);
	}

	/** Reads the file count and the one file from the request stream into the load directory. */
	private int receiveFile(StringBuffer sbFilename, HNetFileArrayList aFiles) {
		// A null load path returns 3000 before anything is read from the stream.
		String szPath = BizUnitUtil.getFilePathToLoad(sbFilename.toString());
		if (null == szPath)
			return 3000;
		BizUnitUtil.makeAvoidOverlapping(szPath);
		InputStream is = getTransport().getInputStream();
		// The file count comes first on the request stream and the file body follows, so the count
		// must be read before the file. Exactly one file is accepted.
		if (aFiles.unmarshalItemCount(is) != 1) {
			logger.error("[BizUnitMsgImpl.receiveFile()] Not 1 file moved from Src Svr");
			return 3000;
		}
		HNetFile hnetFile = new HNetFile();
		hnetFile.setInputStream(is);
		return MoveOrgLoaderUtil.receiveFile(hnetFile, szPath);
	}

	/** 업무단위의 심사결재폴더 관리 (INSERT / MODIFY / DEL) */
	public void manageExamApprfldrOfBizunit(ObjectHolder objExamApprFldrList, StringBuffer sbManageType, ReturnCode returnCode) {
		result("manageExamApprfldrOfBizunit",
				new ApprFldrCtrl().manageExamApprFldr((ArrayList) objExamApprFldrList.getValue(), sbManageType.toString()), returnCode);
	}

	public void loadBizUnitBatch(ObjectHolder ohLoadMetaInfo, ReturnCode returnCode) {
		result("loadBizUnitBatch", new BizUnitCtrl().loadBizUnit((BizUnitLoadMetaInfo) ohLoadMetaInfo.getValue()), returnCode);
	}

	/** GLOBAL 업무단위 목록 파일을 만들고 그 파일명을 돌려준다 */
	public void exportGlobalBizUnitList(ObjectHolder objFilename, ReturnCode returnCode) {
		StringBuffer sbFilename = new StringBuffer();
		result("exportGlobalBizUnitList", new BizUnitCtrl().exportGlobalBizUnitList(sbFilename), returnCode);
		objFilename.setValue(sbFilename.toString());
	}

	/** GLOBAL 업무단위 목록 파일을 적용하고 백업 파일을 다른 서버들에 보낸다 */
	public void applyBizUnitList(ObjectHolder ohLoadMetaInfo, ReturnCode returnCode) {
		// 1001 is returned when no file is found for the meta info.
		int rc = 1001;
		File file = BizUnitUtil.getLoadBizUnitFile((BizUnitLoadMetaInfo) ohLoadMetaInfo.getValue());
		if (null != file) {
			// The backup path is taken before the list is applied. It is sent only when rc is 0
			// and the backup is a regular file.
			String szBkFile = BizUnitUtil.getBackupFilepath(file);
			rc = new BizUnitCtrl().applyBizUnitList(file);
			File fileBK = new File(szBkFile);
			if (rc == 0 && fileBK.isFile()) {
				BizUnitMsgStub stub = new BizUnitMsgStub();
				// The broadcast gets no reply, so failures on the other servers never change this
				// rc.
				stub.setConnectionSource(ConnectionSourceRepository.getBroadcastConnectionSource(false));
				HNetFileArrayList lstHNetFile = new HNetFileArrayList();
				lstHNetFile.add(new HNetFile(new HNetFileStoreToFile(fileBK)));
				stub.broadcastToapplyBizUnitList(new StringBuffer(fileBK.getName()), lstHNetFile);
			}
		}
		result("applyBizUnitList", rc, returnCode);
	}

	/** 다른 서버에서 보낸 GLOBAL 업무단위 목록 파일을 받아 적용한다 (응답 없음) */
	public void broadcastToapplyBizUnitList(StringBuffer sbFilename, HNetFileArrayList aHNetBizUnitFile) {
		// There is no returnCode here; a failure is only logged.
		int rc = receiveFile(sbFilename, aHNetBizUnitFile);
		if (rc == 0)
			rc = new BizUnitCtrl().applyBizUnitList(BizUnitUtil.getLoadBizUnitFile(BizUnitUtil.getFilePathToLoad(sbFilename.toString())));
		if (rc != 0)
			logger.error("[BizUnitMsgImpl.broadcastToapplyBizUnitList()] - Failure : rc(" + rc + ")");
	}
}
