/*
 * Client proxy for the document-rights calls: fetching a batch of files, and setting, reading and
 * deleting link info for a message and save department. Each call builds a transport from
 * StubBase, returns silently when it fails the server-mark check, sets a command id, adds its
 * arguments in wire order and sends them. Only over TCP does it wait for a reply. The link-info
 * calls read outputs through registered holders and receiveAll, while the file fetch reads its
 * codes and files straight off the input stream. The transport is released in finally on every
 * path.
 */
package com.hs.gw.homs.services.client;

import com.hs.frmwk.hnet.HNetFile;
import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.ShortHolder;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.hnet.store.HNetFileStoreToFile;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.hrmi.StubBase;
import com.hs.frmwk.server.ServerConstants;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.DrmMsgIF;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/** 
 * DrmMsgStub Stub Class
 */
public class DrmMsgStub extends StubBase implements DrmMsgIF {
    
    public void OnGetSancDrmFile(HS_ID hsUserID, HS_ID hsDeptID, short uwApplicationType, short uwMsgCount) {
        // Delegates to the full overload with a new empty list, buffer and ReturnCode, so nothing
        // it receives reaches the caller.
        OnGetSancDrmFile(hsUserID, hsDeptID, uwApplicationType, uwMsgCount, new ArrayList(), new StringBuffer(), new ReturnCode());
    }

    /**
	 * Sends the uwMsgCount file ids of apprIDList. Each file that comes back is stored as dir + its
	 * id, as ApprMsgStub.OnGetSancFile does, and rc gets the server's last code.
	 * @param hsUserID
	 * @param hsDeptID
	 * @param uwApplicationType
	 * @param uwMsgCount
	 * @param apprIDList
	 * @param dir
	 * @param rc
     */    
    public void OnGetSancDrmFile(HS_ID hsUserID, HS_ID hsDeptID, short uwApplicationType, short uwMsgCount, List apprIDList, StringBuffer dir, ReturnCode rc) {
        HNetTransport trans = null;

        try {
            trans = createTransport();

            if (!isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS))
                return;

            trans.setCommandId(7813);
            
            trans.add(hsUserID);
            trans.add(hsDeptID);
            trans.add(new ShortHolder(uwApplicationType));
            trans.add(new ShortHolder(uwMsgCount));
            // Sends the first uwMsgCount entries of apprIDList, so the list must hold at least
            // that many HS_ID values; a shorter list throws before sendAll, and the request is
            // never sent.
            for (int i = 0; i < uwMsgCount; i++)
                trans.add((HS_ID) apprIDList.get(i));
            trans.sendAll(true);
            if (!getConnectionSource().isViaTcp()) return;

            // The first code says the ids arrived; the files follow, then the code of the call.
            InputStream ins = trans.getInputStream();
            // Reading the stream by hand lets the code check this first code before any file data;
            // a nonzero value skips the file loop and is what rc keeps.
            rc.unmarshal(ins);
            if (0 == rc.getValue()) {
                // One HNetFile is reused on the same stream, and each pass swaps in a store for
                // dir followed by the id's string form. For example, dir "/tmp/" and an id
                // printing as A1 give /tmp/A1; the i-th file received is paired with the i-th id.
                HNetFile file = new HNetFile();
                file.setInputStream(ins);
                for (int i = 0; i < uwMsgCount; i++) {
                    file.setFileStore(new HNetFileStoreToFile(new File(dir.toString() + apprIDList.get(i))));
                    file.receive();
                }
                // The second code overwrites the first and reports the outcome of the whole call.
                rc.unmarshal(ins);
            }
            
        } catch (Exception e) {
            // A failure after a zero first code would otherwise look like success, so rc becomes
            // 3000 in that case; a nonzero code already read is kept.
            if (0 == rc.getValue())
                rc.setValue(3000);
            handleException(e);
        } finally {
            releaseTransport();
        }
    }

    public void OnSetSancLinkInfo(HS_ID hsMsgID, HS_ID hsSaveDeptID, int hsReadFlag,
			int hsCopyFlag, int hsScreenCaptureFlag, int hsSaveFlag,
			int hsPrintFlag, int maxPrint, int nextPrint, int time,
			ReturnCode rc) {
        HNetTransport trans = null;

        try {
            trans = createTransport();

            if (!isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS))
                return;

            // The two ids go first, then the eight int flags and counters in exactly this order,
            // each wrapped in an IntHolder.
            trans.setCommandId(7809);
            
            trans.add(hsMsgID);
            trans.add(hsSaveDeptID);
            trans.add(new IntHolder(hsReadFlag));
            trans.add(new IntHolder(hsCopyFlag));
            trans.add(new IntHolder(hsScreenCaptureFlag));
            trans.add(new IntHolder(hsSaveFlag));
            trans.add(new IntHolder(hsPrintFlag));
            trans.add(new IntHolder(maxPrint));
            trans.add(new IntHolder(nextPrint));
            trans.add(new IntHolder(time));
            trans.sendAll(true);
            if (!getConnectionSource().isViaTcp()) return;
            
            trans.add(rc);
            trans.receiveAll();
            trans.getParamList();
            
        } catch (Exception e) {
            handleException(e);
        } finally {
            releaseTransport();
        }
	}

    public void OnGetSancLinkInfo(HS_ID hsMsgID, HS_ID hsSaveDeptID,
			ReturnCode rc, HS_ID hsRetMsgID, HS_ID hsRetSaveDeptID, StringHolder drmfl) {
        HNetTransport trans = null;

        try {
            trans = createTransport();

            if (!isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS))
                return;

            trans.setCommandId(7811);
            
            trans.add(hsMsgID);
            trans.add(hsSaveDeptID);
            trans.sendAll(true);
            if (!getConnectionSource().isViaTcp()) return;
            
            // Holder order must match the reply: rc, then the returned message id, save department
            // id and drmfl string, all filled in place by receiveAll.
            trans.add(rc);
            trans.add(hsRetMsgID);
            trans.add(hsRetSaveDeptID);
            trans.add(drmfl);
            trans.receiveAll();
            trans.getParamList();
            
        } catch (Exception e) {
            handleException(e);
        } finally {
            releaseTransport();
        }
	}

    public void OnDelSancLinkInfo(HS_ID hsMsgID, HS_ID hsSaveDeptID, ReturnCode rc) {
        HNetTransport trans = null;

        try {
            trans = createTransport();

            if (!isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS))
                return;

            trans.setCommandId(7817);
            
            trans.add(hsMsgID);
            trans.add(hsSaveDeptID);
            trans.sendAll(true);
            if (!getConnectionSource().isViaTcp()) return;
            
            trans.add(rc);
            trans.receiveAll();
            trans.getParamList();
            
        } catch (Exception e) {
            handleException(e);
        } finally {
            releaseTransport();
        }
	}

}
