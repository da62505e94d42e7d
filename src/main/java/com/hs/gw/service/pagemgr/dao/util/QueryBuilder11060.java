package com.hs.gw.service.pagemgr.dao.util;

import com.hs.gw.common.dao.util.DAOUtil;
import com.hs.gw.importer.info.ControlBoxInfo;

import java.sql.ResultSet;
import java.util.List;

/**
 * 등록대장을 위한 SQL Builder.
 *
 *
 */
public class QueryBuilder11060 extends DefaultQueryBuilder {
	

    /**
     * Header 절을 생성한다. Count 를 조회한다.
     */
    @Override
    public int setCountHeader(int nSelMode, StringBuffer sbSql) {

        // Counting fm.FLDRID works because both ID body branches join fm.
        sbSql.append(" SELECT ").append(HINT()).append(" COUNT(fm.FLDRID) ");

        return 0;
    }
    
	/**
	 * Header 절을 생성한다. PK 만 참조한다.
	 */
	@Override
	public int setIDHeader(int nSelMode, StringBuffer sbSql) {

		sbSql.append(" SELECT ").append(HINT()).append("ctl.HSAPPRID ").append(" ");

		return 0;
	}

	/**
	 * Header 절을 생성한다. 모든 컬럼을 참조한다.
	 */
	@Override
	public int setObjectHeader(int nSelMode, StringBuffer sbSql) {

		sbSql.append(" SELECT ").append(HINT()).append(PageQueryUnitSet.COLUMNS_CONTROLBOX).append(" ");

		return 0;
	}

	/**
	 * ID 조회를 위한 기본 검색 조건을 생성한다.
	 */
	public int setIDDefaultBody(int nSelMode, StringBuffer sbSql, List aParam) {
		// SQL 문 생성.
		if (((listInfo.hsFldrID == null) || (listInfo.hsFldrID.isNullID())) ) {
			
			// 폴더 지정이 없으면 부서 소유의 해당 애플리케이션 폴더 전체를 조회
			sbSql.append("  FROM FOLDER f, ").append(szTblName).append(" fm, CONTROLBOX ctl ")
				.append(" WHERE f.OWNERID = ? AND f.APPLID = ? ")
				.append("   AND f.FLDRID = fm.FLDRID AND fm.FLDRMBRID = ctl.HSAPPRID ");
			
			// The parameter order must match the placeholders: the owning department ID, then the
			// application ID.
			aParam.add(listInfo.hsDeptID.toString());
			aParam.add(new Integer(listInfo.nApplID));
			
		}else {
			// SQL 문 생성.
			sbSql.append("  FROM ").append(szTblName).append(" fm, CONTROLBOX ctl ")
				.append(" WHERE fm.FLDRID = ? AND fm.FLDRMBRID = ctl.HSAPPRID ");
			
			// Only this branch filters on a single folder.
			aParam.add(listInfo.hsFldrID.toString());
			
			// The default time window on INDEXDATE is added only when a folder is given and no
			// search condition is set. The branch without a folder never gets it.
			if ((listInfo.szSQLCond == null) || (listInfo.szSQLCond.trim().length() == 0))
				setDefaultSearchTimeRange(sbSql, aParam, "fm.INDEXDATE", "jhoms.cabinet.11060.search_period");
		}

		return 0;
	}


	/**
	 * 객체조회용 검색조건을 생성한다. IN절의 조건이 생성됨.
	 */
	@Override
	public int setObjectBody(int nSelMode, StringBuffer sbSql, List aParam) {
		int rc = 0;

		// IN 절에 들어갈 문서 ID 리스트.
		int     nCntKeyList = aKeyList.size();

		// sql 문 생성.
		sbSql.append(" FROM  CONTROLBOX   ctl ")
			.append(" WHERE ctl.HSAPPRID IN (")
			.append(DAOUtil.getInParamSQLString(nCntKeyList)).append(") ");

		// An empty key list binds no parameters.
		if (nCntKeyList > 0)
			aParam.addAll(aKeyList);

		return rc;
	}

	/**
	 * 객체조회용 Tail 절을 생성한다.
	 */
	@Override
	public int setDefaultTail(int nSelMode, StringBuffer sbSql) {

		String defaultOrderField = "fm.INDEXDATE";
		// Selection mode 3 orders by the control client date. Every other mode orders by
		// INDEXDATE. Both sort descending.
		switch (nSelMode) {
		case 3:
			defaultOrderField = "ctl.TCONTROLCLIENTDATE";
			break;
		}
		
		sbSql.append(" ORDER BY ").append(defaultOrderField).append(" DESC ");

		return 0;
	}

    /**
     * rs 로부터 데이터를 추출하여 객체를 조립한다.
     */
    @Override
    public Object fetchObject(ResultSet rs) {
        int         rc = 0;
        ControlBoxInfo    ctrlinfo = new ControlBoxInfo();

        fieldIdx.setValue(0);
        rc = fetchCONTROLBOX(rs, ctrlinfo, fieldIdx);

        // On a failed read, null is returned instead of a half-filled object.
        if (rc != 0) ctrlinfo = null;

        return ctrlinfo;
    }

}
