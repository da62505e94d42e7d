/*
 * Handles command 4120. It reads an ID and a short list type and calls DsaImpl.OnGetUserList with
 * them. When commandMark is zero, it sends the transport's params without adding any of its own.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.ShortHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.server.DsaImpl;

import java.util.List;

import org.apache.log4j.Logger;

public class DirectDispatcher4120 implements Dispatcher {
  static Logger logger = Logger.getLogger(DirectDispatcher4120.class);
  public void dispatch(HNetTransport trans, CommandService service, byte commandMark) {
    long t1 = 0L, t2 = 0L;
    if (logger.isInfoEnabled()) { t1 = System.currentTimeMillis(); logger.info("STARTS DISPATCHING: #4120"); }

    HS_ID dsaId = new HS_ID();
    trans.add(dsaId);
    // This becomes index 1 of the param list, read below as listType.
    trans.add(new ShortHolder());

    trans.receiveAll(true);
    
    List paramList = trans.getParamList();
    short listType = ((ShortHolder)paramList.get(1)).getValue();

    // This dispatcher adds no reply params, so sendAll sends whatever the list holds after the
    // proxy, which shares this transport, returns.
    trans.clearParams();
    DsaImpl proxy = new DsaImpl();
    proxy.setTransport(trans);
    proxy.OnGetUserList(dsaId, listType);

    boolean canContinue = true;
    if (0 == commandMark) {
      
      
      // No return code is added here, unlike the dispatchers that report one.
      trans.sendAll(); }
    if (logger.isInfoEnabled()) { t2 = System.currentTimeMillis(); logger.info("END DISPATCHING: #4120 (laps: "+(t2-t1)+" ms)"); }
  }
}
