package com.hs.gw.multiserver.bizproc;

import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.common.log.EL;
import com.hs.gw.service.fldr.dao.DocFindDAOIF;
import com.hs.gw.service.tmanager.TManagerIF;
import com.hs.gw.service.tmanager.info.FileTransInfo;

import java.util.ArrayList;
import java.util.Iterator;

import org.apache.log4j.Logger;

/**
 * 결재용 MultiServerUtil.
 */
public class ApprProcUtil {

    /** 로거. */
    static Logger logger = Logger.getLogger(ApprProcUtil.class);

    /**
     * 결재 전송시 전송할 파일에 대한 파일ID를 넘긴다
     * @param tm - TManagerIF
     * @param hsApprID - HS_ID
     * @param transport - HNetTransport
     * @return int - 처리결과
     */
    public static int getApprFiles(TManagerIF tm,
                                   HS_ID hsApprID,
                                   HNetTransport transport) {
        // Stays 3000 unless the DAO call runs. Any exception also resets it to 3000.
        int rc = 3000;
        ArrayList aFileID = null;
        DocFindDAOIF dao = null;
        try {
            aFileID = new ArrayList();
            dao = DAOFactory.getDAOFactory().getDocFindDAO();
            // Fills aFileID with the approval's document member file IDs. A nonzero rc skips every
            // transport write.
            rc = dao.getDocMbrList(tm, hsApprID, aFileID);
            if (rc == 0) {
                // The file count is written ahead of the files themselves, so the receiving side
                // reads the count first; swapping these two writes changes that order.
                transport.add(new IntHolder(aFileID.size()));
                rc = tm.addFilesToTransport(transport, aFileID);
            }
        } catch (Exception ex) {
            rc = 3000;
        } finally {
            aFileID = null;
            dao = null;
        }


        return rc;
    }

    /**
     * 결재 전송시 전송할 파일에 대한 파일ID를 넘긴다
     * @param tm - TManagerIF
     * @param hsApprID - HS_ID
     * @param nFileAction - int
     * @param aTransferFileInfo - ArrayList
     * @param fileIds - fileIds
     * @return int - 처리결과
     */
    public static int getApprFiles(TManagerIF tm,
                                   HS_ID hsApprID,
                                   int nFileAction,
                                   ArrayList aTransferFileInfo,
                                   ArrayList fileIds) {
        int rc = 3000;
        if (logger.isDebugEnabled()) {
            logger.debug("[ApprProcUtil.getApprFiles] Start "
                    + "hsApprID = " + hsApprID + ", nFileAction = " + nFileAction);
        }

        DocFindDAOIF dao = null;
        try {
            dao = DAOFactory.getDAOFactory().getDocFindDAO();
            // Appends to the caller's fileIds without clearing it first, so IDs already in the
            // list also get a FileTransInfo below.
            rc = dao.getDocMbrList(tm, hsApprID, fileIds);
            if (rc == 0) {
                // aTransferFileInfo 에 파일정보 입력
                Iterator iter = fileIds.iterator();
                FileTransInfo fti = null;
                HS_ID objectid = null;
                while (iter.hasNext()) {
                    // Every entry in fileIds must be an HS_ID, or the cast throws and rc becomes
                    // 3000.
                    objectid = (HS_ID) iter.next();
                    fti = new FileTransInfo(nFileAction, objectid);
                    aTransferFileInfo.add(fti);
                }
            }
        } catch (Exception ex) {
            rc = 3000;
            EL.DisplayErrorCode(rc,
                                "DocFindDAO.getDocMbrList error.",
                                "[ApprProcUtil.getApprFiles]",
                                ex);
        } finally {
            dao = null;
        }

        if (logger.isDebugEnabled()) {
            logger.debug("[ApprProcUtil.getApprFiles] End rc =" + rc);
        }
        return rc;
    }

    /**
     * 결재 전송시 전송할 파일에 대한 파일ID를 넘긴다
     * @param tm - TManagerIF
     * @param aFileID - ArrayList
     * @param transport - HNetTransport
     * @return int - 처리결과
     */
    public static int getApprFiles(TManagerIF tm, ArrayList aFileID,
                                   HNetTransport transport) {
        int rc = 3000;
        try {
            // Unlike the overload taking an HS_ID, this writes no file count ahead of the files.
            rc = tm.addFilesToTransport(transport, aFileID);
        } catch (Exception ex) {
            rc = 3000;
        }
        return rc;
    }

}
