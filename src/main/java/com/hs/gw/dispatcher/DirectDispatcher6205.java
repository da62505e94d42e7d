/*
 * Handles command #6205 by receiving two HS_ID values and two ints and handing them to
 * ExamMsgImpl.OnProcessExamMultiDoc. Slots are added to the transport in wire order, receiveAll
 * fills them, the ints are copied out by position, and the parameter list is cleared before the
 * service object, bound to the same transport, runs.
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

// #6205: forwards to ExamMsgImpl.OnProcessExamMultiDoc
public class DirectDispatcher6205 // dispatcher
implements Dispatcher
{
    static Logger logger = Logger.getLogger(DirectDispatcher6205.class);

    public DirectDispatcher6205()
    {
    }



    public void dispatch(HNetTransport trans, CommandService service, byte commandMark)
    {
        long laptime = 0;

        if (logger.isInfoEnabled()) {
          laptime = System.currentTimeMillis();
          logger.info("STARTS DISPATCHING: #6205");
        }

        // declare local variables for marshalling
        HS_ID m_0 = new HS_ID();
        // The HS_ID objects themselves are registered and then passed to the call, so they are not
        // read back from the parameter list.
        HS_ID m_1 = new HS_ID();
        int m_2 = 0;
        int m_3 = 0;
        

        // add the arguments 
        trans.add(m_0);
        trans.add(m_1);
        trans.add(new IntHolder());
        trans.add(new IntHolder());
        trans.receiveAll(true);


        // read the IN parameters 
        List p = trans.getParamList();
        // Indexes 2 and 3 are the two IntHolders, which follow the HS_ID slots at 0 and 1.
        m_2 = ((IntHolder)p.get(2)).getValue();
        m_3 = ((IntHolder)p.get(3)).getValue();


        // clear transport parametrers 
        trans.clearParams();

        // call the method in service 
	    ExamMsgImpl obj = new ExamMsgImpl();
	    obj.setTransport(trans);
	    obj.OnProcessExamMultiDoc( m_0, m_1, m_2, m_3 ); 

        boolean canContinue = true;

        // checks whether we need to return output parameters 
        if (0 == commandMark) {
          // A reply is sent only for commandMark 0.
          trans.sendAll();
        }

        if (logger.isInfoEnabled()) {
          laptime = System.currentTimeMillis() - laptime;
          logger.info("END DISPATCHING: #6205 (laps: " + laptime + " ms)");
        }


    }

}
