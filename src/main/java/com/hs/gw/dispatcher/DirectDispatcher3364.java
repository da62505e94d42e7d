/*
 * Receives an HS_ID and an int and asks ApprMsgImpl.OnGetPublicReadingInfo for the result. It
 * sends back the ReturnCode followed by the bic holder, unless the return code marks a fault.
 * Request holders must be added before receiveAll and read from params before clearParams, and
 * reply holders are added after it, in the order the peer reads them.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.server.ApprMsgImpl;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * Dispatcher for command 3364. It reads an HS_ID and an int approval status, runs
 * OnGetPublicReadingInfo and replies with rc and bic.
 */
public class DirectDispatcher3364 implements  Dispatcher 
{
	static Logger logger = Logger.getLogger(  
    DirectDispatcher3364.class );

        public void dispatch(HNetTransport trans,  
                 CommandService service, byte commandMark)
        {
        	long t1 = 0;
        	long t2 = 0;
        	// t1 stays 0 when info logging is off, because the elapsed time is only computed
        	// inside the matching check at the end.
        	if(logger.isInfoEnabled())
        	{
        		t1 = System.currentTimeMillis();
        		logger.info("STARTS DISPATCHING: #3364");
        	}

            HS_ID ro = new HS_ID();
            ReturnCode rc = new ReturnCode();
            ObjectHolder bic = new ObjectHolder();
            int cApprovalStatus = 0;
            // ro takes slot 0 and the IntHolder takes slot 1, which is why the status is read with
            // get(1).
            trans.add(ro);
            trans.add(new IntHolder());
            trans.receiveAll(true);
            List params = trans.getParamList();
            cApprovalStatus = ((IntHolder)params.get(1)).getValue();
            
            trans.clearParams();
          ApprMsgImpl sub = new ApprMsgImpl();
          sub.setTransport(trans);
          sub.OnGetPublicReadingInfo(ro, cApprovalStatus, rc, bic);
          boolean canSendParams = true;
          // A non-zero commandMark sends nothing back, even though the handler has already filled
          // rc and bic.
          if(0 == commandMark) 
          {
              if(canSendParams)  trans.add(rc);
              int returnValue = rc.getValue();
              int faultOption = rc.getFaultActionOption();
               
              // Fault action option 1 makes the payload depend on the result. With faultOption 1
              // and returnValue 5, canSendParams becomes false and only rc is sent. With
              // faultOption 0 and returnValue 5, rc and bic are both sent.
              if(faultOption == 1)
              {
                  canSendParams = (0 == returnValue);
              }
              if(canSendParams)  trans.add(bic);
                          trans.sendAll();
          }
          
          if(logger.isInfoEnabled())
          {
        	  t2 = System.currentTimeMillis();
        	  logger.info("END DISPATCHING: #3364 (laps: " +
        			  (t2-t1) + " ms)");
          }
          
        }
}
