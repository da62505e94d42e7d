package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.homs.services.server.StatisticsMsgImpl;

import org.apache.log4j.Logger;

/**
 * <p/>
 * Description: Dispatcher class of command id [5901]
 */
public class DirectDispatcher5901 implements Dispatcher {

  static Logger logger = Logger.getLogger(DirectDispatcher5901.class);

  public DirectDispatcher5901() {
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
      str = "STARTS DISPATCHING: #5901";
      logger.info(str);
    }
    //Parameter Holder Declaration.
    ObjectHolder p1 = new ObjectHolder();
    ReturnCode ret = new ReturnCode();
    ObjectHolder rval = new ObjectHolder();

    // p1 is the only incoming parameter and is registered itself, so no value is copied out of the
    // parameter list afterwards.
    trans.add(p1);
    //receive all data
    trans.receiveAll(true);
    trans.getParamList();

    trans.clearParams();


    StatisticsMsgImpl d = new StatisticsMsgImpl();
    d.setTransport(trans);
    d.getStatistics(p1, ret, rval);

    boolean bContinue = true;
    int faultActionOption = 0;
    int nRet = 0;

    // A reply goes back only when commandMark is 0, and ret is always its first item.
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

      // rval follows ret unless fault action option is 1 and ret is non-zero. For example, option
      // 1 with a ret of 5 sends ret alone, while option 0 with a ret of 5 sends ret and rval.
      if (bContinue) {
        trans.add(rval);
      }

      trans.sendAll();
    }
    if (logger.isInfoEnabled()) {
      finalTime = System.currentTimeMillis();
      str = "END DISPATCHING: #5901 (laps: "
          + (finalTime - startTime) + " ms)";
      logger.info(str);
    }
  }
}
