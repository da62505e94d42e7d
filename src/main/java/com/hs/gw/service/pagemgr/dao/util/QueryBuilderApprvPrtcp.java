/*
 * Supplies the SELECT headers for participant lists of approvals and builds a ParticipantListObj
 * from each row. The approval columns are read first and the participant columns after them, which
 * is the order setObjectHeader selects them in.
 */
package com.hs.gw.service.pagemgr.dao.util;

import com.hs.gw.service.pagemgr.info.ParticipantListObj;

import java.sql.ResultSet;

/**
 * 결재 참여자 목록 조회 쿼리 빌더
 */
public abstract class QueryBuilderApprvPrtcp extends DefaultQueryBuilder	
{
	public QueryBuilderApprvPrtcp() { }
	
	public int setIDHeader(int nSelMode, StringBuffer sbSql) 
	{
		sbSql.append(" SELECT ")
			.append(HINT()).append("ai.APPRID ").append(" ")
			;
		
		return 0;
	}
	

	public int setObjectHeader(int nSelMode, StringBuffer sbSql) 
	{
		sbSql.append(" SELECT ")
			.append(HINT()).append(PageQueryUnitSet.COLUMNS_APPROVAL).append(" , ")
			.append(PageQueryUnitSet.COLUMNS_PARTICIPANT).append(" ")
			;
		
		return 0;
	}
	
	

	public int setCountHeader(int nSelMode, StringBuffer sbSql) 
	{
		sbSql.append(" SELECT ")
			.append(HINT()).append(" COUNT(fm.FLDRID) ")
			;
		  
		return 0;
	}

	
	public Object fetchObject(ResultSet rs) 
	{
		int rc = 0;
		ParticipantListObj ptObj = new ParticipantListObj();
		
		fieldIdx.setValue(0);
		rc = fetchAPPROVAL(rs, ptObj.approval, fieldIdx);
		// A failure in either read yields null instead of a half-filled object.
		if(rc == 0) {
			rc = fetchPARTICIPANT(rs, ptObj.participantInfo, fieldIdx);
			if(rc != 0) {
				ptObj = null;
			}
		} else {
			ptObj = null;
		}
		 
		return ptObj;
	}

}
