/*
 * Serializable row object that pairs an approval record with its send data.
 */
package com.hs.gw.service.pagemgr.info;

import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.send.info.SendInfo;

import java.io.Serializable;

public class SendListObj  implements Serializable
{
	static final long serialVersionUID = 6005002000L;
	
	public ApprovalInfo approval = null;
	public SendInfo sendInfo = null;

	/**
	 * Both fields end up holding fresh empty instances, so neither is null after construction.
	 */
	public SendListObj()
	{
		approval = null;
		sendInfo = null;
		
		approval = new ApprovalInfo();
		sendInfo = new SendInfo();
	}

}
