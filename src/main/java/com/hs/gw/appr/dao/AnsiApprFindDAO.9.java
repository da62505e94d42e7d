package com.hs.gw.appr.dao;
import com.hs.frmwk.hnet.IntHolder;
import com.hs.gw.appr.consts.ApprConst;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.MessageConst;
import com.hs.gw.common.TableAttr;
import com.hs.gw.common.dao.util.DAOUtil;
import com.hs.gw.common.log.EL;
import com.hs.gw.service.fldr.consts.FldrConst;
import com.hs.gw.service.pagemgr.consts.PageConst;
import com.hs.gw.service.tmanager.TManagerIF;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Approval lookup queries over the approval, flow, folder and send tables. Every method gets its
 * statement from the given TManagerIF and returns the statement and result set through
 * tm.closeConnection in finally, so callers do not release them.
 */
public class AnsiApprFindDAO implements ApprFindDAOIF, TableAttr, PageConst, MessageConst, FldrConst, ApprConst {

	/**
	 * 원기안 문서 ID로 감사문서 ID 가져오기
	 * 
	 * @param hsApprID
	 *            - 원기안 문서 ID
	 * @param tm
	 * @return 감사문서 ID, 없으면 null
	 */
	public HS_ID getAuditDocID(HS_ID hsApprID, TManagerIF tm) {

		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuffer("[AnsiApprFindDAO] isExistApproval Start hsApprID =").append(hsApprID).toString());
		}

		// Stays null when the connection cannot be opened, when no row matches, or when the query
		// fails, so a caller cannot tell "no audit document" from an error. If several rows match,
		// only the first row the database returns is used.
		HS_ID auditID = null;
		int rc = 0;

		String query = "select apprid from approval where orgapprid=? and approvaltype = 5";

		PreparedStatement pstmt = null;
		ResultSet rs = null;

		try {
			rc = tm.openConnection();
			if(rc == 0){

				pstmt = tm.prepareStatement(query);
				pstmt.setString(1, hsApprID.toString());

				rs = pstmt.executeQuery();

				if (rs.next()){
					auditID = new HS_ID(rs.getString(1));
				}
			}
		} catch (SQLException e) {
			// rc is always 0 here, because the query only runs after a successful open.
			EL.DisplayErrorCode(rc, new StringBuffer(" SQLException occured..").append(query).append(" , ").append(hsApprID.toString()).toString(), "[AnsiApprFindDAO]getAuditDocID");
		} finally {
			tm.closeConnection(rs, pstmt);
		}

		return auditID;
	}

	/**
	 * 해당 결재문서에 실행순서(flow) 존재 여부 확인
	 * 
	 * @param tm
	 * @param hsApprID
	 * @return
	 */
	public boolean isExistFlowPartInfo(TManagerIF tm, HS_ID hsApprID) {
		int rc = 3000;
		// false both when no flow row exists and when the connection or the query fails.
		boolean isExist = false;

		String query = "select 1 from dual where exists ( select apprid from flow where apprid = ? ) and exists( select apprid from flow where apprid = ? )";
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuffer("[AnsiApprFindDAO] isExistFlowPartInfo Start hsApprID =").append(hsApprID).toString());
		}

		try {
			rc = tm.openConnection();

			if(rc == 0){
				pstmt = tm.prepareStatement(query);
				pstmt.setString(1, hsApprID.toString());
				pstmt.setString(2, hsApprID.toString());
				
				rs = pstmt.executeQuery();
				
				// Any returned row counts as a match; the selected value itself is never read.
				if (rs.next()){
					isExist = true;
				}
			}
			
		} catch (SQLException e) {
			EL.DisplayErrorCode(rc, new StringBuffer(" SQLException occured..").append(query).append(" , ").append(hsApprID.toString()).toString(), "[AnsiApprFindDAO]isExistFlowPartInfo");
		} finally {
			tm.closeConnection(rs, pstmt);
		}

		return isExist;
	};

	/**
	 * approval에서 등록문서번호 가져오는 SQL 날림.
	 * 
	 * @param tm
	 * @param hsApprID
	 * @return
	 */
	public String getDocRegNumber(TManagerIF tm, HS_ID hsApprID) {
		String sql = "select docregno from approval where apprid=?";
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		// Empty string when no row matches or the query fails. A row whose docregno is SQL NULL
		// gives null from getString, so callers must handle both.
		String docRegNumber = "";

		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuffer("[AnsiApprFindDAO] getDocRegNumber(). hsApprID:").append(hsApprID).toString());
		}

		try {
			int rc = tm.openConnection();

			if(rc == 0){
				pstmt = tm.getPreparedStatement(sql);

				pstmt.setString(1, hsApprID.toString());

				rs = pstmt.executeQuery();

				if (rs.next()) {
					docRegNumber = rs.getString(1);
				}
			}
		} catch (SQLException e) {
			// The code is fixed at 3000 because rc only exists inside the try block.
			EL.DisplayErrorCode(3000, new StringBuffer(" SQLException occured..").append(sql).append(" , ").append(hsApprID.toString()).toString(), "[AnsiApprFindDAO]getDocRegNumber");
		} finally {
			tm.closeConnection(rs, pstmt);
		}

		return docRegNumber;
	};
	
	/**
     * 이관될 결재함 문서 건수을 조회한다.
     * 
     * @param tm
     * @param procKind
     * @param userId
     * @param cnt
     * @return
     */
    public int getApprovalCount(TManagerIF tm, int procKind, HS_ID userId, IntHolder cnt) {
    	
    	int rc = 0;
    	
    	if (logger.isDebugEnabled())
    		logger.debug(new StringBuffer("[AnsiOrgFindDAO]getMoveConditionCount Start userId =").append(userId.toString()).toString() );
        
    	PreparedStatement pstmt = null;
        ResultSet rs = null;
        
        // procKind picks one box query, and each query filters on f.APPLID equal to that same
        // value. The 2010, 2020, 5010 and 5020 queries are copies of those in getApprWaitCount,
        // getApprIngCount, getRecvWaitCount and getRecvingCount, so a change to one must be made
        // to its twin or the two counts will differ.
        try{
            switch(procKind){
			case 2010	:	// 결재대기
				 pstmt = tm.getPreparedStatement(" select /*+ rule */ " 
						 				+ " count(fm.FLDRID) " 
										+ " from FOLDER f, FLDRMBR fm, APPROVAL ai, PARTICIPANT pt "
										+ " where f.FLDRID = fm.FLDRID and  fm.FLDRMBRID = ai.APPRID "
										+ " and ai.APPRID = pt.APPRID "
										+ " and f.APPLID = 2010 and f.OWNERID = ? " 
										+ " and ((pt.APPROVALSTATUS in (4,512 ) and "
										+ " pt.SIGNERID = ?) "
										+ "  or (ai.APPROVALSTATUS in ( 256, 4096 ) "
										+ " and pt.LINETYPE = '3' "
										+ "      and pt.SIGNERID = ? and pt.APPROVALSTATUS = 4) " // 수신확인 대기
										+ "  or (ai.APPROVALSTATUS = 256 and pt.ORGSIGNERID = ?) "
										+ "  or (ai.APPROVALSTATUS = 256 and length(pt.SIGNLESSCODE) > 0 and pt.SIGNERID = ?) " // 무인서명
										+ "  or (ai.APPROVALSTATUS = 256 and pt.APPROVALTYPE in (4168,4098) " 
										+ " and  pt.SIGNERID = ?)) ");
                 // All six placeholders take the same user ID, in the order the ? marks appear.
                 // The first is the folder owner, the fourth is matched against ORGSIGNERID, and
                 // the rest are matched against SIGNERID.
                 pstmt.setString(1, userId.toString());
                 pstmt.setString(2, userId.toString());
                 pstmt.setString(3, userId.toString());
                 pstmt.setString(4, userId.toString());
                 pstmt.setString(5, userId.toString());
                 pstmt.setString(6, userId.toString());
                 
				 break;
			case 2020	:	// 결재진행
				 pstmt = tm.getPreparedStatement(" select /*+ rule */ " 
						 				+ " count(fm.FLDRID) " 
										+ " from FOLDER f, FLDRMBR fm, APPROVAL ai "
										+ " where f.FLDRID = fm.FLDRID and  fm.FLDRMBRID = ai.APPRID "
										+ " and f.APPLID = 2020 and f.OWNERID = ? " 
										);
                 pstmt.setString(1, userId.toString());
				break;
			case 3020	:	// 완료함
				 pstmt = tm.getPreparedStatement(" select /*+ rule */ count(f.FLDRID)" 
				 				+ " FROM FOLDER f, FLDRMBR fm, APPROVAL ai "
								+ " WHERE f.FLDRID = fm.FLDRID AND fm.FLDRMBRID = ai.APPRID " 
								+ " and f.APPLID = 3020 and f.OWNERID = ? " 
								);
                pstmt.setString(1, userId.toString());
			    break;
			case 4030	:
				 pstmt = tm.getPreparedStatement(" select /* rule */ count(f.FLDRID)" 
				 				+ " FROM FOLDER f, FLDRMBR fm, APPROVAL ai "
								+ " WHERE f.FLDRID = fm.FLDRID AND fm.FLDRMBRID = ai.APPRID " 
								+ " and f.APPLID = 4030 and f.OWNERID = ? " 
								);
                pstmt.setString(1, userId.toString());
			    break;
			case 5010	:	// 접수대기
				
	            pstmt = tm.getPreparedStatement(" select  /*+ rule */ count(fd.FLDRID) " 
	            								+ " from FLDRMBR fm, FOLDER fd, SEND s " 
	            								+ " where fm.FLDRID = fd.FLDRID and fm.FLDRMBRID = s.SENDID " 
	            								+ " and fd.OWNERTYPE = '2' and fd.APPLID = 5010 and s.RECDOCSTATUS = 2 "
	            								+ " and fd.OWNERID in ( select /*+ rule */ '0000065537'||b.DEPT_ID from USR_AUTH a, DEPT_GLOBAL b "
	            								+ " where a.USER_ID = ? and a.AUTH = 'D1' and a.REL_ID = b.DEPT_ID " 
												+ " union "
												+ " select /*+ rule */ '0000065537'||b.DEPT_ID from USR_AUTH a, DEPT_GLOBAL b "
												+ " where a.USER_ID in (select REL_ID from USR_AUTH where USER_ID = ? and AUTH = 'D6' ) "
												+ " and a.AUTH = 'D1' and a.REL_ID = b.DEPT_ID)"
												);
	            // Bound with toOrgString rather than toString because these values are compared
	            // with USR_AUTH.USER_ID, not with a folder owner ID.
	            pstmt.setString(1, userId.toOrgString());
	            pstmt.setString(2, userId.toOrgString());
				break;
			case 5020	:	// 접수진행
				 pstmt = tm.getPreparedStatement(" select  /*+ rule */ count(fd.FLDRID) " 
				 				+ " from FLDRMBR fm, FOLDER fd , SEND s " 
				 				+ " where fm.FLDRID = fd.FLDRID " 
								+ " and fm.FLDRMBRID = s.SENDID and fd.OWNERTYPE = '3' " 
								+ " and s.RECDOCSTATUS = 2 and fd.APPLID = 5020 and fd.OWNERID = ? ");
                 pstmt.setString(1, userId.toString());
		         break;
			default:
	 	        break;
	         }

             // cnt becomes 0 when no row comes back. After an exception cnt keeps whatever value
             // the caller gave it.
             rs = pstmt.executeQuery();
		     if (rs.next()) {
			     cnt.setValue(DAOUtil.getInt(rs, 1));
		     } else {
		 	     cnt.setValue(0);
		     }
	     } catch(SQLException sqle){
		     logger.error("[AnsiOrgFindDAO]getApprWaitCount error", sqle);
		     // Vendor error codes are moved into the 20000 range, so code 942 or -942 both give
		     // 20942. Any other exception gives 2005, and success gives 0.
		     rc = 20000 + Math.abs(sqle.getErrorCode());
	     } catch(Exception ex) {
		     logger.error("[AnsiOrgFindDAO]getApprWaitCount error", ex);
		     rc = 2005;
	     } finally{
		     tm.closeConnection(rs, pstmt);
	     }
        return rc;
    }



    /**
	 * 결재대기문서 가져오는 SQL 날림.
	 * 
	 * @param tm
	 * @param userId
	 * @param cnt
	 * @return
	 */
	public int getApprWaitCount(TManagerIF tm, HS_ID userId, IntHolder cnt) {

		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuffer("[AnsiOrgFindDAO]getApprWaitCount Start userId =").append(userId.toString()).toString());
		}

		int rc = 0;

		PreparedStatement pstmt = null;
		ResultSet rs = null;

		pstmt = tm.getPreparedStatement(" select /*+ rule */ " 
 				+ " count(fm.FLDRID) " 
				+ " from FOLDER f, FLDRMBR fm, APPROVAL ai, PARTICIPANT pt "
				+ " where f.FLDRID = fm.FLDRID and  fm.FLDRMBRID = ai.APPRID "
				+ " and ai.APPRID = pt.APPRID "
				+ " and f.APPLID = 2010 and f.OWNERID = ? " 
				+ " and ((pt.APPROVALSTATUS in (4,512 ) and "
				+ " pt.SIGNERID = ?) "
				+ "  or (ai.APPROVALSTATUS in ( 256, 4096 ) "
				+ " and pt.LINETYPE = '3' "
				+ "      and pt.SIGNERID = ? and pt.APPROVALSTATUS = 4) " // 수신확인 대기
				+ "  or (ai.APPROVALSTATUS = 256 and pt.ORGSIGNERID = ?) "
				+ "  or (ai.APPROVALSTATUS = 256 and length(pt.SIGNLESSCODE) > 0 and pt.SIGNERID = ?) " // 무인서명
				+ "  or (ai.APPROVALSTATUS = 256 and pt.APPROVALTYPE in (4168,4098) " 
				+ " and  pt.SIGNERID = ?)) ");
		

		// Returns 4002 before anything is bound, so cnt keeps its earlier value and the closing
		// debug line is not written.
		if (null == pstmt) {
			logger.error("[AnsiOrgFindDAO]getApprWaitCount Fail to get PreparedStatement");

			return 4002;
		}

		try {
			pstmt.setString(1, userId.toString());
			pstmt.setString(2, userId.toString());
			pstmt.setString(3, userId.toString());
			pstmt.setString(4, userId.toString());
			pstmt.setString(5, userId.toString());
			pstmt.setString(6, userId.toString());
			
			rs = pstmt.executeQuery();

			if (rs.next()) {
				cnt.setValue(DAOUtil.getInt(rs, 1));
			} else {
				cnt.setValue(0);
			}
		} catch (SQLException sqle) {
			logger.error("[AnsiOrgFindDAO]getApprWaitCount error", sqle);

			rc = 20000 + Math.abs(sqle.getErrorCode());
		} catch (Exception ex) {
			logger.error("[AnsiOrgFindDAO]getApprWaitCount error", ex);

			rc = 2005;
		} finally {
			tm.closeConnection(rs, pstmt);
		}

		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuffer("[AnsiOrgFindDAO]getApprWaitCount Start userId =").append(userId.toString()).append(" rc =").append(rc).append(" cnt = ").append(cnt.getValue()).toString());
		}

		return rc;
	}

	/**
	 * 결재진행문서 가져오는 SQL 날림.
	 * 
	 * @param tm
	 * @param userId
	 * @param cnt
	 * @return
	 */
	public int getApprIngCount(TManagerIF tm, HS_ID userId, IntHolder cnt) {

		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuffer("[AnsiOrgFindDAO]getApprWaitCount Start userId =").append(userId.toString()).toString());
		}

		int rc = 0;

		PreparedStatement pstmt = null;
		ResultSet rs = null;

		// Counts every member of the user's 2020 folder with no status filter. The join to
		// APPROVAL leaves out members that have no approval row.
		pstmt = tm.getPreparedStatement(" select /*+ rule */ " 
				+ " count(fm.FLDRID) " 
				+ " from FOLDER f, FLDRMBR fm, APPROVAL ai "
				+ " where f.FLDRID = fm.FLDRID and  fm.FLDRMBRID = ai.APPRID "
				+ " and f.APPLID = 2020 and f.OWNERID = ? ");
		
		if (null == pstmt) {
			logger.error("[AnsiOrgFindDAO]getApprIngCount Fail to get PreparedStatement");

			return 4002;
		}

		try {
			pstmt.setString(1, userId.toString());
			rs = pstmt.executeQuery();

			if (rs.next()) {
				cnt.setValue(DAOUtil.getInt(rs, 1));
			} else {
				cnt.setValue(0);
			}
		} catch (SQLException sqle) {
			logger.error("[AnsiOrgFindDAO]getApprIngCount error", sqle);

			rc = 20000 + Math.abs(sqle.getErrorCode());
		} catch (Exception ex) {
			logger.error("[AnsiOrgFindDAO]getApprIngCount error", ex);

			rc = 2005;
		} finally {
			tm.closeConnection(rs, pstmt);
		}

		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuffer("[AnsiOrgFindDAO]getApprIngCount Start userId =").append(userId.toString()).append(" rc =").append(rc).append(" cnt = ").append(cnt.getValue()).toString());
		}

		return rc;
	}

	/**
	 *접수대기 가져오는 SQL 날림.
	 * 
	 * @param tm
	 * @param userId
	 * @param cnt
	 * @return
	 */
	public int getRecvWaitCount(TManagerIF tm, HS_ID userId, IntHolder cnt) {

		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuffer("[AnsiOrgFindDAO]getRecvWaitCount Start userId =").append(userId.toString()).toString());
		}

		int rc = 0;

		PreparedStatement pstmt = null;
		ResultSet rs = null;

		// Department folders are matched by putting '0000065537' in front of DEPT_ID, so this only
		// finds folders whose OWNERID is stored in exactly that joined form. The union takes
		// departments the user holds D1 authority for directly, plus those of users the user is
		// linked to through a D6 entry, and drops repeated owner IDs.
		pstmt = tm.getPreparedStatement(" select  /*+ rule */ count(fd.FLDRID) " 
				+ " from FLDRMBR fm, FOLDER fd, SEND s " 
				+ " where fm.FLDRID = fd.FLDRID and fm.FLDRMBRID = s.SENDID " 
				+ " and fd.OWNERTYPE = '2' and fd.APPLID = 5010 and s.RECDOCSTATUS = 2 "
				+ " and fd.OWNERID in ( select /*+ rule */ '0000065537'||b.DEPT_ID from USR_AUTH a, DEPT_GLOBAL b "
				+ " where a.USER_ID = ? and a.AUTH = 'D1' and a.REL_ID = b.DEPT_ID " 
				+ " union "
				+ " select /*+ rule */ '0000065537'||b.DEPT_ID from USR_AUTH a, DEPT_GLOBAL b "
				+ " where a.USER_ID in (select REL_ID from USR_AUTH where USER_ID = ? and AUTH = 'D6' ) "
				+ " and a.AUTH = 'D1' and a.REL_ID = b.DEPT_ID)");
		
		
		if (null == pstmt) {
			logger.error("[AnsiOrgFindDAO]getRecvWaitCount Fail to get PreparedStatement");

			return 4002;
		}

		try {
			pstmt.setString(1, userId.toOrgString());
			pstmt.setString(2, userId.toOrgString());
			
			rs = pstmt.executeQuery();

			if (rs.next()) {
				cnt.setValue(DAOUtil.getInt(rs, 1));
			} else {
				cnt.setValue(0);
			}
		} catch (SQLException sqle) {
			logger.error("[AnsiOrgFindDAO]getRecvWaitCount error", sqle);

			rc = 20000 + Math.abs(sqle.getErrorCode());
		} catch (Exception ex) {
			logger.error("[AnsiOrgFindDAO]getRecvWaitCount error", ex);

			rc = 2005;
		} finally {
			tm.closeConnection(rs, pstmt);
		}

		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuffer("[AnsiOrgFindDAO]getRecvWaitCount Start userId =").append(userId.toString()).append(" rc =").append(rc).append(" cnt = ").append(cnt.getValue()).toString());
		}

		return rc;
	}

	/**
	 *접수진행 가져오는 SQL 날림.
	 * 
	 * @param tm
	 * @param userId
	 * @param cnt
	 * @return
	 */
	public int getRecvingCount(TManagerIF tm, HS_ID userId, IntHolder cnt) {

		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuffer("[AnsiOrgFindDAO]getRecvingCount Start userId =").append(userId.toString()).toString());
		}

		int rc = 0;

		PreparedStatement pstmt = null;
		ResultSet rs = null;

		pstmt = tm.getPreparedStatement(" select  /*+ rule */ count(fd.FLDRID) " 
				+ " from FLDRMBR fm, FOLDER fd , SEND s " 
				+ " where fm.FLDRID = fd.FLDRID " 
				+ " and fm.FLDRMBRID = s.SENDID and fd.OWNERTYPE = '3' " 
				+ " and s.RECDOCSTATUS = 2 and fd.APPLID = 5020 and fd.OWNERID = ? ");
		
		if (null == pstmt) {
			logger.error("[AnsiApprFindDAO]getRecvingCount Fail to get PreparedStatement");

			return 4002;
		}

		try {
			// The folder owner here is the user ID in toString form. getRecvWaitCount differs: it
			// works out the owners from department IDs.
			pstmt.setString(1, userId.toString());
			rs = pstmt.executeQuery();

			if (rs.next()) {
				cnt.setValue(DAOUtil.getInt(rs, 1));
			} else {
				cnt.setValue(0);
			}
		} catch (SQLException sqle) {
			logger.error("[AnsiApprFindDAO]getRecvingCount error", sqle);

			rc = 20000 + Math.abs(sqle.getErrorCode());
		} catch (Exception ex) {
			logger.error("[AnsiApprFindDAO]getRecvingCount error", ex);

			rc = 2005;
		} finally {
			tm.closeConnection(rs, pstmt);
		}

		if (logger.isDebugEnabled()) {
			logger.debug(new StringBuffer("[AnsiOrgFindDAO]getRecvingCount Start userId =").append(userId.toString()).append(" rc =").append(rc).append(" cnt = ").append(cnt.getValue()).toString());
		}

		return rc;
	}

}
