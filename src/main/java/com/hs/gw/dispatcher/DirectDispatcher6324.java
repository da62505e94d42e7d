package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.common.HDDate;
import com.hs.gw.homs.services.server.ApprMsgImpl;

import org.apache.log4j.Logger;

// #6324: forwards to ApprMsgImpl.deletePublicDoc
public class DirectDispatcher6324 // dispatcher
implements Dispatcher
{
    static Logger logger = Logger.getLogger(DirectDispatcher6324.class);

    public DirectDispatcher6324()
    {
    }



    public void dispatch(HNetTransport trans, CommandService service, byte commandMark)
    {
        long laptime = 0;

        if (logger.isInfoEnabled()) {
          laptime = System.currentTimeMillis();
          logger.info("STARTS DISPATCHING: #6324");
        }

        // declare local variables for marshalling
        HDDate m_0 = new HDDate();
        // Output only: it is set by the service and never received.
        ReturnCode m_1 = new ReturnCode();
        

        // add the arguments 
        trans.add(m_0);
        // Fills m_0 in place; it is the only input.
        trans.receiveAll(true);


        // The result goes unused because the date is read in place.
        trans.getParamList();


        // clear transport parametrers 
        trans.clearParams();

        // call the method in service 
	    ApprMsgImpl obj = new ApprMsgImpl();
	    obj.setTransport(trans);
	    // The list is already empty, so only what follows is sent back.
	    obj.deletePublicDoc( m_0, m_1 ); 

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
          logger.info("END DISPATCHING: #6324 (laps: " + laptime + " ms)");
        }


    }

}
