package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.HNetMarshalArrayList;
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

// #6319: forwards to ApprMsgImpl.OnRunScript
public class DirectDispatcher6319 // dispatcher
implements Dispatcher
{
    static Logger logger = Logger.getLogger(DirectDispatcher6319.class);

    public DirectDispatcher6319()
    {
    }



    public void dispatch(HNetTransport trans, CommandService service, byte commandMark)
    {
        long laptime = 0;

        if (logger.isInfoEnabled()) {
          laptime = System.currentTimeMillis();
          logger.info("STARTS DISPATCHING: #6319");
        }

        // declare local variables for marshalling
        StringBuffer m_0 = new StringBuffer(128);
        short m_1 = 0;
        HS_ID m_2 = new HS_ID();
        HS_ID m_3 = new HS_ID();
        // Both buffers start empty, so append leaves exactly the received text.
        StringBuffer m_4 = new StringBuffer(128);
        // m_5 and m_6 are output only and are never added before receiving.
        HNetMarshalArrayList m_5 = new HNetMarshalArrayList();
        ReturnCode m_6 = new ReturnCode();
        

        // add the arguments 
        trans.add(new StringHolder(128));
        trans.add(new ShortHolder());
        trans.add(m_2);
        trans.add(m_3);
        // The holder's size of 128 matches m_4's initial capacity.
        trans.add(new StringHolder(128));
        trans.receiveAll(true);


        // read the IN parameters 
        List p = trans.getParamList();
        m_0.append(((StringHolder)p.get(0)).getValue());
        m_1 = ((ShortHolder)p.get(1)).getValue();
        // Index 4 skips the two IDs at 2 and 3, which were filled in place.
        m_4.append(((StringHolder)p.get(4)).getValue());


        // clear transport parametrers 
        trans.clearParams();

        // call the method in service 
	    ApprMsgImpl obj = new ApprMsgImpl();
	    obj.setTransport(trans);
	    // The service gets the buffers rather than the holders, and only m_6 is added back
	    // afterwards, so edits to m_0 or m_4 do not reach the caller.
	    obj.OnRunScript( m_0, m_1, m_2, m_3, m_4, m_5, m_6 ); 

        boolean canContinue = true;

        // checks whether we need to return output parameters 
        if (0 == commandMark) {
          // canContinue is still true here, so the return code is always included.
          if (canContinue) {

            /* add the return code */
            trans.add( m_6 );
          }
          int rc6 = m_6.getValue();
          int faultAction6 = m_6.getFaultActionOption();
          // With fault-action option 1, canContinue follows the return code: 0 means success.
          if (faultAction6 == 1) {
            canContinue = 0 == rc6;
          }
          // Only commandMark 0 sends the reply.
          trans.sendAll();
        }

        if (logger.isInfoEnabled()) {
          laptime = System.currentTimeMillis() - laptime;
          logger.info("END DISPATCHING: #6319 (laps: " + laptime + " ms)");
        }


    }

}
