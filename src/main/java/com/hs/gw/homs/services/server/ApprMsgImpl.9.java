package com.hs.gw.homs.services.server;

import com.hs.frmwk.hnet.HNetMarshalArrayList;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.hrmi.ConnectionSourceRepository;
import com.hs.frmwk.util.PropUtils;
import com.hs.gw.appr.consts.ApprConst;
import com.hs.gw.common.CommonConst;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.common.log.EL;
import com.hs.gw.homs.services.ApprMsgIF;
import com.hs.gw.multiserver.consts.MultiServerApprConst;
import com.hs.gw.send.Send;
import com.hs.gw.send.bizproc.SendUtil;
import com.hs.gw.send.info.Recipient;
import com.hs.gw.send.info.SenderInfo;
import com.hs.gw.service.notify.ctrl.Notify;
import com.hs.gw.service.tmanager.TManagerFactory;
import com.hs.gw.service.tmanager.TManagerIF;
import java.io.InputStream;

public class ApprMsgImpl extends AbsProxyBase implements ApprMsgIF, CommonConst,
		ApprConst,MultiServerApprConst {

	public void OnOtherServerSendReadyDoc(HS_ID hsUserID,HS_ID hsReadyDeptID
			 ,short uwSendType,StringBuffer szBroadComment,HS_ID hsID
			 ,HNetMarshalArrayList aRecipientList, ReturnCode retCode) {
		int rc = 0;
		SenderInfo senderInfo = null;
		TManagerIF tm = null;
		Notify notify = null;
		HNetTransport trans = getTransport();
		InputStream in = trans.getInputStream();
		int nRecCnt = aRecipientList.unmarshalItemCountAsShort(in);
		if (logger.isDebugEnabled()) {
			logger.debug("OnOtherServerSendReadyDoc Start nRecCnt =" + nRecCnt);
		}

		if (nRecCnt == 0) {
			rc = 0;
		} else {
			// empty recipients that unmarshal fills from the stream
			for (int i = 0; i < nRecCnt; i++) {
				aRecipientList.add(new Recipient());
			}
			aRecipientList.unmarshal(in);
			senderInfo = new SenderInfo();
			senderInfo.uwSendType = uwSendType;
			if(uwSendType==7)
				senderInfo.hsApprID = hsID;
			else{
				senderInfo.hsSendID = hsID;
				if(szBroadComment != null)
					senderInfo.szBroadComment = szBroadComment.toString();
			}

			senderInfo.hsSenderID = hsUserID;
			senderInfo.hsSendDeptID = hsReadyDeptID;
			if ((tm = TManagerFactory.getInstance()) != null) {
				int svrID = -1;
				svrID = DAOFactory.getDAOFactory().getOrgFindDAO().getDeptSvID(tm, hsReadyDeptID);
				if(svrID >= 0 && svrID == ConnectionSourceRepository.getLocalServerId()) {
					notify = new Notify();
					if((senderInfo.uwSendType == 3
						|| senderInfo.uwSendType == 4) 
						&& (new PropUtils().getBooleanProperty("jhoms.approval.broad2",false)))
						rc = SendUtil.enrollLedgerBroad2(tm,senderInfo.hsSendID,senderInfo.hsSendDeptID);

					if(rc == 0) {
						rc = Send.send(senderInfo, aRecipientList, tm, notify, null);
						if(rc == 0) {
							rc = tm.exeTransaction();
							if(rc == 0) {
								tm.procMetaInfo(notify);
								notify.send();
							}
						}
					}
					else
						EL.DisplayErrorCode(rc, "SendUtil.enrollLedgerBroad2 is faild", "[ApprMsgImpl] OnOtherServerSendReadyDoc");
				} else {
					rc = 3408;
					EL.DisplayErrorCode(rc, 
							"getDeptSvID is faild, Invalid ReadyDeptServer ID = " + hsReadyDeptID
							,"[ApprMsgImpl] OnOtherServerSendReadyDoc");
				}
			}
			else 
				rc = 4006;
			EL.DisplayErrorCode(rc, "TManagerFactory.getInstance is faild",
					"[ApprMsgImpl] OnOtherServerSendReadyDoc");
		}
		tm=null;
		if (logger.isDebugEnabled()) {
			logger.debug("OnOtherServerSendReadyDoc End rc =" + rc);
		}
		retCode.setValue(rc);
	}

}
