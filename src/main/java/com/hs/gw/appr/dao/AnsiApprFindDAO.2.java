package com.hs.gw.appr.dao;
import com.hs.gw.appr.consts.ApprConst;
import com.hs.gw.appr.info.ApprFlowInfo;
import com.hs.gw.appr.info.ApprInfo;
import com.hs.gw.appr.info.ApprovalInfo;
import com.hs.gw.common.HS_ID;
import com.hs.gw.common.MessageConst;
import com.hs.gw.common.TableAttr;
import com.hs.gw.common.log.EL;
import com.hs.gw.service.fldr.consts.FldrConst;
import com.hs.gw.service.pagemgr.consts.PageConst;
import com.hs.gw.service.tmanager.TManagerIF;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class AnsiApprFindDAO
	implements	ApprFindDAOIF, TableAttr, PageConst, MessageConst, FldrConst, ApprConst
{
	/**
	 * Takes six parameters: the folder owner first, then five signer ids, one for each OR branch
	 * in order.
	 */
	public static final String GET_APPRWAIT_COUNT = //결재대기함
	" select /*+ rule */  count(fm.FLDRID) "
	+" from FOLDER f, FLDRMBR fm, APPROVAL ai, PARTICIPANT pt "
	+" where f.FLDRID = fm.FLDRID and "
	+" fm.FLDRMBRID = ai.APPRID "
	+" and ai.APPRID = pt.APPRID "
	+" and f.APPLID = 2010 and f.OWNERID = ? "
	+" and ((pt.APPROVALSTATUS in (4,512 ) and  pt.SIGNERID = ?) "
	+"  or (ai.APPROVALSTATUS in ( 256, 4096 )  and pt.LINETYPE = '3' "
	+"      and pt.SIGNERID = ? and pt.APPROVALSTATUS = 4) "
	+"  or (ai.APPROVALSTATUS = 256 and pt.ORGSIGNERID = ?) "
	+"  or (ai.APPROVALSTATUS = 256 and length(pt.SIGNLESSCODE) > 0 and pt.SIGNERID = ?) "
	+"  or (ai.APPROVALSTATUS = 256 and pt.APPROVALTYPE in (4168,4098)  and  pt.SIGNERID = ?)) "; 

	public static final String GET_APPRING_COUNT =
	" select /*+ rule */  count(fm.FLDRID) "
	+" from FOLDER f, FLDRMBR fm, APPROVAL ai "
	+" where f.FLDRID = fm.FLDRID and "
	+" fm.FLDRMBRID = ai.APPRID "
	+" and f.APPLID = 2020 and f.OWNERID = ? ";

	/**
	 * Takes two user id parameters. Owner ids are the fixed prefix joined to a department id. This
	 * covers departments the user holds D1 on, plus D1 departments of users linked to the user by
	 * D6.
	 */
	public static final String GET_RECVWAIT_COUNT = //수신대기함
	" select  /*+ rule */ count(fd.FLDRID) "
	+" from FLDRMBR fm, FOLDER fd, SEND s "
	+" where fm.FLDRID = fd.FLDRID and fm.FLDRMBRID = s.SENDID "
	+" and fd.OWNERTYPE = '2' and fd.APPLID = 5010 and s.RECDOCSTATUS = 2 "
	+" and fd.OWNERID in ( "
	+"select /*+ rule */ '0000065537'||b.DEPT_ID "
	+"from USR_AUTH a, DEPT_GLOBAL b "
	+" where a.USER_ID = ? and a.AUTH = 'D1' "
	+"and a.REL_ID = b.DEPT_ID "		
	+" union "
	+" select /*+ rule */ '0000065537'||b.DEPT_ID "
	+"from USR_AUTH a, DEPT_GLOBAL b "
	+" where a.USER_ID in (select REL_ID from USR_AUTH where USER_ID = ? and AUTH = 'D6' ) "
	+" and a.AUTH = 'D1' and a.REL_ID = b.DEPT_ID)";
									// 5010 수신대기함

	public static final String GET_RECVING_COUNT = //수신함
	" select  /*+ rule */ count(fd.FLDRID) "
	+" from FLDRMBR fm, FOLDER fd , SEND s "
	+" where fm.FLDRID = fd.FLDRID "
	+" and fm.FLDRMBRID = s.SENDID and fd.OWNERTYPE = '3' "
	+" and s.RECDOCSTATUS = 2 and fd.APPLID = 5020 "
	+"and fd.OWNERID = ? ";
									// 5020 수신함
	public static final String GET_PUBLICWAIT_COUNT = //공람대기함
	 " select /*+ rule */ count(f.FLDRID) "
	+"FROM FOLDER f, FLDRMBR fm, APPROVAL ai  "
	+"WHERE f.FLDRID = fm.FLDRID AND fm.FLDRMBRID = ai.APPRID  "
	+"and f.APPLID = 3020 "
	+"and f.OWNERID = ? ";

	public static final String GET_EXAMWAIT_COUNT = //열람대기함
	" select /* rule */ count(f.FLDRID) "
	+"FROM FOLDER f, FLDRMBR fm, APPROVAL ai  "
	+"WHERE f.FLDRID = fm.FLDRID AND fm.FLDRMBRID = ai.APPRID  "
	+"and f.APPLID = 4030 "
	+"and f.OWNERID = ? ";

	/**
	 * Takes the approval id, then a type '3' owner id, then a type '2' owner id.
	 */
	public static final String SQL_GET_DOCAUTH_BODYVIEW_BY_ID =
		"select * from DOCAUTH "
		+ " where APPRID = ? "
		+ "   and ( (OWNERID = ? and OWNERTYPE = '3')"
		+ "      or (OWNERID = ? and OWNERTYPE = '2') )"
		+ "   and BODYVIEW ='1'";

	public static final String SQL_GET_DOCUMENTAUHT_BY_APPRID =
		"SELECT "
		+ " da.APPRID, da.OWNERID, da.OWNERNAME, da.OWNERTYPE,  da.AUTHMNG, da.LISTVIEW, da.BODYVIEW, da.BODYMODIFY, da.BODYDELETE "
		+ " FROM DOCAUTH da where APPRID = ? "
		+ " and BODYVIEW ='1'";

	/**
	 * The {0} is not a JDBC parameter. It must be replaced with the id list text before the
	 * statement is prepared.
	 */
	public static final String SQL_GET_PUBLICATION_BY_APPRID = "SELECT APPRID, PUBLICATION FROM APPROVAL WHERE APPRID IN ( {0} )";

	public static final String SQL_DELECT_DOCAUTH_BY_USERID = "DELETE FROM DOCAUTH WHERE OWNERID =?";

	/**
	 * Takes the original approval id followed by the approval type.
	 */
	static String SQL_COMPLETED_DEPT_AGREE_APPRID = "select APPRID from APPROVAL where ORGAPPRID =? and APPROVALTYPE = ?";

	public int getAIFromDB(TManagerIF tm, HS_ID hsApprID, ApprovalInfo approvalInfo)
	{
		int rc = 0;
		if(logger.isDebugEnabled())
			logger.debug("[AnsiApprFindDAO.getAIFromDB] Start hsApprID ="+hsApprID);
			
		// Sets attribute indexes 0 to 81 on approvalInfo first, because the query built in
		// getApprovalInfoByApprID is derived from approvalInfo and must see these settings.
		for(int i = 0; i< 82 ;i++)
			approvalInfo.setAttr(i);
		
		rc = getApprovalInfoByApprID(tm, hsApprID, approvalInfo);
		if(rc == 0)
		{
			// Flows and participants are read only for non-external documents in a draft or
			// accepted state, or when flow part info already exists. Otherwise aApprFlowInfo is
			// left as it was.
			if(isThisDocHasSancLine(approvalInfo)
					|| isExistFlowPartInfo(tm, approvalInfo.hsApprID))
			{
				rc = getFlowByApprID(tm, hsApprID, approvalInfo);
				// Participants are read only when the flow read succeeded, since their loop walks
				// aApprFlowInfo.
				if(rc==0 )
					rc = getParticipantInfoByApprID(tm, hsApprID, approvalInfo);
			}
			if(approvalInfo.aDocumentInfo == null) approvalInfo.aDocumentInfo = new ArrayList();
			//외부수신인 경우 문서수신처에 데이터를 넣지 않는다
			if(approvalInfo.cExternalDocFlag != 50){
				// This replaces rc, so the code returned reflects the recipient lookup rather than
				// the flow or participant steps. A document with no DOCMBR rows makes this method
				// return 3202.
				rc = getDocumentInfoByApprID(tm, hsApprID, approvalInfo.aDocumentInfo);
			}
			// Process variables are loaded only when the list is still null. The loader's return
			// code is ignored and does not affect rc.
			if(approvalInfo.aApprProcVarInfo == null){
				approvalInfo.initApprProcVariableInfoList();
				getApprProcVariables(tm, hsApprID, approvalInfo.aApprProcVarInfo);
			}
		}
		if(logger.isDebugEnabled())
			logger.debug("[AnsiApprFindDAO.getAIFromDB] END rc ="+rc);
		return rc;
	}

	/**
	 * External documents never count as having a sanction line. Any one of the four draft or
	 * accepted states is enough otherwise.
	 */
	private boolean isThisDocHasSancLine(ApprovalInfo approvalInfo)
	{
		if(!approvalInfo.isExternalDoc()){
			if(approvalInfo.isDraftSrcGeneral())
				return true;
			if(approvalInfo.isDraftSrcExchange())
				return true;
			if(approvalInfo.isDraftSrcGeneralReceipt())
				return true;
			if(approvalInfo.isAccepted())
				return true;
		}
		return false;
	}

	public int getApprovalInfoByApprID(TManagerIF tm, HS_ID hsApprID, ApprovalInfo approvalInfo)
	{
		// Result codes: 0 means found, 3202 means no row, 3000 means an unexpected error, and
		// 20000 plus the vendor code means a SQL error.
		int	rc = 3000;

		StringBuffer	sbQuery = new StringBuffer();
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		if(logger.isDebugEnabled())
			logger.debug("[AnsiApprFindDAO.getApprovalInfoByApprID] START. hsApprID:" + hsApprID);

		getSelectApprovalQueryByApprInfo(sbQuery,	approvalInfo);

		try {
			rc = tm.openConnection();

			if(0 == rc) {
				pstmt = tm.prepareStatement(sbQuery.toString());

				logger.debug("[sbQuery] " + sbQuery.toString());

				pstmt.setString(1, hsApprID.toString());

				logger.debug("[hsApprID] " + hsApprID);
				
				rs = pstmt.executeQuery();

				// Only the first row is used.
				if(rs.next()) {
					fetchApprovalInfoByCID(rs, approvalInfo);

					rc = 0;

				} else {
					rc = 3202;
				}
			}
		} catch(SQLException e) {
			// The SQL error code is added to 20000. For example, vendor code 942 gives 20942.
			rc = 20000 + e.getErrorCode();
			EL.DisplayErrorCode(rc, "Cannot get approval info by id!",
						"[AnsiApprFindDAO.getApprovalInfoByApprID]", e);

		} catch(Exception e) {
			rc = 3000;
			EL.DisplayErrorCode(rc ,"Approval Table error.",
							"[AnsiApprFindDAO.getApprovalInfoByApprID]", e);

		} finally {
			tm.closeConnection(rs, pstmt);

			if(logger.isDebugEnabled())
				logger.debug("[AnsiApprFindDAO.getApprovalInfoByApprID] End. rc:" + rc);
		}

		return rc;
	}

	/**
	 * 문서의 흐름 정보를 읽어 온다.
	 */
	public int getFlowByApprID(TManagerIF tm, HS_ID hsApprID,  ApprovalInfo approvalInfo)
	{
		int rc = 0;
		if(logger.isDebugEnabled())
			logger.debug("getFlowByApprID Start hsApprID"+hsApprID);

		// An existing list is kept and passed on rather than replaced.
		if(((ApprInfo)approvalInfo).aApprFlowInfo == null)
			((ApprInfo)approvalInfo).aApprFlowInfo = new ArrayList();
		rc = getFlowInfo(tm, hsApprID, ((ApprInfo)approvalInfo).aApprFlowInfo);
		if(logger.isDebugEnabled())
			logger.debug("getFlowByApprID End hsApprID"+hsApprID+" rc ="+rc);
		return rc;
	}
	/**
	 * Line Type에 따른 문서 흐름 정보를 읽어 온다.
	 */
	public int getFlowInfoByLineType(TManagerIF tm, HS_ID hsApprID, byte cLineType, ArrayList aFlowInfo)
	{
		int rc = 0;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		if(logger.isDebugEnabled())
			logger.debug("getFlowInfoByLineType Start hsApprID"+hsApprID+", cLineType="+cLineType);

		try
		{
			rc = tm.openConnection();
			if(rc == 0)
			{
				pstmt = tm.prepareStatement(SQL_GET_FLOW_BY_ID_LINETYPE);
				pstmt.setString(1, hsApprID.toString());
				// The line type byte is bound as a one-character string. For example, cLineType 51
				// binds "3".
				pstmt.setString(2, (new Character((char)cLineType)).toString());
				rs = pstmt.executeQuery();
				// A missing row is not an error here and rc stays 0. In contrast, getFlowInfo
				// returns 3202 when no flow row is found.
				if(rs.next())
					fetchFlowInfo(rs, aFlowInfo);
				else
				{
					if(logger.isDebugEnabled())
						logger.debug(hsApprID +", "+cLineType + " is not fount at Flow Table");
				}
			}
			else
				logger.error("Flow Table open connection error");
		}
		catch(SQLException e)
		{
			logger.error("Flow Table error",e);
			rc = 20000 + e.getErrorCode();
		}
		finally
		{
			tm.closeConnection(rs, pstmt);
		}
		if(logger.isDebugEnabled())
			logger.debug("getFlowInfoByLineType End hsApprID"+hsApprID+", cLineType="+cLineType+" rc = "+rc);
		return rc;
	}

	/**
	 * 각 결재선의 참여자 정보를 읽어 온다.
	 */
	public int getParticipantInfoByApprID(TManagerIF tm, HS_ID hsApprID , ApprovalInfo approvalInfo)
	{
		ApprFlowInfo apprFlowInfo;
		int rc = 0;

		if(logger.isDebugEnabled())
			logger.debug("getParticipantInfoByApprID Start hsApprID ="+hsApprID);
		for(int i = 0;i<((ApprInfo)approvalInfo).aApprFlowInfo.size();i++)
		{
			apprFlowInfo = (ApprFlowInfo)((ApprInfo)approvalInfo).aApprFlowInfo.get(i);
			if(apprFlowInfo.aParticipantInfo == null)
				apprFlowInfo.aParticipantInfo = new ArrayList();
			// Stops at the first flow whose participants fail. Lists already filled for earlier
			// flows are kept.
			rc = getParticipantInfo(tm, hsApprID, apprFlowInfo.uwSeq, apprFlowInfo.cLineType, apprFlowInfo.aParticipantInfo);
			if(rc != 0)
				break;
		}
		if(logger.isDebugEnabled())
			logger.debug("getParticipantInfoByApprID End hsApprID ="+hsApprID+" rc ="+rc);
		return rc;
	}
	private int getFlowInfo(TManagerIF tm, HS_ID hsApprID, ArrayList aFlowInfo)
	{
		int rc = 0;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		if(logger.isDebugEnabled())
			logger.debug("getFlowInfo Start hsApprID"+hsApprID);

		try
		{
			rc = tm.openConnection();
			if(rc == 0)
			{
				pstmt = tm.prepareStatement(SQL_GET_FLOW_BY_ID);
				pstmt.setString(1, hsApprID.toString());
				rs = pstmt.executeQuery();
				if(rs.next())
				{
					fetchFlowInfo(rs, aFlowInfo);
				}
				else
				{
					// A document without any flow row fails with 3202.
					rc = 3202;
					logger.error(hsApprID +"is not fount at Flow Table");
				}
			}
			else
			{
				logger.error("Flow Table open connection error");
			}
		}
		catch(SQLException e)
		{
			logger.error("Flow Table error",e);
			rc = 20000 + e.getErrorCode();
		}
		finally
		{
			tm.closeConnection(rs, pstmt);
		}
		if(logger.isDebugEnabled())
			logger.debug("getFlowInfo End hsApprID"+hsApprID+" rc = "+rc);
		return rc;
	}

	/**
	 * DocMBR Table에서 문서수신처 정보를 읽는다.
	 */
	public int getDocumentInfoByApprID(TManagerIF tm,
									   HS_ID hsApprID,
									   ArrayList aDocumentInfo)
	{
		int rc = 0;

		PreparedStatement pstmt = null;
		ResultSet rs = null;

		if(logger.isDebugEnabled())
			logger.debug("[AnsiApprFindDAO.getDocumentInfoByApprID] START, hsApprID = " + hsApprID);

		try {
			rc = tm.openConnection();

			if(0 == rc) {
				pstmt = tm.prepareStatement(SQL_GET_DOCUMENT_BY_APPRID);

				pstmt.setString(1, hsApprID.toString());

				rs = pstmt.executeQuery();

				if(rs.next()) {
					fetchDocumentInfo(rs, aDocumentInfo);

				} else {
					rc = 3202;
					EL.DisplayErrorCode(rc, hsApprID + "is not fount at DOCMBR Table",
								"[AnsiApprFindDAO.getDocumentInfoByApprID]");

				}
			} else {
				EL.DisplayErrorCode(rc, "open Connection error",
							"[AnsiApprFindDAO.getDocumentInfoByApprID]");

			}
		} catch(SQLException e) {
			rc = 20000 + e.getErrorCode();
			EL.DisplayErrorCode(rc, "getDocumentInfoByApprID error, hsApprID = " + hsApprID,
						"[AnsiApprFindDAO.getDocumentInfoByApprID]");

		} finally {
			tm.closeConnection(rs, pstmt);
		}
		
		if(logger.isDebugEnabled())
			logger.debug("[AnsiApprFindDAO.getDocumentInfoByApprID] END, rc = " + rc);

		return rc;
	}
	public boolean checkCompleteForParallelProcess(TManagerIF tm, HS_ID hsApprID, int nFlowIndex)
	{
		boolean rc = false;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		if(logger.isDebugEnabled())
			logger.debug("checkCompleteForParallelProcess Start hsApprID = "+hsApprID);
		try{
			if(tm.openConnection() == 0)
			{
				pstmt = tm.prepareStatement(SQL_CHECK_COMPLETE_PARALLE_PROCESS);
				pstmt.setString(1,hsApprID.toString());
				pstmt.setInt(2,nFlowIndex);
				rs = pstmt.executeQuery();
				// True only when APPRCNT is exactly 1. No row, a connection failure or any
				// exception all give false.
				if(rs.next() && 1 == rs.getInt("APPRCNT"))
				{
					rc = true;
				}
			}
			else logger.error("open Connection error rc"+rc);
		}catch(SQLException e){
			logger.error("Cannot check complete for parallel process!", e);
		}catch(Exception e){
			logger.error("DB processing Error", e);
		}finally{
			tm.closeConnection(rs, pstmt);
		}
		if(logger.isDebugEnabled())
			logger.debug("checkCompleteForParallelProcess End hsApprID = "+hsApprID +" rc ="+rc);
		return rc;
	}

	public int getParticipantInfoALL(TManagerIF tm, HS_ID hsApprID, ArrayList aParticipantInfo)
	{
		if(logger.isDebugEnabled())
			logger.debug("getParticipantInfoALL Start hsApprID"+hsApprID);

		int rc = 3000;
		PreparedStatement pstmt = null;
		ResultSet rs = null;

		// The connection is opened outside the try, so an exception thrown here is not caught. The
		// initial 3000 is always overwritten.
		rc = tm.openConnection();
		if(rc == 0)
		{
			try
			{
				// Rows are ordered by the flow's LINESEQ and then by SIGNERSEQ, so participants
				// come grouped line by line.
				pstmt = tm.prepareStatement("SELECT  p.APPRID, p.SIGNERSEQ, p.LINETYPE, p.SEQ, p.SIGNERTYPE, p.APPROVALTYPE, p.APPROVALSTATUS, p.POSITION, p.SIGNERID, p.SIGNERNAME, p.SIGNERLEVEL, p.ABSENTFLAG, p.ORGSIGNERID, p.ORGSIGNERNAME, p.SIGNLESSCODE, p.SIGNDATE, p.DUEDATE, p.CELLNAME, p.SIGNERID2, p.SIGNERNAME2, p.SIGNERREGNO, p.SERVERID, p.COMMONCOMMENT, p.ARRIVALDATE, p.PARTATTR FROM FLOW fl, PARTICIPANT p where fl.APPRID = p.APPRID and fl.LINETYPE = p.LINETYPE and fl.SEQ = p.SEQ and fl.APPRID = ? order by fl.LINESEQ, p.SIGNERSEQ");
				pstmt.setString(1, hsApprID.toString());
				
				rs = pstmt.executeQuery();
				// With no matching rows, rc stays 0 and aParticipantInfo is left unchanged.
				if(rs.next())
				{
					rc = fetchParticipantInfo(rs, aParticipantInfo);
				}
			}
			catch(SQLException e)
			{
				logger.error("DB Processing error", e);
				rc = 20000+e.getErrorCode();
			}
			finally
			{
				tm.closeConnection(rs, pstmt);
			}
		}
		else
		{
			logger.error("Participant table open error rc ="+rc);
		}

		if(logger.isDebugEnabled())
			logger.debug("getParticipantInfoALL End hsApprID ="+hsApprID+" rc ="+rc);
		return rc;
	}
}
