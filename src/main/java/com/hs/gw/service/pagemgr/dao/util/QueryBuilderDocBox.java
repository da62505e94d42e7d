/*
 * Builds the list SQL for document-box entries and maps each row to a DocBoxInfo. The ID query
 * picks HSAPPRID values either from a known folder or, when no folder ID is set, from the folders
 * found by owner department and application ID. The object query then reads DOCBOX rows for those
 * keys. Only the single-folder path without a search condition adds the default date range.
 */
package com.hs.gw.service.pagemgr.dao.util;

import com.hs.gw.common.dao.util.DAOUtil;
import com.hs.gw.importer.info.DocBoxInfo;

import java.sql.ResultSet;
import java.util.List;

/**
 * 문서함(DOCBOX) 목록 조회 쿼리 빌더
 */
public abstract class QueryBuilderDocBox extends DefaultQueryBuilder
{
	public QueryBuilderDocBox() { }

	
	public int setCountHeader(int nSelMode, StringBuffer sbSql) 
	{
		sbSql.append(" SELECT ")
			.append(HINT()).append(" COUNT(fm.FLDRID) ")
			;
		
		return 0;
	}
	
	public int setIDHeader(int nSelMode, StringBuffer sbSql) 
	{
		sbSql.append(" SELECT ")
    		 .append(HINT()).append("dbx.HSAPPRID ")
    		 .append(" ")
    		 ;
		
		return 0;
	}

	public int setObjectHeader(int nSelMode, StringBuffer sbSql) 
	{
		sbSql.append(" SELECT ")
			.append(HINT()).append(PageQueryUnitSet.COLUMNS_DOCBOX)
			.append(" ")
			;
		
		return 0;
	}
	
	
	public int setIDDefaultBody(int nSelMode, StringBuffer sbSql, List aParam) 
	{
		// 폴더ID가 없으면 부서/응용ID로 폴더를 찾는다
		if(listInfo.hsFldrID == null || listInfo.hsFldrID.isNullID() == true)
		{

			// Two placeholders, bound in order: the department ID as OWNERID and the application
			// ID as APPLID.
			sbSql.append("  FROM FOLDER f, ")
				 .append(szTblName).append(" fm, DOCBOX dbx ")
	             .append(" WHERE f.OWNERID = ? AND f.APPLID = ? ")
	             .append("   AND f.FLDRID = fm.FLDRID AND fm.FLDRMBRID = dbx.HSAPPRID ")
	             ;
			aParam.add(listInfo.hsDeptID.toString());
			aParam.add(new Integer(listInfo.nApplID));
		}
		else 
		{

			sbSql.append("  FROM ")
			     .append(szTblName).append(" fm, DOCBOX dbx ")
			     .append(" WHERE fm.FLDRID = ? AND fm.FLDRMBRID = dbx.HSAPPRID ")
			     ;
			// One placeholder for the folder ID. A null, empty or whitespace-only szSQLCond counts
			// as having no search condition.
			aParam.add(listInfo.hsFldrID.toString());
			
			// 검색조건이 없으면 기본 조회기간을 적용
			if(listInfo.szSQLCond == null || listInfo.szSQLCond.trim().length() == 0)
			{
				setDefaultSearchTimeRange(sbSql, aParam, "fm.INDEXDATE");
			}
		}
		
		return 0;
	}
	
	
	public int setObjectBody(int nSelMode, StringBuffer sbSql, List aParam) 
	{
    	int nCntKeyList = aKeyList.size();
    	sbSql.append(" FROM  DOCBOX dbx ")
    	     .append(" WHERE dbx.HSAPPRID IN (").append(DAOUtil.getInParamSQLString(nCntKeyList)).append(") ")
             ;

    	if(nCntKeyList > 0)	{
            aParam.addAll(aKeyList);
        }
    	
    	return 0;
	}
	
	public int setDefaultTail(int nSelMode, StringBuffer sbSql) 
	{
		String defaultOrderField = "fm.INDEXDATE"; 
		// 선택모드 3에서는 문서함의 색인일자로 정렬
		if(nSelMode == 3) {
			defaultOrderField = "dbx.TINDEXDATE";
		}
		// fm is joined only in the ID body, while dbx is joined in both bodies, so mode 3 orders
		// by a DOCBOX column. For example, nSelMode 3 gives ORDER BY dbx.TINDEXDATE DESC, and any
		// other mode gives ORDER BY fm.INDEXDATE DESC.
		sbSql.append(" ORDER BY ").append(defaultOrderField).append(" DESC ");
		
    	return 0;
	}


	public Object fetchObject(ResultSet rs)
	{
		int rc = 0;
		
		DocBoxInfo dbxi = new DocBoxInfo();
		fieldIdx.setValue(0);
		rc = fetchDOCBOX(rs, dbxi, fieldIdx);
		if(rc != 0) {
			dbxi = null;
		}
		return dbxi;
	}


}
