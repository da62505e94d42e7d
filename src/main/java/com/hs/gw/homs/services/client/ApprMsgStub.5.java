package com.hs.gw.homs.services.client;

import com.hs.frmwk.hnet.ByteHolder;
import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.hrmi.StubBase;
import com.hs.frmwk.server.ServerConstants;
import com.hs.gw.common.HS_ID;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Client stub for approval commands. Each method creates a transport, writes the command ID and
 * arguments in the exact order the server reads them, and sends. Reply holders are filled only
 * over TCP. Exceptions go to handleException instead of propagating, and the transport is released
 * on every path.
 */
public class ApprMsgStub extends StubBase 
{
    /**
     * @param  nApplID   응용서비스업무ID<br>
     * @param  ohApprIDList 결재ID 리스트
     * @param  ohAIList out
     */
    public void getApprovalInfoList(int nApplID, ObjectHolder ohApprIDList, ReturnCode returnCode, ObjectHolder ohAIList)
    {
        HNetTransport   trans = null;
        
        try {
        	
        	trans = createTransport();
            
            if (isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS)) {
            	
                trans.setCommandId(6179);
              	trans.add(new IntHolder(nApplID));
                trans.add(ohApprIDList);
                trans.sendAll(true);
                 
                // Reply holders are added after sending, in the order of the server's reply. On a
                // non-TCP connection returnCode and ohAIList keep the values they were passed
                // with.
                if (getConnectionSource().isViaTcp()) {
                    trans.add(returnCode);
                    trans.add(ohAIList);
                    trans.receiveAll();
                }
    			
            }
    		
    	} catch(Exception ex) {
    	    handleException(ex);
    	} finally {
            releaseTransport();
    	}
    	
    	return;
    }
	
	/**
	 * Same pattern as getApprovalInfoList without the application ID. The reply fills ohDBIMap
	 * only over TCP.
	 */
	public void getDocBoxInfoList(ObjectHolder ohApprIDList, ReturnCode returnCode, ObjectHolder ohDBIMap)
    {
        HNetTransport   trans = null;
        
        try {
        	
        	trans = createTransport();
            
            if (isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS)) {
            	
                trans.setCommandId(6181);
                trans.add(ohApprIDList);
                trans.sendAll(true);
                 
                if (getConnectionSource().isViaTcp()) {
                    trans.add(returnCode);
                    trans.add(ohDBIMap);
                    trans.receiveAll();
                }
    			
            }
    		
    	} catch(Exception ex) {
    	    handleException(ex);
    	} finally {
            releaseTransport();
    	}
    	
    	return;
    }
	
	public void OnEnrollPublic(byte cLineType, HS_ID hsApprID, HS_ID hsActorID, ArrayList aIDList, ReturnCode returnCode)
	{
		HNetTransport trans = null;
		
		try {
			trans = createTransport();
			if (isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS)) {
				
				// A null list is sent as a count of zero with no IDs following.
				int nCount = ((null == aIDList) ? 0 : aIDList.size());
				
				trans.setCommandId(6151);
				trans.add(new ByteHolder(cLineType));
				trans.add(hsApprID);
				trans.add(hsActorID);
				trans.add(new IntHolder(nCount));
				
				if (nCount > 0) {
					for (int i = 0; i < nCount; i++) {
						// Each element must be an HS_ID. Any other type throws ClassCastException,
						// which goes to handleException before anything is sent.
						trans.add((HS_ID)aIDList.get(i));
					}
				}
				
				trans.sendAll(true);
				if (getConnectionSource().isViaTcp()) {
					trans.add(returnCode);
					trans.receiveAll();
				}
			}
		} catch (Exception ex) {
			this.handleException(ex);
		} finally {
			this.releaseTransport();
		}
		
		return;
	}
	
	public void OnRejectReadyDoc(HS_ID hsSendID, HS_ID hsDeptID, HS_ID hsUserID, StringBuffer szUserName, int tRejectTime, StringBuffer szReturnComment, ReturnCode returnCode)
	{
		HNetTransport trans = null;
		
		try {
			trans = createTransport();
			if (isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS)) {
				trans.setCommandId(4862);
				trans.add(hsSendID);
				trans.add(hsDeptID);
				trans.add(hsUserID);
				// A null szUserName or szReturnComment throws before sending and ends in
				// handleException. The sizes 32 and 1320 are part of this command's layout and
				// must match the receiving side.
				trans.add(new StringHolder(szUserName.toString(), 32));
				trans.add(new IntHolder(tRejectTime));
				trans.add(new StringHolder(szReturnComment.toString(), 1320));
				trans.sendAll(true);
				
				if (getConnectionSource().isViaTcp()) {
					trans.add(returnCode);
					trans.receiveAll();
				}
			}
		} catch (Exception ex) {
			this.handleException(ex);
		} finally {
			this.releaseTransport();
		}		
		
		return;
	}
	
	public void OnOtherServerRejectReadyDoc(HS_ID hsSendID, HS_ID hsDeptID, HS_ID hsUserID, StringBuffer szUserName, int tRejectTime, StringBuffer szReturnComment, ReturnCode returnCode)
	{
		HNetTransport trans = null;
		
		try {
			trans = createTransport();
			if (isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS)) {
				// Same layout as OnRejectReadyDoc under a different command ID, so changes to one
				// must be made to the other.
				trans.setCommandId(4863);
				trans.add(hsSendID);
				trans.add(hsDeptID);
				trans.add(hsUserID);
				trans.add(new StringHolder(szUserName.toString(), 32));
				trans.add(new IntHolder(tRejectTime));
				trans.add(new StringHolder(szReturnComment.toString(), 1320));
				trans.sendAll(true);
				
				if (getConnectionSource().isViaTcp()) {
					trans.add(returnCode);
					trans.receiveAll();
				}
			}
		} catch (Exception ex) {
			this.handleException(ex);
		} finally {
			this.releaseTransport();
		}		
		
		return;
	}
	
	public void OnCheckingPublicRead(HS_ID hsApprID, HS_ID hsUserID, ReturnCode retCode)
	{
		HNetTransport trans = null;
		
		try {
			trans = createTransport();
			if (isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS)) {
				trans.setCommandId(6153);
				trans.add(hsApprID);
				trans.add(hsUserID);
				trans.sendAll(true);
				
				if (getConnectionSource().isViaTcp()) {
					trans.add(retCode);
					trans.receiveAll();
				}
			}
		} catch (Exception ex) {
			this.handleException(ex);
		} finally {
			this.releaseTransport();
		}
	}
	
	public void OnCheckingPublicReadByMultiServer(HS_ID hsApprID, HS_ID hsUserID, ReturnCode retCode)
	{
		HNetTransport trans = null;
		
		try {
			trans = createTransport();
			if (isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS)) {
				// Same arguments as OnCheckingPublicRead. Only the command ID differs.
				trans.setCommandId(6154);
				trans.add(hsApprID);
				trans.add(hsUserID);
				trans.sendAll(true);
				
				if (getConnectionSource().isViaTcp()) {
					trans.add(retCode);
					trans.receiveAll();
				}
			}
		} catch (Exception ex) {
			this.handleException(ex);
		} finally {
			this.releaseTransport();
		}
	}
	
	public void OnUpdateEnrollPublicComment(HS_ID hsApprID, HS_ID hsUserID, StringBuffer szCommonComment, ReturnCode retCode)
	{
		HNetTransport trans = null;
		
		try {
			trans = createTransport();
			if (isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS)) {
				trans.setCommandId(6155);
				trans.add(hsApprID);
				trans.add(hsUserID);
				// A null szCommonComment throws here before anything is sent.
				trans.add(new StringHolder(szCommonComment.toString(), 500));
				trans.sendAll(true);
				
				if (getConnectionSource().isViaTcp()) {
					trans.add(retCode);
					trans.receiveAll();
				}
			}
		} catch (Exception ex) {
			this.handleException(ex);
		} finally {
			this.releaseTransport();
		}
	}
	
	public void OnUpdateEnrollPublicCommentByMultiServer(HS_ID hsApprID, HS_ID hsUserID, StringBuffer szCommonComment, ReturnCode retCode)
	{
		HNetTransport trans = null;
		
		try {
			trans = createTransport();
			if (isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS)) {
				// Same arguments as OnUpdateEnrollPublicComment, including the size 500. Only the
				// command ID differs.
				trans.setCommandId(6156);
				trans.add(hsApprID);
				trans.add(hsUserID);
				trans.add(new StringHolder(szCommonComment.toString(), 500));
				trans.sendAll(true);
				
				if (getConnectionSource().isViaTcp()) {
					trans.add(retCode);
					trans.receiveAll();
				}
			}
		} catch (Exception ex) {
			this.handleException(ex);
		} finally {
			this.releaseTransport();
		}
	}
	
	public void OnActionPublicRead(ObjectHolder ohApprIDList, HS_ID hsUserID, int nType, ReturnCode retCode)
	{
		HNetTransport trans = null;
		
		try {
			trans = createTransport();
			if (isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS)) {
				trans.setCommandId(6157);
				trans.add(ohApprIDList);
				trans.add(hsUserID);
				trans.add(new IntHolder(nType));				
				trans.sendAll(true);
				
				if (getConnectionSource().isViaTcp()) {
					trans.add(retCode);
					trans.receiveAll();
				}
			}
		} catch (Exception ex) {
			this.handleException(ex);
		} finally {
			this.releaseTransport();
		}
	}
	
	public void OnManualAccpet(ObjectHolder approvalHolder, ReturnCode returnCode)
	{
		HNetTransport trans = null;
		
		try {
			trans = createTransport();
			if (isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS)) {
				trans.setCommandId(6182);
				trans.add(approvalHolder);
				trans.sendAll(true);
				if (getConnectionSource().isViaTcp()) {
					trans.add(returnCode);
					trans.receiveAll();
				}
			}
		} catch (Exception ex) {
			this.handleException(ex);
		} finally {
			this.releaseTransport();
		}
		
		return;
	}
	
	public int deleteReferenceApproval(HS_ID hsApprID, HS_ID hsUserID)
	{
		// Starts at 3000 so that a transport that fails validation, or an exception before any
		// reply arrives, gives 3000 to the caller.
		ReturnCode rc = new ReturnCode(3000);
		HNetTransport   trans = null;
		
		try {
			
			trans = createTransport();
		
			if (isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS)) {
			
				trans.setCommandId(6180);
				trans.add(hsApprID);
				trans.add(hsUserID);
				trans.sendAll(true);
			
				// Unlike the other calls here, the reply code is read straight from the input
				// stream with no TCP check, so it is read whenever the request was sent.
				InputStream ins = trans.getInputStream();
				rc.unmarshal(ins);
			} else {
				// The early return still runs the finally block, so the transport is released here
				// too.
				return rc.getValue();
			}
			
		} catch (Exception ex) {
			// If the reply had already set 0 before the failure, 3000 is put back so a failed call
			// never reports 0.
			if (0 == rc.getValue()) {
				rc.setValue(3000);
			}
			this.handleException(ex);
		} finally {
			this.releaseTransport();
		}
		
		return rc.getValue();
	}
}
