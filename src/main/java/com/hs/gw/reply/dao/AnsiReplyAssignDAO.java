package com.hs.gw.reply.dao;

import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.util.DAOUtil;
import com.hs.gw.common.log.EL;
import com.hs.gw.send.info.SendInfo;
import com.hs.gw.service.tmanager.TManagerIF;

import java.util.ArrayList;
import java.util.Iterator;

import org.apache.log4j.Logger;

/**
 * <PRE>
 * 회신대상 정보 핸들링 수행.
 *
 * </PRE>
 */
public class AnsiReplyAssignDAO implements ReplyAssignDAOIF {
    /** logger */
    static Logger logger       = Logger.getLogger(AnsiReplyAssignDAO.class);

    /** Update ReceiptApprID
     * UPDATE replyassign SET receiptapprid=? <BR>
     * WHERE orgapprid=? AND receiptid=? */
    private static final String UPDATERECEIPTAPPRID                     =
        "UPDATE replyassign SET receiptapprid=? WHERE orgapprid=? AND receiptid=?";

    /** Update ReturnApprID
     * UPDATE replyassign SET returnapprid=? <BR>
     * WHERE orgapprid=? AND receiptid=? */
    private static final String UPDATERETURNAPPRID                      =
        "UPDATE replyassign SET returnapprid=? WHERE orgapprid=? AND receiptid=?";

    /** Update ReplyStatus
     * UPDATE replyassign SET status=? <BR>
     * WHERE orgapprid=? AND receiptid=? */
    private static final String UPDATEREPLYSTATUS                        =
        "UPDATE replyassign SET status=? WHERE orgapprid=? AND receiptid=?";
    
    /** Update ReplyStatus
     * UPDATE replyassign SET status=? <BR>
     * WHERE returnapprid=? AND receiptid=? */
    private static final String UPDATEREPLYSTATUS_BY_RETURNAPPRID =
        "UPDATE replyassign SET status=? WHERE returnapprid=? AND receiptid=?";

    /** Update Reply Status By ReplyID <BR>
     * UPDATE replyassign SET status=? <BR>
     * WHERE replyid=? */
    private static final String UPDATEREPLYSTATUSBYREPLYID              = "UPDATE replyassign SET status=? WHERE replyid=?";

    /**
     * 결재문서와 부서가 일치하는 회신대상의 returnapprid를 변경한다.
     *
     * @param tm TManagerIF 데이타핸드링용 변수.
     * @param hsApprID HS_ID 회신처리하는 결재문서 ApprID
     * @param hsRreturnOrgApprID HS_ID 회신부서에 속하는 ApprID
     * @param hsDeptID HS_ID 회신부서.
     * @return int 처리 결과 코드. 성공시 0, 실패시 3000.
     */
    public int updateReturnApprID(TManagerIF tm, HS_ID hsApprID, HS_ID hsRreturnOrgApprID,
                                  HS_ID hsDeptID) {
        // rc stays 0 unless the catch runs. The value returned by addTransaction is ignored here,
        // so 0 only means the call did not throw.
        int    rc = 0;
        // Built before the try so the catch and the end log can use it. String concatenation
        // prints a null HS_ID as "null", while the toString calls below throw
        // NullPointerException, which the catch reports as 3000.
        String paramString = "hsApprID:" + hsApprID + ", hsRreturnOrgApprID:" + hsRreturnOrgApprID + ", hsDeptID:" + hsDeptID;

        if (logger.isDebugEnabled())
            logger.debug("[AnsiReplyAssignDAO.updateReturnApprID] START. " + paramString);

        try {
            ArrayList param = new ArrayList();

            // The bind order must follow the placeholders: hsApprID is the new returnapprid,
            // hsRreturnOrgApprID matches orgapprid, and hsDeptID matches receiptid.
            param.add(hsApprID.toString());
            param.add(hsRreturnOrgApprID.toString());
            param.add(hsDeptID.toString());

            tm.addTransaction(UPDATERETURNAPPRID, param);
        } catch (Exception e) {
            rc = 3000;
            EL.DisplayErrorCode(rc, "updateReturnApprID is failed. " + paramString,
                                "[AnsiReplyAssignDAO.updateReturnApprID]", e);
        }

        if (logger.isDebugEnabled())
            logger.debug("[AnsiReplyAssignDAO.updateReturnApprID] End. rc:" + rc);

        return rc;
    }

    /**
     * 결재문서와 부서가 일치하는 회신대상의 receiptapprid를 변경한다.
     *
     * @param tm TManagerIF 데이타핸드링용 변수.
     * @param hsApprID HS_ID 회신처리하는 결재문서 ApprID
     * @param hsOrgApprID HS_ID 회신부서에 속하는 ApprID
     * @param hsDeptID HS_ID 회신부서.
     * @return int 처리 결과 코드. 성공시 0, 실패시 3000.
     */
    public int updateReceiptApprID(TManagerIF tm, HS_ID hsApprID, HS_ID hsOrgApprID, HS_ID hsDeptID) {
        int    rc = 0;
        String paramString = "hsApprID:" + hsApprID + ", hsOrgApprID:" + hsOrgApprID + ", hsDeptID:" + hsDeptID;

        if (logger.isDebugEnabled())
            logger.debug("[AnsiReplyAssignDAO.updateReceiptApprID] START. " + paramString);

        try {
            ArrayList param = new ArrayList();

            // The bind order follows the placeholders: hsApprID becomes receiptapprid, hsOrgApprID
            // matches orgapprid, and hsDeptID matches receiptid.
            param.add(hsApprID.toString());
            param.add(hsOrgApprID.toString());
            param.add(hsDeptID.toString());

            tm.addTransaction(UPDATERECEIPTAPPRID, param);
        } catch (Exception e) {
            rc = 3000;
            EL.DisplayErrorCode(rc, "updateReceiptApprID is failed. " + paramString,
                                "[AnsiReplyAssignDAO.updateReceiptApprID]", e);
        }

        if (logger.isDebugEnabled())
            logger.debug("[AnsiReplyAssignDAO.updateReceiptApprID] END. rc:" + rc);

        return rc;
    }

    /**
     * 결재문서와 부서가 일치하는 모든 회신대상문서의 상태를 변경한다.
     *
     * @param tm TManagerIF 데이타핸드링용 변수.
     * @param status byte 변경할 상태값.
     * @param hsApprID HS_ID 회신대상문서의 결재문서ApprID
     * @param hsDeptID HS_ID 회신대상부서.
     * @return int 처리 결과 코드. 성공시 0, 실패시 3000.
     */
    public int updateReplyStatus(TManagerIF tm, byte status, HS_ID hsApprID, HS_ID hsDeptID) {
        int    rc = 0;
        String paramString = "status:" + status + ", hsApprID:" + hsApprID + ", hsDeptID:" + hsDeptID;
        // Both statements take the same three binds. For status 54 the second value, hsApprID, is
        // matched against returnapprid instead of orgapprid.
        String sql         = UPDATEREPLYSTATUS;

        // 상태 '6'(54)은 returnapprid 기준으로 갱신한다.
        if (54 == status)
            sql = UPDATEREPLYSTATUS_BY_RETURNAPPRID;

        if (logger.isDebugEnabled())
            logger.debug("[AnsiReplyAssignDAO.updateReplyStatus] START. sql:" + sql + ", param:" +
                         paramString);

        try {
            ArrayList param = new ArrayList();

            param.add(new Character((char) status).toString());
            param.add(hsApprID.toString());
            param.add(hsDeptID.toString());

            tm.addTransaction(sql, param);
        } catch (Exception e) {
            rc = 3000;
            EL.DisplayErrorCode(rc, "updateReplyStatus is failed. " + "sql:" + sql + ", param:" +
                                paramString, "[AnsiReplyAssignDAO.updateReplyStatus]", e);
        }

        if (logger.isDebugEnabled())
            logger.debug("[AnsiReplyAssignDAO.updateReplyStatus] END. " + "sql:" + sql +
                         ", param:" + paramString + ", rc:" + rc);

        return rc;
    }

    /**
     * ReplyID를 사용하는 회신대상문서 상태 업데이트용
     *
     * @param tm TManagerIF 데이타핸드링용 변수.
     * @param status byte 변경할 상태값.
     * @param hsReplyID HS_ID 변경대상 replyid.
     * @return int 처리 결과 코드. 성공시 0, 실패시 3000.
     */
    public int updateReplyStatus(TManagerIF tm, byte status, HS_ID hsReplyID) {
        int    rc = 0;
        String paramString = "status:" + status + ", hsReplyID:" + hsReplyID;

        if (logger.isDebugEnabled())
            logger.debug("[AnsiReplyAssignDAO.updateReplyStatus] START. " + paramString);

        try {
            ArrayList param = new ArrayList();

            // The status byte is stored as a one-character string, for example 49 becomes "1".
            param.add(new Character((char) status).toString());
            param.add(hsReplyID.toString());

            tm.addTransaction(UPDATEREPLYSTATUSBYREPLYID, param);
        } catch (Exception e) {
            rc = 3000;
            EL.DisplayErrorCode(rc, "updateReplyStatus is failed. " + paramString,
                                "[AnsiReplyAssignDAO.updateReplyStatus]", e);
        }

        if (logger.isDebugEnabled())
            logger.debug("[AnsiReplyAssignDAO.updateReplyStatus] END. rc:" + rc);

        return rc;
    }

    /**
     * ReplyID를 사용하는 회신대상문서 상태 업데이트용
     *
     * @param tm TManagerIF 데이타핸드링용 변수.
     * @param status byte 변경할 상태값.
     * @param sendList ArrayList replyid를 가진 SendInfo의 ArrayList.
     * @return int addTransaction의 결과 값, 실패시 3000.
     */
    public int updateReplyStatus(TManagerIF tm, byte status, ArrayList sendList) {
        int          rc = 0;
        // size() runs outside the try, so a null sendList throws out of this method instead of
        // returning 3000.
        String       paramString = "status:" + status + ", sendList size:" + sendList.size();
        StringBuffer sbSql       = null;

        if (logger.isDebugEnabled())
            logger.debug("[AnsiReplyAssignDAO.updateReplyStatus] START. " + paramString);

        try {
            // create sql
            sbSql = new StringBuffer();

            sbSql.append("UPDATE replyassign SET status=?");
            sbSql.append(" WHERE replyid IN (");
            // There is one placeholder per list element. Its count must equal the number of reply
            // ids added to aParm below.
            sbSql.append(DAOUtil.getInParamSQLString(sendList.size()));
            sbSql.append(")");

            // make param
            ArrayList aParm = new ArrayList();

            // The status bind must be first because SET precedes the WHERE ... IN placeholders.
            aParm.add(new Character((char) status).toString());

            Iterator iter  = sendList.iterator();
            String   hsID  = "";
            SendInfo sInfo = null;

            while (iter.hasNext()) {
                // Every element must be a SendInfo. Any other type raises ClassCastException,
                // which is reported as 3000.
                sInfo = (SendInfo) iter.next();
                hsID  = sInfo.hsReplyID.toString();
                aParm.add(hsID);

                // Every id is appended so that a failure log shows the full set that was bound.
                paramString += ", " + hsID;
            }

            // Unlike the other update methods, this one returns addTransaction's own result and
            // passes true as the first argument. On success the END debug log is never written.
            return tm.addTransaction(true, sbSql.toString(), aParm);
        } catch (Exception e) {
            rc = 3000;
            EL.DisplayErrorCode(rc, "updateReplyStatus is failed. " + paramString,
                                "[AnsiReplyAssignDAO.updateReplyStatus]", e);
        }

        return rc;
    }
}
