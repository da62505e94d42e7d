package com.hs.gw.service.pagemgr.dao.util;

import com.hs.gw.appr.info.ApprPrintSaveInfo;
import com.hs.gw.common.dao.util.DAOUtil;

import java.sql.ResultSet;
import java.util.List;

/**
 * Builds queries over saved print records in APPRPRINTSAVE, keyed by ULNUMBER. It defines no print
 * methods of its own.
 */
public class QueryBuilder14300 extends DefaultQueryBuilder {

    /***
     * @param nSelMode Data Select 모드
     * @param sbSql 쿼리를 만드는 StringBuffer
     * @return 에러코드 0:정상, 3000:정보없은
     * ID 조회를 위한 Select 컬럼명을 작성한다.
     * Select 후 넘어오는 RecordSet 에서 getInt()로 ID를 확인하기 때문에
     * Column 이름만 적어 주면 됨.
     */
    public int setIDHeader(int nSelMode, StringBuffer sbSql)
    {
    	sbSql.append(" SELECT ")
    		 .append(HINT())
    		 .append("apsi.ULNUMBER ")
    		 .append(" ");
    	
        return 0;
    }

    /**
     * @param nSelMode Data Select 모드
     * @param sbSql 쿼리를 만드는 StringBuffer
     * @return 에러코드 0:정상, 3000:정보없은
     * 전체 데이타를 읽기 위한 헤더 Select 컬럼명을 작성한다.
     * Schema의 TABLECOLUMS 과 같은 순서로 작성해야 한다.
     * TABLECOLUMS Seq*ColumnSize*/
    public int setObjectHeader(int nSelMode, StringBuffer sbSql)
    {
    	sbSql.append(" SELECT ")
    		 .append(HINT())
    		 .append(PageQueryUnitSet.COLUMNS_APPRPRINTSAVEINFO)
    		 .append(" ");
        return 0;
    }
    /**
     * @param nSelMode Data Select 모드
     * @param sbSql 쿼리를 만드는 StringBuffer
     * @return 에러코드 0:정상, 3000:정보없은
     * Object 카운트를 읽기 위한 Select 컬럼명을 작성 */
    public int setCountHeader(int nSelMode, StringBuffer sbSql)
    {
    	sbSql.append(" SELECT ")
    		 .append(HINT())
    		 .append(" COUNT(ulNumber) ");
        return 0;
    }
    /**QueryBuilder
     * @param aParam Query의 Parameter들이 저장될 List
     * @param nSelMode Data Select 모드
     * @param sbSql 쿼리를 만드는 StringBuffer
     * @return 에러코드 0:정상, 3000:정보없은
     * ID 조회를 위한 Query 의 바디(FROM ~ )를 작성 */
    public int setIDDefaultBody(int nSelMode, StringBuffer sbSql, List aParam)
    {
    	// The only filter is the saving department, bound by the one parameter below. No search
    	// period is applied.
    	sbSql.append(" FROM ").append("APPRPRINTSAVE apsi ")
    		 .append(" WHERE apsi.savedeptid = ? ");
    	aParam.add(listInfo.hsDeptID.toString());
    	
        return 0;
    }
    
    /**QueryBuilder
     * @param aParam Query의 Parameter들이 저장될 List
     * @param nSelMode Data Select 모드
     * @param sbSql 쿼리를 만드는 StringBuffer
     * @return 에러코드 0:정상, 3000:정보없은
     * 전체 데이터를 조회 하는 쿼리를 작성 */
    public int setObjectBody(int nSelMode, StringBuffer sbSql, List aParam)
    {
    	int nCntKeyList = aKeyList.size();
    	
    	// One "?" is written per key, matched by the keys added in order below. No setIDCondBody
    	// conditions are added here.
    	sbSql.append(" FROM  APPRPRINTSAVE  apsi ")
    		 .append(" WHERE apsi.ULNUMBER IN (")
    		 .append(DAOUtil.getInParamSQLString(nCntKeyList))
    		 .append(") ");
    	if(nCntKeyList > 0) {
    		aParam.addAll(aKeyList);
    	}
        return 0;
    }

    /**QueryBuilder
     * @param nSelMode Data Select 모드
     * @param sbSql 쿼리를 만드는 StringBuffer
     * @return 에러코드 0:정상, 3000:정보없은
     * Default 조회를 위한 tail 부분을 정의 한다.*/
    public int setDefaultTail(int nSelMode, StringBuffer sbSql)
    {
    	sbSql.append(" ORDER BY apsi.ULNUMBER DESC ");
        return 0;
    }

    /**QueryBuilder
     * 쿼리에서 조회 되는 컬럼들을 읽어 Object 형태로 반환 한다.
     * 각 로직단에서 필요한 Object 형태이다.*/
    public Object fetchObject(ResultSet rs)
    {
    	ApprPrintSaveInfo apsi;
        int 	rc = 0;
        	// Every constructor field starts null or zero and is filled by fetchAPPRPRINTSAVEINFO.
        	apsi = new ApprPrintSaveInfo(null, null, null, 0, null, null, null, null, null, null, (short) 0, null, null);

        fieldIdx.setValue(0);
        rc = fetchAPPRPRINTSAVEINFO(rs, apsi, fieldIdx);
        // A failed read returns null rather than a partly filled object.
        if(rc != 0)
        	apsi = null;
        
    	return apsi;
    }
}
