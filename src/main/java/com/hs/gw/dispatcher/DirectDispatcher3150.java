/*
 * Reads a user ID, a department ID and a short count from the transport and calls
 * ApprMsgImpl.OnGetSancFileIDAndNames with them. When commandMark is 0, it returns the return code
 * followed by the attached file info list. receiveAll(true) fills the two HS_IDs in place. The
 * count arrives in an unnamed ShortHolder and is copied out of the parameter list.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.HNetMarshalArrayList;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.ShortHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.server.ApprMsgImpl;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * Handler for command #3150. It reads two IDs and an approval ID count and returns attached file
 * info from OnGetSancFileIDAndNames.
 */
public class DirectDispatcher3150 implements Dispatcher {
    static Logger logger = Logger.getLogger(DirectDispatcher3150.class);

    public DirectDispatcher3150() {

    }

    public void dispatch(HNetTransport trans, CommandService _svc, byte commandMark) {
        long _l1 = 0L, _l2 = 0L;
        if (logger.isInfoEnabled()) {
            _l1 = System.currentTimeMillis();
            logger.info("STARTS DISPATCHING: #3150");
        }

        boolean _continue = true;
        HS_ID _userID = new HS_ID();
        HS_ID _deptID = new HS_ID();
        short _apprIDCount = 0;

        ReturnCode _rtnVal = new ReturnCode();
        HNetMarshalArrayList _attachedFileInfo = new HNetMarshalArrayList();
        trans.add(_userID);
        trans.add(_deptID);
        // The ShortHolder is the third add, which is why its value is read at index 2. It is the
        // only parameter taken from the list.
        trans.add(new ShortHolder());

        trans.receiveAll(true);
        List _params = trans.getParamList();
        _apprIDCount = ((ShortHolder) _params.get(2)).getValue();
        trans.clearParams();

        ApprMsgImpl _proxy = new ApprMsgImpl();
        _proxy.setTransport(trans);
        // _attachedFileInfo starts as an empty list and is the payload of the reply.
        _proxy.OnGetSancFileIDAndNames(_userID, _deptID, _apprIDCount, _rtnVal, _attachedFileInfo);

        if (0 == commandMark) {
            if (_continue) {
                trans.add(_rtnVal);
            }
            int rc = _rtnVal.getValue();
            int faultActionOption = _rtnVal.getFaultActionOption();
            if (faultActionOption == 1) {
                // With fault action option 1, a non-zero code leaves the list out, so the reply is
                // just the code.
                _continue = (0 == rc);
            }
            if (_continue) {
                trans.add(_attachedFileInfo);
            }

            trans.sendAll();
        }

        if (logger.isInfoEnabled()) {
            _l2 = System.currentTimeMillis();
            logger.info("END DISPATCHING: #3150 (" + "laps: " + (_l2 - _l1) + " ms)");
        }
    }
}
