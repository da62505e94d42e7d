package com.hs.gw.xqueue;

import com.hs.frmwk.hrmi.ConnectionSourceRepository;
import com.hs.frmwk.util.PropUtils;
import com.hs.gw.common.log.EL;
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

import org.apache.log4j.Logger;

/**
 * 기본적인 Pack에 대한 수신자 정보 및 공통적으로 적용되는 Interface를 구현한 class
 *
 */
public	class	EducationPack	implements	Pack {
    static Logger logger = Logger.getLogger(EducationPack.class);
    /**
     * Set by makeHeaderString and read by createXMLFile, so the header must be built before each
     * file is created.
     */
    private StringBuffer packHeader;
    public EducationPack() {
        if (logger.isDebugEnabled()) {
            logger.debug("[EducationPack] EducationPack create!");
        }
    }

    /**
     * 패키지(data.xml) 를 생성한다. 문서타입(document type)에 관계없이 모두 id 없이 pack.dtd
     * 를 사용한다.
     * @param pi PackInfo
     * <p>
     * @return int Pack파일 생성 여부(0:Pack성공)
     */
    protected int makePackedXMLFile(PackInfo pi) {
        if (logger.isDebugEnabled()) {logger.debug("[EducationPack.makePackedXMLFile] START.");}
        // Receivers are set first because the header reads the receiving dept code.
        PackInfoMaker.setReceiverInfoForUnityFile(pi);
        makeHeaderString(pi);
        int rc = createXMLFile(pi);
        if (logger.isDebugEnabled()){logger.debug("[EducationPack.makePackedXMLFile] END. rc:"+rc);}
        return rc;
    }

    /**
     * 하나의 패키지 파일을 생성한다. makeHeaderString 으로 만든 header string 과
     * 본문을 임시 파일(.tmp)에 쓴 뒤 .xml 이름으로 바꾼다.
     * @param pi PackInfo
     * <p>
     * @return int Pack파일 생성 여부(0:Pack성공)
     */
    private synchronized int createXMLFile(PackInfo pi) {
        int rc = 0;
        if (logger.isDebugEnabled()) {logger.debug("[EducationPack.createXMLFile] START.\n"+pi.toString());}
        // If the code check fails, no file is written and the method returns 3415.
        if (pi.checkInvaildCode()) {
            String tempFilePath = getFilePath(pi.getSendDeptCode(),
                                              pi.getFirstRecvDeptCode(),
                                              pi.getDate(new SimpleDateFormat(
                "yyyyMMddHHmmss")));
            // An empty path is reported and returned as 1000.
            if (0 == tempFilePath.length()) {
                EL.DisplayErrorCode(1000,
                                    "cannot create file (" + tempFilePath +
                                    ")\n" + pi.toString(),
                                    "[EducationPack.createXMLFile]"); //$NON-NLS-1$
                rc = 1000;
            } else {
                File tempFile = new File(tempFilePath);
                rc = PackMakeHelper.writeTempFile(tempFile,
                                                  pi.getContentPath(),
                                                  packHeader.toString(),
                                                  pi.getDocType(),
                                                  pi.getText());
                // A failed write or a failed rename is returned as 1003.
                if (0 == rc) {
                    //.tmp이름을 .xml이름으로 변경하고 information 정보도 replace해준다
                    String realFilePath =
                        tempFile.getAbsolutePath().substring(0,
                        tempFile.getAbsolutePath().lastIndexOf('.')) + ".xml"; //$NON-NLS-1$
                    if (logger.isDebugEnabled()){logger.debug("[EducationPack.createXMLFile] realFilePath:"+realFilePath);};
                    File realFile = new File(realFilePath);
                    rc = PackMakeHelper.renameToRealFile(tempFile, realFile);
                    if (0 == rc) {
                        pi.putCreatedXMLFilePath(realFilePath, realFile);
                        logger.info("[EducationPack.createXMLFile] create success! :"+realFilePath);
                    } else {
                        rc = 1003;
                    }
                } else {
                    rc = 1003;
                }
            }
        } else {
            EL.DisplayErrorCode(
                3415,
                "sendorgcode length must be 7.\n" + pi.toString(),
                "[EducationPack.createXMLFile]");
            rc =3415;
        }
        if (logger.isDebugEnabled()){logger.debug("[EducationPack.createXMLFile] END. rc:"+rc);}
        return rc;
    }

    /**
     * 임시 파일이름을 만들어 넘겨준다. 파일명은 보내는 기관코드(7자리) +
     * 받는기관코드(7자리) + 년월일(14자리) +파일순번(2자리).tmp 로 구성된다.
     * @param sendDeptCode String
     * @param recvDeptCode String
     * @param szDate String
     * <p>
     * @return String 임시 파일이름
     */
    private String getFilePath(String sendDeptCode, String recvDeptCode,String szDate) {
        if (logger.isDebugEnabled()){logger.debug("[EducationPack.getFilePath] START."
                  + " sendDeptCode:" + sendDeptCode
                  + ", recvDeptCode:" + recvDeptCode);}
                  
        String szFileDir = getFileDirPath();
        // The prefix is sendDeptCode + recvDeptCode + a 14-digit yyyyMMddHHmmss stamp. For
        // example, codes "AAAAAAA" and "BBBBBBB" give dir/AAAAAAABBBBBBB<stamp>.
        String pathPrefix = szFileDir + File.separator + sendDeptCode + recvDeptCode + szDate;
        NumberFormat nf = new DecimalFormat("00"); //$NON-NLS-1$
        String tmpFilePath = ""; //$NON-NLS-1$
        File tmpFile = null;
        File xmlFile = null;
        // Tries the suffixes 00 to 99. A suffix is free only when neither the .tmp nor the .xml
        // file exists. When none is free, the path is empty.
        for (int i = 0; i < 100; i++) {
            tmpFilePath = pathPrefix + nf.format(i) + ".tmp"; //$NON-NLS-1$
            tmpFile = new File(tmpFilePath);
            xmlFile = new File(StringUtils.replace(tmpFilePath, ".tmp", ".xml"));
            if (!tmpFile.exists() && !xmlFile.exists()) {
                break;
            }
            if (i == 99) {
                tmpFilePath = ""; //$NON-NLS-1$
            }
        }
        if (logger.isDebugEnabled()){logger.debug("[EducationPack.getFilePath] END. tmpFilePath:"+tmpFilePath);}
        return tmpFilePath;
    }

    /**
     * 파일저장을 위한 폴더 이름을 반환한다.
     * <p>
     * @return String 파일 저장 폴더 경로
     */
    public String getFileDirPath() {
        PropUtils putils = new PropUtils();
        // The home directory comes from jhoms.user.home and falls back to the JVM user.home.
        String m_home = putils.getProperty("jhoms.user.home", System.getProperty("user.home"));
        // The default directory is <home>/hoffice/groupbox/sendtemp.
        String defaultValue = new StringBuffer(m_home).append(new StringBuffer().append(File.separator)
                                                                                .append("hoffice").append(File.separator) //$NON-NLS-1$
                                                                                .append("groupbox").append(
													   File.separator) //$NON-NLS-1$
                                                                                .append("sendtemp")
                                                                                .toString()).toString();
        String szFileDir = putils.getProperty("jhoms.system.groupbox.send_temp_path",defaultValue);
        File fileDir = new File(szFileDir);
        if (!fileDir.exists()) {
            // mkdir creates only the last level, so the parent directory must already exist.
            fileDir.mkdir();
        }
        return szFileDir;
    }

    /**
     * 기본적인 Header 파일을 만들어준다.
     * @param pi PackInfo
     */
    private void makeHeaderString(PackInfo pi) {
        // The header is an euc-kr XML prolog naming pack.dtd, followed by PackConst.XMLHEADER
        // filled in argument order and a closing </header> tag. The names and title are Base64 of
        // their platform-default-charset bytes. The date uses yyyy-MM-dd HH:mm:ss.
        packHeader = new StringBuffer().append(MessageFormat.format(
            "<?xml version=\"1.0\" encoding=\"euc-kr\"?>\n<!DOCTYPE pack SYSTEM \"{0}\">\n<pack>\n"
            , "pack.dtd"))
            .append(MessageFormat.format(PackConst.XMLHEADER,
                                         pi.getSendOrgCode(),
                                         pi.getSendDeptCode(),
                                         
                                         Base64.encode(pi.getSendOrgName().getBytes()),
                                         
                                         pi.getRecvDeptCode(),
                                         pi.getDate(new SimpleDateFormat(
                                         "yyyy-MM-dd HH:mm:ss")),
                                         
                                         Base64.encode(pi.getTitle().getBytes()),
                                         
                                         pi.getXDocID(), pi.getDocType(),
                                         
                                         Base64.encode(pi.getSenderName().getBytes()),
                                         
                                         Base64.encode(pi.getSendDeptName().
                                         getBytes())
            ))
            .append("</header>\n");
    }

    /**
     * 암호화한 패키지는 생성하지 않고 0을 반환한다.
     * @param pi PackInfo
     * <p>
     * @return int 항상 0
     */
    protected int makePKIPackedXMLFile(PackInfo pi) {
        // Writes nothing and always returns 0.
        return 0;
    }


    /**
  * notify 패키지를 생성한다. makePackedXMLFile 과 같으나 수신자 정보를 다시
  * 설정하지 않는다.
  * @param pi PackInfo
  * <p>
  * @return int  Pack파일 생성 여부(0:Pack성공)
  */
    protected int makeNotifyXMLFile(PackInfo pi)
    {
    	if (logger.isDebugEnabled()){logger.debug("[EducationPack.makeNotifyXMLFile] START.");}
        int rc = 0;
        // Unlike makePackedXMLFile, this does not reset the receiver info.
        makeHeaderString(pi);
        rc = createXMLFile(pi);
        if (logger.isDebugEnabled()){logger.debug("[EducationPack.makeNotifyXMLFile] END. rc:"+rc);}
        return rc;
    }
    /**
     * 기본 Notify XML파일 생성 함수이다.
     * makeNotifyXMLFile method 를 이용하여 파일을 생성하고
     * 루트 부서의 서버가 로컬 서버가 아니고 MultiServer 설정이 켜져 있으면
     * 해당 서버로 파일을 전송하게 된다.
     * @param pi PackInfo
     * <p>
     * @return int  Pack파일 생성 여부(0:Pack성공)
     */
     public final int makeNotifyXML(
         TManagerIF tm, PackInfo pi) {
         int rc = 0;
         if (logger.isDebugEnabled()){logger.debug("[AbstractPack.makeACKFile] START.");}
         rc = makeNotifyXMLFile(pi);
         // Forwarding only happens when the file was created and useMultiServer accepts the root dept server ID.
         int svrID = PackMakeHelper.getRootDeptSvrID(tm);
         if(rc == 0 && useMultiServer(svrID))
               rc = PackMakeHelper.sendXMLFileToMainServer(pi, svrID);
         if (logger.isDebugEnabled()){logger.debug("[AbstractPack.makeACKFile] END. rc:"+rc);}
         return rc;
     }

     /**
      * 기본 XML파일 생성 함수이다.
      * pki 또는 비암호 data.xml 파일을 생성하고
      * 루트 부서의 서버가 로컬 서버가 아니고 MultiServer 설정이 켜져 있으면
      * 해당 서버로 XML 파일을 전송하게 된다.
      * @param pi PackInfo
      * <p>
      * @return int Pack파일 생성 여부(0:Pack성공)
      */
      public final int makePackedXMLs(
          TManagerIF tm, PackInfo pi)
      {
          int rc = 0;
          if (logger.isDebugEnabled()){logger.debug("[AbstractPack.makePackedXML] START.");}
              // rc stays 0 when both recipient lists are empty. When both lists are non-empty, the
              // PKI step's result is kept only if the first step succeeded.
              if ( pi.getNonePkiRecipientList().size() > 0)
              {
                  rc = makePackedXMLFile(pi);//일반 data.xml 파일을 생성한다.
              }
              //암호화 수신자가 있는 경우
              if (pi.getPkiRecipientList().size() > 0)
              {
                  int pkiRc = makePKIPackedXMLFile(pi);
                  if (0 == rc) rc = pkiRc;
              }
          int svrID = PackMakeHelper.getRootDeptSvrID(tm);
          if(rc == 0 && useMultiServer(svrID))
                rc = PackMakeHelper.sendXMLFileToMainServer(pi, svrID);
          if (logger.isDebugEnabled()){logger.debug("[AbstractPack.makePackedXML] END. rc:"+rc);}
          return rc;
      }

      /**
       * Returns false for a negative ID or for the local server ID. Otherwise the result follows
       * the property, which defaults to "true".
       */
      public static boolean useMultiServer(int svrID)
      {
          if(svrID < 0)
              return false;
          return ("true".equals(System.getProperty("jhoms.system.relay.education.usemultiserver",
                                                   "true")))
              && ((svrID == ConnectionSourceRepository.getLocalServerId()) ? false : true);
      }
}
