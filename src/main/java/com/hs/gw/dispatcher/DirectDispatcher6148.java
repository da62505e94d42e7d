/*
 * Takes two HS_ID values, an int and a string from the client and hands them, with empty result
 * holders, to ApprMsgImpl.OnCheckDocViewPermissonForBoxAttach. If the command mark is 0, it
 * replies with the return code and then aclContext. The same transport carries both directions in
 * order: holders are queued, filled by receiveAll, read out by index, cleared, then refilled with
 * the reply.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.HNetMarshalArrayList;
import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.server.ApprMsgImpl;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * <p/>
 * Description: Dispatcher class of command id [6148]
 */
public class DirectDispatcher6148 implements Dispatcher {

  static Logger logger = Logger.getLogger(DirectDispatcher6148.class);

  public DirectDispatcher6148() {
  }

  /**
   * 클라이언트 패킷을  그에 해당하는 인터페이스의 메소드로 디스패칭.
   * @param trans HNetTransport
   * @param service CommandService
   * @param commandMark command mark; 0 sends the results back
   */
  public void dispatch(HNetTransport trans, CommandService service, byte commandMark) {
    String str = "";
    long startTime = 0;
    long finalTime = 0;
    if (logger.isInfoEnabled()) {
      startTime = System.currentTimeMillis();
      str = "STARTS DISPATCHING: #6148";
      logger.info(str);
    }
    //Parameter Holder Declaration.
    HS_ID p1 = new HS_ID();
    HS_ID p2 = new HS_ID();
    StringBuffer p4 = new StringBuffer(15);
    HNetMarshalArrayList rval = new HNetMarshalArrayList();
    ReturnCode ret = new ReturnCode();
    ObjectHolder aclContext = new ObjectHolder();

    trans.add(p1);
    trans.add(p2);
    // These two holders are read back as plist index 2 and 3, matching the order of the add calls.
    // The casts at that point depend on this order.
    trans.add(new IntHolder());
    trans.add(new StringHolder(15));

    //receive all data
    trans.receiveAll(true);
    List plist = trans.getParamList();
    p4.append(((StringHolder) plist.get(3)).getValue());
    int applId = ((IntHolder) plist.get(2)).getValue();

    // Clears the incoming holders before the reply is assembled on the same transport.
    trans.clearParams();


    ApprMsgImpl d = new ApprMsgImpl();
    d.setTransport(trans);
    d.OnCheckDocViewPermissonForBoxAttach(p1, p2, applId, p4, rval, ret, aclContext);

    boolean bContinue = true;
    int faultActionOption = 0;
    int nRet = 0;

    if (0x00 == commandMark) {
      if (bContinue) {
        trans.add(ret);
      }
      nRet = ret.getValue();
      faultActionOption = ret.getFaultActionOption();
      // fault action option 1 stops further results on a non-zero return code
      if (faultActionOption == 0x01) {
        // Example: with option 1 and a return value of 0, bContinue stays true and aclContext
        // follows ret. With a value of 3, only ret is sent.
        bContinue = (0 == nRet);
      }

      if (bContinue) {
        trans.add(aclContext);
      }

      trans.sendAll();
    }
    if (logger.isInfoEnabled()) {
      finalTime = System.currentTimeMillis();
      // Reports the time spent receiving, calling the service and replying, in milliseconds.
      str = "END DISPATCHING: #6148 (laps: "
          + (finalTime - startTime) + " ms)";
      logger.info(str);
    }
  }
}
