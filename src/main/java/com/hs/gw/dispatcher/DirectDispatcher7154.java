package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.ByteHolder;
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
   <p>Title: DirectDispatcher 7154 - FldrMsgImpl.transferApprFldrTree</p>
 * 
 */
public class DirectDispatcher7154 implements Dispatcher
{
    static Logger logger = Logger.getLogger(DirectDispatcher7154.class);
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
            logger.info("STARTS DISPATCHING: #7154");
        }
        // input params
        HS_ID userId = new HS_ID();
        
        HS_ID srcDeptId = new HS_ID();
        
        HS_ID srcSubRootFldrId = new HS_ID();
        
        HS_ID tgtDeptId = new HS_ID();
        
        // Arguments are registered in wire order: a byte, four IDs, then a string. The indexes 0
        // and 5 read below depend on this order.
        StringBuffer year = new StringBuffer(4);
        
        // output params
        ReturnCode returnCode = new ReturnCode();

        trans.add(new ByteHolder());
        
        trans.add(userId);
        
        trans.add(srcDeptId);
        
        trans.add(srcSubRootFldrId);
        
        trans.add(tgtDeptId);
        
        trans.add(new StringHolder(4));
        
        // fetch arguments (!!! don't change the order !!!)
        trans.receiveAll(true);
        
        List paramList = trans.getParamList();
        
        // The byte and string holders have no local reference. Their values can only be reached
        // through paramList, so they are copied out before clearParams.
        byte transferReason = ((ByteHolder)paramList.get(0)).getValue();
        
        // The received string is appended to the empty buffer, which grows past its initial
        // capacity of 4 when needed.
        year.append(((StringHolder)paramList.get(5)).getValue());

        trans.clearParams();
        
        boolean canContinue = true;
        
        // create service proxy and set transport
        FldrMsgImpl proxy = new FldrMsgImpl();
        proxy.setTransport(trans);
        
        // The four HS_ID objects were filled in place by receiveAll and are passed on as they are.
        proxy.transferApprFldrTree(transferReason, userId, srcDeptId, srcSubRootFldrId, tgtDeptId, year, returnCode);

        // A nonzero commandMark runs the transfer but sends no reply.
        if (0 == commandMark)
        {
        
            // canContinue is still true at this point, so the return code is always added first.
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
            logger.info("END DISPATCHING: #7154 (laps: " + (endTime - startTime) + " ms)");
        }
    }
}
