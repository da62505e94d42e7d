/*
 * Serializable row object that pairs an approval record with its public-notice details.
 */
package com.hs.gw.service.pagemgr.info;

import com.hs.gw.appr.info.ApprNoticePublicInfo;
import com.hs.gw.appr.info.ApprovalInfo;

import java.io.Serializable;

public class ApprovalNoticePublicListObj  implements Serializable
{
	static final long serialVersionUID = 6005002000L;
	
	public ApprovalInfo approval;
	public ApprNoticePublicInfo nplist;

	/**
	 * Both fields end up holding fresh empty instances, so neither is null after construction.
	 */
	public ApprovalNoticePublicListObj()
	{
		approval = null;
		nplist = null;
		
		approval = new ApprovalInfo();
		nplist = new ApprNoticePublicInfo();
	}

}
