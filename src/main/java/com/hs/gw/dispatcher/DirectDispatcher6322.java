package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.ObjectHolder;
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

// #6322: forwards to ApprMsgImpl.OnRegisterApprDoc
public class DirectDispatcher6322 // dispatcher
implements Dispatcher
{
    static Logger logger = Logger.getLogger(DirectDispatcher6322.class);

    public DirectDispatcher6322()
    {
    }



    public void dispatch(HNetTransport trans, CommandService service, byte commandMark)
    {
        long laptime = 0;

        if (logger.isInfoEnabled()) {
          laptime = System.currentTimeMillis();
          logger.info("STARTS DISPATCHING: #6322");
        }

        // declare local variables for marshalling
        int m_0 = 0;
        short m_1 = 0;
        // The holder itself is both received into and passed to the service.
        ObjectHolder m_2 = new ObjectHolder();
        HS_ID m_3 = new HS_ID();
        // Initial capacity 32 matches the StringHolder(32) added below.
        StringBuffer m_4 = new StringBuffer(32);
        int m_5 = 0;
        int m_6 = 0;
        // Only m_7 is output; it is not added before receiving.
        ReturnCode m_7 = new ReturnCode();
        

        // add the arguments 
        trans.add(new IntHolder());
        trans.add(new ShortHolder());
        // Positions 2 and 3 are filled in place, so the read-back below skips them.
        trans.add(m_2);
        trans.add(m_3);
        trans.add(new StringHolder(32));
        trans.add(new IntHolder());
        trans.add(new IntHolder());
        trans.receiveAll(true);


        // read the IN parameters 
        List p = trans.getParamList();
        // Indexes 0, 1, 4, 5 and 6 must follow the add order; a new parameter shifts every later
        // index.
        m_0 = ((IntHolder)p.get(0)).getValue();
        m_1 = ((ShortHolder)p.get(1)).getValue();
        m_4.append(((StringHolder)p.get(4)).getValue());
        m_5 = ((IntHolder)p.get(5)).getValue();
        m_6 = ((IntHolder)p.get(6)).getValue();


        // clear transport parametrers 
        trans.clearParams();

        // call the method in service 
	    ApprMsgImpl obj = new ApprMsgImpl();
	    obj.setTransport(trans);
	    // Called after clearParams, so anything the service adds to the shared transport starts
	    // from an empty list.
	    obj.OnRegisterApprDoc( m_0, m_1, m_2, m_3, m_4, m_5, m_6, m_7 ); 

        boolean canContinue = true;

        // checks whether we need to return output parameters 
        if (0 == commandMark) {
          // canContinue is still true here, so m_7 is always part of a reply.
          if (canContinue) {

            /* add the return code */
            trans.add( m_7 );
          }
          int rc7 = m_7.getValue();
          int faultAction7 = m_7.getFaultActionOption();
          // With fault-action option 1, canContinue becomes true only for a return code of 0.
          if (faultAction7 == 1) {
            canContinue = 0 == rc7;
          }
          // Only commandMark 0 sends the reply.
          trans.sendAll();
        }

        if (logger.isInfoEnabled()) {
          laptime = System.currentTimeMillis() - laptime;
          logger.info("END DISPATCHING: #6322 (laps: " + laptime + " ms)");
        }


    }

}
