package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.HNetFileArrayList;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.homs.services.server.BizUnit2MsgImpl;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * Handler for command 7191. It receives one string, calls broadcastToapplyBizUnitList, and has no
 * return code to report.
 */
public class DirectDispatcher7191 implements Dispatcher {
    static Logger logger = Logger.getLogger(DirectDispatcher7191.class);

    /**
     * Default constructor.
     */
    public DirectDispatcher7191() {
        super();
    }

    public void dispatch(HNetTransport trans, CommandService cmdSvc, byte commandMark) {
        long before = 0L;
        long after = 0L;
        if (logger.isInfoEnabled()) {
            before = System.currentTimeMillis();
            logger.info("STARTS DISPATCHING: #7191");
        }

        // stubs for operation's method parameter list
        StringBuffer p_filename = new StringBuffer(50);
        HNetFileArrayList c_multicastedFileList = new HNetFileArrayList();
        // Multicasted is set only when commandMark is 2; for every other value the flag stays
        // false.
        c_multicastedFileList.setMulticasted(2 == commandMark);

        // retrieving all operation's method parameter list 
        boolean isRequest = true;
        trans.add(new StringHolder(50));
        trans.receiveAll(isRequest);
        List params = trans.getParamList();
        // Index 0, because the StringHolder is the only parameter added before receiveAll.
        p_filename.append(((StringHolder) params.get(0)).getValue());
        // Cleared after the string has been copied out of params, not before.
        trans.clearParams();

        // preparing operation's method reference 
        BizUnit2MsgImpl bizUnit2MsgImpl = new BizUnit2MsgImpl();
        bizUnit2MsgImpl.setTransport(trans);

        // calling operation's method 
        bizUnit2MsgImpl.broadcastToapplyBizUnitList(p_filename, c_multicastedFileList);

        // determining whether to continue the flow or not
        boolean contFlow = true;
        // No parameter is added in this method before sendAll, so for commandMark 0 the reply carries
        // none from here.
        if (0 == commandMark) {
            trans.sendAll();
        }

        if (logger.isInfoEnabled()) {
            after = System.currentTimeMillis();
            logger.info(new StringBuffer().append("END DISPATCHING: #7191").append(" (laps: ").append(after - before)
                    .append(" ms)").toString());
        }
    }
}
