/*
 * Handles command #1501. It reads a destination string and a message object from the transport and
 * forwards them to AMSMessageImpl.sendServerMsg. When commandMark is 0, the return code is sent
 * back, followed by the result object. The result is left out only when the return code's fault
 * action option is 1 and its value is non-zero.
 */
package com.hs.gw.dispatcher;

import com.hs.ams.msg.AMSMessageImpl;
import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;

import java.util.List;

import org.apache.log4j.Logger;

public class DirectDispatcher1501 implements Dispatcher {
    static Logger logger = Logger.getLogger(DirectDispatcher1501.class);

    public DirectDispatcher1501() {
    }

    public void dispatch(HNetTransport trans, CommandService _svc, byte commandMark) {
        long _l1 = 0L, _l2 = 0L;
        if (logger.isInfoEnabled()) {
            _l1 = System.currentTimeMillis();
            logger.info("STARTS DISPATCHING: #1501");
        }

        boolean _continue = true;
        String _destination = null;
        ObjectHolder _message = new ObjectHolder();

        ReturnCode _rtnVal = new ReturnCode();
        ObjectHolder _result = new ObjectHolder();
        trans.add(new StringHolder());
        // _message is registered itself rather than as a new holder, so receiveAll fills it in
        // place and the same holder is passed to sendServerMsg. Only the destination is read back,
        // at index 0.
        trans.add(_message);

        trans.receiveAll(true);
        List _params = trans.getParamList();
        _destination = ((StringHolder) _params.get(0)).getValue();
        trans.clearParams();

        AMSMessageImpl _proxy = new AMSMessageImpl();
        _proxy.setTransport(trans);
        _proxy.sendServerMsg(_destination, _message, _rtnVal, _result);

        // Nothing is sent back unless commandMark is 0.
        if (0 == commandMark) {
            if (_continue) {
                trans.add(_rtnVal);
            }
            int rc = _rtnVal.getValue();
            int faultActionOption = _rtnVal.getFaultActionOption();
            // Example: option 1 with value 0 keeps the result in the reply, and option 1 with
            // value 3 sends only the return code. Any other option sends the result whatever the
            // value.
            if (faultActionOption == 1) {
                _continue = (0 == rc);
            }
            if (_continue) {
                trans.add(_result);
            }
            trans.sendAll();
        }

        if (logger.isInfoEnabled()) {
            _l2 = System.currentTimeMillis();
            logger.info("END DISPATCHING: #1501 (" + "laps: " + (_l2 - _l1) + " ms)");
        }
    }
}
