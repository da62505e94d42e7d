/*
 * Receives two HS_ID values into holders registered on the transport and passes them to
 * ApprMsgImpl.OnViewDocumentInfo. With commandMark 0, it replies with the return code and then the
 * view info object, unless the fault rule below removes the view info. receiveAll(true) fills the
 * IDs in place, so the parameter list is fetched but its result is not used before clearParams.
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
 * Handler for command #3148. It reads a department ID and an approval ID and returns view info
 * from OnViewDocumentInfo.
 */
public class DirectDispatcher3148 implements Dispatcher {
    static Logger logger = Logger.getLogger(DirectDispatcher3148.class);

    public DirectDispatcher3148() {

    }

    public void dispatch(HNetTransport trans, CommandService _svc, byte commandMark) {
        long _l1 = 0L, _l2 = 0L;
        if (logger.isInfoEnabled()) {
            _l1 = System.currentTimeMillis();
            logger.info("STARTS DISPATCHING: #3148");
        }

        boolean _continue = true;
        HS_ID _deptID = new HS_ID();
        HS_ID _apprID = new HS_ID();

        ReturnCode _rtnVal = new ReturnCode();
        ObjectHolder _viewInfo = new ObjectHolder();

        trans.add(_deptID);
        trans.add(_apprID);
        trans.receiveAll(true);
        trans.getParamList();
        trans.clearParams();

        ApprMsgImpl _proxy = new ApprMsgImpl();
        _proxy.setTransport(trans);
        // _rtnVal and _viewInfo start empty, and the reply is built from these two holders after
        // this call.
        _proxy.OnViewDocumentInfo(_deptID, _apprID, _rtnVal, _viewInfo);

        if (0 == commandMark) {
            if (_continue) {
                trans.add(_rtnVal);
            }
            int rc = _rtnVal.getValue();
            int faultActionOption = _rtnVal.getFaultActionOption();
            if (faultActionOption == 1) {
                // Only a fault action option of 1 lets a non-zero code suppress the view info.
                // With any other option, the view info is sent after the code.
                _continue = (0 == rc);
            }
            if (_continue) {
                trans.add(_viewInfo);
            }
            trans.sendAll();
        }

        if (logger.isInfoEnabled()) {
            _l2 = System.currentTimeMillis();
            logger.info("END DISPATCHING: #3148 (" + "laps: " + (_l2 - _l1) + " ms)");
        }
    }
}
