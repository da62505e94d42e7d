/*
 * Reads a short action code and an HS_ID from the transport and passes them, with an empty list
 * and a ReturnCode, to ApprMsgImpl.OnActionApproval. When commandMark is 0 it replies with the
 * return code alone. The transport is used in three steps in a fixed order: holders are added and
 * filled by receiveAll, reply holders are added after clearParams, and sendAll ends the exchange.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.HNetMarshalArrayList;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.ShortHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.server.ApprMsgImpl;

import java.util.List;

import org.apache.log4j.Logger;

public class DirectDispatcher3363 implements  Dispatcher 
{
	static Logger logger = Logger.getLogger(  
    DirectDispatcher3363.class );

        public void dispatch(HNetTransport trans,  
                 CommandService service, byte commandMark)
        {
        	long t1 = 0;
        	long t2 = 0;
        	if(logger.isInfoEnabled())
        	{
        		t1 = System.currentTimeMillis();
        		logger.info("STARTS DISPATCHING: #3363");
        	}

            HS_ID ro = new HS_ID();
            HNetMarshalArrayList alist = new HNetMarshalArrayList();
            ReturnCode rc = new ReturnCode();
            short compareact = 0;
            trans.add(new ShortHolder());
            trans.add(ro);
            trans.receiveAll(true);
            List params = trans.getParamList();
            // The ShortHolder was added first, so the action code is in slot 0. ro is handed to
            // the handler as the same object that was added to the transport, not read back from
            // params.
            compareact = ((ShortHolder)params.get(0)).getValue();
            
            // The action code is read out of params before this call, and every reply parameter is
            // added after it.
            trans.clearParams();
          ApprMsgImpl sub = new ApprMsgImpl();
          sub.setTransport(trans);
          sub.OnActionApproval(compareact, ro, alist, rc);
          boolean canSendParams = true;
          // Any non-zero commandMark skips the reply, although the handler has already run.
          if(0 == commandMark) 
          {
              if(canSendParams)  trans.add(rc);
              int returnValue = rc.getValue();
              int faultOption = rc.getFaultActionOption();
               
              if(faultOption == 1)
              {
                  canSendParams = (0 == returnValue);
              }
                          trans.sendAll();
          }
          
          if(logger.isInfoEnabled())
          {
        	  t2 = System.currentTimeMillis();
        	  // The elapsed time covers receiving, the handler and sending, in whole milliseconds.
        	  logger.info("END DISPATCHING: #3363 (laps: " +
        			  (t2-t1) + " ms)");
          }
          
        }
}
