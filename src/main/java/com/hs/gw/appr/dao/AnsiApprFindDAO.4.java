package com.hs.gw.appr.dao;
import com.hs.gw.appr.consts.ApprConst;
import com.hs.gw.appr.info.ApprFlowInfo;
import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.appr.info.DocumentInfo;
import com.hs.gw.appr.info.ParticipantInfo;
import com.hs.gw.common.HDDate;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.MessageConst;
import com.hs.gw.common.TableAttr;
import com.hs.gw.common.dao.util.DAOUtil;
import com.hs.gw.service.fldr.consts.FldrConst;
import com.hs.gw.service.pagemgr.consts.PageConst;
import com.hs.gw.service.tmanager.TManagerIF;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

// Reads query result rows into approval, flow, participant and document objects, and looks up
// approval records by the original approval ID.
public class AnsiApprFindDAO implements ApprFindDAOIF, TableAttr, PageConst, MessageConst, FldrConst, ApprConst {

	/** 현재 record의 column 값들을 approvalInfo에서 선택된 항목에 순서대로 채운다.<br>
	 * 
	 * @param rs
	 * @param approvalInfo
	 */
	private void fetchApprovalInfoByCID(final ResultSet rs, final ApprovalInfo approvalInfo) {
		// Column position in the current row. It advances only for flags that are set, so the
		// SELECT must list the chosen columns in ascending flag order. For example, with flags 0,
		// 3 and 4 set, columns 1, 2 and 3 go to hsApprID, szRegNo and szTitle.
		int j = 0; // column index pointer

		// Walks every flag, including unset ones, so the flag index and the case number stay the
		// same thing. Renumbering a case shifts every column after it.
		for (int i = 0; i < approvalInfo.bs.size(); i++) {
			try {
				// An unset flag skips its field without using up a column. The field keeps
				// whatever value the object already had.
				if (!approvalInfo.bs.get(i)) { // if approvalInfo value를 select되지 않았으면 do nothing
					continue;
				}

				// A set flag above 81 has no case here, so it does not move j and reads nothing.
				// The next selected column is still read at the right position.
				switch (i) {

				case 0: // hsApprID
					++j;
					DAOUtil.getHS_ID(rs, j, approvalInfo.hsApprID);
					continue;

				case 1: // hsOrgApprID
					++j;
					DAOUtil.getHS_ID(rs, j, approvalInfo.hsOrgApprID);
					continue;

				case 2: // hsRejectedApprID
					++j;
					DAOUtil.getHS_ID(rs, j, approvalInfo.hsRejectedApprID);
					continue;

				case 3: // szRegNo
					++j;
					approvalInfo.szRegNo = DAOUtil.getString(rs, j);
					continue;

				case 4: // szTitle
					++j;
					approvalInfo.szTitle = DAOUtil.getString(rs, j);
					continue;

				case 5: // uwEnforceKeepPeriod
					++j;
					approvalInfo.uwEnforceKeepPeriod = DAOUtil.getStringShort(rs, j);
					continue;

				case 6: // uwKeepPeriod
					++j;
					approvalInfo.uwKeepPeriod = DAOUtil.getStringShort(rs, j);
					continue;

				case 7: // uwSecurityLevel
					++j;
					approvalInfo.uwSecurityLevel = DAOUtil.getShort(rs, j);
					continue;

				case 8: // tSecurityExpireDate
					++j;
					DAOUtil.getHDDate(rs, j, approvalInfo.tSecurityExpireDate);
					continue;

				case 9: // cPublication
					++j;
					approvalInfo.cPublication = DAOUtil.getByte(rs, j);
					continue;

				case 10: // hsFormID
					++j;
					DAOUtil.getHS_ID(rs, j, approvalInfo.hsFormID);
					continue;

				case 11: // szFormName
					++j;
					approvalInfo.szFormName = DAOUtil.getString(rs, j);
					continue;

				case 12: // cWordType
					++j;
					approvalInfo.cWordType = DAOUtil.getByte(rs, j);
					continue;

				case 13: // tDraftDate
					++j;
					DAOUtil.getHDDate(rs, j, approvalInfo.tDraftDate);
					continue;

				case 14: // hsDrafterID
					++j;
					DAOUtil.getHS_ID(rs, j, approvalInfo.hsDrafterID);
					continue;

				case 15: // szDrafterName
					++j;
					approvalInfo.szDrafterName = DAOUtil.getString(rs, j);
					continue;

				case 16: // hsDraftDeptID
					++j;
					DAOUtil.getHS_ID(rs, j, approvalInfo.hsDraftDeptID);
					continue;

				case 17: // szDraftDeptName
					++j;
					approvalInfo.szDraftDeptName = DAOUtil.getString(rs, j);
					continue;

				case 18: // hsOrgDraftDeptID
					++j;
					DAOUtil.getHS_ID(rs, j, approvalInfo.hsOrgDraftDeptID);
					continue;

				case 19: // szOrgDraftDeptName
					++j;
					approvalInfo.szOrgDraftDeptName = DAOUtil.getString(rs, j);
					continue;

				case 20: // cAuditType
					++j;
					approvalInfo.cAuditType = DAOUtil.getByte(rs, j);
					continue;

				case 21: // ulAuditNo
					++j;
					approvalInfo.ulAuditNo = DAOUtil.getInt(rs, j);
					continue;

				case 22: // cUrgentFlag
					++j;
					approvalInfo.cUrgentFlag = DAOUtil.getByte(rs, j);
					continue;

				case 23: // cPasswordFlag
					++j;
					approvalInfo.cPasswordFlag = DAOUtil.getByte(rs, j);
					continue;
										
				case 24: // cAttachFlag
					++j;
					approvalInfo.cAttachFlag = DAOUtil.getByte(rs, j);
					continue;

				case 25: // szDocAttr
					++j;
					approvalInfo.szDocAttr = DAOUtil.getString(rs, j);
					continue;

				case 26: // cExternalDocFlag
					++j;
					approvalInfo.cExternalDocFlag = DAOUtil.getByte(rs, j);
					continue;

				case 27: // cEdmsFlag
					++j;
					approvalInfo.cEdmsFlag = DAOUtil.getByte(rs, j);
					continue;

				case 28: // cKmsFlag
					++j;
					approvalInfo.cKmsFlag = DAOUtil.getByte(rs, j);
					continue;

				case 29: // hsSaveDeptID
					++j;
					DAOUtil.getHS_ID(rs, j, approvalInfo.hsSaveDeptID);
					continue;

				case 30: // hsFolderID
					++j;
					DAOUtil.getHS_ID(rs, j, approvalInfo.hsFolderID);
					continue;

				case 31: // tApprovalDate
					++j;
					DAOUtil.getHDDate(rs, j, approvalInfo.tApprovalDate);
					continue;

				case 32: // ulApprovalType
					++j;
					approvalInfo.ulApprovalType = DAOUtil.getInt(rs, j);
					continue;

				case 33: // ulApprovalStatus
					++j;
					approvalInfo.ulApprovalStatus = DAOUtil.getInt(rs, j);
					continue;

				case 34: // hsLastSignerID
					++j;
					DAOUtil.getHS_ID(rs, j, approvalInfo.hsLastSignerID);
					continue;

				case 35: // szLastSignerName
					++j;
					approvalInfo.szLastSignerName = DAOUtil.getString(rs, j);
					continue;

				case 36: // tEnforceDate
					++j;
					DAOUtil.getHDDate(rs, j, approvalInfo.tEnforceDate);
					continue;

				case 37: // tSendDate
					++j;
					DAOUtil.getHDDate(rs, j, approvalInfo.tSendDate);
					continue;

				case 38: // cRegClass 
					++j;
					approvalInfo.cRegClass = DAOUtil.getByte(rs, j);
					continue;

				case 39: // uwDetachedDocNo
					++j;
					approvalInfo.uwDetachedDocNo = DAOUtil.getShort(rs, j);
					continue;
					
				case 40: // szClassificationNo
					++j;
					approvalInfo.szClassificationNo = DAOUtil.getString(rs, j);
					continue;

				case 41: // ulPageCnt
					++j;
					approvalInfo.ulPageCnt = DAOUtil.getInt(rs, j);
					continue;

				case 42: // cDraftSrc
					++j;
					approvalInfo.cDraftSrc = DAOUtil.getByte(rs, j);
					continue;
					
				case 43: // szDocRegNo
					++j;
					approvalInfo.szDocRegNo = DAOUtil.getString(rs, j);
					continue;
				
				case 44: // szOrgRegNo
					++j;
					approvalInfo.szOrgRegNo = DAOUtil.getString(rs, j);
					continue;
				
				case 45: // szBroadNo
					++j;
					approvalInfo.szBroadNo = DAOUtil.getString(rs, j);
					continue;
				
				case 46: // szBizUnitCD
					++j;
					approvalInfo.szBizUnitCD = DAOUtil.getString(rs, j);
					continue;
					
				case 47: // szSpecialDoc
					++j;
					approvalInfo.szSpecialDoc = DAOUtil.getString(rs, j);
					continue;
				
				case 48: // szPublicationFlag
					++j;
					approvalInfo.szPublicationFlag = DAOUtil.getString(rs, j);
					continue;
				
				case 49: // szPublicRestric
					++j;
					approvalInfo.szPublicRestric = DAOUtil.getString(rs, j);
					continue;
				
				case 50: // uwAttachCnt
					++j;
					approvalInfo.uwAttachCnt = DAOUtil.getShort(rs, j);
					continue;
				
				case 51: // cElectronicDocFlag
					++j;
					approvalInfo.cElectronicDocFlag = DAOUtil.getByte(rs, j);
					continue;
				
				case 52: // cModifyFlag
					++j;
					approvalInfo.cModifyFlag = DAOUtil.getByte(rs, j);
					continue;

				case 53: // cRejectFlag
					++j;
					approvalInfo.cRejectFlag = DAOUtil.getByte(rs, j);
					continue;
					
				case 54: // cDocRegStatus
					++j;
					approvalInfo.cDocRegStatus = DAOUtil.getByte(rs, j);
					continue;

				case 55: // szSpecialList1
					++j;
					approvalInfo.szSpecialList1 = DAOUtil.getString(rs, j);
					continue;
					
				case 56: // szSpecialList2
					++j;
					approvalInfo.szSpecialList2 = DAOUtil.getString(rs, j);
					continue;
				
				case 57: // szSpecialList3
					++j;
					approvalInfo.szSpecialList3 = DAOUtil.getString(rs, j);
					continue;
					
				case 58: // cDocCopyFlag
					++j;
					approvalInfo.cDocCopyFlag = DAOUtil.getByte(rs, j);
					continue;

				case 59: // tIndexDate
					++j;
					DAOUtil.getHDDate(rs, j, approvalInfo.tIndexDate);
					continue;
				
				case 60: // szNumAttr
					++j;
					approvalInfo.szNumAttr = DAOUtil.getString(rs, j);
					continue;
					
				case 61: // szAVContentSummary
					++j;
					approvalInfo.szAVContentSummary = DAOUtil.getString(rs, j);
					continue;
				
				case 62: // szAVType
					++j;
					approvalInfo.szAVType = DAOUtil.getString(rs, j);
					continue;
					
				case 63: // szReceivers
					++j;
					approvalInfo.szReceivers = DAOUtil.getString(rs, j);
					continue;
					
				case 64: // szDeleteComment
					++j;
					approvalInfo.szDeleteComment = DAOUtil.getString(rs, j);
					continue;
					
				case 65: // hsOrgDrafterID
					++j;
					DAOUtil.getHS_ID(rs, j, approvalInfo.hsOrgDrafterID);
					continue;
					
				case 66: // szOrgDrafterName
					++j;
					approvalInfo.szOrgDrafterName = DAOUtil.getString(rs, j);
					continue;
					
				case 67: // hsUserDeptID
					++j;
					DAOUtil.getHS_ID(rs, j, approvalInfo.hsUserDeptID);
					continue;
					
				case 68: // szUserDeptName
					++j;
					approvalInfo.szUserDeptName = DAOUtil.getString(rs, j);
					continue;
					
				case 69: // ulAuditStatus
					++j;
					approvalInfo.ulAuditStatus = DAOUtil.getInt(rs, j);
					continue;
					
				case 70: // hsSendID
					++j;
					DAOUtil.getHS_ID(rs, j, approvalInfo.hsSendID);
					continue;
					
				case 71: // tReturnDueDate
					++j;
					DAOUtil.getHDDate(rs, j, approvalInfo.getTReturnDueDate());
					continue;
					
				case 72: // cDocType
					++j;
					approvalInfo.cDocType = DAOUtil.getByte(rs, j);
					continue;
					
				case 73: // hsDraftApprID
					++j;
					DAOUtil.getHS_ID(rs, j, approvalInfo.hsDraftApprID);
					continue;
					
				case 74: // szOrgDocRegNo
					++j;
					approvalInfo.szOrgDocRegNo = DAOUtil.getString(rs, j);
					continue;
					
				case 75: // cNonPublicFlag
					++j;
					approvalInfo.cNonPublicFlag = DAOUtil.getByte(rs, j);
					continue;
					
				case 76: // tNonPublicDate
					++j;
					DAOUtil.getHDDate(rs, j, approvalInfo.tNonPublicDate);
					continue;
					
				case 77: // cBBSHomepageFlag
					++j;
					approvalInfo.cBBSHomepageFlag = DAOUtil.getByte(rs, j);
					continue;
					
				case 78: // szStampName
					++j;
					approvalInfo.szStampName = DAOUtil.getString(rs, j);
					continue;
					
				case 79: // szPictureInfo
					++j;
					approvalInfo.szPictureInfo = DAOUtil.getString(rs, j);
					continue;
					
				case 80: // cManualRegistCause
					++j;
					approvalInfo.cManualRegistCause = DAOUtil.getByte(rs, j);
					continue;
					
				case 81: // cTaxBizFlag
					++j;
					approvalInfo.cTaxBizFlag = DAOUtil.getByte(rs, j);
					continue;
					
				} // end of switch
				
			} catch (SQLException e) {
				logger.error("fetch approval error!", e);
				// The first failed column ends the whole fetch. Fields not yet reached keep their
				// earlier values, and the caller gets no error signal.
				return;
			}
		}

		return;
	}

	/**
	 * The columns are read by fixed position 1 to 6, so the query must return APPRID, line type,
	 * seq, line seq, approval type and status in that order. A SQLException is passed on to the
	 * caller instead of being logged here.
	 */
	private void fetchFlowInfo(final ResultSet rs, final ArrayList aFlowInfo) throws SQLException {
		// The do-while reads before it calls next(), so the caller must already have moved the
		// ResultSet onto a valid row. Otherwise the first read fails instead of returning nothing.
		do {
			ApprFlowInfo apprFlowInfo = new ApprFlowInfo();
			DAOUtil.getHS_ID(rs, 1, apprFlowInfo.hsApprID); // hsApprID
			apprFlowInfo.cLineType = DAOUtil.getByte(rs, 2); // cLineType
			apprFlowInfo.uwSeq = DAOUtil.getShort(rs, 3); // uwSeq
			apprFlowInfo.uwLineSeq = DAOUtil.getShort(rs, 4);// uwLineSeq
			apprFlowInfo.ulApprovalType = DAOUtil.getInt(rs, 5);// ulApprovalType
			apprFlowInfo.ulApprovalStatus = DAOUtil.getInt(rs, 6);// ulApprovalStatus
			// Rows are appended to the caller's list, which is never cleared. If a later read
			// throws, the rows already added stay in the list.
			aFlowInfo.add(apprFlowInfo);
			
		} while (rs.next());

		return;
	}

	private int fetchParticipantInfo(final ResultSet rs, final ArrayList aParticipantInfo) {
		int rc = 0;

		try {
			// Like fetchFlowInfo, this expects the cursor to be on the first row already, and it
			// adds to the list without clearing it.
			do {
				ParticipantInfo pa = new ParticipantInfo();

				// Columns 1 to 25 are read by position, so the participant query's column order
				// must match this sequence exactly.
				pa.hsApprID = DAOUtil.getHS_ID(rs, 1, pa.hsApprID); // hsApprID 
				pa.uwSignerSeq = DAOUtil.getShort(rs, 2);// uwSignerSeq 
				pa.cLineType = DAOUtil.getByte(rs, 3);// cLineType  
				pa.uwSeq = DAOUtil.getShort(rs, 4); // uwSeq
				pa.ulSignerType = DAOUtil.getInt(rs, 5);// ulSignerType
				pa.ulApprovalType = DAOUtil.getInt(rs, 6);// ulApprovalType
				pa.ulApprovalStatus = DAOUtil.getInt(rs, 7);// ulApprovalStatus
				pa.szPosition = DAOUtil.getString(rs, 8);// szPosition
				pa.hsSignerID = DAOUtil.getHS_ID(rs, 9, pa.hsSignerID);// hsSignerID
				pa.szSignerName = DAOUtil.getString(rs, 10);// szSignerName
				pa.uwSignerLevel = DAOUtil.getStringShort(rs, 11);// uwSignerLevel
				pa.fAbsentFlag = DAOUtil.getByte(rs, 12);// fAbsentFlag
				pa.hsOrgSignerID = DAOUtil.getHS_ID(rs, 13, pa.hsOrgSignerID);// hsOrgSignerID
				pa.szOrgSignerName = DAOUtil.getString(rs, 14);// szOrgSignerName
				pa.szSignlessCode = DAOUtil.getString(rs, 15);// szSignlessCode
				pa.tSignDate = DAOUtil.getHDDate(rs, 16, pa.tSignDate);// tSignDate
				pa.tDueDate = DAOUtil.getHDDate(rs, 17, pa.tDueDate);// tDueDate
				pa.szCellName = DAOUtil.getString(rs, 18);// szCellName
				pa.hsSignerID2 = DAOUtil.getHS_ID(rs, 19, pa.hsSignerID2);// hsSignerID2
				pa.szSignerName2 = DAOUtil.getString(rs, 20);// szSignerName2
				pa.szSignerRegNo = DAOUtil.getString(rs, 21);// szSignerRegNo
				pa.nServerID = DAOUtil.getInt(rs, 22);// nServerID
				pa.szCommonComment = DAOUtil.getString(rs, 23);// szCommonComment
				pa.tArrivalDate = DAOUtil.getHDDate(rs, 24, pa.tArrivalDate);// tArrivalDate
				pa.szPartAttr = DAOUtil.getString(rs, 25);

				aParticipantInfo.add(pa);
			} while (rs.next());

		} catch (SQLException e) {
			// The error is reported as 20000 plus the driver's vendor code, so vendor code 942
			// becomes 20942. Rows read before the failure are still left in the list.
			rc = 20000 + e.getErrorCode();
			logger.error("Cannot fetch participant info!", e);
		}

		// Returns 0 when every row was read.
		return rc;
	}

	/** DB Record를 DocumentInfo class 형태로 만든다.
	 * 
	 * @param rs
	 * @param aDocumentInfo
	 */
	private void fetchDocumentInfo(final ResultSet rs, final ArrayList aDocumentInfo) {
		try {
			// Expects the cursor to be on the first row already, and reads columns 1 to 13 by
			// position. Failures are only logged, so the caller cannot tell a partial list from a
			// complete one.
			do {
				DocumentInfo documentInfo = new DocumentInfo();
				DAOUtil.getHS_ID(rs, 1, documentInfo.hsObjectID);
				documentInfo.szObjectName = DAOUtil.getString(rs, 2);
				documentInfo.uwPageCnt = DAOUtil.getShort(rs, 3);
				documentInfo.szFileName = DAOUtil.getString(rs, 4);
				documentInfo.ulFileSize = DAOUtil.getInt(rs, 5);
				documentInfo.fCheckOutFlag = DAOUtil.getByte(rs, 6);
				DAOUtil.getHS_ID(rs, 7, documentInfo.hsCheckOutUserID);
				DAOUtil.getHDDate(rs, 8, documentInfo.tCheckOutDate);
				DAOUtil.getHS_ID(rs, 9, documentInfo.hsEntryUserID);
				DAOUtil.getHDDate(rs, 10, documentInfo.tEntryDate);
				DAOUtil.getHS_ID(rs, 11, documentInfo.hsSrcObjectID);
				documentInfo.uwDocumentType = DAOUtil.getShort(rs, 12);
				documentInfo.ulSaveMode = DAOUtil.getInt(rs, 13);

				aDocumentInfo.add(documentInfo); // DocumentInfo
			} while (rs.next());
		} catch (SQLException e) {
			logger.error("Cannot fetch document info!", e);
		}

		return;
	}

	/** 원 결재 ID와 기안부서 ID로 결재 ID와 기안자 ID를 조회한다.
	 * 
	 * @return result code
	 */
	public int getApprovalInfoByOrgApprID(final TManagerIF tm, final HS_ID hsOrgApprID,
			final HS_ID hsDraftDeptID, final HS_ID hsApprID, final HS_ID hsDraferID) {

		if(logger.isDebugEnabled()) logger.debug("[AnsiApprFindDAO.getApprovalInfoByOrgApprID] Start hsApprID ="+hsOrgApprID+", hsDraftDeptID = "+hsDraftDeptID);
			
		// This value is replaced by the result of openConnection, so a failed open returns that
		// call's own code, not 3000.
		int rc = 3000;

		String sql = "select APPRID, DRAFTERID from APPROVAL where ORGAPPRID=? and DRAFTDEPTID=?";
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		try {	
			
			rc = tm.openConnection();
			// The query runs only when the connection opened with result 0.
			if ( (rc==0) ) {
				
				pstmt = tm.prepareStatement(sql);
				pstmt.setString(1, hsOrgApprID.toString());
				pstmt.setString(2, hsDraftDeptID.toString());

				rs = pstmt.executeQuery();
				// Only the first matching row is used. If more than one approval shares the same
				// original ID and draft department, the rest are ignored.
				if (rs.next()) {
					// Results go back through the caller's HS_ID objects, which are changed in
					// place. They are left untouched when no row matches.
					hsApprID.set(DAOUtil.safeString(rs.getString(1)));
					hsDraferID.set(DAOUtil.safeString(rs.getString(2)));
					rc = 0;
				} else {
					// 3202 means no approval matched both the original approval ID and the draft
					// department.
					rc = 3202;
				}
			} else {
				logger.error("[AnsiApprFindDAO.getApprovalInfoByOrgApprID] tm.openConnection() error rc ="+rc);
			}

		} catch (SQLException e) {
			logger.error("DB Processing Error", e);
			// Same encoding as the fetch helpers: 20000 plus the driver's vendor error code.
			rc = 20000 + e.getErrorCode();
			
		} finally {
			// Runs on every path, including a failed open where rs and pstmt are still null.
			tm.closeConnection(rs, pstmt);
		}

		if(logger.isDebugEnabled()) logger.debug("[AnsiApprFindDAO.getApprovalInfoByOrgApprID] End rc = "+rc);
		
		return rc;
	}


	/** 원 결재 ID와 기안부서 ID로 결재 ID와 결재일을 조회한다.
	 * 
	 * @return result code
	 */
	public int getApprovalInfoByOrgApprID(final TManagerIF tm, final HS_ID hsOrgApprID,
			final HS_ID hsDraftDeptID, final HS_ID apprAgreeID, final HDDate apprAgreeDate) {

		if(logger.isDebugEnabled()) logger.debug("getApprovalInfoByOrgApprID Start hsApprID ="+hsOrgApprID.toString());
			
		// Same rules as the overload above, except that the approval date replaces the drafter ID.
		// The two methods differ only in the type of the last parameter, HS_ID or HDDate.
		int rc = 3000;

		String sql = "select APPRID, APPROVALDATE from APPROVAL where ORGAPPRID=? and DRAFTDEPTID=?";
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		try {	
			rc = tm.openConnection();
			
			if ( (rc==0) ) {
				pstmt = tm.prepareStatement(sql);
				pstmt.setString(1, hsOrgApprID.toString());
				pstmt.setString(2, hsDraftDeptID.toString());

				rs = pstmt.executeQuery();
				// Only the first matching row is used. Both output objects are changed in place
				// and stay unchanged when this returns 3202.
				if (rs.next()) {
					apprAgreeID.set(DAOUtil.safeString(rs.getString(1)));
					apprAgreeDate.set(DAOUtil.getHDDate(rs, 2));
					rc = 0;
				} else {
					rc = 3202;
				}
			} else {
				logger.error("Participant table open error rc ="+rc);
			}
		
		} catch (SQLException e) {
			logger.error("DB Processing Error", e);
			// 20000 plus the driver's vendor error code, as in the other methods.
			rc = 20000 + e.getErrorCode();
			
		} finally {
			tm.closeConnection(rs, pstmt);
		}


		if(logger.isDebugEnabled()) logger.debug("getParticipantInfoByLineSeq End apprAgreeID ="+apprAgreeID);
		
		return rc;
	}

} // end of class
