/*
 * Handles command 3401. It reads one ID from the transport and asks
 * ApprMsgImpl.getOrgApprIDByReceiptApprID for the matching ID. When commandMark is zero, it
 * replies with the return code and, unless fault action 1 reports a nonzero code, the result ID.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.server.ApprMsgImpl;

import org.apache.log4j.Logger;

public class DirectDispatcher3401 implements Dispatcher {
  static Logger logger = Logger.getLogger(DirectDispatcher3401.class);
  public void dispatch(HNetTransport trans, CommandService service, byte commandMark) {
    long t1 = 0L, t2 = 0L;
    if (logger.isInfoEnabled()) { t1 = System.currentTimeMillis(); logger.info("STARTS DISPATCHING: #3401"); }

    HS_ID receiptApprId = new HS_ID();
    ReturnCode returnCode = new ReturnCode();
    HS_ID orgApprId = new HS_ID();
    // This holder is the same object later passed to the proxy, so whatever receiveAll(true) reads
    // into it becomes the lookup key.
    trans.add(receiptApprId);

    trans.receiveAll(true);
    
    trans.getParamList();

    // The param list is emptied before the reply is built, and the proxy is handed this same
    // transport.
    trans.clearParams();
    ApprMsgImpl proxy = new ApprMsgImpl();
    proxy.setTransport(trans);
    proxy.getOrgApprIDByReceiptApprID(receiptApprId, returnCode, orgApprId);

    boolean canContinue = true;
    if (0 == commandMark) {
      
      if (canContinue) { trans.add(returnCode); }
      int rc = returnCode.getValue();
      int faultActionOption = returnCode.getFaultActionOption();
      
      // with fault action 1 the remaining results are sent only on a zero return code
      if (1 == faultActionOption) {
        canContinue = (0 == rc);
      }
      // Example: fault action 1 with rc 5 sends only the return code. Fault action 1 with rc 0, or
      // any other fault action, also sends orgApprId.
      if (canContinue) { trans.add(orgApprId); }
      
      // A nonzero commandMark skips both the reply params and sendAll.
      trans.sendAll(); }
    if (logger.isInfoEnabled()) { t2 = System.currentTimeMillis(); logger.info("END DISPATCHING: #3401 (laps: "+(t2-t1)+" ms)"); }
  }
}
