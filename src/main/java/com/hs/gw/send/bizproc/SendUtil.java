/*
 * Helpers for sending documents: they load send records, fill sender details, build a receiver
 * display string, set receipt flags, build department paths and file or remove send folder
 * entries. Most methods get DAOs from DAOFactory and pass the caller's TManagerIF to them, and the
 * caller owns the transaction. Error codes come back as int results, where 0 means success, and
 * failures are logged through EL. A few methods throw TaskFailException instead. The receiver
 * string is built by createReceiver and appendReceiverString, and checkReceiverSize caps its
 * length. getOldRecipients returns prior recipients as two maps, at indexes 0 and 1, which is the
 * order createReceiver reads them in.
 */
package com.hs.gw.send.bizproc;

import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.util.PropUtils;
import com.hs.frmwk.util.StringUtils;
import com.hs.gw.TaskFailException;
import com.hs.gw.appr.bizproc.ApprUtil;
import com.hs.gw.appr.bizproc.FolderUtil;
import com.hs.gw.appr.bizproc.SetField;
import com.hs.gw.appr.dao.ApprDAO;
import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.appr.info.ContentInfoList;
import com.hs.gw.appr.info.ExamInfo;
import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.InitProperty;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.common.dao.DMLMaker;
import com.hs.gw.common.log.EL;
import com.hs.gw.org.info.Dept;
import com.hs.gw.send.dao.SendFindDAOIF;
import com.hs.gw.send.info.RecProcInfo;
import com.hs.gw.send.info.Recipient;
import com.hs.gw.send.info.RecipientList;
import com.hs.gw.send.info.SendInfo;
import com.hs.gw.send.info.SenderInfo;
import com.hs.gw.service.fldr.ctrl.FMbrDeploy;
import com.hs.gw.service.fldr.dao.DocMbrDAOIF;
import com.hs.gw.service.tmanager.TManagerIF;
import com.hs.gw.service.xml.hox.HOXParser;
import com.hs.gw.service.xml.hox.HOXParserFactory;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

public class SendUtil {
    static Logger logger = Logger.getLogger(SendUtil.class);

    /**
     * True only for send types 4 and 3, which are a subset of the types checkBroadType accepts.
     */
    public static boolean isBroadOnRecvWaitFolder(short uwSendType) {
        if (4 == uwSendType)
            return true;
        if (3 == uwSendType)
            return true;
        return false;
    }

    /**
     * Stores the ID into sendInfo through attribute 0 before the DAO lookup. The DAO's return code
     * is passed back unchanged, and a non-zero code is also logged.
     */
    public static int getSendInfoBySendID(TManagerIF tm, HS_ID hsSendID, SendInfo sendInfo) {
        if (logger.isDebugEnabled()) {
            logger.debug("[SendUtil.getSendInfoBySendID] START, hsSendID = " + hsSendID);
        }
        int rc = 0;
        SetField.setAttr(sendInfo, 0, hsSendID);

        SendFindDAOIF sendFind = DAOFactory.getDAOFactory().getSendFindDAO();
        rc = sendFind.getOneSendInfo(sendInfo, hsSendID, tm);
        if (0 == rc) {
            if (logger.isDebugEnabled()) {
                logger.debug("[SendUtil.getSendInfoBySendID] SUCCESS!!!");
            }
        } else {
            EL.DisplayErrorCode(rc, "SendFindDAOIF.getOneSendInfo() failed. hsSendID = " + hsSendID, "[SendUtil.getSendInfoBySendID]");
        }
        if (logger.isDebugEnabled()) {
            logger.debug("[SendUtil.getSendInfoBySendID] END, rc = " + rc);
        }
        return rc;
    }

    public static int manageSendFldr(int ulOPType, int nAppID, HS_ID hsSendID, HS_ID hsOwnerID, HDDate tDate, TManagerIF tm) {
        return manageSendFldr(ulOPType, nAppID, hsSendID, hsOwnerID, tDate, tm, false);
    }

    /**
     * Picks the folder deploy arguments by application ID. Apps 5010 and 5020 file under the fixed
     * key "9999" with argument 2 and byte 50 or 51. Apps 8010 and 8020 file under tDate's
     * four-digit year with argument 3. Example: app 8010 with a tDate in year 2023 deploys under
     * key "2023". Any other app ID returns 3001 and deploys nothing.
     */
    public static int manageSendFldr(int ulOPType, int nAppID, HS_ID hsSendID, HS_ID hsOwnerID, HDDate tDate, TManagerIF tm, boolean bExistCheck) {
        FMbrDeploy fmdeploy = new FMbrDeploy();

        if (logger.isDebugEnabled()) {
            logger.debug("[SendUtil] manageSendFldr Start hsSendID =" + hsSendID);
        }


        switch (nAppID) {
        case 5010:
            return fmdeploy.deployFldrMbr(tm, ulOPType, hsSendID, tDate, 2, nAppID, (byte) 50, hsOwnerID, "9999", true, bExistCheck);

        case 5020:
            return fmdeploy.deployFldrMbr(tm, ulOPType, hsSendID, tDate, 2, nAppID, (byte) 51, hsOwnerID, "9999", true, bExistCheck);

        case 8010:
            return fmdeploy.deployFldrMbr(tm, ulOPType, hsSendID, tDate, 3, nAppID, (byte) 50, hsOwnerID, Integer.toString(tDate.getFullYear()), true, bExistCheck);

        case 8020:
            return fmdeploy.deployFldrMbr(tm, ulOPType, hsSendID, tDate, 3, nAppID, (byte) 50, hsOwnerID, Integer.toString(tDate.getFullYear()), true, bExistCheck);

        default:
            if (logger.isDebugEnabled()) {
                logger.debug("[SendUtil] manageSendFldr End ");
            }
            return 3001;
        }
    }

    /**
     * Builds the receiver string first and returns early if that fails. With a caller-supplied
     * apprInfo it only sets attributes 63 and 32 on that object, and nothing is written. Otherwise
     * it builds a new ApprovalInfo that carries only the ID and those two attributes and persists
     * it through DMLMaker.
     */
    public static int updateApprovalInfo(HS_ID hsApprID, List recipientList, ApprovalInfo apprInfo, short sendType, TManagerIF tm) {
        if (logger.isDebugEnabled()) {
            logger.debug("[SendUtil] setReceiverList Start hsApprID =" + hsApprID);
        }

        int rc = 0;
        StringBuffer sbReceivers = new StringBuffer();

        rc = SendUtil.createReceiver(sbReceivers, recipientList, sendType, tm, hsApprID);

        if (rc != 0) {
            EL.DisplayErrorCode(rc, "can not create receiver's string", "[SendUtil] updateApprovalInfo");
            return rc;
        }

        if (null != apprInfo) {
            SetField.setAttr(apprInfo, 63, sbReceivers.toString());
            SetField.setAttr(apprInfo, 32, 2);
        } else {
            ApprovalInfo ai = new ApprovalInfo();
            ai.hsApprID = hsApprID;
            SetField.setAttr(ai, 63, sbReceivers.toString());
            SetField.setAttr(ai, 32, 2);
            rc = DMLMaker.BizObjSetSql(ai, tm);
        }

        if (logger.isDebugEnabled()) {
            logger.debug("[SendUtil] setReceiverList End rc = " + rc);
        }

        return rc;
    }

    /**
     * Maps a recipient type to a send-method byte. Types 8 and 9 share 52, and type 1 and any
     * unlisted type both give 48.
     */
    public static byte getSendMethod(short uwRecType) {
        switch (uwRecType) {
        case 1:
            return 48;
        case 3:
            return 50;
        case 5:
            return 51;
        case 7:
            return 49;
        case 8:
        case 9:
            return 52;
        default:
            return 48;
        }
    }

    /**
     * Send type 7 loads the first send record of the approval. Any other type loads the record
     * named by nowSenderInfo.hsSendID. The fetched record then fills draftSenderInfo first and
     * nowSenderInfo second, and nowSenderInfo.hsApprID is overwritten with the record's approval
     * ID.
     */
    public static int getDraftInfo(SenderInfo draftSenderInfo, SenderInfo nowSenderInfo, SendInfo readySendInfo, TManagerIF tm) {
        if (logger.isDebugEnabled()) {
            logger.debug("[SendUtil] getDraftInfo Start uwSendType = " + nowSenderInfo.uwSendType);
        }

        int rc = 0;

        // Sets bit 0 on the record's attribute set before the DAO fills it.
        readySendInfo.bs.set(0);

        if (nowSenderInfo.uwSendType == 7) {
            rc = DAOFactory.getDAOFactory().getSendFindDAO().getFirstSendInfo(readySendInfo, nowSenderInfo.hsApprID, tm);
        } else {
            rc = DAOFactory.getDAOFactory().getSendFindDAO().getOneSendInfo(readySendInfo, nowSenderInfo.hsSendID, tm);
        }

        if (rc != 0) {
            EL.DisplayErrorCode(rc, "get sendinfo failed", "[SendUtil] getDraftInfo");
            return rc;
        }

        setDraftSendrInfo(draftSenderInfo, readySendInfo, nowSenderInfo.uwSendType);
        setSenderInfo(nowSenderInfo, readySendInfo, nowSenderInfo.uwSendType);

        if (logger.isDebugEnabled()) {
            logger.debug("[SendUtil] getDraftInfo End rc = " + rc);
        }

        return rc;
    }

    /**
     * Copies the fetched record into the draft sender. hsParSendID normally becomes the record's
     * own send ID, but for send type 8 it becomes the record's parent send ID. Exceptions are
     * logged with code 3000 and are not rethrown, so the caller still gets rc 0.
     */
    private static void setDraftSendrInfo(SenderInfo draftInfo, SendInfo readyDocInfo, short sendType) {

        if (logger.isDebugEnabled()) {
            logger.debug("[SendUtil] setDraftInfo Start");
        }
        try {
            draftInfo.uwSendType = readyDocInfo.uwSendType;
            draftInfo.hsApprID = readyDocInfo.hsApprID;
            draftInfo.hsContentID = readyDocInfo.hsContentID;
            draftInfo.hsParSendID = readyDocInfo.hsSendID;
            draftInfo.hsSenderID = readyDocInfo.hsSenderID;
            draftInfo.szSenderName = readyDocInfo.szSendDeptName;
            draftInfo.hsSendDeptID = readyDocInfo.hsSendDeptID;
            draftInfo.szSendDeptName = readyDocInfo.szSendDeptName;

            if (sendType == 8) {
                draftInfo.hsParSendID = readyDocInfo.hsParSendID;
            }
            draftInfo.uwSendType = readyDocInfo.uwSendType;
        } catch (Exception e) {
            EL.DisplayErrorCode(3000, e.getMessage(), "[SendUtil] setDraftInfo");
        }
        if (logger.isDebugEnabled()) {
            logger.debug("[SendUtil] setDraftInfo End");
        }
    }

    /**
     * For send type 7, the fetched record's send ID becomes the parent send ID. The receipt base
     * date is taken from the record's document receive date. Like setDraftSendrInfo, it logs
     * exceptions and does not rethrow them.
     */
    private static void setSenderInfo(SenderInfo senderInfo, SendInfo readyDocInfo, short sendType) {

        if (logger.isDebugEnabled()) {
            logger.debug("[SendUtil.setSenderInfo] START.");
        }

        try {
            if (senderInfo.uwSendType == 7) {
                senderInfo.hsParSendID = readyDocInfo.hsSendID;
            }

            senderInfo.tReceiptBaseDate = readyDocInfo.tDocReceiveDate;

            senderInfo.hsApprID = readyDocInfo.hsApprID;

            senderInfo.szXDocID = readyDocInfo.szXDocID;
            senderInfo.szXFromCode = readyDocInfo.szXFromCode;

            senderInfo.hsReplyID = readyDocInfo.hsReplyID;
        } catch (Exception e) {
            EL.DisplayErrorCode(3000, e.getMessage(), "[SendUtil] setDraftInfo");
        }

        if (logger.isDebugEnabled()) {
            logger.debug("[SendUtil.setSenderInfo] END.");
        }
    }

    /**
     * Accepts send types 3, 4, 8, 10 and 11.
     */
    public static boolean checkBroadType(short uwSendType) {

        if (uwSendType == 3
                || uwSendType == 4
                || uwSendType == 8
                || uwSendType == 10
                || uwSendType == 11)
            return true;
        return false;
    }

    /**
     * Uses the broadcast department when its ID is set, and otherwise the sending department.
     */
    public static HS_ID getPreSendDeptID(SendInfo sendInfo) {
        return sendInfo.hsBroadDeptID.isNullID() ? sendInfo.hsSendDeptID
            : sendInfo.hsBroadDeptID;
    }

    /**
     * Marks bit 14 on the request object and loads by approval ID. The DAO return code is not
     * checked, so the result is whatever hsDrafterID holds after the call.
     */
    public static HS_ID getDrafterID(HS_ID hsApprID, TManagerIF tm) {
        ApprovalInfo ai = new ApprovalInfo();
        ai.bs.set(14);
        DAOFactory.getDAOFactory().getApprFindDAO().getApprovalInfoByApprID(tm, hsApprID, ai);

        return ai.hsDrafterID;
    }

    /**
     * Appends one segment per RecipientList, with a comma between segments once the buffer is
     * non-empty. The loop stops as soon as appendReceiverString reports truncation, and later
     * lists are then left out. Lists of type 3 look up their duplicates in the second
     * old-recipient map, and all other types use the first map.
     */
    public static int createReceiver(StringBuffer sbReceivers, List recipientList, short sendType, TManagerIF tm, HS_ID hsApprID) {
        if (logger.isDebugEnabled()) {
            logger.debug("[SendUtil] createReceiver Start recipientList:" + recipientList + ", sendType:" + sendType + ", hsApprID:" + hsApprID);
        }

        int rc = 0;
        String sRecName = "";
        boolean result = true;

        ArrayList aRecipient = null;
        ArrayList oldRecipients = null;
        HashMap tempRecipients = new HashMap();

        logger.debug("[SendUtil] createReceiver @ sbReceivers:" + sbReceivers.toString());
        for (Iterator iter = recipientList.iterator(); iter.hasNext() && result;) {
            RecipientList list = (RecipientList) iter.next();
            aRecipient = list.getaRecipient();

            if (logger.isDebugEnabled()) {
                logger.debug("[SendUtil] createReceiver @ recipients type : " + list.getType());
            }

            if (sbReceivers.toString().trim().length() > 0) {
                sbReceivers.append(",");
            }

            if (list.getType() != 3) {
                if (oldRecipients != null) {
                    tempRecipients = (HashMap) oldRecipients.get(0);
                }
                result = appendReceiverString(aRecipient.iterator(), tempRecipients, sbReceivers);
            } else {
                if (oldRecipients != null) {
                    tempRecipients = (HashMap) oldRecipients.get(1);
                }
                result = appendReceiverString(aRecipient.iterator(), tempRecipients, sbReceivers);
            }
        }

        if (logger.isDebugEnabled()) {
            logger.debug("[SendUtil] createReceiver End ");
        }
        return rc;
    }

    /**
     * Appends each recipient name, with a comma before every name after the first one handled in
     * this call. A recipient whose name or ID is a key of a non-empty oldRecipients map is
     * skipped, but it still counts toward i. At the first name that would push the buffer to 90
     * bytes, one character is removed and "..." is added, and false ends the whole build.
     */
    private static boolean appendReceiverString(Iterator newRecipients, HashMap oldRecipients, StringBuffer sbReceivers) {
        if (logger.isDebugEnabled()) {
            logger.debug("[SendUtil] appendReceiverString Start");
        }
      
        int i = 0;
        while (newRecipients.hasNext()) {
            Recipient newRecipient = ((RecProcInfo) newRecipients.next()).recipient;
            if (logger.isDebugEnabled()) {
                logger.debug("[SendUtil] appendReceiverString @ hsRecID:" + newRecipient.hsRecID.toString() + ", szRecName:" + newRecipient.szRecName.toString());
            }

            if ((oldRecipients.containsKey(newRecipient.szRecName.toString()) || oldRecipients.containsKey(newRecipient.hsRecID.toString()))
                    && oldRecipients.size() != 0) {
                i++;
            } else if (!checkReceiverSize(sbReceivers, newRecipient.szRecName)) {
                // too long: cut the last character and mark the list as truncated
                if (sbReceivers.length() > 0) {
                    sbReceivers.delete(sbReceivers.length() - 1, sbReceivers.length());
                }
                sbReceivers.append("...");
                return false;
            } else {
                if (i != 0) {
                    sbReceivers.append(",");
                }
                sbReceivers.append(newRecipient.szRecName);
                i++;
            }

        }

        if (logger.isDebugEnabled()) {
            logger.debug("[SendUtil] appendReceiverString End sbReceivers : " + sbReceivers.toString());
        }
        return true;
    }

    /**
     * Compares byte lengths in the platform default charset, not character counts. Example: a
     * 70-byte buffer plus a 19-byte name gives 89, which passes, while a 20-byte name gives 90 and
     * fails.
     */
    private static boolean checkReceiverSize(StringBuffer sbReceivers, String szRecName) {
        if (sbReceivers.toString().getBytes().length + szRecName.getBytes().length < 90)
            return true;
        return false;
    }

    /**
     * Adds the ordinary recipients' map at index 0 and the executing-department recipients' map at
     * index 1. If the first lookup fails, the list gets no entries, and if the second fails, it
     * holds only the first map.
     */
    public static int getOldRecipients(TManagerIF tm, ArrayList oldRecipients, HS_ID hsApprID) {
        if (logger.isDebugEnabled()) {
            logger.debug("[SendUtil] getOldRecipients Start");
        }
    
        int rc = 0;
        HashMap recipients = new HashMap();
        HashMap exeDepRecipients = new HashMap();

        rc = DAOFactory.getDAOFactory().getSendFindDAO().getOldRecipients(tm, recipients, hsApprID);
        if (rc != 0) {
            logger.error("[SendUtil] getOldRecipients @ getOldRecipients is error rc=" + rc);
            return rc;
        }
        oldRecipients.add(recipients);

        rc = DAOFactory.getDAOFactory().getSendFindDAO().getOldExeDepRecipients(tm, exeDepRecipients, hsApprID);
        if (rc != 0) {
            logger.error("[SendUtil] getOldRecipients @ getOldRecipients is error rc=" + rc);
            return rc;
        }
        oldRecipients.add(exeDepRecipients);

        if (logger.isDebugEnabled()) {
            logger.debug("[SendUtil] getOldRecipients End");
        }
        return rc;
    }

    /**
     * Raises receipt flags in the document attribute string: position 6 for list types 1 and 7,
     * position 8 for type 3 and position 7 for type 5. Other types change nothing. The string must
     * be longer than 8 characters, so that index 8 exists, or nothing is changed. With no apprInfo
     * the attribute is loaded and written back under OP type 2 with attribute 25. Otherwise only
     * apprInfo.szDocAttr is updated in memory.
     */
    public static void setReceiptAttr(HS_ID apprid, ApprovalInfo apprInfo, List resolveList, TManagerIF tm) {
        RecipientList recipientList = null;

        int nListSize = 0;
        int rc = 0;

        ApprovalInfo ai = new ApprovalInfo();
        ai.setAttr(25);

        if (apprInfo == null) {
            rc = DAOFactory.getDAOFactory().getApprFindDAO().getApprovalInfoByApprID(tm, apprid, ai);
            ai.hsApprID = apprid;
        } else {
            ai.hsApprID = apprInfo.hsApprID;
            ai.szDocAttr = apprInfo.szDocAttr;
        }

        StringBuffer sbDocAttr = new StringBuffer(ai.szDocAttr);

        if (logger.isDebugEnabled()) {
            logger.debug("[SendUtil] setReceiptAttr Start szDocAttr" + sbDocAttr.toString());
        }

        if (ai.szDocAttr.length() > 8) {
            for (int i = 0; i < resolveList.size(); i++) {
                recipientList = (RecipientList) resolveList.get(i);
                switch (recipientList.getType()) {
                case 1:
                case 7:
                    sbDocAttr.setCharAt(6, '1');
                    break;
                case 3:
                    sbDocAttr.setCharAt(8, '1');
                    break;
                case 5:
                    sbDocAttr.setCharAt(7, '1');
                    break;
                default:
                    break;
                }
            }

            if (apprInfo == null) {
                ai.setOPType(2);
                SetField.setAttr(ai, 25, sbDocAttr.toString());
                DMLMaker.BizObjSetSql(ai, tm);
            } else {
                apprInfo.szDocAttr = sbDocAttr.toString();
            }
        } else {
            logger.error("[SendUtil] setReceiptAttr faild @ szDocAttr.length is short");
        }

        if (logger.isDebugEnabled()) {
            logger.debug("[SendUtil] setReceiptAttr End szDocAttr" + sbDocAttr.toString());
        }
    }

    /**
     * Builds a "/"-joined department path from the list the DAO returns for hsRecID. The last list
     * element is never included. A root ID, a DAO error or an empty list all return null. Example:
     * 5 departments n0..n4 with deptPathLength 0 give "n3/n2/n1/n0". A length of 2 gives start and
     * end index 3, so "n3/" and then n0 are appended, making "n3/n0". A length of -2 gives start
     * index 1, making "n1/n0".
     */
    public static String getRecDeptFullName(HS_ID hsRecID, int deptPathLength, TManagerIF tm) {
        int rc = 0;
        ArrayList aDeptList = new ArrayList();

        if (logger.isDebugEnabled()) {
            logger.debug("[SendUtil] getRecDeptFullName Start hsRecID=" + hsRecID + ", deptPathLength=" + deptPathLength);
        }

        if (hsRecID.isRootID())
            return null;

        rc = DAOFactory.getDAOFactory().getOrgFindDAO().getDeptList(tm, (short) 3, hsRecID, aDeptList);
        if (0 == rc) {
            int startIndex = getStartIndex(aDeptList.size(), deptPathLength);
            int endIndex = getEndIndex(aDeptList.size(), deptPathLength);

            if (logger.isDebugEnabled()) {
                logger.debug("[SendUtil] getRecDeptFullName @ startIndex=" + startIndex + ", endIndex=" + endIndex);
            }

            StringBuffer sbRecDeptName = new StringBuffer();
            // A trailing "/" is added after every index except 0. When endIndex is above 0, that
            // slash is then followed by element 0, which is appended below.
            for (int i = startIndex; i >= endIndex; i--) {
                sbRecDeptName.append(((Dept) aDeptList.get(i)).szNodeName);
                if (i != 0) {
                    sbRecDeptName.append("/");
                }
            }
            
            if (deptPathLength > 0 && endIndex > 0) {
                sbRecDeptName.append(((Dept) aDeptList.get(0)).szNodeName);
            }

            if (logger.isDebugEnabled()) {
                logger.debug("[SendUtil] getRecDeptFullName @ sbRecDeptName=" + sbRecDeptName.toString());
            }

            if (aDeptList.size() > 0) {
                return sbRecDeptName.toString();
            }
        }

        return null;
    }

    /**
     * A positive length keeps that many list entries counted from the end, down to index 0. Zero
     * or a negative length runs to index 0. Example: size 5 and length 2 give 3, and length 9 is
     * clamped to 0.
     */
    private static int getEndIndex(int deptListSize, int deptPathLength) {
        int returnValue = 0;

        if (deptPathLength > 0) {

            returnValue = deptListSize - deptPathLength;

            if (returnValue < 0) {
                returnValue = 0;
            }

        }

        return returnValue;
    }

    /**
     * Defaults to the second-to-last index. A negative length n starts at index -(n+1), capped at
     * that default. Example: size 5 and n = -1 give 0, and n = -10 gives 9, which is capped to 3.
     * A list of size 0 or 1 gives a negative start, so the loop never runs.
     */
    private static int getStartIndex(int deptListSize, int deptPathLength) {
        int returnValue = deptListSize - 2;

        if (deptPathLength < 0) {
            returnValue = -(deptPathLength + 1);

            if (returnValue > deptListSize - 2) {
                returnValue = deptListSize - 2;
            }

        }

        return returnValue;
    }

    /**
     * Files the send record for app 8022 under the current year, with OP type 1 and the existence
     * check on. Any exception turns into return code 3000.
     */
    public static int enrollLedgerBroad2(TManagerIF tm, HS_ID hsSendID, HS_ID hsSendDeptID) {
        int rc = 3000;

        if (logger.isDebugEnabled()) {
            logger.debug("[SendUtil] manageSendFldr Start hsSendID =" + hsSendID);
        }

        FMbrDeploy fmdeploy = null;
        HDDate tDate = null;

        try {
            fmdeploy = new FMbrDeploy();
            tDate = new HDDate();

            rc = fmdeploy.deployFldrMbr(tm, 1, hsSendID, tDate, 3, 8022, (byte) 50, hsSendDeptID, Integer.toString(tDate.getFullYear()), true, true);
            fmdeploy = null;
            tDate = null;
        } catch (Exception e) {
            rc = 3000;
            fmdeploy = null;
            tDate = null;
        }
        return rc;
    }

    /**
     * Queues DELETE statements for the FLOW and PARTICIPANT rows of the approval, then removes
     * both approval folders for every participant. The participant lookup and the folder steps
     * return at their first failure. The failures of the last two deletes are only logged, and the
     * returned code is that of the document-member delete alone.
     */
    public static int deleteOldDocumentInfo(HS_ID hsApprID, TManagerIF tm) {
        if (logger.isDebugEnabled()) {
            logger.debug("[SendUtil] deleteOldDocumentInfo Start hsApprID =" + hsApprID);
        }

        int rc = 0;

        ArrayList aParam = new ArrayList();
        String[][] aTableKey = { { "FLOW", "APPRID = ?" }, { "PARTICIPANT", "APPRID = ?" } };
        // Each key pair fills the pattern, which gives for example "DELETE FROM FLOW WHERE APPRID
        // = ?", bound to the single ID parameter.
        MessageFormat sqlform = new MessageFormat("DELETE FROM {0} WHERE {1}");
        aParam.add(hsApprID.toString());

        for (int i = 0; i < aTableKey.length; i++) {
            tm.addTransaction(true, sqlform.format(aTableKey[i]).toString(), aParam);
        }

        ArrayList participants = new ArrayList();
        rc = ApprUtil.getAllParticipant(tm, hsApprID, participants);
        if (0 != rc) {
            EL.DisplayErrorCode(rc, "[ApprAction] Error occured while get participant", "getAllParticipant");
            return rc;
        }

        rc = FolderUtil.deleteApprFolder(tm, hsApprID, participants);
        if (0 != rc) {
            EL.DisplayErrorCode(rc, "[ApprAction] Error occured while delete apprfolder", "deleteApproval");
            return rc;
        }

        rc = FolderUtil.deleteAppringFolder(tm, hsApprID, participants);
        if (0 != rc) {
            EL.DisplayErrorCode(rc, "[ApprAction] Error occured while delete appringfolder", "deleteApproval");
            return rc;
        }

        rc = ApprDAO.deleteAllDocument(tm, hsApprID);
        if (0 != rc) {
            logger.error("[SendUtil] deleteOldDocumentInfo is failed rc=" + rc);
        }

        DocMbrDAOIF fdocmbrdao = DAOFactory.getDAOFactory().getDocMbrDAO();
        rc = fdocmbrdao.delete(tm, hsApprID);
        if (0 != rc) {
            logger.error("[SendUtil] deleteOldDocumentInfo is failed rc=" + rc);
        }

        if (logger.isDebugEnabled()) {
            logger.debug("[SendUtil] deleteOldDocumentInfo End hsApprID =" + hsApprID);
        }
        return rc;
    }

    /**
     * Return code 3202 is not treated as a failure. In that case the caller gets the HS_ID as the
     * finder left it, and deleteDeptReceiveInfo guards against that with isNullID. Any other
     * non-zero code throws.
     */
    public static HS_ID getReceiptApprId(TManagerIF tm, HS_ID apprId, HS_ID participantId) {
        HS_ID receiptApprID = new HS_ID();
        
        SendFindDAOIF finder = DAOFactory.getDAOFactory().getSendFindDAO();
        int rc = finder.getReceiptApprIDByApprID(apprId, participantId, receiptApprID, tm);
        if (rc != 0 && rc != 3202)
                throw new TaskFailException(rc, "[SendUtil] can not find receiptApprId");
        return receiptApprID;
    }
    
    /**
     * Removes the department's receive-wait folder entry, which is app 5010 with OP type 3, for
     * the receipt found for the approval. If cAssignedFlag is 49, it also removes the assigned
     * user's receiving-folder entry, which is app 5020. The arguments mirror manageSendFldr's 5010
     * and 5020 cases, and any non-zero result throws.
     */
    public static void deleteDeptReceiveInfo(TManagerIF tm, HS_ID apprId, HS_ID deptId) {
        HS_ID apprAgreeID = getReceiptApprId(tm, apprId, deptId);
        if (apprAgreeID != null && !apprAgreeID.isNullID()) {
            SendInfo sendInfo = new SendInfo();
            SendFindDAOIF finder = DAOFactory.getDAOFactory().getSendFindDAO();    
            sendInfo = finder.getOneSendInfo(tm, apprAgreeID, deptId);
            FMbrDeploy fmdeploy = new FMbrDeploy();
            int rc = fmdeploy.deployFldrMbr(tm, 3, sendInfo.hsSendID, new HDDate(), 2, 5010, (byte) 50, sendInfo.hsRecID);
            if (rc != 0)
                throw new TaskFailException(rc, "[SendUtil] can not delete receive wait folder");
            if (sendInfo.cAssignedFlag == 49) {
                rc = fmdeploy.deployFldrMbr(tm, 3, sendInfo.hsSendID, new HDDate(), 2, 5020, (byte) 51, sendInfo.hsAssignUserID);
                if (rc != 0)
                    throw new TaskFailException(rc, "[SendUtil] can not delete receiving folder");
            }
        }
    }
    
    /**
     * Looks at acceptance first, and that lookup also fills parsendid. A rejection is checked
     * against that parent send only when both parsendid and recid are not (0, 0). Any exception is
     * rethrown as TaskFailException 3417.
     */
    public static boolean isAlreadyProcessed(TManagerIF tm, HS_ID sendid, HS_ID recid) {
        SendFindDAOIF finder = DAOFactory.getDAOFactory().getSendFindDAO();
        try {
            HS_ID parsendid = new HS_ID();
            HS_ID dummyid = new HS_ID();
            StringHolder sendername = new StringHolder();

            if (finder.isAlreadyAccepted(tm, sendid, recid, parsendid, sendername))
                return true;

            if (!parsendid.equals(0, 0)
                    && !recid.equals(0, 0)
                    && finder.isAlreadyRejected(tm, parsendid, recid, sendername))
                return true;
            return false;
        } catch (Exception e) {
            throw new TaskFailException(3417, "[SendUtil] isAlreadyProcessed @ can not check send document : " + sendid.toString());
        }
    }

    /**
     * Request and re-request exams return false without a database read. Any other exam is
     * reloaded by approval ID and reports the stored done state.
     */
    public static boolean isAlreadyProcessedExam(TManagerIF tm, ExamInfo ei) {
        if (ei.isRerequest()) {
            return false;
        }

        if (ei.isRequest()) {
            return false;
        }

        ExamInfo dbExam = ExamInfo.getInstanceFromDb(tm, ei.hsApprID);

        return dbExam.isDone();
    }

    /**
     * True only for send types 3 and 4, and only while the "jhoms.approval.broad2" property is
     * true. That property defaults to false.
     */
    public static boolean isSendFornavy(short uwSendType) {
        boolean isSendFornavy = false;
        if (uwSendType == 3 || uwSendType == 4) {
            PropUtils putUtils = new PropUtils();
            if (putUtils.getBooleanProperty("jhoms.approval.broad2", false)) {
                isSendFornavy = true;
            }
        }
        return isSendFornavy;
    }


    /**
     * Opens the approval's content file to get its path and parses it into the list. If opening
     * fails, it returns an empty list rather than null.
     */
    public static ContentInfoList getContentInfoList(TManagerIF tm, HS_ID hsApprID) {
        ContentInfoList cil = new ContentInfoList();

        StringHolder szhHoxPath = new StringHolder();
        if (0 != tm.openFile(5, 2, 46, 0, hsApprID, szhHoxPath)) {
            EL.DisplayErrorCode(3000, "tm.openFile is failed", "[SendUtil] getContentInfoList");
            return cil;
        }

        HOXParser hoxParser = HOXParserFactory.getFactory().newParser(cil);
        hoxParser.parse(szhHoxPath.getValue());
        return cil;
    }

    /**
     * A non-zero VirtualDeptID in the "Sanction" profile section marks the site as closed, and an
     * absent setting counts as 0.
     */
    public static boolean isClosedSite() {
    	return getVirtualDeptID() != 0;
    }
    
    public static int getVirtualDeptID() {
    	return InitProperty.getProfileInt("Sanction", "VirtualDeptID", 0);
    }
    
    public static int getRelayVirtualDeptID() {
    	return InitProperty.getProfileInt("Sanction", "RelayVirtualDeptID", 0);
    }
    
    /**
     * Scans the aliases file line by line, splitting each line on ":" and comparing the trimmed
     * field at compareCodeIdx with code. The first match returns its trimmed field at
     * retrunCodeIdx. Example: line "A01 : B02" with indexes 0 and 1 maps "A01" to "B02". A missing
     * file, no match or any exception, such as a line with too few fields, returns code unchanged.
     */
    public static String getAliasCode(String code, int compareCodeIdx, int retrunCodeIdx) {

        if (logger.isDebugEnabled()) {
            logger.debug("[SendUtil] getAliasCode Start. code:" + code + ", compareCodeIdx:" + compareCodeIdx + ", retrunCodeIdx:" + retrunCodeIdx);
        }

        String alias = code;
        String path = StringUtils.replaceByProperties("${phoenix.home}/conf/aliases");

        FileReader fr = null;
        BufferedReader br = null;

        try {
            File f = new File(path);
            if (f.isFile()) {
                fr = new FileReader(f);
                br = new BufferedReader(fr);

                String line = br.readLine();
                while (null != line) {
                    String[] names = StringUtils.split(line, ":");
                    String name1 = names[compareCodeIdx].trim();

                    if (code.equals(name1)) {
                        alias = names[retrunCodeIdx].trim();
                        break;
                    }
                    line = br.readLine();
                }
            }
        } catch (Exception e) {
            logger.warn("[SendUtil.getAliasCode] ${phoenix.home}/conf/aliases file not found.");
        } finally {
            // Both readers are closed in finally, so the file handle is released even when a line
            // fails to parse.
            if (null != br) {
                try {
                    br.close();
                } catch (Exception ignored) {
                }
            }
            if (null != fr) {
                try {
                    fr.close();
                } catch (Exception ignored) {
                }
            }
        }

        if (logger.isDebugEnabled()) {
            logger.debug("[SendUtil] getAliasCode End.");
        }
        return alias;
    }

}
