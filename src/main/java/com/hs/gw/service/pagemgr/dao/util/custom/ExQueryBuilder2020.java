/*
 * Builds the SQL pieces for a folder listing joined to APPROVAL rows by overriding the hooks of
 * QueryBuilder2020. The header methods pick the SELECT list (ids only, full approval columns, or a
 * count), the body methods write FROM/WHERE, and setDefaultTail adds the ordering. Each body
 * method appends bind values to aParam in the same order as its '?' markers. The constructor reads
 * profile settings; when show_only_done is "true" it parses a signer-status list into
 * aSignerStatus. setIDDefaultBodyRestriction then uses that list to keep only approvals where the
 * current user is a participant with one of those statuses.
 */
package com.hs.gw.service.pagemgr.dao.util.custom;

import com.hs.gw.common.dao.util.DAOUtil;
import com.hs.gw.service.pagemgr.dao.util.PageQueryUnitSet;
import com.hs.gw.service.pagemgr.dao.util.QueryBuilder2020;
import com.hs.gw.util.StringUtils;

import java.text.MessageFormat;
import java.util.List;

import org.apache.log4j.Logger;

public class ExQueryBuilder2020 extends QueryBuilder2020 {
    static Logger logger = Logger.getLogger(ExQueryBuilder2020.class);

    //----------확장시작---------------------------------------------------------
    protected static String FORMAT_COND_SHOW_DONE_APPROVAL = null;
    protected static MessageFormat mfCondShowDoneApproval = null;
    public String szShowOnlyDoneDocs = "false";
    public Integer[] aSignerStatus = null;

    static {
        // Template for the done-only filter: the first '?' binds the signer id, and {0} is
        // replaced by one placeholder per allowed status.
        FORMAT_COND_SHOW_DONE_APPROVAL = new StringBuffer()
                .append(" AND EXISTS (select 1 from PARTICIPANT pt ")
                .append("\t\tWHERE pt.APPRID \t= ai.APPRID ")
                .append("\t\t  AND pt.SIGNERID\t= ?\t")
                .append("\t\t  AND pt.APPROVALSTATUS\tIN ({0}) )")
                .toString();
        // The template is compiled once and shared by every instance; it contains no quote
        // characters for MessageFormat to treat specially.
        mfCondShowDoneApproval = new MessageFormat(FORMAT_COND_SHOW_DONE_APPROVAL);
    }

    public ExQueryBuilder2020() {
        super();
        // The flag is kept as a string and only ever compared case-insensitively with "true".
        szShowOnlyDoneDocs = getSafeProfileString("jhoms.pagemgr.appring.show_only_done", "false");

        if ("true".equalsIgnoreCase(szShowOnlyDoneDocs)) {
            // With the default "1,2,1024", the list splits into three entries and becomes [1, 2,
            // 1024].
            String szSignerStatusList = getSafeProfileString("jhoms.pagemgr.appring.only_done_signerstatus", "1,2,1024");
            String[] aSzSignerStatus = StringUtils.split(szSignerStatusList, ",");

            if (null == aSignerStatus) {
                aSignerStatus = new Integer[aSzSignerStatus.length];
            }

            for (int i = 0; i < aSzSignerStatus.length; i++) {
                try {
                    aSignerStatus[i] = new Integer(aSzSignerStatus[i]);
                } catch (Exception ex) {
                    // An unparsable entry becomes 0, so "1,x,2" yields [1, 0, 2] and the
                    // placeholder count still matches the entry count.
                    aSignerStatus[i] = new Integer(0);
                }
            }
        }
        return;
    }

    public int setIDHeader(int nSelMode, StringBuffer sbSql) {
        sbSql.append(" SELECT ")
                .append(HINT())
                .append("ai.APPRID ")
                .append(" ");
        return 0;
    }

    public int setObjectHeader(int nSelMode, StringBuffer sbSql) {
        sbSql.append(" SELECT ")
                .append(HINT())
                .append(PageQueryUnitSet.COLUMNS_APPROVAL)
                .append(" ");
        return 0;
    }

    public int setCountHeader(int nSelMode, StringBuffer sbSql) {
        sbSql.append(" SELECT ")
                .append(HINT())
                .append(" COUNT(fm.FLDRID) ");
        return 0;
    }

    public int setIDDefaultBody(int nSelMode, StringBuffer sbSql, List aParam) {
        sbSql.append(" FROM ")
                .append(szTblName)
                .append(" fm, APPROVAL ai ")
                .append(" WHERE fm.FLDRID = ?")
                .append(" AND fm.FLDRMBRID = ai.APPRID ")
                .append(" AND ai.APPROVALSTATUS != ").append(32)
                .append(" ");
        // The folder id is bound first, before any restriction parameters, to match the first '?'.
        aParam.add(listInfo.hsFldrID.toString());
        // 제한 조건
        setIDDefaultBodyRestriction(nSelMode, sbSql, aParam);

        // The default search period on fm.INDEXDATE is added only when no custom SQL condition was
        // given.
        if (listInfo.szSQLCond == null || listInfo.szSQLCond.trim().length() == 0) {
            setDefaultSearchTimeRange(sbSql, aParam, "fm.INDEXDATE",
                    "jhoms.cabinet.2020.search_period");
        }

        return 0;
    }

    public int setIDDefaultBodyRestriction(int nSelMode, StringBuffer sbSql, List aParam) {
        if (!"true".equalsIgnoreCase(szShowOnlyDoneDocs) || null == aSignerStatus) {
            return 0;
        }

        // With three statuses this adds an IN list of three placeholders, and five values are
        // bound in all: the folder id, the user id and the three statuses.
        sbSql.append(mfCondShowDoneApproval.format(new Object[]{DAOUtil.getInParamSQLString(aSignerStatus.length)}));
        // The user id must come before the statuses because pt.SIGNERID's '?' precedes the IN
        // list.
        aParam.add(listInfo.hsUserID.toString());

        if (aSignerStatus.length > 0) {
            for (int i = 0; i < aSignerStatus.length; i++) {
                aParam.add(aSignerStatus[i]);
            }
        }

        return 0;
    }

    public int setObjectBody(int nSelMode, StringBuffer sbSql, List aParam) {
        int nCntKeyList = aKeyList.size();

        sbSql.append(" FROM  APPROVAL  ai ")
                .append(" WHERE ai.APPRID IN (")
                .append(DAOUtil.getInParamSQLString(nCntKeyList))
                .append(") ");
        // With an empty key list, the IN list is built for zero values and no parameters are
        // bound.
        if (nCntKeyList > 0) {
            aParam.addAll(aKeyList);
        }
        return 0;
    }

    // 제일 기본적인 정렬이다.
    public int setDefaultTail(int nSelMode, StringBuffer sbSql) {
        sbSql.append(" ORDER BY ai.INDEXDATE DESC ");
        return 0;
    }
}
