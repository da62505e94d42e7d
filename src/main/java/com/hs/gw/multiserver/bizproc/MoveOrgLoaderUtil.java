package com.hs.gw.multiserver.bizproc;

import com.hs.frmwk.hnet.HNetException;
import com.hs.frmwk.hnet.HNetFile;
import com.hs.frmwk.hnet.store.HNetFileStoreToFile;
import com.hs.gw.common.dao.crs.CachedRowSetUtil;
import com.hs.gw.common.dao.crs.HRSFileInfo;
import com.hs.gw.multiserver.consts.MoveOrgLoaderConst;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;

import org.apache.log4j.Logger;

/**
 * 조직변경수신을 위한 Receive 개체.<br>
 */
public class MoveOrgLoaderUtil implements MoveOrgLoaderConst {
    /** 책임 저장 용도 Logger. */
    static Logger logger = Logger.getLogger(MoveOrgLoaderUtil.class);

    /**
     * 메타 파일들을 HNetFile을 이용하여 수신한다.
     * @param is - InputStream
     * @param szBaseDir - 파일이 저장되는 base dir
     * @param aFiles - 수신할 파일 리스트
     * @param multicasted - multicast 여부
     * @return int - 처리결과
     */
    public static int getMetaFiles(InputStream is, String szBaseDir, ArrayList aFiles, boolean multicasted) {
        int rc = 0;

        // One HNetFile reads every file from the same stream, so files must arrive in the order of
        // aFiles.
        HNetFile aFile = new HNetFile();
        aFile.setMulticasted(multicasted);
        aFile.setInputStream(is);

        for (int i = 0; i < aFiles.size(); i++) {
            // szBaseDir is joined with no separator, so it must already end with one.
            rc = receiveFile(aFile, szBaseDir + (String) aFiles.get(i));
            if (rc != 0) {
                logger.error("[MoveOrgLoaderUtil](getMetaFiles) receiveFile Fail ");
                break;
            }
        }
        return rc;
    }

    /**
     * 레코드 파일들을 HNetFile을 이용하여 수신한다.
     * @param is - InputStream
     * @param szBaseDir - 파일이 저장되는 base dir
     * @param aFiles - HRSFileInfo 리스트
     * @param multicasted - multicast 여부
     * @return int - 처리결과
     */
    public static int getRecordFiles(InputStream is, String szBaseDir, ArrayList aFiles, boolean multicasted) {
        int rc = 0;
        HNetFile aFile = new HNetFile();
        aFile.setMulticasted(multicasted);
        aFile.setInputStream(is);
        HRSFileInfo hfi = null;

        for (int i = 0; i < aFiles.size(); i++) {

            hfi = (HRSFileInfo) aFiles.get(i);
            for (int j = 0; j < hfi.nFileCnt; j++) {
                // Parts are numbered from 1. For example, nFileCnt = 3 receives parts 1, 2 and 3
                // of that table.
                rc = receiveFile(aFile, szBaseDir + CachedRowSetUtil.getFileName(hfi.szTableName, j + 1));
                if (rc != 0) {
                    logger.error("[MoveOrgLoaderUtil](getRecordFiles) receiveFile Fail ");
                    break;
                }
            }
            // Also stops the outer loop, so no later table is read after a failure.
            if (rc != 0) {
                break;
            }
        }
        return rc;
    }

    /**
     * 실제로 파일을 받음.
     * @param file - HNetFile
     * @param filepath - 파일이 저장될 패스
     * @return int - 처리결과
     */
    public static int receiveFile(HNetFile file, String filepath) {
        int rc = 0;

        // The file store is replaced before each receive, so every file is written to its own
        // path.
        file.setFileStore(new HNetFileStoreToFile(new File(filepath)));
        try {
            file.receive();
        } catch (HNetException e) {
            // Only HNetException maps to 3000. Other runtime exceptions reach the caller.
            rc = 3000;
        }

        return rc;
    }

}
