package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.server.FldrMsgImpl;

import org.apache.log4j.Logger;

/** 
   <p>Title: DirectDispatcher 7155 - FldrMsgImpl.getApprFldrHistoryList</p>
 * 
 */
public class DirectDispatcher7155 implements Dispatcher
{
    static Logger logger = Logger.getLogger(DirectDispatcher7155.class);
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
            logger.info("STARTS DISPATCHING: #7155");
        }
        // input params
        HS_ID deptId = new HS_ID();
        
        HS_ID fldrId = new HS_ID();
        
        // output params
        ReturnCode returnCode = new ReturnCode();
        
        // This holder is never registered before receiveAll, so it takes nothing from the request.
        // It is only filled by the proxy.
        ObjectHolder apprFldrInfoList = new ObjectHolder();

        trans.add(deptId);
        
        trans.add(fldrId);
        
        // fetch arguments (!!! don't change the order !!!)
        trans.receiveAll(true);
        
        trans.getParamList();

        trans.clearParams();
        
        boolean canContinue = true;
        
        // create service proxy and set transport
        FldrMsgImpl proxy = new FldrMsgImpl();
        proxy.setTransport(trans);
        
        // deptId and fldrId were filled in place by receiveAll, in the order they were added.
        proxy.getApprFldrHistoryList(deptId, fldrId, returnCode, apprFldrInfoList);

        if (0 == commandMark)
        {
        
            // canContinue is still true here, so the return code is always sent first.
            if (canContinue)
                trans.add(returnCode);
            
            int ret = returnCode.getValue();
            int option = returnCode.getFaultActionOption();
                    
            // set canContinue according to the fault action option
            if (option == 1)
            {
                canContinue = 0 == ret;
            }
            
            // When the fault action option is 1 and the return code is nonzero, the list is left
            // out and only the return code goes back.
            if (canContinue)
                trans.add(apprFldrInfoList);
            
            // send all result
            trans.sendAll();
        }
        
        if ( logger.isInfoEnabled() )
        {
            endTime = System.currentTimeMillis();
            logger.info("END DISPATCHING: #7155 (laps: " + (endTime - startTime) + " ms)");
        }
    }
}
