/*
 * Builds send records for a resend of an existing approval document. It first refreshes sender and
 * department names on the caller's SenderInfo, then loads draft info into a fresh SenderInfo.
 * After getting new send IDs it appends the send rows, passing the original SenderInfo or not
 * depending on send type.
 */
package com.hs.gw.send.bizproc;

import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.common.log.EL;
import com.hs.gw.org.info.Dept;
import com.hs.gw.org.info.User;
import com.hs.gw.send.info.SendInfo;
import com.hs.gw.send.info.SenderInfo;
import com.hs.gw.service.tmanager.TManagerIF;

import java.util.List;

import org.apache.log4j.Logger;

public class ReSendDoc extends SendProc
{
	static Logger logger = Logger.getLogger(ReSendDoc.class);
	
	public ReSendDoc() {}
	
    /**
     * Each step returns its nonzero code at once, so rows are appended only when names, draft info
     * and new IDs were all obtained.
     */
    public int createSendInfo(List recipientList, SenderInfo si, TManagerIF tm)
    {
    	if(logger.isDebugEnabled()) logger.debug("[ReSendDoc] createSendInfo Start, sendtype:" + si.uwSendType + 
    			",hsApprID:" + si.hsApprID + ",hsSendID:" + si.hsSendID);
    
    	int rc = 0;
    	SenderInfo si_Ret = new SenderInfo();
    	SendInfo sdi_RD = new SendInfo();
    	//회람회수 후 재발송 / 회람재발송 / 기안회수 후 재발송시 senderinfo 정보 세팅
    	if ((rc = setSenderInfo(si, tm)) != 0){
			EL.DisplayErrorCode(rc, "setSenderInfo failed", "[ReSendDoc] createSendInfo");
    		return rc;
    	}    	
    	//결재문서정보 조회
    	if ((rc = SendUtil.getDraftInfo(si_Ret, si, sdi_RD, tm)) != 0){
			EL.DisplayErrorCode(rc, "getDraftInfo failed", "[ReSendDoc] createSendInfo");
    		return rc;
    	}
        //새로운 sendid 할당
    	rc = getNewSendIDList((short) 0);
        if (rc != 0) {
			EL.DisplayErrorCode(rc, "can not get new sendid", "[ReSendDoc] createSendInfo");
            return rc;
        }
    	// Type 7 appends without the original SenderInfo. Type 11 first makes the original send
    	// the parent of the new ones, then falls through to the default, which appends with the
    	// original SenderInfo.
    	switch(si.uwSendType)
    	{
    		case 7: //회람재발송
    			rc = AppendSendInfoSQL(recipientList, si_Ret, null, tm);
    			break;
    		case 11: // 기안회수 후 재결재시
    			si_Ret.hsParSendID = si.hsSendID;
    		default: 
        		rc = AppendSendInfoSQL(recipientList, si_Ret, si, tm);
    	}
        if(logger.isDebugEnabled()) logger.debug("[ReSendDoc] createSendInfo End rc is " + rc);
		return rc;
    }


	/**
	 * 재발송시 sendinfo 정보 셋팅
	 * @param si        SenderInfo
	 * @param tm        TManagerIF
	 * @return int
	 */
	private int setSenderInfo(SenderInfo si, TManagerIF tm) 
	{
		// Names are filled only for IDs that are not null IDs, and a failed lookup leaves the name
		// as it was. The returned code comes from the last lookup run: the department one if its
		// ID is set, else the sender one, and 0 if neither ran.
		if(logger.isDebugEnabled()) logger.debug("[ReSendDoc] setSenderInfo start");
		int rc = 0;		
		//기안자
		if (!si.hsSenderID.isNullID()) {
			User user = new User();
			if ((rc = DAOFactory.getDAOFactory().getOrgFindDAO().getUser(tm, si.hsSenderID, user)) == 0){
				si.szSenderName = user.szNodeName;
			}
		}
		//기안부서
		if (!si.hsSendDeptID.isNullID()) {
			Dept dept = new Dept();
			if ((rc = DAOFactory.getDAOFactory().getOrgFindDAO().getDept(tm, si.hsSendDeptID, dept)) == 0){
				si.szSendDeptName = dept.szNodeName;
			}
		}
		if(logger.isDebugEnabled()) logger.debug("[ReSendDoc] setSenderInfo End szSenderName=" + si.szSenderName + ", szSendDeptName=" + si.szSendDeptName);
		return rc;
    }	
}
