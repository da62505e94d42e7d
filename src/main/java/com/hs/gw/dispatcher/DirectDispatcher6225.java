package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.HNetFile;
import com.hs.frmwk.hnet.HNetMarshalArrayList;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.server.ExamMsgImpl;

import org.apache.log4j.Logger;

// #6225: forwards to ExamMsgImpl.OnUploadPubDoc
public class DirectDispatcher6225 // dispatcher
implements Dispatcher
{
    static Logger logger = Logger.getLogger(DirectDispatcher6225.class);

    public DirectDispatcher6225()
    {
    }



    public void dispatch(HNetTransport trans, CommandService service, byte commandMark)
    {
        long laptime = 0;

        if (logger.isInfoEnabled()) {
          laptime = System.currentTimeMillis();
          logger.info("STARTS DISPATCHING: #6225");
        }

        // declare local variables for marshalling
        HS_ID m_0 = new HS_ID();
        HS_ID m_1 = new HS_ID();
        HNetMarshalArrayList m_2 = new HNetMarshalArrayList();
        HNetFile m_3 = new HNetFile();
        // The file reads and writes on the transport's own streams, so its content moves over this
        // connection rather than through the parameter list.
        m_3.setInputStream(trans.getInputStream());
        m_3.setOutputStream(trans.getOutputStream());
        // A commandMark of 2 flags the file as multicast.
        m_3.setMulticasted( commandMark == 2 );
        // m_2, m_3 and m_4 are never added before receiving; only the two IDs come from the
        // request.
        ReturnCode m_4 = new ReturnCode();
        

        // add the arguments 
        trans.add(m_0);
        trans.add(m_1);
        trans.receiveAll(true);


        // The result goes unused because both inputs are IDs filled in place.
        trans.getParamList();


        // clear transport parametrers 
        trans.clearParams();

        // call the method in service 
	    ExamMsgImpl obj = new ExamMsgImpl();
	    obj.setTransport(trans);
	    obj.OnUploadPubDoc( m_0, m_1, m_2, m_3, m_4 ); 

        boolean canContinue = true;

        // checks whether we need to return output parameters 
        if (0 == commandMark) {
          // canContinue is still true at this point, so the return code is always added to a reply.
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
          trans.sendAll();
        }

        if (logger.isInfoEnabled()) {
          laptime = System.currentTimeMillis() - laptime;
          logger.info("END DISPATCHING: #6225 (laps: " + laptime + " ms)");
        }


    }

}
