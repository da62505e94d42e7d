package com.hs.gw.homs.services.server;

import com.hs.frmwk.hnet.HNetException;
import com.hs.frmwk.hnet.HNetFile;
import com.hs.frmwk.hnet.HNetFileArrayList;
import com.hs.frmwk.hnet.HNetMarshalArrayList;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.hnet.store.HNetFileStoreToFile;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.hrmi.ConnectionSourceRepository;
import com.hs.frmwk.hrmi.ProxyBase;
import com.hs.frmwk.hrmi.StubBase;
import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.common.log.EL;
import com.hs.gw.service.fldr.consts.FldrConst;
import com.hs.gw.service.idmgr.FName;
import com.hs.gw.service.tmanager.TManagerFactory;
import com.hs.gw.service.tmanager.TManagerIF;
import com.hs.gw.xqueue.ExchangeInfo;
import com.hs.gw.xqueue.dao.ExchangeDAOIF;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * 문서유통(교환) 문서의 등록(4820), 조회(4822), 상태 통보(4823), 다른 서버로의 통보 기록(6502).
 * 파일 이름 목록(StringHolder)과 파일들은 등록된 값 다음에 전송 스트림으로 온다.
 * 문서의 파일은 FName.getExchangeDir(교환ID) 에, 통보 파일은 그 아래 통보순번 폴더에 둔다.
 */
public class ExchangeMsgImpl extends ProxyBase {

	static Logger logger = Logger.getLogger(ExchangeMsgImpl.class);

	/**
	 * 교환 문서를 등록한다: 파일을 교환 폴더에 받고, 문서와 파일 목록을 기록하고, 문서유통 폴더(hsFldrID)에 넣는다.
	 */
	public void OnRegisterExchangeDoc(ExchangeInfo info, HNetMarshalArrayList aFileNames, HNetFileArrayList aFiles,
			ReturnCode returnCode) {
		int rc = 0;
		try {
			List names = receiveFiles(new File(FName.getExchangeDir(info.hsExchangeID)), aFileNames, aFiles);
			info.ulServerID = ConnectionSourceRepository.getLocalServerId();

			TManagerIF tm = TManagerFactory.getInstance();
			rc = DAOFactory.getDAOFactory().getExchangeDAO().insertAddToTM(tm, info, names);
			if (0 == rc && !info.hsFldrID.isNullID())
				rc = DAOFactory.getDAOFactory().getFldrMbrDAO().insert(tm, FldrConst.FD_APPLID_EXCHANGE,
						FldrConst.FD_APPLTP_APPROVAL, info.hsFldrID, info.hsExchangeID, new HDDate());
			if (0 == rc)
				rc = tm.exeTransaction();
		} catch (HNetException e) {
			rc = e.getFaultCode();
		}
		if (0 != rc)
			EL.DisplayErrorCode(rc, "register failed. id:" + info.hsExchangeID, "[ExchangeMsgImpl.OnRegisterExchangeDoc]");
		returnCode.setValue(rc);
	}

	/**
	 * 등록된 교환 문서의 파일 이름 목록과 파일들을 돌려준다. 문서 유형이 다르면 3202.
	 */
	public void OnGetExchangeDoc(HS_ID hsSsyscdID, HS_ID hsExchangeID, short uwDocTpNo, ReturnCode returnCode,
			HNetMarshalArrayList aFileNames, HNetFileArrayList aFiles) {
		ExchangeInfo info = new ExchangeInfo();
		info.hsSsyscdID.set(hsSsyscdID);
		info.hsExchangeID.set(hsExchangeID);
		List names = new ArrayList();
		int rc = DAOFactory.getDAOFactory().getExchangeDAO().getExchangeInfo(TManagerFactory.getInstance(), info, names);
		if (0 == rc && info.uwDocTpNo != uwDocTpNo)
			rc = 3202;
		if (0 == rc) {
			File dir = new File(FName.getExchangeDir(hsExchangeID));
			for (int i = 0; i < names.size(); i++) {
				aFileNames.add(new StringHolder((String) names.get(i)));
				aFiles.add(new HNetFile(new HNetFileStoreToFile(new File(dir, (String) names.get(i)))));
			}
		}
		returnCode.setValue(rc);
	}

	/**
	 * 교환 문서의 새 상태(processn)와 통보순번(sqno)을 기록하고 통보 파일을 받는다.
	 * 문서가 다른 서버에 있으면 그 서버에 통보를 보낸다(6502).
	 */
	public void OnNotifyExchange(int processn, HS_ID hsSsyscdID, HS_ID hsExchangeID, int sqno,
			HNetMarshalArrayList aFileNames, HNetFileArrayList aFiles, ReturnCode returnCode) {
		int rc = 0;
		try {
			File dir = getNoticeDir(hsExchangeID, sqno);
			List names = receiveFiles(dir, aFileNames, aFiles);

			ExchangeInfo info = new ExchangeInfo();
			info.hsSsyscdID.set(hsSsyscdID);
			info.hsExchangeID.set(hsExchangeID);
			TManagerIF tm = TManagerFactory.getInstance();
			ExchangeDAOIF dao = DAOFactory.getDAOFactory().getExchangeDAO();
			rc = dao.getExchangeInfo(tm, info, new ArrayList());
			if (0 == rc)
				rc = dao.updateAddToTM(tm, hsExchangeID, processn, sqno);
			if (0 == rc)
				rc = tm.exeTransaction();
			if (0 == rc && info.ulServerID != ConnectionSourceRepository.getLocalServerId()) {
				info.ulStatus = processn;
				info.ulSqNo = sqno;
				rc = new NoticeSender().send(info, dir, names);
			}
		} catch (HNetException e) {
			rc = e.getFaultCode();
		}
		if (0 != rc)
			EL.DisplayErrorCode(rc, "notify failed. id:" + hsExchangeID, "[ExchangeMsgImpl.OnNotifyExchange]");
		returnCode.setValue(rc);
	}

	/**
	 * 다른 서버가 보낸 통보(상태, 순번, 통보 파일)를 이 서버의 교환 폴더에 기록한다.
	 */
	public void writeExchangeNofityToOtherServer(ExchangeInfo info, HNetMarshalArrayList aFileNames,
			HNetFileArrayList aFiles, ReturnCode returnCode) {
		int rc = 0;
		try {
			receiveFiles(getNoticeDir(info.hsExchangeID, info.ulSqNo), aFileNames, aFiles);
		} catch (HNetException e) {
			rc = e.getFaultCode();
			EL.DisplayErrorCode(rc, "write notice failed. id:" + info.hsExchangeID, "[ExchangeMsgImpl.writeExchangeNofityToOtherServer]");
		}
		returnCode.setValue(rc);
	}

	static File getNoticeDir(HS_ID hsExchangeID, int sqno) {
		return new File(FName.getExchangeDir(hsExchangeID), String.valueOf(sqno));
	}

	/**
	 * 스트림에서 파일 이름 목록과 파일들을 읽어 dir 에 같은 이름(경로는 뺀)으로 쓰고, 그 이름들을 돌려준다.
	 */
	List receiveFiles(File dir, HNetMarshalArrayList aFileNames, HNetFileArrayList aFiles) {
		InputStream in = getTransport().getInputStream();
		int count = aFileNames.unmarshalItemCount(in);
		for (int i = 0; i < count; i++)
			aFileNames.add(new StringHolder());
		aFileNames.unmarshal(in);

		dir.mkdirs();
		List names = new ArrayList();
		count = aFiles.unmarshalItemCount(in);
		for (int i = 0; i < count; i++) {
			String name = new File(((StringHolder) aFileNames.get(i)).getValue()).getName();
			names.add(name);
			aFiles.add(new HNetFile(new HNetFileStoreToFile(new File(dir, name))));
		}
		aFiles.unmarshal(in);
		return names;
	}

	/** 문서가 있는 서버로 통보를 보낸다(6502). */
	static class NoticeSender extends StubBase {
		int send(ExchangeInfo info, File dir, List names) {
			ReturnCode rc = new ReturnCode(3000);
			HNetMarshalArrayList aFileNames = new HNetMarshalArrayList();
			HNetFileArrayList aFiles = new HNetFileArrayList();
			for (int i = 0; i < names.size(); i++) {
				aFileNames.add(new StringHolder((String) names.get(i)));
				aFiles.add(new HNetFile(new HNetFileStoreToFile(new File(dir, (String) names.get(i)))));
			}
			setConnectionSource(ConnectionSourceRepository.getConnectionSource(info.ulServerID, true));
			try {
				HNetTransport trans = createTransport();
				trans.setCommandId(6502);
				trans.add(info);
				trans.add(aFileNames);
				trans.add(aFiles);
				trans.sendAll(true);
				trans.add(rc);
				trans.receiveAll();
			} catch (Exception e) {
				handleException(e);
			} finally {
				releaseTransport();
			}
			return rc.getValue();
		}
	}
}
