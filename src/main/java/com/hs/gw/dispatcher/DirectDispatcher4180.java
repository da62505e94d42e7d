/*
 * Handles command 4180. It reads a department code through a holder sized 20, looks it up with
 * OnSeekDeptByCode on a new DsaImpl bound to the same transport, and replies with a ReturnCode and
 * a Dept. The server fills a_rc and a_dept in place. When commandMark is 0, a_rc is always added
 * and a_dept only if the fault-action check passes, and then the reply is sent.
 */
package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.homs.services.server.DsaImpl;
import com.hs.gw.org.info.Dept;

import java.util.List;

import org.apache.log4j.Logger;

public class DirectDispatcher4180
    implements Dispatcher
{

    public DirectDispatcher4180()
    {
    }

    /**
     * Passes a department code to OnSeekDeptByCode. The reply is the return code, then the Dept,
     * sent only when commandMark is 0.
     */
    public void dispatch(HNetTransport a_trans, CommandService a_service, byte commandMark)
    {
        boolean canContinue = true;
        long l_executeStartTime/*<#time#>*/=0;
        long l_executeEndTime/*<#time#>*/=0;
        if (logger.isInfoEnabled()) {
            l_executeStartTime=System.currentTimeMillis();
            logger.info("STARTS DISPATCHING: #4180");
        }
        ReturnCode a_rc/*<out>*/ = new ReturnCode();
        Dept a_dept/*<out>*/ = new Dept();
        StringBuffer a_deptCode/*<in>*/ = new StringBuffer(20);
        StringHolder a_deptCodeI= new StringHolder(20);
        a_trans.add(a_deptCodeI);
        a_trans.receiveAll(true);
        List l_params=a_trans.getParamList();
        // Index 0 is the code holder, the only one added. Its value is appended to the empty
        // a_deptCode before clearParams removes the holders.
        a_deptCode.append(((StringHolder)l_params.get(0)).getValue());
        a_trans.clearParams();
        DsaImpl l_server=new DsaImpl();
        l_server.setTransport(a_trans);
        l_server.OnSeekDeptByCode(a_deptCode, a_rc, a_dept  );
        if ( 0 == commandMark){
        // canContinue has not been changed yet, so a_rc is always the first reply item.
        if (canContinue) {
            a_trans.add(a_rc);
        }
        int rc=a_rc.getValue();
        int l_faultAction=a_rc.getFaultActionOption();
        // with fault action 1 the remaining outputs are sent only on success
        if (l_faultAction==1){
          // Example: fault action 1 with rc 0 sends a_rc then a_dept, and fault action 1 with rc 3
          // sends only a_rc. Any other fault action sends both regardless of rc.
          canContinue=0==rc;
        }
        if (canContinue) {
            a_trans.add(a_dept);
        }
        // This runs in both cases, so a failed lookup still gets a reply carrying at least the
        // return code.
        a_trans.sendAll();
        }
        if (logger.isInfoEnabled()) {
            l_executeEndTime = System.currentTimeMillis();
            logger.info("END DISPATCHING: #4180 (laps: " + (l_executeEndTime-l_executeStartTime) + " ms)");
        }
    }

    static Logger logger = Logger.getLogger(DirectDispatcher4180.class);
}
