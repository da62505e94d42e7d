/*
 * Receives a byte type code and an HS_ID and calls the OnGetPublicReadingInfo overload that takes
 * the byte first. When commandMark is 0 it replies with the ReturnCode and then the bic holder,
 * unless the fault rule withholds it. Each call creates its own holders and handler, so apart from
 * the static logger nothing is shared between calls.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.ByteHolder;
import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.server.ApprMsgImpl;

import java.util.List;

import org.apache.log4j.Logger;

public class DirectDispatcher3365 implements  Dispatcher 
{
	static Logger logger = Logger.getLogger(  
    DirectDispatcher3365.class );

        public void dispatch(HNetTransport trans,  
                 CommandService service, byte commandMark)
        {
        	long t1 = 0;
        	long t2 = 0;
        	if(logger.isInfoEnabled())
        	{
        		t1 = System.currentTimeMillis();
        		logger.info("STARTS DISPATCHING: #3365");
        	}

            HS_ID ro = new HS_ID();
            ReturnCode rc = new ReturnCode();
            ObjectHolder bic = new ObjectHolder();
            byte cType = 0;
            trans.add(new ByteHolder());
            trans.add(ro);
            trans.receiveAll(true);
            List params = trans.getParamList();
            // The ByteHolder was added before ro, so the type code is in slot 0. In command 3364
            // the HS_ID comes first instead.
            cType = ((ByteHolder)params.get(0)).getValue();
            
            trans.clearParams();
          ApprMsgImpl sub = new ApprMsgImpl();
          sub.setTransport(trans);
          sub.OnGetPublicReadingInfo(cType, ro, rc, bic);
          boolean canSendParams = true;
          if(0 == commandMark) 
          {
              if(canSendParams)  trans.add(rc);
              int returnValue = rc.getValue();
              int faultOption = rc.getFaultActionOption();
               
              if(faultOption == 1)
              {
                  // A returnValue of 0 keeps canSendParams true even with faultOption 1, so bic
                  // follows rc. Any other value with option 1 leaves rc as the only reply
                  // parameter.
                  canSendParams = (0 == returnValue);
              }
              if(canSendParams)  trans.add(bic);
                          trans.sendAll();
          }
          
          if(logger.isInfoEnabled())
          {
        	  t2 = System.currentTimeMillis();
        	  logger.info("END DISPATCHING: #3365 (laps: " +
        			  (t2-t1) + " ms)");
          }
          
        }
}
