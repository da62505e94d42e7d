package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.BooleanHolder;
import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.server.FldrMsgImpl;

import java.util.List;

import org.apache.log4j.Logger;

/** 
   <p>Title: DirectDispatcher 7159 - FldrMsgImpl.buildBizUnitCabinetFolders</p>
 * 
 */
public class DirectDispatcher7159 implements Dispatcher
{
    static Logger logger = Logger.getLogger(DirectDispatcher7159.class);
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
            logger.info("STARTS DISPATCHING: #7159");
        }
        // input params
        HS_ID tgtFldrId = new HS_ID();
        
        HS_ID procDeptId = new HS_ID();
        
        // Registered as an input, at index 2. It is filled from the request and handed to the
        // proxy, not sent back.
        ObjectHolder bizUnitCdList = new ObjectHolder();
        
        // output params
        ReturnCode returnCode = new ReturnCode();

        trans.add(tgtFldrId);
        
        trans.add(procDeptId);
        
        trans.add(bizUnitCdList);
        
        trans.add(new BooleanHolder());
        
        // fetch arguments (!!! don't change the order !!!)
        trans.receiveAll(true);
        
        List paramList = trans.getParamList();
        
        // Index 3 is the anonymous BooleanHolder added last. It is reachable only through
        // paramList, so it is read before clearParams.
        boolean insertAll = ((BooleanHolder)paramList.get(3)).getValue();

        trans.clearParams();
        
        boolean canContinue = true;
        
        // create service proxy and set transport
        FldrMsgImpl proxy = new FldrMsgImpl();
        proxy.setTransport(trans);
        
        // tgtFldrId, procDeptId and bizUnitCdList were filled in place by receiveAll, in
        // registration order.
        proxy.buildBizUnitCabinetFolders(tgtFldrId, procDeptId, bizUnitCdList, insertAll, returnCode);

        // A nonzero commandMark still builds the folders but sends nothing back.
        if (0 == commandMark)
        {
        
            // canContinue is still true here, so the return code is always added.
            if (canContinue)
                trans.add(returnCode);
            
            int ret = returnCode.getValue();
            int option = returnCode.getFaultActionOption();
                    
            // set canContinue according to the fault action option
            if (option == 1)
            {
                canContinue = 0 == ret;
            }
            
            // send all result
            trans.sendAll();
        }
        
        if ( logger.isInfoEnabled() )
        {
            endTime = System.currentTimeMillis();
            logger.info("END DISPATCHING: #7159 (laps: " + (endTime - startTime) + " ms)");
        }
    }
}
