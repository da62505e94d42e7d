/*
 * Receives two HS_IDs and a string of up to 32 characters. It passes them, with an empty list and
 * a ReturnCode, to ApprMsgImpl.OnMoveDutyDoc and, when commandMark is 0, replies with the return
 * code. srcro and dstro are registered in that order, so swapping the two add calls would swap
 * what the handler gets as its first and second HS_ID.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.HNetMarshalArrayList;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.server.ApprMsgImpl;

import java.util.List;

import org.apache.log4j.Logger;

public class DirectDispatcher3367 implements  Dispatcher 
{
	static Logger logger = Logger.getLogger(  
    DirectDispatcher3367.class );

        public void dispatch(HNetTransport trans,  
                 CommandService service, byte commandMark)
        {
        	long t1 = 0;
        	long t2 = 0;
        	if(logger.isInfoEnabled())
        	{
        		t1 = System.currentTimeMillis();
        		logger.info("STARTS DISPATCHING: #3367");
        	}

            HS_ID srcro = new HS_ID();
            HS_ID dstro = new HS_ID();
            // Capacity 32 matches the StringHolder(32) below. The string read from slot 2 is
            // appended here before the handler runs.
            final StringBuffer sbf = new StringBuffer(32);
            HNetMarshalArrayList lists = new HNetMarshalArrayList();
            ReturnCode rc = new ReturnCode();
            trans.add(srcro);
            trans.add(dstro);
            trans.add(new StringHolder(32));
            trans.receiveAll(true);
            List params = trans.getParamList();
            sbf.append(((StringHolder)params.get(2)).getValue());
            
            trans.clearParams();
          ApprMsgImpl sub = new ApprMsgImpl();
          sub.setTransport(trans);
          sub.OnMoveDutyDoc(srcro, dstro, sbf, lists, rc);
          boolean canSendParams = true;
          // With a non-zero commandMark the handler still runs, but rc is not added and nothing is
          // sent back.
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
        	  logger.info("END DISPATCHING: #3367 (laps: " +
        			  (t2-t1) + " ms)");
          }
          
        }
}
