package com.hs.gw.reply.bizproc;

import com.hs.frmwk.hnet.ReturnCode;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.server.MultiServerApprImpl;
import com.hs.gw.service.command.Command;
import com.hs.gw.service.tmanager.TManagerIF;

import org.apache.log4j.Logger;

/**
 * 회신 == 협조 배부 관리에 대한 command class
 *
 */
public class ReplyAssignUpdateCommand implements Command {

    static Logger logger = Logger.getLogger(ReplyAssignUpdateCommand.class);
	
	private static final long serialVersionUID = 6005002000L;
	private byte statusType;
	private HS_ID	 hsReplyID = new HS_ID(); // 접수된 회신문서의 org apprid
	private HS_ID	 hsReceiptApprID = new HS_ID(); 	// 접수부서 밑에 dual 된 문서 id
	private HS_ID	 hsReturnApprID = new HS_ID(); 		// 보낸 기관 문서의 Appr ID
	
	public ReplyAssignUpdateCommand() {
	}

	/** 
	 * 회신배부관리 상태 변경 command 를 수행한다.
	   @param tm
	 */
	public void execute(TManagerIF tm) {
		if ( logger.isDebugEnabled() )		logger.debug(new StringBuffer().append("[ReplyAssignUpdateCommand.execute] START. statusType:").append(statusType).append(", hsReplyID:").append(hsReplyID).append(", hsReceiptApprID:").append(hsReceiptApprID).append(", hsReturnApprID:").append(hsReturnApprID).toString());
		
		MultiServerApprImpl multiSuImpl = new MultiServerApprImpl();
		new ReturnCode();
		// The outcome of this call is not examined here. execute always returns normally unless it
		// throws.
		multiSuImpl.processOtherServerReplyAssignStatus(statusType, hsReplyID, hsReceiptApprID, hsReturnApprID);		
		
		if ( logger.isDebugEnabled() )		logger.debug("[ReplyAssignUpdateCommand.execute] END.");
	}
	
	/**
	 *  execute() 수행전에 인자셋팅이 반드시 필요함.
	 */
	public void setContext(byte statusType,HS_ID hsReplyID,HS_ID hsReceiptApprID,HS_ID hsReturnApprID){
		// Stores the caller's HS_ID references, not copies, so later changes to them are seen by
		// execute. Without this call, execute runs with statusType 0 and fresh HS_IDs.
		this.statusType = statusType;
		this.hsReplyID = hsReplyID;
		this.hsReceiptApprID = hsReceiptApprID;
		this.hsReturnApprID = hsReturnApprID;
	} 

}
