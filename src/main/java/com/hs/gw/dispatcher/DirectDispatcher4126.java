/*
 * Handles command 4126. It reads a single ID, calls DsaImpl.OnWhoAmI with it, and sends the
 * transport when commandMark is zero.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.server.DsaImpl;

import org.apache.log4j.Logger;

public class DirectDispatcher4126 implements Dispatcher {
  static Logger logger = Logger.getLogger(DirectDispatcher4126.class);
  public void dispatch(HNetTransport trans, CommandService service, byte commandMark) {
    long t1 = 0L, t2 = 0L;
    if (logger.isInfoEnabled()) { t1 = System.currentTimeMillis(); logger.info("STARTS DISPATCHING: #4126"); }

    HS_ID dsaId = new HS_ID();
    // receiveAll(true) fills this registered holder, and the same object goes to the proxy.
    trans.add(dsaId);

    trans.receiveAll(true);
    
    trans.getParamList();

    // The list is emptied before the call, and this dispatcher adds nothing to it afterward.
    trans.clearParams();
    DsaImpl proxy = new DsaImpl();
    proxy.setTransport(trans);
    proxy.OnWhoAmI(dsaId);

    boolean canContinue = true;
    if (0 == commandMark) {
      
      
      // A nonzero commandMark means no send at all.
      trans.sendAll(); }
    if (logger.isInfoEnabled()) { t2 = System.currentTimeMillis(); logger.info("END DISPATCHING: #4126 (laps: "+(t2-t1)+" ms)"); }
  }
}
