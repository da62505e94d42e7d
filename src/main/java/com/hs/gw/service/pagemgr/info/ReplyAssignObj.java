/*
 * Serializable row object that holds two approval records and reply-assignment data, all created
 * empty in the constructor.
 */
package com.hs.gw.service.pagemgr.info;

import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.reply.info.ReplyAssignInfo;

import java.io.Serializable;

public class ReplyAssignObj  implements Serializable
{
	private static final long serialVersionUID = 6005002000L;
	
	public ApprovalInfo approval = null;
	public ReplyAssignInfo raInfo = null;
	/**
	 * This is a separate ApprovalInfo instance from approval, so changing one does not affect the
	 * other.
	 */
	public ApprovalInfo orgapproval = null;

	public ReplyAssignObj()
	{
		approval = new ApprovalInfo();
		orgapproval = new ApprovalInfo();
		raInfo = new ReplyAssignInfo();
	}
}
