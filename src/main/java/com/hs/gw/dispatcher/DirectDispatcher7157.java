package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.server.FldrMsgImpl;

import java.util.List;

import org.apache.log4j.Logger;

/** 
   <p>Title: DirectDispatcher 7157 - FldrMsgImpl.closeDeptApprFldrs</p>
 * 
 */
public class DirectDispatcher7157 implements Dispatcher
{
    static Logger logger = Logger.getLogger(DirectDispatcher7157.class);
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
            logger.info("STARTS DISPATCHING: #7157");
        }
        // input params
        HS_ID userId = new HS_ID();
        
        HS_ID deptId = new HS_ID();
        
        // Starts null and is replaced by the received string at index 2.
        String year = null;
        
        // output params
        ReturnCode returnCode = new ReturnCode();
        
        // This holder is not registered before receiveAll, so it is an output only, filled by the
        // proxy.
        ObjectHolder fldrInfoList = new ObjectHolder();

        trans.add(userId);
        
        trans.add(deptId);
        
        trans.add(new StringHolder());
        
        // fetch arguments (!!! don't change the order !!!)
        trans.receiveAll(true);
        
        List paramList = trans.getParamList();
        
        // Index 2 is the third registered holder, the anonymous StringHolder. It must be read
        // before clearParams because nothing else refers to it.
        year = ((StringHolder)paramList.get(2)).getValue();

        trans.clearParams();
        
        boolean canContinue = true;
        
        // create service proxy and set transport
        FldrMsgImpl proxy = new FldrMsgImpl();
        proxy.setTransport(trans);
        
        proxy.closeDeptApprFldrs(userId, deptId, year, returnCode, fldrInfoList);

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
            
            // The folder list is sent only when the fault action option is not 1, or when the
            // return code is 0.
            if (canContinue)
                trans.add(fldrInfoList);
            
            // send all result
            trans.sendAll();
        }
        
        if ( logger.isInfoEnabled() )
        {
            endTime = System.currentTimeMillis();
            logger.info("END DISPATCHING: #7157 (laps: " + (endTime - startTime) + " ms)");
        }
    }
}
