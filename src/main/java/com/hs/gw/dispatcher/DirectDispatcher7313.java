package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.server.LinkageMsgImpl;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * Handles command 7313. It receives two codes, a date, an id and a class code, then calls
 * getClassficationNo. For command mark 0 it replies with the return code and classNo.
 */
public class DirectDispatcher7313 implements Dispatcher 
{
  static Logger logger = Logger.getLogger(DirectDispatcher7313.class);
  public void dispatch(HNetTransport trans ,CommandService service, byte commandMark )
  {
      long   t1   = 0;
      long   t2   = 0;

      if ( logger.isInfoEnabled() )
        {
          t1  = System.currentTimeMillis();
          logger.info("STARTS DISPATCHING: #7313");
        }

      StringBuffer prodCode; //ﾛｯﾄﾅﾝﾊﾞｰ
      StringBuffer prodIntelCode; //ラインNo
      HDDate date;
      HS_ID id;
      StringBuffer classCode;
      ReturnCode returnCode;
    ObjectHolder classNo ;
    classNo = new ObjectHolder();
    prodCode  = new StringBuffer( 10);
		prodIntelCode = new StringBuffer    ( 3 );
			date = new HDDate();
			id = new HS_ID();
			classCode = new StringBuffer( 2 );
		returnCode = new ReturnCode();

        // Order fixes the indexes read below: 0 and 1 are strings, 2 is date, 3 is id, and 4 is
        // the class code string.
        trans.add(new StringHolder(10));
		trans.add(new StringHolder(3));
		trans.add(date);
		trans.add(id);
		trans.add(new StringHolder(2));

        trans.receiveAll(true);

        List params = trans.getParamList();

      // date and id are filled in place; the string parameters are copied out
      prodCode.append(((com.hs.frmwk.hnet.StringHolder)params.get(0)).getValue());
      prodIntelCode.append(((com.hs.frmwk.hnet.StringHolder)params.get(1)).getValue());
      // Index 4 is the fifth holder added above. Reading a wrong index fails the StringHolder
      // cast.
      classCode.append(((com.hs.frmwk.hnet.StringHolder)params.get(4)).getValue());

    // Cleared before the call so the reply holds only the results added below.
    trans.clearParams();

    LinkageMsgImpl impl = new LinkageMsgImpl();

    impl.setTransport(trans);

    impl.getClassficationNo(prodCode,prodIntelCode,date,id,classCode,returnCode,classNo);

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
        // With fault action option 1, classNo is sent only when the error code is 0. Under any
        // other option it always follows the return code.
        if (faultActionOption == 1)
          {
            canContinue = 0 == errCode;
          }
        
        if ( canContinue )
          {
            trans.add(classNo);
          }
        trans.sendAll();
  }
    if ( logger.isInfoEnabled() )
      {
        t2  = System.currentTimeMillis();
        logger.info( "END DISPATCHING: #7313 (laps: " + (t2 - t1) + " ms)" );
      }
}
}
