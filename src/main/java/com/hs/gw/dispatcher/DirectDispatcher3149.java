/*
 * Takes a department ID and an approval ID from the transport and asks
 * ApprMsgImpl.OnOtherServerViewDocumentInfo for a result. When commandMark is 0, it answers with
 * the return code followed by that result object. The transport is shared across the steps: it
 * first carries the request parameters, is cleared, is given to the proxy, and then carries the
 * reply assembled after the call.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.server.ApprMsgImpl;

import org.apache.log4j.Logger;

/**
 * Handler for command #3149. It reads a department ID and an approval ID and returns the result
 * of OnOtherServerViewDocumentInfo.
 */
public class DirectDispatcher3149 implements Dispatcher {
    static Logger logger = Logger.getLogger(DirectDispatcher3149.class);

    public DirectDispatcher3149() {
    }

    public void dispatch(HNetTransport trans, CommandService _svc, byte commandMark) {
        long _l1 = 0L, _l2 = 0L;
        if (logger.isInfoEnabled()) {
            _l1 = System.currentTimeMillis();
            logger.info("STARTS DISPATCHING: #3149");
        }

        boolean _continue = true;
        HS_ID _deptID = new HS_ID();
        HS_ID _apprID = new HS_ID();

        ReturnCode _rtnVal = new ReturnCode();
        // _param is never registered before receiveAll. It is an output holder passed to the proxy
        // and sent back only while _continue stays true.
        ObjectHolder _param = new ObjectHolder();
        // receiveAll fills both IDs in place, department first. No value is read back from the
        // parameter list.
        trans.add(_deptID);
        trans.add(_apprID);

        trans.receiveAll(true);
        trans.getParamList();
        trans.clearParams();

        ApprMsgImpl _proxy = new ApprMsgImpl();
        _proxy.setTransport(trans);
        _proxy.OnOtherServerViewDocumentInfo(_deptID, _apprID, _rtnVal, _param);

        if (0 == commandMark) {
            if (_continue) {
                trans.add(_rtnVal);
            }
            int rc = _rtnVal.getValue();
            int faultActionOption = _rtnVal.getFaultActionOption();
            // Example: option 1 with code 0 sends the code and _param, while option 1 with code 7
            // sends the code alone.
            if (faultActionOption == 1) {
                _continue = (0 == rc);
            }
            if (_continue) {
                trans.add(_param);
            }

            trans.sendAll();
        }

        if (logger.isInfoEnabled()) {
            _l2 = System.currentTimeMillis();
            logger.info("END DISPATCHING: #3149 (" + "laps: " + (_l2 - _l1) + " ms)");
        }
    }
}
