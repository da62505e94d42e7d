package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.server.ApprMsgImpl;

import org.apache.log4j.Logger;

/**
 * <p/>
 * Description: Dispatcher class of command id [6116]
 */
public class DirectDispatcher6116 implements Dispatcher {

  static Logger logger = Logger.getLogger(DirectDispatcher6116.class);

  public DirectDispatcher6116() {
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
      str = "STARTS DISPATCHING: #6116";
      logger.info(str);
    }
    //Parameter Holder Declaration.
    HS_ID p1 = new HS_ID();
    HS_ID p2 = new HS_ID();
    ReturnCode ret = new ReturnCode();
    ObjectHolder rval = new ObjectHolder();
    IntHolder rnum = new IntHolder();

    // p1 then p2 is the order receiveAll reads. Both are registered themselves, so no value is
    // copied out of the list.
    trans.add(p1);
    trans.add(p2);
    //receive all data
    trans.receiveAll(true);
    trans.getParamList();

    trans.clearParams();


    ApprMsgImpl d = new ApprMsgImpl();
    d.setTransport(trans);
    // ret, rval and rnum are filled by this call, and the reply is built from them.
    d.OnGetOtherServerReceiptNumber(p1, p2, ret, rval, rnum);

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
        bContinue = (0 == nRet);
      }

      // rval and rnum are sent together or not at all. With fault action option 1 and a non-zero
      // ret, the client gets ret alone. Otherwise it gets ret, rval, rnum, in that order.
      if (bContinue) {
        trans.add(rval);
      }

      if (bContinue) {
        trans.add(rnum);
      }

      trans.sendAll();
    }
    if (logger.isInfoEnabled()) {
      finalTime = System.currentTimeMillis();
      str = "END DISPATCHING: #6116 (laps: "
          + (finalTime - startTime) + " ms)";
      logger.info(str);
    }
  }
}
