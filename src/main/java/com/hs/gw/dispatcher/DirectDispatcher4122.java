/*
 * Handles command 4122. It reads an ID, a short list type and an int option, then calls
 * DsaImpl.OnGetUserList2. When commandMark is zero, it sends whatever params the transport holds
 * afterward.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.ShortHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.server.DsaImpl;

import java.util.List;

import org.apache.log4j.Logger;

public class DirectDispatcher4122 implements Dispatcher {
  static Logger logger = Logger.getLogger(DirectDispatcher4122.class);
  public void dispatch(HNetTransport trans, CommandService service, byte commandMark) {
    long t1 = 0L, t2 = 0L;
    if (logger.isInfoEnabled()) { t1 = System.currentTimeMillis(); logger.info("STARTS DISPATCHING: #4122"); }

    HS_ID dsaId = new HS_ID();
    trans.add(dsaId);
    // The add order defines the indices: 0 is the ID, 1 is the short, and 2 is the int.
    trans.add(new ShortHolder());
    trans.add(new IntHolder());

    trans.receiveAll(true);
    
    // Only indices 1 and 2 are read; dsaId is passed on as the registered object itself.
    List paramList = trans.getParamList();
    short listType = ((ShortHolder)paramList.get(1)).getValue();
    int option = ((IntHolder)paramList.get(2)).getValue();

    // No reply params are added after this clear; the proxy holds this transport during the call.
    trans.clearParams();
    DsaImpl proxy = new DsaImpl();
    proxy.setTransport(trans);
    proxy.OnGetUserList2(dsaId, listType, option);

    boolean canContinue = true;
    if (0 == commandMark) {
      
      
      trans.sendAll(); }
    if (logger.isInfoEnabled()) { t2 = System.currentTimeMillis(); logger.info("END DISPATCHING: #4122 (laps: "+(t2-t1)+" ms)"); }
  }
}
