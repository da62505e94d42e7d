/*
 * Handles request 7174 by reading an HS_ID and a name, then calling
 * BizUnitMsgImpl.loadBizUnitToMultiSvr with them, an empty HNetFileArrayList and a fresh
 * ReturnCode. The file list is not registered on the transport here, so it only travels into the
 * service call. A reply is sent only when commandMark is 0, and it then holds just the return
 * code.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.HNetFileArrayList;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.server.BizUnitMsgImpl;

import java.util.List;

import org.apache.log4j.Logger;

public class DirectDispatcher7174 implements Dispatcher
{
    static Logger logger = Logger.getLogger(DirectDispatcher7174.class);

    public void dispatch(com.hs.frmwk.hnet.transport.HNetTransport trans, CommandService service, byte commandMark)
    {
        long t1, t2;
        t1 = t2 = 0;
        if (logger.isInfoEnabled())
        {
            t1 = System.currentTimeMillis();
            logger.info("STARTS DISPATCHING: #7174");
        }
        HS_ID s_srcbizidBizid = new HS_ID();
        StringBuffer s_bizidBizname = new StringBuffer(50);
        HNetFileArrayList s_anyinfoBizif = new HNetFileArrayList();
        // With commandMark 2 the list is flagged as multicasted and no reply is sent. With
        // commandMark 0 it is not flagged, and a reply follows.
        s_anyinfoBizif.setMulticasted(2 == commandMark);
        ReturnCode rc = new ReturnCode();
        trans.add(s_srcbizidBizid);
        // The capacity of 50 matches the buffer above. The received text is read from index 1
        // because this holder is the second one added.
        trans.add(new StringHolder(50));
        trans.receiveAll(true);
        List params = trans.getParamList();
        s_bizidBizname.append(((StringHolder)params.get(1)).getValue());
        trans.clearParams();
        BizUnitMsgImpl svr = new BizUnitMsgImpl();
        svr.setTransport(trans);
        svr.loadBizUnitToMultiSvr(s_srcbizidBizid, s_bizidBizname, s_anyinfoBizif, rc);
        boolean continueDispatching = true;
        if (0 == commandMark)
        {
            if (continueDispatching) trans.add(rc);
            int returnVal = rc.getValue();
            int faultOption = rc.getFaultActionOption();
            if (faultOption == 1)
            {
                continueDispatching = (0 == returnVal);
            }
            trans.sendAll();
        }
        if (logger.isInfoEnabled())
        {
            t2 = System.currentTimeMillis();
            logger.info("END DISPATCHING: #7174 (laps: " + (t2 - t1) + " ms)");
        }
    }
}
