/*
 * Creates send records for an approval document. It gets new send IDs, then appends the
 * recipients' send rows with no root record and no original SenderInfo, returning the first
 * nonzero code.
 */
package com.hs.gw.send.bizproc;

import com.hs.gw.send.info.SenderInfo;
import com.hs.gw.service.tmanager.TManagerIF;

import java.util.List;

import org.apache.log4j.Logger;

public class SendApprDoc extends SendProc
{
    static Logger logger = Logger.getLogger(SendApprDoc.class);

    public int createSendInfo(List recipientList, SenderInfo si, TManagerIF tm)
	{
		int rc = 0;
		if(logger.isDebugEnabled()) logger.debug("[SendApprDoc] createSendInfo Start hsApprID" + si.hsApprID);
		if((rc = getNewSendIDList((short) 0)) == 0){
		    // Send Table Insert 수행
		    rc = AppendSendInfoSQL(recipientList, si, null, tm);
		}
		if(logger.isDebugEnabled()) logger.debug("[SendApprDoc] createSendInfo End rc = " + rc);
		return rc;
    }
}
