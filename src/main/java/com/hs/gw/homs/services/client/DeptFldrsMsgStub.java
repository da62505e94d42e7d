/*
 * Client-side proxy that turns two department-folder queries into request/reply exchanges over an
 * HNetTransport from StubBase. Each method creates a transport, returns quietly if it fails the
 * server-mark check, sets a command id, adds the inputs in wire order and sends them. Only over
 * TCP does it then register the output holders and read the reply into them. Exceptions go to
 * handleException, and the finally block releases the transport on every path.
 */
package com.hs.gw.homs.services.client;

import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.ObjectHolder;
import com.hs.frmwk.hnet.ReturnCode;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.hnet.transport.HNetTransport;
import com.hs.frmwk.hrmi.StubBase;
import com.hs.frmwk.server.ServerConstants;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.DeptFldrsMsg;

/** 
 * DeptFldrsMsg Stub Class
 */
public class DeptFldrsMsgStub extends StubBase implements DeptFldrsMsg {
    
    /**
	 * Get Department list of the fldrs which have rights
	 * @param hsUserID
	 * @param nAuthType
     */    
    public void getDeptFldrsByAuth(HS_ID hsUserID, int nAuthType, ReturnCode returnCode, ObjectHolder ohDeptFldrs) {
        HNetTransport trans = null;

        try {
            trans = createTransport();

            if (!isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS))
                return;

            trans.setCommandId(5501);
            
            trans.add(hsUserID);
            trans.add(new IntHolder(nAuthType));
            trans.sendAll(true);
            // When the connection is not TCP the method returns right after sending, leaving
            // returnCode and ohDeptFldrs as the caller passed them.
            if (!getConnectionSource().isViaTcp()) return;
            
            // The holders are added after sending, in reply order, so receiveAll fills returnCode
            // first and then ohDeptFldrs.
            trans.add(returnCode);
            trans.add(ohDeptFldrs);
            trans.receiveAll();
            trans.getParamList();
            
        } catch (Exception e) {
            handleException(e);
        } finally {
            releaseTransport();
        }
    }

    /**
	 * Get all Department of the folders which user has 
	 * @param hsUserID
	 * @param sbAuthSet
	 * @param nApplID
	 * @param nFldrYear 
     */	
    public void getDeptNFldrPairListByAuth(HS_ID hsUserID, StringBuffer sbAuthSet, int nApplID, int nFldrYear, ReturnCode returnCode, ObjectHolder ohDeptFldrs) {
        HNetTransport trans = null;

        try {
            trans = createTransport();

            if (!isValidTransport(trans, ServerConstants.VALID_SERVER_MARKS))
                return;

            trans.setCommandId(5503);
            
            trans.add(hsUserID);
            // The auth set goes out as its current text in a StringHolder with the size argument
            // 20; a null buffer throws here and ends in handleException.
            trans.add(new StringHolder(sbAuthSet.toString(), 20));
            trans.add(new IntHolder(nApplID));
            trans.add(new IntHolder(nFldrYear));
            trans.sendAll(true);
            if (!getConnectionSource().isViaTcp()) return;
            
            trans.add(returnCode);
            trans.add(ohDeptFldrs);
            trans.receiveAll();
            trans.getParamList();
            
        } catch (Exception e) {
            handleException(e);
        } finally {
            releaseTransport();
        }
    }
}
