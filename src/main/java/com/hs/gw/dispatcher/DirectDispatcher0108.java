/*
 * Handles command #0108. It reads four strings from the transport and passes them to
 * DocumentPublishImpl.acknowledgeSubscription. When commandMark is 0, it sends back the return
 * code. Empty StringHolders are registered on the transport in order, receiveAll(true) fills them,
 * and each value is taken from the parameter list by position before clearParams. The same
 * transport is then handed to the proxy, so the received parameters are cleared before the proxy
 * runs and before the reply is built on the transport.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.dm.impl.DocumentPublishImpl;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;

import java.util.List;

import org.apache.log4j.Logger;

public class DirectDispatcher0108 implements Dispatcher {
    static Logger logger = Logger.getLogger(DirectDispatcher0108.class);

    public DirectDispatcher0108() {
    }

    public void dispatch(HNetTransport trans, CommandService _svc, byte commandMark) {
        long _l1 = 0L, _l2 = 0L;
        if (logger.isInfoEnabled()) {
            _l1 = System.currentTimeMillis();
            logger.info("STARTS DISPATCHING: #0108");
        }

        boolean _continue = true;
        String _documentKey = null;
        String _subscriberId = null;
        String _fileName = null;
        String _fileType = null;

        ReturnCode _rtnVal = new ReturnCode();
        // These four adds fix the positions read below: document key at 0, subscriber ID at 1,
        // file name at 2 and file type at 3. Adding or moving one shifts every index.
        trans.add(new StringHolder());
        trans.add(new StringHolder());
        trans.add(new StringHolder());
        trans.add(new StringHolder());

        trans.receiveAll(true);
        List _params = trans.getParamList();
        _documentKey = ((StringHolder) _params.get(0)).getValue();
        _subscriberId = ((StringHolder) _params.get(1)).getValue();
        _fileName = ((StringHolder) _params.get(2)).getValue();
        _fileType = ((StringHolder) _params.get(3)).getValue();
        trans.clearParams();

        DocumentPublishImpl _proxy = new DocumentPublishImpl();
        _proxy.setTransport(trans);
        // The four strings cannot be changed by the call because Java strings are immutable, so
        // _rtnVal is the only value it can hand back for the reply.
        _proxy.acknowledgeSubscription(_documentKey, _subscriberId, _fileName, _fileType, _rtnVal);

        // A reply is written only when commandMark is 0. Any other value ends the call without
        // sending anything.
        if (0 == commandMark) {
            if (_continue) {
                trans.add(_rtnVal);
            }
            int rc = _rtnVal.getValue();
            int faultActionOption = _rtnVal.getFaultActionOption();
            if (faultActionOption == 1) {
                _continue = (0 == rc);
            }
            trans.sendAll();
        }

        if (logger.isInfoEnabled()) {
            _l2 = System.currentTimeMillis();
            logger.info("END DISPATCHING: #0108 (" + "laps: " + (_l2 - _l1) + " ms)");
        }
    }
}
