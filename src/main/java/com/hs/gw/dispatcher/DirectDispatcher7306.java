package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.homs.services.server.LinkageMsgImpl;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * Handles command 7306. It receives one XML string and passes it to GRLinkageRecvXml. For command
 * mark 0 it replies with the return code only.
 */
public class DirectDispatcher7306 implements Dispatcher 
{
  static Logger logger = Logger.getLogger(DirectDispatcher7306.class);
  public void dispatch(HNetTransport trans ,CommandService service, byte commandMark )
  {
      long   t1   = 0;
      long   t2   = 0;

      // The start time is taken only when info logging is on.
      if ( logger.isInfoEnabled() )
        {
          t1  = System.currentTimeMillis();
          logger.info("STARTS DISPATCHING: #7306");
        }

      String xml = null;
    ReturnCode returnCode = new ReturnCode();

        //XMLMessageParam
        trans.add(new StringHolder());

        // Fills the holder added above, so parameter 0 is the XML string.
        trans.receiveAll(true);

        List params = trans.getParamList();

      xml = ((StringHolder)params.get(0)).getValue();

    // Received parameters are dropped so the reply carries only what is added after the call.
    trans.clearParams();

    LinkageMsgImpl impl = new LinkageMsgImpl();

    impl.setTransport(trans);

    impl.GRLinkageRecvXml(xml,returnCode);

    boolean canContinue = true;
    // results are sent back only for command mark 0
    if (0 == commandMark)
      {

        if ( canContinue )
          {
            trans.add(returnCode);
          }

        int errCode = returnCode.getValue();
        int faultActionOption = returnCode.getFaultActionOption();
        if (faultActionOption == 1)
          {
            canContinue = 0 == errCode;
          }
        // The reply is sent even when the error code is nonzero.
        trans.sendAll();
  }
    if ( logger.isInfoEnabled() )
      {
        t2  = System.currentTimeMillis();
        logger.info( "END DISPATCHING: #7306 (laps: " + (t2 - t1) + " ms)" );
      }
}
}
