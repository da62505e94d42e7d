package com.hs.gw.send.ctrl;

import com.hs.frmwk.hrmi.ConnectionSourceRepository;
import com.hs.gw.TaskFailException;
import com.hs.gw.send.info.RecipientList;

import org.apache.log4j.Logger;

public class SendCtrlFactory {
	
	static Logger logger = Logger.getLogger(SendCtrlFactory.class);
	
    /**
     * 수신처 유형에 맞는 발송 인스턴스를 생성해주는 factory method
     */
    public static SendIF getInstance(RecipientList r) {
    	
    	if(logger.isDebugEnabled())
    		logger.debug("[SendCtrlFactory] getInstance start recType=" + r.getType() + ", serverId=" + r.getSvrID());
    	
        // Type 1 goes to DeptSend only when the recipient server is the local server. Unknown
        // types throw TaskFailException with 3000 instead of returning null.
        switch(r.getType()) {
        case 1:
        	// 수신 서버가 로컬 서버이면 부서발송으로 처리
        	if(r.getSvrID() == ConnectionSourceRepository.getLocalServerId()){
        		return new DeptSend();
        	}
        	return new OtherServerSend();
        case 3:
            return new DeptSend();
        // LDAP시스템 연동으로 XML전송이 필요한 경우 대응처리
        case 5:
        case 12:
        	return new LDAPSend();
        // 공문시스템 연동을위한 XML전송이 필요한 경우 대응처리
        case 7:
        case 11:
         	return new OtherOfficeSend();
        default:    
            throw new TaskFailException(3000, "Receipt Code Error");
        }
    }  	
}
