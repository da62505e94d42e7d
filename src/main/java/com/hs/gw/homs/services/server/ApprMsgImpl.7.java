package com.hs.gw.homs.services.server;

import com.hs.frmwk.hnet.ReturnCode;
import com.hs.gw.appr.bizproc.ApprUtil;
import com.hs.gw.appr.consts.ApprConst;
import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.common.CommonConst;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.common.dao.DMLMaker;
import com.hs.gw.common.log.EL;
import com.hs.gw.homs.services.ApprMsgIF;
import com.hs.gw.multiserver.consts.MultiServerApprConst;
import com.hs.gw.org.info.User;
import com.hs.gw.send.info.SendInfo;
import com.hs.gw.service.tmanager.TManagerFactory;
import com.hs.gw.service.tmanager.TManagerIF;
import com.hs.gw.xqueue.Pack;
import com.hs.gw.xqueue.PackFactory;
import com.hs.gw.xqueue.PackInfoMaker;
import com.hs.gw.xqueue.info.PackInfo;

public class ApprMsgImpl extends AbsProxyBase implements ApprMsgIF, CommonConst, ApprConst, MultiServerApprConst
{
    /**
     * Notification relay: builds the acknowledgement notice for the approval
     * and, when the receipt status is 1024, stores the new status of the send record.
     * @param hsDeptID Department ID
     * @param hsApprID Approval ID
     * @param hsUserID User ID
     * @param type Receipt document status
     * @param text Receipt comment
     * @param returnCode Result code
     */
    public void OnNotifyRelay(HS_ID hsDeptID,
                              HS_ID hsApprID,
                              HS_ID hsUserID,
                              int type,
                              StringBuffer text,
                              ReturnCode returnCode)
    {
        int rc = 0;
        TManagerIF tm = null;

        if(logger.isDebugEnabled())
        {
            logger.debug ("[ApprMsgImpl.OnNotifyRelay] START. hsDeptID:" + hsDeptID+ ", hsApprID:" + hsApprID+ ", hsUserID:" + hsUserID + ", type:" + type);
        }

        tm = TManagerFactory.getInstance ();
        // With no transaction manager nothing is done, and the caller still gets rc 0.
        if (null != tm)
        {
            //사용자 정보 가지고 오기
            User user = new User();
            rc = DAOFactory.getDAOFactory().getOrgFindDAO().getUser(tm, hsUserID, user);
            if (0 != rc)
            {
                returnCode.setValue(rc);

                //알림 메시지
                EL.DisplayErrorCode(rc,"getUser is faild", "[ApprMsgImpl.OnNotifyRelay]");

                return;
            }

            //그룹웨어에서 전달된 통보문
            SendInfo si = new SendInfo();

            //발송문
            rc = DAOFactory.getDAOFactory().getSendFindDAO().getFirstSendInfo(si, hsApprID, tm);

            // A 3202 from the first lookup means the approval ID is tried again as a receipt
            // approval ID; any other result goes on with si as it is.
            if(3202 == rc)
            {
                rc = DAOFactory.getDAOFactory().getSendFindDAO().getFirstSendInfoByReceiptApprID(si, hsApprID, tm);
            }

            //관련 정보를 설정한다.
            si.ulRecDocStatus = type;

            //회신 코멘트
            si.szReturnComment = text.toString();

            ApprovalInfo ai = new ApprovalInfo();

            //접수 결재 정보
            rc = ApprUtil.getOnlyApprovalInfo(tm, hsApprID, ai);
            if(0 == rc)
            {
                //결재문의 기안자 정보를 원격기안자 정보로 교체한다.
                ai.hsDrafterID = user.hsID;
                ai.szDrafterName = user.szNodeName;

                // The receipt status is narrowed to short for the pack info.
                PackInfo pi = PackInfoMaker.createPackInfoForACK(tm, ai, si, (short)si.ulRecDocStatus, text.toString());

                //메시지를 조립한다.
                Pack pack = PackFactory.getInstance(si.cSendMethod, ai.cDraftSrc);

                pack.makeNotifyXML(tm, pi);

                // Only status 1024 writes the send record; other statuses end here with rc still
                // 0.
                if(1024 == si.ulRecDocStatus && 0 == rc)
                {
                    // These settings on si must come before BizObjSetSql, which builds its
                    // statement from si.
                    si.setOPType ( 2 );

                    si.setAttr ( 5 );
                    si.setAttr ( 25 );

                    rc = DMLMaker.BizObjSetSql(si, tm);

                    if (0 == rc)
                    {
                        rc = tm.exeTransaction();
                        if (0 != rc)
                        {
                            //알림 메시지
                            EL.DisplayErrorCode(rc,"tm.exeTransaction is faild", "[ApprMsgImpl.OnNotifyRelay]");

                            // A failed commit is rolled back, and its rc goes back to the caller.
                            tm.rollback ();
                        }
                    }
                }
                else
                {
                    //알림 메시지
                    EL.DisplayErrorCode(rc,"makeNotifyXML is faild", "[ApprMsgImpl.OnNotifyRelay]");
                }
            }
            else
            {
                //알림 메시지
                EL.DisplayErrorCode(rc,"getFirstSendInfoByReceiptApprID is faild", "[ApprMsgImpl.OnNotifyRelay]");

                returnCode.setValue(rc);
            }
        }

        // Every path that reaches here reports the last rc.
        returnCode.setValue(rc);

        if(logger.isDebugEnabled())
        {
            logger.debug ("[ApprMsgImpl.OnNotifyRelay] END. rc:" + rc);
        }
        return;
    }
}
