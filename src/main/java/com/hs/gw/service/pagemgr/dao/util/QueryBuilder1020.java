package com.hs.gw.service.pagemgr.dao.util;

import com.hs.frmwk.util.PropUtils;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.DAOFactory;
import com.hs.gw.common.dao.util.DAOUtil;
import com.hs.gw.form.info.FormInfo;
import com.hs.gw.org.dao.OrgFindDAOIF;
import com.hs.gw.org.info.User;
import com.hs.gw.service.fldr.dao.FldrFindDAOIF;

import java.sql.ResultSet;
import java.util.List;

/**
 * 진행함을 위한 SQL Builder.
 *
 *
 */
public class QueryBuilder1020 extends QueryBuilderApprForm {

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

        // Counting fm.FLDRID needs the fm alias, which every branch of setIDDefaultBody joins.
        sbSql.append(" SELECT ").append(HINT()).append(" COUNT(fm.FLDRID) ");

		return 0;
    }

	/**
	 * ID 조회를 위한 기본 검색 조건을 생성한다.
	 * 결재 정책을 사용하고 사용자 조회에 성공하면 부서 양식 폴더(9999)도 함께 조회한다.
	 */
	@Override
	public int setIDDefaultBody(int nSelMode, StringBuffer sbSql, List aParam) {

    	PropUtils putils = new PropUtils();
		
    	// With the approval policy off, only this box's own folder is listed.
    	if(putils.getBooleanProperty("jhoms.approval.usepolicy", false) == false){
    		
			// SQL 문 생성.
			sbSql.append(" FROM ").append(szTblName).append(" fm, APPRFORM af ")
				.append(" WHERE fm.FLDRID = ? AND fm.FLDRMBRID = af.FORMID ");

			aParam.add(listInfo.hsFldrID.toString());

			return 0;
			
    	}else{	
			
			int     rc = 3000;
			
			OrgFindDAOIF 	org = DAOFactory.getDAOFactory().getOrgFindDAO();
			User	user = new User();
			
			// The user is looked up only to check that it succeeds. Only the return code is used
			// after this.
			rc = org.getUser(tm, listInfo.hsUserID, user);
			
			if(rc == 0){
				
				HS_ID deptFormFldrID = new HS_ID();
				
				FldrFindDAOIF fldrfind = DAOFactory.getDAOFactory().getFldrFindDAO();
				// This is the system folder of application 1020 with key "9999". It is the
				// department form folder that is queried alongside this box's folder.
				rc = fldrfind.getSysFldrID(1020, "9999", deptFormFldrID, tm);
				
				if (rc == 0) {
					
					// SQL 문 생성.
					sbSql	.append(" FROM ").append(szTblName).append(" fm, APPRFORM af ")
							.append(" WHERE fm.FLDRID in ( ?, ?) AND fm.FLDRMBRID = af.FORMID ");
	
					// The order must match the two placeholders in the IN list: this box's folder
					// first, then the department form folder.
					aParam.add(listInfo.hsFldrID.toString());
					aParam.add(deptFormFldrID.toString());
	
					return 0;
				}
			}
			
			// SQL 문 생성.
			sbSql.append(" FROM ").append(szTblName).append(" fm, APPRFORM af ")
				.append(" WHERE fm.FLDRID = ? AND fm.FLDRMBRID = af.FORMID ");

			aParam.add(listInfo.hsFldrID.toString());

			return 0;
    	}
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

		sbSql.append(" ORDER BY af.DISPLAYORDER ");

		return 0;
	}

    /**
     * rs 로부터 데이터를 추출하여 객체를 조립한다.
     */
    @Override
    public Object fetchObject(ResultSet rs) {
        int         rc = 0;
        FormInfo    fi = new FormInfo();

        // fieldIdx is shared across rows. It is reset so each row is read from the first selected
        // column.
        fieldIdx.setValue(0);
        rc = fetchAPPRFORM(rs, fi, fieldIdx);

        if (rc != 0) fi = null;

        return fi;
    }

}
