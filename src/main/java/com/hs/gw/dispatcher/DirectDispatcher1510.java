/*
 * Handles command #1510. It reads a destination string and a message object from the transport and
 * passes them, with an empty data list and an empty file list, to
 * AMSMessageImpl.sendMultiUpldServerMsg. With commandMark 0, the reply holds the return code and
 * then the result object. The result is dropped when the fault action option is 1 and the code is
 * non-zero. Any other commandMark ends the call without a reply.
 */
package com.hs.gw.dispatcher;

import com.hs.ams.msg.AMSMessageImpl;
import com.hs.frmwk.hnet.HNetFileArrayList;
import com.hs.frmwk.hnet.HNetMarshalArrayList;
import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;

import java.util.List;

import org.apache.log4j.Logger;

public class DirectDispatcher1510 implements Dispatcher {
    static Logger logger = Logger.getLogger(DirectDispatcher1510.class);

    public DirectDispatcher1510() {
    }

    public void dispatch(HNetTransport trans, CommandService _svc, byte commandMark) {
        long _l1 = 0L, _l2 = 0L;
        if (logger.isInfoEnabled()) {
            _l1 = System.currentTimeMillis();
            logger.info("STARTS DISPATCHING: #1510");
        }

        boolean _continue = true;
        String _destination = null;
        ObjectHolder _message = new ObjectHolder();
        // Neither list is registered with the transport before receiveAll, so both reach the proxy
        // exactly as they are constructed here.
        HNetMarshalArrayList _multiDatas = new HNetMarshalArrayList();
        HNetFileArrayList _multiFiles = new HNetFileArrayList();
        // The file list is marked multicasted only when commandMark is 2. That value also means no
        // reply is sent below.
        _multiFiles.setMulticasted(2 == commandMark);

        ReturnCode _rtnVal = new ReturnCode();
        ObjectHolder _result = new ObjectHolder();
        trans.add(new StringHolder());
        trans.add(_message);

        trans.receiveAll(true);
        List _params = trans.getParamList();
        // Index 0 is the StringHolder added first. _message is filled in place and is not read
        // from the list.
        _destination = ((StringHolder) _params.get(0)).getValue();
        trans.clearParams();

        AMSMessageImpl _proxy = new AMSMessageImpl();
        _proxy.setTransport(trans);
        _proxy.sendMultiUpldServerMsg(_destination, _message, _multiDatas, _multiFiles, _rtnVal, _result);

        if (0 == commandMark) {
            if (_continue) {
                trans.add(_rtnVal);
            }
            int rc = _rtnVal.getValue();
            int faultActionOption = _rtnVal.getFaultActionOption();
            if (faultActionOption == 1) {
                // With option 1, a non-zero code makes _continue false, so _result is left out.
                // For example, code 0 sends two items and code 4 sends one.
                _continue = (0 == rc);
            }
            if (_continue) {
                trans.add(_result);
            }
            trans.sendAll();
        }

        if (logger.isInfoEnabled()) {
            _l2 = System.currentTimeMillis();
            logger.info("END DISPATCHING: #1510 (" + "laps: " + (_l2 - _l1) + " ms)");
        }
    }
}
