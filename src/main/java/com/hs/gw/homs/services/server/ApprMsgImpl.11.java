package com.hs.gw.homs.services.server;
import com.hs.frmwk.hnet.HNetFile;
import com.hs.frmwk.hnet.HNetMarshalArrayList;
import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.hrmi.ConnectionSourceRepository;
import com.hs.gw.appr.bizproc.ActionLogApprovalUtil;
import com.hs.gw.appr.consts.ApprConst;
import com.hs.gw.appr.ctrl.RunScript;
import com.hs.gw.appr.dao.ApprFindDAOIF;
import com.hs.gw.common.CommonConst;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.common.log.EL;
import com.hs.gw.homs.services.ApprMsgIF;
import com.hs.gw.homs.services.client.ApprMsgStub;
import com.hs.gw.multiserver.consts.MultiServerApprConst;
import com.hs.gw.send.AssignReadyDoc;
import com.hs.gw.send.bizproc.SendUtil;
import com.hs.gw.send.ctrl.SendCtrlUtil;
import com.hs.gw.send.info.SendInfo;
import com.hs.gw.send.info.SenderInfo;
import com.hs.gw.service.idmgr.FName;
import com.hs.gw.service.notify.ctrl.Notify;
import com.hs.gw.service.tmanager.TManagerFactory;
import com.hs.gw.service.tmanager.TManagerIF;
import com.hs.gw.service.tmanager.TMgrUtil;
import com.hs.gw.service.tmanager.info.TMgrFileInfo;
import java.io.InputStream;

public class ApprMsgImpl extends AbsProxyBase
                         implements ApprMsgIF, CommonConst, ApprConst, MultiServerApprConst
{
	/**
	 * 수신대기함 공람 발송인 경우 분류번호를 발급하고 편철함에 등록한다.
	 * @return 오류 코드
	 */

	private int updateClassificationNoAndInsertCabinet( TManagerIF tm, short uwSendType, SendInfo sendInfo,
		HS_ID hsApprID, HS_ID hsReadyDeptID, HS_ID hsSendID )
	{
		int			rc = 0;

		if ( SendUtil.isBroadOnRecvWaitFolder(uwSendType) ) {
			if ( sendInfo != null ) {
				if ( sendInfo.isRegNoValid() && ( sendInfo.isDocTypeSendBroadForeignReady() || sendInfo.isDocTypeSendBroadReady() ) ) {
					rc = SendCtrlUtil.updateClassificationNoAndInsertCabinet( tm, sendInfo, hsApprID, hsReadyDeptID );
					if ( rc != 0 ) {
						EL.DisplayErrorCode(rc, new StringBuffer().append("SendCtrlUtil.updateClassificationNoAndInsertCabinet() failed. hsSendID = ").append(hsSendID).append(", hsApprID = ").append(hsApprID).append(", hsReadyDeptID = ").append(hsReadyDeptID).toString(), "[ApprMsgImpl.updateClassificationNoAndInsertCabinet]");
					}
				} else {
					if ( logger.isDebugEnabled() )
						logger.debug("[ApprMsgImpl.updateClassificationNoAndInsertCabinet] 접수기안하지 않았거나, 문서 상태가 '수신도착', '대외도착'이 아니므로, 분류번호나 편철함 등록을 하지 않는다.");
				}
			} else {
				rc = 3202;
				EL.DisplayErrorCode(rc, new StringBuffer().append("sendInfo is NULL, hsSendID = ").append(hsSendID).toString(), "[ApprMsgImpl.updateClassificationNoAndInsertCabinet]");
			}
		}
		return rc;
	}

private int invokeOtherServerSendReadyDocEx( TManagerIF tm, SenderInfo senderInfo, int svrID ) {
		int							rc = 0;

		// 결재ID에 해당되는 파일 찾기
		HS_ID			fileID = senderInfo.hsApprID;
		TMgrFileInfo tfi = tm.getTMgrFileInfo(FName.getFileID(46, fileID, 0).toString(), 5);
		HNetFile	hnetfile = new HNetFile();

		// 파일전송리스트 만들기. 백업파일, 본문기안

		rc = TMgrUtil.getHNetFile(tfi.getUpBackupFilePath(), hnetfile);

		if(rc != 0) {
			EL.DisplayErrorCode(rc, "Exception occured while make file list.", "[ApprMsgImpl] invokeOtherServerSendReadyDocEx");
			return rc;
		}

		ObjectHolder	objHolder = new ObjectHolder();
		objHolder.setValue(senderInfo);

		ApprMsgStub		ams = new ApprMsgStub();
		ams.setConnectionSource( ConnectionSourceRepository.getConnectionSource(svrID, true) );
		rc = ams.OnOtherServerSendReadyDocEx(objHolder, new HS_ID( tfi.getFileID() ), hnetfile).getValue();

		return rc;
	}

	public void OnOtherServerSendReadyDocEx(
			ObjectHolder		objHolder,	//In
			int					nCount		//In
			)	{

			int						rc = 3000;
			HNetTransport			trans = null;

			TManagerIF				tm = null;
			Notify					notify = null;
			SenderInfo				senderInfo = null;

			try {
				trans = getTransport();
				notify = new Notify();

				if ( logger.isDebugEnabled() )
					logger.debug("Start OnOtherServerSendReadyDocEx ");

				/* 1. 새로운 Transaction을 생성 */
				tm = TManagerFactory.getInstance();
				if(tm == null)	{
					rc = 4006;
					EL.DisplayErrorCode(rc, "Can't get TManager", "[ApprMsgImpl] OnOtherServerSendReadyDocEx");
					return ;
				}

				// 2. 파일을 받는다
				rc = tm.receiveFiles(0, nCount, trans);

				if ( 0 != rc ) {
					EL.DisplayErrorCode(rc, "receiveFiles is failed", "[ApprMsgImpl] OnOtherServerSendReadyDocEx");
					return ;
				}

				// 3. 결재문서를 performer에 발송한다.
				senderInfo = (SenderInfo)objHolder.getValue();

				rc = SendCtrlUtil.sendReadyDocByClient(tm, notify, senderInfo);
				if ( rc != 0 )	{
					EL.DisplayErrorCode(rc, "SendCtrlUtil.sendReadyDocByClient is faild", "[ApprMsgImpl] OnOtherServerSendReadyDocEx");
					return ;
				}

				// 4. Transaction Execute
				rc = tm.exeTransaction();
				if ( rc != 0 )	{
					EL.DisplayErrorCode(rc, "excute transaction is faild", "[ApprMsgImpl] OnOtherServerSendReadyDocEx");
					return ;
				}

				// 5. process meta info
				rc = tm.procMetaInfo(notify);
				if ( rc != 0 )	{
					EL.DisplayErrorCode(rc, "procMetaInfo is faild", "[ApprMsgImpl] OnOtherServerSendReadyDocEx");
					return ;
				}

				//6. Send Notify
				notify.send();

			}	catch (Exception e) {
				rc = 3000;
				EL.DisplayErrorCode( rc, new StringBuffer().append("OnOtherServerSendReadyDocEx is faild. ApprID:")
						.append(senderInfo != null ? senderInfo.hsApprID : null).append(", SendID:")
						.append(senderInfo != null ? senderInfo.hsSendID : null).toString() , "[ApprMsgImpl] OnOtherServerSendReadyDocEx", e);
			}	finally {
				if ( logger.isDebugEnabled() )
					logger.debug( new StringBuffer().append("[ApprMsgImpl] OnOtherServerSendReadyDocEx End rc =").append(rc).toString() );

				sendReturnCode(trans, rc);
			}
	}

	public void OnAssignReadyDoc(
		HS_ID				hsAssigneeID,	//In
		HS_ID				hsAssignorID,	//In
		HS_ID				hsReadyDeptID,	//In
		StringBuffer		szAssignComment,//In
		HNetMarshalArrayList ahsSendIDList,	//In
		ReturnCode			retCode)
	{
		int						rc = 0;
		HNetTransport			trans;
		InputStream 			in;
		ActionLogApprovalUtil 	alau;
		int						nAssignCnt;
		TManagerIF 				tm = null;

		trans = getTransport();
		in = trans.getInputStream();

		// 1. 발송ID 개수를 읽는다.
		nAssignCnt = ahsSendIDList.unmarshalItemCount(in);
		Notify notify = new Notify();

		if ( logger.isDebugEnabled() ) {
			logger.debug( new StringBuffer().append( "[ApprMsgImpl.OnAssignReadyDoc] Start " )
				.append("hsUserID:").append(hsAssigneeID)
				.append(",hsReadyDeptID:").append(hsReadyDeptID)
				.append(",MsgCount:").append(nAssignCnt)
				.append(",SendIDList : ").append(ahsSendIDList.toString())
				.toString() );
		}

		try	{
			if( (tm = TManagerFactory.getInstance()) == null ) {
				rc = 4006;
				EL.DisplayErrorCode(rc, "TManagerFactory.getInstance is faild", "[ApprMsgImpl.OnOtherServerSendReadyDoc]");
				return;
			}

			if ( nAssignCnt < 1 ) {
				rc = 3411;
				EL.DisplayErrorCode(rc, "Assign Count is zero", "[ApprMsgImpl.OnAssignReadyDoc]");
				return;
			}

			for ( int i = 0 ; i< nAssignCnt ; i++ ) {
				ahsSendIDList.add(new HS_ID());
			}
			ahsSendIDList.unmarshal(in);

			AssignReadyDoc assignReadyDoc = new AssignReadyDoc(tm,notify);
			assignReadyDoc.setAssignorInfo( hsAssignorID );
			assignReadyDoc.setAssigneeInfo( hsAssigneeID );
			assignReadyDoc.setAssignComment( szAssignComment.toString() );
			assignReadyDoc.setSendIDs(ahsSendIDList);

			rc = assignReadyDoc.assignReadyDoc() ;

			if ( rc != 0 ) {
				EL.DisplayErrorCode(rc, "can not assign ready document", "[ApprMsgImpl.OnAssignReadyDoc]");
				return;
			}

			// 발송취소된 문서가 있으면 처리하지 않는다.
			ApprFindDAOIF apprFindDao = DAOFactory.getDAOFactory().getApprFindDAO();
			TManagerIF tm2 = TManagerFactory.getInstance();
			if ( apprFindDao.isWithDrawaledSendDoc(tm2, ahsSendIDList) ) {
                if (logger.isDebugEnabled()) logger.debug("OnAssignReadyDoc : WithDrawaled SendDoc ");
                rc = 3422;
                return;
            }

			rc = tm.procMetaInfo(notify) ;
			if ( rc != 0 ) {
				tm.rollback();
				EL.DisplayErrorCode(rc, "can not process meta info", "[ApprMsgImpl.OnAssignReadyDoc]");
				return;
			}

			rc = tm.exeTransaction();
			if ( rc !=  0 ) {
				tm.rollback();
				EL.DisplayErrorCode(rc, "can not excute transaction", "[ApprMsgImpl.OnAssignReadyDoc]");
				return;
			}

			notify.send();

			alau = new ActionLogApprovalUtil();
			HS_ID hsSendID = null;
			for ( int i = 0 , cnt = ahsSendIDList.size() ; i < cnt ; i++ ) {
				hsSendID = (HS_ID)ahsSendIDList.get(i);
				if ( logger.isDebugEnabled() )
					logger.debug(new StringBuffer().append("[ApprMsgImpl.OnAssignReadyDoc]").append(i).append("-th : ").append("sendID=").append(hsSendID).toString() );
                		alau.setOnAssignReadyDoc(hsAssigneeID, hsAssignorID, hsSendID, tm);
  	           }

        } catch( Exception e) {
            EL.DisplayErrorCode(rc, e.getMessage() , "[ApprMsgImpl.OnAssignReadyDoc]", e);
		} finally {
            retCode.setValue ( rc );
		}

		if ( logger.isDebugEnabled() ) {
			logger.debug( new StringBuffer().append("OnAssignReadyDoc  End ")
			.append("hsUserID =").append(hsAssigneeID)
			.append(" hsReadyDeptID =").append(hsReadyDeptID)
			.append(" rc = ").append(rc).toString() );
		}
   	}

	public void OnRunScript(
		StringBuffer	sbScript,		//In
		short			uwDocType,		//In
		HS_ID	hsUserID, 		//In
		HS_ID	hsDeptID,		//In
		StringBuffer	sbParam,		//In
		HNetMarshalArrayList ahsApprIDList,	//In
		ReturnCode		returnCode		//Out
	) {
		if ( logger.isDebugEnabled() )
			logger.debug(new StringBuffer().append("START OnRunScript(").append(sbScript.toString()).append(",").append(uwDocType).append(",").append(hsUserID).append(",").append(hsDeptID).append(",").append(sbParam.toString()).append(")").toString());

		HNetTransport	trans = getTransport();
		InputStream		in = trans.getInputStream();
		int rc = 0;

		int count = ahsApprIDList.unmarshalItemCount(in);
		int i = 0;
		if ( count > 0 ) {
			for( i = 0; i< count ; i++)
				ahsApprIDList.add(new HS_ID());

			ahsApprIDList.unmarshal(in);

			TManagerIF tm = null;
			if( ((tm = TManagerFactory.getInstance())!= null) ) {
				ApprFindDAOIF apprfind = DAOFactory.getDAOFactory().getApprFindDAO();
				RunScript script = new RunScript(tm, apprfind, sbScript.toString());

				for(i = 0 ; i< count ; i++) {
					if ( logger.isDebugEnabled() )
						logger.debug(new StringBuffer().append("run(").append( (HS_ID)ahsApprIDList.get(i) ).append(")").toString());

					rc = script.run(hsUserID, hsDeptID, sbParam.toString(), (HS_ID)ahsApprIDList.get(i) );
				}
			}
		}

		returnCode.setValue(rc);
		if ( logger.isDebugEnabled() )
			logger.debug(new StringBuffer().append("END OnRunScript() => ").append(rc).toString());
	}
}
