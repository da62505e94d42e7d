package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.homs.services.server.LinkageMsgImpl;
import com.hs.gw.linkage.info.ErrorInfo;

import org.apache.log4j.Logger;

/**
 * Handles command 7312. It receives a batch report object and calls generateBatchReport. For
 * command mark 0 it replies with the return code and errorInfo.
 */
public class DirectDispatcher7312 implements Dispatcher 
{
  static Logger logger = Logger.getLogger(DirectDispatcher7312.class);
  public void dispatch(HNetTransport trans ,CommandService service, byte commandMark )
  {
      long   t1   = 0;
      long   t2   = 0;

      if ( logger.isInfoEnabled() )
        {
          t1  = System.currentTimeMillis();
          logger.info("STARTS DISPATCHING: #7312");
        }

      
      ObjectHolder batchReport ;
        ReturnCode returnCode = new ReturnCode();

    ErrorInfo errorInfo = new ErrorInfo();

    batchReport = new ObjectHolder();

        // receiveAll fills batchReport in place, so the parameter list is not read.
        trans.add(batchReport);
        
        trans.receiveAll(true);

        trans.getParamList();

    // Cleared before the call so the reply holds only the results added below.
    trans.clearParams();

    LinkageMsgImpl impl = new LinkageMsgImpl();

    impl.setTransport(trans);

    impl.generateBatchReport(batchReport,returnCode,errorInfo);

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
        // With fault action option 1, errorInfo is sent only when the error code is 0. Under any
        // other option it always follows the return code.
        if (faultActionOption == 1)
          {
            canContinue = 0 == errCode;
          }
        
        if ( canContinue )
          {
            trans.add(errorInfo);
          }
        trans.sendAll();
  }
    if ( logger.isInfoEnabled() )
      {
        t2  = System.currentTimeMillis();
        logger.info( "END DISPATCHING: #7312 (laps: " + (t2 - t1) + " ms)" );
      }
}
}
