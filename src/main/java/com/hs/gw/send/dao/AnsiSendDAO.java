/*
 * Changes the SEND table by queuing parameterised SQL on the caller's TManagerIF instead of
 * running it directly. updateSendInfoByLDAP chooses one of four prepared UPDATE statements from
 * the received status code. The other methods delete a send row, move rows to a new approval ID,
 * set the receive date for an approval ID, or set a reply ID. Statements are built once per
 * instance in StringBuffer fields and turned into strings with toString at each call. Whether and
 * when queued work reaches the database depends on the transaction manager.
 */
package com.hs.gw.send.dao;

import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.log.EL;
import com.hs.gw.service.tmanager.TManagerIF;

import java.util.ArrayList;

import org.apache.log4j.Logger;

public class AnsiSendDAO implements SendDAOIF {
    static Logger logger = Logger.getLogger(AnsiSendDAO.class);
    //******SEND upate (RecDocStatus를 수신으로)******
    private StringBuffer SQL_UPDATERECEIVESENDINFO_BY_LDAP = new StringBuffer()
                                         .append("UPDATE SEND ")
                                         .append("SET RECDOCSTATUS = ?, ")
                                         .append("RETURNCOMMENTFLAG = ? , ")
                                         .append("RETURNCOMMENT = ?, ")
                                         .append("DOCRECEIVEDATE = ?, ")
                                         .append("UNDERTAKERNAME = ? ")
                                         .append(" WHERE SENDID = ?");
    //******SEND upate (RecDocStatus를 접수로)******
    private StringBuffer SQL_UPDATERECEIPTBASEDATESENDINFO_BY_LDAP = new StringBuffer()
                                                 .append("UPDATE SEND ")
                                                 .append("SET RECDOCSTATUS = ?, ")
                                                 .append("RETURNCOMMENTFLAG = ? , ")
                                                 .append("RETURNCOMMENT = ?, ")
                                                 .append("RECEIPTBASEDATE = ?, ")
                                                 .append("BROADUSERNAME = ? ")
                                                 .append(" WHERE SENDID = ?");
    //******SEND upate (RecDocStatus를 반려로)******
    private StringBuffer SQL_UPDATEREJECTDATESENDINFO_BY_LDAP = new StringBuffer()
                                            .append("UPDATE SEND ")
                                            .append("SET RECDOCSTATUS = ?, ")
                                            .append("RETURNCOMMENTFLAG = ? , ")
                                            .append("RETURNCOMMENT = ?, ")
                                            .append("REJECTDATE = ?, ")
                                            .append("REJECTERNAME = ? ")
                                            .append(" WHERE SENDID = ?");
    //******SEND upate (RecDocStatus를 승인으로)******
    private StringBuffer SQL_UPDATEAPPROVALDATESENDINFO_BY_LDAP = new StringBuffer()
                                              .append("UPDATE SEND ")
                                              .append("SET RECDOCSTATUS = ?, ")
                                              .append("RETURNCOMMENTFLAG = ? , ")
                                              .append("RETURNCOMMENT = ?, ")
                                              .append("APPROVALDATE = ?, ")
                                              .append("BROADUSERNAME = ? ")
                                              .append(" WHERE SENDID = ?");
    //* DocReceiveDate(문서접수일)를 update한다. *
    private StringBuffer SQL_UPDATE_DOCRECEIVEDATE_BY_APPRID = new StringBuffer()
                                           .append("UPDATE SEND ").append("SET DOCRECEIVEDATE = ? ").append("WHERE APPRID = ?");
    //* replyID를 update한다. *
    private StringBuffer SQL_UPDATE_REPLYID = new StringBuffer()
                          .append("UPDATE SEND ")
                          .append("SET REPLYID=? ")
                          .append("WHERE APPRID=? ")
                          .append("AND PARSENDID=?");

    /**
     * Queues one status update for the send row hsSendID and picks the statement from
     * ulRecDocStatus: 2 and 2048 set the receive date, 4 the receipt base date, 8 the approval
     * date and 16 the reject date. rc is never changed, so 0 is returned on every path. An
     * exception while building the parameters or queuing is only logged through EL.
     */
    public int updateSendInfoByLDAP(TManagerIF tm, int ulRecDocStatus, String szReturnComment, HDDate tDate, HS_ID hsSendID, String szUserName) {
        if(logger.isDebugEnabled()) logger.debug("[AnsiSendDAO.updateSendInfoByLDAP] START. hsSendID:"+hsSendID);
        int rc = 0;
        try {
            //** bind variables **
            ArrayList param = new ArrayList(5);
            // The bind order must match the placeholders: status, comment flag, comment, date,
            // user name, send ID. All four status statements share this layout and differ only in
            // which date and name columns they set, so one list fits whichever statement is
            // chosen.
            param.add(new Integer(ulRecDocStatus));
            // The return-comment flag is "1" for a non-empty comment and "0" when the comment has
            // length 0.
            if(szReturnComment.length()>0)
                param.add(new Character('1').toString());
            else
                param.add(new Character('0').toString());
            
            param.add(szReturnComment);
            param.add(tDate.toSqlDate());
            param.add(szUserName); 
            param.add(hsSendID.toString());

            // The cases for 2, 2048, 4, 8 and 16 return right after queuing, so only the other
            // codes reach the statement after the switch.
            switch(ulRecDocStatus) {
            case 2:
            case 2048:
                tm.addTransaction(SQL_UPDATERECEIVESENDINFO_BY_LDAP.toString(), param);
                return rc;
                
            case 4:
                tm.addTransaction(SQL_UPDATERECEIPTBASEDATESENDINFO_BY_LDAP.toString(), param);
                return rc;
                
            case 8:
                tm.addTransaction(SQL_UPDATEAPPROVALDATESENDINFO_BY_LDAP.toString(), param);
                return rc;
                
            case 16:
                tm.addTransaction(SQL_UPDATEREJECTDATESENDINFO_BY_LDAP.toString(), param);
                return rc;
                
            case 1024:
            case 4096:
                tm.addTransaction(SQL_UPDATEREJECTDATESENDINFO_BY_LDAP.toString(), param);
                break;
                
            // A code without a case of its own, such as 32, falls out of the switch and is written
            // with the reject-date statement below.
            default:
                break;
                }//end switch()

            // 그 외 상태는 반려일자 쿼리로 update한다.
            tm.addTransaction(SQL_UPDATEREJECTDATESENDINFO_BY_LDAP.toString(), param);
        }
        catch(Exception e) {
            EL.DisplayErrorCode(rc, "Exception", "[AnsiSendDAO.updateSendInfoByLDAP]", e);
        }
        finally {
            if(logger.isDebugEnabled()) logger.debug("[AnsiSendDAO.updateSendInfoByLDAP] END. rc:"+rc);
        }
        return rc;
    }

    /*---------------------------------------------------------------------------
    - 대상문서의 송신문서(결재상황) 삭제
    -----------------------------------------------------------------------------*/
    public int deleteSendBySendID(TManagerIF tm, HS_ID sendID) {
        if(logger.isDebugEnabled()) logger.debug("[AnsiSendDAO] deleteSendBySendID is Start");

        // Removes the send row with this send ID. Unlike the status update, it uses the
        // addTransaction overload that takes a leading true and returns that call's result
        // unchanged.
        String sql = "delete from send where sendid=?";
        ArrayList params = new ArrayList(1);
        params.add(sendID.toString());

        if(logger.isDebugEnabled()) logger.debug("[AnsiSendDAO] deleteSendBySendID is End");

        return tm.addTransaction(true, sql, params);
    }

    /*---------------------------------------------------------------------------
        - RECID와 APPRID가 일치하는 레코드의 APPRID를 새 결재아이디로 업데이트한다.
        -----------------------------------------------------------------------------*/
    public int updateSendApprid(TManagerIF tm, HS_ID ai_apprID, HS_ID pi_signerID, HS_ID ai_rejectApprID) {
        if(logger.isDebugEnabled()) logger.debug("[AnsiSendDAO] updateSendApprid is Start");
        // Only rows whose RECID equals pi_signerID and whose APPRID equals ai_rejectApprID are
        // moved to ai_apprID. The bind order is new ID, recipient, then old ID.
        String sql = "update SEND set APPRID =? where RECID =? and APPRID =?";

        ArrayList params = new ArrayList(3);
        params.add(ai_apprID.toString());
        params.add(pi_signerID.toString());
        params.add(ai_rejectApprID.toString());

        if(logger.isDebugEnabled()) logger.debug("[AnsiSendDAO] updateSendApprid is End");
        return tm.addTransaction(true, sql, params);

    }

    /**
     * Queues an update that sets DOCRECEIVEDATE to tDate on every send row of the approval ID.
     * Like updateSendInfoByLDAP, it returns 0 on every path and only logs failures.
     */
    public int updateDocReceiveDateByApprid(TManagerIF tm, HS_ID ai_apprID, HDDate tDate) {
        if(logger.isDebugEnabled()) logger.debug("[AnsiSendDAO] updateDocReceiveDateByApprid is Start");
        int rc = 0;
        try {
            //** bind variables **
            ArrayList param = new ArrayList(5);
            
            param.add(tDate.toSqlDate()); //**문서접수일
            param.add(ai_apprID.toString()); //**조건: appr id

            tm.addTransaction(SQL_UPDATE_DOCRECEIVEDATE_BY_APPRID.toString(), param);
        }
        catch(Exception e) {
            EL.DisplayErrorCode(rc, "updateSendInfoByLDAP Error", "[AnsiSendDAO] updateSendInfoByLDAP", e);
        }
        finally {
            if(logger.isDebugEnabled()) logger.debug("updateSendInfoByLDAP End rc = "+rc);
        }
        return rc;
    }

    /**
     * 일단 접수된 일반문서에 대한 replyID를 셋팅한다
     * @param hsApprID HS_ID 결재아이디
     * @param hsReplyID HS_ID replyID
     * @return int 에러코드
     */
    public int updateReplyID(TManagerIF tm, HS_ID hsApprID, HS_ID hsReplyID) {
        if(logger.isDebugEnabled()) logger.debug("[AnsiSendDAO] updateReplyID Start. hsApprID:"+hsApprID+", hsReplyID:"+hsReplyID);
                
        int rc = 0;
        
        try {
            // Rows of this approval whose PARSENDID holds any other value keep their REPLYID. rc
            // stays 0, so callers get 0 even when queuing fails and the failure is only logged.
            ArrayList param = new ArrayList(3);
            param.add(hsReplyID.toString());
            param.add(hsApprID.toString()); // APPRID 조건
            param.add(new HS_ID().toString());  // PARSENDID 조건: 기본 HS_ID
            
            tm.addTransaction(SQL_UPDATE_REPLYID.toString(), param);
        }
        catch(Exception e) {
            EL.DisplayErrorCode(rc, "updateReplyID error. hsApprID:"+hsApprID+", hsReplyID:"+hsReplyID, "[AnsiSendDAO.updateReplyID]", e);
        }
        
        if(logger.isDebugEnabled()) logger.debug("[AnsiSendDAO] updateReplyID End.");
        
        return rc;
    }
}
