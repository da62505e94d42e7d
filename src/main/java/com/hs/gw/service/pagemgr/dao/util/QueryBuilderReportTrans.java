/*
 * Builds the list SQL for department approval folders due for transfer in a given year, and maps
 * each row to an ApprFldrInfo. The ID query selects afd.FLDRID from FOLDER joined to APPRFOLDER,
 * binds owner type, department and year, then lets a subclass append further conditions through
 * addCondition. The object query reloads the folder name and APPRFOLDER columns for the chosen
 * keys. Rows are ordered by business unit, production year, unit sequence and volume sequence.
 */
package com.hs.gw.service.pagemgr.dao.util;

import com.hs.gw.cabinet.fldr.info.ApprFldrInfo;
import com.hs.gw.common.dao.util.DAOUtil;

import java.sql.ResultSet;
import java.util.List;

/**
 * 부서 문서철(APPRFOLDER) 이관 목록 쿼리 빌더
 */
public abstract class QueryBuilderReportTrans extends DefaultQueryBuilder
{
	
	public QueryBuilderReportTrans() { }
	

	public int setIDHeader(int nSelMode, StringBuffer sbSql)  
	{
    	sbSql.append(" SELECT ")
    		 .append(HINT()).append("afd.FLDRID ").append(" ")
             ;

        return 0;
	}
	

	public int setObjectHeader(int nSelMode, StringBuffer sbSql) 
	{
        sbSql.append(" SELECT ")
        	 .append(HINT()).append(" fd.FLDRNAME ")
        	 .append(" , ")
             .append(PageQueryUnitSet.COLUMNS_APPRFOLDER).append(" ")
             ;
		
		return 0;
	}
	
	
	public int setCountHeader(int nSelMode, StringBuffer sbSql) 
	{
    	sbSql.append(" SELECT ")
    		 .append(HINT()).append(" COUNT(afd.FLDRID) ")
             ;

        return 0;
	}
	
	
	public int setIDDefaultBody(int nSelMode, StringBuffer sbSql, List aParam) 
	{
		// The filters fixed in the text are application ID 7010, any volume sequence but '000',
		// and transfer types '0', '1' and '4'. Only owner type, owner ID and transfer year are
		// placeholders, bound as '2', the department ID and listInfo.szYear.
		sbSql.append("  FROM\tFOLDER\tfd, APPRFOLDER afd\t")
        	 .append(" WHERE\tfd.FLDRID\t= afd.FLDRID\t")
             .append("   AND \tfd.APPLID \t= ").append(7010)
             .append("\t AND \tfd.OWNERTYPE = ?  AND  fd.OWNERID = ? ")
    	     .append("\t AND \tafd.VOLUMESEQ <> '000' ")
		     .append("\t AND\tafd.BIZTRANSTYPE IN ('").append('0').append("',")
		     .append("'").append('1').append("',")
		     .append("'").append('4').append("')")
		     .append("\t AND\tafd.TRANSFERYEAR = ? ")
		     ;
    	
		// set Param
    	aParam.add((new Character('2')).toString());
    	aParam.add(listInfo.hsDeptID.toString());
    	aParam.add(listInfo.szYear);
    	
    	// Called after the three fixed parameters are added, so any placeholders a subclass
    	// appends follow the year in aParam.
    	addCondition(nSelMode, sbSql, aParam);
    	
		return 0;
	}
	
	/**
	 * 하위 클래스에서 조회 조건을 추가
	 * @param nSelMode
	 * @param sbSql
	 * @param aParam
	 * @return
	 */
	public abstract int addCondition(int nSelMode, StringBuffer sbSql, List aParam);
	
	
	public int setObjectBody(int nSelMode, StringBuffer sbSql, List aParam) 
	{
    	int nCntKeyList = aKeyList.size();
    	sbSql.append("  FROM\tFOLDER\tfd, APPRFOLDER afd\t")
    	 	 .append(" WHERE\tfd.FLDRID\t= afd.FLDRID\t")
		 	 .append("\t AND \tfd.FLDRID IN (").append(DAOUtil.getInParamSQLString(nCntKeyList)).append(") ")
		 	 ;
    	
		if(nCntKeyList > 0)	{
			aParam.addAll(aKeyList);
		}
		
		return 0;
	}


	public int setDefaultTail(int nSelMode, StringBuffer sbSql) 
	{
    	sbSql.append(" ORDER BY ")
    		 .append(" afd.BIZUNITCD,")
             .append(" afd.PRODYEAR,")
             .append(" afd.BIZUNITYEARSEQ,")
             .append(" afd.VOLUMESEQ ")
             ;

        return 0;
	}


	public Object fetchObject(ResultSet rs)
	{
		ApprFldrInfo afi = new ApprFldrInfo();
		
		if(RecordToInfo(rs, afi) != 0)
			afi = null;
		
		return afi;
	}

	
	protected int RecordToInfo(ResultSet rs, ApprFldrInfo afi)

	{
		int rc = 0;
		fieldIdx.setValue(0);
		// fieldIdx restarts at 0, so the folder name, selected first by setObjectHeader, is read
		// before the APPRFOLDER columns.
		rc = fetchAPPRFLDR_FLDRNAME(rs, afi, fieldIdx);
		
		return rc;
	}
	
}
