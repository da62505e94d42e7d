/*
 * Two client calls that send approval requests over an HNetTransport and, on TCP connections,
 * collect the server's reply into the ReturnCode and holder arguments. Both run in the same order:
 * create and validate the transport, set a command id, add the inputs, send, then add the output
 * holders before receiveAll, with the transport released in finally.
 */
package com.hs.gw.homs.services.client;

import com.hs.frmwk.hnet.HNetFile;
import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.hrmi.StubBase;
import com.hs.frmwk.server.ServerConstants;
import com.hs.gw.common.HS_ID;
import java.util.ArrayList;

public class SimpleApprMsgStub extends StubBase {
    /**
     * Sends the count, the file ids and the files; over TCP the server's return code comes back.
     */
    public void OnDraftDocumentSend(final HS_ID hsUserID, final HS_ID hsApprID, final int ulCount, final ArrayList apprIDList, final ArrayList fileList, final ReturnCode rc) {
        HNetTransport trans = null;
        try {
            trans = this.createTransport();
            if (this.isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS)) {
                trans.setCommandId(8000);
                trans.add(hsUserID);
                trans.add(hsApprID);
                trans.add(new IntHolder(ulCount));
                // Both loops index the lists from 0 to ulCount - 1, so each list must hold at
                // least ulCount elements of the cast type. With ulCount 2 the request carries the
                // two ids, the count 2, then id0, id1, file0, file1, and any elements past index 1
                // are skipped. A shorter list or a wrong element type throws inside the try and
                // goes to handleException.
                for (int i = 0; i < ulCount; i++)
                    trans.add((HS_ID) apprIDList.get(i));
                for (int i = 0; i < ulCount; i++)
                    trans.add((HNetFile) fileList.get(i));
                trans.sendAll(true);
                if (this.getConnectionSource().isViaTcp()) {
                    trans.add(rc);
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
     * hsApprID and ulNumber are outputs, filled from the reply after rc over TCP, while
     * ulDocNumber travels only in the request.
     */
    public void OnGetDocNumber(final int ulActionType, final int ulDocType, final HS_ID hsDeptID, final HS_ID hsID, final int ulDocNumber, final ReturnCode rc, final HS_ID hsApprID, final IntHolder ulNumber) {
        HNetTransport trans = null;
        try {
            trans = this.createTransport();
            if (this.isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS)) {
                trans.setCommandId(8001);
                trans.add(new IntHolder(ulActionType));
                trans.add(new IntHolder(ulDocType));
                trans.add(hsDeptID);
                trans.add(hsID);
                trans.add(new IntHolder(ulDocNumber));
                trans.sendAll(true);
                if (this.getConnectionSource().isViaTcp()) {
                    trans.add(rc);
                    trans.add(hsApprID);
                    trans.add(ulNumber);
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
