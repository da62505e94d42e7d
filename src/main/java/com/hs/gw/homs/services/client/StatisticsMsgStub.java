/*
 * Implements StatisticsMsgIF as a remote stub: each call sends its holders under its own command
 * id and, over TCP, fills the caller's ReturnCode and any result holder from the reply. The
 * transport is created and validated first, and outputs are added only after sendAll so that
 * receiveAll fills them. releaseTransport runs in finally on every path, including failures.
 */
package com.hs.gw.homs.services.client;

import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.hrmi.StubBase;
import com.hs.frmwk.server.ServerConstants;
import com.hs.gw.homs.services.StatisticsMsgIF;

public class StatisticsMsgStub extends StubBase implements StatisticsMsgIF {
    /**
     * ohQueryInfo is sent; returnCode and then ohResult take the reply in that order, and on a
     * non-TCP connection ohResult is left unchanged.
     */
    public void getStatistics(final ObjectHolder ohQueryInfo, final ReturnCode returnCode, final ObjectHolder ohResult) {
        HNetTransport trans = null;
        try {
            trans = this.createTransport();
            if (this.isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS)) {
                trans.setCommandId(5901);
                trans.add(ohQueryInfo);
                trans.sendAll(true);
                if (this.getConnectionSource().isViaTcp()) {
                    trans.add(returnCode);
                    trans.add(ohResult);
                    trans.receiveAll();
                    trans.getParamList();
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
     * Both info holders are sent, ohListInfo first, and the only value read back is returnCode.
     */
    public void actionLogPrint(final ObjectHolder ohListInfo, final ObjectHolder ohFldrInfo, final ReturnCode returnCode) {
        HNetTransport trans = null;
        try {
            trans = this.createTransport();
            if (this.isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS)) {
                trans.setCommandId(5902);
                trans.add(ohListInfo);
                trans.add(ohFldrInfo);
                trans.sendAll(true);
                if (this.getConnectionSource().isViaTcp()) {
                    trans.add(returnCode);
                    trans.receiveAll();
                    trans.getParamList();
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
