/*
 * Carries an approval document's status change to another server. setContext must fill the fields
 * before execute passes them to MultiServerApprImpl and stores its return code. evaluateResult
 * throws a MultiServerSynchronizeException when that code is nonzero, and getReturnCode exposes
 * it.
 */
package com.hs.gw.send.bizproc;

import com.hs.frmwk.hnet.ReturnCode;
import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;
import com.hs.gw.homs.services.server.MultiServerApprImpl;
import com.hs.gw.multiserver.MultiServerSynchronizeException;
import com.hs.gw.service.command.ReturnableCommand;
import com.hs.gw.service.tmanager.TManagerIF;

public class SendContextUpdateCommand implements ReturnableCommand {
	private static final long serialVersionUID = 6005002000L;
    
    private short statusType;
    private HS_ID apprId;
    private HS_ID orgApprId;
    private HS_ID sendId;
    private HS_ID saveDeptId;
    private HDDate draftDate;
    private StringBuffer title;
    private StringBuffer deptName;
    private StringBuffer attribute;
    

    public Object execute(TManagerIF tm) {
        MultiServerApprImpl multiServerApprImpl = new MultiServerApprImpl();
        ReturnCode rc = new ReturnCode();
        multiServerApprImpl.processOtherServerRecDocStatus(statusType, apprId, orgApprId, sendId, saveDeptId, draftDate, title, deptName, attribute, rc);
        code = rc.getValue();
        return this;
    }

    /**
     * The StringBuffer arguments are stored by reference, so changes the caller makes to them
     * before execute are seen by the remote call.
     */
    public void setContext(short statusType, HS_ID apprId, HS_ID orgApprId, HS_ID sendId, HS_ID saveDeptId, HDDate draftDate, StringBuffer title, StringBuffer deptName,
            StringBuffer attribute) {
        this.statusType = statusType;
        this.apprId = apprId;
        this.orgApprId = orgApprId;
        this.sendId = sendId;
        this.saveDeptId = saveDeptId;
        this. draftDate =  draftDate;
        this.title = title;
        this.deptName = deptName;
        this.attribute = attribute;
    }

    /**
     * Starts at 3000, so a command that never executed fails evaluateResult and getReturnCode
     * reports 3000.
     */
    private int code = 3000;

    public void evaluateResult(TManagerIF tm) {
        if (code != 0)
            throw new MultiServerSynchronizeException(code, "[SendContextUpdateCommand] Exception occurred while update send context.");
    }
    

	public int getReturnCode() { return code; }

	
}
