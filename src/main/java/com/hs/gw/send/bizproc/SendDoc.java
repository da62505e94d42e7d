/*
 * Creates send records for a first send of an approval document. createSendInfo gets new send IDs,
 * sets receipt attributes for the recipients and writes one root send record. It then appends the
 * recipients' rows and updates the approval info, each step running only if the one before
 * returned 0.
 */
package com.hs.gw.send.bizproc;

import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.common.CommonConst;
import com.hs.gw.common.dao.DMLMaker;
import com.hs.gw.send.info.SendInfo;
import com.hs.gw.send.info.SenderInfo;
import com.hs.gw.service.tmanager.TManagerIF;

import java.util.List;

import org.apache.log4j.Logger;

public class SendDoc extends SendProc implements CommonConst
{
	static Logger logger = Logger.getLogger(SendDoc.class);
	
	/**
	 * Set by the second constructor, stays null with the default one, and is handed as is to the
	 * SendUtil calls.
	 */
	public ApprovalInfo apprInfo = null;

	
	public SendDoc(){}
	
	public SendDoc(ApprovalInfo apprInfo) {
		this.apprInfo = apprInfo;
	}

    public int createSendInfo(List recipientList, SenderInfo si, TManagerIF tm)
    {
		int rc = 0;
		if(logger.isDebugEnabled()) logger.debug("[SendDoc] createSendInfo Start hsApprID" + si.hsApprID);
		if(logger.isDebugEnabled()) logger.debug(" recipientList.size = " + recipientList.size());
		if((rc = getNewSendIDList((short) 1)) == 0) {
		    SendUtil.setReceiptAttr(si.hsApprID, apprInfo, recipientList, tm);
			// After this succeeds, si.hsParSendID holds the root record's ID when si is passed on
			// to AppendSendInfoSQL.
			if((rc = createSendInfoRoot(si, tm)) == 0) {
				if((rc = AppendSendInfoSQL(recipientList, si, null, tm)) == 0) {
				    rc = SendUtil.updateApprovalInfo(si.hsApprID, recipientList, apprInfo, si.uwSendType, tm);
				}
	        }
		}
		    
		if(logger.isDebugEnabled()) logger.debug("[SendDoc] createSendInfo End rc = " + rc);
		return rc;
    }
    
    
    /**
     * 발송의 루트 record - 최상위 부모 - generation 발송 레코드를 생성한다.
     * 이 최상위 부모 record 를 기준으로 모든 generation 의 발송이 이루어진다.
     * @param si - SenderInfo
     * @param tm - TManagerIF
     */    
    private int createSendInfoRoot(SenderInfo si, TManagerIF tm) {
    	int rc = 0;
		if(logger.isDebugEnabled()) logger.debug("[SendDoc] createSendInfoRoot Start hsApprID " + si.hsApprID);
        SendInfo sdi = new SendInfo();
        // The root takes one of the reserved send IDs; if none is returned, 1225 comes back before
        // anything is written.
        sdi.hsSendID = getNewSendID();
        if (sdi.hsSendID == null) return 1225;
        si.hsParSendID = sdi.hsSendID;
        sdi.setOPType(1);
        sdi.uwSendType = si.uwSendType;
        sdi.hsApprID = si.hsApprID;
        sdi.hsContentID = si.hsContentID;
        // The root gets parent ID 0,0, while the caller's SenderInfo points at the root, so the
        // root sits above the rows appended for recipients.
        sdi.hsParSendID.set(0, 0);
        sdi.hsSenderID = si.hsSenderID;
        sdi.szSenderName = si.szSenderName;
        sdi.hsSendDeptID = si.hsSendDeptID;
        sdi.szSendDeptName = si.szSendDeptName;
        sdi.tSendDate = tCurTime;

        rc = DMLMaker.BizObjSetSql(sdi, tm);
		if(logger.isDebugEnabled()) logger.debug("[SendDoc] createSendInfoRoot End rc " + rc);
        return rc;
    }     
}
