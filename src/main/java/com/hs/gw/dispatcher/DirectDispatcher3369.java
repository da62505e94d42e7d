/*
 * Registers an IntHolder and three HS_IDs, fills them with one receiveAll, and hands the int and
 * the HS_IDs, together with a ReturnCode, to ApprMsgImpl.OnDeleteDocument. The reply is sent only
 * when commandMark is 0, and the ReturnCode is the only reply parameter added.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.server.ApprMsgImpl;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * Dispatcher for command 3369. It reads a delete application ID and three HS_IDs, runs
 * OnDeleteDocument and replies with rc only.
 */
public class DirectDispatcher3369 implements  Dispatcher 
{
	static Logger logger = Logger.getLogger(  
    DirectDispatcher3369.class );

        public void dispatch(HNetTransport trans,  
                 CommandService service, byte commandMark)
        {
        	long t1 = 0;
        	long t2 = 0;
        	if(logger.isInfoEnabled())
        	{
        		t1 = System.currentTimeMillis();
        		logger.info("STARTS DISPATCHING: #3369");
        	}

            HS_ID sr1_oid = new HS_ID();
            HS_ID lf1_oid = new HS_ID();
            HS_ID an1_oid = new HS_ID();
            ReturnCode rc = new ReturnCode();
            int cDeleteApplID = 0;
            // The add order fixes the wire order: the int in slot 0, then sr1_oid, lf1_oid and
            // an1_oid in slots 1 to 3. Only slot 0 is read back, because the three HS_ID objects
            // are passed to the handler as they are.
            trans.add(new IntHolder());
            trans.add(sr1_oid);
            trans.add(lf1_oid);
            trans.add(an1_oid);
            trans.receiveAll(true);
            List params = trans.getParamList();
            cDeleteApplID = ((IntHolder)params.get(0)).getValue();
            
            trans.clearParams();
          ApprMsgImpl sub = new ApprMsgImpl();
          sub.setTransport(trans);
          sub.OnDeleteDocument(cDeleteApplID, sr1_oid, lf1_oid, an1_oid, rc);
          boolean canSendParams = true;
          // When commandMark is 0 the reply is rc followed by sendAll. Any other value sends
          // nothing, although the handler has already run.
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
          
          // The elapsed time covers receiving, the handler and sending, in whole milliseconds from
          // System.currentTimeMillis.
          if(logger.isInfoEnabled())
          {
        	  t2 = System.currentTimeMillis();
        	  logger.info("END DISPATCHING: #3369 (laps: " +
        			  (t2-t1) + " ms)");
          }
          
        }
}
