/*
 * Builds PackInfo objects that describe documents exchanged with other organisations, both
 * outgoing and incoming. The outgoing builders take the sending organisation from a fixed root
 * department, look up the sending and representative departments, and split recipients into PKI
 * and non-PKI maps, depending on whether a recipient-specific file exists beside the content file.
 * Callers then fill in the receiver fields and content path with setReceiverInfoForUnityFile or
 * setReceiverInfoForIndividualityFile. Incoming packs are built from a file name plus a parsed
 * field map, ACK and fail-ACK packs reverse the direction, and changeSendInfoByIni rewrites the
 * sender fields from configuration. Lookup failures are logged through EL, and the Dept is still
 * returned.
 */
package com.hs.gw.xqueue;

import com.hs.frmwk.util.PropUtils;
import com.hs.gw.GWConstants;
import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.common.log.EL;
import com.hs.gw.org.info.Dept;
import com.hs.gw.send.bizproc.SendUtil;
import com.hs.gw.send.info.RecProcInfo;
import com.hs.gw.send.info.Recipient;
import com.hs.gw.send.info.RecipientList;
import com.hs.gw.send.info.SendInfo;
import com.hs.gw.send.info.SenderInfo;
import com.hs.gw.service.idmgr.FName;
import com.hs.gw.service.tmanager.TManagerIF;
import com.hs.gw.util.StringUtils;
import com.hs.gw.xqueue.info.PackInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 *    [내용] PackInfoMaker 정보 생성 클래스
 */
public class PackInfoMaker {
    /**
     * Shared by all static methods. Debug output is wrapped in isDebugEnabled checks, so
     * pi.toString() and the string concatenation only run when debug logging is on.
     */
    static Logger logger = Logger.getLogger(PackInfoMaker.class);
    
    /**
     * <pre>
     * [내용] LDAP 전송을 위한 PackInfo 정보 생성하여 반환
     * </pre>
     * 
     * @param tm            TManagerIF 트랜젝션 매니저 객체
     * @param senderInfo SenderInfo 객체 {@link com.hs.gw.send.info.SenderInfo}
     * @param szTitle       제목 String 객체
     * @return PackInfo 객체 {@link PackInfo}
     */
    public static PackInfo createPackInfoForLDAPSend(TManagerIF tm,
                                                     SenderInfo senderInfo,
                                                     String szTitle,
                                                     RecipientList recipientList) {
        if (logger.isDebugEnabled()) {
            logger.debug("[PackInfoMaker.createPackInfoForLDAPSend] START." 
                    + " hsApprID:" + senderInfo.hsApprID 
                    + ", hsSendID:" + senderInfo.hsSendID);
        }
        // Fills the pack in this order: root organisation, sending department, representative
        // department, sender, recipients, then document fields. Receiver department codes and
        // content path are not set here; one of the setReceiverInfo methods fills them afterwards.
        PackInfo pi = new PackInfo();

        //송신기관 정보 생성
        Dept dept = getSendOrgInfo(tm);
        // If the root lookup fails, the error is logged and whatever the DAO left in the Dept is
        // copied.
        pi.setSendOrgCode(dept.szCode);
        pi.setSendOrgName(dept.szNodeName);

        //송신부서 정보 생성
        dept = getSendDeptInfo(tm, senderInfo.hsSendDeptID);
        // Each helper returns a new Dept, so reusing the variable does not disturb values already
        // copied into pi.
        pi.setSendDeptCode(dept.szCode);
        pi.setSendDeptName(dept.szNodeName);
        
        //시행부서 정보 생성
        dept = getSendRepDeptInfo(tm, senderInfo.hsSendDeptID);
        pi.setSendRepDeptCode(dept.szCode);
        pi.setSendRepDeptName(dept.szNodeName);
        
        //송신자 정보 생성
        pi.setSenderID(senderInfo.hsSenderID.toString());
        pi.setSenderName(senderInfo.szSenderName);

        //수신자 정보 생성
        setResolvedRecipientList(pi, recipientList.getaRecipient());
        
        //문서정보 생성
        pi.setTitle(szTitle);
        // Yields "send", "resend" or an empty string, depending on the send type; see getDocType.
        pi.setDocType(getDocType(tm, senderInfo.uwSendType, senderInfo.hsApprID));        
        pi.setXDocID(getXDocID(senderInfo.hsParSendID, senderInfo.hsSendDeptID));        
        pi.setApprID(senderInfo.hsApprID.toString());
        
        //전송타입 설정
        pi.setTransmissionType((byte) 51);
        
        if (logger.isDebugEnabled()) {
            logger.debug("[PackInfoMaker.createPackInfoForLDAPSend] END. " + pi.toString());
        }
        return pi;
    }
    
    /**
     * <pre>
     * [내용] 기관자체 전송을 위한 PackInfo 정보 생성하여 반환
     * </pre>
     * 
     * @param tm            TManagerIF 트랜젝션 매니저 객체
     * @param senderInfo SenderInfo 객체 {@link com.hs.gw.send.info.SenderInfo}
     * @param apprInfo     ApprovalInfo 객체 {@link com.hs.gw.appr.info.ApprovalInfo}
     * @return PackInfo 객체 {@link PackInfo}
     */
    public static PackInfo createPackInfoForOfficeSend(TManagerIF tm,
                                                       SenderInfo senderInfo,
                                                       ApprovalInfo apprInfo,
                                                       RecipientList recipientList) {
        // Differs from the LDAP builder: no representative department is looked up, and title,
        // approval ID, registration number, draft source and word type come from ApprovalInfo.
        PackInfo pi = new PackInfo();
        
        //송신기관 정보 생성
        Dept dept = getSendOrgInfo(tm);
        pi.setSendOrgCode(dept.szCode);
        pi.setSendOrgName(dept.szNodeName);

        //송신부서 정보 생성
        dept = getSendDeptInfo(tm, senderInfo.hsSendDeptID);
        pi.setSendDeptCode(dept.szCode);
        pi.setSendDeptName(dept.szNodeName);
                
        //송신자 정보 생성
        pi.setSenderID(senderInfo.hsSenderID.toString());
        pi.setSenderName(senderInfo.szSenderName);

        //수신자 정보 생성
        setResolvedRecipientList(pi, recipientList.getaRecipient());

        //문서정보 생성
        pi.setTitle(apprInfo.szTitle);
        pi.setDocType(getDocType(tm, senderInfo.uwSendType, senderInfo.hsApprID));        
        pi.setXDocID(getXDocID(senderInfo.hsParSendID, senderInfo.hsSendDeptID));        
        
        //전송타입 설정
        pi.setTransmissionType((byte) 49);
        
        pi.setApprID(apprInfo.hsApprID.toString());
        pi.setDocRegNo(apprInfo.szDocRegNo);
        pi.setDraftSrc(apprInfo.cDraftSrc);
        pi.setWordType(apprInfo.cWordType);
        
        return pi;
    }
    
    //공문서관리번호 정보 생성
    private static String getXDocID(HS_ID hsParSendID, HS_ID hsSendDeptID) {
        // Plain concatenation of the two HS_ID string forms behind the prefix "HO", with no
        // separator between them.
        return "HO" + hsParSendID + hsSendDeptID; 
    }
    
    //문서타입 생성
    private static String getDocType(TManagerIF tm, short sendType, HS_ID hsApprID) {
        String docType = "";
        // Send types 1 and 2 give "send". Type 7 gives "send" only on a closed site where this
        // approval has not been sent yet, and "resend" otherwise. Any other type leaves the empty
        // string.
        if ((2 == sendType) || (1 == sendType)) {
            docType = "send";
        } else if (7 == sendType) {
            if (SendUtil.isClosedSite() && !DAOFactory.getDAOFactory().getSendFindDAO().isAlreaySended(tm, hsApprID)) {
                docType = "send";
            } else {
                docType = "resend";                
            }
        }
        return docType; 
    }
    
    //PKI 파일 존재 여부 반환
    private static boolean pkiFileExists(String szRecvID, String contentPath) {
        // The PKI file sits beside the content file with the recipient ID as an extra suffix:
        // content path "/d/f" and recipient "R1" give "/d/f.R1".
        String szPkiPath = new StringBuffer(contentPath).append('.').append(szRecvID).toString();
        File file = new File(szPkiPath);
        return file.exists();        
    }

    //PKI 파일 여부에 따른 수신처 정보 설정
    private static void setResolvedRecipientList(PackInfo pi, ArrayList recvList) {
        // Both maps are keyed by recipient URI. Being HashMaps, they do not keep the order of
        // recvList when iterated later.
        Map pkiRecipientList = new HashMap();
        Map nonePkiRecipientList = new HashMap();

        RecProcInfo recProcInfo = null;
        String contentPath = "";
        Iterator iter = recvList.iterator();
        while (iter.hasNext()) {            
            recProcInfo = (RecProcInfo) iter.next();
            // Public-document recipients use file type 6 and all others 21, the same choice
            // setReceiverInfoForIndividualityFile makes when setting the content path.
            int fileType = 6;
            if (!recProcInfo.recipient.isPubDocType()) {
                fileType = 21;
            }
            // Uses each recipient's own sendInfo approval ID, so entries from different approvals
            // are checked against different content files.
            contentPath = getContentPath(fileType, recProcInfo.sendInfo.hsApprID);
            if (!pkiFileExists(recProcInfo.recipient.szURI, contentPath)) {
                nonePkiRecipientList.put(recProcInfo.recipient.szURI, recProcInfo.recipient);
            } else {
                pkiRecipientList.put(recProcInfo.recipient.szURI, recProcInfo.recipient);
            }
        }
        pi.setPkiRecipientList(pkiRecipientList);
        pi.setNonePkiRecipientList(nonePkiRecipientList);
    }

    //콘텐츠 파일 PATH 생성
    private static String getContentPath(int fileType, HS_ID hsApprID) {
        // Shared by the PKI check and the receiver setup, so a PKI file is looked for beside the
        // same content file the pack later points at.
        return FName.getSancFilePath(fileType, hsApprID, 0);
    }    
    
    //부서 정보 반환
    private static Dept getSendDeptInfo(TManagerIF tm, HS_ID hsDeptID) {
        Dept dept = new Dept();
        int rc = 0;
        // After a successful lookup by ID, the department code is mapped through
        // SendUtil.getAliasCode. If the alias differs, the same Dept is reloaded by the alias
        // code, so the alias department's fields replace the original ones.
        rc = DAOFactory.getDAOFactory().getOrgFindDAO().getDept(tm, hsDeptID, dept);
        if(GWConstants.isSuccess(rc)) {
        	String aliaseCode = SendUtil.getAliasCode(dept.szCode, 1, 0);
        	if(!dept.szCode.equals(aliaseCode)) {
        		rc = DAOFactory.getDAOFactory().getOrgFindDAO().getDeptByCode(tm, aliaseCode, dept);
        		// A failed alias lookup is only logged; the Dept is returned as it stands.
        		if (0 != rc) {
        			EL.DisplayErrorCode(rc, "can not found dept info. aliaseCode : " + aliaseCode, "[PackInfoMaker.getSendDeptInfo]");
        		}
        	}
        } else {
        	EL.DisplayErrorCode(rc, "getDept is faild. hsDeptID:" + hsDeptID, "[PackInfoMaker.getSendDeptInfo]");
        }
        return dept;
    }
    
    //기관 정보 반환
    private static Dept getSendOrgInfo(TManagerIF tm) {
        // The sending organisation always comes from this fixed root department ID, whatever the
        // sender's department.
        HS_ID hsRootID = new HS_ID(65537, 101);
        Dept root = new Dept();
        int rc = DAOFactory.getDAOFactory().getOrgFindDAO().getDept(tm, hsRootID, root);
        if (0 != rc) {
            EL.DisplayErrorCode(rc, "getDept is faild. hsRootID:" + hsRootID, "[PackInfoMaker.getSendOrgInfo]");
        }
        return root;
    }
    
    /**
     * <pre>
     * [내용] 표준파일(하나의 시행문을 모든 수신기관에 전송할 때 사용) 처리 시 수신처 정보 생성
     * </pre>
     * 
     * @param pi PackInfo 객체 {@link PackInfo}
     */
    public static void setReceiverInfoForUnityFile(PackInfo pi) {
        if (logger.isDebugEnabled()) {
            logger.debug("[PackInfoMaker.setReceiverInfoForUnityFile] START. ");
        }
        // Only non-PKI recipients are merged into the single unity file; PKI recipients are not
        // read here.
        Map recipientList = pi.getNonePkiRecipientList();        
        Recipient recipient = null;

        StringBuffer recvDeptCode = new StringBuffer();
        StringBuffer recvDeptName = new StringBuffer();
        Iterator iter = recipientList.keySet().iterator();
        while (iter.hasNext()) {
            recipient = (Recipient) recipientList.get((String)iter.next());
            // URIs longer than 7 characters are split on "/" and the second part is used, so
            // "1234567/7654321" adds "7654321;". Shorter URIs are appended whole.
            if (recipient.szURI.length() > 7) {
                recvDeptCode.append(StringUtils.split(recipient.szURI, "/")[1]).append(";");
            } else {
                recvDeptCode.append(recipient.szURI).append(";");
            }
            recvDeptName.append(recipient.szRecName).append(";");
        }
        // The name list is set as built, then reset without its trailing separator when non-empty,
        // e.g. "A;B;" becomes "A;B".
        pi.setRecvDeptName(recvDeptName.toString());
        if (recvDeptName.length() > 0) {
            pi.setRecvDeptName(recvDeptName.deleteCharAt(recvDeptName.length() - 1).toString());
        }
        pi.setRecvDeptCode(recvDeptCode.toString());
        // Codes are trimmed and the first-receiver code is set only when the buffer exceeds 7
        // characters. A single 7-character code ("7654321;" is 8) qualifies; an empty list leaves
        // the first-receiver code unset.
        if (recvDeptCode.length() > 7) {
            pi.setRecvDeptCode(recvDeptCode.deleteCharAt(recvDeptCode.length() - 1).toString());
            pi.setFirstRecvDeptCode(StringUtils.split(recvDeptCode.toString(), ";")[0]);
        }
        // The unity file always points at the file type 6 content path of the pack's approval ID.
        pi.setContentPath(getContentPath(6, new HS_ID(pi.getApprID())));
        if (logger.isDebugEnabled()) {
            logger.debug("[PackInfoMaker.setReceiverInfoForUnityFile] END. " + pi.toString());
        }
    }
    
    /**
     * <pre>
     * [내용] 개별파일(수신처별로 하나의 시행문을 전송할 때 사용) 처리 시, 수신처 정보 생성
     * </pre>
     * 
     * @param pi PackInfo 객체 {@link PackInfo}
     * @param recipient 수신처 정보 객체 {@link com.hs.gw.send.info.Recipient}
     */
    public static void setReceiverInfoForIndividualityFile(PackInfo pi,
                                                           Recipient recipient) {
        if (logger.isDebugEnabled()) {
            logger.debug("[PackInfoMaker.setReceiverInfoForIndividualityFile] START. ");
        }
        pi.setRecvDeptName(recipient.szRecName);
        // A URI longer than 7 characters is read as "org/dept", giving both codes. A shorter URI
        // is used as the department code, and no organisation code is set.
        if (recipient.szURI.length() > 7) {
        	String[] code = StringUtils.split(recipient.szURI, "/");
            pi.setRecvOrgCode(code[0]);
            pi.setRecvDeptCode(code[1]);
            pi.setFirstRecvDeptCode(code[1]);
        } else {
            pi.setRecvDeptCode(recipient.szURI);
            pi.setFirstRecvDeptCode(recipient.szURI);
        }
        // Same file type rule as setResolvedRecipientList: 6 for public documents, 21 otherwise.
        if (recipient.isPubDocType()) {
            pi.setContentPath(getContentPath(6, new HS_ID(pi.getApprID())));
        } else {
            pi.setContentPath(getContentPath(21, new HS_ID(pi.getApprID())));
        }
        if (logger.isDebugEnabled()) {
            logger.debug("[PackInfoMaker.setReceiverInfoForIndividualityFile] END. " + pi.toString());
        }
    }

    /**
     * <pre>
     * [내용] 수신 XML 파일을 PackInfo 객체로 생성
     * </pre>
     * 
     * @param filePath 수신 XML 파일의 PATH
     * @return PackInfo 객체 {@link PackInfo}
     */
    public static PackInfo createPackInfoByXMLFile(String filePath,
                                                   Map fields) {
        if (logger.isDebugEnabled()) {
            logger.debug("[PackInfoMaker.createPackInfoByXMLFile] START. filePath:" + filePath);
        }
        PackInfo pi = new PackInfo();

        File file = new File(filePath);
        // Only the name part of the path is parsed; directories are ignored.
        String fileName = file.getName();
        String[] codes = StringUtils.split(fileName, ".");
        // With fewer than four dot-separated parts, the receiving dept code is taken from
        // characters 7 to 13 of the file name, so a shorter name throws
        // StringIndexOutOfBoundsException. Otherwise parts 2 and 3 are the org and dept codes.
        if (codes.length < 4) {
            pi.setRecvDeptCode(fileName.substring(7, 14));
        } else {
            pi.setRecvOrgCode(codes[2]);            
            pi.setRecvDeptCode(codes[3]);
        }

        // The sending organisation and department codes default to "" because they are
        // concatenated into XFromCode below. The other fields are copied as found and may be null.
        String sendOrgCode = (String) fields.get("send-orgcode");
        if (null == sendOrgCode) {
            sendOrgCode = "";
        }
        pi.setSendOrgCode(sendOrgCode);
        String sendDeptCode = (String) fields.get("send-id");
        if (null == sendDeptCode) {
            sendDeptCode = "";
        }
        pi.setSendDeptCode(sendDeptCode);
        pi.setSendOrgName((String) fields.get("send-name"));
        pi.setTitle((String) fields.get("title"));
        pi.setDate((Date) fields.get("date"));
        pi.setXDocID((String) fields.get("doc-id"));
        pi.setDocType((String) fields.get("doc-type type"));
        pi.setSenderName((String) fields.get("doc-type name"));
        pi.setSendDeptName((String) fields.get("doc-type dept"));
        pi.setApprID((String) fields.get("apprinfo apprid"));
        pi.setDraftSrc((String) fields.get("apprinfo draftsrc"));
        pi.setDocRegNo((String) fields.get("apprinfo docregno"));
        pi.setWordType((String) fields.get("apprinfo wordtype"));
        pi.setText((String) fields.get("content"));
        // "filetype" and "transmissiontype" must be present as Integer and Byte. A missing entry
        // throws NullPointerException on unboxing, and another type throws ClassCastException.
        pi.setFileType(((Integer) fields.get("filetype")).intValue());
        byte transmissionType = ((Byte) fields.get("transmissiontype")).byteValue();
        pi.setTransmissionType(transmissionType);
        // Type 51 keeps only the department code. Type 49 builds "org/dept", e.g. "ORG" and "D01"
        // give "ORG/D01". Any other type leaves XFromCode unset.
        if (51 == transmissionType) {
            pi.setXFromCode(sendDeptCode);
        } else if (49 == transmissionType) {
            pi.setXFromCode(new StringBuffer().append(sendOrgCode).append("/").append(sendDeptCode).toString());
        }
        // "doc-type type" must be present: getRecDocStatus calls equals on it.
        pi.setRecDocStatus(getRecDocStatus(pi.getDocType()));
        if (logger.isDebugEnabled()) {
            logger.debug("[PackInfoMaker.createPackInfoByXMLFile] END. \n:" + pi.toString());
        }
        return pi;
    }
        
    /**
     * [내용] ACK 정보 생성
     */
    public static PackInfo createPackInfoForACK(TManagerIF tm, 
                                                ApprovalInfo apprInfo, 
                                                SendInfo sendInfo, 
                                                short uwRecDocStatus,
                                                String errorString) {
        if (logger.isDebugEnabled()) {
            logger.debug("[PackInfoMaker.createPackInfoForACK] START. ");
        }
        // The ACK reports from this system back to the original sender, whose XFromCode becomes
        // the receiver.
        PackInfo pi = new PackInfo();
        //제목이 없으면 접수상태에 따른 통지 제목 사용
        if ((null == apprInfo.szTitle) || (0 == apprInfo.szTitle.length())) {
            // A null or empty title is replaced by the notice title for the status, so status 16
            // gets the return notice title.
            pi.setTitle(getNotifyTitle(uwRecDocStatus));
        } else {
            pi.setTitle(apprInfo.szTitle);
        }        
        pi.setDocType(getNotifyDocType(uwRecDocStatus));
        pi.setText(errorString);
        
        Dept dept = getSendOrgInfo(tm);
        pi.setSendOrgCode(dept.szCode);
        pi.setSendOrgName(dept.szNodeName);
        
        // Both department lookups are keyed by sendInfo.hsSenderID.
        dept = getSendDeptInfo(tm, sendInfo.hsSenderID);
        pi.setSendDeptCode(dept.szCode);
        pi.setSendDeptName(dept.szNodeName);
        
        //시행부서 정보 생성
        dept = getSendRepDeptInfo(tm, sendInfo.hsSenderID);
        pi.setSendRepDeptCode(dept.szCode);
        pi.setSendRepDeptName(dept.szNodeName);
                
        // For status 2 the sender ID and name are left unset; every other status uses the drafter.
        if (2 != uwRecDocStatus) {
            pi.setSenderID(apprInfo.hsDrafterID.toString());
            pi.setSenderName(apprInfo.szDrafterName);
        }
        // A long XFromCode is read as "org/dept": the first 7 characters are the org code, the
        // separator at index 7 is skipped, and the rest is the dept code. "1234567/7654321" gives
        // org "1234567" and dept "7654321", matching the form built for type 49.
        if (sendInfo.szXFromCode.length() > 7) {
            pi.setRecvOrgCode(sendInfo.szXFromCode.substring(0, 7));
            pi.setRecvDeptCode(sendInfo.szXFromCode.substring(8));            
            pi.setFirstRecvDeptCode(sendInfo.szXFromCode.substring(8));
        } else {
            pi.setRecvDeptCode(sendInfo.szXFromCode);
            pi.setFirstRecvDeptCode(sendInfo.szXFromCode);
        }
        pi.setXFromCode(sendInfo.szXFromCode);
        pi.setXDocID(sendInfo.szXDocID);
        pi.setApprID(apprInfo.hsApprID.toString());
        pi.setDocRegNo(apprInfo.szDocRegNo);
        pi.setDraftSrc(apprInfo.cDraftSrc);
        pi.setWordType(apprInfo.cWordType);
        
        //접수 파일 타입 설정
        if (sendInfo.isPubDocType()) {
            pi.setFileType(6);
        } else if (sendInfo.isOfficeDocType()) {
            pi.setFileType(21);
        }

        if (logger.isDebugEnabled()) {
            logger.debug("[PackInfoMaker.createPackInfoForACK] END. \n:" + pi.toString());
        }
        return pi;
    }

    //연동문서(접수상태)에 따른 타이틀 반환
    private static String getNotifyTitle(int ulRecDocStatus) {
        // Maps the status to a notice title: 2 for receipt, 4 and 8 for acceptance, 16 for return,
        // 1024 for authentication failure, and any other status for a general processing notice.
        switch(ulRecDocStatus) {
            case 2:
                return new StringBuffer("공문서 수신 통지").toString();    
            case 4:
            case 8:
                return new StringBuffer("공문서 접수 통지").toString();
            case 16:
                return new StringBuffer("공문서 반송 통지").toString();
            case 1024:
                return new StringBuffer("공문서 인증실패 통지").toString();
            default:
                return new StringBuffer("공문서 처리 통지").toString();
        }
    }

    //연동문서(접수상태)에 따른 문서 타입 반환
    private static String getNotifyDocType(int ulRecDocStatus) {
        // Mostly reversed by getRecDocStatus, but not exactly: 8 maps to "accept", which reads
        // back as 4, and unknown statuses become "fail", which reads back as 64.
        switch(ulRecDocStatus) {
            case 2048:
                return "arrive";
            case 2:
                return "receive";    
            case 4:
            case 8:
                return "accept";    
            case 16:
                return "return";    
            case 1024:
                return "req-resend";            
            case 4096:
                return "normal-resend";            
            default:
                return "fail";
        }
    }

    //NOTIFICATION(접수상태정보 검색)에 따른 접수상태 반환
    private static short getRecDocStatus(String docType) {        
        // Any doc type not listed, including "send" and "resend", yields 3414.
        if (docType.equals("arrive")) {
            return 2048;
        } else if (docType.equals("receive")) {
            return 2;    
        } else if (docType.equals("accept")) {
            return 4;
        } else if (docType.equals("return")) {
            return 16;
        } else if (docType.equals("fail")) {
            return 64;         
        } else if (docType.equals("req-resend")) {
            return 1024;         
        } else if (docType.equals("normal-resend")) {
            return 4096;            
        } else {
            return 3414;
        }
    }

    /**
     * <pre>
     * [내용] GW 내부 처리에 따른 실패 이유 처리
     * </pre>
     * 
     * @param tm 트랜젝션 매니저 {@link com.hs.gw.service.tmanager.TManagerIF}
     * @param oldPi 원본 PackInfo  {@link PackInfo}
     * @param szContent 실패 이유를 포함한 내용 문자열
     */
    public static PackInfo createPackInfoForFailACK(TManagerIF tm, PackInfo oldPi, String szContent) {
        // Reverses the direction of oldPi: its receiving department becomes the sending
        // department, and its sending organisation and department become the receiver. The sending
        // organisation still comes from the root department.
        PackInfo pi = new PackInfo();
        
        pi.setXDocID(oldPi.getXDocID());
        pi.setTitle(oldPi.getTitle());
        pi.setDocType("fail");
        // 64 is the status getRecDocStatus gives for "fail", so the pack's doc type and status
        // agree.
        pi.setRecDocStatus((short) 64);

        Dept dept = getSendOrgInfo(tm);
        pi.setSendOrgCode(dept.szCode);
        pi.setSendOrgName(dept.szNodeName);
        pi.setSendDeptCode(oldPi.getRecvDeptCode());

        pi.setRecvOrgCode(oldPi.getSendOrgCode());
        pi.setRecvDeptCode(oldPi.getSendDeptCode());
        pi.setFirstRecvDeptCode(oldPi.getSendDeptCode());
        pi.setText(szContent);
        
        pi.setApprID(oldPi.getApprID());
        pi.setDocRegNo(oldPi.getDocRegNo());
        // The draft source and word type getters are cast back to byte for the byte setters.
        pi.setDraftSrc((byte) oldPi.getDraftSrc());
        pi.setWordType((byte) oldPi.getWordType());
        pi.setFileType(oldPi.getFileType());        
        pi.setTransmissionType(oldPi.getTransmissionType());
        return pi;
    }
    
    /**
     * <pre>
     * [내용] 시스템 설정 정보에 따른 발신 기관/부서 정보 수정
     * [비고] jhoms.system.organ.type 값{1:(기관사용), 2:(부서사용)}에 따라 설정함
     * </pre>
     * 
     * @param pi PackInfo 객체 {@link PackInfo}
     */
    public static void changeSendInfoByIni(PackInfo pi) {    
        PropUtils putils = new PropUtils();
        // A missing property reads as 0, which leaves pi unchanged. With 1, the department fields
        // are overwritten by the organisation. With 2, both organisation and department are set to
        // the representative department.
        int orgType = putils.getIntProperty("jhoms.system.organ.type", 0);
        if (logger.isDebugEnabled()) {
            logger.debug("[PackInfoMaker.setSendDeptInfo] START. orgType:" + orgType);
        }
        if (1 == orgType) { //기관사용시 
            pi.setSendDeptCode(pi.getSendOrgCode());
            pi.setSendDeptName(pi.getSendOrgName());
        } else if (2 == orgType) {                    //부서사용시
            // Depends on the representative department having been set: packs from
            // createPackInfoForOfficeSend, createPackInfoByXMLFile and createPackInfoForFailACK
            // never set it.
            pi.setSendOrgCode(pi.getSendRepDeptCode());
            pi.setSendOrgName(pi.getSendRepDeptName());        
            pi.setSendDeptCode(pi.getSendRepDeptCode());
            pi.setSendDeptName(pi.getSendRepDeptName());
        }
    }    
    
    //시행부서 정보 반환
    private static Dept getSendRepDeptInfo(TManagerIF tm, HS_ID sendDeptID) {
        Dept dept = new Dept();
        // The representative department is looked up by the department ID passed in. A failure is
        // only logged, and the Dept is returned as it stands.
        int rc = DAOFactory.getDAOFactory().getOrgFindDAO().getRepDeptInfo(tm, sendDeptID, dept);
        if (0 != rc) {
            EL.DisplayErrorCode(rc, "getSendRepDeptInfo is faild. sendDeptID:" + sendDeptID, "[PackInfoMaker.getRefDeptInfoByDeptCode]");
        }
        return dept;
    }
}
