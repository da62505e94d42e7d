package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.homs.services.server.ApprMsgImpl;

import org.apache.log4j.Logger;

/**
 * <p/>
 * Description: Dispatcher class of command id [6150]
 */
public class DirectDispatcher6150 implements Dispatcher {

  static Logger logger = Logger.getLogger(DirectDispatcher6150.class);

  public DirectDispatcher6150() {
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
      str = "STARTS DISPATCHING: #6150";
      logger.info(str);
    }
    //Parameter Holder Declaration.
    ObjectHolder p1 = new ObjectHolder();
    ReturnCode ret = new ReturnCode();

    // p1 is the only incoming parameter and is registered itself, so nothing is read back from the
    // list by index.
    trans.add(p1);
    //receive all data
    trans.receiveAll(true);
    trans.getParamList();

    trans.clearParams();


    ApprMsgImpl d = new ApprMsgImpl();
    d.setTransport(trans);
    d.OnReceiveBroadInfo(p1, ret);

    boolean bContinue = true;
    int faultActionOption = 0;
    int nRet = 0;

    // Only a commandMark of 0 gets a reply, and it carries ret only.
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

      trans.sendAll();
    }
    // The laps figure is the difference of two millisecond clock reads taken under the same info
    // check. For example, 1000 and 1042 give "laps: 42 ms".
    if (logger.isInfoEnabled()) {
      finalTime = System.currentTimeMillis();
      str = "END DISPATCHING: #6150 (laps: "
          + (finalTime - startTime) + " ms)";
      logger.info(str);
    }
  }
}
