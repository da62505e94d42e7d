/*
 * Processes an incoming relayed XML pack file. processRelayDoc builds a PackInfo from the file,
 * then branches on its type. A send type is registered as a new approval document on the server
 * that owns the receiving department, a return type is only logged, and any other type pushes
 * receipt status to that server. Registration resolves the department, then derives ApprovalInfo,
 * SendInfo and a DocumentInfo from the pack fields and calls OnRegisterApprDoc2 with the file
 * attached. If the department is unknown, a failure notice pack is built through sendFailNotifyXML
 * instead. Remote calls go to the department's server unless it is the local one, and every
 * outcome ends as an int code that processRelayDoc logs.
 */
package com.hs.gw.xqueue;

import com.hs.frmwk.hnet.HNetException;
import com.hs.frmwk.hnet.HNetFile;
import com.hs.frmwk.hnet.HNetFileArrayList;
import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.store.HNetFileStoreToFile;
import com.hs.frmwk.hrmi.ConnectionSourceRepository;
import com.hs.frmwk.util.StringUtils;
import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.appr.info.DocumentInfo;
import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.log.EL;
import com.hs.gw.homs.services.client.DsaStub;
import com.hs.gw.homs.services.client.SendMsgStub;
import com.hs.gw.org.info.Dept;
import com.hs.gw.send.bizproc.SendUtil;
import com.hs.gw.send.info.SendInfo;
import com.hs.gw.service.tmanager.TManagerFactory;
import com.hs.gw.service.tmanager.TManagerIF;
import com.hs.gw.xqueue.info.PackInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * 전자팩 릴레이 클래스.
 */
public class Relay {
    static Logger logger = Logger.getLogger(Relay.class);

    /**
     * 릴레이 XML 파일을 처리한다.
     * @param filePath
     * @param fields TaskExecutor 가 던져준 객체
     */
    public static int processRelayDoc(String filePath, Map fields) {
        if (logger.isDebugEnabled()) {
            logger.debug("[Relay.processRelayDoc] START. filePath:" + filePath);
        }
        int rc = 0;
        // 팩킹 객체 생성
        PackInfo pi = PackInfoMaker.createPackInfoByXMLFile(filePath, fields);
        pi.setLogText("성공(" + rc + ")");
        try {
            if (pi.isSendType()) { // 실제발신인 경우... 공문을 등록한다.
                rc = registerRelayDoc(pi, new File(filePath));
            } else { // 접수증/교환실패통지인 경우...
                if (pi.isReturnType()) { // 교환실패 알림문서인 경우
                    // Return-type documents are only logged here; rc stays 0, so they count as
                    // success.
                    logger.warn("[Relay.processRelayDoc] " + pi.getFileName() + "'s doc type is return!!");
                } else { // 단순 접수증인 경우... 수신정보를 Update 한다.
                    rc = updateSingleRecvInfo(pi);
                }
            }
            if (0 != rc) {
                pi.setLogText("실패(" + rc + ")");
                EL.DisplayErrorCode(rc, "processRelayDoc is fail.", "[Relay.processRelayDoc]");
            }
        } catch (Exception e) {
            // Any exception becomes 3000, and the log text then holds the exception message
            // instead of a code.
            rc = 3000;
            pi.setLogText("실패(" + e.getMessage() + ")");
            EL.DisplayErrorCode(3000, "processRelayDoc error.", "[Relay.processRelayDoc]", e);
        } finally {
            // 로그
            if (logger.isInfoEnabled()) {
                // Runs on every path, so each processed file leaves exactly one info line when
                // info logging is on.
                logger.info("[Relay]" + pi.toLogString());
            }
        }
        if (logger.isDebugEnabled()) {
            logger.debug("[Relay.processRelayDoc] END. rc:" + rc);
        }
        return rc;
    }

    /**
     * 부서코드로 부서 정보 얻어오기
     *
     * @param code
     * @param dept
     * @return
     */
    private static int getDeptByCode(String code, Dept dept) {
        if (logger.isDebugEnabled()) {
            logger.debug("[Relay.getDeptByCode] START. code:" + code);
        }
        DsaStub dsaStub = new DsaStub();
        ReturnCode rc = new ReturnCode();
        // When a relay virtual department ID is configured (nonzero), the code argument is ignored
        // and that fixed department is looked up instead. Otherwise the lookup is by code. Either
        // way dept is filled in place, and the stub's result is returned, where nonzero is treated
        // by callers as not found.
        int RelayVirtualDeptID = SendUtil.getRelayVirtualDeptID();
        if (RelayVirtualDeptID != 0) {
            rc.setValue(dsaStub.OnWhatIsIt(new HS_ID(0x00010001, RelayVirtualDeptID), dept));
        } else {
            dsaStub.OnSeekDeptByCode(new StringBuffer(code), rc, dept);
        }
        if (logger.isDebugEnabled()) {
            logger.debug("[Relay.getDeptByCode] END. DeptID:" + dept.hsID.toString() + ", DeptName:" + dept.szNodeName + ", DeptSvID:" + dept.ulServerID);
        }
        return rc.getValue();
    }

    /**
     * 릴레이 문서를 등록한다.
     *
     * @param packInfo
     * @param file
     * @return
     */
    private static int registerRelayDoc(PackInfo packInfo, File file) {
        if (logger.isDebugEnabled()) {
            logger.debug("[Relay.registerRelayDoc] START. \n" + packInfo.toString());
        }
        Dept dept = new Dept();
        // 수신부서 코드의 alias 코드를 얻어온다.
        String alias = SendUtil.getAliasCode(packInfo.getRecvDeptCode(), 0, 1);
        int rc = getDeptByCode(alias, dept);
        if (0 != rc) {
            // 체계부서가 아닌...
            EL.DisplayErrorCode(3408, "수신기관에 수신 부서코드가 등록되어있지 않습니다. : getDeptByCode2(" + packInfo.getRecvDeptCode() + ") error. rc:" + rc, "[Relay] registerRelayDoc");
            // Before 3408 is returned, a failure notice pack is built from packInfo carrying this
            // message. The lookup's own rc appears only in the texts.
            sendFailNotifyXML(packInfo, "수신기관에 수신 부서코드(" + packInfo.getRecvDeptCode() + ")가 등록되어있지 않습니다. rc:" + rc);
            return 3408;
        }

        // 기안정보 생성
        ApprovalInfo ai = createApprovalInfo(packInfo, dept);

        // 발송정보 생성
        SendInfo si = createSendInfo(packInfo, ai, dept);

        // 문서정보 생성
        DocumentInfo di = createDocumentInfo(file.getName(), ai);

        // 문서정보를 기안정보에 첨부한다.
        ai.initDocumentInfoList();
        ai.addDocumentInfo(di);

        // 등록할 파일 목록
        HNetFileArrayList files = new HNetFileArrayList();
        // The relay XML file itself is the one file registered, and its name matches
        // di.szFileName.
        files.add(new HNetFile(new HNetFileStoreToFile(file)));

        // 기안정보와 발송정보를 함께 넘긴다.
        ObjectHolder listHolder = new ObjectHolder();
        ArrayList al = new ArrayList(2);
        al.add(ai);
        al.add(si);
        listHolder.setValue(al);

        // 문서등록 프로시저 호출
        ReturnCode code = new ReturnCode();
        SendMsgStub stub = new SendMsgStub();
        stub.setActionOnException(5);
        try
        {
            // The stub keeps its default connection when the department lives on this server;
            // otherwise it is pointed at the department's server.
            if (dept.ulServerID != ConnectionSourceRepository.getLocalServerId()) {
                stub.setConnectionSource(ConnectionSourceRepository.getConnectionSource(dept.ulServerID, false));
            }
            // The pack date is passed in seconds: a getTime of 1,700,000,000,123 ms becomes
            // 1,700,000,000. The result is whatever the stub writes into code.
            stub.OnRegisterApprDoc2(5010,
                    (short) 1,
                    listHolder, // 기안,발송 정보
                    new HS_ID(),
                    new StringBuffer(""),
                    (int) (packInfo.getDate().getTime() / 1000),
                    6,
                    new StringBuffer(alias),
                    files,
                    code);
        } catch (HNetException ne) {
            // A fault code from the HNet layer becomes the result as is, while any other exception
            // becomes 3000.
            code.setValue(ne.getFaultCode());
            EL.DisplayErrorCode(ne.getFaultCode(), "registerRelayDoc HNetException.", "[Relay.registerRelayDoc]", ne);
        } catch (Exception e) {
            code.setValue(3000);
            EL.DisplayErrorCode(3000, "registerRelayDoc Exception.", "[Relay.registerRelayDoc]", e);
        }
        return code.getValue();
    }

    /**
     * 수신정보 어플리케이션 에러 발생시 문서전송 실패에 대한 접수증 생성하기
     * 등록 실패시 접수증응 생성한다.
     * @param oldPi
     * @param szContent
     */
    public static void sendFailNotifyXML(PackInfo oldPi, String szContent) {
        // A new PackInfo describing the failure is derived from the original, and the Pack
        // implementation is chosen by the original's transmission type.
        TManagerIF tm = TManagerFactory.getInstance();
        PackInfo pi = PackInfoMaker.createPackInfoForFailACK(tm, oldPi, szContent);
        Pack pack = PackFactory.getInstance(oldPi.getTransmissionType(), (byte) 50);
        pack.makeNotifyXML(tm, pi);
    }

    /**
     * 총괄문서정보를 생성한다.
     * @param fileName
     * @param ai
     * @return
     */
    private static DocumentInfo createDocumentInfo(String fileName, ApprovalInfo ai) {
        DocumentInfo di = new DocumentInfo();
        di.szFileName = fileName;
        di.uwDirtyFlag = 1;
        // The type value 6 also feeds the object ID below. With an approval ID part of 1000, the
        // document ID part becomes 1006 under the same parent part, while the source object ID is
        // the approval ID itself.
        di.uwDocumentType = 6;
        // 총괄문서의 문서 ID : {기안문서 ID} + 문서형식
        di.hsObjectID.set(ai.hsApprID.ulSupID, ai.hsApprID.ulID + di.uwDocumentType);
        // 총괄문서에 대한 원본보기 설정
        di.hsSrcObjectID.set(ai.hsApprID); // 기안정보 ID 와 동일함
        return di;
    }

    /**
     * 발송정보를 생성한다.
     * @param pi
     * @param ai
     * @param dept
     * @return
     */
    private static SendInfo createSendInfo(PackInfo pi, ApprovalInfo ai, Dept dept) {
        SendInfo si = new SendInfo();

        // Receiver and sender are both set to the receiving department found by the lookup.
        si.hsRecID.set(dept.hsID); 					// 가상발신/수신(RecvID==SenderID)
        si.hsSenderID.set(dept.hsID);
        si.hsSendDeptID.set(new HS_ID());
        si.hsApprID.set(ai.hsApprID); 				// 기안정보 --> hsApprID Set
        si.hsReceiptApprID.set(ai.hsApprID);	// 기안정보 --> hsReceiptApprID Set
        si.uwSendType = 2;
        si.ulRecDocStatus = 2;
        si.hsRecID.set(dept.hsID);
        si.szRecName = dept.szNodeName;
        si.szSendDeptName = ai.szDraftDeptName;
        si.szSenderName = ai.szDrafterName;
        si.cSendMethod = 51;
        // This is the pack date, because createApprovalInfo sets tSendDate to the same value as
        // tDraftDate.
        si.tSendDate = ai.tSendDate;
        si.tDocReceiveDate.set(new HDDate()); // 문서 수신일 설정
        si.szNumAttr = "010";
        // The exchange document ID and sender code are copied unchanged from the pack.
        si.szXDocID = pi.getXDocID();
        si.szXFromCode = pi.getXFromCode();

        // 공문 유형에 따라 발송속성을 설정한다.
        if (pi.isPubDocType())
            si.setSzSendAttr(0, '1');
        else
            si.setSzSendAttr(0, '2');

        return si;
    }

    /**
     * 기안 정보를 생성한다.
     * @param pi
     * @param dept
     * @return
     */
    private static ApprovalInfo createApprovalInfo(PackInfo pi, Dept dept) {
        byte[] bytes = null;
        ApprovalInfo ai = new ApprovalInfo();
        // Text fields are cut by StringUtils.subbytes to byte limits (199 for the title, 30 for
        // the sender, 98 for the department name) and then trimmed.
        bytes = StringUtils.subbytes(pi.getTitle(), 0, 199, true);
        ai.szTitle = new String(bytes).trim();
        bytes = StringUtils.subbytes(pi.getSenderName(), 0, 30, true);
        ai.szDrafterName = new String(bytes).trim();
        ai.szOrgDrafterName = new String(bytes).trim(); // 시행정보 최초기안자 설정
        // When org and dept codes match and their names also match, the org name is used alone.
        // Otherwise they are joined with a space, so "Org" and "Sales" give "Org Sales" before the
        // 98-byte cut.
        if (pi.getSendOrgCode().equals(pi.getSendDeptCode()) && pi.getSendOrgName().equals(pi.getSendDeptName()))
            bytes = StringUtils.subbytes(pi.getSendOrgName(), 0, 98, true);
        else
            bytes = StringUtils.subbytes(pi.getSendOrgName() + " " + pi.getSendDeptName(), 0, 98, true);
        ai.szDraftDeptName = new String(bytes).trim();
        ai.szOrgDraftDeptName = new String(bytes).trim(); // 시행정보 최초기안부서명 설정
        ai.tDraftDate.set(pi.getDate().getTime());
        // tDraftDate is an object, so these assignments make all four date fields refer to the
        // same instance. A later set on any one of them changes all four.
        ai.tEnforceDate = ai.tDraftDate; // 시행일자(기안일자와 동일하게 저장한다)
        ai.tSendDate = ai.tDraftDate;
        ai.tApprovalDate = ai.tDraftDate;
        ai.cExternalDocFlag = 49; // 외부 문서 플래그 셋팅
        // The receiving department becomes both the save and the draft department of the
        // registered document.
        ai.hsSaveDeptID.set(dept.hsID);
        ai.hsDraftDeptID.set(dept.hsID);
        ai.ulApprovalType = 1;
        ai.ulApprovalStatus = 256;
        ai.cDraftSrc = 50;
        ai.cRegClass = '1';
        // The word type is narrowed to a byte, so values outside -128..127 wrap.
        ai.cWordType = (byte) pi.getWordType();
        ai.szNumAttr = "010";
        return ai;
    }

    /**
     * 단일 접수정보를 업데이트 한다.
     *
     * @param pi
     * @return
     */
    public static int updateSingleRecvInfo(PackInfo pi) {
        if (logger.isDebugEnabled()) {
            logger.debug("[Relay.updateSingleRecvInfo] START. \n" + pi.toString());
        }
        String szXDocID = pi.getXDocID();
        // Only IDs that start with "HO" and are exactly 42 characters long get past this point.
        // Anything else returns 3414 without contacting a server, and a null ID throws here, which
        // processRelayDoc turns into 3000.
        if (!szXDocID.startsWith("HO") || szXDocID.length() != 42)
        {
            EL.DisplayErrorCode(3414, "Illegal doc-id. \n" + pi.toString(), "[Relay.updateSingleRecvInfo]");
            return 3414;
        }
        int ulDocRecStatus = pi.getRecDocStatus();
        // A status of 3414 carried in the pack is returned as the result without any remote call.
        if (3414 == ulDocRecStatus) { // 접수 완료 정보에 문서 정보가 없는 경우
            EL.DisplayErrorCode(ulDocRecStatus, "Illegal doc-id. \n" + pi.toString(), "[Relay.updateSingleRecvInfo]");
            return ulDocRecStatus;
        }
        int rc = 0;
        // PackInfo XML 파일만 서버로 전송
        Dept dept = new Dept();
        String recvCode = pi.getRecvDeptCode();
        // The raw receiving code is used here, where registerRelayDoc uses its alias, although
        // getDeptByCode ignores it when a relay virtual department is configured.
        rc = getDeptByCode(recvCode, dept);

        if (0 != rc) {
            // 체계부서가 아닌...
            EL.DisplayErrorCode(3408, "수신기관에 수신 부서코드가 등록되어있지 않습니다. : getDeptByCode(" + recvCode + ") error", "[Relay] updateSingleRecvInfo");
            return 3408;
        }
        ObjectHolder objHolder = new ObjectHolder();
        objHolder.setValue(pi);
        SendMsgStub stub = new SendMsgStub();
        ReturnCode code = new ReturnCode();
        stub.setActionOnException(5);
        try {
            if (dept.ulServerID != ConnectionSourceRepository.getLocalServerId()) {
                stub.setConnectionSource(ConnectionSourceRepository.getConnectionSource(dept.ulServerID, false));
            }
            stub.OnUpdateSendInfoByLDAP(objHolder, code);
        } catch (HNetException ne) {
            EL.DisplayErrorCode(ne.getFaultCode(), "HNetException caught. \n" + pi.toString(), "[Relay.updateSingleRecvInfo]", ne);
            code.setValue(ne.getFaultCode());
        }
        if (logger.isDebugEnabled()) {
            logger.debug("[Relay.updateSingleRecvInfo] END : " + code.getValue());
        }
        return code.getValue();
    }

    /**
     * Standalone check that reads back the "filetype" and "transmissiontype" entries. It prints
     * 21, 49 and 1, because the char '1' stored as a byte is 49.
     */
    public static void main(String[] args) {
        Map fields = new HashMap();
        int fileType = 21;
        byte transmissionType = '1';
        fields.put("filetype", new Integer(fileType));
        fields.put("transmissiontype", new Byte(transmissionType));

        int fileTypeValue = ((Integer) fields.get("filetype")).intValue();
        byte transmissionTypeValue = ((Byte) fields.get("transmissiontype")).byteValue();
        System.out.println(fileTypeValue + ", " + transmissionTypeValue + ", " + String.valueOf((char) transmissionTypeValue));
    }
}
