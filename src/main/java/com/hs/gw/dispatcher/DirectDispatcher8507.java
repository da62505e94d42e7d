package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.HNetFile;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.ShortHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.server.ImportMsgImpl;

import org.apache.log4j.Logger;

/**
 * Handles command 8507. It reads two IDs and two shorts, calls OnGetMultiServerImportFile, and,
 * when commandMark is 0, replies with the return code and then the file.
 */
public class DirectDispatcher8507 implements Dispatcher {

	static Logger logger = Logger.getLogger(DirectDispatcher8507.class);

    public void dispatch(HNetTransport trans, CommandService svc, byte commandMark) {
    	long start=0L, end=0L;
    	
        if (logger.isInfoEnabled()) {
        	start = System.currentTimeMillis();
            logger.info("STARTS DISPATCHING: #8507");
        }    
    	
        // 인자값들
            // input parameter 
            HS_ID in_deptID = new HS_ID();
            HS_ID in_msgID = new HS_ID();
            // optput parameter 
            ReturnCode rc = new ReturnCode();
            HNetFile out_fs = new HNetFile();
		
            // parameter 연결 
            out_fs.setInputStream(trans.getInputStream());  
            // The file holder shares the connection's streams, so file data travels over the same
            // link as the parameters.
            out_fs.setOutputStream(trans.getOutputStream());
            
            // create parameter binder
            trans.add(in_deptID);
            // The binding order is the receive order. The two ShortHolders must stay third and
            // fourth because they are read back by index 2 and 3 below.
            trans.add(in_msgID);
            trans.add(new ShortHolder());
            trans.add(new ShortHolder());
    
            // receive parameters from sending.
            trans.receiveAll(true);
    		
            // restore parameter values
           java.util.List inputList = trans.getParamList();
           short in_fType = ((ShortHolder)inputList.get(2)).getValue();
           short in_order = ((ShortHolder)inputList.get(3)).getValue();
    	
            // Cleared before the reply is built, so the reply list holds only the return code and,
            // when allowed, the file.
            trans.clearParams();		
                
        // declare the service proxy

        ImportMsgImpl proxy = new ImportMsgImpl();     
        proxy.setTransport(trans);
        
        // get the import file
        proxy.OnGetMultiServerImportFile(in_deptID, in_msgID, in_fType, in_order, rc, out_fs);
        
        // transfer data
        boolean canContinue = true;        
        // When commandMark is not 0, nothing is added or sent back.
        if (0 == commandMark) {	
        	if (canContinue) trans.add(rc);
        	int rcode = rc.getValue();
        	int faultAction = rc.getFaultActionOption();
        	// with fault action 1 the file is only sent on success
        	if (1 == faultAction) {
        		canContinue = (0 == rcode);
            }            
        	// The return code always goes before the file.
        	if (canContinue) trans.add(out_fs);
	    	trans.sendAll();            
        }
    
        if (logger.isInfoEnabled()) {
        	end = System.currentTimeMillis();
        	logger.info("END DISPATCHING: #8507 (laps: " + (end-start) + " ms)");
        }                	
    }
}
