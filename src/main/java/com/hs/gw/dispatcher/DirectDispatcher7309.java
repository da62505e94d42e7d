package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.common.HDDate;
import com.hs.gw.homs.services.server.LinkageMsgImpl;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * Handles command 7309. It receives a report code, a report type and a date, then calls
 * getReportReturnInfo. For command mark 0 it replies with the return code and reportInfo.
 */
public class DirectDispatcher7309 implements Dispatcher 
{
  static Logger logger = Logger.getLogger(DirectDispatcher7309.class);
  public void dispatch(HNetTransport trans ,CommandService service, byte commandMark )
  {
      long   t1   = 0;
      long   t2   = 0;

      if ( logger.isInfoEnabled() )
        {
          t1  = System.currentTimeMillis();
          logger.info("STARTS DISPATCHING: #7309");
        }

      StringBuffer reportId; //出力帳票ｺｰﾄﾞ
      StringBuffer reportType; //帳票種別

      HDDate execDate;
    ReturnCode returnCode = new ReturnCode();
    ObjectHolder reportInfo ;
    reportInfo = new ObjectHolder();
    reportId = new StringBuffer( 10);
    reportType = new StringBuffer( 3);
    execDate = new HDDate();

        // Holders are declared in receive order: StringHolder(10), StringHolder(3), then execDate,
        // which is filled in place.
        trans.add(new StringHolder(10));
		trans.add(new StringHolder(3));
		trans.add(execDate);

        trans.receiveAll(true);

        List params = trans.getParamList();

      // Parameters 0 and 1 are copied into buffers. Capacities 10 and 3 only presize the buffers
      // and do not cut longer values.
      reportId.append(((com.hs.frmwk.hnet.StringHolder)params.get(0)).getValue());
      reportType.append(((com.hs.frmwk.hnet.StringHolder)params.get(1)).getValue());

    // Cleared before the call so the reply holds only the results added below.
    trans.clearParams();

    LinkageMsgImpl impl = new LinkageMsgImpl();

    impl.setTransport(trans);

    impl.getReportReturnInfo(reportId,reportType,execDate,returnCode,reportInfo);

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
        // With fault action option 1, reportInfo is sent only when the error code is 0. Under any
        // other option it always follows the return code.
        if (faultActionOption == 1)
          {
            canContinue = 0 == errCode;
          }
        
        if ( canContinue )
          {
            trans.add(reportInfo);
          }
        trans.sendAll();
  }
    if ( logger.isInfoEnabled() )
      {
        t2  = System.currentTimeMillis();
        logger.info( "END DISPATCHING: #7309 (laps: " + (t2 - t1) + " ms)" );
      }
}
}
