/*
 * Serves one request over a single HNetTransport used in both directions. The input holder is
 * bound and filled by receiveAll, and then the bindings are cleared. A PageMsgImpl proxy given the
 * same transport fills the return code and output holders. The reply is made of the holders added
 * afterward, return code first, and is flushed by one sendAll.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.homs.services.server.PageMsgImpl;

import org.apache.log4j.Logger;

/**
 * Handles command 9001. It receives one object, calls getList, and, when commandMark is 0, replies
 * with the return code and then the result.
 */
public class DirectDispatcher9001 implements Dispatcher {

    static Logger logger = Logger.getLogger(DirectDispatcher9001.class);

    public void dispatch(HNetTransport trans, CommandService svc, byte commandMark) {

        long start=0L;
        long end=0L;

        if(logger.isInfoEnabled()){
            start = System.currentTimeMillis();
            logger.info("STARTS DISPATCHING: #9001");        	
        }

        ObjectHolder inParam = new ObjectHolder();
        ReturnCode retCode = new ReturnCode();
        ObjectHolder outParam = new ObjectHolder();

        trans.add(inParam);
        trans.receiveAll(true);

        trans.getParamList();
        // Clearing here keeps the input holder out of the reply list that is built on this same
        // transport below.
        trans.clearParams();

        PageMsgImpl proxy = new PageMsgImpl();
        proxy.setTransport(trans);
        proxy.getList(inParam, retCode, outParam);

        boolean canContinue= true;        
        if (0 == commandMark) {
            if (canContinue) { 
            	trans.add(retCode);
            }
            
        	int rc = retCode.getValue();
        	int faultAction = retCode.getFaultActionOption();

        	// with fault action 1 the result is only sent on success
        	if (1 == faultAction){
                canContinue = (0 == rc);
            }
            
            // For example, fault action 1 with a return code of 3 sends only the return code; any
            // other fault action sends both holders.
            if (canContinue){
            	trans.add(outParam);
            }
            
            trans.sendAll();
        }
        
        if(logger.isInfoEnabled()){

            end = System.currentTimeMillis();
            logger.info("END DISPATCHING: #9001 (laps: " + (end-start) + " ms)");
        }
    }
}
