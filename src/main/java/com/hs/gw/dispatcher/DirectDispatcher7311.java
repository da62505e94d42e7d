package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.homs.services.server.LinkageMsgImpl;

import org.apache.log4j.Logger;

/**
 * Handles command 7311. It receives a business unit object, passes it to loadBizUnits, and for
 * command mark 0 replies with the return code.
 */
public class DirectDispatcher7311 implements Dispatcher 
{
  static Logger logger = Logger.getLogger(DirectDispatcher7311.class);
  public void dispatch(HNetTransport trans ,CommandService service, byte commandMark )
  {
      long   t1   = 0;
      long   t2   = 0;

      if ( logger.isInfoEnabled() )
        {
          t1  = System.currentTimeMillis();
          logger.info("STARTS DISPATCHING: #7311");
        }

      
      ObjectHolder bizUnits ;
    ReturnCode returnCode = new ReturnCode();
    bizUnits = new ObjectHolder();

        // receiveAll fills bizUnits in place, so the parameter list is not read.
        trans.add(bizUnits);
        
        trans.receiveAll(true);

        trans.getParamList();

    // Cleared before the call so the reply holds only the return code.
    trans.clearParams();

    LinkageMsgImpl impl = new LinkageMsgImpl();

    impl.setTransport(trans);

    impl.loadBizUnits(bizUnits,returnCode);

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
        // Only the return code is sent; bizUnits is not returned.
        trans.sendAll();
  }
    if ( logger.isInfoEnabled() )
      {
        t2  = System.currentTimeMillis();
        logger.info( "END DISPATCHING: #7311 (laps: " + (t2 - t1) + " ms)" );
      }
}
}
