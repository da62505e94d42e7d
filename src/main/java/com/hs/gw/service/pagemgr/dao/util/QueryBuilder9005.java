/*
 * Keeps all SQL assembly from QueryBuilder7010 and changes only row mapping: each result row
 * becomes an ApprovalInfo, or null when fetchAPPROVAL returns a nonzero code after fieldIdx is
 * reset to 0.
 */
package com.hs.gw.service.pagemgr.dao.util;

import com.hs.gw.appr.info.ApprovalInfo;

import java.sql.ResultSet;

public class QueryBuilder9005 extends QueryBuilder7010
{
	/**
	 * 결재문서 목록
	 */
	public Object fetchObject(ResultSet rs) {
		int rc=0;
		ApprovalInfo approvalInfo = new ApprovalInfo();

		rc = this.RecordToInfo(rs, approvalInfo);

		if (0!=rc) return null;

		return approvalInfo;
	}

	protected int RecordToInfo(ResultSet rs, ApprovalInfo approvalInfo)
	{
		int rc=0;

		//reset field index
		fieldIdx.setValue(0);

		rc = this.fetchAPPROVAL(rs, approvalInfo, fieldIdx);
		if (rc != 0) return rc;

		return rc;
	}
}
