/*
 * Static helpers for the file-open path: each returns an int code, 0 for success, 3000 when an
 * exception is caught, 1009 when a resulting file is empty and 1000 when getBackupFile's copy
 * throws, while DAO and XMLGenerator codes are passed through unchanged. Files with a three-byte
 * MAGIC header are expanded through FileUtils, and zip compresses into a ".zip" sibling that
 * renameFile then moves over the original. HWP files are rewritten byte by byte by processHwpFile,
 * optionally after skipHeader and with unMagicByte applied by position. checkUnzip links unzip to
 * the TMgrFileInfo unzip flag, and the logger is the only shared state.
 */
package com.hs.gw.service.fmanager.util;

import com.hs.frmwk.hnet.BooleanHolder;
import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.util.FileUtils;
import com.hs.frmwk.util.IOUtils;
import com.hs.frmwk.util.hcomp.HC20OutputStream;
import com.hs.gw.appr.bizproc.XMLGenerator;
import com.hs.gw.appr.info.DocumentInfo;
import com.hs.gw.common.CommonConst;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.service.fldr.dao.DocFindDAOIF;
import com.hs.gw.service.idmgr.FName;
import com.hs.gw.service.tmanager.TManagerIF;
import com.hs.gw.service.tmanager.dao.TManagerDAOIF;
import com.hs.gw.service.tmanager.info.TMgrFileInfo;
import com.hs.gw.util.encript.EncriptIF;
import com.hs.gw.util.encript.SimpleEncriptedImpl;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.log4j.Logger;

public class OpenFileUtil implements CommonConst {

    static Logger logger = Logger.getLogger(OpenFileUtil.class);

    public OpenFileUtil() {
    }

    /**
     * Has the TManager DAO write the object file for hsFileID to szFileDir + '/' + szBackupFileID
     * and returns the DAO's code; the initial 3000 survives only when getting the DAO or the call
     * throws.
     */
    public static int getFileFromDB(TManagerIF tm, HS_ID hsFileID, String szFileDir, String szBackupFileID) {
        if (logger.isDebugEnabled()) {
            logger.debug("OpenFileUtil]getFileFromDB Start(" + hsFileID.toString() + ")");
        }

        int rc;

        rc = 3000;

        TManagerDAOIF dao = null;

        try {
            dao = DAOFactory.getDAOFactory().getTManagerDAO();
            rc = dao.getObjectFile(tm, hsFileID, szFileDir + '/' + szBackupFileID);
        } catch (Exception e) {
            rc = 3000;
            logger.error("[OpenFileUtil]getFileFromDB error : " + e.getMessage());
        } finally {
            dao = null;
        }

        if (logger.isDebugEnabled()) {
            logger.debug("OpenFileUtil]getFileFromDB End : " + rc);
        }
        return rc;
    }

    // 원본 파일을 백업 파일 경로로 복사
    public static int getBackupFile(String szSrcFilePath, String szBackupFilePath, int nOpenSrc) {
        if (logger.isDebugEnabled()) {
            logger.debug("OpenFileUtil]getBackupFile Start(" + szBackupFilePath + ")");
        }
        int rc = 0;

        // 열기 구분이 3이면 복사하지 않음
        if (nOpenSrc != 3)
            try {
                HDFile.copy(szSrcFilePath, szBackupFilePath);
                if (HDFile.existFileContent(szBackupFilePath) == false)
                    rc = 1009;
            } catch (Exception e) {
                rc = 1000;
                logger.error("OpenFileUtil]getBackupFile file copy error : " + e.getMessage());
            }
        if (rc != 0)
            logger.error("OpenFileUtil]getBackupFile file copy error : " + rc);
        if (logger.isDebugEnabled()) {
            logger.debug("OpenFileUtil]getBackupFile error : " + rc);
        }
        return rc;
    }

    // 결재 참여자 정보를 XML 파일로 생성함
    public static int getGFNFLOW(TManagerIF tm, HS_ID hsFileID, String szFilePath) {
        if (logger.isDebugEnabled()) {
            logger.debug("OpenFileUtil]getBackupFile Start(" + hsFileID.toString() + ")");
        }

        int rc;

        rc = 3000;

        rc = XMLGenerator.getXMLForParticipant(tm, FName.getSancApprID(hsFileID),
                ((byte) 0x31),
                szFilePath);

        if (logger.isDebugEnabled()) {
            logger.debug("OpenFileUtil]getBackupFile End : " + rc);
        }
        return rc;
    }

    /**
     * Document type 0 sets the save mode to 1 without a DB read and returns 0; for other types the
     * holder is set only when getDocumentInfo returns 0, so on a nonzero code it keeps whatever
     * the caller put in it.
     */
    public static int getFileMode(TManagerIF tm, HS_ID hsFileID, IntHolder nhSaveMode) {
        if (logger.isDebugEnabled()) {
            logger.debug("OpenFileUtil]getFileMode Start(" + hsFileID.toString() + ")");
        }
        int rc = 0;

        if (FName.getDocumentType(hsFileID) == 0) // 문서 유형이 0이면 저장 모드를 항상 1로 설정
        {
            nhSaveMode.setValue(1);
        } else {
            DocFindDAOIF dao = null;
            DocumentInfo docinfo = null;
            try {
                dao = DAOFactory.getDAOFactory().getDocFindDAO();
                docinfo = new DocumentInfo();
                if ((rc = dao.getDocumentInfo(tm, hsFileID, docinfo)) == 0) {
                    nhSaveMode.setValue(docinfo.ulSaveMode);
                }
            } catch (Exception e) {
                rc = 3000;
                logger.error("[OpenFileUtil]getFileMode error : " + e.getMessage());
            } finally {
                dao = null;
                docinfo = null;
            }
        }

        if (logger.isDebugEnabled()) {
            logger.debug("OpenFileUtil]getFileMode End : " + rc);
        }
        return rc;
    }

    /**
     * Only a file whose first bytes match MAGIC is handed to uncompressFromHC20File; a file
     * without that header is left alone and 0 is returned, so calling this on plain files is
     * harmless.
     */
    public static int unzip(String szFilePath) {

        int rc = 0;

        if (logger.isDebugEnabled()) {
            logger.debug("[FileTransferMgr.unzip()] Start(" + szFilePath + ")");
        }

        File src = null;

        byte[] MAGIC = { 72, 67, 50 }; // HC2

        try {

            src = new File(szFilePath);
            // 헤더파일 체크.
            if (FileUtils.startsWith(src, MAGIC)) {
                FileUtils.uncompressFromHC20File(src);
            }

        } catch (Exception e) {
            logger.error("[FileTransferMgr] unzip error : " + e.getMessage());
            rc = 3000;
        } finally {
            if (null != src) {
                src = null;
            }
        }

        if (logger.isDebugEnabled()) {
            logger.debug("[FileTransferMgr.unzip()] End (" + rc + ")");
        }

        return rc;
    }

    /**
     * bUnzip is set to true before uncompressFromHC20File runs, so if expansion throws the holder
     * reads true while the return code is 3000; for a file without the header the holder is never
     * touched, so callers must initialise it.
     */
    public static int unzip(String szFilePath, BooleanHolder bUnzip) {

        int rc = 0;

        if (logger.isDebugEnabled()) {
            logger.debug("[FileTransferMgr.unzip()] Start(" + szFilePath + ")");
        }

        File src = null;

        byte[] MAGIC = { 72, 67, 50 }; // HC2

        try {

            src = new File(szFilePath);
            // 헤더파일 체크.
            if (FileUtils.startsWith(src, MAGIC)) {
                bUnzip.setValue(true);
                FileUtils.uncompressFromHC20File(src);
                bUnzip.setValue(true);
            }

        } catch (Exception e) {
            logger.error("[FileTransferMgr] unzip error : " + e.getMessage());
            rc = 3000;
        } finally {
            if (null != src) {
                src = null;
            }
        }

        if (logger.isDebugEnabled()) {
            logger.debug("[FileTransferMgr.unzip()] End (" + rc + ")");
        }

        return rc;
    }

    /**
     * Same MAGIC check as unzip, but read errors propagate to the caller instead of becoming 3000.
     */
    public static boolean isCompressed(String filePath) throws Exception {
        int rc = 0;
        byte[] MAGIC = { 72, 67, 50 }; // HC2
        File file = new File(filePath);
        return FileUtils.startsWith(file, MAGIC);

    }

    // HWP 헤더를 건너뛰고 이전버전 Format의 MAGIC을 되돌림
    public static int unMagicHwpFile(String sourceFile, String destFile) {
        return processHwpFile(sourceFile, destFile, true);
    }

    // HWP 헤더를 삭제
    public static int removeHWPHeader(String sourceFile, String destFile) {
        return processHwpFile(sourceFile, destFile, false);
    }
    
    // HWP 헤더를 삭제하고, isHwp97이면 MAGIC을 되돌림
    private static int processHwpFile(String sourceFile, String destFile, boolean isHwp97) {
        int rc = 0;

        BufferedInputStream in = null;
        BufferedOutputStream out = null;

        /*
         * 읽은 바이트의 순서. 1부터 시작.
         */
        int index = 1;

        if (logger.isDebugEnabled()) {
            logger.debug("[FileTransferMgr.unMagicHwpFile()] Start(" + sourceFile + "to" + destFile + ")");
        }

        try {
            in = new BufferedInputStream(new FileInputStream(sourceFile));

            out = new BufferedOutputStream(new FileOutputStream(destFile));

            // 헤더길이를 읽어 헤더를 건너뛴다.
            skipHeader(in);
            // 본문내용을 End Of File이 될때까지 읽어서 변환한다. Magic을 되돌린다.
            int read;
            while ((read = in.read()) >= 0) {
                byte b = (byte)read;
                if(isHwp97) {
                    b = unMagicByte(index, b);
                }
                out.write(b);
                index++;
            }
            out.flush();
            out.close();
        } catch (Exception e) {
            logger.error("[FileTransferMgr] unMagicHwpFile error : " + e.getMessage());
            rc = 3000;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignore) {
                    // 닫기 실패는 무시함
                }
            }
        }

        if (logger.isDebugEnabled()) {
            logger.debug("[FileTransferMgr.unMagicHwpFile()] End(" + rc + ")");
        }
        return rc;
    }
    
    /**
     * <p>HWP 파일 헤더 스킵없이 변환 작업</p>
     * @param sourceFile 소스 파일
     * @param destFile 대상 파일
     * @param isHwp97 HWP 97 형식 유무
     * @return 성공 시 0, 실패 시 3000
     */
    public static int noSkipprocessHwpFile(String sourceFile, String destFile, boolean isHwp97) {
        int rc = 0;

        BufferedInputStream in = null;
        BufferedOutputStream out = null;

        /*
         * 읽은 바이트의 순서. 1부터 시작.
         */
        int index = 1;

        if (logger.isDebugEnabled()) {
            logger.debug("[FileTransferMgr.unMagicHwpFile()] Start(" + sourceFile + "to" + destFile + ")");
        }

        try {
            in = new BufferedInputStream(new FileInputStream(sourceFile));

            out = new BufferedOutputStream(new FileOutputStream(destFile));

            // 본문내용을 End Of File이 될때까지 읽어서 변환한다. Magic을 되돌린다.
            int read;
            while ((read = in.read()) >= 0) {
                byte b = (byte)read;
                if(isHwp97) {
                    b = unMagicByte(index, b);
                }
                out.write(b);
                index++;
            }
            out.flush();
            out.close();
        } catch (Exception e) {
            logger.error("[FileTransferMgr] unMagicHwpFile error : " + e.getMessage());
            rc = 3000;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignore) {
                    // 닫기 실패는 무시함
                }
            }
        }

        if (logger.isDebugEnabled()) {
            logger.debug("[FileTransferMgr.unMagicHwpFile()] End(" + rc + ")");
        }
        return rc;
    }
    
    /**
     * After skipping 32 bytes, reads a two-byte little-endian length and skips that many minus the
     * two already read. Example: bytes 0x34, 0x01 give 1*256 + 52 = 308, so 306 more bytes are
     * skipped and 340 bytes in total are consumed before the body.
     */
    private static void skipHeader(BufferedInputStream in) throws IOException {
        /*
         * 32바이트를 넘기고,
         */
        in.skip(32);
        /*
         * 2바이트를 읽는다. 이것이 바로 전체 헤더의 크기이다.
         */
        int smallSize = in.read();
        int largeSize = in.read();
        // The first byte read is the low byte and the second the high byte; multiplying by 0x01 <<
        // 8 is a shift by 8 bits.
        int length = largeSize * (0x01 << 8) + smallSize;

        /*
         * 읽은 만큼(length) - 2 바이트를 넘긴다.
         */
        in.skip(length - 2);
    }

    /**
     * Position 3 becomes 0x50 ('P'), and positions 26 to 259 inclusive are bit-inverted; all other
     * positions pass through. Example: at index 30, (byte)0xAF inverts to 0x50. The two ranges do
     * not overlap.
     */
    private static byte unMagicByte(int index, byte b) {
        if (0x03 == index) {
            b = (byte)0x50; // 3번째 바이트를 'P'로 복원
        }

        if (26 <= index && 260 > index) {
            b = (byte)((~b) & 0x000000FF);
        }

        return b;
    }

    /**
     * Compresses szFilePath into szFilePath + ".zip" with HC20OutputStream, for example "a.hwp"
     * into "a.hwp.zip", then moves that file over the original through renameFile. If the
     * compressed file is empty, renameFile returns 1009 and both files stay where they are.
     */
    public static int zip(String szFilePath) {

        int rc = 0;

        File inFile = null;
        File outFile = null;
        FileInputStream in = null;
        HC20OutputStream out = null;

        try {
            String szTmpFilePath = szFilePath + ".zip";

            inFile = new File(szFilePath);
            in = new FileInputStream(inFile);
            outFile = new File(szTmpFilePath);

            out = new HC20OutputStream(new FileOutputStream(outFile));

            IOUtils.copy(in, out);

            // Both streams are closed before the rename so that the compressed data is fully
            // written when renameFile checks its length.
            in.close();
            out.close();

            rc = renameFile(szTmpFilePath, szFilePath, true);

        } catch (Exception e) {
            logger.error("[OpenFileUtil]zip error", e);
            e.printStackTrace();
            rc = 3000;
        }
        return rc;
    }

    /**
     * A source of length 0 gives 1009 without touching the target; File.length also returns 0 for
     * a missing file, so a missing source gives 1009 too. With bDeleteTmp the target's directories
     * are created and the source is renamed onto it; otherwise the source is copied and kept.
     */
    public static int renameFile(String szSrcFilePath, String szTgtFilePath, boolean bDeleteTmp) {

        if (logger.isDebugEnabled()) {
            logger.debug("[TManager] renameFile start src file : " + szSrcFilePath);
            logger.debug("[TManager] renameFile start tgt file : " + szTgtFilePath);
        }

        int rc = 0;
        File srcFile = null;
        File tgtFile = null;

        try {
            srcFile = new File(szSrcFilePath);

            if (srcFile.length() <= 0) // 파일 사이즈가 0인 파일은 이동시키지 않음
            {
                logger.error("[TManager] renameFile error : HOMS_FILE_SIZE_ZERO");
                // The early return still runs the finally block, which only clears local
                // references.
                return 1009;
            } else {
                if (bDeleteTmp) {
                    /*
                     * 복사하지 않고 파일 이름을 대상 경로로 바꿈
                     */

                    HDFile.makeDirectoryWithoutFileName(szTgtFilePath);

                    tgtFile = new File(szTgtFilePath);

                    FileUtils.renameTo(srcFile, tgtFile);
                } else
                    HDFile.copy(szSrcFilePath, szTgtFilePath);
            }
        } catch (Exception e) {
            rc = 3000;
            logger.error("[TManager] renameFile start src file : " + szSrcFilePath);
            logger.error("[TManager] renameFile start tgt file : " + szTgtFilePath);
            logger.error("[TManager] renameFile error : ", e);
        } finally {
            srcFile = null;
            tgtFile = null;
        }
        return rc;
    }
    
    /**
     * 파일의 압축 여부를 체크 하여 압축되어 있는 경우는 압축을 해제한다.
     * 
     * @param tmi 대상 파일 정보
     * @return 성공 시 0, 실패 시 오류 코드
     */
    public static int checkUnzip(TMgrFileInfo tmi){
    	int rc = 3000; 
    	// For a file without the MAGIC header, unzip leaves bUnzip false, so the flag stays false
    	// and later calls check the header again.
    	if (tmi.getUnzip() == true) return 0;
    	
    	BooleanHolder bUnzip = null;
        HS_ID hsFileID = null;
        try{
        	hsFileID = new HS_ID(tmi.getFileID());
        	
        	// 문서 유형이 2, 16, 17이 아닐 경우는 압축해제를 하지 않음
            if (FName.getDocumentType(hsFileID) != 2 &&
            	FName.getDocumentType(hsFileID) != 16 &&
            	FName.getDocumentType(hsFileID) != 17 ) return 0;
            	
        	bUnzip = new BooleanHolder(false);
            // The initial rc of 3000 is replaced here by unzip's code; it remains only when HS_ID
            // construction or getDocumentType throws.
            if ((rc = OpenFileUtil.unzip(tmi.getUpBackupFilePath(), bUnzip)) == 0) {
                tmi.setUnzip(bUnzip.getValue());
            }
        }catch(Exception e){
        	rc = 3000;
        }

        return rc;
    }
    
    /**
     * Delegates to SimpleEncriptedImpl.encode on the path and turns any exception into 3000.
     */
    public static int encode(String filePath)
    {
        int rc = 0;
        try
        {
            EncriptIF encript = new SimpleEncriptedImpl();
            encript.encode(filePath);
        }
        catch(Exception e)
        {
        	logger.error("[TManagerEncriptedFileImpl.encode]error", e);
            rc = 3000;
        }

        return rc;
    }

    /**
     * Mirror of encode: SimpleEncriptedImpl.decode on the path, with any exception logged and
     * returned as 3000.
     */
    public static int decode(String filePath)
    {
        int rc = 0;
        try
        {
        	EncriptIF encript = new SimpleEncriptedImpl();
        	encript.decode(filePath);
        }
        catch(Exception e)
        {
        	logger.error("[TManagerEncriptedFileImpl.decode]error", e);
            rc = 3000;
        }

        return rc;
    }
    
    /**
     * Runs zip against one fixed local path; the return code is discarded.
     */
    public static void main(String[] args){
    	zip("F:\\v60\\00000041350000128202.1");
    }
}
