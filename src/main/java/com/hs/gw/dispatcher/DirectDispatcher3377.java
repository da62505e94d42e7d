/*
 * Takes two short codes and three HS_IDs from the caller and calls
 * ApprMsgImpl.OnGetOtherServerDocNumber with an IntHolder and a StringBuffer for its results. It
 * sends those results back after the ReturnCode. The output holders are created empty here, passed
 * to the handler, and read only after it returns, when they are put into the reply.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.IntHolder;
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

/**
 * Dispatcher for command 3377. It reads number and message type codes and three HS_IDs, runs
 * OnGetOtherServerDocNumber and replies with rc, the number and its string form.
 */
public class DirectDispatcher3377 implements  Dispatcher 
{
	static Logger logger = Logger.getLogger(  
    DirectDispatcher3377.class );

        public void dispatch(HNetTransport trans,  
                 CommandService service, byte commandMark)
        {
        	long t1 = 0;
        	long t2 = 0;
        	if(logger.isInfoEnabled())
        	{
        		t1 = System.currentTimeMillis();
        		logger.info("STARTS DISPATCHING: #3377");
        	}

            HS_ID deptID = new HS_ID();
            HS_ID apprID = new HS_ID();
            HS_ID fldrID = new HS_ID();
            ReturnCode rc = new ReturnCode();
            IntHolder cDocNumber = new IntHolder();
            // Capacity 28 matches the 28 given to the reply StringHolder below.
            final StringBuffer strDocNumber = new StringBuffer(28);
            short cNumType = 0;
            short cMsgType = 0;
            // Slot order is number type 0, message type 1, then deptID, apprID and fldrID in slots
            // 2 to 4.
            trans.add(new ShortHolder());
            trans.add(new ShortHolder());
            trans.add(deptID);
            trans.add(apprID);
            trans.add(fldrID);
            trans.receiveAll(true);
            List params = trans.getParamList();
            cNumType = ((ShortHolder)params.get(0)).getValue();
            cMsgType = ((ShortHolder)params.get(1)).getValue();
            
            trans.clearParams();
          ApprMsgImpl sub = new ApprMsgImpl();
          sub.setTransport(trans);
          // deptID, apprID and fldrID are the same objects that were registered with the transport
          // before receiveAll. Only the two shorts are copied out of params.
          sub.OnGetOtherServerDocNumber(cNumType, cMsgType, deptID, apprID, fldrID, rc, cDocNumber, strDocNumber);
          boolean canSendParams = true;
          if(0 == commandMark) 
          {
              // rc is added before the fault check, so it is always the first reply parameter when
              // commandMark is 0.
              if(canSendParams)  trans.add(rc);
              int returnValue = rc.getValue();
              int faultOption = rc.getFaultActionOption();
               
              if(faultOption == 1)
              {
                  canSendParams = (0 == returnValue);
              }
                  // The reply order is rc, then cDocNumber, then the string. With faultOption 1
                  // and a non-zero return value, both payload items are skipped together, so the
                  // peer gets either one parameter or three.
                  if(canSendParams)  trans.add(cDocNumber);
                  // strDocNumber is turned into a String and wrapped in a 28-sized StringHolder.
                  // cDocNumber, on the line above, is sent as the same object the handler was
                  // given.
                  if(canSendParams)  trans.add(new StringHolder(strDocNumber.toString(), 28));
                          trans.sendAll();
          }
          
          if(logger.isInfoEnabled())
          {
        	  t2 = System.currentTimeMillis();
        	  logger.info("END DISPATCHING: #3377 (laps: " +
        			  (t2-t1) + " ms)");
          }
          
        }
}
