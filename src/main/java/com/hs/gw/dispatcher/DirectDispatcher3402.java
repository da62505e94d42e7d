/*
 * Handles command 3402. It reads one ID, passes it to
 * ApprMsgImpl.OnGetDeliberationApprIDByOrgApprID, and fills deliberationApprId and returnCode from
 * that call. When commandMark is zero, it sends the return code and, depending on the fault
 * action, the result ID.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.server.ApprMsgImpl;

import org.apache.log4j.Logger;

public class DirectDispatcher3402 implements Dispatcher {
  static Logger logger = Logger.getLogger(DirectDispatcher3402.class);
  public void dispatch(HNetTransport trans, CommandService service, byte commandMark) {
    long t1 = 0L, t2 = 0L;
    if (logger.isInfoEnabled()) { t1 = System.currentTimeMillis(); logger.info("STARTS DISPATCHING: #3402"); }

    HS_ID orgApprId = new HS_ID();
    ReturnCode returnCode = new ReturnCode();
    HS_ID deliberationApprId = new HS_ID();
    // The registered holder is reused as the proxy's input, so receiveAll(true) fills it in place
    // and no list lookup is needed.
    trans.add(orgApprId);

    trans.receiveAll(true);
    
    trans.getParamList();

    // Cleared before the call, so the reply starts from an empty param list.
    trans.clearParams();
    ApprMsgImpl proxy = new ApprMsgImpl();
    proxy.setTransport(trans);
    proxy.OnGetDeliberationApprIDByOrgApprID(orgApprId, returnCode, deliberationApprId);

    boolean canContinue = true;
    if (0 == commandMark) {
      
      if (canContinue) { trans.add(returnCode); }
      int rc = returnCode.getValue();
      int faultActionOption = returnCode.getFaultActionOption();
      
      // with fault action 1 the remaining results are sent only on a zero return code
      if (1 == faultActionOption) {
        canContinue = (0 == rc);
      }
      // Example: fault action 1 with rc 0 sends both values, fault action 1 with rc 3 sends only
      // the return code, and fault action 0 always sends both.
      if (canContinue) { trans.add(deliberationApprId); }
      
      // With a nonzero commandMark, nothing is added or sent.
      trans.sendAll(); }
    if (logger.isInfoEnabled()) { t2 = System.currentTimeMillis(); logger.info("END DISPATCHING: #3402 (laps: "+(t2-t1)+" ms)"); }
  }
}
