/*
 * Receives an HS_ID and an int count and passes both to ApprMsgImpl.OnModifyFlow. When commandMark
 * is 0 it then calls sendAll without adding any reply parameter. No ReturnCode is created, so no
 * result value is sent back.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.server.ApprMsgImpl;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * Dispatcher for command 3391. It reads an HS_ID and a count and runs OnModifyFlow, which gives
 * no return code.
 */
public class DirectDispatcher3391 implements  Dispatcher 
{
	static Logger logger = Logger.getLogger(  
    DirectDispatcher3391.class );

        public void dispatch(HNetTransport trans,  
                 CommandService service, byte commandMark)
        {
        	long t1 = 0;
        	long t2 = 0;
        	if(logger.isInfoEnabled())
        	{
        		t1 = System.currentTimeMillis();
        		logger.info("STARTS DISPATCHING: #3391");
        	}

            HS_ID tro = new HS_ID();
            int cCount = 0;
            // tro is slot 0 and the IntHolder is slot 1, so the count is read with get(1).
            trans.add(tro);
            trans.add(new IntHolder());
            trans.receiveAll(true);
            List params = trans.getParamList();
            cCount = ((IntHolder)params.get(1)).getValue();
            
            // The count has already been copied out of params into cCount, and tro is passed
            // directly.
            trans.clearParams();
          ApprMsgImpl sub = new ApprMsgImpl();
          sub.setTransport(trans);
          sub.OnModifyFlow(tro, cCount);
          boolean canSendParams = true;
          if(0 == commandMark) 
          {
                          // sendAll still runs with nothing added, so a commandMark of 0 gets an
                          // empty reply and any other value gets none.
                          trans.sendAll();
          }
          
          if(logger.isInfoEnabled())
          {
        	  t2 = System.currentTimeMillis();
        	  logger.info("END DISPATCHING: #3391 (laps: " +
        			  (t2-t1) + " ms)");
          }
          
        }
}
