/*
 * Client calls that ask a server to open one file or a batch of files by ID. Each creates a
 * transport, returns early unless it passes the server-mark check, sets a command number, sends
 * the IDs, then, over TCP only, adds the caller's return-code and file holders before receiving.
 * Errors go to handleException, and finally releases the transport on every path.
 */
package com.hs.gw.homs.services.client;

import com.hs.frmwk.hnet.HNetFile;
import com.hs.frmwk.hnet.HNetFileArrayList;
import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.hrmi.StubBase;
import com.hs.frmwk.server.ServerConstants;
import com.hs.gw.common.HS_ID;

import org.apache.log4j.Logger;

public class FileMsgStub extends StubBase
{
	Logger	logger	= Logger.getLogger(com.hs.gw.homs.services.client.ApprMsgStub.class);

	public	void		openFile(HS_ID  hsFileID, ReturnCode	returnCode, HNetFile	hnf)
	{
		HNetTransport	trans;

		try {
			trans		= createTransport();

			// A failed check ends the call without touching the caller's holders, though finally
			// still releases the transport.
			if (!isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS))
				return;
		
      trans.setCommandId(5100);
 
			trans.add(hsFileID		);
			
			trans.sendAll(true);

			// replies are only read back over a TCP connection
			if (getConnectionSource().isViaTcp()) {
				trans.add(returnCode		);
				trans.add(hnf						);
				
				trans.receiveAll();
	
				trans.getParamList();
			}
		}
		catch (Exception e) { handleException(e); } 
		finally { releaseTransport(); }
	}

	public	void		openFiles(ObjectHolder ohFileIDArray, ReturnCode	returnCode, HNetFileArrayList	hnfal)
	{
		HNetTransport	trans;

		try {
			trans		= createTransport();

			if (!isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS))
				return;
		
      // Command 5110 instead of 5100, with every file ID sent inside the single ObjectHolder.
      trans.setCommandId(5110);
 
			trans.add(ohFileIDArray		);
			
			trans.sendAll(true);	
			
			// replies are only read back over a TCP connection
			if (getConnectionSource().isViaTcp()) {
				trans.add(returnCode		);
				trans.add(hnfal					);
				
				trans.receiveAll();
	
				trans.getParamList();
			}
		}
		catch (Exception e) { handleException(e); } 
		finally { releaseTransport(); }
	}
	
}
