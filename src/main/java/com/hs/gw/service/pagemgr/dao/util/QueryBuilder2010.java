/*
 * Builds the SQL body clauses for the receipt box list: an ID query over folder members joined to
 * APPROVAL and PARTICIPANT, and an object query over the page's approval keys. The _new variants
 * search folders owned by the user and by users linked through a U1 usr_auth row. They use
 * aUserIDList, which getUserList fills once from listInfo and a lookup query and then reuses
 * across calls. The older variants bind the single user ID to each placeholder instead. Each body
 * method appends SQL to the caller's buffer and bind values to aParam in placeholder order, so the
 * two must change together.
 */
package com.hs.gw.service.pagemgr.dao.util;

import com.hs.gw.appr.bizproc.ApprUtil;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.dao.util.DAOUtil;
import com.hs.gw.service.tmanager.TManagerFactory;
import com.hs.gw.service.tmanager.TManagerIF;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 * 접수함 쿼리 빌더
 * </pre>
 */
public class QueryBuilder2010 extends QueryBuilderApprvPrtcp {
  
  /**
   * Holds the user's own ID first, then the substitute user IDs. It stays null until getUserList
   * runs and is then shared by every later body method on this instance.
   */
  public ArrayList aUserIDList = null;

  /**
   * 사용자 본인과 대직자의 UserID list를 생성한다.
   */
  public void getUserList() {
  	// The list is built only once, so a second call keeps the earlier list even if listInfo has
  	// changed since.
  	if (null == aUserIDList) {
  		aUserIDList = new ArrayList();
  		// The user's own ID goes in first so it is still present when the substitute lookup fails,
  		// which resets the list to just this ID.
  		aUserIDList.add(listInfo.hsUserID.toString());
  		// 대직자의 UserID list를 생성한다.
  		getUserIDListForAdditionalJob(listInfo.hsUserID, aUserIDList);
  	}
  }
  
  /*
   * 사용자 본인과 대직자의 폴더를 대상으로 ID 조회 Body절을 생성한다.
   */
  public int setIDDefaultBody_new(int nSelMode, StringBuffer sbSql, List aParam) {
  	
  	// This call must come before the size is read below, or aUserIDList would still be null.
  	getUserList();
  	
    int nCntUserIDList = aUserIDList.size();

  	// Each of the four IN lists has one placeholder per user ID. For example, the user plus two
  	// substitutes gives 3 placeholders per list, 12 in all.
  	sbSql.append("  FROM ").append(szTblName).append(" fm, APPROVAL ai, PARTICIPANT pt, FOLDER f ")
         .append(" WHERE  f.APPLID = ").append(String.valueOf(listInfo.nApplID))
         .append("   AND  f.OWNERID IN (").append(DAOUtil.getInParamSQLString(nCntUserIDList)).append(") ")
         .append("   AND  f.FLDRID\t\t= fm.FLDRID ")
         .append("   AND  fm.FLDRMBRID \t= ai.APPRID ")
         .append("   AND  ai.APPRID \t= pt.APPRID ")
         .append("\t AND  (")
         .append("\t\t\t(pt.APPROVALSTATUS IN (").append(4).append(",").append(512).append(" ) AND  pt.SIGNERID IN (").append(DAOUtil.getInParamSQLString(nCntUserIDList)).append(")) ")
         .append("\t\t OR (ai.APPROVALSTATUS =").append(256).append(" AND pt.SIGNERID IN (").append(DAOUtil.getInParamSQLString(nCntUserIDList)).append(") )")
         .append("\t\t OR (ai.APPROVALSTATUS =").append(256).append(" AND pt.ORGSIGNERID IN (").append(DAOUtil.getInParamSQLString(nCntUserIDList)).append("))")
				 .append("\t\tOR (ai.APPROVALSTATUS = ").append(256).append(" AND pt.APPROVALTYPE in (").append(4168).append(",").append(4098).append(") AND pt.APPROVALSTATUS=").append(8).append(")")
         .append("\t     ) ");

    // There is one addAll per IN list, in the order they appear: folder owner, then the three
    // signer conditions. The last OR branch (types 4168/4098 at status 8) has no placeholders.
    if (nCntUserIDList > 0) aParam.addAll(aUserIDList);
    if (nCntUserIDList > 0) aParam.addAll(aUserIDList);
    if (nCntUserIDList > 0) aParam.addAll(aUserIDList);
		if (nCntUserIDList > 0) aParam.addAll(aUserIDList);
		// The default INDEXDATE window is added only when the caller gave no search condition
		// (null or blank), so a user search is not narrowed by it.
		if (listInfo.szSQLCond == null || listInfo.szSQLCond.trim().length() == 0)
    	setDefaultSearchTimeRange(sbSql, aParam, "fm.INDEXDATE", "jhoms.cabinet.2010.search_period");

    return 0;
  }
  
  /**
   * This single-folder variant scans only members of listInfo.hsFldrID and binds the user ID
   * directly, without substitutes.
   */
  public int setIDDefaultBody(int nSelMode, StringBuffer sbSql, List aParam) {
    sbSql.append(" FROM ").append(szTblName).append(" fm, APPROVAL ai, PARTICIPANT pt ")
         .append(" WHERE  fm.FLDRID = ?  AND  fm.FLDRMBRID = ai.APPRID ")
         .append("   AND  ai.APPRID = pt.APPRID ")
         .append("\t AND  (")
         .append("\t\t\t(pt.APPROVALSTATUS IN (").append(4).append(",").append(512).append(" ) AND  pt.SIGNERID = ?) ")
         .append("\t\t OR (ai.APPROVALSTATUS IN ( ").append(256).append(", ").append(4096).append(" ) ")
         .append(" AND pt.LINETYPE = '").append('3').append("' AND pt.SIGNERID = ? AND pt.APPROVALSTATUS = ").append(4).append(")")
         .append("\t\t OR (ai.APPROVALSTATUS =").append(256).append(" AND pt.ORGSIGNERID = ?)")
         .append("\t\t OR (ai.APPROVALSTATUS =").append(256).append(" AND length(pt.SIGNLESSCODE) > 0 AND pt.SIGNERID = ?)")
         .append("\t\tOR (ai.APPROVALSTATUS = ").append(256).append(" AND pt.APPROVALTYPE in (").append(4168).append(")  AND  pt.SIGNERID = ?) ")
         .append("\t     ) ");
    
    // When the public wait folder option is on, only participant rows with LINETYPE '1' are kept.
    // This AND sits outside the OR group, so it narrows every branch.
    if (ApprUtil.usePublicListWaitFolder())
			sbSql.append("AND pt.LINETYPE = '").append('1').append("' ");

    // Values follow placeholder order exactly: the folder ID first, then the user ID once for each
    // of the five placeholders in the OR group.
    aParam.add(listInfo.hsFldrID.toString());
    aParam.add(listInfo.hsUserID.toString());
    aParam.add(listInfo.hsUserID.toString());
    aParam.add(listInfo.hsUserID.toString());
    aParam.add(listInfo.hsUserID.toString());
    aParam.add(listInfo.hsUserID.toString());

    if (listInfo.szSQLCond == null || listInfo.szSQLCond.trim().length() == 0)
    	setDefaultSearchTimeRange(sbSql, aParam, "fm.INDEXDATE", "jhoms.cabinet.2010.search_period");

    return 0;
  }


  /**
   * 대직 관계에 있는 사용자들의 폴더를 포함하여 ID 조회 Body절을 생성한다.
   * @param sbSql
   * @param aParam
   */
  private void setIDDefaultBodyForPlural(StringBuffer sbSql, List aParam) {
	// The org form is bound where the subquery compares usr_auth.user_id and usr_global.user_id.
	// The full form is used only to derive the prefix below.
	String userID = listInfo.hsUserID.toString();
	String orgUserID = listInfo.hsUserID.toOrgString();
	// The inline view fu lists the folders of the user and of users linked by a U1 usr_auth row.
	// It rebuilds each owner ID as prefix||user_id so it can be compared with f.OWNERID and the
	// participant signer columns.
	sbSql.append("\tFROM ").append(szTblName).append(" fm, APPROVAL ai, PARTICIPANT pt ")
	  .append("\t\t( SELECT distinct f.FLDRID, f.OWNERID ")
	  .append("\t\tFROM folder f,")
	  .append(" (SELECT ?||u.user_id userid , name ")
	  .append("\t\t\t\t\t\tFROM usr_global u, pos p,")
	  .append(" (SELECT rel_id FROM usr_auth WHERE user_id = ? AND auth = 'U1') ua ")
	  .append("\t\t\t\t\t\tWHERE u.pos_id=p.pos_id ")
	  .append("\t\t\t\t\t\tAND u.user_id in (ua.rel_id, ?)) u ")
	  .append("\t\tWHERE f.APPLID = ? and f.OWNERID = u.userid) fu ")
	  .append("\tWHERE\tfm.FLDRID = fu.FLDRID  AND  fm.FLDRMBRID = ai.APPRID ")
	  .append("\tAND\tai.APPRID = pt.APPRID ")
	  .append("\tAND\t(")
	  .append("\t\t(pt.APPROVALSTATUS IN (").append(4).append(",").append(512).append(" ) AND  pt.SIGNERID = fu.OWNERID ) ")
	  .append("\t\tOR (ai.APPROVALSTATUS =").append(256).append(" AND pt.SIGNERID = fu.OWNERID )")
	  .append("\t\tOR (ai.APPROVALSTATUS =").append(256).append(" AND pt.ORGSIGNERID = fu.OWNERID)")
	  .append("\t\tOR (ai.APPROVALSTATUS = ").append(256).append(" AND pt.APPROVALTYPE in (").append(4168).append(",").append(4098).append(") AND pt.APPROVALSTATUS=").append(8).append(")")
	  .append("\t) ");

	
	// The prefix is the leading part of the full ID string, leaving off its last
	// orgUserID.length() characters. For example, a 16-character ID with an 11-character org form
	// yields its first 5 characters.
	aParam.add(userID.substring(0,userID.length()-orgUserID.length()));
	aParam.add(orgUserID);
	aParam.add(orgUserID);
	// This value is bound to f.APPLID inside the inline view, after the three user values.
	aParam.add(new Integer(listInfo.nApplID));

	if (listInfo.szSQLCond == null || listInfo.szSQLCond.trim().length() == 0)
		setDefaultSearchTimeRange(sbSql, aParam, "fm.INDEXDATE", "jhoms.cabinet.2010.search_period");
  }
  /* 
   * 결재처리함 내 문서리스트 조회 BODY Create
   */
  public int setObjectBody_new(int nSelMode, StringBuffer sbSql, List aParam) {

  	// Reuses the list built by an earlier setIDDefaultBody_new call on the same instance, or
  	// builds it now.
  	getUserList();
    int nCntKeyList = aKeyList.size();
    int nCntUserIDList = aUserIDList.size();

    // The keys in aKeyList are matched against ai.APPRID with one placeholder each, and the three
    // user IN lists repeat the same user IDs.
    sbSql.append(" FROM \tAPPROVAL ai, PARTICIPANT pt ")
         .append(" WHERE \tai.APPRID IN (").append(DAOUtil.getInParamSQLString(nCntKeyList)).append(") ")
         .append("   AND  ai.APPRID = pt.APPRID ")
         .append("\t AND  (")
         .append("\t\t\t(pt.APPROVALSTATUS IN (").append(4).append(",").append(512).append(" ) AND  pt.SIGNERID IN (").append(DAOUtil.getInParamSQLString(nCntUserIDList)).append(")) ")
         .append("\t\t OR (ai.APPROVALSTATUS =").append(256).append(" AND pt.LINETYPE = '").append('3').append("' AND pt.SIGNERID IN(").append(DAOUtil.getInParamSQLString(nCntUserIDList)).append("))")
         .append("\t\t OR (ai.APPROVALSTATUS =").append(256).append(" AND pt.ORGSIGNERID IN(").append(DAOUtil.getInParamSQLString(nCntUserIDList)).append("))")
         .append("\t\tOR (ai.APPROVALSTATUS = ").append(256).append(" AND pt.APPROVALTYPE in (").append(4168).append(",").append(4098).append(") AND pt.APPROVALSTATUS=").append(8).append(")")
         .append("\t     ) ");

    // Keys bind first because their IN list comes first in the WHERE clause. One copy of the user
    // list follows for each of the three IN lists.
    if (nCntKeyList > 0) aParam.addAll(aKeyList);
    if (nCntUserIDList > 0) aParam.addAll(aUserIDList);
    if (nCntUserIDList > 0) aParam.addAll(aUserIDList);
    if (nCntUserIDList > 0) aParam.addAll(aUserIDList);

    return 0;
  }
  
  /**
   * This single-user counterpart of setObjectBody_new binds listInfo.hsUserID to all five
   * placeholders, after the key list.
   */
  public int setObjectBody(int nSelMode, StringBuffer sbSql, List aParam) {
    int nCntKeyList = aKeyList.size();

    sbSql.append(" FROM \tAPPROVAL ai, PARTICIPANT pt ")
         .append(" WHERE \tai.APPRID IN (").append(DAOUtil.getInParamSQLString(nCntKeyList)).append(") ")
         .append("   AND  ai.APPRID = pt.APPRID ")
         .append("\t AND  (")
         .append("\t\t\t(pt.APPROVALSTATUS IN (").append(4).append(",").append(512).append(" ) AND  pt.SIGNERID = ?) ")
         .append("\t\t OR (ai.APPROVALSTATUS =").append(256).append(" AND pt.LINETYPE = '").append('3').append("' AND pt.SIGNERID = ? )")
         .append("\t\t OR (ai.APPROVALSTATUS =").append(256).append(" AND pt.ORGSIGNERID = ?)")
         .append("\t\t OR (ai.APPROVALSTATUS =").append(256).append(" AND length(pt.SIGNLESSCODE) > 0 AND  pt.SIGNERID = ?)")
         .append("\t\tOR (ai.APPROVALSTATUS = ").append(256).append(" AND pt.APPROVALTYPE in (").append(4168).append(") AND  pt.SIGNERID = ?) ")
         .append("\t     ) ");

    // Applies the same LINETYPE '1' restriction as setIDDefaultBody, so the ID and object queries
    // select the same participant rows.
    if (ApprUtil.usePublicListWaitFolder())
			sbSql.append("AND pt.LINETYPE = '").append('1').append("' ");

    if (nCntKeyList > 0) aParam.addAll(aKeyList);
    aParam.add(listInfo.hsUserID.toString());
    aParam.add(listInfo.hsUserID.toString());
    aParam.add(listInfo.hsUserID.toString());
    aParam.add(listInfo.hsUserID.toString());
    aParam.add(listInfo.hsUserID.toString());

    return 0;
  }
  
  /**
   * Object-query counterpart of setIDDefaultBodyForPlural: fu yields the owner IDs of the user and
   * the U1-linked users, and participants are matched against those instead of a bound user list.
   */
  private void setObjectBodyForPlural(int nCntKeyList, StringBuffer sbSql, List aParam) {
	String userID = listInfo.hsUserID.toString();
	String orgUserID = listInfo.hsUserID.toOrgString();
	sbSql.append("\tFROM ").append(szTblName).append(" fm, APPROVAL ai, PARTICIPANT pt ")
	  .append("\t\t( SELECT ?||u.user_id OWNERID")
	  .append("\t\t\t\t\t\tFROM usr_global u, pos p,")
	  .append(" (SELECT rel_id FROM usr_auth WHERE user_id = ? AND auth = 'U1') ua ")
	  .append("\t\t\t\t\t\tWHERE u.pos_id=p.pos_id ")
	  .append("\t\t\t\t\t\tAND u.user_id in (ua.rel_id, ?)) fu ")
	  .append("\tWHERE \tai.APPRID IN (").append(DAOUtil.getInParamSQLString(nCntKeyList)).append(") ")
	  .append("\tAND\tai.APPRID = pt.APPRID ")
	  .append("\tAND\t(")
	  .append("\t\t(pt.APPROVALSTATUS IN (").append(4).append(",").append(512).append(" ) AND  pt.SIGNERID = fu.OWNERID ) ")
	  .append("\t\tOR (ai.APPROVALSTATUS =").append(256).append(" AND pt.SIGNERID = fu.OWNERID )")
	  .append("\t\tOR (ai.APPROVALSTATUS =").append(256).append(" AND pt.ORGSIGNERID = fu.OWNERID)")
	  .append("\t\tOR (ai.APPROVALSTATUS = ").append(256).append(" AND pt.APPROVALTYPE in (").append(4168).append(",").append(4098).append(") AND pt.APPROVALSTATUS=").append(8).append(")")
	  .append("\t) ");
	
	// The prefix is derived the same way as in setIDDefaultBodyForPlural.
	aParam.add(userID.substring(0,userID.length()-orgUserID.length()));
	aParam.add(orgUserID);
	aParam.add(orgUserID);
	aParam.add(new Integer(listInfo.nApplID));
	
	// Keys are appended after the user-related values, matching the ai.APPRID IN list that follows
	// the inline view in the SQL.
	if (nCntKeyList > 0) aParam.addAll(aKeyList);
  }

  /**
   * Urgent documents sort first, then by approval status ascending, with the newest INDEXDATE
   * first within each group.
   */
  public int setDefaultTail(int nSelMode, StringBuffer sbSql) {
    sbSql.append(" ORDER BY ai.URGENTFLAG desc, ai.APPROVALSTATUS, ai.INDEXDATE DESC ");
    return 0;
  }
  
  /**
   * 담당자의 UserID를 이용하여, 대직자가 있는 경우 대직자의 UserID 정보를 arraylist에 저장한다.
   */
  public void getUserIDListForAdditionalJob(HS_ID hsUserID, ArrayList aUserIDList) {
		int rc = 0;
		int nCntKeyList = aKeyList.size();
		TManagerIF tmgr = TManagerFactory.getInstance();
		StringBuffer sbSql = new StringBuffer();
		// Looks up rel_id for every U1 usr_auth row of the user, with a fixed literal concatenated
		// in front. Each row adds one entry to the caller's list after the IDs already there.
		sbSql.append(" SELECT '00000000010'||rel_id ").append("   FROM usr_auth ").append("  WHERE user_id = ? AND auth = 'U1' ");

		PreparedStatement pstmt = null;
		ResultSet rs = null;

		// A null statement is only logged. The list keeps what the caller put in it, so the user's
		// own ID remains.
		pstmt = tmgr.getPreparedStatement(sbSql.toString());
		if (null == pstmt) {
			DefaultQueryBuilder.logger.error("[QUERYBUILDER : APPRWAIT] (getUserIDListForAdditionalJob) Fail to tm.getPreparedStatement()");
			return;
		}

		try {
			// The user is bound in org form, as in the plural queries.
			DAOUtil.set(pstmt, 1, hsUserID.toOrgString());
			rs = pstmt.executeQuery();
			while (rs.next()) {
				aUserIDList.add(DAOUtil.getString(rs, 1));
			}
		} catch (SQLException sqle) {
			DefaultQueryBuilder.logger.error(new StringBuffer().append("[QUERYBUILDER : APPRWAIT] (getUserIDListForAdditionalJob) SQLException(").append(sqle.getErrorCode())
			    .append(",").append(sqle.getMessage()).append(")").toString(), sqle);
			// On failure, any partially added substitutes are discarded and the list is reduced to
			// the user's own ID. Callers still get a usable one-element list.
			aUserIDList.clear();
			aUserIDList.add(hsUserID.toString());
		} catch (Exception ex) {
			DefaultQueryBuilder.logger.error(new StringBuffer().append("[QUERYBUILDER : APPRWAIT] (getUserIDListForAdditionalJob) Exception(").append(ex.getMessage())
			    .append(")").toString(), ex);
			aUserIDList.clear();
			aUserIDList.add(hsUserID.toString());
		} finally {
			// Logging and closing run on every path, including after an exception.
			DAOUtil.dumpSQL(DefaultQueryBuilder.logger, "[QUERYBUILDER : APPRWAIT] getUserIDListForAdditionalJob", sbSql.toString(), aKeyList);
			tmgr.closeConnection(rs, pstmt);
		}
	}
	
}
