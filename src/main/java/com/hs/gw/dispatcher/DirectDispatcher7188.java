package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.HNetFileArrayList;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.server.BizUnit2MsgImpl;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * Handler for command 7188. It receives an HS_ID and a string, calls loadBizUnitToMultiSvr, and
 * for commandMark 0 replies with the return code alone.
 */
public class DirectDispatcher7188 implements Dispatcher {
    static Logger logger = Logger.getLogger(DirectDispatcher7188.class);

    /**
     * Default constructor.
     */
    public DirectDispatcher7188() {
        super();
    }

    public void dispatch(HNetTransport trans, CommandService cmdSvc, byte commandMark) {
        long before = 0L;
        long after = 0L;
        if (logger.isInfoEnabled()) {
            before = System.currentTimeMillis();
            logger.info("STARTS DISPATCHING: #7188");
        }

        // stubs for operation's method parameter list
        HS_ID p_procDeptId = new HS_ID();
        StringBuffer io_filename = new StringBuffer(50);
        HNetFileArrayList c_multicastedFileList = new HNetFileArrayList();
        // The file list is flagged as multicasted only when commandMark is 2; commandMark 0 and every
        // other value leave the flag false.
        c_multicastedFileList.setMulticasted(2 == commandMark);
        ReturnCode c_cabinetLoadingOk = new ReturnCode();

        // retrieving all operation's method parameter list 
        boolean isRequest = true;
        trans.add(p_procDeptId);
        // Added second, so its value is read back at index 1 of the parameter list.
        trans.add(new StringHolder(50));
        trans.receiveAll(isRequest);
        List params = trans.getParamList();
        // Copied into a StringBuffer because the called method takes a StringBuffer, not the
        // holder. The buffer starts empty, so it ends up holding exactly the received string.
        io_filename.append(((StringHolder) params.get(1)).getValue());
        // Cleared only after the string is copied out, because params comes from the same
        // transport.
        trans.clearParams();

        // preparing operation's method reference 
        BizUnit2MsgImpl bizUnit2MsgImpl = new BizUnit2MsgImpl();
        bizUnit2MsgImpl.setTransport(trans);

        // calling operation's method 
        bizUnit2MsgImpl.loadBizUnitToMultiSvr(p_procDeptId, io_filename, c_multicastedFileList,
                c_cabinetLoadingOk);

        // determining whether to continue the flow or not
        boolean contFlow = true;
        // Neither the file name nor the file list is added to the reply; only the return code
        // goes back.
        if (0 == commandMark) {
            if (contFlow) {
                trans.add(c_cabinetLoadingOk);
            }
            int rc = c_cabinetLoadingOk.getValue();
            int faultActionOption = c_cabinetLoadingOk.getFaultActionOption();
            if (faultActionOption == 1) {
                contFlow = (0 == rc);
            }
            trans.sendAll();
        }

        if (logger.isInfoEnabled()) {
            after = System.currentTimeMillis();
            logger.info(new StringBuffer().append("END DISPATCHING: #7188").append(" (laps: ").append(after - before)
                    .append(" ms)").toString());
        }
    }
}
