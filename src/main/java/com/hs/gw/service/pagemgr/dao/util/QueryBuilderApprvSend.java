/*
 * Supplies the SELECT headers for lists of sent approval documents and maps each result row to a
 * SendListObj. The object header selects the approval column set followed by the SEND columns, and
 * RecordToInfo reads them back in that same order through the shared fieldIdx counter. fetchObject
 * turns any nonzero read code into null.
 */
package com.hs.gw.service.pagemgr.dao.util;

import com.hs.gw.service.pagemgr.info.SendListObj;

import java.sql.ResultSet;

/** 
 * 결재 발송(SEND) 목록 조회 쿼리 빌더
 */
public abstract class QueryBuilderApprvSend extends DefaultQueryBuilder 
{
	
	public QueryBuilderApprvSend() { }
	

	public int setIDHeader(int nSelMode, StringBuffer sbSql) 
	{
    	sbSql.append(" SELECT ")
    		 .append(HINT()).append("sd.SENDID ").append(" ")
             ;

        return 0;
	}
	
	 
	
	public int setObjectHeader(int nSelMode, StringBuffer sbSql) 
	{
    	// The SEND columns are written out here rather than taken from a PageQueryUnitSet
    	// constant. Adding, removing or moving one must be matched by what fetchSEND reads after
    	// the approval columns.
    	sbSql.append(" SELECT ")
    		 .append(HINT()).append(PageQueryUnitSet.COLUMNS_APPROVAL).append(" , ")
             .append(" sd.SENDID,\t\t")
             .append("sd.APPRID,\t\t\t")
    		 .append("sd.CONTENTID,\t\t")
    		 .append("sd.SENDTYPE,  ")
    		 .append("sd.PARSENDID, \t")
    		 .append("sd.RECDOCSTATUS,\t")
    		 .append("sd.RECID,\t\t\t")
    		 .append("sd.RECNAME,  ")
    		 .append("sd.SENDERID,\t\t")
    		 .append("sd.SENDERNAME,\t\t")
    		 .append("sd.SENDDEPTID,\t\t")
    		 .append("sd.SENDDEPTNAME,  ")
    		 .append("sd.SENDDATE,\t    ")
    		 .append("sd.DOCRECEIVEDATE,\t")
    		 .append("sd.PROCRECEIVEDATE,\t")
    		 .append("sd.APPROVALDATE,  ")
    		 .append("sd.BROADCOMMENTFLAG,\t\t\t\t\t")
    		 .append("sd.RETURNCOMMENTFLAG,  ")
    		 .append("sd.RECEIPTAPPRID, ")
    		 .append("sd.RECDEPTSTATUS, \t")
    		 .append("sd.SENDMETHOD,\t\t")
    		 .append("sd.ASSIGNEDFLAG,  ")
    		 .append("sd.ASSIGNCOMMENTFLAG,\t\t\t\t\t")
    		 .append("sd.BROADNO, \t\t")
    		 .append("sd.BROADCOMMENT,  ")
    		 .append("sd.RETURNCOMMENT,\t")
    		 .append("sd.ASSIGNCOMMENT,\t")
    		 .append("sd.ASSIGNUSERID,  \t")
    		 .append("sd.ASSIGNUSERNAME,  ")
    		 .append("sd.RECEIPTBASEDATE,\t\t\t\t\t")
    		 .append("sd.REGNO,\t\t\t")
    		 .append("sd.RESENDREQDATE,  ")
    		 .append("sd.BROADDATE,\t\t")
    		 .append("sd.BROADUSERID,\t\t")
    		 .append("sd.BROADUSERNAME,\t")
    		 .append("sd.BROADDEPTID,  ")
    		 .append("sd.BROADDEPTNAME,\t")
    		 .append("sd.REJECTDATE,\t\t")
    		 .append("sd.UNDERTAKERID,\t")
    		 .append("sd.UNDERTAKERNAME,  ")
    		 .append("sd.REPLYID")
    		 .append(" ")
             ;

        return 0;
	}
	
	
	public int setCountHeader(int nSelMode, StringBuffer sbSql) 
	{
    	// The header counts fm.FLDRID, so any body used with it must alias the folder-member table
    	// as fm.
    	sbSql.append(" SELECT ")
    		 .append(HINT()).append(" COUNT(fm.FLDRID) ")
             ;

        return 0;
	}


	public Object fetchObject(ResultSet rs) 
	{
		SendListObj sendObj = new SendListObj();
		
		if(RecordToInfo(rs, sendObj) != 0)
			sendObj = null;
		
		return sendObj;
	}
	

	protected int RecordToInfo(ResultSet rs, SendListObj sendObj)
	{
		int rc = 0;
		
		// Reset so each row is read from its first column. fetchSEND runs only when the approval
		// part was read with code 0, and its code is returned as is.
		fieldIdx.setValue(0);
		rc = fetchAPPROVAL(rs, sendObj.approval, fieldIdx);
		if(rc == 0) {
		 rc = fetchSEND(rs, sendObj.sendInfo, fieldIdx);
		}
		
		
		return rc;
	}

	
}
