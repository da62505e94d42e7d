package com.hs.gw.service.pagemgr.dao.util;

import com.hs.gw.common.dao.util.DAOUtil;
import com.hs.gw.form.info.FormInfo;

import java.sql.ResultSet;
import java.util.List;

/**
 * 양식함을 위한 SQL Builder.
 *
 *
 */
public class QueryBuilder1090 extends QueryBuilderApprForm {

	/**
	 * Header 절을 생성한다. PK 만 참조한다.
	 */
	@Override
	public int setIDHeader(int nSelMode, StringBuffer sbSql) {

		sbSql.append(" SELECT ").append(HINT()).append("af.FORMID ").append(" ");

		return 0;
	}

	/**
	 * Header 절을 생성한다. 모든 컬럼을 참조한다.
	 */
	@Override
	public int setObjectHeader(int nSelMode, StringBuffer sbSql) {

		sbSql.append(" SELECT ").append(HINT()).append(PageQueryUnitSet.COLUMNS_APPRFORM).append(" ");

		return 0;
	}

  /**
   * Header 절을 생성한다. COUNT 조회용
   */
  @Override
  public int setCountHeader(int nSelMode, StringBuffer sbSql) {

      // The count uses af.FORMID because the body has no fm alias to count from.
      sbSql.append(" SELECT ").append(HINT()).append(" COUNT(").append("af.FORMID ").append(") ");

      return 0;
  }

	/**
	 * There is no WHERE and no parameter, so every row of APPRFORM is listed whatever the folder.
	 */
	public int setIDDefaultBody(int nSelMode, StringBuffer sbSql, List aParam) {

		// SQL 문 생성.
		sbSql.append(" FROM \tAPPRFORM af ");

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
		sbSql.append(" FROM  APPRFORM  af ")
			.append(" WHERE af.FORMID IN (")
			.append(DAOUtil.getInParamSQLString(nCntKeyList)).append(") ");

		if (nCntKeyList > 0)
			aParam.addAll(aKeyList);

		return rc;
	}

	/**
	 * 객체조회용 Tail 절을 생성한다.
	 */
	@Override
	public int setDefaultTail(int nSelMode, StringBuffer sbSql) {

		// Sorting by FORMID keeps the page order stable from one request to the next.
		sbSql.append(" ORDER BY af.FORMID ");

		return 0;
	}

    /**
     * rs 로부터 데이터를 추출하여 객체를 조립한다.
     */
    @Override
    public Object fetchObject(ResultSet rs) {
        int         rc = 0;
        FormInfo    fi = new FormInfo();

        // Reset the shared column cursor so each row is read from its first column.
        fieldIdx.setValue(0);
        rc = fetchAPPRFORM(rs, fi, fieldIdx);

        if (rc != 0) fi = null;

        return fi;
    }

}
