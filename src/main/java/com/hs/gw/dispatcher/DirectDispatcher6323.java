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

// #6323: forwards to ApprMsgImpl.OnRegisterExeApprDoc
public class DirectDispatcher6323 // dispatcher
implements Dispatcher
{
    static Logger logger = Logger.getLogger(DirectDispatcher6323.class);

    public DirectDispatcher6323()
    {
    }



    public void dispatch(HNetTransport trans, CommandService service, byte commandMark)
    {
        long laptime = 0;

        if (logger.isInfoEnabled()) {
          laptime = System.currentTimeMillis();
          logger.info("STARTS DISPATCHING: #6323");
        }

        // declare local variables for marshalling
        HS_ID m_0 = new HS_ID();
        // Both IDs are received in place; the two ints arrive through holders at indexes 2 and 3.
        HS_ID m_1 = new HS_ID();
        int m_2 = 0;
        int m_3 = 0;
        // Output only: it is set by the service and never received.
        ReturnCode m_4 = new ReturnCode();
        

        // add the arguments 
        trans.add(m_0);
        trans.add(m_1);
        trans.add(new IntHolder());
        trans.add(new IntHolder());
        trans.receiveAll(true);


        // read the IN parameters 
        List p = trans.getParamList();
        // These indexes follow the add order; inserting a parameter shifts them.
        m_2 = ((IntHolder)p.get(2)).getValue();
        m_3 = ((IntHolder)p.get(3)).getValue();


        // clear transport parametrers 
        trans.clearParams();

        // call the method in service 
	    ApprMsgImpl obj = new ApprMsgImpl();
	    obj.setTransport(trans);
	    // The service shares this transport, whose list was emptied just above.
	    obj.OnRegisterExeApprDoc( m_0, m_1, m_2, m_3, m_4 ); 

        boolean canContinue = true;

        // checks whether we need to return output parameters 
        if (0 == commandMark) {
          // canContinue is still true here, so the return code is always added.
          if (canContinue) {

            /* add the return code */
            trans.add( m_4 );
          }
          int rc4 = m_4.getValue();
          int faultAction4 = m_4.getFaultActionOption();
          // With fault-action option 1, canContinue follows the return code: 0 means success.
          if (faultAction4 == 1) {
            canContinue = 0 == rc4;
          }
          // Only commandMark 0 sends the reply.
          trans.sendAll();
        }

        if (logger.isInfoEnabled()) {
          laptime = System.currentTimeMillis() - laptime;
          logger.info("END DISPATCHING: #6323 (laps: " + laptime + " ms)");
        }


    }

}
