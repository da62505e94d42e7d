package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.homs.services.server.FldrMsgImpl;

import org.apache.log4j.Logger;

/** 
   <p>Title: DirectDispatcher 7160 - FldrMsgImpl.getAuthMngList</p>
 * 
 */
public class DirectDispatcher7160 implements Dispatcher
{
    static Logger logger = Logger.getLogger(DirectDispatcher7160.class);
    /**
     * dispatch 를 구현합니다. 
     * 
     * @param trans HNetTransport Object
     * @param service CommandService Object
     * @param commandMark 0: the results are sent back, otherwise nothing is sent
     */
    public void dispatch(HNetTransport trans, CommandService service, byte commandMark)
    {
        long startTime = 0L;
        long endTime = 0L;
        if ( logger.isInfoEnabled() )
        {
            startTime = System.currentTimeMillis();
            logger.info("STARTS DISPATCHING: #7160");
        }
        // input params
        ObjectHolder fldrInfoList = new ObjectHolder();
        
        // output params
        ReturnCode returnCode = new ReturnCode();
        
        // This holder is not registered before receiveAll, so it takes nothing from the request.
        // Only the proxy fills it.
        ObjectHolder authMngList = new ObjectHolder();

        trans.add(fldrInfoList);
        
        // fetch arguments (!!! don't change the order !!!)
        trans.receiveAll(true);
        
        trans.getParamList();

        trans.clearParams();
        
        boolean canContinue = true;
        
        // create service proxy and set transport
        FldrMsgImpl proxy = new FldrMsgImpl();
        proxy.setTransport(trans);
        
        // fldrInfoList is the single input, filled in place by receiveAll.
        proxy.getAuthMngList(fldrInfoList, returnCode, authMngList);

        // A nonzero commandMark runs the query but sends no reply.
        if (0 == commandMark)
        {
        
            // canContinue is still true here, so the return code always goes first.
            if (canContinue)
                trans.add(returnCode);
            
            int ret = returnCode.getValue();
            int option = returnCode.getFaultActionOption();
                    
            // set canContinue according to the fault action option
            if (option == 1)
            {
                canContinue = 0 == ret;
            }
            
            // When the fault action option is 1 and the return code is nonzero, authMngList is
            // left out of the reply.
            if (canContinue)
                trans.add(authMngList);
            
            // send all result
            trans.sendAll();
        }
        
        if ( logger.isInfoEnabled() )
        {
            endTime = System.currentTimeMillis();
            logger.info("END DISPATCHING: #7160 (laps: " + (endTime - startTime) + " ms)");
        }
    }
}
