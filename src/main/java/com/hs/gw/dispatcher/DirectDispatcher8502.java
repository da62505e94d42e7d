package com.hs.gw.dispatcher;

import com.hs.frmwk.hnet.HNetFile;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.ShortHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.server.commands.CommandService;
import com.hs.frmwk.server.commands.Dispatcher;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.server.ImportMsgImpl;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * Dispatcher for #8502: reads two ids, a file type and an order, calls OnGetImportFile and,
 * when synchronous, replies with the return code and then the file.
 */
public class DirectDispatcher8502 implements Dispatcher
{
	static Logger logger = Logger.getLogger(DirectDispatcher8502.class);

	public void dispatch(HNetTransport p_trans, CommandService p_svc, byte commandMark) {
    	long startTime = 0L;
    	long endTime = 0L;
    	if(logger.isInfoEnabled())
    	{
    		startTime = System.currentTimeMillis();
    		logger.info("STARTS DISPATCHING: #8502");
    	}

		// Parameters declaration
		HS_ID l_deptId = new HS_ID();
		HS_ID l_msgId = new HS_ID();
		ReturnCode l_rc = new ReturnCode();
		HNetFile l_fhFile = new HNetFile();
		// The file holder is bound to the transport's own streams before the service call, so its
		// content travels over the same connection.
		l_fhFile.setInputStream(p_trans.getInputStream());
		l_fhFile.setOutputStream(p_trans.getOutputStream());

		// Parameters receipt
		p_trans.add(l_deptId);
		p_trans.add(l_msgId);		
		p_trans.add(new ShortHolder());
		p_trans.add(new ShortHolder());
		p_trans.receiveAll(true);
		List l_inParams = p_trans.getParamList();	
		// Indices 2 and 3 follow the add order above. Both values are shorts, limited to the range
		// -32768 to 32767.
		short l_sFType = ((ShortHolder)(l_inParams.get(2))).getValue();
		short l_sOrder = ((ShortHolder)(l_inParams.get(3))).getValue();
		p_trans.clearParams();

		// Service creation
		ImportMsgImpl l_svc = new ImportMsgImpl();
		l_svc.setTransport(p_trans);

		// Service activation
		l_svc.OnGetImportFile(l_deptId, l_msgId, l_sFType, l_sOrder, l_rc, l_fhFile);
      	boolean canContinue = true;
		if (0 == commandMark)
		{
			int rcValue = -1;
			int faultAction = -1;
			if(canContinue)
			{
				// register output parameters in the transport object
				p_trans.add(l_rc);
			}			
			
			// Transport sending
			rcValue = l_rc.getValue();
			faultAction = l_rc.getFaultActionOption();
			// fault action 1: further output only when the call succeeded
			if (faultAction == 1)
				canContinue =  (0 == rcValue);

			if (canContinue)
			{
				// The file is added after the return code, so the client reads the code before the
				// file content.
				p_trans.add(l_fhFile);
			}
			
			p_trans.sendAll();
		}
		
		if(logger.isInfoEnabled())
    	{
    		endTime = System.currentTimeMillis();
    		logger.info("END DISPATCHING: #8502 (laps: " + (endTime - startTime) + " ms)");
    	}
	}

}
