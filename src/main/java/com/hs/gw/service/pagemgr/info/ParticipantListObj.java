/*
 * Serializable row object that pairs an approval record with participant data; the constructor
 * creates both empty, so neither starts null.
 */
package com.hs.gw.service.pagemgr.info;

import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.appr.info.ParticipantInfo;

import java.io.Serializable;

public class ParticipantListObj  implements Serializable
{
	static final long serialVersionUID = 6005002000L;
	
	public ApprovalInfo approval = null;
	public ParticipantInfo participantInfo = null;

	public ParticipantListObj()
	{
		approval = new ApprovalInfo();
		participantInfo = new ParticipantInfo();
	}

}
