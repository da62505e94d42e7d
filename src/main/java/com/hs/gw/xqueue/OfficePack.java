/*
 * Builds XML pack files for documents passed between groupware users. For each non-PKI recipient
 * it fills receiver fields on the PackInfo and picks a header: relay-style for public document
 * types, otherwise a groupware header with approval info. It writes the pack into a temp
 * directory, then renames it into the send-temp directory. Header text lives in the shared
 * packHeader field, so a header builder must run before each createXMLFile, and PKI recipients
 * produce no pack. makePackedXMLs and makeNotifyXML forward the files when the root department is
 * on another server and multiserver use is enabled.
 */
package com.hs.gw.xqueue;

import com.hs.frmwk.hrmi.ConnectionSourceRepository;
import com.hs.frmwk.util.PropUtils;
import com.hs.gw.send.info.Recipient;
import com.hs.gw.service.tmanager.TManagerIF;
import com.hs.gw.util.Base64;
import com.hs.gw.xqueue.consts.PackConst;
import com.hs.gw.xqueue.info.PackInfo;

import java.io.File;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * <p>Description:  그룹웨어 및 사용자간 문서 전달 Pack 생성</p>
 */
public class OfficePack implements Pack {
    static Logger logger = Logger.getLogger(OfficePack.class);
    /**
     * Header of the file about to be written; each header builder replaces it and createXMLFile
     * reads it.
     */
    private StringBuffer packHeader;

    public OfficePack() {
        if(logger.isDebugEnabled()){
            logger.debug("[OfficePack] OfficePack create!");
        }
    }

    /**
     * 실제파일명을 구함.
     * @param szSendOrgCode String
     * @param szSendDeptCode String
     * @param szRecvOrgCode String
     * @param szRecvDeptCode String
     * @return String
     */
    private String getRealFilePath(String szSendOrgCode, String szSendDeptCode,
                                   String szRecvOrgCode, String szRecvDeptCode) {
        if(logger.isDebugEnabled()){
            logger.debug("[OfficePack.getRealFilePath] START. szSendOrgCode:"+szSendOrgCode+", szSendDeptCode:+"+szSendDeptCode
                +", szRecvOrgCode:"+szRecvOrgCode+", szRecvDeptCode:"+szRecvDeptCode);
        }
        // The name joins sender organization, sender department, receiver organization, receiver
        // department and a yyyyMMddHHmmss stamp with dots, then adds a two-digit sequence and
        // .xml.
        String szFileDir = getFileDirPath();

        Date now = new Date();
        DateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
        NumberFormat nf = new DecimalFormat("00");
        String szDate = df.format(now);

        // 디렉토리가 없으면 파일 생성이 실패하므로 생성해 준다.
        File fileDir = new File(szFileDir);
        if(!fileDir.exists()) {
            // mkdir creates only the last directory level, so the parent of the send-temp
            // directory must already exist.
            fileDir.mkdir();
        }

        String pathPrefix = szFileDir+File.separator
                                +szSendOrgCode+"."
                                +szSendDeptCode+"."
                                +szRecvOrgCode+"."
                                +szRecvDeptCode+"."
                                +szDate+".";

        String filePath = "";
        File file = null;
        int i = -1;
        // Takes the first sequence from 00 to 99 whose .xml file does not exist; e.g. if the
        // .00.xml file exists and .01.xml does not, the name ends in .01.xml.
        for(i = 0; i < 100; i++){
            filePath = pathPrefix+nf.format(i)+".xml";
            file = new File(filePath);
            if(!file.exists()){
                break;
            }
        }

        if(logger.isDebugEnabled()){
            logger.debug("[OfficePack.getRealFilePath] END. filePath:"+filePath);
        }

        return filePath;
    }

    /**
     *
     * @return String
     */
    public String getFileDirPath(){
        PropUtils putils = new PropUtils();

        String m_home = putils.getProperty("jhoms.user.home", System.getProperty("user.home"));
        String defaultValue = new StringBuffer(m_home)
                .append( (new StringBuffer()).append(File.separator)
                        .append("hoffice")
                        .append(File.separator)
                        .append("groupbox")
                        .append(File.separator)
                        .append("sendtemp").toString()).toString();
        // The default is home/hoffice/groupbox/sendtemp, with home from jhoms.user.home or the JVM
        // user.home; jhoms.system.groupbox.send_temp_path replaces the whole path when set.
        String szFileDir = putils.getProperty("jhoms.system.groupbox.send_temp_path", defaultValue);

        return szFileDir;
    }
    /**
     * 임시파일명을 구함
     * @param realFilePath String
     * @return String
     */
    private String getTempFilePath(String realFilePath) {
        if(logger.isDebugEnabled()){
            logger.debug("[OfficePack.getTempFilePath] START. realFilePath:"+realFilePath);
        }
        String fileName = realFilePath.substring(realFilePath.lastIndexOf(File.separator)+1);

        String filePath = realFilePath.substring(0, realFilePath.lastIndexOf(File.separator));
        filePath = filePath.substring(0, filePath.lastIndexOf(File.separator))
                   +File.separator+"temp";
        File fileDir = new File(filePath);
        if(!fileDir.isDirectory()){
            // mkdirs also creates any missing parent directories.
            fileDir.mkdirs();       // temp 까지 생성해야 함
        }
        filePath = filePath+File.separator+fileName;

        if(logger.isDebugEnabled()){
            logger.debug("[OfficePack.getTempFilePath] END. filePath:"+filePath);
        }
        return filePath;
    }
    /**
     *
     * @param pi PackInfo
     * @return int
     */
    private synchronized int createXMLFile(PackInfo pi){
        int rc = 0;
        if(logger.isDebugEnabled()){
            logger.debug("[OfficePack.createXMLFile] START.\n"+pi.toString());
        }
        // The temp file has the same name in the sibling temp directory; the real path is only
        // filled by the rename after the write succeeded.
        String realFilePath = getRealFilePath(pi.getSendOrgCode(), pi.getSendDeptCode(),
                                              pi.getRecvOrgCode(), pi.getRecvDeptCode());
        String tempFilePath = getTempFilePath(realFilePath);

        // Either path being empty gives 1000; write and rename failures both become 1003.
        if(0 == realFilePath.length() || 0 == tempFilePath.length()) {
            rc = 1000;
        }
        else {
            File tempFile = new File(tempFilePath);
            rc = PackMakeHelper.writeTempFile(tempFile,
                                              pi.getContentPath(), packHeader.toString(), pi.getDocType(), pi.getText());
            if(0 == rc) {
                File realFile = new File(realFilePath);
                rc = PackMakeHelper.renameToRealFile(tempFile, realFile);
                if(0 == rc) {
                    // Registers the finished file on the PackInfo so it can be forwarded later.
                    pi.putCreatedXMLFilePath(realFilePath, realFile);
                    logger.info("[OfficePack.createXMLFile] create success! :"+realFilePath);
                }
                else {
                    rc = 1003;
                }
            }
            else {
                rc = 1003;
            }
         }

        if(logger.isDebugEnabled()){
            logger.debug("[OfficePack.createXMLFile] END. rc:"+rc);
        }
        return rc;
    }
    /**
     *
     * @param pi PackInfo
     * @return int
     */
    protected int makePackedXMLFile(PackInfo pi) {
        if(logger.isDebugEnabled()){
            logger.debug("[OfficePack.makePackedXMLFile] START.");
        }
        int rc = 0;

        // Every recipient overwrites the receiver fields on the shared PackInfo, so the header
        // must be rebuilt inside the loop before each createXMLFile.
        Map recipientList = pi.getNonePkiRecipientList();

        Recipient recipient = null;
        for (Iterator iter = recipientList.keySet().iterator(); iter.hasNext(); ) {
            recipient = (Recipient) recipientList.get(iter.next());

            PackInfoMaker.setReceiverInfoForIndividualityFile(pi, recipient); // 내용 설정

            // Public document types use the relay header with pack.dtd; all other types use the
            // groupware header with officepack.dtd and approval info.
            if(recipient.isPubDocType()){ // pubtype
                makeRelayHeaderString(pi);
            }
            else {
                makeGroupHeaderString(pi);
            }

            int packRc = createXMLFile(pi);
            // Keeps the first nonzero code while still packing the remaining recipients.
            if(0 == rc) {
                rc = packRc;
            }
        }
        if(logger.isDebugEnabled()){
            logger.debug("[OfficePack.makePackedXMLFile] END. rc:"+rc);
        }
        return rc;
    }

    /**
     * pack header string make
     * @param pi PackInfo
     */
    private void makeGroupHeaderString(PackInfo pi){
        String szHeaderStart
                = MessageFormat.format("<?xml version=\"1.0\" encoding=\"euc-kr\"?>\n"
                        +"<!DOCTYPE pack SYSTEM \"{0}\">\n" +"<pack>\n",
                                (Object)"officepack.dtd");
        // Names and title are Base64 of default-charset bytes before they fill PackConst.XMLHEADER
        // in the order given.
        packHeader = (new StringBuffer()).append(szHeaderStart)
                .append(MessageFormat.format(PackConst.XMLHEADER,
                           pi.getSendOrgCode(),
                           pi.getSendDeptCode(),
                           Base64.encode(pi.getSendOrgName().getBytes()),
                           pi.getRecvDeptCode(),
                           pi.getDate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")),
                           Base64.encode(pi.getTitle().getBytes()),
                           pi.getXDocID(),
                           pi.getDocType(),
                           Base64.encode(pi.getSenderName().getBytes()),
                           Base64.encode(pi.getSendDeptName().getBytes())
                           ));
        // The apprinfo element sets the groupware header apart; the registration number is
        // Base64-encoded, and draft source and word type are converted with String.valueOf.
        packHeader.append(
                MessageFormat.format("<apprinfo apprid=\"{0}\" draftsrc=\"{1}\" docregno=\"{2}\" wordtype=\"{3}\"/>\n",
                       pi.getApprID(),
                       String.valueOf(pi.getDraftSrc()),
                       Base64.encode(pi.getDocRegNo().getBytes()),
                       String.valueOf(pi.getWordType())));

         packHeader.append("</header>\n");

    }

    /**
     * pack header string make
     * @param pi PackInfo
     */
    private void makeRelayHeaderString(PackInfo pi){
        String szHeaderStart
                = MessageFormat.format("<?xml version=\"1.0\" encoding=\"euc-kr\"?>\n"
                        +"<!DOCTYPE pack SYSTEM \"{0}\">\n" +"<pack>\n",
                                (Object)"pack.dtd");
        // Same header fields as the groupware form, but with no apprinfo and pointing to pack.dtd.
        packHeader = (new StringBuffer()).append(szHeaderStart)
                .append(MessageFormat.format(PackConst.XMLHEADER,
                           pi.getSendOrgCode(),
                           pi.getSendDeptCode(),
                           Base64.encode(pi.getSendOrgName().getBytes()),
                           pi.getRecvDeptCode(),
                           pi.getDate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")),
                           Base64.encode(pi.getTitle().getBytes()),
                           pi.getXDocID(),
                           pi.getDocType(),
                           Base64.encode(pi.getSenderName().getBytes()),
                           Base64.encode(pi.getSendDeptName().getBytes())
                           ));

         packHeader.append("</header>\n");

    }

    /**
     * 개인별 PKI 전달 PACK은 생성하지 않는다.
     * @param pi PackInfo
     * @return int
     */
    protected int makePKIPackedXMLFile(PackInfo pi) {
        // Returning 0 means PKI recipients never change the result of makePackedXMLs in this
        // class.
        return 0;
    }

    /**
     * pack notify file make
     * @param pi PackInfo
     * @return int
     */
    protected int makeNotifyXMLFile(PackInfo pi){
        if(logger.isDebugEnabled()){
            logger.debug("[OfficePack.makeNotifyXMLFile] START.");
        }
        int rc = 0;

        // With no recipient loop, the choice uses the PackInfo's own document type, and receiver
        // fields are whatever the caller already set.
        if(pi.isPubDocType()) {
            makeRelayHeaderString(pi);
        }
        else {
            makeGroupHeaderString(pi);
        }

        rc = createXMLFile(pi);

        if(logger.isDebugEnabled()){
            logger.debug("[OfficePack.makeNotifyXMLFile] END. rc:"+rc);
        }

        return rc;
    }

    /**
     * ACK 파일 생성
     * @param tm TManagerIF
     * @param pi PackInfo
     * @return int
     */
    public final int makeNotifyXML(TManagerIF tm, PackInfo pi) {
        int rc = 0;
        if(logger.isDebugEnabled()){
            logger.debug("[OfficePack.makeNotifyXML] START.");
        }

        rc = makeNotifyXMLFile(pi);

        // Forwarding runs only when the notify file was written and the root department's server
        // is a remote one.
        int svrID = PackMakeHelper.getRootDeptSvrID(tm);

        if (0 == rc && useMultiServer(svrID)) {
            rc = PackMakeHelper.sendXMLFileToMainServer(pi, svrID);
        }

        if(logger.isDebugEnabled()){
            logger.debug("[makeNotifyXML.makeNotifyXML] END. rc:"+rc);
        }
        return rc;
    }

    /**
     * xml pack 생성
     * @param tm TManagerIF
     * @param pi PackInfo
     * @return int
     */
    public final int makePackedXMLs(TManagerIF tm, PackInfo pi) {
        int rc = 0;
        if(logger.isDebugEnabled()){
            logger.debug("[officePack.makePackedXML] START.");
        }

        // The PKI branch always gives 0 here, so rc reflects only the non-PKI packs.
        if(pi.getNonePkiRecipientList().size() > 0){
            rc = makePackedXMLFile(pi);
        }

        if(pi.getPkiRecipientList().size() > 0){
            int pkiRc = makePKIPackedXMLFile(pi);
            if(0 == rc) {
                rc = pkiRc;
            }
        }

        int svrID = PackMakeHelper.getRootDeptSvrID(tm);

        if (0 == rc && useMultiServer(svrID)) {
            rc = PackMakeHelper.sendXMLFileToMainServer(pi, svrID);
        }

        if(logger.isDebugEnabled()){
            logger.debug("[OfficePack.makePackedXML] END. rc:"+rc);
        }
        return rc;
    }

    /**
     * 멀티서버 쓰는지여부
     *
     * @param svrID int
     * @return boolean
     */
    public static boolean useMultiServer(int svrID) {
        // A negative id means there is no server, so nothing is forwarded.
        if (svrID < 0) {
            return false;
        } else {
            // Reads jhoms.system.relay.group.usemultiserver, default "true"; the result is true
            // only when it is enabled and svrID differs from the local server id, e.g. 2 against
            // local 1 gives true.
            return ("true".equals(
                    System.getProperty("jhoms.system.relay.group.usemultiserver",
                                       "true")) &&
                    svrID !=
                    ConnectionSourceRepository.getLocalServerId()) ? true :
                    false;
        }
    }

}
