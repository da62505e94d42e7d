/*
 * Client-side calls that each send their arguments over an HNetTransport under a fixed command id
 * and, when the connection runs over TCP, read the reply back into caller-supplied holders. Every
 * method runs the same steps in order: create the transport, go on only if isValidTransport
 * accepts it against ServerConstants.VALID_SERVER_MARKS, set the command id, add the inputs,
 * sendAll(true), then add the output holders and receiveAll. On a non-TCP connection the request
 * is still sent but no output is touched, so callers keep whatever values they passed in.
 * Exceptions go to handleException, and releaseTransport runs in finally on every path.
 */
package com.hs.gw.homs.services.client;

import com.hs.frmwk.hnet.HNetFileArrayList;
import com.hs.frmwk.hnet.HNetMarshalArrayList;
import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.ShortHolder;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.hrmi.StubBase;
import com.hs.frmwk.server.ServerConstants;
import com.hs.gw.common.HS_ID;

import java.util.List;

public class SendMsgStub extends StubBase {
    public void OnGetRejectInfo(final HS_ID hsSendID, final HS_ID hsReplyID, final ReturnCode returnCode, final ObjectHolder objectInfoOUT) {
        HNetTransport trans = null;
        try {
            trans = this.createTransport();
            // If the transport is rejected, nothing is sent and the outputs keep their prior
            // values, but the finally block still releases the transport.
            if (this.isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS)) {
                trans.setCommandId(8100);
                trans.add(hsSendID);
                trans.add(hsReplyID);
                // Inputs must all be added before sendAll, because the holders added afterwards
                // are the ones filled by receiveAll rather than sent.
                trans.sendAll(true);
                // Only a TCP connection waits for a reply; otherwise returnCode and objectInfoOUT
                // stay as the caller passed them.
                if (this.getConnectionSource().isViaTcp()) {
                    trans.add(returnCode);
                    trans.add(objectInfoOUT);
                    trans.receiveAll();
                }
            }
        }
        catch (Exception ex) {
            this.handleException(ex);
        }
        finally {
            // Runs even when createTransport throws or the transport is rejected.
            this.releaseTransport();
        }
    }
    
    /**
     * Sends the holder, the approval id, the name list and the file list in that order under
     * command 6195; only the return code comes back.
     */
    public void writeXMLTempFileToOtherServer(final ObjectHolder packInfoHolder, final HS_ID hsApprID, final HNetMarshalArrayList fileNames, final HNetFileArrayList netFiles, final ReturnCode returnCode) {
        HNetTransport trans = null;
        try {
            trans = this.createTransport();
            if (this.isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS)) {
                trans.setCommandId(6195);
                trans.add(packInfoHolder);
                trans.add(hsApprID);
                trans.add(fileNames);
                trans.add(netFiles);
                trans.sendAll(true);
                if (this.getConnectionSource().isViaTcp()) {
                    trans.add(returnCode);
                    trans.receiveAll();
                }
            }
        }
        catch (Exception ex) {
            this.handleException(ex);
        }
        finally {
            this.releaseTransport();
        }
    }
    
    public void deleteXMLFileList(final HNetMarshalArrayList filePathList, final ReturnCode code) {
        HNetTransport trans = null;
        try {
            trans = this.createTransport();
            if (this.isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS)) {
                trans.setCommandId(8111);
                trans.add(filePathList);
                trans.sendAll(true);
                if (this.getConnectionSource().isViaTcp()) {
                    trans.add(code);
                    trans.receiveAll();
                }
            }
        }
        catch (Exception ex) {
            this.handleException(ex);
        }
        finally {
            this.releaseTransport();
        }
    }
    
    public void OnGetCommentInSend(final HS_ID hsSendID, final short uwSendType, final ReturnCode code, final StringBuffer szComment, final StringBuffer szSenderName, final StringBuffer szSendDeptName) {
        HNetTransport trans = null;
        try {
            trans = this.createTransport();
            if (this.isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS)) {
                trans.setCommandId(8102);
                trans.add(hsSendID);
                trans.add(new ShortHolder(uwSendType));
                trans.sendAll(true);
                if (this.getConnectionSource().isViaTcp()) {
                    trans.add(code);
                    // Three empty string holders, sized 2000, 100 and 100, are added to take the
                    // comment, sender name and department name from the reply.
                    trans.add(new StringHolder(2000));
                    trans.add(new StringHolder(100));
                    trans.add(new StringHolder(100));
                    trans.receiveAll();
                    // Reply values are read by position: code sits at index 0, so the strings are
                    // at 1, 2 and 3 in the order their holders were added, and reordering those
                    // adds would mismatch them.
                    final List paramList = trans.getParamList();
                    // append keeps any text already in the caller's buffer: a buffer holding "ab"
                    // and a reply of "cd" ends as "abcd", so callers wanting only the reply must
                    // pass empty buffers.
                    szComment.append(((StringHolder) paramList.get(1)).getValue());
                    szSenderName.append(((StringHolder) paramList.get(2)).getValue());
                    szSendDeptName.append(((StringHolder) paramList.get(3)).getValue());
                }
            }
        }
        catch (Exception ex) {
            this.handleException(ex);
        }
        finally {
            this.releaseTransport();
        }
    }
    
    /**
     * The int and short arguments are wrapped in holders, and the nine values go out in the order
     * of the add calls below, ending with fileList; over TCP only returnCode is read back.
     */
    public void OnRegisterApprDoc2(final int nApplID, final short uwOPType, final ObjectHolder listHolder, final HS_ID hsUserID, final StringBuffer szUserName, final int tCurtime, final int uwDocumentType, final StringBuffer recvCode, final HNetFileArrayList fileList, final ReturnCode returnCode) {
        HNetTransport trans = null;
        try {
            trans = this.createTransport();
            if (this.isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS)) {
                trans.setCommandId(6325);
                trans.add(new IntHolder(nApplID));
                trans.add(new ShortHolder(uwOPType));
                trans.add(listHolder);
                trans.add(hsUserID);
                // toString copies the buffer's current text, so later changes to szUserName do not
                // alter this request; 32 is the size given to the holder, as for recvCode below.
                trans.add(new StringHolder(szUserName.toString(), 32));
                trans.add(new IntHolder(tCurtime));
                trans.add(new IntHolder(uwDocumentType));
                trans.add(new StringHolder(recvCode.toString(), 32));
                trans.add(fileList);
                trans.sendAll(true);
                if (this.getConnectionSource().isViaTcp()) {
                    trans.add(returnCode);
                    trans.receiveAll();
                }
            }
        }
        catch (Exception ex) {
            this.handleException(ex);
        }
        finally {
            this.releaseTransport();
        }
    }
    
    /**
     * Sends the single holder under command 6380 and, over TCP, reads back only returnCode.
     */
    public void OnUpdateSendInfoByLDAP(final ObjectHolder objHolder, final ReturnCode returnCode) {
        HNetTransport trans = null;
        try {
            trans = this.createTransport();
            if (this.isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS)) {
                trans.setCommandId(6380);
                trans.add(objHolder);
                trans.sendAll(true);
                if (this.getConnectionSource().isViaTcp()) {
                    trans.add(returnCode);
                    trans.receiveAll();
                }
            }
        }
        catch (Exception ex) {
            this.handleException(ex);
        }
        finally {
            this.releaseTransport();
        }
    }
}
