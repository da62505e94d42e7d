package com.hs.gw.service.pagemgr.dao.util;

import com.hs.gw.common.dao.util.DAOUtil;

import java.util.List;

/**
 * 기안함 SQL
 *
 *
 */
public class QueryBuilder1010 extends QueryBuilderApprForm {

	/**
	 * 객체조회용 검색조건을 생성한다. IN절의 조건이 생성됨.
	 */
	@Override
	public int setObjectBody(int nSelMode, StringBuffer sbSql, List aParam) {
		int rc = 0;

		// IN 절에 들어갈 문서 ID 리스트.
		int     nCntKeyList = aKeyList.size();

		// sql 문 생성.
		sbSql.append(" FROM  APPRFORM af, ").append(szTblName).append(" fm ")
			.append(" WHERE af.FORMID = fm.FLDRMBRID and fm.FLDRID = ? ")
			.append("   and af.FORMID in (")
			.append(DAOUtil.getInParamSQLString(nCntKeyList)).append(")");

		// The folder ID goes in before the key list because its placeholder comes before the IN
		// list in the SQL.
		aParam.add(listInfo.hsFldrID.toString());

		// With no keys, nothing is added after the folder ID.
		if (nCntKeyList > 0)
			aParam.addAll(aKeyList);

		return rc;
	}

	/**
	 * 객체조회용 Tail 절을 생성한다.
	 */
	@Override
	public int setDefaultTail(int nSelMode, StringBuffer sbSql) {

		sbSql.append(" ORDER BY fm.INDEXDATE DESC ");

		return 0;
	}

}
