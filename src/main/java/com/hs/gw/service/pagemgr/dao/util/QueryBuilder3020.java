/*
 * Builds the SQL for a document listing in two forms. setIDDefaultBody and setObjectBody match
 * participant line type '3' for the current user only, first within one folder and then for a key
 * list. The _new variants widen the match to a cached ID list, made of the user plus IDs that
 * getUserIDListForAdditionalJob reads from usr_auth, and test several status combinations,
 * repeating that list once per IN clause. Every body binds into aParam in placeholder order, and
 * setDefaultTail puts urgent rows first.
 */
package com.hs.gw.service.pagemgr.dao.util;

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
 *	[3.2]열람문서함 조회 쿼리 빌더
 * 
 */
public class QueryBuilder3020 extends QueryBuilderApprvPrtcp 
{
	/**
	 * Cached ID list used by both _new bodies; null means it has not been built, and because it is
	 * public a preset list stops getUserList from querying.
	 */
	public ArrayList aUserIDList = null;
	
	public QueryBuilder3020() { }

	/**
	 * Builds the list once, with the current user first and then any related IDs; later calls
	 * return without querying again.
	 */
	public void getUserList() {
		if(null == aUserIDList)
		{
			aUserIDList = new ArrayList();
			aUserIDList.add(listInfo.hsUserID.toString());
			getUserIDListForAdditionalJob(listInfo.hsUserID, aUserIDList);			
		}
	}
	
	/**
	 * 병면근무자인 경우 
	 */
	public int setIDDefaultBody_new(int nSelMode, StringBuffer sbSql, List aParam) 
	{
		getUserList();
		
		// One count sizes all four IN lists, so aParam must receive the full list four times; two
		// IDs give eight bound values before any date range.
		int nCntUserIDList = aUserIDList.size();
		// APPLID is inlined as text rather than bound; the first branch matches the user's own
		// signer rows at status 4 or 512, the next two match approvals at status 256 by signer or
		// original signer, and the last branch needs no parameter.
		sbSql.append( "  FROM ").append(szTblName).append(" fm, APPROVAL ai, PARTICIPANT pt, FOLDER f ")
			 .append( " WHERE  f.APPLID = ").append(String.valueOf(listInfo.nApplID))
			 .append( "   AND  f.OWNERID IN (").append(DAOUtil.getInParamSQLString(nCntUserIDList)).append(") ")
			 .append( "   AND  f.FLDRID\t\t= fm.FLDRID ")
			 .append( "   AND  fm.FLDRMBRID \t= ai.APPRID ")
			 .append( "   AND  ai.APPRID \t= pt.APPRID ")
			 .append( "\t AND  (")
			 .append( "\t\t\t(pt.APPROVALSTATUS IN (").append(4)
																.append(",").append(512).append(" ) AND  pt.SIGNERID IN (").append(DAOUtil.getInParamSQLString(nCntUserIDList)).append(")) ")
			 .append( "\t\t OR (ai.APPROVALSTATUS =").append(256).append(" AND pt.SIGNERID IN (").append(DAOUtil.getInParamSQLString(nCntUserIDList)).append(") )")
			 .append( "\t\t OR (ai.APPROVALSTATUS =").append(256).append(" AND pt.ORGSIGNERID IN (").append(DAOUtil.getInParamSQLString(nCntUserIDList)).append("))")		
			 .append( "\t\tOR (ai.APPROVALSTATUS = ").append(256).append(" AND pt.APPROVALTYPE in (").append(4168)
			 															.append(",").append(4098)
			 															.append(") AND pt.APPROVALSTATUS=").append(8).append(")")
			 .append( "\t     ) ");

		if ( nCntUserIDList > 0 ) aParam.addAll( aUserIDList);	//IN > f.OWNERID
		if ( nCntUserIDList > 0 ) aParam.addAll( aUserIDList);  //IN > pt.SIGNERID (pt 조건)
		if ( nCntUserIDList > 0 ) aParam.addAll( aUserIDList);  //IN > pt.SIGNERID (ai 조건)
		if ( nCntUserIDList > 0 ) aParam.addAll( aUserIDList);  //IN > pt.ORGSIGNERID (ai 조건)
		
		// 사용자가 검색조건을 설정하지 않았을 경우 서버 Root Option의 검색기간을 설정한다. if szSQLCond is null
		if( listInfo.szSQLCond == null || listInfo.szSQLCond.trim().length() == 0) 
			setDefaultSearchTimeRange(sbSql, aParam, "fm.INDEXDATE", "jhoms.cabinet.3020.search_period");

		return 0;	
	}

	@Override
	public int setIDDefaultBody(int nSelMode, StringBuffer sbSql, List aParam) 
	{
		// The narrow form covers one folder, line type '3' and a single signer, binding the folder
		// ID and then the user ID ahead of any default range.
		sbSql.append( " FROM ").append(szTblName).append(" fm, APPROVAL ai, PARTICIPANT pt ")
			 .append( " WHERE  fm.FLDRID = ?  ")
			 .append( " AND fm.FLDRMBRID = ai.APPRID ")
			 .append( " AND ai.APPRID = pt.APPRID ")
			 .append( " AND pt.LINETYPE = '").append('3').append("' AND pt.SIGNERID = ?");

		aParam.add(listInfo.hsFldrID.toString());
		aParam.add(listInfo.hsUserID.toString());
		
		// 사용자가 검색조건을 설정하지 않았을 경우 서버 Root Option의 검색기간을 설정한다. if szSQLCond is null
		if( listInfo.szSQLCond == null || listInfo.szSQLCond.trim().length() == 0) 
			setDefaultSearchTimeRange(sbSql, aParam, "fm.INDEXDATE", "jhoms.cabinet.3020.search_period");		

		return 0;
	}
	
	/**
	 * setIDDefaultBodyForPlural
	 * 복수 작업 가능자의 결재함 조회를 위한 내부 메소드
	 */	
	@SuppressWarnings("unused")
	private void setIDDefaultBodyForPlural(StringBuffer sbSql, List aParam) 
	{
		// The first bound value is the leading part of the full ID, cut to its length minus that
		// of toOrgString; a 9-character ID with a 6-character org form yields its first 3
		// characters, which the subquery prepends to each user_id.
		String userID = listInfo.hsUserID.toString();
		String orgUserID = listInfo.hsUserID.toOrgString();

		// The inner subquery builds the candidate owners (the user and any rel_id with auth 'U1')
		// and their folders for the APPLID, so the branches compare against fu.OWNERID instead of
		// bound ID lists.
		sbSql.append( "\tFROM ").append(szTblName).append(" fm, APPROVAL ai, PARTICIPANT pt ")
			 .append( "\t\t( SELECT distinct f.FLDRID, f.OWNERID ")
			 .append( "\t\tFROM folder f, (SELECT ?||u.user_id userid , name ")
			 .append( "\t\t\t\t\t\tFROM usr_global u, pos p, (SELECT rel_id FROM usr_auth WHERE user_id = ? AND auth = 'U1') ua ")
			 .append( "\t\t\t\t\t\tWHERE u.pos_id=p.pos_id ")
			 .append( "\t\t\t\t\t\tAND u.user_id in (ua.rel_id, ?)) u ")
			 .append( "\t\tWHERE f.APPLID = ? and f.OWNERID = u.userid) fu ")
			 .append( "\tWHERE\tfm.FLDRID = fu.FLDRID ")
			 .append( " AND  fm.FLDRMBRID = ai.APPRID ")
			 .append( "\tAND\tai.APPRID = pt.APPRID ")
			 .append( "\tAND\t(")
			 .append( "\t\t(pt.APPROVALSTATUS IN (").append(4)
			 								 .append(",").append(512).append(" ) AND  pt.SIGNERID = fu.OWNERID ) ")
			 .append( "\t\tOR (ai.APPROVALSTATUS =").append(256).append(" AND pt.SIGNERID = fu.OWNERID )")
			 .append( "\t\tOR (ai.APPROVALSTATUS =").append(256).append(" AND pt.ORGSIGNERID = fu.OWNERID)")			 
			 .append( "\t\tOR (ai.APPROVALSTATUS = ").append(256).append(" AND pt.APPROVALTYPE in (").append(4168)
			 										 .append(",").append(4098)
				 								     .append(") AND pt.APPROVALSTATUS=").append(8).append(")")
			 .append( "\t) ");
		
		//나의업무담당자와 로그인한 사용자가 다를경우 업무편집은 로그인한 사용자로 권한설정
		aParam.add(userID.substring(0, userID.length()-orgUserID.length()));
		// The org ID fills both the usr_auth lookup and the IN list, and the application ID then
		// fills f.APPLID.
		aParam.add(orgUserID);
		aParam.add(orgUserID);
		aParam.add(new Integer(listInfo.nApplID));	
		
		// 사용자가 검색조건을 설정하지 않았을 경우 서버 Root Option의 검색기간을 설정한다. if szSQLCond is null
		if( listInfo.szSQLCond == null || listInfo.szSQLCond.trim().length() == 0) 
			setDefaultSearchTimeRange(sbSql, aParam, "fm.INDEXDATE", "jhoms.cabinet.3020.search_period");		
	}	
	
	/**
	 * 병면근무자인 경우 
	 */
	public int setObjectBody_new(int nSelMode, StringBuffer sbSql, List aParam) 
	{
		// Builds or reuses the cached list before its size is read.
		getUserList();
		
		int nCntKeyList = aKeyList.size();
		int nCntUserIDList = aUserIDList.size();
		// Keys fill the APPRID IN list; unlike the ID variant, the second branch here also
		// requires LINETYPE '3'.
		sbSql.append( " FROM \tAPPROVAL ai, PARTICIPANT pt ")
			 .append( " WHERE \tai.APPRID IN (").append(DAOUtil.getInParamSQLString( nCntKeyList )).append(") ")
			 .append( "   AND  ai.APPRID = pt.APPRID ")
			 .append( "\t AND  (")
			 .append( "\t\t\t(pt.APPROVALSTATUS IN (").append(4)
			 			 								.append(",").append(512).append(" ) AND  pt.SIGNERID IN (").append(DAOUtil.getInParamSQLString(nCntUserIDList)).append(")) ")
			 .append( "\t\t OR (ai.APPROVALSTATUS =").append(256).append(" AND pt.LINETYPE = '").append('3').append("' AND pt.SIGNERID IN(").append(DAOUtil.getInParamSQLString(nCntUserIDList)).append("))")
			 .append( "\t\t OR (ai.APPROVALSTATUS =").append(256).append(" AND pt.ORGSIGNERID IN(").append(DAOUtil.getInParamSQLString(nCntUserIDList)).append("))")		
			 .append( "\t\tOR (ai.APPROVALSTATUS = ").append(256).append(" AND pt.APPROVALTYPE in (").append(4168)
			 															.append(",").append(4098)
			 															.append(") AND pt.APPROVALSTATUS=").append(8).append(")")
			 .append( "\t     ) ");
		
		// Without an owner clause, three copies of the user list follow the keys; two keys and two
		// IDs bind eight values.
		if ( nCntKeyList > 0 ) aParam.addAll( aKeyList);		//IN > ai.APPRID
		if ( nCntUserIDList > 0 ) aParam.addAll( aUserIDList);  //IN > pt.SIGNERID (pt 조건)
		if ( nCntUserIDList > 0 ) aParam.addAll( aUserIDList);  //IN > pt.SIGNERID (ai 조건)
		if ( nCntUserIDList > 0 ) aParam.addAll( aUserIDList);  //IN > pt.ORGSIGNERID (ai 조건)
		
		return 0;		
	}
	
	
	@Override 
	public int setObjectBody(int nSelMode, StringBuffer sbSql, List aParam) 
	{
		int nCntKeyList = aKeyList.size();
		// Mirrors setIDDefaultBody for a key list: keys first, then the single signer ID.
		sbSql.append( " FROM\tAPPROVAL ai, PARTICIPANT pt ")
			 .append( " WHERE ai.APPRID IN (").append(DAOUtil.getInParamSQLString( nCntKeyList )).append(") ")
			 .append( " AND ai.APPRID = pt.APPRID ")
			 .append( " AND pt.LINETYPE = '").append('3').append("' AND pt.SIGNERID = ?");
		
		if ( nCntKeyList > 0 ) aParam.addAll( aKeyList);	//IN
		aParam.add(listInfo.hsUserID.toString());			//participant SIGNERID

		return 0;
	}

	/**
	 * setObjectBodyForPlural
	 * 복수 작업 가능자의 열람문서함 조회를 위한 내부 메소드
	 */	
	@SuppressWarnings("unused")
	private void setObjectBodyForPlural(int nCntKeyList, StringBuffer sbSql, List aParam) 
	{
		String userID = listInfo.hsUserID.toString();
		String orgUserID = listInfo.hsUserID.toOrgString();		
		
		// fu yields only OWNERID values and joins no folder, so rows are narrowed by the key list
		// and the status branches.
		sbSql.append( "\tFROM ").append(szTblName).append(" fm, APPROVAL ai, PARTICIPANT pt ")
			 .append( "\t\t( SELECT ?||u.user_id OWNERID")
			 .append( "\t\t\t\t\t\tFROM usr_global u, pos p, (SELECT rel_id FROM usr_auth WHERE user_id = ? AND auth = 'U1') ua ")
			 .append( "\t\t\t\t\t\tWHERE u.pos_id=p.pos_id ")
			 .append( "\t\t\t\t\t\tAND u.user_id in (ua.rel_id, ?)) fu ")
			 .append( "\tWHERE \tai.APPRID IN (").append(DAOUtil.getInParamSQLString( nCntKeyList )).append(") ")
			 .append( "\tAND\tai.APPRID = pt.APPRID ")
			 .append( "\tAND\t(")
			 .append( "\t\t(pt.APPROVALSTATUS IN (").append(4)
			 								 .append(",").append(512).append(" ) AND  pt.SIGNERID = fu.OWNERID ) ")
			 .append( "\t\tOR (ai.APPROVALSTATUS =").append(256).append(" AND pt.SIGNERID = fu.OWNERID )")
			 .append( "\t\tOR (ai.APPROVALSTATUS =").append(256).append(" AND pt.ORGSIGNERID = fu.OWNERID)")			 
			 .append( "\t\tOR (ai.APPROVALSTATUS = ").append(256).append(" AND pt.APPROVALTYPE in (").append(4168)
			 										 .append(",").append(4098)
				 								     .append(") AND pt.APPROVALSTATUS=").append(8).append(")")
			 .append( "\t) ");

		//나의업무담당자와 로그인한 사용자가 다를경우 업무편집은 로그인한 사용자로 권한설정
		aParam.add(userID.substring(0, userID.length()-orgUserID.length()));
		aParam.add(orgUserID);
		aParam.add(orgUserID);
		aParam.add(new Integer(listInfo.nApplID));	
		
		if ( nCntKeyList > 0 ) aParam.addAll( aKeyList);	//IN
	}
	
	/**
	 * Every body here aliases APPROVAL as ai, which this ordering relies on.
	 */
	@Override
	public int setDefaultTail(int nSelMode, StringBuffer sbSql) 
	{
		// 긴급 문서 우선, 결재상태순, 상신일시 역순 정렬
		sbSql.append( " ORDER BY ai.URGENTFLAG desc, ai.APPROVALSTATUS, ai.INDEXDATE DESC ");
		return 0;
	}
	
	/**
	 * 해당 사용자가 대리함 설정 직원에 등록되어 있다면 해당 목록을 반환한다.
	 * 
	 */
	public void getUserIDListForAdditionalJob(HS_ID hsUserID, ArrayList aUserIDList) 
	{
        int rc = 0;
        
        int nCntKeyList = aKeyList.size();
        // The statement comes from the shared transaction manager; closeConnection in finally
        // releases it on every path past the null check.
        TManagerIF tmgr = TManagerFactory.getInstance();
        
        StringBuffer sbSql = new StringBuffer();
		
		// Each rel_id comes back with a fixed prefix prepended in SQL, so the list receives
		// prefixed values, not raw rel_id.
		sbSql.append( " SELECT '00000000010'||rel_id ")
			 .append( "   FROM usr_auth ")
			 .append( "  WHERE user_id = ? AND auth = 'U1' ");
		
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		pstmt = tmgr.getPreparedStatement(sbSql.toString());
		// Without a statement the method returns early, leaving the list as the caller built it,
		// which from getUserList is the user's own ID only.
		if( null == pstmt ) {
			DefaultQueryBuilder.logger.error(new StringBuffer().append("[QUERYBUILDER : APPRWAIT] ").append( "(getUserIDListForAdditionalJob) Fail to tm.getPreparedStatement()").toString());
			return;
		}
		
		try {
			// The lookup is keyed by the org form of the ID, while the fallback below uses the
			// full form.
			DAOUtil.set(pstmt, 1, hsUserID.toOrgString());

			rs = pstmt.executeQuery();
			while(rs.next()) 
			{
				aUserIDList.add( DAOUtil.getString(rs, 1));
			}
		}
		catch(SQLException sqle) {
			DefaultQueryBuilder.logger.error(new StringBuffer().append("[QUERYBUILDER : APPRWAIT] ")
					   .append("(getUserIDListForAdditionalJob) SQLException(").append(sqle.getErrorCode()).append(",").append(sqle.getMessage())
					   .append(")").toString(),sqle);
			// On failure partial results are dropped and the list holds only the user's full ID,
			// so the _new bodies still bind one ID.
			aUserIDList.clear();
			aUserIDList.add(hsUserID.toString());
		}
		catch(Exception ex) {
			DefaultQueryBuilder.logger.error(new StringBuffer().append("[QUERYBUILDER : APPRWAIT] ")
					   .append("(getUserIDListForAdditionalJob) Exception(").append(ex.getMessage())
					   .append(")").toString(), ex);
			aUserIDList.clear();
			aUserIDList.add(hsUserID.toString());
		} 
		finally {
			DAOUtil.dumpSQL(DefaultQueryBuilder.logger, "[QUERYBUILDER : APPRWAIT] getUserIDListForAdditionalJob", sbSql.toString(), aKeyList);
			
			tmgr.closeConnection(rs, pstmt);
		}
	}
}
