package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.homs.services.server.LinkageMsgImpl;

import org.apache.log4j.Logger;

/**
 * Handles command 7310. It receives a scheduler object, passes it to setBatchReportScheduler, and
 * for command mark 0 replies with the return code.
 */
public class DirectDispatcher7310 implements Dispatcher 
{
  static Logger logger = Logger.getLogger(DirectDispatcher7310.class);
  public void dispatch(HNetTransport trans ,CommandService service, byte commandMark )
  {
      long   t1   = 0;
      long   t2   = 0;

      if ( logger.isInfoEnabled() )
        {
          t1  = System.currentTimeMillis();
          logger.info("STARTS DISPATCHING: #7310");
        }

      
      ObjectHolder scheduler ;
    ReturnCode returnCode = new ReturnCode();
    scheduler = new ObjectHolder();

        // receiveAll fills scheduler in place, so the parameter list is not read.
        trans.add(scheduler);
        
        trans.receiveAll(true);

        trans.getParamList();

    // Cleared before the call so the reply holds only the return code.
    trans.clearParams();

    LinkageMsgImpl impl = new LinkageMsgImpl();

    impl.setTransport(trans);

    impl.setBatchReportScheduler(scheduler,returnCode);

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
        // Only the return code is sent; the scheduler is not returned.
        trans.sendAll();
  }
    if ( logger.isInfoEnabled() )
      {
        t2  = System.currentTimeMillis();
        logger.info( "END DISPATCHING: #7310 (laps: " + (t2 - t1) + " ms)" );
      }
}
}
