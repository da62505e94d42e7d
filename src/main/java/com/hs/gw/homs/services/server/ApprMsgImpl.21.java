package com.hs.gw.homs.services.server;
import com.hs.frmwk.hnet.HNetMarshalArrayList;
import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.gw.appr.bizproc.ActionLogApprovalUtil;
import com.hs.gw.appr.bizproc.ApprUtil;
import com.hs.gw.appr.bizproc.SetField;
import com.hs.gw.appr.consts.ApprConst;
import com.hs.gw.appr.dao.ApprFindDAOIF;
import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.appr.info.DocumentInfo;
import com.hs.gw.common.CommonConst;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.common.dao.DMLMaker;
import com.hs.gw.common.log.EL;
import com.hs.gw.homs.services.ApprMsgIF;
import com.hs.gw.multiserver.consts.MultiServerApprConst;
import com.hs.gw.send.ctrl.SendCtrlUtil;
import com.hs.gw.send.info.AssignHistoryInfo;
import com.hs.gw.service.fldr.dao.DocFindDAOIF;
import com.hs.gw.service.fldr.dao.DocMbrDAOIF;
import com.hs.gw.service.fldr.dao.DocumentDAOIF;
import com.hs.gw.service.fmanager.util.HDFile;
import com.hs.gw.service.idmgr.FName;
import com.hs.gw.service.tmanager.TManagerFactory;
import com.hs.gw.service.tmanager.TManagerIF;
import java.io.InputStream;
import java.util.ArrayList;

public class ApprMsgImpl extends AbsProxyBase implements ApprMsgIF, CommonConst, ApprConst, MultiServerApprConst {

    @Override
    public void WithDrawalSendDoc(HS_ID hsApprID, HS_ID hsUserID, HNetMarshalArrayList aRecvDeptIDList, ReturnCode returnCode) {
        try {
            int rc = 3000;
            TManagerIF tm = null;
            HNetTransport trans = null;
            InputStream in = null;
            try {

                trans = getTransport();
                in = trans.getInputStream();

                // The item count comes off the stream first, as a short, and the IDs follow it.
                // The list is filled with that many empty HS_ID objects before unmarshal, so there
                // is one instance for each incoming ID to read into.
                int nNewRecCnt = aRecvDeptIDList.unmarshalItemCountAsShort(in);

                if (logger.isDebugEnabled()) logger.debug(new StringBuffer().append("6178 : WithDrawalSendDoc Start ").append("nRecCnt:").append(nNewRecCnt).append(", hsApprID:").append(hsApprID.toString()).append(", hsUserID:").append(hsUserID.toString()).toString());
                // With an empty list this returns early, and the finally block still reports rc
                // 3000 to the caller.
                if (nNewRecCnt == 0) {
                    EL.DisplayErrorCode(rc, "aRecvDeptIDList count is 0", "[ApprMsgImpl] WithDrawalSendDoc");
                    return;
                }
                for (int i = 0; i < nNewRecCnt; i ++) {
                    aRecvDeptIDList.add(new HS_ID());
                }

                aRecvDeptIDList.unmarshal(in);

                tm = TManagerFactory.getInstance();
                if (null == tm) {
                    rc = 4006;
                    EL.DisplayErrorCode(rc, " get TManager is failed", "[ApprMsgImpl] WithDrawalSendDoc");
                    return;
                }

                rc = SendCtrlUtil.withdrawalSendDoc(tm, hsApprID, hsUserID, aRecvDeptIDList);
                if (0 != rc) {
                    EL.DisplayErrorCode(rc, new StringBuffer().append("withdrawalSendDoc is failed. ").append("nRecCnt:").append(nNewRecCnt).append(", hsApprID:").append(hsApprID.toString()).append(", hsUserID:").append(hsUserID.toString()).toString(), "[ApprMsgImpl] WithDrawalSendDoc");
                    return;
                }

                // The withdrawal is only queued in tm until exeTransaction runs. A zero result
                // commits and anything else rolls back.
                rc = tm.exeTransaction();
                if (rc == 0) {
                    tm.commit();
                } else {
                    tm.rollback();
                }

                // The action log is written whether the transaction committed or rolled back.
                ActionLogApprovalUtil alau = new ActionLogApprovalUtil(hsApprID, tm);
                alau.setWithDrawalSendDoc(hsUserID);

            } catch (Exception e) {
                // tm is still null if the failure came before TManagerFactory returned, so there
                // is nothing to roll back.
                if (null != tm) {
                    tm.rollback();
                }
                // The log records rc as it was at the point of failure. The caller always receives
                // 3000.
                EL.DisplayErrorCode(rc, "Exception occurred.", "[ApprMsgImpl] WithDrawalSendDoc", e);
                rc = 3000;
            } finally {
                // This runs on every path, including the early returns, so returnCode always holds
                // the final rc.
                returnCode.setValue(rc);
            }

            if (logger.isDebugEnabled()) logger.debug(new StringBuffer().append("[ApprMsgImpl] WithDrawalSendDoc ").append("End ").append("rc =").append(rc).toString());
        } catch (Throwable undeclared$) {
            // Any Throwable that escapes, including Errors, is passed through rethrow$.
            throw rethrow$(undeclared$);
        }
    }


    @Override
    public void OnGetWithDrawalStatus(HNetMarshalArrayList arrSendIDList, ReturnCode returnCode, IntHolder ihStatus) {
        try {
            int rc = 0;
            HNetTransport trans = null;
            InputStream in = null;
            TManagerIF tm = null;
            try {
                trans = getTransport();
                in = trans.getInputStream();
                int nCnt = arrSendIDList.unmarshalItemCountAsShort(in);
                if (logger.isDebugEnabled()) logger.debug("6188 : OnGetWithDrawalStatus Start :");
                // An empty list returns rc 0 and leaves ihStatus unset.
                if (nCnt == 0) {
                    return;
                }
                for (int i = 0; i < nCnt; i ++) {
                    arrSendIDList.add(new HS_ID());
                }

                arrSendIDList.unmarshal(in);
                ApprFindDAOIF apprFindDao = DAOFactory.getDAOFactory().getApprFindDAO();

                tm  =  TManagerFactory.getInstance();
                if (null == tm) {
                    rc = 4006;
                    returnCode.setValue(rc);
                    EL.DisplayErrorCode(rc, " get TManager is failed", "[ApprMsgImpl] OnGetWithDrawalStatus");
                    return;
                }

                // ihStatus is 1 when isWithDrawaledSendDoc is true and 0 otherwise.
                if (apprFindDao.isWithDrawaledSendDoc(tm, arrSendIDList)) {
                    ihStatus.setValue(1);
                } else {
                    ihStatus.setValue(0);
                }
            } catch (Exception e) {
                EL.DisplayErrorCode(rc, "Exception occurred.", "[ApprMsgImpl] OnGetWithDrawalStatus", e);
                rc = 3000;
            } finally {
                returnCode.setValue(rc);
            }

            if (logger.isDebugEnabled()) logger.debug(new StringBuffer().append("[ApprMsgImpl] OnGetWithDrawalStatus ").append("End ").append("rc =").append(rc).toString());
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public void OnGetReceiptStatus(HNetMarshalArrayList arrSendIDList, ReturnCode returnCode, IntHolder ihStatus) {
        try {
            int rc = 0;
            HNetTransport trans = null;
            InputStream in = null;
            TManagerIF tm= null;
            try {
                trans = getTransport();
                in = trans.getInputStream();
                int nCnt= arrSendIDList.unmarshalItemCountAsShort(in);
                if (logger.isDebugEnabled()) logger.debug(new StringBuffer().append("[ApprMsgImpl.OnGetReceiptStatus] ").append("6192 START, nCnt = ").append(nCnt).toString());
                // An empty list returns rc 0 and leaves ihStatus unset.
                if (nCnt == 0) {
                    return;
                }

                for (int i = 0; i < nCnt; i ++) {
                    arrSendIDList.add(new HS_ID());
                }

                arrSendIDList.unmarshal(in);

                tm =  TManagerFactory.getInstance();

                if (null == tm) {
                    rc =  4006;
                    returnCode.setValue(rc);
                    EL.DisplayErrorCode(rc, " get TManager is failed", "[ApprMsgImpl.OnGetReceiptStatus]");
                    return;
                }

                ApprFindDAOIF apprFindDao = DAOFactory.getDAOFactory().getApprFindDAO();

                if (apprFindDao.isReceiptedSendDoc(tm, arrSendIDList)) {
                    ihStatus.setValue(1);
                } else {
                    ihStatus.setValue(0);
                }


            } catch (Exception e) {
                rc = 3000;
                EL.DisplayErrorCode(rc, "Exception occurred.", "[ApprMsgImpl.OnGetReceiptStatus]", e);
            } finally {
                returnCode.setValue(rc);
            }

            if (logger.isDebugEnabled()) logger.debug(new StringBuffer().append("[ApprMsgImpl.OnGetReceiptStatus] ").append("END, ").append("rc = ").append(rc).toString());
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public void deleteDocumentExtnl(HS_ID apprID, HS_ID objectID, ReturnCode returnCode) {
        int rc = 0;
        TManagerIF tm = null;

        DocFindDAOIF docFindDAO = DAOFactory.getDAOFactory().getDocFindDAO();
        DocumentDAOIF documentDAO = DAOFactory.getDAOFactory().getDocumentDAO();
        DocMbrDAOIF docMbrDAO = DAOFactory.getDAOFactory().getDocMbrDAO();
        ApprFindDAOIF apprFindDAO = DAOFactory.getDAOFactory().getApprFindDAO();

        ArrayList liDocumentInfos = new ArrayList();
        ApprovalInfo apprvalInfo = new ApprovalInfo();
        int iAttCnt = 1;
        try {

            tm = TManagerFactory.getInstance();
            rc = ApprUtil.deleteDocumentExtnl(tm, objectID, apprID);

            if (rc == 0) {
                rc = tm.exeTransaction();
                if(rc != 0) tm.rollback();
            }

            rc = docFindDAO.getDocumentList(tm, apprID, liDocumentInfos);
            int idocumentSize = liDocumentInfos.size();

            int tempID = 50;
            String szSrcFile = null;
            String szTgtFile = null;
            int nSrcAttNum = 0;

            // re-create the remaining external documents with consecutive object IDs and move their files to match
            for (int i = 0; i < idocumentSize; i ++) {
                DocumentInfo newDocumentInfo = (DocumentInfo) liDocumentInfos.get(i);
                // Only type 50 documents are renumbered. Other types do not advance tempID or
                // iAttCnt.
                if (newDocumentInfo.uwDocumentType != 50) continue;

                // The first 18 characters of the old ID are kept and tempID is appended, so the
                // kept documents get suffixes 50, 51, 52 in list order.
                String newObjectID = (new StringBuffer()).append(newDocumentInfo.hsObjectID.toString().substring(0, 18)).append(tempID).toString();
                // This is the attachment slot the file occupies now. For example, ulID 53 gives
                // slot 3.
                nSrcAttNum = newDocumentInfo.hsObjectID.ulID % 50;

                // Both deletes must run before hsObjectID is overwritten below, because they look
                // the rows up by the old ID.
                rc = documentDAO.deleteDocument(tm, newDocumentInfo.hsObjectID);
                rc = docMbrDAO.delete(tm, true, apprID, newDocumentInfo.hsObjectID);

                newDocumentInfo.hsObjectID.set(newObjectID);
                newDocumentInfo.hsSrcObjectID.set(newObjectID);
                newDocumentInfo.szObjectName = "";
                newDocumentInfo.fCheckOutFlag = 0x30;//FALSE

                rc = documentDAO.insertDocument(tm, newDocumentInfo);
                // The member order is i+1, where i counts every listed document, so skipped non-50
                // entries leave gaps in the order.
                rc = docMbrDAO.insert(tm, true, apprID, newDocumentInfo.hsObjectID, new Integer(i+1).shortValue(), (short) 50);

                // The target slot is iAttCnt-1, starting at 0. For sources in slots 0, 2 and 3,
                // slot 0 stays put, 2 moves to 1 and 3 moves to 2. Moving in ascending order frees
                // each target before it is reused.
                if (nSrcAttNum != iAttCnt - 1) {
                    szSrcFile = FName.getSancFilePath(50, apprID, nSrcAttNum);
                    szTgtFile = FName.getSancFilePath(50, apprID, iAttCnt -1);

                    HDFile.move(szSrcFile, szTgtFile);
                }

                tempID ++;
                iAttCnt ++;
            }

            if (rc == 0) {
                rc = tm.exeTransaction();
                if (rc != 0) {
                    logger.error("[deleteDocumentExtnl]tm.exeTransaction error");
                    EL.DisplayErrorCode(rc, "tm.exeTransaction is failed", "[deleteDocumentExtnl]");
                    tm.rollback();
                } else {
                    tm.rollback();
                }
            }

            for (int i = 0; i < 82; i ++) {
                apprvalInfo.setAttr(i);
            }
            rc = apprFindDAO.getApprovalInfoByApprID(tm, apprID, apprvalInfo);
            if (rc == 0) {
                // iAttCnt starts at 1 and grows by one for each kept document. With none kept this
                // gives 0. With two kept, iAttCnt is 3 and 3 is stored.
                int tmpAttCnt = (iAttCnt -1) <= 0 ? 0 : iAttCnt;
                SetField.setAttr(apprvalInfo, 50, new Integer(tmpAttCnt).shortValue());
                // The flag follows uwAttachCnt as it is currently held in apprvalInfo.
                apprvalInfo.cAttachFlag = (apprvalInfo.uwAttachCnt > 0) ? (byte) 0x31 : 0x30;
                SetField.setAttr(apprvalInfo, 24, apprvalInfo.cAttachFlag);//ATTACH_FLAG
                // idocumentSize counts documents of every type, so the flag changes only when
                // getDocumentList returned nothing at all.
                apprvalInfo.cExternalDocFlag = (idocumentSize == 0)?(byte)0x32:apprvalInfo.cExternalDocFlag;
                // This marks field 26 so that DMLMaker includes cExternalDocFlag.
                apprvalInfo.setAttr(26);
                DMLMaker.setSql(apprvalInfo, tm);
            } else {
                rc = 3000;
            }

            if (rc == 0) {
                rc = tm.exeTransaction();
                if (rc != 0) {
                    logger.error("[deleteDocumentExtnl]tm.exeTransaction error");
                    EL.DisplayErrorCode(rc, "tm.exeTransaction is failed", "[deleteDocumentExtnl]");
                    tm.rollback();
                } else {
                    tm.rollback();
                }
            }

        } catch (Exception e) {
            EL.DisplayErrorCode(rc, "Exception occurred.", "[ApprMsgImpl] deleteDocumentExtnl", e);
            rc = 3000;
        } finally {
            returnCode.setValue(rc);
        }

        if (logger.isDebugEnabled()) logger.debug(new StringBuffer().append("[ApprMsgImpl] deleteDocumentExtnl ").append("End ").append("rc =").append(rc).toString());
    }

    @Override
    public void OnGetAssignInfo(HS_ID hsSendID, ReturnCode returnCode, ObjectHolder objectInfoOUT) {
        try {
            if (logger.isDebugEnabled()) logger.debug(new StringBuffer().append("[ApprMsgImpl] ").append("OnGetAssignHistoryList Start, hsDocumentID:").append(hsSendID.toString()).toString());

            int rc = 0;
            TManagerIF tm = null;

            AssignHistoryInfo lastAssignInfo = null;
            try {
                tm = TManagerFactory.getInstance();

                if (null == tm) {
                    EL.DisplayErrorCode(rc, " get TManager is failed", "[ApprMsgImpl] OnGetAssignInfo");
                    rc = 4006;
                    return;
                }

                lastAssignInfo = DAOFactory.getDAOFactory().getSendFindDAO().getLastAssignInfo(tm, hsSendID);

            } catch (Exception e) {
                rc = 3000;
                EL.DisplayErrorCode(rc, " Exception occured", "[ApprMsgImpl] OnGetAssignInfo", e);
            } finally {
                returnCode.setValue(rc);
                // The out value is always set. It is null when tm was unavailable or the lookup
                // threw.
                objectInfoOUT.setValue(lastAssignInfo);
            }

            if (logger.isDebugEnabled()) logger.debug(new StringBuffer().append("[ApprMsgImpl] ").append("OnGetAssignInfo End, ").append("rc is ").append(rc).toString());
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }
}
