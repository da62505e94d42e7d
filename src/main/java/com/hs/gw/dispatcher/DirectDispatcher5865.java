package com.hs.gw.dispatcher;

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

/**
 * <p/>
 * Description: Dispatcher class of command id [5865]
 */
public class DirectDispatcher5865 implements Dispatcher {

  static Logger logger = Logger.getLogger(DirectDispatcher5865.class);

  public DirectDispatcher5865() {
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
      str = "STARTS DISPATCHING: #5865";
      logger.info(str);
    }
    //Parameter Holder Declaration.
    HS_ID p1 = new HS_ID();
    StringBuffer p2 = new StringBuffer(32);
    ReturnCode ret = new ReturnCode();

    // The add order fixes the layout receiveAll reads: p1 at index 0, the string at 1, the short
    // at 2. The casts on plist.get(1) and plist.get(2) depend on this order.
    trans.add(p1);
    trans.add(new StringHolder(32));
    trans.add(new ShortHolder());
    //receive all data
    trans.receiveAll(true);
    List plist = trans.getParamList();
    // The string and the short are copied out of the list before clearParams, because the list is
    // then reused for the reply.
    p2.append(((StringHolder) plist.get(1)).getValue());
    short digitalSign = ((ShortHolder) plist.get(2)).getValue();

    trans.clearParams();


    DsaImpl d = new DsaImpl();
    d.setTransport(trans);
    d.OnCheckPassword(p1, p2, digitalSign, ret);

    boolean bContinue = true;
    int faultActionOption = 0;
    int nRet = 0;

    // Only a commandMark of 0 gets a reply, and for this command it carries ret only. Any other value
    // runs the check and sends nothing back.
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
    if (logger.isInfoEnabled()) {
      finalTime = System.currentTimeMillis();
      str = "END DISPATCHING: #5865 (laps: "
          + (finalTime - startTime) + " ms)";
      logger.info(str);
    }
  }
}
