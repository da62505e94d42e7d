/*
 * Client stub that forwards multi-server approval requests to a remote server over an HNet
 * transport supplied by StubBase. Every public method follows one pattern: create a transport,
 * check it against the valid server marks, set a numeric command id, add the input holders in a
 * fixed order, and call sendAll. Where a reply is expected (in TCP mode, or always for
 * executeCommand), the method then adds the output holder and calls receiveAll, and
 * releaseTransport always runs in finally. The overloads that take file ids first open those files
 * through a TManager session and close its result sets, transaction and connection afterwards.
 * After release, sendMetaInfo throws on a nonzero return code, while the other methods only log it
 * or leave it to the caller.
 */
package com.hs.gw.homs.services.client;

import com.hs.frmwk.hnet.ByteHolder;
import com.hs.frmwk.hnet.HNetFileArrayList;
import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.ShortHolder;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.hrmi.StubBase;
import com.hs.frmwk.server.ServerConstants;
import com.hs.gw.TaskFailException;
import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.log.EL;
import com.hs.gw.homs.services.MultiServerApprIF;
import com.hs.gw.multiserver.info.MultiServerApprMetaInfo;
import com.hs.gw.service.tmanager.TManagerFactory;
import com.hs.gw.service.tmanager.TManagerIF;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Iterator;

import org.apache.log4j.Logger;

/**
 * <pre>
 *
 *   결재 관련 MultiServer 처리 클라이언트 서비스객체(Client Stub)
 * </pre>
 */


@SuppressWarnings("unchecked")
public class MultiServerApprStub
        extends StubBase
        implements MultiServerApprIF {

    static Logger logger = Logger.getLogger(MultiServerApprStub.class);
    /**
     * Command numbers for the fire-and-forget transfer (5211) and the request/reply execute
     * (5212); the other commands use method-local ids 5210, 5213, 5214 and 5215.
     */
    final static int TRANSFER_COMMAND_NO = 5211;
    final static int EXECUTE_COMMAND_NO = 5212;

    public void sendMetaInfo(MultiServerApprMetaInfo smsMetaInfo, HNetFileArrayList shnetArray, ReturnCode sreturnCode) {
        logger.debug("[MultiServerApprStub] sendMetaInfo is Start");

        // Both sendMetaInfo overloads and both processMSAppr overloads send the same command id
        // 5210. sendMetaInfo wraps the meta info in a new ObjectHolder, whereas processMSAppr
        // passes the caller's holder as is.
        final int COMMAND_ID_201 = 5210;

        HNetTransport kt = null;
        try {
            kt = createTransport();

            // If the transport fails the check, the early return inside try still runs finally, so
            // the transport is released, but the return code check below is skipped.
            if (isValidTransport(kt, ServerConstants.VALID_SERVER_MARKS)) {

                // set command id
                kt.setCommandId(COMMAND_ID_201);

                // set for Input parameters
                kt.add(new ObjectHolder(smsMetaInfo));

                // The order of the add calls fixes the parameter order the server reads: the meta
                // info first, then the file array.
                kt.add(shnetArray);

                // send meta info data to MS
                kt.sendAll(true);

                // receive return code and data; only used in a tcp mode
                if (getConnectionSource().isViaTcp()) {
                    // The return code holder is added only after sendAll, so it becomes the slot
                    // that receiveAll fills from the reply. Outside TCP mode nothing is read, and
                    // sreturnCode keeps the value the caller gave it.
                    kt.add(sreturnCode);

                    kt.receiveAll();

                    kt.getParamList();
                }
            } else {
                return;
            }
        } catch (Exception e) {
            logger.error("[MultiServerApprStub] sendMetaInfo is error");

            // If handleException returns normally, control falls through to the return code check
            // with whatever value sreturnCode holds.
            handleException(e);
        } finally {
            releaseTransport();
        }

        // check return code
        if (0 != sreturnCode.getValue()) {
            // A nonzero code, for example 3, becomes a TaskFailException carrying 3, so the caller
            // sees a server-side failure as an exception.
            throw new TaskFailException(sreturnCode.getValue(), "[MultiServerApprStub] exception occured while sendMetaInfo");
        }
        logger.debug("[MultiServerApprStub] sendMetaInfo is End");
    }

    public void sendMetaInfo(MultiServerApprMetaInfo smsMetaInfo, HNetFileArrayList shnetArray, ArrayList alFileIds, ReturnCode sreturnCode) {
        logger.debug("[MultiServerApprStub] sendMetaInfo is Start");

        final int COMMAND_ID_201 = 5210;

        HNetTransport kt = null;
        TManagerIF ifm = null;
        ArrayList alResults = null;
        try {
            ifm = TManagerFactory.getInstance();
            alResults = new ArrayList();
            // The files are opened before any transport is created. Each ResultSet the session
            // adds to alResults is closed in finally, whether the send succeeds or not.
            ifm.openFilesOneSession(alFileIds, shnetArray, alResults);


            kt = createTransport();

            if (isValidTransport(kt, ServerConstants.VALID_SERVER_MARKS)) {

                // set command id
                kt.setCommandId(COMMAND_ID_201);

                // set for Input parameters
                kt.add(new ObjectHolder(smsMetaInfo));

                kt.add(shnetArray);

                // send meta info data to MS
                kt.sendAll(true);

                // receive return code and data; only used in a tcp mode
                if (getConnectionSource().isViaTcp()) {
                    kt.add(sreturnCode);

                    kt.receiveAll();

                    kt.getParamList();
                }
            } else {
                return;
            }

        } catch (Exception e) {
            logger.error("[MultiServerApprStub] sendMetaInfo is error");

            handleException(e);
        } finally {
            // The cleanup order is: close the result sets, end the TManager transaction, close its
            // connection, and only then release the transport.
            closeResultSets(alResults);
            ifm.endTransaction();
            ifm.closeConnection();
            releaseTransport();
        }

        // check return code
        if (0 != sreturnCode.getValue()) {
            throw new TaskFailException(sreturnCode.getValue(), "[MultiServerApprStub] exception occured while sendMetaInfo");
        }

        logger.debug("[MultiServerApprStub] sendMetaInfo is End");
    }

    /**
     * Works like the file-id overload of sendMetaInfo, but sends the caller's ObjectHolder
     * directly and does not throw on failure.
     */
    public void processMSAppr(ObjectHolder omsMetaInfo, HNetFileArrayList shnetArray, ArrayList alFileIds, ReturnCode sreturnCode) {

        final int COMMAND_ID_210 = 5210;

        logger.debug("[MultiServerApprStub] processMSAppr is Start");

        HNetTransport kt = null;
        TManagerIF ifm = null;
        ArrayList alResults = null;

        try {
            ifm = TManagerFactory.getInstance();
            alResults = new ArrayList();
            ifm.openFilesOneSession(alFileIds, shnetArray, alResults);


            kt = createTransport();

            if (isValidTransport(kt, ServerConstants.VALID_SERVER_MARKS)) {
                // set command id
                kt.setCommandId(COMMAND_ID_210);

                // set for Input parameters
                kt.add(omsMetaInfo);

                kt.add(shnetArray);

                // send meta info data to MS
                kt.sendAll(true);

                // receive return code and data; only used in a tcp mode
                if (getConnectionSource().isViaTcp()) {
                    kt.add(sreturnCode);

                    kt.receiveAll();

                    kt.getParamList();
                }
            } else {
                return;
            }
        } catch (Exception e) {
            // Errors are reported through EL with code 3000 before handleException runs.
            EL.DisplayErrorCode(3000, "Exception occurred.",
                    "[MultiServerApprStub.processMSAppr]", e);

            handleException(e);
        } finally {
            closeResultSets(alResults);
            ifm.endTransaction();
            ifm.closeConnection();
            releaseTransport();
        }

        // check return code
        if (0 != sreturnCode.getValue()) {
            // A nonzero return code is only reported through EL here; unlike sendMetaInfo, no
            // exception reaches the caller.
            EL.DisplayErrorCode(sreturnCode.getValue(), "processMSAppr is failed",
                    "[MultiServerApprStub.processMSAppr]");
        }

        // The isDebugEnabled check skips building the log call when debug logging is off.
        if (logger.isDebugEnabled()) {
            logger.debug("[MultiServerApprStub] processMSAppr is End");
        }

    }

    /**
     * Same request as the other processMSAppr overload, but it opens no files and touches no
     * TManager session.
     */
    public void processMSAppr(ObjectHolder omsMetaInfo, HNetFileArrayList shnetArray, ReturnCode sreturnCode) {

        final int COMMAND_ID_210 = 5210;

        logger.debug("[MultiServerApprStub] processMSAppr is Start");

        HNetTransport kt = null;
        try {
            kt = createTransport();

            if (isValidTransport(kt, ServerConstants.VALID_SERVER_MARKS)) {
                // set command id
                kt.setCommandId(COMMAND_ID_210);

                // set for Input parameters
                kt.add(omsMetaInfo);

                kt.add(shnetArray);

                // send meta info data to MS
                kt.sendAll(true);

                // receive return code and data; only used in a tcp mode
                if (getConnectionSource().isViaTcp()) {
                    kt.add(sreturnCode);

                    kt.receiveAll();

                    kt.getParamList();
                }
            } else {
                return;
            }
        } catch (Exception e) {
            logger.error("[MultiServerApprStub] processMSAppr is error");

            handleException(e);
        } finally {
            releaseTransport();
        }

        // check return code
        if (0 != sreturnCode.getValue()) {
            // A failure code is written only at debug level, so it is invisible unless debug
            // logging is enabled; the caller must read sreturnCode itself.
            logger.debug("[MultiServerApprStub] processMSAppr is failed rc=" + sreturnCode.getValue());
        }

        logger.debug("[MultiServerApprStub] processMSAppr is End");

    }


    /**
     * Closes every ResultSet collected by openFilesOneSession. A null list is skipped, and each
     * element is cast to ResultSet.
     */
    private void closeResultSets(ArrayList alResults) {
        if (alResults != null) {
            ResultSet rs = null;
            for (Iterator iterator = alResults.iterator(); iterator.hasNext();) {
                rs = (ResultSet) iterator.next();

                try {
                    // Any exception from close is swallowed, so one failing close does not stop
                    // the remaining result sets from being closed.
                    rs.close();
                } catch (Exception e) {
                }

            }

        }

    }

    /**
     * send the command to the server without waiting for a reply
     * @param ohCommand command to transfer
     */
    public void transferCommand(ObjectHolder ohCommand) {
        logger.debug("[MultiServerApprStub] transferCommand started...");
        
        HNetTransport hnetTransport = null;
        try {
            hnetTransport = createTransport();

            if (isValidTransport(hnetTransport, ServerConstants.VALID_SERVER_MARKS)) {
                // No reply holder is added and receiveAll is never called, in TCP mode or
                // otherwise, so the method returns right after sending.
                hnetTransport.setCommandId(TRANSFER_COMMAND_NO); //set command id
                hnetTransport.add(ohCommand);

                // sendAll(true) is the only network step here.
                hnetTransport.sendAll(true);
            } else {
                return;
            }
        } catch (Exception e) {
            logger.error("[MultiServerApprStub] exception occured while transferCommand with " + e.getMessage());
            handleException(e);
        } finally {
            releaseTransport();
        }
        logger.debug("[MultiServerApprStub] transferCommand finished...");
    }

    /**
     * send the command to the server and receive its result
     * @param ohCommand command to execute
     * @param ohReturnObject holder receiving the result
     */
    public void executeCommand(ObjectHolder ohCommand, ObjectHolder ohReturnObject) {
        logger.debug("[MultiServerApprStub] executeCommand started...");
        
        HNetTransport hnetTransport = null;
        try {
            hnetTransport = createTransport();

            if (isValidTransport(hnetTransport, ServerConstants.VALID_SERVER_MARKS)) {
                hnetTransport.setCommandId(EXECUTE_COMMAND_NO); //set command id
                // ohCommand is added before sendAll as the sole input parameter.
                hnetTransport.add(ohCommand);
                hnetTransport.sendAll(true);

                // Unlike the other methods, the reply is read regardless of connection mode, and
                // receiveAll fills ohReturnObject in place as the method's result.
                hnetTransport.add(ohReturnObject);
                hnetTransport.receiveAll();
            } else {
                // On an invalid transport, ohReturnObject is left untouched and the caller gets no
                // indication beyond an empty holder.
                return;
            }
        } catch (Exception e) {
            logger.error("[MultiServerApprStub] exception occured while executeCommand with " + e.getMessage());
            handleException(e);
        } finally {
            releaseTransport();
        }
        logger.debug("[MultiServerApprStub] executeCommand finished...");
    }


    /**
	 * 접수문서 상태 정보와 문서 정보(제목, 기안부서명, 번호속성 등)를 다른 서버로 전달한다.
	 */
    public void processOtherServerRecDocStatus(short uwRecDocStatus,
                                                   HS_ID hsApprID,
                                                   HS_ID hsOrgApprID,
                                                   HS_ID hsSaveDeptID,
                                                   HS_ID hsSendID,
                                                   HDDate tDraftDate,
                                                   StringBuffer szTitle,
                                                   StringBuffer szDraftDeptName,
                                                   StringBuffer szNumAttr,
                                                   ReturnCode sReturnCode) {
        // get command id
        final int COMMAND_ID_125 = 5213;

        HNetTransport kt = null;
        try {

            kt = createTransport();

            // There is no else branch, so an invalid transport simply falls through to finally.
            // Nothing in this method checks sReturnCode afterwards; the caller must inspect it.
            if (isValidTransport(kt, ServerConstants.VALID_SERVER_MARKS)) {

                // set command id
                kt.setCommandId(COMMAND_ID_125);

                // set for Input parameters
                kt.add(new ShortHolder(uwRecDocStatus));
                kt.add(hsApprID);
                kt.add(hsOrgApprID);
                kt.add(hsSaveDeptID);
                kt.add(hsSendID);
                kt.add(tDraftDate);
                // Each StringBuffer is converted with toString and paired with a size of 200, 64
                // or 10. A null buffer throws NullPointerException here, which is caught and
                // handed to handleException before anything is sent.
                kt.add(new StringHolder(szTitle.toString(), 200));
                kt.add(new StringHolder(szDraftDeptName.toString(), 64));
                kt.add(new StringHolder(szNumAttr.toString(), 10));

                // send data to server
                kt.sendAll(true);

                // receive return code and data; only used in a tcp mode
                if (getConnectionSource().isViaTcp()) {

                    // Only in TCP mode is the reply read into sReturnCode, followed by
                    // getParamList as in the other reply-reading methods.
                    kt.add(sReturnCode);
                    kt.receiveAll();

                    kt.getParamList();
                }
            }
        } catch (Exception e) {
            handleException(e);
        } finally {

            releaseTransport();
        }

    }

    /**
     * 저장부서 ID와 결재 정보를 다른 서버로 전달한다.
     */
     public void processOtherServerApprovalInfo(HS_ID hsSaveDeptID,
                                                    ObjectHolder oApprovalInfo,
                                                    ReturnCode sReturnCode ) {
          // get command id
          final int COMMAND_ID_149 = 5214;

          HNetTransport kt = null;
          try {

               kt = createTransport();

               if (isValidTransport(kt, ServerConstants.VALID_SERVER_MARKS)) {

                    // set command id
                    kt.setCommandId(COMMAND_ID_149);

                    // set for Input parameters
                    kt.add(hsSaveDeptID);
                    // oApprovalInfo is sent as the caller's holder, after the save department ID.
                    kt.add(oApprovalInfo);

                    // send data to server
                    kt.sendAll(true);

                    // receive return code; only used in a tcp mode
                    if (getConnectionSource().isViaTcp()) {

                         // Only the return code is received here, with no getParamList call
                         // afterwards. As with the received-document status method, sReturnCode is
                         // left for the caller to check.
                         kt.add(sReturnCode);
                         kt.receiveAll();
                    }
               }
          } catch (Exception e) {
               handleException(e);
          } finally {

               releaseTransport();
          }

     }

     /**
     * 회신 지정 상태 정보를 다른 서버로 전달한다.
     *
     * @param   statusType       [IN] 상태 구분
     * @param   hsReplyID        [IN] 회신 ID
     * @param   hsReceiptApprID  [IN] 접수 결재 ID
     * @param   hsReturnApprID   [IN] 회수 결재 ID
     */
    public void processOtherServerReplyAssignStatus(byte statusType,
                                                HS_ID hsReplyID,
                                                HS_ID hsReceiptApprID,
                                                HS_ID hsReturnApprID) {
        logger.debug("[MultiServerApprStub] processOtherServerReplyAssignStatus started...");

        // get command id
        final int COMMAND_ID_150 = 5215;

        // The return code is a local object, so the caller never sees it, and this method does not
        // inspect it after receiveAll.
        ReturnCode sReturnCode = new ReturnCode();
        HNetTransport kt = null;
        try {
            kt = createTransport();

            if (isValidTransport(kt, ServerConstants.VALID_SERVER_MARKS)) {
                kt.setCommandId(COMMAND_ID_150);

                // The status byte is wrapped in a ByteHolder so it travels as the first transport
                // parameter, followed by the reply, receipt and return IDs in that order.
                kt.add(new ByteHolder(statusType));
                kt.add(hsReplyID);
                kt.add(hsReceiptApprID);
                kt.add(hsReturnApprID);

                kt.sendAll(true);

                // receive return code; only used in a tcp mode
                if (getConnectionSource().isViaTcp()) {

                    kt.add(sReturnCode);
                    kt.receiveAll();
                }
            } else {
                return;
            }
        } catch (Exception e) {
            // The exception message is logged before handleException, so the cause is recorded
            // even if handleException rethrows.
            logger.error("[MultiServerApprStub] exception occured while processOtherServerReplyAssignStatus with " + e.getMessage());
            handleException(e);
        } finally {
            releaseTransport();
        }
        logger.debug("[MultiServerApprStub] processOtherServerReplyAssignStatus finished...");
    }
}
