/*
 * Handles command 4125. It reads a single ID, passes it to DsaImpl.OnGetDeptByID, and sends the
 * transport when commandMark is zero.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.server.DsaImpl;

import org.apache.log4j.Logger;

public class DirectDispatcher4125 implements Dispatcher {
  static Logger logger = Logger.getLogger(DirectDispatcher4125.class);
  public void dispatch(HNetTransport trans, CommandService service, byte commandMark) {
    long t1 = 0L, t2 = 0L;
    if (logger.isInfoEnabled()) { t1 = System.currentTimeMillis(); logger.info("STARTS DISPATCHING: #4125"); }

    HS_ID deptId = new HS_ID();
    // The only registered param; receiveAll(true) reads into this object, which is then passed to
    // the proxy.
    trans.add(deptId);

    trans.receiveAll(true);
    
    // The returned list is ignored, since the one value is already in deptId.
    trans.getParamList();

    trans.clearParams();
    DsaImpl proxy = new DsaImpl();
    proxy.setTransport(trans);
    proxy.OnGetDeptByID(deptId);

    boolean canContinue = true;
    if (0 == commandMark) {
      
      
      // No return code or result is added here before sending.
      trans.sendAll(); }
    if (logger.isInfoEnabled()) { t2 = System.currentTimeMillis(); logger.info("END DISPATCHING: #4125 (laps: "+(t2-t1)+" ms)"); }
  }
}
