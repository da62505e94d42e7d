/*
 * Sends an approval document to a list of recipients and returns 0, or the first nonzero code from
 * any step. A SendProc chosen by send type resolves the raw recipients into RecipientList entries,
 * writes the send records and may set reply assignment. Each entry is then dispatched through its
 * own SendIF. For the broad family of send types, the corporate folder is deployed last.
 */
package com.hs.gw.send;

import com.hs.frmwk.hrmi.ConnectionSourceRepository;
import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.common.log.EL;
import com.hs.gw.org.dao.OrgFindDAOIF;
import com.hs.gw.send.bizproc.SendProc;
import com.hs.gw.send.bizproc.SendProcFactory;
import com.hs.gw.send.ctrl.SendCtrlFactory;
import com.hs.gw.send.ctrl.SendIF;
import com.hs.gw.send.info.RecipientList;
import com.hs.gw.send.info.SenderInfo;
import com.hs.gw.service.fldr.bizproc.CorpFolderDeployCommand;
import com.hs.gw.service.notify.ctrl.Notify;
import com.hs.gw.service.tmanager.TManagerIF;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class Send {
    static Logger logger = Logger.getLogger(Send.class);

    /**
     * Steps stop at the first nonzero code, so recipients are dispatched only after the send
     * records exist.
     */
    public static int send(SenderInfo si, ArrayList aRecipient, TManagerIF tm, Notify notify, ApprovalInfo apprInfo)
    {
    	String paramString = "hsApprID:" + si.hsApprID + ", aRecipient size:" + aRecipient.size();
    	int rc = 0;
    	if(logger.isDebugEnabled()) logger.debug("[Send.send] START. " + paramString);
    	
		// An empty input list returns 3415 before any processor is created.
		if (aRecipient.size() ==0) {
			rc = 3415;
			return rc;
		} else {
	    	SendProc sendProc = null;

	    	sendProc = SendProcFactory.getInstance(si.uwSendType, apprInfo);

	    	// Recipients are resolved relative to the sending department; an empty result returns
	    	// 3423.
	    	List lRecipientList = sendProc.resolveRecipient(si.hsSendDeptID, aRecipient);
	    	int nSize = lRecipientList.size();
	    	if (lRecipientList == null || nSize == 0) {
				rc = 3423;
				return rc;
			} 
	    	rc = sendProc.createSendInfo(lRecipientList, si, tm);
	    	if(rc != 0) {
	    		EL.DisplayErrorCode(rc, "sendProc.createSendInfo() error. " + paramString, "[Send.send]");
	    		return rc;
	    	}
	    	
	        // Reply assignment is done only for plain sends and resends.
	        if(si.isSend() || si.isResend()) {
	        	rc = sendProc.setReplyAssignProc(si, lRecipientList, apprInfo, tm);             
	            if (rc != 0) {
	            	EL.DisplayErrorCode(rc, "sendProc.setReplyAssignProc() error. " + paramString, "[Send.send]");
	        		return rc;
	            }
	        }
	    		    	
	    	SendIF sendCtrl = null;
	    	RecipientList lRecipientListItem = null;

	    	// Each entry gets two sendTo calls, first without and then with the approval info. The
	    	// loop breaks at the first nonzero code, so later entries are not dispatched.
	    	for (int i = 0; i < nSize; i++) {
				lRecipientListItem = (RecipientList) lRecipientList.get(i);

				sendCtrl = SendCtrlFactory.getInstance(lRecipientListItem);
				rc = sendCtrl.sendTo(si, lRecipientListItem, tm, notify);
	            if (0 != rc) {
	                paramString += ", recipientList Type:" + lRecipientListItem.getType();
	                break;
	            }				
				rc = sendCtrl.sendTo(si, apprInfo, lRecipientListItem, tm, notify);
				if (0 != rc) {
					break;
				}
			}
	    	
			sendCtrl = null;
			lRecipientListItem = null;
			lRecipientList = null;

			if (0 != rc) {
				EL.DisplayErrorCode(rc, "sendCtrl.sendTo() error. " + paramString, "[Send.send]");
				return rc;
			}

	        // This runs only when every entry was dispatched with code 0, and its outcome does not
	        // change rc.
	        if (si.isBroadFamily()) {
	            cropFolderDeploy(si, tm);
	        }
			if(logger.isDebugEnabled()) logger.debug("[Send.send] END. rc:" + rc);
    	}		
    	return rc;
    }
    
    
    /**
     * 회람인 경우 회람문서를 받을 폴더를 배포한다.
     * @param si - SenderInfo
     * @param tm - TManagerIF
     */
    private static void cropFolderDeploy(SenderInfo si, TManagerIF tm) {
        // If the sending department's server is this one, the deploy command runs at once;
        // otherwise it is queued on the transaction manager under that server's ID.
        OrgFindDAOIF dao = DAOFactory.getDAOFactory().getOrgFindDAO();
        int deptServerID = dao.getDeptSvID(tm, si.hsSendDeptID);
        CorpFolderDeployCommand command = new CorpFolderDeployCommand();
        command.setSi(si);
        if (deptServerID == ConnectionSourceRepository.getLocalServerId()) {
            command.execute(tm);
        } else {
            tm.addCommand(deptServerID, command);
        }
    }   
}
