/*
 * Serializable row object that pairs an approval record with its exam data; the constructor makes
 * both fields non-null.
 */
package com.hs.gw.service.pagemgr.info;

import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.appr.info.ExamInfo;

import java.io.Serializable;

public class ExamListObj  implements Serializable
{
	static final long serialVersionUID = 6005002000L;
	
	public ApprovalInfo approval = null;
	public ExamInfo examInfo = null;

	public ExamListObj()
	{
		approval = new ApprovalInfo();
		examInfo = new ExamInfo();
		
	}

}
