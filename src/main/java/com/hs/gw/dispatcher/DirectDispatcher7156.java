package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.ByteHolder;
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
   <p>Title: DirectDispatcher 7156 - FldrMsgImpl.transferApprFldrListTree</p>
 * 
 */
public class DirectDispatcher7156 implements Dispatcher
{
    static Logger logger = Logger.getLogger(DirectDispatcher7156.class);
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
            logger.info("STARTS DISPATCHING: #7156");
        }
        // input params
        HS_ID userId = new HS_ID();
        
        HS_ID srcDeptId = new HS_ID();
        
        ObjectHolder fldrIdList = new ObjectHolder();
        
        HS_ID tgtDeptId = new HS_ID();
        
        // Arguments are registered in wire order: a byte, two IDs, an object list, an ID, then a
        // string. Indexes 0 and 5 below depend on it.
        StringBuffer year = new StringBuffer(4);
        
        // output params
        ReturnCode returnCode = new ReturnCode();

        trans.add(new ByteHolder());
        
        trans.add(userId);
        
        trans.add(srcDeptId);
        
        trans.add(fldrIdList);
        
        trans.add(tgtDeptId);
        
        trans.add(new StringHolder(4));
        
        // fetch arguments (!!! don't change the order !!!)
        trans.receiveAll(true);
        
        List paramList = trans.getParamList();
        
        // The byte and string holders are reachable only through paramList, so their values are
        // copied out before clearParams.
        byte transferReason = ((ByteHolder)paramList.get(0)).getValue();
        
        // The buffer starts empty with capacity 4 and grows to fit the received string.
        year.append(((StringHolder)paramList.get(5)).getValue());

        trans.clearParams();
        
        boolean canContinue = true;
        
        // create service proxy and set transport
        FldrMsgImpl proxy = new FldrMsgImpl();
        proxy.setTransport(trans);
        
        // fldrIdList is an input here. It was filled from the request at index 3 and
        // is passed on without being read.
        proxy.transferApprFldrListTree(transferReason, userId, srcDeptId, fldrIdList, tgtDeptId, year, returnCode);

        // A nonzero commandMark runs the transfer but sends nothing back.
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
            logger.info("END DISPATCHING: #7156 (laps: " + (endTime - startTime) + " ms)");
        }
    }
}
