/*
 * Receives a short action code, an HS_ID and a comment string of up to 500 characters. It passes
 * them, with an empty list and a ReturnCode, to ApprMsgImpl.OnActionApprovalComment and, when
 * commandMark is 0, replies with the return code alone. Request values are pulled from the param
 * list by slot index before clearParams, and the reply is built only after the handler returns.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.HNetMarshalArrayList;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.ShortHolder;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.server.ApprMsgImpl;

import java.util.List;

import org.apache.log4j.Logger;

public class DirectDispatcher3366 implements  Dispatcher 
{
	static Logger logger = Logger.getLogger(  
    DirectDispatcher3366.class );

        public void dispatch(HNetTransport trans,  
                 CommandService service, byte commandMark)
        {
        	long t1 = 0;
        	long t2 = 0;
        	if(logger.isInfoEnabled())
        	{
        		t1 = System.currentTimeMillis();
        		logger.info("STARTS DISPATCHING: #3366");
        	}

            HS_ID ro = new HS_ID();
            // Sized to match the 500-character StringHolder registered below. The received text is
            // appended here so the handler gets a StringBuffer rather than the holder.
            final StringBuffer sbf = new StringBuffer(500);
            HNetMarshalArrayList lists = new HNetMarshalArrayList();
            ReturnCode rc = new ReturnCode();
            short compareact = 0;
            trans.add(new ShortHolder());
            trans.add(ro);
            trans.add(new StringHolder(500));
            trans.receiveAll(true);
            List params = trans.getParamList();
            compareact = ((ShortHolder)params.get(0)).getValue();
            // Slot 2 is the StringHolder, the third holder added. Slot 1 is ro, which the handler
            // receives directly.
            sbf.append(((StringHolder)params.get(2)).getValue());
            
            trans.clearParams();
          ApprMsgImpl sub = new ApprMsgImpl();
          sub.setTransport(trans);
          sub.OnActionApprovalComment(compareact, ro, sbf, lists, rc);
          boolean canSendParams = true;
          if(0 == commandMark) 
          {
              if(canSendParams)  trans.add(rc);
              int returnValue = rc.getValue();
              int faultOption = rc.getFaultActionOption();
               
              if(faultOption == 1)
              {
                  canSendParams = (0 == returnValue);
              }
                          // The reply carries rc only; lists is not added to it.
                          trans.sendAll();
          }
          
          if(logger.isInfoEnabled())
          {
        	  t2 = System.currentTimeMillis();
        	  logger.info("END DISPATCHING: #3366 (laps: " +
        			  (t2-t1) + " ms)");
          }
          
        }
}
