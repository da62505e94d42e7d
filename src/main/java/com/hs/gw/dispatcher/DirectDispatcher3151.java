/*
 * Reads one approval ID from the transport and calls ApprMsgImpl.OnGetApprovalInfo with it and a
 * set of empty output objects. When commandMark is 0, it replies with the return code followed by
 * eleven approval fields. String outputs travel as StringBuffers, because a callee cannot change a
 * Java String, and they are wrapped in fixed-length StringHolders only when the reply is built.
 * The ID and date outputs are added to the reply as the same objects that were passed to the call.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.server.ApprMsgImpl;

import org.apache.log4j.Logger;

public class DirectDispatcher3151 implements Dispatcher {
    static Logger logger = Logger.getLogger(DirectDispatcher3151.class);

    public DirectDispatcher3151() {
    }

    public void dispatch(HNetTransport trans, CommandService _svc, byte commandMark) {
        long _l1 = 0L, _l2 = 0L;
        if (logger.isInfoEnabled()) {
            _l1 = System.currentTimeMillis();
            logger.info("STARTS DISPATCHING: #3151");
        }

        boolean _continue = true;
        HS_ID _approvalID = new HS_ID();
        ReturnCode _rtnVal = new ReturnCode();
        // The buffer capacities equal the lengths given to the StringHolders built from them in
        // the reply: 200, 100, 32, 100, and 1 for each one-character field.
        StringBuffer _title = new StringBuffer(200);
        StringBuffer _docRegNo = new StringBuffer(100);
        HS_ID _drafterID = new HS_ID();
        StringBuffer _drafterName = new StringBuffer(32);
        HS_ID _draftDeptID = new HS_ID();
        StringBuffer _draftDeptName = new StringBuffer(100);
        HS_ID _saveDeptID = new HS_ID();
        StringBuffer _externalDocFlag = new StringBuffer(1);
        StringBuffer _passwordFlag = new StringBuffer(1);
        HDDate _securityExpireDate = new HDDate();
        StringBuffer _wordType = new StringBuffer(1);

        // The approval ID is the only request parameter and is filled in place. The list returned
        // by getParamList is not used.
        trans.add(_approvalID);
        trans.receiveAll(true);
        trans.getParamList();
        trans.clearParams();

        ApprMsgImpl _proxy = new ApprMsgImpl();
        _proxy.setTransport(trans);
        // The reply below sends the outputs in the same order as they are passed here, starting
        // with _rtnVal.
        _proxy.OnGetApprovalInfo(_approvalID, _rtnVal, _title, _docRegNo, _drafterID, _drafterName, _draftDeptID, _draftDeptName, _saveDeptID, _externalDocFlag, _passwordFlag, _securityExpireDate, _wordType);

        if (0 == commandMark) {
            if (_continue) {
                trans.add(_rtnVal);
            }
            int rc = _rtnVal.getValue();
            int faultActionOption = _rtnVal.getFaultActionOption();
            if (faultActionOption == 1) {
                // _continue is set once here and none of the adds change it, so either all eleven
                // fields are sent or none are. With option 1 and code 0 the reply has twelve
                // items; with option 1 and code 2 it has only the return code.
                _continue = (0 == rc);
            }
            // The adds are sent in this order: title, registration number, drafter, drafter name,
            // draft department, draft department name, save department, external-document flag,
            // password flag, security expiry date, word type. Reordering them changes what is sent.
            if (_continue) {
                // Each StringHolder receives the buffer's text through toString, so the holder
                // gets an immutable copy rather than the buffer itself.
                trans.add(new StringHolder(_title.toString(), 200));
            }
            if (_continue) {
                trans.add(new StringHolder(_docRegNo.toString(), 100));
            }
            if (_continue) {
                trans.add(_drafterID);
            }
            if (_continue) {
                trans.add(new StringHolder(_drafterName.toString(), 32));
            }
            if (_continue) {
                trans.add(_draftDeptID);
            }
            if (_continue) {
                trans.add(new StringHolder(_draftDeptName.toString(), 100));
            }
            if (_continue) {
                trans.add(_saveDeptID);
            }
            if (_continue) {
                trans.add(new StringHolder(_externalDocFlag.toString(), 1));
            }
            if (_continue) {
                trans.add(new StringHolder(_passwordFlag.toString(), 1));
            }
            if (_continue) {
                trans.add(_securityExpireDate);
            }
            if (_continue) {
                trans.add(new StringHolder(_wordType.toString(), 1));
            }

            trans.sendAll();
        }

        if (logger.isInfoEnabled()) {
            _l2 = System.currentTimeMillis();
            logger.info("END DISPATCHING: #3151 (" + "laps: " + (_l2 - _l1) + " ms)");
        }
    }
}
