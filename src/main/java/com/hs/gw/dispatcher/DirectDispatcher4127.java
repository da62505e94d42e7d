/*
 * Handles command 4127. It reads two IDs and a short list type, then calls
 * DsaImpl.OnGetUserListWithHidden with them. When commandMark is zero, it sends the transport
 * without adding reply params.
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

public class DirectDispatcher4127 implements Dispatcher {
  static Logger logger = Logger.getLogger(DirectDispatcher4127.class);
  public void dispatch(HNetTransport trans, CommandService service, byte commandMark) {
    long t1 = 0L, t2 = 0L;
    if (logger.isInfoEnabled()) { t1 = System.currentTimeMillis(); logger.info("STARTS DISPATCHING: #4127"); }

    HS_ID dsaId = new HS_ID();
    HS_ID deptId = new HS_ID();
    // The add order defines positions: 0 is dsaId, 1 is deptId, and 2 is the short.
    trans.add(dsaId);
    trans.add(deptId);
    trans.add(new ShortHolder());

    trans.receiveAll(true);
    
    List paramList = trans.getParamList();
    // Index 2, not 1, because two ID holders come first; both IDs are used as the registered
    // objects themselves.
    short listType = ((ShortHolder)paramList.get(2)).getValue();

    // The reply list starts empty; the proxy shares this transport during the call.
    trans.clearParams();
    DsaImpl proxy = new DsaImpl();
    proxy.setTransport(trans);
    proxy.OnGetUserListWithHidden(dsaId, deptId, listType);

    boolean canContinue = true;
    if (0 == commandMark) {
      
      
      trans.sendAll(); }
    if (logger.isInfoEnabled()) { t2 = System.currentTimeMillis(); logger.info("END DISPATCHING: #4127 (laps: "+(t2-t1)+" ms)"); }
  }
}
