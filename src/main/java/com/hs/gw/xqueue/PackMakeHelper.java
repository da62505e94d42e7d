/*
 * Static helpers for building an XML pack file and moving it between servers. writeTempFile writes
 * the header string into a temporary file, then either a base64 notice section
 * (appendNotifyContent) or the raw bytes of a content file (appendContent), then the closing pack
 * tag. renameToRealFile then moves that file to its final name. getRootDeptSvrID looks up the
 * server that owns a fixed root department ID. sendXMLFileToMainServer sends a PackInfo, together
 * with every existing file named in its XML file map, to a chosen server. Failures are logged
 * through EL and returned as nonzero codes, except in appendContent, which throws instead.
 */
package com.hs.gw.xqueue;

import com.hs.frmwk.hnet.HNetFile;
import com.hs.frmwk.hnet.HNetFileArrayList;
import com.hs.frmwk.hnet.HNetMarshalArrayList;
import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.hnet.store.HNetFileStoreToFile;
import com.hs.frmwk.hnet.util.FileUtils;
import com.hs.frmwk.hrmi.ConnectionSourceRepository;
import com.hs.gw.TaskFailException;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.common.log.EL;
import com.hs.gw.homs.services.client.SendMsgStub;
import com.hs.gw.service.tmanager.TManagerIF;
import com.hs.gw.util.Base64;
import com.hs.gw.xqueue.info.PackInfo;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.Iterator;
import java.util.Map;

import org.apache.log4j.Logger;

/**
	 * 전자팩 메이커 헬퍼 클래스.
	 */
public class PackMakeHelper {
    static Logger logger = Logger.getLogger(PackMakeHelper.class);

    /**
     * ROOT 부서의 서버ID를 리턴한다.
     *
     * @param tm
     * @return
     */
    protected static int getRootDeptSvrID(TManagerIF tm) {
        // The department ID is built from fixed parts, and the server ID comes from the
        // organization DAO, so the result depends on the directory data reached through tm.
        HS_ID hsRootID = new HS_ID(0x00010001, 101); // ROOT부서 ID
        int svrID = DAOFactory.getDAOFactory().getOrgFindDAO().getDeptSvID(tm, hsRootID);
        return svrID;
    }

    /**
     * 전자팩 파일의 CONTENT 영역을 만든다.
     *
     * @param szContentPath
     * @param out
     * @return
     * @throws IOException
     */
    protected static int appendContent(String szContentPath, OutputStream out) throws IOException {
        FileInputStream fis = null;
        BufferedInputStream bis = null;
        // 컨텐츠 사이즈가 최소한 10 바이트 이상이어야 한다. 그렇치 않으면 ---> 실패
        try {
            fis = new FileInputStream(szContentPath);
            bis = new BufferedInputStream(fis);
            int readLen = 0;
            byte buf[] = new byte[4096];
            // 최소한  10 바이트 이상 체크
            readLen = bis.read(buf, 0, 4096);
            // Only the first read is checked. If it returns fewer than 10 bytes, including -1 for
            // an empty file, nothing is written and TaskFailException 1002 is raised. So a 3-byte
            // file fails, while a 12-byte file is copied whole.
            if (readLen < 10) {
                throw new TaskFailException(1002, "[PackMakeHelper.appendContent] " + szContentPath + "'s size 0");
            }
            // The first chunk was read above, so it is written before the next read. Copying then
            // goes on in chunks of up to 4096 bytes until read returns -1.
            while (-1 != readLen) {
                out.write(buf, 0, readLen);
                readLen = bis.read(buf, 0, 4096);
            }
            // Flushing pushes anything buffered in out down to the underlying stream before
            // writeTempFile prints the closing tag.
            out.flush();
        } finally {
            if (null != bis) {
                bis.close();
            }
            if (null != fis) {
                fis.close();
            }
        }
        // Always returns 0, because failures arrive only as exceptions.
        return 0;
    }

    /**
     * 공문전송 결과(교환시스템 에러메시지) data 를 만든다.
     * @param ps
     * @param szText
     */
    protected static void appendNotifyContent(PrintStream ps, String szText) {
        ps.println("<contents>");
        // Null or empty text still yields the bare contents open and close tags, so the section is
        // never missing.
        if(szText != null && szText.length() > 0)
        {
            ps.print("<content charset=\"euc-kr\" content-role=\"return\" content-transfer-encoding=\"base64\" filename=\"return.txt\" content-type=\"text/plain\">\n");
            // The text is turned into EUC-KR bytes to match the charset attribute, then
            // base64-encoded so any byte can sit in the XML body.
            ps.print(Base64.encode(szText.getBytes(java.nio.charset.Charset.forName("euc-kr"))));
            ps.print("\r\n</content>\n");
        }
        ps.println("</contents>");
    }

    /**
	 * TempFile 을 Rename 한다.
	 */
    protected static int renameToRealFile(File tempFile, File realFile) {
        String param = "tempFile:" + tempFile.getPath() + ", realFile:" + realFile.getPath();
        int rc = 0;
        if (logger.isDebugEnabled()) {
            logger.debug("[PackMakeHelper.renameToRealFile] START. " + param);
        }
        try {
            // A false result and an exception are both mapped to 1003, so callers only ever see 0
            // or 1003.
            if (!FileUtils.renameTo(tempFile, realFile)) {
                // Rename 실패
                EL.DisplayErrorCode(1003, "file rename failed. " + param, "[PackMakeHelper.renameToRealFile]");
                rc = 1003;
            }
        } catch (Exception e) {
            // Rename 실패
            EL.DisplayErrorCode(1003, "file rename failed. " + param + "/n" + e.getLocalizedMessage(), "[PackMakeHelper.renameToRealFile]");
            rc = 1003;
        }
        if (logger.isDebugEnabled()) {
            logger.debug("[PackMakeHelper.renameToRealFile] END. rc:" + rc);
        }
        return rc;
    }

    /**
     * XML 팩 파일을 임시 XML 파일로 쓴다.
     * @param file
     * @param szContentPath
     * @param szHeader
     * @param szDocType
     * @param szText
     * @return
     */
    protected static int writeTempFile(File file, String szContentPath, String szHeader, String szDocType, String szText) {
        String param = "file:" + file.getPath() + ", szContentPath:" + szContentPath + ", szDocType:" + szDocType;
        if (logger.isDebugEnabled()) {
            logger.debug("[PackMakeHelper.writeTempFile] START. " + param);
        }
        int rc = 0;
        FileOutputStream fos = null;
        BufferedOutputStream bos = null;
        PrintStream ps = null;
        try {
            // Opening the stream truncates any existing file at this path.
            fos = new FileOutputStream(file);
            bos = new BufferedOutputStream(fos);
            ps = new PrintStream(bos);
            ps.print(szHeader);
            // Any doc type other than exactly "send" or "resend" gets the notice section. A null
            // szDocType throws here and ends up as 1003.
            if (!szDocType.equals("send") && !szDocType.equals("resend")) {
                // 애플리케이션 문서(결과취합에 의한 요구기관에 전송 또는 접수증)를 만든다.
                PackMakeHelper.appendNotifyContent(ps, szText);
            } else {
                // 공문전송에 해당영역 만든다.
                ps.flush();
                // The flush just above moves the header out of the PrintStream into bos first.
                // Without it, the content bytes written straight to bos could land before the
                // header.
                PackMakeHelper.appendContent(szContentPath, bos);
            }
            // XML 끝 TAG라인 생성 한다.
            ps.print("</pack>");
            // PrintStream swallows IOExceptions, so checkError is the only sign of a failed write.
            // It is rethrown here so it reaches the 1003 path.
            if (ps.checkError()) {
                throw new IOException("[PackMakeHelper.writeTempFile] write error. " + file.getPath());
            }
        } catch (Exception e) {
            // This also catches TaskFailException from appendContent. The partly written file is
            // not deleted here.
            EL.DisplayErrorCode(1003, param + "/n" + e.getLocalizedMessage(), "[PackMakeHelper.writeTempFile]", e);
            rc = 1003;
        } finally {
            // Closing ps also closes bos and fos, so the later closes add nothing and their
            // exceptions are ignored.
            if (null != ps) {
                ps.close();
            }
            if (null != bos) {
                try {
                    bos.close();
                } catch (IOException ioe) {
                    // ignore..
                }
            }
            if (null != fos) {
                try {
                    fos.close();
                } catch (IOException ioe) {
                    // ignore..
                }
            }
        }
        if (logger.isDebugEnabled()) {
            logger.debug("[PackMakeHelper.writeTempFile] END. rc:" + rc);
        }
        return rc;
    }

    /**
     * 수신부서코드 추출
     *
     * @param szURI
     * @return
     */
    protected static String getReceiveDeptCode(String szURI) {
        // Drops the first eight characters when the URI is longer than seven. A 15-character URI
        // yields its last 7 characters, and an 8-character one yields an empty string. Shorter
        // values come back unchanged.
        if (szURI.length() > 7) {
            return szURI.substring(8, szURI.length());
        } else {
            return szURI;
        }
    }

    /**
     * XML 정보를 서버간 전송한다.
     *
     * @param pi 저장된 임시파일 정보
     * @param svrID 받을 서버 ID
     * @return
     */
    protected static int sendXMLFileToMainServer(PackInfo pi, int svrID) {
        if (logger.isDebugEnabled()) {
            logger.debug("[PackMakeHelper.sendXMLFileToMainServer] START. svrID:" + svrID);
        }
        int rc = 0;
        ObjectHolder ohPackInfo = new ObjectHolder();
        ohPackInfo.setValue(pi);
        HS_ID hsApprID = new HS_ID(pi.getApprID());
        HNetMarshalArrayList aFileNames = new HNetMarshalArrayList();
        HNetFileArrayList aHNetFiles = new HNetFileArrayList();
        HNetFile hnFile = null;
        File file = null;
        String filePath = "";
        String fileName = "";
        Map XMLFileMap = pi.getXMLFileMap();
        // Only the map's keys are used, each read as a file path. Paths that are not existing
        // regular files are skipped silently, so the two lists below grow together and entry i of
        // one matches entry i of the other.
        for (Iterator iter = XMLFileMap.keySet().iterator(); iter.hasNext();) {
            filePath = (String) iter.next();
            file = new File(filePath);
            if (file.isFile()) {
                hnFile = new HNetFile(new HNetFileStoreToFile(file));
                fileName = file.getName();
                if (logger.isDebugEnabled()) {
                    logger.debug("[PackMakeHelper.sendXMLFileToMainServer] add FilePath:" + filePath + ", FileName:" + fileName);
                }
                aFileNames.add(new StringHolder(fileName, 128));
                aHNetFiles.add(hnFile);
            }
        }
        ReturnCode code = new ReturnCode();
        try {
            SendMsgStub stub = new SendMsgStub();
            // rc stays 0 unless the connection or the call throws, because the ReturnCode filled
            // by the stub is not read.
            stub.setConnectionSource(ConnectionSourceRepository.getConnectionSource(svrID, false));
            stub.writeXMLTempFileToOtherServer(ohPackInfo, hsApprID, aFileNames, aHNetFiles, code);
        } catch (Exception e) {
            rc = 3000;
            EL.DisplayErrorCode(rc, "Exception Occurred.", "[PackMakeHelper.sendXMLFileToMainServer]", e);
        }
        if (logger.isDebugEnabled()) {
            logger.debug("[PackMakeHelper.sendXMLFileToMainServer] END. rc:" + rc);
        }
        return rc;
    }
}
