package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.homs.services.server.ExamMsgImpl;

import java.util.List;

import org.apache.log4j.Logger;

// #6226: forwards to ExamMsgImpl.OnUploadOtherOfficeDoc
public class DirectDispatcher6226 // dispatcher
implements Dispatcher
{
    static Logger logger = Logger.getLogger(DirectDispatcher6226.class);

    public DirectDispatcher6226()
    {
    }



    public void dispatch(HNetTransport trans, CommandService service, byte commandMark)
    {
        long laptime = 0;

        if (logger.isInfoEnabled()) {
          laptime = System.currentTimeMillis();
          logger.info("STARTS DISPATCHING: #6226");
        }

        // declare local variables for marshalling
        int m_0 = 0;
        // Output only: it is set by the service and never received.
        ReturnCode m_1 = new ReturnCode();
        

        // add the arguments 
        trans.add(new IntHolder());
        // The single holder becomes index 0 of the list read below.
        trans.receiveAll(true);


        // read the IN parameters 
        List p = trans.getParamList();
        // Copy the value out before clearParams empties the list.
        m_0 = ((IntHolder)p.get(0)).getValue();


        // clear transport parametrers 
        trans.clearParams();

        // call the method in service 
	    ExamMsgImpl obj = new ExamMsgImpl();
	    obj.setTransport(trans);
	    obj.OnUploadOtherOfficeDoc( m_0, m_1 ); 

        boolean canContinue = true;

        // checks whether we need to return output parameters 
        if (0 == commandMark) {
          // canContinue is still true here, so every reply carries m_1.
          if (canContinue) {

            /* add the return code */
            trans.add( m_1 );
          }
          int rc1 = m_1.getValue();
          int faultAction1 = m_1.getFaultActionOption();
          // With fault-action option 1, canContinue becomes true only for a return code of 0.
          if (faultAction1 == 1) {
            canContinue = 0 == rc1;
          }
          // Only commandMark 0 sends the reply.
          trans.sendAll();
        }

        if (logger.isInfoEnabled()) {
          laptime = System.currentTimeMillis() - laptime;
          logger.info("END DISPATCHING: #6226 (laps: " + laptime + " ms)");
        }


    }

}
