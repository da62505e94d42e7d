package com.hs.gw.appr.dao;
import com.hs.gw.appr.consts.ApprConst;
import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.MessageConst;
import com.hs.gw.common.TableAttr;
import com.hs.gw.common.dao.crs.CachedRowSetUtil;
import com.hs.gw.common.dao.crs.HRSFileInfo;
import com.hs.gw.common.dao.util.DAOUtil;
import com.hs.gw.common.log.EL;
import com.hs.gw.service.fldr.consts.FldrConst;
import com.hs.gw.service.pagemgr.consts.PageConst;
import com.hs.gw.service.tmanager.TManagerIF;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * <pre>
 * ApprovalInfo와 연관된 데이터베이스 작업을 처리하기 위한 클래스.
 * </pre>
 */
public class AnsiApprFindDAO implements ApprFindDAOIF,TableAttr,PageConst,MessageConst,FldrConst,ApprConst  {

	/**
	 *<pre>
	 * 결재선 문서 정보를 조회하기 위한 SQL 문자열
	 * </pre>
	 */
	public static final String SQL_GET_APPROVAL_LIST_BY_ID = new StringBuffer()
				.append("select ")
        		.append(sbSQLColsAPPROVAL)
				.append(" from APPROVAL ai ")
				.append(" where ai.APPRID in ({0}) ")
				.toString();

	/**
	 *<pre>
	 * 인계결재선 문서 정보를 조회하기 위한 SQL 문자열
	 * </pre>
	 */
	public static final String SQL_GET_HANDOVERAPPROVAL_LIST_BY_ID = new StringBuffer()
				.append("select ")
        		.append(sbSQLColsAPPROVAL)
				.append(" from HANDOVERAPPROVAL ai ")
				.append(" where ai.APPRID in ({0}) ")
				.toString();

	/**
	 *<pre>
	 * 폐기결재선 문서 정보를 조회하기 위한 SQL 문자열
	 * </pre>
	 */
	public static final String SQL_GET_WASTEAPPROVAL_LIST_BY_ID = new StringBuffer()
				.append("select ")
        		.append(sbSQLColsAPPROVAL)
				.append(" from WASTEAPPROVAL ai ")
				.append(" where ai.APPRID in ({0}) ")
				.toString();

	/**
	 *<pre>
	 * 2. exportPARTICIPANT 
	 * (PARTICIPANT테이블 export)
	 *</pre>
	 *
	 * @param tm TManagerIF 연결 정보
	 * @param szMode String 결재선 조회 모드
	 * @param szBaseDir  String 기준 디렉터리
	 * @param hfi  HRSFileInfo
	 * @param szSqlParam String
	 * @return int 결과 코드 값.
	 */
	public int exportPARTICIPANT(TManagerIF tm, String szMode, String szBaseDir, HRSFileInfo hfi, String szSqlParam) {
		String szSql = null;
		List lstApprID = new ArrayList();
		String szCond = getFlowSelectCond(szMode);
        szSql = new StringBuffer()
	        .append(" select ")
			.append(" p.APPRID, p.SIGNERSEQ, p.LINETYPE, p.SEQ, p.SIGNERTYPE, p.APPROVALTYPE, p.APPROVALSTATUS, p.POSITION, p.SIGNERID, p.SIGNERNAME, p.SIGNERLEVEL, p.ABSENTFLAG, p.ORGSIGNERID, p.ORGSIGNERNAME, p.SIGNLESSCODE, p.SIGNDATE, p.DUEDATE, p.CELLNAME, p.SIGNERID2, p.SIGNERNAME2, p.SIGNERREGNO, p.SERVERID, p.COMMONCOMMENT, p.ARRIVALDATE, p.PARTATTR ")
			.append("   from PARTICIPANT p, FLOW fl ")
			.append("  where p.APPRID in ( " + szSqlParam + " )")
			.append("        and (   p.APPRID = fl.APPRID ")
			.append("            and p.LINETYPE = fl.LINETYPE ")
			.append("            and p.SEQ = fl.SEQ ) ")
			.append("        and " + szCond)
        	.toString();

        hfi.setTableName("PARTICIPANT");
        hfi.setKeyCols("1;2;3;4");
        hfi.setCommitMode(2);

        return CachedRowSetUtil.makeCachedRowSetFiles(tm, szSql, lstApprID, szBaseDir, hfi);
	}
	
	/**
	 *<pre>
	 * 3. export_APPROVAL 
	 * (APPROVAL)
	 *</pre>
	 *
	 * @param tm TManagerIF 연결 정보
	 * @param lstApprID  List 결재문서ID 리스트
	 * @param szBaseDir  String 기준 디렉터리
	 * @param hfi HRSFileInfo 
	 * @return int 결과 코드 값.
	 */
	public int exportAPPROVAL(TManagerIF tm, List lstApprID, String szBaseDir, HRSFileInfo hfi ) {

		String szSql = new StringBuffer()
	        .append(" select ")
			.append(sbSQLColsAPPROVAL)
			.append("   from APPROVAL ai ")
			.append("  where ai.APPRID in (")
			.append(DAOUtil.getInParamSQLString(lstApprID.size()))
			.append(")")
        	.toString();

        hfi.setTableName("APPROVAL");
        hfi.setKeyCols("1");
        hfi.setCommitMode(2);

        return CachedRowSetUtil.makeCachedRowSetFiles(tm, szSql, lstApprID, szBaseDir, hfi);
	}
	
	/**
	 *<pre>
	 * export_APPROVAL (APPROVAL) 
	 *</pre>
	 *
	 * @param tm TManagerIF 연결 정보
	 * @param szBaseDir  String 기준 디렉터리
	 * @param hfi  HRSFileInfo
	 * @param szSqlParam String
	 * @return int 결과 코드 값.
	 */
	public int exportAPPROVAL(TManagerIF tm, String szBaseDir, HRSFileInfo hfi, String szSqlParam) {

		List lstApprID = new ArrayList();
		String szSql = new StringBuffer()
	        .append(" select ")
			.append(sbSQLColsAPPROVAL)
			.append("   from APPROVAL ai ")
			.append("  where ai.APPRID in ( " + szSqlParam + " )")
        	.toString();

        hfi.setTableName("APPROVAL");
        hfi.setKeyCols("1");
        hfi.setCommitMode(2);

        return CachedRowSetUtil.makeCachedRowSetFiles(tm, szSql, lstApprID, szBaseDir, hfi);
	}
	
	/**
	 *<pre>
	 * 3. exportAPPRHISTORY 
	 * (APPRHISTORY)
	 *</pre>
	 *
	 * @param tm TManagerIF 연결 정보
	 * @param lstApprID  List 결재문서ID 리스트
	 * @param szBaseDir  String 기준 디렉터리
	 * @param hfi HRSFileInfo 
	 * @return int 결과 코드 값.
	 */
	public int exportAPPRHISTORY(TManagerIF tm, List lstApprID, String szBaseDir, HRSFileInfo hfi ) {

		String szSql = new StringBuffer()
	        .append(" select ")
			.append(" ah.APPRID, ah.UPDDATE, ah.OENTRYDATE, ah.NENTRYDATE, ah.OTITLE, "
					+ " ah.NTITLE, ah.OPAGECNT, ah.NPAGECNT, ah.OLASTSIGNER, ah.NLASTSIGNER, "
					+ " ah.ODRAFTERNAME, ah.NDRAFTERNAME, ah.OENFORCEDATE, ah.NENFORCEDATE, "
					+ " ah.OSENDRECEIVER, ah.NSENDRECEIVER, ah.UPDCAUSE, ah.UPDUSERID, ah.UPDUSERNAME ")
			.append("   from APPRHISTORY ah ")
			.append("  where ah.APPRID in (")
			.append(DAOUtil.getInParamSQLString(lstApprID.size()))
			.append(")")
        	.toString();

        hfi.setTableName("APPRHISTORY");
        hfi.setKeyCols("1;2");
        hfi.setCommitMode(2);

        return CachedRowSetUtil.makeCachedRowSetFiles(tm, szSql, lstApprID, szBaseDir, hfi);
	}

	/**
	 *<pre>
	 *  exportAPPRHISTORY
	 * (APPRHISTORY)
	 *</pre>
	 *
	 * @param tm TManagerIF 연결 정보
	 * @param szBaseDir  String 기준 디렉터리
	 * @param hfi HRSFileInfo 
	 * @param szSqlParam String
	 * @return int 결과 코드 값.
	 */
	public int exportAPPRHISTORY(TManagerIF tm, String szBaseDir, HRSFileInfo hfi, String szSqlParam) {

		List lstApprID = new ArrayList();
		String szSql = new StringBuffer()
	        .append(" select ")
			.append(" ah.APPRID, ah.UPDDATE, ah.OENTRYDATE, ah.NENTRYDATE, ah.OTITLE, "
					+ " ah.NTITLE, ah.OPAGECNT, ah.NPAGECNT, ah.OLASTSIGNER, ah.NLASTSIGNER, "
					+ " ah.ODRAFTERNAME, ah.NDRAFTERNAME, ah.OENFORCEDATE, ah.NENFORCEDATE, "
					+ " ah.OSENDRECEIVER, ah.NSENDRECEIVER, ah.UPDCAUSE, ah.UPDUSERID, ah.UPDUSERNAME ")
			.append("   from APPRHISTORY ah ")
			.append("  where ah.APPRID in ( " + szSqlParam + " )")
        	.toString();

        hfi.setTableName("APPRHISTORY");
        hfi.setKeyCols("1;2");
        hfi.setCommitMode(2);

        return CachedRowSetUtil.makeCachedRowSetFiles(tm, szSql, lstApprID, szBaseDir, hfi);
	}

	
	/**
	 *<pre>
	 * 4. export_DOCMBR 
	 * (DOCMBR)
	 *</pre>
	 *
	 * @param tm TManagerIF 연결 정보
	 * @param lstApprID  List 결재문서ID 리스트
	 * @param szBaseDir  String 기준 디렉터리
	 * @param hfi HRSFileInfo 
	 * @return int 결과 코드 값.
	 */
	public int exportDOCMBR(TManagerIF tm, List lstApprID, String szBaseDir, HRSFileInfo hfi ) {

		String szSql = new StringBuffer()
	        .append(" select ")
	        .append(" dom.OBJECTINFOID, dom.OBJECTID, dom.OBJECTSEQ, dom.DOCUMENTTYPE ")
			.append("   from DOCMBR dom ")
			.append("  where dom.OBJECTINFOID in (")
			.append(DAOUtil.getInParamSQLString(lstApprID.size()))
			.append(")")
        	.toString();

        hfi.setTableName("DOCMBR");
        hfi.setKeyCols("1;2");
        hfi.setCommitMode(2);

        return CachedRowSetUtil.makeCachedRowSetFiles(tm, szSql, lstApprID, szBaseDir, hfi);
	}
	
	/**
	 *<pre>
	 * export_DOCMBR 
	 *</pre>
	 *
	 * @param tm TManagerIF 연결 정보
	 * @param szBaseDir  String 기준 디렉터리
	 * @param hfi  HRSFileInfo
	 * @param szSqlParam String
	 * @return int 결과 코드 값.
	 */
	public int exportDOCMBR(TManagerIF tm, String szBaseDir, HRSFileInfo hfi, String szSqlParam) {

		List lstApprID = new ArrayList();
		String szSql = new StringBuffer()
	        .append(" select ")
	        .append(" dom.OBJECTINFOID, dom.OBJECTID, dom.OBJECTSEQ, dom.DOCUMENTTYPE ")
			.append("   from DOCMBR dom ")
			.append("  where dom.OBJECTINFOID in ( " + szSqlParam + " )")
        	.toString();

        hfi.setTableName("DOCMBR");
        hfi.setKeyCols("1;2");
        hfi.setCommitMode(2);

        return CachedRowSetUtil.makeCachedRowSetFiles(tm, szSql, lstApprID, szBaseDir, hfi);
	}

	
	/**
	 *<pre>
	 * 5. export_DOCUMENT 
	 * (DOCUMENT)
	 *</pre>
	 *
	 * @param tm TManagerIF 연결 정보
	 * @param lstApprID  List 결재문서ID 리스트
	 * @param szBaseDir  String 기준 디렉터리
	 * @param hfi HRSFileInfo 
	 * @return int 결과 코드 값.
	 */
	public int exportDOCUMENT(TManagerIF tm, List lstApprID, String szBaseDir, HRSFileInfo hfi ) {

		String szSql = new StringBuffer()
	        .append(" select ")
			.append(" doc.OBJECTID, doc.OBJECTNAME, doc.PAGECNT, doc.FILENAME, "
					+ " doc.FILESIZE, doc.CHECKOUTFLAG, doc.CHECKOUTUSERID, doc.CHECKOUTDATE, doc.ENTRYUSERID, doc.ENTRYDATE, "
					+ " doc.SRCOBJECTID, doc.DOCUMENTTYPE, doc.SAVEMODE ")
			.append("   from DOCMBR dom, DOCUMENT doc ")
			.append("  where dom.OBJECTID = doc.OBJECTID ")
			.append("        and dom.OBJECTINFOID in (")
			.append(DAOUtil.getInParamSQLString(lstApprID.size()))
			.append(")")
        	.toString();

        hfi.setTableName("DOCUMENT");
        hfi.setKeyCols("1");
        hfi.setCommitMode(2);

        return CachedRowSetUtil.makeCachedRowSetFiles(tm, szSql, lstApprID, szBaseDir, hfi);
	}
	
	
	/**
	 *<pre>
	 * export_DOCUMENT 
	 *</pre>
	 *
	 * @param tm TManagerIF 연결 정보
	 * @param szBaseDir  String 기준 디렉터리
	 * @param hfi  HRSFileInfo
	 * @param szSqlParam String
	 * @return int 결과 코드 값.
	 */
	public int exportDOCUMENT(TManagerIF tm, String szBaseDir, HRSFileInfo hfi, String szSqlParam) {

		List lstApprID = new ArrayList();
		String szSql = new StringBuffer()
	        .append(" select ")
			.append(" doc.OBJECTID, doc.OBJECTNAME, doc.PAGECNT, doc.FILENAME, "
					+ " doc.FILESIZE, doc.CHECKOUTFLAG, doc.CHECKOUTUSERID, doc.CHECKOUTDATE, doc.ENTRYUSERID, doc.ENTRYDATE, "
					+ " doc.SRCOBJECTID, doc.DOCUMENTTYPE, doc.SAVEMODE ")
			.append("   from DOCMBR dom, DOCUMENT doc ")
			.append("  where dom.OBJECTID = doc.OBJECTID ")
			.append("        and dom.OBJECTINFOID in ( " + szSqlParam + " )")
        	.toString();

        hfi.setTableName("DOCUMENT");
        hfi.setKeyCols("1");
        hfi.setCommitMode(2);

        return CachedRowSetUtil.makeCachedRowSetFiles(tm, szSql, lstApprID, szBaseDir, hfi);
	}
	/**
	 *<pre>
	 * 반송 처리를 위한 결재자 정보 조회
	 * (직위명, 결재자ID, 결재자명, 원결재자ID, 원결재자명 순으로 api에 담는다)
	 *</pre>
	 * @param tm TManagerIF 연결 정보
	 * @param hsApprID 결재문서ID
	 * @param hsSignerID 결재자ID
	 * @param hsOrgSignerID 원결재자ID
	 * @param api 조회 결과를 담을 리스트
	 * @return int 결과 코드 값.
	 */
	public int getParticipantInfoForReturn(TManagerIF tm, HS_ID hsApprID, HS_ID hsSignerID, HS_ID hsOrgSignerID, ArrayList api) {
		int rc = 0;

        if (logger.isDebugEnabled()) {
        	logger.debug(new StringBuffer()
        			.append("[AnsiApprFindDAO.getParticipantInfoForReturn] START, hsApprID = ")
					.append(hsApprID)
                    .append(", hsSignerID = ")
					.append(hsSignerID)
                    .append(", hsOrgSignerID = ")
					.append(hsOrgSignerID)
        			.toString());
        }
        PreparedStatement stmt = null;
        ResultSet rs = null;

		String szSql ="";
        szSql = " select c.pos_name, d.signerid, d.signername, d.orgsignerid, d.orgsignername "
        			+ " from USR_GLOBAL b, POS c, PARTICIPANT d "
        			+ " where b.pos_id = c.pos_id "
        			+ "and b.user_id = substr(d.orgsignerid, 12) "
        			+ " and d.apprid = ?" 
        			+ " and d.signerid = ?" 
        			+ " and d.orgsignerid = ? " 
						;
        stmt = tm.getPreparedStatement(szSql);

        if (stmt == null) {
        	// Statement 생성 오류.
        	rc = 3000;
        	EL.DisplayErrorCode(rc
        			, new StringBuffer().append("tm.getPreparedStatement(szSql) failed.")
							.toString()
        			, "[AnsiApprFindDAO.getParticipantInfoForReturn]"
        			);
			return rc;
        }
        
        try {
    		stmt.setString(1, hsApprID.toString());	
    		stmt.setString(2, hsSignerID.toString());	
    		stmt.setString(3, hsOrgSignerID.toString());	
    		
            rs = stmt.executeQuery();
            
            if (rs.next()) {
            	api.add(DAOUtil.getString(rs, 1)); 
            	api.add(DAOUtil.getHS_ID(rs, 2)); 
            	api.add(DAOUtil.getString(rs, 3)); 
            	api.add(DAOUtil.getHS_ID(rs, 4)); 
            	api.add(DAOUtil.getString(rs, 5)); 
            } else {
            	rc = 3202;
            	EL.DisplayErrorCode(rc
            			,new StringBuffer()
							.append("rs.next() is false. hsApprID = ")
							.append(hsApprID)
						    .append(", hsSignerID = ")
							.append(hsSignerID)
						    .append(", hsOrgSignerID = ")
							.append(hsOrgSignerID)
							.toString()
            			, "[AnsiApprFindDAO.getParticipantInfoForReturn]"
            			);
                return rc;
            }
        } catch (SQLException sqle) {
        	rc = sqle.getErrorCode() + 20000;
        	EL.DisplayErrorCode(rc
        			,new StringBuffer()
						.append("SQLException occurred. hsApprID = ")
						.append(hsApprID)
					    .append(", hsSignerID = ")
						.append(hsSignerID)
					    .append(", hsOrgSignerID = ")
						.append(hsOrgSignerID)
						.toString()
        			, "[AnsiApprFindDAO.getParticipantInfoForReturn]"
        			, sqle
        			);
			return rc;
        } finally {
        	tm.closeConnection(rs, stmt);
        }

        return rc;	
	}	
	
    /**
     * <pre>
     * 결재문서 리스트를 DB로부터 조회하여 ApprovalInfo 객체로 mapAI에 담는다.
     * </pre>
     * @param tm TManagerIF 통합 DB 접속 정보
     * @param nApplID int 서비스타입
     * @param lstApprID List 조회할 결재문서ID List
     * @param mapAI 결재문서정보 Map 
     * @return 작업 결과 값
     */
    public int getApprovalInfoList(TManagerIF tm, int nApplID, List lstApprID, Map mapAI ) {
        int                 rc          = 0;

        /*****************************
         * DB 접속 관련
         *****************************/
        PreparedStatement   pstm        = null;
        ResultSet           rs          = null;

        if (nApplID == 8580 ) {
            pstm = tm.getPreparedStatement(MessageFormat.format(SQL_GET_HANDOVERAPPROVAL_LIST_BY_ID, DAOUtil.getInParamSQLString(lstApprID.size())));
        } else if (nApplID == 8590 ) {
            pstm = tm.getPreparedStatement(MessageFormat.format(SQL_GET_WASTEAPPROVAL_LIST_BY_ID, DAOUtil.getInParamSQLString(lstApprID.size())));
        } else {
            pstm = tm.getPreparedStatement(MessageFormat.format(SQL_GET_APPROVAL_LIST_BY_ID, DAOUtil.getInParamSQLString(lstApprID.size())));
        }
        
        if ( null == pstm ) {
        	logger.error( "[AnsiApprFldrDAO] (getApprovalInfoList) getPreparedStatement() Fail ");
            return 3000;
        }

        try {
        	if ( lstApprID.size() > 0 ) {
	        	DAOUtil.set(pstm, lstApprID);
        	}

		    rs = pstm.executeQuery();

            ApprovalInfo ai = null;
		    while(rs.next()) {
		        ai = new ApprovalInfo();
		        fetchApprovalInfo(rs, ai);
	            mapAI.put(ai.hsApprID.toString(), ai);
		    }
    	} catch(SQLException sqle) {
		    logger.error(new StringBuffer()
		    				.append("[AnsiApprFldrDAO] (getApprovalInfoList) SQLException(")
		    				.append(sqle.getErrorCode())
		    				.append(",").append(sqle.getMessage()).append(")")
		    				.toString());
            rc = 20000 + sqle.getErrorCode();
        } finally {
            tm.closeConnection(rs, pstm);
        }

        return rc;	
    }
}
