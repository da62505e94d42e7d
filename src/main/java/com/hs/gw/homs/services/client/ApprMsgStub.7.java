package com.hs.gw.homs.services.client;
import com.hs.frmwk.hnet.IntHolder;
import com.hs.frmwk.hnet.StringHolder;
import com.hs.frmwk.hrmi.StubBase;

// Client-side stub methods that send approval-message requests over a transport, read back the replies,
// and handle transport release and exceptions.
public class ApprMsgStub extends StubBase {

    /**
     * Returns a ReturnCode instead of filling one the caller passes in. It starts at 3000, becomes
     * 2004 when the transport fails the server-mark check, and becomes 0 once the send and any TCP
     * reply finish. After an exception it keeps 3000, or is null if createTransport itself threw.
     */
    public com.hs.frmwk.hnet.ReturnCode OnOtherServerSendReadyDocEx(com.hs.frmwk.hnet.ObjectHolder obhOdocReadyAIDList, com.hs.gw.common.HS_ID avcSisSysID, com.hs.frmwk.hnet.HNetFile hnetfile) {
    	com.hs.frmwk.hnet.ReturnCode returncode = null;
		try {
		    com.hs.frmwk.hnet.transport.HNetTransport hnettransport = createTransport();
		    returncode = new com.hs.frmwk.hnet.ReturnCode(3000);
		    if(!isValidTransport(hnettransport, com.hs.frmwk.server.ServerConstants.VALID_SERVER_MARKS)) {
		        returncode.setValue(2004);
		        return returncode;
		    }
		    hnettransport.setCommandId(6197);
		    hnettransport.add(obhOdocReadyAIDList);
		    // Arguments go out in add order, so this fixed IntHolder must stay between
		    // obhOdocReadyAIDList and avcSisSysID.
		    hnettransport.add(new IntHolder(1));
		    hnettransport.add(avcSisSysID);
		    hnettransport.add(hnetfile);
		    hnettransport.sendAll(true);
		    // Reply holders are added only after sendAll, and only over TCP. On other connections
		    // the call only sends.
		    if(getConnectionSource().isViaTcp()) {
		        hnettransport.add(returncode);
		        hnettransport.receiveAll();
		    }
		    // This runs after receiveAll, so any value the reply wrote into returncode is replaced
		    // by 0.
		    returncode.setValue(0);
		} catch(Exception exception) {
		    handleException(exception);
		} finally{
		    releaseTransport();
		}
		return returncode;
	}

	public void OnGetDocRegNumber(com.hs.gw.common.HS_ID anPartAPPLID, com.hs.gw.common.HS_ID anAPPLID, com.hs.frmwk.hnet.ReturnCode objRe, com.hs.frmwk.hnet.ObjectHolder objHolder) {
		try {
		    com.hs.frmwk.hnet.transport.HNetTransport hnettransport = createTransport();
		    // When the transport fails the server-mark check, the call ends with objRe and the out
		    // holders untouched. The return still passes through finally, so releaseTransport runs
		    // on this path too.
		    if(!isValidTransport(hnettransport, com.hs.frmwk.server.ServerConstants.VALID_SERVER_MARKS))
		        return;
		    hnettransport.setCommandId(6198);
		    hnettransport.add(anPartAPPLID);
		    hnettransport.add(anAPPLID);
		    hnettransport.sendAll(true);
		    // Over a non-TCP connection objRe and objHolder are never registered, so they keep
		    // whatever the caller put in them.
		    if(getConnectionSource().isViaTcp()) {
		        hnettransport.add(objRe);
		        hnettransport.add(objHolder);
		        hnettransport.receiveAll();
		    }
		} catch(Exception exception) {
		    handleException(exception);
		} finally{
		    releaseTransport();
		}
		return;
	}

	public void OnGetSendBroadIDByApprID(com.hs.gw.common.HS_ID anApprovalID, com.hs.gw.common.HS_ID anDeptID, com.hs.frmwk.hnet.ReturnCode objRe, com.hs.frmwk.hnet.IntHolder intAvsSendBroadFlag, com.hs.gw.common.HS_ID anSendBroadID) {
		try {
		    com.hs.frmwk.hnet.transport.HNetTransport hnettransport = createTransport();
		    if(!isValidTransport(hnettransport, com.hs.frmwk.server.ServerConstants.VALID_SERVER_MARKS))
		        return;
		    hnettransport.setCommandId(6199);
		    hnettransport.add(anApprovalID);
		    hnettransport.add(anDeptID);
		    hnettransport.sendAll(true);
		    if(getConnectionSource().isViaTcp()) {
		        hnettransport.add(objRe);
		        hnettransport.add(intAvsSendBroadFlag);
		        hnettransport.add(anSendBroadID);
		        hnettransport.receiveAll();
		    }
		} catch(Exception exception) {
		    handleException(exception);
		} finally{
		    releaseTransport();
		}
		return;
	}

	public void OnGetDocumentAuthInfo(com.hs.gw.common.HS_ID anApprovalID, com.hs.frmwk.hnet.ReturnCode objRe, com.hs.frmwk.hnet.ObjectHolder obhObhInfo) {
		try {
		    com.hs.frmwk.hnet.transport.HNetTransport hnettransport = createTransport();
		    if(!isValidTransport(hnettransport, com.hs.frmwk.server.ServerConstants.VALID_SERVER_MARKS))
		        return;
		    hnettransport.setCommandId(6501);
		    hnettransport.add(anApprovalID);
		    hnettransport.sendAll(true);
		    if(getConnectionSource().isViaTcp()) {
		        hnettransport.add(objRe);
		        hnettransport.add(obhObhInfo);
		        hnettransport.receiveAll();
		    }
		} catch(Exception exception) {
		    handleException(exception);
		} finally{
		    releaseTransport();
		}
		return;
	}

	/**
	 * Fetches the fields for anApprovalID with command 3151. Text results go into the caller's
	 * StringBuffers, and the ID and date results go into the caller's objects.
	 */
	public void OnGetApprovalInfo(com.hs.gw.common.HS_ID anApprovalID, com.hs.frmwk.hnet.ReturnCode objRe, java.lang.StringBuffer bufTitle, java.lang.StringBuffer bufRegNumber, com.hs.gw.common.HS_ID anDrafterID, java.lang.StringBuffer bufDratfterName, com.hs.gw.common.HS_ID anDraftDeptID, java.lang.StringBuffer bufDraftDeptName, com.hs.gw.common.HS_ID anSaveDeptID, java.lang.StringBuffer bufExternalDoc, java.lang.StringBuffer bufPasswordFlag, com.hs.gw.common.HDDate noticedate, java.lang.StringBuffer bufWordType) {
		try {
		    com.hs.frmwk.hnet.transport.HNetTransport hnettransport = createTransport();
		    if(!isValidTransport(hnettransport, com.hs.frmwk.server.ServerConstants.VALID_SERVER_MARKS))
		        return;
		    hnettransport.setCommandId(3151);
		    hnettransport.add(anApprovalID);
		    hnettransport.sendAll(true);
		    // Unlike the other calls, this one reads the reply on every connection, not only over
		    // TCP. The text fields come back in fresh holders, and their values are appended to
		    // the caller's buffers afterwards. A buffer that is not empty keeps its old content in
		    // front.
		    hnettransport.add(objRe);
		    hnettransport.add(new StringHolder(200));
		    hnettransport.add(new StringHolder(100));
		    hnettransport.add(anDrafterID);
		    hnettransport.add(new StringHolder(32));
		    hnettransport.add(anDraftDeptID);
		    hnettransport.add(new StringHolder(100));
		    hnettransport.add(anSaveDeptID);
		    hnettransport.add(new StringHolder(1));
		    hnettransport.add(new StringHolder(1));
		    hnettransport.add(noticedate);
		    hnettransport.add(new StringHolder(1));
		    hnettransport.receiveAll();
		    // These indices count the holders added after sendAll, in add order, with objRe at 0:
		    // 1 bufTitle, 2 bufRegNumber, 4 bufDratfterName, 6 bufDraftDeptName, 8 bufExternalDoc,
		    // 9 bufPasswordFlag, 11 bufWordType. Slots 3, 5, 7 and 10 hold the caller's own HS_ID
		    // and HDDate objects, so nothing is copied back for them. Adding, removing or
		    // reordering any holder above shifts every index here.
		    java.util.List templist = hnettransport.getParamList();
		    bufTitle.append(((StringHolder)templist.get(1)).getValue());
		    bufRegNumber.append(((StringHolder)templist.get(2)).getValue());
		    bufDratfterName.append(((StringHolder)templist.get(4)).getValue());
		    bufDraftDeptName.append(((StringHolder)templist.get(6)).getValue());
		    bufExternalDoc.append(((StringHolder)templist.get(8)).getValue());
		    bufPasswordFlag.append(((StringHolder)templist.get(9)).getValue());
		    bufWordType.append(((StringHolder)templist.get(11)).getValue());
		} catch(Exception exception) {
		    handleException(exception);
		} finally{
		    releaseTransport();
		}
		return;
	}

	public void OnGetReplyInfoList(com.hs.gw.common.HS_ID anParReplyID, com.hs.gw.common.HS_ID anReplyID, com.hs.gw.common.HS_ID anApprID, com.hs.gw.common.HS_ID anAPPLID, com.hs.frmwk.hnet.ReturnCode objRe, com.hs.frmwk.hnet.ObjectHolder obhListInfoOUT) {
		try {
		    com.hs.frmwk.hnet.transport.HNetTransport hnettransport = createTransport();
		    if(!isValidTransport(hnettransport, com.hs.frmwk.server.ServerConstants.VALID_SERVER_MARKS))
		        return;
		    hnettransport.setCommandId(6506);
		    hnettransport.add(anParReplyID);
		    hnettransport.add(anReplyID);
		    hnettransport.add(anApprID);
		    hnettransport.add(anAPPLID);
		    hnettransport.sendAll(true);
		    if(getConnectionSource().isViaTcp()) {
		        hnettransport.add(objRe);
		        hnettransport.add(obhListInfoOUT);
		        hnettransport.receiveAll();
		    }
		} catch(Exception exception) {
		    handleException(exception);
		} finally{
		    releaseTransport();
		}
		return;
	}

	public void OnCheckAvailableDeleteDoc(com.hs.frmwk.hnet.HNetMarshalArrayList hnetArrAllApprID, com.hs.frmwk.hnet.ReturnCode objRe, com.hs.frmwk.hnet.ObjectHolder obhArrAnswerAppr) {
		try {
		    com.hs.frmwk.hnet.transport.HNetTransport hnettransport = createTransport();
		    if(!isValidTransport(hnettransport, com.hs.frmwk.server.ServerConstants.VALID_SERVER_MARKS))
		        return;
		    hnettransport.setCommandId(6507);
		    hnettransport.add(hnetArrAllApprID);
		    hnettransport.sendAll(true);
		    if(getConnectionSource().isViaTcp()) {
		        hnettransport.add(objRe);
		        hnettransport.add(obhArrAnswerAppr);
		        hnettransport.receiveAll();
		    }
		} catch(Exception exception) {
		    handleException(exception);
		} finally{
		    releaseTransport();
		}
		return;
	}

	public void getOrgApprIDByReceiptApprID(com.hs.gw.common.HS_ID anRepliedApprovalID, com.hs.frmwk.hnet.ReturnCode objRe, com.hs.gw.common.HS_ID anOrgApprovalID) {
		try {
		    com.hs.frmwk.hnet.transport.HNetTransport hnettransport = createTransport();
		    if(!isValidTransport(hnettransport, com.hs.frmwk.server.ServerConstants.VALID_SERVER_MARKS))
		        return;
		    hnettransport.setCommandId(3401);
		    hnettransport.add(anRepliedApprovalID);
		    hnettransport.sendAll(true);
		    // Only anOrgApprovalID is registered for the reply. objRe is neither sent nor filled
		    // by this call.
		    if(getConnectionSource().isViaTcp()) {
		        hnettransport.add(anOrgApprovalID);
		        hnettransport.receiveAll();
		    }
		} catch(Exception exception) {
		    handleException(exception);
		} finally{
		    releaseTransport();
		}
		return;
	}

	public void OnGetAppovalInfo(com.hs.gw.common.HS_ID anApprovalID, com.hs.frmwk.hnet.ReturnCode objRe, com.hs.frmwk.hnet.ObjectHolder obhApprovalInfo) {
		try {
		    com.hs.frmwk.hnet.transport.HNetTransport hnettransport = createTransport();
		    if(!isValidTransport(hnettransport, com.hs.frmwk.server.ServerConstants.VALID_SERVER_MARKS))
		        return;
		    hnettransport.setCommandId(6200);
		    hnettransport.add(anApprovalID);
		    hnettransport.sendAll(true);
		    if(getConnectionSource().isViaTcp()) {
		        hnettransport.add(objRe);
		        hnettransport.add(obhApprovalInfo);
		        hnettransport.receiveAll();
		    }
		} catch(Exception exception) {
		    handleException(exception);
		} finally{
		    releaseTransport();
		}
		return;
	}

	/**
	 * Sends aAllApprIDList under command 6505. Its only result is objRe, which is set only over
	 * TCP.
	 */
	public void checkAvailableAppointment(com.hs.frmwk.hnet.HNetMarshalArrayList aAllApprIDList, com.hs.frmwk.hnet.ReturnCode objRe) {
		try {
		    com.hs.frmwk.hnet.transport.HNetTransport hnettransport = createTransport();
		    if(!isValidTransport(hnettransport, com.hs.frmwk.server.ServerConstants.VALID_SERVER_MARKS))
		        return;
		    hnettransport.setCommandId(6505);
		    hnettransport.add(aAllApprIDList);
		    hnettransport.sendAll(true);
		    if(getConnectionSource().isViaTcp()) {
		        hnettransport.add(objRe);
		        hnettransport.receiveAll();
		    }
		} catch(Exception exception) {
		    handleException(exception);
		} finally{
		    releaseTransport();
		}
		return;
	}

	/**
	 * Same request shape as checkAvailableAppointment, but under command 6504, and it reads
	 * obhMapCAAParam back after objRe.
	 */
	public void checkAvailableAppointment4web(com.hs.frmwk.hnet.HNetMarshalArrayList aAllApprIDList, com.hs.frmwk.hnet.ReturnCode objRe, com.hs.frmwk.hnet.ObjectHolder obhMapCAAParam) {
		try {
		    com.hs.frmwk.hnet.transport.HNetTransport hnettransport = createTransport();
		    if(!isValidTransport(hnettransport, com.hs.frmwk.server.ServerConstants.VALID_SERVER_MARKS))
		        return;
		    hnettransport.setCommandId(6504);
		    hnettransport.add(aAllApprIDList);
		    hnettransport.sendAll(true);
		    if(getConnectionSource().isViaTcp()) {
		        hnettransport.add(objRe);
		        hnettransport.add(obhMapCAAParam);
		        hnettransport.receiveAll();
		    }
		} catch(Exception exception) {
		    handleException(exception);
		} finally{
		    releaseTransport();
		}
		return;
	}
}
