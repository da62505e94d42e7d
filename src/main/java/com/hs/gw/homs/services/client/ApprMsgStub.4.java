package com.hs.gw.homs.services.client;

import com.hs.frmwk.hnet.ByteHolder;
import com.hs.frmwk.hnet.HNetFile;
import com.hs.frmwk.hnet.HNetFileArrayList;
import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.ShortHolder;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.hrmi.StubBase;
import com.hs.frmwk.server.ServerConstants;
import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;
import com.hs.gw.service.tmanager.TManagerFactory;
import com.hs.gw.service.tmanager.TManagerIF;
import java.util.ArrayList;

/**
 * Each call builds one request, adds its arguments in a fixed order, and sends them. The add order
 * is the wire layout the server expects for that command id, so reordering or inserting an add
 * breaks the exchange.
 */
public class ApprMsgStub extends StubBase{

	/**
	 * Sends a document with its file info and attached files as command 3332. The files in
	 * aHNetFiles must already be loaded.
	 */
	public void OnReceiveSendDoc(ObjectHolder objHolder, 
									 ObjectHolder fielInfoHolder,
									 HNetFileArrayList aHNetFiles,
									 ReturnCode returnCode){
	   	try
	    {
			HNetTransport trans = createTransport();

			// When the transport is not valid the method returns without sending. returnCode is
			// left untouched, and the finally block still releases the transport.
			if (!isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS))
			{
				 return;
			}
		    trans.setCommandId (3332); 
		    trans.add(objHolder); 
		    trans.add(fielInfoHolder); 
		    trans.add(aHNetFiles); 
		    // The reply is read only over TCP. On any other connection source returnCode keeps
		    // whatever value the caller put in it.
		    trans.sendAll(true); 
		    if (getConnectionSource().isViaTcp()) { 
		      trans.add(returnCode); 
		      trans.receiveAll(); 
		    } 
	    }
		catch(Exception e){					
			// Exceptions are passed to handleException and never reach the caller.
			handleException(e); 	
	   	}finally
		{
			releaseTransport();
		}
	}

	/**
	 * Sends the same command 3332 as the other overload, but first loads the files named by
	 * fileIds into aHNetFiles through a single TManager session.
	 */
	public void OnReceiveSendDoc(ObjectHolder objHolder, 
			 ObjectHolder fielInfoHolder,
			 HNetFileArrayList aHNetFiles,
			 ArrayList fileIds,
			 ReturnCode returnCode)
{
		TManagerIF tm = null;
		ArrayList resultSets = null;
		
		try
		{
			tm = TManagerFactory.getInstance();
			resultSets = new ArrayList();
			
			// load the referenced files into aHNetFiles before sending
			if(fileIds.size() > 0)			
			{
				tm.openFilesOneSession(fileIds,  aHNetFiles, resultSets);				
			}
			else
			{
				logger.debug("[ApprMsgImpl.OnReceiveSendDoc] fileIds size is 0 ");					
			}

			HNetTransport trans = createTransport();

			if (!isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS))
			{
				 return;
			}
		    trans.setCommandId (3332); 
		    trans.add(objHolder); 
		    trans.add(fielInfoHolder); 
		    trans.add(aHNetFiles);
		    trans.sendAll(true); 
		    if (getConnectionSource().isViaTcp()) { 
		      trans.add(returnCode); 
		      trans.receiveAll(); 
		    } 
		}
		catch(Exception e){					
			handleException(e); 	
		}finally
		{
			tm.endTransaction();
			tm.closeConnection();
			releaseTransport();
		}
	}
		 
	
	public void OnReceiveBroadInfo(ObjectHolder objHolder,
								  ReturnCode returnCode){
		try {
			HNetTransport trans = createTransport();

			if (!isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS))
			{
				 return;
			}
			trans.setCommandId (6150); 
		    trans.add(objHolder); 		    
		    trans.sendAll(true); 
		    if (getConnectionSource().isViaTcp()) { 		    	
		    	trans.add(returnCode); 
		    	trans.receiveAll(); 
		    } 
			
		} catch (Exception e){
			handleException(e); 			
		}finally
		{			
			releaseTransport();
		}
	}

	public void OnRegisterApprDoc(int nApplID,
			  short uwOPType,
			  ObjectHolder listHolder,
			  HS_ID hsUserID,
			  StringBuffer szUserName,
			  int tCurTime,
			  int nFileCnt,	  
			  ArrayList apprIDList,
			  ArrayList fileList,
			  ReturnCode returnCode){

		try {
			HNetTransport trans = createTransport();

			if (!isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS))
			{
				return;
			}
			trans.setCommandId(6322);
			trans.add(new IntHolder(nApplID));
			trans.add(new ShortHolder(uwOPType));
			trans.add(listHolder);
			trans.add(hsUserID);
			// The user name is sent in a fixed field of length 32. A null szUserName throws here,
			// and that exception is passed to handleException.
			trans.add(new StringHolder(szUserName.toString(),
					32));
			trans.add(new IntHolder(tCurTime));
			// nFileCnt is sent exactly as given and is not checked against the size of fileList.
			trans.add(new IntHolder(nFileCnt));
			
			int nLoop;
			// A null list adds nothing to the request. Every element must be an HS_ID, or the cast
			// throws and the request is never sent.
			if (null != apprIDList) {
				for (nLoop = 0; nLoop < apprIDList.size(); ++nLoop) {
					trans
							.add((HS_ID) apprIDList
									.get(nLoop));
				}
			}
			if (null != fileList) {
				for (nLoop = 0; nLoop < fileList.size(); ++nLoop) {
					trans
							.add((HNetFile) fileList
									.get(nLoop));
				}
			}
			
			trans.sendAll(true);
			if (getConnectionSource().isViaTcp()) {
				trans.add(returnCode);
				trans.receiveAll();
			} 
		} catch (Exception e){
			handleException(e); 			
		}finally
		{
			releaseTransport();
		}
		
	}
	 
	
	public void OnRegisterExeApprDoc(HS_ID hsAPPID,
					HS_ID hsDeptID,
					int nAppID,
					int nFileCnt,
					ArrayList FileNameList,
					ArrayList fileList,
					ReturnCode returnCode){

		try { 
			HNetTransport trans = createTransport();

			if (!isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS))
			{
				return;
			}
			trans.setCommandId(6323);
			trans.add(hsAPPID);
			trans.add(hsDeptID);
			trans.add(new IntHolder(nAppID));	 
			trans.add(new IntHolder(nFileCnt));
			 
			int nLoop;
			 
			// Entries of FileNameList are cast to HS_ID, so this list must hold HS_IDs rather than
			// strings.
			if(null != FileNameList){
				for(nLoop=0; nLoop<FileNameList.size(); ++nLoop){
					trans.add((HS_ID) FileNameList.get(nLoop));	 
				}				
			}
			if(null != fileList){
				for(nLoop=0; nLoop < fileList.size() ; ++nLoop){
					trans.add((HNetFile) fileList.get(nLoop));
				}				
			}			 
			trans.sendAll(true);
			if (getConnectionSource().isViaTcp()) {
				trans.add(returnCode);
				trans.receiveAll();
			}
		} catch (Exception e){
			handleException(e); 
		}finally
		{
			releaseTransport();
		}
		 
	}
	
	public void deletePublicDoc(HDDate tDueDate,		
			  ReturnCode returnCode){
		try {
			HNetTransport trans = createTransport();

			if (!isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS))
			{
				 return;
			}
			trans.setCommandId(6324); 
			trans.add(tDueDate);
		    trans.sendAll(true); 
		    if (getConnectionSource().isViaTcp()) { 
		    	trans.add(returnCode); 
		    	trans.receiveAll(); 
		    } 
			
		} catch (Exception e){
			handleException(e); 			
		}finally
		{			 
			releaseTransport();
		}		
	}
	
	public void OnGetPublicReadingInfo(HS_ID hsApprID, 
            int ulApprovalStatus, 
            ReturnCode retCode, 
             ObjectHolder objPublicReadingList) {
		
        try {        	
            HNetTransport trans = createTransport();

			if (!isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS))
			{
				 return;
			}
            // Differs from the other overload only in command id (3364 vs 3365) and in what
            // precedes hsApprID in the request.
            trans.setCommandId(3364);
            trans.add(hsApprID);
            trans.add(new IntHolder(ulApprovalStatus));
            
            trans.sendAll(true);

            if (getConnectionSource().isViaTcp()) {
                // Over TCP the reply fills retCode first and then objPublicReadingList, in this
                // order.
                trans.add(retCode);
                trans.add(objPublicReadingList);
                trans.receiveAll();
            } 
        } catch (Exception e){
			handleException(e); 			
		}finally
		{			 
			releaseTransport();
		}         
    }

	
	
	public void OnGetPublicReadingInfo(byte cLineType, 
            HS_ID hsApprID, 
            ReturnCode returnCode, 
            ObjectHolder objPublicReadingList){

		try {			
			HNetTransport trans = createTransport();

			if (!isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS))
			{
				 return;
			}
			trans.setCommandId(3365);			
		    trans.add(new ByteHolder(cLineType));
		    trans.add(hsApprID);		    
		    trans.sendAll(true); 
		    if (getConnectionSource().isViaTcp()) { 
		      trans.add(returnCode); 
		      trans.add(objPublicReadingList);
		      trans.receiveAll(); 
		    } 
			
		} catch (Exception e){
			handleException(e); 			
	   	}finally
		{			 
			releaseTransport();
		}
	}
	 
	public void ReturnOrgSigner(HS_ID hsApprID,
			HS_ID hsWorkerID,
			HS_ID hsSignerID, ReturnCode returnCode){
 
	    try {
	    	HNetTransport trans = createTransport();

			if (!isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS))
			{
				 return;
			}
	      trans.setCommandId(6175);
	      trans.add(hsApprID);
	      trans.add(hsWorkerID);
	      trans.add(hsSignerID);
	       
	      trans.sendAll(true);
	      if (getConnectionSource().isViaTcp()) {
	        trans.add(returnCode);
	        trans.receiveAll();
	      }
	    } catch (Exception e){
			handleException(e); 
		}finally
		{
			 
			releaseTransport();
		}  
	}
	
	
	public void WithDraw(HS_ID hsAppID, 
			HS_ID hsUserID, 
			StringBuffer szDocAttr, 
			ReturnCode returnCode){
 
	    try {
	    	HNetTransport trans = createTransport();

			if (!isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS))
			{
				 return;
			}
	      trans.setCommandId(6176);
	      trans.add(hsAppID);
	      trans.add(hsUserID);
	      // szDocAttr is sent in a fixed field of length 100. Command 6177 in the other overload
	      // also takes cLineType and singerSeq.
	      trans.add(new StringHolder(szDocAttr.toString(), 100));       
	      trans.sendAll(true);
	      if (getConnectionSource().isViaTcp()) {
	        trans.add(returnCode);
	        trans.receiveAll();
	      }
	    } catch (Exception e){
			handleException(e); 
		}finally
		{
			 
			releaseTransport();
		}  
	}
	
	public void WithDraw(byte cLineType, 
							  StringBuffer singerSeq,
							  HS_ID hsAppID, 
							  HS_ID hsUserID, 
							  StringBuffer szDocAttr, 
							  ReturnCode returnCode){

		    try {	     
		    	HNetTransport trans = createTransport();

				if (!isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS))
				{
					 return;
				}
		      trans.setCommandId(6177);
		      trans.add(new ByteHolder(cLineType));
		      trans.add(new StringHolder(singerSeq.toString(), 100));
		      trans.add(hsAppID);
		      trans.add(hsUserID);
		      trans.add(new StringHolder(szDocAttr.toString(), 100));
		      trans.sendAll(true);
		      if (getConnectionSource().isViaTcp()) {
		        trans.add(returnCode);
		        trans.receiveAll();
		      }
		    } catch (Exception e){
				handleException(e); 
			}finally
			{				 
				releaseTransport();
			}  
	}
	
 
}
