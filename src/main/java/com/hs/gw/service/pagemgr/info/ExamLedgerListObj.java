/*
 * Serializable row object that bundles an approval record, its exam data, examiner-detail data and
 * one extra string column, so a single list row carries all four.
 */
package com.hs.gw.service.pagemgr.info;

import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.appr.info.ExamInfo;
import com.hs.gw.appr.info.ExaminerDetailInfo;

import java.io.Serializable;

public class ExamLedgerListObj  implements Serializable
{
	/**
	 * 열람출력대장 오브젝트
	 */
	static final long serialVersionUID = 6005002000L;
	
	public ApprovalInfo approval = null;
	public ExamInfo examInfo = null;
	public ExaminerDetailInfo examdetailInfo = null;
	public ListAdditionInfo listaddInfo = null;

	/**
	 * Every field is replaced with a new instance here, so none of them stays null after
	 * construction.
	 */
	public ExamLedgerListObj()
	{
		approval = new ApprovalInfo();
		examInfo = new ExamInfo();
		examdetailInfo = new ExaminerDetailInfo();
		
		listaddInfo = new ListAdditionInfo();
	}

}
