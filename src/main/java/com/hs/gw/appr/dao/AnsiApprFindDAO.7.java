package com.hs.gw.appr.dao;

import com.hs.frmwk.hnet.HNetMarshalArrayList;
import com.hs.gw.GWConstants;
import com.hs.gw.TaskFailException;
import com.hs.gw.appr.consts.ApprConst;
import com.hs.gw.appr.info.ApprovalInfo;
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
import java.util.ArrayList;
import java.util.List;

public class AnsiApprFindDAO implements ApprFindDAOIF, TableAttr, PageConst, MessageConst, FldrConst, ApprConst {

	/**
	 * Reads the row strictly by column position from 1 to 82, so the select list that feeds this
	 * method must keep exactly this order. Inserting or removing a column shifts every later index
	 * and silently fills the wrong fields. The ID and date fields pass their current value into
	 * the getter along with the index.
	 */
	private void fetchApprovalInfo(ResultSet rs, ApprovalInfo ai)
	throws SQLException {
		ai.hsApprID = DAOUtil.getHS_ID(rs, 1,ai.hsApprID);
		ai.hsOrgApprID = DAOUtil.getHS_ID(rs, 2,ai.hsOrgApprID);
		ai.hsRejectedApprID = DAOUtil.getHS_ID(rs, 3,ai.hsRejectedApprID);
		ai.szRegNo = DAOUtil.getString(rs, 4);
		ai.szTitle = DAOUtil.getString(rs, 5);
		ai.uwEnforceKeepPeriod =DAOUtil.getStringShort(rs, 6);
		ai.uwKeepPeriod = DAOUtil.getStringShort(rs, 7);
		ai.uwSecurityLevel = DAOUtil.getShort(rs, 8);
		ai.tSecurityExpireDate = DAOUtil.getHDDate(rs, 9, ai.tSecurityExpireDate);
		ai.cPublication = DAOUtil.getByte(rs, 10);
		ai.hsFormID = DAOUtil.getHS_ID(rs, 11, ai.hsFormID);
		ai.szFormName = DAOUtil.getString(rs, 12);
		ai.cWordType = DAOUtil.getByte(rs, 13);
		ai.tDraftDate = DAOUtil.getHDDate(rs, 14, ai.tDraftDate);
		ai.hsDrafterID = DAOUtil.getHS_ID(rs, 15, ai.hsDrafterID);
		ai.szDrafterName = DAOUtil.getString(rs, 16);
		ai.hsDraftDeptID = DAOUtil.getHS_ID(rs, 17, ai.hsDraftDeptID);
		ai.szDraftDeptName = DAOUtil.getString(rs, 18);
		ai.hsOrgDraftDeptID = DAOUtil.getHS_ID(rs, 19, ai.hsOrgDraftDeptID);
		ai.szOrgDraftDeptName = DAOUtil.getString(rs, 20);
		ai.cAuditType = DAOUtil.getByte(rs, 21);
		ai.ulAuditNo = DAOUtil.getInt(rs, 22);
		ai.cUrgentFlag = DAOUtil.getByte(rs, 23);
		ai.cPasswordFlag = DAOUtil.getByte(rs, 24);
		ai.cAttachFlag = DAOUtil.getByte(rs, 25);
		ai.szDocAttr = DAOUtil.getString(rs, 26);
		ai.cExternalDocFlag = DAOUtil.getByte(rs, 27);
		ai.cEdmsFlag = DAOUtil.getByte(rs, 28);
		ai.cKmsFlag = DAOUtil.getByte(rs, 29);
		ai.hsSaveDeptID = DAOUtil.getHS_ID(rs, 30, ai.hsSaveDeptID);
		ai.hsFolderID = DAOUtil.getHS_ID(rs, 31, ai.hsFolderID);
		ai.tApprovalDate = DAOUtil.getHDDate(rs,32,ai.tApprovalDate);
		ai.ulApprovalType= DAOUtil.getInt(rs,33);
		ai.ulApprovalStatus= DAOUtil.getInt(rs,34);
		ai.hsLastSignerID= DAOUtil.getHS_ID(rs,35, ai.hsLastSignerID);
		ai.szLastSignerName=DAOUtil.getString(rs,36);
		ai.tEnforceDate=DAOUtil.getHDDate(rs,37, ai.tEnforceDate);
		ai.tSendDate=DAOUtil.getHDDate(rs,38,ai.tSendDate);
		ai.cRegClass=DAOUtil.getByte(rs,39);
		ai.uwDetachedDocNo=DAOUtil.getShort(rs,40);
		ai.szClassificationNo =DAOUtil.getString(rs,41);
		ai.ulPageCnt=DAOUtil.getInt(rs,42);
		ai.cDraftSrc=DAOUtil.getByte(rs,43);
		ai.szDocRegNo=DAOUtil.getString(rs,44);
		ai.szOrgRegNo=DAOUtil.getString(rs,45);
		ai.szBroadNo=DAOUtil.getString(rs,46);
		ai.szBizUnitCD=DAOUtil.getString(rs,47);
		ai.szSpecialDoc=DAOUtil.getString(rs,48);
		ai.szPublicationFlag=DAOUtil.getString(rs,49);
		ai.szPublicRestric =DAOUtil.getString(rs,50);
		ai.uwAttachCnt=DAOUtil.getShort(rs,51);
		ai.cElectronicDocFlag=DAOUtil.getByte(rs,52);
		ai.cModifyFlag=DAOUtil.getByte(rs,53);
		ai.cRejectFlag=DAOUtil.getByte(rs,54);
		ai.cDocRegStatus=DAOUtil.getByte(rs,55);
		ai.szSpecialList1=DAOUtil.getString(rs,56);
		ai.szSpecialList2=DAOUtil.getString(rs,57);
		ai.szSpecialList3=DAOUtil.getString(rs,58);
		ai.cDocCopyFlag=DAOUtil.getByte(rs,59);
		ai.tIndexDate=DAOUtil.getHDDate(rs,60, ai.tIndexDate);
		ai.szNumAttr=DAOUtil.getString(rs,61);
		ai.szAVContentSummary=DAOUtil.getString(rs,62);
		ai.szAVType=DAOUtil.getString(rs,63);
		ai.szReceivers=DAOUtil.getString(rs,64);
		ai.szDeleteComment=DAOUtil.getString(rs,65);

		ai.hsOrgDrafterID = DAOUtil.getHS_ID(rs,66, ai.hsOrgDrafterID);
		ai.szOrgDrafterName = DAOUtil.getString(rs,67);

		ai.hsOrgDraftDeptID = DAOUtil.getHS_ID(rs,66);
		ai.szOrgDrafterName =DAOUtil.getString(rs,67);

		// Columns 66 and 67 are read above. Positions continue from 68 onward.
		ai.hsUserDeptID =DAOUtil.getHS_ID(rs,68);
		ai.szUserDeptName = DAOUtil.getString(rs,69);
		ai.ulAuditStatus = DAOUtil.getInt(rs,70);

		ai.hsSendID = DAOUtil.getHS_ID(rs,71);
		//추가분
		ai.setTReturnDueDate(DAOUtil.getHDDate(rs, 72));
		ai.cDocType = DAOUtil.getByte(rs, 73);
		ai.hsDraftApprID =  DAOUtil.getHS_ID(rs,74);
		ai.szOrgDocRegNo = DAOUtil.getString(rs, 75);	// 원본문서 등록번호
		/* 정보공개 관리대장 추가 정보 */
		ai.cNonPublicFlag 		= 	DAOUtil.getByte(rs, 76);
		ai.tNonPublicDate 		=	DAOUtil.getHDDate(rs, 77);
		ai.cBBSHomepageFlag 	=	DAOUtil.getByte(rs, 78);
		ai.szStampName 			= 	DAOUtil.getString(rs, 79);
		ai.szPictureInfo 		= 	DAOUtil.getString(rs, 80);
		ai.cManualRegistCause	=	DAOUtil.getByte(rs, 81);	//기록물 수작업 분류번호 등록 구분 정보
		ai.cTaxBizFlag = DAOUtil.getByte(rs, 82);		//세목구분
	}

	/**
	 * 같은 결재 ID가 approval에 있는지 확인한다.
	 * 
	 * @param tm	TManagerIF 인터페이스 - 해당 DB와 트랜잭션 생성
	 * @param hsApprID 확인하고자 하는 결재 ID
	 * @return true : 있으면  false : 없으면
	 */	
	public boolean isExistApproval(TManagerIF tm, HS_ID hsApprID){
		// Returns false on three paths: when no row matches, when openConnection returns a nonzero
		// code, and when an SQLException is caught. Callers cannot tell a missing approval from a
		// failed lookup.
		try {
			boolean bRet = false;
			int rcode=3000;
			
			String query =	"select 1 from approval" +
							" where apprid=?";
			PreparedStatement pstmt = null;
			ResultSet rs = null;

			if (logger.isDebugEnabled()) {
				logger.debug("[AnsiApprFindDAO] isExistApproval Start hsApprID =" + hsApprID);
			}

			try {

				rcode = tm.openConnection();
				if (rcode == 0){
					pstmt = tm.prepareStatement(query);
					
					pstmt.setString(1, hsApprID.toString());

					rs = pstmt.executeQuery();

					// Any matching row is enough to return true. The loop only drains the
					// remaining rows.
					while (rs.next()) {
						bRet = true;
					}
				}
				
			}catch (SQLException e) {
				logger.error("[AnsiApprFindDAO] SQLException occured.." + query + " , " + hsApprID.toString());
				bRet = false;
			}finally{
				// Runs even when openConnection failed, in which case rs and pstmt are still null.
				tm.closeConnection(rs, pstmt);
			}

			return bRet;
		} catch (Throwable thrown) {
			// 검사 예외도 선언 없이 그대로 다시 던진다
			throw rethrow$(thrown);
		}
	}

	/**
	 * 원본 결재 ID로 approvaltype이 5인 결재의 ID를 조회한다.
	 * 
	 * @param tm	TManagerIF 인터페이스 - 해당 DB와 트랜잭션 생성
	 * @param hsOrgApprID 원본 결재 ID
	 * @return HS_ID 조회된 결재 ID, 없으면 빈 HS_ID
	 */	
	public HS_ID getAuditApprIDByOrgApprID(TManagerIF tm, HS_ID hsOrgApprID) {
		String METHOD_NAME = "getAuditApprIDByOrgApprID";

		if (logger.isDebugEnabled()) {
			logger.debug("[AnsiApprFindDAO." + METHOD_NAME + "] Start hsApprID =" + hsOrgApprID);
		}

		int rcode = 0;
		// The caller always gets this object, never null. It stays empty when nothing matches,
		// when the connection fails, or on SQLException.
		HS_ID hsApprID = new HS_ID();

		String query =	"select apprid from approval where orgapprid = ? AND approvaltype = 5";
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		try {

			rcode = tm.openConnection();

			if (rcode == 0){
				pstmt = tm.prepareStatement(query);

				pstmt.setString(1, hsOrgApprID.toString());
				rs = pstmt.executeQuery();

				// Only the first row is used. With no ORDER BY, which row comes first when several
				// match is left to the database.
				if (rs.next()) {
					hsApprID.set(rs.getString(1));
				}
			}
			
		} catch (SQLException e) {
			logger.error("[AnsiApprFindDAO." + METHOD_NAME + "] SQLException occured.." + query + " , " + hsApprID.toString());
		} finally {
			tm.closeConnection(rs, pstmt);
		}

		if (logger.isDebugEnabled()) {
			logger.debug("[AnsiApprFindDAO." + METHOD_NAME + "] End");
		}

		return hsApprID;
	}

	/**
	 * 원본 결재 ID로 approvaltype이 524301인 결재의 ID를 조회한다.
	 * 
	 * @param tm	TManagerIF 인터페이스 - 해당 DB와 트랜잭션 생성
	 * @param hsOrgApprID 원본 결재 ID
	 * @param hsDeliberationApprID 조회된 결재 ID를 받을 객체
	 * @return int 결과 코드
	 */	
	public int getDeliberationApprIDByOrgApprID(TManagerIF tm, HS_ID hsOrgApprID, HS_ID hsDeliberationApprID) {
		String METHOD_NAME = "getDeliberationApprIDByOrgApprID";
		int rc = 0;

		if (logger.isDebugEnabled()) {
			logger.debug("[AnsiApprFindDAO." + METHOD_NAME + "] START, hsOrgApprID = " + hsOrgApprID);
		}


		String query =	"select apprid from approval where orgapprid = ? AND approvaltype = 524301";
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		try {

			rc = tm.openConnection();

			// Success is tested with GWConstants.isSuccess here, while the sibling methods test
			// for rcode == 0.
			if (GWConstants.isSuccess(rc)) {
				pstmt = tm.prepareStatement(query);

				pstmt.setString(1, hsOrgApprID.toString());
				rs = pstmt.executeQuery();

				if (rs.next()) {
					// The result is written into the caller's object. The object is left untouched
					// when rc is 3202 or 4004, so callers should check rc before reading it.
					hsDeliberationApprID.set(rs.getString(1));
				} else {
					// 찾으시는 문서가 없습니다.
					rc = 3202;
				}
			} else {
				rc = 4004;
			}
			
		} catch (SQLException e) {
			EL.DisplayErrorCode(rc, "SQLException occured.." + query, "[AnsiApprFindDAO." + METHOD_NAME + "]");
		} finally {
			tm.closeConnection(rs, pstmt);
		}

		if (logger.isDebugEnabled()) {
			logger.debug("[AnsiApprFindDAO." + METHOD_NAME + "] END, rc = " + rc);
		}

		return rc;
	}

	/**
	 * 원본 결재 ID로 결재 ID를 조회한다.
	 * 
	 * @param tm TManagerIF 인터페이스 - 해당 DB와 트랜잭션 생성
	 * @param hsOrgApprID 원본 결재 ID 
	 * @return HS_ID 조회된 결재 ID, 없으면 빈 HS_ID
	 */	
	public HS_ID getApprIDByOrgApprID(TManagerIF tm, HS_ID hsOrgApprID) {
		String METHOD_NAME = "getApprIDByOrgApprID";

		if (logger.isDebugEnabled()) {
			logger.debug("[AnsiApprFindDAO] " + METHOD_NAME + " Start hsApprID =" + hsOrgApprID);
		}

		int rcode = 0;
		HS_ID hsApprID = new HS_ID();

		String query =	"select apprid from approval where orgapprid=?";
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		try {

			rcode = tm.openConnection();

			if (rcode == 0){
				pstmt = tm.prepareStatement(query);

				pstmt.setString(1, hsOrgApprID.toString());
				rs = pstmt.executeQuery();

				// Only the first row is used. With no approvaltype filter and no ORDER BY, any
				// approval sharing the original ID may be returned.
				if (rs.next()) {
					hsApprID.set(rs.getString(1));
				}
			}
			
		}catch (SQLException e) {
			logger.error("[AnsiApprFindDAO] SQLException occured.." + query + " , " + hsApprID.toString());
		}finally{
			tm.closeConnection(rs, pstmt);
		}

		if (logger.isDebugEnabled()) {
			logger.debug("[AnsiApprFindDAO] " + METHOD_NAME + " is End");
		}

		return hsApprID;
	}

	/**
	 * 이전 결재선 중 합의부서 조회
	 * 
	 * @param tm TManagerIF 인터페이스 - 해당 DB와 트랜잭션 생성
	 * @param hsApprID 결재 ID
	 * @return hsApprID에 해당되는 결재선 중 합의부서 ID를 가져오는 함수
	 */	
	public ArrayList getAgreeDeptIDByOldParticipant(TManagerIF tm, HS_ID hsApprID) {

		String METHOD_NAME = "getAgreeDeptIDByOldParticipant";

		if (logger.isDebugEnabled()) {
			logger.debug("[AnsiApprFindDAO] " + METHOD_NAME + " Start hsApprID =" + hsApprID);
		}

		int rcode = 0;
		// Elements are the String form of each SIGNERID after passing through HS_ID, not HS_ID
		// objects. The list is empty, never null, on no match, connection failure or SQLException.
		ArrayList ids = new ArrayList();

		String query =	"select SIGNERID from participant p where apprid=? and approvaltype = ?";
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		try {
			rcode = tm.openConnection();

			if (rcode == 0){
				pstmt = tm.prepareStatement(query);

				pstmt.setString(1, hsApprID.toString());
				pstmt.setInt(2, 8194);
				rs = pstmt.executeQuery();

				while (rs.next()) {
					HS_ID hsTmp = new HS_ID(rs.getString(1));
					ids.add(hsTmp.toString());
				}
			}
			
		}catch (SQLException e) {
			logger.error("[AnsiApprFindDAO] SQLException occured.." + query + " , " + hsApprID.toString());
		}finally{
			tm.closeConnection(rs, pstmt);
		}

		if (logger.isDebugEnabled()) {
			logger.debug("[AnsiApprFindDAO] " + METHOD_NAME + " is End");
		}

		return ids;
	}

	/**
	 * 이전 결재선 중 기안,결재,합의 부서 조회
	 * 
	 * @param tm	TManagerIF 인터페이스 - 해당 DB와 트랜잭션 생성
	 * @param hsApprID 결재 ID
	 * @return hsApprID에 해당되는 결재선 중 기안,결재,합의부서 ID를 가져오는 함수
	 */	
	public ArrayList getDeptIDByOldParticipant(TManagerIF tm, HS_ID hsApprID) {
		String METHOD_NAME = "getDeptIDByOldParticipant";

		if (logger.isDebugEnabled()) {
			logger.debug("[AnsiApprFindDAO] " + METHOD_NAME + " Start hsApprID =" + hsApprID);
		}
		
		int rcode = 0;
		ArrayList ids = new ArrayList();

		String query =	"select SIGNERID from participant p" +
						" where apprid=? and approvaltype in (?, ? , ?)";
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		try {
			rcode = tm.openConnection();
			
			if (rcode == 0){
				pstmt = tm.prepareStatement(query);

				pstmt.setString(1, hsApprID.toString());
				pstmt.setInt(2, 8194);
				pstmt.setInt(3, 8193);
				pstmt.setInt(4, 8224);

				rs = pstmt.executeQuery();

				while (rs.next()) {
					HS_ID hsTmp = new HS_ID(rs.getString(1));
					ids.add(hsTmp.toString());
				}
			}
			
		}catch (SQLException e) {
			logger.error("[AnsiApprFindDAO] SQLException occured.." + query + " , " + hsApprID.toString());
		}finally{
			tm.closeConnection(rs, pstmt);
		}

		if (logger.isDebugEnabled()) {
			logger.debug("[AnsiApprFindDAO] " + METHOD_NAME + " is End");
		}
		return ids;
	}

	/**
	 * 게시중인 문서의 결재선 인지 체크
	 * 
	 * @param tm TManagerIF 인터페이스 - 해당 DB와 트랜잭션 생성
	 * @param apprId 결재 ID
	 * @param signerId 결재자 ID
	 * @return boolean 게시중이면 True 아니면 False
	 */
	public boolean isPublishing(TManagerIF tm,HS_ID apprId,HS_ID signerId){
		try {
			String sql = "select 1 from participant "+
			              "where linetype=? and signerid=? and apprid=? and approvalstatus != ?";
			
			PreparedStatement state = null;
			ResultSet rs = null;
			
			try{
				// The return code of openConnection is not checked before the statement is
				// prepared.
				tm.openConnection();
				state = tm.prepareStatement(sql);
				// The line type is bound as the one-character string "3" and compared as text.
				// isExistPublic binds the same value for its check.
				state.setString(1,String.valueOf('3'));
				state.setString(2,signerId.toString());
				state.setString(3,apprId.toString());
				// Participant rows whose approvalstatus equals 2 do not count as publishing.
				state.setInt(4,2);
				
				rs = state.executeQuery();
				
				if(rs.next()){
					return true;
				}else{
					return false;
				}
			}catch(SQLException ex){
				// SQL errors are raised instead of being mapped to false. The code is 20000 plus
				// the driver's vendor error code, so a vendor code of 942 becomes 20942.
				throw new TaskFailException(20000 + ex.getErrorCode(), ex);
			}finally{
				tm.closeConnection(rs,state);
			}
		} catch (Throwable thrown) {
			// 검사 예외도 선언 없이 그대로 다시 던진다
			throw rethrow$(thrown);
		}
	}	
	
	
	/**
	 * 
	 * 현재 공람 결재선이 있는지 검사한다
	 * 
	 * @param tm TManagerIF 인터페이스 - 해당 DB와 트랜잭션 생성
	 * @param apprId	문서 ID
	 * @return boolean		공람 결재선 존재여부
	 */
	public boolean isExistPublic(TManagerIF tm,HS_ID apprId){
		try {
			String sql = "select 1 from PARTICIPANT where APPRID=? and LINETYPE=?";
			PreparedStatement state = null;
			ResultSet rs = null;
			
			try{
				// The return code of openConnection is not checked before the statement is
				// prepared.
				tm.openConnection();
				state = tm.prepareStatement(sql);
				state.setString(1,apprId.toString());
				state.setString(2,String.valueOf('3'));
				
				rs = state.executeQuery();
				
				// Only the existence of a line of type "3" matters. Its approval status is not
				// considered, unlike isPublishing.
				if(rs.next()){
					return true;
				}else{
					return false;
				}
			}catch(SQLException ex){
				throw new TaskFailException(20000 + ex.getErrorCode(), ex);
			}finally{
				tm.closeConnection(rs,state);
			}
		} catch (Throwable thrown) {
			// 검사 예외도 선언 없이 그대로 다시 던진다
			throw rethrow$(thrown);
		}
	}
	
	
	/**
	 * count개의 ?를 쉼표로 이어 붙인 문자열을 만든다. (예: ?,?,?)
	 */
	private String getQuestionMarksAndComma(int count) {
		StringBuffer sbResult = new StringBuffer();
		for (int i = 0; i < count; i++) {
			// A comma is written only before the second and later marks, so the result never has a
			// trailing comma. A count of zero or less yields an empty string.
			if (sbResult.length() > 0)
				sbResult.append(",");
			sbResult.append("?");
		}
		return sbResult.toString();
	}

	/**
	 * 클라이언트에서 보내온 접수번호 리스트가 회수 상태인지 확인한다.
	 * 
	 * @param tm TManagerIF 인터페이스 - 해당 DB와 트랜잭션 생성
	 * @param arrSendIDList 접수번호
	 * @return boolean 회수문서이면 True 아니면 False
	 */	
	public boolean isWithDrawaledSendDoc(TManagerIF tm,HNetMarshalArrayList arrSendIDList){
		// The cast to List makes the call resolve to the List overload rather than back to this
		// method, which would recurse forever. This relies on HNetMarshalArrayList being a List.
		return isWithDrawaledSendDoc(tm,(List)arrSendIDList);
	}
}
