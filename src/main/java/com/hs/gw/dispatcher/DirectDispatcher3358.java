package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.ShortHolder;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.server.ApprMsgImpl;

import java.util.List;

import org.apache.log4j.Logger;

public class DirectDispatcher3358 implements Dispatcher {
    static Logger logger = Logger.getLogger(DirectDispatcher3358.class);

    public void dispatch(HNetTransport transport, CommandService service,
            byte commandMark) {
        long startMillis = 0;
        long endMillis = 0;

        if (logger.isInfoEnabled()) {
            startMillis = System.currentTimeMillis();
            logger.info("STARTS DISPATCHING: #3358");
        }

        // INPUT
        HS_ID deptID, apprID, fldrID;
        ReturnCode ret;
        IntHolder num;
        StringBuffer classNo;

        deptID = new HS_ID();
        apprID = new HS_ID();
        fldrID = new HS_ID();
        ret = new ReturnCode();
        num = new IntHolder();
        // Capacity 28 matches the width given to the StringHolder in the reply, so change both
        // together.
        classNo = new StringBuffer(28);

        // The two unnamed shorts come first, at indexes 0 and 1, ahead of the three IDs. The reads
        // below depend on this order.
        transport.add(new ShortHolder());
        transport.add(new ShortHolder());
        transport.add(deptID);
        transport.add(apprID);
        transport.add(fldrID);

        transport.receiveAll(true);

        List iparamList = transport.getParamList();
        short holder0 = ((ShortHolder) iparamList.get(0)).getValue();
        short holder1 = ((ShortHolder) iparamList.get(1)).getValue();
        transport.clearParams();

        // SERVICE CALL
        ApprMsgImpl serviceProvider = new ApprMsgImpl();
        serviceProvider.setTransport(transport);
        // deptID, apprID and fldrID are passed as registered. ret, num and classNo are
        // outputs only.
        serviceProvider.OnGetDocNumber(holder0, holder1, deptID, apprID,
                fldrID, ret, num, classNo);

        // OUTPUT
        boolean canContinue = true;
        int nRetValue;
        int nFaultOption;

        if (0 == commandMark) {
            if (canContinue)
                transport.add(ret);

            nRetValue = ret.getValue();

            nFaultOption = ret.getFaultActionOption();

            // fault action 1: further output only on a zero return code
            if (nFaultOption == 1) {
                canContinue = 0 == nRetValue;
            }

            // For example, option 1 with code 2 sends ret alone. Otherwise the reply is ret, num,
            // then classNo, in that order.
            if (canContinue)
                transport.add(num);

            // classNo is converted to a string at send time and sent with width 28.
            if (canContinue)
                transport.add(new StringHolder(classNo.toString(), 28));

            transport.sendAll();

        }

        if (logger.isInfoEnabled()) {
            endMillis = System.currentTimeMillis();
            logger.info("END DISPATCHING: #3358 (laps: "
                    + (endMillis - startMillis) + " ms)");
        }
    }
}
