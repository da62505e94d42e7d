/*
 * Serializable, mutable record of one document passing through the queue: sender, receiver and
 * first-receiver codes and names, title, document type, approval and registration data, content
 * path, recipient maps and the XML files produced for it. Most string setters ignore null, keeping
 * the "" default, and trim names, title and text. The file type can be set directly or resolved
 * lazily from the send method by getFileType, which isPubDocType relies on. toString gives a
 * multi-line dump and toLogString a tab-separated line, both for logging.
 */
package com.hs.gw.xqueue.info;

import com.hs.frmwk.hrmi.ConnectionSourceRepository;
import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;
import com.hs.gw.service.idmgr.FName;
import com.hs.gw.xqueue.consts.PackConst;

import java.io.File;
import java.io.Serializable;
import java.text.DateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

public class PackInfo implements Serializable {

    static final long serialVersionUID = 6005002000L;

    static Logger logger = Logger.getLogger(PackInfo.class);

    /**
     * Most string fields start as "" so length and equals calls made before any setter do not
     * throw.
     */
    private String xDocID = "";
    private String sendOrgCode = "";
    private String sendOrgName = "";
    private String sendDeptCode = "";
    private String sendDeptName = "";
    private String recvOrgCode = "";
    private String recvOrgName = "";
    private String recvDeptCode = "";
    private String recvDeptName = "";
    private String recvPKIDeptCode = "";
    private String recvPKIDeptName = "";
    private String title = "";
    private String docType = "";
    /**
     * No default, so senderID stays null until setSenderID and prints as "null" in toString.
     */
    private String senderID;
    private String senderName = "";
    private String text = "";
    private String firstRecvDeptCode = "";
    private String apprID = "";
    /**
     * draftSrc and wordType hold one character code as a byte; the char getters and toLogString
     * cast it back, so '1' is stored as 49.
     */
    private byte draftSrc = 0;
    private String docRegNo = "";
    private byte wordType = 0;

    private String contentPath = "";
    /**
     * Defaults to the moment this object was created; setDate ignores null.
     */
    private Date date = new Date();

    private HashMap pkiRecvIDList;

    private short recDocStatus;
    private byte sendMethod;
    /**
     * 0 means not yet resolved; getFileType then derives it from sendMethod.
     */
    private int fileType;
    private byte transmissionType;
    private String header;
    private String fileName;
    private File relayFile;
    private String result;
    private String xFromCode;
    private Map nonePkiRecipientList;// PKI수신이 아닌 모든 문서의 수신부서리스트.
    /**
     * Starts as an empty map so pkiRecvExists works before setPkiRecipientList replaces it;
     * nonePkiRecipientList has no default and stays null until set.
     */
    private Map pkiRecipientMap = new HashMap();// PKI수신문서의 수신부서리스트.
    private String sendRepDeptCode = "";
    private String sendRepDeptName = "";
    /**
     * Keyed by file path; putting the same path again replaces the earlier File.
     */
    private Map XMLFileMap;
    /**
     * Read from ConnectionSourceRepository when the object is constructed. As a non-transient
     * field, a deserialized instance keeps the serialized value instead of reading the local one
     * again.
     */
    private int serverID = ConnectionSourceRepository.getLocalServerId();

    public PackInfo() {
        super();
        XMLFileMap = new HashMap();
    }

    /**
     * Derives the path from the document type and approval id through FName.getSancFilePath
     * instead of taking it verbatim.
     */
    public void setContentPath(HS_ID hsApprID, int documentType) {
        contentPath = FName.getSancFilePath(documentType, hsApprID, 0);
    }

    public void setContentPath(String szContentPath) {
        contentPath = szContentPath;
    }

    public void setXDocID(String szXDocID) {
        if (null != szXDocID) xDocID = szXDocID;
    }

    public void setRecvDeptCode(String szRecvDeptCode) {
        recvDeptCode = szRecvDeptCode;
    }

    public void setRecvDeptName(String szRecvDeptName) {
        recvDeptName = szRecvDeptName;
    }

    public void setFirstRecvDeptCode(String szRecvDeptCode) {
        firstRecvDeptCode = szRecvDeptCode;
    }

    /**
     * True only when a receiving department code has been set to a non-empty string.
     */
    public boolean recvExists() {

        return (recvDeptCode.length() > 0);
    }

    /**
     * Checks the size of whichever map is currently held, including one replaced by
     * setPkiRecipientList.
     */
    public boolean pkiRecvExists() {
        return pkiRecipientMap.size() > 0;
    }

    /**
     * Prints one "[name]:value" entry per line; file and transmission types appear as a label
     * followed by the raw number.
     */
    public String toString() {
        StringBuffer logData = new StringBuffer();

        logData.append("[fileName]:").append(fileName).append(",\n"). // 파일이름.
                        append("[title]:").append(title).append(",\n").append("[fileType]:").append(getFileTypeString())
                .append(",\n").append("[transmissionType]:").append(getTransmissionTypeString()).append(",\n")
                .append("[docType]:").append(docType).append(",\n").append("[sendOrgCode]:").append(sendOrgCode)
                .append(",\n").append("[sendOrgName]:").append(sendOrgName).append(",\n")
                .append("[sendDeptCode]:").append(getSendDeptCode()).append(",\n").append("[sendDeptName]:")
                .append(sendDeptName).append(",\n").append("[senderID]:").append(senderID).append(",\n")
                .append("[senderName]:").append(senderName).append(",\n").append("[recvOrgCode]:").append(recvOrgCode)
                .append(",\n").append("[recvOrgName]:").append(recvOrgName).append(",\n").append("[recvDeptCode]:")
                .append(recvDeptCode).append(",\n").append("[recvDeptName]:").append(recvDeptName).append(",\n")
                .append("[recvPKIDeptCode]:").append(recvPKIDeptCode).append(",\n").append("[recvPKIDeptName]:")
                .append(recvPKIDeptName).append(",\n").append("[firstRecvDeptCode]:").append(firstRecvDeptCode)
                .append(",\n").append("[contentPath]:").append(contentPath).append(",\n").append("[xFromCode]:")
                .append(this.xFromCode).append(",\n").append("[xDocID]:").append(xDocID).append(",\n")
                .append("[apprID]:").append(apprID).append(",\n").append("[docRegNo]:").append(docRegNo).append(",\n")
                .append("[draftSrc]:").append(draftSrc).append(",\n").append("[wordType]:").append(wordType);

        return logData.toString();
    }

    /**
     * Only 49 and 51 get a label; any other value yields just the number, so 50 becomes "(50)".
     */
    private String getTransmissionTypeString() {
        String jumnotype = "";

        switch (transmissionType) {
            case 49: // SENDMETHOD_OFFICE
                jumnotype = "SendConst.SENDMETHOD_OFFICE";
                break;

            case 51: // SENDMETHOD_LDAP
                jumnotype = "SendConst.SENDMETHOD_LDAP";
                break;

            default:
        }

        return jumnotype + "(" + String.valueOf(transmissionType) + ")";
    }

    /**
     * Only 6 and 21 get a label; 0 (unresolved) is shown as "(0)".
     */
    private String getFileTypeString() {
        String filetype = "";

        switch (fileType) {
            case 6: // GFN_MIME
                filetype = "CommonConst.GFN_MIME";
                break;

            case 21: // GFN_OTHER_OFFICE
                filetype = "CommonConst.GFN_OTHER_OFFICE";
                break;

            default:
        }

        return filetype + "(" + String.valueOf(fileType) + ")";
    }

    /**
     * Stores the name first, so later calls to getFileName, toString or toLogString() also show
     * it.
     */
    public String toLogString(String fileName) {
        this.fileName = fileName;

        return toLogString();
    }

    /**
     * Fields are joined with tabs in a fixed order, and a log reader depends on that order. The
     * date is rendered through HDDate from its milliseconds, and the setLogText value comes last,
     * printed as "null" if it was never set.
     */
    public String toLogString() {
        StringBuffer logData = new StringBuffer();
        HDDate logingTime = new HDDate(this.date.getTime());

        logData.append(fileName).append("\t"). // 파일이름.
                        append(docType).append("\t"). // 문서종류
                        append(sendDeptName).append("\t"). // 발신부서명.
                        append(senderName).append("\t"). // 발신자명.
                        append(logingTime.toString()).append("\t"). // 작업시간의 string.
                        append(title).append("\t"). // 제목
                        append(sendOrgCode).append("\t"). // 발신기관코드.
                        append(getSendDeptCode()).append("\t"). // 발신부서코드.
                        append(sendOrgName).append("\t"). // 발신기관명
                        append(recvDeptCode).append("\t"). // 수신부서코드.
                        append(xDocID).append("\t"). // xdocID.
                        append(apprID).append("\t"). // 문서의 아이디.
                        append(docRegNo).append("\t"). // 문서의 등록번호.
                        append(String.valueOf((char) draftSrc)).append("\t"). // 기안소스.
                        append(String.valueOf((char) wordType)).append("\t"). // 워드타입.
                        append(text).append("\t"). // 텍스트.
                        append(this.result);

        return logData.toString();
    }

    // common code check
    public boolean checkInvaildCode() {
        // Compares byte lengths in the platform default charset, not character counts, so
        // "1234567" passes while an unset "" code fails. A code containing multi-byte characters
        // measures longer than its character count.
        return ((sendOrgCode.getBytes()).length == PackConst.CODE_LENGTH) && ((sendDeptCode.getBytes()).length == PackConst.CODE_LENGTH)
                && ((this.firstRecvDeptCode.getBytes()).length == PackConst.CODE_LENGTH);
    }

    public String getSendOrgCode() {
        return sendOrgCode;
    }

    public String getSendDeptCode() {
        return sendDeptCode;
    }

    public String getSendOrgName() {
        return sendOrgName;
    }

    public String getRecvDeptCode() {
        return recvDeptCode;
    }

    /**
     * Formats the stored date, which is the creation time unless setDate replaced it.
     */
    public String getDate(DateFormat fmt) {
        return fmt.format(date);
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        if (date != null) this.date = date;
    }

    public String getTitle() {
        return title;
    }

    public String getXDocID() {
        return xDocID;
    }

    public String getDocType() {
        return docType;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getSendDeptName() {
        return this.sendDeptName;
    }

    public String getFirstRecvDeptCode() {
        return firstRecvDeptCode;
    }

    public String getContentPath() {
        return contentPath;
    }

    public String getText() {
        return text;
    }

    public void setTitle(String title) {
        // Null leaves the previous title; other values are stored trimmed.
        if (null != title) this.title = title.trim();
    }

    public void setText(String string) {
        if (null != string) text = string.trim();
    }

    public void setRecDocStatus(short uwRecDocStatus) {
        recDocStatus = uwRecDocStatus;
    }

    public void setDocType(String szDocType) {
        if (null != szDocType) docType = szDocType;
    }

    public String getApprID() {
        return apprID;
    }

    public char getDraftSrc() {
        return (char) draftSrc;
    }

    public String getDocRegNo() {
        return docRegNo;
    }

    public char getWordType() {
        return (char) wordType;
    }

    public String getRecvOrgCode() {
        return this.recvOrgCode;
    }

    public void setRecvOrgCode(String szRecvOrgCode) {
        this.recvOrgCode = szRecvOrgCode;
    }

    public void setSendOrgCode(String szSendOrgCode) {
        if (null != szSendOrgCode) sendOrgCode = szSendOrgCode;
    }

    public void setSendOrgName(String szSendOrgName) {
        if (null != szSendOrgName) sendOrgName = szSendOrgName.trim();
    }

    public void setSendDeptCode(String szSendDeptCode) {
        if (null != szSendDeptCode) sendDeptCode = szSendDeptCode;
    }

    public void setSendDeptName(String szSendDeptName) {
        if (null != szSendDeptName) sendDeptName = szSendDeptName.trim();
    }

    public void setApprID(String szApprID) {
        if (null != szApprID) apprID = szApprID;
    }

    public void setDocRegNo(String szDocRegNo) {
        if (null != szDocRegNo) docRegNo = szDocRegNo;
    }

    /**
     * A non-null value must be non-empty, because only its first character is kept.
     */
    public void setWordType(String wordtype) {
        if (null != wordtype) {
            wordType = (byte) wordtype.charAt(0);
        } else {

            // For null, the first character of the system property is used; an unset or empty
            // property gives '0', and a property of "2" stores 50.
            String defaultWordTypeProp = System.getProperty("jhoms.wordtype.default");

            boolean isSetWordTypeProp = ((null != defaultWordTypeProp) && (defaultWordTypeProp.length() > 0));

            byte defaultWordType = (isSetWordTypeProp) ? (byte) defaultWordTypeProp.charAt(0) : (byte) '0';

            wordType = defaultWordType;

        }
    }

    public void setWordType(byte cWordtype) {
        wordType = cWordtype;
    }

    /**
     * Unlike setWordType, null leaves the current value in place, which is 0 if never set.
     */
    public void setDraftSrc(String draftSrc) {
        if (null != draftSrc) this.draftSrc = (byte) draftSrc.charAt(0);
    }

    public void setDraftSrc(byte cDraftSrc) {
        draftSrc = cDraftSrc;
    }

    /**
     * Exact, case-sensitive match on "send" or "resend".
     */
    public boolean isSendType() {
        return (docType.equals("send") || docType.equals("resend"));
    }

    public boolean isReturnType() {
        return (docType.equals("return"));
    }

    public int getRecDocStatus() {
        return recDocStatus;
    }

    public void setSendMethod(byte sendMethod) {
        this.sendMethod = sendMethod;
    }

    /**
     * Compares against the character code of '1' (49): that value gives 6, and anything else gives
     * 21. A short argument selects this overload and an int argument selects setFileType(int).
     */
    public void setFileType(short uwPackType) {
        fileType = 21; // GFN_OTHER_OFFICE

        if ('1' == uwPackType) fileType = 6; // GFN_MIME

    }

    public int getFileType() {
        if (logger.isDebugEnabled()) {
            logger.debug(new StringBuffer("[PackInfo.getFileType] START. fileType:").append(fileType)
                    .append(", sendMethod:").append(sendMethod).toString());
        }
        // Resolution happens only while fileType is 0 and writes the field, so this getter can
        // change state. If sendMethod is neither 51 nor 49, it stays 0 and is tried again on the
        // next call.
        if (0 == fileType)
            switch (sendMethod) {
                case 51: // SENDMETHOD_LDAP
                    fileType = 6;
                    break;

                case 49: // SENDMETHOD_OFFICE
                    fileType = 21;
                    break;

                default:
            }

        if (logger.isDebugEnabled()) {
            logger.debug("[PackInfo.getFileType] END. fileType:" + fileType);
        }
        return (fileType);
    }

    public String getHeaderString() {
        return header;
    }

    public String getFileName() {
        return fileName;
    }

    public void setRelayFile(File file) {
        relayFile = file;
    }

    public File getRelayFile() {
        return relayFile;
    }

    /**
     * The text stored here is the last column of toLogString.
     */
    public void setLogText(String string) {
        this.result = string;
    }

    /**
     * Stores the value unchanged; setting 0 lets getFileType resolve from sendMethod again.
     */
    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public void setXFromCode(String xFromCode) {
        this.xFromCode = xFromCode;
    }

    public String getXFromCode() {
        return this.xFromCode;
    }

    public void setTransmissionType(byte transmissionType) {
        this.transmissionType = transmissionType;
    }

    public void setSenderName(String senderName) {
        if (null != senderName) this.senderName = senderName.trim();
    }

    public void setSenderID(String senderID) {
        this.senderID = senderID;
    }

    public String getSenderID() {
        return this.senderID;
    }

    /**
     * Keeps the caller's map itself, so later changes made through that reference show in
     * pkiRecvExists and getPkiRecipientList.
     */
    public void setPkiRecipientList(Map pkiRecipientList) {
        pkiRecipientMap = pkiRecipientList;
    }

    public Map getPkiRecipientList() {
        return pkiRecipientMap;
    }

    public void setNonePkiRecipientList(Map nonePkiRecipientList) {
        this.nonePkiRecipientList = nonePkiRecipientList;
    }

    public Map getNonePkiRecipientList() {
        return nonePkiRecipientList;
    }

    public byte getTransmissionType() {
        return this.transmissionType;
    }

    public String getSendRepDeptCode() {
        return this.sendRepDeptCode;
    }

    public String getSendRepDeptName() {
        return this.sendRepDeptName;
    }

    public void setSendRepDeptCode(String szCode) {
        sendRepDeptCode = szCode;
    }

    public void setSendRepDeptName(String szNodeName) {
        sendRepDeptName = szNodeName;
    }

    /**
     * The path string is the key, so one File is kept per path.
     */
    public void putCreatedXMLFilePath(String realFilePath, java.io.File realFile) {
        XMLFileMap.put(realFilePath, realFile);
    }

    public Map getXMLFileMap() {
        return XMLFileMap;
    }

    public int getServerID() {
        return this.serverID;
    }

    public boolean isPubDocType() {
        // Goes through getFileType, so it may trigger lazy resolution; only type 6 counts.
        return 6 == getFileType(); // GFN_MIME
    }
}
