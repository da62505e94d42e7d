/*
 * Builds the SQL pieces for listing the current user's own documents in a folder and turns each
 * result row into a UserDocumentInfo. The ID query joins the folder member table named by
 * szTblName to USERDOCUMENT and binds the folder ID and then the user ID. The object query then
 * loads full rows for the collected keys in aKeyList. setDefaultTail sorts by the alias ud, so it
 * only fits bodies that define that alias, as both bodies here do.
 */
package com.hs.gw.service.pagemgr.dao.util;

import com.hs.gw.common.dao.util.DAOUtil;
import com.hs.gw.userfldr.info.UserDocumentInfo;

import java.sql.ResultSet;
import java.util.List;

/**
 * 6010: 사용자 문서함
 */
public class QueryBuilder6010 extends DefaultQueryBuilder
{
    public QueryBuilder6010()
    {
    }

    public int setCountHeader(int nSelMode, StringBuffer sbSql)
    {
        sbSql.append(" SELECT ").append(HINT()).append(" COUNT(fm.FLDRID) ");
        return 0;
    }

    public int setIDHeader(int nSelMode, StringBuffer sbSql)
    {
        sbSql.append(" SELECT ").append(HINT()).append("ud.DOCINFOID ").append(" ");
        return 0;
    }

    public int setObjectHeader(int nSelMode, StringBuffer sbSql)
    {
        sbSql.append(" SELECT ").append(HINT()).append(PageQueryUnitSet.COLUMNS_USERDOCUMENT).append(" ");
        return 0;
    }

    /**
     * 폴더 멤버 중 현재 사용자가 소유한 사용자 문서만 선택한다.
     */
    public int setIDDefaultBody(int nSelMode, StringBuffer sbSql, List aParam)
    {
        // The two ? markers take the folder ID and then the owner ID, so the two adds below must
        // keep this order.
        sbSql.append(" FROM ").append(szTblName).append(" fm, USERDOCUMENT ud ")
            .append(" WHERE \tfm.FLDRID  = ? AND fm.FLDRMBRID = ud.DOCINFOID ")
            .append("\t AND \tud.OWNERID = ? ");

        aParam.add(listInfo.hsFldrID.toString());
        aParam.add(listInfo.hsUserID.toString());
        return 0;
    }

    public int setObjectBody(int nSelMode, StringBuffer sbSql, List aParam)
    {
        // With three keys, the IN list gets the marker string DAOUtil builds for 3 and all three
        // keys are bound in aKeyList order.
        int nCntKeyList = aKeyList.size();
        sbSql.append(" FROM \tUSERDOCUMENT  ud").append(" WHERE \tud.DOCINFOID  IN (")
            .append(DAOUtil.getInParamSQLString(nCntKeyList))
            .append(") ");
        // The keys are added only when the list has entries, so an empty aKeyList adds no bind
        // values.
        if (nCntKeyList > 0)
        {
            aParam.addAll(aKeyList);
        }
        return 0;
    }
    public int setDefaultTail(int nSelMode, StringBuffer sbSql)
    {
        sbSql.append(" ORDER BY ud.CREDATE DESC ");

        return 0;
    }

    public Object fetchObject(ResultSet rs)
    {
        int rc = 0;

        UserDocumentInfo userdoci = new UserDocumentInfo();

        // The shared column cursor is reset to 0 so that each row is read from its first column
        // rather than from where the last row stopped.
        fieldIdx.setValue(0);

        rc = fetchUSERDOCUMENT(rs, userdoci, fieldIdx);
        // A non-zero code from the fetch makes the method return null instead of a half-filled
        // object.
        if (rc != 0)
        {
            userdoci = null;
        }
        return userdoci;

    }

}
