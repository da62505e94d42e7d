/*
 * Client proxy for examination and upload requests that carry local files to the server. Every
 * method creates a transport via StubBase, checks it against the server marks and sets a command
 * id. It then writes ids, counts, HS_ID values built from the caller's Strings and HNetFile
 * wrappers around local paths, sends everything and, over TCP only, reads a ReturnCode back. The
 * short overloads delegate to the full ones with new empty lists. The three count-driven senders
 * turn an exception into code 3000 when the code is still zero, while OnOtherServerProcessExam
 * builds and returns its own ReturnCode.
 */
package com.hs.gw.homs.services.client;

import com.hs.frmwk.hnet.HNetFile;
import com.hs.frmwk.hnet.HNetMarshalArrayList;
import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.store.HNetFileStoreToFile;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.hrmi.StubBase;
import com.hs.frmwk.server.ServerConstants;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.ExamMsgIF;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

/** 
 * ExamMsgStub Stub Class
 */
public class ExamMsgStub extends StubBase implements ExamMsgIF {
    
    public void OnProcessExamMultiDoc(HS_ID hsUserID, HS_ID hsDraftApprID, int ulSendApprIDs, int ulCount) {
        // Passes new empty lists and a new ReturnCode, so the server's code never reaches the
        // caller.
        OnProcessExamMultiDoc(hsUserID, hsDraftApprID, ulSendApprIDs, ulCount, new ArrayList(), new ArrayList(), new ArrayList(), new ReturnCode());
    }

    /**
     * Sends the ulSendApprIDs approval ids (Strings), then the ulCount file ids (Strings) and the
     * files (paths), as OnOtherServerProcessExam does; returnCode gets the server's code.
     */
    public void OnProcessExamMultiDoc(HS_ID hsUserID, HS_ID hsDraftApprID, int ulSendApprIDs, int ulCount, ArrayList sendApprIDs, ArrayList ids, ArrayList files, ReturnCode returnCode) {
        HNetTransport trans = null;

        try {
            trans = createTransport();

            if (!isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS))
                return;

            // ulSendApprIDs goes out as a plain int.
            trans.setCommandId(6205);
            
            trans.add(hsUserID);
            trans.add(hsDraftApprID);
            trans.add(new IntHolder(ulSendApprIDs));
            trans.add(new IntHolder(ulCount));
            // Both counts are already on the wire, so sendApprIDs must hold ulSendApprIDs Strings,
            // and ids and files ulCount each. Each String becomes an HS_ID and each path an
            // HNetFile over a file store, and all ids precede all files.
            for (int i = 0; i < ulSendApprIDs; i++)
                trans.add(new HS_ID((String) sendApprIDs.get(i)));
            for (int i = 0; i < ulCount; i++)
                trans.add(new HS_ID((String) ids.get(i)));
            for (int i = 0; i < ulCount; i++)
                trans.add(new HNetFile(new HNetFileStoreToFile(new File((String) files.get(i)))));
            trans.sendAll(true);
            if (!getConnectionSource().isViaTcp()) return;

            // Only returnCode is read back; it stays as passed if the connection is not TCP.
            trans.add(returnCode);
            trans.receiveAll();
            
        } catch (Exception e) {
            // If returnCode is still zero when anything throws, it is set to 3000 so the caller
            // does not read the failure as success; a nonzero code is left alone.
            if (0 == returnCode.getValue())
                returnCode.setValue(3000);
            handleException(e);
        } finally {
            releaseTransport();
        }
    }

    public void OnProcessExam(HS_ID hsUserID, HS_ID hsApprID, int ulCount) {
        OnProcessExam(hsUserID, hsApprID, ulCount, new ArrayList(), new ArrayList(), new ReturnCode());
    }

    /** Sends the ulCount file ids (Strings) and files (paths); returnCode gets the server's code. */
    public void OnProcessExam(HS_ID hsUserID, HS_ID hsApprID, int ulCount, ArrayList ids, ArrayList files, ReturnCode returnCode) {
        HNetTransport trans = null;

        try {
            trans = createTransport();

            if (!isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS))
                return;

            trans.setCommandId(6203);
            
            trans.add(hsUserID);
            trans.add(hsApprID);
            // There is a single count here, so ids and files must each hold at least ulCount
            // entries, sent ids first and then files.
            trans.add(new IntHolder(ulCount));
            for (int i = 0; i < ulCount; i++)
                trans.add(new HS_ID((String) ids.get(i)));
            for (int i = 0; i < ulCount; i++)
                trans.add(new HNetFile(new HNetFileStoreToFile(new File((String) files.get(i)))));
            trans.sendAll(true);
            if (!getConnectionSource().isViaTcp()) return;

            trans.add(returnCode);
            trans.receiveAll();
            
        } catch (Exception e) {
            if (0 == returnCode.getValue())
                returnCode.setValue(3000);
            handleException(e);
        } finally {
            releaseTransport();
        }
    }

    /**
     * aOuCode and pubdoc are sent as the caller built them; on failure returnCode is not forced to
     * 3000 here, only handleException runs.
     */
    public void OnUploadPubDoc(HS_ID hsDeptID, HS_ID hsApprID, HNetMarshalArrayList aOuCode, HNetFile pubdoc, ReturnCode returnCode) {
        HNetTransport trans = null;

        try {
            trans = createTransport();

            if (!isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS))
                return;

            trans.setCommandId(6225);
            
            trans.add(hsDeptID);
            trans.add(hsApprID);
            trans.add(aOuCode);
            trans.add(pubdoc);
            trans.sendAll(true);
            if (!getConnectionSource().isViaTcp()) return;
            
            trans.add(returnCode);
            trans.receiveAll();
            trans.getParamList();
        } catch (Exception e) {
            handleException(e);
        } finally {
            releaseTransport();
        }
    }

    public void OnUploadOtherOfficeDoc(int ulFileCount, ReturnCode returnCode) {
        OnUploadOtherOfficeDoc(ulFileCount, new ArrayList(), new ArrayList(), returnCode);
    }

    /** Sends the ulFileCount file ids (Strings) and files (paths) the server reads after the count. */
    public void OnUploadOtherOfficeDoc(int ulFileCount, ArrayList ids, ArrayList files, ReturnCode returnCode) {
        HNetTransport trans = null;

        try {
            trans = createTransport();

            if (!isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS))
                return;

            trans.setCommandId(6226);

            // Only the count, ids and files go out, with no user or approval id ahead of them.
            trans.add(new IntHolder(ulFileCount));
            for (int i = 0; i < ulFileCount; i++)
                trans.add(new HS_ID((String) ids.get(i)));
            for (int i = 0; i < ulFileCount; i++)
                trans.add(new HNetFile(new HNetFileStoreToFile(new File((String) files.get(i)))));
            trans.sendAll(true);
            if (!getConnectionSource().isViaTcp()) return;
            
            trans.add(returnCode);
            trans.receiveAll();
        } catch (Exception e) {
            if (0 == returnCode.getValue())
                returnCode.setValue(3000);
            handleException(e);
        } finally {
            releaseTransport();
        }
    }
    
    /**
     * Returns the code instead of filling one the caller passes; if createTransport throws, the
     * method returns null because returnCode is created after it.
     */
    public ReturnCode OnOtherServerProcessExam(HS_ID apprId, int fileCount, ArrayList ids, ArrayList files) {
    	ReturnCode returnCode = null;
        HNetTransport trans = null;

        try {
            trans = createTransport();
            returnCode = new ReturnCode();
            
            // An invalid transport is reported as 2004 here, where the other methods just return.
            if (!isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS)) {
            	returnCode.setValue(2004);
                return returnCode;
            }
            
            trans.setCommandId(6204);
            
            trans.add(apprId);
            trans.add(new IntHolder(fileCount));

            // Every element of ids and files is sent whatever fileCount says, so the caller keeps
            // fileCount equal to both list sizes.
            Iterator iter = ids.iterator();
        	while (iter.hasNext()) {
        		HS_ID id = new HS_ID((String) iter.next());
        		trans.add(id);
        	}
        	iter = files.iterator();
        	while (iter.hasNext()) {
        		String path = (String) iter.next();
        		trans.add(new HNetFile(new HNetFileStoreToFile(new File(path))));
        	}
            
            trans.sendAll(true);
            if (!getConnectionSource().isViaTcp()) return returnCode;
            
            trans.add(returnCode);
            trans.receiveAll();
            trans.getParamList();
        } catch (Exception e) {
            handleException(e);
        } finally {
            releaseTransport();
        }
        return returnCode;
    }

}
