/*
 * Handles command #6204 by receiving an HS_ID and an int from the transport and passing them to
 * ExamMsgImpl.OnOtherServerProcessExam. dispatch registers receive slots on the transport in wire
 * order, fills them with receiveAll, copies the int out by position, and clears the parameter
 * list. It then runs the service object bound to the same transport, and sends a reply only when
 * commandMark is 0.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.server.ExamMsgImpl;

import java.util.List;

import org.apache.log4j.Logger;

// #6204: forwards to ExamMsgImpl.OnOtherServerProcessExam
public class DirectDispatcher6204 // dispatcher
implements Dispatcher
{
    static Logger logger = Logger.getLogger(DirectDispatcher6204.class);

    public DirectDispatcher6204()
    {
    }



    public void dispatch(HNetTransport trans, CommandService service, byte commandMark)
    {
        long laptime = 0;

        if (logger.isInfoEnabled()) {
          laptime = System.currentTimeMillis();
          logger.info("STARTS DISPATCHING: #6204");
        }

        // declare local variables for marshalling
        HS_ID m_0 = new HS_ID();
        int m_1 = 0;
        

        // add the arguments 
        trans.add(m_0);
        // The IntHolder is the second slot, so its value is read from index 1 of the parameter
        // list; adding the slots in another order would misread the message.
        trans.add(new IntHolder());
        trans.receiveAll(true);


        // read the IN parameters 
        List p = trans.getParamList();
        m_1 = ((IntHolder)p.get(1)).getValue();


        // clear transport parametrers 
        trans.clearParams();

        // call the method in service 
	    ExamMsgImpl obj = new ExamMsgImpl();
	    obj.setTransport(trans);
	    obj.OnOtherServerProcessExam( m_0, m_1 ); 

        boolean canContinue = true;

        // checks whether we need to return output parameters 
        if (0 == commandMark) {
          // Only commandMark 0 gets a reply here; any other mark ends after the service call.
          trans.sendAll();
        }

        if (logger.isInfoEnabled()) {
          laptime = System.currentTimeMillis() - laptime;
          logger.info("END DISPATCHING: #6204 (laps: " + laptime + " ms)");
        }


    }

}
