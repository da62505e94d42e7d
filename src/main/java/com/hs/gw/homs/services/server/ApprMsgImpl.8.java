package com.hs.gw.homs.services.server;

import com.hs.frmwk.hnet.HNetMarshalArrayList;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.hrmi.ConnectionSourceRepository;
import com.hs.frmwk.util.PropUtils;
import com.hs.gw.TaskFailException;
import com.hs.gw.appr.bizproc.ActionLogApprovalUtil;
import com.hs.gw.appr.consts.ApprConst;
import com.hs.gw.common.CommonConst;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.common.log.EL;
import com.hs.gw.homs.services.ApprMsgIF;
import com.hs.gw.homs.services.client.ApprMsgStub;
import com.hs.gw.multiserver.consts.MultiServerApprConst;
import com.hs.gw.org.dao.OrgFindDAOIF;
import com.hs.gw.send.Send;
import com.hs.gw.send.bizproc.SendUtil;
import com.hs.gw.send.info.Recipient;
import com.hs.gw.send.info.SendInfo;
import com.hs.gw.send.info.SenderInfo;
import com.hs.gw.service.notify.ctrl.Notify;
import com.hs.gw.service.tmanager.TManagerFactory;
import com.hs.gw.service.tmanager.TManagerIF;
import java.io.InputStream;

public class ApprMsgImpl extends AbsProxyBase implements ApprMsgIF, CommonConst, ApprConst, MultiServerApprConst
{

  public void OnSendReadyDoc(HS_ID hsUserID, HS_ID hsReadyDeptID, short uwSendType, StringBuffer szBroadComment, HS_ID hsSendID,
      HNetMarshalArrayList aRecipientList, ReturnCode retCode)
  {
    int rc = 0;
    int nNewRecCnt = 0;
    SenderInfo senderInfo = null;
    TManagerIF tm = null;
    SendInfo sendInfo = new SendInfo();
    ApprMsgStub apprMsgStub = null;
    HNetMarshalArrayList aRecList = null;

    try
    {
      String szMessage = "";
      HNetTransport trans = getTransport();
      InputStream in = trans.getInputStream();

      // recipientList 수신 수량 반환
      nNewRecCnt = aRecipientList.unmarshalItemCountAsShort(in);

      if (logger.isDebugEnabled())
      {
        szMessage = "OnSendReadyDoc Start hsUserID:" + hsUserID.toString() + ", hsReadyDeptID:" + hsReadyDeptID.toString() + ", nRecCnt:"
            + nNewRecCnt + ", uwSendType:" + uwSendType;
        logger.debug(szMessage);
      }

      // With no recipients, rc stays 0 and the caller gets success without anything being sent.
      if (nNewRecCnt == 0)
        return;

      // Placeholders must exist before unmarshal, because it fills the items already in the list.
      // With a count of 3, three empty Recipient objects are added and then all three are read
      // from the stream.
      for (int i = 0; i < nNewRecCnt; i++)
      {
        aRecipientList.add(new Recipient());
      }
      aRecipientList.unmarshal(in);

      // 트랜잭션 매니저
      tm = TManagerFactory.getInstance();

      if (tm == null)
      {
        rc = 4006;
        EL.DisplayErrorCode(rc, "TManagerFactory.getInstance is faild", "[ApprMsgImpl] OnSendReadyDoc");

        return;
      }

      // SenderInfo
      senderInfo = new SenderInfo();
      senderInfo.uwSendType = uwSendType;

      // Send types 7 and 11 carry an approval ID, so hsSendID goes into hsApprID and the broadcast
      // comment is dropped.
      if (uwSendType != 7 && uwSendType != 11)
      {
        senderInfo.hsSendID = hsSendID;
        if (szBroadComment != null)
        {
          senderInfo.szBroadComment = szBroadComment.toString();
        }
      }
      else
      {
        senderInfo.hsApprID = hsSendID;
      }

      // 유동조직 플래그부서 지정
      OrgFindDAOIF orgDao = DAOFactory.getDAOFactory().getOrgFindDAO();
      // This replaces the contents of hsReadyDeptID with the flag department. The caller's object,
      // senderInfo.hsSendDeptID and all later lookups therefore use the flag department.
      hsReadyDeptID.set(orgDao.GetFlagDeptID(hsReadyDeptID, (short) 3, 1));

      senderInfo.hsSenderID = hsUserID;
      senderInfo.szSenderName = orgDao.getUserName(tm, hsUserID);
      senderInfo.hsSendDeptID = hsReadyDeptID;

      // 기안문서 메타 정보 취득 (SendInfo 설정)
      rc = SendUtil.getSendInfoBySendID(tm, hsSendID, sendInfo);
      if (0 != rc)
      {
        EL.DisplayErrorCode(rc, "SendUtil.getSendInfoBySendID() failed. hsSendID = " + hsSendID, "[ApprMsgImpl.OnSendReadyDoc]");
      }
      else
      {
        // 부서서버 ID 취득
        int svrID = orgDao.getDeptSvID(tm, hsReadyDeptID);
        if (svrID < 0)
        {
          rc = 3408;
          EL.DisplayErrorCode(rc, "getDeptSvID is faild, Invalid ReadyDeptServer ID = " + hsReadyDeptID, "[ApprMsgImpl] OnSendReadyDoc");
        }
        else if (svrID == ConnectionSourceRepository.getLocalServerId())
        {
          /* 기안부서에 이미 처리된 결재라면 not send */
          if (uwSendType != 7
            && uwSendType != 8 && uwSendType != 11 && SendUtil.isAlreadyProcessed(tm, senderInfo.hsSendID, hsReadyDeptID))
          {
            rc = 3208;
            return;
          }

          Notify notify = new Notify();

          if (uwSendType == 3 || uwSendType == 4)
          {
            // For types 3 and 4, the ledger entry is made before sending only when
            // jhoms.approval.broad2 is true. Its failure aborts the send.
            PropUtils properties = new PropUtils();
            // jhoms.approval.broad2 설정 시 대장 등록
            if (properties.getBooleanProperty("jhoms.approval.broad2", false))
            {
              rc = SendUtil.enrollLedgerBroad2(tm, senderInfo.hsSendID, senderInfo.hsSendDeptID);
              if (rc != 0)
              {
                EL.DisplayErrorCode(rc, "SendUtil.enrollLedgerBroad2 is faild", "[ApprMsgImpl] OnSendReadyDoc");
                return;
              }
            }
          }

          rc = Send.send(senderInfo, aRecipientList, tm, notify, null);
          if (rc != 0)
          {
            EL.DisplayErrorCode(rc, "Send.send is faild", "[ApprMsgImpl] OnSendReadyDoc");
            return;
          }

          rc = updateClassificationNoAndInsertCabinet(tm, uwSendType, sendInfo, sendInfo.hsApprID, hsReadyDeptID, hsSendID);
          if (0 != rc)
          {
            EL.DisplayErrorCode(rc, "updateClassificationNoAndInsertCabinet() failed.", "[ApprMsgImpl.OnSendReadyDocEX]");
            return;
          }

          // Everything queued on tm is committed here. Notifications are sent only after the
          // commit and procMetaInfo both succeed.
          rc = tm.exeTransaction();
          if (rc != 0)
          {
            tm.rollback();
            EL.DisplayErrorCode(rc, "tm.exeTransaction is faild", "[ApprMsgImpl] OnSendReadyDoc");
            return;
          }

          rc = tm.procMetaInfo(notify);
          if (rc != 0)
          {
            tm.rollback();
            EL.DisplayErrorCode(rc, "tm.procMetaInfo", "[ApprMsgImpl] OnSendReadyDoc");
            return;
          }

          notify.send();

        }
        else
        { // 다른 서버인 경우 Send Proxy 생성

          if (logger.isDebugEnabled())
          {
            szMessage = "[ApprMsgImpl.OnSendReadyDoc] SendDeptID svrID =" + svrID;
            logger.debug(szMessage);
          }

          apprMsgStub = new ApprMsgStub();

          // 배열 다시 구성
          aRecList = new HNetMarshalArrayList();
          // The count is marshalled as a short, matching the way it was read on this side.
          aRecList.setItemCountMarshalAsShort(true);

          for (int i = 0; i < nNewRecCnt; i++)
          {
            aRecList.add((Recipient) aRecipientList.get(i));
          }

          apprMsgStub.setConnectionSource(ConnectionSourceRepository.getConnectionSource(svrID, true));

          // The remote call writes its result into retCode. The local classification update and
          // commit run only when that result is 0.
          apprMsgStub.OnOtherServerSendReadyDoc(hsUserID, hsReadyDeptID, uwSendType, szBroadComment, hsSendID, aRecList, retCode);
          rc = retCode.getValue();
          if (0 == rc)
          {
            rc = updateClassificationNoAndInsertCabinet(tm, uwSendType, sendInfo, sendInfo.hsApprID, hsReadyDeptID, hsSendID);
            if (0 == rc)
            {
              rc = tm.exeTransaction();
              if (0 != rc)
              {
                EL.DisplayErrorCode(rc, "excute transaction is faild", "[ApprMsgImpl.OnSendReadyDocEx]");
                return;
              }
            }
            else
            {
              EL.DisplayErrorCode(rc, "updateClassificationNoAndInsertCabinet() failed.", "[ApprMsgImpl.OnSendReadyDocEX]");
              return;
            }
          }
        }
      }

    }
    catch (TaskFailException ft)
    {
      rc = ft.getErrorCode();
      EL.DisplayErrorCode(rc, ft.getMessage(), "OnSendReadyDoc", ft);
    }
    catch (RuntimeException re)
    {
      // An unexpected runtime error is reported to the caller as 3000.
      rc = 3000;
      EL.DisplayErrorCode(rc, re.getMessage(), "OnSendReadyDoc", re);
    }
    finally
    {
      // The finally block runs on every path, including the early returns. retCode always ends up
      // holding rc, and the action log is written even when tm is still null.
      retCode.setValue(rc);
      logger.debug("[ApprMsgImpl.OnSendReadyDoc] rc = " + rc);

      ActionLogApprovalUtil alau = new ActionLogApprovalUtil(tm, sendInfo.hsApprID, true);
      alau.setOnSendReadyDoc(hsUserID, uwSendType, hsSendID);
    }

    if (logger.isDebugEnabled())
    {
      String szMessage = "OnSendReadyDoc" + " End" + " rc =" + rc;
      logger.debug(szMessage);
    }

    return;
  }
}
