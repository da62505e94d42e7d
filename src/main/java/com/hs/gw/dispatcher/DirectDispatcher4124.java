/*
 * Handles command 4124. It reads an ID, a short list type and an int option by position and calls
 * DsaImpl.OnGetDeptList2. When commandMark is zero, it sends the transport without adding a return
 * code.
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

public class DirectDispatcher4124 implements Dispatcher {
  static Logger logger = Logger.getLogger(DirectDispatcher4124.class);
  public void dispatch(HNetTransport trans, CommandService service, byte commandMark) {
    long t1 = 0L, t2 = 0L;
    if (logger.isInfoEnabled()) { t1 = System.currentTimeMillis(); logger.info("STARTS DISPATCHING: #4124"); }

    HS_ID dsaId = new HS_ID();
    trans.add(dsaId);
    // The short lands at index 1 and the int at index 2, matching the get calls below.
    trans.add(new ShortHolder());
    trans.add(new IntHolder());

    trans.receiveAll(true);
    
    // dsaId is not read from the list, because the registered holder itself is handed to the
    // proxy.
    List paramList = trans.getParamList();
    short listType = ((ShortHolder)paramList.get(1)).getValue();
    int option = ((IntHolder)paramList.get(2)).getValue();

    trans.clearParams();
    DsaImpl proxy = new DsaImpl();
    proxy.setTransport(trans);
    proxy.OnGetDeptList2(dsaId, listType, option);

    boolean canContinue = true;
    if (0 == commandMark) {
      
      
      // This dispatcher adds nothing to the list before sending.
      trans.sendAll(); }
    if (logger.isInfoEnabled()) { t2 = System.currentTimeMillis(); logger.info("END DISPATCHING: #4124 (laps: "+(t2-t1)+" ms)"); }
  }
}
