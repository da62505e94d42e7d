/*
 * Saves an approval document into a user's temporary folder and fully deletes earlier or selected
 * saved copies, passing the given transaction manager to every DAO and DML call.
 * temporarySaveApprDoc runs a fixed sequence: measure the uploaded files, check the user's quota,
 * insert each attachment into the document and DocMbr tables, insert the user document row, deploy
 * a folder member, then look up an earlier document by title and owner and remove it through
 * delete. Each step returns an int code where 0 means success, and the first non-zero code stops
 * the sequence and is returned. delete removes the same kinds of records: folder member, DocMbr
 * links, documents, then the user document row.
 */
package com.hs.gw.userfldr.ctrl;

import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.util.PropUtils;
import com.hs.gw.appr.bizproc.SetField;
import com.hs.gw.appr.info.DocumentInfo;
import com.hs.gw.common.CommonConst;
import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.InitProperty;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.common.dao.DMLMaker;
import com.hs.gw.common.log.EL;
import com.hs.gw.service.fldr.consts.FldrCid;
import com.hs.gw.service.fldr.ctrl.FMbrDeploy;
import com.hs.gw.service.fldr.dao.DocFindDAOIF;
import com.hs.gw.service.fldr.dao.DocMbrDAOIF;
import com.hs.gw.service.fldr.dao.DocumentDAOIF;
import com.hs.gw.service.tmanager.TManagerIF;
import com.hs.gw.service.tmanager.info.TMgrFileInfo;
import com.hs.gw.userfldr.dao.UserFldrDAOIF;
import com.hs.gw.userfldr.dao.UserFldrFindDAOIF;
import com.hs.gw.userfldr.info.UserDocumentInfo;
import com.hs.gw.util.FileUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

public class UserFldrCtrl implements CommonConst, FldrCid {
    static Logger logger = Logger.getLogger(UserFldrCtrl.class);
    /**
     * Manager used for every DAO and DML call in this class.
     */
    public TManagerIF tm;
    /**
     * Taken from the manager in the constructor. getCurrentDocSize casts it to an ArrayList of
     * TMgrFileInfo, and makeDocumentObject stops with code 3000 when it is null.
     */
    public Object objFileTransaction;

    /**
     * UserFldrCtrl 생성자
     * @param tm - TManager
     */
    public UserFldrCtrl(TManagerIF tm) {
        this.tm = tm;
        this.objFileTransaction = this.tm.getTMObject(4);
    }

   /**
    * 결재문서에 대한 temporary 저장 기능을 제공한다.
    * 요청정보 : 1. 문서정보(UserDocumentInfo), 2. 첨부파일정보(List)
    * 1. 문서일련번호는 요청정보에서 가져온 값으로 넣는다.
    * 2. 입력받은 문서 정보와 기존에 저장하고 있는 문서를 비교하여 같은 문서가 있을 경우
    *     기존 문서를 완전삭제 처리를 한다.
    * @param udi UserDocumentInfo : UserDocumentInfo 정보
    * @param documentInfos List : 첨부파일정보
    * @return
    */
    public int temporarySaveApprDoc(UserDocumentInfo udi, List documentInfos) {

        int rc = 0;

        // Request values are read by position: 0 is the document info ID string, 1 the title, 2 an
        // Integer application type, 6 the owner ID string; a different type at these positions
        // throws ClassCastException.
        HS_ID hsDocInfoID = new HS_ID((String) udi.getParamValue(0));
        HS_ID hsOwnerID = new HS_ID((String) udi.getParamValue(6));
        int nApplType = ((Integer) udi.getParamValue(2)).intValue();

        String szTitle = (String) udi.getParamValue(1);

        if (logger.isDebugEnabled()) {
            logger.debug("[UserFldrCtrl] temporarySaveApprDoc is start");
        }

        // 요청한 결재문서의 사이즈 만큼 저장공간이 남아있는지 체크
        long nowDocSize = getCurrentDocSize(hsOwnerID);
        // The quota check comes before any insert, so a 2003 from checkSaveSize returns before
        // anything is written.
        if ((rc = checkSaveSize(nowDocSize, hsOwnerID)) != 0) {
            logger.error(
                "[UserFldrCtrl] temporarySaveApprDoc @ cannot save document rc=" +
                rc);

            return rc;
        } else {

            // 문서크기 업데이트
            SetField.setAttr(udi,
                5,
                (int) nowDocSize);
        }

        // Attachments are inserted before the user document row, and each one is linked to
        // hsDocInfoID.
        if ((rc = makeDocumentObject(hsDocInfoID, hsOwnerID, nApplType,
            udi, documentInfos)) != 0) {
            logger.error(
                "[UserFldrCtrl] temporarySaveApprDoc @ makeDocumentObject is failed rc=" +
                rc);

            return rc;
        }

        // 3). UserDocumentInfo 테이블에 넣기
        udi.setTableID(16);
        udi.setOPType(1);

        if ((rc = DMLMaker.setSql(udi, this.tm)) != 0) {
            logger.error(
                "[UserFldrCtrl] temporarySaveApprDoc @ insert userDocument is failed rc=" +
                rc);

            return rc;
        }

        // 4). fldrmbr에 삽입한다.
        FMbrDeploy fmbrDeploy = new FMbrDeploy();
        // delete calls deployFldrMbr with the same arguments but 3 in place of 1 to remove this
        // entry.
        rc = fmbrDeploy.deployFldrMbr(this.tm,
                1,
                hsDocInfoID,
                new HDDate(),
                2,
                6010,
                (byte) 51,
                hsOwnerID);

        if (rc != 0) {
            logger.error(
                "[UserFldrCtrl] temporarySaveApprDoc @ insert fldrmbr is failed rc=" +
                rc);

            return rc;
        }

        // 5). 기존에 저장되어 있는 결재문서가 있는지 체크
        HS_ID hsTempDocInfoID = new HS_ID();
        UserFldrFindDAOIF ufd = DAOFactory.getDAOFactory()
                                                       .getUserFldrFindDAO();

        // hsTempDocInfoID starts as a new HS_ID and is filled in by isUserDocument from the title
        // and owner.
        if (((rc = ufd.isUserDocument(hsTempDocInfoID, szTitle, hsOwnerID,
            this.tm))) != 0) {
            logger.error(
                "[UserFldrCtrl] temporarySaveApprDoc @ isUserDocument is rc=" +
                rc);

            return rc;
        }

        if (!hsTempDocInfoID.equals("00000000000000000000")) {
            // 6). 해당 결재문서를 완전삭제한다.
            if ((rc = this.delete(hsTempDocInfoID, hsOwnerID)) != 0) {
                logger.error(
                    "[UserFldrCtrl] temporarySaveApprDoc @ delete is failed rc=" +
                    rc);

                return rc;
            }
        }

        if (logger.isDebugEnabled()) {
            logger.debug("[UserFldrCtrl] temporarySaveApprDoc is end");
        }

        // Every earlier non-zero code has already returned, so rc reaching this point is 0.
        return rc;
    }

    /**
     * Stamps each DocumentInfo in the list with the save mode, a cleared check-out flag, the owner
     * and the current dates. It then inserts the document row and a DocMbr link with sequence
     * numbers 0, 1, 2 and so on. It returns 3000 when objFileTransaction is null and otherwise the
     * first failing DAO code; an empty list inserts nothing and returns 0.
     */
    private int makeDocumentObject(HS_ID hsDocInfoID, HS_ID hsOwnerID,
        int applType, UserDocumentInfo udi, List documentInfos) {
        if (logger.isDebugEnabled()) {
            logger.debug("[UserFldrCtrl] makeDocumentObject is start");
        }

        int rc = 0;

        TMgrFileInfo tfi = null;
        DocumentInfo di = null;
        HS_ID hsFileID = new HS_ID();

        // 2). DocMbr 테이블에 해당하는 첨부파일을 넣는다.
        DocMbrDAOIF fdocmbrdao = DAOFactory.getDAOFactory().getDocMbrDAO();
        DocumentDAOIF documentdao = DAOFactory.getDAOFactory()
                                                        .getDocumentDAO();
        PropUtils putils = new PropUtils();

        // 파일 서버 저장방식 설정
        int nFileMode = putils.getIntProperty("jhoms.system.file_save_mode",
                1);

        if (null == objFileTransaction) {
            logger.error(
                "[UserFldrCtrl] temporarySaveApprDoc @ makeDocumentObject is null");

            return 3000;
        }

        Iterator iter = documentInfos.iterator();
        // Position of the attachment within the document, stored in DocMbr; it is only incremented
        // after both inserts succeed.
        short i = 0;

        while (iter.hasNext()) {
            di = (DocumentInfo) iter.next();
            // One HS_ID object is reused for every attachment and set from each DocumentInfo's
            // object ID.
            hsFileID.set(di.hsObjectID);

            di.ulSaveMode = nFileMode;
            di.fCheckOutFlag = 0;
            di.tCheckOutDate = new HDDate();
            di.hsEntryUserID = hsOwnerID;
            di.tEntryDate = new HDDate();
            di.ulSaveMode = nFileMode;

            // 파일 ID의 19번째 자리가 "5"이면 문서에 표시를 남긴다.
            if (hsFileID.toString().substring(18, 19).equals("5")) {
                SetField.setAttr(udi, 9,
                    (byte) 1);
            }

            // The document row goes in before its DocMbr link; on failure the code is returned and
            // later attachments are skipped.
            if ((rc = documentdao.insertDocument(this.tm, di)) != 0) {
                EL.DisplayErrorCode(rc,
                    "insertDocument is failed. fileID:" + hsFileID.toString(),
                    "[UserFldrCtrl.makeDocumentObject]");

                return rc;
            }

            if ((rc = fdocmbrdao.insert(this.tm, true, hsDocInfoID, hsFileID, i,
                (short) applType)) != 0) {
                EL.DisplayErrorCode(rc,
                    "fdocmbrdao.insert is failed. fileID:" + hsFileID.toString(),
                    "[UserFldrCtrl.makeDocumentObject]");

                return rc;
            }

            i++;
        }

        if (logger.isDebugEnabled()) {
            logger.debug("[UserFldrCtrl] makeDocumentObject is end");
        }

        return rc;
    }

    /**
     * Fully removes one saved document for the owner and returns 0 or the failing step's code.
     */
    private int delete(HS_ID hsDocInfoID, HS_ID hsOwnerID) {
        int rc = 0;

        // 1). fldrmbr에 해당 임시보관함에서 삭제한다.
        FMbrDeploy fmbrDeploy = new FMbrDeploy();
        rc = fmbrDeploy.deployFldrMbr(this.tm,
                3,
                hsDocInfoID,
                new HDDate(),
                2,
                6010,
                (byte) 51,
                hsOwnerID);

        if (rc != 0) {
            logger.error(
                "[UserFldrCtrl] (temporarySaveApprDoc) delete fldrmbr is failed rc=" +
                rc);

            return rc;
        }

        // 3). 해당 DocInfoID에 속한 문서 ID 목록을 DocMbr 테이블에서 가져온다.
        ArrayList aDocumentID = new ArrayList();

        DocFindDAOIF docFindDAOIF = DAOFactory.getDAOFactory()
                                                             .getDocFindDAO();

        // The document IDs have to be collected before the DocMbr delete below, because that
        // delete removes the rows linking them to hsDocInfoID.
        if ((rc = docFindDAOIF.getDocMbrList(this.tm, hsDocInfoID, aDocumentID)) != 0) {
            logger.error(
                "[UserFldrCtrl] (temporarySaveApprDoc) getDocMbrList is failed rc = " +
                rc);

            return rc;
        }

        // 4). 먼저 DocMbr 테이블의 레코드를 삭제한다.
        DocMbrDAOIF dmd = DAOFactory.getDAOFactory().getDocMbrDAO();

        if ((rc = dmd.delete(this.tm, hsDocInfoID)) != 0) {
            logger.error(
                "[UserFldrCtrl] (temporarySaveApprDoc) delete DocMbr Table is failed hsDocInfoID = " +
                hsDocInfoID);

            return rc;
        }

        // 5). 3)단계에서 받아온 문서 ID로 Document 테이블의 정보를 삭제한다.
        HS_ID hsDocumentID = null;
        DocumentDAOIF dd = DAOFactory.getDAOFactory().getDocumentDAO();
        Iterator iterForDoc = aDocumentID.iterator();

        while (iterForDoc.hasNext()) {
            hsDocumentID = (HS_ID) iterForDoc.next();

            if ((rc = dd.deleteDocument(this.tm, hsDocumentID)) != 0) {
                logger.error(
                    "[UserFldrCtrl] (temporarySaveApprDoc) delete Document Table is failed hsDocumentID = " +
                    hsDocumentID);

                break;
            }

            hsDocumentID = null;
        }

        // 6). 임시보관함에 저장된 정보를 삭제한다.
        UserFldrDAOIF userFldrDAOIF = DAOFactory.getDAOFactory()
                                                            .getUserFldrDAO();

        if ((rc = userFldrDAOIF.deleteUserDocument(this.tm, hsDocInfoID)) != 0) {
            logger.error(
                "[UserFldrCtrl] (deleteTemporarySavedDoc) delete UserDocument Table is failed hsDocInfoID = " +
                hsDocInfoID);

            return rc;
        }

        return rc;
    }

    public int deleteTemporarySavedDoc(HS_ID hsUserID, int nApplType,
        int nApplID, HS_ID hsFldrID, ObjectHolder ohDocInfoID) {
        int rc = 0;
        // The holder must contain an ArrayList of HS_ID values; any other type throws
        // ClassCastException.
        ArrayList aDocInfoID = (ArrayList) ohDocInfoID.getValue();
        Iterator iter = aDocInfoID.iterator();
        HS_ID hsDocInfoID = null;

        if (logger.isDebugEnabled()) {
            logger.debug(
                "[UserFldrCtrl] deleteTemporarySavedDoc is Start ---------");
        }

        while (iter.hasNext()) {
            hsDocInfoID = (HS_ID) iter.next();

            // 해당 결재문서를 완전삭제한다.
            delete(hsDocInfoID, hsUserID);
            hsDocInfoID = null;
        }

        if (logger.isDebugEnabled()) {
            logger.debug(
                "[UserFldrCtrl] deleteTemporarySavedDoc is End---------");
        }

        return rc;
    }

    /**
     * @param hsOwnerID - 문서 소유자 ID
     * @return - 저장요청한 파일의 사이즈
     */
    public long getCurrentDocSize(HS_ID hsOwnerID) {
        if (null == this.objFileTransaction) {
            logger.error(
                "[UserFldrCtrl] temporarySaveApprDoc.checkSaveSize @ objFileTransaction is null");

            return 0;
        }

        long nowDocSize = 0;
        // The transaction object must be an ArrayList, otherwise this cast throws
        // ClassCastException.
        Iterator iter = ((ArrayList) this.objFileTransaction).iterator();
        TMgrFileInfo tmfi = null;

        // 저장요청한 파일의 사이즈를 알아낸다.
        if (iter.hasNext()) {
            tmfi = (TMgrFileInfo) iter.next();
            nowDocSize = (int) FileUtils.sizeOfDirectory(tmfi.getUpBackupFileDir());
        }

        return nowDocSize;
    }

    /**
     * @param nowDocSize - 저장요청한 파일의 사이즈
     * @param hsOwnerID - 문서 소유자 ID
     * @return - 성공: 0
     *           실패: 2003
     */
    public int checkSaveSize(long nowDocSize, HS_ID hsOwnerID) {
        if (logger.isDebugEnabled()) {
            logger.debug("[UserFldrCtrl] checkSaveSize is start");
        }

        int rc = 0;
        // Total the DAO reports as already saved by this owner, in bytes.
        long SavedSize = DAOFactory.getDAOFactory().getUserFldrFindDAO()
                                       .getSavedDocumentSizeByUser(this.tm,
                hsOwnerID);

        // 공간을 초과하는 것인지 체크
        long size = InitProperty.getProfileInt("Sanction", "UserSaveLimitSize",
                0);
        logger.debug("[UserFldrCtrl] size:" + size);

        // 제한크기 단위 반영
        long unitValue = getSizeUnit();
        logger.debug("[UserFldrCtrl] unitValue:" + unitValue);
        size *= unitValue;
        logger.debug("[UserFldrCtrl] size:" + size);

        // A limit of 0, which is the default when UserSaveLimitSize is not set, turns the check
        // off.
        if ((size > 0) && (size < (nowDocSize + SavedSize))) {
            rc = 2003;
        }

        if (logger.isDebugEnabled()) {
            logger.debug("[UserFldrCtrl] checkSaveSize is end");
        }

        return rc;
    }

    /**
     * 사용자별 제한용량 계산을 위한 제한용량단위 읽어오기
     *             GB -> 1000 * 1000 * 1000;
     *             MB -> 1000 * 1000; // 1M -> Byte
     *             KB -> 1000;
     * @return 제한용량단위의 바이트 단위 계산값
     */
    private long getSizeUnit() {
        // The unit is uppercased, so "gb" counts as GB. Any value other than GB or KB, including
        // MB and unknown text, gives 1,000,000. Units are decimal, and 1000 * 1000 * 1000 =
        // 1,000,000,000 still fits in an int before it is widened to long.
        String unit = InitProperty.getProfileString("Sanction",
                "UserSaveLimitSizeUnit", "MB").toUpperCase();

        if (unit.equals("GB")) {
            return 1000 * 1000 * 1000;
        } else if (unit.equals("KB")) {
            return 1000;
        }

        return 1000 * 1000;
    }
}
