/*
 * Builds XML pack files for relayed official documents. Each public entry point first prepares the
 * PackInfo, then renders an XML header into the shared packHeader field. It writes that header
 * plus the content to a .tmp file in the relay send-temp directory, renames the file to .xml, and
 * may then forward it to another server. makePackedXMLs writes one combined pack for non-PKI
 * recipients and one pack per PKI recipient, while makeNotifyXML writes a single notify pack. The
 * header must be built before createXMLFile reads it, and results are 0 for success or the first
 * nonzero error code.
 */
package com.hs.gw.xqueue;

import com.hs.frmwk.hrmi.ConnectionSourceRepository;
import com.hs.frmwk.util.PropUtils;
import com.hs.gw.common.log.EL;
import com.hs.gw.send.info.Recipient;
import com.hs.gw.service.tmanager.TManagerIF;
import com.hs.gw.util.Base64;
import com.hs.gw.util.StringUtils;
import com.hs.gw.xqueue.consts.PackConst;
import com.hs.gw.xqueue.info.PackInfo;

import java.io.File;
import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.log4j.Logger;

/**
 * <p>Description:  공문 전달 LDAP  Pack 생성</p>
 */
public class LDAPPack implements Pack {
    static Logger logger = Logger.getLogger(LDAPPack.class);

    /**
     * Header XML of the pack about to be written; makeHeaderString replaces it for each file and
     * createXMLFile reads it, so an instance only ever holds the latest header.
     */
    private StringBuffer packHeader;

    public LDAPPack() {
        if(logger.isDebugEnabled()){
            logger.debug("[LDAPPack] LDAPPack create!");
        }
    }

    /**
     * 실제 xml 파일이 저장되어 유니크하여야 한다.
     */
    private String getFilePath(String szSendID, String szRecvID, String szDate) {
        if(logger.isDebugEnabled()){
            logger.debug("[LDAPPack.getFilePath] START. szSendID:"+szSendID+", szRecvID:"+szRecvID);
        }
        // A name is directory plus sender code, receiver code and timestamp, then a two-digit
        // sequence; a number counts as free only when neither its .tmp nor its .xml file exists,
        // because a finished pack keeps the same base name after the rename.
        String szFileDir = getFileDirPath();

        // Pads the sequence to two digits, so i = 7 gives a name ending in 07.tmp.
        NumberFormat nf = new DecimalFormat("00");

        String tmpFilePath = "";
        File tmpFile = null;
        File xmlFile = null;

        String pathPrefix = szFileDir + File.separator + szSendID + szRecvID + szDate;

        // 00~99 중 사용 중이 아닌 번호를 찾는다. 모두 사용 중이면 빈 경로를 돌려준다.
        for (int i = 0; i < 100; i++) {
            tmpFilePath = pathPrefix + nf.format(i) + ".tmp";

            tmpFile = new File(tmpFilePath);
            xmlFile = new File(StringUtils.replace(tmpFilePath, ".tmp", ".xml"));

            if (!tmpFile.exists() && !xmlFile.exists()) {
                break;
            } else if (i == 99) {
                // Reached only when all 100 numbers 00 to 99 are taken; the empty path makes
                // createXMLFile fail with code 1000.
                tmpFilePath = "";
            }
        }

        if(logger.isDebugEnabled()){
            logger.debug("[LDAPPack.getFilePath] END. tmpFilePath:"+tmpFilePath);
        }

        return tmpFilePath;
    }

    /**
     * @return String
     */
    public String getFileDirPath() {
        PropUtils putils = new PropUtils();

        // The home comes from jhoms.user.home, falling back to the JVM user.home; the default
        // directory is home/relay/data/sendtemp, and jhoms.system.relay.send_temp_path replaces
        // that whole path when set.
        String m_home = putils.getProperty("jhoms.user.home", System.getProperty("user.home"));
        String defaultValue = new StringBuffer(m_home)
                .append( (new StringBuffer()).append(File.separator)
                        .append("relay")
                        .append(File.separator)
                        .append("data")
                        .append(File.separator)
                        .append("sendtemp").toString()).toString();
        String szFileDir = putils.getProperty("jhoms.system.relay.send_temp_path", defaultValue);

        return szFileDir;
    }

    /**
     * 실제파일 생성함....
     * @param pi PackInfo
     * @return int
     */
    private synchronized int createXMLFile(PackInfo pi) {
        int rc = 0;
        if(logger.isDebugEnabled()){
            logger.debug("[LDAPPack.createXMLFile] START.\n"+pi.toString());
        }

        // Codes are checked before any file is touched; a failed check returns 3415 without
        // writing anything.
        if (!pi.checkInvaildCode()) {
            EL.DisplayErrorCode(3415,
                    "sendorgcode length must be 7.\n"+pi.toString(),
                "[LDAPPack.createXMLFile]");
            rc = 3415;
        } else {
            // The name uses the sending department, the first receiving department and the
            // yyyyMMddHHmmss timestamp.
            String tempFilePath = getFilePath(pi.getSendDeptCode(), pi.getFirstRecvDeptCode(), pi.getDate(new SimpleDateFormat("yyyyMMddHHmmss")));

            if (0 == tempFilePath.length()) {
                EL.DisplayErrorCode(1000,
                    "cannot create file ("+tempFilePath+")\n"+pi.toString(),
                    "[LDAPPack.createXMLFile]");

                rc = 1000;
            } else {
                File tempFile = new File(tempFilePath);
                // The temp file gets the current packHeader followed by the body from the content
                // path or text; the helper returns 0 on success.
                rc = PackMakeHelper.writeTempFile(tempFile,
                        pi.getContentPath(), packHeader.toString(), pi.getDocType(), pi.getText());


                // temp file 작성 성공하면 xml파일로 이름 변경
                if (0 == rc) {
                    // Drops the extension from the absolute path and appends .xml, so X07.tmp
                    // becomes X07.xml in the same directory; the .xml name is only filled after
                    // the write succeeded.
                    String realFilePath = tempFile.getAbsolutePath().substring(0,
                        tempFile.getAbsolutePath().lastIndexOf('.')) + ".xml";

                    if(logger.isDebugEnabled()){
                        logger.debug("[LDAPPack.createXMLFile] realFilePath:"+realFilePath);
                    }

                    File realFile = new File(realFilePath);
                    rc = PackMakeHelper.renameToRealFile(tempFile, realFile);

                    if (0 == rc) {
                        // Records the finished file on the PackInfo so sendXMLFileToMainServer can
                        // find it later.
                        pi.putCreatedXMLFilePath(realFilePath, realFile);
                        logger.info("[LDAPPack.createXMLFile] create success! :"+realFilePath);
                    } else {
                        // Write and rename failures are both reported as 1003, replacing the
                        // helper's own code.
                        rc = 1003;
                    }
                } else { //createTemp error
                    rc = 1003;
                } // end rc
            } // end 0 == tempFilePath.length()
        }

        if(logger.isDebugEnabled()){
            logger.debug("[LDAPPack.createXMLFile] END. rc:"+rc);
        }
        return rc;
    }


    /**
     * pack header string make
     * @param pi PackInfo
     */
    private void makeHeaderString(PackInfo pi) {
        String szHeaderStart
                = MessageFormat.format(
                    "<?xml version=\"1.0\" encoding=\"euc-kr\"?>\n"
                    +"<!DOCTYPE pack SYSTEM \"{0}\">\n"
                    +"<pack>\n", (Object)"pack.dtd");

        // Name and title fields are Base64-encoded from their platform default charset bytes, and
        // the ten values fill PackConst.XMLHEADER in the order given.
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

                ))
                .append("</header>\n");
    }

    /**
     * LDAP 하향전달 PACK 생성.
     * @param pi PackInfo
     * @return int
     */
    protected int makePackedXMLFile(PackInfo pi) {

        PropUtils putils = new PropUtils();
        int orgType = putils.getIntProperty("jhoms.system.organ.type", 0);
        if(logger.isDebugEnabled()){
            logger.debug("[LDAPPack.makePackedXMLFile] START. orgType:"+orgType);
        }

        // Sender fields are taken from configuration and receiver fields set for one combined file
        // before the header reads them; building the header first would write the previous values.
        PackInfoMaker.changeSendInfoByIni(pi);
        PackInfoMaker.setReceiverInfoForUnityFile(pi);

        makeHeaderString(pi);

        int rc = createXMLFile(pi);
        if(logger.isDebugEnabled()){
            logger.debug("[LDAPPack.makePackedXMLFile] END. rc:"+rc);
        }
        return rc;
    }

    /**
     * 각개인별 전달 PACK 생성.
     * @param pi PackInfo
     * @return int
     */
    protected int makePKIPackedXMLFile(PackInfo pi) {
        PropUtils putils = new PropUtils();
        int orgType = putils.getIntProperty("jhoms.system.organ.type", 0);
        int rc = 0;
        if(logger.isDebugEnabled()){
            logger.debug("[LDAPPack.makePkiPackedXMLs] START. orgType:"+orgType);
        }

        PackInfoMaker.changeSendInfoByIni(pi);

        String szPkiPath = "";
        File file = null;

        // Each PKI recipient gets its own pack, with content path equal to the original path plus
        // '.' and the receiving department code, e.g. body.dat becomes body.dat.D01.
        HashMap pkiRecipientList = (HashMap) pi.getPkiRecipientList();
        Recipient recipient = null;
        // Captured once so every recipient's path is built from the original path, not from the
        // previous recipient's suffixed path.
        String szContentPath = pi.getContentPath();

        for (Iterator iter = pkiRecipientList.keySet().iterator(); iter.hasNext(); ) {
            recipient = (Recipient) pkiRecipientList.get(iter.next());
            PackInfoMaker.setReceiverInfoForIndividualityFile(pi, recipient);

            szPkiPath = szContentPath + '.' + pi.getRecvDeptCode();
            pi.setContentPath(szPkiPath);
            makeHeaderString(pi);
            int packRc = createXMLFile(pi);

            // The per-recipient content file is deleted after packing, whether or not the pack was
            // created.
            file = new File(szPkiPath);
            file.delete();

            if (0 != packRc) {
                EL.DisplayErrorCode(packRc,
                    "createXMLFile is faild. \n"+pi.toString(),
                    "[LDAPPack.makePkiPackedXMLs]");
                // Keeps only the first failing code while still packing the remaining recipients.
                if (0 == rc) {
                    rc = packRc;
                }
            }
        }
        if(logger.isDebugEnabled()){
            logger.debug("[LDAPPack.makePkiPackedXMLs] END. rc:"+rc);
        }
        return rc;
    }
    /**
     * pack notify file make
     * @param pi PackInfo
     * @return int
     */
    protected int makeNotifyXMLFile(PackInfo pi){

        PropUtils putils = new PropUtils();
        int orgType = putils.getIntProperty("jhoms.system.organ.type", 0);
        if(logger.isDebugEnabled()){
            logger.debug("[LDAPPack.makeNotifyXMLFile] START. orgType:"+orgType);
        }

        int rc = 0;

        // Sender fields come from configuration; receiver fields stay as already set on the
        // PackInfo.
        PackInfoMaker.changeSendInfoByIni(pi);

        makeHeaderString(pi);

        rc = createXMLFile(pi);
        if(logger.isDebugEnabled()){
            logger.debug("[LDAPPack.makeNotifyXMLFile] END. rc:"+rc);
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
            logger.debug("[LDAPPack.makeACKFile] START.");
        }

        rc = makeNotifyXMLFile(pi);

        // Forwarding happens only after a successful write and when useMultiServer reports the
        // root department is on another server.
        int svrID = PackMakeHelper.getRootDeptSvrID(tm);

        if (0 == rc && useMultiServer(svrID)) {
            rc = PackMakeHelper.sendXMLFileToMainServer(pi, svrID);
        }

        if(logger.isDebugEnabled()){
            logger.debug("[LDAPPack.makeACKFile] END. rc:"+rc);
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
            logger.debug("[LDAPPack.makePackedXML] START.");
        }

        // Non-PKI recipients share one pack and PKI recipients get one each; both steps run even
        // if the first fails, but its error wins.
        if(pi.getNonePkiRecipientList().size() > 0){
            rc = makePackedXMLFile(pi);
        }

        if(pi.getPkiRecipientList().size() > 0){
            int pkiRc = makePKIPackedXMLFile(pi);
            if (0 == rc) {
                rc = pkiRc;
            }
        }

        int svrID = PackMakeHelper.getRootDeptSvrID(tm);

        if (0 == rc && useMultiServer(svrID)) {
            rc = PackMakeHelper.sendXMLFileToMainServer(pi, svrID);
        }

        if(logger.isDebugEnabled()){
            logger.debug("[LDAPPack.makePackedXML] END. rc:"+rc);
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
        // A negative server id means there is no server to forward to.
        if (svrID < 0) {
            return false;
        } else {
            // True only when jhoms.system.relay.public.usemultiserver is "true" (the default when
            // unset) and the id differs from the local server; e.g. svrID 3 with local id 1 gives
            // true, svrID 1 gives false.
            return ("true".equals(
                    System.getProperty("jhoms.system.relay.public.usemultiserver",
                                       "true")) &&
                    svrID !=
                    ConnectionSourceRepository.getLocalServerId()) ? true :
                    false;
        }
    }


}
