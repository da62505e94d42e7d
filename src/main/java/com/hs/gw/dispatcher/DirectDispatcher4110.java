/*
 * Handles command 4110. It registers seven holders, reads them back by position after
 * receiveAll(true), and passes the values to DsaImpl.OnModifyOrg. When commandMark is zero, the
 * reply holds only the return code.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.ShortHolder;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.server.DsaImpl;

import java.util.List;

import org.apache.log4j.Logger;

public class DirectDispatcher4110 implements Dispatcher {
  static Logger logger = Logger.getLogger(DirectDispatcher4110.class);
  public void dispatch(HNetTransport trans, CommandService service, byte commandMark) {
    long t1 = 0L, t2 = 0L;
    if (logger.isInfoEnabled()) { t1 = System.currentTimeMillis(); logger.info("STARTS DISPATCHING: #4110"); }

    HS_ID orgId = new HS_ID();
    StringBuffer orgName = new StringBuffer(64);
    ReturnCode returnCode = new ReturnCode();
    // The order of these add calls fixes the indices read below: 0 is a short, 1 is the ID, 2 is a
    // string of capacity 64, and 3 to 6 are four ints.
    trans.add(new ShortHolder());
    trans.add(orgId);
    trans.add(new StringHolder(64));
    trans.add(new IntHolder());
    trans.add(new IntHolder());
    trans.add(new IntHolder());
    trans.add(new IntHolder());

    trans.receiveAll(true);
    
    List paramList = trans.getParamList();
    // Index 1 is not read, because orgId itself was registered and is passed on directly.
    short orgCode = ((ShortHolder)paramList.get(0)).getValue();
    // The received text is appended to an empty buffer, so orgName ends up holding exactly that
    // text.
    orgName.append(((StringHolder)paramList.get(2)).getValue());
    int level = ((IntHolder)paramList.get(3)).getValue();
    int deptId = ((IntHolder)paramList.get(4)).getValue();
    int parentId = ((IntHolder)paramList.get(5)).getValue();
    // Index 6 is the last of the four ints, after level, deptId and parentId.
    int flags = ((IntHolder)paramList.get(6)).getValue();

    // Clearing here means the reply list holds only what is added after the call.
    trans.clearParams();
    DsaImpl proxy = new DsaImpl();
    proxy.setTransport(trans);
    proxy.OnModifyOrg(orgCode, orgId, orgName, level, deptId, parentId, flags, returnCode);

    boolean canContinue = true;
    if (0 == commandMark) {
      
      if (canContinue) { trans.add(returnCode); }
      int rc = returnCode.getValue();
      int faultActionOption = returnCode.getFaultActionOption();
      
      if (1 == faultActionOption) {
        canContinue = (0 == rc);
      }
      
      
      // Nothing is added after the return code, so the fault-action check leaves the reply
      // unchanged.
      trans.sendAll(); }
    if (logger.isInfoEnabled()) { t2 = System.currentTimeMillis(); logger.info("END DISPATCHING: #4110 (laps: "+(t2-t1)+" ms)"); }
  }
}
