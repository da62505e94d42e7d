package com.hs.gw.appr.dao;

import com.hs.frmwk.hnet.BooleanHolder;
import com.hs.frmwk.hnet.ShortHolder;
import com.hs.gw.appr.consts.ApprConst;
import com.hs.gw.appr.info.ApprHistoryInfo;
import com.hs.gw.appr.info.ExamInfo;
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
import java.util.ArrayList;
import java.util.List;

/**
 * 결재 관련 정보를 조회하는 DAO 클래스
 */
public class AnsiApprFindDAO implements ApprFindDAOIF, TableAttr, PageConst, MessageConst, FldrConst, ApprConst
{
	/**
	 * The column order here must match the indexes read in fetchExamInfo.
	 */
	public static String sqlGetExamInfoByApprID =
		"select  ex.APPRID,ex.REQUESTERID,ex.REQUESTERNAME,ex.REQUESTDATE,ex.EXAMDATE, ex.ENFORCETYPE,ex.EXAMSTATUS,ex.REQUESTDEPTID "+
		"  from EXAM ex where ex.APPRID=?";

	// 전결여부를 조회하기 위한 쿼리문
	public static String sqlIsHS_DONE =
		"select 1 from dual " +
		"where exists (select 1 from PARTICIPANT " +
		"  where APPRID = ? " +
	    "and LINETYPE = '49' " +
	    "and APPROVALSTATUS = 2)";
	
	
	/**
	 * 최대 SEQ+1를 조회한다.<BR>
	 * <BR>
	 * @param tm
	 * @param hsApprID 결재문서 ID
	 * @param cLineType LINETYPE 정보
	 * @param nhSeq SEQ 정보
	 * @return 성공 :  0
	 * 	             실패 : 0 이외의 에러 코드
	 */
	public int getFlowSeq(TManagerIF tm, HS_ID hsApprID, byte cLineType, ShortHolder nhSeq)
	{
		if(logger.isDebugEnabled())
			logger.debug("[AnsiApprFindDAO.getFlowSeq] START, hsApprID = "+hsApprID.toString()+", cLineType = "+cLineType);

		int rc = 3000;
		String sql = "select max(SEQ)+1 from FLOW where APPRID=? and LINETYPE=?";
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		rc = tm.openConnection();
		if( rc == 0 )
		{
			try
			{
				pstmt = tm.prepareStatement(sql);
				pstmt.setString(1, hsApprID.toString());
				// LINETYPE is bound as a one-character string made from the byte's char code. For
				// example, the byte value of '2' binds "2".
				pstmt.setString(2, (new Character((char)cLineType)).toString());
				rs = pstmt.executeQuery();

				// An aggregate without GROUP BY always returns exactly one row, even when no FLOW
				// row matches, so the result of next() is not checked.
				rs.next();
				// The sum max(SEQ)+1 is computed in SQL and then narrowed to short, so a result
				// past 32767 wraps. For example, 32768 is stored as -32768.
				nhSeq.setValue((short)DAOUtil.getInt(rs, 1));
				rc = 0;
			}
			catch( SQLException e )
			{
				// SQL failures are reported as 20000 plus the driver's error code. For example,
				// vendor code 942 becomes 20942, which keeps them apart from the 3000 and 3202
				// codes.
				rc = 20000 + e.getErrorCode();
				EL.DisplayErrorCode( rc, "SQLException occurred.", "[AnsiApprFindDAO.getFlowSeq]", e );
			}
			finally
			{
				tm.closeConnection( rs, pstmt );
			}
		}
		else
		{
			logger.error("[AnsiApprFindDAO.getFlowSeq] tm.openConnection() failed. rc = "+rc);
		}

		if(logger.isDebugEnabled())
			logger.debug("[AnsiApprFindDAO.getFlowSeq] END, rc = "+rc);

		return rc;
	}
	
	/**
	 * 상신문서조회 <BR>
	 * <BR>
	 * @param tm
	 * @param hsApprID 결재문서 ID
	 * @param ei EXAM 테이블 정보
	 * @return 성공 :  0
	 * 	             실패 : 0 이외의 에러 코드
	 */
	public int getExamInfoByApprID(TManagerIF tm, HS_ID hsApprID, ExamInfo ei)
	{
		if(logger.isDebugEnabled())
			logger.debug("[AnsiApprFindDAO.getExamInfoByApprID] Start hsApprID = "+hsApprID.toString());

		int rc = 3000;
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		rc = tm.openConnection();
		if( rc == 0 )
		{
			try
			{
				pstmt = tm.prepareStatement(sqlGetExamInfoByApprID);
				pstmt.setString(1,hsApprID.toString());
				rs = pstmt.executeQuery();

				if( rs.next())
				{
					// If the row exists but a column cannot be read, the 20000-based code from
					// fetchExamInfo is returned instead of 0.
					rc = fetchExamInfo(rs,ei);
				}
				else
        		{
            		// An ID with no EXAM row returns 3202, not an SQL error code. Only the first
            		// row is read.
            		rc = 3202;
            		EL.DisplayErrorCode(rc, "Cann't get EXAMINFO by ApprID("+hsApprID+")", "[AnsiApprFindDAO.getExamInfoByApprID]");
        		}
			}
			catch( SQLException e )
			{
				rc = 20000 + e.getErrorCode();
				EL.DisplayErrorCode( rc, "SQLException occurred.", "[AnsiApprFindDAO.getExamInfoByApprID]", e );
			}
			finally
			{
				tm.closeConnection( rs, pstmt );
			}
		}
		else
		{
			EL.DisplayErrorCode( rc, "tm.openConnection() failed.", "[AnsiApprFindDAO.getExamInfoByApprID]");
		}

		if(logger.isDebugEnabled())
			logger.debug("[AnsiApprFindDAO.getExamInfoByApprID] End rc = "+rc);

		return rc;
	}

	/**
	 * 상신문서 정보<BR>
	 * <BR>
	 * @param rs
	 * @param ei EXAMINFO 데이타구조
	 * @return 성공 :  0
	 * 	             실패 : 0 이외의 에러 코드
	 */
	private int fetchExamInfo(ResultSet rs, ExamInfo ei)
	{
		if(logger.isDebugEnabled())
			logger.debug("fetchExamInfo Start");

		int rc = 3000;
		try
		{
			// These column indexes must follow the select order in sqlGetExamInfoByApprID.
			DAOUtil.getHS_ID(rs, 1, ei.hsApprID);
			DAOUtil.getHS_ID(rs, 2, ei.hsRequesterID);
			ei.szRequesterName = DAOUtil.getString(rs,3);
			DAOUtil.getHDDate(rs, 4, ei.tRequestDate);
			DAOUtil.getHDDate(rs, 5, ei.tExamDate);
			ei.cEnforceType = DAOUtil.getByte(rs,6);
			ei.ulExamStatus = DAOUtil.getInt(rs,7);
			DAOUtil.getHS_ID(rs, 8, ei.hsRequestDeptID);
			rc = 0;
		}
		catch(SQLException e)
		{
			logger.error("Cannot fetch Exam info!"+e.getMessage());
			rc = 20000 + e.getErrorCode();
		}
		if(logger.isDebugEnabled())
			logger.debug("fetchExamInfo End rc="+rc);

		return rc;
	}

	/**
	 * 현재 행부터 마지막 행까지의 결재 변경 이력 정보를 목록에 담는다.<BR>
	 * <BR>
	 * @param rs
	 * @param aApprHistoryInfo ArrayList
	 */
	private void fechApprHistoryInfo(ResultSet rs, ArrayList aApprHistoryInfo)
	{
		try 
		{
			// The first row is read before next() is called. The caller must already have moved rs
			// onto a row, and this loop reads from that row to the end.
			do
			{
				ApprHistoryInfo apprHistory = new ApprHistoryInfo();
				DAOUtil.getHS_ID( rs, 1, apprHistory.hsApprID );
				DAOUtil.getHDDate( rs, 2, apprHistory.tUpdate );
				DAOUtil.getHDDate( rs, 3, apprHistory.tOEntryDate );
				DAOUtil.getHDDate( rs, 4, apprHistory.tNEntryDate );
				apprHistory.szOTitle = DAOUtil.getString(rs, 5);
				apprHistory.szNTitle = DAOUtil.getString(rs, 6);
				apprHistory.ulOPageCnt = DAOUtil.getInt(rs, 7);
				apprHistory.ulNPageCnt = DAOUtil.getInt(rs, 8);
				apprHistory.szOLastSignerName = DAOUtil.getString(rs, 9);
				apprHistory.szNLastSignerName = DAOUtil.getString(rs, 10);
				apprHistory.szODrafterName = DAOUtil.getString(rs, 11);
				apprHistory.szNDrafterName = DAOUtil.getString(rs, 12);
				DAOUtil.getHDDate( rs, 13, apprHistory.tOEnforceDate );
				DAOUtil.getHDDate( rs, 14, apprHistory.tNEnforceDate );
				apprHistory.szOReceiver = DAOUtil.getString(rs, 15);
				apprHistory.szNReceiver = DAOUtil.getString(rs, 16);
				apprHistory.szUpdCause = DAOUtil.getString(rs, 17);
				DAOUtil.getHS_ID( rs, 18, apprHistory.hsUpdUserID );
				apprHistory.szUpdUserName = DAOUtil.getString(rs, 19);
				
				aApprHistoryInfo.add(apprHistory);
			} while ( rs.next() );
		}
		catch( SQLException e)
		{
			// Read errors are only logged. Rows added before the error stay in the list, and the
			// caller is not told that the list is partial.
			logger.error("Cannot fetch ApprHistory info!" + e.getMessage());
		}
		
		return;
	}

	/**
	 * 전결여부를 조회한다.<BR>
	 * <BR>
	 * @param tm
	 * @param hsApprID 결재문서 ID
	 * @param bhExist 결과를 담는 bh
	 * @return 성공 :  0
	 * 	             실패 : 0 이외의 에러 코드
	 */
	public int isHS_DONE(TManagerIF tm, HS_ID hsApprID, BooleanHolder bhExist)
	{
		if (logger.isDebugEnabled())
		{
			logger.debug("[AnsiApprFind] isHS_DONE Start hsApprID ="+hsApprID.toString());
		}

		int rc = 3000;
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		rc = tm.openConnection();
		if( rc == 0 )
		{
			try
			{
				pstmt = tm.prepareStatement(sqlIsHS_DONE);
				pstmt.setString(1,hsApprID.toString());
				rs = pstmt.executeQuery();

				// The query selects from dual and returns at most one row, so next() alone answers
				// whether a matching PARTICIPANT row exists. If the connection or the query fails,
				// bhExist is left as the caller set it.
				bhExist.setValue(rs.next());
			}
			catch(SQLException e)
			{
				logger.error("[AnsiApprFind] isHS_DONE error : "+e.getMessage());
				rc = 20000 + e.getErrorCode();
			}
			finally
			{
				tm.closeConnection(rs,pstmt);
			}
		}
		else
		{
			logger.error("[AnsiApprFind] isHS_DONE openConnection error rc ="+rc);
		}

		if(logger.isDebugEnabled())
			logger.debug("[AnsiApprFind] isHS_DONE End rc = "+rc + ", bhExist = "+bhExist.getValue());

		return rc;
	}
	
	/**
	 * <br/>
	 * <b><font color="blue">getMoveApprList</font></b> <br/>
	 * 보관부서가 지정한 부서인 결재문서 ID 목록을 조회한다.<br/>
	 * @param tm TManagerIF
	 * @param hsDeptID HS_ID
	 * @param lstApprID List
	 * @return 성공 : 0
	 *			 실패 : 0 이외의 에러 코드
     */
	public int getMoveApprList( TManagerIF tm, HS_ID hsDeptID, List lstApprID )
	{	
		int rc = 0;
	    
		PreparedStatement stmt = null;
		ResultSet rs = null;
	    
		String szSql = null;
		
		ArrayList parm = new ArrayList();
	    
		szSql =
			" select ai.APPRID " + 
	        "   from APPROVAL ai " +
	        "  where ai.SAVEDEPTID = ? ";
			
		parm.add(hsDeptID.toString());

	    
		// This method has no openConnection step. A null statement returns 3000 before anything
		// has to be closed.
		stmt = tm.getPreparedStatement(szSql);

		if ( stmt == null )
		{
			logger.error("[ApprFindDAO](getMoveApprList) getPreparedStatement() Fail ");
			return 3000;
		}

		try 
		{
			DAOUtil.set(stmt, parm);
			rs = stmt.executeQuery();
	      
			HS_ID hsApprID = null;
			for( ; rs.next(); )
			{
				hsApprID = DAOUtil.getHS_ID(rs, 1);
				// IDs are appended to the caller's list, which is never cleared here. On an SQL
				// error, IDs read before the failure stay in the list.
				lstApprID.add(hsApprID);
			}
		}
		catch( SQLException ex )
		{
			logger.error("[ApprFindDAO](getMoveApprList) SQLException(" + ex.getErrorCode() + "," + ex.getMessage() + ")");
			return 20000 + ex.getErrorCode();
		}
		finally 
		{
			tm.closeConnection(rs,stmt);
		}
	
		return rc;
	}
	
	/**
	 * <br/>
	 * <b><font color="blue">getMoveExamListByRequestDeptID</font></b> <br/>
	 * 요청부서가 지정한 부서인 상신문서 ID 목록을 조회한다.<br/>
	 * @param tm TManagerIF
	 * @param hsDeptID HS_ID
	 * @param lstApprID List
	 * @return 성공 : 0
	 *			 실패 : 0 이외의 에러 코드
	 */
	public int getMoveExamListByRequestDeptID(TManagerIF tm, HS_ID hsDeptID, List lstApprID )
	{
		String szSql =
		" select ex.APPRID " + 
	        "   from EXAM ex " +
	        "  where ex.REQUESTDEPTID = ? ";
		
		int rc = 0;
	    
		PreparedStatement stmt = null;
		ResultSet rs = null;
	    
		ArrayList parm = new ArrayList();
		parm.add(hsDeptID.toString());
	    
		stmt = tm.getPreparedStatement(szSql);

		if ( stmt == null )
		{
			logger.error("[ApprFindDAO](getMoveExamListByRequestDeptID) getPreparedStatement() Fail ");
			return 3000;
		}

		try 
		{
			DAOUtil.set(stmt, parm);
			rs = stmt.executeQuery();
     
			HS_ID hsApprID = null;
			for( ; rs.next(); )
			{
				hsApprID = DAOUtil.getHS_ID(rs, 1);
				// IDs are appended to the caller's list. On an SQL error, IDs already read stay in
				// it.
				lstApprID.add(hsApprID);
			}
		} 
		catch( SQLException ex )
		{
			logger.error("[ApprFindDAO](getMoveExamListByRequestDeptID) SQLException(" + ex.getErrorCode() + "," + ex.getMessage() + ")");
			return 20000 + ex.getErrorCode();
		}
		finally 
		{
			tm.closeConnection(rs,stmt);
		}
	
		return rc;
	}

	/**
	 * <br/>
	 * <b><font color="blue">getMoveExamListByOrgSignerID</font></b> <br/>
	 * 원결재자가 지정한 ID인 상신문서 ID 목록을 조회한다.<br/>
	 * @param tm TManagerIF
	 * @param hsDeptID HS_ID
	 * @param lstApprID List
	 * @return 성공 : 0
	 *			 실패 : 0 이외의 에러 코드
     */
	public int getMoveExamListByOrgSignerID( TManagerIF tm, HS_ID hsDeptID, List lstApprID )
	{
		// The parameter named hsDeptID is bound to p.ORGSIGNERID. There is no DISTINCT, so an
		// APPRID is listed once for every matching participant and can repeat.
		String szSql = 
	    " select ex.APPRID " + 
	        "   from EXAM ex, FLOW fl, PARTICIPANT p " +
	        "  where p.ORGSIGNERID = ? " +
	        "         and (   p.APPRID = fl.APPRID " +
	        "            and p.LINETYPE = fl.LINETYPE " +
	        "            and p.SEQ = fl.SEQ ) " +
	        "        and fl.APPRID = ex.APPRID ";
	    
		int rc = 0;
	    
		PreparedStatement stmt = null;
		ResultSet rs = null;
		
		ArrayList parm = new ArrayList();
		parm.add(hsDeptID.toString());
	    
		stmt = tm.getPreparedStatement(szSql);
		
		if ( stmt == null )
		{
			logger.error("[ApprFindDAO](getMoveExamListByOrgSignerID) getPreparedStatement() Fail ");
			return 3000;
		}

		try 
		{
			DAOUtil.set(stmt, parm);
			rs = stmt.executeQuery();
	    
			HS_ID hsApprID = null;
			for( ; rs.next(); )
			{
				hsApprID = DAOUtil.getHS_ID(rs, 1);
				lstApprID.add(hsApprID);
			}
		}
		catch( SQLException ex )
		{
			logger.error("[ApprFindDAO](getMoveExamListByOrgSignerID) SQLException(" + ex.getErrorCode() + "," + ex.getMessage() + ")");
			return 20000 + ex.getErrorCode();
		}
		finally 
		{
			tm.closeConnection(rs,stmt);
		}

		return rc;
	}
	
	
    /**
	 * 지정한 ApprID list에 해당하는 EXAM테이블을 CachedRowSet XML FILE을 만들어낸다. 
	 *
	 * @param tm TManagerIF
	 * @param lstApprID 결재문서 ID 리스트
	 * @param szBaseDir 생성할 FILE의 위치 정보
	 * @param hfi HRSFileInfo
	 * @return 성공 : 0
	 *			 실패 : 0 이외의 에러 코드
	 */
	public int exportEXAM( TManagerIF tm, List lstApprID, String szBaseDir, HRSFileInfo hfi )
	{
		
		// lstApprID gives both the number of placeholders and the values bound to them, so list
		// order is bind order.
		String szSql =
		" select  ex.APPRID,ex.REQUESTERID,ex.REQUESTERNAME,ex.REQUESTDATE,ex.EXAMDATE, ex.ENFORCETYPE,ex.EXAMSTATUS,ex.REQUESTDEPTID " +
		"   from EXAM ex " +
		"  where ex.APPRID in (" + DAOUtil.getInParamSQLString( lstApprID.size() ) + ")";
	    
	    hfi.setTableName("EXAM");
	    // The key columns are given by their position in the select list, separated by ';'. Keep
	    // the key columns at those positions if the column list changes.
	    hfi.setKeyCols("1");
	    hfi.setCommitMode(2);
	    
	    return CachedRowSetUtil.makeCachedRowSetFiles(tm, szSql, lstApprID, szBaseDir, hfi);
	}
	
	
	/**
	 * 주어진 SQL에 해당하는 EXAM테이블을 CachedRowSet XML FILE을 만들어낸다.
	 * 
	 * @param tm TManagerIF
	 * @param szBaseDir 생성할 xml에 위치 정보
	 * @param hfi HRSFileInfo
	 * @param szSqlParam 실행할 SQL
	 * @return 성공 : 0
	 *		   실패 : 0 이외의 에러 코드
	 */
	public int exportEXAM( TManagerIF tm, String szBaseDir, HRSFileInfo hfi, String szSqlParam )
	{
		// This list stays empty, so the shared export call has no values to bind. szSqlParam is
		// pasted into the IN clause as it is, so it must be complete SQL that yields APPRID
		// values.
		ArrayList lstApprID = new ArrayList();
		String szSql =
		" select  ex.APPRID,ex.REQUESTERID,ex.REQUESTERNAME,ex.REQUESTDATE,ex.EXAMDATE, ex.ENFORCETYPE,ex.EXAMSTATUS,ex.REQUESTDEPTID " +
		"   from EXAM ex " +
		"  where ex.APPRID in ( " + szSqlParam + " )";
	    
	    
	    hfi.setTableName("EXAM");
	    hfi.setKeyCols("1");
	    hfi.setCommitMode(2);
	    
	    return CachedRowSetUtil.makeCachedRowSetFiles(tm, szSql, lstApprID, szBaseDir, hfi);
	}
	
	

	private String getFlowSelectCond( String szMode )
	{
		String szCond = null;
		// Any mode other than exactly "Approval", including null, selects LINETYPE '2'.
		if ( "Approval".equals(szMode))
		    szCond = " (  fl.LINETYPE = '1' " +
		             " or fl.LINETYPE = '3') ";
		else
			szCond = " fl.LINETYPE = '2' ";
	    
	    return szCond;
	}

	
	/**
	 * 지정한 ApprID list에 해당하는 FLOW테이블을 CachedRowSet XML FILE을 만들어낸다. 
	 * 
	 * @param tm TManagerIF
	 * @param lstApprID 결재문서 ID 리스트
	 * @param szMode 결재, 합의 구분(Approval/Consult)
	 * @param szBaseDir 생성할 xml에 위치 정보
	 * @param hfi HRSFileInfo
	 * @return 성공 : 0
	 *		   실패 : 0 이외의 에러 코드
	 */
	public int exportFLOW( TManagerIF tm, List lstApprID, String szMode, String szBaseDir, HRSFileInfo hfi )
	{
		String szSql = null;
		String szCond = getFlowSelectCond( szMode );
	    
		szSql =
		" select  fl.APPRID, fl.LINETYPE, fl.SEQ,  fl.LINESEQ, fl.APPROVALTYPE, fl.APPROVALSTATUS " +
		"   from FLOW fl " +
		"  where fl.APPRID in (" + DAOUtil.getInParamSQLString( lstApprID.size() ) + ")" +
		"        and " + szCond;
	    
	    hfi.setTableName("FLOW");
	    hfi.setKeyCols("1;2;3");
	    hfi.setCommitMode(2);
	    
	    return CachedRowSetUtil.makeCachedRowSetFiles(tm, szSql, lstApprID, szBaseDir, hfi);
	}

	
	/**
	 * 주어진 SQL에 해당하는 FLOW테이블을 CachedRowSet XML FILE을 만들어낸다. 
	 * 
	 * @param tm TManagerIF
	 * @param szMode 결재, 합의 구분(Approval/Consult)
	 * @param szBaseDir 생성할 FILE의 위치 정보
	 * @param hfi HRSFileInfo
	 * @param szSqlParam 실행할 SQL
	 * @return 성공 : 0
	 *		   실패 : 0 이외의 에러 코드
	 */
	public int exportFLOW( TManagerIF tm, String szMode, String szBaseDir, HRSFileInfo hfi, String szSqlParam )
	{
		ArrayList lstApprID = new ArrayList();
		String szSql = null;				
		String szCond = getFlowSelectCond( szMode );
	    
	    szSql = 
	    " select  fl.APPRID, fl.LINETYPE, fl.SEQ,  fl.LINESEQ, fl.APPROVALTYPE, fl.APPROVALSTATUS " +
	    "   from FLOW fl " +
	    "  where fl.APPRID in ( " + szSqlParam + " )" +
	    "        and " + szCond;
	    
	    hfi.setTableName("FLOW");
	    hfi.setKeyCols("1;2;3");
	    hfi.setCommitMode(2);
	    
	    return CachedRowSetUtil.makeCachedRowSetFiles(tm, szSql, lstApprID, szBaseDir, hfi);
	}


	/**
	 * 지정한 ApprID list에 해당하는 PARTICIPANT테이블을 CachedRowSet XML FILE을 만들어낸다. 
	 * 
	 * @param tm TManagerIF
	 * @param lstApprID 결재문서 ID 리스트
	 * @param szMode 결재, 합의 구분(Approval/Consult)
	 * @param szBaseDir 생성할 FILE의 위치 정보
	 * @param xfi HRSFileInfo
	 * @return 성공 : 0
	 *		   실패 : 0 이외의 에러 코드
	 */
	public int exportPARTICIPANT( TManagerIF tm, List lstApprID, String szMode, String szBaseDir, HRSFileInfo xfi )
	{
		String szSql = null;
		// The condition refers to alias fl, which is why FLOW is joined on APPRID, LINETYPE and
		// SEQ. It filters participants by the line type of their flow.
		String szCond = getFlowSelectCond( szMode );
		
		szSql = 
		" select  p.APPRID, p.SIGNERSEQ, p.LINETYPE, p.SEQ, p.SIGNERTYPE, p.APPROVALTYPE, p.APPROVALSTATUS, " +
		"p.POSITION, p.SIGNERID, p.SIGNERNAME, p.SIGNERLEVEL, p.ABSENTFLAG, " +
		"p.ORGSIGNERID, p.ORGSIGNERNAME, p.SIGNLESSCODE, p.SIGNDATE, p.DUEDATE, " +
		"p.CELLNAME, p.SIGNERID2, p.SIGNERNAME2, p.SIGNERREGNO, p.SERVERID, p.COMMONCOMMENT, " +
		"p.ARRIVALDATE, p.PARTATTR " +
		"   from PARTICIPANT p, FLOW fl " +
		"  where p.APPRID in (" + DAOUtil.getInParamSQLString( lstApprID.size() ) + ")" +
		"        and (   p.APPRID = fl.APPRID " +
		"            and p.LINETYPE = fl.LINETYPE " +
		"            and p.SEQ = fl.SEQ ) " +
		"        and " + szCond;
	    
	   xfi.setTableName("PARTICIPANT");
	   xfi.setKeyCols("1;2;3;4");
	   xfi.setCommitMode(2);
	    
	    return CachedRowSetUtil.makeCachedRowSetFiles(tm, szSql, lstApprID, szBaseDir, xfi);
	}
	
}
