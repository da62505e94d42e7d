/*
 * Serves command 3362 by receiving two IDs, a title string of up to 200 characters and two
 * integers, and asking ApprMsgImpl for a policy number. The inputs are registered in a fixed order
 * before receiveAll; the IDs go to the service as their holders, while the title and integers are
 * read by position from the parameter list before it is cleared. For command mark 0 the reply is
 * the return code, followed by the number unless fault action 1 meets a non-zero code.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.server.ApprMsgImpl;

import java.util.List;

import org.apache.log4j.Logger;

public class DirectDispatcher3362 implements Dispatcher {
    static Logger logger = Logger.getLogger(DirectDispatcher3362.class);

    public void dispatch(HNetTransport transport, CommandService service,
            byte commandMark) {
        long startMillis = 0;
        long endMillis = 0;

        if (logger.isInfoEnabled()) {
            startMillis = System.currentTimeMillis();
            logger.info("STARTS DISPATCHING: #3362");
        }

        // INPUT
        HS_ID userID, apprID;
        // title is passed to the service as a StringBuffer rather than the received StringHolder.
        StringBuffer title;
        ReturnCode ret;
        IntHolder num;

        userID = new HS_ID();
        apprID = new HS_ID();
        // The capacity of 200 matches the width of the StringHolder registered for the title
        // below.
        title = new StringBuffer(200);
        ret = new ReturnCode();
        num = new IntHolder();

        transport.add(userID);
        transport.add(apprID);
        // The title is the third input, at index 2, and is read with width 200.
        transport.add(new StringHolder(200));
        // These two IntHolders are anonymous and are read back only through the list, at indices 3
        // and 4.
        transport.add(new IntHolder());
        transport.add(new IntHolder());

        transport.receiveAll(true);

        List iparamList = transport.getParamList();
        // The received string is copied into title, and the service gets title instead of the
        // holder.
        title.append(((StringHolder) iparamList.get(2)).getValue());
        // Indices 3 and 4 follow the add order userID, apprID, title, int, int.
        int holder3 = ((IntHolder) iparamList.get(3)).getValue();
        int holder4 = ((IntHolder) iparamList.get(4)).getValue();
        // title and both integers are already copied out, so clearing the parameters here loses
        // nothing the service needs.
        transport.clearParams();

        // SERVICE CALL
        ApprMsgImpl serviceProvider = new ApprMsgImpl();
        serviceProvider.setTransport(transport);
        // title, holder3 and holder4 carry the request data; ret and num are left for the service
        // to set.
        serviceProvider.OnGetPolicyNumber(userID, apprID, title,
                holder3, holder4, ret, num);

        // OUTPUT
        boolean canContinue = true;
        int nRetValue;
        int nFaultOption;

        // Other marks run the service but send no reply.
        if (0 == commandMark) {
            if (canContinue)
                transport.add(ret);

            nRetValue = ret.getValue();

            nFaultOption = ret.getFaultActionOption();

            // fault action 1: further output only on a zero return code
            if (nFaultOption == 1) {
                // Example: option 1 with code 0 sends ret then num, option 1 with code 7 sends ret
                // alone, and any other option sends both.
                canContinue = 0 == nRetValue;
            }

            if (canContinue)
                transport.add(num);

            // The reply is sent once, after ret and the optional num have been added.
            transport.sendAll();

        }

        if (logger.isInfoEnabled()) {
            endMillis = System.currentTimeMillis();
            logger.info("END DISPATCHING: #3362 (laps: "
                    + (endMillis - startMillis) + " ms)");
        }
    }
}
