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
 * Description: Dispatcher class of command id [5902]
 */
public class DirectDispatcher5902 implements Dispatcher {

  static Logger logger = Logger.getLogger(DirectDispatcher5902.class);

  public DirectDispatcher5902() {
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
      str = "STARTS DISPATCHING: #5902";
      logger.info(str);
    }
    //Parameter Holder Declaration.
    ObjectHolder p1 = new ObjectHolder();
    ObjectHolder p2 = new ObjectHolder();
    ReturnCode ret = new ReturnCode();

    // p1 and p2 are registered themselves, in the order receiveAll reads them, so no value is
    // copied out of the list afterwards.
    trans.add(p1);
    trans.add(p2);
    //receive all data
    trans.receiveAll(true);
    trans.getParamList();

    trans.clearParams();


    StatisticsMsgImpl d = new StatisticsMsgImpl();
    d.setTransport(trans);
    d.actionLogPrint(p1, p2, ret);

    boolean bContinue = true;
    int faultActionOption = 0;
    int nRet = 0;

    // Only a commandMark of 0 gets a reply, and that reply carries ret only.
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
    // The end log uses the same info check that recorded startTime. With a start of 1000 and an
    // end of 1042, it logs "laps: 42 ms".
    if (logger.isInfoEnabled()) {
      finalTime = System.currentTimeMillis();
      str = "END DISPATCHING: #5902 (laps: "
          + (finalTime - startTime) + " ms)";
      logger.info(str);
    }
  }
}
